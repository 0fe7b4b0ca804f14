/*
 * Lays out a camera screen: panel1 fills the whole parent, then four buttons form a two-by-two
 * grid at the bottom, with the left column ending 1*scale before the midline and the right column
 * starting 1*scale after it. The bottom row occupies the last 60*scale of the height and the upper
 * row the 60*scale above that, with 2*scale margins at the outer edges.
 */
package com.dalvono.Stash2Go.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_photoview
{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, LayoutValues la, Map Props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get((Object)("panel1")).vw.setLeft((int) (0));
views.get((Object)("panel1")).vw.setWidth((int) ((width*1d)-(0)));
views.get((Object)("panel1")).vw.setTop((int) (0));
views.get((Object)("panel1")).vw.setHeight((int) ((height*1d)-(0)));
LayoutBuilder.scaleAll(views);
views.get((Object)("btnflash")).vw.setLeft((int) ((width*0.5)+(1d * scale)));
views.get((Object)("btnflash")).vw.setWidth((int) ((width*1d)-(2d * scale)-((width*0.5)+(1d * scale))));
views.get((Object)("btnflash")).vw.setTop((int) ((height*1d)-(60d * scale)+(1d * scale)));
// Height is bottom edge minus top: with height 1000 and scale 2 the bottom row spans 882 to 996,
// which is 114 pixels, or 57*scale.
views.get((Object)("btnflash")).vw.setHeight((int) (((height*1d)-(2d * scale))-((height*1d)-(60d * scale)+(1d * scale))));
views.get((Object)("btnchangecamera")).vw.setLeft((int) ((2d * scale)+0));
views.get((Object)("btnchangecamera")).vw.setWidth((int) ((width*0.5)-(1d * scale)-((2d * scale)+0)));
views.get((Object)("btnchangecamera")).vw.setTop((int) ((height*1d)-(60d * scale)+(1d * scale)));
views.get((Object)("btnchangecamera")).vw.setHeight((int) (((height*1d)-(2d * scale))-((height*1d)-(60d * scale)+(1d * scale))));
views.get((Object)("btnfocus")).vw.setLeft((int) ((width*0.5)+(1d * scale)));
views.get((Object)("btnfocus")).vw.setWidth((int) ((width*1d)-(2d * scale)-((width*0.5)+(1d * scale))));
views.get((Object)("btnfocus")).vw.setTop((int) ((height*1d)-(120d * scale)+(1d * scale)));
// The upper row ends 60*scale above the lower row's bottom edge: with the same numbers it spans
// 762 to 876, leaving a 6-pixel gap above 882.
views.get((Object)("btnfocus")).vw.setHeight((int) (((height*1d)-(2d * scale))-(60d * scale)-((height*1d)-(120d * scale)+(1d * scale))));
views.get((Object)("btntakepicture")).vw.setLeft((int) ((2d * scale)+0));
views.get((Object)("btntakepicture")).vw.setWidth((int) ((width*0.5)-(1d * scale)-((2d * scale)+0)));
views.get((Object)("btntakepicture")).vw.setTop((int) ((height*1d)-(120d * scale)+(1d * scale)));
views.get((Object)("btntakepicture")).vw.setHeight((int) (((height*1d)-(2d * scale))-(60d * scale)-((height*1d)-(120d * scale)+(1d * scale))));
}
}
