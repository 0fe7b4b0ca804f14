/*
 * Lays out a list row with an image column on the left and two stacked labels to its right, all
 * sized from the row's width, height and scale after LayoutBuilder has scaled the views.
 */
package com.dalvono.Stash2Go.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_messagerow
{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, LayoutValues la, Map Props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get((Object)("label1")).vw.setTop((int) ((5d * scale)));
// label1 fills the top half minus a 5*scale top margin and a 2*scale gap above the midline; with
// height 100 and scale 2 it spans 10 to 46, and label2 starts at 54.
views.get((Object)("label1")).vw.setHeight((int) ((0.5*height)-(2d * scale)-(5d * scale)));
views.get((Object)("label2")).vw.setTop((int) ((0.5*height)+(2d * scale)));
views.get((Object)("label2")).vw.setHeight((int) ((height*1)-(5d * scale)-((0.5*height)+(2d * scale))));
views.get((Object)("label1")).vw.setLeft((int) ((50d * scale)));
views.get((Object)("label1")).vw.setWidth((int) ((width*1)-(5d * scale)-(50d * scale)));
views.get((Object)("label2")).vw.setLeft((int) ((50d * scale)));
views.get((Object)("label2")).vw.setWidth((int) ((width*1)-(5d * scale)-(50d * scale)));
views.get((Object)("imageview1")).vw.setTop((int) ((5d * scale)));
views.get((Object)("imageview1")).vw.setHeight((int) ((height*1)-(5d * scale)-(5d * scale)));
views.get((Object)("imageview1")).vw.setLeft((int) ((5d * scale)));
views.get((Object)("imageview1")).vw.setWidth((int) ((50d * scale)-(5d * scale)-(5d * scale)));
}
}
