/*
 * Shows the logged-in user's friends as a grid of avatar cells with username labels, filtered by a
 * search term, sortable by name, and opens a friend's details when a cell is tapped. The lifecycle
 * methods follow the B4A activity pattern. onCreate waits until the first layout has a width, then
 * process globals, _globals and _activity_create run before the first resume event. User events
 * are raised through processBA to the static underscore methods, which reach the live instance
 * through mostCurrent. _reload sends a GET whose reply reaches _jobdone, which fills _links,
 * copies it into _origlinks and calls _builditems; the list view then fills cells lazily through
 * _cell_rowcontentfiller. When _addremovefriendflag is set, the loaded list decides whether
 * _jobdone sends an add or a remove request, and the list is reloaded after that request succeeds.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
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
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import at.galdezo.b4a.ahashare.ahacontentchooser;

import b4a.example.dateutils;

import com.maximus.id.id;

import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * processBA lives for the whole process and survives recreation, while activityBA and the view
 * wrappers belong to one instance. The static underscore methods act on whichever instance
 * mostCurrent points to.
 */
public class friendlist extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; the static
	 * event methods dereference it, so they expect an instance to be current.
	 */
	public static friendlist mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout once the layout has a size, so the
	 * first-layout work runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; its value is passed as
	 * the first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; a later onCreate in the
     * same process finishes it, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks processBA paused nor clears
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Looked up on the first key press and reused afterwards; null means not yet checked. The next
     * field does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
/**
 * When true, the next friend list load ends with a friendship toggle for the friend held by
 * frienddetails. _jobdone clears it before sending the request, so it acts once per setting.
 */
public static boolean _addremovefriendflag;
public static int _backgroundcolor;
/**
 * Entries currently shown, in display order after sorting and search filtering; the cell index
 * arithmetic in the filler and click handlers indexes into this list.
 */
public static anywheresoftware.b4a.objects.collections.List _links;
/**
 * Columns per grid row, recomputed by _builditems from the screen width; _process_globals starts
 * it at 2.
 */
public static int _nb_col;
public static String _olditem = "";
/**
 * Friend entries exactly as loaded. _builditems rebuilds _links from this list, so clearing a
 * search brings back the entries the filter removed.
 */
public static anywheresoftware.b4a.objects.collections.List _origlinks;
public static String _searchtext = "";
public static boolean _sortasc;
/**
 * Empty or "unsorted" keeps load order, and "name" sorts on the name field; _sortasc only matters
 * for the name sort.
 */
