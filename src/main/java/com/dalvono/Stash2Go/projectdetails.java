/*
 * Shows one project fetched as JSON from the remote API. At the top is a horizontal strip of photo
 * and stored-PDF thumbnails; below it, two tabs switch between a key/value detail list and an HTML
 * notes web view. Activity_Resume calls _performupdate, which either replays the cached response
 * or starts a GET request. The reply reaches _jobdone and then _processresults, which fills the
 * shared static project state and calls _builditems to rebuild both lists. Thumbnail handlers open
 * viewers, reorder or delete photos through POST and DELETE requests, or manage PDFs kept in a
 * per-project folder under the helper's temporary directory, while the remaining methods route
 * Android lifecycle callbacks into these event subs through processBA.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import at.galdezo.b4a.ahashare.ahacontentchooser;

import b4a.example.dateutils;

import com.maximus.id.id;

import de.donmanfred.PDFRendererwrapper;

import flm.b4a.betterimageview.BetterImageViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

public class projectdetails extends Activity implements B4AActivity{
	/**
	 * The live instance. All the static event subs reach views and helpers through it, so it must
	 * be set before any sub runs. onCreate and onResume set it; onPause clears it unless dontPause
	 * is set.
	 */
	public static projectdetails mostCurrent;
	/**
	 * Reset by onCreate and set by WaitForLayout once the root layout has a width, so
	 * afterFirstLayout runs at most once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run; it is passed to that event as
	 * the first-time flag and also gates the shell start event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context built by the first onCreate and reused by every later instance. It
	 * raises the event subs and tracks the paused state.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak handle to an instance that paused without finishing. The next onCreate finishes that
     * instance, so a single copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked running and
     * keeps mostCurrent in place.
     */
    public static boolean dontPause;
public Common __c = null;
/**
 * Colour returned by the helper's _initialize in activity_create. It is also copied into the photo
 * viewer's static field so that screen uses the same value.
 */
public static int _backgroundcolor = 0;
/**
 * Photo maps from the last parsed response, in server order. Thumbnail tags, the reorder swaps and
 * _deleteitem all index into this list, so its order must match the strip.
 */
public static List _links = null;
public static List _links2 = null;
/**
 * Project map of the last response. It stays uninitialised until the first parse, and that is what
 * makes _builditems return early before any data has arrived.
 */
public static Map _theproject = null;
/**
 * Captured from the pattern_id key while the detail list is built. It is read when the pattern
 * name row is tapped.
 */
public static String _patternid = "";
/**
 * Empty for normal browsing. Any other value makes a photo tap produce a link for a post instead
 * of opening the viewer, and the value post makes every thumbnail touch act as a click.
 */
public static String _caller = "";
/**
 * Raised by other code before this screen resumes. The next resume then forces a network reload
 * and clears the flag.
 */
public static boolean _invalidate = false;
public static RuntimePermissions _rp = null;
/**
 * URL of the last detail request. _processresults uses it as the cache key, so _performupdate sets
 * it before any reply can be parsed.
 */
public static String _downloadurlkey = "";
public static List _thecomments = null;
public static List _theneedles = null;
public static List _theyarns = null;
public static String _thehtml = "";
/**
 * Touch coordinates for swipe detection: the first pair is recorded on finger down, the second on
 * finger up, and _thumbnail_touch compares them.
 */
public static float _positionx = 0f;
public static float _positiony = 0f;
public static float _positionx2 = 0f;
public static float _positiony2 = 0f;
/**
 * Counts resumes since the last globals reset. Storage permissions are requested only when it
 * reaches 1.
 */
public static int _checkcounter = 0;
public slidesubmenu _smsub = null;
public horizontalcustomlistview _clv = null;
/**
 * File-name and image-view pairs waiting for a rendered first page. _builditems fills it and
 * _loadpdfimages drains it from the front.
 */
public List _pdfqueue = null;
public modifiedcustomlistview _clv2 = null;
public flm.b4a.betterimageview.BetterImageViewWrapper _imageview1 = null;
/**
 * The pair currently being rendered by _loadpdfimages.
 */
public main._pdfpair _currentpdf = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public List _imageviews = null;
public anywheresoftware.b4a.objects.LabelWrapper _key = null;
public anywheresoftware.b4a.objects.LabelWrapper _value = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview4 = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public flm.b4a.betterimageview.BetterImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _touchpanel = null;
public attributehelper _ah = null;
public anywheresoftware.b4a.objects.ButtonWrapper _tabdetails = null;
public anywheresoftware.b4a.objects.ButtonWrapper _tabnotes = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webnotes = null;
public simplemediamanager _mediamanager = null;
public ahacontentchooser _ahacontentchooser = null;
public dateutils _dateutils = null;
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

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // Only the first instance in the process builds processBA and loads the event sub table. Later
    // instances reuse it and finish any earlier instance that is still alive.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.projectdetails");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
    }
    else if (previousOne != null) {
        Activity previous = previousOne.get();
        if (previous != null && previous != this) {
            BA.LogInfo("Killing previous instance (projectdetails).");
            previous.finish();
        }
    }
    // The activity stays marked paused until afterFirstLayout has raised the create and resume
    // events.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    // When startFromActivity returns true, the layout poll is posted here with a 5 ms delay;
    // waitForLayout is also handed to that call.
    WaitForLayout waitForLayout = new WaitForLayout();
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, true))
        BA.handler.postDelayed(waitForLayout, 5);
}
/**
 * Polls every 5 ms until the root layout has a measured width, then pins its layout params to the
 * measured size and runs afterFirstLayout. It stops when the flag is already set or no instance is
 * current.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
/**
 * Builds the per-activity context, raises the globals and activity_create events, then marks the
 * activity running and raises activity_resume. It returns early if another instance has become
 * current, both before starting and after create.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
        return;
    activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.projectdetails");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
        if (isFirst)
            processBA.raiseEvent2(null, true, "SHELL", false);
        processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.projectdetails", processBA, activityBA, _activity, Common.Density, mostCurrent);
        _activity.reinitializeForShell(activityBA, "activity");
    }
    // The app-wide process globals are set up through main by reflection. A failure there is
    // rethrown unchecked and aborts the create.
    initializeProcessGlobals();
    initializeGlobals();

    BA.LogInfo("** Activity (projectdetails) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    if (this != mostCurrent)
        return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (projectdetails) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // On API 11 and later the options menu is invalidated through reflection so that items added
    // during activity_create are shown.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
        try {
            android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
/**
 * Items are only stored here; onCreateOptionsMenu later turns each one into an Android menu entry.
 */
