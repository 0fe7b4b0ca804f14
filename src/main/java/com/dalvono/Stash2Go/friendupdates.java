/*
 * Shows the feed of friends' activity for the user named in main._lastuser as a grid of thumbnail
 * cells, and opens the matching detail screen when a cell is tapped. The Android lifecycle
 * callbacks near the top build the runtime contexts (processBA, then activityBA once the layout is
 * measured) and forward events to the lowercase subs below, such as activity_create,
 * activity_resume and ulv_cellclick. performsearch requests one page of the feed, jobdone parses
 * the JSON into the static _links list, builditems rebuilds the list view with one row per _nb_col
 * entries, and cell_rowcontentfiller fills each cell from _links. Because _links and the scroll
 * position are static, a recreated screen can redraw from memory instead of reloading.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Activity that keeps only one live instance. It implements B4AActivity so the runtime can add
 * menu items to it and route events to it.
 */
public class friendupdates extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the UI, and every static sub reaches its views through it. It
	 * is null from a real onPause until the next onResume.
	 */
	public static friendupdates mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout. Each onCreate clears it so the wait
	 * starts again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. Its value is passed to
	 * that event as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context created by the first onCreate and reused by later instances. Event
	 * dispatch and hooks go through it.
	 */
	public static BA processBA;
    /**
     * Per-instance context, built in afterFirstLayout only after the layout has a size. It is null
     * before that, which onResume checks.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem, for example by the reload item added in activity_create.
     * onCreateOptionsMenu turns the entries into real menu items.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to the last instance that paused without finishing, so the next onCreate can
     * finish it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * activity paused.
     */
    public static boolean dontPause;
    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this; 
		// Only the first instance in the process creates processBA, loads the event subs by
		// reflection and records the display density used for dip conversions.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.friendupdates");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// only one instance of this activity is kept alive
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (friendupdates).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops any reference to an earlier instance's activityBA until this instance builds its
        // own.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;

		WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5); 

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then pins the layout params to
	 * the measured size and starts afterFirstLayout. It stops quietly if a layout already
	 * completed or no instance is current.
	 */
	static class WaitForLayout implements Runnable {

		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A zero width means the first layout pass has not happened yet.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params, so the root keeps that size
			// when views are added later at absolute positions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Runs once per instance after layout. It builds activityBA, resets view ids, runs process and
     * activity globals, raises activity_create and, if this instance is still current,
     * activity_resume.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.friendupdates");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new activity context.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.friendupdates", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals go through main before this activity's globals, which create the helper
        // objects that activity_create needs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (friendupdates) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create receives isFirst, so work such as emptying _links happens only on the
        // first creation in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or paused this one. In that case
		// resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (friendupdates) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection, only on API 11 and later, so the menu is
        // rebuilt with the items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Menu items are only stored here. They reach the real menu when onCreateOptionsMenu runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // The action bar home button is enabled by reflection only when an
        // activity_actionbarhomeclick sub exists. Failures are printed and ignored.
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no stored items, no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are asked, through reflection, to show in the
                    // action bar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lowercased with the runtime culture so they match the lowercase
            // subs. For example, the reload item ends up calling reload_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is routed to activity_actionbarhomeclick, which toggles the slide menu. Any
    // other item goes to the platform.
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
    /**
     * Focus changes are forwarded only when a matching sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item title as sender and always reports the click as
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
    /**
     * Gives this module's class as its identity, for example to performgetrequest in performsearch
     * as the module that receives the job.
     */
    public static Class<?> getObject() {
		return friendupdates.class;
	}
	/**
	 * Cached results of subExists, looked up on the first key event and reused after that.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook can consume the key first. Then activity_keypress decides, and the platform sees
		// the key only if neither handles it.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, the back key is handled on a later message-loop pass but
			// reported as handled at once. Any finish therefore runs outside the key dispatch.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode; 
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
	 * Raises activity_keypress. A true or null result consumes the key, a false result on back
	 * finishes the activity, and any other false result lets the key through.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// For example, activity_keypress returns false for back when the slide menu is hidden,
			// so the screen closes.
			if (res == null || res == true)
                return true;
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
		// Cached like onKeySubExist, and the same rule applies: a null or true result from
		// activity_keyup consumes the key.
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
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	 @Override 
	 public void onPause() {
		super.onPause();
        // An instance paused before afterFirstLayout ran has no _activity and raises no events.
        if (_activity == null)
            return;
		// An instance that is no longer current raises no pause events.
		if (this != mostCurrent)
			return; 
        // Open message boxes are dismissed before the pause event is raised.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (friendupdates) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (friendupdates) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause clears mostCurrent. Static subs then find no current instance until
        // onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance left alive in the background is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so no later onCreate tries to finish an instance that is already destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
     @Override 
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message, so it runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that same activity is still
     * current when the message runs. A pause in between cancels it.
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
            BA.LogInfo("** Activity (friendupdates) Resume **");
		    if (mostCurrent != null)
			    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime handles the result first. The hook then receives only the two codes, not the
		// data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals sub, which builds this instance's helper objects. It runs on every
     * creation, not only the first.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Raises one activity_permissionresult event per permission, with the permission name and
     * whether its grant result equals 0.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls main.initializeProcessGlobals by reflection on the application package. Any failure is
     * rethrown unchecked, which stops activity creation.
     */
    public static void initializeProcessGlobals() {
		try {
	        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static boolean _invalidate = false;
public static int _currentpage = 0;
public static int _lastpage = 0;
public static String _caller = "";
/**
 * Store key under which clv_itemclick saves the chosen entry id. It is set in process_globals.
 */
public static String _keyselectedid = "";
public static anywheresoftware.b4a.objects.collections.List _ravcategories = null;
/**
 * Feed entries as raw maps, in feed order. The list is static, so it survives new instances;
 * jobdone replaces it on page 1 and appends to it on later pages.
 */
public static anywheresoftware.b4a.objects.collections.List _links = null;
public static String _searchtext = "";
public com.dalvono.Stash2Go.bottomnavigation _bnav = null;
public static String _sorttype = "";
public static String _yarnfilter = "";
/**
 * First visible row, saved on every scroll and used to return to that place after a rebuild or a
 * further page.
 */
public static int _oldposition = 0;
public com.dalvono.Stash2Go.attributehelper _ah = null;
public com.dalvono.Stash2Go.slidemenu _sm = null;
/**
 * Stops ulv_scrolled from asking for another page until builditems clears it.
 */
public static boolean _loading = false;
public com.dalvono.Stash2Go.slidesubmenu _smsub = null;
/**
 * True while a request is outstanding. While it is set, performsearch refuses to start another
 * request.
 */
public static boolean _busyloading = false;
public com.dalvono.Stash2Go.simpleprogressdialog _simpleprogress = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
/**
 * Number of grid columns, computed in builditems from the screen width. Every entry index, in
 * cells and in clicks, depends on it.
 */
public static int _nb_col = 0;
/**
 * Colour returned by ah._initialize and applied to rows, cells and the media managers.
 */
public static int _backgroundcolor = 0;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulv = null;
public anywheresoftware.b4a.objects.PanelWrapper _ivcell1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pcell1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public com.dalvono.Stash2Go.simplemediamanager _mediamanager = null;
public at.galdezo.b4a.ahashare.ahacontentchooser _ahacontentchooser = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Module references. This activity reads and writes shared fields of main, projectlist, stashlist,
 * patternsearch, queuelist, projectdetails and showallphotosmediamanager, and starts the detail
 * activities through them.
 */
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
 * Toggles the slide menu only if it was set up. Errors are recorded and logged instead of thrown,
 * as in the other event subs.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
try { 
if (mostCurrent._sm.IsInitialized()) { 
mostCurrent._sm._togglevisibility();};
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Sets up the helpers, action bar, bottom navigation, progress dialog and both slide menus, then
 * adds the reload item. _links is emptied only on the first creation in the process, so later
 * instances keep the feed already loaded.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// ah._initialize returns the background colour used by every row and cell.
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"FRU",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode /*String*/  = "FILL_NO_DISTORTIONS";
try { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Friend Updates")));
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
// Clears a request flag left by an earlier instance so the first search is not refused.
_busyloading = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._bnav._initialize(mostCurrent.activityBA,mostCurrent._activity,"friendupdates");
mostCurrent._bar.setIcon((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA,mostCurrent._activity);
if (_firsttime) { 
_links.Initialize();};
mostCurrent._showallphotosmediamanager._backgroundcolor /*int*/  = _backgroundcolor;
mostCurrent._ah._checktabbackground(mostCurrent._bar);
mostCurrent._ah._initializeslidemenu(mostCurrent._sm);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"FriendUpdates");
// The reload item shows an icon drawn from a glyph. Its event name reload makes taps call
// reload_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("reload"),"reload",(mostCurrent._ah._texttobitmapwhite("\uF0E2",(float) (25))).getObject(),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e51) {
			processBA.setLastException(e51);mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Back closes both slide menus when the main one is open, and the menu key toggles the submenu.
 * Returning false lets onKeyDown finish the activity on back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
try { 
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._sm._isvisible()) { 
mostCurrent._sm._hide();
mostCurrent._smsub._hide();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._smsub._togglevisibility();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);mostCurrent._ah._logexception();
 };
return false;
}
/**
 * Hides both menus so they are closed when the screen comes back.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try { 
mostCurrent._ah._pause();
mostCurrent._smsub._hide();
mostCurrent._sm._hide();
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Requests page 1 again when _invalidate is set or nothing is loaded. Otherwise it rebuilds the
 * grid from the stored _links and scrolls back to _oldposition.
 */
public static String  _activity_resume() throws Exception{
try { 
// Initialized here so the size check below works even if no creation initialized the list.
if (_links.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_links.Initialize();};
// For example, a new instance with 24 stored entries and _invalidate false sends no request and
// only rebuilds the grid.
if (_invalidate || _links.getSize()==0) { 
_invalidate = anywheresoftware.b4a.keywords.Common.False;
_performsearch(anywheresoftware.b4a.keywords.Common.True);
 }else {
_builditems();
if (_oldposition>0) { 
mostCurrent._ulv.JumpTo(_oldposition,anywheresoftware.b4a.keywords.Common.False);};
 };
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();};
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"FriendUpdates");
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Friend Updates")));
mostCurrent._ah._resume();
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Throws away the old list view and builds a new one. It computes the column count and cell size,
 * registers one row layout, and adds the view sized to the screen minus the ad height and 48dip.
 * It then adds one row item per _nb_col entries and clears _loading so scrolling can request the
 * next page again.
 */
public static String  _builditems() throws Exception{
int _k = 0;
float _dx = 0f;
int _nb_cell = 0;
int _cellspacering = 0;
int[] _cellspacingcolumn;
try { 
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.RemoveView();};
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (20),(int) (2000),BA.ObjectToString(""),"ULV");
mostCurrent._ulv.setDividerHeight((int) (1));
mostCurrent._ulv.setDividerHeight((int) (0));
mostCurrent._ulv.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) (0));
_k = (int) (0);
_loading = anywheresoftware.b4a.keywords.Common.False;
// as many 140dip wide columns as fit on the screen, at most 6
_dx = (float) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))));
// For example, a 1080 px wide screen at density 3 gives 1080/420 = 2.57, so 2 columns of 540 px
// each.
_nb_col = (int) (anywheresoftware.b4a.keywords.Common.Floor(_dx));
if (_nb_col>6) { 
_nb_col = (int) (6);};
// Columns share the width equally, and the same value is passed below as the row size and as every
// column width.
_nb_cell = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)_nb_col);
_cellspacering = (int) (1);
_cellspacingcolumn = new int[_nb_col];
{
final int step26 = 1;
final int limit26 = (int) (_nb_col-1);
for (int _c = (int) (0); (step26 > 0 && _c <= limit26) || (step26 < 0 && _c >= limit26); _c = ((int)(0 + _c + step26))) {
_cellspacingcolumn[_c] = _nb_cell;
}
};
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",_nb_cell,(byte) (_nb_col),_cellspacingcolumn,_cellspacering,_backgroundcolor,anywheresoftware.b4a.keywords.Common.True);
// The list fills the full width, and its height is the screen height minus the ad height and a
// 48dip band. updatebottommenu then receives the list height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ulv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ah._calculateadheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))));
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();};
// With no entries the grid stays empty and the bottom menu is not updated.
if (_links.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _links.getSize()==0) { 
if (true) return "";
 };
