/*
 * Runs the screen for editing one stash entry: it hosts the B4A runtime for an Android activity,
 * builds a scrolling form from the map in `_stashdetails._thestash`, and sends the edited values
 * back when the save menu item is tapped. The lifecycle methods in the first half create the
 * process-wide `processBA`, wait for the root layout to get a size, and then raise the `globals`,
 * `activity_create` and `activity_resume` events in that order. Those events reach the static
 * `_`-prefixed subs in the second half, which all reach the views through `mostCurrent`. The
 * static flags `_stashlistopened` and `_yarnsearchopened` are set before a picker activity is
 * started and are read back in `_activity_resume`, which is how a returning picker is recognised.
 * Network replies come back to `_jobdone`, which reloads the stash after an update or create and
 * calls `_redraw` to rebuild the form.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;

/**
 * An Android activity that also implements the B4A activity callbacks. Almost all state is static
 * and shared across instances; `mostCurrent` selects which instance the event subs act on.
 */
public class stashedit extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. It is set in onCreate and onResume, and onPause
	 * clears it unless `dontPause` is set. Every static event sub dereferences it without a null
	 * check, so those subs must only run while an instance is current.
	 */
	public static stashedit mostCurrent;
	/**
	 * False from onCreate until WaitForLayout first sees a measured layout. Once true, later
	 * posted polls return at once, so afterFirstLayout runs a single time per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the `firsttime` argument of activity_create and cleared right after. Because it is
	 * static, only the first creation in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide BA, built on the first onCreate and reused by later instances. Every event,
	 * hook and sub lookup in this class goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, created only in afterFirstLayout. It stays null while the layout is still
	 * being measured, and onResume relies on that to tell a fresh create from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and read in onCreateOptionsMenu. It stays null when no item was
     * added, and then no menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Because this constant is true, onCreate always sets the fullscreen window flag.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance, and onDestroy clears the reference. Being weak, it does not keep the old activity
     * in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * `mostCurrent` pointing at this instance.
     */
    public static boolean dontPause;
    /**
     * Cached answers to whether the key subs exist. Null means the question has not been asked
     * yet, so the lookup runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * The yarn chosen for this stash. Both fields are public and static, so another activity can
	 * write them. _redraw adopts a non-empty id; otherwise it fills both fields from the stash
	 * data. _save_click reads them to decide what pack data to send.
	 */
	public static String _selectedyarnid = "";
	public static String _selectedyarnname = "";
	/**
	 * Set just before starting the stash list or the yarn search. _activity_resume checks each
	 * flag and clears it, so the return from a picker is handled once.
	 */
	public static boolean _stashlistopened = false;
	public static boolean _yarnsearchopened = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _eyarn = null;
public anywheresoftware.b4a.objects.LabelWrapper _lskeins = null;
public anywheresoftware.b4a.objects.EditTextWrapper _eskeins = null;
public anywheresoftware.b4a.objects.LabelWrapper _lyarn = null;
/**
 * The pack whose colorway, skeins and personal name fill the form. _redraw chooses it from the
 * stash's `packs` list.
 */
public anywheresoftware.b4a.objects.collections.Map _selectedpack = null;
public anywheresoftware.b4a.objects.LabelWrapper _llocation = null;
public anywheresoftware.b4a.objects.EditTextWrapper _elocation = null;
public anywheresoftware.b4a.objects.LabelWrapper _lpersonalname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _epersonalname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lcolorway = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ecolorway = null;
public anywheresoftware.b4a.objects.LabelWrapper _ldyelot = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edyelot = null;
public anywheresoftware.b4a.objects.LabelWrapper _lstatus = null;
/**
 * Panel holding the five status radio buttons, which are stacked one button height apart.
 */
