/*
 * Loads one stash entry of the current user, caches the JSON and shows it as a horizontal photo
 * strip above two tabs: a key/value details list and an HTML notes web view. Activity lifecycle
 * callbacks forward into the BA event runtime, which calls the static handlers below
 * (activity_create, activity_resume, jobdone and the click handlers) through mostCurrent.
 * _performupdate either replays cached JSON when offline or starts an HTTP job; both paths end in
 * _processresults, which fills _links and _thestash and calls _builditems to rebuild the views.
 * _builditems also writes derived display strings (yarn totals, skein count, purchase locations)
 * back into _thestash before listing its keys.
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

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import at.galdezo.b4a.ahashare.ahacontentchooser;

import b4a.example.dateutils;

import flm.b4a.betterimageview.BetterImageViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

public class stashdetails extends Activity implements B4AActivity{
	/**
	 * The instance that receives events; the static handlers all reach views through it, and a
	 * real pause sets it to null.
	 */
	public static stashdetails mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width; it stops further polling and lets
	 * afterFirstLayout run only once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, and passed to it as
	 * FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing, so the next onCreate can finish it
     * and keep one live instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Checked by _activity_resume: when true the next resume forces a network reload and resets
     * the flag.
     */
    public static boolean _invalidate = false;
    /**
     * URL of the last stash request; _processresults uses it as the cache key for the fresh
     * response.
     */
    public static String _downloadurlkey = "";
    /**
     * Photo maps from the stash JSON, in order; a thumbnail's tag is its index into this list.
     */
    public static List _links = null;
    /**
     * The stash map from the JSON, extended by _builditems with computed display keys.
     */
    public static Map _thestash = null;
    public static int _backgroundcolor = 0;
    /**
     * Lazy results of subExists for the key handlers, filled on the first key event and reused
     * after that.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process-wide BA is built once and kept in a static; later creations only need to
		// drop a stale instance.
		if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.stashdetails");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Finishes an older instance that is still alive, unless it is this very object.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (stashdetails).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises activity_resume, so events cannot arrive
        // before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // No activity BA is published until the layout has a size; afterFirstLayout sets it.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is started only when the starter helper returns true; otherwise nothing
        // in this method posts it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a real width, then fixes its size and hands
	 * control to afterFirstLayout.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the first layout pass has not happened, so percent-based sizes
			// would all come out 0.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixing the current pixel size in the layout params keeps later views sized against
			// these numbers.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
		}
	}
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was waiting.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.stashdetails");
        
        // Held weakly so the process BA does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime gets SHELL once and CREATE each time, and the activity wrapper
        // is then rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.stashdetails", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals, then per-instance globals (which create the view
        // wrappers), then activity_create, which uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (stashdetails) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may open another activity, which can replace mostCurrent; then resume is
		// not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (stashdetails) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection so the menu items added during activity_create show after the
        // options menu was first built.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
    /**
     * Items are collected while activity_create runs and only turned into real menu entries in
     * onCreateOptionsMenu.
     */
    public void addMenuItem(B4AMenuItem item) {
    	if (menuItems == null)
    		menuItems = new ArrayList<B4AMenuItem>();
    	menuItems.add(item);
    }
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
        try {
            // The up button is enabled only when a home-click handler exists, reached by
            // reflection on ActionBar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false shows no menu when nothing was added.
        if (menuItems == null)
			return false;
        for (final B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased and gets "_click" appended, so the item added with
            // event "menu" calls _menu_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar up button arrives as android.R.id.home and is turned into
    // activity_actionbarhomeclick.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Sends a menu click to the runtime as eventName_click, with the item title as sender.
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
    public static Class<?> getObject() {
		return stashdetails.class;
	}
    /**
     * Sends a key to activity_keypress, either at once or later through the handler for back on
     * newer systems.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
		    runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A missing (null) or true result means the handler consumed the key.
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
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, back returns true at once and the handler runs on the next
			// message loop pass, which may then finish the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys wait for the handler's answer, and fall through to the default
				// handling when it returns false.
				if (new HandleKeyDelayed().runDirectly(keyCode)) 
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override 
	public boolean onKeyUp(int keyCode, KeyEvent event)  {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// Like onKeyDown, a null or true result from activity_keyup consumes the key.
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
		// Without setIntent, getIntent would keep returning the intent the activity was first
		// started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has nothing to report, as no activity wrapper exists
        // yet.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed so they are not left attached to a paused window.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (stashdetails) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
    		BA.LogInfo("** Activity (stashdetails) Pause event (activity is not paused). **");
        // activity_pause gets isFinishing as UserClosed, so handlers can tell back/finish from the
        // app going to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // The real pause releases mostCurrent, so static handlers must not expect it to stay set
        // after this point.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised through the handler, so it runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later, but only if the instance it was made for is still the current
     * one.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            stashdetails current = mostCurrent;
			// The activity may have been paused or replaced between post and run.
			if (current == null || current != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (stashdetails) Resume **");
		    // Logging or the paused flag change can give other code a chance to run, so currency
		    // is checked a second time.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The runtime routes the result to whatever started the request; the hook only gets the
		// two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // Each permission raises its own event; a grant result of 0 is
            // PackageManager.PERMISSION_GRANTED, sent as true.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Process globals live in the package's main class, called by reflection; any failure
            // stops the activity with a RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public Common __c = null;
public horizontalcustomlistview _clv = null;
public com.dalvono.Stash2Go.modifiedcustomlistview _clv2 = null;
public StdActionBar _bar = null;
public BetterImageViewWrapper _imageview1 = null;
public List _imageviews = null;
public com.dalvono.Stash2Go.slidesubmenu _smsub = null;
public LabelWrapper _key = null;
public LabelWrapper _value = null;
public List _purchaselocations = null;
public ButtonWrapper _tabdetails = null;
public ButtonWrapper _tabnotes = null;
public com.dalvono.Stash2Go.attributehelper _ah = null;
public com.dalvono.Stash2Go.simplemediamanager _mediamanager = null;
public WebViewWrapper _webnotes = null;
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
 * The up button pops this screen's entry from the helper's user stack before closing.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._ah._popuser("stashdetails");
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds the fixed layout: photo strip on top, two tabs, then notes and details stacked in the
 * same area below.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _topmargin = 0;
String _col = "";
int _darker = 0;
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
// The helper returns the background color used for the media manager and kept in _backgroundcolor.
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"STASHD",mostCurrent._activity,false);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
// Thumbnails are filled without stretching the image.
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
try {
mostCurrent._bar.setIcon((Bitmap)(Common.Null));
mostCurrent._bar.setNavigationMode(StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(false);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._imageviews.Initialize();
// The event prefixes "clv" and "clv2" decide which handlers fire, so clicks in the photo strip
// reach _clv_itemclick.
mostCurrent._clv._initialize(mostCurrent.activityBA,stashdetails.getObject(),"clv",mostCurrent._activity);
mostCurrent._clv2._initialize(mostCurrent.activityBA,stashdetails.getObject(),"clv2",mostCurrent._activity);
_links.Initialize();
mostCurrent._webnotes.Initialize(mostCurrent.activityBA,"webview");
// light grey background
mostCurrent._webnotes.setColor(-2500642);
_topmargin = Common.DipToCurrent((int) (6));
mostCurrent._activity.setColor(-2500642);
// The strip is 4 dip down, full width and 30% high; on a 1920 px tall screen that is 576 px.
mostCurrent._activity.AddView((View)(mostCurrent._clv._asview().getObject()),0,Common.DipToCurrent((int) (4)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._tabdetails.Initialize(mostCurrent.activityBA,"tabDetails");
mostCurrent._tabnotes.Initialize(mostCurrent.activityBA,"tabNotes");
mostCurrent._tabdetails.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("details")));
mostCurrent._tabnotes.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("notes")));
_col = mostCurrent._ah._getbackcolor();
_darker = (int) (mostCurrent._ah._getdarkenedcolor(_col));
mostCurrent._tabdetails.setColor(_darker);
mostCurrent._tabnotes.setColor(_darker);
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._tabdetails.setTextColor(Colors.Yellow);
mostCurrent._tabnotes.setTextColor(Colors.White);
 };
// Each tab is half the width less 1 dip, and the second starts 1 dip past the middle, leaving a 2
// dip gap between them.
mostCurrent._activity.AddView((View)(mostCurrent._tabdetails.getObject()),0,Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_topmargin,(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (1))),Common.DipToCurrent((int) (40)));
mostCurrent._activity.AddView((View)(mostCurrent._tabnotes.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)+Common.DipToCurrent((int) (1))),Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_topmargin,(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (1))),Common.DipToCurrent((int) (40)));
// notes and details share the area below the tabs
mostCurrent._activity.AddView((View)(mostCurrent._webnotes.getObject()),0,(int) (Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_topmargin+mostCurrent._tabdetails.getHeight()),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (70),mostCurrent.activityBA)-_topmargin*2-mostCurrent._tabdetails.getHeight()));
// Example at 1920 px height and density 3: top 576+18+120 = 714, height 1344-36-120 = 1188, ending
// 18 px above the bottom.
mostCurrent._activity.AddView((View)(mostCurrent._clv2._asview().getObject()),0,(int) (Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_topmargin+mostCurrent._tabdetails.getHeight()),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (70),mostCurrent.activityBA)-_topmargin*2-mostCurrent._tabdetails.getHeight()));
// Tabs stay hidden until _builditems has filled the content; it makes them visible at its end.
mostCurrent._tabdetails.SetVisibleAnimated((int) (0),false);
mostCurrent._tabnotes.SetVisibleAnimated((int) (0),false);
// Details (clv2) is added after the notes, so it starts on top, matching the details tab being
// shown as selected.
mostCurrent._ah._checktabbackground4(mostCurrent._bar,mostCurrent._clv,mostCurrent._clv2);
// Event "menu" sends clicks of this item to _menu_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"menu",mostCurrent._ah._texttobitmapwhite("\uF0C9",(float) (25)).getObject(),true);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"StashDetails");
mostCurrent._ah._settitles(mostCurrent._ah._gettranslatedstring("Stash Details"),"");
 } 
       catch (Exception e46) {
			// Any failure while building is logged, and the title below is still set.
			processBA.setLastException(e46);
mostCurrent._ah._logexception();
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Stash Details"));
return "";
}
/**
 * Back first closes an open side menu; the menu key toggles it; anything else is left to the
 * default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
try {
if (_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._smsub._isvisible()) { 
mostCurrent._smsub._hide();
return true;
 };
// Back with the menu closed pops the user entry and returns false, so HandleKeyDelayed then
// finishes the activity.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._ah._popuser("stashdetails");};
if (_keycode==KeyCodes.KEYCODE_MENU) { 
mostCurrent._smsub._togglevisibility();
return true;
 };
 } 
       catch (Exception e34) {
			processBA.setLastException(e34);
mostCurrent._ah._reportexception();
 };
return false;
}
/**
 * On pause the helper is told, and the side menu is closed so it is not open on return.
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
public static String  _activity_resume() throws Exception{
try {
// A reload is forced when flagged or when _links was never set up in this process.
if (_invalidate || _links.IsInitialized()==false) { 
_invalidate = false;
_performupdate(true);
 }else {
_performupdate(false);
_builditems();
mostCurrent._clv2._scrollto((int) (0));
 };
mostCurrent._ah._resume();
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Rebuilds the photo strip from _links and the details list from _thestash, adding computed yarn
 * and shop entries to _thestash first.
 */
public static String  _builditems() throws Exception{
Map _m = null;
int _count = 0;
int _counter = 0;
int _size = 0;
String _url = "";
PanelWrapper _pnl = null;
ImageViewWrapper _iv = null;
List _packs = null;
Map _s = null;
float _sf = 0f;
float _sy = 0f;
float _so = 0f;
float _sm = 0f;
float _total_grams = 0f;
float _total_ounces = 0f;
float _total_yards = 0f;
float _total_meters = 0f;
float _remaining_grams = 0f;
float _remaining_ounces = 0f;
float _remaining_yards = 0f;
float _remaining_meters = 0f;
float _skeincount = 0f;
float _gramsperskein = 0f;
float _ouncesperskein = 0f;
float _yardsperskein = 0f;
float _metersperskein = 0f;
String _totalg = "";
String _totaly = "";
String _totalm = "";
String _totalo = "";
String _shopname = "";
String _shopid = "";
String _pack = "";
String _project = "";
String _skeins = "";
boolean _useounces = false;
boolean _usemeters = false;
String _ypp = "";
String _mpp = "";
String _gpp = "";
String _opp = "";
List _list1 = null;
main._keyvalue _j = null;
String _k = "";
Object _v = null;
String _rawtext = "";
float _webwidth = 0f;
float _scale = 0f;
try {
// Both lists are cleared when already initialized, or initialized here if this runs before
// activity_create set them up.
if (mostCurrent._clv.IsInitialized()) { 
mostCurrent._clv._clear();}
else {
mostCurrent._clv._initialize(mostCurrent.activityBA,stashdetails.getObject(),"clv",mostCurrent._activity);};
if (mostCurrent._clv2.IsInitialized()) { 
mostCurrent._clv2._clear();}
else {
mostCurrent._clv2._initialize(mostCurrent.activityBA,stashdetails.getObject(),"clv2",mostCurrent._activity);};
// The strip keeps 30% of the screen height, the same size as in activity_create.
mostCurrent._clv._setheight(Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
_count = 0;
_size = _links.getSize();
// This first pass only counts photos; _count ends equal to the size of _links and decides the
// thumbnail width.
for (int _idx = 0; _idx < _size; _idx++) {
_m = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_links.Get(_idx))));
_count = (int) (_count+1);
}
_counter = (int) (0);
_size = _links.getSize();
// The second pass makes one clickable panel per photo, with its index as the tag.
for (int _idx = 0; _idx < _size; _idx++) {
_m = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_links.Get(_idx))));
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"thumbnail");
_url = mostCurrent._ah._getmediumimage(_m);
_pnl.setTag((Object)(_url));
// the position is what thumbnail_Click needs
_pnl.setTag((Object)(_counter));
// a single photo gets the full width, several share it
if (_count==1) { 
// In landscape the width is measured on the height: one photo on a 1920x1080 screen gets 1080 px,
// several get 540 px each.
if (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._clv._addhorizontal(_pnl,Common.PerYToCurrent((float) (100),mostCurrent.activityBA),"");
 }else {
mostCurrent._clv._addhorizontal(_pnl,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),"");
 };
 }else {
if (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._clv._addhorizontal(_pnl,Common.PerYToCurrent((float) (50),mostCurrent.activityBA),"");
 }else {
mostCurrent._clv._addhorizontal(_pnl,Common.PerXToCurrent((float) (50),mostCurrent.activityBA),"");
 };
 };
