/*
 * Lays out a topic list row: label1 covers the top 60% of the row and label2 the rest, both inset
 * by 2*scale, with a 30*scale square indicator near the top right corner.
 */
package com.dalvono.Stash2Go.designerscripts;

import android.view.View;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_topicrow {

public static void LS_general (anywheresoftware.b4a.BA ba, View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv,
		Map userDefinedArgs, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3d);
   LayoutBuilder.scaleAll(views);
  views.get("label1").vw.setTop((int)(2d*scale));
views.get("label1").vw.setHeight((int)((60d / 100 * height) - (2d*scale)));
views.get("label1").vw.setLeft((int)(2d*scale));
// Inset by 2*scale on each side: a 400-wide row at scale 2 gives left 4 and width 392, and label2
// uses the same.
views.get("label1").vw.setWidth((int)((100d / 100 * width) - (2d*scale) - (2d*scale)));
views.get("label2").vw.setTop((int)((60d / 100 * height)));
// Ends 2*scale above the bottom: with height 100 and scale 2, label2 starts at 60 and is 36 high.
views.get("label2").vw.setHeight((int)((100d / 100 * height) - (2d*scale) - (60d / 100 * height)));
views.get("label2").vw.setLeft((int)(2d*scale));
views.get("label2").vw.setWidth((int)((100d / 100 * width) - (2d*scale) - (2d*scale)));
views.get("indicator").vw.setLeft((int)((100d / 100 * width) - (34d*scale)));
// Reduces to 30*scale, the gap between the 34*scale left offset and the 4*scale right margin.
views.get("indicator").vw.setWidth((int)((100d / 100 * width) - ((4d*scale)) - ((100d / 100 * width) - (34d*scale))));
views.get("indicator").vw.setTop((int)((4d*scale)));
views.get("indicator").vw.setHeight((int)((30d*scale) + (4d*scale) - (4d*scale)));
}
}
