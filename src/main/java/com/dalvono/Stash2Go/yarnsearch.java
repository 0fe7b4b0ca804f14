/*
 * Runs a yarn search screen: it sends a search request built from typed text, a sort choice or
 * stored override parameters, and shows the returned yarns as a grid of square cells, several per
 * row. onCreate sets up the process-wide BA once, then polls until the layout has a size;
 * afterFirstLayout builds the per-instance BA, runs the globals and raises activity_create and
 * activity_resume in that order. A search goes out under the job name "YarnSearch"; _jobdone
 * copies the reply's "yarns" list into the static _links and calls _builditems, which adds one
 * list row per _nb_col results. The cell filler and the click handler both turn a row and cell
 * position back into an index into _links. Search text, sort type, results and override parameters
 * are static, so they outlive a recreated activity, and other screens are read or written through
 * static fields such as stashedit._selectedyarnid and yarnscanner._mresult.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.phone.Phone;

import com.maximus.id.id;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class yarnsearch extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; every static
	 * handler below reaches its views through it, so it must point at a live instance when they
	 * run.
	 */
	public static yarnsearch mostCurrent;
	/**
	 * Guards WaitForLayout so the first-layout setup runs once per created instance; onCreate
	 * resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the firsttime argument of activity_create and cleared right after, so only the
	 * first creation in a process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built on the first onCreate of the process and kept across activity instances; it owns the
	 * event dispatch used by every handler.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Looked up lazily on the first key press and cached, so the sub table is searched once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Read and cleared in _activity_resume: when true the next resume runs a new search instead of
     * rebuilding the grid from the cached _links.
     */
    public static boolean _invalidate = false;
/**
 * Search results, one Map per yarn, filled in order by _jobdone; the entry at index row * _nb_col
 * + cell is the one drawn in that grid cell.
 */
public static anywheresoftware.b4a.objects.collections.List _links = null;
/**
 * Compared with "StashEdit" in _ulv_cellclick to choose between picking a yarn for that screen and
 * opening its details.
 */
public static String _caller = "";
public static String _searchtext = "";
/**
 * Sort code sent with the search: "best" on first creation, or one of the codes offered by
 * _shuffle_click.
 */
public static String _sorttype = "";
/**
 * Scroll position restored after the grid is rebuilt, only when greater than zero; _globals resets
 * it to 0.
 */
public static int _oldposition = 0;
/**
 * Number of cells per grid row, 2 by default and recomputed from the screen width in _builditems;
 * the index formulas in the cell filler and click handler depend on it matching the built rows.
 */
public static int _nb_col = 0;
public static int _backgroundcolor = 0;
/**
 * When it holds entries, its key/value pairs replace the default query and sort parameters of the
 * search request.
 */
public static anywheresoftware.b4a.objects.collections.Map _overridingparameters = null;
/**
 * Storage key under which the id of the chosen yarn is saved before another screen is opened.
 */
