/*
 * Runs the row counter screen: it shows, edits and saves the counters of the project chosen in
 * projectlist. The counters live in the static _rowcounterlist as maps with "label" and "value"
 * keys, plus optional "checked", "maxvalue" and "target" rule keys. The lifecycle methods create
 * one process-wide BA, wait for the first layout, and then raise activity_create and
 * activity_resume into the event subs further down; key, menu and permission callbacks are
 * forwarded as events the same way. Reads go through _getdata, which either sends a network
 * request answered in _jobdone or rebuilds the list from cache. Each edit changes the list and
 * calls _setdata, while _busystoring and _busyreading make most entry points refuse new work until
 * the last read or write has finished.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.ref.WeakReference;

public class rowcounters extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set; the deferred runnables compare against it so that a replaced instance does
	 * nothing.
	 */
	public static rowcounters mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured layout, and reset by every onCreate so that the
	 * deferred setup runs again for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * event as FirstTime and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by later instances, so the static
	 * event state outlives a recreated activity.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to the layout. It stays null until afterFirstLayout runs, and onResume
     * uses that null to tell that creation is still pending.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that was paused without finishing; the next onCreate finishes it so
     * that two instances do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    
	/**
	 * Sets up the shared BA and the root layout, then defers the rest of creation until the layout
	 * has a size.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds the BA, loads the handler subs from this class
		// and passes the display density to BALayout; later creations only finish a lingering
		// older instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.rowcounters");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (rowcounters).");
				p.finish();
			}
		}
        // The activity counts as paused from here until afterFirstLayout has raised
        // activity_create, and the weak activity BA link stays empty until then.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout waiter is passed to startFromActivity and is posted after 5 ms only when that
        // call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then runs afterFirstLayout a
	 * single time. It stops early if setup already ran or no instance is current.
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
			// Copies the measured size into the layout params before any views are added by the
			// event subs.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Creates the activity BA, publishes it weakly on the process BA, resets view ids and wraps
     * the activity before raising any event. In shell mode it raises SHELL on first use and CREATE
     * on every creation first.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.rowcounters");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.rowcounters", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: main's process globals come first, then _globals creates the view
        // wrappers that _activity_create initializes, and only then is activity_create raised.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (rowcounters) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may let another instance become current; in that case this one skips
		// resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (rowcounters) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is invalidated by reflection, so onCreateOptionsMenu runs
        // again and sees items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items are only collected here and become real menu entries when onCreateOptionsMenu next
	 * runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button by reflection when an activity_actionbarhomeclick sub
	 * exists. A hook may take over the whole menu by returning true; otherwise each collected item
	 * is added, and false (no menu) is returned when none were collected.
	 */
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
                    // On API 11 and later an item flagged addToBar is placed in the action bar by
                    // calling setShowAsAction with 1 through reflection.
                    if (bmi.addToBar) {
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click event is the lowercased event name plus "_click"; the "create" item added
			// in _activity_create therefore reaches _create_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
    /**
     * An item with this fixed id raises activity_actionbarhomeclick, which finishes this screen;
     * every other id gets the default handling.
     */
    @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
       // The event is raised only when its sub exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click from the UI thread with the item's title as the sender, and always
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
     /**
      * Class used as the module handle, for example by the list view initialization and the GET
      * request in _getdata.
      */
     public static Class<?> getObject() {
		return rowcounters.class;
	}
	/**
	 * Cached results of subExists, looked up on the first key event and reused afterwards.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * A hook gets the key first. When activity_keypress exists, Back on API 18 and later is posted
	 * to run later and reported as handled at once; other keys run the sub now and are consumed if
	 * it asks for that.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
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
		 * A null or true result from activity_keypress consumes the key. A false result finishes
		 * the activity for Back and otherwise returns false so the default handling runs.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Same flow as onKeyDown for activity_keyup, without any special case for Back.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
		// Stores the new intent so that later getIntent calls return it, not the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Nothing happens when creation never reached afterFirstLayout (_activity still null) or when
     * a newer instance is current.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is isFinishing, so leaving through Back or Finish reports true while going to
        // the background reports false.
        if (!dontPause) 
            BA.LogInfo("** Activity (rowcounters) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (rowcounters) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause without finishing records this instance, so that a later onCreate finishes it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the link so that a destroyed instance is not finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first resume activityBA is still null and afterFirstLayout raises activity_resume
        // itself, so nothing is posted here.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs on the handler after onResume. It drops itself if, by then, no instance or a different
     * one is current, and otherwise marks the activity running and raises activity_resume.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            rowcounters mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (rowcounters) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
 	protected void onActivityResult(int requestCode, int resultCode,
 	    android.content.Intent data) {
         // The process BA receives the full result first; the hook then gets only the request and
         // result codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
 	}
     private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, with true when its grant result is 0
     * and false otherwise; grantResults must be at least as long as permissions.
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
     * Looks up the package's main class by name and invokes its static initializeProcessGlobals.
     * Any failure, such as a missing class, is rethrown unchecked and stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public com.dalvono.Stash2Go.simpleprogressdialog _simpleprogress = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public com.dalvono.Stash2Go.modifiedcustomlistview _clv = null;
/**
 * Process-wide list of counter maps. A counter's index in this list is the tag _builditems puts on
 * that row's controls, so every add or remove must be followed by a rebuild.
 */
public static List _rowcounterlist = null;
/**
 * Task ids passed to the HTTP call and echoed back: 1 for manual edits, which reload the data
 * after saving, and 2 for _saveupdates, which does not.
 */
public static int _taskmanualsetdata = 0;
public static int _taskautomaticsetdata = 0;
/**
 * Set by _activity_create so that the next _activity_resume reloads the data; cleared once the
 * reload starts.
 */
public static boolean _invalidate = false;
/**
 * _busystoring and _busyreading form the shared lock; each is set when a write or read starts and
 * cleared by the handler that sees it finish or fail.
 */
public static boolean _busystoring = false;
public static boolean _busyreading = false;
public anywheresoftware.b4a.objects.ButtonWrapper _btnminus = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnumber = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnplus = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnsetup = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntitle = null;
public com.dalvono.Stash2Go.attributehelper _ah = null;
/**
 * Index of the counter opened in rowcounterdetails; _saveupdates writes the edited map back to
 * this index.
 */
public static int _selecteditem = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _btntrash = null;
public anywheresoftware.b4a.objects.IME _iu = null;
public anywheresoftware.b4a.phone.Phone.PhoneWakeState _awake = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnpluspanel = null;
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
 * The home button only finishes this screen.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * The list view and _ah are initialized outside the try, so a failure there propagates, while
 * failures in the rest of the setup are only logged.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._clv._initialize(mostCurrent.activityBA,getObject(),"clv",mostCurrent._activity);
mostCurrent._ah._initialize(mostCurrent.activityBA,"RC",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.False);
try {
mostCurrent._iu.Initialize("ime");
mostCurrent._activity.setColor((int) (-2500642));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv._asview().getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
// Forces the first _activity_resume to fetch fresh data even if the process-wide list already
// holds counters.
_invalidate = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bar.setIcon((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(anywheresoftware.b4a.objects.StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Row Counter"));
// Adds the "add row counter" menu item shown in the bar; its event name "create" leads to
// _create_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("add row counter"),"create",mostCurrent._ah._texttobitmapwhite("\uf055",(float) (30)).getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._checktabbackground3(mostCurrent._bar,mostCurrent._clv,mostCurrent._clv);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Releases the keep-alive that _activity_resume takes, in a try so a failure is only logged.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
mostCurrent._ah._pause();
mostCurrent._awake.ReleaseKeepAlive();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * parent is null, but every parent member the state machine uses is static, so Java resolves it
 * through the class and no null dereference happens.
 */
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * Resume steps: clear both busy flags, initialize the list and list view if needed, keep the
 * screen awake, reload when invalidated or empty, redraw, then after a 100 ms Sleep hide the
 * keyboard and call _ah._resume.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(com.dalvono.Stash2Go.rowcounters parent) {
this.parent = parent;
}
com.dalvono.Stash2Go.rowcounters parent;

// state machine: each case is one step; Sleep returns and resumes at the next state
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // catchState 21 covers states 3 to 19, so an exception there is logged in case 21 and the flow
    // still goes on to the Sleep in case 22.
    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Clearing both flags on every resume unlocks editing even if an earlier request never reported
// back.
parent._busystoring = anywheresoftware.b4a.keywords.Common.False;
parent._busyreading = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
this.state = 22;
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
if (true) break;

case 4:
this.state = 9;
if (parent._rowcounterlist.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
parent._rowcounterlist.Initialize();
 if (true) break;

case 9:
this.state = 10;
;
if (true) break;

case 10:
this.state = 15;
if (parent.mostCurrent._clv.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
parent.mostCurrent._clv._initialize(parent.mostCurrent.activityBA,parent.getObject(),"clv",parent.mostCurrent._activity);
 if (true) break;

case 15:
this.state = 16;
;
// Keeps the screen on while the counters are shown; _activity_pause releases it.
parent.mostCurrent._awake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 16:
this.state = 19;
// On the first resume after create, _invalidate is true: _getdata(true) clears the list and sends
// a request, so _builditems in case 19 finds it empty and returns, and _jobdone draws the rows
// when the answer arrives.
if (parent._invalidate==anywheresoftware.b4a.keywords.Common.True || parent._rowcounterlist.getSize()==0) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
parent._invalidate = anywheresoftware.b4a.keywords.Common.False;
parent._getdata(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 19:
this.state = 22;
;
parent._builditems();
 if (true) break;

case 21:
this.state = 22;
this.catchState = 0;
parent.mostCurrent._ah._logexception();
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 23;
return;
case 23:
this.state = -1;
;
parent.mostCurrent._iu.HideKeyboard(parent.mostCurrent.activityBA);
parent.mostCurrent._ah._resume();
if (true) break;

            }
        }
        catch (Exception e0) {
            // catchState 0 means no handler is active and the exception is rethrown; otherwise
            // execution jumps to the handler state and the exception is recorded.
            if (catchState == 0)
                throw e0;
            else {
                state = catchState;
                processBA.setLastException(e0);}
        }
    }
}
}
public static String  _bar_listitemselected(int _menuitemidx,String _title) throws Exception{
return "";
}
/**
 * The sender's tag is the counter index. The value drops by one but never below zero: 0 stays 0
 * and 5 becomes 4, and the whole list is then saved as a manual task.
 */
public static String  _btnminus_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _rc = null;
int _newvalue = 0;
if (_busystoring==anywheresoftware.b4a.keywords.Common.True || _busyreading==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please wait until the last operation has completed"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
// The lock stays set until _setdata finishes: at once when offline, otherwise in the response
// handlers.
_busystoring = anywheresoftware.b4a.keywords.Common.True;
_b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_rc = new anywheresoftware.b4a.objects.collections.Map();
_rc = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_rowcounterlist.Get((int)(BA.ObjectToNumber(_b.getTag()))))));
_newvalue = (int)((BA.ObjectToNumber(_rc.Get((Object)("value")))));
_newvalue = (int) (_newvalue-1);
if (_newvalue<0) { 
_newvalue = (int) (0);};
_rc.Put((Object)("value"),(Object)(_newvalue));
_rowcounterlist.Set((int)(BA.ObjectToNumber(_b.getTag())),(Object)(_rc.getObject()));
_setdata(_taskmanualsetdata);
return "";
}
/**
 * Asks for a new value for the tapped counter and stores the entered text when IsNumber accepts
 * it.
 */
