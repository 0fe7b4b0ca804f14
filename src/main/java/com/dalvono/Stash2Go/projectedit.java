/*
 * An Android screen that edits one project record held in projectdetails._theproject and sends the
 * changes to a remote projects API. The Activity lifecycle methods forward into a process-wide BA
 * object, which dispatches events by name to the static underscore subs further down: globals,
 * activity_create, activity_resume, click handlers and jobdone. On creation the code waits for the
 * first layout pass, then runs process globals, activity globals, activity_create and
 * activity_resume in that order. _redraw rebuilds every view from the shared project map, needle
 * list and yarn list. Picker screens (stash list, pattern search, calendar) are launched after a
 * static flag or a calendar title is set, and activity_resume reads their results back when this
 * screen returns; HTTP replies reach _jobdone, which switches on the job name.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Per-instance view wrappers live in instance fields, while everything that must outlive one
 * instance (processBA, mostCurrent, the picker flags, the needle catalogue) is static, so the
 * static subs can reach it through mostCurrent or directly.
 */
public class projectedit extends Activity implements B4AActivity{
	/**
	 * The instance allowed to receive events; every static sub dereferences it for views and
	 * helpers, so it is set in onCreate and onResume and cleared in onPause unless dontPause is
	 * set.
	 */
	public static projectedit mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a measured root view; each onCreate resets it so that a
	 * new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as the
	 * firsttime argument and gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	/**
	 * Root view given to setContentView; WaitForLayout polls its width, and afterFirstLayout
	 * builds activityBA on top of it.
	 */
	BALayout layout;
	/**
	 * Created once by the first onCreate in the process and reused by every later instance, so
	 * events raised after this screen is paused still have a dispatcher.
	 */
	public static BA processBA;
	/**
	 * Bound to this instance's layout; it stays null until afterFirstLayout runs, which onResume
	 * uses to tell a create in progress from a real resume.
	 */
	BA activityBA;
    /**
     * Wrapper passed to the subs as the activity object; onPause uses null here to skip instances
     * whose create never finished.
     */
    ActivityWrapper _activity;
    /**
     * Menu entries collected by addMenuItem, in the order added, and turned into real menu items
     * by onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one instance remains, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached answer to subExists("activity_keypress"); null until the first key-down, so the
     * lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same caching for the activity_keyup lookup used by onKeyUp.
     */
    private Boolean onKeyUpSubExist = null;
    
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set before anything else so that WaitForLayout and the subs reached from afterFirstLayout
    // address this instance rather than an older one.
    mostCurrent = this;
    // Only the first instance in the process builds processBA on the application context, loads
    // the table of subs from this class so events can be dispatched by name, and sets the device
    // scale from the display density.
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.projectedit");
		processBA.loadHtSubs(this.getClass());
	    BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
    } else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (projectedit).");
			p.finish();
		}
	}
	// Marked paused until afterFirstLayout clears it just before activity_resume is raised.
	processBA.setActivityPaused(true);
	processBA.runHook("oncreate", this, null);
    
    // The window is made full screen before the content view is set.
    this.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
	// The weak link to the previous instance's activityBA is dropped here; afterFirstLayout
	// installs the new one.
	processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	// Reset so the WaitForLayout poll created next does not return at once.
	afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The poll object is handed to the starter helper, and the first poll is posted after 5 ms
    // only when that call returns true.
    if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
        BA.handler.postDelayed(wl, 5);

}
	/**
	 * Polls on the main handler every 5 ms until the root layout has a nonzero width, fixes the
	 * layout params to the measured size and runs afterFirstLayout once. It stops early when the
	 * work is done or when no instance is current, for example after onPause cleared mostCurrent.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view has not been measured yet, so the poll is posted again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured pixel size into the layout params keeps the root at that size
			// from here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// The flag is set before the call so any other queued poll returns immediately.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the create sequence for a laid-out instance: activityBA and the activity wrapper,
	 * optional shell events, process and activity globals, activity_create, then the resume step.
	 * An instance that is no longer current does nothing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// This BA is tied to this instance's layout and uses processBA as its parent.
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.projectedit");
        // Published as a weak reference so process-level code can reach the activity BA without
        // keeping this instance alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter restarts at 0 for the views created by the subs below.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only taken when isShellModeRuntimeCheck is true: SHELL is raised on the first create of
        // the process, CREATE carries the runtime objects, and the wrapper is then reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.projectedit", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then the activity globals sub, so fresh view wrappers exist
        // before activity_create reads them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (projectedit) Create " + (isFirst ? "(first time)" : "") + " **");
        // Dispatched by name to _activity_create with isFirst as its argument; isFirst is cleared
        // right after.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Another instance may have become current while activity_create ran; in that case the
		// resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (projectedit) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later invalidateOptionsMenu is called by reflection so the menu is rebuilt
        // from items added during activity_create; a failure is only printed.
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
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Both the ActionBar class and getActionBar are reached by reflection; any failure is
            // printed and menu building continues.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true replaces the menu building below.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// No collected items means no menu at all.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // The show-as-action setting is only applied on API 11 and later, and only for items
            // flagged addToBar.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul so it matches the lowercase sub table; an
			// item with event name "save" raises save_click, which reaches _save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home/up item raises activity_actionbarhomeclick, which here finishes the screen without
    // saving; every other item goes to the default handling.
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
 /**
  * Forwards onStart to any registered hook after the platform call.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 /**
  * Forwards onStop to any registered hook after the platform call.
  */
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raised only when an activity_windowfocuschanged sub exists, with the focus flag as its
     * argument.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Listener bound to one lowercased event name; the click is raised on the UI path with the
	 * item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		/**
		 * Always returns true, so the platform treats the click as consumed.
		 */
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class itself; it serves as the event target for the HTTP helper calls, and its
     * name initializes the IME object in activity_resume.
     */
    public static Class<?> getObject() {
		return projectedit.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// The null-to-Boolean cache means subExists is asked only on the first key-down.
		if (onKeySubExist) {
			// Deferring the back key lets onKeyDown return before the sub runs; the posted
			// runnable finishes the activity itself when the sub returns false.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// For other keys the sub's answer decides whether the key is consumed or passed on
				// to super.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
	    }
	    return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress with the key code; kc carries the code when it runs as a posted
	 * runnable.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Returns true when the key was consumed: a null or true result from the sub, or a back
		 * key after finishing the activity.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// The null check comes first because the comparison with true unboxes res; a null
			// result therefore also counts as consumed.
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
		// Cached after the first key-up, like onKeySubExist.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// The sub is raised with the activity wrapper as sender and the key code as its only
			// argument.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
	            return true;
	    }
	    return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Without this, getIntent would still return the intent that started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null while the first layout is pending, so no pause event is raised
        // before a create event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (projectedit) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (projectedit) Pause event (activity is not paused). **");
        // mostCurrent is raised with this instance's wrapper as sender; activity_pause reaches
        // _activity_pause.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent here makes WaitForLayout and ResumeMessage stop if they run after
        // the pause.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is recorded, so the next onCreate can finish it.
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
        // Set at once so static subs reached before the posted message runs already see this
        // instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first create the resume event is raised by afterFirstLayout instead.
        if (activityBA != null) { //will be null during activity create (which waits for the first layout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed instance weakly and raises activity_resume only while that instance is
     * still current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Read once into a local; the run stops when nothing is current or another instance
			// took over after the post.
			projectedit mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (projectedit) Resume **");
		    // Checked again after unpausing, before the event is raised.
		    if (mc != mostCurrent)
		    	return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results are handed to processBA first, then to hooks with the request and result codes
		// only; the data intent is not passed to the hooks.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises "globals", which reaches _globals and allocates fresh view wrappers for this
     * instance.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
/**
 * Raises one activity_permissionresult event per permission, with the name and a flag that is true
 * when the grant result is 0; both arrays are read at the same index.
 */
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			// 0 is the platform's PERMISSION_GRANTED value, so the flag is true only for granted
			// permissions.
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
            
	}
/**
 * Calls initializeProcessGlobals on the main class of this application package by reflection.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        // Any reflection failure is rethrown unchecked, so afterFirstLayout stops before
        // activity_create.
        throw new RuntimeException(e);
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Needle catalogue shared by the process: allocated by _process_globals, rebuilt with {id, desc}
 * maps on each add-needle click, and replaced by the needle_sizes array in the needleSizes reply.
 */
public static anywheresoftware.b4a.objects.collections.List _needlesizes = null;
/**
 * Pattern id picked elsewhere and read by activity_resume and _save_click; activity_create clears
 * it, and _redraw seeds it from the project when it is empty.
 */
public static String _selectedpatternid = "";
public static String _selectedpatternname = "";
/**
 * Set just before the stash list or the pattern search is started, and cleared by the next
 * activity_resume so each pick is handled once.
 */
