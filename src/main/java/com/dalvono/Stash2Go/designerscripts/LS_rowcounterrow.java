/*
 * Lays out one row counter entry. After auto-scaling, a panel fills the row, and a 30*scale trash
 * button and setup button sit in the top-left and top-right corners with a title between them over
 * the top 40% of Height. The lower 60% holds the number between a 50*scale minus button on the
 * left and a plus panel on the right, both vertically centred in that band. The plus button is
 * sized to the plus panel.
 */
package com.dalvono.Stash2Go.designerscripts;

public class LS_rowcounterrow {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map m,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchor, int Width, int Height, float scale) throws Exception {
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwAndAnchor);

  // panel fills the whole row
  vwAndAnchor.get("panel1").vw.setTop((int)(0));
  vwAndAnchor.get("panel1").vw.setHeight((int)(1d * Height) - (int)(0));
  vwAndAnchor.get("panel1").vw.setLeft((int)(0));
  vwAndAnchor.get("panel1").vw.setWidth((int)(1d * Width) - (int)(0));

  // trash button x
  vwAndAnchor.get("btntrash").vw.setLeft((int)(0d * scale));
  vwAndAnchor.get("btntrash").vw.setWidth((int)(30d * scale) - (int)(0d * scale));
  vwAndAnchor.get("btntrash").vw.setTop((int)(0));
  vwAndAnchor.get("btntrash").vw.setHeight((int)(30d * scale) - (int)(0));
  
  // setup button x
  vwAndAnchor.get("btnsetup").vw.setLeft((int)(1d * Width - 30d * scale));
  vwAndAnchor.get("btnsetup").vw.setWidth((int)(1d * Width - (1d * Width - 30d * scale)));
  vwAndAnchor.get("btnsetup").vw.setTop((int)(0));
  vwAndAnchor.get("btnsetup").vw.setHeight((int)(30d * scale) - (int)(0));
  
  // title button x
  vwAndAnchor.get("btntitle").vw.setLeft((int)(30d * scale));
  // Title width is Width minus both corner buttons; with Width 400 and scale 2 the title runs from
  // 60 to 340 and is 280 wide.
  vwAndAnchor.get("btntitle").vw.setWidth((int)(1d * Width - 30d * scale - 30d * scale));
  vwAndAnchor.get("btntitle").vw.setTop((int)(0));
  vwAndAnchor.get("btntitle").vw.setHeight((int)(40d/100d * Height) - (int)(0));
  
  // minus panel
  vwAndAnchor.get("btnminus").vw.setLeft((int)(0d * scale));
  vwAndAnchor.get("btnminus").vw.setWidth((int)(50d * scale) - (int)(0d * scale));
  // Top adds half the slack between the 60% band and a 50*scale button; with Height 200 and scale
  // 2 that is 80 + (120 - 100) / 2 = 90, and the height below reduces to 200 - 10 - 90 = 100,
  // which is 50*scale. If 0.6*Height is below 50*scale, the slack is negative and the button
  // reaches above the 40% line.
  vwAndAnchor.get("btnminus").vw.setTop((int)(40d/100d * Height + (1d * Height * 0.6d - 50d * scale) / 2));
  vwAndAnchor.get("btnminus").vw.setHeight((int)(100d/100d * Height - (1d * Height * 0.6d - 50d * scale) / 2 - (40d/100d * Height + (1d * Height * 0.6d - 50d * scale) / 2)));
  
  // number button x
  vwAndAnchor.get("btnnumber").vw.setLeft((int)(50d * scale));
  vwAndAnchor.get("btnnumber").vw.setWidth((int)(1d * Width - 50d * scale - 50d * scale));
  vwAndAnchor.get("btnnumber").vw.setTop((int)(40d/100d * Height));
  vwAndAnchor.get("btnnumber").vw.setHeight((int)(100d/100d * Height - 40d/100d * Height));
    
  // plus panel
  vwAndAnchor.get("btnpluspanel").vw.setLeft((int)(1d * Width - 50d * scale));
  vwAndAnchor.get("btnpluspanel").vw.setWidth((int)(1d * Width - (1d * Width - 50d * scale)));
  vwAndAnchor.get("btnpluspanel").vw.setTop((int)(40d/100d * Height + (1d * Height * 0.6d - 50d * scale) / 2));
  vwAndAnchor.get("btnpluspanel").vw.setHeight((int)(100d/100d * Height - (1d * Height * 0.6d - 50d * scale) / 2 - (40d/100d * Height + (1d * Height * 0.6d - 50d * scale) / 2)));
  
  // plus button inside the plus panel
  vwAndAnchor.get("btnplus").vw.setLeft((int)(0));
  vwAndAnchor.get("btnplus").vw.setWidth((int)(50d * scale - 0));
  vwAndAnchor.get("btnplus").vw.setTop((int)(0));
  vwAndAnchor.get("btnplus").vw.setHeight((int)(50d * scale - 0));
  
}
}
