/*
 * Shows a scrollable grid of pattern thumbnails for one pattern source, and opens the pattern
 * details screen when a tile is tapped. The Android lifecycle methods forward to a process-wide BA
 * object, which raises the lowercase event subs below, such as activity_create, activity_resume
 * and the menu click handlers. A load goes through _reload, then either cached JSON or an HTTP job
 * answered in _jobdone, then _processresults, which fills the shared _links and _origlinks lists
 * and calls _builditems. _builditems sorts and filters _links into placeholder maps that hold grid
 * positions, and _scrollview_scrollchanged turns the placeholders inside the visible band into
 * real views. The static subs reach the views through mostCurrent, so they need a live instance.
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
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import at.galdezo.b4a.ahashare.ahacontentchooser;

import b4a.example.dateutils;

import com.maximus.id.id;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class librarydetails extends Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. Every static sub below dereferences it, so those subs must
	 * run only while an instance is current.
	 */
	public static librarydetails mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero layout width. It is reset in each
	 * onCreate so the wait runs again for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It is passed as the
	 * FirstTime argument and then cleared.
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
     * Weak handle to the instance that was paused without finishing, so a later onCreate can
     * finish it and keep only one instance alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached results of subExists lookups; null means the lookup has not been done yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
/**
 * URL of the last request, used as the cache key when _processresults stores a fresh response.
 */
public static String _downloadurlkey = "";
public static int _backgroundcolor = 0;
/**
 * Position for the next placeholder tile in _genpicturebuttonplaceholder; zero means start a new
 * row or grid at the gap offset.
 */
public static int _lastx = 0;
public static int _lasty = 0;
public static String _searchtext = "";
public static String _sourceid = "";
/**
 * Entries as parsed maps in the current sort order. Filtering by _searchtext happens later, in
 * _builditems, and removes nothing from this list.
 */
public static List _links = null;
public static String _sorttype = "";
public static boolean _sortasc = false;
/**
 * When true, the next activity_resume forces a network reload and clears the flag.
 */
public static boolean _invalidate = false;
/**
 * Copy of _links in the order the response delivered the entries; choosing original order restores
 * _links from it.
 */
public static List _origlinks = null;
public static String _olduser = "";
public static String _selectedid = "";
public attributehelper _ah = null;
public simpleprogressdialog _simpleprogress = null;
/**
 * Holds both the placeholder maps from _genpicturebuttonplaceholder and the view maps from
 * _genpicturebutton in one list.
 */
public List _buttons = null;
public StdActionBar _bar = null;
public ScrollViewWrapper _scrollview1 = null;
public simplemediamanager _mediamanager = null;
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
public fiberstashdetails _fiberstashdetails = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in the process builds the process-level BA and loads the event subs
        // by reflection. Later creations instead finish any still-alive earlier instance.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.librarydetails");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (librarydetails).");
                p.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout clears the flag after
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the shared activity BA; afterFirstLayout sets a fresh weak reference once the new
        // activity BA exists.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so that WaitForLayout waits for this instance's layout instead of returning at
        // once because an earlier instance already finished its wait.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is scheduled here only when startFromActivity returns true; in the other
        // case the helper, which also receives wl, is left to run it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
            BA.handler.postDelayed(wl, 5);
    }

 /**
  * Delegates to the main class's initializeProcessGlobals, located by name from the package. Any
  * reflection failure is rethrown unchecked.
  */
 public static void initializeProcessGlobals() {
     try {
         Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
     } catch (Exception e) {
         throw new RuntimeException(e);
     }
 }

