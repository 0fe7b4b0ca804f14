/*
 * Shows the favorites of main._lastuser as a grid of image cells, loaded page by page from a
 * remote JSON API. onCreate waits for the first layout pass, then builds the runtime context and
 * raises the create and resume events to the static handler methods below. Those handlers reach
 * views through mostCurrent without checking it for null. On resume, reload either replays text
 * returned by ah._retrievecache or sends a GET request whose answer comes back through jobdone.
 * processresults then parses each page into links and origlinks, and builditems sorts, filters and
 * lays out the rows. Cell callbacks map a row and column back to an index in links so taps, long
 * taps and scrolling can act on the right entry.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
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
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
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

/**
 * The instance fields hold views and helpers that the globals event creates again for each
 * instance. The static fields hold list data, paging state and sort/search state that outlive a
 * single instance.
 */
public class favoriteslist extends Activity implements B4AActivity{
	/**
	 * The instance in front. onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set. The static handlers dereference it directly, so they must only run while an instance
	 * is current.
	 */
	public static favoriteslist mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a laid-out view with nonzero width. onCreate resets
	 * it, so every new instance waits again before its create event runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It is passed as the
	 * firsttime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide context, created by the first onCreate and reused by later instances. Events
	 * raised through it run the static handler methods of this class.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so two instances of this screen do not stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Guards paging in ulv_scrolled. It is set when the next page is requested and cleared only
     * when builditems rebuilds the list.
     */
    public static boolean _loading;
    public static boolean _mysearchviaquery;
    public static boolean _sortasc;
    /**
     * Set after a project is created, so the next resume does a forced reload from page one and
     * bypasses the cached text.
     */
    public static boolean _invalidate;
    public static int _backgroundcolor;
    /**
     * Page number that reload appends to the query URL. A forced reload resets it to 1, and
     * ulv_scrolled raises it one page at a time.
     */
    public static int _currentpage;
    /**
     * Cells per row. An entry's index in links is row * nb_col + column, for example row 3, column
     * 1 with 2 columns gives index 7.
     */
    public static int _nb_col;
    /**
     * First visible list position. It is recorded while scrolling and restored by JumpTo after
     * each rebuild.
     */
    public static int _oldposition;
    public static int _pagesize;
    public static int _startx;
    public static String _caller = "";
    public static String _downloadurlkey = "";
    public static String _keyselectedid = "";
    public static String _mydetailsclass = "";
    public static String _myfancycolor = "";
    public static String _myitemsofstring = "";
    public static String _myjobdonestring = "";
    public static String _mypushuseroption = "";
    public static String _myqueryurl = "";
    public static String _myresultsitem = "";
    public static String _myresultsitems = "";
    public static String _myslidemenu = "";
    public static String _mytitle = "";
    public static String _newname = "";
    /**
     * User whose list was last loaded from a response. activity_resume reloads when main._lastuser
     * no longer matches it.
     */
    public static String _olditem = "";
    public static String _olduser = "";
    public static String _searchtext = "";
    /**
     * Selects the ordering in builditems. The values are "", "wip first", "name", "favorites" or
     * "comments", and only the last three sort.
     */
    public static String _sorttype = "";
    public static String[] _mysortoptions;
    /**
     * Entries currently shown, after sorting and any local filtering. origlinks keeps all loaded
     * entries in server order, and builditems restores links from it for the unsorted modes.
     */
    public static List _links;
    public static List _origlinks;
public Common __c = null;
public EditTextWrapper _edittext1 = null;
public slidesubmenu _smsub = null;
public simpleprogressdialog _simpleprogress = null;
public WebViewWrapper _helpview = null;
public StdActionBar _bar = null;
public slidemenu _sm = null;
public attributehelper _ah = null;
public UltimateListViewWrapper _ulv = null;
public ImageViewWrapper _ivcell1 = null;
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
public PanelWrapper _panel3 = null;
public Object _mydetailsclassactivity = null;
public Map _currentpaginator = null;
public Map _picmap = null;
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
	 * Cached answer to whether an activity_keypress handler exists. It stays null until the first
	 * key press, so the lookup runs only once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Sets up the view only. The create event is deferred to afterFirstLayout, because handlers
	 * size views from the laid-out screen.
	 */
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 mostCurrent = this;
		 // The first instance in the process creates processBA, registers the handler methods with
		 // loadHtSubs, and records the display density that later dip conversions use.
		 if (processBA == null) {
			 processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.favoriteslist");
			 processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		 }
		 else if (previousOne != null) {
			// A later instance finishes the paused one left in previousOne, unless that reference
			// is already cleared or points to this same instance.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (favoriteslist).");
				p.finish();
			}
		}
        // Marks the process paused until afterFirstLayout resumes it, so resume work does not run
        // before the create event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Drops the reference to the old instance's activity context. afterFirstLayout stores the
		// new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resets the flag so WaitForLayout does not exit early for this new instance.
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// WaitForLayout is posted here only when startFromActivity returns true. Otherwise this
		// call does not post it.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until mostCurrent's layout has a nonzero width. It then pins the layout
	 * params to the measured size and runs afterFirstLayout once. It stops early if the layout was
	 * already handled or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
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
			// Fixing width and height to the measured values keeps the percentage-based sizes used
			// by the handlers stable from here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level context and raises, in order: globals (which creates the view
	 * wrappers), activity_create, and activity_resume. The order matters, because activity_create
	 * dereferences _bar, _ah and _edittext1, which only exist after globals.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending. In that case
        // nothing is created for this one.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.favoriteslist");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the counter used for view ids before any views of this instance are made.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.favoriteslist", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialized through the package's main class before this activity's
        // own globals and create events.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (favoriteslist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another screen or finish this one. The resume step is skipped
		// when this instance is no longer current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (favoriteslist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so the menu items added during
        // activity_create are picked up by onCreateOptionsMenu.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only collects items. The native menu is built later, in onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		  if (menuItems == null)
			  menuItems = new ArrayList<B4AMenuItem>();
		  menuItems.add(item);
	}
	/**
	 * Routes a native menu click to the handler named after the item's event. For example, the
	 * event name "reload" raises reload_click and "menu" raises menu_click.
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
     * The home button is enabled through reflection only when an activity_actionbarhomeclick
     * handler exists. A hook may take over menu creation completely.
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
                    // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged for the bar
                    // appear as action-bar icons when there is space.
                    if (bmi.addToBar) {
				            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased because handler lookup uses lowercase names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
    /**
     * The home or up button raises activity_actionbarhomeclick, which finishes this screen. Other
     * items fall through to the platform handling.
     */
    @Override
   public boolean onOptionsItemSelected(MenuItem item) {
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
       // The focus event is raised only when a matching handler has been registered.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    public static Class<?> getObject() {
		return favoriteslist.class;
	}
	/**
	 * Asks activity_keypress whether to consume a key. A null or true result consumes it. A false
	 * result on the back key finishes the activity. For example, back while sm is visible is
	 * consumed by the handler, and back with it hidden finishes the screen.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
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
	/**
	 * Back on API 18 and later is always consumed at once and decided later on the handler thread.
	 * Other keys are decided synchronously, and unconsumed keys go to the platform.
	 */
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			 return true;
		// The handler lookup runs once. The result is kept in onKeySubExist.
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
	 /**
	  * Key-up events reach activity_keyup only if that handler exists. A null or true result
	  * consumes the key.
	  */
	 @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			    return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {

             Boolean res =(Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	 @Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with whether the activity is finishing. Unless dontPause is set, it
     * marks the process paused and clears mostCurrent, so the static handlers must not run until
     * the next resume.
     */
    @Override 
	 public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout has not run yet, so there is nothing to pause.
        if (_activity == null)
            return; 
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (favoriteslist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
            BA.LogInfo("** Activity (favoriteslist) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so a later onCreate can finish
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after onResume returns, but only if the captured instance is still
     * mostCurrent when the message runs. The check is repeated after unpausing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            favoriteslist current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (favoriteslist) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Raises one activity_permissionresult per permission. The value 0 is
     * PackageManager.PERMISSION_GRANTED, so each event carries the permission name and whether it
     * was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }
    /**
     * Calls main.initializeProcessGlobals through reflection. Any failure is rethrown unchecked
     * and stops the create sequence.
     */
    public static void initializeProcessGlobals() {
		try {
	        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
            throw new RuntimeException(e);
		}
    }

/**
 * Back navigation from the action bar just finishes this screen.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Sets up the action bar, the search field and the menu icon. The first three statements run
 * outside the try, so their exceptions propagate. Failures inside the try are only recorded and
 * logged, which leaves the screen partly set up.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
// _backgroundcolor comes from ah's initialize call and is later used to paint every cell.
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"FAVL",mostCurrent._activity,true);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
try {
mostCurrent._bar.setNavigationMode(StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(false);
mostCurrent._picmap.Initialize();
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring(_mytitle)));
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._edittext1.Initialize(mostCurrent.activityBA,"EditText1");
mostCurrent._edittext1.setHint(mostCurrent._ah._gettranslatedstring("searchfavorites"));
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._edittext1.setTextColor(Colors.White);
mostCurrent._edittext1.setHintColor(Colors.Yellow);
 }else {
mostCurrent._edittext1.setTextColor(Colors.Black);
mostCurrent._edittext1.setHintColor(Colors.Red);
 };
mostCurrent._edittext1.setSingleLine(true);
// show the search field as custom view of the native action bar
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._bar);
// The wrapper's field "bar" holds the native action bar, which is needed to install the EditText
// as its custom view.
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.GetField("bar"));
_jo.RunMethod("setDisplayShowCustomEnabled",new Object[]{true});
_jo.RunMethod("setCustomView",new Object[]{mostCurrent._edittext1.getObject()});
// The field starts at 250dip and is widened to the full screen width when 250dip exceeds 60% of
// the screen. For example, on a 320dip screen the limit is 192dip, so the field becomes full
// width, while on a 480dip screen the limit is 288dip and it stays at 250dip.
mostCurrent._edittext1.setWidth(Common.DipToCurrent(250));
double _screenwidth = Common.PerXToCurrent(100.0F,mostCurrent.activityBA);
if (mostCurrent._edittext1.getWidth()>_screenwidth*0.6) { 
mostCurrent._edittext1.setWidth(Common.PerXToCurrent(100.0F,mostCurrent.activityBA));
 };
if (!_searchtext.equals("")) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_searchtext));
 };
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._ah._checktabbackground(mostCurrent._bar);
mostCurrent._ah._initializeslidemenu(mostCurrent._sm);
// With no submenu configured, the bar shows a reload action that raises reload_click. Otherwise it
// shows a menu action that raises menu_click and smsub is initialized.
if (_myslidemenu.equals("")) { 
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("reload"),"reload",mostCurrent._ah._texttobitmapwhite("\uf0e2",25.0F).getObject(),true);
 }else {
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"menu",mostCurrent._ah._texttobitmapwhite("\uf0c9",25.0F).getObject(),true);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,_myslidemenu);
 };
 } 
       catch (Exception e31) {
			processBA.setLastException(e31);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Back closes sm (and smsub when myslidemenu is set) and is consumed. The menu key toggles smsub
 * only when myslidemenu is set. Everything else returns false, so back then finishes the screen
 * through HandleKeyDelayed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
try {
if (_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._sm._isvisible()) { 
mostCurrent._sm._hide();
if (!_myslidemenu.equals("")) { 
mostCurrent._smsub._hide();
 };
return true;
 };
if (_keycode==KeyCodes.KEYCODE_MENU && !_myslidemenu.equals("")) { 
mostCurrent._smsub._togglevisibility();
return true;
 };
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
mostCurrent._ah._logexception();
 };
return false;
}
/**
 * Hides sm and smsub on pause so they are closed when the screen returns.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
mostCurrent._ah._pause();
if (!_myslidemenu.equals("")) { 
mostCurrent._smsub._hide();
 };
mostCurrent._sm._hide();
} 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Decides whether to fetch. A pending invalidate forces a reload from page one. An uninitialized
 * links, or a user different from olditem, triggers a reload that may use the cached text. When
 * links is initialized, the grid is rebuilt from it right away.
 */
public static String  _activity_resume() throws Exception{
try {
if (_invalidate) { 
_invalidate = false;
_reload(true);
 }else {
// links is created in process_globals but not initialized, so this is false until the first
// response has been processed.
if (_links.IsInitialized()) { 
if (!_olditem.equals(main._lastuser)) { 
_reload(false);
 };
 }else {
_reload(false);
 };
if (_links.IsInitialized()) { 
_builditems();
 };
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring(_mytitle)));
mostCurrent._ah._resume();
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _bar_listitemselected(int _position,String _value) throws Exception{
return "";
}
/**
 * Recreates the whole grid from links. It picks the column count, applies the chosen sort,
 * optionally filters locally, adds one list item per row, and shows either the rows or the help
 * page when nothing is left.
 */
public static String  _builditems() throws Exception{
try {
// The list view is built again on every call, so an existing one is removed from the activity
// first.
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.RemoveView();};
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (20),(int) (2000),"","ULV");
mostCurrent._ulv.setDividerHeight(1);
mostCurrent._ulv.setDividerHeight(0);
mostCurrent._ulv.FastScroller(true);
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) (2));
if (Common.Not(mostCurrent._ah._getusecolors())) { 
mostCurrent._ulv.setColor(mostCurrent._ah._getcolor(mostCurrent._ah._getbackcolor()));
mostCurrent._activity.setColor(mostCurrent._ah._getcolor(mostCurrent._ah._getbackcolor()));
 }else {
mostCurrent._ulv.setColor(mostCurrent._ah._getcolor(_myfancycolor));
mostCurrent._activity.setColor(mostCurrent._ah._getcolor(_myfancycolor));
 };
// Clearing the flag here lets ulv_scrolled request another page after this rebuild.
_loading = false;
// number of columns: one per 140dip, at most 6
double _screenwidth = Common.PerXToCurrent(100.0F,mostCurrent.activityBA);
double _cellwidth = Common.DipToCurrent(140);
// For example, a 360dip-wide screen fits 360/140 = 2.57 cells, floored to 2 columns of 180dip
// each. A 1280dip-wide screen gives 9, which is capped to 6.
float _cols = (float) Common.Floor((float) (_screenwidth/_cellwidth));
_nb_col = (int) (_cols>6.0F ? 6.0F : _cols);
float _xx = (float) (Common.PerXToCurrent(100.0F,mostCurrent.activityBA)/(double)_nb_col);
final int[] _arr = new int[_nb_col];
for (int _i = 0;_i <= _nb_col-1 ;_i++) {
_arr[_i] = (int) (_xx);
 };
// The unsorted modes restore the server order from origlinks. The name and count sorts below
// reorder the current links instead.
if (_sorttype.equals("wip first") || _sorttype.equals("")) { 
_links.Initialize();
_links.AddAll(_origlinks);
 };
// Each sort wraps entries in main._sortitem with the key ("name" as text, or favorites_count or
// comments_count as a long number), sorts on that field in the direction given by sortasc, and
// rebuilds links in the new order.
if (_sorttype.equals("name")) { 
List _sorted = new List();
_sorted.Initialize();
final BA.IterableList group22 = _links;
final int groupLen22 = group22.getSize();
for (int index22 = 0; index22 < groupLen22;index22++){
Map _p = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group22.Get(index22));
main._sortitem _srt = new main._sortitem();
_srt.abc = BA.ObjectToString(_p.Get("name"));
_srt.theentry = _p.getObject();
_sorted.Add(_srt);
 }
_sorted.SortType("abc",_sortasc);
_links.Initialize();
final int limit30 = _sorted.getSize();
for (int _i = 0;_i < limit30 ;_i++) {
main._sortitem _srt = (main._sortitem) _sorted.Get(_i);
_links.Add(_srt.theentry);
 }
 };
if (_sorttype.equals("favorites")) { 
List _sorted = new List();
_sorted.Initialize();
final BA.IterableList group42 = _links;
final int groupLen42 = group42.getSize();
for (int index42 = 0; index42 < groupLen42;index42++){
Map _p = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group42.Get(index42));
main._sortitem _srt = new main._sortitem();
_srt.number = BA.ObjectToLongNumber(_p.Get("favorites_count"));
_srt.theentry = _p.getObject();
_sorted.Add(_srt);
 }
_sorted.SortType("number",_sortasc);
_links.Initialize();
final int limit50 = _sorted.getSize();
for (int _i = 0;_i < limit50 ;_i++) {
main._sortitem _srt = (main._sortitem) _sorted.Get(_i);
_links.Add(_srt.theentry);
 }
 };
