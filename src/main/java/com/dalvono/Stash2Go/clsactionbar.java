/*
 * Builds and lays out a row of tappable buttons inside a caller's panel and routes their taps to
 * subs on a callback object. _addbutton creates each button's panel, icon and label and inserts
 * the record into _buttons by id, but shows nothing. _invalidate clears the bar and rebuilds the
 * whole row from _buttons, so it must run after buttons are added or after the bar's size or width
 * mode changes. Each button panel raises btn events, whose handlers read the record from the
 * panel's tag to find the sub to call. The pressed and divider colors both follow _lighticons.
 */
package com.dalvono.Stash2Go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A bar of buttons in a panel (the bottom navigation bar). Each button shows an icon with its text
 * and, when tapped, calls its click sub on the callback as Sub(bar As clsactionbar, view As View);
 * a long tap calls its long-click sub, when one is given. Buttons are ordered by their id and laid
 * out by _invalidate.
 */
public class clsactionbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance fills it and later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA context once and builds the class's sub map on first use. It then
     * runs _class_globals, which resets every field, so _initialize calls it before storing its
     * arguments.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dalvono.Stash2Go.clsactionbar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.dalvono.Stash2Go.clsactionbar.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * One button: its panel with the icon and the text, and the subs it calls.
     */
    public static class _actionbutton{
public boolean IsInitialized;
/**
 * Sort key in _buttons; equal ids are allowed.
 */
public short Id;
public anywheresoftware.b4a.objects.PanelWrapper Pnl;
public anywheresoftware.b4a.objects.ImageViewWrapper Icon;
public anywheresoftware.b4a.objects.LabelWrapper Lbl;
public byte TextPosition;
/**
 * Names of subs called on _callback; an empty name means that kind of tap is ignored.
 */
public String ClickSub;
public String LongClickSub;
public void Initialize() {
IsInitialized = true;
Id = (short) 0;
Pnl = new anywheresoftware.b4a.objects.PanelWrapper();
Icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
Lbl = new anywheresoftware.b4a.objects.LabelWrapper();
TextPosition = (byte) 0;
ClickSub = "";
LongClickSub = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The parent panel. _invalidate removes all of its views, so any other children placed in it are
 * lost.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlbar = null;
public boolean _dividers = false;
public boolean _lighticons = false;
/**
 * Button height in pixels; 0 or less makes _invalidate use the panel's own height.
 */
public int _barheight = 0;
public Object _callback = null;
/**
 * Chooses between equal widths and content widths in _invalidate.
 */
public boolean _samewidth = false;
/**
 * _actionbutton records kept sorted by Id, lowest first.
 */
public anywheresoftware.b4a.objects.collections.List _buttons = null;
public at.galdezo.b4a.ahashare.ahacontentchooser _ahacontentchooser = null;
public b4a.example.dateutils _dateutils = null;
public com.dalvono.Stash2Go.main _main = null;
public com.dalvono.Stash2Go.messagecreate _messagecreate = null;
public com.dalvono.Stash2Go.projectedit _projectedit = null;
public com.dalvono.Stash2Go.addphoto _addphoto = null;
public com.dalvono.Stash2Go.calendaractivity _calendaractivity = null;
public com.dalvono.Stash2Go.commentslist _commentslist = null;
public com.dalvono.Stash2Go.constantsmodule _constantsmodule = null;
public com.dalvono.Stash2Go.constantsmodule_example _constantsmodule_example = null;
public com.dalvono.Stash2Go.displaylargephoto _displaylargephoto = null;
public com.dalvono.Stash2Go.favoriteslist _favoriteslist = null;
public com.dalvono.Stash2Go.fiberstashdetails _fiberstashdetails = null;
public com.dalvono.Stash2Go.filterselect _filterselect = null;
public com.dalvono.Stash2Go.forumlist _forumlist = null;
public com.dalvono.Stash2Go.frienddetails _frienddetails = null;
public com.dalvono.Stash2Go.friendlist _friendlist = null;
public com.dalvono.Stash2Go.friendupdates _friendupdates = null;
public com.dalvono.Stash2Go.hrnwidget2receiver _hrnwidget2receiver = null;
public com.dalvono.Stash2Go.hrnwidget3receiver _hrnwidget3receiver = null;
public com.dalvono.Stash2Go.hrnwidget4receiver _hrnwidget4receiver = null;
public com.dalvono.Stash2Go.hrnwidget5receiver _hrnwidget5receiver = null;
public com.dalvono.Stash2Go.hrnwidgetreceiver _hrnwidgetreceiver = null;
public com.dalvono.Stash2Go.librarydetails _librarydetails = null;
public com.dalvono.Stash2Go.librarylist _librarylist = null;
public com.dalvono.Stash2Go.loginlogout _loginlogout = null;
public com.dalvono.Stash2Go.messagedetails _messagedetails = null;
public com.dalvono.Stash2Go.messagereply _messagereply = null;
public com.dalvono.Stash2Go.messageslist _messageslist = null;
public com.dalvono.Stash2Go.needlelist _needlelist = null;
public com.dalvono.Stash2Go.patterndetails _patterndetails = null;
public com.dalvono.Stash2Go.patternnotes _patternnotes = null;
public com.dalvono.Stash2Go.patternprojects _patternprojects = null;
public com.dalvono.Stash2Go.patternsearch _patternsearch = null;
public com.dalvono.Stash2Go.photouploader _photouploader = null;
public com.dalvono.Stash2Go.pooling _pooling = null;
public com.dalvono.Stash2Go.poolingdetails _poolingdetails = null;
public com.dalvono.Stash2Go.postcreate _postcreate = null;
public com.dalvono.Stash2Go.postlist _postlist = null;
public com.dalvono.Stash2Go.postupdate _postupdate = null;
public com.dalvono.Stash2Go.projectdetails _projectdetails = null;
public com.dalvono.Stash2Go.projectlist _projectlist = null;
public com.dalvono.Stash2Go.projectnotes _projectnotes = null;
public com.dalvono.Stash2Go.projectsearch _projectsearch = null;
public com.dalvono.Stash2Go.queuedetails _queuedetails = null;
public com.dalvono.Stash2Go.queueedit _queueedit = null;
public com.dalvono.Stash2Go.queuelist _queuelist = null;
public com.dalvono.Stash2Go.restartmain _restartmain = null;
public com.dalvono.Stash2Go.rowcounterdetails _rowcounterdetails = null;
public com.dalvono.Stash2Go.rowcounters _rowcounters = null;
public com.dalvono.Stash2Go.savedsearches _savedsearches = null;
public com.dalvono.Stash2Go.shopdetails _shopdetails = null;
public com.dalvono.Stash2Go.shopsearch _shopsearch = null;
public com.dalvono.Stash2Go.showallphotosmediamanager _showallphotosmediamanager = null;
public com.dalvono.Stash2Go.showcredits _showcredits = null;
public com.dalvono.Stash2Go.showdetailedphoto _showdetailedphoto = null;
public com.dalvono.Stash2Go.showpdf _showpdf = null;
public com.dalvono.Stash2Go.stashdetails _stashdetails = null;
public com.dalvono.Stash2Go.stashedit _stashedit = null;
public com.dalvono.Stash2Go.stashlist _stashlist = null;
public com.dalvono.Stash2Go.takephoto _takephoto = null;
public com.dalvono.Stash2Go.topicall _topicall = null;
public com.dalvono.Stash2Go.topiccreate _topiccreate = null;
public com.dalvono.Stash2Go.topiclist _topiclist = null;
public com.dalvono.Stash2Go.topicsearchunread _topicsearchunread = null;
public com.dalvono.Stash2Go.users _users = null;
public com.dalvono.Stash2Go.yarndetails _yarndetails = null;
public com.dalvono.Stash2Go.yarnscanner _yarnscanner = null;
public com.dalvono.Stash2Go.yarnsearch _yarnsearch = null;
public com.dalvono.Stash2Go.httputils2service _httputils2service = null;
public com.dalvono.Stash2Go.xuiviewsutils _xuiviewsutils = null;
public com.dalvono.Stash2Go.b4xcollections _b4xcollections = null;
public String  _class_globals() throws Exception{
_pnlbar = new anywheresoftware.b4a.objects.PanelWrapper();
_dividers = false;
_lighticons = false;
_barheight = 0;
_callback = new Object();
_samewidth = false;
_buttons = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * _parent is the panel the buttons go into; _dividers draws thin lines between the buttons;
 * _lighticons marks a dark bar (the pressed state is then lighter, not darker); _height is the
 * buttons' height; _callback gets the click subs.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _parent,boolean _dividers1,boolean _lighticons1,int _height,Object _callback1) throws Exception{
innerInitialize(_ba);
_pnlbar = _parent;
_dividers = _dividers1;
_lighticons = _lighticons1;
_barheight = _height;
_callback = _callback1;
// _initialize must run before _addbutton, which inserts into this list.
_buttons.Initialize();
return "";
}
/**
 * All buttons get the same width (the bar's width divided by their number); otherwise each button
 * is as wide as its text or icon needs.
 */
public String  _samewidthforall(boolean _enabled) throws Exception{
// Takes effect at the next _invalidate.
_samewidth = _enabled;
return "";
}
/**
 * Adds a button. _textposition: 0 no text, 1 text right of the icon, 2 text below the icon; _id
 * orders the buttons (lowest left).
 */
public String  _addbutton(android.graphics.Bitmap _icon,String _text,byte _textposition,short _id,String _clicksub,String _longclicksub,int _textcolor) throws Exception{
com.dalvono.Stash2Go.clsactionbar._actionbutton _b = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _pressed = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _normal = null;
int _i = 0;
_b = new com.dalvono.Stash2Go.clsactionbar._actionbutton();
_b.Initialize();
_b.Id = _id;
_b.TextPosition = _textposition;
_b.ClickSub = _clicksub;
_b.LongClickSub = _longclicksub;
// The event prefix btn routes this panel's Click and LongClick to _btn_click and _btn_longclick,
// and the tag lets those handlers find this record.
_b.Pnl.Initialize(ba,"btn");
_b.Pnl.setTag((Object)(_b));
_sd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sd.Initialize();
_pressed = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Pressing shows a translucent white overlay on a dark bar and translucent black on a light one;
// otherwise the panel is transparent.
if (_lighticons) { 
_pressed.Initialize((int) (0x40ffffff),(int) (0));
 }else {
_pressed.Initialize((int) (0x40000000),(int) (0));
 };
_normal = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_normal.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0));
_sd.AddState(_sd.State_Pressed,(android.graphics.drawable.Drawable)(_pressed.getObject()));
// The catch-all state must come after the pressed state; otherwise it would match first and the
// press would never show.
_sd.AddCatchAllState((android.graphics.drawable.Drawable)(_normal.getObject()));
_b.Pnl.setBackground(_sd.getObject());
_b.Icon.Initialize(ba,"");
// A null icon leaves the ImageView empty, but the button still reserves its icon-sized square.
if (_icon != null) { 
_b.Icon.setBitmap((Object)(_icon));};
((android.widget.ImageView)(_b.Icon.getObject())).setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
_b.Lbl.Initialize(ba,"");
_b.Lbl.setText(BA.ObjectToCharSequence(_text));
_b.Lbl.setTextColor(_textcolor);
// The label uses a 10-unit text size on one line and is cut with an ellipsis when wider than its
// space.
_b.Lbl.setTextSize((float) (10));
_b.Lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
((android.widget.TextView)(_b.Lbl.getObject())).setSingleLine(true);
((android.widget.TextView)(_b.Lbl.getObject())).setEllipsize(android.text.TextUtils.TruncateAt.END);
// keep the buttons ordered by id
_i = 0;
// Skips every button whose id is not above the new one, so equal ids keep insertion order. With
// ids 1,3,3, a new 3 goes last and a new 2 goes at index 1.
while (_i<_buttons.getSize() && ((com.dalvono.Stash2Go.clsactionbar._actionbutton)(_buttons.Get(_i))).Id<=_id) {
_i = (int) (_i+1);
}
// Nothing is shown until _invalidate runs.
_buttons.InsertAt(_i,(Object)(_b));
return "";
}
/**
 * Lays the buttons out in the bar, left to right.
 */
