/*
 * Lays out a header strip whose height is 50 times Scale. "totalcount" fills the left part and
 * "clearchecks" is pinned to the right edge at the width scaleAll gave it.
 */
package com.dalvono.Stash2Go.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_filterpanel {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
   java.util.Map lw, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float Scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
props.get("clearchecks").vw.setTop((int)(0*height));
// The height depends only on Scale, so Scale 1.5 gives 75 whatever the parent height.
props.get("clearchecks").vw.setHeight((int)(1d*Scale*50-0*height));
props.get("totalcount").vw.setTop((int)(0*height));
props.get("totalcount").vw.setHeight((int)(1d*Scale*50-0*height));
props.get("totalcount").vw.setLeft((int)(0*width));
// The width of clearchecks is read as scaleAll left it. With width 480 and clearchecks 120 wide,
// totalcount spans 0 to 360, and clearchecks gets left 360 with its width unchanged at 120.
props.get("totalcount").vw.setWidth((int)(1*width-props.get("clearchecks").vw.getWidth()-0*width));
props.get("clearchecks").vw.setLeft((int)(1*width-props.get("clearchecks").vw.getWidth()));
props.get("clearchecks").vw.setWidth((int)(1*width-(1*width-props.get("clearchecks").vw.getWidth())));
}
}
