/*
 * Shows the stash of main._lastuser as a grid of photo cells and lets the user search, filter,
 * sort, open an entry or create a new stash. Android lifecycle calls are passed through processBA
 * as named events such as activity_create, activity_resume, activity_keypress and activity_pause,
 * which reach the static underscore methods below. Data moves from _reload through an HTTP job or
 * the cache to _jobdone and _processresults, which fills _links and _origlinks and queues fiber
 * photo ids. _postprocessingresults then handles those ids one at a time and finally calls
 * _builditems, which sorts and filters the entries and rebuilds the list view. Cells read _links
 * by row and column through _nb_col, and all list state sits in static fields that outlive any
 * single instance of the activity.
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
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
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

public class stashlist extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Every static event handler reaches its views through it, so those handlers
	 * assume a live instance.
	 */
	public static stashlist mostCurrent;
	/**
	 * Set once WaitForLayout sees a non-zero width. Each onCreate resets it, so a new instance
	 * waits for its own first layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout completes. It is passed to activity_create as the
	 * first-time flag.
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
     * A paused instance that is not finishing, kept so that the next onCreate can finish it.
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Raised by _ulv_scrolled when the bottom of the list is in view and cleared by each
     * _builditems.
     */
    public static boolean _loading = false;
    /**
     * The entries currently shown, after sorting and filtering. Each entry is a map holding
     * "stash" and/or "fiber_stash". A cell at row r and column c reads index r*_nb_col+c from this
     * list.
     */
    public static List _links = null;
    /**
     * The full list in server order. _builditems copies it back into _links on every rebuild.
     */
    public static List _origlinks = null;
    public static String _olduser = "";
    /**
     * Set after a fresh stash is created, so that the next activity_resume forces a reload.
     */
    public static boolean _invalidate = false;
    /**
     * The user whose list was last loaded successfully. activity_resume skips reloading while this
     * equals main._lastuser and _links is initialized.
     */
    public static String _olditem = "";
    /**
     * 0 shows fiber stash plus stash with status ids 1, 3 or 5. 1 shows handspun stash only. 2, 3,
     * 4 and 5 show stash with status id 1, 3, 2 and 4. 6 shows fiber stash only.
     */
    public static int _filtermode = 0;
    public static String _searchtext = "";
    /**
     * One of the keys tested in _builditems ("name", "favorites", "comments", "colours",
     * "weight"). "last stashed" and "" leave the server order.
     */
    public static String _sorttype = "";
    public static boolean _sortasc = false;
    /**
     * When this equals "projectedit", a cell click finishes the activity and records the chosen
     * item in _selecteditem instead of opening a details screen.
     */
    public static String _caller = "";
    public static Map _selecteditem = null;
    /**
     * Key under which the clicked entry's id is stored through _setstorevalue, for the details
     * screens to read.
     */
    public static String _keyselectedid = "";
    /**
     * The fiber photo id whose sizes request is in flight. _jobdone stores the resulting thumbnail
     * under this id.
     */
    public static String _currentfid = "";
    public static Map _photoidmap = null;
    public static int _backgroundcolor = 0;
    /**
     * Number of grid columns, from 1 to 6, computed in _builditems. It is also used to turn a row
     * and column back into an index into _links.
     */
    public static int _nb_col = 0;
/**
 * First visible list position, saved while scrolling and restored in activity_resume.
 */
public static int _oldposition;
/**
 * Cache key for the list response. _reload sets it to the request URL, and _processresults writes
 * the response under it.
 */
public static String _downloadurlkey = "";
public Common __c = null;
    public slidemenu _sm = null;
public List _fiberitems = null;
public EditTextWrapper _edittext1 = null;
public simpleprogressdialog _simpleprogress = null;
public List _buttons = null;
public StdActionBar _bar = null;
public slidesubmenu _smsub = null;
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
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.stashlist");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (stashlist).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, polling for the layout starts after 5 ms. Otherwise
        // wl is left with the helper it was passed to.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a width, then copies the measured size
	 * into the layout params and runs afterFirstLayout once for this onCreate. It stops quietly if
	 * no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters here. The activity BA is created first, then the process and activity globals,
	 * then activity_create, then the first activity_resume. An instance replaced in the meantime
	 * returns at either mostCurrent check, so events only go to the current one.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.stashlist");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.stashlist", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come from main through reflection and must exist before _globals
        // allocates this instance's wrappers and before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        BA.LogInfo("** Activity (stashlist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        stashlist.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (stashlist) Resume **");
        stashlist.processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached through reflection so that onCreateOptionsMenu runs
        // again and picks up the items added during activity_create.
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
				        java.lang.reflect.Method m = MenuItem.class.getMethod("setShowAsAction", int.class);
                        // 1 is the show-if-room action flag, so items marked addToBar appear in
                        // the action bar when there is space.
                        m.invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased and given the suffix "_click", so the "menu" item
			// raises menu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises activity_actionbarhomeclick, whose handler here finishes the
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
    public static Class<?> getObject() {
		return stashlist.class;
	}
    /**
     * Filled on the first key event, so subExists is looked up only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A handler result of true, or no result, consumes the key. A result of false on the back
		 * key finishes the activity. With _activity_keypress, back closes an open slide menu and
		 * otherwise finishes.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (stashlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (stashlist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing mostCurrent makes a queued ResumeMessage and any WaitForLayout run see no
            // foreground instance.
            mostCurrent = null;
        }
        // Only a paused instance that is not finishing is remembered, so that the next onCreate
        // can finish it.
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
            // The resume event is posted rather than raised, so it runs after onResume has
            // returned.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }    
        processBA.runHook("onresume", this, null);
	}
    /**
     * Drops the resume when another instance became current in the meantime. The weak reference
     * lets a finished activity be collected while the message waits.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            stashlist current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (stashlist) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results are passed to processBA first, so components started for a result get their data
		// before the hook runs.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals and allocates this instance's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * A grant result of 0 is the platform's granted value. One activity_permissionresult event is
     * raised per requested permission, with its name and a granted flag.
     */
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

