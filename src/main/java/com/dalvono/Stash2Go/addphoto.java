/*
 * Lets the user pick or take a photo, optionally crop or rotate it, and upload it to the remote
 * photo API for a project, a stash entry or a forum post, chosen by the static _caller string. The
 * Activity lifecycle methods forward Android callbacks to the B4A runtime through processBA, which
 * raises the underscore-prefixed static handlers such as _activity_create, _activity_resume and
 * _btnupload_click. Those handlers share state through static fields (_dirpath, _filename, the
 * tokens and ids) and through mostCurrent, the live instance that holds the views. An image
 * arrives through _chooser_result, _ion_event or a name left in main, and _usephoto shows it in
 * the crop or plain view. _btnupload_click then re-encodes the image and either hands it to the
 * photouploader service or starts a chain of HTTP jobs whose replies all land in _jobdone.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class addphoto extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. The static handlers reach views and helper modules
	 * only through it, so it is null between a real pause and the next resume or create.
	 */
	public static addphoto mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a non-zero width, so afterFirstLayout builds the
	 * activity objects only once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. It is passed to that
	 * event as the first-time flag, so the permission requests there run only once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context. onCreate creates it for the first instance, and later
	 * instances reuse it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime context bound to the layout. It is built in afterFirstLayout and stays
	 * null until the first layout pass.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes it, so
     * two copies of this screen are not left alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent and the paused flag
     * untouched.
     */
    public static boolean dontPause;
    /**
     * Cached result of looking up the activity_keypress handler; null means it has not been
     * checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

/**
 * Upload target set before this screen opens. The code reacts to project, stash and post; any
 * other value keeps the generic title and uses the in-activity upload chain.
 */
public static String _caller = "";
/**
 * Folder and name of the current image file, written through _setpath and read by the upload
 * steps. An empty _filename means no image is loaded and keeps the upload button disabled.
 */
public static String _dirpath = "";
public static String _filename = "";
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
/**
 * Filled one after another from the JSON replies in _jobdone. Each step of the upload chain reads
 * the value the previous step stored.
 */
public static String _uploadtoken = "";
public static String _photoid = "";
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc = null;
public static String _statustoken = "";
public static String _theimageid = "";
public Object _ion = null;
public static anywheresoftware.b4a.phone.Phone.ContentChooser _chooser = null;
public anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlibrary = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnretake = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnupload = null;
/**
 * 0 shows the image in the plain view _biv and 1 in the crop view _civ. _toggleimagemode switches
 * it and _rotateimage reads it.
 */
