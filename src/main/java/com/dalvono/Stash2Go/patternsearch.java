/*
 * Shows pattern search results as a multi-column grid and lets the user search, re-sort and page
 * through them. The Android lifecycle and key callbacks are forwarded to handlers by event name
 * through processBA, and the static underscore methods act as those handlers. A query flows from
 * the edit field, dialog or menu into _performsearch, which sends a paged GET request; _jobdone
 * parses the JSON answer into _links and calls _builditems, which creates rows that
 * _cell_rowcontentfiller fills by grid position. Search text, sort, page counters and results are
 * static, so they outlive a recreated activity, while views are per instance and reached through
 * mostCurrent. Startup order is onCreate, then WaitForLayout polling until the layout has a size,
 * then afterFirstLayout running the globals, activity_create and activity_resume.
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
import android.view.ViewGroup;
import android.widget.ImageView;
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
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import at.galdezo.b4a.ahashare.ahacontentchooser;

import b4a.example.dateutils;

import com.maximus.id.id;

import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Activity that hands each lifecycle and input event to processBA as a named event, so the static
 * handler methods further down do the actual work.
 */
public class patternsearch extends Activity implements B4AActivity{
	/**
	 * The instance last created or resumed, and null after a real pause; every static handler
	 * reaches its views through this field.
	 */
	public static patternsearch mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a width, and reset in each onCreate so that
	 * afterFirstLayout runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed on as the
	 * firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created by the first onCreate and reused by every later
	 * instance.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher created in afterFirstLayout; onResume treats null as meaning the
	 * first start has not finished yet.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem while activity_create runs and turned into real menu entries in
     * onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;

    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it, so only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked active and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;

    public Common __c = null;
	/**
	 * Result page of the last request, starting at 1 on a refresh and counting up as more pages
	 * load; _lastpage comes from the server paginator.
	 */
	public static int _currentpage = 0;
	public static int _lastpage = 0;
	/**
	 * Set by _ulv_scrolled when it asks for the next page and cleared only when _builditems runs,
	 * so one scroll burst triggers at most one request.
	 */
	public static boolean _loading = false;
	public static int _backgroundcolor = 0;
	/**
	 * First visible grid row, saved on every scroll and jumped back to after the list is rebuilt.
	 */
	public static int _oldposition = 0;
	/**
	 * Marks a request in flight; _performsearch drops new non-refresh calls while it is set, and
	 * _jobdone, _resetlist and refreshes clear it.
	 */
	public static boolean _busyloading = false;
	/**
	 * When it equals "projectedit", a tapped cell offers to attach the pattern to a project
	 * instead of opening its details.
	 */
	public static String _caller = "";
	/**
	 * Category list read once from the ravcategories.json asset and passed to the filter builder.
	 */
	public static List _ravcategories = null;
	/**
	 * Every pattern map received so far across all loaded pages, in order, so a list index is also
	 * the grid position.
	 */
	public static List _links = null;
	public static String _searchtext = "";
	public static String _sorttype = "";
	/**
	 * Store key under which the chosen pattern id is saved before the details screen opens.
	 */
	public static String _keyselectedid = "";
	/**
	 * When it is not empty, its key/value pairs replace the generated filter parameters; the
	 * "query" key is treated specially in _performsearch.
	 */
	public static Map _overridingparameters = null;
	/**
	 * Columns per grid row; 2 by default and recomputed from the screen width in _builditems.
	 */
	public static int _nb_col = 0;
	/**
	 * When set, the next activity_resume runs a fresh search instead of redisplaying the cached
	 * results.
	 */
	public static boolean _invalidate = false;
	/**
	 * Yarn filter name with a "yarn-" prefix; "yarn-all" is turned into an empty string, meaning
	 * no filter.
	 */
	public static String _yarnfilter = "";
	public bottomnavigation _bnav = null;
	public attributehelper _ah = null;
	public slidemenu _sm = null;
	public slidesubmenu _smsub = null;
	public WebViewWrapper _helpview = null;
	public simpleprogressdialog _simpleprogress = null;
	public StdActionBar _bar = null;
	public EditTextWrapper _edittext1 = null;
	public UltimateListViewWrapper _ulv = null;
	public PanelWrapper _ivcell1 = null;
	public PanelWrapper _pcell1 = null;
	public LabelWrapper _label1 = null;
	public ImageViewWrapper _imageview1 = null;
	public ImageViewWrapper _imageview2 = null;
	public ImageViewWrapper _imageview3 = null;
	public LabelWrapper _label2 = null;
	public LabelWrapper _label3 = null;
	public LabelWrapper _label4 = null;
	public PanelWrapper _panel1 = null;
	public PanelWrapper _panel2 = null;
    /**
     * Request parameters passed in by the caller; when it holds any, it replaces the generated
     * filter array outright, and activity_pause empties it.
     */
    public static String[] _tempsettings;
	public PanelWrapper _panel3 = null;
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
	 * Cached answers to whether the keypress and keyup handlers exist, looked up on the first key
	 * event.
	 */
	private Boolean onKeySubExist = null, onKeyUpSubExist = null;
	 @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process creates processBA, loads the handler table and records
		// the screen density.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.patternsearch");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (patternsearch).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has run activity_create, so events are not
        // delivered before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

