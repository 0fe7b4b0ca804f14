/*
 * Shows one fiber stash entry: a horizontal strip of photo thumbnails across the top 30% of the
 * screen, and below it two tabs that switch between a key/value details list and an HTML notes web
 * view. The Android lifecycle methods hand work to the runtime's BA objects, which raise named
 * events handled by the static underscore methods through the shared mostCurrent instance. On
 * resume, _performupdate reads the selected stash id from the store and either replays cached JSON
 * when offline or issues a GET request whose reply arrives in _jobdone. _processresults parses the
 * reply into the static _links and _thestash, and _builditems turns those into views. Taps on
 * thumbnails and detail rows set fields on other modules and then open their activities.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import at.galdezo.b4a.ahashare.ahacontentchooser;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

public class fiberstashdetails extends Activity implements B4AActivity{
	/**
	 * The instance that every static event handler works on. It is set in onCreate and onResume
	 * and cleared in onPause unless dontPause is set, so handlers that dereference it assume an
	 * instance is active.
	 */
	public static fiberstashdetails mostCurrent;
	/**
	 * Guards WaitForLayout so that afterFirstLayout runs once per onCreate. onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It is passed as the
	 * FirstTime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created on the first onCreate and reused by later instances. It holds the
	 * sub table, the paused flag and the event dispatch used by every lifecycle method here.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout. It stays null until afterFirstLayout runs, and onResume
	 * relies on that to skip raising resume during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so at most one old instance is kept alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Cached result of subExists for activity_keypress. Null means it has not been looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public horizontalcustomlistview _clv = null;
public modifiedcustomlistview _clv2 = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public flm.b4a.betterimageview.BetterImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.collections.List _imageviews = null;
public slidesubmenu _smsub = null;
public anywheresoftware.b4a.objects.LabelWrapper _key = null;
public anywheresoftware.b4a.objects.LabelWrapper _value = null;
/**
 * Colour returned when the attribute helper is initialized in _activity_create, then passed on to
 * the media manager.
 */
public static int _backgroundcolor = 0;
/**
 * Photo maps from the last parsed stash, in response order. They drive the thumbnail strip and are
 * handed to the photo viewer, and whether the list is initialized decides which path
 * _activity_resume takes.
 */
public static anywheresoftware.b4a.objects.collections.List _links = null;
/**
 * The parsed fiber_stash map. _builditems adds derived keys such as total_yarn and
 * purchase_location to it before sorting it into detail rows, and _details_click reads raw values
 * from it.
 */
public static anywheresoftware.b4a.objects.collections.Map _thestash = null;
/**
 * URL of the last request. _processresults reuses it as the cache key, so it must be set before
 * the response is processed.
 */
public static String _downloadurlkey = "";
/**
 * One map with name and id for each fiber pack that has a shop. _builditems rebuilds it and
 * _details_click searches it.
 */
public anywheresoftware.b4a.objects.collections.List _purchaselocations = null;
public anywheresoftware.b4a.objects.ButtonWrapper _tabdetails = null;
public anywheresoftware.b4a.objects.ButtonWrapper _tabnotes = null;
public attributehelper _ah = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webnotes = null;
public simplemediamanager _mediamanager = null;
/**
 * Read by _activity_resume. True skips the in-memory rebuild and forces a network refresh, and
 * that handler clears it again.
 */
public static boolean _invalidate = false;
public ahacontentchooser _ahacontentchooser = null;
public dateutils _dateutils = null;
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
 * Returns the class object used as the event target module when lists are initialized and requests
 * are issued.
 */