// A photo with a URL is loaded by the media manager; one without gets a placeholder image view
// sized to the panel.
if (_url.equals("")==false) { 
mostCurrent._mediamanager._setmedia((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(_pnl.getObject()))),_url);
 }else {
mostCurrent._ah._loginfo("skipping image ");
_iv = new ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"ivImage");
_pnl.AddView((View)(_iv.getObject()),0,0,_pnl.getWidth(),_pnl.getHeight());
mostCurrent._ah._assignnoimage(_iv);
 };
_counter = (int) (_counter+1);
 }
;
// With no photos a single 30% wide panel loads the PhotoList layout, which sets _imageview1, and
// shows the no-image asset.
if (_links.getSize()==0) { 
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"thumbnailXX");
mostCurrent._clv._add(_pnl,Common.PerXToCurrent((float) (30),mostCurrent.activityBA),"");
_pnl.LoadLayout("PhotoList",mostCurrent.activityBA);
try {
mostCurrent._imageview1.setBitmap(BetterImageViewWrapper.LoadScaledBitmap(File.getDirAssets(),"noimage.png",Common.PerXToCurrent((float) (30),mostCurrent.activityBA),Common.PerXToCurrent((float) (30),mostCurrent.activityBA),false));
 } 
       catch (Exception e64) {
			processBA.setLastException(e64);
mostCurrent._ah._logexception();
 };
 };
