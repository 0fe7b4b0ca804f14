/*
 * An Android activity screen for writing a reply to a forum topic and sending it as an HTTP POST.
 * Android lifecycle callbacks forward into a shared, process-wide BA object. That object raises
 * named events such as activity_create, activity_resume, activity_pause and activity_keypress,
 * which reach the static underscore-prefixed handlers below. Creation waits for the first layout
 * pass, polled by WaitForLayout, before it builds activityBA and raises globals, create and
 * resume; later resumes arrive through ResumeMessage. Every handler works on the static
 * mostCurrent instance, and the draft text is cached in the store on a timer and restored when the
 * screen resumes.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the BA runtime can add menu items to this instance; the static
 * handlers reach its views only through mostCurrent.
 */
public class postcreate extends Activity implements B4AActivity{
/**
 * Text to append to the draft on the next resume, then emptied. Values starting with http or
 * /forum are wrapped in an img tag, and anything else is placed between br tags.
 */
public static String _insertedlink = "";
/**
 * Created in _process_globals, re-initialized on every resume with a 20000 ms interval that raises
 * sdtime_tick, and disabled on pause.
 */
public static anywheresoftware.b4a.objects.Timer _rotatetimer = null;
	/**
	 * Set false in onCreate and true by WaitForLayout once the layout has a width, so
	 * afterFirstLayout runs only once per creation.
	 */
	static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	/**
	 * Passed to activity_create as its first-time flag; it is true only for the first creation in
	 * the process.
	 */
	static boolean isFirst = true;
	/**
	 * The instance in front. onResume sets it, a real pause clears it, and the static handlers
	 * dereference it directly.
	 */
	public static postcreate mostCurrent;
    /**
     * Weak reference to an instance that paused without finishing. A new onCreate finishes it, and
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * Built once per process by the first onCreate and reused by every later instance; it
	 * dispatches events to handler methods by lowercase name.
	 */
	public static BA processBA;
    private static boolean processGlobalsRun = false;
    ActivityWrapper _activity;
    BA activityBA;
	BALayout layout;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached result of the activity_keypress existence check; it stays null until the first key
     * press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Helper used for translated strings, store reads and writes, styling and logging; _globals
 * creates a fresh one for each activity creation.
 */
public com.dalvono.Stash2Go.attributehelper _ah = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public anywheresoftware.b4a.objects.EditTextWrapper _contentedit = null;
public com.dalvono.Stash2Go.slidesubmenu _smsub = null;
public anywheresoftware.b4a.objects.ButtonWrapper _sendbutton = null;
public anywheresoftware.b4a.objects.LabelWrapper _subjectlabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _tolabel = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process builds processBA, loads the handler methods from this
        // class and records the display density for layout scaling.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "com.dalvono.Stash2Go",
                    "com.dalvono.Stash2Go.postcreate")).loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            // For a later instance, an earlier one that is still alive is finished, so only one
            // postcreate stays open.
            WeakReference<Activity> previous = postcreate.previousOne;
            if (previous != null) {
                Activity activity = previous.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (postcreate).");
                    activity.finish();
                }
            }
        }
        // processBA stays paused until afterFirstLayout unpauses it after activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Cleared here and replaced with the new activity-level BA in afterFirstLayout.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The 5 ms layout poll is scheduled here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, true)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Returns early if another instance became current while the layout poll ran. It then builds
     * the activity-level BA, publishes it weakly to the shared process BA, and raises the globals,
     * activity_create and activity_resume events in that order.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, postcreate.processBA, "com.dalvono.Stash2Go",
                "com.dalvono.Stash2Go.postcreate");
        postcreate.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first creation; CREATE passes along the
        // objects the shell needs, and the wrapper is then rebound.
        if (BA.isShellModeRuntimeCheck(postcreate.processBA)) {
            if (isFirst) {
                postcreate.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            BA shellProcessBA = postcreate.processBA;
            shellProcessBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.postcreate", shellProcessBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, loaded reflectively from main, run before activity globals, so _ah and
        // the view wrappers exist before activity_create uses them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo(new StringBuilder("** Activity (postcreate) Create ").append(isFirst ? "(first time)" : "")
                .append(" **").toString());
        postcreate.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared after the first create event, so later creations in the same process receive
        // false.
        isFirst = false;
        // Rechecked because another instance may have become current while activity_create ran; in
        // that case resume is not raised here.
        if (this != mostCurrent) {
            return;
        }
        postcreate.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (postcreate) Resume **");
        postcreate.processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so items added
        // during activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created on first use; items become real menu entries only in
        // onCreateOptionsMenu.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // activity_actionbarhomeclick exists here (it finishes the screen), so the home button
            // is enabled, and onOptionsItemSelected routes android.R.id.home to that handler.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        ArrayList<B4AMenuItem> items = this.menuItems;
        // With no items added, the method returns false and no menu is shown.
        if (items == null) {
            return false;
        }
        for (B4AMenuItem item : items) {
            MenuItem menuItem = menu.add(item.title);
            if (item.drawable != null) {
                menuItem.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (item.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts items flagged
                        // addToBar on the action bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul, so the item added as "menu" raises
            // menu_click, which _menu_click handles.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returns the class used as the event target for HTTP requests and IME initialization in the
     * handlers below.
     */
    public static Class<?> getObject() {
        return postcreate.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook runs first, then the keypress handler. The back key (4) on API 18 and later is
        // posted to run later and always consumed here; other keys run at once and fall through to
        // the default only when the handler returns false.
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // back key is handled asynchronously on API 18+
            if (keyCode == 4 && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result counts as handled, the same as true.
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls return the newest intent.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing is raised if afterFirstLayout never ran, because _activity is then null, or if
        // another instance is now current.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (postcreate) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (postcreate) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // Only a real pause marks processBA paused and clears mostCurrent; onResume sets
        // mostCurrent again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // The instance is remembered only when it is not finishing, so a new onCreate can finish
        // it if it is left behind.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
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
        // A null activityBA means afterFirstLayout has not run yet; resume is then raised from
        // there, not here, so it is not raised twice.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to processBA first; the hook receives only the two codes, not the data
        // intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One permission-result event is raised for each permission. A grant code of 0 is
        // PackageManager.PERMISSION_GRANTED and becomes true.
        for (int index = 0; index < permissions.length; index++) {
            Object[] args = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

/**
 * Calls main's initializeProcessGlobals by reflection, using the package name; any failure is
 * rethrown as an unchecked exception.
 */
public static void initializeProcessGlobals() {
		try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * The action bar home button closes this screen.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Everything after loading the layout runs inside one try block. An exception there is logged
 * through _ah, and the remaining styling steps are skipped.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
mostCurrent._activity.LoadLayout("postcreate",mostCurrent.activityBA);
mostCurrent._activity.setColor(-2500642);
mostCurrent._ah._initialize(mostCurrent.activityBA,"PC",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.False);
try {
mostCurrent._contentedit.setColor(-460098);
mostCurrent._contentedit.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._contentedit.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
// left + top
mostCurrent._contentedit.setGravity(51);
mostCurrent._contentedit.setHint(mostCurrent._ah._gettranslatedstring("please enter the contents for your post"));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Post Details")));
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setIcon((Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
// The slide submenu is toggled by the menu item and hidden by the back key in _activity_keypress.
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"Post");
// The item has an empty title and an icon drawn from text; its event name, menu, routes clicks to
// _menu_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(""),"menu",mostCurrent._ah._texttobitmapwhite("\uf0c9",25.0F).getObject(),anywheresoftware.b4a.keywords.Common.True);
// Looks up the topic selected in topiclist from the store. An uninitialized map shows "unknown" as
// both the subtitle target and the subject.
Map _m = mostCurrent._ah._getstoremap(topiclist._keyselectedtopic);
if (_m.IsInitialized()) { 
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("posting to")+" '"+BA.ObjectToString(_m.Get("title"))+"'"));
mostCurrent._subjectlabel.setText(BA.ObjectToCharSequence(_m.Get("title")));
 }else {
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("posting to")+" 'unknown'"));
mostCurrent._subjectlabel.setText(BA.ObjectToCharSequence("unknown"));
 };
// The recipient is read from the static field postlist set before opening this screen.
String _recipientuser = postlist._clickedrecipientuser;
mostCurrent._tolabel.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("To")+": "+_recipientuser));
mostCurrent._sendbutton.setBackground(mostCurrent._ah._buttongradient().getObject());
mostCurrent._sendbutton.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("post now")));
mostCurrent._ah._checktabbackground(mostCurrent._bar);
mostCurrent._ah._checkbuttonbackground(mostCurrent._sendbutton);
mostCurrent._ah._checklabelbackground(mostCurrent._tolabel);
mostCurrent._ah._checklabelbackground(mostCurrent._subjectlabel);
mostCurrent._ah._checkeditbackground(mostCurrent._contentedit);
 } 
       catch (Exception e130) {
			processBA.setLastException(e130);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Returns true only when back is pressed with the slide menu open, so that press just hides the
 * menu. Returning false lets HandleKeyDelayed finish the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// back key closes the slide menu first
if (_keycode==4 && mostCurrent._smsub._isvisible()) { 
mostCurrent._smsub._hide();
return true;
 };
return false;
}
/**
 * Stops the autosave timer. Only when the user closed the screen is the cached draft cleared; on a
 * system pause the draft stays cached for the next resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
_rotatetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._pause();
if (_userclosed) { 
mostCurrent._ah._setstorevalue("cachedmessage","");
mostCurrent._smsub._hide();
mostCurrent._ah._loginfo("clear cached message");
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Re-initialized on every resume, so the interval is 20000 ms and ticks raise sdtime_tick, which
// _sdtime_tick handles.
_rotatetimer.Initialize(processBA,"SDTime",20000L);
try {
_rotatetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
IME _i = new IME();
_i.Initialize(BA.ObjectToString(getObject()));
_i.ShowKeyboard(mostCurrent._contentedit.getObject());
// For example, a value starting with http becomes "<br> <img src=\"value\"> <br>" appended after
// the existing text.
if (!_insertedlink.equals("")) { 
if (_insertedlink.startsWith("http") || _insertedlink.startsWith("/forum")) { 
mostCurrent._contentedit.setText(BA.ObjectToCharSequence(mostCurrent._contentedit.getText()+"<br> <img src=\""+_insertedlink+"\"> <br>"));
 }else {
mostCurrent._contentedit.setText(BA.ObjectToCharSequence(mostCurrent._contentedit.getText()+"<br>"+_insertedlink+"<br>"));
 };
// Emptied so the same link is not appended again on the next resume.
_insertedlink = "";
 };
// restore an unsent message from the store
if (mostCurrent._contentedit.getText().equals("")) { 
mostCurrent._ah._loginfo("checking cached messages");
String _cm = mostCurrent._ah._getstorevalue("cachedmessage");
if (!_cm.equals("")) { 
mostCurrent._contentedit.setText(BA.ObjectToCharSequence(_cm));
mostCurrent._ah._loginfo("restored from cache "+_cm);
 };
 };
mostCurrent._ah._resume();
 } 
       catch (Exception e36) {
			processBA.setLastException(e36);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Runs before activity_create on each creation and replaces every view wrapper and helper with a
 * fresh, empty instance.
 */
public static String  _globals() throws Exception{
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._contentedit = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._smsub = new com.dalvono.Stash2Go.slidesubmenu();
mostCurrent._sendbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._subjectlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tolabel = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Only the ProcessingPost job is acted on. On success the JSON reply is parsed, a toast is shown
 * and, if the topic is known, postlist is told to refresh and to jump to the new post number
 * before this screen closes. A parse error is logged by the inner catch and the screen stays open.
 * The job is released after both catch blocks.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _j) throws Exception{
mostCurrent._ah._loginfo("PostCreate-JobDone called: "+_j._jobname);
try {
if (_j._success) { 
String _retstring = _j._getstring();
// switchObjectToInt returns 0 when the job name equals ProcessingPost.
if (BA.switchObjectToInt(_j._jobname,"ProcessingPost") == 0) {
mostCurrent._ah._loginfo(_retstring);
try {
JSONParser _parser = new JSONParser();
_parser.Initialize(_retstring);
Map _jsonresult = _parser.NextObject();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("post successfully sent..."),anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._ah._getstoremap(topiclist._keyselectedtopic).IsInitialized()) { 
postlist._invalidatemarkread = anywheresoftware.b4a.keywords.Common.True;
// The nested forum_post object is a raw java.util.Map and is wrapped so that Get can be used on
// it.
Map _forum_post = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _jsonresult.Get("forum_post"));
postlist._clickedpostid = (int) (BA.ObjectToNumber(_forum_post.Get("post_number")));
mostCurrent._activity.Finish();
 };
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);
mostCurrent._ah._logexception();
 }
 }
 }else {
mostCurrent._ah._loginfo("call eror: "+_j._errormessage);
mostCurrent._ah._loginfo(BA.ObjectToString(_j));
 };
 } 
       catch (Exception e31) {
			processBA.setLastException(e31);
mostCurrent._ah._reporterror(_j);
 };
