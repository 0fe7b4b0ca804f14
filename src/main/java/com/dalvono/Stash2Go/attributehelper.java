package com.dalvono.Stash2Go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Method;
import java.util.HashMap;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.encryption.CipherWrapper;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4j.object.JavaObject;
import com.rootsoft.imageprocessing.RSImageEffects;
import com.rootsoft.imageprocessing.RSImageProcessing;
import java.util.Arrays;
import uk.co.martinpearman.b4a.androidresources.AndroidResources;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import com.maximus.id.id;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import de.amberhome.locale.AHDateUtils;
import android.database.Cursor;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.StringUtils;
import com.rootsoft.bitmaplibrary.BitmapLibrary;
import java.io.InputStream;
import android.graphics.Bitmap;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.phone.Phone;
import uk.co.martinpearman.b4a.util.Locale;
import android.widget.Button;
import android.widget.ImageView;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.SaxParser;
import at.galdezo.b4a.ahashare.ahashare;
import java.io.OutputStream;
import android.graphics.Paint;
import android.webkit.WebView;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import thalmy.webviewxtended.xtender;
import anywheresoftware.b4a.keywords.Bit;

// Preference screen setup, the delete actions for projects, queues and stash entries,
// stash editing, the search and friend-update request builders, a random string helper,
// and the layout code for main menu picture buttons. Members used here but declared
// elsewhere in the class:
//   public String _assignwhiteblackimage2(ImageViewWrapper wrapper, String s) throws Exception
//   public String _convertkey(String s) throws Exception
//   public StateListDrawable _createbuttoncolor(int i, int i1, int i2, int i3) throws Exception
//   public String _getbackcolor() throws Exception
//   public String _getbuttoncolor() throws Exception
//   public int _getcolor(String s) throws Exception
//   public double _getdarkenedcolor(String s) throws Exception
//   public boolean _getforecolor() throws Exception
//   public String _gettranslatedstring(String s) throws Exception
//   public boolean _getusecolors() throws Exception
//   public String _logexception() throws Exception
//   public String _loginfo(String s) throws Exception
//   public String _performdeleterequest(Object o, String s, String s1, String s2, String[] ss) throws Exception
//   public String _performgetrequest(Object o, String s, String s1, String s2, String[] ss) throws Exception
//   public String _setstorevalue(String s, String s1) throws Exception
/**
 * Per-activity helper that routes in-app links, menu taps and overridden URLs, and holds the
 * localized strings. It can also be built without an activity.
 */
/*
 * Builds the slide menu items, choosing the entries shown depending on whether
 * the network is connected.
 */
/**
 * Builds the slide submenu for each screen from the connection state, the ownership state and the
 * data that screen has loaded. Entry labels come from _resourcestrings or _gettranslatedstring.
 */
/**
 * Helper class shared by activities. It routes finished HTTP jobs by job name, resumes requests
 * after an OAuth token fetch, writes log lines with a class/method/line prefix, and handles menu
 * clicks. _myactivity can be null.
 */
// Request helpers (GET, POST, DELETE), the user stack, cache access, title setting
// and the attribute key filter.
/**
 * Shared helper that holds references to the app's activity and code modules. It dispatches
 * slide-menu option names to them.
 */
public class attributehelper extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call builds the BA. The sub table is static, so it is loaded once per
        // class and shared by every instance.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dalvono.Stash2Go.attributehelper");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode class_globals is called through reflection. Otherwise it is raised as an
        // event.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", attributehelper.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The permalink that a "findProject" result has to match.
 */
public String _permalinkmatch = "";
public int _buttonheightmax = 0;
public anywheresoftware.b4a.objects.ActivityWrapper _myactivity = null;
public anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
public anywheresoftware.b4a.objects.preferenceactivity.PreferenceScreenWrapper _screen = null;
public anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager _manager = null;
public float _lastassignedposition = 0f;
public anywheresoftware.b4a.objects.collections.Map _resourcestrings = null;
public uk.co.martinpearman.b4a.androidresources.AndroidResources _androidresources1 = null;
public String _magiclink = "";
public String _searchedtopic = "";
/**
 * Names the request to resume once a token response has been stored.
 */
public String _callbackmethodstring = "";
public anywheresoftware.b4a.objects.LabelWrapper _lblfontawesome = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _temphttprequest = null;
public Object _temporiginalclass = null;
public String _temporiginalmethod = "";
public String _temptargetid = "";
public String _temporiginalurl = "";
public String _temppoststring = "";
public String[] _tempparameters = null;
public anywheresoftware.b4a.objects.collections.Map _tempmap = null;
public anywheresoftware.b4a.objects.collections.List _tempfiles = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public com.rootsoft.imageprocessing.RSImageEffects _rsie = null;
public com.rootsoft.imageprocessing.RSImageProcessing _rsip = null;
/**
 * Holds the cursor of the latest content query from _gettitlefromcontent.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
public com.dalvono.Stash2Go.simplemediamanager _mediamanager = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
/**
 * Guards the banner against being built twice on the same activity.
 */
public boolean _adshown = false;
public boolean _adsonactivity = false;
public String _myshort = "";
public at.galdezo.b4a.ahashare.ahacontentchooser _ahacontentchooser = null;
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
public boolean  _accesstokenexpired() throws Exception{
long _currenttimestamp;
long _accesstokendatetimelong;
double _futuremilliseconds;
try { 
_currenttimestamp = anywheresoftware.b4a.keywords.DateTime.getNow();
String _accesstokendatetime = main._store._getsimple("OAuth2.AccessTokenDateTime");
String _strfuturemilliseconds = main._store._getsimple("OAuth2.Expires");
// A missing store entry counts as 0. With no timestamp, the elapsed time is the whole epoch, so
// the token reads as expired unless the lifetime is larger still.
if ((_accesstokendatetime).equals("")) { 
_accesstokendatetime = "0";
 };
if ((_strfuturemilliseconds).equals("")) { 
_strfuturemilliseconds = "0";
 };
// Both values are parsed as doubles before use, so a stored value in decimal or exponent form
// still reads. The timestamp is then truncated to whole milliseconds, and the lifetime to whole
// seconds at the comparison below.
_accesstokendatetimelong = (long) Double.parseDouble(_accesstokendatetime);
_futuremilliseconds = Double.parseDouble(_strfuturemilliseconds);
 } 
       catch (Exception e27) {
			ba.setLastException(e27);
_logexception();
// A parse failure in either stored value reports the token as not expired.
return false;
 };
double _differencemilliseconds = _currenttimestamp-_accesstokendatetimelong;
// elapsed time since the token was stored, in seconds, against its lifetime
return _differencemilliseconds/(double)1000 > (long) _futuremilliseconds;
}
public String  _ad_adclosed() throws Exception{
return "";
}
public String  _ad_adopened() throws Exception{
return "";
}
public String  _ad_failedtoreceivead(String ad) throws Exception{
_logissue("received ad failed, "+ad);
return "";
}
public String  _ad_receivead() throws Exception{
_loginfo("received ad");
return "";
}
public String  _adbannerad() throws Exception{
if (main._showad && main._adownershipclarified && anywheresoftware.b4a.keywords.Common.Not(_adshown)) { 
_loginfo("construct banner ad");
try { 
anywheresoftware.b4a.objects.collections.Map _adsize = new anywheresoftware.b4a.objects.collections.Map();
_adsize = _getadaptiveadsize();
// The "height" entry sizes the panel, and the "native" entry is passed to the ad view as its size.
// Both come from the same adaptive size map.
int _adsizedimension = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_adsize.Get((Object)("height"))));
anywheresoftware.b4a.objects.PanelWrapper _adbannerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
anywheresoftware.b4a.objects.ButtonWrapper _adbannertopbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_adbannerpanel.Initialize(ba,"yarnAdPanel");
_adbannertopbutton.Initialize(ba,"yarnAdLabel");
// The panel sits flush with the bottom edge: its top is 100%y minus the adaptive height, and it
// spans the full width.
_myactivity.AddView((android.view.View)(_adbannerpanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_adsizedimension,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_adsizedimension);
_adbannerpanel.setColor((int) (_getdarkenedcolor2(_getbackcolor())));
_adbannertopbutton.setColor((int) (_getdarkenedcolor2(_getbackcolor())));
_adbannertopbutton.setText(BA.ObjectToCharSequence(_resourcestrings.Get((Object)("LiteVersionUpgrade"))));
// A true foreground flag means light text on a dark background. The same flag picks the "white:"
// tinted icons elsewhere in this class.
if (_getforecolor()==anywheresoftware.b4a.keywords.Common.True) { 
_adbannertopbutton.setTextColor(anywheresoftware.b4a.keywords.constants.Colors.White);
 }else {
_adbannertopbutton.setTextColor(anywheresoftware.b4a.keywords.constants.Colors.Black);
 };
_adbannertopbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_adbannerpanel.AddView((android.view.View)(_adbannertopbutton.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_adsizedimension);
// Event prefix "Ad" routes this view's callbacks to the _ad_* handlers in this class.
_bannerad.Initialize2(ba,"Ad","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",_adsize.Get((Object)("native")));
// The ad view goes over the upgrade button with the same bounds, so the button shows until an ad
// fills that space.
_adbannerpanel.AddView((android.view.View)(_bannerad.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_adsizedimension);
_bannerad.LoadAd();
 } 
       catch (Exception e21) {
			ba.setLastException(e21);
_logexception();
 };
// This is set even when building the banner threw, so each instance tries the banner at most once.
// Clearing it lets the view stack be added again on the next call.
_adshown = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
public String  _addassetimagetoaccess(anywheresoftware.b4a.objects.ImageViewWrapper _imageview,String _link) throws Exception{
try { 
// The key comes from the link before "white:" is stripped, so the white and black tints of one
// asset are cached under different keys.
String _key = _convertkey(_link);
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _croc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (main._cache!= null) { 
Object _cachecroc = main._cache.GetBitmap(_key,anywheresoftware.b4a.keywords.Common.False);
_croc.setObject((android.graphics.Bitmap)(_cachecroc));
 };
// A null cache or a cache miss both lead to generating the tinted bitmap. It is written back only
// when a cache exists.
if (_croc.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// This checks contains, not a prefix, and replace removes every "white:" in the link.
if (_link.contains("white:")) { 
String _originallink = _link.replace("white:","");
_croc = _getcoloredimage(_originallink,anywheresoftware.b4a.keywords.constants.Colors.White);
 }else {
_croc = _getcoloredimage(_link,anywheresoftware.b4a.keywords.constants.Colors.Black);
 };
if (main._cache!= null) { 
main._cache.PutBitmapOnDisk(_key,_croc,"PNG",(int) (100));
 };
 };
_imageview.setBitmap(_croc.getObject());
_imageview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imageview.setVisible(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e39) {
			ba.setLastException(e39);
// A failed load hides the view instead of leaving an old or empty bitmap visible.
_imageview.setVisible(anywheresoftware.b4a.keywords.Common.False);
_logexception();
 };
return "";
}
public String  _addassetimagetoaccessactionbar(anywheresoftware.b4a.objects.StdActionBar _actionbarwrapper,String _link) throws Exception{
try { 
_loginfo("process Asset AddImageToDownload with link "+_link);
String _key = _convertkey(_link);
_loginfo("key "+_key);
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _croc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (main._cache!= null) { 
Object _cachecroc = main._cache.GetBitmap(_key,anywheresoftware.b4a.keywords.Common.False);
_croc.setObject((android.graphics.Bitmap)(_cachecroc));
 };
if (_croc.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (_link.contains("white:")) { 
// Unlike the image view variant, this overwrites the link, so the log line below shows the
// stripped name.
_link = _link.replace("white:","");
_croc = _getcoloredimage(_link,anywheresoftware.b4a.keywords.constants.Colors.White);
 }else {
_croc = _getcoloredimage(_link,anywheresoftware.b4a.keywords.constants.Colors.Black);
 };
if (main._cache!= null) { 
main._cache.PutBitmapOnDisk(_key,_croc,"PNG",(int) (100));
 };
 };
_actionbarwrapper.setIcon(_croc.getObject());
_loginfo("image loaded for "+_link);
 } 
       catch (Exception e39) {
			ba.setLastException(e39);
_logexception();
 };
return "";
}
public boolean  _application_openurl(String _url,Object _hasfocus) throws Exception{
_loginfo("Received Url: "+_url);
// Every URL is accepted after logging.
return true;
}
public void  _askforupgrade(final int _ishrm) throws Exception{
// The upgrade prompt runs as a resumable sub. This method returns at its first wait, not when the
// prompt is done.
ResumableSub_askForUpgrade rsub = new ResumableSub_askForUpgrade(this,_ishrm);
rsub.resume(ba, null);
}
public String  _assignbackicon(anywheresoftware.b4a.objects.StdActionBar _customactionbar) throws Exception{
_assignwhiteblackactionbar(_customactionbar,"arrows-left-icon.png");
return "";
}
public String  _assignnoimage(anywheresoftware.b4a.objects.ImageViewWrapper _imageviewpic) throws Exception{
if (_getforecolor()) { 
_addassetimagetoaccess(_imageviewpic,"white:noimage-white.png");
 }else {
_addassetimagetoaccess(_imageviewpic,"noimage-black.png");
 };
return "";
}
public String  _assignwhiteblackactionbar(anywheresoftware.b4a.objects.StdActionBar _customactionbar,String _icon) throws Exception{
// A true foreground flag asks for a white-tinted icon. Otherwise the plain name gets a black tint.
if (_getforecolor()) { 
_addassetimagetoaccessactionbar(_customactionbar,"white:"+_icon);
 }else {
_addassetimagetoaccessactionbar(_customactionbar,_icon);
 };
return "";
}
public String  _assignwhiteblackimage(anywheresoftware.b4a.objects.ImageViewWrapper _imageview,String _whiteimage) throws Exception{
if (_getforecolor()) { 
_addassetimagetoaccess(_imageview,"white:"+_whiteimage);
 }else {
_addassetimagetoaccess(_imageview,_whiteimage);
 };
return "";
}
public String  _assignwhiteblackimage2(anywheresoftware.b4a.objects.ImageViewWrapper _imageview,String _whiteimage) throws Exception{
if (_getforecolor()) { 
_addassetimagetoaccess(_imageview,"white:"+_whiteimage);
 }else {
_addassetimagetoaccess(_imageview,_whiteimage);
 };
return "";
}
public String  _buildmenubuttons(anywheresoftware.b4a.objects.collections.List _mainmenubuttonslocal,anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview) throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.ButtonWrapper _buttonnetwork = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imagenetwork = null;
anywheresoftware.b4a.objects.ButtonWrapper _imagetitlenetwork = null;
main._position _position = null;
boolean _networkconnected = false;
String _myword = "";
int _i;
try { 
_position = new com.dalvono.Stash2Go.main._position();
// With no initialized scroll view, nothing is removed or rebuilt and the old list stays as it is.
if (!_scrollview.IsInitialized()) { 
return "";
 };
_networkconnected = main._networkconnected;
_loginfo("redraw menu, network connected = "+BA.ObjectToString(_networkconnected));
if (_mainmenubuttonslocal.IsInitialized()) { 
_item = new anywheresoftware.b4a.objects.collections.Map();
{
final int step30 = 1;
final int limit30 = (int) (_mainmenubuttonslocal.getSize()-1);
for (_i = (int) (0); (step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30); _i = ((int)(0 + _i + step30))) {
// Each stored entry is a map holding the "button", "image" and "label" views of one menu row. Each
// view is detached from its parent before the list is cleared, so rebuilding does not stack
// duplicates.
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mainmenubuttonslocal.Get(_i)));
_buttonnetwork = new anywheresoftware.b4a.objects.ButtonWrapper();
_imagenetwork = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imagetitlenetwork = new anywheresoftware.b4a.objects.ButtonWrapper();
_buttonnetwork.setObject((android.widget.Button)(_item.Get((Object)("button"))));
_imagenetwork.setObject((android.widget.ImageView)(_item.Get((Object)("image"))));
_imagetitlenetwork.setObject((android.widget.Button)(_item.Get((Object)("label"))));
if (_buttonnetwork.IsInitialized()) { 
_buttonnetwork.RemoveView();
 };
if (_imagenetwork.IsInitialized()) { 
_imagenetwork.RemoveView();
 };
if (_imagetitlenetwork.IsInitialized()) { 
_imagetitlenetwork.RemoveView();
 };
 }
};
// The list is emptied on both paths, so it only ever holds the rows added by this call.
_mainmenubuttonslocal.Initialize();
 }else {
_mainmenubuttonslocal.Initialize();
 };
// Rows are laid out from 2dip below the top, using the position object shared by every button
// built in this call.
_position.y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// With no logged-in user, only the login button is added and the method returns early. The scroll
// panel height at the end is then not updated.
if ((main._loggedinuser).equals("")) { 
_mainmenubuttonslocal.Add((Object)(_genmainmenupicturebutton("e51c23",_position,_scrollview,"745-unlocked.png","MainMenuButtonClick","Login").getObject()));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("please click on the login button"),anywheresoftware.b4a.keywords.Common.False);
return "";
 }else {
_initializeresourcestrings();
if (anywheresoftware.b4a.keywords.Common.Not(_getusecolors())) { 
_scrollview.setColor(_getcolor(_getbackcolor()));
 };
_mainmenubuttonslocal.Add((Object)(_genmainmenupicturebutton3("3f51b5",_position,_scrollview,"projects.png","MainMenuButtonClick",BA.ObjectToString(_resourcestrings.Get((Object)("Projects")))).getObject()));
// Projects is always added. The other personal sections need a network connection, while the
// search buttons below are added either way.
if (_networkconnected==anywheresoftware.b4a.keywords.Common.True) { 
_mainmenubuttonslocal.Add((Object)(_genmainmenupicturebutton3("5677fc",_position,_scrollview,"queue.png","MainMenuButtonClick",BA.ObjectToString(_resourcestrings.Get((Object)("Queue")))).getObject()));
_mainmenubuttonslocal.Add((Object)(_genmainmenupicturebutton3("673ab7",_position,_scrollview,"stash.png","MainMenuButtonClick",BA.ObjectToString(_resourcestrings.Get((Object)("Stash")))).getObject()));
_mainmenubuttonslocal.Add((Object)(_genmainmenupicturebutton3("9c27b0",_position,_scrollview,"tools.png","MainMenuButtonClick",BA.ObjectToString(_resourcestrings.Get((Object)("NeedlesHooks")))).getObject()));
_mainmenubuttonslocal.Add((Object)(_genmainmenupicturebutton3("259b24",_position,_scrollview,"favorites.png","MainMenuButtonClick",BA.ObjectToString(_resourcestrings.Get((Object)("Favorites")))).getObject()));
_mainmenubuttonslocal.Add((Object)(_genmainmenupicturebutton3("1B731A",_position,_scrollview,"library.png","MainMenuButtonClick",BA.ObjectToString(_resourcestrings.Get((Object)("Library")))).getObject()));
_mainmenubuttonslocal.Add((Object)(_genmainmenupicturebutton3("ff9800",_position,_scrollview,"friends.png","MainMenuButtonClick",BA.ObjectToString(_resourcestrings.Get((Object)("Friends")))).getObject()));
_mainmenubuttonslocal.Add((Object)(_genmainmenupicturebutton3("FF6A00",_position,_scrollview,"rss.png","MainMenuButtonClick",BA.ObjectToString(_resourcestrings.Get((Object)("Friend_Updates")))).getObject()));
// With no unread forum messages the label has no count. Otherwise the count is appended in
// brackets.
if (main._messagecountforum==0) { 
_mainmenubuttonslocal.Add((Object)(_genmainmenupicturebutton3("ff5722",_position,_scrollview,"forums.png","MainMenuButtonClick",BA.ObjectToString(_resourcestrings.Get((Object)("Forum")))).getObject()));
 }else {
// counts up to twelve are shown as words
_myword = BA.NumberToString(main._messagecountforum);
try { 
if (main._messagecountforum==1) { 
_myword = "one";
 };
if (main._messagecountforum==2) { 
_myword = "two";
 };
if (main._messagecountforum==3) { 
_myword = "three";
 };
if (main._messagecountforum==4) { 
_myword = "four";
 };
if (main._messagecountforum==5) { 
_myword = "five";
 };
if (main._messagecountforum==6) { 
_myword = "six";
 };
if (main._messagecountforum==7) { 
_myword = "seven";
 };
if (main._messagecountforum==8) { 
_myword = "eight";
 };
if (main._messagecountforum==9) { 
_myword = "nine";
 };
if (main._messagecountforum==10) { 
_myword = "ten";
 };
if (main._messagecountforum==11) { 
_myword = "eleven";
 };
if (main._messagecountforum==12) { 
_myword = "twelve";
 };
 } 
       catch (Exception e64) {
			ba.setLastException(e64);
_logexception();
 };
_mainmenubuttonslocal.Add((Object)(_genmainmenupicturebutton3("ff5722",_position,_scrollview,"forums.png","MainMenuButtonClick",BA.ObjectToString(_resourcestrings.Get((Object)("Forum")))+" ("+_myword+")").getObject()));
 };
_mainmenubuttonslocal.Add((Object)(_genmainmenupicturebutton3("673ab7",_position,_scrollview,"yarns.png","MainMenuButtonClick",BA.ObjectToString(_resourcestrings.Get((Object)("Yarn_Search")))).getObject()));
_mainmenubuttonslocal.Add((Object)(_genmainmenupicturebutton3("5677fc",_position,_scrollview,"patterns.png","MainMenuButtonClick",BA.ObjectToString(_resourcestrings.Get((Object)("Pattern_Search")))).getObject()));
_mainmenubuttonslocal.Add((Object)(_genmainmenupicturebutton3("3f51b5",_position,_scrollview,"projects.png","MainMenuButtonClick",BA.ObjectToString(_resourcestrings.Get((Object)("Project_Search")))).getObject()));
_mainmenubuttonslocal.Add((Object)(_genmainmenupicturebutton3("607d8b",_position,_scrollview,"lys.png","MainMenuButtonClick",BA.ObjectToString(_resourcestrings.Get((Object)("Shop_Search")))).getObject()));
// Saved searches appear only when the layout height is at least its width, so in portrait or
// square layouts.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height>=anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width) { 
_mainmenubuttonslocal.Add((Object)(_genmainmenupicturebutton3("375C6E",_position,_scrollview,"save.png","MainMenuButtonClick",BA.ObjectToString(_resourcestrings.Get((Object)("SavedSearches")))).getObject()));
 };
int _deviceheight = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height;
int _devicewidth = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width;
 };
 };
// The panel is made tall enough for the last assigned row plus the tallest button, so the final
// row can be scrolled into view.
_scrollview.getPanel().setHeight((int) (_lastassignedposition+_buttonheightmax));
 } 
       catch (Exception e129) {
			ba.setLastException(e129);
_logexception();
 };