public anywheresoftware.b4a.objects.PanelWrapper _estatus = null;
/**
 * Status buttons 1 to 5. _redraw checks the one that matches the stash's status id, and
 * _save_click turns the checked button back into a number.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _estatus1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _estatus5 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _estatus2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _estatus3 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _estatus4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lhandspun = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ehandspun = null;
public anywheresoftware.b4a.objects.EditTextWrapper _enotes = null;
public com.dalvono.Stash2Go.attributehelper _ah = null;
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
public com.dalvono.Stash2Go.rowcounters _rowcounters = null;
public com.dalvono.Stash2Go.savedsearches _savedsearches = null;
public com.dalvono.Stash2Go.shopdetails _shopdetails = null;
public com.dalvono.Stash2Go.shopsearch _shopsearch = null;
public com.dalvono.Stash2Go.showallphotosmediamanager _showallphotosmediamanager = null;
public com.dalvono.Stash2Go.showcredits _showcredits = null;
public com.dalvono.Stash2Go.showdetailedphoto _showdetailedphoto = null;
public com.dalvono.Stash2Go.showpdf _showpdf = null;
public com.dalvono.Stash2Go.stashdetails _stashdetails = null;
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
        // Set first so that WaitForLayout and afterFirstLayout, which compare against
        // `mostCurrent`, act on this new instance.
        mostCurrent = this;
		// On the first creation in the process, the shared BA is built, its subs are loaded from
		// this class, and the display density is recorded for dip conversions. Later creations
		// reuse the shared BA.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.stashedit");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// If an older instance paused without finishing, it is finished here so that two
			// copies of this screen do not stay alive at once.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (stashedit).");
				p.finish();
			}
		}
        // The activity is treated as paused until afterFirstLayout calls setActivityPaused(false)
        // after raising activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Drops the shared pointer to the previous activity BA until afterFirstLayout installs the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		// The root layout is empty at this point; afterFirstLayout is reset so that WaitForLayout
		// starts polling for its size.
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity decides whether to go on immediately. The size poller is posted here,
        // after 5 ms, only when it returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then fixes the layout params to
	 * the measured size and triggers afterFirstLayout. It exits quietly if the layout was already
	 * handled or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the poll reposts itself
			// and tries again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured height and width into the layout params so the layout keeps these
			// pixel sizes afterwards.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once sizes are known. It builds the activity BA and wrapper, runs the
	 * globals subs, raises activity_create and then activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the poll was waiting. In that case this
        // one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.stashedit");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the runtime's view id counter before this instance creates its views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: raises SHELL the first time and CREATE with the runtime objects,
        // then reinitialises the activity wrapper for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.stashedit", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		    _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before activity globals, and both run before activity_create,
        // because _activity_create uses `_bar` and `_ah`, which _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (stashedit) Create " + (isFirst ? "(first time)" : "") + " **");
        // Raises activity_create with the current isFirst value. isFirst is cleared right after,
        // so later creations pass false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can lead to another instance becoming current, so the resume step is
		// skipped in that case.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (stashedit) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the framework, through reflection, to rebuild the options menu now that
        // activity_create may have added items. The call is guarded so older platform levels skip
        // it, and any failure is only printed.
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
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection only when an
            // activity_actionbarhomeclick sub exists. This class defines that sub, and it finishes
            // the activity. Errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely, and the queued items are
        // not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			// Each queued item becomes a menu entry with its title and, when it has one, its icon.
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items marked addToBar are put in the action bar through a reflective
                    // setShowAsAction call. This step is skipped on platform levels below 11.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The click listener raises `<lowercased event name>_click`. For example, the "save"
			// item added in _activity_create raises save_click, which the runtime dispatches to
			// _save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A selected item with this id is sent to the activity_actionbarhomeclick event and consumed.
    // Any other id goes to the superclass, because the queued items handle their own clicks
    // through listeners.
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
    /**
     * Forwards focus changes as the activity_windowfocuschanged event, but only when a sub with
     * that name exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item. It carries the lowercased event name chosen in
	 * onCreateOptionsMenu.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is passed as the event sender, and the click is always reported as
			// consumed.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class itself. The subs pass this as their identity to StartActivity, to
     * IME.Initialize and as the callback target for the requests made through `_ah`.
     */
    public static Class<?> getObject() {
		return stashedit.class;
	}
    /**
     * Key handling order: a hook that returns true wins; otherwise the activity_keypress sub
     * decides, if it exists. The existence check is cached in onKeySubExist.
     */
    private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On platform level 18 and above, Back is consumed immediately and its handling is
			// posted to run later on the handler. Other keys are decided synchronously by
			// runDirectly.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.keyCode = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
	}
	/**
	 * Runs the activity_keypress event for a key code. The posted form used for Back ignores the
	 * result.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		/**
		 * A result of true, or of null, consumes the key. A false result for Back finishes the
		 * activity. A false result for any other key returns false, so onKeyDown passes the key to
		 * the superclass.
		 */
		public boolean runDirectly(int keyCode) {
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
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Only keys that the handler did not consume reach the default Activity handling.
		boolean res = onKeyDownHandler(keyCode, event);
		if (res)
			return true;
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Same pattern as key down, using the activity_keyup sub. There is no special case for Back,
     * and only a true or null event result consumes the key.
     */
    private Boolean onKeyUpHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return false;
	}
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		boolean res = onKeyUpHandler(keyCode, event);
		if (res)
			return true;
        return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(android.content.Intent intent) {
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
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (stashedit) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (stashedit) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing() as its UserClosed argument. For example, a user
        // pressing Back passes true, and a rotation passes false.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // In the normal case the process is marked paused and `mostCurrent` is cleared. With
        // dontPause set, both stay unchanged.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered, so a new onCreate can finish it.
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
     * Posted resume event. It holds the activity weakly and raises activity_resume only if that
     * same activity is still current when the message runs, because it may have paused or been
     * replaced in the meantime.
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
            BA.LogInfo("** Activity (stashedit) Resume **");
		    if (mostCurrent != null && mostCurrent == activity.get())
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        // Results go to the runtime first. The hook then receives only the request and result
        // codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the `globals` event, which leads to _globals, where the view wrappers and `_ah` are
     * recreated for this instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Reports each permission separately as an activity_permissionresult event with the permission
     * name and a flag that is true only when its grant result is 0.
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
 * Runs the main module's process-globals setup through reflection. Any failure, such as a missing
 * class or method, is rethrown unchecked and stops the creation.
 */
public static void initializeProcessGlobals() {
		try {
            // process globals are set up once through the main module
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Tapping the action bar home button just closes this screen.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Sets up the action bar and save item, then builds the form. Any exception is recorded and logged
 * through `_ah` instead of crashing, which can leave the form partly built.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor((int) (-2500642));
mostCurrent._ah._initialize(mostCurrent.activityBA,"STASHE",(ActivityWrapper)(mostCurrent._activity),anywheresoftware.b4a.keywords.Common.False);
try { 
mostCurrent._calendaractivity._activitytitle = "";
// The selected yarn id is cleared on each creation, so _redraw reads the yarn from the stash
// instead of keeping a pick left over from an earlier edit.
_selectedyarnid = "";
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Stash Edit"));
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setIcon((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
// Without a loaded stash map there is nothing to edit, because _redraw reads `_thestash`
// throughout. The activity finishes and returns before adding the menu item or drawing.
if (mostCurrent._stashdetails._thestash.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
if (true) return "";
 };
// Adds a "save" action bar item whose clicks reach _save_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("save"),"save",mostCurrent._ah._texttobitmapwhite("\uf0c7",(float) (25)).getObject(),anywheresoftware.b4a.keywords.Common.True);
// The subtitle joins the translated word for "editing" with the stash name in single quotes. A
// stash named Blue Merino gives something like: editing 'Blue Merino'.
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("editing")+" '"+BA.ObjectToString(mostCurrent._stashdetails._thestash.Get((Object)("name")))+"'"));
mostCurrent._ah._checktabbackground2(mostCurrent._bar,mostCurrent._scrollview1);
_redraw();
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._ah._pause();
return "";
}
/**
 * Handles returns from the two picker activities, using the flags set before each was started.
 * Errors are recorded and logged rather than thrown.
 */
public static String  _activity_resume() throws Exception{
Map _selecteditem = null;
String _stashid = "";
String _yarnid = "";
String _url = "";
Map _parameters = null;
List _palist = null;
new IME().Initialize(BA.ObjectToString(getObject()));
try { 
// Returning from the stash list: the flag is cleared first, so a later resume does not repeat the
// request.
if (_stashlistopened==anywheresoftware.b4a.keywords.Common.True) { 
_stashlistopened = anywheresoftware.b4a.keywords.Common.False;
// Goes on only when the stash list left a non-empty selected id under its store key. When the id
// is empty, the return is ignored.
if ((mostCurrent._ah._getstorevalue(mostCurrent._stashlist._keyselectedid)).equals("") == false) { 
_selecteditem = new Map();
_selecteditem = mostCurrent._stashlist._selecteditem;
// The picked item's id is sent as stash_id, and the id of the stash being edited is sent as
// project_id.
_stashid = BA.ObjectToString(_selecteditem.Get((Object)("id")));
_yarnid = BA.ObjectToString(mostCurrent._stashdetails._thestash.Get((Object)("id")));
_url = "https://api.ravelry.com/packs/create.json";
mostCurrent._ah._loginfo("call url: "+_url);
_parameters = new Map();
_parameters.Initialize();
_parameters.Put((Object)("stash_id"),(Object)(_stashid));
_parameters.Put((Object)("project_id"),(Object)(_yarnid));
_palist = new List();
_palist.Initialize();
// Starts a request named "CreateStash". When it completes, _jobdone reloads the stash details and
// redraws the form.
mostCurrent._ah._performpostrequestmap(getObject(),"Activity_Resume","CreateStash",_url,_parameters,_palist);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("adding yarn ..."),anywheresoftware.b4a.keywords.Common.False);
 };
 };
// Returning from the yarn search: if a yarn id was chosen, only the yarn label's text is updated.
// The form is not rebuilt.
if (_yarnsearchopened==anywheresoftware.b4a.keywords.Common.True) { 
_yarnsearchopened = anywheresoftware.b4a.keywords.Common.False;
if ((_selectedyarnid).equals("") == false) { 
mostCurrent._eyarn.setText(BA.ObjectToCharSequence(_selectedyarnname));
 };
 };
mostCurrent._ah._resume();
 } 
       catch (Exception e27) {
			processBA.setLastException(e27);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Marks that the stash list was opened from here, so _activity_resume can act on the selection
 * when this screen comes back.
 */
public static String  _addyarn_click() throws Exception{
mostCurrent._stashlist._caller = "StashEdit";
_stashlistopened = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._stashlist.getObject()));
return "";
}
/**
 * Tapping the yarn label, created with event name "eYarn", opens the yarn search and sets the flag
 * that _activity_resume checks on return.
 */
public static String  _eyarn_click() throws Exception{
mostCurrent._yarnsearch._caller = "StashEdit";
_yarnsearchopened = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._yarnsearch.getObject()));
return "";
}
/**
 * Creates fresh, uninitialised wrappers for every view before activity_create runs. _redraw
 * initialises them later. Both picker flags are also reset here, so a new instance starts without
 * a pending picker return.
 */