_j._release();
return "";
}
public static String  _menu_click() throws Exception{
mostCurrent._smsub._togglevisibility();
return "";
}
public static String  _person_click() throws Exception{
InputDialog _inpd = new InputDialog();
_inpd.setInput("");
String _cancel = mostCurrent._ah._gettranslatedstring("Cancel");
// The dialog's positive button is labelled Insert; the cancel label is translated.
int _result = _inpd.Show("Please enter the ravelry name of the person","Magic Link","Insert",_cancel,"",mostCurrent.activityBA,mostCurrent._ah._texttobitmap("\uf067",30.0F).getObject());
// positive dialog response
if (_result==-1) { 
// Entering xyz appends "[xyz](/people/xyz)" to the draft.
mostCurrent._contentedit.setText(BA.ObjectToCharSequence(mostCurrent._contentedit.getText()+"["+_inpd.getInput()+"](/people/"+_inpd.getInput()+")"));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("1113442823","result "+BA.NumberToString(_result),0);
return "";
}
public static String  _photo_click() throws Exception{
addphoto._caller = "post";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,addphoto.getObject());
return "";
}
public static String  _process_globals() throws Exception{
_insertedlink = "";
// Created only here; _activity_resume initializes it each time before enabling it.
_rotatetimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _project_click() throws Exception{
projectlist._caller = "post";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,projectlist.getObject());
return "";
}
/**
 * An empty field is never written, so clearing the text does not wipe the cache; only a pause with
 * userClosed true clears it.
 */