/**
 * Calls main.initializeProcessGlobals through reflection. Any failure is rethrown unchecked, which
 * ends activity creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
		}
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Sets up the screen once per instance: theme colours, the action bar with the search field as its
 * custom view, the progress dialog, the slide menus and the "menu" item. Loading the data is left
 * to activity_resume, which runs right after. Any exception is logged and the rest of the setup is
 * skipped.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
JavaObject _bjo = null;
JavaObject _jo = null;
// _initialize returns the background colour that _cell_rowlayoutcreator and _cell_rowcontentfiller
// apply to every cell.
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"STASHL",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
try {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("StashList")));
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
// Each creation starts unfiltered, which also makes _processresults queue fiber photo ids.
_filtermode = (int) (0);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._bar.setNavigationMode(StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._ah._initializeslidemenu(mostCurrent._sm);
mostCurrent._ah._checktabbackground(mostCurrent._bar);
mostCurrent._edittext1.Initialize(mostCurrent.activityBA,"EditText1");
mostCurrent._edittext1.setHint(mostCurrent._ah._gettranslatedstring("stashsearch"));
// When _getforecolor is true the field uses white text with a yellow hint; otherwise it uses black
// text with a red hint.
if (mostCurrent._ah._getforecolor()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._edittext1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._edittext1.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else {
mostCurrent._edittext1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext1.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
mostCurrent._edittext1.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// the search field becomes the custom view of the underlying action bar
_bjo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._bar);
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _bjo.GetField("bar"));
_jo.RunMethod("setDisplayShowCustomEnabled",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_jo.RunMethod("setCustomView",new Object[]{(Object)(mostCurrent._edittext1.getObject())});
// Example: 250dip at density 2 is 500 px. On a 720 px wide screen 60% is 432 px, and 500 exceeds
// that, so the field takes the full 720 px.
mostCurrent._edittext1.setWidth(Common.DipToCurrent(250));
if (mostCurrent._edittext1.getWidth()>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.6) { 
mostCurrent._edittext1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));};
// _searchtext is static and survives recreation, so the field shows the term that _builditems
// still applies.
if ((_searchtext).equals("") == false) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_searchtext));};
// Adds a bar item named "menu" whose icon is a glyph drawn by _texttobitmapwhite. Its click raises
// menu_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"menu",mostCurrent._ah._texttobitmapwhite("\uf0c9",(float) (25)).getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"StashList");
} 
       catch (Exception e124) {
			processBA.setLastException(e124);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Back closes the slide menu if it is visible, and the menu key toggles it; both are consumed. Any
 * other key returns false, and runDirectly then finishes the activity on back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
try {
if (_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._sm._isvisible()) { 
mostCurrent._sm._hide();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_keycode==KeyCodes.KEYCODE_MENU) { 
mostCurrent._sm._togglevisibility();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
mostCurrent._ah._logexception();
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Hides the slide menu so that it is closed when the screen comes back.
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
 * Decides whether to load. A pending _invalidate forces a reload that bypasses the cache.
 * Otherwise a reload is started only when the user changed or _links was never initialized. The
 * grid is then rebuilt from whatever _links holds.
 */