public void addMenuItem(B4AMenuItem item) {
    if (menuItems == null)
        menuItems = new java.util.ArrayList<B4AMenuItem>();
    menuItems.add(item);
}
public static Class<?> getObject() {
    return projectdetails.class;
}
/**
 * Action bar home button: pops this screen from the helper's user stack, using the same key as the
 * back key, and closes the activity.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._ah._popuser("projectdetails");
mostCurrent._activity.Finish();
return "";
}
/**
 * Sets up theme colours, the media manager, the action bar, both lists and the tabs, and places
 * every view by percentages of the screen. No data is loaded here; that happens on resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"PROJD",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
try {
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setIcon((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._imageviews.Initialize();
// Both lists are bound to this class with the prefixes clv and clv2, so their events arrive as
// subs here.
mostCurrent._clv._initialize(mostCurrent.activityBA,getObject(),"clv",mostCurrent._activity);
mostCurrent._clv2._initialize(mostCurrent.activityBA,getObject(),"clv2",mostCurrent._activity);
_links.Initialize();
mostCurrent._pdfqueue.Initialize();
_links2.Initialize();
mostCurrent._webnotes.Initialize(mostCurrent.activityBA,"webview");
mostCurrent._webnotes.setColor(-2500642);
int _verticaloffset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6));
mostCurrent._activity.setColor(-2500642);
// Photo strip: full width, 4 dip from the top, 30 percent of the height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv._asview().getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._tabdetails.Initialize(mostCurrent.activityBA,"tabDetails");
mostCurrent._tabnotes.Initialize(mostCurrent.activityBA,"tabNotes");
mostCurrent._tabdetails.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("details")));
mostCurrent._tabnotes.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("notes")));
String _myc2 = mostCurrent._ah._getbackcolor();
int _tintc = (int) (mostCurrent._ah._getdarkenedcolor(_myc2));
mostCurrent._tabdetails.setColor(_tintc);
mostCurrent._tabnotes.setColor(_tintc);
showallphotosmediamanager._backgroundcolor = _backgroundcolor;
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._tabdetails.setTextColor(Colors.Yellow);
mostCurrent._tabnotes.setTextColor(Colors.White);
 };
// Each tab is half the width less 1 dip, leaving a 2 dip gap. On a 1080-pixel width at density 3,
// each tab is 540 − 3 = 537 px wide and the notes tab starts at 543.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tabdetails.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_verticaloffset,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tabnotes.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_verticaloffset,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The content area starts under the 40 dip tabs and ends 6 dip above the bottom. On a 1920-pixel
// height at density 3, top = 576 + 18 + 120 = 714 and height = 1344 − 36 − 120 = 1188, ending at
// 1902.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._webnotes.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_verticaloffset+mostCurrent._tabdetails.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA)-_verticaloffset*2-mostCurrent._tabdetails.getHeight());
// The detail list covers exactly the same rectangle as the notes view. Being added last, it starts
// on top, and the tab handlers switch between the two by bringing one to the front.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv2._asview().getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_verticaloffset+mostCurrent._tabdetails.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA)-_verticaloffset*2-mostCurrent._tabdetails.getHeight());
// Both tabs stay hidden until _builditems has filled the lists and shows them again.
mostCurrent._tabdetails.SetVisibleAnimated((int) (0),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tabnotes.SetVisibleAnimated((int) (0),anywheresoftware.b4a.keywords.Common.False);
// The entry's icon is drawn from a single character by the helper and is shown in the action bar.
// A tap raises menu_click through the lowercased event name.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"menu",(android.graphics.Bitmap)(mostCurrent._ah._texttobitmapwhite("\uf0c9",(float) (25)).getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"ProjectDetails");
mostCurrent._ah._checktabbackground4(mostCurrent._bar,mostCurrent._clv,mostCurrent._clv2);
mostCurrent._ah._settitles(mostCurrent._ah._gettranslatedstring("Project Details"),"");
 } 
       catch (Exception e57) {
			// Any setup failure is recorded and logged; the activity then carries on with whatever
			// was already initialised.
			processBA.setLastException(e57);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Back always pops this screen from the helper's user stack first. It is consumed only when the
 * slide menu was open, in which case the menu closes and the activity stays. Otherwise false
 * reaches HandleKeyDelayed, which finishes the activity. The hardware menu key toggles the slide
 * menu.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
try {
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._ah._popuser("projectdetails");};
if (_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._smsub._isvisible()) { 
mostCurrent._smsub._hide();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (_keycode==KeyCodes.KEYCODE_MENU) { 
mostCurrent._smsub._togglevisibility();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("1118620174","PROJDET: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
// The helper's pause runs before the slide menu is hidden, so a reopened screen starts with the
// menu closed.
mostCurrent._ah._pause();
mostCurrent._smsub._hide();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
switch (BA.switchObjectToInt(_permission,"android.permission.CAMERA")) {
case 0: {
 break; }
}
;
return "";
}
public static String  _activity_resume() throws Exception{
// The counter is reset by globals on every new instance, so the storage permission requests below
// run once per instance, not on every resume.
_checkcounter = (int) (_checkcounter+1);
try {
if (_checkcounter==1) { 
_rp.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
_rp.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
 };
try {
// main's checkNetworkConnection runs synchronously before _performupdate reads
// main._networkconnected to choose between cache and request. A failure here is only logged.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,main.getObject(),"checkNetworkConnection");
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._ah._logexception();
 };
// A pending invalidation forces a network fetch, and the lists are rebuilt only when the reply
// arrives. Otherwise _performupdate clears both lists and may start a request, while _builditems
// at once redraws them from the project already held, so old data stays visible until the reply is
// parsed. The detail list is then scrolled to its top.
if (_invalidate) { 
_performupdate(anywheresoftware.b4a.keywords.Common.True);
_invalidate = anywheresoftware.b4a.keywords.Common.False;
 }else {
_performupdate(anywheresoftware.b4a.keywords.Common.False);
_builditems();
mostCurrent._clv2._scrollto((int) (0));
 };
mostCurrent._ah._resume();
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
mostCurrent._ah._loginfo(" Activity_Resume issue");
 };
return "";
}
/**
 * Posts the current project id as a favourite of the logged-in user, typed as a project and with a
 * fixed tag list. The reply reaches _jobdone under the job name addfavorite, which only shows a
 * toast.
 */
