/*
 * Splits a details panel into three bands of 33% of the height each: a colour button and a colour
 * panel side by side, a label above a bar sharing the middle band, and close and remove buttons
 * side by side at the bottom. Wherever two views share a band, the split falls at the horizontal
 * midpoint.
 */
package com.dalvono.Stash2Go.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_poolingdetails
{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, LayoutValues la, Map Props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get((Object)("btncolorchange")).vw.setTop((int) (0));
views.get((Object)("btncolorchange")).vw.setLeft((int) (0));
views.get((Object)("btncolorchange")).vw.setWidth((int) ((width*0.5)));
views.get((Object)("btncolorchange")).vw.setHeight((int) ((height*0.33)));
views.get((Object)("panelcolor")).vw.setTop((int) (0));
views.get((Object)("panelcolor")).vw.setLeft((int) ((width*0.5)));
views.get((Object)("panelcolor")).vw.setWidth((int) ((width*0.5)));
views.get((Object)("panelcolor")).vw.setHeight((int) ((height*0.33)));
views.get((Object)("labelamount")).vw.setTop((int) ((height*0.33)));
views.get((Object)("labelamount")).vw.setLeft((int) ((width*0)));
views.get((Object)("labelamount")).vw.setWidth((int) ((width*1)));
views.get((Object)("labelamount")).vw.setHeight((int) ((height*0.33)/2));
// baramount starts at half a band plus one band, directly below labelamount; with height 600 that
// is 99 + 198 = 297, and both views are 99 tall.
views.get((Object)("baramount")).vw.setTop((int) ((height*0.33)/2+height*0.33));
views.get((Object)("baramount")).vw.setLeft((int) ((width*0)));
views.get((Object)("baramount")).vw.setWidth((int) ((width*1)));
views.get((Object)("baramount")).vw.setHeight((int) ((height*0.33)/2));
// The three bands cover 99% of the height, so with height 600 the bottom band spans 396 to 594.
views.get((Object)("btnclose")).vw.setTop((int) ((height*0.33)*2));
views.get((Object)("btnclose")).vw.setLeft((int) ((width*0)));
views.get((Object)("btnclose")).vw.setWidth((int) ((width*0.5)));
views.get((Object)("btnclose")).vw.setHeight((int) ((height*0.33)));
views.get((Object)("btnremove")).vw.setTop((int) ((height*0.33)*2));
views.get((Object)("btnremove")).vw.setLeft((int) ((width*0.5)));
views.get((Object)("btnremove")).vw.setWidth((int) ((width*0.5)));
views.get((Object)("btnremove")).vw.setHeight((int) ((height*0.33)));
}
}
