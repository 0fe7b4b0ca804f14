/*
 * Shows one pattern fetched from a remote JSON API: a horizontal strip of photos and download
 * links on top, and below it a key/value details list and an HTML notes page stacked in the same
 * place and switched by two tab buttons. The Android lifecycle methods at the top create the BA
 * runtime objects, wait for the first layout pass, and then raise events such as activity_create
 * and activity_resume, which the runtime routes to the static underscore methods further down. A
 * load runs from _reload, through either the cache or an HTTP job, into _jobdone and
 * _processresults, then through an optional chain of volume requests, and ends in _builditems; the
 * static _busy flag keeps a second load from starting in the meantime. HTTP replies come back to
 * _jobdone, which picks a branch by job name, so the senders and that handler must agree on the
 * exact strings. Static fields outlive a single activity instance, while the view and helper
 * fields are rebuilt by _globals each time the activity is created.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The static mostCurrent points at the instance currently in front. The static script methods
 * below reach every view and helper through it, so they only work between creation and the onPause
 * that clears it.
 */
public class patterndetails extends Activity implements B4AActivity{
	public static patterndetails mostCurrent;
	/**
	 * Set once WaitForLayout has seen a nonzero width; onCreate resets it, so each new instance
	 * waits for its own layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. It is passed to that
	 * event as the first-time flag and cleared right after in afterFirstLayout.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, created by the first onCreate and reused by every later
	 * instance; all events and hooks are raised through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to the last instance that was paused without finishing. The next onCreate finishes
     * it so that only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves events unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First instance in the process: build the process runtime, let it find the handler
		// methods of this class, and hand the screen density to the layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.patterndetails");
			
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (patterndetails).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout has built the activity runtime and raised
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // No activity runtime exists yet for this instance; afterFirstLayout registers a new one
        // here.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size until Android measures it, so the rest of creation waits in
        // WaitForLayout. It is posted here with a 5 ms delay when startFromActivity returns true,
        // and in every case it is handed to that helper.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout reports a nonzero width. It then pins the layout
	 * params to the measured size and runs afterFirstLayout once. It stops early when creation has
	 * already finished or no instance is current.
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
	 * Second half of creation, run once the layout has a size. It builds the activity runtime,
	 * initializes the globals, raises activity_create and then activity_resume. The check against
	 * mostCurrent drops the call when a newer instance has taken over while this one was waiting.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.patterndetails");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids for this instance are counted again from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events go out first, and the activity wrapper is
        // rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.patterndetails", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are initialized through the main module before this activity's own
        // globals, so _globals always runs after them on each creation.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (patterndetails) Create " + (isFirst ? "(first time)" : "") + " **");
        // This reaches _activity_create with isFirst. The flag is cleared afterwards, so later
        // instances report false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may itself have replaced this instance, so resume is only raised when
		// this one is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (patterndetails) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection and only on API 11 or later; any
        // failure is printed and then ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu items added from the script, here the menu button from _activity_create.
	 * onCreateOptionsMenu later turns them into real menu entries; the list is created on first
	 * use.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null) {
			menuItems = new ArrayList<B4AMenuItem>();
		}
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
		for (B4AMenuItem bmi : menuItems) {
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // An item with this id raises activity_actionbarhomeclick, which finishes the activity; every
    // other item goes to the default handling.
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
    // Hooks may change the menu before it opens; true is returned so it is still shown.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Listener bound to one menu item. It raises the item's event name plus _click from the UI
	 * thread, with the item title as the sender.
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
		return patterndetails.class;
	}
	/**
	 * Cached answers to whether the key handlers exist, left null until the first key event and
	 * then filled once.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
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
	 * Runs activity_keypress for one key, either later through run after being posted, or right
	 * away through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result means the script consumed the key. A false result on the back
			// key finishes the activity here, so back still closes the screen even when it was
			// deferred and never reached the default handling. _activity_keypress returns false
			// unless it hid or toggled the slide menu.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same pattern as onKeyDown without the deferred back key: a null or true result from
        // activity_keyup consumes the key, and anything else falls through to the default
        // handling.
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
		// Stored so that later reads of the activity intent see the new one rather than the intent
		// that started it.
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
            BA.LogInfo("** Activity (patterndetails) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (patterndetails) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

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
     * Posted resume step holding a weak link to its instance. It is dropped when that instance is
     * no longer current when it runs, checked both before and after events are unpaused.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            patterndetails mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (patterndetails) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	 protected void onActivityResult(int requestCode, int resultCode,
	     android.content.Intent data) {
         // The result goes to the process runtime first; hooks then receive only the request and
         // result codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	 }
     private static void initializeGlobals() {
		 // Raising globals reaches _globals, which recreates the view and helper fields of this
		 // instance.
		 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once for each permission, pairing its name with true when
     * its result code is 0 and false for any other code.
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
 * Calls initializeProcessGlobals of the package's main class by reflection. Any failure is
 * rethrown unchecked, so activity creation stops at this point.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * When set before a load finishes, _processresults builds the items right away without requesting
 * volumes, and the value startProject also starts a project; the field is cleared afterwards.
 */
public static String _action = "";
public static anywheresoftware.b4a.objects.collections.Map _amazonlink = null;
public static int _backgroundcolor = 0;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _biv = null;
public static boolean _busy = false;
/**
 * Counts _checkpermissions calls. _globals resets it to 0, so file permissions are requested on
 * the first resume of each new instance only.
 */
public static int _checkcounter = 0;
public static String _downloadurlkey = "";
public static boolean _hotrightnowmode = false;
/**
 * Set to make the next resume fetch fresh data even when a cached copy exists; _activity_resume
 * clears it before reloading.
 */
public static boolean _invalidate = false;
/**
 * Tag of the product link whose download token was last requested; a failed downloadtoken reply
 * opens it in the browser instead.
 */
public static String _lastdownloadlocation = "";
/**
 * Items of the thumbnail strip in order: the purchase link map if any, then the photo maps, then
 * the attachments of each library volume. Numeric panel tags in _builditems are indices into this
 * list.
 */
public static anywheresoftware.b4a.objects.collections.List _links = null;
/**
 * Id of the pattern last requested or read from cache; a different selected id makes
 * _activity_resume reload.
 */
public static String _oldpatternid = "";
public static anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
/**
 * File name taken from the last download attachment built into the strip; the downloadpdf reply
 * saves the file under it.
 */
public static String _pdffilename = "";
public static String _photoid = "";
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static String _statustoken = "";
/**
 * With _thefilename, the folder and name of the image file that _uploadphoto sends.
 * _generatephotoandupload first points them at an asset, and the imgdownload reply then points
 * them at a temporary export file.
 */
public static String _thedirpath = "";
public static String _thefilename = "";
public static String _thehtml = "";
public static String _theimageid = "";
/**
 * Pattern object from the last reply; menu actions, detail clicks and the upload chain all read
 * their ids and values from it.
 */
public static anywheresoftware.b4a.objects.collections.Map _thepattern = null;
public static String _uploadtoken = "";
/**
 * Volume ids of the pattern in the user's library, fetched one after another by _retrievevolume.
 */
public static anywheresoftware.b4a.objects.collections.List _volumes_in_library = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * From here to _ah, each field is given a new object by _globals on every activity creation; the
 * static methods reach them through mostCurrent.
 */
public flm.b4a.betterimageview.BetterImageViewWrapper _freeimage = null;
public com.dalvono.Stash2Go.horizontalcustomlistview _clv = null;
public com.dalvono.Stash2Go.modifiedcustomlistview _clv2 = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public anywheresoftware.b4a.objects.collections.List _imageviews = null;
public anywheresoftware.b4a.objects.LabelWrapper _key = null;
public anywheresoftware.b4a.objects.LabelWrapper _value = null;
public com.dalvono.Stash2Go.slidesubmenu _smsub = null;
public anywheresoftware.b4a.objects.ButtonWrapper _tabdetails = null;
public anywheresoftware.b4a.objects.ButtonWrapper _tabnotes = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webnotes = null;
public com.dalvono.Stash2Go.simplemediamanager _mediamanager = null;
public at.galdezo.b4a.ahashare.ahacontentchooser _ahacontentchooser = null;
public com.dalvono.Stash2Go.attributehelper _ah = null;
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
 * The home button closes this screen.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds the screen in code. The helper _ah is set up first and returns the background color. The
 * photo strip then fills the top 30 % of the height, two half-width tabs sit 10 dip below it, and
 * the details list and the notes web view are stacked in the same rectangle beneath the tabs. No
 * data is loaded here; that happens in _activity_resume. Any exception is stored and logged
 * through _ah instead of being thrown.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _drawablemargins = 0;
String _c = "";
int _darkened = 0;
try {
_backgroundcolor = mostCurrent._ah._initialize(mostCurrent.activityBA,"PATD",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._initializemediamanager(mostCurrent._mediamanager,_backgroundcolor);
mostCurrent._mediamanager._defaultresizemode = "FILL_NO_DISTORTIONS";
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Pattern Details")));
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setIcon((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_busy = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._bar.setNavigationMode(anywheresoftware.b4a.objects.StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._clv._initialize(mostCurrent.activityBA,getObject(),"clv",mostCurrent._activity);
mostCurrent._clv2._initialize(mostCurrent.activityBA,getObject(),"clv2",mostCurrent._activity);
mostCurrent._imageviews.Initialize();
mostCurrent._webnotes.Initialize(mostCurrent.activityBA,"webNotes");
mostCurrent._webnotes.setColor(-2500642);
// The full-size photo viewer started from a thumbnail uses the same background color.
com.dalvono.Stash2Go.showallphotosmediamanager._backgroundcolor = _backgroundcolor;
_drawablemargins = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
mostCurrent._activity.setColor(-2500642);
// The photo strip starts 4 dip from the top and spans the full width.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv._asview().getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._tabdetails.Initialize(mostCurrent.activityBA,"tabDetails");
mostCurrent._tabnotes.Initialize(mostCurrent.activityBA,"tabNotes");
mostCurrent._tabdetails.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("details")));
mostCurrent._tabnotes.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("notes")));
_c = mostCurrent._ah._getbackcolor();
_darkened = (int) (mostCurrent._ah._getdarkenedcolor(_c));
mostCurrent._tabdetails.setColor(_darkened);
mostCurrent._tabnotes.setColor(_darkened);
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._tabdetails.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._tabnotes.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
// Each tab is half the width minus 1 dip, leaving a 2 dip gap between them; on a 1080 px wide
// screen at density 2 each tab is 538 px wide, and the notes tab starts at x = 542.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tabdetails.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_drawablemargins),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tabnotes.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_drawablemargins),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The web view and the details list get the same rectangle: y is 30 % of the height plus the
// margin plus the tab height, and the height is the remaining 70 % minus two margins and the tab
// height. With 2000 px of height, density 2 and an 80 px tab, both start at y = 700 and are 1280
// px tall, and the tab buttons decide which one is on top.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._webnotes.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_drawablemargins+mostCurrent._tabdetails.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA)-2*_drawablemargins-mostCurrent._tabdetails.getHeight()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv2._asview().getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+_drawablemargins+mostCurrent._tabdetails.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA)-2*_drawablemargins-mostCurrent._tabdetails.getHeight()));
// The tabs stay hidden until _builditems has filled the lists.
mostCurrent._tabdetails.SetVisibleAnimated((int) (0),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tabnotes.SetVisibleAnimated((int) (0),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._checktabbackground4(mostCurrent._bar,mostCurrent._clv,mostCurrent._clv2);
// The menu entry gets an icon drawn from a text glyph and is placed on the action bar; its clicks
// raise btnmenu_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"btnmenu",(android.graphics.Bitmap)(mostCurrent._ah._texttobitmapwhite("\uf0c9",(float) (30)).getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"PatternDetails");
mostCurrent._ah._settitles(mostCurrent._ah._gettranslatedstring("Pattern Details"),"");
 } 
       catch (Exception e75) {
			processBA.setLastException(e75);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * The back key closes the slide menu when it is open, and the menu key toggles it; both are
 * consumed. Any other case returns false, which for back lets the activity finish in runDirectly.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
try {
if ((_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) && mostCurrent._smsub._isvisible()) { 
mostCurrent._smsub._hide();
return anywheresoftware.b4a.keywords.Common.True;};
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._smsub._togglevisibility();
return anywheresoftware.b4a.keywords.Common.True;};
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
mostCurrent._ah._logexception();
 };
return false;
}
/**
 * Lets the helper save its state and closes the slide menu, so it is not still open on return.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
mostCurrent._ah._pause();
mostCurrent._smsub._hide();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _granted) throws Exception{
if ((_permission).equals("android.permission.CAMERA")) { 
 };
return "";
}
/**
 * Reloads when the last load was invalidated, when the pattern selected in the search differs from
 * _oldpatternid, or when nothing is loaded yet; otherwise it rebuilds the lists from data already
 * in memory. Example: after loading id 42, _oldpatternid is 42; choosing pattern 57 elsewhere and
 * coming back makes the stored selection 57, so _reload runs.
 */
public static String  _activity_resume() throws Exception{
boolean _wasinvalidated = false;
boolean _reload = false;
mostCurrent._ah._loginfo("call resume");
try {
_checkpermissions();
_wasinvalidated = _invalidate;
_reload = _wasinvalidated || (mostCurrent._ah._getstorevalue(com.dalvono.Stash2Go.patternsearch._keyselectedid).equals(_oldpatternid)==false);
if ((_links.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) || (_links.getSize()==0) || (_reload)) { 
// The flag is cleared before reloading, and its saved value is passed on so that the reload skips
// the cache.
_invalidate = anywheresoftware.b4a.keywords.Common.False;
_reload(_wasinvalidated);
 }else {
_builditems();
 };
// A failure to scroll is logged on its own, so the helper's resume below still runs.
try {
mostCurrent._clv2._scrollto((int) (0));
 } 
       catch (Exception e27) {
			processBA.setLastException(e27);
mostCurrent._ah._logexception();
 };
mostCurrent._ah._resume();
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Posts a form body with this pattern's id and type pattern for the logged-in user. The reply
 * returns to _jobdone as addfavorite and only shows a toast.
 */
public static String  _addfavorite() throws Exception{
String _url = "";
try {
mostCurrent._ah._loginfo("call addfavorite");
_url = "https://api.ravelry.com/people/"+com.dalvono.Stash2Go.main._loggedinuser+"/favorites/create.json";
mostCurrent._ah._performpostrequest(getObject(),"addfavorite","addfavorite",_url,"comment=&favorited_id="+anywheresoftware.b4a.BA.ObjectToString(_thepattern.Get((Object)("id")))+"&tag_list=stash2go%20heart&type=pattern");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("adding as favorite ..."),anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Links the uploaded image to the project whose id is stored under the project list key. The
 * reply, named associate, carries a status token that _jobdone uses to start polling.
 */
public static String  _addphototoproject() throws Exception{
String _projectid = "";
String _url = "";
_projectid = mostCurrent._ah._getstorevalue(com.dalvono.Stash2Go.projectlist._keyselectedid);
_url = "https://api.ravelry.com/projects/"+com.dalvono.Stash2Go.main._loggedinuser+"/"+_projectid+"/create_photo.json";
mostCurrent._ah._performpostrequest(getObject(),"addPhotoToProject","associate",_url,"image_id="+_theimageid);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("associating photo with project ..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Receives the bitmap from the blur job started in _continuegeneratephoto; its width and height
 * size a temporary panel. The panel's canvas is filled white with centered text, and the canvas
 * bitmap is written as JPEG at quality 100 to _thedirpath and _thefilename, the file that
 * _uploadphoto then sends.
 */
public static String  _blur_end(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _theimage) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
flm.b4a.betterimageview.BetterImageViewWrapper _pnl = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf = null;
mostCurrent._ah._loginfo("blurred");
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_biv = _theimage;
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_pnl = new flm.b4a.betterimageview.BetterImageViewWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_tf = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
// The panel is added at the top left so its canvas has a size; it is removed again once the file
// is written.
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_biv.getWidth(),_biv.getHeight());
_r.Initialize((int) (0),(int) (0),_biv.getWidth(),_biv.getHeight());
_cvs.Initialize((android.view.View)(_pnl.getObject()));
_cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_cvs.DrawText(mostCurrent.activityBA,"photo coming soon",(float) (_biv.getWidth()/(double)2),(float) (_biv.getHeight()/(double)2),anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SERIF,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD),(float) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_biv = _cvs.getBitmap();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_thedirpath,_thefilename,anywheresoftware.b4a.keywords.Common.False);
_biv.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Flush();
_out.Close();
_pnl.RemoveView();
_pnl.Invalidate();
_uploadphoto();
return "";
}
/**
 * The slide menu is rebuilt only while hidden, so an open menu is just closed by the toggle.
 */
public static String  _btnmenu_click() throws Exception{
if (mostCurrent._smsub._isvisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"PatternDetails");};
mostCurrent._smsub._togglevisibility();
return "";
}
/**
 * Fills both lists from _links and _thepattern: a thumbnail panel for each link, a key/value row
 * for each pattern field the helper accepts, and the notes HTML in the web view. It also clears
 * _busy and shows the tabs at the end. Errors are stored and logged.
 */
public static String  _builditems() throws Exception{
anywheresoftware.b4a.objects.collections.Map _e = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _i = 0;
double _availablewidth = 0;
float _scale = 0f;
anywheresoftware.b4a.objects.collections.List _thelist = null;
String _currency = "";
int _j = 0;
String _tag = "";
String _tag2 = "";
Object _value = null;
String _temp = "";
int _pos1 = 0;
com.dalvono.Stash2Go.main._keyvalue _thekv = null;
String _thekey = "";
String _thenewurl = "";
String _ravelryurl = "";
String _amazonurl = "";
try {
// Nothing is built without links; _busy and the hidden tabs are then left unchanged.
if (_links.getSize()==0) { 
return "";};
_busy = anywheresoftware.b4a.keywords.Common.False;
// Both lists are emptied when they exist, so a rebuild never adds rows twice.
if (mostCurrent._clv.IsInitialized()) { 
mostCurrent._clv._clear();
 }else {
mostCurrent._clv._initialize(mostCurrent.activityBA,getObject(),"clv",mostCurrent._activity);
 };
if (mostCurrent._clv2.IsInitialized()) { 
mostCurrent._clv2._clear();
 }else {
mostCurrent._clv2._initialize(mostCurrent.activityBA,getObject(),"clv2",mostCurrent._activity);
 };
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"PatternDetails");
// A 35 dip badge is added at the top left once for free patterns, and removed again when the
// pattern is not free.
if (_thepattern.Get((Object)("free"))!= null && BA.ObjectToBoolean(_thepattern.Get((Object)("free")))) { 
if (mostCurrent._freeimage.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._freeimage.Initialize(mostCurrent.activityBA,"free");
mostCurrent._freeimage.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"free.png").getObject()));
mostCurrent._freeimage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.FILL_VERTICAL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._freeimage.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
 };
 }else if (mostCurrent._freeimage.IsInitialized()) { 
mostCurrent._freeimage.RemoveView();
 };
mostCurrent._clv._setheight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
_e = new anywheresoftware.b4a.objects.collections.Map();
{
final int step38 = 1;
final int limit38 = (int) (_links.getSize()-1);
_i = (int) (0) ;
for (;(step38 > 0 && _i <= limit38) || (step38 < 0 && _i >= limit38);_i = ((int)(0 + _i + step38)) ) {
_e = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_i)));
 }
};
_e = new anywheresoftware.b4a.objects.collections.Map();
{
final int step46 = 1;
final int limit46 = (int) (_links.getSize()-1);
_i = (int) (0) ;
for (;(step46 > 0 && _i <= limit46) || (step46 < 0 && _i >= limit46);_i = ((int)(0 + _i + step46)) ) {
_e = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_i)));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"thumbnail");
_thenewurl = mostCurrent._ah._getthumbnailimage(_e);
_ravelryurl = mostCurrent._ah._getravelrydownloadurl(_e);
_amazonurl = mostCurrent._ah._getamazonurl(_e);
// Thumbnails are half of the shorter screen side: a 1080 x 1920 portrait screen gives 540 px, and
// the same screen in landscape gives 50 % of its height, again 540 px.
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._clv._addhorizontal(_p,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),"");
 }else {
mostCurrent._clv._addhorizontal(_p,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),"");
 };