public static boolean _stashlistopened = false;
public static boolean _patternsearchopened = false;
/**
 * View wrappers allocated by _globals and initialized again on every _redraw; the event name given
 * there decides which click sub a view reaches.
 */
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lmadefor = null;
public anywheresoftware.b4a.objects.EditTextWrapper _emadefor = null;
public anywheresoftware.b4a.objects.LabelWrapper _epattern = null;
public anywheresoftware.b4a.objects.LabelWrapper _lpattern = null;
public anywheresoftware.b4a.objects.LabelWrapper _lprogressbar = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _eprogressbar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lsize = null;
public anywheresoftware.b4a.objects.EditTextWrapper _esize = null;
public anywheresoftware.b4a.objects.LabelWrapper _ltagnames = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etagnames = null;
public anywheresoftware.b4a.objects.LabelWrapper _lname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ename = null;
public anywheresoftware.b4a.objects.LabelWrapper _ltype = null;
public anywheresoftware.b4a.objects.PanelWrapper _etype = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _etype1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _etype2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _etype3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lstatus = null;
public anywheresoftware.b4a.objects.PanelWrapper _estatus = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _estatus1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _estatus2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _estatus3 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _estatus4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lneedle = null;
public anywheresoftware.b4a.objects.PanelWrapper _eneedle = null;
public anywheresoftware.b4a.objects.ButtonWrapper _eneedle1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _eneedle2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _eneedle3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _eneedle4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _addneedle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lstart = null;
public anywheresoftware.b4a.objects.LabelWrapper _estart = null;
public anywheresoftware.b4a.objects.LabelWrapper _lrating = null;
public anywheresoftware.b4a.objects.PanelWrapper _erating = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _erating1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _erating2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _erating3 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _erating4 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _erating5 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _erating6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lyarn = null;
public anywheresoftware.b4a.objects.PanelWrapper _eyarn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _eyarn1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _eyarn2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _eyarn3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _eyarn4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _addyarn = null;
public anywheresoftware.b4a.objects.LabelWrapper _lcomplete = null;
public anywheresoftware.b4a.objects.LabelWrapper _ecomplete = null;
public anywheresoftware.b4a.objects.EditTextWrapper _enotes = null;
/**
 * Helper allocated in _globals and initialized in activity_create; it supplies translations,
 * logging, HTTP requests and stored values for every sub here.
 */
public com.dalvono.Stash2Go.attributehelper _ah = null;
/**
 * Module references; the code below reads or writes shared members of main, calendaractivity,
 * projectdetails, projectlist, stashlist and patternsearch through them.
 */
public at.galdezo.b4a.ahashare.ahacontentchooser _ahacontentchooser = null;
public b4a.example.dateutils _dateutils = null;
public com.dalvono.Stash2Go.main _main = null;
public com.dalvono.Stash2Go.messagecreate _messagecreate = null;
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
 * The home/up button finishes the screen without sending anything.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Prepares the screen for the current project: helper, background, title, action bar, then either
 * finishes when no project is loaded or adds the save item, sets the subtitle and builds the form.
 * Exceptions are stored on processBA and logged, not rethrown.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The helper must be initialized before any other helper call in this file.
mostCurrent._ah._initialize(mostCurrent.activityBA,"PROJE",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.False);
try {
mostCurrent._activity.setColor((int) (-2500642));
// Clearing the title makes activity_resume ignore a date left over from an earlier calendar use,
// because neither title test matches.
mostCurrent._calendaractivity._activitytitle = "";
// Clearing the selected id makes _redraw take the pattern stored in the project.
_selectedpatternid = "";
mostCurrent._activity.setTitle(BA.ObjectToCharSequence((Object)("Project Edit")));
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setIcon((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
// Without an initialized project map nothing can be shown, so the screen closes at once.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._projectdetails._theproject.IsInitialized())) { 
mostCurrent._activity.Finish();
if (true) return "";
 };
// The item's event name "save" makes the menu listener raise save_click, which reaches
// _save_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("save"),"save",(android.graphics.Bitmap)(mostCurrent._ah._getoriginalimage("save.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
// The subtitle is the translated word for editing followed by the project name in quotes, for
// example editing 'Scarf'.
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("editing")+" '"+BA.ObjectToString(mostCurrent._projectdetails._theproject.Get((Object)("name")))+"'")));
// The helper styles the action bar and the scroll view before the form is built.
mostCurrent._ah._checktabbackground2(mostCurrent._bar,mostCurrent._scrollview1);
// Builds every view from the project map; activity_resume, which follows, does not call it again.
_redraw();
 } 
       catch (Exception e38) {
			// The exception is kept on processBA for the helper's logging call below.
			processBA.setLastException(e38);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Delegates all pause work to the helper.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._ah._pause();
return "";
}
/**
 * Runs on every resume, including the one right after create, and applies what a picker screen
 * returned: a calendar date, a stash pick or a pattern pick. It sets single views instead of
 * calling _redraw, so unsaved text in other fields is kept.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IME _kb = null;
anywheresoftware.b4a.objects.collections.Map _params = null;
String _stashid = "";
String _projectid = "";
String _url = "";
anywheresoftware.b4a.objects.collections.List _errors = null;
try {
_kb = new anywheresoftware.b4a.objects.IME();
_kb.Initialize(BA.ObjectToString(projectedit.getObject()));
// A positive day value means the calendar returned a date, and its title tells which field asked
// for it.
if (mostCurrent._calendaractivity._dayselected>0) { 
if (mostCurrent._calendaractivity._activitytitle.equals("Select Start Date")) { 
// DateTime's format is shared, so it is set right before formatting; the yyyy/MM/dd text matches
// what _estart_click and _save_click parse.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
mostCurrent._estart.setText(BA.ObjectToCharSequence((Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(mostCurrent._calendaractivity._dayselected))));
 };
if (mostCurrent._calendaractivity._activitytitle.equals("Select Complete Date")) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
mostCurrent._ecomplete.setText(BA.ObjectToCharSequence((Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(mostCurrent._calendaractivity._dayselected))));
 };
 };
// The flag is cleared first so the stash pick is handled once even if this method runs again.
if (_stashlistopened) { 
_stashlistopened = anywheresoftware.b4a.keywords.Common.False;
// An empty stored selection means the user left the stash list without choosing an item.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getstorevalue(mostCurrent._stashlist._keyselectedid).equals(""))) { 
_params = new anywheresoftware.b4a.objects.collections.Map();
// The stash id comes from the item stashlist kept as selected, and the project id from the project
// map.
_stashid = BA.ObjectToString(mostCurrent._stashlist._selecteditem.Get((Object)("id")));
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
_projectid = BA.ObjectToString(mostCurrent._projectdetails._theproject.Get((Object)("id")));
// The pack request links the chosen stash item to this project.
_url = "https://api.ravelry.com/packs/create.json";
mostCurrent._ah._loginfo("call url: "+_url);
_params.Put((Object)("stash_id"),(Object)(_stashid));
_params.Put((Object)("project_id"),(Object)(_projectid));
_errors = new anywheresoftware.b4a.objects.collections.List();
_errors.Initialize();
mostCurrent._ah._loginfo("adding stash item "+_stashid+" to project id "+_projectid);
// The third argument is the job name _jobdone switches on; ReloadProjectDetails makes it fetch the
// project again so the new yarn appears.
mostCurrent._ah._performpostrequestmap(projectedit.getObject(),"CreateStash","ReloadProjectDetails",_url,_params,_errors);
// The toast is shown while the request is still pending; the result arrives later in _jobdone.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("adding yarn ..."))),anywheresoftware.b4a.keywords.Common.False);
 };
 };
// Like the stash flag, cleared before use; the label changes only when a pattern id was actually
// chosen.
if (_patternsearchopened) { 
_patternsearchopened = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.Not(_selectedpatternid.equals(""))) { 
// Only the label is updated; _save_click sends _selectedpatternid.
mostCurrent._epattern.setText(BA.ObjectToCharSequence((Object)(_selectedpatternname)));
 };
 };
// The helper's resume step runs last, after the picker results are applied.
mostCurrent._ah._resume();
 } 
       catch (Exception e34) {
			processBA.setLastException(e34);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Builds a size catalogue for the chosen craft, shows its labels in a modal list, and appends the
 * chosen size to projectdetails._theneedles with a display name before redrawing.
 */
