/*
 * Shows a scrollable list of private messages fetched as JSON from a remote endpoint, with a
 * folder switch and a search box, and opens a details screen for a tapped row. The Android
 * lifecycle methods drive the BA event system: onCreate polls until the layout has a size, then
 * afterFirstLayout builds the activity-level BA, runs _globals and raises activity_create followed
 * by activity_resume. _reload empties the static _links list, shows a progress dialog and sends a
 * GET request; _jobdone appends the returned messages to _links and calls _builditems, which turns
 * each entry into a row whose tag is its index in _links. Static fields (_links, _selectedfolder,
 * _searchtext, _selectedmessage) outlive any single activity instance, while the view wrappers are
 * rebuilt for each instance.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import com.maximus.id.id;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The class is both the Android activity and the holder of the screen's event subs; static state
 * is shared by every instance in the process, and mostCurrent tells the static subs which instance
 * to act on.
 */
public class messageslist extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the static subs
	 * reach the views through it, and the delayed runnables compare against it so that a stale
	 * instance does nothing.
	 */
	public static messageslist mostCurrent;
	/**
	 * Stays false from onCreate until WaitForLayout sees a non-zero width, so the layout work runs
	 * once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first afterFirstLayout in the process; it is passed to activity_create as
	 * the first-time flag and then set to false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by later instances; it loads this
	 * class's subs and raises all of its events.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    public static final boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing, so that the next onCreate can finish it if
     * it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves the BA
     * marked as not paused.
     */
    public static boolean dontPause;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	
    /**
     * Both stay null until the first key event, then cache whether the matching sub exists, so the
     * lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        mostCurrent = this;
		// The first instance in the process builds processBA and sets the device scale; later
		// instances reuse it and instead finish any earlier instance that paused without
		// finishing.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.messageslist");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (messageslist).");
				p.finish();
			}
		}
        // The BA stays marked as paused from here until the end of afterFirstLayout, when
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Until afterFirstLayout stores a new one, no activity-level BA is reachable through the
		// shared process BA.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The layout poll is posted, with a 5 ms delay, only when startFromActivity returns true.
		WaitForLayout wl = new WaitForLayout();
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then fixes the layout params to the measured
	 * width and height and runs afterFirstLayout; it stops early if the layout was already handled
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, runs the process globals and then the module globals,
	 * and raises activity_create and activity_resume in that order; it returns early if another
	 * instance has become current, both at the start and after activity_create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.messageslist");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create is also announced with the class name, both BAs, the wrapper,
        // the density and the instance, and the wrapper is then reinitialized against activityBA.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.messageslist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must come before activity_create, because _activity_create uses the wrappers
        // that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (messageslist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create led to another instance becoming current, the resume step is skipped
		// here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (messageslist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection on API 11 and above; any failure is
        // only printed.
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
			menuItems = new ArrayList<B4AMenuItem>();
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
		for (B4AMenuItem bi : menuItems) {
			android.view.MenuItem mi = menu.add(bi.title);
			if (bi.drawable != null)
				mi.setIcon(bi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click event is the lower-cased event name plus _click: the item added with event
			// name "folder" raises folder_click and reaches _folder_click, while the Search item's
			// event name is the translated "Search" string, so it reaches _search_click only when
			// that translation lower-cases to "search".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
     // Only the item with id 16908332 raises activity_actionbarhomeclick, which here finishes the
     // activity; every other item goes to the default handling.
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
    // The hook's result is ignored, and true is always returned so the menu is shown.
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
       // The focus event is raised only when its sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the menu item's title as the sender.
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
     * The static subs pass this class object as the module reference to the list view, the request
     * helper and the keyboard helper.
     */
    public static Class<?> getObject() {
		return messageslist.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
	/**
	 * runDirectly treats a null or true result from activity_keypress as consumed; a false result
	 * for the back key finishes the activity and still counts as consumed; a false result for any
	 * other key is passed on.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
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
		// Storing the new intent makes it the one later getIntent calls return.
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
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (messageslist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (messageslist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<Activity>(this);
        }
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Posted by onResume; it resumes only when the instance it captured is still mostCurrent,
	 * checks again after unpausing the BA, and then raises activity_resume; the weak reference
	 * lets a queued message not keep a finished activity alive.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			messageslist mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (messageslist) Resume **");
		    if (mc != mostCurrent)
		    	return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// With previousOne cleared, the next onCreate has no earlier instance to finish.
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        // mostCurrent is restored here because onPause cleared it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
      android.content.Intent data) {
          // The result reaches processBA first; the hook then gets only the request and result
          // codes, not the data intent.
          processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    /**
     * Raises the globals event, which runs _globals for this instance.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, with the permission name
        // and true when its grant code is 0; permissions and grantResults are walked by the same
        // index.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the message maps of the current folder and search; each entry's index is the tag of its
 * row, and being static it survives activity recreation.
 */
public static anywheresoftware.b4a.objects.collections.List _links = null;
/**
 * Kept across instances and URL-encoded into every request that _reload sends.
 */
public static String _searchtext = "";
/**
 * Sent with each request; _reload turns an empty value into "inbox", and _globals resets it to
 * empty for each new instance.
 */
public static String _selectedfolder = "";
/**
 * When true, the next activity_resume reloads from the server and resets the flag to false.
 */
public static boolean _invalidate = false;
/**
 * Set by _row_click before the details activity starts; activity_resume initializes it if it has
 * never been initialized.
 */
public static anywheresoftware.b4a.objects.collections.Map _selectedmessage = null;
/**
 * Returned by the attribute helper's _initialize and handed to the media manager.
 */
public static int _backgroundcolor = 0;
public com.dalvono.Stash2Go.simpleprogressdialog _simpleprogress = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public com.dalvono.Stash2Go.modifiedcustomlistview _clv = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
/**
 * Although named like an image view, it is a panel: a row thumbnail goes in through the media
 * manager, or else an ImageView is added inside it.
 */
public anywheresoftware.b4a.objects.PanelWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public com.dalvono.Stash2Go.attributehelper _ah = null;
public com.dalvono.Stash2Go.simplemediamanager _mediamanager = null;
public at.galdezo.b4a.ahashare.ahacontentchooser _ahacontentchooser = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Read for the logged-in user name and the personal unread count; _jobdone writes both unread
 * counts back to it.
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
/**
 * Started by _row_click once a message has been selected.
 */
public com.dalvono.Stash2Go.messagedetails _messagedetails = null;
public com.dalvono.Stash2Go.messagereply _messagereply = null;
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
 * Calls main.initializeProcessGlobals by reflection, using the package name; any failure is
 * rethrown as a RuntimeException, so afterFirstLayout stops before activity_create.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Finishes the activity, returning to whatever screen is below it.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Sets the background colour and media manager, places the list over the full width and the screen
 * height less the ad height, sets up the action bar and its subtitle, and adds the Search and
 * folder menu items. Any exception in the try is stored and logged, and the remaining steps are
 * skipped.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _adheight = 0;
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"ML",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
try {
mostCurrent._clv._initialize(mostCurrent.activityBA,getObject(),"clv",mostCurrent._activity);
mostCurrent._activity.setColor(-2500642);
new JavaObject().InitializeContext(processBA);
_adheight = mostCurrent._ah._calculateadheight();
// the list fills the screen above the ad area
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv._asview().getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight);
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setIcon((Bitmap)(Common.Null));
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Messages")));
// An empty folder is shown as the inbox, the same default that _reload uses.
if ((_selectedfolder).equals("")) { 
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("folder")+" '"+mostCurrent._ah._gettranslatedstring("inbox")+"'"));
 }else {
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("folder")+" '"+mostCurrent._ah._gettranslatedstring(_selectedfolder)+"'"));
 };
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Search")),mostCurrent._ah._gettranslatedstring("Search"),(Bitmap)(mostCurrent._ah._texttobitmapwhite("\uF002",(float) (25)).getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("switch folder"),"folder",(Bitmap)(mostCurrent._ah._getwhiteimage("831-stack-2.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._checktabbackground3(mostCurrent._bar,mostCurrent._clv,mostCurrent._clv);
// On a recreated activity the static _links still holds the earlier results, so a reload happens
// only on the first create or when there are unread messages, for example a count of 3 reloads
// while 0 keeps _links for _builditems on resume; with no logged-in user, main's performLogin runs
// instead.
if (_firsttime) { 
_reload();
 }else {
if (mostCurrent._main._loggedinuser.equals("")) { 
Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"performLogin",(Object)(Common.False));}
else 
{ if (mostCurrent._main._messagecountpersonal>0) { 
_reload();}};
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._ah._pause();
return "";
}
/**
 * Runs after every create and resume: it initializes _selectedmessage if needed, reloads when
 * _invalidate is set or _links was never initialized, and then always rebuilds the rows from
 * _links as it stands. On the first run activity_create has already reloaded, so _links is
 * initialized and no second request goes out; the rows stay empty until _jobdone arrives.
 */
