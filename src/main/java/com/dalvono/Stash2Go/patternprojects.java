/*
 * Shows a pattern's projects as a scrolling grid of picture tiles, built on the BA runtime's
 * activity lifecycle. The Android callbacks in the upper half create a process-wide BA and a
 * per-activity BA, wait for the first layout, and then raise named events such as activity_create
 * and activity_resume, which the lower-case static methods below handle. _performsearch sends a
 * GET request, and _jobdone parses the JSON reply into the static _links list and calls
 * _builditems, which lays out one lightweight placeholder map per project in _buttons.
 * _scrollview_scrollchanged then turns the placeholders near the visible area into real views
 * through _genpicturebutton. Tapping a tile stores its project id and opens projectdetails, while
 * the sort and search menu items change the query and search again.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import com.maximus.id.id;

import flm.b4a.betterimageview.BetterImageView;
import flm.b4a.betterimageview.BetterImageViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class patternprojects extends Activity implements B4AActivity{
	/**
	 * Instance that the static event handlers act on. It is set in onCreate and onResume and
	 * cleared in onPause unless dontPause is set, so work posted for an older instance can compare
	 * against it and stop.
	 */
	public static patternprojects mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width, and reset on each onCreate so that a
	 * recreated activity waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of this process has been raised; it is passed as
	 * the FirstTime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate and reused by later instances; all event
	 * raising and hooks go through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that was paused without finishing; the next onCreate finishes it so
     * two copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;

    /**
     * Names this screen to StartActivity, the same way projectdetails.getObject() is used further
     * down.
     */
    public static Class<?> getObject() {
		return patternprojects.class;
	}
	/**
	 * Caches of the subExists lookups, null until the first key event asks, so each lookup runs
	 * only once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance in the process builds processBA and loads the event subs; the
		// device density is recorded here for later dip conversions.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.patternprojects");
			processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (patternprojects).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Clears the per-activity BA left by a previous instance; afterFirstLayout installs the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size until Android lays it out, so WaitForLayout polls for it; the
        // first poll is posted here only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the layout width is still 0, then fixes the layout params
	 * to the measured size and calls afterFirstLayout once.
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
			// Pins the layout to the size measured now, so the percent-based sizes used in
			// activity_create refer to that size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent during the wait, so only the current one
        // goes on.
        if (this != mostCurrent)
			return;
		// The per-activity BA binds events to this layout; the shared process BA keeps only a weak
		// reference to it.
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.patternprojects");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create event is also sent to the shell with every object it needs, and
        // the activity wrapper is rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.patternprojects", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals run first, then this module's _globals, which builds the
        // wrappers that activity_create dereferences through mostCurrent; raising create before
        // them would meet null fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (patternprojects) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity, so resume is raised only if this
		// instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (patternprojects) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so that the menu is rebuilt with the items
        // activity_create added through addMenuItem.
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
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // this class has one, and it finishes the activity.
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
		// With no items collected, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar sit on
                    // the action bar when it has room; both items added in activity_create pass
                    // true.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The listener raises the lower-cased event name plus _click: "shuffle" gives
			// shuffle_click, and the untranslated "Search" gives search_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) { 
        // Only the action bar home item is handled here; the other items are handled by their
        // click listeners.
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
	 * Passes the menu item's title as the event sender and always reports the click as handled.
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
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
	    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
	        return true;
	    if (onKeySubExist == null)
	    	onKeySubExist = processBA.subExists("activity_keypress");
	    if (onKeySubExist) {
	    	//the back key is handled after the current event has finished
	    	if (android.os.Build.VERSION.SDK_INT >= 18 && keyCode == KeyEvent.KEYCODE_BACK) {
	    		// On API 18 and later, BACK is consumed at once and raised from a posted runnable;
	    		// the handler's answer is applied later, which can mean finishing the activity.
	    		HandleKeyDelayed hk = new HandleKeyDelayed();
	    		hk.kc = keyCode;
	    		BA.handler.post(hk);
	    		return true;
	    	}
	    	else {
	    		// Other keys are raised synchronously, so the handler's result decides whether the
	    		// default handling runs.
	    		if (new HandleKeyDelayed().runDirectly(keyCode))
	    		    return true;
	    	}
	    }
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress with the key code; kc carries the code when the object runs later
	 * from the handler queue.
	 */
	private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result finishes the activity for
			// BACK, and for any other key it lets the default handling run.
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
        if (onKeyUpSubExist == null)
        	onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
        	// Same rule as for keypress: a null or true result consumes the key.
        	Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        	if (res == null || res == true)
        	    return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout has no event objects yet, and a pause of an
        // instance that has already been replaced is ignored.
        if (_activity == null) //not created yet
            return;
        if (this != mostCurrent)
			return;
        // Open message boxes are dismissed before the pause event is raised.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (patternprojects) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (patternprojects) Pause event (activity is not paused). **");
        // UserClosed is isFinishing(): true when the activity is being finished, false when it is
        // only going to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so
        // posted work such as ResumeMessage finds no current instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the weak link so that a destroyed instance is not finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is restored on every resume, including after a pause cleared it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is raised from a posted message, after onResume has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and raises activity_resume only if that instance is still
     * mostCurrent when the message runs, so a resume queued for a replaced instance is dropped.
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
            BA.LogInfo("** Activity (patternprojects) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals to build fresh wrappers for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, 
        String permissions[], int[] grantResults) {
        // Each permission is reported as its own activity_permissionresult event. A grant result
        // of 0 is PackageManager.PERMISSION_GRANTED, so the second value is true for granted
        // permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

    public static void initializeProcessGlobals() {
        try {
            // Process globals run through the package's main class by reflection; any failure,
            // including a missing class or method, is rethrown unchecked and stops the creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Store key under which the selected project id is saved; its value is set in _process_globals.
 */
public static String _keyselectedid = "";
public com.dalvono.Stash2Go.simpleprogressdialog _simpleprogress = null;
/**
 * Static list of project maps from the last successful search. Because it is static it outlives a
 * recreated activity, which is why activity_create initializes it only on the first run.
 */
public static anywheresoftware.b4a.objects.collections.List _links = null;
public static String _searchtext = "";
/**
 * Sort key sent with the request: one of the _sortkeys values in _shuffle_click, or "best" after
 * the first create.
 */
public static String _sorttype = "";
/**
 * Per-instance list of tile maps: a placeholder map (shown false) that holds layout and label data
 * and, once shown, a second map that holds the created views.
 */
public anywheresoftware.b4a.objects.collections.List _buttons = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public com.dalvono.Stash2Go.simplemediamanager _mediamanager = null;
/**
 * Color returned by the helper's initialize and handed on to the media manager.
 */
public static int _backgroundcolor = 0;
public com.dalvono.Stash2Go.attributehelper _ah = null;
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
 * Layout cursor in pixels for the next placeholder tile; 0 means not started, and _builditems
 * resets both values before it lays out.
 */
public static int _lastx = 0;
public static int _lasty = 0;

/**
 * Handles the action bar home button by finishing the screen.
 */
public static String _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds the screen and starts the first search; exceptions raised inside the try are recorded and
 * logged through the helper rather than thrown, so a failing step leaves the screen partly built.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA, mostCurrent._activity);
mostCurrent._scrollview1.Initialize2(mostCurrent.activityBA, Common.PerYToCurrent((float) (100), mostCurrent.activityBA), "scrollview");
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA, "PATPROJ", mostCurrent._activity, false);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager, _backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
try {
mostCurrent._bar.Initialize("bar", mostCurrent.activityBA);
// _links and _sorttype are static, so they are reset only on the first create; a recreated
// activity keeps the previous results and sort.
if (_firsttime) {
_links.Initialize();
_sorttype = "best";
}
// The scroll view fills the whole activity; its inner panel height is grown row by row as
// placeholders are laid out.
mostCurrent._activity.AddView(mostCurrent._scrollview1.getObject(), 0, 0, Common.PerXToCurrent((float) (100), mostCurrent.activityBA), Common.PerYToCurrent((float) (100), mostCurrent.activityBA));
mostCurrent._scrollview1.getPanel().setColor(-2500642);
mostCurrent._scrollview1.setColor(-2500642);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Project Results")));
mostCurrent._bar.setIcon((Bitmap) Common.Null);
mostCurrent._bar.setNavigationMode(StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(false);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._ah._checktabbackground(mostCurrent._bar);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("sort"), "shuffle", mostCurrent._ah._texttobitmapwhite("\uf0dc", (float) (25)).getObject(), true);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Search")), mostCurrent._ah._gettranslatedstring("Search"), mostCurrent._ah._texttobitmapwhite("\uf002", (float) (25)).getObject(), true);
// The search runs asynchronously, and its results arrive in _jobdone.
_performsearch();
} catch (Exception e) {
processBA.setLastException(e);
mostCurrent._ah._logexception();
}
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._ah._pause();
return "";
}
/**
 * Runs the resume steps as a resumable sub so it can sleep once and finish after queued UI work.
 */