public static String  _addneedle_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _types = null;
anywheresoftware.b4a.objects.collections.List _needleliststr = null;
anywheresoftware.b4a.objects.collections.List _needleidstr = null;
String[] _nn = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.collections.Map _needlemm = null;
String _needlename = "";
String _needleid = "";
com.maximus.id.id _dialog = null;
int _res = 0;
String _selectedid = "";
anywheresoftware.b4a.objects.collections.Map _needle = null;
_types = new anywheresoftware.b4a.objects.collections.List();
_types.Initialize();
_needleliststr = new anywheresoftware.b4a.objects.collections.List();
_needleidstr = new anywheresoftware.b4a.objects.collections.List();
_needleliststr.Initialize();
_needleidstr.Initialize();
// An empty array stands until one of the two branches below replaces it.
_nn = new String[(int) (0)];
java.util.Arrays.fill(_nn,"");
// The knitting radio picks the list with US and metric labels; any other craft uses the second
// list.
if (mostCurrent._etype1.getChecked()) { 
_nn = new String[]{"43", "us 00000000 - 0.5 mm", "42", "us 000000 - 0.75 mm", "41", "us 00000 - 1.0 mm",
        "40", "us 0000 - 1.25 mm", "39", "us 000 - 1.5 mm", "22", "us 00 - 1.75 mm", "19", "us 0 - 2.0 mm",
        "1", "us 1 - 2.25 mm", "21", "us 1\u00bd - 2.5 mm", "2", "us 2 - 2.75 mm", "20",
        "us 2\u00bd - 3.0 mm", "3", "us 3 - 3.25 mm", "4", "us 4 - 3.5 mm", "5", "us 5 - 3.75 mm", "6",
        "us 6 - 4.0 mm", "7", "us 7 - 4.5 mm", "8", "us 8 - 5.0 mm", "9", "us 9 - 5.5 mm", "10",
        "us 10 - 6.0 mm", "11", "us 10\u00bd - 6.5 mm", "23", "7.0 mm", "24", "7.5 mm", "12",
        "us 11 - 8.0 mm", "13", "us 13 - 9.0 mm", "14", "us 15 - 10.0 mm", "15", "us 17 - 12.75 mm", "16",
        "us 19 - 15.0 mm", "17", "us 35 - 19.0 mm", "18", "us 50 - 25.0 mm"};
 }else {
// Used when Knitting is not checked, so for crochet, weaving or no craft.
_nn = new String[]{"25", "0.6 mm", "26", "0.7 mm", "27", "0.75 mm", "28", "0.85 mm", "29", "0.9 mm", "30",
        "1.0 mm", "31", "1.05 mm", "32", "1.1 mm", "47", "1.1 mm", "33", "1.15 mm", "34", "1.25 mm", "35",
        "1.3 mm", "36", "1.4 mm", "37", "1.5 mm", "38", "1.65 mm", "22", "1.75 mm", "44", "1.8 mm", "45",
        "1.9 mm", "19", "2.0 mm", "46", "2.1 mm", "1", "2.25 mm (B)", "21", "2.5 mm", "2", "2.75 mm (C)",
        "20", "3.0 mm", "3", "3.25 mm (D)", "4", "3.5 mm (E)", "5", "3.75 mm (F)", "6", "4.0 mm (G)", "7",
        "4.5 mm", "8", "5.0 mm (H)", "9", "5.5 mm (i)", "10", "6.0 mm (J)", "11", "6.5 mm (K)", "23",
        "7.0 mm", "24", "7.5 mm", "12", "8.0 mm (L)", "13", "9.0 mm (m/N)", "14", "10.0 mm (N/P)", "15",
        "12.75 mm", "16", "15.0 mm (P/Q)", "17", "19.0 mm (S)", "18", "25.0 mm"};
 };
// The shared list is initialized again, so it holds only the pairs built by this click.
_needlesizes.Initialize();
_i = (int) (0);
// the array holds alternating id / description pairs
while (_i<_nn.length) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.Initialize();
// Ids are parsed through double then int, so "43" is stored as the integer 43.
_item.Put((Object)("id"),(Object)((int) (Double.parseDouble(_nn[_i]))));
_item.Put((Object)("desc"),(Object)(_nn[(int) (_i+1)]));
_needlesizes.Add((Object)(_item.getObject()));
// Stepping by two keeps id and label paired: i = 0 reads nn[0] and nn[1], i = 2 reads the next
// pair, and the loop ends at the array length.
_i = (int) (_i+2);
 }
;
// The second pass splits the catalogue into parallel label and id lists, so the index the dialog
// returns selects the matching id.
_needlemm = new anywheresoftware.b4a.objects.collections.Map();
{
final anywheresoftware.b4a.BA.IterableList group17 = _needlesizes;
final int groupLen17 = group17.getSize()
;int index17 = 0;
;
for (; index17 < groupLen17;index17++){
// Each list entry is a plain map and is wrapped again to read desc and id.
_needlemm = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map (), (java.util.Map)(group17.Get(index17))));
_needlename = BA.ObjectToString(_needlemm.Get((Object)("desc")));
_needleid = BA.ObjectToString(_needlemm.Get((Object)("id")));
_needleliststr.Add((Object)(_needlename));
_needleidstr.Add((Object)(_needleid));
 }
};
_dialog = new com.maximus.id.id();
// The dialog receives a copy of the labels in the same order as the id list.
_types.AddAll(_needleliststr);
// The call blocks until the user picks a row or cancels.
_res = (int) (_dialog.InputList1(_types,mostCurrent._ah._gettranslatedstring("please choose an option"),mostCurrent.activityBA));
// A negative result means nothing was picked, and the project is left unchanged.
if (_res>=0) { 
// Picking row 0 of the knitting list gives id "43", which is then looked up in the catalogue.
_selectedid = BA.ObjectToString(_needleidstr.Get(_res));
_needle = new anywheresoftware.b4a.objects.collections.Map();
{
final anywheresoftware.b4a.BA.IterableList group26 = _needlesizes;
final int groupLen26 = group26.getSize()
;int index26 = 0;
;
for (; index26 < groupLen26;index26++){
_needle = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map (), (java.util.Map)(group26.Get(index26))));
// The integer id turns into the string "43" here, matching the string taken from the id list.
if (BA.ObjectToString(_needle.Get((Object)("id"))).equals(_selectedid)) { 
// The picked catalogue map is appended to the project's needle list that _save_click later reads.
mostCurrent._projectdetails._theneedles.Add((Object)(_needle.getObject()));
// The label at the picked index becomes the name shown on the needle button by _redraw.
_needle.Put((Object)("name"),_needleliststr.Get(_res));
_redraw();
// Stops at the first map with that id.
if (true) break;
 };
 }
};
 };
return "";
}
/**
 * Tells the stash list who called and sets the flag that activity_resume checks when this screen
 * returns.
 */
public static String  _addyarn_click() throws Exception{
// The caller name lets the stash list know which screen started it.
mostCurrent._stashlist._caller = "projectedit";
_stashlistopened = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._stashlist.getObject()));
return "";
}
/**
 * Prepares the shared calendar screen for the complete date and starts it; activity_resume writes
 * the picked day back by checking the title set here.
 */
public static String  _ecomplete_click() throws Exception{
// activity_resume compares against this exact text, so the two strings must stay identical.
mostCurrent._calendaractivity._activitytitle = "Select Complete Date";
mostCurrent._calendaractivity._canceltext = mostCurrent._ah._gettranslatedstring("Cancel");
mostCurrent._calendaractivity._todaytext = "Today";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
// An empty field or the text "null" starts the calendar at the current time; any other text is
// parsed in yyyy/MM/dd.
if (mostCurrent._ecomplete.getText().equals("") || mostCurrent._ecomplete.getText().equals("null")) { 
mostCurrent._calendaractivity._timevalue = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 }else {
mostCurrent._calendaractivity._timevalue = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._ecomplete.getText());
 };
// The calendar runs as its own screen; this one resumes afterwards.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._calendaractivity.getObject()));
return "";
}
/**
 * Sets the caller and the flag, then opens the pattern search; activity_resume shows the chosen
 * name on return.
 */
public static String  _epattern_click() throws Exception{
mostCurrent._patternsearch._caller = "projectedit";
_patternsearchopened = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._patternsearch.getObject()));
return "";
}
/**
 * Keeps the label in step with the seek bar; a value of 40 gives the translated word for Progress
 * followed by (40 %).
 */
public static String  _eprogressbar_valuechanged(int _value,boolean _userchanged) throws Exception{
mostCurrent._lprogressbar.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("Progress")+" ("+BA.NumberToString(_value)+" %)")));
return "";
}
/**
 * Same flow as _ecomplete_click for the start date; the title "Select Start Date" routes the
 * picked day to the start field.
 */
public static String  _estart_click() throws Exception{
mostCurrent._calendaractivity._activitytitle = "Select Start Date";
mostCurrent._calendaractivity._canceltext = mostCurrent._ah._gettranslatedstring("Cancel");
mostCurrent._calendaractivity._todaytext = "Today";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
if (mostCurrent._estart.getText().equals("") || mostCurrent._estart.getText().equals("null")) { 
mostCurrent._calendaractivity._timevalue = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 }else {
mostCurrent._calendaractivity._timevalue = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._estart.getText());
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._calendaractivity.getObject()));
return "";
}
/**
 * Requests the needle type list through the helper; it is called from the needleSizes branch of
 * _jobdone, and the reply comes back to _jobdone under the job name needleTypes.
 */
public static String  _getneedletypes() throws Exception{
mostCurrent._ah._performgetrequest(projectedit.getObject(),"getneedles","needleTypes","https://api.ravelry.com/needles/types.json",new String[]{});
return "";
}
/**
 * Allocates new wrappers for every view and the helper each time an instance is created, and
 * resets both picker flags; the views get their real state later in _redraw.
 */
