/*
 * Runs an Android screen that fetches one shop's record over HTTP and shows it three ways: as a
 * key/value details list, as an HTML notes page that also lists the shop's yarn brands, and as a
 * map marker. The lifecycle methods build a process-wide BA on first use and wait until the root
 * layout has a measured width. They then raise named events such as globals, activity_create and
 * activity_resume, which match the subs of those names further down. _activity_create calls
 * _performupdate to request the shop JSON. When the job completes, _jobdone stores the shop in
 * process-wide statics, rebuilds the lists with _builditems, and draws the marker once the map is
 * ready. Key, menu, pause and resume callbacks are forwarded as events, and hooks get the first
 * chance to handle them.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

import uk.co.martinpearman.b4a.com.google.android.gms.maps.model.LatLngBounds;
import uk.co.martinpearman.b4a.com.google.android.gms.maps.model.LatLngBoundsBuilder;
import uk.co.martinpearman.b4a.googlemapsextras.GoogleMapsExtras;

public class shopdetails extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set. The posted runnables check it so that a replaced instance
	 * does nothing.
	 */
	public static shopdetails mostCurrent;
	/**
	 * Set once WaitForLayout sees a non-zero width. It is reset to false in every onCreate so that
	 * polling restarts for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised in this process. It is passed as
	 * that event's first-time flag and limits the SHELL event to one raise.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances; every event and
	 * hook below goes through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so only the newest instance stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the BA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in a process builds processBA and sets the device scale. Later
		// creations reuse processBA and instead finish an earlier instance that is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.shopdetails");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The comparison with this keeps the new instance from finishing itself when the weak
			// reference already points at it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (shopdetails).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout completes create. Clearing the shared
        // activityBA keeps the previous instance's BA out of use in the meantime.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first 5 ms layout poll is posted only when startFromActivity returns true; wl is
        // also handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then copies the measured
	 * size into the layout params and runs afterFirstLayout once. It stops early if a poll already
	 * succeeded or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// keep polling until the layout has been measured
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured height and width are written into the layout params before create runs,
			// so the root keeps that pixel size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and activity wrapper, then raises globals, activity_create and
	 * activity_resume, in that order. It returns at once if another instance became current while
	 * this one waited for layout.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.shopdetails");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resetting lastId restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first create. CREATE then passes both BAs and
        // the wrapper, and the wrapper is reinitialized for shell use.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.shopdetails", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are initialized through the main class, found by reflection, before the
        // per-instance globals and before activity_create is raised.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (shopdetails) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can lead to a different current instance, so resume runs only if this
		// instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shopdetails) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called through reflection so the menu is
        // rebuilt with items added during create. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first add. Items collected here appear only when
		// onCreateOptionsMenu builds the menu.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The action bar home button is enabled through reflection, and only when an
            // activity_actionbarhomeclick sub exists. Any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
	            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	            		getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu. With no collected items, false is
        // returned and no menu is shown.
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
                    // On API 11 and above, items flagged addToBar get setShowAsAction with the
                    // value 1 through reflection.
                    if (bmi.addToBar) {
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The listener raises the lower-cased event name plus _click. For example, the item
			// added in _activity_create with event name menu raises menu_click, which reaches
			// _menu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this item id is treated as the action bar home click, which raises
    // activity_actionbarhomeclick; the sub of that name finishes the activity. Every other id goes
    // to the default handler.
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
    // The hook's result is ignored, and true is returned whatever it decides.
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
       // activity_windowfocuschanged is raised only if a sub with that name exists, carrying the
       // new focus flag.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return shopdetails.class;
	}
    /**
     * Cached results of whether the activity_keypress and activity_keyup subs exist, looked up on
     * the first key event of each kind.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is handed to the keypress sub on a later handler pass
			// instead of inside onKeyDown, and the key is reported as consumed at once. The sub's
			// answer then decides whether the activity finishes.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys run the keypress sub immediately. If it returns false, default
				// handling continues.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result counts as consumed, just as true does.
			if (res == null || res)
				return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Returns true when the keypress sub returned true or null. When the sub returns false for
		 * Back, the activity finishes here rather than through the default Back path. Example:
		 * with the submenu hidden, _activity_keypress returns False for Back, so finish is called.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newer intent before hooks see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout built the wrapper, or on an instance that
        // is no longer current, raises nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (shopdetails) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (shopdetails) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the BA stays unpaused and mostCurrent is kept, so only the event is
        // raised.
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
		// previousOne is cleared no matter which instance is being destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly, so it runs after onResume returns and
        	// only if this instance is still current at that point.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly. run does nothing if that instance was collected or another one
     * has become current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			shopdetails current = mostCurrent;
			if (current == null || current != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (shopdetails) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The full result goes to processBA. Hooks receive only the request and result codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	@Override
	 public void onRequestPermissionsResult(int requestCode,
	     String permissions[], int[] grantResults) {
         // Raises one activity_permissionresult event per permission, carrying the name and a flag
         // that is true when its grant result is 0. grantResults must be at least as long as
         // permissions, or indexing fails.
         for (int i = 0;i < permissions.length;i++) {
             Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
             processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
         }
		 
	 }
	public static void initializeProcessGlobals() {
		try {
			// Any reflection failure is rethrown as an unchecked exception, which stops
			// afterFirstLayout.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Id of the shop loaded by _jobdone. It is process-wide, so it outlives a single instance.
 */
