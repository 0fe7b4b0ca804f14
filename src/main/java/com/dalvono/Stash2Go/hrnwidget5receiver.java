/*
 * Drives a home-screen widget that fills a few slots with popular patterns from a web API, each
 * with a thumbnail and a label. Each broadcast reaches onReceive, which builds the shared process
 * context once and raises receiver_receive, which hands the intent to a RemoteViews wrapper whose
 * update, disable and click events call the subs below. A search goes through performGetRequest,
 * which first checks the OAuth2 tokens in a key-value store and, if they are missing or expired,
 * fetches new ones; it saves the request in static temp fields so JobDone can replay it once the
 * token arrives. JobDone then stores the result list, and updatePicture starts a chain of
 * thumbnail downloads that ends by pushing every image and label to the widget. All of this state
 * is kept in static fields that are shared across receives.
 */
package com.dalvono.Stash2Go;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.RemoteViewsWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import at.galdezo.b4a.ahashare.ahacontentchooser;

/**
 * Android creates a new instance for every broadcast, so the instance does almost nothing;
 * everything the subs need lives in static fields that survive between receives while the process
 * lives.
 */
public class hrnwidget5receiver extends BroadcastReceiver {
	/**
	 * Set on every receive; the static subs reach other modules' fields through it, such as
	 * mostCurrent._constantsmodule for the client credentials.
	 */
	static hrnwidget5receiver mostCurrent;
	/**
	 * Created on the first receive in the process and reused afterwards; every static sub passes
	 * it to the runtime calls.
	 */
	public static BA processBA;
	private ReceiverHelper _receiver;
	
	@Override 
	public void onReceive(Context context, Intent intent) {
		mostCurrent = this;
		// Runs only once per process, because processBA is static and stays non-null after this
		// block.
		if (processBA == null) {
			processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.dalvono.Stash2Go.hrnwidget5receiver");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				// Looks up the class named package name plus ".main" by reflection and calls its
				// static initializeProcessGlobals; any failure is rethrown unchecked, so the
				// receive aborts before any event is raised.
				Class<?> applicationClass = Class.forName(BA.applicationContext.getPackageName() + ".main");
				applicationClass.getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Registers this class's subs so events raised by name, such as "receiver_receive",
            // can be dispatched to the static methods below.
            processBA.loadHtSubs(this.getClass());
		}
		_receiver = new ReceiverHelper(this);
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.hrnwidget5receiver", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
		}
		processBA.setActivityPaused(false);
		BA.LogInfo("*** Receiver (hrnwidget5receiver) Receive " + (firstTime ? "(first time)" : "") + " ***");
		IntentWrapper _intentwrapper = new IntentWrapper();
		_intentwrapper.setObject(intent);
		// The firstTime flag is true only for the first receive in this process; receiver_receive
		// uses it to build the RemoteViews object once.
		processBA.raiseEvent(null, "receiver_receive", firstTime, _intentwrapper);
		firstTime = false;		
	}
	/**
	 * Static, so it is reset only when the process restarts.
	 */
	private static boolean firstTime = true;
/**
 * Used as the event target for HTTP jobs and CallSub calls, so their completions come back to this
 * class's subs.
 */
public static Class<?> getObject() {
		return hrnwidget5receiver.class;
	}
	public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Number of widget slots to fill; it also forms the prefix of every store key, e.g. "4:label1"
 * when it is 4.
 */
public static int _itemcount = 0;
/**
 * Store key under which the user's selected search filters are kept as a list.
 */
public static String _filtercategoryname = "";
public static String _widgetname = "";
/**
 * Built in receiver_receive on the first receive; it is shared by event handling, image updates
 * and widget pushes.
 */
public static anywheresoftware.b4a.objects.RemoteViewsWrapper _rv = null;
/**
 * Raw maps for the patterns of the last search, in slot order; slot N reads entry N-1.
 */
public static anywheresoftware.b4a.objects.collections.List _links = null;
/**
 * Opened lazily against the internal directory under the name "settings"; several entry points
 * check IsInitialized first because any of them may run before the others.
 */
public static keyvaluestore _store = null;
/**
 * Thumbnail URL for each slot, index 0 for slot 1; it is sized 10 in process_globals.
 */
public static String[] _urls = null;
/**
 * Only handed to a "signRequest2" callback after a token arrives; JobDone clears it afterwards.
 */
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _temphttprequest = null;
/**
 * The temp fields below hold the arguments of the last performGetRequest, performPostRequest or
 * performPostRequestMap call so the matching *2 sub can replay it once a token request finishes.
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
 * Name of the sub to resume after a token request; JobDone compares it against four fixed names.
 */
public static String _callbackmethodstring = "";
/**
 * Instance fields for other modules; the code here reads _constantsmodule, _patternsearch and
 * _patterndetails through mostCurrent.
 */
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
 * Decides whether the stored access token has outlived its lifetime: it compares the seconds
 * elapsed since the token was saved with the stored expires_in value. Returns false when the
 * stored values cannot be read or parsed.
 */
