/*
 * Runs the web requests of httpjob objects on one OkHttp client shared through static fields.
 * _submitjob sets up the process state if needed, gives the job a new task id, stores it in
 * _taskidtojob and executes the request; the client's callbacks carry that id back. A successful
 * response is streamed into a file named after the id in the internal cache, then
 * response_streamfinish completes the job, while hc_responseerror completes it as a failure.
 * _completejob takes the job out of the map, sets its result and posts _raisejobdone, which
 * delivers JobDone to the job's target. The Android lifecycle methods build processBA and raise
 * the service_create, service_start, service_timeout and service_destroy subs.
 */
package com.dalvono.Stash2Go;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;


/**
 * Sends the web requests of httpjob through the OkHttp client and completes each job with its
 * answer. The subs work on the process globals, so the jobs also run when Android has not created
 * the service itself: _submitjob then sets up processBA first (see _initializeprocess).
 */
public class httputils2service extends Service {
	/**
	 * Forwards any broadcast to the service by starting it, with the received intent attached
	 * under the "b4a_internal_intent" extra.
	 */
	public static class httputils2service_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (httputils2service) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, httputils2service.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * The live service instance: set in onCreate and cleared in onDestroy.
     */
    static httputils2service mostCurrent;
	/**
	 * Shared by the lifecycle methods and the static subs, and built by whichever of onCreate or
	 * _initializeprocess runs first; both check for null, so it is built only once per process.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return httputils2service.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Skipped when processBA already exists, for example when _initializeprocess built it
        // before Android created the service.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.httputils2service");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
		    try {
                    // Calls main's initializeProcessGlobals by reflection; any failure is rethrown
                    // as a RuntimeException and fails the service's creation.
                    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                    throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.httputils2service", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when startFromServiceCreate returns true; otherwise
        // the delayed path in onStartCommand raises it.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (httputils2service) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the starter helper does not take the start, the delayed runnable raises
    	// service_create before handleStart. That order lets service_create set the temp folder
    	// and client before service_start runs.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				@SuppressWarnings("deprecation")
				@Override
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (httputils2service) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not restarted after being killed; jobs in flight are lost with the process.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (httputils2service) Start **");
    	// The start sub is looked up by name. It gets an IntentWrapper only if it declares
    	// parameters, which _service_start does.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onTimeout(int startId) {
    	BA.LogInfo("** Service (httputils2service) Timeout **");
    	// The start id reaches service_timeout inside a Map under the key "StartId".
    	Map params = new Map();
    	params.Initialize();
    	params.Put("StartId", startId);
    	processBA.raiseEvent(null, "service_timeout", params);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (httputils2service) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // Only the service link is cleared and the BA is marked paused; processBA itself is kept,
        // so the static subs can still run jobs after destroy.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One client for all jobs. It is initialized once with the event prefix "hc", which routes its
 * callbacks to _hc_responsesuccess and _hc_responseerror.
 */
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc = null;
/**
 * Task id to pending job. An entry lives from _submitjob until _completejob, so a missing entry
 * means the job was already completed.
 */
public static anywheresoftware.b4a.objects.collections.Map _taskidtojob = null;
public static String _tempfolder = "";
/**
 * Raised by one for each submitted job; it starts at 0, so the first task id is 1.
 */
public static int _taskcounter = 0;
/**
 * Guards the single hc.Initialize call and tells _initializeprocess whether service_create has
 * run.
 */
public static boolean _hcinitialized = false;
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
public com.dalvono.Stash2Go.xuiviewsutils _xuiviewsutils = null;
public com.dalvono.Stash2Go.b4xcollections _b4xcollections = null;
/**
 * Creates processBA when the service has not been created by Android, loads the subs and runs
 * service_create, as onCreate would.
 */
public static String  _initializeprocess() throws Exception{
// _hc stays null until _process_globals has run, so the client, map and counter are created only
// here or by the process-globals setup.
if (_hc == null) { 
_process_globals();};
if (processBA == null) { 
// No Service instance exists on this path, so the BA is built on the application context.
processBA = new BA(BA.applicationContext, null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.httputils2service");
processBA.loadHtSubs(httputils2service.class);
processBA.setActivityPaused(false);
 };
// Runs service_create when it has not run yet, which sets the temp folder and initializes the
// client.
if (_hcinitialized==anywheresoftware.b4a.keywords.Common.False) { 
_service_create();};
return "";
}
public static String  _process_globals() throws Exception{
// Replaces the map with a new empty one and resets the counter, so running this again would drop
// the entries of jobs still in flight.
_hc = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_taskidtojob = new anywheresoftware.b4a.objects.collections.Map();
_tempfolder = "";
_taskcounter = (int) (0);
_hcinitialized = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _service_create() throws Exception{
// Body files go to the internal cache folder; httpjob reads them back from this same folder.
_tempfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
if (_hcinitialized==anywheresoftware.b4a.keywords.Common.False) { 
_hc.Initialize("hc");
_hcinitialized = anywheresoftware.b4a.keywords.Common.True;};
// The map is initialized only when it is not, so running service_create again keeps the pending
// jobs.
if (_taskidtojob.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_taskidtojob.Initialize();};
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Sends the job's request. Each job gets a new task id; the OkHttp events carry it back.
 */
public static String  _submitjob(com.dalvono.Stash2Go.httpjob _job) throws Exception{
int _taskid = 0;
_initializeprocess();
// Example: with the counter at 4, this job gets id 5. It is stored under 5, and Execute passes 5,
// so every event for this request carries 5.
_taskcounter = (int) (_taskcounter+1);
_taskid = _taskcounter;
// Stored before Execute so that any callback can already find the job.
_taskidtojob.Put((Object)(_taskid),(Object)(_job));
try {
_hc.Execute(processBA,_job._getrequest(),_taskid);
 } 
       catch (Exception e) {
			// If Execute throws, the job is completed at once as a failure with the exception
			// message, and JobDone is still raised.
			processBA.setLastException(e);
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,BA.ObjectToString(e.getMessage()));
 };
return "";
}
/**
 * The status line is in; the body is written to the file named after the task id.
 */
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
java.io.OutputStream _out = null;
try {
// The file is opened without append, so an older file with the same id is overwritten.
_out = (java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_tempfolder,BA.NumberToString(_taskid),anywheresoftware.b4a.keywords.Common.False).getObject());
// Copies the body into the file under the event prefix "response", which leads to
// _response_streamfinish; True closes the stream once copying ends.
_response.GetAsynchronously(processBA,"response",_out,anywheresoftware.b4a.keywords.Common.True,_taskid);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// Failing to open the file or to start the copy completes the job as a failure.
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,BA.ObjectToString(e.getMessage()));
 };
return "";
}
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
String _message = "";
if (_success) { 
_completejob(_taskid,_success,"");
 }else {
try {
// The failure text comes from the last exception stored on processBA; if that lookup throws, the
// fixed fallback text is used.
_message = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 } 
       catch (Exception e) {
_message = "reading the response failed";
 };
_completejob(_taskid,_success,_message);
 };
