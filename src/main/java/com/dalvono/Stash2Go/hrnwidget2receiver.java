/*
 * Drives a home-screen app widget from a broadcast receiver, showing a short row of popular
 * pattern pictures with labels. An update request or a tap on the title runs a filtered pattern
 * search. The JSON result is saved in a key-value store, each item's name and small photo URL are
 * recorded, and the photos are then downloaded one at a time, each finished download starting the
 * next until the last one redraws every picture and label. Tapping a picture stores that item's id
 * and opens the details screen. Authenticated requests first pass an OAuth2 check that may fetch
 * or refresh a token, keeping the request in static temp fields so it can be sent again; all state
 * is static and shared by every broadcast in the process.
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

public class hrnwidget2receiver extends
		BroadcastReceiver {
	/**
	 * Name of the step to resume after a token job finishes; _jobdone only acts on "signRequest2"
	 * and "performGetRequest", so any other value just leaves the new token stored.
	 */
	public static String _callbackmethodstring = "";
	/**
	 * Store key under which _performsearch reads the list of filter categories.
	 */
	public static String _filtercategoryname = "";
	/**
	 * Number of widget slots (5, set in _process_globals); it also prefixes every per-item store
	 * key, e.g. "5:links" or "5:pic3", so data saved under another count is never read back here.
	 */
	public static int _itemcount;
	/**
	 * Result maps from the last search in display order; entry i-1 belongs to picture slot i, and
	 * the list is persisted so _restorefromstore can rebuild the widget.
	 */
	public static List _links;
	public static RemoteViewsWrapper _rv;
	/**
	 * Settings store in the internal directory under the name "settings"; several methods open it
	 * lazily when it is not yet initialized, because a broadcast may reach them before anything
	 * else has.
	 */
	public static keyvaluestore _store;
	public static List _tempfiles;
	/**
	 * The fields from here to _temppoststring hold the last request's arguments so that
	 * _performgetrequest2 or _performpostrequest2 can resend it once a token job has finished; a
	 * newer request overwrites them, so only one can be pending.
	 */
	public static OkHttpClientWrapper.OkHttpRequest _temphttprequest;
	public static Map _tempmap;
	public static Object _temporiginalclass;
	public static String _temporiginalmethod = "";
	public static String _temporiginalurl = "";
	public static String[] _tempparameters;
	public static String _temppoststring = "";
	public static String _temptargetid = "";
	/**
	 * Photo URLs by zero-based position: _updatepicture writes slot k-1 for the k-th result and
	 * the download chain in _jobdone reads them in order; the array has ten slots.
	 */
	public static String[] _urls;
	public static String _widgetname = "";
	/**
	 * Replaced on every broadcast, so it always refers to the receiver instance that is handling
	 * the current intent.
	 */
	static hrnwidget2receiver mostCurrent;
	/**
	 * Created by the first broadcast of the process and reused afterwards; every event, store and
	 * HTTP call in this class runs through it.
	 */
	public static BA processBA;
	private ReceiverHelper _receiver;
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
    public hrnwidget3receiver _hrnwidget3receiver = null;
    public hrnwidget4receiver _hrnwidget4receiver = null;
    public hrnwidget5receiver _hrnwidget5receiver = null;
    public hrnwidgetreceiver _hrnwidgetreceiver = null;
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
 * Class handle passed as the event target to httpjob and CallSubNew, so download results and
 * deferred calls come back to the static subs of this class.
 */
public static Class<?> getObject() {
		return hrnwidget2receiver.class;
	}
	/**
	 * Static, so it is true only for the first broadcast after the class is loaded, and that
	 * broadcast is the one that builds the remote views.
	 */
	private static boolean firstTime = true;

	@Override
	public void onReceive(Context context, Intent intent) {
		mostCurrent = this;
        // Process setup happens only once: the BA context, the process globals of every module
        // through main, and the lookup table of this class's subs.
        if (processBA == null) {
			processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.dalvono.Stash2Go.hrnwidget2receiver");
							if (BA.isShellModeRuntimeCheck(processBA)) {
									processBA.raiseEvent2(null, true, "SHELL", false);
							}
				            try {
                // Invoked by reflection on the package's main class; any failure is rethrown
                // unchecked, so the broadcast fails instead of continuing with uninitialized
                // globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
			
        }
		// A new helper is created for each broadcast, while processBA stays shared.
		_receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.hrnwidget2receiver", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
		}
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (hrnwidget2receiver) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper w = new IntentWrapper();
		w.setObject(intent);
        // Hands the intent to _receiver_receive with the first-time flag; the flag is cleared only
        // after the event returns, so a failing first broadcast still ends with it cleared.
        processBA.raiseEvent(null, "receiver_receive", firstTime, w);
		firstTime = false;
			}
	
	 /**
	  * Resumable form of _service_start: state 0 logs, passes the intent to the widget and sleeps;
	  * state 2 then restores the saved items; state 1 ends it at -1.
	  */
	 public static  class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(hrnwidget2receiver parent,IntentWrapper StartingIntent) {
this.parent = parent;
this._startingintent = StartingIntent;
}
/**
 * Fields reached through parent are all static, so the null parent passed by _service_start still
 * works under Java's static access rules.
 */
