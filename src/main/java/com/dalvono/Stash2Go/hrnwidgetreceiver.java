/*
 * Drives a home-screen widget that shows popular patterns as pictures with labels, fetched from a
 * remote API and cached in a key-value store. A broadcast arrives in onReceive, which sets up the
 * shared process context once and raises receiver_receive. That builds the widget views on first
 * use and turns the intent into widget events, whose update event starts performSearch.
 * performGetRequest checks the stored OAuth2 tokens and, when needed, fetches or refreshes a token
 * before sending the request. Every job reports back to jobDone, which caches the pattern list and
 * then downloads thumbnails one job at a time before pushing the widget. All state lives in static
 * fields shared by these methods.
 */
package com.dalvono.Stash2Go;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.RemoteViewsWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import at.galdezo.b4a.ahashare.ahacontentchooser;

import b4a.example.dateutils;

import thalmy.webviewxtended.xtender;

/**
 * Broadcast receiver whose instance code only bootstraps the runtime; the widget logic sits in
 * static methods that the runtime reaches by their lowercase names.
 */
public class hrnwidgetreceiver extends BroadcastReceiver{
	/**
	 * True until the first broadcast has been raised as an event, so receiver_receive sees
	 * firstTime once per process; being static, it outlives each receiver instance.
	 */
	private static boolean firstTime = true;
	/**
	 * Helper wrapping the receiver instance; a new one is made for every broadcast.
	 */
	private ReceiverHelper _receiver = null;
	static hrnwidgetreceiver mostCurrent;
	/**
	 * Process-wide runtime context used by every static method here; created by the first
	 * onReceive and reused afterwards.
	 */
	public static BA processBA;
    @Override
    public void onReceive(Context context, Intent intent) {
		mostCurrent = this;
        // Only the first broadcast in a process builds the context, initializes the app-wide
        // globals through the main module by reflection and registers this class's subs; later
        // broadcasts skip all of it.
        if (processBA == null) {
			processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.dalvono.Stash2Go.hrnwidgetreceiver");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
                // Resolved by package name at run time; any reflection failure is rethrown
                // unchecked and ends the broadcast.
                Class<?> multiple = Class.forName(BA.applicationContext.getPackageName() + ".main");
                multiple.getMethod("initializeProcessGlobals").invoke(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
		_receiver = new ReceiverHelper(this);
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.hrnwidgetreceiver", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (hrnwidgetreceiver) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(intent);
		// Dispatches to _receiver_receive; firstTime is cleared only after that call, so the
		// handler can do its one-time setup first.
		processBA.raiseEvent(null, "receiver_receive", firstTime, iw);
        if (firstTime)
            firstTime = false;

    }
	/**
	 * Class object passed as the callback target for HTTP jobs and CallSub, which is why job
	 * results come back to the static jobdone method.
	 */
	public static Class<?> getObject() {
		return hrnwidgetreceiver.class;
	}
    public Common __c = null;
    public ahacontentchooser _ahacontentchooser = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public messagecreate _messagecreate = null;
    public projectedit _projectedit = null;
    public addphoto _addphoto = null;
    public calendaractivity _calendaractivity = null;
    public commentslist _commentslist = null;
    public constantsmodule _constantsmodule = null;
    public constantsmodule_example _constantsmodule_example = null;
    public displaylargephoto _displaylargephoto = null;
    public favoriteslist _favoriteslist = null;
    public fiberstashdetails _fiberstashdetails = null;
    public filterselect _filterselect = null;
    public forumlist _forumlist = null;
    public frienddetails _frienddetails = null;
    public friendlist _friendlist = null;
    public friendupdates _friendupdates = null;
    public hrnwidget2receiver _hrnwidget2receiver = null;
    public hrnwidget3receiver _hrnwidget3receiver = null;
    public hrnwidget4receiver _hrnwidget4receiver = null;
    public hrnwidget5receiver _hrnwidget5receiver = null;
    public librarydetails _librarydetails = null;
    public librarylist _librarylist = null;
    public loginlogout _loginlogout = null;
    public messagedetails _messagedetails = null;
    public messagereply _messagereply = null;
    public messageslist _messageslist = null;
    public needlelist _needlelist = null;
    public patterndetails _patterndetails = null;
    public patternnotes _patternnotes = null;
    public patternprojects _patternprojects = null;
    public patternsearch _patternsearch = null;
    public photouploader _photouploader = null;
    public pooling _pooling = null;
    public poolingdetails _poolingdetails = null;
    public postcreate _postcreate = null;
    public postlist _postlist = null;
    public postupdate _postupdate = null;
    public projectdetails _projectdetails = null;
    public projectlist _projectlist = null;
    public projectnotes _projectnotes = null;
    public projectsearch _projectsearch = null;
    public queuedetails _queuedetails = null;
    public queueedit _queueedit = null;
    public queuelist _queuelist = null;
    public restartmain _restartmain = null;
    public rowcounterdetails _rowcounterdetails = null;
    public rowcounters _rowcounters = null;
    public savedsearches _savedsearches = null;
    public shopdetails _shopdetails = null;
    public shopsearch _shopsearch = null;
    public showallphotosmediamanager _showallphotosmediamanager = null;
    public showcredits _showcredits = null;
    public showdetailedphoto _showdetailedphoto = null;
    public showpdf _showpdf = null;
    public stashdetails _stashdetails = null;
    public stashedit _stashedit = null;
    public stashlist _stashlist = null;
    public takephoto _takephoto = null;
    public topicall _topicall = null;
    public topiccreate _topiccreate = null;
    public topiclist _topiclist = null;
    public topicsearchunread _topicsearchunread = null;
    public users _users = null;
    public yarndetails _yarndetails = null;
    public yarnscanner _yarnscanner = null;
    public yarnsearch _yarnsearch = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    public b4xcollections _b4xcollections = null;
    /**
     * Number of patterns shown; it bounds the picture loops and prefixes every cache key, e.g.
     * "7:links", "7:pic3" and "7:label3".
     */
    public static int _itemcount = 0;
    /**
     * Store key under which performSearch reads the user's category filter list.
     */
    public static String _filtercategoryname = "";
    public static String _widgetname = "";
    /**
     * Widget views; replaced in receiver_receive on the first broadcast. SetImage and SetText
     * change only the pending views until UpdateWidget pushes them.
     */
    public static RemoteViewsWrapper _rv = null;
    /**
     * Raw pattern maps from the last search, in display order: element i-1 belongs to picture i.
     */
    public static List _links ;
    /**
     * Settings store in the internal directory; opened by whichever method needs it first.
     */
    public static keyvaluestore _store = null;
    /**
     * Thumbnail URLs by zero-based slot, written by updatePicture and read by the download chain
     * in jobDone.
     */
    public static String[] _urls = null;
    /**
     * Request handed back on the signRequest2 callback; cleared after each successful token
     * response.
     */
    public static OkHttpClientWrapper.OkHttpRequest _temphttprequest = null;
    /**
     * These temp fields hold the arguments of the most recent request so performGetRequest2 and
     * the post variants can repeat it once a token arrives; a newer request overwrites them, so
     * only one pending request is remembered.
     */
    public static Object _temporiginalclass = null;
    public static String _temporiginalmethod = "";
    public static String _temptargetid = "";
    public static String _temporiginalurl = "";
    public static String[] _tempparameters = null;
    public static String _temppoststring = "";
    public static Map _tempmap = null;
    public static List _tempfiles ;
    /**
     * Name of the operation that asked for a token; jobDone compares it to decide which request to
     * replay.
     */
    public static String _callbackmethodstring = "";
    /**
     * Creates the widget views only on the first broadcast of the process, then lets the wrapper
     * turn the intent into widget events such as update requests and clicks, which reach the
     * handlers below.
     */
    public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
 if (_firsttime) {
 anywheresoftware.b4a.keywords.Common.LogImpl("189063426",_widgetname+": Receiver_Receive",0);
 anywheresoftware.b4a.keywords.Common.LogImpl("189063427",_widgetname+": Service_Create",0);
 // The "rv" event prefix is what links update and disable events to rv_RequestUpdate and
 // rv_Disabled.
 _rv = anywheresoftware.b4a.objects.RemoteViewsWrapper.createRemoteViews(processBA,R.layout.hrnwidgetreceiver_layout,"HotRightNowView","rv");
 };
 _rv.HandleWidgetEvents(processBA,(android.content.Intent)(_intent.getObject()));
 return "";
}
/**
 * Sets every global back to its start value; the store object is created here but opened only on
 * first use elsewhere.
 */
public static String  _process_globals() throws Exception{
_itemcount = (int) (7);
_filtercategoryname = "filterMyCategories1";
_widgetname = "HotRightNowView1";
_rv = new RemoteViewsWrapper();
_links = new List();
_store = new keyvaluestore();
_urls = new String[(int) (10)];
// Filled with empty strings so unfilled slots are never null.
java.util.Arrays.fill(_urls,"");
_temphttprequest = new OkHttpClientWrapper.OkHttpRequest();
_temporiginalclass = new Object();
_temporiginalmethod = "";
_temptargetid = "";
_temporiginalurl = "";
_temppoststring = "";
_tempparameters = new String[(int) (0)];
java.util.Arrays.fill(_tempparameters,"");
_tempmap = new Map();
_tempfiles = new List();
_callbackmethodstring = "";
return "";
}
/**
 * Runs on each widget update request: starts a new search, whose results arrive later in jobDone,
 * then pushes the current views at once; new pictures appear only when the download chain ends.
 */
public static String  _rv_requestupdate() throws Exception{
_performsearch();
_rv.UpdateWidget(processBA);
return "";
}
/**
 * Runs the start handler as a resumable sub so it can pause with Sleep; the parent is null because
 * all state is static.
 */
public static void  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Handles the widget intent, then restores the stored items after a short pause
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
rsub.resume(processBA, null);
}
/**
 * Rebuilds the widget from the cache written by jobDone and updatePicture, with no network call.
 * If no link list was saved under "7:links", nothing is drawn or pushed.
 */
public static String  _restorefromstore() throws Exception{
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("189194497",_widgetname+": restoreFromStore",0);
// A missing store entry wraps to an uninitialized list, which the next check treats as no cache.
_links = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_store._getobject(BA.NumberToString(_itemcount)+":links")));
if (_links.IsInitialized()) { 
{
final int step5 = 1;
final int limit5 = _itemcount;
_i = (int) (1) ;
// Slots 1 to 7 map to views pic1..pic7 and l1..l7; a slot whose bitmap or label cannot be read
// fails alone and is logged, so the other slots are still set.
for (;_i <= limit5 ;_i = _i + step5 ) {
try {
_rv.SetImage(processBA,"pic"+BA.NumberToString(_i),(android.graphics.Bitmap)(_store._getbitmap(BA.NumberToString(_itemcount)+":pic"+BA.NumberToString(_i)).getObject()));
_rv.SetText(processBA,"l"+BA.NumberToString(_i),BA.ObjectToCharSequence(_store._getsimple(BA.NumberToString(_itemcount)+":label"+BA.NumberToString(_i))));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("189194508",_widgetname+": set text image issue "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 }
}
;
// Pushed once after all slots are set.
_rv.UpdateWidget(processBA);
 };
return "";
}
public static String  _rv_disabled() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
/**
 * Each picN_click passes its slot N to handlePicClick; with seven links, pic8 to pic10 ask for an
 * index past the list end, which handlePicClick catches and logs.
 */
public static String  _pic1_click() throws Exception{
_handlepicclick((int) (1));
return "";
}
/**
 * Opens the detail screen for picture i. It takes element i-1 of the cached link list (pic3 reads
 * index 2), saves its id under the key patternsearch uses for the selected item, and sets the
 * hot-right-now flag on patterndetails before starting that activity, so both are in place when it
 * opens. It returns quietly when no list is loaded or the element is not a map; any other error is
 * only logged.
 */
public static String  _handlepicclick(int _i) throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
String _id = "";
try { anywheresoftware.b4a.keywords.Common.LogImpl("190177538",_widgetname+": handlePicClick "+BA.NumberToString(_i),0);
if (anywheresoftware.b4a.keywords.Common.Not(_links.IsInitialized())) { 
if (true) return "";};
_item = new anywheresoftware.b4a.objects.collections.Map();
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get((int) (_i-1))));
if (anywheresoftware.b4a.keywords.Common.Not(_item.IsInitialized())) { 
if (true) return "";};
_id = BA.ObjectToString(_item.Get((Object)("id")));
_setstorevalue(patternsearch._keyselectedid,_id);
patterndetails._hotrightnowmode = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(patterndetails.getObject()));
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
anywheresoftware.b4a.keywords.Common.LogImpl("190177547","some error in hotrightnow widget"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Writes one string setting, opening the store first if needed so callers need no setup.
 */
public static String  _setstorevalue(String _key,String _value) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_store.IsInitialized())) { 
_store._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");
 };
