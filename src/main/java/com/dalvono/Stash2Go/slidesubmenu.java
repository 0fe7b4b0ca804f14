/*
 * Builds a slide-in submenu: a panel holding a list view sits at the right edge of an activity,
 * over a transparent full-screen back panel. Rows are added with an icon, either a one-character
 * glyph drawn into a bitmap or an image file from the assets. _show and _hide move both panels on
 * or off screen and start translate animations. Tapping a row hides the menu and calls
 * "<eventname>_Click" on the owning module with the row's value. _initialize must run before rows
 * are added or the menu is shown, because it creates the list view and both panels.
 */
package com.dalvono.Stash2Go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class slidesubmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name to method table, shared by every instance and loaded once, by the first instance to
     * initialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA context only once per instance, then resets the globals through
	 * _class_globals: directly by reflection in shell mode, otherwise by raising the class_globals
	 * event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dalvono.Stash2Go.slidesubmenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", slidesubmenu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// The sender is stored before dispatch so the called sub can read it; only "SHOW" is
		// dispatched by name here, and any other name returns SubNotFound.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "SHOW"))
			return _show();
		return BA.SubDelegator.SubNotFound;
	}


public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Sliding panel that holds the list; its left edge, together with the back panel's, decides
 * whether the menu counts as shown.
 */
public anywheresoftware.b4a.objects.PanelWrapper _msubslidepanel = null;
/**
 * Transparent panel as wide as the screen; while shown it lies behind the menu and closes it on
 * touch release.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mbackpanel = null;
/**
 * Module that receives the click callback, paired with the event-name prefix below.
 */
public Object _mmodule = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.ListViewWrapper _msublistview = null;
/**
 * Slides the menu in; it was created with an empty event name.
 */
public anywheresoftware.b4a.objects.AnimationWrapper _minanimation = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfontawesome = null;
/**
 * Created with the event prefix "Out", so its end event runs _out_animationend.
 */
public anywheresoftware.b4a.objects.AnimationWrapper _moutanimation = null;
public at.galdezo.b4a.ahashare.ahacontentchooser _ahacontentchooser = null;
public main _main = null;
public messagecreate _messagecreate = null;
public projectedit _projectedit = null;
public addphoto _addphoto = null;
public calendaractivity _calendaractivity = null;
public commentslist _commentslist = null;
public constantsmodule _constantsmodule = null;
public constantsmodule_example _constantsmodule_example = null;
public displaylargephoto _displaylargephoto = null;
public favoriteslist _favoriteslist = null;
public fiberstashdetails _fiberstashdetails = null;
public filterselect _filterselect = null;
public forumlist _forumlist = null;
public frienddetails _frienddetails = null;
public friendlist _friendlist = null;
public friendupdates _friendupdates = null;
public hrnwidget2receiver _hrnwidget2receiver = null;
public hrnwidget3receiver _hrnwidget3receiver = null;
public hrnwidget4receiver _hrnwidget4receiver = null;
public hrnwidget5receiver _hrnwidget5receiver = null;
public hrnwidgetreceiver _hrnwidgetreceiver = null;
public librarydetails _librarydetails = null;
public librarylist _librarylist = null;
public loginlogout _loginlogout = null;
public messagedetails _messagedetails = null;
public messagereply _messagereply = null;
public messageslist _messageslist = null;
public needlelist _needlelist = null;
public patterndetails _patterndetails = null;
public patternnotes _patternnotes = null;
public patternprojects _patternprojects = null;
public patternsearch _patternsearch = null;
public photouploader _photouploader = null;
public pooling _pooling = null;
public poolingdetails _poolingdetails = null;
public postcreate _postcreate = null;
public postlist _postlist = null;
public postupdate _postupdate = null;
public projectdetails _projectdetails = null;
public projectlist _projectlist = null;
public projectnotes _projectnotes = null;
public projectsearch _projectsearch = null;
public queuedetails _queuedetails = null;
public queueedit _queueedit = null;
public queuelist _queuelist = null;
public restartmain _restartmain = null;
public rowcounterdetails _rowcounterdetails = null;
public rowcounters _rowcounters = null;
public savedsearches _savedsearches = null;
public shopdetails _shopdetails = null;
public shopsearch _shopsearch = null;
public showallphotosmediamanager _showallphotosmediamanager = null;
public showcredits _showcredits = null;
public showdetailedphoto _showdetailedphoto = null;
public showpdf _showpdf = null;
public stashdetails _stashdetails = null;
public stashedit _stashedit = null;
public stashlist _stashlist = null;
public takephoto _takephoto = null;
public topicall _topicall = null;
public topiccreate _topiccreate = null;
public topiclist _topiclist = null;
public topicsearchunread _topicsearchunread = null;
public users _users = null;
public yarndetails _yarndetails = null;
public yarnscanner _yarnscanner = null;
public yarnsearch _yarnsearch = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;
/**
 * A glyph is drawn black at size 25 and then recoloured by _additemimage; an asset image is added
 * unchanged. If the asset cannot be loaded, the exception is recorded and logged, and no row is
 * added.
 */
