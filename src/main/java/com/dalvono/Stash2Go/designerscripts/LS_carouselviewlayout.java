/*
 * Lays out an image slider above a control bar 50 units of scalingfactor tall, after
 * LayoutBuilder's general scaling. The bar is split across the width into a previous button taking
 * one third, an info label and a maximize button taking one sixth each, and a next button taking
 * the last third.
 */
package com.dalvono.Stash2Go.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_carouselviewlayout {
	
	public static void LS_general(BA ba, View rootView, LayoutValues scale,
			Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width,
			int height, float scalingfactor)	throws Exception  {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		// The slider's height plus the bar's height equals the full height, so the bar starts
		// exactly where the slider ends.
		views.get("imageslider1").vw.setTop((int)(0+height*0.0));
		views.get("imageslider1").vw.setHeight((int)(0+height*1.0-50.0*scalingfactor));
		views.get("imageslider1").vw.setLeft((int)(0+width*0.0));
		views.get("imageslider1").vw.setWidth((int)(0+width*1.0-(0+width*0.0)));
		views.get("prevbutton").vw.setTop((int)((0+height*0.0)+(0+height*1.0-50.0*scalingfactor)-(0+height*0.0)));
		views.get("prevbutton").vw.setLeft((int)(0));
		views.get("prevbutton").vw.setWidth((int)((0+width*1.0)/3));
		views.get("prevbutton").vw.setHeight((int)(50.0*scalingfactor));
		views.get("infolabel").vw.setTop((int)((0+height*0.0)+(0+height*1.0-50.0*scalingfactor)-(0+height*0.0)));
		// With width 720 the bar splits as prevbutton 0 to 240, infolabel 240 to 360, maximize 360
		// to 480 and nextbutton 480 to 720; each position and width is truncated to int on its
		// own.
		views.get("infolabel").vw.setLeft((int)(0+width*0.0+(0+width*1.0-(0+width*0.0))/3));
		views.get("infolabel").vw.setWidth((int)((0+width*1.0)/3/2));
		views.get("infolabel").vw.setHeight((int)(50.0*scalingfactor));
		views.get("nextbutton").vw.setTop((int)((0+height*0.0)+(0+height*1.0-50.0*scalingfactor)-(0+height*0.0)));
		views.get("nextbutton").vw.setLeft((int)(0+width*0.0+(0+width*1.0-(0+width*0.0))/3*2));
		views.get("nextbutton").vw.setWidth((int)((0+width*1.0)/3));
		views.get("nextbutton").vw.setHeight((int)(50.0*scalingfactor));
		views.get("maximize").vw.setTop((int)((0+height*0.0)+(0+height*1.0-50.0*scalingfactor)-(0+height*0.0)));
		views.get("maximize").vw.setLeft((int)(0+width*0.0+(0+width*1.0-(0+width*0.0))/3+(0+width*1.0-(0+width*0.0))/3/2));
		views.get("maximize").vw.setWidth((int)((0+width*1.0)/3/2));
		views.get("maximize").vw.setHeight((int)(50.0*scalingfactor));
		
	
		
}
}
