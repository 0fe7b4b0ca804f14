/*
 * Shows the details of one selected queue entry on Android: an activity, driven by the BA event
 * runtime, that fetches a JSON record and lays it out as a photo strip over a key/value list that
 * ends in an HTML notes view. The Android lifecycle methods forward to BA, which calls the static
 * underscore methods by event name (for example "activity_create" runs _activity_create), so those
 * methods reach the live screen only through the static mostCurrent. Creation must wait for the
 * first layout pass; globals are then created before activity_create and activity_resume are
 * raised. On resume, _performupdate either starts an HTTP job, answered later in _jobdone, or
 * parses the cached copy. Both paths then go through _processresults, which fills _links and
 * _selectedqueue and calls _builditems to rebuild every row.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * State that must outlive one instance (the BA runtime, the current instance, fetched data) is
 * kept in static fields, because the platform can destroy and recreate the activity at any time.
 */
public class queuedetails extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; every static
	 * event handler below dereferences it, so they expect to run only while an instance is
	 * current.
	 */
	public static queuedetails mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout has a width, so the
	 * create sequence in afterFirstLayout runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its FirstTime argument, then cleared, so only the first
	 * creation in the process sees true.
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
     * Recorded in onPause when the instance is not finishing; a later onCreate finishes that
     * instance if it is still alive, and onDestroy forgets it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves mostCurrent in place and BA
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * Null means "not yet looked up"; the first key press asks BA once whether the handler exists,
     * and later presses reuse the answer.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	/**
	 * The class object serves as the event target handed to the list views and the HTTP helper,
	 * and as the activity started by other screens.
	 */
	public static Class<?> getObject() {
		return queuedetails.class;
	}

	/**
	 * Builds the process-wide BA only the first time, since it is static and survives recreation;
	 * each later creation reuses it and only swaps the layout and activity-level state.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.queuedetails");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (queuedetails).");
				p.finish();
			}
		}
        // The runtime stays paused until afterFirstLayout calls setActivityPaused(false) after the
        // create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The old activity-level BA is dropped until afterFirstLayout creates the new one for this
		// instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size yet; WaitForLayout is handed to startFromActivity, and the 5 ms
        // poll is scheduled here only when that call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a non-zero width, then pins the layout
	 * params to the measured size and runs afterFirstLayout; it quits early if another instance
	 * already finished creation or none is current.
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
			// Fixing the measured size in the params keeps percentage-based sizes such as
			// PerYToCurrent(30) stable for the views added during activity_create.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters: _globals must create the view wrappers before activity_create uses them, and
	 * activity_create must add its views and menu items before activity_resume fills them and the
	 * options menu is rebuilt.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout poll was waiting; only the
        // current one may build the runtime state.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.queuedetails");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter so views created for this instance get ids from the start.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode extra SHELL and CREATE events are raised and the activity wrapper is
        // rebuilt before the normal sequence continues.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.queuedetails", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (queuedetails) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because mostCurrent can change while activity_create runs; only a
		// still-current instance is unpaused and sent activity_resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (queuedetails) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection, only on SDK 11 and later, so the menu items added during
        // activity_create reach the action bar; any failure is only printed.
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
	/**
	 * A hook that handles the menu ends the method. With no collected items the method returns
	 * false, and otherwise each item gets its title, optional icon and click listener. For example
	 * the item added in _activity_create with event name "menu" raises "menu_click", which runs
	 * _menu_click.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection only when a handler for
            // activity_actionbarhomeclick exists, which this class defines.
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
                    // Items flagged addToBar are asked, on SDK 11 and later, to show in the action
                    // bar; errors are printed and the item is still added.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * Selections with the compared item id raise activity_actionbarhomeclick and are consumed; every
  * other item goes to the default handling.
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
/**
 * The hook's result is ignored and true is always returned, so the menu is always shown.
 */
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
    /**
     * The focus event is raised only when a handler for it exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Each listener keeps the lower-cased event name of one menu item and raises "<name>_click"
	 * with the item title as sender.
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
     * A hook gets the key first. Back on SDK 18 and later is consumed at once and handled on a
     * later handler turn. Other keys run the handler synchronously and are consumed only when
     * runDirectly says so; otherwise the default behaviour applies.
     */
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
	/**
	 * When the handler returns null or true, the key counts as consumed. When it returns false for
	 * Back, finish() is called here, because the deferred path has already told the system the key
	 * was taken. For example _activity_keypress returns false for Back when the slide menu is
	 * hidden, so the screen closes.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int kc) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
			if (res == null || res == true)
	            return true;
			else if (kc == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
	        return false;
		}
	}
    /**
     * Works like onKeyDown but without deferral: a null or true result from activity_keyup
     * consumes the key.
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
	/**
	 * setIntent makes later getIntent calls return the newest intent.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skips instances that never finished creation (_activity null) and stale ones. UserClosed is
     * isFinishing(), which activity_pause receives.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (queuedetails) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (queuedetails) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the runtime is paused and mostCurrent cleared, so static
        // handlers cannot reach a paused instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembered only when the system is not finishing the instance, so a recreated instance
        // can finish it in onCreate.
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
    /**
     * The first resume after creation is raised by afterFirstLayout; later resumes, with
     * activityBA already built, are posted through ResumeMessage.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and runs on a later handler turn; it does nothing if another
     * instance became current or the instance was paused in between, and otherwise unpauses the
     * runtime and raises activity_resume.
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
            BA.LogInfo("** Activity (queuedetails) Resume **");
		      processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// BA gets the full result first; the hook receives only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals and gives each new instance fresh view
	 * wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult event per permission with the name and a flag: true when
 * its grant result is zero, false for any other value. For example, two permissions with results
 * zero and non-zero give (first, true) and (second, false).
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
 * Looks up the package's main class by name and calls its static initializeProcessGlobals; any
 * failure is rethrown unchecked, which stops afterFirstLayout.
 */
