/*
 * Shows the signed-in user's project queue as a grid of thumbnail cells, with search filtering and
 * sorting by priority or by name. The Activity callbacks forward to a shared BA runtime, which
 * raises named events such as "activity_create" and "activity_resume"; these are dispatched to the
 * static underscore methods loaded from this class by loadHtSubs. Creation waits until the root
 * layout has a measured size, then builds the per-activity BA, runs the globals initializers and
 * raises create and resume. Data goes from _reload (cache or HTTP request) through _jobdone and
 * _processresults into the static _links and _origlinks lists, and _builditems sorts and filters
 * them into the list view. Most state is static and reached through mostCurrent, so the event
 * handlers assume a live current instance.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class queuelist extends Activity implements B4AActivity{
	/**
	 * The instance in front. It is set in onCreate and onResume and cleared in onPause (unless
	 * dontPause is set). Every static handler below reaches views and helpers through it.
	 */
	public static queuelist mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per onCreate. onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as the
	 * firsttime argument and decides whether the SHELL event fires.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime created by the first onCreate and reused by later instances. The static
	 * handlers raise events and record exceptions on it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this activity's layout. It stays null until afterFirstLayout
	 * runs, which onResume relies on to skip posting a resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem before the options menu is built. While it is null,
     * onCreateOptionsMenu adds nothing and returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so two copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of subExists("activity_keypress"). Null means it has not been looked up
     * yet.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same lazy cache for "activity_keyup", used by onKeyUp.
     */
    private Boolean onKeyUpSubExist = null;
    
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance in the process creates processBA, loads the handler table from
        // this class and sets the device scale. Later instances reuse it and finish any lingering
        // paused instance.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.queuelist");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (queuelist).");
                p.finish();
            }
        }
        // Marked paused until afterFirstLayout resumes it, so nothing treats the activity as
        // running before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared activity-BA reference while the new instance is not yet laid out;
        // afterFirstLayout sets it again.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so the WaitForLayout below actually runs for this instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is scheduled here, 5 ms later, only when the starter helper
        // returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
            BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured size and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			// The activity may have paused (mostCurrent cleared) before its first layout; polling
			// stops in that case.
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the measured size into the params. For example, a measured 1080 x 1920 layout
			// gets params of exactly 1080 x 1920, so later size queries made by handlers see real
			// pixel values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for its layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.queuelist");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the shared ViewWrapper.lastId counter to zero before this instance creates any
        // views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first create, then CREATE with the runtime
        // objects, and the activity wrapper is re-initialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.queuelist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: main's process globals are initialized first, then this activity's
        // globals. The globals create the wrapper objects that activity_create dereferences.
        initializeProcessGlobals();     
        initializeGlobals();
        
		BA.LogInfo("** Activity (queuelist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// If activity_create caused another instance to become current, resume is not raised for
		// this one.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (queuelist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called by reflection so the menu is
        // rebuilt with items added during create. A failure is only printed.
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
		// The list is created lazily on the first added item.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled by reflection only when an actionbar home-click handler
            // exists. Any reflection failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true has handled the menu itself, so the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each stored item gets its title, an optional icon and, on API 11 and later,
		// setShowAsAction(1) when addToBar is set. A listener raises "<eventname>_click" with the
		// event name lower-cased.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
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
     // Items with this id are treated as the action bar home click; activity_actionbarhomeclick
     // then finishes the activity.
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
    // The hook's result is ignored and the menu is shown regardless.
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
    public void onWindowFocusChanged(boolean hasFocus){
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item. For example, the "menu" item raises "menu_click", which reaches
	 * _menu_click with the item title as sender.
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
     * Class handed to CallSubDelayed and to the HTTP helper so that callbacks find this module's
     * handlers.
     */
    public static Class<?> getObject() {
		return queuelist.class;
	}
    /**
     * Runs activity_keypress for one key code. A null or true result consumes the key. A false
     * result for the back key finishes the activity. A false result for any other key lets default
     * handling run.
     */
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;
		@Override
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// For example, pressing back while the slide menu is visible makes _activity_keypress
			// hide the menu and return true, so the key is consumed. With the menu hidden it
			// returns false, and finish() runs.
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
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that handles the key stops all further processing.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;

		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, the back key is consumed at once and its handler runs on a
			// later message-loop turn, so any finish() happens after onKeyDown returns.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously, and when the handler declines, the default
				// handling below runs.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result from activity_keyup consumes the key; otherwise the default
			// handling runs.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (queuelist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (queuelist) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing() as its userclosed argument.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // In a normal pause the runtime is marked paused and mostCurrent is cleared; dontPause
        // keeps both.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is paused but not finishing is remembered so the next onCreate can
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
        // mostCurrent is set before the resume is posted. During the first create, activityBA is
        // still null, and resume is raised from afterFirstLayout instead.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Deferred resume. It raises activity_resume only if the activity it was created for is still
     * mostCurrent, and it checks again after unpausing in case that changed.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            queuelist current = mostCurrent;
    		if (current == null || current != activity.get())
    			return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (queuelist) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
    	}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The result goes to processBA first; the hook then receives only the two codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Runs _globals, which creates fresh view wrapper objects for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
	// One activity_permissionresult event per permission, carrying the name and a flag that is
	// true when the grant result at the same index is 0.
	for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
		
}

    public static void initializeProcessGlobals() {
        try {
            // Loads the package's main class by reflection and runs its initializeProcessGlobals.
            // Any failure is rethrown unchecked, which aborts creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * When true, _activity_resume reloads the data instead of rebuilding from memory. It is set on the
 * first create or when the user changed.
 */
public static boolean _invalidate = false;
/**
 * Entries currently shown, after sorting and filtering. Grid positions index into this list.
 */
public static anywheresoftware.b4a.objects.collections.List _links = null;
/**
 * Unfiltered entries in server order. The priority sort restores _links from this list.
 */
public static anywheresoftware.b4a.objects.collections.List _origlinks = null;
/**
 * Current filter text. An entry is kept when its name or status contains it, compared in lower
 * case.
 */
public static String _searchtext = "";
/**
 * Either "" or "priority" for server order, or "name" for sorting by name.
 */
public static String _sorttype = "";
/**
 * Cache key set by _reload and used by _processresults to store the fetched JSON.
 */
public static String _downloadurlkey = "";
/**
 * User whose queue was last requested from the network. activity_create compares it with the
 * current user.
 */
public static String _olduser = "";
/**
 * Direction of the name sort; true is ascending.
 */
public static boolean _sortasc = false;
/**
 * Store key under which a clicked entry's id is written before the details screen starts.
 */
public static String _keyselectedid = "";
/**
 * Columns per grid row. It maps a (row, column) pair to the list index row * _nb_col + column.
 */
public static int _nb_col = 0;
/**
 * Cell background colour returned by the helper's _initialize during activity_create.
 */
public static int _backgroundcolor = 0;
/**
 * User whose data is held in _links. Resume rebuilds from memory only when it matches the current
 * user.
 */
public static String _olditem = "";
/**
 * First visible position, saved on each scroll and restored on resume.
 */
public static int _oldposition = 0;
public anywheresoftware.b4a.objects.WebViewWrapper _helpview = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext1 = null;
/**
 * Helper used throughout for colours, translations, logging, caching, HTTP requests and error
 * reporting.
 */
public com.dalvono.Stash2Go.attributehelper _ah = null;
public com.dalvono.Stash2Go.simpleprogressdialog _simpleprogress = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public com.dalvono.Stash2Go.slidemenu _sm = null;
public com.dalvono.Stash2Go.slidesubmenu _smsub = null;
/**
 * Grid list view. _builditems removes it and recreates it on every rebuild.
 */
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivcell1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pcell1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
/**
 * Set by _ulv_scrolled when the end of the list is in view and cleared by each rebuild.
 */
public static boolean _loading = false;
public com.dalvono.Stash2Go.simplemediamanager _mediamanager = null;
public at.galdezo.b4a.ahashare.ahacontentchooser _ahacontentchooser = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Read here for the current user name and the network-connected flag.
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
/**
 * The activity started when a queue entry is clicked.
 */
public com.dalvono.Stash2Go.queuedetails _queuedetails = null;
public com.dalvono.Stash2Go.queueedit _queueedit = null;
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
 * The action bar home click closes this screen.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Sets up the action bar, the helper and the media manager, and decides whether resume must
 * reload. It then defers the search field and menu setup to additionalPreparations. Exceptions are
 * logged through the helper and not rethrown.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"QL",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
try { 
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
// On a re-create, such as after rotation, the data is invalidated only if the signed-in user
// differs from the one last requested. For example, if the user is unchanged, _invalidate stays
// false and resume rebuilds from memory.
if (_firsttime==anywheresoftware.b4a.keywords.Common.False) { 
if ((mostCurrent._main._lastuser).equals(_olduser) == false) { 
_invalidate = anywheresoftware.b4a.keywords.Common.True;
_searchtext = "";
 };
 }else {
// The first create of the process reloads and starts with no search text.
_invalidate = anywheresoftware.b4a.keywords.Common.True;
_searchtext = "";
 };
mostCurrent._ah._assignbackicon(mostCurrent._bar);
// Deferred through the message queue, so additionalPreparations runs after create has returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,queuelist.getObject(),"additionalPreparations");
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * The back key hides a visible slide menu and consumes the key, and the menu key toggles the slide
 * menu. Any other case returns false, which for back lets HandleKeyDelayed finish the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
try { 
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._sm._isvisible()) { 
mostCurrent._sm._hide();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._sm._togglevisibility();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
mostCurrent._ah._logexception();
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Lets the helper pause and hides the slide menu, so it is closed when the screen returns.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try { 
mostCurrent._ah._pause();
mostCurrent._sm._hide();
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Shows the progress indicator if it exists. Data is rebuilt from memory only when it is still
 * valid, belongs to the current user and has been loaded; otherwise a non-forced reload runs.
 */
public static String  _activity_resume() throws Exception{
try { 
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._show();
 };
if ((_invalidate==anywheresoftware.b4a.keywords.Common.False) && ((mostCurrent._main._lastuser).equals(_olditem)) && (_links.IsInitialized())) { 
_builditems();
// Position 0 is already the top, so no jump is needed.
if (_oldposition>0) { 
mostCurrent._ulv.JumpTo(_oldposition,anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
_invalidate = anywheresoftware.b4a.keywords.Common.False;
// The flag is cleared before reloading, so the next resume can reuse this data.
_reload(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._ah._resume();
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Builds the single-line search field that becomes the action bar's custom view. It also adds the
 * "menu" bar item and initializes both slide menus, then sets the translated title.
 */
public static String  _additionalpreparations() throws Exception{
anywheresoftware.b4j.object.JavaObject _js = null;
anywheresoftware.b4j.object.JavaObject _bb = null;
mostCurrent._ah._loginfo("additionalPreparations queue");
mostCurrent._edittext1.Initialize(mostCurrent.activityBA,"EditText1");
mostCurrent._edittext1.setHint(mostCurrent._ah._gettranslatedstring("queuesearch"));
// The helper's foreground flag chooses white text with yellow hint or black text with red hint, to
// contrast with the bar.
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._edittext1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._edittext1.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else {
mostCurrent._edittext1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext1.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
mostCurrent._edittext1.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_js = new anywheresoftware.b4j.object.JavaObject();
_js = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(mostCurrent._bar)));
// the native action bar hosts the search field as its custom view
_bb = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _js.GetField("bar")));
_bb.RunMethod("setDisplayShowCustomEnabled",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_bb.RunMethod("setCustomView",new Object[]{(Object)(mostCurrent._edittext1.getObject())});
mostCurrent._edittext1.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(250)));
if (mostCurrent._edittext1.getWidth()>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.6) { 
mostCurrent._edittext1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
 };
// Restores an earlier search so the field matches the filtered list.
if ((_searchtext).equals("") == false) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_searchtext));
 };
// Adds a bar-visible "menu" item whose icon the helper renders from a single character; clicking
// it raises menu_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"menu",(android.graphics.Bitmap)(mostCurrent._ah._texttobitmapwhite(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(61641))),(float) (25)).getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"QueueList");
mostCurrent._ah._initializeslidemenu(mostCurrent._sm);
mostCurrent._ah._checktabbackground(mostCurrent._bar);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Queue")));
return "";
}
/**
 * Only logs the selected value.
 */
public static String  _bar_listitemselected(int _value2,String _value) throws Exception{
mostCurrent._ah._loginfo("Selected value: "+_value);
return "";
}
/**
 * Recreates the grid from _origlinks and _links. It computes the column count, applies the current
 * sort, filters by _searchtext, then either shows the help view when nothing remains or adds one
 * row item per _nb_col entries.
 */
public static String  _builditems() throws Exception{
int _columnwidth = 0;
int _nb_col_max = 0;
int[] _layoutindex = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _sorted = null;
anywheresoftware.b4a.objects.collections.Map _perentry = null;
com.dalvono.Stash2Go.main._sortitem _s = null;
anywheresoftware.b4a.objects.collections.List _l1 = null;
anywheresoftware.b4j.object.JavaObject _aw = null;
int _vheight = 0;
String _name = "";
String _status = "";
String _search = "";
boolean _found1 = false;
boolean _found4 = false;
try { 
// An existing grid is removed first, since a new one is added below on every call.
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.RemoveView();};
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (20),(int) (2000),"","ULV");
mostCurrent._ulv.setDividerHeight((int)(1));
mostCurrent._ulv.setDividerHeight((int)(0));
mostCurrent._ulv.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) (2));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
mostCurrent._ulv.setColor(mostCurrent._ah._getcolor(mostCurrent._ah._getbackcolor()));
 }else {
mostCurrent._ulv.setColor(mostCurrent._ah._getcolor("5677fc"));
 };