public static void _activity_resume() throws Exception{
new ResumableSub_Activity_Resume(null).resume(processBA, null);
}
/**
 * State machine for activity_resume. State 4 makes sure _links exists, and state 9 shows progress,
 * rebuilds tiles from _links, hides progress, sleeps 0 ms and returns. State 13, reached when the
 * sleep resumes, hides progress again and resumes the helper; states 11 and 12 are the catch
 * handler and the exit.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
patternprojects parent;
public ResumableSub_Activity_Resume(patternprojects parent) {
this.parent = parent;
}
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
switch (state) {
case -1:
return;
case 0:
state = 1;
break;
case 1:
state = 12;
// Sets the catch target to 11, so an exception in the states that follow is logged through the
// helper instead of propagating.
catchState = 11;
state = 3;
break;
case 3:
state = 4;
catchState = 11;
break;
case 4:
state = 9;
if (!_links.IsInitialized()) {
state = 6;
}
break;
case 6:
state = 9;
_links.Initialize();
break;
case 9:
state = 12;
mostCurrent._simpleprogress._show();
_builditems();
mostCurrent._simpleprogress._hide();
// Sleep(0) hands control back to the message loop, and the runtime later calls resume again with
// state 13.
Common.Sleep(mostCurrent.activityBA, this, 0);
state = 13;
return;
case 11:
state = 12;
catchState = 0;
mostCurrent._ah._logexception();
break;
case 12:
state = -1;
catchState = 0;
break;
case 13:
state = 12;
mostCurrent._simpleprogress._hide();
mostCurrent._ah._resume();
break;
default:
break;
}
} catch (Exception e) {
// With no active catch target the exception propagates; otherwise it is recorded and the machine
// jumps to the handler state.
if (catchState == 0)
throw e;
state = catchState;
processBA.setLastException(e);
}
}
}
}
public static String _bar_listitemselected(int _position, String _value) throws Exception{
return "";
}
/**
 * Rebuilds the tile grid from _links: it removes the views of every existing entry and clears
 * _buttons, then adds one placeholder per project and lets _scrollview_scrollchanged create views
 * only for those near the top.
 */