public static String _keyselectedid = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public com.dalvono.Stash2Go.slidemenu _sm = null;
public com.dalvono.Stash2Go.bottomnavigation _bnav = null;
public com.dalvono.Stash2Go.slidesubmenu _smsub = null;
public anywheresoftware.b4a.objects.WebViewWrapper _helpview = null;
public com.dalvono.Stash2Go.attributehelper _ah = null;
public com.dalvono.Stash2Go.simpleprogressdialog _simpleprogress = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext1 = null;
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
public com.dalvono.Stash2Go.httputils2service _httputils2service = null;
public com.dalvono.Stash2Go.xuiviewsutils _xuiviewsutils = null;
public com.dalvono.Stash2Go.b4xcollections _b4xcollections = null;

 @Override
 public void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // Only the first creation in the process builds processBA; a later creation instead finishes
    // any instance still left from before, so just one lives at a time.
    if (processBA == null) {
        processBA = new BA(getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.yarnsearch");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
    }
    else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (yarnsearch).");
			p.finish();
		}
	}
    // Stays marked paused until afterFirstLayout has raised activity_create, so resume logic does
    // not run against an unbuilt screen.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // Drops the reference to the previous instance's BA; afterFirstLayout sets a new one once this
    // instance's BA exists.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    // The layout poll is posted only when startFromActivity returns true.
    WaitForLayout wl = new WaitForLayout();
    if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		BA.handler.postDelayed(wl, 5);

}
    static class WaitForLayout implements Runnable {
    	public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            
            // A width of 0 means the view has not been measured yet, so the check is posted again
            // 5 ms later until it has a size.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the layout parameters to the measured size so later view placement works
            // against fixed dimensions.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
    	}
    }
    private void afterFirstLayout() {
        // An instance replaced while waiting for layout does nothing, which keeps two instances
        // from both raising create.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.yarnsearch");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before this instance's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised first and the activity wrapper is
        // re-initialized for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.yarnsearch", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come from the package's main class, then this activity's globals create
        // its view wrappers, both before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (yarnsearch) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// The foreground check repeats because mostCurrent can change while activity_create runs.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (yarnsearch) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt by reflection, so menu items added
        // during activity_create show up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items are only collected here; onCreateOptionsMenu turns them into real menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for the home click exists.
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
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Value 1 is the platform's show-if-room flag, so items marked addToBar go
                    // into the action bar when there is space.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click raises "<event name>_click" in lower case, so the item added as "reload"
			// reaches _reload_click and "menu" reaches _menu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home item raises activity_actionbarhomeclick and counts as handled; any other item goes
    // to the default handling.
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
       // The focus event is raised only if a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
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
    public static Class<?> getObject() {
		return yarnsearch.class;
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		/**
		 * A null or true result from activity_keypress means the key was consumed; a false result
		 * on Back finishes the activity, and on other keys lets the system handle it.
		 */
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later Back is reported as handled at once and the keypress handler
			// runs later from the handler queue; other keys are decided synchronously.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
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
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key down, a null or true result consumes the key and false falls through to
			// the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so a later getIntent call returns this newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means the pause came before the first layout finished, so no pause
        // event is raised.
        if (_activity == null)
            return;
        // An instance that is no longer the foreground one raises no pause event.
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (yarnsearch) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (yarnsearch) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set the pause event is raised but the instance stays current and
        // unpaused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembered only when not finishing, so the next onCreate can finish it if it lingers.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// A resume message for an instance that has since been replaced is dropped.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (yarnsearch) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first, which passes it to the waiting caller; the hook sees
		// only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One permission event is raised per requested permission; a grant result of 0 is the
        // platform's granted value and becomes true.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Finds the package's main class by reflection and runs its process globals; any failure is
 * rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
public static String  _activity_actionbarhomeclick() throws Exception{
try {
// The home click toggles _sm only after it has been initialized; failures are logged through _ah.
if (mostCurrent._sm.IsInitialized()) { 
mostCurrent._sm._togglevisibility();
 };
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
// The value returned by _ah._initialize becomes _backgroundcolor, which later colors every grid
// cell and row panel.
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"YARNS",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
try {
// The action bar is set up inside the try, so any failure from here on is logged and the rest of
// creation is skipped.
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Yarn Results")));
mostCurrent._bnav._initialize(mostCurrent.activityBA,mostCurrent._activity,"yarns");
mostCurrent._bar.setNavigationMode(anywheresoftware.b4a.objects.StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edittext1.Initialize(mostCurrent.activityBA,"EditText1");
mostCurrent._edittext1.setHint(mostCurrent._ah._gettranslatedstring("EnterSearchTerm"));
// Light text with a yellow hint when _ah._getforecolor is true, dark text with a red hint
// otherwise.
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._edittext1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._edittext1.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else {
mostCurrent._edittext1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext1.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
mostCurrent._edittext1.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// put the search field into the native action bar as a custom view
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), mostCurrent._bar);
// Reaches the wrapped "bar" field of the StdActionBar wrapper, the native action bar object that
// takes the custom view.
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.GetField("bar"));
_jo.RunMethod("setDisplayShowCustomEnabled",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_jo.RunMethod("setCustomView",new Object[]{(Object)(mostCurrent._edittext1.getObject())});
// The field starts at 250dip; if that exceeds 60% of the screen width it takes the whole width
// instead. On a 360dip screen 60% is 216dip, so the field becomes 360dip; on a 600dip screen 60%
// is 360dip and 250dip stays.
mostCurrent._edittext1.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
if (mostCurrent._edittext1.getWidth()>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.6) { 
mostCurrent._edittext1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
 };
// A search text kept from before reappears in the field when the activity is recreated.
if ((_searchtext).equals("") == false) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_searchtext));
 };
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA,mostCurrent._activity);
// Only on first creation in the process are the results cleared and the sort reset to "best"; a
// recreated activity keeps both.
if (_firsttime) { 
_links.Initialize();
_sorttype = "best";
 };
mostCurrent._ah._checktabbackground(mostCurrent._bar);
mostCurrent._ah._initializeslidemenu(mostCurrent._sm);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"YarnSearch");
// Both menu items go into the action bar with icons drawn from a glyph by _ah, and their clicks
// reach _reload_click and _menu_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("reload"),"reload",mostCurrent._ah._texttobitmapwhite("\uf0e2",(float) (25)).getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"menu",mostCurrent._ah._texttobitmapwhite("\uf0c9",(float) (25)).getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bar.setIcon(mostCurrent._ah._getoriginalimage("yarns.png").getObject());
// The override map is initialized if needed so later size checks have a map to read.
if (_overridingparameters.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_overridingparameters.Initialize();
 };