// Without stash data only the photos are shown.
if (_thestash.IsInitialized()==false) { 
return "";};
// A failure here returns early, before any of the yarn sums are computed.
_packs = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_thestash.Get((Object)("packs")))));
mostCurrent._purchaselocations.Initialize();
 } 
       catch (Exception e70) {
			processBA.setLastException(e70);
mostCurrent._ah._logexception();
return "";
 };
try {
// The summary values are overwritten by each pack that sets them, not added up, so the last such
// pack decides them.
final int _packcount = _packs.getSize();
for (int _l1 = 0; _l1 < _packcount; _l1++) {
_m = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_packs.Get(_l1))));
_pack = BA.ObjectToString(_m.Get((Object)("primary_pack_id")));
// With no primary pack id, a non-empty skeins value becomes the raw skein_count, which may be
// replaced below.
if ((_pack).equals("") || (_pack).equals("null") || _pack== null) { 
_skeins = BA.ObjectToString(_m.Get((Object)("skeins")));
if ((_skeins).equals("") || (_skeins).equals("null") || _skeins== null) { 
 }else {
_thestash.Put((Object)("skein_count"),(Object)(_skeins));
 };
 };
_project = BA.ObjectToString(_m.Get((Object)("project_id")));
_totalg = BA.ObjectToString(_m.Get((Object)("total_grams")));
_totaly = BA.ObjectToString(_m.Get((Object)("total_yards")));
_totalo = BA.ObjectToString(_m.Get((Object)("total_ounces")));
_totalm = BA.ObjectToString(_m.Get((Object)("total_meters")));
_shopname = BA.ObjectToString(_m.Get((Object)("shop_name")));
_shopid = BA.ObjectToString(_m.Get((Object)("shop_id")));
// Each pack with a shop id adds a name/id map; those maps are later matched by name in
// _details_click.
if (_shopid.equals("null")==false && _shopid.equals("")==false) { 
_s = new Map();
_s.Initialize();
_s.Put((Object)("name"),(Object)(_shopname));
_s.Put((Object)("id"),(Object)(_shopid));
mostCurrent._purchaselocations.Add(_s.getObject());
 };