if (_sorttype.equals("comments")) { 
List _sorted = new List();
_sorted.Initialize();
final BA.IterableList group62 = _links;
final int groupLen62 = group62.getSize();
for (int index62 = 0; index62 < groupLen62;index62++){
Map _p = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group62.Get(index62));
main._sortitem _srt = new main._sortitem();
_srt.number = BA.ObjectToLongNumber(_p.Get("comments_count"));
_srt.theentry = _p.getObject();
_sorted.Add(_srt);
 }
_sorted.SortType("number",_sortasc);
_links.Initialize();
final int limit70 = _sorted.getSize();
for (int _i = 0;_i < limit70 ;_i++) {
main._sortitem _srt = (main._sortitem) _sorted.Get(_i);
_links.Add(_srt.theentry);
 }
 };
List _filtered = new List();
_filtered.Initialize();
// Local filtering runs only when searching is not done by query. An entry is kept when the
// trimmed, lowercased search text occurs in its lowercased name or status_name. A search made only
// of spaces keeps everything. For example, " Sock" becomes "sock" and matches "Winter Socks".
if (Common.Not(_mysearchviaquery)) { 
final BA.IterableList group78 = _links;
final int groupLen78 = group78.getSize();
for (int index78 = 0; index78 < groupLen78;index78++){
Map _p = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group78.Get(index78));
String _aname = BA.ObjectToString(_p.Get("name"));
String _pstatus = BA.ObjectToString(_p.Get("status_name"));
if (!_searchtext.equals("")) { 
_aname = _aname.toLowerCase();
String _st = _searchtext.toLowerCase().trim();
_pstatus = _pstatus.toLowerCase().trim();
if (!_st.equals("")) { 
boolean _theanswer = _aname.indexOf(_st)>=0;
if (_pstatus.indexOf(_st)>=0) { 
_theanswer = true;};
if (!_theanswer) { 
continue;};
 };
 };
_filtered.Add(_p.getObject());
 }
