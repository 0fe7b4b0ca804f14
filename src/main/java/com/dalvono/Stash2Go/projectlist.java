/*
 * Shows one user's projects as a grid of photo cells, with a search field in the action bar, sort
 * options and paging, and opens the details screen for the tapped project. The Android lifecycle
 * methods at the top pass each callback to the process-wide BA runtime, which then raises the
 * lower-case event subs further down, such as activity_create, activity_resume and jobdone.
 * _reload takes a page from the cache or starts a network request; _jobdone and _processresults
 * parse the page into _links and the unsorted snapshot _origlinks; _builditems sorts and filters a
 * copy of the snapshot and fills the list view through the row layout creator and content filler
 * callbacks. All of these subs share state through static fields, and they reach the views of
 * whichever instance mostCurrent points to.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import at.galdezo.b4a.ahashare.ahacontentchooser;

import com.maximus.id.id;

import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity that holds the Android side of the screen and passes its callbacks on to the event subs
 * raised through processBA.
 */
public class projectlist extends Activity implements B4AActivity{
	/**
	 * Instance the static subs act on. onCreate and onResume set it, onPause clears it unless
	 * dontPause is set, and the posted runnables compare against it so that a stale instance does
	 * nothing.
	 */
	public static projectlist mostCurrent;
	/**
	 * onCreate resets this to false and WaitForLayout sets it once the layout has a width, so
	 * afterFirstLayout runs once for each created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, and is passed to
	 * that event as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Runtime for the whole process. The first onCreate builds it and later instances reuse it;
	 * every event sub is raised through it.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so that the next onCreate can
     * finish it if it is still alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    public Common __c = null;
    /**
     * Filter text that survives across instances. An empty value turns off filtering in
     * _builditems.
     */
    public static String _searchtext = "";
    /**
     * Holds "", "name", "favorites" or "comments". With "" no sort step runs and server order is
     * kept.
     */
    public static String _sorttype = "";
    public static boolean _sortasc = false;
    /**
     * Value forwarded to the details screen through setCaller; when it equals "post", the list
     * finishes itself as a cell or button opens details.
     */
    public static String _caller = "";
    /**
     * Entries currently shown, each a java.util.Map parsed from the JSON. _builditems replaces it
     * with the sorted and filtered list, and cell indexes point into that list.
     */
    public static List _links;
    /**
     * Unsorted snapshot of every loaded page, in server order. Each build copies it so that
     * sorting and searching never lose entries.
     */
    public static List _origlinks;
    public static String _olduser = "";
    /**
     * Set after a project is created, so the next activity_resume does a forced reload instead of
     * reusing cached data.
     */
    public static boolean _invalidate = false;
    /**
     * Key under which the selected project id is stored for the details screen to read.
     */
    public static String _keyselectedid = "";
    public static String _newname = "";
    public static String[] _mysortoptions = null;
    public EditTextWrapper _edittext1 = null;
    public slidesubmenu _smsub = null;
    public simpleprogressdialog _simpleprogress = null;
    public WebViewWrapper _helpview = null;
    public StdActionBar _bar = null;
    public static String _downloadurlkey = "";
    public slidemenu _sm = null;
    /**
     * X position of the last touch-down, compared on touch-up to detect a swipe.
     */
    public static int _startx = 0;
    public attributehelper _ah = null;
    /**
     * First visible list position. _builditems jumps back to it, and a forced reload resets it to
     * 0.
     */
    public static int _oldposition = 0;
    /**
     * Guards against a second page request starting while one is loading; _builditems clears it.
     */
    public static boolean _loading = false;
    /**
     * Columns per row, worked out by _builditems. Both the cell filler and the click handler need
     * it to turn a row and column into an index into _links.
     */
    public static int _nb_col = 0;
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
    /**
     * User whose list was last loaded successfully. activity_resume compares it with
     * main._lastuser to decide whether to reload.
     */
    public static String _olditem = "";
    public static String _mytitle = "";
    public static String _myslidemenu = "";
    public static String _myfancycolor = "";
    public static String _mypushuseroption = "";
    public static String _mydetailsclass = "";
    public Object _mydetailsclassactivity = null;
    public static String _myitemsofstring = "";
    public static String _myjobdonestring = "";
    public static String _myresultsitems = "";
    public static String _myresultsitem = "";
    /**
     * Entries asked for per page, placed into the query URL by _globals and _reload.
     */
    public static int _pagesize = 0;
    public static String _myqueryurl = "";
    /**
     * Page to fetch next. It starts at 1, a forced reload resets it, and _ulv_scrolled raises it
     * up to _maxpages.
     */
    public static int _currentpage = 0;
    /**
     * Set from the paginator's last_page field; _ulv_scrolled stops asking for pages when it is
     * reached.
     */
    public static int _maxpages = 0;
    public simplemediamanager _mediamanager = null;
    /**
     * Colour returned by attributehelper._initialize, used as the background of each cell panel.
     */
    public static int _backgroundcolor = 0;
    public ahacontentchooser _ahacontentchooser = null;
    public b4a.example.dateutils _dateutils = null;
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
     * Caches whether an activity_keypress sub exists, so the lookup runs only on the first key
     * press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		// mostCurrent is set before processBA is built, because the runtime and the later hooks
		// reach the screen through it.
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first instance in the process builds the runtime, loads its event subs and sets the
		// device scale used by dip conversions.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.projectlist");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			// A different instance that paused without finishing is finished here, so only one
			// list screen stays alive.
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (projectlist).");
				previous.finish();
			}
		}
		// The activity counts as paused until afterFirstLayout has raised activity_create, so no
		// event reaches views that do not exist yet.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for each new instance, so WaitForLayout runs afterFirstLayout again for this one.
		afterFirstLayout = false;
		WaitForLayout waitForLayout = new WaitForLayout();
		// When the helper returns true, the layout wait is posted here after 5 ms; the runnable is
		// also handed to the helper as an argument.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, true))
			BA.handler.postDelayed(waitForLayout, 5);
	}

	/**
	 * Builds the activity-level BA, runs globals and then activity_create, and ends with the
	 * resume event. It runs only once the layout has real dimensions.
	 */
	private void afterFirstLayout() {
		// A newer instance may have replaced this one while the layout wait was pending.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.projectlist");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		// View ids restart at 0 for the views that this instance creates.
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.projectlist", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals must be in place before _globals and activity_create read them.
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (projectlist) Create " + (isFirst ? "(first time)" : "") + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs app code that may open or finish another screen, so mostCurrent is
		// checked again before resuming.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (projectlist) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// The options menu is rebuilt, so menu items added in activity_create (such as the
		// slide-menu button) appear.
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects items added while the screen is created. onCreateOptionsMenu turns them into real
	 * menu entries later.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
			// The home button is enabled only when an activity_actionbarhomeclick sub exists. Here
			// that sub finishes the screen.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
						getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true takes over menu creation.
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
						// The value 1 asks for the item to show in the action bar when there is
						// room.
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased, so an item named "menu" raises "menu_click", which is
			// handled by _menu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Taps on the home button go to activity_actionbarhomeclick instead of the default
		// handling.
		if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
		}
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

	public static Class<?> getObject() {
		return projectlist.class;
	}

	/**
	 * Key presses go to activity_keypress when that sub exists. Back is deferred on newer API
	 * levels, and a key the sub does not consume falls through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// the back key event is raised after the current event completes
			if (keyCode == 4 && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed delayed = new HandleKeyDelayed();
				delayed.kc = keyCode;
				BA.handler.post(delayed);
				return true;
			}
			else {
				boolean handled = new HandleKeyDelayed().runDirectly(keyCode);
				if (handled)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key release.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result from activity_keyup counts as consumed.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent replaces the stored one, so later getIntent calls see it.
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Nothing was created yet if the first layout never finished, so there is nothing to
		// pause.
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		// Open message boxes close before the pause event runs.
		Msgbox.dismiss(true);
		if (!dontPause)
			BA.LogInfo("** Activity (projectlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		else
			BA.LogInfo("** Activity (projectlist) Pause event (activity is not paused). **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}
		// An instance that is only paused is remembered, so the next onCreate can finish it.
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
		// This instance becomes current again right away; the resume event itself is posted.
		mostCurrent = this;
		Msgbox.isDismissing = false;
		// On the first start activityBA is still null, and afterFirstLayout raises resume itself.
		// On later resumes a message raises it.
		if (activityBA != null) {
			ResumeMessage resume = new ResumeMessage(mostCurrent);
			BA.handler.post(resume);
		}
		processBA.runHook("onresume", this, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The runtime gets the result first, so waiting subs are resumed before the hooks run.
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	/**
	 * Raises activity_permissionresult once per permission. A grant result of 0
	 * (PERMISSION_GRANTED) is passed as true.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (int i = 0; i < permissions.length; i++) {
			Object[] params = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, params);
		}
	}

	/**
	 * Runs initializeProcessGlobals on the package's main class by reflection. Any failure is
	 * wrapped in a RuntimeException.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public static String _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Sets up the cell background colour, media manager, action bar, title, progress dialog, the
 * search field shown in the bar, the menu button and the slide menus. Any exception in this setup
 * is logged, and the screen keeps running.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4j.object.JavaObject _newbar = null;
anywheresoftware.b4j.object.JavaObject _newactionbar = null;
// _initialize returns the background colour later used for every cell panel.
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"PROJL",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
try {
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring(_mytitle)));
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._edittext1.Initialize(mostCurrent.activityBA,"EditText1");
mostCurrent._edittext1.setHint(mostCurrent._ah._gettranslatedstring("projectsearch"));
// The getforecolor flag chooses a white-on-dark or black-on-light scheme for the search field.
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._edittext1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._edittext1.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else {
mostCurrent._edittext1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext1.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
mostCurrent._edittext1.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// the search field is placed as custom view into the native action bar
_newbar = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(mostCurrent._bar)));
_newactionbar = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _newbar.GetField("bar")));
_newactionbar.RunMethod("setDisplayShowCustomEnabled",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_newactionbar.RunMethod("setCustomView",new Object[]{(Object)(mostCurrent._edittext1.getObject())});
// The field asks for 250dip, and when that is over 60% of the screen it takes the full width. For
// example, at density 3, 250dip is 750 px, which is more than 0.6 × 1080 = 648 px on a 1080 px
// screen, so the width becomes 1080.
mostCurrent._edittext1.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
if (mostCurrent._edittext1.getWidth()>0.60*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._edittext1.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)));
 };
// A search that survived an earlier instance is shown again in the field.
if ((_searchtext).equals("") == false) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_searchtext));
 };
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._ah._checktabbackground(mostCurrent._bar);
// Adds the bar button named "menu". Its click raises menu_click, which toggles the slide submenu.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"menu",mostCurrent._ah._texttobitmapwhite("\uf0c9",(float) (25)).getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializeslidemenu(mostCurrent._sm);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,_myslidemenu);
 } 
       catch (Exception e98) {
			processBA.setLastException(e98);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Back with the slide menu open hides both menus; the menu key toggles the submenu. Any other key
 * returns false, and HandleKeyDelayed then finishes the screen on back.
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
if (true) return anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("1120455181","PROJLIST: An error occurred in sub 'activity-keypress': "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Hides both slide menus so the screen does not come back with a menu open. A failure is only
 * logged.
 */