// Empty or "null" text counts as 0; other text is parsed as a double, and text that does not parse
// ends the loop in the outer catch.
if (_totalg.equals("") || _totalg.equals("null")) { 
_sf = (float) (0);
 }else {
_sf = (float)(Double.parseDouble(_totalg));
 };
if (_totaly.equals("") || _totaly.equals("null")) { 
_sy = (float) (0);
 }else {
_sy = (float)(Double.parseDouble(_totaly));
 };
if (_totalo.equals("") || _totalo.equals("null")) { 
_so = (float) (0);
 }else {
_so = (float)(Double.parseDouble(_totalo));
 };
if (_totalm.equals("") || _totalm.equals("null")) { 
_sm = (float) (0);
 }else {
_sm = (float)(Double.parseDouble(_totalm));
 };
// packs used in a project are not counted
if (_project.equals("") || _project.equals("null")) { 
// Only packs with no project count; those with a primary pack id set the remaining amounts, the
// others set the totals.
if (_pack.equals("")==false && _pack.equals("null")==false) { 
// a pack split off the primary one holds what is left
_remaining_grams = _sf;
_remaining_ounces = _so;
_remaining_yards = _sy;
_remaining_meters = _sm;
 }else {
// These two flags pick which unit is shown first in the strings built below.
_usemeters = BA.ObjectToBoolean(_m.Get((Object)("prefer_metric_length")));
_useounces = BA.ObjectToBoolean(_m.Get((Object)("prefer_metric_weight")));
// Skein count and per-skein amounts come only from packs without a primary pack id.
_skeincount = (float) (BA.ObjectToNumber(_m.Get((Object)("skeins"))));
_ypp = BA.ObjectToString(_m.Get((Object)("yards_per_skein")));
_mpp = BA.ObjectToString(_m.Get((Object)("meters_per_skein")));
_gpp = BA.ObjectToString(_m.Get((Object)("grams_per_skein")));
_opp = BA.ObjectToString(_m.Get((Object)("ounces_per_skein")));
_total_grams = _sf;
if (_gpp.equals("")==false && _gpp.equals("null")==false) { 
_gramsperskein = (float)(Double.parseDouble(_gpp));
 };
if (_ypp.equals("")==false && _ypp.equals("null")==false) { 
_yardsperskein = (float)(Double.parseDouble(_ypp));
 };
if (_opp.equals("")==false && _opp.equals("null")==false) { 
_ouncesperskein = (float)(Double.parseDouble(_opp));
 };
if (_mpp.equals("")==false && _mpp.equals("null")==false) { 
_metersperskein = (float)(Double.parseDouble(_mpp));
 };
_total_ounces = _so;
_total_yards = _sy;
_total_meters = _sm;
 };
 };
 };
