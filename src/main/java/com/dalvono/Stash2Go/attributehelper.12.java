package com.dalvono.Stash2Go;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4j.object.JavaObject;
import com.rootsoft.imageprocessing.RSImageEffects;

// Request helpers (GET, POST, DELETE), the user stack, cache access, title setting
// and the attribute key filter.
public class attributehelper extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public ActivityWrapper _myactivity = null;
    public Object _temporiginalclass = null;
    public String _temporiginalmethod = "";
    public String _temptargetid = "";
    public String _temporiginalurl = "";
    public String _temppoststring = "";
    public String[] _tempparameters = null;
    public Map _tempmap = null;
    public List _tempfiles = null;
    public RSImageEffects _rsie = null;
    public boolean _adsonactivity = false;
/**
 * Saves its arguments in the shared temp fields, then sends the request only when the stored
 * OAuth2 state allows it. Otherwise it starts a sign-in step and returns without sending.
 * performDeleteRequest2 repeats the call from the saved fields.
 */
public String  _performdeleterequest(Object _originalclass,String _originalmethod,String _targetid,String _url,String[] _theparameters) throws Exception{
try{
_loginfo("invoke - "+BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid);
// All request kinds share the temp fields, so only one pending request is held. A later call of
// any perform method overwrites them before a replay can run.
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_tempparameters = _theparameters;
_loginfo("call URL:  "+_url);
String _authorizationcode = main._store._getsimple("OAuth2.AuthorizationCode");
String _accesstoken = main._store._getsimple("OAuth2.AccessToken");
String _refreshtoken = main._store._getsimple("OAuth2.RefreshToken");
// Order matters. A missing authorization code is handled first, then missing tokens, then expiry,
// so each call starts at the earliest unmet step.
if ((_authorizationcode).equals("")) { 
_loginfo("auth code empty");
_getauthorizationcode("performGetRequest","");
return "";
 }else if((_accesstoken).equals("") && (_refreshtoken).equals("")) { 
_loginfo("access and refresh token empty");
_getaccesstoken("performGetRequest");
return "";
 }else if(_accesstokenexpired()) { 
_loginfo("access token expired");
_getrefreshedaccesstoken("performGetRequest");
return "";
 };
if ((_accesstoken).equals("")) { 
_loginfo("performDeleteRequest: access token empty");
Common.MsgboxAsync(BA.ObjectToCharSequence("access token empty"),BA.ObjectToCharSequence("signing"),ba);
 };
httpjob _job = new httpjob();
_job._initialize(ba,_targetid,_originalclass);
// An empty array selects the plain call. A null array throws here, and that is only logged below.
if (_theparameters.length==0) { 
_job._delete(_url);
_loginfo("no parameters");
 }else {
_job._delete2(_url,_theparameters);
 };
// Headers are set after _delete or _delete2, because those calls build the request that
// _getrequest returns.
_job._getrequest().SetHeader("Authorization","Bearer "+_accesstoken);
_job._getrequest().SetHeader("Accept","*/*");
 } 
       catch (Exception e30) {
			// Every failure is logged and swallowed. Callers get "" either way, so any result
			// reaches them only through the job created with targetID and originalClass.
			ba.setLastException(e30);
_logexception();
 };
return "";
}
public String  _performdeleterequest2() throws Exception{
_performdeleterequest(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_tempparameters);
return "";
}
/**
 * Same flow as performDeleteRequest, using _download or _download2 to build the request.
 */
public String  _performgetrequest(Object _originalclass,String _originalmethod,String _targetid,String _url,String[] _theparameters) throws Exception{
try{
_loginfo("calling from "+"originalClass "+BA.ObjectToString(_originalclass)+", originalMethod "+_originalmethod+", targetID "+_targetid+", call URL:  "+_url);
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_tempparameters = _theparameters;
String _authorizationcode = main._store._getsimple("OAuth2.AuthorizationCode");
String _accesstoken = main._store._getsimple("OAuth2.AccessToken");
String _refreshtoken = main._store._getsimple("OAuth2.RefreshToken");
if ((_authorizationcode).equals("")) { 
_logissue("auth code is empty");
_getauthorizationcode("performGetRequest",_originalmethod);
return "";
 }else if((_accesstoken).equals("") && (_refreshtoken).equals("")) { 
_logissue("obtain access token, both tokens are empty");
_getaccesstoken("performGetRequest");
return "";
 }else if(_accesstokenexpired()) { 
_logissue("refresh access token");
_getrefreshedaccesstoken("performGetRequest");
return "";
 };
if ((_accesstoken).equals("")) { 
_logissue("access token is empty ");
Common.ToastMessageShow(BA.ObjectToCharSequence("access token empty"),Common.True);
 };
httpjob _job = new httpjob();
_job._initialize(ba,_targetid,_originalclass);
if (_theparameters.length==0) { 
_job._download(_url);
_loginfo("no parameters given");
 }else {
_job._download2(_url,_theparameters);
 };
_job._getrequest().SetHeader("Authorization","Bearer "+_accesstoken);
_job._getrequest().SetHeader("Accept","*/*");
 } 
       catch (Exception e43) {
			ba.setLastException(e43);
_logexception();
 };
return "";
}
public String  _performgetrequest2() throws Exception{
_performgetrequest(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_tempparameters);
return "";
}
/**
 * Same flow for a string body. The body is saved in _temppoststring for performPostRequest2.
 */