public static String _activity_pause(boolean _userclosed) throws Exception{
try {
mostCurrent._ah._pause();
mostCurrent._smsub._hide();
mostCurrent._sm._hide();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
mostCurrent._ah._loginfo("Activity_Pause issue");
 };
return "";
}
/**
 * After a project was created it reloads from the server. Otherwise it loads when nothing is
 * loaded or the shown user changed, and then rebuilds the grid from the data already held.
 */
public static String _activity_resume() throws Exception{
try {
// The flag is cleared before reloading, so the forced reload runs only once.
if (_invalidate==anywheresoftware.b4a.keywords.Common.True) { 
_invalidate = anywheresoftware.b4a.keywords.Common.False;
_reload(anywheresoftware.b4a.keywords.Common.True);
 }else {
// reload when nothing is loaded yet or another user was shown before
if ((_links.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) || ((_olditem).equals(mostCurrent._main._lastuser) == false)) { 
_reload(anywheresoftware.b4a.keywords.Common.False);
 };
if (_links.IsInitialized()) { 
_builditems();
 };
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring(_mytitle)));
mostCurrent._ah._resume();
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
mostCurrent._ah._loginfo("Activity_Resume issue");
 };
return "";
}
/**
 * Logs the chosen value and has no other effect.
 */
public static String _bar_listitemselected(int _selectedindex,String _selectedvalue) throws Exception{
mostCurrent._ah._loginfo("Selected value: "+_selectedvalue);
return "";
}
/**
 * Rebuilds the list view: chooses the colours and column count, copies the snapshot, sorts it as
 * _sorttype asks, keeps only entries that match _searchtext, adds one list row per nb_col entries
 * and restores the scroll position. An empty result shows the help page in place of cells.
 */