// Weight strings are written only when grams are known, e.g. 100 g, 3.53 oz, 2 skeins of 50 g with
// the flag set give "100gr (3.53 oz)" and "2x  50gr".
if (_total_grams>0) { 
if (_useounces) { 
_thestash.Put((Object)("total_yarn"),(Object)(BA.NumberToString(Common.Round2(_total_grams,(int) (2)))+"gr ("+BA.NumberToString(Common.Round2(_total_ounces,(int) (2)))+" oz)"));
_thestash.Put((Object)("remaining_yarn"),(Object)(BA.NumberToString(Common.Round2(_remaining_grams,(int) (2)))+"gr ("+BA.NumberToString(Common.Round2(_remaining_ounces,(int) (2)))+" oz)"));
_thestash.Put((Object)("skein_count"),(Object)(BA.NumberToString(Common.Round2(_skeincount,(int) (1)))+"x  "+BA.NumberToString(Common.Round2(_gramsperskein,(int) (2)))+"gr"));
 }else {
_thestash.Put((Object)("total_yarn"),(Object)(BA.NumberToString(Common.Round2(_total_ounces,(int) (2)))+"oz ("+BA.NumberToString(Common.Round2(_total_grams,(int) (2)))+" gr)"));
_thestash.Put((Object)("remaining_yarn"),(Object)(BA.NumberToString(Common.Round2(_remaining_ounces,(int) (2)))+"oz ("+BA.NumberToString(Common.Round2(_remaining_grams,(int) (2)))+" gr)"));
_thestash.Put((Object)("skein_count"),(Object)(BA.NumberToString(Common.Round2(_skeincount,(int) (1)))+"x  "+BA.NumberToString(Common.Round2(_ouncesperskein,(int) (2)))+"oz"));
 };
 };
// Purchase locations are stored as a list under one key, only when at least one shop was found.
if (mostCurrent._purchaselocations.getSize()>0) { 
_thestash.Put((Object)("purchase_location"),(Object)(mostCurrent._purchaselocations.getObject()));
 };