public static Class<?> getObject() {
		return fiberstashdetails.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        // The order below matters: processBA must exist before the previous instance is handled,
        // hooks run and the layout is created.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first creation in the process builds processBA, loads the event subs of this
        // class by reflection and sets the device scale used for dip conversions.
        if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.fiberstashdetails");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (fiberstashdetails).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the reference to the old instance's BA until afterFirstLayout publishes the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the WaitForLayout poll started below can run afterFirstLayout again for this
		// instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here, 5 ms later, only when startFromActivity returns true; wl
        // is passed to the helper as well.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has been measured, then pins its LayoutParams to the
	 * measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent becomes null when the activity pauses, which ends the poll without
			// creating anything.
			if (mostCurrent == null)
				return;
            
			// A width of zero means the layout has not been measured yet, so the check is retried
			// after 5 ms.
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
	 * Builds the per-instance BA and activity wrapper, then raises in order: process globals,
	 * globals, activity_create and activity_resume. Fields used by the create handler exist only
	 * because globals run first.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout poll was waiting, in which
        // case this one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.fiberstashdetails");
        // Publishes the new BA through the shared process BA, replacing the null set in onCreate.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, create is raised as a SHELL and CREATE event pair and the activity
        // wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.fiberstashdetails", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals of the main module run before this module's globals, so that state is
        // ready before activity_create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (fiberstashdetails) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can leave a different instance current, in which case resume is not
		// raised from here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (fiberstashdetails) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt by reflection so that items added during
        // create appear. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. This module has one, which finishes the activity.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook returning true takes over menu creation entirely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false when no items were added means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Items flagged addToBar are shown in the action bar through
				        // setShowAsAction(1), called by reflection.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with the runtime culture so that it matches sub names.
			// The single item added here raises menu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises activity_actionbarhomeclick and consumes the selection. Any other
        // item goes to the platform.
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
        // Hooks may change the menu before it is shown, and the result is always true, so the menu
        // is always displayed.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click with the item title as the sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook returning true consumes the key before any event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// Without an activity_keypress sub, every key goes to the platform.
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and its event runs later on the
			// handler, outside the key dispatch; the posted event then decides whether to finish.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the event synchronously, and the platform handles them only when
				// the event returns false.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress with the key code. A null or true result consumes the key. A false
	 * result for Back finishes the activity, and a false result for any other key returns false so
	 * the platform handles it.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// _activity_keypress returns true only when Back closes a visible submenu or Menu
			// toggles it, so a plain Back reaches the finish branch.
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
		// Works like onKeyDown for activity_keyup: a hook or a handler result of null or true
		// consumes the key.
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it rather than the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before afterFirstLayout has run, and then no
        // pause event is raised.
        if (_activity == null)
            return;
		// Only the current instance raises pause. An older instance that is pausing late is
		// ignored.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (fiberstashdetails) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (fiberstashdetails) Pause event (activity is not paused). **");
        // UserClosed is true when the activity is finishing, for example after Back or the home
        // button.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A normal pause marks processBA paused and clears mostCurrent, which also stops any
        // pending WaitForLayout or ResumeMessage for this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembers an instance that is only going into the background, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so a destroyed instance is not finished again by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again before the resume event is posted, so the static handlers act on
        // this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly, so it runs after the platform has
        	// finished its own resume work.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later on the handler. It holds its activity weakly and does nothing
     * if that activity is no longer current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            if (mostCurrent == null || mostCurrent != this.activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (fiberstashdetails) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA for dispatch. The hook receives only the request and result
		// codes, not the intent data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and creates fresh view wrappers for this
		// instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission raises its own activity_permissionresult event. A grant result of 0 is
        // the platform's granted value, so it maps to true and anything else maps to false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
                
        }
        
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static void initializeProcessGlobals() {
		// Runs the main module's process globals by reflection, using a class name built from the
		// package name. Any failure is rethrown unchecked, which aborts creation.
		try {
		        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}
public static String _process_globals() throws Exception{
// _links is created here but initialized only in _activity_create and _performupdate, and
// _activity_resume tests IsInitialized to choose its path.
_links = new anywheresoftware.b4a.objects.collections.List();
_thestash = new anywheresoftware.b4a.objects.collections.Map();
_invalidate = false;
return "";
}
public static String  _activity_actionbarhomeclick() throws Exception{
// Finishing here makes onPause report UserClosed as true.
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds the screen once per instance. The thumbnail list takes the top 30% of the height; below
 * it sit two tabs, then the notes web view and the details list stacked in the same area. Tabs
 * stay hidden until _builditems has data.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _backcolor = "";
int _margin = 0;
int _color = 0;
// The helper is set up with the "FIBD" id and this activity, and its return value is kept as the
// background colour for the media manager.
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"FIBD",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode /*String*/  = "FILL_NO_DISTORTIONS";
// Any failure in view setup is logged and the rest of the setup is skipped, but the fixed title
// below is still set.
try { 
mostCurrent._bar.Initialize(mostCurrent.activityBA,"bar");
mostCurrent._bar.setIcon((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._imageviews.Initialize();
// Both lists use this module as their event target with the prefixes clv and clv2, which routes
// item clicks to _clv_itemclick.
mostCurrent._clv._initialize(mostCurrent.activityBA,fiberstashdetails.getObject(),"clv",mostCurrent._activity);
mostCurrent._clv2._initialize(mostCurrent.activityBA,fiberstashdetails.getObject(),"clv2",mostCurrent._activity);
_links.Initialize();
mostCurrent._webnotes.Initialize(mostCurrent.activityBA,"webview");
mostCurrent._webnotes.setColor((int) (-2500642));
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6));
mostCurrent._activity.setColor((int) (-2500642));
// The thumbnail list sits 4 dip from the top at full width and 30% of the height. On a 1080x1920
// px screen that is 1080x576 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv._asview().getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._tabdetails.Initialize(mostCurrent.activityBA,"tabDetails");
mostCurrent._tabnotes.Initialize(mostCurrent.activityBA,"tabNotes");
mostCurrent._tabdetails.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("details")));
mostCurrent._tabnotes.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("notes")));
_backcolor = mostCurrent._ah._getbackcolor();
_color = (int) (mostCurrent._ah._getdarkenedcolor(_backcolor));
mostCurrent._tabdetails.setColor(_color);
mostCurrent._tabnotes.setColor(_color);
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._tabdetails.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._tabnotes.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
// Each tab is half the width minus 1 dip, 40 dip tall, starting 6 dip below the thumbnail strip.
// At density 3 on a 1080x1920 px screen, both tabs are 537 px wide and start at y 594, the details
// tab at x 0.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tabdetails.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_margin),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The notes tab starts 1 dip past the middle, so a 2 dip gap separates the two tabs. In the same
// example it starts at x 543.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tabnotes.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_margin),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The web view and the details list share this rectangle, and the tab click handlers bring one or
// the other to the front. Height is 70% of the screen minus two margins and the tab height: 1344 -
// 36 - 120 = 1188 px in the example.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._webnotes.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_margin+mostCurrent._tabdetails.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA)-_margin*2-mostCurrent._tabdetails.getHeight()));
// The details list is added last, so it starts on top and the details tab is the one shown first.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv2._asview().getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_margin+mostCurrent._tabdetails.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA)-_margin*2-mostCurrent._tabdetails.getHeight()));
// Tabs are hidden here and are shown by _builditems once a stash has been rendered.
mostCurrent._tabdetails.SetVisibleAnimated((int) (0),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tabnotes.SetVisibleAnimated((int) (0),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._checktabbackground4(mostCurrent._bar,mostCurrent._clv,mostCurrent._clv2);
// Adds a menu item shown in the action bar, with an icon drawn from a text glyph at size 25. A
// click on it raises menu_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"menu",(android.graphics.Bitmap)(mostCurrent._ah._texttobitmapwhite("\uf0c9",(float) (25)).getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"FiberDetails");
mostCurrent._ah._settitles(mostCurrent._ah._gettranslatedstring("Fiber Stash Details"),"");
 } 
       catch (Exception e81) {
			processBA.setLastException(e81);
mostCurrent._ah._logexception();
 };
// Set outside the try so the activity always has a title. _processresults later replaces it with
// the stash name.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Fiber Stash Details"));
return "";
}
/**
 * Pauses the helper and hides the slide menu. Errors are only logged.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try { 
mostCurrent._ah._pause();
mostCurrent._smsub._hide();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * With no pending invalidation and a list already initialized, it refreshes without forcing and
 * rebuilds at once. Otherwise it clears the flag and forces a network fetch that ignores the
 * cache.
 */