public static String  _activity_resume() throws Exception{
try {
if (_invalidate==anywheresoftware.b4a.keywords.Common.True) { 
_invalidate = anywheresoftware.b4a.keywords.Common.False;
_reload(anywheresoftware.b4a.keywords.Common.True);
 }else {
// The empty branch means "same user and data present": no reload is needed.
if ((main._lastuser).equals(_olditem) && _links.IsInitialized()) { 
 }else {
_reload(anywheresoftware.b4a.keywords.Common.False);
 };
// When _reload only started a request, _links was just emptied, so this build shows an empty grid.
// The grid is built again once the job finishes.
if (_links.IsInitialized()) { 
_builditems();
// Restores the position saved by _ulv_scrolled. Position 0 needs no jump.
if (_oldposition>0) { 
mostCurrent._ulv.JumpTo(_oldposition,anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
mostCurrent._ah._resume();
} 
       catch (Exception e23) {
			processBA.setLastException(e23);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _bar_listitemselected(int _position,String _value) throws Exception{
return "";
}
/**
 * Rebuilds the whole grid from _origlinks. It restores _links, applies _sorttype, then applies
 * _filtermode and the search term, replaces _links with the result, and creates a new list view
 * holding one ROW item per _nb_col entries. The filter, search and sort handlers, activity_resume
 * and the end of the loading chain all call it. Any exception is logged and the rebuild stops
 * where it failed.
 */
public static String  _builditems() throws Exception{
int _i = 0;
float _columns = 0f;
float _cellwidth = 0f;
int[] _vals = null;
List _sortlist = null;
Map _entry = null;
Map _stash = null;
Map _fiberstash = null;
main._sortitem _itm = null;
Map _yarn = null;
Map _yarnweight = null;
String _ply = "";
float _plyvalue = 0f;
Map _bx = null;
ButtonWrapper _btn = null;
LabelWrapper _lbl = null;
List _filtereditems = null;
String _name1 = "";
String _thetext = "";
String _term = "";
boolean _keep = false;
String _thestatus = "";
int _step = 0;
int _limit = 0;
try {
// The old view is detached and a fresh one is initialized, so the grid is never patched in place.
if (mostCurrent._ulv.IsInitialized()) {
mostCurrent._ulv.RemoveView();
}
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (20),(int) (2000),"","ULV");
mostCurrent._ulv.setDividerHeight((int) (1));
mostCurrent._ulv.setDividerHeight((int) (0));
mostCurrent._ulv.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) (2));
// Without theme colours the list takes the background colour from _getbackcolor; with them it uses
// a fixed colour.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
mostCurrent._ulv.setColor(mostCurrent._ah._getcolor(mostCurrent._ah._getbackcolor()));
 }else {
mostCurrent._ulv.setColor(mostCurrent._ah._getcolor("673ab7"));
 };
_loading = anywheresoftware.b4a.keywords.Common.False;
// one column per 140dip of screen width, at most 6
_columns = (float) Common.Floor((float) (Common.PerXToCurrent(100.0F, mostCurrent.activityBA) / (double) Common.DipToCurrent(140)));
// Example: a 1080 px screen at density 3 has 140dip = 420 px, and floor(2.57) gives 2 columns of
// 540 px. A 2560 px screen at density 2 gives floor(9.14) = 9, which is capped to 6.
_nb_col = (int) (_columns > 6.0F ? 6.0F : _columns);
_cellwidth = (float) (Common.PerXToCurrent(100.0F, mostCurrent.activityBA) / (double) _nb_col);
// Every column gets the same width, _cellwidth truncated to an int.
_vals = new int[_nb_col];
for (_i = 0; _i <= _nb_col - 1; _i++) {
_vals[_i] = (int) _cellwidth;
}
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("stash of ") + main._lastuser + "; search " + _searchtext + "; sort " + _sorttype + " / " + BA.ObjectToString(_sortasc)));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Stash List")));
// Every build starts from the full list, because earlier sorts and filters replace _links.
_links.Clear();
_links.AddAll(_origlinks);
// Each entry becomes a sort item keyed by its stash or fiber stash name. The gate uses the same
// filter-mode conditions as the filter loop below. SortType orders by the abc field in the
// direction _sortasc gives, and _links is refilled in that order.
if (_sorttype.equals("name")) {
_sortlist = new List();
_sortlist.Initialize();
int _size = _links.getSize();
for (_i = 0; _i < _size; _i++) {
_entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_i));
_stash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entry.Get("stash"));
_fiberstash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entry.Get("fiber_stash"));
if (_fiberstash.IsInitialized() && (_filtermode == 6 || _filtermode == 0)) {
_itm = new main._sortitem();
_itm.abc = BA.ObjectToString(_fiberstash.Get("name"));
_itm.theentry = _entry.getObject();
_sortlist.Add(_itm);
}
if (_stash.IsInitialized() && _filtermode != 6) {
_itm = new main._sortitem();
_itm.abc = BA.ObjectToString(_stash.Get("name"));
_itm.theentry = _entry.getObject();
_sortlist.Add(_itm);
}
}
_sortlist.SortType("abc", _sortasc);
_links.Clear();
_size = _sortlist.getSize();
for (_i = 0; _i < _size; _i++) {
_itm = (main._sortitem) _sortlist.Get(_i);
_links.Add(_itm.theentry);
}
}
// The key is favorites_count converted to a long. _shuffle_click starts this sort descending the
// first time it is chosen.
if (_sorttype.equals("favorites")) {
_sortlist = new List();
_sortlist.Initialize();
int _size = _links.getSize();
for (_i = 0; _i < _size; _i++) {
_entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_i));
_stash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entry.Get("stash"));
_fiberstash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entry.Get("fiber_stash"));
_itm = new main._sortitem();
if (_stash.IsInitialized() && _filtermode != 6) {
_itm.number = BA.ObjectToLongNumber(_stash.Get("favorites_count"));
_itm.theentry = _entry.getObject();
_sortlist.Add(_itm);
}
if (_fiberstash.IsInitialized() && (_filtermode == 6 || _filtermode == 0)) {
_itm.number = BA.ObjectToLongNumber(_fiberstash.Get("favorites_count"));
_itm.theentry = _entry.getObject();
_sortlist.Add(_itm);
}
}
_sortlist.SortType("number", _sortasc);
_links.Clear();
_size = _sortlist.getSize();
for (_i = 0; _i < _size; _i++) {
_itm = (main._sortitem) _sortlist.Get(_i);
_links.Add(_itm.theentry);
}
}
// Same pattern as the favorites sort, keyed by comments_count.
if (_sorttype.equals("comments")) {
_sortlist = new List();
_sortlist.Initialize();
int _size = _links.getSize();
for (_i = 0; _i < _size; _i++) {
_entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_i));
_stash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entry.Get("stash"));
_fiberstash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entry.Get("fiber_stash"));
_itm = new main._sortitem();
if (_stash.IsInitialized() && _filtermode != 6) {
_itm.number = BA.ObjectToLongNumber(_stash.Get("comments_count"));
_itm.theentry = _entry.getObject();
_sortlist.Add(_itm);
}
if (_fiberstash.IsInitialized() && (_filtermode == 6 || _filtermode == 0)) {
_itm.number = BA.ObjectToLongNumber(_fiberstash.Get("comments_count"));
_itm.theentry = _entry.getObject();
_sortlist.Add(_itm);
}
}
_sortlist.SortType("number", _sortasc);
_links.Clear();
_size = _sortlist.getSize();
for (_i = 0; _i < _size; _i++) {
_itm = (main._sortitem) _sortlist.Get(_i);
_links.Add(_itm.theentry);
}
}
// Stash entries sort by color_family_name and fiber stash by colorway_name, both as text.
if (_sorttype.equals("colours")) {
_sortlist = new List();
_sortlist.Initialize();
int _size = _links.getSize();
for (_i = 0; _i < _size; _i++) {
_entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_i));
_stash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entry.Get("stash"));
_fiberstash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entry.Get("fiber_stash"));
_itm = new main._sortitem();
if (_stash.IsInitialized() && _filtermode != 6) {
_itm.abc = BA.ObjectToString(_stash.Get("color_family_name"));
// entries without colour go to the end of the list
if (_itm.abc.equals("null")) {
_itm.abc = "ZZZ";
}
// Descending order would put "ZZZ" first, so a missing colour becomes the empty string instead,
// which sorts last when descending.
if (!_sortasc && _itm.abc.equals("ZZZ")) {
_itm.abc = "";
}
_itm.theentry = _entry.getObject();
_sortlist.Add(_itm);
}
if (_fiberstash.IsInitialized() && (_filtermode == 6 || _filtermode == 0)) {
_itm.abc = BA.ObjectToString(_fiberstash.Get("colorway_name"));
if (_itm.abc.equals("null")) {
_itm.abc = "ZZZ";
}
if (!_sortasc && _itm.abc.equals("ZZZ")) {
_itm.abc = "";
}
_itm.theentry = _entry.getObject();
_sortlist.Add(_itm);
}
}
_sortlist.SortType("abc", _sortasc);
_links.Clear();
_size = _sortlist.getSize();
for (_i = 0; _i < _size; _i++) {
_itm = (main._sortitem) _sortlist.Get(_i);
_links.Add(_itm.theentry);
}
}
if (_sorttype.equals("weight")) {
_sortlist = new List();
_sortlist.Initialize();
int _size = _links.getSize();
for (_i = 0; _i < _size; _i++) {
_entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_i));
_stash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entry.Get("stash"));
_fiberstash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entry.Get("fiber_stash"));
if (_stash.IsInitialized() && _filtermode != 6) {
_itm = new main._sortitem();
_yarn = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _stash.Get("yarn"));
// entries without a known ply go to the end of the list
if (_yarn.IsInitialized()
&& (_yarnweight = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _yarn.Get("yarn_weight"))).IsInitialized()
&& !(_ply = BA.ObjectToString(_yarnweight.Get("ply"))).equals("null")) {
// The ply text is parsed as a double and later truncated to a long, so plies 3.5 and 3 sort as
// equal. Text that is not a number throws, and the outer catch ends the rebuild.
_plyvalue = (float) Double.parseDouble(_ply);
} else {
_plyvalue = 999.0F;
}
// 999 puts an unknown ply last in ascending order; -1 does the same in descending order.
if (!_sortasc && _plyvalue == 999.0F) {
_plyvalue = -1.0F;
}
_itm.number = (long) _plyvalue;
_itm.theentry = _entry.getObject();
_sortlist.Add(_itm);
}
if (_fiberstash.IsInitialized() && (_filtermode == 6 || _filtermode == 0)) {
_itm = new main._sortitem();
// Fiber stash has no yarn weight, so it always gets the value that sorts last in the current
// direction.
_itm.number = (long) (!_sortasc ? -1.0F : 999.0F);
_itm.theentry = _entry.getObject();
_sortlist.Add(_itm);
}
}
_sortlist.SortType("number", _sortasc);
_links.Clear();
_size = _sortlist.getSize();
for (_i = 0; _i < _size; _i++) {
_itm = (main._sortitem) _sortlist.Get(_i);
_links.Add(_itm.theentry);
}
}
if (mostCurrent._buttons.IsInitialized()) {
int _size = mostCurrent._buttons.getSize();
for (_i = 0; _i < _size; _i++) {
_bx = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._buttons.Get(_i));
_btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) _bx.Get("button"));
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _bx.Get("label"));
if (_btn.IsInitialized()) {
_btn.RemoveView();
}
if (_lbl.IsInitialized()) {
_lbl.RemoveView();
}
}
}
mostCurrent._buttons.Initialize();
_filtereditems = new List();
_filtereditems.Initialize();
int _count = _links.getSize();
// Fiber stash is kept only in modes 0 and 6, when its name contains the search term. Stash is
// never kept in mode 6, and in the other modes it must pass the name test plus its mode's handspun
// or status test. Names are compared lower-cased against the trimmed, lower-cased term.
for (_i = 0; _i < _count; _i++) {
_entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_i));
_stash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entry.Get("stash"));
_fiberstash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entry.Get("fiber_stash"));
if (_fiberstash.IsInitialized() && (_filtermode == 6 || _filtermode == 0)) {
_name1 = BA.ObjectToString(_fiberstash.Get("name"));
if (!_searchtext.equals("")) {
_thetext = _name1.toLowerCase();
_term = _searchtext.toLowerCase().trim();
// A term made only of spaces trims to empty and keeps every entry.
if (_term.equals("") || _thetext.indexOf(_term) >= 0) {
_filtereditems.Add(_entry.getObject());
}
} else {
_filtereditems.Add(_entry.getObject());
}
}
if (_stash.IsInitialized() && _filtermode != 6) {
_name1 = BA.ObjectToString(_stash.Get("name"));
_keep = true;
if (!_searchtext.equals("")) {
_thetext = _name1.toLowerCase();
_term = _searchtext.toLowerCase().trim();
if (!_term.equals("") && _thetext.indexOf(_term) < 0) {
_keep = false;
}
}
if (_filtermode == 1 && !BA.ObjectToBoolean(_stash.Get("handspun"))) {
_keep = false;
}
if (_filtermode == 0) {
// The status id is compared as text, so a numeric id from the JSON matches BA.NumberToString of
// the same number.
_thestatus = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _stash.Get("stash_status"))).Get("id"));
if (!_thestatus.equals(BA.NumberToString(1)) && !_thestatus.equals(BA.NumberToString(3)) && !_thestatus.equals(BA.NumberToString(5))) {
_keep = false;
}
}
if (_filtermode == 2) {
_thestatus = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _stash.Get("stash_status"))).Get("id"));
if (!_thestatus.equals(BA.NumberToString(1))) {
_keep = false;
}
}
if (_filtermode == 3) {
_thestatus = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _stash.Get("stash_status"))).Get("id"));
if (!_thestatus.equals(BA.NumberToString(3))) {
_keep = false;
}
}
if (_filtermode == 4) {
_thestatus = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _stash.Get("stash_status"))).Get("id"));
if (!_thestatus.equals(BA.NumberToString(2))) {
_keep = false;
}
}
if (_filtermode == 5) {
_thestatus = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _stash.Get("stash_status"))).Get("id"));
if (!_thestatus.equals(BA.NumberToString(4))) {
// continue drops a non-matching entry at once. A matching entry falls through and is kept only if
// the search test left _keep true.
continue;
}
}
if (_keep) {
_filtereditems.Add(_entry.getObject());
}
}
}
// _links now refers to the new filtered list. _origlinks is untouched, so the next build starts
// again from the full set.
_links = _filtereditems;
// Each row holds _nb_col cells of _cellwidth pixels. Cells are built by _cell_rowlayoutcreator and
// filled by _cell_rowcontentfiller under the ULV event prefix.
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",(int) _cellwidth,(byte) (_nb_col),_vals,1,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.True);
new JavaObject().InitializeContext(processBA);
// The height leaves room for the area reported by _calculateadheight below the list.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ulv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ah._calculateadheight()));
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();};
// An empty result leaves an empty list view on screen, with the progress dialog already hidden.
if (_links.IsInitialized() && _links.getSize() == 0) {
return "";
}
// one row per nb_col entries
_step = _nb_col;
_limit = _links.getSize() - 1;
// Example: with 7 entries and 3 columns the loop adds items 0, 3 and 6, so 3 rows. The two unused
// cells of the last row get indexes 7 and 8, which _cell_rowcontentfiller blanks.
for (_i = 0; (_step > 0 && _i <= _limit) || (_step < 0 && _i >= _limit); _i += _step) {
mostCurrent._ulv.AddItem("ROW", _i);
}
} 
       catch (Exception e101) {
			processBA.setLastException(e101);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Returns the result of _preparethumbnail for the loaded bitmap and logs the file name; per the
 * log text, that result is the square form of the image.
 */
public static CanvasWrapper.BitmapWrapper _cell_postload(CanvasWrapper.BitmapWrapper _originalbitmap,String _filename,int _width,int _height) throws Exception{
mostCurrent._ah._loginfo("converted image to square: "+_filename);
return mostCurrent._ah._preparethumbnail(_originalbitmap);
}
/**
 * Fills one cell, using idx = _nb_col*row+column to pick the entry from _links. It shows the
 * first-photo thumbnail or a placeholder, plus the name. In the cellsNEW layout, child 0 of the
 * cell holds the image container (view 0) and the name label (view 1), and views 2 to 10 are
 * hidden on every fill.
 */
public static String  _cell_rowcontentfiller(long _itemid,String _value,anywheresoftware.b4a.objects.PanelWrapper _cell,byte _mid,int _row) throws Exception{
PanelWrapper _pnl = null;
B4XViewWrapper _bc = null;
LabelWrapper _lb = null;
int _idx = 0;
ImageViewWrapper _ivx = null;
Map _entry = null;
Map _stash = null;
Map _fiberstash = null;
Map _firstphoto = null;
String _name1 = "";
String _thetext = "";
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _cell.GetView(0).getObject());
_bc = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnl.GetView(0).getObject());
_lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(1).getObject());
// a reused cell drops the no-image placeholder of its former entry
final android.view.ViewGroup _holder = (android.view.ViewGroup) (_bc.getObject());
// Walks backwards so that removing a child does not shift the children still to be visited.
for (int _j = _holder.getChildCount()-1; _j >= 0; _j--) {
if (("noimage").equals(_holder.getChildAt(_j).getTag())) _holder.removeViewAt(_j);
}
_pnl.setColor(_backgroundcolor);
// Example: with 3 columns, row 2 and column 1 give index 3*2+1 = 7.
_idx = (int) (_nb_col*_row+_mid);
try {
// These assignments overwrite the activity fields on every fill, so afterwards they hold the views
// of the cell filled last.
mostCurrent._panel1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _pnl.GetView(2).getObject());
mostCurrent._panel2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _pnl.GetView(3).getObject());
mostCurrent._panel3 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _pnl.GetView(4).getObject());
mostCurrent._imageview1 = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _pnl.GetView(5).getObject());
mostCurrent._imageview2 = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _pnl.GetView(6).getObject());
mostCurrent._imageview3 = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _pnl.GetView(7).getObject());
mostCurrent._label2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(8).getObject());
mostCurrent._label3 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(9).getObject());
mostCurrent._label4 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(10).getObject());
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
       catch (Exception e20) {
			processBA.setLastException(e20);
mostCurrent._ah._logexception();
 };