// When a length is known, these strings replace the weight strings above under the same keys, so
// length wins.
if (_total_meters>0) { 
if (_usemeters) { 
_thestash.Put((Object)("total_yarn"),(Object)(BA.NumberToString(Common.Round2(_total_meters,(int) (2)))+"m ("+BA.NumberToString(Common.Round2(_total_yards,(int) (2)))+" yd)"));
_thestash.Put((Object)("remaining_yarn"),(Object)(BA.NumberToString(Common.Round2(_remaining_meters,(int) (2)))+"m ("+BA.NumberToString(Common.Round2(_remaining_yards,(int) (2)))+" yd)"));
_thestash.Put((Object)("skein_count"),(Object)(BA.NumberToString(Common.Round2(_skeincount,(int) (1)))+"x  "+BA.NumberToString(Common.Round2(_metersperskein,(int) (2)))+"m"));
 }else {
_thestash.Put((Object)("total_yarn"),(Object)(BA.NumberToString(Common.Round2(_total_yards,(int) (2)))+"yd ("+BA.NumberToString(Common.Round2(_total_meters,(int) (2)))+" m)"));
_thestash.Put((Object)("remaining_yarn"),(Object)(BA.NumberToString(Common.Round2(_remaining_yards,(int) (2)))+"yd ("+BA.NumberToString(Common.Round2(_remaining_meters,(int) (2)))+" m)"));
_thestash.Put((Object)("skein_count"),(Object)(BA.NumberToString(Common.Round2(_skeincount,(int) (1)))+"x  "+BA.NumberToString(Common.Round2(_yardsperskein,(int) (2)))+"yd"));
 };
 };
 } 
       catch (Exception e278) {
			try {
			processBA.setLastException(e278);
mostCurrent._ah._logexception();
 } 
       catch (Exception e279) {
			processBA.setLastException(e279);
mostCurrent._ah._logexception();
return "";
 };
 };
try {
// The helper sorts _thestash into key/value pairs, and _shouldaddkey2 filters them for the stash
// screen.
_list1 = mostCurrent._ah._sortitems(_thestash);
final int _itemcount = _list1.getSize();
for (int _l1 = 0; _l1 < _itemcount; _l1++) {
_j = (main._keyvalue)(_list1.Get(_l1));
_k = _j.key;
_v = _j.value;
if (mostCurrent._ah._shouldaddkey2(_k,_list1,"stash")) { 
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"details");
// Empty values are skipped, so keys that resolve to "" get no row.
_v = mostCurrent._ah._getvalueforkey(_k,_v,_list1);
if (_v.equals((Object)("")) == false) { 
// The row is added first, then keyValueItemLine is loaded into it, which sets the _key and _value
// labels filled next.
mostCurrent._clv2._addkeyvaluepanel(_pnl,mostCurrent._ah._translatekey(_k),BA.ObjectToString(_v),"");
_pnl.LoadLayout("keyValueItemLine",mostCurrent.activityBA);
// details_Click reads the key from the tag
_pnl.setTag((Object)(_k));
_k = mostCurrent._ah._translatekey(_k);
mostCurrent._key.setText(BA.ObjectToCharSequence(mostCurrent._ah._getpotentiallytranslatedstring(_k)));
mostCurrent._value.setText(BA.ObjectToCharSequence(mostCurrent._ah._getpotentiallytranslatedstring(BA.ObjectToString(_v))));
mostCurrent._ah._checkpanelbackground2(_pnl,mostCurrent._key,mostCurrent._value);
mostCurrent._key.setGravity((int) (Gravity.LEFT+Gravity.CENTER_VERTICAL));
mostCurrent._value.setGravity((int) (Gravity.LEFT+Gravity.CENTER_VERTICAL));
// -1 is ViewGroup.LayoutParams.MATCH_PARENT, so both labels fill the row height and center their
// text vertically.
mostCurrent._key.setHeight((int) (-1));
mostCurrent._value.setHeight((int) (-1));
 };
 };
// notes_html is checked for every key, whether or not it got a row, and feeds the notes tab.
if (_k.equals("notes_html")) { 
_rawtext = BA.ObjectToString(_v);
// A missing note arrives as the text "null" and is replaced by a translated placeholder.
if (_rawtext.equals("null")) { 
_rawtext = mostCurrent._ah._gettranslatedstring("no additional notes");
 };
// Example: 90% of 1080 px is 972 px; at a web view scale of 2 the HTML gets a width of 486.
_webwidth = Common.PerXToCurrent((float) (90),mostCurrent.activityBA);
_scale = WebViewExtras.GetScale(mostCurrent._webnotes.getObject());
// the html width is given in the web view's own scale
_webwidth = (float) (_webwidth/(double)_scale);
mostCurrent._webnotes.LoadHtml(mostCurrent._ah._converthtml(_rawtext,"stash",(int) (_webwidth)));
 };
 }