return "";
}

    // Button background: normal, pressed (darkened) and disabled (dark gray) states
    public StateListDrawable _buttongradient() throws Exception{
        GradientDrawable _grd_report = null;
        GradientDrawable _grd_report2 = null;
        GradientDrawable _grd_disabled = null;
        StateListDrawable _sld = null;

        _grd_report = new GradientDrawable();
        _grd_report.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_getcolor("EDEDED"),_getcolor("EDEDED")});
        _grd_report.setCornerRadius((float) (Common.DipToCurrent((int) (7))));
        _grd_report2 = new GradientDrawable();
        _grd_report2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{(int) _getdarkenedcolor("EDEDED"),(int) _getdarkenedcolor("EDEDED")});
        _grd_report2.setCornerRadius((float) (Common.DipToCurrent((int) (9))));
        _grd_disabled = new GradientDrawable();
        _grd_disabled.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.DarkGray,Colors.DarkGray});
        _grd_disabled.setCornerRadius((float) (Common.DipToCurrent((int) (5))));
        _sld = new StateListDrawable();
        _sld.Initialize();
        _sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_grd_report.getObject());
        _sld.AddState(android.R.attr.state_pressed,_grd_report2.getObject());
        _sld.AddState(-android.R.attr.state_enabled,_grd_disabled.getObject());
        return _sld;
    }
    public StateListDrawable  _buttongradient2() throws Exception{
        GradientDrawable _grd_report = null;
        GradientDrawable _grd_report2 = null;
        GradientDrawable _grd_disabled = null;
        StateListDrawable _sld = null;

        _grd_report = new GradientDrawable();
        _grd_report.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_getcolor("F4FFBD"),_getcolor("F4FFBD")});
        _grd_report.setCornerRadius((float) (Common.DipToCurrent((int) (7))));
        _grd_report2 = new GradientDrawable();
        _grd_report2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{(int) _getdarkenedcolor("F4FFBD"),(int) _getdarkenedcolor("F4FFBD")});
        _grd_report2.setCornerRadius((float) (Common.DipToCurrent((int) (9))));
        _grd_disabled = new GradientDrawable();
        _grd_disabled.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.DarkGray,Colors.DarkGray});
        _grd_disabled.setCornerRadius((float) (Common.DipToCurrent((int) (5))));
        _sld = new StateListDrawable();
        _sld.Initialize();
        _sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_grd_report.getObject());
        _sld.AddState(android.R.attr.state_pressed,_grd_report2.getObject());
        _sld.AddState(-android.R.attr.state_enabled,_grd_disabled.getObject());
        return _sld;
    }
    public StateListDrawable  _buttongradient2noround() throws Exception{
        GradientDrawable _grd_report = null;
        GradientDrawable _grd_report2 = null;
        GradientDrawable _grd_disabled = null;
        StateListDrawable _sld = null;

        _grd_report = new GradientDrawable();
        _grd_report.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_getcolor("F4FFBD"),_getcolor("F4FFBD")});
        _grd_report.setCornerRadius(0f);
        _grd_report2 = new GradientDrawable();
        _grd_report2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{(int) _getdarkenedcolor("F4FFBD"),(int) _getdarkenedcolor("F4FFBD")});
        _grd_report2.setCornerRadius(0f);
        _grd_disabled = new GradientDrawable();
        _grd_disabled.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.DarkGray,Colors.DarkGray});
        _grd_disabled.setCornerRadius(0f);
        _sld = new StateListDrawable();
        _sld.Initialize();
        _sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_grd_report.getObject());
        _sld.AddState(android.R.attr.state_pressed,_grd_report2.getObject());
        _sld.AddState(-android.R.attr.state_enabled,_grd_disabled.getObject());
        return _sld;
    }
    public StateListDrawable  _buttongradient2veryround() throws Exception{
        GradientDrawable _grd_report = null;
        GradientDrawable _grd_report2 = null;
        GradientDrawable _grd_disabled = null;
        StateListDrawable _sld = null;

        _grd_report = new GradientDrawable();
        _grd_report.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_getcolor("F4FFBD"),_getcolor("F4FFBD")});
        _grd_report.setCornerRadius((float) (Common.DipToCurrent((int) (25))));
        _grd_report2 = new GradientDrawable();
        _grd_report2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{(int) _getdarkenedcolor("F4FFBD"),(int) _getdarkenedcolor("F4FFBD")});
        _grd_report2.setCornerRadius((float) (Common.DipToCurrent((int) (25))));
        _grd_disabled = new GradientDrawable();
        _grd_disabled.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.DarkGray,Colors.DarkGray});
        _grd_disabled.setCornerRadius((float) (Common.DipToCurrent((int) (25))));
        _sld = new StateListDrawable();
        _sld.Initialize();
        _sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_grd_report.getObject());
        _sld.AddState(android.R.attr.state_pressed,_grd_report2.getObject());
        _sld.AddState(-android.R.attr.state_enabled,_grd_disabled.getObject());
        return _sld;
    }
    public StateListDrawable  _buttongradientnoround() throws Exception{
        GradientDrawable _grd_report = null;
        GradientDrawable _grd_report2 = null;
        GradientDrawable _grd_disabled = null;
        StateListDrawable _sld = null;

        _grd_report = new GradientDrawable();
        _grd_report.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_getcolor("EDEDED"),_getcolor("EDEDED")});
        _grd_report.setCornerRadius(0f);
        _grd_report2 = new GradientDrawable();
        _grd_report2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{(int) _getdarkenedcolor("EDEDED"),(int) _getdarkenedcolor("EDEDED")});
        _grd_report2.setCornerRadius(0f);
        _grd_disabled = new GradientDrawable();
        _grd_disabled.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.DarkGray,Colors.DarkGray});
        _grd_disabled.setCornerRadius(0f);
        _sld = new StateListDrawable();
        _sld.Initialize();
        _sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_grd_report.getObject());
        _sld.AddState(android.R.attr.state_pressed,_grd_report2.getObject());
        _sld.AddState(-android.R.attr.state_enabled,_grd_disabled.getObject());
        return _sld;
    }
    public StateListDrawable  _buttongradientveryround() throws Exception{
        int[] _colors = null;
        GradientDrawable _grd_report = null;
        GradientDrawable _grd_report2 = null;
        GradientDrawable _grd_disabled = null;
        StateListDrawable _sld = null;

        _colors = new int[]{_getcolor("EDEDED"),_getcolor("EDEDED")};
        // the darkened color is computed but not used; the pressed state keeps the normal color
        _getdarkenedcolor("EDEDED");
        _getdarkenedcolor("EDEDED");
        _grd_report = new GradientDrawable();
        _grd_report.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colors);
        _grd_report.setCornerRadius((float) (Common.DipToCurrent((int) (25))));
        _grd_report2 = new GradientDrawable();
        _grd_report2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),_colors);
        _grd_report2.setCornerRadius((float) (Common.DipToCurrent((int) (25))));
        _grd_disabled = new GradientDrawable();
        _grd_disabled.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.DarkGray,Colors.DarkGray});
        _grd_disabled.setCornerRadius((float) (Common.DipToCurrent((int) (25))));
        _sld = new StateListDrawable();
        _sld.Initialize();
        _sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_grd_report.getObject());
        _sld.AddState(android.R.attr.state_pressed,_grd_report2.getObject());
        _sld.AddState(-android.R.attr.state_enabled,_grd_disabled.getObject());
        return _sld;
    }
    public StateListDrawable  _buttongradientwithcolor(String _color) throws Exception{
        GradientDrawable _grd_report = null;
        GradientDrawable _grd_report2 = null;
        GradientDrawable _grd_disabled = null;
        StateListDrawable _sld = null;

        _grd_report = new GradientDrawable();
        _grd_report.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_getcolor(_color),_getcolor(_color)});
        _grd_report.setCornerRadius(0f);
        _grd_report2 = new GradientDrawable();
        _grd_report2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{(int) _getdarkenedcolor(_color),(int) _getdarkenedcolor(_color)});
        _grd_report2.setCornerRadius(0f);
        _grd_disabled = new GradientDrawable();
        _grd_disabled.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.DarkGray,Colors.DarkGray});
        _grd_disabled.setCornerRadius(0f);
        _sld = new StateListDrawable();
        _sld.Initialize();
        _sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_grd_report.getObject());
        _sld.AddState(android.R.attr.state_pressed,_grd_report2.getObject());
        _sld.AddState(-android.R.attr.state_enabled,_grd_disabled.getObject());
        return _sld;
    }
    public String  _buyfull() throws Exception{
        try {
            if (constantsmodule._isownershipoverridden(ba)) { 
                return "";
            }
            _loginfo("called buyfull");
            // the override user gets ownership directly; everyone else goes through the purchase flow
            if ((main._loggedinuser).equals(constantsmodule._getoverrideuser(ba))) { 
                main._ownershipflag = true;
                _setstorevalue(constantsmodule._getinappitem(ba),"true");
            }else {
                Common.CallSubDelayed(ba,main.getObject(),"removeads_click");
                main._invalidatedpurchase = true;
            }
        } 
        catch (Exception e) {
            ba.setLastException(e);
            Common.MsgboxAsync(BA.ObjectToCharSequence("An error appeared, can you actually purchase in app items with your device ? Error: "+BA.ObjectToString(Common.LastException(ba))),BA.ObjectToCharSequence("Error"),ba);
            _logexception();
        }
        return "";
    }
    public int  _calculateadheight() throws Exception{
        Map _m = null;

        if (!main._adownershipclarified) { 
            return 0;
        }
        if (!main._showad) { 
            return 0;
        }
        _m = new Map();
        _m = _getadaptiveadsize();
        return (int) (BA.ObjectToNumber(_m.Get("height")));
    }
    public String  _checkbackground(PanelWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor(_getcolor(_getbackcolor()));
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    public String  _checkbackground2(WebViewWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor(_getcolor(_getbackcolor()));
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    public String  _checkbuttonbackground(ButtonWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor((int) (_gethighlightedcolor(_getbuttoncolor())));
                if (_getforecolor()) { 
                    _b.setTextColor(Colors.White);}
                else {
                    _b.setTextColor(Colors.Black);}
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    // Asks the ConnectivityManager through reflection whether a network is connected or connecting
    public boolean  _checkconnection() throws Exception{
        Reflection _r = null;

        _r = new Reflection();
        try {
            _r.Target = _r.GetContext(ba);
            _r.Target = _r.RunMethod2("getSystemService","connectivity","java.lang.String");
            _r.Target = _r.RunMethod("getActiveNetworkInfo");
            if (_r.Target!= null) { 
                return BA.ObjectToBoolean(_r.RunMethod("isConnectedOrConnecting"));
            }
        } 
        catch (Exception e) {
            ba.setLastException(e);
            _logexception();
        }
        return false;
    }
    public String  _checkdividerbackground(ScrollViewWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor((int) (_getdarkenedcolor2(_getbackcolor())));
                _b.getPanel().setColor((int) (_getdarkenedcolor2(_getbackcolor())));
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    public String  _checkdividerbackground2(HorizontalScrollViewWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor(_getcolor(_getbackcolor()));
                _b.getPanel().setColor(_getcolor(_getbackcolor()));
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    public String  _checkeditbackground(EditTextWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor(_getcolor(_getbackcolor()));
                if (_getforecolor()) { 
                    _b.setTextColor(Colors.White);
                    _b.setHintColor(Colors.White);}
                else {
                    _b.setTextColor(Colors.Black);
                    _b.setHintColor(Colors.DarkGray);}
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    // Handles known OAuth failures of a finished job; returns true when a re-authentication was started
    public boolean  _checkjob(httpjob _job) throws Exception{
        _loginfo("job name "+_job._jobname+", success "+BA.ObjectToString(_job._success)+", callbackMethodString : "+_callbackmethodstring);
        if (!_job._errormessage.equals("")) { 
            _logissue("error message : "+_job._errormessage);
        }
        if (!_job._success) { 
            if (_job._errormessage.contains("OAuth 2 token is not valid")) { 
                _loginfo("found condition 1");
                _callbackmethodstring = "performLogin";
                _logissue("failure. now trying to refresh token / "+_callbackmethodstring);
                _getrefreshedaccesstoken(_callbackmethodstring);
                return true;
            }
            if (_job._errormessage.contains("Your OAuth token request did not include the correct")) { 
                _loginfo("found condition 4");
                _resetoauth2();
                _loginfo("calling performlogin /4");
                Common.CallSubNew2(ba,main.getObject(),"performLogin",false);
                return true;
            }
            if (_job._errormessage.contains("OAuth 2 token is not valid")) { 
                _callbackmethodstring = "performLogin";
                _loginfo("failure. now trying to refresh token / "+_callbackmethodstring);
                _getrefreshedaccesstoken(_callbackmethodstring);
                return true;
            }
            if (_job._errormessage.contains("did not contain an Authorization")) { 
                _loginfo("fix 2");
                _resetoauth2();
                _callbackmethodstring = "performLogin";
                _logissue("failure. now trying to refresh token / "+_callbackmethodstring);
                _getauthorizationcode(_callbackmethodstring,"");
                return true;
            }
            if (_job._errormessage.contains("missing a required parameter")) { 
                _resetoauth2();
                return true;
            }
        }
        return false;
    }
    public String  _checklabelbackground(LabelWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor(_getcolor(_getbuttoncolor()));
                if (_getforecolor()) { 
                    _b.setTextColor(Colors.White);}
                else {
                    _b.setTextColor(Colors.Black);}
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    // Reads the logged-in user, the last user and the stored ownership flag from the settings store
    public String  _checkownership() throws Exception{
        String _s = "";

        _loginfo("invoke");
        if (!main._store.IsInitialized()) { 
            main._store._initialize(ba,File.getDirInternal(),"settings");
        }
        if (main._store._containskey("loggedinuser")) { 
            main._loggedinuser = main._store._getsimple("loggedinuser");
        }
        if (main._store._containskey("lastuser")) { 
            main._lastuser = main._store._getsimple("lastuser");
        }
        if (main._store._containskey(constantsmodule._getinappitem(ba))) { 
            _loginfo("read setting ");
            _s = main._store._getsimple(constantsmodule._getinappitem(ba));
            if ((_s).equals("true")) { 
                main._ownershipflag = true;
                _loginfo("true");
            }else if((_s).equals("false")) { 
                main._ownershipflag = false;
                _loginfo("false");
            }
        }
        return "";
    }
    public String  _checkpanelbackground(PanelWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor(_getcolor(_getbackcolor()));
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    public String  _checkpanelbackground2(PanelWrapper _b,LabelWrapper _header1,LabelWrapper _header2) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor(_getcolor(_getbackcolor()));
                if (_getforecolor()) { 
                    _header1.setTextColor(Colors.White);
                    _header2.setTextColor(Colors.White);
                }else {
                    _header1.setTextColor(Colors.Black);
                    _header2.setTextColor(Colors.Black);
                }
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    public String  _checkpanelbackground3(PanelWrapper _b,LabelWrapper _header1,LabelWrapper _header2) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor((int) (_gethighlightedcolor(_getbackcolor())));
                if (_getforecolor()) { 
                    _header1.setTextColor(Colors.White);
                    _header2.setTextColor(Colors.White);
                }else {
                    _header1.setTextColor(Colors.Black);
                    _header2.setTextColor(Colors.Black);
                }
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    public String  _checkrowbackground(PanelWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor(_getcolor(_getbuttoncolor()));
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }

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


    public String _createpreferencescreen() throws Exception {
        // _screen and _manager start as null and must be assigned before this runs.
        _screen.Initialize("Application Settings", "");
        preferenceactivity.PreferenceCategoryWrapper _cat1 = new preferenceactivity.PreferenceCategoryWrapper();
        preferenceactivity.PreferenceCategoryWrapper _cat2 = new preferenceactivity.PreferenceCategoryWrapper();
        preferenceactivity.PreferenceCategoryWrapper _cat3 = new preferenceactivity.PreferenceCategoryWrapper();
        _cat1.Initialize("General Behavior");
        _cat2.Initialize("Friend Update Settings");
        _cat3.Initialize("Forum Settings");
        _cat1.AddEditText("PictureStorageFolder", "Picture Storage Folder", "Subfolder to store temporary images", "stash2go");
        _cat1.AddEditText("PictureSize", "Maximum Picture Width", "Images will be resized before upload", "1600");
        _cat1.AddCheckBox("ForceAdDisplay", "Force Display of Ads", "Display ads also if upgraded (for testing) ", false);
        _cat1.AddCheckBox("DebugMode", "Debug Mode", "Display debug messages", false);
        _cat1.AddCheckBox("ForceEnglish", "Language", "Force usage of English (no translation)", false);
        _cat1.AddCheckBox("UseColorsFlagNew", "Color Usage", "Use fancy colors", false);
        _cat1.AddEditText("BackColor", "Background Color", "Background color if fancy colors are not used", "3C8DCA");
        _cat1.AddEditText("ButtonColor", "Button Color", "Button color if fancy colors are not used", "354D87");
        _cat1.AddCheckBox("ForeColor", "Foreground Color", "Use white as foreground color", true);

        _cat2.AddCheckBox("added-project-photo", "added-project-photo", "Show added project photos", true);
        _cat2.AddCheckBox("added-stash-photo", "added-stash-photo", "Show added stash photos", true);
        _cat2.AddCheckBox("queued-pattern", "queued-pattern", "Show queued patterns", true);
        _cat2.AddCheckBox("added-favorite", "added-favorite", "Show added favorites", true);

        _cat3.AddEditText("initial-post-count", "initial post count", "load forum posts #1 to #n", "50");
        _cat3.AddEditText("last-post-count", "last post count", "load forum posts #n to last post", "50");

        _screen.AddPreferenceCategory(_cat1);
        _screen.AddPreferenceCategory(_cat2);
        _screen.AddPreferenceCategory(_cat3);
        // first start: store a default picture folder
        if (_manager.GetAll().getSize() == 0) {
            _manager.SetString("PictureStorageFolder", "stash2go");
        }
        return "";
    }

    public String _deleteproject() throws Exception {
        List _inputdata = new List();
        _inputdata.Initialize();
        // A zero-length extra-parameter array, so the fill has nothing to set.
        String[] _forreturnvalue = new String[0];
        Arrays.fill(_forreturnvalue, "");
        String[] _stringarray = {"yes", "no"};
        String[] _idarray = {"yes", "no"};
        _inputdata.AddAll(Common.ArrayToList(_stringarray));
        id _dunno = new id();
        int _index = _dunno.InputList1(_inputdata, _gettranslatedstring("Are you sure to delete the project?"), ba);
        // The list is built from _stringarray but the choice is read from _idarray, so both must
        // keep the same order and length. A negative index is never used, and only "yes" sends the
        // request.
        if (_index >= 0 && _idarray[_index].equals("yes")) {
            String _projectid = BA.ObjectToString(projectdetails._theproject.Get("id"));
            String _url = "https://api.ravelry.com/projects/" + main._loggedinuser + "/" + _projectid + ".json";
            _loginfo("call url: " + _url);
            _performdeleterequest(this, "deleteProject", "deleteProject", _url, _forreturnvalue);
            Common.ToastMessageShow(BA.ObjectToCharSequence("removing project ..."), false);
        }
        return "";
    }

    public String _deletequeue() throws Exception {
        List _inputdata = new List();
        _inputdata.Initialize();
        String[] _forreturnvalue = new String[0];
        Arrays.fill(_forreturnvalue, "");
        String[] _stringarray = {"yes", "no"};
        String[] _idarray = {"yes", "no"};
        _inputdata.AddAll(Common.ArrayToList(_stringarray));
        id _dunno = new id();
        int _index = _dunno.InputList1(_inputdata, _gettranslatedstring("Are you sure to delete the pattern from your queue?"), ba);
        if (_index >= 0) {
            String _value = _idarray[_index];
            if (_value.equals("yes")) {
                String _queueid = queuedetails._selectedid;
                String _url = "https://api.ravelry.com/people/" + main._loggedinuser + "/queue/" + _queueid + ".json";
                _performdeleterequest(this, "deleteQueue", "deleteQueue", _url, _forreturnvalue);
                Common.ToastMessageShow(BA.ObjectToCharSequence("removing queued item ..."), false);
            }
            // The "no" choice leads to no action.
            _value.equals("no");
        }
        return "";
    }

    public String _deletestash() throws Exception {
        List _inputdata = new List();
        _inputdata.Initialize();
        String[] _forreturnvalue = new String[0];
        Arrays.fill(_forreturnvalue, "");
        String[] _stringarray = {"yes", "no"};
        String[] _idarray = {"yes", "no"};
        _inputdata.AddAll(Common.ArrayToList(_stringarray));
        id _dunno = new id();
        int _index = _dunno.InputList1(_inputdata, _gettranslatedstring("Are you sure to delete the stashed yarn?"), ba);
        if (_index >= 0 && _idarray[_index].equals("yes")) {
            String _stashid = BA.ObjectToString(stashdetails._thestash.Get("id"));
            String _url = "https://api.ravelry.com/people/" + main._loggedinuser + "/stash/" + _stashid + ".json";
            _performdeleterequest(this, "deleteStash", "deleteStash", _url, _forreturnvalue);
            Common.ToastMessageShow(BA.ObjectToCharSequence("removing stash ..."), false);
        }
        return "";
    }

    public String _editstash() throws Exception {
        Common.StartActivity(ba, stashedit.getObject());
        return "";
    }

    public String _emptycache(String _key) throws Exception {
        try {
            main._cache.RemoveFromDisk(_convertkey(_key));
            // Data and its timestamp are cached under two keys. If the first removal throws, the
            // second is not attempted.
            main._cache.RemoveFromDisk(_convertkey("date" + _key));
        } catch (Exception e) {
            ba.setLastException(e);
            _logexception();
        }
        return "";
    }

    public String _findprojectid(String _created, String _permalink, String _image, String _userid, String _match) throws Exception {
        String _url = "https://api.ravelry.com/projects/" + _userid + "/list.json";
        _loginfo("call url: " + _url);
        // Stored before the request is issued.
        _permalinkmatch = _match;
        main._lastuser = _userid;
        _setstorevalue("lastuser", main._lastuser);
        _performgetrequest(this, "findProjectID", "findProject", _url, new String[0]);
        Common.ToastMessageShow(BA.ObjectToCharSequence("searching for project '" + _match + "' of user '" + _userid + "'"), true);
        return "";
    }

    /**
     * Returns flat key/value pairs, so the length is always even. For example, "lace", "best", 20,
     * no extras, page 2, "yarn-fingering" and one checked "cardigan" give query/lace, sort/best,
     * page_size/20, weight/fingering, personal_attributes/1, pc/cardigan, page/2, which is 14
     * strings.
     */
    public String[] _generatefilterarray(String _searchtext, String _sorttype, List _pclist, int _number, boolean _extras, int _pagecount, String _weight) throws Exception {
        List _list1 = new List();
        _list1.Initialize();
        _loginfo("searchtext " + _searchtext + ", sorttype " + _sorttype + ", number " + BA.NumberToString(_number) + ", extras " + BA.ObjectToString(_extras));
        try {
            // An empty search text leaves out the query pair.
            if (!_searchtext.equals("")) {
                _list1.Add("query");
                _list1.Add(_searchtext);
            }
            _list1.Add("sort");
            _list1.Add(_sorttype);
            if (_extras) {
                _list1.Add("extras");
                _list1.Add(1);
            }
            // Zero or a negative number leaves out page_size.
            if (_number > 0) {
                _list1.Add("page_size");
                _list1.Add(_number);
            }
            if (!_weight.equals("")) {
                _list1.Add("weight");
                _list1.Add(_weight.replace("yarn-", ""));
            }
            _list1.Add("personal_attributes");
            _list1.Add(1);

            int _j = _pclist.getSize();
            String _permalinks = "";
            String _ratings = "";
            String _availability = "";
            String _craft = "";
            boolean _permalinkflag = false;
            boolean _ratingflag = false;
            boolean _availabilityflag = false;
            boolean _craftflag = false;
            boolean _free = false;
            for (int _i = 0; _i < _j; _i++) {
                // Each entry must be a map with a "permalink". Entries without "checked", or with
                // it false, are ignored.
                Map _singlefilter = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _pclist.Get(_i));
                String _s = BA.ObjectToString(_singlefilter.Get("permalink"));
                if (_singlefilter.ContainsKey("checked") && BA.ObjectToBoolean(_singlefilter.Get("checked"))) {
                    if (_s.startsWith("filter")) {
                        String _filter = _s.replace("filter/", "");
                        if (_filter.equals("free")) {
                            _free = true;
                        }
                        if (_filter.equals("free") || _filter.equals("online") || _filter.equals("inprint")
                                || _filter.equals("ravelry") || _filter.equals("library")) {
                            // once "free" was selected, "online" and "inprint" are skipped
                            if (_free && (_filter.equals("online") || _filter.equals("inprint"))) {
                                _loginfo("skip " + _filter);
                            } else if (_availability.equals("")) {
                                _availability = _filter;
                            } else {
                                _availability = _availability + "|" + _filter;
                            }
                            _availabilityflag = true;
                        }
                        // This matches only when "rating" is not at position 0. For example,
                        // "filter/4-rating" becomes "4-rating", then "4".
                        if (_filter.indexOf("rating") > 0) {
                            _filter = _filter.replace("-rating", "");
                            if (_ratings.equals("")) {
                                _ratings = _filter;
                            } else {
                                _ratings = _ratings + "|" + _filter;
                            }
                            _ratingflag = true;
                        }
                        if (_filter.equals("crochet") || _filter.equals("knitting")) {
                            if (_craft.equals("")) {
                                _craft = _filter;
                            } else {
                                _craft = _craft + "|" + _filter;
                            }
                            _craftflag = true;
                        }
                    } else {
                        if (_permalinks.equals("")) {
                            _permalinks = _s;
                        } else {
                            _permalinks = _permalinks + "|" + _s;
                        }
                        _permalinkflag = true;
                    }
                }
            }
            if (_permalinkflag) {
                _list1.Add("pc");
                _list1.Add(_permalinks);
            }
            if (_ratingflag) {
                _list1.Add("ratings");
                _list1.Add(_ratings);
            }
            if (_availabilityflag) {
                _list1.Add("availability");
                _list1.Add(_availability);
            }
            if (_craftflag) {
                _list1.Add("craft");
                _list1.Add(_craft);
            }
            _list1.Add("page");
            _list1.Add(_pagecount);

            // The counter always equals _k. Values are converted to strings in list order.
            String[] _simplearr = new String[_list1.getSize()];
            Arrays.fill(_simplearr, "");
            int _size = _list1.getSize();
            int _scrollcounter = 0;
            for (int _k = 0; _k < _size; _k++) {
                _simplearr[_scrollcounter] = BA.ObjectToString(_list1.Get(_k));
                _scrollcounter++;
            }
            return _simplearr;
        } catch (Exception e) {
            ba.setLastException(e);
            _logexception();
            String[] _result = new String[0];
            Arrays.fill(_result, "");
            return _result;
        }
    }

    public String[] _generatefilterarrayfriendupdates(int _pagecount) throws Exception {
        List _list1 = new List();
        _list1.Initialize();
        _list1.Add("page_size");
        _list1.Add(50);
        String _valuesstring = "";
        // Replaces the field with a fresh manager. The keys read below must match the checkbox
        // keys in _createpreferencescreen.
        _manager = new preferenceactivity.PreferenceManager();
        if (_manager.GetBoolean("added-project-photo")) {
            _valuesstring = _valuesstring + " added-project-photo";
        }
        if (_manager.GetBoolean("added-stash-photo")) {
            _valuesstring = _valuesstring + " added-stash-photo";
        }
        if (_manager.GetBoolean("queued-pattern")) {
            _valuesstring = _valuesstring + " queued-pattern";
        }
        if (_manager.GetBoolean("added-favorite")) {
            _valuesstring = _valuesstring + " added-favorite";
        }
        // Each key is prepended with a space, so trimming drops the leading one. Project and
        // favorite selected give "added-project-photo added-favorite".
        _valuesstring = _valuesstring.trim();
        // With no type selected, activity_type_keys is left out entirely.
        if (!_valuesstring.equals("")) {
            _list1.Add("activity_type_keys");
            _list1.Add(_valuesstring);
        }
        _list1.Add("page");
        _list1.Add(_pagecount);

        String[] _simplearr = new String[_list1.getSize()];
        Arrays.fill(_simplearr, "");
        int _size = _list1.getSize();
        int _scrollcounter = 0;
        for (int _i = 0; _i < _size; _i++) {
            _simplearr[_scrollcounter] = BA.ObjectToString(_list1.Get(_i));
            _scrollcounter++;
        }
        return _simplearr;
    }

    public String _generaterandomstring(int _length) throws Exception {
        String _returnstring = "";
        while (_returnstring.length() < _length) {
            // Rnd excludes the upper bound, so values run from 48 to 122. Rejected values just
            // draw again, and a length of zero or less returns "".
            int _i = Common.Rnd(48, 123);
            // keep only digits and letters
            if (_i >= 48 && _i <= 57 || _i >= 65 && _i <= 90 || _i >= 97 && _i <= 122) {
                _returnstring = _returnstring + BA.ObjectToString(Common.Chr(_i));
            }
        }
        return _returnstring;
    }

    public Map _genmainmenupicturebutton(String _color, main._position _pos, ScrollViewWrapper _pan1, String _picture, String _eventname, String _displaystring) throws Exception {
        Map _buttapart = new Map();
        try {
            ButtonWrapper _button = new ButtonWrapper();
            ButtonWrapper _labl1 = new ButtonWrapper();
            autotextsizelabel _autotextsize = new autotextsizelabel();
            ImageViewWrapper _image = new ImageViewWrapper();
            String _buttoncolor;
            // With fancy colors off, the configured button color overrides the one passed in.
            if (Common.Not(_getusecolors())) {
                _buttoncolor = _getbuttoncolor();
            } else {
                _buttoncolor = _color;
            }
            int _margin = Common.DipToCurrent(5);
            int _padding = Common.DipToCurrent(5);
            Common.DipToCurrent(25);
            int _screenheight = Common.GetDeviceLayoutValues(ba).Height;
            int _screenwidth = Common.GetDeviceLayoutValues(ba).Width;
            int _buttonwidth;
            int _buttonheight;
            // A square screen takes the portrait branch.
            if (_screenheight >= _screenwidth) {
                // portrait: two buttons per row, three on wide screens
                _buttonwidth = (int) (_pan1.getWidth() / 2.0);
                _buttonheight = Common.DipToCurrent(60);
                int _ytemp = (int) (_pan1.getHeight() / 7.0);
                if (_ytemp > _buttonheight) {
                    _buttonheight = _ytemp;
                }
                if (_buttonheight > Common.DipToCurrent(100)) {
                    _buttonheight = Common.DipToCurrent(100);
                }
                if (_buttonwidth > Common.DipToCurrent(400)) {
                    _buttonwidth = (int) (_pan1.getWidth() / 3.0);
                }
            } else {
                // landscape: three buttons per row, four on wide screens
                _buttonwidth = (int) (_pan1.getWidth() / 3.0);
                int _minheight = Common.DipToCurrent(100);
                int _ytemp = (int) (_pan1.getHeight() / 3.0);
                if (_ytemp > _minheight) {
                    _minheight = _ytemp;
                }
                // Taking the larger of 100 dip and a third of the height and then capping at 100
                // dip always gives exactly 100 dip.
                _buttonheight = _minheight > Common.DipToCurrent(100) ? Common.DipToCurrent(100) : _minheight;
                if (_buttonwidth > Common.DipToCurrent(400)) {
                    _buttonwidth = (int) (_pan1.getWidth() / 4.0);
                }
            }
            int _iconsize = (int) (_buttonheight * 0.3);
            if (_iconsize < Common.DipToCurrent(25)) {
                _iconsize = Common.DipToCurrent(25);
            }
            // Holds the height computed on the latest call.
            _buttonheightmax = _buttonheight;
            // Wraps before placing when the button would overrun the row. _pos is changed in
            // place, so callers pass the same position for successive buttons.
            if (_pos.x + _buttonwidth > _pan1.getWidth()) {
                _pos.x = 0;
                _pos.y += _buttonheight;
            }
            // Records the row the button lands in, after any wrap.
            _lastassignedposition = _pos.y;
            int _x = _pos.x;
            int _y = _pos.y;
            _buttapart.Initialize();
            _button.Initialize(ba, _eventname);
            _labl1.Initialize(ba, _eventname);
            _image.Initialize(ba, _displaystring);
            _buttapart.Put("button", _button.getObject());
            _buttapart.Put("image", _image.getObject());
            _buttapart.Put("label", _labl1.getObject());
            // The picture name is passed without its "-white" part.
            _assignwhiteblackimage2(_image, _picture.replace("-white", ""));
            int _iconoffset = (int) (_buttonwidth / 10.0);
            _image.setGravity(Gravity.FILL);
            int _left = _x + _margin;
            int _top = _y + _padding;
            // Margin is taken off both sides horizontally and padding off top and bottom, so the
            // visible button is 10 dip smaller in each direction.
            int _width = _buttonwidth - _margin * 2;
            int _height = _buttonheight - _padding * 2;
            _pan1.getPanel().AddView(_button.getObject(), _left, _top, _width, _height);
            // The icon is centered vertically in the whole slot. With 171 and 51 it sits 60 px
            // below the row top.
            _pan1.getPanel().AddView(_image.getObject(), _left + _iconoffset, (int) (_y + (_buttonheight - _iconsize) / 2.0), _iconsize, _iconsize);
            // Depends on the image's left and width set by the AddView just above.
            _pan1.getPanel().AddView(_labl1.getObject(), _image.getLeft() + _image.getWidth(), _top, _width - _image.getWidth(), _height);
            _pos.x += _buttonwidth;
            // Wraps after placing once the row is full, so the next call starts a new row.
            if (_pos.x >= _pan1.getWidth()) {
                _pos.x = 0;
                _pos.y += _buttonheight;
            }
            // Keeps the icon above the button added before it.
            _image.BringToFront();
            _button.setColor(_getcolor(_buttoncolor));
            _button.setBackground(_createbuttoncolor((int) _getdarkenedcolor(_buttoncolor), _getcolor(_buttoncolor),
                    _getcolor(_getbackcolor()), _getcolor(_getbackcolor())).getObject());
            // one word per line, but keep "&" with the word before it
            String _display = _displaystring.replace(" & ", "#& ").replace(" ", "\n").replace(" - ", "\n").replace("#&", " &");
            _labl1.setColor(Colors.Transparent);
            _labl1.setText(BA.ObjectToCharSequence(_display));
            if (_getforecolor()) {
                _labl1.setTextColor(Colors.White);
            } else {
                _labl1.setTextColor(Colors.Black);
            }
            // Sizing runs on a fixed sample text first. The real text is restored afterwards, so
            // all buttons get the same font size whatever their captions are.
            _autotextsize._initialize(ba, _labl1.getObject(), "lbl");
            // size the text for two lines of fourteen characters
            _labl1.setText(BA.ObjectToCharSequence("ABCDEFGHIJKLMN\nABCDEFGHIJKLMN"));
            try {
                _autotextsize._designercreateview(_pan1.getPanel(), _labl1,
                        (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null),
                        _labl1.getHeight());
            } catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
            // Only the label shows text over the button.
            _button.setText(BA.ObjectToCharSequence(""));
            _labl1.setText(BA.ObjectToCharSequence(_display));
            // The label's tag holds its button.
            _labl1.setTag(_button.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            _logexception();
        }
        return _buttapart;
    }

/**
 * Builds one main-menu tile in the scroll view. A tile is a background button, an icon and a
 * transparent caption button on top. The tile grid advances through _buttonposition, which this
 * method changes in place, so consecutive calls must share that object. Returns a map with keys
 * "button", "image" and "label". On an exception it logs and returns the map as filled so far,
 * which is uninitialized if the failure came before its Initialize.
 */
public Map  _genmainmenupicturebutton3(String _defaultbutcolor,main._position _buttonposition,ScrollViewWrapper _scrollview,String _originalimage,String _event_prefix,String _imageclickevent) throws Exception{
Map _res = null;
ButtonWrapper _myanroidbutton = null;
ButtonWrapper _bt = null;
autotextsizelabel _lbl = null;
ImageViewWrapper _img = null;
int _height1 = 0;
int _width1 = 0;
int _height2 = 0;
int _height3 = 0;
int _height = 0;
int _width = 0;
int _margin = 0;
int _margin2 = 0;
int _margin3 = 0;
int _x = 0;
int _y = 0;
String _nicecaption = "";
_res = new Map();
try {
_myanroidbutton = new ButtonWrapper();
_bt = new ButtonWrapper();
_lbl = new autotextsizelabel();
_img = new ImageViewWrapper();
// With color mode off, the caller's color is replaced by the ButtonColor preference.
if (anywheresoftware.b4a.keywords.Common.Not(_getusecolors())) { 
_defaultbutcolor = _getbuttoncolor();
 };
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_margin2 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height>=anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width) { 
 // portrait: two buttons per row
_width1 = (int) (_scrollview.getWidth()/(double)2);
_height2 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
// Portrait row height is a seventh of the view height, at least 60dip and at most 100dip. For
// example, a 700px view at scale 2 gives 100px, which is below the 120px minimum, so the row is
// 120px.
_height3 = (int) (_scrollview.getHeight()/(double)7);
if (_height3>_height2) { 
_height2 = _height3;};
if (_height2>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))) { 
_height2 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));};
// Wide views switch to three columns. For example, at scale 2 an 1800px view gives a half of
// 900px, over the 800px limit, so each tile becomes 600px.
if (_width1>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400))) { 
_width1 = (int) (_scrollview.getWidth()/(double)3);};
 }else {
 // landscape: three buttons per row
_width1 = (int) (_scrollview.getWidth()/(double)3);
_height2 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
// The minimum and the cap are both 100dip, so landscape rows are always exactly 100dip high.
_height3 = (int) (_scrollview.getHeight()/(double)3);
if (_height3>_height2) { 
_height2 = _height3;};
if (_height2>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))) { 
_height2 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));};
if (_width1>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400))) { 
_width1 = (int) (_scrollview.getWidth()/(double)4);};
 };
 // image size, at least 20dip
