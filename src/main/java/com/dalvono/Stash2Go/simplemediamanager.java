package com.dalvono.Stash2Go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Loads images into views: _setmedia(view, url) shows the image of an http(s) URL (fetched with an
 * httpjob), of a file:// URL or of a file path in the view. An ImageView gets the bitmap itself;
 * any other view (a panel) gets an ImageView child that fills it. Bitmaps are kept in a memory
 * cache shared by all instances; a view that was given a newer URL meanwhile keeps the newer
 * image. While loading and after an error the view shows the background colour of
 * _defaultloadingrequest / _defaulterrorrequest (Extra key _request_background), else
 * _defaultbackgroundcolor.
 */
public class simplemediamanager extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance fills it and later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dalvono.Stash2Go.simplemediamanager");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.dalvono.Stash2Go.simplemediamanager.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Bitmaps by URL, for all instances; sized in kilobytes to an eighth of the heap.
     */
    private static android.util.LruCache<String, android.graphics.Bitmap> memoryCache;
    /**
     * The URL each view was last given, so that a late answer for an older URL is not shown.
     */
    private static final java.util.WeakHashMap<android.view.View, String> viewUrls = new java.util.WeakHashMap<android.view.View, String>();
    /**
     * The ImageView child added to a panel target.
     */
    private static final java.util.WeakHashMap<android.view.View, android.widget.ImageView> panelImages = new java.util.WeakHashMap<android.view.View, android.widget.ImageView>();

    /**
     * A media request: the URL with its extra settings (e.g. the background colour).
     */
    public static class _smmediarequest{
public boolean IsInitialized;
public String Url;
public anywheresoftware.b4a.objects.collections.Map Extra;
public String ResizeMode;
public void Initialize() {
IsInitialized = true;
Url = "";
Extra = new anywheresoftware.b4a.objects.collections.Map();
Extra.Initialize();
ResizeMode = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
public String _request_background = "";
public String _defaultresizemode = "";
public int _defaultbackgroundcolor = 0;
public com.dalvono.Stash2Go.simplemediamanager._smmediarequest _defaultloadingrequest = null;
public com.dalvono.Stash2Go.simplemediamanager._smmediarequest _defaulterrorrequest = null;
public anywheresoftware.b4a.objects.collections.Map _waiting = null;
public int _jobcounter = 0;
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
public String  _class_globals() throws Exception{
_request_background = "Background";
_defaultresizemode = "FIT";
_defaultbackgroundcolor = (int) (0xffd3d3d3);
_defaultloadingrequest = new com.dalvono.Stash2Go.simplemediamanager._smmediarequest();
_defaulterrorrequest = new com.dalvono.Stash2Go.simplemediamanager._smmediarequest();
_waiting = new anywheresoftware.b4a.objects.collections.Map();
_jobcounter = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_defaultloadingrequest.Initialize();
_defaulterrorrequest.Initialize();
_waiting.Initialize();
if (memoryCache == null) { 
memoryCache = new android.util.LruCache<String, android.graphics.Bitmap>((int) (Runtime.getRuntime().maxMemory()/1024/8)) {
	@Override
	protected int sizeOf(String key, android.graphics.Bitmap value) {
		return Math.max(1, value.getByteCount() / 1024);
	}
};
 };
return "";
}
/**
 * Shows the image at _url in _target with the default settings.
 */
public String  _setmedia(anywheresoftware.b4a.objects.B4XViewWrapper _target,String _url) throws Exception{
_setmediawithextra(_target,_url,"",anywheresoftware.b4a.keywords.Common.Null);
return "";
}
/**
 * As _setmedia; _extra may set the background colour (key _request_background). The mime type is
 * not needed: every medium is loaded as a bitmap.
 */
public String  _setmediawithextra(anywheresoftware.b4a.objects.B4XViewWrapper _target,String _url,String _mime,Object _extra) throws Exception{
android.view.View _view = null;
android.graphics.Bitmap _cached = null;
String _path = "";
com.dalvono.Stash2Go.httpjob _job = null;
anywheresoftware.b4a.objects.collections.List _views = null;
_view = (android.view.View)(_target.getObject());
viewUrls.put(_view,_url);
_cached = (_url == null) ? null : memoryCache.get(_url);
if (_cached != null) { 
_showbitmap(_view,_cached,_extra);
return "";
 };
_showcolor(_view,_backgroundof(_defaultloadingrequest,_extra));
if (_url == null || (_url).equals("")) { 
_showcolor(_view,_backgroundof(_defaulterrorrequest,_extra));
return "";
 };
if (_url.toLowerCase(BA.cul).startsWith("http://") || _url.toLowerCase(BA.cul).startsWith("https://")) { 
// one request per URL; views asking for a URL that is on its way wait for the same answer
if (_waiting.ContainsKey((Object)(_url))) { 
_views = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_waiting.Get((Object)(_url))));
_views.Add((Object)(new Object[]{_view,_extra}));
return "";
 };
_views = new anywheresoftware.b4a.objects.collections.List();
_views.Initialize();
_views.Add((Object)(new Object[]{_view,_extra}));
_waiting.Put((Object)(_url),(Object)(_views.getObject()));
_jobcounter = (int) (_jobcounter+1);
_job = new com.dalvono.Stash2Go.httpjob();
_job._initialize(ba,"smm"+BA.NumberToString(_jobcounter),this);
_job._tag = (Object)(_url);
_job._download(_url);
 }else {
_path = _url;
if (_path.toLowerCase(BA.cul).startsWith("file://")) { 
_path = _path.substring((int) (7));};
_cached = android.graphics.BitmapFactory.decodeFile(_path);
if (_cached == null) { 
_showcolor(_view,_backgroundof(_defaulterrorrequest,_extra));
 }else {
memoryCache.put(_url,_cached);
_showbitmap(_view,_cached,_extra);
 };
 };
return "";
}
/**
 * An image has arrived: it is cached and shown in every view still waiting for this URL.
 */