;
mostCurrent._ah._checkwebviewbackground(mostCurrent._webnotes);
// Tabs appear only once both views are filled.
mostCurrent._tabdetails.SetVisibleAnimated((int) (0),true);
mostCurrent._tabnotes.SetVisibleAnimated((int) (0),true);
 } 
       catch (Exception e196) {
			processBA.setLastException(e196);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Tapping in the photo strip puts the item value in the title.
 */
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_value));
return "";
}
/**
 * Opens what a details row stands for: a shop, the comments list, a web link, or else a message
 * box with the text.
 */
public static String  _details_click() throws Exception{
PanelWrapper _pnl = null;
String _k = "";
List _list1 = null;
String _v = "";
Map _map0 = null;
IntentWrapper _i1 = null;
// The row's tag holds the untranslated stash key, set in _builditems.
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA)));
_k = BA.ObjectToString(_pnl.getTag());
_list1 = new List();
_list1.Initialize();
// The display value is rebuilt from _thestash with an empty list, not from the row label.
_v = mostCurrent._ah._getvalueforkey(_k,_thestash.Get((Object)(_k)),_list1);
if (_k.equals("purchase_location")) { 
final int _size = mostCurrent._purchaselocations.getSize();
for (int _idx = 0; _idx < _size; _idx++) {
_map0 = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(mostCurrent._purchaselocations.Get(_idx))));
// The first purchase location whose name equals the value opens shop details; with no match the
// code falls through to the checks below.
if (BA.ObjectToString(_map0.Get((Object)("name"))).equals(_v)) { 
mostCurrent._ah._setstoremap(shopsearch._keyselectedshop,_map0);
Common.StartActivity(processBA,(Object)(shopdetails.getObject()));
return "";
 };
 }
;
 };
if (_k.equals("comments_count")) { 
commentslist._thetype = "stash";
Common.StartActivity(processBA,(Object)(commentslist.getObject()));
return "";
 };
// Any value containing an http or https address opens as a whole in a viewing intent.
if (_v.indexOf("http://")>-1 || _v.indexOf("https://")>-1) { 
_i1 = new IntentWrapper();
_i1.Initialize(_i1.ACTION_VIEW,_v);
Common.StartActivity(processBA,(Object)(_i1.getObject()));
return "";
 };
Common.MsgboxAsync(BA.ObjectToCharSequence(_k+": \n"+_v),BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Details")),processBA);
return "";
}
/**
 * Creates fresh view and helper wrappers for each activity instance; the static stash data is set
 * in _process_globals instead.
 */
public static String  _globals() throws Exception{
mostCurrent._clv = new com.dalvono.Stash2Go.horizontalcustomlistview();
mostCurrent._clv2 = new com.dalvono.Stash2Go.modifiedcustomlistview();
mostCurrent._bar = new StdActionBar();
mostCurrent._imageview1 = new BetterImageViewWrapper();
mostCurrent._imageviews = new List();
mostCurrent._smsub = new com.dalvono.Stash2Go.slidesubmenu();
mostCurrent._key = new LabelWrapper();
mostCurrent._value = new LabelWrapper();
_downloadurlkey = "";
mostCurrent._purchaselocations = new List();
mostCurrent._tabdetails = new ButtonWrapper();
mostCurrent._tabnotes = new ButtonWrapper();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._mediamanager = new com.dalvono.Stash2Go.simplemediamanager();
_backgroundcolor = 0;
mostCurrent._webnotes = new WebViewWrapper();
return "";
}
/**
 * Handles the finished HTTP job; only a successful job named "StashDetails" is parsed, and
 * failures go to the helper's error report.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
try {
if (_job._success) { 
// switchObjectToInt gives 0 for the one matching name; other names do nothing.
switch (BA.switchObjectToInt(_job._jobname,"StashDetails")) {
case 0: {
_processresults(_job._getstring2("UTF8"),false);
 break; }
}
;
 }else {
mostCurrent._ah._reporterror(_job);
};
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
mostCurrent._ah._logexception();
 };
// The job is released on every path, including after an exception.
_job._release();
return "";
}
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
return "";
}
public static String  _menu_click() throws Exception{
mostCurrent._smsub._togglevisibility();
return "";
}
/**
 * Loads the stash whose id is stored under stashlist's selected key, from cache when offline or
 * through a GET request otherwise.
 */