if (_overridingparameters.getSize()>0) { 
 };
 } 
       catch (Exception e99) {
			processBA.setLastException(e99);
mostCurrent._ah._logexception();
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
try {
// Back with _sm visible hides both menus and consumes the key; with _sm hidden the method returns
// false, so Back finishes the activity.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._sm._isvisible()) { 
mostCurrent._sm._hide();
mostCurrent._smsub._hide();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
// The hardware menu key toggles _smsub and is consumed.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._smsub._togglevisibility();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
// On an error the method falls through and returns false, so a Back press would then finish the
// activity.
anywheresoftware.b4a.keywords.Common.LogImpl("1154861582","An error occurred in sub 'activity-keypress': "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
// Both menus are hidden on pause so they are closed when the screen comes back.
mostCurrent._ah._pause();
mostCurrent._sm._hide();
mostCurrent._smsub._hide();
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _activity_resume() throws Exception{
try {
// Both static collections are initialized if needed, so the search and grid code below have
// objects to read.
if (_overridingparameters.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_overridingparameters.Initialize();
 };
if (_links.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_links.Initialize();
 };
// The flag is cleared before searching so one request triggers only one search.
if (_invalidate) { 
_invalidate = anywheresoftware.b4a.keywords.Common.False;
// a screen opened to search at once has no list yet, which the search and its answer need
if (mostCurrent._ulv.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_builditems();};
_performsearch();
 }else {
// Without the flag the grid is rebuilt from the cached results and scrolled back to the saved
// position.
_builditems();
if (_oldposition>0) { 
mostCurrent._ulv.JumpTo(_oldposition,anywheresoftware.b4a.keywords.Common.False);
 };
 };
// The title is reset because a list click sets it to the clicked value.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Yarn Results")));
mostCurrent._ah._resume();
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _bar_listitemselected(int _index,String _title) throws Exception{
return "";
}
public static String  _builditems() throws Exception{
float _column_width = 0;
int[] _columnwidths = null;
int _i = 0;
int _stp = 0;
int _lastitemindex = 0;
int _adheight = 0;
anywheresoftware.b4a.objects.collections.List _inputtypechoicelistlist = null;
String[] _inputtypechoicearray = null;
String[] _inputtypechoicehtmlarray = null;
int _inputtyperesponse = 0;
String _responsetype = "";
try {
// An existing list view is removed first, so each rebuild leaves only one list in the layout.
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.RemoveView();};
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (20),(int) (2000),"","ULV");
mostCurrent._ulv.setDividerHeight((int) (1));
mostCurrent._ulv.setDividerHeight((int) (0));
mostCurrent._ulv.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) (2));
// Each cell aims at 140dip; the column count comes from how many of those fit across the screen.
_column_width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140));
// as many 140dip columns as fit across the screen, at most 6
_nb_col = (int) (anywheresoftware.b4a.keywords.Common.Floor((float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)_column_width)));
if (_nb_col>6) { 
_nb_col = (int) (6);
 };
// The full width is then split evenly across the columns. On a 360dip screen 360 / 140 floors to
// 2, giving two 180dip columns; on a 1280dip screen the count of 9 is capped at 6, giving about
// 213dip each.
_column_width = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)_nb_col);
_columnwidths = new int[_nb_col];
;
{
final int step40 = 1;
final int limit40 = (int) (_columnwidths.length-1);
// Every column gets the same width.
for (_i = (int) (0); (step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40); _i = ((int)(0 + _i + step40))) {
_columnwidths[_i] = (int) (_column_width);
 }
};
// The row layout uses the column width as its height, so cells are square, and names the layout
// creator and content filler callbacks used for each row.
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",(int) (_column_width),(byte) (_nb_col),_columnwidths,(int) (1),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.True);
new anywheresoftware.b4j.object.JavaObject().InitializeContext(processBA);
_adheight = mostCurrent._ah._calculateadheight();
// The list fills the screen width and its height is the screen height minus the ad height from _ah
// and 48dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ulv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))));
// With no results the help page is shown and the method returns before any rows are added or the
// bottom menu is updated.
if (_links.getSize()==0) { 
_showhelp(anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 }else {
// _showhelp(false) removes the help page and shows the progress dialog, which is hidden again just
// below.
_showhelp(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();
 };
if (_links.IsInitialized() && _links.getSize()==0) { 
if (true) return "";
 };
if (mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();
 };
_stp = _nb_col;
// With 5 results and 2 columns, rows are added for indexes 0, 2 and 4, so three rows appear and
// the last one has an empty second cell.
_lastitemindex = (int) (_links.getSize()-1);
// one row per nb_col results, keyed by the index of its first result
if (_stp > 0) {
for (_i = (int) (0) ;(_stp > 0 && _i <= _lastitemindex) || (_stp < 0 && _i >= _lastitemindex);_i = ((int)(0 + _i + _stp))  ) {
mostCurrent._ulv.AddItem("ROW",_i);
 }
}else {
for (_i = (int) (0) ;(_stp > 0 && _i <= _lastitemindex) || (_stp < 0 && _i >= _lastitemindex);_i = ((int)(0 + _i + _stp))  ) {
mostCurrent._ulv.AddItem("ROW",_i);
 }
};
// When yarnscanner has left the state "Google", the user is asked once whether the results fit;
// the state is cleared first so the question is not repeated on the next rebuild.
if ((mostCurrent._yarnscanner._searchresultstate).equals("Google")) { 
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();
 };
mostCurrent._yarnscanner._searchresultstate = "";
_inputtypechoicelistlist = new anywheresoftware.b4a.objects.collections.List();
_inputtypechoicelistlist.Initialize();
_inputtypechoicearray = new String[0];
Arrays.fill(_inputtypechoicearray,"");
_inputtypechoicehtmlarray = new String[0];
Arrays.fill(_inputtypechoicehtmlarray,"");
// The displayed choices and their codes are parallel arrays: index 0 is "yes", 1 is "no", 2 is
// Cancel.
_inputtypechoicearray = new String[]{"yes - please store for future searches","no - please enter correct one",mostCurrent._ah._gettranslatedstring("Cancel")};
_inputtypechoicehtmlarray = new String[]{"yes","no",mostCurrent._ah._gettranslatedstring("Cancel")};
_inputtypechoicelistlist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_inputtypechoicearray));
_inputtyperesponse = id.InputList1(_inputtypechoicelistlist,mostCurrent._ah._gettranslatedstring("Are you happy with the search results?"),mostCurrent.activityBA);
// A negative index or Cancel does nothing; "yes" sends the current results, "no" opens a dialog
// for entering them by hand.
if (_inputtyperesponse>=0) { 
_responsetype = _inputtypechoicehtmlarray[_inputtyperesponse];
if ((_responsetype).equals("yes")) { 
_storesearchresults();
 };
if ((_responsetype).equals("no")) { 
_entersearchresults();
 };
 };
 };
