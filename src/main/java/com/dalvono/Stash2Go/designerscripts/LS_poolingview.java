/*
 * Lays out a pooling screen: a toggle label and a 60*scale toggle button share a 40*scale strip at
 * the top, a list fills the rest of the upper half, and a scroll view fills the lower half. The
 * list and the scroll view keep whatever width scaleAll gives them and are then moved so their
 * right edges meet the parent's right edge.
 */
package com.dalvono.Stash2Go.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_poolingview
{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, LayoutValues la, Map Props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get((Object)("togglelabel1")).vw.setTop((int) (0));
views.get((Object)("togglelabel1")).vw.setHeight((int) ((40d * scale)));
views.get((Object)("togglelabel1")).vw.setWidth((int) ((width*1d)-(60d * scale)));
views.get((Object)("togglelabel1")).vw.setLeft((int) (0));
views.get((Object)("togglebutton1")).vw.setTop((int) (0));
views.get((Object)("togglebutton1")).vw.setHeight((int) ((40d * scale)));
views.get((Object)("togglebutton1")).vw.setWidth((int) ((60d * scale)));
views.get((Object)("togglebutton1")).vw.setLeft((int) ((width*1d)-(60d * scale)));
// The list's top and height are read back from togglebutton1, so the button must be sized first;
// with height 1000 and scale 2 the list spans 80 to 500, where scrollview1 begins.
views.get((Object)("listview1")).vw.setTop(views.get((Object)("togglebutton1")).vw.getTop()+views.get((Object)("togglebutton1")).vw.getHeight());
views.get((Object)("listview1")).vw.setHeight((int) ((height*0.5)-views.get((Object)("togglebutton1")).vw.getHeight()));
views.get((Object)("listview1")).vw.setLeft((int) (0));
// align to the right edge
views.get((Object)("listview1")).vw.setLeft((int) ((width*1d)-views.get((Object)("listview1")).vw.getWidth()));
views.get((Object)("scrollview1")).vw.setTop((int) ((height*0.5)));
views.get((Object)("scrollview1")).vw.setHeight((int) ((height*0.5)));
views.get((Object)("scrollview1")).vw.setLeft((int) (0));
// align to the right edge
views.get((Object)("scrollview1")).vw.setLeft((int) ((width*1d)-views.get((Object)("scrollview1")).vw.getWidth()));
}
}
