/*
 * Shows the signed-in user's library as a grid in an UltimateListView and opens a detail screen
 * when a cell is tapped. The Android lifecycle methods create one process-wide BA, wait until the
 * layout has a real size, then raise "globals", "activity_create" and "activity_resume" in that
 * order, so the handlers find the fields that _globals creates. Loading goes _reload, then either
 * the cache or _ah._performgetrequest, then _jobdone, then _processresults, then _builditems, and
 * the list calls the Cell_ handlers back per row. Static fields such as _origlinks, _searchtext
 * and _currentpage outlive each instance and are shared by all handlers, which reach views only
 * through mostCurrent.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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

import flm.b4a.betterimageview.BetterImageView;
import flm.b4a.betterimageview.BetterImageViewWrapper;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The static underscore methods below are the event handlers. Every one of them dereferences
 * mostCurrent without a null check, so they rely on being raised only while an instance is
 * current.
 */
public class librarylist extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. WaitForLayout,
	 * afterFirstLayout and ResumeMessage compare against it to ignore an instance that has been
	 * replaced.
	 */
	public static librarylist mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true once WaitForLayout sees a measured layout.
	 * This stops afterFirstLayout from running twice for the same creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the firsttime argument of activity_create, then cleared, so only the first
	 * creation in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process with the application context, so it survives across activity
	 * instances. Every lifecycle method below assumes it is already non-null.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and read by onCreateOptionsMenu; it stays null when no item was
     * ever added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Remembers an instance that paused without finishing, so that the next onCreate can finish it
     * if it is still alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process BA as paused.
     */
    public static boolean dontPause;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this; 
		// Only the first creation in the process builds processBA and sets the device scale; later
		// creations reuse both.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.librarylist");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (librarylist).");
				p.finish();
			}
		}
        // The process BA counts as paused until afterFirstLayout raises the create and resume
        // events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the reference to the old activity BA; afterFirstLayout installs a new one once the
        // layout is measured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared before the poll is scheduled, so WaitForLayout does its work again for this new
		// instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout poll is posted here with a 5 ms delay;
        // wl is handed to that call in either case.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Re-posts itself every 5 ms until the layout has a non-zero width. It then fixes the layout
	 * params to the measured size and calls afterFirstLayout exactly once per creation.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means Android has not measured the layout yet, so it checks again on
			// the next 5 ms tick.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params before any view is
			// added, so the handlers see a fixed size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the creation sequence once the size is known: build the activity BA, raise globals,
	 * then activity_create, then activity_resume.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current during the layout wait; this one then raises
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.librarylist");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so this instance numbers its views from 0.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode raises SHELL on the first creation only and CREATE on every creation, then
        // rebinds _activity.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.librarylist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals and then instance globals must run before activity_create, which uses
        // _bar, _edittext1 and _ah. Those objects are created in _globals, and _origlinks is
        // created in _process_globals.
        initializeProcessGlobals();		
        initializeGlobals();
        BA.LogInfo("** Activity (librarylist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared here, so every later activity_create in this process receives false.
		isFirst = false;
		// Raising activity_create can lead to another instance becoming current; resume is then
		// left to that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (librarylist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu on API 11 and above, so the items added during
        // activity_create, such as "menu", appear. Reflection keeps the call away from older APIs.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are only collected here; onCreateOptionsMenu turns them into Android menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Turns the collected B4AMenuItems into menu entries, each with a click listener that raises
	 * "<eventname>_click".
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists,
            // and this file defines one.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that handles the menu replaces the default filling entirely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no collected items tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown in the action bar through setShowAsAction,
                    // called by reflection.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased, so the item added as "menu" in _activity_create
			// raises "menu_click", which is handled by _menu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
	/**
	 * The action-bar home button raises activity_actionbarhomeclick, whose handler finishes the
	 * activity; any other item falls through to Android.
	 */
	@Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
            }
        /**
         * Runs the prepare hook and always returns true, so the menu is always shown.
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
     * The focus event is raised only when a handler exists; none is defined in this file.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lower-cased event name and raises "<name>_click" with the item title as the
	 * sender.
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
     * Returns the class, which StartActivity and _ah._performgetrequest receive in place of an
     * instance.
     */
    public static Class<?> getObject() {
		return librarylist.class;
	}
	/**
	 * Cached results of subExists; null means the lookup has not been done yet, so each lookup
	 * runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Gives the keypress hook first refusal, then activity_keypress, then the default Android
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is always consumed at once and handled on the next loop
			// pass. runDirectly may then finish the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and Back on older APIs, are decided synchronously; a false result
				// falls through to Android.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Wraps runDirectly in a Runnable, so that Back can be handled after onKeyDown has returned.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result on Back
		 * finishes the activity. For example, with _sm not visible, _activity_keypress returns
		 * false for Back, so finish() runs.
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
    /**
     * Same hook-first order as onKeyDown, but for activity_keyup and without the Back special
     * case; no activity_keyup handler is defined here.
     */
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
	/**
	 * setIntent makes getIntent return the newest intent after the activity is reused.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with isFinishing as the userclosed flag, then marks the process BA
     * paused and clears mostCurrent unless dontPause is set.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null before afterFirstLayout, so an early pause raises no event.
        if (_activity == null)
            return;
		// A replaced instance must not clear the current one's state.
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (librarylist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (librarylist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // After this, ResumeMessage and the handlers treat the activity as gone until onResume
        // sets mostCurrent again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a paused instance that is not finishing is remembered, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

    /**
     * Forgets the remembered instance, so a later onCreate has nothing to finish.
     */
    @Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current at once, but raises activity_resume later through ResumeMessage.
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
     * Raises activity_resume for the instance it was created for, on a later loop pass. It does
     * nothing if that instance is no longer current or mostCurrent is null.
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
            BA.LogInfo("** Activity (librarylist) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Passes the result to the process BA first, then runs the hook with only the request and
	 * result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals and recreates the per-instance views.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission. A grant result of 0,
     * PackageManager.PERMISSION_GRANTED, becomes true.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Calls initializeProcessGlobals on the package's main class by reflection. Any failure is
 * rethrown unchecked, which ends the creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
public attributehelper _ah = null;
public slidemenu _sm = null;
/**
 * The URL of the most recent _reload; _processresults stores fresh responses in the cache under
 * this key.
 */
public static String _downloadurlkey = "";
/**
 * The last page number reported by the response paginator, or 1 when there is none; _ulv_scrolled
 * stops requesting pages once this is reached.
 */
public static int _last_page = 0;
/**
 * True while a network request is pending. _builditems shows the help page for an empty list only
 * when this is false.
 */
public static boolean _busyloading = false;
public EditTextWrapper _edittext1 = null;
/**
 * The current search term. It is static, so it survives recreation, and _activity_create puts it
 * back into the search field.
 */
public static String _searchtext = "";
/**
 * The page to request next; _reload turns 0 into 1, and _ulv_scrolled increments it.
 */
public static int _currentpage = 0;
/**
 * All entries shown so far. Cell index row*_nb_col+column points into this list.
 */
public static List _origlinks = null;
/**
 * Entries parsed from the current response only; _reload empties it before each load.
 */
public static List _itemlinks = null;
public WebViewWrapper _helpview = null;
public static String _olduser = "";
/**
 * When true at resume, a forced reload from page 1 runs and the flag is cleared.
 */
public static boolean _invalidate = false;
public static String _selectedid = "";
public slidesubmenu _smsub = null;
public static String _currentmode = "";
public simpleprogressdialog _simpleprogress = null;
public List _buttons = null;
public StdActionBar _bar = null;
/**
 * The first visible list position, recorded on each scroll and restored after a page is appended.
 */
public static int _oldposition = 0;
public static int _backgroundcolor = 0;
/**
 * The number of columns per list row, computed by _builditems; cell index arithmetic depends on
 * it.
 */
public static int _nb_col = 0;
public static String _olditem = "";
/**
 * Blocks further page requests from _ulv_scrolled until _builditems clears it.
 */
public static boolean _loading = false;
/**
 * Set while the activity is paused, so that _jobdone discards responses arriving then.
 */
public static boolean _stopped = false;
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
/**
 * The panel1–3, imageview1–3 and label2–4 fields are rebound to the views of whichever cell is
 * being filled, so they are valid only inside _cell_rowcontentfiller.
 */
public PanelWrapper _panel1 = null;
public PanelWrapper _panel2 = null;
public PanelWrapper _panel3 = null;
public simplemediamanager _mediamanager = null;
public ahacontentchooser _ahacontentchooser = null;
public dateutils _dateutils = null;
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
 * The home button simply finishes the activity.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds the action bar with a search field as its custom view and adds the menu item. The list
 * itself is built later, by activity_resume through _reload.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
double _maxwidth = 0;
JavaObject _ab = null;
JavaObject _actionbar = null;
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
// _ah._initialize returns the background colour that the cell creator and filler apply to every
// cell.
_backgroundcolor = mostCurrent._ah._initialize /*int*/ (mostCurrent.activityBA,"LIBL",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializemediamanager /*String*/ (mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode /*String*/  = "FILL_NO_DISTORTIONS";
// A failure anywhere in the setup below is recorded with setLastException and passed to
// _ah._logexception; the steps after the failing line are skipped.
try {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring /*String*/ ("Library List")));
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._ah._assignbackicon /*String*/ (mostCurrent._bar);
mostCurrent._bar.setNavigationMode(StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
_currentmode = "pattern";
mostCurrent._ah._initializeslidemenu /*String*/ (mostCurrent._sm);
mostCurrent._simpleprogress._initialize /*String*/ (mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._ah._checktabbackground /*String*/ (mostCurrent._bar);
mostCurrent._edittext1.Initialize(mostCurrent.activityBA,"EditText1");
mostCurrent._edittext1.setHint(mostCurrent._ah._gettranslatedstring /*String*/ ("searchlib"));
// The text and hint colours depend on _ah._getforecolor, one pair for each result.
if (mostCurrent._ah._getforecolor /*boolean*/ ()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._edittext1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._edittext1.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else {
mostCurrent._edittext1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext1.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
mostCurrent._edittext1.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// put the search field into the action bar as its custom view
_ab = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._bar);
// Reaches the platform ActionBar through the "bar" field of the StdActionBar wrapper, because the
// custom-view calls are made on that object by reflection.
_actionbar = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ab.GetField("bar"));
_actionbar.RunMethod("setDisplayShowCustomEnabled",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_actionbar.RunMethod("setCustomView",new Object[]{(Object)(mostCurrent._edittext1.getObject())});
// The field starts at 250dip and widens to the full screen when that exceeds 60% of the screen.
// For example, at density 2 on a 720px screen, 250dip is 500px, which is more than 432px, so the
// width becomes 720px.
mostCurrent._edittext1.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
_maxwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
if (mostCurrent._edittext1.getWidth()>_maxwidth*0.6) { 
mostCurrent._edittext1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
 };
// Restores the last search term, which survives in the static field across recreation.
if ((_searchtext).equals("") == false) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_searchtext));
 };
// Added as an action-bar item named "menu"; a click raises menu_click, which toggles _smsub.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"menu",mostCurrent._ah._texttobitmapwhite("\uf0c9",(float) (25)).getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializeslidesubmenu /*String*/ (mostCurrent._smsub,"LibraryList");
 } 
       catch (Exception e71) {
			processBA.setLastException(e71);
mostCurrent._ah._logexception /*String*/ ();
 };
return "";
}
/**
 * Back with _sm open closes it, and the Menu key toggles it; both return true to consume the key.
 * Anything else returns false, so runDirectly finishes the activity on Back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
try {
if (_keycode==KeyEvent.KEYCODE_BACK && mostCurrent._sm._isvisible /*boolean*/ ()) { 
mostCurrent._sm._hide /*String*/ ();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_keycode==KeyEvent.KEYCODE_MENU) { 
mostCurrent._sm._togglevisibility /*String*/ ();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
mostCurrent._ah._logexception /*String*/ ();
 };