public static String _builditems() throws Exception{
try {
// Resetting the cursor makes the new grid start at the top-left corner.
_lastx = 0;
_lasty = 0;
if (mostCurrent._buttons.IsInitialized()) {
BA.IterableList group = mostCurrent._buttons;
int groupLen = group.getSize();
for (int index = 0; index < groupLen; index++) {
// Both kinds of entry are walked. Placeholder maps have no view keys, so their Get calls yield
// wrappers around null that report not initialized, and nothing is removed for them.
Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group.Get(index));
ButtonWrapper _b = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) _m.Get("button"));
PanelWrapper _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _m.Get("panel"));
LabelWrapper _label = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _m.Get("label"));
BetterImageViewWrapper _heart = (BetterImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new BetterImageViewWrapper(), (BetterImageView) _m.Get("heart"));
LabelWrapper _heartcount = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _m.Get("heartcount"));
BetterImageViewWrapper _comment = (BetterImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new BetterImageViewWrapper(), (BetterImageView) _m.Get("comment"));
LabelWrapper _commentcount = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _m.Get("commentcount"));
if (_b.IsInitialized()) {
_b.RemoveView();
}
if (_p.IsInitialized()) {
_p.RemoveView();
}
if (_label.IsInitialized()) {
_label.RemoveView();
}
if (_heart.IsInitialized()) {
_heart.RemoveView();
}
if (_heartcount.IsInitialized()) {
_heartcount.RemoveView();
}
if (_comment.IsInitialized()) {
_comment.RemoveView();
}
if (_commentcount.IsInitialized()) {
_commentcount.RemoveView();
}
}
// The list is reinitialized rather than trimmed, which drops both placeholder and view maps.
mostCurrent._buttons.Initialize();
} else {
mostCurrent._buttons.Initialize();
}
// With no results, one placeholder labelled "please search" is shown; its event prefix
// ButtonClickXX does not reach _buttonclick_click.
if (_links.getSize() == 0) {
new PanelWrapper().Initialize(mostCurrent.activityBA, "");
// The column count is how many 140 dip cells fit, capped at 6. For example, a 1080 px wide view at
// density 3 gives floor(1080 / 420) = 2 columns, so each tile is 1080 / 2 = 540 px.
float _cells = (float) Common.Floor((float) (mostCurrent._scrollview1.getWidth() / (double) Common.DipToCurrent(140)));
if (_cells > 6) {
_cells = 6;
}
float _destwidth = (float) (mostCurrent._scrollview1.getWidth() / (double) _cells);
mostCurrent._buttons.Add(_genpicturebuttonplaceholder((int) _destwidth, "", "ButtonClickXX", "", "please search", 0, 0, "").getObject());
_scrollview_scrollchanged(1);
mostCurrent._simpleprogress._hide();
return "";
}
BA.IterableList group = _links;
int groupLen = group.getSize();
for (int index = 0; index < groupLen; index++) {
Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group.Get(index));
new PanelWrapper().Initialize(mostCurrent.activityBA, "");
String _name = BA.ObjectToString(_m.Get("name"));
// first_photo may be absent; the wrapper is then uninitialized, and the empty picture string makes
// _genpicturebutton show the no-image graphic.
Map _photo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _m.Get("first_photo"));
Map _user = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _m.Get("user"));
String _username = BA.ObjectToString(_user.Get("username"));
String _pic;
if (_photo.IsInitialized()) {
_pic = mostCurrent._ah._getthumbnailimage(_photo);
} else {
_pic = "";
}
// The project id becomes id2, which the tile's button carries as its text for _buttonclick_click.
String _id1 = BA.ObjectToString(_m.Get("id"));
float _cells = (float) Common.Floor((float) (mostCurrent._scrollview1.getWidth() / (double) Common.DipToCurrent(140)));
if (_cells > 6) {
_cells = 6;
}
float _destwidth = (float) (mostCurrent._scrollview1.getWidth() / (double) _cells);
// Event prefix ButtonClick routes taps to _buttonclick_click. fav and com are passed as 0, so the
// badge branches in _genpicturebutton are not taken for these tiles.
mostCurrent._buttons.Add(_genpicturebuttonplaceholder((int) _destwidth, _pic, "ButtonClick", _id1, _name, 0, 0, _username).getObject());
}
// Position 1 stands for the top of the scroll view, so only tiles within the first screen height
// get views now.
_scrollview_scrollchanged(1);
mostCurrent._simpleprogress._hide();
} catch (Exception e) {
processBA.setLastException(e);
mostCurrent._ah._logexception();
}
return "";
}
/**
 * The tapped button's text is the project id and its tag is the owner's user name, both set in
 * _genpicturebutton.
 */