public static void  _btnnumber_click() throws Exception{
ResumableSub_btnNumber_Click rsub = new ResumableSub_btnNumber_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnNumber_Click extends BA.ResumableSub {
public ResumableSub_btnNumber_Click(com.dalvono.Stash2Go.rowcounters parent) {
this.parent = parent;
}
com.dalvono.Stash2Go.rowcounters parent;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _rc = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _di = null;
int _result = 0;
String _newtitle = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
;
if (true) break;

case 1:
this.state = 4;
if (parent._busystoring==anywheresoftware.b4a.keywords.Common.True || parent._busyreading==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please wait until the last operation has completed"),anywheresoftware.b4a.keywords.Common.False);
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
;
parent._busystoring = anywheresoftware.b4a.keywords.Common.True;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(parent.mostCurrent.activityBA))));
_rc = new anywheresoftware.b4a.objects.collections.Map();
_rc = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(parent._rowcounterlist.Get((int)(BA.ObjectToNumber(_b.getTag()))))));
_di = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_result = 0;
_result = _di.Show("","enter new value","Change Value","","",parent.mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"708-search.png").getObject()));
if (true) break;

case 5:
this.state = 16;
// Only a positive answer with non-empty input goes on; cancel or empty input releases the lock in
// case 15 without saving.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && (_di.getInput()).equals("") == false) { 
this.state = 7;
}else {
this.state = 15;
}if (true) break;