return false;
}
/**
 * Besides calling _ah._pause, sets _stopped so that a request finishing while paused is dropped by
 * _jobdone.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
mostCurrent._ah._pause /*String*/ ();
_stopped = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
mostCurrent._ah._logexception /*String*/ ();
 };
return "";
}
/**
 * Shows the progress view, ensures _origlinks exists, then reloads. With _invalidate set it calls
 * _reload(true, true); otherwise it calls _reload(false, false), which keeps the current page and
 * uses a cached response when one exists.
 */
public static String  _activity_resume() throws Exception{
try {
_stopped = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ah._loginfo /*String*/ ("LibraryList.resume");
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._show /*String*/ ();
 };
if (_origlinks.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_origlinks.Initialize();};
if (_invalidate) { 
_invalidate = anywheresoftware.b4a.keywords.Common.False;
_reload(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
_reload(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._ah._resume /*String*/ ();
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
mostCurrent._ah._logexception /*String*/ ();
 };
return "";
}
/**
 * The action-bar list-selection event is accepted and ignored.
 */
public static String  _bar_listitemselected(int _position,String _title) throws Exception{
return "";
}
/**
 * Recreates the list view from _origlinks. It lays out _nb_col cells per row, or shows the help
 * page when the list is empty and nothing is loading.
 */
public static String  _builditems() throws Exception{
double _maxwidth = 0;
float _colwidth = 0f;
int[] _widths = null;
int _i = 0;
Map _buttonmap = null;
ButtonWrapper _b = null;
BetterImageViewWrapper _bi = null;
LabelWrapper _la = null;
JavaObject _jo = null;
int _adheight = 0;
int _startindex = 0;
int _endindex = 0;
try {
// A list from a previous build is removed before a fresh one is initialised; the same wrapper
// field is reused.
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.RemoveView();};
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) 20,2000,"","ULV");
mostCurrent._ulv.setDividerHeight(1);
mostCurrent._ulv.setDividerHeight(0);
mostCurrent._ulv.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) 2);
// The list and activity background come from _ah._getbackcolor unless _ah._getusecolors is true,
// in which case a fixed hex colour is used.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors /*boolean*/ ())) { 
mostCurrent._ulv.setColor(mostCurrent._ah._getcolor /*int*/ (mostCurrent._ah._getbackcolor /*String*/ ()));
mostCurrent._activity.setColor(mostCurrent._ah._getcolor /*int*/ (mostCurrent._ah._getbackcolor /*String*/ ()));
 }else {
mostCurrent._ulv.setColor(mostCurrent._ah._getcolor /*int*/ ("1B731A"));
mostCurrent._activity.setColor(mostCurrent._ah._getcolor /*int*/ ("1B731A"));
 };
