/*
 * Shows a form for editing one queue entry, the map held in queuedetails' _selectedqueue, and
 * sends the edited fields back to the server. The Activity half keeps one process-wide BA and one
 * BA per instance, waits for the first layout pass, and then raises the named events globals,
 * activity_create and activity_resume, which run the static subs below. _redraw fills a scroll
 * view with label and field rows taken from the entry's map. The start and complete date labels
 * open calendaractivity through shared fields, and _activity_resume copies the picked day back
 * into them. _save_click posts the fields as JSON, and _jobdone handles the reply by finishing the
 * screen and asking queuedetails to refresh. Every static sub works through the static
 * mostCurrent, so it assumes an instance is current.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class queueedit extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; the static
	 * subs dereference it without a null check.
	 */
	public static queueedit mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true by WaitForLayout once the layout has a
	 * width, so afterFirstLayout runs at most once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its firsttime argument and cleared after the first create, so
	 * it stays false for later instances in the same process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and kept across instances; events, hooks and the
	 * paused flag all go through it.
	 */
	public static BA processBA;
	/**
	 * Null until afterFirstLayout builds it for this instance; onResume relies on that to tell a
	 * resume during creation from a later one.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is a different object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause, but it neither marks processBA paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Looked up on the first key press and then reused; null means not looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Returns the class object, which serves as the target for StartActivity, CallSubDelayed and the
 * post request's owner.
 */