public static boolean  _accesstokenexpired() throws Exception{
 long _now = 0L;
 long _storetime = 0L;
 long _expires = 0L;
 String _storetimestring = "";
 String _expiresstring = "";
double _seconds = 0;
try { 
_now = DateTime.getNow();
_storetimestring = _store._getsimple("OAuth2.AccessTokenDateTime");
_expiresstring = _store._getsimple("OAuth2.Expires");
// values that were never stored count as zero
if ((_storetimestring).equals("")) { 
_storetimestring = "0";};
if ((_expiresstring).equals("")) { 
_expiresstring = "0";};
// The stored values are parsed as doubles and then truncated, so a decimal form such as "3600.0"
// still converts.
_storetime = (long) (Double.parseDouble(_storetimestring));
_expires = (long) (Double.parseDouble(_expiresstring));
 } 
       catch (Exception e34) {
			// Any read or parse failure is logged and reported as not expired, so the caller goes
			// on to use the token as it is.
			processBA.setLastException(e34);
anywheresoftware.b4a.keywords.Common.LogImpl("188473620",_widgetname+": AccessTokenExpired issue 1: "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// The stored time is in milliseconds. For example, now = 1,000,000, stored = 400,000 and expires =
// 500 give (600,000 / 1000) = 600 seconds, and 600 > 500 means expired.
_seconds = (_now-_storetime)/(double)1000;
return _seconds>_expires;
}
/**
 * Starts an authorization-code exchange and returns "" at once; the reply arrives later in JobDone
 * under the job name "GetAccessToken", which saves the tokens and resumes the request named by the
 * callback string.
 */
public static String  _getaccesstoken(String _callbackstring) throws Exception{
httpjob _j = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _authorization = "";
String _code = "";
String _poststring = "";
anywheresoftware.b4a.keywords.Common.LogImpl("188408065",_widgetname+": GetAccessToken: "+_callbackstring,0);
// Saved in a static field, so a second token request started before the first finishes overwrites
// the first one's callback.
_callbackmethodstring = _callbackstring;
anywheresoftware.b4a.keywords.Common.LogImpl("188408069",_widgetname+": GetAccessToken",0);
_code = _store._getsimple("OAuth2.AuthorizationCode");
// Form body for the authorization-code grant; the redirect value is already percent-encoded, so it
// is not encoded again here.
_poststring = "client_secret="+mostCurrent._constantsmodule._getclientsecret(processBA)+"&grant_type=authorization_code&code="+_code+"&client_id="+mostCurrent._constantsmodule._getclientid(processBA)+"&redirect_uri=test%3A%2F%2Foauth2Callback";
_j = new httpjob();
_su = new anywheresoftware.b4a.objects.StringUtils();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// Basic credential: the client id and the secret are each URL-encoded, joined with ":", turned
// into UTF-8 bytes and Base64-encoded.
_authorization = _su.EncodeBase64(_bc.StringToBytes(_su.EncodeUrl(mostCurrent._constantsmodule._getclientid(processBA),"UTF8")+":"+_su.EncodeUrl(mostCurrent._constantsmodule._getclientsecret(processBA),"UTF8"),"UTF8"));
_j._initialize(processBA,"GetAccessToken",getObject());
// The request object exists only after _poststring, so the headers and content type must be set
// after this call.
_j._poststring("https://www.ravelry.com/oauth2/token",_poststring);
_j._getrequest().SetHeader("Authorization","Basic "+_authorization);
_j._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_j._getrequest().SetHeader("Accept-Language","en-us");
_j._getrequest().SetHeader("Accept","*/*");
_j._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
anywheresoftware.b4a.keywords.Common.LogImpl("188408091",_widgetname+": prepared poststring",0);
return "";
}
/**
 * Only logs the callback name. Every caller returns right after calling it, so no request is sent
 * while the stored authorization code is empty.
 */
public static String  _getauthorizationcode(String _callbackstring) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("188276994",_widgetname+": NOT SUPPORTED in hotrightnowwidget-1er: getAuthorizationCode: "+_callbackstring,0);
return "";
}
/**
 * Same flow as _getaccesstoken, but with the refresh-token grant; JobDone handles the reply under
 * "GetRefreshedAccessToken" and shows a toast if it fails.
 */
public static String  _getrefreshedaccesstoken(String _callbackstring) throws Exception{
httpjob _j = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _authorization = "";
String _refreshtoken = "";
String _poststring = "";
anywheresoftware.b4a.keywords.Common.LogImpl("188342529",_widgetname+": getRefreshedAccessToken: "+_callbackstring,0);
_callbackmethodstring = _callbackstring;
anywheresoftware.b4a.keywords.Common.LogImpl("188342533",_widgetname+": getRefreshedAccessToken",0);
_refreshtoken = _store._getsimple("OAuth2.RefreshToken");
// Only the grant type and refresh token go in the body; the client credentials travel in the Basic
// header built next.
_poststring = "grant_type=refresh_token&refresh_token="+_refreshtoken;
_j = new httpjob();
_su = new anywheresoftware.b4a.objects.StringUtils();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_authorization = _su.EncodeBase64(_bc.StringToBytes(_su.EncodeUrl(mostCurrent._constantsmodule._getclientid(processBA),"UTF8")+":"+_su.EncodeUrl(mostCurrent._constantsmodule._getclientsecret(processBA),"UTF8"),"UTF8"));
_j._initialize(processBA,"GetRefreshedAccessToken",getObject());
_j._poststring("https://www.ravelry.com/oauth2/token",_poststring);
_j._getrequest().SetHeader("Authorization","Basic "+_authorization);
_j._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_j._getrequest().SetHeader("Accept-Language","en-us");
_j._getrequest().SetHeader("Accept","*/*");
_j._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
anywheresoftware.b4a.keywords.Common.LogImpl("188342553",_widgetname+": authorization string prepared",0);
anywheresoftware.b4a.keywords.Common.LogImpl("188342554",_widgetname+": prepared poststring",0);
return "";
}
/**
 * Opens the pattern-details screen for the 1-based slot that was tapped. Taps that arrive before
 * any search result, or on a slot with no entry, end without starting anything.
 */
public static String  _handlepicclick(int _item) throws Exception{
anywheresoftware.b4a.objects.collections.Map _record = null;
String _itemid = "";
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("187883778",_widgetname+": handlePicClick "+BA.NumberToString(_item),0);
// No search has filled the list in this process yet, so the tap is ignored.
if (_links.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_record = new anywheresoftware.b4a.objects.collections.Map();
// Converts the 1-based slot to a list index, so slot 1 reads entry 0; a slot beyond the list size
// throws, and the catch below logs it.
_record = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get((int) (_item-1)))));
if (_record.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_itemid = BA.ObjectToString(_record.Get((Object)("id")));
// Stores the pattern id under the key exposed by the patternsearch module, then sets the flag on
// the details module before starting it.
_setstorevalue(mostCurrent._patternsearch._keyselectedid,_itemid);
mostCurrent._patterndetails._hotrightnowmode = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._patterndetails.getObject()));
 } 
       catch (Exception e41) {
			processBA.setLastException(e41);
anywheresoftware.b4a.keywords.Common.LogImpl("187883788",_widgetname+":some error in hotrightnow widget"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Shared completion handler for every job aimed at this class; it dispatches on the job name. It
 * must release the job on every path so the job's resources are freed.
 */
public static String  _jobdone(httpjob _j) throws Exception{
JSONParser _p = null;
Map _results = null;
List _patterns = null;
Map _record = null;
int _i = 0;
int _indexcall = 0;
CanvasWrapper.BitmapWrapper _bmp = null;
attributehelper _ah = null;
CanvasWrapper.BitmapWrapper _newbmp = null;
httpjob _nextjob = null;
String _filename = "";
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("187162882",_widgetname+": job done "+_j._jobname,0);
// A failed job is only logged, so a failed thumbnail download also ends the chain and the widget
// is not refreshed.
if (_j._success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("187162985",_widgetname+": call eror: "+_j._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("187162986",BA.ObjectToString(_j),0);
 }else {
// Maps the job name to 0, 1 or 2; any other name, such as "pic0" or "UserDetails", matches no case
// and goes on to the thumbnail check below.
switch (BA.switchObjectToInt(_j._jobname,"PatternSearch","GetAccessToken","GetRefreshedAccessToken")) {
case 0: {
_p = new JSONParser();
_p.Initialize(_j._getstring2("UTF8"));
_results = new Map();
_results = _p.NextObject();
_patterns = new List();
// The response's "patterns" array becomes the source list; a missing key leaves the wrapper
// uninitialised and the size call below throws into the catch.
_patterns.setObject((java.util.List)(_results.Get((Object)("patterns"))));
// Re-initialising replaces any earlier results instead of appending to them.
_links.Initialize();
{
final int step18 = 1;
// With an empty result, limit is -1 and the loop body never runs.
final int limit18 = (int) (_patterns.getSize()-1);
for (_i = 0 ; (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18)) ) {
_record = new Map();
_record = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_patterns.Get(_i))));
_links.Add((Object)(_record.getObject()));
 }
};
// Persists the raw list under a key prefixed with the slot count, e.g. "4:links".
_store._putobject(BA.NumberToString(_itemcount)+":links",(Object)(_links.getObject()));
// Starts the thumbnail chain from the links just stored.
_updatepicture();
 break; }
case 1: {
if (_j._success) { 
_p = new JSONParser();
anywheresoftware.b4a.keywords.Common.LogImpl("187162904",_widgetname+": success path",0);
_p.Initialize(_j._getstring());
_results = new Map();
_results = _p.NextObject();
anywheresoftware.b4a.keywords.Common.LogImpl("187162908",_widgetname+": result received",0);
// Saves the new tokens and the current time in milliseconds; _accesstokenexpired later compares
// that time with "OAuth2.Expires".
_store._putsimple("OAuth2.AccessToken",_results.Get((Object)("access_token")));
_store._putsimple("OAuth2.RefreshToken",_results.Get((Object)("refresh_token")));
_store._putsimple("OAuth2.Expires",_results.Get((Object)("expires_in")));
_store._putsimple("OAuth2.AccessTokenDateTime",(Object)(DateTime.getNow()));
anywheresoftware.b4a.keywords.Common.LogImpl("187162913",_widgetname+": access token stored",0);
// Only the callback names "signRequest2", "performGetRequest", "performPostRequest" and
// "performPostRequestMap" resume a request here. The last three replay the arguments saved in the
// temp fields through performGetRequest2, performPostRequest2 and performPostRequestMap2.
if ((_callbackmethodstring).equals("signRequest2")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,getObject(),_callbackmethodstring,(Object)(_temphttprequest));};
if ((_callbackmethodstring).equals("performGetRequest")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,getObject(),"performGetRequest2");};
if ((_callbackmethodstring).equals("performPostRequest")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,getObject(),"performPostRequest2");};
if ((_callbackmethodstring).equals("performPostRequestMap")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,getObject(),"performPostRequestMap2");};
// Cleared only after the callbacks have run, because signRequest2 receives this request.
_temphttprequest = (OkHttpClientWrapper.OkHttpRequest) anywheresoftware.b4a.keywords.Common.Null;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("187162922",_widgetname+": failure path",0);
anywheresoftware.b4a.keywords.Common.LogImpl("187162923",_widgetname+": results string "+_j._errormessage,0);
 };
 break; }