// Clearing this lets _ulv_scrolled request the next page again once this build is done.
_loading = anywheresoftware.b4a.keywords.Common.False;
_maxwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
// one column per 140dip of screen width, at most 6
_colwidth = (float) (_maxwidth/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
// For example, 1080px at density 3 gives 1080/420 = 2.57, so 2 columns of 540px each. 2560px at
// density 2 gives 2560/280 = 9.1, so 9 columns, capped to 6 below.
_nb_col = (int) (anywheresoftware.b4a.keywords.Common.Floor(_colwidth));
if (_nb_col>6) { 
_nb_col = (int) (6);};
// The column width is recomputed from the capped count, so the columns always fill the full screen
// width.
_colwidth = (float) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA))/(double)_nb_col);
// Every column gets the same width, truncated to whole pixels.
_widths = new int[_nb_col];
{
final int step124 = 1;
final int limit124 = (int) (_nb_col-1);
_i = (int) (0) ;
for (;_i <= limit124 ;_i = _i + step124 ) {
_widths[_i] = (int) (_colwidth);
 }
};
try {
// Views kept in _buttons are detached from their parents; in both branches the list ends up empty.
if (mostCurrent._buttons.IsInitialized()) { 
final anywheresoftware.b4a.BA.IterableList group129 = mostCurrent._buttons;
final int groupLen129 = group129.getSize()
;int index129 = 0;
;
for (; index129 < groupLen129;index129++){
_buttonmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group129.Get(index129)));
_b = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(_buttonmap.Get((Object)("button"))));
_bi = (BetterImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new BetterImageViewWrapper(), (BetterImageView)(_buttonmap.Get((Object)("image"))));
_la = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_buttonmap.Get((Object)("label"))));
if (_b.IsInitialized()) { 
_b.RemoveView();};
if (_bi.IsInitialized()) { 
_bi.RemoveView();};
if (_la.IsInitialized()) { 
_la.RemoveView();};
 }
