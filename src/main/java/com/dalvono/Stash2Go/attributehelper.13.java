package com.dalvono.Stash2Go;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import com.maximus.id.id;

import thalmy.webviewxtended.xtender;

public class attributehelper extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public ActivityWrapper _myactivity = null;
    public String _callbackmethodstring = "";
    public LabelWrapper _lblfontawesome = null;
    public OkHttpClientWrapper.OkHttpRequest _temphttprequest = null;
    public main _main = null;

    // Decides whether an attribute key is shown; ids, urls, html and a fixed set of keys are skipped.
    public boolean _shouldaddkey2(String key, List entries, String itemType) throws Exception {
        int idIndex = key.indexOf("_id");
        boolean add = false;
        // indexOf returns -1 when "_id" is absent and 0 when the key starts with it, so only keys
        // with "_id" after the first character are hidden. For example, "pattern_id" (index 7) is
        // hidden and "_identity" is not. The bare key "id" is excluded separately.
        boolean candidate = idIndex <= 0 && !key.equals("id");
        // The same position rule applies to "_url" and "_html": a match at index 0 does not hide
        // the key.
        if (key.indexOf("_url") > 0) {
            candidate = false;
        }
        if (key.indexOf("_html") > 0) {
            candidate = false;
        }
        if (key.equals("about_me")) {
            candidate = false;
        }
        if (key.equals("name")) {
            candidate = false;
        }
        if (key.equals("longitude")) {
            candidate = false;
        }
        if (key.equals("latitude")) {
            candidate = false;
        }
        if (key.equals("city")) {
            candidate = false;
        }
        if (key.equals("facebook_page")) {
            candidate = false;
        }
        if (key.equals("changed_at")) {
            candidate = false;
        }
        if (key.equals("updated_at")) {
            candidate = false;
        }
        if (key.equals("state")) {
            candidate = false;
        }
        if (key.equals("zip")) {
            candidate = false;
        }
        if (key.equals("fiber_packs")) {
            candidate = false;
        }
        if (key.equals("address")) {
            candidate = false;
        }
        if (key.equals("country")) {
            candidate = false;
        }
        if (key.equals("has_photo")) {
            candidate = false;
        }
        if (key.equals("volumes_in_library")) {
            candidate = false;
        }
        if (key.equals("pdf_in_library")) {
            candidate = false;
        }
        if (key.equals("queued_stashes")) {
            candidate = false;
        }
        if (key.equals("photos_count")) {
            candidate = false;
        }
        // packs is hidden only for stash items; other item types still show it.
        if (key.equals("packs") && itemType.equals("stash")) {
            candidate = false;
        }
        // a price is hidden for free items
        if (key.equals("price")) {
            int size = entries.getSize();
            for (int i = 0; i < size; i++) {
                main._keyvalue entry = (main._keyvalue) entries.Get(i);
                String entryKey = entry.key;
                Object entryValue = entry.value;
                // equals(true) compares with a boxed Boolean, so only a Boolean true value hides
                // the price; a string "true" would not.
                if (entryValue != null && entryKey.equals("free") && entryValue.equals(true)) {
                    candidate = false;
                }
            }
        }
        // the free flag is only shown when it is set
        if (key.equals("free")) {
            int size = entries.getSize();
            for (int i = 0; i < size; i++) {
                main._keyvalue entry = (main._keyvalue) entries.Get(i);
                String entryKey = entry.key;
                Object entryValue = entry.value;
                if (entryValue != null && entryKey.equals("free") && entryValue.equals(false)) {
                    candidate = false;
                }
            }
        }
        if (key.equals("currency_symbol")) {
            candidate = false;
        }
        if (key.equals("currency")) {
            candidate = false;
        }
        if (key.equals("ravelry_download")) {
            candidate = false;
        }
        if (key.equals("yarn")) {
            candidate = false;
        }
        if (key.equals("row_gauge")) {
            candidate = false;
        }
        if (key.equals("yardage_min")) {
            candidate = false;
        }
        if (key.equals("yardage_max")) {
            candidate = false;
        }
        if (key.equals("gauge_pattern")) {
            candidate = false;
        }
        if (key.equals("gauge_divisor")) {
            candidate = false;
        }
        if (key.equals("best_photo")) {
            candidate = false;
        }
        if (key.equals("permalink")) {
            candidate = false;
        }
        if (key.equals("printings")) {
            candidate = false;
        }
        if (key.equals("personal_attributes")) {
            candidate = false;
        }
        if (key.equals("photos")) {
            candidate = false;
        }
        // notes and notes_html are never shown, whatever the checks above decided, because add
        // keeps its false default.
        if (!key.equals("notes") && !key.equals("notes_html")) {
            add = candidate;
        }
        if (!add) {
            _loginfo("skipped " + key);
        }
        return add;
    }

    // Adds the OAuth2 bearer header; when no valid token exists the request is parked and a token is fetched first.
    public String _signrequest2(OkHttpClientWrapper.OkHttpRequest request) throws Exception {
        try {
            String authorizationCode = main._store._getsimple("OAuth2.AuthorizationCode");
            String accessToken = main._store._getsimple("OAuth2.AccessToken");
            String refreshToken = main._store._getsimple("OAuth2.RefreshToken");
            // The checks run in this order: no authorization code starts the interactive login,
            // both tokens missing fetches a new token, and an expired token is refreshed. Each of
            // these paths parks the request in _temphttprequest, so only one request can wait at a
            // time; a second call before the token arrives replaces the first.
            if (authorizationCode.equals("")) {
                _temphttprequest = request;
                _getauthorizationcode("signRequest2", "");
                return "";
            }
            if (accessToken.equals("") && refreshToken.equals("")) {
                _loginfo("obtain access token");
                _temphttprequest = request;
                _getaccesstoken("RequestContactsList");
                return "";
            }
            if (_accesstokenexpired()) {
                _loginfo("refresh access token");
                _temphttprequest = request;
                _getrefreshedaccesstoken("RequestContactsList");
                return "";
            }
            // This is reached with an empty access token only when a refresh token exists and
            // _accesstokenexpired reported false. The notice is shown asynchronously and signing
            // continues.
            if (accessToken.equals("")) {
                Common.MsgboxAsync(BA.ObjectToCharSequence("access token empty"), BA.ObjectToCharSequence("signing"),
                        ba);
            }
            request.SetHeader("Authorization", "Bearer " + accessToken);
            request.SetHeader("Accept-Encoding", "br, gzip, deflate");
            request.SetHeader("Accept-Language", "en-us");
            request.SetHeader("Accept", "*/*");
        } catch (Exception e) {
            ba.setLastException(e);
            _logexception();
        }
        // Every path returns an empty string, so callers cannot tell from the result whether the
        // headers were set. Exceptions are logged and swallowed.
        return "";
    }

    public String _slidemenu_click(Object item) throws Exception {
        _handleclickmenu(BA.ObjectToString(item));
        return "";
    }

    public void _slidesubmenu_click(Object option) throws Exception {
        // This runs until the first wait and returns; the rest continues when the awaited event
        // fires.
        new ResumableSub_SlideSubmenu_Click(this, option).resume(ba, null);
    }

    // Returns the map entries as key/value items ordered by their display order.
    public List _sortitems(Map map) throws Exception {
        List sortItems = new List();
        List result = new List();
        try {
            sortItems.Initialize();
            BA.IterableList keys = map.Keys();
            int size = keys.getSize();
            int i = 0;
            for (int keyIndex = 0; keyIndex < size; keyIndex++) {
                String key = BA.ObjectToString(keys.Get(keyIndex));
                main._keyvalue entry = new main._keyvalue();
                entry.Initialize();
                entry.key = key;
                entry.value = map.Get(key);
                main._sortitem sortItem = new main._sortitem();
                sortItem.number = _getorder(key);
                sortItem.theentry = entry;
                sortItems.Add(sortItem);
            }
            // Sorting is ascending by the number _getorder gives each key, so lower numbers appear
            // first.
            sortItems.SortType("number", true);
            result.Initialize();
            int sortedSize = sortItems.getSize();
            for (; i < sortedSize; i++) {
                result.Add(((main._sortitem) sortItems.Get(i)).theentry);
            }
        } catch (Exception e) {
            ba.setLastException(e);
            _logexception();
        }
        return result;
    }

    public String _storecache(String key, Object value) throws Exception {
        _storecache2(key, value);
        return "";
    }

    // Stores the value on disk together with the time it was stored.
    public String _storecache2(String key, Object value) throws Exception {
        long now = DateTime.getNow();
        try {
            if (Common.Not(main._networkconnected)) {
                _loginfo("not connected -> skip");
                return "";
            }
            // This is reached only when connected, so an offline call leaves the existing cached
            // entry in place.
            _emptycache(key);
            String cacheKey = _convertkey(key);
            // The timestamp is kept under its own key, "date" followed by the key; for example,
            // "stash" gives "datestash" before conversion. It holds DateTime.getNow in
            // milliseconds as text.
            String dateKey = _convertkey("date" + key);
            // The value is written asynchronously while the timestamp is written at once, so the
            // timestamp can exist before the value is on disk.
            main._cache.PutObjectOnDisk_Async(ba, cacheKey, value, "");
            main._cache.PutStringOnDisk(dateKey, BA.NumberToString(now));
        } catch (Exception e) {
            ba.setLastException(e);
            _logexception();
        }
        return "";
    }

    public String _storecachemap(String key, Map map) throws Exception {
        long now = DateTime.getNow();
        try {
            // Unlike _storecache2 this has no connectivity check, so the entry is replaced even
            // offline. The map is stored as JSON text indented by two spaces.
            _emptycache(key);
            JSONParser.JSONGenerator generator = new JSONParser.JSONGenerator();
            generator.Initialize(map);
            main._cache.PutObjectOnDisk_Async(ba, _convertkey(key), generator.ToPrettyString(2), "");
            main._cache.PutStringOnDisk(_convertkey("date" + key), BA.NumberToString(now));
        } catch (Exception e) {
            ba.setLastException(e);
            _lognok("tried to store data for " + key);
            _logexception();
        }
        return "";
    }

    // Draws a FontAwesome glyph centered on a 32dip bitmap.
    public CanvasWrapper.BitmapWrapper _texttobitmap(String text, float fontSize) throws Exception {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        // Size example: at a density of 2 the bitmap is 64x64 pixels. With a text height of 20 the
        // glyph is drawn at x 32 and baseline y 32 + 10 = 42, which centers it vertically.
        bitmap.InitializeMutable(Common.DipToCurrent(32), Common.DipToCurrent(32));
        CanvasWrapper canvas = new CanvasWrapper();
        canvas.Initialize2(bitmap.getObject());
        double textHeight = canvas.MeasureStringHeight(text, _lblfontawesome.getTypeface(), fontSize);
        _lblfontawesome.setTypeface(TypefaceWrapper.getFONTAWESOME());
        int color;
        // When _getforecolor is true the glyph is black, otherwise red.
        if (_getforecolor()) {
            color = Colors.Black;
        } else {
            color = Colors.Red;
        }
        double width = bitmap.getWidth();
        double height = bitmap.getHeight();
        canvas.DrawText(ba, text, (float) (width / 2.0), (float) (height / 2.0 + textHeight / 2.0),
                _lblfontawesome.getTypeface(), fontSize, color, BA.getEnumFromString(Paint.Align.class, "CENTER"));
        return bitmap;
    }

    public CanvasWrapper.BitmapWrapper _texttobitmapwhite(String text, float fontSize) throws Exception {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        bitmap.InitializeMutable(Common.DipToCurrent(32), Common.DipToCurrent(32));
        CanvasWrapper canvas = new CanvasWrapper();
        canvas.Initialize2(bitmap.getObject());
        double textHeight = canvas.MeasureStringHeight(text, _lblfontawesome.getTypeface(), fontSize);
        _lblfontawesome.setTypeface(TypefaceWrapper.getFONTAWESOME());
        int color;
        // When _getforecolor is true the glyph is white, otherwise black.
        if (_getforecolor()) {
            color = Colors.White;
        } else {
            color = Colors.Black;
        }
        double width = bitmap.getWidth();
        double height = bitmap.getHeight();
        canvas.DrawText(ba, text, (float) (width / 2.0), (float) (height / 2.0 + textHeight / 2.0),
                _lblfontawesome.getTypeface(), fontSize, color, BA.getEnumFromString(Paint.Align.class, "CENTER"));
        return bitmap;
    }

    /**
     * This relies on LastException, so it must follow ba.setLastException; every catch block in
     * this class sets it first.
     */
    public String _toastexception() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence(_gettranslatedstring("An error occurred in") + " '"
                + BA.ObjectToString(_myactivity.getTitle()) + "': " + Common.LastException(ba).getMessage()), false);
        _logexception();
        return "";
    }

    // Turns an API key into a readable label.
    public String _translatekey(String key) throws Exception {
        // Underscores become spaces first, so every later pattern is written with spaces.
        // Replacements match substrings anywhere in the key and run in this order. For example,
        // "difficulty_average" gives "avg difficulty", and any key containing "packs" gets "used
        // yarn".
        return key.replace("_", " ").replace("comments count", "comments").replace("color family name", "color family")
                .replace("purchase location", "purchased").replace("colorway name", "colorway")
                .replace("pattern attributes", "attributes").replace("yarn weight description", "yarn weight")
                .replace("queued projects count", "queued projects").replace("project status changed", "changed at")
                .replace("gauge description", "gauge").replace("yardage description", "yardage")
                .replace("position in queue", "position").replace("stash status", "status")
                .replace("ratings count", "ratings").replace("difficulty average", "avg difficulty")
                .replace("rating average", "avg rating").replace("packs", "used yarn")
                .replace("pattern needle sizes", "needle sizes").replace("favorites count", "favorites")
                .replace("projects count", "projects").replace("pattern categories", "categories");
    }

    // The OAuth2 redirect arrives as a test:// URL carrying the authorization code.
    public String _wv_pagefinished(String url) throws Exception {
        _loginfo("wv_PageFinished: invoke " + url);
        if (url.startsWith("test://")) {
            WebViewWrapper webView = (WebViewWrapper) AbsObjectWrapper.ConvertToWrapper(new WebViewWrapper(),
                    (WebView) Common.Sender(ba));
            xtender.getTitle(webView.getObject());
            _loginfo("wv_PageFinished: found title " + url);
            // The WebView is removed on both success and error, so the login page closes either
            // way.
            webView.RemoveView();
            if (url.contains("code=")) {
                String afterCode = url.substring(url.indexOf("code=") + 5);
                int codeEnd = afterCode.indexOf("&");
                String code = codeEnd >= 0 ? afterCode.substring(0, codeEnd) : afterCode;
                _loginfo("wv_PageFinished: extracted code");
                main._store._putsimple("OAuth2.AuthorizationCode", code);
                // The stored code is exchanged for a token, and the outcome goes to the sub named
                // in _callbackmethodstring.
                _getaccesstoken(_callbackmethodstring);
            } else {
                _loginfo("wv_PageFinished: Error: " + url);
                Common.ToastMessageShow(BA.ObjectToCharSequence(url), true);
            }
            return "";
        }
        WebViewWrapper webView = (WebViewWrapper) AbsObjectWrapper.ConvertToWrapper(new WebViewWrapper(),
                (WebView) Common.Sender(ba));
        String title = xtender.getTitle(webView.getObject());
        // Only a title containing this text is treated as a server failure; other pages are just
        // logged.
        if (title.contains("500 Application Error")) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Server error occured - please try again later: " + url),
                    true);
            _loginfo("wv_PageFinished: 500 application error");
        } else {
            _loginfo("wv_PageFinished: results " + title);
        }
        return "";
    }

    public String _yarnadlabel_click() throws Exception {
        // The call is delayed, so removeads_click runs after this click event has finished.
        Common.CallSubDelayed(ba, main.getObject(), "removeads_click");
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is set first so that Common.Sender inside the called sub sees it. Names are
        // matched in upper case, and an unknown name returns SubNotFound.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "ADBANNERAD")) {
            return _adbannerad();
        }
        if (BA.fastSubCompare(sub, "JOBDONE")) {
            return _jobdone((httpjob) args[0]);
        }
        if (BA.fastSubCompare(sub, "PERFORMDELETEREQUEST2")) {
            return _performdeleterequest2();
        }
        if (BA.fastSubCompare(sub, "PERFORMGETREQUEST2")) {
            return _performgetrequest2();
        }
        if (BA.fastSubCompare(sub, "PERFORMPOSTREQUEST2")) {
            return _performpostrequest2();
        }
        if (BA.fastSubCompare(sub, "PERFORMPOSTREQUESTMAP2")) {
            return _performpostrequestmap2();
        }
        return BA.SubDelegator.SubNotFound;
    }

    public static String getMethodNameJAVA() {
        // Returns the frame eight entries down the current thread's stack, so the result depends
        // on how deep the caller sits; calling it from a different depth names a different method.
        return Thread.currentThread().getStackTrace()[8].getMethodName();
    }

    public static int getLineNumberJAVA() {
        // Uses the same fixed depth of eight frames as getMethodNameJAVA.
        return Thread.currentThread().getStackTrace()[8].getLineNumber();
    }

    public static String getClassNameJAVA() {
        // Uses the same fixed depth of eight frames as getMethodNameJAVA.
        return Thread.currentThread().getStackTrace()[8].getClassName();
    }

    public static String getFullStackTraceJAVA() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StringBuilder builder = new StringBuilder();
        int length = stackTrace.length;
        int lineNumber = 0;
        // Lines are numbered from 0 and include the frames of getStackTrace and of this method
        // itself.
        for (int i = 0; i < length; i++) {
            builder.append(lineNumber + ": " + stackTrace[i].toString() + "\n");
            lineNumber++;
        }
        return builder.toString();
    }

    public void _cc_result(boolean success, String text, String text2) throws Exception {}

    /**
     * The body is empty because askForUpgrade receives the dialog result through WaitFor.
     */
    public void _msgbox_result(int result) throws Exception {}

    public static class ResumableSub_askForUpgrade extends BA.ResumableSub {
        int _result = 0;
        String _message = "";
        String _title = "";
        String _purchase = "";
        attributehelper parent;
        int _i;

        public ResumableSub_askForUpgrade(attributehelper parent, int days) {
            this.parent = parent;
            _i = days;
        }

        @Override
        public void resume(BA ba, Object[] args) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                {
                                    state = 1;
                                    _result = 0;
                                    parent._loginfo("call askForUpgrade");
                                    // Translations must keep the "(1)" marker, since the day count
                                    // is substituted after translating.
                                    _message = parent._gettranslatedstring("Would you like to upgrade this free version to remove ads? You are now using the ad-based version for (1) days.")
                                            .replace("(1)", BA.NumberToString(_i));
                                    _title = parent._gettranslatedstring("Limited Version");
                                    _purchase = parent._gettranslatedstring("Purchase Now");
                                    CharSequence message = BA.ObjectToCharSequence(_message);
                                    CharSequence title = BA.ObjectToCharSequence(_title);
                                    String positive = _purchase;
                                    String cancel = parent._gettranslatedstring("Cancel");
                                    String negative = parent._gettranslatedstring("No");
                                    CanvasWrapper.BitmapWrapper icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                            new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                                    Common.Msgbox2Async(message, title, positive, cancel, negative, icon, ba, false);
                                    // The sub returns here. The dialog result arrives later
                                    // through msgbox_result and resumes in state 11 with args[0].
                                    Common.WaitFor("msgbox_result", ba, this, null);
                                    state = 11;
                                    return;
                                }
                            case 1:
                                {
                                    state = 10;
                                    // Only the positive button starts a purchase; Cancel and No
                                    // both end the sub.
                                    if (_result == DialogResponse.POSITIVE) {
                                        state = 3;
                                    }
                                    continue;
                                }
                            case 3:
                                state = 4;
                                continue;
                            case 4:
                                state = 9;
                                // From here until state 9, an exception jumps to state 8 instead
                                // of propagating.
                                catchState = 8;
                                state = 6;
                                continue;
                            case 6:
                                {
                                    state = 9;
                                    catchState = 8;
                                    parent._loginfo("trying to purchase");
                                    // The flag is set before the delayed call, so it is already
                                    // true when removeads_click runs.
                                    main._invalidatedpurchase = true;
                                    Common.CallSubDelayed(ba, main.getObject(), "removeads_click");
                                    continue;
                                }
                            case 8:
                                {
                                    state = 9;
                                    catchState = 0;
                                    // _toastexception reads the exception stored by
                                    // setLastException in the outer handler.
                                    parent._toastexception();
                                    Common.ToastMessageShow(BA.ObjectToCharSequence(parent._gettranslatedstring("upgrade could not be performed")), true);
                                    continue;
                                }
                            case 9:
                                state = 10;
                                catchState = 0;
                                continue;
                            case 10:
                                state = -1;
                                continue;
                            case 11:
                                state = 1;
                                _result = (Integer) args[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // With catchState 0 the exception leaves resume. Otherwise it is stored for
                    // LastException and execution continues in the catch state.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    public static class _loadresult {
        public String Dir;
        public String FileName;
        public boolean IsInitialized;
        public String MimeType;
        public long Modified;
        public String RealName;
        public long Size;
        public boolean Success;

        /**
         * Defaults are Success false, empty strings, zero size and time, and IsInitialized true.
         */
        public void Initialize() {
            IsInitialized = true;
            Success = false;
            Dir = "";
            FileName = "";
            RealName = "";
            Size = 0L;
            Modified = 0L;
            MimeType = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public static class ResumableSub_SlideSubmenu_Click extends BA.ResumableSub {
        BA.IterableList group181;
        BA.IterableList group184;
        int groupLen181;
        int groupLen184;
        int index181;
        int index184;
        String _optionstr = "";
        InputDialog _id = null;
        int _ret = 0;
        String _username = "";
        String _thelink = "";
        IntentWrapper _intent1 = null;
        List _r = null;
        String[] _options = null;
        String[] _ravoptions = null;
        id _x = null;
        int _mi = 0;
        boolean _found = false;
        Map _theforum = null;
        Map _m = null;
        List _plist = null;
        Map _m2 = null;
        Map _m4 = null;
        String _fname = "";
        Map _ym = null;
        Map _yc = null;
        Map _linkmap = null;
        Map _firstphoto = null;
        String _lpic = "";
        Map _pitem = null;
        httpjob _job = null;
        String _app_id = "";
        String _redirect_uri = "";
        String _name = "";
        String _caption = "";
        String _description = "";
        String _link = "";
        String _all = "";
        Map _author = null;
        IntentWrapper _itent = null;
        Map _user = null;
        String _usname = "";
        InputDialog.ColorDialog _idx = null;
        String _cc = "";
        int _currentcolor = 0;
        int _result = 0;
        int _value = 0;
        Phone.ContentChooser _choose = null;
        boolean _success = false;
        String _dir = "";
        String _filename = "";
        _loadresult _res = null;
        String _contentstr = "";
        File.InputStreamWrapper _inp = null;
        String _permalink = "";
        Map _yarn = null;
        String _keycode = "";
        String _keyvalue = "";
        IntentWrapper _i = null;
        String _phoneno = "";
        IntentWrapper _mapintent = null;
        String _location = "";
        String _fburl = "";
        httpjob _hj = null;
        Phone.Email _message = null;
        PackageManagerWrapper _pm = null;
        String _versioncode = "";
        String _versionstring = "";
        String _txt = "";
        IntentWrapper _browser = null;
        String _furi = "";
        IntentWrapper _market = null;
        attributehelper parent;
        Object _option;

        public ResumableSub_SlideSubmenu_Click(attributehelper parent, Object option) {
            this.parent = parent;
            _option = option;
        }
    }
}
