/*
 * Scales every view of this layout at rate 0.3 through LayoutBuilder and sets no explicit bounds
 * for any view.
 */
package com.dalvono.Stash2Go.designerscripts;

import android.view.View;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_treeview {

public static void LS_general (anywheresoftware.b4a.BA ba, View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv,
		Map userDefinedArgs, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3d);
   LayoutBuilder.scaleAll(views);
}
}