;
mostCurrent._buttons.Initialize();
 }else {
mostCurrent._buttons.Initialize();
 };
 } 
       catch (Exception e146) {
			processBA.setLastException(e146);
mostCurrent._ah._logexception /*String*/ ();
 };
// The row layout names the Cell_RowLayoutCreator and Cell_RowContentFiller handlers, which the
// list calls to create and fill each row of _nb_col cells.
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",(int) (_colwidth),(byte) (_nb_col),_widths,1,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.True);
_jo = new JavaObject();
_jo.InitializeContext(processBA);
// The list is shortened by the height that _ah._calculateadheight returns, leaving that strip at
// the bottom free.
_adheight = mostCurrent._ah._calculateadheight /*int*/ ();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ulv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight));
// An empty list with no request pending shows the help page and stops. Otherwise the help is
// hidden and the progress view removed.
if (_origlinks.getSize()==0 && _busyloading==anywheresoftware.b4a.keywords.Common.False) { 
_showhelp(anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 }else {
_showhelp(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._simpleprogress._hide /*String*/ ();
if (_origlinks.IsInitialized() && _origlinks.getSize()==0) { 
if (true) return "";
 };
 };
// Removes the help page from a previous empty result before rows are added.
if (mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();
 };
_startindex = (int) (0);
_endindex = (int) (_origlinks.getSize()-1);
// one list row holds nb_col items
{
// One item is added per row, with the id of the row's first entry. For example, 7 entries in 3
// columns add items 0, 3 and 6, so there are 3 rows.
final int step177 = _nb_col;
final int limit177 = _endindex;
_i = _startindex ;
for (;(step177 > 0 && _i <= limit177) || (step177 < 0 && _i >= limit177) ;_i = ((int)(0 + _i + step177))  ) {
mostCurrent._ulv.AddItem("ROW",(long) (_i));
 }
};
// Starts at the top; _processresults jumps back to _oldposition after a page is appended.
mostCurrent._ulv.JumpTo((long) (0),anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e186) {
			processBA.setLastException(e186);
mostCurrent._ah._logexception /*String*/ ();
 };
return "";
}
/**
 * Logs the local path and returns whatever _ah._preparethumbnail makes of the loaded bitmap.
 */
public static CanvasWrapper.BitmapWrapper  _cell_postload(CanvasWrapper.BitmapWrapper _bmp,String _imagelocal,int _id,int _duration) throws Exception{
mostCurrent._ah._loginfo /*String*/ ("converted image to square: "+_imagelocal);
return mostCurrent._ah._preparethumbnail(_bmp);
}
/**
 * Fills one cell for a given row and column: the image, the title and up to two count indicators.
 * Because cells are reused, it first resets whatever the previous entry left behind.
 */
public static String  _cell_rowcontentfiller(long _itemid,String _value,PanelWrapper _cell,byte _column,int _row) throws Exception{
PanelWrapper _pact = null;
B4XViewWrapper _line = null;
LabelWrapper _titlelabel = null;
int _imgindex = 0;
Map _imgmap = null;
String _titlestring = "";
String _imagelocalthumb = "";
Map _first_photo = null;
String _test = "";
ImageViewWrapper _iv = null;
int _favorites_count = 0;
int _comments_count = 0;
List _counts = null;
List _icons = null;
// The cell's single child is the panel loaded from "cellsNEW". Its child order is fixed: 0 is the
// image holder, 1 is the title, 2–4 are panels, 5–7 are images and 8–10 are labels.
_pact = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_cell.GetView((int) (0)).getObject()));
_line = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_pact.GetView((int) (0)).getObject()));
// a reused cell drops the no-image placeholder of its former entry
final android.view.ViewGroup _holder = (android.view.ViewGroup) (_line.getObject());
// The loop runs backwards, so removing a child does not shift the indexes that are still to be
// checked.
for (int _j = _holder.getChildCount()-1; _j >= 0; _j--) {
if (("noimage").equals(_holder.getChildAt(_j).getTag())) _holder.removeViewAt(_j);
}
_titlelabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pact.GetView((int) (1)).getObject()));
// For example, row 2, column 1 with 3 columns maps to entry 2*3+1 = 7.
_pact.setColor(_backgroundcolor);
// position of this cell's item in origlinks
_imgindex = (int) (_row*_nb_col+_column);
// All indicators are hidden first, so a reused cell never shows the counts of its former entry.
try {
mostCurrent._panel1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pact.GetView((int) (2)).getObject()));
mostCurrent._panel2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pact.GetView((int) (3)).getObject()));
mostCurrent._panel3 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pact.GetView((int) (4)).getObject()));
mostCurrent._imageview1 = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_pact.GetView((int) (5)).getObject()));
mostCurrent._imageview2 = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_pact.GetView((int) (6)).getObject()));
mostCurrent._imageview3 = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_pact.GetView((int) (7)).getObject()));
mostCurrent._label2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pact.GetView((int) (8)).getObject()));
mostCurrent._label3 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pact.GetView((int) (9)).getObject()));
mostCurrent._label4 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pact.GetView((int) (10)).getObject()));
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
       catch (Exception e55) {
			processBA.setLastException(e55);
mostCurrent._ah._logexception /*String*/ ();
 };