        // Drops the link to the old instance's dispatcher so nothing reaches a dead activity
        // before afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// When the starter helper returns true, the layout poll starts here after 5 ms; when it
		// returns false, nothing is posted here and wl is left with the helper.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Second stage of startup, run once the layout has a measured size, in which the per-instance
	 * state is created and the create and resume events are raised.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one was waiting for its layout; in
        // that case this one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.patternsearch");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.patternsearch", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first and then the per-instance globals, because _globals allocates
        // the wrappers that activity_create initializes.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (patternsearch) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the create handler may already have let another instance become
		// current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (patternsearch) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection so the items added during activity_create
        // appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a home-click handler exists, here
            // _activity_actionbarhomeclick.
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts the item on
				        // the action bar when there is room.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased, so a click raises for example "reload_click" for the
			// "reload" item, which _reload_click handles.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home button becomes the activity_actionbarhomeclick event; every other item
    // goes to the default handling.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Per-item click listener that raises "<eventName>_click" on the UI thread, passing the item
	 * title as the sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class handle passed to StartActivity and to the request helper so the answer can be routed
     * back to this activity.
     */
    public static Class<?> getObject() {
		return patternsearch.class;
	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A result of null or true consumes the key; false on Back finishes the activity. For
		 * example, Back while the slide menu shows makes _activity_keypress return true, so the
		 * menu closes and the activity stays.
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
		// Stored so that a later getIntent sees the new intent rather than the one the activity
		// started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        }
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed so they do not outlive the paused window.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (patternsearch) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (patternsearch) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so the next onCreate can finish
        // it.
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
        if (activityBA != null) { //will skip on first activity create
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
         // The result goes to processBA first and then to hooks, which receive only the request
         // and result codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals to reset the per-instance fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
 
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One permission result event per requested permission; a grant code of 0 is
        // PackageManager.PERMISSION_GRANTED, so the second value is true when the permission was
        // granted.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Runs the main class's process globals through reflection by package name; any failure there is
 * rethrown unchecked and stops startup.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}

/**
 * Toggles the slide menu from the home button, but only once it is initialized.
 */
public static String _activity_actionbarhomeclick() throws Exception{
try {
if (mostCurrent._sm.IsInitialized()) { 
mostCurrent._sm._togglevisibility();};
return "";
} 
       catch (Exception e4) {
			processBA.setLastException(e4);
mostCurrent._ah._logexception();
		};
		return "";
	}

/**
 * Sets up theme colors, the media manager, the action bar with an embedded search field, the menu
 * items and both slide menus, then loads the categories.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
JavaObject _name1 = null;
// The background color returned here is reused for every list row and cell.
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"PATS",mostCurrent._activity,Common.True);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
try {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Pattern Results")));
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
_busyloading = Common.False;
mostCurrent._bnav._initialize(mostCurrent.activityBA,mostCurrent._activity,"patterns");
mostCurrent._bar.setNavigationMode(StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(Common.False);
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._edittext1.Initialize(mostCurrent.activityBA,"EditText1");
mostCurrent._edittext1.setHint(mostCurrent._ah._gettranslatedstring("EnterSearchTerm"));
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._edittext1.setTextColor(Common.Colors.White);
mostCurrent._edittext1.setHintColor(Common.Colors.Yellow);
 }else {
mostCurrent._edittext1.setTextColor(Common.Colors.Black);
mostCurrent._edittext1.setHintColor(Common.Colors.Red);
 };
mostCurrent._edittext1.setSingleLine(Common.True);
// put the search field into the action bar as custom view
_name1 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (Object)(mostCurrent._bar));
_name1 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _name1.GetField("bar"));
_name1.RunMethod("setDisplayShowCustomEnabled",new Object[]{(Object)(Common.True)});
_name1.RunMethod("setCustomView",new Object[]{(Object)(mostCurrent._edittext1.getObject())});
// The field is 250dip wide unless that exceeds 60% of the screen width, in which case it takes the
// full width; on a 360dip-wide screen 250 is more than 216, so it gets 360.
mostCurrent._edittext1.setWidth(Common.DipToCurrent((int) (250)));
if (mostCurrent._edittext1.getWidth()>Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.6) { 
mostCurrent._edittext1.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));};
// Shows the search text kept from an earlier instance.
if ((_searchtext).equals("") == false) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_searchtext));};
// Only the first create of the process clears the results and starts with the "best" sort.
if (_firsttime) { 
_links.Initialize();
_sorttype = "best";
 };
mostCurrent._ah._checktabbackground(mostCurrent._bar);
mostCurrent._ah._initializeslidemenu(mostCurrent._sm);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"PatternSearch");
// These two items raise reload_click and menu_click, and each has an icon drawn from a glyph
// string at size 25.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("reload"),"reload",(Bitmap)(mostCurrent._ah._texttobitmapwhite("\uf0e2",(float) (25)).getObject()),Common.True);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"menu",(Bitmap)(mostCurrent._ah._texttobitmapwhite("\uf0c9",(float) (25)).getObject()),Common.True);
mostCurrent._bar.setIcon((Bitmap)(mostCurrent._ah._getoriginalimage("patterns.png").getObject()));
// The override map is initialized empty here when needed, so _performsearch can read its size.
if (_overridingparameters.IsInitialized()==Common.False) { 
_overridingparameters.Initialize();};
_checkcategories();
 } 
       catch (Exception e65) {
			processBA.setLastException(e65);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Back with the slide menu visible hides both menus and consumes the key; the Menu key toggles the
 * submenu; anything else returns false, so the default Back handling finishes the activity.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
try {
if (_keycode==Common.KeyCodes.KEYCODE_BACK && mostCurrent._sm._isvisible()) { 
mostCurrent._sm._hide();
mostCurrent._smsub._hide();
return Common.True;
 }else if(_keycode==Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._smsub._togglevisibility();
return Common.True;
 };
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
mostCurrent._ah._logexception();
 };
return Common.False;
}
/**
 * Hides both menus and empties _tempsettings, so a search after returning uses the generated
 * filter unless new settings arrive.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
mostCurrent._ah._pause();
mostCurrent._smsub._hide();
mostCurrent._sm._hide();
_tempsettings = new String[0];
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Either starts a fresh search or redraws the cached results, then hides the progress dialog and
 * rebuilds the submenu and the title.
 */
public static String  _activity_resume() throws Exception{
try {
if (_overridingparameters.IsInitialized()==Common.False) { 
_overridingparameters.Initialize();};
if (_links.IsInitialized()==Common.False) { 
_links.Initialize();};
// The flag is consumed here, so a single request from outside triggers exactly one fresh search.
if (_invalidate) { 
_invalidate = Common.False;
// a screen opened to search at once has no list yet, which the search and its answer need
if (mostCurrent._ulv.IsInitialized()==Common.False) { 
_builditems();};
_performsearch(Common.True,_tempsettings);
 }else {
// Without that flag the grid is rebuilt from the cached _links and scrolled back to the saved row,
// with no network call.
_builditems();
if (_oldposition>0) { 
mostCurrent._ulv.JumpTo(_oldposition,Common.False);};
 };
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();};
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"PatternSearch");
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Pattern Results")));
mostCurrent._ah._resume();
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Only logs the chosen entry; the selection has no other effect.
 */
public static String  _bar_listitemselected(int _value,String _txt) throws Exception{
mostCurrent._ah._loginfo("Selected value: "+_txt);
return "";
}
/**
 * Recreates the grid from scratch and then shows either the help page or one row for every _nb_col
 * results.
 */
public static String  _builditems() throws Exception{
float _maxcols = 0f;
int _i = 0;
float _widthpercol = 0f;
int[] _col_widths = null;
int _madsize = 0;
try {
// The old list view is removed first, so rebuilding never stacks a second list on the activity.
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.RemoveView();};
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) 20,(int) (2000),"","ULV");
mostCurrent._ulv.setDividerHeight((int) (1));
mostCurrent._ulv.setDividerHeight((int) (0));
mostCurrent._ulv.FastScroller(Common.True);
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) 0);
// Clearing this flag lets scrolling request the next page again.
_loading = Common.False;
// as many 140dip columns as fit, at most 6
_maxcols = (float) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)Common.DipToCurrent((int) (140)));
_nb_col = (int) (Common.Min(_maxcols,6));
// Example: a 1080 px wide screen at density 3 makes 140dip equal 420 px, which gives 2.57, so 2
// columns of 540 px each.
_widthpercol = (float) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)_nb_col);
_col_widths = new int[_nb_col];
{
final int step11 = 1;
final int limit11 = (int) (_col_widths.length-1);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11))  ) {
_col_widths[_i] = (int) (_widthpercol);
 }
};
// Each row type "ROW" uses _cell_rowlayoutcreator to build a row and _cell_rowcontentfiller to
// fill it, with _nb_col equal columns.
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",(int) (_widthpercol),(byte) (_nb_col),_col_widths,(int) (1),_backgroundcolor,Common.True);
_madsize = mostCurrent._ah._calculateadheight();
// The list fills the screen width and the height less the ad height and a further 48dip,
// presumably for the bottom navigation.
mostCurrent._activity.AddView(mostCurrent._ulv.getObject(),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_madsize-Common.DipToCurrent((int) (48))));
// With no results and no request in flight, help is shown instead: the no-results version when a
// term was entered, and the suggestions version when the field is empty.
if (_links.getSize()==0 && _busyloading==Common.False) { 
if ((mostCurrent._edittext1.getText()).equals("")) { 
_showhelp(Common.False);}
else {
_showhelp(Common.True);};
return "";
 };
