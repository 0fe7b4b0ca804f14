/*
 * Shows one page of a forum topic's posts as HTML in a web view, with paging, voting, replying,
 * editing and marking the topic read. The Android lifecycle methods build one process-wide BA on
 * the first creation and poll until the first layout pass. They then raise globals,
 * activity_create and activity_resume, which dispatch to the static underscore methods below;
 * later resumes post a ResumeMessage that raises activity_resume again. _activity_create picks the
 * topic and the start page, _fetchpagenow sends a GET named "Posts", and _jobdone refills _posts,
 * records the paginator and calls _buildpage. Static fields such as _invalidate,
 * _invalidatemarkread and _clickedpostid are shared with other screens and decide on resume
 * whether to refetch, mark read or only re-render.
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

public class postlist extends Activity implements B4AActivity{
	/**
	 * The instance in front: set in onCreate and onResume, and cleared in onPause unless dontPause
	 * is set. The static event methods reach views only through it, so they act on whichever
	 * instance is current.
	 */
	public static postlist mostCurrent;
	/**
	 * Reset in every onCreate and set once WaitForLayout sees a measured layout, so
	 * afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; passed to it as the
	 * firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and reused by every later instance; it holds the
	 * event subs and the paused state.
	 */
	public static BA processBA;
	/**
	 * Exists only after the first layout pass; onResume checks it for null to tell a fresh
	 * instance from one coming back.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * An instance that paused without finishing; the next onCreate finishes it so that only one
     * instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the process
     * not paused.
     */
    public static boolean dontPause;
    /**
     * Cached result of subExists, looked up on the first key press only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation loads the sub table and the device scale; later ones instead finish a
		// leftover paused instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.postlist");
             processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (postlist).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has raised create and resume, so no events reach
        // views that are not built yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Drops the previous instance's BA link; afterFirstLayout sets the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted only when startFromActivity returns true; wl is handed to it
        // as well.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, pins the layout params to the
	 * measured size and hands over to afterFirstLayout. It stops if that already ran or if no
	 * instance is current, for example after a pause.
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
	 * Order matters: the activity BA and its wrapper come first, then process globals, then
	 * globals (the view wrappers), then activity_create, and only then resume, because each step
	 * uses what the one before it set up.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.postlist");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.postlist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (postlist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another screen or finish this one; in that case resume is not
		// raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (postlist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection so that items added during activity_create
        // show up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
	/**
	 * Items are only collected here; onCreateOptionsMenu turns them into real menu entries.
	 */
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

   	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The home button is enabled only when an activity_actionbarhomeclick sub exists; a
		// failing reflection call is printed and ignored.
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
       // With no items collected, returning false means no menu is shown.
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
           // Each entry raises its lowercased event name plus "_click". The item added as
           // "btnmenu" in _activity_create fires btnmenu_click, which _btnmenu_click handles.
           mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
           
       }
		return true;
	}   
 
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Selecting this id is reported as activity_actionbarhomeclick and consumed; any other
        // item goes to the platform.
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
		return postlist.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true takes the key before any event sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				// the back key is handled on the next message so that the event sub can run first
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and back on older platforms, are decided at once from the event's
				// result.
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
		 * A null or true result from activity_keypress consumes the key, and a false result on
		 * back finishes the screen. With no submenu open, _activity_keypress returns False, so
		 * back closes the post list.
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
		// Stores the new intent so that later getIntent calls see it rather than the one the
		// screen started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before the first layout pass there is nothing to pause, and a replaced instance must not
        // send events for the current one.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (postlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (postlist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent also stops a pending WaitForLayout or ResumeMessage from acting on
        // this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept so that the next onCreate can finish this instance.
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
        // The first resume after creation is raised by afterFirstLayout, so a message is posted
        // only when activityBA already exists.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume one message later and holds the activity weakly, so a queued message
     * does not keep it alive. It does nothing if another instance became current or this one
     * paused in the meantime.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            postlist mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (postlist) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Only the two codes go to the hook; the result data goes to processBA alone.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises globals, which reaches _globals and creates the view wrappers that activity_create
	 * uses.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, paired with whether it was
        // granted.
        for (int i = 0;i < permissions.length;i++) {
            // a result of 0 means the permission was granted
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs main's process-global setup by reflection; any failure is rethrown unchecked and stops
     * creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set while a tapped web view link is being handled; cleared in _activity_resume or when the link
 * goes unhandled.
 */
public static boolean _actionongoing = false;
/**
 * Compared with "topiclist" when a mark-read succeeds.
 */
public static String _caller = "";
/**
 * A post value shared across screens: _buildpage leaves the last post_number here, _markread sends
 * it as last_read, and _vote and postupdate put it into their request paths.
 */
public static int _clickedpostid = 0;
public static String _clickedrecipientuser = "";
/**
 * The topic id from the stored topic map, used in every request URL here.
 */
public static int _clickedtopicid = 0;
/**
 * The one-based page to request; _jobdone replaces it with the page the server reports.
 */
public static int _fetchpage = 0;
/**
 * Set by other screens (postupdate after an edit) so that the next resume refetches the page.
 */
public static boolean _invalidate = false;
/**
 * Set so that the next resume jumps to the page of _clickedpostid and marks the topic read up to
 * it; it is checked before _invalidate.
 */
public static boolean _invalidatemarkread = false;
/**
 * The raw post maps of the shown page; edit links carry an index into this list.
 */
public static anywheresoftware.b4a.objects.collections.List _posts = null;
/**
 * Taken from the server's paginator; 0 or 1 means no page links are shown.
 */
public static int _pagecount = 0;
/**
 * Posts per request, set in activity_create.
 */
public static int _pagesize = 0;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public com.dalvono.Stash2Go.slidesubmenu _smsub = null;
public com.dalvono.Stash2Go.simpleprogressdialog _simpleprogress = null;
public com.dalvono.Stash2Go.attributehelper _ah = null;
public com.dalvono.Stash2Go.main _main = null;
public com.dalvono.Stash2Go.topiclist _topiclist = null;
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds the views and starts the first fetch for the selected topic.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _topic = null;
String _size = "";
int _lastread = 0;
int _count = 0;
// The helper is set up outside the try, so a failure here reaches the caller instead of being
// logged.
mostCurrent._ah._initialize(mostCurrent.activityBA,"PL",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
try {
mostCurrent._activity.setColor((int) (-2500642));
mostCurrent._webview1.Initialize(mostCurrent.activityBA,"webview1");
// The web view spans the full width and the full height less the ad area the helper reports.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._webview1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._ah._calculateadheight()));
mostCurrent._ah._checkwebviewbackground(mostCurrent._webview1);
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setIcon((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._ah._checktabbackground(mostCurrent._bar);
// attributehelper tells an open post list by this title
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Posts"));
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"PostList");
// Adds a bar item labelled menu whose click fires btnmenu_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"btnmenu",(android.graphics.Bitmap)(mostCurrent._ah._texttobitmapwhite("\uf0c9",(float) (30)).getObject()),anywheresoftware.b4a.keywords.Common.True);
// The posts of an earlier topic are not shown again; the flags belong to an earlier post list.
_posts.Initialize();
_invalidate = anywheresoftware.b4a.keywords.Common.False;
_invalidatemarkread = anywheresoftware.b4a.keywords.Common.False;
// a page holds the number of posts set in the settings (initial post count), 50 if none is set
_pagesize = (int) (50);
_size = mostCurrent._ah._manager.GetString("initial-post-count");
// Only a positive number replaces 50, and the cast drops any fraction: "25.7" gives 25, while "0"
// or "abc" keeps 50.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_size)) { 
if (Double.parseDouble(_size)>0) { 
_pagesize = (int) (Double.parseDouble(_size));};
 };
_topic = new anywheresoftware.b4a.objects.collections.Map();
_topic = mostCurrent._ah._getstoremap(mostCurrent._topiclist._keyselectedtopic);
// Without a stored topic nothing is fetched and the page stays empty.
if (_topic.IsInitialized()) { 
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(_topic.Get((Object)("title"))));
_clickedtopicid = (int) (BA.ObjectToNumber(_topic.Get((Object)("id"))));
_lastread = (int) (BA.ObjectToNumber(_topic.Get((Object)("last_read"))));
_count = (int) (BA.ObjectToNumber(_topic.Get((Object)("forum_posts_count"))));
// A topic with unread posts opens at the page of the first unread one. For example, 60 of 70
// posts read with 50 a page opens page 2 (posts 51 to 70).
_fetchpage = (int) (1);
// A topic read to the end (last_read not below the post count) opens at page 1.
if (_lastread<_count) { 
_fetchpage = (int) (anywheresoftware.b4a.keywords.Common.Floor(_lastread/(double)_pagesize)+1);};
_fetchpagenow();
 };
 } 
       catch (Exception e40) {
			// Errors are logged through the helper, and the screen stays open.
			processBA.setLastException(e40);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * Returning False for any other key lets HandleKeyDelayed act, which for back finishes the screen.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back closes an open submenu first.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._smsub._isvisible()) { 
mostCurrent._smsub._hide();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._ah._pause();
return "";
}
public static String  _activity_resume() throws Exception{
try {
// A link that opened another screen is done with once this one shows again.
_actionongoing = anywheresoftware.b4a.keywords.Common.False;
if (_invalidatemarkread) { 
// Back from a new post: its number is in _clickedpostid. The page holding it is shown and the
// topic is marked read up to it.
_invalidatemarkread = anywheresoftware.b4a.keywords.Common.False;
_invalidate = anywheresoftware.b4a.keywords.Common.False;
// For example, _clickedpostid 51 with 50 posts a page gives floor(50/50)+1 = page 2, and post 50
// gives floor(49/50)+1 = page 1.
_fetchpage = (int) (anywheresoftware.b4a.keywords.Common.Floor((_clickedpostid-1)/(double)_pagesize)+1);
// _markread reads _clickedpostid at once, before the fetched page's _buildpage overwrites it.
_markread();
_fetchpagenow();
 }else if(_invalidate) { 
_invalidate = anywheresoftware.b4a.keywords.Common.False;
_fetchpagenow();
 }else {
// Nothing changed: this re-renders _posts without a request, and with _posts empty it renders
// nothing.
_buildpage();
 };
mostCurrent._ah._resume();
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
mostCurrent._ah._logexception();
 };
return "";
}
/**
 * The submenu is rebuilt only while it is hidden, then shown or hidden.
 */
public static String  _btnmenu_click() throws Exception{
if (mostCurrent._smsub._isvisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"PostList");};
mostCurrent._smsub._togglevisibility();
return "";
}
/**
 * Shows the posts of the page in the web view. Its stash2go:// links reach attributehelper's
 * handleClick: the author (openuser), reply, vote (menupost), edit for the user's own posts
 * (updatepost with the index into _posts), the other pages (fetchPage) and mark read (closeread).
 */