public static String  _addfavorite() throws Exception{
try {
mostCurrent._ah._loginfo("call addfavorite");
String _url = "https://api.ravelry.com/people/"+main._loggedinuser+"/favorites/create.json";
mostCurrent._ah._performpostrequest(getObject(),"addfavorite","addfavorite",_url,"comment=&favorited_id="+BA.ObjectToString(_theproject.Get((Object)("id")))+"&tag_list=stash2go%20heart"+"&type=project");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("adding as favorite ...")),anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Rebuilds the thumbnail strip and the detail list from _links, the files in the project's PDF
 * folder and _theproject, then shows the tabs. Nothing is drawn until a project has been parsed. A
 * failure while counting items aborts the whole rebuild; later failures stop it at the point
 * reached.
 */
public static String  _builditems() throws Exception{
String _tempdir = "";
int _who = 0;
try {
if (_theproject.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (mostCurrent._clv.IsInitialized()) { 
mostCurrent._clv._clear();}
else {
mostCurrent._clv._initialize(mostCurrent.activityBA,getObject(),"clv",mostCurrent._activity);};
if (mostCurrent._clv2.IsInitialized()) { 
mostCurrent._clv2._clear();}
else {
mostCurrent._clv2._initialize(mostCurrent.activityBA,getObject(),"clv2",mostCurrent._activity);};
// Pairs left over from a previous build are dropped, so _loadpdfimages renders only the thumbnails
// added now.
mostCurrent._pdfqueue.Clear();
mostCurrent._clv._setheight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
// number of photos plus stored pdf files; a single item gets the full width
_who = _links.getSize();
_tempdir = mostCurrent._ah._gettemporarydirectory();
try {
// The PDF folder is named after the project id inside the helper's temporary directory. A missing
// folder adds nothing to the count.
if (File.IsDirectory(_tempdir,BA.ObjectToString(_theproject.Get((Object)("id")))+"/")) { 
List _afiles = File.ListFiles(_tempdir+"/"+BA.ObjectToString(_theproject.Get((Object)("id"))));
// An uninitialised listing is treated as an empty folder.
if (_afiles.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {_afiles.Initialize();};
_who = _who+_afiles.getSize();
 };
 } 
       catch (Exception e52) {
			processBA.setLastException(e52);
mostCurrent._ah._logexception();
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
return "";
 };
try {
int _index = 0;
{
final BA.IterableList group54 = _links;
final int groupLen54 = group54.getSize();
for (int index54 = 0; index54 < groupLen54;index54++){
Map _m2 = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group54.Get(index54))));
PanelWrapper _templ = new PanelWrapper();
_templ.Initialize(mostCurrent.activityBA,"thumbnail");
mostCurrent._ah._checkpanelbackground(_templ);
// The item width is a share of the shorter screen side. Portrait 1080×1920: one item gets 1080 px,
// several get 540 px each. Landscape 1920×1080: one item gets 1080 px, several get 540 px each.
if (_who==1) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._clv._addhorizontal(_templ,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),"");
 }else {
mostCurrent._clv._addhorizontal(_templ,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),"");
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._clv._addhorizontal(_templ,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),"");
 }else {
mostCurrent._clv._addhorizontal(_templ,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),"");
 };
 };
String _ss = mostCurrent._ah._getthumbnailimage(_m2);
// The index tag ties the panel back to its entry in _links; the click, touch, reorder and delete
// handlers all read it.
_templ.setTag((Object)(_index));
// The helper picks the thumbnail URL from the photo map, and the media manager shows that image in
// the panel.
mostCurrent._mediamanager._setmedia((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(_templ.getObject()))),_ss);
_index = (int) (_index+1);
 }
};
if (File.IsDirectory(_tempdir,BA.ObjectToString(_theproject.Get((Object)("id")))+"/")) { 
List _afiles = File.ListFiles(_tempdir+"/"+BA.ObjectToString(_theproject.Get((Object)("id"))));
if (_afiles.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {_afiles.Initialize();};
// Files are sorted ascending by name so the PDF thumbnails appear in a stable order.
_afiles.Sort(anywheresoftware.b4a.keywords.Common.True);
final int limit101 = (int) (_afiles.getSize()-1);
for (int _fileindex = 0;_fileindex <= limit101 ;_fileindex++) {
String _filen = BA.ObjectToString(_afiles.Get(_fileindex));
PanelWrapper _templ = new PanelWrapper();
_templ.Initialize(mostCurrent.activityBA,"thumbnail");
if (_who==1) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._clv._addhorizontal(_templ,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),"");
 }else {
mostCurrent._clv._addhorizontal(_templ,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),"");
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._clv._addhorizontal(_templ,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),"");
 }else {
mostCurrent._clv._addhorizontal(_templ,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),"");
 };
 };
// Loading the layout rebinds _imageview1 and _touchpanel to the views inside this new panel. That
// is why the lines below can reach them through those fields.
_templ.LoadLayout("PhotoList",mostCurrent.activityBA);
_templ.setTag((Object)(_filen));
LabelWrapper _llabel = new LabelWrapper();
main._pdfpair _lapdf = new main._pdfpair();
_lapdf.key = _filen;
// The pair captures the image view of this panel's layout, so _loadpdfimages later draws the first
// page into the right thumbnail. Until then, the bundled PDF icon set below is shown.
_lapdf.image = mostCurrent._imageview1;
mostCurrent._pdfqueue.Add((Object)((_lapdf)));
_llabel.Initialize(mostCurrent.activityBA,"label");
// The label shows the file name without .pdf and with underscores as spaces; for example,
// Lace_Shawl.pdf becomes Lace Shawl.
_llabel.setText(BA.ObjectToCharSequence(_filen.replace(".pdf","").replace("_"," ")));
_templ.AddView((android.view.View)(_llabel.getObject()),(int) (0),(int) (_templ.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_templ.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// The overlay panel from the same layout is tagged with the file name, made transparent and raised
// above the image, so taps reach _touchpanel_click.
mostCurrent._touchpanel.setTag((Object)((_filen)));
mostCurrent._touchpanel.setColor(Colors.Transparent);
mostCurrent._touchpanel.BringToFront();
mostCurrent._imageview1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"pdficon.png").getObject()));
 }
 };
// First pages are rendered only on API 21 and later; older devices keep the generic icon.
if (Phone.getSdkVersion()>=21) { 
_loadpdfimages();
 };
// With no photos, a placeholder panel showing the no-image picture is added. It uses a separate
// event prefix, so the thumbnail handlers are not raised for it.
if (_links.getSize()==0) { 
PanelWrapper _templ = new PanelWrapper();
_templ.Initialize(mostCurrent.activityBA,"thumbnailXX");
mostCurrent._clv._addhorizontal(_templ,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA),"");
_templ.LoadLayout("PhotoList",mostCurrent.activityBA);
mostCurrent._ah._assignnoimage((ImageViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(mostCurrent._imageview1.getObject()))));
 };