// The bottom menu is told the height of the new list.
mostCurrent._bnav._updatebottommenu(mostCurrent._ulv.getHeight());
 } 
       catch (Exception e88) {
			processBA.setLastException(e88);
mostCurrent._ah._logexception();
 };
return "";
}
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _cell_postload(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,String _keyvalue,int _width,int _height) throws Exception{
mostCurrent._ah._loginfo("converted image to square: "+_keyvalue);
// The loaded bitmap is replaced by what _ah._preparethumbnail makes of it before it is shown.
return mostCurrent._ah._preparethumbnail(_bmp);
}
public static String  _cell_rowcontentfiller(long _index,String _value,anywheresoftware.b4a.objects.PanelWrapper _panel,byte _section,int _row) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _dxui = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnlbackground = null;
anywheresoftware.b4a.objects.LabelWrapper _lblleft = null;
int _imgindex = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _photo = null;
String _test = "";
String _imagename = "";
anywheresoftware.b4a.objects.ImageViewWrapper _iv1 = null;
String _cruservicestring = "";
// Child 0 of the row panel is the root of the "cellsNEW" layout; inside it child 0 is the image
// background and child 1 the name label.
_dxui = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panel.GetView((int) (0)).getObject()));
_pnlbackground = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _dxui.GetView((int) (0)).getObject());
// a reused cell drops the no-image placeholder of its former entry
final android.view.ViewGroup _holder = (android.view.ViewGroup) (_pnlbackground.getObject());
for (int _j = _holder.getChildCount()-1; _j >= 0; _j--) {
if (("noimage").equals(_holder.getChildAt(_j).getTag())) _holder.removeViewAt(_j);
}
_lblleft = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_dxui.GetView((int) (1)).getObject()));
_dxui.setColor(_backgroundcolor);
_imgindex = 0;
// Cell position maps back to a result: with 2 columns, row 3 cell 1 shows the entry at 3 * 2 + 1 =
// 7.
_imgindex = (int) (_row*_nb_col+_section);
try {
// Children 2 to 10 of the cell layout are hidden for every cell; a failure here is logged and
// filling goes on.
mostCurrent._panel1 = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_dxui.GetView((int) (2)).getObject())));
mostCurrent._panel2 = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_dxui.GetView((int) (3)).getObject())));
mostCurrent._panel3 = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_dxui.GetView((int) (4)).getObject())));
mostCurrent._imageview1 = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_dxui.GetView((int) (5)).getObject())));
mostCurrent._imageview2 = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_dxui.GetView((int) (6)).getObject())));
mostCurrent._imageview3 = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_dxui.GetView((int) (7)).getObject())));
mostCurrent._label2 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_dxui.GetView((int) (8)).getObject())));
mostCurrent._label3 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_dxui.GetView((int) (9)).getObject())));
mostCurrent._label4 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_dxui.GetView((int) (10)).getObject())));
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
       catch (Exception e56) {
			processBA.setLastException(e56);
mostCurrent._ah._logexception();
 };