// one row per nb_col entries
{
final int step84 = _nb_col;
final int limit84 = (int) (_links.getSize()-1);
// For example, 5 entries in 2 columns add rows for k = 0, 2 and 4, which is 3 rows. The item value
// is the index of the row's first entry.
for (_k = (int) (0); (step84 > 0 && _k <= limit84) || (step84 < 0 && _k >= limit84); _k = ((int)(0 + _k + step84))) {
mostCurrent._ulv.AddItem("ROW",(Object)(_k));
 }
};
mostCurrent._bnav._updatebottommenu(mostCurrent._ulv.getHeight());
 } 
       catch (Exception e96) {
			processBA.setLastException(e96);mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Fills one cell. It finds the image holder and caption, hides the three icon slots, then, if the
 * entry exists, shows its thumbnail or a placeholder, a shortened title and up to three icons
 * chosen from the target type and activity key. Each stage has its own try, so a failure is logged
 * and most stages then return early.
 */
public static String  _cell_rowcontentfiller(long _rowid,String _rowlayoutname,anywheresoftware.b4a.objects.PanelWrapper _rowlayout,byte _column,int _itemindex) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _clayout = null;
anywheresoftware.b4a.objects.B4XViewWrapper _ivimage = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _index = 0;
String _url = "";
anywheresoftware.b4a.objects.collections.Map _photo = null;
String _title = "";
anywheresoftware.b4a.objects.collections.Map _user = null;
String _targeturl = "";
String _targetid = "";
String _actkey = "";
boolean _found = false;
boolean _faved = false;
boolean _completed = false;
String _uname = "";
int _p = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _ivplaceholder = null;
anywheresoftware.b4a.objects.collections.List _myicons = null;
try { 
_clayout = new anywheresoftware.b4a.objects.PanelWrapper();
// The row holds this column's cell panel. Child 0 is the image holder, child 1 the caption, and
// children 2 to 10 the icon panels, images and labels from the cellsNEW layout.
_clayout.setObject((android.view.ViewGroup)(_rowlayout.GetView((int) (0)).getObject()));
_ivimage = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ivimage.setObject((android.view.View)(_clayout.GetView((int) (0)).getObject()));
// a reused cell drops the no-image placeholder of its former entry
final android.view.ViewGroup _holder = (android.view.ViewGroup) (_ivimage.getObject());
// Scans backwards so removing a child does not shift children not yet checked.
for (int _j = _holder.getChildCount()-1; _j >= 0; _j--) {
if (("noimage").equals(_holder.getChildAt(_j).getTag())) _holder.removeViewAt(_j);
}
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltext.setObject((android.widget.TextView)(_clayout.GetView((int) (1)).getObject()));
_clayout.setColor(_backgroundcolor);
// For example, with 2 columns, row 3 column 1 maps to entry 3*2+1 = 7.
_index = (int) (_itemindex*_nb_col+_column);
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);mostCurrent._ah._logexception();
			return "";
 };