public static String _builditems() throws Exception{
int[] _img_w1 = null;
int _i = 0;
float _img_w = 0f;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
main._sortitem _newitem = null;
int _j = 0;
anywheresoftware.b4a.objects.collections.List _newlist = null;
String _word = "";
boolean _matchfound = false;
anywheresoftware.b4a.BA.IterableList _keys = null;
Object _key = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
int _adheight = 0;
int _step2 = 0;
try {
// The old list view is taken off the screen before a new one is created.
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.RemoveView();};
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (20),2000,"","ULV");
mostCurrent._ulv.setDividerHeight(1);
mostCurrent._ulv.setDividerHeight(0);
mostCurrent._ulv.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) (2));
// With custom colours off, the user's back colour is used; otherwise the screen's own colour is.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
mostCurrent._ulv.setColor(mostCurrent._ah._getcolor(mostCurrent._ah._getbackcolor()));
mostCurrent._activity.setColor(mostCurrent._ah._getcolor(mostCurrent._ah._getbackcolor()));
 }else {
mostCurrent._ulv.setColor(mostCurrent._ah._getcolor(_myfancycolor));
mostCurrent._activity.setColor(mostCurrent._ah._getcolor(_myfancycolor));
 };
// Clearing this lets _ulv_scrolled ask for the next page after a page has been built.
_loading = anywheresoftware.b4a.keywords.Common.False;
// one column per 140dip, at most 6 columns
_nb_col = (int) (anywheresoftware.b4a.keywords.Common.Min(6,anywheresoftware.b4a.keywords.Common.Floor((float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))))));
// Each column gets the same share of the screen width. For example, 1080 px and 2 columns give 540
// px cells.
_img_w = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)_nb_col);
_img_w1 = new int[_nb_col];
;
{
final int step17 = 1;
final int limit17 = (int) (_img_w1.length-1);
for (_i = (int) (0) ; (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17); _i = ((int)(0 + _i + step17)) ) {
_img_w1[_i] = (int) (_img_w);
 }
};
// Every build starts again from the unsorted snapshot in _origlinks, because the sorts and the
// search below replace _links.
_links.Initialize();
if (_origlinks.IsInitialized()) { 
_links.AddAll(_origlinks);
 };
// Name sort: each entry is wrapped with its name as the sort key, sorted by that key in the
// direction _sortasc gives, and then unwrapped back into _links.
if ((_sorttype).equals("name")) { 
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
{
final anywheresoftware.b4a.BA.IterableList group30 = _links;
final int groupLen30 = group30.getSize();
for (int index30 = 0; index30 < groupLen30; index30++){
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group30.Get(index30))));
_newitem = new main._sortitem();
_newitem.abc = BA.ObjectToString(_m.Get((Object)("name")));
_newitem.theentry = _m.getObject();
_list1.Add((Object)(_newitem));
 }
};
_list1.SortType("abc",_sortasc);
_links.Initialize();
{
final int step36 = 1;
final int limit36 = (int) (_list1.getSize()-1);
for (_i = (int) (0) ; (step36 > 0 && _i <= limit36) || (step36 < 0 && _i >= limit36); _i = ((int)(0 + _i + step36)) ) {
_newitem = (main._sortitem)(_list1.Get(_i));
_links.Add(_newitem.theentry);
 }
};
 };
// Favorites sort: favorites_count is read as a long, so the order is numeric, not by text.
if ((_sorttype).equals("favorites")) { 
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
{
final anywheresoftware.b4a.BA.IterableList group44 = _links;
final int groupLen44 = group44.getSize();
for (int index44 = 0; index44 < groupLen44; index44++){
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group44.Get(index44))));
_newitem = new main._sortitem();
_newitem.number = BA.ObjectToLongNumber(_m.Get((Object)("favorites_count")));
_newitem.theentry = _m.getObject();
_list1.Add((Object)(_newitem));
 }
};
_list1.SortType("number",_sortasc);
_links.Initialize();
{
final int step50 = 1;
final int limit50 = (int) (_list1.getSize()-1);
for (_i = (int) (0) ; (step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50); _i = ((int)(0 + _i + step50)) ) {
_newitem = (main._sortitem)(_list1.Get(_i));
_links.Add(_newitem.theentry);
 }
};
 };
// Comments sort: the same as the favorites sort but keyed on comments_count.
if ((_sorttype).equals("comments")) { 
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
{
final anywheresoftware.b4a.BA.IterableList group58 = _links;
final int groupLen58 = group58.getSize();
for (int index58 = 0; index58 < groupLen58; index58++){
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group58.Get(index58))));
_newitem = new main._sortitem();
_newitem.number = BA.ObjectToLongNumber(_m.Get((Object)("comments_count")));
_newitem.theentry = _m.getObject();
_list1.Add((Object)(_newitem));
 }
};
_list1.SortType("number",_sortasc);
_links.Initialize();
{
final int step64 = 1;
final int limit64 = (int) (_list1.getSize()-1);
for (_i = (int) (0) ; (step64 > 0 && _i <= limit64) || (step64 < 0 && _i >= limit64); _i = ((int)(0 + _i + step64)) ) {
_newitem = (main._sortitem)(_list1.Get(_i));
_links.Add(_newitem.theentry);
 }
};
 };
