/*
 * Drives a home-screen widget that shows `_itemcount` (3) currently popular patterns as thumbnails
 * with labels, and opens a pattern's details when one is tapped. Widget events reach
 * `receiver_receive`, which builds the remote views once and routes update and click events. A
 * refresh runs `performSearch`, which sends an authenticated GET, and `jobDone` dispatches each
 * finished job by its name. A "PatternSearch" result fills `_links` and calls `updatePicture`,
 * which starts a chain of downloads named "pic0", "pic1" and so on; after the last one, every
 * cached picture and label is pushed to the widget. When a stored OAuth2 value is missing or
 * expired, the request subs start a token job instead and keep their arguments in the static temp
 * fields, so that `jobDone` can replay a GET through `performGetRequest2` once the token arrives.
 */
package com.dalvono.Stash2Go;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.RemoteViewsWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import at.galdezo.b4a.ahashare.ahacontentchooser;

import b4a.example.dateutils;

import java.util.Arrays;

import thalmy.webviewxtended.xtender;

/**
 * Android broadcast receiver whose `onReceive` turns each intent into the runtime event
 * "receiver_receive". Everything the widget needs is kept in static fields, so it outlives a
 * single receiver instance within the process.
 */
public class hrnwidget3receiver extends BroadcastReceiver {

    /**
     * State machine for the `Service_Start` sub. State 0 hands the intent to the widget event
     * handler and then yields with a zero-length sleep. State 1 restores the cached widget content
     * on a later pass of the message loop.
     */
    public static class ResumableSub_Service_Start extends BA.ResumableSub {
        public ResumableSub_Service_Start(com.dalvono.Stash2Go.hrnwidget3receiver parent,
            IntentWrapper _startingintent) {
            this.parent = parent;
            this._startingintent = _startingintent;
        }
        com.dalvono.Stash2Go.hrnwidget3receiver parent;
        IntentWrapper _startingintent;

