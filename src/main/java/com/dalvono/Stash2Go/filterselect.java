/*
 * Android screen that shows the category list held in patternsearch._ravcategories as an
 * expandable tree and lets the user mark categories as filters. The lifecycle half creates one
 * shared process BA, waits for the first layout pass, then raises named events (globals,
 * activity_create, activity_resume) that run the static underscore methods below, which all act on
 * the instance in mostCurrent. The tree is built on demand: _builditems shows the children of the
 * root category, and each folder button expands or collapses its children in place by shifting
 * every row below it. Tapping a row toggles a "checked" key in the shared category maps, sets
 * patternsearch._invalidate and refreshes the count label. The menu copies the whole category list
 * into a key-value store under one of five widget keys.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import at.galdezo.b4a.ahashare.ahacontentchooser;

import b4a.example.dateutils;

import com.maximus.id.id;

import java.lang.ref.WeakReference;

/**
 * Activity bound to the B4A runtime through B4AActivity; lifecycle callbacks forward to processBA
 * hooks and events, while the screen logic lives in static methods that reach the live instance
 * through mostCurrent.
 */
public class filterselect extends Activity implements B4AActivity{
	/**
	 * Instance that events act on. Set in onCreate and onResume, and cleared in onPause unless
	 * dontPause is set. The static event methods dereference it without a null check.
	 */
	public static filterselect mostCurrent;
	/**
	 * Stops WaitForLayout from running the setup twice; reset to false on every onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised in this process; it is passed to
	 * that event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it so
     * that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Row height in pixels, set to 36dip in _builditems (72 px at density 2.0). It drives row
     * tops, button sizes, the indent and every shift in _move_nodes.
     */
    public static int _lineheight = 0;
/**
 * Row width in pixels, 250dip (500 px at density 2.0), used for every row panel and label.
 */
public static int _linewidth = 0;
/**
 * Number of rows removed during one collapse. Reset to 0 in _btn_click and incremented by
 * _remove_children, then used to pull the rows below back up.
 */
public static int _delta = 0;
/**
 * Cached result of subExists("activity_keypress"); null means it has not been looked up yet, so
 * the lookup runs at most once per instance.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process-wide BA is built only once; its handler table and the device scale are
		// loaded at that point and reused by later instances.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.filterselect");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (filterselect).");
				p.finish();
			}
		}
        // The process counts as paused until the first layout completes and afterFirstLayout
        // clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Drops the link to the previous instance's BA; afterFirstLayout sets a fresh one once the
		// layout is measured.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper as well. Only when the call returns true is the first
        // 5 ms poll posted from here.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the check is re-posted
			// every 5 ms until a size appears.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size, so that percentage-based sizes in
			// later layout code see stable values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; in that case
        // this one does no setup.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.filterselect");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises SHELL on the first run, then CREATE with the runtime objects, and
        // rebinds the activity wrapper for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.filterselect", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before the instance globals event, because the event handlers
        // read shared state from other modules.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (filterselect) Create " + (isFirst ? "(first time)" : "") + " **");
        // Runs _activity_create with isFirst; isFirst is cleared only afterwards, so the handler
        // sees true exactly once per process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can let another instance become current; if so, resume is skipped and
		// that instance handles it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (filterselect) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Reflection keeps the call usable on old API levels; rebuilding the options menu
				// lets menu items added during activity_create appear.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	 public void addMenuItem(B4AMenuItem item) {
		// Created lazily; menuItems stays null until the first item is added, and
		// onCreateOptionsMenu then returns false.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		 super.onCreateOptionsMenu(menu);
	        try {
	            // The home button is enabled through reflection only when a handler for
	            // activity_actionbarhomeclick exists.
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
			MenuItem mi = menu.add(bmi.title);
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
			// Each item's click raises "<eventname>_click" in lower case, for example "menu_click"
			// for the item added in _activity_create.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is treated as the action-bar home press and raised as
    // activity_actionbarhomeclick. Every other id goes to the default handling.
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
       // The event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the sender; the listener always reports the click as
			// consumed.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return filterselect.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Handlers that return true through runHook consume the key before the keypress event is
		// even looked up.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and its event runs on a later handler
			// pass. The handler's result then decides only whether finish() is called.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the event synchronously, so its result decides whether the
				// default key handling still runs.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for Back finishes the
			// activity, and any other false result falls through to the default handling.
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
		// Same lazy lookup as onKeySubExist, but for activity_keyup; a null or true result from
		// the event consumes the key.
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
		// Replaces the stored intent, so later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout has run there is no activity wrapper, so no pause event can be
        // raised.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // Only a real pause marks the process paused and clears mostCurrent; with dontPause set,
        // the event is raised but the instance stays current.
        if (!dontPause)
            BA.LogInfo("** Activity (filterselect) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (filterselect) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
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
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted, not raised here, so it runs after onResume returns and
        	// only if this instance is still current then.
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
            filterselect mc = mostCurrent;
			// The weak reference check drops a stale message when another instance became current,
			// or when this one paused before the message ran.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (filterselect) Resume **");
            // The pause flag is cleared before this second check; if mostCurrent changed in
            // between, the resume event is not raised.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
         // The result goes to the BA's own result handling first; the hook then receives only the
         // request and result codes, without the data intent.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One permission-result event is raised per permission, with a grant result of 0
            // reported as granted.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }
    public static void initializeProcessGlobals() {
        try {
            // Runs the main module's initializeProcessGlobals through reflection; any failure,
            // including a missing class or method, is rethrown unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Set to null here; none of the event methods below reads it.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public simpleprogressdialog _simpleprogress = null;
public keyvaluestore _store = null;
public StdActionBar _bar = null;
public modifiedcustomlistview _clv = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;
public LabelWrapper _label1 = null;
/**
 * Tree state: the scroll view and the hidden root node whose children are the top categories.
 */
public _treeview _tv = null;
/**
 * Row nodes of the most recent expansion. The array is replaced on every expand, so older rows
 * stay reachable only through their parent's child list.
 */
public _node[] _nd = null;
public CanvasWrapper.BitmapWrapper _plus = null;
public CanvasWrapper.BitmapWrapper _minus = null;
/**
 * Result list of the last _get_data call. It is re-initialized on every call, so callers must read
 * it before calling _get_data again.
 */
public List _datalist = null;
/**
 * Every row panel created by _nodeinit. _activity_resume treats an empty list as "tree not built
 * yet", and _clearchecks_click removes these panels before rebuilding.
 */
public List _activepanels = null;
public ButtonWrapper _clearchecks = null;
public LabelWrapper _totalcount = null;
public attributehelper _ah = null;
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
public forumlist _forumlist = null;
public frienddetails _frienddetails = null;
public friendlist _friendlist = null;
public friendupdates _friendupdates = null;
public hrnwidget2receiver _hrnwidget2receiver = null;
public hrnwidget3receiver _hrnwidget3receiver = null;
public hrnwidget4receiver _hrnwidget4receiver = null;
public hrnwidget5receiver _hrnwidget5receiver = null;
public hrnwidgetreceiver _hrnwidgetreceiver = null;
public librarydetails _librarydetails = null;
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
/**
 * Pressing the action-bar home button closes this screen.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds the static part of the screen; the tree itself is built later by _builditems from
 * _activity_resume, because _activepanels is still empty then.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._clv._initialize(mostCurrent.activityBA,filterselect.getObject(),"clv",mostCurrent._activity);
// Sets up the helper for this screen; the helper also provides the menu icon bitmap, the back
// icon, text colour, logging and the pause handling used below.
mostCurrent._ah._initialize(mostCurrent.activityBA,"FIL",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.False);
try {
mostCurrent._activity.setColor((int) (0xffd9d7de));
mostCurrent._activepanels.Initialize();
mostCurrent._activity.LoadLayout("FilterPanel",mostCurrent.activityBA);
// The custom list view fills the screen below a 50dip strip: full width, with height 100%y minus
// 50dip (for example 1280 px screen height minus 100 px at density 2.0 gives 1180 px).
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv._asview().getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setIcon((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Select Pattern Filters"));
// Adds the "menu" item with an icon drawn from a glyph and shows it in the action bar; clicks
// raise menu_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"menu",(android.graphics.Bitmap)(mostCurrent._ah._texttobitmapwhite("\uf0c9",(float) (25)).getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._totalcount.setText(BA.ObjectToCharSequence(""));
mostCurrent._totalcount.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._totalcount.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._clearchecks.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._clearchecks.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 } 
       catch (Exception e12) {
			// Any failure during setup is recorded on processBA and logged through the helper; the
			// activity stays open with whatever part was built.
			processBA.setLastException(e12);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The pause is delegated to the helper; nothing about the tree or the filters is saved here.
mostCurrent._ah._pause();
return "";
}
public static String  _activity_resume() throws Exception{
try {
// The tree is built only while no row panels exist, so returning to this screen keeps the rows
// already expanded; the counter is refreshed on every resume.
if (mostCurrent._activepanels.getSize()==0) { 
_builditems();
 };
_updatecounter();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Handler for the action bar's list selection; it does nothing and returns an empty string.
 */
public static String  _bar_listitemselected(int _itemindex,String _itemtext) throws Exception{
return "";
}
/**
 * Handles the folder button of a row, using the button text to choose the branch. Expand: load the
 * children, shift later rows down, add the child rows. Collapse: remove all descendant rows and
 * shift later rows up.
 */
public static String  _btn_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_node _nd = null;
_node _xnd = null;
int _ptr = 0;
try {
// Sender is the button that fired the event; its tag holds the row's _node, set in _nodeinit.
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// "." marks a collapsed folder, "" an expanded one
if ((_btn.getText()).equals(".")) { 
_nd = (_node)(_btn.getTag());
// Expands only when the category has children; otherwise the button keeps its "." text and nothing
// moves.
if (_get_data(_nd.tag)) { 
_btn.setText(BA.ObjectToCharSequence(""));
_btn.SetBackgroundImageNew((android.graphics.Bitmap)(mostCurrent._minus.getObject()));
// A fresh node array sized to the child count; _nodeinit fills slot i for the i-th child.
mostCurrent._nd = new filterselect._node[mostCurrent._datalist.getSize()];
{
int d0 = mostCurrent._nd.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._nd[i0] = new filterselect._node();
}
}
;
_move_nodes(_nd.pnl.getTop(),mostCurrent._datalist.getSize());
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._datalist.getSize()-1);
_ptr = (int) (0) ;
// Child i is placed at parentTop+(i+1)*lineheight, so with the example above the children land at
// 216, 288 and 360.
for (;_ptr <= limit7 ;_ptr = _ptr + step7 ) {
_nodeinit(_ptr,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._datalist.Get(_ptr))),_nd);
 }
};
 };
 }else {
_btn.setText(BA.ObjectToCharSequence("."));
_btn.SetBackgroundImageNew((android.graphics.Bitmap)(mostCurrent._plus.getObject()));
_xnd = (_node)(_btn.getTag());
// _delta must start at 0, because _remove_children only adds to it.
_delta = (int) (0);
// Removes every visible descendant and counts it in _delta; this must finish before the shift,
// which needs the final count.
_remove_children(_xnd);
// Only views strictly below the parent's top move up. Example: 3 children, one expanded with 2
// rows, gives _delta 5 and, at 72 px per line, a shift of 360 px up.
_move_nodes(_xnd.pnl.getTop(),-_delta);
 };
 } 
       catch (Exception e32) {
			processBA.setLastException(e32);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Rebuilds the tree from scratch: it loads the tree layout, sizes rows, creates the scroll view
 * and hidden root, then adds one row for each child of category 301. The progress dialog is hidden
 * whether or not this succeeds.
 */
public static String  _builditems() throws Exception{
anywheresoftware.b4a.objects.collections.Map _j = null;
int _i = 0;
try {
mostCurrent._clv._clear();
mostCurrent._activity.LoadLayout("treeview.bal",mostCurrent.activityBA);
// Sizes are converted from dip once per build; _move_nodes and _nodeinit use these pixel values.
_lineheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36));
_linewidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250));
mostCurrent._plus.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"plus.png");
mostCurrent._minus.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"minus.png");
mostCurrent._tv.Initialize();
// The scroll view is added under the same 50dip strip as the list view, covering the rest of the
// activity.
mostCurrent._tv.sv.Initialize(mostCurrent.activityBA,mostCurrent._activity.getHeight());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tv.sv.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._activity.getWidth(),(int)(mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
// The inner panel starts at twice the screen height; _nodeinit adds 100 px whenever a new row
// would start below its bottom.
mostCurrent._tv.sv.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (200),mostCurrent.activityBA));
mostCurrent._tv.rootnode.Initialize();
mostCurrent._tv.rootnode.pnl.Initialize(mostCurrent.activityBA,"");
mostCurrent._tv.rootnode.btn.Initialize(mostCurrent.activityBA,"");
mostCurrent._tv.rootnode.lbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._tv.rootnode.child.Initialize();
// The root row has no button and an empty label, and its panel has height 0 at top 0. Its first
// child therefore sits one line down, at 1*lineheight.
mostCurrent._tv.rootnode.btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tv.rootnode.lbl.setText(BA.ObjectToCharSequence(""));
mostCurrent._tv.rootnode.lbl.setTextSize((float) (20));
// root category id
mostCurrent._tv.rootnode.tag = BA.NumberToString(301);
mostCurrent._tv.rootnode.level = (int) (0);
// Root views are placed by hand here, without _nodeinit, so the root panel is never added to
// _activepanels.
mostCurrent._tv.sv.getPanel().AddView((android.view.View)(mostCurrent._tv.rootnode.pnl.getObject()),(int) (0),(int) (0),_linewidth,(int) (0));
mostCurrent._tv.sv.getPanel().AddView((android.view.View)(mostCurrent._tv.rootnode.lbl.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int)(_linewidth-_lineheight),(int)(_lineheight-10));
mostCurrent._tv.sv.getPanel().AddView((android.view.View)(mostCurrent._tv.rootnode.btn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int)(_lineheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int)(_lineheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
// With no children for the root id, the toast is shown and the tree stays empty.
if (_get_data("301")) { 
mostCurrent._nd = new filterselect._node[mostCurrent._datalist.getSize()];
{
int d0 = mostCurrent._nd.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._nd[i0] = new filterselect._node();
}
}
;
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._datalist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_j = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._datalist.Get(_i)));
_nodeinit(_i,_j,mostCurrent._tv.rootnode);
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Files not accessible"),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e47) {
			processBA.setLastException(e47);
