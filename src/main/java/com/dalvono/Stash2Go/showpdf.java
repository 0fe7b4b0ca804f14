/*
 * Shows a PDF in a PDFium viewer and lays a translucent overlay over it, on which a horizontal and
 * a vertical marker bar are drawn at positions kept as percentages of the page (_hperc and
 * _vperc). Arrow images, and transparent panels placed over them, nudge those percentages; each
 * change calls _updatepdf, which redraws the bars through _updatebars. The bar positions are saved
 * per page by a signed multipart POST built in _setdata and _createpostrequest, and read back by
 * _getdata, with _jobdone applying the reply. The save's response chain (_hc_responsesuccess, then
 * _responsedetails_streamfinish) requests the current page's settings again, so a page change both
 * stores the old page and reloads the new one. The Android lifecycle methods drive the framework
 * events: onCreate waits for a measured layout, then afterFirstLayout raises globals,
 * activity_create and activity_resume in that order.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class showpdf extends Activity implements B4AActivity{
	/**
	 * The live instance that every static handler reaches through; set in onCreate and onResume
	 * and cleared in onPause unless dontPause is set.
	 */
	public static showpdf mostCurrent;
	/**
	 * Static flag that stops WaitForLayout from running afterFirstLayout a second time for the
	 * same create; onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to that
	 * event as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created once by the first onCreate and reused by later
	 * instances.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to the layout; stays null until afterFirstLayout, which
	 * onResume relies on to tell a create in progress from a normal resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to the last instance that paused without finishing, so that a new onCreate can
     * finish it and leave one instance alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps the activity marked as running and
     * leaves mostCurrent in place.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress handler exists, so the lookup runs once per instance;
     * onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Folder of the PDF to show; _showpic below is its file name. Both are read in
     * _activity_create, _btnassign_click and _btnlarge_click, and _showpic is also part of every
     * remote settings key.
     */
    public static String _showpath = "";
public static String _showpic = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotal = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblzoom = null;
public com.dalvono.Stash2Go.attributehelper _ah = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnprev = null;
/**
 * One-based number of the page whose settings are saved when the next page change happens;
 * _globals starts it at 1.
 */
public static int _previouspage = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnnext = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnassign = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnlarge = null;
/**
 * Counts resumes since _globals last reset it, so the storage permission requests in
 * _activity_resume run only on the first one.
 */
public static int _checkcounter = 0;
/**
 * Vertical position of the horizontal bar, as a percent of the page height. The button handlers
 * clamp it to the range 0 to 100, and 0 hides the bar.
 */
public static float _hperc = 0f;
/**
 * Horizontal position of the vertical bar, as a percent of the page width, clamped to 0 to 100; 0
 * hides it.
 */
public static float _vperc = 0f;
/**
 * Full-screen image view with a translucent tint; _updatebars puts a freshly drawn bitmap into it.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _overlaypanel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnassign2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btndown = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlarge2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnext2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btntrash = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnrowcounter = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnprev2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnup = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _dragh = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _dragv = null;
/**
 * Transparent panels created in code and placed over the four arrow images; their click,
 * long-click and touch events forward to the arrow handlers.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelup = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneldown = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelprev = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelnext = null;
/**
 * The PDF core is initialised with the PDFium event prefix. The view below loads the copied file
 * and raises the PDFium_* events handled further down.
 */