// keep only entries where any value contains the search text
_newlist = new anywheresoftware.b4a.objects.collections.List();
_newlist.Initialize();
_m = new anywheresoftware.b4a.objects.collections.Map();
{
final anywheresoftware.b4a.BA.IterableList group72 = _links;
final int groupLen72 = group72.getSize()
;int index72 = 0;
;
for (; index72 < groupLen72;index72++){
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group72.Get(index72))));
// The search word is lower-cased and trimmed, so matching ignores case and outer spaces.
_word = _searchtext.toLowerCase().trim();
if ((_word).equals("") == false) { 
_matchfound = anywheresoftware.b4a.keywords.Common.False;
// Every key's value is compared in its string form, and the scan does not stop at the first match.
_keys = _m.Keys();
{
final int step79 = 1;
final int limit79 = (int) (_keys.getSize()-1);
for (_j = (int) (0) ; (step79 > 0 && _j <= limit79) || (step79 < 0 && _j >= limit79); _j = ((int)(0 + _j + step79)) ) {
_key = _keys.Get(_j);
try {
if (BA.ObjectToString(_m.Get(_key)).toLowerCase().trim().indexOf(_word)>=0) { 
_matchfound = anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e86) {
			processBA.setLastException(e86);
mostCurrent._ah._logexception();
 };
 }
};
// Entries with no match are skipped; with an empty search word every entry is kept.
if (_matchfound==anywheresoftware.b4a.keywords.Common.False) { 
if (true) continue;
 };
 };
_newlist.Add(_m.getObject());
 }
};
// The filtered list replaces _links, and cell filling and clicks index into it.
_links = _newlist;
// Registers the row layout whose creator and filler callbacks build and fill nb_col cells per row.
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",(int) (_img_w),(byte) (_nb_col),_img_w1,1,(int) (anywheresoftware.b4a.keywords.Common.Colors.Gray),anywheresoftware.b4a.keywords.Common.True);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
_adheight = mostCurrent._ah._calculateadheight();
mostCurrent._ah._loginfo("created ad with height "+BA.NumberToString(_adheight));
// The list fills the screen width and the height that remains after the ad area.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ulv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight));
if (_links.getSize()==0) { 
// With no entries the help page replaces the grid, and the build stops.
_showhelp(anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 }else {
// With entries, the help page is hidden. _showhelp(false) shows the progress dialog, and the next
// line hides it.
_showhelp(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._simpleprogress._hide();
 };
if (_links.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _links.getSize()==0) { 
if (true) return "";};
if (mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();
 };
// one row holds nb_col entries
{
// Each list item stands for the row whose first entry is _step2. For example, 7 entries and 3
// columns give items 0, 3 and 6, which is three rows.
final int step104 = _nb_col;
final int limit104 = (int) (_links.getSize()-1);
for (_step2 = (int) (0) ; (step104 > 0 && _step2 <= limit104) || (step104 < 0 && _step2 >= limit104); _step2 = ((int)(0 + _step2 + step104)) ) {
mostCurrent._ulv.AddItem("ROW",_step2);
 }
};
// The list returns to the position that _ulv_scrolled last recorded.
mostCurrent._ulv.JumpTo(_oldposition,anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e108) {
			processBA.setLastException(e108);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Opens details for the project whose id is the text of the pressed button.
 */
public static String _buttonclick_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// The button comes from Sender, the view that raised the event.
_btn = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
mostCurrent._ah._pushuser(_mypushuseroption);
mostCurrent._ah._setstorevalue(_keyselectedid,_btn.getText());
// The caller value is handed to the details module before its activity starts.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(_mydetailsclass),"setCaller",(Object)(_caller));
if ((_caller).equals("post")) { 
mostCurrent._activity.Finish();};
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._mydetailsclassactivity);
return "";
}
/**
 * Handles a cache write result. An error shows a toast; success is only logged.
 */
public static String _cache_putdone(String _key,boolean _haserror) throws Exception{
if (_haserror) { 
mostCurrent._ah._toastexception();
 }else {
mostCurrent._ah._loginfo("Bitmap put in cache: "+_key);
 };
return "";
}
/**
 * Turns each loaded bitmap into a square thumbnail before it is shown in a cell.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _cell_postload(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,String _path,int _width,int _height) throws Exception{
mostCurrent._ah._loginfo("converted image to square: "+_path);
if (true) return mostCurrent._ah._preparethumbnail(_bmp);
return null;
}
/**
 * Fills one cell. row × nb_col + column gives the entry index, so with 3 columns, row 2, column 1
 * is entry 7. An entry past the end of _links only clears the label. Otherwise the cell gets the
 * first photo's thumbnail or a placeholder, the name label, and badges for comment and favorite
 * counts.
 */
public static String  _cell_rowcontentfiller(long _id,String _item,anywheresoftware.b4a.objects.PanelWrapper _panel1,byte _column,int _row) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _newp = null;
anywheresoftware.b4a.objects.B4XViewWrapper _ivcell1 = null;
anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
int _imgindex = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _prjphoto = null;
anywheresoftware.b4a.objects.collections.List _infos = null;
anywheresoftware.b4a.objects.collections.List _infoscounter = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
int _commentscount = 0;
int _favoritescount = 0;
String _imgname = "";
String _projectname = "";
_newp = new anywheresoftware.b4a.objects.PanelWrapper();
// The cell panel's first child holds the layout. Inside it, child 0 holds the image, child 1 is
// the name label, and children 2 to 10 are the three badge panels, their images and their
// counters.
_newp = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panel1.GetView((int) (0)).getObject())));
_ivcell1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ivcell1 = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_newp.GetView((int) (0)).getObject())));
// a reused cell drops the no-image placeholder of its former entry
final android.view.ViewGroup _holder = (android.view.ViewGroup) (_ivcell1.getObject());
for (int _j = _holder.getChildCount()-1; _j >= 0; _j--) {
if (("noimage").equals(_holder.getChildAt(_j).getTag())) _holder.removeViewAt(_j);
}
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_label1 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_newp.GetView((int) (1)).getObject())));
_newp.setColor(_backgroundcolor);
_imgindex = (int) (_row*_nb_col+_column);
try {
// The badge views are kept in shared fields that are reassigned for every cell, so they always
// point at the cell being filled.
mostCurrent._panel1 = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_newp.GetView((int) (2)).getObject())));
mostCurrent._panel2 = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_newp.GetView((int) (3)).getObject())));
mostCurrent._panel3 = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_newp.GetView((int) (4)).getObject())));
mostCurrent._imageview1 = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_newp.GetView((int) (5)).getObject())));
mostCurrent._imageview2 = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_newp.GetView((int) (6)).getObject())));
mostCurrent._imageview3 = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_newp.GetView((int) (7)).getObject())));
mostCurrent._label2 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_newp.GetView((int) (8)).getObject())));
mostCurrent._label3 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_newp.GetView((int) (9)).getObject())));
mostCurrent._label4 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_newp.GetView((int) (10)).getObject())));
// Every badge starts hidden, so a reused cell does not keep badges from the entry it showed
// before.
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
if (_imgindex<_links.getSize()) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_imgindex))));
try {
_prjphoto = new anywheresoftware.b4a.objects.collections.Map();
_prjphoto = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("first_photo")))));
_projectname = BA.ObjectToString(_m.Get((Object)("name")));
// The entry may have no first_photo map, and then no thumbnail name is taken.
if (_prjphoto.IsInitialized()) { 
_imgname = mostCurrent._ah._getthumbnailimage(_prjphoto);
 }else {
_imgname = "";
 };