// Cells past the end of _links, which only occur in the last row, just get their label cleared.
if (_idx<_links.getSize()) { 
_entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_idx));
try {
_stash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entry.Get("stash"));
_fiberstash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entry.Get("fiber_stash"));
// Stash is shown when the entry has it; otherwise the fiber stash map is used.
if (_stash.IsInitialized()) { 
_firstphoto = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _stash.Get("first_photo"));
_name1 = BA.ObjectToString(_stash.Get((Object)("name")));
_thetext = "";
if (_firstphoto.IsInitialized()) { 
_thetext = mostCurrent._ah._getthumbnailimage(_firstphoto);
 };
// A non-empty result from _getthumbnailimage is handed to the media manager to load into the
// container. Empty means no image, so a tagged placeholder view is added, which the next fill of
// this cell removes.
if ((_thetext).equals("") == false) { 
mostCurrent._mediamanager._setmedia(_bc,_thetext);
 }else {
mostCurrent._ah._loginfo("skipping image for "+_name1);
_ivx = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivx.Initialize(mostCurrent.activityBA,"ivImage");
_ivx.setTag((Object)("noimage"));
_bc.AddView((android.view.View)(_ivx.getObject()),(int) (0),(int) (0),_bc.getWidth(),_bc.getHeight());
mostCurrent._ah._assignnoimage(_ivx);
 };
