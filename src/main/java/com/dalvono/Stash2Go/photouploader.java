package com.dalvono.Stash2Go;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import at.galdezo.b4a.ahashare.ahacontentchooser;

import java.util.Arrays;

import thalmy.webviewxtended.xtender;

/**
 * Android Service that hosts the upload logic; Android creates and stops the instance, while the
 * upload methods are static and reach per-instance state only through mostCurrent.
 */
public class photouploader extends Service {
	/**
	 * Broadcast receiver that starts this service for every broadcast it gets, carrying the
	 * received intent along.
	 */
	public static class photouploader_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (photouploader) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, photouploader.class);
			// The original broadcast travels inside the service intent under b4a_internal_intent,
			// and is added only when the system delivered one.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set by onCreate and cleared by onDestroy; the static upload methods reach every other module
     * through it, so calling them while it is null throws a NullPointerException.
     */
    static photouploader mostCurrent;
	/**
	 * Process-wide runtime context, created by the first onCreate in a process and reused by later
	 * service instances; it dispatches all events and holds the table of handler methods.
	 */
	public static BA processBA;
    /**
     * Per-instance helper used to wrap start intents and to leave automatic foreground mode in the
     * start routine.
     */
    private ServiceHelper _service;
    /**
     * Passed as the event target of HTTP jobs, so their responses come back to jobDone in this
     * class.
     */
    public static Class<?> getObject() {
		return photouploader.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        // Set before anything else, so that handlers raised further down can already reach the
        // instance.
        mostCurrent = this;
        // The setup inside this block runs only for the first instance in a process; a re-created
        // service reuses the existing processBA.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.photouploader");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
		    try {
                    // The app's process globals are initialized by calling
                    // initializeProcessGlobals on the main class through reflection; any failure
                    // there aborts creation with a RuntimeException.
                    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                    throw new RuntimeException(e);
            }
            // Builds the name-to-method table that raiseEvent and handleStart use to find handlers
            // such as service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper is made for every instance, even when processBA is reused.
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.photouploader", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the helper allows it, service_create is raised here; otherwise onStartCommand
        // raises it later, together with the start event.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (photouploader) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy entry point that goes through onStartCommand with zero flags and id, so both
		// entry paths behave the same.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper can run the start right away, it calls handleStart through the runnable;
    	// the empty statement leaves the else branch as the deferred path.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// Deferred path: create and start are queued to run together, in that order, once the
			// runtime is ready, and the queue entry is removed afterward.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				@SuppressWarnings("deprecation")
				@Override
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (photouploader) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky, so after the process is killed Android does not recreate the service until
		// something starts it again.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Raises service_start only when a handler for it exists, passing the wrapped intent only if
     * that handler declares a parameter; with no handler the start is ignored.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (photouploader) Start **");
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
    
    /**
     * Passes the system timeout to a service_timeout handler, with the start id in a map under the
     * key StartId.
     */
    @Override
	public void onTimeout(int startId) {
    	BA.LogInfo("** Service (photouploader) Timeout **");
    	Map params = new Map();
    	params.Initialize();
    	params.Put("StartId", startId);
    	processBA.raiseEvent(null, "service_timeout", params);
    }
    @Override
    public void onDestroy() {
        // service_destroy is raised before service and mostCurrent are cleared, so its handler can
        // still use them; after that, the static upload methods can no longer reach other modules.
        super.onDestroy();
        BA.LogInfo("** Service (photouploader) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Destination of the current upload: project, stash or post picks the follow-up step in jobDone,
 * and any other value only uploads; apart from the reset in process_globals, nothing in this class
 * assigns it.
 */
public static String _caller = "";
/**
 * Directory and file name of the image, set through setPath and read by uploadPhoto; an empty file
 * name stops the chain there.
 */
public static String _dirpath = "";
public static String _filename = "";
/**
 * Token from the request_token call, sent back as a form field along with the image.
 */
public static String _uploadtoken = "";
public static String _photoid = "";
/**
 * Token returned by the association call; each status poll sends it as its only query parameter.
 */
public static String _statustoken = "";
/**
 * Image id taken from the first upload result and sent in the association request.
 */
public static String _theimageid = "";
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _uploadbitmap = null;
public static String _uploadstring = "";
public static String _oldid = "";
/**
 * Per-upload counter kept in the store under lastPhotoID; it starts at 1 and grows by one with
 * each upload.
 */
public static int _currentnotificationid = 0;
/**
 * Request handed to a signRequest2 callback after a token fetch; it is cleared after every
 * successful token response.
 */
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _temphttprequest = null;
/**
 * Arguments of the last request, saved so that performGetRequest2, performPostRequest2 or
 * performPostRequestMap2 can send it again once tokens arrive; every new request overwrites them,
 * so only the latest one can be repeated.
 */
public static Object _temporiginalclass = null;
public static String _temporiginalmethod = "";
public static String _temptargetid = "";
public static String _temporiginalurl = "";
public static String _temppoststring = "";
public static String[] _tempparameters = null;
public static anywheresoftware.b4a.objects.collections.Map _tempmap = null;
public static anywheresoftware.b4a.objects.collections.List _tempfiles = null;
/**
 * Callback name recorded by getAccessToken and getRefreshedAccessToken and matched in jobDone to
 * decide which request to repeat.
 */
public static String _callbackmethodstring = "";
public ahacontentchooser _ahacontentchooser = null;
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
public static boolean  _accesstokenexpired() throws Exception{
attributehelper _ah = null;
long _now = 0L;
String _thetokendate = "";
String _theexpires = "";
long _thetimestamp = 0L;
double _expires = 0;
_ah = new attributehelper();
// The helper is set up before the try, so the catch block can use it to log the exception.
_ah._initialize(processBA,"PHOTOUP",(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),anywheresoftware.b4a.keywords.Common.False);
try { 
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_thetokendate = mostCurrent._main._store._getsimple("OAuth2.AccessTokenDateTime");
_theexpires = mostCurrent._main._store._getsimple("OAuth2.Expires");
// An empty issue time or lifetime becomes 0, which makes any real clock time count as expired, so
// callers refresh the token.
if ((_thetokendate).equals("")) { 
_thetokendate = "0";
 };
if ((_theexpires).equals("")) { 
_theexpires = "0";
 };
_thetimestamp = (long) (Double.parseDouble(_thetokendate));
// The lifetime is cast to long before the comparison, so 3600.9 compares as 3600; for example,
// issued at 5,000,000 ms with lifetime 3600 and now at 9,000,000 ms gives an age of 4000 s, so the
// token counts as expired.
_expires = Double.parseDouble(_theexpires);
// token age in seconds against its lifetime in whole seconds
if ((_now-_thetimestamp)/(double)1000>(long) _expires) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e) {
			// A parse error ends up here; it is logged and the method falls through to false, so a
			// malformed stored value is treated as not expired.
			processBA.setLastException(e);
_ah._logexception();
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _addphototopost() throws Exception{
attributehelper _ah = null;
// Asks for a link to the uploaded image; the requestlink response is handled in jobDone case 5,
// which stores image_path for the post editor, and no status polling follows for posts.
_performpostrequest(getObject(),"addPhotoToPost","requestlink","https://api.ravelry.com/extras/create_attachment.json","image_id="+_theimageid);
_ah = new attributehelper();
_ah._initialize(processBA,"PHOTOUP",(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_ah._gettranslatedstring("associating photo with post ...")),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _addphototoproject() throws Exception{
String _destinationid = "";
String _urltocall = "";
anywheresoftware.b4a.objects.collections.List _filelist = null;
anywheresoftware.b4a.objects.collections.Map _parameters = null;
attributehelper _ah = null;
// The destination is the project id currently saved under the project list's selected-id key.
_destinationid = _getstorevalue(mostCurrent._projectlist._keyselectedid);
_urltocall = "https://api.ravelry.com/projects/"+mostCurrent._main._loggedinuser+"/"+_destinationid+"/create_photo.json";
_filelist = new anywheresoftware.b4a.objects.collections.List();
_filelist.Initialize();
// The image id is parsed through double to int, so "12345" becomes 12345; a non-numeric id throws,
// and when this runs from jobDone that exception is caught and logged there, which ends the chain.
_parameters = anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("image_id"),(Object)((int) (Double.parseDouble(_theimageid)))});
// Sent as multipart with an empty file list, while the stash path posts a form string; the job
// name associate leads to jobDone case 4 and to status polling.
_performpostrequestmap(getObject(),"addPhotoToProject","associate",_urltocall,_parameters,_filelist);
_ah = new attributehelper();
_ah._initialize(processBA,"PHOTOUP",(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_ah._gettranslatedstring("associating photo with project ...")),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _addphototostash() throws Exception{
String _destinationid = "";
String _urltocall = "";
attributehelper _ah = null;
_destinationid = _getstorevalue(mostCurrent._stashlist._keyselectedid);
// With no selected stash id, nothing is sent and no toast is shown, so the chain stops here.
if ((_destinationid).equals("") == false) { 
_urltocall = "https://api.ravelry.com/people/"+mostCurrent._main._loggedinuser+"/stash/"+_destinationid+"/create_photo.json";
_performpostrequest(getObject(),"addPhotoToStash","associate",_urltocall,"image_id="+_theimageid);
_ah = new attributehelper();
_ah._initialize(processBA,"PHOTOUP",(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_ah._gettranslatedstring("associating photo with stash ...")),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _generateuploadtoken() throws Exception{
attributehelper _ah = null;
_ah = new attributehelper();
_ah._initialize(processBA,"PHOTOUP",(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),anywheresoftware.b4a.keywords.Common.False);
// Authenticated POST with an empty body; the job name uploadtoken brings the response to jobDone
// case 1, which continues with uploadPhoto.
_performpostrequest(getObject(),"generateUploadToken","uploadtoken","https://api.ravelry.com/upload/request_token.json","");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_ah._gettranslatedstring("generating upload token ...")),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Exchanges the stored authorization code for tokens. The job named GetAccessToken is handled in
 * jobDone, which resumes only the callback names signRequest2, performGetRequest,
 * performPostRequest and performPostRequestMap. Any other name is just stored.
 */
public static String  _getaccesstoken(String _callback) throws Exception{
String _theauthorizationcode = "";
String _clientsecret = "";
String _poststring = "";
httpjob _j = null;
anywheresoftware.b4a.objects.StringUtils _u = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _authstring = "";
attributehelper _ah = null;
_ah = new attributehelper();
_ah._initialize(processBA,"PHOTOUP",(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("1110821379","UPLOADER: .GetAccessToken: "+_callback,0);
// The callback name is kept in a static field because the response arrives later in jobDone, which
// reads it to resume the waiting request.
_callbackmethodstring = _callback;
anywheresoftware.b4a.keywords.Common.LogImpl("1110821383","UPLOADER: .GetAccessToken",0);
// The authorization code saved by wv_PageFinished is the value exchanged here.
_theauthorizationcode = mostCurrent._main._store._getsimple("OAuth2.AuthorizationCode");
_clientsecret = mostCurrent._constantsmodule._getclientsecret(processBA);
_poststring = "client_secret="+_clientsecret+"&grant_type=authorization_code&code="+_theauthorizationcode+"&client_id="+mostCurrent._constantsmodule._getclientid(processBA)+"&redirect_uri=test%3A%2F%2Foauth2Callback";
_j = new httpjob();
_u = new anywheresoftware.b4a.objects.StringUtils();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// HTTP basic credentials: url-encoded client id and secret
_authstring = _u.EncodeBase64(_bc.StringToBytes(_u.EncodeUrl(mostCurrent._constantsmodule._getclientid(processBA),"UTF8")+":"+_u.EncodeUrl(mostCurrent._constantsmodule._getclientsecret(processBA),"UTF8"),"UTF8"));
// The job name GetAccessToken routes the response to jobDone case 6, and getObject makes this
// class the receiver.
_j._initialize(processBA,"GetAccessToken",getObject());
_j._poststring("https://www.ravelry.com/oauth2/token",_poststring);
// The headers go on after postString, because that call builds the request that getRequest
// returns.
_j._getrequest().SetHeader("Authorization","Basic "+_authstring);
_j._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_j._getrequest().SetHeader("Accept-Language","en-us");
_j._getrequest().SetHeader("Accept","*/*");
_j._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
anywheresoftware.b4a.keywords.Common.LogImpl("1110821403","UPLOADER: .prepared poststring",0);
return "";
}
/**
 * Only logs the callback name and sends no request, so a caller that returns after calling it
 * leaves its own request unsent.
 */
public static String  _getauthorizationcode(String _callback) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("1110690305","UPLOADER: .NOT SUPPORTED in PhotoUploader: getAuthorizationCode: "+_callback,0);
return "";
}
public static String  _getrefreshedaccesstoken(String _callback) throws Exception{
attributehelper _ah = null;
String _theauthorizationcode = "";
String _authstring = "";
httpjob _j = null;
anywheresoftware.b4a.objects.StringUtils _u = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _poststring = "";
_ah = new attributehelper();
_ah._initialize(processBA,"PHOTOUP",(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("1110755843","UPLOADER: .getRefreshedAccessToken: "+_callback,0);
_callbackmethodstring = _callback;
anywheresoftware.b4a.keywords.Common.LogImpl("1110755847","UPLOADER: .getRefreshedAccessToken",0);
// This variable holds the stored refresh token, which is sent with the refresh_token grant.
_theauthorizationcode = mostCurrent._main._store._getsimple("OAuth2.RefreshToken");
_authstring = "";
_j = new httpjob();
_u = new anywheresoftware.b4a.objects.StringUtils();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// The body of this grant carries no client credentials; they travel only in the Basic header built
// below.
_poststring = "grant_type=refresh_token&refresh_token="+_theauthorizationcode;
_authstring = _u.EncodeBase64(_bc.StringToBytes(_u.EncodeUrl(mostCurrent._constantsmodule._getclientid(processBA),"UTF8")+":"+_u.EncodeUrl(mostCurrent._constantsmodule._getclientsecret(processBA),"UTF8"),"UTF8"));
// The job name GetRefreshedAccessToken routes the response to jobDone case 7, which also shows a
// toast on failure.
_j._initialize(processBA,"GetRefreshedAccessToken",getObject());
_j._poststring("https://www.ravelry.com/oauth2/token",_poststring);
_j._getrequest().SetHeader("Authorization","Basic "+_authstring);
_j._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_j._getrequest().SetHeader("Accept-Language","en-us");
_j._getrequest().SetHeader("Accept","*/*");
_j._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
anywheresoftware.b4a.keywords.Common.LogImpl("1110755865","UPLOADER: .authorization string prepared",0);
anywheresoftware.b4a.keywords.Common.LogImpl("1110755866","UPLOADER: .prepared poststring",0);
return "";
}
public static String  _getstorevalue(String _key) throws Exception{
// The shared store is opened on demand, in the internal directory under the name settings, before
// it is read.
if (mostCurrent._main._store.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._store._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");};
// A missing key returns an empty string instead of null, and callers such as addPhotoToStash test
// for that.
if (mostCurrent._main._store._containskey(_key)) { 
if (true) return mostCurrent._main._store._getsimple(_key);
 }else {
if (true) return "";
 };
return "";
}
public static String  _jobdone(httpjob _j) throws Exception{
attributehelper _ah = null;
String _thetext = "";
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.Map _createresult = null;
anywheresoftware.b4a.objects.collections.Map _uploads = null;
anywheresoftware.b4a.objects.collections.Map _afterloginrequest = null;
boolean _thefailed = false;
anywheresoftware.b4a.objects.collections.Map _thestatusresult = null;
anywheresoftware.b4a.objects.collections.Map _photo = null;
anywheresoftware.b4a.objects.collections.Map _userresult = null;
_ah = new attributehelper();
_ah._initialize(processBA,"PHOTOUP",(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),anywheresoftware.b4a.keywords.Common.False);
try { 
// Central dispatcher for every job whose target is this class: the job name picks the step, and
// most steps start the next request.
anywheresoftware.b4a.keywords.Common.LogImpl("1110362628","UPLOADER: JobName = '"+_j._jobname+"', Success = "+BA.ObjectToString(_j._success),0);
if (_j._success) { 
_thetext = _j._getstring();
// The bodies of the two token responses are left out of the log, while other responses are logged
// in full.
anywheresoftware.b4a.keywords.Common.LogImpl("1110362631","UPLOADER: results "+((_j._jobname).equals("GetAccessToken") || (_j._jobname).equals("GetRefreshedAccessToken") ? "" : _thetext),0);
// Cases follow the names in order, from 0 for CreatePhoto to 7 for GetRefreshedAccessToken; a name
// that is not listed matches no case, and the job is only released.
switch (BA.switchObjectToInt(_j._jobname,"CreatePhoto","uploadtoken","uploadstatus","updatecopyright","associate","requestlink","GetAccessToken","GetRefreshedAccessToken")) {
// CreatePhoto: the image upload response; its image id is kept and the association for _caller
// starts, while for any other caller value the chain ends here.
case 0: {
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_thetext);
_createresult = _p.NextObject();
// the first entry of "uploads" describes the uploaded image
_uploads = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_createresult.Get((Object)("uploads"))));
_theimageid = BA.ObjectToString(((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_uploads.GetValueAt((int) (0))))).Get((Object)("image_id")));
if ((_caller).equals("project")) { 
_addphototoproject();
 };
if ((_caller).equals("stash")) { 
_addphototostash();
 };
if ((_caller).equals("post")) { 
_addphototopost();
 };
 break; }
// uploadtoken: stores the token and starts the multipart image upload.
case 1: {
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_thetext);
_afterloginrequest = _p.NextObject();
_uploadtoken = BA.ObjectToString(_afterloginrequest.Get((Object)("upload_token")));
_j._release();
_uploadphoto();
 break; }
// uploadstatus: complete is compared as the text true, so any other value, including a missing
// key, counts as not finished.
case 2: {
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_thetext);
_thestatusresult = _p.NextObject();
_thetext = BA.ObjectToString(_thestatusresult.Get((Object)("complete")));
_thefailed = BA.ObjectToBoolean(_thestatusresult.Get((Object)("failed")));
_j._release();
anywheresoftware.b4a.keywords.Common.LogImpl("1110362672","UPLOADER: .failed "+BA.ObjectToString(_thefailed),0);
if ((_thetext).equals("true")) { 
_photo = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_thestatusresult.Get((Object)("photo"))));
_photoid = BA.ObjectToString(_photo.Get((Object)("id")));
_updatecopyright();
 }else 
{ 
// still processing on the server: ask again
if (_thefailed==anywheresoftware.b4a.keywords.Common.False) { 
// Polls again with no delay, so each poll starts as soon as the previous response arrives.
_pollstatusforimage();
 }else {
// A failed upload ends the chain with an error dialog, and nothing is written back to the store.
_ah = new attributehelper();
_ah._initialize(processBA,"PHOTOUP",(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_ah._gettranslatedstring("photo upload failed, please retry again later")),BA.ObjectToCharSequence(_ah._gettranslatedstring("Error")),processBA);
 };
 };
 break; }
// updatecopyright: the last step; the details screen is marked for reload, the saved selection id
// is written back and the details activity is started.
case 3: {
if ((_caller).equals("project")) { 
mostCurrent._projectdetails._invalidate = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_caller).equals("stash")) { 
mostCurrent._stashdetails._invalidate = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_caller).equals("project")) { 
// Writes back the id read when the upload began, so the project details open on the project the
// photo was uploaded to.
_setstorevalue(mostCurrent._projectlist._keyselectedid,_oldid);
mostCurrent._projectdetails._caller = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._projectdetails.getObject()));
 };
if ((_caller).equals("stash")) { 
_setstorevalue(mostCurrent._stashlist._keyselectedid,_oldid);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._stashdetails.getObject()));
 };
 break; }
// associate: the association response carries the status token that starts the polling loop.
case 4: {
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_thetext);
_thestatusresult = _p.NextObject();
_statustoken = BA.ObjectToString(_thestatusresult.Get((Object)("status_token")));
anywheresoftware.b4a.keywords.Common.LogImpl("1110362709","UPLOADER: .status_token "+_statustoken,0);
_j._release();
_pollstatusforimage();
 break; }
// requestlink: the image path goes to the post editor module, and no further request follows.
case 5: {
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_thetext);
_userresult = _p.NextObject();
mostCurrent._postcreate._insertedlink = BA.ObjectToString(_userresult.Get((Object)("image_path")));
_j._release();
 break; }
// GetAccessToken: stores the new tokens with the current time as their issue time, then repeats
// the request named by the saved callback.
case 6: {
if (_j._success) { 
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
anywheresoftware.b4a.keywords.Common.LogImpl("1110362722","UPLOADER: .success path",0);
_p.Initialize(_j._getstring());
_userresult = _p.NextObject();
mostCurrent._main._store._putsimple("OAuth2.AccessToken",_userresult.Get((Object)("access_token")));
mostCurrent._main._store._putsimple("OAuth2.RefreshToken",_userresult.Get((Object)("refresh_token")));
mostCurrent._main._store._putsimple("OAuth2.Expires",_userresult.Get((Object)("expires_in")));
// This stored time is the value from which accessTokenExpired measures the token's age.
mostCurrent._main._store._putsimple("OAuth2.AccessTokenDateTime",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
anywheresoftware.b4a.keywords.Common.LogImpl("1110362730","UPLOADER: .access token received",0);
// Each callback name maps to its repeat method, which sends the saved request again with the new
// token; a name that is not listed resumes nothing.
if ((_callbackmethodstring).equals("performPostRequest")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,getObject(),"performPostRequest2");
 };
if ((_callbackmethodstring).equals("performPostRequestMap")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,getObject(),"performPostRequestMap2");
 };
if ((_callbackmethodstring).equals("signRequest2")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,getObject(),_callbackmethodstring,(Object)(_temphttprequest));
 };
if ((_callbackmethodstring).equals("performGetRequest")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,getObject(),"performGetRequest2");
 };
// Cleared after the callbacks have run, whatever the callback name was.
_temphttprequest = (OkHttpClientWrapper.OkHttpRequest) anywheresoftware.b4a.keywords.Common.Null;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("1110362739","UPLOADER: .failure path",0);
anywheresoftware.b4a.keywords.Common.LogImpl("1110362740","UPLOADER: .results string "+_j._errormessage,0);
 };
 break; }