public static String _sorttype = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public com.dalvono.Stash2Go.slidemenu _sm = null;
public com.dalvono.Stash2Go.simpleprogressdialog _simpleprogress = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext1 = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public com.dalvono.Stash2Go.attributehelper _ah = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivcell1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pcell1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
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
public com.dalvono.Stash2Go.b4xcollections _b4xcollections = null;

    /**
     * Only the first creation in the process builds processBA and sets the device scale. A later
     * creation instead finishes an earlier instance still held in previousOne, so the older copy
     * is closed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.friendlist");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (friendlist).");
                p.finish();
            }
        }
        // Stays marked paused until afterFirstLayout clears it after activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the earlier instance's activity BA until afterFirstLayout installs a new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted here, 5 ms later, only when startFromActivity returns true; the
        // same runnable is also passed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a nonzero width, copies the measured size into
     * the layout params, then runs afterFirstLayout. It stops without doing anything if that work
     * already ran or no instance is current.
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
     * Runs startup in a fixed order: new activity BA, optional shell-mode events, process globals,
     * per-activity _globals, activity_create, then the resume event. _globals must come first
     * because activity_create initializes the objects it allocates.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.friendlist");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.friendlist", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (friendlist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared after the first create, so later recreations report firsttime as false.
        isFirst = false;
        // If this instance was paused or replaced during activity_create, mostCurrent no longer
        // matches, and the resume steps below are skipped.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (friendlist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt through reflection, so items added
        // during activity_create show up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            try {
                android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items and creates the list on first use; onCreateOptionsMenu turns them into real
     * menu entries in insertion order.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new java.util.ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    /**
     * The action bar home button is enabled only when an activity_actionbarhomeclick handler
     * exists. A hook that returns true replaces the default menu building, and with no collected
     * items the method returns false, so no menu appears.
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
                    if (bmi.addToBar) {
                        // 1 is the show-if-room action flag, so the item appears in the bar when
                        // there is space and in the overflow otherwise.
                        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The listener raises the lower-cased event name plus _click; for example, the sort
            // item registered with event "shuffle" raises shuffle_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home/up button raises activity_actionbarhomeclick, which in this activity finishes
        // it.
        if (item.getItemId() == android.R.id.home) {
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
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Uses the item title as the event sender.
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

    public static Class<?> getObject() {
        return friendlist.class;
    }

    /**
     * A hook can consume the key first. Otherwise, when activity_keypress exists, its result
     * decides whether the key is consumed, and keys it does not consume fall through to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // the back key is handled asynchronously on newer devices
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys are handled synchronously, so the return value can tell Android
                // whether the key was consumed.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Raises activity_keypress. A true or null result consumes the key, a false result for back
     * finishes the activity, and any other false result lets the key pass on. For example, back
     * with the slide menu hidden makes _activity_keypress return false, so the activity closes.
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
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Returns early when creation never finished (_activity is still null) or another instance is
     * current. Message boxes are dismissed first, then activity_pause is raised with whether the
     * activity is finishing.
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
            BA.LogInfo("** Activity (friendlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (friendlist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a later onCreate can close it.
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
     * On a first start activityBA is still null, and afterFirstLayout raises the resume event
     * itself; on later resumes the event is raised through a posted ResumeMessage.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds the resuming instance weakly and raises activity_resume only if that instance is still
     * mostCurrent when the message runs, checked both before and after clearing the paused state,
     * so a pause in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            friendlist mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (friendlist) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // Results go to processBA first so pending callbacks get the data, then the hook runs with
        // only the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Sets up the action bar, theme helper, media manager, progress dialog, slide menu and search
 * field, then adds the sort and reload menu items. Any failure is recorded on processBA and logged
 * through the helper, and the remaining setup steps are skipped.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
JavaObject _bar1 = null;
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
// The helper is initialized with the tag "FRL" and returns the background colour that the list and
// each cell reuse.
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"FRL",mostCurrent._activity,true);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
try {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("FriendList")));
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(false);
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._ah._checktabbackground(mostCurrent._bar);
mostCurrent._ah._initializeslidemenu(mostCurrent._sm);
mostCurrent._edittext1.Initialize(mostCurrent.activityBA,"EditText1");
mostCurrent._edittext1.setHint(mostCurrent._ah._gettranslatedstring("searchfriends"));
// When _getforecolor returns true the field gets white text and a yellow hint, otherwise black and
// red; the cell labels use the same test for their text colour.
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._edittext1.setTextColor(Colors.White);
mostCurrent._edittext1.setHintColor(Colors.Yellow);
 } else {
mostCurrent._edittext1.setTextColor(Colors.Black);
mostCurrent._edittext1.setHintColor(Colors.Red);
 };
mostCurrent._edittext1.setSingleLine(true);
// put the search field into the native action bar as custom view
_bar1 = new JavaObject();
_bar1 = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._bar);
// The StdActionBar wrapper keeps the native action bar in its field named bar, which JavaObject
// reads by reflection.
_bar1 = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _bar1.GetField("bar"));
// Custom view display has to be enabled, or the action bar does not show the view set next.
_bar1.RunMethod("setDisplayShowCustomEnabled",new Object[]{(Object)(true)});
_bar1.RunMethod("setCustomView",new Object[]{(Object)(mostCurrent._edittext1.getObject())});
// Starts at 250dip but switches to the full screen width when 250dip exceeds 60% of it; on a
// 360dip wide screen 250 > 216, so the field spans all 360dip.
mostCurrent._edittext1.setWidth(Common.DipToCurrent((int) (250)));
if (mostCurrent._edittext1.getWidth()>0.6*Common.PerXToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._edittext1.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));};
if (_searchtext.equals("") == false) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_searchtext));};
// Both items go into the bar with icons drawn from glyphs by _texttobitmapwhite at size 25. The
// event names shuffle and reload route taps to _shuffle_click and _reload_click.
mostCurrent._activity.AddMenuItem3((CharSequence)(BA.ObjectToCharSequence("sort")),"shuffle",mostCurrent._ah._texttobitmapwhite("\uf0dc",(float) (25)).getObject(),true);
mostCurrent._activity.AddMenuItem3((CharSequence)(BA.ObjectToCharSequence("reload")),"reload",mostCurrent._ah._texttobitmapwhite("\uf0e2",(float) (25)).getObject(),true);
// with an add or remove pending, _activity_resume loads the list, once
if (!_addremovefriendflag) _reload();
} 
       catch (Exception e66) {
			processBA.setLastException(e66);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Back first closes an open slide menu and is consumed, and the menu key toggles the slide menu.
 * Anything else returns false, so HandleKeyDelayed applies the default, which for back finishes
 * the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
try {
if (_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._sm._isvisible()) { 
mostCurrent._sm._hide();
return true;
 };
if (_keycode==KeyCodes.KEYCODE_MENU) { 
mostCurrent._sm._togglevisibility();
return true;
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
mostCurrent._ah._logexception();
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
// The pause goes to the helper, and the slide menu is hidden so it is closed when the user
// returns.
mostCurrent._ah._pause();
mostCurrent._sm._hide();
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Shows the progress indicator, then redraws from the cached list when no toggle is pending and
 * _links is set up, and reloads from the server otherwise. _builditems or _jobdone hides the
 * indicator again.
 */
