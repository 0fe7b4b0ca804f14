package com.dalvono.Stash2Go;

import android.database.Cursor;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4j.object.JavaObject;
import com.rootsoft.bitmaplibrary.BitmapLibrary;

import java.io.InputStream;
import java.util.Arrays;

public class attributehelper extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public preferenceactivity.PreferenceManager _manager = null;
    public Map _resourcestrings = null;
    public String _callbackmethodstring = "";
    /**
     * Holds the cursor of the latest content query from _gettitlefromcontent.
     */
    public SQL.CursorWrapper _cursor = null;

    public String _getfullstacktrace() throws Exception {
        JavaObject _jo = null;
        try {
            _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
            // Runs an inline Java method on this class instance; on failure an "ISSUE:" marker
            // text is returned in place of the trace.
            return BA.ObjectToString(_jo.RunMethod("getFullStackTraceJAVA", (Object[]) (Common.Null)));
        } catch (Exception e) {
            ba.setLastException(e);
            return "ISSUE:getFullStackTrace";
        }
    }

    // Brightens an RRGGBB hex color by 13% per channel, capping each channel at 255.
    public double _gethighlightedcolor(String _input) throws Exception {
        int _rb = 0;
        int _gb = 0;
        int _bb = 0;
        // The input must start with the six hex digits, as a leading "#" is not skipped. Example:
        // "80" is 128, times 1.13 gives 144.64, truncated to 144.
        _rb = (int) (Common.Bit.ParseInt(_input.substring((int) (0), (int) (2)), (int) (16)) * 1.13);
        _gb = (int) (Common.Bit.ParseInt(_input.substring((int) (2), (int) (4)), (int) (16)) * 1.13);
        _bb = (int) (Common.Bit.ParseInt(_input.substring((int) (4), (int) (6)), (int) (16)) * 1.13);
        // Any channel of 227 or more exceeds 255 after scaling (227 * 1.13 = 256.51) and is
        // capped.
        if (_rb > 255) {
            _rb = (int) (255);
        }
        if (_gb > 255) {
            _gb = (int) (255);
        }
        if (_bb > 255) {
            _bb = (int) (255);
        }
        // Colors.RGB yields an int; it is widened to the double return type.
        return Common.Colors.RGB(_rb, _gb, _bb);
    }

    // Returns the path segment at the given 1-based position, or "" if there is none.
    public String _getitemfromurl(String _url, int _number) throws Exception {
        int _i = 0;
        int _nextpos = 0;
        String _result = "";
        _loginfo("getItemFromURL for : " + _url + " " + BA.NumberToString(_number));
        {
            final int step1 = 1;
            final int limit1 = _number;
            _i = (int) (1);
            // Each pass strips one "/"-terminated segment. With "a/b/c", number 2 gives "b" and
            // number 3 gives the trailing "c"; number 4 gives "". A number of 0 or less skips the
            // loop and returns "". A leading "/" makes segment 1 the empty string.
            for (; _i <= limit1; _i = _i + step1) {
                _nextpos = _url.indexOf("/");
                if (_nextpos >= 0) {
                    _result = _url.substring((int) (0), _nextpos);
                    _url = _url.substring((int) (_nextpos + 1));
                    if (_i == _number) {
                        return _result;
                    }
                } else {
                    if (_i == _number) {
                        return _url;
                    } else {
                        return "";
                    }
                }
            }
        }
        return "";
    }

    public String _getlargeimage(Map _map) throws Exception {
        String _imageurl = "";
        String _fallback = "";
        _imageurl = BA.ObjectToString(_map.Get((Object) ("large_photo_url")));
        // An empty value and the literal text "null" both count as missing. Order:
        // large_photo_url, large2_url, large_url, medium2_url, then the medium chain.
        if (!_imageurl.equals("") && !_imageurl.equals("null")) {
            return _imageurl;
        }
        _fallback = BA.ObjectToString(_map.Get((Object) ("large2_url")));
        if (!_fallback.equals("") && !_fallback.equals("null")) {
            return _fallback;
        }
        _fallback = BA.ObjectToString(_map.Get((Object) ("large_url")));
        if (!_fallback.equals("") && !_fallback.equals("null")) {
            return _fallback;
        }
        _fallback = BA.ObjectToString(_map.Get((Object) ("medium2_url")));
        if (!_fallback.equals("") && !_fallback.equals("null")) {
            return _fallback;
        }
        return _getmediumimage(_map);
    }

    public int _getlinenumber() throws Exception {
        JavaObject _jo = null;
        try {
            _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
            // Reads the line number through the inline Java method getLineNumberJAVA.
            return (int) (BA.ObjectToNumber(_jo.RunMethod("getLineNumberJAVA", (Object[]) (Common.Null))));
        } catch (Exception e) {
            ba.setLastException(e);
            return (int) (Double.parseDouble("ISSUE:getLineNumber"));
        }
    }

    public int _getmaxpicturesize() throws Exception {
        int _res = 0;
        String _pictstring = "";
        _pictstring = _manager.GetString("PictureSize");
        // Default when the setting is missing or not numeric. A numeric value is truncated and
        // raised to at least 400, e.g. "250" gives 400 and "1024.7" gives 1024.
        _res = (int) (1600);
        try {
            if (Common.IsNumber(_pictstring)) {
                _res = (int) (Double.parseDouble(_pictstring));
            }
            if (_res < 400) {
                _res = (int) (400);
            }
        } catch (Exception e) {
            ba.setLastException(e);
            _logexception();
        }
        return _res;
    }

    public String _getmediumimage(Map _map) throws Exception {
        String _imageurl = "";
        String _fallback = "";
        _imageurl = BA.ObjectToString(_map.Get((Object) ("medium_url")));
        // Falls back to photo_url, then to the thumbnail chain, which can end in "".
        if (_imageurl.equals("") || _imageurl.equals("null")) {
            _fallback = BA.ObjectToString(_map.Get((Object) ("photo_url")));
            if (_fallback.equals("") || _fallback.equals("null")) {
                return _getthumbnailimage(_map);
            } else {
                return _fallback;
            }
        } else {
            return _imageurl;
        }
    }

    public String _getmethodname() throws Exception {
        JavaObject _jo = null;
        try {
            _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
            // On failure an "ISSUE:" marker text is returned in place of the method name.
            return BA.ObjectToString(_jo.RunMethod("getMethodNameJAVA", (Object[]) (Common.Null)));
        } catch (Exception e) {
            ba.setLastException(e);
            return "ISSUE:getMethodName";
        }
    }

    // Ordering weight of an attribute key; keys not listed get 50.
    public int _getorder(String _key) throws Exception {
        // The index is that of the first matching name, so inserting or removing a name shifts
        // every later case; a name listed twice, such as favorites_count or totalyarn, takes the
        // weight of its first position.
        switch (BA.switchObjectToInt(_key, "queued_stashes", "favorites_count", "mashine_washable",
                "yarn_weight_description", "yarn_weight", "skein_count", "total_yarn", "remaining_yarn",
                "purchase_location", "yarn_details", "yarn_fibers", "yarn", "yardage", "yardage_description",
                "yardage_max", "first_name", "sizes_available", "fave_curse", "pattern_type", "difficulty_average",
                "difficulty_count", "user_sites", "snippet_text", "skeincount", "totalyarn", "price", "remainingyarn",
                "review_count", "comments_count", "favorites_count", "name", "instash", "facebook_page", "twitter_id",
                "zip", "url", "phone", "pdf_in_library", "address", "pos_online", "min_gauge", "gauge", "gauge_pattern",
                "gauge_divisor", "pattern_categories", "max_gauge", "row_gauge", "gauge_description", "craft",
                "dye_lot", "location", "colorway_name", "totalyarn", "wpi", "handspun", "stash_status", "discontinued",
                "position_in_queue", "make_for", "pattern", "yarn_name", "organic", "downloadable", "yarn_company",
                "grams", "texture", "rating_total", "rating_count", "rating_average", "made_for", "projects_count",
                "size", "free", "progress", "completed", "started", "updated_at", "created_at",
                "project_status_changed", "queued_projects_count")) {
            case 0:
            case 1:
            case 2:
                return (int) (20);
            case 3:
            case 4:
                return (int) (22);
            case 5:
            case 6:
            case 7:
                return (int) (11);
            case 8:
                return (int) (12);
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                return (int) (22);
            case 15:
                return (int) (10);
            case 16:
                return (int) (30);
            case 17:
                return (int) (10);
            case 18:
                return (int) (30);
            case 19:
            case 20:
                return (int) (21);
            case 21:
            // Index 22, snippet_text, has no case here and so falls to the default of 50.
            case 23:
                return (int) (10);
            case 24:
                return (int) (17);
            case 25:
                return (int) (9);
            case 26:
                return (int) (17);
            case 27:
                return (int) (21);
            case 28:
            case 29:
                return (int) (15);
            case 30:
                return (int) (2);
            case 31:
                return (int) (30);
            case 32:
                return (int) (23);
            case 33:
                return (int) (24);
            case 34:
                return (int) (12);
            case 35:
                return (int) (25);
            case 36:
                return (int) (12);
            case 37:
                return (int) (40);
            case 38:
                return (int) (12);
            case 39:
                return (int) (32);
            case 40:
                return (int) (10);
            case 41:
            case 42:
            case 43:
                return (int) (11);
            case 44:
                return (int) (33);
            case 45:
            case 46:
            case 47:
            case 48:
                return (int) (11);
            case 49:
            case 50:
            case 51:
                return (int) (10);
            case 52:
                return (int) (17);
            case 53:
                return (int) (10);
            case 54:
            case 55:
            case 56:
                return (int) (20);
            case 57:
            case 58:
            case 59:
                return (int) (10);
            case 60:
                return (int) (12);
            case 61:
                return (int) (20);
            case 62:
                return (int) (5);
            case 63:
                return (int) (12);
            case 64:
            case 65:
                return (int) (10);
            case 66:
            case 67:
            case 68:
                return (int) (21);
            case 69:
                return (int) (10);
            case 70:
                return (int) (20);
            case 71:
            case 72:
                return (int) (10);
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
                return (int) (40);
            case 79:
                return (int) (20);
            default:
                return (int) (50);
        }
    }

    public CanvasWrapper.BitmapWrapper _getoriginalimage(String _path) throws Exception {
        CanvasWrapper.BitmapWrapper _bm = null;
        _bm = new CanvasWrapper.BitmapWrapper();
        // Loads the bitmap from the assets folder, so the path is relative to it.
        _bm = Common.LoadBitmap(Common.File.getDirAssets(), _path);
        return _bm;
    }

    public String _getpotentiallytranslatedstring(String _key) throws Exception {
        String _cleankey = _key;
        try {
            _initializeresourcestrings();
            // Spaces are removed for the lookup only; a missing key returns the original text with
            // its spaces.
            _cleankey = _key.replace(" ", "");
            if (_resourcestrings.ContainsKey((Object) (_cleankey))) {
                return BA.ObjectToString(_resourcestrings.Get((Object) (_cleankey)));
            } else {
                return _key;
            }
        } catch (Exception e) {
            ba.setLastException(e);
            _logexception();
            _logissue("key " + _cleankey);
            // "error" stands for a lookup failure, distinct from a missing key.
            return "error";
        }
    }

    public String _getravelrydownloadurl(Map _map_download) throws Exception {
        String _url = "";
        _url = BA.ObjectToString(_map_download.Get((Object) ("ravelry_download_url")));
        // An empty value and the literal text "null" both mean no download link.
        if (_url.equals("null") || _url.equals("")) {
            return "";
        } else {
            // The product attachment id is appended as the prodid query parameter.
            _url = _url + "?prodid=" + BA.ObjectToString(_map_download.Get((Object) ("product_attachment_id")));
            return _url;
        }
    }

    public String _getrefreshedaccesstoken(String _callbackstring) throws Exception {
        httpjob _getrefreshedaccesstoken = null;
        String _refreshtoken = "";
        String _poststring = "";
        ByteConverter _bc = null;
        StringUtils _su = null;
        String _encode64string = "";
        _loginfo("getRefreshedAccessToken: " + _callbackstring);
        // Saved before the request is built so the completion handling can find the method to call
        // back.
        _callbackmethodstring = _callbackstring;
        _loginfo("getRefreshedAccessToken");
        _refreshtoken = main._store._getsimple("OAuth2.RefreshToken");
        _poststring = "";
        constantsmodule._getclientsecret(ba);
        constantsmodule._getclientid(ba);
        _poststring = "grant_type=refresh_token&refresh_token=" + _refreshtoken + "&redirect_uri=test%3A%2F%2Foauth2Callback";
        _getrefreshedaccesstoken = new httpjob();
        // The job name matches the prefix of the _responseerror handler below.
        _getrefreshedaccesstoken._initialize(ba, "GetRefreshedAccessToken", this);
        _bc = new ByteConverter();
        _su = new StringUtils();
        // Basic authorization from the url-encoded client id and client secret
        _encode64string = _su.EncodeBase64(_bc.StringToBytes(_su.EncodeUrl(constantsmodule._getclientid(ba), "UTF8") + ":"
                + _su.EncodeUrl(constantsmodule._getclientsecret(ba), "UTF8"), "UTF8"));
        _getrefreshedaccesstoken._poststring("https://www.ravelry.com/oauth2/token", _poststring);
        // Headers are set after _poststring, which prepares the request they attach to.
        _getrefreshedaccesstoken._getrequest().SetHeader("Authorization", "Basic " + _encode64string);
        _getrefreshedaccesstoken._getrequest().SetHeader("Accept-Encoding", "br, gzip, deflate");
        _getrefreshedaccesstoken._getrequest().SetHeader("Accept-Language", "en-us");
        _getrefreshedaccesstoken._getrequest().SetHeader("Accept", "*/*");
        _getrefreshedaccesstoken._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
        // Credentials and the refresh token are kept out of the log.
        _loginfo("authorization string:  (hidden)");
        _loginfo("prepared poststring: (hidden)");
        // The new token arrives asynchronously through the job; the return value carries nothing.
        return "";
    }

    public String _getrefreshedaccesstoken_responseerror(OkHttpClientWrapper.OkHttpResponse _response, String _errorstring,
            int _statuscode, int _taskid) throws Exception {
        // Only logs the failure; the saved callback method is not invoked here.
        _logissue("GetRefreshedAccessToken_ResponseError: error: " + BA.ObjectToString(_response) + " "
                + BA.NumberToString(_statuscode));
        return "";
    }

    // Crops the bitmap to a centred square.
    public CanvasWrapper.BitmapWrapper _getsquarethumbnail(CanvasWrapper.BitmapWrapper _bm) throws Exception {
        BitmapLibrary _bl = null;
        int _w = 0;
        int _h = 0;
        double _target_ratio = 0;
        double _targetwidth = 0;
        int _targetheight = 0;
        int _topborder = 0;
        double _lowerboundary = 0;
        int _totalborder = 0;
        int _sides = 0;
        int _leftborder = 0;
        try {
            _bl = new BitmapLibrary();
            new CanvasWrapper.BitmapWrapper();
            _w = _bm.getWidth();
            _h = _bm.getHeight();
            _bl.Initialize(ba, "bx");
            _target_ratio = _w / (double) _h;
            if (_h > _w) {
                if (1 < _target_ratio) {
                    _targetwidth = _w / _target_ratio * 1;
                    _sides = (int) ((int) (_w - _targetwidth) / 2.0);
                    return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                            _bl.createBitmap3(_bm.getObject(), _sides, (int) (0), (int) (_targetwidth), _h));
                } else {
                    // Portrait image: keeps a full-width square from the middle, e.g. 600x1000
                    // gives topborder 200 and a 600x600 crop.
                    _targetheight = (int) (_h - _w);
                    _topborder = (int) ((_targetheight / (double) 2));
                    return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                            _bl.createBitmap3(_bm.getObject(), (int) (0), _topborder, _w, _w));
                }
            } else {
                if (_h > _w) {
                    return _bm;
                } else {
                    if (1 > _target_ratio) {
                        _lowerboundary = (_h / _target_ratio) * 1;
                        _totalborder = (int) ((_h - _lowerboundary));
                        _leftborder = (int) ((_totalborder / (double) 2));
                        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                _bl.createBitmap3(_bm.getObject(), (int) (0), _leftborder, _w, (int) (_lowerboundary)));
                    } else {
                        // Landscape or square image: keeps a full-height square from the middle,
                        // e.g. 1200x800 gives sides 200 and an 800x800 crop; a square input gives
                        // sides 0 and keeps the whole image.
                        _sides = (int) (((_w - _h) / (double) 2));
                        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                _bl.createBitmap3(_bm.getObject(), _sides, (int) (0), _h, _h));
                    }
                }
            }
        } catch (Exception e) {
            // On any failure the uncropped bitmap is returned, so callers always get an image
            // back.
            ba.setLastException(e);
            _logexception();
            return _bm;
        }
    }

    public Map _getstoremap(String _key) throws Exception {
        Map _res = null;
        // The settings store is opened lazily in the internal directory on first use.
        if (main._store.IsInitialized() == Common.False) {
            main._store._initialize(ba, Common.File.getDirInternal(), "settings");
        }
        if (main._store._containskey(_key)) {
            _res = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (main._store._getobject(_key)));
            return _res;
        } else {
            // A missing key yields a Map wrapping null, so callers must check IsInitialized before
            // use.
            return (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (Common.Null));
        }
    }

    public String _getstorevalue(String _key) throws Exception {
        String _value = "";
        if (main._store.IsInitialized() == Common.False) {
            main._store._initialize(ba, Common.File.getDirInternal(), "settings");
        }
        if (main._store._containskey(_key)) {
            _value = main._store._getsimple(_key);
            _loginfo("get from store for key '" + _key + "' value '" + _value + "'");
            return _value;
        } else {
            // A missing key reads as "", the same as a stored empty value.
            _loginfo("get from store for key '" + _key + "' value ''");
            return "";
        }
    }

    public File.InputStreamWrapper _getstreamfromcontentresult(String _inputuri) throws Exception {
        Reflection _ra = null;
        Object _o_uri = null;
        File.InputStreamWrapper _is0 = null;
        _ra = new Reflection();
        _is0 = new File.InputStreamWrapper();
        try {
            // Android content URIs are opened through the content resolver, reached by reflection
            // from the context.
            _o_uri = _ra.RunStaticMethod("android.net.Uri", "parse", new Object[]{(Object) (_inputuri)}, new String[]{"java.lang.String"});
            _loginfo("GetStreamFromContentResult: uri " + BA.ObjectToString(_o_uri));
            _ra.Target = _ra.GetContext(ba);
            _loginfo("GetStreamFromContentResult: context " + BA.ObjectToString(_ra.Target));
            _ra.Target = _ra.RunMethod("getContentResolver");
            _loginfo("GetStreamFromContentResult: contentresolver " + BA.ObjectToString(_ra.Target));
            _is0 = new File.InputStreamWrapper();
            _is0.setObject((InputStream) (_ra.RunMethod4("openInputStream", new Object[]{_o_uri}, new String[]{"android.net.Uri"})));
        } catch (Exception e) {
            ba.setLastException(e);
            _logexception();
        }
        return _is0;
    }

    public String _gettemporarydirectory() throws Exception {
        String _dir_name = "";
        RuntimePermissions _rtp = null;
        String _res = "";
        // Separator and punctuation characters become "_", e.g. "My Pics-2" gives "My_Pics_2".
        _dir_name = _manager.GetString("PictureStorageFolder").replace(" ", "_").replace("-", "_").replace("&", "_")
                .replace("+", "_").replace("-", "_").replace(":", "_").replace(";", "_").replace(",", "_");
        // An empty setting falls back to the subfolder name "stash2go".
        if (_dir_name.equals("")) {
            _dir_name = "stash2go";
        }
        _loginfo("getTemporaryDirectory: identified subdirectory " + _dir_name);
        _rtp = new RuntimePermissions();
        // Resolves to an app-specific folder on external storage.
        _res = _rtp.GetSafeDirDefaultExternal(_dir_name);
        _loginfo("getTemporaryDirectory: identified directory " + _res);
        return _res;
    }

    public String _getthumbnailimage(Map _map) throws Exception {
        String _imageurl = "";
        String _fallback = "";
        // Order: small2_url, small_url, thumbnail_url, square_url, shelf_image_path,
        // small_photo_url; "" when none has a value.
        _imageurl = BA.ObjectToString(_map.Get((Object) ("small2_url")));
        if (!_imageurl.equals("") && !_imageurl.equals("null")) {
            return _imageurl;
        }
        _imageurl = BA.ObjectToString(_map.Get((Object) ("small_url")));
        if (!_imageurl.equals("") && !_imageurl.equals("null")) {
            return _imageurl;
        }
        _imageurl = BA.ObjectToString(_map.Get((Object) ("thumbnail_url")));
        if (!_imageurl.equals("") && !_imageurl.equals("null")) {
            return _imageurl;
        }
        _imageurl = BA.ObjectToString(_map.Get((Object) ("square_url")));
        if (!_imageurl.equals("") && !_imageurl.equals("null")) {
            return _imageurl;
        }
        _imageurl = BA.ObjectToString(_map.Get((Object) ("shelf_image_path")));
        if (!_imageurl.equals("") && !_imageurl.equals("null")) {
            return _imageurl;
        }
        _fallback = BA.ObjectToString(_map.Get((Object) ("small_photo_url")));
        if (!_fallback.equals("") && !_fallback.equals("null")) {
            return _fallback;
        }
        return "";
    }

    // Looks up the display name of a content URI; plain paths are returned unchanged.
    public String _gettitlefromcontent(String _inputuri) throws Exception {
        String[] _x = null;
        String _dbname = "";
        Reflection _ra = null;
        Object _o_uri = null;
        Object _o_proj = null;
        // A leading "/" marks a file path, which needs no content resolver query.
        if (_inputuri.startsWith("/")) {
            return _inputuri;
        }
        try {
            _x = new String[(int) (0)];
            Arrays.fill(_x, "");
            _ra = new Reflection();
            _o_uri = _ra.RunStaticMethod("android.net.Uri", "parse", new Object[]{(Object) (_inputuri)}, new String[]{"java.lang.String"});
            _x = new String[]{"_display_name"};
            _o_proj = (Object) (_x);
            _ra.Target = _ra.GetContext(ba);
            _ra.Target = _ra.RunMethod("getContentResolver");
            _cursor = new SQL.CursorWrapper();
            // The projection asks for _display_name only, and the first row supplies the name.
            _cursor.setObject((Cursor) (_ra.RunMethod4("query", new Object[]{_o_uri, _o_proj, Common.Null, Common.Null, Common.Null},
                    new String[]{"android.net.Uri", "[Ljava.lang.String;", "java.lang.String", "[Ljava.lang.String;", "java.lang.String"})));
            _cursor.setPosition((int) (0));
            _dbname = _cursor.GetString("_display_name");
            _cursor.Close();
        } catch (Exception e) {
            ba.setLastException(e);
            _logexception();
        }
        return _dbname;
    }

    public String _gettranslatedstring(String _key) throws Exception {
        String _cleankey = _key;
        try {
            _initializeresourcestrings();
            _cleankey = _key.replace(" ", "");
            if (_resourcestrings.ContainsKey((Object) (_cleankey))) {
                return BA.ObjectToString(_resourcestrings.Get((Object) (_cleankey)));
            } else {
                // The "(?)" suffix marks text that has no entry in the resource strings.
                return _key + "(?)";
            }
        } catch (Exception e) {
            ba.setLastException(e);
            _logexception();
            _logissue("key " + _cleankey);
            return "error";
        }
    }

    public String _gettype2(Object _n) throws Exception {
        String _t = "";
        String _t2 = "";
        // A null argument yields "", so callers can compare without a null check.
        if (_n == null) {
            return "";
        }
        _t = Common.GetType(_n);
        if (_t.startsWith("[")) {
            _t2 = _t.substring((int) (1), (int) (2));
            // The second character of a JVM array name gives the element type, e.g. "[I" becomes
            // "[Int]". Every object array ("[L...") is reported as "[String]", and a nested array
            // such as "[[I" falls to the default and returns "[[I//[".
            switch (BA.switchObjectToInt(_t2.toUpperCase(), "B", "C", "S", "I", "J", "F", "D", "L")) {
                case 0:
                    return "[Byte]";
                case 1:
                    return "[Char]";
                case 2:
                    return "[Short]";
                case 3:
                    return "[Int]";
                case 4:
                    return "[Long]";
                case 5:
                    return "[Float]";
                case 6:
                    return "[Double]";
                case 7:
                    return "[String]";
                default:
                    return _t + "//" + _t2;
            }
        } else {
            switch (BA.switchObjectToInt(_t.toUpperCase(), "JAVA.LANG.BYTE", "JAVA.LANG.CHARACTER", "JAVA.LANG.SHORT",
                    "JAVA.LANG.INTEGER", "JAVA.LANG.LONG", "JAVA.LANG.FLOAT", "JAVA.LANG.DOUBLE", "JAVA.LANG.STRING",
                    "java.util.arraylist".toUpperCase(),
                    "anywheresoftware.b4a.objects.collections.Map$MyMap".toUpperCase())) {
                case 0:
                    return "Byte";
                case 1:
                    return "Char";
                case 2:
                    return "Short";
                case 3:
                    return "Int";
                case 4:
                    return "Long";
                case 5:
                    return "Float";
                case 6:
                    return "Double";
                case 7:
                    return "String";
                // Lists and maps are reported with the same "[String]" label as string arrays.
                case 8:
                case 9:
                    return "[String]";
                default:
                    return _t;
            }
        }
    }

    public boolean _getusecolors() throws Exception {
        boolean _res = false;
        // Colors stay on when the preference cannot be read.
        _res = Common.True;
        try {
            _res = _manager.GetBoolean("UseColorsFlagNew");
        } catch (Exception e) {
            ba.setLastException(e);
            _logexception();
        }
        return _res;
    }
}
