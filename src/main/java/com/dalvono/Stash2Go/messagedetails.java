/*
 * Shows the details of one message on top of the BA event runtime. Android lifecycle callbacks
 * build a shared process BA and a per-activity BA, then forward each callback as a named event
 * (activity_create, activity_resume, activity_pause, key and menu events) to the static handler
 * methods further down. _performupdate asks the attributehelper to fetch the message chosen in
 * messageslist. _jobdone parses the JSON reply into _themessage, fills the labels, the web view
 * and the avatar panel, and may mark the message read. The reply and delete handlers act only once
 * _themessage is initialized, and delete asks for confirmation first. State is shared through
 * static fields, chiefly mostCurrent, processBA and _themessage.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class messagedetails extends Activity implements B4AActivity{
	/**
	 * The instance whose layout and wrappers the static handlers use. It is set in onCreate and
	 * onResume, and cleared in onPause unless dontPause is set.
	 */
	public static messagedetails mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout and run the setup. It is reset to
	 * false on each onCreate, so a new instance repeats the setup.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag and cleared right after, so it is true only
	 * for the first creation in the process.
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
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it if
     * it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps processBA marked active and leaves
     * mostCurrent set.
     */
    public static boolean dontPause;

    public static Class<?> getObject() {
		return messagedetails.class;
	}
	/**
	 * Cached results of the subExists lookups for activity_keypress and activity_keyup. They stay
	 * null until the first key event of each kind asks.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messagedetails.mostCurrent = this;
        // Only the first creation in the process builds the process-wide BA and loads the handler
        // subs from this class; later creations reuse it.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.messagedetails");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// The weak reference may already be cleared, and this same instance must not finish
			// itself.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (messagedetails).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout clears the flag, after activity_create has
        // run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the weak activity BA reference so nothing reaches a stale BA until
        // afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Setup must wait until the layout has a size. The first poll is posted here only when
		// startFromActivity returns true.
		WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms until mostCurrent's layout reports a non-zero width. It then pins
	 * the measured size into the layout params and runs afterFirstLayout once. It stops early if
	 * setup already ran or no instance is current.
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
			// Freezes the measured height and width as explicit layout params before any views are
			// loaded.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance replaced while its layout was being measured skips setup entirely.
        if (this != mostCurrent)
			return;
		// Builds the per-activity BA bound to this layout and parented to processBA, then
		// publishes it through a weak reference.
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.messagedetails");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before any wrappers for this instance are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation. CREATE then passes the
        // runtime objects, and the activity wrapper is reinitialized against them.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.messagedetails", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come from main's initializeProcessGlobals. globals then creates fresh
        // view wrappers, so activity_create finds mostCurrent's fields non-null.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (messagedetails) Create " + (isFirst ? "(first time)" : "") + " **");
        // For example, isFirst is true on the first creation in the process and false on every
        // later one.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because mostCurrent may have changed while activity_create ran; in that
		// case no resume is raised for this instance.
		if (this != mostCurrent)
			return;
        // Resume is raised here directly, because onResume does not post a ResumeMessage while
        // activityBA is still null.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (messagedetails) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called through reflection so the menu is
        // rebuilt with any items the handlers added. Failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * The list is created on the first add. Items are kept in order and turned into menu entries
     * by onCreateOptionsMenu; adding the same item twice shows it twice.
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
            // The home button is enabled only when a handler defines activity_actionbarhomeclick.
            // Reflection errors are printed and do not stop menu creation.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } 
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false with no items means no options menu is shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // On API 11 and above, items flagged addToBar get setShowAsAction with
				        // value 1, called through reflection.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is the item's eventName lowercased with BA.cul plus "_click"; for
            // example "Refresh" raises "refresh_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This one item id is raised as activity_actionbarhomeclick and consumed; every other id gets
    // the default handling.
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
    // Returns true whatever the hook does, so the menu is always shown.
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
       // The event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Raised from the UI thread with the item's title as the sender. Returning true marks
			// the click handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// The hook gets first refusal. After it, the activity_keypress lookup is done once and
		// cached.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, the back key is consumed at once and its handler is posted to
			// run later, so whether to finish is decided after onKeyDown returns.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the handler synchronously. A false result falls through to the
				// default key handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. A false result on the back key finishes the
			// activity and still reports it handled. For example, a handler returning False for
			// back calls finish() and returns true, while False for volume-up returns false.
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
    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
        return true;
    if (onKeyUpSubExist == null)
        onKeyUpSubExist = processBA.subExists("activity_keyup");
    if (onKeyUpSubExist) {
        // Same null-or-true rule as activity_keypress, but a false result never finishes the
        // activity.
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		if (res == null || res == true)
			return true;
    }
    return super.onKeyUp(keyCode, event);
}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it, not the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is paused before setup has run (_activity is null) or for an instance that is no
        // longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (messagedetails) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (messagedetails) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its userClosed argument.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause clears mostCurrent; static handlers running after this see null.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on every destroy, whichever instance it pointed to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // Posted rather than run inline, so resume is raised after onResume and the resume
            // hook have returned.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
        
	}
    /**
     * Holds the resumed instance weakly. On run it continues only if that instance is still
     * mostCurrent, then unpauses processBA and raises activity_resume with the instance's wrapper.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            messagedetails mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (messagedetails) Resume **");
            // Checked a second time after logging, before the event is raised.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The full result goes to processBA first; the hook receives only the two codes, not the
		// data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Runs the globals handler, which replaces mostCurrent's view and helper wrappers with new
	 * ones.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One event is raised per permission; a result of 0 means granted. For example, results
        // {0, -1} raise (p0, true) and then (p1, false). permissions and grantResults are read in
        // step, by the same index.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
/**
 * Static; holds the value returned by the helper's initialize call in activity_create, and is
 * reset to 0 by globals.
 */