public static String _selectedid = "";
/**
 * Shop object from the last successful reply. _process_globals creates it uninitialized, so
 * _builditems returns early until _jobdone replaces it.
 */
public static anywheresoftware.b4a.objects.collections.Map _selectedshop = null;
public static String _shopname = "";
/**
 * Coordinates narrowed to float from the reply. A latitude of 0 tells _mapfragment1_ready that no
 * shop has been loaded yet.
 */
public static float _shoplatitude = 0f;
public static float _shoplongitude = 0f;
/**
 * Brands list from the reply, used only by the notes page. As a per-instance field it is set only
 * on the instance current when _jobdone runs.
 */
public anywheresoftware.b4a.objects.collections.List _brands = null;
/**
 * Receives the shop's photo map in _jobdone and is cleared by each _performupdate.
 */
public static anywheresoftware.b4a.objects.collections.List _links = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public com.dalvono.Stash2Go.slidesubmenu _smsub = null;
public anywheresoftware.b4a.objects.LabelWrapper _key = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _gmap = null;
public anywheresoftware.b4a.objects.LabelWrapper _value = null;
public anywheresoftware.b4a.objects.ButtonWrapper _tabdetails = null;
public anywheresoftware.b4a.objects.ButtonWrapper _tabnotes = null;
public com.dalvono.Stash2Go.attributehelper _ah = null;
public com.dalvono.Stash2Go.modifiedcustomlistview _clv2 = null;
public com.dalvono.Stash2Go.simplemediamanager _mediamanager = null;
public com.dalvono.Stash2Go.horizontalcustomlistview _clv = null;
/**
 * Value returned by _ah._initialize in _activity_create and passed on to
 * _ah._initializemediamanager.
 */
public static int _backgroundcolor = 0;
public anywheresoftware.b4a.objects.MapFragmentWrapper _mapfragment1 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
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
 * Resets the process-wide shop state. _selectedshop is left uninitialized, which _builditems
 * treats as no shop loaded.
 */
public static String  _process_globals() throws Exception{
shopdetails._links = new anywheresoftware.b4a.objects.collections.List();
shopdetails._shoplatitude = 0f;
shopdetails._shoplongitude = 0f;
shopdetails._selectedshop = new anywheresoftware.b4a.objects.collections.Map();
shopdetails._selectedid = "";
return "";
}
/**
 * Gives each new instance fresh wrapper objects. It runs before activity_create, so the subs there
 * can initialize these objects.
 */
public static String  _globals() throws Exception{
mostCurrent._clv = new com.dalvono.Stash2Go.horizontalcustomlistview();
mostCurrent._clv2 = new com.dalvono.Stash2Go.modifiedcustomlistview();
mostCurrent._brands = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._smsub = new com.dalvono.Stash2Go.slidesubmenu();
mostCurrent._key = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._value = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._gmap = new anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper();
mostCurrent._tabdetails = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tabnotes = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._mediamanager = new com.dalvono.Stash2Go.simplemediamanager();
_backgroundcolor = 0;
mostCurrent._mapfragment1 = new anywheresoftware.b4a.objects.MapFragmentWrapper();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
_shopname = "";
return "";
}
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Sets up the action bar, loads the shopdetails layout, starts the shop request and styles the two
 * tabs. Any exception inside is recorded and logged through _ah instead of propagating, which
 * leaves the remaining steps undone.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _c = "";