public static String  _activity_resume() throws Exception{
try { 
if (_invalidate==anywheresoftware.b4a.keywords.Common.False && _links.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
// _performupdate empties _links, so the immediate _builditems below shows only what the offline
// cache path has just refilled. A network reply rebuilds again through _jobdone.
_performupdate(anywheresoftware.b4a.keywords.Common.False);
_builditems();
// Scrolls the details list back to the top after the rebuild.
mostCurrent._clv2._scrollto((int) (0));
 }else {
_invalidate = anywheresoftware.b4a.keywords.Common.False;
_performupdate(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._ah._resume();
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Back closes a visible slide menu and Menu toggles it, and both return true to consume the key.
 * Every other case, including an exception, returns false, so Back then finishes the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
try { 
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._smsub._isvisible()) { 
mostCurrent._smsub._hide();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._smsub._togglevisibility();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
mostCurrent._ah._logexception();
 };
return false;
}
/**
 * Creates fresh wrappers for the views and lists of this instance and resets _backgroundcolor and
 * _downloadurlkey. It must run before _activity_create, which initializes these objects.
 */
public static String  _globals() throws Exception{
mostCurrent._clv = new horizontalcustomlistview();
mostCurrent._clv2 = new modifiedcustomlistview();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._imageview1 = new flm.b4a.betterimageview.BetterImageViewWrapper();
mostCurrent._imageviews = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._smsub = new slidesubmenu();
mostCurrent._key = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._value = new anywheresoftware.b4a.objects.LabelWrapper();
_backgroundcolor = 0;
_downloadurlkey = "";
mostCurrent._purchaselocations = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._tabdetails = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tabnotes = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ah = new attributehelper();
mostCurrent._webnotes = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._mediamanager = new simplemediamanager();
return "";
}
/**
 * Handles request replies. A successful job named FiberDetails is parsed as UTF-8 text, a
 * successful job with any other name is ignored, and a failed job is reported through the helper.
 */
public static String  _jobdone(httpjob _job) throws Exception{
try { 
if (_job._success) { 
// switchObjectToInt gives 0 when the job name equals the single listed case, and any other name
// matches no case.
switch (BA.switchObjectToInt(_job._jobname,"FiberDetails")) {
case 0: {
_processresults(_job._getstring2("UTF8"),anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
 }else {
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
mostCurrent._ah._logexception();
 };
// The job is released on every path, because the catch block logs the error without rethrowing.
_job._release();
return "";
}
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
return "";
}
public static String  _menu_click() throws Exception{
// Raised by the action bar menu item added in _activity_create.
mostCurrent._smsub._togglevisibility();
return "";
}
/**
 * Resets both lists and _links, then loads the selected stash. Cached JSON is used only when force
 * is false and the network is down; otherwise a GET request is issued. An empty selected id loads
 * nothing and leaves the views empty.
 */
public static String  _performupdate(boolean _force) throws Exception{
String _selectedid = "";
String _url = "";
String _cached = "";
if (mostCurrent._clv.IsInitialized()) { 
mostCurrent._clv._clear();
 }else {
mostCurrent._clv._initialize(mostCurrent.activityBA,fiberstashdetails.getObject(),"clv",mostCurrent._activity);
 };
if (mostCurrent._clv2.IsInitialized()) { 
mostCurrent._clv2._clear();
 }else {
mostCurrent._clv2._initialize(mostCurrent.activityBA,fiberstashdetails.getObject(),"clv2",mostCurrent._activity);
 };
// Clear is followed by Initialize, so _links is usable even when it was never initialized before.
_links.Clear();
_links.Initialize();
// The selected id is stored under the stash list's key, so opening this screen depends on that
// list having stored an id first.
_selectedid = mostCurrent._ah._getstorevalue(mostCurrent._stashlist._keyselectedid);
if (_selectedid.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
// The URL is built from the last user and the selected id, and is kept in _downloadurlkey so
// _processresults caches the reply under the same key.
_url = "https://api.ravelry.com/people/"+mostCurrent._main._lastuser+"/fiber/"+_selectedid+".json";
_downloadurlkey = _url;
try { 
// A failure while reading the cache is logged and treated as no cache.
_cached = BA.ObjectToString(mostCurrent._ah._retrievecache(_url,anywheresoftware.b4a.keywords.Common.True));
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
mostCurrent._ah._logexception();
_cached = "";
 };
// cached data is only used while offline
if (_cached.equals("")==anywheresoftware.b4a.keywords.Common.False && _cached!= null && _cached.equals("null")==anywheresoftware.b4a.keywords.Common.False && _force==anywheresoftware.b4a.keywords.Common.False) { 
// While online, the request below is sent even when cached data exists.
if (mostCurrent._main._networkconnected==anywheresoftware.b4a.keywords.Common.False) { 
_processresults(_cached,anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
 };
mostCurrent._ah._loginfo("call url: "+_url);
// The request is tagged FiberDetails with this module as the target, so its reply reaches
// _jobdone.
mostCurrent._ah._performgetrequest(fiberstashdetails.getObject(),"update","FiberDetails",_url,new String[0]);
 };
return "";
}
public static String  _photo_click() throws Exception{
// The caller field is set before the activity starts so that the add-photo screen can read it.
mostCurrent._addphoto._caller = "stash";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._addphoto.getObject()));
return "";
}
/**
 * Parses a stash response into _links and _thestash, updates the titles and rebuilds the views.
 * Only network replies are written to the cache, so replaying cached data does not rewrite it. Any
 * parse error is logged and the views are not rebuilt.
 */
public static String  _processresults(String _results,boolean _fromcache) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _dat = null;
anywheresoftware.b4a.objects.collections.List _dats = null;
anywheresoftware.b4a.objects.collections.Map _datentry = null;
anywheresoftware.b4a.objects.collections.Map _stashitem = null;
try { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_dat = new anywheresoftware.b4a.objects.collections.Map();
_dats = new anywheresoftware.b4a.objects.collections.List();
if (_fromcache==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._storecache(_downloadurlkey,_results);
 };
_datentry = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_results);
// The response's top-level object is expected to hold the stash under the fiber_stash key.
_dat = _parser.NextObject();
_stashitem = new anywheresoftware.b4a.objects.collections.Map();
_stashitem = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dat.Get((Object)("fiber_stash"))));
_dats = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_stashitem.Get((Object)("photos"))));
// Writes the stash's own id back as the selected id.
mostCurrent._ah._setstorevalue(mostCurrent._stashlist._keyselectedid,BA.ObjectToString(_stashitem.Get((Object)("id"))));
_links.Clear();
{
final int step5 = 1;
final int limit5 = (int) (_dats.getSize()-1);
// Copies each photo map into _links in response order. With 3 photos the limit is 2 and i runs 0,
// 1, 2; with none the limit is -1 and the loop does not run.
for (int _i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_datentry = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dats.Get(_i)));
_links.Add((Object)(_datentry.getObject()));
 }
};
// _thestash wraps the same parsed fiber_stash map, so the keys _builditems adds later go into the
// parsed data itself.
_thestash = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dat.Get((Object)("fiber_stash"))));
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"FiberDetails");
// The title becomes the stash name, with the translated screen name as the second title.
mostCurrent._ah._settitles(BA.ObjectToString(_thestash.Get((Object)("name"))),mostCurrent._ah._gettranslatedstring("Fiber Stash Details"));
_builditems();
 } 
       catch (Exception e43) {
			processBA.setLastException(e43);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _tabdetails_click() throws Exception{
// Shows the details list over the notes view, which shares the same rectangle.
mostCurrent._clv2._asview().BringToFront();
// Yellow marks the active tab only when the helper's foreground-colour flag is true; otherwise
// text colours are left unchanged.
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._tabdetails.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._tabnotes.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
return "";
}
public static String  _tabnotes_click() throws Exception{
// Shows the notes web view over the details list, with the same colour handling mirrored.
mostCurrent._webnotes.BringToFront();
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._tabdetails.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._tabnotes.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 };
return "";
}
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
// Uses the clicked item's value as the activity title.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_value));
return "";
}
/**
 * Runs when a detail row is tapped. The row panel's tag is the raw stash key set in _builditems. A
 * purchase location whose name matches a shop opens that shop, the comment count opens the
 * comments list, and any other key shows its formatted value in a message box.
 */