case 7:
this.state = 8;
_newtitle = "";
_newtitle = _di.getInput();
if (true) break;

case 8:
this.state = 13;
if (anywheresoftware.b4a.keywords.Common.IsNumber(_newtitle)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
// The typed text is stored as is, so "12" is saved as the string "12"; _builditems turns it back
// into a number with ObjectToNumber.
_rc.Put((Object)("value"),(Object)(_newtitle));
parent._rowcounterlist.Set((int)(BA.ObjectToNumber(_b.getTag())),(Object)(_rc.getObject()));
parent._setdata(parent._taskmanualsetdata);
 if (true) break;

case 12:
this.state = 13;
// Non-numeric input releases the lock and saves nothing.
parent._busystoring = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

case 15:
this.state = 16;
parent._busystoring = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 16:
this.state = -1;
;
// The 100 ms Sleep lets the dialog close before the keyboard is hidden in the next state.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 17;
return;
case 17:
this.state = -1;
;
parent.mostCurrent._iu.HideKeyboard(parent.mostCurrent.activityBA);
if (true) break;

            }
        }
    }
}
/**
 * Increments through _increaseperrules at depth 1, so wrap-around rules can also bump other
 * counters, and then saves the whole list as a manual task.
 */
public static String  _btnplus_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
if (_busystoring==anywheresoftware.b4a.keywords.Common.True || _busyreading==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please wait until the last operation has completed"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
_busystoring = anywheresoftware.b4a.keywords.Common.True;
_b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_increaseperrules((int)(BA.ObjectToNumber(_b.getTag())),(int) (1));
_setdata(_taskmanualsetdata);
return "";
}
/**
 * Hands the tapped counter's map and its index to rowcounterdetails before starting it;
 * _saveupdates writes the result back to that same index.
 */
public static String  _btnsetup_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_selecteditem = (int)(BA.ObjectToNumber(_b.getTag()));
mostCurrent._rowcounterdetails._rcmap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_rowcounterlist.Get((int)(BA.ObjectToNumber(_b.getTag()))))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._rowcounterdetails.getObject()));
return "";
}
/**
 * Same dialog flow as _btnnumber_click, but any non-empty text becomes the counter's "label" with
 * no further check.
 */
public static void  _btntitle_click() throws Exception{
ResumableSub_btnTitle_Click rsub = new ResumableSub_btnTitle_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnTitle_Click extends BA.ResumableSub {
public ResumableSub_btnTitle_Click(com.dalvono.Stash2Go.rowcounters parent) {
this.parent = parent;
}
com.dalvono.Stash2Go.rowcounters parent;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _rc = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _di = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
;
if (true) break;

case 1:
this.state = 4;
if (parent._busystoring==anywheresoftware.b4a.keywords.Common.True || parent._busyreading==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please wait until the last operation has completed"),anywheresoftware.b4a.keywords.Common.False);
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
;
parent._busystoring = anywheresoftware.b4a.keywords.Common.True;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(parent.mostCurrent.activityBA))));
_rc = new anywheresoftware.b4a.objects.collections.Map();
_rc = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(parent._rowcounterlist.Get((int)(BA.ObjectToNumber(_b.getTag()))))));
_di = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_result = 0;
_result = _di.Show("","enter new row counter title","Change Title","","",parent.mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"708-search.png").getObject()));
if (true) break;

case 5:
this.state = 10;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && (_di.getInput()).equals("") == false) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
_rc.Put((Object)("label"),(Object)(_di.getInput()));
parent._rowcounterlist.Set((int)(BA.ObjectToNumber(_b.getTag())),(Object)(_rc.getObject()));
parent._setdata(parent._taskmanualsetdata);
 if (true) break;

case 9:
this.state = 10;
parent._busystoring = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 10:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 11;
return;
case 11:
this.state = -1;
;
parent.mostCurrent._iu.HideKeyboard(parent.mostCurrent.activityBA);
if (true) break;

            }
        }
    }
}
/**
 * Shows a one-entry choice; the returned index is looked up in _ll2, so index 0 maps to "delete"
 * and a negative index does nothing.
 */
