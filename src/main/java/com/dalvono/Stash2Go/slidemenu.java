/*
 * Builds a slide-in menu from a list view on a panel that slides in from the left edge of an
 * activity, plus a transparent full-screen back panel that closes the menu when touched.
 * Initialize stores the caller's module and event name, styles the list and sets up two 200 ms
 * translate animations. AddItem and its helpers then fill the list with text and an icon. Show and
 * Hide move both panels between left 0 and off screen and start an animation, and tapping an item
 * hides the menu and calls the caller's click sub with the item's value. Visibility is judged by
 * both panels being at left 0.
 */
package com.dalvono.Stash2Go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class slidemenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dalvono.Stash2Go.slidemenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", com.dalvono.Stash2Go.slidemenu.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
    }

	public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _mslidepanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbackpanel = null;
public Object _mmodule = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.ListViewWrapper _mlistview = null;
public anywheresoftware.b4a.objects.AnimationWrapper _minanimation = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfontawesome = null;
public anywheresoftware.b4a.objects.AnimationWrapper _moutanimation = null;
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
 * Record of an item's text, icon and value; Initialize gives empty defaults and toString uses the
 * B4A type formatter.
 */
public static class _actionitem{
		public boolean IsInitialized;
public String Text;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper Image;
public Object Value;
public void Initialize() {
IsInitialized = true;
Text = "";
Image = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
Value = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

/**
 * Picks how an icon is made: a one-character string becomes a FontAwesome glyph bitmap recolored
 * white by _additemimage, while any other string is loaded from the assets folder and shown
 * unchanged. An empty string has length 0 and goes to the asset branch.
 */
public String  _additem(String _text,String _fileorimage,Object _value) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
// A single character is rendered as a FontAwesome icon, anything else is an asset file name
if (_fileorimage.length()==1) { 
_additemimage(_text,_texttobitmap(_fileorimage,(float) (25)),_value);
return "";
 };
// If the asset cannot be loaded, the error is recorded and logged, and no row is added for this
// item.
try { _bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = __c.LoadBitmap(__c.File.getDirAssets(),_fileorimage);
_additemimageorig(_text,_bmp,_value);
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
__c.LogImpl("1139001869","## file '"+_fileorimage+"' could not be found",0);
 };
return "";
}
/**
 * Adds a row whose icon is a white copy of _bmp; an uninitialized bitmap gives a row with no icon.
 */
public String  _additemimage(String _text,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,Object _value) throws Exception{
slidemenu._actionitem _ai = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bw1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bw = null;
int _xx = 0;
int _h = 0;
int _w = 0;
int _yy = 0;
int[] _argb = null;
_ai = new slidemenu._actionitem();
_ai.Initialize();
_ai.Text = _text;
_ai.Image = _bmp;
_ai.Value = _value;
if (_bmp.IsInitialized()==__c.False) { 
_mlistview.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_text),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(__c.Null),(Object)(_value));
 }else {
_bw1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bw = _bmp;
// A new mutable bitmap of the same size receives the recolored pixels, so the source bitmap itself
// is not drawn on.
_bw1.InitializeMutable(_bw.getWidth(),_bw.getHeight());
_canvas1.Initialize2((android.graphics.Bitmap)(_bw1.getObject()));
_xx = 0;
_h = 0;
_w = 0;
_yy = 0;
_w = _bw.getWidth();
_h = _bw.getHeight();
_argb = new int[(int) (0)];
;
// Redraw the icon in white, keeping each pixel's alpha
{
// Both loops count up by one, visiting x from 0 to width-1 and, for each x, y from 0 to height-1;
// a zero width or height skips them.
final int step8 = 1;
final int limit8 = (int) (_w-1);
_xx = (int) (0) ;
for (;(step8 > 0 && _xx <= limit8) || (step8 < 0 && _xx >= limit8);_xx = ((int)(0 + _xx + step8))  ) {
{
final int step9 = 1;
final int limit9 = (int) (_h-1);
_yy = (int) (0) ;
for (;(step9 > 0 && _yy <= limit9) || (step9 < 0 && _yy >= limit9);_yy = ((int)(0 + _yy + step9))  ) {
_argb = _getargb(_bw.GetPixel(_xx,_yy));
// Since && binds tighter than ||, a pixel is drawn when its RGB is pure black or its alpha is
// above zero. For example 0xFF000000 becomes 0xFFFFFFFF and 0x80FF0000 becomes white at alpha 128,
// while a fully transparent non-black pixel is not drawn.
if (_argb[(int) (1)]==0 && _argb[(int) (2)]==0 && _argb[(int) (3)]==0 || _argb[(int) (0)]>0) { 
_canvas1.DrawPoint((float) (_xx),(float) (_yy),__c.Colors.ARGB(_argb[(int) (0)],(int) (255),(int) (255),(int) (255)));
 }else {
 };
 }
};
 }
};
_bw1 = _canvas1.getBitmap();
_mlistview.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_text),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bw1.getObject()),(Object)(_value));
 };