// GetRefreshedAccessToken: the same storage and resume as case 6, with the refresh_token from the
// response replacing the stored one.
case 7: {
if (_j._success) { 
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
anywheresoftware.b4a.keywords.Common.LogImpl("1110362745","UPLOADER: .success path",0);
_p.Initialize(_j._getstring());
_userresult = _p.NextObject();
mostCurrent._main._store._putsimple("OAuth2.AccessToken",_userresult.Get((Object)("access_token")));
mostCurrent._main._store._putsimple("OAuth2.RefreshToken",_userresult.Get((Object)("refresh_token")));
mostCurrent._main._store._putsimple("OAuth2.Expires",_userresult.Get((Object)("expires_in")));
mostCurrent._main._store._putsimple("OAuth2.AccessTokenDateTime",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if ((_callbackmethodstring).equals("performPostRequest")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,getObject(),"performPostRequest2");
 };
if ((_callbackmethodstring).equals("performPostRequestMap")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,getObject(),"performPostRequestMap2");
 };
if ((_callbackmethodstring).equals("signRequest2")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,getObject(),_callbackmethodstring,(Object)(_temphttprequest));
 };
if ((_callbackmethodstring).equals("performGetRequest")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,getObject(),"performGetRequest2");
 };
_temphttprequest = (OkHttpClientWrapper.OkHttpRequest) anywheresoftware.b4a.keywords.Common.Null;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("1110362761","UPLOADER: .failure path",0);
anywheresoftware.b4a.keywords.Common.LogImpl("1110362762","UPLOADER: .results string "+_j._errormessage,0);
_ah = new attributehelper();
_ah._initialize(processBA,"PHOTOUP",(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_ah._gettranslatedstring("Error getting access token from Ravelry")),anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
}
;
 }else {
// A failed job of any name is only logged; its step is not retried and the chain stops.
anywheresoftware.b4a.keywords.Common.LogImpl("1110362769","UPLOADER:  eror: "+_j._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("1110362770",BA.ObjectToString(_j),0);
 };
 } 
       catch (Exception e) {
			// Parse and cast errors from any step land here and are logged; the job is still
			// released below.
			processBA.setLastException(e);
_ah._logexception();
 };
