/*
 * Drives a home-screen widget that shows a few currently popular patterns as thumbnails with
 * labels, using a web API behind OAuth2. A widget update request or a tap on the title runs
 * _performsearch, which sends an authenticated GET. If no token is stored, or the stored one has
 * expired, a token job runs first, and _jobdone then replays the saved request. The search result
 * fills _links. _updatepicture stores the labels and thumbnail URLs, then starts a chain of
 * download jobs named pic0, pic1 and so on, and the last one pushes every image into the
 * RemoteViews. All state is static and shared by every broadcast in the process, so only one
 * pending request can be held in the temp fields at a time.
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
 * Broadcast receiver for this widget. Each broadcast is turned into a "receiver_receive" event,
 * and the static subs below do all the work.
 */
public class hrnwidget4receiver extends BroadcastReceiver {
    /**
     * Set to the newest instance on every broadcast, so it always refers to the receiver that
     * handled the latest intent.
     */
    static hrnwidget4receiver mostCurrent;
    /**
     * Created on the first broadcast in the process and reused afterwards. Every static sub passes
     * it when it logs, raises events, starts activities or creates HTTP jobs.
     */
    public static BA processBA;
    /**
     * True until the first broadcast has been dispatched, then false for the rest of the process,
     * so only the first call to _receiver_receive builds the RemoteViews.
     */
    private static boolean __c_firstTime = true;
    private ReceiverHelper _receiver;