_links = _filtered;
 };
// Registers a single row layout "ROW" with nb_col cells of equal width. Cell_RowLayoutCreator
// builds each cell and Cell_RowContentFiller fills it.
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",(int) (_xx),(byte) (_nb_col),_arr,1,Colors.Gray,true);
new JavaObject().InitializeContext(processBA);
int _adheight = mostCurrent._ah._calculateadheight();
// The grid fills the screen width and the height minus the value returned by
// ah._calculateadheight.
mostCurrent._activity.AddView(mostCurrent._ulv.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-_adheight);
// With no entries, the help page is shown instead and no rows are added.
if (_links.getSize()==0) { 
_showhelp(true);
return "";
 };
_showhelp(false);
mostCurrent._simpleprogress._hide();
if (_links.IsInitialized() && _links.getSize()==0) { 
return "";};
if (mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();
 };
// one row per nb_col entries
final int _step = _nb_col;
final int _u1 = _links.getSize()-1;
// For example, 5 entries in 2 columns add items with ids 0, 2 and 4, which gives three rows. The
// last row has one entry and one empty cell.
for (int _u0 = 0; (_step > 0 && _u0 <= _u1) || (_step < 0 && _u0 >= _u1); _u0 += _step) {
mostCurrent._ulv.AddItem("ROW",_u0);
 }