// Keys come back in the helper's order. _shouldaddkey filters which keys become rows,
// _getvalueforkey turns raw values into display text, and a row is added only when that text is
// not empty.
List _keys = mostCurrent._ah._sortitems(_theproject);
final int groupLen27 = _keys.getSize();
for (int index27 = 0; index27 < groupLen27; index27++) {
main._keyvalue _kv = (main._keyvalue)(_keys.Get(index27));
String _thekey = _kv.key;
Object _thevalue = _kv.value;
// pattern_id is captured on every pass, even when the key gets no row of its own.
if (_thekey.equals("pattern_id")) { 
_patternid = BA.ObjectToString(_thevalue);}
if (mostCurrent._ah._shouldaddkey(_thekey,_keys)) { 
PanelWrapper _templ = new PanelWrapper();
_templ.Initialize(mostCurrent.activityBA,"details");
_thevalue = mostCurrent._ah._getvalueforkey(_thekey,_thevalue,_keys);
if (!_thevalue.equals("")) { 
String _keyorig = mostCurrent._ah._translatekey(_thekey);
String _keyorig2 = mostCurrent._ah._translatekey(_thekey);
mostCurrent._clv2._addkeyvaluepanel(_templ,_keyorig,BA.ObjectToString(_thevalue),"");
// Loading the row layout rebinds _key, _value, _progressbar1 and _imageview2 to the views of this
// row, so the code below fills this row only.
_templ.LoadLayout("keyValueItemLine",mostCurrent.activityBA);
_templ.setTag((Object)(_thekey));
_thekey = mostCurrent._ah._translatekey(_keyorig2);
mostCurrent._key.setText(BA.ObjectToCharSequence(mostCurrent._ah._getpotentiallytranslatedstring(_thekey)));
mostCurrent._value.setText(BA.ObjectToCharSequence(mostCurrent._ah._getpotentiallytranslatedstring(BA.ObjectToString(_thevalue))));
mostCurrent._key.setHeight((int)(-1));
mostCurrent._value.setHeight((int)(-1));
mostCurrent._ah._checkpanelbackground2(_templ,mostCurrent._key,mostCurrent._value);
// shorten links to their host part
if (mostCurrent._value.getText().indexOf("http://")>-1 || mostCurrent._value.getText().indexOf("https://")>-1) { 
int _slash = mostCurrent._value.getText().indexOf("/",(int) (10));
if (_slash>-1) { 
mostCurrent._value.setText(BA.ObjectToCharSequence(mostCurrent._value.getText().substring((int) (0),_slash)+"/..."));}
 };
mostCurrent._key.setGravity(Gravity.CENTER_VERTICAL+Gravity.LEFT);
mostCurrent._value.setGravity(Gravity.CENTER_VERTICAL+Gravity.LEFT);
// _thekey now holds the translated form, so these comparisons, and the notes_html check below, see
// the translated key.
switch (BA.switchObjectToInt(_thekey,"progress","rating")) {
case 0: {
// Progress is shown as a bar filled to the numeric value; the text label is hidden.
mostCurrent._progressbar1.setProgress((int) (BA.ObjectToNumber(_thevalue)));
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imageview2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._value.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._value.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Each whole rating from 0 to 4 selects its own bundled emoticon, loaded at 16×16. A non-numeric
// value gets the dimmed variant instead.
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_thevalue))) { 
int _r = (int)(BA.ObjectToNumber(_thevalue));
if (_r==0) { 
mostCurrent._imageview2.setBitmap(BetterImageViewWrapper.LoadScaledBitmap(File.getDirAssets(),"emoticon_loser.png",(int) (16),(int) (16),anywheresoftware.b4a.keywords.Common.False));}
if (_r==1) { 
mostCurrent._imageview2.setBitmap(BetterImageViewWrapper.LoadScaledBitmap(File.getDirAssets(),"emoticon_unhappy.png",(int) (16),(int) (16),anywheresoftware.b4a.keywords.Common.False));}
if (_r==2) { 
mostCurrent._imageview2.setBitmap(BetterImageViewWrapper.LoadScaledBitmap(File.getDirAssets(),"emoticon_meh.png",(int) (16),(int) (16),anywheresoftware.b4a.keywords.Common.False));}
if (_r==3) { 
mostCurrent._imageview2.setBitmap(BetterImageViewWrapper.LoadScaledBitmap(File.getDirAssets(),"emoticon_smile.png",(int) (16),(int) (16),anywheresoftware.b4a.keywords.Common.False));}
if (_r==4) { 
mostCurrent._imageview2.setBitmap(BetterImageViewWrapper.LoadScaledBitmap(File.getDirAssets(),"emoticon_grin.png",(int) (16),(int) (16),anywheresoftware.b4a.keywords.Common.False));}
 }else {
mostCurrent._imageview2.setBitmap(BetterImageViewWrapper.LoadScaledBitmap(File.getDirAssets(),"emoticon_meh-dim.png",(int) (16),(int) (16),anywheresoftware.b4a.keywords.Common.False));
 };
mostCurrent._imageview2.ChangeBackgroundAlpha((int) (0));
mostCurrent._imageview2.setGravity(Gravity.CENTER);
 break; }
default: {
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._value.setText(BA.ObjectToCharSequence(mostCurrent._ah._getpotentiallytranslatedstring(BA.ObjectToString(_thevalue))));
mostCurrent._value.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
 };
 };
// An empty or null notes value is replaced by a translated placeholder before the HTML is loaded.
if (_thekey.equals("notes_html")) { 
_thehtml = BA.ObjectToString(_thevalue);
if (_thehtml.equals("null") || _thehtml.trim().equals("")) { 
_thehtml = mostCurrent._ah._gettranslatedstring("no additional notes");
 };
// The target width is 90 percent of the screen divided by the web view scale. On a 1080-pixel
// screen at scale 3.0 that gives 972 / 3 = 324, which is passed to the helper's HTML conversion.
double _swidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA);
double _sscale = WebViewExtras.GetScale(mostCurrent._webnotes.getObject());
mostCurrent._webnotes.LoadHtml(mostCurrent._ah._converthtml(_thehtml,"project",(int) (float) (_swidth/_sscale)));
 };
 }
mostCurrent._ah._checkwebviewbackground(mostCurrent._webnotes);
// The tabs become visible only after both lists have been built.
mostCurrent._tabdetails.SetVisibleAnimated((int) (0),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tabnotes.SetVisibleAnimated((int) (0),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
return "";
}
/**
 * Walks _links to find the photo id at _position and sends a DELETE for it. The reply reaches
 * _jobdone as deletePhoto, which shows a toast and forces a reload.
 */
public static String  _deleteitem(int _position) throws Exception{
String _selectedid = "";
int _indx = 0;
{
final BA.IterableList group4 = _links;
final int groupLen4 = group4.getSize();
for (int index4 = 0;index4 < groupLen4 ;index4++){
String _id = BA.ObjectToString(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group4.Get(index4))))).Get((Object)("id")));
if (_indx==_position) { 
_selectedid = _id;};
_indx = (int) (_indx+1);
 }
};
String _url = "https://api.ravelry.com/photos/"+_selectedid+".json";
mostCurrent._ah._performdeleterequest(getObject(),"deleteItem","deletePhoto",_url,new String[0]);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("removing photo ..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The sending panel's tag is the original key of the row. The user row opens the owner's profile,
 * the pattern name row opens the pattern using _patternid, and the comments count row opens the
 * comment list.
 */
public static String  _details_click() throws Exception{
String _tag = BA.ObjectToString(((PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))))).getTag());
List _nokeys = new List();
_nokeys.Initialize();
String _thevalue = mostCurrent._ah._getvalueforkey(_tag,_theproject.Get((Object)(_tag)),_nokeys);
if (_tag.equals("user")) { 
main._lastuser = _thevalue;
mostCurrent._ah._setstorevalue("lastuser",main._lastuser);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,frienddetails.getObject());
return "";
 };
if (_tag.equals("pattern_name")) { 
mostCurrent._ah._setstorevalue(patternsearch._keyselectedid,_patternid);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,patterndetails.getObject());
return "";
 };
if (_tag.equals("comments_count")) { 
commentslist._thetype = "project";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,commentslist.getObject());
return "";
 };
if (_thevalue.indexOf("http://")<=-1 && _thevalue.indexOf("https://")<=-1) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_tag+": \n"+_thevalue),BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Details")),processBA);
return "";
 };
IntentWrapper _intent1 = new IntentWrapper();
_intent1.Initialize("android.intent.action.VIEW",_thevalue);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_intent1.getObject());
return "";
}
public static String  _fullscreen_click() throws Exception{
return "";
}
/**
 * Creates fresh wrappers for this instance's views and helpers each time an activity is created.
 * The process globals, such as _links and _theproject, survive between instances.
 */
