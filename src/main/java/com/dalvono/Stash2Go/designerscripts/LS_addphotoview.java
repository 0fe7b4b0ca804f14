/*
 * Positions the views of a photo screen inside a layout of the given width and height, after
 * LayoutBuilder has applied its general scaling. Two image views cover the whole area, a small
 * square image view sits near the top-right corner, and four buttons form a two-by-two block along
 * the bottom edge, each row 60 units of scalingfactor tall. Every name looked up must be a key in
 * views, or the dereference of the missing entry throws.
 */
package com.dalvono.Stash2Go.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_addphotoview {
	
	public static void LS_general(BA ba, View rootView, LayoutValues scale,
			Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width,
			int height, float scalingfactor)	throws Exception  {
		// scaleAll runs before the explicit assignments, so each bounds value set below replaces
		// whatever scaleAll gave that property.
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		// btnupload takes the right half of the bottom row; with width 720, height 1280 and
		// scalingfactor 2 it gets left 360, width 360, top 1160 and height 120.
		views.get("btnupload").vw.setLeft((int)(0+width*0.5));
		views.get("btnupload").vw.setWidth((int)(0+width*1.0-(0+width*0.5)));
		views.get("btnupload").vw.setTop((int)(0+height*1.0-60.0*scalingfactor));
		views.get("btnupload").vw.setHeight((int)(0+height*1.0-(0+height*1.0-60.0*scalingfactor)));
		views.get("btnedit").vw.setLeft((int)(0));
		views.get("btnedit").vw.setWidth((int)(0+width*0.5-(0)));
		views.get("btnedit").vw.setTop((int)((0+height*1.0-60.0*scalingfactor)));
		views.get("btnedit").vw.setHeight((int)((0+height*1.0-(0+height*1.0-60.0*scalingfactor))));
		views.get("btnlibrary").vw.setLeft((int)(0+width*0.5));
		views.get("btnlibrary").vw.setWidth((int)((0+width*1.0-(0+width*0.5))));
		// btnlibrary and btnretake share the row directly above, from height minus 120 to height
		// minus 60 units of scalingfactor, split at half the width.
		views.get("btnlibrary").vw.setTop((int)((0+height*1.0-120.0*scalingfactor)));
		views.get("btnlibrary").vw.setHeight((int)(((0+height*1.0-60.0*scalingfactor)-(0+height*1.0-120.0*scalingfactor))));
		views.get("btnretake").vw.setLeft((int)(0));
		views.get("btnretake").vw.setWidth((int)(0+width*0.5-(0)));
		views.get("btnretake").vw.setTop((int)((0+height*1.0-120.0*scalingfactor)));
		views.get("btnretake").vw.setHeight((int)(((0+height*1.0-60.0*scalingfactor)-(0+height*1.0-120.0*scalingfactor))));
		// civ and biv get identical full-area bounds, so both span the layout under the buttons.
		views.get("civ").vw.setLeft((int)(0));
		views.get("civ").vw.setWidth((int)(0+width*1.0-(0)));
		views.get("civ").vw.setTop((int)(0+height*0.0));
		views.get("civ").vw.setHeight((int)(0+height*1.0-(0+height*0.0)));
		views.get("biv").vw.setLeft((int)(0));
		views.get("biv").vw.setWidth((int)(0+width*1.0-(0)));
		views.get("biv").vw.setTop((int)(0+height*0.0));
		views.get("biv").vw.setHeight((int)(0+height*1.0-(0+height*0.0)));
		// imageview2 is a 60-unit square inset 5 units from the top and right edges; with width
		// 720 and scalingfactor 2 it gets left 590, width 120, top 10 and height 120.
		views.get("imageview2").vw.setLeft((int)(0+width*1.0-60.0*scalingfactor-5.0*scalingfactor));
		views.get("imageview2").vw.setWidth((int)(0+width*1.0-5.0*scalingfactor-(0+width*1.0-60.0*scalingfactor-5.0*scalingfactor)));
		views.get("imageview2").vw.setTop((int)(5.0*scalingfactor));
		views.get("imageview2").vw.setHeight((int)(65.0*scalingfactor-(5.0*scalingfactor)));
	
		
}
}