mostCurrent._ah._logexception();
 };
mostCurrent._simpleprogress._hide();
return "";
}
public static String  _checkbox1_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
anywheresoftware.b4a.objects.collections.Map _x = null;
_cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_cb.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Any change flags the search module as invalid, so its results are recalculated.
mostCurrent._patternsearch._invalidate /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
// An empty tag means the checkbox is not bound to a category. Otherwise the tag is the index of
// the category map inside _ravcategories.
if (BA.ObjectToString(_cb.getTag()).equals("") == false) { 
_x = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._patternsearch._ravcategories /*anywheresoftware.b4a.objects.collections.List*/ .Get((int) (BA.ObjectToNumber(_cb.getTag())))));
// The key is stored with the box's state, so an unticked box leaves "checked" set to false rather
// than removing the key.
_x.Put((Object)("checked"),(Object)(_checked));
mostCurrent._patternsearch._ravcategories /*anywheresoftware.b4a.objects.collections.List*/ .Set((int) (BA.ObjectToNumber(_cb.getTag())),_x.getObject());
 };
return "";
}
/**
 * Resets every filter: removes the "checked" key from all categories, detaches every row panel,
 * and then rebuilds the tree and counter from the cleared data.
 */
public static String  _clearchecks_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _alc = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
int _j = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
try {
_m = new anywheresoftware.b4a.objects.collections.Map();
_alc = mostCurrent._patternsearch._ravcategories /*anywheresoftware.b4a.objects.collections.List*/ ;
{
final int step3 = 1;
final int limit3 = (int) (_alc.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_m.setObject((java.util.Map)(_alc.Get(_i)));
// Only the key is removed; the category maps themselves stay in the list.
if (_m.ContainsKey((Object)("checked"))) { 
_m.Remove((Object)("checked"));
 };
 }
};
{
final int step13 = 1;
final int limit13 = (int) (mostCurrent._activepanels.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit13 ;_j = _j + step13 ) {
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activepanels.Get(_j)));
try {
// A panel that cannot be detached is logged, and the loop continues with the rest.
_pnl.RemoveView();
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
mostCurrent._ah._logexception();
 };
 }
};
// The list must be empty before _builditems, because _nodeinit adds the new rows to it again.
mostCurrent._activepanels.Clear();
mostCurrent._patternsearch._invalidate /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
_builditems();
_updatecounter();
 } 
       catch (Exception e25) {
			processBA.setLastException(e25);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Fills _datalist with every category map whose parent_id equals _id and returns whether any were
 * found. Exceptions are logged and reported as false.
 */
public static boolean  _get_data(String _id) throws Exception{
anywheresoftware.b4a.objects.collections.List _alc = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
try {
mostCurrent._ah._loginfo("filterselect.get_data "+_id);
mostCurrent._datalist.Initialize();
_m = new anywheresoftware.b4a.objects.collections.Map();
_alc = mostCurrent._patternsearch._ravcategories /*anywheresoftware.b4a.objects.collections.List*/ ;
{
final int step4 = 1;
final int limit4 = (int) (_alc.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
// The same wrapper is reused for each element, but _datalist receives the underlying map, so every
// added entry is a separate object.
_m.setObject((java.util.Map)(_alc.Get(_i)));
// parent_id is converted to text before comparing, so a numeric parent 301 matches the string
// "301".
if (BA.ObjectToString(_m.Get((Object)("parent_id"))).equals(_id)) { 
mostCurrent._datalist.Add(_m.getObject());
 };
 }
};
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._datalist.IsInitialized()) || mostCurrent._datalist.getSize()<1) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
mostCurrent._ah._logexception();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Creates fresh wrappers and resets the static sizes. This runs from initializeGlobals for each
 * new instance, so no view from an earlier instance is reused.
 */
public static String  _globals() throws Exception{
mostCurrent._clv = new modifiedcustomlistview();
mostCurrent._checkbox1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tv = new filterselect._treeview();
// Starts with an empty node array; _builditems and _btn_click replace it once the child count is
// known.
mostCurrent._nd = new filterselect._node[(int) (0)];
{
int d0 = mostCurrent._nd.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._nd[i0] = new filterselect._node();
}
}
;
_lineheight = 0;
_linewidth = 0;
_delta = 0;
mostCurrent._plus = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._minus = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._datalist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._activepanels = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._clearchecks = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._totalcount = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ah = new attributehelper();
mostCurrent._simpleprogress = new simpleprogressdialog();
mostCurrent._store = new keyvaluestore();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
return "";
}
/**
 * Returns true when any category lists _j's id as its parent_id, that is, when the row can be
 * expanded. It scans the whole list and stops at the first match.
 */