_j._release();
return "";
}
public static String  _performgetrequest(Object _currentclass,String _originalmethod,String _targetid,String _theurl,String[] _parameters) throws Exception{
attributehelper _ah = null;
String _theauthorizationcode = "";
String _thetoken = "";
String _refreshtoken = "";
httpjob _j = null;
_ah = new attributehelper();
_ah._initialize(processBA,"PHOTOUP",(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),anywheresoftware.b4a.keywords.Common.False);
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("1111017988","UPLOADER: .performGetRequest "+BA.ObjectToString(_currentclass)+"-"+_originalmethod+"-"+_targetid,0);
// kept so the request can be repeated once a token has been obtained
_temporiginalclass = _currentclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _theurl;
_tempparameters = _parameters;
anywheresoftware.b4a.keywords.Common.LogImpl("1111017994","UPLOADER: .URL:  "+_theurl,0);
// All three stored OAuth2 values are read first, and the checks below run in order: missing
// authorization code, then no tokens at all, then expiry.
_theauthorizationcode = mostCurrent._main._store._getsimple("OAuth2.AuthorizationCode");
_thetoken = mostCurrent._main._store._getsimple("OAuth2.AccessToken");
_refreshtoken = mostCurrent._main._store._getsimple("OAuth2.RefreshToken");
// Without an authorization code nothing is sent, because getAuthorizationCode only logs.
if ((_theauthorizationcode).equals("")) { 
_getauthorizationcode("performGetRequest");
if (true) return "";
 };
// With neither token present, a full code exchange starts and this call returns; jobDone later
// calls performGetRequest2 with the saved arguments.
if ((_thetoken).equals("") && (_refreshtoken).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("1111018005","UPLOADER: .obtain access token",0);
_getaccesstoken("performGetRequest");
if (true) return "";
 };
// An expired token is refreshed first, and jobDone repeats the request after the new token is
// stored.
if (_accesstokenexpired()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("1111018010","UPLOADER: .refresh access token",0);
_getrefreshedaccesstoken("performGetRequest");
if (true) return "";
 };
// An empty access token alongside a stored refresh token still brings up a warning dialog, and the
// request is sent anyway with that empty token after Bearer.
if ((_thetoken).equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_ah._gettranslatedstring("Unfortunately, the access token to communicate with Ravelry is empty")),BA.ObjectToCharSequence(_ah._gettranslatedstring("Error")),processBA);
 };