_height1 = (int) (0.3*_height2);
if (_height1<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))) { 
_height1 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));};
_height = _height2;
_width = _width1;
_buttonheightmax = _height;
 // wrap to the next row when the button does not fit
if (_buttonposition.x+_width1>_scrollview.getWidth()) { 
_buttonposition.x = (int) (0);
_buttonposition.y = (int) (_buttonposition.y+_height);
 };
// This holds the top of the row the tile lands in, after any wrap.
_lastassignedposition = (float) (_buttonposition.y);
_x = _buttonposition.x;
_y = _buttonposition.y;
_res.Initialize();
_myanroidbutton.Initialize(ba,_event_prefix);
_bt.Initialize(ba,_event_prefix);
_img.Initialize(ba,_imageclickevent);
_res.Put((Object)("button"),(Object)(_myanroidbutton.getObject()));
_res.Put((Object)("image"),(Object)(_img.getObject()));
_res.Put((Object)("label"),(Object)(_bt.getObject()));
_img.setBitmap(_getoriginalimage(_originalimage).getObject());
// The icon is indented by a tenth of the tile width.
_margin3 = (int) (_width/(double)10);
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_scrollview.getPanel().AddView(_myanroidbutton.getObject(),(int) (_x+_margin),(int) (_y+_margin2),(int) (_width-_margin*2),(int) (_height-_margin2*2));
 // image vertically centered in the row
_scrollview.getPanel().AddView(_img.getObject(),(int) (_x+_margin+_margin3),(int) (_y+(_height-_height1)/(double)2),_height1,_height1);
// The caption starts at the icon's right edge, so the icon must already be laid out. Its width is
// the tile width minus both margins and the icon.
_scrollview.getPanel().AddView(_bt.getObject(),(int) (_img.getLeft()+_img.getWidth()),(int) (_y+_margin2),(int) (_width-_margin*2-_img.getWidth()),(int) (_height-_margin2*2));
// This wraps after placing the tile as well, so a row filled exactly sends the next call to a new
// row.
_buttonposition.x = (int) (_buttonposition.x+_width);
if (_buttonposition.x>=_scrollview.getWidth()) { 
_buttonposition.x = (int) (0);
_buttonposition.y = (int) (_buttonposition.y+_height);
 };
// The icon was added before the caption button, so it has to be raised above both buttons.
_img.BringToFront();
_myanroidbutton.setColor(_getcolor(_defaultbutcolor));
_myanroidbutton.setBackground(_createbuttoncolor((int) (_getdarkenedcolor(_defaultbutcolor)),_getcolor(_defaultbutcolor),_getcolor(_getbackcolor()),_getcolor(_getbackcolor())).getObject());
 // one word per line, keeping " & " together
_nicecaption = _imageclickevent.replace(" & ","#& ").replace(" ","\n").replace(" - ","\n").replace("#&"," &");
_bt.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_bt.setText(BA.ObjectToCharSequence(_nicecaption));
if (_getforecolor()) { 
_bt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_bt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
// The label is set up while the button shows a fixed placeholder. The sizing therefore uses the
// same text on every tile, not the caption.
_lbl._initialize(ba,_bt.getObject(),"lbl");
 // placeholder text used to size the font
_bt.setText(BA.ObjectToCharSequence("ABCDEFGHIJKLMN"+anywheresoftware.b4a.keywords.Common.CRLF+"ABCDEFGHIJKLMN"));
try {
// A sizing failure is only logged, and the tile is still returned with its caption.
_lbl._designercreateview(_scrollview.getPanel(),_bt,(Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(anywheresoftware.b4a.keywords.Common.Null))),_bt.getHeight());
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
_logexception();
 };
_bt.setText(BA.ObjectToCharSequence(""));
_bt.setText(BA.ObjectToCharSequence(_nicecaption));
// The tag lets handlers of the caption button reach the background button.
_bt.setTag((Object)(_myanroidbutton.getObject()));
return _res;
 } 
       catch (Exception e) {
			ba.setLastException(e);
_logexception();
 };
return _res;
}
/**
 * Starts exchanging the stored authorization code for a token and returns "" at once. The result
 * arrives through the job named "GetAccessToken" with this object as target. _callbackmethodstring
 * is kept for that later step.
 */
public String  _getaccesstoken(String _callbackmethodstr) throws Exception{
String _oauthcode = "";
String _postcontent = "";
String _fetchstring = "";
httpjob _accesstokenjob = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
ByteConverter _bc = null;
String _authentication = "";
_loginfo("GetAccessToken: invoke");
_loginfo("GetAccessToken: callback method: '"+_callbackmethodstr+"'");
_loginfo("GetAccessToken: purposeString: '"+main._purposestring+"'");
_callbackmethodstring = _callbackmethodstr;
_oauthcode = main._store._getsimple("OAuth2.AuthorizationCode");
constantsmodule._getclientsecret(ba);
constantsmodule._getclientid(ba);
// This redirect_uri must match the one in the authorize request, here form-encoded.
_postcontent = "grant_type=authorization_code&code="+_oauthcode+"&redirect_uri=test%3A%2F%2Foauth2Callback";
_fetchstring = "https://www.ravelry.com/oauth2/token";
_accesstokenjob = new httpjob();
_su = new anywheresoftware.b4a.objects.StringUtils();
_bc = new ByteConverter();
 // HTTP Basic credentials: urlencoded client id and secret
_authentication = _su.EncodeUrl(constantsmodule._getclientid(ba),"UTF8")+":"+_su.EncodeUrl(constantsmodule._getclientsecret(ba),"UTF8");
// The joined credentials are Base64-encoded from their UTF-8 bytes.
_authentication = _su.EncodeBase64(_bc.StringToBytes(_authentication,"UTF8"));
_accesstokenjob._initialize(ba,"GetAccessToken",this);
_accesstokenjob._poststring(_fetchstring,_postcontent);
_accesstokenjob._getrequest().SetHeader("Authorization","Basic "+_authentication);
_accesstokenjob._getrequest().SetHeader("Accept-Encoding","br, gzip, deflate");
_accesstokenjob._getrequest().SetHeader("Accept-Language","en-us");
_accesstokenjob._getrequest().SetHeader("Accept","*/*");
_accesstokenjob._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
_loginfo("GetAccessToken: prepared poststring for "+_fetchstring);
if (true) return "";
return "";
}
/**
 * Returns an anchored adaptive banner size for the full screen width. The map keys are "native",
 * "width" and "height", and the sizes are in pixels.
 */
public Map  _getadaptiveadsize() throws Exception{
JavaObject _metrics = null;
JavaObject _jo = null;
JavaObject _adsize = null;
int _adwidth = 0;
_metrics = new JavaObject();
_metrics.InitializeContext(ba);
_jo = new JavaObject();
 // screen width in dip
_adwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Scale);
_adsize = (JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.InitializeStatic("com.google.android.gms.ads.AdSize").RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize",new Object[]{_metrics.getObject(),_adwidth})));
if (true) return anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"native",_adsize.getObject(),"width",_adsize.RunMethod("getWidthInPixels",new Object[]{_metrics.getObject()}),"height",_adsize.RunMethod("getHeightInPixels",new Object[]{_metrics.getObject()})});
return null;
}
/**
 * A null map value converts to the string "null", so both "null" and empty give "".
 */
public String  _getamazonurl(Map _bookmapdata) throws Exception{
String _amazonurl = "";
_amazonurl = BA.ObjectToString(_bookmapdata.Get((Object)("amazon_url")));
if ((_amazonurl).equals("null") || (_amazonurl).equals("")) {
_amazonurl = "";};
if (true) return _amazonurl;
return "";
}
/**
 * Splits a color into [alpha, red, green, blue], each 0 to 255. The unsigned shift keeps alpha
 * positive when the top bit is set. For example, 0x80FF0000 gives [128, 255, 0, 0].
 */
public int[]  _getargb(int _cl) throws Exception{
int[] _ar = null;
_ar = new int[(int) (4)];
;
_ar[(int) (0)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_cl,(int) (0xff000000)),(int) (24));
_ar[(int) (1)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_cl,(int) (0xff0000)),(int) (16));
_ar[(int) (2)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_cl,(int) (0xff00)),(int) (8));
_ar[(int) (3)] = anywheresoftware.b4a.keywords.Common.Bit.And(_cl,(int) (0xff));
if (true) return _ar;
return null;
}
/**
 * Covers the activity with a web view for login and returns immediately. The purpose is stored in
 * main._purposestring for the token step.
 */
public String  _getauthorizationcode(String _callbackmethodstr,String _purpose) throws Exception{
String _authorizeurl = "";
WebViewWrapper _mywebview = null;
_loginfo("getAuthorizationCode: invoke");
_loginfo("getAuthorizationCode: callbackMethod "+_callbackmethodstr);
_loginfo("getAuthorizationCode: purpose - "+_purpose);
main._purposestring = _purpose;
_callbackmethodstring = _callbackmethodstr;
_mywebview = new WebViewWrapper();
_mywebview.Initialize(ba,"wv");
_myactivity.AddView(_mywebview.getObject(),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),ba)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
 // random state, checked when the callback arrives
main._lastauthstate = _generaterandomstring((int) (20));
_authorizeurl = "https://www.ravelry.com/oauth2/auth?response_type=code&client_id="+constantsmodule._getclientid(ba)+"&redirect_uri=test://oauth2Callback&scope=offline forum-write message-write library-pdf&state="+main._lastauthstate;
_mywebview.LoadUrl(_authorizeurl);
_loginfo("getAuthorizationCode: call url "+_authorizeurl);
if (true) return "";
return "";
}
/**
 * Returns six hex digits, RRGGBB. An empty preference gives the built-in default, and an exception
 * keeps "eeeeee".
 */
public String  _getbackcolor() throws Exception{
String _backcolor = "";
_backcolor = "eeeeee";
try {
_backcolor = _manager.GetString("BackColor");
if (_backcolor.equals("")) { 
_backcolor = "3C8DCA";
 };
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
_logexception();
 };
if (true) return _backcolor;
return "";
}
/**
 * Same rules as the back color, using the ButtonColor preference.
 */
public String  _getbuttoncolor() throws Exception{
String _buttoncolor = "";
_buttoncolor = "eeeeee";
try {
_buttoncolor = _manager.GetString("ButtonColor");
if (_buttoncolor.equals("")) { 
_buttoncolor = "354D87";
 };
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
_logexception();
 };
if (true) return _buttoncolor;
return "";
}
/**
 * Failures return the marker "ISSUE:getClassName" and are not logged.
 */
public String  _getclassname() throws Exception{
JavaObject _jo = null;
try {
_jo = (JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this));
if (true) return BA.ObjectToString(_jo.RunMethod("getClassNameJAVA",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
if (true) return "ISSUE:getClassName";
 };
return "";
}
/**
 * Parses "RRGGBB" into an opaque color, and characters past the sixth are ignored. For example,
 * "FF8000" gives RGB(255, 128, 0). A leading '#', a short string or non-hex text yields white.
 */
public int  _getcolor(String _hexstring) throws Exception{
int _red = 0;
int _green = 0;
int _blue = 0;
try {
_red = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstring.substring((int) (0),(int) (2)),(int) (16));
_green = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstring.substring((int) (2),(int) (4)),(int) (16));
_blue = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstring.substring((int) (4),(int) (6)),(int) (16));
if (true) return anywheresoftware.b4a.keywords.Common.Colors.RGB(_red,_green,_blue);
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
_logexception();
if (true) return anywheresoftware.b4a.keywords.Common.Colors.White;
 };
return 0;
}
/**
 * Loads the asset and repaints it in the color's RGB. Each pixel keeps its own alpha.
 */
public CanvasWrapper.BitmapWrapper  _getcoloredimage(String _originalfilename,int _targetcolor) throws Exception{
int[] _col = null;
int[] _toset = null;
CanvasWrapper _canvas1 = null;
CanvasWrapper.BitmapWrapper _bmp1 = null;
CanvasWrapper.BitmapWrapper _bmp2 = null;
int _x = 0;
int _y = 0;
if (_originalfilename.indexOf("@2x")==-1 && _originalfilename.indexOf("@3x")==-1) { 
_originalfilename = _originalfilename.replace(".png","@2x.png");};
_bmp1 = new CanvasWrapper.BitmapWrapper();
try {
_bmp1 = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_originalfilename);
 } 
       catch (Exception e) {
			ba.setLastException(e);
// without a high-resolution file the plain asset is used
_bmp1 = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_originalfilename.replace("@2x.png",".png"));
 };
_bmp2 = new CanvasWrapper.BitmapWrapper();
_canvas1 = new CanvasWrapper();
_bmp2.InitializeMutable(_bmp1.getWidth(),_bmp1.getHeight());
_canvas1.Initialize2(_bmp2.getObject());
_col = _getargb(_targetcolor);
 // repaint black or non-transparent pixels in the target color, keeping their alpha
{
final int step3 = 1;
final int limit3 = (int) (_bmp1.getWidth()-1);
_x = (int) (0) ;
for (;_x <= limit3 ;_x = _x + step3 ) {
{
final int step4 = 1;
final int limit4 = (int) (_bmp1.getHeight()-1);
_y = (int) (0) ;
for (;_y <= limit4 ;_y = _y + step4 ) {
_toset = _getargb(_bmp1.GetPixel(_x,_y));
// This matches every pixel with alpha above zero, and also black pixels even when fully
// transparent.
if ((_toset[(int) (1)]==0 && _toset[(int) (2)]==0 && _toset[(int) (3)]==0) || (_toset[(int) (0)]>0)) { 
_canvas1.DrawPoint((float) (_x),(float) (_y),anywheresoftware.b4a.keywords.Common.Colors.ARGB(_toset[(int) (0)],_col[(int) (1)],_col[(int) (2)],_col[(int) (3)]));
 };
 }
};
 }
};
if (true) return _canvas1.getBitmap();
return null;
}
public int  _getcolorint(String _hexstring) throws Exception{
int _red = 0;
int _green = 0;
int _blue = 0;
try {
_red = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstring.substring((int) (0),(int) (2)),(int) (16));
_green = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstring.substring((int) (2),(int) (4)),(int) (16));
_blue = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstring.substring((int) (4),(int) (6)),(int) (16));
if (true) return anywheresoftware.b4a.keywords.Common.Colors.RGB(_red,_green,_blue);
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
_logexception();
if (true) return anywheresoftware.b4a.keywords.Common.Colors.White;
 };
return 0;
}
/**
 * Scales each channel to 90%, so 200 becomes 180. The result is a color int returned as a double,
 * so callers cast it back. Parse failure gives light gray.
 */
public double  _getdarkenedcolor(String _hexstring) throws Exception{
int _red = 0;
int _green = 0;
int _blue = 0;
try {
_red = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstring.substring((int) (0),(int) (2)),(int) (16));
_green = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstring.substring((int) (2),(int) (4)),(int) (16));
_blue = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstring.substring((int) (4),(int) (6)),(int) (16));
if (true) return anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0.9*_red),(int) (0.9*_green),(int) (0.9*_blue));
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
_logexception();
if (true) return anywheresoftware.b4a.keywords.Common.Colors.LightGray;
 };
return 0;
}
/**
 * Scales each channel to 70%, so 200 becomes 140.
 */
public double  _getdarkenedcolor2(String _hexstring) throws Exception{
int _red = 0;
int _green = 0;
int _blue = 0;
try {
_red = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstring.substring((int) (0),(int) (2)),(int) (16));
_green = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstring.substring((int) (2),(int) (4)),(int) (16));
_blue = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstring.substring((int) (4),(int) (6)),(int) (16));
if (true) return anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0.7*_red),(int) (0.7*_green),(int) (0.7*_blue));
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
_logexception();
if (true) return anywheresoftware.b4a.keywords.Common.Colors.LightGray;
 };
return 0;
}
/**
 * Parses "yyyy/MM/dd" or "yyyy/MM/dd HH:mm:ss z" and returns relative text such as "2 days ago".
 * This sets the process-wide DateTime.DateFormat and leaves it changed for later parsing and
 * formatting.
 */
public String  _getdateagostring(String _rawstring) throws Exception{
AHDateUtils _ahd = null;
long _limitation = 0L;
_ahd = new AHDateUtils();
 // long form carries a time and zone, short form only the date
if (_rawstring.length()>10) { 
DateTime.setDateFormat("yyyy/MM/dd HH:mm:ss z");
_limitation = DateTime.DateParse(_rawstring);
 // 524288 is DateUtils.FORMAT_ABBREV_ALL
if (true) return BA.ObjectToString(_ahd.GetRelativeTimeSpanString(ba,_limitation,DateTime.getNow(),(long) (0),524288));
 }else {
DateTime.setDateFormat("yyyy/MM/dd");
_limitation = DateTime.DateParse(_rawstring);
if (true) return BA.ObjectToString(_ahd.GetRelativeTimeSpanString(ba,_limitation,DateTime.getNow(),(long) (0),524288));
 };
return "";
}
/**
 * Returns "null" or "yards" for those literal values, otherwise the value's type name.
 */
public String  _getdebuginfoforkey(String _debugmsg,Object _debugvalue,List _skipkeys) throws Exception{
String _writetype = "";
_writetype = _gettype2(_debugvalue);
if ((BA.ObjectToString(_debugvalue)).equals("null")) { 
if (true) return "null";};
if ((BA.ObjectToString(_debugvalue)).equals("yards")) { 
if (true) return "yards";};
if (true) return _writetype;
return "";
}
public boolean  _getdebugmode() throws Exception{
if (true) return _manager.GetBoolean("DebugMode");
return false;
}
/**
 * Alpha 114 of 255 makes the color about 45% opaque. Parse failure gives white.
 */
public double  _getfadedcolor(String _hexstring) throws Exception{
int _red = 0;
int _green = 0;
int _blue = 0;
try {
_red = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstring.substring((int) (0),(int) (2)),(int) (16));
_green = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstring.substring((int) (2),(int) (4)),(int) (16));
_blue = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexstring.substring((int) (4),(int) (6)),(int) (16));
if (true) return anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (114),_red,_green,_blue);
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
_logexception();
if (true) return anywheresoftware.b4a.keywords.Common.Colors.White;
 };
return 0;
}
public boolean  _getforceaddisplay() throws Exception{
if (true) return _manager.GetBoolean("ForceAdDisplay");
return false;
}
public boolean  _getforceenglish() throws Exception{
if (true) return _manager.GetBoolean("ForceEnglish");
return false;
}
/**
 * True selects white caption text, false black. An empty BackColor preference also forces white,
 * and a read failure keeps white.
 */
public boolean  _getforecolor() throws Exception{
boolean _forecolor = false;
 // colored buttons always use a light text color
if (_getusecolors()) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
_forecolor = anywheresoftware.b4a.keywords.Common.True;
try {
_forecolor = _manager.GetBoolean("ForeColor");
if (_manager.GetString("BackColor").equals("")) { 
_forecolor = anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
_logexception();
 };
if (true) return _forecolor;
return false;
}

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
            return -1;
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
            if (_cursor.IsInitialized()) {
                _cursor.Close();
            }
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
	
	/**
	 * Turns a raw attribute value into display text chosen by key; _attributes is read only to
	 * find the currency for "price".
	 */
	public String _getvalueforkey(String _key,Object _o,anywheresoftware.b4a.objects.collections.List _attributes) throws Exception{
String _res = "";
String _typ = "";
Map _mymapa = null;
List _mylista = null;
int _i = 0;
Object _mo = null;
String _s = "";
String _s2 = "";
main._keyvalue _oo = null;
float _sin = 0f;
float _sin2 = 0f;
List _l1 = null;
List _l = null;
Map _x = null;
String _percentage = "";
Map _yy = null;
String _name = "";
String _personal_name = "";
String _q = "";
String _colorway = "";
String _dye_lot = "";
// Key-specific formatting runs only when _gettype2 reports "String" or "[String]"; any other type
// goes straight to the bracket stripping below with the plain string form of the value.
_typ = _gettype2(_o);
_res = BA.ObjectToString(_o);
// A null value, the text "null" and the bare word "yards" all become an empty string and skip
// every key branch.
if (_res== null || (_res).equals("null")) { 
_res = "";
 }else if((_res).equals("yards")) { 
_res = "";
 }else if((_typ).equals("String") || (_typ).equals("[String]")) { 
if ((_key).equals("craft")) { 
_mymapa = new Map();
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_o));
_res = BA.ObjectToString(_mymapa.Get((Object)("name")));
return _res;
 }else if((_key).equals("stash_status")) { 
_mymapa = new Map();
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_o));
_res = BA.ObjectToString(_mymapa.Get((Object)("name")));
return _res;
 }else if((_key).equals("yarn_company")) { 
_mymapa = new Map();
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_o));
_res = BA.ObjectToString(_mymapa.Get((Object)("name")));
return _res;
 }else if((_key).equals("links")) { 
try { 
_mymapa = new Map();
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_o));
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymapa.Get((Object)("self"))));
_res = BA.ObjectToString(_mymapa.Get((Object)("href")));
return _res;
 } 
       catch (Exception e) {
			// If the nested lookup fails, the exception is logged and the raw string already in
			// _res is used.
			ba.setLastException(e);
_logexception();
 };
 }else if((_key).equals("tools")) { 
try { 
_res = "";
_mylista = new List();
_mymapa = new Map();
_mylista = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_o));
{
final int step = 1;
final int limit = (int) (_mylista.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_mo = new Object();
_mo = _mylista.Get(_i);
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mo));
_s = BA.ObjectToString(_mymapa.Get((Object)("model")));
_s2 = BA.ObjectToString(_mymapa.Get((Object)("make")));
if ((_res).equals("")) { 
// Tools are joined as "model (make)" separated by "; ", e.g. "A (B); C (D)".
_res = _s+" ("+_s2+")";
 }else {
_res = _res+"; "+_s+" ("+_s2+")";
 };
 }
};
return _res;
 } 
       catch (Exception e) {
			ba.setLastException(e);
// On failure the raw value is restored, so the caller still gets the string form.
_logissue("issue "+_key+" - "+BA.ObjectToString(_o));
_logexception();
// fall back to the raw value
_res = BA.ObjectToString(_o);
 };
 }else if((_key).equals("purchase_location")) { 
try { 
_mylista = new List();
_mylista = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_o));
_mymapa = new Map();
// Only the first entry's name is shown.
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mylista.Get((int) (0))));
_res = BA.ObjectToString(_mymapa.Get((Object)("name")));
return _res;
 } 
       catch (Exception e) {
			ba.setLastException(e);
_logexception();
 };
 }else if((_key).equals("yarn")) { 
_mymapa = new Map();
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_o));
 }else if((_key).equals("price")) { 
// Always two decimals and no grouping, e.g. 12.5 becomes "12.50"; every "currency" entry is
// appended, giving "12.50 USD". There is no return, so brackets are stripped afterwards.
_res = anywheresoftware.b4a.keywords.Common.NumberFormat2(BA.ObjectToNumber(_o),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
{
final int step = 1;
final int limit = (int) (_attributes.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_oo = (main._keyvalue)(_attributes.Get(_i));
if ((_oo.key).equals("currency")) { 
_res = _res+" "+BA.ObjectToString(_oo.value);
 };
 }
};
 }else if((_key).equals("languages")) { 
_mylista = new List();
_mylista = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_o));
_mo = new Object();
_mymapa = new Map();
_res = "";
{
final int step = 1;
final int limit = (int) (_mylista.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_mo = _mylista.Get(_i);
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mo));
if ((_res).equals("")) { 
_res = BA.ObjectToString(_mymapa.Get((Object)("name")));
 }else {
_res = _res+", "+BA.ObjectToString(_mymapa.Get((Object)("name")));
 };
 }
};
return _res;
 }else if((_key).equals("yarn_attributes")) { 
_mylista = new List();
_mylista = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_o));
try { 
_mo = new Object();
_mymapa = new Map();
_res = "";
{
final int step = 1;
final int limit = (int) (_mylista.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_mo = _mylista.Get(_i);
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mo));
if ((_res).equals("")) { 
_res = BA.ObjectToString(_mymapa.Get((Object)("name")));
 }else {
_res = _res+", "+BA.ObjectToString(_mymapa.Get((Object)("name")));
 };
 }
};
 } 
       catch (Exception e) {
			ba.setLastException(e);
_logexception();
 };
