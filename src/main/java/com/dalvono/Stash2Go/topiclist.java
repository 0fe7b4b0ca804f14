/*
 * Shows the topics of the previously chosen forum as a scrollable list, fetching them over HTTP
 * and marking them read on request, on top of activity lifecycle glue that turns Android callbacks
 * into B4A events raised through processBA. Creation waits until the root BALayout has a measured
 * size, then runs globals, activity_create and activity_resume in that order. _gettopics empties
 * the shared static _topics list and starts a request; _jobdone fills _topics from the JSON reply
 * and calls _builditems, which rebuilds one row per topic in _clv. Marking read walks _topics one
 * index at a time through _markreadsingle and _jobdone, then reloads the list. Tapping a row
 * stores that topic's map under _keyselectedtopic and opens postlist.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import de.amberhome.locale.AHDateUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields outlive any one instance, while the view fields below are replaced by _globals
 * each time an instance finishes its first layout, so static handlers always reach views through
 * mostCurrent.
 */
public class topiclist extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and set to null in onPause unless dontPause is true; the static
	 * event handlers dereference it, so they rely on it being non-null while they run.
	 */
	public static topiclist mostCurrent;
	/**
	 * Reset to false by every onCreate so each new instance waits for its own layout;
	 * WaitForLayout sets it to true and then stops polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag, so it is true for the first creation in
	 * the process and false afterwards.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by later instances; every event,
	 * hook and sub lookup in this class goes through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause when this instance is not finishing; a later onCreate finishes that instance
     * if it is a different object, and onDestroy sets it back to null.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * in place.
     */
    public static boolean dontPause;
    /**
     * Set by _markreadsingle once every topic has been handled; the next activity_resume clears
     * it, hides the keyboard and fetches the topics again.
     */
    public static boolean _invalidate = false;
    /**
     * Topic maps in the order the server returned them; row tags and the indexes used by
     * _markreadsingle are positions in this list, so they only stay valid until _gettopics empties
     * it again.
     */
    public static anywheresoftware.b4a.objects.collections.List _topics = null;
    public static String _keyselectedtopic = "";
public simpleprogressdialog _simpleprogress = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public modifiedcustomlistview _clv = null;
public slidesubmenu _smsub = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public attributehelper _ah = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _indicator = null;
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
public com.dalvono.Stash2Go.topicsearchunread _topicsearchunread = null;
public com.dalvono.Stash2Go.users _users = null;
public com.dalvono.Stash2Go.yarndetails _yarndetails = null;
public com.dalvono.Stash2Go.yarnscanner _yarnscanner = null;
public com.dalvono.Stash2Go.yarnsearch _yarnsearch = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;

	@Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
		// One permission-result event is raised per requested permission, carrying its name and
		// whether its grant result equals zero; the loop reads both arrays with the same index.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
            
    }

public Common __c = null;

public static void initializeProcessGlobals() {
		try {
	        // Process globals are owned by the main class, reached by reflection from the package
	        // name; any failure there is wrapped in a RuntimeException and stops creation.
	        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		}
		catch(Exception e) {
			throw new RuntimeException(e);
		}
}

