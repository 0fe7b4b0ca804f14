/*
 * Shows the current user's knitting needles as a sorted, grouped list that can be filtered by a
 * search term, and bridges Android activity callbacks to the B4A runtime. The lifecycle methods
 * forward each callback as a named event through the process-wide processBA, which runs the static
 * underscore-prefixed subs at the bottom of the class on mostCurrent's fields. Creation runs in
 * this order: onCreate, then WaitForLayout polling, then afterFirstLayout, which calls _globals,
 * _activity_create and _activity_resume. _reload either parses cached JSON or starts a GET
 * request; a successful NeedlesList job reaches _jobdone, then _processresults fills the static
 * _links, then _builditems sorts _links and renders the rows. _links, _searchtext and _olditem are
 * static, so they outlive individual activity instances.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Hosts one B4A activity: Android lifecycle, menu and key callbacks are raised as named events on
 * processBA, and the matching static subs below act on the views held by mostCurrent.
 */
public class needlelist extends Activity implements B4AActivity{
	/**
	 * Instance in front; set in onCreate and onResume, cleared in onPause unless dontPause is set.
	 * The static subs reach all views through it, and several callbacks return early when this is
	 * not mostCurrent, so a stale instance raises no events.
	 */
	public static needlelist mostCurrent;
	/**
	 * Set once WaitForLayout sees a non-zero width; each onCreate resets it so a new instance
	 * waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run; it is passed as FirstTime, so
	 * _activity_create loads data only then.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate and reused by every later instance, so the subs
	 * are loaded through loadHtSubs once.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to layout; it stays null until afterFirstLayout runs, which onPause
	 * and onResume check for.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak handle to an instance that paused without finishing; the next onCreate finishes it so
     * two instances don't stay alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached answers of subExists; null means not looked up yet, so each lookup runs at most once
     * per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and sets the device scale; later
		// instances reuse it and instead finish a lingering earlier instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.needlelist");
             processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (needlelist).");
				p.finish();
			}
		}
        // Stays marked as paused until afterFirstLayout has built the activity BA and raised
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Drops the weak reference to the previous activity BA before this instance has made its
		// own.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // Layout polling is only started here, after 5 ms, when startFromActivity returns true; wl
        // is passed to it as well.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then copies the measured size into its
	 * layout params and runs afterFirstLayout once. It returns quietly when that already happened
	 * or no instance is current.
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
			// The measured pixel size is written into the params so later layout passes keep it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and its wrapper, then runs process globals, _globals, activity_create
	 * and activity_resume in that order; _globals must come before create because activity_create
	 * initializes the objects _globals constructs.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.needlelist");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode SHELL (first time only) and CREATE are raised before the wrapper is
        // rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.needlelist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (needlelist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished or replaced this instance; resume is then skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (needlelist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later, so the items added
        // during activity_create get built into the menu; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
	/**
	 * Collects items added by the subs, such as AddMenuItem3 in activity_create; the list is
	 * created lazily and read by onCreateOptionsMenu.
	 */
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

   	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists; the
            // reflective lookup fails into the catch where ActionBar is absent, and errors are
            // only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
						getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
       // With no collected items false is returned and no menu is shown.
       if (menuItems == null)
			return false;
       for (final B4AMenuItem bmi : menuItems) {
       	   android.view.MenuItem mi = menu.add(bmi.title);
       	   if (bmi.drawable != null)
		       mi.setIcon(bmi.drawable);
           if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
                // Items flagged addToBar are pushed to the action bar through reflection on API 11
                // and later.
                if (bmi.addToBar) {
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
           }
           // Each click raises the lower-cased event name plus _click; the item added as "menu"
           // raises menu_click, which toggles the slide submenu.
           mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
           
       }
		return true;
	}   
 
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only this item id raises activity_actionbarhomeclick, whose sub finishes the activity;
        // all other items get the default handling.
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
        // The hook's result is ignored and true is returned, so the menu is always shown.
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
	/**
	 * Keeps the lower-cased event name; raiseEventFromUI passes the item title as the sender.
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
     * Class handle the subs hand out as event target, for the list view and the GET request, so
     * their callbacks are looked up on this class.
     */
    public static Class<?> getObject() {
		return needlelist.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before activity_keypress is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is posted and reported as handled at once; the
			// sub's answer is then acted on in HandleKeyDelayed.run, whose return value is
			// dropped.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				// the back key is handled on the next message so that the event sub can run first
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and back on older versions, get the sub's answer at once; false
				// falls through to the default handling.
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
		 * A null or true answer from activity_keypress counts as consumed; false on back finishes
		 * the activity here, false on any other key returns false. Example: back with the slide
		 * menu hidden makes _activity_keypress return False, so finish() runs.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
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
		// Same lazy one-time lookup as for activity_keypress.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true answer consumes the key-up; false passes it to the default handling.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent to code that runs afterwards.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause before afterFirstLayout has run; a non-current instance raises no pause
        // event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are closed before activity_pause runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (needlelist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (needlelist) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing as its UserClosed argument.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a pause that is not finishing is remembered, so the next onCreate can finish this
        // lingering instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The reference is dropped on every destroy.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null on the resume right after onCreate; afterFirstLayout raises
        // activity_resume in that case, so it fires once per resume.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on the next message, and only when the same instance is still
     * current, so a resume quickly followed by a pause or by another instance raises nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            needlelist mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (needlelist) Resume **");
            // Checked again after the log call in case mostCurrent changed in between.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to processBA first; the hook gets only the two codes, not the data
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Runs _globals, which builds fresh views and helpers for each new instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // a result of 0 means the permission was granted
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            // Each permission raises its own activity_permissionresult event with its name and
            // granted flag; grantResults is read at the same index as permissions.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs initializeProcessGlobals of the package's main class by reflection; any failure is
     * rethrown unchecked and stops the creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Web view for the no-results page; created in _showhelp on first use and laid over the whole
 * activity.
 */
public anywheresoftware.b4a.objects.WebViewWrapper _helpview = null;
public com.dalvono.Stash2Go.simpleprogressdialog _simpleprogress = null;
/**
 * Slide menu: back hides it when visible, the menu key toggles it, and pausing hides it.
 */
public com.dalvono.Stash2Go.slidemenu _sm = null;
/**
 * Set by _reload to the request URL; _processresults stores downloaded text under this key.
 */
public static String _downloadurlkey = "";
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public com.dalvono.Stash2Go.modifiedcustomlistview _clv = null;
/**
 * Set by _folder_click; _reload falls back to "inbox" when it is empty.
 */
public static String _selectedfolder = "";
/**
 * LoadLayout of each needlerow binds this to the label of the row just loaded, which is why the
 * text is set right after each load.
 */
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
/**
 * Static, so it outlives the activity; _activity_resume reloads when it isn't initialized, and
 * _builditems rewrites it in sorted order.
 */
public static anywheresoftware.b4a.objects.collections.List _links = null;
public com.dalvono.Stash2Go.slidesubmenu _smsub = null;
/**
 * Process-wide filter term; an empty term shows every record.
 */
public static String _searchtext = "";
/**
 * User whose data _links holds; a different current user on resume forces a reload.
 */
public static String _olditem = "";
/**
 * Helper for translation, caching, logging, theming and requests; activity_create initializes it
 * before everything else.
 */
public com.dalvono.Stash2Go.attributehelper _ah = null;
public at.galdezo.b4a.ahashare.ahacontentchooser _ahacontentchooser = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Supplies the current user name and the network state read by _reload and _activity_resume.
 */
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
public com.dalvono.Stash2Go.yarnsearch _yarnsearch = null;
public com.dalvono.Stash2Go.httputils2service _httputils2service = null;
public com.dalvono.Stash2Go.xuiviewsutils _xuiviewsutils = null;
public com.dalvono.Stash2Go.b4xcollections _b4xcollections = null;
/**
 * Finishes the activity when the action bar home button is pressed.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Sets up the helper, list view, background, progress dialog, action bar and menus. Data is loaded
 * only on the first creation; later creations rely on _activity_resume. An exception is logged and
 * leaves the rest of the setup undone.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._ah._initialize(mostCurrent.activityBA,"NL",mostCurrent._activity,false);
try {
mostCurrent._clv._initialize(mostCurrent.activityBA,needlelist.getObject(),"clv",mostCurrent._activity);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (217),(int) (215),(int) (222)));
// The list covers 100% of the activity's width and height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv._asview().getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA,mostCurrent._activity);
// On later creations _activity_resume decides between reloading and rebuilding.
if (_firsttime) { 
_reload();};
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._initializeslidemenu(mostCurrent._sm);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("NeedlesHooks")));
// The subtitle is the translated prefix followed by the current user name.
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("needlesfor")+mostCurrent._main._lastuser));
mostCurrent._ah._checktabbackground3(mostCurrent._bar,mostCurrent._clv,mostCurrent._clv);
mostCurrent._ah._initializeslidemenu(mostCurrent._sm);
// Adds a bar item named menu with a white icon bitmap; tapping it raises menu_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"menu",(android.graphics.Bitmap)(mostCurrent._ah._texttobitmapwhite("\uF0C9",(float) (25)).getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"NeedleList");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
try {
// back closes an open slide menu, menu toggles it; returning True consumes the key
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._sm._isvisible()) { 
mostCurrent._sm._hide();
return anywheresoftware.b4a.keywords.Common.True;};
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._sm._togglevisibility();
return anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
// Any other key, or an exception, returns False, so the default handling runs, which for back
// finishes the activity.
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Hides the slide menu so it isn't open when the user comes back.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
mostCurrent._sm._hide();
mostCurrent._ah._pause();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Reloads when the user changed since the data was loaded or _links was never initialized;
 * otherwise it only redraws from _links, which keeps the current search filter.
 */
public static String  _activity_resume() throws Exception{
try {
if ((_olditem).equals(mostCurrent._main._lastuser) == false || _links.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_reload();
 }else {
_builditems();
 };
mostCurrent._ah._resume();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _bar_listitemselected(int _index,String _value) throws Exception{
return "";
}
/**
 * Builds a sort key per record, writes the sorted order back into _links, then fills the list with
 * one bold header per needle type and one row per record that matches _searchtext. With no records
 * it shows the help page and stops.
 */
public static String  _builditems() throws Exception{
com.dalvono.Stash2Go.main._sortitem _si = null;
anywheresoftware.b4a.objects.collections.Map _nr = null;
anywheresoftware.b4a.objects.collections.Map _nt = null;
String _comment = "";
String _type_name = "";
String _metric_name = "";
int _pos = 0;
anywheresoftware.b4a.objects.collections.List _mysortitem = null;
anywheresoftware.b4a.objects.collections.List _temp = null;
int _n = 0;
anywheresoftware.b4a.objects.collections.Map _myr = null;
String _endtype = "";
int _counter = 0;
anywheresoftware.b4a.objects.collections.Map _needlerecord = null;
anywheresoftware.b4a.objects.collections.Map _mytype = null;
String _subcat = "";
anywheresoftware.b4a.objects.PanelWrapper _p9 = null;
anywheresoftware.b4a.objects.PanelWrapper _p8 = null;
try {
// _showhelp(False) also shows the progress dialog, which is hidden again once the rows are built.
if (_links.getSize()==0) { 
_showhelp(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._simpleprogress._hide();
return "";
 }else {
_showhelp(anywheresoftware.b4a.keywords.Common.False);
 };
_nr = new anywheresoftware.b4a.objects.collections.Map();
_nr.Initialize();
mostCurrent._clv._clear();
_nt = new anywheresoftware.b4a.objects.collections.Map();
_nt.Initialize();
_comment = "";
_type_name = "";
_metric_name = "";
_pos = 0;
_mysortitem = new anywheresoftware.b4a.objects.collections.List();
_mysortitem.Initialize();
{
final int step44 = 1;
final int limit44 = (int) (_links.getSize()-1);
_n = (int) (0) ;
for (;_n <= limit44 ;_n = _n + step44 ) {
// The same wrapper objects are reused for every record; setObject just rebinds them to the next
// map.
_nr.Initialize();
_nr.setObject((java.util.Map) (_links.Get(_n)));
_si = new com.dalvono.Stash2Go.main._sortitem();
_nt.Initialize();
_nt.setObject((java.util.Map) (_nr.Get((Object)("needle_type"))));
_comment = BA.ObjectToString(_nr.Get((Object)("comment")));
_type_name = BA.ObjectToString(_nt.Get((Object)("type_name")));
_metric_name = BA.ObjectToString(_nt.Get((Object)("metric_name")));
// sort by type first, then by the comment
_si.abc = _type_name+_comment;
// A missing metric size becomes the text "null" through ObjectToString; such records keep the
// type-plus-comment key.
if ((_metric_name).equals("null") == false) { 
// pad the metric size with leading zeros so that sizes sort numerically
if (_metric_name.indexOf(".")==-1) { 
_metric_name = _metric_name+".0";};
// Example: "2.5" has its dot at 1 and becomes "0002.5"; "12" becomes "12.0", dot at 2, then
// "0012.0", so "0002.5" sorts before "0012.0". A dot at 4 or later leaves the text unpadded.
_pos = _metric_name.indexOf(".");
if (_pos==1) { 
_metric_name = "000"+_metric_name;};
if (_pos==2) { 
_metric_name = "00"+_metric_name;};
if (_pos==3) { 
_metric_name = "0"+_metric_name;};
// Key is type, padded size, comment, so records group by type and then order by size.
_si.abc = _type_name+_metric_name+_comment;
 };
_si.theentry = _nr.getObject();
_mysortitem.Add((Object)(_si));
mostCurrent._ah._loginfo(_si.abc);
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("1102826023",BA.NumberToString(_links.getSize()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("1102826024",BA.NumberToString(_mysortitem.getSize()),0);
// Ascending text order on the abc field of each sort item.
_mysortitem.SortType("abc",anywheresoftware.b4a.keywords.Common.True);
// Unwraps each sort item back to its record map, so _links again holds plain maps, now in sorted
// order.
_temp = new anywheresoftware.b4a.objects.collections.List();
_temp.Initialize();
{
final int step87 = 1;
final int limit87 = (int) (_mysortitem.getSize()-1);
_n = (int) (0) ;
for (;_n <= limit87 ;_n = _n + step87 ) {
_si = (com.dalvono.Stash2Go.main._sortitem)(_mysortitem.Get(_n));
_myr = new anywheresoftware.b4a.objects.collections.Map();
_myr.Initialize();
_myr.setObject((java.util.Map) (_si.theentry));
_temp.Add((Object)(_myr.getObject()));
 }
};
_mysortitem = _temp;
mostCurrent._ah._loginfo(BA.NumberToString(_mysortitem.getSize()));
// _links is refilled in place, so the static list keeps its identity.
_links.Clear();
_links.AddAll(_mysortitem);
mostCurrent._ah._loginfo(BA.NumberToString(_links.getSize()));
_needlerecord = new anywheresoftware.b4a.objects.collections.Map();
_needlerecord.Initialize();
_comment = "";
_mytype = new anywheresoftware.b4a.objects.collections.Map();
_subcat = "";
// the row counter carries on from the last position value
_counter = _pos;
_endtype = "";
{
final int step134 = 1;
final int limit134 = (int) (_links.getSize()-1);
_n = (int) (0) ;
for (;_n <= limit134 ;_n = _n + step134 ) {
_needlerecord.setObject((java.util.Map) (_links.Get(_n)));
_comment = BA.ObjectToString(_needlerecord.Get((Object)("comment")));
_mytype.setObject((java.util.Map) (_needlerecord.Get((Object)("needle_type"))));
_subcat = BA.ObjectToString(_mytype.Get((Object)("description")));
_type_name = BA.ObjectToString(_mytype.Get((Object)("type_name")));
// with a search term set, only rows whose type, description or comment contain it are shown
if ((_searchtext).equals("") == false && (_type_name+" "+_subcat+" "+_comment).toLowerCase(BA.cul).contains(_searchtext.toLowerCase(BA.cul)) == false) { 
// Case is ignored on both sides; because the header check comes after this skip, a type gets a
// header only when at least one of its records matches.
continue;};
// a bold header row starts each new needle type
if ((_type_name).equals(_endtype) == false) { 
_p9 = new anywheresoftware.b4a.objects.PanelWrapper();
_p9.Initialize(mostCurrent.activityBA,"row");
// The row is added to the list before its layout is loaded, so _label1 then points at this row's
// label.
mostCurrent._clv._add(_p9,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),"");
_p9.LoadLayout("needlerow",mostCurrent.activityBA);
_counter = (int) (_counter+1);
mostCurrent._label1.setText(BA.ObjectToCharSequence(_type_name));
mostCurrent._label1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._label1.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
// White text only when the helper's fore-colour flag is on and custom colours are off.
if (mostCurrent._ah._getforecolor() && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);};
_endtype = _type_name;
 };
_p8 = new anywheresoftware.b4a.objects.PanelWrapper();
_p8.Initialize(mostCurrent.activityBA,"row");
// The tag holds the running row count, which counts header rows as well.
_p8.setTag((Object)(_counter));
mostCurrent._clv._add(_p8,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),"");
_p8.LoadLayout("needlerow",mostCurrent.activityBA);
_counter = (int) (_counter+1);
mostCurrent._ah._checkpanelbackground(_p8);
// The comment is appended only when it is neither empty nor the text "null", giving for example
// "Fixed circular: 40cm".
if ((_comment).equals("") == false && (_comment).equals("null") == false) { 
_subcat = _subcat+": "+_comment;
 };
mostCurrent._label1.setText(BA.ObjectToCharSequence(_subcat));
if (mostCurrent._ah._getforecolor() && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);};
 }
};
mostCurrent._simpleprogress._hide();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Offers three folder choices and stores the matching internal name before reloading; a negative
 * index from the dialog changes nothing and skips the reload.
 */
public static String  _folder_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _mess = null;
anywheresoftware.b4a.objects.collections.List _chosen = null;
anywheresoftware.b4a.objects.collections.List _internals = null;
com.maximus.id.id _id = null;
int _x = 0;
_mess = new anywheresoftware.b4a.objects.collections.List();
_chosen = new anywheresoftware.b4a.objects.collections.List();
_internals = new anywheresoftware.b4a.objects.collections.List();
_id = new com.maximus.id.id();
_mess.Initialize();
_chosen.Initialize();
_internals.Initialize();
// shown texts and the matching internal folder names
_mess.Add((Object)("show inbox"));
_internals.Add((Object)("inbox"));
_mess.Add((Object)("show archived/saved needles"));
_internals.Add((Object)("archived"));
_mess.Add((Object)("show sent needles"));
_internals.Add((Object)("sent"));
// The returned index is used on _internals by position, so both lists must be kept in the same
// order.
_chosen.AddAll(_mess);
_x = _id.InputList1(_chosen,mostCurrent._ah._gettranslatedstring("please choose a folder"),mostCurrent.activityBA);
if (_x>=0) { 
_selectedfolder = BA.ObjectToString(_internals.Get(_x));
_reload();
 };
return "";
}
/**
 * Creates fresh views and helpers for each new activity instance; it runs before _activity_create,
 * which initializes them.
 */
public static String  _globals() throws Exception{
mostCurrent._helpview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._simpleprogress = new com.dalvono.Stash2Go.simpleprogressdialog();
mostCurrent._sm = new com.dalvono.Stash2Go.slidemenu();
// key under which the downloaded data is cached
mostCurrent._downloadurlkey = "";
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._clv = new com.dalvono.Stash2Go.modifiedcustomlistview();
mostCurrent._selectedfolder = "";
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._smsub = new com.dalvono.Stash2Go.slidesubmenu();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
return "";
}
/**
 * Link taps in the help page go to the helper, whose answer decides whether the web view still
 * loads the URL.
 */
public static boolean  _help_overrideurl(String _url) throws Exception{
return mostCurrent._ah._handleoverrideurl(_url);
}
/**
 * A successful NeedlesList job passes its UTF8 body to _processresults with fromCaller False, so
 * it gets cached; a failed job goes to the helper's error report. The job is released after the
 * try block, including when an exception was caught.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
try {
mostCurrent._ah._loginfo("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
// A successful job with any other name matches no case and is only released.
switch (BA.switchObjectToInt(_job._jobname,"NeedlesList")) {
case 0: {
_processresults(_job._getstring2("UTF8"),anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
 }else {
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
_job._release();
return "";
}
/**
 * Toggles the slide submenu opened from the menu bar item.
 */
public static String  _menu_click() throws Exception{
mostCurrent._smsub._togglevisibility();
return "";
}
/**
 * Sets the process-wide state to empty values.
 */
public static String  _process_globals() throws Exception{
// JSON needle records of the shown user
_links = new anywheresoftware.b4a.objects.collections.List();
_searchtext = "";
_olditem = "";
return "";
}
/**
 * Parses the text as one JSON object, copies each entry of needle_records into a freshly
 * initialized _links, caches the text when it came from the network, records the user and rebuilds
 * the list. A parse failure is logged before _links is touched.
 */
public static String  _processresults(String _downloadedstring,boolean _fromcaller) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jsonparse = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
anywheresoftware.b4a.objects.collections.List _needle_records = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
int _n = 0;
try {
_jsonparse = new anywheresoftware.b4a.objects.collections.JSONParser();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_needle_records = new anywheresoftware.b4a.objects.collections.List();
_item = new anywheresoftware.b4a.objects.collections.Map();
_jsonparse.Initialize(_downloadedstring);
_mymap = _jsonparse.NextObject();
_needle_records = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mymap.Get((Object)("needle_records"))));
_links.Initialize();
{
final int step11 = 1;
final int limit11 = (int) (_needle_records.getSize()-1);
_n = (int) (0) ;
for (;_n <= limit11 ;_n = _n + step11 ) {
// _item is reused; each Add stores the underlying map, not the wrapper, so entries don't share
// state.
_item.Initialize();
_item.setObject((java.util.Map) (_needle_records.Get(_n)));
_links.Add((Object)(_item.getObject()));
 }
};
// only freshly downloaded data is written to the cache
if (_fromcaller==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._storecache(_downloadurlkey,_downloadedstring);
 };
// Marks whose data _links now holds; _activity_resume compares it with the current user.
_olditem = mostCurrent._main._lastuser;
_builditems();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Empties _links, shows progress, builds the request URL from the current user and keeps it as the
 * cache key, then either parses cached data at once or starts a GET request.
 */
public static String  _reload() throws Exception{
String _url = "";
String _cacheddata = "";
_links.Initialize();
mostCurrent._simpleprogress._show();
if ((_selectedfolder).equals("")) { 
_selectedfolder = "inbox";};
_url = "";
_url = "https://api.ravelry.com/people/"+mostCurrent._main._lastuser+"/needles/list.json";
mostCurrent._ah._loginfo("call url: "+_url);
mostCurrent._downloadurlkey = _url;
_cacheddata = "";
// A cache read error is logged and handled like an empty cache, which leads to a network request.
try {
_cacheddata = BA.ObjectToString(mostCurrent._ah._retrievecache(_url,anywheresoftware.b4a.keywords.Common.True));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
// cached data is used only while there is no network connection
if ((_cacheddata).equals("") == false && _cacheddata!= null && (_cacheddata).equals("null") == false && mostCurrent._main._networkconnected==anywheresoftware.b4a.keywords.Common.False) { 
_processresults(_cacheddata,anywheresoftware.b4a.keywords.Common.True);
 }else {
// A GET job named NeedlesList is started; its result comes back through _jobdone.
mostCurrent._ah._performgetrequest(needlelist.getObject(),"reload","NeedlesList",_url,new String[0]);
 };
return "";
}
public static String  _reload_click() throws Exception{
_reload();
return "";
}
public static String  _row_click() throws Exception{
return "";
}
public static String  _search_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _answer = null;
int _resultst = 0;
_answer = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
// prefill with the previous search term
_answer.setInput(_searchtext);
_resultst = 0;
// Any other result, such as cancel, leaves the term and the list as they are.
_resultst = _answer.Show("",mostCurrent._ah._gettranslatedstring("enter search term"),mostCurrent._ah._gettranslatedstring("Search"),mostCurrent._ah._gettranslatedstring("Cancel"),"Clear Search",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"708-search.png").getObject()));
// -1: search button
if (_resultst==-1) { 
_searchtext = _answer.getInput();
_builditems();};
// -2: clear search button
if (_resultst==-2) { 
_searchtext = "";
_builditems();};
return "";
}
/**
 * Lays a translated no-results page over the whole activity, or removes it. Turning it on again
 * removes the old view first so it isn't added twice; turning it off also shows the progress
 * dialog.
 */
public static String  _showhelp(boolean _onoff) throws Exception{
String _helptext = "";
_helptext = "<h3>"+mostCurrent._ah._gettranslatedstring("NoSearchResults")+"</h3>";
_helptext = _helptext+"<br>"+mostCurrent._ah._gettranslatedstring("NeedleNoSearchResults");
if (_onoff==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._helpview.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._helpview.Initialize(mostCurrent.activityBA,"help");
 }else if(mostCurrent._helpview.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._helpview.RemoveView();
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
try {
if (mostCurrent._ah._getforecolor()==anywheresoftware.b4a.keywords.Common.True) { 
// With the fore-colour flag on and custom colours off, a style block turns text and links white.
_helptext = "<STYLE type=\"text/css\"> BODY { COLOR: #FFFFFF } a { color: #ffffff } </style>"+_helptext;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };};
mostCurrent._ah._checkwebviewbackground(mostCurrent._helpview);
mostCurrent._helpview.LoadHtml(_helptext);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._helpview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 }else {
if (mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();};
mostCurrent._simpleprogress._show();
 };
return "";
}
}