public static String _buttonclick_click() throws Exception{
ButtonWrapper _b = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(mostCurrent.activityBA));
mostCurrent._ah._pushuser("projectdetails");
// The id is stored under both this module's key and projectlist's key before projectdetails
// starts.
mostCurrent._ah._setstorevalue(_keyselectedid, _b.getText());
mostCurrent._ah._setstorevalue(projectlist._keyselectedid, _b.getText());
// The tile owner's name is kept in main._lastuser and also written to the store under "lastuser".
main._lastuser = BA.ObjectToString(_b.getTag());
mostCurrent._ah._setstorevalue("lastuser", main._lastuser);
projectdetails._caller = "";
Common.StartActivity(processBA, projectdetails.getObject());
return "";
}
/**
 * Maps a list index straight onto _links, so it depends on the list rows being in _links order.
 */
public static String _clv_itemclick(int _index, Object _value) throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_value));
Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_index));
mostCurrent._ah._pushuser("projectdetails");
mostCurrent._ah._setstorevalue(_keyselectedid, BA.ObjectToString(_m.Get("id")));
projectdetails._caller = "";
Common.StartActivity(processBA, projectdetails.getObject());
return "";
}
public static String _edittext1_enterpressed() throws Exception{
_performsearch();
return "";
}
/**
 * Creates the real views for one tile on the scroll panel at the given pixel position and returns
 * a map of them so they can be removed later; on any exception it shows a toast and returns a
 * wrapper around null.
 */
