/*
 * Places a label and a checkbox side by side, inset 1 times Scale at top and bottom and 2 times
 * Scale at each side. The checkbox is a fixed 50 times Scale wide at the right.
 */
package com.dalvono.Stash2Go.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_filterrow {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
   java.util.Map lw, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float Scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
props.get("label1").vw.setTop((int)(0*height+1*Scale));
props.get("label1").vw.setHeight((int)(1d*height-0*height-1d*Scale-1d*Scale));
props.get("label1").vw.setLeft((int)(0*width+2*Scale));
// The label width leaves room for both side margins and the checkbox. With width 400 and Scale 2,
// the label gets left 4 and width 292, and the checkbox gets left 296 and width 100.
props.get("label1").vw.setWidth((int)(1d*width-2d*Scale-50d*Scale-2d*Scale));
props.get("checkbox1").vw.setTop((int)(0*height+1*Scale));
props.get("checkbox1").vw.setHeight((int)(1d*height-0*height-1d*Scale-1d*Scale));
props.get("checkbox1").vw.setLeft((int)(1d*width-50d*Scale-2d*Scale));
props.get("checkbox1").vw.setWidth((int)((1d*width-2d*Scale)-(1d*width-50d*Scale-2d*Scale)));
}
}