// A cell past the end of the results, as in a half-filled last row, only gets its label cleared.
if (_imgindex<_links.getSize()) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((java.util.Map)(_links.Get(_imgindex)));
try {
_photo = new anywheresoftware.b4a.objects.collections.Map();
_photo.setObject((java.util.Map)(_m.Get((Object)("first_photo"))));
_test = BA.ObjectToString(_m.Get((Object)("name")));
if (_photo.IsInitialized()) { 
_imagename = mostCurrent._ah._getthumbnailimage(_photo);
 };
_photo = new anywheresoftware.b4a.objects.collections.Map();
_photo.setObject((java.util.Map)(_m.Get((Object)("first_photo"))));
_test = BA.ObjectToString(_m.Get((Object)("name")));
_imagename = "";
if (_photo.IsInitialized()) { 
_imagename = mostCurrent._ah._getthumbnailimage(_photo);
 };
// A non-empty thumbnail name is loaded into the background by the media manager.
if ((_imagename).equals("") == false) { 
mostCurrent._mediamanager._setmedia(_pnlbackground,_imagename);
 };
// Without a thumbnail a placeholder image view is added and tagged "noimage", so the next fill of
// this reused cell can remove it.
if ((_imagename).equals("") == true) { 
mostCurrent._ah._loginfo("skipping image for "+_test);
_iv1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv1.Initialize(mostCurrent.activityBA,"ivImage");
_iv1.setTag((Object)("noimage"));
_pnlbackground.AddView((android.view.View)(_iv1.getObject()),(int) (0),(int) (0),_pnlbackground.getWidth(),_pnlbackground.getHeight());
mostCurrent._ah._assignnoimage(_iv1);
 };
try {
_cruservicestring = "";
_cruservicestring = BA.ObjectToString(_m.Get((Object)("name")));
_lblleft.setText(BA.ObjectToCharSequence(_cruservicestring));
_lblleft.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblleft.setTextSize((float) (10));
_lblleft.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (114),(int) (255),(int) (255),(int) (255)));
// When _ah._getusecolors is false the label background is a faded form of the back color,
// otherwise a faded form of a fixed hex color; text color follows _ah._getforecolor.
if (mostCurrent._ah._getusecolors()==anywheresoftware.b4a.keywords.Common.False) { 
_lblleft.setColor((int) (mostCurrent._ah._getfadedcolor(mostCurrent._ah._getbackcolor())));
 }else {
_lblleft.setColor((int) (mostCurrent._ah._getfadedcolor("3f51b5")));
 };
if (mostCurrent._ah._getforecolor()) { 
_lblleft.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_lblleft.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 } 
       catch (Exception e114) {
			processBA.setLastException(e114);
mostCurrent._ah._logexception();
 };
 } 
       catch (Exception e116) {
			processBA.setLastException(e116);
mostCurrent._ah._reportexception();
 };
 }else {
_lblleft.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
public static String  _cell_rowlayoutcreator(String _itemdefinition,anywheresoftware.b4a.objects.PanelWrapper _panel,byte _section) throws Exception{
// Runs once per created row view; the content filler then reuses that layout for whatever result
// lands in the cell.
_panel.LoadLayout("cellsNEW",mostCurrent.activityBA);
_panel.setColor(_backgroundcolor);
return "";
}
public static String  _clv_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_value));
_m = new anywheresoftware.b4a.objects.collections.Map();
// The position indexes _links directly; the chosen id is stored under _keyselectedid before the
// details screen opens.
_m.setObject((java.util.Map)(_links.Get(_position)));
mostCurrent._ah._setstorevalue(_keyselectedid,BA.ObjectToString(_m.Get((Object)("id"))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.dalvono.Stash2Go.yarndetails.getObject()));
return "";
}
public static String  _edittext1_enterpressed() throws Exception{
// The search runs through CallSubDelayed, so it starts after this event returns and the keyboard
// is hidden.
_searchtext = mostCurrent._edittext1.getText();
Phone.HideKeyboard(mostCurrent._activity);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"YarnSearch","performSearch");
return "";
}
public static String  _entersearchresults() throws Exception{
InputDialog _dd = null;
com.dalvono.Stash2Go.httpjob _job = null;
int _rep = 0;
_job = new com.dalvono.Stash2Go.httpjob();
// The job name "enterEAN" routes the server reply to the second case of _jobdone, which shows it
// in a message box.
_job._initialize(processBA,"enterEAN",getObject());
_dd = new InputDialog();
_dd.setInput(_searchtext);
_rep = 0;
_rep = _dd.Show("","enter yarn company and yarn name and weight + color","Create",mostCurrent._ah._gettranslatedstring("Cancel"),"",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"704-compose.png").getObject()));
// Only the positive button sends anything: the scanned code from yarnscanner._mresult together
// with the text the user typed.
if (_rep==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
try {
_job._download2(com.dalvono.Stash2Go.constantsmodule._geteanadditionurl(mostCurrent.activityBA),new String[]{"type","android","ean",com.dalvono.Stash2Go.yarnscanner._mresult,"searchresult",_dd.getInput()});
// The request timeout is 60000 ms, one minute.
_job._getrequest().setTimeout((int) (60000));
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
// A failure while starting the request is shown in an error message box.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Error "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),BA.ObjectToCharSequence("Error"),processBA);
 };
 };
