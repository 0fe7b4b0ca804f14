/*
 * Shows a share chooser: it queries the installed apps that accept a SEND or SEND_MULTIPLE intent
 * of the type in _mintenttype and lays them out as a centered grid of icon buttons. Tapping a
 * button starts that app with the subject, text and file streams held in the static _m settings
 * and _filelist. The Activity callbacks create a process-wide BA once, wait for the first layout
 * pass, then raise the globals, activity_create and activity_resume events, which run the
 * underscore methods below. Those methods share state through static fields and the instance in
 * mostCurrent. A button for an app whose component name contains facebook and katana instead logs
 * in through a hidden WebView and posts a multipart request to the Graph API. Both paths end in
 * _finishedsharing, which notifies the caller module and closes the chooser.
 */
package at.galdezo.b4a.ahashare;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.http.HttpClientWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one live instance is kept. A new onCreate finishes the paused one remembered in
 * previousOne, and every deferred runnable checks mostCurrent before it touches the UI.
 */
public class ahacontentchooser extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause. The static event methods reach all
	 * views through it, so they only work while an instance is in front.
	 */
	public static ahacontentchooser mostCurrent;
	/**
	 * Guards against raising activity_create twice. It is reset on every onCreate and set once
	 * WaitForLayout sees a measured layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It decides whether
	 * onCreate builds processBA and is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem during activity_create and read when the options menu is built. It
     * stays null if nothing registers an item.
     */
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak so that a paused instance can still be collected. It is set only when the pause was not
     * a finish, and cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The process-wide BA and the device scale are built only on the first creation, because
		// they outlive individual activity instances.
		super.onCreate(savedInstanceState);
        if (isFirst) {			
			processBA = new BA(this.getApplicationContext(), null, null, "at.galdezo.b4a.ahashare", "at.galdezo.b4a.ahashare.ahacontentchooser");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ahacontentchooser).");
				p.finish();
			}
		}
        // The no-title feature must be requested before setContentView adds content, or Android
        // throws.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		mostCurrent = this;
        // The weak activity BA reference is cleared until afterFirstLayout creates a new one, so
        // nothing reaches views that do not exist yet.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Views have no size until Android runs a layout pass. WaitForLayout polls until the root
        // layout is measured before any user code builds the UI.
        BA.handler.postDelayed(new WaitForLayout(), 5);
        
	}
	/**
	 * Reposts itself every 5 ms while the layout width is still 0. It stops quietly if the layout
	 * has already been handled or a pause has cleared mostCurrent.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the root layout params to the measured pixel size, so the percentage-based
			// sizes used in activity_create stay constant.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per created instance, after the first layout. Order matters: activity BA, activity
	 * wrapper, process globals, then globals, then activity_create, then activity_resume.
	 */
	private void afterFirstLayout() {
        // A stale instance replaced while WaitForLayout was pending must not build its UI.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "at.galdezo.b4a.ahashare", "at.galdezo.b4a.ahashare.ahacontentchooser");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals are initialized through the main class by reflection before the globals
        // event recreates the per-activity view objects in _globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ahacontentchooser) Create, isFirst = " + isFirst + " **");
        // The value of isFirst passed here is the one from before the next line, so only the first
        // instance in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs user code that can finish or replace this activity, so the check is
		// repeated before the resume event is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ahacontentchooser) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the menu is built once up front. Invalidating it makes Android call
        // onCreateOptionsMenu again with the items added during activity_create. Reflection keeps
        // the call from being linked against older API levels.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null) 
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            // The argument 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes into
			            // the action bar when there is space. It is called by reflection because
			            // the method exists only from API 11.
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
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
/**
 * Created once per menu item with its event name already lower-cased. A click raises that event
 * with the item title as sender and always reports the click as handled.
 */
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
    /**
     * Returns the class that the CallSub helpers below use as the module reference for this
     * activity.
     */
    public static Class<?> getObject() {
		return ahacontentchooser.class;
	}
    /**
     * Null means the event sub has not been looked up yet. The subExists result is cached on the
     * first key press so later presses skip the lookup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	public void onNewIntent(android.content.Intent intent) {
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null wrapper means afterFirstLayout never ran, so user code was never created and
        // there is nothing to pause.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing tells apart a user or code close from a pause where the system may later
        // restore the activity. The same value is sent to activity_pause as UserClosed.
        BA.LogInfo("** Activity (ahacontentchooser) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish it
        // if Android creates a fresh one instead of resuming this one.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the very first resume activityBA is still null and afterFirstLayout raises the resume
        // event. Later resumes post it so it runs after the current callback returns.
        if (activityBA != null) { 
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
	}
    /**
     * Holds the instance weakly. When run, it raises activity_resume only if that same instance is
     * still mostCurrent, so a resume that a pause or a new instance has overtaken is dropped.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ahacontentchooser) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Looks up the class named by the package plus .main and calls its static
     * initializeProcessGlobals. Any lookup or invocation failure is rethrown unchecked and stops
     * activity creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The _m settings below all start at zero or empty in _process_globals. The layout math in
 * activity_create needs real sizes and colors by the time the activity is created.
 */
public static int _mbuttonnormalcolor = 0;
public static int _mbuttonpressedcolor = 0;
public static int _mshadowcolor = 0;
public static int _mpanelcolor = 0;
public static int _mheaderbackcolor = 0;
public static int _mheaderheight = 0;
public static int _mpadding = 0;
public static int _mcornerradius = 0;
public static int _mtextsize = 0;
public static int _mtextcolor = 0;
public static String _meventname = "";
public static Object _mmodule = null;
public static String _mintenttype = "";
public static String _msubject = "";
public static String _mtext = "";
public static int _mlinecolor = 0;
public static int _mheadertextsize = 0;
public static int _mheadertextcolor = 0;
public static String _mheadertext = "";
public static String _mfacebookappid = "";
public static String _mfacebookredirecturi = "";
public static String _msendingtofacebook = "";
public static String _msendingtofacebookfinished = "";
/**
 * Set just before a share intent starts and cleared in _finishedsharing. If it is still set when
 * this activity resumes, the user has come back from the target app.
 */
public static boolean _shared = false;
public static int _mappiconsize = 0;
/**
 * Holds strings compared case-insensitively against each app's component name. Any match hides
 * that app.
 */
public static anywheresoftware.b4a.objects.collections.List _filterlist = null;
/**
 * Holds _filedata entries. Their count picks SEND versus SEND_MULTIPLE and the photos versus feed
 * endpoint.
 */
public static anywheresoftware.b4a.objects.collections.List _filelist = null;
public static int _mappbuttonwidth = 0;
public static int _mappbuttonheight = 0;
public static int _screenwidth = 0;
public static int _screenheight = 0;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _abg = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _pbg = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _btncolor = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _btnpressedcolor = null;
/**
 * Number of button columns. It is computed in activity_create and drives both the grid placement
 * and the final row count.
 */
public static int _cols = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvapps = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlback = null;
public anywheresoftware.b4a.objects.WebViewWrapper _facebookpage = null;
/**
 * Static, so a token from one login is reused by later shares in the same process until
 * _process_globals clears it.
 */
public static String _fbaccesstoken = "";
public static String _fbdatarequestlink = "";
public static anywheresoftware.b4a.http.HttpClientWrapper _fbhc = null;
public static anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _fbreq = null;
/**
 * Stored as the tag of each app button. A click starts ShareIntent and a long click starts
 * DetailsIntent. Initialize only puts placeholder objects in both slots.
 */
public static class _intentdata{
public boolean IsInitialized;
public Object ShareIntent;
public Object DetailsIntent;
public void Initialize() {
IsInitialized = true;
ShareIntent = new Object();
DetailsIntent = new Object();
        }
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Describes one file to share. Dir and FileName locate it on disk. KeyName, FileName and
 * ContentType fill the part headers of the multipart upload.
 */
public static class _filedata{
public boolean IsInitialized;
public String Dir;
public String FileName;
public String KeyName;
public String ContentType;
public void Initialize() {
IsInitialized = true;
Dir = "";
FileName = "";
KeyName = "";
ContentType = "";
        }
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * A click that reaches the activity itself, outside any button, closes the chooser without calling
 * _finishedsharing.
 */
public static String  _activity_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds the whole dialog. It sets up the shaded background, a centered back panel with a header
 * label, a separator line and a scroll view for the buttons. It also adds a hidden WebView for the
 * Facebook login. It then calls _createcontentchooser to fill the grid.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pheader = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.PanelWrapper _pline = null;
// Both lists are created in _process_globals but may be uninitialized. Initializing them only when
// needed keeps any entries added before the activity started.
if (anywheresoftware.b4a.keywords.Common.Not(_filelist.IsInitialized())) { 
_filelist.Initialize();
 };
if (anywheresoftware.b4a.keywords.Common.Not(_filterlist.IsInitialized())) { 
_filterlist.Initialize();
 };
mostCurrent._scvapps.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._btncolor.Initialize(_mbuttonnormalcolor,_mcornerradius);
mostCurrent._btnpressedcolor.Initialize(_mbuttonpressedcolor,_mcornerradius);
// The radius 0 gives the full-screen shade square corners. The back panel below gets rounded
// corners of 2 dip.
mostCurrent._abg.Initialize(_mshadowcolor,(int) (0));
mostCurrent._pbg.Initialize(_mpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._activity.setBackground(mostCurrent._abg.getObject());
// number of app buttons that fit in one row
_cols = (int) (anywheresoftware.b4a.keywords.Common.Floor((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(2*_mpadding))/(double)(_mappbuttonwidth+_mpadding)));
// The back panel starts at 95% of the screen height. _createcontentchooser shrinks it afterwards
// when the buttons need less.
_screenheight = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.95);
// Continuing the example, the panel is 5 × 200 + 10 + 20 = 1030 px wide. That leaves 15 px on each
// side of the grid inside it.
_screenwidth = (int) (_cols*_mappbuttonwidth+_mpadding+2*_mpadding);
mostCurrent._pnlback.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlback.setBackground(mostCurrent._pbg.getObject());
// Centers the panel on screen. In the example the left edge is (1080 - 1030) / 2 = 25 px.
mostCurrent._activity.AddView(mostCurrent._pnlback.getObject(),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_screenwidth)/(double)2),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_screenheight)/(double)2),_screenwidth,_screenheight);
_pheader = new anywheresoftware.b4a.objects.PanelWrapper();
_pheader.Initialize(mostCurrent.activityBA,"");
_pheader.setColor(_mheaderbackcolor);
mostCurrent._pnlback.AddView(_pheader.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),mostCurrent._pnlback.getWidth(),_mheaderheight);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText((Object)(_mheadertext));
_lbl.setTextColor(_mheadertextcolor);
_lbl.setTextSize((float) (_mheadertextsize));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_pheader.AddView(_lbl.getObject(),_mpadding,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),mostCurrent._pnlback.getWidth()-_mpadding,_mheaderheight);
// The scroll view starts 1 dip below the header and takes the rest of the panel height.
mostCurrent._pnlback.AddView(mostCurrent._scvapps.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_mheaderheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),mostCurrent._pnlback.getWidth(),mostCurrent._pnlback.getHeight()-_mheaderheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_pline = new anywheresoftware.b4a.objects.PanelWrapper();
_pline.Initialize(mostCurrent.activityBA,"");
_pline.setColor(_mlinecolor);
// The 2 dip line sits just above the scroll view, so it covers the last dip of the header and the
// 1 dip gap under it.
mostCurrent._pnlback.AddView(_pline.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),mostCurrent._scvapps.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),mostCurrent._pnlback.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// The event prefix FacebookPage routes page loads to _facebookpage_pagefinished. The view stays
// hidden until a login page needs the user.
mostCurrent._facebookpage.Initialize(mostCurrent.activityBA,"FacebookPage");
mostCurrent._facebookpage.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView(mostCurrent._facebookpage.getObject(),_mpadding,_mpadding,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-2*_mpadding,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-2*_mpadding);
// The FBhc prefix routes request results to _fbhc_responsesuccess and _fbhc_responseerror.
_fbhc.Initialize("FBhc");
_createcontentchooser();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, including the one after a share app returns. When _shared is set, the
 * finish path runs and the chooser closes.
 */