try {
_lb.setText(BA.ObjectToCharSequence(_name1));
_lb.setGravity(Gravity.CENTER);
_lb.setTextSize((float) (10));
// This ARGB colour is replaced at once by one of the two faded theme colours set just below.
_lb.setColor(Colors.ARGB((int) (114),(int) (255),(int) (255),(int) (255)));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
_lb.setColor((int) (mostCurrent._ah._getfadedcolor(mostCurrent._ah._getbackcolor())));
 }else {
_lb.setColor((int) (mostCurrent._ah._getfadedcolor("3f51b5")));
 };
if (mostCurrent._ah._getforecolor()==anywheresoftware.b4a.keywords.Common.True) { 
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 } 
       catch (Exception e47) {
			processBA.setLastException(e47);
mostCurrent._ah._logexception();
 };
 }else {
// Same steps as the stash branch, using the fiber stash's first_photo and name.
_firstphoto = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _fiberstash.Get("first_photo"));
_name1 = BA.ObjectToString(_fiberstash.Get((Object)("name")));
_thetext = "";
if (_firstphoto.IsInitialized()) { 
_thetext = mostCurrent._ah._getthumbnailimage(_firstphoto);
 };
if ((_thetext).equals("") == false) { 
mostCurrent._mediamanager._setmedia(_bc,_thetext);
 }else {
mostCurrent._ah._loginfo("STASH: skipping image for "+_name1);
_ivx = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivx.Initialize(mostCurrent.activityBA,"ivImage");
_ivx.setTag((Object)("noimage"));
_bc.AddView((android.view.View)(_ivx.getObject()),(int) (0),(int) (0),_bc.getWidth(),_bc.getHeight());
mostCurrent._ah._assignnoimage(_ivx);
 };
try {
_lb.setText(BA.ObjectToCharSequence(_name1));
_lb.setGravity(Gravity.CENTER);
_lb.setTextSize((float) (10));
_lb.setColor(Colors.ARGB((int) (114),(int) (255),(int) (255),(int) (255)));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
_lb.setColor((int) (mostCurrent._ah._getfadedcolor(mostCurrent._ah._getbackcolor())));
 }else {
_lb.setColor((int) (mostCurrent._ah._getfadedcolor("3f51b5")));
 };
if (mostCurrent._ah._getforecolor()==anywheresoftware.b4a.keywords.Common.True) { 
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 } 
       catch (Exception e96) {
			processBA.setLastException(e96);
mostCurrent._ah._logexception();
 };
 };
 } 
       catch (Exception e200) {
			// Failures while reading the entry are reported through _reportexception rather than
			// only logged.
			processBA.setLastException(e200);
mostCurrent._ah._reportexception();
 };
 }else {
_lb.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Runs for each new cell to inflate cellsNEW. _cell_rowcontentfiller depends on the view order in
 * that layout.
 */
public static String  _cell_rowlayoutcreator(String _tag,anywheresoftware.b4a.objects.PanelWrapper _cell,byte _mid) throws Exception{
_cell.LoadLayout("cellsNEW",mostCurrent.activityBA);
_cell.setColor(_backgroundcolor);
return "";
}
/**
 * The index goes straight into _links. The entry's id is stored under _keyselectedid before
 * stashdetails starts, so the details screen can read it.
 */
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
Map _entry = null;
_entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_index));
mostCurrent._ah._setstorevalue(_keyselectedid,BA.ObjectToString(_entry.Get((Object)("id"))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(stashdetails.getObject()));
return "";
}
/**
 * Applies the typed term and hides the keyboard before rebuilding; the current sort and filter
 * stay in force.
 */
public static String  _edittext1_enterpressed() throws Exception{
_searchtext = mostCurrent._edittext1.getText();
Phone.HideKeyboard(mostCurrent._activity);
_builditems();
return "";
}
/**
 * Each filter handler only sets _filtermode and rebuilds. The search term and sort stay as they
 * are, and the data is not reloaded.
 */
public static String  _filteractive() throws Exception{
_filtermode = (int) (2);
_builditems();
return "";
}
public static String  _filterfiber() throws Exception{
_filtermode = (int) (6);
_builditems();
return "";
}
public static String  _filtergone() throws Exception{
_filtermode = (int) (5);
_builditems();
return "";
}
public static String  _filterhandspun() throws Exception{
_filtermode = (int) (1);
_builditems();
return "";
}
public static String  _filteroff() throws Exception{
_filtermode = (int) (0);
_builditems();
return "";
}
public static String  _filtersale() throws Exception{
_filtermode = (int) (3);
_builditems();
return "";
}
public static String  _filterused() throws Exception{
_filtermode = (int) (4);
_builditems();
return "";
}
/**
 * Allocates fresh wrappers for this instance. It runs from initializeGlobals before
 * activity_create, so the views used there start uninitialised. _links, _origlinks, _searchtext
 * and the sort settings are not reset here, so they survive recreation. _filtermode, _currentfid
 * and _downloadurlkey are reset.
 */