public static String  _globals() throws Exception{
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._eyarn = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lskeins = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eskeins = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lyarn = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._selectedpack = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._llocation = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._elocation = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lpersonalname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._epersonalname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lcolorway = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ecolorway = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ldyelot = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edyelot = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._estatus = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._estatus1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._estatus5 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._estatus2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._estatus3 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._estatus4 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_stashlistopened = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lhandspun = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ehandspun = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_yarnsearchopened = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._enotes = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
return "";
}
/**
 * Completion callback for the requests made in this class, dispatched by job name. A failed job is
 * passed to `_ah._reporterror`. The job is released after the try block, so this happens after
 * success, failure or a caught exception.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
String _results = "";
String _stashid = "";
String _url = "";
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
Map _mainj = null;
Map _stash = null;
try { 
mostCurrent._ah._loginfo("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success) { 
_results = _job._getstring();
mostCurrent._ah._loginfo("results "+_results);
// switchObjectToInt gives 0 for "UpdateStash", 1 for "CreateStash" and 2 for "StashDetails". Any
// other name matches no case and is only logged.
switch (BA.switchObjectToInt(_job._jobname,"UpdateStash","CreateStash","StashDetails")) {
case 0: {
mostCurrent._ah._loginfo("stash details: call reload");
// After an update or create, the stash details are requested again under the job name
// "StashDetails". The URL is built from `_main._lastuser` and the stored selected id, and the
// request includes comments.
_stashid = mostCurrent._ah._getstorevalue(mostCurrent._stashlist._keyselectedid);
_url = "https://api.ravelry.com/people/"+mostCurrent._main._lastuser+"/stash/"+_stashid+".json";
mostCurrent._ah._performgetrequest(getObject(),"reload","StashDetails",_url,new String[]{"include","comments"});
 break; }
case 1: {
mostCurrent._ah._loginfo("stash details: call reload");
_stashid = mostCurrent._ah._getstorevalue(mostCurrent._stashlist._keyselectedid);
_url = "https://api.ravelry.com/people/"+mostCurrent._main._lastuser+"/stash/"+_stashid+".json";
mostCurrent._ah._performgetrequest(getObject(),"reload","StashDetails",_url,new String[]{"include","comments"});
 break; }
case 2: {
if ((_job._jobname).equals("StashDetails")) { 
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_mainj = new Map();
_stash = new Map();
// Parses the reply, takes its `stash` object, stores that object's id as the selected id, and
// replaces `_stashdetails._thestash` with it. The form is then rebuilt from the new data.
_p.Initialize(_results);
_mainj = _p.NextObject();
_stash = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mainj.Get((Object)("stash"))));
mostCurrent._ah._setstorevalue(mostCurrent._stashlist._keyselectedid,BA.ObjectToString(_stash.Get((Object)("id"))));
mostCurrent._stashdetails._thestash = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mainj.Get((Object)("stash"))));
_redraw();
 };
 break; }
}
;
 }else {
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e33) {
			processBA.setLastException(e33);
mostCurrent._ah._logexception();
 };
// Outside the try block, so the job is released even when handling threw an exception.
_job._release();
return "";
}
/**
 * Resets the selected yarn fields at process start.
 */