return _res;
 }else if((_key).equals("pattern_attributes")) { 
_mylista = new List();
_mylista = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_o));
_mo = new Object();
_mymapa = new Map();
_res = "";
{
final int step = 1;
final int limit = (int) (_mylista.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_mo = _mylista.Get(_i);
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mo));
if ((_res).equals("")) { 
_res = BA.ObjectToString(_mymapa.Get((Object)("permalink")));
 }else {
_res = _res+", "+BA.ObjectToString(_mymapa.Get((Object)("permalink")));
 };
 }
};
return _res;
 }else if((_key).equals("pattern")) { 
_mymapa = new Map();
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_o));
_res = BA.ObjectToString(_mymapa.Get((Object)("name")));
return _res;
 }else if((_key).equals("min_needle_size")) { 
_mymapa = new Map();
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_o));
_res = BA.ObjectToString(_mymapa.Get((Object)("name")));
return _res;
 }else if((_key).equals("max_needle_size")) { 
_mymapa = new Map();
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_o));
_res = BA.ObjectToString(_mymapa.Get((Object)("name")));
return _res;
 }else if((_key).equals("min_hook_size")) { 
_mymapa = new Map();
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_o));
_res = BA.ObjectToString(_mymapa.Get((Object)("name")));
return _res;
 }else if((_key).equals("max_hook_size")) { 
_mymapa = new Map();
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_o));
_res = BA.ObjectToString(_mymapa.Get((Object)("name")));
return _res;
 }else if((_key).equals("yardage")) { 
try { 
_sin = 0f;
_sin = (float) (BA.ObjectToNumber(_o));
_sin2 = 0f;
// yards to metres
_sin2 = (float) ((_sin*0.9144));
// 100 yd gives 91.44 m, shown as "100 yd (91 m)". A non-numeric value is logged and the raw string
// kept.
_res = BA.NumberToString((float) anywheresoftware.b4a.keywords.Common.Round(_sin))+" yd ("+BA.NumberToString((float) anywheresoftware.b4a.keywords.Common.Round(_sin2))+" m)";
return _res;
 } 
       catch (Exception e) {
			ba.setLastException(e);
_logexception();
 };
 }else if((_key).equals("grams")) { 
try { 
_sin = 0f;
_sin = (float) (BA.ObjectToNumber(_o));
_sin2 = 0f;
// grams to ounces
_sin2 = (float) ((_sin*0.0352739619));
// 50 g gives about 1.76 oz, shown as "50 gr (2 oz)"; values up to 14 g show "0 oz".
_res = BA.NumberToString((float) anywheresoftware.b4a.keywords.Common.Round(_sin))+" gr ("+BA.NumberToString((float) anywheresoftware.b4a.keywords.Common.Round(_sin2))+" oz)";
return _res;
 } 
       catch (Exception e) {
			ba.setLastException(e);
_logexception();
 };
 }else if(((_key).equals("pattern_author")) || ((_key).equals("patternauthor"))) { 
_mymapa = new Map();
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_o));
_res = BA.ObjectToString(_mymapa.Get((Object)("name")));
return _res;
 }else if(((_key).equals("pattern_type")) || ((_key).equals("patterntype"))) { 
_mymapa = new Map();
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_o));
_res = BA.ObjectToString(_mymapa.Get((Object)("name")));
return _res;
 }else if(((_key).equals("gauge_description")) || ((_key).equals("gaugedescription"))) { 
_res = BA.ObjectToString(_o);
// Replacements run in order, e.g. "22 stitches and 30 rows = 4 inches in stockinette" becomes
// "22stx30r= 4 in. in stockinette".
_res = _res.replace(" stitches and ","stx").replace(" rows ","r").replace(" inches in "," in. in ");
return _res;
 }else if((_key).equals("name")) { 
_res = BA.ObjectToString(_o);
// Puts the "by" part on its own line, e.g. "Hat by X" becomes "Hat", line break, "by X".
_res = _res.replace(" by ",anywheresoftware.b4a.keywords.Common.CRLF+"by ");
return _res;
 }else if((_key).equals("user")) { 
_mymapa = new Map();
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_o));
_res = BA.ObjectToString(_mymapa.Get((Object)("username")));
return _res;
 }else if(((_key).equals("pattern_name")) || ((_key).equals("patternname"))) { 
_res = BA.ObjectToString(_o);
_res = _res.replace(" by ",anywheresoftware.b4a.keywords.Common.CRLF+"by ");
return _res;
 }else if(((_key).equals("start_on")) || ((_key).equals("finish_by")) || ((_key).equals("created_at")) || ((_key).equals("updated_at")) || ((_key).equals("project_status_changed")) || ((_key).equals("published"))) { 
_res = _getdateagostring(BA.ObjectToString(_o));
return _res;
 }else if(((_key).equals("difficulty_average")) || ((_key).equals("rating_average"))) { 
// Whole stars by threshold, so 3.7 shows three stars; a negative value matches no branch and the
// raw string is kept.
if (BA.ObjectToNumber(_o)>=5.0) { 
_res = "★★★★★";
 }else if(BA.ObjectToNumber(_o)>=4.0) { 
_res = "★★★★☆";
 }else if(BA.ObjectToNumber(_o)>=3.0) { 
_res = "★★★☆☆";
 }else if(BA.ObjectToNumber(_o)>=2.0) { 
_res = "★★☆☆☆";
 }else if(BA.ObjectToNumber(_o)>=1.0) { 
_res = "★☆☆☆☆";
 }else if(BA.ObjectToNumber(_o)>=0.0) { 
_res = "☆☆☆☆☆";
 };
 }else if(((_key).equals("pattern_categories")) || ((_key).equals("patterncategories"))) { 
_l1 = new List();
_l1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_o));
_res = _parsecategories(_l1);
// Trimmed because the category text can carry leading or trailing whitespace.
_res = _res.trim();
return _res;
 }else if(((_key).equals("yarn_weight")) || ((_key).equals("yarnweight"))) { 
_mymapa = new Map();
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_o));
_res = BA.ObjectToString(_mymapa.Get((Object)("name")));
return _res;
 }else if(((_key).equals("yarn_fibers")) || ((_key).equals("yarnfibers"))) { 
_l = new List();
_l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_o));
_x = new Map();
_percentage = "";
_res = "";
{
final int step = 1;
final int limit = (int) (_l.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_x = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_l.Get(_i)));
_percentage = BA.ObjectToString(_x.Get((Object)("percentage")));
_yy = new Map();
_yy = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_x.Get((Object)("fiber_type"))));
// Each fiber ends with a space and the result is not trimmed, e.g. "60%: Wool 40%: Silk ".
_res = _res+_percentage+"%: "+BA.ObjectToString(_yy.Get((Object)("name")))+" ";
 }
};
return _res;
 }else if(((_key).equals("needle_sizes")) || ((_key).equals("pattern_needle_sizes")) || ((_key).equals("needlesizes")) || ((_key).equals("patternneedlesizes"))) { 
_l1 = new List();
_l1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_o));
_mo = new Object();
_mymapa = new Map();
_res = "";
{
final int step = 1;
final int limit = (int) (_l1.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_mo = _l1.Get(_i);
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mo));
if ((_res).equals("")) { 
_res = BA.ObjectToString(_mymapa.Get((Object)("name")));
 }else {
_res = _res+", "+BA.ObjectToString(_mymapa.Get((Object)("name")));
 };
 }
};
return _res;
 }else if((_key).equals("packs")) { 
_l1 = new List();
_l1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_o));
_mo = new Object();
_mymapa = new Map();
_res = "";
{
final int step = 1;
final int limit = (int) (_l1.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_mo = _l1.Get(_i);
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mo));
_name = "";
_name = BA.ObjectToString(_mymapa.Get((Object)("yarn_name")));
_personal_name = "";
_personal_name = BA.ObjectToString(_mymapa.Get((Object)("personal_name")));
// Falls back to the personal name when the yarn name is empty or "null"; if that is also "null",
// the name ends up empty.
if ((_name).equals("") || (_name).equals("null")) { 
_name = _personal_name;
 };
if ((_name).equals("null")) { 
_name = "";
 };
_q = "";
_q = BA.ObjectToString(_mymapa.Get((Object)("quantity_description")));
_colorway = "";
_colorway = BA.ObjectToString(_mymapa.Get((Object)("colorway")));
_dye_lot = "";
_dye_lot = BA.ObjectToString(_mymapa.Get((Object)("dye_lot")));
// " - " marks a missing quantity; if nothing is appended to it, the bracket part is left off the
// name below.
if ((_q).equals("") || (_q).equals("null")) { 
_q = " - ";
 };
if ((_colorway).equals("") == false && (_colorway).equals("") == false && (_colorway).equals("null") == false) { 
_q = _q+", "+_colorway;
 };
if ((_dye_lot).equals("") == false && (_dye_lot).equals("") == false && (_dye_lot).equals("null") == false) { 
_q = _q+", "+_dye_lot;
 };
if ((_q).equals(" - ") == false) { 
_name = _name+" ["+_q+"]";
_name = _name.replace("-,","");
 };
if ((_res).equals("")) { 
_res = _name;
 }else {
_res = _res+", "+_name;
 };
 }
};
// Removes the placeholder left when quantity is missing but colorway or dye lot exist, e.g. "Yarn
// [ - , Blue]" becomes "Yarn [Blue]".
_res = _res.replace(" - , ","");
return _res;
 }else if(((_key).equals("download_location")) || ((_key).equals("downloadlocation"))) { 
_mymapa = new Map();
_mymapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_o));
_res = BA.ObjectToString(_mymapa.Get((Object)("url")));
return _res;
 };
 };
// Only branches that do not return reach this point, so bracket stripping applies to them alone;
// branches that return early, such as "packs", keep their square brackets.
if (anywheresoftware.b4a.keywords.Common.Not(_res== null)) { 
 }else {
_res = "";
 };
if (anywheresoftware.b4a.keywords.Common.Not(_res== null)) { 
_res = _res.replace("[","").replace("]","");
 };
return _res;
}
/**
 * Delegates unchanged to _getwhiteimage2.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getwhiteimage(String _fileName) throws Exception{
return _getwhiteimage2(_fileName);
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getwhiteimage2(String _fileName) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
String _filename2 = "";
String _cachekey = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bout = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cin = null;
int[] _info = null;
int _xn = 0;
int _yn = 0;
int _x = 0;
int _y = 0;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_filename2 = "";
_bout = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_filename2 = _fileName;
// The key includes the foreground flag, so the black and white versions of one file are cached
// separately.
_cachekey = _fileName+"-"+BA.ObjectToString(_getforecolor());
try { 
_cachekey = _convertkey(_cachekey);
// The cache is used only when it exists; a hit returns before any loading or recolouring.
if (main._cache!= null) { 
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), main._cache.GetBitmap(_cachekey,anywheresoftware.b4a.keywords.Common.False));
if (_b.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return _b;
 };
 };
if (_filename2.indexOf("@2x")==-1) { 
_filename2 = _filename2.replace(".png","@2x.png");
 };
if (anywheresoftware.b4a.keywords.Common.Not(_getforecolor())) { 
_filename2 = _filename2.replace("-white","");
 };
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename2);
 } 
       catch (Exception e) {
			ba.setLastException(e);
_loginfo("getWhiteImage2: high quality image of "+_filename2+" not found");
// fall back to the plain asset
try { 
_loginfo("getWhiteImage2: use "+_fileName);
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_fileName);
 } 
       catch (Exception e1) {
			ba.setLastException(e1);
_logexception();
 };
_filename2 = _fileName;
 };
try { 
// Without the foreground flag, each pixel that is pure black or has alpha above zero is redrawn
// black with its own alpha; the result is stored on disk as PNG at quality 100 and returned.
if (anywheresoftware.b4a.keywords.Common.Not(_getforecolor())) { 
_bout = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cin = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bout.InitializeMutable(_b.getWidth(),_b.getHeight());
_cin.Initialize2((android.graphics.Bitmap)(_bout.getObject()));
// The loops visit every pixel, width times height calls, which is why the result is cached.
_xn = (int) (_b.getWidth()-1);
_yn = (int) (_b.getHeight()-1);
{
final int stepX = 1;
final int limitX = _xn;
_x = (int) (0) ;
for (;_x <= limitX ;_x = _x + stepX ) {
{
final int stepY = 1;
final int limitY = _yn;
_y = (int) (0) ;
for (;_y <= limitY ;_y = _y + stepY ) {
_info = _getargb(_b.GetPixel(_x,_y));
// redraw black or visible pixels in black, keeping their alpha
if ((_info[(int) (1)]==0.0 && _info[(int) (2)]==0.0 && _info[(int) (3)]==0.0) || (_info[(int) (0)]>0)) { 
_cin.DrawPoint((float) (_x),(float) (_y),anywheresoftware.b4a.keywords.Common.Colors.ARGB(_info[(int) (0)],(int) (0),(int) (0),(int) (0)));
 };
 }
};
 }
};
main._cache.PutBitmapOnDisk(_cachekey,_cin.getBitmap(),"PNG",(int) (100));
if (true) return _cin.getBitmap();
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
_logexception();
 };
try { 
// A name containing "white" is taken as already white and cached unchanged; any other image is
// recoloured to white the same way.
if (_filename2.indexOf("white")>-1) { 
main._cache.PutBitmapOnDisk(_cachekey,_b,"PNG",(int) (100));
if (true) return _b;
 }else {
_bout = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cin = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bout.InitializeMutable(_b.getWidth(),_b.getHeight());
_cin.Initialize2((android.graphics.Bitmap)(_bout.getObject()));
_xn = (int) (_b.getWidth()-1);
_yn = (int) (_b.getHeight()-1);
{
final int stepX = 1;
final int limitX = _xn;
_x = (int) (0) ;
for (;_x <= limitX ;_x = _x + stepX ) {
{
final int stepY = 1;
final int limitY = _yn;
_y = (int) (0) ;
for (;_y <= limitY ;_y = _y + stepY ) {
_info = _getargb(_b.GetPixel(_x,_y));
// redraw black or visible pixels in white, keeping their alpha
if ((_info[(int) (1)]==0.0 && _info[(int) (2)]==0.0 && _info[(int) (3)]==0.0) || (_info[(int) (0)]>0)) { 
_cin.DrawPoint((float) (_x),(float) (_y),anywheresoftware.b4a.keywords.Common.Colors.ARGB(_info[(int) (0)],(int) (255),(int) (255),(int) (255)));
 };
 }
};
 }
};
main._cache.PutBitmapOnDisk(_cachekey,_cin.getBitmap(),"PNG",(int) (100));
if (true) return _cin.getBitmap();
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
_logexception();
// If recolouring fails, the plain asset is returned uncached; if that also fails, a wrapper around
// null is returned.
try { 
if (true) return anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_fileName);
 } 
       catch (Exception e1) {
			ba.setLastException(e1);
_logexception();
 };
 };
return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null);
}

    /**
     * Crops the bitmap to a centred strip whose width is 0.64 of its height. On any failure it
     * logs and returns the input bitmap unchanged.
     */
    public CanvasWrapper.BitmapWrapper _getwidgetthumbnail(CanvasWrapper.BitmapWrapper wrapper) throws Exception {
        double screenRatio = 0.0;
        double imgRatio = 0.0;
        try {
            BitmapLibrary library = new BitmapLibrary();
            int width = wrapper.getWidth();
            int height = wrapper.getHeight();
            screenRatio = 0.64;
            library.Initialize(ba, "bx");
            // This is floating-point division. A zero height gives an infinite or NaN ratio
            // instead of throwing, and such a bitmap reaches the horizontal crop with a target
            // width of 0.
            imgRatio = (double) width / (double) height;
            if (height > width) {
                if (screenRatio < imgRatio) {
                    // crop horizontally
                    double targetWidth = width / imgRatio * screenRatio;
                    // targetWidth simplifies to height * 0.64. Example: 800x1000 gives ratio 0.8,
                    // target width 640 and offset (800 - 640) / 2 = 80. The difference is
                    // truncated to int before it is halved.
                    int offset = (int) ((int) (width - targetWidth) / 2.0);
                    return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                            library.createBitmap3(wrapper.getObject(), offset, 0, (int) targetWidth, height));
                } else {
                    // crop horizontally
                    double targetWidth = width / imgRatio * screenRatio;
                    // Same width as the branch above: height * 0.64.
                    int offset = (int) ((int) (width - targetWidth) / 2.0);
                    return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                            library.createBitmap3(wrapper.getObject(), offset, 0, (int) targetWidth, height));
                }
            } else {
                if (height > width) {
                    return wrapper;
                }
                // When width >= height the ratio is at least 1, so this horizontal crop is the
                // branch taken. Example: 1000x800 gives target width 512 and offset (1000 - 512) /
                // 2 = 244.
                if (!(screenRatio > imgRatio)) {
                    // crop horizontally
                    double targetWidth = width / imgRatio * screenRatio;
                    int offset = (int) ((int) (width - targetWidth) / 2.0);
                    return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                            library.createBitmap3(wrapper.getObject(), offset, 0, (int) targetWidth, height));
                } else {
                    // crop vertically
                    double targetHeight = height / imgRatio * screenRatio;
                    int offset = (int) ((int) (height - targetHeight) / 2.0);
                    return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                            library.createBitmap3(wrapper.getObject(), 0, offset, width, (int) targetHeight));
                }
            }
        } catch (Exception e) {
            // Logs the sizes and both ratios as they stood when the exception was thrown. A ratio
            // not yet computed shows as 0.
            ba.setLastException(e);
            _loginfo("w " + BA.NumberToString(wrapper.getWidth()));
            _loginfo("h " + BA.NumberToString(wrapper.getHeight()));
            _loginfo("screenratio " + BA.NumberToString(screenRatio));
            _loginfo("imgratio " + BA.NumberToString(imgRatio));
            _logexception();
        }
        return wrapper;
    }

    public String _handleclick(String s) throws Exception {
        _loginfo("handleClick " + s);
        _initializeresourcestrings();
        // replace removes every occurrence, not only a leading one.
        String url = s.replace("stash2go://", "");
        String action = _getitemfromurl(url, 1);
        String section = _getitemfromurl(url, 2);
        String param = _getitemfromurl(url, 3);
        String target = _getitemfromurl(url, 4);
        String extra = _getitemfromurl(url, 5);
        // the target falls back to the last non-empty path item
        if (target.equals("")) {
            target = param;
        }
        if (target.equals("")) {
            target = section;
        }
        if (action.equals("patternsearch")) {
            if (section.equals("hotrightnow")) {
                patternsearch._searchtext = "";
                patternsearch._sorttype = "recently-popular";
                Common.CallSubNew3(ba, patternsearch.getObject(), "performSearch", true, new String[0]);
            }
            if (section.equals("newpatterns")) {
                patternsearch._searchtext = "";
                patternsearch._sorttype = "created";
                Common.CallSubNew3(ba, patternsearch.getObject(), "performSearch", true, new String[0]);
            }
            if (section.equals("newcomers")) {
                patternsearch._searchtext = "";
                patternsearch._sorttype = "created";
                Common.CallSubNew3(ba, patternsearch.getObject(), "performSearch", true,
                        new String[]{"query", "", "sort", "created", "debut-pattern", "yes"});
            }
            if (section.equals("freepatterns")) {
                patternsearch._searchtext = "";
                patternsearch._sorttype = "recently-popular";
                Common.CallSubNew3(ba, patternsearch.getObject(), "performSearch", true, new String[]{"free", "true"});
            }
        }
        if (action.equals("yarnsearch")) {
            if (section.equals("mostprojects")) {
                yarnsearch._sorttype = "projects";
                yarnsearch._searchtext = "";
                Common.CallSubNew(ba, yarnsearch.getObject(), "performSearch");
            }
            if (section.equals("newyarn")) {
                yarnsearch._sorttype = "newyarn";
                yarnsearch._searchtext = "";
                Common.CallSubNew(ba, yarnsearch.getObject(), "performSearch");
            }
        }
        if (action.equals("projectsearch") && section.equals("favorites")) {
            projectsearch._sorttype = "favorites";
            projectsearch._searchtext = "";
            Common.CallSubNew2(ba, projectsearch.getObject(), "performSearch", true);
        }
        if (action.equals("openuser")) {
            main._lastuser = target;
            _setstorevalue("lastuser", main._lastuser);
            postlist._actionongoing = false;
            Common.StartActivity(ba, frienddetails.getObject());
        }
        if (action.equals("reply")) {
            // A param of "---" marks a reply to the topic itself, with post id -1 and no
            // recipient.
            if (param.equals("---")) {
                // Numeric items are parsed as doubles and truncated, so "12" and "12.0" both give
                // 12. Non-numeric text throws NumberFormatException out of this method.
                postlist._clickedtopicid = (int) Double.parseDouble(section);
                postlist._clickedpostid = -1;
                postlist._clickedrecipientuser = "N/A";
                postlist._actionongoing = false;
                Common.StartActivity(ba, postcreate.getObject());
            } else {
                postlist._clickedtopicid = (int) Double.parseDouble(section);
                postlist._clickedpostid = (int) Double.parseDouble(param);
                postlist._clickedrecipientuser = target;
                postlist._actionongoing = false;
                Common.StartActivity(ba, postcreate.getObject());
            }
        }
        if (action.equals("updatepost")) {
            // Acts only when a topic is stored under the selected-topic key; otherwise nothing
            // happens. Here section is the post id and param is an index into postlist._posts.
            Map topic = _getstoremap(topiclist._keyselectedtopic);
            if (topic.IsInitialized()) {
                postlist._clickedtopicid = (int) BA.ObjectToNumber(topic.Get("id"));
                postlist._clickedpostid = (int) Double.parseDouble(section);
                Map post = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (java.util.Map) postlist._posts.Get((int) Double.parseDouble(param)));
                postlist._clickedrecipientuser = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (java.util.Map) post.Get("user"))).Get("username"));
                postupdate._currentcontent = BA.ObjectToString(post.Get("body"));
                postlist._actionongoing = false;
                Common.StartActivity(ba, postupdate.getObject());
            }
        }
        if (action.equals("menupost")) {
            postlist._clickedpostid = (int) Double.parseDouble(section);
            postlist._actionongoing = false;
            Common.CallSubNew(ba, postlist.getObject(), "vote");
        }
        if (action.equals("fetchPage")) {
            postlist._fetchpage = (int) Double.parseDouble(section);
            postlist._actionongoing = false;
            Common.CallSubNew(ba, postlist.getObject(), "fetchPageNow");
        }
        if (action.equals("closeread")) {
            postlist._clickedtopicid = (int) Double.parseDouble(section);
            postlist._clickedpostid = (int) Double.parseDouble(param);
            postlist._actionongoing = false;
            Common.CallSubNew(ba, postlist.getObject(), "markread");
        }
        if (action.equals("openravweb")) {
            if (section.equals("projects")) {
                _pushuser("projectdetails");
                if (!extra.equals("")) {
                    // The lookup goes to _findprojectid with all five items. This branch leaves
                    // postlist._actionongoing untouched.
                    _findprojectid(action, section, param, target, extra);
                } else {
                    _setstorevalue(projectlist._keyselectedid, target);
                    postlist._actionongoing = false;
                    projectdetails._caller = "";
                    Common.StartActivity(ba, projectdetails.getObject());
                }
            }
            if (section.equals("patterns")) {
                // The target is stored first and is then replaced by extra when extra is present.
                _setstorevalue(patternsearch._keyselectedid, target);
                if (!extra.equals("")) {
                    _setstorevalue(patternsearch._keyselectedid, extra);
                }
                postlist._actionongoing = false;
                Common.StartActivity(ba, patterndetails.getObject());
            }
            if (section.equals("stash")) {
                _setstorevalue(stashlist._keyselectedid, target);
                postlist._actionongoing = false;
                Common.StartActivity(ba, stashdetails.getObject());
            }
            if (section.equals("yarns")) {
                _setstorevalue(yarnsearch._keyselectedid, target);
                // With extra present, a yarn search for that text opens instead of the yarn
                // details. The selected id is still stored.
                if (!extra.equals("")) {
                    yarnsearch._searchtext = extra;
                    yarnsearch._overridingparameters.Initialize();
                    Common.StartActivity(ba, yarnsearch.getObject());
                } else {
                    Common.StartActivity(ba, yarndetails.getObject());
                }
                postlist._actionongoing = false;
            }
        }
        if (action.equals("opendiscussion") && section.equals("posts")) {
            // target is placed into the topic URL as is.
            _performgetrequest(this, "handleClick", "magiclink", "https://api.ravelry.com/topics/" + target + ".json",
                    new String[0]);
            postlist._actionongoing = false;
        }
        return "";
    }

    /**
     * Dispatches a menu title. The fixed English titles are checked before the localized ones,
     * which need the resource strings loaded below.
     */
    public String _handleclickmenu(String s) throws Exception {
        _loginfo("handleClickMenu " + s);
        if (s.equals("Login")) {
            _loginfo("calling performlogin /7");
            main._loginstarted = 0L;
            Common.CallSubNew2(ba, main.getObject(), "performLogin", true);
            return "";
        }
        // Tapping this entry restarts the login after the toast.
        if (s.equals("please\nwait")) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("repeating log in"), false);
            _loginfo("calling performlogin /8");
            main._loginstarted = 0L;
            Common.CallSubNew2(ba, main.getObject(), "performLogin", true);
            return "";
        }
        _initializeresourcestrings();
        if (s.equals(BA.ObjectToString(_resourcestrings.Get("Main")))) {
            Common.StartActivity(ba, main.getObject());
            return "";
        }
        if (s.equals("Login/Logout")) {
            Common.StartActivity(ba, loginlogout.getObject());
            return "";
        }
        if (s.equals("showcredits")) {
            Common.StartActivity(ba, showcredits.getObject());
            return "";
        }
        // Without a logged-in username none of the remaining entries open; only the toast is
        // shown.
        if (main._loggedinuser.equals("")) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("network issues, please try again later by re-opening the app (username is empty)"),
                    false);
        } else {
            // These checks are not chained with else, so a title matching several entries starts
            // each matching activity in turn. Entries showing the user's own data first record the
            // logged-in user as lastuser and persist it.
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Projects")))) {
                main._lastuser = main._loggedinuser;
                _setstorevalue("lastuser", main._lastuser);
                projectlist._caller = "";
                Common.StartActivity(ba, projectlist.getObject());
            }
            // A title equal to the username opens that user's own frienddetails page.
            if (_comparetitles(s, main._loggedinuser)) {
                main._lastuser = main._loggedinuser;
                _setstorevalue("lastuser", main._lastuser);
                Common.StartActivity(ba, frienddetails.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("SavedSearches")))) {
                main._lastuser = main._loggedinuser;
                _setstorevalue("lastuser", main._lastuser);
                Common.StartActivity(ba, savedsearches.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Shop_Search")))) {
                main._lastuser = main._loggedinuser;
                _setstorevalue("lastuser", main._lastuser);
                Common.StartActivity(ba, shopsearch.getObject());
            }
            // Titles that begin with the Forum string match even with text appended.
            // _comparetitles is tried only when they do not.
            if (s.startsWith(BA.ObjectToString(_resourcestrings.Get("Forum")))) {
                Common.StartActivity(ba, forumlist.getObject());
            } else if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Forum")))) {
                Common.StartActivity(ba, forumlist.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Project_Search")))) {
                Common.StartActivity(ba, projectsearch.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Messages")))) {
                Common.StartActivity(ba, messageslist.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Queue")))) {
                main._lastuser = main._loggedinuser;
                _setstorevalue("lastuser", main._lastuser);
                Common.StartActivity(ba, queuelist.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Stash")))) {
                main._lastuser = main._loggedinuser;
                stashlist._caller = "menu";
                _setstorevalue("lastuser", main._lastuser);
                Common.StartActivity(ba, stashlist.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("NeedlesHooks")))) {
                main._lastuser = main._loggedinuser;
                _setstorevalue("lastuser", main._lastuser);
                Common.StartActivity(ba, needlelist.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Favorites")))) {
                main._lastuser = main._loggedinuser;
                _setstorevalue("lastuser", main._lastuser);
                Common.StartActivity(ba, favoriteslist.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Library")))) {
                main._lastuser = main._loggedinuser;
                _setstorevalue("lastuser", main._lastuser);
                librarylist._searchtext = "";
                Common.StartActivity(ba, librarylist.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Friends")))) {
                Common.StartActivity(ba, friendlist.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Friend_Updates")))) {
                main._lastuser = main._loggedinuser;
                _setstorevalue("lastuser", main._lastuser);
                Common.StartActivity(ba, friendupdates.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Pattern_Search")))) {
                patternsearch._overridingparameters.Initialize();
                patternsearch._caller = "main";
                Common.StartActivity(ba, patternsearch.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Yarn_Search")))) {
                yarnsearch._overridingparameters.Initialize();
                yarnsearch._caller = "main";
                Common.StartActivity(ba, yarnsearch.getObject());
            }
        }
        return "";
    }

    public boolean _handleoverrideurl(String s) throws Exception {
        _loginfo("handleOverrideURL " + s);
        _initializeresourcestrings();
        if (s.startsWith("stash2go")) {
            _loginfo("call url: " + s);
            _handleclick(s);
            return true;
        }
        if (s.startsWith("mailto")) {
            Phone.Email email = new Phone.Email();
            email.To.Add(s.replace("mailto:", ""));
            email.Body = "Email body";
            Common.StartActivity(ba, email.GetIntent());
            postlist._actionongoing = false;
            return true;
        }
        // Only the http form matches here. An https Facebook URL falls through to the generic http
        // branch and opens in the browser.
        if (s.startsWith("http://www.facebook")) {
            try {
                IntentWrapper intent = new IntentWrapper();
                s = s.replace("https://www.facebook.com", "fb://profile/");
                s = s.replace("http://www.facebook.com", "fb://profile/");
                intent.Initialize("android.intent.action.VIEW", s);
                Common.StartActivity(ba, intent.getObject());
            } catch (Exception e) {
                // no app handles the profile link, fall back to the browser
                ba.setLastException(e);
                Common.StartActivity(ba, Phone.PhoneIntents.OpenBrowser(s));
                postlist._actionongoing = false;
                return true;
            }
            postlist._actionongoing = false;
            return true;
        }
        if (s.startsWith("https://www.ravelry.com/projects/")) {
            // Example: ".../projects/someuser/some-hat" gives user "someuser" and permalink
            // "some-hat". Any later segments stay in the permalink. With no slash, or a slash at
            // index 0, the permalink is empty.
            String user = s.replace("https://www.ravelry.com/projects/", "");
            int slash = user.indexOf("/");
            String permalink;
            if (slash > 0) {
                permalink = user.substring(slash + 1);
                user = user.substring(0, slash);
            } else {
                permalink = "";
            }
            _loginfo("identified project, user = " + user + ", project-permalink = " + permalink);
            _pushuser("projectdetails");
            _setstorevalue(projectlist._keyselectedid, permalink);
            main._lastuser = user;
            _setstorevalue("lastuser", main._lastuser);
            projectdetails._caller = "";
            Common.StartActivity(ba, projectdetails.getObject());
            return true;
        }
        if (s.startsWith("http")) {
            Common.StartActivity(ba, Phone.PhoneIntents.OpenBrowser(s));
            postlist._actionongoing = false;
            return true;
        }
        if (s.startsWith("file:///discuss")) {
            _launchmagiclink(s);
            return true;
        }
        // Other file: URLs have "file:/" replaced by the Ravelry host and open in the browser.
        if (s.startsWith("file:///")) {
            String webUrl = s.replace("file:/", "https://www.ravelry.com");
            Common.StartActivity(ba, Phone.PhoneIntents.OpenBrowser(webUrl));
            return true;
        }
        return false;
    }

    /**
     * Returns the colour applied to the activity, or -1 when no initialized activity was passed.
     * The activity is stored even then.
     */
    public int _initialize(BA ba, String s, ActivityWrapper wrapper, boolean z) throws Exception {
        innerInitialize(ba);
        _myshort = s;
        if (wrapper != null && wrapper.IsInitialized()) {
            _loginfo("created");
            _rsip.Initialize();
        } else {
            _loginfo("empty attribute helper created");
        }
        _myactivity = wrapper;
        _lblfontawesome.Initialize(this.ba, "font");
        _adsonactivity = z;
        if (wrapper != null && wrapper.IsInitialized()) {
            int color;
            // With use-colors off the stored back colour is used; with it on, the fixed value
            // "3f51b5".
            if (Common.Not(_getusecolors())) {
                color = _getcolor(_getbackcolor());
            } else {
                color = _getcolor("3f51b5");
            }
            _myactivity.setColor(color);
            return color;
        }
        return -1;
    }

    public String _initializemediamanager(simplemediamanager manager, int i) throws Exception {
        manager._initialize(ba);
        // 0 is a fully transparent colour int on Android.
        manager._defaulterrorrequest.Extra.Put(manager._request_background, 0);
        manager._defaultloadingrequest.Extra.Put(manager._request_background, 0);
        manager._defaultbackgroundcolor = 0;
        _mediamanager = manager;
        return "";
    }

    /**
     * Loads the localized strings once; later calls return at once.
     */
    public String _initializeresourcestrings() throws Exception {
        if (_resourcestrings.IsInitialized()) {
            return "";
        }
        // The map is initialized before parsing, so after a failure later calls also return early
        // instead of reading the asset again. The catch then replaces the map with the result of
        // AndroidResources.GetApplicationStrings.
        _resourcestrings.Initialize();
        try {
            JSONParser parser = new JSONParser();
            parser.Initialize(File.ReadString(File.getDirAssets(), "strings.json"));
            Map lang = parser.NextObject();
            List strings = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) lang.Get("strings"));
            String language = Locale.GetDefault().GetISO3Language();
            _loginfo("identified language " + language);
            // map ISO 639-2 codes to the keys used in strings.json
            if (language.equals("eng")) {
                language = "en";
            }
            if (language.equals("deu")) {
                language = "de";
            }
            if (language.equals("fra")) {
                language = "fr";
            }
            if (language.equals("nob")) {
                language = "nb";
            }
            if (language.equals("ita")) {
                language = "it";
            }
            if (language.equals("dan")) {
                language = "dk";
            }
            if (language.equals("swe")) {
                language = "sv";
            }
            if (language.equals("spa")) {
                language = "es";
            }
            // Applied after the mapping, so it wins over any device language.
            if (_getforceenglish()) {
                language = "en";
            }
            _loginfo("initialize strings for " + language);
            int size = strings.getSize();
            for (int i = 0; i < size; i++) {
                Map item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) strings.Get(i));
                String key = BA.ObjectToString(item.Get("key"));
                // Fallback text when an entry has neither the language nor en, e.g.
                // "Friend_Updates" shows as "Friend Updates".
                String text = key.replace("_", " ");
                // Map keys drop spaces, e.g. "Saved Searches" is stored as "SavedSearches". A
                // repeated key overwrites the earlier entry.
                String mapKey = key.replace(" ", "");
                if (item.ContainsKey(language)) {
                    text = BA.ObjectToString(item.Get(language));
                } else if (item.ContainsKey("en")) {
                    text = BA.ObjectToString(item.Get("en"));
                }
                _resourcestrings.Put(mapKey, text);
            }
        } catch (Exception e) {
            ba.setLastException(e);
            _reportexception();
            _resourcestrings = AndroidResources.GetApplicationStrings(_resourcestrings);
        }
        return "";
    }
 
public String  _initializeslidemenu(com.dalvono.Stash2Go.slidemenu _sm) throws Exception{
// Loads the localized strings before any label is read; every item below looks up its text in this
// map.
_initializeresourcestrings();
_sm._initialize(ba,_myactivity,this,"SlideMenu",Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (240)));
// The localized text serves as both the label and the value passed back for the item.
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Projects"))),"projects.png",_resourcestrings.Get((Object)("Projects")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Queue"))),"queue.png",_resourcestrings.Get((Object)("Queue")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Stash"))),"stash.png",_resourcestrings.Get((Object)("Stash")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("NeedlesHooks"))),"tools.png",_resourcestrings.Get((Object)("NeedlesHooks")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Favorites"))),"favorites.png",_resourcestrings.Get((Object)("Favorites")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Library"))),"library.png",_resourcestrings.Get((Object)("Library")));
// Online-only entries
if (main._networkconnected) { 
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Friends"))),"friends.png",_resourcestrings.Get((Object)("Friends")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Friend_Updates"))),"rss.png",_resourcestrings.Get((Object)("FriendUpdates")));
// With zero messages the label stays plain; otherwise the count is appended, e.g. 3 gives "Forum
// (3)". The passed-back value never carries the count.
if (main._messagecountforum==0) { 
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Forum"))),"forums.png",_resourcestrings.Get((Object)("Forum")));
 }else {
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Forum")))+" ("+BA.NumberToString(main._messagecountforum)+")","forums.png",_resourcestrings.Get((Object)("Forum")));
 };
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Yarn_Search"))),"yarns.png",_resourcestrings.Get((Object)("Yarn_Search")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Pattern_Search"))),"patterns.png",_resourcestrings.Get((Object)("Pattern_Search")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Project_Search"))),"projects.png",_resourcestrings.Get((Object)("Project_Search")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Shop_Search"))),"lys.png",_resourcestrings.Get((Object)("Shop_Search")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("SavedSearches"))),"save.png",_resourcestrings.Get((Object)("SavedSearches")));
 };