hrnwidget2receiver parent;
IntentWrapper _startingintent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("180084993",parent._widgetname+": Service_Start",0);
parent._rv.HandleWidgetEvents(processBA,(Intent)(_startingintent.getObject()));
// resumes in state 2 once the pending messages have been processed
Common.Sleep(processBA,this,0);
this.state = 2;
return;
case 2:
this.state = 1;
_restorefromstore();
 if (true) break;

case 1:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
// The receiver raises receiver_receive only: create the views on the first broadcast and hand on the widget events.
public static String  _receiver_receive(boolean _firsttime,IntentWrapper _intent) throws Exception{
// Only the first broadcast builds _rv; later broadcasts reuse it, because the static field
// outlives the receiver instance.
if (_firsttime) _service_create();
_rv.HandleWidgetEvents(processBA,(android.content.Intent)(_intent.getObject()));
return "";
}
public static String  _service_create() throws Exception{
Common.LogImpl("180019457",_widgetname+": Service_Create",0);
// The event prefix "rv" routes widget update and disable events to _rv_requestupdate and
// _rv_disabled, and taps on views in the layout reach subs named after the views, such as
// _pic1_click.
_rv = RemoteViewsWrapper.createRemoteViews(processBA,R.layout.hrnwidget2receiver_layout,"HotRightNowView2","rv");
return "";
}
/**
 * Sets the initial value of every static field; _itemcount and _widgetname must be set before any
 * key or log text is built from them.
 */
public static String  _process_globals() throws Exception{
_itemcount = 5;
_filtercategoryname = "filterMyCategories2";
_widgetname = "HotRightNowView2";
_rv = new RemoteViewsWrapper();
_links = new List();
_store = new keyvaluestore();
_urls = new String[10];
// Filling with "" makes unused URL slots empty strings rather than null.
Arrays.fill(_urls,"");
_temphttprequest = new OkHttpClientWrapper.OkHttpRequest();
_temporiginalclass = new Object();
_temporiginalmethod = "";
_temptargetid = "";
_temporiginalurl = "";
_temppoststring = "";
// An empty parameter array, which _performgetrequest treats as a request without query parameters.
_tempparameters = new String[(int) (0)];
Arrays.fill(_tempparameters,"");
_tempmap = new Map();
_tempfiles = new List();
_callbackmethodstring = "";
return "";
}
/**
 * Raised when the widget is disabled; it only asks for a stop and leaves the stored data in place.
 */
public static String  _rv_disabled() throws Exception{
Common.StopService(processBA,"");
return "";
}
/**
 * The search only starts an HTTP job, so this redraw shows the views as they are now; the new
 * pictures appear later, when the download chain in _jobdone finishes.
 */
public static String  _rv_requestupdate() throws Exception{
_performsearch();
_rv.UpdateWidget(processBA);
return "";
}
/**
 * Unlike _rv_requestupdate this does not redraw at once; the widget refreshes only when the last
 * thumbnail has been downloaded.
 */
public static String  _titlelabel_click() throws Exception{
Common.LogImpl("181199105",_widgetname+": hit titleLabel to perform search ..",0);
_performsearch();
return "";
}
public static void  _service_start(IntentWrapper _startingintent) throws Exception{
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
rsub.resume(processBA, null);
}
/**
 * Each picN click sub passes its 1-based slot number to _handlepicclick, which maps it to entry
 * N-1 of _links.
 */