public de.donmanfred.PdfiumCorewrapper _pdf = null;
public de.donmanfred.PDFViewwrapper _pdfview1 = null;
public at.galdezo.b4a.ahashare.ahacontentchooser _ahacontentchooser = null;
/**
 * Runtime permission helper; a process global, so it is created once in _process_globals and not
 * per activity.
 */
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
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
        // The first instance in a process builds the shared dispatcher and sets the device scale.
        // A later instance instead finishes any earlier one that paused without finishing.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.showpdf");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (showpdf).");
                p.finish();
            }
        }
        // Keeps the activity flagged as paused until afterFirstLayout has raised create and
        // resume, so events raised before that do not treat the screen as running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the link to any older activity dispatcher until afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The layout has no size yet; WaitForLayout polls for it. The object is also handed to the
        // starter helper, and when that call returns true the first poll is posted here after 5
        // ms.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
            BA.handler.postDelayed(wl, 5);
    }
    /**
     * Re-posts itself every 5 ms while the layout width is still 0. It then pins the layout params
     * to the measured size and runs afterFirstLayout once. It stops early if the create has
     * already been handled or no instance is current.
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
    private void afterFirstLayout() {
        // An instance that has been replaced while waiting for layout does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.showpdf");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this screen creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, the create event is also sent to the shell, and the activity wrapper is
        // rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.showpdf", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals, then _globals (through the globals event), then
        // activity_create. _activity_create uses _ah, the buttons and the PDF view, which _globals
        // creates.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (showpdf) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can lead to another instance becoming current; in that case resume is
        // not raised for this one.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (showpdf) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu by reflection so the menu is rebuilt with any items that
        // activity_create added.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Collects items added during activity_create; onCreateOptionsMenu turns them into real menu
     * entries later.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }
    /**
     * Runs main's process-global setup by reflection. Any failure there, including a missing
     * method, is rethrown unchecked and stops the create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
de.donmanfred.Configuratorwrapper _conf = null;
	// The helper must be set up first, because the rest of this screen logs, translates and stores
	// values through it.
	mostCurrent._ah._initialize(mostCurrent.activityBA,"PDF",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.False);
try {
mostCurrent._activity.LoadLayout("showpdflayout2",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("PDF '"+_showpic+"'"));
// The overlay is added before the four panels. Views added later are drawn above earlier ones, so
// the panels stay on top of the tint and still receive touches.
mostCurrent._overlaypanel.Initialize(mostCurrent.activityBA,"overlay");
mostCurrent._overlaypanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (255),(int) (255)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._overlaypanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._panelup.Initialize(mostCurrent.activityBA,"btnUpPanel");
mostCurrent._paneldown.Initialize(mostCurrent.activityBA,"btnDownPanel");
mostCurrent._panelprev.Initialize(mostCurrent.activityBA,"btnPrevPanel");
mostCurrent._panelnext.Initialize(mostCurrent.activityBA,"btnNextPanel");
// Each panel copies the bounds of its arrow image, which the layout load just positioned. Loading
// the layout after this point would leave these bounds at their defaults.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelup.getObject()),mostCurrent._btnup.getLeft(),mostCurrent._btnup.getTop(),mostCurrent._btnup.getWidth(),mostCurrent._btnup.getHeight());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._paneldown.getObject()),mostCurrent._btndown.getLeft(),mostCurrent._btndown.getTop(),mostCurrent._btndown.getWidth(),mostCurrent._btndown.getHeight());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelprev.getObject()),mostCurrent._btnprev.getLeft(),mostCurrent._btnprev.getTop(),mostCurrent._btnprev.getWidth(),mostCurrent._btnprev.getHeight());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelnext.getObject()),mostCurrent._btnnext.getLeft(),mostCurrent._btnnext.getTop(),mostCurrent._btnnext.getWidth(),mostCurrent._btnnext.getHeight());
mostCurrent._pdf.Initialize(processBA,"PDFium");
// The viewer reads a copy of the PDF in internal storage, named sample.pdf, which each create
// overwrites. If the source is missing, the exception goes to the catch below and the viewer is
// never loaded.
anywheresoftware.b4a.keywords.Common.File.Copy(_showpath,_showpic,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sample.pdf");
_conf = new de.donmanfred.Configuratorwrapper();
_conf = (de.donmanfred.Configuratorwrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new de.donmanfred.Configuratorwrapper(), mostCurrent._pdfview1.fromUri(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sample.pdf"));
_conf.SetEventname(processBA,"PDFium");
// Vertical scrolling with page snapping. Registering the listeners lets the viewer raise the
// PDFium_* events below; load completion leads to _getdata for the first page.
_conf.autoSpacing(anywheresoftware.b4a.keywords.Common.True).enableSwipe(anywheresoftware.b4a.keywords.Common.True).pageSnap(anywheresoftware.b4a.keywords.Common.True).swipeHorizontal(anywheresoftware.b4a.keywords.Common.False).addOnErrorListener().addOnLoadCompleteListener().addOnPageChangeListener().addOnPageErrorListener().addOnTapListener().addOnRenderListener().addOnDrawListener().load();
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
// Any failure while building or loading leaves the screen without a document and shows the error
// text in an async message box.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("PDF could not be loaded, please check if it is corrupted "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),BA.ObjectToCharSequence("Error with PDF"),processBA);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
mostCurrent._ah._pause();
// Saves the bars for the page on screen before the activity pauses, so returning to this page
// later can restore them.
_setdata(_getcurrentpage());
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if ((_permission.equals("android.permission.CAMERA"))) { 
};
return "";
}
public static String  _activity_resume() throws Exception{
String _pdfinfo = "";
try {
// _globals reset the counter to 0, so the permission checks run on this instance's first resume
// and are skipped on later ones.
_checkcounter = (int) (_checkcounter+1);
if (_checkcounter==1) { 
_rp.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
_rp.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
 };
_pdfinfo = mostCurrent._ah._getstorevalue("pdfinfo");
// Any stored value other than showpdfinfo, including none, shows the translated help once. The
// flag is then stored, so later resumes skip it.
if ((_pdfinfo.equals("")) || (anywheresoftware.b4a.keywords.Common.Not(_pdfinfo.equals("showpdfinfo")))) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("PDFHANDLING")),BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("PDF Handling")),processBA);
mostCurrent._ah._setstorevalue("pdfinfo","showpdfinfo");
 };
mostCurrent._ah._resume();
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);
// Failures here show a long toast, not a message box.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("latest info "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _btnassign_click() throws Exception{
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("You can now select a project to associate the PDF."),BA.ObjectToCharSequence("PDF Assignment"),processBA);
// Leaves the file URI in main's _receivedpdf for the project screen to pick up; the trailing slash
// added to _showpath is merged by File.Combine.
mostCurrent._main._receivedpdf = "file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_showpath+"/",_showpic);
return "";
}
public static String  _btndown_click() throws Exception{
// Raising _hperc moves the horizontal bar further down the page. For example, 99.8 plus 0.5 gives
// 100.3, which is clamped to 100.
_hperc = (float) (_hperc+0.5);
if (_hperc>100) { 
_hperc = (float) (100);
 };
_updatepdf();
return "";
}
public static String  _btndown_longclick() throws Exception{
// A long press moves the bar four times as far as a click; a long press on the panel moves it by
// 1.
_hperc = (float) (_hperc+2);
if (_hperc>100) { 
_hperc = (float) (100);
 };
_updatepdf();
return "";
}
public static String  _btndownpanel_click() throws Exception{
_btndown_click();
return "";
}
public static String  _btndownpanel_longclick() throws Exception{
_hperc = (float) (_hperc+1);
if (_hperc>100) { 
_hperc = (float) (100);
 };
_updatepdf();
return "";
}
/**
 * Touch ignores the action, so each touch event the panel raises (down, move, up) steps the bar by
 * 0.5.
 */