_store._putsimple(_key,(Object)(_value));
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
 * Tapping the title starts a fresh search without waiting for the next update request.
 */
public static String  _titlelabel_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("190243073",_widgetname+": hit titleLabel to perform search ..",0);
_performsearch();
return "";
}
/**
 * Prepares a refresh from the new link list. It blanks the seven pictures, stores each pattern's
 * name as label N and its small photo URL in slot N-1, then starts the first download job, "pic0";
 * jobDone continues the chain from there.
 */
public static String  _updatepicture() throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.collections.Map _photo = null;
PanelWrapper _panel = null;
String _name = "";
String _url = "";
int _i = 0;
int _index = 0;
int _count = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("190308609",_widgetname+": calling update picture",0);
// Blanked only in the pending views; nothing is pushed until the chain ends.
for (_i = 1; _i <= _itemcount; _i++) {
_rv.SetImage(processBA,"pic"+BA.NumberToString(_i),(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
}
_item = new anywheresoftware.b4a.objects.collections.Map();
// Stores the label of every link and collects its thumbnail URL
for (_index = 0; _index < _links.getSize(); _index++) {
_item = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_links.Get(_index)));
// _count is the 1-based slot, e.g. the third link becomes label3 and _urls[2].
_count = _count + 1;
_panel = new PanelWrapper();
_panel.Initialize(processBA,"");
_name = BA.ObjectToString(_item.Get((Object)("name")));
_url = "";
_photo = new anywheresoftware.b4a.objects.collections.Map();
_photo = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_item.Get((Object)("first_photo"))));
// Patterns without first_photo keep an empty URL for their slot.
if (_photo.IsInitialized()) { 
_url = BA.ObjectToString(_photo.Get((Object)("small_url")));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_store.IsInitialized())) { 
_store._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");
 };