_removehelp();
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();};
if (_links.IsInitialized() && _links.getSize()==0) { 
return "";};
_removehelp();
{
// One row per _nb_col results, with the first result index as the value; 5 results in 2 columns
// give rows for indices 0, 2 and 4, and the last row's second cell stays blank.
final int step34 = _nb_col;
final int limit34 = (int) (_links.getSize()-1);
_i = (int) (0) ;
for (;(step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34) ;_i = ((int)(0 + _i + step34))  ) {
mostCurrent._ulv.AddItem("ROW",(Object)(_i));
 }
};
mostCurrent._bnav._updatebottommenu(mostCurrent._ulv.getHeight());
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Fills one column of one grid row: the thumbnail or a placeholder, the title, and up to three
 * badge icons taken from the result at the matching position.
 */
public static String  _cell_rowcontentfiller(long _id,String _value,PanelWrapper _panelcolumn,byte _columnindex,int _rowindex) throws Exception{
PanelWrapper _c = null;
B4XViewWrapper _ivwrapp = null;
LabelWrapper _label_title = null;
String _s = "";
int _pos = 0;
String _urltoloadimage = "";
Map _link = null;
Map _f = null;
ImageViewWrapper _ivimage = null;
List _bd = null;
int _lv = 0;
boolean _isfree = false;
Map _pa = null;
boolean _inlib = false;
boolean _fav = false;
try {
// The filler relies on the child order of the cellsNEW layout: 0 is the image holder, 1 the title
// label, and 2 to 10 the three badge panels, images and labels.
_c = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_panelcolumn.GetView((int) (0)).getObject()));
_ivwrapp = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _c.GetView((int) (0)).getObject());
// a reused cell drops the no-image placeholder of its former entry
final android.view.ViewGroup _holder = (android.view.ViewGroup) (_ivwrapp.getObject());
for (int _j = _holder.getChildCount()-1; _j >= 0; _j--) {
if (("noimage").equals(_holder.getChildAt(_j).getTag())) _holder.removeViewAt(_j);
}
_label_title = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_c.GetView((int) (1)).getObject()));
_c.setColor(_backgroundcolor);
// Grid position is row times columns plus column; with 2 columns, row 3 and column 1 give result
// 7.
_pos = (int) ((_nb_col*_rowindex)+_columnindex);
try {
mostCurrent._panel1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_c.GetView((int) (2)).getObject()));
mostCurrent._panel2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_c.GetView((int) (3)).getObject()));
mostCurrent._panel3 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_c.GetView((int) (4)).getObject()));
mostCurrent._imageview1 = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_c.GetView((int) (5)).getObject()));
mostCurrent._imageview2 = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_c.GetView((int) (6)).getObject()));
mostCurrent._imageview3 = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_c.GetView((int) (7)).getObject()));
mostCurrent._label2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_c.GetView((int) (8)).getObject()));
mostCurrent._label3 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_c.GetView((int) (9)).getObject()));
mostCurrent._label4 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_c.GetView((int) (10)).getObject()));
// Every badge is hidden first because cells are reused, so an earlier entry's badges must not
// remain.
mostCurrent._panel1.setVisible(Common.False);
mostCurrent._panel2.setVisible(Common.False);
mostCurrent._panel3.setVisible(Common.False);
mostCurrent._imageview1.setVisible(Common.False);
mostCurrent._imageview2.setVisible(Common.False);
mostCurrent._imageview3.setVisible(Common.False);
mostCurrent._label2.setVisible(Common.False);
mostCurrent._label3.setVisible(Common.False);
mostCurrent._label4.setVisible(Common.False);
 } 
       catch (Exception e46) {
			processBA.setLastException(e46);
mostCurrent._ah._logexception();
 };
