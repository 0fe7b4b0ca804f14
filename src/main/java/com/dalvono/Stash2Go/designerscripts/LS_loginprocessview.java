/*
 * Stretches "loginprocess" over the entire parent area, replacing the position and size that the
 * automatic scaling step gave it.
 */
package com.dalvono.Stash2Go.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_loginprocessview {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
   java.util.Map lw, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float Scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
// With width 480 and height 800, it ends at left 0 and top 0 with a size of 480 by 800, whatever
// size it had in the layout.
props.get("loginprocess").vw.setLeft((int)(0*width));
props.get("loginprocess").vw.setWidth((int)(1*width-0*width));
props.get("loginprocess").vw.setTop((int)(0*height));
props.get("loginprocess").vw.setHeight((int)(1*height-0*height));
}
}