public static int _imagemode = 0;
/**
 * Ticks every second while enabled and refreshes the cropped preview in _imageview2 through
 * _timer1_tick.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public de.donmanfred.CropImageViewWrapper _civ = null;
public flm.b4a.betterimageview.BetterImageViewWrapper _biv = null;
/**
 * Preview of the current crop, shown on top of the other views and refreshed by _timer1_tick.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public com.dalvono.Stash2Go.slidesubmenu _smsub = null;
public com.dalvono.Stash2Go.attributehelper _ah = null;
public at.galdezo.b4a.ahashare.ahacontentchooser _ahacontentchooser = null;
public b4a.example.dateutils _dateutils = null;
public com.dalvono.Stash2Go.main _main = null;
public com.dalvono.Stash2Go.messagecreate _messagecreate = null;
public com.dalvono.Stash2Go.projectedit _projectedit = null;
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
public com.dalvono.Stash2Go.topiclist _topiclist = null;
public com.dalvono.Stash2Go.topicsearchunread _topicsearchunread = null;
public com.dalvono.Stash2Go.users _users = null;
public com.dalvono.Stash2Go.yarndetails _yarndetails = null;
public com.dalvono.Stash2Go.yarnscanner _yarnscanner = null;
public com.dalvono.Stash2Go.yarnsearch _yarnsearch = null;
public com.dalvono.Stash2Go.httputils2service _httputils2service = null;
public com.dalvono.Stash2Go.xuiviewsutils _xuiviewsutils = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public com.dalvono.Stash2Go.b4xcollections _b4xcollections = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reuses the process context if one exists; otherwise it creates the context and registers
        // the device density for layout scaling. The B4A create events are deferred: when
        // startFromActivity returns true, WaitForLayout is scheduled to poll until the layout is
        // measured.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go",
                    "com.dalvono.Stash2Go.addphoto");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (addphoto).");
                previous.finish();
            }
        }
        // Stays marked paused until afterFirstLayout has raised the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the shared activity context until the new one is built after layout.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true)) {
            BA.handler.postDelayed(wl, 5);
        }
    }

    private void afterFirstLayout() {
        // Bails out if a newer instance has taken over mostCurrent. The same check runs again
        // after activity_create, so resume is never raised for an instance that is no longer
        // current.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.addphoto");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the creation explicitly, and the wrapper is
        // rebound to the shell context.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.addphoto", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then the activity globals, which create the view wrappers
        // that activity_create loads the layout into.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (addphoto) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (addphoto) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu now that activity_create may have added items through
        // addMenuItem. It is called reflectively and only on API 11 or later.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<B4AMenuItem>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only if the app defines activity_actionbarhomeclick,
            // which onOptionsItemSelected then raises.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true replaces the default menu building entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null) {
                mi.setIcon(bmi.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
                        // addToBar appear in the action bar when space allows.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lower-cased with the runtime's locale to match the lower-case
            // handler names. For example, the item named menu raises menu_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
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
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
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

    public static Class<?> getObject() {
        return addphoto.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key. When activity_keypress exists, Back on API 18
        // or later is consumed at once and handled on a later message-loop turn by
        // HandleKeyDelayed. Other keys run the handler synchronously and reach the default
        // handling only if it returns false.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            // A null result counts as consumed, just like true.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Does nothing if the instance never finished creation or has been superseded. Otherwise
        // it dismisses message boxes and raises activity_pause. Unless dontPause is set, it also
        // marks the process paused and clears mostCurrent, so static handlers stop touching this
        // instance's views.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (addphoto) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (addphoto) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // A paused but still living instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<Activity>(this);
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
        // mostCurrent is reclaimed before the posted ResumeMessage runs. On the very first resume
        // activityBA is still null, and afterFirstLayout raises the resume event instead.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handed to the runtime. The hook receives only requestCode and resultCode,
        // not the intent data.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises activity_permissionresult once per permission. A grant result of 0 is
        // PackageManager.PERMISSION_GRANTED, so the flag is true only for granted permissions. The
        // permission and grant arrays are indexed in step.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        // Looks up main's initializeProcessGlobals by reflection from the package name. Any
        // failure is rethrown unchecked, which aborts the creation.
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Initializes the helper ah first, because almost every later step uses it for translations,
 * colors and logging. The method then loads the AddPhotoView layout, sets up the action bar,
 * starts the photouploader service, labels the buttons, sets the title from _caller and adds the
 * slide-menu icon. Any exception is logged, and the screen is left partly built.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _menuicon = null;
mostCurrent._ah._initialize(mostCurrent.activityBA,"AP",mostCurrent._activity,Common.False);
try { 
// Permission requests run only on the first creation in the process, not when the activity is
// recreated.
if (_firsttime) { 
_rp.CheckAndRequest(processBA,_rp.PERMISSION_CAMERA);
_rp.CheckAndRequest(processBA,_rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("AddPhoto")));
mostCurrent._activity.LoadLayout("AddPhotoView",mostCurrent.activityBA);
_chooser.Initialize("chooser");
_imagemode = (int) (0);
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setIcon((android.graphics.Bitmap)(Common.Null));
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._activity.setColor(mostCurrent._ah._getcolor(mostCurrent._ah._getbackcolor()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._photouploader.getObject()));
_hc.Initialize("hc");
mostCurrent._btnupload.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Upload to Ravelry")));
mostCurrent._btnretake.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Take Photo")));
mostCurrent._btnlibrary.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Select from Gallery")));
mostCurrent._imageview2.BringToFront();
// At most one of these three checks matches, and it replaces the generic title set above.
if (_caller.equals("project")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("AddPhotoProject")));
 };
if (_caller.equals("stash")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("AddPhotoStash")));
 };
if (_caller.equals("post")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("AddPhotoPost")));
 };
// Sets a 1000 ms interval only. _usephoto, _toggleimagemode, _activity_resume and _btnupload_click
// switch the timer on and off.
_timer1.Initialize(processBA,"Timer1",(long) (1000));
_menuicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Renders one character as a white bitmap of size 30 for the action-bar entry named menu, whose
// click raises _menu_click.
_menuicon = mostCurrent._ah._texttobitmapwhite(BA.ObjectToString(Common.Chr((int) (0xf0c9))),(float) (30));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"menu",(android.graphics.Bitmap)(_menuicon.getObject()),Common.True);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"AddPhoto");
// The crop view and the preview start hidden, and the plain view's background is made fully
// transparent.
mostCurrent._civ.setVisible(Common.False);
mostCurrent._ah._checktabbackground(mostCurrent._bar);
mostCurrent._imageview2.setVisible(Common.False);
mostCurrent._biv.ChangeBackgroundAlpha((int) (0));
 } 
       catch (Exception e43) {
			processBA.setLastException(e43);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Back always clears main._receivedimage, so a later resume does not reload the same received
 * image. If the slide menu is open, Back only closes it, and Menu toggles it. Returning false for
 * Back lets HandleKeyDelayed finish the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
try { 
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._main._receivedimage = "";
 };
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._smsub._isvisible()) { 
mostCurrent._smsub._hide();
if (true) return Common.True;
 };
 };
if (_keycode==Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._smsub._togglevisibility();
if (true) return Common.True;
 };
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
mostCurrent._ah._logexception();
 };
return Common.False;
}
/**
 * Stops the preview timer while the screen is away. _activity_resume restarts it if the crop view
 * is visible.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try { 
mostCurrent._ah._pause();
_timer1.setEnabled(Common.False);
mostCurrent._ah._loginfo("timer disabled");
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if ((_permission).equals(_rp.PERMISSION_CAMERA)) { 
};
return "";
}
/**
 * Restores the screen after any resume. It restarts the timer for a visible crop view, adopts a
 * name left in main._receivedimage and reloads the image from _dirpath/_filename. It then shows
 * the pick and take buttons only when no file is set and enables upload only when one is. Because
 * the image is reloaded from the stored path, it reappears after the activity is recreated.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
if (mostCurrent._civ.IsInitialized() && mostCurrent._civ.getVisible()) { 
_timer1.setEnabled(Common.True);
mostCurrent._ah._loginfo("timer enabled");
 };
try { 
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// A non-empty received name replaces _filename and clears _dirpath. For example, a value of
// /a/b.jpg is then loaded with an empty folder and the name /a/b.jpg.
if ((mostCurrent._main._receivedimage).equals("") == false) { 
_dirpath = "";
_filename = mostCurrent._main._receivedimage;
 };
try { 
// Reload failures are caught here, so the button setup below still runs.
if ((_filename).equals("") == false) { 
mostCurrent._ah._loginfo("reload image "+_filename+" at "+_dirpath);
_b.Initialize(_dirpath,_filename);
_usephoto(_b);
 };
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
mostCurrent._ah._logexception();
 };
if ((_filename).equals("")) { 
mostCurrent._btnlibrary.setVisible(Common.True);
mostCurrent._btnretake.setVisible(Common.True);
 }else {
mostCurrent._btnlibrary.setVisible(Common.False);
mostCurrent._btnretake.setVisible(Common.False);
 };
mostCurrent._btnupload.setEnabled((_filename).equals("") == false);
mostCurrent._btnlibrary.setColor(mostCurrent._ah._getcolor(mostCurrent._ah._getbuttoncolor()));
mostCurrent._btnretake.setColor(mostCurrent._ah._getcolor(mostCurrent._ah._getbuttoncolor()));
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._btnlibrary.setTextColor(Common.Colors.White);
mostCurrent._btnretake.setTextColor(Common.Colors.White);
 }else {
mostCurrent._btnlibrary.setTextColor(Common.Colors.Black);
mostCurrent._btnretake.setTextColor(Common.Colors.Black);
 };
mostCurrent._ah._resume();
 } 
       catch (Exception e28) {
			processBA.setLastException(e28);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Last step for forum posts. It asks the API for an attachment link for _theimageid under job name
 * requestlink, and _jobdone case 4 stores the reply in postcreate.
 */