public static String  _details_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _tagkey = "";
anywheresoftware.b4a.objects.collections.List _emptylist = null;
String _detailvalue = "";
anywheresoftware.b4a.objects.collections.Map _location = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_tagkey = BA.ObjectToString(_p.getTag());
_emptylist = new anywheresoftware.b4a.objects.collections.List();
_emptylist.Initialize();
// Formats the raw value the same way as the row did, but with an empty list where _builditems
// passes the sorted items.
_detailvalue = mostCurrent._ah._getvalueforkey(_tagkey,_thestash.Get((Object)(_tagkey)),_emptylist);
if (_tagkey.equals("purchase_location")) { 
_location = new anywheresoftware.b4a.objects.collections.Map();
{
final int step10 = 1;
final int limit10 = (int) (mostCurrent._purchaselocations.getSize()-1);
// Walks the shops collected by _builditems. The first shop whose name equals the formatted value
// is stored as the selected shop before its details screen starts, and if none matches, the
// message box below is shown.
for (int _i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
_location = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._purchaselocations.Get(_i)));
if (BA.ObjectToString(_location.Get((Object)("name"))).equals(_detailvalue)) { 
mostCurrent._ah._setstoremap(mostCurrent._shopsearch._keyselectedshop,_location);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._shopdetails.getObject()));
if (true) return "";
 };
 }
};
 };
