/*
 * Splits a row into a picture column 100 times Scale wide on the left and two stacked labels to
 * its right, taking 60 and 40 percent of the height. A 30 by 30 Scale indicator sits near the top
 * right corner.
 */
package com.dalvono.Stash2Go.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_forumrow {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
   java.util.Map lw, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float Scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
props.get("label1").vw.setTop((int)(0*height));
props.get("label1").vw.setHeight((int)(0.6*height-0*height));
props.get("label1").vw.setLeft((int)(100d*Scale));
props.get("label1").vw.setWidth((int)(1d*width-100d*Scale));
// Each expression is cast to int on its own. With height 101, label2 starts at 60 with height 40,
// so it ends one pixel above the bottom.
props.get("label2").vw.setTop((int)(0.6*height));
props.get("label2").vw.setHeight((int)(1d*height-0.6*height));
props.get("label2").vw.setLeft((int)(100d*Scale));
props.get("label2").vw.setWidth((int)(1d*width-100d*Scale));
props.get("indicator").vw.setLeft((int)(1d*width-34d*Scale));
// The indicator's right edge sits 4 times Scale inside the row, so its width works out to 30 times
// Scale. For example, width 720 and Scale 2 give left 652 and width 60.
props.get("indicator").vw.setWidth((int)(1d*width-4d*Scale-(1d*width-34d*Scale)));
props.get("indicator").vw.setTop((int)(4d*Scale));
props.get("indicator").vw.setHeight((int)(4d*Scale+30d*Scale-4d*Scale));
props.get("imageview1").vw.setLeft((int)(0*width));
props.get("imageview1").vw.setWidth((int)(100d*Scale-0*width));
props.get("imageview1").vw.setTop((int)(0*height));
props.get("imageview1").vw.setHeight((int)(1*height-0*height));
}
}
