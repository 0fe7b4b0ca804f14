/*
 * Lays out a shop list row the same way as the search row, with two labels split at 60% of Height
 * and inset by 2*scale, plus a 30*scale square indicator in the top-right corner.
 */
package com.dalvono.Stash2Go.designerscripts;

public class LS_shoprow {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map m,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchor, int Width, int Height, float scale) throws Exception {
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwAndAnchor);
  
  // label1 : top 60%, inset by 2d * scale
  
  vwAndAnchor.get("label1").vw.setTop((int)(2d * scale));
  vwAndAnchor.get("label1").vw.setHeight((int)((0.6d * Height) - 2d * scale));
  vwAndAnchor.get("label1").vw.setLeft((int)(2d * scale));
  vwAndAnchor.get("label1").vw.setWidth((int)((1d * Width) - 2d * scale - 2d * scale));
  
  // label2 : from 60% down to the bottom
  
  vwAndAnchor.get("label2").vw.setTop((int)(0.6d * Height));
  vwAndAnchor.get("label2").vw.setHeight((int)((1d * Height) - 2d * scale - 0.6d * Height));
  vwAndAnchor.get("label2").vw.setLeft((int)(2d * scale));
  vwAndAnchor.get("label2").vw.setWidth((int)((1d * Width) - 2d * scale - 2d * scale));
  
  // indicator : 30d * scale square, 4d * scale from the top and right edges
  vwAndAnchor.get("indicator").vw.setLeft((int)((1d * Width) - 34d * scale));
  // Width is the right edge (Width - 4*scale) minus the left; with Width 400 and scale 2 the
  // indicator runs from 332 to 392 and is 60 wide, and the height below is likewise 60, starting
  // at 8.
  vwAndAnchor.get("indicator").vw.setWidth((int)((1d * Width) - 4d * scale - ((1d * Width) - 34d * scale)));
  vwAndAnchor.get("indicator").vw.setTop((int)(4d * scale));
  vwAndAnchor.get("indicator").vw.setHeight((int)(30d * scale + 4d * scale - 4d * scale));
  
}
}