public static String  _process_globals() throws Exception{
_selectedyarnid = "";
_selectedyarnname = "";
return "";
}
/**
 * Rebuilds the whole form from `_stashdetails._thestash`, one row at a time. `_rleft` holds the
 * top y coordinate of the next row and grows by one row height plus spacing after each row. At the
 * end it becomes the height of the scroll panel.
 */
public static String  _redraw() throws Exception{
double _rleft = 0;
double _ri = 0;
double _fullwidth = 0;
int _thebuttonheight = 0;
int _spacewidth = 0;
double _lni = 0;
anywheresoftware.b4a.objects.collections.List _taglist = null;
String _ltags = "";
Object _ri_m = null;
Map _stat = null;
String _statusid = "";
int _theactivestatus = 0;
double _skeins = 0;
boolean _handspun = false;
anywheresoftware.b4a.objects.collections.List _palist = null;
Map _pa = null;
String _yid = "";
String _yname = "";
Map _yarn = null;
String _notes = "";
// An earlier scroll view is removed first, so redraws after a reload replace the form instead of
// stacking a second copy on top.
if (mostCurrent._scrollview1.IsInitialized()) { 
mostCurrent._scrollview1.RemoveView();
 };
// The inner panel starts one screen tall; its real height is set at the end, once all rows are
// placed.
mostCurrent._scrollview1.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Row geometry: label column 30%x wide, rows 40 dip high, 2 dip spacing. At density 2 on a 1080 px
// screen, each label is 324 px wide at x=4. Each editor starts at 324+8=332 and is
// 1080-(324+12)=744 px wide. The second row starts at y = 4+80+4 = 88.
_fullwidth = 100;
_thebuttonheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_spacewidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// the first row starts one spacing below the top
_rleft = _spacewidth;
_lni = 30;
mostCurrent._ldyelot.Initialize(mostCurrent.activityBA,"lDyeLot");
mostCurrent._ldyelot.setText(BA.ObjectToCharSequence("Dye Lot"));
mostCurrent._ldyelot.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._ldyelot.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._ldyelot.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._edyelot.Initialize(mostCurrent.activityBA,"eDyeLot");
// A missing or null value shows up in the editor as the text "null". That text is blanked so the
// hint shows instead; the same check is repeated for the other text fields.
mostCurrent._edyelot.setText(BA.ObjectToCharSequence(mostCurrent._stashdetails._thestash.Get((Object)("dye_lot"))));
if ((mostCurrent._edyelot.getText()).equals("null")) { 
mostCurrent._edyelot.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._edyelot.setColor((int) (-460098));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._ldyelot.getObject()),_spacewidth,(int) (_rleft),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA),_thebuttonheight);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._edyelot.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_rleft),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_fullwidth),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_thebuttonheight);
_rleft = _rleft+_thebuttonheight+_spacewidth;
mostCurrent._edyelot.setHint(mostCurrent._ah._gettranslatedstring("specify the dye lot"));
_taglist = new anywheresoftware.b4a.objects.collections.List();
_taglist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(mostCurrent._stashdetails._thestash.Get((Object)("tag_list"))));
_ltags = "";
if (_taglist.IsInitialized()) { 
for (_ri = 0; _ri <= _taglist.getSize()-1; _ri = _ri + 1) {
_ri_m = _taglist.Get((int) (_ri));
if (_ltags.length()==0) { 
_ltags = BA.ObjectToString(_ri_m);
 }else {
_ltags = _ltags+", "+BA.ObjectToString(_ri_m);
 };
 }
 };