public static int _backgroundcolor = 0;
public anywheresoftware.b4a.objects.WebViewWrapper _contentview = null;
/**
 * The message currently shown. It is replaced each time a MessageDetails reply is parsed, and the
 * reply, delete, mark-read and avatar handlers check IsInitialized on it first.
 */
public static anywheresoftware.b4a.objects.collections.Map _themessage = null;
public anywheresoftware.b4a.objects.LabelWrapper _fromlabel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _reply = null;
public anywheresoftware.b4a.objects.LabelWrapper _subjectlabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _tolabel = null;
public anywheresoftware.b4a.objects.PanelWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _delete = null;
public com.dalvono.Stash2Go.attributehelper _ah = null;
public com.dalvono.Stash2Go.simplemediamanager _mediamanager = null;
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
 * Finishes the activity when the action bar home button is clicked.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * The helper is initialized with key "MD" and returns the background color. The media manager is
 * set up before the layout loads. _performupdate only starts the request, so the labels stay empty
 * until _jobdone runs.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _buttoncolor = 0;
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"MD",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
try {
mostCurrent._activity.LoadLayout("messageview",mostCurrent.activityBA);
_performupdate();
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (217),(int) (215),(int) (222)));
mostCurrent._contentview.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (217),(int) (215),(int) (222)));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Message Details"));
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setIcon((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
// When getusecolors is false, the helper's back color replaces the default gray RGB(217,215,222)
// on both the activity and the web view.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
mostCurrent._activity.setColor(mostCurrent._ah._getcolor(mostCurrent._ah._getbackcolor()));
mostCurrent._contentview.setColor(mostCurrent._ah._getcolor(mostCurrent._ah._getbackcolor()));
 };
mostCurrent._ah._checktabbackground(mostCurrent._bar);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._reply.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("reply to")));
mostCurrent._delete.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("delete")));
// Button colors come from the helper. getforecolor true gives white text, otherwise black. Errors
// here are only logged and do not abort the create.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
try { _buttoncolor = (int) (mostCurrent._ah._getcolor(mostCurrent._ah._getbuttoncolor()));
mostCurrent._reply.setColor(_buttoncolor);
mostCurrent._delete.setColor(_buttoncolor);
if (mostCurrent._ah._getforecolor()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._reply.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._delete.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._reply.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._delete.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 } 
       catch (Exception e100) {
			processBA.setLastException(e100);
mostCurrent._ah._logexception();
 };
 };
 } 
       catch (Exception e137) {
			// Any other failure in create is recorded as the last exception and reported through
			// the helper.
			processBA.setLastException(e137);
mostCurrent._ah._reportexception();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._ah._pause();
return "";
}
/**
 * Hides the soft keyboard on every resume before the helper's resume runs.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IME _ime = null;
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize(BA.ObjectToString(messagedetails.getObject()));
_ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._ah._resume();
return "";
}
/**
 * The helper decides whether the web view's URL load is overridden. If it throws, the error is
 * reported and false is returned.
 */