int _darkercolor = 0;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Shop Details"));
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"SHOPD",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode /*String*/  = "FILL_NO_DISTORTIONS";
try {
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setIcon((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(anywheresoftware.b4a.objects.StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
// LoadLayout must come before the AddView below, because that call reads _webview1's position and
// size from the loaded layout.
mostCurrent._activity.LoadLayout("shopdetails",mostCurrent.activityBA);
mostCurrent._clv._initialize(mostCurrent.activityBA,shopdetails.getObject(),"clv",mostCurrent._activity);
mostCurrent._clv2._initialize(mostCurrent.activityBA,shopdetails.getObject(),"clv2",mostCurrent._activity);
_links.Initialize();
// Only starts the request; the reply arrives later through _jobdone.
_performupdate();
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._mapfragment1.IsGooglePlayServicesAvailable(mostCurrent.activityBA))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Google Play services not available."),anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._webview1.setColor(((int)0xffd9d7de));
mostCurrent._activity.setColor(((int)0xffd9d7de));
mostCurrent._tabdetails.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("details")));
mostCurrent._tabnotes.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("notes")));
_c = mostCurrent._ah._getbackcolor();
// _darkercolor is derived from the colour string returned by _ah and applied to both tab buttons.
_darkercolor = (int) (mostCurrent._ah._getdarkenedcolor(_c));
mostCurrent._tabdetails.setColor(_darkercolor);
mostCurrent._tabnotes.setColor(_darkercolor);
// The details tab starts highlighted because _clv2 is added after the web view below and is
// therefore drawn in front of it.
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._tabdetails.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._tabnotes.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
// the details list takes the same place as the notes web view
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv2._asview().getObject()),mostCurrent._webview1.getLeft(),mostCurrent._webview1.getTop(),mostCurrent._webview1.getWidth(),mostCurrent._webview1.getHeight());
// Both tabs are hidden at once here; _builditems shows them only after a shop has been loaded.
mostCurrent._tabdetails.SetVisibleAnimated((int) (0),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tabnotes.SetVisibleAnimated((int) (0),anywheresoftware.b4a.keywords.Common.False);
// The item's event name menu raises menu_click, which toggles _smsub.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"menu",mostCurrent._ah._texttobitmapwhite("\uf0c9",((float)(25))).getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"ShopDetails");
mostCurrent._ah._checktabbackground4(mostCurrent._bar,mostCurrent._clv,mostCurrent._clv2);
 } 
       catch (Exception e32) {
			processBA.setLastException(e32);
mostCurrent._ah._logexception();
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
try {
// Back first closes a visible submenu, and the Menu key toggles it. Every other case returns
// False, and for Back that makes HandleKeyDelayed finish the activity.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._smsub._isvisible()) { 
mostCurrent._smsub._hide();
return anywheresoftware.b4a.keywords.Common.True;
 };
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._smsub._togglevisibility();
return anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
mostCurrent._ah._logexception();
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
mostCurrent._ah._pause();
mostCurrent._smsub._hide();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _activity_resume() throws Exception{
try {
// _links is initialized here if it never was, before the lists are rebuilt.
if (_links.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_links.Initialize();
 };
// Redraws from the stored _selectedshop without a new request. Before the first reply, it only
// clears the lists.
_builditems();
mostCurrent._clv2._scrollto((int) (0));
mostCurrent._ah._resume();
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Clears both lists and returns early while no shop is loaded, which leaves the tabs hidden.
 * Otherwise it adds a key/value row to _clv2 for each sorted entry of _selectedshop. For the
 * notes_html entry it builds an HTML page with the brand list and loads it into _webview1.
 */
public static String  _builditems() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
int _cnt = 0;
int _i = 0;
com.dalvono.Stash2Go.main._keyvalue _kv = null;
String _key = "";
Object _value = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _t = "";
anywheresoftware.b4a.objects.collections.Map _brand = null;
anywheresoftware.b4a.objects.collections.List _l2 = null;
anywheresoftware.b4a.objects.collections.Map _yarn = null;
int _p2 = 0;
int _cnt2 = 0;
int _i2 = 0;
try {
if (mostCurrent._clv.IsInitialized()) { 
mostCurrent._clv._clear();}
else {
mostCurrent._clv._initialize(mostCurrent.activityBA,shopdetails.getObject(),"clv",mostCurrent._activity);};
if (mostCurrent._clv2.IsInitialized()) { 
mostCurrent._clv2._clear();}
else {
mostCurrent._clv2._initialize(mostCurrent.activityBA,shopdetails.getObject(),"clv2",mostCurrent._activity);};
if (anywheresoftware.b4a.keywords.Common.Not(_selectedshop.IsInitialized())) { 
if (true) return "";};
_l = new anywheresoftware.b4a.objects.collections.List();
// _l holds keyvalue entries. The same list is passed back to _ah so each key can be judged against
// the others.
_l = mostCurrent._ah._sortitems(_selectedshop);
_cnt = _l.getSize();
{
final int step11 = 1;
final int limit11 = (int) (_cnt-1);
// Walks indexes 0 to _cnt-1. With _cnt of 0 the limit is -1, so no row is added.
for (_i = (int) (0); (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
_kv = (com.dalvono.Stash2Go.main._keyvalue)(_l.Get(_i));
_key = _kv.key;
_value = _kv.value;
if (mostCurrent._ah._shouldaddkey(_key,_l)) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"details");
_value = mostCurrent._ah._getvalueforkey(_key,_value,_l);
// An entry whose value becomes an empty string gets no row.
if ((_value).equals("") == false) { 
mostCurrent._clv2._addkeyvaluepanel(_p,mostCurrent._ah._translatekey(_key),BA.ObjectToString(_value),"");
// The row layout is loaded after the panel is added. Its labels are bound to the _key and _value
// fields, which are then filled and styled for this row only.
_p.LoadLayout("keyValueItemLine",mostCurrent.activityBA);
// The untranslated key becomes the tag, so _details_click can look the value up in _selectedshop
// again.
_p.setTag((Object)(_key));
_key = mostCurrent._ah._translatekey(_key);
mostCurrent._key.setText(BA.ObjectToCharSequence(mostCurrent._ah._getpotentiallytranslatedstring(_key)));
mostCurrent._value.setText(BA.ObjectToCharSequence(mostCurrent._ah._getpotentiallytranslatedstring(BA.ObjectToString(_value))));
mostCurrent._key.setGravity((int) ((anywheresoftware.b4a.keywords.Common.Gravity.LEFT)+(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL)));
mostCurrent._value.setGravity((int) ((anywheresoftware.b4a.keywords.Common.Gravity.LEFT)+(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL)));
mostCurrent._ah._checkpanelbackground2(_p,mostCurrent._key,mostCurrent._value);
mostCurrent._key.setHeight((int) (-1));
mostCurrent._value.setHeight((int) (-1));
 };
 };
// This check runs for every entry, whether or not a row was added. It uses _key as it now stands,
// which is the translated key when a row was added above.
if (_key.equals("notes_html")) { 
_t = BA.ObjectToString(_value);
// A value that converts to the string null is replaced by translated text.
if (_t.equals("null")) { 
_t = mostCurrent._ah._gettranslatedstring("no additional notes");};
// append the shop's yarn brands to the notes
if (mostCurrent._brands.IsInitialized()) { 
// Brand and yarn names are HTML-encoded before they go into the page.
_t = _t+"<h3>Yarns</h3>";
_t = _t+"<ul>";
_brand = new anywheresoftware.b4a.objects.collections.Map();
{
final anywheresoftware.b4a.BA.IterableList group30 = mostCurrent._brands;
final int groupLen30 = group30.getSize()
;int index30 = 0;
;
for (; index30 < groupLen30;index30++){
_brand = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group30.Get(index30)));
_t = _t+"<li><b>"+android.text.TextUtils.htmlEncode(BA.ObjectToString(_brand.Get((Object)("name"))))+":</b> ";
_l2 = new anywheresoftware.b4a.objects.collections.List();
_l2 = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_brand.Get((Object)("yarns"))));
if (_l2.IsInitialized()) { 
_yarn = new anywheresoftware.b4a.objects.collections.Map();
_p2 = (int) (0);
_cnt2 = _l2.getSize();
{
final int step41 = 1;
final int limit41 = (int) (_cnt2-1);
_i2 = (int) (0) ;
// _p2 counts the yarns written so far, so only the first name has no comma before it. For example,
// yarns A, B and C produce "A, B, C".
for (;_i2 <= limit41 ;_i2 = _i2 + step41 ) {
_yarn = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_l2.Get(_i2)));
if (_p2==0) { 
_t = _t+android.text.TextUtils.htmlEncode(BA.ObjectToString(_yarn.Get((Object)("name"))));}
else {
_t = _t+", "+android.text.TextUtils.htmlEncode(BA.ObjectToString(_yarn.Get((Object)("name"))));};
_p2 = (int) (_p2+1);
 }
};
// A brand whose yarn list is empty or missing shows a dash instead of names.
if (_l2.getSize()==0) { 
_t = _t+" - ";}
 }else {
_t = _t+" - ";
 };
 }
};
_t = _t+"</ul>";
 };