public static String  _activity_resume() throws Exception{
if (_shared) {
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,ahacontentchooser.getObject(),_finishedsharing());};
return "";
}
/**
 * Adds one button for each matching app in the order the package manager returns them, filling
 * columns left to right and wrapping into new rows. Skipped or failing entries do not advance the
 * grid position. Afterwards it sizes the scroll panel to the used rows and shrinks and recenters
 * the back panel when fewer rows are needed.
 */
public static String  _createcontentchooser() throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _ppm = null;
anywheresoftware.b4a.objects.IntentWrapper _it = null;
String _action = "";
int _l = 0;
int _nextcol = 0;
int _row = 0;
int _col = 0;
anywheresoftware.b4a.objects.IntentWrapper _itapp = null;
anywheresoftware.b4a.objects.IntentWrapper _it2 = null;
_intentdata _data = null;
_filedata _fd = null;
anywheresoftware.b4a.objects.collections.List _streams = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
String _packagename = "";
anywheresoftware.b4a.objects.ImageViewWrapper _imgb = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _subtract = 0;
_ppm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_it = new anywheresoftware.b4a.objects.IntentWrapper();
// More than one file needs SEND_MULTIPLE so the target can accept a list of streams. Zero or one
// file uses SEND.
_action = _filelist.getSize()>1 ? "android.intent.action.SEND_MULTIPLE" : "android.intent.action.SEND";
_it.Initialize(_action,"");
_it.SetType(_mintenttype);
// left offset that centers the button grid
_l = (int) ((mostCurrent._pnlback.getWidth()-(_cols*_mappbuttonwidth))/(double)2);
anywheresoftware.b4a.BA.IterableList _apps = _ppm.QueryIntentActivities(_it.getObject());
for (int _index = 0;_index < _apps.getSize();_index++){
// The code treats the text before the first slash as the package name. An entry with no slash
// makes substring throw, and the catch below skips it.
String _x = String.valueOf(_apps.Get(_index));
try {
anywheresoftware.b4a.keywords.Common.Log(_x);
boolean _didfind = false;
// With an empty filter list the limit is -1 and the loop does not run, so nothing is filtered out.
final int _filterlimit = (int) (_filterlist.getSize()-1);
for (int _i = 0;_i <= _filterlimit ;_i++ ) {
if (_x.toLowerCase().contains(String.valueOf(_filterlist.Get(_i)).toLowerCase())) { 
_didfind = true;
 };
 }
if (_didfind) continue;
// Entries whose component contains both facebook and orca are always left out, whatever the filter
// list holds.
if (_x.toLowerCase().contains("facebook") && _x.toLowerCase().contains("orca")) continue;
_itapp = new anywheresoftware.b4a.objects.IntentWrapper();
_itapp.Initialize(_action,"");
_itapp.SetType(_mintenttype);
_itapp.SetComponent(_x);
if (_msubject.length()>0) { 
_itapp.PutExtra("android.intent.extra.SUBJECT",_msubject);};
if (_mtext.length()>0) { 
_itapp.PutExtra("android.intent.extra.TEXT",_mtext);};
// opens the system settings page of the app on long click
_it2 = new anywheresoftware.b4a.objects.IntentWrapper();
_it2.Initialize("android.settings.APPLICATION_DETAILS_SETTINGS",String.valueOf(_createuri("package:"+_x.substring(0,_x.indexOf("/")))));
_data = new _intentdata();
_data.Initialize();
_data.DetailsIntent = _it2.getObject();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"pnl");
// A facebook katana entry gets no share intent. Without both an app id and a redirect URI there is
// no way to post, so the button is not created.
if (_x.toLowerCase().contains("facebook") && _x.toLowerCase().contains("katana")) { 
// a Null tag makes a click post through the Graph API instead of an intent
if (_mfacebookappid.length()>0 && _mfacebookredirecturi.length()>0) { 
_pnl.setTag(anywheresoftware.b4a.keywords.Common.Null);
 }else {
continue;
 };
 }else {
// A single file is passed as one Uri in EXTRA_STREAM. Several files are passed as a list of Uris.
// With no files the intent carries only subject and text.
if (_filelist.getSize()==1) { 
_fd = new _filedata();
_fd = (_filedata)(_filelist.Get((int) (0)));
_itapp.PutExtra("android.intent.extra.STREAM",_createuri("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_fd.Dir,_fd.FileName)));
 }else if (_filelist.getSize()>1) { 
_streams = new anywheresoftware.b4a.objects.collections.List();
_streams.Initialize();
_fd = new _filedata();
final int _filelimit = (int) (_filelist.getSize()-1);
for (int _j = 0;_j <= _filelimit ;_j++ ) {
_fd = (_filedata)(_filelist.Get(_j));
_streams.Add(_createuri("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_fd.Dir,_fd.FileName)));
 }
_itapp.PutExtra("android.intent.extra.STREAM",_streams.getObject());
 };
_data.ShareIntent = _itapp.getObject();
_pnl.setTag(_data);
 };
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld.Initialize();
// A StateListDrawable uses the first state that matches, so the pressed state must come before the
// catch-all normal color.
_sld.AddState(android.R.attr.state_pressed,mostCurrent._btnpressedcolor.getObject());
_sld.AddCatchAllState(mostCurrent._btncolor.getObject());
// Each cell is offset by 1 dip and shrunk by 1 dip, which leaves 1 dip gaps between buttons. For
// example, column 2 with 200 px buttons and a 15 px offset starts at 415 px plus 1 dip.
mostCurrent._scvapps.getPanel().AddView(_pnl.getObject(),(int) (_col*_mappbuttonwidth+_l+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_row*_mappbuttonheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_mappbuttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_mappbuttonheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_pnl.setBackground(_sld.getObject());
_packagename = _x.substring((int) (0),_x.indexOf("/"));
_imgb = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgb.Initialize(mostCurrent.activityBA,"");
_imgb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgb.setBackground(_ppm.GetApplicationIcon(_packagename));
// Centers the icon horizontally and raises it 10 dip above the vertical center to leave room for
// the label beneath it.
_pnl.AddView(_imgb.getObject(),(int) ((_pnl.getWidth()/(double)2)-(_mappiconsize/(double)2)),(int) ((_pnl.getHeight()/(double)2)-(_mappiconsize/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_mappiconsize,_mappiconsize);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextColor(_mtextcolor);
_lbl.setTextSize((float) (_mtextsize));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl.setText((Object)(_ppm.GetApplicationLabel(_packagename)));
// The label fills the button from the icon's bottom edge to the bottom of the panel.
_pnl.AddView(_lbl.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_imgb.getTop()+_imgb.getHeight(),_pnl.getWidth(),_pnl.getHeight()-_imgb.getTop()-_imgb.getHeight());
// The row only advances after a button has been placed. _nextcol keeps the value from the last
// placed button for the height calculation below.
_nextcol = (int) (_col+1);
if (_nextcol>=_cols) { 
_row = (int) (_row+1);
_col = (int) (0);
 }else {
_col = _nextcol;
 };
 } 
       catch (Exception e) {
			// Records the failure and moves on to the next app. The grid position is untouched
			// because the advance above is never reached.
			processBA.setLastException(e);
 };
 }
// a completely filled last row does not add another row
_subtract = (int) ((_nextcol==_cols?1:0));
mostCurrent._scvapps.getPanel().setHeight((int) ((_row-_subtract+1)*_mappbuttonheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
// Only shrinks, never grows. When the grid is taller than the scroll view it scrolls instead.
if (mostCurrent._scvapps.getPanel().getHeight()<mostCurrent._scvapps.getHeight()) { 
mostCurrent._scvapps.setHeight(mostCurrent._scvapps.getPanel().getHeight());
mostCurrent._pnlback.setHeight((int) (_mheaderheight+mostCurrent._scvapps.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
// Recenters the shrunken panel vertically around 50% of the screen height.
mostCurrent._pnlback.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)2)-(mostCurrent._pnlback.getHeight()/(double)2)));
 };
return "";
}
/**
 * Builds a multipart/form-data POST fully in memory. Each map entry becomes a text part. Each
 * _filedata becomes a part with its key, file name and content type, followed by the raw file
 * bytes and CRLF. A closing delimiter ending in -- follows. A null or uninitialized map or list is
 * skipped, so either can be omitted.
 */
public static HttpClientWrapper.HttpUriRequestWrapper  _createpostrequest(String _url,anywheresoftware.b4a.objects.collections.Map _parameters,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
String _lf = "";
String _prefix = "";
byte[] _b = null;
_filedata _fd = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _res = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// 20 is only the initial buffer size. The byte stream grows as parts and file contents are
// written.
_out.InitializeToBytesArray((int) (20));
// Multipart headers and delimiters need CRLF line endings, so the line feed is built as character
// 13 followed by 10.
_lf = String.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+String.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
// multipart boundary line that starts each part
_prefix = "-----------------------------1461124740692"+_lf;
if (_parameters!= null && _parameters.IsInitialized()) { 
final int limit6 = (int) (_parameters.getSize()-1);
for (int _i = 0;_i <= limit6 ;_i++){
// For a map holding message = Hi this writes the delimiter line, a Content-Disposition header
// naming message, a blank line, then Hi and CRLF.
_b = (_prefix+"Content-Disposition: form-data; name=\""+_parameters.GetKeyAt(_i)+"\""+_lf+_lf+_parameters.GetValueAt(_i)+_lf).getBytes("UTF8");
_out.WriteBytes(_b,(int) (0),_b.length);
 }
};
if (_files!= null && _files.IsInitialized()) { 
_fd = new _filedata();
final int limit12 = (int) (_files.getSize()-1);
for (int _i = 0;_i <= limit12 ;_i++ ) {
_fd = (_filedata)(_files.Get(_i));
_b = (_prefix+"Content-Disposition: form-data; name=\""+_fd.KeyName+"\"; filename=\""+_fd.FileName+"\""+_lf+"Content-Type: "+_fd.ContentType+_lf+_lf).getBytes("UTF8");
_out.WriteBytes(_b,(int) (0),_b.length);
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in = anywheresoftware.b4a.keywords.Common.File.OpenInput(_fd.Dir,_fd.FileName);
// Streams the whole file straight into the body without loading it separately.
anywheresoftware.b4a.keywords.Common.File.Copy2(_in.getObject(),_out.getObject());
_b = _lf.getBytes("UTF8");
_out.WriteBytes(_b,(int) (0),_b.length);
 }
 };
_b = (_lf+"-----------------------------1461124740692--"+_lf).getBytes("UTF8");
_out.WriteBytes(_b,(int) (0),_b.length);
_b = _out.ToBytesArray();
_res = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
_res.InitializePost2(_url,_b);
// The header declares the boundary that the delimiter lines written above are built from.
_res.SetContentType("multipart/form-data; boundary="+"---------------------------1461124740692");
_res.SetContentEncoding("UTF8");
return _res;
}
/**
 * Calls android.net.Uri.parse by reflection. If parsing fails, it records the exception and
 * returns an empty string instead of a Uri, which callers pass on unchanged.
 */
public static Object  _createuri(String _url) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
try {
return _r.RunStaticMethod("android.net.Uri","parse",new Object[]{(Object)(_url)},new String[]{"java.lang.String"});
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
return "";
 }
}
/**
 * Called after each page load in the login WebView. The view is hidden by default and shown again
 * only for the login form. The redirect page hides it for good and starts the post.
 */
public static String  _facebookpage_pagefinished(String _url) throws Exception{
mostCurrent._facebookpage.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_url.startsWith("http://m.facebook.com/login.php")) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._facebookpage.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// the redirect carries the access token in the fragment
if (_url.startsWith(_mfacebookredirecturi+"#access_token=")) { 
mostCurrent._facebookpage.setVisible(anywheresoftware.b4a.keywords.Common.False);
_fbaccesstoken = _url.substring((_mfacebookredirecturi+"#access_token=").length());
_fbaccesstoken = _fbaccesstoken.substring((int) (0),_fbaccesstoken.indexOf("&"));
_postwall();
 };
return "";
}
/**
 * Closes the progress dialog shown by _postwall. When a response exists, it shows its body and the
 * reason, then releases it. The chooser stays open so the user can try again.
 */
public static String  _fbhc_responseerror(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,String _reason,int _statuscode,int _taskid) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_response!= null) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Error: "+_response.GetString("UTF8")+" - "+_reason,"Error",mostCurrent.activityBA);
_response.Release();
 };
return "";
}
public static String  _fbhc_responsesuccess(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,int _taskid) throws Exception{
// The response body is not needed, only the confirmation that the post succeeded.
_response.Release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_msendingtofacebookfinished,anywheresoftware.b4a.keywords.Common.True);
// Ends the Facebook path the same way a returning share app does: notify the caller and close the
// chooser.
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,ahacontentchooser.getObject(),"FinishedSharing");
return "";
}
/**
 * Calls the caller's _Finished sub in _mmodule only if that sub exists. It is called delayed so it
 * runs after this activity has finished. _shared is cleared before finishing so a later resume
 * does not repeat this.
 */
