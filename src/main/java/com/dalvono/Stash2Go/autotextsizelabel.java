/*
 * Binds a view and a target height, then searches for a text size and applies it. _initialize
 * prepares the BA context and resets the fields through class_globals, and only then stores the
 * callback and event name. _designercreateview stores the view and height and calls _sizetofit.
 * _sizetofit first rejects cases with no room, no text or no size-dependent measuring
 * (_measuresbysize), then narrows the size range with _fits, which measures with a copy of the
 * view's paint. _lbl_settextsize applies the result and records it, and _mlbl and _mheight are the
 * state these steps share.
 */
package com.dalvono.Stash2Go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Sizes the text of a label or button so that its current text fits: _designercreateview finds
 * the largest text size (from 2 to 80) at which the text, wrapped at word boundaries, fits the
 * view's width and the given height, and sets it. The size found is also kept in main._sizemap
 * under "width/height" when that map is initialized, so callers can reuse it for views of the same
 * size.
 */
public class autotextsizelabel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance fills it and later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is built only on the first call for this instance, but class_globals runs on every
     * call, so each call resets the fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dalvono.Stash2Go.autotextsizelabel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.dalvono.Stash2Go.autotextsizelabel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mcallback = null;
public String _meventname = "";
/**
 * The view whose text is sized; its width and padding feed the measurements.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _mlbl = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
/**
 * Raw height from _designercreateview; padding is subtracted in _sizetofit, and the unpadded value
 * forms part of the map key.
 */
public int _mheight = 0;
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
/**
 * Replaces each field with a fresh empty wrapper or default; _mlbl and _mheight stay unusable
 * until _designercreateview sets them.
 */
public String  _class_globals() throws Exception{
_mcallback = new Object();
_meventname = "";
_mlbl = new anywheresoftware.b4a.objects.ButtonWrapper();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_mheight = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
// Must come before the two assignments below, because innerInitialize raises class_globals, which
// would reset _mcallback and _meventname to defaults.
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
return "";
}
/**
 * _lbl is already placed (in _base or elsewhere); it keeps its place. _height is the height the
 * text must fit into.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.ButtonWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props,int _height) throws Exception{
_mbase = _base;
_mlbl = _lbl;
// Set before _sizetofit, which reads _mheight rather than taking the height as an argument.
_mheight = _height;
_sizetofit();
return "";
}
/**
 * Sets the largest text size at which the text fits. Returns the size (in the units of
 * setTextSize).
 */
public float  _sizetofit() throws Exception{
android.widget.TextView _tv = null;
String _text = "";
int _width = 0;
int _height = 0;
float _lo = 0f;
float _hi = 0f;
float _mid = 0f;
float _scale = 0f;
_tv = (android.widget.TextView)(_mlbl.getObject());
_text = BA.ObjectToString(_tv.getText());
// Room inside the padding. For example, a width of 300 with 10 padding on each side leaves 280.
_width = _mlbl.getWidth()-_tv.getPaddingLeft()-_tv.getPaddingRight();
_height = _mheight-_tv.getPaddingTop()-_tv.getPaddingBottom();
if (_width<=0 || _height<=0 || (_text).equals("")) { 
// Converts the current pixel size back to scaled units. For example, 42 px at a scaledDensity of 3
// gives 14. Nothing is set or stored in the map on this path.
return _tv.getTextSize()/_tv.getResources().getDisplayMetrics().scaledDensity;};
_scale = _tv.getResources().getDisplayMetrics().scaledDensity;
if (_measuresbysize(_tv)==false) { 
// text is not measured by size here (no font metrics): the label keeps its size
return _tv.getTextSize()/_scale;};
// Neither bound is tested: 2 is taken as fitting and 80 as too large, so 80 itself is never
// returned.
_lo = 2;
_hi = 80;
while (_hi-_lo>0.5) {
_mid = (_lo+_hi)/2;
// _mid is in scaled units, and the paint needs pixels. For example, 41 at a scale of 3 is measured
// as 123 px.
if (_fits(_tv,_text,_mid*_scale,_width,_height)) { 
_lo = _mid;
 }else {
_hi = _mid;
 };
}
// _lo is the largest tested size that fitted, or 2 if none did, even when 2 does not fit either.
_lbl_settextsize(_lo);
return _lo;
}
public String  _lbl_settextsize(float _size) throws Exception{
anywheresoftware.b4a.objects.collections.Map _sizes = null;
_mlbl.setTextSize(_size);
_sizes = main._sizemap;
if (_sizes != null && _sizes.IsInitialized()) { 
// The key uses the full view width and the unpadded height, for example "300/120"; a later call
// for the same pair overwrites the value.
_sizes.Put((Object)(BA.NumberToString(_mlbl.getWidth())+"/"+BA.NumberToString(_mheight)),(Object)(_size));};
return "";
}
/**
 * False where text widths do not grow with the text size (no real font measuring).
 */
public boolean  _measuresbysize(android.widget.TextView _tv) throws Exception{
android.text.TextPaint _paint = null;
float _small = 0f;
// Measuring uses a copy, so changing its size leaves the view's own paint untouched.
_paint = new android.text.TextPaint(_tv.getPaint());
_paint.setTextSize((float) (10));
_small = _paint.measureText("ABCDEFGHIJKLMN");
_paint.setTextSize((float) (40));
// Quadrupling the size must more than double the width. For example, 100 px at size 10 must exceed
// 200 at size 40, where normal scaling gives about 400.
return _small>0 && _paint.measureText("ABCDEFGHIJKLMN")>_small*2;
}
/**
 * True when the text at this pixel size wraps into the width without breaking a word and its lines
 * fit the height.
 */
public boolean  _fits(android.widget.TextView _tv,String _text,float _px,int _width,int _height) throws Exception{
android.text.TextPaint _paint = null;
android.text.StaticLayout _layout = null;
_paint = new android.text.TextPaint(_tv.getPaint());
_paint.setTextSize(_px);
// A single word wider than the room fails at once, since the layout would otherwise break it
// mid-word. Leading whitespace yields an empty first token of width 0, which passes.
for (String _word : _text.split("\\s+")) {
if (_paint.measureText(_word)>_width) { 
return false;};
}
// Uses the view's font padding and line spacing so the measured height matches how the view lays
// out its lines.
_layout = android.text.StaticLayout.Builder.obtain(_text,0,_text.length(),_paint,_width).setIncludePad(_tv.getIncludeFontPadding()).setLineSpacing(_tv.getLineSpacingExtra(),_tv.getLineSpacingMultiplier()).build();
return _layout.getHeight()<=_height;
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender in BA.senderHolder, then reports every sub name as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