public static Class<?> getObject() {
		return queueedit.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Runs only for the first instance in the process: it creates the shared BA, loads the
		// event subs of this class and records the display density once.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.queueedit");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (queueedit).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout unpauses them, so nothing raised before the
        // layout is measured is treated as a running activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Drops the link to the previous instance's activity BA until afterFirstLayout installs
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resets the flag so WaitForLayout does its work for this instance instead of returning at
		// once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The same WaitForLayout is handed to the starter helper; it is posted here with a 5 ms
        // delay only when that call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
		
	}
	/**
	 * Polls on the main handler every 5 ms until the layout has been measured, then pins the
	 * layout parameters to the measured size and calls afterFirstLayout on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Returns if another run already completed the first layout, or if no instance is
			// current any more.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view is not measured yet, so the runnable posts itself again
			// and returns.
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
	 * Builds the per-instance BA, raises globals, activity_create and activity_resume in that
	 * order, and then refreshes the options menu.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for its layout; only the
        // current one continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.queueedit");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.queueedit", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);			
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals, taken from main, and this screen's globals (the view wrappers made in
        // _globals) must exist before activity_create, because _activity_create and _redraw use
        // them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (queueedit) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can change which instance is current, so the check is repeated before
		// unpausing and raising resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (queueedit) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the menu is rebuilt through reflection, so items added during
        // activity_create, such as the save item, appear.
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
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists; this
            // class defines one, which finishes the screen.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely; with no collected items the
        // method returns false, so no menu is shown.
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
                    // Items flagged addToBar are shown on the action bar through reflected
                    // setShowAsAction, which only runs on API 11 and above.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased, so the item added as "save" gets a listener that
			// raises "save_click", which runs _save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This is the item id the code treats as the action-bar home button; it raises
    // activity_actionbarhomeclick and consumes the selection.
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
    // Always returns true, so the menu is shown whatever the hook does.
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
       // The event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName + "_click" from the UI with the item's title as the sender, and always
	 * reports the click as handled.
	 */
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
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Hooks get the key first; after them, keys go to activity_keypress only when that sub
        // exists.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
	    if (onKeySubExist == null)
	    	onKeySubExist = processBA.subExists("activity_keypress");
	    if (onKeySubExist) {
	    	// On API 18 and above the Back key is consumed at once and handled later on the
	    	// handler; any other key is handled at once, and only an unhandled result lets the
	    	// system act.
	    	if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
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
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key; false on Back finishes
		 * the activity itself; false on any other key returns false so the system handles it.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Works like onKeyDown, but a false from activity_keyup lets the system handle the key and
        // nothing is finished.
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later calls to getIntent return it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran for this instance, so there is no
        // pause event to raise.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (queueedit) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (queueedit) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its userclosed argument, so it is true when the
        // activity is closing and false when it is only going to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a paused but unfinished instance is remembered, so that a later onCreate can finish
        // it.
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
        // Becomes current again, including after a pause that cleared mostCurrent.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted to the handler instead of raised here; ResumeMessage
        	// checks again that this instance is still current when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

	/**
	 * Holds the instance only weakly, and raises activity_resume only if that same instance is
	 * still current when the message runs.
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
            BA.LogInfo("** Activity (queueedit) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first; hooks see only the request and result codes, not the
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and gives this instance a fresh set of
		// view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
// Raises one activity_permissionresult event per permission, with true when its grant result is 0;
// grantResults is indexed by the same i, so both arrays must be the same length.
for (int i = 0;i < permissions.length;i++) {
Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
}
 
}
public static void initializeProcessGlobals() {
    try {
        // Finds the main class of the application package by reflection and runs its
        // initializeProcessGlobals; any failure is rethrown as a RuntimeException, which ends the
        // create.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lmakefor = null;
public anywheresoftware.b4a.objects.EditTextWrapper _emakefor = null;
public anywheresoftware.b4a.objects.LabelWrapper _ltagnames = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etagnames = null;
public anywheresoftware.b4a.objects.LabelWrapper _lskeins = null;
public anywheresoftware.b4a.objects.EditTextWrapper _eskeins = null;
public anywheresoftware.b4a.objects.LabelWrapper _lsortorder = null;
public anywheresoftware.b4a.objects.EditTextWrapper _esortorder = null;
public anywheresoftware.b4a.objects.LabelWrapper _lstart = null;
/**
 * The start and complete dates are labels, not edit fields; tapping them opens the calendar
 * through _estart_click and _ecomplete_click.
 */
public anywheresoftware.b4a.objects.LabelWrapper _estart = null;
public anywheresoftware.b4a.objects.LabelWrapper _ecomplete = null;
public anywheresoftware.b4a.objects.LabelWrapper _lnotes = null;
public anywheresoftware.b4a.objects.EditTextWrapper _enotes = null;
/**
 * The helper created in _globals; the subs call it for logging, translated strings, icons, error
 * reports and the post request.
 */
public com.dalvono.Stash2Go.attributehelper _ah = null;
/**
 * From here on the fields refer to other modules; the subs below read only _calendaractivity,
 * _main and _queuedetails among them.
 */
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
public static String  _activity_actionbarhomeclick() throws Exception{
// Going back through the action bar closes the screen without saving.
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(-2500642);
// The helper must be initialized first, because every later step in this sub calls it.
mostCurrent._ah._initialize(mostCurrent.activityBA,"QE",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.False);
try {
// Clears the calendar title so that a day picked there earlier does not match either title check
// in _activity_resume.
mostCurrent._calendaractivity._activitytitle /*String*/  = "";
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Queue Edit"));
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setIcon((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
// nothing to edit without a selected queue entry
if (mostCurrent._queuedetails._selectedqueue.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// Finishing and returning leaves no save item and no form for an entry that does not exist.
mostCurrent._activity.Finish();
if (true) return "";
 };
// The event name "save" makes the menu listener raise save_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("save"),"save",mostCurrent._ah._texttobitmapwhite("\uf0c7",(float) (25)).getObject(),anywheresoftware.b4a.keywords.Common.True);
// The subtitle is the translated word for editing followed by the entry's name in single quotes,
// for an entry named Socks: editing 'Socks'.
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("editing")+" '"+BA.ObjectToString(mostCurrent._queuedetails._selectedqueue.Get((Object)("name")))+"'"));
mostCurrent._ah._checktabbackground2(mostCurrent._bar,mostCurrent._scrollview1);
_redraw();
 } 
       catch (Exception e33) {
			// Any exception while building the screen is logged, and the activity stays open in
			// whatever state it reached.
			processBA.setLastException(e33);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._ah._pause();
return "";
}
public static String  _activity_resume() throws Exception{
// The IME object is created and initialized on each resume and is not used again in this sub.
anywheresoftware.b4a.objects.IME _ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize(BA.ObjectToString(getObject()));
try {
// take over the date picked in the calendar activity
if (mostCurrent._calendaractivity._dayselected /*long*/ >0) { 
if (mostCurrent._calendaractivity._activitytitle /*String*/ .equals("Select Start Date")) { 
// DateTime's date format is global state; it is set to yyyy/MM/dd here because the click subs
// parse the same labels with that format, and _save_click leaves it at yyyy-MM-dd.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
mostCurrent._estart.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(mostCurrent._calendaractivity._dayselected /*long*/ )));
 };
if (mostCurrent._calendaractivity._activitytitle /*String*/ .equals("Select Complete Date")) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
mostCurrent._ecomplete.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(mostCurrent._calendaractivity._dayselected /*long*/ )));
 };
 };
