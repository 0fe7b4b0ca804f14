/*
 * Shows one yarn's details in an Android activity driven by the BA runtime. On creation it lays
 * out a photo strip, two tabs, a key/value list and a notes web view, then sends a GET for the
 * yarn id stored by the yarn search screen. When the reply reaches _jobdone, its photos go into
 * the static _links list and its fields into _theyarn. _builditems then fills the strip, the rows
 * and the notes HTML from those two statics and reveals the tabs. The Android lifecycle callbacks
 * are turned into BA events raised through the shared processBA, and mostCurrent holds the live
 * instance that the static handlers work on.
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

import at.galdezo.b4a.ahashare.ahacontentchooser;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

/**
 * Implements B4AActivity so the runtime can hand menu items to addMenuItem; every event handler
 * below is static and reaches view state through mostCurrent.
 */
public class yarndetails extends Activity implements B4AActivity{
	/**
	 * Instance last created or resumed; onPause clears it unless dontPause is set, and the static
	 * handlers dereference it, so they assume a live instance.
	 */
	public static yarndetails mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout; each onCreate resets it so a recreated
	 * activity waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; passed to it as the
	 * firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate and kept across instances; it loads this class's
	 * event subs and raises every event.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout; it stays null until afterFirstLayout, and onResume uses
	 * that null to tell that creation has not finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem, mostly during activity_create, and turned into Android menu entries
     * in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance paused without finishing; the next onCreate finishes it if it
     * is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Cached result of looking up an activity_keypress handler; null means it has not been looked
     * up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public Common __c = null;
/**
 * Horizontal photo strip across the top 30% of the screen height.
 */
public horizontalcustomlistview _clv = null;
/**
 * Vertical key/value list below the tabs, sharing its rectangle with _webnotes; the tab handlers
 * bring one of the two to the front.
 */
public modifiedcustomlistview _clv2 = null;
public slidesubmenu _smsub = null;
public StdActionBar _bar = null;
public List _imageviews = null;
/**
 * _builditems writes each row's text into these two labels right after loading the
 * keyValueItemLine layout into that row.
 */
public LabelWrapper _key = null;
public LabelWrapper _value = null;
/**
 * Helper used for translation, HTTP requests, colors, logging and menus; created in _globals.
 */
public attributehelper _ah = null;
public ButtonWrapper _tabdetails = null;
public ButtonWrapper _tabnotes = null;
public WebViewWrapper _webnotes = null;
public simplemediamanager _mediamanager = null;
/**
 * Color returned by the helper's _initialize in activity_create, also copied to
 * showallphotosmediamanager.
 */
public static int _backgroundcolor = 0;
/**
 * Static list of raw photo maps from the yarn reply; an empty list tells _builditems that nothing
 * is loaded, and the photo viewer receives this same list.
 */
public static List _links = null;
/**
 * Static map of the yarn object from the reply, read by _builditems, _details_click and
 * _stashyarn.
 */
public static Map _theyarn = null;
public ahacontentchooser _ahacontentchooser = null;
public dateutils _dateutils = null;
/**
 * References to the app's other modules; none is assigned in this file, which reaches those
 * modules through their static members.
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
public com.dalvono.Stash2Go.yarnscanner _yarnscanner = null;
public com.dalvono.Stash2Go.yarnsearch _yarnsearch = null;
public com.dalvono.Stash2Go.httputils2service _httputils2service = null;
public com.dalvono.Stash2Go.xuiviewsutils _xuiviewsutils = null;
public com.dalvono.Stash2Go.b4xcollections _b4xcollections = null;

/**
 * Finds the app package's main class by reflection and invokes its static
 * initializeProcessGlobals; any failure, including a missing class or method, is rethrown
 * unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that WaitForLayout and the static handlers see this instance.
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads the event subs of this
		// class and records the display density used for dip scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.yarndetails");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (yarndetails).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared activity BA until afterFirstLayout creates this instance's BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout runs again for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The starter helper receives the WaitForLayout runnable; only when it returns true is the
        // runnable posted here, 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then pins its layout params to
	 * the measured size and calls afterFirstLayout; it stops early if that already ran or no
	 * instance is current.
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
			// Freezes the root size at its first measured pixel dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
/**
 * Builds the per-instance BA and activity wrapper, then raises globals, activity_create and
 * activity_resume in that order; it returns if another instance has meanwhile become current.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.yarndetails");
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Restarts view id numbering for the views this instance creates.
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    // In shell mode, SHELL is raised only for the first creation and CREATE every time, and then
    // the wrapper is rebound.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.yarndetails", processBA, activityBA, _activity, Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals go through main first, then this activity's globals create the fresh wrapper
    // objects that activity_create initializes.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (yarndetails) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the handlers raised above can change mostCurrent before the resume
		// events are sent.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (yarndetails) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Invoked by reflection so that the menu items added during activity_create appear in the
        // rebuilt options menu.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    
}
/**
 * Creates the list on first use; the order of calls sets the order of the menu entries.
 */
@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
/**
 * Enables the home button when an actionbarhomeclick handler exists and lets an
 * oncreateoptionsmenu hook take over. Otherwise it adds each collected item with its icon, its
 * action-bar placement and a click listener, and returns false when no items were ever added.
 */
@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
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
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is SHOW_AS_ACTION_IF_ROOM, which places the item in the action
				        // bar when there is space.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with the BA locale so it matches the loaded sub names;
			// the item named menu here ends up calling _menu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home icon raises actionbarhomeclick, and _activity_actionbarhomeclick finishes the
    // activity.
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
    // The hook's result is ignored; returning true keeps the menu shown.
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
       // Forwards focus changes only when a windowfocuschanged handler is loaded.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click on the UI thread with the item title as sender and always reports the
	 * click as consumed.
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
    /**
     * Class handle passed to the request helpers together with the job names that _jobdone later
     * switches on.
     */
    public static Class<?> getObject() {
		return yarndetails.class;
	}
    /**
     * A hook can consume the key first. When a keypress handler exists, the back key on API 18 or
     * later is posted and reported as handled at once, while any other key runs synchronously and
     * is consumed only if the handler consumes it.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				// The back key is deferred to a later message-loop turn, so onKeyDown returns true
				// before activity_keypress runs.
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
	 * runDirectly raises activity_keypress. A true or null result consumes the key, and a false
	 * result for back finishes the activity here. For example, back while the submenu is hidden
	 * makes _activity_keypress return false, so finish() runs.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result is treated like true, so the key counts as handled.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern as onKeyDown for key releases: a hook first, then activity_keyup, where a true
     * or null result consumes the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
		// Stores the new intent so later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        }
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before afterFirstLayout ran, so no pause event is
        // raised for an instance whose create event never fired.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (yarndetails) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (yarndetails) Pause event (activity is not paused). **");
        // The pause event receives isFinishing as its userclosed flag.
        if (yarndetails.mostCurrent != null)
            processBA.raiseEvent2(yarndetails.mostCurrent._activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, events are paused and mostCurrent is cleared until the next
        // onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Instances that are not finishing are remembered so that a later onCreate can finish
        // them.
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
        // Becomes current again so the static handlers and posted messages see this instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumedActivityMessage ram = new ResumedActivityMessage(mostCurrent);
        	BA.handler.post(ram);
        }
        processBA.runHook("onresume", this, null);
}
    /**
     * Posted by onResume; it raises activity_resume only if the instance it was made for is still
     * mostCurrent when it runs, and the weak reference does not keep a finished activity
     * reachable.
     */
    private static class ResumedActivityMessage implements Runnable {
    	private final WeakReference<Activity> activity;  
    	
