package com.dalvono.Stash2Go.designerscripts;

public class LS_postcreate {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map m,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchor, int Width, int Height, float scale) throws Exception {
  // scaleAll runs before the explicit bounds below, so these later calls overwrite what it set for
  // the four named views.
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwAndAnchor);
  
  // subject across the full width
  vwAndAnchor.get("subjectlabel").vw.setLeft((int)(0d));
  // Each name must be a key in vwAndAnchor. A missing one makes get return null, and the .vw
  // access then throws.
  vwAndAnchor.get("subjectlabel").vw.setWidth((int)((1d * Width) - 0));
  
  // to over the left 60%
  vwAndAnchor.get("tolabel").vw.setLeft((int)(0d));
  vwAndAnchor.get("tolabel").vw.setWidth((int)((0.6d * Width) - 0));
  
  // button at 60 to 100
  vwAndAnchor.get("sendbutton").vw.setLeft((int)(0.6d * Width));
  vwAndAnchor.get("sendbutton").vw.setWidth((int)((1d * Width) - 0.6d * Width));
  
  // edit text across the full width
  vwAndAnchor.get("contentedit").vw.setLeft((int)(0d));
  vwAndAnchor.get("contentedit").vw.setWidth((int)((1d * Width) - 0));
  
  // vertical
  
  // subject from 0 to 40, to from 40 to 84, button from 40 to 80 (times scale)
  vwAndAnchor.get("subjectlabel").vw.setTop((int)(0d));
  vwAndAnchor.get("subjectlabel").vw.setHeight((int)((40d * scale) - 0));
  vwAndAnchor.get("tolabel").vw.setTop((int)(40d * scale));
  // With scale 2, subject spans 0..80, tolabel 80..168 and sendbutton 80..160, so the button ends
  // 8 px above contentedit.
  vwAndAnchor.get("tolabel").vw.setHeight((int)((84d * scale) - 40d * scale));
  vwAndAnchor.get("sendbutton").vw.setTop((int)(40d * scale));
  vwAndAnchor.get("sendbutton").vw.setHeight((int)((80d * scale) - 40d * scale));
  
  // edit text from 84d * scale to the bottom
  vwAndAnchor.get("contentedit").vw.setTop((int)(84d * scale));
  // If Height is below 84 * scale, this height goes negative.
  vwAndAnchor.get("contentedit").vw.setHeight((int)((1d * Height) - 84d * scale));
  
}
}