public static String  _activity_resume() throws Exception{
try {
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._show();
 };
if (!_addremovefriendflag && _links.IsInitialized()) { 
_builditems();
 }else {
_reload();
 };
mostCurrent._ah._resume();
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Posts friend_user_id under the job name addfriend, which _jobdone answers by reloading. The
 * toast names the friend held by frienddetails, so that module must have a friend loaded.
 */
public static String  _addfriend(String _friend_user_id) throws Exception{
String _url = "";
try {
mostCurrent._ah._loginfo("call addfriend");
_url = "https://api.ravelry.com/people/"+mostCurrent._main._loggedinuser+"/friends/create.json";
mostCurrent._ah._performpostrequest(friendlist.getObject(),"addFriend","addfriend",_url,"friend_user_id="+_friend_user_id);
Common.ToastMessageShow(BA.ObjectToCharSequence("adding '"+BA.ObjectToString(mostCurrent._frienddetails._thefriend.Get((Object)("username")))+"' as friend ..."),false);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _bar_listitemselected(int _position,String _value) throws Exception{
return "";
}
/**
 * Replaces the list view with a fresh one, derives the column count and widths from the screen,
 * sorts and filters _origlinks into _links, then adds one row item per nb_col entries. Cells are
 * not filled here; the list calls Cell_RowLayoutCreator and Cell_RowContentFiller as rows appear.
 */
public static String  _builditems() throws Exception{
float _width = 0f;
float _widthdiv = 0f;
int[] _dd = null;
int _cc = 0;
com.dalvono.Stash2Go.main._sortitem _bl = null;
anywheresoftware.b4a.objects.collections.List _sortedlist = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.List _filterlist = null;
JavaObject _act = null;
int _adheight = 0;
int _step = 0;
int _start = 0;
int _end = 0;
String _username = "";
String _name = "";
int _sind = 0;
int _eind = 0;
try {
// The old view is removed before reinitializing so repeated rebuilds do not stack list views on
// the activity.
if (mostCurrent._ulv.IsInitialized()) { 
mostCurrent._ulv.RemoveView();};
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (20),(int) (2000),"","ULV");
mostCurrent._ulv.setDividerHeight((int) (1));
mostCurrent._ulv.setDividerHeight((int) (0));
mostCurrent._ulv.FastScroller(true);
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) (2));
if (Common.Not(mostCurrent._ah._getusecolors())) { 
mostCurrent._ulv.setColor(mostCurrent._ah._getcolor(mostCurrent._ah._getbackcolor()));
 }else {
mostCurrent._ulv.setColor(mostCurrent._ah._getcolor("FF6A00"));
 };
// number of columns: one per 140dip, at most 6
_width = (float) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)Common.DipToCurrent((int) (140)));
if (Common.Floor(_width)>6) { 
_width = (float) (6);
 };