try { 
// The shared view fields are pointed at this cell's views, so they change with every cell filled.
mostCurrent._panel1.setObject((android.view.ViewGroup)(_clayout.GetView((int) (2)).getObject()));
mostCurrent._panel2.setObject((android.view.ViewGroup)(_clayout.GetView((int) (3)).getObject()));
mostCurrent._panel3.setObject((android.view.ViewGroup)(_clayout.GetView((int) (4)).getObject()));
mostCurrent._imageview1.setObject((android.widget.ImageView)(_clayout.GetView((int) (5)).getObject()));
mostCurrent._imageview2.setObject((android.widget.ImageView)(_clayout.GetView((int) (6)).getObject()));
mostCurrent._imageview3.setObject((android.widget.ImageView)(_clayout.GetView((int) (7)).getObject()));
mostCurrent._label2.setObject((android.widget.TextView)(_clayout.GetView((int) (8)).getObject()));
mostCurrent._label3.setObject((android.widget.TextView)(_clayout.GetView((int) (9)).getObject()));
mostCurrent._label4.setObject((android.widget.TextView)(_clayout.GetView((int) (10)).getObject()));
// All icon slots start hidden because cells are reused for other rows.
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label4.setVisible(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);mostCurrent._ah._logexception();
 };
try { 
// cells after the last entry stay empty
if (_index>=_links.getSize()) { 
// Clears text left from an earlier use of this cell.
_lbltext.setText(BA.ObjectToCharSequence(""));
if (true) return "";
 };
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_index))));
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);mostCurrent._ah._logexception();
			return "";
 };