if ((_imgname).equals("") == false) { 
mostCurrent._mediamanager._setmedia(_ivcell1,_imgname);
 }else {
mostCurrent._ah._loginfo("skipping image for "+_projectname);
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"ivImage");
_iv.setTag((Object)("noimage"));
// The placeholder covers the image holder and is tagged "noimage", which is how the cleanup above
// finds it when the cell is reused.
_ivcell1.AddView((android.view.View)(_iv.getObject()),(int) (0),(int) (0),_ivcell1.getWidth(),_ivcell1.getHeight());
mostCurrent._ah._assignnoimage(_iv);
 };
try {
_label1.setText(BA.ObjectToCharSequence(_projectname));
_label1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_label1.setTextSize((float) (10));
_label1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (114),(int) (255),(int) (255),(int) (255)));
// The label background is a faded form of the same colour the list uses.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
_label1.setColor((int) (mostCurrent._ah._getfadedcolor(mostCurrent._ah._getbackcolor())));
 }else {
_label1.setColor((int) (mostCurrent._ah._getfadedcolor(_myfancycolor)));
 };
if (mostCurrent._ah._getforecolor()) { 
_label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 } 
       catch (Exception e66) {
			processBA.setLastException(e66);
mostCurrent._ah._logexception();
 };
try {
_favoritescount = (int) (BA.ObjectToNumber(_m.Get((Object)("favorites_count"))));
_commentscount = (int) (BA.ObjectToNumber(_m.Get((Object)("comments_count"))));
// icons and counters of the info badges, filled in display order
_infos = new anywheresoftware.b4a.objects.collections.List();
_infoscounter = new anywheresoftware.b4a.objects.collections.List();
_infos.Initialize();
_infoscounter.Initialize();
// Comments come before favorites in the badges. For example, 0 comments and 5 favorites put the
// heart icon and 5 in the first badge, and the second stays hidden.
if (_commentscount>0) { 
_infos.Add((Object)("734-chat.png"));
_infoscounter.Add((Object)(_commentscount));
 };
if (_favoritescount>0) { 
_infos.Add((Object)("748-heart.png"));
_infoscounter.Add((Object)(_favoritescount));
 };
// Each badge slot is shown only when there is an entry for it at that position.
if (_infos.getSize()>0) { 
mostCurrent._imageview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._assignwhiteblackimage(mostCurrent._imageview1,BA.ObjectToString(_infos.Get((int) (0))));
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
mostCurrent._imageview1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label2.setText(BA.ObjectToCharSequence(_infoscounter.Get((int) (0))));
 };
if (_infos.getSize()>1) { 
mostCurrent._imageview2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._assignwhiteblackimage(mostCurrent._imageview2,BA.ObjectToString(_infos.Get((int) (1))));
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
mostCurrent._imageview2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label3.setText(BA.ObjectToCharSequence(_infoscounter.Get((int) (1))));
 };
if (_infos.getSize()>2) { 
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imageview3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._assignwhiteblackimage(mostCurrent._imageview3,BA.ObjectToString(_infos.Get((int) (2))));
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._label4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._label4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
mostCurrent._imageview3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._label4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label4.setText(BA.ObjectToCharSequence(_infoscounter.Get((int) (2))));
 };
 } 
       catch (Exception e112) {
			processBA.setLastException(e112);
mostCurrent._ah._logexception();
 };
 } 
       catch (Exception e49) {
			processBA.setLastException(e49);
mostCurrent._ah._reportexception();
 };
 }else {
_label1.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Creates the views for one cell from the "cellsNEW" layout file and gives the cell the screen's
 * background colour.
 */
public static String  _cell_rowlayoutcreator(String _id,anywheresoftware.b4a.objects.PanelWrapper _panel,byte _columns) throws Exception{
_panel.LoadLayout("cellsNEW",mostCurrent.activityBA);
_panel.setColor(_backgroundcolor);
return "";
}
/**
 * Opens details for the entry at the given index in _links. The clicked value is shown as the
 * title.
 */
public static String _clv_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_value));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_index))));
mostCurrent._ah._pushuser(_mypushuseroption);
// The id is stored as text under _keyselectedid so the details screen can find the project.
mostCurrent._ah._setstorevalue(_keyselectedid,BA.ObjectToString(_m.Get("id")));
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(_mydetailsclass),"setCaller",(Object)(_caller));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._mydetailsclassactivity);
return "";
}
/**
 * Asks for a title, filled in with the current search text. Create saves it in _newname and sends
 * the create request.
 */
public static String _createproject() throws Exception{
int _result = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog _input = null;
_input = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_input.setInput(_searchtext);
_result = (int) (_input.Show("",mostCurrent._ah._gettranslatedstring("enter project title"),mostCurrent._ah._gettranslatedstring("Create"),mostCurrent._ah._gettranslatedstring("Cancel"),"",mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"704-compose.png").getObject()));
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_newname = _input.getInput();
_startproject();
 };
return "";
}
/**
 * Stores the typed text as the search, hides the keyboard and rebuilds the grid with the filter.
 */