public static Map _genpicturebutton(int _buttonx, int _buttony, int _imagesize, String _pic, String _id1, String _id2, String _thelabel, int _fav, int _com, String _username) throws Exception{
try {
Map _m = new Map();
_m.Initialize();
_m.Put("buttonx", _buttonx);
_m.Put("buttony", _buttony);
ButtonWrapper _b = new ButtonWrapper();
PanelWrapper _p = new PanelWrapper();
LabelWrapper _label = new LabelWrapper();
BetterImageViewWrapper _heart = new BetterImageViewWrapper();
LabelWrapper _heartcount = new LabelWrapper();
BetterImageViewWrapper _comment = new BetterImageViewWrapper();
LabelWrapper _commentcount = new LabelWrapper();
// The button's event prefix is _id1, so "ButtonClick" tiles raise buttonclick_click.
_b.Initialize(mostCurrent.activityBA, _id1);
_p.Initialize(mostCurrent.activityBA, _thelabel + "panel");
_label.Initialize(mostCurrent.activityBA, _thelabel + "label");
_label.setText(BA.ObjectToCharSequence(_thelabel));
_label.setTextColor(0xFF000000);
_label.setGravity(android.view.Gravity.CENTER);
_label.setColor(0xFFCCCCCC);
// A non-empty picture string is handed to the media manager to load into the panel; an empty one
// gets an image view showing the no-image graphic instead.
if (!_pic.equals("")) {
mostCurrent._mediamanager._setmedia((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()), _pic);
} else {
mostCurrent._ah._loginfo("skipping image");
ImageViewWrapper _aw = new ImageViewWrapper();
_aw.Initialize(mostCurrent.activityBA, "ivImage");
_p.AddView(_aw.getObject(), 0, 0, _p.getWidth(), _p.getHeight());
mostCurrent._ah._assignnoimage(_aw);
}
// Views are added in the order button, label, panel; the panel and then the label are brought to
// the front, so the caption ends up above the picture.
mostCurrent._scrollview1.getPanel().AddView(_b.getObject(), _buttonx, _buttony, _imagesize, _imagesize);
int _bottom = _buttony + _imagesize;
// The label starts as a 20 dip strip at the bottom of the tile, and its height is corrected below.
mostCurrent._scrollview1.getPanel().AddView(_label.getObject(), _buttonx, _bottom - Common.DipToCurrent(20), _imagesize, Common.DipToCurrent(20));
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(), _buttonx, _buttony, _imagesize, _imagesize);
StringUtils _su = new StringUtils();
_label.setColor(0xAAFFFFFF);
//the caption grows upwards from the bottom edge of the picture
_label.setHeight(_su.MeasureMultilineTextHeight(_label.getObject(), BA.ObjectToCharSequence(_label.getText())));
// Example: a 540 px tile at y 0 whose caption measures 100 px gets its label top at 440.
_label.setTop(_bottom - _label.getHeight());
_p.BringToFront();
_label.BringToFront();
//the button is an invisible click area that carries the project id and the user name
_b.setColor(0);
_b.setText(BA.ObjectToCharSequence(_id2));
_b.setTag(_username);
_b.setTextColor(0);
_m.Put("button", _b.getObject());
// Marked shown so that this map is never turned into views again.
_m.Put("shown", true);
_m.Put("panel", _p.getObject());
_m.Put("label", _label.getObject());
// A positive favourite count adds a 20 dip heart badge in the tile's top-right corner, with
// background, icon and count stacked at the same spot.
if (_fav > 0) {
PanelWrapper _background = new PanelWrapper();
_background.Initialize(mostCurrent.activityBA, "p1");
_background.setColor(0xAAFFFFFF);
// For example, x 0 and size 540 put the badge's left edge at 540 minus 20 dip.
int _right = _buttonx + _imagesize;
mostCurrent._scrollview1.getPanel().AddView(_background.getObject(), _right - Common.DipToCurrent(20), _buttony, Common.DipToCurrent(20), Common.DipToCurrent(20));
_background.BringToFront();
_heart.Initialize(mostCurrent.activityBA, "heart");
_heart.setBitmap(Common.LoadBitmap(File.getDirAssets(), "748-heart.png").getObject());
_heart.setGravity(android.view.Gravity.FILL);
mostCurrent._scrollview1.getPanel().AddView(_heart.getObject(), _right - Common.DipToCurrent(20), _buttony, Common.DipToCurrent(20), Common.DipToCurrent(20));
_heart.BringToFront();
_heartcount.Initialize(mostCurrent.activityBA, "heartcount");
_heartcount.setGravity(android.view.Gravity.CENTER);
_heartcount.setTextSize((float) (9));
mostCurrent._scrollview1.getPanel().AddView(_heartcount.getObject(), _right - Common.DipToCurrent(20), _buttony, Common.DipToCurrent(20), Common.DipToCurrent(20));
_heartcount.setText(BA.ObjectToCharSequence(Integer.valueOf(_fav)));
_heartcount.BringToFront();
_m.Put("heart", _heart.getObject());
_m.Put("heartcount", _heartcount.getObject());
} else {
if (_heart.IsInitialized()) {
_heart.RemoveView();
}
if (_heartcount.IsInitialized()) {
_heartcount.RemoveView();
}
}
// A positive comment count adds the same kind of badge in the tile's top-left corner.
if (_com > 0) {
PanelWrapper _background = new PanelWrapper();
_background.Initialize(mostCurrent.activityBA, "p1");
_background.setColor(0xAAFFFFFF);
mostCurrent._scrollview1.getPanel().AddView(_background.getObject(), _buttonx, _buttony, Common.DipToCurrent(20), Common.DipToCurrent(20));
_background.BringToFront();
_comment.Initialize(mostCurrent.activityBA, "comment");
_comment.setBitmap(Common.LoadBitmap(File.getDirAssets(), "734-chat.png").getObject());
_comment.setGravity(android.view.Gravity.FILL);
mostCurrent._scrollview1.getPanel().AddView(_comment.getObject(), _buttonx, _buttony, Common.DipToCurrent(20), Common.DipToCurrent(20));
_comment.BringToFront();
_commentcount.Initialize(mostCurrent.activityBA, "commentcount");
_commentcount.setGravity(android.view.Gravity.CENTER);
_commentcount.setTextSize((float) (9));
mostCurrent._scrollview1.getPanel().AddView(_commentcount.getObject(), _buttonx, _buttony, Common.DipToCurrent(20), Common.DipToCurrent(20));
_commentcount.setText(BA.ObjectToCharSequence(Integer.valueOf(_com)));
_commentcount.BringToFront();
_m.Put("comment", _comment.getObject());
_m.Put("commentcount", _commentcount.getObject());
} else {
if (_comment.IsInitialized()) {
_comment.RemoveView();
}
if (_commentcount.IsInitialized()) {
_commentcount.RemoveView();
}
}
return _m;
} catch (Exception e) {
processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("some error happened .. "), false);
return (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null);
}
}
/**
 * Records everything _genpicturebutton will need and assigns the tile the next grid slot from
 * _lastx and _lasty; it grows the scroll panel to include the slot without creating any view.
 */
