/*
 * Makes "pcontent" fill the whole parent area after the automatic scaling has run, so its size
 * follows the parent whatever scaleAll set.
 */
package com.dalvono.Stash2Go.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_grid {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
   java.util.Map lw, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float Scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
props.get("pcontent").vw.setLeft((int)(0*width));
props.get("pcontent").vw.setWidth((int)((1-0)*width));
props.get("pcontent").vw.setTop((int)(0*height));
props.get("pcontent").vw.setHeight((int)((1-0)*height));
}
}