// A rebuild starts with no pending load.
_loading = anywheresoftware.b4a.keywords.Common.False;
_columnwidth = 0;
_columnwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(140));
_nb_col_max = 0;
// PerXToCurrent(100) is the full activity width. For example, 1080 px at density 3 gives 140 dip =
// 420 px, floor(1080 / 420) = 2 columns, then the width is recomputed as 1080 / 2 = 540 px. The
// count is capped at 6.
_nb_col_max = (int) (anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)_columnwidth));
if (_nb_col_max>6) { 
_nb_col_max = (int) (6);};
_nb_col = _nb_col_max;
_columnwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)_nb_col);
// Each column slot gets the same width.
_layoutindex = new int[_nb_col];
;
{
final int step28 = 1;
final int limit28 = (int) (_layoutindex.length-1);
for (_i = (int) (0); (step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28); _i = ((int)(0 + _i + step28))) {
_layoutindex[_i] = _columnwidth;
 }
};
// Server order is restored by copying _origlinks, which also undoes any earlier name sort.
if ((_sorttype).equals("priority") || (_sorttype).equals("")) { 
_links.Clear();
_links.AddAll(_origlinks);
 };
// Wraps each entry in a sort item keyed by its name, sorts by that key in the _sortasc direction,
// and copies the entries back into _links.
if ((_sorttype).equals("name")) { 
_sorted = new anywheresoftware.b4a.objects.collections.List();
_sorted.Initialize();
_perentry = new anywheresoftware.b4a.objects.collections.Map();
{
final anywheresoftware.b4a.BA.IterableList group41 = _origlinks;
final int groupLen41 = group41.getSize()
;int index41 = 0;
;
for (; index41 < groupLen41;index41++){
_perentry = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group41.Get(index41))));
_s = new com.dalvono.Stash2Go.main._sortitem();
_s.abc = BA.ObjectToString(_perentry.Get((Object)("name")));
_s.theentry = _perentry.getObject();
_sorted.Add((Object)(_s));
 }
};
_sorted.SortType("abc",_sortasc);
_links.Clear();
{
final int step61 = 1;
final int limit61 = (int) (_sorted.getSize()-1);
for (_i = (int) (0); (step61 > 0 && _i <= limit61) || (step61 < 0 && _i >= limit61); _i = ((int)(0 + _i + step61))) {
_s = new com.dalvono.Stash2Go.main._sortitem();
_s = (com.dalvono.Stash2Go.main._sortitem)(_sorted.Get(_i));
_links.Add(_s.theentry);
 }
};
 };