return "";
}
// Fills the slide submenu with the menu items that belong to the screen named by _item.
public String  _initializeslidesubmenu(slidesubmenu _submenu,String _item) throws Exception{
// _resourcestrings is read by nearly every case below, so it is filled before any entry is added.
_initializeresourcestrings();
// The submenu is initialized on every call with the "SlideSubmenu" event prefix. Both sizes go
// through DipToCurrent, so they scale with screen density.
_submenu._initialize(ba,_myactivity,this,"SlideSubmenu",Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (260)));
// The case numbers follow the position of each name in this list, so inserting or reordering a
// name shifts every later case. A name not in the list falls to default and leaves the submenu
// empty.
switch (BA.switchObjectToInt(_item,"Main","ShopDetails","FiberDetails","TopicList","AddPhoto","PostList","PatternDetails","StashDetails","ProjectList","PatternSearch","ProjectSearch","YarnSearch","ProjectDetails","StashList","QueueList","NeedleList","LibraryList","FriendDetails","YarnDetails","Post","Forum","QueueDetails")) {
case 0: {
// Entries that need the network are guarded by main._networkconnected. The rest stay available
// offline.
if (main._networkconnected) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("OwnProfile"))),"\uf2be","userprofile");
 };
_submenu._additem("Pooling","\uf0d0","pooling");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Row_Counter"))),"\uf1ec","rowcounterXX");
_submenu._additem(_gettranslatedstring("OpenPDF"),"pdf.png","openPDF");
// This block only appears when the network is online. In manual offline mode the only choice is to
// switch back. Otherwise the user can prepare for offline use or switch to it.
if (main._networkonline) {
if (main._manualoffline) {
_submenu._additem(_gettranslatedstring("SwitchToOnline"),"\uf1eb","switchToOnline");
 }else {
_submenu._additem(_gettranslatedstring("PrepareOffline"),"\uf1eb","prepareForOffline");
_submenu._additem(_gettranslatedstring("SwitchOffline"),"\uf1eb","switchToOffline");
 };
 };
_submenu._additem(_gettranslatedstring("ChangeBackground"),"\uf013","changeColorBackground");
// The button colour entry appears only when _getusecolors is false.
if (_getusecolors()==Common.False) {
_submenu._additem(_gettranslatedstring("ChangeButtonColor"),"settings.png","changeColorButton");
 };
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Settings"))),"\uf013","settings");
if (main._networkconnected) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Ask_Question"))),"\uf059","question");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Rate_App"))),"\uf087","rateapp");
// Purchase is considered only while ownership is not overridden, and only when connected.
if (constantsmodule._isownershipoverridden(ba)==Common.False) {
if (main._ownershipflag==Common.False) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Purchase"))),"\uf07a","buyfull");
 };
if (_getforceaddisplay()) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Purchase"))),"\uf07a","buyfull");
 };
 };
 };
if (main._networkconnected) {
_submenu._additem(_gettranslatedstring("Reset Cache"),"\uf014","clearcache");
_submenu._additem(_gettranslatedstring("LoginLogout"),"\uf08b","logout");
 };
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Credits"))),"\uf059","showcredits");
break; }
case 1: {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("ShowMap"))),"\uf278","shopmaps");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("CallShop"))),"\uf095","shopcall");
// The Facebook entry needs the loaded shop. Without it, only the map, call and Ravelry entries
// appear.
if (shopdetails._selectedshop.IsInitialized()) {
String _fb = "";
_fb = BA.ObjectToString(shopdetails._selectedshop.Get((Object)("facebook_page")));
// An empty value and the text "null" both mean the shop has no page, and no Facebook entry is
// added.
if (Common.Not(((_fb.equals("") || _fb.equals("null")) == true))) { 
_submenu._additem("Facebook","\uf230","shopfacebook");
 };
 };
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_in_Ravelry"))),"ravelry.png","shopravelry");
break; }
case 2: {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_in_Ravelry"))),"ravelry.png","fiberravelry");
break; }
case 3: {
_submenu._additem(_gettranslatedstring("Create Topic"),"plus-circle.png","topiclistcreate");
_submenu._additem(_gettranslatedstring("Mark all (!) Read"),"\uf058","topiclistmarkread");
break; }
case 4: {
_submenu._additem(_gettranslatedstring("Take Photo"),"\uf030","photocamera");
_submenu._additem(_gettranslatedstring("Select from Library"),"\uf02d","photolibrary");
_submenu._additem(_gettranslatedstring("Rotate"),"\uf0e2","photorotate");
_submenu._additem(_gettranslatedstring("Toggle Crop"),"\uf125","photocrop");
_submenu._additem(_gettranslatedstring("Upload to Ravelry"),"\uf093","photoupload");
break; }
case 5: {
_loginfo("create menu for post list");
_submenu._additem(_gettranslatedstring("Scroll Up"),"\uf102","postlistup");
_submenu._additem(_gettranslatedstring("Scroll Down"),"\uf103","postlistdown");
_submenu._additem(_gettranslatedstring("Create Post"),"\uf055","postlistcreate");
_submenu._additem(_gettranslatedstring("Mark Read"),"\uf058","postlistmarkread");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Reload"))),"\uf0e2","postlistreload");
break; }
case 6: {
if (main._networkconnected) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Reload"))),"\uf0e2","patterndetreload");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Add_as_Favorite"))),"favorites.png","patternfavorite");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Start_Project"))),"plus-circle.png","patternstartproject");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Queue_Pattern"))),"plus-circle.png","patternqueue");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Projects"))),"projects.png","patternprojects");
 };
// Show Details is added before the loaded check, so it is present even when the pattern is not
// loaded yet.
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Details"))),"\uf05a","patterndetails");
// the pattern has not been loaded yet
if (!patterndetails._thepattern.IsInitialized()) { 
// This returns with only the entries added so far: the online actions and Show Details. Comments,
// the PDF entries and Open in Ravelry are left out until the pattern is loaded.
return "";
 };
boolean _free = false;
// A pattern without a "free" key is treated as not free.
if (patterndetails._thepattern.Get((Object)("free"))!= null) { 
_free = BA.ObjectToBoolean(patterndetails._thepattern.Get((Object)("free")));};
// Comments are offered whenever the pattern is loaded, regardless of connection.
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Comments"))),"comment.png","patterncomments");
boolean _pdf_in_libary = false;
_pdf_in_libary = BA.ObjectToBoolean(patterndetails._thepattern.Get((Object)("pdf_in_library")));
String _downloadable = "";
_downloadable = BA.ObjectToString(patterndetails._thepattern.Get((Object)("downloadable")));
Map _loc = new Map();
// A missing download_location leaves _loc uninitialized, so the branch below logs instead of
// offering any PDF entry.
_loc = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(patterndetails._thepattern.Get((Object)("download_location")))));
if (main._networkconnected) {
// Downloadable counts when it reads either "1" or "true". Any other text, including "null", offers
// no PDF entry.
if (((_downloadable.equals("1") || _downloadable.equals("true")) == true)) { 
if (_loc.IsInitialized()) { 
// Not free and not in the library gives Buy. In the library gives Open PDF with "patternpdf2".
// Free but not in the library gives Open PDF with "patternpdf" plus Add to Library.
if ((_free==Common.False) && (_pdf_in_libary==Common.False)) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Buy_Pattern"))),"marketplace.png","patternpdf");
 }else {
if (_pdf_in_libary) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_PDF"))),"pdf.png","patternpdf2");
 }else {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_PDF"))),"pdf.png","patternpdf");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("AddToLibrary"))),"plus-circle.png","patternadd");
 };
 };
 }else {
Common.LogImpl("111010158","nothing defined for download-location",0);
 };
 };
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Share_Pattern"))),"\uf1e0","patternshare");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_in_Ravelry"))),"ravelry.png","patternravelry");
 };
break; }
case 7: {
// the stash entry has not been loaded yet
if (Common.Not(stashdetails._thestash.IsInitialized())) { 
return "";
 };
if (main._networkconnected) {
// only the owner may edit or delete
if ((main._lastuser).equals(main._loggedinuser)) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("editstash"))),"edit.png","stashedit");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Add_Photo"))),"photo.png","stashphoto");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("deletestash"))),"\uf014","stashdelete");
 };
Map _yarn = new Map();
_yarn = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(stashdetails._thestash.Get((Object)("yarn")))));
// Show Yarn needs the stash's yarn map, with an id that is neither empty nor the text "null".
if (((_yarn.IsInitialized()) && (_yarn.Get((Object)("id")).equals("") == false) && (_yarn.Get((Object)("id")).equals("null") == false))) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Yarn"))),"yarns.png","stashyarn");
 };
// Comments and Open in Ravelry for stash entries appear only when connected.
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Comments"))),"comment.png","stashcomments");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_in_Ravelry"))),"ravelry.png","stashravelry");
 };
break; }
case 8: {
if (main._networkconnected) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("SearchProject"))),"\uf002","projectsearch");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("SortProjects"))),"\uf0dc","projectshuffle");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Reload"))),"\uf0e2","projectreload");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("CreateEmptyProject"))),"plus-circle.png","projectcreate");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("StartfromPattern"))),"plus-circle.png","projectcreatepattern");
 };
break; }
case 9: {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Help"))),"\uf059","patternhelp");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("SearchPatterns"))),"patterns.png","patternsearch");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("SortPatterns"))),"\uf0dc","patternshuffle");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterPatterns"))),"\uf0b0","patternfilter");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterYarns"))),"\uf0b0","yarnfilter");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Reload"))),"\uf0e2","patternreload");
break; }
case 10: {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Help"))),"\uf059","projecthelp");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("SearchProject"))),"projects.png","projectsearch");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Reload"))),"\uf0e2","patternreload");
break; }
case 11: {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Help"))),"\uf059","yarnhelp");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("SearchYarns"))),"\uf002","yarnsearch");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("SortYarns"))),"\uf0dc","yarnshuffle");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("ScanYarnBarcode"))),"\uf02a","yarnscan");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Reload"))),"\uf0e2","yarnreload");
break; }
case 12: {
if (main._networkconnected) {
// only the owner may edit or delete
if ((main._lastuser).equals(main._loggedinuser)) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Edit_Project"))),"edit.png","projectedit");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Add_Photo"))),"photo.png","projectphoto");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Delete_Project"))),"\uf056","projectdelete");
 };
_submenu._additem("Facebook","\uf230","projectshare2");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Share_Project"))),"\uf1e0","projectshare");
// Only other users' projects can be added as favourites, so the favourite entry and the owner
// entries never appear together.
if ((main._lastuser).equals(main._loggedinuser) == false) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Add_as_Favorite"))),"favorites.png","projectfavorite");
 };
 };
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Pattern"))),"patterns.png","projectpattern");
// The row counter needs ownership but no connection.
if ((main._lastuser).equals(main._loggedinuser)) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Row_Counter"))),"\uf1ec","rowcounter");
 };
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Comments"))),"comment.png","projectcomments");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Details"))),"\uf05a","projectdetails");
// Open in Ravelry needs a connection, while Show Pattern, Comments and Details above do not.
if (main._networkconnected) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_in_Ravelry"))),"ravelry.png","projectravelry");
 };
break; }
case 13: {
if (main._networkconnected) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("stashsearch"))),"\uf002","stashsearch");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("stashsort"))),"\uf0dc","stashshuffle");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Reload"))),"\uf0e2","stashreload");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterNone"))),"\uf00d","stashfilteroff");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterHandspun"))),"handspun.png","stashfilterhandspun");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterFiber"))),"fiber.png","stashfilterfiber");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterActive"))),"\uf0b0","stashfilteractive");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterForSale"))),"\uf0b0","stashfiltersale");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterUsedUp"))),"\uf0b0","stashfilterused");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterGone"))),"\uf0b0","stashfiltergone");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("StashNow"))),"plus-circle.png","stashcreate");
 };
break; }
case 14: {
if (main._networkconnected) {
_submenu._additem(_gettranslatedstring("Search Queue"),"\uf002","queuesearch");
_submenu._additem(_gettranslatedstring("Sort Queue"),"\uf0dc","queueshuffle");
_submenu._additem(_gettranslatedstring("Reload"),"\uf0e2","queuereload");
_submenu._additem(_gettranslatedstring("Create Queue"),"plus-circle.png","queuecreate");
 };
break; }
case 15: {
if (main._networkconnected) {
_submenu._additem(_gettranslatedstring("Create Needle Entry"),"plus-circle.png","needlecreate");
 };
break; }
case 16: {
if (main._networkconnected) {
_submenu._additem(_gettranslatedstring("Reload"),"\uf0e2","libraryreload");
 };
// the entry of the current library mode gets the selected filter image
if ((librarylist._currentmode).equals("pattern")) { 
_submenu._additemimage(_gettranslatedstring("Show Single Patterns"),Common.LoadBitmap(File.getDirAssets(),"798-filter-selected.png"),"librarypattern");
 }else {
_submenu._additemimage(_gettranslatedstring("Show Single Patterns"),Common.LoadBitmap(File.getDirAssets(),"798-filter.png"),"librarypattern");
 };
if ((librarylist._currentmode).equals("book")) { 
_submenu._additemimage(_gettranslatedstring("Show Books"),Common.LoadBitmap(File.getDirAssets(),"798-filter-selected.png"),"librarybook");
 }else {
_submenu._additemimage(_gettranslatedstring("Show Books"),Common.LoadBitmap(File.getDirAssets(),"798-filter.png"),"librarybook");
 };
if ((librarylist._currentmode).equals("booklet")) { 
_submenu._additemimage(_gettranslatedstring("Show Booklets"),Common.LoadBitmap(File.getDirAssets(),"798-filter-selected.png"),"librarybooklet");
 }else {
_submenu._additemimage(_gettranslatedstring("Show Booklets"),Common.LoadBitmap(File.getDirAssets(),"798-filter.png"),"librarybooklet");
 };
if ((librarylist._currentmode).equals("magazine")) { 
_submenu._additemimage(_gettranslatedstring("Show Magazines"),Common.LoadBitmap(File.getDirAssets(),"798-filter-selected.png"),"librarymagazine");
 }else {
_submenu._additemimage(_gettranslatedstring("Show Magazines"),Common.LoadBitmap(File.getDirAssets(),"798-filter.png"),"librarymagazine");
 };
if (main._networkconnected) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_in_Ravelry"))),"ravelry.png","libraryravelry");
 };
break; }
case 17: {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Projects"))),"projects.png","Projects");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Queue"))),"queue.png","Queue");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Stash"))),"stash.png","Stash");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("NeedlesHooks"))),"tools.png","Needles");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Favorites"))),"favorites.png","Favorites");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Library"))),"library.png","Library");
// Friend and message actions are offered only on another user's profile.
if ((main._lastuser).equals(main._loggedinuser) == false) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("AddRemove"))),"\uf0c0","AddRemoveFriend");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("sendmessage"))),"regular.png","Send Message");
 };
break; }
case 18: {
if (main._networkconnected) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Stash_Yarn"))),"plus-circle.png","yarnstash");
_submenu._additem(_gettranslatedstring("Show Patterns"),"patterns.png","yarnpatterns");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_in_Ravelry"))),"ravelry.png","yarnravelry");
 };
break; }
case 19: {
_submenu._additem(_gettranslatedstring("Add Photo"),"photo.png","postphoto");
_submenu._additem(_gettranslatedstring("Add Project Photo"),"projects.png","postproject");
_submenu._additem(_gettranslatedstring("Add Person"),"\uf0c0","postperson");
break; }
case 20: {
_submenu._additem("Stash2Go Forum","forums.png","forumstash2go");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Select_Board"))),"\uf0ec","forumselect");
// Search Unread appears only while the forum count is above zero.
if (main._messagecountforum>0) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Search_Unread"))),"\uf002","forumsearch");
 };
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Reload"))),"\uf0e2","forumreload");
_submenu._additemimage(BA.ObjectToString(_resourcestrings.Get((Object)("Show_All_Topics"))),Common.LoadBitmap(File.getDirAssets(),"908-target.png"),"forumshowall");
_submenu._additem(_gettranslatedstring("Missing Forums?"),"\uf059","missingforums");
break; }
case 21: {
// the queue entry has not been loaded yet
if (Common.Not(queuedetails._selectedqueue.IsInitialized())) { 
return "";
 };
// Editing a queue entry needs both a connection and ownership.
if (main._networkconnected && (main._lastuser).equals(main._loggedinuser)) { 
_submenu._additem(_gettranslatedstring("Edit Queue"),"edit.png","queueedit");
 };
String _patid = "";
_patid = BA.ObjectToString(queuedetails._selectedqueue.Get((Object)("pattern_id")));
// The pattern entries need a pattern id that is neither empty nor the text "null".
if (((_patid.equals("") == false) && (_patid.equals("null") == false) && _patid!= null)) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Pattern"))),"plus-circle.png","queuepattern");
// Show Pattern works offline, but starting a project also needs a connection.
if ((main._networkconnected)) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Start_Project"))),"plus-circle.png","queuestartproject");
 };
 };
if ((main._networkconnected)) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Delete_Queue"))),"\uf014","queuedelete");
 };
