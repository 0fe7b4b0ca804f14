/*
 * Runs a project-search screen that sends a paged search request and shows the returned projects
 * as a grid of cells in an UltimateListView. The Android lifecycle methods in the upper half pass
 * each callback to the shared processBA, which raises the lowercase event subs further down, such
 * as activity_create, activity_resume and jobdone. Static fields like _links, _searchtext,
 * _sorttype, _currentpage and _lastpage outlive any one activity instance. _jobdone fills _links,
 * _builditems turns it into rows, and _cell_rowcontentfiller and _ulv_cellclick index back into it
 * with the same row and cell arithmetic. A search starts in _performsearch and its reply arrives
 * in _jobdone; scrolling to the end asks for the next page, and _busyloading stops a new request
 * from starting while one is pending.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implementing B4AActivity lets the runtime hand menu items to addMenuItem during activity_create,
 * before onCreateOptionsMenu turns them into real menu entries.
 */
public class projectsearch extends Activity implements B4AActivity{
	/**
	 * The instance that the static subs act on. onCreate and onResume set it, and onPause clears
	 * it unless dontPause is set. The static subs below dereference it with no null check, so they
	 * rely on an instance being current when they run.
	 */
	public static projectsearch mostCurrent;
	/**
	 * Set to true once WaitForLayout has finished setup for the current creation. Each onCreate
	 * resets it to false, so a recreated activity waits for its own layout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. afterFirstLayout
	 * passes it as the firsttime argument and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide runtime object. The first onCreate creates it with the application context and
	 * later instances reuse it, so the table of subs and the static state survive activity
	 * recreation.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object, built in afterFirstLayout. It stays null until then, and
	 * onResume relies on that to tell a finished creation from one still waiting for layout.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. If that instance is still
     * alive, the next onCreate finishes it, so two copies of this screen are never left running
     * side by side.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Lazily filled cache of whether an activity_keypress sub exists; null means it has not been
     * checked yet. onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA and loads the subs table for
		// this class. The display density is handed to BALayout so that later dip values scale to
		// this device.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.projectsearch");
            processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (projectsearch).");
				p.finish();
			}
		}
        // The process counts as paused until afterFirstLayout has raised activity_create and then
        // resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the shared link to the previous instance's activityBA; afterFirstLayout sets it
        // again once the new BA exists.
        processBA.sharedProcessBA.activityBA = null;
		// A BALayout fills the whole content view. Its size is unknown until Android lays it out,
		// which is why the rest of creation waits in WaitForLayout.
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the first layout check is posted 5 ms later; when
        // it returns false, this method does not post it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then writes the measured size into its
	 * layout params and runs afterFirstLayout on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops polling if setup already ran for this creation, or if no instance is current,
			// for example after a pause.
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the layout has not been measured yet, so the runnable posts
			// itself again instead of building views against a zero size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured height and width into the layout params pins the root size, so
			// views added later with percentage sizes use these numbers.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once the size is known: it builds the per-instance BA and wrapper, runs
	 * process globals and then globals, raises activity_create and then resume, and finally asks
	 * for the options menu to be rebuilt.
	 */
	private void afterFirstLayout() {
        // An instance that a newer one has already replaced skips setup entirely.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.projectsearch");
        // Publishes the new activityBA to the shared process object through a weak reference,
        // replacing the null set in onCreate.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The shell-mode branch raises SHELL once per process and CREATE on every creation before
        // the wrapper is reinitialized; outside shell mode none of this runs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.projectsearch", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before _globals, and _globals runs before activity_create, because
        // _activity_create uses objects such as mostCurrent._ah and mostCurrent._bar that _globals
        // creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (projectsearch) Create " + (isFirst ? "(first time)" : "") + " **");
        // Invokes _activity_create with isFirst; isFirst is cleared only after that call, so the
        // first run sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, this one stops here and
		// raises no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (projectsearch) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called through reflection so that the menu
        // items added during activity_create are built. Any failure is only printed.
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
		// The list is created on first use; items stay here until onCreateOptionsMenu reads them.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that reports it handled the menu skips the default items entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items, the method returns false and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar get setShowAsAction with the value 1, called through
                    // reflection and only on API 11 and later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
                    e.printStackTrace();
				}
			}
			// The listener raises the lowercased event name plus "_click". For example, the
			// "reload" and "menu" items added in _activity_create raise reload_click and
			// menu_click, which run _reload_click and _menu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is treated as the action bar home button and raises
    // activity_actionbarhomeclick, which _activity_actionbarhomeclick handles. Any other id goes
    // to the default handling.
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
    // The hook runs, but the result is ignored and the method always returns true, so the menu is
    // always shown.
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
       // The event is raised only when the matching sub exists, with hasFocus as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Click listener that holds the lowercased event name, so each click raises that name with
	 * "_click" appended.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is passed as the sender of the raised event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class so that other code can name this activity; _performsearch passes it as
     * the target of its request.
     */
    public static Class<?> getObject() {
		return projectsearch.class;
	}
    /**
     * Runs activity_keypress for a key code. It can run on a later handler turn through run, or at
     * once through runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;
    	public void run() {
    		runDirectly(keyCode);
    	}
    	
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(
    				_activity, false, "activity_keypress", false, keyCode);
    		// A null result, which comes when no value was returned, and a true result both
    		// consume the key.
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
	/**
	 * Order: a hook can consume the key first; otherwise, if an activity_keypress sub exists, the
	 * key goes to HandleKeyDelayed; if it is still not consumed, the default handling runs.
	 */
	@Override
 	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
    		// On API 18 and later, BACK is posted to run after the current event and reported as
    		// handled at once. Whether to finish is then decided inside HandleKeyDelayed.
    		if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
    			HandleKeyDelayed hk = new HandleKeyDelayed();
    			hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
    		}
    		else {
    			// Other keys, and BACK below API 18, are handled synchronously, so the sub's
    			// answer decides whether default handling still runs.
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
			// A true or null result consumes key-up; false falls through to the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null while creation still waits for layout, so a pause that early raises no
        // events.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (projectsearch) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (projectsearch) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered, so the next onCreate can finish it if
        // it is still alive.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing previousOne means a later onCreate has no old instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted instead of raised here, so it runs after this callback
        	// returns and only if the instance is still current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the message runs. A resume queued by an instance that was replaced or
     * paused in between is dropped.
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
            BA.LogInfo("** Activity (projectsearch) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The runtime gets the full result, including data; the hook only receives the request and
        // result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising "globals" runs _globals below, which recreates this instance's views and helpers
		// and resets the paging counters.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult event per permission, pairing its name with whether
        // its grant result is 0. For example, results {0, -1} for two permissions raise (first,
        // true) and then (second, false).
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }
    public static void initializeProcessGlobals() {
        try {
            // Calls initializeProcessGlobals on the package's main class through reflection. Any
            // failure, such as a missing class or method, is rethrown unchecked and stops
            // creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * When true, the next activity_resume clears the flag and runs a fresh page-1 search instead of
 * rebuilding the grid from the cached _links.
 */
public static boolean _invalidate = false;
public static anywheresoftware.b4a.objects.collections.List _ravcategories = null;
/**
 * Result list shared by every method here. Each entry is one project map from the response's
 * projects array, in server order; page 1 and _resetlist empty it, and later pages append to it.
 */
public static anywheresoftware.b4a.objects.collections.List _links = null;
/**
 * Query text sent as the "query" parameter. It is kept statically, so a recreated activity puts it
 * back into the search field.
 */
public static String _searchtext = "";
/**
 * Sort key sent as the "sort" parameter. The first creation sets it to "best"; _search_click and
 * _shuffle_click change it.
 */
public static String _sorttype = "";
public static String _caller = "";
/**
 * Store key under which _clv_itemclick saves the chosen project id.
 */
public static String _keyselectedid = "";
public static anywheresoftware.b4a.objects.collections.Map _overridingparameters = null;
/**
 * Number of projects per list row. _builditems recomputes it from the screen width;
 * _cell_rowcontentfiller and _ulv_cellclick use it to turn a row and a cell into an index in
 * _links.
 */
public static int _nb_col = 0;
public static String _yarnfilter = "";
/**
 * Page last requested; 0 until a search runs. With _lastpage it decides whether a next-page
 * request is made.
 */
public static int _currentpage = 0;
/**
 * last_page value from the most recent response's paginator.
 */
public static int _lastpage = 0;
/**
 * First visible list position, recorded on every scroll and used to scroll the rebuilt list back
 * to where it was.
 */
public static int _oldposition = 0;
/**
 * Set when a scroll asks for the next page, so repeated scroll events don't repeat the request;
 * only _builditems clears it.
 */
public static boolean _loading = false;
/**
 * True from the start of a request until _jobdone ends. While it is set, _performsearch ignores
 * new calls and _builditems does not show the help page.
 */
public static boolean _busyloading = false;
/**
 * Colour returned by _ah._initialize in activity_create, applied to cells, rows and the media
 * manager.
 */
public static int _backgroundcolor = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public com.dalvono.Stash2Go.bottomnavigation _bnav = null;
public com.dalvono.Stash2Go.attributehelper _ah = null;
public com.dalvono.Stash2Go.slidemenu _sm = null;
public com.dalvono.Stash2Go.slidesubmenu _smsub = null;
/**
 * WebView used for the no-results page; _showhelp adds it and _removehelp or _builditems take it
 * off.
 */
public anywheresoftware.b4a.objects.WebViewWrapper _helpview = null;
public com.dalvono.Stash2Go.simpleprogressdialog _simpleprogress = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext1 = null;
/**
 * The results grid. _builditems throws away and rebuilds it on every call, so any per-row state
 * lives in _links and the cell views, not in the list itself.
 */
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulv = null;
public anywheresoftware.b4a.objects.PanelWrapper _ivcell1 = null;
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
public com.dalvono.Stash2Go.simplemediamanager _mediamanager = null;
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
 * Toggles the slide menu only when it has been initialized; any error is stored on processBA and
 * logged.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
try {
if (mostCurrent._sm.IsInitialized()) { 
mostCurrent._sm._togglevisibility();
 };
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Runs from afterFirstLayout after _globals. It sets up the helpers, puts the search field into
 * the action bar, adds the reload and menu items, and initializes the collections that later
 * events index into. Any failure in the main block is stored and logged, and creation goes on.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4j.object.JavaObject _bananativebar = null;
anywheresoftware.b4j.object.JavaObject _innerbaref = null;
// _ah._initialize runs outside the try block, so a failure there propagates to the caller instead
// of being logged.
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"PROJS",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
try {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Project Results")));
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
_busyloading = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._bnav._initialize(mostCurrent.activityBA,mostCurrent._activity,"projects");
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._edittext1.Initialize(mostCurrent.activityBA,"EditText1");
mostCurrent._edittext1.setHint(mostCurrent._ah._gettranslatedstring("EnterSearchTerm"));
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._edittext1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._edittext1.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else {
mostCurrent._edittext1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext1.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
mostCurrent._edittext1.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
 // put the search field into the native action bar as custom view
_bananativebar = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(mostCurrent._bar));
_innerbaref = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _bananativebar.GetField("bar"));
_innerbaref.RunMethod("setDisplayShowCustomEnabled",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_innerbaref.RunMethod("setCustomView",new Object[]{(mostCurrent._edittext1.getObject())});
// The field starts at 250dip. If that is more than 60% of the screen width, it is widened to the
// full width. For example, on a 360dip screen 60% is 216dip, so the field becomes 360dip; on a
// 600dip screen 60% is 360dip, so it stays at 250dip.
mostCurrent._edittext1.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
if (mostCurrent._edittext1.getWidth()>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.6) { 
mostCurrent._edittext1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
 };
// The statically kept search text is put back into the new field, so a recreated screen shows the
// last query.
if (_searchtext.equals("") == false) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_searchtext));
 };
// Only the first creation in the process empties _links and sets the sort to "best". Later
// creations keep the results and sort order from before.
if (_firsttime) { 
_links.Initialize();
_sorttype = "best";
 };
mostCurrent._showallphotosmediamanager._backgroundcolor = _backgroundcolor;
mostCurrent._ah._checktabbackground(mostCurrent._bar);
mostCurrent._ah._initializeslidemenu(mostCurrent._sm);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"ProjectSearch");
// The event names "reload" and "menu" become reload_click and menu_click through the listener set
// in onCreateOptionsMenu; the last argument asks for both to be shown in the bar.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("reload"),"reload",mostCurrent._ah._texttobitmapwhite("\uf0e2",(float) (25)).getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"menu",mostCurrent._ah._texttobitmapwhite("\uf0c9",(float) (25)).getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bar.setIcon(mostCurrent._ah._getoriginalimage("projects.png").getObject());
// The map is initialized only if needed, so values already in it are kept across recreation.
if (anywheresoftware.b4a.keywords.Common.Not(_overridingparameters.IsInitialized())) { 
_overridingparameters.Initialize();
 };
 } 
       catch (Exception e73) {
			processBA.setLastException(e73);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * BACK while the slide menu is visible hides both menus and consumes the key. MENU toggles the
 * submenu. Every other key, and BACK with the menu hidden, returns false, so HandleKeyDelayed
 * finishes the activity on BACK.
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
       catch (Exception e5) {
			processBA.setLastException(e5);
mostCurrent._ah._logexception();
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Hides both slide menus on pause, so they are closed when the screen comes back.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
mostCurrent._ah._pause();
mostCurrent._smsub._hide();
mostCurrent._sm._hide();
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Makes sure both collections are initialized, then either starts a fresh search when _invalidate
 * is set or rebuilds the grid from the cached _links. It then hides the progress dialog and resets
 * the submenu and title.
 */
public static String  _activity_resume() throws Exception{
try {
if (anywheresoftware.b4a.keywords.Common.Not(_overridingparameters.IsInitialized())) { 
_overridingparameters.Initialize();
 };
if (anywheresoftware.b4a.keywords.Common.Not(_links.IsInitialized())) { 
_links.Initialize();
 };
if (_invalidate) { 
_invalidate = anywheresoftware.b4a.keywords.Common.False;
_performsearch(anywheresoftware.b4a.keywords.Common.True);
 }else {
_builditems();
// Only a recorded position above 0 is restored; at position 0 the rebuilt list already starts at
// the top.
if (_oldposition>0) { 
mostCurrent._ulv.JumpTo(_oldposition,anywheresoftware.b4a.keywords.Common.False);
 };
 };
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();
 };
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"ProjectSearch");
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Project Results")));
mostCurrent._ah._resume();
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _bar_listitemselected(int _index,String _value) throws Exception{
mostCurrent._ah._loginfo("Selected value: "+_value);
return "";
}
/**
 * Rebuilds the whole grid from _links. It removes the old list, works out the column count and
 * cell width from the screen width, registers a row layout, and adds the list above the ad and
 * bottom-bar area. It then shows the help page when there are no results and no request is
 * pending, or else adds one row item per _nb_col projects. Each step is in its own try block, and
 * the first two stop the method when they fail.
 */
public static String  _builditems() throws Exception{
double _sf = 0;
float _fcolw = 0f;
float _cs = 0f;
int[] _swidths = null;
int _c = 0;
int _adheight = 0;
try {
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.RemoveView();};
// The event prefix "ULV" ties the list's events to _ulv_cellclick and _ulv_scrolled below.
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (20),2000,"","ULV");
mostCurrent._ulv.setDividerHeight((int) (1));
// The second call wins, so rows end up with a divider height of 0.
mostCurrent._ulv.setDividerHeight((int) (0));
mostCurrent._ulv.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) (0));
// Clearing _loading lets the next end-of-list scroll ask for another page once this rebuild is
// done.
_loading = anywheresoftware.b4a.keywords.Common.False;
// _sf is the screen width divided by 140dip; a 360dip-wide screen gives about 2.57.
_sf = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
mostCurrent._ah._logexception();
return "";
 };