// Builds the filtered list in a new list rather than removing from _links, which is being
// iterated.
_l1 = new anywheresoftware.b4a.objects.collections.List();
_l1.Initialize();
_perentry = new anywheresoftware.b4a.objects.collections.Map();
{
final anywheresoftware.b4a.BA.IterableList group75 = _links;
final int groupLen75 = group75.getSize()
;int index75 = 0;
;
for (; index75 < groupLen75;index75++){
_perentry = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group75.Get(index75))));
_name = "";
_name = BA.ObjectToString(_perentry.Get((Object)("name")));
_status = "";
_status = BA.ObjectToString(_perentry.Get((Object)("status_name")));
// The name and the search are lower-cased, and the search and status are trimmed. For example, the
// search " Sock " becomes "sock" and keeps "Vanilla Socks". A search that trims to empty keeps
// every entry.
if ((_searchtext).equals("") == false) { 
_name = _name.toLowerCase();
_search = _searchtext.toLowerCase().trim();
_status = _status.trim().toLowerCase();
if ((_search).equals("") == false) { 
_found1 = _name.indexOf(_search)>-1;
_found4 = _status.indexOf(_search)>-1;
// keep only entries whose name or status contains the search text
if (_found4==anywheresoftware.b4a.keywords.Common.False && _found1==anywheresoftware.b4a.keywords.Common.False) { 
if (true) continue;
 };
 };
 };