public static String  _btndownpanel_touch(int _action,float _x,float _y) throws Exception{
_btndown_click();
return "";
}
public static String  _btnlarge_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
try {
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
// Hands the original file, not the internal copy, to an external viewer through a view intent
// typed as PDF; any failure is shown in a message box.
_intent.Initialize(_intent.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_showpath+"/",_showpic));
_intent.SetComponent("android/com.android.internal.app.ResolverActivity");
_intent.SetType("application/pdf");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("exception occured: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),BA.ObjectToCharSequence("Error with PDF"),processBA);
 };
return "";
}
public static String  _btnnext_click() throws Exception{
// Raising _vperc moves the vertical bar to the right; the value is capped at 100.
_vperc = (float) (_vperc+0.5);
if (_vperc>100) { 
_vperc = (float) (100);
 };
_updatepdf();
return "";
}
public static String  _btnnext2_click() throws Exception{
// The viewer's page index is zero-based. With 10 pages and index 9 showing, 9+1 < 10 is false, so
// nothing happens on the last page.
if ((mostCurrent._pdfview1.getCurrentPage()+1<mostCurrent._pdfview1.getPageCount())) { 
mostCurrent._pdfview1.jumpTo2((int) (mostCurrent._pdfview1.getCurrentPage()+1),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _btnnextpanel_click() throws Exception{
_btnnext_click();
return "";
}
public static String  _btnnextpanel_longclick() throws Exception{
_vperc = (float) (_vperc+1);
if (_vperc>100) { 
_vperc = (float) (100);
 };
_updatepdf();
return "";
}
public static String  _btnnextpanel_touch(int _action,float _x,float _y) throws Exception{
_btnnext_click();
return "";
}
public static String  _btnprev_click() throws Exception{
// Lowering _vperc moves the vertical bar left; the value is floored at 0, which also hides the
// bar.
_vperc = (float) (_vperc-0.5);
if (_vperc<0) { 
_vperc = (float) (0);
 };
_updatepdf();
return "";
}
public static String  _btnprev2_click() throws Exception{
// Index 0 is the first page, so going back stops there.
if (mostCurrent._pdfview1.getCurrentPage()>0) { 
mostCurrent._pdfview1.jumpTo2((int) (mostCurrent._pdfview1.getCurrentPage()-1),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _btnprevpanel_click() throws Exception{
_btnprev_click();
return "";
}
public static String  _btnprevpanel_longclick() throws Exception{
_vperc = (float) (_vperc-1);
if (_vperc<0) { 
_vperc = (float) (0);
 };
_updatepdf();
return "";
}
public static String  _btnprevpanel_touch(int _action,float _x,float _y) throws Exception{
_btnprev_click();
return "";
}
public static String  _btnrowcounter_click() throws Exception{
// Opens the row counter screen on top; this activity then pauses and saves its bars.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._rowcounters.getObject()));
return "";
}
public static String  _btntrash_click() throws Exception{
// Setting both percentages to 0 hides both bars, because _updatebars draws a bar only when its
// percentage is above 0.
_hperc = (float) (0);
_vperc = (float) (0);
_updatepdf();
return "";
}
public static String  _btnup_click() throws Exception{
// Lowering _hperc moves the horizontal bar up the page, floored at 0.
_hperc = (float) (_hperc-0.5);
if (_hperc<0) { 
_hperc = (float) (0);
 };
_updatepdf();
return "";
}
public static String  _btnup_longclick() throws Exception{
_hperc = (float) (_hperc-2);
if (_hperc<0) { 
_hperc = (float) (0);
 };
_updatepdf();
return "";
}
public static String  _btnuppanel_click() throws Exception{
_btnup_click();
return "";
}
public static String  _btnuppanel_longclick() throws Exception{
_hperc = (float) (_hperc-1);
if (_hperc<0) { 
_hperc = (float) (0);
 };
_updatepdf();
return "";
}
public static String  _btnuppanel_touch(int _action,float _x,float _y) throws Exception{
_btnup_click();
return "";
}
public static String  _button1_click() throws Exception{
return "";
}
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _createpostrequest(String _url,anywheresoftware.b4a.objects.collections.Map _fields,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outputstream = null;
String _boundary = "";
String _crlf = "";
String _header = "";
int _i = 0;
byte[] _toappend = null;
at.galdezo.b4a.ahashare.ahacontentchooser._filedata _filedata = null;
at.galdezo.b4a.ahashare.ahacontentchooser._filedata _sf = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _inputstream = null;
byte[] _footer = null;
anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _request = null;
// Builds the whole multipart body in memory; the initial 20-byte buffer grows as parts are
// written.
_outputstream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_outputstream.InitializeToBytesArray((int) (20));
_boundary = "---------------------------1461124740692";
_crlf = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
// A null or uninitialized map is skipped. An empty one gives a loop limit of -1, so the loop body
// never runs.
if (_fields!= null && _fields.IsInitialized()) { 
{
final int step20 = 1;
final int limit20 = (int) (_fields.getSize()-1);
for (_i = (int) (0); (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20))) {
// Each field becomes one part. For key k and value v: --boundary, CRLF, Content-Disposition with
// name "k", CRLF, CRLF, v, CRLF.
_header = "--"+_boundary+_crlf+"Content-Disposition: form-data; name=\""+BA.ObjectToString(_fields.GetKeyAt(_i))+"\""+_crlf+_crlf+BA.ObjectToString(_fields.GetValueAt(_i))+_crlf;
_toappend = _header.getBytes("UTF8");
_outputstream.WriteBytes(_toappend,(int) (0),_toappend.length);
 }
};
 };
if (_files!= null && _files.IsInitialized()) { 
_filedata = new at.galdezo.b4a.ahashare.ahacontentchooser._filedata();
{
final int step30 = 1;
final int limit30 = (int) (_files.getSize()-1);
for (_i = (int) (0); (step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30); _i = ((int)(0 + _i + step30))) {
_filedata = (at.galdezo.b4a.ahashare.ahacontentchooser._filedata)(_files.Get(_i));
_sf = _filedata;
// File parts also carry the file name and content type. The file bytes are streamed in after the
// header, then closed with CRLF.
_header = "--"+_boundary+_crlf+"Content-Disposition: form-data; name=\""+_sf.KeyName+"\"; filename=\""+_sf.FileName+"\""+_crlf+"Content-Type: "+_sf.ContentType+_crlf+_crlf;
_toappend = _header.getBytes("UTF8");
_outputstream.WriteBytes(_toappend,(int) (0),_toappend.length);
_inputstream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_inputstream = anywheresoftware.b4a.keywords.Common.File.OpenInput(_sf.Dir,_sf.FileName);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_inputstream.getObject()),(java.io.OutputStream)(_outputstream.getObject()));
_toappend = _crlf.getBytes("UTF8");
_outputstream.WriteBytes(_toappend,(int) (0),_toappend.length);
 }
};
 };
// The closing delimiter is the boundary with two trailing dashes. The same boundary has to appear
// in the Content-Type header below, or the body cannot be split.
_footer = (_crlf+"--"+_boundary+"--"+_crlf).getBytes("UTF8");
_outputstream.WriteBytes(_footer,(int) (0),_footer.length);
final byte[] _bytes = _outputstream.ToBytesArray();
_request = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_request.InitializePost2(_url,_bytes);
_request.SetContentType("multipart/form-data; boundary="+_boundary);
_request.SetContentEncoding("UTF8");
return _request;
}
public static int  _getcurrentpage() throws Exception{
// Turns the viewer's zero-based index into a one-based page number, for example index 0 to page 1.
// Remote keys and the page label use this number.
return (int) (mostCurrent._pdfview1.getCurrentPage()+1);
}
public static String  _getdata(int _page) throws Exception{
String _j = "";
try {
mostCurrent._ah._loginfo("getData "+BA.NumberToString(_page));
// Settings are keyed by file name and page, for example file lace.pdf page 3 gives
// s2g:kc-lace.pdf-pdf-3. _jobdone parses replies for jobs named pdf, the name passed here.
_j = "s2g:kc-"+_showpic+"-pdf-"+BA.NumberToString(_page);
mostCurrent._ah._performgetrequest(showpdf.getObject(),"getdata","pdf","https://api.ravelry.com/app/data/get.json",new String[]{"keys",_j});
 } 
       catch (Exception e28) {
			processBA.setLastException(e28);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("issue getdata "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),BA.ObjectToCharSequence("Error with PDF"),processBA);
 };
return "";
}
public static String  _globals() throws Exception{
// Runs for each new instance through the globals event. It recreates the view wrappers and resets
// the page, counter and bar state, so a new screen starts with both bars hidden.
mostCurrent._lbltotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblzoom = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._btnprev = new anywheresoftware.b4a.objects.ImageViewWrapper();
_previouspage = (int) (1);
mostCurrent._btnnext = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnassign = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnlarge = new anywheresoftware.b4a.objects.ImageViewWrapper();
_checkcounter = (int) (0);
_hperc = 0f;
_vperc = 0f;
mostCurrent._overlaypanel = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnassign2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndown = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnlarge2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnnext2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btntrash = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnrowcounter = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnprev2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnup = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._dragh = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._dragv = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panelup = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneldown = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelprev = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelnext = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pdf = new de.donmanfred.PdfiumCorewrapper();
mostCurrent._pdfview1 = new de.donmanfred.PDFViewwrapper();
return "";
}
public static String  _hb_click() throws Exception{
return "";
}
public static String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
// Errors from the save request are only logged; the bars on screen stay as they are.
mostCurrent._ah._logissue("error: "+BA.ObjectToString(_response)+" "+BA.NumberToString(_statuscode));
if (_response!= null) { 
mostCurrent._ah._logissue("result error"+_response.getErrorResponse());
 };
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
mostCurrent._ah._logok("success: "+BA.ObjectToString(_response)+" "+BA.NumberToString(_taskid));
// The save client was created with the hc prefix, so its replies land here. The body is streamed
// to response.txt in the internal cache, and ResponseDetails_StreamFinish fires when the copy
// ends.
_response.GetAsynchronously(processBA,"ResponseDetails",(java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"response.txt",anywheresoftware.b4a.keywords.Common.False).getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
String _j = "";
anywheresoftware.b4a.objects.collections.Map _subdata = null;
anywheresoftware.b4a.objects.collections.List _sl = null;
int _x = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _label = "";
String _value = "";
try {
mostCurrent._ah._loginfo("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
// Failed jobs are reported through the helper, and only a job named pdf is parsed.
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
switch (BA.switchObjectToInt(_job._jobname,"pdf")) {
case 0: {
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_data = new anywheresoftware.b4a.objects.collections.Map();
_subdata = new anywheresoftware.b4a.objects.collections.Map();
_sl = new anywheresoftware.b4a.objects.collections.List();
_m = new anywheresoftware.b4a.objects.collections.Map();
_p.Initialize(_job._getstring2("UTF8"));
_m = _p.NextObject();
_data = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("data"))));
// Both values are reset before parsing, so a page with no stored settings ends with both bars
// hidden.
_hperc = (float) (0);
_vperc = (float) (0);
if (_data.IsInitialized()) { 
// The key is rebuilt from the page current when the reply arrives. The reply shape read here is
// data, then that key, holding a JSON string whose settings list has label/value maps.
_j = BA.ObjectToString(_data.Get((Object)("s2g:kc-"+_showpic+"-pdf-"+BA.NumberToString(_getcurrentpage()))));
// An empty value, or the text null, means nothing is stored for the page, so the reset values
// stay.
if ((_j.equals("")==anywheresoftware.b4a.keywords.Common.False) && (_j!= null) && (anywheresoftware.b4a.keywords.Common.Not(_j.equals("null")))) { 
_p.Initialize(_j);
_m = _p.NextObject();
_sl = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("settings"))));
if (_sl.IsInitialized()) { 
{
final int step42 = 1;
final int limit42 = (int) (_sl.getSize()-1);
for (_x = (int) (0); (step42 > 0 && _x <= limit42) || (step42 < 0 && _x >= limit42); _x = ((int)(0 + _x + step42))) {
_subdata = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_sl.Get(_x)));
_label = BA.ObjectToString(_subdata.Get((Object)("label")));
_value = BA.ObjectToString(_subdata.Get((Object)("value")));
if (_label.equals("hPerc")) { 
// Labels are matched exactly. For instance, the value "12.5" under hPerc puts the horizontal bar
// 12.5% down the page; other labels are ignored.
_hperc = (float) (Double.parseDouble(_value));
 };
if (_label.equals("vPerc")) { 
_vperc = (float) (Double.parseDouble(_value));
 };
 }
};
 };
 };
 };