public static String  _addphototopost() throws Exception{
mostCurrent._ah._loginfo("addPhotoToPost");
mostCurrent._ah._performpostrequest(getObject(),"addPhotoToPost","requestlink","https://api.ravelry.com/extras/create_attachment.json","image_id="+_theimageid);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("associating image ...")),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Reads the selected project id from the helper's store under projectlist's key and builds the
 * per-user project photo URL. The reply, tagged associate, carries a status token that _jobdone
 * uses to start polling.
 */
public static String  _addphototoproject() throws Exception{
String _projectid = "";
String _url = "";
mostCurrent._ah._loginfo("addPhotoToProject");
_projectid = mostCurrent._ah._getstorevalue(mostCurrent._projectlist._keyselectedid);
_url = "https://api.ravelry.com/projects/"+mostCurrent._main._loggedinuser+"/"+_projectid+"/create_photo.json";
mostCurrent._ah._performpostrequest(getObject(),"addPhotoToProject","associate",_url,"image_id="+_theimageid);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("associating image ...")),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Same as the project variant, but for stash. If no stash id is stored, nothing is sent, no toast
 * appears and the chain stops here.
 */
public static String  _addphototostash() throws Exception{
String _id = "";
String _url = "";
mostCurrent._ah._loginfo("addPhotoToStash");
_id = mostCurrent._ah._getstorevalue(mostCurrent._stashlist._keyselectedid);
if ((_id).equals("") == false) { 
_url = "https://api.ravelry.com/people/"+mostCurrent._main._loggedinuser+"/stash/"+_id+"/create_photo.json";
mostCurrent._ah._performpostrequest(getObject(),"addPhotoToStash","associate",_url,"image_id="+_theimageid);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("associating image ...")),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _btnlibrary_click() throws Exception{
// Requests read permission, then opens the system picker for any image type. The chooser was
// initialized with the prefix chooser, so the result arrives in _chooser_result.
_rp.CheckAndRequest(processBA,_rp.PERMISSION_READ_EXTERNAL_STORAGE);
_chooser.Show(processBA,"image/*","Choose image");
return "";
}
public static String  _btnretake_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._takephoto.getObject()));
return "";
}
public static String  _btnupload_click() throws Exception{
// Takes the bitmap from whichever image view is visible; the plain view wins when both are. It
// shows the bitmap in the preview, scales it down and overwrites _dirpath/_filename with a
// quality-100 JPEG, so the upload sends the edited image. Project and stash targets then pass the
// bitmap and path to the photouploader service and close this screen. Any other target runs the
// token, upload and attach chain here.
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
int _maxsize = 0;
int _newheight = 0;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._ah._loginfo("btnupload called");
try { 
if (mostCurrent._civ.IsInitialized() && mostCurrent._civ.getVisible()) { 
_b = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(mostCurrent._civ.getCroppedImage()));
 };
if (mostCurrent._biv.IsInitialized() && mostCurrent._biv.getVisible()) { 
_b = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(mostCurrent._biv.getBitmap()));
 };