// The last row can have empty cells. For example, with 7 entries and 3 columns, row 2 columns 1
// and 2 map to 7 and 8, and their title is blanked.
if (_imgindex<_origlinks.getSize()) { 
_imgmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_origlinks.Get(_imgindex)));
try {
_titlestring = BA.ObjectToString(_imgmap.Get((Object)("title")));
// The entry's own thumbnail is the fallback when first_photo is missing or yields an empty path.
_imagelocalthumb = mostCurrent._ah._getthumbnailimage /*String*/ (_imgmap);
_first_photo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_imgmap.Get((Object)("first_photo"))));
// prefer the thumbnail of the first photo when there is one
if (_first_photo != null && _first_photo.IsInitialized()) { 
_test = mostCurrent._ah._getthumbnailimage /*String*/ (_first_photo);
if ((_test).equals("") == false) { 
_imagelocalthumb = _test;
 };
 };
// An empty path adds a placeholder image view tagged "noimage", which the removal loop above
// clears on the next fill of this cell.
if ((_imagelocalthumb).equals("") == false) { 
mostCurrent._mediamanager._setmedia /*String*/ (_line,_imagelocalthumb);
 }else {
mostCurrent._ah._loginfo /*String*/ ("LIB: skipping image for "+_titlestring);
_iv = new ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"ivImage");
_iv.setTag((Object)("noimage"));
_line.AddView((android.view.View)(_iv.getObject()),(int) (0),(int) (0),_line.getWidth(),_line.getHeight());
mostCurrent._ah._assignnoimage /*String*/ (_iv);
 };
try {
_titlelabel.setText(BA.ObjectToCharSequence(_titlestring));
_titlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_titlelabel.setTextSize((float) (10));
_titlelabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (114),(int) (255),(int) (255),(int) (255)));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors /*boolean*/ ())) { 
_titlelabel.setColor((int) (mostCurrent._ah._getfadedcolor (mostCurrent._ah._getbackcolor /*String*/ ())));
 }else {
_titlelabel.setColor((int) (mostCurrent._ah._getfadedcolor ("3f51b5")));
 };
if (mostCurrent._ah._getforecolor /*boolean*/ ()==anywheresoftware.b4a.keywords.Common.True) { 
_titlelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_titlelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 } 
       catch (Exception e93) {
			processBA.setLastException(e93);
mostCurrent._ah._logexception /*String*/ ();
 };
// Counts are read only when favorites_count is present. Comments fill the first slot before
// favourites, so with 0 comments and 5 favourites, slot 1 shows the heart icon with 5 and slot 2
// stays hidden.
if (_imgmap.ContainsKey((Object)("favorites_count"))) { 
try {
_favorites_count = (int) (BA.ObjectToNumber(_imgmap.Get((Object)("favorites_count"))));
_comments_count = (int) (BA.ObjectToNumber(_imgmap.Get((Object)("comments_count"))));
_icons = new List();
_counts = new List();
_icons.Initialize();
_counts.Initialize();
if (_comments_count>0) { 
_icons.Add((Object)("734-chat.png"));
_counts.Add((Object)(_comments_count));
 };
if (_favorites_count>0) { 
_icons.Add((Object)("748-heart.png"));
_counts.Add((Object)(_favorites_count));
 };
// Each slot shows the icon and count at the same index in _icons and _counts; panel1 and panel2
// become visible with slots 1 and 2.
if (_icons.getSize()>0) { 
mostCurrent._imageview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._assignwhiteblackimage /*String*/ (mostCurrent._imageview1,BA.ObjectToString(_icons.Get((int) (0))));
if (mostCurrent._ah._getforecolor /*boolean*/ ()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
mostCurrent._imageview1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label2.setText(BA.ObjectToCharSequence(_counts.Get((int) (0))));
 };
if (_icons.getSize()>1) { 
mostCurrent._imageview2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._assignwhiteblackimage /*String*/ (mostCurrent._imageview2,BA.ObjectToString(_icons.Get((int) (1))));
if (mostCurrent._ah._getforecolor /*boolean*/ ()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
mostCurrent._imageview2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label3.setText(BA.ObjectToCharSequence(_counts.Get((int) (1))));
 };
if (_icons.getSize()>2) { 
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imageview3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._assignwhiteblackimage /*String*/ (mostCurrent._imageview3,BA.ObjectToString(_icons.Get((int) (2))));
if (mostCurrent._ah._getforecolor /*boolean*/ ()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._label4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._label4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
mostCurrent._imageview3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._label4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label4.setText(BA.ObjectToCharSequence(_counts.Get((int) (2))));
 };
 } 
       catch (Exception e125) {
			processBA.setLastException(e125);
mostCurrent._ah._logexception /*String*/ ();
 };
 };
 } 
       catch (Exception e135) {
			processBA.setLastException(e135);
mostCurrent._ah._reportexception /*String*/ ();
 };
 }else {
_titlelabel.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Runs once per created cell, loads the "cellsNEW" layout that the filler expects, and applies the
 * shared background colour.
 */
public static String  _cell_rowlayoutcreator(String _id,PanelWrapper _cell,byte _column) throws Exception{
_cell.LoadLayout("cellsNEW",mostCurrent.activityBA);
_cell.setColor(_backgroundcolor);
return "";
}
/**
 * Sets the title to the clicked value and stores the entry id; position indexes _origlinks
 * directly.
 */
public static String  _clv_itemclick(int _position,Object _value) throws Exception{
Map _linkmap = null;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_value));
_linkmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_origlinks.Get(_position)));
_selectedid = BA.ObjectToString(_linkmap.Get((Object)("id")));
return "";
}
/**
 * Stores the term and hides the keyboard, then reloads page 1 without forcing, so a cached
 * response for the new URL is used when present.
 */