public static String  _buildpage() throws Exception{
String _html = "";
anywheresoftware.b4a.objects.collections.Map _post = null;
anywheresoftware.b4a.objects.collections.Map _user = null;
anywheresoftware.b4a.objects.collections.Map _votes = null;
String _username = "";
String _postid = "";
int _number = 0;
int _n = 0;
int _v = 0;
float _contentwidth = 0f;
try {
// An empty page renders nothing and only hides the progress dialog.
if (_posts.getSize()==0) { 
mostCurrent._simpleprogress._hide();
return "";
 };
// image width in web view units, so pictures in posts fit the screen
_contentwidth = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)/(double)uk.co.martinpearman.b4a.webviewextras.WebViewExtras.GetScale(mostCurrent._webview1.getObject()));
// The page links appear both above and below the posts.
_html = _pagelinks();
for (_n = 0; _n <= (int) (_posts.getSize()-1); _n++) {
// Each entry in _posts is a raw map from the parsed JSON and is wrapped here so its fields can be
// read.
_post = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_posts.Get(_n)));
_user = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_post.Get((Object)("user"))));
_username = BA.ObjectToString(_user.Get((Object)("username")));
_postid = BA.NumberToString(BA.ObjectToNumber(_post.Get((Object)("id"))));
_number = (int) (BA.ObjectToNumber(_post.Get((Object)("post_number"))));
_html = _html+"<p><b>#"+BA.NumberToString(_number)+"</b> <a href='stash2go://openuser/user/"+_username+"'>"+_username+"</a> <small>"+mostCurrent._ah._getdateagostring(BA.ObjectToString(_post.Get((Object)("created_at"))))+"</small></p>";
_html = _html+mostCurrent._ah._converthtml(BA.ObjectToString(_post.Get((Object)("body_html"))),"posts",(int) (_contentwidth));
_votes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_post.Get((Object)("vote_counts"))));
// Posts without vote_counts get no vote line; with counts the line reads, for example, "agree: 3
// funny: 1 ".
if (_votes.IsInitialized()) { 
_html = _html+"<p><small>";
for (_v = 0; _v <= (int) (_votes.getSize()-1); _v++) {
_html = _html+BA.ObjectToString(_votes.GetKeyAt(_v))+": "+BA.NumberToString(BA.ObjectToNumber(_votes.GetValueAt(_v)))+" ";
 }
;
_html = _html+"</small></p>";
 };