    	public ResumedActivityMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
    	
		public void run() {
			yarndetails current = mostCurrent;
			if (current != null && current == activity.get()) {
        		processBA.setActivityPaused(false);
	            BA.LogInfo("** Activity (yarndetails) Resume **");
	            if (current != mostCurrent)
	            	return;
	            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
        	}
		}
		
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// processBA handles the result first; the hook then gets the request and result codes
		// without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises activity_permissionresult once per permission, with true when the grant code is 0
 * (PERMISSION_GRANTED) and false otherwise. For example, two permissions with results {0, -1} give
 * (p0, true) and then (p1, false).
 */
@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
    }
    
}
public static String  _activity_actionbarhomeclick() throws Exception{
 // close screen
mostCurrent._activity.Finish();
return "";
}
/**
 * Sets up helpers and views, starts the yarn request and builds a fixed layout. Any exception is
 * logged through the helper instead of reaching the runtime, which is the same pattern the other
 * handlers use.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
// The helper returns the background color for this screen's key, which is also used for the media
// manager and the photo viewer.
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"YARND",mostCurrent._activity,false);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
// Reset because _links is static and _jobdone appends to it; otherwise the photos of an earlier
// yarn would stay in the list.
_links.Initialize();
showallphotosmediamanager._backgroundcolor = _backgroundcolor;
// The yarn id is the store value saved under yarnsearch's selected-id key; an empty id skips the
// request, so _links stays empty and _builditems shows nothing.
String _selectedid = mostCurrent._ah._getstorevalue(yarnsearch._keyselectedid);
if (!_selectedid.equals("")) { 
// The id is inserted into the REST path, and the reply comes back to _jobdone under the name
// YarnDetails.
String _url = "https://api.ravelry.com/yarns/"+_selectedid+".json";
mostCurrent._ah._performgetrequest(getObject(),"create","YarnDetails",_url,new String[0]);
 };
mostCurrent._imageviews.Initialize();
mostCurrent._clv._initialize(mostCurrent.activityBA,getObject(),"clv",mostCurrent._activity);
mostCurrent._clv2._initialize(mostCurrent.activityBA,getObject(),"clv2",mostCurrent._activity);
mostCurrent._webnotes.Initialize(mostCurrent.activityBA,"webview");
mostCurrent._webnotes.setColor(-2500642);
// A 6 dip gap separates the photo strip from the tabs and is also used as bottom margin below the
// lists.
int _offset = Common.DipToCurrent((int) (6));
mostCurrent._activity.setColor(-2500642);
// The photo strip starts 4 dip from the top, spans the full width and takes 30% of the height.
mostCurrent._activity.AddView((View)(mostCurrent._clv._asview().getObject()),(int) (0),Common.DipToCurrent((int) (4)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._tabdetails.Initialize(mostCurrent.activityBA,"tabDetails");
mostCurrent._tabnotes.Initialize(mostCurrent.activityBA,"tabNotes");
mostCurrent._tabdetails.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("details")));
mostCurrent._tabnotes.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("notes")));
String _backcolor = mostCurrent._ah._getbackcolor();
int _darkenedcolor = (int) (mostCurrent._ah._getdarkenedcolor(_backcolor));
mostCurrent._tabdetails.setColor(_darkenedcolor);
mostCurrent._tabnotes.setColor(_darkenedcolor);
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._tabdetails.setTextColor(Colors.Yellow);
mostCurrent._tabnotes.setTextColor(Colors.White);
 };
// The tabs split the width at 50%, each 1 dip short, leaving a 2 dip gap; both are 40 dip high. On
// a 1080 px wide screen at density 3, each tab is 540 - 3 = 537 px wide and the second starts at
// 543 px.
mostCurrent._activity.AddView((View)(mostCurrent._tabdetails.getObject()),(int) (0),(int) (Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_offset),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (1))),Common.DipToCurrent((int) (40)));
mostCurrent._activity.AddView((View)(mostCurrent._tabnotes.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)+Common.DipToCurrent((int) (1))),(int) (Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_offset),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (1))),Common.DipToCurrent((int) (40)));
// The notes view and the details list share one rectangle below the tabs, with a height of 70%
// minus two offsets minus the tab height. For 2000 px at density 3 with a 120 px tab, that is 1400
// - 36 - 120 = 1244 px.
mostCurrent._activity.AddView((View)(mostCurrent._webnotes.getObject()),(int) (0),(int) (Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_offset+mostCurrent._tabdetails.getHeight()),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (70),mostCurrent.activityBA)-_offset*2-mostCurrent._tabdetails.getHeight()));
// Added last, so the details list starts above the notes, which matches the details tab being
// highlighted.
mostCurrent._activity.AddView((View)(mostCurrent._clv2._asview().getObject()),(int) (0),(int) (Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_offset+mostCurrent._tabdetails.getHeight()),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (70),mostCurrent.activityBA)-_offset*2-mostCurrent._tabdetails.getHeight()));
 // tabs stay hidden until the yarn details are loaded
mostCurrent._tabdetails.SetVisibleAnimated((int) (0),false);
mostCurrent._tabnotes.SetVisibleAnimated((int) (0),false);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Yarn Details")));
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
// Passing Null removes the action bar icon.
mostCurrent._bar.setIcon((Bitmap)(Common.Null));
mostCurrent._bar.setNavigationMode(StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(false);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._ah._checktabbackground4(mostCurrent._bar,mostCurrent._clv,mostCurrent._clv2);
// Action-bar menu item whose icon the helper draws from a glyph; the event name menu routes taps
// to _menu_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(""),"menu",(Bitmap)(mostCurrent._ah._texttobitmapwhite("\uf0c9",(float) (25)).getObject()),true);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"YarnDetails");
mostCurrent._ah._settitles(mostCurrent._ah._gettranslatedstring("Yarn Details"),"");
}
catch (Exception e) {
			processBA.setLastException(e);
			mostCurrent._ah._logexception();
}
return "";
}
/**
 * Back hides a visible submenu and consumes the key, and the menu key toggles the submenu.
 * Anything else returns false, so HandleKeyDelayed finishes the activity on back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
try {
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._smsub._isvisible()) { 
mostCurrent._smsub._hide();
return true;
 };
 };
if (_keycode==KeyCodes.KEYCODE_MENU) { 
mostCurrent._smsub._togglevisibility();
return true;
 };
}
catch (Exception e) {
			processBA.setLastException(e);
			mostCurrent._ah._logexception();
}
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
// Lets the helper pause its work and hides the submenu so it is closed on return.
mostCurrent._ah._pause();
mostCurrent._smsub._hide();
}
catch (Exception e) {
			processBA.setLastException(e);
			mostCurrent._ah._logexception();
}
return "";
}
public static String  _activity_resume() throws Exception{
try {
// Reinitialized when needed so _builditems can read its size.
if (!_links.IsInitialized()) { 
_links.Initialize();
 };
// On the resume that follows create, _links is usually still empty because the reply has not
// arrived, so _builditems returns at once.
_builditems();
// The details list goes back to its top on every resume.
mostCurrent._clv2._scrollto((int) (0));
mostCurrent._ah._resume();
}
catch (Exception e) {
			processBA.setLastException(e);
			mostCurrent._ah._logexception();
}
return "";
}
/**
 * Rebuilds the photo strip and the details list from _links and _theyarn and loads the notes HTML.
 * It runs on each resume and after the yarn reply, so both lists are cleared or initialized first.
 */