// The media manager loads the thumbnail image into the panel.
mostCurrent._mediamanager._setmedia((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()),_thenewurl);
// a plain photo keeps its position as tag, download links replace it
if ((_ravelryurl).equals("") && (_amazonurl).equals("")) { 
// Example: with links [purchase link, photo, photo], the photos get tags 1 and 2, matching their
// positions in the _links list that is handed to the photo viewer.
_p.setTag((Object)(_i));
 };
if ((_ravelryurl).equals("") == false) { 
_p.setTag((Object)(_ravelryurl));
// The attachment's file name is kept for the downloadpdf reply, which saves the file under it.
_pdffilename = new java.io.File(BA.ObjectToString(_e.Get((Object)("filename")))).getName();
_temp = BA.ObjectToString(_e.Get((Object)("notes")));
// Notes on the attachment are shown as a toast unless they are empty or the text null.
if (((_temp).equals("") == false) && ((_temp).equals("null") == false)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("PDF note: "+_temp),anywheresoftware.b4a.keywords.Common.False);
 };
 };
if ((_amazonurl).equals("") == false) { 
_p.setTag((Object)(_amazonurl));
 };
mostCurrent._ah._checkpanelbackground(_p);
 }
};
// Pattern fields come in the order _ah._sortitems returns them. The currency is remembered as it
// passes, so a price only gets its currency when the currency key came earlier: currency USD then
// price 5.00 shows 5.00 USD, while the reverse order shows 5.00 followed by a space.
_thelist = mostCurrent._ah._sortitems(_thepattern);
_currency = "";
{
final int step171 = 1;
final int limit171 = (int) (_thelist.getSize()-1);
_j = (int) (0) ;
for (;(step171 > 0 && _j <= limit171) || (step171 < 0 && _j >= limit171);_j = ((int)(0 + _j + step171)) ) {
_thekv = (com.dalvono.Stash2Go.main._keyvalue)(_thelist.Get(_j));
_thekey = _thekv.key;
_value = _thekv.value;
if ((_thekey).equals("currency")) { 
_currency = BA.ObjectToString(_value);
 };
if ((_thekey).equals("price") && (BA.ObjectToString(_value)).equals("null") == false) { 
_value = BA.ObjectToString(_value)+" "+_currency;};
// The helper decides which keys appear and converts the raw value; rows whose value comes back
// empty are skipped.
if (mostCurrent._ah._shouldaddkey(_thekey,_thelist)) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"details");
_value = mostCurrent._ah._getvalueforkey(_thekey,_value,_thelist);
if (_value.equals("") == false) { 
_tag = mostCurrent._ah._translatekey(_thekey);
_tag2 = mostCurrent._ah._translatekey(_thekey);
anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
mostCurrent._clv2._addkeyvaluepanel(_p,_tag,BA.ObjectToString(_value),"");
// Loading the row layout sets the _key and _value labels used below to this row's labels.
_p.LoadLayout("keyValueItemLine",mostCurrent.activityBA);
// The raw key is kept as the tag, because _details_click looks the value up again by this key.
_p.setTag((Object)(_thekey));
_thekey = mostCurrent._ah._translatekey(_tag2);
mostCurrent._key.setText(BA.ObjectToCharSequence(mostCurrent._ah._getpotentiallytranslatedstring(_thekey)));
mostCurrent._value.setText(BA.ObjectToCharSequence(mostCurrent._ah._getpotentiallytranslatedstring(BA.ObjectToString(_value))));
// shorten long links to their host part
if ((mostCurrent._value.getText().indexOf("http://")>-1) || (mostCurrent._value.getText().indexOf("https://")>-1)) { 
_pos1 = mostCurrent._value.getText().indexOf("/",(int) (10));
if (_pos1>-1) { 
mostCurrent._value.setText(BA.ObjectToCharSequence(mostCurrent._value.getText().substring((int) (0),_pos1)+"/..."));};
 };
mostCurrent._ah._checkpanelbackground2(_p,mostCurrent._key,mostCurrent._value);
mostCurrent._key.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._value.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._key.setHeight((int) (-1));
mostCurrent._value.setHeight((int) (-1));
 };
 };