@Override
public void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
	// Only the first instance in the process builds processBA, loads the event subs of this class
	// and records the screen density; later instances reuse it.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.topiclist");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
	}
	else if (previousOne != null) {
		Activity previous = previousOne.get();
		// An older instance left behind by onPause is finished so two copies of this screen do not
		// stay alive at once.
		if (previous != null && previous != this) {
            BA.LogInfo("Killing previous instance (topiclist).");
			previous.finish();
		}
	}
    // Kept paused through creation; afterFirstLayout unpauses it just before raising
    // activity_resume.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // Cleared so nothing reaches the previous instance's activity BA before afterFirstLayout
    // installs a new one.
    processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The layout wait is posted here, 5 ms later, only when startFromActivity returns true.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
        BA.handler.postDelayed(wl, 5);
}
    /**
     * Runs on the UI handler and reposts itself every 5 ms until the layout reports a non-zero
     * width, then finishes creation once.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
               
			// poll until the layout has been measured
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pinning the layout params to the measured size fixes the root size that later layout
			// code sees.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current while this one waited for layout; in that case
        // this one creates nothing.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.topiclist");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the creation is announced with SHELL (first time only) and CREATE events,
        // and the activity wrapper is reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.topiclist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before globals so the static state exists when _globals creates the
        // view wrappers, and both finish before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (topiclist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent is checked again because code run from activity_create can change it;
		// activity_resume is raised only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (topiclist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and up the options menu is invalidated by reflection, so onCreateOptionsMenu
        // runs again and picks up items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * The list is created on first use; items are kept in the order added, and adding the same
	 * item twice adds it twice.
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
            // The action-bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick sub exists; a failure is printed and menu building goes
            // on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely, so none of the stored items are
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;	
        // Returning false when no items were added leaves the menu hidden.
        if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			final MenuItem mi = menu.add(bmi.title);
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
			// The event name is lower-cased with BA.cul and suffixed in the listener, so an item
			// added with event name btnmenu raises btnmenu_click, which reaches _btnmenu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only this fixed item id raises activity_actionbarhomeclick and is consumed; any other id
    // goes to the default handling.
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
    // The hook's result is ignored here, and true is always returned so the menu is shown.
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
       // The sub lookup runs on every focus change, and the event is raised only when the sub
       // exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The clicked item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Passed to helpers as the module whose subs receive callbacks, such as clv events and HTTP
     * job results.
     */
    public static Class<?> getObject() {
		return topiclist.class;
	}
    /**
     * Null means the sub lookup has not run yet; after the first key event the result is cached
     * for the life of this instance.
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
            // On API 18 and up the back key is consumed at once and the keypress event runs later
            // from the handler, so the decision to finish happens after onKeyDown has returned.
            if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys are handled synchronously and only consumed when runDirectly says so;
                // otherwise the default handling runs.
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
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A missing result or true consumes the key.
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
		// Same caching as for key presses; a missing or true activity_keyup result consumes the
		// key.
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
		// The new intent is stored so later getIntent calls return it rather than the one the
		// activity was started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout has run, _activity is still null and no pause event is raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (topiclist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (topiclist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A real pause marks processBA paused and clears mostCurrent, which stops ResumeMessage
        // and WaitForLayout from acting on this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so onCreate can finish it if a new
        // instance replaces it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The reference is dropped so a later onCreate does not try to finish a destroyed
		// instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Defers activity_resume to a later handler message and holds the activity weakly; it does
     * nothing if another instance has become current or mostCurrent was cleared in the meantime.
     */
    private static class ResumeMessage implements Runnable {

        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            if (mostCurrent == null || mostCurrent != this.activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (topiclist) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is posted rather than raised here, so it runs after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}


	@Override
    protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is handed to processBA for dispatch; the hook receives the request and result
		// codes but not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Raises the globals sub, which here is _globals, creating fresh view wrappers on
        // mostCurrent.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * The home click closes the screen, returning to whatever is below it.
 */
public static String _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _lastselectedforum = null;
anywheresoftware.b4j.object.JavaObject _app = null;
mostCurrent._ah._initialize(mostCurrent.activityBA,"TL",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
// clv is bound to this module with event prefix clv, so its events arrive as subs of this class.
mostCurrent._clv._initialize(mostCurrent.activityBA,topiclist.getObject(),"clv",mostCurrent._activity);
try {
mostCurrent._activity.setColor((int) (-2500642));
_app = new anywheresoftware.b4j.object.JavaObject();
_app.InitializeContext(processBA);
// The list fills the full width and 100 percent of the height minus the value of
// _ah._calculateadheight(); for example a 1200 pixel height and a value of 150 give a 1050 pixel
// tall list at the top left.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv._asview().getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ah._calculateadheight()));
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setIcon((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._ah._checktabbackground3(mostCurrent._bar,mostCurrent._clv,mostCurrent._clv);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"TopicList");
// The menu item uses event name btnmenu, so its click arrives at _btnmenu_click; the last argument
// asks for it to be shown in the action bar.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"btnmenu",(android.graphics.Bitmap)(mostCurrent._ah._texttobitmapwhite("\uf0c9",(float) (30)).getObject()),anywheresoftware.b4a.keywords.Common.True);
// A generic title is set first and replaced below only when a stored forum map exists.
mostCurrent._ah._settitles(mostCurrent._ah._gettranslatedstring("Topics"),"");
_lastselectedforum = new anywheresoftware.b4a.objects.collections.Map();
_lastselectedforum = mostCurrent._ah._getstoremap(mostCurrent._forumlist._keyselectedforum);
// Without a stored forum the title stays generic and no request is made, leaving the list empty.
if (_lastselectedforum.IsInitialized()) { 
mostCurrent._ah._settitles(BA.ObjectToString(_lastselectedforum.Get((Object)("name"))),mostCurrent._ah._gettranslatedstring("topics"));
_gettopics();
 };
 } 
       catch (Exception e29) {
			// Any failure during creation is recorded and logged instead of rethrown, so the
			// activity still opens with whatever was built before the failure.
			processBA.setLastException(e29);
mostCurrent._ah._logexception();
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
try {
// Back with the submenu open only closes the submenu; True consumes the key.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._smsub._isvisible()) { 
mostCurrent._smsub._hide();
return anywheresoftware.b4a.keywords.Common.True;
 }else 
{
// The menu key toggles the submenu and is consumed.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._smsub._togglevisibility();
return anywheresoftware.b4a.keywords.Common.True;
 }}
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
mostCurrent._ah._logexception();
 };
// False is reached for every other case and after a caught exception; for the back key this makes
// HandleKeyDelayed finish the activity.
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
mostCurrent._ah._pause();
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IME _ime = null;
try {
// After mark-all finishes, _invalidate forces a refetch here; the keyboard is hidden first.
if (_invalidate) { 
_invalidate = anywheresoftware.b4a.keywords.Common.False;
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize(BA.ObjectToString(topiclist.getObject()));
_ime.HideKeyboard(mostCurrent.activityBA);
_gettopics();
 };
// Rows are rebuilt from _topics on every resume; while a request is in flight the list is empty
// and _builditems returns without touching the rows.
_builditems();
mostCurrent._ah._resume();
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * The action bar's list-selection event is accepted and ignored.
 */
public static String  _bar_listitemselected(int _position,String _value) throws Exception{
return "";
}
public static String  _btnmenu_click() throws Exception{
// The submenu is reinitialized only while hidden, just before it is shown, so an open submenu is
// not rebuilt under the user.
if (mostCurrent._smsub._isvisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"TopicList");};
mostCurrent._smsub._togglevisibility();
return "";
}
/**
 * Rebuilds the whole list from _topics, one 60 dip row per topic, each with title, post counts and
 * read state, then hides the progress dialog.
 */
public static String  _builditems() throws Exception{
anywheresoftware.b4a.objects.collections.Map _robject = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _lastreplydate = "";
boolean _sticky = false;
boolean _archived = false;
int _unread = 0;
int _lastread = 0;
int _unread_revision = 0;
int _n = 0;
int _postcount = 0;
String _title = "";
try {
mostCurrent._ah._loginfo("call builditems");
// With an uninitialized or empty list this returns before clearing clv and before hiding the
// progress dialog, so the old rows and any progress stay on screen; _jobdone clears and hides
// itself for an empty reply.
if (_topics.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
if (_topics.getSize()==0) { 
return "";};
_robject = new anywheresoftware.b4a.objects.collections.Map();
_robject.Initialize();
// All existing rows are removed first, so rows are never duplicated across rebuilds.
mostCurrent._clv._clear();
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.Initialize();
_lastreplydate = "";
_sticky = false;
_archived = false;
_unread = 0;
_lastread = 0;
_n = 0;
_postcount = 0;
_title = "";
{
final int step19 = 1;
// The loop runs from 0 to size minus 1 inclusive; the empty case was handled above.
final int limit19 = (int) (_topics.getSize()-1);
_n = (int) (0) ;
for (;_n <= limit19 ;_n = _n + step19 ) {
_robject = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_topics.Get(_n)));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// The flags are read as strings and converted, so both boolean and string values in the map are
// accepted.
_archived = BA.ObjectToBoolean(BA.ObjectToString(_robject.Get((Object)("archived"))));
_sticky = BA.ObjectToBoolean(BA.ObjectToString(_robject.Get((Object)("sticky"))));
// The counts are cast to int, dropping any fraction.
_lastread = (int) (BA.ObjectToNumber(_robject.Get((Object)("last_read"))));
_unread_revision = (int) (BA.ObjectToNumber(_robject.Get((Object)("latest_reply"))));
_postcount = (int) (BA.ObjectToNumber(_robject.Get((Object)("forum_posts_count"))));
_title = BA.ObjectToString(_robject.Get((Object)("title")));
_lastreplydate = BA.ObjectToString(_robject.Get((Object)("replied_at")));
_p.Initialize(mostCurrent.activityBA,"row");
// the tag holds the index into topics for row_click
_p.setTag((Object)(_n));
// Each row is 60 dip tall and is added before LoadLayout, so the topicrow views are placed inside
// a panel already in the list.
mostCurrent._clv._add(_p,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(Object)("rowx"));
_p.LoadLayout("topicrow",mostCurrent.activityBA);
// _label1, _label2 and _indicator are written right after LoadLayout, so they refer to the views
// of the row just loaded.
mostCurrent._label1.setText(BA.ObjectToCharSequence(" "+_title));
mostCurrent._indicator.setColor((int) (-2500642));
// For example 12 posts with last_read 9 gives 3 unread, so the second line shows the post count, 3
// unread and the relative reply time; with last_read 12 the unread part is left out.
_unread = (int) ((_postcount-_lastread));
if (_unread==0) { 
mostCurrent._label2.setText(BA.ObjectToCharSequence(" #"+mostCurrent._ah._gettranslatedstring("posts")+": "+BA.NumberToString(_postcount)+" | "+mostCurrent._ah._gettranslatedstring("last reply")+" "+_getdateagostring(_lastreplydate)));
 }else {
mostCurrent._label2.setText(BA.ObjectToCharSequence(" #"+mostCurrent._ah._gettranslatedstring("posts")+": "+BA.NumberToString(_postcount)+" | #"+mostCurrent._ah._gettranslatedstring("unread")+": "+BA.NumberToString(_unread)+" | "+mostCurrent._ah._gettranslatedstring("last reply")+" "+_getdateagostring(_lastreplydate)));
 };
// The icon depends on latest_reply rather than the post count: latest_reply 12 with last_read 9
// shows it, 9 with 9 hides it.
if (_unread_revision>_lastread) { 
mostCurrent._indicator.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._assignwhiteblackimage(mostCurrent._indicator,"734-chat-selected.png");
 }else {
mostCurrent._indicator.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Rows with unread posts get bold title and detail text.
if (_unread>0) { 
mostCurrent._label1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._label1.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._label2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._label2.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
 };
// Sticky or archived topics get the gradient background; all others a light gray one.
if (_sticky || _archived) { 
_p.setBackground((android.graphics.drawable.Drawable)(mostCurrent._ah._buttongradient2().getObject()));
mostCurrent._ah._checkrowbackground3(_p,mostCurrent._label1,mostCurrent._label2);
 }else {
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._ah._checkrowbackground2(_p,mostCurrent._label1,mostCurrent._label2);
 };
 }
};
 } 
       catch (Exception e70) {
			processBA.setLastException(e70);
mostCurrent._ah._logexception();
 };
mostCurrent._ah._loginfo("done builditems");
// Reached after the loop or after a caught exception, but not after the early returns above.
mostCurrent._simpleprogress._hide();
return "";
}
public static String  _createtopic_click() throws Exception{
// Starts the topic creation screen; nothing here reloads the list when it returns.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._topiccreate.getObject()));
return "";
}
public static String  _getdateagostring(String _indate) throws Exception{
AHDateUtils _dutils = null;
_dutils = new AHDateUtils();
// The date format is set process-wide before parsing and is left in place for any later DateParse
// call.
DateTime.setDateFormat("yyyy/MM/dd HH:mm:ss z");
// The reply time is parsed with that format and turned into a relative span against the current
// time; an unparsable string throws to the caller.
return BA.ObjectToString(_dutils.GetRelativeTimeSpanString(processBA,DateTime.DateParse(_indate),DateTime.getNow(),(long) (0),(int) (524288)));
}
/**
 * Needs a stored forum map; otherwise it returns and leaves _topics and the list as they are.
 */
public static String  _gettopics() throws Exception{
anywheresoftware.b4a.objects.collections.Map _selectedforum = null;
String _forumid = "";
String _url = "";
_selectedforum = new anywheresoftware.b4a.objects.collections.Map();
_selectedforum = mostCurrent._ah._getstoremap(mostCurrent._forumlist._keyselectedforum);
if (_selectedforum.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";
 };
// The shared list is emptied before the request, so rebuilds during the request see an empty list
// and stop early.
_topics.Initialize();
mostCurrent._simpleprogress._show();
_forumid = BA.ObjectToString(_selectedforum.Get((Object)("id")));
// The extras flag makes the reply carry the extras block that _jobdone reads for unread counts.
_url = "https://api.ravelry.com/forums/"+_forumid+"/topics.json?extras=1";
// The job is named topics, which selects the topics case in _jobdone.
mostCurrent._ah._performgetrequest(topiclist.getObject(),"getTopics","topics",_url,new String[0]);
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers are created on the current instance each time creation completes, so handlers
// from a previous instance cannot touch these views.
mostCurrent._simpleprogress = new com.dalvono.Stash2Go.simpleprogressdialog();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._clv = new com.dalvono.Stash2Go.modifiedcustomlistview();
mostCurrent._smsub = new com.dalvono.Stash2Go.slidesubmenu();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._indicator = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Handles every HTTP reply for this screen: topic lists, mark-all replies and per-topic mark-read
 * replies named by their index.
 */
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.Map _robject = null;
anywheresoftware.b4a.objects.collections.List _rarray = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _extras = null;
int _i = 0;
try {
mostCurrent._ah._loginfo("TopicList JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success) { 
// markreadAll maps to case 0 and topics to case 1; any other name, such as a numeric index,
// matches no case.
switch (BA.switchObjectToInt(_job._jobname,"markreadAll","topics")) {
case 0: {
// A successful mark-all reply reloads the topics so the read state comes from the server.
_gettopics();
 break; }
case 1: {
_robject = new anywheresoftware.b4a.objects.collections.Map();
_rarray = new anywheresoftware.b4a.objects.collections.List();
_item = new anywheresoftware.b4a.objects.collections.Map();
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
// The body is decoded as UTF8 and parsed as one JSON object whose topics array holds the topic
// maps.
_json.Initialize(_job._getstring2("UTF8"));
_robject = _json.NextObject();
_rarray = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) (_robject.Get((Object)("topics"))));
{
final int step37 = 1;
final int limit37 = (int) (_rarray.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit37 ;_i = _i + step37 ) {
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_rarray.Get(_i)));
// Entries are appended to the list emptied by _gettopics, keeping server order.
_topics.Add((Object)(_item.getObject()));
 }
};
// An empty reply leaves nothing for _builditems to draw, so the rows and progress dialog are
// cleared here.
if (_topics.getSize()==0) { 
mostCurrent._clv._clear();
mostCurrent._simpleprogress._hide();
 };
_builditems();
break; }
}
;
// numeric job names come from markreadsingle; continue with the next topic
if (anywheresoftware.b4a.keywords.Common.IsNumber(_job._jobname)) { 
// For example job name 2 continues with index 3.
_markreadsingle((int) (Double.parseDouble(_job._jobname))+1);
 };
// only the topics response carries the extras block
if (_robject != null) { 
_extras = new anywheresoftware.b4a.objects.collections.Map();
_extras = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_robject.Get((Object)("extras"))));
if (_extras.IsInitialized()) { 
// The unread counts are copied into fields of main.
mostCurrent._main._messagecountpersonal = (int) (BA.ObjectToNumber(_extras.Get((Object)("unread_messages"))));
mostCurrent._main._messagecountforum = (int) (BA.ObjectToNumber(_extras.Get((Object)("unread_forum_replies"))));
 };
 };
 }else {
// Failed jobs of every kind are reported and the mark-read chain does not advance.
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e58) {
			processBA.setLastException(e58);
mostCurrent._ah._logexception();
 };