if (_tagkey.equals("comments_count")) { 
// The comments screen reads its type field when it starts, so that field is set first.
mostCurrent._commentslist._thetype = "stash";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._commentslist.getObject()));
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_tagkey+": \n"+_detailvalue),BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Details")),processBA);
return "";
}
/**
 * Opens the full photo viewer at the tapped thumbnail. The panel's tag holds the photo's index in
 * _links, and the viewer gets the same list object rather than a copy.
 */
public static String  _thumbnail_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._showallphotosmediamanager._imageurls = _links;
mostCurrent._showallphotosmediamanager._currentposition = (int)(BA.ObjectToNumber(_p.getTag()));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._showallphotosmediamanager.getObject()));
return "";
}
/**
 * Renders the current _links and _thestash. It fills the thumbnail strip, derives weight, length,
 * skein and shop summaries from fiber_packs, then adds one key/value row per sorted stash key and
 * loads the notes HTML. Failures are logged; an error in the pack section skips only that section.
 */
public static String  _builditems() throws Exception{
int _counter = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _fiberp = null;
String _photoimage = "";
anywheresoftware.b4a.objects.ImageViewWrapper _ivimage = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.Map _shop_item1 = null;
String _primary_pack_id = "";
String _skeins = "";
String _project_id = "";
String _grams = "";
String _yards = "";
String _ounces = "";
String _meters = "";
String _shop_name = "";
String _shop_id = "";
float _cgrams = 0f;
float _cyards = 0f;
float _counces = 0f;
float _cmeters = 0f;
boolean _prefer_metric_weight = false;
boolean _prefer_metric_length = false;
float _total_grams = 0f;
float _total_ounces = 0f;
float _total_yards = 0f;
float _total_meters = 0f;
float _remaining_grams = 0f;
float _remaining_ounces = 0f;
float _remaining_yards = 0f;
float _remaining_meters = 0f;
float _cskeins = 0f;
float _cgrams_per_skein = 0f;
float _counces_per_skein = 0f;
float _cyards_per_skein = 0f;
float _cmeters_per_skein = 0f;
String _cyards_per_skein_test = "";
String _cmeters_per_skein_test = "";
String _cgrams_per_skein_test = "";
String _counces_per_skein_test = "";
anywheresoftware.b4a.objects.collections.List _sorteditems = null;
main._keyvalue _kv = null;
String _key = "";
Object _value = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _notes = "";
WebViewExtras _wve = null;
float _scale = 0f;
try { 
// Both lists are cleared, or initialized if creation failed earlier, so repeated calls do not
// stack rows.
if (mostCurrent._clv.IsInitialized()) { 
mostCurrent._clv._clear();
 }else {
mostCurrent._clv._initialize(mostCurrent.activityBA,fiberstashdetails.getObject(),"clv",mostCurrent._activity);
 };
if (mostCurrent._clv2.IsInitialized()) { 
mostCurrent._clv2._clear();
 }else {
mostCurrent._clv2._initialize(mostCurrent.activityBA,fiberstashdetails.getObject(),"clv2",mostCurrent._activity);
 };
mostCurrent._clv._setheight /*int*/ (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
_counter = (int) (0);
_item = new anywheresoftware.b4a.objects.collections.Map();
{
final int step7 = 1;
final int limit7 = (int) (_links.getSize()-1);
// Counts the photos, so counter ends up equal to the size of _links.
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_i)));
_counter = (int) (_counter+1);
 }
};
_item = new anywheresoftware.b4a.objects.collections.Map();
{
final int step14 = 1;
final int limit14 = (int) (_links.getSize()-1);
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_i)));
_fiberp = new anywheresoftware.b4a.objects.PanelWrapper();
_fiberp.Initialize(mostCurrent.activityBA,"thumbnail");
_photoimage = mostCurrent._ah._getthumbnailimage(_item);
_fiberp.setTag((Object)(_photoimage));
// The index set last is what _thumbnail_click reads, so the tag holds the photo's position in
// _links.
_fiberp.setTag((Object)(_i));
// A single photo gets the full length of the shorter screen side, and several photos get half of
// it each. Portrait 1080x1920 px gives 1080 px for one photo and 540 px for several; landscape
// 1920x1080 px gives the same.
if (_counter==1) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._clv._addhorizontal /*void*/ (_fiberp,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),"");
 }else {
mostCurrent._clv._addhorizontal /*void*/ (_fiberp,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),"");
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._clv._addhorizontal /*void*/ (_fiberp,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),"");
 }else {
mostCurrent._clv._addhorizontal /*void*/ (_fiberp,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),"");
 };
 };