// The notes key is checked for every field, whether or not the helper accepted it as a row.
if ((_thekey).equals("notes_html")) { 
_thehtml = BA.ObjectToString(_value);
if ((_thehtml).equals("null")) { 
_thehtml = mostCurrent._ah._gettranslatedstring("no additional notes");};
// The HTML gets a width in page units: 90 % of a 1080 px screen is 972 px, and with a scale of 2
// that gives 486.
_availablewidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA);
_scale = uk.co.martinpearman.b4a.webviewextras.WebViewExtras.GetScale(mostCurrent._webnotes.getObject());
mostCurrent._webnotes.LoadHtml(mostCurrent._ah._converthtml(_thehtml,"pattern",(int) (float) (_availablewidth/(double)_scale)));
 };
 }
};
mostCurrent._ah._checkwebviewbackground(mostCurrent._webnotes);
// The tabs appear once both lists are filled.
mostCurrent._tabdetails.SetVisibleAnimated((int) (0),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tabnotes.SetVisibleAnimated((int) (0),anywheresoftware.b4a.keywords.Common.True);
return "";
 } 
       catch (Exception e254) {
			processBA.setLastException(e254);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Requests read and write access to external storage on the first call after each creation. A
 * failure shows a toast instead of an error.
 */
public static String  _checkpermissions() throws Exception{
try {
_checkcounter = (int) (_checkcounter+1);
if (_checkcounter==1) { 
_rp.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
_rp.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
 };
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("permission to access files not granted to the app")),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _clv_click() throws Exception{
mostCurrent._ah._loginfo("clv click");
return "";
}
/**
 * Tapping a strip item shows its value as the screen title.
 */
public static String  _clv_itemclick(int _position,Object _value) throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_value));
return "";
}
/**
 * Blurs the downloaded image on a background thread with the value 100. The result arrives in
 * _blur_end through the event name Blur.
 */