return "";
}
/**
 * Adds the row with the bitmap as given, without the white recoloring done by _additemimage.
 */
public String  _additemimageorig(String _text,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,Object _value) throws Exception{
slidemenu._actionitem _ai = null;
_ai = new slidemenu._actionitem();
_ai.Initialize();
_ai.Text = _text;
_ai.Image = _bmp;
_ai.Value = _value;
if (_bmp.IsInitialized()==__c.False) { 
_mlistview.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_text),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(__c.Null),(Object)(_value));
 }else {
_mlistview.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_text),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_bmp.getObject()),(Object)(_value));
 };
return "";
}
/**
 * Creates empty wrappers that _initialize must initialize before they are used.
 */
public String  _class_globals() throws Exception{
_mslidepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mbackpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_meventname = "";
_mlistview = new anywheresoftware.b4a.objects.ListViewWrapper();
_minanimation = new anywheresoftware.b4a.objects.AnimationWrapper();
_lblfontawesome = new anywheresoftware.b4a.objects.LabelWrapper();
_moutanimation = new anywheresoftware.b4a.objects.AnimationWrapper();
return "";
}
/**
 * Returns a four-element array in the order alpha, red, green, blue, which _additemimage reads as
 * indexes 0 to 3.
 */
public int[]  _getargb(int _color) throws Exception{
int _a = 0;
int _r = 0;
int _g = 0;
int _b = 0;
int[] _argb = null;
// Splits a color into its alpha, red, green and blue parts
_a = 0;
_r = 0;
_g = 0;
_b = 0;
// Masking and then shifting without sign extension keeps alpha in 0 to 255 even when the top bit
// is set; for 0x80FF4010 the parts are 128, 255, 64 and 16.
_a = __c.Bit.UnsignedShiftRight(__c.Bit.And(_color,(int) (0xff000000)),(int) (24));
_r = __c.Bit.UnsignedShiftRight(__c.Bit.And(_color,(int) (0xff0000)),(int) (16));
_g = __c.Bit.UnsignedShiftRight(__c.Bit.And(_color,(int) (0xff00)),(int) (8));
_b = __c.Bit.And(_color,(int) (0xff));
_argb = new int[]{_a,_r,_g,_b};
return _argb;
}
/**
 * Does nothing if the menu is already hidden.
 */
public String  _hide() throws Exception{
if (_isvisible()==__c.False) { 
if (true) return "";};
// Both panels jump to their off-screen position first; the out animation then translates the slide
// panel from +width back to 0, so it is seen sliding from the screen edge to that position.
_mbackpanel.setLeft((int) (-_mbackpanel.getWidth()));
_mslidepanel.setLeft((int) (-_mslidepanel.getWidth()));
// The animation's "Out" prefix makes its end raise _out_animationend, which then makes the slide
// panel invisible.
_moutanimation.Start((android.view.View)(_mslidepanel.getObject()));
return "";
}
/**
 * _top is how far below the activity's top the menu starts and _width is its width in pixels; both
 * feed the panel bounds and the animation distances. The caller's _module and _eventname are kept
 * for the click callback.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _module,String _eventname,int _top,int _width) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
_mmodule = _module;
_meventname = _eventname;
_mslidepanel.Initialize(ba,"mSlidePanel");
_mlistview.Initialize(ba,"mListView");
// With the second line hidden and the label as tall as the row and centered vertically, each row
// shows one line of text.
_mlistview.getTwoLinesAndBitmap().SecondLabel.setVisible(__c.False);
_mlistview.getTwoLinesAndBitmap().setItemHeight(__c.DipToCurrent((int) (50)));
_mlistview.getTwoLinesAndBitmap().Label.setGravity(__c.Gravity.CENTER_VERTICAL);
_mlistview.getTwoLinesAndBitmap().Label.setHeight(_mlistview.getTwoLinesAndBitmap().getItemHeight());
_mlistview.getTwoLinesAndBitmap().Label.setTop((int) (0));
// With 50 dip rows, a 24 dip icon placed 13 dip from the top leaves 13 dip below it, so the icon
// is centered vertically.
_mlistview.getTwoLinesAndBitmap().ImageView.SetLayout(__c.DipToCurrent((int) (13)),__c.DipToCurrent((int) (13)),__c.DipToCurrent((int) (24)),__c.DipToCurrent((int) (24)));
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// Vertical two-color gradient used as the list background.
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{(int) (0xee555555),(int) (0xee111111)});
// The label serves only as the holder of the FontAwesome typeface that _texttobitmap draws with.
_lblfontawesome.Initialize(ba,"font");
_lblfontawesome.setTypeface(__c.Typeface.getFONTAWESOME());
_gd.setCornerRadius((float) (0));
_mlistview.setBackground(_gd.getObject());
// The in animation starts the panel _width to the left of its position and moves it to 0, so it
// slides in from the left edge; the out animation mirrors this.
_minanimation.InitializeTranslate(ba,"",(float) (-_width),(float) (0),(float) (0),(float) (0));
_minanimation.setDuration((long) (200));
_moutanimation.InitializeTranslate(ba,"Out",(float) (_width),(float) (0),(float) (0),(float) (0));
_moutanimation.setDuration((long) (200));
// The menu panel fills the screen height below _top; its left is 0 from the start, but it stays
// invisible and the back panel stays off screen, so _isvisible reports false.
_activity.AddView((android.view.View)(_mslidepanel.getObject()),(int) (0),_top,_width,(int) (__c.PerYToCurrent((float) (100),ba)-_top));
_mbackpanel.Initialize(ba,"mBackPanel");
_mbackpanel.setColor(__c.Colors.Transparent);
// The back panel sits off screen until the menu is shown and catches taps outside the menu
_activity.AddView((android.view.View)(_mbackpanel.getObject()),(int) (-__c.PerXToCurrent((float) (100),ba)),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
// The list fills the slide panel, using the bounds set by AddView above.
_mslidepanel.AddView((android.view.View)(_mlistview.getObject()),(int) (0),(int) (0),_mslidepanel.getWidth(),_mslidepanel.getHeight());
_mslidepanel.setVisible(__c.False);
return "";
}
/**
 * Both panels count as shown only when each has left 0; the slide panel's visibility is then set
 * to match and returned. Uninitialized panels or any exception give false. Called while the out
 * animation runs, it hides the panel at once, because its left is already negative.
 */