// Photos with a URL are loaded into the panel by the media manager. Without one, an image view
// filling the panel shows the helper's no-image picture.
if (_photoimage.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mediamanager._setmedia((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_fiberp.getObject()))),_photoimage);
 }else {
_ivimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivimage.Initialize(mostCurrent.activityBA,"ivImage");
_fiberp.AddView((android.view.View)(_ivimage.getObject()),(int) (0),(int) (0),_fiberp.getWidth(),_fiberp.getHeight());
mostCurrent._ah._assignnoimage(_ivimage);
 };
 }
};
// With no photos, a single placeholder panel 30% of the screen width wide loads the PhotoList
// layout and shows noimage.png from the assets, scaled to a 30%-width square. A failed image load
// is only logged.
if (_links.getSize()==0) { 
_fiberp = new anywheresoftware.b4a.objects.PanelWrapper();
_fiberp.Initialize(mostCurrent.activityBA,"thumbnailXX");
mostCurrent._clv._add /*void*/ (_fiberp,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),"");
_fiberp.LoadLayout("PhotoList",mostCurrent.activityBA);
try { 
mostCurrent._imageview1.setBitmap((android.graphics.Bitmap)(mostCurrent._imageview1.LoadScaledBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"noimage.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False)));
 } 
       catch (Exception e49) {
			processBA.setLastException(e49);
mostCurrent._ah._logexception();
 };
 };
// Without a parsed stash nothing more is built, and the tabs stay hidden.
if (anywheresoftware.b4a.keywords.Common.Not(_thestash.IsInitialized())) { 
 if (true) return "";};
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1 = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_thestash.Get((Object)("fiber_packs"))));
// Purchase locations are rebuilt from the packs on every call.
mostCurrent._purchaselocations.Initialize();
try { 
_item = new anywheresoftware.b4a.objects.collections.Map();
{
final int step117 = 1;
final int limit117 = (int) (_list1.getSize()-1);
// Reads each fiber pack. Values are assigned rather than added, so when several packs take the
// same branch, the last one's numbers are shown.
for (int _l1 = (int) (0) ; (step117 > 0 && _l1 <= limit117) || (step117 < 0 && _l1 >= limit117); _l1 = ((int)(0 + _l1 + step117)) ) {
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_list1.Get(_l1)));
_primary_pack_id = BA.ObjectToString(_item.Get((Object)("primary_pack_id")));
// A pack without a primary pack id stores its skein count directly. A unit summary computed
// further down can overwrite skein_count.
if (_primary_pack_id.equals("") || _primary_pack_id.equals("null") || _primary_pack_id== null) { 
_skeins = BA.ObjectToString(_item.Get((Object)("skeins")));
if (_skeins.equals("")==anywheresoftware.b4a.keywords.Common.False && _skeins.equals("null")==anywheresoftware.b4a.keywords.Common.False && _skeins!= null) { 
_thestash.Put((Object)("skein_count"),(Object)(_skeins));
 };
 };
_project_id = BA.ObjectToString(_item.Get((Object)("project_id")));
_grams = BA.ObjectToString(_item.Get((Object)("total_grams")));
_yards = BA.ObjectToString(_item.Get((Object)("total_yards")));
_ounces = BA.ObjectToString(_item.Get((Object)("total_ounces")));
_meters = BA.ObjectToString(_item.Get((Object)("total_meters")));
_shop_name = BA.ObjectToString(_item.Get((Object)("shop_name")));
_shop_id = BA.ObjectToString(_item.Get((Object)("shop_id")));
// Each pack with a shop id adds a name and id entry, so the same shop can appear more than once
// and _details_click takes the first match.
if (_shop_id.equals("null")==anywheresoftware.b4a.keywords.Common.False && _shop_id.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_shop_item1 = new anywheresoftware.b4a.objects.collections.Map();
_shop_item1.Initialize();
_shop_item1.Put((Object)("name"),(Object)(_shop_name));
_shop_item1.Put((Object)("id"),(Object)(_shop_id));
mostCurrent._purchaselocations.Add((Object)(_shop_item1.getObject()));
 };
// Missing values, empty or the text null, become 0. A value that fails to parse throws, which
// jumps to the catch below and skips the rest of this section.
if (_grams.equals("")==anywheresoftware.b4a.keywords.Common.False && _grams.equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
_cgrams = (float)(Double.parseDouble(_grams));
 }else {
_cgrams = (float) (0);
 };
if (_yards.equals("")==anywheresoftware.b4a.keywords.Common.False && _yards.equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
_cyards = (float)(Double.parseDouble(_yards));
 }else {
_cyards = (float) (0);
 };
if (_ounces.equals("")==anywheresoftware.b4a.keywords.Common.False && _ounces.equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
_counces = (float)(Double.parseDouble(_ounces));
 }else {
_counces = (float) (0);
 };
if (_meters.equals("")==anywheresoftware.b4a.keywords.Common.False && _meters.equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
_cmeters = (float)(Double.parseDouble(_meters));
 }else {
_cmeters = (float) (0);
 };
// packs assigned to a project are skipped
if (_project_id.equals("") || _project_id.equals("null")) { 
// A pack with a primary pack id supplies the remaining amounts; any other unassigned pack supplies
// the totals, per-skein values and unit preferences.
if (_primary_pack_id.equals("")==anywheresoftware.b4a.keywords.Common.False && _primary_pack_id.equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
_remaining_grams = _cgrams;
_remaining_ounces = _counces;
_remaining_yards = _cyards;
_remaining_meters = _cmeters;
 }else {
_prefer_metric_length = BA.ObjectToBoolean(_item.Get((Object)("prefer_metric_length")));
_prefer_metric_weight = BA.ObjectToBoolean(_item.Get((Object)("prefer_metric_weight")));
_cskeins = (float)(BA.ObjectToNumber(_item.Get((Object)("skeins"))));
_cyards_per_skein_test = BA.ObjectToString(_item.Get((Object)("yards_per_skein")));
_cmeters_per_skein_test = BA.ObjectToString(_item.Get((Object)("meters_per_skein")));
_cgrams_per_skein_test = BA.ObjectToString(_item.Get((Object)("grams_per_skein")));
_counces_per_skein_test = BA.ObjectToString(_item.Get((Object)("ounces_per_skein")));
_total_grams = _cgrams;
// Each per-skein value is parsed only when present, so a missing one keeps its earlier value,
// which starts at 0.
if (_cgrams_per_skein_test.equals("")==anywheresoftware.b4a.keywords.Common.False && _cgrams_per_skein_test.equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
_cgrams_per_skein = (float)(Double.parseDouble(_cgrams_per_skein_test));
 };
if (_cyards_per_skein_test.equals("")==anywheresoftware.b4a.keywords.Common.False && _cyards_per_skein_test.equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
_cyards_per_skein = (float)(Double.parseDouble(_cyards_per_skein_test));
 };
if (_counces_per_skein_test.equals("")==anywheresoftware.b4a.keywords.Common.False && _counces_per_skein_test.equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
_counces_per_skein = (float)(Double.parseDouble(_counces_per_skein_test));
 };
if (_cmeters_per_skein_test.equals("")==anywheresoftware.b4a.keywords.Common.False && _cmeters_per_skein_test.equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
_cmeters_per_skein = (float)(Double.parseDouble(_cmeters_per_skein_test));
 };
_total_yards = _cyards;
_total_meters = _cmeters;
_total_ounces = _counces;
 };
 };
 }
};
// The weight summary is written only when total grams is above 0. Metric preference puts grams
// first: 200 g and 7.0548 oz become "200gr (7.05 oz)", and 2 skeins of 100 g become "2x  100gr".
if (_total_grams>0) { 
if (_prefer_metric_weight) { 
_thestash.Put((Object)("total_yarn"),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_total_grams,(int) (2)))+"gr ("+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_total_ounces,(int) (2)))+" oz)"));
_thestash.Put((Object)("remaining_yarn"),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_remaining_grams,(int) (2)))+"gr ("+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_remaining_ounces,(int) (2)))+" oz)"));
_thestash.Put((Object)("skein_count"),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_cskeins,(int) (1)))+"x  "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_cgrams_per_skein,(int) (2)))+"gr"));
 }else {
// Without metric preference ounces come first, for example "7.05oz (200 gr)", and skein_count uses
// ounces per skein.
_thestash.Put((Object)("total_yarn"),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_total_ounces,(int) (2)))+"oz ("+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_total_grams,(int) (2)))+" gr)"));
_thestash.Put((Object)("remaining_yarn"),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_remaining_ounces,(int) (2)))+"oz ("+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_remaining_grams,(int) (2)))+" gr)"));
_thestash.Put((Object)("skein_count"),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_cskeins,(int) (1)))+"x  "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_counces_per_skein,(int) (2)))+"oz"));
 };
 };