public static String  _builditems() throws Exception{
try {
 // nothing to show until the yarn has been loaded
if (_links.getSize()==0) { 
return "";
 };
if (mostCurrent._clv.IsInitialized()) { 
mostCurrent._clv._clear();
 }else {
mostCurrent._clv._initialize(mostCurrent.activityBA,getObject(),"clv",mostCurrent._activity);
 };
if (mostCurrent._clv2.IsInitialized()) { 
mostCurrent._clv2._clear();
 }else {
mostCurrent._clv2._initialize(mostCurrent.activityBA,getObject(),"clv2",mostCurrent._activity);
 };
// The strip is set to 30% of the screen height, the same as its placement in activity_create.
mostCurrent._clv._setheight(Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
// This first loop only counts the photos into _lastnum; only that count decides the thumbnail
// width below.
int _lastnum = 0;
Map _data = new Map();
{
final BA.IterableList photos = _links;
final int photoCount = photos.getSize();
for (int index = 0; index < photoCount; index++){
_data = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(photos.Get(index))));
_lastnum = _lastnum+1;
 }
};
// _i follows each thumbnail's position in _links.
int _i = 0;
Map _data_i = new Map();
{
final BA.IterableList photos = _links;
final int photoCount = photos.getSize();
for (int index = 0; index < photoCount; index++){
_data_i = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(photos.Get(index))));
PanelWrapper _thumbnail = new PanelWrapper();
_thumbnail.Initialize(mostCurrent.activityBA,"thumbnail");
String _imageurl = mostCurrent._ah._getthumbnailimage(_data_i);
_thumbnail.setTag((Object)(_imageurl));
// The tag that remains is the index, which _thumbnail_click uses as the start position in the
// photo viewer.
_thumbnail.setTag((Object)(_i));
 // a single photo fills the strip, several photos take half of it each
if (_lastnum==1) { 
// The shorter screen side is used. On a 2000x1080 landscape screen, one photo gets 1080 px and
// several photos get 540 px each.
if (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._clv._addhorizontal(_thumbnail,Common.PerYToCurrent((float) (100),mostCurrent.activityBA),"");
 }else {
mostCurrent._clv._addhorizontal(_thumbnail,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),"");
 };
 }else {
if (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._clv._addhorizontal(_thumbnail,Common.PerYToCurrent((float) (50),mostCurrent.activityBA),"");
 }else {
mostCurrent._clv._addhorizontal(_thumbnail,Common.PerXToCurrent((float) (50),mostCurrent.activityBA),"");
 };
 };