public static Map _genpicturebuttonplaceholder(int _imagesize, String _pic, String _id1, String _id2, String _thelabel, int _fav, int _com, String _username) throws Exception{
try {
Map _m = new Map();
_m.Initialize();
_m.Put("imagesize", _imagesize);
_m.Put("pic", _pic);
_m.Put("id1", _id1);
_m.Put("id2", _id2);
_m.Put("thelabel", _thelabel);
_m.Put("fav", _fav);
_m.Put("com", _com);
_m.Put("username", _username);
_m.Put("shown", false);
//the free width is spread evenly over the gaps around the cells
int _cells = (int) (mostCurrent._scrollview1.getWidth() / (double) _imagesize);
int _usedwidth = _cells * _imagesize;
// With the sizes from _builditems the gap is usually 0: width 1000 and size 333 give 3 cells, 999
// px used, and a gap of (1000 − 999) / 4, which truncates to 0.
int _gap = (int) ((mostCurrent._scrollview1.getWidth() - _usedwidth) / (double) (_cells + 1));
// 0 doubles as the not-started mark, so the first slot is placed one gap in from the edges.
if (_lastx == 0) {
_lastx = _gap;
}
if (_lasty == 0) {
_lasty = _gap;
}
int _x = _lastx;
int _y = _lasty;
_lastx = _x + _imagesize + _gap;
_m.Put("buttonx", _x);
_m.Put("buttony", _y);
// Each placeholder sets the panel height to its own bottom, so the last one laid out decides the
// scroll range.
mostCurrent._scrollview1.getPanel().setHeight(_y + _imagesize);
// The cursor wraps to a new row when the next x leaves no room for a full tile and a gap. With
// width 1000, size 333 and gap 0, x runs 0, 333, 666; then lastx 999 exceeds 667, so the next slot
// is x 0, y 333.
if (_lastx > mostCurrent._scrollview1.getWidth() - _gap - _imagesize) {
_lastx = _gap;
_lasty = _lasty + _imagesize + _gap;
}
return _m;
} catch (Exception e) {
processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("some error happened .. "), false);
return (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null);
}
}
/**
 * Runs for each instance before activity_create; it resets the layout cursor and builds new,
 * uninitialized wrappers for the views and helpers.
 */