public static String  _btntrash_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _ll = null;
anywheresoftware.b4a.objects.collections.List _ll2 = null;
anywheresoftware.b4a.objects.collections.List _ll3 = null;
com.maximus.id.id _ii = null;
int _i = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _b = null;
try {
_ll = new anywheresoftware.b4a.objects.collections.List();
_ll2 = new anywheresoftware.b4a.objects.collections.List();
_ll3 = new anywheresoftware.b4a.objects.collections.List();
_ii = new com.maximus.id.id();
_ll.Initialize();
_ll2.Initialize();
_ll3.Initialize();
_i = 0;
_ll3.Add((Object)("really delete the row counter"));
_ll2.Add((Object)("delete"));
_ll.AddAll(_ll3);
_i = _ii.InputList1(_ll,mostCurrent._ah._gettranslatedstring("please choose an option"),mostCurrent.activityBA);
if (_i>=0) { 
switch (BA.switchObjectToInt(_ll2.Get(_i),(Object)("delete"))) {
case 0: {
// The busy check comes only after the choice, so the list is not locked while the dialog is open.
if (_busystoring==anywheresoftware.b4a.keywords.Common.True || _busyreading==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please wait until the last operation has completed"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
_busystoring = anywheresoftware.b4a.keywords.Common.True;
_b = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
// Removing an entry shifts the indices of later counters, which stay correct only because the save
// path redraws and re-tags every row.
_rowcounterlist.RemoveAt((int)(BA.ObjectToNumber(_b.getTag())));
_setdata(_taskmanualsetdata);
 break; }
}
;
 };
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);
mostCurrent._ah._logexception();
// On any error the storing lock is released so that further edits stay possible.
_busystoring = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Rebuilds the list view with one 130 dip panel per counter and puts each counter's index on all
 * six controls as their tag.
 */
public static String  _builditems() throws Exception{
anywheresoftware.b4a.objects.collections.Map _row = null;
int _count = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _title = "";
com.dalvono.Stash2Go.autotextsizelabel _a1 = null;
com.dalvono.Stash2Go.autotextsizelabel _a2 = null;
int _i = 0;
String _titlesizekey = "";
try {
if (_rowcounterlist.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// An uninitialized or empty list returns before _clv._clear, so the rows already on screen stay
// unchanged.
if (_rowcounterlist.getSize()==0) { 
if (true) return "";};
_row = new anywheresoftware.b4a.objects.collections.Map();
_count = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_title = "";
_a1 = new com.dalvono.Stash2Go.autotextsizelabel();
_a2 = new com.dalvono.Stash2Go.autotextsizelabel();
mostCurrent._clv._clear();
_row.Initialize();
_i = (int) (0);
_row = new anywheresoftware.b4a.objects.collections.Map();
final anywheresoftware.b4a.BA.IterableList group27 = _rowcounterlist;
final int groupLen27 = group27.getSize()
;int index27 = 0;
;
for (; index27 < groupLen27;index27++){
_row = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group27.Get(index27))));
_p.Initialize(mostCurrent.activityBA,"");
_title = BA.ObjectToString(_row.Get((Object)("label")));
_count = (int)(BA.ObjectToNumber(_row.Get((Object)("value"))));
_p.Initialize(mostCurrent.activityBA,"row");
_p.setTag((Object)(_i));
mostCurrent._clv._add(_p,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)),(Object)("rowx"));
// LoadLayout rebinds the _btn fields to this row's new views, so the styling and tags set just
// below apply to this row only.
_p.LoadLayout("rowcounterrow",mostCurrent.activityBA);
mostCurrent._ah._assignwhiteblackimage(mostCurrent._btntrash,"711-trash.png");
mostCurrent._ah._assignwhiteblackimage(mostCurrent._btnsetup,"742-wrench.png");
mostCurrent._btntitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._btnnumber.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._btnminus.setBackground((android.graphics.drawable.Drawable)(mostCurrent._ah._buttongradient2veryround().getObject()));
mostCurrent._btnplus.setBackground((android.graphics.drawable.Drawable)(mostCurrent._ah._buttongradient2veryround().getObject()));
mostCurrent._btntitle.setText(BA.ObjectToCharSequence(_title));
mostCurrent._btnnumber.setText(BA.ObjectToCharSequence(_count));
mostCurrent._btnplus.setTag((Object)(_i));
mostCurrent._btnminus.setTag((Object)(_i));
mostCurrent._btntitle.setTag((Object)(_i));
mostCurrent._btntrash.setTag((Object)(_i));
mostCurrent._btnnumber.setTag((Object)(_i));
mostCurrent._btnsetup.setTag((Object)(_i));
// text sizes are cached per "width/height" so the auto-sizing runs only once per button size
_titlesizekey = BA.NumberToString(mostCurrent._btntitle.getWidth())+"/"+BA.NumberToString(mostCurrent._btntitle.getHeight());
// A button measured at 300 by 120 gives the key "300/120"; on a hit the stored size is used, and
// otherwise an autotextsizelabel is attached to size the text.
if (mostCurrent._main._sizemap.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._sizemap.Initialize();};
if (mostCurrent._main._sizemap.ContainsKey((Object)(_titlesizekey))) { 
mostCurrent._btntitle.setTextSize((float)(BA.ObjectToNumber(mostCurrent._main._sizemap.Get((Object)(_titlesizekey)))));
 }else {
_a1 = new com.dalvono.Stash2Go.autotextsizelabel();
_a1._initialize(mostCurrent.activityBA,(java.lang.Object)(mostCurrent._btntitle.getObject()),"lbl");
_a1._designercreateview(_p,mostCurrent._btntitle,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(anywheresoftware.b4a.keywords.Common.Null))),mostCurrent._btntitle.getHeight());
 };
_titlesizekey = BA.NumberToString(mostCurrent._btnnumber.getWidth())+"/"+BA.NumberToString(mostCurrent._btnnumber.getHeight());
if (mostCurrent._main._sizemap.ContainsKey((Object)(_titlesizekey))) { 
mostCurrent._btnnumber.setTextSize((float)(BA.ObjectToNumber(mostCurrent._main._sizemap.Get((Object)(_titlesizekey)))));
 }else {
_a2 = new com.dalvono.Stash2Go.autotextsizelabel();
_a2._initialize(mostCurrent.activityBA,(java.lang.Object)(mostCurrent._btnnumber.getObject()),"lbl2");
_a2._designercreateview(_p,mostCurrent._btnnumber,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(anywheresoftware.b4a.keywords.Common.Null))),mostCurrent._btnnumber.getHeight());
 };