public static String  _globals() throws Exception{
mostCurrent._smsub = new slidesubmenu();
_downloadurlkey = "";
_thehtml = "";
mostCurrent._clv = new horizontalcustomlistview();
mostCurrent._pdfqueue = new List();
mostCurrent._clv2 = new modifiedcustomlistview();
_checkcounter = 0;
mostCurrent._imageview1 = new BetterImageViewWrapper();
mostCurrent._currentpdf = new main._pdfpair();
mostCurrent._bar = new StdActionBar();
mostCurrent._imageviews = new List();
mostCurrent._key = new LabelWrapper();
mostCurrent._value = new LabelWrapper();
mostCurrent._imageview4 = new ImageViewWrapper();
mostCurrent._progressbar1 = new ProgressBarWrapper();
mostCurrent._imageview2 = new BetterImageViewWrapper();
mostCurrent._touchpanel = new PanelWrapper();
mostCurrent._ah = new attributehelper();
mostCurrent._tabdetails = new ButtonWrapper();
mostCurrent._tabnotes = new ButtonWrapper();
mostCurrent._webnotes = new WebViewWrapper();
mostCurrent._mediamanager = new simplemediamanager();
_backgroundcolor = 0;
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
try {
// When the helper's _checkjob returns true, this sub returns at once without routing the job.
if (mostCurrent._ah._checkjob(_job)) { 
return "";
 };
if (_job._success) { 
// Job names are those given to the request helpers in this class. A photo delete or either reorder
// forces a reload so the strip shows the server's new order. ProjectDetails is the detail fetch
// and goes to _processresults with caching on.
switch (BA.switchObjectToInt(_job._jobname,"deletePhoto","movedown","moveup","crafts","statuses","addfavorite","addcomment","ProjectDetails")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("photo successfully removed...")),anywheresoftware.b4a.keywords.Common.False);
_performupdate(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
_performupdate(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("picture moved left")),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
_performupdate(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("picture moved right")),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("project successfully favorited")),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("comment successfully added")),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 7: {
_processresults(_job._getstring2("UTF8"),anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
 }else {
// Failed jobs of every name are handed to the helper for error reporting.
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
_job._release();
return "";
}
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Takes the pair at the head of _pdfqueue, opens that file from the project's folder, renders page
 * 1 into the pair's image view, removes the pair and recurses. Recursion depth equals the number
 * of queued PDFs, and an empty queue ends it.
 */
public static String  _loadpdfimages() throws Exception{
PDFRendererwrapper _pdfren = null;
String _tempdir = "";
_pdfren = new PDFRendererwrapper();
if (mostCurrent._pdfqueue.getSize()>0) { 
mostCurrent._currentpdf = (main._pdfpair)(mostCurrent._pdfqueue.Get((int) (0)));
mostCurrent._pdfqueue.RemoveAt((int) (0));
_tempdir = mostCurrent._ah._gettemporarydirectory();
_pdfren.Initialize(processBA,"pdf",_tempdir+"/"+BA.ObjectToString(_theproject.Get((Object)("id"))),mostCurrent._currentpdf.key);
mostCurrent._currentpdf.image.setBitmap(_pdfren.renderPageforDisplay((int) (1)));
_loadpdfimages();
 };
return "";
}
public static String  _menu_click() throws Exception{
// The slide menu is rebuilt only while hidden, so toggling an open menu closes it without
// rebuilding.
if (mostCurrent._smsub._isvisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"ProjectDetails");};
mostCurrent._smsub._togglevisibility();
return "";
}
/**
 * Swaps the photo at _position with its right-hand neighbour and posts the new id order. When
 * there is no such neighbour, as for the last photo, or the position is invalid, it returns before
 * touching the lists.
 */
public static String  _movedown(int _position) throws Exception{
int _indx = 0;
String _selectedid = "";
String _allids = "";
String _otherid = "";
{
final BA.IterableList group4 = _links;
final int groupLen4 = group4.getSize();
for (int index4 = 0;index4 < groupLen4 ;index4++){
String _id = BA.ObjectToString(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group4.Get(index4))))).Get((Object)("id")));
_allids = _allids+" "+_id;
if (_indx==_position) { 
_selectedid = _id;};
if (_indx==_position+1) { 
_otherid = _id;};
_indx = (int) (_indx+1);
 }
};
if (_selectedid.equals("")) { 
if (true) return "";};
if (_otherid.equals("")) { 
if (true) return "";};
// swap the two ids in the space separated order list
String _newnumbers = (_allids+" ").replace(" "+_selectedid+" "," X#X#X ").replace(" "+_otherid+" "," "+_selectedid+" ").replace(" X#X#X "," "+_otherid+" ").trim();
if (mostCurrent._clv.IsInitialized()) { 
mostCurrent._clv._clear();}
else {
mostCurrent._clv._initialize(mostCurrent.activityBA,getObject(),"clv",mostCurrent._activity);};
if (mostCurrent._clv2.IsInitialized()) { 
mostCurrent._clv2._clear();}
else {
mostCurrent._clv2._initialize(mostCurrent.activityBA,getObject(),"clv2",mostCurrent._activity);};
// The lists and _links are emptied before the request, and the forced reload that _jobdone starts
// on success refills them.
_links.Clear();
// The URL uses the owner in main._lastuser and the project id stored under projectlist's key, both
// written by _processresults.
String _url = "https://api.ravelry.com/projects/"+main._lastuser+"/"+mostCurrent._ah._getstorevalue(projectlist._keyselectedid)+"/reorder_photos.json";
mostCurrent._ah._performpostrequest(getObject(),"moveDown","movedown",_url,"sort_order="+_newnumbers);
return "";
}
/**
 * Same swap as _movedown, but with the left-hand neighbour. At position 0 no index −1 exists, so
 * it returns without a request.
 */
public static String  _moveup(int _position) throws Exception{
int _indx = 0;
String _selectedid = "";
String _allids = "";
String _otherid = "";
{
final BA.IterableList group4 = _links;
final int groupLen4 = group4.getSize();
for (int index4 = 0;index4 < groupLen4 ;index4++){
String _id = BA.ObjectToString(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group4.Get(index4))))).Get((Object)("id")));
_allids = _allids+" "+_id;
if (_indx==_position) { 
_selectedid = _id;};
if (_indx==_position-1) { 
_otherid = _id;};
_indx = (int) (_indx+1);
 }
};
if (_selectedid.equals("")) { 
if (true) return "";};
if (_otherid.equals("")) { 
if (true) return "";};
// swap the two ids in the space separated order list
String _newnumbers = (_allids+" ").replace(" "+_selectedid+" "," X#X#X ").replace(" "+_otherid+" "," "+_selectedid+" ").replace(" X#X#X "," "+_otherid+" ").trim();
mostCurrent._clv._clear();
mostCurrent._clv2._clear();
_links.Clear();
String _url = "https://api.ravelry.com/projects/"+main._lastuser+"/"+mostCurrent._ah._getstorevalue(projectlist._keyselectedid)+"/reorder_photos.json";
mostCurrent._ah._performpostrequest(getObject(),"moveUp","moveup",_url,"sort_order="+_newnumbers);
return "";
}
/**
 * Clears both lists and _links, then shows the cached reply when offline or requests fresh
 * details. A forced call always goes to the network.
 */