_j = new httpjob();
// The job is named with targetId, which jobDone switches on, and its receiver is the class that
// was passed in.
_j._initialize(processBA,_targetid,_currentclass);
// Parameters alternate between names and values, as pollStatusForImage passes status_token
// followed by its value; an empty array fetches the plain URL.
if (_parameters.length==0) { 
_j._download(_theurl);
anywheresoftware.b4a.keywords.Common.LogImpl("1111018022","UPLOADER: .no parameters",0);
}else {
_j._download2(_theurl,_parameters);
 };
_j._getrequest().SetHeader("Authorization","Bearer "+_thetoken);
_j._getrequest().SetHeader("Accept","*/*");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_ah._logexception();
 };
return "";
}
/**
 * Sends the last saved GET again; it passes through the same checks, so it goes out only if the
 * new token is not judged expired.
 */
public static String  _performgetrequest2() throws Exception{
_performgetrequest(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_tempparameters);
return "";
}
public static String  _performpostrequest(Object _currentclass,String _originalmethod,String _targetid,String _theurl,String _poststring) throws Exception{
attributehelper _ah = null;
String _theauthorizationcode = "";
String _thetoken = "";
String _refreshtoken = "";
httpjob _j = null;
_ah = new attributehelper();
_ah._initialize(processBA,"PHOTOUP",(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),anywheresoftware.b4a.keywords.Common.False);
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("1111149060","UPLOADER: .performPostRequest "+BA.ObjectToString(_currentclass)+"-"+_originalmethod+"-"+_targetid+"-"+_poststring,0);
// Saved for performPostRequest2; the class, method, target and URL fields are shared with the GET
// and multipart paths, so only the most recent request can be repeated.
_temporiginalclass = _currentclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _theurl;
_temppoststring = _poststring;
anywheresoftware.b4a.keywords.Common.LogImpl("1111149066","UPLOADER: .URL:  "+_theurl,0);
// The checks run in the same order as in performGetRequest, with performPostRequest as the
// callback name for the token paths.
_theauthorizationcode = mostCurrent._main._store._getsimple("OAuth2.AuthorizationCode");
_thetoken = mostCurrent._main._store._getsimple("OAuth2.AccessToken");
_refreshtoken = mostCurrent._main._store._getsimple("OAuth2.RefreshToken");
if ((_theauthorizationcode).equals("")) { 
_getauthorizationcode("performPostRequest");
if (true) return "";
 };
if ((_thetoken).equals("") && (_refreshtoken).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("1111149076","UPLOADER: .obtain access token",0);
_getaccesstoken("performPostRequest");
if (true) return "";
 };
if (_accesstokenexpired()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("1111149081","UPLOADER: .refresh access token",0);
_getrefreshedaccesstoken("performPostRequest");
if (true) return "";
 };
if ((_thetoken).equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_ah._gettranslatedstring("Unfortunately, the access token to communicate with Ravelry is empty")),BA.ObjectToCharSequence(_ah._gettranslatedstring("Error")),processBA);
 };