break; }
default:
break;
}
;
// Every path returns an empty string. The submenu itself is the result of this method.
return "";
}

	public String _jobdone(httpjob _job) throws Exception{
		try {
			_loginfo("JobDone: JobName = " + _job._jobname + ", Success = " + BA.ObjectToString(_job._success));
			// A job accepted by _checkjob ends here, and none of the handlers below run for it.
			if (_checkjob(_job)) {
				return "";
			}
			// Both failure branches set "performLogin" as the callback. An invalid OAuth token
			// triggers a refresh, and any other failure requests a new access token. The method
			// returns after releasing the job, so the release at the end is not reached.
			if (_job._success == false) {
				if (_job._errormessage.contains("OAuth 2 token is not valid")) {
					_callbackmethodstring = "performLogin";
					_logissue("JobDone: failure. now trying to refresh token / " + _callbackmethodstring);
					Common.MsgboxAsync(BA.ObjectToCharSequence("refreshing refresh token "), BA.ObjectToCharSequence("oauth2"), ba);
					_getrefreshedaccesstoken(_callbackmethodstring);
				} else {
					_callbackmethodstring = "performLogin";
					_logissue("JobDone: failure. now trying to access token / " + _callbackmethodstring);
					Common.MsgboxAsync(BA.ObjectToCharSequence("refreshing access token "), BA.ObjectToCharSequence("oauth2"), ba);
					_getaccesstoken("performGetRequest");
				}
				_job._release();
				return "";
			}
			if (_job._success == true) {
				// Case numbers follow the position of each name in this list. Inserting a name
				// shifts every case after it. A job name not in the list matches no case and only
				// reaches the release at the end.
				switch (BA.switchObjectToInt(_job._jobname,"deleteStash","deleteQueue","deleteProject","profile","profile2","facebook","magiclink","findProject","projectshare","patternshare","GetAccessToken","GetRefreshedAccessToken")) {
				case 0: {
					Common.ToastMessageShow(BA.ObjectToCharSequence("stash successfully removed ..."), Common.False);
					stashlist._invalidate = true;
					if (_myactivity != null) {
						_myactivity.Finish();
					}
					break; }
				case 1: {
					Common.ToastMessageShow(BA.ObjectToCharSequence("queued item successfully removed ..."), Common.False);
					queuelist._invalidate = true;
					if (_myactivity != null) {
						_myactivity.Finish();
					}
					break; }
				case 2: {
					Common.ToastMessageShow(BA.ObjectToCharSequence("project successfully removed ..."), Common.False);
					projectlist._invalidate = true;
					if (_myactivity != null) {
						_myactivity.Finish();
					}
					break; }
				case 3: {
					_loginfo("retrieved results " + _job._getstring());
					try {
						JSONParser _parser = new JSONParser();
						Map _themap = new Map();
						_parser.Initialize(_job._getstring2("UTF8"));
						_themap = _parser.NextObject();
						Map _theconfig = new Map();
						// A missing "config" key yields an uninitialized Map, and that case is
						// stored as "noinfo".
						_theconfig = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _themap.Get((Object)("config")));
						if (_theconfig.IsInitialized()) {
							if (BA.ObjectToString(_theconfig.Get((Object)("profile_badge"))).equals("1")) {
								_setstorevalue("profile", "true");
							}
							else {
								_setstorevalue("profile", "false");
							}
						}
						else {
							_setstorevalue("profile", "noinfo");
						}
						// Msgbox2 takes buttons in the order positive, cancel, negative, so "Don't
						// ask anymore" returns CANCEL. "No" changes nothing, so the question can
						// come up again.
						int _answer = Common.Msgbox2(BA.ObjectToCharSequence("Please activate the Stash2Go badge on your profile page.\nYou can remove this later on, if you change your mind.\nThank you."), BA.ObjectToCharSequence("Profile Page"), "Yes", "Don't ask anymore", "No", (Bitmap)(Common.LoadBitmap(File.getDirAssets(),"help.png").getObject()), ba);
						if (_answer == DialogResponse.POSITIVE) {
							_setprofile(true);
						}
						if (_answer == DialogResponse.CANCEL) {
							_setstorevalue("shouldAskProfile", "no");
						}
					} catch (Exception e) {
						ba.setLastException(e);
						_logexception();
					}
					break; }
				case 4: {
					// Unlike "profile", "profile2" stores the badge state without asking the user.
					_loginfo("retrieved results " + _job._getstring2("UTF8"));
					JSONParser _parser = new JSONParser();
					Map _themap = new Map();
					_parser.Initialize(_job._getstring2("UTF8"));
					_themap = (Map) (_parser.NextObject());
					Map _theconfig = new Map();
					_theconfig = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _themap.Get("config"));
					if (_theconfig.IsInitialized()) {
						if (BA.ObjectToString(_theconfig.Get("profile_badge")).equals("1")) {
							_setstorevalue("profile", "true");
						} else {
							_setstorevalue("profile", "false");
						}
					} else {
						_setstorevalue("profile", "noinfo");
					}
					break; }
				case 5: {
					JSONParser _parser = new JSONParser();
					Map _themap = new Map();
					_parser.Initialize(_job._getstring2("UTF8"));
					_themap = (Map) (_parser.NextObject());
					String _thepagesstring = BA.ObjectToString(_themap.Get("id"));
					String _theurl = "fb://page/" + _thepagesstring;
					IntentWrapper _intent = new IntentWrapper();
					_intent.Initialize("android.intent.action.VIEW", _theurl);
					Common.StartActivity(ba, (Object)(_intent.getObject()));
					break; }
				case 6: {
					JSONParser _parser = new JSONParser();
					Map _themap = new Map();
					Map _thepage = new Map();
					_parser.Initialize(_job._getstring2("UTF8"));
					_themap = (Map) (_parser.NextObject());
					_thepage = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _themap.Get("topic"));
					// The topic is stored and _caller is set before postlist starts, because
					// postlist is launched after these values are in place.
					_setstoremap(topiclist._keyselectedtopic, _thepage);
					postlist._caller = "magiclink";
					// Unlike the other cases, this one reads _myactivity without a null check. A
					// post list that is already open is finished first, so the new topic opens in
					// a new post list.
					if (_myactivity.getTitle().equals(BA.ObjectToCharSequence("Posts"))) {
						Common.ToastMessageShow(BA.ObjectToCharSequence("closing current post list, to open new post list"), Common.False);
						_myactivity.Finish();
						Common.ToastMessageShow(BA.ObjectToCharSequence("opening posts list for topic '" + BA.ObjectToString(_thepage.Get("title")) + "'"), Common.False);
						Common.StartActivity(ba, (Object)(postlist.getObject()));
					} else {
						Common.StartActivity(ba, (Object)(postlist.getObject()));
					}
					break; }
				case 7: {
					_loginfo("retrieved results " + _job._getstring2("UTF8"));
					JSONParser _parser = new JSONParser();
					Map _themap = new Map();
					List _theprojects = new List();
					Map _theproject = new Map();
					_parser.Initialize(_job._getstring2("UTF8"));
					_themap = _parser.NextObject();
					_theprojects = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _themap.Get((Object)("projects")));
					_pushuser("projectdetails");
					int _cnt = 0;
					int step17 = 1;
					int limit17 = (int) (_theprojects.getSize() - 1);
					// This loop runs cnt from 0 to size-1. An empty list gives limit -1 and no
					// passes.
					for (_cnt = 0 ; (step17 > 0 && _cnt <= limit17) || (step17 < 0 && _cnt >= limit17); _cnt = ((int)(0 + _cnt + step17) )) {
						_theproject = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _theprojects.Get(_cnt));
						// Every project whose permalink matches starts projectdetails. Duplicate
						// permalinks would start it more than once.
						if (_theproject.Get("permalink").equals(_permalinkmatch)) {
							_setstorevalue(projectlist._keyselectedid, BA.ObjectToString(_theproject.Get("id")));
							projectdetails._caller = "";
							Common.StartActivity(ba, (Object)(projectdetails.getObject()));
						}
					}
					// This flag is cleared whether or not a project matched.
					postlist._actionongoing = false;
					break; }
				case 8: {
					CanvasWrapper.BitmapWrapper _bitmap = new CanvasWrapper.BitmapWrapper();
					_bitmap = _job._getbitmap();
					Map _theproject = new Map();
					_theproject = projectdetails._theproject;
					ahashare _ah = new ahashare();
					_out = new File.OutputStreamWrapper();
					// Every share writes over the same share.png, because append is false.
					_out = File.OpenOutput(_gettemporarydirectory(), "share.png", false);
					// PNG is lossless, so the quality value 100 has no effect.
					_bitmap.WriteToStream((OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
					// The stream is closed before _addfile so that the file being shared holds the
					// whole image.
					_out.Close();
					String _sharetitle = BA.ObjectToString(_theproject.Get("name"));
					String _appname = "Shared by Stash2Go: " + BA.ObjectToString(_theproject.Get("name"));
					Map _theuser = new Map();
					_theuser = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _theproject.Get("user"));
					String _defaulttext = _appname + "\nRavelry URL: https://www.ravelry.com/projects/" + BA.ObjectToString(_theuser.Get("username")) + "/" + BA.ObjectToString(_theproject.Get("permalink"));
					_ah._initialize(ba, this, "projectshare");
					_ah._setappbuttonheight(Common.DipToCurrent(80));
					_ah._setappbuttonwidth(Common.DipToCurrent(80));
					_ah._setappiconsize(Common.DipToCurrent(40));
					_ah._settextsize(10);
					_ah._setheadertextsize(16);
					_ah._setheaderheight(Common.DipToCurrent(30));
					_ah._addfile(_gettemporarydirectory(), "share.png");
					_ah._setintenttype("image/png");
					_ah._share(_sharetitle, _defaulttext);
					_job._release();
					break; }
				case 9: {
					CanvasWrapper.BitmapWrapper _bitmap = new CanvasWrapper.BitmapWrapper();
					_bitmap = _job._getbitmap();
					Map _thepattern = new Map();
					_thepattern = patterndetails._thepattern;
					ahashare _ah = new ahashare();
					_out = new File.OutputStreamWrapper();
					_out = File.OpenOutput(_gettemporarydirectory(), "share.png", false);
					_bitmap.WriteToStream((OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
					_out.Close();
					String _sharetitle = BA.ObjectToString(_thepattern.Get("name"));
					String _appname = "Shared by Stash2Go: " + BA.ObjectToString(_thepattern.Get("name"));
					String _defaulttext = _appname + "\nRavelry URL: https://www.ravelry.com/patterns/library/" + BA.ObjectToString(_thepattern.Get("permalink"));
					_ah._initialize(ba, this, "patternshare");
					_ah._setappbuttonheight(Common.DipToCurrent(80));
					_ah._setappbuttonwidth(Common.DipToCurrent(80));
					_ah._setappiconsize(Common.DipToCurrent(40));
					_ah._settextsize(10);
					_ah._setheadertextsize(16);
					_ah._setheaderheight(Common.DipToCurrent(30));
					_ah._addfile(_gettemporarydirectory(), "share.png");
					_ah._setintenttype("image/png");
					_ah._share(_sharetitle, _defaulttext);
					_job._release();
					break; }
				case 10: {
					if (_job._success) {
						JSONParser _p = new JSONParser();
						_loginfo("JobDone/GetAccessToken");
						_p.Initialize(_job._getstring());
						Map _theaccess = new Map();
						_theaccess = _p.NextObject();
						main._store._putsimple("OAuth2.AccessToken", _theaccess.Get((Object) ("access_token")));
						main._store._putsimple("OAuth2.RefreshToken", _theaccess.Get((Object) ("refresh_token")));
						main._store._putsimple("OAuth2.Expires", _theaccess.Get((Object) ("expires_in")));
						// The time of receipt is stored next to expires_in so the age of the token
						// can be checked against its lifetime later.
						main._store._putsimple("OAuth2.AccessTokenDateTime", DateTime.getNow());
						_loginfo("JobDone/GetAccessToken => access token received");
						_loginfo("JobDone/GetAccessToken => callbackMethodString " + _callbackmethodstring);
						_loginfo("JobDone/GetAccessToken => purposeString " + main._purposestring);
						// The callback named before the token request picks which request is
						// resumed. Each perform* name goes to its "2" variant, and signRequest2
						// gets the held request.
						if (_callbackmethodstring.equals("signRequest2")) {
							Common.CallSubNew2(ba, this, _callbackmethodstring, _temphttprequest);
						}
						if (_callbackmethodstring.equals("performGetRequest")) {
							Common.CallSubNew(ba, this, "performGetRequest2");
						}
						if (_callbackmethodstring.equals("performDeleteRequest")) {
							Common.CallSubNew(ba, this, "performDeleteRequest2");
						}
						if (_callbackmethodstring.equals("performPostRequest")) {
							Common.CallSubNew(ba, this, "performPostRequest2");
						}
						if (_callbackmethodstring.equals("performPostRequestMap")) {
							Common.CallSubNew(ba, this, "performPostRequestMap2");
						}
						if (_callbackmethodstring.equals("performLogin")) {
							// _loginstarted is reset before performLogin is called again.
							main._loginstarted = 0;
							_loginfo("calling performlogin /5");
							Common.CallSubNew2(ba, main.getObject(), "performLogin", Common.False);
						}
						// An empty callback still leads to login when main's purpose is
						// "performLogin".
						if (_callbackmethodstring.equals("") && main._purposestring.equals("performLogin")) {
							_loginfo("calling performlogin /6");
							main._loginstarted = 0;
							Common.CallSubNew2(ba, main.getObject(), "performLogin", Common.False);
						}
						// The held request is cleared after dispatch so a later token response
						// cannot resume it again.
						_temphttprequest = (OkHttpClientWrapper.OkHttpRequest) (Common.Null);
					}
					else {
						_logissue("failure path");
						_logissue("results string " + _job._errormessage);
					}
					break; }
				case 11: {
					_loginfo("result GetRefreshedAccessToken " + BA.ObjectToString(_job._success));
					if (_job._success) {
						JSONParser _p = new JSONParser();
						_loginfo("success path");
						_p.Initialize(_job._getstring());
						Map _theaccess = new Map();
						_theaccess = _p.NextObject();
						main._store._putsimple("OAuth2.AccessToken", _theaccess.Get((Object) ("access_token")));
						main._store._putsimple("OAuth2.RefreshToken", _theaccess.Get((Object) ("refresh_token")));
						main._store._putsimple("OAuth2.Expires", _theaccess.Get((Object) ("expires_in")));
						main._store._putsimple("OAuth2.AccessTokenDateTime", DateTime.getNow());
						// end of save tokens
						if (_callbackmethodstring.equals("signRequest2")) {
							Common.CallSubNew2(ba, this, _callbackmethodstring, _temphttprequest);
						}
						if (_callbackmethodstring.equals("performGetRequest")) {
							Common.CallSubNew(ba, this, "performGetRequest2");
						}
						if (_callbackmethodstring.equals("performDeleteRequest")) {
							Common.CallSubNew(ba, this, "performDeleteRequest2");
						}
						if (_callbackmethodstring.equals("performPostRequest")) {
							Common.CallSubNew(ba, this, "performPostRequest2");
						}
						if (_callbackmethodstring.equals("performPostRequestMap")) {
							Common.CallSubNew(ba, this, "performPostRequestMap2");
						}
						_loginfo("callbackMethodString was : " + _callbackmethodstring);
						// Unlike the access-token case, this path leaves main._loginstarted
						// unchanged and has no fallback on main._purposestring.
						if (_callbackmethodstring.equals("performLogin")) {
							Common.CallSubNew2(ba, main.getObject(), "performLogin", Common.False);
						}
						_temphttprequest = (OkHttpClientWrapper.OkHttpRequest) (Common.Null);
					}
					else {
						_logissue("failure path");
						_logissue("results string " + _job._errormessage);
						Common.ToastMessageShow(BA.ObjectToCharSequence("Error getting access token"), Common.True);
					}
					break; }
			}
			} else {
				_reporterror(_job);
			}
		} catch (Exception e) {
			ba.setLastException(e);
			_logexception();
		}
		_job._release();
		return "";
	}
	public String _launchmagiclink(String _thepermalink) throws Exception{
		_magiclink = _thepermalink;
		// extract the topic id that follows "discuss/<forum>/" in the link
		if (_thepermalink.indexOf("discuss")>0) { 
			int _dp = _thepermalink.indexOf("discuss");
			_magiclink = _magiclink.substring((int) (_dp+8));
			_dp = _magiclink.indexOf("/");
			_magiclink = _magiclink.substring((int) (_dp+1));
			_dp = _magiclink.indexOf("/");
			_searchedtopic = _magiclink.substring((int) (0),_dp);
			_dp = _magiclink.indexOf("#");
		};
		_performgetrequest(this,"launchMagicLink","magiclink","https://api.ravelry.com/topics/"+_searchedtopic+".json",new String[]{});
		return "";
	}
	/**
	 * Logs the event name and any arguments. It always returns Null.
	 */
	public Object _listener_event(String _eventname,Object[] _args) throws Exception{
		if (_args!= null) { 
			_loginfo(_eventname+": "+BA.ObjectToString(Common.ArrayToList(_args)));
		}
		else {
			_loginfo(_eventname);
		};
		return Common.Null;
	}
	public String _logbase(String _severity,String _message) throws Exception{
		String _methodname = "";
		_methodname = _getmethodname();
		int _linenumber = 0;
		_linenumber = _getlinenumber();
		String _classname = "";
		if (_myactivity != null && _myactivity.IsInitialized()) { 
			_classname = BA.ObjectToString(_myactivity.getTitle()).toUpperCase();
		}
		else {
			_classname = _getclassname().toUpperCase();
		};
		// A non-empty _myshort takes precedence over the activity title and the class name.
		if ((_myshort).equals("") == false) { 
			_classname = _myshort;
		};
		// every entry carries the info marker, whatever the severity
		String _msg = "";
		_msg = "\u2139\ufe0f\ufe0f "+_classname+"/"+_methodname+"/"+BA.NumberToString(_linenumber)+": "+_message;
		Common.LogImpl("16488080",_msg,(int) (0));
		return "";
	}
	public String _logexception() throws Exception{
		_logbase("\u274c",Common.LastException(ba).getMessage());
		return "";
	}
	public String _loginfo(String _message) throws Exception{
		_logbase("\u2139\ufe0f",_message);
		return "";
	}
	public String _logissue(String _message) throws Exception{
		_logbase("\u274c\ufe0f",_message);
		return "";
	}
	public String _lognok(String _message) throws Exception{
		_logbase("\ud83d\udeab\ufe0f",_message);
		return "";
	}
	public String _logok(String _message) throws Exception{
		_logbase("\u2705\ufe0f",_message);
		return "";
	}
	public String _mainmenubuttonclick_click() throws Exception{
		// A Button passes its text as the menu key. An ImageView passes its tag instead. Senders
		// of any other type are ignored.
		if (Common.Sender(ba) instanceof Button) { 
			ButtonWrapper _button = new ButtonWrapper();
			_button.setObject((android.widget.Button)(Common.Sender(ba)));
			_loginfo(BA.ObjectToString(_button.getTag()));
			// Resource strings are loaded before the menu is handled.
			_initializeresourcestrings();
			_handleclickmenu(_button.getText());
		}
		else if (Common.Sender(ba) instanceof ImageView) { 
			ImageViewWrapper _imageview = new ImageViewWrapper();
			_imageview.setObject((android.widget.ImageView)(Common.Sender(ba)));
			_loginfo(BA.ObjectToString(_imageview.getTag()));
			_initializeresourcestrings();
			_handleclickmenu(BA.ObjectToString(_imageview.getTag()));
		};
		return "";
	}
	public String _mainmenubuttonclick_touch(int _action,float _x,float _y) throws Exception{
		// actions: 0 = down, 2 = move, 1 = up
		switch (BA.switchObjectToInt(_action,0,2,1)) {
		case 0: {
			_loginfo("down");
			break;
		}
		case 1: {
			_loginfo("move");
			break;
		}
		case 2: {
			_loginfo("up");
			break;
		}
		}
		;
		return "";
	}
	public String _mainmenubuttonclick2_click() throws Exception{
		_mainmenubuttonclick_click();
		return "";
	}
	public String _opensettings() throws Exception{
		// The preference screen has to be built before its intent can be created.
		_createpreferencescreen();
		Common.StartActivity(ba, (Object)(_screen.CreateIntent()));
		return "";
	}
	public String _parsecategories(List _thecategories) throws Exception{
		Map _thesection = new Map();
		String _catnames = "";
		final int limit4 = (int) (_thecategories.getSize()-1);
		for (int _thesectioncounter = 0; _thesectioncounter <= limit4; _thesectioncounter++) {
			_thesection = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _thecategories.Get(_thesectioncounter));
			// Each category adds one more leading space, so two categories give "  B C  E".
			_catnames = _catnames+" "+_parsecategory(_thesection);
		}
		return _catnames;
	}
	public String _parsecategory(Map _thecat) throws Exception{
		String _catname = "";
		_catname = BA.ObjectToString(_thecat.Get((Object)("name")));
		Map _theparentcat = new Map();
		_theparentcat = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _thecat.Get((Object)("parent")));
		if (_thecat.ContainsKey((Object)("parent"))==Common.False) { 
			return "";
		}
		else {
			// Recursion ends at a category with no "parent" key, and that category returns ""
			// without its own name. For root A, then B, then C, the result is " B C": the root is
			// dropped and there is a leading space.
			return _parsecategory(_theparentcat)+" "+_catname;
		}
	}
	public String _parser_startelement(String _uri,String _name,SaxParser.AttributesWrapper _attributes) throws Exception{
		try {
			if ((_name).equals("string")) { 
				String _stringname = "";
				_stringname = _attributes.GetValue2(_uri,"name");
				// Every <string name=...> element adds its name with a placeholder value. A
				// repeated name overwrites the earlier entry.
				_resourcestrings.Put((Object)(_stringname),(Object)("default value"));
			};
		} catch (Exception e13) {
			ba.setLastException(e13);_logexception(); };
		return "";
	}
	public String _pause() throws Exception{
		if (_myactivity!= null) { 
			_loginfo("paused");
			if (_mediamanager.IsInitialized()) { 
				_mediamanager._trimmediacache();
			};
		}
		else {
			_logexception();
		};
		return "";
	}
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
_getauthorizationcode("performDeleteRequest","");
return "";
 }else if((_accesstoken).equals("") && (_refreshtoken).equals("")) { 
_loginfo("access and refresh token empty");
_getaccesstoken("performDeleteRequest");
return "";
 }else if(_accesstokenexpired()) { 
_loginfo("access token expired");
_getrefreshedaccesstoken("performDeleteRequest");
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
_getauthorizationcode("performPostRequestMap","");
return "";
 }else if((_accesstoken).equals("") && (_refreshtoken).equals("")) { 
_loginfo("obtain access token");
_getaccesstoken("performPostRequestMap");
return "";
 }else if(_accesstokenexpired()) { 
_loginfo("refresh access token");
_getrefreshedaccesstoken("performPostRequestMap");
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
                _getaccesstoken("signRequest2");
                return "";
            }
            if (_accesstokenexpired()) {
                _loginfo("refresh access token");
                _temphttprequest = request;
                _getrefreshedaccesstoken("signRequest2");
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
            String returnedState = "";
            int stateStart = url.indexOf("?state=") >= 0 ? url.indexOf("?state=") + 7
                    : (url.indexOf("&state=") >= 0 ? url.indexOf("&state=") + 7 : -1);
            if (stateStart >= 0) {
                String afterState = url.substring(stateStart);
                int stateEnd = afterState.indexOf("&");
                returnedState = stateEnd >= 0 ? afterState.substring(0, stateEnd) : afterState;
            }
            if (url.contains("code=") && !"".equals(main._lastauthstate) && returnedState.equals(main._lastauthstate)) {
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



	/**
	 * The menu handler as a resumable state machine. Every local of the handler is a field here so
	 * that values survive the suspension while the PDF chooser is open.
	 */
	public static class ResumableSub_SlideSubmenu_Click extends BA.ResumableSub {
		public ResumableSub_SlideSubmenu_Click(com.dalvono.Stash2Go.attributehelper parent,Object _option) {
			this.parent = parent;
			this._option = _option;
		}
		com.dalvono.Stash2Go.attributehelper parent;
		Object _option;
		BA.IterableList _boardGroup;
		BA.IterableList _forumGroup;
		int _boardGroupLen;
		int _forumGroupLen;
		int _boardIndex;
		int _forumIndex;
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
		anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _inp = null;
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

		/**
		 * Runs the state machine until it reaches -1 or returns. It is re-entered with the event
		 * arguments in result after a WaitFor, which only the openPDF branch uses (cc_result).
		 */
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            try {

                switch (state) {
                    case -1:
    return;

case 0:
this.state = 1;
if (true) break;

case 1:
// Sets catchState 502 before any option code runs, so an exception not caught by a nested handler
// is logged at 502 and the sub then ends at 503.
this.state = 503;
this.catchState = 502;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 502;
parent._loginfo("SlideSubmenu_Click " +BA.ObjectToString(_option));
_optionstr = BA.ObjectToString(_option);
if (true) break;

case 4:
this.state = 7;
// An option beginning with "yarn-" is a weight filter built by the yarnfilter branch (state 98).
// It is handled here and then still reaches the switch, where no listed name matches, so the sub
// ends at state 500.
if (_optionstr.startsWith("yarn-")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._patternsearch._yarnfilter = BA.ObjectToString(_option);
parent.__c.CallSubNew3(ba,(Object)(parent._patternsearch.getObject()),"performSearch",(Object)(parent.__c.True),(Object)(new String[0]));
 if (true) break;

case 7:
// map the option name to the state that handles it
this.state = 500;
// The option is matched as an exact string against this list, and its position picks the case
// below, so adding or removing a name shifts the index of every later entry. Each case then only
// chooses the state for that option. A name not in the list keeps state 500 and the sub ends
// without doing anything.
switch (BA.switchObjectToInt(_option,"queuesearch","queueshuffle","queuereload","photocrop","photorotate","photoupload","photolibrary","photocamera","queuecreate","postlistup","postlistdown","postlistcreate","postlistreload","postlistmarkread","topiclistcreate","topiclistmarkread","showcredits","stashsearch","stashshuffle","stashreload","stashcreate","stashfilterhandspun","stashfilterfiber","stashfilteroff","stashfilteractive","stashfiltersale","stashfilterused","stashfiltergone","needlecreate","projectsearch","projectshuffle","projectreload","projectcreate","projectcreatepattern","patternhelp","projecthelp","yarnhelp","patternsearch","patternshuffle","patternfilter","patternreload","yarnfilter","yarnsearch","yarnshuffle","yarnscan","yarnreload","queuepattern","queuestartproject","queuedelete","projectdelete","stashdelete","stashedit","libraryreload","librarypattern","librarybook","librarybooklet","librarymagazine","libraryravelry","postproject","postphoto","postperson","forumstash2go","forumselect","forumsearch","forumreload","missingforums","forumshowall","yarnpatterns","yarnstash","Send Message","AddRemoveFriend","Projects","Queue","Stash","Needles","Favorites","Library","patternshare","patternshare2","projectshare2","projectshare","rowcounter","changeColorBackground","changeColorButton","openPDF","rowcounterXX","projectdetails","projectedit","queueedit","projectfavorite","projectcomments","stashcomments","patterncomments","projectpattern","projectravelry","yarnravelry","stashravelry","fiberravelry","stashyarn","patternstartproject","patternqueue","projectmove","projectphoto","stashphoto","patternpdf","patternadd","patternpdf2","patterndetails","patterndetreload","patternfavorite","patternprojects","shopcall","shopmaps","patternravelry","shopfacebook","shopravelry","sendlog","buyfull","question","rateapp","pooling","switchToOnline","prepareForOffline","switchToOffline","userprofile","settings","clearcache","login","logout","messages")) {
case 0: {
this.state = 9;
if (true) break;
}
case 1: {
this.state = 11;
if (true) break;
}
case 2: {
this.state = 13;
if (true) break;
}
case 3: {
this.state = 15;
if (true) break;
}
case 4: {
this.state = 17;
if (true) break;
}
case 5: {
this.state = 19;
if (true) break;
}
case 6: {
this.state = 21;
if (true) break;
}
case 7: {
this.state = 23;
if (true) break;
}
case 8: {
this.state = 25;
if (true) break;
}
case 9: {
this.state = 27;
if (true) break;
}
case 10: {
this.state = 29;
if (true) break;
}
case 11: {
this.state = 31;
if (true) break;
}
case 12: {
this.state = 33;
if (true) break;
}
case 13: {
this.state = 35;
if (true) break;
}
case 14: {
this.state = 37;
if (true) break;
}
case 15: {
this.state = 39;
if (true) break;
}
case 16: {
this.state = 41;
if (true) break;
}
case 17: {
this.state = 43;
if (true) break;
}
case 18: {
this.state = 45;
if (true) break;
}
case 19: {
this.state = 47;
if (true) break;
}
case 20: {
this.state = 49;
if (true) break;
}
case 21: {
this.state = 51;
if (true) break;
}
case 22: {
this.state = 53;
if (true) break;
}
case 23: {
this.state = 55;
if (true) break;
}
case 24: {
this.state = 57;
if (true) break;
}
case 25: {
this.state = 59;
if (true) break;
}
case 26: {
this.state = 61;
if (true) break;
}
case 27: {
this.state = 63;
if (true) break;
}
case 28: {
this.state = 65;
if (true) break;
}
case 29: {
this.state = 71;
if (true) break;
}
case 30: {
this.state = 73;
if (true) break;
}
case 31: {
this.state = 75;
if (true) break;
}
case 32: {
this.state = 77;
if (true) break;
}
case 33: {
this.state = 79;
if (true) break;
}
case 34: {
this.state = 81;
if (true) break;
}
case 35: {
this.state = 83;
if (true) break;
}
case 36: {
this.state = 85;
if (true) break;
}
case 37: {
this.state = 87;
if (true) break;
}
case 38: {
this.state = 89;
if (true) break;
}
case 39: {
this.state = 91;
if (true) break;
}
case 40: {
this.state = 93;
if (true) break;
}
case 41: {
this.state = 95;
if (true) break;
}
case 42: {
this.state = 101;
if (true) break;
}
case 43: {
this.state = 103;
if (true) break;
}
case 44: {
this.state = 105;
if (true) break;
}
case 45: {
this.state = 107;
if (true) break;
}
case 46: {
this.state = 109;
if (true) break;
}
case 47: {
this.state = 111;
if (true) break;
}
case 48: {
this.state = 113;
if (true) break;
}
case 49: {
this.state = 115;
if (true) break;
}
case 50: {
this.state = 117;
if (true) break;
}
case 51: {
this.state = 119;
if (true) break;
}
case 52: {
this.state = 121;
if (true) break;
}
case 53: {
this.state = 123;
if (true) break;
}
case 54: {
this.state = 125;
if (true) break;
}
case 55: {
this.state = 127;
if (true) break;
}
case 56: {
this.state = 129;
if (true) break;
}
case 57: {
this.state = 131;
if (true) break;
}
case 58: {
this.state = 137;
if (true) break;
}
case 59: {
this.state = 139;
if (true) break;
}
case 60: {
this.state = 141;
if (true) break;
}
case 61: {
this.state = 143;
if (true) break;
}
case 62: {
this.state = 162;
if (true) break;
}
case 63: {
this.state = 164;
if (true) break;
}
case 64: {
this.state = 166;
if (true) break;
}
case 65: {
this.state = 168;
if (true) break;
}
case 66: {
this.state = 170;
if (true) break;
}
case 67: {
this.state = 172;
if (true) break;
}
case 68: {
this.state = 174;
if (true) break;
}
case 69: {
this.state = 176;
if (true) break;
}
case 70: {
this.state = 178;
if (true) break;
}
case 71: {
this.state = 180;
if (true) break;
}
case 72: {
this.state = 182;
if (true) break;
}
case 73: {
this.state = 184;
if (true) break;
}
case 74: {
this.state = 186;
if (true) break;
}
case 75: {
this.state = 188;
if (true) break;
}
case 76: {
this.state = 190;
if (true) break;
}
case 77: {
this.state = 192;
if (true) break;
}
case 78: {
this.state = 211;
if (true) break;
}
case 79: {
this.state = 213;
if (true) break;
}
case 80: {
this.state = 215;
if (true) break;
}
case 81: {
this.state = 234;
if (true) break;
}
case 82: {
this.state = 236;
if (true) break;
}
case 83: {
this.state = 288;
if (true) break;
}
case 84: {
this.state = 336;
if (true) break;
}
case 85: {
this.state = 354;
if (true) break;
}
case 86: {
this.state = 356;
if (true) break;
}
case 87: {
this.state = 358;
if (true) break;
}
case 88: {
this.state = 360;
if (true) break;
}
case 89: {
this.state = 362;
if (true) break;
}
case 90: {
this.state = 364;
if (true) break;
}
case 91: {
this.state = 366;
if (true) break;
}
case 92: {
this.state = 368;
if (true) break;
}
case 93: {
this.state = 370;
if (true) break;
}
case 94: {
this.state = 378;
if (true) break;
}
case 95: {
this.state = 384;
if (true) break;
}
case 96: {
this.state = 390;
if (true) break;
}
case 97: {
this.state = 396;
if (true) break;
}
case 98: {
this.state = 402;
if (true) break;
}
case 99: {
this.state = 410;
if (true) break;
}
case 100: {
this.state = 412;
if (true) break;
}
case 101: {
this.state = 414;
if (true) break;
}
case 102: {
this.state = 416;
if (true) break;
}
case 103: {
this.state = 418;
if (true) break;
}
case 104: {
this.state = 420;
if (true) break;
}
case 105: {
this.state = 426;
if (true) break;
}
case 106: {
this.state = 428;
if (true) break;
}
case 107: {
this.state = 430;
if (true) break;
}
case 108: {
this.state = 432;
if (true) break;
}
case 109: {
this.state = 434;
if (true) break;
}
case 110: {
this.state = 436;
if (true) break;
}
case 111: {
this.state = 438;
if (true) break;
}
case 112: {
this.state = 440;
if (true) break;
}
case 113: {
this.state = 442;
if (true) break;
}
case 114: {
this.state = 448;
if (true) break;
}
case 115: {
this.state = 450;
if (true) break;
}
case 116: {
this.state = 456;
if (true) break;
}
case 117: {
this.state = 464;
if (true) break;
}
case 118: {
this.state = 466;
if (true) break;
}
case 119: {
this.state = 468;
if (true) break;
}
case 120: {
this.state = 470;
if (true) break;
}
case 121: {
this.state = 472;
if (true) break;
}
case 122: {
this.state = 474;
if (true) break;
}
case 123: {
this.state = 476;
if (true) break;
}
case 124: {
this.state = 478;
if (true) break;
}
case 125: {
this.state = 480;
if (true) break;
}
case 126: {
this.state = 482;
if (true) break;
}
case 127: {
this.state = 495;
if (true) break;
}
case 128: {
this.state = 497;
if (true) break;
}
case 129: {
this.state = 499;
if (true) break;
}
}
if (true) break;

case 9:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._queuelist.getObject()),"search_click");
 if (true) break;

case 11:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._queuelist.getObject()),"shuffle_click");
 if (true) break;

case 13:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._queuelist.getObject()),"reload_click");
 if (true) break;