// Restores the position recorded by ulv_scrolled, so a rebuild or a sort keeps the user's place. A
// forced reload resets it to 0.
mostCurrent._ulv.JumpTo(_oldposition,false);
 } 
       catch (Exception e93) {
			processBA.setLastException(e93);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Opens the details screen for an id taken from the pressed button's text. It stores the id under
 * keyselectedid and passes caller to the details module through setCaller. When the caller is
 * "post", this screen is finished first.
 */
public static String  _buttonclick_click() throws Exception{
ButtonWrapper _b = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(mostCurrent.activityBA));
mostCurrent._ah._pushuser(_mypushuseroption);
mostCurrent._ah._setstorevalue(_keyselectedid,_b.getText());
Common.CallSubNew2(processBA,_mydetailsclass,"setCaller",_caller);
if (_caller.equals("post")) { 
mostCurrent._activity.Finish();};
Common.StartActivity(processBA,mostCurrent._mydetailsclassactivity);
return "";
}
/**
 * Callback for a bitmap written to the cache. A failure is shown through ah._toastexception, and a
 * success is only logged.
 */
public static String  _cache_putdone(String _key,boolean _haserror) throws Exception{
if (_haserror) { 
mostCurrent._ah._toastexception();
 }else {
mostCurrent._ah._loginfo("Bitmap put in cache: "+_key);
 };
return "";
}
/**
 * Returns the loaded bitmap unchanged and only logs the file name.
 */
public static CanvasWrapper.BitmapWrapper  _cell_postload(CanvasWrapper.BitmapWrapper _bmp,String _filename,int _row,int _col) throws Exception{
mostCurrent._ah._loginfo("Cell_PostLoad "+_filename);
return _bmp;
}
/**
 * Fills one cell of a reused row. Child 0 of the cell is a content panel; its views 0 and 1 are
 * the image host and the title label, and views 2 to 10 are the counter panels, icons and labels.
 * The entry index is row_index * nb_col + column.
 */
public static String  _cell_rowcontentfiller(long _itemid,String _rowid,PanelWrapper _panel,byte _column,int _row_index) throws Exception{
PanelWrapper _cntpanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _panel.GetView(0).getObject());
B4XViewWrapper _cellimage = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _cntpanel.GetView(0).getObject());
// a reused cell drops the no-image placeholder of its former entry
final android.view.ViewGroup _holder = (android.view.ViewGroup) (_cellimage.getObject());
for (int _j = _holder.getChildCount()-1; _j >= 0; _j--) {
if (("noimage").equals(_holder.getChildAt(_j).getTag())) _holder.removeViewAt(_j);
}
LabelWrapper _celllabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _cntpanel.GetView(1).getObject());
_cntpanel.setColor(_backgroundcolor);
// Uses the row index and not itemid. For example, row 2, column 1 with 3 columns gives index 7.
int _ix = _row_index*_nb_col+_column;
try {
mostCurrent._panel1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _cntpanel.GetView(2).getObject());
mostCurrent._panel2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _cntpanel.GetView(3).getObject());
mostCurrent._panel3 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _cntpanel.GetView(4).getObject());
mostCurrent._imageview1 = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _cntpanel.GetView(5).getObject());
mostCurrent._imageview2 = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _cntpanel.GetView(6).getObject());
mostCurrent._imageview3 = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _cntpanel.GetView(7).getObject());
mostCurrent._label2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _cntpanel.GetView(8).getObject());
mostCurrent._label3 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _cntpanel.GetView(9).getObject());
mostCurrent._label4 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _cntpanel.GetView(10).getObject());
// All counter views are hidden first, so a reused cell does not keep the counts of its previous
// entry.
mostCurrent._panel1.setVisible(false);
mostCurrent._panel2.setVisible(false);
mostCurrent._panel3.setVisible(false);
mostCurrent._imageview1.setVisible(false);
mostCurrent._imageview2.setVisible(false);
mostCurrent._imageview3.setVisible(false);
mostCurrent._label2.setVisible(false);
mostCurrent._label3.setVisible(false);
mostCurrent._label4.setVisible(false);
 } 
       catch (Exception e36) {
			processBA.setLastException(e36);
mostCurrent._ah._logexception();
 };
// Cells past the end of links (the empty tail of the last row) only get an empty title.
if (_ix<_links.getSize()) { 
Map _a = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_ix));
try {
Map _b = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _a.Get("first_photo"));
BA.ObjectToString(_a.Get("name"));
String _apiname;
// For favorites the title is the type plus the inner name, for example "pattern: " followed by the
// pattern's name. The photo is also read from the inner entry.
if (_mydetailsclass.equals("favorite")) { 
String _type = BA.ObjectToString(_a.Get("type"));
// a favorite wraps the actual entry in "favorited"
_a = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _a.Get("favorited"));
_apiname = _type+": "+BA.ObjectToString(_a.Get("name"));
 }else {
_apiname = BA.ObjectToString(_a.Get("name"));
 };
Map _small_photo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _a.Get("first_photo"));
String _theurl;
if (_small_photo.IsInitialized()) { 
_theurl = mostCurrent._ah._getthumbnailimage(_small_photo);
 }else {
_theurl = "";
 };
// An entry with a photo loads its thumbnail URL through the media manager. Without one, a
// placeholder ImageView tagged "noimage" is added, which the loop above removes when the cell is
// reused.
if (!_theurl.equals("")) { 
mostCurrent._mediamanager._setmedia(_cellimage,_theurl);
 }else {
mostCurrent._ah._loginfo("skipping image for "+_apiname);
ImageViewWrapper _ivimage = new ImageViewWrapper();
_ivimage.Initialize(mostCurrent.activityBA,"ivImage");
_ivimage.setTag((Object)("noimage"));
_cellimage.AddView(_ivimage.getObject(),0,0,_cellimage.getWidth(),_cellimage.getHeight());
mostCurrent._ah._assignnoimage(_ivimage);
 };
try {
_celllabel.setText(BA.ObjectToCharSequence(_apiname));
_celllabel.setGravity(Gravity.CENTER);
_celllabel.setTextSize(10.0F);
_celllabel.setColor(Colors.ARGB(114,255,255,255));
if (Common.Not(mostCurrent._ah._getusecolors())) { 
_celllabel.setColor((int) mostCurrent._ah._getfadedcolor(mostCurrent._ah._getbackcolor()));
 }else {
_celllabel.setColor((int) mostCurrent._ah._getfadedcolor(_myfancycolor));
 };
if (mostCurrent._ah._getforecolor()) { 
_celllabel.setTextColor(Colors.White);
 }else {
_celllabel.setTextColor(Colors.Black);
 };
 } 
       catch (Exception e100) {
			processBA.setLastException(e100);
mostCurrent._ah._logexception();
 };