mostCurrent._ah._checkpanelbackground2(_p,(anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(mostCurrent._btntitle.getObject()))),(anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(mostCurrent._btnnumber.getObject()))));
_i = (int) (_i+1);
 }
;
// Hides the progress dialog that _getdata(true) shows before a network read.
mostCurrent._simpleprogress._hide();
 } 
       catch (Exception e138) {
			processBA.setLastException(e138);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Creates a counter through a title dialog; ResumableSub_create_click holds the dialog and its
 * result across states.
 */
public static void  _create_click() throws Exception{
ResumableSub_create_click rsub = new ResumableSub_create_click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_create_click extends BA.ResumableSub {
public ResumableSub_create_click(com.dalvono.Stash2Go.rowcounters parent) {
this.parent = parent;
}
com.dalvono.Stash2Go.rowcounters parent;
anywheresoftware.b4a.agraham.dialogs.InputDialog _di = null;
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _rc = null;
String _newtitle = "";
int _newi = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
;
if (true) break;

case 1:
this.state = 22;
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
if (true) break;

case 4:
this.state = 7;
if (parent._busystoring==anywheresoftware.b4a.keywords.Common.True || parent._busyreading==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please wait until the last operation has completed"),anywheresoftware.b4a.keywords.Common.False);
if (true) return ;
 if (true) break;

case 7:
this.state = 8;
;
parent._busystoring = anywheresoftware.b4a.keywords.Common.True;
_di = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_result = 0;
_result = _di.Show("","enter row counter title","Create Row Counter","","",parent.mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"708-search.png").getObject()));
if (true) break;

case 8:
this.state = 19;
// Cancel releases the lock in case 18; a positive answer always creates a counter, even with empty
// input.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 10;
}else {
this.state = 18;
}if (true) break;

case 10:
this.state = 11;
_rc = new anywheresoftware.b4a.objects.collections.Map();
_newtitle = "";
_newi = 0;
_rc.Initialize();
_newtitle = _di.getInput();
// With three counters present an empty title becomes "Row counter #4"; the new counter starts at
// value 0 without rule keys and is appended at the end.
_newi = (int) (parent._rowcounterlist.getSize()+1);
if (true) break;

case 11:
this.state = 16;
if ((_newtitle).equals("")) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 16;
_newtitle = "Row counter #"+BA.NumberToString(_newi);
 if (true) break;

case 16:
this.state = 19;
;
_rc.Put((Object)("label"),(Object)(_newtitle));
_rc.Put((Object)("value"),(Object)(0));
parent._rowcounterlist.Add((Object)(_rc.getObject()));
parent._setdata(parent._taskmanualsetdata);
 if (true) break;

case 18:
this.state = 19;
parent._busystoring = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 19:
this.state = 22;
;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 23;
return;
// Errors in states 3 to 19 are logged here and the flow ends; the storing lock is left as it was
// when the error happened.
case 21:
this.state = 22;
this.catchState = 0;
parent.mostCurrent._ah._logexception();
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
;
if (true) break;
// After the Sleep the keyboard is hidden and the flow goes to state 22, which ends it.
case 23:
this.state = 22;
parent.mostCurrent._iu.HideKeyboard(parent.mostCurrent.activityBA);
 if (true) break;

            }
        }
        catch (Exception e0) {
            if (catchState == 0)
                throw e0;
            else {
                state = catchState;
                processBA.setLastException(e0);}
        }
    }
}
}
/**
 * Builds a multipart/form-data POST in memory: one part per field in map order, one part per file
 * with a Content-Disposition and Content-Type header and the file bytes, then the closing
 * boundary.
 */
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _createpostrequest(String _url,anywheresoftware.b4a.objects.collections.Map _fields,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
byte[] _buffer = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outs = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _ins = null;
int _i = 0;
at.galdezo.b4a.ahashare.ahacontentchooser._filedata _currentfile = null;
anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = null;
String _boundary = "";
String _newline = "";
_buffer = new byte[(int) (0)];
;
_outs = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The byte stream grows as needed; 20 is only its starting size.
_outs.InitializeToBytesArray((int) (20));
_boundary = "---------------------------1461124740692";
// Carriage return plus line feed, the line break used between multipart headers and parts.
_newline = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
// A null or uninitialized fields map or file list just adds no parts; _setdata passes one field
// and an empty file list.
if (_fields!= null && _fields.IsInitialized()) { 
{
final int step9 = 1;
final int limit9 = (int) (_fields.getSize()-1);
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
_buffer = ("--"+_boundary+_newline+"Content-Disposition: form-data; name=\""+BA.ObjectToString(_fields.GetKeyAt(_i))+"\""+_newline+_newline+BA.ObjectToString(_fields.GetValueAt(_i))+_newline).getBytes("UTF8");
_outs.WriteBytes(_buffer,(int) (0),_buffer.length);
 }
};
 };