// Redraws even when nothing was found, so bars from the previous page disappear.
_updatepdf();
 break; }
}
;
 }else {
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e54) {
			processBA.setLastException(e54);
mostCurrent._ah._logexception();
 };
// Reached after the catch as well, so the job is released when parsing fails.
_job._release();
return "";
}
public static String  _lblzoom_click() throws Exception{
// Tapping the zoom label returns the view to zoom 1.
mostCurrent._pdfview1.zoomTo((float) (1));
return "";
}
public static String  _pdfium_loadcomplete(int _nbpages) throws Exception{
mostCurrent._ah._loginfo("PDFium_loadComplete("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nbpages))+")");
try {
// The label first shows just the page count, then is replaced with page/total. For example, 12
// pages opened on the first page give 1/12.
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence(_nbpages));
// Requests the stored bars for the first page shown.
_getdata(_getcurrentpage());
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence(BA.NumberToString(_getcurrentpage())+"/"+BA.NumberToString(_nbpages)));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("issue after completing opening of PDF "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),BA.ObjectToCharSequence("Error with PDF"),processBA);
 };
return "";
}
public static String  _pdfium_oninitiallyrendered(int _nbpages) throws Exception{
mostCurrent._ah._loginfo("PDFium_onInitiallyRendered("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nbpages))+")");
return "";
}
public static String  _pdfium_onlayerdrawn(Object _layer,float _pos,float _posx,int _page) throws Exception{
float _zoom = 0f;
mostCurrent._ah._loginfo("Pdfium_onLayerDrawn("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_pos))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_posx))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_page))+" (Zoom = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(mostCurrent._pdfview1.getZoom()))+"))");
try {
_zoom = mostCurrent._pdfview1.getZoom();
// Format with at least 1 integer digit, exactly 2 decimals and no grouping, so zoom 1.5 reads
// 1.50.
mostCurrent._lblzoom.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_zoom,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
// The bars are redrawn only when the event carries a layer.
if (_layer!= null) { 
_updatepdf();
 };
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("exception "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),BA.ObjectToCharSequence("Error with PDF"),processBA);
 };