// Cells past the end of the results, such as the last cell of an odd final row, are blanked and
// left empty.
if (_pos>=_links.getSize()) { 
_label_title.setText(BA.ObjectToCharSequence(""));
return "";
 };
_link = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_links.Get(_pos)));
try {
// The thumbnail comes from the first_photo map; when that is missing or yields an empty address, a
// placeholder image tagged "noimage" and sized to the holder is added.
_f = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_link.Get((Object)("first_photo"))));
_s = BA.ObjectToString(_link.Get((Object)("name")));
_urltoloadimage = "";
if (_f.IsInitialized()) { 
_urltoloadimage = mostCurrent._ah._getthumbnailimage(_f);};
if ((_urltoloadimage).equals("") == false) { 
mostCurrent._mediamanager._setmedia(_ivwrapp,_urltoloadimage);
 }else {
mostCurrent._ah._loginfo("skipping image for "+_s);
_ivimage = new ImageViewWrapper();
_ivimage.Initialize(mostCurrent.activityBA,"ivImage");
_ivimage.setTag((Object)("noimage"));
_ivwrapp.AddView(_ivimage.getObject(),(int) (0),(int) (0),_ivwrapp.getWidth(),_ivwrapp.getHeight());
mostCurrent._ah._assignnoimage(_ivimage);
 };
try {
_label_title.setText(BA.ObjectToCharSequence(_s));
_label_title.setGravity(Common.Gravity.CENTER);
_label_title.setTextSize((float) (10));
_label_title.setColor(Common.Colors.ARGB((int) (114),(int) (255),(int) (255),(int) (255)));
// The title background is a faded form of the theme back color, or of a fixed blue when custom
// colors are in use.
if (mostCurrent._ah._getusecolors()==Common.False) { 
_label_title.setColor((int) (mostCurrent._ah._getfadedcolor(mostCurrent._ah._getbackcolor())));
 }else {
_label_title.setColor((int) (mostCurrent._ah._getfadedcolor("3f51b5")));
 };
if (mostCurrent._ah._getforecolor()) { 
_label_title.setTextColor(Common.Colors.White);
 }else {
_label_title.setTextColor(Common.Colors.Black);
 };
 } 
       catch (Exception e82) {
			processBA.setLastException(e82);
mostCurrent._ah._logexception();
 };
try {
_bd = new List();
_bd.Initialize();
_lv = 0;
_isfree = Common.False;
// Badges fill the slots from left to right in the order free, favorited and in library; a free
// pattern that is in the library gets free.png in slot 1 and library.png in slot 2, with slot 3
// hidden.
_pa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_link.Get((Object)("personal_attributes"))));
if (_link.ContainsKey((Object)("free"))) { 
_isfree = BA.ObjectToBoolean(_link.Get((Object)("free")));};
_inlib = false;
_fav = false;
if (_pa.IsInitialized()) { 
if (_pa.ContainsKey((Object)("in_library"))) { 
_inlib = BA.ObjectToBoolean(_pa.Get((Object)("in_library")));};
if (_pa.ContainsKey((Object)("favorited"))) { 
_fav = BA.ObjectToBoolean(_pa.Get((Object)("favorited")));};
 };
if (_isfree) { 
_bd.Add((Object)("free.png"));};
if (_fav) { 
_bd.Add((Object)("red-heart.png"));};
if (_inlib) { 
_bd.Add((Object)("library.png"));};
_lv = _bd.getSize();
if (_lv>0) { 
if (mostCurrent._ah._getforecolor()) { 
// A "white:" prefix is added to the asset name when the light foreground theme is active, matching
// the white badge label text.
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview1,"white:"+BA.ObjectToString(_bd.Get((int) (0))));
mostCurrent._label2.setTextColor(Common.Colors.White);
 }else {
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview1,BA.ObjectToString(_bd.Get((int) (0))));
mostCurrent._label2.setTextColor(Common.Colors.Black);
 };
mostCurrent._panel1.setVisible(Common.True);
 };
if (_bd.getSize()>1) { 
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview2,"white:"+BA.ObjectToString(_bd.Get((int) (1))));
mostCurrent._label3.setTextColor(Common.Colors.White);
 }else {
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview2,BA.ObjectToString(_bd.Get((int) (1))));
mostCurrent._label3.setTextColor(Common.Colors.Black);
 };
mostCurrent._panel2.setVisible(Common.True);
 };
if (_bd.getSize()>2) { 
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview3,"white:"+BA.ObjectToString(_bd.Get((int) (2))));
mostCurrent._label4.setTextColor(Common.Colors.White);
 }else {
mostCurrent._ah._addassetimagetoaccess(mostCurrent._imageview3,BA.ObjectToString(_bd.Get((int) (2))));
mostCurrent._label4.setTextColor(Common.Colors.Black);
 };