_nb_col = (int) (_width);
_widthdiv = (float) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)_nb_col);
// _dd holds the width of each column, every one equal to the screen width divided by nb_col.
_dd = new int[_nb_col];
{
final int step13 = 1;
final int limit13 = (int) (_nb_col-1);
for (_cc = (int) (0) ; (step13 > 0 && _cc <= limit13) || (step13 < 0 && _cc >= limit13); _cc = ((int)(0 + _cc + step13))  ) {
_dd[_cc] = (int) (_widthdiv);
 }
};
// The name sort wraps each entry in a _sortitem whose abc field is the name, sorts on that field
// in _sortasc order, and copies the entries back into an emptied _links.
if (_sorttype.equals("name")) { 
_sortedlist = new anywheresoftware.b4a.objects.collections.List();
_sortedlist.Initialize();
final anywheresoftware.b4a.BA.IterableList group18 = _origlinks;
final int groupLen18 = group18.getSize()
;int index18 = 0;
;
for (; index18 < groupLen18;index18++){
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group18.Get(index18)));
_bl = new com.dalvono.Stash2Go.main._sortitem();
_bl.abc /*String*/  = BA.ObjectToString(_map1.Get((Object)("name")));
_bl.theentry /*Object*/  = _map1.getObject();
_sortedlist.Add((Object)(_bl));
 }
;
_sortedlist.SortType("abc",_sortasc);
_links.Initialize();
{
final int step29 = 1;
final int limit29 = (int) (_sortedlist.getSize()-1);
for (_cc = (int) (0) ; (step29 > 0 && _cc <= limit29) || (step29 < 0 && _cc >= limit29); _cc = ((int)(0 + _cc + step29))  ) {
_bl = (com.dalvono.Stash2Go.main._sortitem)(_sortedlist.Get(_cc));
_links.Add(_bl.theentry /*Object*/ );
 }
};
 };
// Unsorted keeps load order by copying _origlinks unchanged.
if (_sorttype.equals("unsorted") || _sorttype.equals("")) { 
_links.Initialize();
_links.AddAll(_origlinks);
 };
// keep only entries whose name or username contains the search text
_filterlist = new anywheresoftware.b4a.objects.collections.List();
_filterlist.Initialize();
final anywheresoftware.b4a.BA.IterableList group53 = _links;
final int groupLen53 = group53.getSize()
;int index53 = 0;
;
for (; index53 < groupLen53;index53++){
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group53.Get(index53)));
_username = BA.ObjectToString(_map1.Get((Object)("friend_username")));
_name = BA.ObjectToString(_map1.Get((Object)("name")));
// Matching is case-insensitive on the trimmed term: " Ann " matches the name "Joanna" and the
// username "ann_k". A term of only spaces trims to empty and lets every entry through.
if (_searchtext.equals("") == false) { 
_sind = _name.toLowerCase().indexOf(_searchtext.toLowerCase().trim());
_eind = _username.toLowerCase().trim().indexOf(_searchtext.toLowerCase().trim());
if (_searchtext.toLowerCase().trim().equals("") == false) { 
if (_sind>=0 || _eind>=0) { 
_filterlist.Add(_map1.getObject());
 };
 }else {
_filterlist.Add(_map1.getObject());
 };
 }else {
_filterlist.Add(_map1.getObject());
 };
 }
;
// _links now holds only the matching entries, and later cell and click indexes refer to this
// filtered list.
_links = _filterlist;
// Registers a single row type named ROW with nb_col parts, each widthdiv wide, whose views are
// created and filled by the two Cell_ callbacks.
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",(int) (_widthdiv),(byte) (_nb_col),_dd,(int) (1),Colors.Gray,true);
_act = new JavaObject();
_act.InitializeContext(processBA);
_adheight = mostCurrent._ah._calculateadheight();
// The list fills the screen apart from a strip at the bottom whose height comes from
// _calculateadheight.
mostCurrent._activity.AddView(mostCurrent._ulv.getObject(),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight);
if (mostCurrent._simpleprogress.IsInitialized()) { 
mostCurrent._simpleprogress._hide();};
// With no entries the empty list stays on screen, and the subtitle and title are not updated.
if (_links.IsInitialized() && _links.getSize()==0) { 
return "";
 };