_l1.Add((Object)(_perentry.getObject()));
 }
};
// From here on, the cell callbacks index into this filtered list.
_links = _l1;
// Registers the row layout with the creator and filler callbacks, _nb_col cells of _columnwidth
// each.
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",_columnwidth,(byte) (_nb_col),_layoutindex,1,-7829368,anywheresoftware.b4a.keywords.Common.True);
_aw = new anywheresoftware.b4j.object.JavaObject();
_aw.InitializeContext(processBA);
_vheight = 0;
// The grid height leaves room at the bottom for the height the helper reports for ads.
_vheight = mostCurrent._ah._calculateadheight();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ulv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_vheight);
// When nothing is left, the help view explains that there are no results, and no rows are added.
if (_links.getSize()==0) { 
_showhelp(anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 }else {
_showhelp(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._simpleprogress._hide();
if (_links.IsInitialized() && _links.getSize()==0) { 
if (true) return "";
 };
if (mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();
 };
// one row per nb_col entries
{
// For example, 5 entries in 2 columns add items at i = 0, 2 and 4, that is three rows; the filler
// gets index 5 for the last cell, which is not below 5, so that cell stays empty.
final int step123 = _nb_col;
final int limit123 = (int) (_links.getSize()-1);
for (_i = (int) (0); (step123 > 0 && _i <= limit123) || (step123 < 0 && _i >= limit123); _i = ((int)(0 + _i + step123))) {
mostCurrent._ulv.AddItem("ROW",(int) (_i));
 }
};
 };
 } 
       catch (Exception e127) {
			processBA.setLastException(e127);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Logs the converted image and returns the helper's thumbnail version of the bitmap.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _cell_postload(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _convertedbmp,String _path,int _imageviewid,int _rowindex) throws Exception{
mostCurrent._ah._loginfo("converted image to square: "+_path);
if (true) return mostCurrent._ah._preparethumbnail(_convertedbmp);
return null;
}
/**
 * Fills one grid cell. Child 0 of the cell panel is the row panel; its child 0 holds the image and
 * child 1 the name label, while children 2 to 10 are extra panels, images and labels. Only panel1
 * and label2 are shown, with the queue position.
 */
public static String  _cell_rowcontentfiller(long _itemindex,String _keyname,anywheresoftware.b4a.objects.PanelWrapper _panel,byte _columnindex,int _rowindex) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _rowpanel = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iv1 = null;
anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
int _index = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _location = null;
String _name = "";
String _path = "";
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
int _queueposition = 0;
_rowpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_rowpanel = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panel.GetView((int) (0)).getObject())));
_iv1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iv1 = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_rowpanel.GetView((int) (0)).getObject())));
// a reused cell drops the no-image placeholder of its former entry
final android.view.ViewGroup _holder = (android.view.ViewGroup) (_iv1.getObject());
for (int _j = _holder.getChildCount()-1; _j >= 0; _j--) {
if (("noimage").equals(_holder.getChildAt(_j).getTag())) _holder.removeViewAt(_j);
}
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_label1 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rowpanel.GetView((int) (1)).getObject())));
_rowpanel.setColor(_backgroundcolor);
_index = 0;
// position of this cell in links
_index = (int) ((_rowindex*_nb_col+_columnindex));
try { 
// These shared fields are overwritten on every fill, so they refer to the views of the most
// recently filled cell.
mostCurrent._panel1 = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_rowpanel.GetView((int) (2)).getObject())));
mostCurrent._panel2 = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_rowpanel.GetView((int) (3)).getObject())));
mostCurrent._panel3 = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_rowpanel.GetView((int) (4)).getObject())));
mostCurrent._imageview1 = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_rowpanel.GetView((int) (5)).getObject())));
mostCurrent._imageview2 = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_rowpanel.GetView((int) (6)).getObject())));
mostCurrent._imageview3 = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_rowpanel.GetView((int) (7)).getObject())));
mostCurrent._label2 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rowpanel.GetView((int) (8)).getObject())));
mostCurrent._label3 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rowpanel.GetView((int) (9)).getObject())));
mostCurrent._label4 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rowpanel.GetView((int) (10)).getObject())));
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
       catch (Exception e29) {
			processBA.setLastException(e29);
mostCurrent._ah._logexception();
 };