public static String  _edittext1_enterpressed() throws Exception{
_searchtext = mostCurrent._edittext1.getText();
Phone.HideKeyboard(mostCurrent._activity);
_reload(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Recreates every view wrapper and helper for this instance. It also resets the paging and loading
 * statics, but not _origlinks or _searchtext, which only _process_globals sets.
 */
public static String  _globals() throws Exception{
_stopped = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._sm = new com.dalvono.Stash2Go.slidemenu();
_downloadurlkey = "";
_last_page = 0;
_busyloading = false;
mostCurrent._edittext1 = new EditTextWrapper();
_currentpage = 0;
mostCurrent._helpview = new WebViewWrapper();
mostCurrent._smsub = new com.dalvono.Stash2Go.slidesubmenu();
mostCurrent._simpleprogress = new com.dalvono.Stash2Go.simpleprogressdialog();
mostCurrent._buttons = new List();
mostCurrent._bar = new StdActionBar();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
_oldposition = (int) (0);
_loading = anywheresoftware.b4a.keywords.Common.False;
_busyloading = anywheresoftware.b4a.keywords.Common.False;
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
mostCurrent._mediamanager = new com.dalvono.Stash2Go.simplemediamanager();
_backgroundcolor = 0;
return "";
}
/**
 * Handles a finished HTTP job. _busyloading is cleared first, so _builditems may show the help
 * page if the result is empty.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
_busyloading = anywheresoftware.b4a.keywords.Common.False;
// A response arriving while paused is released and not parsed.
if (_stopped==anywheresoftware.b4a.keywords.Common.True) { 
_job._release /*String*/ ();
mostCurrent._simpleprogress._hide /*String*/ ();
if (true) return "";
 };
try {
mostCurrent._ah._loginfo /*String*/ ("JobName = "+_job._jobname /*String*/ +", Success = "+BA.ObjectToString(_job._success /*boolean*/ ));
if (_job._success /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True) { 
// "LibraryList" is the string _reload passes to _ah._performgetrequest. Its body is parsed with
// src false, so it is stored in the cache. "RemoveLibrary" only shows a toast.
switch (BA.switchObjectToInt(_job._jobname /*String*/ ,"RemoveLibrary","LibraryList")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("library successfully remove ..."),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
_processresults(_job._getstring2 /*String*/ ("UTF8"),anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
 }else {
mostCurrent._ah._reporterror /*String*/ (_job);
 };
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
mostCurrent._ah._logexception /*String*/ ();
 };
// The job is released and the progress hidden on every path after the stopped check, including a
// failed parse.
_job._release /*String*/ ();
mostCurrent._simpleprogress._hide /*String*/ ();
return "";
}
/**
 * Raised by the action-bar item named "menu".
 */
public static String  _menu_click() throws Exception{
mostCurrent._smsub._togglevisibility /*String*/ ();
return "";
}
/**
 * Loads the "loadingview" layout and the background colour; every _reload calls it before anything
 * else.
 */
public static String  _prepareulv() throws Exception{
mostCurrent._activity.LoadLayout("loadingview",mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors /*boolean*/ ())) { 
mostCurrent._activity.setColor(mostCurrent._ah._getcolor /*int*/ (mostCurrent._ah._getbackcolor /*String*/ ()));
 }else {
mostCurrent._activity.setColor(mostCurrent._ah._getcolor /*int*/ ("1B731A"));
 };
return "";
}
/**
 * Runs once per process. _nb_col starts at 2 until _builditems computes it from the screen width.
 */
public static String  _process_globals() throws Exception{
_itemlinks = new List();
_searchtext = "";
_origlinks = new List();
_olduser = "";
_invalidate = anywheresoftware.b4a.keywords.Common.False;
_selectedid = "";
_currentmode = "";
_nb_col = (int) (2);
_olditem = "";
return "";
}
/**
 * Parses one response, appends its titled entries to _origlinks, rebuilds the list and restores
 * the scroll position. src is true for a cached body, which is then not stored again.
 */
public static String  _processresults(String _jsontext,boolean _src) throws Exception{
JSONParser _json = null;
Map _jmap = null;
List _vols = null;
Map _paginator = null;
Map _bookmap = null;
String _titlestring = "";
int _currpage = 0;
int _i = 0;
String _user = "";
// A body that fails to initialise the parser is logged and ignored, and the list stays as it was.
try {
mostCurrent._ah._loginfo /*String*/ ("processresults in librarylist");
_json = new JSONParser();
_json.Initialize(_jsontext);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
mostCurrent._ah._logexception /*String*/ ();
if (true) return "";
 };
try {
_jmap = _json.NextObject();
// The response is expected to be an object with a "volumes" list and an optional "paginator"
// holding "last_page" and "page".
_vols = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_jmap.Get((Object)("volumes"))));
_paginator = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_jmap.Get((Object)("paginator"))));
if (_paginator.IsInitialized()) { 
_last_page = (int) (BA.ObjectToNumber(_paginator.Get((Object)("last_page"))));
_currpage = (int) (BA.ObjectToNumber(_paginator.Get((Object)("page"))));
 }else {
// Without a paginator, the response counts as page 1 of 1, so it replaces the list.
_last_page = (int) (1);
_currpage = (int) (1);
 };
{
final int step12 = 1;
final int limit12 = (int) (_vols.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
try {
_bookmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_vols.Get(_i)));
_titlestring = BA.ObjectToString(_bookmap.Get((Object)("title")));
// Entries whose title converts to "null" or is empty are left out; a failure on one entry skips
// only that entry.
if ((_titlestring).equals("null") == false && (_titlestring).equals("") == false) { 
_itemlinks.Add(_bookmap.getObject());
 };
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
mostCurrent._ah._logexception /*String*/ ();
 };
 }
};
mostCurrent._ah._loginfo /*String*/ ("size of original list "+BA.NumberToString(_origlinks.getSize()));
mostCurrent._ah._loginfo /*String*/ ("current page "+BA.NumberToString(_currpage));
// the first page replaces the list, later pages are appended
if (_currpage==1) { 
// For example, page 1 with 500 entries gives a size of 500; page 2 with 120 entries then gives
// 620.
_origlinks.Initialize();
 };