mostCurrent._panel3.setVisible(Common.True);
 };
 } 
       catch (Exception e123) {
			processBA.setLastException(e123);
mostCurrent._ah._logexception();
 };
 } 
       catch (Exception e126) {
			processBA.setLastException(e126);
mostCurrent._ah._reportexception();
 };
 } 
       catch (Exception e129) {
			processBA.setLastException(e129);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Loads the cellsNEW layout into each new row panel; the child order that the content filler reads
 * comes from this layout.
 */
public static String  _cell_rowlayoutcreator(String _key,PanelWrapper _panelrow,byte _numofcolumns) throws Exception{
_panelrow.LoadLayout("cellsNEW",mostCurrent.activityBA);
_panelrow.setColor(_backgroundcolor);
return "";
}
/**
 * Loads the category list from the assets only while it is empty, so the file is parsed at most
 * once per process unless the list is cleared.
 */
public static String  _checkcategories() throws Exception{
JSONParser _jsonparser = null;
Map _p = null;
if (_ravcategories.IsInitialized()==Common.False) { 
_ravcategories.Initialize();};
if (_ravcategories.IsInitialized()==Common.False) { 
_ravcategories.Initialize();};
if (_ravcategories.getSize()==0) { 
_jsonparser = new JSONParser();
_jsonparser.Initialize(File.ReadString(File.getDirAssets(),"ravcategories.json"));
_p = _jsonparser.NextObject();
_ravcategories = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_p.Get((Object)("categories"))));
 };
return "";
}
/**
 * Saves the id of the tapped result under the selection key and opens the details screen, using
 * the value as the title.
 */
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
Map _item = null;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_value));
_item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_links.Get(_index)));
mostCurrent._ah._setstorevalue(_keyselectedid,BA.ObjectToString(_item.Get((Object)("id"))));
Common.StartActivity(processBA,(Object)(patterndetails.getObject()));
return "";
}
/**
 * Takes the typed text, hides the keyboard and queues a refresh search that runs after the current
 * event has finished.
 */
public static String  _edittext1_enterpressed() throws Exception{
_searchtext = mostCurrent._edittext1.getText();
Phone.HideKeyboard(mostCurrent._activity);
Common.CallSubDelayed3(processBA,"PatternSearch","performSearch",(Object)(Common.True),(Object)(_tempsettings));
return "";
}
/**
 * Opens the filter selection screen.
 */
public static String  _filter_click() throws Exception{
Common.StartActivity(processBA,(Object)(filterselect.getObject()));
return "";
}
/**
 * Resets the per-instance views and helpers and the paging counters; it runs before every
 * activity_create, so every instance starts with fresh wrappers.
 */
public static String  _globals() throws Exception{
_currentpage = (int) (0);
_lastpage = (int) (0);
_loading = Common.False;
_backgroundcolor = 0;
_oldposition = (int) (0);
_busyloading = Common.False;
mostCurrent._bnav = new bottomnavigation();
mostCurrent._ah = new attributehelper();
mostCurrent._sm = new slidemenu();
mostCurrent._smsub = new slidesubmenu();
mostCurrent._helpview = new WebViewWrapper();
mostCurrent._simpleprogress = new simpleprogressdialog();
mostCurrent._bar = new StdActionBar();
mostCurrent._edittext1 = new EditTextWrapper();
mostCurrent._ulv = new UltimateListViewWrapper();
mostCurrent._ivcell1 = new PanelWrapper();
mostCurrent._pcell1 = new PanelWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._imageview1 = new ImageViewWrapper();
mostCurrent._imageview2 = new ImageViewWrapper();
mostCurrent._imageview3 = new ImageViewWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._label4 = new LabelWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._ah = new attributehelper();
// Starts as an empty array, so no caller settings replace the generated filter until some are
// passed in.
_tempsettings = new String[(int) (0)];
Arrays.fill(_tempsettings,"");
mostCurrent._panel3 = new PanelWrapper();
mostCurrent._mediamanager = new simplemediamanager();
return "";
}
/**
 * Shows the suggestions version of the help page.
 */
public static String  _help_click() throws Exception{
_showhelp(Common.False);
return "";
}
/**
 * The help page's link handling is delegated, and its boolean result decides whether the web view
 * loads the address itself.
 */
public static boolean  _help_overrideurl(String _url) throws Exception{
return mostCurrent._ah._handleoverrideurl(_url);
}
/**
 * Handles a finished request: for a PatternSearch job it merges the page into _links, rebuilds the
 * grid, copies the unread counts into main and restores the scroll position.
 */
public static String  _jobdone(httpjob _job) throws Exception{
JSONParser _jp = null;
Map _p = null;
List _patterns = null;
Map _paginator = null;
int _page = 0;
Map _pattern = null;
int _i = 0;
Map _extras = null;
try {
mostCurrent._ah._loginfo("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (mostCurrent._ah._checkjob(_job)) { 
return "";};
if (_job._success) { 
// Only the PatternSearch job is parsed; other job names just release the job and reset the busy
// state below.
if (BA.switchObjectToInt(_job._jobname,"PatternSearch") == 0) {
// An answer arriving after the list was removed or hidden is dropped.
if (mostCurrent._ulv.IsInitialized()==Common.False) { 
return "";};
if (mostCurrent._ulv.getVisible()==Common.False) { 
return "";};
_jp = new JSONParser();
_jp.Initialize(_job._getstring2("UTF8"));
_p = _jp.NextObject();
_patterns = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_p.Get((Object)("patterns"))));
_paginator = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_p.Get((Object)("paginator"))));
_page = (int) (BA.ObjectToNumber(_paginator.Get((Object)("page"))));
_lastpage = (int) (BA.ObjectToNumber(_paginator.Get((Object)("last_page"))));
// Page 1 replaces the results while later pages append; if page 1 brought 50 patterns, page 2
// raises the count to 100.
if (_page==1) { 
_links.Initialize();
 };
{
final int step26 = 1;
final int limit26 = (int) (_patterns.getSize()-1);
_i = (int) (0) ;
for (;(step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26) ;_i = ((int)(0 + _i + step26))  ) {
_pattern = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_patterns.Get(_i)));
_links.Add((Object)(_pattern.getObject()));
 }
};
// Cleared before the rebuild, so that an empty result shows the help page instead of a blank grid.
_busyloading = Common.False;
_builditems();
_extras = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_p.Get((Object)("extras"))));
if (_extras.IsInitialized()) { 
// Unread message and forum reply counts in the answer's extras update the counters on main.
main._messagecountpersonal = (int) (BA.ObjectToNumber(_extras.Get((Object)("unread_messages"))));
main._messagecountforum = (int) (BA.ObjectToNumber(_extras.Get((Object)("unread_forum_replies"))));
 };