try { 
_url = "";
_photo = new anywheresoftware.b4a.objects.collections.Map();
_photo = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("photo")))));
_title = BA.ObjectToString(_m.Get((Object)("title")));
// Without a photo map the url stays empty and the placeholder path runs.
if (_photo.IsInitialized()) { 
_url = mostCurrent._ah._getthumbnailimage(_photo);
 };
_targetid = BA.ObjectToString(_m.Get((Object)("target_id")));
if (_url.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mediamanager._setmedia(_ivimage,_url);
 }else {
mostCurrent._ah._loginfo("skipping image for "+_title);
_ivplaceholder = new anywheresoftware.b4a.objects.ImageViewWrapper();
// The placeholder is tagged noimage so the next fill of this cell can find and remove it.
_ivplaceholder.Initialize(mostCurrent.activityBA,"ivImage");
_ivplaceholder.setTag((Object)("noimage"));
_ivimage.AddView((android.view.View)(_ivplaceholder.getObject()),(int) (0),(int) (0),_ivimage.getWidth(),_ivimage.getHeight());
mostCurrent._ah._assignnoimage(_ivplaceholder);
 };
 } 
       catch (Exception e45) {
			// Errors here use reportexception rather than logexception, and the rest of the cell
			// is left unfilled.
			processBA.setLastException(e45);mostCurrent._ah._reportexception();
			return "";
 };
try { 
_lbltext.setText(BA.ObjectToCharSequence(_title));
_lbltext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbltext.setTextSize((float) (10));
// Starts from a faded white caption background, which is then replaced by a faded colour from the
// settings or from a fixed hex colour.
_lbltext.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (114),(int) (255),(int) (255),(int) (255)));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
_lbltext.setColor((int) (mostCurrent._ah._getfadedcolor(mostCurrent._ah._getbackcolor())));
 }else {
_lbltext.setColor((int) (mostCurrent._ah._getfadedcolor("3f51b5")));
 };