public static String  _finishedsharing() throws Exception{
if (anywheresoftware.b4a.keywords.Common.SubExists(mostCurrent.activityBA,_mmodule,_meventname+"_Finished")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,_mmodule,_meventname+"_Finished");};
_shared = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
return "";
}
/**
 * Raised as the globals event on every activity creation. It recreates the view wrappers for the
 * new instance and resets the sizes that activity_create recomputes.
 */
public static String  _globals() throws Exception{
_screenwidth = 0;
_screenheight = 0;
mostCurrent._abg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._pbg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._btncolor = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._btnpressedcolor = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cols = 0;
mostCurrent._scvapps = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._facebookpage = new anywheresoftware.b4a.objects.WebViewWrapper();
return "";
}
/**
 * The sender panel's tag decides the path. An _intentdata tag starts its share intent. A null tag,
 * set only for the Facebook button, goes through _share. _shared is set before the activity
 * starts, so the resume that follows closes the chooser.
 */
public static String  _pnl_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.IntentWrapper _it = null;
_intentdata _data = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_pnl.getTag()!= null) { 
try {
_it = new anywheresoftware.b4a.objects.IntentWrapper();
_data = new _intentdata();
_data.Initialize();
_data = (_intentdata)(_pnl.getTag());
_it.setObject((android.content.Intent)(_data.ShareIntent));
_shared = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_it.getObject()));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
// A failure, such as no activity left to handle the intent, is shown in a message box and the
// chooser stays open.
anywheresoftware.b4a.keywords.Common.Msgbox(String.valueOf(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),"Error",mostCurrent.activityBA);
 };
 }else {
_share();
 };