// The media manager loads the thumbnail URL into the panel.
mostCurrent._mediamanager._setmedia((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(_thumbnail.getObject()))),_imageurl);
_i = _i+1;
 }
};
List _items = new List();
// The helper returns main._keyvalue pairs in its own sort order.
_items = mostCurrent._ah._sortitems(_theyarn);
final int _itemcount = _items.getSize();
for (int _index = 0; _index < _itemcount; _index++) {
main._keyvalue _entry = (main._keyvalue)(_items.Get(_index));
String _key = _entry.key;
Object _value = _entry.value;
// A row is made only when the helper accepts the key and the converted value is not empty.
if (mostCurrent._ah._shouldaddkey(_key,_items)) { 
PanelWrapper _panel = new PanelWrapper();
_panel.Initialize(mostCurrent.activityBA,"details");
_value = mostCurrent._ah._getvalueforkey(_key,_value,_items);
if (!_value.equals("")) { 
// The row panel is added to the list before the row layout is loaded into it.
mostCurrent._clv2._addkeyvaluepanel(_panel,mostCurrent._ah._translatekey(_key),BA.ObjectToString(_value),"");
_panel.LoadLayout("keyValueItemLine",mostCurrent.activityBA);
// The tag keeps the untranslated key, which _details_click uses to look the value up in _theyarn.
_panel.setTag((Object)(_key));
_key = mostCurrent._ah._translatekey(_key);
mostCurrent._key.setText(BA.ObjectToCharSequence(mostCurrent._ah._getpotentiallytranslatedstring(_key)));
mostCurrent._value.setText(BA.ObjectToCharSequence(mostCurrent._ah._getpotentiallytranslatedstring(BA.ObjectToString(_value))));
mostCurrent._ah._checkpanelbackground2(_panel,mostCurrent._key,mostCurrent._value);
mostCurrent._key.setGravity(Gravity.CENTER_VERTICAL+Gravity.LEFT);
mostCurrent._value.setGravity(Gravity.CENTER_VERTICAL+Gravity.LEFT);
// -1 is Android's MATCH_PARENT, so both labels fill the row height.
mostCurrent._key.setHeight(-1);
mostCurrent._value.setHeight(-1);
 };
 };
// This check runs for every entry whether or not a row was added; when a row was made, the value
// has already been converted by _getvalueforkey.
if (_key.equals("notes_html")) { 
String _notes = BA.ObjectToString(_value);
// A notes value whose text is null is replaced by a translated placeholder.
if (_notes.equals("null")) { 
_notes = mostCurrent._ah._gettranslatedstring("no additional notes");};
new WebViewExtras();
 // page width in web view units so the notes fit the screen
double _screenwidth = Common.PerXToCurrent((float) (90),mostCurrent.activityBA);
// The screen pixel width is divided by the web view scale. For example, 90% of 1080 is 972 px,
// which at scale 3 gives 324 units for the HTML converter.
float _scale = WebViewExtras.GetScale(mostCurrent._webnotes.getObject());
float _contentwidth = (float) (_screenwidth/(double)_scale);
mostCurrent._webnotes.LoadHtml(mostCurrent._ah._converthtml(_notes,"yarn",(int) (_contentwidth)));
 };
 }