case 15:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._addphoto.getObject()),"toggleImageMode");
 if (true) break;

case 17:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._addphoto.getObject()),"rotateImage");
 if (true) break;

case 19:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._addphoto.getObject()),"btnUpload_click");
 if (true) break;

case 21:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._addphoto.getObject()),"btnLibrary_Click");
 if (true) break;

case 23:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._addphoto.getObject()),"btnRetake_Click");
 if (true) break;

case 25:
this.state = 500;
// MsgboxAsync does not wait for the user, so the pattern search opens immediately behind the
// message.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._gettranslatedstring("To queue a ravelry pattern, please go to the pattern search dialog, search for a pattern, and click on 'queue pattern' (see top right sub-menu)")),BA.ObjectToCharSequence("Project Creation"),ba);
parent.__c.StartActivity(ba,(Object)(parent._patternsearch.getObject()));
 if (true) break;

case 27:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._postlist.getObject()),"up_click");
 if (true) break;

case 29:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._postlist.getObject()),"down_click");
 if (true) break;

case 31:
this.state = 500;
// postlistcreate clears the clicked post (-1), the recipient ("N/A") and the busy flag before
// opening PostCreate.
parent._postlist._clickedpostid = -1;
parent._postlist._clickedrecipientuser = "N/A";
parent._postlist._actionongoing = parent.__c.False;
parent.__c.StartActivity(ba,(Object)(parent._postcreate.getObject()));
 if (true) break;

case 33:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._postlist.getObject()),"reload");
 if (true) break;

case 35:
this.state = 500;
parent._postlist._actionongoing = parent.__c.False;
parent.__c.CallSubNew(ba,(Object)(parent._postlist.getObject()),"markread");
 if (true) break;

case 37:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._topiclist.getObject()),"createtopic_click");
 if (true) break;

case 39:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._topiclist.getObject()),"markread_click");
 if (true) break;

case 41:
this.state = 500;
parent.__c.StartActivity(ba,(Object)(parent._showcredits.getObject()));
 if (true) break;

case 43:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._stashlist.getObject()),"search_click");
 if (true) break;

case 45:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._stashlist.getObject()),"shuffle_click");
 if (true) break;

case 47:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._stashlist.getObject()),"reload_click");
 if (true) break;

case 49:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._stashlist.getObject()),"stash_click");
 if (true) break;

case 51:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._stashlist.getObject()),"FilterHandspun");
 if (true) break;

case 53:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._stashlist.getObject()),"FilterFiber");
 if (true) break;

case 55:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._stashlist.getObject()),"FilterOff");
 if (true) break;

case 57:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._stashlist.getObject()),"FilterActive");
 if (true) break;

case 59:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._stashlist.getObject()),"FilterSale");
 if (true) break;

case 61:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._stashlist.getObject()),"FilterUsed");
 if (true) break;

case 63:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._stashlist.getObject()),"FilterGone");
 if (true) break;

case 65:
this.state = 66;
// The message box is non-blocking. The Show call below is the dialog whose answer is used, and the
// Ravelry needle chart opens only on the positive button.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._gettranslatedstring("Toaddneedles")),BA.ObjectToCharSequence("Add Needle or Hook"),ba);
_id = new InputDialog();
_ret = 0;
_ret = _id.Show(parent._gettranslatedstring("Would you like to open the Ravelry Website to add needles?"),"Go to Ravelry","OK","",parent._gettranslatedstring("Cancel"),ba,(Bitmap)(parent.__c.Null));
 if (true) break;

case 66:
this.state = 69;
// -1 is the positive dialog response
if (_ret==-1) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 69;
_username = parent._main._lastuser;
_thelink = "https://www.ravelry.com/people/"+_username+"/needles/chart";
_intent1 = new IntentWrapper();
_intent1.Initialize("android.intent.action.VIEW",_thelink);
parent.__c.StartActivity(ba,(Object)(_intent1.getObject()));
 if (true) break;

case 69:
this.state = 500;
 if (true) break;

case 71:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._projectlist.getObject()),"search_click");
parent.__c.CallSubNew(ba,(Object)(parent._projectsearch.getObject()),"search_click");
 if (true) break;

case 73:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._projectlist.getObject()),"shuffle_click");
 if (true) break;

case 75:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._projectlist.getObject()),"reload_click");
 if (true) break;

case 77:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._projectlist.getObject()),"CreateProject");
 if (true) break;

case 79:
this.state = 500;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("To start a project on the basis of an existing ravelry pattern, please go to the pattern search dialog, search for a pattern, and click on 'start project' (see top right sub-menu)"),BA.ObjectToCharSequence("Project Creation"),ba);
parent.__c.StartActivity(ba,(Object)(parent._patternsearch.getObject()));
 if (true) break;

case 81:
this.state = 500;
// patternhelp, projecthelp and yarnhelp each clear the search text before resetList on their own
// search activity.
parent._patternsearch._searchtext = "";
parent.__c.CallSubNew(ba,(Object)(parent._patternsearch.getObject()),"resetList");
 if (true) break;

case 83:
this.state = 500;
parent._projectsearch._searchtext = "";
parent.__c.CallSubNew(ba,(Object)(parent._projectsearch.getObject()),"resetList");
 if (true) break;

case 85:
this.state = 500;
parent._yarnsearch._searchtext = "";
parent.__c.CallSubNew(ba,(Object)(parent._yarnsearch.getObject()),"resetList");
 if (true) break;

case 87:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._patternsearch.getObject()),"search_click");
 if (true) break;

case 89:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._patternsearch.getObject()),"shuffle_click");
 if (true) break;

case 91:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._patternsearch.getObject()),"filter_click");
 if (true) break;

case 93:
this.state = 500;
parent.__c.CallSubNew3(ba,(Object)(parent._patternsearch.getObject()),"performSearch",(Object)(parent.__c.True),(Object)(new String[0]));
parent.__c.CallSubNew(ba,(Object)(parent._projectsearch.getObject()),"reload_click");
 if (true) break;

case 95:
this.state = 96;
_r = new List();
_r.Initialize();
_options = new String[0];
Arrays.fill(_options,"");
_ravoptions = new String[0];
Arrays.fill(_ravoptions,"");
// display names and the matching ravelry weight keys, index for index
_options = new String[]{"no filter","thread","cobweb","lace","light fingering","fingering","sport","DK","worsted","aran","bulky","super bulky","unknown"};
_ravoptions = new String[]{"all","thread","cobweb","lace","light-fingering","fingering","sport","DK","worsted","aran","bulky","super-bulky","unknown"};
_r.AddAll(parent.__c.ArrayToList(_options));
_x = new id();
_mi = 0;
_mi = _x.InputList1(_r,parent._gettranslatedstring("please select yarn filter"),ba);
 if (true) break;

case 96:
this.state = 99;
// A negative index means the list was dismissed without a pick, and the filter is left unchanged.
if (_mi>=0) { 
this.state = 98;
}if (true) break;

case 98:
this.state = 99;
// _mi indexes _ravoptions, so _options and _ravoptions must stay the same length and in the same
// order. Example: picking "light fingering" (index 4) stores "yarn-light-fingering".
parent._patternsearch._yarnfilter = "yarn-"+_ravoptions[_mi];
parent.__c.CallSubNew3(ba,(Object)(parent._patternsearch.getObject()),"performSearch",(Object)(parent.__c.True),(Object)(new String[0]));
 if (true) break;

case 99:
this.state = 500;
 if (true) break;

case 101:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._yarnsearch.getObject()),"search_click");
 if (true) break;

case 103:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._yarnsearch.getObject()),"shuffle_click");
 if (true) break;

case 105:
this.state = 500;
parent.__c.StartActivity(ba,(Object)(parent._yarnscanner.getObject()));
 if (true) break;

case 107:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._yarnsearch.getObject()),"performSearch");
 if (true) break;

case 109:
this.state = 500;
// queuepattern stores the queue's selected pattern id under patternsearch's selected-id key, then
// opens pattern details.
parent._setstorevalue(parent._patternsearch._keyselectedid,parent._queuedetails._selectedpatternid);
parent.__c.StartActivity(ba,(Object)(parent._patterndetails.getObject()));
 if (true) break;

case 111:
this.state = 500;
parent._setstorevalue(parent._patternsearch._keyselectedid,parent._queuedetails._selectedpatternid);
parent._patterndetails._action = "startProject";
// queuestartproject marks the queue list for reload and finishes the current activity before
// pattern details opens in startProject mode.
parent._queuelist._invalidate = parent.__c.True;
parent._myactivity.Finish();
parent.__c.StartActivity(ba,(Object)(parent._patterndetails.getObject()));
 if (true) break;

case 113:
this.state = 500;
parent._deletequeue();
 if (true) break;

case 115:
this.state = 500;
parent._deleteproject();
 if (true) break;

case 117:
this.state = 500;
parent._deletestash();
 if (true) break;

case 119:
this.state = 500;
parent._editstash();
 if (true) break;

case 121:
this.state = 500;
// libraryreload passes True as the first argument. The library type options set _currentmode first
// and pass False.
parent.__c.CallSubNew3(ba,(Object)(parent._librarylist.getObject()),"reload",(Object)(parent.__c.True),(Object)(parent.__c.True));
 if (true) break;

case 123:
this.state = 500;
parent._librarylist._currentmode = "pattern";
parent.__c.CallSubNew3(ba,(Object)(parent._librarylist.getObject()),"reload",(Object)(parent.__c.False),(Object)(parent.__c.True));
 if (true) break;

case 125:
this.state = 500;
parent._librarylist._currentmode = "book";
parent.__c.CallSubNew3(ba,(Object)(parent._librarylist.getObject()),"reload",(Object)(parent.__c.False),(Object)(parent.__c.True));
 if (true) break;

case 127:
this.state = 500;
parent._librarylist._currentmode = "booklet";
parent.__c.CallSubNew3(ba,(Object)(parent._librarylist.getObject()),"reload",(Object)(parent.__c.False),(Object)(parent.__c.True));
 if (true) break;

case 129:
this.state = 500;
parent._librarylist._currentmode = "magazine";
parent.__c.CallSubNew3(ba,(Object)(parent._librarylist.getObject()),"reload",(Object)(parent.__c.False),(Object)(parent.__c.True));
 if (true) break;

case 131:
this.state = 132;
_username = parent._main._lastuser;
_thelink = "https://www.ravelry.com/people/"+_username+"/new_library";
 if (true) break;

case 132:
this.state = 135;
if (_thelink.indexOf("https://")>-1) { 
this.state = 134;
}if (true) break;

case 134:
this.state = 135;
_intent1 = new IntentWrapper();
_intent1.Initialize("android.intent.action.VIEW",_thelink);
parent.__c.StartActivity(ba,(Object)(_intent1.getObject()));
// Returns straight out of resume after launching the browser, so states 135, 500 and 503 are not
// run. The other web-link branches that return do the same.
if (true) return ;
 if (true) break;

case 135:
this.state = 500;
 if (true) break;

case 137:
this.state = 500;
// The post attach options call PostCreate by its module name rather than through a field
// reference.
parent.__c.CallSubNew(ba,(Object)("PostCreate"),"project_click");
 if (true) break;

case 139:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)("PostCreate"),"photo_click");
 if (true) break;

case 141:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)("PostCreate"),"person_click");
 if (true) break;

case 143:
this.state = 144;
_found = parent.__c.False;
_theforum = new Map();
if (true) break;

case 144:
// loop over the boards, then over each board's selected forums
this.state = 155;
_m = new Map();
// Every board and every forum is visited even after a match, so if several forums are named
// "stash2go", the last one found is the one opened.
_boardGroup = parent._forumlist._boards;
_boardIndex = 0;
_boardGroupLen = _boardGroup.getSize();
this.state = 504;
if (true) break;

case 146:
this.state = 147;
_plist = new List();
// Each board map carries its chosen forums under "selected_forums". Each entry wraps the forum map
// under "forum", which holds the "name" compared below.
_plist = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_m.Get("selected_forums")));
 if (true) break;

case 147:
this.state = 154;
_m2 = new Map();
_forumGroup = _plist;
_forumIndex = 0;
_forumGroupLen = _forumGroup.getSize();
this.state = 506;
if (true) break;

case 149:
this.state = 150;
_m4 = new Map();
_m4 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_m2.Get("forum")));
_fname = BA.ObjectToString(_m4.Get("name"));
 if (true) break;

case 150:
this.state = 153;
if (_fname.equals("stash2go")) { 
this.state = 152;
}if (true) break;

case 152:
this.state = 153;
_found = parent.__c.True;
_theforum = _m4;
 if (true) break;

case 153:
this.state = 507;
 if (true) break;

case 154:
this.state = 505;
 if (true) break;

case 155:
this.state = 160;
// Without a matching forum the group page opens in the browser. With a match, the forum map is
// stored under forumlist's selected-forum key and the topic list opens.
if (parent.__c.Not(_found)) { 
this.state = 157;
}else {
this.state = 159;
}if (true) break;

case 157:
this.state = 160;
_intent1 = new IntentWrapper();
_intent1.Initialize("android.intent.action.VIEW","https://www.ravelry.com/groups/stash2go");
parent.__c.StartActivity(ba,(Object)(_intent1.getObject()));
if (true) return ;
 if (true) break;

case 159:
this.state = 160;
parent._setstoremap(parent._forumlist._keyselectedforum,_theforum);
parent.__c.StartActivity(ba,(Object)(parent._topiclist.getObject()));
if (true) return ;
 if (true) break;

case 160:
this.state = 500;
 if (true) break;

case 162:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._forumlist.getObject()),"folder_click");
 // The share image is the pattern's first_photo if that map is present. Otherwise it is the first
 // entry of "photos". If neither exists, _lpic stays empty and no download starts.
 if (true) break;

case 164:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._forumlist.getObject()),"unread_click");
 if (true) break;

case 166:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._forumlist.getObject()),"reload_click");
 if (true) break;

case 168:
this.state = 500;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(("If a forum is missing in the app listing, then a particular setting is incorrect for that forum (forums and groups are the same). To fix that, you can go to http://www.ravelry.com/discuss/customize and drag the specific forum from one board (same as a tab) to another and back. That will reset the settings in ravelry. After that, go back to the app, and the forum should appear in the forum listing.")+"If you have additional questions, please visit our ravelry forum: https://www.ravelry.com/groups/stash2go"),BA.ObjectToCharSequence("Missing Forum"),ba);
 if (true) break;

case 170:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._forumlist.getObject()),"showall_click");
 if (true) break;

case 172:
this.state = 500;
_ym = new Map();
_ym = parent._yarndetails._theyarn;
_yc = new Map();
_yc = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_ym.Get("yarn_company")));
// yarnpatterns builds the search text as "<company> <yarn name>" from yarndetails' current yarn.
parent._patternsearch._searchtext = BA.ObjectToString(_yc.Get("name"))+" "+BA.ObjectToString(_ym.Get("name"));
parent._patternsearch._searchtext = parent._patternsearch._searchtext.replace(" "," ");
// Hyphens become spaces. Example: "Acme Super-Wash" becomes "Acme Super Wash".
parent._patternsearch._searchtext = parent._patternsearch._searchtext.replace("-"," ");
parent._patternsearch._searchtext = parent._patternsearch._searchtext.replace("++"," ");
parent._patternsearch._searchtext = parent._patternsearch._searchtext.replace("++"," ");
parent._patternsearch._searchtext = parent._patternsearch._searchtext.replace("++"," ");
// The pattern search is flagged for reload, its override parameters are cleared, and its caller is
// set to "yarn" before it is started.
parent._patternsearch._invalidate = parent.__c.True;
parent._patternsearch._overridingparameters.Initialize();
parent._patternsearch._caller = "yarn";
parent.__c.StartActivity(ba,(Object)(parent._patternsearch.getObject()));
 if (true) break;

case 174:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._yarndetails.getObject()),"stashYarn");
 if (true) break;

case 176:
this.state = 500;
parent.__c.StartActivity(ba,(Object)(parent._messagecreate.getObject()));
 if (true) break;

case 178:
this.state = 500;
// AddRemoveFriend sets the friend list's add/remove flag before opening it.
parent._friendlist._addremovefriendflag = parent.__c.True;
parent.__c.StartActivity(ba,(Object)(parent._friendlist.getObject()));
 if (true) break;

case 180:
this.state = 500;
parent._projectlist._caller = "";
parent.__c.StartActivity(ba,(Object)(parent._projectlist.getObject()));
 if (true) break;

case 182:
this.state = 500;
parent.__c.StartActivity(ba,(Object)(parent._queuelist.getObject()));
 if (true) break;

case 184:
this.state = 500;
// The Stash menu entry marks the stash list as opened from the menu. The Projects entry clears the
// project list's caller.
parent._stashlist._caller = "menu";
parent.__c.StartActivity(ba,(Object)(parent._stashlist.getObject()));
 if (true) break;

case 186:
this.state = 500;
parent.__c.StartActivity(ba,(Object)(parent._needlelist.getObject()));
 if (true) break;

case 188:
this.state = 500;
parent.__c.StartActivity(ba,(Object)(parent._favoriteslist.getObject()));
 if (true) break;

case 190:
this.state = 500;
parent._librarylist._searchtext = "";
parent.__c.StartActivity(ba,(Object)(parent._librarylist.getObject()));
 if (true) break;

case 192:
this.state = 193;
_linkmap = new Map();
_linkmap = parent._patterndetails._thepattern;
_firstphoto = new Map();
_firstphoto = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_linkmap.Get("first_photo")));
_lpic = "";
if (true) break;

case 193:
this.state = 206;
if (_firstphoto.IsInitialized()) { 
this.state = 195;
}else {
this.state = 197;
}if (true) break;

case 195:
this.state = 206;
_lpic = parent._getmediumimage(_firstphoto);
 if (true) break;

case 197:
this.state = 198;
_plist = new List();
_plist = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_linkmap.Get("photos")));
 if (true) break;

case 198:
this.state = 205;
if (_plist.IsInitialized()) { 
this.state = 200;
}if (true) break;

case 200:
this.state = 201;
 if (true) break;

case 201:
this.state = 204;
if (_plist.getSize()>0) { 
this.state = 203;
}if (true) break;

case 203:
this.state = 204;
_pitem = new Map();
_pitem = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_plist.Get((int) (0))));
_lpic = parent._getmediumimage(_pitem);
 if (true) break;

case 204:
this.state = 205;
 if (true) break;

case 205:
this.state = 206;
 if (true) break;

case 206:
this.state = 209;
if (_lpic.equals("") == false) { 
this.state = 208;
}if (true) break;

case 208:
this.state = 209;
_job = new httpjob();
// The job name "patternshare" tags this download, so its completion can be told apart from the
// "projectshare" and "facebook" jobs that also report to this helper.
_job._initialize(ba,"patternshare",parent);
_job._download(_lpic);
 if (true) break;

case 209:
this.state = 500;
 if (true) break;

case 211:
this.state = 500;
_linkmap = new Map();
_linkmap = parent._patterndetails._thepattern;
_app_id = "YOUR_FACEBOOK_APP_ID";
_redirect_uri = "https://www.app.example";
_name = "";
_caption = "";
_description = "";
_link = "";
_all = "";
_link = "https://www.ravelry.com/patterns/library/"+BA.ObjectToString(_linkmap.Get("permalink"));
_name = BA.ObjectToString(_linkmap.Get("name"));
_author = new Map();
_author = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_linkmap.Get("pattern_author")));
_caption = BA.ObjectToString(_linkmap.Get("name"))+" by "+BA.ObjectToString(_author.Get("name"));
_description = "Open with Ravelry";
// The Facebook feed dialog URL carries the pattern link, name, caption ("<pattern> by <author>")
// and description as query values, exactly as built above.
_all = "https://www.facebook.com/dialog/feed?app_id="+_app_id+"&link="+_link+"&name="+_name+"&caption="+_caption+"&description="+_description+"&redirect_uri="+_redirect_uri;
_itent = new IntentWrapper();
_itent.Initialize("android.intent.action.VIEW",_all);
_itent.SetType("text/plain");
_itent.PutExtra("android.intent.extra.TEXT",(Object)(_all));
parent.__c.StartActivity(ba,(Object)(_itent.getObject()));
 if (true) break;

case 213:
this.state = 500;
_linkmap = new Map();
_linkmap = parent._projectdetails._theproject;
_user = new Map();
_user = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_linkmap.Get("user")));
_usname = BA.ObjectToString(_user.Get("username"));
_app_id = "YOUR_FACEBOOK_APP_ID";
_redirect_uri = "http://www.app.example";
_name = "";
_caption = "";
_description = "";
_link = "";
_all = "";
// The project link needs the owner's username from the project's "user" map as well as the project
// permalink.
_link = "https://www.ravelry.com/projects/"+_usname+"/"+BA.ObjectToString(_linkmap.Get("permalink"));
_name = BA.ObjectToString(_linkmap.Get("name"));
_caption = BA.ObjectToString(_linkmap.Get("name"));
_description = "Open with Ravelry (required free account)";
_all = "https://www.facebook.com/dialog/feed?app_id="+_app_id+"&link="+_link+"&name="+_name+"&caption="+_caption+"&description="+_description+"&redirect_uri="+_redirect_uri;
_itent = new IntentWrapper();
_itent.Initialize("android.intent.action.VIEW",_all);
_itent.SetType("text/plain");
_itent.PutExtra("android.intent.extra.TEXT",(Object)(_all));
parent.__c.StartActivity(ba,(Object)(_itent.getObject()));
 if (true) break;