public String  _performpostrequest(Object _originalclass,String _originalmethod,String _targetid,String _url,String _poststring) throws Exception{
try{
_loginfo(BA.ObjectToString(_originalclass)+"-"+_originalmethod+"-"+_targetid+"-"+_poststring);
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_temppoststring = _poststring;
_loginfo("call "+_url);
String _authorizationcode = main._store._getsimple("OAuth2.AuthorizationCode");
String _accesstoken = main._store._getsimple("OAuth2.AccessToken");
String _refreshtoken = main._store._getsimple("OAuth2.RefreshToken");
if ((_authorizationcode).equals("")) { 
_getauthorizationcode("performPostRequest",_originalmethod);
return "";
 }else if((_accesstoken).equals("") && (_refreshtoken).equals("")) { 
_loginfo(" obtain access token");
_getaccesstoken("performPostRequest");
return "";
 }else if(_accesstokenexpired()) { 
_loginfo(" refresh access token");
_getrefreshedaccesstoken("performPostRequest");
return "";
 };
if ((_accesstoken).equals("")) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("access token empty"),BA.ObjectToCharSequence("signing"),ba);
 };
httpjob _job = new httpjob();
_job._initialize(ba,_targetid,_originalclass);
_job._poststring(_url,_poststring);
_job._getrequest().SetHeader("Authorization","Bearer "+_accesstoken);
_job._getrequest().SetHeader("Accept","*/*");
 } 
       catch (Exception e32) {
			ba.setLastException(e32);
_logexception();
 };
return "";
}
public String  _performpostrequest2() throws Exception{
_performpostrequest(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_temppoststring);
return "";
}
/**
 * Same flow for a multipart body built from a parameter map and a file list. Both are saved for
 * performPostRequestMap2.
 */
public String  _performpostrequestmap(Object _originalclass,String _originalmethod,String _targetid,String _url,Map _parameters,List _files) throws Exception{
try{
_loginfo("performPostRequestMap "+BA.ObjectToString(_originalclass));
_loginfo(".. originalMethod "+_originalmethod);
_loginfo(".. targetID "+_targetid);
_loginfo("URL:  "+_url);
_temporiginalclass = _originalclass;
_temporiginalmethod = _originalmethod;
_temptargetid = _targetid;
_temporiginalurl = _url;
_tempmap = _parameters;
_tempfiles = _files;
String _authorizationcode = main._store._getsimple("OAuth2.AuthorizationCode");
String _accesstoken = main._store._getsimple("OAuth2.AccessToken");
String _refreshtoken = main._store._getsimple("OAuth2.RefreshToken");
if ((_authorizationcode).equals("")) { 
_getauthorizationcode("performPostRequest","");
return "";
 }else if((_accesstoken).equals("") && (_refreshtoken).equals("")) { 
_loginfo("obtain access token");
_getaccesstoken("performPostRequest");
return "";
 }else if(_accesstokenexpired()) { 
_loginfo("refresh access token");
_getrefreshedaccesstoken("performPostRequest");
return "";
 };
if ((_accesstoken).equals("")) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("access token empty"),BA.ObjectToCharSequence("signing"),ba);
 };
httpjob _job = new httpjob();
_job._initialize(ba,_targetid,_originalclass);
_job._postmultipart(_url,_parameters,_files);
_job._getrequest().SetHeader("Authorization","Bearer "+_accesstoken);
_job._getrequest().SetHeader("Accept","*/*");
 } 
       catch (Exception e24) {
			ba.setLastException(e24);
_logexception();
 };