return "";
}
public static String  _globals() throws Exception{
// Runs for each new activity instance through initializeGlobals, creating fresh wrappers so no
// views are shared with an earlier instance.
mostCurrent._sm = new com.dalvono.Stash2Go.slidemenu();
mostCurrent._bnav = new com.dalvono.Stash2Go.bottomnavigation();
mostCurrent._smsub = new com.dalvono.Stash2Go.slidesubmenu();
mostCurrent._helpview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._simpleprogress = new com.dalvono.Stash2Go.simpleprogressdialog();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
// The scroll position and background color are reset here, while results and search text live in
// the process globals and survive.
_oldposition = 0;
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
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._mediamanager = new com.dalvono.Stash2Go.simplemediamanager();
_backgroundcolor = 0;
return "";
}
public static String  _help_click() throws Exception{
_showhelp(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static boolean  _help_overrideurl(String _url) throws Exception{
// Links in the help page go to _ah._handleoverrideurl, and its result is returned as this
// handler's result.
return mostCurrent._ah._handleoverrideurl(_url);
}
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
try {
mostCurrent._ah._loginfo("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
// When _ah._checkjob returns true the method returns at once, before the job is released and the
// progress dialog hidden.
if (mostCurrent._ah._checkjob(_job)) { 
if (true) return "";};
if (_job._success) { 
// Job names map to cases: "addEAN" is 0, "enterEAN" is 1, "YarnSearch" is 2; any other name
// matches no case.
switch (BA.switchObjectToInt(_job._jobname,"addEAN","enterEAN","YarnSearch")) {
case 0: 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Server returns "+_job._getstring()),BA.ObjectToCharSequence("EAN Addition"),processBA);
 break;
case 1: 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Server returns "+_job._getstring()),BA.ObjectToCharSequence("EAN Addition"),processBA);
 break;
case 2: 
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
// The body is read as UTF-8 and the root object's "yarns" list provides the entries.
_jp.Initialize(_job._getstring2("UTF8"));
_root = _jp.NextObject();
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.setObject((java.util.List)(_root.Get((Object)("yarns"))));
// The previous results are discarded, so the grid shows only the latest search.
_links.Initialize();
{
final int step66 = 1;
final int limit66 = (int) (_list1.getSize()-1);
for (_i = (int) (0); (step66 > 0 && _i <= limit66) || (step66 < 0 && _i >= limit66); _i = ((int)(0 + _i + step66))) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((java.util.Map)(_list1.Get(_i)));
_links.Add(_m.getObject());
 }
};
// The grid is rebuilt from the new results and scrolled back if a saved position exists.
_builditems();
if (_oldposition>0) { 
mostCurrent._ulv.JumpTo(_oldposition,anywheresoftware.b4a.keywords.Common.False);
 };
 break;
}
;
 }else {
// A failed job is passed to _ah._reporterror and the results stay as they were.
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e39) {
			processBA.setLastException(e39);
mostCurrent._ah._logexception();
 };
// Release, title reset and hiding the progress run after every handled job, whether it succeeded
// or failed.
_job._release();
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Yarn Results")));
mostCurrent._simpleprogress._hide();
return "";
}
public static String  _menu_click() throws Exception{
// The menu action bar item toggles _smsub, the same as the hardware menu key.
mostCurrent._smsub._togglevisibility();
return "";
}
public static String  _performsearch() throws Exception{
anywheresoftware.b4a.objects.collections.List _tempppos = null;
anywheresoftware.b4a.BA.IterableList _keys;
int _keyindex;
int _keycount;
Object _cr = null;
String[] _retval = null;
String _info = "";
mostCurrent._simpleprogress._show();
mostCurrent._ah._loginfo("calling url https://api.ravelry.com/yarns/search.json");
// The list jumps to the top before the request, which needs _ulv to be initialized already.
mostCurrent._ulv.JumpTo((int) (0),anywheresoftware.b4a.keywords.Common.False);
// Without override parameters the sort code "newyarn" becomes sort "projects" plus the advanced
// and new-to-ravelry flags; any other code is sent as the sort value.
if (_overridingparameters.getSize()==0) { 
if ((_sorttype).equals("newyarn")) { 
mostCurrent._ah._performgetrequest(getObject(),mostCurrent._ah._gettranslatedstring("Search"),"YarnSearch","https://api.ravelry.com/yarns/search.json",new String[]{"query",_searchtext,"sort","projects","advanced","1","new-to-ravelry","yes"});
 }else {
mostCurrent._ah._performgetrequest(getObject(),mostCurrent._ah._gettranslatedstring("Search"),"YarnSearch","https://api.ravelry.com/yarns/search.json",new String[]{"query",_searchtext,"sort",_sorttype});
 };
 }else {
// flatten the overriding parameters into key/value pairs; a typed search text wins over the stored query
_tempppos = new anywheresoftware.b4a.objects.collections.List();
_tempppos.Initialize();
_keys = _overridingparameters.Keys();
_keyindex = 0;
_keycount = _keys.getSize();
// With overrides {query: "wool", weight: "aran"} and no typed text the pairs become ["query",
// "wool", "weight", "aran"] and _searchtext becomes "wool"; with typed text "alpaca" the query
// value is "alpaca".
while (_keyindex < _keycount) {
_cr = _keys.Get(_keyindex);
_keyindex++;
_tempppos.Add(_cr);
if (_cr.equals((Object)("query"))) { 
if ((_searchtext).equals("") == false) { 
_tempppos.Add((Object)(_searchtext));
 }else {
_tempppos.Add(_overridingparameters.Get(_cr));
_searchtext = BA.ObjectToString(_overridingparameters.Get(_cr));
 };
 }else {
_tempppos.Add(_overridingparameters.Get(_cr));
 };
 }
;
// The pair list is copied into a String array, the form the request call takes.
_retval = new String[(int) (_tempppos.getSize())];
java.util.Arrays.fill(_retval,"");
for (int _k = 0; _k < _tempppos.getSize(); _k++) {
_retval[_k] = BA.ObjectToString(_tempppos.Get(_k));
}
// The job name "YarnSearch" brings the reply to the third case of _jobdone.
mostCurrent._ah._performgetrequest(getObject(),mostCurrent._ah._gettranslatedstring("Search"),"YarnSearch","https://api.ravelry.com/yarns/search.json",_retval);
 };
// The subtitle shows only the sort when there is no search text, otherwise the search term and the
// sort.
if ((_searchtext).equals("") == true) { 
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("sortby")+": "+_sorttype));
 }else {
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("searchterm")+": "+_searchtext+" / "+mostCurrent._ah._gettranslatedstring("sortby")+": "+_sorttype));
 };