try {
// Collects up to two counters in fixed order: comments first, then favorites, each only when above
// zero. For example, 0 comments and 5 favorites puts the heart icon and 5 in the first slot and
// leaves the second slot hidden.
int _fav = (int) BA.ObjectToNumber(_a.Get("favorites_count"));
int _comments = (int) BA.ObjectToNumber(_a.Get("comments_count"));
List _present = new List();
List _values = new List();
_present.Initialize();
_values.Initialize();
if (_comments>0) { 
_present.Add("734-chat.png");
_values.Add(_comments);
 };
if (_fav>0) { 
_present.Add("748-heart.png");
_values.Add(_fav);
 };
if (_present.getSize()>0) { 
mostCurrent._imageview1.setVisible(true);
mostCurrent._ah._assignwhiteblackimage(mostCurrent._imageview1,BA.ObjectToString(_present.Get(0)));
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._label2.setTextColor(Colors.White);
 }else {
mostCurrent._label2.setTextColor(Colors.Black);
 };
mostCurrent._imageview1.setGravity(Gravity.FILL);
mostCurrent._panel1.setVisible(true);
mostCurrent._label2.setVisible(true);
mostCurrent._label2.setText(BA.ObjectToCharSequence(_values.Get(0)));
 };
if (_present.getSize()>1) { 
mostCurrent._imageview2.setVisible(true);
mostCurrent._ah._assignwhiteblackimage(mostCurrent._imageview2,BA.ObjectToString(_present.Get(1)));
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._label3.setTextColor(Colors.White);
 }else {
mostCurrent._label3.setTextColor(Colors.Black);
 };
mostCurrent._imageview2.setGravity(Gravity.FILL);
mostCurrent._panel2.setVisible(true);
mostCurrent._label3.setVisible(true);
mostCurrent._label3.setText(BA.ObjectToCharSequence(_values.Get(1)));
 };
if (_present.getSize()>2) { 
mostCurrent._panel3.setVisible(true);
mostCurrent._imageview3.setVisible(true);
mostCurrent._ah._assignwhiteblackimage(mostCurrent._imageview3,BA.ObjectToString(_present.Get(2)));
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._label4.setTextColor(Colors.White);
 }else {
mostCurrent._label4.setTextColor(Colors.Black);
 };
mostCurrent._imageview3.setGravity(Gravity.FILL);
mostCurrent._label4.setVisible(true);
mostCurrent._label4.setText(BA.ObjectToCharSequence(_values.Get(2)));
 };
 } 
       catch (Exception e150) {
			processBA.setLastException(e150);
mostCurrent._ah._logexception();
 };
 } 
       catch (Exception e155) {
			// Errors that escape the inner blocks are reported with ah._reportexception, while the
			// inner blocks only log theirs.
			processBA.setLastException(e155);
mostCurrent._ah._reportexception();
 };
 }else {
_celllabel.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Builds each cell from the "cellsNEW" layout. The filler above relies on the child order of that
 * layout.
 */
public static String  _cell_rowlayoutcreator(String _id,PanelWrapper _base,byte _maxcolumns) throws Exception{
_base.LoadLayout("cellsNEW",mostCurrent.activityBA);
_base.setColor(_backgroundcolor);
return "";
}
/**
 * Opens the details screen for the entry at the clicked index. It stores the entry's id under
 * keyselectedid and passes caller through setCaller before starting the activity.
 */
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_value));
Map _b = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_index));
mostCurrent._ah._pushuser(_mypushuseroption);
mostCurrent._ah._setstorevalue(_keyselectedid,BA.ObjectToString(_b.Get("id")));
Common.CallSubNew2(processBA,_mydetailsclass,"setCaller",_caller);
Common.StartActivity(processBA,mostCurrent._mydetailsclassactivity);
return "";
}
/**
 * Asks for a project title, prefilled with the current search text. Only a positive answer stores
 * the title in newname and starts the create request.
 */
public static String  _createproject() throws Exception{
InputDialog _i = new InputDialog();
_i.setInput(_searchtext);
String _s = mostCurrent._ah._gettranslatedstring("Cancel");
int _result1 = _i.Show("","enter project title","Create",_s,"",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"704-compose.png").getObject());
if (_result1==Common.DialogResponse.POSITIVE) { 
_newname = _i.getInput();
_startproject();
 };
return "";
}
/**
 * Enter takes the field's text as the search. With query search it fetches the current page again
 * (the cache may answer); otherwise it rebuilds and filters locally.
 */
public static String  _edittext1_enterpressed() throws Exception{
_searchtext = mostCurrent._edittext1.getText();
Phone.HideKeyboard(mostCurrent._activity);
if (_mysearchviaquery) { 
_reload(false);
 }else {
_builditems();
 };
return "";
}
/**
 * Runs once per instance before activity_create. It creates the view wrappers and sets this
 * screen's configuration: titles, job names, result keys, page size and query URL.
 */
public static String  _globals() throws Exception{
mostCurrent._edittext1 = new EditTextWrapper();
mostCurrent._smsub = new slidesubmenu();
mostCurrent._simpleprogress = new simpleprogressdialog();
mostCurrent._helpview = new WebViewWrapper();
mostCurrent._bar = new StdActionBar();
_downloadurlkey = "";
mostCurrent._sm = new slidemenu();
_startx = 0;
mostCurrent._ah = new attributehelper();
_oldposition = 0;
_loading = false;
mostCurrent._ulv = new UltimateListViewWrapper();
mostCurrent._ivcell1 = new ImageViewWrapper();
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
mostCurrent._panel3 = new PanelWrapper();
_mytitle = "Favorite List";
_myslidemenu = "";
_myfancycolor = "d9d7de";
// The order of these labels matches the sort values handled in shuffle_click: wip first, name,
// favorites, comments.
_mysortoptions = new String[]{"wip first","sort by name","sort by number of favorites","sort by number of comments"};
_mypushuseroption = "favoritedetails";
_mydetailsclass = "favorite";
mostCurrent._mydetailsclassactivity = Common.Null;
_myitemsofstring = "favorites of";
_myjobdonestring = "FavoriteList";
_myresultsitems = "favorites";
_myresultsitem = "favorite";
_pagesize = 100;
// The URL includes main._lastuser as it was when globals ran. reload appends the page number and
// the query.
_myqueryurl = "https://api.ravelry.com/people/"+main._lastuser+"/favorites/list.json?sort=status%20completed_%20updated_&deep_search=1&page_size="+BA.NumberToString(_pagesize);
_currentpage = 1;
// With query search on, searching reloads from the server and the local filter in builditems is
// skipped.
_mysearchviaquery = true;
mostCurrent._currentpaginator = new Map();
mostCurrent._picmap = new Map();
mostCurrent._mediamanager = new simplemediamanager();
_backgroundcolor = 0;
return "";
}
public static boolean  _help_overrideurl(String _url) throws Exception{
return mostCurrent._ah._handleoverrideurl(_url);
}
/**
 * Handles finished HTTP jobs by name. DeleteFavorite shows a toast and forces a reload. The list
 * job passes the body to processresults and records the user. ProjectCreateEmpty stores the new
 * id, flags invalidate and opens the details screen. On every path except the early returns, the
 * job is released and the progress dialog is hidden at the end.
 */