return "";
}
public String  _performpostrequestmap2() throws Exception{
_performpostrequestmap(_temporiginalclass,_temporiginalmethod,_temptargetid,_temporiginalurl,_tempmap,_tempfiles);
return "";
}
/**
 * Removes the whole saved list for targetID and restores its first entry, which is the user saved
 * by the earliest push. Example: pushing "t" while lastuser is "u1" gives [u1]. Pushing again at
 * "u2" gives [u1, u2]. Popping "t" sets lastuser to "u1" and drops the entry. With no entry,
 * nothing changes.
 */
public String  _popuser(String _targetid) throws Exception{
if (main._usermap.IsInitialized()==Common.False) { 
main._usermap.Initialize();};
List _path = new List();
_path = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(main._usermap.Get((Object)(_targetid)))));
if (_path.IsInitialized()) { 
main._usermap.Remove((Object)(_targetid));
main._lastuser = BA.ObjectToString(_path.Get(0));
_loginfo("pop "+_targetid+" - new last user "+main._lastuser);
 };
return "";
}
/**
 * Crops to a square, then rounds the corners by 5 dip. _rsie must be initialized before this is
 * called.
 */
public CanvasWrapper.BitmapWrapper  _preparethumbnail(CanvasWrapper.BitmapWrapper _thebitmap) throws Exception{
CanvasWrapper.BitmapWrapper _newbitmap1 = new CanvasWrapper.BitmapWrapper();
_newbitmap1 = _getsquarethumbnail(_thebitmap);
_newbitmap1 = (CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _rsie.RoundCorner(_newbitmap1.getObject(),Common.DipToCurrent(5))));
return _newbitmap1;
}
public String  _pushuser(String _targetid) throws Exception{
if (main._usermap.IsInitialized()==Common.False) { 
main._usermap.Initialize();};
List _path = new List();
// A missing key gives an uninitialized wrapper, so the next check starts a new list.
_path = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(main._usermap.Get((Object)(_targetid)))));
if (_path.IsInitialized()==Common.False) { 
_path.Initialize();
 }else {
main._usermap.Remove((Object)(_targetid));
 };
_path.Add((Object)(main._lastuser));
main._usermap.Put((Object)(_targetid),_path.getObject());
return "";
}
public String  _reporterror(httpjob _targetjob) throws Exception{
Common.MsgboxAsync(BA.ObjectToCharSequence(_gettranslatedstring("An error occurred in")+" '"+BA.ObjectToString(_myactivity.getTitle())+"': "+Common.LastException(ba).getMessage()+", job: "+_targetjob._jobname),BA.ObjectToCharSequence(_gettranslatedstring("Error")),ba);
_logexception();
return "";
}
public String  _reportexception() throws Exception{
Common.MsgboxAsync(BA.ObjectToCharSequence(_gettranslatedstring("An error occurred in")+" '"+BA.ObjectToString(_myactivity.getTitle())+"': "+Common.LastException(ba).getMessage()),BA.ObjectToCharSequence(_gettranslatedstring("Error")),ba);
_logexception();
return "";
}
/**
 * The authorization code is cleared too, so the next request restarts at the authorization step
 * instead of a token refresh.
 */
public String  _resetoauth2() throws Exception{
main._store._putsimple("OAuth2.AccessToken","");
main._store._putsimple("OAuth2.RefreshToken","");
main._store._putsimple("OAuth2.Expires",(Object)(0));
main._store._putsimple("OAuth2.AccessTokenDateTime",(Object)(0));
main._store._putsimple("OAuth2.AuthorizationCode","");
return "";
}
public String  _resetuser() throws Exception{
_loginfo("resetUser: invoke");
try{
// OAuth2 state and both user names are cleared before performLogin is called, so the login starts
// from an empty store.
_resetoauth2();
main._loggedinuser = "";
main._lastuser = "";
main._store._putsimple("loggedinuser","");
main._store._putsimple("lastuser","");
_loginfo("calling performlogin /6");
Common.CallSubNew2(ba,main.getObject(),"performLogin",(Object)(Common.False));
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
_logexception();
 };
return "";
}
public String  _responseerror(OkHttpClientWrapper.OkHttpResponse _response,String _message,int _ercode,int _erstatus) throws Exception{
_logissue("XX_ResponseError: error: "+BA.ObjectToString(_response)+" "+BA.NumberToString(_ercode));
return "";
}
public String  _resume() throws Exception{
if (_myactivity!= null) { 
_loginfo("resumed");
if (_adsonactivity==Common.True) { 
// Delayed so the banner call runs after the current event finishes.
Common.CallSubDelayed(ba,this,"adBannerAd");
 };
 }else {
// Reached when no activity is set. This only logs the last stored exception.
_logexception();
 };
return "";
}
public Object  _retrievecache(String _path,boolean _checkage) throws Exception{
// Cached entries count as stale after 2 minutes.
int _maxminutes = 2;
return _retrievecache2(_path,_checkage,_maxminutes);
}
/**
 * Returns Null when the entry is stale while the network is connected, or on any error, such as a
 * stored date that is not a number. A stale entry is still returned when offline. An entry without
 * a stored date is returned unchecked.
 */