// The job is released after both success and failure, including after a caught exception.
_job._release();
return "";
}
public static String  _markread_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("marking all topics as read ..."),anywheresoftware.b4a.keywords.Common.True);
// Starts the sequential chain at index 0; each topic that needs a POST waits for its reply before
// the next is tried.
_markreadsingle((int) (0));
return "";
}
/**
 * Marks only the topic stored under _keyselectedtopic as read, up to its current post count.
 */
public static String  _markreadall() throws Exception{
anywheresoftware.b4a.objects.collections.Map _smap = null;
String _lastreplynumberstr = "";
String _topicid = "";
double _lastreadn = 0;
double _lastreplynumber = 0;
String _url = "";
_smap = new anywheresoftware.b4a.objects.collections.Map();
_smap = mostCurrent._ah._getstoremap(_keyselectedtopic);
_lastreplynumberstr = BA.ObjectToString(_smap.Get((Object)("forum_posts_count")));
_topicid = BA.ObjectToString(_smap.Get((Object)("id")));
_lastreadn = (int) (BA.ObjectToNumber(_smap.Get((Object)("last_read"))));
_lastreplynumber = Double.parseDouble(_lastreplynumberstr);
// Nothing is sent when last_read already equals or exceeds the post count, for example 12 and 12,
// or 13 and 12.
if (_lastreadn==_lastreplynumber) { 
return "";};
if (_lastreadn>_lastreplynumber) { 
return "";};
_url = "https://api.ravelry.com/topics/"+_topicid+"/read.json";
// The local map is updated before the request completes, and its reply (job markreadAll) triggers
// a full reload in _jobdone.
_smap.Put((Object)("last_read"),(Object)(_lastreplynumberstr));
mostCurrent._ah._performpostrequest(topiclist.getObject(),"markreadAll","markreadAll",_url,"force=1&last_read="+_lastreplynumberstr);
return "";
}
/**
 * Marks topic n read and moves on: with 3 topics where only index 1 is unread, index 0 recurses to
 * 1, 1 sends a POST named 1, its reply calls index 2, which recurses to 3 and triggers the reload.
 */
