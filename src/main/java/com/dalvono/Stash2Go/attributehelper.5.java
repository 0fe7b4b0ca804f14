package com.dalvono.Stash2Go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4j.object.JavaObject;

import de.amberhome.locale.AHDateUtils;

public class attributehelper extends B4AClass.ImplB4AClass  implements BA.SubDelegator{
public int _buttonheightmax = 0;
public ActivityWrapper _myactivity = null;
public preferenceactivity.PreferenceManager _manager = null;
public float _lastassignedposition = 0.0F;
public String _callbackmethodstring = "";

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
if (_originalfilename.indexOf("@2x")==-1 && _originalfilename.indexOf("@3x")==0) { 
_originalfilename = _originalfilename.replace(".png","@2x.png");};
_bmp1 = new CanvasWrapper.BitmapWrapper();
_bmp1 = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_originalfilename);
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
}