public static String  _activity_resume() throws Exception{
IME _ime = null;
try { if (_selectedmessage.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_selectedmessage.Initialize();};
if (_invalidate || _links.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_invalidate = anywheresoftware.b4a.keywords.Common.False;
_links.Initialize();
_ime = new IME();
_ime.Initialize(BA.ObjectToString(getObject()));
// The keyboard is hidden before reloading, for example after the search dialog.
_ime.HideKeyboard(mostCurrent.activityBA);
_reload();
 };
_builditems();
mostCurrent._ah._resume();
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * The action bar list selection is accepted and ignored.
 */
public static String  _bar_listitemselected(int _index,String _value) throws Exception{
return "";
}
/**
 * Clears the list and adds one row per _links entry; with no entries it only hides the progress
 * dialog. Each row is a panel with event prefix row, a tag equal to the loop index and an initial
 * height of 60 dip.
 */
public static String  _builditems() throws Exception{
int _counter = 0;
Map _message = null;
PanelWrapper _row = null;
PanelWrapper _p1 = null;
String _subject = "";
Map _sender = null;
String _sendername = "";
Map _recipient = null;
String _recipientname = "";
String _senttime = "";
String _readmessage = "";
String _sentreply = "";
String _sendto = "";
String _img = "";
String _info = "";
int _l1 = 0;
int _l2 = 0;
ImageViewWrapper _ivimage = null;
try { new Map().Initialize();
mostCurrent._clv._clear();
new Map().Initialize();
if (_links.getSize()==0) { 
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();
 };
 return "";
 };
final int limit = _links.getSize();
for (int _i = 0; _i < limit; _i++) {
// Each entry is the raw map that _jobdone stored, wrapped again to read its fields.
_message = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_links.Get(_i)));
_row = new PanelWrapper();
_row.Initialize(mostCurrent.activityBA,"");
_subject = BA.ObjectToString(_message.Get((Object)("subject")));
_sender = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_message.Get((Object)("sender"))));
_sendername = BA.ObjectToString(_sender.Get((Object)("username")));
_recipient = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_message.Get((Object)("recipient"))));
_recipientname = BA.ObjectToString(_recipient.Get((Object)("username")));
_senttime = BA.ObjectToString(_message.Get((Object)("sent_at")));
_readmessage = BA.ObjectToString(_message.Get((Object)("read_message")));
_sentreply = BA.ObjectToString(_message.Get((Object)("replied")));
_p1 = new PanelWrapper();
_p1.Initialize(mostCurrent.activityBA,"row");
// the tag is the index into Links, used by row_Click
_p1.setTag((Object)(_counter));
mostCurrent._clv._add(_p1,Common.DipToCurrent((int) (60)),(Object)(""));
// The row is added to the list before its layout is loaded, and the label and image fields below
// are set after each load, so they act on the row just loaded.
_p1.LoadLayout("messagerow",mostCurrent.activityBA);
_counter = (int) (_counter+1);
_p1.setBackground((android.graphics.drawable.Drawable)(mostCurrent._ah._buttongradient().getObject()));
// For messages from someone else the row shows "from: sender" with the sender's thumbnail; for
// messages the logged-in user sent it shows "to: recipient" with the recipient's.
if ((_sendername).equals(mostCurrent._main._loggedinuser) == false) { 
_sendto = mostCurrent._ah._gettranslatedstring("from")+": "+_sendername;
_img = mostCurrent._ah._getthumbnailimage(_sender);
 }else {
_sendto = mostCurrent._ah._gettranslatedstring("to")+": "+_recipientname;
_img = mostCurrent._ah._getthumbnailimage(_recipient);
 };