public static String  _markreadsingle(int _n) throws Exception{
anywheresoftware.b4a.objects.collections.Map _smap = null;
String _topicid = "";
String _lastreplynumberstr = "";
double _lastreadn = 0;
double _lastreplynumber = 0;
String _url = "";
mostCurrent._ah._loginfo("markread item #"+BA.NumberToString(_n));
// all topics processed: reload the list with the updated read state
if (_n>=_topics.getSize()) { 
// The flag makes the next resume refetch and hide the keyboard.
_invalidate = anywheresoftware.b4a.keywords.Common.True;
_gettopics();
return "";
 };
_smap = new anywheresoftware.b4a.objects.collections.Map();
_smap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_topics.Get(_n)));
_topicid = BA.ObjectToString(_smap.Get((Object)("id")));
_lastreplynumberstr = BA.ObjectToString(_smap.Get((Object)("forum_posts_count")));
_lastreadn = (int) (BA.ObjectToNumber(_smap.Get((Object)("last_read"))));
// The post count must be numeric; a missing or non-numeric value makes parseDouble throw, and this
// method has no catch of its own.
_lastreplynumber = Double.parseDouble(_lastreplynumberstr);
// Only topics whose last_read differs from the post count are sent; matching ones recurse straight
// to the next index without a request.
if (_lastreadn!=_lastreplynumber) { 
_url = "https://api.ravelry.com/topics/"+_topicid+"/read.json";
// The job name is the index as a string, which _jobdone parses to continue with n plus 1.
mostCurrent._ah._performpostrequest(topiclist.getObject(),"markreadSingle",BA.NumberToString(_n),_url,"force=1&last_read="+_lastreplynumberstr);
_smap.Put((Object)("last_read"),(Object)(_lastreplynumberstr));
 }else {
_markreadsingle((int) (_n+1));
 };
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process through initializeProcessGlobals; the key string stays fixed for the whole
// process.
_topics = new anywheresoftware.b4a.objects.collections.List();
_keyselectedtopic = "topiclist.selectedtopic";
_invalidate = false;
return "";
}
public static String  _row_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.Map _lastselectedforum = null;
try {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_lastselectedforum = new anywheresoftware.b4a.objects.collections.Map();
// The sender is the row panel, whose tag is the topic's index in _topics set by _builditems.
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) (anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_lastselectedforum = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_topics.Get((int) (BA.ObjectToNumber(_p.getTag())))));
// The whole topic map is stored under the topic key, where _markreadall later reads it.
mostCurrent._ah._setstoremap(_keyselectedtopic,_lastselectedforum);
// The caller is set before starting postlist so that activity can see it was opened from here.
mostCurrent._postlist._caller = "topiclist";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._postlist.getObject()));
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
// A failure, for example a tag that no longer indexes _topics after a reload, is reported and the
// click does nothing further.
mostCurrent._ah._reportexception();
 };
return "";
}
}