return "";
}
/**
 * The new page's settings are not fetched here directly. The save started below finishes through
 * _hc_responsesuccess and _responsedetails_streamfinish, which call _getdata for whichever page is
 * current then.
 */
public static String  _pdfium_onpagechanged(int _currentpage,int _pagenum) throws Exception{
mostCurrent._ah._loginfo("PDFium_onPageChanged("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_currentpage))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_pagenum))+")");
try {
// Settings are saved for the page being left before _previouspage moves on. Swapping these steps
// would store the old bar positions under the new page's key. Right after _globals runs,
// _previouspage is 1, the page the viewer opens on.
_setdata(_previouspage);
// The viewer has already moved, so the label shows the new page over the page count.
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence(BA.NumberToString(_getcurrentpage())+"/"+BA.NumberToString(mostCurrent._pdfview1.getPageCount())));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("issue after changing page of PDF "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),BA.ObjectToCharSequence("Error with PDF"),processBA);
 };
// Updated after the catch too, so a failed save does not leave the next page change saving under
// an old page number.
_previouspage = _getcurrentpage();
return "";
}
public static String  _pdfium_onpagescrolled(int _page,float _pageposition) throws Exception{
mostCurrent._ah._loginfo("Pdfium_onPageScrolled("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_page))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_pageposition))+")");
// Scrolling changes the viewer offsets, so the bars are redrawn to stay at the same spot on the
// page.
_updatepdf();
return "";
}
public static String  _pdfium_ontap(Object _link) throws Exception{
mostCurrent._ah._loginfo("Pdfium_onTap("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_link)+")");
return "";
}
public static String  _pdfium_pagenum(int _nbpages) throws Exception{
mostCurrent._ah._loginfo("PDFium_PageNum("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nbpages))+")");
return "";
}
public static String  _pdfium_show() throws Exception{
mostCurrent._ah._loginfo("PDFium_Show()");
return "";
}
public static String  _process_globals() throws Exception{
// Process-level values: the file to show is cleared, and the permission helper is created for the
// life of the process.
_showpath = "";
_showpic = "";
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public static String  _responsedetails_streamfinish(boolean _success,int _taskid) throws Exception{
String _result = "";
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
// A failed stream shows the last exception message and skips the reload.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error"),processBA);
return "";
 };
_result = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"response.txt");
mostCurrent._ah._loginfo("result str "+_result);
mostCurrent._ah._loginfo(_result);
try {
// After a save completes, settings for the current page are fetched again, which is how a page
// change loads the new page's bars.
_getdata(_getcurrentpage());
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _setdata(int _page) throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4h.okhttp.OkHttpClientWrapper _jobb = null;
anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _request = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
String _j = "";
anywheresoftware.b4a.objects.collections.List _sl = null;
anywheresoftware.b4a.objects.collections.Map _m1 = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
anywheresoftware.b4a.objects.collections.Map _m3 = null;
anywheresoftware.b4a.objects.collections.List _files = null;
try {
_data = new anywheresoftware.b4a.objects.collections.Map();
_jobb = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_request = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
mostCurrent._ah._loginfo("setData "+BA.NumberToString(_page));
_j = "s2g:kc-"+_showpic+"-pdf-"+BA.NumberToString(_page);
// The hc prefix routes this client's results to _hc_responsesuccess and _hc_responseerror.
_jobb.Initialize("hc");
_data.Initialize();
_sl = new anywheresoftware.b4a.objects.collections.List();
_sl.Initialize();
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m1.Put((Object)("label"),(Object)("hPerc"));
_m1.Put((Object)("value"),(Object)(_hperc));
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.Initialize();
_m2.Put((Object)("label"),(Object)("vPerc"));
_m2.Put((Object)("value"),(Object)(_vperc));
_sl.Add((Object)(_m1.getObject()));
_sl.Add((Object)(_m2.getObject()));
_m3 = new anywheresoftware.b4a.objects.collections.Map();
_m3.Initialize();
_m3.Put((Object)("settings"),(Object)(_sl.getObject()));
_json.Initialize(_m3);
_data.Put((Object)(_j),(Object)(_json.ToString()));
_files = new anywheresoftware.b4a.objects.collections.List();
_files.Initialize();
// An empty file list means the body holds only the settings field and the closing boundary.
_request = _createpostrequest("https://api.ravelry.com/app/data/set.json",_data,_files);
// The helper signs the request before it is executed with task id 1.
mostCurrent._ah._signrequest2(_request);
_jobb.Execute(processBA,_request,(int) (1));
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("issue set data "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),BA.ObjectToCharSequence("Error with PDF"),processBA);
 };