// An empty thumbnail path leaves the panel transparent, with an ImageView inside filled by
// _assignnoimage.
if ((_img).equals("") == false) { 
mostCurrent._mediamanager._setmedia((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._imageview1.getObject()),_img);
 }else {
mostCurrent._imageview1.setColor(Colors.Transparent);
_ivimage = new ImageViewWrapper();
_ivimage.Initialize(mostCurrent.activityBA,"ivImage");
mostCurrent._imageview1.AddView((android.view.View)(_ivimage.getObject()),(int) (0),(int) (0),mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight());
mostCurrent._ah._assignnoimage(_ivimage);
 };
// Only the first 12 characters of sent_at are shown; a shorter value throws, the catch below logs
// it, no further rows are built, and the progress dialog is still hidden. A replied value of
// exactly "true" appends " (replied)".
_info = mostCurrent._ah._gettranslatedstring("sent")+": "+_senttime.substring((int) (0),(int) (12))+", "+_sendto;
if ((_sentreply).equals("true")) { 
_info = _info+" (replied)";};
mostCurrent._label1.setText(BA.ObjectToCharSequence(_subject));
mostCurrent._label2.setText(BA.ObjectToCharSequence(_info));
// Both labels are sized to their measured text, with label2 directly below label1; the row grows
// when their sum exceeds the panel height, for example 60 dip at density 2 is 120 px, so labels of
// 70 and 60 px give a 130 px row.
_l1 = mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._label1.getObject()),BA.ObjectToCharSequence(_subject));
_l2 = mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._label2.getObject()),BA.ObjectToCharSequence(_info));
mostCurrent._label1.setHeight(_l1);
mostCurrent._label2.setHeight(_l2);
mostCurrent._label2.setTop(mostCurrent._label1.getHeight());
if (_l1+_l2>_p1.getHeight()) { 
_p1.setHeight((int) (_l1+_l2));};
mostCurrent._ah._checkrowbackground2(_p1,mostCurrent._label1,mostCurrent._label2);
// unread messages are shown in bold
if ((_readmessage).equals("false")) { 
mostCurrent._label1.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._label1.getTypeface(),1));
mostCurrent._label2.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._label2.getTypeface(),1));
 };
 }
