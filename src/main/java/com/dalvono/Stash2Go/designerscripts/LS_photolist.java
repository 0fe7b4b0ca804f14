/*
 * Lays out a photo tile: an image inset from the edges, a touch panel covering the whole tile, and
 * a small icon near the top-right corner, all computed from width, height and scale after scaling.
 */
package com.dalvono.Stash2Go.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_photolist
{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, LayoutValues la, Map Props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get((Object)("imageview1")).vw.setTop((int) ((2d * scale)));
// The image leaves 2*scale at the top and left but 4*scale at the bottom and right; with height
// 200 and scale 2 it spans 4 to 192 vertically.
views.get((Object)("imageview1")).vw.setHeight((int) ((height*1)-(4d * scale)-(2d * scale)));
views.get((Object)("imageview1")).vw.setLeft((int) ((2d * scale)));
views.get((Object)("imageview1")).vw.setWidth((int) ((width*1)-(4d * scale)-(2d * scale)));
views.get((Object)("touchpanel")).vw.setTop((int) (0));
views.get((Object)("touchpanel")).vw.setHeight((int) ((height*1)-(0)));
views.get((Object)("touchpanel")).vw.setLeft((int) (0));
views.get((Object)("touchpanel")).vw.setWidth((int) ((width*1)-(0)));
views.get((Object)("imageview4")).vw.setLeft((int) ((width*1)-(36d * scale)));
// Right edge minus left edge reduces to a width of 30*scale that ends 6*scale from the right; the
// height below likewise reduces to 40*scale.
views.get((Object)("imageview4")).vw.setWidth((int) ((width*1)-(6d * scale)-((width*1)-(36d * scale))));
views.get((Object)("imageview4")).vw.setTop((int) ((6d * scale)));
views.get((Object)("imageview4")).vw.setHeight((int) (((6d * scale)+(40d * scale))-(6d * scale)));
}
}