_origlinks.AddAll(_itemlinks);
mostCurrent._ah._loginfo /*String*/ ("new size of original list "+BA.NumberToString(_origlinks.getSize()));
// The whole list is rebuilt even when a page is appended, and _builditems jumps back to the top.
_builditems();
// Returns to the position recorded by _ulv_scrolled, so that appending a page does not lose the
// place.
if (_oldposition>0) { 
mostCurrent._ulv.JumpTo((long) (_oldposition),anywheresoftware.b4a.keywords.Common.False);};
// Only network responses are cached, under the URL of the latest _reload.
if (_src==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._storecache /*String*/ (_downloadurlkey,_jsontext);};
 } 
       catch (Exception e37) {
			processBA.setLastException(e37);
mostCurrent._ah._logexception /*String*/ ();
 };
try {
_user = main._lastuser /*String*/ ;
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring /*String*/ ("library of ")+_user));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring /*String*/ ("Library List")));
 } 
       catch (Exception e45) {
			processBA.setLastException(e45);
mostCurrent._ah._logexception /*String*/ ();
 };
return "";
}
/**
 * Builds the search URL for the current page, mode and term. A cached body is shown at once; a
 * request is made when there is no cached body or force is true. reset restarts at page 1.
 */
public static String  _reload(boolean _force,boolean _reset) throws Exception{
String _url = "";
String _user = "";
String _cached = "";
// The loading layout is shown before the cache is read or a request is made.
_prepareulv();
// Emptied here, so _processresults appends only the entries of the response being parsed.
_itemlinks.Initialize();
mostCurrent._ah._loginfo /*String*/ ("librarylist.reload "+BA.ObjectToString(_force)+"/"+BA.ObjectToString(_reset));
mostCurrent._ah._initializeslidesubmenu /*String*/ (mostCurrent._smsub,"LibraryList");
_user = main._lastuser /*String*/ ;
// reset means a new search or a forced reload; 0 means no page has been loaded since _globals.
if (_reset==anywheresoftware.b4a.keywords.Common.True) { 
_currentpage = (int) (1);};
if (_currentpage==0) { 
_currentpage = (int) (1);};
// The term is URL-encoded as UTF-8, the type comes from _currentmode, which _activity_create sets
// to "pattern", and each page asks for up to 500 entries.
_url = "https://api.ravelry.com/people/"+_user+"/library/search.json?page="+BA.NumberToString(_currentpage)+"&type="+_currentmode+"&page_size=500&query="+java.net.URLEncoder.encode(_searchtext,"UTF-8");
mostCurrent._ah._loginfo /*String*/ ("loading "+_url);
// Kept as the cache key, so that the response of this request is stored under the URL that
// produced it.
_downloadurlkey = _url;
try {
// A cached body is parsed with src true, so it is shown but not stored again.
_cached = BA.ObjectToString(mostCurrent._ah._retrievecache /*Object*/ (_url,anywheresoftware.b4a.keywords.Common.True));
if (_cached!= null) { 
_processresults(_cached,anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
mostCurrent._ah._logexception /*String*/ ();
 };
if (_cached.equals("") || _cached == null || _cached.equals("null") || _force==anywheresoftware.b4a.keywords.Common.True) { 
_itemlinks.Initialize();
_olduser = main._lastuser /*String*/ ;
// Without a connection, only a toast is shown and _busyloading stays false.
if (main._networkconnected /*boolean*/ ) { 
_busyloading = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._ah._performgetrequest (librarylist.getObject(),"reload","LibraryList",_url,new String[0]);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring /*String*/ ("retrieving data error: no internet")),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Forces a network request for page 1 even when a cached body exists.
 */
public static String  _reload_click() throws Exception{
_reload(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Asks for a search term in a dialog; Search applies it and "Clear Search" empties it.
 */
public static String  _search_click() throws Exception{
InputDialog _d1 = null;
int _t1 = 0;
_d1 = new InputDialog();
_d1.setInput(_searchtext);
// The Show call returns the button that was pressed; any result other than the two handled below
// leaves the search unchanged.
_t1 = _d1.Show("",mostCurrent._ah._gettranslatedstring /*String*/ ("enter search term"),mostCurrent._ah._gettranslatedstring /*String*/ ("Search"),mostCurrent._ah._gettranslatedstring /*String*/ ("Cancel"),"Clear Search",mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"708-search.png").getObject());
// Both buttons reload the list from page 1 with the new search term.
if (_t1==DialogInterface.BUTTON_POSITIVE) { 
_searchtext = _d1.getInput();
_reload(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 };
// "Clear Search" button
if (_t1==DialogInterface.BUTTON_NEGATIVE) { 
_searchtext = "";
_reload(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * With enabled true, shows a full-screen page stating that there are no search results; otherwise
 * removes that page and shows the progress view.
 */
public static String  _showhelp(boolean _enabled) throws Exception{
String _heading = "";
String _html = "";
_heading = "<h3>"+mostCurrent._ah._gettranslatedstring /*String*/ ("NoSearchResults")+"</h3>";
_html = _heading+"<br>"+mostCurrent._ah._gettranslatedstring /*String*/ ("LibNoSearchResults");
// An existing help view is detached first, so that the AddView below never adds it twice.
if (_enabled) { 
if (mostCurrent._helpview.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._helpview.Initialize(mostCurrent.activityBA,"help");
 }else if(mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();
 };
// White text styling is prepended only when _ah._getusecolors is false and _ah._getforecolor is
// true.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors /*boolean*/ ())) { 
try {
if (mostCurrent._ah._getforecolor /*boolean*/ ()==anywheresoftware.b4a.keywords.Common.True) { 
_html = "<STYLE type=\"text/css\"> BODY { COLOR: #FFFFFF } a { color: #ffffff } </style>"+_html;
 };
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
mostCurrent._ah._logexception /*String*/ ();
 };
 };
mostCurrent._ah._checkwebviewbackground /*String*/ (mostCurrent._helpview);
mostCurrent._helpview.LoadHtml(_html);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._helpview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 }else {
if (mostCurrent._helpview.IsInitialized()) { 
mostCurrent._helpview.RemoveView();};
mostCurrent._simpleprogress._show /*String*/ ();
 };
return "";
}
/**
 * Opens the detail screen for the tapped cell. It uses the same row*_nb_col+column index as the
 * filler, so empty trailing cells are ignored.
 */
public static String  _ulv_cellclick(long _itemid,byte _column,int _row,PanelWrapper _panel) throws Exception{
int _imgindex = 0;
Map _imgmap = null;
int _id = 0;
String _patternid = "";
String _sourceid = "";
_imgindex = (int) ((_row*_nb_col)+_column);
mostCurrent._ah._loginfo /*String*/ ("ImgIndex = "+BA.NumberToString(_imgindex));
// Cells past the end of _origlinks, as in a partial last row, do nothing.
if (_imgindex<_origlinks.getSize()) { 
_imgmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_origlinks.Get(_imgindex)));
try {
_id = (int) (BA.ObjectToNumber(_imgmap.Get((Object)("id"))));
_patternid = BA.ObjectToString(_imgmap.Get((Object)("pattern_id")));
// entries without a pattern are shown through their pattern source
if (_patternid.equals("null")) { 
_sourceid = BA.ObjectToString(_imgmap.Get((Object)("pattern_source_id")));
// Entries whose pattern_id converts to "null" pass their pattern_source_id to librarydetails
// through its static field before it starts.
librarydetails._sourceid /*String*/  = _sourceid;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(librarydetails.getObject()));
 }else {
// Other entries store the pattern id under patternsearch's key and open patterndetails.
mostCurrent._ah._setstorevalue /*String*/ (patternsearch._keyselectedid /*String*/ ,_patternid);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(patterndetails.getObject()));
 };
_selectedid = BA.NumberToString(_id);
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);
mostCurrent._ah._reportexception /*String*/ ();
 };
 };
return "";
}
/**
 * Records the scroll position and, near the end of the list, requests the next page if there is
 * one.
 */
public static String  _ulv_scrolled(int _firstvisibleitem,int _visibleitemcount,int _totalitemcount,boolean _scrollingup,boolean _fastscrolling) throws Exception{
_oldposition = mostCurrent._ulv.GetFirstVisiblePosition();
// load the next page once the end of the list is reached
if (_firstvisibleitem>=(_totalitemcount-_visibleitemcount) && anywheresoftware.b4a.keywords.Common.Not(_loading) && _firstvisibleitem>0 && _fastscrolling) { 
// The condition needs the first visible item to reach total minus visible, no load in progress, a
// position past 0 and the fast-scrolling flag. For example, 167 rows with 8 visible triggers at
// 159.
_loading = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._ah._loginfo /*String*/ ("max number of pages "+BA.NumberToString(_last_page));
mostCurrent._ah._loginfo /*String*/ ("current page "+BA.NumberToString(_currentpage));
// On the last page nothing is requested, and _loading stays true until the next _builditems clears
// it.
if (_currentpage<_last_page) { 
_currentpage = (int) (_currentpage+1);
mostCurrent._ah._loginfo /*String*/ ("loading next page #"+BA.NumberToString(_currentpage));
mostCurrent._ah._loginfo /*String*/ ("RELOAD ##### 222222 ");
_reload(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
}