mostCurrent._ah._checkwebviewbackground(mostCurrent._webnotes);
// The tabs appear only once the data has been built.
mostCurrent._tabdetails.SetVisibleAnimated((int) (0),true);
mostCurrent._tabnotes.SetVisibleAnimated((int) (0),true);
}
catch (Exception e) {
			processBA.setLastException(e);
			mostCurrent._ah._logexception();
}
return "";
}
public static String  _clv_click() throws Exception{
mostCurrent._ah._loginfo("clv click");
return "";
}
/**
 * The title changes to the tapped strip item's value.
 */
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_value));
return "";
}
public static String  _details_click() throws Exception{
PanelWrapper _id = new PanelWrapper();
_id = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA)));
String _key = BA.ObjectToString(_id.getTag());
List _data = new List();
_data.Initialize();
String _url2open = mostCurrent._ah._getvalueforkey(_key,_theyarn.Get((Object)(_key)),_data);
if (_url2open.indexOf("http://")>-1 || _url2open.indexOf("https://")>-1) { 
IntentWrapper _in = new IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,_url2open);
Common.StartActivity(processBA,(Object)(_in.getObject()));
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence(_key+": "+"\n"+_url2open),BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Details")),processBA);
 };
return "";
}
public static String  _fullscreen_click() throws Exception{
return "";
}
/**
 * Creates fresh, unconfigured wrappers on each creation; activity_create initializes them. The
 * background color is reset to 0 until the helper supplies it.
 */