public static String  _jobdone(httpjob _job) throws Exception{
try {
mostCurrent._ah._loginfo("Class = "+_mytitle+", JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
// When ah._checkjob returns true, the handler returns at once.
if (mostCurrent._ah._checkjob(_job)) { 
return "";};
if (_job._success) { 
// A job named "PIC:" followed by a key sets its bitmap on the ImageView stored in picmap under
// that key and writes it to main._cache as JPEG with quality 90.
if (_job._jobname.contains("PIC:")) { 
try {
mostCurrent._ah._loginfo("PIC detected : "+_job._jobname);
CanvasWrapper.BitmapWrapper _b = _job._getbitmap();
if (_b.IsInitialized()) { 
String _keyselectid = _job._jobname.replace("PIC:","");
ImageViewWrapper _iv = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) mostCurrent._picmap.Get(_keyselectid));
_iv.setBitmap(mostCurrent._ah._preparethumbnail(_b).getObject());
main._cache.PutBitmapOnDisk(mostCurrent._ah._convertkey(_keyselectid),_b,"JPEG",90);
 };
 } 
       catch (Exception e25) {
			processBA.setLastException(e25);
mostCurrent._ah._logexception();
 };
 };
// switchObjectToInt gives the position of the matching name, or -1 so no case runs.
switch (BA.switchObjectToInt(_job._jobname,"DeleteFavorite",_myjobdonestring,"ProjectCreateEmpty")) {
case 0: {
try {
Common.ToastMessageShow(BA.ObjectToCharSequence("favorite successfully removed ..."),false);
_reload(true);
 } 
       catch (Exception e31) {
			processBA.setLastException(e31);
mostCurrent._ah._logexception();
 };
 break; }
case 1: {
_processresults(_myjobdonestring,_job._getstring(),false);
_olditem = main._lastuser;
 break; }
case 2: {
mostCurrent._ah._pushuser(_mypushuseroption);
Common.ToastMessageShow(BA.ObjectToCharSequence("successfully created ..."),false);
JSONParser _parser = new JSONParser();
_parser.Initialize(_job._getstring());
Map _values = _parser.NextObject();
Map _new_item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _values.Get(_myresultsitem));
String _new_id = BA.ObjectToString(_new_item.Get("id"));
mostCurrent._ah._setstorevalue(_keyselectedid,_new_id);
// Makes the next resume of this screen do a forced reload, so the new project appears once the
// user comes back.
_invalidate = true;
Common.CallSubNew2(processBA,_mydetailsclass,"setCaller","");
Common.StartActivity(processBA,mostCurrent._mydetailsclassactivity);
 break; }
}
;
 } else {
// An "Unauthorized" failure calls ah._resetoauth2 and closes the screen. This path releases the
// job and hides the progress dialog itself because it returns early.
if (_job._errormessage.equals("Unauthorized")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("The token to connect to ravelry unfortunately expired, and a re-login to ravelry.com is required."),true);
mostCurrent._ah._resetoauth2();
mostCurrent._activity.Finish();
_job._release();
mostCurrent._simpleprogress._hide();
return "";
 }else {
mostCurrent._ah._reporterror(_job);
 };
 };
 } 
       catch (Exception e62) {
			processBA.setLastException(e62);
mostCurrent._ah._logexception();
 };
_job._release();
mostCurrent._simpleprogress._hide();
return "";
}
public static String  _menu_click() throws Exception{
mostCurrent._smsub._togglevisibility();
return "";
}
/**
 * Runs once per process. links and origlinks are created here but stay uninitialized until a
 * response or a rebuild initializes them.
 */
public static String  _process_globals() throws Exception{
_links = new List();
_searchtext = "";
_sorttype = "";
_sortasc = false;
_caller = "";
_origlinks = new List();
_olduser = "";
_invalidate = false;
_keyselectedid = "favoriteslist.selectedid";
_newname = "";
_nb_col = 2;
_olditem = "";
return "";
}
/**
 * Parses one page of the response. Page 1 replaces links, and later pages are appended, so page 2
 * of 100 entries grows links to 200. origlinks is then copied from links and the grid is rebuilt.
 * Text that did not come from the cache is stored under downloadurlkey.
 */
public static String  _processresults(String _job,String _textresult,boolean _cached) throws Exception{
try {
mostCurrent._ah._loginfo("processResults, received results: "+_textresult);
switch (BA.switchObjectToInt(_job,_myjobdonestring)) {
case 0: {
JSONParser _parser = new JSONParser();
_parser.Initialize(_textresult);
Map _values = _parser.NextObject();
// The paginator map also supplies last_page, which ulv_scrolled and the reload toast read.
mostCurrent._currentpaginator = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _values.Get("paginator"));
final int _np = (int) BA.ObjectToNumber(mostCurrent._currentpaginator.Get("page"));
// the first page replaces the list, later pages are appended
if (_np==1) { 
_links.Initialize();};
List _myitems = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _values.Get(_myresultsitems));
final int limit24 = _myitems.getSize()-1;
for (int _i = 0;_i <= limit24 ;_i++) {
Map _p = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _myitems.Get(_i));
_links.Add(_p.getObject());
 }
// origlinks is replaced by a copy of all loaded pages, in server order, after each page arrives.
_origlinks.Initialize();
_origlinks.AddAll(_links);
_builditems();
if (!_cached) { 
mostCurrent._ah._storecache(_downloadurlkey,_textresult);};
 break; }
}
;
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring(_myitemsofstring)+" "+main._lastuser));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring(_mytitle)));
 } 
       catch (Exception e25) {
			processBA.setLastException(e25);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Fetches the current page. A forced reload goes back to page one and the top of the list and
 * skips the cached text. Otherwise, any stored text for the exact URL is processed at once.
 * Failing that, a GET request is sent when main._networkconnected is true, and its answer arrives
 * in jobdone as the "FavoriteList" job.
 */
public static String  _reload(boolean _reload) throws Exception{
if (_reload) { 
_currentpage = 1;
_oldposition = 0;
 };
String _url = _myqueryurl+"&page="+BA.NumberToString(_currentpage);
if (_mysearchviaquery) { 
// URLEncoder encodes a space as "+", which is replaced with "%20". For example, "warm socks"
// becomes "warm%20socks". An empty search still appends "&query=".
_url = _url+"&query="+java.net.URLEncoder.encode(_searchtext,"UTF-8").replace("+","%20");
 };
mostCurrent._ah._loginfo("calling "+_url);
_downloadurlkey = _url;
String _text;
try {
// A failed lookup is logged and treated as empty text, which leads to a network request.
_text = BA.ObjectToString(mostCurrent._ah._retrievecache(_url,true));
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
mostCurrent._ah._logexception();
_text = "";
 };
if (!_text.equals("") && _text!= null && !_text.equals("null") && !_reload) { 
_processresults(_myjobdonestring,_text,true);
 }else {
_olduser = main._lastuser;
if (main._networkconnected) { 
// Results return to this class through jobdone under the job name in myjobdonestring.
mostCurrent._ah._performgetrequest(getObject(),"reload",_myjobdonestring,_url,new String[0]);
// The toast for later pages reads last_page from the paginator of the previous response.
if (_currentpage!=1) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("retrieving entries ("+BA.NumberToString(_currentpage)+" of "+BA.ObjectToString(mostCurrent._currentpaginator.Get("last_page"))+" pages) ..."),false);};
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("retrieving data error: no internet")),true);
 };
 };