// Cells past the end of the list, in the last partial row, get an empty label.
if (_index<_links.getSize()) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_index))));
try { 
_location = new anywheresoftware.b4a.objects.collections.Map();
_location = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("best_photo")))));
_name = "";
_name = BA.ObjectToString(_m.Get((Object)("name")));
_path = "";
// The thumbnail path comes from the entry's best_photo map; an entry without one leaves the path
// empty.
if (_location.IsInitialized()) { 
_path = mostCurrent._ah._getthumbnailimage(_location);
 };
if ((_path).equals("") == false) { 
mostCurrent._mediamanager._setmedia(_iv1,_path);
 }else {
mostCurrent._ah._loginfo("skipping image for "+_name);
// The placeholder is tagged "noimage" so the next fill of this reused cell removes it.
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"ivImage");
_iv.setTag((Object)("noimage"));
_iv1.AddView((android.view.View)(_iv.getObject()),(int) (0),(int) (0),_iv1.getWidth(),_iv1.getHeight());
mostCurrent._ah._assignnoimage(_iv);
 };
try { 
_label1.setText(BA.ObjectToCharSequence(_name));
_label1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_label1.setTextSize((float) (10));
// The text background comes from a faded version of the helper's back colour, or of a fixed colour
// when the helper's colours are in use.
_label1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (114),(int) (0xff),(int) (0xff),(int) (0xff)));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
_label1.setColor((int) (mostCurrent._ah._getfadedcolor(mostCurrent._ah._getbackcolor())));
 }else {
_label1.setColor((int) (mostCurrent._ah._getfadedcolor("3f51b5")));
 };