mostCurrent._ah._loginfo("btnupload => #2 ");
// When neither view is visible, _b stays uninitialized and the upload stops with a message.
if (Common.Not(_b.IsInitialized())) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("the image cannot be uploaded - please try again or inform us via+ our ravelry forum: https://www.ravelry.com/groups/stash2go")),anywheresoftware.b4a.keywords.Common.True);
return "";
 };
mostCurrent._imageview2.setBitmap((android.graphics.Bitmap)(_b.getObject()));
mostCurrent._imageview2.setGravity(Common.Gravity.FILL);
_maxsize = mostCurrent._ah._getmaxpicturesize();
 // scale down to the maximum width, keeping the aspect ratio
if (_maxsize<_b.getWidth()) { 
// The height keeps the aspect ratio. For example, with a maximum of 1024 and a 4000x3000 bitmap,
// the new height is 1024*(3000/4000)=768. The cast to double keeps the ratio from truncating to 0.
_newheight = (int) (_maxsize*(_b.getHeight()/(double)_b.getWidth()));
_b = _resizebitmap(_b,_maxsize,_newheight);
mostCurrent._ah._loginfo("new size "+BA.NumberToString(_maxsize)+"/"+BA.NumberToString(_newheight));
mostCurrent._ah._loginfo("btnupload => #3 ");
 };
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
mostCurrent._ah._logexception();
 };
try { 
mostCurrent._out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The file is opened without append, so the edited image replaces the file at the same path the
// uploads read.
mostCurrent._out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dirpath,_filename,Common.False);
_b.WriteToStream((java.io.OutputStream)(mostCurrent._out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
mostCurrent._out.Close();
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);
mostCurrent._ah._logexception();
if (mostCurrent._out.IsInitialized()) { 
try { mostCurrent._out.Close(); } catch (Exception e30) { }
 };
 };
// Stops the timer during the upload, so the preview is not refreshed from the crop view meanwhile.
_timer1.setEnabled(Common.False);
try { 
if (_caller.equals("project")) { 
mostCurrent._photouploader._uploadbitmap = _b;
mostCurrent._photouploader._caller = "project";
mostCurrent._photouploader._dirpath = _dirpath;
mostCurrent._photouploader._filename = _filename;
try { 
// Runs performUpload in the photouploader service with a status text that names the project from
// projectdetails. This screen closes right after the call returns, and a failure shows an error
// box instead.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._photouploader.getObject()),"performUpload","uploading photo to project '"+BA.ObjectToString(mostCurrent._projectdetails._theproject.Get((Object)("name")))+"'");
mostCurrent._activity.Finish();
 } 
       catch (Exception e36) {
			processBA.setLastException(e36);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("An issue occured during uploading of the photo: ")+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Error")),processBA);
mostCurrent._ah._logexception();
 };
 }else 
{ 
if (_caller.equals("stash")) { 
mostCurrent._photouploader._uploadbitmap = _b;
mostCurrent._photouploader._caller = "stash";
mostCurrent._photouploader._dirpath = _dirpath;
mostCurrent._photouploader._filename = _filename;
try { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._photouploader.getObject()),"performUpload","uploading photo to stash '"+BA.ObjectToString(mostCurrent._stashdetails._thestash.Get((Object)("name")))+"'");
mostCurrent._activity.Finish();
 } 
       catch (Exception e48) {
			processBA.setLastException(e48);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("An issue occured during uploading of the photo: ")+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Error")),processBA);
mostCurrent._ah._logexception();
 };
 }else 
{ 
if (_caller.equals("project") || _caller.equals("stash")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("please wait until the operation completed, and the window closes automatically")),BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("information")),processBA);
 };