public static boolean  _contentview_overrideurl(String _url) throws Exception{
try {
if (true) return mostCurrent._ah._handleoverrideurl(_url);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
mostCurrent._ah._reportexception();
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static void  _delete_click() throws Exception{
// Runs the delete state machine until it finishes or first suspends.
ResumableSub_delete_Click rsub = new ResumableSub_delete_Click(null);
rsub.resume(processBA, null);
}
// Asks for confirmation, then sends the delete request and shows a toast after a zero-length sleep.
public static class ResumableSub_delete_Click extends BA.ResumableSub {
/**
 * The parent passed in is the one _delete_click supplies; the resume code below reaches the screen
 * only through parent.mostCurrent.
 */
public ResumableSub_delete_Click(com.dalvono.Stash2Go.messagedetails parent) {
this.parent = parent;
}
com.dalvono.Stash2Go.messagedetails parent;
/**
 * Locals are kept as fields so their values survive between resume calls.
 */
String _url = "";
anywheresoftware.b4a.objects.collections.List _r = null;
String[] _options = null;
String[] _ravoptions = null;
com.maximus.id.id _x = null;
int _mm = 0;
String _opt = "";
String _theid = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks, and the loop runs until a case returns. An
    // exception while catchState is non-zero jumps to that state (20), which reports it.
    while (true) {
    try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 21;
// catchState 20 covers states 3 through 18.
this.catchState = 20;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 20;
if (true) break;

case 4:
this.state = 18;
// With no loaded message, control jumps to state 18 and the sub ends without asking.
if (parent._themessage.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_url = "";
_r = new anywheresoftware.b4a.objects.collections.List();
_r.Initialize();
_options = new String[(int) (0)];
java.util.Arrays.fill(_options,"");
_ravoptions = new String[(int) (0)];
java.util.Arrays.fill(_ravoptions,"");
_options = new String[]{"yes","no"};
_ravoptions = new String[]{"yes","no"};
_r.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"yes","no"}));
_x = new com.maximus.id.id();
_mm = 0;
_opt = "";
// InputList1 returns the chosen index into the yes/no list; a negative index skips to state 17
// without doing anything.
_mm = _x.InputList1(_r,parent.mostCurrent._ah._gettranslatedstring("Are you sure to delete the message?"),parent.mostCurrent.activityBA);
if (true) break;

case 7:
this.state = 17;
if ((_mm>=0)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// The index maps into _ravoptions; for example 0 gives "yes" and 1 gives "no".
_opt = _ravoptions[_mm];
 if (true) break;

case 10:
this.state = 13;
if ((_opt.equals("yes"))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// The id comes from messageslist's selected message, not from _themessage.
_theid = BA.ObjectToString(parent.mostCurrent._messageslist._selectedmessage.Get((Object)("id")));
_url = "https://api.ravelry.com/messages/"+_theid+".json";
parent.mostCurrent._ah._loginfo("call url: "+_url);
// The request is tagged DeleteMessage; _jobdone finishes the activity when it succeeds.
parent.mostCurrent._ah._performdeleterequest(messagedetails.getObject(),"delete_Click","DeleteMessage",_url,new String[0]);
// Sleep(0) suspends here, and resume re-enters at state 22, which shows the toast.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (0));
this.state = 22;
return;
case 22:
this.state = 13;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("removing message ..."),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 13:
this.state = 16;
// The "no" choice passes through states 15 and 16 with no action.
if ((_opt.equals("no"))) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = 21;
;
 if (true) break;

// Reached only from the catch below. catchState is reset so any later exception is rethrown.
case 20:
this.state = 21;
this.catchState = 0;
parent.mostCurrent._ah._reportexception();
 if (true) break;

case 21:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        }
    catch (Exception e) {
// With no catch state active, the exception propagates to the caller.
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
messagedetails.processBA.setLastException(e);
    }
    }
}
}
/**
 * Replaces mostCurrent's wrappers with new, uninitialized ones; the layout load in activity_create
 * binds them to views.
 */