if (mostCurrent._ah._getforecolor()) { 
_label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 } 
       catch (Exception e86) {
			processBA.setLastException(e86);
mostCurrent._ah._logexception();
 };
try { 
_queueposition = 0;
// position_in_queue is shown as a number in label2 on panel1. A missing or non-numeric value lands
// in the catch below and is only logged.
_queueposition = (int)(BA.ObjectToNumber(_m.Get((Object)("position_in_queue"))));
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label2.setText(BA.ObjectToCharSequence(_queueposition));
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 } 
       catch (Exception e97) {
			processBA.setLastException(e97);
mostCurrent._ah._logexception();
 };
 } 
       catch (Exception e64) {
			processBA.setLastException(e64);
mostCurrent._ah._logexception();
 };
 }else {
_label1.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Each cell panel loads the "cellsNEW" layout, which provides the child views that the filler
 * reads by index.
 */
public static String  _cell_rowlayoutcreator(String _itemname,anywheresoftware.b4a.objects.PanelWrapper _panel,byte _columnindex) throws Exception{
_panel.LoadLayout("cellsNEW",mostCurrent.activityBA);
_panel.setColor(_backgroundcolor);
return "";
}
/**
 * Sets the title to the clicked value, stores the entry's id and opens the details screen.
 */
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_value));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_index))));
mostCurrent._ah._setstorevalue(_keyselectedid,BA.ObjectToString(_m.Get((Object)("id"))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._queuedetails.getObject()));
return "";
}
/**
 * Applies the typed search, hides the keyboard and rebuilds the grid from memory without a new
 * download.
 */
public static String  _edittext1_enterpressed() throws Exception{
anywheresoftware.b4a.phone.Phone _phoneintents = null;
_searchtext = mostCurrent._edittext1.getText();
_phoneintents = new anywheresoftware.b4a.phone.Phone();
_phoneintents.HideKeyboard(mostCurrent._activity);
_builditems();
return "";
}
/**
 * Creates fresh wrapper objects for this instance. It runs on every activity create, after the
 * process globals.
 */
public static String  _globals() throws Exception{
mostCurrent._helpview = new anywheresoftware.b4a.objects.WebViewWrapper();
_downloadurlkey = "";
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._simpleprogress = new com.dalvono.Stash2Go.simpleprogressdialog();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._sm = new com.dalvono.Stash2Go.slidemenu();
mostCurrent._smsub = new com.dalvono.Stash2Go.slidesubmenu();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
_oldposition = 0;
_loading = false;
mostCurrent._ulv = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._ivcell1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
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
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mediamanager = new com.dalvono.Stash2Go.simplemediamanager();
_backgroundcolor = 0;
return "";
}
/**
 * URL navigation in the help view is decided by the helper.
 */
public static boolean  _help_overrideurl(String _url) throws Exception{
if (true) return mostCurrent._ah._handleoverrideurl(_url);
return false;
}
/**
 * Handles finished HTTP jobs. Failures are reported through the helper, and a successful
 * "QueueList" job is parsed as UTF-8 JSON that was not read from cache. In every case, including a
 * caught exception, the progress indicator is hidden and the job released.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _j) throws Exception{
try { 
mostCurrent._ah._loginfo("JobName = "+_j._jobname+", Success = "+BA.ObjectToString(_j._success));
if (_j._success==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._reporterror(_j);
 }else {
// The switch index is the position of the matching option: 0 for "QueueList". Other job names are
// ignored.
switch (BA.switchObjectToInt(_j._jobname,"QueueList")) {
case 0: {
_processresults("QueueList",_j._getstring2("UTF8"),anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._ah._logexception();
 };
mostCurrent._simpleprogress._hide();
_j._release();
return "";
}
/**
 * The bar's "menu" item toggles the slide sub menu.
 */