_j = new httpjob();
_j._initialize(processBA,_targetid,_currentclass);
// The body is sent as given, so callers pass text that is already form-encoded, such as
// image_id=12345.
_j._poststring(_theurl,_poststring);
_j._getrequest().SetHeader("Authorization","Bearer "+_thetoken);
_j._getrequest().SetHeader("Accept","*/*");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_ah._logexception();
 };
return "";
}
/**
 * Sends the last form POST again with its saved body.
 */
public static String  _performpostrequest2() throws Exception{
_performpostrequest(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_temppoststring);
return "";
}
/**
 * Multipart variant. Fields and files are saved for performPostRequestMap2, which jobDone calls
 * for the callback name performPostRequestMap once the token arrives.
 */
public static String  _performpostrequestmap(Object _currentclass,String _originalmethod,String _targetid,String _theurl,anywheresoftware.b4a.objects.collections.Map _fields,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
attributehelper _ah = null;
String _theauthorizationcode = "";
String _thetoken = "";
String _refreshtoken = "";
httpjob _j = null;
_ah = new attributehelper();
_ah._initialize(processBA,"PHOTOUP",(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),anywheresoftware.b4a.keywords.Common.False);
try { 
_temporiginalclass = _currentclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _theurl;
// The fields and file list are kept as references, so a caller that changes them before a repeat
// changes what is sent.
_tempmap = _fields;
_tempfiles = _files;
anywheresoftware.b4a.keywords.Common.LogImpl("1111345675","UPLOADER: .PhotoUploader.URL:  "+_theurl,0);
_theauthorizationcode = mostCurrent._main._store._getsimple("OAuth2.AuthorizationCode");
_thetoken = mostCurrent._main._store._getsimple("OAuth2.AccessToken");
_refreshtoken = mostCurrent._main._store._getsimple("OAuth2.RefreshToken");
if ((_theauthorizationcode).equals("")) { 
_getauthorizationcode("performPostRequest");
if (true) return "";
 };
if ((_thetoken).equals("") && (_refreshtoken).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("1111345685","UPLOADER: .obtain access token",0);
_getaccesstoken("performPostRequestMap");
if (true) return "";
 };
if (_accesstokenexpired()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("1111345690","UPLOADER: .refresh access token",0);
_getrefreshedaccesstoken("performPostRequestMap");
if (true) return "";
 };
if ((_thetoken).equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_ah._gettranslatedstring("Unfortunately, the access token to communicate with Ravelry is empty")),BA.ObjectToCharSequence(_ah._gettranslatedstring("Error")),processBA);
 };