public static String  _pic1_click() throws Exception{
_handlepicclick((int) (1));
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
public static String  _pic10_click() throws Exception{
_handlepicclick((int) (10));
return "";
}
/**
 * Rebuilds the views from the store without any network use, for example after the process was
 * restarted and the static lists are empty again.
 */
public static String  _restorefromstore() throws Exception{
int _i = 0;
Common.LogImpl("180150529",_widgetname+": restoreFromStore",0);
_links.setObject((java.util.List)(_store._getobject(BA.NumberToString(_itemcount)+":links")));
// No saved search yet, so the widget is left unchanged and no update is pushed.
if (_links.IsInitialized()==Common.False) { 
if (true) return "";
 };
{
final int step6 = 1;
final int limit6 = _itemcount;
_i = (int) (1) ;
// Slots run from 1 to _itemcount; slot 3 reads keys "5:pic3" and "5:label3" into views "pic3" and
// "l3".
for (;_i <= limit6 ;_i = _i + step6 ) {
 // Each slot has its own try, so one missing bitmap or label is logged and the remaining slots are
 // still filled.
 try {
_rv.SetImage(processBA,"pic"+BA.NumberToString(_i),_store._getbitmap(BA.NumberToString(_itemcount)+":pic"+BA.NumberToString(_i)).getObject());
_rv.SetText(processBA,"l"+BA.NumberToString(_i),BA.ObjectToCharSequence(_store._getsimple(BA.NumberToString(_itemcount)+":label"+BA.NumberToString(_i))));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("180150540",_widgetname+": set text image issue "+BA.ObjectToString(Common.LastException(processBA)),0);
 };
 }
};
_rv.UpdateWidget(processBA);
return "";
}
/**
 * Receives every httpjob this class starts: the user-details, search and token jobs by name, and
 * thumbnail jobs named "pic0", "pic1" and so on through the default branch.
 */
public static String  _jobdone(httpjob _job) throws Exception{
int _i = 0;
JSONParser _jp = null;
Map _r = null;
List _res = null;
Map _n = null;
Map _result = null;
attributehelper _ah = null;
CanvasWrapper.BitmapWrapper _bmp = null;
httpjob _nextjob = null;

try { 
Common.LogImpl("180412674",_widgetname+": job done "+_job._jobname ,0);
if (_job._success ) { 
// Returns the position of the job name among the four listed names (0 to 3), or -1 for any other
// name, which selects the default branch.
switch (BA.switchObjectToInt(_job._jobname ,"UserDetails","PatternSearch","GetAccessToken","GetRefreshedAccessToken")) {
case 0: {
Common.LogImpl("180412678",_widgetname+": jobdone results "+_job._getstring2("UTF8"),0);
_jp = new JSONParser();
_jp.Initialize(_job._getstring2("UTF8"));
// A finished user lookup records the logged-in user as the last user and then runs the search.
main._lastuser = main._loggedinuser;
_performsearch();
 break; }
case 1: {
_jp = new JSONParser();
_r = new anywheresoftware.b4a.objects.collections.Map();
_res = new anywheresoftware.b4a.objects.collections.List();
_n = new anywheresoftware.b4a.objects.collections.Map();
_jp.Initialize(_job._getstring2("UTF8"));
_r = _jp.NextObject();
// The search result is a JSON object whose "patterns" array holds one map per item.
_res = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_r.Get((Object)("patterns"))));
// Initialize starts an empty list, so results of an earlier search are not mixed in.
_links.Initialize();
{
final int step46 = 1;
final int limit46 = (int) (_res.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit46 ;_i = _i + step46 ) {
_n = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_res.Get(_i)));
_links.Add((Object)(_n.getObject()));
 }
};
// Saving the list under "5:links" lets _restorefromstore and _handlepicclick work after a restart.
_store._putobject(BA.NumberToString(_itemcount)+":links",(Object)(_links.getObject()));
// Starts the thumbnail download chain for the new results.
_updatepicture();
 break; }
case 2: {
if (_job._success ) { 
_jp = new JSONParser();
Common.LogImpl("180412710",_widgetname+": success path",0);
_jp.Initialize(_job._getstring());
_result = new anywheresoftware.b4a.objects.collections.Map();
_result = _jp.NextObject();
Common.LogImpl("180412714",_widgetname+": result received",0);
// The issue time is kept in milliseconds and expires_in in seconds; _accesstokenexpired relies on
// both units.
_store._putsimple("OAuth2.AccessToken",_result.Get((Object)("access_token")));
_store._putsimple("OAuth2.RefreshToken",_result.Get((Object)("refresh_token")));
_store._putsimple("OAuth2.Expires",_result.Get((Object)("expires_in")));
_store._putsimple("OAuth2.AccessTokenDateTime",(Object)(DateTime.getNow()));
Common.LogImpl("180412719",_widgetname+": access token stored",0);
if (_callbackmethodstring.equals("signRequest2")) { 
Common.CallSubNew2(processBA,hrnwidget2receiver.getObject(),_callbackmethodstring,(Object)(_temphttprequest));
 };
if (_callbackmethodstring.equals("performGetRequest")) { 
Common.CallSubNew(processBA,hrnwidget2receiver.getObject(),"performGetRequest2");
 };
// The saved request has been handed on, so the reference is cleared.
_temphttprequest = (OkHttpClientWrapper.OkHttpRequest)(Common.Null);
 }else {
Common.LogImpl("180412728",_widgetname+": failure path",0);
Common.LogImpl("180412729",_widgetname+": results string "+_job._errormessage ,0);
 };
 break; }
// Same handling as the first token grant, except that a failure here also shows a toast.
case 3: {
if (_job._success ) { 
_jp = new JSONParser();
Common.LogImpl("180412734",_widgetname+": success path",0);
_jp.Initialize(_job._getstring());
_result = new anywheresoftware.b4a.objects.collections.Map();
_result = _jp.NextObject();
Common.LogImpl("180412738",_widgetname+": result received",0);
_store._putsimple("OAuth2.AccessToken",_result.Get((Object)("access_token")));
_store._putsimple("OAuth2.RefreshToken",_result.Get((Object)("refresh_token")));
_store._putsimple("OAuth2.Expires",_result.Get((Object)("expires_in")));
_store._putsimple("OAuth2.AccessTokenDateTime",(Object)(DateTime.getNow()));
if (_callbackmethodstring.equals("signRequest2")) { 
Common.CallSubNew2(processBA,hrnwidget2receiver.getObject(),_callbackmethodstring,(Object)(_temphttprequest));
 };
if (_callbackmethodstring.equals("performGetRequest")) { 
Common.CallSubNew(processBA,hrnwidget2receiver.getObject(),"performGetRequest2");
 };
_temphttprequest = (OkHttpClientWrapper.OkHttpRequest)(Common.Null);
 }else {
Common.LogImpl("180412751",_widgetname+": failure path",0);
Common.LogImpl("180412752",_widgetname+": results string "+_job._errormessage ,0);
Common.ToastMessageShow(BA.ObjectToCharSequence("Error getting access token"),Common.True);
 };
 break; }
default: {
// thumbnails are downloaded one after another; the last one refreshes the widget
if (_job._jobname .startsWith("pic")) { 
// The slot index comes from the job name, e.g. "pic3" gives 3.
_i = (int) (Double.parseDouble(_job._jobname .replace("pic","")));
if (_store.IsInitialized()==Common.False) { 
_store._initialize(processBA,File.getDirInternal(),"settings");
 };
_bmp = _job._getbitmap();
// A download that did not yield a bitmap ends the chain here: no later pictures are fetched and
// the widget is not redrawn.
if (_bmp.IsInitialized()==Common.False) { 
_job._release();
if (true) return "";
 };
_ah = new attributehelper();
// The helper is created without a layout and is used here only to scale the bitmap into a widget
// thumbnail.
_ah._initialize(processBA,"HRN2",(ActivityWrapper)(AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(Common.Null))),Common.False);
_bmp = _ah._getwidgetthumbnail(_bmp);
// Job "pic0" is stored under slot 1, so for job i the key is "5:pic" followed by i+1.
_store._putbitmap(BA.NumberToString(_itemcount)+":pic"+BA.NumberToString((_i+1)),_bmp);
// With 5 items, jobs pic0 to pic3 each start the next download, and only pic4 (i = 4, not below 4)
// draws all pictures and labels and pushes the update.
if (_i<_itemcount-1) { 
_nextjob = new httpjob();
_nextjob._initialize(processBA,"pic"+BA.NumberToString((_i+1)),hrnwidget2receiver.getObject());
_nextjob._download(_urls[(int) (_i+1)]);
 }else {
{
final int step38 = 1;
final int limit38 = (int) (_itemcount-1);
_i = (int) (0) ;
// Zero-based i maps to the 1-based view names, so i = 0 fills "pic1" and "l1".
for (;_i <= limit38 ;_i = _i + step38 ) {
_rv.SetImage(processBA,"pic"+BA.NumberToString((_i+1)),_store._getbitmap(BA.NumberToString(_itemcount)+":pic"+BA.NumberToString((_i+1))).getObject());
_rv.SetText(processBA,"l"+BA.NumberToString((_i+1)),BA.ObjectToCharSequence(_store._getsimple(BA.NumberToString(_itemcount)+":label"+BA.NumberToString((_i+1)))));
 }
};
_rv.SetText(processBA,"titleLabel",BA.ObjectToCharSequence("'top' hot right now patterns"));
_rv.UpdateWidget(processBA);
};
 };
 break; }
}
;
 }else {
// Failed jobs of any kind are only logged, so a failed thumbnail also stops the chain.
Common.LogImpl("180412791","call eror: "+_job._errormessage ,0);
Common.LogImpl("180412792",BA.ObjectToString(_job),0);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// _ah is only set once a thumbnail step has created it, so errors in the other branches are
// recorded only through setLastException.
if (_ah != null) { 
_ah._logexception();
 };
 };