_store._putsimple(BA.NumberToString(_itemcount)+":label"+BA.NumberToString(_count),(Object)(_name));
_urls[_count-1] = _url;
}
// The job name carries the zero-based slot, and the result comes back to this class's jobDone.
httpjob _h = new httpjob();
_h._initialize(processBA,"pic0",getObject());
// Only slot 0 is requested here, so the downloads run strictly one after another.
_h._download(_urls[0]);
return "";
}
/**
 * Builds the filter parameters from the user's stored categories with the "recently-popular"
 * setting and _itemcount, then sends an authenticated GET whose job is named PatternSearch, which
 * jobDone case 1 handles.
 */
public static String  _performsearch() throws Exception{
anywheresoftware.b4a.objects.collections.List _categories = null;
com.dalvono.Stash2Go.attributehelper _a = null;
String[] _parameters = null;
anywheresoftware.b4a.keywords.Common.LogImpl("189391105",_widgetname+": performSearch",0);
anywheresoftware.b4a.keywords.Common.LogImpl("189391107",_widgetname+": calling URL https://api.ravelry.com/patterns/search.json",0);
if (anywheresoftware.b4a.keywords.Common.Not(_store.IsInitialized())) { 
_store._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");
 };
_categories = new anywheresoftware.b4a.objects.collections.List();
_categories = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_store._getobject(_filtercategoryname)));
// No saved filter gives an empty category list, not an error.
if (anywheresoftware.b4a.keywords.Common.Not(_categories.IsInitialized())) { 
_categories.Initialize();
 };
