/*
 * Stretches the single view "customlistview1" over the whole parent area, after the library's
 * automatic scaling has run over the views in props.
 */
package com.dalvono.Stash2Go.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_customlistview {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
   java.util.Map lw, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float Scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
// These bounds are set after scaleAll, so they replace whatever it computed. For example, width
// 720 and height 1280 give left 0, top 0 and a size of 720 by 1280.
props.get("customlistview1").vw.setLeft((int)(0*width));
props.get("customlistview1").vw.setWidth((int)((1-0)*width));
props.get("customlistview1").vw.setTop((int)(0*height));
props.get("customlistview1").vw.setHeight((int)((1-0)*height));
}
}
