/*
 * Runs a screen for starting a forum topic, wiring Android lifecycle callbacks into a BA runtime
 * that calls the static subs by name. A single process BA, a layout poll, and then globals,
 * activity_create and activity_resume set the screen up, with mostCurrent marking the live
 * instance. activity_create finds the forum chosen in forumlist and fills the labels and the
 * editor. subjectlabel_click asks for the subject in a dialog, and sendbutton_click posts forum
 * id, title and body through the attribute helper. jobdone handles the CreateTopic reply by
 * marking topiclist stale and closing.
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

public class topiccreate extends Activity implements B4AActivity{
	/**
	 * Live instance used by the static subs; a real pause sets it to null.
	 */
	public static topiccreate mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Sent to activity_create as its first-time flag and cleared afterwards, so only the first
	 * instance in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One runtime shared by all instances of this screen in the process; built by the first
	 * onCreate.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set when an instance pauses without finishing, so the next onCreate can finish it; onDestroy
     * clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * While true, onPause raises activity_pause but neither clears mostCurrent nor marks the
     * process paused.
     */
    public static boolean dontPause;
    /**
     * Null until the first key press checks whether activity_keypress exists; the answer is then
     * reused.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process BA, its sub table and the display density are set up only once; later
		// instances reuse them.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.topiccreate");
             processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// An older instance that is still alive and not this one gets finished.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (topiccreate).");
				p.finish();
			}
		}
        // Marked paused until the first layout, or a later ResumeMessage, marks it running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so the new poll is not skipped because of an earlier instance's flag.
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // The poll starts here only when startFromActivity returns true; otherwise wl is left with
        // startFromActivity.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Checks the layout width every 5 ms; at the first nonzero width it fixes the layout params to
	 * the measured size and calls afterFirstLayout on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // Stops polling without rescheduling once no instance is current.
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
        // If another instance became current during the poll, this one builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.topiccreate");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from zero for this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.topiccreate", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        // The globals sub creates the wrappers that activity_create fills, so it must run first.
        initializeGlobals();
        
        BA.LogInfo("** Activity (topiccreate) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_resume is skipped if activity_create left this instance no longer current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (topiccreate) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the framework by reflection to rebuild the menu; exceptions are printed and
        // ignored.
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
			menuItems = new java.util.ArrayList<B4AMenuItem>();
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
        // When the hook returns true, the hook's menu is used and the stored items are skipped.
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
                // Items flagged addToBar are shown in the action bar; reflection failures are
                // printed.
                if (bmi.addToBar) {
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
           }
           // Each click raises the lower-cased event name with _click appended.
           mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
           
       }
		return true;
	}   
 
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // This id is routed to activity_actionbarhomeclick, which closes the screen; other ids go
        // to the framework.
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
		// Given to the HTTP helper as the target class, so replies arrive in this class's jobdone.
		return topiccreate.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys consumed by the hook never reach activity_keypress.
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
				// Outside the delayed back-key case, the sub's result decides inline whether the
				// framework handles the key too.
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
		 * Null or true from activity_keypress consumes the key; false finishes the activity on
		 * back and passes any other key on to the framework.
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
			// A null or true result consumes the key-up; false lets the framework handle it.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Later getIntent calls return this intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // No wrapper yet means the first layout never finished, so no pause event is raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (topiccreate) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (topiccreate) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent cleared, which
        // stops queued runnables from acting on this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept as previousOne only when not finishing, so a relaunch can finish it.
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
        // Set current before posting ResumeMessage, which compares against it.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout there is no activityBA, and afterFirstLayout raises resume
        // itself.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posts activity_resume for a later message and drops it if another instance became current or
     * the process was paused again.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            topiccreate mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (topiccreate) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The BA gets the full result including data; the hook receives only the codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // One activity_permissionresult event per requested permission, each carrying its name and
        // a granted flag.
        for (int i = 0;i < permissions.length;i++) {
            // a result of 0 means the permission was granted
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Reflectively runs main's initializeProcessGlobals; any failure becomes an unchecked
     * exception.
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
 * Empty means no subject yet; it is reset on each create and set only by the subject dialog.
 */
public static String _subject = "";
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public anywheresoftware.b4a.objects.LabelWrapper _subjectlabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _tolabel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _sendbutton = null;
public anywheresoftware.b4a.objects.EditTextWrapper _contentedit = null;
public com.dalvono.Stash2Go.attributehelper _ah = null;
/**
 * Read only for keyselectedforum, the store key of the forum to post to.
 */
public com.dalvono.Stash2Go.forumlist _forumlist = null;
/**
 * Its invalidate flag is set after a successful post.
 */
