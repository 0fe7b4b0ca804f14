/*
 * Runs a camera screen that looks for barcodes in preview frames and then tries to turn a scanned
 * code into a yarn search. Android lifecycle, menu and key callbacks are forwarded to the BA event
 * dispatcher, which calls the underscore-prefixed static subs below by event name. On each resume
 * the camera permission is requested and the camera opened, and on pause it is released. The first
 * barcode found in a frame starts a chain of HTTP jobs whose replies all arrive in _jobdone: an
 * override server, then a web search page, then each linked page's title, then the yarn search API
 * with ever shorter queries. Static fields carry the scan and search state across activity
 * instances, and _busysearching blocks new scans until the chain succeeds, fails or runs out of
 * links.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import at.galdezo.b4a.ahashare.ahacontentchooser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity hosting the scanner, with static lifecycle state shared between its instances; only the
 * instance held in mostCurrent may run the create and resume flow.
 */
public class yarnscanner extends Activity implements B4AActivity{
	/**
	 * The instance currently in front; static subs reach every view and helper through it, and
	 * onPause clears it unless dontPause is set.
	 */
	public static yarnscanner mostCurrent;
	/**
	 * Set once the first measured layout has been seen, so that WaitForLayout does its work only
	 * once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has run in this process, and passed to it as the
	 * firstTime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher, created by the first onCreate and reused by every later instance
	 * and by the static subs.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to the layout; it stays null until afterFirstLayout runs, and
	 * onResume checks that before posting a resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so that the next onCreate can
     * finish it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps the activity marked active and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress sub exists, looked up on the first key press; null means
     * not checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Raw value of the last barcode found in a preview frame, URL-encoded into the lookup requests.
 */
public static String _mresult = "";
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public com.dalvono.Stash2Go.attributehelper _ah = null;
/**
 * Set by _checkoverrideuser, and while true preview frames are not analysed; each branch that ends
 * the search chain clears it.
 */
public static boolean _busysearching = false;
public StdActionBar _bar = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public com.dalvono.Stash2Go.cameraexclass _camex = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldrawing = null;
public B4XCanvas _cvs = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnchangecamera = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btneffect = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnflash = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfocus = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnpicturesize = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntakepicture = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
/**
 * Queue of result links taken from the web search page, consumed from the front by _iterateurls.
 */
public static anywheresoftware.b4a.objects.collections.List _urllist = null;
/**
 * Query last sent to the yarn search API; on an empty result it loses its last word and is sent
 * again.
 */
public static String _currentsearch = "";
public static String _searchresultstate = "";
public ahacontentchooser _ahacontentchooser = null;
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
public com.dalvono.Stash2Go.yarnsearch _yarnsearch = null;
public com.dalvono.Stash2Go.httputils2service _httputils2service = null;
public com.dalvono.Stash2Go.xuiviewsutils _xuiviewsutils = null;
public com.dalvono.Stash2Go.b4xcollections _b4xcollections = null;
public static boolean  _frontcamera = false;
/**
 * Barcode detector built through reflection by _createdetector. It is static, so it outlives
 * activity recreation and is built only on the first create.
 */
public static JavaObject  _detector = null;
/**
 * True only when the detector reported itself operational; while false, preview frames are
 * ignored.
 */
public static boolean  _searchforbarcodes = false;
/**
 * Time in milliseconds of the last analysed frame, used to throttle detection.
 */
public static long  _lastpreview = 0L;
public static int  _intervalbetweenpreviewsms = 0;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        // On the first onCreate in a process this creates processBA and sets the device scale;
        // later creations instead finish a lingering earlier instance.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.yarnscanner");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (yarnscanner).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout raises resume, so events
        // raised before then are treated as arriving while paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Layout polling is posted here only when the starter helper returns true; otherwise the
        // helper is handed wl to run.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then pins the layout params to the
	 * measured size so later layout loading sees fixed dimensions.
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
	 * Builds the per-activity dispatcher, raises globals and then activity_create, and finally
	 * resumes, so that subs see initialised fields in that order.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.yarnscanner");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets view id numbering so that views loaded by this instance start from zero again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.yarnscanner", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are forced through the main module first, and initializeGlobals then
        // recreates every per-activity field before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        BA.LogInfo("** Activity (yarnscanner) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create may have led to another instance becoming current;
		// the resume is then skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (yarnscanner) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is rebuilt through reflection so that menu items added during create
        // are shown.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items declared during create; onCreateOptionsMenu turns them into real menu
	 * entries.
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
            // The home button is enabled only when an activity_actionbarhomeclick sub exists,
            // which here is _activity_actionbarhomeclick; that sub closes the screen.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu replaces the default menu building completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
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
			// Each item raises its own event, named from the lower-cased event name plus "_click",
			// with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home button is handled here and never reaches the base class.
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
	 * Bridges an Android menu click to the matching event and always reports the click as
	 * consumed.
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
		return yarnscanner.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling order: a hook may consume the key, then activity_keypress decides, and only
        // unhandled keys reach the base class.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and above the back key is reported as handled at once and the keypress
			// event is posted to run later on the handler.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress either at once or later from the handler. A null or true result
     * consumes the key; a false result on back finishes the activity. _activity_keypress always
     * returns false, so back clears the search state and then closes the screen.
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
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same lazy lookup as for key presses, and likewise a null result from activity_keyup
		// counts as handled.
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
		// The new intent replaces the stored one so that later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised if the activity paused before afterFirstLayout created _activity, or
        // if another instance is already current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (yarnscanner) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (yarnscanner) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent means static subs that run before the next onResume see no current
        // activity.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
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
    /**
     * Restores mostCurrent at once, but the resume event is posted so it runs after onResume
     * returns, and only when afterFirstLayout has already built activityBA.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume that fires only if the activity it was made for is still mostCurrent; the
     * second check covers a pause that happens during the logging in between.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            yarnscanner mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (yarnscanner) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Forwards the result to the dispatcher first, then gives hooks the request and result codes
	 * without the intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, with a grant result of zero
     * (PERMISSION_GRANTED) turned into true; the camera resumable sub waits for this event.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Loads the main module by package name and runs its process globals; any reflection failure
     * becomes an unchecked exception that stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Raised by the action bar home button, and simply closes this screen.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Sets up the helper, action bar, layout, canvas, label colours and the one-time hint. Any
 * exception inside is logged through the helper instead of being passed up.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._ah._initialize(mostCurrent.activityBA,"YARNSCAN",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.False);
try {
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setIcon((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
// The layout is loaded before the canvas and label are used, because those views come from it.
mostCurrent._activity.LoadLayout("barcodecamera",mostCurrent.activityBA);
// The detector is static, so it is built only once per process; a recreated activity reuses it.
if (_firsttime) { 
_createdetector(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("ALL_FORMATS")}));
 };
_busysearching = anywheresoftware.b4a.keywords.Common.False;
// The drawing panel from the layout becomes the canvas target where detected barcodes are
// outlined.
mostCurrent._cvs.Initialize((B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(mostCurrent._pnldrawing.getObject()))));
_searchresultstate = "";
mostCurrent._label1.setText(BA.ObjectToCharSequence("looking for EAN codes"));
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Yarn Barcode Scanner"));
mostCurrent._activity.setColor(mostCurrent._ah._getcolor(mostCurrent._ah._getbackcolor()));
mostCurrent._label1.setColor(mostCurrent._ah._getcolor(mostCurrent._ah._getbuttoncolor()));
// A true fore-colour setting selects white label text, otherwise black.
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
// the scanner hint is only shown once
if ((mostCurrent._ah._getstorevalue("scannerhint")).equals("")) { 
// The flag is stored before the dialog is shown, so the hint does not return even if the dialog is
// never dismissed.
mostCurrent._ah._setstorevalue("scannerhint","shown");
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Please send the yarn-barcode-number and yarn info you cannot scan to the email address below. It will be improved over time.\n\nIf you have questions or isssues, please visit our ravelry forum: https://www.ravelry.com/groups/example-group"),BA.ObjectToCharSequence("Scanner Information"),processBA);
 };
mostCurrent._ah._checktabbackground(mostCurrent._bar);
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Pressing back clears the search state. Returning false lets HandleKeyDelayed finish the activity
 * on back and pass other keys to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_searchresultstate = "";
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Releases the camera when leaving, since _activity_resume opens it again through
 * _initializecamera.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._ah._pause();
if (mostCurrent._camex.IsInitialized()) { 
mostCurrent._camex._release();};
return "";
}
/**
 * The camera is opened again on every resume, after a fresh permission request.
 */
public static String  _activity_resume() throws Exception{
_initializecamera();
mostCurrent._ah._resume();
return "";
}
/**
 * Steps the camera to the next supported colour effect and applies it at once.
 */
public static String  _btneffect_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _supportedcoloreffects = null;
String _newvalue = "";
_supportedcoloreffects = new anywheresoftware.b4a.objects.collections.List();
_supportedcoloreffects = mostCurrent._camex._getsupportedcoloreffects();
if (_supportedcoloreffects.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Effects not supported."),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
// cycle to the next supported effect
_newvalue = BA.ObjectToString(_supportedcoloreffects.Get((_supportedcoloreffects.IndexOf(mostCurrent._camex._getcoloreffect())+1)%_supportedcoloreffects.getSize()));
// The chosen value wraps around the list: with effects [none, mono, sepia] and current "sepia" at
// index 2, (2+1)%3 picks "none"; a current value missing from the list gives IndexOf -1 and so
// index 0.
mostCurrent._camex._setcoloreffect(_newvalue);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_newvalue),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._camex._commitparameters();
return "";
}
/**
 * Logs the three focus distances, then steps to the next supported flash mode in the same
 * wrap-around way as the effect button.
 */