// Starts the HTTP chain inside this activity. For a visible crop view, the preview timer is
// restarted afterwards.
_performupload();
if (mostCurrent._civ.IsInitialized() && mostCurrent._civ.getVisible()) { 
_timer1.setEnabled(Common.True);
 };
 };
 };
 } 
       catch (Exception e58) {
			processBA.setLastException(e58);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _chooser_result(boolean _success,String _dir,String _filename1) throws Exception{
String _tempdir = "";
String _title = "";
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
mostCurrent._ah._loginfo("chooser_Result: "+BA.ObjectToString(_success)+"-"+_dir+"-"+_filename1);
if (_success) { 
try { 
 // plain files are copied into the temporary folder first
if (_filename1.startsWith("content://") == false) { 
_tempdir = mostCurrent._ah._gettemporarydirectory();
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_filename1,_tempdir,"temp.jpg");
_setpath(_tempdir,"temp.jpg");
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b = _loadbitmapsample2(_tempdir,"temp.jpg",Common.True);
_usephoto(_b);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Received image: ")+_filename1),Common.True);
return "";
 };
 // content URIs are streamed into a file named after the content title
_title = _filename1;
try { 
mostCurrent._ah._loginfo("received "+_filename1);
_title = mostCurrent._ah._gettitlefromcontent(_filename1);
// Keeps only the last path part of the title, so the copy is written directly inside the temporary
// folder.
_title = _plainfilename(_title);
mostCurrent._ah._loginfo("identified title "+_title);
_tempdir = mostCurrent._ah._gettemporarydirectory();
mostCurrent._ah._loginfo("temporary folder "+_tempdir);
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in = mostCurrent._ah._getstreamfromcontentresult(_filename1);
mostCurrent._out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
mostCurrent._out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_tempdir,_title,Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_in.getObject()),(java.io.OutputStream)(mostCurrent._out.getObject()));
_in.Close();
mostCurrent._out.Close();
_setpath(_tempdir,_title);
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b = _loadbitmapsample2(_tempdir,_title,Common.True);
_usephoto(_b);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Received image: "+_title),Common.True);
return "";
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
mostCurrent._ah._logexception();
if (_in != null && _in.IsInitialized()) { 
try { _in.Close(); } catch (Exception e19) { }
 };
if (mostCurrent._out.IsInitialized()) { 
try { mostCurrent._out.Close(); } catch (Exception e20) { }
 };
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Could not process image: ")+_title),BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Error")),processBA);
_filename1 = BA.ObjectToString(Common.Null);
_title = BA.ObjectToString(Common.Null);
return "";
 }
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);
mostCurrent._ah._logexception();
// indexOf greater than 0 needs the text after the first character, so a message that starts with
// Permission denied falls to the generic branch.
if (BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)).indexOf("Permission denied")>0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("No permission to access temporary image - please allow app to access file system")),BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Error")),processBA);
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Could not process image: ")+_filename1+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Error")),processBA);
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("No image selected")),Common.True);
 };
return "";
}
/**
 * Reduces a name to its last path part, treating backslashes as slashes. For example,
 * dir\sub/img.png becomes img.png, while null, an empty result, . or .. become temp.jpg.
 */
private static String _plainfilename(String _name) {
String _last = (_name == null) ? "" : new java.io.File(_name.replace('\\', '/')).getName();
if (_last.equals("") || _last.equals(".") || _last.equals("..")) {
return "temp.jpg";
}
return _last;
}
/**
 * First step of the in-activity chain: a POST with an empty body. Its reply, under job name
 * uploadtoken, yields the token that _uploadphoto sends.
 */
public static String  _generateuploadtoken() throws Exception{
mostCurrent._ah._loginfo("generateUploadToken");
mostCurrent._ah._performpostrequest(getObject(),"generateUploadToken","uploadtoken","https://api.ravelry.com/upload/request_token.json","");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("generating upload token ...")),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Reads this class's static processBA field through JavaObject reflection.
 */
public static Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
 // drop the "class " prefix to get the plain class name
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring((int) (6)));
return _jo.GetField("processBA");
}
/**
 * Recreates the per-instance view wrappers and resets the upload tokens and ids on each creation,
 * before _activity_create loads the layout. The static _caller, _dirpath and _filename are not
 * touched here, so they carry over to a recreated screen.
 */
public static String  _globals() throws Exception{
mostCurrent._ion = new Object();
_uploadtoken = "";
_photoid = "";
_statustoken = "";
_theimageid = "";
mostCurrent._out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
mostCurrent._btnlibrary = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnretake = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnupload = new anywheresoftware.b4a.objects.ButtonWrapper();
_imagemode = 0;
mostCurrent._civ = new de.donmanfred.CropImageViewWrapper();
mostCurrent._biv = new flm.b4a.betterimageview.BetterImageViewWrapper();
mostCurrent._imageview2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._smsub = new com.dalvono.Stash2Go.slidesubmenu();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
return "";
}
/**
 * Handles an activity result passed as a result code in args[0] and an Intent in args[1]. The file
 * path comes from the intent data, or from the STREAM entry of its extras text when that parses.
 * The file is copied into the temporary folder unless it is already there, then loaded and shown.
 */
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
String _path = "";
String _newpath = "";
int _indexvalue = 0;
int _index = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.IntentWrapper _iw = null;
mostCurrent._ah._loginfo("ion method name "+_methodname);
mostCurrent._ah._loginfo("ion arg 0 "+BA.ObjectToString(_args[(int) (0)]));
mostCurrent._ah._loginfo("ion arg 1 "+BA.ObjectToString(_args[(int) (1)]));
mostCurrent._ah._loginfo("ion args "+BA.NumberToString(_args.length));
 // -1 is the activity result code for success