public static String  _continuegeneratephoto() throws Exception{
com.maximus.UIUtils.UIUtils _u = null;
_u = new com.maximus.UIUtils.UIUtils();
_u.blurOnThread(mostCurrent.activityBA,(android.graphics.Bitmap)(_biv.getObject()),(int) (100),"Blur");
return "";
}
/**
 * Reacts to a tap on a details row, whose tag holds the pattern key. Values with a web address
 * open in a viewer, the comment count opens the comments list, the author opens the first listed
 * user's profile, and anything else is shown in a message box.
 */
public static String  _details_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _owner = null;
anywheresoftware.b4a.objects.collections.List _l2 = null;
String _value = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;
String _key = "";
anywheresoftware.b4a.objects.collections.Map _e = null;
anywheresoftware.b4a.objects.collections.List _users = null;
anywheresoftware.b4a.objects.collections.Map _e2 = null;
String _username = "";
_owner = new anywheresoftware.b4a.objects.PanelWrapper();
// The sender of the click is the row panel that holds the key as its tag.
_owner = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_owner, (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_key = BA.ObjectToString(_owner.getTag());
_l2 = new anywheresoftware.b4a.objects.collections.List();
_l2.Initialize();
// The value is derived again from _thepattern, with an empty list given as the helper's context.
_value = mostCurrent._ah._getvalueforkey(_key,_thepattern.Get((Object)(_key)),_l2);
if ((_value.indexOf("http://")>-1) || (_value.indexOf("https://")>-1)) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,_value);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
 }else {
if ((_key).equals("comments_count")) { 
com.dalvono.Stash2Go.commentslist._thetype = "pattern";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.dalvono.Stash2Go.commentslist.getObject()));
return "";
 };
// With no users listed for the author, the code falls through to the message box at the end.
if ((_key).equals("pattern_author") || (_key).equals("patternauthor")) { 
_e = new anywheresoftware.b4a.objects.collections.Map();
_e = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_e, (java.util.Map)(_thepattern.Get((Object)(_key))));
_users = new anywheresoftware.b4a.objects.collections.List();
_users = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_users, (java.util.List)(_e.Get((Object)("users"))));
mostCurrent._ah._loginfo("found users");
mostCurrent._ah._loginfo(BA.ObjectToString(_users));
if (_users.IsInitialized()) { 
_e2 = new anywheresoftware.b4a.objects.collections.Map();
if (_users.getSize()>0) { 
_e2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_users.Get((int) (0))));
_username = BA.ObjectToString(_e2.Get((Object)("username")));
mostCurrent._ah._loginfo("found username "+_username);
// The username goes to the main module and to the store, where the friend details screen can find
// it.
com.dalvono.Stash2Go.main._lastuser = _username;
mostCurrent._ah._setstorevalue("lastuser",com.dalvono.Stash2Go.main._lastuser);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.dalvono.Stash2Go.frienddetails.getObject()));
return "";
 };
 };
 };
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_key+": "+anywheresoftware.b4a.keywords.Common.CRLF+_value),BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Details")),processBA);
 };
return "";
}
/**
 * Opens the pattern's download location in the browser. A failure reading the address or starting
 * the browser shows an error message instead.
 */
public static String  _downloaditem() throws Exception{
anywheresoftware.b4a.objects.collections.Map _e = null;
String _url = "";
_e = new anywheresoftware.b4a.objects.collections.Map();
_e = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_e, (java.util.Map)(_thepattern.Get((Object)("download_location"))));
try {
_url = BA.ObjectToString(_e.Get((Object)("url")));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_url)));
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Unfortunately, the location that was given in the pattern is incorrect. Please contact the designer for questions")),BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Error")),processBA);
 };
return "";
}
public static String  _fullscreen_click() throws Exception{
return "";
}
/**
 * Starts the image part of the upload chain. It points the upload file at an asset, then requests
 * the medium image of the pattern's first photo as imgdownload. It returns without a request when
 * the pattern has no photo list, the first entry is not a map, or no image address is found.
 */
public static String  _generatephotoandupload() throws Exception{
anywheresoftware.b4a.objects.collections.List _photos = null;
anywheresoftware.b4a.objects.collections.Map _p = null;
String _url = "";
_thedirpath = anywheresoftware.b4a.keywords.Common.File.getDirAssets();
_thefilename = "photosoon.png";
_photos = new anywheresoftware.b4a.objects.collections.List();
_photos = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_photos, (java.util.List)(_thepattern.Get((Object)("photos"))));
if (_photos.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_p = new anywheresoftware.b4a.objects.collections.Map();
_p = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_p, (java.util.Map)(_photos.Get((int) (0))));
if (_p.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_url = mostCurrent._ah._getmediumimage(_p);
if ((_url).equals("")) { 
return "";};
mostCurrent._ah._performgetrequest(getObject(),"generatePhotoAndUpload","imgdownload",_url,new String[]{});
return "";
}
/**
 * Resets the per-instance state: the permission counter, file and HTML names, and new objects for
 * every view and helper field, so a recreated activity never reuses views of the old one.
 */