public static String _globals() throws Exception{
_lastx = 0;
_lasty = 0;
mostCurrent._simpleprogress = new com.dalvono.Stash2Go.simpleprogressdialog();
mostCurrent._buttons = new List();
mostCurrent._bar = new StdActionBar();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._mediamanager = new com.dalvono.Stash2Go.simplemediamanager();
_backgroundcolor = 0;
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
return "";
}
/**
 * Receives the reply to the request started in _performsearch. Only the job name "ProjectSearch"
 * is handled, and a failed job is passed to the helper's error report.
 */
public static String _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
try {
mostCurrent._ah._loginfo("JobName = " + _job._jobname + ", Success = " + BA.ObjectToString(_job._success));
if (_job._success) {
// switchObjectToInt gives 0 when the job name equals "ProjectSearch".
switch (BA.switchObjectToInt(_job._jobname, "ProjectSearch")) {
case 0: {
JSONParser _parser = new JSONParser();
// The body is decoded as UTF-8, and its root object's "projects" array is copied map by map into a
// freshly initialized _links, which drops the previous results.
_parser.Initialize(_job._getstring2("UTF8"));
Map _root = _parser.NextObject();
List _projects = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _root.Get("projects"));
_links.Initialize();
int _last = _projects.getSize() - 1;
for (int _i = 0; _i <= _last; _i++) {
Map _project = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _projects.Get(_i));
_links.Add(_project.getObject());
}
// Tiles are rebuilt at once from the new list.
_builditems();
break; }
}
} else {
mostCurrent._ah._reporterror(_job);
}
} catch (Exception e) {
processBA.setLastException(e);
mostCurrent._ah._logexception();
} finally {
// Release and hide run after both success and failure, also when parsing throws.
_job._release();
mostCurrent._simpleprogress._hide();
}
return "";
}
/**
 * Starts the project search for the pattern whose id the pattern search screen stored, sending the
 * query text, the sort key and photoless 0 as request parameters. The reply comes back in _jobdone
 * under the job name "ProjectSearch", and the bar subtitle shows the current term and sort.
 */
public static String _performsearch() throws Exception{
mostCurrent._simpleprogress._show();
mostCurrent._simpleprogress._show();
// The request path is built from the id stored under patternsearch's selection key.
String _url = "https://api.ravelry.com/patterns/" + mostCurrent._ah._getstorevalue(patternsearch._keyselectedid) + "/projects.json";
mostCurrent._ah._performgetrequest(getObject(), mostCurrent._ah._gettranslatedstring("Search"), "ProjectSearch", _url, new String[] {"query", _searchtext, "sort", _sorttype, "photoless", BA.NumberToString(0)});
// An empty search text shows only the sort order in the subtitle.
if (_searchtext.equals("")) {
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("sortby") + ": " + _sorttype));
} else {
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("searchterm") + ": " + _searchtext + " " + mostCurrent._ah._gettranslatedstring("sortby") + ": " + _sorttype));
}
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Project Results")));
mostCurrent._ah._loginfo(mostCurrent._ah._gettranslatedstring("searchinprogress"));
return "";
}
/**
 * Runs once per process; it sets the selection key here and leaves the list uninitialized until
 * activity_create or the resume sub initializes it.
 */
