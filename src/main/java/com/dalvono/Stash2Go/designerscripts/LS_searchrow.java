/*
 * Lays out a two-line search result row. After auto-scaling, the first label takes the top 60% and
 * the second takes the rest, both inset by 2*scale from the left and right and from the outer top
 * or bottom edge.
 */
package com.dalvono.Stash2Go.designerscripts;

public class LS_searchrow {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map m,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchor, int Width, int Height, float scale) throws Exception {
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwAndAnchor);
  
  // label1 : top 60%
  
  vwAndAnchor.get("label1").vw.setTop((int)(2d * scale));
  vwAndAnchor.get("label1").vw.setHeight((int)((0.6d * Height) - 2d * scale));
  vwAndAnchor.get("label1").vw.setLeft((int)(2d * scale));
  vwAndAnchor.get("label1").vw.setWidth((int)((1d * Width) - 2d * scale - 2d * scale));
  
  // label2 : 60% down
  
  vwAndAnchor.get("label2").vw.setTop((int)(0.6d * Height));
  // With Height 100 and scale 2 this gives 100 - 4 - 60 = 36, so the label ends at 96.
  vwAndAnchor.get("label2").vw.setHeight((int)((1d * Height) - 2d * scale - 0.6d * Height));
  vwAndAnchor.get("label2").vw.setLeft((int)(2d * scale));
  vwAndAnchor.get("label2").vw.setWidth((int)((1d * Width) - 2d * scale - 2d * scale));
  
}
}