public static Class<?> getObject() {
		return librarydetails.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any event sub runs.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, the back key is answered true at once and the activity_keypress
			// event runs on a later handler pass. runDirectly then finishes the activity if the
			// sub returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys raise the event synchronously and fall through to the default
				// handling only when the sub returns false.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as consumed, just like true. A false result on back finishes
			// the activity. _activity_keypress below always returns False, so back always ends
			// here.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips all pause handling when the activity never reached afterFirstLayout, or when a
        // newer instance has already taken over.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event is raised.
		Msgbox.dismiss(true);
        // With dontPause set, the pause event is still raised, but the activity stays marked as
        // running and mostCurrent is kept.
        if (!dontPause)
            BA.LogInfo("** Activity (librarydetails) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (librarydetails) Pause event (activity is not paused). **");
        if (librarydetails.mostCurrent != null)
            processBA.raiseEvent2(librarydetails.mostCurrent._activity, true, "activity_pause", false, (activityBA.activity.isFinishing()));		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that onCreate of the next
        // instance can finish it.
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
        	// The resume event is posted rather than raised here, and ResumeMessage drops it if
        	// another instance became current in between.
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
            // Ignores the message when the instance that posted it is no longer mostCurrent, for
            // example when it was paused again before the handler ran.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (librarydetails) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Lets the BA route the result to the object that started the intent, then runs the hook
		// with the two codes only.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

    private static void initializeGlobals() {
        // Raises the globals sub, which rebuilds the per-instance objects listed in _globals.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			// Each permission produces its own activity_permissionresult event. A grant code of 0
			// is PackageManager.PERMISSION_GRANTED and is sent as true.
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}

@Override
public void addMenuItem(B4AMenuItem item) {
	// Menu items are collected here as activity_create adds them, and are turned into real items
	// in onCreateOptionsMenu.
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	super.onCreateOptionsMenu(menu);
    try {
        // Enables the action bar home button through reflection, but only when an
        // activity_actionbarhomeclick sub exists; failures are printed and ignored.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returns false, so no menu is shown, when no item was ever added.
		if (menuItems == null)
			return false;
	for (final B4AMenuItem bmi : menuItems) {
		MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
                // Items flagged addToBar get setShowAsAction(1) through reflection on API 11 and
                // above.
                if (bmi.addToBar) {
				MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
		// The event name is lowercased, so the items added as Search and reload raise search_click
		// and reload_click.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	
	return true;
}
 private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(MenuItem item) {
        // Raises <eventName>_click with the item title as the sender.
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // This fixed item id triggers activity_actionbarhomeclick, which finishes the activity;
        // every other item goes to the default handler.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true, so the menu is shown whatever the hook does.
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
       // Raised only when an activity_windowfocuschanged sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}

	/**
	 * Polls every 5 ms until the layout has a width. It then copies the measured size into the
	 * layout params and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// Stops if the activity went away while waiting.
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
	private void afterFirstLayout() {
        // Skips the work when a newer instance replaced this one during the layout wait.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.librarydetails");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode receives SHELL on the first creation and CREATE on each creation, and the
        // activity wrapper is reinitialized afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.librarydetails", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must be set before activity_create, which configures the objects that _globals
        // allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (librarydetails) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, the resume step is left to
		// that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (librarydetails) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so that the items added in activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

 public static String _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String _activity_create(boolean _firsttime) throws Exception{
// Runs after _globals has allocated _bar, _ah, _mediamanager, _scrollview1 and _simpleprogress;
// this sub only configures them.
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
// The background colour returned by _initialize is kept and handed to the media manager.
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"LD",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
try {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Library Details")));
mostCurrent._bar.Initialize("bar",librarydetails.mostCurrent.activityBA);
mostCurrent._bar.setIcon((Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._ah._checktabbackground(mostCurrent._bar);
// The scroll view starts with an inner panel one screen high; _genpicturebuttonplaceholder grows
// it as tiles are placed.
mostCurrent._scrollview1.Initialize2(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA),"scrollview");
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA,mostCurrent._activity);
// The scroll view fills the whole activity, so its width is the one _builditems uses for the
// column count.
mostCurrent._activity.AddView((View)(mostCurrent._scrollview1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA));
mostCurrent._scrollview1.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (217),(int) (215),(int) (222)));
mostCurrent._scrollview1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (217),(int) (215),(int) (222)));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Library Details"));
// These items become search_click and reload_click after lowercasing in onCreateOptionsMenu; the
// final True puts them on the action bar.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Search")),mostCurrent._ah._gettranslatedstring("Search"),mostCurrent._ah._texttobitmapwhite("\uf002",(float) (25)).getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("reload"),"reload",mostCurrent._ah._texttobitmapwhite("\uf0e2",(float) (25)).getObject(),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e13) {
			// Any setup failure is recorded and logged, leaving the screen partly built instead of
			// crashing.
			processBA.setLastException(e13);mostCurrent._ah._logexception();
		};
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returning False lets HandleKeyDelayed finish the activity on back.
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._ah._pause();
return "";
}
public static String  _activity_resume() throws Exception{
// The progress dialog is hidden again by _builditems or _jobdone.
mostCurrent._simpleprogress._show();
try {
if (librarydetails._links.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
librarydetails._links.Initialize();};
// A pending invalidation forces a network request. Otherwise _reload may take the cache when
// offline or start a request, and _builditems then runs at once on whatever _links holds at that
// moment. A network response rebuilds the grid again through _processresults.
if (librarydetails._invalidate==anywheresoftware.b4a.keywords.Common.True) { 
librarydetails._invalidate = anywheresoftware.b4a.keywords.Common.False;
_reload(anywheresoftware.b4a.keywords.Common.True);
 }else {
_reload(anywheresoftware.b4a.keywords.Common.False);
_builditems();
 };
mostCurrent._ah._resume();
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);mostCurrent._ah._logexception();
		};
return "";
}
public static String  _bar_listitemselected(int _pos,String _txt) throws Exception{
return "";
}
public static String  _builditems() throws Exception{
int _i = 0;
Map _m = null;
ButtonWrapper _b = null;
PanelWrapper _p = null;
LabelWrapper _l = null;
List _newlist = null;
main._sortitem _newitem = null;
main._sortitem _so = null;
Map _imgmap = null;
String _imagefileurl = "";
String _id = "";
String _itemname = "";
String _src = "";
String _dest = "";
float _colcount = 0f;
int _imgsize = 0;
try {
// Resetting the grid cursor makes the first placeholder start at the top-left gap.
_lastx = (int) (0);
_lasty = (int) (0);
// Original order, or no sort chosen yet, rebuilds _links from _origlinks and undoes earlier sorts;
// _sortasc has no effect here.
if (_sorttype.equals("original order") || _sorttype.equals("")) { 
_links.Initialize();
_links.AddAll(_origlinks);
 };
// Each entry is wrapped in a sortitem that holds the key and the entry, sorted on the key field,
// then unwrapped back into _links. The order is ascending when _sortasc is true and descending
// otherwise.
if (_sorttype.equals("name")) { 
_newlist = new List();
_newlist.Initialize();
{
final int step14 = 1;
final int limit14 = (int) (_links.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit14 ;_i = _i + step14 ) {
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_links.Get(_i)));
_newitem = new main._sortitem();
_newitem.abc = BA.ObjectToString(_m.Get((Object)("name")));
_newitem.theentry = (Object)(_m.getObject());
_newlist.Add((Object)(_newitem));
 }
};
_newlist.SortType("abc",_sortasc);
_links.Initialize();
{
final int step24 = 1;
final int limit24 = (int) (_newlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit24 ;_i = _i + step24 ) {
_so = (main._sortitem)(_newlist.Get(_i));
_links.Add(_so.theentry);
 }
};
 };
// Same wrap, sort and unwrap pass, keyed on library_count read as a long number.
if (_sorttype.equals("library")) { 
_newlist = new List();
_newlist.Initialize();
{
final int step34 = 1;
final int limit34 = (int) (_links.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit34 ;_i = _i + step34 ) {
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_links.Get(_i)));
_newitem = new main._sortitem();
_newitem.number = BA.ObjectToLongNumber(_m.Get((Object)("library_count")));
_newitem.theentry = (Object)(_m.getObject());
_newlist.Add((Object)(_newitem));
 }
};
_newlist.SortType("number",_sortasc);
_links.Initialize();
{
final int step44 = 1;
final int limit44 = (int) (_newlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit44 ;_i = _i + step44 ) {
_so = (main._sortitem)(_newlist.Get(_i));
_links.Add(_so.theentry);
 }
};
 };
// Same pass, keyed on comments_count.
if (_sorttype.equals("comments")) { 
_newlist = new List();
_newlist.Initialize();
{
final int step54 = 1;
final int limit54 = (int) (_links.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit54 ;_i = _i + step54 ) {
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_links.Get(_i)));
_newitem = new main._sortitem();
_newitem.number = BA.ObjectToLongNumber(_m.Get((Object)("comments_count")));
_newitem.theentry = (Object)(_m.getObject());
_newlist.Add((Object)(_newitem));
 }
};
_newlist.SortType("number",_sortasc);
_links.Initialize();
{
final int step64 = 1;
final int limit64 = (int) (_newlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit64 ;_i = _i + step64 ) {
_so = (main._sortitem)(_newlist.Get(_i));
_links.Add(_so.theentry);
 }
};
 };
// remove the views of the previous build
if (mostCurrent._buttons.IsInitialized()) { 
{
final int step74 = 1;
final int limit74 = (int) (mostCurrent._buttons.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit74 ;_i = _i + step74 ) {
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(mostCurrent._buttons.Get(_i)));
// Placeholder maps have no button, panel or label entries, so their wrappers stay uninitialized
// and the IsInitialized checks skip them. Only maps from _genpicturebutton carry views to remove.
_b = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(_m.Get((Object)("button"))));
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_m.Get((Object)("panel"))));
_l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_m.Get((Object)("label"))));
if (_b.IsInitialized()) { 
_b.RemoveView();};
if (_p.IsInitialized()) { 
_p.RemoveView();};
if (_l.IsInitialized()) { 
_l.RemoveView();};
 }
};
// Starts a fresh list after removal, dropping both kinds of map.
mostCurrent._buttons.Initialize();
 }else {
mostCurrent._buttons.Initialize();
 };
{
// The loop walks the current order of _links, so the grid order follows the chosen sort.
final int step89 = 1;
final int limit89 = (int) (_links.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit89 ;_i = _i + step89 ) {
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_links.Get(_i)));
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_itemname = BA.ObjectToString(_m.Get((Object)("name")));
_imgmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_m.Get((Object)("first_photo"))));
_imagefileurl = mostCurrent._ah._getthumbnailimage(_imgmap);
_id = BA.ObjectToString(_m.Get((Object)("id")));
// Search is a case-insensitive substring test on the name, with the term trimmed. For example, the
// term ' Sock ' keeps 'Wool socks' and skips 'Hat'. A term made only of spaces filters nothing.
if (_searchtext.equals("") == false) { 
_src = _itemname.toLowerCase();
_dest = _searchtext.toLowerCase().trim();
if (_dest.equals("") == false && _src.indexOf(_dest)<0) { 
continue;
 };
 };
// at most 6 columns of at least 140dip
_colcount = (float) (anywheresoftware.b4a.keywords.Common.Floor((float) ((mostCurrent._scrollview1.getWidth())/(double)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))))));
// Example: a 1080 px wide view at density 3 gives 140dip = 420 px and Floor(1080/420) = 2 columns,
// so tiles are 540 px. At density 1, Floor(1080/140) = 7 is capped to 6 and tiles are 180 px.
if (_colcount>6) { 
_colcount = (float) (6);};
_imgsize = (int) (float) (mostCurrent._scrollview1.getWidth()/(double)_colcount);
// The id must parse as a number because it becomes the tile's tag; a non-numeric id throws and
// ends the build in the catch. The event name ButtonClick routes taps to _buttonclick_click. The
// username is empty, so button texts built here carry no slash part.
mostCurrent._buttons.Add((Object)(_genpicturebuttonplaceholder((int) Double.parseDouble(_id),_imgsize,_imagefileurl,"ButtonClick",_id,_itemname,"pattern","").getObject()));
 }
};
// Realizes the tiles of the first screen. Passing 1 makes the visible band cover tile tops from y
// = -9 up to one screen height.
_scrollview_scrollchanged((int) (1));
mostCurrent._simpleprogress._hide();
 } 
       catch (Exception e116) {
			processBA.setLastException(e116);mostCurrent._ah._logexception();
		};
return "";
}
public static String  _buttonclick_click() throws Exception{
ButtonWrapper _btn = null;
String _lastuser = "";
// The sender is the tapped Button. Its text was made invisible in _genpicturebutton but holds the
// type and id.
_btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_selectedid = _btn.getText();
// the button text is "type:id" optionally followed by "/username"
if (_selectedid.indexOf("/")>=0) { 
// Example: the text 'pattern:123/u' gives lastuser 'u' and selected id 'pattern:123'. The user is
// stored both in main._lastuser and under the lastuser key.
_lastuser = _selectedid.substring((int) (_selectedid.indexOf("/")+1));
_selectedid = _selectedid.substring((int) (0),_selectedid.indexOf("/"));
main._lastuser = _lastuser;
mostCurrent._ah._setstorevalue("lastuser",main._lastuser);
 };
// Any text containing 'pattern' is treated as a pattern tile. The prefix is stripped, so
// 'pattern:123' becomes '123', which is stored under patternsearch._keyselectedid before the
// patterndetails activity is started.
if (_selectedid.indexOf("pattern")>=0) { 
_selectedid = _selectedid.replace("pattern:","");
mostCurrent._ah._setstorevalue(patternsearch._keyselectedid,_selectedid);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(patterndetails.getObject()));
 };
return "";
}
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
Map _ld = null;
// Shows the clicked value as the title and takes the id of the entry at the same index of _links,
// so the indexes must match the order of _links.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_value));
_ld = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_links.Get(_index))));
_selectedid = BA.ObjectToString(_ld.Get((Object)("id")));
return "";
}
public static Map  _genpicturebutton(int _ind,int _buttonx,int _buttony,int _imgsize,String _pic,String _id1,String _id2,String _thelabel,String _typestr,String _username) throws Exception{
ButtonWrapper _b = null;
PanelWrapper _p = null;
LabelWrapper _l = null;
ImageViewWrapper _img = null;
StringUtils _ww = null;
Map _result = null;
try {
// Builds the three views of one tile at the placeholder's position: a transparent button that
// carries the click data, a panel for the image, and a caption label.
_result = new Map();
_result.Initialize();
_result.Put((Object)("buttonx"),(Object)(_buttonx));
_result.Put((Object)("buttony"),(Object)(_buttony));
_b = new ButtonWrapper();
_p = new PanelWrapper();
_l = new LabelWrapper();
_b.Initialize(mostCurrent.activityBA,_id1);
_p.Initialize(mostCurrent.activityBA,_thelabel+"panel");
_l.Initialize(mostCurrent.activityBA,_thelabel+"label");
_l.setText(BA.ObjectToCharSequence(_thelabel));
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// With a picture URL, the URL is handed to _setmedia on the panel. With an empty one, an image
// view is added to the panel and given the no-image drawable instead.
if (_pic.equals("") == false) { 
mostCurrent._mediamanager._setmedia((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (View)(_p.getObject()))),_pic);
 }else {
mostCurrent._ah._loginfo("skipping image ");
_img = new ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"ivImage");
_p.AddView((View)(_img.getObject()),(int) (0),(int) (0),_p.getWidth(),_p.getHeight());
mostCurrent._ah._assignnoimage(_img);
 };
// Views are added in the order button, label, panel. The BringToFront calls below then stack them
// with the button at the bottom, the panel above it and the label on top.
mostCurrent._scrollview1.getPanel().AddView((View)(_b.getObject()),_buttonx,_buttony,_imgsize,_imgsize);
// The label first gets a 20dip strip at the bottom of the tile; its height is measured again
// below.
mostCurrent._scrollview1.getPanel().AddView((View)(_l.getObject()),_buttonx,(_buttony+_imgsize)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_imgsize,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._scrollview1.getPanel().AddView((View)(_p.getObject()),_buttonx,_buttony,_imgsize,_imgsize);
_ww = new StringUtils();
// Alpha 170 of 255 makes the caption background about two-thirds opaque white.
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (170),(int) (255),(int) (255),(int) (255)));
// The height is measured for the wrapped text, and the top is moved so that the label's bottom
// stays on the tile's bottom edge even for multi-line names.
_l.setHeight((int) (_ww.MeasureMultilineTextHeight((TextView)(_l.getObject()),BA.ObjectToCharSequence(_l.getText()))));
_l.setTop((_buttony+_imgsize)-_l.getHeight());
_p.BringToFront();
_l.BringToFront();
_b.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Encodes the tile as type:id, plus /username when one is given, for example pattern:123 here;
// _buttonclick_click parses this text back. The text colour is transparent, so it never shows.
_b.setText(BA.ObjectToCharSequence(_typestr+":"+_id2+((_username.equals("")==false) ? "/"+_username : _username)));
// The tag holds the ind value, which _builditems takes from the parsed id.
_b.setTag((Object)(_ind));
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_result.Put((Object)("button"),(Object)(_b.getObject()));
// Marked shown so that _scrollview_scrollchanged never realizes this map again once it is appended
// to _buttons.
_result.Put((Object)("shown"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_result.Put((Object)("panel"),(Object)(_p.getObject()));
_result.Put((Object)("label"),(Object)(_l.getObject()));
return _result;
 }
 catch (Exception e46) {
			processBA.setLastException(e46);
// On failure the user gets a toast and the caller receives a Map that wraps null.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("some error happened .. "),anywheresoftware.b4a.keywords.Common.False);
return (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(anywheresoftware.b4a.keywords.Common.Null)));
 }
}
public static Map  _genpicturebuttonplaceholder(int _ind,int _imgsize,String _pic,String _id1,String _id2,String _thelabel,String _typestr,String _username) throws Exception{
Map _result = null;
int _scrllw = 0;
int _colcount = 0;
int _offx = 0;
int _space = 0;
int _buttonx = 0;
int _buttony = 0;
try {
// Records everything _genpicturebutton needs later, without creating any views, and advances the
// shared grid cursor.
_result = new Map();
_result.Initialize();
_result.Put((Object)("imagesize"),(Object)(_imgsize));
_result.Put((Object)("pic"),(Object)(_pic));
_result.Put((Object)("id1"),(Object)(_id1));
_result.Put((Object)("id2"),(Object)(_id2));
_result.Put((Object)("thelabel"),(Object)(_thelabel));
_result.Put((Object)("ind"),(Object)(_ind));
_result.Put((Object)("typestr"),(Object)(_typestr));
_result.Put((Object)("username"),(Object)(_username));
_result.Put((Object)("shown"),(Object)(anywheresoftware.b4a.keywords.Common.False));
// grid position with equal gaps; the views are created later when scrolled into view
_scrllw = (int) ((mostCurrent._scrollview1.getWidth()));
// Example: width 1080 and tile 540 give 2 columns, offx 1080 and a gap of (1080-1080)/3 = 0.
// Because _builditems derives the tile size from the same width, the gap is usually 0 or a few
// pixels.
_colcount = (int) (_scrllw/(double)_imgsize);
_offx = (int) (_colcount*_imgsize);
_space = (int) ((mostCurrent._scrollview1.getWidth()-_offx)/(double)(_colcount+1));
// A zero cursor starts the grid at the gap. With a zero gap, this test fires again at each row
// start and keeps x at 0.
if (_lastx==0) { 
_lastx = _space;};
if (_lasty==0) { 
_lasty = _space;};
_buttonx = _lastx;
_buttony = _lasty;
_lastx = (int) (_buttonx+_imgsize+_space);
_result.Put((Object)("buttonx"),(Object)(_buttonx));
_result.Put((Object)("buttony"),(Object)(_buttony));
// The inner panel height follows the lowest tile placed so far, so the scroll range grows with
// each new row.
mostCurrent._scrollview1.getPanel().setHeight((int) (_buttony+_imgsize));
// Wraps to a new row once another tile would not fit. Trace with width 1080, tile 540 and gap 0:
// tile one goes at (0,0) and leaves x at 540, which is not past 540. Tile two goes at (540,0) and
// leaves x at 1080, which wraps to (0,540). Tile three goes there, and the panel grows to 1080.
if (_lastx>mostCurrent._scrollview1.getWidth()-_space-_imgsize) { 
_lastx = _space;
_lasty = (int) (_lasty+_imgsize+_space);
 };
return _result;
 }
 catch (Exception e33) {
			processBA.setLastException(e33);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("some error happened .. "),anywheresoftware.b4a.keywords.Common.False);
return (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(anywheresoftware.b4a.keywords.Common.Null)));
 }
}
public static String  _globals() throws Exception{
// Rebuilds the per-instance objects on each creation. The views are created empty and configured
// by activity_create, and the grid cursor is reset.
mostCurrent._ah = new attributehelper();
_lastx = 0;
_lasty = 0;
_downloadurlkey = "";
mostCurrent._simpleprogress = new simpleprogressdialog();
mostCurrent._buttons = new List();
mostCurrent._bar = new StdActionBar();
mostCurrent._scrollview1 = new ScrollViewWrapper();
mostCurrent._mediamanager = new simplemediamanager();
_backgroundcolor = 0;
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
String _s = "";
try {
// Handles the finished HTTP job, with job names matched by position in the list. RemoveLibrary
// only shows a toast. LibraryDetails has its body parsed as a fresh response, which is therefore
// written to the cache. Unknown names do nothing, and failed jobs go to _reporterror.
mostCurrent._ah._loginfo("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"RemoveLibrary","LibraryDetails")) {
case 0:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("library successfully remove ..."),anywheresoftware.b4a.keywords.Common.False);
 break;
case 1:
_s = _job._getstring2("UTF8");
_processresults(_s,anywheresoftware.b4a.keywords.Common.False);
 break;
}
;
 }else {
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);mostCurrent._ah._logexception();
		};
// The job is released and the progress hidden after every job, whether it succeeded, failed or
// threw.
_job._release();
mostCurrent._simpleprogress._hide();
return "";
}
public static String  _process_globals() throws Exception{
// Process-level state, set once per process; the lists start initialized and empty.
_links = new List();
_searchtext = "";
_sourceid = "";
_sorttype = "";
_sortasc = false;
_invalidate = false;
_origlinks = new List();
_olduser = "";
_selectedid = "";
return "";
}
public static String  _processresults(String _s,boolean _c) throws Exception{
JSONParser _jp = null;
Map _m1 = null;
List _l1 = null;
int _j1 = 0;
Map _resultmap = null;
try {
mostCurrent._ah._loginfo(_s);
_jp = new JSONParser();
// _c tells whether _s came from the cache; only fresh responses are stored under _downloadurlkey.
if (_c==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._storecache(_downloadurlkey,_s);
 };
_jp.Initialize(_s);
_resultmap = _jp.NextObject();
// The response is a JSON object whose patterns array holds one map per pattern. The maps are
// appended to _links, which _reload emptied before the load.
_l1 = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_resultmap.Get((Object)("patterns")))));
{
final int step82 = 1;
final int limit82 = (int) (_l1.getSize()-1);
_j1 = (int) (0) ;
for (;_j1 <= limit82 ;_j1 = _j1 + step82 ) {
_m1 = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_l1.Get(_j1))));
_links.Add((Object)(_m1.getObject()));
 }
};
// The arrival order is saved so that the original order choice can restore it later.
_origlinks.Initialize();
_origlinks.AddAll(_links);
_builditems();
 } 
       catch (Exception e33) {
			processBA.setLastException(e33);mostCurrent._ah._logexception();
		};
return "";
}
public static String  _reload(boolean _forcereload) throws Exception{
String _url = "";
String _s = "";
// Empties both lists before loading, so every reload starts from a clean result. The request path
// is built from _sourceid.
_links.Initialize();
_origlinks.Initialize();
_url = "https://api.ravelry.com/pattern_sources/"+_sourceid+"/patterns.json";
// The subtitle shows the user stored in main._lastuser.
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence("library of "+main._lastuser));
mostCurrent._ah._loginfo("call url: "+_url);
_downloadurlkey = _url;
try {
// A failing cache lookup is logged and treated as no cache.
_s = BA.ObjectToString(mostCurrent._ah._retrievecache(_url,anywheresoftware.b4a.keywords.Common.True));
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);mostCurrent._ah._logexception();
			_s=""; };
// use the cached result only when offline and no reload is forced
if ((_s.equals("")==false && _s!= null && _s.equals("null")==false)==anywheresoftware.b4a.keywords.Common.True && _forcereload==anywheresoftware.b4a.keywords.Common.False && main._networkconnected==anywheresoftware.b4a.keywords.Common.False) { 
_processresults(_s,anywheresoftware.b4a.keywords.Common.True);
 }else {
// Passes LibraryDetails, the name that _jobdone handles by parsing and caching the body.
mostCurrent._ah._performgetrequest(getObject(),"reload","LibraryDetails",_url,new String[]{});
 };
return "";
}
public static String  _reload_click() throws Exception{
// The reload menu item always bypasses the cache.
_reload(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _scrollview_scrollchanged(int _x) throws Exception{
List _newbuttons = null;
int _i = 0;
Map _nm = null;
int _buttony = 0;
int _j = 0;
Map _nm1 = null;
// _x is the vertical scroll offset in pixels. Each placeholder not yet shown whose top lies in [_x
// - 10, _x + screen height) is realized through _genpicturebutton and marked shown, so it is built
// at most once per _builditems. Example: offset 1000 and a 1920 px screen realize tiles with tops
// from 990 to 2919.
mostCurrent._ah._loginfo(BA.NumberToString(_x));
_newbuttons = new List();
_newbuttons.Initialize();
// Nothing to do before _builditems has initialized the list.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._buttons.IsInitialized())) { 
return "";
 };
// create the views of placeholders that come into the visible area
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._buttons.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_nm = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(mostCurrent._buttons.Get(_i))));
if (anywheresoftware.b4a.keywords.Common.Not(BA.ObjectToBoolean(_nm.Get((Object)("shown"))))) { 
_buttony = (int)(BA.ObjectToNumber(_nm.Get((Object)("buttony"))));
if (_buttony<(_x+anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)) && _buttony>=_x-10) { 
_nm.Put((Object)("shown"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_newbuttons.Add((Object)(_genpicturebutton((int)(BA.ObjectToNumber(_nm.Get((Object)("ind")))),(int)(BA.ObjectToNumber(_nm.Get((Object)("buttonx")))),(int)(BA.ObjectToNumber(_nm.Get((Object)("buttony")))),(int)(BA.ObjectToNumber(_nm.Get((Object)("imagesize")))),BA.ObjectToString(_nm.Get((Object)("pic"))),BA.ObjectToString(_nm.Get((Object)("id1"))),BA.ObjectToString(_nm.Get((Object)("id2"))),BA.ObjectToString(_nm.Get((Object)("thelabel"))),BA.ObjectToString(_nm.Get((Object)("typestr"))),BA.ObjectToString(_nm.Get((Object)("username")))).getObject()));
 };
 };
 }
};
{
// New view maps are appended only after the scan, so the list is not changed while it is walked.
// Those maps are already marked shown, so later scrolls skip them.
final int step21 = 1;
final int limit21 = (int) (_newbuttons.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit21 ;_j = _j + step21 ) {
_nm1 = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_newbuttons.Get(_j))));
mostCurrent._buttons.Add((Object)(_nm1.getObject()));
 }
};
return "";
}
public static String  _search_click() throws Exception{
InputDialog _dialog = null;
int _result = 0;
// Opens an input dialog prefilled with the current term. -1 takes the typed term and -2, from the
// Clear Search button, empties it; both rebuild the grid from _links without reloading. Any other
// result leaves everything unchanged.
_dialog = new InputDialog();
_dialog.setInput(_searchtext);
_result = _dialog.Show("",mostCurrent._ah._gettranslatedstring("enter search term"),mostCurrent._ah._gettranslatedstring("Search"),mostCurrent._ah._gettranslatedstring("Cancel"),"Clear Search",mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"708-search.png").getObject());
if (_result==-1) { 
_searchtext = _dialog.getInput();
_builditems();
 };
if (_result==-2) { 
_searchtext = "";
_builditems();
 };
return "";
}
public static String  _shuffle_click() throws Exception{
List _lc = null;
int _result = 0;
// Each handled result value lines up by position with an entry of _lc, and _builditems is rerun
// without reloading.
mostCurrent._ah._loginfo("shuffle button clicked");
_lc = new List();
_lc.Initialize();
_lc.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"original order","sort by name","sort by number of library","sort by number of comments"}));
_result = 0;
_result = id.InputList1(_lc,mostCurrent._ah._gettranslatedstring("please select new sort method"),mostCurrent.activityBA);
if (_result==0) { 
// Choosing original order sets _sortasc to true after another sort and flips it otherwise;
// _builditems ignores _sortasc for this order.
if (_sorttype.equals("original order") == false && _sorttype.equals("") == false) { 
_sortasc = anywheresoftware.b4a.keywords.Common.True;
 }else {
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);
 };
_sorttype = "";
_builditems();
 };
if (_result==1) { 
// Choosing name again flips the direction, while coming from another order starts ascending. For
// example, choosing name twice gives true, then false.
if (_sorttype.equals("name")) { 
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);
 }else {
_sortasc = anywheresoftware.b4a.keywords.Common.True;
 };
_sorttype = "name";
_builditems();
 };
if (_result==2) { 
// The count sorts start descending (false) when newly chosen and flip when chosen again; the
// comments branch below works the same way.
if (_sorttype.equals("library")) { 
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);
 }else {
_sortasc = anywheresoftware.b4a.keywords.Common.False;
 };
_sorttype = "library";
_builditems();
 };
if (_result==3) { 
if (_sorttype.equals("comments")) { 
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);
 }else {
_sortasc = anywheresoftware.b4a.keywords.Common.False;
 };
_sorttype = "comments";
_builditems();
 };
return "";
}
}