// The job is released on every path that reaches here, including after a caught exception.
_job._release();
return "";
}
/**
 * Builds the query for the popular-pattern search and sends it through the OAuth2 check of
 * _performgetrequest.
 */
public static String  _performsearch() throws Exception{
anywheresoftware.b4a.objects.collections.List _fltr = null;
com.dalvono.Stash2Go.attributehelper _ah = null;
String[] _makepzz = null;
Common.LogImpl("180347137",_widgetname+": performSearch",0);
Common.LogImpl("180347139",_widgetname+": calling URL "+"https://api.ravelry.com/patterns/search.json",0);
if (_store.IsInitialized()==Common.False) { 
_store._initialize(processBA,Common.File.getDirInternal(),"settings");
 };
_fltr = new anywheresoftware.b4a.objects.collections.List();
// The saved category filter list; if nothing is stored, an empty list is used so the helper still
// gets a valid list.
_fltr.setObject((java.util.List)(_store._getobject(_filtercategoryname)));
if (Common.Not(_fltr.IsInitialized())) { 
_fltr.Initialize();};
_ah = new com.dalvono.Stash2Go.attributehelper();
_ah._initialize(processBA,"HRN2",(anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(Common.Null))),Common.False);
// Turns the empty search term, the sort key, the filters and the item count into the parameter
// array that _performgetrequest sends as the query.
_makepzz = _ah._generatefilterarray("","recently-popular",_fltr,_itemcount,Common.False,(int) (1),"");
// Target id "PatternSearch" makes the reply land in the second case of _jobdone.
_performgetrequest(hrnwidget2receiver.getObject(),"performSearch","PatternSearch","https://api.ravelry.com/patterns/search.json",_makepzz);
return "";
}
/**
 * Records each result's name and first photo URL, then starts the first thumbnail download; later
 * downloads are chained from _jobdone.
 */