_j = new httpjob();
_j._initialize(processBA,_targetid,_currentclass);
// The multipart body is built from the fields map and the file list.
_j._postmultipart(_theurl,_fields,_files);
_j._getrequest().SetHeader("Authorization","Bearer "+_thetoken);
_j._getrequest().SetHeader("Accept","*/*");
_j._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_j._getrequest().SetHeader("Accept-Language","en-us");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_ah._logexception();
 };
return "";
}
/**
 * Works like performPostRequestMap but skips the token checks and the Authorization header; it is
 * used for the image upload and it also overwrites the saved request fields.
 */
public static String  _performpostrequestmap_unauthenticated(Object _currentclass,String _originalmethod,String _targetid,String _theurl,anywheresoftware.b4a.objects.collections.Map _fields,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
attributehelper _ah = null;
httpjob _j = null;
_ah = new attributehelper();
_ah._initialize(processBA,"PHOTOUP",(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),anywheresoftware.b4a.keywords.Common.False);
try { 
_temporiginalclass = _currentclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _theurl;
_tempmap = _fields;
_tempfiles = _files;
anywheresoftware.b4a.keywords.Common.LogImpl("1111280139","UPLOADER: .PhotoUploader.URL:  "+_theurl,0);
_j = new httpjob();
_j._initialize(processBA,_targetid,_currentclass);
_j._postmultipart(_theurl,_fields,_files);
_j._getrequest().SetHeader("Accept","*/*");
_j._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_j._getrequest().SetHeader("Accept-Language","en-us");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_ah._logexception();
 };
return "";
}
/**
 * Sends the last multipart request again with the saved fields and files.
 */