        /**
         * Each call runs states until a `return`. The sleep call re-enters this method, and state
         * -1 means the sub has finished.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        // Once the sub has finished, any later resume returns at once.
                        return;

                    case 0:
// The state is set to -1 before the work, so an exception leaves the sub finished instead of
// re-running state 0.
this.state = -1;
Common.LogImpl("182378753",hrnwidget3receiver._widgetname+": "+"Service_Start",0);
// Widget events from the starting intent are raised before the restore step, which runs only after
// the sleep.
hrnwidget3receiver._rv.HandleWidgetEvents(hrnwidget3receiver.processBA,_startingintent.getObject());
// continues in state 1 once the sleep has ended
Common.Sleep(hrnwidget3receiver.processBA,this,(int) (0));
// The sleep's resume call enters case 1.
this.state = 1;
return;
case 1:
this.state = -1;
// Rebuilds the images and labels from the store, so the widget shows the last results without a
// network call.
hrnwidget3receiver._restorefromstore();
// Leaves the switch; the loop then sees state -1 and returns.
if (true) break;

            }
        }
    }
}
    /**
     * Receiver instance that handled the latest broadcast.
     */
    static hrnwidget3receiver mostCurrent;
	/**
	 * True only until the first `onReceive` in this process has raised its event.
	 * `receiver_receive` relies on this to create the remote views once.
	 */
	private static boolean firstTime = true;
    /**
     * Created lazily by the first `onReceive`; every static sub uses it for logging, jobs and
     * widget calls.
     */
    public static BA processBA;
    private ReceiverHelper _receiver;
	/**
	 * Number of patterns shown. It also prefixes every store key this widget writes, for example
	 * "3:links", "3:pic1" and "3:label2".
	 */
	public static int _itemcount;
	/**
	 * Store key under which the user's chosen category list is read in `performSearch`.
	 */
	public static String _filtercategoryname = "";
	public static String _widgetname = "";
	/**
	 * Remote views of the widget. `receiver_receive` replaces this instance on the first receive.
	 */
	public static RemoteViewsWrapper _rv;
	/**
	 * Pattern maps from the latest search; index 0 belongs to position 1 and to view "pic1".
	 */
	public static List _links;
	/**
	 * Key-value store named "settings" in the internal directory. Several subs initialise it
	 * lazily before use.
	 */
	public static keyvaluestore _store;
	/**
	 * Thumbnail URL for each zero-based position, with room for 10 entries; `updatePicture` writes
	 * one slot per link.
	 */
	public static String[] _urls;
	/**
	 * Request handed to a "signRequest2" callback after a successful token job, then set to null.
	 */
	public static OkHttpClientWrapper.OkHttpRequest _temphttprequest;
	/**
	 * The temp fields below hold the arguments of the latest request sub, so the `...2` subs can
	 * replay that call after a token job has finished.
	 */
	public static Object _temporiginalclass;
	public static String _temporiginalmethod = "";
	public static String _temptargetid = "";
	public static String _temporiginalurl = "";
	public static String _temppoststring = "";
	public static String[] _tempparameters;
	public static Map _tempmap;
	public static List _tempfiles;
	/**
	 * Name of the sub to continue with after a token job. `jobDone` compares it with
	 * "signRequest2" and "performGetRequest".
	 */
	public static String _callbackmethodstring = "";
/**
 * References to the app's other modules; each starts as null, and nothing in this class assigns
 * them.
 */
public Common __c = null;
public ahacontentchooser _ahacontentchooser = null;
public dateutils _dateutils = null;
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
 * Class used as the event target for jobs and for `CallSub`, so their results come back to the
 * static subs here.
 */
public static Class<?> getObject() {
		return hrnwidget3receiver.class;
	}
    /**
     * Every broadcast makes this instance current, prepares the runtime once per process, and
     * raises "receiver_receive" with the wrapped intent and the first-time flag.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        mostCurrent = this;
		// `processBA` is static, so this block runs only for the first broadcast the process
		// receives.
		if (processBA == null) {
			processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.dalvono.Stash2Go.hrnwidget3receiver");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Runs the main module's process-globals set-up by reflection. A failure is
                // rethrown, and the receiver stops instead of running with unset globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Registers this class's subs so that events raised by name, such as
            // "receiver_receive", can be found.
            processBA.loadHtSubs(this.getClass());
		}
        _receiver = new ReceiverHelper(this);
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.hrnwidget3receiver", processBA, _receiver, Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (hrnwidget3receiver) Receive " + (firstTime ? "(first time)" : "") + " ***");

		IntentWrapper iw = new IntentWrapper();
		iw.setObject(intent);
        processBA.raiseEvent(null, "receiver_receive", firstTime, iw);
		// Cleared after the event, so only the first broadcast reports `firstTime` as true.
		firstTime = false;
    }
/**
 * Compares the seconds elapsed since the stored token time with the stored lifetime. For example,
 * a stored time of 1,000,000 ms, a current time of 4,601,000 ms and a lifetime of "3600" give 3601
 * > 3600, so the result is true. With both entries missing, the elapsed time is now/1000 against
 * 0, so the result is true.
 */
public static boolean  _accesstokenexpired() throws Exception{
long _tempdatetime = 0L;
long _olddatetime = 0L;
double _expires = 0;
String _storeddatetime = "";
String _storedexpires = "";
try {
_tempdatetime = DateTime.getNow();
_storeddatetime = _store._getsimple("OAuth2.AccessTokenDateTime");
_storedexpires = _store._getsimple("OAuth2.Expires");
// missing entries count as zero
if (_storeddatetime.equals("")) {
_storeddatetime = "0";
}
if (_storedexpires.equals("")) {
_storedexpires = "0";
}
// Parsed through a double and then truncated, so a stored value with a fractional part still
// yields whole milliseconds.
_olddatetime = (long) Double.parseDouble(_storeddatetime);
_expires = Double.parseDouble(_storedexpires);
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
Common.LogImpl("184017172",_widgetname+": "+"AccessTokenExpired issue 1: "+Common.LastException(processBA).getMessage(),0);
// A read or parse failure counts as not expired, and the caller goes on with the stored token.
if (true) return Common.False;
 };
// the stored expiry is given in seconds
return (_tempdatetime-_olddatetime)/(double)1000>(long) _expires;
}
/**
 * Starts the authorization-code exchange and returns "" at once; the token is not yet available on
 * return. The job is named "GetAccessToken", so its result is handled in case 2 of `jobDone`,
 * which stores the tokens and continues with the saved callback.
 */
public static String  _getaccesstoken(String _callbackmethod) throws Exception{
String _authorizationcode = "";
String _poststring = "";
httpjob _job = null;
StringUtils _su = null;
ByteConverter _bc = null;
String _encodedclientid = "";
String _base64encodedstring = "";
Common.LogImpl("183951617",_widgetname+": "+"GetAccessToken: "+_callbackmethod,0);
// Kept in a static field so that `jobDone` knows which sub to continue with once the token has
// arrived.
_callbackmethodstring = _callbackmethod;
Common.LogImpl("183951621",_widgetname+": "+"GetAccessToken",0);
_authorizationcode = _store._getsimple("OAuth2.AuthorizationCode");
_poststring = "client_secret="+constantsmodule._getclientsecret(processBA)+"&grant_type=authorization_code&code="+_authorizationcode+"&client_id="+constantsmodule._getclientid(processBA)+"&redirect_uri"+"="+"test%3A%2F%2Foauth2Callback";
_job = new httpjob();
_su = new StringUtils();
_bc = new ByteConverter();
// basic authentication with the url encoded client id and client secret
_encodedclientid = _su.EncodeUrl(constantsmodule._getclientid(processBA),"UTF8");
// Basic credentials are the Base64 encoding of the UTF-8 bytes of "clientid:secret", with each
// part URL-encoded first.
_base64encodedstring = _su.EncodeBase64(_bc.StringToBytes(_encodedclientid+":"+_su.EncodeUrl(constantsmodule._getclientsecret(processBA),"UTF8"),"UTF8"));
// The job name chooses the `jobDone` branch, and this class receives the result.
_job._initialize(processBA,"GetAccessToken",hrnwidget3receiver.getObject());
_job._poststring("https://www.ravelry.com/oauth2/token",_poststring);
_job._getrequest().SetHeader("Authorization","Basic "+_base64encodedstring);
_job._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_job._getrequest().SetHeader("Accept-Language","en-us");
_job._getrequest().SetHeader("Accept","*/*");
_job._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
Common.LogImpl("183951643",_widgetname+": "+"prepared poststring",0);
return "";
}
/**
 * Only logs and returns "". A caller that finds no authorization code therefore ends without
 * sending any request.
 */
public static String  _getauthorizationcode(String _callbackmethod) throws Exception{
Common.LogImpl("183820546",_widgetname+": "+"NOT SUPPORTED in hotrightnowwidget-1er: getAuthorizationCode: "+_callbackmethod,0);
return "";
}
/**
 * Starts a refresh_token grant with the stored refresh token, using the same Basic credentials as
 * `getAccessToken`. The job name "GetRefreshedAccessToken" routes the result to case 3 of
 * `jobDone`, and the sub returns "" before that result arrives.
 */
public static String  _getrefreshedaccesstoken(String _callbackmethod) throws Exception{
String _poststring = "";
httpjob _job = null;
StringUtils _su = null;
ByteConverter _bc = null;
String _encodedclientid = "";
String _base64encodedstring = "";
Common.LogImpl("183886081",_widgetname+": "+"getRefreshedAccessToken: "+_callbackmethod,0);
_callbackmethodstring = _callbackmethod;
Common.LogImpl("183886085",_widgetname+": "+"getRefreshedAccessToken",0);
// The refresh token is read from the store unencoded and appended to the form body as it is.
_poststring = "grant_type=refresh_token&refresh_token="+_store._getsimple("OAuth2.RefreshToken");
_job = new httpjob();
_su = new StringUtils();
_bc = new ByteConverter();
// basic authentication with the url encoded client id and client secret
_encodedclientid = _su.EncodeUrl(constantsmodule._getclientid(processBA),"UTF8");
_base64encodedstring = _su.EncodeBase64(_bc.StringToBytes(_encodedclientid+":"+_su.EncodeUrl(constantsmodule._getclientsecret(processBA),"UTF8"),"UTF8"));
_job._initialize(processBA,"GetRefreshedAccessToken",hrnwidget3receiver.getObject());
_job._poststring("https://www.ravelry.com/oauth2/token",_poststring);
_job._getrequest().SetHeader("Authorization","Basic "+_base64encodedstring);
_job._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_job._getrequest().SetHeader("Accept-Language","en-us");
_job._getrequest().SetHeader("Accept","*/*");
_job._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
Common.LogImpl("183886105",_widgetname+": "+"authorization string prepared",0);
Common.LogImpl("183886106",_widgetname+": "+"prepared poststring",0);
return "";
}
/**
 * Takes a 1-based position from a `picN_click` handler and looks up that pattern in `_links`. It
 * stores the pattern id and opens the details screen in hot-right-now mode. If `_links` is not
 * initialised, nothing happens. A position beyond the list, such as 5 with 3 links, makes `Get`
 * throw; the exception is caught and logged.
 */
public static String  _handlepicclick(int _position) throws Exception{
Map _p = null;
String _id = "";
try {
Common.LogImpl("183427330",_widgetname+": "+"handlePicClick "+BA.NumberToString(_position),0);
if (_links.IsInitialized()==Common.False) { 
if (true) return "";};
// positions start at 1, the list at 0
_p = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_links.Get((int) (_position-1))));
if (_p.IsInitialized()==Common.False) { 
if (true) return "";};
_id = BA.ObjectToString(_p.Get((Object)("id")));
// Stores the id in the "settings" store under the key held by `patternsearch._keyselectedid`.
_setstorevalue(patternsearch._keyselectedid,_id);
patterndetails._hotrightnowmode = Common.True;
Common.StartActivity(processBA,(Object)(patterndetails.getObject()));
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
Common.LogImpl("183427340","some error in hotrightnow widget"+BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Handles every finished job aimed at this class. Named jobs go through the switch; picture jobs,
 * whose names start with "pic", fall to the default branch and are handled afterwards. The job is
 * released on every path.
 */
public static String  _jobdone(httpjob _job) throws Exception{
Map _m = null;
JSONParser _p = null;
List _lis = null;
Map _map1 = null;
JSONParser _jsp = null;
JSONParser _parser = null;
int _i = 0;
String _case = "";
int _position = 0;
CanvasWrapper.BitmapWrapper _bmp = null;
attributehelper _a = null;
httpjob _nextjob = null;
try {
Common.LogImpl("182706434",_widgetname+": "+"job done "+_job._jobname,0);
// A failed job of any name is only logged. For a picture job, this means no further download
// starts and the widget is not updated.
if (_job._success==Common.False) { 
Common.LogImpl("182706551","call eror: "+_job._errormessage,0);
Common.LogImpl("182706552",BA.ObjectToString(_job),0);
 }else {
// Maps the four known names to 0 through 3; any other name gives -1 and takes the default branch.
switch (BA.switchObjectToInt(_job._jobname,"UserDetails","PatternSearch","GetAccessToken","GetRefreshedAccessToken")) {
case 0: {
Common.LogImpl("182706438",_widgetname+": "+"jobdone results "+_job._getstring2("UTF8"),0);
_p = new JSONParser();
_p.Initialize(_job._getstring2("UTF8"));
// After a successful current-user call, the logged-in user becomes the last user and the pattern
// search starts.
main._lastuser = main._loggedinuser;
_performsearch();
 break; }
case 1: {
_jsp = new JSONParser();
_jsp.Initialize(_job._getstring2("UTF8"));
_map1 = _jsp.NextObject();
// The response object holds the result array under "patterns".
_lis = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)("patterns"))));
// Initialising the list drops the links from the previous search before the new ones are added.
_links.Initialize();
{
final int limit30 = (int) (_lis.getSize()-1);
for (_i = (int) (0); _i <= limit30; _i++) {
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lis.Get(_i)));
_links.Add(_m.getObject());
 }
};
// Cached under "<count>:links" so that `restoreFromStore` can rebuild the widget later.
_store._putobject(BA.NumberToString(_itemcount)+":"+"links",_links.getObject());
// Next step of the chain: it writes the labels and starts the picture downloads.
_updatepicture();
 break; }
case 2: {
if (_job._success) { 
_parser = new JSONParser();
Common.LogImpl("182706470",_widgetname+": "+"success path",0);
_parser.Initialize(_job._getstring());
_m = _parser.NextObject();
Common.LogImpl("182706474",_widgetname+": "+"result received",0);
// The lifetime is stored in seconds and the time in milliseconds, which are the units
// `accessTokenExpired` expects.
_store._putsimple("OAuth2.AccessToken",_m.Get((Object)("access_token")));
_store._putsimple("OAuth2.RefreshToken",_m.Get((Object)("refresh_token")));
_store._putsimple("OAuth2.Expires",_m.Get((Object)("expires_in")));
_store._putsimple("OAuth2.AccessTokenDateTime",DateTime.getNow());
Common.LogImpl("182706479",_widgetname+": "+"access token received",0);
// A waiting "signRequest2" callback gets the saved request.
if (_callbackmethodstring.equals("signRequest2")) { 
Common.CallSubNew2(processBA,hrnwidget3receiver.getObject(),_callbackmethodstring,(Object)(_temphttprequest));
 };
if (_callbackmethodstring.equals("performGetRequest")) { 
// Replays the saved GET. A fresh token is now stored, so the checks in `performGetRequest` pass
// and the request goes out.
Common.CallSubNew(processBA,hrnwidget3receiver.getObject(),"performGetRequest2");
 };
// The saved request is dropped once it has been handed on.
_temphttprequest = (OkHttpClientWrapper.OkHttpRequest) (Common.Null);
 }else {
Common.LogImpl("182706488",_widgetname+": "+"failure path",0);
Common.LogImpl("182706489",_widgetname+": "+"results string "+_job._errormessage,0);
 };
 break; }
// Same as case 2 for the refresh grant. A failure here also shows a toast.
case 3: {
if (_job._success) { 
_parser = new JSONParser();
Common.LogImpl("182706494",_widgetname+": "+"success path",0);
_parser.Initialize(_job._getstring());
_m = _parser.NextObject();
Common.LogImpl("182706498",_widgetname+": "+"result received",0);
_store._putsimple("OAuth2.AccessToken",_m.Get((Object)("access_token")));
_store._putsimple("OAuth2.RefreshToken",_m.Get((Object)("refresh_token")));
_store._putsimple("OAuth2.Expires",_m.Get((Object)("expires_in")));
_store._putsimple("OAuth2.AccessTokenDateTime",DateTime.getNow());
if (_callbackmethodstring.equals("signRequest2")) { 
Common.CallSubNew2(processBA,hrnwidget3receiver.getObject(),_callbackmethodstring,(Object)(_temphttprequest));
 };
if (_callbackmethodstring.equals("performGetRequest")) { 
Common.CallSubNew(processBA,hrnwidget3receiver.getObject(),"performGetRequest2");
 };
_temphttprequest = (OkHttpClientWrapper.OkHttpRequest) (Common.Null);
 }else {
Common.LogImpl("182706511",_widgetname+": "+"failure path",0);
Common.LogImpl("182706512",_widgetname+": "+"results string "+_job._errormessage,0);
Common.ToastMessageShow(BA.ObjectToCharSequence("Error getting access token"),Common.True);
 };
 break; }
default: {
 break; }
}
;
// picture downloads are named "pic" followed by the zero based position
_case = _job._jobname;
if (_case.startsWith("pic")) { 
// The name gives the zero-based position; for example, "pic2" becomes 2.
_position = (int) Double.parseDouble(_case.replace("pic",""));
if (_store.IsInitialized()==Common.False) { 
// This code may run in a process where no other sub has opened the store yet.
_store._initialize(processBA,File.getDirInternal(),"settings");
 };
_bmp = _job._getbitmap();
// If there is no bitmap, the job is released and the chain stops; no later picture is requested.
if (_bmp.IsInitialized()==Common.False) { 
_job._release();
if (true) return "";};
_a = new attributehelper();
// Created with a null activity and the tag "HRN3", and used here only to shrink the bitmap to
// widget size.
_a._initialize(processBA,"HRN3",(ActivityWrapper)(AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(Common.Null))),Common.False);
_bmp = _a._getwidgetthumbnail(_bmp);
// Stored under a 1-based key, so position 0 goes to "3:pic1".
_store._putbitmap(BA.NumberToString(_itemcount)+":"+"pic"+BA.NumberToString((_position+1)),_bmp);
// With `_itemcount` 3 the chain runs pic0, pic1 and pic2. At position 2, `2 < 2` is false, so the
// widget is filled instead of starting another download.
if (_position < _itemcount-1) { 
_nextjob = new httpjob();
_nextjob._initialize(processBA,"pic"+BA.NumberToString((_position+1)),hrnwidget3receiver.getObject());
_nextjob._download(_urls[_position+1]);
 }else {
{
final int limit147 = (int) (_itemcount-1);
for (_i = (int) (0); _i <= limit147; _i++) {
// Every slot is read back from the store, including pictures saved by earlier jobs of this chain.
_rv.SetImage(processBA,"pic"+BA.NumberToString((_i+1)),(Object)(_store._getbitmap(BA.NumberToString(_itemcount)+":"+"pic"+BA.NumberToString((_i+1))).getObject()));
_rv.SetText(processBA,"l"+BA.NumberToString((_i+1)),BA.ObjectToCharSequence(_store._getsimple(BA.NumberToString(_itemcount)+":"+"label"+BA.NumberToString((_i+1)))));
 }
};
_rv.SetText(processBA,"titleLabel",BA.ObjectToCharSequence("'top' hot right now patterns"));
_rv.UpdateWidget(processBA);
 };
 };
 };
 } 
       catch (Exception e135) {
			processBA.setLastException(e135);
// Exceptions are logged through the helper only once a picture job has created it; otherwise only
// the last exception is recorded.
if (_a != null) {
_a._logexception();
}
 };