// one row holds nb_col friends
_step = _nb_col;
_start = (int) (0);
_end = (int) (_links.getSize()-1);
{
final int step77 = _step;
final int limit77 = _end;
for (_cc = _start ; (step77 > 0 && _cc <= limit77) || (step77 < 0 && _cc >= limit77) ;_cc = ((int)(0 + _cc + step77))  ) {
// Example: 5 entries in 2 columns give _cc = 0, 2, 4, so three rows, the last holding one friend.
mostCurrent._ulv.AddItem("ROW",_cc);
 }
};
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("friendsof")+mostCurrent._main._loggedinuser));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("FriendList")));
 } 
       catch (Exception e102) {
			processBA.setLastException(e102);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Takes a loaded bitmap, logs its path and returns the helper's _preparethumbnail result in its
 * place.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _cell_postload(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,String _path,int _width,int _height) throws Exception{
mostCurrent._ah._loginfo("converted image to square: "+_path);
_b = mostCurrent._ah._preparethumbnail(_b);
return _b;
}
/**
 * Fills one row part: _index is used as the row number and _part as the column, so the entry is
 * _links at index*nb_col+part. Parts past the end of the list, as in a last row that is not full,
 * only get an empty label.
 */
public static String  _cell_rowcontentfiller(long _itemid,String _value,anywheresoftware.b4a.objects.PanelWrapper _pscroll,byte _part,int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _body = null;
anywheresoftware.b4a.objects.B4XViewWrapper _content = null;
anywheresoftware.b4a.objects.LabelWrapper _tv = null;
int _imgindex = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.Map _userphoto = null;
String _username = "";
String _link = "";
anywheresoftware.b4a.objects.ImageViewWrapper _iv2 = null;
_body = new anywheresoftware.b4a.objects.PanelWrapper();
// The part's panel is the first child of _pscroll; inside it, the first child holds the image and
// the second is the name label, following the cellsNEW layout.
_body = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pscroll.GetView((int) (0)).getObject()));
_content = new anywheresoftware.b4a.objects.B4XViewWrapper();
_content = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _body.GetView((int) (0)).getObject());
// a reused cell drops the no-image placeholder of its former entry
final android.view.ViewGroup _holder = (android.view.ViewGroup) (_content.getObject());
for (int _j = _holder.getChildCount()-1; _j >= 0; _j--) {
if (("noimage").equals(_holder.getChildAt(_j).getTag())) _holder.removeViewAt(_j);
}
_tv = new anywheresoftware.b4a.objects.LabelWrapper();
_tv = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_body.GetView((int) (1)).getObject()));
_body.setColor(_backgroundcolor);
// Example: row 2, column 1 with 2 columns gives entry 5, which lies past a 5-entry list, so the
// part is left blank.
_imgindex = (int) ((_index*_nb_col)+(_part));
try {
// Layout children 2 to 10 are looked up only to be hidden, leaving the avatar and the name label
// as the visible parts of the cell.
mostCurrent._panel1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_body.GetView((int) (2)).getObject()));
mostCurrent._panel2 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_body.GetView((int) (3)).getObject()));
mostCurrent._panel3 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_body.GetView((int) (4)).getObject()));
mostCurrent._imageview1 = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_body.GetView((int) (5)).getObject()));
mostCurrent._imageview2 = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_body.GetView((int) (6)).getObject()));
mostCurrent._imageview3 = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_body.GetView((int) (7)).getObject()));
mostCurrent._label2 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_body.GetView((int) (8)).getObject()));
mostCurrent._label3 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_body.GetView((int) (9)).getObject()));
mostCurrent._label4 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_body.GetView((int) (10)).getObject()));
mostCurrent._panel1.setVisible(false);
mostCurrent._panel2.setVisible(false);
mostCurrent._panel3.setVisible(false);
mostCurrent._imageview1.setVisible(false);
mostCurrent._imageview2.setVisible(false);
mostCurrent._imageview3.setVisible(false);
mostCurrent._label2.setVisible(false);
mostCurrent._label3.setVisible(false);
mostCurrent._label4.setVisible(false);
 } 
       catch (Exception e104) {
			processBA.setLastException(e104);
mostCurrent._ah._logexception();
 };