// The page is passed through _ah._converthtml together with 70 percent of the activity width
// before it is loaded.
_t = mostCurrent._ah._converthtml(_t,"shop",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
mostCurrent._webview1.LoadHtml(_t);
 };
 }
};
mostCurrent._ah._checkwebviewbackground(mostCurrent._webview1);
mostCurrent._tabdetails.SetVisibleAnimated((int) (0),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tabnotes.SetVisibleAnimated((int) (0),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e57) {
			processBA.setLastException(e57);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
return "";
}
/**
 * Finds the tapped row by its tag. It then either opens the value as a link or shows it in a
 * message box.
 */
public static String  _details_click() throws Exception{
String _data = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _key = "";
anywheresoftware.b4a.objects.collections.List _l = null;
_data = "";
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
_key = BA.ObjectToString(_p.getTag());
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// The value is recomputed from _selectedshop, with an empty list as context for _ah.
_data = mostCurrent._ah._getvalueforkey(_key,_selectedshop.Get((Object)(_key)),_l);
// links are opened in the browser, everything else is shown in a dialog
if (_data.indexOf("http://")>-1 || _data.indexOf("https://")>-1) { 
_in.Initialize(_in.ACTION_VIEW,_data);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_key+": "+anywheresoftware.b4a.keywords.Common.CRLF+_data),BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Details")),processBA);
 };
return "";
}
public static String  _fullscreen_click() throws Exception{
return "";
}
/**
 * Handles only the job named ShopDetails. Failed jobs are passed to _ah._reporterror, and every
 * job is released at the end.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
anywheresoftware.b4a.objects.collections.Map _photo = null;
double _d = 0;
if (_job._success /*boolean*/ ) { 
switch (BA.switchObjectToInt(_job._jobname /*String*/ ,"ShopDetails")) {
case 0: {
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_photo = new anywheresoftware.b4a.objects.collections.Map();
_p.Initialize(_job._getstring());
_m = _p.NextObject();
// The reply's shop object replaces _selectedshop further down, and its brands list is kept
// separately for the notes page.
_m2.setObject((java.util.Map)(_m.Get((Object)("shop"))));
_photo.setObject((java.util.Map)(_m2.Get((Object)("photo"))));
mostCurrent._brands = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("brands"))));
// The photo map is added to _links only when the shop has a photo object.
if (_photo.IsInitialized()) { 
_links.Add((Object)(_photo.getObject()));};
_selectedshop = _m2;
_selectedid = BA.ObjectToString(_selectedshop.Get((Object)("id")));
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence("Shop Details"));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_m2.Get((Object)("name"))));
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"ShopDetails");
// _builditems runs before the coordinates are read. The marker is drawn here only if the map is
// already ready; otherwise _mapfragment1_ready draws it.
_builditems();
_d = BA.ObjectToNumber(_m2.Get((Object)("latitude")));
_shoplatitude = (float) (_d);
_d = BA.ObjectToNumber(_m2.Get((Object)("longitude")));
_shoplongitude = (float) (_d);
_shopname = BA.ObjectToString(_m2.Get((Object)("name")));
if (mostCurrent._gmap.IsInitialized()) { 
_updatelocationmarker();};
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"ShopDetails");
break; }
}
 }else {
mostCurrent._ah._reporterror(_job);
 };
