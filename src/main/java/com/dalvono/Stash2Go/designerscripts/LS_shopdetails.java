/*
 * Lays out the shop detail screen from top to bottom. After auto-scaling, a map fills the top 40%
 * of Height, two tab views split the next 40*scale band into left and right halves, and a web view
 * fills what remains down to the bottom.
 */
package com.dalvono.Stash2Go.designerscripts;

public class LS_shopdetails {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map m,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchor, int Width, int Height, float scale) throws Exception {
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwAndAnchor);
vwAndAnchor.get("mapfragment1").vw.setLeft((int)(0));
vwAndAnchor.get("mapfragment1").vw.setWidth((int)((1d * Width)) - (int)(0));
vwAndAnchor.get("mapfragment1").vw.setTop((int)(0));
vwAndAnchor.get("mapfragment1").vw.setHeight((int)((0.4d * Height)) - (int)(0));
vwAndAnchor.get("tabdetails").vw.setLeft((int)(0));
vwAndAnchor.get("tabdetails").vw.setWidth((int)((0.5d * Width)) - (int)(0));
vwAndAnchor.get("tabdetails").vw.setTop((int)(0.4d * Height));
// The height reduces to 40*scale, the band's bottom minus its top.
vwAndAnchor.get("tabdetails").vw.setHeight((int)((0.4d * Height + 40d * scale) - 0.4d * Height));
vwAndAnchor.get("tabnotes").vw.setLeft((int)(0.5d * Width));
vwAndAnchor.get("tabnotes").vw.setWidth((int)((1d * Width) - 0.5d * Width));
vwAndAnchor.get("tabnotes").vw.setTop((int)(0.4d * Height));
vwAndAnchor.get("tabnotes").vw.setHeight((int)((0.4d * Height + 40d * scale) - 0.4d * Height));
vwAndAnchor.get("webview1").vw.setLeft((int)(0));
vwAndAnchor.get("webview1").vw.setWidth((int)((1d * Width)) - (int)(0));
vwAndAnchor.get("webview1").vw.setTop((int)(0.4d * Height + 40d * scale));
// With Height 1000 and scale 2, the map covers 0 to 400, the tabs 400 to 480, and the web view
// starts at 480 with height 520.
vwAndAnchor.get("webview1").vw.setHeight((int)((1d * Height) - (0.4d * Height + 40d * scale)));
}
}