// Released after both success and exceptions; the early return for a missing bitmap releases the
// job itself.
_job._release();
return "";
}
/**
 * Saves its arguments for a later replay, then checks the stored authorization code, then the
 * tokens, then their age. The first failed check starts the matching token flow and returns
 * without sending anything. Otherwise it sends a GET job named `_targetid` with bearer
 * authentication, and `_originalclass` receives the result in its `jobDone`.
 */
public static String  _performgetrequest(Object _originalclass,String _originalmethod,String _targetid,String _url,String[] _parameters) throws Exception{
String _authorizationcode = "";
String _oauthtoken = "";
String _refreshtoken = "";
httpjob _job = null;
try {
Common.LogImpl("184148226",_widgetname+": "+"performGetRequest "+BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid,0);
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_tempparameters = _parameters;
Common.LogImpl("184148232",_widgetname+": "+"URL:  "+_url,0);
if (_store.IsInitialized()==Common.False) { 
_store._initialize(processBA,File.getDirInternal(),"settings");
 };
_authorizationcode = _store._getsimple("OAuth2.AuthorizationCode");
_oauthtoken = _store._getsimple("OAuth2.AccessToken");
_refreshtoken = _store._getsimple("OAuth2.RefreshToken");
if (_authorizationcode.equals("")) { 
Common.LogImpl("184148243","AuthorizationCode is empty",0);
_getauthorizationcode("performGetRequest");
if (true) return "";
 };
// Only when both tokens are missing does the full code exchange run. A stored refresh token alone
// falls through to the expiry check.
if (_oauthtoken.equals("") && _refreshtoken.equals("")) { 
Common.LogImpl("184148248","Token is empty",0);
Common.LogImpl("184148249",_widgetname+": "+"obtain access token",0);
_getaccesstoken("performGetRequest");
if (true) return "";
 };
// A token whose stored time is missing counts as expired, so that case is routed to the refresh
// grant.
if (_accesstokenexpired()) { 
Common.LogImpl("184148254",_widgetname+": "+"refresh access token",0);
_getrefreshedaccesstoken("performGetRequest");
if (true) return "";
 };
if (_oauthtoken.equals("")) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("hotrightnowwidget-1er.access token empty"),BA.ObjectToCharSequence("signing"),processBA);
 };