public static String  _globals() throws Exception{
_checkcounter = (int) (0);
_pdffilename = "";
_downloadurlkey = "";
_thehtml = "";
_lastdownloadlocation = "";
mostCurrent._freeimage = new flm.b4a.betterimageview.BetterImageViewWrapper();
mostCurrent._clv = new com.dalvono.Stash2Go.horizontalcustomlistview();
mostCurrent._clv2 = new com.dalvono.Stash2Go.modifiedcustomlistview();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._imageviews = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._key = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._value = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._smsub = new com.dalvono.Stash2Go.slidesubmenu();
mostCurrent._tabdetails = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tabnotes = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._webnotes = new anywheresoftware.b4a.objects.WebViewWrapper();
_backgroundcolor = 0;
mostCurrent._mediamanager = new com.dalvono.Stash2Go.simplemediamanager();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
return "";
}
/**
 * Handles every reply by job name. Successful replies first go through an exact-name switch, then
 * through the volume-chain check, and then through a second switch. Failed replies are reported,
 * and a failed token request opens the product page instead. Exceptions are stored and logged, and
 * the job is released at the end.
 */
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.Map _e = null;
anywheresoftware.b4a.objects.collections.Map _e2 = null;
String _s = "";
String _projectid = "";
long _isqueuedpattern = 0L;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _tempout = null;
int _volcounter = 0;
anywheresoftware.b4a.objects.collections.Map _volume = null;
anywheresoftware.b4a.objects.collections.List _volume_attachments = null;
int _i = 0;
String _complete = "";
httpjob _nextjob = null;
// The finished job itself is released at the end. The follow-up job of the download-token branch
// is released when its own reply arrives.
_nextjob = _job;
try {
// A failed token request falls back to opening the page remembered in _lastdownloadlocation.
if (_job._success==anywheresoftware.b4a.keywords.Common.False && (_job._jobname).equals("downloadtoken")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_lastdownloadlocation)));
 };
if (_job._success) { 
_s = _job._getstring();
// Names are matched exactly, so the mixed-case names here and the lower-case names in the second
// switch are separate sets.
switch (BA.switchObjectToInt(_job._jobname,"uploadPhoto","startProject","PatternAdd","QueuePattern","dd")) {
case 0: {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_s);
_map = _json.NextObject();
// The image id comes from the first entry of the uploads map and is sent on to the project by
// _addphototoproject.
_e = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map.Get((Object)("uploads"))));
_e2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_e.GetValueAt((int) (0))));
_theimageid = BA.ObjectToString(_e2.Get((Object)("image_id")));
_addphototoproject();
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("project successfully created ...")),anywheresoftware.b4a.keywords.Common.False);
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_s);
_map = _json.NextObject();
_e = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map.Get((Object)("project"))));
_projectid = BA.ObjectToString(_e.Get((Object)("id")));
mostCurrent._ah._setstorevalue(com.dalvono.Stash2Go.projectlist._keyselectedid,_projectid);
mostCurrent._ah._pushuser("projectdetails");
// The pattern's queue entry is deleted when it is the one selected in the queue details. A
// selected id that does not parse is only logged here, so the screen still moves on to the new
// project.
_isqueuedpattern = BA.ObjectToLongNumber(_thepattern.Get((Object)("id")));
try {
if (_isqueuedpattern==(long) Double.parseDouble(com.dalvono.Stash2Go.queuedetails._selectedpatternid)) { 
mostCurrent._ah._deletequeue();
 };
 } 
       catch (Exception e33) {
			processBA.setLastException(e33);
mostCurrent._ah._logexception();
 };
mostCurrent._activity.Finish();
com.dalvono.Stash2Go.projectdetails._caller = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.dalvono.Stash2Go.projectdetails.getObject()));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("photo successfully uploaded")),anywheresoftware.b4a.keywords.Common.False);
// The project list reloads on its next resume, so the new project appears there.
com.dalvono.Stash2Go.projectlist._invalidate = anywheresoftware.b4a.keywords.Common.True;
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("pattern added to library ...")),anywheresoftware.b4a.keywords.Common.False);
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_s);
_json.NextObject();
// Reloading with true skips the cache, so the library state of the pattern is fetched again.
_reload(anywheresoftware.b4a.keywords.Common.True);
com.dalvono.Stash2Go.librarylist._invalidate = anywheresoftware.b4a.keywords.Common.True;
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("pattern successfully queued ...")),anywheresoftware.b4a.keywords.Common.False);
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_s);
_map = _json.NextObject();
// The new queue entry becomes the selected one, and the queue list reloads on its next resume.
_e = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map.Get((Object)("queued_project"))));
_projectid = BA.ObjectToString(_e.Get((Object)("id")));
com.dalvono.Stash2Go.queuelist._invalidate = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._ah._setstorevalue(com.dalvono.Stash2Go.queuelist._keyselectedid,_projectid);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.dalvono.Stash2Go.queuedetails.getObject()));
 break; }
case 4: {
// The whole reply body is copied to temp.pdf in the temporary folder, and the PDF screen is
// started by name.
_tempout = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
com.dalvono.Stash2Go.showpdf._showpath = mostCurrent._ah._gettemporarydirectory();
com.dalvono.Stash2Go.showpdf._showpic = "temp.pdf";
_tempout = anywheresoftware.b4a.keywords.Common.File.OpenOutput(com.dalvono.Stash2Go.showpdf._showpath,com.dalvono.Stash2Go.showpdf._showpic,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_tempout.getObject()));
_tempout.Close();
_job._release();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ShowPDF"));
 break; }
}
;
if ((_job._jobname).equals("downloadPDF")) { 
 };
// Volume replies carry their index in the job name: retrieveVolume-2 gives 2. Their attachments
// are appended to _links. With 3 volumes, index 0 or 1 requests the next volume, while index 2
// ends the chain and builds the items.
if (_job._jobname.indexOf("retrieveVolume-")>-1) { 
_job._jobname = _job._jobname.replace("retrieveVolume-","");
_volcounter = (int) Double.parseDouble(_job._jobname);
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_job._getstring2("UTF8"));
_map = _json.NextObject();
_volume = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map.Get((Object)("volume"))));
_volume_attachments = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_volume.Get((Object)("volume_attachments"))));
mostCurrent._ah._loginfo("number of attachments "+BA.NumberToString(_volume_attachments.getSize()));
_e2 = new anywheresoftware.b4a.objects.collections.Map();
{
final int step1087 = 1;
final int limit1087 = (int) (_volume_attachments.getSize()-1);
_i = (int) (0) ;
for (;(step1087 > 0 && _i <= limit1087) || (step1087 < 0 && _i >= limit1087);_i = ((int)(0 + _i + step1087)) ) {
_e2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_volume_attachments.Get(_i)));
_links.Add((Object)(_e2.getObject()));
 }
};
// volumes are fetched one after another; the items are built after the last one
if (_volumes_in_library.getSize()>_volcounter+1) { 
_retrievevolume((int) (_volcounter+1));
 }else {
_busy = anywheresoftware.b4a.keywords.Common.False;
_builditems();
 };
// The hint about finding PDFs is shown only while no volumehint value is stored.
if ((mostCurrent._ah._getstorevalue("volumehint")).equals("")) { 
mostCurrent._ah._setstorevalue("volumehint","shown");
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("PDFFIND")),BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Pattern Information")),processBA);
 };
 };
switch (BA.switchObjectToInt(_job._jobname,"imgdownload","addfavorite","PatternDetails","downloadtoken","downloadpdf","uploadtoken","uploadstatus","updatecopyright","associate")) {
case 0: {
// The downloaded image is kept in _biv, and the upload file is pointed at a temporary export file
// before blurring.
_thedirpath = mostCurrent._ah._gettemporarydirectory();
_thefilename = "export.jpg";
_biv = _job._getbitmap();
_continuegeneratephoto();
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("pattern successfully favorited")),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
// A fresh pattern reply is parsed with fromcache false, so it is also written to the cache.
_s = _job._getstring2("UTF8");
_processresults(_s,anywheresoftware.b4a.keywords.Common.False);
 break; }