public String _additem(String _mcaption,String _mbitmap,Object _mvalue) throws Exception{
// A single character is rendered as a FontAwesome icon, anything else is an asset file name
if (_mbitmap.length()==1) { 
_additemimage(_mcaption,_texttobitmap(_mbitmap,(float) (25)),_mvalue);
 }else {
try { _additemimageorig(_mcaption,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_mbitmap),_mvalue);
 } 
       catch (Exception e4) {
			ba.setLastException(e4); anywheresoftware.b4a.keywords.Common.LogImpl("1139919373","## file '"+_mbitmap+"' could not be found",0);
 };
 };
return "";
}
/**
 * Adds one list row whose icon is a recoloured copy of the bitmap; an uninitialized bitmap gives a
 * row with a null image.
 */
public String _additemimage(String _mcaption,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mbitmap,Object _mvalue) throws Exception{
slidemenu._actionitem _actionitem1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _can2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b3 = null;
int _x = 0;
int _y = 0;
int[] _cs2 = null;
_actionitem1 = new slidemenu._actionitem();
_actionitem1.Initialize();
_actionitem1.Text = _mcaption;
_actionitem1.Image = _mbitmap;
_actionitem1.Value = _mvalue;
if (anywheresoftware.b4a.keywords.Common.Not(_mbitmap.IsInitialized())) { 
_msublistview.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_mcaption),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),_mvalue);
 }else {
_b2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_can2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The copy starts empty at the source's size, so only the pixels drawn below get colour.
_b2.InitializeMutable(_mbitmap.getWidth(),_mbitmap.getHeight());
_can2.Initialize2((android.graphics.Bitmap)(_b2.getObject()));
// Repaint black or non-transparent pixels in white, keeping each pixel's alpha
{
final int step73 = 1;
final int limit73 = (int) (_mbitmap.getWidth()-1);
// With step fixed at 1 only the first test matters, walking x from 0 to width-1; a zero-width
// bitmap gives limit -1 and no passes.
for (_x = (int) (0); (step73 > 0 && _x <= limit73) || (step73 < 0 && _x >= limit73); _x = ((int)(0 + _x + step73))) {
{
final int step74 = 1;
final int limit74 = (int) (_mbitmap.getHeight()-1);
for (_y = (int) (0); (step74 > 0 && _y <= limit74) || (step74 < 0 && _y >= limit74); _y = ((int)(0 + _y + step74))) {
_cs2 = _getargb(_mbitmap.GetPixel(_x,_y));
// A pixel is whitened if its RGB is pure black or its alpha is above zero; fully transparent
// pixels are drawn with alpha 0 and stay invisible. Example: 0x80FF0000 splits to [128,255,0,0],
// alpha 128 > 0, so it is drawn as 0x80FFFFFF.
if ((_cs2[1]==0 && _cs2[2]==0 && _cs2[3]==0) || _cs2[0]>0) { 
_can2.DrawPoint((float) (_x),(float) (_y),anywheresoftware.b4a.keywords.Common.Colors.ARGB(_cs2[0],(int) (255),(int) (255),(int) (255)));
 };
 }
};
 }
};
_b3 = _can2.getBitmap();
_msublistview.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_mcaption),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_b3.getObject()),_mvalue);
 };
return "";
}
/**
 * Adds one list row with the bitmap as given, with no recolouring; an uninitialized bitmap gives a
 * null image.
 */