_html = _html+"<p><a href='stash2go://reply/"+BA.NumberToString(_clickedtopicid)+"/"+_postid+"/"+_username+"'>"+mostCurrent._ah._gettranslatedstring("reply to")+"</a> &nbsp; <a href='stash2go://menupost/"+_postid+"'>vote</a>";
// Only posts by main._loggedinuser get an edit link, and its index _n lets the handler find the
// post in _posts.
if ((_username).equals(mostCurrent._main._loggedinuser)) { 
_html = _html+" &nbsp; <a href='stash2go://updatepost/"+_postid+"/"+BA.NumberToString(_n)+"'>edit</a>";};
_html = _html+"</p><hr>";
// Ends as the number of the page's last post, which Mark Read marks the topic read up to.
_clickedpostid = _number;
 }
;
_html = _html+_pagelinks();
_html = _html+"<p><a href='stash2go://closeread/"+BA.NumberToString(_clickedtopicid)+"/"+BA.NumberToString(_clickedpostid)+"'>"+mostCurrent._ah._gettranslatedstring("Mark Read")+"</a></p>";
// When the helper's colors are off and its fore color flag is set, a style sheet for white text is
// placed in front of the page.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ah._getusecolors()) && mostCurrent._ah._getforecolor()) { 
_html = "<STYLE type=\"text/css\"> BODY { COLOR: #FFFFFF } a { color: #ffffff } </style>"+_html;};
mostCurrent._webview1.LoadHtml(_html);
 } 
       catch (Exception e50) {
			processBA.setLastException(e50);
mostCurrent._ah._logexception();
 };