return "";
}
/**
 * Opens the system settings page for the app behind the pressed button, from the DetailsIntent in
 * its tag. Any failure is shown in a message box.
 */
public static String  _pnl_longclick() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.IntentWrapper _it = null;
_intentdata _data = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
try {
_it = new anywheresoftware.b4a.objects.IntentWrapper();
_data = new _intentdata();
_data.Initialize();
_data = (_intentdata)(_pnl.getTag());
_it.setObject((android.content.Intent)(_data.DetailsIntent));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_it.getObject()));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.Msgbox(String.valueOf(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),"Error",mostCurrent.activityBA);
 };
return "";
}
/**
 * Posts the subject and text as one message, with the subject followed by a blank line when there
 * is one. It shows a progress dialog that the FBhc response handlers close. The request runs
 * asynchronously as task 1.
 */
public static String  _postwall() throws Exception{
anywheresoftware.b4a.objects.collections.Map _params = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _message = null;
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
_message = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_message.Initialize();
if (_msubject.length()>0) { 
_message.Append(_msubject+"\n\n"+_mtext);
 }else {
_message.Append(_mtext);
 };
_params.Put((Object)("message"),(Object)(_message.ToString()));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,_msendingtofacebook);
// files are uploaded as photos, plain text goes to the feed
if (_filelist.getSize()>0) { 
_fbdatarequestlink = "https://graph.facebook.com/me/photos";
_fbreq = _createpostrequest(_fbdatarequestlink+"?access_token="+_fbaccesstoken,_params,_filelist);
 }else {
_fbdatarequestlink = "https://graph.facebook.com/me/feed";
// The feed post has no files. A wrapper around Null is not initialized, so _createpostrequest
// writes only the message part.
_fbreq = _createpostrequest(_fbdatarequestlink+"?access_token="+_fbaccesstoken,_params,(anywheresoftware.b4a.objects.collections.List)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null))));
 };