// Mirrors case 1 for the refresh grant; the only difference is the toast shown on failure.
case 2: {
if (_j._success) { 
_p = new JSONParser();
anywheresoftware.b4a.keywords.Common.LogImpl("187162928",_widgetname+": success path",0);
_p.Initialize(_j._getstring());
_results = new Map();
_results = _p.NextObject();
anywheresoftware.b4a.keywords.Common.LogImpl("187162932",_widgetname+": result received",0);
_store._putsimple("OAuth2.AccessToken",_results.Get((Object)("access_token")));
_store._putsimple("OAuth2.RefreshToken",_results.Get((Object)("refresh_token")));
_store._putsimple("OAuth2.Expires",_results.Get((Object)("expires_in")));
_store._putsimple("OAuth2.AccessTokenDateTime",(Object)(DateTime.getNow()));
if ((_callbackmethodstring).equals("signRequest2")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,getObject(),_callbackmethodstring,(Object)(_temphttprequest));};
if ((_callbackmethodstring).equals("performGetRequest")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,getObject(),"performGetRequest2");};
if ((_callbackmethodstring).equals("performPostRequest")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,getObject(),"performPostRequest2");};
if ((_callbackmethodstring).equals("performPostRequestMap")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,getObject(),"performPostRequestMap2");};
_temphttprequest = (OkHttpClientWrapper.OkHttpRequest) anywheresoftware.b4a.keywords.Common.Null;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("187162945",_widgetname+": failure path",0);
anywheresoftware.b4a.keywords.Common.LogImpl("187162946",_widgetname+": results string "+_j._errormessage,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error getting access token"),anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
}
;
// Thumbnail jobs are named "pic" plus a 0-based index, set by updatePicture and by this handler.
if (_j._jobname.startsWith("pic")) { 
// The index is recovered from the name, e.g. "pic2" gives 2.
_indexcall = (int) (Double.parseDouble(_j._jobname.replace("pic","")));
if (_store.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_store._initialize(processBA,File.getDirInternal(),"settings");};
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp = _j._getbitmap();
// A reply that is not a usable bitmap stops the chain; the job is released here because this
// return skips the release at the end.
if (_bmp.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_j._release();
if (true) return "";};
_ah = new attributehelper();
_ah._initialize(processBA,"HRN5",(anywheresoftware.b4a.objects.ActivityWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(anywheresoftware.b4a.keywords.Common.Null))),anywheresoftware.b4a.keywords.Common.False);
_newbmp = _ah._getwidgetthumbnail(_bmp);
// The key uses the 1-based slot, so job "pic2" with 4 slots saves to "4:pic3".
_store._putbitmap(BA.NumberToString(_itemcount)+":"+"pic"+BA.NumberToString((_indexcall+1)),_newbmp);
// thumbnails are fetched one after another; the last one refreshes the widget
if (_indexcall<_itemcount-1) { 
_nextjob = new httpjob();
_nextjob._initialize(processBA,"pic"+BA.NumberToString((_indexcall+1)),getObject());
// The next job's name carries the next index, so it comes back here with _indexcall one higher.
_nextjob._download(_urls[(int) (_indexcall+1)]);
 }else {
{
final int step51 = 1;
final int limit51 = (int) (_itemcount-1);
for (_i = 0 ; (step51 > 0 && _i <= limit51) || (step51 < 0 && _i >= limit51); _i = ((int)(0 + _i + step51)) ) {
_filename = "pic"+BA.NumberToString((_i+1));
// Each view id "picN" gets the bitmap saved under "<count>:picN", and each "lN" gets the label
// saved by updatePicture under "<count>:labelN".
_rv.SetImage(processBA,_filename,_store._getbitmap(BA.NumberToString(_itemcount)+":"+"pic"+BA.NumberToString((_i+1))).getObject());
_rv.SetText(processBA,"l"+BA.NumberToString((_i+1)),BA.ObjectToCharSequence(_store._getsimple(BA.NumberToString(_itemcount)+":"+"label"+BA.NumberToString((_i+1)))));
 }
};
_rv.SetText(processBA,"titleLabel",BA.ObjectToCharSequence("'top' hot right now patterns"));
// Pushes all the image and text changes made above to the widget in one update.
_rv.UpdateWidget(processBA);
 };
 };
 };
 } 
       catch (Exception e78) {
			processBA.setLastException(e78);
anywheresoftware.b4a.keywords.Common.LogImpl("187162989",_widgetname+": exception "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
// Reached after both success and failure, including a caught exception.
_j._release();
return "";
}
/**
 * Sends an authenticated GET, unless a token step has to run first. In that case it returns at
 * once, and the arguments saved in the temp fields let performGetRequest2 repeat the call after
 * JobDone stores the new token.
 */
public static String  _performgetrequest(Object _originalclass,String _originalmethod,String _targetid,String _url,String[] _parameters) throws Exception{
 String _code = "";
 String _accesstoken = "";
 String _refreshtoken = "";
 httpjob _j = null;
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("188604674",_widgetname+": performGetRequest "+BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid,0);
// Saved before any check, so whichever branch returns, the replay has the latest arguments.
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_tempparameters = _parameters;
anywheresoftware.b4a.keywords.Common.LogImpl("188604680",_widgetname+": URL:  "+_url,0);
if (_store.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_store._initialize(processBA,File.getDirInternal(),"settings");};
_code = _store._getsimple("OAuth2.AuthorizationCode");
_accesstoken = _store._getsimple("OAuth2.AccessToken");
_refreshtoken = _store._getsimple("OAuth2.RefreshToken");
// Checks run in this order: no authorization code, then no tokens at all, then an expired token.
// Only the first that matches acts, and each one returns without sending.
if ((_code).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("188604691","AuthorizationCode is empty",0);
_getauthorizationcode("performGetRequest");
if (true) return "";
 }else if((_accesstoken).equals("") && (_refreshtoken).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("188604696","Token is empty",0);
anywheresoftware.b4a.keywords.Common.LogImpl("188604697",_widgetname+": obtain access token",0);
_getaccesstoken("performGetRequest");
if (true) return "";
 }else if(_accesstokenexpired()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("188604702",_widgetname+": refresh access token",0);
_getrefreshedaccesstoken("performGetRequest");
if (true) return "";
 };
// Reached when the refresh token exists but the access token is empty and has not expired; the
// message box is asynchronous and does not stop the code below.
if ((_accesstoken).equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("hotrightnowwidget-1er.access token empty"),BA.ObjectToCharSequence("signing"),processBA);
 };
_j = new httpjob();
anywheresoftware.b4a.keywords.Common.LogImpl("188604711","prepare Query",0);
// The job name is the target id and the event target is the caller's class, so the response goes
// to that class's JobDone under that name.
_j._initialize(processBA,_targetid,_originalclass);
// An empty parameter array uses a plain download of the URL; otherwise the array is passed to
// _download2.
if (_parameters.length==0) { 
_j._download(_url);
anywheresoftware.b4a.keywords.Common.LogImpl("188604716",_widgetname+": no parameters",0);
 }else {
_j._download2(_url,_parameters);
anywheresoftware.b4a.keywords.Common.LogImpl("188604719",_widgetname+": parameters "+BA.ObjectToString(_parameters),0);
 };
// Headers go on the request that the download call just built, so they must come after it.
_j._getrequest().SetHeader("Authorization","Bearer "+_accesstoken);
_j._getrequest().SetHeader("Accept","*/*");
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
anywheresoftware.b4a.keywords.Common.LogImpl("188604727",_widgetname+": performGetRequest issue 2: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Replays the last saved GET with the arguments stored in the temp fields.
 */
public static String  _performgetrequest2() throws Exception{
_performgetrequest(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_tempparameters);
return "";
}
/**
 * Requests the current user's details under the job name "UserDetails", aimed at this class;
 * JobDone has no branch for that name, so the reply is only logged and released.
 */
public static String  _performlogin() throws Exception{
String[] _par = null;
anywheresoftware.b4a.keywords.Common.LogImpl("188080385",_widgetname+": calling perform login",0);
_par = new String[(int) (0)];
_performgetrequest(getObject(),"login","UserDetails","https://api.ravelry.com/current_user.json",_par);
return "";
}
/**
 * Authenticated POST of a string body; the token checks and the replay through the temp fields
 * work as in _performgetrequest.
 */
public static String  _performpostrequest(Object _originalclass,String _originalmethod,String _targetid,String _url,String _poststring) throws Exception{
String _code = "";
 String _access_token = "";
 String _refresh_token = "";
 httpjob _j = null;
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("188735746",_widgetname+": performPostRequest "+BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid+"-"+_poststring,0);
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_temppoststring = _poststring;
anywheresoftware.b4a.keywords.Common.LogImpl("188735752",_widgetname+": URL:  "+_url,0);
_code = _store._getsimple("OAuth2.AuthorizationCode");
_access_token = _store._getsimple("OAuth2.AccessToken");
_refresh_token = _store._getsimple("OAuth2.RefreshToken");
if ((_code).equals("")) { 
_getauthorizationcode("performPostRequest");
if (true) return "";
 }else if((_access_token).equals("") && (_refresh_token).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("188735762",_widgetname+": obtain access token",0);
_getaccesstoken("performPostRequest");
if (true) return "";
 }else if(_accesstokenexpired()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("188735767",_widgetname+": refresh access token",0);
_getrefreshedaccesstoken("performPostRequest");
if (true) return "";
 };
if ((_access_token).equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("hotrightnowwidget-1er.access token empty"),BA.ObjectToCharSequence("signing"),processBA);
 };
_j = new httpjob();
_j._initialize(processBA,_targetid,_originalclass);
// The body is sent exactly as given; no content type is set here.
_j._poststring(_url,_poststring);
_j._getrequest().SetHeader("Authorization","Bearer "+_access_token);
_j._getrequest().SetHeader("Accept","*/*");
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);
anywheresoftware.b4a.keywords.Common.LogImpl("188735782",_widgetname+": performPostRequest issue 3: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Replays the last saved string POST.
 */
public static String  _performpostrequest2() throws Exception{
_performpostrequest(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_temppoststring);
return "";
}
/**
 * Authenticated multipart POST of a parameter map and a file list; the token handling matches
 * _performgetrequest, and the replay goes through performPostRequestMap2.
 */
public static String  _performpostrequestmap(Object _originalclass,String _originalmethod,String _targetid,String _url,anywheresoftware.b4a.objects.collections.Map _parameters,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
String _code = "";
 String _accesstoken = "";
 String _refreshtoken = "";
 httpjob _j = null;
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("188932354",_widgetname+": hotrightnowwidget-1er.performPostRequestMap "+BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid+"-"+BA.ObjectToString(_parameters)+"-"+BA.ObjectToString(_files),0);
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_tempmap = _parameters;
_tempfiles = _files;
anywheresoftware.b4a.keywords.Common.LogImpl("188932361",_widgetname+": hotrightnowwidget-1er.URL:  "+_url,0);
_code = _store._getsimple("OAuth2.AuthorizationCode");
_accesstoken = _store._getsimple("OAuth2.AccessToken");
_refreshtoken = _store._getsimple("OAuth2.RefreshToken");
if ((_code).equals("")) { 
_getauthorizationcode("performPostRequest");
if (true) return "";
 }else if((_accesstoken).equals("") && (_refreshtoken).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("188932371",_widgetname+": obtain access token",0);
_getaccesstoken("performPostRequestMap");
if (true) return "";
 }else if(_accesstokenexpired()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("188932376",_widgetname+": refresh access token",0);
_getrefreshedaccesstoken("performPostRequestMap");
if (true) return "";
 };
if ((_accesstoken).equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("hotrightnowwidget-1er.access token empty"),BA.ObjectToCharSequence("signing"),processBA);
 };
_j = new httpjob();
_j._initialize(processBA,_targetid,_originalclass);
// The request is built by _postmultipart, so the headers that follow must come after it.
_j._postmultipart(_url,_parameters,_files);
_j._getrequest().SetHeader("Authorization","Bearer "+_accesstoken);
_j._getrequest().SetHeader("Accept","*/*");
_j._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_j._getrequest().SetHeader("Accept-Language","en-us");
 } 
       catch (Exception e32) {
			processBA.setLastException(e32);
anywheresoftware.b4a.keywords.Common.LogImpl("188932393",_widgetname+": performPostRequest issue 5: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Multipart POST with no token checks and no Authorization header; it still overwrites the shared
 * temp fields.
 */
public static String  _performpostrequestmap_unauthenticated(Object _originalclass,String _originalmethod,String _targetid,String _url,anywheresoftware.b4a.objects.collections.Map _parameters,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
httpjob _j = null;
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("188866818",_widgetname+": hotrightnowwidget-1er.performPostRequestMap_Unauthenticated "+BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid+"-"+BA.ObjectToString(_parameters)+"-"+BA.ObjectToString(_files),0);
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_tempmap = _parameters;
_tempfiles = _files;
anywheresoftware.b4a.keywords.Common.LogImpl("188866825",_widgetname+": hotrightnowwidget-1er.URL:  "+_url,0);
_j = new httpjob();
_j._initialize(processBA,_targetid,_originalclass);
_j._postmultipart(_url,_parameters,_files);
_j._getrequest().SetHeader("Accept","*/*");
_j._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_j._getrequest().SetHeader("Accept-Language","en-us");
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("188866833",_widgetname+": performPostRequest issue 4: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Replays the last saved multipart POST with the map and file list kept in the temp fields.
 */
public static String  _performpostrequestmap2() throws Exception{
_performpostrequestmap(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_tempmap,_tempfiles);
return "";
}
/**
 * Builds the filtered search query and sends it through _performgetrequest; the results arrive in
 * JobDone case 0.
 */
public static String  _performsearch() throws Exception{
anywheresoftware.b4a.objects.collections.List _selectedfilters = null;
attributehelper _ah = null;
String[] _par = null;
anywheresoftware.b4a.keywords.Common.LogImpl("187097345",_widgetname+": performSearch",0);
anywheresoftware.b4a.keywords.Common.LogImpl("187097347",_widgetname+": calling URL https://api.ravelry.com/patterns/search.json",0);
if (_store.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_store._initialize(processBA,File.getDirInternal(),"settings");};
_selectedfilters = new anywheresoftware.b4a.objects.collections.List();
// If no filter list was ever saved, the wrapper stays uninitialised and is replaced by an empty
// list, so the search still runs without filters.
_selectedfilters.setObject((java.util.List)(_store._getobject(_filtercategoryname)));
if (anywheresoftware.b4a.keywords.Common.Not(_selectedfilters.IsInitialized())) { 
_selectedfilters.Initialize();};
_ah = new attributehelper();
_ah._initialize(processBA,"HRN5",(anywheresoftware.b4a.objects.ActivityWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(anywheresoftware.b4a.keywords.Common.Null))),anywheresoftware.b4a.keywords.Common.False);
// The attribute helper builds the query parameter array from the saved filters, with the slot
// count as one of its arguments.
_par = _ah._generatefilterarray("","recently-popular",_selectedfilters,_itemcount,anywheresoftware.b4a.keywords.Common.False,(int) (1),"");
// The job is named "PatternSearch" and aimed at this class, which is what routes the reply to
// JobDone case 0.
_performgetrequest(getObject(),"performSearch","PatternSearch","https://api.ravelry.com/patterns/search.json",_par);
return "";
}
/**
 * Each picN_click sub passes its own 1-based slot number N to _handlepicclick.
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
 * Sets the defaults for the static fields: 4 slots, a 10-entry URL array filled with "", and empty
 * temp fields.
 */
public static String  _process_globals() throws Exception{
_rv = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
_widgetname = "HotRightNowView5";
_filtercategoryname = "filterMyCategories5";
_itemcount = (int) (4);
_links = new anywheresoftware.b4a.objects.collections.List();
_store = new keyvaluestore();
// Room for up to 10 slots, matching the ten picN_click subs; only the first _itemcount entries are
// used.
_urls = new String[(int) (10)];
java.util.Arrays.fill(_urls,"");
_temphttprequest = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_temporiginalclass = new Object();
_temporiginalmethod = "";
_temptargetid = "";
_temporiginalurl = "";
_temppoststring = "";
_tempparameters = new String[(int) (0)];
java.util.Arrays.fill(_tempparameters,"");
_tempmap = new anywheresoftware.b4a.objects.collections.Map();
_tempfiles = new anywheresoftware.b4a.objects.collections.List();
_callbackmethodstring = "";
return "";
}
/**
 * Runs on every broadcast; the RemoteViews object is built only on the first receive in the
 * process, and every intent is then passed to it for event dispatch.
 */
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if (_firsttime) { 
anywheresoftware.b4a.keywords.Common.LogImpl("186769666",_widgetname+": Receiver_Receive",0);
// Uses the event prefix "rv", so the widget events arrive at rv_RequestUpdate and rv_Disabled.
_rv = RemoteViewsWrapper.createRemoteViews(processBA,R.layout.hrnwidget5receiver_layout,"HotRightNowView5","rv");
 };
_rv.HandleWidgetEvents(processBA,(android.content.Intent)(_intent.getObject()));
return "";
}
public static String  _rv_disabled() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("187031809",_widgetname+": rv_Disabled",0);
// Called with an empty service name.
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
/**
 * _performsearch only queues the request, so this push shows the current views; the new images and
 * labels are pushed later by JobDone at the end of the thumbnail chain.
 */
public static String  _rv_requestupdate() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("186966273",_widgetname+": rv_RequestUpdate",0);
_performsearch();
_rv.UpdateWidget(processBA);
return "";
}
public static String  _service_create() throws Exception{
return "";
}
/**
 * Starts the resumable sub; passing a null parent is harmless because everything it touches is
 * static.
 */
public static void  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
rsub.resume(processBA, null);
}
/**
 * State machine for Service_Start: state 0 handles the intent and sleeps, state 2 starts the
 * search, state 1 finishes, and -1 means done.
 */
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(com.dalvono.Stash2Go.hrnwidget5receiver parent,anywheresoftware.b4a.objects.IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
com.dalvono.Stash2Go.hrnwidget5receiver parent;
anywheresoftware.b4a.objects.IntentWrapper _startingintent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("186900737",hrnwidget5receiver._widgetname+": Service_Start",0);
hrnwidget5receiver._rv.HandleWidgetEvents(hrnwidget5receiver.processBA,(android.content.Intent)(_startingintent.getObject()));
// let the widget events run before the search starts
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 2;
return;
case 2:
this.state = 1;
;
_performsearch();
 if (true) break;

case 1:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
/**
 * Opens the store on first use, so callers such as _handlepicclick work even before any search has
 * run.
 */
public static String  _setstorevalue(String _key,String _value) throws Exception{
if (_store.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_store._initialize(processBA,File.getDirInternal(),"settings");
 };
_store._putsimple(_key,_value);
return "";
}
/**
 * Tapping the title starts a fresh search; the widget updates when the thumbnail chain ends.
 */
public static String  _titlelabel_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("187949313",_widgetname+": hit titleLabel to perform search ..",0);
_performsearch();
return "";
}
/**
 * Clears every slot image, saves each result's label under "<count>:labelN" and its small photo
 * URL in _urls, then starts the download chain with job "pic0".
 */
public static String  _updatepicture() throws Exception{
int _i = 0;
int _index = 0;
String _filename = "";
anywheresoftware.b4a.objects.collections.Map _record = null;
String _labeltext = "";
String _imageurl = "";
anywheresoftware.b4a.objects.PanelWrapper _pw = null;
anywheresoftware.b4a.objects.collections.Map _pf = null;
httpjob _j = null;
anywheresoftware.b4a.keywords.Common.LogImpl("188014849",_widgetname+": calling update picture",0);
{
final int step2 = 1;
final int limit2 = (int) (_itemcount-1);
for (_i = 0 ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_filename = "pic"+BA.NumberToString((_i+1));
// Clearing first means slots show no stale image while the new thumbnails download; the widget
// sees this only at its next push.
_rv.SetImage(processBA,_filename,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }
};
_record = new anywheresoftware.b4a.objects.collections.Map();
_index = (int) (0);
// _index counts from 1, so the first result writes "4:label1" and _urls[0].
final BA.IterableList group10 = _links;
final int groupLen10 = group10.getSize()
;int index10 = 0;
;
for (; index10 < groupLen10;index10++){
_record = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group10.Get(index10))));
_index = (int) (_index+1);
_pw = new anywheresoftware.b4a.objects.PanelWrapper();
_pw.Initialize(processBA,"");
_labeltext = BA.ObjectToString(_record.Get((Object)("name")));
_pf = new anywheresoftware.b4a.objects.collections.Map();
// A result without "first_photo" leaves the map uninitialised, and its URL stays "".
_pf.setObject((java.util.Map)(_record.Get((Object)("first_photo"))));
_imageurl = "";
if (_pf.IsInitialized()) { 
_imageurl = BA.ObjectToString(_pf.Get((Object)("small_url")));};
if (_store.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_store._initialize(processBA,File.getDirInternal(),"settings");};
_store._putsimple(BA.NumberToString(_itemcount)+":"+"label"+BA.NumberToString(_index),_labeltext);
_urls[(int) (_index-1)] = _imageurl;
 }
