/*
 * Positions the views of a PDF viewing screen: pdfview1 fills the full width and all the height
 * except two bottom rows of 40*scale. Each row is built right to left from 50*scale-wide views,
 * and each view takes its left edge from the view placed just before it, so the statements must
 * keep their order. The upper row runs btnprev2, btnnext, btnprev, btnup, btndown, btntrash; the
 * lower runs btnnext2, lbltotal, btnlarge, btnassign, btnrowcounter, with lblzoom alone at the
 * left edge.
 */
package com.dalvono.Stash2Go.designerscripts;

import android.view.View;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_showpdflayout2 {

public static void LS_general (anywheresoftware.b4a.BA ba, View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv,
		Map userDefinedArgs, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3d);
   LayoutBuilder.scaleAll(views);
  views.get("pdfview1").vw.setLeft((int)(0d * width));
views.get("pdfview1").vw.setWidth((int)((1d * width) - (0d * width)));
views.get("pdfview1").vw.setTop((int)(0d * height));
// Leaves room for the two button rows: with height 1920 and scale 2 the viewer is 1920 - 160 =
// 1760 high.
views.get("pdfview1").vw.setHeight((int)((1d * height) - 80d*scale - (0d * height)));
// The upper row sits one row above the bottom at height - 80*scale, which is 1760 for height 1920
// and scale 2; the other upper-row buttons copy this top.
views.get("btnprev2").vw.setTop((int)(((1d * height) - 40d*scale) - (40d*scale)));
views.get("btnprev2").vw.setWidth((int)(50d*scale));
views.get("btnprev2").vw.setHeight((int)(40d*scale));
// Width is set first because this right-aligned left edge reads it; with width 1080 and scale 2
// the button spans 980 to 1080, then btnnext starts at 880, btnprev at 780, btnup at 680, btndown
// at 580 and btntrash at 480.
views.get("btnprev2").vw.setLeft((int)((1d * width) - views.get("btnprev2").vw.getWidth()));
views.get("btnnext").vw.setWidth((int)(50d*scale));
views.get("btnnext").vw.setLeft((int)(views.get("btnprev2").vw.getLeft() - (views.get("btnnext").vw.getWidth()) ));
views.get("btnnext").vw.setTop((int)(views.get("btnprev2").vw.getTop()));
views.get("btnnext").vw.setHeight((int)(40d*scale));
views.get("btnprev").vw.setHeight((int)(40d*scale));
views.get("btnprev").vw.setWidth((int)(50d*scale));
views.get("btnprev").vw.setLeft((int)(views.get("btnnext").vw.getLeft() - (views.get("btnprev").vw.getWidth()) ));
views.get("btnprev").vw.setTop((int)(views.get("btnprev2").vw.getTop()));
views.get("btnup").vw.setHeight((int)(40d*scale));
views.get("btnup").vw.setWidth((int)(50d*scale));
views.get("btnup").vw.setLeft((int)(views.get("btnprev").vw.getLeft() - (views.get("btnup").vw.getWidth()) ));
views.get("btnup").vw.setTop((int)(views.get("btnprev2").vw.getTop()));
views.get("btndown").vw.setWidth((int)(50d*scale));
views.get("btndown").vw.setHeight((int)(40d*scale));
// Steps left by btnup's width rather than its own; both are 50*scale, so the step is the same.
views.get("btndown").vw.setLeft((int)(views.get("btnup").vw.getLeft() - (views.get("btnup").vw.getWidth()) ));
views.get("btndown").vw.setTop((int)(views.get("btnprev2").vw.getTop()));
views.get("btntrash").vw.setWidth((int)(50d*scale));
views.get("btntrash").vw.setHeight((int)(40d*scale));
views.get("btntrash").vw.setLeft((int)(views.get("btndown").vw.getLeft() - (views.get("btndown").vw.getWidth()) ));
views.get("btntrash").vw.setTop((int)(views.get("btnprev2").vw.getTop()));
views.get("btnnext2").vw.setTop((int)((1d * height) - 40d*scale));
views.get("btnnext2").vw.setWidth((int)(50d*scale));
views.get("btnnext2").vw.setHeight((int)(40d*scale));
views.get("btnnext2").vw.setLeft((int)((1d * width) - views.get("btnnext2").vw.getWidth()));
views.get("lbltotal").vw.setTop((int)(views.get("btnnext2").vw.getTop()));
views.get("lbltotal").vw.setWidth((int)(50d*scale));
views.get("lbltotal").vw.setHeight((int)(40d*scale));
// Steps left by a fixed 50*scale, which equals lbltotal's own width.
views.get("lbltotal").vw.setLeft((int)(views.get("btnnext2").vw.getLeft() - 50d*scale));
views.get("lblzoom").vw.setTop((int)((1d * height) - 40d*scale));
views.get("lblzoom").vw.setWidth((int)(50d*scale));
views.get("lblzoom").vw.setLeft((int)(0d*scale));
views.get("lblzoom").vw.setHeight((int)(40d*scale));
views.get("btnlarge").vw.setWidth((int)(50d*scale));
views.get("btnlarge").vw.setTop((int)(views.get("lbltotal").vw.getTop()));
views.get("btnlarge").vw.setLeft((int)(views.get("lbltotal").vw.getLeft() - (views.get("btnlarge").vw.getWidth()) ));
// Height copies lblzoom, so lblzoom must be sized above; btnassign and btnrowcounter reuse its
// height the same way.
views.get("btnlarge").vw.setHeight((int)(views.get("lblzoom").vw.getHeight()));
views.get("btnassign").vw.setWidth((int)(50d*scale));
views.get("btnassign").vw.setTop((int)(views.get("lbltotal").vw.getTop()));
views.get("btnassign").vw.setLeft((int)(0 - views.get("btnassign").vw.getWidth() + views.get("btnlarge").vw.getLeft()) );
views.get("btnassign").vw.setHeight((int)(views.get("lblzoom").vw.getHeight()));
views.get("btnrowcounter").vw.setWidth((int)(50d*scale));
views.get("btnrowcounter").vw.setTop((int)(views.get("lbltotal").vw.getTop()));
views.get("btnrowcounter").vw.setLeft((int)(views.get("btnassign").vw.getLeft() - (views.get("btnrowcounter").vw.getWidth()) ));
views.get("btnrowcounter").vw.setHeight((int)(views.get("lblzoom").vw.getHeight()));
}
}