public static String  _globals() throws Exception{
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lmadefor = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lpattern = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lprogressbar = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._epattern = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._emadefor = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._eprogressbar = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._lsize = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ltagnames = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ltype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._esize = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etagnames = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ename = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etype = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._etype1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._etype2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._etype3 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._lstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._estatus = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._estatus1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._estatus2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._estatus3 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._estatus4 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._lneedle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eneedle = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._eneedle1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._eneedle2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._eneedle3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._eneedle4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._addneedle = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lstart = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._estart = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lrating = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._erating = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._erating1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._erating2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._erating3 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._erating4 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._erating5 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._erating6 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
// Both flags are static, so they are cleared here for each new instance of the screen.
_stashlistopened = false;
_patternsearchopened = false;
mostCurrent._lyarn = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eyarn = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._eyarn1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._eyarn2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._eyarn3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._eyarn4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._addyarn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lcomplete = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ecomplete = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._enotes = new anywheresoftware.b4a.objects.EditTextWrapper();
// Only allocated here; activity_create initializes it.
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
return "";
}
/**
 * Handles every HTTP reply for this screen: failures go to the helper's error report, and
 * successes are dispatched on the job name. The job is released after the try block, on both the
 * success and the exception path.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _project = null;
String _projectid = "";
String _url = "";
try {
mostCurrent._ah._loginfo("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
// A failed job never reaches the switch.
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._reporterror(_job);
 }else {
// switchObjectToInt returns the index of the matching name, so ReloadProjectDetails gives 1; a
// name not in the list gives no case, and the job is only logged and released.
switch (BA.switchObjectToInt(_job._jobname,"ProjectUpdate","ReloadProjectDetails","needleSizes","ProjectDetails")) {
case 0: {
// Sent by _save_click: confirms the update and closes this screen.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("project successfully updated ..."))),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
// The performUpdate call on projectdetails is queued rather than made directly, with true as its
// argument.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._projectdetails.getObject()),"performUpdate",(Object)(anywheresoftware.b4a.keywords.Common.True));
 break; }
case 1: {
mostCurrent._ah._loginfo("project details: call reload");
// The project id comes from the value stored under projectlist's key.
_projectid = mostCurrent._ah._getstorevalue(mostCurrent._projectlist._keyselectedid);
// The path joins the last user and the id, for example projects/u1/123.json for user u1 and
// project 123.
_url = "https://api.ravelry.com/projects/"+mostCurrent._main._lastuser+"/"+_projectid+".json";
// Comments are requested with the project; the reply comes back as job ProjectDetails, case 3.
mostCurrent._ah._performgetrequest(projectedit.getObject(),"reload","ProjectDetails",_url,new String[]{"include","comments"});
 break; }
case 2: {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
// The body is read as UTF8 before parsing.
_parser.Initialize(_job._getstring2("UTF8"));
_m = _parser.NextObject();
// The needle_sizes array of the reply replaces the shared catalogue.
_needlesizes = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("needle_sizes")))));
// A second request for the needle types follows the sizes.
_getneedletypes();
 break; }
case 3: {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._getstring2("UTF8"));
_m = _parser.NextObject();
_project = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("project")))));
// The stored selection is updated with the id returned by the server.
mostCurrent._ah._setstorevalue(mostCurrent._projectlist._keyselectedid,BA.ObjectToString(_project.Get((Object)("id"))));
mostCurrent._projectdetails._theproject = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("project")))));
// The project's packs array becomes the yarn list that _redraw and the yarn click handlers index
// into.
mostCurrent._projectdetails._theyarns = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(mostCurrent._projectdetails._theproject.Get((Object)("packs")))));
// Rebuilt from the reloaded project, so values typed but not saved are replaced.
_redraw();
 break; }
}
;
 };
 } 
       catch (Exception e38) {
			processBA.setLastException(e38);
mostCurrent._ah._logexception();
 };
// Releasing here, outside the try, runs on both paths.
_job._release();
return "";
}
/**
 * Asks for confirmation and removes the first needle; the four needle handlers differ only in the
 * index removed, 0 to 3.
 */
public static String  _needle1_click() throws Exception{
int _res = 0;
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Would you like to remove this needle?"),BA.ObjectToCharSequence("Remove Needle"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"711-trash.png").getObject()),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
// _redraw adds a needle button only when the list has an entry at its index, so index 0 exists
// when this button is shown.
mostCurrent._projectdetails._theneedles.RemoveAt((int) (0));
_redraw();
 };
return "";
}
/**
 * Removes index 1 after confirmation; this button exists only when two or more needles are listed.
 */
public static String  _needle2_click() throws Exception{
int _res = 0;
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Would you like to remove this needle?"),BA.ObjectToCharSequence("Remove Needle"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"711-trash.png").getObject()),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
mostCurrent._projectdetails._theneedles.RemoveAt((int) (1));
_redraw();
 };
return "";
}
/**
 * Removes index 2 after confirmation; this button exists only when three or more needles are
 * listed.
 */
public static String  _needle3_click() throws Exception{
int _res = 0;
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Would you like to remove this needle?"),BA.ObjectToCharSequence("Remove Needle"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"711-trash.png").getObject()),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
mostCurrent._projectdetails._theneedles.RemoveAt((int) (2));
_redraw();
 };
return "";
}
/**
 * Removes index 3 after confirmation; this button exists only when four or more needles are
 * listed.
 */
public static String  _needle4_click() throws Exception{
int _res = 0;
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Would you like to remove this needle?"),BA.ObjectToCharSequence("Remove Needle"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"711-trash.png").getObject()),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
mostCurrent._projectdetails._theneedles.RemoveAt((int) (3));
_redraw();
 };
return "";
}
/**
 * Resets the process-level statics: an empty needle catalogue and no selected pattern.
 */
public static String  _process_globals() throws Exception{
_needlesizes = new anywheresoftware.b4a.objects.collections.List();
_selectedpatternname = "";
_selectedpatternid = "";
return "";
}
/**
 * Rebuilds the whole form from the project map, the needle list and the yarn list. Each row has a
 * bold, centered label in the left 30% and an editor to its right, and _acttop moves down by the
 * row height plus 2 dip. With 40 dip rows the name row starts at 2, made-for at 44, tags at 86,
 * size at 128 and progress at 170.
 */
public static String  _redraw() throws Exception{
int _acttop = 0;
int _actbottom = 0;
int _offset = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _taglist = null;
String _stags = "";
String _campare = "";
int _progress = 0;
int _craft = 0;
int _status_id = 0;
String _rating = "";
int _actrating = 0;
String _patternid = "";
String _patternname = "";
anywheresoftware.b4a.objects.collections.List _needles = null;
anywheresoftware.b4a.objects.collections.List _yarns = null;
anywheresoftware.b4a.objects.collections.Map _cfg = null;
String _yarnname = "";
String _personal = "";
String _metra = "";
String _yarda = "";
String _metric = "";
float _amount = 0f;
String _unit = "";
// The previous scroll view is removed so repeated calls do not stack forms.
if (mostCurrent._scrollview1.IsInitialized()) { 
mostCurrent._scrollview1.RemoveView();
 };
// The inner panel starts at 100%y; its final height is set at the end from _actbottom.
mostCurrent._scrollview1.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The scroll view covers the whole activity.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// One row is 40 dip high; the radio and needle panels use multiples of it.
_offset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
// The first row starts 2 dip from the top of the panel.
_acttop = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
mostCurrent._lname.Initialize(mostCurrent.activityBA,"lName");
mostCurrent._lname.setText(BA.ObjectToCharSequence((Object)("Name")));
mostCurrent._lname.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lname.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._ename.Initialize(mostCurrent.activityBA,"eName");
// Values come straight from the project map; a missing JSON value shows as the text "null" and is
// cleared where checked.
mostCurrent._ename.setText(BA.ObjectToCharSequence(mostCurrent._projectdetails._theproject.Get((Object)("name"))));
mostCurrent._ename.setColor((int) (-460098));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_acttop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_offset);
// The editor starts at 30%x + 4 dip and is 100%x - (30%x + 6 dip) wide; on a 1000 px screen at
// scale 1 that is x = 304, width 694, ending at 998.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._ename.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_acttop,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
// After the name row _acttop is 2 + 40 + 2 = 44 dip.
_acttop = (int) (_acttop+_offset+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._ename.setHint(mostCurrent._ah._gettranslatedstring("your project needs a name"));
mostCurrent._lmadefor.Initialize(mostCurrent.activityBA,"lMadefor");
mostCurrent._lmadefor.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("Made_For"))));
mostCurrent._lmadefor.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lmadefor.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lmadefor.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._emadefor.Initialize(mostCurrent.activityBA,"eMadefor");
mostCurrent._emadefor.setText(BA.ObjectToCharSequence(mostCurrent._projectdetails._theproject.Get((Object)("made_for"))));
// A made_for value of null becomes an empty field instead of the word "null".
if (mostCurrent._emadefor.getText().equals("null")) { 
mostCurrent._emadefor.setText(BA.ObjectToCharSequence((Object)("")));
 };
mostCurrent._emadefor.setColor((int) (-460098));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lmadefor.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_acttop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_offset);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._emadefor.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_acttop,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
_acttop = (int) (_acttop+_offset+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._emadefor.setHint(mostCurrent._ah._gettranslatedstring("for whom is this project?"));
_taglist = new anywheresoftware.b4a.objects.collections.List();
// tag_names is a JSON list; ["wool", "gift"] is shown as "wool, gift", the format _stringsplit
// turns back into a list on save.
_taglist = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(mostCurrent._projectdetails._theproject.Get((Object)("tag_names")))));
_stags = "";
// An uninitialized list, for example when the key is missing, leaves the field empty.
if (_taglist.IsInitialized()) { 
{
final int step62 = 1;
final int limit62 = (int) (_taglist.getSize()-1);
// The loop counts i from 0 to size - 1 in steps of 1; an empty list gives a limit of -1 and no
// iterations.
for (_i = (int) (0) ; (step62 > 0 && _i <= limit62) || (step62 < 0 && _i >= limit62); _i = ((int)(0 + _i + step62)) ) {
// The first tag is taken as is; later ones are joined with ", ".
if (_stags.equals("")) { 
_stags = BA.ObjectToString(_taglist.Get(_i));
 }else {
_stags = _stags+", "+BA.ObjectToString(_taglist.Get(_i));
 };
 }
};
 };
mostCurrent._ltagnames.Initialize(mostCurrent.activityBA,"lTagNames");
mostCurrent._ltagnames.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("Tag names"))));
mostCurrent._ltagnames.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._ltagnames.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._ltagnames.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._etagnames.Initialize(mostCurrent.activityBA,"eTagNames");
mostCurrent._etagnames.setText(BA.ObjectToCharSequence((Object)(_stags)));
if (mostCurrent._etagnames.getText().equals("null")) { 
mostCurrent._etagnames.setText(BA.ObjectToCharSequence((Object)("")));
 };