public static String  _performupdate(boolean _force) throws Exception{
String _url = "";
String _s = "";
mostCurrent._ah._loginfo(" performupdate");
try {
if (mostCurrent._clv.IsInitialized()) { 
mostCurrent._clv._clear();}
else {
mostCurrent._clv._initialize(mostCurrent.activityBA,getObject(),"clv",mostCurrent._activity);};
if (mostCurrent._clv2.IsInitialized()) { 
mostCurrent._clv2._clear();}
else {
mostCurrent._clv2._initialize(mostCurrent.activityBA,getObject(),"clv2",mostCurrent._activity);};
if (_links.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_links.Initialize();};
_links.Clear();
// The URL is built from the current owner name and the stored project id, and _downloadurlkey
// records it as the cache key.
_url = "https://api.ravelry.com/projects/"+main._lastuser+"/"+mostCurrent._ah._getstorevalue(projectlist._keyselectedid)+".json";
_downloadurlkey = _url;
try {
_s = BA.ObjectToString(mostCurrent._ah._retrievecache(_url,anywheresoftware.b4a.keywords.Common.True));
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._ah._logexception();
_s = "";
 };
// offline: show the cached copy
if (_s.equals("")==anywheresoftware.b4a.keywords.Common.False && _s!= null && _s.equals("null")==anywheresoftware.b4a.keywords.Common.False && _force==anywheresoftware.b4a.keywords.Common.False && main._networkconnected==anywheresoftware.b4a.keywords.Common.False) { 
_processresults(_s,anywheresoftware.b4a.keywords.Common.True);
return "";
 };
// Comments are requested along with the project. The reply reaches _jobdone as the ProjectDetails
// job.
mostCurrent._ah._performgetrequest(getObject(),"performupdate","ProjectDetails",_url,new String[]{"include","comments"});
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _photo_click() throws Exception{
// The caller value tells the add-photo screen that the new photo belongs to a project.
addphoto._caller = "project";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,addphoto.getObject());
return "";
}
/**
 * Runs once per process. These lists, the project map and the flags are shared by every instance
 * of this screen and by code that sets _invalidate or _caller.
 */
public static String  _process_globals() throws Exception{
_links = new anywheresoftware.b4a.objects.collections.List();
_links2 = new anywheresoftware.b4a.objects.collections.List();
_theproject = new anywheresoftware.b4a.objects.collections.Map();
_patternid = "";
_caller = "";
_invalidate = false;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_thecomments = new anywheresoftware.b4a.objects.collections.List();
_theneedles = new anywheresoftware.b4a.objects.collections.List();
_theyarns = new anywheresoftware.b4a.objects.collections.List();
_positionx = 0f;
_positiony = 0f;
_positionx2 = 0f;
_positiony2 = 0f;
return "";
}
/**
 * Parses a project reply, stores it in the shared state and rebuilds the screen. A fresh reply is
 * cached under _downloadurlkey; a cached one is not written back. Any failure is shown as a toast.
 */
public static String  _processresults(String _response,boolean _usecache) throws Exception{
JSONParser _parser = null;
Map _rm = null;
Map _rmp = null;
List _photos = null;
Map _user = null;
int _result = 0;
try {
if (anywheresoftware.b4a.keywords.Common.Not(_usecache)) { 
mostCurrent._ah._storecache(_downloadurlkey,_response);};
_parser = new JSONParser();
mostCurrent._ah._loginfo(" process project details results "+_response);
_parser.Initialize(_response);
_rm = _parser.NextObject();
// The reply must hold a project object. Its id is stored as the selected project, so later fetches
// and reorder URLs target the same project even when it came from the cache.
_rmp = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_rm.Get((Object)("project")))));
mostCurrent._ah._loginfo(" for project id "+BA.ObjectToString(_rmp.Get((Object)("id"))));
mostCurrent._ah._setstorevalue(projectlist._keyselectedid,BA.ObjectToString(_rmp.Get((Object)("id"))));
// _links is rebuilt in the server's photo order, which defines the thumbnail index tags.
_links.Clear();
_photos = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_rmp.Get((Object)("photos")))));
mostCurrent._ah._loginfo(" photos: "+BA.ObjectToString(_rmp.Get((Object)("photos"))));
{
final int limit18 = (int) (_photos.getSize()-1);
for (int _x = 0;_x <= limit18 ;_x++) {
Map _m2 = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_photos.Get(_x))));
_links.Add(_m2.getObject());
 }
};
_theproject = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_rm.Get((Object)("project")))));
_thecomments = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_rm.Get((Object)("comments")))));
_theneedles = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_theproject.Get((Object)("needle_sizes")))));
_theyarns = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_theproject.Get((Object)("packs")))));
mostCurrent._ah._settitles(BA.ObjectToString(_theproject.Get((Object)("name"))),mostCurrent._ah._gettranslatedstring("Project Details"));
_user = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_theproject.Get((Object)("user")))));
// main._lastuser becomes the project owner. _thumbnail_touch compares it with the logged-in user
// before offering reorder and delete, and the reorder URLs use it.
main._lastuser = BA.ObjectToString(_user.Get((Object)("username")));
// a pdf shared into the app can be stored with this project
if (main._receivedpdf.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("1118226976","received pdf "+main._receivedpdf,0);
// Msgbox2 waits for an answer. Only Yes copies the file, and main._receivedpdf is cleared only
// then, so after No the document is still pending for the next project parsed.
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Would you like to associate the document with this project?")),BA.ObjectToCharSequence("PDF Linkage"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"721-bookmarks.png").getObject()),mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE) { 
String _fn = main._receivedpdf;
while (_fn.indexOf("/")>-1) {
_fn = _fn.substring((int) (_fn.indexOf("/")+1));
 }
;
String _folder = main._receivedpdf.replace(_fn,"");
_folder = _folder.replace("file://","");
_folder = _folder.replace("%20"," ");
mostCurrent._ah._loginfo(" check folder "+_folder);
String _tempdir = mostCurrent._ah._gettemporarydirectory();
// The project's PDF folder is created on first use, and the file is copied under its own name.
if (File.IsDirectory(_tempdir,BA.ObjectToString(_theproject.Get((Object)("id")))+"/")==anywheresoftware.b4a.keywords.Common.False) { 
File.MakeDir(_tempdir,BA.ObjectToString(_theproject.Get((Object)("id"))));};
_tempdir = _tempdir+"/"+BA.ObjectToString(_theproject.Get((Object)("id")));
File.Copy(_folder,_fn,_tempdir,_fn);
main._receivedpdf = "";
 };
 };
_builditems();
 } 
       catch (Exception e68) {
			processBA.setLastException(e68);
mostCurrent._ah._toastexception();
 };
return "";
}
public static String  _setcaller(String _cal) throws Exception{
_caller = _cal;
return "";
}
/**
 * Brings the detail list in front of the notes view. The highlight colours change only when the
 * helper's _getforecolor returns true.
 */
public static String  _tabdetails_click() throws Exception{
mostCurrent._clv2._asview().BringToFront();
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._tabdetails.setTextColor(Colors.Yellow);
mostCurrent._tabnotes.setTextColor(Colors.White);
 };
