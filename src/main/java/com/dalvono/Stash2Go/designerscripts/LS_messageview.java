/*
 * Lays out a message detail screen: a full-width subject strip at the top, an image at the left,
 * from and to labels stacked in the middle, reply and delete buttons in the right 30% level with
 * those labels, and a content view filling the rest. All positions come from width, height and
 * scale after LayoutBuilder has scaled every view in the map.
 */
package com.dalvono.Stash2Go.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_messageview
{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, LayoutValues la, Map Props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get((Object)("subjectlabel")).vw.setLeft((int) (0));
views.get((Object)("subjectlabel")).vw.setWidth((int) ((width*1d)-(0)));
views.get((Object)("tolabel")).vw.setLeft((int) ((90d * scale)));
// The labels run from 90*scale to 70% of the width, where the buttons start; with width 720 and
// scale 2 the labels span 180 to 504 and the buttons span 504 to 720.
views.get((Object)("tolabel")).vw.setWidth((int) ((width*0.7)-(90d * scale)));
views.get((Object)("fromlabel")).vw.setLeft((int) ((90d * scale)));
views.get((Object)("fromlabel")).vw.setWidth((int) ((width*0.7)-(90d * scale)));
views.get((Object)("reply")).vw.setLeft((int) ((width*0.7)));
views.get((Object)("reply")).vw.setWidth((int) ((width*1)-(width*0.7)));
views.get((Object)("delete")).vw.setLeft((int) ((width*0.7)));
views.get((Object)("delete")).vw.setWidth((int) ((width*1)-(width*0.7)));
views.get((Object)("imageview1")).vw.setTop((int) ((40d * scale)));
views.get((Object)("imageview1")).vw.setHeight((int) ((120d * scale)-(40d * scale)));
views.get((Object)("imageview1")).vw.setLeft((int) ((5d * scale)));
views.get((Object)("imageview1")).vw.setWidth((int) ((85d * scale)-(5d * scale)));
views.get((Object)("contentview")).vw.setLeft((int) (0));
views.get((Object)("contentview")).vw.setWidth((int) ((width*1)-(0)));
views.get((Object)("subjectlabel")).vw.setTop((int) (0));
views.get((Object)("subjectlabel")).vw.setHeight((int) ((40d * scale)-(0)));
views.get((Object)("fromlabel")).vw.setTop((int) ((40d * scale)));
// fromlabel and reply end 1*scale above the 80*scale line, and tolabel and delete start 1*scale
// below it, leaving a 2*scale gap between the two rows.
views.get((Object)("fromlabel")).vw.setHeight((int) ((80d * scale)-(1d * scale)-(40d * scale)));
views.get((Object)("tolabel")).vw.setTop((int) ((80d * scale)+(1d * scale)));
views.get((Object)("tolabel")).vw.setHeight((int) ((120d * scale)-((80d * scale)+(1d * scale))));
views.get((Object)("reply")).vw.setTop((int) ((40d * scale)));
views.get((Object)("reply")).vw.setHeight((int) ((80d * scale)-(1d * scale)-(40d * scale)));
views.get((Object)("delete")).vw.setTop((int) ((80d * scale)+(1d * scale)));
views.get((Object)("delete")).vw.setHeight((int) ((120d * scale)-((80d * scale)+(1d * scale))));
views.get((Object)("contentview")).vw.setTop((int) ((125d * scale)));
views.get((Object)("contentview")).vw.setHeight((int) ((height*1)-(125d * scale)));
}
}