try {
 // one column per 140dip of screen width, at most 6
_fcolw = (float) (anywheresoftware.b4a.keywords.Common.Floor(_sf));
if (_fcolw>6) { 
_fcolw = (float) (6);
 };
_nb_col = (int) (_fcolw);
// Cell width is the screen width split evenly: 360dip over 2 columns gives 180dip per cell, in
// pixels.
_cs = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)_nb_col);
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
mostCurrent._ah._logexception();
return "";
 };
try {
// Every column gets the same width _cs.
_swidths = new int[_nb_col];
;
{
final int step32 = 1;
final int limit32 = (int) (_nb_col-1);
_c = (int) (0) ;
for (;_c <= limit32 ;_c = _c + step32 ) {
_swidths[_c] = (int) (_cs);
 }
};
// The row layout named "ROW" uses _cell_rowlayoutcreator to build cells and _cell_rowcontentfiller
// to fill them; both must keep the view order of the "cellsNEW" layout.
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",(int) (_cs),(byte) (_nb_col),_swidths,(int) (1),_backgroundcolor,anywheresoftware.b4a.keywords.Common.True);
_adheight = mostCurrent._ah._calculateadheight();
// The list spans the full width and the full height minus the ad height from _ah and a further
// 48dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ulv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))));
// With no results and no pending request, the help page is shown and no rows are added.
if (_links.getSize()==0 && _busyloading==anywheresoftware.b4a.keywords.Common.False) { 
_showhelp(anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 }else {
_removehelp();
// Reaching this branch means results exist or a request is pending, so the progress dialog is
// hidden.
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();
 };
 };
// Results still empty while a request is pending: the list stays empty without the help page until
// _jobdone rebuilds it.
if (_links.IsInitialized() && _links.getSize()==0) { 
if (true) return "";};
if (mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();};
 // one row item per nb_col projects
{
// Item ids step by _nb_col, so each id is the _links index of the first project in its row. For 5
// projects in 2 columns the ids are 0, 2 and 4, which gives 3 rows; the last row's second cell is
// blanked by the filler.
final int step48 = _nb_col;
final int limit48 = (int) (_links.getSize()-1);
_c = (int) (0) ;
for (;(step48 > 0 && _c <= limit48) || (step48 < 0 && _c >= limit48) ;_c = _c + step48 ) {
mostCurrent._ulv.AddItem("ROW",_c);
 }
};
// The bottom navigation is updated with the height of the new list.
mostCurrent._bnav._updatebottommenu(mostCurrent._ulv.getHeight());
 } 
       catch (Exception e42) {
			processBA.setLastException(e42);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Fills one cell from the project at index _nb_col*row+cellindex. The views are reached by
 * position in the "cellsNEW" layout: the cell container's children are 0 the image holder, 1 the
 * name label, 2 to 4 the icon panels, 5 to 7 the icon images and 8 to 10 their labels.
 */
public static String  _cell_rowcontentfiller(long _itemid,String _layout,anywheresoftware.b4a.objects.PanelWrapper _cellpanel,byte _cellindex,int _row) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _cell = null;
anywheresoftware.b4a.objects.B4XViewWrapper _iv = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
int _imgindex = 0;
anywheresoftware.b4a.objects.collections.Map _project = null;
anywheresoftware.b4a.objects.collections.Map _firstphoto = null;
String _name = "";
String _thumbnail = "";
anywheresoftware.b4a.objects.ImageViewWrapper _ivt = null;
anywheresoftware.b4a.objects.collections.Map _personalattributes = null;
boolean _free = false;
boolean _inlibrary = false;
boolean _favorited = false;
anywheresoftware.b4a.objects.collections.List _iconlist = null;
int _ncount = 0;
try {
_cell = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_cellpanel.GetView((int) (0)).getObject()));
_iv = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _cell.GetView((int) (0)).getObject());
// a reused cell drops the no-image placeholder of its former entry
final android.view.ViewGroup _holder = (android.view.ViewGroup) (_iv.getObject());
// Walking backwards keeps the indices that are still unvisited valid as children are removed.
for (int _j = _holder.getChildCount()-1; _j >= 0; _j--) {
if (("noimage").equals(_holder.getChildAt(_j).getTag())) _holder.removeViewAt(_j);
}
_lb = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cell.GetView((int) (1)).getObject()));
_cell.setColor(_backgroundcolor);
// Index into _links. For example, 3 columns, row 4 and cell 2 give 3*4+2 = 14.
_imgindex = (int) (_nb_col*_row+_cellindex);
try {
mostCurrent._panel1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_cell.GetView((int) (2)).getObject()));
mostCurrent._panel2 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_cell.GetView((int) (3)).getObject()));
mostCurrent._panel3 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_cell.GetView((int) (4)).getObject()));
mostCurrent._imageview1 = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_cell.GetView((int) (5)).getObject()));
mostCurrent._imageview2 = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_cell.GetView((int) (6)).getObject()));
mostCurrent._imageview3 = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_cell.GetView((int) (7)).getObject()));
mostCurrent._label2 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cell.GetView((int) (8)).getObject()));
mostCurrent._label3 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cell.GetView((int) (9)).getObject()));
mostCurrent._label4 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cell.GetView((int) (10)).getObject()));
// All three icon slots start hidden because cells are reused; only the slots needed for this
// project are shown again below.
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
       catch (Exception e12) {
			processBA.setLastException(e12);
mostCurrent._ah._logexception();
 };