public static String  _globals() throws Exception{
mostCurrent._sm = new slidemenu();
_filtermode = (int) (0);
_currentfid = "";
mostCurrent._fiberitems = new anywheresoftware.b4a.objects.collections.List();
_downloadurlkey = "";
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._simpleprogress = new com.dalvono.Stash2Go.simpleprogressdialog();
mostCurrent._buttons = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._smsub = new slidesubmenu();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
_oldposition = (int) (0);
_loading = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ulv = new UltimateListViewWrapper();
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
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mediamanager = new com.dalvono.Stash2Go.simplemediamanager();
_backgroundcolor = 0;
return "";
}
/**
 * Handles every HTTP job started here, by job name. After any outcome, failure included, the
 * progress dialog is hidden and the job is released. A failed FiberSizes job does not call
 * _postprocessingresults, so the photo chain stops before _builditems runs.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
String _location1 = "";
JSONParser _parser = null;
Map _tmpmap = null;
Map _stash = null;
String _results = "";
Map _xphoto = null;
String _fn = "";
try {
mostCurrent._ah._loginfo("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._reporterror(_job);
 }else {
_location1 = _job._getstring();
switch (BA.switchObjectToInt(_job._jobname,"StashFresh","StashList","FiberSizes")) {
case 0: {
mostCurrent._ah._loginfo(_location1);
try {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_tmpmap = new Map();
_parser.Initialize(_location1);
_tmpmap.setObject((java.util.Map)(_parser.NextObject().getObject()));
_stash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _tmpmap.Get("stash"));
mostCurrent._ah._loginfo(_location1);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("stash successfully created ..."),anywheresoftware.b4a.keywords.Common.False);
// The next activity_resume then forces a reload, so the new stash appears in the list.
_invalidate = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._ah._setstorevalue(_keyselectedid,BA.ObjectToString(_stash.Get((Object)("id"))));
// The parsed stash is handed to stashdetails and its id stored under _keyselectedid before the
// edit screen starts.
stashdetails._thestash = _stash;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(stashedit.getObject()));
} 
       catch (Exception e14) {
			processBA.setLastException(e14);
mostCurrent._ah._logexception();
 };
 break; }
case 1: {
// _olditem is set only after a list job succeeds, which lets activity_resume skip later reloads
// for the same user.
_processresults("StashList",_job._getstring2("UTF8"),anywheresoftware.b4a.keywords.Common.False);
_olditem = main._lastuser;
 break; }
case 2: {
try {
_results = _job._getstring2("UTF8");
mostCurrent._ah._loginfo("results "+_results);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_tmpmap = new Map();
_tmpmap.Initialize();
_parser.Initialize(_results);
_tmpmap.setObject((java.util.Map)(_parser.NextObject().getObject()));
_xphoto = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _tmpmap.Get("photo"));
_fn = mostCurrent._ah._getthumbnailimage(_xphoto);
// The thumbnail is cached under _currentfid, the id taken off the queue when this request was
// sent. The chain then moves on to the next id.
mostCurrent._ah._storecache(_currentfid,_fn);
_postprocessingresults();
} 
       catch (Exception e38) {
			processBA.setLastException(e38);
mostCurrent._ah._toastexception();
 };
 break; }
}
;
 };
} 
       catch (Exception e42) {
			processBA.setLastException(e42);
mostCurrent._ah._logexception();
 };
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();};
_job._release();
return "";
}
public static String  _menu_click() throws Exception{
mostCurrent._smsub._togglevisibility();
return "";
}
/**
 * Works through _fiberitems one id at a time. Each call removes the head, then either uses the
 * cache while offline and recurses, or sends one FiberSizes request whose _jobdone calls back
 * here. When the queue is empty the grid is built. Example: with 3 queued ids, 3 requests go out
 * one after another, then _builditems runs once.
 */
public static String  _postprocessingresults() throws Exception{
String _currentfiberid = "";
String _url = "";
String _fn = "";
if (mostCurrent._fiberitems.getSize()>0) { 
_currentfiberid = BA.ObjectToString(mostCurrent._fiberitems.Get((int) (0)));
mostCurrent._fiberitems.RemoveAt((int) (0));
_url = "https://api.ravelry.com/photos/"+_currentfiberid+"/sizes.json";
anywheresoftware.b4a.keywords.Common.LogImpl("1144506885","download url "+_url,0);
// This must be set before the request, because _jobdone uses it to key the cached thumbnail.
_currentfid = _currentfiberid;
_fn = "";
try {
_fn = BA.ObjectToString(mostCurrent._ah._retrievecache(_url,anywheresoftware.b4a.keywords.Common.True));
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
mostCurrent._ah._logexception();
_fn = "";
 };
// offline: use the cached result
if (!_fn.equals("") && _fn != null && !_fn.equals("null") && main._networkconnected==anywheresoftware.b4a.keywords.Common.False) { 
// _processresults acts only on the StashList job name, so this call leaves the lists unchanged
// before the recursion moves on.
_processresults("FiberSizes",_fn,anywheresoftware.b4a.keywords.Common.True);
_postprocessingresults();
if (true) return "";
 };
// The callback and job name send the reply to the FiberSizes case of _jobdone.
mostCurrent._ah._performgetrequest(stashlist.getObject(),"postprocessingResults","FiberSizes",_url,new String[0]);
 }else {
_builditems();
 };
return "";
}
/**
 * Runs once per process. It allocates the shared lists and maps and sets defaults, including the
 * preference key for the selected id and 2 columns until the first build works out the real count.
 */
public static String  _process_globals() throws Exception{
_links = new anywheresoftware.b4a.objects.collections.List();
_origlinks = new anywheresoftware.b4a.objects.collections.List();
_olduser = "";
_invalidate = anywheresoftware.b4a.keywords.Common.False;
_olditem = "";
_searchtext = "";
_sorttype = "";
_sortasc = anywheresoftware.b4a.keywords.Common.False;
_caller = "";
_selecteditem = new Map();
_keyselectedid = "stashlist.selectedid";
_photoidmap = new Map();
_nb_col = 2;
_olditem = "";
return "";
}
/**
 * Only the StashList job name is handled. It parses the unified_stash array, appends each entry to
 * _links, and queues fiber photo ids. It then snapshots _links into _origlinks, caches fresh
 * responses, and starts the photo chain. JSON errors are shown as a toast.
 */
