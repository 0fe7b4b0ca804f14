/*
 * Lays out a comment row after LayoutBuilder's general scaling: an image column 100 units wide on
 * the left, a header label across the top of the remaining width, and a web view filling the rest
 * below the label.
 */
package com.dalvono.Stash2Go.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_commentrow {
	
	public static void LS_general(BA ba, View rootView, LayoutValues scale,
			Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width,
			int height, float scalingfactor)	throws Exception  {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		// With width 720, height 200 and scalingfactor 2, webview1 gets top 40, height 156, left
		// 200 and width 516, and label1 spans top 4 to 40 over the same columns.
		views.get("webview1").vw.setTop((int)(20.0*scalingfactor));
		views.get("webview1").vw.setHeight((int)(0+height*1.0-2.0*scalingfactor-(20.0*scalingfactor)));
		views.get("webview1").vw.setLeft((int)(100.0*scalingfactor));
		views.get("webview1").vw.setWidth((int)(0+width*1.0-2.0*scalingfactor-(100.0*scalingfactor)));
		views.get("label1").vw.setTop((int)(0+scalingfactor*2.0));
		views.get("label1").vw.setHeight((int)(20.0*scalingfactor-(0+scalingfactor*2.0)));
		views.get("label1").vw.setLeft((int)(100.0*scalingfactor));
		views.get("label1").vw.setWidth((int)(0+width*1.0-2.0*scalingfactor-(100.0*scalingfactor)));
		// imageview1 runs from 2 units below the top to 2 units above the bottom, matching the
		// bottom edge of webview1.
		views.get("imageview1").vw.setTop((int)(0+scalingfactor*2.0));
		views.get("imageview1").vw.setHeight((int)(0+height*1.0-2.0*scalingfactor-(0+scalingfactor*2.0)));
		views.get("imageview1").vw.setLeft((int)(0));
		views.get("imageview1").vw.setWidth((int)(100.0*scalingfactor-(0)));
	
		
}
}