mostCurrent._llocation.Initialize(mostCurrent.activityBA,"lLocation");
mostCurrent._llocation.setText(BA.ObjectToCharSequence("Location"));
mostCurrent._llocation.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._llocation.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._llocation.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._elocation.Initialize(mostCurrent.activityBA,"eLocation");
mostCurrent._elocation.setText(BA.ObjectToCharSequence(mostCurrent._stashdetails._thestash.Get((Object)("location"))));
if ((mostCurrent._elocation.getText()).equals("null")) { 
mostCurrent._elocation.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._elocation.setHint(mostCurrent._ah._gettranslatedstring("please enter a location"));
mostCurrent._elocation.setColor((int) (-460098));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._llocation.getObject()),_spacewidth,(int) (_rleft),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA),_thebuttonheight);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._elocation.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_rleft),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_fullwidth),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_thebuttonheight);
_rleft = _rleft+_thebuttonheight+_spacewidth;
mostCurrent._lcolorway.Initialize(mostCurrent.activityBA,"lColorway");
mostCurrent._lcolorway.setText(BA.ObjectToCharSequence("Colorway"));
mostCurrent._lcolorway.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lcolorway.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lcolorway.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._ecolorway.Initialize(mostCurrent.activityBA,"eColorway");
mostCurrent._ecolorway.setText(BA.ObjectToCharSequence(mostCurrent._stashdetails._thestash.Get((Object)("colorway"))));
if ((mostCurrent._ecolorway.getText()).equals("null")) { 
mostCurrent._ecolorway.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._ecolorway.setHint(mostCurrent._ah._gettranslatedstring("please enter a colorway"));
mostCurrent._ecolorway.setColor((int) (-460098));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lcolorway.getObject()),_spacewidth,(int) (_rleft),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA),_thebuttonheight);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._ecolorway.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_rleft),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_fullwidth),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_thebuttonheight);
_rleft = _rleft+_thebuttonheight+_spacewidth;
mostCurrent._lskeins.Initialize(mostCurrent.activityBA,"lSkeins");
mostCurrent._lskeins.setText(BA.ObjectToCharSequence("Skeins"));
mostCurrent._lskeins.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lskeins.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lskeins.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._eskeins.Initialize(mostCurrent.activityBA,"eSkeins");
// Skeins defaults to "1". If reading the stash's `skeins` value as a number throws, the exception
// is logged and "1" stays in the field.
mostCurrent._eskeins.setText(BA.ObjectToCharSequence("1"));
try { 
_skeins = BA.ObjectToNumber(mostCurrent._stashdetails._thestash.Get((Object)("skeins")));
mostCurrent._eskeins.setText(BA.ObjectToCharSequence(_skeins));
 } 
       catch (Exception e65) {
			processBA.setLastException(e65);
mostCurrent._ah._logexception();
 };
mostCurrent._eskeins.setInputType((int) (12290));
mostCurrent._eskeins.setHint(mostCurrent._ah._gettranslatedstring("please enter number of skeins"));
mostCurrent._eskeins.setColor((int) (-460098));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lskeins.getObject()),_spacewidth,(int) (_rleft),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA),_thebuttonheight);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._eskeins.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_rleft),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_fullwidth),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_thebuttonheight);
_rleft = _rleft+_thebuttonheight+_spacewidth;
mostCurrent._lstatus.Initialize(mostCurrent.activityBA,"lStatus");
mostCurrent._lstatus.setText(BA.ObjectToCharSequence("Status"));
mostCurrent._lstatus.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lstatus.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lstatus.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._estatus.Initialize(mostCurrent.activityBA,"eStatus");
_stat = new Map();
// The status id comes from the nested `stash_status` map. An empty value or "null" falls back to
// 1. Otherwise the string is parsed as a double and truncated, so "3" or "3.0" both select the
// third button.
_stat = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(mostCurrent._stashdetails._thestash.Get((Object)("stash_status"))));
_statusid = BA.ObjectToString(_stat.Get((Object)("id")));
_theactivestatus = 0;
if ((_statusid.equals("")==anywheresoftware.b4a.keywords.Common.False) && (_statusid.equals("null")==anywheresoftware.b4a.keywords.Common.False)) { 
_theactivestatus = (int) (Double.parseDouble(_statusid));
 }else {
_theactivestatus = (int) (1);
 };