if (_page>1) { 
mostCurrent._ulv.JumpTo(_oldposition,Common.False);
 }else {
if (_oldposition>0) { 
mostCurrent._ulv.JumpTo(_oldposition,Common.False);};
 };
}
}else {
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e64) {
			processBA.setLastException(e64);
mostCurrent._ah._logexception();
 };
// The cleanup below runs after success, errors and dropped answers alike, so the busy flag and
// progress dialog are always reset once the parsing step is reached.
_job._release();
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();};
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Pattern Results")));
_busyloading = Common.False;
return "";
}
/**
 * The submenu is rebuilt before it is shown, so it reflects the current state.
 */
public static String  _menu_click() throws Exception{
if (mostCurrent._smsub._isvisible()==Common.False) { 
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"PatternSearch");
 };
mostCurrent._smsub._togglevisibility();
return "";
}
/**
 * Sends one search page request: page 1 on a refresh, otherwise the next page, with parameters
 * from the override map, from the caller's settings or from the generated filter, and updates the
 * subtitle.
 */
public static String  _performsearch(boolean _refresh,String[] _moresettings) throws Exception{
int _j = 0;
List _tmpparameters = null;
Object _parameter = null;
String[] _settings = null;
String _yarntitle = "";
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_searchtext));
mostCurrent._ah._loginfo("performsearch (patterns) "+BA.ObjectToString(_refresh)+" "+BA.ObjectToString(_busyloading)+" "+BA.NumberToString(_currentpage)+" "+BA.ObjectToString(_moresettings));
// Kept so that reload, sorting and loading the next page repeat the same caller settings.
_tempsettings = _moresettings;
try {
// A refresh always goes through, even while an older request is still in flight.
if (_refresh==Common.True) { 
_busyloading = Common.False;};
if (_busyloading) { 
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();};
return "";
 }else {
_busyloading = Common.True;
 };
_j = 0;
// A refresh scrolls to the top and starts at page 1; otherwise the next page is requested unless
// the last page is already loaded, so with current 3 and last 3 nothing is sent.
if (_refresh) { 
_currentpage = (int) (1);
mostCurrent._ulv.JumpTo((int) (0),Common.False);
 }else {
if (_currentpage>=_lastpage) { 
return "";};
_currentpage = (int) (_currentpage+1);
 };
mostCurrent._ah._loginfo("calling https://api.ravelry.com/patterns/search.json");
if ((_yarnfilter).equals("yarn-all")) { 
_yarnfilter = "";};
_settings = mostCurrent._ah._generatefilterarray(_searchtext,_sorttype,_ravcategories,(int) (-1),Common.True,_currentpage,_yarnfilter);
// A non-empty caller settings array is sent as it stands in place of the generated filter array.
if (_tempsettings.length>0) { 
_settings = _tempsettings;};
// With overrides, parameters become a flat key, value, key, value list; the "query" key takes the
// current text, or adopts the override value when the text is empty, so {query: socks} with an
// empty field sends socks and sets _searchtext to it.
if (_overridingparameters.getSize()==0) { 
mostCurrent._ah._performgetrequest(getObject(),"download","PatternSearch","https://api.ravelry.com/patterns/search.json",_settings);
 }else {
_tmpparameters = new List();
_tmpparameters.Initialize();
{
final BA.IterableList group47 = _overridingparameters.Keys();
final int groupLen47 = group47.getSize();
int index47 = 0;
for (; index47 < groupLen47;index47++){
_parameter = group47.Get(index47);
_tmpparameters.Add(_parameter);
if ((_parameter).equals("query")==false) { 
_tmpparameters.Add(_overridingparameters.Get(_parameter));
 }else {
if ((_searchtext).equals("") == false) { 
_tmpparameters.Add((Object)(_searchtext));
 }else {
_tmpparameters.Add(_overridingparameters.Get(_parameter));
_searchtext = BA.ObjectToString(_overridingparameters.Get(_parameter));
 };
 };
 }
};
_settings = new String[_tmpparameters.getSize()];
Arrays.fill(_settings,"");
{
final int step65 = 1;
final int limit65 = (int) (_settings.length-1);
_j = (int) (0) ;
for (;(step65 > 0 && _j <= limit65) || (step65 < 0 && _j >= limit65) ;_j = ((int)(0 + _j + step65))  ) {
_settings[_j] = BA.ObjectToString(_tmpparameters.Get(_j));
 }
};
mostCurrent._ah._performgetrequest(getObject(),"download","PatternSearch","https://api.ravelry.com/patterns/search.json",_settings);
 };