;
 } 
       catch (Exception e104) {
			processBA.setLastException(e104);
mostCurrent._ah._logexception();
 };
mostCurrent._simpleprogress._hide();
return "";
}
/**
 * The labels in _t and the folder keys in _s share positions, so choice 1 selects "archived" and
 * choice 2 selects "sent"; a negative result, from a dismissed dialog, leaves the folder unchanged
 * and does not reload.
 */
public static String  _folder_click() throws Exception{
List _choices = null;
List _t = null;
List _s = null;
id _id = null;
int _input = 0;
_choices = new List();
_t = new List();
_s = new List();
_id = new id();
_choices.Initialize();
_t.Initialize();
_s.Initialize();
_t.Add((Object)(mostCurrent._ah._gettranslatedstring("show inbox")));
_s.Add((Object)("inbox"));
_t.Add((Object)(mostCurrent._ah._gettranslatedstring("show archived/saved messages")));
_s.Add((Object)("archived"));
_t.Add((Object)(mostCurrent._ah._gettranslatedstring("show sent messages")));
_s.Add((Object)("sent"));
_choices.AddAll(_t);
_input = _id.InputList1(_choices,mostCurrent._ah._gettranslatedstring("please choose a folder"),mostCurrent.activityBA);
if (_input<0) { 
 if (true) return "";};
_selectedfolder = BA.ObjectToString(_s.Get(_input));
_reload();
return "";
}
/**
 * Runs once per activity instance through initializeGlobals, creating fresh wrappers and resetting
 * the folder and background colour; the static list and search text are not touched.
 */
public static String  _globals() throws Exception{
mostCurrent._simpleprogress = new com.dalvono.Stash2Go.simpleprogressdialog();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._clv = new com.dalvono.Stash2Go.modifiedcustomlistview();
_selectedfolder = "";
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._mediamanager = new com.dalvono.Stash2Go.simplemediamanager();
_backgroundcolor = 0;
return "";
}
/**
 * Handles only the job named MessagesList: switchObjectToInt gives 0 for that name, and any other
 * name matches no case. On success the UTF8 body is parsed, its messages are appended to _links,
 * which _reload emptied, and the rows are rebuilt; on failure the error is reported. The job is
 * released after the try in every case.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _j) throws Exception{
JSONParser _parser = null;
Map _resp = null;
List _l = null;
Map _message = null;
Map _results = null;
try { mostCurrent._ah._loginfo("JobName = "+_j._jobname+", Success = "+BA.ObjectToString(_j._success /*boolean*/ ));
if (_j._success /*boolean*/ ) { 
switch (BA.switchObjectToInt(_j._jobname,"MessagesList")) {
case 0: {
_parser = new JSONParser();
_parser.Initialize(_j._getstring2("UTF8"));
_resp = _parser.NextObject();
_l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_resp.Get((Object)("messages"))));
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("message folder")+" '"+_selectedfolder+"'"));
// With an upper bound of size minus one and <=, an empty messages list adds nothing.
final int limit = _l.getSize() - 1;
for (int _i = 0; _i <= limit; _i++) {
_message = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_l.Get(_i)));
_links.Add((Object)(_message.getObject()));
 }