public static String  _menu_click() throws Exception{
mostCurrent._smsub._togglevisibility();
return "";
}
/**
 * Runs once per process. The store key is fixed, and the grid starts at 2 columns until
 * _builditems computes the real count.
 */
public static String  _process_globals() throws Exception{
_invalidate = false;
_links = new anywheresoftware.b4a.objects.collections.List();
_origlinks = new anywheresoftware.b4a.objects.collections.List();
_searchtext = "";
_sorttype = "";
_olduser = "";
_sortasc = false;
_keyselectedid = "queuelist.selectedid";
_nb_col = (int) (2);
_olditem = "";
return "";
}
/**
 * Parses the JSON object, copies every map in its "queued_projects" list into _links and
 * _origlinks, records the user and rebuilds the grid. Only downloaded text is written back to the
 * cache.
 */
public static String  _processresults(String _currentjobname,String _thejsontext,boolean _fromcache) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json0 = null;
anywheresoftware.b4a.objects.collections.Map _m0 = null;
anywheresoftware.b4a.objects.collections.List _lmap = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _ld = 0;
try { 
if ((_currentjobname).equals("QueueList")) { 
_json0 = new anywheresoftware.b4a.objects.collections.JSONParser();
_m0 = new anywheresoftware.b4a.objects.collections.Map();
_lmap = new anywheresoftware.b4a.objects.collections.List();
_m = new anywheresoftware.b4a.objects.collections.Map();
// Both lists are emptied before the refill, so a repeated job does not duplicate entries.
_links.Initialize();
_origlinks.Initialize();
_json0.Initialize(_thejsontext);
_m0 = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_json0.NextObject().getObject())));
_lmap = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m0.Get((Object)("queued_projects")))));
{
final int step11 = 1;
final int limit11 = (int) (_lmap.getSize()-1);
for (_ld = (int) (0); (step11 > 0 && _ld <= limit11) || (step11 < 0 && _ld >= limit11); _ld = ((int)(0 + _ld + step11))) {
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lmap.Get(_ld))));
_links.Add((Object)(_m.getObject()));
 }
};
_origlinks.Initialize();
_origlinks.AddAll(_links);
// Marks the loaded data as belonging to this user, so resume can reuse it.
_olditem = mostCurrent._main._lastuser;
_builditems();
if (_fromcache==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._storecache(_downloadurlkey,_thejsontext);
 };
// The count is taken after _builditems, so it is the filtered count. For example, 12 queued
// entries with the search "sock" matching 3 show "3 items".
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("queue of ")+mostCurrent._main._lastuser+", "+BA.NumberToString(_links.getSize())+" items"));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Queue")));
 };
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Empties both lists and builds the queue URL for the current user, which also serves as the cache
 * key. The cached JSON is used only for a non-forced reload while offline; otherwise a GET request
 * with a page size of 5000 is sent, and its result arrives in _jobdone as job "QueueList".
 */
public static String  _reload(boolean _force) throws Exception{
String _url = "";
String _temp = "";
_links.Initialize();
_origlinks.Initialize();
_url = "";
_url = "https://api.ravelry.com/people/"+mostCurrent._main._lastuser+"/queue/list.json";
_downloadurlkey = _url;
_temp = "";
try { 
// A cache read failure is logged and leaves _temp empty, which leads to the network request.
_temp = BA.ObjectToString(mostCurrent._ah._retrievecache(_url,anywheresoftware.b4a.keywords.Common.True));
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._ah._logexception();
 };
// use the cached copy only while offline
if ((_temp).equals("") == false && _temp!= null && (_temp).equals("null") == false && _force==anywheresoftware.b4a.keywords.Common.False && mostCurrent._main._networkconnected==anywheresoftware.b4a.keywords.Common.False) { 
_processresults("QueueList",_temp,anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
// Recorded only when a download is requested, so activity_create can detect a later user change.
_olduser = mostCurrent._main._lastuser;
mostCurrent._ah._performgetrequest(queuelist.getObject(),"reload","QueueList",_url,new String[]{"page_size",BA.NumberToString(5000)});
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("queue of ")+mostCurrent._main._lastuser+" downloading ..."));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Queue")));
return "";
}
/**
 * A manual reload is forced, so it ignores the cache.
 */