    public static Class<?> getObject() {
        return hrnwidget4receiver.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mostCurrent = this;
        // Only the first broadcast in a process does the setup below. Later broadcasts reuse
        // processBA and skip the reflection call.
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.dalvono.Stash2Go.hrnwidget4receiver");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Runs the app's initializeProcessGlobals by reflection before any sub of this
                // class handles an event. Any failure is rethrown unchecked and aborts the
                // broadcast.
                Class.forName(BA.applicationContext.getPackageName() +
                    ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's subs with processBA so that events raised by name, such as
            // "receiver_receive", can find them.
            processBA.loadHtSubs(this.getClass());
        }
        // A new helper is made for every broadcast, not kept from the previous one.
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.hrnwidget4receiver", processBA, _receiver, Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (hrnwidget4receiver) Receive " + (__c_firstTime ? "(first time)" : "") + " ***");
        IntentWrapper w = new IntentWrapper();
        w.setObject(intent);
        // The first-time flag is cleared only after this event returns, so the very first handler
        // call sees true and every later one sees false.
        processBA.raiseEvent(null, "receiver_receive", __c_firstTime, w);
        __c_firstTime = false;
    }

    /**
     * Set by the two token methods. After a token job succeeds, _jobdone compares it with
     * "signRequest2" and "performGetRequest" to decide which saved request to replay.
     */
    public static String _callbackmethodstring = "";
    public static String _filtercategoryname = "";
    /**
     * Number of widget slots, set to 3 in _process_globals. It also prefixes the store keys,
     * giving for example "3:links", "3:label2" and "3:pic1".
     */
    public static int _itemcount;
    /**
     * Pattern maps from the last search, in result order and indexed from 0, while slot numbers
     * count from 1.
     */
    public static List _links;
    public static RemoteViewsWrapper _rv;
    public static keyvaluestore _store;
    public static List _tempfiles;
    /**
     * Request handed back to "signRequest2" after a token job. It is reset to Null once the token
     * result has been handled.
     */
    public static OkHttpClientWrapper.OkHttpRequest _temphttprequest;
    public static Map _tempmap;
    /**
     * This and the following temp fields hold the arguments of the latest request, so the "2"
     * replay subs can resend it once a token arrives. Each new request overwrites them.
     */
    public static Object _temporiginalclass;
    public static String _temporiginalmethod = "";
    public static String _temporiginalurl = "";
    public static String[] _tempparameters;
    public static String _temppoststring = "";
    public static String _temptargetid = "";
    /**
     * Thumbnail URLs indexed by slot minus one. It has 10 entries, all "" to begin with.
     */
    public static String[] _urls;
    public static String _widgetname = "";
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
     * Reports whether the stored access token has outlived its lifetime. The timestamp in
     * milliseconds and the expiry in seconds both come from the store. If either value fails to
     * parse, the error is logged and the method returns false, so the token counts as still valid.
     */
    public static boolean _accesstokenexpired() throws Exception {
        long _now;
        long _tokentime;
        double _expires;
        try {
            _now = DateTime.getNow();
            String _tokendatetime = _store._getsimple("OAuth2.AccessTokenDateTime");
            String _expiresin = _store._getsimple("OAuth2.Expires");
            // An empty value becomes "0". With no timestamp and no expiry, the elapsed time is
            // measured from the epoch against a lifetime of 0, so the token counts as expired.
            if (_tokendatetime.equals("")) {
                _tokendatetime = "0";
            }
            if (_expiresin.equals("")) {
                _expiresin = "0";
            }
            // Example: stored at 1,000,000 ms with expires_in 3600 and now 4,700,000 ms. The
            // elapsed time is 3700 s, which is more than 3600, so the method returns true.
            _tokentime = (long) Double.parseDouble(_tokendatetime);
            _expires = Double.parseDouble(_expiresin);
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("186179860", _widgetname + ": AccessTokenExpired issue 1: " + Common.LastException(processBA).getMessage(), 0);
            return false;
        }
        // elapsed seconds since the token was stored, compared with its lifetime
        return (_now - _tokentime) / 1000.0 > (long) _expires;
    }

    /**
     * Exchanges the stored authorization code for tokens. It builds an authorization_code form
     * body and starts a job named "GetAccessToken" that targets this class, so the reply arrives
     * in _jobdone case 2. It returns "" at once, because the exchange finishes asynchronously.
     */
    public static String _getaccesstoken(String _callbackmethod) throws Exception {
        Common.LogImpl("186114305", _widgetname + ": GetAccessToken: " + _callbackmethod, 0);
        // Saved before the job starts so that _jobdone knows which request to replay when the
        // token arrives.
        _callbackmethodstring = _callbackmethod;
        Common.LogImpl("186114309", _widgetname + ": GetAccessToken", 0);
        String _authorizationcode = _store._getsimple("OAuth2.AuthorizationCode");
        String _poststring = "client_secret=" + constantsmodule._getclientsecret(processBA)
                + "&grant_type=authorization_code&code=" + _authorizationcode + "&client_id="
                + constantsmodule._getclientid(processBA) + "&redirect_uri=test%3A%2F%2Foauth2Callback";
        httpjob _j = new httpjob();
        StringUtils _su = new StringUtils();
        ByteConverter _bc = new ByteConverter();
        String _clientid = _su.EncodeUrl(constantsmodule._getclientid(processBA), "UTF8");
        // HTTP Basic credentials: base64 of the URL-encoded client id, a colon, then the
        // URL-encoded client secret, all as UTF-8 bytes.
        String _authorization = _su.EncodeBase64(_bc.StringToBytes(_clientid + ":"
                + _su.EncodeUrl(constantsmodule._getclientsecret(processBA), "UTF8"), "UTF8"));
        // The job name set here is the key that the switch in _jobdone uses to pick the
        // token-handling branch.
        _j._initialize(processBA, "GetAccessToken", getObject());
        _j._poststring("https://www.ravelry.com/oauth2/token", _poststring);
        _j._getrequest().SetHeader("Authorization", "Basic " + _authorization);
        _j._getrequest().SetHeader("Accept-Encoding", "br, gzip, deflate");
        _j._getrequest().SetHeader("Accept-Language", "en-us");
        _j._getrequest().SetHeader("Accept", "*/*");
        _j._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
        Common.LogImpl("186114331", _widgetname + ": prepared poststring", 0);
        return "";
    }

    /**
     * Cannot get an authorization code in this widget, so it only logs. Callers return right after
     * it, so no request goes out until some other code, such as _wv_pagefinished, stores a code.
     */
    public static String _getauthorizationcode(String _callbackmethod) throws Exception {
        Common.LogImpl("185983234", _widgetname + ": NOT SUPPORTED in hotrightnowwidget-1er: getAuthorizationCode: " + _callbackmethod, 0);
        return "";
    }

    /**
     * Requests new tokens with the stored refresh token, using the same Basic header as
     * _getaccesstoken. The job name "GetRefreshedAccessToken" routes the reply to _jobdone case 3.
     */
    public static String _getrefreshedaccesstoken(String _callbackmethod) throws Exception {
        Common.LogImpl("186048769", _widgetname + ": getRefreshedAccessToken: " + _callbackmethod, 0);
        _callbackmethodstring = _callbackmethod;
        Common.LogImpl("186048773", _widgetname + ": getRefreshedAccessToken", 0);
        String _poststring = "grant_type=refresh_token&refresh_token=" + _store._getsimple("OAuth2.RefreshToken");
        httpjob _j = new httpjob();
        StringUtils _su = new StringUtils();
        ByteConverter _bc = new ByteConverter();
        String _clientid = _su.EncodeUrl(constantsmodule._getclientid(processBA), "UTF8");
        String _authorization = _su.EncodeBase64(_bc.StringToBytes(_clientid + ":"
                + _su.EncodeUrl(constantsmodule._getclientsecret(processBA), "UTF8"), "UTF8"));
        _j._initialize(processBA, "GetRefreshedAccessToken", getObject());
        _j._poststring("https://www.ravelry.com/oauth2/token", _poststring);
        _j._getrequest().SetHeader("Authorization", "Basic " + _authorization);
        _j._getrequest().SetHeader("Accept-Encoding", "br, gzip, deflate");
        _j._getrequest().SetHeader("Accept-Language", "en-us");
        _j._getrequest().SetHeader("Accept", "*/*");
        _j._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
        Common.LogImpl("186048793", _widgetname + ": authorization string prepared", 0);
        Common.LogImpl("186048794", _widgetname + ": prepared poststring", 0);
        return "";
    }

    /**
     * Opens the details screen for the pattern in a 1-based slot. For example, slot 2 reads
     * _links.Get(1). A slot with no matching entry throws, and the catch below logs the error and
     * swallows it.
     */
    public static String _handlepicclick(int _index) throws Exception {
        try {
            Common.LogImpl("185590018", _widgetname + ": handlePicClick " + BA.NumberToString(_index), 0);
            if (!_links.IsInitialized()) {
                return "";
            }
            // Converts the raw map stored in _links back into a Map wrapper so its fields can be
            // read.
            Map _pattern = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_index - 1));
            if (!_pattern.IsInitialized()) {
                return "";
            }
            String _id = BA.ObjectToString(_pattern.Get("id"));
            // The selected id and the hot-right-now flag are set before StartActivity so that the
            // details activity can read them when it starts.
            _setstorevalue(patternsearch._keyselectedid, _id);
            patterndetails._hotrightnowmode = true;
            Common.StartActivity(processBA, patterndetails.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("185590028", "some error in hotrightnow widget" + BA.ObjectToString(Common.LastException(processBA)), 0);
        }
        return "";
    }

    /**
     * Completion handler for every job that targets this class. Failed jobs are only logged.
     * Successful ones branch on the job name: the user-details, search and two token names, and
     * the "pic" chain under default. The job is released at the end, even after an exception. The
     * exception is logged through the helper only if one was created in the picture branch.
     */
    public static String _jobdone(httpjob _job) throws Exception {
        attributehelper _ah = null;
        try {
            Common.LogImpl("184869122", _widgetname + ": job done " + _job._jobname, 0);
            if (!_job._success) {
                Common.LogImpl("184869239", "call eror: " + _job._errormessage, 0);
                Common.LogImpl("184869240", BA.ObjectToString(_job), 0);
            } else {
                // Returns the position of the job name in the list that follows (0 to 3), or -1
                // for any other name, which falls to the default branch.
                switch (BA.switchObjectToInt(_job._jobname, "UserDetails", "PatternSearch", "GetAccessToken", "GetRefreshedAccessToken")) {
                    case 0: {
                        Common.LogImpl("184869126", _widgetname + ": jobdone results " + _job._getstring2("UTF8"), 0);
                        JSONParser _parser = new JSONParser();
                        _parser.Initialize(_job._getstring2("UTF8"));
                        // After login succeeds, the current user is recorded as the last user and
                        // the pattern search starts.
                        main._lastuser = main._loggedinuser;
                        _performsearch();
                        break;
                    }
                    case 1: {
                        JSONParser _parser = new JSONParser();
                        _parser.Initialize(_job._getstring2("UTF8"));
                        Map _result = _parser.NextObject();
                        // Reads the "patterns" array. _links is reinitialized first, so results
                        // from the previous search are replaced rather than appended.
                        List _list = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _result.Get("patterns"));
                        _links.Initialize();
                        for (int _i = 0; _i <= _list.getSize() - 1; _i++) {
                            Map _photos = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _list.Get(_i));
                            _links.Add(_photos.getObject());
                        }
                        // Saves the result list under "<itemcount>:links", for example "3:links",
                        // then starts the picture downloads.
                        _store._putobject(BA.NumberToString(_itemcount) + ":links", _links.getObject());
                        _updatepicture();
                        break;
                    }
                    case 2: {
                        if (_job._success) {
                            JSONParser _parser = new JSONParser();
                            Common.LogImpl("184869158", _widgetname + ": success path", 0);
                            _parser.Initialize(_job._getstring());
                            Map _result = _parser.NextObject();
                            Common.LogImpl("184869162", _widgetname + ": result received", 0);
                            // Saves the new tokens and their lifetime, and stamps the current time
                            // in milliseconds, which _accesstokenexpired compares against later.
                            _store._putsimple("OAuth2.AccessToken", _result.Get("access_token"));
                            _store._putsimple("OAuth2.RefreshToken", _result.Get("refresh_token"));
                            _store._putsimple("OAuth2.Expires", _result.Get("expires_in"));
                            _store._putsimple("OAuth2.AccessTokenDateTime", DateTime.getNow());
                            Common.LogImpl("184869167", _widgetname + ": access token received", 0);
                            // Only the two callback names tested here trigger a replay. Any other
                            // value of _callbackmethodstring just leaves the new tokens in the
                            // store.
                            if (_callbackmethodstring.equals("signRequest2")) {
                                Common.CallSubNew2(processBA, getObject(), _callbackmethodstring, _temphttprequest);
                            }
                            if (_callbackmethodstring.equals("performGetRequest")) {
                                Common.CallSubNew(processBA, getObject(), "performGetRequest2");
                            }
                            _temphttprequest = (OkHttpClientWrapper.OkHttpRequest) Common.Null;
                        } else {
                            Common.LogImpl("184869176", _widgetname + ": failure path", 0);
                            Common.LogImpl("184869177", _widgetname + ": results string " + _job._errormessage, 0);
                        }
                        break;
                    }
                    case 3: {
                        if (_job._success) {
                            JSONParser _parser = new JSONParser();
                            Common.LogImpl("184869182", _widgetname + ": success path", 0);
                            _parser.Initialize(_job._getstring());
                            Map _result = _parser.NextObject();
                            Common.LogImpl("184869186", _widgetname + ": result received", 0);
                            // Same handling as the first token exchange. On failure, this branch
                            // also shows a toast.
                            _store._putsimple("OAuth2.AccessToken", _result.Get("access_token"));
                            _store._putsimple("OAuth2.RefreshToken", _result.Get("refresh_token"));
                            _store._putsimple("OAuth2.Expires", _result.Get("expires_in"));
                            _store._putsimple("OAuth2.AccessTokenDateTime", DateTime.getNow());
                            if (_callbackmethodstring.equals("signRequest2")) {
                                Common.CallSubNew2(processBA, getObject(), _callbackmethodstring, _temphttprequest);
                            }
                            if (_callbackmethodstring.equals("performGetRequest")) {
                                Common.CallSubNew(processBA, getObject(), "performGetRequest2");
                            }
                            _temphttprequest = (OkHttpClientWrapper.OkHttpRequest) Common.Null;
                        } else {
                            Common.LogImpl("184869199", _widgetname + ": failure path", 0);
                            Common.LogImpl("184869200", _widgetname + ": results string " + _job._errormessage, 0);
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Error getting access token"), true);
                        }
                        break;
                    }
                    default: {
                        // picture downloads are chained: pic0, pic1, ... until all items are fetched
                        if (_job._jobname.startsWith("pic")) {
                            // The slot index comes from the job name. For example, "pic2" gives 2,
                            // and that thumbnail is stored in slot 3 under "3:pic3".
                            int _picnumber = (int) Double.parseDouble(_job._jobname.replace("pic", ""));
                            if (!_store.IsInitialized()) {
                                _store._initialize(processBA, File.getDirInternal(), "settings");
                            }
                            CanvasWrapper.BitmapWrapper _bmp = _job._getbitmap();
                            // If the download has no usable bitmap, the job is released and the
                            // chain stops here. The remaining slots are not fetched and the widget
                            // is not refreshed.
                            if (!_bmp.IsInitialized()) {
                                _job._release();
                                return "";
                            }
                            _ah = new attributehelper();
                            // The helper is given a null activity, because a widget has none. It
                            // is used here only to make the thumbnail.
                            _ah._initialize(processBA, "HRN4", (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null), false);
                            CanvasWrapper.BitmapWrapper _thumbnail = _ah._getwidgetthumbnail(_bmp);
                            _store._putbitmap(BA.NumberToString(_itemcount) + ":pic" + BA.NumberToString(_picnumber + 1), _thumbnail);
                            // With _itemcount 3: pic0 starts pic1 for _urls[1], and pic1 starts
                            // pic2. For pic2, 2 < 2 is false, so all three slots are filled and
                            // the widget is updated.
                            if (_picnumber < _itemcount - 1) {
                                httpjob _j = new httpjob();
                                _j._initialize(processBA, "pic" + BA.NumberToString(_picnumber + 1), getObject());
                                _j._download(_urls[_picnumber + 1]);
                            } else {
                                for (int _i = 1; _i <= _itemcount; _i++) {
                                    // The layout's views are named pic1..picN and l1..lN. They are
                                    // filled from the store keys written by this chain and by
                                    // _updatepicture.
                                    _rv.SetImage(processBA, "pic" + BA.NumberToString(_i), _store._getbitmap(BA.NumberToString(_itemcount) + ":pic" + BA.NumberToString(_i)).getObject());
                                    _rv.SetText(processBA, "l" + BA.NumberToString(_i), BA.ObjectToCharSequence(_store._getsimple(BA.NumberToString(_itemcount) + ":label" + BA.NumberToString(_i))));
                                }
                                _rv.SetText(processBA, "titleLabel", BA.ObjectToCharSequence("'top' hot right now patterns"));
                                _rv.UpdateWidget(processBA);
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            if (_ah != null) {
                _ah._logexception();
            }
        }
        _job._release();
        return "";
    }

    /**
     * Sends an authenticated GET after checking the tokens, and saves all arguments first so that
     * a token job can replay the request. The checks run in order: no authorization code, then no
     * token at all, then an expired token. The first check that matches starts its own path and
     * returns. Otherwise the job is named _targetid and targets _originalclass, so the response
     * goes to that class's completion handler. Exceptions are logged and swallowed.
     */
    public static String _performgetrequest(Object _originalclass, String _originalmethod, String _targetid, String _url, String[] _parameters) throws Exception {
        try {
            Common.LogImpl("186310914", _widgetname + ": performGetRequest " + BA.ObjectToString(_originalclass) + "-" + _originalmethod + "-" + _targetid, 0);
            _temporiginalclass = _originalclass;
            _temporiginalmethod = _originalmethod;
            _temptargetid = _targetid;
            _temporiginalurl = _url;
            _tempparameters = _parameters;
            Common.LogImpl("186310920", _widgetname + ": URL:  " + _url, 0);
            if (!_store.IsInitialized()) {
                _store._initialize(processBA, File.getDirInternal(), "settings");
            }
            String _authorizationcode = _store._getsimple("OAuth2.AuthorizationCode");
            String _accesstoken = _store._getsimple("OAuth2.AccessToken");
            String _refreshtoken = _store._getsimple("OAuth2.RefreshToken");
            // This order matters. A refresh is tried only when a code and at least one token
            // exist. A full exchange needs a code, and the replay happens later through
            // _performgetrequest2.
            if (_authorizationcode.equals("")) {
                Common.LogImpl("186310931", "AuthorizationCode is empty", 0);
                _getauthorizationcode("performGetRequest");
                return "";
            }
            if (_accesstoken.equals("") && _refreshtoken.equals("")) {
                Common.LogImpl("186310936", "Token is empty", 0);
                Common.LogImpl("186310937", _widgetname + ": obtain access token", 0);
                _getaccesstoken("performGetRequest");
                return "";
            }
            if (_accesstokenexpired()) {
                Common.LogImpl("186310942", _widgetname + ": refresh access token", 0);
                _getrefreshedaccesstoken("performGetRequest");
                return "";
            }
            // Reached when only a refresh token is stored and _accesstokenexpired returns false. A
            // dialog is shown, and the request still goes out with an empty bearer value.
            if (_accesstoken.equals("")) {
                Common.MsgboxAsync(BA.ObjectToCharSequence("hotrightnowwidget-1er.access token empty"), BA.ObjectToCharSequence("signing"), processBA);
            }
            httpjob _j = new httpjob();
            Common.LogImpl("186310951", "prepare Query", 0);
            _j._initialize(processBA, _targetid, _originalclass);
            // An empty array means a plain download. Otherwise the array is passed to _download2
            // as alternating keys and values. _performlogin passes new String[0], so it takes the
            // first branch.
            if (_parameters.length == 0) {
                _j._download(_url);
                Common.LogImpl("186310956", _widgetname + ": no parameters", 0);
            } else {
                _j._download2(_url, _parameters);
                Common.LogImpl("186310959", _widgetname + ": parameters " + BA.ObjectToString(_parameters), 0);
            }
            _j._getrequest().SetHeader("Authorization", "Bearer " + _accesstoken);
            _j._getrequest().SetHeader("Accept", "*/*");
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("186310967", _widgetname + ": performGetRequest issue 2: " + BA.ObjectToString(Common.LastException(processBA)), 0);
        }
        return "";
    }

    /**
     * Resends the GET saved in the temp fields. _jobdone calls it after a token arrives with
     * callback "performGetRequest", and this time the token checks pass.
     */
    public static String _performgetrequest2() throws Exception {
        _performgetrequest(_temporiginalclass, _temporiginalmethod, _temptargetid, _temporiginalurl, _tempparameters);
        return "";
    }

    /**
     * Fetches the current user. The response goes to this class under the name "UserDetails", so
     * _jobdone case 0 then starts the search.
     */
    public static String _performlogin() throws Exception {
        Common.LogImpl("185786625", _widgetname + ": calling perform login", 0);
        _performgetrequest(getObject(), "login", "UserDetails", "https://api.ravelry.com/current_user.json", new String[0]);
        return "";
    }

    /**
     * POST counterpart of _performgetrequest, with the same token checks in the same order. It
     * uses the store without initializing it first, so the store must already have been
     * initialized by an earlier call.
     */
    public static String _performpostrequest(Object _originalclass, String _originalmethod, String _targetid, String _url, String _poststring) throws Exception {
        try {
            Common.LogImpl("186441986", _widgetname + ": performPostRequest " + BA.ObjectToString(_originalclass) + "-" + _originalmethod + "-" + _targetid + "-" + _poststring, 0);
            _temporiginalclass = _originalclass;
            _temporiginalmethod = _originalmethod;
            _temptargetid = _targetid;
            _temporiginalurl = _url;
            _temppoststring = _poststring;
            Common.LogImpl("186441992", _widgetname + ": URL:  " + _url, 0);
            String _authorizationcode = _store._getsimple("OAuth2.AuthorizationCode");
            String _accesstoken = _store._getsimple("OAuth2.AccessToken");
            String _refreshtoken = _store._getsimple("OAuth2.RefreshToken");
            if (_authorizationcode.equals("")) {
                // The callback name passed here is "performPostRequest", which is not one of the
                // two names that _jobdone tests for a replay.
                _getauthorizationcode("performPostRequest");
                return "";
            }
            if (_accesstoken.equals("") && _refreshtoken.equals("")) {
                Common.LogImpl("186442002", _widgetname + ": obtain access token", 0);
                _getaccesstoken("performPostRequest");
                return "";
            }
            if (_accesstokenexpired()) {
                Common.LogImpl("186442007", _widgetname + ": refresh access token", 0);
                _getrefreshedaccesstoken("performPostRequest");
                return "";
            }
            if (_accesstoken.equals("")) {
                Common.MsgboxAsync(BA.ObjectToCharSequence("hotrightnowwidget-1er.access token empty"), BA.ObjectToCharSequence("signing"), processBA);
            }
            httpjob _j = new httpjob();
            _j._initialize(processBA, _targetid, _originalclass);
            _j._poststring(_url, _poststring);
            _j._getrequest().SetHeader("Authorization", "Bearer " + _accesstoken);
            _j._getrequest().SetHeader("Accept", "*/*");
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("186442022", _widgetname + ": performPostRequest issue 3: " + BA.ObjectToString(Common.LastException(processBA)), 0);
        }
        return "";
    }

    /**
     * Resends the POST saved in the temp fields.
     */
    public static String _performpostrequest2() throws Exception {
        _performpostrequest(_temporiginalclass, _temporiginalmethod, _temptargetid, _temporiginalurl, _temppoststring);
        return "";
    }

    /**
     * Multipart POST with the same token checks. It saves the map and file list for
     * _performpostrequestmap2, and it also passes "performPostRequest" as the callback name.
     */
    public static String _performpostrequestmap(Object _originalclass, String _originalmethod, String _targetid, String _url, Map _map1, List _files) throws Exception {
        try {
            Common.LogImpl("186638594", _widgetname + ": hotrightnowwidget-1er.performPostRequestMap " + BA.ObjectToString(_originalclass) + "-" + _originalmethod + "-" + _targetid + "-" + BA.ObjectToString(_map1) + "-" + BA.ObjectToString(_files), 0);
            _temporiginalclass = _originalclass;
            _temporiginalmethod = _originalmethod;
            _temptargetid = _targetid;
            _temporiginalurl = _url;
            _tempmap = _map1;
            _tempfiles = _files;
            Common.LogImpl("186638601", _widgetname + ": hotrightnowwidget-1er.URL:  " + _url, 0);
            String _authorizationcode = _store._getsimple("OAuth2.AuthorizationCode");
            String _accesstoken = _store._getsimple("OAuth2.AccessToken");
            String _refreshtoken = _store._getsimple("OAuth2.RefreshToken");
            if (_authorizationcode.equals("")) {
                _getauthorizationcode("performPostRequest");
                return "";
            }
            if (_accesstoken.equals("") && _refreshtoken.equals("")) {
                Common.LogImpl("186638611", _widgetname + ": obtain access token", 0);
                _getaccesstoken("performPostRequest");
                return "";
            }
            if (_accesstokenexpired()) {
                Common.LogImpl("186638616", _widgetname + ": refresh access token", 0);
                _getrefreshedaccesstoken("performPostRequest");
                return "";
            }
            if (_accesstoken.equals("")) {
                Common.MsgboxAsync(BA.ObjectToCharSequence("hotrightnowwidget-1er.access token empty"), BA.ObjectToCharSequence("signing"), processBA);
            }
            httpjob _j = new httpjob();
            _j._initialize(processBA, _targetid, _originalclass);
            _j._postmultipart(_url, _map1, _files);
            _j._getrequest().SetHeader("Authorization", "Bearer " + _accesstoken);
            _j._getrequest().SetHeader("Accept", "*/*");
            _j._getrequest().SetHeader("Accept-Encoding", "br, gzip, deflate");
            _j._getrequest().SetHeader("Accept-Language", "en-us");
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("186638633", _widgetname + ": performPostRequest issue 5: " + BA.ObjectToString(Common.LastException(processBA)), 0);
        }
        return "";
    }

    /**
     * Sends a multipart POST without any token checks or Authorization header. It still overwrites
     * the shared temp fields.
     */
    public static String _performpostrequestmap_unauthenticated(Object _originalclass, String _originalmethod, String _targetid, String _url, Map _map1, List _files) throws Exception {
        try {
            Common.LogImpl("186573058", _widgetname + ": hotrightnowwidget-1er.performPostRequestMap_Unauthenticated " + BA.ObjectToString(_originalclass) + "-" + _originalmethod + "-" + _targetid + "-" + BA.ObjectToString(_map1) + "-" + BA.ObjectToString(_files), 0);
            _temporiginalclass = _originalclass;
            _temporiginalmethod = _originalmethod;
            _temptargetid = _targetid;
            _temporiginalurl = _url;
            _tempmap = _map1;
            _tempfiles = _files;
            Common.LogImpl("186573065", _widgetname + ": hotrightnowwidget-1er.URL:  " + _url, 0);
            httpjob _j = new httpjob();
            _j._initialize(processBA, _targetid, _originalclass);
            _j._postmultipart(_url, _map1, _files);
            _j._getrequest().SetHeader("Accept", "*/*");
            _j._getrequest().SetHeader("Accept-Encoding", "br, gzip, deflate");
            _j._getrequest().SetHeader("Accept-Language", "en-us");
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("186573073", _widgetname + ": performPostRequest issue 4: " + BA.ObjectToString(Common.LastException(processBA)), 0);
        }
        return "";
    }

    /**
     * Resends the multipart POST saved in the temp fields, including the authenticated token
     * checks.
     */
    public static String _performpostrequestmap2() throws Exception {
        _performpostrequestmap(_temporiginalclass, _temporiginalmethod, _temptargetid, _temporiginalurl, _tempmap, _tempfiles);
        return "";
    }

    /**
     * Loads the saved category filters under _filtercategoryname, or uses an empty list if none
     * are stored. It builds the search parameters through the helper, passing "recently-popular"
     * and _itemcount among its arguments. The reply is named "PatternSearch" and arrives in
     * _jobdone case 1.
     */
    public static String _performsearch() throws Exception {
        Common.LogImpl("184803585", _widgetname + ": performSearch", 0);
        Common.LogImpl("184803587", _widgetname + ": calling URL https://api.ravelry.com/patterns/search.json", 0);
        if (!_store.IsInitialized()) {
            _store._initialize(processBA, File.getDirInternal(), "settings");
        }
        List _filters = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _store._getobject(_filtercategoryname));
        if (Common.Not(_filters.IsInitialized())) {
            _filters.Initialize();
        }
        attributehelper _ah = new attributehelper();
        _ah._initialize(processBA, "HRN4", (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null), false);
        String[] _fullsearchfilter = _ah._generatefilterarray("", "recently-popular", _filters, _itemcount, false, 1, "");
        _performgetrequest(getObject(), "performSearch", "PatternSearch", "https://api.ravelry.com/patterns/search.json", _fullsearchfilter);
        return "";
    }

    /**
     * The click subs from here on each pass their fixed slot number. They cover 1 to 10 while
     * _itemcount is 3, so clicks on slots beyond the results are only logged inside
     * _handlepicclick.
     */
    public static String _pic1_click() throws Exception {
        _handlepicclick(1);
        return "";
    }

    public static String _pic10_click() throws Exception {
        _handlepicclick(10);
        return "";
    }

    public static String _pic2_click() throws Exception {
        _handlepicclick(2);
        return "";
    }

    public static String _pic3_click() throws Exception {
        _handlepicclick(3);
        return "";
    }

    public static String _pic4_click() throws Exception {
        _handlepicclick(4);
        return "";
    }

    public static String _pic5_click() throws Exception {
        _handlepicclick(5);
        return "";
    }

    public static String _pic6_click() throws Exception {
        _handlepicclick(6);
        return "";
    }

    public static String _pic7_click() throws Exception {
        _handlepicclick(7);
        return "";
    }

    public static String _pic8_click() throws Exception {
        _handlepicclick(8);
        return "";
    }

    public static String _pic9_click() throws Exception {
        _handlepicclick(9);
        return "";
    }

    /**
     * Sets the process-wide defaults: 3 slots, a filter key, the widget name, empty wrappers and
     * empty temp values, and 10 empty URL entries.
     */
    public static String _process_globals() throws Exception {
        _itemcount = 3;
        _filtercategoryname = "filterMyCategories4";
        _widgetname = "HotRightNowView4";
        _rv = new RemoteViewsWrapper();
        _links = new List();
        _store = new keyvaluestore();
        _urls = new String[10];
        Arrays.fill(_urls, "");
        _temphttprequest = new OkHttpClientWrapper.OkHttpRequest();
        _temporiginalclass = new Object();
        _temporiginalmethod = "";
        _temptargetid = "";
        _temporiginalurl = "";
        _temppoststring = "";
        _tempparameters = new String[0];
        Arrays.fill(_tempparameters, "");
        _tempmap = new Map();
        _tempfiles = new List();
        _callbackmethodstring = "";
        return "";
    }

    /**
     * Builds the RemoteViews from the layout once per process, with event prefix "rv". Every
     * broadcast intent is then handed to HandleWidgetEvents, which raises the rv_ events and the
     * click subs named after the views.
     */
    public static String _receiver_receive(boolean _firsttime, IntentWrapper _intent) throws Exception {
        if (_firsttime) {
            Common.LogImpl("184606979", _widgetname + ": Receiver_Receive", 0);
            _rv = RemoteViewsWrapper.createRemoteViews(processBA, R.layout.hrnwidget4receiver_layout, "HotRightNowView4", "rv");
        }
        _rv.HandleWidgetEvents(processBA, _intent.getObject());
        return "";
    }

    /**
     * Runs when the widget raises its disabled event. It calls StopService with an empty name.
     */
    public static String _rv_disabled() throws Exception {
        Common.StopService(processBA, "");
        return "";
    }

    /**
     * The search only starts a job, so this first UpdateWidget pushes the views as they are. The
     * new pictures appear later, when the pic chain calls UpdateWidget again.
     */
    public static String _rv_requestupdate() throws Exception {
        _performsearch();
        _rv.UpdateWidget(processBA);
        return "";
    }

    /**
     * Initializes the store on first use, then saves the value as a simple string under the key.
     */
    public static String _setstorevalue(String _key, String _value) throws Exception {
        if (!_store.IsInitialized()) {
            _store._initialize(processBA, File.getDirInternal(), "settings");
        }
        _store._putsimple(_key, _value);
        return "";
    }

    public static String _titlelabel_click() throws Exception {
        Common.LogImpl("185655553", _widgetname + ": hit titleLabel to perform search ..", 0);
        _performsearch();
        return "";
    }

    /**
     * Clears every slot image, then walks _links. For each result it stores the name as label N
     * (counting from 1) and the small_url of first_photo in _urls[N-1], or "" if there is no
     * photo. It then starts the chain with job pic0 downloading _urls[0].
     */
    public static String _updatepicture() throws Exception {
        Common.LogImpl("185721089", _widgetname + ": calling update picture", 0);
        for (int _i = 1; _i <= _itemcount; _i++) {
            _rv.SetImage(processBA, "pic" + BA.NumberToString(_i), (Bitmap) Common.Null);
        }
        int _counter = 0;
        int _size = _links.getSize();
        // If _links is empty, this loop is skipped, and pic0 still downloads whatever _urls[0]
        // holds from before, which is "" at first.
        for (int _index = 0; _index < _size; _index++) {
            Map _photo1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get(_index));
            _counter = _counter + 1;
            PanelWrapper _p = new PanelWrapper();
            _p.Initialize(processBA, "");
            String _thumb = "";
            String _name = BA.ObjectToString(_photo1.Get("name"));
            Map _photo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _photo1.Get("first_photo"));
            if (_photo.IsInitialized()) {
                _thumb = BA.ObjectToString(_photo.Get("small_url"));
            }
            if (!_store.IsInitialized()) {
                _store._initialize(processBA, File.getDirInternal(), "settings");
            }
            _store._putsimple(BA.NumberToString(_itemcount) + ":label" + BA.NumberToString(_counter), _name);
            _urls[_counter - 1] = _thumb;
        }
        httpjob _j = new httpjob();
        _j._initialize(processBA, "pic0", getObject());
        _j._download(_urls[0]);
        return "";
    }

    public static String _wv_pagefinished(String _url) throws Exception {
        Common.LogImpl("185917697", _widgetname + ": PageFinished: " + _url, 0);
        if (_url.startsWith("test://")) {
            WebViewWrapper _wv1 = (WebViewWrapper) AbsObjectWrapper.ConvertToWrapper(new WebViewWrapper(), (WebView) Common.Sender(processBA));
            xtender.getTitle(_wv1.getObject());
            Common.LogImpl("185917706", _widgetname + ": found title " + _url, 0);
            _wv1.RemoveView();
            if (_url.contains("code=")) {
                String _code = _url.substring(_url.indexOf("code=") + 5);
                int _end = _code.indexOf("&");
                if (_end >= 0) {
                    _code = _code.substring(0, _end);
                }
                Common.LogImpl("185917711", _widgetname + ": extracted code", 0);
                _store._putsimple("OAuth2.AuthorizationCode", _code);
                _getaccesstoken(_callbackmethodstring);
            } else {
                Common.LogImpl("185917715", _widgetname + ": .Error: " + _url, 0);
                Common.ToastMessageShow(BA.ObjectToCharSequence(_url), true);
            }
        }
        return "";
    }
}