mostCurrent._etagnames.setColor((int) (-460098));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._ltagnames.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_acttop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_offset);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._etagnames.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_acttop,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
_acttop = (int) (_acttop+_offset+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._etagnames.setHint(mostCurrent._ah._gettranslatedstring("tag names, comma separated"));
mostCurrent._lsize.Initialize(mostCurrent.activityBA,"lSize");
mostCurrent._lsize.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("Size"))));
mostCurrent._lsize.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lsize.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lsize.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._esize.Initialize(mostCurrent.activityBA,"eSize");
mostCurrent._esize.setText(BA.ObjectToCharSequence(mostCurrent._projectdetails._theproject.Get((Object)("size"))));
if (mostCurrent._esize.getText().equals("null")) { 
mostCurrent._esize.setText(BA.ObjectToCharSequence((Object)("")));
 };
mostCurrent._esize.setHint(mostCurrent._ah._gettranslatedstring("please give a size"));
mostCurrent._esize.setColor((int) (-460098));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lsize.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_acttop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_offset);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._esize.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_acttop,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
_acttop = (int) (_acttop+_offset+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// progress: an empty or "null" value becomes 0, and "35.0" becomes 35.
_campare = BA.ObjectToString(mostCurrent._projectdetails._theproject.Get((Object)("progress")));
if (_campare.equals("") || _campare.equals("null")) { 
_progress = (int) (0);
 }else {
// Parsing through double accepts values such as "35.0".
_progress = (int)(Double.parseDouble(_campare));
 };
mostCurrent._lprogressbar.Initialize(mostCurrent.activityBA,"lProgressBar");
mostCurrent._lprogressbar.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("Progress")+" ("+BA.NumberToString(_progress)+" %)")));
mostCurrent._lprogressbar.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lprogressbar.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lprogressbar.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._eprogressbar.Initialize(mostCurrent.activityBA,"eProgressBar");
// The seek bar starts at the stored percentage and runs up to 100.
mostCurrent._eprogressbar.setValue(_progress);
mostCurrent._eprogressbar.setMax((int) (100));
mostCurrent._eprogressbar.setColor((int) (-460098));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lprogressbar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_acttop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_offset);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._eprogressbar.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_acttop,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
_acttop = (int) (_acttop+_offset+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._ltype.Initialize(mostCurrent.activityBA,"lType");
mostCurrent._ltype.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("Type"))));
mostCurrent._ltype.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._ltype.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._ltype.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._etype.Initialize(mostCurrent.activityBA,"eType");
// craft_id mapping, mirrored in _save_click: 2 checks Knitting, 1 Crochet, 5 Weaving; a missing
// value counts as 2, and any other number leaves no button checked.
_campare = BA.ObjectToString(mostCurrent._projectdetails._theproject.Get((Object)("craft_id")));
_craft = 0;
if (_campare.equals("") || _campare.equals("null")) { 
// A missing craft is treated as knitting, which also chooses the knitting catalogue in
// _addneedle_click.
_craft = (int) (2);
 }else {
_craft = (int)(Double.parseDouble(_campare));
 };
mostCurrent._etype.setColor((int) (-460098));
// Label and panel are three rows tall to fit the three radio buttons.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._ltype.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_acttop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),(int) (_offset*3));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._etype.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_acttop,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),(int) (_offset*3));
mostCurrent._etype1.Initialize(mostCurrent.activityBA,"type1");
mostCurrent._etype1.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("Knitting"))));
if (_craft==2) { 
mostCurrent._etype1.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._etype2.Initialize(mostCurrent.activityBA,"type2");
mostCurrent._etype2.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("Crochet"))));
if (_craft==1) { 
mostCurrent._etype2.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._etype3.Initialize(mostCurrent.activityBA,"type3");
mostCurrent._etype3.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("Weaving"))));
if (_craft==5) { 
mostCurrent._etype3.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
// The three buttons are stacked inside the panel at 0, 40 and 80 dip.
mostCurrent._etype.AddView((android.view.View)(mostCurrent._etype1.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
mostCurrent._etype.AddView((android.view.View)(mostCurrent._etype2.getObject()),(int) (0),_offset,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
mostCurrent._etype.AddView((android.view.View)(mostCurrent._etype3.getObject()),(int) (0),(int) (2*_offset),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
// Three rows are consumed: 170 + 40 + 2 = 212 after progress, then 212 + 120 + 2 = 334 after the
// type panel.
_acttop = (int) (_acttop+3*_offset+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._lstatus.Initialize(mostCurrent.activityBA,"lStatus");
mostCurrent._lstatus.setText(BA.ObjectToCharSequence((Object)("Status")));
mostCurrent._lstatus.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lstatus.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lstatus.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._estatus.Initialize(mostCurrent.activityBA,"eStatus");
_status_id = 0;
// project_status_id: 1 to 4 check In progress, Finished, Hibernating, Frogged; a missing value
// counts as 1.
_campare = BA.ObjectToString(mostCurrent._projectdetails._theproject.Get((Object)("project_status_id")));
if (_campare.equals("") || _campare.equals("null")) { 
_status_id = (int) (1);
 }else {
_status_id = (int)(Double.parseDouble(_campare));
 };
mostCurrent._estatus.setColor((int) (-460098));
// Four rows tall for the four status buttons.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lstatus.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_acttop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),(int) (4*_offset));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._estatus.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_acttop,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),(int) (4*_offset));
mostCurrent._estatus1.Initialize(mostCurrent.activityBA,"Status1");
mostCurrent._estatus1.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("In progress"))));
if (_status_id==1) { 
mostCurrent._estatus1.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._estatus2.Initialize(mostCurrent.activityBA,"Status2");
mostCurrent._estatus2.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("Finished"))));
if (_status_id==2) { 
mostCurrent._estatus2.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._estatus3.Initialize(mostCurrent.activityBA,"Status3");
mostCurrent._estatus3.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("Hibernating"))));
if (_status_id==3) { 
mostCurrent._estatus3.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._estatus4.Initialize(mostCurrent.activityBA,"Status4");
mostCurrent._estatus4.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("Frogged"))));
if (_status_id==4) { 
mostCurrent._estatus4.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._estatus.AddView((android.view.View)(mostCurrent._estatus1.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
mostCurrent._estatus.AddView((android.view.View)(mostCurrent._estatus2.getObject()),(int) (0),_offset,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
mostCurrent._estatus.AddView((android.view.View)(mostCurrent._estatus3.getObject()),(int) (0),(int) (2*_offset),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
mostCurrent._estatus.AddView((android.view.View)(mostCurrent._estatus4.getObject()),(int) (0),(int) (3*_offset),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
// 334 + 160 + 2 = 496 dip after the status panel.
_acttop = (int) (_acttop+4*_offset+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._lstart.Initialize(mostCurrent.activityBA,"lStart");
mostCurrent._lstart.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("StartDate"))));
mostCurrent._lstart.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lstart.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lstart.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._estart.Initialize(mostCurrent.activityBA,"eStart");
// The start date is shown as the stored text; _save_click parses the field with yyyy/MM/dd.
mostCurrent._estart.setText(BA.ObjectToCharSequence(mostCurrent._projectdetails._theproject.Get((Object)("started"))));
if (mostCurrent._estart.getText().equals("null")) { 
mostCurrent._estart.setText(BA.ObjectToCharSequence((Object)("")));
 };
mostCurrent._estart.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._estart.setColor((int) (-460098));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lstart.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_acttop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_offset);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._estart.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_acttop,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
_acttop = (int) (_acttop+_offset+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._lcomplete.Initialize(mostCurrent.activityBA,"lComplete");
mostCurrent._lcomplete.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("CompleteDate"))));
mostCurrent._lcomplete.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lcomplete.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lcomplete.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._ecomplete.Initialize(mostCurrent.activityBA,"eComplete");
mostCurrent._ecomplete.setText(BA.ObjectToCharSequence(mostCurrent._projectdetails._theproject.Get((Object)("completed"))));
if (mostCurrent._ecomplete.getText().equals("null")) { 
mostCurrent._ecomplete.setText(BA.ObjectToCharSequence((Object)("")));
 };
mostCurrent._ecomplete.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._ecomplete.setColor((int) (-460098));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lcomplete.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_acttop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_offset);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._ecomplete.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_acttop,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
_acttop = (int) (_acttop+_offset+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._lrating.Initialize(mostCurrent.activityBA,"lRating");
mostCurrent._lrating.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("rating"))));
mostCurrent._lrating.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lrating.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lrating.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._erating.Initialize(mostCurrent.activityBA,"eRating");
// rating: "null" checks the no-rating button, numbers 0 to 4 check the next five buttons, so "3"
// checks the fifth button; any other text checks none.
_rating = BA.ObjectToString(mostCurrent._projectdetails._theproject.Get((Object)("rating")));
mostCurrent._erating.setColor((int) (-460098));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lrating.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_acttop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),(int) (6*_offset));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._erating.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_acttop,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),(int) (6*_offset));
mostCurrent._erating1.Initialize(mostCurrent.activityBA,"NoRating");
mostCurrent._erating2.Initialize(mostCurrent.activityBA,"Rating0");
mostCurrent._erating3.Initialize(mostCurrent.activityBA,"Rating1");
mostCurrent._erating4.Initialize(mostCurrent.activityBA,"Rating2");
mostCurrent._erating5.Initialize(mostCurrent.activityBA,"Rating3");
mostCurrent._erating6.Initialize(mostCurrent.activityBA,"Rating4");
mostCurrent._erating1.setText(BA.ObjectToCharSequence((Object)("<"+mostCurrent._ah._gettranslatedstring("no rating")+">")));
mostCurrent._erating2.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("very unhappy"))));
mostCurrent._erating3.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("unhappy"))));
mostCurrent._erating4.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("neutral"))));
mostCurrent._erating5.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("happy"))));
mostCurrent._erating6.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("very happy"))));
// The no-rating button maps back to an empty rating in _save_click.
if (_rating.equals("null")) { 
mostCurrent._erating1.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
// Non-numeric text other than "null" leaves every rating button unchecked.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_rating)) { 
_actrating = (int)(Double.parseDouble(_rating));
if (_actrating==0) { 
mostCurrent._erating2.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
if (_actrating==1) { 
mostCurrent._erating3.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
if (_actrating==2) { 
mostCurrent._erating4.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
if (_actrating==3) { 
mostCurrent._erating5.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
if (_actrating==4) { 
mostCurrent._erating6.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 };
mostCurrent._erating.AddView((android.view.View)(mostCurrent._erating1.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
mostCurrent._erating.AddView((android.view.View)(mostCurrent._erating2.getObject()),(int) (0),_offset,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
mostCurrent._erating.AddView((android.view.View)(mostCurrent._erating3.getObject()),(int) (0),(int) (2*_offset),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
mostCurrent._erating.AddView((android.view.View)(mostCurrent._erating4.getObject()),(int) (0),(int) (3*_offset),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
mostCurrent._erating.AddView((android.view.View)(mostCurrent._erating5.getObject()),(int) (0),(int) (4*_offset),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
mostCurrent._erating.AddView((android.view.View)(mostCurrent._erating6.getObject()),(int) (0),(int) (5*_offset),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
// Six rows consumed by the rating panel.
_acttop = (int) (_acttop+6*_offset+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._lpattern.Initialize(mostCurrent.activityBA,"lPattern");
mostCurrent._lpattern.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("Pattern"))));
mostCurrent._lpattern.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lpattern.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lpattern.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._epattern.Initialize(mostCurrent.activityBA,"ePattern");
// Both pattern values go through ObjectToString, so a missing value reads as "null".
_patternid = BA.ObjectToString(mostCurrent._projectdetails._theproject.Get((Object)("pattern_id")));
_patternname = BA.ObjectToString(mostCurrent._projectdetails._theproject.Get((Object)("pattern_name")));
// A missing pattern name is treated as empty.
if (_patternname.equals("null")) { 
_patternname = "";
 };
// a pattern picked in the pattern search takes precedence over the stored one
if (anywheresoftware.b4a.keywords.Common.Not(_selectedpatternid.equals(""))) { 
// The picked name is shown even when the project stores another pattern.
_patternname = _selectedpatternname;
 }else {
// Seeding the selection from the project means _save_click sends the stored pattern id back when
// nothing new was picked.
_selectedpatternid = _patternid;
_selectedpatternname = _patternname;
 };
// The label's event name ePattern routes taps to _epattern_click.
mostCurrent._epattern.setText(BA.ObjectToCharSequence((Object)(_patternname)));
// With no pattern the label shows a translated prompt instead of an empty box.
if ((_patternname).equals("")) { 
mostCurrent._epattern.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("associate a pattern from the ravelry database"))));
 };
if (mostCurrent._epattern.getText().equals("null")) { 
mostCurrent._epattern.setText(BA.ObjectToCharSequence((Object)("")));
 };
mostCurrent._epattern.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._epattern.setColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lpattern.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_acttop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_offset);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._epattern.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_acttop,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
_acttop = (int) (_acttop+_offset+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._lneedle.Initialize(mostCurrent.activityBA,"lNeedle");
mostCurrent._lneedle.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("Needles"))));
mostCurrent._lneedle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lneedle.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lneedle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._eneedle.Initialize(mostCurrent.activityBA,"eNeedle");
// The needle section appears only when projectdetails._theneedles is initialized.
_needles = new anywheresoftware.b4a.objects.collections.List();
_needles = mostCurrent._projectdetails._theneedles;
// The panel is four rows tall and holds at most four needle buttons plus the add button.
if (_needles.IsInitialized()) { 
mostCurrent._eneedle.setColor((int) (-460098));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lneedle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_acttop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_offset);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._eneedle.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_acttop,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),(int) (4*_offset));
mostCurrent._eneedle1.Initialize(mostCurrent.activityBA,"Needle1");
// Each button is added only when its index exists, so needle buttons beyond the fourth entry are
// never created.
if (_needles.getSize()>0) { 
_cfg = new anywheresoftware.b4a.objects.collections.Map();
_cfg = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map (), (java.util.Map)(_needles.Get((int) (0)))));
mostCurrent._eneedle1.setText(BA.ObjectToCharSequence(_cfg.Get((Object)("name"))));
mostCurrent._eneedle.AddView((android.view.View)(mostCurrent._eneedle1.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
 };
mostCurrent._eneedle2.Initialize(mostCurrent.activityBA,"Needle2");
if (_needles.getSize()>1) { 
_cfg = new anywheresoftware.b4a.objects.collections.Map();
_cfg = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map (), (java.util.Map)(_needles.Get((int) (1)))));
mostCurrent._eneedle2.setText(BA.ObjectToCharSequence(_cfg.Get((Object)("name"))));
mostCurrent._eneedle.AddView((android.view.View)(mostCurrent._eneedle2.getObject()),(int) (0),_offset,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
 };
mostCurrent._eneedle3.Initialize(mostCurrent.activityBA,"Needle3");
if (_needles.getSize()>2) { 
_cfg = new anywheresoftware.b4a.objects.collections.Map();
_cfg = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map (), (java.util.Map)(_needles.Get((int) (2)))));
mostCurrent._eneedle3.setText(BA.ObjectToCharSequence(_cfg.Get((Object)("name"))));
mostCurrent._eneedle.AddView((android.view.View)(mostCurrent._eneedle3.getObject()),(int) (0),(int) (2*_offset),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
 };