return "";
}
// Draws the horizontal and vertical marker bars onto a screen-sized bitmap shown in the overlay
public static String  _updatebars(float _pagewidth,float _pageheight,int _actualpage) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
float _zoom = 0f;
float _barthickness = 0f;
float _yoffset = 0f;
float _xoffset = 0f;
float _ph = 0f;
float _pv = 0f;
try {
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The bitmap covers the whole activity, so bar coordinates are screen pixels.
_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_cvs.Initialize2(_bmp.getObject());
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_zoom = mostCurrent._pdfview1.getZoom();
// Bars are 20 dip thick times the zoom. When the screen is wider than tall, the thickness is
// scaled by height over width. For instance, 60 px at 1920x1080 becomes 60/1920*1080 = 33.75 px.
_barthickness = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))*_zoom);
if (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)) { 
_barthickness = (float) ((anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))*_zoom)/(double)anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 };
// Converts from the viewer's offset to the top of the current page by adding (page-1) page
// heights. For example, an offset of -2500 on page 2 with page height 2000 gives -500.
_yoffset = (float) (mostCurrent._pdfview1.getCurrentYOffset()+(_actualpage-1)*_pageheight);
_xoffset = (float) (mostCurrent._pdfview1.getCurrentXOffset());
// Continuing that example, hPerc 50 gives ph = 50*2000/100 - 500 = 500 px from the top of the
// screen.
_ph = (float) (_hperc*_pageheight/(double)100+_yoffset);
_pv = (float) (_vperc*_pagewidth/(double)100+_xoffset);
// A bar is drawn only while its position is on screen and its percentage is above 0; otherwise the
// position is logged. The horizontal bar spans the full width, centred on ph.
if ((_ph>0) && (_ph<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) && (_hperc>0)) { 
_r.Initialize((int) (0),(int) (_ph-_barthickness/(double)2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (_ph+_barthickness/(double)2));
_cvs.DrawRect(_r.getObject(),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (250),(int) (250),(int) (55)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 }else {
mostCurrent._ah._loginfo("ph "+BA.NumberToString(_ph)+" max "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)));
 };