public static String  _globals() throws Exception{
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
_backgroundcolor = 0;
mostCurrent._contentview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._fromlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._reply = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._subjectlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tolabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._delete = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._mediamanager = new com.dalvono.Stash2Go.simplemediamanager();
return "";
}

/**
 * Calls initializeProcessGlobals on the package's main class by reflection, wrapping any failure
 * in a RuntimeException.
 */
public static void initializeProcessGlobals() {
		try {
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Opens the profile of the other party. If the sender is the logged-in user, that is the
 * recipient, otherwise the sender. The name is saved in main._lastuser and the store key
 * "lastuser" before frienddetails starts.
 */
public static String  _imageview1_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _sender = null;
anywheresoftware.b4a.objects.collections.Map _recipient = null;
try {
if (_themessage.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";
 };
_sender = new anywheresoftware.b4a.objects.collections.Map();
_recipient = new anywheresoftware.b4a.objects.collections.Map();
_sender.setObject((java.util.Map)(_themessage.Get((Object)("sender"))));
_recipient.setObject((java.util.Map)(_themessage.Get((Object)("recipient"))));
if (_sender.Get((Object)("username")).equals((Object)(main._loggedinuser))) { 
main._lastuser = BA.ObjectToString(_recipient.Get((Object)("username")));
mostCurrent._ah._setstorevalue("lastuser",main._lastuser);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frienddetails.getObject()));
 }else {
main._lastuser = BA.ObjectToString(_sender.Get((Object)("username")));
mostCurrent._ah._setstorevalue("lastuser",main._lastuser);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frienddetails.getObject()));
 };
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
mostCurrent._ah._reportexception();
 };