return "";
}
/**
 * Brings the notes view in front of the detail list, with the same colour rule as
 * _tabdetails_click.
 */
public static String  _tabnotes_click() throws Exception{
mostCurrent._webnotes.BringToFront();
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._tabdetails.setTextColor(Colors.White);
mostCurrent._tabnotes.setTextColor(Colors.Yellow);
 };
return "";
}
/**
 * A numeric tag marks a photo: the viewer gets the full _links list and the index. Any other tag
 * is a PDF file name, which opens the internal PDF viewer on that file in the project's folder.
 */
public static String  _thumbnail_click() throws Exception{
Map _m2 = null;
String _s = "";
String _ss = "";
String _ss2 = "";
PanelWrapper _pan2 = null;
String _tempdir = "";
try {
_pan2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._ah._loginfo(" thumbnail_click - tag: "+BA.ObjectToString(_pan2.getTag()));
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_pan2.getTag()))) { 
showallphotosmediamanager._imageurls = _links;
showallphotosmediamanager._currentposition = (int) (BA.ObjectToNumber(_pan2.getTag()));
// With no caller, the photo viewer opens. Otherwise a link is built for a post and this screen
// closes.
if (_caller.equals("")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,showallphotosmediamanager.getObject());
 }else {
// insert a markdown link to the photo into the post being written
_m2 = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_links.Get((int) (BA.ObjectToNumber(_pan2.getTag()))))));
_s = mostCurrent._ah._getthumbnailimage(_m2);
// For project name N, thumbnail URL U, logged-in user L and permalink P, the result is
// [![N](U)](/projects/L/P)<br>[N](U).
_ss = "[!["+BA.ObjectToString(_theproject.Get((Object)("name")))+"]("+_s+")]";
_ss = _ss+"(/projects/"+main._loggedinuser+"/"+BA.ObjectToString(_theproject.Get((Object)("permalink")))+")<br>";
_ss2 = _ss;
_ss2 = _ss2+"["+BA.ObjectToString(_theproject.Get((Object)("name")))+"]("+_s+")";
postcreate._insertedlink = _ss2;
mostCurrent._activity.Finish();
 };
 }else {
_tempdir = mostCurrent._ah._gettemporarydirectory();
showpdf._showpath = _tempdir+"/"+BA.ObjectToString(_theproject.Get((Object)("id")));
showpdf._showpic = BA.ObjectToString(_pan2.getTag());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,showpdf.getObject());
 };
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Long press behaves exactly like _thumbnail_click; only the log text differs.
 */
public static String  _thumbnail_longclick() throws Exception{
Map _m2 = null;
String _s = "";
String _ss = "";
String _ss2 = "";
PanelWrapper _pan2 = null;
String _tempdir = "";
try {
_pan2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._ah._loginfo(" thumbnail_longclick - tag: "+BA.ObjectToString(_pan2.getTag()));
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_pan2.getTag()))) { 
showallphotosmediamanager._imageurls = _links;
showallphotosmediamanager._currentposition = (int) (BA.ObjectToNumber(_pan2.getTag()));
if (_caller.equals("")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,showallphotosmediamanager.getObject());
 }else {
_m2 = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_links.Get((int) (BA.ObjectToNumber(_pan2.getTag()))))));
_s = mostCurrent._ah._getthumbnailimage(_m2);
_ss = "[!["+BA.ObjectToString(_theproject.Get((Object)("name")))+"]("+_s+")]";
_ss = _ss+"(/projects/"+main._loggedinuser+"/"+BA.ObjectToString(_theproject.Get((Object)("permalink")))+")<br>";
_ss2 = _ss;
_ss2 = _ss2+"["+BA.ObjectToString(_theproject.Get((Object)("name")))+"]("+_s+")";
postcreate._insertedlink = _ss2;
mostCurrent._activity.Finish();
 };
 }else {
_tempdir = mostCurrent._ah._gettemporarydirectory();
showpdf._showpath = _tempdir+"/"+BA.ObjectToString(_theproject.Get((Object)("id")));
showpdf._showpic = BA.ObjectToString(_pan2.getTag());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,showpdf.getObject());
 };
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Handles raw touches on thumbnails. The return value tells the framework whether the touch was
 * consumed; false on down and move lets the gesture continue to the finger-up event.
 */