mostCurrent._simpleprogress._show();
_info = mostCurrent._ah._gettranslatedstring("searchinprogress");
mostCurrent._ah._loginfo(_info);
return "";
}
public static String  _process_globals() throws Exception{
_invalidate = anywheresoftware.b4a.keywords.Common.False;
_links = new anywheresoftware.b4a.objects.collections.List();
_caller = "";
_searchtext = "";
_sorttype = "";
_nb_col = (int) (2);
_overridingparameters = new anywheresoftware.b4a.objects.collections.Map();
_keyselectedid = "yarnsearch.selectedid";
return "";
}
public static String  _reload_click() throws Exception{
// The media manager is set up again before the search is repeated.
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
_performsearch();
return "";
}
public static String  _resetlist() throws Exception{
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();
 };
// Clearing the results and rebuilding leaves the grid empty and shows the help page.
_links.Initialize();
_builditems();
return "";
}
public static String  _search_click() throws Exception{
InputDialog _dd = null;
int _rep = 0;
_dd = new InputDialog();
_dd.setInput(_searchtext);
_rep = 0;
_rep = _dd.Show("Please enter a search term to find the yarn you are interested in. You may enter things like yarn weight (worsted, aran, etc), yarn company, specific fiber or other things. You can always repeat search by clicking on the magnifying glass icon on the top right of the yarn listing window. Note that you can also change sort order.",mostCurrent._ah._gettranslatedstring("enter search term"),mostCurrent._ah._gettranslatedstring("Search"),mostCurrent._ah._gettranslatedstring("Cancel"),"Scan Barcode",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"708-search.png").getObject()));
// The positive button searches with the entered text and copies it into the action bar field.
if (_rep==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_searchtext = _dd.getInput();
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_searchtext));
_performsearch();
 };
