package com.dalvono.Stash2Go;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.encryption.CipherWrapper;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4j.object.JavaObject;
import com.rootsoft.imageprocessing.RSImageEffects;
import com.rootsoft.imageprocessing.RSImageProcessing;
import java.util.Arrays;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;

public class attributehelper extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public String _permalinkmatch = "";
    public int _buttonheightmax = 0;
    public ActivityWrapper _myactivity = null;
    public File.OutputStreamWrapper _out = null;
    public preferenceactivity.PreferenceScreenWrapper _screen = null;
    public preferenceactivity.PreferenceManager _manager = null;
    public float _lastassignedposition = 0.0F;
    public Map _resourcestrings = null;
    public AndroidResources _androidresources1 = null;
    public String _magiclink = "";
    public String _searchedtopic = "";
    public String _callbackmethodstring = "";
    public LabelWrapper _lblfontawesome = null;
    public Object _temporiginalclass = null;
    public String _temporiginalmethod = "";
    public String _temptargetid = "";
    public String _temporiginalurl = "";
    public String _temppoststring = "";
    public String[] _tempparameters = null;
    public Map _tempmap = null;
    public List _tempfiles = null;
    public B4XViewWrapper.XUI _xui = null;
    public RSImageEffects _rsie = null;
    public RSImageProcessing _rsip = null;
    public SQL.CursorWrapper _cursor = null;
    public simplemediamanager _mediamanager = null;
    public AdViewWrapper _bannerad = null;
    public boolean _adshown = false;
    public boolean _adsonactivity = false;
    public String _myshort = "";
    public OkHttpClientWrapper.OkHttpRequest _temphttprequest = null;

    public static class _loadresult {
        public boolean IsInitialized;
        public boolean Success;
        public String Dir;
        public String FileName;
        public String RealName;
        public long Size;
        public long Modified;
        public String MimeType;

        /**
         * These defaults give an unset result: Success is false, strings are empty, and the
         * numbers are zero.
         */
        public void Initialize() {
            IsInitialized = true;
            Success = false;
            Dir = "";
            FileName = "";
            RealName = "";
            Size = 0;
            Modified = 0;
            MimeType = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public String _checkrowbackground2(PanelWrapper _p, LabelWrapper _l1, LabelWrapper _l2) throws Exception {
        // Colors are applied only when _getusecolors() is false; otherwise the views are left
        // untouched. Exceptions are logged and swallowed, so a theming failure never stops the
        // caller. The method always returns "".
        if (Common.Not(_getusecolors())) {
            try {
                _p.setColor(_getcolor(_getbuttoncolor()));
                if (_getforecolor()) {
                    _l1.setTextColor(Colors.White);
                    _l2.setTextColor(Colors.White);
                } else {
                    _l1.setTextColor(Colors.Black);
                    _l2.setTextColor(Colors.Black);
                }
            } catch (Exception e) {
                ba.setLastException(e);_logexception();
            }
        }
        return "";
    }

    public String _checkrowbackground3(PanelWrapper _p, LabelWrapper _l1, LabelWrapper _l2) throws Exception {
        if (Common.Not(_getusecolors())) {
            try {
                // Same as _checkrowbackground2, but the panel uses the highlighted variant of the
                // button color.
                _p.setColor((int) (_gethighlightedcolor(_getbuttoncolor())));
                if (_getforecolor()) {
                    _l1.setTextColor(Colors.White);
                    _l2.setTextColor(Colors.White);
                } else {
                    _l1.setTextColor(Colors.Black);
                    _l2.setTextColor(Colors.Black);
                }
            } catch (Exception e) {
                ba.setLastException(e);_logexception();
            }
        }
        return "";
    }

    public String _checkscrollviewbackground(ScrollViewWrapper _sv) throws Exception {
        if (Common.Not(_getusecolors())) {
            try {
                _sv.setColor(_getcolor(_getbackcolor()));
                // The inner panel is colored as well as the scroll view, so content that is
                // shorter than the view shows no other color.
                _sv.getPanel().setColor(_getcolor(_getbackcolor()));
            } catch (Exception e) {
                ba.setLastException(e);_logexception();
            }
        }
        return "";
    }

    public String _checktabbackground(StdActionBar _tabs) throws Exception {
        if (Common.Not(_getusecolors())) {
            try {
                JavaObject _jo = new JavaObject();
                _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _tabs);
                // "bar" is read as a field of the action bar wrapper. The background is then set
                // on that inner object.
                JavaObject _t = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.GetField("bar"));
                ColorDrawable _c = new ColorDrawable();
                ColorDrawable _t2 = new ColorDrawable();
                _c.Initialize((int) (_getdarkenedcolor2(_getbackcolor())), Common.DipToCurrent(0));
                _t2.Initialize(Colors.Black, Common.DipToCurrent(0));
                _t.RunMethod("setBackgroundDrawable", new Object[]{(Object) (_c.getObject())});
                if (Common.Not(_getforecolor())) {
                    RichStringBuilder.RichString _rs = new RichStringBuilder.RichString();
                    // Title and subtitle are rebuilt as rich strings, colored over their full
                    // length. The color is black when _getforecolor() is false and white when it
                    // is true.
                    _rs.Initialize(_myactivity.getTitle());
                    _rs.Color(Colors.Black, (int) (0), (int) (_rs.getLength()));
                    _myactivity.setTitle(BA.ObjectToCharSequence(_rs.getObject()));
                    _rs = new RichStringBuilder.RichString();
                    _rs.Initialize(BA.ObjectToCharSequence(_tabs.getSubtitle()));
                    _rs.Color(Colors.Black, (int) (0), (int) (_rs.getLength()));
                    _tabs.setSubtitle(BA.ObjectToCharSequence(_rs.getObject()));
                    _rs = new RichStringBuilder.RichString();
                    // The subtitle is also set directly on the context's native action bar, and
                    // that happens only in the black-text branch.
                    _rs.Initialize(BA.ObjectToCharSequence(_tabs.getSubtitle()));
                    _rs.Color(Colors.Black, (int) (0), (int) (_rs.getLength()));
                    JavaObject _myjo = new JavaObject();
                    _myjo.InitializeContext(ba);
                    _myjo.RunMethodJO("getActionBar", (Object[]) (Common.Null)).RunMethod("setSubtitle", new Object[]{_rs.getObject()});
                } else {
                    RichStringBuilder.RichString _rs = new RichStringBuilder.RichString();
                    _rs.Initialize(_myactivity.getTitle());
                    _rs.Color(Colors.White, (int) (0), (int) (_rs.getLength()));
                    _myactivity.setTitle(BA.ObjectToCharSequence(_rs.getObject()));
                    _rs = new RichStringBuilder.RichString();
                    _rs.Initialize(BA.ObjectToCharSequence(_tabs.getSubtitle()));
                    _rs.Color(Colors.White, (int) (0), (int) (_rs.getLength()));
                    _tabs.setSubtitle(BA.ObjectToCharSequence(_rs.getObject()));
                }
            } catch (Exception e) {
                ba.setLastException(e);_logexception();
            }
        }
        return "";
    }

    public String _checktabbackground2(StdActionBar _tabs, ScrollViewWrapper _sv) throws Exception {
        if (Common.Not(_getusecolors())) {
            try {
                _sv.setColor(_getcolor(_getbackcolor()));
                _sv.getPanel().setColor(_getcolor(_getbackcolor()));
                _myactivity.setColor(_getcolor(_getbackcolor()));
            } catch (Exception e) {
                ba.setLastException(e);_logexception();
            }
        }
        // The tab styling runs after the scroll view colors, and it does its own _getusecolors()
        // check.
        _checktabbackground(_tabs);
        return "";
    }

    public String _checktabbackground3(StdActionBar _tabs, modifiedcustomlistview _l1, modifiedcustomlistview _l2) throws Exception {
        // The tab styling runs before the lists are recolored. The list text goes black when
        // _getforecolor() is true and white when it is false.
        _checktabbackground(_tabs);
        if (Common.Not(_getusecolors())) {
            try {
                _l1._defaulttextbackgroundcolor = Colors.Transparent;
                _l2._defaulttextbackgroundcolor = Colors.Transparent;
                // Lists get a transparent text background so the activity color set below shows
                // through.
                if (_getforecolor()) {
                    _l1._defaulttextcolor = Colors.Black;
                    _l2._defaulttextcolor = Colors.Black;
                } else {
                    _l1._defaulttextcolor = Colors.White;
                    _l2._defaulttextcolor = Colors.White;
                }
                _myactivity.setColor(_getcolor(_getbackcolor()));
            } catch (Exception e) {
                ba.setLastException(e);_logexception();
            }
        }
        return "";
    }

    public String _checktabbackground4(StdActionBar _tabs, horizontalcustomlistview _l1, modifiedcustomlistview _l2) throws Exception {
        _checktabbackground(_tabs);
        if (Common.Not(_getusecolors())) {
            try {
                _l1._defaulttextbackgroundcolor = Colors.Transparent;
                _l2._defaulttextbackgroundcolor = Colors.Transparent;
                if (_getforecolor()) {
                    _l1._defaulttextcolor = Colors.Black;
                    _l2._defaulttextcolor = Colors.Black;
                } else {
                    _l1._defaulttextcolor = Colors.White;
                    _l2._defaulttextcolor = Colors.White;
                }
                _myactivity.setColor(_getcolor(_getbackcolor()));
            } catch (Exception e) {
                ba.setLastException(e);_logexception();
            }
        }
        return "";
    }

    public String _checktabbackground5(StdActionBar _tabs, HorizontalScrollViewWrapper _sv) throws Exception {
        _checktabbackground(_tabs);
        if (Common.Not(_getusecolors())) {
            try {
                _sv.setColor(_getcolor(_getbackcolor()));
                _sv.getPanel().setColor(_getcolor(_getbackcolor()));
                _myactivity.setColor(_getcolor(_getbackcolor()));
            } catch (Exception e) {
                ba.setLastException(e);_logexception();
            }
        }
        return "";
    }

    public String _checkwebviewbackground(WebViewWrapper _wv) throws Exception {
        if (Common.Not(_getusecolors())) {
            try {
                _wv.setColor(_getcolor(_getbackcolor()));
            } catch (Exception e) {
                ba.setLastException(e);_logexception();
            }
        }
        return "";
    }

    /**
     * Resets every field to a fresh default, and it must run before any other method uses them.
     * _tempparameters is zero-length, so the fill below changes nothing.
     */
    public String _class_globals() throws Exception {
        _permalinkmatch = "";
        _buttonheightmax = 0;
        _myactivity = new ActivityWrapper();
        _out = new File.OutputStreamWrapper();
        _screen = new preferenceactivity.PreferenceScreenWrapper();
        _manager = new preferenceactivity.PreferenceManager();
        _lastassignedposition = 0.0F;
        _resourcestrings = new Map();
        _androidresources1 = new AndroidResources();
        _magiclink = "";
        _searchedtopic = "";
        _callbackmethodstring = "";
        _lblfontawesome = new LabelWrapper();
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
        _xui = new B4XViewWrapper.XUI();
        _rsie = new RSImageEffects();
        _rsip = new RSImageProcessing();
        _cursor = new SQL.CursorWrapper();
        _mediamanager = new simplemediamanager();
        _bannerad = new AdViewWrapper();
        _adshown = false;
        _adsonactivity = false;
        _myshort = "";
        return "";
    }

    /**
     * Spaces are turned into newlines before comparing, so "Red Wool" and "Red\nWool" count as
     * equal. Neither argument may be null.
     */
    public boolean _comparetitles(String _firstone, String _secondone) throws Exception {
        boolean _bothequal = false;
        _bothequal = false;
        _firstone = _firstone.replace(" ", "\n");
        _firstone = _firstone.replace(" - ", "\n");
        _secondone = _secondone.replace(" ", "\n");
        _secondone = _secondone.replace(" - ", "\n");
        if (_firstone.equals(_secondone)) {
            _bothequal = true;
        }
        return _bothequal;
    }

    public String _converthtml(String _source, String _id, int _width) throws Exception {
        Regex.MatcherWrapper _mw = new Regex.MatcherWrapper();
        // The image width is capped at 300 dip, converted to device pixels. Smaller widths are
        // used as given.
        if (_width > Common.DipToCurrent(300)) {
            _width = Common.DipToCurrent(300);
        }
        // Strip alt attributes one match at a time, rescanning after each removal
        _mw = Regex.Matcher("alt=\"[+\\d\\w]+\"", _source);
        // Each pass removes every copy of the current match, and then the text is scanned again.
        // The loop ends because every pass strips at least one alt attribute.
        while (_mw.Find()) {
            _source = _source.replace(_mw.getMatch(), "");
            _mw = Regex.Matcher("alt=\"[+\\d\\w]+\"", _source);
        }
        _source = _source + "";
        //Transforms HTML to open elements in app
        _source = _source.replace("href='http://www.ravelry.com/patterns/library/", "href='/patterns/");
        _source = _source.replace("href='http://www.ravelry.com/", "href='/");
        _source = _source.replace("href=\"http://www.ravelry.com/", "href=\"/");
        _source = _source.replace("href='https://www.ravelry.com/", "href='/");
        _source = _source.replace("href=\"https://www.ravelry.com/", "href=\"/");
        _source = _source.replace("href='/projects/", "href='stash2go://openravweb/projects/" + _id + "/");
        _source = _source.replace("href='/discuss/", "href='stash2go://opendiscussion/" + _id + "/");
        _source = _source.replace("href=\"/discuss/", "href=\"stash2go://opendiscussion/" + _id + "/");
        _source = _source.replace("href='/groups/", "href='stash2go://opengroup/" + _id + "/");
        _source = _source.replace("href=\"/groups/", "href=\"stash2go://opengroup/" + _id + "/");
        _source = _source.replace("href=\"/projects/", "href=\"stash2go://openravweb/projects/" + _id + "/");
        _source = _source.replace("href='/people/", "href='stash2go://openuser/user/" + _id + "/");
        _source = _source.replace("href=\"/people/", "href=\"stash2go://openuser/user/" + _id + "/");
        _source = _source.replace("href='/people/", "href='stash2go://openuser/user/" + _id + "/");
        _source = _source.replace("href='/patterns/", "href='stash2go://openravweb/patterns/" + _id + "/");
        _source = _source.replace("href=\"/patterns/", "href=\"stash2go://openravweb/patterns/" + _id + "/");
        _source = _source.replace("href='/yarns/", "href='stash2go://openravweb/yarns/" + _id + "/");
        _source = _source.replace("href=\"/yarns/", "href=\"stash2go://openravweb/yarns/" + _id + "/");
        // Forum and attached images are relative paths that need an absolute API host. The next
        // line collapses a host that was doubled when the path already carried one.
        _source = _source.replace("/forum-images/", "https://api.ravelry.com/forum-images/");
        _source = _source.replace("https://www.ravelry.comhttps://www.ravelry.com", "https://www.ravelry.com");
        _source = _source.replace("/attached/", "https://api.ravelry.com/attached/");
        _source = _source.replace("https://www.ravelry.comhttps://www.ravelry.com", "https://www.ravelry.com");
        // Add an explicit width to every img tag, so wide pictures shrink to fit. The width is
        // capped at 300 dip above, so a 400 dip screen still gets width='300' in device pixels.
        _source = _source.replace("img src=\'http", "img width=\'" + BA.NumberToString(_width) + "\' src='http");
        _source = _source.replace("img alt", "img width=\'" + BA.NumberToString(_width) + "\' alt");
        _source = _source.replace("img src=\"http", "img width=\'" + BA.NumberToString(_width) + "\' src=\"http");
        _source = _source.replace("img width=\'" + BA.NumberToString(_width) + "\' alt=\"\" src=\"/images/emo/", "img alt=\"\" src=\"/images/emo/");
        _source = _source.replace("img width=\'" + BA.NumberToString(_width) + "\' src=\"/images/emo/", "img src=\"/images/emo/");
        _source = _source.replace("src=\"/images/emo/", "src=\"http://api.ravelry.com/images/emo/");
        // This only matches when the injected width came out as exactly 300. It strips the width
        // from emoticons that were already absolute before this method ran.
        _source = _source.replace("<img width=\'300\' alt=\"\" src=\"http://api.ravelry.com/images/emo/", "<img alt=\"\" src=\"http://api.ravelry.com/images/emo/");
        _source = _source.replace("width=\'420\'", "width=\'" + BA.NumberToString(_width) + "\'");
        _source = _source.replace("https://api.ravelry.comhttps://api.ravelry.com", "https://api.ravelry.com");
        _source = _source.replace("https://api.ravelry.comhttps://api.ravelry.com", "https://api.ravelry.com");
        _source = _source.replace("https://api.ravelry.comhttps://www.ravelry.com", "https://www.ravelry.com");
        // Twemoji images get their width attribute renamed to wXXidth, which a WebView ignores as
        // an unknown attribute. This undoes the width injected above, so these images keep their
        // own size instead of being stretched to the content width. Both the literal 540 form and
        // the injected width form are caught.
        _source = _source.replace("<img width='540' src=\"http://style2.ravelrycache.com/images/twemoji/", "<img wXXidth='540' src=\"http://style2.ravelrycache.com/images/twemoji/");
        _source = _source.replace("<img width='" + BA.NumberToString(_width) + "' src=\"http://style2.ravelrycache.com/images/twemoji/", "<img wXXidth='540' src=\"http://style2.ravelrycache.com/images/twemoji/");
        _source = _source.replace("<img width='540' src=\"http://style-cdn.ravelrycache.com/images/twemoji/", "<img wXXidth='540' src=\"http://style2.ravelrycache.com/images/twemoji/");
        _source = _source.replace("<img width='" + BA.NumberToString(_width) + "' src=\"http://style-cdn.ravelrycache.com/images/twemoji/", "<img wXXidth='540' src=\"http://style2.ravelrycache.com/images/twemoji/");
        _source = _source.replace("<img width='540' src=\"https://style-cdn.ravelrycache.com/images/twemoji/", "<img wXXidth='540' src=\"https://style-cdn.ravelrycache.com/images/twemoji/");
        _source = _source.replace("<img width='" + BA.NumberToString(_width) + "' src=\"https://style-cdn.ravelrycache.com/images/twemoji/", "<img wXXidth='540' src=\"https://style-cdn.ravelrycache.com/images/twemoji/");
        _source = _source.replace("<img width='540' src=\"https://style-cdn.ravelrycache.com/images/twemoji/", "<img wXXidth='540' src=\"https://style-cdn..ravelrycache.com/images/twemoji/");
        _source = _source.replace("<img width='" + BA.NumberToString(_width) + "' src=\"https://style-cdn.ravelrycache.com/images/twemoji/", "<img wXXidth='540' src=\"https://style-cdn..ravelrycache.com/images/twemoji/");
        // Emoticons tagged with class "emo" get a fixed height of 28.
        _source = _source.replace(" class=\"emo\" ", " class=\"emo\" height=28 ");
        if (Common.Not(_getusecolors())) {
            try {
                if (_getforecolor()) {
                    // The stylesheet is prepended only when _getforecolor() is true, which turns
                    // body and link text white. When it is false, the page keeps its own colors.
                    _source = "<STYLE type=\"text/css\"> BODY { COLOR: #FFFFFF } a { color: #ffffff } </style>" + _source;
                }
            } catch (Exception e) {
                ba.setLastException(e);_logexception();
            }
        }
        return _source;
    }

    public String _convertkey(String _titletoconvert) throws Exception {
        CipherWrapper.MessageDigestWrapper _digest = new CipherWrapper.MessageDigestWrapper();
        ByteConverter _convert = new ByteConverter();
        String _converted = "";
        try {
            // This is the SHA-256 digest of the UTF-8 bytes, as 64 lowercase hex characters, so
            // equal titles always map to the same key. A null title throws inside the try and
            // yields "?".
            _converted = _convert.HexFromBytes(_digest.GetMessageDigest((_titletoconvert).getBytes("UTF8"), "SHA-256")).toLowerCase();
        } catch (Exception e) {
            ba.setLastException(e);_logexception();
            // "?" is the failure marker, and it can never collide with a real 64-character hex
            // digest.
            _converted = "?";
        }
        return _converted;
    }

    public StateListDrawable _createbuttoncolor(int _color1, int _color2, int _color3, int _color4) throws Exception {
        StateListDrawable _list = new StateListDrawable();
        _list.Initialize();
        ColorDrawable _cd1 = new ColorDrawable();
        ColorDrawable _cd2 = new ColorDrawable();
        ColorDrawable _cd3 = new ColorDrawable();
        ColorDrawable _cd4 = new ColorDrawable();
        try {
            // Every state gets the same shape: a 10 dip corner radius and a 1 pixel gray border.
            _cd1.Initialize2(_color1, Common.DipToCurrent(10), (int) (1), Colors.RGB(110, 110, 110));
            _cd2.Initialize2(_color2, Common.DipToCurrent(10), (int) (1), Colors.RGB(110, 110, 110));
            _cd3.Initialize2(_color3, Common.DipToCurrent(10), (int) (1), Colors.RGB(110, 110, 110));
            _cd4.Initialize2(_color4, Common.DipToCurrent(10), (int) (1), Colors.RGB(110, 110, 110));
            // A state list uses the first state that matches, so this order decides the color. A
            // button that is both focused and pressed shows color1. An enabled button that is
            // neither shows color2.
            _list.AddState(android.R.attr.state_focused, _cd1.getObject());
            _list.AddState(android.R.attr.state_pressed, _cd4.getObject());
            _list.AddState(android.R.attr.state_enabled, _cd2.getObject());
            // A negative attribute matches when the state is absent, so disabled buttons show
            // color3. Any other case falls to color2 through the catch-all.
            _list.AddState(-android.R.attr.state_enabled, _cd3.getObject());
            _list.AddCatchAllState(_cd2.getObject());
        } catch (Exception e1) {
            ba.setLastException(e1);_reportexception();
        }
        return _list;
    }

    /**
     * Only Success, Dir and FileName are set here. RealName, Size, Modified and MimeType keep the
     * defaults from Initialize.
     */
    public _loadresult _createloadresult(boolean _success, String _dir, String _filename) throws Exception {
        _loadresult _lr = new _loadresult();
        _lr.Initialize();
        _lr.Success = _success;
        _lr.Dir = _dir;
        _lr.FileName = _filename;
        return _lr;
    }
}