mostCurrent._estatus.setColor((int) (-460098));
// The status label and panel are five rows tall. The radio buttons sit at y = 0, h, 2h, 3h and 4h
// inside the panel, where h is the row height.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lstatus.getObject()),_spacewidth,(int) (_rleft),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA),_thebuttonheight*5);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._estatus.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_rleft),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_fullwidth),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_thebuttonheight*5);
mostCurrent._estatus1.Initialize(mostCurrent.activityBA,"Status1");
mostCurrent._estatus1.setText(BA.ObjectToCharSequence("active"));
// Only the button whose number equals the status is checked. A status outside 1 to 5 leaves every
// button unchecked.
if (_theactivestatus==1) { 
mostCurrent._estatus1.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._estatus2.Initialize(mostCurrent.activityBA,"Status2");
mostCurrent._estatus2.setText(BA.ObjectToCharSequence("used up"));
if (_theactivestatus==2) { 
mostCurrent._estatus2.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._estatus3.Initialize(mostCurrent.activityBA,"Status3");
mostCurrent._estatus3.setText(BA.ObjectToCharSequence("will trade/sell"));
if (_theactivestatus==3) { 
mostCurrent._estatus3.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._estatus4.Initialize(mostCurrent.activityBA,"Status4");
mostCurrent._estatus4.setText(BA.ObjectToCharSequence("gone/sold"));
if (_theactivestatus==4) { 
mostCurrent._estatus4.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._estatus5.Initialize(mostCurrent.activityBA,"Status5");
mostCurrent._estatus5.setText(BA.ObjectToCharSequence("in progress (handspun only)"));
if (_theactivestatus==5) { 
mostCurrent._estatus5.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._estatus.AddView((android.view.View)(mostCurrent._estatus1.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_thebuttonheight);
mostCurrent._estatus.AddView((android.view.View)(mostCurrent._estatus2.getObject()),(int) (0),_thebuttonheight,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_thebuttonheight);
mostCurrent._estatus.AddView((android.view.View)(mostCurrent._estatus3.getObject()),(int) (0),_thebuttonheight*2,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_thebuttonheight);
mostCurrent._estatus.AddView((android.view.View)(mostCurrent._estatus4.getObject()),(int) (0),_thebuttonheight*3,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_thebuttonheight);
mostCurrent._estatus.AddView((android.view.View)(mostCurrent._estatus5.getObject()),(int) (0),_thebuttonheight*4,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_thebuttonheight);
// Moves past the five-row status block.
_rleft = _rleft+(_thebuttonheight*5)+_spacewidth;
mostCurrent._lhandspun.Initialize(mostCurrent.activityBA,"lHandspun");
mostCurrent._lhandspun.setText(BA.ObjectToCharSequence("Handspun"));
mostCurrent._lhandspun.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lhandspun.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lhandspun.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._ehandspun.Initialize(mostCurrent.activityBA,"eHandspun");
// The handspun flag is read straight from the stash map and shown as the checkbox state.
_handspun = BA.ObjectToBoolean(mostCurrent._stashdetails._thestash.Get((Object)("handspun")));
mostCurrent._ehandspun.setChecked(_handspun);
mostCurrent._ehandspun.setColor((int) (-460098));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lhandspun.getObject()),_spacewidth,(int) (_rleft),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA),_thebuttonheight);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._ehandspun.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_rleft),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_fullwidth),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_thebuttonheight);
_rleft = _rleft+_thebuttonheight+_spacewidth;
_palist = new anywheresoftware.b4a.objects.collections.List();
// Chooses the pack to show. A list with exactly one pack selects that pack. The loop then picks
// the first pack whose primary_pack_id is absent or null, overriding the first choice. For
// example, if pack 0 has a primary_pack_id and pack 1 does not, pack 1 is chosen. If there are
// several packs and none has a null primary_pack_id, `_selectedpack` keeps its earlier value.
_palist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(mostCurrent._stashdetails._thestash.Get((Object)("packs"))));
if (_palist.getSize()==1) { 
mostCurrent._selectedpack = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_palist.Get((int) (0))));
 };