mostCurrent._eneedle4.Initialize(mostCurrent.activityBA,"Needle4");
if (_needles.getSize()>3) { 
_cfg = new anywheresoftware.b4a.objects.collections.Map();
_cfg = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map (), (java.util.Map)(_needles.Get((int) (3)))));
mostCurrent._eneedle4.setText(BA.ObjectToCharSequence(_cfg.Get((Object)("name"))));
mostCurrent._eneedle.AddView((android.view.View)(mostCurrent._eneedle4.getObject()),(int) (0),(int) (3*_offset),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
 };
mostCurrent._addneedle.Initialize(mostCurrent.activityBA,"addNeedle");
mostCurrent._addneedle.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("Add Needle"))));
// The add button sits in the row after the last needle: with 2 needles it is at 80 dip.
mostCurrent._eneedle.AddView((android.view.View)(mostCurrent._addneedle.getObject()),(int) (0),(int) (_offset*_needles.getSize()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
// The cursor moves down by one row per needle plus one for the add button: 2 needles give 3 × 40 +
// 2 dip.
_acttop = (int) (_acttop+((_needles.getSize()+1)*_offset)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 };
mostCurrent._lyarn.Initialize(mostCurrent.activityBA,"lYarn");
mostCurrent._lyarn.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("Yarns"))));
mostCurrent._lyarn.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lyarn.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lyarn.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._eyarn.Initialize(mostCurrent.activityBA,"eYarn");
_yarns = new anywheresoftware.b4a.objects.collections.List();
_yarns = mostCurrent._projectdetails._theyarns;
// The yarn section follows the same layout rules as the needles and appears only when theyarns is
// initialized.
if (_yarns.IsInitialized()) { 
mostCurrent._eyarn.setColor((int) (-460098));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._lyarn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_acttop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_offset);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._eyarn.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_acttop,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),(int) (4*_offset));
mostCurrent._eyarn1.Initialize(mostCurrent.activityBA,"Yarn1");
if (_yarns.getSize()>0) { 
_cfg = new anywheresoftware.b4a.objects.collections.Map();
_cfg = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map (), (java.util.Map)(_yarns.Get((int) (0)))));
// Each label shows amount, unit and name, built from the pack's fields.
_yarnname = BA.ObjectToString(_cfg.Get((Object)("yarn_name")));
_personal = BA.ObjectToString(_cfg.Get((Object)("personal_name")));
_metra = BA.ObjectToString(_cfg.Get((Object)("total_meters")));
_yarda = BA.ObjectToString(_cfg.Get((Object)("total_yards")));
_metric = BA.ObjectToString(_cfg.Get((Object)("prefer_metric_length")));
_amount = (float) (0.0);
_unit = "m";
// prefer_metric_length "null" or "false" shows yards from total_yards, anything else meters from
// total_meters; a "null" amount stays 0, so "150" meters gives 150 followed by "m: " and the yarn
// name.
if (_metric.equals("null") || _metric.equals("false")) { 
_unit = "yd";
if (anywheresoftware.b4a.keywords.Common.Not(_yarda.equals("null"))) { 
_amount = (float)(Double.parseDouble(_yarda));
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(_metra.equals("null"))) { 
_amount = (float)(Double.parseDouble(_metra));
 };
 };