if (mostCurrent._ah._getforecolor()) { 
_lbltext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_lbltext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 } 
       catch (Exception e85) {
			processBA.setLastException(e85);mostCurrent._ah._logexception();
 };
try { 
_targeturl = BA.ObjectToString(_m.Get((Object)("target_uri")));
_user = new anywheresoftware.b4a.objects.collections.Map();
_user = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("user")))));
_actkey = BA.ObjectToString(_m.Get((Object)("activity_type_key")));
_found = anywheresoftware.b4a.keywords.Common.False;
_faved = anywheresoftware.b4a.keywords.Common.False;
_completed = anywheresoftware.b4a.keywords.Common.False;
_uname = BA.ObjectToString(_user.Get((Object)("username")));
// indexOf > 0 means a match at position 0 is not counted. A uri with none of the type words keeps
// the raw target_id.
_p = _targeturl.indexOf("pattern");
// the first matching target type decides the icons
if (_p>0 && _found==anywheresoftware.b4a.keywords.Common.False) { 
// For pattern uris, a non-favorite counts as queued: it gets the box icon and the queue prefix. A
// favorite gets the pattern prefix and the heart.
_p = _actkey.indexOf("favorite");
if (_p<0) { 
_targetid = "queue"+_targetid+"/"+_uname;
_completed = anywheresoftware.b4a.keywords.Common.True;
 }else {
_targetid = "pattern"+_targetid+"/"+_uname;
_faved = anywheresoftware.b4a.keywords.Common.True;
 };
_found = anywheresoftware.b4a.keywords.Common.True;
 };
_p = _targeturl.indexOf("project");
if (_p>0 && _found==anywheresoftware.b4a.keywords.Common.False) { 
_p = _actkey.indexOf("favorite");
if (_p<0) { 
// For example, target_id 42 from user knitter1 on a project uri gives project42/knitter1, or
// *project42/knitter1 when the key contains favorite.
_targetid = "project"+_targetid+"/"+_uname;
 }else {
_targetid = "*project"+_targetid+"/"+_uname;
_faved = anywheresoftware.b4a.keywords.Common.True;
 };
_found = anywheresoftware.b4a.keywords.Common.True;
 };
_p = _targeturl.indexOf("stash");
if (_p>0 && _found==anywheresoftware.b4a.keywords.Common.False) { 
_p = _actkey.indexOf("favorite");
if (_p<0) { 
_targetid = "stash"+_targetid+"/"+_uname;
 }else {
_targetid = "*stash"+_targetid+"/"+_uname;
_faved = anywheresoftware.b4a.keywords.Common.True;
 };
_found = anywheresoftware.b4a.keywords.Common.True;
 };
// Queue uris always mark the entry as completed.
_p = _targeturl.indexOf("queue");
if (_p>0 && _found==anywheresoftware.b4a.keywords.Common.False) { 
_found = anywheresoftware.b4a.keywords.Common.True;
_completed = anywheresoftware.b4a.keywords.Common.True;
_targetid = "queue"+_targetid+"/"+_uname;
 };
// shorten the title to the item name
if (_title.indexOf(" by ")>=0) { 
// For example, Blue Hat by designer becomes Blue Hat.
_title = _title.substring((int) (0),_title.indexOf(" by "));
 };
if (_title.indexOf(_uname+"'s ")>=0) { 
// The cut falls after the first 's in the title, so knitter1's Blue Hat becomes Blue Hat.
_title = _title.substring((int) (_title.indexOf("'s ")+3));
 };