if (mostCurrent._purchaselocations.getSize()>0) { 
// The value stored is the list object itself, which the helper formats when the row is built.
_thestash.Put((Object)("purchase_location"),(Object)(mostCurrent._purchaselocations.getObject()));
 };
// The length summary runs after the weight one, so when both totals are positive its strings
// replace total_yarn, remaining_yarn and skein_count. For example, 400 m and 437.45 yd without
// metric preference give "437.45yd (400 m)".
if (_total_meters>0) { 
if (_prefer_metric_length) { 
_thestash.Put((Object)("total_yarn"),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_total_meters,(int) (2)))+"m ("+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_total_yards,(int) (2)))+" yd)"));
_thestash.Put((Object)("remaining_yarn"),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_remaining_meters,(int) (2)))+"m ("+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_remaining_yards,(int) (2)))+" yd)"));
_thestash.Put((Object)("skein_count"),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_cskeins,(int) (1)))+"x  "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_cmeters_per_skein,(int) (2)))+"m"));
 }else {
_thestash.Put((Object)("total_yarn"),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_total_yards,(int) (2)))+"yd ("+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_total_meters,(int) (2)))+" m)"));
_thestash.Put((Object)("remaining_yarn"),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_remaining_yards,(int) (2)))+"yd ("+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_remaining_meters,(int) (2)))+" m)"));
_thestash.Put((Object)("skein_count"),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_cskeins,(int) (1)))+"x  "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_cyards_per_skein,(int) (2)))+"yd"));
 };
 };
 } 
       catch (Exception e170) {
			processBA.setLastException(e170);
mostCurrent._ah._logexception();
 };
