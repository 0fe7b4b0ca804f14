/*
 * Only sets the scale rate and auto-scales every view; no view gets an explicit position, so each
 * view keeps the bounds scaleAll gives it.
 */
package com.dalvono.Stash2Go.designerscripts;

public class LS_searchtemplate {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map m,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchor, int Width, int Height, float scale) throws Exception {
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwAndAnchor);
  
}
}