public static void initializeProcessGlobals() {
try {
Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Photo maps taken from the response (the best_photo entry). They are drawn in the strip and
 * handed, as the same list object, to the full-screen photo viewer.
 */
public static anywheresoftware.b4a.objects.collections.List _links = null;
/**
 * URL of the latest request, used by _processresults as the cache key when storing the downloaded
 * JSON.
 */
public static String _downloadurlkey = "";
public static String _selectedid = "";
public static String _selectedpatternid = "";
/**
 * The queued_project map from the last parsed response; the detail rows come from it, and while it
 * is still uninitialized _builditems stops after the photo strip.
 */
public static anywheresoftware.b4a.objects.collections.Map _selectedqueue = null;
/**
 * Color returned by the helper's initialize, reused for the media manager.
 */
public static int _backgroundcolor = 0;
/**
 * Of the fields from here through _hrnwidgetreceiver, _globals gives instances only to _ah,
 * _mediamanager and _smsub.
 */
public b4a.example.dateutils _dateutils = null;
public addphoto _addphoto = null;
public at.galdezo.b4a.ahashare.ahacontentchooser _ahacontentchooser = null;
public attributehelper _ah = null;
public calendaractivity _calendaractivity = null;
public commentslist _commentslist = null;
public constantsmodule _constantsmodule = null;
public constantsmodule_example _constantsmodule_example = null;
public main _main = null;
public simplemediamanager _mediamanager = null;
public messagecreate _messagecreate = null;
public messagedetails _messagedetails = null;
public messagereply _messagereply = null;
public messageslist _messageslist = null;
public pooling _pooling = null;
public poolingdetails _poolingdetails = null;
public postcreate _postcreate = null;
public postlist _postlist = null;
public projectedit _projectedit = null;
public queuelist _queuelist = null;
public showallphotosmediamanager _showallphotosmediamanager = null;
public showpdf _showpdf = null;
public slidesubmenu _smsub = null;
public topicall _topicall = null;
public topicsearchunread _topicsearchunread = null;
public needlelist _needlelist = null;
public stashdetails _stashdetails = null;
public stashedit _stashedit = null;
public stashlist _stashlist = null;
public topiccreate _topiccreate = null;
public topiclist _topiclist = null;
public users _users = null;
public yarndetails _yarndetails = null;
public yarnsearch _yarnsearch = null;
public takephoto _takephoto = null;
public shopdetails _shopdetails = null;
public fiberstashdetails _fiberstashdetails = null;
public filterselect _filterselect = null;
public yarnscanner _yarnscanner = null;
public postupdate _postupdate = null;
public restartmain _restartmain = null;
public savedsearches _savedsearches = null;
public httputils2service _httputils2service = null;
public frienddetails _frienddetails = null;
public friendlist _friendlist = null;
public librarylist _librarylist = null;
public projectlist _projectlist = null;
public librarydetails _librarydetails = null;
public projectdetails _projectdetails = null;
public displaylargephoto _displaylargephoto = null;
public friendupdates _friendupdates = null;
public showdetailedphoto _showdetailedphoto = null;
public patterndetails _patterndetails = null;
public showcredits _showcredits = null;
public photouploader _photouploader = null;
public projectsearch _projectsearch = null;
public patternsearch _patternsearch = null;
public shopsearch _shopsearch = null;
public loginlogout _loginlogout = null;
public rowcounters _rowcounters = null;
public projectnotes _projectnotes = null;
public favoriteslist _favoriteslist = null;
public patternnotes _patternnotes = null;
public rowcounterdetails _rowcounterdetails = null;
public patternprojects _patternprojects = null;
public forumlist _forumlist = null;
public queueedit _queueedit = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;
public hrnwidget2receiver _hrnwidget2receiver = null;
public hrnwidget3receiver _hrnwidget3receiver = null;
public hrnwidget4receiver _hrnwidget4receiver = null;
public hrnwidget5receiver _hrnwidget5receiver = null;
public hrnwidgetreceiver _hrnwidgetreceiver = null;
/**
 * _clv is the horizontal photo strip across the top 30% of the screen; _clv2 is the vertical
 * details list under it.
 */
public horizontalcustomlistview _clv = null;
public modifiedcustomlistview _clv2 = null;
public flm.b4a.betterimageview.BetterImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public anywheresoftware.b4a.objects.collections.List _imageviews = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
/**
 * Labels used right after each LoadLayout("keyValueItemLine") call in _builditems to fill that
 * row.
 */
public anywheresoftware.b4a.objects.LabelWrapper _key = null;
public anywheresoftware.b4a.objects.LabelWrapper _value = null;
/**
 * Pops this screen's entry from the helper's user stack, then closes the activity.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._ah._popuser("queuedetails");
mostCurrent._activity.Finish();
return "";
}
/**
 * Errors inside the try are stored and logged rather than thrown, so one failing step skips the
 * setup steps after it without ending the activity.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"QD",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode /*String*/  = "FILL_NO_DISTORTIONS";
try { mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setIcon((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(anywheresoftware.b4a.objects.StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._imageviews.Initialize();
// The event prefixes "clv" and "clv2" route item clicks to _clv_itemclick and to similarly named
// handlers.
mostCurrent._clv._initialize(mostCurrent.activityBA,queuedetails.getObject(),"clv",mostCurrent._activity);
mostCurrent._clv2._initialize(mostCurrent.activityBA,queuedetails.getObject(),"clv2",mostCurrent._activity);
// _links is reinitialized here, so any photos held from an earlier instance are dropped before
// _activity_resume reloads them.
_links.Initialize();
mostCurrent._webview1.Initialize(mostCurrent.activityBA,"webview");
mostCurrent._webview1.setColor(-2500642);
// gap between the photo strip and the details list
int _tspace = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6));
mostCurrent._activity.setColor(-2500642);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv._asview().getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
// The strip starts at 4dip and is 30%y tall. The list starts 6dip below 30%y and is 70%y minus
// 12dip tall. For example, on an 800 px tall screen at density 2, the strip is 240 px tall and the
// list starts at 252 px with a height of 536 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv2._asview().getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_tspace),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA)-_tspace*2));
// The "menu" item is drawn from a glyph bitmap and shown in the bar; tapping it raises menu_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"menu",(android.graphics.Bitmap)(mostCurrent._ah._texttobitmapwhite("\uf0c9",(float) (25)).getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"QueueDetails");
mostCurrent._ah._checktabbackground4(mostCurrent._bar,mostCurrent._clv,mostCurrent._clv2);
mostCurrent._ah._settitles(mostCurrent._ah._gettranslatedstring("Queue Details"),"");
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Back with the slide menu open only hides the menu and is consumed. Back otherwise pops the user
 * entry and returns false, so HandleKeyDelayed finishes the activity. The Menu key toggles the
 * slide menu and is consumed. Any exception leads to false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
try { if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._smsub._isvisible()) { 
mostCurrent._smsub._hide();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._ah._popuser("queuedetails");};
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._smsub._togglevisibility();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
mostCurrent._ah._logexception();
 };
return false;
}
/**
 * Lets the helper react to the pause and hides the slide menu so it is closed on return.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try { mostCurrent._ah._pause();
mostCurrent._smsub._hide();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * When _performupdate uses the cache, _processresults has already run _builditems, and it runs
 * again here; both lists are cleared first, so the result is the same. When a request is sent
 * instead, this pass shows the cleared strip and its no-photo placeholder until _jobdone arrives.
 */
public static String  _activity_resume() throws Exception{
try { if (_links.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_links.Initialize();};
_performupdate();
_builditems();
// Each resume starts the details list at its top.
mostCurrent._clv2._scrollto((int) (0));
mostCurrent._ah._resume();
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Rebuilds both lists from _links and _selectedqueue. The web view is detached from its parent
 * first, since a view can have only one parent and it is added again as the last details row.
 */
public static String  _builditems() throws Exception{
int _r = 0;
main._keyvalue _kvp = null;
String _key = "";
Object _value = null;
anywheresoftware.b4a.objects.PanelWrapper _details = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _g = null;
int _j = 0;
int _k = 0;
anywheresoftware.b4a.objects.PanelWrapper _thumbnail = null;
String _thumbnailfilename = "";
anywheresoftware.b4a.objects.ImageViewWrapper _ivimage = null;
anywheresoftware.b4a.objects.PanelWrapper _thumbnailxx = null;
anywheresoftware.b4a.objects.collections.List _sortedissues = null;
uk.co.martinpearman.b4a.webviewextras.WebViewExtras _wve = null;
float _scaledwidth = 0;
String _htmlcontent = "";
double _screenwidth = 0;
try { if (mostCurrent._clv.IsInitialized()) { 
mostCurrent._clv._clear();
 }else {
mostCurrent._clv._initialize(mostCurrent.activityBA,queuedetails.getObject(),"clv",mostCurrent._activity);
 };
if (mostCurrent._clv2.IsInitialized()) { 
mostCurrent._clv2._clear();
 }else {
mostCurrent._clv2._initialize(mostCurrent.activityBA,queuedetails.getObject(),"clv2",mostCurrent._activity);
 };
mostCurrent._webview1.RemoveView();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
mostCurrent._clv._setheight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
// _j ends up as the number of entries in _links; the map built in the loop is not used.
_j = (int) (0);
// count the photos
_g = new anywheresoftware.b4a.objects.collections.Map();
{
final anywheresoftware.b4a.BA.IterableList group140 = _links;
final int groupLen140 = group140.getSize()
;int index140 = 0;
;
for (; index140 < groupLen140;index140++){
_g = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group140.Get(index140))));
_j = (int) (_j+1);
 }
};
// a single photo gets the full width, several get half of it each
_k = (int) (0);
_g = new anywheresoftware.b4a.objects.collections.Map();
{
final anywheresoftware.b4a.BA.IterableList group148 = _links;
final int groupLen148 = group148.getSize()
;int index148 = 0;
;
for (; index148 < groupLen148;index148++){
_g = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group148.Get(index148))));
_thumbnail = new anywheresoftware.b4a.objects.PanelWrapper();
_thumbnail.Initialize(mostCurrent.activityBA,"thumbnail");
_thumbnailfilename = mostCurrent._ah._getthumbnailimage(_g);
// The width depends on the photo count and orientation. One photo gets 100% of the smaller screen
// side, several get 50%. For example, in portrait 1080 px wide, one photo is 1080 px wide and
// three photos are 540 px each.
if (_j==1) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._clv._addhorizontal(_thumbnail,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),"");
 }else {
mostCurrent._clv._addhorizontal(_thumbnail,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),"");
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._clv._addhorizontal(_thumbnail,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),"");
 }else {
mostCurrent._clv._addhorizontal(_thumbnail,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),"");
 };
 };