if (-1==BA.ObjectToNumber(_args[(int) (0)])) { 
try { 
_iw = new anywheresoftware.b4a.objects.IntentWrapper();
_iw = (anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_args[(int) (1)]));
mostCurrent._ah._loginfo("ion event "+_iw.GetData());
_path = _iw.GetData();
try { 
_newpath = _iw.ExtrasToString().substring((int) (_iw.ExtrasToString().indexOf("STREAM=")+7)).replace("}","").replace("]","").replace("file://","");
_indexvalue = _newpath.indexOf(",");
if (_indexvalue>0) { 
_path = _newpath.substring((int) (0),(int) (_indexvalue-0));
 }else {
_path = _newpath;
 };
mostCurrent._ah._loginfo("new path "+_path);
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
mostCurrent._ah._loginfo("ion event extras "+_iw.ExtrasToString());
mostCurrent._ah._logexception();
 };
// A path without a slash makes lastIndexOf return -1, and substring(0,-1) throws into the outer
// catch.
_index = _path.lastIndexOf("/");
// The shared file is copied into the temporary folder, so the upload writes to the copy.
if (_path.substring((int) (0),_index).equals(mostCurrent._ah._gettemporarydirectory()) == false) { 
anywheresoftware.b4a.keywords.Common.File.Copy(_path.substring((int) (0),_index),_path.substring((int) (_index+1)),mostCurrent._ah._gettemporarydirectory(),_path.substring((int) (_index+1)));
 };
_setpath(mostCurrent._ah._gettemporarydirectory(),_path.substring((int) (_index+1)));
mostCurrent._ah._loginfo("reload image "+_filename+" at "+_dirpath);
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.Initialize(_dirpath,_filename);
_usephoto(_b);
 } 
       catch (Exception e39) {
			processBA.setLastException(e39);
mostCurrent._ah._logexception();
 };
 };
return Common.Null;
}
/**
 * Single receiver for every HTTP reply; the job name picks the step. In the in-activity chain the
 * order is uploadtoken, then UploadPhoto, then requestlink for posts, or associate, uploadstatus
 * and updatecopyright for projects and stash. A failed job is only reported, which ends the chain.
 * Parse errors are logged, and the job is released at the end in all cases.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
anywheresoftware.b4a.objects.collections.Map _m3 = null;
String _complete = "";
String _s = "";
try { 
mostCurrent._ah._loginfo("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success==Common.False) { 
mostCurrent._ah._reporterror(_job);
 }else {
// The case numbers 0 to 5 follow the order of the names listed here.
switch (BA.switchObjectToInt(_job._jobname,"uploadtoken","uploadstatus","updatecopyright","associate","requestlink","UploadPhoto")) {
case 0: {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_m = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_job._getstring2("UTF8"));
_m = _parser.NextObject();
_uploadtoken = BA.ObjectToString(_m.Get((Object)("upload_token")));
_job._release();
_uploadphoto();
 break; }
case 1: {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_m = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_job._getstring2("UTF8"));
_m = _parser.NextObject();
_complete = BA.ObjectToString(_m.Get((Object)("complete")));
_job._release();
if (_complete.equals("true")) { 
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.setObject((java.util.Map)(_m.Get((Object)("photo"))));
_photoid = BA.ObjectToString(_m2.Get((Object)("id")));
_updatecopyright();
 }else {
// When the upload is not complete yet, status is requested again at once, with no delay between
// polls.
_pollstatusforimage();
 };
 break; }
case 2: {
// Final step for projects and stash. It closes the screen and asks the details screen to refresh
// and rebuild its items once that screen is active.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("photo successfully uploaded")),anywheresoftware.b4a.keywords.Common.False);
if (_caller.equals("project")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._projectdetails.getObject()),"performUpdate",(Object)(Common.True));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._projectdetails.getObject()),"BuildItems");
 };
if (_caller.equals("stash")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._stashdetails.getObject()),"performUpdate",(Object)(Common.True));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._stashdetails.getObject()),"BuildItems");
 };
 break; }
case 3: {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_m = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_job._getstring2("UTF8"));
_m = _parser.NextObject();
_statustoken = BA.ObjectToString(_m.Get((Object)("status_token")));
_job._release();
_pollstatusforimage();
 break; }
case 4: {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_m = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_job._getstring2("UTF8"));
_m = _parser.NextObject();
// The returned image path is stored in postcreate before this screen closes.
mostCurrent._postcreate._insertedlink = BA.ObjectToString(_m.Get((Object)("image_path")));
_job._release();
mostCurrent._activity.Finish();
 break; }
case 5: {
_s = _job._getstring();
try { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m3 = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_s);
_m = _parser.NextObject();
_m2.setObject((java.util.Map)(_m.Get((Object)("uploads"))));
// Takes the first entry of the uploads map, whatever its key, as the uploaded file. The request
// sent only one part, file0.
_m3.setObject((java.util.Map)(_m2.GetValueAt((int) (0))));
_theimageid = BA.ObjectToString(_m3.Get((Object)("image_id")));
if (_caller.equals("project")) { 
_addphototoproject();
 };
if (_caller.equals("stash")) { 
_addphototostash();
 };
if (_caller.equals("post")) { 
_addphototopost();
 };
 } 
       catch (Exception e43) {
			processBA.setLastException(e43);
mostCurrent._ah._logexception();
 };
 break; }
}
;
 };
 } 
       catch (Exception e54) {
			processBA.setLastException(e54);
mostCurrent._ah._logexception();
 };
_job._release();
return "";
}
/**
 * Loads the file sampled toward the screen's full width and height to limit memory. If asked, it
 * then rotates the bitmap by the EXIF orientation tag. A missing tag or any other orientation
 * value leaves the bitmap as loaded, and EXIF read errors are logged before the unrotated bitmap
 * is returned.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _loadbitmapsample2(String _folder,String _file1,boolean _rotate) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
com.rootsoft.bitmaplibrary.BitmapLibrary _bitmaplib = null;
anywheresoftware.b4a.agraham.jpegutils.ExifUtils _exif = null;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_folder,_file1,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
if (_rotate) { 
_bitmaplib = new com.rootsoft.bitmaplibrary.BitmapLibrary();
_exif = new anywheresoftware.b4a.agraham.jpegutils.ExifUtils();
try { 
_exif.Initialize(_folder,_file1);
 // EXIF orientation values: 3 = 180 degrees, 6 = 90 degrees, 8 = 270 degrees
switch (BA.switchObjectToInt(_exif.getAttribute("Orientation"),BA.NumberToString(3),BA.NumberToString(6),BA.NumberToString(8))) {
case 0: {
mostCurrent._ah._loginfo("image rotated by 180 degrees");
_b = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bitmaplib.rotateBitmap((android.graphics.Bitmap)(_b.getObject()),(float) (180))));
 break; }
case 1: {
mostCurrent._ah._loginfo("image rotated by 90 degrees");
_b = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bitmaplib.rotateBitmap((android.graphics.Bitmap)(_b.getObject()),(float) (90))));
 break; }
case 2: {
mostCurrent._ah._loginfo("image rotated by 270 degrees");
_b = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bitmaplib.rotateBitmap((android.graphics.Bitmap)(_b.getObject()),(float) (270))));
 break; }
}
;
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);
mostCurrent._ah._logexception();
 };
 };
return _b;
}
public static String  _menu_click() throws Exception{
// The submenu is rebuilt only when it is hidden, so toggling an open menu just closes it.
if (mostCurrent._smsub._isvisible()==Common.False) { 
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"AddPhoto");
 };
mostCurrent._smsub._togglevisibility();
return "";
}
public static String  _performupload() throws Exception{
_generateuploadtoken();
return "";
}
/**
 * Sends a GET with the status token from the associate reply. The reply, under job name
 * uploadstatus, returns control to _jobdone.
 */