public static String  _processresults(String _jobname,String _content,boolean _fromcache) throws Exception{
JSONParser _parser = null;
Map _tmpmap = null;
List _items = null;
int _i = 0;
Map _entry = null;
Map _fiberstash = null;
String _id = "";
try {
if ((_jobname).equals("StashList")) { 
try {
mostCurrent._ah._loginfo("results "+_content);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_content);
_tmpmap = _parser.NextObject();
_items = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _tmpmap.Get("unified_stash"));
// Reset for each response, so only ids from this list are queued.
mostCurrent._fiberitems.Initialize();
{
final int step25 = 1;
final int limit25 = (int) (_items.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit25 ;_i = _i + step25 ) {
_entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _items.Get(_i));
// Entries are appended here; _reload is what empties _links before each load.
_links.Add((Object)(_entry.getObject()));
_fiberstash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entry.Get("fiber_stash"));
if (_fiberstash.IsInitialized()) { 
// photo sizes are only needed while fiber stash is shown
if (_filtermode==6 || _filtermode==0) { 
// Empty ids and ids converted to the text "null" are not queued.
_id = BA.ObjectToString(_fiberstash.Get((Object)("first_photo_id")));
if ((_id).equals("") == false && (_id).equals("null") == false && _id!= null) { 
mostCurrent._fiberitems.Add((Object)(_id));
 };
 };
 };
 }
};
// _origlinks keeps the server order ("recent"). Every build restores _links from it, because the
// sorts and the filter loop replace _links.
_origlinks.Clear();
_origlinks.AddAll(_links);
// Written under the same key that _reload read from. A body that came from the cache is not
// written back.
if (_fromcache==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._storecache(_downloadurlkey,_content);
 };
_postprocessingresults();
} 
       catch (Exception e44) {
			processBA.setLastException(e44);
mostCurrent._ah._toastexception();
 };
 };
} 
       catch (Exception e48) {
			processBA.setLastException(e48);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Empties both lists and builds the list request for main._lastuser, sorted by recent with page
 * size 500. The cached body is used only when offline and not forced; otherwise a StashList
 * request goes out, handled by _jobdone.
 */
public static String  _reload(boolean _forcereload) throws Exception{
String _url = "";
String _fn = "";
try {
_links.Initialize();
_origlinks.Initialize();
_url = "";
_url = "https://api.ravelry.com/people/"+main._lastuser+"/stash/unified/list.json?sort=recent&page_size=500";
// Kept so that _processresults stores the response under the same key the cache was read with.
_downloadurlkey = _url;
_fn = "";
try {
_fn = BA.ObjectToString(mostCurrent._ah._retrievecache(_url,anywheresoftware.b4a.keywords.Common.True));
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
mostCurrent._ah._logexception();
_fn = "";
 };
// offline and not forced: use the cached result
if (!_fn.equals("") && _fn != null && !_fn.equals("null") && _forcereload==anywheresoftware.b4a.keywords.Common.False && main._networkconnected==anywheresoftware.b4a.keywords.Common.False) { 
_processresults("StashList",_fn,anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
// This subtitle only shows while loading; _builditems replaces it with the search and sort
// details.
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("stash of ")+main._lastuser));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Stash List")));
// Remembers the user for whom the request went out.
_olduser = main._lastuser;
mostCurrent._ah._performgetrequest(stashlist.getObject(),"reload","StashList",_url,new String[0]);
} 
       catch (Exception e34) {
			processBA.setLastException(e34);
mostCurrent._ah._toastexception();
 };
return "";
}
/**
 * Always forces a reload, even when offline with a cached copy.
 */
public static String  _reload_click() throws Exception{
_reload(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Shows the search dialog filled with the current term. "Search" applies the input, the negative
 * button "Clear Search" empties the term, and "Cancel" changes nothing. Both applying and clearing
 * rebuild the grid.
 */
public static String  _search_click() throws Exception{
InputDialog _dialog = null;
int _result = 0;
_dialog = new InputDialog();
_dialog.setInput(_searchtext);
_result = _dialog.Show("",mostCurrent._ah._gettranslatedstring("enter search term"),mostCurrent._ah._gettranslatedstring("Search"),mostCurrent._ah._gettranslatedstring("Cancel"),"Clear Search",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"708-search.png").getObject());
if (_result==DialogResponse.POSITIVE) { 
_searchtext = _dialog.getInput();
_builditems();
 };
if (_result==DialogResponse.NEGATIVE) { 
_searchtext = "";
_builditems();
 };
return "";
}
/**
 * The chosen index follows the option list, from 0 "last stashed" to 5 "weight". Choosing the
 * current sort again flips _sortasc. A new name or "last stashed" sort starts ascending, and the
 * count, colour and weight sorts start descending. Name and "last stashed" also flip when no sort
 * has been set, so the first pick turns the default false into true.
 */
public static String  _shuffle_click() throws Exception{
List _fc = null;
int _ii = 0;
mostCurrent._ah._loginfo("shuffle button clicked");
_fc = new anywheresoftware.b4a.objects.collections.List();
_fc.Initialize();
_fc.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"last stashed","sort by name","sort by number of favorites","sort by number of comments","sort by colours","sort by weight"}));
_ii = id.InputList1(_fc,mostCurrent._ah._gettranslatedstring("please select new sort method"),mostCurrent.activityBA);
if (_ii==0) { 
if ((_sorttype).equals("last stashed") || (_sorttype).equals("")) { 
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);}
else {
_sortasc = anywheresoftware.b4a.keywords.Common.True;};
// _builditems has no branch for this value, so the list keeps the server order from _origlinks and
// _sortasc only shows in the subtitle.
_sorttype = "last stashed";
_builditems();
 };
if (_ii==1) { 
if ((_sorttype).equals("name") || (_sorttype).equals("")) { 
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);}
else {
_sortasc = anywheresoftware.b4a.keywords.Common.True;};
_sorttype = "name";
_builditems();
 };
if (_ii==2) { 
if ((_sorttype).equals("favorites")) { 
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);}
else {
_sortasc = anywheresoftware.b4a.keywords.Common.False;};
_sorttype = "favorites";
_builditems();
 };
if (_ii==3) { 
if ((_sorttype).equals("comments")) { 
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);}
else {
_sortasc = anywheresoftware.b4a.keywords.Common.False;};
_sorttype = "comments";
_builditems();
 };
if (_ii==4) { 
if ((_sorttype).equals("colours")) { 
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);}
else {
_sortasc = anywheresoftware.b4a.keywords.Common.False;};
_sorttype = "colours";
_builditems();
 };
if (_ii==5) { 
if ((_sorttype).equals("weight")) { 
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);}
else {
_sortasc = anywheresoftware.b4a.keywords.Common.False;};
_sorttype = "weight";
_builditems();
 };