if (_files!= null && _files.IsInitialized()) { 
_currentfile = new at.galdezo.b4a.ahashare.ahacontentchooser._filedata();
{
final int step20 = 1;
final int limit20 = (int) (_files.getSize()-1);
for (_i = (int) (0) ; (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20)) ) {
// Each file entry must be a _filedata, whose Dir and FileName locate the bytes and whose KeyName,
// FileName and ContentType fill the part header.
_currentfile = (at.galdezo.b4a.ahashare.ahacontentchooser._filedata)(_files.Get(_i));
_buffer = ("--"+_boundary+_newline+"Content-Disposition: form-data; name=\""+_currentfile.KeyName+"\"; filename=\""+_currentfile.FileName+"\""+_newline+"Content-Type: "+_currentfile.ContentType+_newline+_newline).getBytes("UTF8");
_outs.WriteBytes(_buffer,(int) (0),_buffer.length);
_ins = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_ins = anywheresoftware.b4a.keywords.Common.File.OpenInput(_currentfile.Dir,_currentfile.FileName);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_ins.getObject()),(java.io.OutputStream)(_outs.getObject()));
_buffer = _newline.getBytes("UTF8");
_outs.WriteBytes(_buffer,(int) (0),_buffer.length);
 }
};
 };
_buffer = ((_newline+"--"+_boundary+"--"+_newline)).getBytes("UTF8");
_outs.WriteBytes(_buffer,(int) (0),_buffer.length);
_buffer = _outs.ToBytesArray();
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
// The body goes in as a byte array, and the content type carries the same boundary that separates
// the parts.
_req.InitializePost2(_url,_buffer);
_req.SetContentType("multipart/form-data; boundary="+_boundary);
_req.SetContentEncoding("UTF8");
if (true) return _req;
return null;
}
/**
 * Refuses silently while any read or write is running. Otherwise it sets the read lock and builds
 * the storage key: a stored value of "123" gives "s2g:kc-123-counters".
 */
public static String  _getdata(boolean _showprocess) throws Exception{
String _k = "";
String _cache = "";
if (_busystoring==anywheresoftware.b4a.keywords.Common.True || _busyreading==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "";};
_busyreading = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._ah._loginfo("call getData");
_k = "s2g:kc-"+mostCurrent._ah._getstorevalue(mostCurrent._projectlist._keyselectedid)+"-counters";
// Online, the list is cleared and a GET is sent under the job name "rowcounters", which is the
// name _jobdone handles; the read lock stays set until _jobdone runs.
if (mostCurrent._main._networkconnected==anywheresoftware.b4a.keywords.Common.True) { 
_rowcounterlist.Initialize();
if (_showprocess==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._simpleprogress._show();};
mostCurrent._ah._performgetrequest(getObject(),"getData","rowcounters","https://api.ravelry.com/app/data/get.json",new String[]{"keys",_k});
 }else {
// Offline, the list is rebuilt from the cached string for the same key, drawn, and the read lock
// is released at once.
_cache = BA.ObjectToString(mostCurrent._ah._retrievecache(_k,anywheresoftware.b4a.keywords.Common.False));
_rowcounterlist.Initialize();
_processrowcounter(_cache);
_builditems();
_busyreading = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Called for each new instance, so view wrappers and the lock flags start fresh whenever the
 * activity is recreated.
 */
public static String  _globals() throws Exception{
mostCurrent._simpleprogress = new com.dalvono.Stash2Go.simpleprogressdialog();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._clv = new com.dalvono.Stash2Go.modifiedcustomlistview();
_taskmanualsetdata = (int) (1);
_taskautomaticsetdata = (int) (2);
_busystoring = anywheresoftware.b4a.keywords.Common.False;
_busyreading = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btnminus = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnnumber = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnplus = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsetup = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btntitle = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
_selecteditem = 0;
mostCurrent._btntrash = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._iu = new anywheresoftware.b4a.objects.IME();
mostCurrent._awake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
mostCurrent._btnpluspanel = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * A failed save only logs and releases the storing lock, leaving the changed list in memory
 * unsaved.
 */
public static String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _error,int _statuscode,int _taskid) throws Exception{
mostCurrent._ah._logissue("hc_ResponseError: error: "+BA.ObjectToString(_response)+" "+BA.NumberToString(_statuscode));
if (_response!= null) { 
mostCurrent._ah._logissue("result error"+_response.getErrorResponse());
 };
_busystoring = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Streams the response body to response.txt in the internal cache and passes the task id on, so
 * ResponseDetails_StreamFinish knows which kind of save finished.
 */
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
mostCurrent._ah._logok("hc_ResponseSuccess: success: "+BA.ObjectToString(_response)+" "+BA.NumberToString(_taskid));
_response.GetAsynchronously(processBA,"ResponseDetails",(java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"response.txt",anywheresoftware.b4a.keywords.Common.False).getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
// increments counter i; when a repeating counter wraps around, the counter named by its target is increased as well
public static String  _increaseperrules(int _i,int _depths) throws Exception{
// Rule: a counter with "checked" true wraps to 0 once its new value reaches "maxvalue", and every
// counter whose label equals its "target" is then increased one level deeper. For example, counter
// A (checked, max 4, target "B") at 3 goes to 4, wraps to 0, and B rises by one.
anywheresoftware.b4a.objects.collections.Map _rc = null;
int _value = 0;
boolean _round = false;
int _maxvalue = 0;
String _nextvalue = "";
anywheresoftware.b4a.objects.collections.Map _d = null;
String _t = "";
int _index = 0;
try {
_rc = new anywheresoftware.b4a.objects.collections.Map();
_value = 0;
_round = false;
_maxvalue = 0;
_nextvalue = "";
_rc = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_rowcounterlist.Get(_i))));
mostCurrent._ah._loginfo("call increasePerRules "+BA.NumberToString(_i)+" and "+BA.NumberToString(_depths));
// Depth 5 stops a rule chain: for a loop A to B to A the levels 1 to 4 still increment, then a
// message is shown and the lock released.
if (_depths==5) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Cannot process with this row counter rule, please check the settings for potential loops"),BA.ObjectToCharSequence("too many increases"),processBA);
_busystoring = anywheresoftware.b4a.keywords.Common.False;
if (true) return "";
 };
_value = (int)(BA.ObjectToNumber(_rc.Get((Object)("value"))));
_value = (int) (_value+1);
_rc.Put((Object)("value"),(Object)(_value));
mostCurrent._ah._loginfo("set rc list "+BA.NumberToString(_i)+" to "+BA.ObjectToString(_rc));
_rowcounterlist.Set(_i,(Object)(_rc.getObject()));
if (_rc.ContainsKey((Object)("checked"))) { 
_round = BA.ObjectToBoolean(_rc.Get((Object)("checked")));}
else {
_round = anywheresoftware.b4a.keywords.Common.False;};
if (_rc.ContainsKey((Object)("maxvalue"))) { 
_maxvalue = (int)(BA.ObjectToNumber(_rc.Get((Object)("maxvalue"))));}
else {
_maxvalue = (int) (0);};
if (_rc.ContainsKey((Object)("target"))) { 
_nextvalue = BA.ObjectToString(_rc.Get((Object)("target")));}
else {
_nextvalue = "";};
// With "checked" true and no maxvalue, maxvalue is 0, so the counter wraps on every increase.
if (_round==anywheresoftware.b4a.keywords.Common.True && _maxvalue<=_value) { 
_rc.Put((Object)("value"),(Object)(0));
mostCurrent._ah._loginfo("set rc list (2) "+BA.NumberToString(_i)+" to "+BA.ObjectToString(_rc));
_rowcounterlist.Set(_i,(Object)(_rc.getObject()));
if ((_nextvalue).equals("") == false) { 
mostCurrent._ah._loginfo("identified successor title "+_nextvalue);
_d = new anywheresoftware.b4a.objects.collections.Map();
_t = "";
_index = 0;
final anywheresoftware.b4a.BA.IterableList group19 = _rowcounterlist;
final int groupLen19 = group19.getSize()
;int index19 = 0;
;
// All counters with a matching label are increased, and that includes the counter itself if its
// target is its own label; _index tracks the position of each entry.
for (; index19 < groupLen19;index19++){
_d = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group19.Get(index19))));
_t = BA.ObjectToString(_d.Get((Object)("label")));
mostCurrent._ah._loginfo("check label "+_t);
if (_t.equals(_nextvalue)) { 
_increaseperrules(_index,(int) (_depths+1));
 };
_index = (int) (_index+1);
 }
;
 };
 };
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please wait until the last operation has completed"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._logexception();
_busystoring = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Handles the answer to the GET from _getdata: it caches the raw string under the same key and
 * parses it into the list, which _getdata cleared before sending.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