if (_imgindex<_links.getSize()) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_imgindex)));
try {
_userphoto = new anywheresoftware.b4a.objects.collections.Map();
// When the entry has no friend_avatar map the wrapper stays uninitialized and _link stays empty.
_userphoto = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map1.Get((Object)("friend_avatar"))));
_username = BA.ObjectToString(_map1.Get((Object)("friend_username")));
_link = "";
if (_userphoto.IsInitialized()) { 
_link = mostCurrent._ah._getlargeimage(_userphoto);};
// A non-empty link hands image loading to the media manager. Otherwise a placeholder image view
// tagged noimage fills the content area, and the removal loop above takes it out when the cell is
// reused.
if (_link.equals("") == false) { 
mostCurrent._mediamanager._setmedia(_content,_link);
 }else {
mostCurrent._ah._loginfo("skipping image for "+_username);
_iv2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv2.Initialize(mostCurrent.activityBA,"ivImage");
_iv2.setTag((Object)("noimage"));
_content.AddView(_iv2.getObject(),(int) (0),(int) (0),_content.getWidth(),_content.getHeight());
mostCurrent._ah._assignnoimage(_iv2);
 };
try {
_tv.setText(BA.ObjectToCharSequence(_username));
_tv.setGravity(Gravity.CENTER);
_tv.setTextSize((float) (10));
// This translucent white is replaced right after by the faded colour chosen from _getusecolors.
_tv.setColor(Colors.ARGB((int) (114),(int) (255),(int) (255),(int) (255)));
if (Common.Not(mostCurrent._ah._getusecolors())) { 
_tv.setColor((int) mostCurrent._ah._getfadedcolor(mostCurrent._ah._getbackcolor()));
 }else {
_tv.setColor((int) mostCurrent._ah._getfadedcolor("3f51b5"));
 };
if (mostCurrent._ah._getforecolor()) { 
_tv.setTextColor(Colors.White);
 }else {
_tv.setTextColor(Colors.Black);
 };
 } 
       catch (Exception e140) {
			// Label styling failures are reported separately, so the avatar set above stays in
			// place.
			processBA.setLastException(e140);
mostCurrent._ah._reportexception();
 };
 } 
       catch (Exception e121) {
			processBA.setLastException(e121);
mostCurrent._ah._reportexception();
 };
 } else {
// A blank part clears any text left by an earlier entry when the view is reused.
_tv.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Called for a part when row views are created; it loads the cellsNEW layout that the filler then
 * reads by child index.
 */
public static String  _cell_rowlayoutcreator(String _wantedspanano,anywheresoftware.b4a.objects.PanelWrapper _p,byte _part) throws Exception{
_p.LoadLayout("cellsNEW",mostCurrent.activityBA);
_p.setColor(_backgroundcolor);
return "";
}
/**
 * Shows the clicked value as the title, stores the friend's username as main's last user and under
 * lastuser in the store, then opens frienddetails.
 */
public static String  _clv_itemclick(int _index, Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _amap = null;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_value));
_amap = new anywheresoftware.b4a.objects.collections.Map();
_amap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_index)));
mostCurrent._main._lastuser = BA.ObjectToString(_amap.Get((Object)("friend_username")));
mostCurrent._ah._setstorevalue("lastuser",mostCurrent._main._lastuser);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(frienddetails.getObject()));
return "";
}
/**
 * Enter in the action bar field applies its text as the search term, hides the keyboard and
 * rebuilds the grid from _origlinks.
 */
public static String  _edittext1_enterpressed() throws Exception{
_searchtext = mostCurrent._edittext1.getText();
new Phone();
Phone.HideKeyboard(mostCurrent._activity);
_builditems();
return "";
}
/**
 * Allocates the per-instance wrappers and resets search and sort state. afterFirstLayout runs it
 * before activity_create, so each creation starts unsorted with no search term.
 */