// Reached after both success and a caught failure, so the progress dialog is hidden either way.
mostCurrent._simpleprogress._hide();
return "";
}
/**
 * WebView.pageDown with false scrolls by half the visible height instead of jumping to the bottom;
 * _up_click does the same upward.
 */
public static String  _down_click() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(mostCurrent._webview1.getObject()));
_jo.RunMethod("pageDown",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.False)});
return "";
}
/**
 * For example, topic 123, page 2 and 50 posts a page request
 * topics/123/posts.json?page=2&page_size=50. The job name "Posts" routes the reply to the first
 * case of _jobdone. The progress dialog shown here is hidden by _buildpage or on failure.
 */
public static String  _fetchpagenow() throws Exception{
String _url = "";
mostCurrent._simpleprogress._show();
_url = "https://api.ravelry.com/topics/"+BA.NumberToString(_clickedtopicid)+"/posts.json?page="+BA.NumberToString(_fetchpage)+"&page_size="+BA.NumberToString(_pagesize);
mostCurrent._ah._performgetrequest(postlist.getObject(),"fetchPageNow","Posts",_url,new String[0]);
return "";
}
/**
 * Creates the per-instance wrappers before activity_create uses them; _main and _topiclist are not
 * assigned here.
 */
public static String  _globals() throws Exception{
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._smsub = new com.dalvono.Stash2Go.slidesubmenu();
mostCurrent._simpleprogress = new com.dalvono.Stash2Go.simpleprogressdialog();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
return "";
}
/**
 * Dispatches on the job name: "Posts" replaces _posts and renders, "MarkRead" and "Vote" confirm
 * with a toast, and other names do nothing. A failed job hides the progress dialog and is
 * reported.
 */
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _robject = null;
anywheresoftware.b4a.objects.collections.List _rarray = null;
anywheresoftware.b4a.objects.collections.Map _paginator = null;
int _i = 0;
try {
mostCurrent._ah._loginfo("PostList JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"Posts","MarkRead","Vote")) {
case 0: {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_job._getstring2("UTF8"));
_robject = _json.NextObject();
_rarray = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) (_robject.Get((Object)("posts"))));
// The list is replaced, not appended to, so the page shows only the posts just fetched.
_posts.Initialize();
for (_i = 0; _i <= (int) (_rarray.getSize()-1); _i++) {
_posts.Add(_rarray.Get(_i));
 }