_pa = new Map();
{
final int packCount = _palist.getSize();
for (int packIndex = 0; packIndex < packCount; packIndex++){
_pa = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_palist.Get(packIndex)));
if (_pa.Get((Object)("primary_pack_id"))== null) { 
mostCurrent._selectedpack = _pa;
if (true) break;
 };
 }
};
mostCurrent._lyarn.Initialize(mostCurrent.activityBA,"lYarn");
mostCurrent._lyarn.setText(BA.ObjectToCharSequence("Ravelry Yarn"));
mostCurrent._lyarn.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lyarn.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lyarn.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._eyarn.Initialize(mostCurrent.activityBA,"eYarn");
mostCurrent._ah._loginfo("lyarn label added");
_yid = "";
_yname = "";
// With a pack chosen, its colorway and skeins replace the stash-level values filled in above. The
// yarn id and name come first from the pack's yarn_id and personal_name. They are then replaced by
// the stash's `yarn` object if that converts; if it throws, the exception is logged and the pack
// values stay.
if (mostCurrent._selectedpack.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_yid = BA.ObjectToString(mostCurrent._selectedpack.Get((Object)("yarn_id")));
_yname = BA.ObjectToString(mostCurrent._selectedpack.Get((Object)("personal_name")));
mostCurrent._ecolorway.setText(BA.ObjectToCharSequence(mostCurrent._selectedpack.Get((Object)("colorway"))));
mostCurrent._eskeins.setText(BA.ObjectToCharSequence(mostCurrent._selectedpack.Get((Object)("skeins"))));
if ((mostCurrent._ecolorway.getText()).equals("null")) { 
mostCurrent._ecolorway.setText(BA.ObjectToCharSequence(""));
 };
if ((mostCurrent._eskeins.getText()).equals("null")) { 
mostCurrent._eskeins.setText(BA.ObjectToCharSequence(""));
 };
try { 
_yarn = new Map();
_yarn = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(mostCurrent._stashdetails._thestash.Get((Object)("yarn"))));
_yid = BA.ObjectToString(_yarn.Get((Object)("id")));
_yname = BA.ObjectToString(_yarn.Get((Object)("name")));
 } 
       catch (Exception e106) {
			processBA.setLastException(e106);
mostCurrent._ah._logexception();
 };
 };
// An empty map is used when no pack was chosen, so the later personal_name lookup still has a map
// to read from.
if (mostCurrent._selectedpack.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._selectedpack.Initialize();
 };
if ((_yname).equals("null")) { 
_yname = "";
 };
// A yarn id already chosen, for example by the yarn search, wins over the stash data. Otherwise
// the stash's yarn is copied into the static fields, so _save_click sends it unchanged.
if ((_selectedyarnid).equals("") == false) { 
_yid = _selectedyarnid;
_yname = _selectedyarnname;
 }else {
_selectedyarnid = _yid;
_selectedyarnname = _yname;
 };
mostCurrent._ah._loginfo("yid "+_yid);
mostCurrent._ah._loginfo("yname "+_yname);
mostCurrent._eyarn.setText(BA.ObjectToCharSequence(_selectedyarnname));
// With no yarn name, the label shows a prompt text. The cyan background sets this row apart from
// the editable fields.
if ((_selectedyarnname).equals("")) { 
mostCurrent._eyarn.setText(BA.ObjectToCharSequence("select a yarn entry from the ravelry database"));
 };
mostCurrent._eyarn.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._eyarn.setColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lyarn.getObject()),_spacewidth,(int) (_rleft),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA),_thebuttonheight);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._eyarn.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_rleft),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_fullwidth),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_thebuttonheight);
_rleft = _rleft+_thebuttonheight+_spacewidth;
mostCurrent._ah._loginfo("eyarn added");
mostCurrent._lpersonalname.Initialize(mostCurrent.activityBA,"lPersonalName");
mostCurrent._lpersonalname.setText(BA.ObjectToCharSequence("Non Ravelry Yarn"));
mostCurrent._lpersonalname.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lpersonalname.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lpersonalname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._epersonalname.Initialize(mostCurrent.activityBA,"ePersonalName");
// The non-Ravelry yarn name is read from the selected pack's personal_name, not from the stash
// itself.
mostCurrent._epersonalname.setText(BA.ObjectToCharSequence(mostCurrent._selectedpack.Get((Object)("personal_name"))));
if ((mostCurrent._epersonalname.getText()).equals("null")) { 
mostCurrent._epersonalname.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._epersonalname.setHint(mostCurrent._ah._gettranslatedstring("please enter a yarn name"));
mostCurrent._epersonalname.setColor((int) (-460098));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lpersonalname.getObject()),_spacewidth,(int) (_rleft),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA),_thebuttonheight);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._epersonalname.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_rleft),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_fullwidth),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_lni),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_thebuttonheight);
_rleft = _rleft+_thebuttonheight+_spacewidth;
// Adds an extra 4 dip gap before the notes field.
_rleft = _rleft+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4));
mostCurrent._enotes.Initialize(mostCurrent.activityBA,"eNotes");
// Turns the notes HTML into light markup. Paragraph and list tags are dropped, strong becomes **,
// em becomes * and each list item starts with "* ". For example, "<p>Soft <em>wool</em></p>"
// becomes "Soft *wool*".
_notes = BA.ObjectToString(mostCurrent._stashdetails._thestash.Get((Object)("notes_html")));
_notes = _notes.replace("<p>","");
_notes = _notes.replace("</p>","");
_notes = _notes.replace("<strong>","**");
_notes = _notes.replace("</strong>","**");
_notes = _notes.replace("<li>","* ");
_notes = _notes.replace("</li>","");
_notes = _notes.replace("<ul>","");
_notes = _notes.replace("</ul>","");
_notes = _notes.replace("<em>","*");
_notes = _notes.replace("</em>","*");
// Each pair of newlines becomes one newline, in a single non-overlapping pass. Four newlines in a
// row therefore end up as two, not one.
_notes = _notes.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
mostCurrent._enotes.setText(BA.ObjectToCharSequence(_notes));
if ((mostCurrent._enotes.getText()).equals("null")) { 
mostCurrent._enotes.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._enotes.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.TOP);
mostCurrent._enotes.setColor((int) (-460098));
mostCurrent._enotes.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
// The notes editor spans the full width minus a small margin and is 100 rows tall, which makes the
// panel, and the scrolling range, large.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._enotes.getObject()),(int) (0+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_rleft),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_fullwidth),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),_thebuttonheight*100);
_rleft = _rleft+(_thebuttonheight*100)+_spacewidth;
mostCurrent._enotes.setHint(mostCurrent._ah._gettranslatedstring("add your notes here"));
// The panel height becomes the total of all rows, so the scroll view can reach the end of the
// notes field.
mostCurrent._scrollview1.getPanel().setHeight((int) (_rleft));
return "";
}
/**
 * Collects the form into a parameter map and sends it as an "UpdateStash" request for this stash.
 * When it completes, _jobdone reloads the details. Exceptions are recorded and logged.
 */