public String  _invalidate() throws Exception{
int _barwidth = 0;
int _n = 0;
int _i = 0;
int _left = 0;
int _w = 0;
int _h = 0;
int _iconsize = 0;
int _texth = 0;
com.dalvono.Stash2Go.clsactionbar._actionbutton _b = null;
android.text.TextPaint _paint = null;
anywheresoftware.b4a.objects.PanelWrapper _divider = null;
// Every button panel must be detached first, because Android refuses to add a view that still has
// a parent.
_pnlbar.RemoveAllViews();
_n = _buttons.getSize();
// With no buttons, the bar is left empty.
if (_n==0) { 
return "";};
_barwidth = _pnlbar.getWidth();
_h = _barheight;
if (_h<=0) { 
_h = _pnlbar.getHeight();};
_left = 0;
{
final int limit = (int) (_n-1);
for (_i = 0; _i <= limit; _i++) {
_b = (com.dalvono.Stash2Go.clsactionbar._actionbutton)(_buttons.Get(_i));
// Text below the icon takes 40% of the height: h=50 gives text 20 and a 30-pixel icon. Otherwise
// the icon is a full h square.
_texth = (_b.TextPosition==2) ? (int) (_h*0.4) : 0;
_iconsize = _h-_texth;
if (_samewidth) { 
// Each button gets an equal share rounded down, and the last takes the remainder so the row fills
// the bar: 100 px for 3 buttons gives 33, 33, 34.
_w = (int) (_barwidth/(double)_n);
if (_i==_n-1) { 
_w = _barwidth-_left;};
 }else {
// Measured with a copy of the label's own paint, so text size and typeface match what is drawn.
_paint = new android.text.TextPaint(((android.widget.TextView)(_b.Lbl.getObject())).getPaint());
// Icon-only buttons are as wide as the icon; text-below buttons take the wider of the icon and the
// text plus 8 dip. At h=48, text 60 px and 8 dip = 8 px: text 19, icon 29, width max(29, 68) = 68.
_w = (int) (Math.max(_iconsize,(_b.TextPosition==0) ? 0 : _paint.measureText(_b.Lbl.getText())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
if (_b.TextPosition==1) { 
// Text right of the icon: the icon, the text and 8 dip side by side.
_w = (int) (_iconsize+_paint.measureText(_b.Lbl.getText())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));};
 };
_pnlbar.AddView((android.view.View)(_b.Pnl.getObject()),_left,(int) (0),_w,_h);
// The button's own children are cleared as well, so repeated _invalidate calls do not add the icon
// and label twice.
_b.Pnl.RemoveAllViews();
switch ((int) (_b.TextPosition)) {
case 1: 
_b.Pnl.AddView((android.view.View)(_b.Icon.getObject()),(int) (0),(int) (0),_iconsize,_iconsize);
_b.Pnl.AddView((android.view.View)(_b.Lbl.getObject()),_iconsize,(int) (0),_w-_iconsize,_h);
break;
case 2: 
// Centred horizontally: with w=68 and an icon of 29, the left edge is (68-29)/2 = 19.
_b.Pnl.AddView((android.view.View)(_b.Icon.getObject()),(int) ((_w-_iconsize)/(double)2),(int) (0),_iconsize,_iconsize);
_b.Pnl.AddView((android.view.View)(_b.Lbl.getObject()),(int) (0),_iconsize,_w,_texth);
break;
default: 
_b.Pnl.AddView((android.view.View)(_b.Icon.getObject()),(int) ((_w-_iconsize)/(double)2),(int) (0),_iconsize,_iconsize);
break;
}
// A 1-pixel line at the left edge of every button except the first, from 20% to 80% of the height.
// It is added after the button, so it is drawn on top.
if (_dividers && _i>0) { 
_divider = new anywheresoftware.b4a.objects.PanelWrapper();
_divider.Initialize(ba,"");
_divider.setColor((_lighticons) ? (int) (0x60ffffff) : (int) (0x60000000));
_pnlbar.AddView((android.view.View)(_divider.getObject()),_left,(int) (_h*0.2),(int) (1),(int) (_h*0.6));
 };
// The next button starts where this one ends.
_left = (int) (_left+_w);
 }
};
return "";
}
public String  _btn_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
com.dalvono.Stash2Go.clsactionbar._actionbutton _b = null;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Sender is the button panel that raised the event; its tag is the _actionbutton set in
// _addbutton.
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_b = (com.dalvono.Stash2Go.clsactionbar._actionbutton)(_v.getTag());
if ((_b.ClickSub).equals("") == false) { 
// The sub receives this bar and the tapped panel; an empty ClickSub means no call.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_b.ClickSub,(Object)(this),(Object)(_v));};
return "";
}
public String  _btn_longclick() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
com.dalvono.Stash2Go.clsactionbar._actionbutton _b = null;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_b = (com.dalvono.Stash2Go.clsactionbar._actionbutton)(_v.getTag());
// Same lookup as _btn_click, but for LongClickSub.
if ((_b.LongClickSub).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_b.LongClickSub,(Object)(this),(Object)(_v));};
return "";
}
/**
 * Stores the sender for the Sender keyword and reports every sub name as not found here.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