_a = new com.dalvono.Stash2Go.attributehelper();
_a._initialize(processBA,"HRN",(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(anywheresoftware.b4a.keywords.Common.Null)),anywheresoftware.b4a.keywords.Common.False);
_parameters = _a._generatefilterarray("","recently-popular",_categories,_itemcount,anywheresoftware.b4a.keywords.Common.False,(int) (1),"");
_performgetrequest(getObject(),"performSearch","PatternSearch","https://api.ravelry.com/patterns/search.json",_parameters);
return "";
}
/**
 * Requests the current user; the UserDetails job makes jobDone start a new search afterwards.
 */
public static String  _performlogin() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("190374145",_widgetname+": calling perform login",0);
_performgetrequest(getObject(),"login","UserDetails","https://api.ravelry.com/current_user.json",new String[0]);
return "";
}
public static String  _wv_pagefinished(String _url) throws Exception{
anywheresoftware.b4a.objects.WebViewWrapper _wv3 = null;
String _code = "";
anywheresoftware.b4a.keywords.Common.LogImpl("190505217",_widgetname+": PageFinished: "+_url,0);
if (_url.startsWith("test://")) { 
_wv3 = new anywheresoftware.b4a.objects.WebViewWrapper();
_wv3 = (anywheresoftware.b4a.objects.WebViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.WebViewWrapper(), (android.webkit.WebView)(anywheresoftware.b4a.keywords.Common.Sender(processBA)));
xtender.getTitle(_wv3.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("190505226",_widgetname+": found title "+_url,0);
_wv3.RemoveView();
if (_url.contains("code=")) { 
// Adding 5 skips the five characters of "code=".
_code = _url.substring((int) (_url.indexOf("code=")+5));
_code = _code.substring((int) (0),_code.indexOf("&"));
anywheresoftware.b4a.keywords.Common.LogImpl("190505231",_widgetname+": extracted code",0);
_store._putsimple("OAuth2.AuthorizationCode",(Object)(_code));
_getaccesstoken(_callbackmethodstring);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("190505235",_widgetname+": .Error: "+_url,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_url),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Only logs the callback name; callers return right after it, so no request is sent while no
 * authorization code is stored.
 */
public static String  _getauthorizationcode(String _callbackmethod) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("190570754",_widgetname+": NOT SUPPORTED in hotrightnowwidget-1er: getAuthorizationCode: "+_callbackmethod,0);
return "";
}
/**
 * Exchanges the stored refresh token for a new access token: posts grant_type=refresh_token to the
 * token endpoint with Basic credentials and records the callback name so jobDone can replay the
 * waiting request. The job name GetRefreshedAccessToken routes the reply to jobDone case 3.
 */
public static String  _getrefreshedaccesstoken(String _callbackmethod) throws Exception{
String _poststring = "";
httpjob _h = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _s = "";
anywheresoftware.b4a.keywords.Common.LogImpl("190636289",_widgetname+": getRefreshedAccessToken: "+_callbackmethod,0);
_callbackmethodstring = _callbackmethod;
anywheresoftware.b4a.keywords.Common.LogImpl("190636293",_widgetname+": getRefreshedAccessToken",0);
_poststring = "grant_type=refresh_token&refresh_token="+_store._getsimple("OAuth2.RefreshToken");
_h = new httpjob();
_su = new anywheresoftware.b4a.objects.StringUtils();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// Basic credentials: base64 of "clientId:clientSecret", each URL-encoded
_s = _su.EncodeUrl(constantsmodule._getclientid(processBA),"UTF8")+":";
_s = _s+_su.EncodeUrl(constantsmodule._getclientsecret(processBA),"UTF8");
_s = _su.EncodeBase64(_bc.StringToBytes(_s,"UTF8"));
_h._initialize(processBA,"GetRefreshedAccessToken",getObject());
_h._poststring("https://www.ravelry.com/oauth2/token",_poststring);
_h._getrequest().SetHeader("Authorization","Basic"+" "+_s);
_h._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_h._getrequest().SetHeader("Accept-Language","en-us");
_h._getrequest().SetHeader("Accept","*/*");
_h._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
anywheresoftware.b4a.keywords.Common.LogImpl("190636313",_widgetname+": authorization string prepared",0);
anywheresoftware.b4a.keywords.Common.LogImpl("190636314",_widgetname+": prepared poststring",0);
return "";
}
public static String  _getaccesstoken(String _callbackmethod) throws Exception{
String _authorizationcode = "";
String _poststring = "";
httpjob _h = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _s = "";
anywheresoftware.b4a.keywords.Common.LogImpl("190701825",_widgetname+": GetAccessToken: "+_callbackmethod,0);
_callbackmethodstring = _callbackmethod;
anywheresoftware.b4a.keywords.Common.LogImpl("190701829",_widgetname+": GetAccessToken",0);
_authorizationcode = _store._getsimple("OAuth2.AuthorizationCode");
_poststring = "client_secret="+constantsmodule._getclientsecret(processBA)+"&grant_type=authorization_code&code="+_authorizationcode+"&client_id="+constantsmodule._getclientid(processBA)+"&redirect_uri="+"test%3A%2F%2Foauth2Callback";
_h = new httpjob();
_su = new anywheresoftware.b4a.objects.StringUtils();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// Basic credentials: base64 of "clientId:clientSecret", each URL-encoded
_s = _su.EncodeUrl(constantsmodule._getclientid(processBA),"UTF8")+":";
_s = _s+_su.EncodeUrl(constantsmodule._getclientsecret(processBA),"UTF8");
_s = _su.EncodeBase64(_bc.StringToBytes(_s,"UTF8"));
_h._initialize(processBA,"GetAccessToken",getObject());
_h._poststring("https://www.ravelry.com/oauth2/token",_poststring);
_h._getrequest().SetHeader("Authorization","Basic"+" "+_s);
_h._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_h._getrequest().SetHeader("Accept-Language","en-us");
_h._getrequest().SetHeader("Accept","*/*");
_h._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
anywheresoftware.b4a.keywords.Common.LogImpl("190701851",_widgetname+": prepared poststring",0);
return "";
}
/**
 * Sends an authenticated GET once a usable token exists. The arguments are saved in the temp
 * fields first; if the code is missing, no token exists or the token has expired, the matching
 * token step starts instead and the method returns, leaving performGetRequest2 to replay the saved
 * call from jobDone. Otherwise the job named _targetid reports to _originalclass. Exceptions are
 * logged, not thrown.
 */
public static String  _performgetrequest(Object _originalclass,String _originalmethod,String _targetid,String _url,String[] _parameters) throws Exception{
String _authorizationcode = "";
String _accesstoken = "";
String _refreshtoken = "";
httpjob _h = null;
try { anywheresoftware.b4a.keywords.Common.LogImpl("190898434",_widgetname+": performGetRequest "+BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid,0);
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_tempparameters = _parameters;
anywheresoftware.b4a.keywords.Common.LogImpl("190898440",_widgetname+": URL:  "+_url,0);
if (anywheresoftware.b4a.keywords.Common.Not(_store.IsInitialized())) { 
_store._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");
 };
_authorizationcode = _store._getsimple("OAuth2.AuthorizationCode");
_accesstoken = _store._getsimple("OAuth2.AccessToken");
_refreshtoken = _store._getsimple("OAuth2.RefreshToken");
// Checked first, because without a code neither token route can run.
if (_authorizationcode.equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("190898451","AuthorizationCode is empty",0);
_getauthorizationcode("performGetRequest");
if (true) return "";
 };
// A refresh token alone is enough to skip the full exchange; then only expiry decides.
if (_accesstoken.equals("") && _refreshtoken.equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("190898456","Token is empty",0);
anywheresoftware.b4a.keywords.Common.LogImpl("190898457",_widgetname+": obtain access token",0);
_getaccesstoken("performGetRequest");
if (true) return "";
 }else if(_accesstokenexpired()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("190898462",_widgetname+": refresh access token",0);
_getrefreshedaccesstoken("performGetRequest");
if (true) return "";
 };
_h = new httpjob();
anywheresoftware.b4a.keywords.Common.LogImpl("190898471","prepare Query",0);
_h._initialize(processBA,_targetid,_originalclass);
// With no parameters a plain download is used; otherwise Download2 reads the array as alternating
// names and values.
if (_parameters.length==0) { 
_h._download(_url);
anywheresoftware.b4a.keywords.Common.LogImpl("190898476",_widgetname+": no parameters",0);
 }else {
_h._download2(_url,_parameters);
anywheresoftware.b4a.keywords.Common.LogImpl("190898479",_widgetname+": parameters "+BA.ObjectToString(_parameters),0);
 };
// The bearer token is the one read from the store at the start of this call.
_h._getrequest().SetHeader("Authorization","Bearer"+" "+_accesstoken);
_h._getrequest().SetHeader("Accept","*/*");
if (true) return "";
 } 
       catch (Exception e39) {
			processBA.setLastException(e39);
anywheresoftware.b4a.keywords.Common.LogImpl("190898487",_widgetname+": performGetRequest issue 2: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Compares the token's age in seconds with its lifetime: creation time and now are in
 * milliseconds, expires_in is in seconds. For example, created 1,000,000 and now 4,601,000 give
 * 3601 s, so Expires 3600 returns true and 3601 returns false, as the test is strictly greater.
 * With nothing stored, age is the whole time since the epoch against a lifetime of 0, so it counts
 * as expired; unparsable values are logged and give false.
 */
public static boolean  _accesstokenexpired() throws Exception{
long _now = 0L;
String _createdstring = "";
String _expiresstring = "";
long _created = 0L;
double _expires = 0;
try { _now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_createdstring = _store._getsimple("OAuth2.AccessTokenDateTime");
_expiresstring = _store._getsimple("OAuth2.Expires");
// Missing values count as 0
_created = (long)(Double.parseDouble(_createdstring.equals("") ? "0" : _createdstring));
_expires = Double.parseDouble(_expiresstring.equals("") ? "0" : _expiresstring);
// The lifetime is truncated to whole seconds before the comparison.
if (true) return (_now-_created)/(double)1000>(long)_expires;
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("190767380",_widgetname+": AccessTokenExpired issue 1: "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Replays the last saved GET; jobDone calls it once a token arrives for a performGetRequest
 * caller.
 */
public static String  _performgetrequest2() throws Exception{
_performgetrequest(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_tempparameters);
return "";
}
/**
 * Runs the same token checks as performGetRequest, passing performPostRequest as the callback
 * name, then posts _poststring with a bearer header under job name _targetid. An empty access
 * token at this point shows a dialog, and the request is still built.
 */
public static String  _performpostrequest(Object _originalclass,String _originalmethod,String _targetid,String _url,String _poststring) throws Exception{
String _authorizationcode = "";
String _accesstoken = "";
String _refreshtoken = "";
httpjob _h = null;
try { anywheresoftware.b4a.keywords.Common.LogImpl("191029506",_widgetname+": performPostRequest "+BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid+"-"+_poststring,0);
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_temppoststring = _poststring;
anywheresoftware.b4a.keywords.Common.LogImpl("191029512",_widgetname+": URL:  "+_url,0);
_authorizationcode = _store._getsimple("OAuth2.AuthorizationCode");
_accesstoken = _store._getsimple("OAuth2.AccessToken");
_refreshtoken = _store._getsimple("OAuth2.RefreshToken");
if (_authorizationcode.equals("")) { 
_getauthorizationcode("performPostRequest");
if (true) return "";
 };
if (_accesstoken.equals("") && _refreshtoken.equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("191029522",_widgetname+": obtain access token",0);
_getaccesstoken("performPostRequest");
if (true) return "";
 }else if(_accesstokenexpired()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("191029527",_widgetname+": refresh access token",0);
_getrefreshedaccesstoken("performPostRequest");
if (true) return "";
 };
if (_accesstoken.equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("hotrightnowwidget-1er.access token empty"),BA.ObjectToCharSequence("signing"),processBA);
 };
_h = new httpjob();
_h._initialize(processBA,_targetid,_originalclass);
_h._poststring(_url,_poststring);
_h._getrequest().SetHeader("Authorization","Bearer"+" "+_accesstoken);
_h._getrequest().SetHeader("Accept","*/*");
if (true) return "";
 } 
       catch (Exception e46) {
			processBA.setLastException(e46);
anywheresoftware.b4a.keywords.Common.LogImpl("191029542",_widgetname+": performPostRequest issue 3: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Replays the last saved form POST from the temp fields.
 */
public static String  _performpostrequest2() throws Exception{
_performpostrequest(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_temppoststring);
return "";
}
/**
 * Multipart variant: after the same token checks it posts _parameters and _files with bearer and
 * encoding headers, and saves both for performPostRequestMap2.
 */
public static String  _performpostrequestmap(Object _originalclass,String _originalmethod,String _targetid,String _url,Map _parameters,List _files) throws Exception{
String _authorizationcode = "";
String _accesstoken = "";
String _refreshtoken = "";
httpjob _h = null;
try { anywheresoftware.b4a.keywords.Common.LogImpl("191226114",_widgetname+": hotrightnowwidget-1er.performPostRequestMap "+BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid+"-"+BA.ObjectToString(_parameters)+"-"+BA.ObjectToString(_files),0);
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_tempmap = _parameters;
_tempfiles = _files;
anywheresoftware.b4a.keywords.Common.LogImpl("191226121",_widgetname+": hotrightnowwidget-1er.URL:  "+_url,0);
_authorizationcode = _store._getsimple("OAuth2.AuthorizationCode");
_accesstoken = _store._getsimple("OAuth2.AccessToken");
_refreshtoken = _store._getsimple("OAuth2.RefreshToken");
if (_authorizationcode.equals("")) { 
_getauthorizationcode("performPostRequest");
if (true) return "";
 };
if (_accesstoken.equals("") && _refreshtoken.equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("191226131",_widgetname+": obtain access token",0);
_getaccesstoken("performPostRequest");
if (true) return "";
 }else if(_accesstokenexpired()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("191226136",_widgetname+": refresh access token",0);
_getrefreshedaccesstoken("performPostRequest");
if (true) return "";
 };
if (_accesstoken.equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("hotrightnowwidget-1er.access token empty"),BA.ObjectToCharSequence("signing"),processBA);
 };
_h = new httpjob();
_h._initialize(processBA,_targetid,_originalclass);
_h._postmultipart(_url,_parameters,_files);
_h._getrequest().SetHeader("Authorization","Bearer"+" "+_accesstoken);
_h._getrequest().SetHeader("Accept","*/*");
_h._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_h._getrequest().SetHeader("Accept-Language","en-us");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("191226153",_widgetname+": performPostRequest issue 5: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Multipart POST with no token checks and no Authorization header; it still overwrites the saved
 * request fields.
 */
public static String  _performpostrequestmap_unauthenticated(Object _originalclass,String _originalmethod,String _targetid,String _url,Map _parameters,List _files) throws Exception{
httpjob _h = null;
try { anywheresoftware.b4a.keywords.Common.LogImpl("191160578",_widgetname+": hotrightnowwidget-1er.performPostRequestMap_Unauthenticated "+BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid+"-"+BA.ObjectToString(_parameters)+"-"+BA.ObjectToString(_files),0);
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_tempmap = _parameters;
_tempfiles = _files;
anywheresoftware.b4a.keywords.Common.LogImpl("191160585",_widgetname+": hotrightnowwidget-1er.URL:  "+_url,0);
_h = new httpjob();
_h._initialize(processBA,_targetid,_originalclass);
_h._postmultipart(_url,_parameters,_files);
_h._getrequest().SetHeader("Accept","*/*");
_h._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_h._getrequest().SetHeader("Accept-Language","en-us");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("191160593",_widgetname+": performPostRequest issue 4: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Replays the last saved multipart POST, including its token checks.
 */
public static String  _performpostrequestmap2() throws Exception{
_performpostrequestmap(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_tempmap,_tempfiles);
return "";
}
/**
 * Single callback for every job started with this class as target. Failed jobs are only logged.
 * Successful jobs are routed by name: UserDetails starts a search, PatternSearch caches the
 * patterns and starts the thumbnails, the two token jobs store the tokens and may replay a
 * request, and names starting with pic continue the thumbnail chain. The job is released at the
 * end, or earlier when a thumbnail is unusable.
 */
public static String  _jobdone(httpjob _j) throws Exception{
com.dalvono.Stash2Go.attributehelper _a = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _lm = null;
anywheresoftware.b4a.objects.collections.Map _values = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
CanvasWrapper.BitmapWrapper _b = null;
httpjob _h = null;
try { anywheresoftware.b4a.keywords.Common.LogImpl("189456642",_widgetname+": job done "+_j._jobname,0);
if (_j._success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("189456759","call eror: "+_j._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("189456760",BA.ObjectToString(_j),0);
 }else {
// Gives the name's position in the list, or -1 for other names such as the pic jobs, which then
// fall through to the check below.
switch (BA.switchObjectToInt(_j._jobname,"UserDetails","PatternSearch","GetAccessToken","GetRefreshedAccessToken")) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("189456646",_widgetname+": jobdone results "+_j._getstring2("UTF8"),0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_j._getstring2("UTF8"));
// Records the logged-in user as the last user before searching.
main._lastuser = main._loggedinuser;
_performsearch();
 break; }
case 1: {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_lm = new anywheresoftware.b4a.objects.collections.List();
_values = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_j._getstring2("UTF8"));
_values = _parser.NextObject();
// Patterns are taken from the "patterns" array of the response.
_lm.setObject((java.util.List)(_values.Get((Object)("patterns"))));
// Reinitialized so old links are dropped before the new ones are copied in order.
_links.Initialize();
_item = new anywheresoftware.b4a.objects.collections.Map();
{
final int step16 = 1;
final int limit16 = (int) (_lm.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit16 ;_i = _i + step16 ) {
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lm.Get(_i)));
_links.Add((Object)(_item.getObject()));
 }
};
// Saved under "7:links" so restoreFromStore can redraw without a new search.
_store._putobject(BA.NumberToString(_itemcount)+":links",(Object)(_links.getObject()));
_updatepicture();
 break; }
case 2: {
if (_j._success) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
anywheresoftware.b4a.keywords.Common.LogImpl("189456678",_widgetname+": success path",0);
_parser.Initialize(_j._getstring());
_result = new anywheresoftware.b4a.objects.collections.Map();
_result = _parser.NextObject();
anywheresoftware.b4a.keywords.Common.LogImpl("189456682",_widgetname+": result received",0);
// The tokens, the lifetime in seconds and the receive time in milliseconds are exactly the values
// accessTokenExpired reads.
_store._putsimple("OAuth2.AccessToken",_result.Get((Object)("access_token")));
_store._putsimple("OAuth2.RefreshToken",_result.Get((Object)("refresh_token")));
_store._putsimple("OAuth2.Expires",_result.Get((Object)("expires_in")));
_store._putsimple("OAuth2.AccessTokenDateTime",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
anywheresoftware.b4a.keywords.Common.LogImpl("189456687",_widgetname+": access token received",0);
// Only the signRequest2 and performGetRequest callback names replay a request here.
if (_callbackmethodstring.equals("signRequest2")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,getObject(),_callbackmethodstring,(Object)(_temphttprequest));
 };
if (_callbackmethodstring.equals("performGetRequest")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,getObject(),"performGetRequest2");
 };
_temphttprequest = (OkHttpClientWrapper.OkHttpRequest) (anywheresoftware.b4a.keywords.Common.Null);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("189456696",_widgetname+": failure path",0);
anywheresoftware.b4a.keywords.Common.LogImpl("189456697",_widgetname+": results string "+_j._errormessage,0);
 };
 break; }
case 3: {
if (_j._success) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
anywheresoftware.b4a.keywords.Common.LogImpl("189456702",_widgetname+": success path",0);
_parser.Initialize(_j._getstring());
_result = new anywheresoftware.b4a.objects.collections.Map();
_result = _parser.NextObject();
anywheresoftware.b4a.keywords.Common.LogImpl("189456706",_widgetname+": result received",0);
_store._putsimple("OAuth2.AccessToken",_result.Get((Object)("access_token")));
_store._putsimple("OAuth2.RefreshToken",_result.Get((Object)("refresh_token")));
_store._putsimple("OAuth2.Expires",_result.Get((Object)("expires_in")));
_store._putsimple("OAuth2.AccessTokenDateTime",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if (_callbackmethodstring.equals("signRequest2")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,getObject(),_callbackmethodstring,(Object)(_temphttprequest));
 };
if (_callbackmethodstring.equals("performGetRequest")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,getObject(),"performGetRequest2");
 };
_temphttprequest = (OkHttpClientWrapper.OkHttpRequest) (anywheresoftware.b4a.keywords.Common.Null);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("189456719",_widgetname+": failure path",0);
anywheresoftware.b4a.keywords.Common.LogImpl("189456720",_widgetname+": results string "+_j._errormessage,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error getting access token"),anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
}
;
// Thumbnails are downloaded one after another; the last one refreshes the widget
if (_j._jobname.startsWith("pic")) { 
// Slot taken from the job name, e.g. "pic3" gives 3, and that bitmap is cached as pic4 because the
// views count from 1.
_i = (int)(Double.parseDouble(_j._jobname.replace("pic","")));
if (_store.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_store._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");
 };
_b = new CanvasWrapper.BitmapWrapper();
_b = _j._getbitmap();
// An unusable bitmap ends the chain here, so later slots keep their old cache and the widget is
// not pushed.
if (_b.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_j._release();
if (true) return "";};
_a = new com.dalvono.Stash2Go.attributehelper();
_a._initialize(processBA,"HRN",(anywheresoftware.b4a.objects.ActivityWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(anywheresoftware.b4a.keywords.Common.Null))),anywheresoftware.b4a.keywords.Common.False);
_b = _a._getwidgetthumbnail(_b);
_store._putbitmap(BA.NumberToString(_itemcount)+":pic"+BA.NumberToString(_i+1),_b);
// With 7 items, jobs pic0 to pic5 each start the next one, and pic6 is the last and draws every
// slot.
if (_i<_itemcount-1) { 
_h = new httpjob();
_h._initialize(hrnwidgetreceiver.processBA,"pic"+BA.NumberToString(_i+1),hrnwidgetreceiver.getObject());
_h._download(hrnwidgetreceiver._urls[(int) (_i+1)]);
 }else {
{
final int step148 = 1;
final int limit148 = (int) (_itemcount-1);
_i = (int) (0) ;
for (;_i <= limit148 ;_i = _i + step148 ) {
// Every view is set from the cache rather than from this job, so each slot shows its stored bitmap
// and label.
_rv.SetImage(processBA,"pic"+BA.NumberToString(_i+1),(android.graphics.Bitmap)(_store._getbitmap(BA.NumberToString(_itemcount)+":pic"+BA.NumberToString(_i+1)).getObject()));
_rv.SetText(processBA,"l"+BA.NumberToString(_i+1),BA.ObjectToCharSequence(_store._getsimple(BA.NumberToString(_itemcount)+":label"+BA.NumberToString(_i+1))));
 }
};
_rv.SetText(processBA,"titleLabel",BA.ObjectToCharSequence("'top' hot right now patterns"));
_rv.UpdateWidget(processBA);
 };
 };
 };
 } 
       catch (Exception e194) {
			processBA.setLastException(e194);
// _a is set only once a thumbnail is being processed, so earlier failures go to the plain log.
if (_a != null) { 
_a._logexception();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("189456761",_widgetname+": jobdone issue: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 };
// Reached by every path that did not return early.
_j._release();
return "";
}
/**
 * State machine behind Service_Start: each resume call runs the steps for the current state until
 * one returns.
 */
public static class ResumableSub_Service_Start extends BA.ResumableSub {
hrnwidgetreceiver parent;
anywheresoftware.b4a.objects.IntentWrapper _startingintent;
public ResumableSub_Service_Start(hrnwidgetreceiver parent,anywheresoftware.b4a.objects.IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("189128961",_widgetname+": Service_Start",0);
_rv.HandleWidgetEvents(processBA,(android.content.Intent)(_startingintent.getObject()));
// Sleep(0) is followed by saving state 1 and returning, so the runtime calls resume again later
// and the restore runs only after the widget events have been handled.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
// Second step; afterwards state -1 ends the loop on the next pass.
_restorefromstore();
break;
}
}
}
}
}
