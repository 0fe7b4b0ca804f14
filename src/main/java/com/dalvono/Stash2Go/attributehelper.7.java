package com.dalvono.Stash2Go;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class attributehelper extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
	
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
}