;
// the first thumbnail download starts the chain handled in JobDone
_j = new httpjob();
// Job "pic0" fetches slot 1, and JobDone chains the rest by raising the index in the job name.
_j._initialize(processBA,"pic0",getObject());
_j._download(_urls[(int) (0)]);
return "";
}
public static String  _wv_pagefinished(String _url) throws Exception{
anywheresoftware.b4a.objects.WebViewWrapper _wv = null;
thalmy.webviewxtended.xtender _x = null;
String _code = "";
anywheresoftware.b4a.keywords.Common.LogImpl("188211457",_widgetname+": PageFinished: "+_url,0);
if (_url.startsWith("test://")) { 
_wv = new anywheresoftware.b4a.objects.WebViewWrapper();
// Sender is the WebView that raised the event; it is removed once the callback URL has loaded.
_wv = (anywheresoftware.b4a.objects.WebViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.WebViewWrapper(), (android.webkit.WebView)(anywheresoftware.b4a.keywords.Common.Sender(processBA))));
_x = new thalmy.webviewxtended.xtender();
_x.getTitle((android.webkit.WebView)(_wv.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("188211466",_widgetname+": found title "+_url,0);
_wv.RemoveView();
if (_url.contains("code=")) { 
_code = _url.substring((int) (_url.indexOf("code=")+5));
if (_code.indexOf("&") >= 0) { 
_code = _code.substring((int) (0),_code.indexOf("&"));};
anywheresoftware.b4a.keywords.Common.LogImpl("188211471",_widgetname+": extracted code "+_code,0);
_store._putsimple("OAuth2.AuthorizationCode",(Object)(_code));
// Exchanges the new code for tokens, carrying the saved callback name so the request that started
// the flow is resumed.
_getaccesstoken(_callbackmethodstring);
 }else {
// A callback URL without a code is logged and shown to the user as a long toast.
anywheresoftware.b4a.keywords.Common.LogImpl("188211475",_widgetname+": .Error: "+_url,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_url),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
}