_job = new httpjob();
Common.LogImpl("184148263","prepare Query",0);
_job._initialize(processBA,_targetid,_originalclass);
// An empty parameter array sends the URL as it is. Otherwise `Download2` appends the array's
// alternating keys and values as the query.
if (_parameters.length==0) { 
_job._download(_url);
Common.LogImpl("184148268",_widgetname+": "+"no parameters",0);
 }else {
_job._download2(_url,_parameters);
Common.LogImpl("184148271",_widgetname+": "+"parameters "+BA.ObjectToString(_parameters),0);
 };
// The request object is created by the download call above, so the headers are set after it.
_job._getrequest().SetHeader("Authorization","Bearer "+_oauthtoken);
_job._getrequest().SetHeader("Accept","*/*");
 } 
       catch (Exception e27) {
			processBA.setLastException(e27);
Common.LogImpl("184148279",_widgetname+": "+"performGetRequest issue 2: "+BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Replays the latest `performGetRequest` with the saved arguments; `jobDone` calls this after a
 * token has been received.
 */
public static String  _performgetrequest2() throws Exception{
_performgetrequest(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_tempparameters);
return "";
}
/**
 * Requests the current user. The job name "UserDetails" and this class as target lead to case 0 of
 * `jobDone`, which then starts the pattern search.
 */
public static String  _performlogin() throws Exception{
Common.LogImpl("183623937",_widgetname+": "+"calling perform login",0);
_performgetrequest(hrnwidget3receiver.getObject(),"login","UserDetails","https://api.ravelry.com/current_user.json",new String[0]);
return "";
}
/**
 * Works like `performGetRequest` but sends a form-encoded POST body, and uses "performPostRequest"
 * as the callback name for token flows. Unlike the GET sub, it does not initialise the store
 * first.
 */
public static String  _performpostrequest(Object _originalclass,String _originalmethod,String _targetid,String _url,String _poststring) throws Exception{
String _authorizationcode = "";
String _oauthtoken = "";
String _refreshtoken = "";
httpjob _job = null;
try {
Common.LogImpl("184279298",_widgetname+": "+"performPostRequest "+BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid+"-"+_poststring,0);
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
// Saved so that `performPostRequest2` can resend the same body.
_temppoststring = _poststring;
Common.LogImpl("184279304",_widgetname+": "+"URL:  "+_url,0);
_authorizationcode = _store._getsimple("OAuth2.AuthorizationCode");
_oauthtoken = _store._getsimple("OAuth2.AccessToken");
_refreshtoken = _store._getsimple("OAuth2.RefreshToken");
if (_authorizationcode.equals("")) { 
_getauthorizationcode("performPostRequest");
if (true) return "";
 };
if (_oauthtoken.equals("") && _refreshtoken.equals("")) { 
Common.LogImpl("184279314",_widgetname+": "+"obtain access token",0);
_getaccesstoken("performPostRequest");
if (true) return "";
 };
if (_accesstokenexpired()) { 
Common.LogImpl("184279319",_widgetname+": "+"refresh access token",0);
_getrefreshedaccesstoken("performPostRequest");
if (true) return "";
 };
if (_oauthtoken.equals("")) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("hotrightnowwidget-1er.access token empty"),BA.ObjectToCharSequence("signing"),processBA);
 };
_job = new httpjob();
_job._initialize(processBA,_targetid,_originalclass);
_job._poststring(_url,_poststring);
_job._getrequest().SetHeader("Authorization","Bearer "+_oauthtoken);
_job._getrequest().SetHeader("Accept","*/*");
 } 
       catch (Exception e43) {
			processBA.setLastException(e43);
Common.LogImpl("184279334",_widgetname+": "+"performPostRequest issue 3: "+BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Replays the latest form POST with the saved arguments.
 */
public static String  _performpostrequest2() throws Exception{
_performpostrequest(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_temppoststring);
return "";
}
/**
 * Multipart variant that sends the body map and the file list after the same token checks, with
 * bearer and encoding headers. Its token flows also use "performPostRequest" as the callback name.
 */
public static String  _performpostrequestmap(Object _originalclass,String _originalmethod,String _targetid,String _url,Map _body,List _files) throws Exception{
String _authorizationcode = "";
String _oauthtoken = "";
String _refreshtoken = "";
httpjob _job = null;
try {
Common.LogImpl("184475906",_widgetname+": "+"hotrightnowwidget-1er.performPostRequestMap "+BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid+"-"+BA.ObjectToString(_body)+"-"+BA.ObjectToString(_files),0);
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_tempmap = _body;
_tempfiles = _files;
Common.LogImpl("184475913",_widgetname+": "+"hotrightnowwidget-1er.URL:  "+_url,0);
_authorizationcode = _store._getsimple("OAuth2.AuthorizationCode");
_oauthtoken = _store._getsimple("OAuth2.AccessToken");
_refreshtoken = _store._getsimple("OAuth2.RefreshToken");
if (_authorizationcode.equals("")) { 
_getauthorizationcode("performPostRequest");
if (true) return "";
 };
if (_oauthtoken.equals("") && _refreshtoken.equals("")) { 
Common.LogImpl("184475923",_widgetname+": "+"obtain access token",0);
_getaccesstoken("performPostRequest");
if (true) return "";
 };
if (_accesstokenexpired()) { 
Common.LogImpl("184475928",_widgetname+": "+"refresh access token",0);
_getrefreshedaccesstoken("performPostRequest");
if (true) return "";
 };
if (_oauthtoken.equals("")) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("hotrightnowwidget-1er.access token empty"),BA.ObjectToCharSequence("signing"),processBA);
 };
_job = new httpjob();
_job._initialize(processBA,_targetid,_originalclass);
_job._postmultipart(_url,_body,_files);
_job._getrequest().SetHeader("Authorization","Bearer "+_oauthtoken);
_job._getrequest().SetHeader("Accept","*/*");
_job._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_job._getrequest().SetHeader("Accept-Language","en-us");
 } 
       catch (Exception e69) {
			processBA.setLastException(e69);
Common.LogImpl("184475945",_widgetname+": "+"performPostRequest issue 5: "+BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Sends the multipart POST directly, with no token checks and no Authorization header. The
 * arguments are still saved to the temp fields.
 */
public static String  _performpostrequestmap_unauthenticated(Object _originalclass,String _originalmethod,String _targetid,String _url,Map _body,List _files) throws Exception{
httpjob _job = null;
try {
Common.LogImpl("184410370",_widgetname+": "+"hotrightnowwidget-1er.performPostRequestMap_Unauthenticated "+BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid+"-"+BA.ObjectToString(_body)+"-"+BA.ObjectToString(_files),0);
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_tempmap = _body;
_tempfiles = _files;
Common.LogImpl("184410377",_widgetname+": "+"hotrightnowwidget-1er.URL:  "+_url,0);
_job = new httpjob();
_job._initialize(processBA,_targetid,_originalclass);
_job._postmultipart(_url,_body,_files);
_job._getrequest().SetHeader("Accept","*/*");
_job._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_job._getrequest().SetHeader("Accept-Language","en-us");
 } 
       catch (Exception e27) {
			processBA.setLastException(e27);
Common.LogImpl("184410385",_widgetname+": "+"performPostRequest issue 4: "+BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Replays the latest authenticated multipart POST with the saved map and files.
 */
public static String  _performpostrequestmap2() throws Exception{
_performpostrequestmap(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_tempmap,_tempfiles);
return "";
}
/**
 * Builds the search filters from the user's chosen categories and sends the search as an
 * authenticated GET. The job name "PatternSearch" and this class as target lead to case 1 of
 * `jobDone`.
 */
public static String  _performsearch() throws Exception{
List _mychosencategories = null;
String[] _filters = null;
attributehelper _a = null;
Common.LogImpl("182640897",_widgetname+": "+"performSearch",0);
Common.LogImpl("182640899",_widgetname+": "+"calling URL "+"https://api.ravelry.com/patterns/search.json",0);
if (_store.IsInitialized()==Common.False) { 
_store._initialize(processBA,File.getDirInternal(),"settings");
 };
// If nothing is stored under the key, the wrapper stays uninitialised and is replaced by an empty
// list below.
_mychosencategories = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_store._getobject(_filtercategoryname)));
if (Common.Not(_mychosencategories.IsInitialized())) { 
_mychosencategories.Initialize();
 };
_a = new attributehelper();
_a._initialize(processBA,"HRN3",(ActivityWrapper)(AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(Common.Null))),Common.False);
// Passes the chosen categories, the item count and the "recently-popular" key to the helper, which
// returns the query parameter array.
_filters = _a._generatefilterarray("","recently-popular",_mychosencategories,_itemcount,Common.False,(int) (1),"");
_performgetrequest(hrnwidget3receiver.getObject(),"performSearch","PatternSearch","https://api.ravelry.com/patterns/search.json",_filters);
return "";
}
/**
 * Click handlers for the views pic1 to pic10. Each passes its view's 1-based number to
 * `handlePicClick`.
 */
public static String  _pic1_click() throws Exception{
_handlepicclick((int) (1));
return "";
}
public static String  _pic10_click() throws Exception{
_handlepicclick((int) (10));
return "";
}
public static String  _pic2_click() throws Exception{
_handlepicclick((int) (2));
return "";
}
public static String  _pic3_click() throws Exception{
_handlepicclick((int) (3));
return "";
}
public static String  _pic4_click() throws Exception{
_handlepicclick((int) (4));
return "";
}
public static String  _pic5_click() throws Exception{
_handlepicclick((int) (5));
return "";
}
public static String  _pic6_click() throws Exception{
_handlepicclick((int) (6));
return "";
}
public static String  _pic7_click() throws Exception{
_handlepicclick((int) (7));
return "";
}
public static String  _pic8_click() throws Exception{
_handlepicclick((int) (8));
return "";
}
public static String  _pic9_click() throws Exception{
_handlepicclick((int) (9));
return "";
}
/**
 * Sets every static field to its starting value. The temp request fields start empty, and `_urls`
 * starts as 10 empty strings.
 */
public static String  _process_globals() throws Exception{
// number of patterns shown by this widget
_itemcount = (int) (3);
_filtercategoryname = "filterMyCategories3";
_widgetname = "HotRightNowView3";
_rv = new RemoteViewsWrapper();
_links = new List();
_store = new keyvaluestore();
// Ten slots, one for each of the pic1 to pic10 click handlers.
_urls = new String[(int) (10)];
Arrays.fill(_urls,"");
_temphttprequest = new OkHttpClientWrapper.OkHttpRequest();
_temporiginalclass = new Object();
_temporiginalmethod = "";
_temporiginalurl = "";
_temptargetid = "";
_temppoststring = "";
_tempparameters = new String[(int) (0)];
Arrays.fill(_tempparameters,"");
_tempmap = new Map();
_tempfiles = new List();
_callbackmethodstring = "";
return "";
}
/**
 * On the first receive it builds the remote views from the widget layout with the event prefix
 * "rv", which connects `rv_RequestUpdate` and `rv_Disabled`. Every receive passes the intent on,
 * so click and update events are raised.
 */
public static String  _receiver_receive(boolean _firsttime,IntentWrapper _intent1) throws Exception{
if (_firsttime) { 
Common.LogImpl("182313219",_widgetname+": "+"Receiver_Receive",0);
_rv = RemoteViewsWrapper.createRemoteViews(processBA,R.layout.hrnwidget3receiver_layout,"HotRightNowView3","rv");
 };
_rv.HandleWidgetEvents(processBA,_intent1.getObject());
return "";
}
/**
 * Reads the cached links and, when they exist, sets each slot's stored bitmap and label and pushes
 * the views. Each slot is in its own try block, so a failing slot is logged and the loop moves to
 * the next. If no links are cached, the widget is left untouched.
 */
public static String  _restorefromstore() throws Exception{
int _i = 0;
Common.LogImpl("182444289",_widgetname+": "+"restoreFromStore",0);
_links = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_store._getobject(BA.NumberToString(_itemcount)+":"+"links")));
if (_links.IsInitialized()) { 
{
final int limit3 = (int) (_itemcount-1);
for (_i = (int) (0); _i <= limit3; _i++) {
try {
_rv.SetImage(processBA,"pic"+BA.NumberToString((_i+1)),(Object)(_store._getbitmap(BA.NumberToString(_itemcount)+":"+"pic"+BA.NumberToString((_i+1))).getObject()));
_rv.SetText(processBA,"l"+BA.NumberToString((_i+1)),BA.ObjectToCharSequence(_store._getsimple(BA.NumberToString(_itemcount)+":"+"label"+BA.NumberToString((_i+1)))));
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
Common.LogImpl("182444300",_widgetname+": "+"set text image issue "+BA.ObjectToString(Common.LastException(processBA)),0);
 };
 }
};
_rv.UpdateWidget(processBA);
 };
return "";
}
/**
 * Called through the "rv" event prefix when the widget is disabled.
 */
public static String  _rv_disabled() throws Exception{
Common.StopService(processBA,(Object)(""));
return "";
}
/**
 * The search result arrives later, through `jobDone`. This `UpdateWidget` only pushes the views as
 * they are now.
 */
public static String  _rv_requestupdate() throws Exception{
_performsearch();
_rv.UpdateWidget(processBA);
return "";
}
/**
 * Starts the state machine with a null parent and runs its first step at once.
 */
public static void  _service_start(IntentWrapper _startingintent) throws Exception{
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
rsub.resume(processBA, null);
}
/**
 * Writes one simple value to the "settings" store, opening it first if needed.
 */
public static String  _setstorevalue(String _valuename,String _valuetostore) throws Exception{
if (_store.IsInitialized()==Common.False) { 
_store._initialize(processBA,File.getDirInternal(),"settings");
 };
_store._putsimple(_valuename,_valuetostore);
return "";
}
/**
 * Tapping the title starts a new search by hand.
 */
public static String  _titlelabel_click() throws Exception{
Common.LogImpl("183492865",_widgetname+": "+"hit titleLabel to perform search ..",0);
_performsearch();
return "";
}
/**
 * Clears the image slots, then goes through `_links` in order. For each link it stores the name as
 * "<count>:labelN" and the first photo's small URL as `_urls[N-1]`. Finally it starts the first
 * download, and `jobDone` continues the chain. The labels reach the widget only when that chain
 * ends.
 */
public static String  _updatepicture() throws Exception{
int _i = 0;
Map _map1 = null;
int _labelnumber = 0;
PanelWrapper _p = null;
String _name = "";
String _urlfirst = "";
Map _m = null;
httpjob _job = null;
Common.LogImpl("183558401",_widgetname+": "+"calling update picture",0);
{
final int limit2 = (int) (_itemcount-1);
for (_i = (int) (0); _i <= limit2; _i++) {
// Only the remote views change here; the cleared images show after the next `UpdateWidget`.
_rv.SetImage(processBA,"pic"+BA.NumberToString((_i+1)),(Bitmap)(Common.Null));
 }
};
{
final BA.IterableList group10 = _links;
final int groupLen10 = group10.getSize()
;int index10 = 0;
;
for (; index10 < groupLen10;index10++){
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group10.Get(index10)));
// The counter is 1-based, so the first link writes "3:label1" and `_urls[0]`.
_labelnumber = (int) (_labelnumber+1);
_urlfirst = "";
_p = new PanelWrapper();
_p.Initialize(processBA,"");
_name = BA.ObjectToString(_m.Get((Object)("name")));
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_m.Get((Object)("first_photo"))));
// A pattern without "first_photo" keeps an empty URL in its slot.
if (_map1.IsInitialized()) { 
_urlfirst = BA.ObjectToString(_map1.Get((Object)("small_url")));
 };
if (_store.IsInitialized()==Common.False) { 
_store._initialize(processBA,File.getDirInternal(),"settings");
 };
_store._putsimple(BA.NumberToString(_itemcount)+":"+"label"+BA.NumberToString(_labelnumber),_name);
_urls[(int) (_labelnumber-1)] = _urlfirst;
 }
};
// the downloads run one after another, starting with the first picture
_job = new httpjob();
_job._initialize(processBA,"pic"+BA.NumberToString(0),hrnwidget3receiver.getObject());
_job._download(_urls[(int) (0)]);
return "";
}
public static String  _wv_pagefinished(String _url) throws Exception{
WebViewWrapper _wv = null;
String _code = "";
Common.LogImpl("183755009",_widgetname+": "+"PageFinished: "+_url,0);
if (_url.startsWith("test://")) { 
_wv = (WebViewWrapper) AbsObjectWrapper.ConvertToWrapper(new WebViewWrapper(), (WebView)(Common.Sender(processBA)));
new xtender();
xtender.getTitle(_wv.getObject());
Common.LogImpl("183755018",_widgetname+": "+"found title "+_url,0);
// The web view is removed from its parent once the redirect has been seen.
_wv.RemoveView();
if (_url.contains("code=")) { 
// Takes everything after "code=", adding 5 for the length of that marker.
_code = _url.substring((_url.indexOf("code=")+(int) (5)));
// the code may also be the last parameter
if (_code.indexOf("&") >= 0) {
_code = _code.substring((int) (0),_code.indexOf("&"));
}
Common.LogImpl("183755023",_widgetname+": "+"extracted code",0);
_store._putsimple("OAuth2.AuthorizationCode",_code);
_getaccesstoken(_callbackmethodstring);
 }else {
Common.LogImpl("183755027",_widgetname+": "+".Error: "+_url,0);
Common.ToastMessageShow(BA.ObjectToCharSequence(_url),Common.True);
 };
 };
return "";
}
}