public static String  _btnflash_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _supportedflashes = null;
String _newvalue = "";
float[] _fdist = null;
_fdist = mostCurrent._camex._getfocusdistances();
mostCurrent._ah._loginfo(BA.NumberToString(_fdist[(int) (0)])+", "+BA.NumberToString(_fdist[(int) (1)])+", "+BA.NumberToString(_fdist[(int) (2)]));
_supportedflashes = new anywheresoftware.b4a.objects.collections.List();
_supportedflashes = mostCurrent._camex._getsupportedflashmodes();
if (_supportedflashes.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Flash not supported."),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
// cycle to the next supported flash mode
_newvalue = BA.ObjectToString(_supportedflashes.Get((_supportedflashes.IndexOf(mostCurrent._camex._getflashmode())+1)%_supportedflashes.getSize()));
// With modes [off, on, auto] and current "off", (0+1)%3 selects "on"; the change takes effect only
// after _commitparameters.
mostCurrent._camex._setflashmode(_newvalue);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_newvalue),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._camex._commitparameters();
return "";
}
/**
 * Finds the current picture size in the supported list and switches to the next one, wrapping to
 * the first after the last.
 */
public static String  _btnpicturesize_click() throws Exception{
com.dalvono.Stash2Go.cameraexclass._camerasize[] _sizes = null;
com.dalvono.Stash2Go.cameraexclass._camerasize _cursize = null;
int _i = 0;
int _j = 0;
com.dalvono.Stash2Go.cameraexclass._camerasize _ns = null;
_sizes = mostCurrent._camex._getsupportedpicturessizes();
_cursize = mostCurrent._camex._getpicturesize();
_i = 0;
_j = 0;
// find the current size, then switch to the following one
{
final int step9 = 1;
final int limit9 = (int) (_sizes.length-1);
// The loop breaks with _i at the matching index; if no size matches, it ends with _i equal to the
// array length.
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
if (_sizes[_i].Width==_cursize.Width && _sizes[_i].Height==_cursize.Height) { 
if (true) break;};
 }
};
_j = (int) (_i+1);
// With 4 sizes and the match at index 3, _j is 4 and 4%4 gives index 0; with no match, _j is
// length+1, so index 1 is chosen.
_ns = _sizes[(int) (_j%_sizes.length)];
mostCurrent._camex._setpicturesize(_ns.Width,_ns.Height);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(BA.NumberToString(_ns.Width)+"x"+BA.NumberToString(_ns.Height)),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._camex._commitparameters();
return "";
}
public static String  _camera1_picturetaken(byte[] _data) throws Exception{
return "";
}
/**
 * Runs on each preview frame: it skips frames while a search is running or while the throttle
 * interval has not passed, runs the detector on the frame, outlines the first barcode and starts
 * its lookup.
 */