anywheresoftware.b4a.objects.collections.Map _def_rc = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
String _key = "";
String _result = "";
int _i = 0;
try {
mostCurrent._ah._loginfo("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
switch (BA.switchObjectToInt(_job._jobname,"rowcounters")) {
case 0: {
_jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_def_rc = new anywheresoftware.b4a.objects.collections.Map();
_m = new anywheresoftware.b4a.objects.collections.Map();
_data = new anywheresoftware.b4a.objects.collections.Map();
_jsonparser.Initialize(_job._getstring2("UTF8"));
_m = _jsonparser.NextObject();
_data = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("data")))));
mostCurrent._ah._loginfo("from ravelry "+BA.ObjectToString(_data));
if (_data.IsInitialized()) { 
_key = "s2g:kc-"+mostCurrent._ah._getstorevalue(mostCurrent._projectlist._keyselectedid)+"-counters";
_result = BA.ObjectToString(_data.Get((Object)(_key)));
mostCurrent._ah._storecache(_key,_result);
mostCurrent._ah._loginfo("store "+_key+" => "+_result);
_processrowcounter(_result);
 };
// When the answer holds no counters, four defaults "Row counter #1" to "#4" with value 0 are
// added; they exist only in memory until the next save.
if (_rowcounterlist.getSize()==0) { 
{
final int step62 = 1;
final int limit62 = (int) (4);
_i = (int) (1) ;
for (;(step62 > 0 && _i <= limit62) || (step62 < 0 && _i >= limit62) ;_i = ((int)(0 + _i + step62)) ) {
_def_rc.Initialize();
_def_rc.Put((Object)("label"),(Object)("Row counter #"+BA.NumberToString(_i)));
_def_rc.Put((Object)("value"),(Object)(0));
_rowcounterlist.Add((Object)(_def_rc.getObject()));
 }
};
 };
_busyreading = anywheresoftware.b4a.keywords.Common.False;
_builditems();
 break; }
}
;
 }else {
// A failed job is reported and the read lock released; the job is released after every path,
// including the catch.
mostCurrent._ah._reporterror(_job);
_busyreading = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e166) {
			processBA.setLastException(e166);
mostCurrent._ah._logexception();
 };
_job._release();
return "";
}
/**
 * The list object is only created here; the first _activity_resume initializes it before it is
 * used.
 */
public static String  _process_globals() throws Exception{
_rowcounterlist = new anywheresoftware.b4a.objects.collections.List();
_invalidate = false;
return "";
}
/**
 * Expects a JSON object with a "counters" array of maps and appends to _rowcounterlist without
 * clearing it, so callers clear the list first. Empty input and the text "null" add nothing.
 */
