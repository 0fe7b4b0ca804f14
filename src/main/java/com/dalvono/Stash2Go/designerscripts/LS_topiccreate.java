/*
 * Lays out a topic-compose screen in three bands: subjectlabel spans the full width from 0 to
 * 40*scale, tolabel and sendbutton share the band from 40*scale to 80*scale, and contentedit fills
 * the rest of the height.
 */
package com.dalvono.Stash2Go.designerscripts;

import android.view.View;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_topiccreate {

public static void LS_general (anywheresoftware.b4a.BA ba, View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv,
		Map userDefinedArgs, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3d);
   LayoutBuilder.scaleAll(views);
  views.get("subjectlabel").vw.setLeft((int)(0d));
views.get("subjectlabel").vw.setWidth((int)((100d / 100 * width) - (0)));
views.get("tolabel").vw.setLeft((int)(0d));
views.get("tolabel").vw.setWidth((int)((60d / 100 * width) - (0)));
// Splits the second band at 60% of the width: with width 1000, tolabel covers 0 to 600 and
// sendbutton covers 600 to 1000.
views.get("sendbutton").vw.setLeft((int)((60d / 100 * width)));
views.get("sendbutton").vw.setWidth((int)((100d / 100 * width) - (60d / 100 * width)));
views.get("contentedit").vw.setLeft((int)(0d));
views.get("contentedit").vw.setWidth((int)((100d / 100 * width) - (0)));
views.get("subjectlabel").vw.setTop((int)(0d));
views.get("subjectlabel").vw.setHeight((int)((40d*scale) - (0)));
views.get("tolabel").vw.setTop((int)(40d*scale));
views.get("tolabel").vw.setHeight((int)((80d*scale) - (40d*scale)));
views.get("contentedit").vw.setTop((int)(80d*scale));
// Takes all the height below the bands: with height 800 and scale 2 it starts at 160 and is 640
// high.
views.get("contentedit").vw.setHeight((int)((100d / 100 * height) - (80d*scale)));
views.get("sendbutton").vw.setTop((int)(40d*scale));
views.get("sendbutton").vw.setHeight((int)((80d*scale) - (40d*scale)));
}
}