public static boolean  _isdirectory(anywheresoftware.b4a.objects.collections.Map _j) throws Exception{
anywheresoftware.b4a.objects.collections.List _alc = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
_m = new anywheresoftware.b4a.objects.collections.Map();
_alc = mostCurrent._patternsearch._ravcategories /*anywheresoftware.b4a.objects.collections.List*/ ;
{
final int step4 = 1;
final int limit4 = (int) (_alc.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_m.setObject((java.util.Map)(_alc.Get(_i)));
if (BA.ObjectToString(_m.Get((Object)("parent_id"))).equals(BA.ObjectToString(_j.Get((Object)("id"))))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _lbl_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_node _nd = null;
anywheresoftware.b4a.objects.collections.List _alc = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
try {
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The label's tag is its row _node, set in _nodeinit, so its tag field holds the category id.
_nd = (_node)(_lbl.getTag());
_m = new anywheresoftware.b4a.objects.collections.Map();
_alc = mostCurrent._patternsearch._ravcategories /*anywheresoftware.b4a.objects.collections.List*/ ;
{
final int step6 = 1;
final int limit6 = (int) (_alc.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_m.setObject((java.util.Map)(_alc.Get(_i)));
// Every map with a matching id is toggled. Having the key means selected: remove the key and clear
// the colour; without the key, add it as true and colour the row green.
if (BA.ObjectToString(_m.Get((Object)("id"))).equals(_nd.tag)) { 
if (_m.ContainsKey((Object)("checked"))) { 
_m.Remove((Object)("checked"));
_nd.pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 }else {
_m.Put((Object)("checked"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_nd.pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 };
 };
 }
};
// Marks the search as outdated and refreshes the counter after each tap.
mostCurrent._patternsearch._invalidate /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
_updatecounter();
 } 
       catch (Exception e26) {
			processBA.setLastException(e26);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Offers five save slots and writes the entire current category list, checked keys included, under
 * the chosen slot's store key.
 */
public static String  _menu_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _alsc = null;
anywheresoftware.b4a.objects.collections.List _alst = null;
anywheresoftware.b4a.objects.collections.List _alsv = null;
int _x = 0;
String _key = "";
_alsc = new anywheresoftware.b4a.objects.collections.List();
_alst = new anywheresoftware.b4a.objects.collections.List();
_alsv = new anywheresoftware.b4a.objects.collections.List();
_x = 0;
_key = "";
_alsc.Initialize();
_alst.Initialize();
_alsv.Initialize();
// _alst holds the prompts and _alsv the matching keys at the same index, so the picked index
// selects both.
_alst.Add((Object)("save filter settings for widget 1"));
_alsv.Add((Object)("widget1"));
_alst.Add((Object)("save filter settings for widget 2"));
_alsv.Add((Object)("widget2"));
_alst.Add((Object)("save filter settings for widget 3"));
_alsv.Add((Object)("widget3"));
_alst.Add((Object)("save filter settings for widget 4"));
_alsv.Add((Object)("widget4"));
_alst.Add((Object)("save filter settings for widget 5"));
_alsv.Add((Object)("widget5"));
_alsc.AddAll(_alst);
// A negative index from this call stores nothing; indexes 0 to 4 map to widget1 to widget5.
_x = id.InputList1(_alsc,mostCurrent._ah._gettranslatedstring("please choose an option"),mostCurrent.activityBA);
if (_x>=0) { 
_key = BA.ObjectToString(_alsv.Get(_x));
if ((_key).equals("widget1")) { 
// The store is opened on first use, in the internal directory under "settings", and is reused for
// later saves.
if (mostCurrent._store.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._store._initialize /*String*/ (processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");};
// Example: picking the second entry gives index 1, key "widget2", and saves to
// "filterMyCategories2".
mostCurrent._store._putobject /*String*/ ("filterMyCategories1",mostCurrent._patternsearch._ravcategories /*anywheresoftware.b4a.objects.collections.List*/ .getObject());
 };
if ((_key).equals("widget2")) { 
if (mostCurrent._store.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._store._initialize /*String*/ (processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");};
mostCurrent._store._putobject /*String*/ ("filterMyCategories2",mostCurrent._patternsearch._ravcategories /*anywheresoftware.b4a.objects.collections.List*/ .getObject());
 };
if ((_key).equals("widget3")) { 
if (mostCurrent._store.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._store._initialize /*String*/ (processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");};
mostCurrent._store._putobject /*String*/ ("filterMyCategories3",mostCurrent._patternsearch._ravcategories /*anywheresoftware.b4a.objects.collections.List*/ .getObject());
 };
if ((_key).equals("widget4")) { 
if (mostCurrent._store.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._store._initialize /*String*/ (processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");};
mostCurrent._store._putobject /*String*/ ("filterMyCategories4",mostCurrent._patternsearch._ravcategories /*anywheresoftware.b4a.objects.collections.List*/ .getObject());
 };
if ((_key).equals("widget5")) { 
if (mostCurrent._store.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._store._initialize /*String*/ (processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");};
mostCurrent._store._putobject /*String*/ ("filterMyCategories5",mostCurrent._patternsearch._ravcategories /*anywheresoftware.b4a.objects.collections.List*/ .getObject());
 };
 };
return "";
}
/**
 * Shifts every view on the tree panel whose top is greater than _start by _step lines. A positive
 * step moves views down, a negative one moves them up, and views at exactly _start stay put.
 */
public static String  _move_nodes(int _start,int _step) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._tv.sv.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_v = mostCurrent._tv.sv.getPanel().GetView(_i);
if (_v.getTop()>_start) { 
_v.setTop((int) (_v.getTop()+_lineheight*_step));};
 }
};
return "";
}
/**
 * Builds the row for child _i of _parent from category map _j. It fills slot _i of _nd, adds the
 * panel to _activepanels and to the parent's child list, and places it relative to the parent row.
 */
public static String  _nodeinit(int _i,anywheresoftware.b4a.objects.collections.Map _j,_node _parent) throws Exception{
anywheresoftware.b4a.objects.collections.List _alc = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _k = 0;
mostCurrent._nd[_i].Initialize();
mostCurrent._nd[_i].pnl.Initialize(mostCurrent.activityBA,"");
// Registered here so that _clearchecks_click can detach it later.
mostCurrent._activepanels.Add((Object)(mostCurrent._nd[_i].pnl.getObject()));
mostCurrent._nd[_i].lbl.Initialize(mostCurrent.activityBA,"lbl");
mostCurrent._nd[_i].btn.Initialize(mostCurrent.activityBA,"btn");
mostCurrent._nd[_i].child.Initialize();
// Folders get "." and the plus image. Leaves get a hidden button with text "F", so
// _remove_children never recurses into them.
if (_isdirectory(_j)==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._nd[_i].btn.setText(BA.ObjectToCharSequence("."));
mostCurrent._nd[_i].btn.SetBackgroundImageNew((android.graphics.Bitmap)(mostCurrent._plus.getObject()));
 }else {
mostCurrent._nd[_i].btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._nd[_i].btn.setText(BA.ObjectToCharSequence("F"));
 };
mostCurrent._nd[_i].btn.setTextSize((float) (13));
// Button and label both carry the node, which _btn_click and _lbl_click read back from the sender.
mostCurrent._nd[_i].btn.setTag((Object)(mostCurrent._nd[_i]));
mostCurrent._nd[_i].lbl.setText(BA.ObjectToCharSequence(_j.Get((Object)("name"))));
mostCurrent._nd[_i].lbl.setTextSize((float) (20));
mostCurrent._nd[_i].lbl.setTag((Object)(mostCurrent._nd[_i]));
// Text colour follows the helper's colour setting: black when it returns false, white otherwise.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getforecolor())) { 
mostCurrent._nd[_i].lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
mostCurrent._nd[_i].lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
// Depth is parent depth plus one, so top categories under the root (level 0) are level 1.
mostCurrent._nd[_i].level = (int) (_parent.level+1);
mostCurrent._nd[_i].parent = _parent;
// The id is stored as text so it can be compared with the string ids in _ravcategories.
mostCurrent._nd[_i].tag = BA.ObjectToString(_j.Get((Object)("id")));
mostCurrent._nd[_i].pnl.AddView((android.view.View)(mostCurrent._nd[_i].btn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int)(_lineheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int)(_lineheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
mostCurrent._nd[_i].pnl.AddView((android.view.View)(mostCurrent._nd[_i].lbl.getObject()),_lineheight,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int)(_linewidth-_lineheight),(int)(_lineheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
// Grows the panel by 100 px per row that would start past its bottom. A single step of 100 px may
// be smaller than a row.
if (((mostCurrent._nd[_i].parent.pnl.getTop()+_lineheight*(_i+1))>mostCurrent._tv.sv.getPanel().getHeight())) { 
mostCurrent._tv.sv.getPanel().setHeight((int) (mostCurrent._tv.sv.getPanel().getHeight()+100));
 };
// Indent is (lineheight-6)*(level-1); with a 72 px line, level 1 starts at 0 and level 2 at 66.
// The top is parentTop+(_i+1)*lineheight.
mostCurrent._tv.sv.getPanel().AddView((android.view.View)(mostCurrent._nd[_i].pnl.getObject()),(int) ((_lineheight-6)*(mostCurrent._nd[_i].level-1)),(int) (mostCurrent._nd[_i].parent.pnl.getTop()+(_i+1)*_lineheight),_linewidth,_lineheight);
mostCurrent._nd[_i].parent.child.Add((Object)(mostCurrent._nd[_i]));
_m = new anywheresoftware.b4a.objects.collections.Map();
_alc = mostCurrent._patternsearch._ravcategories /*anywheresoftware.b4a.objects.collections.List*/ ;
{
final int step14 = 1;
final int limit14 = (int) (_alc.getSize()-1);
_k = (int) (0) ;
// Colours the row from its stored state, so selections survive a rebuild or a re-expand. This is a
// second full scan of the list per row, after _isdirectory.
for (;_k <= limit14 ;_k = _k + step14 ) {
_m.setObject((java.util.Map)(_alc.Get(_k)));
if (BA.ObjectToString(_m.Get((Object)("id"))).equals(mostCurrent._nd[_i].tag)) { 
if (_m.ContainsKey((Object)("checked"))) { 
mostCurrent._nd[_i].pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 }else {
mostCurrent._nd[_i].pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 };
 };
 }
};
return "";
}
/**
 * Holds no process globals; it returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Removes every visible descendant row of _nd. It goes from the last child to the first, recurses
 * into expanded children (button text ""), and adds one to _delta per removed row.
 */
public static String  _remove_children(_node _nd) throws Exception{
_node _xnd = null;
int _i = 0;
try {
{
final int step2 = (int) (-1);
final int limit2 = (int) (0);
_i = (int) (_nd.child.getSize()-1) ;
for (;_i >= limit2 ;_i = _i + step2 ) {
// Counted before recursion, so a child and all its expanded descendants each add one.
_delta = (int) (_delta+1);
_xnd = (_node)(_nd.child.Get(_i));
if ((_xnd.btn.getText()).equals("")) { 
_remove_children(_xnd);};
_xnd.pnl.RemoveView();
 }
};
// The parent's child list is emptied so that a later expand starts fresh.
_nd.child.Clear();
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Counts the category maps that hold the "checked" key, whatever its value, and shows "no", "one"
 * or "<n> filters selected" in the label.
 */
public static String  _updatecounter() throws Exception{
anywheresoftware.b4a.objects.collections.List _alc = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
int _z = 0;
try {
_m = new anywheresoftware.b4a.objects.collections.Map();
_alc = mostCurrent._patternsearch._ravcategories /*anywheresoftware.b4a.objects.collections.List*/ ;
_z = (int) (0);
{
final int step4 = 1;
final int limit4 = (int) (_alc.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_m.setObject((java.util.Map)(_alc.Get(_i)));
if (_m.ContainsKey((Object)("checked"))) { 
_z = (int) (_z+1);
 };
 }
};
// Example: 0 gives " no filter selected", 1 gives " one filter selected", and 4 gives "4 filters
// selected".
if (_z==0) { 
mostCurrent._totalcount.setText(BA.ObjectToCharSequence(" no filter selected"));
 }else if(_z==1) { 
mostCurrent._totalcount.setText(BA.ObjectToCharSequence(" one filter selected"));
 }else {
mostCurrent._totalcount.setText(BA.ObjectToCharSequence(BA.NumberToString(_z)+" filters selected"));
 };
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Returns true when any direct child of _myid is checked or has a checked descendant, found
 * through recursion. Once _x is true it stays true, because _x is part of the condition.
 */
public static boolean  _xxhascheckchildren(String _myid) throws Exception{
anywheresoftware.b4a.objects.collections.List _alc = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
boolean _x = false;
int _i = 0;
_m = new anywheresoftware.b4a.objects.collections.Map();
_x = false;
mostCurrent._ah._loginfo("? hasCheckChildren "+_myid);
_alc = mostCurrent._patternsearch._ravcategories /*anywheresoftware.b4a.objects.collections.List*/ ;
{
final int step4 = 1;
final int limit4 = (int) (_alc.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_m.setObject((java.util.Map)(_alc.Get(_i)));
// This comparison uses Object.equals on the raw value, so it matches only when parent_id is stored
// as a String equal to _myid.
if ((_m.Get((Object)("parent_id"))).equals((Object)(_myid))) { 
mostCurrent._ah._loginfo("--- current child item "+BA.ObjectToString(_m.Get((Object)("id")))+" "+BA.ObjectToString(_m.Get((Object)("name"))));
if (_m.ContainsKey((Object)("checked")) || _x || _xxhascheckchildren(BA.ObjectToString(_m.Get((Object)("id"))))) { 
_x = anywheresoftware.b4a.keywords.Common.True;
 }else {
_x = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("172744976",".. "+BA.ObjectToString(_x),0);
if (true) return _x;
return false;
}
/**
 * Tree container: the scroll view whose panel holds all rows, and the hidden root node.
 */
public static class _treeview{
public boolean IsInitialized;
public _node rootnode;
public ScrollViewWrapper sv;
public void Initialize() {
IsInitialized = true;
sv = new ScrollViewWrapper();
rootnode = new _node();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One tree row: its panel, folder button and label, the category id in tag, the depth in level,
 * and links to its parent and child nodes.
 */
public static class _node{
public boolean IsInitialized;
public ButtonWrapper btn;
public int checked;
/**
 * Child _node objects currently shown under this row; it is emptied on collapse.
 */
public List child;
public LabelWrapper lbl;
public int level;
public _node parent;
public PanelWrapper pnl;
/**
 * Category id as text; the root uses "301".
 */
public String tag;
public void Initialize() {
IsInitialized = true;
pnl = new PanelWrapper();
checked = 0;
lbl = new LabelWrapper();
btn = new ButtonWrapper();
tag = "";
level = 0;
// Placeholder parent; _nodeinit overwrites it with the real parent row.
parent = new _node();
child = new List();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