public static String  _globals() throws Exception{
mostCurrent._sm = new com.dalvono.Stash2Go.slidemenu();
mostCurrent._simpleprogress = new com.dalvono.Stash2Go.simpleprogressdialog();
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
_searchtext = "";
_sorttype = "";
_sortasc = false;
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
mostCurrent._ulv = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._ivcell1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pcell1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mediamanager = new com.dalvono.Stash2Go.simplemediamanager();
_backgroundcolor = 0;
return "";
}
/**
 * Handles finished HTTP jobs by name: addfriend and removefriend show a toast and reload, and
 * FriendList parses the friendships array into _links. Failed jobs go to _reporterror. Afterwards
 * the job is released and the progress indicator hidden, whether the job succeeded, failed or
 * threw.
 */
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.List _t2 = null;
anywheresoftware.b4a.objects.collections.Map _amap = null;
anywheresoftware.b4a.objects.collections.Map _friendmap = null;
String _username = "";
int _nofriendflag = 0;
try {
mostCurrent._ah._loginfo("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"addfriend","removefriend","FriendList")) {
case 0: {
Common.ToastMessageShow(BA.ObjectToCharSequence("friendship successfully added"),false);
_reload();
 break; }
case 1: {
Common.ToastMessageShow(BA.ObjectToCharSequence("friendship successfully removed ..."),false);
_reload();
 break; }
case 2: {
// Entries are appended, so _links must have been emptied by _reload before the request was sent.
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._getstring2("UTF8"));
_map1 = _parser.NextObject();
_t2 = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map1.Get((Object)("friendships"))));
{
final int step13 = 1;
final int limit13 = (int) (_t2.getSize()-1);
for (int _i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
_amap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_t2.Get(_i)));
_links.Add((Object)(_amap.getObject()));
 }
};
// _origlinks keeps the unsorted, unfiltered copy before _builditems replaces _links.
_origlinks.Initialize();
_origlinks.AddAll(_links);
_builditems();
// a pending add/remove request from the friend details screen: toggle the friendship
if (_addremovefriendflag) { 
_addremovefriendflag = false;
_friendmap = mostCurrent._frienddetails._thefriend;
_username = BA.ObjectToString(_friendmap.Get((Object)("username")));
// Stays 1 unless the friend's username appears in the loaded list, meaning no friendship exists
// yet.
_nofriendflag = (int) (1);
{
final int step43 = 1;
final int limit43 = (int) (_t2.getSize()-1);
for (int _i = (int) (0) ; (step43 > 0 && _i <= limit43) || (step43 < 0 && _i >= limit43); _i = ((int)(0 + _i + step43)) ) {
_amap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_t2.Get(_i)));
// A matching username means the friendship exists; it is destroyed using the friendship record's
// id, not the user id.
if ((_amap.Get((Object)("friend_username"))).equals((Object)(_username))) { 
_removefriend(BA.ObjectToString(_amap.Get((Object)("id"))));
_nofriendflag = (int) (0);
 };
 }
};
if (_nofriendflag==1) { 
// When no match was found, a friendship is created with the user id from the friend map.
_addfriend(BA.ObjectToString(_friendmap.Get((Object)("id"))));};
 };
 break; }
}
;
 }else {
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e54) {
			processBA.setLastException(e54);
mostCurrent._ah._logexception();
 };
_job._release();
mostCurrent._simpleprogress._hide();
return "";
}
/**
 * Sets the process-wide defaults: empty entry lists, no pending toggle and two columns.
 */
public static String  _process_globals() throws Exception{
_links = new anywheresoftware.b4a.objects.collections.List();
_origlinks = new anywheresoftware.b4a.objects.collections.List();
_addremovefriendflag = false;
_nb_col = (int) (2);
_olditem = "";
return "";
}
/**
 * Empties both lists before the GET, so the FriendList reply handled in _jobdone starts from
 * nothing.
 */
public static String  _reload() throws Exception{
String _url = "";
_links.Initialize();
_origlinks.Initialize();
_url = "https://api.ravelry.com/people/"+mostCurrent._main._loggedinuser+"/friends/list.json";
mostCurrent._ah._performgetrequest(friendlist.getObject(),"reload","FriendList",_url,new String[0]);
return "";
}
public static String  _reload_click() throws Exception{
_reload();
return "";
}
/**
 * Sends a DELETE for the friendship id under the job name removefriend. It has no handler of its
 * own, so an exception here reaches the handler of the caller, _jobdone.
 */