// A cell past the last project, such as the empty half of a final row, gets a blank label and no
// icons.
if (_imgindex>=_links.getSize()) { 
_lb.setText(BA.ObjectToCharSequence(""));
if (true) return "";
 };
_project = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_imgindex)));
try {
_firstphoto = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_project.Get((Object)("first_photo"))));
_name = BA.ObjectToString(_project.Get((Object)("name")));
_thumbnail = "";
// A thumbnail is looked up only when the project has a first_photo map; otherwise it stays empty.
if (_firstphoto.IsInitialized()) { 
_thumbnail = mostCurrent._ah._getthumbnailimage(_firstphoto);};
// A non-empty thumbnail goes to the media manager. Otherwise a new ImageView tagged "noimage" is
// laid over the whole holder and gets the no-image picture; it is removed again when this cell is
// reused.
if ((_thumbnail).equals("") == false) { 
mostCurrent._mediamanager._setmedia(_iv,_thumbnail);
 }else {
mostCurrent._ah._loginfo("skipping image for "+_name);
_ivt = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivt.Initialize(mostCurrent.activityBA,"ivImage");
_ivt.setTag((Object)("noimage"));
_iv.AddView((android.view.View)(_ivt.getObject()),(int) (0),(int) (0),_iv.getWidth(),_iv.getHeight());
mostCurrent._ah._assignnoimage(_ivt);
 };