// A pack without a yarn name falls back to its personal_name.
if (_yarnname.equals("null")) { 
_yarnname = _personal;};
// Buttons Yarn1 to Yarn4 reach _yarn1_click to _yarn4_click, which pass indices 0 to 3 to
// _yarnclickhandler.
mostCurrent._eyarn1.setText(BA.ObjectToCharSequence(BA.NumberToString(_amount)+_unit+": "+_yarnname));
mostCurrent._eyarn.AddView((android.view.View)(mostCurrent._eyarn1.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
 };
mostCurrent._eyarn2.Initialize(mostCurrent.activityBA,"Yarn2");
if (_yarns.getSize()>1) { 
_cfg = new anywheresoftware.b4a.objects.collections.Map();
_cfg = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map (), (java.util.Map)(_yarns.Get((int) (1)))));
_yarnname = BA.ObjectToString(_cfg.Get((Object)("yarn_name")));
_personal = BA.ObjectToString(_cfg.Get((Object)("personal_name")));
_metra = BA.ObjectToString(_cfg.Get((Object)("total_meters")));
_yarda = BA.ObjectToString(_cfg.Get((Object)("total_yards")));
_metric = BA.ObjectToString(_cfg.Get((Object)("prefer_metric_length")));
_amount = (float) (0.0);
_unit = "m";
if (_metric.equals("null") || _metric.equals("false")) { 
_unit = "yd";
if (anywheresoftware.b4a.keywords.Common.Not(_yarda.equals("null"))) { 
_amount = (float)(Double.parseDouble(_yarda));
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(_metra.equals("null"))) { 
_amount = (float)(Double.parseDouble(_metra));
 };
 };
if (_yarnname.equals("null")) { 
_yarnname = _personal;};
mostCurrent._eyarn2.setText(BA.ObjectToCharSequence(BA.NumberToString(_amount)+_unit+": "+_yarnname));
mostCurrent._eyarn.AddView((android.view.View)(mostCurrent._eyarn2.getObject()),(int) (0),_offset,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
 };
mostCurrent._eyarn3.Initialize(mostCurrent.activityBA,"Yarn3");
if (_yarns.getSize()>2) { 
_cfg = new anywheresoftware.b4a.objects.collections.Map();
_cfg = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map (), (java.util.Map)(_yarns.Get((int) (2)))));
_yarnname = BA.ObjectToString(_cfg.Get((Object)("yarn_name")));
_personal = BA.ObjectToString(_cfg.Get((Object)("personal_name")));
_metra = BA.ObjectToString(_cfg.Get((Object)("total_meters")));
_yarda = BA.ObjectToString(_cfg.Get((Object)("total_yards")));
_metric = BA.ObjectToString(_cfg.Get((Object)("prefer_metric_length")));
_amount = (float) (0.0);
_unit = "m";
if (_metric.equals("null") || _metric.equals("false")) { 
_unit = "yd";
if (anywheresoftware.b4a.keywords.Common.Not(_yarda.equals("null"))) { 
_amount = (float)(Double.parseDouble(_yarda));
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(_metra.equals("null"))) { 
_amount = (float)(Double.parseDouble(_metra));
 };
 };
if (_yarnname.equals("null")) { 
_yarnname = _personal;};
mostCurrent._eyarn3.setText(BA.ObjectToCharSequence(BA.NumberToString(_amount)+_unit+": "+_yarnname));
mostCurrent._eyarn.AddView((android.view.View)(mostCurrent._eyarn3.getObject()),(int) (0),(int) (2*_offset),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
 };
mostCurrent._eyarn4.Initialize(mostCurrent.activityBA,"Yarn4");
if (_yarns.getSize()>3) { 
_cfg = new anywheresoftware.b4a.objects.collections.Map();
_cfg = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map (), (java.util.Map)(_yarns.Get((int) (3)))));
_yarnname = BA.ObjectToString(_cfg.Get((Object)("yarn_name")));
_personal = BA.ObjectToString(_cfg.Get((Object)("personal_name")));
_metra = BA.ObjectToString(_cfg.Get((Object)("total_meters")));
_yarda = BA.ObjectToString(_cfg.Get((Object)("total_yards")));
_metric = BA.ObjectToString(_cfg.Get((Object)("prefer_metric_length")));
_amount = (float) (0.0);
_unit = "m";
if (_metric.equals("null") || _metric.equals("false")) { 
_unit = "yd";
if (anywheresoftware.b4a.keywords.Common.Not(_yarda.equals("null"))) { 
_amount = (float)(Double.parseDouble(_yarda));
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(_metra.equals("null"))) { 
_amount = (float)(Double.parseDouble(_metra));
 };
 };
if (_yarnname.equals("null")) { 
_yarnname = _personal;};
mostCurrent._eyarn4.setText(BA.ObjectToCharSequence(BA.NumberToString(_amount)+_unit+": "+_yarnname));
mostCurrent._eyarn.AddView((android.view.View)(mostCurrent._eyarn4.getObject()),(int) (0),(int) (3*_offset),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
 };
mostCurrent._addyarn.Initialize(mostCurrent.activityBA,"addYarn");
mostCurrent._addyarn.setText(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("AddYarn"))));
// The add-yarn button takes the row after the last yarn, at 40 dip times the yarn count.
mostCurrent._eyarn.AddView((android.view.View)(mostCurrent._addyarn.getObject()),(int) (0),(int) (_offset*_yarns.getSize()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))),_offset);
// Same advance as the needles: (count + 1) rows plus 2 dip.
_acttop = (int) (_acttop+((_yarns.getSize()+1)*_offset)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 };
// Notes start 4 dip below the last section and span the full width.
_actbottom = (int) (_acttop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
mostCurrent._enotes.Initialize(mostCurrent.activityBA,"eNotes");
mostCurrent._enotes.setText(BA.ObjectToCharSequence(mostCurrent._projectdetails._theproject.Get((Object)("notes"))));
if (mostCurrent._enotes.getText().equals("null")) { 
mostCurrent._enotes.setText(BA.ObjectToCharSequence((Object)("")));
 };
mostCurrent._enotes.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
mostCurrent._enotes.setColor((int) (-460098));
mostCurrent._enotes.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
// The notes field is 100 rows tall: 4000 dip with 40 dip rows.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._enotes.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_actbottom,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (100*_offset));
_actbottom = (int) (_actbottom+100*_offset+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._enotes.setHint(mostCurrent._ah._gettranslatedstring("add your notes here"));
// Setting the panel height to the final bottom lets the scroll view reach the notes field.
mostCurrent._scrollview1.getPanel().setHeight(_actbottom);
return "";
}
/**
 * Collects the form into a map, encodes it as indented JSON under the key data, and posts it to
 * the project's URL as job ProjectUpdate; _jobdone then confirms, closes the screen and asks
 * projectdetails to update. Errors are stored and logged.
 */
public static String  _save_click() throws Exception{
String _projectid = "";
String _url = "";
anywheresoftware.b4a.objects.collections.Map _project = null;
anywheresoftware.b4a.objects.collections.Map _needle = null;
anywheresoftware.b4a.objects.collections.List _needleid = null;
anywheresoftware.b4a.objects.collections.List _taglist = null;
int _craft = 0;
int _status_id = 0;
int _rating = 0;
long _tval = 0L;
anywheresoftware.b4a.objects.collections.List _fields = null;
anywheresoftware.b4a.objects.collections.Map _postdata = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = null;
try {
_project = new anywheresoftware.b4a.objects.collections.Map();
// The id comes from the project map, not from the stored selection key that the reload uses.
_projectid = BA.ObjectToString(mostCurrent._projectdetails._theproject.Get((Object)("id")));
// The URL joins main's logged-in user and the project id, for example projects/u1/123.json.
_url = "https://api.ravelry.com/projects/"+mostCurrent._main._loggedinuser+"/"+_projectid+".json";
mostCurrent._ah._loginfo("call url: "+_url);
_project.Initialize();
_project.Put((Object)("name"),(Object)(mostCurrent._ename.getText()));
_project.Put((Object)("made_for"),(Object)(mostCurrent._emadefor.getText()));
_project.Put((Object)("size"),(Object)(mostCurrent._esize.getText()));
_project.Put((Object)("notes"),(Object)(mostCurrent._enotes.getText()));
_project.Put((Object)("progress"),(Object)(mostCurrent._eprogressbar.getValue()));
_taglist = new anywheresoftware.b4a.objects.collections.List();
// The tag text is split on ", ", so "wool, gift" is sent as ["wool", "gift"].
_project.Put((Object)("tag_names"),(Object)(_stringsplit(mostCurrent._etagnames.getText()).getObject()));
// craft_id stays 0 when no type button is checked; the checks mirror the mapping in _redraw.
_craft = (int) (0);
if (mostCurrent._etype1.getChecked()) { 
_craft = (int) (2);};
if (mostCurrent._etype2.getChecked()) { 
_craft = (int) (1);};
if (mostCurrent._etype3.getChecked()) { 
_craft = (int) (5);};
_project.Put((Object)("craft_id"),(Object)(_craft));
// status_id stays 0 when no status button is checked.
_status_id = (int) (0);
if (mostCurrent._estatus1.getChecked()) { 
_status_id = (int) (1);};
if (mostCurrent._estatus2.getChecked()) { 
_status_id = (int) (2);};
if (mostCurrent._estatus3.getChecked()) { 
_status_id = (int) (3);};
if (mostCurrent._estatus4.getChecked()) { 
_status_id = (int) (4);};
_project.Put((Object)("project_status_id"),(Object)(_status_id));
// No rating is sent as an empty string; otherwise the checked button gives 0 to 4, and 0 stands
// when none is checked.
if (mostCurrent._erating1.getChecked()) { 
_project.Put((Object)("rating"),(Object)(""));
 }else {
_rating = (int) (0);
if (mostCurrent._erating2.getChecked()) { 
_rating = (int) (0);};
if (mostCurrent._erating3.getChecked()) { 
_rating = (int) (1);};
if (mostCurrent._erating4.getChecked()) { 
_rating = (int) (2);};
if (mostCurrent._erating5.getChecked()) { 
_rating = (int) (3);};
if (mostCurrent._erating6.getChecked()) { 
_rating = (int) (4);};
_project.Put((Object)("rating"),(Object)(_rating));
 };
// An empty date field leaves the key out of the request.
if ((mostCurrent._estart.getText()).equals("")) { 
 }else {
// The text is parsed with the slash format the calendar writes into the field.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
_tval = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._estart.getText());
// The parsed time is written back with dashes, so yyyy/MM/dd text is sent as yyyy-MM-dd; the
// shared format is left in the dash form afterwards.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_project.Put((Object)("started"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(_tval)));
 };
if ((mostCurrent._ecomplete.getText()).equals("")) { 
 }else {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
_tval = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._ecomplete.getText());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_project.Put((Object)("completed"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(_tval)));
 };
// Only the ids of the listed needles are sent, as longs, in list order.
_needleid = new anywheresoftware.b4a.objects.collections.List();
_needleid.Initialize();
_needle = new anywheresoftware.b4a.objects.collections.Map();
{
final anywheresoftware.b4a.BA.IterableList group143 = mostCurrent._projectdetails._theneedles;
final int groupLen143 = group143.getSize()
;int index143 = 0;
;
for (; index143 < groupLen143;index143++){
_needle = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map (), (java.util.Map)(group143.Get(index143))));
// ObjectToLongNumber turns the stored integer id, for example 43, into 43L.
_needleid.Add((Object)(BA.ObjectToLongNumber(_needle.Get((Object)("id")))));
 }
};
_project.Put((Object)("needle_sizes"),(Object)(_needleid.getObject()));
// An empty or "null" selection clears the pattern; "123" is sent as the number 123.
if (_selectedpatternid.equals("") || _selectedpatternid.equals("null")) { 
_project.Put((Object)("pattern_id"),(Object)(""));
 }else {
_project.Put((Object)("pattern_id"),(Object)((long) (Double.parseDouble(_selectedpatternid))));
 };