public static String  _performupdate(boolean _forcereload) throws Exception{
String _id = "";
String _url = "";
String _cachedata = "";
if (mostCurrent._clv.IsInitialized()) { 
mostCurrent._clv._clear();}
else {
mostCurrent._clv._initialize(mostCurrent.activityBA,stashdetails.getObject(),"clv",mostCurrent._activity);};
if (mostCurrent._clv2.IsInitialized()) { 
mostCurrent._clv2._clear();}
else {
mostCurrent._clv2._initialize(mostCurrent.activityBA,stashdetails.getObject(),"clv2",mostCurrent._activity);};
// Old photos and both lists are cleared before the load, so an empty id leaves the screen empty.
_links.Clear();
_links.Initialize();
_id = mostCurrent._ah._getstorevalue(stashlist._keyselectedid);
if ((_id.equals(""))) { 
return "";};
// The URL is built from the last user and the stash id and kept as the cache key for
// _processresults.
_url = "https://api.ravelry.com/people/"+main._lastuser+"/stash/"+_id+".json";
_downloadurlkey = _url;
try {
// A cache read failure is logged and treated as no cache.
_cachedata = BA.ObjectToString(mostCurrent._ah._retrievecache(_url,true));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
mostCurrent._ah._logexception();
_cachedata = "";
 };
// the cached copy is only used while offline
if (_cachedata.equals("")==false && _cachedata != null && _cachedata.equals("null")==false && _forcereload==false && main._networkconnected==false) { 
_processresults(_cachedata,true);
return "";
 };
mostCurrent._ah._loginfo("call url: "+_url);
// The job name "StashDetails" is what _jobdone matches to call _processresults; the answer comes
// back through jobdone.
mostCurrent._ah._performgetrequest(stashdetails.getObject(),"update","StashDetails",_url,new String[0]);
return "";
}
/**
 * Tells the add-photo screen the photo belongs to a stash before opening it.
 */
public static String  _photo_click() throws Exception{
addphoto._caller = "stash";
Common.StartActivity(processBA,(Object)(addphoto.getObject()));
return "";
}
/**
 * Runs once per process, so _links and _thestash survive new instances of the activity.
 */
public static String  _process_globals() throws Exception{
_links = new List();
_thestash = new Map();
_invalidate = false;
return "";
}
/**
 * Parses the stash JSON, stores fresh responses in the cache, refills _links and _thestash and
 * rebuilds the views.
 */
public static String  _processresults(String _result,boolean _fromcache) throws Exception{
JSONParser _parser = null;
Map _map1 = null;
List _l = null;
Map _m = null;
Map _stash = null;
try {
_parser = new JSONParser();
// Cached data is not written back, only network results under _downloadurlkey.
if (_fromcache==false) { 
mostCurrent._ah._storecache(_downloadurlkey,_result);
 };
_parser.Initialize(_result);
_map1 = _parser.NextObject();
_stash = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_map1.Get((Object)("stash")))));
_l = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_stash.Get((Object)("photos")))));
// The stored id is replaced with the id from the response.
mostCurrent._ah._setstorevalue(stashlist._keyselectedid,BA.ObjectToString(_stash.Get((Object)("id"))));
_links.Clear();
// The loop runs from 0 to size-1, so an empty photo list adds nothing.
final int _last = _l.getSize()-1;
for (int _l1 = 0; _l1 <= _last; _l1++) {
_m = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_l.Get(_l1))));
_links.Add(_m.getObject());
 }
;
// _thestash wraps the same stash map read above, so _builditems adds its keys to that map.
_thestash = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_map1.Get((Object)("stash")))));
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"StashDetails");
mostCurrent._ah._settitles(BA.ObjectToString(_thestash.Get((Object)("name"))),mostCurrent._ah._gettranslatedstring("Stash Details"));
_builditems();
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Brings details in front of the notes in the shared area and marks the details tab in yellow when
 * the helper's forecolor check is true.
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
 * Brings the notes web view in front and swaps the tab text colors the other way.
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
 * Opens the photo viewer at the tapped thumbnail's index, giving it the same _links list object.
 */
public static String  _thumbnail_click() throws Exception{
PanelWrapper _mypanel = null;
_mypanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA)));
showallphotosmediamanager._imageurls = _links;
showallphotosmediamanager._currentposition = (int) (BA.ObjectToNumber(_mypanel.getTag()));
Common.StartActivity(processBA,(Object)(showallphotosmediamanager.getObject()));
return "";
}
/**
 * Link handling in the notes is left to the helper; its result is whether the web view should not
 * load the URL itself.
 */
public static boolean  _webview_overrideurl(String _url) throws Exception{
return mostCurrent._ah._handleoverrideurl(_url);
}
}