// The tag is the photo's index in _links; _thumbnail_click reads it as the start position in the
// viewer.
_thumbnail.setTag((Object)(_k));
_k = (int) (_k+1);
// Photos with a thumbnail file are loaded by the media manager; those without get an image view
// filling the panel with the no-image picture.
if (anywheresoftware.b4a.keywords.Common.Not(_thumbnailfilename.equals(""))) { 
mostCurrent._mediamanager._setmedia((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_thumbnail.getObject()))),_thumbnailfilename);
 }else {
_ivimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivimage.Initialize(mostCurrent.activityBA,"ivImage");
_thumbnail.AddView((android.view.View)(_ivimage.getObject()),(int) (0),(int) (0),_thumbnail.getWidth(),_thumbnail.getHeight());
mostCurrent._ah._assignnoimage(_ivimage);
 };
 }
};
// Without photos the strip gets one 30%x placeholder from the "PhotoList" layout, and the no-image
// picture goes into _imageview1.
if (_links.getSize()==0) { 
_thumbnailxx = new anywheresoftware.b4a.objects.PanelWrapper();
_thumbnailxx.Initialize(mostCurrent.activityBA,"thumbnailXX");
mostCurrent._clv._add(_thumbnailxx,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),"");
_thumbnailxx.LoadLayout("PhotoList",mostCurrent.activityBA);
mostCurrent._ah._assignnoimage((anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (java.lang.Object)(mostCurrent._imageview1.getObject()))));
 };