// The subtitle shows the sort, with the search term in front when there is one and the yarn name
// without its "yarn-" prefix after it when a yarn filter is set.
if ((_searchtext).equals("")) { 
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("sortby")+": "+_sorttype));
if ((_yarnfilter).equals("") == false && (_yarnfilter).equals("yarn-all") == false) { 
_yarntitle = _yarnfilter.replace("yarn-","");
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("sortby")+": "+_sorttype+" / "+mostCurrent._ah._gettranslatedstring("yarn")+":"+_yarntitle));
 };
 }else {
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("searchterm")+": "+_searchtext+" / "+mostCurrent._ah._gettranslatedstring("sortby")+": "+_sorttype));
if ((_yarnfilter).equals("") == false && (_yarnfilter).equals("yarn-all") == false) { 
_yarntitle = _yarnfilter.replace("yarn-","");
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("searchterm")+": "+_searchtext+" / "+mostCurrent._ah._gettranslatedstring("sortby")+": "+_sorttype+" / "+mostCurrent._ah._gettranslatedstring("yarn")+":"+_yarntitle));
 };
 };
if (_refresh) { 
mostCurrent._ah._loginfo(""+mostCurrent._ah._gettranslatedstring("sortby")+" "+_sorttype);
 }else {
mostCurrent._ah._loginfo(""+mostCurrent._ah._gettranslatedstring("page")+": "+BA.NumberToString(_currentpage));
 };
 } 
       catch (Exception e82) {
			processBA.setLastException(e82);
mostCurrent._ah._reportexception();
 };
return "";
}
/**
 * Defaults for the static search state, including the fixed selection key and 2 columns until the
 * first grid build.
 */
public static String  _process_globals() throws Exception{
_invalidate = Common.False;
_ravcategories = new List();
_links = new List();
_searchtext = "";
_sorttype = "";
_caller = "";
_keyselectedid = "patternsearch.selectedid";
_overridingparameters = new Map();
_nb_col = (int) (2);
_yarnfilter = "";
return "";
}
/**
 * Resets the media manager and reruns page 1 with the same settings.
 */
public static String  _reload_click() throws Exception{
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
_performsearch(Common.True,_tempsettings);
return "";
}
/**
 * Removes the help page if it was ever created.
 */
public static String  _removehelp() throws Exception{
if (mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();};
return "";
}
/**
 * Clears every result and rebuilds, so the help page replaces the grid.
 */
public static String  _resetlist() throws Exception{
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();};
_busyloading = Common.False;
_links.Initialize();
_builditems();
return "";
}
/**
 * Asks for a search term in a dialog; the positive button searches sorted by best match, the
 * negative one by recent popularity, and any other response changes nothing.
 */
public static String  _search_click() throws Exception{
InputDialog _inp = null;
CanvasWrapper.BitmapWrapper _b = null;
int _r = 0;
_inp = new InputDialog();
try {
_inp.setInput(_searchtext);
_b = new CanvasWrapper.BitmapWrapper();
_b.setObject((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"708-search.png").getObject()));
_r = _inp.Show(mostCurrent._ah._gettranslatedstring("EnterSearchResultsMsg"),mostCurrent._ah._gettranslatedstring("EnterSearchResultsTitle"),mostCurrent._ah._gettranslatedstring("EnterSearchResultsBC"),mostCurrent._ah._gettranslatedstring("EnterSearchResultsCancel"),mostCurrent._ah._gettranslatedstring("EnterSearchResultsHRN"),mostCurrent.activityBA,(Bitmap)(_b.getObject()));
if (_r==Common.DialogResponse.POSITIVE) { 
_searchtext = _inp.getInput();
_sorttype = "best";
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_searchtext));
_performsearch(Common.True,_tempsettings);
 };
if (_r==Common.DialogResponse.NEGATIVE) { // hot right now
_searchtext = _inp.getInput();
_sorttype = "recently-popular";
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_searchtext));
_performsearch(Common.True,_tempsettings);
 };
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Reads the field and runs a refresh search at once, rather than queuing it.
 */
public static String  _searchbutton_clicked() throws Exception{
_searchtext = mostCurrent._edittext1.getText();
_performsearch(Common.True,_tempsettings);
return "";
}
/**
 * Like _edittext1_enterpressed, but the keyboard is left open.
 */
public static String  _searchfield_enterpressed() throws Exception{
_searchtext = mostCurrent._edittext1.getText();
Common.CallSubDelayed3(processBA,"PatternSearch","performSearch",(Object)(Common.True),(Object)(_tempsettings));
return "";
}
/**
 * Builds a small HTML page with three suggestion links and shows it where the grid would be, with
 * a no-results heading when asked for.
 */
public static String  _showhelp(boolean _noresults) throws Exception{
String _link = "";
int _madsize = 0;
_link = "";
if (_noresults) { 
_link = "<br><h3>"+mostCurrent._ah._gettranslatedstring("NoSearchResults")+"</h3>";
_link = _link+"<br>"+mostCurrent._ah._gettranslatedstring("PatternNoSearchResults")+"<br><br>";
 }else {
_link = "<br><h3>"+mostCurrent._ah._gettranslatedstring("searchrecommendations")+"</h3><br><br>";
 };
_link = _link+"<table>";
_link = _link+"<tr><td><img src=\"file:///android_asset/hot-right-now.png\" align=\"BOTTOM\" border=\"0\" width=\"60\"></td><td><a href=\"stash2go://patternsearch/hotrightnow\">"+mostCurrent._ah._gettranslatedstring("showhotrightnowpatterns")+"</a></td></tr>";
_link = _link+"<tr><td><img src=\"file:///android_asset/new.png\" align=\"BOTTOM\" border=\"0\" width=\"60\"></td><td><a href=\"stash2go://patternsearch/newpatterns\">"+mostCurrent._ah._gettranslatedstring("shownewpatterns")+"</a></td></tr>";
_link = _link+"<tr><td><img src=\"file:///android_asset/newbie.png\" align=\"BOTTOM\" border=\"0\" width=\"60\"></td><td><a href=\"stash2go://patternsearch/newcomers\">"+mostCurrent._ah._gettranslatedstring("shownewcomers")+"</a></td></tr>";
_link = _link+"</table>";
// A help view that already exists is taken off the activity before being added again below, so it
// is never added twice.
if (mostCurrent._helpview.IsInitialized()==Common.False) { 
mostCurrent._helpview.Initialize(mostCurrent.activityBA,"help");
 }else {
if (mostCurrent._helpview.IsInitialized()==Common.True) { 
mostCurrent._helpview.RemoveView();
 };
 };
// White text is forced only when theme colors are off and the light foreground is set, so links
// stay readable on a dark background.
if (mostCurrent._ah._getusecolors()==Common.False) { 
try {
if (mostCurrent._ah._getforecolor()==Common.True) { 
_link = "<STYLE type=\"text/css\"> BODY { COLOR: #FFFFFF } a { color: #ffffff } </style>"+_link;
 };
 } 
       catch (Exception e51) {
			processBA.setLastException(e51);
mostCurrent._ah._logexception();
 };
 };
mostCurrent._ah._checkwebviewbackground(mostCurrent._helpview);
mostCurrent._helpview.LoadHtml(_link);
_madsize = mostCurrent._ah._calculateadheight();
// Same position and size as the grid, so the help page covers the same area.
mostCurrent._activity.AddView(mostCurrent._helpview.getObject(),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_madsize-Common.DipToCurrent((int) (48))));
mostCurrent._bnav._updatebottommenu(mostCurrent._helpview.getHeight());
return "";
}
/**
 * Lets the user pick a new sort from a list and reruns page 1 with it.
 */