// Icons are collected in a fixed order: heart, then box, then the type icon. Ids starting with
// *project or *stash still contain project or stash, so they also get the type icon.
_myicons = new anywheresoftware.b4a.objects.collections.List();
_myicons.Initialize();
_lbltext.setText(BA.ObjectToCharSequence(_title));
if (_faved==anywheresoftware.b4a.keywords.Common.True) { 
_myicons.Add((Object)("748-heart.png"));};
if (_completed==anywheresoftware.b4a.keywords.Common.True) { 
_myicons.Add((Object)("741-box.png"));};
if (_targetid.indexOf("pattern")>=0) { 
_myicons.Add((Object)("808-documents.png"));};
if (_targetid.indexOf("queue")>=0) { 
_myicons.Add((Object)("808-documents.png"));};
if (_targetid.indexOf("project")>=0) { 
_myicons.Add((Object)("894-t-shirt.png"));};
if (_targetid.indexOf("stash")>=0) { 
_myicons.Add((Object)("yarn.png"));};
// Each icon fills the next free slot. The white: prefix selects a white variant when
// ah._getforecolor is true, and the slot's label colour follows the same choice.
if (_myicons.getSize()>0) { 
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview1,"white:"+BA.ObjectToString(_myicons.Get((int) (0))));
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview1,BA.ObjectToString(_myicons.Get((int) (0))));
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
if (_myicons.getSize()>1) { 
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview2,"white:"+BA.ObjectToString(_myicons.Get((int) (1))));
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview2,BA.ObjectToString(_myicons.Get((int) (1))));
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
if (_myicons.getSize()>2) { 
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview3,"white:"+BA.ObjectToString(_myicons.Get((int) (2))));
mostCurrent._label4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview3,BA.ObjectToString(_myicons.Get((int) (2))));
mostCurrent._label4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e185) {
			processBA.setLastException(e185);mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Loads the cellsNEW layout into each row panel when the list creates the row. Content is filled
 * later by cell_rowcontentfiller.
 */
public static String  _cell_rowlayoutcreator(String _id,anywheresoftware.b4a.objects.PanelWrapper _rowlayout,byte _column) throws Exception{
_rowlayout.LoadLayout("cellsNEW",mostCurrent.activityBA);
_rowlayout.setColor(_backgroundcolor);
return "";
}
/**
 * Sets the title to the clicked value, stores the entry's id under _keyselectedid and opens
 * project details.
 */
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_value));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_index))));
mostCurrent._ah._setstorevalue(_keyselectedid,BA.ObjectToString(_m.Get((Object)("id"))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._projectdetails.getObject()));
return "";
}
/**
 * Creates this instance's helper objects and view wrappers before activity_create on every
 * creation. It also resets the static page counters, scroll position, loading flags and background
 * colour, but leaves _links as it is.
 */
public static String  _globals() throws Exception{
_currentpage = (int) (0);
_lastpage = (int) (0);
mostCurrent._bnav = new com.dalvono.Stash2Go.bottomnavigation();
_oldposition = 0;
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._sm = new com.dalvono.Stash2Go.slidemenu();
_loading = false;
mostCurrent._smsub = new com.dalvono.Stash2Go.slidesubmenu();
_busyloading = false;
mostCurrent._simpleprogress = new com.dalvono.Stash2Go.simpleprogressdialog();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._ulv = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._ivcell1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pcell1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mediamanager = new com.dalvono.Stash2Go.simplemediamanager();
_backgroundcolor = 0;
return "";
}
/**
 * Handles the FriendUpdates job. It parses the root, appends activities to _links after clearing
 * the list on page 1, rebuilds the grid, copies the unread counts into main and restores the
 * scroll position. Other job names are ignored, and failed jobs are reported.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.List _activities = null;
anywheresoftware.b4a.objects.collections.Map _paginator = null;
anywheresoftware.b4a.objects.collections.Map _entry = null;
anywheresoftware.b4a.objects.collections.Map _extras = null;
int _page = 0;
try { 
mostCurrent._ah._loginfo("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
// A true result from checkjob ends handling here, before the job release and the flag reset at the
// end.
if (mostCurrent._ah._checkjob(_job)) { 
if (true) return "";};
if (_job._success) { 
// switchObjectToInt gives 0 for FriendUpdates, and there is no case for any other name.
switch (BA.switchObjectToInt(_job._jobname,"FriendUpdates")) {
case 0: {
mostCurrent._ah._loginfo("parsing results");
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._getstring2("UTF8"));
_root = _parser.NextObject();
_activities = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("activities")))));
_paginator = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_root.Get((Object)("paginator")))));
// page and last_page drive performsearch, which stops asking once _currentpage reaches _lastpage.
_page = (int)(BA.ObjectToNumber(_paginator.Get((Object)("page"))));
_lastpage = (int)(BA.ObjectToNumber(_paginator.Get((Object)("last_page"))));
// the first page replaces the list, later pages are appended
if (_page==1) { 
_links.Initialize();};
{
final int limit = (int) (_activities.getSize()-1);
for (int _i = (int) (0); _i <= limit; _i++) {
_entry = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_activities.Get(_i))));
// Raw maps are stored rather than wrappers, so cells and clicks wrap them again with
// ConvertToWrapper.
_links.Add(_entry.getObject());
}
};
_busyloading = anywheresoftware.b4a.keywords.Common.False;
// Rebuilding clears _loading, which lets scrolling request the next page.
_builditems();
_extras = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_root.Get((Object)("extras")))));
if (_extras.IsInitialized()) { 
mostCurrent._main._messagecountpersonal = (int)(BA.ObjectToNumber(_extras.Get((Object)("unread_messages"))));
mostCurrent._main._messagecountforum = (int)(BA.ObjectToNumber(_extras.Get((Object)("unread_forum_replies"))));
 };
// Both branches jump to _oldposition. On page 1 the jump happens only when the position is above
// 0, so a fresh search stays at the top.
if (_page>1) { 
mostCurrent._ulv.JumpTo(_oldposition,anywheresoftware.b4a.keywords.Common.False);
 }else if (_oldposition>0) { 
mostCurrent._ulv.JumpTo(_oldposition,anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
}
;
 }else {
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e40) {
			processBA.setLastException(e40);mostCurrent._ah._logexception();
 };
_job._release();
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();};
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Friend Updates")));
// Cleared here as well, so the busy state ends even when parsing failed.
_busyloading = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Opens or closes the submenu. It is reloaded with the ProjectSearch entries only while hidden, so
 * a visible submenu simply closes.
 */