public String _additemimageorig(String _mcaption,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mbitmap,Object _mvalue) throws Exception{
slidemenu._actionitem _actionitem1 = null;
_actionitem1 = new slidemenu._actionitem();
_actionitem1.Initialize();
_actionitem1.Text = _mcaption;
_actionitem1.Image = _mbitmap;
_actionitem1.Value = _mvalue;
if (anywheresoftware.b4a.keywords.Common.Not(_mbitmap.IsInitialized())) { 
_msublistview.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_mcaption),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),_mvalue);
 }else {
_msublistview.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_mcaption),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_mbitmap.getObject()),_mvalue);
 };
return "";
}
/**
 * Same body as _additemimageorig.
 */
public String _additemimagexx(String _mcaption,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mbitmap,Object _mvalue) throws Exception{
slidemenu._actionitem _actionitem1 = null;
_actionitem1 = new slidemenu._actionitem();
_actionitem1.Initialize();
_actionitem1.Text = _mcaption;
_actionitem1.Image = _mbitmap;
_actionitem1.Value = _mvalue;
if (anywheresoftware.b4a.keywords.Common.Not(_mbitmap.IsInitialized())) { 
_msublistview.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_mcaption),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),_mvalue);
 }else {
_msublistview.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_mcaption),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_mbitmap.getObject()),_mvalue);
 };
return "";
}
/**
 * Gives each view field a fresh, not yet initialized wrapper and clears the event name; it runs
 * from innerInitialize, before _initialize stores its arguments.
 */
public String _class_globals() throws Exception{
_msubslidepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mbackpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_meventname = "";
_msublistview = new anywheresoftware.b4a.objects.ListViewWrapper();
_minanimation = new anywheresoftware.b4a.objects.AnimationWrapper();
_lblfontawesome = new anywheresoftware.b4a.objects.LabelWrapper();
_moutanimation = new anywheresoftware.b4a.objects.AnimationWrapper();
return "";
}
/**
 * Returns false if either panel is not initialized yet, and also on any exception.
 */
public boolean _isvisible() throws Exception{
try { if ((anywheresoftware.b4a.keywords.Common.Not(_mbackpanel.IsInitialized()) || anywheresoftware.b4a.keywords.Common.Not(_msubslidepanel.IsInitialized()))) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
// The menu counts as shown when both panels sit at the right edge of the screen
if (_mbackpanel.getLeft()==anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_mbackpanel.getWidth() && _msubslidepanel.getLeft()==anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_msubslidepanel.getWidth()) { 
// Has a side effect: the slide panel's visibility is set to match its position before it is read
// back. Example: screen 1080 px, panel width 600, so the menu counts as shown only when its left
// is 480 and the back panel's left is 0.
_msubslidepanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_msubslidepanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return _msubslidepanel.getVisible();
 } 
       catch (Exception e19) {
			ba.setLastException(e19); return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * _top and _width are in pixels; the panel fills the space from _top to the bottom of the screen.
 * innerInitialize runs first so the globals reset does not wipe the module and event name stored
 * next.
 */
public String _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _ma,Object _module,String _eventname,int _top,int _width) throws Exception{
innerInitialize(_ba);
int[] _t1 = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _b1 = null;
_mmodule = _module;
_meventname = _eventname;
_msubslidepanel.Initialize(ba,"mSubSlidePanel");
_msublistview.Initialize(ba,"mSubListView");
// Rows show only the first label, centred vertically over the full 50 dip row height, with a 24x24
// dip icon inset 13 dip.
_msublistview.getTwoLinesAndBitmap().SecondLabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_msublistview.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_msublistview.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_msublistview.getTwoLinesAndBitmap().Label.setHeight(_msublistview.getTwoLinesAndBitmap().getItemHeight());
_msublistview.getTwoLinesAndBitmap().Label.setTop((int) (0));
_msublistview.getTwoLinesAndBitmap().ImageView.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (13)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (13)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
_t1 = new int[]{(int) (0xee555555),(int) (0xee111111)};
_b1 = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_lblfontawesome.Initialize(ba,"font");
_lblfontawesome.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_b1.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_t1);
_b1.setCornerRadius((float) (0));
_msublistview.setBackground(_b1.getObject());
// Slides from _width pixels to the right back to the panel's own place, which gives the entrance
// from the right edge.
_minanimation.InitializeTranslate(ba,"",(float) (_width),(float) (0),(float) (0),(float) (0));
_minanimation.setDuration((long) (200));
// During _hide the panel has already moved to the screen's right edge, so starting at -_width
// makes it appear at its old place and slide off to the right.
_moutanimation.InitializeTranslate(ba,"Out",(float) (-_width),(float) (0),(float) (0),(float) (0));
_moutanimation.setDuration((long) (200));
// The panel starts right-aligned but hidden; the back panel's left of PerX(100) keeps _isvisible
// false until _show runs.
_ma.AddView((android.view.View)(_msubslidepanel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_width,_top,_width,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_top);
_mbackpanel.Initialize(ba,"mBackPanel");
_mbackpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The transparent back panel starts off-screen and catches touches outside the menu while shown
_ma.AddView((android.view.View)(_mbackpanel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
// The list is sized from the panel after AddView, which is when the panel's width and height are
// set.
_msubslidepanel.AddView((android.view.View)(_msublistview.getObject()),(int) (0),(int) (0),_msubslidepanel.getWidth(),_msubslidepanel.getHeight());
_msubslidepanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Action 1 is Android's touch-up action, so the menu closes when a touch on the back panel is
 * released.
 */
public String _mbackpanel_touch(int _action,float _x,float _y) throws Exception{
if (_action==1) { 
_hide();};
return "";
}
/**
 * Hides first, then calls the module's "<eventname>_Click" with the row value only if that sub
 * exists; otherwise the click does nothing more.
 */
public String _msublistview_itemclick(int _position,Object _value) throws Exception{
String m_name =null;
_hide();
m_name = _meventname+"_Click";
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,m_name)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mmodule,m_name,_value);};
return "";
}
public int[] _getargb(int _c) throws Exception{
int _alpha = 0;
int _red = 0;
int _green = 0;
int _blue = 0;
// Splits a color into its alpha, red, green and blue parts
_alpha = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_c,(int) (0xff000000)),(int) (24));
_red = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_c,(int) (0xff0000)),(int) (16));
_green = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_c,(int) (0xff00)),(int) (8));
_blue = anywheresoftware.b4a.keywords.Common.Bit.And(_c,(int) (0xff));
return new int[]{_alpha,_red,_green,_blue};
}
/**
 * Does nothing if the menu is not shown; both panels jump to the right screen edge and the out
 * animation plays the slide-off.
 */