public static String  _globals() throws Exception{
mostCurrent._clv = new horizontalcustomlistview();
mostCurrent._clv2 = new modifiedcustomlistview();
mostCurrent._smsub = new slidesubmenu();
mostCurrent._bar = new StdActionBar();
mostCurrent._imageviews = new List();
mostCurrent._key = new LabelWrapper();
mostCurrent._value = new LabelWrapper();
mostCurrent._ah = new attributehelper();
mostCurrent._tabdetails = new ButtonWrapper();
mostCurrent._tabnotes = new ButtonWrapper();
mostCurrent._webnotes = new WebViewWrapper();
mostCurrent._mediamanager = new simplemediamanager();
mostCurrent._ah = new attributehelper();
_backgroundcolor = (int) (0);
return "";
}
/**
 * Receives each finished request, and failures go to the helper's error report. The job is
 * released on every path, since the catch only logs.
 */
public static String  _jobdone(httpjob _job) throws Exception{
try {
if (_job._success) { 
String _response = _job._getstring();
// The job name is matched against the list, with StashYarn giving case 0 and YarnDetails case 1;
// any other name matches no case.
switch (BA.switchObjectToInt(_job._jobname,"StashYarn","YarnDetails")) {
case 0: {
try {
JSONParser _parser = new JSONParser();
_parser.Initialize(_response);
Map _data = _parser.NextObject();
// The reply's stash object supplies the new stash id, which is saved under stashlist's selected-id
// key before stashdetails opens.
Map _stash = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_data.Get((Object)("stash")))));
Common.ToastMessageShow(BA.ObjectToCharSequence("yarn successfully stashed..."),false);
// Flags the post list and the stash list as invalid.
postlist._invalidate = true;
stashlist._invalidate = true;
mostCurrent._ah._setstorevalue(stashlist._keyselectedid,BA.ObjectToString(_stash.Get((Object)("id"))));
Common.StartActivity(processBA,(Object)(stashdetails.getObject()));
} 
       catch (Exception e) {
			processBA.setLastException(e);
			mostCurrent._ah._logexception();
 };
break;
}
case 1: {
JSONParser _parser = new JSONParser();
// The YarnDetails body is decoded as UTF8 before parsing.
_parser.Initialize(_job._getstring2("UTF8"));
Map _data = _parser.NextObject();
Map _yarn = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_data.Get((Object)("yarn")))));
List _photos = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_yarn.Get((Object)("photos")))));
// limit is size minus 1, so an empty photo list gives -1 and the loop does not run.
final int limit = (int) (_photos.getSize()-1);
for (int _i = 0; _i <= limit; _i++) {
Map _photo = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_photos.Get(_i))));
// Each raw photo map is appended to the static _links.
_links.Add((Object)(_photo.getObject()));
}
// The same yarn object is kept as _theyarn for the rows, the detail taps and stashing.
_theyarn = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_data.Get((Object)("yarn"))));
// The title is the yarn's name, with the translated screen name as subtitle.
mostCurrent._ah._settitles(BA.ObjectToString(_theyarn.Get((Object)("name"))),mostCurrent._ah._gettranslatedstring("Yarn Details"));
_builditems();
break;
}
}
 }else {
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
public static String  _listview1_itemclick(int _index,Object _value) throws Exception{
return "";
}
public static String  _menu_click() throws Exception{
mostCurrent._smsub._togglevisibility();
return "";
}
/**
 * Creates the static list and map once per process; activity_create still reinitializes _links
 * each time.
 */
public static String  _process_globals() throws Exception{
_links = new List();
_theyarn = new Map();
return "";
}
/**
 * Posts a stash-create request for the logged-in user with the id of the loaded yarn in _theyarn
 * and fixed default fields; the reply reaches _jobdone as StashYarn.
 */
public static String  _stashyarn() throws Exception{
Map _params = new Map();
String _url = "https://api.ravelry.com/people/"+main._loggedinuser+"/stash/create.json";
mostCurrent._ah._loginfo("call url: "+_url);
_params.Initialize();
_params.Put((Object)("dye_lot"),(Object)(""));
_params.Put((Object)("handspun"),(Object)(false));
_params.Put((Object)("location"),(Object)(""));
_params.Put((Object)("notes"),(Object)(""));
_params.Put((Object)("yarn_id"),_theyarn.Get((Object)("id")));
_params.Put((Object)("stash_status_id"),(Object)("1"));
List _headers = new List();
_headers.Initialize();
mostCurrent._ah._performpostrequestmap(getObject(),"stashYarn","StashYarn",_url,_params,_headers);
// The toast appears as soon as the request is queued, before any reply.
Common.ToastMessageShow(BA.ObjectToCharSequence("stashing yarn..."),false);
return "";
}
/**
 * Shows the details list over the notes; the tab text colors change only when the helper's
 * foreground-color check is true.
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
 * Shows the notes over the details list and swaps the highlight colors under the same condition.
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
 * The viewer gets the same _links list and starts at the tapped thumbnail's index tag.
 */
public static String  _thumbnail_click() throws Exception{
PanelWrapper _p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA)));
showallphotosmediamanager._imageurls = _links;
showallphotosmediamanager._currentposition = (int) (BA.ObjectToNumber(_p.getTag()));
Common.StartActivity(processBA,(Object)(showallphotosmediamanager.getObject()));
return "";
}
/**
 * Every URL load in the notes web view goes to the helper, whose boolean tells the web view
 * whether the load was handled.
 */
public static boolean  _webview_overrideurl(String _url) throws Exception{
return mostCurrent._ah._handleoverrideurl(_url);
}
}