public static String _edittext1_enterpressed() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_searchtext = mostCurrent._edittext1.getText();
_p = new anywheresoftware.b4a.phone.Phone();
_p.HideKeyboard(mostCurrent._activity);
_builditems();
return "";
}
/**
 * Resets the per-instance views and helpers and sets the fixed texts, the sort option labels, the
 * details target and the first page of the query. afterFirstLayout runs it before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._smsub = new com.dalvono.Stash2Go.slidesubmenu();
mostCurrent._simpleprogress = new com.dalvono.Stash2Go.simpleprogressdialog();
mostCurrent._helpview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
_downloadurlkey = "";
mostCurrent._sm = new com.dalvono.Stash2Go.slidemenu();
_startx = 0;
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
mostCurrent._mytitle = "Project List";
mostCurrent._myslidemenu = "ProjectList";
mostCurrent._myfancycolor = "3f51b5";
// The positions of these labels are the result codes that _shuffle_click reads: 0 keeps server
// order, and 1 to 3 pick name, favorites or comments.
mostCurrent._mysortoptions = new String[]{"wip first","sort by name","sort by number of favorites","sort by number of comments"};
mostCurrent._mypushuseroption = "projectdetails";
mostCurrent._mydetailsclass = "ProjectDetails";
// The details activity object that StartActivity receives when a project is opened.
mostCurrent._mydetailsclassactivity = mostCurrent._projectdetails.getObject();
mostCurrent._myitemsofstring = "projects of";
mostCurrent._myjobdonestring = "ProjectList";
mostCurrent._myresultsitems = "projects";
mostCurrent._myresultsitem = "project";
_pagesize = (int) (100);
// The query URL holds the user shown when globals run. _reload rebuilds it for the current user.
mostCurrent._myqueryurl = "https://api.ravelry.com/projects/"+mostCurrent._main._lastuser+"/list.json?sort=status%20completed_%20updated_&page_size="+BA.NumberToString(_pagesize);
_currentpage = (int) (1);
_maxpages = (int) (1);
mostCurrent._mediamanager = new simplemediamanager();
_backgroundcolor = (int) (0);
return "";
}
/**
 * Passes each link clicked on the help page to the helper, which decides whether the web view
 * handles it.
 */
public static boolean  _help_overrideurl(String _url) throws Exception{
if (true) return mostCurrent._ah._handleoverrideurl(_url);
return false;
}
/**
 * Handles a finished request. A list page is parsed and becomes the shown data. A create reply
 * opens the new project and marks the list to reload. An expired login resets the sign-in and
 * closes the screen. Other errors are reported.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
String _msg = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _resultmap = null;
anywheresoftware.b4a.objects.collections.Map _projectmap = null;
String _projectid = "";
try {
mostCurrent._ah._loginfo("Class = "+_mytitle+", JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
// If checkjob returns true, handling stops here. This early return skips the job release and
// progress hide at the end.
if (mostCurrent._ah._checkjob(_job)) { 
if (true) return "";
 };
if (_job._success) { 
// Index 0 is a list page (named by _myjobdonestring) and index 1 is a project creation; other job
// names fall through.
switch (BA.switchObjectToInt(_job._jobname,_myjobdonestring,"ProjectCreateEmpty")) {
case 0: {
_processresults(_myjobdonestring,_job._getstring());
// The loaded user is recorded only after the page was processed, so activity_resume reloads when a
// different user is chosen.
_olditem = mostCurrent._main._lastuser;
 break; }
case 1: {
mostCurrent._ah._pushuser(_mypushuseroption);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("successfully created ..."),anywheresoftware.b4a.keywords.Common.False);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_resultmap = new anywheresoftware.b4a.objects.collections.Map();
_projectmap = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_job._getstring());
_resultmap = _parser.NextObject();
// The new project sits in the reply under the _myresultsitem key, and its id is stored for the
// details screen.
_projectmap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_resultmap.Get((Object)(_myresultsitem)))));
_projectid = BA.ObjectToString(_projectmap.Get((Object)("id")));
mostCurrent._ah._setstorevalue(_keyselectedid,_projectid);
_invalidate = anywheresoftware.b4a.keywords.Common.True;
// An empty caller is passed, so the details screen opened after a create has no "post" caller.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(_mydetailsclass),"setCaller",(Object)(""));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._mydetailsclassactivity);
 break; }
}
;
 }else {
// On this error the job is released, the progress is hidden and the sub returns, because the
// screen is already finishing.
if (_job._errormessage.equals("Unauthorized")) { 
_msg = "The token to connect to ravelry unfortunately expired, and a re-login to ravelry.com is required.";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_msg),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._resetoauth2();
mostCurrent._activity.Finish();
_job._release();
mostCurrent._simpleprogress._hide();
if (true) return "";
 };
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e149) {
			processBA.setLastException(e149);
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
 * Sets the process-wide defaults once: empty lists, no search, no sort, the store key and 2
 * columns until _builditems works out the real count.
 */
public static String  _process_globals() throws Exception{
_links = new anywheresoftware.b4a.objects.collections.List();
_origlinks = new anywheresoftware.b4a.objects.collections.List();
_searchtext = "";
_sorttype = "";
_sortasc = anywheresoftware.b4a.keywords.Common.False;
_caller = "";
_olduser = "";
_invalidate = anywheresoftware.b4a.keywords.Common.False;
_keyselectedid = "projectlist.selectedid";
_newname = "";
_nb_col = (int) (2);
_olditem = "";
return "";
}
/**
 * Parses one page of list results, takes the paging limits from its paginator, adds its entries to
 * _links, stores a new snapshot, rebuilds the grid and caches the raw reply under the page's URL.
 * Results for any other job name only reset the title.
 */
public static String  _processresults(String _jobname,String _s) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _resultmap = null;
anywheresoftware.b4a.objects.collections.List _objlist = null;
anywheresoftware.b4a.objects.collections.Map _pager = null;
anywheresoftware.b4a.objects.collections.Map _projmap = null;
int _i = 0;
mostCurrent._ah._loginfo("processResults, received results: "+_s);
try {
if (_jobname.equals(_myjobdonestring)) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_s);
_resultmap = _parser.NextObject();
_pager = new anywheresoftware.b4a.objects.collections.Map();
_pager = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_resultmap.Get((Object)("paginator")))));
mostCurrent._ah._loginfo("current paginator "+BA.ObjectToString(_pager));
// last_page sets how many pages _ulv_scrolled may ask for.
_maxpages = (int) (BA.ObjectToNumber(_pager.Get((Object)("last_page"))));
// the first page replaces the loaded entries, further pages are appended
if ((int) (BA.ObjectToNumber(_pager.Get((Object)("page"))))==1) { 
_links.Initialize();
 };
