/*
 * Lays out a row counter's detail form as a two-column grid. After setting the scale rate and
 * auto-scaling every view, it pins the labels to the left 30% of Width and the edit fields to the
 * remaining 70%. It then stacks five rows, each 50*scale tall: title at the top, then counter, the
 * maximum checkbox spanning the full width, the maximum value, and last the target label with its
 * button. Each view name must be a key of vwAndAnchor, because Map.get returns null for a missing
 * one and the call that follows throws.
 */
package com.dalvono.Stash2Go.designerscripts;

public class LS_rowcounterdetails {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map m,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchor, int Width, int Height, float scale) throws Exception {
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwAndAnchor);

  // labels at x0
  vwAndAnchor.get("lbltitle").vw.setLeft((int)(0));
  // The (int) cast truncates, so with Width 400 the label column is 120 pixels, and with Width 333
  // it is 99 (from 99.9).
  vwAndAnchor.get("lbltitle").vw.setWidth((int)(0.3d * Width) - (int)(0));
  vwAndAnchor.get("lblcounter").vw.setLeft((int)(0));
  vwAndAnchor.get("lblcounter").vw.setWidth((int)(0.3d * Width) - (int)(0));
  vwAndAnchor.get("lblmaxvalue").vw.setLeft((int)(0));
  vwAndAnchor.get("lblmaxvalue").vw.setWidth((int)(0.3d * Width) - (int)(0));
  
  // textedits at x30
  vwAndAnchor.get("edittitle").vw.setLeft((int)(0.3d * Width));
  // Left and width are truncated separately: for Width 333 the field starts at 99 with width 233
  // (from 233.1), so it ends at 332, one pixel short of Width.
  vwAndAnchor.get("edittitle").vw.setWidth((int)(1d * Width - 0.3d * Width));
  vwAndAnchor.get("editcounter").vw.setLeft((int)(0.3d * Width));
  vwAndAnchor.get("editcounter").vw.setWidth((int)(1d * Width - 0.3d * Width));  
  vwAndAnchor.get("editmaxvalue").vw.setLeft((int)(0.3d * Width));
  vwAndAnchor.get("editmaxvalue").vw.setWidth((int)(1d * Width - 0.3d * Width));  
  
  // max counter checkbox x0
  vwAndAnchor.get("chkmaximum").vw.setLeft((int)(0));
  vwAndAnchor.get("chkmaximum").vw.setWidth((int)(1d * Width) - (int)(0));  
  
  // target label 0 to 70
  vwAndAnchor.get("lbltarget").vw.setLeft((int)(0));
  vwAndAnchor.get("lbltarget").vw.setWidth((int)(0.7d * Width) - (int)(0));  
  
  // target button 70 to 100
  vwAndAnchor.get("btntarget").vw.setLeft((int)(0.7d * Width));
  vwAndAnchor.get("btntarget").vw.setWidth((int)(1d * Width - 0.7d * Width));  
  
  // vertical
  vwAndAnchor.get("lbltitle").vw.setTop((int)(0));
  // Rows are 50*scale apart; with scale 2 the title row spans 0 to 100, counter 100 to 200 and the
  // target row 400 to 500.
  vwAndAnchor.get("lbltitle").vw.setHeight((int)(50d * scale) - (int)(0));
  vwAndAnchor.get("edittitle").vw.setTop((int)(0));
  vwAndAnchor.get("edittitle").vw.setHeight((int)(50d * scale) - (int)(0));
  
  // label counter 50 to 100
  vwAndAnchor.get("lblcounter").vw.setTop((int)(50d * scale));
  vwAndAnchor.get("lblcounter").vw.setHeight((int)(100d * scale - 50d * scale));
  vwAndAnchor.get("editcounter").vw.setTop((int)(50d * scale));
  vwAndAnchor.get("editcounter").vw.setHeight((int)(100d * scale - 50d * scale));
  
  // checkbox maximimum 100 to 150
  vwAndAnchor.get("chkmaximum").vw.setTop((int)(100d * scale));
  vwAndAnchor.get("chkmaximum").vw.setHeight((int)(150d * scale - 100d * scale)); 
  
  // label max 150 to 200
  vwAndAnchor.get("lblmaxvalue").vw.setTop((int)(150d * scale));
  vwAndAnchor.get("lblmaxvalue").vw.setHeight((int)(200d * scale - 150d * scale));  
  vwAndAnchor.get("editmaxvalue").vw.setTop((int)(150d * scale));
  vwAndAnchor.get("editmaxvalue").vw.setHeight((int)(200d * scale - 150d * scale));
  
  // label target and target button 200 to 250
  vwAndAnchor.get("lbltarget").vw.setTop((int)(200d * scale));
  vwAndAnchor.get("lbltarget").vw.setHeight((int)(250d * scale - 200d * scale));
  vwAndAnchor.get("btntarget").vw.setTop((int)(200d * scale));
  vwAndAnchor.get("btntarget").vw.setHeight((int)(250d * scale - 200d * scale)); 

  
}
}