mostCurrent._ah._resume();
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Fills the calendar's shared fields before starting it; the title set here is the one
 * _activity_resume matches to route the picked day to the complete-date label.
 */
public static String  _ecomplete_click() throws Exception{
mostCurrent._calendaractivity._activitytitle /*String*/  = "Select Complete Date";
mostCurrent._calendaractivity._canceltext /*String*/  = mostCurrent._ah._gettranslatedstring("Cancel");
mostCurrent._calendaractivity._todaytext /*String*/  = "Today";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
// An empty label, or one that holds the text "null", starts the calendar on the current time;
// anything else is parsed as yyyy/MM/dd.
if (mostCurrent._ecomplete.getText().equals("") || mostCurrent._ecomplete.getText().equals("null")) { 
mostCurrent._calendaractivity._timevalue /*long*/  = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 }else {
mostCurrent._calendaractivity._timevalue /*long*/  = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._ecomplete.getText());
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._calendaractivity.getObject()));
return "";
}
/**
 * Same as _ecomplete_click, but its title routes the picked day back to the start-date label.
 */
public static String  _estart_click() throws Exception{
mostCurrent._calendaractivity._activitytitle /*String*/  = "Select Start Date";
mostCurrent._calendaractivity._canceltext /*String*/  = mostCurrent._ah._gettranslatedstring("Cancel");
mostCurrent._calendaractivity._todaytext /*String*/  = "Today";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
if (mostCurrent._estart.getText().equals("") || mostCurrent._estart.getText().equals("null")) { 
mostCurrent._calendaractivity._timevalue /*long*/  = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 }else {
mostCurrent._calendaractivity._timevalue /*long*/  = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._estart.getText());
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._calendaractivity.getObject()));
return "";
}
/**
 * Runs on every creation before activity_create and gives each view a new, still uninitialized
 * wrapper; _redraw initializes them.
 */
public static String  _globals() throws Exception{
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lmakefor = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._emakefor = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ltagnames = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._etagnames = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lskeins = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eskeins = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lsortorder = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._esortorder = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lstart = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._estart = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ecomplete = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lnotes = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._enotes = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
return "";
}
/**
 * Called with the finished request; only the job named UpdateQueue has a case, and a successful
 * job with any other name does nothing.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
try {
mostCurrent._ah._loginfo("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"UpdateQueue")) {
case 0: {
try {
// On success the toast is shown, this screen finishes, and performUpdate in queuedetails is queued
// with CallSubDelayed so that screen reloads the entry.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("queue successfully updated ..."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._queuedetails.getObject()),"performUpdate");
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._ah._logexception();
 };
 break; }
}
;
 }else {
// A failed job goes to the helper's error report, and the screen stays open so the edits are kept.
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e53) {
			processBA.setLastException(e53);
mostCurrent._ah._logexception();
 };
// The job is released on every path, since the catch blocks swallow exceptions instead of
// rethrowing them.
_job._release();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Rebuilds the whole form, with each row as a bold label in the left 30% and an editor filling the
 * rest, stacked downward with ystart.
 */
public static String  _redraw() throws Exception{
String _n = "";
int _height = 0;
int _ystart = 0;
anywheresoftware.b4a.objects.collections.List _l1 = null;
// An older scroll view is removed first, so calling this again does not stack a second form on top
// of the first.
if (mostCurrent._scrollview1.IsInitialized()) { 
mostCurrent._scrollview1.RemoveView();
 };
mostCurrent._scrollview1.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Rows are 40 dip tall, start 2 dip from the top and are 2 dip apart, so at density 1 the rows
// start at 2, 44, 86, 128, 170 and 212.
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_ystart = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
mostCurrent._lmakefor.Initialize(mostCurrent.activityBA,"lMakefor");
mostCurrent._lmakefor.setText(BA.ObjectToCharSequence("Make For"));
mostCurrent._lmakefor.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lmakefor.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lmakefor.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._emakefor.Initialize(mostCurrent.activityBA,"eMakefor");
mostCurrent._emakefor.setText(BA.ObjectToCharSequence(mostCurrent._queuedetails._selectedqueue.Get((Object)("make_for"))));
// A missing map value turns into the text "null", which is replaced with an empty field; a real
// value equal to "null" is blanked too.
if (mostCurrent._emakefor.getText().equals("null")) { 
mostCurrent._emakefor.setText(BA.ObjectToCharSequence(""));};
mostCurrent._emakefor.setColor(-460098);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lmakefor.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_ystart,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_height);
// Each editor starts 4 dip right of the label's 30% width, and its width leaves a 2 dip right
// margin: on a 360 dip wide screen it is 112 to 358.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._emakefor.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_ystart,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),_height);
_ystart = _ystart+_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
mostCurrent._emakefor.setHint(mostCurrent._ah._gettranslatedstring("for whom is this item?"));
// join the tag names into a comma separated string
_l1 = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(mostCurrent._queuedetails._selectedqueue.Get((Object)("tag_names"))));
_n = "";
// A missing tag_names value gives an uninitialized list and an empty string; a list of red and
// wool gives "red, wool", the form _stringsplit splits apart again.
if (_l1.IsInitialized()) { 
{
final int limit63 = _l1.getSize();
for (int _i = 0; _i < limit63; _i++) {
if (_n.equals("")) { 
_n = BA.ObjectToString(_l1.Get(_i));
 }else {
_n = _n+", "+BA.ObjectToString(_l1.Get(_i));
 };
 }
};
 };