try {
_lb.setText(BA.ObjectToCharSequence(_name));
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lb.setTextSize((float) (10));
// The fixed translucent white set here is replaced at once by one of the two faded colours below,
// which is what the label ends up showing.
_lb.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (114),(int) (255),(int) (255),(int) (255)));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
_lb.setColor((int) (mostCurrent._ah._getfadedcolor(mostCurrent._ah._getbackcolor())));
 }else {
_lb.setColor((int) (mostCurrent._ah._getfadedcolor("3f51b5")));
 };
if (mostCurrent._ah._getforecolor()) { 
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 } 
       catch (Exception e125) {
			processBA.setLastException(e125);
mostCurrent._ah._logexception();
 };
try {
// "free" is read from the project, while "in_library" and "favorited" come from its
// personal_attributes map. A missing key or a missing map leaves the flag false.
_personalattributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_project.Get((Object)("personal_attributes"))));
_free = false;
if (_project.ContainsKey((Object)("free"))) { 
_free = BA.ObjectToBoolean(_project.Get((Object)("free")));};
_inlibrary = false;
_favorited = false;
if (_personalattributes.IsInitialized()) { 
if (_personalattributes.ContainsKey((Object)("in_library"))) { 
_inlibrary = BA.ObjectToBoolean(_personalattributes.Get((Object)("in_library")));};
if (_personalattributes.ContainsKey((Object)("favorited"))) { 
_favorited = BA.ObjectToBoolean(_personalattributes.Get((Object)("favorited")));};
 };
 // status icons shown in the cell, in this order