public Object  _retrievecache2(String _path,boolean _checkage,int _maxminutes) throws Exception{
long _currenttime = DateTime.getNow();
try{
String _path1 = _convertkey(_path);
// The save time is kept under its own key, built from "date" plus the path.
String _pathdate = _convertkey("date"+_path);
String _fn = "";
long _diff = 0L;
// the stored entry is skipped when it is older than maxMinutes and the network is available
if (_checkage) { 
_fn = main._cache.GetStringFromDisk(_pathdate);
if (_fn!= null && (_fn).equals("") == false) { 
// Example: a stored time 180000 ms before now gives 3 minutes, above the default 2, so the entry
// is skipped when online.
_diff = _currenttime-(long) Double.parseDouble(_fn);
double _ss = _diff/(double)(1000*60);
if (_ss>_maxminutes && main._networkconnected==Common.True) { 
_loginfo("skipped cache becaus of minutes "+BA.NumberToString(_ss)+" "+BA.NumberToString(_maxminutes));
return Common.Null;
 };
 };
 };
return main._cache.GetObjectFromDisk(_path1);
 } 
       catch (Exception e16) {
			ba.setLastException(e16);
_logexception();
 };
return Common.Null;
}
/**
 * The age is not checked here. If the JSON cannot be parsed, the returned map is an uninitialized
 * wrapper, so callers should test IsInitialized.
 */