// The same test for the vertical bar, which spans the full height, centred on pv.
if ((_pv>0) && (_pv<anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)) && (_vperc>0)) { 
_r.Initialize((int) (_pv-_barthickness/(double)2),(int) (0),(int) (_pv+_barthickness/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_cvs.DrawRect(_r.getObject(),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (250),(int) (250),(int) (55)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 }else {
mostCurrent._ah._loginfo("pv "+BA.NumberToString(_pv)+" max "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)));
 };
// The drag images are hidden whenever the bars are redrawn.
mostCurrent._dragh.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dragv.setVisible(anywheresoftware.b4a.keywords.Common.False);
// A new bitmap replaces the old one on each call, so bars that are no longer drawn vanish.
mostCurrent._overlaypanel.setBitmap(_cvs.getBitmap().getObject());
 } 
       catch (Exception e43) {
			processBA.setLastException(e43);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("exception update bars "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),BA.ObjectToCharSequence("Error with PDF"),processBA);
 };
return "";
}
public static String  _updatepdf() throws Exception{
float _zoom = 0f;
try {
mostCurrent._ah._loginfo("hPerc "+BA.NumberToString(_hperc)+" vPerc "+BA.NumberToString(_vperc));
_zoom = mostCurrent._pdfview1.getZoom();
mostCurrent._lblzoom.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_zoom,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
_updatebars((float) (mostCurrent._pdfview1.getWidth()*_zoom),(float) (mostCurrent._pdfview1.getHeight()*_zoom),_getcurrentpage());
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("PDF could not be updated, please check if it is corrupted "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),BA.ObjectToCharSequence("Error with PDF"),processBA);
 };