_iconlist = new anywheresoftware.b4a.objects.collections.List();
_iconlist.Initialize();
if (_free) { 
_iconlist.Add((Object)("free.png"));};
if (_favorited) { 
_iconlist.Add((Object)("red-heart.png"));};
if (_inlibrary) { 
_iconlist.Add((Object)("library.png"));};
_ncount = _iconlist.getSize();
// Up to three slots are filled in icon-list order. For example, a free project that is in the
// library but not favourited shows free.png in slot 1 and library.png in slot 2, with slot 3
// hidden. With the light foreground colour, each asset name gets the "white:" prefix.
if (_ncount>0) { 
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview1,"white:"+BA.ObjectToString(_iconlist.Get((int) (0))));
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview1,BA.ObjectToString(_iconlist.Get((int) (0))));
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
if (_iconlist.getSize()>1) { 
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview2,"white:"+BA.ObjectToString(_iconlist.Get((int) (1))));
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview2,BA.ObjectToString(_iconlist.Get((int) (1))));
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
if (_iconlist.getSize()>2) { 
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview3,"white:"+BA.ObjectToString(_iconlist.Get((int) (2))));
mostCurrent._label4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview3,BA.ObjectToString(_iconlist.Get((int) (2))));
mostCurrent._label4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e177) {
			processBA.setLastException(e177);
mostCurrent._ah._logexception();
 };
 } 
       catch (Exception e179) {
			processBA.setLastException(e179);
mostCurrent._ah._reportexception();
 };
 } 
       catch (Exception e181) {
			processBA.setLastException(e181);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Builds each cell of a new row by loading "cellsNEW"; _cell_rowcontentfiller depends on that
 * layout's child order.
 */
public static String  _cell_rowlayoutcreator(String _layout,anywheresoftware.b4a.objects.PanelWrapper _cellpanel,byte _col) throws Exception{
_cellpanel.LoadLayout("cellsNEW",mostCurrent.activityBA);
_cellpanel.setColor(_backgroundcolor);
return "";
}
/**
 * Sets the title to the clicked value, stores the id of the project at that index in _links under
 * _keyselectedid, and opens projectdetails.
 */
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _r = null;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_value));
_r = new anywheresoftware.b4a.objects.collections.Map();
_r = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_index)));
mostCurrent._ah._setstorevalue(_keyselectedid,BA.ObjectToString(_r.Get((Object)("id"))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._projectdetails.getObject()));
return "";
}
/**
 * Takes the field text, hides the keyboard and queues performSearch(true) with CallSubDelayed2, so
 * the search starts after this event returns instead of inside it.
 */