public static String  _pollstatusforimage() throws Exception{
mostCurrent._ah._loginfo("pollStatusForImage");
mostCurrent._ah._performgetrequest(getObject(),"pollStatusForImage","uploadstatus","https://api.ravelry.com/photos/status.json",new String[]{"status_token",_statustoken});
return "";
}
/**
 * Process-lifetime state. It creates the permission, HTTP, chooser and timer objects that survive
 * activity recreation.
 */
public static String  _process_globals() throws Exception{
_caller = "";
_dirpath = "";
_filename = "";
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_hc = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_chooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_timer1 = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Draws the whole source, given a null source rectangle, scaled into a new mutable bitmap of
 * exactly the given size. Keeping the aspect ratio is the caller's job, as in _btnupload_click.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _resizebitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _newwidth,int _newheight) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bout = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_bout = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bout.InitializeMutable(_newwidth,_newheight);
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize2((android.graphics.Bitmap)(_bout.getObject()));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_newwidth,_newheight);
_c.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(Common.Null),(android.graphics.Rect)(_r.getObject()));
return _bout;
}
/**
 * Turns the image by 90 degrees in the view that _imagemode marks as active. The plain view gets a
 * new rotated bitmap, while the crop view rotates its own image.
 */
public static String  _rotateimage() throws Exception{
com.rootsoft.imageprocessing.RSImageProcessing _rsip = null;
if (_imagemode==0) { 
_rsip = new com.rootsoft.imageprocessing.RSImageProcessing();
_rsip.Initialize();
mostCurrent._biv.setBitmap((android.graphics.Bitmap)(_rsip.rotateBitmap(mostCurrent._biv.getBitmap(),(float) (90))));
 }else {
mostCurrent._civ.rotateImage((int) (90));
 };
return "";
}
/**
 * The single place that updates the image location, keeping the upload button's enabled state in
 * step with it.
 */
public static String  _setpath(String _path,String _name) throws Exception{
_dirpath = _path;
_filename = _name;
mostCurrent._btnupload.setEnabled((_filename).equals("") == false);
return "";
}
/**
 * Copies the current crop of the crop view into _imageview2 as a live preview, and hides the
 * preview when the crop view is hidden. _usephoto also calls it directly to get an immediate first
 * preview.
 */