mostCurrent._ltagnames.Initialize(mostCurrent.activityBA,"lTagNames");
mostCurrent._ltagnames.setText(BA.ObjectToCharSequence("Tag names (deactivated)"));
mostCurrent._ltagnames.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._ltagnames.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._ltagnames.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._etagnames.Initialize(mostCurrent.activityBA,"eTagNames");
mostCurrent._etagnames.setText(BA.ObjectToCharSequence(_n));
// The joined text is shown in the field, and _save_click sends whatever this field holds.
if (mostCurrent._etagnames.getText().equals("null")) { 
mostCurrent._etagnames.setText(BA.ObjectToCharSequence(""));};
mostCurrent._etagnames.setColor(-460098);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._ltagnames.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_ystart,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_height);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._etagnames.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_ystart,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),_height);
_ystart = _ystart+_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
mostCurrent._etagnames.setHint(mostCurrent._ah._gettranslatedstring("tag names, comma separated"));
mostCurrent._lskeins.Initialize(mostCurrent.activityBA,"lSkeins");
mostCurrent._lskeins.setText(BA.ObjectToCharSequence("Skeins"));
mostCurrent._lskeins.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lskeins.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lskeins.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._eskeins.Initialize(mostCurrent.activityBA,"eSkeins");
mostCurrent._eskeins.setText(BA.ObjectToCharSequence(mostCurrent._queuedetails._selectedqueue.Get((Object)("skeins"))));
if (mostCurrent._eskeins.getText().equals("null")) { 
mostCurrent._eskeins.setText(BA.ObjectToCharSequence(""));};
mostCurrent._eskeins.setHint(mostCurrent._ah._gettranslatedstring("please enter number of needed skeins"));
mostCurrent._eskeins.setColor(-460098);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lskeins.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_ystart,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_height);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._eskeins.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_ystart,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),_height);
_ystart = _ystart+_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
mostCurrent._lsortorder.Initialize(mostCurrent.activityBA,"lSortOrder");
mostCurrent._lsortorder.setText(BA.ObjectToCharSequence("SortOrder"));
mostCurrent._lsortorder.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lsortorder.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lsortorder.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._esortorder.Initialize(mostCurrent.activityBA,"eSortOrder");
mostCurrent._esortorder.setText(BA.ObjectToCharSequence(mostCurrent._queuedetails._selectedqueue.Get((Object)("sort_order"))));
if (mostCurrent._esortorder.getText().equals("null")) { 
mostCurrent._esortorder.setText(BA.ObjectToCharSequence(""));};
mostCurrent._esortorder.setHint(mostCurrent._ah._gettranslatedstring("please enter sort position"));
mostCurrent._esortorder.setColor(-460098);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lsortorder.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_ystart,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_height);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._esortorder.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_ystart,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),_height);
_ystart = _ystart+_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
mostCurrent._lstart.Initialize(mostCurrent.activityBA,"lStart");
mostCurrent._lstart.setText(BA.ObjectToCharSequence("Start On"));
mostCurrent._lstart.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lstart.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lstart.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._estart.Initialize(mostCurrent.activityBA,"eStart");
mostCurrent._estart.setText(BA.ObjectToCharSequence(mostCurrent._queuedetails._selectedqueue.Get((Object)("start_on"))));
if (mostCurrent._estart.getText().equals("null")) { 
mostCurrent._estart.setText(BA.ObjectToCharSequence(""));};
mostCurrent._estart.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._estart.setColor(-460098);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lstart.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_ystart,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_height);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._estart.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_ystart,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),_height);
_ystart = _ystart+_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
mostCurrent._lnotes.Initialize(mostCurrent.activityBA,"lNotes");
mostCurrent._lnotes.setText(BA.ObjectToCharSequence("Notes"));
mostCurrent._lnotes.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lnotes.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
// The notes row is 20 rows tall (800 dip), and its editor accepts several lines.
mostCurrent._lnotes.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._enotes.Initialize(mostCurrent.activityBA,"eNotes");
mostCurrent._enotes.setText(BA.ObjectToCharSequence(mostCurrent._queuedetails._selectedqueue.Get((Object)("notes"))));
if (mostCurrent._enotes.getText().equals("null")) { 
mostCurrent._enotes.setText(BA.ObjectToCharSequence(""));};
mostCurrent._enotes.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._enotes.setColor(-460098);
mostCurrent._enotes.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lnotes.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_ystart,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_height*20);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._enotes.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_ystart,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),_height*20);
_ystart = _ystart+(_height*20)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
mostCurrent._enotes.setHint(mostCurrent._ah._gettranslatedstring("add your notes here"));
// The panel height is the final ystart, 212 + 800 + 2 = 1014 at density 1, so the scroll view can
// reach the bottom of the notes.
mostCurrent._scrollview1.getPanel().setHeight(_ystart);
return "";
}
/**
 * Collects the current field texts into a map, converts them to JSON and posts it; the result
 * arrives later in _jobdone.
 */