public static String  _save_click() throws Exception{
Map _parameters = null;
String _stashid = "";
String _url = "";
int _theactivestatus = 0;
anywheresoftware.b4a.objects.collections.List _palist = null;
Map _packparameters = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
Map _themap = null;
try { 
_stashid = BA.ObjectToString(mostCurrent._stashdetails._thestash.Get((Object)("id")));
// The update URL is built from `_main._loggedinuser` and the id of the stash being edited.
_url = "https://api.ravelry.com/people/"+mostCurrent._main._loggedinuser+"/stash/"+_stashid+".json";
mostCurrent._ah._loginfo("call url: "+_url);
_parameters = new Map();
_parameters.Initialize();
// Dye lot, location, edited notes and the handspun flag go at the top level of the payload.
_parameters.Put((Object)("dye_lot"),(Object)(mostCurrent._edyelot.getText()));
_parameters.Put((Object)("location"),(Object)(mostCurrent._elocation.getText()));
_parameters.Put((Object)("notes"),(Object)(mostCurrent._enotes.getText()));
_parameters.Put((Object)("handspun"),(Object)(mostCurrent._ehandspun.getChecked()));
// The status buttons are checked in order 1 to 5, and a later checked button overwrites an earlier
// one. If none is checked, 0 is sent as stash_status_id.
_theactivestatus = 0;
if (mostCurrent._estatus1.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_theactivestatus = (int) (1);};
if (mostCurrent._estatus2.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_theactivestatus = (int) (2);};
if (mostCurrent._estatus3.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_theactivestatus = (int) (3);};
if (mostCurrent._estatus4.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_theactivestatus = (int) (4);};
if (mostCurrent._estatus5.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_theactivestatus = (int) (5);};
_parameters.Put((Object)("stash_status_id"),(Object)(_theactivestatus));
_packparameters = new Map();
_packparameters.Initialize();
// A yarn id counts as set unless it is "", "0" or "null". When set, it is sent as yarn_id, parsed
// through a double into a long (so "12345" becomes 12345). The pack's personal_name is then empty
// and the stash name is the selected yarn name. Otherwise the personal name text is used for both
// the pack's personal_name and the stash name.
if ((_selectedyarnid.equals("")==anywheresoftware.b4a.keywords.Common.False) && (_selectedyarnid.equals("0")==anywheresoftware.b4a.keywords.Common.False) && (_selectedyarnid.equals("null")==anywheresoftware.b4a.keywords.Common.False)) { 
_packparameters.Put((Object)("yarn_id"),(Object)((long) (Double.parseDouble(_selectedyarnid))));
_packparameters.Put((Object)("personal_name"),(Object)(""));
_parameters.Put((Object)("name"),(Object)(_selectedyarnname));
 }else {
_packparameters.Put((Object)("personal_name"),(Object)(mostCurrent._epersonalname.getText()));
_parameters.Put((Object)("name"),(Object)(mostCurrent._epersonalname.getText()));
 };
// Skeins, dye lot and colorway go into the nested pack map as the raw text from the editors.
_packparameters.Put((Object)("skeins"),(Object)(mostCurrent._eskeins.getText()));
_packparameters.Put((Object)("dye_lot"),(Object)(mostCurrent._edyelot.getText()));
_packparameters.Put((Object)("colorway"),(Object)(mostCurrent._ecolorway.getText()));
_parameters.Put((Object)("pack"),(Object)(_packparameters.getObject()));
_palist = new anywheresoftware.b4a.objects.collections.List();
_palist.Initialize();
// The whole parameter map is serialised to JSON with an indent of 2 and sent as the single form
// field "data".
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_parameters);
_themap = new Map();
_themap.Initialize();
_themap.Put((Object)("data"),(Object)(_json.ToPrettyString((int) (2))));
// The stash list's `_invalidate` flag is set before the request is sent, so it is set whether or
// not the update later succeeds.
mostCurrent._stashlist._invalidate = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._ah._performpostrequestmap(getObject(),"UpdateStash","UpdateStash",_url,_themap,_palist);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("updating stash ..."),anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e87) {
			processBA.setLastException(e87);
mostCurrent._ah._logexception();
 };
return "";
}
}