public static String  _performpostrequestmap2() throws Exception{
_performpostrequestmap(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_tempmap,_tempfiles);
return "";
}
public static String  _performupload(String _thestring) throws Exception{
boolean _hastheid = false;
attributehelper _ah = null;
_uploadstring = _thestring;
// Increments the stored counter: a stored lastPhotoID of 4 becomes 5, and with no stored value the
// counter starts at 1; the stored text is parsed as a double first.
_hastheid = mostCurrent._main._store._containskey("lastPhotoID");
if (_hastheid) { 
_currentnotificationid = (int) ((double)(Double.parseDouble(mostCurrent._main._store._getsimple("lastPhotoID")))+1);
mostCurrent._main._store._putsimple("lastPhotoID",_currentnotificationid);
 }else {
_currentnotificationid = (int) (1);
mostCurrent._main._store._putsimple("lastPhotoID",_currentnotificationid);
 };
_ah = new attributehelper();
_ah._initialize(processBA,"PHOTOUP",(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),anywheresoftware.b4a.keywords.Common.False);
if ((_caller).equals("project")) { 
_oldid = _getstorevalue(mostCurrent._projectlist._keyselectedid);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_ah._gettranslatedstring("photo now uploading to")+" "+BA.ObjectToString(mostCurrent._projectdetails._theproject.Get((Object)("name")))),anywheresoftware.b4a.keywords.Common.False);
 };
// The else belongs to this stash test: a project caller gets only the project toast above, a stash
// caller only its own, and any other caller the generic upload-started toast.
if ((_caller).equals("stash")) { 
_oldid = _getstorevalue(mostCurrent._stashlist._keyselectedid);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_ah._gettranslatedstring("photo now uploading to")+" "+BA.ObjectToString(mostCurrent._stashdetails._thestash.Get((Object)("name")))),anywheresoftware.b4a.keywords.Common.False);
 }else 
{ 
if ((_caller).equals("project") == false) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_ah._gettranslatedstring("photo upload started")),anywheresoftware.b4a.keywords.Common.False);
 };};
// Starts the chain; every later step runs from jobDone as the responses arrive.
_generateuploadtoken();
_uploadstring = _thestring;
return "";
}
public static String  _pollstatusforimage() throws Exception{
String[] _parameters = null;
// The query is status_token followed by the token from the association response, and the job name
// uploadstatus sends the reply to jobDone case 2.
_parameters = new String[(int) (2)];
Arrays.fill(_parameters,"");
_parameters[(int) (0)] = "status_token";
_parameters[(int) (1)] = _statustoken;
_performgetrequest(getObject(),"pollStatusForImage","uploadstatus","https://api.ravelry.com/photos/status.json",_parameters);
return "";
}
/**
 * Resets every static upload field to its empty starting value.
 */