// Before any response has been parsed, the method stops here without adding detail rows or the
// notes view.
if (_selectedqueue.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_sortedissues = new anywheresoftware.b4a.objects.collections.List();
// The helper returns the queue's entries as key/value pairs in display order; each pair may become
// one row.
_sortedissues = mostCurrent._ah._sortitems(_selectedqueue);
{
final int step258 = 1;
final int limit258 = (int) (_sortedissues.getSize()-1);
_r = (int) (0) ;
for (;_r <= limit258 ;_r = _r + step258 ) {
_kvp = (main._keyvalue)(_sortedissues.Get(_r));
_key = _kvp.key;
_value = _kvp.value;
// Keys the helper filters out, and values it maps to an empty string, get no row.
if (mostCurrent._ah._shouldaddkey(_key,_sortedissues)) { 
_details = new anywheresoftware.b4a.objects.PanelWrapper();
_details.Initialize(mostCurrent.activityBA,"details");
_value = mostCurrent._ah._getvalueforkey(_key,_value,_sortedissues);
if (anywheresoftware.b4a.keywords.Common.Not(_value.equals(""))) { 
mostCurrent._clv2._addkeyvaluepanel(_details,mostCurrent._ah._translatekey(_key),BA.ObjectToString(_value),"");
_details.LoadLayout("keyValueItemLine",mostCurrent.activityBA);
// The row tag keeps the untranslated key so _details_click can look the value up in
// _selectedqueue; _key is replaced by its translation on the next line, so the notes check below
// sees the translated key whenever a row was added.
_details.setTag((Object)(_key));
_key = mostCurrent._ah._translatekey(_key);
mostCurrent._key.setText(BA.ObjectToCharSequence(mostCurrent._ah._getpotentiallytranslatedstring(_key)));
mostCurrent._value.setText(BA.ObjectToCharSequence(mostCurrent._ah._getpotentiallytranslatedstring(BA.ObjectToString(_value))));
mostCurrent._key.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
mostCurrent._value.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
mostCurrent._ah._checkpanelbackground2(_details,mostCurrent._key,mostCurrent._value);
// A height of -1 lets the labels size to their text.
mostCurrent._key.setHeight((int) (-1));
mostCurrent._value.setHeight((int) (-1));
 };
 };
// The string "null" is replaced by a translated "no additional notes". The raw HTML is loaded
// first so the view's scale can be read, then it is converted for a width given in scaled units
// and loaded again. For example, 972 px at scale 2.0 gives 486.
if ((_key).equals("notes_html")) { 
_value = (Object)(BA.ObjectToString(_value));
if (BA.ObjectToString(_value).equals("null")) { 
_value = (Object)(mostCurrent._ah._gettranslatedstring("no additional notes"));};
mostCurrent._webview1.LoadHtml(BA.ObjectToString(_value));
_wve = new uk.co.martinpearman.b4a.webviewextras.WebViewExtras();
// scale the notes to 90% of the screen width
_screenwidth = (double)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA));
_scaledwidth = (float) (_screenwidth/(double)(_wve.GetScale(mostCurrent._webview1.getObject())));
_htmlcontent = mostCurrent._ah._converthtml(BA.ObjectToString(_value),"queuelist",(int) (_scaledwidth));
mostCurrent._webview1.LoadHtml(_htmlcontent);
 };
 }
};
mostCurrent._ah._checkwebviewbackground(mostCurrent._webview1);
// The notes view is the last row, 100%y tall, with value "wv".
mostCurrent._clv2._add((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._webview1.getObject()))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),"wv");
 } 
       catch (Exception e40) {
			processBA.setLastException(e40);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Strip item clicks do nothing here; photo panels raise thumbnail_click through their own event
 * name instead.
 */
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
return "";
}
/**
 * Finds the row by the sender's tag, which holds the raw key, and recomputes its value with an
 * empty list as context. For "pattern_name" it stores _selectedpatternid under the pattern search
 * key and opens the pattern screen. Any other key shows an async box with "key: \nvalue" titled
 * with the translated "Details".
 */