_job._release /*String*/ ();
return "";
}
public static String  _listview1_itemclick(int _index,Object _value) throws Exception{
return "";
}
/**
 * If the shop reply arrived before the map, shown by a non-zero latitude, the marker is drawn now.
 * A shop lying at exactly latitude 0 is not drawn by this path.
 */
public static String  _mapfragment1_ready() throws Exception{
try {
mostCurrent._gmap = mostCurrent._mapfragment1.GetMap();
if (mostCurrent._gmap.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error initializing map."),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
if (_shoplatitude!=0) { 
_updatelocationmarker();
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _menu_click() throws Exception{
mostCurrent._smsub._togglevisibility();
return "";
}
/**
 * Clears the lists and _links, then requests the shop whose id is in the map stored under
 * shopsearch._keyselectedshop. If that map is not initialized, no request is made and the screen
 * stays empty.
 */
public static String  _performupdate() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
String _url = "";
if (mostCurrent._clv.IsInitialized()) { 
mostCurrent._clv._clear();
 }else {
mostCurrent._clv._initialize(mostCurrent.activityBA,shopdetails.getObject(),"clv",mostCurrent._activity);
 };
if (mostCurrent._clv2.IsInitialized()) { 
mostCurrent._clv2._clear();
 }else {
mostCurrent._clv2._initialize(mostCurrent.activityBA,shopdetails.getObject(),"clv2",mostCurrent._activity);
 };
_links.Clear();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = mostCurrent._ah._getstoremap(com.dalvono.Stash2Go.shopsearch._keyselectedshop);
if (_m.IsInitialized()) { 
// The query asks for ad, brands, schedules and photo; _jobdone reads only the brands and photo
// parts.
_url = "https://api.ravelry.com/shops/"+BA.ObjectToString(_m.Get((Object)("id")))+".json?include=ad+brands+schedules+photo";
mostCurrent._ah._loginfo("call url: "+_url);
// The job name ShopDetails must match the case handled in _jobdone, or the reply is ignored.
mostCurrent._ah._performgetrequest(shopdetails.getObject(),"update","ShopDetails",_url,new String[]{});
 };
return "";
}
public static String  _photo_click() throws Exception{
// _caller is set before addphoto starts so that activity can read it.
com.dalvono.Stash2Go.addphoto._caller /*String*/  = "shop";
anywheresoftware.b4a.keywords.Common.StartActivity(shopdetails.processBA,(Object)(com.dalvono.Stash2Go.addphoto.getObject()));
return "";
}
public static String  _tabdetails_click() throws Exception{
// Brings the details list in front of the web view that shares its area, and moves the highlight
// to the details tab.
mostCurrent._clv2._asview().BringToFront();
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._tabdetails.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._tabnotes.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
return "";
}
public static String  _tabnotes_click() throws Exception{
// Brings the notes web view in front of the details list and moves the highlight to the notes tab.
mostCurrent._webview1.BringToFront();
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._tabdetails.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._tabnotes.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 };
return "";
}
/**
 * Recentres on the shop at the current zoom and replaces all markers with one for the shop. It
 * then animates to bounds that cover both the shop and the position stored in shopsearch.
 */
public static String  _updatelocationmarker() throws Exception{
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _p = null;
LatLngBoundsBuilder _b = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _l = null;
LatLngBounds _n = null;
_p = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_p.Initialize(_shoplatitude,_shoplongitude,mostCurrent._gmap.getCameraPosition().getZoom());
mostCurrent._gmap.AnimateCamera(_p.getObject());
// Clear removes earlier markers, so repeated calls leave only one shop marker.
mostCurrent._gmap.Clear();
// bounds cover the shop marker and the current search position
_b = new LatLngBoundsBuilder();
_b.Initialize();
_b.Include(mostCurrent._gmap.AddMarker(_shoplatitude,_shoplongitude,_shopname).getPosition().getObject());
_l = new anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper();
mostCurrent._ah._loginfo("add marker for "+_shopname+" to "+BA.NumberToString(_shoplatitude)+" / "+BA.NumberToString(_shoplongitude));
mostCurrent._ah._loginfo("current pos  to "+BA.NumberToString(com.dalvono.Stash2Go.shopsearch._lat /*double*/ )+" / "+BA.NumberToString(com.dalvono.Stash2Go.shopsearch._lng /*double*/ ));
// The second bounds point comes from shopsearch's stored latitude and longitude, not from this
// screen.
_l.Initialize(com.dalvono.Stash2Go.shopsearch._lat /*double*/ ,com.dalvono.Stash2Go.shopsearch._lng /*double*/ );
_b.Include(_l.getObject());
_n = _b.Build();
GoogleMapsExtras.AnimateToBounds(mostCurrent._gmap.getObject(),_n.getObject(),(int) (128));
return "";
}
}