public static String  _updatepicture() throws Exception{
int _i = 0;
int _k = 0;
PanelWrapper _panel = null;
String _name = "";
anywheresoftware.b4a.objects.collections.Map _firstphoto = null;
String _imageurl = "";
anywheresoftware.b4a.objects.collections.Map _item = null;
httpjob _job = null;
Common.LogImpl("181264641",_widgetname+": calling update picture",0);
{
final int step1 = 1;
final int limit1 = _itemcount;
_i = (int) (1) ;
// Clears all pictures first, so stale images are not shown while the new ones download.
for (;_i <= limit1 ;_i = _i + step1 ) {
_rv.SetImage(processBA,"pic"+BA.NumberToString(_i),(Bitmap)(Common.Null));
 }
};
_k = 0;
_k = (int) (0);
{
final anywheresoftware.b4a.BA.IterableList group10 = _links;
final int groupLen10 = group10.getSize()
;int index10 = 0;
;
for (; index10 < groupLen10;index10++){
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group10.Get(index10)));
// k is the 1-based position of the current result, matching the label keys and the view slots.
_k = (int) (_k+1);
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.Initialize(processBA,"");
_name = "";
_name = BA.ObjectToString(_item.Get((Object)("name")));
_firstphoto = new anywheresoftware.b4a.objects.collections.Map();
_firstphoto = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_item.Get((Object)("first_photo"))));
_imageurl = "";
_imageurl = "";
// An item without "first_photo" keeps an empty URL for its slot.
if (_firstphoto.IsInitialized()) { 
_imageurl = BA.ObjectToString(_firstphoto.Get((Object)("small_url")));
 };
if (_store.IsInitialized()==Common.False) { 
_store._initialize(processBA,File.getDirInternal(),"settings");
 };