public static String  _details_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _details = null;
String _key = "";
anywheresoftware.b4a.objects.collections.List _lst = null;
String _value = "";
_details = new anywheresoftware.b4a.objects.PanelWrapper();
_details = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_key = BA.ObjectToString(_details.getTag());
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_value = "";
_value = mostCurrent._ah._getvalueforkey(_key,_selectedqueue.Get((Object)(_key)),_lst);
if (_key.equals("pattern_name")) { 
mostCurrent._ah._setstorevalue(mostCurrent._patternsearch._keyselectedid /*String*/ ,_selectedpatternid);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._patterndetails.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_key+": \n"+_value),BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Details")),processBA);
 };
return "";
}
public static String  _fullscreen_click() throws Exception{
return "";
}
/**
 * Runs on every create, so each instance gets new wrapper objects instead of ones bound to a
 * destroyed view tree.
 */
public static String  _globals() throws Exception{
mostCurrent._clv = new horizontalcustomlistview();
mostCurrent._clv2 = new modifiedcustomlistview();
_downloadurlkey = "";
mostCurrent._imageview1 = new flm.b4a.betterimageview.BetterImageViewWrapper();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._imageviews = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._smsub = new slidesubmenu();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._key = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._value = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ah = new attributehelper();
mostCurrent._mediamanager = new simplemediamanager();
_backgroundcolor = 0;
return "";
}
/**
 * Only the job named "QueueDetails" is parsed, with fromCache false so the response is cached;
 * failed jobs go to the helper's error report. The release call sits outside the try, so it runs
 * even after an exception.
 */