public String _hide() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_isvisible())) { 
return "";};
_mbackpanel.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_msubslidepanel.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_moutanimation.Start((android.view.View)(_msubslidepanel.getObject()));
return "";
}
/**
 * Hides the panel only after the slide-off ends, so it stays visible while it moves.
 */
public String _out_animationend() throws Exception{
_msubslidepanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Does nothing if already shown. The back panel is brought forward first so the menu ends up above
 * it; then both are right-aligned, and the back panel's left becomes 0 so it covers the screen.
 */
public String _show() throws Exception{
if (_isvisible()) { 
return "";};
_mbackpanel.BringToFront();
_msubslidepanel.BringToFront();
_mbackpanel.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_mbackpanel.getWidth());
_msubslidepanel.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_msubslidepanel.getWidth());
_msubslidepanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_minanimation.Start((android.view.View)(_msubslidepanel.getObject()));
return "";
}
/**
 * Draws black text on a transparent 32x32 dip bitmap in the FontAwesome typeface.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _texttobitmap(String _atext,float _textsize) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c1 = null;
double _w1 = 0;
_b1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b1.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_c1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c1.Initialize2((android.graphics.Bitmap)(_b1.getObject()));
// Draws the text centered in the bitmap using the FontAwesome typeface
_w1 = _c1.MeasureStringHeight(_atext,_lblfontawesome.getTypeface(),_textsize);
// With CENTER alignment x is the horizontal centre; y is the baseline. Example: a 32 px bitmap and
// 20 px text height give a baseline at 16+10 = 26.
_c1.DrawText(ba,_atext,(float) (_b1.getWidth()/(double)2),(float) (_b1.getHeight()/(double)2+_w1/(double)2),_lblfontawesome.getTypeface(),_textsize,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
return _b1;
}
/**
 * Repeats the position test from _isvisible without its initialization check or exception
 * handling, so it expects _initialize to have run; _hide or _show then test the position again.
 */
public String _togglevisibility() throws Exception{
if (_mbackpanel.getLeft()==anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_mbackpanel.getWidth() && _msubslidepanel.getLeft()==anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_msubslidepanel.getWidth()) { 
_msubslidepanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_msubslidepanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (_msubslidepanel.getVisible()) { 
_hide();}else {
_show();};
return "";
}
}