// Label for result k, e.g. k = 2 is stored under "5:label2", which the redraw in _jobdone reads
// back.
_store._putsimple(BA.NumberToString(_itemcount)+":label"+BA.NumberToString(_k),(Object)(_name));
_urls[(int) (_k-1)] = _imageurl;
 }
};
// The chain always starts at "pic0" with the first URL; _jobdone continues it from slot to slot.
_job = new httpjob();
_job._initialize(processBA,"pic0",hrnwidget2receiver.getObject());
_job._download(_urls[(int) (0)]);
return "";
}
public static String  _handlepicclick(int _i) throws Exception{
anywheresoftware.b4a.objects.collections.Map _linkitem = null;
String _link_id = "";
try { 
Common.LogImpl("181133570",_widgetname+": handlePicClick "+BA.NumberToString(_i),0);
// No results stored yet, so the tap is ignored.
if (_links.IsInitialized()==Common.False) { 
if (true) return "";
 };
_linkitem = new anywheresoftware.b4a.objects.collections.Map();
// Slot i is 1-based and the list is 0-based; a slot past the end of the list throws and ends in
// the catch below.
_linkitem.setObject((java.util.Map)(_links.Get((int) (_i-1))));
if (_linkitem.IsInitialized()==Common.False) { 
if (true) return "";};
_link_id = "";
_link_id = BA.ObjectToString(_linkitem.Get((Object)("id")))+"";
// The chosen id is written under the search screen's key, and the details activity is flagged to
// open in the widget's mode before it starts.
_setstorevalue(patternsearch._keyselectedid,_link_id);
patterndetails._hotrightnowmode = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(patterndetails.getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("181133580","some error in hotrightnow widget"+BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Opens the store if needed, then writes one string value.
 */
public static String  _setstorevalue(String _key,String _value) throws Exception{
if (_store.IsInitialized()==Common.False) { 
_store._initialize(processBA,File.getDirInternal(),"settings");
 };
_store._putsimple(_key,(Object)(_value));
return "";
}
/**
 * Returns true when the seconds elapsed since the token was stored exceed its lifetime, e.g.
 * stored at 1,000,000 ms, now 4,700,000 ms: 3,700 s > 3,600 s gives true.
 */
public static boolean  _accesstokenexpired() throws Exception{
boolean _b = false;
long _t = 0L;
String _accesstokendt = "";
String _expires = "";
_b = Common.False;
try { 
_t = DateTime.getNow();
_accesstokendt = _store._getsimple("OAuth2.AccessTokenDateTime");
_expires = _store._getsimple("OAuth2.Expires");
// Missing values count as 0, so a token with no recorded time or lifetime is always seen as
// expired.
if (_accesstokendt.equals("")) { 
_accesstokendt = "0";};
if (_expires.equals("")) { 
_expires = "0";};
// token age in seconds compared with its lifetime
if ((_t-(long) Double.parseDouble(_accesstokendt))/(double)1000>(long) Double.parseDouble(_expires)) { 
_b = Common.True;};
 } 
       catch (Exception e) {
			// A value that cannot be parsed leaves the result false, so the token is treated as
			// still valid.
			processBA.setLastException(e);
Common.LogImpl("181723412",_widgetname+": AccessTokenExpired issue 1: "+Common.LastException(processBA).getMessage(),0);
 };
return _b;
}
/**
 * Exchanges the stored authorization code for tokens; the reply is handled in _jobdone under the
 * job name "GetAccessToken".
 */
public static String  _getaccesstoken(String _callbackmethod) throws Exception{
String _accesscode = "";
String _poststring = "";
String _authurl = "";
httpjob _j = null;
StringUtils _su = null;
ByteConverter _bc1 = null;
String _clientauth = "";
Common.LogImpl("181657857",_widgetname+": GetAccessToken: "+_callbackmethod,0);
// Remembered so _jobdone knows which step to resume after the token arrives.
_callbackmethodstring = _callbackmethod;
Common.LogImpl("181657861",_widgetname+": GetAccessToken",0);
_accesscode = "";
_accesscode = _store._getsimple("OAuth2.AuthorizationCode");
_poststring = "";
// Form-encoded body for the authorization_code grant, sending the client id and secret along with
// the stored code and the fixed redirect URI.
_poststring = "client_secret="+constantsmodule._getclientsecret(processBA)+"&grant_type=authorization_code"+"&code="+_accesscode+"&client_id="+constantsmodule._getclientid(processBA)+"&"+"redirect_uri=test%3A%2F%2Foauth2Callback";
_authurl = "";
_authurl = "https://www.ravelry.com/oauth2/token";
_j = new httpjob();
_su = new StringUtils();
_bc1 = new ByteConverter();
_clientauth = "";
// Basic credentials are the URL-encoded client id and secret joined by a colon, then
// Base64-encoded as UTF-8 bytes.
_clientauth = _su.EncodeUrl(constantsmodule._getclientid(processBA),"UTF8")+":"+_su.EncodeUrl(constantsmodule._getclientsecret(processBA),"UTF8");
_clientauth = _su.EncodeBase64(_bc1.StringToBytes(_clientauth,"UTF8"));
_j._initialize(processBA,"GetAccessToken",hrnwidget2receiver.getObject());
_j._poststring(_authurl,_poststring);
_j._getrequest().SetHeader("Authorization","Basic "+_clientauth);
_j._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_j._getrequest().SetHeader("Accept-Language","en-us");
_j._getrequest().SetHeader("Accept","*/*");
_j._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
Common.LogImpl("181657883",_widgetname+": prepared poststring",0);
return "";
}
/**
 * Trades the stored refresh token for new tokens; the reply arrives in _jobdone under the job name
 * "GetRefreshedAccessToken".
 */
public static String  _getrefreshedaccesstoken(String _callbackmethod) throws Exception{
String _poststring = "";
httpjob _j = null;
StringUtils _su = null;
ByteConverter _bc1 = null;
String _clientauth = "";
Common.LogImpl("181592321",_widgetname+": getRefreshedAccessToken: "+_callbackmethod,0);
_callbackmethodstring = _callbackmethod;
Common.LogImpl("181592325",_widgetname+": getRefreshedAccessToken",0);
_poststring = "";
_poststring = "grant_type=refresh_token&refresh_token="+_store._getsimple("OAuth2.RefreshToken");
_j = new httpjob();
_su = new StringUtils();
_bc1 = new ByteConverter();
_clientauth = "";
_clientauth = _su.EncodeUrl(constantsmodule._getclientid(processBA),"UTF8")+":"+_su.EncodeUrl(constantsmodule._getclientsecret(processBA),"UTF8");
_clientauth = _su.EncodeBase64(_bc1.StringToBytes(_clientauth,"UTF8"));
_j._initialize(processBA,"GetRefreshedAccessToken",hrnwidget2receiver.getObject());
_j._poststring("https://www.ravelry.com/oauth2/token",_poststring);
_j._getrequest().SetHeader("Authorization","Basic "+_clientauth);
_j._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_j._getrequest().SetHeader("Accept-Language","en-us");
_j._getrequest().SetHeader("Accept","*/*");
_j._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
Common.LogImpl("181592345",_widgetname+": authorization string prepared",0);
Common.LogImpl("181592346",_widgetname+": prepared poststring",0);
return "";
}
/**
 * Only logs here, so any request that ends up at this step is dropped without being sent.
 */
public static String  _getauthorizationcode(String _callbackmethod) throws Exception{
Common.LogImpl("181526786",_widgetname+": NOT SUPPORTED in hotrightnowwidget-1er: getAuthorizationCode: "+_callbackmethod,0);
return "";
}
/**
 * Sends a form POST with a bearer token once the OAuth2 check passes; the result goes to the
 * caller's class under the given target id.
 */
public static String  _performpostrequest(Object _originalclass,String _originalmethod,String _targetid,String _url,String _poststring) throws Exception{
String _accesscode = "";
String _token = "";
String _refresh = "";
httpjob _j = null;
try { 
Common.LogImpl("181985538",_widgetname+": performPostRequest "+BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid+"-"+_poststring,0);
// Saved so _performpostrequest2 can resend the same request.
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_temppoststring = _poststring;
Common.LogImpl("181985544",_widgetname+": URL:  "+_url,0);
_accesscode = _store._getsimple("OAuth2.AuthorizationCode");
_token = _store._getsimple("OAuth2.AccessToken");
_refresh = _store._getsimple("OAuth2.RefreshToken");
// Checks run in order: no authorization code, then no tokens at all, then an expired token; each
// one starts the matching token step and returns without sending.
if (_accesscode.equals("")) { 
_getauthorizationcode("performPostRequest");
if (true) return "";
 }else if(_token.equals("") && _refresh.equals("")) { 
Common.LogImpl("181985554",_widgetname+": obtain access token",0);
_getaccesstoken("performPostRequest");
if (true) return "";
 }else if(_accesstokenexpired()) { 
Common.LogImpl("181985559",_widgetname+": refresh access token",0);
_getrefreshedaccesstoken("performPostRequest");
if (true) return "";
 };
// An empty token only raises a warning; the request is still sent with it.
if (_token.equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("hotrightnowwidget-1er.access token empty"),BA.ObjectToCharSequence("signing"),hrnwidget2receiver.processBA);
 };
_j = new httpjob();
// The job reports to _originalclass, so that class's JobDone receives the response under
// _targetid.
_j._initialize(processBA,_targetid,_originalclass);
_j._poststring(_url,_poststring);
_j._getrequest().SetHeader("Authorization","Bearer "+_token);
_j._getrequest().SetHeader("Accept","*/*");
} 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("181985574",_widgetname+": performPostRequest issue 3: "+BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Multipart POST without any token check or Authorization header; the arguments are still saved to
 * the temp fields.
 */
public static String  _performpostrequestmap_unauthenticated(Object _originalclass,String _originalmethod,String _targetid,String _url,anywheresoftware.b4a.objects.collections.Map _map,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
httpjob _j = null;
try { 
Common.LogImpl("182116610",_widgetname+": hotrightnowwidget-1er."+"performPostRequestMap_Unauthenticated "+BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid+"-"+BA.ObjectToString(_map)+"-"+BA.ObjectToString(_files),0);
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_tempmap = _map;
_tempfiles = _files;
Common.LogImpl("182116617",_widgetname+": hotrightnowwidget-1er."+"URL:  "+_url,0);
_j = new httpjob();
_j._initialize(processBA,_targetid,_originalclass);
_j._postmultipart(_url,_map,_files);
_j._getrequest().SetHeader("Accept","*/*");
_j._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_j._getrequest().SetHeader("Accept-Language","en-us");
} 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("182116625",_widgetname+": performPostRequest issue 4: "+BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Multipart POST behind the same OAuth2 checks as _performpostrequest, with the map and files also
 * saved for _performpostrequestmap2.
 */
public static String  _performpostrequestmap(Object _originalclass,String _originalmethod,String _targetid,String _url,anywheresoftware.b4a.objects.collections.Map _map,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
String _accesscode = "";
String _token = "";
String _refresh = "";
httpjob _j = null;
try { 
Common.LogImpl("182182146",_widgetname+": hotrightnowwidget-1er."+"performPostRequestMap "+BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid+"-"+BA.ObjectToString(_map)+"-"+BA.ObjectToString(_files),0);
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_tempmap = _map;
_tempfiles = _files;
Common.LogImpl("182182153",_widgetname+": hotrightnowwidget-1er."+"URL:  "+_url,0);
_accesscode = _store._getsimple("OAuth2.AuthorizationCode");
_token = _store._getsimple("OAuth2.AccessToken");
_refresh = _store._getsimple("OAuth2.RefreshToken");
if (_accesscode.equals("")) { 
_getauthorizationcode("performPostRequest");
if (true) return "";
 }else if(_token.equals("") && _refresh.equals("")) { 
Common.LogImpl("182182163",_widgetname+": obtain access token",0);
_getaccesstoken("performPostRequest");
if (true) return "";
 }else if(_accesstokenexpired()) { 
Common.LogImpl("182182168",_widgetname+": refresh access token",0);
_getrefreshedaccesstoken("performPostRequest");
if (true) return "";
 };
if (_token.equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("hotrightnowwidget-1er.access token empty"),BA.ObjectToCharSequence("signing"),processBA);
 };
_j = new httpjob();
_j._initialize(processBA,_targetid,_originalclass);
_j._postmultipart(_url,_map,_files);
_j._getrequest().SetHeader("Authorization","Bearer "+_token);
_j._getrequest().SetHeader("Accept","*/*");
_j._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_j._getrequest().SetHeader("Accept-Language","en-us");
} 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("182182185",_widgetname+": performPostRequest issue 5: "+BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Resends the last saved form POST with the stored arguments.
 */
public static String  _performpostrequest2() throws Exception{
_performpostrequest(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_temppoststring);
return "";
}
public static String  _performpostrequestmap2() throws Exception{
_performpostrequestmap(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_tempmap,_tempfiles);
return "";
}
/**
 * Sends a GET with a bearer token once the OAuth2 check passes, and saves its arguments so
 * _performgetrequest2 can resend it after a token step.
 */
public static String  _performgetrequest(Object _originalclass,String _originalmethod,String _targetid,String _url,String[] _parameters) throws Exception{
String _accesscode = "";
String _token = "";
String _refresh = "";
httpjob _j = null;
try { 
Common.LogImpl("181854466",_widgetname+": performGetRequest "+BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid,0);
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_tempparameters = _parameters;
Common.LogImpl("181854472",_widgetname+": URL:  "+_url,0);
if (_store.IsInitialized()==Common.False) { 
_store._initialize(processBA,File.getDirInternal(),"settings");
 };
_accesscode = _store._getsimple("OAuth2.AuthorizationCode");
_token = _store._getsimple("OAuth2.AccessToken");
_refresh = _store._getsimple("OAuth2.RefreshToken");
if (_accesscode.equals("")) { 
Common.LogImpl("181854483","AuthorizationCode is empty",0);
_getauthorizationcode("performGetRequest");
if (true) return "";
 }else if(_token.equals("") && _refresh.equals("")) { 
Common.LogImpl("181854488","Token is empty",0);
Common.LogImpl("181854489",_widgetname+": obtain access token",0);
_getaccesstoken("performGetRequest");
if (true) return "";
 }else if(_accesstokenexpired()) { 
Common.LogImpl("181854494",_widgetname+": refresh access token",0);
_getrefreshedaccesstoken("performGetRequest");
if (true) return "";
 };
if (_token.equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("hotrightnowwidget-1er.access token empty"),BA.ObjectToCharSequence("signing"),processBA);
 };
_j = new httpjob();
Common.LogImpl("181854503","prepare Query",0);
_j._initialize(processBA,_targetid,_originalclass);
// An empty array sends the bare URL; otherwise Download2 adds the array as alternating name and
// value query parameters.
if (_parameters.length==0) { 
_j._download(_url);
Common.LogImpl("181854508",_widgetname+": no parameters",0);
 }else {
_j._download2(_url,_parameters);
Common.LogImpl("181854511",_widgetname+": parameters "+BA.ObjectToString(_parameters),0);
 };
_j._getrequest().SetHeader("Authorization","Bearer "+_token);
_j._getrequest().SetHeader("Accept","*/*");
} 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("181854519",_widgetname+": performGetRequest issue 2: "+BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Called by _jobdone after a token job whose callback was "performGetRequest", so the search or
 * user lookup that was held back is sent.
 */
public static String  _performgetrequest2() throws Exception{
_performgetrequest(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_tempparameters);
return "";
}
/**
 * Target id "UserDetails" routes the reply to the first case of _jobdone, which then runs the
 * search.
 */
public static String  _performlogin() throws Exception{
Common.LogImpl("181330177",_widgetname+": calling perform login",0);
_performgetrequest(hrnwidget2receiver.getObject(),"login","UserDetails","https://api.ravelry.com/current_user.json",new String[]{});
return "";
}
/**
 * Handles the OAuth2 redirect page: when a loaded URL uses the redirect scheme, the code is taken
 * from it and exchanged for tokens.
 */
public static String  _wv_pagefinished(String _url) throws Exception{
String _codestring = "";
String _code = "";
int _end = 0;
WebViewWrapper _wv = null;
Common.LogImpl("181461249",_widgetname+": PageFinished: "+_url,0);
if (_url.startsWith("test://")) { 
_wv = new WebViewWrapper();
// The sending WebView is taken from the event and removed once the redirect has been reached.
_wv.setObject((WebView)(anywheresoftware.b4a.keywords.Common.Sender(processBA)));
xtender.getTitle(_wv.getObject());
Common.LogImpl("181461258",_widgetname+": found title "+_url,0);
_wv.RemoveView();
if (_url.contains("code=")) { 
// Skips the five characters of "code=", e.g. "...?code=abc&state=x" leaves "abc&state=x", and the
// next step cuts this to "abc".
_codestring = _url.substring((int) (_url.indexOf("code=")+5));
// the code runs up to the next parameter or to the end of the URL
_end = _codestring.indexOf("&");
_code = _end < 0 ? _codestring : _codestring.substring((int) (0),_end);
Common.LogImpl("181461263",_widgetname+": extracted code "+_code,0);
_store._putsimple("OAuth2.AuthorizationCode",(Object)(_code));
// The token request resumes with whatever callback the earlier request stored.
_getaccesstoken(_callbackmethodstring);
 }else {
// A redirect without a code is shown to the user as a toast with the full URL.
Common.LogImpl("181461267",_widgetname+": .Error: "+_url,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_url),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
}