case 3: {
_s = _job._getstring2("UTF8");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("url received ...")),anywheresoftware.b4a.keywords.Common.False);
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_s);
_map = _json.NextObject();
// The token reply holds the real download address, which a new job named downloadpdf fetches.
_e = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map.Get((Object)("download_link"))));
mostCurrent._ah._loginfo("opening url "+BA.ObjectToString(_e));
_nextjob = new httpjob();
_nextjob._initialize(processBA,"downloadpdf",getObject());
_nextjob._download(BA.ObjectToString(_e.Get((Object)("url"))));
_nextjob = _job;
 break; }
case 4: {
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The PDF is saved in the temporary folder under the attachment name taken in _builditems, then
// shown.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._ah._gettemporarydirectory(),_pdffilename,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
com.dalvono.Stash2Go.showpdf._showpath = mostCurrent._ah._gettemporarydirectory();
com.dalvono.Stash2Go.showpdf._showpic = _pdffilename;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ShowPDF"));
 break; }
case 5: {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_job._getstring2("UTF8"));
// With an upload token in hand, the chain continues by downloading the pattern's image.
_uploadtoken = BA.ObjectToString(_json.NextObject().Get((Object)("upload_token")));
_job._release();
_generatephotoandupload();
 break; }
case 6: {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_job._getstring2("UTF8"));
_map = _json.NextObject();
_complete = BA.ObjectToString(_map.Get((Object)("complete")));
_job._release();
if ((_complete).equals("true")) { 
_e = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map.Get((Object)("photo"))));
_photoid = BA.ObjectToString(_e.Get((Object)("id")));
_updatecopyright();
 }else {
_pollstatusforimage();
 };
 break; }
case 7: {
// End of the upload chain. Here the id comparison is not wrapped in its own try, so a selected
// queue id that does not parse ends this case in the outer catch before the activity finishes.
mostCurrent._ah._pushuser("projectdetails");
_isqueuedpattern = BA.ObjectToLongNumber(_thepattern.Get((Object)("id")));
if (_isqueuedpattern==(long) Double.parseDouble(com.dalvono.Stash2Go.queuedetails._selectedpatternid)) { 
mostCurrent._ah._deletequeue();
 };
mostCurrent._activity.Finish();
com.dalvono.Stash2Go.projectdetails._caller = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.dalvono.Stash2Go.projectdetails.getObject()));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("photo successfully uploaded")),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 8: {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_job._getstring2("UTF8"));
// The associate reply starts polling with its status token.
_statustoken = BA.ObjectToString(_json.NextObject().Get((Object)("status_token")));
_job._release();
_pollstatusforimage();
 break; }
}
;
 }else {
// After a failed pattern or volume load _busy is cleared, so a later resume can start a new load.
mostCurrent._ah._reporterror(_job);
if ((_job._jobname).equals("PatternDetails") || _job._jobname.indexOf("retrieveVolume-")>-1) { 
_busy = anywheresoftware.b4a.keywords.Common.False;};
 };
 } 
       catch (Exception e434) {
			processBA.setLastException(e434);
mostCurrent._ah._logexception();
 };
_nextjob._release();
return "";
}
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Shows a list of actions and runs the one chosen. _l holds the labels shown and _l2 the task
 * names at the same positions, so both lists must be kept in step when an entry is added or
 * removed.
 */
public static String  _menu_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _options = null;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.List _l2 = null;
boolean _free = false;
int _i = 0;
boolean _inlibrary = false;
String _task = "";
String _url = "";
anywheresoftware.b4a.objects.IntentWrapper _v2 = null;
_options = new anywheresoftware.b4a.objects.collections.List();
_l = new anywheresoftware.b4a.objects.collections.List();
_l2 = new anywheresoftware.b4a.objects.collections.List();
_free = anywheresoftware.b4a.keywords.Common.False;
if ((_thepattern.Get((Object)("free"))!= null)) { 
_free = BA.ObjectToBoolean(_thepattern.Get((Object)("free")));};
// Whether the pattern is free or already in the library decides the label of the download entry;
// both labels lead to the same task.
_inlibrary = BA.ObjectToBoolean(_thepattern.Get((Object)("pdf_in_library")));
_options.Initialize();
_l.Initialize();
_l2.Initialize();
_l.Add((Object)("add as favorite"));
_l2.Add((Object)("favorite"));
_l.Add((Object)("start project from this pattern"));
_l2.Add((Object)("startproject"));
_l.Add((Object)("queue this pattern"));
_l2.Add((Object)("queue"));
_l.Add((Object)("show other projects"));
_l2.Add((Object)("other"));
_l.Add((Object)("show comments"));
_l2.Add((Object)("details"));
if (_free || _inlibrary) { 
_l.Add((Object)("open pattern PDF"));
_l2.Add((Object)("download"));
 }else {
_l.Add((Object)("purchase pattern & add to library"));
_l2.Add((Object)("download"));
 };
_l.Add((Object)("open in ravelry"));
_l2.Add((Object)("ravelry"));
_options.AddAll(_l);
// The dialog returns the chosen position; a negative value means it was cancelled.
_i = com.maximus.id.id.InputList1(_options,mostCurrent._ah._gettranslatedstring("please choose an option"),mostCurrent.activityBA);
if (_i<0) { 
return "";};
_task = BA.ObjectToString(_l2.Get(_i));
// The task show comments is named details and opens the comments list.
switch (BA.switchObjectToInt(_task,"startproject","queue","download","details","favorite","other","ravelry")) {
case 0: {
_startproject();
 break; }
case 1: {
_queueit();
 break; }
case 2: {
_downloaditem();
 break; }
case 3: {
com.dalvono.Stash2Go.commentslist._thetype = "pattern";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.dalvono.Stash2Go.commentslist.getObject()));
 break; }
case 4: {
_addfavorite();
 break; }
case 5: {
_showother();
 break; }
case 6: {
// The pattern's permalink is appended to the site's pattern library address and opened in a
// viewer.
_url = "https://www.ravelry.com/patterns/library/"+BA.ObjectToString(_thepattern.Get((Object)("permalink")));
if (_url.indexOf("https://")>-1) { 
_v2 = new anywheresoftware.b4a.objects.IntentWrapper();
_v2.Initialize(_v2.ACTION_VIEW,_url);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_v2.getObject()));
return "";
 };
 break; }
}
;
return "";
}
/**
 * Posts the pattern id with status value 1 to create a library volume. The PatternAdd reply then
 * reloads this screen without the cache and marks the library list for reload.
 */
