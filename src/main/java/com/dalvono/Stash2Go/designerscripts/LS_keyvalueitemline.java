/*
 * Lays out a key and value row. "key" takes the left 32 percent after a 5 times Scale margin.
 * "value", "progressbar1" and "imageview2" share the same rectangle to its right, and "line1"
 * draws a one pixel rule along the bottom.
 */
package com.dalvono.Stash2Go.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_keyvalueitemline {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
   java.util.Map lw, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float Scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
props.get("key").vw.setLeft((int)(5d*Scale));
props.get("key").vw.setWidth((int)(0.32*width-5d*Scale));
props.get("key").vw.setTop((int)(0*height));
props.get("key").vw.setHeight((int)(1*height-0*height));
// The three right-hand views get identical bounds, so they overlap in that slot. With width 500
// and Scale 2, key gets left 10 and width 150, and the value area gets left 160 and width 330.
props.get("value").vw.setLeft((int)(0.32*width));
props.get("value").vw.setWidth((int)(1d*width-5d*Scale-0.32*width));
props.get("value").vw.setTop((int)(0*height));
props.get("value").vw.setHeight((int)(1*height-0*height));
props.get("progressbar1").vw.setLeft((int)(0.32*width));
props.get("progressbar1").vw.setWidth((int)(1d*width-5d*Scale-0.32*width));
props.get("progressbar1").vw.setTop((int)(0*height));
props.get("progressbar1").vw.setHeight((int)(1*height-0*height));
props.get("imageview2").vw.setLeft((int)(0.32*width));
props.get("imageview2").vw.setWidth((int)(1d*width-5d*Scale-0.32*width));
props.get("imageview2").vw.setTop((int)(0*height));
props.get("imageview2").vw.setHeight((int)(1*height-0*height));
props.get("line1").vw.setLeft((int)(5d*Scale));
props.get("line1").vw.setWidth((int)(1d*width-5d*Scale-5d*Scale));
// The line's top is the height minus one pixel, and its height works out to exactly 1 with no
// scaling. For example, height 60 puts it at 59.
props.get("line1").vw.setTop((int)(1*height-1));
props.get("line1").vw.setHeight((int)(1*height-(1*height-1)));
}
}