return "";
}
public static Class<?> getObject() {
		// Passed as the event target when _getdata issues its request.
		return showpdf.class;
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button by reflection, only when a handler for its click
            // exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // A hook that handles the menu returns true here, and the items below are then not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items marked addToBar are shown in the action bar; the call is made by
                    // reflection.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lowercased to match how handlers are looked up.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id raises activity_actionbarhomeclick; any other item goes to the default
    // handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook runs, but the menu is shown in all cases.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, to skip dispatch otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Raises <eventname>_click on the UI side, with the item title as the sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
	    // A hook that consumes the key stops the handling here.
	    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
	        return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On newer systems, Back is handled in a posted runnable and reported as consumed at
			// once. Finishing then happens outside the key dispatch.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result means the handler consumed the key. False on Back finishes the
			// activity; false on other keys falls through to default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
	    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
	        return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: null or true consumes the release.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later reads of the intent see it, not the one that started the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause if afterFirstLayout never ran, or if another instance is current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open dialog first, so the pause handler does not run under a modal box.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (showpdf) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (showpdf) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted, not raised inline, so it runs after the platform resume completes;
        	// the ResumeMessage drops it if another instance has taken over by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the resume when no instance is current or a different one has become current
			// since posting.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (showpdf) Resume **");
		    if (mostCurrent != null)
			    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results are routed through the dispatcher before hooks see the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	 public void onRequestPermissionsResult(int requestCode, String permissions[],
		      int[] grantResults) {
		  for (int i = 0;i < permissions.length;i++) {
			  // One activity_permissionresult event per permission; a grant code of 0 is reported
			  // as true.
			  Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			  processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		  }
			  
	  }
}