public String  _jobdone(com.dalvono.Stash2Go.httpjob _job) throws Exception{
String _url = "";
anywheresoftware.b4a.objects.collections.List _views = null;
android.graphics.Bitmap _bmp = null;
int _i = 0;
Object[] _item = null;
android.view.View _view = null;
_url = BA.ObjectToString(_job._tag);
_views = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_waiting.Get((Object)(_url))));
_waiting.Remove((Object)(_url));
_bmp = null;
if (_job._success) { 
try {
java.io.InputStream _in = (java.io.InputStream)(_job._getinputstream().getObject());
try {
_bmp = android.graphics.BitmapFactory.decodeStream(_in);
 } finally {
_in.close();
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
_bmp = null;
 };
 }else {
BA.LogInfo("SimpleMediaManager: "+_url+": "+_job._errormessage);
 };
_job._release();
if (_bmp != null) { 
memoryCache.put(_url,_bmp);};
if (_views.IsInitialized()) { 
{
final int limit = (int) (_views.getSize()-1);
for (_i = 0; _i <= limit; _i++) {
_item = (Object[])(_views.Get(_i));
_view = (android.view.View)(_item[0]);
// the view was given another URL meanwhile
if ((_url).equals(viewUrls.get(_view)) == false) { 
continue;};
if (_bmp == null) { 
_showcolor(_view,_backgroundof(_defaulterrorrequest,_item[1]));
 }else {
_showbitmap(_view,_bmp,_item[1]);
 };
 }
};
 };
return "";
}
/**
 * The background colour for a view: the Extra of the call, else of the request, else the default.
 */
public int  _backgroundof(com.dalvono.Stash2Go.simplemediamanager._smmediarequest _request,Object _extra) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
if (_extra instanceof java.util.Map) { 
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_extra));
if (_m.ContainsKey((Object)(_request_background))) { 
return (int)(BA.ObjectToNumber(_m.Get((Object)(_request_background))));};
 };