return "";
}
public static String  _stash_click() throws Exception{
int _result = 0;
// Blocks until the user answers. The cancel text is empty, so only the positive and negative
// buttons are shown.
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Do you want to stash based on a ravelry yarn entry or not?"),BA.ObjectToCharSequence("Stashing Yarn"),"Ravelry Yarn","","Fresh Entry",(Bitmap) anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
// The negative button goes on to create a fresh, empty stash. Closing the box creates nothing.
if (_result==DialogResponse.POSITIVE) { 
// yarnsearch gets "stashlist" as its caller before it starts.
mostCurrent._yarnsearch._caller = "stashlist";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(yarnsearch.getObject()));
 }else if (_result==DialogResponse.NEGATIVE) {
_stash_fresh();
 };
return "";
}
/**
 * Starts the resumable sub without a parent. It runs until its first Sleep and continues later on
 * the message loop.
 */
public static void  _stash_fresh() throws Exception{
ResumableSub_stash_fresh rsub = new ResumableSub_stash_fresh(null);
rsub.resume(processBA, null);
}
/**
 * A state machine. State 0 posts the create request, sleeps for 0 ms and moves to state 1. State
 * 1, resumed from the message loop, shows a toast and ends at state -1. The reply itself arrives
 * separately in _jobdone as StashFresh.
 */
public static class ResumableSub_stash_fresh extends BA.ResumableSub {
public ResumableSub_stash_fresh(com.dalvono.Stash2Go.stashlist parent) {
this.parent = parent;
}
com.dalvono.Stash2Go.stashlist parent;
String _url = "";
Map _nv = null;
List _files = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_url = "";
_nv = new Map();
// Uses main._loggedinuser rather than the listed user, so the stash is created for the signed-in
// account.
_url = "https://api.ravelry.com/people/"+main._loggedinuser+"/stash/create.json";
stashlist.mostCurrent._ah._loginfo("call url: "+_url);
_nv.Initialize();
// A blank stash: empty text fields, not handspun, status id "1". The list of files stays empty.
_nv.Put((Object)("dye_lot"),(Object)(""));
_nv.Put((Object)("handspun"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_nv.Put((Object)("location"),(Object)(""));
_nv.Put((Object)("notes"),(Object)(""));
_nv.Put((Object)("stash_status_id"),(Object)("1"));
_files = new List();
_files.Initialize();
stashlist.mostCurrent._ah._performpostrequestmap(stashlist.getObject(),"stash_fresh","StashFresh",_url,_nv,_files);
// Sleep(0) yields to the message loop, so the toast in state 1 appears after this method has
// returned.
anywheresoftware.b4a.keywords.Common.Sleep(stashlist.mostCurrent.activityBA,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("creating empty stash ..."),anywheresoftware.b4a.keywords.Common.False);
break;

            }
        }
    }
}
/**
 * Maps row and column to an index, as _cell_rowcontentfiller does, and ignores the empty cells of
 * the last row. It stores the id of the stash, or else of the fiber stash, under _keyselectedid
 * and opens the matching details screen.
 */
public static String  _ulv_cellclick(long _itemid,byte _mid,int _row,anywheresoftware.b4a.objects.PanelWrapper _cell) throws Exception{
int _idx = 0;
Map _entry = null;
Map _stash = null;
Map _fiberstash = null;
Map _otherentry = null;
Map _otherstash = null;
Map _otherfiberstash = null;
int _id = 0;
String _yourid = "";
int _i = 0;
_idx = (int) (_row*_nb_col+_mid);
if (_idx<_links.getSize()) { 
_entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_idx));
_stash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entry.Get("stash"));
_fiberstash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entry.Get("fiber_stash"));
try {
if (_stash.IsInitialized()) { 
_id = (int) (BA.ObjectToNumber(_stash.Get((Object)("id"))));
mostCurrent._ah._setstorevalue(_keyselectedid,BA.NumberToString(_id));
// For the projectedit caller the activity finishes, and _selecteditem is left at the stash or
// fiber stash map of the first entry whose id text equals the clicked id. Without a match the loop
// ends on the last entry's map and the details screen opens anyway.
if ((_caller).equals("projectedit")) { 
mostCurrent._activity.Finish();
int _size = _links.getSize();
for (_i = 0; _i < _size; _i++) {
_otherentry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_i));
_otherstash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _otherentry.Get("stash"));
_otherfiberstash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _otherentry.Get("fiber_stash"));
if (_otherstash.IsInitialized()) { 
_yourid = BA.ObjectToString(_otherstash.Get((Object)("id")));
_selecteditem = _otherstash;
 }else {
_yourid = BA.ObjectToString(_otherfiberstash.Get((Object)("id")));
_selecteditem = _otherfiberstash;
 };
if ((_yourid).equals(BA.NumberToString(_id))) { 
if (true) return "";
 };
 }
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(stashdetails.getObject()));
 }else {
_id = (int) (BA.ObjectToNumber(_fiberstash.Get((Object)("id"))));
mostCurrent._ah._setstorevalue(_keyselectedid,BA.NumberToString(_id));
if ((_caller).equals("projectedit")) { 
mostCurrent._activity.Finish();
int _size = _links.getSize();
for (_i = 0; _i < _size; _i++) {
_otherentry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_i));
_otherstash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _otherentry.Get("stash"));
_otherfiberstash = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _otherentry.Get("fiber_stash"));
if (_otherstash.IsInitialized()) { 
_yourid = BA.ObjectToString(_otherstash.Get((Object)("id")));
_selecteditem = _otherstash;
 }else {
_yourid = BA.ObjectToString(_otherfiberstash.Get((Object)("id")));
_selecteditem = _otherfiberstash;
 };
if ((_yourid).equals(BA.NumberToString(_id))) { 
// For a fiber click the whole entry is stored instead of its inner map.
_selecteditem = _otherentry;
if (true) return "";
 };
 }
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(fiberstashdetails.getObject()));
 };
 } 
       catch (Exception e69) {
			processBA.setLastException(e69);
mostCurrent._ah._reportexception();
 };
 };
return "";
}
/**
 * Saves the first visible position for activity_resume to restore. _loading is raised once the
 * last items are visible, the list has scrolled and load-more is enabled.
 */
public static String  _ulv_scrolled(int _firstvisibleitem,int _visibleitemcount,int _totalitemcount,boolean _isatbottom,boolean _loadmoreenabled) throws Exception{
_oldposition = mostCurrent._ulv.GetFirstVisiblePosition();
if (_firstvisibleitem>=_totalitemcount-_visibleitemcount && anywheresoftware.b4a.keywords.Common.Not(_loading) && _firstvisibleitem>0 && _loadmoreenabled) { 
_loading = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
}