// The entries are in the reply under the _myresultsitems key.
_objlist = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_resultmap.Get((Object)(_myresultsitems)))));
{
final int step182 = 1;
final int limit182 = (int) (_objlist.getSize()-1);
for (_i = (int) (0) ; (step182 > 0 && _i <= limit182) || (step182 < 0 && _i >= limit182); _i = ((int)(0 + _i + step182)) ) {
_projmap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_objlist.Get(_i))));
_links.Add(_projmap.getObject());
 }
};
// _origlinks is refreshed with every loaded page in server order, from which every build starts.
_origlinks.Initialize();
_origlinks.AddAll(_links);
_builditems();
mostCurrent._ah._loginfo("to store");
// The key is the exact page URL that _reload set, so a later unforced reload of the same page can
// read it.
mostCurrent._ah._storecache(_downloadurlkey,_s);
mostCurrent._ah._loginfo("stored: =>"+_s);
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring(_myitemsofstring)+" "+mostCurrent._main._lastuser));
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring(_mytitle)));
 } 
       catch (Exception e46) {
			processBA.setLastException(e46);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Loads the page _currentpage for main._lastuser. An unforced call uses a cached reply when there
 * is one; a forced call goes to page 1 and asks the server. With no connection it only shows a
 * toast.
 */
public static String  _reload(boolean _force) throws Exception{
String _queryurl = "";
String _s = "";
anywheresoftware.b4a.keywords.Common.LogImpl("1119537665","PROJLIST: reload method, last user: "+mostCurrent._main._lastuser,0);
// A forced reload starts again from page 1 at the top of the list.
if (_force) { 
_currentpage = (int) (1);
_oldposition = (int) (0);};
// The URL is rebuilt each time, so it follows the user selected now and not the one in place when
// _globals ran.
mostCurrent._myqueryurl = "https://api.ravelry.com/projects/"+mostCurrent._main._lastuser+"/list.json?sort=status%20completed_%20updated_&page_size="+BA.NumberToString(_pagesize);
_queryurl = _myqueryurl+"&page="+BA.NumberToString(_currentpage);
mostCurrent._ah._loginfo("calling "+_queryurl);
_downloadurlkey = _queryurl;
// try the cache first
_s = "";
// A cache read failure is logged, and the empty result then leads to a network request.
try {
_s = BA.ObjectToString(mostCurrent._ah._retrievecache(_queryurl,anywheresoftware.b4a.keywords.Common.True));
mostCurrent._ah._loginfo("retrieved: "+_downloadurlkey+"=>"+_s);
 } 
       catch (Exception e65) {
			processBA.setLastException(e65);
mostCurrent._ah._logexception();
 };
// A cached reply counts only when it is neither empty nor the text "null", and only when the
// reload was not forced.
if ((_s).equals("") == false && _s!= null && (_s).equals("null")==false && _force==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._loginfo("trying to  process found results "+_s);
_processresults(_myjobdonestring,_s);
 }else {
_olduser = mostCurrent._main._lastuser;
if (mostCurrent._main._networkconnected) { 
// The reply comes back as the job named _myjobdonestring, which _jobdone hands to _processresults.
mostCurrent._ah._performgetrequest(getObject(),"reload",_myjobdonestring,_queryurl,new String[0]);}
else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("retrieving data error: no internet")),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Reload button: forces a fresh first page from the server.
 */
public static String  _reload_click() throws Exception{
_reload(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Action 0 (down) records x; action 1 (up) checks how far it moved. More than 100dip opens the
 * slide menu when the finger moved right. For example, with 100dip = 300 px, going from x = 50 to
 * x = 400 is 350 px to the right, so the menu shows. The touch is always reported as consumed.
 */
public static boolean  _scrollview_touch(int _action,float _x,float _y) throws Exception{
switch (BA.switchObjectToInt(_action,0,1)) {
case 0: {
_startx = (int) (_x);
 break; }
case 1: {
if (anywheresoftware.b4a.keywords.Common.Abs(_x-_startx)>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))) { 
_swipe(_x<_startx);};
 break; }
}
;
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Search dialog filled in with the current text. POSITIVE applies the new text and NEGATIVE clears
 * the search; either way the grid is rebuilt. Any other answer changes nothing.
 */
public static String  _search_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _input = null;
int _result = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_input = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_input.setInput(_searchtext);
_result = 0;
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"708-search.png");
_result = (int) (_input.Show("",mostCurrent._ah._gettranslatedstring("entersearchterm"),mostCurrent._ah._gettranslatedstring(mostCurrent._ah._gettranslatedstring("Search")),mostCurrent._ah._gettranslatedstring(mostCurrent._ah._gettranslatedstring("Cancel")),mostCurrent._ah._gettranslatedstring("Clear Search"),mostCurrent.activityBA,_bmp.getObject()));
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_searchtext = _input.getInput();
_builditems();};
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_searchtext = "";
_builditems();};
return "";
}
/**
 * true shows a full-screen page saying the search found nothing. false removes that page and shows
 * the progress dialog.
 */
public static String  _showhelp(boolean _show) throws Exception{
String _header = "";
String _content = "";
_header = "<h3>"+mostCurrent._ah._gettranslatedstring("NoSearchResults")+"</h3>";
_content = _header+"<br>"+mostCurrent._ah._gettranslatedstring("ProjectNoSearchResults");
if (_show==anywheresoftware.b4a.keywords.Common.True) { 
// A web view that already exists is first taken off the screen, so it is added only once.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._helpview.IsInitialized())) { 
mostCurrent._helpview.Initialize(mostCurrent.activityBA,"help");}
else {
if (mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();};
 };
// With custom colours off and light text chosen, the page is styled with white text and links.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
try {
if (mostCurrent._ah._getforecolor()) { 
_content = "<STYLE type=\"text/css\"> BODY { COLOR: #FFFFFF } a { color: #ffffff } </style>"+_content;};
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._ah._logexception();
 };
 };
mostCurrent._ah._checkwebviewbackground(mostCurrent._helpview);
mostCurrent._helpview.LoadHtml(_content);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._helpview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 }else {
if (mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();};
mostCurrent._simpleprogress._show();
 };