;
_paginator = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_robject.Get((Object)("paginator"))));
// The server's page number wins over the requested one, so the page links mark the page actually
// shown.
_fetchpage = (int) (BA.ObjectToNumber(_paginator.Get((Object)("page"))));
_pagecount = (int) (BA.ObjectToNumber(_paginator.Get((Object)("page_count"))));
_buildpage();
break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("topic marked as read ..."),anywheresoftware.b4a.keywords.Common.False);
// the topic list shows the new unread counts when it is back
if ((_caller).equals("topiclist")) { 
mostCurrent._topiclist._invalidate = anywheresoftware.b4a.keywords.Common.True;};
break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("vote sent ..."),anywheresoftware.b4a.keywords.Common.False);
// Fetches the page again so that the new vote count shows.
_fetchpagenow();
break; }
}
;
 }else {
mostCurrent._simpleprogress._hide();
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e40) {
			processBA.setLastException(e40);
mostCurrent._ah._logexception();
 };
// The job is released after every outcome, including a caught exception.
_job._release();
return "";
}
/**
 * For example, the body force=1&last_read=60 marks topic 123 read through post 60; the reply comes
 * back as "MarkRead".
 */
public static String  _markread() throws Exception{
String _url = "";
_url = "https://api.ravelry.com/topics/"+BA.NumberToString(_clickedtopicid)+"/read.json";
mostCurrent._ah._performpostrequest(postlist.getObject(),"markread","MarkRead",_url,"force=1&last_read="+BA.NumberToString(_clickedpostid));
return "";
}
/**
 * The page numbers as links, the shown one in bold; nothing for a topic of one page.
 */
public static String  _pagelinks() throws Exception{
String _links = "";
int _p = 0;
if (_pagecount<=1) { 
return "";};
_links = "<p>"+mostCurrent._ah._gettranslatedstring("page")+": ";
for (_p = 1; _p <= _pagecount; _p++) {
// For 3 pages with page 2 shown, this gives a link for 1, a bold 2 and a link for 3.
if (_p==_fetchpage) { 
_links = _links+"<b>"+BA.NumberToString(_p)+"</b> ";
 }else {
_links = _links+"<a href='stash2go://fetchPage/"+BA.NumberToString(_p)+"'>"+BA.NumberToString(_p)+"</a> ";
 };
 }
;
return _links+"</p>";
}
public static String  _reload() throws Exception{
_fetchpagenow();
return "";
}
public static String  _up_click() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(mostCurrent._webview1.getObject()));
_jo.RunMethod("pageUp",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.False)});
return "";
}
/**
 * Asks for a vote type and posts it for _clickedpostid; choosing index 3 sends vote_type=funny.
 */
public static String  _vote() throws Exception{
anywheresoftware.b4a.objects.collections.List _types = null;
com.maximus.id.id _id = null;
int _choice = 0;
_types = new anywheresoftware.b4a.objects.collections.List();
_types.Initialize();
_types.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"agree","disagree","educational","funny","love"}));
_id = new com.maximus.id.id();
_choice = _id.InputList1(_types,mostCurrent._ah._gettranslatedstring("please choose an option"),mostCurrent.activityBA);
// A negative index means the list was closed without a vote.
if (_choice<0) { 
return "";};
mostCurrent._ah._performpostrequest(postlist.getObject(),"vote","Vote","https://api.ravelry.com/forum_posts/"+BA.NumberToString(_clickedpostid)+"/vote.json","vote_type="+BA.ObjectToString(_types.Get(_choice)));
return "";
}
public static boolean  _webview1_overrideurl(String _url) throws Exception{
try {
// A link tapped while an earlier one is being handled is dropped. The handlers of
// attributehelper clear the flag when they act.
if (_actionongoing) { 
return anywheresoftware.b4a.keywords.Common.True;};
_actionongoing = anywheresoftware.b4a.keywords.Common.True;
// A handled link keeps the flag set and stops the web view from loading the URL.
if (mostCurrent._ah._handleoverrideurl(_url)) { 
return anywheresoftware.b4a.keywords.Common.True;};
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
mostCurrent._ah._reportexception();
 };
// An unhandled or failing link clears the flag and returns False, so the web view loads the URL
// itself.
_actionongoing = anywheresoftware.b4a.keywords.Common.False;
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Sets the defaults for the shared static state; _posts starts as an empty, initialized list.
 */
public static String  _process_globals() throws Exception{
_actionongoing = false;
_caller = "";
_clickedpostid = 0;
_clickedrecipientuser = "";
_clickedtopicid = 0;
_fetchpage = 0;
_invalidate = false;
_invalidatemarkread = false;
_posts = new anywheresoftware.b4a.objects.collections.List();
_posts.Initialize();
_pagecount = 0;
_pagesize = 0;
return "";
}
}