public boolean  _isvisible() throws Exception{
try { if (_mbackpanel.IsInitialized()==__c.False) { 
if (true) return __c.False;};
if (_mslidepanel.IsInitialized()==__c.False) { 
if (true) return __c.False;};
if (_mbackpanel.getLeft()==0 && _mslidepanel.getLeft()==0) { 
_mslidepanel.setVisible(__c.True);}
else {
_mslidepanel.setVisible(__c.False);};
if (true) return _mslidepanel.getVisible();
 } 
       catch (Exception e11) {
			ba.setLastException(e11); };
return __c.False;
}
public String  _mbackpanel_touch(int _action,float _x,float _y) throws Exception{
// Action 1 is Android's ACTION_UP, so the menu closes when a touch on the back panel ends.
if (_action==1) { 
_hide();};
return "";
}
/**
 * Hides first, then calls the caller's handler; with event name "Menu" the sub looked up is
 * "Menu_Click", and it receives the clicked row's value. If the module has no such sub, the click
 * only closes the menu.
 */
public String  _mlistview_itemclick(int _index,Object _value) throws Exception{
String _s = "";
_hide();
_s = _meventname+"_Click";
if (__c.SubExists(ba,_mmodule,_s)) { 
__c.CallSubNew2(ba,_mmodule,_s,_value);
 };
return "";
}
/**
 * Runs when the out animation finishes and hides the slide panel.
 */
public String  _out_animationend() throws Exception{
_mslidepanel.setVisible(__c.False);
return "";
}
/**
 * Returns at once if already shown. Both panels are brought to the front so they cover views added
 * later, then moved to left 0 before the in animation starts.
 */
public String  _show() throws Exception{
if (_isvisible()) { 
if (true) return "";};
_mbackpanel.BringToFront();
_mslidepanel.BringToFront();
_mbackpanel.setLeft((int) (0));
_mslidepanel.setLeft((int) (0));
_mslidepanel.setVisible(__c.True);
_minanimation.Start((android.view.View)(_mslidepanel.getObject()));
return "";
}
/**
 * Draws _txt in black FontAwesome at size _maxfs on a 32 by 32 dip bitmap, centered: x is half the
 * width with center alignment, and the baseline is half the height plus half the measured text
 * height. At 2x density the bitmap is 64 pixels, so a glyph 20 pixels tall gets baseline 32 + 10 =
 * 42. The size is used as given, with no shrinking to fit.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _texttobitmap(String _txt,float _maxfs) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
float _fs = 0f;
double _textheight = 0;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(__c.DipToCurrent((int) (32)),__c.DipToCurrent((int) (32)));
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_fs = 0f;
_fs = _maxfs;
_textheight = 0;
_textheight = _canvas.MeasureStringHeight(_txt,_lblfontawesome.getTypeface(),_fs);
_canvas.DrawText(ba,_txt,(float) (_bmp.getWidth()/(double)2),(float) ((_bmp.getHeight()/(double)2)+_textheight/(double)2),_lblfontawesome.getTypeface(),_fs,__c.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
return _bmp;
}
/**
 * Repeats the position check of _isvisible without its initialized tests, then hides or shows;
 * errors are recorded and logged rather than thrown.
 */
public String  _togglevisibility() throws Exception{
try { if (_mbackpanel.getLeft()==0 && _mslidepanel.getLeft()==0) { 
_mslidepanel.setVisible(__c.True);}
else {
_mslidepanel.setVisible(__c.False);};
if (_mslidepanel.getVisible()) { 
_hide();
 }else {
_show();
 };
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
__c.LogImpl("1139722765","issue toggle visibilty slide menu "+BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
}