_fields = new anywheresoftware.b4a.objects.collections.List();
_fields.Initialize();
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
// The whole project map becomes the JSON body.
_gen.Initialize(_project);
_postdata = new anywheresoftware.b4a.objects.collections.Map();
_postdata.Initialize();
// The JSON text is indented by 2 and sent as the single field data.
_postdata.Put((Object)("data"),(Object)(_gen.ToPrettyString((int) (2))));
mostCurrent._ah._loginfo("call with url "+_url);
// The empty _fields list is passed as the last argument.
mostCurrent._ah._performpostrequestmap(projectedit.getObject(),"ProjectUpdate","ProjectUpdate",_url,_postdata,_fields);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("updating project ..."))),anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e200) {
			processBA.setLastException(e200);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Splits text on the exact two-character separator ", " and always returns at least one element.
 * "wool, gift, red" gives ["wool", "gift", "red"], "wool" gives ["wool"], an empty string gives
 * [""], and "a,b" without a space stays ["a,b"].
 */
public static anywheresoftware.b4a.objects.collections.List  _stringsplit(String _word) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
int _aht = 0;
int _foundaht = 0;
String _newword = "";
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
// The position of the first separator, or -1 when there is none.
_aht = _word.indexOf(", ");
_foundaht = (int) (-1);
// With _foundaht fixed at -1 the loop runs while another separator is found.
while (_aht>_foundaht) {
// For "a, b" the first pass takes "a" from positions 0 to 1.
_newword = _word.substring((int) (0),_aht);
// skip both characters of the ", " separator
_aht = (int) (_aht+1);
_aht = (int) (_aht+1);
// The consumed part and the separator are cut off, so "a, b" continues as "b".
_word = _word.substring(_aht);
_aht = _word.indexOf(", ");
_lst.Add((Object)(_newword));
 }
;
// The text after the last separator, or the whole input when no separator was found, is always
// added.
_lst.Add((Object)(_word));
if (true) return _lst;
return null;
}
/**
 * Yarn buttons 1 to 4 map to list indices 0 to 3.
 */
public static String  _yarn1_click() throws Exception{
_yarnclickhandler((int) (0));
return "";
}
public static String  _yarn2_click() throws Exception{
_yarnclickhandler((int) (1));
return "";
}
public static String  _yarn3_click() throws Exception{
_yarnclickhandler((int) (2));
return "";
}
public static String  _yarn4_click() throws Exception{
_yarnclickhandler((int) (3));
return "";
}
/**
 * Opens a number dialog for one yarn pack: Change posts the new total_length to that pack, Delete
 * Item deletes it, and both replies reload the project through job ReloadProjectDetails. The form
 * is rebuilt afterwards whatever the choice, including cancel and errors.
 */
public static String  _yarnclickhandler(int _nbr) throws Exception{
anywheresoftware.b4a.objects.collections.Map _yarn = null;
anywheresoftware.b4a.objects.collections.Map _elem = null;
String _metra = "";
String _metric = "";
String _yarda = "";
anywheresoftware.b4a.agraham.dialogs.InputDialog.NumberDialog _isedialog = null;
float _amount = 0f;
String _unit = "";
int _res = 0;
String _url = "";
anywheresoftware.b4a.objects.collections.List _errors = null;
mostCurrent._ah._loginfo("call yarnClickHandler "+BA.NumberToString(_nbr));
try {
_yarn = new anywheresoftware.b4a.objects.collections.Map();
// The index comes from the button clicked; _redraw creates a button only for an index that exists.
_yarn = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map (), (java.util.Map)(mostCurrent._projectdetails._theyarns.Get(_nbr))));
_metra = BA.ObjectToString(_yarn.Get((Object)("total_meters")));
_yarda = BA.ObjectToString(_yarn.Get((Object)("total_yards")));
_isedialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.NumberDialog();
// Five digits with one decimal allow values up to 9999.9.
_isedialog.setDigits((short) (5));
_isedialog.setShowSign(anywheresoftware.b4a.keywords.Common.False);
_isedialog.setDecimal((byte) (1));
_isedialog.setDecimalChar(BA.ObjectToChar(", "));
_metric = BA.ObjectToString(_yarn.Get((Object)("prefer_metric_length")));
_amount = (float) (0.0);
// The unit rule matches the labels in _redraw: "null" or "false" means yards from total_yards,
// anything else meters from total_meters.
if (_metric.equals("null") || _metric.equals("false")) { 
if (anywheresoftware.b4a.keywords.Common.Not(_yarda.equals("null"))) { 
_amount = (float)(Double.parseDouble(_yarda));
 };
_unit = "yd";
 }else {
_unit = "m";
if (anywheresoftware.b4a.keywords.Common.Not(_metra.equals("null"))) { 
_amount = (float)(Double.parseDouble(_metra));
 };
 };
// the dialog shows one decimal place, so the number is kept in tenths
_isedialog.setNumber((int) (_amount*10.0F));
// A stored 150.5 m appears as 1505 tenths; the dialog blocks until a button is pressed.
_res = _isedialog.Show("Please change the amount (unit: "+_unit+")","Change",mostCurrent._ah._gettranslatedstring("Cancel"),"Delete Item",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"740-gear.png").getObject()));
// -1 is the platform's positive button, here Change.
if (_res==-1) { 
_elem = new anywheresoftware.b4a.objects.collections.Map();
// The URL ends with the pack id from the yarn map.
_url = "https://api.ravelry.com/packs/"+BA.ObjectToString(_yarn.Get((Object)("id")))+".json";
_elem.Initialize();
mostCurrent._ah._loginfo("call url to update: "+_url);
if (_unit.equals("yd")) { 
// Both units send the dialog number divided by 10, so 1505 becomes 150.5.
_elem.Put((Object)("total_length"),(Object)((_isedialog.getNumber()/(double)10)));
 }else {
_elem.Put((Object)("total_length"),(Object)((_isedialog.getNumber()/(double)10)));
 };
_errors = new anywheresoftware.b4a.objects.collections.List();
_errors.Initialize();
// Handled in _jobdone as ReloadProjectDetails, which fetches the project and redraws it.
mostCurrent._ah._performpostrequestmap(projectedit.getObject(),"UpdateProjectYarn","ReloadProjectDetails",_url,_elem,_errors);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("updating yarn ..."))),anywheresoftware.b4a.keywords.Common.False);
 }else 
{ if (_res==-2) { 
// -2 is the platform's negative button, here Delete Item; the pack is deleted and the project
// reloaded.
_url = "https://api.ravelry.com/packs/"+BA.ObjectToString(_yarn.Get((Object)("id")))+".json";
mostCurrent._ah._loginfo("call url to delete: "+_url);
mostCurrent._ah._performdeleterequest(projectedit.getObject(),"UpdateProjectYarn","ReloadProjectDetails",_url,new String[]{});
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence((Object)(mostCurrent._ah._gettranslatedstring("removing yarn ..."))),anywheresoftware.b4a.keywords.Common.False);
 }}
;
 } 
       catch (Exception e38) {
			processBA.setLastException(e38);
mostCurrent._ah._logexception();
 };
// Runs after every outcome, rebuilding all fields from the project map and resetting their texts
// to its values.
_redraw();
return "";
}
}