_sorteditems = new anywheresoftware.b4a.objects.collections.List();
// The helper turns the stash map into a sorted list of key/value pairs, which sets the row order.
_sorteditems = mostCurrent._ah._sortitems(_thestash);
{
final int step189 = 1;
final int limit189 = (int) (_sorteditems.getSize()-1);
for (_i = (int) (0) ; (step189 > 0 && _i <= limit189) || (step189 < 0 && _i >= limit189); _i = ((int)(0 + _i + step189)) ) {
_kv = (main._keyvalue)(_sorteditems.Get(_i));
_key = _kv.key;
_value = _kv.value;
_key.equals("yarn");
// A row is built only for keys the helper accepts for the stash type, and only when the formatted
// value is not empty.
if (mostCurrent._ah._shouldaddkey2(_key,_sorteditems,"stash")) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"details");
_value = mostCurrent._ah._getvalueforkey(_key,_value,_sorteditems);
if (_value.equals((Object)(""))==anywheresoftware.b4a.keywords.Common.False) { 
// The row is added to the details list before its layout is loaded, and the row's labels are then
// filled through _key and _value.
mostCurrent._clv2._addkeyvaluepanel(_p,mostCurrent._ah._translatekey(_key),BA.ObjectToString(_value),"");
_p.LoadLayout("keyValueItemLine",mostCurrent.activityBA);
// The raw, untranslated key is kept in the tag so that _details_click can look up the original
// value in _thestash.
_p.setTag((Object)(_key));
_key = mostCurrent._ah._translatekey(_key);
mostCurrent._key.setText(BA.ObjectToCharSequence(mostCurrent._ah._getpotentiallytranslatedstring(_key)));
mostCurrent._value.setText(BA.ObjectToCharSequence(mostCurrent._ah._getpotentiallytranslatedstring(BA.ObjectToString(_value))));
mostCurrent._ah._checkpanelbackground2(_p,mostCurrent._key,mostCurrent._value);
mostCurrent._key.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
mostCurrent._value.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
// A height of -1 is the platform's match-parent value, so both labels fill the row's height.
mostCurrent._key.setHeight((int) (-1));
mostCurrent._value.setHeight((int) (-1));
 };
 };
// The notes key is checked for every entry, including ones left out of the list, so notes load
// even without a visible row. The text null is replaced by a translated message.
if (_key.equals("notes_html")) { 
_notes = BA.ObjectToString(_value);
if (_notes.equals("null")) { 
_notes = mostCurrent._ah._gettranslatedstring("no additional notes");
 };
_wve = new WebViewExtras();
// notes are rendered at 90% of the screen width, corrected by the web view scale
_scale = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)/(double)_wve.GetScale((android.webkit.WebView)(mostCurrent._webnotes.getObject())));
mostCurrent._webnotes.LoadHtml(mostCurrent._ah._converthtml(_notes,"stash",(int) (_scale)));
 };
 }
};
// Runs after all rows are built, and the tabs are only shown once rendering has got this far
// without an exception.
mostCurrent._ah._checkwebviewbackground(mostCurrent._webnotes);
mostCurrent._tabdetails.SetVisibleAnimated((int) (0),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tabnotes.SetVisibleAnimated((int) (0),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e652) {
			processBA.setLastException(e652);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Links clicked in the notes web view are passed to the helper, whose result decides whether the
 * web view loads them.
 */
public static boolean  _webview_overrideurl(String _url) throws Exception{
if (true) return mostCurrent._ah._handleoverrideurl(_url);
return false;
}
}