// The negative button, labelled "Scan Barcode", opens the yarn scanner instead of searching.
if (_rep==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.dalvono.Stash2Go.yarnscanner.getObject()));};
return "";
}
public static String  _searchbutton_clicked() throws Exception{
_searchtext = mostCurrent._edittext1.getText();
// Same delayed search path as pressing Enter in the field, without hiding the keyboard.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"YarnSearch","performSearch");
return "";
}
public static String  _searchfield_enterpressed() throws Exception{
_searchtext = mostCurrent._edittext1.getText();
// Unlike the other entry points this one searches at once rather than delayed.
_performsearch();
return "";
}
public static String  _showhelp(boolean _val) throws Exception{
String _a = "";
int _adheight = 0;
_a = "<h3>"+mostCurrent._ah._gettranslatedstring("NoSearchResults")+"</h3>";
_a = _a+"<br>"+mostCurrent._ah._gettranslatedstring("YarnNoSearchResults")+"<br>";
_a = _a+"<br><br><br><a href=\"stash2go://yarnsearch/mostprojects\">"+mostCurrent._ah._gettranslatedstring("showmostprojectsyarn")+"</a>";
_a = _a+"<br><br><br><a href=\"stash2go://yarnsearch/newyarn\">"+mostCurrent._ah._gettranslatedstring("shownewyarns")+"</a>";
if (_val) { 
// The web view is created the first time; later it is removed and added again, so only one copy
// sits on top of the list.
if (mostCurrent._helpview.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._helpview.Initialize(mostCurrent.activityBA,"help");
 }else if(mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();
 };
// The white text style is added only when colors are off and _ah._getforecolor is true.
if (mostCurrent._ah._getusecolors()==anywheresoftware.b4a.keywords.Common.False) { 
try {
if (mostCurrent._ah._getforecolor()) { 
_a = "<STYLE type=\"text/css\"> BODY { COLOR: #FFFFFF } a { color: #ffffff } </style>"+_a;
 };
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
mostCurrent._ah._logexception();
 };
 };
mostCurrent._ah._checkwebviewbackground(mostCurrent._helpview);
mostCurrent._helpview.LoadHtml(_a);
new anywheresoftware.b4j.object.JavaObject().InitializeContext(processBA);
_adheight = mostCurrent._ah._calculateadheight();
// The help view gets the same size as the list, screen height minus the ad height and 48dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._helpview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))));
mostCurrent._bnav._updatebottommenu(mostCurrent._helpview.getHeight());
 }else {
if (mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();
 };
// Hiding help shows the progress dialog; _builditems hides it again right after the call.
mostCurrent._simpleprogress._show();
 };
return "";
}
public static String  _shuffle_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _inputtypechoicelistlist = null;
String[] _inputtypechoicearray = null;
String[] _inputtypechoicehtmlarray = null;
int _inputtyperesponse = 0;
String _responsetype = "";
_inputtypechoicelistlist = new anywheresoftware.b4a.objects.collections.List();
_inputtypechoicelistlist.Initialize();
_inputtypechoicearray = new String[0];
Arrays.fill(_inputtypechoicearray,"");
_inputtypechoicehtmlarray = new String[0];
Arrays.fill(_inputtypechoicehtmlarray,"");
// Labels and sort codes are parallel arrays, so the chosen index picks the code, and "new yarn"
// becomes "newyarn", which _performsearch handles specially.
_inputtypechoicearray = new String[]{"best match","name","highest rating","most projects","new yarn"};
_inputtypechoicehtmlarray = new String[]{"best","name","rating","projects","newyarn"};
_inputtypechoicelistlist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_inputtypechoicearray));
_inputtyperesponse = id.InputList1(_inputtypechoicelistlist,mostCurrent._ah._gettranslatedstring("please select new sort method"),mostCurrent.activityBA);
// A negative index leaves the sort unchanged; any choice searches again right away.
if (_inputtyperesponse>=0) { 
_responsetype = _inputtypechoicehtmlarray[_inputtyperesponse];
_sorttype = _responsetype;
_performsearch();
 };
return "";
}
public static String  _storesearchresults() throws Exception{
com.dalvono.Stash2Go.httpjob _job = null;
_job = new com.dalvono.Stash2Go.httpjob();
// The job name "addEAN" routes the reply to the first case of _jobdone.
_job._initialize(processBA,"addEAN",getObject());
// Sends the scanned code from yarnscanner._mresult along with yarnscanner._currentsearch, with a
// one-minute timeout.
_job._download2(com.dalvono.Stash2Go.constantsmodule._geteanadditionurl(mostCurrent.activityBA),new String[]{"type","android","ean",com.dalvono.Stash2Go.yarnscanner._mresult,"searchresult",com.dalvono.Stash2Go.yarnscanner._currentsearch});
_job._getrequest().setTimeout((int) (60000));
return "";
}
public static String  _ulv_cellclick(long _id,byte _shape,int _sector,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
int _imgindex = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _tempuse = 0;
int _res = 0;
int _yarnid = 0;
String _yarnname = "";
_imgindex = 0;
// row position times columns plus the cell within the row
_imgindex = (int) (_sector*_nb_col+_shape);
mostCurrent._ah._loginfo("ImgIndex = "+BA.NumberToString(_imgindex));
// Clicks on empty trailing cells of the last row fall outside _links and are ignored.
if (_imgindex<_links.getSize()) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((java.util.Map)(_links.Get(_imgindex)));
try {
// The id is read as a number and stored under _keyselectedid; if that fails the error is reported
// and nothing opens.
_tempuse = (int) (BA.ObjectToNumber(_m.Get((Object)("id"))));
mostCurrent._ah._loginfo("selected yarn id "+BA.NumberToString(_tempuse));
mostCurrent._ah._setstorevalue(_keyselectedid,BA.NumberToString(_tempuse));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
mostCurrent._ah._reportexception();
if (true) return "";
 };
// When StashEdit is the caller, a confirmed choice writes the yarn id and name into its static
// fields and finishes this screen; either answer returns without opening the details screen.
if ((_caller).equals("StashEdit")) { 
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Would you like to associate this yarn with the stash? "),BA.ObjectToCharSequence("Pattern Selection"),"Yes","No","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_yarnid = (int) (BA.ObjectToNumber(_m.Get((Object)("id"))));
_yarnname = BA.ObjectToString(_m.Get((Object)("name")));
com.dalvono.Stash2Go.stashedit._selectedyarnid = BA.NumberToString(_yarnid);
com.dalvono.Stash2Go.stashedit._selectedyarnname = _yarnname;
mostCurrent._activity.Finish();
 };
if (true) return "";
 };
// Other callers open the yarn details screen after the id has been stored.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.dalvono.Stash2Go.yarndetails.getObject()));
 };
return "";
}
}
