/*
 * Runs the app's main screen and holds the process-wide state other modules read: the store,
 * cache, billing client, signed-in user, network flags and ownership. initializeProcessGlobals
 * runs every module's process globals once, before any globals or activity_create. activity_create
 * builds the tile scroll view and slide menus and, on the first creation, queries billing.
 * activity_resume rechecks the network and rebuilds the page through _updatepage. Sign-in flows
 * through _performlogin into _jobdone, purchases through the billing callbacks into _setownership,
 * and offline copies through _requestoffline into the cache.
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

public class main extends Activity implements B4AActivity{
	/**
	 * _setownership and _updatepage test this for null before touching views; the other event
	 * methods dereference it directly.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Set on the first call of initializeProcessGlobals so that the module list runs once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation builds processBA; a later one finishes the remembered paused
		// instance if it is another.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.main");
             processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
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
        // The 5 ms layout poll starts only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posted every 5 ms until the layout width is non-zero, then afterFirstLayout runs once.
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
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before globals and activity_create, so _store, _cache and _billing
        // exist when activity_create reaches them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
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
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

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
       for (final B4AMenuItem bmi : menuItems) {
       	   android.view.MenuItem mi = menu.add(bmi.title);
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
           // Lower-cased, the btnmenu item added in activity_create raises btnmenu_click, which
           // _btnmenu_click handles.
           mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
           
       }
		return true;
	}   
 
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // This id is raised as activity_actionbarhomeclick, which toggles the slide menu.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// _activity_keypress exists here, so on API 18 and above back is consumed at once and
		// decided on the next message.
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				// the back key is handled on the next message so that the event sub can run first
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
		 * Example: back with the slide menu open makes _activity_keypress hide it and return True,
		 * so the screen stays. With no menu open it returns False and the activity finishes.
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
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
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
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A real pause clears mostCurrent, so _updatepage and _setownership skip their view work
        // until onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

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
        // Later resumes raise activity_resume through ResumeMessage; the first one comes from
        // afterFirstLayout.
        if (activityBA != null) {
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
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Each permission becomes its own activity_permissionresult event with its name and a
        // granted flag.
        for (int i = 0;i < permissions.length;i++) {
            // a result of 0 means the permission was granted
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs every static module's _process_globals once per process. Every other activity, the
     * services and the receivers reach this by reflection before their first event.
     */
    public static void initializeProcessGlobals() {
        // The flag is set before the calls, so a repeated call during or after them does nothing.
        // After an exception the flag stays set and the list is not retried.
        if (main.processGlobalsRun == false) {
            main.processGlobalsRun = true;
            try {
		// main goes first, so its store, cache and billing objects exist before the other modules'
		// process globals run.
		main._process_globals();
		at.galdezo.b4a.ahashare.ahacontentchooser._process_globals();
		b4a.example.dateutils._process_globals();
		com.dalvono.Stash2Go.addphoto._process_globals();
		com.dalvono.Stash2Go.b4xcollections._process_globals();
		com.dalvono.Stash2Go.calendaractivity._process_globals();
		com.dalvono.Stash2Go.commentslist._process_globals();
		com.dalvono.Stash2Go.constantsmodule._process_globals();
		com.dalvono.Stash2Go.displaylargephoto._process_globals();
		com.dalvono.Stash2Go.favoriteslist._process_globals();
		com.dalvono.Stash2Go.fiberstashdetails._process_globals();
		com.dalvono.Stash2Go.filterselect._process_globals();
		com.dalvono.Stash2Go.forumlist._process_globals();
		com.dalvono.Stash2Go.frienddetails._process_globals();
		com.dalvono.Stash2Go.friendlist._process_globals();
		com.dalvono.Stash2Go.friendupdates._process_globals();
		com.dalvono.Stash2Go.hrnwidget2receiver._process_globals();
		com.dalvono.Stash2Go.hrnwidget3receiver._process_globals();
		com.dalvono.Stash2Go.hrnwidget4receiver._process_globals();
		com.dalvono.Stash2Go.hrnwidget5receiver._process_globals();
		com.dalvono.Stash2Go.hrnwidgetreceiver._process_globals();
		com.dalvono.Stash2Go.httputils2service._process_globals();
		com.dalvono.Stash2Go.librarydetails._process_globals();
		com.dalvono.Stash2Go.librarylist._process_globals();
		com.dalvono.Stash2Go.loginlogout._process_globals();
		com.dalvono.Stash2Go.messagecreate._process_globals();
		com.dalvono.Stash2Go.messagedetails._process_globals();
		com.dalvono.Stash2Go.messagereply._process_globals();
		com.dalvono.Stash2Go.messageslist._process_globals();
		com.dalvono.Stash2Go.needlelist._process_globals();
		com.dalvono.Stash2Go.patterndetails._process_globals();
		com.dalvono.Stash2Go.patternnotes._process_globals();
		com.dalvono.Stash2Go.patternprojects._process_globals();
		com.dalvono.Stash2Go.patternsearch._process_globals();
		com.dalvono.Stash2Go.photouploader._process_globals();
		com.dalvono.Stash2Go.pooling._process_globals();
		com.dalvono.Stash2Go.poolingdetails._process_globals();
		com.dalvono.Stash2Go.postcreate._process_globals();
		com.dalvono.Stash2Go.postlist._process_globals();
		com.dalvono.Stash2Go.postupdate._process_globals();
		com.dalvono.Stash2Go.projectdetails._process_globals();
		com.dalvono.Stash2Go.projectedit._process_globals();
		com.dalvono.Stash2Go.projectlist._process_globals();
		com.dalvono.Stash2Go.projectnotes._process_globals();
		com.dalvono.Stash2Go.projectsearch._process_globals();
		com.dalvono.Stash2Go.queuedetails._process_globals();
		com.dalvono.Stash2Go.queueedit._process_globals();
		com.dalvono.Stash2Go.queuelist._process_globals();
		com.dalvono.Stash2Go.restartmain._process_globals();
		com.dalvono.Stash2Go.rowcounterdetails._process_globals();
		com.dalvono.Stash2Go.rowcounters._process_globals();
		com.dalvono.Stash2Go.savedsearches._process_globals();
		com.dalvono.Stash2Go.shopdetails._process_globals();
		com.dalvono.Stash2Go.shopsearch._process_globals();
		com.dalvono.Stash2Go.showallphotosmediamanager._process_globals();
		com.dalvono.Stash2Go.showcredits._process_globals();
		com.dalvono.Stash2Go.showdetailedphoto._process_globals();
		com.dalvono.Stash2Go.showpdf._process_globals();
		com.dalvono.Stash2Go.stashdetails._process_globals();
		com.dalvono.Stash2Go.stashedit._process_globals();
		com.dalvono.Stash2Go.stashlist._process_globals();
		com.dalvono.Stash2Go.takephoto._process_globals();
		com.dalvono.Stash2Go.topicall._process_globals();
		com.dalvono.Stash2Go.topiccreate._process_globals();
		com.dalvono.Stash2Go.topiclist._process_globals();
		com.dalvono.Stash2Go.topicsearchunread._process_globals();
		com.dalvono.Stash2Go.users._process_globals();
		com.dalvono.Stash2Go.xuiviewsutils._process_globals();
		com.dalvono.Stash2Go.yarndetails._process_globals();
		com.dalvono.Stash2Go.yarnscanner._process_globals();
		com.dalvono.Stash2Go.yarnsearch._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created in _process_globals and shared by all modules through these static fields.
 */
public static com.dalvono.Stash2Go.keyvaluestore _store = null;
public static flm.b4a.cache.CacheWrapper _cache = null;
public static anywheresoftware.b4a.objects.BillingClientWrapper _billing = null;
/**
 * The user whose data a screen shows; _loggedinuser is the signed-in account ("" = nobody).
 */
public static String _lastuser = "";
public static String _loggedinuser = "";
/**
 * _networkonline is the device connection. _networkconnected is that and not manual offline, and
 * it is the flag loginlogout checks.
 */
public static boolean _networkconnected = false;
public static boolean _networkonline = false;
public static boolean _manualoffline = false;
public static int _messagecountforum = 0;
public static int _messagecountpersonal = 0;
public static anywheresoftware.b4a.objects.collections.Map _usermap = null;
public static anywheresoftware.b4a.objects.collections.Map _sizemap = null;
/**
 * Ownership of the full version. It comes only from the store and the billing answer.
 */
public static boolean _ownershipflag = false;
/**
 * Set once a successful billing answer has decided ownership.
 */
public static boolean _adownershipclarified = false;
/**
 * Derived in _setownership: true when not owned, or when the helper forces the ad.
 */
public static boolean _showad = false;
/**
 * Cleared whenever a purchase update arrives.
 */
public static boolean _invalidatedpurchase = false;
public static String _purposestring = "";
public static String _lastauthstate = "";
/**
 * 0 while no sign-in runs; otherwise the DateTime.getNow of its start. The UserDetails answer
 * resets it to 0 on success and on failure.
 */
public static long _loginstarted = 0L;
public static String _receivedimage = "";
public static String _receivedpdf = "";
public com.dalvono.Stash2Go.attributehelper _ah = null;
public com.dalvono.Stash2Go.slidemenu _sm = null;
public com.dalvono.Stash2Go.slidesubmenu _smsub = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.collections.List _mainmenubuttons = null;
/**
 * Record types for modules to share: Initialize sets IsInitialized and the defaults, and toString
 * prints the fields through BA.TypeToString.
 */
public static class _keyvalue{
public boolean IsInitialized;
public String key;
public Object value;
public void Initialize() {
IsInitialized = true;
key = "";
value = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _sortitem{
public boolean IsInitialized;
public String abc;
public long number;
public Object theentry;
public void Initialize() {
IsInitialized = true;
abc = "";
number = 0L;
theentry = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _pdfpair{
public boolean IsInitialized;
public String key;
public anywheresoftware.b4a.objects.ImageViewWrapper image;
public void Initialize() {
IsInitialized = true;
key = "";
image = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _position{
public boolean IsInitialized;
public int x;
public int y;
public void Initialize() {
IsInitialized = true;
x = 0;
y = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * The action bar home button toggles the slide menu.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._sm._togglevisibility();
return "";
}
/**
 * Sets up the main screen. Every step after the helper runs in one try, so a failure is logged and
 * skips the rest.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The helper is initialized first; True shows the banner ad on resume once ownership is known.
mostCurrent._ah._initialize(mostCurrent.activityBA,"MA",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
try {
// The cache is static, so its IsInitialized check lets it be set up once per process; 50*1024*1024
// is 52,428,800 bytes in the internal cache directory.
if (_cache.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_cache.Initialize(processBA,(int) (10),(long) (50*1024*1024),anywheresoftware.b4a.keywords.Common.File.getDirInternalCache());};
// users and the stored ownership flag from the "settings" store
mostCurrent._ah._checkownership();
_checknetworkconnection();
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,(int) (0));
// Full width, and the screen height less the ad height: a 1000 px screen with a 50 px ad gives a
// 950 px scroll view.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ah._calculateadheight()));
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"Main");
// The icon is drawn from text by the helper; the item is named btnmenu, and True places it in the
// action bar.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"btnmenu",(android.graphics.Bitmap)(mostCurrent._ah._texttobitmapwhite("\uf0c9",(float) (30)).getObject()),anywheresoftware.b4a.keywords.Common.True);
if (_firsttime) { 
// The purchase state is asked from billing once per process; _billing_purchasesresult sets it.
_billing.Initialize(processBA,"billing");
_billing.QueryPurchases(processBA);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Returns True to consume the key; False lets back finish the activity. The submenu is checked
 * before the slide menu, so with both open one back press hides only the submenu.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
try {
// Back closes an open menu, Menu toggles the slide menu.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._smsub._isvisible()) { 
mostCurrent._smsub._hide();
return anywheresoftware.b4a.keywords.Common.True;};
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
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
// The slide menu is closed and the helper paused before the activity stops.
mostCurrent._sm._hide();
mostCurrent._ah._pause();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _activity_resume() throws Exception{
try {
// Also called after the colours or the offline switch changed: colours, network and page again.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
mostCurrent._activity.setColor(mostCurrent._ah._getcolor(mostCurrent._ah._getbackcolor()));};
// The network is rechecked before _updatepage so tiles and menu entries follow the current state.
_checknetworkconnection();
_updatepage();
mostCurrent._ah._resume();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * The answer to the first-creation query sets ownership without rebuilding the page.
 */
public static String  _billing_purchasesresult(boolean _success,anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
_setownership(_success,_purchases);
return "";
}
/**
 * The answer to a purchase started in _removeads_click. A toast follows when the app is still not
 * owned, and then the page is rebuilt.
 */
public static String  _billing_purchasesupdated(boolean _success,anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
_invalidatedpurchase = anywheresoftware.b4a.keywords.Common.False;
_setownership(_success,_purchases);
if (_ownershipflag==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("The purchase was not completed."),anywheresoftware.b4a.keywords.Common.True);};
_updatepage();
return "";
}
/**
 * The submenu is rebuilt only while hidden, so an open one is closed by the toggle without a
 * rebuild.
 */
public static String  _btnmenu_click() throws Exception{
if (mostCurrent._smsub._isvisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"Main");};
mostCurrent._smsub._togglevisibility();
return "";
}
/**
 * Example: online with manual offline on gives _networkonline true and _networkconnected false.
 */
public static String  _checknetworkconnection() throws Exception{
_networkonline = mostCurrent._ah._checkconnection();
// manual offline mode makes every screen behave as not connected
_networkconnected = _networkonline && anywheresoftware.b4a.keywords.Common.Not(_manualoffline);
return "";
}
public static String  _globals() throws Exception{
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._sm = new com.dalvono.Stash2Go.slidemenu();
mostCurrent._smsub = new com.dalvono.Stash2Go.slidesubmenu();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._mainmenubuttons = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Handles answers to main's requests by job name: UserDetails sets the signed-in user, and
 * offline: jobs fill the cache. Failures are offered to the helper's _checkjob first and shown as
 * a toast only when it returns false.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.objects.collections.Map _user = null;
try {
mostCurrent._ah._loginfo("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success) { 
if ((_job._jobname).equals("UserDetails")) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._getstring2("UTF8"));
_result = _parser.NextObject();
_user = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_result.Get((Object)("user"))));
// The name is read from the user object of the JSON answer and becomes both the signed-in and the
// last user, in memory and in the store.
_loggedinuser = BA.ObjectToString(_user.Get((Object)("username")));
_lastuser = _loggedinuser;
mostCurrent._ah._setstorevalue("loggedinuser",_loggedinuser);
mostCurrent._ah._setstorevalue("lastuser",_lastuser);
// Clearing the start time lets a later _performlogin run without force.
_loginstarted = 0L;
_updatepage();
// the helper asks the user to show the badge, unless it is on or the user said not to ask again
if ((mostCurrent._ah._getstorevalue("shouldAskProfile")).equals("no")==false && (mostCurrent._ah._getstorevalue("profile")).equals("true")==false) { 
mostCurrent._ah._performgetrequest((Object)(mostCurrent._ah),"jobDone","profile","https://api.ravelry.com/app/config/get.json",new String[0]);};
 }else if(_job._jobname.startsWith("offline:")) { 
// the list as the list screen would load it, cached under the URL that screen looks up
mostCurrent._ah._storecache(_job._jobname.substring((int) (8)),_job._getstring2("UTF8"));
 };
 }else {
// token problems are mended by the helper, which calls performLogin again
if (mostCurrent._ah._checkjob(_job)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: "+_job._errormessage),anywheresoftware.b4a.keywords.Common.True);};
if ((_job._jobname).equals("UserDetails")) { 
// the Login tile again when nobody is signed in, so the user can retry
_loginstarted = 0L;
_updatepage();};
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
// Runs after the try block whether or not it failed, releasing the job.
_job._release();
return "";
}
/**
 * Example: two calls without force start one request, because the second finds _loginstarted above
 * 0. The Login tile passes true and starts another.
 */
public static String  _performlogin(boolean _force) throws Exception{
try {
// A login already running is not started again unless forced (the Login tile forces it).
if (_force==anywheresoftware.b4a.keywords.Common.False && _loginstarted>0) { 
return "";};
_loginstarted = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Without a stored token the helper first opens the sign-in page, then repeats this request.
mostCurrent._ah._performgetrequest(main.getObject(),"performLogin","UserDetails","https://api.ravelry.com/current_user.json",new String[0]);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Starts four list downloads for the signed-in user; each answer returns to _jobdone as an
 * offline: job.
 */
public static String  _prepareforoffline() throws Exception{
String _user = "";
try {
_user = _loggedinuser;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("PrepareOffline")),anywheresoftware.b4a.keywords.Common.False);
// the same URLs as projectlist, queuelist, stashlist and needlelist, which read them back offline
_requestoffline("https://api.ravelry.com/projects/"+_user+"/list.json?sort=status%20completed_%20updated_&page_size="+BA.NumberToString(100)+"&page=1",new String[0]);
// The queue size goes as a request parameter rather than in the URL, so this list is cached under
// the bare URL.
_requestoffline("https://api.ravelry.com/people/"+_user+"/queue/list.json",new String[]{"page_size",BA.NumberToString(5000)});
_requestoffline("https://api.ravelry.com/people/"+_user+"/stash/unified/list.json?sort=recent&page_size=500",new String[0]);
_requestoffline("https://api.ravelry.com/people/"+_user+"/needles/list.json",new String[0]);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Resets every process-wide value; it runs once, from initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
// Objects that other modules use before they are initialized; the store opens as "settings" in
// File.DirInternal on first use, the cache in activity_create.
_store = new com.dalvono.Stash2Go.keyvaluestore();
_cache = new flm.b4a.cache.CacheWrapper();
_billing = new anywheresoftware.b4a.objects.BillingClientWrapper();
_lastuser = "";
_loggedinuser = "";
_networkconnected = false;
_networkonline = false;
_manualoffline = false;
_messagecountforum = 0;
_messagecountpersonal = 0;
_usermap = new anywheresoftware.b4a.objects.collections.Map();
_sizemap = new anywheresoftware.b4a.objects.collections.Map();
_ownershipflag = false;
_adownershipclarified = false;
_showad = false;
_invalidatedpurchase = false;
_purposestring = "";
_lastauthstate = "";
_loginstarted = 0L;
_receivedimage = "";
_receivedpdf = "";
return "";
}
public static String  _removeads_click() throws Exception{
try {
// the purchase of the full version; the answer arrives in _billing_purchasesupdated
if (_billing.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_billing.Initialize(processBA,"billing");};
// The product id comes from constantsmodule, the same key that _setownership writes in the store.
_billing.LaunchBillingFlow(processBA,constantsmodule._getinappitem(processBA));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Names the job offline: plus the URL so _jobdone can cache the answer under that URL; the
 * parameters go only with the request.
 */
public static String  _requestoffline(String _url,String[] _parameters) throws Exception{
mostCurrent._ah._performgetrequest(main.getObject(),"prepareForOffline","offline:"+_url,_url,_parameters);
return "";
}
/**
 * Example: success with one purchase sets the flag, stores true under the item id and hides the
 * ad. Success with none stores false and shows the ad. A failed answer keeps the flag as it was.
 */
public static String  _setownership(boolean _success,anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
// Only a successful answer counts. The app sells one item, so any purchase in the answer is it;
// an empty answer means not owned, whatever the store said before.
if (_success) { 
_ownershipflag = _purchases.IsInitialized() && _purchases.getSize()>0;
if (_ownershipflag) { 
_store._putsimple(constantsmodule._getinappitem(processBA),(Object)("true"));}
else {
_store._putsimple(constantsmodule._getinappitem(processBA),(Object)("false"));};
_adownershipclarified = anywheresoftware.b4a.keywords.Common.True;
};
_showad = anywheresoftware.b4a.keywords.Common.Not(_ownershipflag);
// Without a current instance only the flags and the store change.
if (mostCurrent != null) { 
if (mostCurrent._ah._getforceaddisplay()) { 
_showad = anywheresoftware.b4a.keywords.Common.True;};
// The helper's _resume applies the new ad state to the current screen.
mostCurrent._ah._resume();
};
return "";
}
/**
 * Returns at once without a current instance; otherwise it rebuilds the tiles, the slide menu and
 * the title, logging any failure.
 */
public static String  _updatepage() throws Exception{
if (mostCurrent == null) { 
return "";};
try {
// the tiles: only "Login" while nobody is signed in
mostCurrent._ah._buildmenubuttons(mostCurrent._mainmenubuttons,mostCurrent._scrollview);
// the slide menu too, as its online-only entries follow the connection; an open one is closed first
if (mostCurrent._sm.IsInitialized()) { 
mostCurrent._sm._hide();};
mostCurrent._ah._initializeslidemenu(mostCurrent._sm);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Stash2Go"));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
return "";
}
}