public static String  _timer1_tick() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
mostCurrent._ah._loginfo("update image ");
if (mostCurrent._civ.IsInitialized() && mostCurrent._civ.getVisible()) { 
mostCurrent._ah._loginfo("checking civ ");
try { 
mostCurrent._imageview2.setVisible(Common.True);
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(mostCurrent._civ.getCroppedImage()));
mostCurrent._imageview2.setBitmap((android.graphics.Bitmap)(_b.getObject()));
mostCurrent._imageview2.setGravity(Common.Gravity.FILL);
mostCurrent._ah._loginfo("cropped image "+BA.NumberToString(_b.getWidth())+"/"+BA.NumberToString(_b.getHeight()));
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
mostCurrent._ah._logexception();
 };
 }else {
mostCurrent._imageview2.setVisible(Common.False);
 };
return "";
}
/**
 * Switches between the plain view (mode 0) and the crop view (mode 1). Exactly one of them is left
 * visible, together with the timer and preview state that belong to it.
 */
public static String  _toggleimagemode() throws Exception{
if (_imagemode==0) { 
_imagemode = (int) (1);
_timer1.setEnabled(Common.True);
mostCurrent._biv.setVisible(Common.False);
mostCurrent._civ.setVisible(Common.True);
mostCurrent._imageview2.setVisible(Common.True);
mostCurrent._civ.setColor(Common.Colors.Transparent);
 }else {
_timer1.setEnabled(Common.False);
_imagemode = (int) (0);
mostCurrent._civ.setVisible(Common.False);
mostCurrent._biv.setVisible(Common.True);
mostCurrent._biv.ChangeBackgroundAlpha((int) (0));
mostCurrent._imageview2.setVisible(Common.False);
 };
return "";
}
public static String  _updatecopyright() throws Exception{
String _url = "";
_url = "https://api.ravelry.com/photos/"+_photoid+".json";
mostCurrent._ah._performgetrequest(getObject(),"updateCopyright","updatecopyright",_url,new String[]{"copyright_notice",mostCurrent._main._loggedinuser});
return "";
}
/**
 * Builds a multipart request with the stored file as part file0 and the form fields upload_token
 * and access_key, the latter taken from constantsmodule's client id. With no file set it returns
 * without sending, which stops the chain after the token step.
 */
public static String  _uploadphoto() throws Exception{
anywheresoftware.b4a.objects.collections.List _parts = null;
anywheresoftware.b4a.objects.collections.Map _m1 = null;
com.dalvono.Stash2Go.httpjob._multipartfiledata _fd1 = null;
mostCurrent._ah._loginfo("uploadPhoto");
_parts = new anywheresoftware.b4a.objects.collections.List();
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_fd1 = new com.dalvono.Stash2Go.httpjob._multipartfiledata();
if (_filename.equals("")) { 
if (true) return "";
 };
_parts.Initialize();
_fd1.Initialize();
_fd1.Dir = _dirpath;
_fd1.FileName = _filename;
_fd1.KeyName = "file0";
_fd1.ContentType = "image/jpg";
_parts.Add((Object)(_fd1));
_m1.Initialize();
_m1.Put((Object)("upload_token"),(Object)(_uploadtoken));
_m1.Put((Object)("access_key"),(Object)(mostCurrent._constantsmodule._getclientid(mostCurrent.activityBA)));
mostCurrent._ah._performpostrequestmap(getObject(),"uploadPhoto","UploadPhoto","https://api.ravelry.com/upload/image.json",_m1,_parts);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("uploading image ...")),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Puts the bitmap into each initialized image view and hides the pick and take buttons. The crop
 * view gets an immediate preview tick and starts the timer. If the plain view is also initialized,
 * the timer is switched off again and stays off until _toggleimagemode or a resume. An
 * uninitialized bitmap only stops the timer.
 */
public static String  _usephoto(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b) throws Exception{
if (_b.IsInitialized()) { 
mostCurrent._btnlibrary.setVisible(Common.False);
mostCurrent._btnretake.setVisible(Common.False);
if (mostCurrent._civ.IsInitialized()) { 
mostCurrent._civ.setImageBitmap((android.graphics.Bitmap)(_b.getObject()));
_timer1_tick();
_timer1.setEnabled(Common.True);
 };
if (mostCurrent._biv.IsInitialized()) { 
mostCurrent._biv.setBitmap((android.graphics.Bitmap)(_b.getObject()));
_timer1.setEnabled(Common.False);
 };
 }else {
_timer1.setEnabled(Common.False);
 };
return "";
}

    /**
     * Polls every 5 ms until the layout has a non-zero width, then pins the measured size into its
     * layout params and runs afterFirstLayout once. It stops if creation already ran or no
     * instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout) {
                return;
            }
            if (mostCurrent == null) {
                return;
            }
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
     * Turns a menu click into the runtime event named after the item plus _click, for example
     * menu_click for the action-bar icon.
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
     * Runs activity_keypress and applies its result: null or true consumes the key, and false on
     * Back finishes the activity. Back therefore closes the screen unless the handler claims it.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Posted by onResume to raise activity_resume after the current message finishes. It holds the
     * instance weakly and does nothing if another instance has become current meanwhile.
     * mostCurrent is checked again before the event is raised.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            addphoto mc = mostCurrent;
            if (mc == null || mc != activity.get()) {
                return;
            }
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (addphoto) Resume **");
            if (mc != mostCurrent) {
                return;
            }
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }
}
