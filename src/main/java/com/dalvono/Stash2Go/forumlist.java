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

public class forumlist extends Activity implements B4AActivity{
	public static forumlist mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is null only for the first creation in this process. Later instances reuse it
		// and finish the previous instance that is still referenced.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.forumlist");
             processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// A recreated instance must not finish itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (forumlist).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout resumes it, so events raised in
        // between see it paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Cleared so nothing reaches a stale activity BA until afterFirstLayout sets the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width. It then pins the layout params to the
	 * measured size and runs afterFirstLayout once per onCreate, since onCreate resets the static
	 * flag.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // mostCurrent is cleared by onPause, which stops the polling.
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
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout was pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.forumlist");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this activity creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.forumlist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set before activity globals, and both before activity_create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (forumlist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after activity_create, so only the first creation in the process sees firsttime
		// true.
		isFirst = false;
		// activity_create can start or finish activities, so the current instance is checked again
		// before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (forumlist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only from SDK level 11 on.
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
		// Created on the first item. Without items, onCreateOptionsMenu returns false and no menu
		// is shown.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

   	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
				// The home button is enabled through reflection, and only when
				// activity_actionbarhomeclick exists.
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
						getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over the menu, and the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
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
           // The event name is lower-cased, and a click raises "<name>_click". For example, item
           // "menu" raises "menu_click".
           mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
           
       }
		return true;
	}   
 
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
		return forumlist.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Whether activity_keypress exists is looked up once per instance and cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Returning true consumes the key at once. The delayed handler may still finish the
			// activity on the next message.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				// the back key is handled on the next message so that the event sub can run first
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as consumed. A false result for back finishes the activity, and
			// a false result for any other key falls through to the default handling.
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
			// Same rule as key press: null or true consumes the key.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Makes getIntent return the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, and then no pause event is raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        // With dontPause set, the activity stays marked running and mostCurrent is kept.
        if (!dontPause)
            BA.LogInfo("** Activity (forumlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (forumlist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept only when not finishing, so the next onCreate can finish this instance.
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
        // activityBA is null on the first resume, when afterFirstLayout raises activity_resume
        // instead.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly. It does nothing if another instance became current or the
     * activity was paused before the message ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            forumlist mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (forumlist) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Raises one event per permission, pairing permissions[i] with grantResults[i].
        for (int i = 0;i < permissions.length;i++) {
            // a result of 0 means the permission was granted
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs the main class's process globals, located by package name plus ".main". Any failure is
     * rethrown unchecked.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.collections.List _boards = null;
public static String _keyselectedforum = "";
public static int _selectedboard = 0;
public com.dalvono.Stash2Go.simpleprogressdialog _simpleprogress = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public com.dalvono.Stash2Go.modifiedcustomlistview _clv = null;
public com.dalvono.Stash2Go.slidesubmenu _smsub = null;
public com.dalvono.Stash2Go.bottomnavigation _bnav = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _indicator = null;
public com.dalvono.Stash2Go.attributehelper _ah = null;
public com.dalvono.Stash2Go.main _main = null;
public com.dalvono.Stash2Go.topiclist _topiclist = null;
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
int _adheight = 0;
mostCurrent._ah._initialize(mostCurrent.activityBA,"FL",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clv._initialize(mostCurrent.activityBA,forumlist.getObject(),"clv",mostCurrent._activity);
try {
mostCurrent._activity.setColor((int) (-2500642));
mostCurrent._bnav._initialize(mostCurrent.activityBA,mostCurrent._activity,"forum");
_adheight = mostCurrent._ah._calculateadheight();
// The list fills the screen above the bottom bar (48 dip) and the ad.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv._asview().getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))));
mostCurrent._bnav._updatebottommenu(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._simpleprogress._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setIcon((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
mostCurrent._ah._checktabbackground3(mostCurrent._bar,mostCurrent._clv,mostCurrent._clv);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Forum")));
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"Forum");
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("menu"),"btnmenu",(android.graphics.Bitmap)(mostCurrent._ah._texttobitmapwhite("\uf0c9",(float) (30)).getObject()),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);
mostCurrent._ah._logexception();
 };
return "";
}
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
// The boards are asked for on every resume, so the unread counts are fresh after reading topics.
_reload();
mostCurrent._ah._resume();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _btnmenu_click() throws Exception{
// Rebuilt while hidden, so Search Unread follows the unread count.
if (mostCurrent._smsub._isvisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ah._initializeslidesubmenu(mostCurrent._smsub,"Forum");};
mostCurrent._smsub._togglevisibility();
return "";
}
public static String  _builditems() throws Exception{
anywheresoftware.b4a.objects.collections.List _forums = null;
anywheresoftware.b4a.objects.collections.Map _board = null;
anywheresoftware.b4a.objects.collections.Map _sf = null;
anywheresoftware.b4a.objects.collections.Map _forum = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _unread = 0;
int _b = 0;
int _n = 0;
try {
mostCurrent._clv._clear();
if (_boards.getSize()==0) { 
mostCurrent._simpleprogress._hide();
return "";
 };
// _selectedboard is a board index; -1 lists the forums of all boards, -2 only those with unread
// topics.
if (_selectedboard>=_boards.getSize()) { 
_selectedboard = (int) (0);};
_forums = new anywheresoftware.b4a.objects.collections.List();
_forums.Initialize();
for (_b = 0; _b <= (int) (_boards.getSize()-1); _b++) {
if (_selectedboard<0 || _selectedboard==_b) { 
_board = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_boards.Get(_b)));
_forums.AddAll((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) (_board.Get((Object)("selected_forums")))));
if (_selectedboard>=0) { 
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(_board.Get((Object)("name"))));};
 };
 }
;
if (_selectedboard==-1) { 
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Show_All_Topics")));};
if (_selectedboard==-2) { 
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Search_Unread")));};
for (_n = 0; _n <= (int) (_forums.getSize()-1); _n++) {
_sf = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_forums.Get(_n)));
_forum = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_sf.Get((Object)("forum"))));
_unread = (int) (BA.ObjectToNumber(_sf.Get((Object)("unread_count"))));
if (_selectedboard==-2 && _unread==0) { 
continue;};
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"row");
// the tag holds the forum map for row_click
_p.setTag((Object)(_forum.getObject()));
mostCurrent._clv._add(_p,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(Object)("rowx"));
// Loading the row layout binds imageview1, label1, label2 and indicator to this row's views.
_p.LoadLayout("forumrow",mostCurrent.activityBA);
mostCurrent._ah._assignwhiteblackimage(mostCurrent._imageview1,"forums.png");
mostCurrent._label1.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(_forum.Get((Object)("name")))));
mostCurrent._label2.setText(BA.ObjectToCharSequence(" #"+mostCurrent._ah._gettranslatedstring("unread")+": "+BA.NumberToString(_unread)));
if (_unread>0) { 
mostCurrent._indicator.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ah._assignwhiteblackimage(mostCurrent._indicator,"734-chat-selected.png");
mostCurrent._label1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._label1.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._label2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._label2.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
 }else {
mostCurrent._indicator.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._ah._checkrowbackground2(_p,mostCurrent._label1,mostCurrent._label2);
 }