return "";
}
/**
 * The reload action always forces a fresh fetch of page one.
 */
public static String  _reload_click() throws Exception{
_reload(true);
return "";
}
/**
 * Records x on touch down. On touch up, a horizontal move of more than 100dip counts as a swipe.
 * For example, at density 2, moving from x 50 to 400 is 350px, which exceeds 200px, and raises
 * swipe(false). The touch is always consumed.
 */
public static boolean  _scrollview_touch(int _action,float _x,float _y) throws Exception{
switch (BA.switchObjectToInt(_action,mostCurrent._activity.ACTION_DOWN,mostCurrent._activity.ACTION_UP)) {
case 0: {
_startx = (int) (_x);
 break; }
case 1: {
if (Common.Abs(_x-_startx)>Common.DipToCurrent(100)) { 
_swipe(_x<_startx);
 };
 break; }
}
;
return true;
}
/**
 * A positive answer sets the search text and the "Clear Search" button empties it. Either then
 * fetches again by query or rebuilds locally. Cancel changes nothing.
 */
public static String  _search_click() throws Exception{
InputDialog _i = new InputDialog();
_i.setInput(_searchtext);
String _s = mostCurrent._ah._gettranslatedstring("entersearchterm");
String _s2 = mostCurrent._ah._gettranslatedstring(mostCurrent._ah._gettranslatedstring("Search"));
String _t = mostCurrent._ah._gettranslatedstring(mostCurrent._ah._gettranslatedstring("Cancel"));
String _z = mostCurrent._ah._gettranslatedstring("Clear Search");
int _result1 = _i.Show("",_s,_s2,_t,_z,mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"708-search.png").getObject());
if (_result1==Common.DialogResponse.POSITIVE) { 
_searchtext = _i.getInput();
if (_mysearchviaquery) { 
_reload(false);
 }else {
_builditems();
 };
 };
// "Clear Search" button
if (_result1==Common.DialogResponse.NEGATIVE) { 
_searchtext = "";
if (_mysearchviaquery) { 
_reload(false);
 }else {
_builditems();
 };
 };
return "";
}
/**
 * With mode true, shows the no-results HTML page full screen over the grid. With mode false,
 * removes that page and shows the progress dialog.
 */