;
_builditems();
mostCurrent._simpleprogress._hide();
_results = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_resp.Get((Object)("extras"))));
// Without an extras object the wrapper stays uninitialized and main's unread counts keep their old
// values.
if (_results.IsInitialized()) { 
mostCurrent._main._messagecountpersonal = (int) (BA.ObjectToNumber(_results.Get((Object)("unread_messages"))));
mostCurrent._main._messagecountforum = (int) (BA.ObjectToNumber(_results.Get((Object)("unread_forum_replies"))));
 };
 break;
}
}
;
 }else {
mostCurrent._ah._reporterror(_j);
 };
 } 
       catch (Exception e45) {
			processBA.setLastException(e45);
mostCurrent._ah._logexception();
 };
_j._release();
return "";
}
/**
 * Creates the static wrappers uninitialized; activity_resume initializes them when first needed.
 */
public static String  _process_globals() throws Exception{
_links = new anywheresoftware.b4a.objects.collections.List();
_searchtext = "";
_selectedmessage = new anywheresoftware.b4a.objects.collections.Map();
_invalidate = false;
return "";
}
/**
 * Starts from an empty _links, shows the progress dialog, defaults the folder to inbox and sends a
 * GET request carrying the folder and the URL-encoded search text, with event name reload and job
 * name MessagesList, the name _jobdone switches on. The results arrive later, and _links stays
 * empty until then.
 */
public static String  _reload() throws Exception{
String _url = "";
_links.Initialize();
mostCurrent._simpleprogress._show();
if ((_selectedfolder).equals("")) { 
_selectedfolder = "inbox";};
_url = "https://api.ravelry.com/messages/list.json?extras=1&folder="+_selectedfolder+"&search="+mostCurrent._su.EncodeUrl(_searchtext,"UTF8");
mostCurrent._ah._performgetrequest(getObject(),"reload","MessagesList",_url,new String[]{});
return "";
}
/**
 * The reload_click event does the same as _reload.
 */
public static String  _reload_click() throws Exception{
_reload();
return "";
}
/**
 * The tapped panel's tag is its index in _links, so the third row, with tag 2, selects
 * _links.Get(2); an uninitialized map shows a warning instead of opening the details screen, and
 * errors go to _reportexception rather than _logexception.
 */
public static String  _row_click() throws Exception{
PanelWrapper _pan = null;
try { _pan = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA)));
_selectedmessage = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_links.Get((int)(BA.ObjectToNumber(_pan.getTag())))));
if (_selectedmessage.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("Message is empty, please check"),BA.ObjectToCharSequence("Warning"),processBA);
 }else {
Common.StartActivity(processBA,(Object)(mostCurrent._messagedetails.getObject()));
 };
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
mostCurrent._ah._reportexception();
 };
return "";
}
/**
 * The dialog opens with the current search text; any result other than the two handled below
 * leaves both the search text and the list unchanged.
 */
public static String  _search_click() throws Exception{
InputDialog _dlg = null;
int _result = 0;
_dlg = new InputDialog();
_dlg.setInput(_searchtext);
_result = _dlg.Show("",mostCurrent._ah._gettranslatedstring("enter search term"),mostCurrent._ah._gettranslatedstring("Search"),mostCurrent._ah._gettranslatedstring("Cancel"),"Clear Search",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"708-search.png").getObject());
// -1: positive button
if (_result==-1) { 
_searchtext = _dlg.getInput();
_reload();
 };
// -2: "Clear Search" button
if (_result==-2) { 
_searchtext = "";
_reload();
 };
return "";
}
}