return "";
}
/**
 * A failed job is reported. A successful one is dispatched on its name: DeleteMessage is 0,
 * MessageMarkRead is 1, MessageDetails is 2, and any other name does nothing. Errors are logged,
 * and the job is released in every case.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.Map _message = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _sender = null;
anywheresoftware.b4a.objects.collections.Map _recipient = null;
String _html = "";
String _imgsrc = "";
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
try {
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._reporterror(_job);
 }else {
switch (BA.switchObjectToInt(_job._jobname,"DeleteMessage","MessageMarkRead","MessageDetails")) {
case 0: {
// Sets messageslist's _invalidate flag, then closes this screen after a successful delete.
mostCurrent._messageslist._invalidate /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
 break; }
case 1: {
// Marking read only sets messageslist's _invalidate flag and leaves this screen open.
mostCurrent._messageslist._invalidate /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
 break; }
case 2: {
_message = new anywheresoftware.b4a.objects.collections.Map();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_sender = new anywheresoftware.b4a.objects.collections.Map();
_recipient = new anywheresoftware.b4a.objects.collections.Map();
// The body is decoded as UTF8, and the top-level object's "message" map becomes _themessage.
_parser.Initialize(_job._getstring2("UTF8"));
_m = _parser.NextObject();
_message.setObject((java.util.Map)(_m.Get((Object)("message"))));
_themessage = _message;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Message Details"));
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(_message.Get((Object)("subject"))));
mostCurrent._subjectlabel.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("subject")+": "+BA.ObjectToString(_message.Get((Object)("subject")))));
_sender.setObject((java.util.Map)(_message.Get((Object)("sender"))));
_recipient.setObject((java.util.Map)(_message.Get((Object)("recipient"))));
mostCurrent._fromlabel.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("from")+": "+BA.ObjectToString(_sender.Get((Object)("username")))));
mostCurrent._tolabel.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("to")+": "+BA.ObjectToString(_recipient.Get((Object)("username")))));
_html = BA.ObjectToString(_message.Get((Object)("content_html")));
// When getusecolors is true, the HTML is loaded unchanged. Otherwise, if getforecolor is true, the
// labels turn white and a style making the body text white is prepended before loading.
if (!anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors())) { 
mostCurrent._contentview.LoadHtml(_html);
 }else {
try {
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._fromlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._tolabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._subjectlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_html = "<STYLE type=\"text/css\"> BODY { COLOR: #FFFFFF } </style>"+_html;
 };
 } 
       catch (Exception e62) {
			processBA.setLastException(e62);
mostCurrent._ah._logexception();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("issue to display message "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._contentview.LoadHtml(_html);
 };
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_imgsrc = "";
// Same other-party rule as _imageview1_click: the avatar shows the recipient when the logged-in
// user sent the message.
if (_sender.Get((Object)("username")).equals((Object)(main._loggedinuser))) { 
_imgsrc = mostCurrent._ah._getlargeimage(_recipient);
 }else {
_imgsrc = mostCurrent._ah._getlargeimage(_sender);
 };
// With an empty image source, the panel turns transparent and gets a new ImageView filling its
// current size, which the helper fills with its no-image picture.
if (_imgsrc.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mediamanager._setmedia((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(mostCurrent._imageview1.getObject()))),_imgsrc);
 }else {
mostCurrent._imageview1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"ivImage");
mostCurrent._imageview1.AddView((android.view.View)(_iv.getObject()),(int) (0),(int) (0),mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight());
mostCurrent._ah._assignnoimage(_iv);
 };
// read_message is compared as the string "true"; any other value calls _markread.
if (BA.ObjectToString(_message.Get((Object)("read_message"))).equals("true") == false) { 
_markread();
 };
 break; }
}
;
 };
 } 
       catch (Exception e107) {
			processBA.setLastException(e107);
mostCurrent._ah._logexception();
 };
// Releases the job after the try block, so this also runs after a logged exception.
_job._release();
return "";
}
/**
 * Sends a POST tagged MessageMarkRead with an empty body for the loaded message's id. It does
 * nothing when no message is loaded.
 */
public static String  _markread() throws Exception{
String _url = "";
try {
if (_themessage.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";
 };
_url = "https://api.ravelry.com/messages/"+BA.ObjectToString(_themessage.Get((Object)("id")))+"/mark_read.json";
mostCurrent._ah._performpostrequest(messagedetails.getObject(),"markread","MessageMarkRead",_url,"");
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
mostCurrent._ah._reportexception();
 };
return "";
}
/**
 * Sends a GET tagged MessageDetails for the id of messageslist's selected message. The reply
 * arrives in _jobdone.
 */
public static String  _performupdate() throws Exception{
String _url = "";
try {
_url = "https://api.ravelry.com/messages/"+BA.ObjectToString(mostCurrent._messageslist._selectedmessage.Get((Object)("id")))+".json";
mostCurrent._ah._performgetrequest(messagedetails.getObject(),"performupdate","MessageDetails",_url,new String[]{});
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
mostCurrent._ah._reportexception();
 };
return "";
}
/**
 * Creates an uninitialized Map, so every IsInitialized check fails until a MessageDetails reply
 * stores a real one.
 */
public static String  _process_globals() throws Exception{
_themessage = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Opens the reply screen only after a message has been loaded.
 */
public static String  _reply_click() throws Exception{
if (_themessage.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._messagereply.getObject()));
 };
return "";
}
}
