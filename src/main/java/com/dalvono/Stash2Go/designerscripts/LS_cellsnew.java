/*
 * Sizes a square cell to the full layout width after LayoutBuilder's general scaling, then fits an
 * image view and a bottom caption inside it. Near the top-left corner, three equal boxes in a row
 * each receive a panel, an image view and a label with identical bounds. The inner sizes come from
 * pcell1's width and height, so pcell1 is set first.
 */
package com.dalvono.Stash2Go.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_cellsnew {
	
	public static void LS_general(BA ba, View rootView, LayoutValues scale,
			Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width,
			int height, float scalingfactor)	throws Exception  {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		// The height copies the width just set on pcell1, so the cell is square; reversing these
		// two steps would read the old width.
		views.get("pcell1").vw.setWidth((int)(0+width*1.0));
		views.get("pcell1").vw.setHeight(views.get("pcell1").vw.getWidth());
		// ivcell1 leaves 1 unit of margin at left and top and 2 at right and bottom; width 400 and
		// scalingfactor 1.5 give left 1, width 395, top 1 and height 395 after truncation.
		views.get("ivcell1").vw.setLeft((int)(0+scalingfactor*1.0));
		views.get("ivcell1").vw.setWidth((int)(views.get("pcell1").vw.getWidth()-(0+scalingfactor*2.0)-(0+scalingfactor*1.0)));
		views.get("ivcell1").vw.setTop((int)(0+scalingfactor*1.0));
		views.get("ivcell1").vw.setHeight((int)(views.get("pcell1").vw.getHeight()-(0+scalingfactor*2.0)-(0+scalingfactor*1.0)));
		// label1 sits 30 units tall over a 2-unit bottom margin with 2-unit side margins; a 400
		// cell at scalingfactor 1.5 gives left 3, width 394, top 352 and height 45.
		views.get("label1").vw.setLeft((int)(0+scalingfactor*2.0));
		views.get("label1").vw.setWidth((int)(views.get("pcell1").vw.getWidth()-(0+scalingfactor*2.0)-(0+scalingfactor*2.0)));
		views.get("label1").vw.setTop((int)(views.get("pcell1").vw.getHeight()-30.0*scalingfactor-(0+scalingfactor*2.0)));
		views.get("label1").vw.setHeight((int)(views.get("pcell1").vw.getHeight()-(0+scalingfactor*2.0)-(views.get("pcell1").vw.getHeight()-30.0*scalingfactor-(0+scalingfactor*2.0))));
		// Each panel is 30 units square; starts at 11, 42 and 73 units leave a 1-unit gap between
		// neighbours, and all share top 11.
		views.get("panel1").vw.setLeft((int)(0+scalingfactor*11.0));
		views.get("panel1").vw.setWidth((int)(0+scalingfactor*41.0-(0+scalingfactor*11.0)));
		views.get("panel1").vw.setTop((int)(0+scalingfactor*11.0));
		views.get("panel1").vw.setHeight((int)(0+scalingfactor*41.0-(0+scalingfactor*11.0)));
		views.get("panel2").vw.setLeft((int)(0+scalingfactor*42.0));
		views.get("panel2").vw.setWidth((int)(0+scalingfactor*72.0-(0+scalingfactor*42.0)));
		views.get("panel2").vw.setTop((int)(0+scalingfactor*11.0));
		views.get("panel2").vw.setHeight((int)(0+scalingfactor*41.0-(0+scalingfactor*11.0)));
		views.get("panel3").vw.setLeft((int)(0+scalingfactor*73.0));
		views.get("panel3").vw.setWidth((int)(0+scalingfactor*103.0-(0+scalingfactor*73.0)));
		views.get("panel3").vw.setTop((int)(0+scalingfactor*11.0));
		views.get("panel3").vw.setHeight((int)(0+scalingfactor*41.0-(0+scalingfactor*11.0)));
		// The image views repeat the panel boxes one to one, imageview1 over panel1 and so on.
		views.get("imageview1").vw.setLeft((int)(0+scalingfactor*11.0));
		views.get("imageview1").vw.setWidth((int)(0+scalingfactor*41.0-(0+scalingfactor*11.0)));
		views.get("imageview1").vw.setTop((int)(0+scalingfactor*11.0));
		views.get("imageview1").vw.setHeight((int)(0+scalingfactor*41.0-(0+scalingfactor*11.0)));
		views.get("imageview2").vw.setLeft((int)(0+scalingfactor*42.0));
		views.get("imageview2").vw.setWidth((int)(0+scalingfactor*72.0-(0+scalingfactor*42.0)));
		views.get("imageview2").vw.setTop((int)(0+scalingfactor*11.0));
		views.get("imageview2").vw.setHeight((int)(0+scalingfactor*41.0-(0+scalingfactor*11.0)));
		views.get("imageview3").vw.setLeft((int)(0+scalingfactor*73.0));
		views.get("imageview3").vw.setWidth((int)(0+scalingfactor*103.0-(0+scalingfactor*73.0)));
		views.get("imageview3").vw.setTop((int)(0+scalingfactor*11.0));
		views.get("imageview3").vw.setHeight((int)(0+scalingfactor*41.0-(0+scalingfactor*11.0)));
		// The labels take the same three boxes once more, label2 with panel1 through label4 with
		// panel3.
		views.get("label2").vw.setLeft((int)(0+scalingfactor*11.0));
		views.get("label2").vw.setWidth((int)(0+scalingfactor*41.0-(0+scalingfactor*11.0)));
		views.get("label2").vw.setTop((int)(0+scalingfactor*11.0));
		views.get("label2").vw.setHeight((int)(0+scalingfactor*41.0-(0+scalingfactor*11.0)));
		views.get("label3").vw.setLeft((int)(0+scalingfactor*42.0));
		views.get("label3").vw.setWidth((int)(0+scalingfactor*72.0-(0+scalingfactor*42.0)));
		views.get("label3").vw.setTop((int)(0+scalingfactor*11.0));
		views.get("label3").vw.setHeight((int)(0+scalingfactor*41.0-(0+scalingfactor*11.0)));
		views.get("label4").vw.setLeft((int)(0+scalingfactor*73.0));
		views.get("label4").vw.setWidth((int)(0+scalingfactor*103.0-(0+scalingfactor*73.0)));
		views.get("label4").vw.setTop((int)(0+scalingfactor*11.0));
		views.get("label4").vw.setHeight((int)(0+scalingfactor*41.0-(0+scalingfactor*11.0)));
		
	
		
}
}