public static String _process_globals() throws Exception{
_links = new List();
_searchtext = "";
_sorttype = "";
_keyselectedid = "patternproject.selectedid";
return "";
}
/**
 * Turns placeholders near the visible window into real tiles: an unshown entry qualifies when its
 * y lies in [position − 10, position + screen height). For example, at position 1 on a 1920 px
 * tall screen, rows with y from −9 up to 1919 are built.
 */
public static String _scrollview_scrollchanged(int _position) throws Exception{
mostCurrent._ah._loginfo(BA.NumberToString(_position));
List _l = new List();
_l.Initialize();
// Before _builditems has initialized _buttons there is nothing to show.
if (Common.Not(mostCurrent._buttons.IsInitialized())) {
return "";
}
//placeholders that come into view are replaced by real picture buttons
BA.IterableList group = mostCurrent._buttons;
int groupLen = group.getSize();
for (int index = 0; index < groupLen; index++) {
Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group.Get(index));
if (Common.Not(BA.ObjectToBoolean(_m.Get("shown")))) {
int _y = (int) BA.ObjectToNumber(_m.Get("buttony"));
if (_y < _position + Common.PerYToCurrent((float) (100), mostCurrent.activityBA) && _y >= _position - 10) {
_m.Put("shown", true);
_l.Add(_genpicturebutton((int) BA.ObjectToNumber(_m.Get("buttonx")), (int) BA.ObjectToNumber(_m.Get("buttony")), (int) BA.ObjectToNumber(_m.Get("imagesize")), BA.ObjectToString(_m.Get("pic")), BA.ObjectToString(_m.Get("id1")), BA.ObjectToString(_m.Get("id2")), BA.ObjectToString(_m.Get("thelabel")), (int) BA.ObjectToNumber(_m.Get("fav")), (int) BA.ObjectToNumber(_m.Get("com")), BA.ObjectToString(_m.Get("username"))).getObject());
}
}
}
// New view maps are appended only after the walk, so the loop's fixed length never covers them;
// _buttons then holds each placeholder (now shown) and its view map side by side.
int _count = _l.getSize();
for (int index = 0; index < _count; index++) {
Map _m2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _l.Get(index));
mostCurrent._buttons.Add(_m2.getObject());
}
return "";
}
/**
 * Asks for a search term, prefilled with the current one. Only the positive button (result -1,
 * DialogInterface.BUTTON_POSITIVE) stores the text and searches again; cancelling keeps the old
 * term.
 */
public static String _search_click() throws Exception{
InputDialog _dialog = new InputDialog();
try {
_dialog.setInput(_searchtext);
CanvasWrapper.BitmapWrapper _icon = Common.LoadBitmap(File.getDirAssets(), "708-search.png");
if (_dialog.Show("", mostCurrent._ah._gettranslatedstring("enter search term"), mostCurrent._ah._gettranslatedstring("Search"), mostCurrent._ah._gettranslatedstring("Cancel"), "", mostCurrent.activityBA, _icon.getObject()) == -1) {
_searchtext = _dialog.getInput();
_performsearch();
}
} catch (Exception e) {
processBA.setLastException(e);
mostCurrent._ah._logexception();
}
return "";
}
public static String _searchbutton_clicked() throws Exception{
_performsearch();
return "";
}
/**
 * Lets the user pick a sort order from seven labels. _labels and _sortkeys are parallel, so the
 * chosen index maps a label to the key sent as the sort parameter: choice 3, "most favorites",
 * sets _sorttype to "favorites".
 */
public static String _shuffle_click() throws Exception{
mostCurrent._ah._loginfo("shuffle button clicked");
List _l = new List();
_l.Initialize();
String[] _labels = {"best match", "recently started", "recently completed", "most favorites", "most helpful", "recently updated", "happiness"};
String[] _sortkeys = {"best", "started", "completed", "favorites", "helpful", "updated", "happiness"};
_l.AddAll(Common.ArrayToList(_labels));
int _choice = id.InputList1(_l, mostCurrent._ah._gettranslatedstring("please select new sort method"), mostCurrent.activityBA);
// A negative result means the list was closed without a choice, and nothing changes.
if (_choice >= 0) {
_sorttype = _sortkeys[_choice];
_performsearch();
}
return "";
}
}