public static String  _showhelp(boolean _mode) throws Exception{
String _help = "<h3>"+mostCurrent._ah._gettranslatedstring("NoSearchResults")+"</h3>";
_help = _help+"<br>"+mostCurrent._ah._gettranslatedstring("FavNoSearchResults");
if (_mode) { 
// An existing help view is removed before being added again, so it never ends up in the activity
// twice.
if (!mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.Initialize(mostCurrent.activityBA,"help");
 }else if(mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();
 };
// When no fancy colors are in use and ah._getforecolor returns true, a style block turns the body
// text and links white.
if (Common.Not(mostCurrent._ah._getusecolors())) { 
try {
if (mostCurrent._ah._getforecolor()) { 
_help = "<STYLE type=\"text/css\"> BODY { COLOR: #FFFFFF } a { color: #ffffff } </style>"+_help;};
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._ah._logexception();
 };
 };
mostCurrent._ah._checkwebviewbackground(mostCurrent._helpview);
mostCurrent._helpview.LoadHtml(_help);
mostCurrent._activity.AddView(mostCurrent._helpview.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
 }else {
if (mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();
 };
mostCurrent._simpleprogress._show();
 };
return "";
}
/**
 * Picking the sort already active flips its direction. Switching to a new sort starts ascending
 * for name and descending for the count sorts. Every choice rebuilds the grid.
 */
public static String  _shuffle_click() throws Exception{
List _i = new List();
_i.Initialize();
_i.AddAll(Common.ArrayToList(_mysortoptions));
int _rslt = id.InputList1(_i,mostCurrent._ah._gettranslatedstring("please select new sort method"),mostCurrent.activityBA);
if (_rslt==0) { 
// The wip option resets the sort type to "" so builditems restores origlinks. The direction set
// here has no effect on that order.
if (!_sorttype.equals("wip first") && !_sorttype.equals("")) { 
_sortasc = true;}
else {
_sortasc = Common.Not(_sortasc);
 };
_sorttype = "";
_builditems();
 };
if (_rslt==1) { 
if (_sorttype.equals("name")) { 
_sortasc = Common.Not(_sortasc);
 }else {
_sortasc = true;
 };
_sorttype = "name";
_builditems();
 };
if (_rslt==2) { 
if (_sorttype.equals("favorites")) { 
_sortasc = Common.Not(_sortasc);
 }else {
_sortasc = false;
 };
_sorttype = "favorites";
_builditems();
 };
if (_rslt==3) { 
if (_sorttype.equals("comments")) { 
_sortasc = Common.Not(_sortasc);
 }else {
_sortasc = false;
 };
_sorttype = "comments";
_builditems();
 };
return "";
}
/**
 * Creates an empty project named newname with size "TBD", progress 0, status id 1 and today's date
 * as the start. The POST completes in jobdone as the "ProjectCreateEmpty" job.
 */
public static String  _startproject() throws Exception{
Map _newproject = new Map();
String _url = "https://api.ravelry.com/projects/"+main._loggedinuser+"/create.json";
_newproject.Initialize();
_newproject.Put("name",_newname);
_newproject.Put("size","TBD");
_newproject.Put("progress",0);
_newproject.Put("project_status_id",1);
long _now = DateTime.getNow();
// The date format set here is the shared DateTime format, so later DateTime.Date calls use it too.
DateTime.setDateFormat("yyyy-MM-dd");
_newproject.Put("started",DateTime.Date(_now));
List _files = new List();
_files.Initialize();
mostCurrent._ah._performpostrequestmap(getObject(),"startProject","ProjectCreateEmpty",_url,_newproject,_files);
Common.ToastMessageShow(BA.ObjectToCharSequence("creating project ..."),false);
return "";
}
/**
 * Only a swipe from left to right shows sm. The other direction does nothing.
 */
public static String  _swipe(boolean _up) throws Exception{
if (Common.Not(_up)) { 
mostCurrent._sm._show();
 };
return "";
}
/**
 * Maps the tapped cell to its entry. For favorites, the inner entry's id is stored under the key
 * of the matching screen (project, pattern or yarn) and that screen is opened; other types do
 * nothing. For other lists, the id goes to mydetailsclass. Empty cells of the last row are
 * ignored.
 */
public static String  _ulv_cellclick(long _itemid,byte _column,int _row,PanelWrapper _base) throws Exception{
int _imgindex = _row*_nb_col+_column;
mostCurrent._ah._loginfo("ImgIndex = "+BA.NumberToString(_imgindex));
if (_imgindex<_links.getSize()) { 
if (_mydetailsclass.equals("favorite")) { 
Map _b = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_imgindex));
String _myfavtype = BA.ObjectToString(_b.Get("type"));
mostCurrent._ah._loginfo("favorite clicked "+_myfavtype);
Map _b2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _b.Get("favorited"));
String _myfavname = BA.ObjectToString(_b2.Get("name"));
mostCurrent._ah._loginfo(_myfavname);
Common.ToastMessageShow(BA.ObjectToCharSequence("displaying '"+_myfavname+"' ..."),false);
int _id = (int) BA.ObjectToNumber(_b2.Get("id"));
mostCurrent._ah._loginfo("found id "+BA.NumberToString(_id));
if (_myfavtype.equals("project")) { 
mostCurrent._ah._setstorevalue(projectlist._keyselectedid,BA.NumberToString(_id));
projectdetails._caller = "";
Common.StartActivity(processBA,projectdetails.getObject());
return "";
 };
if (_myfavtype.equals("pattern")) { 
mostCurrent._ah._setstorevalue(patternsearch._keyselectedid,BA.NumberToString(_id));
Common.StartActivity(processBA,patterndetails.getObject());
return "";
 };
if (_myfavtype.equals("yarn")) { 
mostCurrent._ah._setstorevalue(yarnsearch._keyselectedid,BA.NumberToString(_id));
Common.StartActivity(processBA,yarndetails.getObject());
return "";
 };
 }else {
// A failure to read the id is reported, and the details screen is not started.
Map _xet = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_imgindex));
try {
int _id = (int) BA.ObjectToNumber(_xet.Get("id"));
mostCurrent._ah._loginfo("selected id "+BA.NumberToString(_id));
mostCurrent._ah._pushuser(_mypushuseroption);
mostCurrent._ah._setstorevalue(_keyselectedid,BA.NumberToString(_id));
Common.CallSubNew2(processBA,_mydetailsclass,"setCaller",_caller);
if (_caller.equals("post")) { 
mostCurrent._activity.Finish();};
} 
       catch (Exception e50) {
			processBA.setLastException(e50);
mostCurrent._ah._reportexception();
return "";
 };
Common.StartActivity(processBA,mostCurrent._mydetailsclassactivity);
 };
 };
return "";
}
/**
 * Offers removal only on lists whose result items are "favorites". The option is shown before the
 * index is checked, so an empty cell still shows it but sends nothing. The DELETE completes in
 * jobdone as "DeleteFavorite", which forces a reload.
 */
public static String  _ulv_celllongclick(long _itemid,byte _column,int _row,PanelWrapper _base) throws Exception{
if (Common.Not(_myresultsitems.equals("favorites"))) { 
return "";};
List _myitems = new List();
List _myvalues = new List();
List _z = new List();
_myitems.Initialize();
_myvalues.Initialize();
_z.Initialize();
_myitems.Add("remove as favorite");
_myvalues.Add("remove");
_z.AddAll(_myitems);
int _rslt = id.InputList1(_z,mostCurrent._ah._gettranslatedstring("please choose an option"),mostCurrent.activityBA);
// rslt must be non-negative before it is used as an index into myvalues.
if (_rslt>=0 && BA.switchObjectToInt(BA.ObjectToString(_myvalues.Get(_rslt)),"remove")==0) { 
int _imgindex = _row*_nb_col+_column;
mostCurrent._ah._loginfo("ImgIndex = "+BA.NumberToString(_imgindex));
// empty cells of the last row have no entry
if (_imgindex>=_links.getSize()) { 
return "";};
String _myid = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_imgindex))).Get("id"));
String _useurl = "https://api.ravelry.com/people/"+main._loggedinuser+"/favorites/"+_myid+".json";
mostCurrent._ah._performdeleterequest(getObject(),"buttonclick_longclick","DeleteFavorite",_useurl,new String[0]);
Common.ToastMessageShow(BA.ObjectToCharSequence("revoving favorite..."),false);
 };
return "";
}
/**
 * Saves the first visible position for restoring after rebuilds, and requests the next page when
 * the end of the list is reached while moving through it. loading blocks further requests until
 * builditems clears it.
 */
public static String  _ulv_scrolled(int _firstvisibleitem,int _visibleitemcount,int _totalitemcount,boolean _fastscrolling,boolean _scrollingup) throws Exception{
try {
int _x = mostCurrent._ulv.GetFirstVisiblePosition();
// A first visible position of 1 is stored as 0.
if (_x==1) { 
_x = 0;};
_oldposition = _x;
// load the next page when the end of the list is reached
if (_firstvisibleitem>=_totalitemcount-_visibleitemcount && Common.Not(_loading) && _firstvisibleitem>0 && _scrollingup) { 
_loading = true;
// For example, with 50 rows of which 10 are visible, reaching first visible row 40 on page 1 of 3
// requests page 2. On the last page loading stays set until the next rebuild.
if (_currentpage<BA.ObjectToNumber(mostCurrent._currentpaginator.Get("last_page"))) { 
_currentpage = _currentpage+1;
mostCurrent._ah._loginfo("perform reload of additional page, new page "+BA.NumberToString(_currentpage));
_reload(false);
 };
 };
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
mostCurrent._ah._logexception();
 };
return "";
}
}
