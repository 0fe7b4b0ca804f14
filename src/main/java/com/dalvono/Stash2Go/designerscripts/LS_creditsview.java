/*
 * Fills a credits screen with a web view and puts a full-width button in a strip at the bottom,
 * after LayoutBuilder's general scaling.
 */
package com.dalvono.Stash2Go.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_creditsview {
	
	public static void LS_general(BA ba, View rootView, LayoutValues scale,
			Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width,
			int height, float scalingfactor)	throws Exception  {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		views.get("webview1").vw.setTop((int)(0+height*0.0));
		// The 30 here is not multiplied by scalingfactor, so the button strip stays 30 raw units
		// on every density; height 800 gives webview1 height 770 and button1 top 770, height 30.
		views.get("webview1").vw.setHeight((int)(0+height*1.0-30-(0+height*0.0)));
		views.get("webview1").vw.setLeft((int)(0+width*0.0));
		views.get("webview1").vw.setWidth((int)(0+width*1.0-(0+width*0.0)));
		views.get("button1").vw.setTop((int)(0+height*1.0-30));
		views.get("button1").vw.setHeight((int)(0+height*1.0-(0+height*1.0-30)));
		views.get("button1").vw.setLeft((int)(0+width*0.0));
		views.get("button1").vw.setWidth((int)(0+width*1.0-(0+width*0.0)));
		
	
		
}
}
