/*
 * After auto-scaling, only the map is placed explicitly, on the right half of Width from the top
 * down to 48*scale above the bottom. Other views keep their scaleAll bounds.
 */
package com.dalvono.Stash2Go.designerscripts;

public class LS_shopsearch2 {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map m,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchor, int Width, int Height, float scale) throws Exception {
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwAndAnchor);
vwAndAnchor.get("mapfragment1").vw.setLeft((int)(0.5d * Width));
// With Width 600 the map starts at 300 and is 300 wide.
vwAndAnchor.get("mapfragment1").vw.setWidth((int)((1d * Width) - 0.5d * Width));
vwAndAnchor.get("mapfragment1").vw.setTop((int)(0d * Height));
vwAndAnchor.get("mapfragment1").vw.setHeight((int)((1d * Height - scale * 48d) - 0d * Height));

}
}