public static String  _jobdone(httpjob _job) throws Exception{
try { if (_job._success /*boolean*/ ) { 
switch (BA.switchObjectToInt(_job._jobname /*String*/ ,"QueueDetails")) {
case 0:
_processresults(_job._getstring2 /*String*/ ("UTF8"),anywheresoftware.b4a.keywords.Common.False);
 break;
}
;
 }else {
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
mostCurrent._ah._logexception();
 };
_job._release /*String*/ ();
return "";
}
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Opens or closes the slide menu set up by _initializeslidesubmenu.
 */
public static String  _menu_click() throws Exception{
mostCurrent._smsub._togglevisibility();
return "";
}
/**
 * Clears both lists and _links, then builds the URL from the current user and the id that the
 * queue list stored under its key. When no id is stored, nothing is loaded.
 */
public static String  _performupdate() throws Exception{
String _url = "";
String _r = "";
String _json = "";
mostCurrent._clv._clear();
mostCurrent._clv2._clear();
_links.Clear();
_url = "";
_r = mostCurrent._ah._getstorevalue(mostCurrent._queuelist._keyselectedid /*String*/ );
if (!_r.equals("")) { 
_url = "https://api.ravelry.com/people/"+mostCurrent._main._lastuser /*String*/ +"/queue/"+_r+".json";
_downloadurlkey = _url;
_json = "";
// A failed cache read is logged and leaves _json empty, which forces a network request.
try { _json = BA.ObjectToString(mostCurrent._ah._retrievecache(_url,anywheresoftware.b4a.keywords.Common.True));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
mostCurrent._ah._logexception();
 };
// the cached copy is only used while offline
if (_json.equals("") || _json== null || _json.equals("null") || mostCurrent._main._networkconnected /*boolean*/ ) { 
// The job name "QueueDetails" must match the case in _jobdone, and the class is the target of the
// completion event.
mostCurrent._ah._performgetrequest(queuedetails.getObject(),"update","QueueDetails",_url,new String[0]);
 }else {
_processresults(_json,anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Tells the add-photo screen it was opened for a queue entry, then starts it.
 */
public static String  _photo_click() throws Exception{
mostCurrent._addphoto._caller /*String*/ = "queue";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._addphoto.getObject()));
return "";
}
/**
 * _selectedqueue starts as an uninitialized Map, which _builditems treats as "no data yet".
 */
public static String  _process_globals() throws Exception{
_links = new anywheresoftware.b4a.objects.collections.List();
_selectedqueue = new anywheresoftware.b4a.objects.collections.Map();
_selectedid = "";
_selectedpatternid = "";
return "";
}
/**
 * Only network data is written to the cache, under _downloadurlkey. The record's queued_project
 * map becomes _selectedqueue, its best_photo (if present) is the one entry added to _links, and
 * its id and pattern_id are kept for clicks. Parse errors are logged and leave the screen as it
 * was.
 */
public static String  _processresults(String _json,boolean _fromcache) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _rec = null;
anywheresoftware.b4a.objects.collections.Map _queuedproject = null;
anywheresoftware.b4a.objects.collections.Map _bestphoto = null;
try { _jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_rec = new anywheresoftware.b4a.objects.collections.Map();
_queuedproject = new anywheresoftware.b4a.objects.collections.Map();
_bestphoto = new anywheresoftware.b4a.objects.collections.Map();
if (anywheresoftware.b4a.keywords.Common.False==_fromcache) { 
mostCurrent._ah._storecache(_downloadurlkey,_json);};
_jp.Initialize(_json);
_rec = _jp.NextObject();
_queuedproject = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_rec.Get((Object)("queued_project")))));
// The id is written back under the queue list's key, so the next _performupdate requests the same
// record.
mostCurrent._ah._setstorevalue(mostCurrent._queuelist._keyselectedid /*String*/ ,BA.ObjectToString(_queuedproject.Get((Object)("id"))));
_bestphoto = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_queuedproject.Get((Object)("best_photo")))));
if (_bestphoto.IsInitialized()) { 
_links.Add(_bestphoto.getObject());};
_selectedqueue = _queuedproject;
_selectedid = BA.ObjectToString(_queuedproject.Get((Object)("id")));
_selectedpatternid = BA.ObjectToString(_queuedproject.Get((Object)("pattern_id")));
mostCurrent._ah._loginfo(BA.ObjectToString(_queuedproject.Get((Object)("tag_names"))));
// The entry name becomes the title and the translated "Queue Details" the subtitle, replacing the
// title set in _activity_create.
mostCurrent._ah._settitles(BA.ObjectToString(_queuedproject.Get((Object)("name"))),mostCurrent._ah._gettranslatedstring("Queue Details"));
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"QueueDetails");
_builditems();
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Hands the viewer the same _links list and the tapped panel's tag as start index (for example,
 * tag 0 opens the first photo), then starts it.
 */
public static String  _thumbnail_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _thumbnail = null;
_thumbnail = new anywheresoftware.b4a.objects.PanelWrapper();
_thumbnail = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._showallphotosmediamanager._imageurls /*anywheresoftware.b4a.objects.collections.List*/  = _links;
mostCurrent._showallphotosmediamanager._currentposition /*int*/  = (int) (BA.ObjectToNumber(_thumbnail.getTag()));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._showallphotosmediamanager.getObject()));
return "";
}
}