public static boolean  _thumbnail_touch(int _action,float _x,float _y) throws Exception{
PanelWrapper _pan3 = null;
List _which = null;
List _which2 = null;
List _which3 = null;
int _result4 = 0;
String _ss = "";
String _tempdir = "";
try {
mostCurrent._ah._loginfo(" thumbnail_Touch => caller "+_caller);
// When linking into a post, any touch, including finger down, acts as a click.
if (_caller.equals("post")) { 
_thumbnail_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
_pan3 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// pdf thumbnails are tagged with their file name, photos with their index
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_pan3.getTag()))==anywheresoftware.b4a.keywords.Common.False) { 
// actions: 0 = down, 1 = up, 2 = move, 3 = cancel
if (_action==0 || _action==2 || _action==3) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_which3 = new List();
_which3.Initialize();
_which = new List();
_which2 = new List();
_which.Initialize();
_which2.Initialize();
_which.Add((Object)("delete pdf "));
_which2.Add((Object)("delete"));
_which.Add((Object)("show pdf (internal viewer)"));
_which2.Add((Object)("show"));
_which.Add((Object)("open pdf (external app)"));
_which2.Add((Object)("open"));
_which3.AddAll(_which);
// _which2 holds action codes in the same order as the labels in _which. A result of 0 or more from
// id.InputList1 indexes it.
_result4 = id.InputList1(_which3,mostCurrent._ah._gettranslatedstring("please choose an option"),mostCurrent.activityBA);
if (_result4>=0) { 
_ss = BA.ObjectToString(_which2.Get(_result4));
if (_ss.equals("delete")) { 
_pan3 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_tempdir = mostCurrent._ah._gettemporarydirectory();
showpdf._showpath = _tempdir+"/"+BA.ObjectToString(_theproject.Get((Object)("id")));
showpdf._showpic = BA.ObjectToString(_pan3.getTag());
// The file is deleted from the project folder and the strip rebuilt, so its thumbnail disappears
// at once.
File.Delete(showpdf._showpath,showpdf._showpic);
_builditems();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (_ss.equals("show")) { 
_thumbnail_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (_ss.equals("open")) { 
_pan3 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_tempdir = mostCurrent._ah._gettemporarydirectory();
showpdf._showpath = _tempdir+"/"+BA.ObjectToString(_theproject.Get((Object)("id")));
showpdf._showpic = BA.ObjectToString(_pan3.getTag());
IntentWrapper _intent1 = new IntentWrapper();
// The PDF is handed to other apps as a file URI with the PDF MIME type.
_intent1.Initialize("android.intent.action.VIEW","file://"+_tempdir+"/"+BA.ObjectToString(_theproject.Get((Object)("id")))+"/"+BA.ObjectToString(_pan3.getTag()));
_intent1.SetType("application/pdf");
mostCurrent._ah._loginfo(" opening pdf file://"+_tempdir+"/"+BA.ObjectToString(_theproject.Get((Object)("id")))+"/"+BA.ObjectToString(_pan3.getTag()));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_intent1.getObject());
 };
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
// The finger-down position is kept for the up event; a move only logs the distance travelled.
if (_action==0) { 
_positionx = _x;
_positiony = _y;
 };
if (_action==2) { 
int _movedx = (int) (_x-_positionx);
int _movedy = (int) (_y-_positiony);
anywheresoftware.b4a.keywords.Common.LogImpl("1117833793",BA.NumberToString(_movedx)+" / "+BA.NumberToString(_movedy),0);
 };
if (_action==1) { 
_positionx2 = _x;
_positiony2 = _y;
// Sideways swipes of more than 10 dip (30 px at density 3) in either direction are consumed and do
// nothing else.
if (_x-_positionx>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (_positionx-_positionx2>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
// swipe up asks to delete the photo
if (_positiony-_positiony2>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))) { 
// The tag gives the photo's index in _links; the DELETE is sent only when Yes is chosen.
int _result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Would you like to delete this photo?")),BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Delete Photo")),mostCurrent._ah._gettranslatedstring("Yes"),"",mostCurrent._ah._gettranslatedstring("No"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"711-trash.png").getObject()),mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE) { 
_deleteitem((int) (BA.ObjectToNumber(_pan3.getTag())));
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
// Reorder and delete are offered only to the project's owner while online. Choosing nothing
// returns false.
if (main._lastuser.equals(main._loggedinuser) && main._networkconnected) { 
_which3 = new List();
_which3.Initialize();
_which = new List();
_which2 = new List();
_which.Initialize();
_which2.Initialize();
_which.Add((Object)(mostCurrent._ah._gettranslatedstring("move picture left")));
_which2.Add((Object)("up"));
_which.Add((Object)(mostCurrent._ah._gettranslatedstring("move picture right")));
_which2.Add((Object)("down"));
_which.Add((Object)(mostCurrent._ah._gettranslatedstring("delete picture")));
_which2.Add((Object)("delete"));
_which.Add((Object)(mostCurrent._ah._gettranslatedstring("show large picture")));
_which2.Add((Object)("show"));
_which3.AddAll(_which);
_result4 = id.InputList1(_which3,mostCurrent._ah._gettranslatedstring("please choose an option"),mostCurrent.activityBA);
if (_result4>=0) { 
_ss = BA.ObjectToString(_which2.Get(_result4));
if (_ss.equals("up")) { 
_pan3 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_moveup((int) (BA.ObjectToNumber(_pan3.getTag())));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (_ss.equals("down")) { 
_pan3 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_movedown((int) (BA.ObjectToNumber(_pan3.getTag())));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (_ss.equals("delete")) { 
_pan3 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_deleteitem((int) (BA.ObjectToNumber(_pan3.getTag())));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (_ss.equals("show")) { 
_thumbnail_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// For other users, or when offline, a tap opens the photo as a click would.
_thumbnail_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e408) {
			processBA.setLastException(e408);
mostCurrent._ah._logexception();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _touchpanel_click() throws Exception{
mostCurrent._ah._loginfo(" click");
// The panel lies over a PDF's thumbnail and carries its file name as tag, so a tap opens that PDF.
_thumbnail_click();
return "";
}
public static String  _webclose_click() throws Exception{
return "";
}
public static String  _webdetails_click() throws Exception{
// Opens the separate project notes screen.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,projectnotes.getObject());
return "";
}
public static boolean  _webview_overrideurl(String _url) throws Exception{
// The helper's answer is returned as is; true stops the web view from loading the tapped URL
// itself.
return mostCurrent._ah._handleoverrideurl(_url);
}
public static String  _webview_pagefinished(String _url) throws Exception{
return "";
}
private Boolean onKeySubExist = null;
@Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hooks run first and may consume the key. Whether activity_keypress exists is looked up
		// once and cached in onKeySubExist.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, back is posted to run after the current key event and is
			// reported consumed at once; other keys go to the sub directly.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key. A true or missing result consumes the key; a false
	 * result for back finishes the activity; any other false lets the default handling run.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
private Boolean onKeyUpSubExist = null;
@Override
public boolean onKeyUp(int keyCode, KeyEvent event) {
	// Same pattern as onKeyDown for activity_keyup, except that every key is handled directly,
	// without posting.
	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
		return true;
	if (onKeyUpSubExist == null)
		onKeyUpSubExist = processBA.subExists("activity_keyup");
	if (onKeyUpSubExist) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		if (res == null || res == true)
			return true;
		}
	return super.onKeyUp(keyCode, event);
}
@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The new intent replaces the stored one, so later getIntent calls see it.
    this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
@Override
public void onPause() {
    // Does nothing for an instance that never completed its first layout or is no longer current.
    // Open message boxes are dismissed before activity_pause is raised.
    super.onPause();
    if (_activity == null)
        return;
    if (this != mostCurrent)
        return;
    anywheresoftware.b4a.Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (projectdetails) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (projectdetails) Pause event (activity is not paused). **");
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    // Only an instance that is not finishing is remembered in previousOne, so the next onCreate
    // can finish it.
    if (!activityBA.activity.isFinishing())
        previousOne = new WeakReference<Activity>(this);
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}
@Override
public void onDestroy() {
    super.onDestroy();
    // Dropping previousOne stops a destroyed instance from being finished again by the next
    // onCreate.
    previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
@Override
public void onResume() {
    super.onResume();
    mostCurrent = this;
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // With activityBA still null, the first layout has not happened yet and afterFirstLayout will
    // raise the resume; otherwise the resume is posted.
    if (activityBA != null) {
        BA.handler.post(new ResumeMessage(mostCurrent));
    }
    processBA.runHook("onresume", this, null);
}
/**
 * Posted resume that runs only if the same instance is still current, checked both before and
 * after it marks processBA running.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        projectdetails mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (projectdetails) Resume **");
        if (mc != mostCurrent)
            return;
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}
@Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
@Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus){
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
/**
 * Raises the item's event as its lowercased name plus _click, with the item title as sender; for
 * example, the entry named menu raises menu_click.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(MenuItem item) {
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
@Override
 public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled through reflection only when activity_actionbarhomeclick
            // exists, so the up arrow appears only when it has a handler.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } 
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, placing the item in the
				        // action bar when space allows.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
	return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Home button taps go to activity_actionbarhomeclick; every other item uses its own click
    // listener.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
@Override
 protected void onActivityResult(int requestCode, int resultCode,
    android.content.Intent data) {
    // The result is handed to processBA first, and the hook receives only the request and result
    // codes.
    processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
private static void initializeGlobals() {
    // Raises the globals sub, which creates this instance's view wrappers and helpers.
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
public static void initializeProcessGlobals() {
    try {
        // Process globals are initialised through main by reflection; any failure stops startup
        // with an unchecked exception.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
@Override
public void onRequestPermissionsResult(int requestCode,
      String permissions[], int[] grantResults) {
	 for (int i = 0;i < permissions.length;i++) {
		 // Each permission is reported separately as a name and a granted flag. A grant result of
		 // 0 is PERMISSION_GRANTED.
		 Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		 processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	 }
     
}
}