public static String  _shuffle_click() throws Exception{
List _widgets = null;
String[] _array1 = null;
String[] _array2 = null;
id _id = null;
int _selection = 0;
_widgets = new List();
_widgets.Initialize();
_array1 = new String[(int) (0)];
Arrays.fill(_array1,"");
_array2 = new String[(int) (0)];
Arrays.fill(_array2,"");
_array1 = new String[]{"best match","hot right now","name","most popular","most projects","most favorites","most queued","recently published","recently added","highest rating","difficulty","least yarn required"};
// The two arrays are parallel: the label at one index maps to the sort key at the same index, so
// choosing index 1 sets "recently-popular".
_array2 = new String[]{"best","recently-popular","name","popularity","projects","favorites","queues","date","created","rating","difficulty","yarn"};
_widgets.AddAll(Common.ArrayToList(_array1));
_id = new id();
_selection = _id.InputList1(_widgets,mostCurrent._ah._gettranslatedstring("please select new sort method"),mostCurrent.activityBA);
// A negative index, meaning no choice was made, keeps the current sort.
if (_selection>=0) { 
_sorttype = _array2[_selection];
_performsearch(Common.True,_tempsettings);
 };
return "";
}
/**
 * Works out the result from row and column as the filler does, stores its id, and then either
 * opens the details screen or, when the caller is projectedit, offers to attach the pattern.
 */
public static String  _ulv_cellclick(long _itemid,byte _index,int _rowindex,PanelWrapper _panelposition) throws Exception{
int _pos = 0;
Map _item = null;
int _id = 0;
int _i = 0;
Map _item1 = null;
String _title = "";
_pos = (int) ((_nb_col*_rowindex)+_index);
mostCurrent._ah._loginfo("ImgIndex = "+BA.NumberToString(_pos));
if (_pos<_links.getSize()) { 
_item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_links.Get(_pos)));
try {
_id = (int) (BA.ObjectToNumber(_item.Get((Object)("id"))));
mostCurrent._ah._loginfo("selected pattern id "+BA.NumberToString(_id));
mostCurrent._ah._setstorevalue(_keyselectedid,BA.NumberToString(_id));
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
mostCurrent._ah._reportexception();
return "";
 };
// For projectedit the choice is written into projectedit's statics and this screen closes;
// answering No just returns without opening details.
if ((_caller).equals("projectedit")) { 
_i = Common.Msgbox2(BA.ObjectToCharSequence("Would you like to associate this pattern with the project? "),BA.ObjectToCharSequence("Pattern Selection"),"Yes","No","",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_i==Common.DialogResponse.POSITIVE) { 
_item1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_links.Get(_pos)));
try {
_id = (int) (BA.ObjectToNumber(_item1.Get((Object)("id"))));
_title = BA.ObjectToString(_item1.Get((Object)("name")));
mostCurrent._ah._loginfo("selected pattern id "+BA.NumberToString(_id));
projectedit._selectedpatternid = BA.NumberToString(_id);
projectedit._selectedpatternname = _title;
mostCurrent._activity.Finish();
 } 
       catch (Exception e28) {
			processBA.setLastException(e28);
mostCurrent._ah._reportexception();
 };
 };
return "";
 };
Common.StartActivity(processBA,(Object)(patterndetails.getObject()));
 };
return "";
}
/**
 * Records the scroll position and asks for the next page once the last rows are on screen, the
 * list is not at its top, no page request is pending and the list allows more.
 */
public static String  _ulv_scrolled(int _firstvisibleitem,int _visibleitemcount,int _totalitemcount,boolean _scrollingdown,boolean _canloadmore) throws Exception{
_oldposition = mostCurrent._ulv.GetFirstVisiblePosition();
// Example: with 10 rows in total and 4 visible, a first visible row of 6 meets 6 >= 10 - 4, so the
// next page is requested.
if (_firstvisibleitem>=_totalitemcount-_visibleitemcount && Common.Not(_loading) && _firstvisibleitem>0 && _canloadmore) { 
_loading = Common.True;
_performsearch(Common.False,_tempsettings);
 };
return "";
}
/**
 * Polls every 5 ms until the layout has a width, fixes the layout size to the measured values and
 * then runs afterFirstLayout once for mostCurrent.
 */
static class WaitForLayout implements Runnable{
    @Override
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
 * A posted resume that raises activity_resume only if the instance it was created for is still the
 * current one when it runs.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    @Override
    public void run() {
        if (mostCurrent == null || mostCurrent != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (patternsearch) Resume **");
        if (mostCurrent != null)
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
    }
}
}