public static String  _save_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
String _url = "";
anywheresoftware.b4a.objects.collections.List _l = null;
long _temp = 0L;
anywheresoftware.b4a.objects.collections.List _cd = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
// The request path combines the logged-in user name from main and the selected entry's id.
_url = "https://api.ravelry.com/people/"+mostCurrent._main._loggedinuser /*String*/ +"/queue/"+BA.ObjectToString(mostCurrent._queuedetails._selectedqueue.Get((Object)("id")))+"/update.json";
mostCurrent._ah._loginfo("call url: "+_url);
_m.Initialize();
// Fields are sent as the text shown, so an empty skeins or sort order field is sent as an empty
// string, not left out.
_m.Put((Object)("skeins"),(Object)(mostCurrent._eskeins.getText()));
_m.Put((Object)("make_for"),(Object)(mostCurrent._emakefor.getText()));
_m.Put((Object)("sort_order"),(Object)(mostCurrent._esortorder.getText()));
_m.Put((Object)("notes"),(Object)(mostCurrent._enotes.getText()));
_l = _stringsplit(mostCurrent._etagnames.getText());
_m.Put((Object)("tag_names"),(Object)(_l.getObject()));
// start_on is sent only when the label is not empty; with an empty label the key is left out of
// the map.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._estart.getText().equals(""))) { 
// the label shows yyyy/MM/dd, the request expects yyyy-MM-dd
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
_temp = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._estart.getText());
// The date is re-formatted from the displayed yyyy/MM/dd to yyyy-MM-dd; the format stays set after
// this sub, and the other subs set it again before they use it.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_m.Put((Object)("start_on"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(_temp)));
 };
_cd = new anywheresoftware.b4a.objects.collections.List();
_cd.Initialize();
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jg.Initialize(_m);
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
// The whole field map goes as one pretty-printed JSON string, indented by 2, under the single key
// data.
_data.Put((Object)("data"),(Object)(_jg.ToPrettyString((int) (2))));
// The job name UpdateQueue must match the case in _jobdone, or a successful reply is ignored.
mostCurrent._ah._performpostrequestmap(getObject(),"save","UpdateQueue",_url,_data,_cd);
// The toast appears right away, before any reply comes back.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("updating queue ..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Splits only on a comma followed by a space: "a, b, c" gives a, b, c; "a,b" stays one item; ""
 * gives one empty item; and "a, " gives a and an empty item.
 */
public static anywheresoftware.b4a.objects.collections.List  _stringsplit(String _s) throws Exception{
int _i = 0;
String _t1 = "";
anywheresoftware.b4a.objects.collections.List _l = null;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_i = _s.indexOf(", ");
while (_i>-1) {
_t1 = _s.substring((int) (0),_i);
_s = _s.substring((int) (_i+2));
_l.Add((Object)(_t1));
_i = _s.indexOf(", ");
 }
;
// The text after the last separator is always added, so the list is never empty.
_l.Add((Object)(_s));
return _l;
}
}