public static String  _edittext1_enterpressed() throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
_searchtext = mostCurrent._edittext1.getText();
_phone = new anywheresoftware.b4a.phone.Phone();
_phone.HideKeyboard(mostCurrent._activity);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)("ProjectSearch"),"performSearch",(Object)(anywheresoftware.b4a.keywords.Common.True));
return "";
}
/**
 * Runs on every activity creation. It recreates this instance's helpers and views and resets the
 * paging counters and busy flags, while _links, _searchtext and _sorttype keep their values. After
 * recreation _currentpage and _lastpage are both 0, so a next-page request returns without loading
 * until a new page-1 search runs.
 */
public static String  _globals() throws Exception{
_loading = false;
_currentpage = 0;
_lastpage = 0;
mostCurrent._bnav = new com.dalvono.Stash2Go.bottomnavigation();
_oldposition = 0;
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._sm = new com.dalvono.Stash2Go.slidemenu();
mostCurrent._smsub = new com.dalvono.Stash2Go.slidesubmenu();
_busyloading = false;
mostCurrent._helpview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._simpleprogress = new com.dalvono.Stash2Go.simpleprogressdialog();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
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
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._mediamanager = new com.dalvono.Stash2Go.simplemediamanager();
_backgroundcolor = 0;
return "";
}
public static String  _help_click() throws Exception{
_showhelp(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Links clicked in the help page are handled by _ah._handleoverrideurl, and its result is returned
 * to the WebView.
 */
public static boolean  _help_overrideurl(String _url) throws Exception{
if (true) return mostCurrent._ah._handleoverrideurl(_url);
return false;
}
/**
 * Handles a finished request. A successful "ProjectSearch" reply is parsed; page 1 replaces _links
 * and later pages append to it. The grid is then rebuilt, the unread counts are copied into main,
 * and the scroll position is restored. A failed job goes to _ah._reporterror.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
int _page = 0;
anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
anywheresoftware.b4a.objects.collections.Map _rstash = null;
anywheresoftware.b4a.objects.collections.List _ravel = null;
anywheresoftware.b4a.objects.collections.Map _paginator = null;
int _c = 0;
anywheresoftware.b4a.objects.collections.Map _pmap = null;
anywheresoftware.b4a.objects.collections.Map _extramap = null;
try {
mostCurrent._ah._loginfo("JobName = "+_job._jobname /*String*/ +", Success = "+BA.ObjectToString(_job._success /*boolean*/ ));
// When _ah._checkjob returns true, the method returns at once and skips the release,
// progress-hiding and flag-reset steps at the end.
if (mostCurrent._ah._checkjob(_job)) { 
if (true) return "";};
if (_job._success /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True) { 
// switchObjectToInt maps "ProjectSearch" to case 0; any other job name matches no case and is
// ignored.
switch (BA.switchObjectToInt(_job._jobname /*String*/ ,"ProjectSearch")) {
case 0: {
// The reply is dropped when the list is not initialized or not visible.
if (mostCurrent._ulv.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (mostCurrent._ulv.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
// The body is read as UTF-8 and must be a JSON object with a projects list and a paginator map;
// extras is optional.
_jsonparser.Initialize(_job._getstring2("UTF8"));
_rstash = _jsonparser.NextObject();
_ravel = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_rstash.Get((Object)("projects"))));
_paginator = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_rstash.Get((Object)("paginator"))));
_page = (int) (BA.ObjectToNumber(_paginator.Get((Object)("page"))));
_lastpage = (int) (BA.ObjectToNumber(_paginator.Get((Object)("last_page"))));
 // first page starts a new result list
if (_page==1) { 
_links.Initialize();};
{
// Each project map is appended, so page 2's results follow page 1's in the same list, and grid
// indices keep counting across pages.
final int step31 = 1;
final int limit31 = (int) (_ravel.getSize()-1);
_c = (int) (0) ;
for (;_c <= limit31 ;_c = _c + step31 ) {
_pmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_ravel.Get(_c)));
_links.Add((Object)(_pmap.getObject()));
 }
};
// Clearing the busy flag before _builditems lets an empty page-1 reply show the help page instead
// of an empty list.
_busyloading = anywheresoftware.b4a.keywords.Common.False;
_builditems();
_extramap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_rstash.Get((Object)("extras"))));
if (_extramap.IsInitialized()) { 
// The unread message and forum reply counts are copied into main's fields, but only when the
// response has an extras map.
mostCurrent._main._messagecountpersonal = (int) (BA.ObjectToNumber(_extramap.Get((Object)("unread_messages"))));
mostCurrent._main._messagecountforum = (int) (BA.ObjectToNumber(_extramap.Get((Object)("unread_forum_replies"))));
 };
// The rebuilt list starts at the top, so it is scrolled back to _oldposition after any later page,
// and after page 1 when a position above 0 was recorded.
if (_page>1) { 
mostCurrent._ulv.JumpTo(_oldposition,anywheresoftware.b4a.keywords.Common.False);
 }else 
{if (_oldposition>0) { 
mostCurrent._ulv.JumpTo(_oldposition,anywheresoftware.b4a.keywords.Common.False);
 };};
 break; }
}
 }else {
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e47) {
			processBA.setLastException(e47);
mostCurrent._ah._logexception();
 };