public static String  _menu_click() throws Exception{
if (mostCurrent._smsub._isvisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"ProjectSearch");};
mostCurrent._smsub._togglevisibility();
return "";
}
/**
 * Starts a page request unless one is already running. A new search restarts at page 1, and a
 * continuation moves on one page unless the last page was reached. For example, _currentpage 3
 * with _lastpage 3 stops here, while 2 with 3 fetches page 3. The response comes back as the job
 * FriendUpdates.
 */
public static String  _performsearch(boolean _newsearch) throws Exception{
String _url = "";
// If a request is already running it takes precedence, and this call only hides the progress
// dialog.
if (_busyloading) { 
mostCurrent._simpleprogress._hide();
if (true) return "";
 };
_busyloading = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._simpleprogress._show();
if (_newsearch) { 
_currentpage = (int) (1);
 }else {
// nothing more to load after the last page
if (_currentpage>=_lastpage) { 
_busyloading = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._simpleprogress._hide();
if (true) return "";};
_currentpage = (int) (_currentpage+1);
 };
// The feed belongs to main._lastuser, which ulv_cellclick also overwrites with the name of the
// poster.
_url = "https://api.ravelry.com/people/"+mostCurrent._main._lastuser+"/friends/activity.json";
mostCurrent._ah._performgetrequest(getObject(),"reload","FriendUpdates",_url,mostCurrent._ah._generatefilterarrayfriendupdates(_currentpage));
mostCurrent._ah._loginfo("call performGetRequest "+_url);
return "";
}
/**
 * Runs once per process. It creates _links and the category list, sets the store key and starts
 * with 2 columns.
 */
public static String  _process_globals() throws Exception{
_invalidate = false;
_ravcategories = new anywheresoftware.b4a.objects.collections.List();
_links = new anywheresoftware.b4a.objects.collections.List();
_searchtext = "";
_sorttype = "";
_caller = "";
_keyselectedid = "friendupdates.selectedid";
_nb_col = (int) (2);
_yarnfilter = "";
return "";
}
/**
 * Reinitializes the media manager with the current background colour, then starts a new search
 * from page 1.
 */
public static String  _reload_click() throws Exception{
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode /*String*/  = "FILL_NO_DISTORTIONS";
_performsearch(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Empties the feed and rebuilds an empty grid. It also clears the busy flag so a new search can
 * start.
 */
public static String  _resetlist() throws Exception{
if (mostCurrent._simpleprogress.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._simpleprogress._hide();};
_busyloading = anywheresoftware.b4a.keywords.Common.False;
_links.Initialize();
_builditems();
return "";
}
/**
 * Maps the tapped cell to an entry in the same way as the cell filler. It then opens the detail
 * screen for the entry's type, after storing the raw target_id under that screen's key and showing
 * a toast. Taps past the last entry do nothing, and the project, stash and queue branches also set
 * main._lastuser to the poster.
 */
public static String  _ulv_cellclick(long _cellid,byte _column,int _row,anywheresoftware.b4a.objects.PanelWrapper _cellpanel) throws Exception{
int _imgindex = 0;
anywheresoftware.b4a.objects.collections.Map _link = null;
String _targetid = "";
String _targeturl = "";
anywheresoftware.b4a.objects.collections.Map _poster = null;
String _heartparam = "";
String _uname = "";
// For example, row 2, column 0 with 3 columns gives entry 6.
_imgindex = (int) (_row*_nb_col+_column);
mostCurrent._ah._loginfo("ImgIndex = "+BA.NumberToString(_imgindex));
if (_imgindex<_links.getSize()) { 
_link = new anywheresoftware.b4a.objects.collections.Map();
_link = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_imgindex))));
try { 
_targetid = BA.ObjectToString(_link.Get((Object)("target_id")));
_targeturl = BA.ObjectToString(_link.Get((Object)("target_uri")));
_poster = new anywheresoftware.b4a.objects.collections.Map();
_poster = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_link.Get((Object)("user")))));
_heartparam = BA.ObjectToString(_link.Get((Object)("activity_type_key")));
_uname = BA.ObjectToString(_poster.Get((Object)("username")));
// Unlike the cell filler, this stores the raw target_id, without the type prefix or the username.
if (_targeturl.indexOf("project")>0 && _heartparam.indexOf("favorite")>=0) { 
mostCurrent._ah._loginfo("show ProjectDetails");
mostCurrent._ah._pushuser("projectdetails");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_uname+" "+mostCurrent._ah._gettranslatedstring("favorited this project")),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._setstorevalue(mostCurrent._projectlist._keyselectedid /*String*/ ,_targetid);
mostCurrent._main._lastuser /*String*/  = _uname;
mostCurrent._ah._setstorevalue("lastuser",mostCurrent._main._lastuser /*String*/ );
mostCurrent._projectdetails._caller /*String*/  = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._projectdetails.getObject()));
 };