public com.dalvono.Stash2Go.topiclist _topiclist = null;
public static String  _activity_actionbarhomeclick() throws Exception{
// The home button closes the screen without posting.
mostCurrent._activity.Finish();
return "";
}
/**
 * A new topic in the forum chosen in forumlist: its subject (asked for by a tap on the subject
 * line) and its first post.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _forum = null;
// The layout is loaded before the try block, so a failure here propagates instead of being logged.
mostCurrent._activity.LoadLayout("topiccreate",mostCurrent.activityBA);
mostCurrent._activity.setColor((int) (-2500642));
mostCurrent._ah._initialize(mostCurrent.activityBA,"TC",mostCurrent._activity,anywheresoftware.b4a.keywords.Common.False);
try {
// Cleared so a subject from an earlier instance is not reused.
_subject = "";
mostCurrent._contentedit.setColor((int) (-460098));
mostCurrent._contentedit.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._contentedit.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
// left + top
mostCurrent._contentedit.setGravity((int) (51));
mostCurrent._contentedit.setHint(mostCurrent._ah._gettranslatedstring("please enter the contents for your post"));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Create Topic")));
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setIcon((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ah._assignbackicon(mostCurrent._bar);
// If no map is stored for that key, the subtitle and the To label are left unset.
_forum = mostCurrent._ah._getstoremap(mostCurrent._forumlist._keyselectedforum);
if (_forum.IsInitialized()) { 
mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("posting to")+" '"+BA.ObjectToString(_forum.Get((Object)("name")))+"'"));
mostCurrent._tolabel.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("To")+": "+BA.ObjectToString(_forum.Get((Object)("name")))));
 };
mostCurrent._subjectlabel.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("subject")+": "));
mostCurrent._sendbutton.setBackground((android.graphics.drawable.Drawable)(mostCurrent._ah._buttongradient().getObject()));
mostCurrent._sendbutton.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("post now")));
mostCurrent._ah._checktabbackground(mostCurrent._bar);
mostCurrent._ah._checkbuttonbackground(mostCurrent._sendbutton);
mostCurrent._ah._checklabelbackground(mostCurrent._tolabel);
mostCurrent._ah._checklabelbackground(mostCurrent._subjectlabel);
mostCurrent._ah._checkeditbackground(mostCurrent._contentedit);
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);
mostCurrent._ah._logexception();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only the helper's pause and resume run; the typed text and subject are not saved.
mostCurrent._ah._pause();
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._ah._resume();
return "";
}
public static String  _globals() throws Exception{
// Each new instance gets fresh wrappers before activity_create runs.
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._subjectlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tolabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sendbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._contentedit = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ah = new com.dalvono.Stash2Go.attributehelper();
return "";
}
public static String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
try {
// Every finished job is logged with its name and success flag.
mostCurrent._ah._loginfo("TopicCreate JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success) { 
// switchObjectToInt gives 0 for CreateTopic; any other job name matches no case and does nothing.
switch (BA.switchObjectToInt(_job._jobname,"CreateTopic")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("topic successfully created..."),anywheresoftware.b4a.keywords.Common.False);
// the topic list loads again and shows the new topic
mostCurrent._topiclist._invalidate = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
break; }
}
;
 }else {
// Failed jobs are reported whatever their name.
mostCurrent._ah._reporterror(_job);
 };
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
mostCurrent._ah._logexception();
 };
// Reached after a caught error too, so the job is released whatever happened above.
_job._release();
return "";
}
public static String  _sendbutton_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _forum = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _lmime = null;
// A topic needs a subject: it is asked for first when none was entered.
if ((_subject).equals("")) { 
_subjectlabel_click();};
// Still empty after the dialog, whether cancelled or blank, so nothing is sent.
if ((_subject).equals("")) { 
return "";};
_forum = mostCurrent._ah._getstoremap(mostCurrent._forumlist._keyselectedforum);
// Without a stored forum map there is no forum id, and nothing is sent.
if (_forum.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Request body: forum_id from the forum map, title from the subject and body from the editor text;
// the MIME list stays empty.
_m.Put((Object)("forum_id"),_forum.Get((Object)("id")));
_m.Put((Object)("title"),(Object)(_subject));
_m.Put((Object)("body"),(Object)(mostCurrent._contentedit.getText()));
_lmime = new anywheresoftware.b4a.objects.collections.List();
_lmime.Initialize();
// The reply comes back through jobdone under the job name CreateTopic.
mostCurrent._ah._performpostrequestmap(topiccreate.getObject(),"sendButton_Click","CreateTopic","https://api.ravelry.com/topics/create.json",_m,_lmime);
// Shown right after the request starts; the screen stays open until jobdone closes it.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("processing topic..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _subjectlabel_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _inpd = null;
int _result = 0;
_inpd = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
// The dialog starts with the current subject, so it can be edited.
_inpd.setInput(_subject);
// Show returns the pressed button only after the dialog closes, so the result is read right away.
_result = _inpd.Show("",mostCurrent._ah._gettranslatedstring("subject"),"OK",mostCurrent._ah._gettranslatedstring("Cancel"),"",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// positive dialog response
if (_result==-1) { 
// Trimmed, so '  Hello ' becomes 'Hello', and input of only spaces leaves the subject empty, which
// sendbutton_click then refuses to send.
_subject = _inpd.getInput().trim();
mostCurrent._subjectlabel.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("subject")+": "+_subject));
 };
return "";
}
public static String  _process_globals() throws Exception{
// Resets the subject to empty.
_subject = "";
return "";
}
}