return "";
}
/**
 * A failed request: the error message is the body the server sent with the error status (e.g. a
 * JSON error text), or the reason when there is none.
 */
public static String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
String _errorbody = "";
try {
// The response may be null. Any exception while reading the error body counts the same as having
// no body.
if (_response != null) { 
_errorbody = _response.getErrorResponse();};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_errorbody = "";
 };
// Example: a 404 with an empty body gives the job the reason text as its message, while a body of
// {"error":"x"} gives that JSON text.
if (_errorbody == null || (_errorbody).equals("")) { 
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,_reason);
 }else {
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,_errorbody);
 };
return "";
}
/**
 * Sets the job's result and raises JobDone on its target after the current event.
 */
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
com.dalvono.Stash2Go.httpjob _job = null;
// A second completion for the same id finds no entry, so it only logs and returns.
_job = (com.dalvono.Stash2Go.httpjob)(_taskidtojob.Get((Object)(_taskid)));
if (_job== null) { 
BA.LogInfo("HttpUtils2Service: job completed multiple times - "+BA.NumberToString(_taskid));
return "";
 };
// The entry is removed before the result is set, so a duplicate callback cannot raise JobDone a
// second time.
_taskidtojob.Remove((Object)(_taskid));
_job._success = _success;
_job._errormessage = (_errormessage == null) ? "" : _errormessage;
// Stores the task id in the job, which the job's body readers and _release use to find the file.
_job._complete(_taskid);
final com.dalvono.Stash2Go.httpjob _donejob = _job;
// JobDone is posted to the main handler so that it runs after the current event; any exception it
// throws is logged with the job name.
BA.handler.post(new Runnable() {
	@Override
	public void run() {
		try {
			_raisejobdone(_donejob);
		} catch (Exception e) {
			BA.LogInfo("JobDone (" + _donejob._jobname + "): " + e);
		}
	}
});
return "";
}
/**
 * Raises JobDone(job) on the job's target, through the BA that runs the target's subs: the
 * processBA of a module (activity, service or receiver, given as its getObject()) or the ba of a
 * class instance. As with CallSubDelayed, an activity that is paused gets it when it resumes.
 * The job is the event's sender, so Wait For (job) JobDone(job) finds its own job.
 */
public static String  _raisejobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
BA _targetba = null;
Object _target = _job._target;
// A module target is given as its class, and its static processBA field is read by reflection. A
// missing field leaves the BA null.
if (_target instanceof Class) { 
try {
_targetba = (BA)(((Class<?>)(_target)).getField("processBA").get(null));
 } 
       catch (Exception e) {
			_targetba = null;
 };
 }else if (_target instanceof anywheresoftware.b4a.B4AClass) { 
// A class instance supplies its own BA.
_targetba = ((anywheresoftware.b4a.B4AClass)(_target)).getBA();
 };
if (_targetba == null) { 
// When no BA was found, the job falls back to CallSubDelayed2, calling the target's JobDone sub
// with the job as its argument.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_target,"JobDone",(Object)(_job));
 }else {
// Raised with the job as the event's sender; the value the sub returns is not used.
_targetba.raiseEvent2((Object)(_job),anywheresoftware.b4a.keywords.Common.False,"jobdone",anywheresoftware.b4a.keywords.Common.False,(Object)(_job));
 };
return "";
}
    @Override
    public IBinder onBind(android.content.Intent intent) {
        // Returns null, so clients cannot bind to this service; it only runs as a started service.
        return null;
    }
}