// Release, hiding the progress dialog, resetting the title and clearing _busyloading happen after
// both success and failure.
_job._release /*String*/ ();
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Project Results")));
_busyloading = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * The submenu is reset only while it is hidden, then toggled.
 */
public static String  _menu_click() throws Exception{
if (mostCurrent._smsub._isvisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"ProjectSearch");
 };
mostCurrent._smsub._togglevisibility();
return "";
}
/**
 * With true, a fresh search starts at page 1. With false, the next page is requested only while
 * _currentpage is below _lastpage: at page 3 of 5 it asks for page 4, and at page 5 of 5 it
 * returns without a request.
 */
public static String  _performsearch(boolean _baseon1) throws Exception{
String _url = "";
_url = "https://api.ravelry.com/projects/search.json";
// While a request is pending, the call is ignored and only the progress dialog is hidden.
if (_busyloading==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._simpleprogress._hide();
if (true) return "";
 };
_busyloading = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._simpleprogress._show();
if (_baseon1==anywheresoftware.b4a.keywords.Common.True) { 
_currentpage = (int) (1);
 }else {
if (_currentpage<_lastpage) { 
_currentpage = (int) (_currentpage+1);
 }else {
 // already on the last page, nothing more to load
_busyloading = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._simpleprogress._hide();
if (true) return "";
 };
 };
mostCurrent._ah._loginfo("calling "+_url);
// The target from getObject and the job name "ProjectSearch" route the reply to case 0 of
// _jobdone. Query, sort and page are sent as parameters.
mostCurrent._ah._performgetrequest(getObject(),mostCurrent._ah._gettranslatedstring("Search"),"ProjectSearch",_url,new String[]{"query",_searchtext,"sort",_sorttype,"page",BA.NumberToString(_currentpage)});
// The subtitle shows only the sort when the query is empty, and the query and the sort otherwise.
if ((_searchtext).equals("")) { 
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence((mostCurrent._ah._gettranslatedstring("sortby")+": "+_sorttype)));
 }else {
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence((mostCurrent._ah._gettranslatedstring("searchterm")+": "+_searchtext+" / "+mostCurrent._ah._gettranslatedstring("sortby")+": "+_sorttype)));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Project Results")));
if (_baseon1==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._ah._gettranslatedstring("searchinprogress");
mostCurrent._ah._loginfo(mostCurrent._ah._gettranslatedstring("searchterm")+" "+_searchtext);
 }else {
mostCurrent._ah._gettranslatedstring("datainprogress");
mostCurrent._ah._loginfo(mostCurrent._ah._gettranslatedstring("page")+": "+BA.NumberToString(_currentpage));
 };
return "";
}
/**
 * Sets the static defaults: empty collections and strings, the store key, and 2 columns until
 * _builditems works out the real count.
 */
public static String  _process_globals() throws Exception{
_invalidate = false;
_ravcategories = new anywheresoftware.b4a.objects.collections.List();
_links = new anywheresoftware.b4a.objects.collections.List();
_searchtext = "";
_sorttype = "";
_caller = "";
_keyselectedid = "projetsearch.selectedid";
_overridingparameters = new anywheresoftware.b4a.objects.collections.Map();
_nb_col = (int) (2);
_yarnfilter = "";
return "";
}
public static String  _reload_click() throws Exception{
// Reload sets up the media manager again before starting a fresh page-1 search.
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
_performsearch(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _removehelp() throws Exception{
if (mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();};
return "";
}
/**
 * Empties the results and rebuilds the grid. With _links empty and _busyloading cleared,
 * _builditems shows the help page.
 */
public static String  _resetlist() throws Exception{
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();};
_busyloading = anywheresoftware.b4a.keywords.Common.False;
_links.Initialize();
_builditems();
return "";
}
/**
 * Shows an input dialog prefilled with the current query. POSITIVE searches with sort "best" and
 * NEGATIVE with "recently-popular", both from page 1 and both copying the text into the search
 * field. Any other response changes nothing.
 */
public static String  _search_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
int _iresult = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
try {
_id.setInput(_searchtext);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"708-search.png");
_iresult = 0;
_iresult = _id.Show(mostCurrent._ah._gettranslatedstring("EnterSearchResultsMsg"),mostCurrent._ah._gettranslatedstring("EnterSearchResultsTitle"),mostCurrent._ah._gettranslatedstring("EnterSearchResultsBC"),mostCurrent._ah._gettranslatedstring("EnterSearchResultsCancel"),mostCurrent._ah._gettranslatedstring("EnterSearchResultsHRN"),mostCurrent.activityBA,(Object)(_bmp.getObject()));
if (_iresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_searchtext = _id.getInput();
_sorttype = "best";
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_searchtext));
_performsearch(anywheresoftware.b4a.keywords.Common.True);
 };
