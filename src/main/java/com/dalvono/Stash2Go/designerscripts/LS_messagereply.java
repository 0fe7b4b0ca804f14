/*
 * Positions the views of a message-reply screen: after LayoutBuilder scales every view in the map,
 * each named view gets a fixed left, width, top and height computed from the parent width and
 * height and from scale. Each lookup is by lower-case key, so a missing key makes the map return
 * null and the following .vw access throws a NullPointerException.
 */
package com.dalvono.Stash2Go.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_messagereply
{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, LayoutValues la, Map Props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get((Object)("subjectlabel")).vw.setLeft((int) ((5d * scale)));
views.get((Object)("subjectlabel")).vw.setWidth((int) ((width*1d)-(5d * scale)));
views.get((Object)("tolabel")).vw.setLeft((int) ((5d * scale)));
// tolabel ends exactly where sendbutton begins, at 60% of the width; with width 720 and scale 2,
// tolabel spans 10 to 432 and sendbutton spans 432 to 720.
views.get((Object)("tolabel")).vw.setWidth((int) ((width*0.6)-(5d * scale)));
views.get((Object)("sendbutton")).vw.setLeft((int) ((width*0.6)));
views.get((Object)("sendbutton")).vw.setWidth((int) ((width*1)-(width*0.6)));
views.get((Object)("contentedit")).vw.setLeft((int) ((5d * scale)));
views.get((Object)("contentedit")).vw.setWidth((int) ((width*1d)-(5d * scale)-(5d * scale)));
views.get((Object)("subjectlabel")).vw.setTop((int) (0));
views.get((Object)("subjectlabel")).vw.setHeight((int) ((40d * scale)-(0)));
views.get((Object)("tolabel")).vw.setTop((int) ((40d * scale)));
views.get((Object)("tolabel")).vw.setHeight((int) ((80d * scale)-(40d * scale)));
views.get((Object)("contentedit")).vw.setTop((int) ((85d * scale)));
views.get((Object)("contentedit")).vw.setHeight((int) ((height*1d)-(5d * scale)-(85d * scale)));
views.get((Object)("sendbutton")).vw.setTop((int) ((40d * scale)));
views.get((Object)("sendbutton")).vw.setHeight((int) ((80d * scale)-(40d * scale)));
}
}