public static String  _reload_click() throws Exception{
_reload(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _search_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
int _result = 0;
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_id.setInput(_searchtext);
_result = 0;
// The dialog is prefilled with the current search. Any result other than the two handled below,
// such as cancel, leaves the search unchanged.
_result = _id.Show("",mostCurrent._ah._gettranslatedstring("enter search term"),mostCurrent._ah._gettranslatedstring("Search"),mostCurrent._ah._gettranslatedstring("Cancel"),"Clear Search",mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"708-search.png").getObject());
// positive button
if (_result==-1) { 
_searchtext = _id.getInput();
_builditems();
 };
// "Clear Search" button
if (_result==-2) { 
_searchtext = "";
_builditems();
 };
return "";
}
/**
 * Shows or hides the no-results help page. Showing creates the web view once, removes any existing
 * copy before adding it again at full screen size, and uses white text when the helper's colours
 * are off and its foreground flag is set. Hiding removes the view and shows the progress
 * indicator.
 */
public static String  _showhelp(boolean _show) throws Exception{
String _html = "";
_html = "<h3>"+mostCurrent._ah._gettranslatedstring("NoSearchResults")+"</h3>";
_html = _html+"<br>"+mostCurrent._ah._gettranslatedstring("QueueNoSearchResults");
if (_show==anywheresoftware.b4a.keywords.Common.True) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._helpview.IsInitialized())) { 
mostCurrent._helpview.Initialize(mostCurrent.activityBA,"help");
 }else {
if (mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();
 };
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
try { 
if (mostCurrent._ah._getforecolor()) { 
// The style is prepended so white text and links apply to the whole page.
_html = "<STYLE type=\"text/css\"> BODY { COLOR: #FFFFFF } "+"a { color: #ffffff }"+" </style>"+_html;
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._ah._logexception();
 };
 };
mostCurrent._ah._checkwebviewbackground(mostCurrent._helpview);
mostCurrent._helpview.LoadHtml(_html);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._helpview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 }else {
if (mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();
 };
mostCurrent._simpleprogress._show();
 };
return "";
}
/**
 * Lets the user pick a sort. Choosing priority while the name sort is active sets ascending to
 * true; otherwise it flips the flag. Choosing name a second time flips the direction, and the
 * first time sets ascending. For example, name then name again gives ascending, then descending.
 */
public static String  _shuffle_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _menuitems = null;
int _result2 = 0;
com.maximus.id.id _id = null;
mostCurrent._ah._loginfo("shuffle button clicked");
_menuitems = new anywheresoftware.b4a.objects.collections.List();
_menuitems.Initialize();
_menuitems.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"priority","by name (asc/desc)"}));
_result2 = 0;
_id = new com.maximus.id.id();
_result2 = _id.InputList1(_menuitems,mostCurrent._ah._gettranslatedstring("please select new sort method"),mostCurrent.activityBA);
if (_result2==0) { 
if (((_sorttype).equals("priority") == false) && ((_sorttype).equals("") == false)) { 
_sortasc = anywheresoftware.b4a.keywords.Common.True;
 }else {
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);
 };
_sorttype = "";
_builditems();
 };
if (_result2==1) { 
if ((_sorttype).equals("name")) { 
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);
 }else {
_sortasc = anywheresoftware.b4a.keywords.Common.True;
 };
_sorttype = "name";
_builditems();
 };
return "";
}
/**
 * Uses the same row * _nb_col + column mapping as the filler. An entry whose id cannot be read is
 * logged and the details screen is not opened.
 */
public static String  _ulv_cellclick(long _index,byte _column,int _row,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
int _imgindex = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _id = 0;
_imgindex = 0;
// For example, row 2, column 1 with 3 columns gives index 7. Clicks on empty cells past the end do
// nothing.
_imgindex = (int) ((_row*_nb_col+_column));
mostCurrent._ah._loginfo("ImgIndex = "+BA.NumberToString(_imgindex));
if (_imgindex<_links.getSize()) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_imgindex))));
try { 
_id = 0;
_id = (int)(BA.ObjectToNumber(_m.Get((Object)("id"))));
mostCurrent._ah._loginfo("selected queue id "+BA.NumberToString(_id));
mostCurrent._ah._setstorevalue(_keyselectedid,BA.NumberToString(_id));
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
mostCurrent._ah._logexception();
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._queuedetails.getObject()));
 };
return "";
}
public static String  _ulv_scrolled(int _firstvisibleitem,int _visibleitemcount,int _totalitemscount,boolean _isscrolledup,boolean _canscroll) throws Exception{
// Saves the scroll position for the next resume. _loading is set only when the last visible rows
// reach the end of the list, the list is past its first item, it can scroll, and no load is
// already flagged.
_oldposition = mostCurrent._ulv.GetFirstVisiblePosition();
if (_firstvisibleitem>=(_totalitemscount-_visibleitemcount) && anywheresoftware.b4a.keywords.Common.Not(_loading) && _firstvisibleitem>0 && _canscroll) { 
_loading = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
}