if (_targeturl.indexOf("project")>0 && _heartparam.indexOf("favorite")<=0) { 
mostCurrent._ah._loginfo("show ProjectDetails");
mostCurrent._ah._pushuser("projectdetails");
mostCurrent._main._lastuser /*String*/  = _uname;
mostCurrent._ah._setstorevalue("lastuser",mostCurrent._main._lastuser /*String*/ );
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_uname+" "+mostCurrent._ah._gettranslatedstring("updated this project")),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._setstorevalue(mostCurrent._projectlist._keyselectedid /*String*/ ,_targetid);
mostCurrent._main._lastuser /*String*/  = _uname;
mostCurrent._ah._setstorevalue("lastuser",mostCurrent._main._lastuser /*String*/ );
mostCurrent._projectdetails._caller /*String*/  = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._projectdetails.getObject()));
 };
if (_targeturl.indexOf("stash")>0 && _heartparam.indexOf("favorite")>=0) { 
mostCurrent._ah._loginfo("show StashDetails");
mostCurrent._ah._pushuser("stashdetails");
mostCurrent._main._lastuser /*String*/  = _uname;
mostCurrent._ah._setstorevalue("lastuser",mostCurrent._main._lastuser /*String*/ );
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_uname+" "+mostCurrent._ah._gettranslatedstring("favorited this stash entry")),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._setstorevalue(mostCurrent._stashlist._keyselectedid /*String*/ ,_targetid);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._stashdetails.getObject()));
 };
if (_targeturl.indexOf("stash")>0 && _heartparam.indexOf("favorite")<=0) { 
mostCurrent._ah._loginfo("show StashDetails");
mostCurrent._ah._pushuser("stashdetails");
mostCurrent._main._lastuser /*String*/  = _uname;
mostCurrent._ah._setstorevalue("lastuser",mostCurrent._main._lastuser /*String*/ );
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_uname+" "+mostCurrent._ah._gettranslatedstring("updated this stash entry")),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._setstorevalue(mostCurrent._stashlist._keyselectedid /*String*/ ,_targetid);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._stashdetails.getObject()));
 };
// Pattern uris open pattern details only when the activity key contains favorite. The raw id goes
// under patternsearch's key.
if (_targeturl.indexOf("pattern")>0 && _heartparam.indexOf("favorite")>=0) { 
mostCurrent._ah._loginfo("show PatternDetails");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_uname+" "+mostCurrent._ah._gettranslatedstring("favorited this pattern")),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._setstorevalue(mostCurrent._patternsearch._keyselectedid /*String*/ ,_targetid);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._patterndetails.getObject()));
 };
// Any uri containing queue opens queue details, whatever the activity key.
if (_targeturl.indexOf("queue")>0) { 
mostCurrent._ah._loginfo("show QueueDetails");
mostCurrent._ah._pushuser("queuedetails");
mostCurrent._main._lastuser /*String*/  = _uname;
mostCurrent._ah._setstorevalue("lastuser",mostCurrent._main._lastuser /*String*/ );
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_uname+" "+mostCurrent._ah._gettranslatedstring("queued a pattern")),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._setstorevalue(mostCurrent._queuelist._keyselectedid /*String*/ ,_targetid);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._queuedetails.getObject()));
 };
 } 
       catch (Exception e81) {
			processBA.setLastException(e81);mostCurrent._ah._reportexception();
 };
 };
return "";
}
/**
 * Saves the first visible position for later rebuilds, and asks for the next page when the end of
 * the list comes into view.
 */
public static String  _ulv_scrolled(int _firstvisibleitem,int _visibleitemcount,int _totalitemcount,boolean _scrolledfromuser,boolean _reset) throws Exception{
_oldposition = mostCurrent._ulv.GetFirstVisiblePosition();
// load the next page when the end of the list is reached
if (_firstvisibleitem>=(_totalitemcount-_visibleitemcount) && anywheresoftware.b4a.keywords.Common.Not(_loading) && _firstvisibleitem>0 && _reset) { 
// For example, 10 rows with 4 visible and the first visible at 6 gives 6 >= 6, so loading starts.
// A first visible row of 0 never triggers it, so a list that fits on one screen does not load more
// pages.
_loading = anywheresoftware.b4a.keywords.Common.True;
_performsearch(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
}