public Map  _retrievecachemap(String _path) throws Exception{
JSONParser _jsonp1 = new JSONParser();
String _fn1 = BA.ObjectToString(_retrievecache(_path,Common.False));
Map _m = new Map();
if (_fn1!= null) { 
try{
_jsonp1.Initialize(_fn1);
_m = _jsonp1.NextObject();
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
_lognok("tried to get data for "+_path);
_lognok("resulting data "+_fn1);
_logexception();
 };
 };
return _m;
}
public String  _setprofile(boolean _enable) throws Exception{
String _url = "";
// The flag is sent as query value 1 or 0 in a POST with an empty body, under targetID "profile2".
_url = BA.ObjectToString((((_enable)?("https://api.ravelry.com/app/config/set.json?profile_badge=1"):("https://api.ravelry.com/app/config/set.json?profile_badge=0"))));
_performpostrequest(this,"setProfile","profile2",_url,"");
return "";
}
public String  _setstoremap(String _settingname,Map _values) throws Exception{
// The store is opened on first use in the internal folder under the name "settings".
if (main._store.IsInitialized()==Common.False) { 
main._store._initialize(ba,File.getDirInternal(),"settings");};
main._store._putobject(_settingname,(Object)(_values.getObject()));
return "";
}
public String  _setstorevalue(String _name,String _valueobhject) throws Exception{
_loginfo("store for key '"+_name+"' value '"+_valueobhject+"'");
if (main._store.IsInitialized()==Common.False) { 
main._store._initialize(ba,File.getDirInternal(),"settings");};
main._store._putsimple(_name,(Object)(_valueobhject));
return "";
}
public String  _setsubtitle(RichStringBuilder.RichString _title) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.InitializeContext(ba);
// The action bar is reached through the activity context by reflection.
_jo.RunMethodJO("getActionBar",(Object[])(Common.Null)).RunMethod("setSubtitle",new Object[]{_title.getObject()});
return "";
}
public String  _settitle(RichStringBuilder.RichString _title) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.InitializeContext(ba);
_jo.RunMethodJO("getActionBar",(Object[])(Common.Null)).RunMethod("setTitle",new Object[]{_title.getObject()});
return "";
}
public String  _settitles(String _title,String _subtitle) throws Exception{
RichStringBuilder.RichString _rs = null;
_rs = new RichStringBuilder.RichString();
_rs.Initialize(BA.ObjectToCharSequence(_title));
// A false foreground flag gives black text, otherwise white. The same colour rule is applied to
// the title and the subtitle.
if (Common.Not(_getforecolor())) { 
_rs.Color(Colors.Black,0,_rs.getLength());
 }else {
_rs.Color(Colors.White,0,_rs.getLength());
 };
_settitle(_rs);
_rs.Initialize(BA.ObjectToCharSequence(_subtitle));
if (Common.Not(_getforecolor())) { 
_rs.Color(Colors.Black,0,_rs.getLength());
 }else {
_rs.Color(Colors.White,0,_rs.getLength());
 };
_setsubtitle(_rs);
return "";
}
// tells whether an attribute key is to be shown; ids, urls, html, location data and similar keys are left out
public boolean  _shouldaddkey(String _grp,List _myprops) throws Exception{
boolean _b = false;
int _i = 0;
main._keyvalue _kv = null;
String _key = "";
Object _value = null;
// Every check only ever sets the flag to false. Once a key is excluded, later checks cannot show
// it again, so their order does not matter.
_b = Common.True;
// indexOf greater than 0 matches the text anywhere after the first character. "pattern_id" and
// "user_identity" are both hidden, while a key starting with "_id" is not, and plain "id" needs
// its own check below.
if (_grp.indexOf("_id")>0) { 
_b = Common.False;};
if ((_grp).equals("id")) { 
_b = Common.False;};
if (_grp.indexOf("_url")>0) { 
_b = Common.False;};
if (_grp.indexOf("_html")>0) { 
_b = Common.False;};
if ((_grp).equals("about_me")) { 
_b = Common.False;};
if ((_grp).equals("name")) { 
_b = Common.False;};
if ((_grp).equals("longitude")) { 
_b = Common.False;};
if ((_grp).equals("latitude")) { 
_b = Common.False;};
if ((_grp).equals("city")) { 
_b = Common.False;};
if ((_grp).equals("facebook_page")) { 
_b = Common.False;};
if ((_grp).equals("changed_at")) { 
_b = Common.False;};
if ((_grp).equals("updated_at")) { 
_b = Common.False;};
if ((_grp).equals("state")) { 
_b = Common.False;};
if ((_grp).equals("zip")) { 
_b = Common.False;};
if ((_grp).equals("address")) { 
_b = Common.False;};
if ((_grp).equals("country")) { 
_b = Common.False;};
if ((_grp).equals("has_photo")) { 
_b = Common.False;};
if ((_grp).equals("volumes_in_library")) { 
_b = Common.False;};
if ((_grp).equals("pdf_in_library")) { 
_b = Common.False;};
if ((_grp).equals("queued_stashes")) { 
_b = Common.False;};
if ((_grp).equals("photos_count")) { 
_b = Common.False;};
// the price is hidden for free items
if ((_grp).equals("price")) { 
{
final int step15 = 1;
final int limit15 = (int) (_myprops.getSize()-1);
_i = 0 ;
// With an empty property list the loop does not run and the price stays shown. The value must
// equal a Boolean true; other types, such as the string "true", do not match.
for (;_i <= limit15 ;_i = _i + step15 ) {
_kv = (main._keyvalue)(_myprops.Get(_i));
_key = _kv.key;
_value = _kv.value;
if (_value!= null) { 
if (_key.equals("free")) { 
if (_value.equals((Object)(Common.True))) { 
_b = Common.False;};
 };
 };
 }
};
 };
// the free flag is hidden when the item is not free
if ((_grp).equals("free")) { 
{
final int step37 = 1;
final int limit37 = (int) (_myprops.getSize()-1);
_i = 0 ;
for (;_i <= limit37 ;_i = _i + step37 ) {
_kv = (main._keyvalue)(_myprops.Get(_i));
_key = _kv.key;
_value = _kv.value;
if (_value!= null) { 
if (_key.equals("free")) { 
if (_value.equals((Object)(Common.False))) { 
_b = Common.False;};
 };
 };
 }
};
 };
if ((_grp).equals("currency_symbol")) { 
_b = Common.False;};
if ((_grp).equals("currency")) { 
_b = Common.False;};
if ((_grp).equals("ravelry_download")) { 
_b = Common.False;};
if ((_grp).equals("yarn")) { 
_b = Common.False;};
if ((_grp).equals("row_gauge")) { 
_b = Common.False;};
if ((_grp).equals("gauge_divisor")) { 
_b = Common.False;};
if ((_grp).equals("best_photo")) { 
_b = Common.False;};
if ((_grp).equals("permalink")) { 
_b = Common.False;};
if ((_grp).equals("fiber_used_yarn")) { 
_b = Common.False;};
if ((_grp).equals("printings")) { 
_b = Common.False;};
if ((_grp).equals("personal_attributes")) { 
_b = Common.False;};
if ((_grp).equals("photos")) { 
_b = Common.False;};
if ((_grp).equals("fiber_packs")) { 
_b = Common.False;};
if ((_grp).equals("notes")) { 
_b = Common.False;};
if ((_grp).equals("notes_html")) { 
_b = Common.False;};
return _b;
}
}