if (_iresult==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_searchtext = _id.getInput();
_sorttype = "recently-popular";
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_searchtext));
_performsearch(anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e26) {
			processBA.setLastException(e26);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Reads the field and searches at once from page 1, unlike the enter handlers, which queue the
 * search.
 */
public static String  _searchbutton_clicked() throws Exception{
_searchtext = mostCurrent._edittext1.getText();
_performsearch(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Same as _edittext1_enterpressed but leaves the keyboard open.
 */
public static String  _searchfield_enterpressed() throws Exception{
_searchtext = mostCurrent._edittext1.getText();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)("ProjectSearch"),"performSearch",(Object)(anywheresoftware.b4a.keywords.Common.True));
return "";
}
/**
 * With true, it builds the no-results HTML, adds light text styling when plain colours are used
 * with the light foreground colour, and lays the WebView over the whole screen. With false, it
 * removes the WebView and shows the progress dialog instead.
 */
public static String  _showhelp(boolean _showprogress) throws Exception{
String _msg = "";
_msg = "<h3>"+mostCurrent._ah._gettranslatedstring("NoSearchResults")+"</h3>";
_msg = _msg+"<br>"+mostCurrent._ah._gettranslatedstring("ProjectSearchNoSearchResults")+"<br>";
_msg = _msg+"<br><br><br><a href=\"stash2go://projectsearch/favorites\">"+mostCurrent._ah._gettranslatedstring("showmostfavorites")+"</a>";
if (_showprogress) { 
// An already-initialized WebView is first taken off its parent, so adding it again below does not
// add it twice.
if (mostCurrent._helpview.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._helpview.Initialize(mostCurrent.activityBA,"help");
 }else if(mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();};
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
try {
if (mostCurrent._ah._getforecolor()) { 
_msg = "<STYLE type=\"text/css\"> BODY { COLOR: #FFFFFF } a { color: #ffffff } </style>"+_msg;};
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
mostCurrent._ah._logexception();
 };
 };
mostCurrent._ah._checkwebviewbackground(mostCurrent._helpview);
mostCurrent._helpview.LoadHtml(_msg);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._helpview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)));
 }else {
if (mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();};
mostCurrent._simpleprogress._show();
 };
return "";
}
/**
 * Offers seven sort labels and maps the chosen index to the key at the same position, then
 * searches from page 1. For example, choosing "most favorites" at index 3 sends "favorites"; a
 * negative result, as from cancelling, changes nothing.
 */
public static String  _shuffle_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _optionslist = null;
String[] _rc = null;
String[] _rcshort = null;
String[] _slonginfos = null;
com.maximus.id.id _id = null;
int _selected = 0;
mostCurrent._ah._loginfo("shuffle button clicked");
_optionslist = new anywheresoftware.b4a.objects.collections.List();
_rc = new String[(int) (0)];
java.util.Arrays.fill(_rc,"");
_rcshort = new String[(int) (0)];
java.util.Arrays.fill(_rcshort,"");
_slonginfos = new String[]{"best match","recently started","recently completed","most favorites","most helpful","recently updated","happiness"};
 // sort keys sent to the server, same order as the labels above
_rcshort = new String[]{"best","started","completed","favorites","helpful","updated","happiness"};
_optionslist.Initialize();
_optionslist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_slonginfos));
_id = new com.maximus.id.id();
_selected = 0;
_selected = _id.InputList1(_optionslist,mostCurrent._ah._gettranslatedstring("please select new sort method"),mostCurrent.activityBA);
if (_selected>=0) { 
_sorttype = _rcshort[_selected];
_performsearch(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Uses the same row and cell arithmetic as the filler to find the project. The id is stored under
 * projectlist's _keyselectedid before projectdetails opens. Cells past the end do nothing, and a
 * failing id conversion is reported and nothing opens.
 */
public static String  _ulv_cellclick(long _itemid,byte _cellindex,int _row,anywheresoftware.b4a.objects.PanelWrapper _cell) throws Exception{
int _imgindex = 0;
anywheresoftware.b4a.objects.collections.Map _project = null;
int _projectid = 0;
_imgindex = (int) (_nb_col*_row+_cellindex);
mostCurrent._ah._loginfo("ImgIndex = "+BA.NumberToString(_imgindex));
if (_imgindex<_links.getSize()) { 
_project = new anywheresoftware.b4a.objects.collections.Map();
_project = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_imgindex)));
try {
_projectid = (int) (BA.ObjectToNumber(_project.Get((Object)("id"))));
mostCurrent._ah._loginfo("selected project id "+BA.NumberToString(_projectid));
mostCurrent._ah._setstorevalue(mostCurrent._projectlist._keyselectedid,BA.NumberToString(_projectid));
 } 
       catch (Exception e52) {
			processBA.setLastException(e52);
mostCurrent._ah._reportexception();
return "";
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._projectdetails.getObject()));
 };
return "";
}
public static String  _ulv_scrolled(int _firstvisibleindex,int _visibleitemcount,int _totalitemcount,boolean _scrollingupordown,boolean _alldataloaded) throws Exception{
// Records the first visible position on every scroll, so the rebuild after the next page, or after
// a resume, can return to it. For example, with 10 rows and 4 visible, a first visible index of 6
// or more counts as the end.
_oldposition = mostCurrent._ulv.GetFirstVisiblePosition();
 // load the next page when the end of the list is reached
if (_firstvisibleindex>=_totalitemcount-_visibleitemcount && anywheresoftware.b4a.keywords.Common.Not(_loading) && _firstvisibleindex>0 && _alldataloaded) { 
// _loading stays true until _builditems runs after the reply, so further scroll events during that
// wait do not ask again.
_loading = anywheresoftware.b4a.keywords.Common.True;
_performsearch(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
}