public static String  _patternadd() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _versions_and_counts = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._ah._loginfo("call url: "+"https://api.ravelry.com/volumes/create.json");
_m.Initialize();
_m.Put((Object)("pattern_id"),_thepattern.Get((Object)("id")));
_m.Put((Object)("volume_status_id"),(Object)(1));
_versions_and_counts = new anywheresoftware.b4a.objects.collections.List();
_versions_and_counts.Initialize();
mostCurrent._ah._performpostrequestmap(getObject(),"patternadd","PatternAdd","https://api.ravelry.com/volumes/create.json",_m,_versions_and_counts);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("adding to your library ..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Sends the current status token as a name and value pair; the reply comes back as uploadstatus.
 */
public static String  _pollstatusforimage() throws Exception{
mostCurrent._ah._performgetrequest(getObject(),"pollStatusForImage","uploadstatus","https://api.ravelry.com/photos/status.json",new String[]{"status_token",_statustoken});
return "";
}
/**
 * Starting values of the static state shared by all instances.
 */
public static String  _process_globals() throws Exception{
_action = "";
_links = new anywheresoftware.b4a.objects.collections.List();
_thepattern = new anywheresoftware.b4a.objects.collections.Map();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_thedirpath = "";
_thefilename = "";
_uploadtoken = "";
_photoid = "";
_volumes_in_library = new anywheresoftware.b4a.objects.collections.List();
_statustoken = "";
_amazonlink = new anywheresoftware.b4a.objects.collections.Map();
_theimageid = "";
_biv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_oldpatternid = "";
_invalidate = anywheresoftware.b4a.keywords.Common.False;
_busy = anywheresoftware.b4a.keywords.Common.False;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_hotrightnowmode = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Parses a pattern reply. Unless it came from the cache it is stored under _downloadurlkey. The
 * purchase link and photos go into _links, and _thepattern and the titles are updated. The volume
 * chain then starts, or the items are built right away when an action is pending or there are no
 * volumes.
 */
public static String  _processresults(String _res,boolean _fromcache) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.Map _pattern = null;
anywheresoftware.b4a.objects.collections.List _photos = null;
anywheresoftware.b4a.objects.collections.List _printings = null;
anywheresoftware.b4a.objects.collections.Map _e = null;
anywheresoftware.b4a.objects.collections.Map _p2 = null;
int _i = 0;
String _kvalue = "";
try {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
if (_fromcache==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._storecache(_downloadurlkey,_res);
 };
_json.Initialize(_res);
_map = _json.NextObject();
_pattern = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map.Get((Object)("pattern"))));
_photos = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_pattern.Get((Object)("photos"))));
_volumes_in_library = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_pattern.Get((Object)("volumes_in_library"))));
_amazonlink.Initialize();
try {
// Of all printings with a purchase address that is neither empty nor the text null, the last one
// wins: printings A without one, then B and C with one, leave C's source. An error in this part is
// logged only, and the rest of the reply is still processed.
_printings = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_pattern.Get((Object)("printings"))));
if (_printings.IsInitialized()) { 
_e = new anywheresoftware.b4a.objects.collections.Map();
{
final int step49 = 1;
final int limit49 = (int) (_printings.getSize()-1);
_i = (int) (0) ;
for (;(step49 > 0 && _i <= limit49) || (step49 < 0 && _i >= limit49);_i = ((int)(0 + _i + step49)) ) {
_e = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_printings.Get(_i)));
_p2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_e.Get((Object)("pattern_source"))));
_kvalue = BA.ObjectToString(_p2.Get((Object)("amazon_url")));
if ((_kvalue!= null) && ((_kvalue).equals("") == false) && ((_kvalue).equals("null") == false)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("1104595481","amazon url "+_kvalue,(int) (0));
_amazonlink = _p2;
 };
 }
};
 }
 } 
       catch (Exception e149) {
			processBA.setLastException(e149);
anywheresoftware.b4a.keywords.Common.LogImpl("1104595487","exception "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
// Any previous entries are removed before the new list is built.
_links.Clear();
try {
// a pattern already in the library needs no purchase link
if (BA.ObjectToBoolean(_pattern.Get((Object)("pdf_in_library")))) { 
_amazonlink.Initialize();
 };
 } 
       catch (Exception e159) {
			processBA.setLastException(e159);
mostCurrent._ah._logexception();
 };
// The purchase link goes first, so it sits at index 0 and the photos follow.
if (_amazonlink.IsInitialized() && _amazonlink.getSize()>0) { 
_links.Add((Object)(_amazonlink.getObject()));
 };
{
final int step170 = 1;
final int limit170 = (int) (_photos.getSize()-1);
_i = (int) (0) ;
for (;(step170 > 0 && _i <= limit170) || (step170 < 0 && _i >= limit170);_i = ((int)(0 + _i + step170)) ) {
_e = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_photos.Get(_i)));
_links.Add((Object)(_e.getObject()));
 }
};
// _thepattern is replaced only after the links are built, from the same pattern object.
_thepattern = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map.Get((Object)("pattern"))));
mostCurrent._ah._settitles(BA.ObjectToString(_thepattern.Get((Object)("name"))),mostCurrent._ah._gettranslatedstring("Pattern Details"));
// With a pending action the volumes are not fetched, and the items are built at once so the action
// can run on the new data.
if ((_action).equals("") == false) { 
_builditems();
if ((_action).equals("startProject")) { 
_startproject();
 };
_action = "";
 }else 
{ if (_volumes_in_library.getSize()>0) { 
_retrievevolume((int) (0));
 }else {
_busy = anywheresoftware.b4a.keywords.Common.False;
_builditems();
 }}
;
 } 
       catch (Exception e183) {
			processBA.setLastException(e183);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _queueit() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
String _url = "";
anywheresoftware.b4a.objects.collections.List _versions_and_counts = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_url = "https://api.ravelry.com/people/"+com.dalvono.Stash2Go.main._loggedinuser+"/queue/create.json";
mostCurrent._ah._loginfo("call url: "+_url);
_m.Initialize();
_m.Put((Object)("make_for"),(Object)("me"));
_m.Put((Object)("notes"),(Object)(""));
_m.Put((Object)("pattern_id"),_thepattern.Get((Object)("id")));
_versions_and_counts = new anywheresoftware.b4a.objects.collections.List();
_versions_and_counts.Initialize();
mostCurrent._ah._performpostrequestmap(getObject(),"queueit","QueuePattern",_url,_m,_versions_and_counts);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("queueing pattern..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Loads the pattern selected in the search. Inside this method _invalidate is the parameter, not
 * the static field of the same name, so setting it here does not change that field.
 */
public static String  _reload(boolean _invalidate) throws Exception{
String _temp = "";
String _url = "";
String _dummytag = "";
// Only one load at a time. busy stays set until _builditems, the volume chain or a failed reply
// releases it.
if (_busy) { 
mostCurrent._ah._loginfo("skip - busy");
return "";
 };
_busy = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._ah._loginfo("pattern details: call reload");
// The link list is emptied as soon as a load starts.
_links.Initialize();
_temp = mostCurrent._ah._getstorevalue(com.dalvono.Stash2Go.patternsearch._keyselectedid);
_url = "https://api.ravelry.com/patterns/"+_temp+".json";
_downloadurlkey = _url;
mostCurrent._ah._loginfo("reload pattern "+BA.ObjectToString(_invalidate));
try {
// An error while reading the cache is logged and treated as no cached copy.
_dummytag = BA.ObjectToString(mostCurrent._ah._retrievecache(_downloadurlkey,anywheresoftware.b4a.keywords.Common.True));
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
mostCurrent._ah._logexception();
_dummytag = "";
 };
// the cached copy is only used while offline
if (((_dummytag).equals("") == false) && (_dummytag!= null) && ((_dummytag).equals("null") == false) && (_invalidate==anywheresoftware.b4a.keywords.Common.False) && (com.dalvono.Stash2Go.main._networkconnected==anywheresoftware.b4a.keywords.Common.False)) { 
_processresults(_dummytag,anywheresoftware.b4a.keywords.Common.True);
_oldpatternid = _temp;
 }else {
mostCurrent._ah._loginfo("call url: "+_url);
// Online or without a usable cached copy, the pattern is requested as PatternDetails, which
// _jobdone hands to _processresults.
mostCurrent._ah._performgetrequest(getObject(),"reload","PatternDetails",_url,new String[]{});
_oldpatternid = _temp;
 };
return "";
}
/**
 * Requests one library volume by its position in _volumes_in_library; the position travels in the
 * job name, where _jobdone reads it back.
 */
public static String  _retrievevolume(int _itemnr) throws Exception{
String _url = "";
_url = "https://api.ravelry.com/volumes/"+BA.ObjectToString(_volumes_in_library.Get(_itemnr))+".json";
mostCurrent._ah._performgetrequest(getObject(),"retrieveVolume","retrieveVolume-"+BA.NumberToString(_itemnr),_url,new String[]{});
return "";
}
public static String  _showother() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.dalvono.Stash2Go.patternprojects.getObject()));
return "";
}
/**
 * Posts a new project for the logged-in user, with the pattern's name, craft and id, started
 * today. The startProject reply selects the new project, closes this screen and opens the project
 * details. Errors show a toast with the last exception.
 */