return "";
}
/**
 * Lets the user pick a sort from _mysortoptions. Picking the same sort again flips its direction.
 * A new name sort starts ascending, and a new favorites or comments sort starts descending. For
 * example, picking "sort by name" twice sorts A to Z and then Z to A. An answer outside 0 to 3
 * changes nothing.
 */
public static String  _shuffle_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _mylist1 = null;
String _msg = "";
int _result = 0;
mostCurrent._ah._loginfo("shuffle button clicked");
_mylist1 = new anywheresoftware.b4a.objects.collections.List();
_mylist1.Initialize();
_mylist1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_mysortoptions));
_msg = mostCurrent._ah._gettranslatedstring("please select new sort method");
_result = id.InputList1(_mylist1,_msg,mostCurrent.activityBA);
if (_result==0) { 
// _sorttype is never set to "wip first", so when the server order is picked again the direction
// just flips.
if ((_sorttype).equals("wip first") == false && (_sorttype).equals("") == false) { 
_sortasc = anywheresoftware.b4a.keywords.Common.True;}
else {
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);};
_sorttype = "";
_builditems();
 };
if (_result==1) { 
if ((_sorttype).equals("name")) { 
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);}
else {
_sortasc = anywheresoftware.b4a.keywords.Common.True;};
_sorttype = "name";
_builditems();
 };
if (_result==2) { 
if ((_sorttype).equals("favorites")) { 
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);}
else {
_sortasc = anywheresoftware.b4a.keywords.Common.False;};
_sorttype = "favorites";
_builditems();
 };
if (_result==3) { 
if ((_sorttype).equals("comments")) { 
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);}
else {
_sortasc = anywheresoftware.b4a.keywords.Common.False;};
_sorttype = "comments";
_builditems();
 };
return "";
}
/**
 * Sends a create request for a project named _newname, with fixed starting values and today's date
 * as the start date. The reply arrives in _jobdone as "ProjectCreateEmpty".
 */
public static String  _startproject() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _filelist = null;
String _myurl = "";
long _now = 0L;
_m = new anywheresoftware.b4a.objects.collections.Map();
// Projects are created for the logged-in user, while the list shows main._lastuser.
_myurl = "https://api.ravelry.com/projects/"+mostCurrent._main._loggedinuser+"/create.json";
_m.Initialize();
_m.Put((Object)("name"),(Object)(_newname));
_m.Put((Object)("size"),(Object)("TBD"));
_m.Put((Object)("progress"),(Object)(0));
_m.Put((Object)("project_status_id"),(Object)(1));
_now = anywheresoftware.b4a.keywords.DateTime.getNow();
// DateTime's date format is a static setting, so later DateTime.Date calls in the app also use
// this pattern.
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy-MM-dd");
_m.Put((Object)("started"),(Object)(anywheresoftware.b4a.keywords.DateTime.Date(_now)));
_filelist = new anywheresoftware.b4a.objects.collections.List();
_filelist.Initialize();
mostCurrent._ah._performpostrequestmap(getObject(),"startProject","ProjectCreateEmpty",_myurl,_m,_filelist);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("creating project ...")),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Shows the slide menu only when autohide is false, which is a rightward swipe.
 */
public static String  _swipe(boolean _autohide) throws Exception{
if (_autohide==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._sm._show();};
return "";
}
/**
 * Opens details for the tapped cell, whose index into _links is row × nb_col + column; a tap past
 * the last entry does nothing. The details activity starts even if reading or storing the id
 * failed.
 */
public static String  _ulv_cellclick(long _itemid,byte _column,int _row,anywheresoftware.b4a.objects.PanelWrapper _cell) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _projectid = 0;
int _imgindex = 0;
_imgindex = (int) (_row*_nb_col+_column);
mostCurrent._ah._loginfo("ImgIndex = "+BA.NumberToString(_imgindex));
if (_imgindex<_links.getSize()) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_imgindex))));
try {
// The id is read as a number and stored back as text.
_projectid = (int) (BA.ObjectToNumber(_m.Get((Object)("id"))));
mostCurrent._ah._loginfo("selected id "+BA.NumberToString(_projectid));
mostCurrent._ah._pushuser(_mypushuseroption);
mostCurrent._ah._setstorevalue(_keyselectedid,BA.NumberToString(_projectid));
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(_mydetailsclass),"setCaller",(Object)(_caller));
// The caller is also written directly into the details module's field, as well as through
// setCaller.
mostCurrent._projectdetails._caller = _caller;
if ((_caller).equals("post")) { 
mostCurrent._activity.Finish();};
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
mostCurrent._ah._reportexception();
 }
;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._mydetailsclassactivity);
 };
return "";
}
public static String  _ulv_scrolled(int _firstvisibleitem,int _visibleitemcount,int _totalitemcount,boolean _isscrollingtoend,boolean _isreachtoend) throws Exception{
// The first visible position is saved so the next build can jump back to it; a value of 1 is
// stored as 0.
_oldposition = mostCurrent._ulv.GetFirstVisiblePosition();
if (_oldposition==1) { 
_oldposition = (int) (0);};
// load the next page when the end of the list is reached
if (_isreachtoend && _currentpage<_maxpages && anywheresoftware.b4a.keywords.Common.Not(_loading)) { 
// The flag is set before the request so that further scroll events do not start the same page
// again; _builditems clears it.
_loading = anywheresoftware.b4a.keywords.Common.True;
_currentpage = _currentpage+1;
mostCurrent._ah._loginfo("perform reload of additional page, new page "+BA.NumberToString(_currentpage));
_reload(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}

	/**
	 * Posted again every 5 ms until the layout has a width, then fixes the layout size and runs
	 * afterFirstLayout once.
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
			// The measured size is written into the layout params, so later views are laid out
			// against fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Raises the lower-cased item event name plus "_click", with the item title as sender, and
	 * always consumes the click.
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
	 * Raises activity_keypress for a key code, either posted or run directly. When the sub does
	 * not consume back (code 4), the screen is finished.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result counts as consumed.
			if (res == null || res == true) {
				return true;
			}
			else if (keyCode == 4) {
				finish();
				return true;
			}
			return false;
		}
	}

	/**
	 * Raises activity_resume after onResume, but only if the instance that posted it is still
	 * current.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			projectlist current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (projectlist) Resume **");
			// Checked again because the log line above runs between the first check and the event.
			if (current != mostCurrent)
				return;
			processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
	}
}