public static String  _process_globals() throws Exception{
_caller = "";
_dirpath = "";
_filename = "";
_uploadtoken = "";
_photoid = "";
_statustoken = "";
_theimageid = "";
_uploadbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_uploadstring = "";
_oldid = "";
_currentnotificationid = (int) (0);
_temphttprequest = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_temporiginalclass = new Object();
_temporiginalmethod = "";
_temptargetid = "";
_temporiginalurl = "";
_temppoststring = "";
_tempparameters = new String[(int) (0)];
Arrays.fill(_tempparameters,"");
_tempmap = new anywheresoftware.b4a.objects.collections.Map();
_tempfiles = new anywheresoftware.b4a.objects.collections.List();
_callbackmethodstring = "";
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Runs the start handler as a resumable routine; the null parent does no harm because the routine
 * reaches the service only through static members.
 */
public static void  _service_start(final anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
rsub.resume(processBA, null);
}
/**
 * Two-state routine: state 0 yields once through Sleep(0), state 1 takes the service out of
 * automatic foreground mode, and state -1 ends the routine.
 */
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(com.dalvono.Stash2Go.photouploader parent,anywheresoftware.b4a.objects.IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
com.dalvono.Stash2Go.photouploader parent;
anywheresoftware.b4a.objects.IntentWrapper _startingintent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// yield once before leaving the automatic foreground state
anywheresoftware.b4a.keywords.Common.Sleep(photouploader.processBA,this,(int) (0));
// Returning right after setting state 1 lets the sleep resume this object later at case 1.
this.state = 1;
return;
case 1:
this.state = -1;
// This goes through mostCurrent, so the service must still be alive when the sleep resumes.
photouploader.mostCurrent._service.StopAutomaticForeground();
break;

            }
        }
    }
}
/**
 * Must be called before performUpload, because uploadPhoto reads these two fields when the upload
 * token arrives.
 */
public static String  _setpath(String _thepath,String _thefilename) throws Exception{
_dirpath = _thepath;
_filename = _thefilename;
return "";
}
/**
 * Opens the store on demand, as getStoreValue does, and saves the value as text.
 */
public static String  _setstorevalue(String _key,String _thevalue) throws Exception{
if (mostCurrent._main._store.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._store._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");};
mostCurrent._main._store._putsimple(_key,(Object)(_thevalue));
return "";
}
public static String  _updatecopyright() throws Exception{
String _urltocall = "";
_urltocall = "https://api.ravelry.com/photos/"+_photoid+".json";
_performpostrequest(getObject(),"updateCopyright","updatecopyright",_urltocall,"copyright_notice="+mostCurrent._main._loggedinuser);
return "";
}
/**
 * Builds the multipart image upload from the path set by setPath and the token from the previous
 * step.
 */
public static String  _uploadphoto() throws Exception{
anywheresoftware.b4a.objects.collections.List _filelist = null;
httpjob._multipartfiledata _picture = null;
anywheresoftware.b4a.objects.collections.Map _fields = null;
attributehelper _ah = null;
_filelist = new anywheresoftware.b4a.objects.collections.List();
_picture = new httpjob._multipartfiledata();
_fields = new anywheresoftware.b4a.objects.collections.Map();
// With no file name set, nothing is uploaded and the chain ends without any message.
if ((_filename).equals("")) { 
if (true) return "";
 };
_filelist.Initialize();
_picture.Initialize();
_picture.Dir = _dirpath;
_picture.FileName = _filename;
// The file is sent as part file0 with type image/jpg, whatever the file's actual format is.
_picture.KeyName = "file0";
_picture.ContentType = "image/jpg";
_filelist.Add((Object)(_picture));
_fields.Initialize();
// The only credentials on this request are these two fields: the upload token and the client id.
_fields.Put((Object)("upload_token"),(Object)(_uploadtoken));
_fields.Put((Object)("access_key"),(Object)(mostCurrent._constantsmodule._getclientid(processBA)));
_ah = new attributehelper();
_ah._initialize(processBA,"PHOTOUP",(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),anywheresoftware.b4a.keywords.Common.False);
// The job name CreatePhoto routes the response to jobDone case 0.
_performpostrequestmap_unauthenticated(getObject(),"uploadPhoto","CreatePhoto","https://api.ravelry.com/upload/image.json",_fields,_filelist);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_ah._gettranslatedstring("uploading image ...")),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _wv_pagefinished(String _url) throws Exception{
WebViewWrapper _wvwrapped = null;
String _theauthorizationcode = "";
String _sub = "";
int _end = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1110624769","UPLOADER: .wv_PageFinished: "+_url,0);
// the OAuth redirect target
if (_url.startsWith("test://")) { 
// The event sender is the web view, which is removed from its parent once the redirect has been
// seen.
_wvwrapped = (WebViewWrapper) AbsObjectWrapper.ConvertToWrapper(new WebViewWrapper(), (WebView)(anywheresoftware.b4a.keywords.Common.Sender(processBA)));
xtender.getTitle(_wvwrapped.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("1110624777","UPLOADER: .found title "+_url,0);
_wvwrapped.RemoveView();
if (_url.contains("code=")) { 
_theauthorizationcode = _url.substring((int) (_url.indexOf("code=")+5));
_end = _theauthorizationcode.indexOf("&");
_sub = _end < 0 ? _theauthorizationcode : _theauthorizationcode.substring((int) (0),_end);
anywheresoftware.b4a.keywords.Common.LogImpl("1110624782","UPLOADER: .extracted code "+_sub,0);
mostCurrent._main._store._putsimple("OAuth2.AuthorizationCode",(Object)(_sub));
// The code is exchanged right away, resuming the request name last recorded in
// _callbackmethodstring.
_getaccesstoken(_callbackmethodstring);
 }else {
// A redirect without a code is logged and shown in full as a long toast.
anywheresoftware.b4a.keywords.Common.LogImpl("1110624786","UPLOADER: .Error: "+_url,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_url),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
    /**
     * Returns null, so the service cannot be bound and is used only through start calls.
     */
    @Override
    public IBinder onBind(android.content.Intent intent) {
        return null;
    }
}
