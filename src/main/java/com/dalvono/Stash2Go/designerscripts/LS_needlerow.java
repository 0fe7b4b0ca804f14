/*
 * Sizes the row's single label so it keeps a 2*scale inset on the left, right and top and reaches
 * the bottom edge; with width 300, height 60 and scale 2 it spans 4 to 296 horizontally and 4 to
 * 60 vertically.
 */
package com.dalvono.Stash2Go.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_needlerow
{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, LayoutValues la, Map Props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get((Object)("label1")).vw.setTop((int) ((2d * scale)));
views.get((Object)("label1")).vw.setHeight((int) (height*1d-(2d * scale)));
views.get((Object)("label1")).vw.setLeft((int) ((2d * scale)));
views.get((Object)("label1")).vw.setWidth((int) (width*1d-(2d * scale)-(2d * scale)));
}
}