case 215:
this.state = 216;
_linkmap = new Map();
_linkmap = parent._projectdetails._theproject;
_firstphoto = new Map();
_firstphoto = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_linkmap.Get("first_photo")));
_lpic = "";
// Picks the project image with the same fallback as patternshare: first_photo, then the first of
// "photos", otherwise nothing.
if (true) break;

case 216:
this.state = 229;
if (_firstphoto.IsInitialized()) { 
this.state = 218;
}else {
this.state = 220;
}if (true) break;

case 218:
this.state = 229;
_lpic = parent._getmediumimage(_firstphoto);
 if (true) break;

case 220:
this.state = 221;
_plist = new List();
_plist = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_linkmap.Get("photos")));
 if (true) break;

case 221:
this.state = 228;
if (_plist.IsInitialized()) { 
this.state = 223;
}if (true) break;

case 223:
this.state = 224;
 if (true) break;

case 224:
this.state = 227;
if (_plist.getSize()>0) { 
this.state = 226;
}if (true) break;

case 226:
this.state = 227;
_pitem = new Map();
_pitem = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_plist.Get((int) (0))));
_lpic = parent._getmediumimage(_pitem);
 if (true) break;

case 227:
this.state = 228;
 if (true) break;

case 228:
this.state = 229;
 if (true) break;

case 229:
this.state = 232;
if (_lpic.equals("") == false) { 
this.state = 231;
}if (true) break;

case 231:
this.state = 232;
_job = new httpjob();
_job._initialize(ba,"projectshare",parent);
_job._download(_lpic);
 if (true) break;

case 232:
this.state = 500;
 if (true) break;

case 234:
this.state = 500;
parent.__c.StartActivity(ba,(Object)(parent._rowcounters.getObject()));
 if (true) break;

case 236:
this.state = 237;
if (true) break;

case 237:
this.state = 240;
// When colour use is reported on, the "UseColorsFlagNew" preference is switched off before the
// colour is chosen: main shows its background colour only with fancy colours off.
if (parent._getusecolors()) { 
this.state = 239;
}if (true) break;

case 239:
this.state = 240;
parent._manager.SetBoolean("UseColorsFlagNew",parent.__c.False);
 if (true) break;

case 240:
this.state = 241;
_idx = new InputDialog.ColorDialog();
_cc = parent._getbackcolor();
_currentcolor = parent._getcolor(_cc);
if (true) break;

case 241:
this.state = 246;
this.catchState = 245;
this.state = 243;
if (true) break;

case 243:
this.state = 246;
this.catchState = 245;
// setRGB runs inside its own handler, so a stored colour it rejects is only logged. The dialog
// still opens with its default colour.
_idx.setRGB(_currentcolor);
 if (true) break;

case 245:
this.state = 246;
this.catchState = 502;
parent._logexception();
 if (true) break;

case 246:
this.state = 247;
this.catchState = 502;
_result = 0;
_result = _idx.Show("Color Dialog","Select",parent._gettranslatedstring("Cancel"),"",ba,(Bitmap)(parent.__c.Null));
 if (true) break;

case 247:
this.state = 286;
if (_result==-1) { 
this.state = 249;
}if (true) break;

case 249:
this.state = 250;
_value = (int) (0);
_value = _idx.ARGB((int) (255));
// Masking with 0xffffff drops the alpha byte that ARGB(255) filled in, leaving 24-bit RGB. The hex
// text has no leading zeros, so the steps below pad it. Example: pure blue 0x0000ff gives "ff",
// which becomes "0000ff".
_cc = parent.__c.Bit.ToHexString(parent.__c.Bit.And((int) (0xffffff),_value));
 if (true) break;

case 250:
// left-pad the hex colour to six digits
this.state = 255;
// Each length test sees the result of the one before it. Once a string is padded it is six
// characters long, so exactly one branch fires, or none if it was already six.
if ((_cc.length())==0) { 
this.state = 252;
}if (true) break;

case 252:
this.state = 255;
_cc = "000000"+_cc;
 if (true) break;

case 255:
this.state = 256;

case 256:
this.state = 261;
if ((_cc.length())==1) { 
this.state = 258;
}if (true) break;

case 258:
this.state = 261;
_cc = "00000"+_cc;
 if (true) break;

case 261:
this.state = 262;

case 262:
this.state = 267;
if ((_cc.length())==2) { 
this.state = 264;
}if (true) break;

case 264:
this.state = 267;
_cc = "0000"+_cc;
 if (true) break;

case 267:
this.state = 268;

case 268:
this.state = 273;
if ((_cc.length())==3) { 
this.state = 270;
}if (true) break;

case 270:
this.state = 273;
_cc = "000"+_cc;
 if (true) break;

case 273:
this.state = 274;

case 274:
this.state = 279;
if ((_cc.length())==4) { 
this.state = 276;
}if (true) break;

case 276:
this.state = 279;
_cc = "00"+_cc;
 if (true) break;

case 279:
this.state = 280;

case 280:
this.state = 285;
if ((_cc.length())==5) { 
this.state = 282;
}if (true) break;

case 282:
this.state = 285;
_cc = "0"+_cc;
 if (true) break;

case 285:
this.state = 286;
// The six-digit hex is stored as "BackColor", and main's Activity_Resume is called so the new
// colour is applied without restarting.
parent._manager.SetString("BackColor",_cc);
parent.__c.CallSubNew(ba,(Object)(parent._main.getObject()),"Activity_Resume");
 if (true) break;

case 286:
this.state = 500;
 if (true) break;

case 288:
this.state = 289;
_idx = new InputDialog.ColorDialog();
_cc = parent._getbuttoncolor();
_currentcolor = parent._getcolor(_cc);
if (true) break;

case 289:
this.state = 294;
this.catchState = 293;
this.state = 291;
if (true) break;

case 291:
this.state = 294;
this.catchState = 293;
_idx.setRGB(_currentcolor);
 if (true) break;

case 293:
this.state = 294;
this.catchState = 502;
parent._logexception();
 if (true) break;

case 294:
this.state = 295;
this.catchState = 502;
_result = 0;
_result = _idx.Show("Color Dialog","Select","Cancel","",ba,(Bitmap)(parent.__c.Null));
 if (true) break;

case 295:
this.state = 334;
if (_result==-1) { 
this.state = 297;
}if (true) break;

case 297:
this.state = 298;
_value = (int) (0);
_value = _idx.ARGB((int) (255));
// Same RGB extraction as for the background colour. Example: 0x00ff00 gives "ff00", padded to
// "00ff00".
_cc = parent.__c.Bit.ToHexString(parent.__c.Bit.And((int) (0xffffff),_value));
 if (true) break;

case 298:
// left-pad the hex colour to six digits
this.state = 303;
if ((_cc.length())==0) { 
this.state = 300;
}if (true) break;

case 300:
this.state = 303;
_cc = "000000"+_cc;
 if (true) break;

case 303:
this.state = 304;

case 304:
this.state = 309;
if ((_cc.length())==1) { 
this.state = 306;
}if (true) break;

case 306:
this.state = 309;
_cc = "00000"+_cc;
 if (true) break;

case 309:
this.state = 310;

case 310:
this.state = 315;
if ((_cc.length())==2) { 
this.state = 312;
}if (true) break;

case 312:
this.state = 315;
_cc = "0000"+_cc;
 if (true) break;

case 315:
this.state = 316;

case 316:
this.state = 321;
if ((_cc.length())==3) { 
this.state = 318;
}if (true) break;

case 318:
this.state = 321;
_cc = "000"+_cc;
 if (true) break;

case 321:
this.state = 322;

case 322:
this.state = 327;
if ((_cc.length())==4) { 
this.state = 324;
}if (true) break;

case 324:
this.state = 327;
_cc = "00"+_cc;
 if (true) break;

case 327:
this.state = 328;

case 328:
this.state = 333;
if ((_cc.length())==5) { 
this.state = 330;
}if (true) break;

case 330:
this.state = 333;
_cc = "0"+_cc;
 if (true) break;

case 333:
this.state = 334;
// Stored as "ButtonColor", then reapplied through main's Activity_Resume.
parent._manager.SetString("ButtonColor",_cc);
parent.__c.CallSubNew(ba,(Object)(parent._main.getObject()),"Activity_Resume");
 if (true) break;

case 334:
this.state = 500;
 if (true) break;

case 336:
this.state = 337;
_choose = new Phone.ContentChooser();
_choose.Initialize("cc");
_choose.Show(ba,"application/pdf","Choose pdf");
// resumes in state 508 once the chooser delivers cc_result
parent.__c.WaitFor("cc_result", ba, this, null);
this.state = 508;
return;
case 508:
this.state = 337;
// The cc_result arguments arrive in the order success flag, directory, file name.
_success = (Boolean) result[0];
_dir = (String) result[1];
_filename = (String) result[2];
_res = parent._createloadresult(_success,_dir,_filename);
if (true) break;

case 337:
this.state = 352;
if (_res.Success) { 
this.state = 339;
}if (true) break;

case 339:
this.state = 340;
parent._loginfo("PDF: found pdf path "+_dir);
parent._loginfo("PDF: found pdf name "+_filename);
 if (true) break;

case 340:
this.state = 351;
if (_filename.startsWith("content://")) { 
this.state = 342;
}else {
this.state = 350;
}if (true) break;

case 342:
this.state = 343;
if (true) break;

case 343:
this.state = 348;
this.catchState = 347;
this.state = 345;
if (true) break;

case 345:
this.state = 348;
this.catchState = 347;
_contentstr = _filename;
parent._loginfo("PDF: received "+_contentstr);
// The content URI is kept in _contentstr. _filename is replaced by the title read from it, and
// that title becomes the name of the copy in the temporary folder.
_filename = parent._gettitlefromcontent(_contentstr);
parent._loginfo("PDF: identified title "+_filename);
_dir = parent._gettemporarydirectory();
parent._loginfo("temporary folder "+_dir);
_inp = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_inp = parent._getstreamfromcontentresult(_contentstr);
parent._out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is False, so an earlier copy with the same title is overwritten.
parent._out = parent.__c.File.OpenOutput(_dir,_filename,parent.__c.False);
parent.__c.File.Copy2((java.io.InputStream)(_inp.getObject()),(java.io.OutputStream)(parent._out.getObject()));
_inp.Close();
parent._out.Close();
parent._showpdf._showpath = _dir;
parent._showpdf._showpic = _filename;
// ShowPDF reads the folder and file set just above, so those two assignments must come before this
// call.
parent.__c.StartActivity(ba,(Object)("ShowPDF"));
 if (true) break;

// Any failure while resolving, copying or opening the PDF ends up here. The handler logs it, shows
// the name, and puts the outer handler (502) back.
case 347:
this.state = 348;
this.catchState = 502;
parent._logexception();
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._gettranslatedstring("Could not process PDF: ")+_filename),BA.ObjectToCharSequence(parent._gettranslatedstring("Error")),ba);
 if (true) break;

case 348:
this.state = 351;
this.catchState = 502;
 if (true) break;

case 350:
this.state = 351;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._gettranslatedstring("Could not process PDF: ")+_filename),BA.ObjectToCharSequence(parent._gettranslatedstring("Error")),ba);
 if (true) break;

case 351:
this.state = 352;
 if (true) break;

case 352:
this.state = 500;
 if (true) break;

case 354:
this.state = 500;
// rowcounterXX only explains that row counters live inside a project. The rowcounter option (state
// 234) opens them.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._gettranslatedstring("Note that you can use any number of row counters in each project. Therefore, please open a project (or create a new one) and click on the same link to show the row counters.")),BA.ObjectToCharSequence("information"),ba);
 if (true) break;

case 356:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._projectdetails.getObject()),"webdetails_click");
 if (true) break;

case 358:
this.state = 500;
parent.__c.StartActivity(ba,(Object)(parent._projectedit.getObject()));
 if (true) break;

case 360:
this.state = 500;
parent.__c.StartActivity(ba,(Object)(parent._queueedit.getObject()));
 if (true) break;

case 362:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._projectdetails.getObject()),"addfavorite");
 if (true) break;

case 364:
this.state = 500;
// One comments activity serves projects, stashes and patterns. _thetype must be set before it
// starts.
parent._commentslist._thetype = "project";
parent.__c.StartActivity(ba,(Object)(parent._commentslist.getObject()));
 if (true) break;

case 366:
this.state = 500;
parent._commentslist._thetype = "stash";
parent.__c.StartActivity(ba,(Object)(parent._commentslist.getObject()));
 if (true) break;

case 368:
this.state = 500;
parent._commentslist._thetype = "pattern";
parent.__c.StartActivity(ba,(Object)(parent._commentslist.getObject()));
 if (true) break;

case 370:
this.state = 371;
if (true) break;

case 371:
this.state = 376;
// The pattern id is treated as absent when it is empty or the text "null".
if (parent._projectdetails._patternid.equals("") || parent._projectdetails._patternid.equals("null")) { 
this.state = 373;
}else {
this.state = 375;
}if (true) break;

case 373:
this.state = 376;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("there is no pattern for this project"),BA.ObjectToCharSequence("warning"),ba);
 if (true) break;

case 375:
this.state = 376;
parent._setstorevalue(parent._patternsearch._keyselectedid,parent._projectdetails._patternid);
parent.__c.StartActivity(ba,(Object)(parent._patterndetails.getObject()));
 if (true) break;

case 376:
this.state = 500;
 if (true) break;

case 378:
this.state = 379;
_permalink = BA.ObjectToString(parent._projectdetails._theproject.Get((Object)("permalink")));
_user = new Map();
_user = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(parent._projectdetails._theproject.Get((Object)("user"))));
_username = BA.ObjectToString(_user.Get((Object)("username")));
_permalink = "https://www.ravelry.com/projects/"+_username+"/"+_permalink;
 if (true) break;

case 379:
this.state = 382;
if (_permalink.indexOf("https://")>-1) { 
this.state = 381;
}if (true) break;

case 381:
this.state = 382;
_intent1 = new IntentWrapper();
_intent1.Initialize("android.intent.action.VIEW",_permalink);
parent.__c.StartActivity(ba,(Object)(_intent1.getObject()));
if (true) return ;
 if (true) break;

case 382:
this.state = 500;
 if (true) break;

case 384:
this.state = 385;
_permalink = BA.ObjectToString(parent._yarndetails._theyarn.Get((Object)("permalink")));
_permalink = "https://www.ravelry.com/yarns/library/"+_permalink;
 if (true) break;

case 385:
this.state = 388;
if (_permalink.indexOf("https://")>-1) { 
this.state = 387;
}if (true) break;

case 387:
this.state = 388;
_intent1 = new IntentWrapper();
_intent1.Initialize("android.intent.action.VIEW",_permalink);
parent.__c.StartActivity(ba,(Object)(_intent1.getObject()));
if (true) return ;
 if (true) break;

case 388:
this.state = 500;
 if (true) break;

case 390:
this.state = 391;
_permalink = BA.ObjectToString(parent._stashdetails._thestash.Get((Object)("permalink")));
_user = new Map();
_user = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(parent._stashdetails._thestash.Get((Object)("user"))));
_username = BA.ObjectToString(_user.Get((Object)("username")));
_permalink = "https://www.ravelry.com/people/"+_username+"/stash/"+_permalink;
 if (true) break;

case 391:
this.state = 394;
if (_permalink.indexOf("https://")>-1) { 
this.state = 393;
}if (true) break;

case 393:
this.state = 394;
_intent1 = new IntentWrapper();
_intent1.Initialize("android.intent.action.VIEW",_permalink);
parent.__c.StartActivity(ba,(Object)(_intent1.getObject()));
if (true) return ;
 if (true) break;

case 394:
this.state = 500;
 if (true) break;

case 396:
this.state = 397;
_permalink = BA.ObjectToString(parent._fiberstashdetails._thestash.Get((Object)("permalink")));
_user = new Map();
_user = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(parent._fiberstashdetails._thestash.Get((Object)("user"))));
_username = BA.ObjectToString(_user.Get((Object)("username")));
_permalink = "https://www.ravelry.com/people/"+_username+"/fiber/"+_permalink;
 if (true) break;

case 397:
this.state = 400;
if (_permalink.indexOf("https://")>-1) { 
this.state = 399;
}if (true) break;

case 399:
this.state = 400;
_intent1 = new IntentWrapper();
_intent1.Initialize("android.intent.action.VIEW",_permalink);
parent.__c.StartActivity(ba,(Object)(_intent1.getObject()));
if (true) return ;
 if (true) break;

case 400:
this.state = 500;
 if (true) break;

case 402:
this.state = 403;
_yarn = new Map();
_yarn = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(parent._stashdetails._thestash.Get((Object)("yarn"))));
 if (true) break;

case 403:
this.state = 408;
// An empty id and the text "null" both mean the stash entry has no linked yarn.
if (_yarn.Get((Object)("id")).equals((Object)("")) || _yarn.Get((Object)("id")).equals((Object)("null"))) { 
this.state = 405;
}else {
this.state = 407;
}if (true) break;

case 405:
this.state = 408;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("there is no yarn for this stash entry"),BA.ObjectToCharSequence("warning"),ba);
 if (true) break;

case 407:
this.state = 408;
parent._setstorevalue(parent._yarnsearch._keyselectedid,BA.ObjectToString(_yarn.Get((Object)("id"))));
parent.__c.StartActivity(ba,(Object)(parent._yarndetails.getObject()));
 if (true) break;

case 408:
this.state = 500;
 if (true) break;

case 410:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._patterndetails.getObject()),"startProject");
 if (true) break;

case 412:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._patterndetails.getObject()),"queueit");
 if (true) break;

case 414:
this.state = 500;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("To reorder photos, drag a photo up or down."+parent.__c.CRLF+"To remove a photo, moved it to the left of the screen"),BA.ObjectToCharSequence("Information"),ba);
 if (true) break;

case 416:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._projectdetails.getObject()),"photo_click");
 if (true) break;

case 418:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._stashdetails.getObject()),"photo_click");
 if (true) break;

case 420:
this.state = 421;
_keycode = "patternpdf";
// patternpdf reads a stored flag. Only while it is empty is the purchase note shown and the flag
// set to "shown"; the download then always starts.
_keyvalue = parent._getstorevalue(_keycode);
if (true) break;

case 421:
this.state = 424;
// the purchase note is shown only once
if ((_keyvalue).equals("")) { 
this.state = 423;
}if (true) break;

case 423:
this.state = 424;
parent._setstorevalue(_keycode,"shown");
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._gettranslatedstring("PATTERNPURCHASENOTE")),BA.ObjectToCharSequence(parent._gettranslatedstring("Purchase Information")),ba);
 if (true) break;

case 424:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._patterndetails.getObject()),"downloadItem");
 if (true) break;

case 426:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._patterndetails.getObject()),"patternadd");
 if (true) break;

case 428:
this.state = 500;
// patternpdf2 shows the "PDFMessage" text from the resource strings map.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._resourcestrings.Get((Object)("PDFMessage"))),BA.ObjectToCharSequence("Purchase Information"),ba);
 if (true) break;

case 430:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._patterndetails.getObject()),"webdetails_click");
 if (true) break;

case 432:
this.state = 500;
parent.__c.CallSubNew2(ba,(Object)(parent._patterndetails.getObject()),"reload",(Object)(parent.__c.True));
 if (true) break;

case 434:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._patterndetails.getObject()),"addfavorite");
 if (true) break;

case 436:
this.state = 500;
parent.__c.CallSubNew(ba,(Object)(parent._patterndetails.getObject()),"showother");
 if (true) break;

case 438:
this.state = 500;
_i = new IntentWrapper();
_phoneno = BA.ObjectToString(parent._shopdetails._selectedshop.Get((Object)("phone")));
_i.Initialize("android.intent.action.VIEW","tel:"+_phoneno);
parent.__c.StartActivity(ba,(Object)(_i.getObject()));
 if (true) break;

case 440:
this.state = 500;
_mapintent = new IntentWrapper();
// A geo URI with 0,0 and a q= query asks the maps app to search for the shop's location text.
_location = "geo:0,0?q="+BA.ObjectToString(parent._shopdetails._selectedshop.Get((Object)("location")));
_mapintent.Initialize("android.intent.action.VIEW",_location);
parent.__c.StartActivity(ba,(Object)(_mapintent.getObject()));
 if (true) break;

case 442:
this.state = 443;
_permalink = BA.ObjectToString(parent._patterndetails._thepattern.Get((Object)("permalink")));
_permalink = "http://www.ravelry.com/patterns/library/"+_permalink;
 if (true) break;

case 443:
this.state = 446;
if (_permalink.indexOf("http://")>-1) { 
this.state = 445;
}if (true) break;

case 445:
this.state = 446;
_intent1 = new IntentWrapper();
_intent1.Initialize("android.intent.action.VIEW",_permalink);
parent.__c.StartActivity(ba,(Object)(_intent1.getObject()));
if (true) return ;
 if (true) break;

case 446:
this.state = 500;
 if (true) break;

case 448:
this.state = 500;
_fburl = BA.ObjectToString(parent._shopdetails._selectedshop.Get((Object)("facebook_page")));
_hj = new httpjob();
_fburl = _fburl.replace("www","graph");
_hj._initialize(ba,"facebook",parent);
_hj._download(_fburl);
 if (true) break;

case 450:
this.state = 451;
_permalink = BA.ObjectToString(parent._shopdetails._selectedshop.Get((Object)("permalink")));
_permalink = "http://www.ravelry.com/shops/"+_permalink;
 if (true) break;

case 451:
this.state = 454;
if (_permalink.indexOf("http://")>-1) { 
this.state = 453;
}if (true) break;

case 453:
this.state = 454;
_intent1 = new IntentWrapper();
_intent1.Initialize("android.intent.action.VIEW",_permalink);
parent.__c.StartActivity(ba,(Object)(_intent1.getObject()));
if (true) return ;
 if (true) break;

case 454:
this.state = 500;
 if (true) break;

case 456:
this.state = 457;
_message = new Phone.Email();
 if (true) break;

case 457:
this.state = 462;
this.catchState = 461;
this.state = 459;
if (true) break;

case 459:
this.state = 462;
this.catchState = 461;
_message.To.Add("debuglog@app.example");
_pm = new PackageManagerWrapper();
_versioncode = BA.NumberToString(_pm.GetVersionCode(parent._constantsmodule._getbundleid(ba)));
_versionstring = _pm.GetVersionName(parent._constantsmodule._getbundleid(ba));
_txt = "";
// The body identifies the logged-in user and the app's version code and name, both read from the
// package manager for this bundle id.
_txt = "Debug log from "+parent._main._loggedinuser+", v"+_versioncode+" ("+_versionstring+")";
_message.Body = _txt;
_message.Subject = "Stash2Go Android || debug log from "+parent._main._loggedinuser;
parent.__c.StartActivity(ba,(Object)(_message.GetIntent()));
 if (true) break;

case 461:
this.state = 462;
this.catchState = 502;
parent._logexception();
 if (true) break;

case 462:
this.state = 500;
this.catchState = 502;
 if (true) break;

case 464:
this.state = 500;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._gettranslatedstring("Note: if you have questions regarding the upgrade, please visit our ravelry forum: https://www.ravelry.com/groups/stash2go")),parent.__c.False);
// The toast is shown first, then the upgrade purchase begins.
parent._buyfull();
 if (true) break;

case 466:
this.state = 500;
_browser = new IntentWrapper();
_browser.Initialize("android.intent.action.VIEW","https://www.ravelry.com/discuss/stash2go/3156682/");
parent.__c.StartActivity(ba,(Object)(_browser.getObject()));
 if (true) break;

case 468:
this.state = 500;
_furi = "";
_furi = "market://details?id="+parent._constantsmodule._getbundleid(ba);
_market = new IntentWrapper();
_market.Initialize("android.intent.action.VIEW",_furi);
parent.__c.StartActivity(ba,(Object)(_market.getObject()));
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Thank you for rating this app"),parent.__c.True);
 if (true) break;

case 470:
this.state = 500;
parent.__c.StartActivity(ba,(Object)(parent._pooling.getObject()));
 if (true) break;

case 472:
this.state = 500;
// switchToOnline clears the manual offline flag before main resumes and refreshes the page, so
// both calls see online mode.
parent._main._manualoffline = parent.__c.False;
parent.__c.CallSubNew(ba,(Object)(parent._main.getObject()),"Activity_Resume");
parent.__c.CallSubNew(ba,(Object)(parent._main.getObject()),"updatePage");
 if (true) break;

case 474:
this.state = 500;
// prepareForOffline copies the logged-in user into lastuser before main prepares offline data.
parent._main._lastuser = parent._main._loggedinuser;
parent.__c.CallSubNew(ba,(Object)(parent._main.getObject()),"prepareForOffline");
 if (true) break;

case 476:
this.state = 500;
// switchToOffline sets the manual offline flag first, then resumes and refreshes main.
parent._main._manualoffline = parent.__c.True;
parent.__c.CallSubNew(ba,(Object)(parent._main.getObject()),"Activity_Resume");
parent.__c.CallSubNew(ba,(Object)(parent._main.getObject()),"updatePage");
 if (true) break;

case 478:
this.state = 500;
// userprofile stores the logged-in user as "lastuser" before opening friend details.
parent._main._lastuser = parent._main._loggedinuser;
parent._setstorevalue("lastuser",parent._main._lastuser);
parent.__c.StartActivity(ba,(Object)(parent._frienddetails.getObject()));
 if (true) break;

case 480:
this.state = 500;
parent._opensettings();
 if (true) break;

case 482:
this.state = 483;
// clearcache first resets the user and then clears both image caches.
parent._resetuser();
if (true) break;

case 483:
this.state = 488;
this.catchState = 487;
this.state = 485;
if (true) break;

case 485:
this.state = 488;
this.catchState = 487;
// The memory and disk caches are cleared in separate handlers, so a failure in one is logged and
// the other is still attempted.
parent._main._cache.ClearMemoryCache(ba);
 if (true) break;

case 487:
this.state = 488;
this.catchState = 502;
parent._logexception();
 if (true) break;

case 488:
this.state = 493;
this.catchState = 502;
this.catchState = 492;
this.state = 490;
if (true) break;

case 490:
this.state = 493;
this.catchState = 492;
parent._main._cache.ClearDiskCache();
 if (true) break;

case 492:
this.state = 493;
this.catchState = 502;
parent._logexception();
 if (true) break;

case 493:
this.state = 500;
this.catchState = 502;
 if (true) break;

case 495:
this.state = 500;
// login and logout both open the same login/logout activity.
parent.__c.StartActivity(ba,(Object)(parent._loginlogout.getObject()));
 if (true) break;

case 497:
this.state = 500;
parent.__c.StartActivity(ba,(Object)(parent._loginlogout.getObject()));
 if (true) break;

case 499:
this.state = 500;
parent.__c.StartActivity(ba,(Object)(parent._messageslist.getObject()));
 if (true) break;

case 500:
this.state = 503;
 if (true) break;

// The shared handler logs the exception and finishes. catchState is set to 0 first, so an
// exception thrown while logging is rethrown rather than looping back here.
case 502:
this.state = 503;
this.catchState = 0;
parent._logexception();
 if (true) break;

case 503:
this.state = -1;
this.catchState = 0;
if (true) break;

case 504:
this.state = 155;
// Outer loop. After the last board, control goes to 155 to act on _found.
if (_boardIndex < _boardGroupLen) {
this.state = 146;
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_boardGroup.Get(_boardIndex)));}
if (true) break;

case 505:
this.state = 504;
_boardIndex++;
if (true) break;

case 506:
this.state = 154;
// Inner loop. After the last forum of a board, control goes to 154, which moves to the next board.
if (_forumIndex < _forumGroupLen) {
this.state = 149;
_m2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_forumGroup.Get(_forumIndex)));}
if (true) break;

case 507:
this.state = 506;
_forumIndex++;
if (true) break;
            }
        } 
        catch (Exception e) {
			// catchState 0 means no handler is active, so the exception is rethrown. Otherwise the
			// machine jumps to the handler state and loops again, and the exception is kept as the
			// last exception.
			if (catchState == 0)
				throw e;
			state = catchState;
			ba.setLastException(e);
        }
    }
}
}
}