public static String  _removefriend(String _friendship_id) throws Exception{
String _url = "";
_url = "https://api.ravelry.com/people/"+mostCurrent._main._loggedinuser+"/friends/"+_friendship_id+"/destroy.json";
mostCurrent._ah._performdeleterequest(friendlist.getObject(),"removeFriend","removefriend",_url,new String[0]);
Common.ToastMessageShow(BA.ObjectToCharSequence("removing '"+BA.ObjectToString(mostCurrent._frienddetails._thefriend.Get((Object)("username")))+"' as friend ..."),false);
return "";
}
/**
 * Asks for a term in a dialog prefilled with the current one. An answer other than -1 or -2 leaves
 * both the search term and the list unchanged.
 */
public static String  _search_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _inp = null;
String _title = "";
String _yes = "";
String _no = "";
int _answer = 0;
_inp = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inp.setInput(_searchtext);
_title = mostCurrent._ah._gettranslatedstring("enter search term");
_yes = mostCurrent._ah._gettranslatedstring("Search");
_no = mostCurrent._ah._gettranslatedstring("Cancel");
_answer = _inp.Show("",_title,_yes,_no,"Clear Search",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"708-search.png").getObject());
// positive button: search
if (_answer==-1) { 
_searchtext = _inp.getInput();
_builditems();};
// negative button: clear the search
if (_answer==-2) { 
_searchtext = "";
_builditems();};
return "";
}
/**
 * Offers "unsorted" or "sort by name". Picking the method already active flips the direction, and
 * picking the other one starts ascending: with name ascending, choosing name again sorts
 * descending, and choosing unsorted sets _sortasc true. An answer other than 0 or 1 changes
 * nothing.
 */
public static String  _shuffle_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _templist = null;
int _answer = 0;
mostCurrent._ah._loginfo("shuffle button clicked");
_templist = new anywheresoftware.b4a.objects.collections.List();
_templist.Initialize();
_templist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{mostCurrent._ah._gettranslatedstring("unsorted"),mostCurrent._ah._gettranslatedstring("sort by name")}));
new id();
_answer = id.InputList1(_templist,mostCurrent._ah._gettranslatedstring("please select new sort method"),mostCurrent.activityBA);
if (_answer==0) { 
if (_sorttype.equals("unsorted") || _sorttype.equals("")) { 
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);
 }else {
_sortasc = true;
 };
_sorttype = "";
_builditems();
 };
if (_answer==1) { 
if (_sorttype.equals("name")) { 
_sortasc = anywheresoftware.b4a.keywords.Common.Not(_sortasc);
 }else {
_sortasc = true;
 };
_sorttype = "name";
_builditems();
 };
return "";
}
/**
 * Maps the tapped cell to an entry the same way the filler does, and taps on blank parts past the
 * end do nothing. The username is stored as main's last user and under lastuser before
 * frienddetails opens, and frienddetails still opens if storing fails.
 */
public static String  _ulv_cellclick(long _itemid,byte _part,int _index,anywheresoftware.b4a.objects.PanelWrapper _pscroll) throws Exception{
int _imgindex = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _username = "";
_imgindex = (int) ((_index*_nb_col)+(_part));
mostCurrent._ah._loginfo("ImgIndex = "+BA.NumberToString(_imgindex));
if (_imgindex<_links.getSize()) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_imgindex)));
try {
_username = BA.ObjectToString(_map1.Get((Object)("friend_username")));
mostCurrent._ah._loginfo("selected friend Username "+_username);
mostCurrent._main._lastuser = _username;
mostCurrent._ah._setstorevalue("lastuser",_username);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(frienddetails.getObject()));
return "";
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
mostCurrent._ah._reportexception();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(frienddetails.getObject()));
return "";
 }
 };
return "";
}
public static String  _ulv_scrolled(int _firstvisibleindex,int _visiblecount,int _totalcount,boolean _endofdrag,boolean _endoffling) throws Exception{
return "";
}
/**
 * Runs main's process globals by reflection, using the app's package name; any failure is rethrown
 * as an unchecked exception.
 */
public static void initializeProcessGlobals() {
		try {
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}private static void initializeGlobals() {
    // Raises the globals event, which lands in _globals for this activity.
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

/**
 * Raises activity_permissionresult once for each requested permission, with its name and whether
 * it was granted; two permissions with the second denied give two events, the second carrying
 * false.
 */
@Override
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

}