_fbhc.Execute(processBA,_fbreq,(int) (1));
return "";
}
/**
 * Resets every setting and the share state to empty values. The caller's settings must therefore
 * be applied after this runs and before the activity is created.
 */
public static String  _process_globals() throws Exception{
_meventname = "";
_mmodule = new Object();
_mintenttype = "";
_msubject = "";
_mtext = "";
_mlinecolor = 0;
_mheadertext = "";
_mheadertextsize = 0;
_mheadertextcolor = 0;
_mheaderbackcolor = 0;
_mtextsize = 0;
_mtextcolor = 0;
_mpadding = 0;
_mbuttonnormalcolor = 0;
_mbuttonpressedcolor = 0;
_mshadowcolor = 0;
_mpanelcolor = 0;
_mcornerradius = 0;
_mfacebookappid = "";
_mfacebookredirecturi = "";
_msendingtofacebook = "";
_msendingtofacebookfinished = "";
_shared = anywheresoftware.b4a.keywords.Common.False;
_filterlist = new anywheresoftware.b4a.objects.collections.List();
_filelist = new anywheresoftware.b4a.objects.collections.List();
_mappbuttonwidth = 0;
_mappbuttonheight = 0;
_mappiconsize = 0;
_mheaderheight = 0;
_fbaccesstoken = "";
_fbdatarequestlink = "https://graph.facebook.com/me/feed";
_fbhc = new anywheresoftware.b4a.http.HttpClientWrapper();
_fbreq = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
return "";
}
/**
 * Without a stored token it shows the WebView with the OAuth dialog, asking for a token in the
 * redirect, which _facebookpage_pagefinished then picks up. With a token from an earlier login in
 * this process it posts right away.
 */
public static String  _share() throws Exception{
if (_fbaccesstoken.equals("")) { 
mostCurrent._facebookpage.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._facebookpage.LoadUrl("https://m.facebook.com/dialog/oauth?client_id="+_mfacebookappid+"&redirect_uri="+_mfacebookredirecturi+"&scope=publish_stream&response_type=token");
 }else {
_postwall();
 };
return "";
}
}
