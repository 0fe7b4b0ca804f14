/*
 * Places a seek bar and a label near the edges of a camera layout after LayoutBuilder's general
 * scaling; the seek bar is only resized in one case.
 */
package com.dalvono.Stash2Go.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_barcodecamera {
	
	public static void LS_general(BA ba, View rootView, LayoutValues scale,
			Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width,
			int height, float scalingfactor)	throws Exception  {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		// seekbar1 is widened only when its scaled top lies at or below the bottom of
		// btnpicturesize; otherwise it keeps the bounds scaleAll gave it.
		if (views.get("seekbar1").vw.getTop()>=views.get("btnpicturesize").vw.getTop()+views.get("btnpicturesize").vw.getHeight()) {
			views.get("seekbar1").vw.setLeft((int)(0+scalingfactor*2.0));
			views.get("seekbar1").vw.setWidth((int)(0+width*1.0-(0+scalingfactor*2.0)-(0+scalingfactor*2.0)));
		}
		views.get("label1").vw.setLeft((int)(0+scalingfactor*2.0));
		views.get("label1").vw.setWidth((int)(0+width*1.0-(0+scalingfactor*2.0)-(0+scalingfactor*2.0)));
		// label1 fills a strip 40 units tall at the bottom with a 2-unit margin on the left, right
		// and bottom; height 800 and scalingfactor 2 give top 720 and height 76.
		views.get("label1").vw.setTop((int)(0+height*1.0-40.0*scalingfactor));
		views.get("label1").vw.setHeight((int)(0+height*1.0-(0+scalingfactor*2.0)-(0+height*1.0-40.0*scalingfactor)));

}
}