public static String  _processrowcounter(String _s) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
anywheresoftware.b4a.objects.collections.Map _def_rc = null;
anywheresoftware.b4a.objects.collections.List _plist = null;
anywheresoftware.b4a.objects.collections.Map _p = null;
anywheresoftware.b4a.objects.collections.Map _subp = null;
int _i = 0;
int _maxvalue = 0;
String _nextvalue = "";
boolean _checked = false;
_jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_def_rc = new anywheresoftware.b4a.objects.collections.Map();
_plist = new anywheresoftware.b4a.objects.collections.List();
_p = new anywheresoftware.b4a.objects.collections.Map();
_subp = new anywheresoftware.b4a.objects.collections.Map();
_jsonparser.Initialize(_s);
mostCurrent._ah._loginfo("process "+_s);
try {
if (_s.equals("") == false && _s!= null && _s.equals("null") == false) { 
_jsonparser.Initialize(_s);
_p = _jsonparser.NextObject();
_plist = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_p.Get((Object)("counters")))));
mostCurrent._ah._loginfo("plist "+BA.ObjectToString(_plist));
if (_plist.IsInitialized()) { 
{
final int step13 = 1;
final int limit13 = (int) (_plist.getSize()-1);
for (_i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
_p = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_plist.Get(_i))));
mostCurrent._ah._loginfo("a project "+BA.ObjectToString(_p));
_maxvalue = 0;
_nextvalue = "";
_checked = false;
_def_rc.Initialize();
_def_rc.Put((Object)("label"),_p.Get((Object)("label")));
_def_rc.Put((Object)("value"),_p.Get((Object)("value")));
if (_p.ContainsKey((Object)("checked"))) { 
_checked = BA.ObjectToBoolean(_p.Get((Object)("checked")));}
else {
_checked = anywheresoftware.b4a.keywords.Common.False;};
if (_p.ContainsKey((Object)("maxvalue"))) { 
_maxvalue = (int)(BA.ObjectToNumber(_p.Get((Object)("maxvalue"))));}
else {
_maxvalue = (int) (0);};
if (_p.ContainsKey((Object)("target"))) { 
_nextvalue = BA.ObjectToString(_p.Get((Object)("target")));}
else {
_nextvalue = "";};
// Rule keys are kept only for counters with "checked" true, so an unchecked counter comes back
// without maxvalue and target.
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_def_rc.Put((Object)("checked"),(Object)(_checked));
_def_rc.Put((Object)("maxvalue"),(Object)(_maxvalue));
_def_rc.Put((Object)("target"),(Object)(_nextvalue));
 };
_rowcounterlist.Add((Object)(_def_rc.getObject()));
 }
};
 };
 };
 } 
       catch (Exception e29) {
			// A parse error is logged, and any counters appended before it stay in the list.
			processBA.setLastException(e29);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * On failure the last exception's message is shown and the lock released. On success the saved
 * response is logged, the lock released, and only a manual save reloads the data through
 * _getdata(false).
 */
public static String  _responsedetails_streamfinish(boolean _success,int _taskid) throws Exception{
String _result = "";
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error"),processBA);
_busystoring = anywheresoftware.b4a.keywords.Common.False;
if (true) return "";
 };
_result = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"response.txt");
mostCurrent._ah._loginfo("ResponseDetails_StreamFinish: result str "+_result);
mostCurrent._ah._loginfo(_result);
_busystoring = anywheresoftware.b4a.keywords.Common.False;
if (_taskid==_taskmanualsetdata) { 
mostCurrent._ah._loginfo("call get data to reload data");
_getdata(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
public static String  _row_click() throws Exception{
return "";
}
/**
 * Refuses while busy; otherwise puts the map edited in rowcounterdetails back at _selecteditem and
 * saves with the automatic task id, so no reload follows.
 */
public static String  _saveupdates() throws Exception{
if (_busystoring==anywheresoftware.b4a.keywords.Common.True || _busyreading==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please wait until the last operation has completed"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
_busystoring = anywheresoftware.b4a.keywords.Common.True;
_rowcounterlist.Set(_selecteditem,(Object)(mostCurrent._rowcounterdetails._rcmap.getObject()));
_setdata(_taskautomaticsetdata);
return "";
}
/**
 * Writes the whole list under the project's key; task is echoed back to the response handlers and
 * selects whether a reload follows.
 */
public static String  _setdata(int _task) throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc = null;
anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _r = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsong = null;
anywheresoftware.b4a.objects.collections.Map _json1 = null;
anywheresoftware.b4a.objects.collections.List _upl = null;
String _key = "";
anywheresoftware.b4a.objects.collections.Map _t = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
_key = "s2g:kc-"+mostCurrent._ah._getstorevalue(mostCurrent._projectlist._keyselectedid)+"-counters";
if (mostCurrent._main._networkconnected==anywheresoftware.b4a.keywords.Common.True) { 
_hc = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_r = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_jsong = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_hc.Initialize("hc");
_json1 = new anywheresoftware.b4a.objects.collections.Map();
_json1.Initialize();
_t = new anywheresoftware.b4a.objects.collections.Map();
_t.Initialize();
// The counters are wrapped as {"counters": [...]} and sent as a JSON string in one form field
// named by the key, matching what _processrowcounter parses.
_t.Put((Object)("counters"),(Object)(_rowcounterlist.getObject()));
_jsong.Initialize(_t);
_json1.Put((Object)(_key),(Object)(_jsong.ToString()));
_upl = new anywheresoftware.b4a.objects.collections.List();
_upl.Initialize();
_r = _createpostrequest("https://api.ravelry.com/app/data/set.json",_json1,_upl);
// The request is signed through _ah before running; its results arrive in the hc_ResponseSuccess
// and hc_ResponseError subs above.
mostCurrent._ah._signrequest2(_r);
_hc.Execute(processBA,_r,_task);
 }else {
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
_data.Put((Object)("counters"),(Object)(_rowcounterlist.getObject()));
// Offline, the list is cached as a map under the key, and the key is recorded once in the
// "modifiedCounters" cache map; the lock is then released and the rows redrawn at once.
mostCurrent._ah._storecachemap(_key,_data);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = mostCurrent._ah._retrievecachemap("modifiedCounters");
if (anywheresoftware.b4a.keywords.Common.Not(_m.IsInitialized())) { 
_m.Initialize();};
if (anywheresoftware.b4a.keywords.Common.Not(_m.ContainsKey((Object)(_key)))) { 
_m.Put((Object)(_key),(Object)(_key));};
mostCurrent._ah._storecachemap("modifiedCounters",_m);
_busystoring = anywheresoftware.b4a.keywords.Common.False;
_builditems();
 };
return "";
}
}
