/*
 * Builds a screen with a full-width image in a band from 10 to 120 times Scale. Below it are three
 * rows at 130, 190 and 250 times Scale, each 50 times Scale tall, pairing a label on the left half
 * with a button on the right half. label1 pairs with button1, label2 with togglebutton1 and label3
 * with button2. Only width and Scale enter the positions, so the layout keeps its scaled height
 * whatever the parent height is.
 */
package com.dalvono.Stash2Go.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_loginlogout {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
   java.util.Map lw, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float Scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
props.get("imageview1").vw.setLeft((int)(0*width));
props.get("imageview1").vw.setWidth((int)(1*width-0*width));
props.get("imageview1").vw.setTop((int)(10d*Scale));
props.get("imageview1").vw.setHeight((int)(120d*Scale-10d*Scale));
props.get("label1").vw.setLeft((int)(10d*Scale));
// Labels run from 10 times Scale to the middle of the width. For example, width 400 and Scale 1
// give left 10 and width 190.
props.get("label1").vw.setWidth((int)((0.5*width)-10d*Scale));
props.get("label1").vw.setTop((int)(130d*Scale));
props.get("label1").vw.setHeight((int)(180d*Scale-130d*Scale));
props.get("label2").vw.setLeft((int)(10d*Scale));
props.get("label2").vw.setWidth((int)((0.5*width)-10d*Scale));
props.get("label2").vw.setTop((int)(190d*Scale));
props.get("label2").vw.setHeight((int)(240d*Scale-190d*Scale));
props.get("label3").vw.setLeft((int)(10d*Scale));
props.get("label3").vw.setWidth((int)((0.5*width)-10d*Scale));
props.get("label3").vw.setTop((int)(250d*Scale));
props.get("label3").vw.setHeight((int)(300d*Scale-250d*Scale));
props.get("button1").vw.setLeft((int)(0.5*width+10d*Scale));
// Buttons start 10 times Scale right of the middle and stop 10 times Scale short of the edge,
// which gives half the width minus 20 times Scale. With width 400 and Scale 1, that is left 210
// and width 180.
props.get("button1").vw.setWidth((int)(1d*width-10d*Scale-(0.5*width+10d*Scale)));
props.get("button1").vw.setTop((int)(130d*Scale));
props.get("button1").vw.setHeight((int)(180d*Scale-130d*Scale));
props.get("togglebutton1").vw.setLeft((int)(0.5*width+10d*Scale));
props.get("togglebutton1").vw.setWidth((int)(1d*width-10d*Scale-(0.5*width+10d*Scale)));
props.get("togglebutton1").vw.setTop((int)(190d*Scale));
props.get("togglebutton1").vw.setHeight((int)(240d*Scale-190d*Scale));
props.get("button2").vw.setLeft((int)(0.5*width+10d*Scale));
props.get("button2").vw.setWidth((int)(1d*width-10d*Scale-(0.5*width+10d*Scale)));
props.get("button2").vw.setTop((int)(250d*Scale));
props.get("button2").vw.setHeight((int)(300d*Scale-250d*Scale));
}
}
