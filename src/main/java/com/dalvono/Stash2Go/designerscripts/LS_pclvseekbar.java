/*
 * Only sets the scale rate and passes the views map to LayoutBuilder.scaleAll; no view gets an
 * explicit position or size here, so the layout rests entirely on that scaling.
 */
package com.dalvono.Stash2Go.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_pclvseekbar
{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, LayoutValues la, Map Props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}
