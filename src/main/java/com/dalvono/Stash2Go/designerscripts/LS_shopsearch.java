/*
 * After auto-scaling, only the map is placed explicitly: full width, from half of Height down to
 * 48*scale above the bottom. Every other view keeps its scaleAll bounds.
 */
package com.dalvono.Stash2Go.designerscripts;

public class LS_shopsearch {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map m,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchor, int Width, int Height, float scale) throws Exception {
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwAndAnchor);
vwAndAnchor.get("mapfragment1").vw.setLeft((int)(0));
vwAndAnchor.get("mapfragment1").vw.setWidth((int)((1d * Width)) - (int)(0));
vwAndAnchor.get("mapfragment1").vw.setTop((int)(0.5d * Height));
// With Height 800 and scale 2 the height is 800 - 96 - 400 = 304, so the map ends at 704.
vwAndAnchor.get("mapfragment1").vw.setHeight((int)((1d * Height - scale * 48d) - 0.5d * Height));

}
}
