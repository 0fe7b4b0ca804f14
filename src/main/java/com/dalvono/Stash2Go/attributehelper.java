package com.dalvono.Stash2Go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Method;
import java.util.HashMap;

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
_addassetimagetoaccess(_imageviewpic,"white:noimage-black.png");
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
anywheresoftware.b4a.objects.PanelWrapper _imagenetwork = null;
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
_imagenetwork = new anywheresoftware.b4a.objects.PanelWrapper();
_imagetitlenetwork = new anywheresoftware.b4a.objects.ButtonWrapper();
_buttonnetwork.setObject((android.widget.Button)(_item.Get((Object)("button"))));
_imagenetwork.setObject((android.view.ViewGroup)(_item.Get((Object)("image"))));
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
}