public static String  _sdtime_tick() throws Exception{
// periodically cache the unsent message
if (!mostCurrent._contentedit.getText().equals("")) { 
mostCurrent._ah._setstorevalue("cachedmessage",mostCurrent._contentedit.getText());
 };
return "";
}
/**
 * The body is always sent. parent_post_id is added only when postlist._clickedpostid is above 0;
 * with 0, the reply has no parent post. The job name ProcessingPost is the one _jobdone acts on.
 */
public static String  _sendbutton_click() throws Exception{
String _message = mostCurrent._contentedit.getText();
Map _m = new Map();
String _url = "https://api.ravelry.com/topics/"+BA.NumberToString(postlist._clickedtopicid)+"/reply.json";
mostCurrent._ah._loginfo("call url: "+_url);
_m.Initialize();
_m.Put("body",_message);
if (postlist._clickedpostid>0) { 
_m.Put("parent_post_id",postlist._clickedpostid);
 };
List _lmime = new List();
_lmime.Initialize();
mostCurrent._ah._performpostrequestmap(getObject(),"sendButton_Click","ProcessingPost",_url,_m,_lmime);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("processing post..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}

    /**
     * Polls every 5 ms until the layout has a non-zero width, then fixes the layout params to the
     * measured size and runs afterFirstLayout once. Polling stops if the flag is already set or no
     * instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (postcreate.afterFirstLayout) {
                return;
            }
            if (postcreate.mostCurrent == null) {
                return;
            }
            if (postcreate.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            postcreate.mostCurrent.layout.getLayoutParams().height = postcreate.mostCurrent.layout.getHeight();
            postcreate.mostCurrent.layout.getLayoutParams().width = postcreate.mostCurrent.layout.getWidth();
            postcreate.afterFirstLayout = true;
            postcreate.mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Raises eventName_click with the item title as the sender and always reports the click as
     * consumed.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            postcreate.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Runs activity_keypress either right away or from a posted message. A false result on the
     * back key finishes the activity, and a null or true result counts as handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) postcreate.processBA.raiseEvent2(postcreate.this._activity, false,
                    "activity_keypress", false, keyCode);
            // A null result, like true, counts as handled, so only an explicit false lets the back
            // key close the screen.
            if (handled != null && !handled) {
                if (keyCode == 4) {
                    postcreate.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Posted from onResume. It holds the activity weakly and raises resume only if that activity
     * is still current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            postcreate current = postcreate.mostCurrent;
            if (current != null && current == activity.get()) {
                postcreate.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (postcreate) Resume **");
                if (current != postcreate.mostCurrent) {
                    return;
                }
                postcreate.processBA.raiseEvent(current._activity, "activity_resume", null);
            }
        }
    }
}