if (_request.IsInitialized && _request.Extra.IsInitialized() && _request.Extra.ContainsKey((Object)(_request_background))) { 
return (int)(BA.ObjectToNumber(_request.Extra.Get((Object)(_request_background))));};
return _defaultbackgroundcolor;
}
/**
 * The ImageView that shows the media of a view: the view itself, or a child filling the panel.
 */
public android.widget.ImageView  _imageviewof(android.view.View _view) throws Exception{
android.widget.ImageView _iv = null;
android.view.ViewGroup _vg = null;
int _w = 0;
int _h = 0;
if (_view instanceof android.widget.ImageView) { 
return (android.widget.ImageView)(_view);};
if (!(_view instanceof android.view.ViewGroup)) { 
return null;};
_iv = panelImages.get(_view);
if (_iv != null && _iv.getParent() == _view) { 
return _iv;};
_vg = (android.view.ViewGroup)(_view);
_w = (_vg.getLayoutParams() != null) ? _vg.getLayoutParams().width : 0;
_h = (_vg.getLayoutParams() != null) ? _vg.getLayoutParams().height : 0;
if (_w<=0) { 
_w = _vg.getWidth();};
if (_h<=0) { 
_h = _vg.getHeight();};
_iv = new android.widget.ImageView(_vg.getContext());
if (_vg instanceof anywheresoftware.b4a.BALayout) { 
_vg.addView(_iv,0,new anywheresoftware.b4a.BALayout.LayoutParams((int) (0),(int) (0),_w,_h));
 }else {
_vg.addView(_iv,0,new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT));
 };
panelImages.put(_view,_iv);
return _iv;
}
public String  _showbitmap(android.view.View _view,android.graphics.Bitmap _bmp,Object _extra) throws Exception{
android.widget.ImageView _iv = null;
_iv = _imageviewof(_view);
if (_iv == null) { 
_view.setBackground(new android.graphics.drawable.BitmapDrawable(_view.getResources(),_bmp));
return "";
 };
_iv.setScaleType(_scaletype(_defaultresizemode));
_iv.setBackgroundColor(_backgroundof(_defaultloadingrequest,_extra));
_iv.setImageBitmap(_bmp);
return "";
}
public String  _showcolor(android.view.View _view,int _color) throws Exception{
android.widget.ImageView _iv = null;
_iv = _imageviewof(_view);
if (_iv == null) { 
_view.setBackgroundColor(_color);
return "";
 };
_iv.setImageDrawable(null);
_iv.setBackgroundColor(_color);
return "";
}
/**
 * FIT: whole image, kept in proportion; FILL: stretched to the view; FILL_NO_DISTORTIONS: fills
 * the view in proportion, cropping; FILL_WIDTH / FILL_HEIGHT: as FILL_NO_DISTORTIONS; NONE:
 * unscaled, centred.
 */
public android.widget.ImageView.ScaleType  _scaletype(String _mode) throws Exception{
switch (BA.switchObjectToInt(_mode,"FILL","FILL_NO_DISTORTIONS","FILL_WIDTH","FILL_HEIGHT","NONE")) {
case 0: 
return android.widget.ImageView.ScaleType.FIT_XY;
case 1: 
case 2: 
case 3: 
return android.widget.ImageView.ScaleType.CENTER_CROP;
case 4: 
return android.widget.ImageView.ScaleType.CENTER;
default: 
return android.widget.ImageView.ScaleType.FIT_CENTER;
}
}
/**
 * Takes the media off a view.
 */
public String  _clearmedia(anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
android.view.View _view = null;
_view = (android.view.View)(_target.getObject());
viewUrls.remove(_view);
_showcolor(_view,_defaultbackgroundcolor);
return "";
}
/**
 * Frees memory: the cache keeps half of its size.
 */
public String  _trimmediacache() throws Exception{
if (memoryCache != null) { 
memoryCache.trimToSize((int) (memoryCache.maxSize()/2));};
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((com.dalvono.Stash2Go.httpjob) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