public static String  _startproject() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
String _url = "";
anywheresoftware.b4a.objects.collections.List _versions_and_counts = null;
anywheresoftware.b4a.objects.collections.Map _craft = null;
long _now = 0L;
_m = new anywheresoftware.b4a.objects.collections.Map();
try {
_url = "https://api.ravelry.com/projects/"+com.dalvono.Stash2Go.main._loggedinuser+"/create.json";
mostCurrent._ah._loginfo("call url: "+_url);
_m.Initialize();
_m.Put((Object)("name"),_thepattern.Get((Object)("name")));
_m.Put((Object)("made_for"),(Object)("me"));
_m.Put((Object)("size"),(Object)("TBD"));
_m.Put((Object)("progress"),(Object)(0));
_craft = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_thepattern.Get((Object)("craft"))));
_m.Put((Object)("craft_id"),_craft.Get((Object)("id")));
_m.Put((Object)("project_status_id"),(Object)(1));
_now = anywheresoftware.b4a.keywords.DateTime.getNow();
// The date format is set on the shared DateTime object, so it stays in effect for its later date
// conversions.
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy-MM-dd");
_m.Put((Object)("started"),(Object)(anywheresoftware.b4a.keywords.DateTime.Date(_now)));
_m.Put((Object)("pattern_id"),_thepattern.Get((Object)("id")));
_versions_and_counts = new anywheresoftware.b4a.objects.collections.List();
_versions_and_counts.Initialize();
mostCurrent._ah._performpostrequestmap(getObject(),"startProject","startProject",_url,_m,_versions_and_counts);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("creating project ..."),anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e93) {
			processBA.setLastException(e93);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("error during project startup: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * The details list and the web view share one rectangle; bringing one to the front is what
 * switches tabs. The text colors change only when the helper's fore color check is true.
 */
public static String  _tabdetails_click() throws Exception{
mostCurrent._clv2._asview().BringToFront();
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._tabdetails.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._tabnotes.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
return "";
}
public static String  _tabnotes_click() throws Exception{
mostCurrent._webnotes.BringToFront();
if (mostCurrent._ah._getforecolor()) { 
mostCurrent._tabdetails.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._tabnotes.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 };
return "";
}
/**
 * A numeric tag opens the photo viewer at that position in _links. Other tags are addresses.
 * Without either marker text they are downloaded directly as dd and shown as PDF. With a product
 * id, a download token is requested. Anything else opens in the browser.
 */
public static String  _thumbnail_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _tag = "";
String _url = "";
int _s = 0;
httpjob _job1 = null;
String _productid = "";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_p, (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_p.getTag()))) { 
com.dalvono.Stash2Go.showallphotosmediamanager._imageurls = _links;
com.dalvono.Stash2Go.showallphotosmediamanager._currentposition = (int) (BA.ObjectToNumber(_p.getTag()));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.dalvono.Stash2Go.showallphotosmediamanager.getObject()));
 }else {
_tag = BA.ObjectToString(_p.getTag());
_s = anywheresoftware.b4a.phone.Phone.getSdkVersion();
mostCurrent._ah._loginfo("downloading "+_tag+" result="+BA.NumberToString(_s));
if (_tag.contains("ravelry-20")==anywheresoftware.b4a.keywords.Common.False && _tag.contains("checkout")==anywheresoftware.b4a.keywords.Common.False) { 
_job1 = new httpjob();
_job1._initialize(processBA,"dd",getObject());
_job1._download(_tag);
mostCurrent._ah._loginfo("start download pdf activity");
 }else {
if (_tag.contains("prodid=")) { 
// Everything after the 7-character prodid= marker is taken as the product id: a tag ending in
// prodid=123 gives 123.
_productid = _tag.substring((int) (_tag.indexOf("prodid=")+7));
_url = "https://api.ravelry.com/product_attachments/"+_productid+"/generate_download_link.json";
mostCurrent._ah._loginfo("requesting generate_download_link: "+_url);
mostCurrent._ah._performpostrequest(getObject(),"thumbnail_click","downloadtoken",_url,"");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("generating download token ...")),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._loginfo("start downloading token");
// The tag is remembered so that a failed token request can open the same page in the browser.
_lastdownloadlocation = _tag;
 }else {
// The marker text is replaced before the address is opened in the browser.
_tag = _tag.replace("ravelry-20","YOUR_ASSOCIATE_TAG");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_tag)));
 };
 };
 };
return "";
}
/**
 * Same handling as a tap, except that addresses carrying either marker always open in the browser,
 * without a token request.
 */
public static String  _thumbnail_longclick() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _tag = "";
int _s = 0;
httpjob _job1 = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_p, (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_p.getTag()))) { 
com.dalvono.Stash2Go.showallphotosmediamanager._imageurls = _links;
com.dalvono.Stash2Go.showallphotosmediamanager._currentposition = (int) (BA.ObjectToNumber(_p.getTag()));
mostCurrent._ah._loginfo("start activity to show all photos");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.dalvono.Stash2Go.showallphotosmediamanager.getObject()));
 }else {
_tag = BA.ObjectToString(_p.getTag());
_s = anywheresoftware.b4a.phone.Phone.getSdkVersion();
mostCurrent._ah._loginfo("downloading "+_tag+" result="+BA.NumberToString(_s));
if (_tag.contains("ravelry-20")==anywheresoftware.b4a.keywords.Common.False && _tag.contains("checkout")==anywheresoftware.b4a.keywords.Common.False) { 
_job1 = new httpjob();
_job1._initialize(processBA,"dd",getObject());
_job1._download(_tag);
mostCurrent._ah._loginfo("start download pdf activity");
 }else {
_tag.contains("prodid=");
_tag = _tag.replace("ravelry-20","YOUR_ASSOCIATE_TAG");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_tag)));
 };
 };
return "";
}
public static String  _updatecopyright() throws Exception{
String _url = "";
_url = "https://api.ravelry.com/photos/"+_photoid+".json";
mostCurrent._ah._performpostrequest(getObject(),"updateCopyright","updatecopyright",_url,"copyright_notice="+com.dalvono.Stash2Go.main._loggedinuser);
return "";
}
/**
 * Sends the file at _thedirpath and _thefilename as a multipart part named file0, together with
 * the upload token and the client id. The uploadPhoto reply then yields the image id.
 */
public static String  _uploadphoto() throws Exception{
anywheresoftware.b4a.objects.collections.List _file = null;
httpjob._multipartfiledata _d = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
_file = new anywheresoftware.b4a.objects.collections.List();
_d = new httpjob._multipartfiledata();
_m = new anywheresoftware.b4a.objects.collections.Map();
_file.Initialize();
_d.Initialize();
_d.Dir = _thedirpath;
_d.FileName = _thefilename;
_d.KeyName = "file0";
_d.ContentType = "image/jpg";
_file.Add((Object)(_d));
_m.Initialize();
_m.Put((Object)("upload_token"),(Object)(_uploadtoken));
_m.Put((Object)("access_key"),(Object)(com.dalvono.Stash2Go.constantsmodule._getclientid(mostCurrent.activityBA)));
mostCurrent._ah._performpostrequestmap(getObject(),"uploadPhoto","uploadPhoto","https://api.ravelry.com/upload/image.json",_m,_file);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("uploading image ..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _webclose_click() throws Exception{
return "";
}
/**
 * Opens the pattern notes screen.
 */
public static String  _webdetails_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.dalvono.Stash2Go.patternnotes.getObject()));
return "";
}
/**
 * The helper decides what happens to a link tapped in the notes page, and its result is returned
 * unchanged.
 */
public static boolean  _webview_overrideurl(String _location) throws Exception{
return mostCurrent._ah._handleoverrideurl(_location);
}
}