;
 } 
       catch (Exception e70) {
			processBA.setLastException(e70);
mostCurrent._ah._logexception();
 };
mostCurrent._simpleprogress._hide();
return "";
}
public static String  _folder_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _names = null;
anywheresoftware.b4a.objects.collections.Map _board = null;
com.maximus.id.id _id = null;
int _input = 0;
int _b = 0;
_names = new anywheresoftware.b4a.objects.collections.List();
_names.Initialize();
for (_b = 0; _b <= (int) (_boards.getSize()-1); _b++) {
_board = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_boards.Get(_b)));
_names.Add(_board.Get((Object)("name")));
 }
;
_id = new com.maximus.id.id();
_input = _id.InputList1(_names,mostCurrent._ah._gettranslatedstring("Select_Board"),mostCurrent.activityBA);
// A negative index means the list was closed without a choice.
if (_input<0) { 
return "";};
_selectedboard = _input;
_builditems();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._simpleprogress = new com.dalvono.Stash2Go.simpleprogressdialog();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._clv = new com.dalvono.Stash2Go.modifiedcustomlistview();
mostCurrent._smsub = new com.dalvono.Stash2Go.slidesubmenu();
mostCurrent._bnav = new com.dalvono.Stash2Go.bottomnavigation();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._indicator = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
return "";
}
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _robject = null;
anywheresoftware.b4a.objects.collections.List _rarray = null;
anywheresoftware.b4a.objects.collections.Map _extras = null;
int _i = 0;
try {
mostCurrent._ah._loginfo("ForumList JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"ForumSets")) {
case 0: {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_job._getstring2("UTF8"));
_robject = _json.NextObject();
_rarray = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) (_robject.Get((Object)("forum_sets"))));
_boards.Initialize();
for (_i = 0; _i <= (int) (_rarray.getSize()-1); _i++) {
_boards.Add(_rarray.Get(_i));
 }
;
_extras = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_robject.Get((Object)("extras"))));
if (_extras.IsInitialized()) { 
// Unread counts from the extras block are stored in main for the tiles and menus.
mostCurrent._main._messagecountpersonal = (int) (BA.ObjectToNumber(_extras.Get((Object)("unread_messages"))));
mostCurrent._main._messagecountforum = (int) (BA.ObjectToNumber(_extras.Get((Object)("unread_forum_replies"))));
 };
_builditems();
break; }
}
;
 }else {
mostCurrent._simpleprogress._hide();
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);
mostCurrent._ah._logexception();
 };
_job._release();
return "";
}
public static String  _reload() throws Exception{
mostCurrent._simpleprogress._show();
mostCurrent._ah._performgetrequest(forumlist.getObject(),"reload","ForumSets","https://api.ravelry.com/forums/sets.json?extras=1",new String[0]);
return "";
}
public static String  _reload_click() throws Exception{
_reload();
return "";
}
public static String  _row_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.Map _theforum = null;
try {
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) (anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_theforum = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_p.getTag()));
// topiclist reads the chosen forum's id and name from the store.
mostCurrent._ah._setstoremap(_keyselectedforum,_theforum);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._topiclist.getObject()));
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
mostCurrent._ah._reportexception();
 };
return "";
}
public static String  _showall_click() throws Exception{
_selectedboard = (int) (-1);
_builditems();
return "";
}
public static String  _unread_click() throws Exception{
_selectedboard = (int) (-2);
_builditems();
return "";
}
public static String  _process_globals() throws Exception{
_boards = new anywheresoftware.b4a.objects.collections.List();
_boards.Initialize();
// store key of the chosen forum map, read by topiclist
_keyselectedforum = "forumlist.selectedforum";
_selectedboard = 0;
return "";
}
}