public static String  _camera1_preview(byte[] _data) throws Exception{
B4XCanvas.B4XRect _rect = null;
String _barcode = "";
JavaObject _framebuilder = null;
JavaObject _bytebufferclass = null;
JavaObject _bytebuffer = null;
com.dalvono.Stash2Go.cameraexclass._camerasize _previewsize = null;
JavaObject _frame = null;
JavaObject _barcodes = null;
JavaObject _barcodejo = null;
Object[] _points = null;
int _i = 0;
JavaObject _pointtopleft = null;
JavaObject _pointbottomright = null;
if (_searchforbarcodes) { 
if (_busysearching) { 
if (true) return "";
 };
// The label is reset on every frame that is not skipped because of a running search, even when the
// throttle then skips analysis.
mostCurrent._label1.setText(BA.ObjectToCharSequence("looking for EAN codes"));
// only analyse a preview frame after the minimum interval has passed
if (DateTime.getNow()>_lastpreview+_intervalbetweenpreviewsms) { 
// The previous outline is cleared only when a new frame is about to be analysed, so it stays
// visible between throttled frames.
mostCurrent._cvs.ClearRect(mostCurrent._cvs.getTargetRect());
_framebuilder = new JavaObject();
_bytebufferclass = new JavaObject();
_bytebuffer = new JavaObject();
// The preview bytes are wrapped, not copied, in a ByteBuffer for the vision Frame builder, along
// with the current preview size.
_bytebuffer.setObject((java.lang.Object)(_bytebufferclass.InitializeStatic("java.nio.ByteBuffer").RunMethod("wrap",new Object[]{(Object)(_data)})));
_framebuilder.InitializeNewInstance("com/google/android/gms/vision/Frame.Builder".replace("/","."),(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_previewsize = mostCurrent._camex._getpreviewsize();
// 842094169 is ImageFormat.YV12
_framebuilder.RunMethod("setImageData",new Object[]{(Object)(_bytebuffer.getObject()),(Object)(_previewsize.Width),(Object)(_previewsize.Height),(Object)(842094169)});
_frame = new JavaObject();
_frame.setObject((java.lang.Object)(_framebuilder.RunMethod("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_barcodes = new JavaObject();
_barcodes.setObject((java.lang.Object)(_detector.RunMethod("detect",new Object[]{(Object)(_frame.getObject())})));
// The timestamp is taken after detection, so the interval counts from the end of one analysis:
// with an interval of 100 and detection ending at 5000, frames are skipped until the clock passes
// 5100.
_lastpreview = DateTime.getNow();
{
final int step16 = 1;
// The detector returns a sparse array, so size() bounds the loop and valueAt reads each entry by
// position; an empty result leaves the loop without running.
final int limit16 = (int) ((double)(BA.ObjectToNumber(_barcodes.RunMethod("size",(Object[])(anywheresoftware.b4a.keywords.Common.Null))))-1);
// Only the first barcode in one frame starts a server lookup, and _mresult holds that barcode.
for (_i = (int) (0) ; (step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16); _i = ((int)(0 + _i + step16)) ) {
_barcodejo = new JavaObject();
_barcodejo.setObject((java.lang.Object)(_barcodes.RunMethod("valueAt",new Object[]{(Object)(_i)})));
_barcode = BA.ObjectToString(_barcodejo.GetField("rawValue"));
mostCurrent._ah._loginfo(_barcode);
mostCurrent._label1.setText(BA.ObjectToCharSequence("Found: "+_barcode));
_points = (Object[])(_barcodejo.GetField("cornerPoints"));
// corner points 0 and 2 are the opposite corners of the barcode
_pointtopleft = new JavaObject();
_pointtopleft.setObject((java.lang.Object)(_points[(int) (0)]));
_pointbottomright = new JavaObject();
_pointbottomright.setObject((java.lang.Object)(_points[(int) (2)]));
_rect = new B4XCanvas.B4XRect();
_rect.Initialize((float)(BA.ObjectToNumber(_pointtopleft.GetField("x"))),(float)(BA.ObjectToNumber(_pointtopleft.GetField("y"))),(float)(BA.ObjectToNumber(_pointbottomright.GetField("x"))),(float)(BA.ObjectToNumber(_pointbottomright.GetField("y"))));
// The outline is drawn with the corner coordinates as the detector reports them, in red, unfilled,
// with a stroke 5 dip wide.
mostCurrent._cvs.DrawRect(_rect,anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.False,(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._cvs.Invalidate();
_mresult = _barcode;
// Starting the lookup sets _busysearching, which blocks all further frame analysis until the
// search chain ends.
_checkoverrideuser();
if (true) break;
 }
};
 };
 };
return "";
}
/**
 * Once the camera is open, sets JPEG quality 90 and continuous autofocus, commits them, and then
 * starts the preview that feeds _camera1_preview.
 */
public static String  _camera1_ready(boolean _success) throws Exception{
if (_success) { 
mostCurrent._camex._setjpegquality((int) (90));
mostCurrent._camex._setcontinuousautofocus();
mostCurrent._camex._commitparameters();
mostCurrent._camex._startpreview();
mostCurrent._ah._loginfo(BA.ObjectToString(mostCurrent._camex._getpreviewsize()));
 }else {
mostCurrent._label1.setText(BA.ObjectToCharSequence("Cannot open camera."));
 };
return "";
}
/**
 * Releases the open camera before flipping the front flag, then reopens it through the permission
 * flow.
 */
public static String  _changecamera_click() throws Exception{
mostCurrent._camex._release();
_frontcamera = anywheresoftware.b4a.keywords.Common.Not(_frontcamera);
_initializecamera();
return "";
}
/**
 * Fallback lookup: it sends the scanned code as a query to a web search page and, with job name
 * "ean3", leads to link extraction in _jobdone.
 */
public static String  _checkbarcodeean3() throws Exception{
httpjob _j = null;
String _url = "";
_searchresultstate = "EAN3";
_j = new httpjob();
_j._initialize(processBA,"ean3",yarnscanner.getObject());
mostCurrent._label1.setText(BA.ObjectToCharSequence("searching for "+_mresult));
// The code is URL-encoded as UTF-8 so that any characters in the raw value survive in the query
// string.
_url = mostCurrent._constantsmodule._checkeanurl3(mostCurrent.activityBA)+"/search?q="+java.net.URLEncoder.encode(_mresult,"UTF-8")+"&ie=UTF-8";
mostCurrent._ah._loginfo("checking 3 "+_url);
_j._download(_url);
// The timeout and headers are set after _download has created the request.
_j._getrequest().setTimeout((int) (45*1000));
_j._getrequest().SetHeader("User-Agent","Lynx (textmode)");
_j._getrequest().SetHeader("Referer",mostCurrent._constantsmodule._checkeanurl3(mostCurrent.activityBA));
return "";
}
/**
 * First lookup step: it marks the search as busy and asks the override server about the scanned
 * code, with the reply arriving in _jobdone as "overrideUser".
 */
public static String  _checkoverrideuser() throws Exception{
httpjob _j = null;
String _url = "";
_busysearching = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._label1.setText(BA.ObjectToCharSequence("checking server for "+_mresult));
_searchresultstate = "OverrideUser";
_j = new httpjob();
_j._initialize(processBA,"overrideUser",yarnscanner.getObject());
// The request carries the platform type and the URL-encoded barcode as query parameters.
_url = mostCurrent._constantsmodule._geteansearchurl(mostCurrent.activityBA)+"?type=android&ean="+java.net.URLEncoder.encode(_mresult,"UTF-8");
_j._download(_url);
mostCurrent._ah._loginfo("checking override "+_url);
_j._getrequest().setTimeout((int) (1000*60));
return "";
}
/**
 * Builds the vision barcode detector through reflection and records whether it can be used.
 */
public static String  _createdetector(anywheresoftware.b4a.objects.collections.List _formats) throws Exception{
JavaObject _context = null;
JavaObject _builder = null;
String _javaclass3 = "";
String _javaclass4 = "";
JavaObject _barcodejo = null;
int _f = 0;
int _ov = 0;
boolean _isvalid = false;
_context = new JavaObject();
// The detector builder needs an Android context, taken from the process dispatcher.
_context.InitializeContext(processBA);
_builder = new JavaObject();
_javaclass3 = "com/google/android/gms/vision/barcode/BarcodeDetector.Builder";
_javaclass4 = "com/google/android/gms/vision/barcode/Barcode";
_builder.InitializeNewInstance(_javaclass3.replace("/","."),new Object[]{(Object)(_context.getObject())});
_barcodejo = new JavaObject();
// Static access to the Barcode class lets each format name be read as the integer constant of the
// same name.
_barcodejo.InitializeStatic(_javaclass4.replace("/","."));
// combine the requested barcode format flags
_ov = 0;
{
final int step6 = 1;
final int limit6 = (int) (_formats.getSize()-1);
// Each name in _formats is looked up as a static field and OR-ed into _ov; called here with the
// single name "ALL_FORMATS", the result is just that field's value.
for (_f = (int) (0) ; (step6 > 0 && _f <= limit6) || (step6 < 0 && _f >= limit6); _f = ((int)(0 + _f + step6)) ) {
_ov = anywheresoftware.b4a.keywords.Common.Bit.Or(_ov,(int)(BA.ObjectToNumber(_barcodejo.GetField(BA.ObjectToString(_formats.Get(_f))))));
 }
};
_builder.RunMethod("setBarcodeFormats",new Object[]{(Object)(_ov)});
_detector = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _builder.RunMethod("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// isOperational can be false while the device's native detector is not available; scanning then
// stays disabled.
_isvalid = BA.ObjectToBoolean(_detector.RunMethod("isOperational",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
mostCurrent._ah._loginfo("Is detector operational: "+BA.ObjectToString(_isvalid));
_searchforbarcodes = _isvalid;
return "";
}
/**
 * Recreates every per-activity view and helper wrapper; afterFirstLayout runs this before each
 * activity_create, and it also clears the busy flag.
 */
public static String  _globals() throws Exception{
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
_busysearching = false;
mostCurrent._bar = new StdActionBar();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._camex = new com.dalvono.Stash2Go.cameraexclass();
mostCurrent._pnldrawing = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cvs = new B4XCanvas();
mostCurrent._btnchangecamera = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btneffect = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnflash = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnfocus = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnpicturesize = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btntakepicture = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._seekbar1 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Starts the permission-then-open sequence; control returns to the caller as soon as the sub
 * suspends to wait for the permission result.
 */
public static void  _initializecamera() throws Exception{
ResumableSub_InitializeCamera rsub = new ResumableSub_InitializeCamera(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the camera start. State 0 requests the permission and suspends, state 5 stores
 * the answer, state 1 branches on it, state 3 opens the camera, and state 4 ends. The parent
 * passed in is null, but each access through it is to a static member, which Java resolves without
 * the reference.
 */
public static class ResumableSub_InitializeCamera extends BA.ResumableSub {
public ResumableSub_InitializeCamera(com.dalvono.Stash2Go.yarnscanner parent) {
this.parent = parent;
}
com.dalvono.Stash2Go.yarnscanner parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

            case 0:
//request the camera permission and wait for the answer
this.state = 1;
// The request is made before WaitFor registers, and the answer arrives later as
// activity_permissionresult carrying the permission name and a granted flag.
parent.mostCurrent._rp.CheckAndRequest(parent.processBA,"android.permission.CAMERA");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
// The event's two values arrive in result in the order raised: the permission string, then the
// granted boolean.
_permission = (String) result[0];
_result = (Boolean) result[1];
 if (true) break;

case 1:
//the camera is only opened when the permission was granted
this.state = 4;
// When the permission is denied, state 3 is skipped and the camera stays closed with no message.
if (_result) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Opens the requested camera into the preview panel, and its events come back to this module with
// the prefix Camera1, such as _camera1_ready and _camera1_preview.
parent.mostCurrent._camex._initialize(parent.mostCurrent.activityBA,parent.mostCurrent._panel1,parent._frontcamera,yarnscanner.getObject(),"Camera1");
// The flag is overwritten with the front setting the camera object reports, so it matches the
// camera actually opened.
parent._frontcamera = parent.mostCurrent._camex._front;
if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Cleans a page title or server result into a yarn query and sends it to the yarn search API. The
 * iterateSearch branch of _jobdone handles the reply.
 */
public static String  _iteratesearches(String _url) throws Exception{
mostCurrent._ah._loginfo("iteratesearches "+_url);
// strip shop and code words from the page title before searching
_url = _url.replace("-","");
// Every removal is case-sensitive and removes the text anywhere it appears: "Drops Alpaca - wool -
// ebay" becomes "Drops Alpaca  wool  ebay", then "Drops Alpaca    " after "wool" and "ebay" go,
// and "Drops Alpaca" after trim.
_url = _url.replace("Купить","");
_url = _url.replace("wool","");
_url = _url.replace("ebay","");
_url = _url.replace("amazon","");
_url = _url.replace("upc","");
_url = _url.replace("ean","");
_url = _url.trim();
mostCurrent._ah._loginfo(_url);
// The cleaned query is kept so that an empty result can drop words from it and try again.
_currentsearch = _url;
mostCurrent._label1.setText(BA.ObjectToCharSequence("checking search string: "+_url));
mostCurrent._ah._performgetrequest(yarnscanner.getObject(),"iterate","iterateSearch","https://api.ravelry.com/yarns/search.json",new String[]{"query",_url});
return "";
}
/**
 * Fetches the next queued result link, or ends the search when the queue is empty.
 */
public static String  _iterateurls() throws Exception{
String _url = "";
httpjob _j = null;
mostCurrent._ah._loginfo("iterateURLs "+BA.NumberToString(_urllist.getSize()));
if (_urllist.getSize()>0) { 
_url = BA.ObjectToString(_urllist.Get((int) (0)));
_url = _url.replace("https","http");
mostCurrent._ah._loginfo(_url);
mostCurrent._label1.setText(BA.ObjectToCharSequence("checking url: "+_url));
// The link is removed before its download starts, so each link is tried once even if its job
// fails.
_urllist.RemoveAt((int) (0));
_j = new httpjob();
_j._initialize(processBA,"iterateURL",yarnscanner.getObject());
_j._download(_url);
 }else {
_busysearching = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Receives every HTTP job of the search chain and chooses the next step by job name; an exception
 * in any branch is logged, then moves to the next link for iterateURL jobs or ends the search
 * otherwise.
 */
public static String  _jobdone(httpjob _job) throws Exception{
JSONParser _parser = null;
Map _jsonmap = null;
List _yarns = null;
String _s = "";
String _title = "";
String _searchstring = "";
int _searchresult = 0;
int _searchresult2 = 0;
int _urlstart = 0;
int _urlend = 0;
int _lastspace = 0;
try {
mostCurrent._ah._loginfo("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success) { 
// Job names map to cases 0 to 5 in this order; the "ean1" and "ean2" cases only create empty
// parser objects and do nothing more.
switch (BA.switchObjectToInt(_job._jobname,"overrideUser","ean1","ean2","ean3","iterateURL","iterateSearch")) {
case 0: {
try {
_parser = new JSONParser();
_jsonmap = new Map();
_yarns = new List();
_s = _job._getstring2("UTF8");
mostCurrent._label1.setText(BA.ObjectToCharSequence("found string "));
// A match at index 0 is treated the same as no match, because the test is greater than zero.
_searchresult = _s.indexOf("searchresult");
if (_searchresult>0) { 
_searchresult2 = _s.indexOf("}",_searchresult+3);
if (_searchresult2>0) { 
// The search text starts 15 characters after the start of "searchresult" and ends one character
// before the first "}" found from 3 characters past that start. A failed substring is caught by
// the inner catch, and the web search then follows.
_searchstring = _s.substring((_searchresult+15),(_searchresult2-1));
// A non-empty search string skips the web search and goes straight to the yarn API; the early
// return also skips the job release at the end of this sub.
if ((_searchstring).equals("") == false) { 
_iteratesearches(_searchstring);
return "";
 };
 };
 };
 } 
       catch (Exception e81) {
			processBA.setLastException(e81);
mostCurrent._ah._logexception();
 };
// the server knows nothing about this code, fall back to a web search
mostCurrent._label1.setText(BA.ObjectToCharSequence("failure: no information found; now performing search"));
// Reached when the reply has no usable search string or its parsing failed.
_checkbarcodeean3();
 break; }
case 1: {
_parser = new JSONParser();
_jsonmap = new Map();
_yarns = new List();
 break; }
case 2: {
_parser = new JSONParser();
_jsonmap = new Map();
_yarns = new List();
 break; }
case 3: {
// collect the result links of the web search page
_s = _job._getstring2("UTF8");
// The queue is re-initialised, so links from an earlier scan are dropped before this page is
// scanned.
_urlstart = _s.indexOf("/url?");
_urllist.Initialize();
// Scans the page for result links. Each link starts 7 characters past the 5-character "/url?"
// marker and ends at the next "&amp". The loop stops when no marker follows, when a marker has no
// "&amp" after it, or when a marker sits at index 0.
while (_urlstart>0) {
_urlend = _s.indexOf("&amp",_urlstart);
if (_urlend>0) { 
// The start is advanced only after "&amp" is found, so the next search begins after this link's
// end.
_urlstart = _urlstart+7;
// For a marker at index 100 and "&amp" at index 150, the link is the text from 107 up to 150, and
// the next search for "/url?" starts at index 151.
_urllist.Add((Object)(_s.substring(_urlstart,_urlend)));
_urlstart = _s.indexOf("/url?",_urlend+1);
 }else {
_urlstart = 0;
 };
}
if (_urllist.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No EAN code description found , please visit our ravelry forum: https://www.ravelry.com/groups/example-group"),anywheresoftware.b4a.keywords.Common.True);
 };
// Called even when no links were found, and in that case it just clears the busy flag.
_iterateurls();
 break; }
case 4: {
// Reads the linked page as a string with getstring, not as UTF-8 like the other branches, and uses
// its title as the next query.
_s = _job._getstring();
// "<title>" is 7 characters long, so +7 starts right after the tag. The -1 drops the last
// character before "</title>". If either tag is missing, substring throws, and the outer catch
// logs it and goes on to the next page.
_title = _s.substring((_s.indexOf("<title>")+7),(_s.indexOf("</title>")-1));
// An empty title skips this page and moves on to the next queued link.
if ((_title).equals("") == false) { 
_iteratesearches(_title);
 }else {
_iterateurls();
 };
 break; }
case 5: {
_parser = new JSONParser();
_jsonmap = new Map();
_yarns = new List();
// The yarn API reply is parsed as a JSON object, and its "yarns" array decides between success and
// a shorter retry.
_parser.Initialize(_job._getstring2("UTF8"));
_jsonmap = _parser.NextObject();
_yarns = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _jsonmap.Get("yarns"));
if (_yarns.getSize()>0) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence("success"));
// On a hit the query is passed to the yarn search screen through its static fields, with a flag
// set so that screen refreshes, and this scanner closes.
yarnsearch._searchtext = _currentsearch;
yarnsearch._invalidate = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
 }else {
// no yarn found: retry with the last word removed
_lastspace = _currentsearch.lastIndexOf(" ");
// With no space left, the query is down to a single word and has failed, so the next link is tried
// or the search ends.
if (_lastspace==-1) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence("failure"));
if (_urllist.getSize()>0) { 
_iterateurls();
 }else {
_busysearching = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
// "Drops Alpaca Merino" retries as "Drops Alpaca", then as "Drops".
_currentsearch = _currentsearch.substring(0,_lastspace).trim();
_iteratesearches(_currentsearch);
 };
 };
 break; }
}
;
 }else {
mostCurrent._ah._loginfo("call eror: "+_job._errormessage);
// A failed page fetch only skips that link; the chain ends with a final message when no links
// remain.
if ((_job._jobname).equals("iterateURL")) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence("failure"));
if (_urllist.getSize()>0) { 
_iterateurls();
 }else {
_busysearching = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._label1.setText(BA.ObjectToCharSequence("search finished with no results"));
 };
 }else {
// Any other failed job ends the search, so the next preview frame can scan again.
_busysearching = anywheresoftware.b4a.keywords.Common.False;
// A message containing "Excessive" gets a wait-and-retry message instead of the raw error text.
if (_job._errormessage.contains("Excessive")) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence("Error: please wait before trying again"));
 }else {
mostCurrent._label1.setText(BA.ObjectToCharSequence("Error: "+_job._errormessage));
 };
 };
mostCurrent._ah._loginfo(BA.ObjectToString(_job));
 };
 } 
       catch (Exception e239) {
			processBA.setLastException(e239);
mostCurrent._ah._logexception();
// A page that cannot be read is skipped like a failed fetch; any other failure ends the search.
if ((_job._jobname).equals("iterateURL")) { 
// The parse failure of one page does not end the search, and the next link is fetched.
_iterateurls();
 }else {
_busysearching = anywheresoftware.b4a.keywords.Common.False;
 };
 };
// Frees the job's resources once its reply has been handled, on every path that reaches here.
_job._release();
return "";
}
/**
 * Resets the static scanner and search state; the 100 ms interval sets how often preview frames
 * may be analysed.
 */
public static String  _process_globals() throws Exception{
_mresult = "";
_urllist = new anywheresoftware.b4a.objects.collections.List();
_currentsearch = "";
_searchresultstate = "";
_frontcamera = false;
_detector = new JavaObject();
_searchforbarcodes = false;
_lastpreview = 0L;
_intervalbetweenpreviewsms = 100;
return "";
}
/**
 * Maps the seek bar value as a percentage of the camera's maximum zoom, only for changes the user
 * makes and only on cameras that support zoom.
 */
public static String  _seekbar1_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged && mostCurrent._camex._iszoomsupported()) { 
// A value of 50 with a maximum zoom of 30 gives 50/100*30 = 15; the fraction is cut off by the int
// cast, so 33% of 10 gives zoom 3.
mostCurrent._camex._setzoom((int) (_value/(double)100*mostCurrent._camex._getmaxzoom()));
mostCurrent._camex._commitparameters();
 };
return "";
}
/**
 * The empty body gives the permission event a sub to reach; the resumable camera sub takes the
 * result through WaitFor.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
}
