/*
 * Drives one hardware camera, or a still image loaded from a file, behind an event API aimed at a
 * target object. _initialize loads the image, picks and opens a camera, adds a preview surface to
 * the panel and posts the Ready event. _startpreview then streams frames, either from the camera's
 * preview callback or from a timer that re-posts the converted image. The camera preview starts
 * only when two flags meet: _previewwanted, set by _startpreview, and _surfaceready, set when the
 * SurfaceView's surface is created, so either may come first. Settings change the cached
 * _parameters and reach the camera only through _commitparameters.
 */
package com.dalvono.Stash2Go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The camera (android.hardware.Camera) shown in a panel: opens the front or back camera (the other
 * one when the asked one is missing), raises <event>_Ready(success) on the target, then, after
 * _startpreview, <event>_Preview(data) for every preview frame, and <event>_PictureTaken(jpeg) after
 * _takepicture. Parameters are read and changed on _parameters and applied by _commitparameters.
 *
 * Frames from a file: when the setting stash2go.camera.image (system property, else the
 * environment variable STASH2GO_CAMERA_IMAGE) names an image file, the preview frames are that
 * image instead of the camera's: YV12 data (Y plane, then V and U at half size) of the image's
 * size (made even), which is also the preview size; a picture is the image as JPEG. Frames are
 * then delivered every 500 ms, at most 60 frames per _startpreview. With that setting the class
 * also works on a device without a camera (the parameters then offer only the image's size and no
 * flash, effects or zoom).
 */
public class cameraexclass extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance fills it and later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA context on the first call only, and builds the class-wide sub map
     * once for later instances to reuse. It then runs _class_globals (by reflection in shell mode,
     * else through raiseEvent2), which resets every field to its default, so it must run before a
     * caller stores its own values.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dalvono.Stash2Go.cameraexclass");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.dalvono.Stash2Go.cameraexclass.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * A width and height pair in pixels, returned by the size getters; Initialize marks it
     * initialized and zeroes both values.
     */
    public static class _camerasize{
public boolean IsInitialized;
public int Width;
public int Height;
public void Initialize() {
IsInitialized = true;
Width = 0;
Height = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
public Object _target = null;
public String _event = "";
/**
 * Which way the opened camera faces; _initialize flips it when it falls back to the other camera.
 */
public boolean _front = false;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public android.hardware.Camera _camera = null;
public android.hardware.Camera.Parameters _parameters = null;
/**
 * Index passed to Camera.open, or -1 when no camera facing either way was found.
 */
public int _cameraid = 0;
public android.view.SurfaceView _surface = null;
/**
 * True between the surface's creation and its destruction; the camera preview can start only while
 * it is set.
 */
public boolean _surfaceready = false;
/**
 * Set by _startpreview and cleared by _stoppreview and _release, so a start asked for before the
 * surface exists is carried out later by surfaceCreated.
 */
public boolean _previewwanted = false;
/**
 * True while frames are being delivered; the image timer and surfaceCreated both check it, and
 * taking a picture clears it.
 */
public boolean _previewing = false;
/**
 * The loaded image as YV12 bytes; while it is non-null, the start, picture and size methods use
 * the image.
 */
public byte[] _imageframe = null;
/**
 * ARGB pixels cropped to the even size, kept for building the JPEG in _takepicture.
 */
public int[] _imagepixels = null;
public int _imagewidth = 0;
public int _imageheight = 0;
/**
 * Frames still to deliver in the current image series; counts down from 60.
 */
public int _framesleft = 0;
/**
 * Shared by all instances, so each image series gets a number not handed out before;
 * _activegeneration holds this instance's current one.
 */
public static int _framegeneration = 0;
private int _activegeneration = 0;
/**
 * 90 after _class_globals; used when encoding the image JPEG, and also passed to the camera by
 * _setjpegquality.
 */
public int _jpegquality = 0;
public int _zoom = 0;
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
/**
 * Runs from innerInitialize; _cameraid starts at -1, meaning no camera, and _jpegquality starts at
 * 90.
 */
public String  _class_globals() throws Exception{
_target = new Object();
_event = "";
_front = false;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_camera = null;
_parameters = null;
_cameraid = (int) (-1);
_surface = null;
_surfaceready = false;
_previewwanted = false;
_previewing = false;
_imageframe = null;
_imagepixels = null;
_imagewidth = 0;
_imageheight = 0;
_framesleft = 0;
_jpegquality = (int) (90);
_zoom = 0;
return "";
}
/**
 * _panel shows the preview; _frontcamera asks for the front camera; the events go to _target
 * (a module's getObject() or a class instance) as <_eventname>_Ready / _Preview / _PictureTaken.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel1,boolean _frontcamera,Object _target1,String _eventname) throws Exception{
boolean _ok = false;
// Must come first, because innerInitialize runs _class_globals, which would otherwise reset the
// arguments stored below.
innerInitialize(_ba);
_panel = _panel1;
_target = _target1;
_event = _eventname;
_front = _frontcamera;
// Loaded before the camera search, so that _ok below can succeed on the image alone.
_loadimagesetting();
_cameraid = _findcamera(_frontcamera);
if (_cameraid==-1) { 
// the asked camera is missing: use the other one
_cameraid = _findcamera(!_frontcamera);
// _front is flipped only when the other camera exists; with no camera at all, _cameraid stays -1
// and _camera stays null.
if (_cameraid!=-1) { 
_front = !_frontcamera;};
 };
if (_cameraid!=-1) { 
// Camera.open can throw, for instance while another app holds the camera; the failure is logged
// and the class carries on as if there were no camera.
try {
_camera = android.hardware.Camera.open(_cameraid);
_parameters = _camera.getParameters();
 } 
       catch (Exception e) {
			ba.setLastException(e);
BA.LogInfo("cameraexclass: cannot open camera "+BA.NumberToString(_cameraid)+": "+e);
_camera = null;
_parameters = null;
 };
 };
// Ready is true when a camera opened or an image loaded; when both are present, the camera is open
// but _startpreview and _takepicture use the image.
_ok = _camera != null || _imageframe != null;
if (_camera != null) { 
// The surface is added only for a real camera; image mode needs no view.
_addsurface();};
_raiseready(_ok);
return "";
}
/**
 * The id of the first camera facing the asked way, or -1.
 */
public int  _findcamera(boolean _frontcamera) throws Exception{
android.hardware.Camera.CameraInfo _info = null;
int _i = 0;
int _facing = 0;
_info = new android.hardware.Camera.CameraInfo();
_facing = (_frontcamera) ? android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT : android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
// Queries each camera in index order and returns the first match, so with two back cameras the
// lower index wins.
for (_i = 0; _i < android.hardware.Camera.getNumberOfCameras(); _i++) {
android.hardware.Camera.getCameraInfo(_i,_info);
if (_info.facing==_facing) { 
return _i;};
}
return (int) (-1);
}
/**
 * A SurfaceView filling the panel shows the preview; the preview starts once its surface exists.
 */
public String  _addsurface() throws Exception{
// Ties preview start to the surface's life, because setPreviewDisplay needs a created surface; if
// _startpreview came earlier, surfaceCreated starts the preview itself.
_surface = new android.view.SurfaceView(ba.context);
_surface.getHolder().addCallback(new android.view.SurfaceHolder.Callback() {
	@Override
	public void surfaceCreated(android.view.SurfaceHolder holder) {
		_surfaceready = true;
		try {
			if (_camera != null) {
				_camera.setPreviewDisplay(holder);
				if (_previewwanted && !_previewing)
					_startcamerapreview();
			}
		} catch (Exception e) {
			BA.LogInfo("cameraexclass: " + e);
		}
	}
	@Override
	public void surfaceChanged(android.view.SurfaceHolder holder, int format, int width, int height) {
	}
	@Override
	public void surfaceDestroyed(android.view.SurfaceHolder holder) {
		// Only the flag is cleared; a later _startpreview then waits for the next surfaceCreated.
		_surfaceready = false;
	}
});
// Sized to the panel's width and height as they are at this moment.
_panel.AddView((android.view.View)(_surface),(int) (0),(int) (0),_panel.getWidth(),_panel.getHeight());
return "";
}
/**
 * Posted to the main handler, so Ready reaches the target in a later turn of the handler's loop,
 * not from inside _initialize.
 */
public String  _raiseready(final boolean _success) throws Exception{
BA.handler.post(new Runnable() {
	@Override
	public void run() {
		anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_target,_event+"_Ready",(Object)(_success));
	}
});
return "";
}
/**
 * Reads the image named by the setting into _imagepixels / _imageframe (nothing when unset or
 * unreadable).
 */
public String  _loadimagesetting() throws Exception{
String _path = "";
int _w = 0;
int _h = 0;
int[] _argb = null;
// The system property wins; the environment variable is read only when the property is unset or
// empty.
_path = System.getProperty("stash2go.camera.image");
if (_path == null || (_path).equals("")) { 
_path = System.getenv("STASH2GO_CAMERA_IMAGE");};
if (_path == null || (_path).equals("")) { 
return "";};
// A missing file leaves image mode off, and the class then depends on the real camera.
if (!new java.io.File(_path).isFile()) { 
BA.LogInfo("cameraexclass: camera image not found: "+_path);
return "";
 };
try {
// the desktop image reader where there is one (a JVM host), else Android's decoder
Object _img = Class.forName("javax.imageio.ImageIO").getMethod("read",java.io.File.class).invoke(null,new java.io.File(_path));
_w = (Integer)(_img.getClass().getMethod("getWidth").invoke(_img));
_h = (Integer)(_img.getClass().getMethod("getHeight").invoke(_img));
_argb = new int[_w*_h];
// getRGB fills _argb row by row with a scan width of _w.
_img.getClass().getMethod("getRGB",int.class,int.class,int.class,int.class,int[].class,int.class,int.class).invoke(_img,0,0,_w,_h,_argb,0,_w);
 } 
       catch (Throwable e) {
android.graphics.Bitmap _bmp = android.graphics.BitmapFactory.decodeFile(_path);
if (_bmp == null) { 
BA.LogInfo("cameraexclass: cannot read camera image "+_path);
return "";
 };
_w = _bmp.getWidth();
_h = _bmp.getHeight();
_argb = new int[_w*_h];
_bmp.getPixels(_argb,0,_w,0,0,_w,_h);
 };
// Odd sizes lose their last column or row so that the half-size chroma planes divide evenly;
// 641x481 becomes 640x480.
_imagewidth = _w&~1;
_imageheight = _h&~1;
// An image 1 pixel wide or tall becomes 0 in that direction and is ignored, which leaves image
// mode off.
if (_imagewidth<2 || _imageheight<2) { 
return "";};
_imagepixels = new int[_imagewidth*_imageheight];
// Copies row by row because source rows are _w wide and target rows _imagewidth wide; the two
// differ by one for odd widths.
for (int _y = 0; _y < _imageheight; _y++) {
System.arraycopy(_argb,_y*_w,_imagepixels,_y*_imagewidth,_imagewidth);
}
_imageframe = _toyv12(_imagepixels,_imagewidth,_imageheight);
return "";
}
/**
 * ARGB pixels to YV12: the Y plane (w*h), then V and U (w/2*h/2 each), BT.601.
 */
public byte[]  _toyv12(int[] _argb,int _w,int _h) throws Exception{
byte[] _out = null;
int _ysize = 0;
int _csize = 0;
_ysize = _w*_h;
// Chroma is subsampled 2x2: a 4x2 image gives an 8-byte Y plane and 2 bytes each of V and U, 12
// bytes in all.
_csize = (_w/2)*(_h/2);
_out = new byte[_ysize+2*_csize];
for (int _y = 0; _y < _h; _y++) {
for (int _x = 0; _x < _w; _x++) {
int _c = _argb[_y*_w+_x];
int _r = (_c>>16)&0xff;
int _g = (_c>>8)&0xff;
int _b = _c&0xff;
// Integer BT.601 luma in the range 16 to 235. White (255,255,255) gives ((220*255+128)>>8)+16 =
// 219+16 = 235, and black gives 16.
_out[_y*_w+_x] = (byte)(((66*_r+129*_g+25*_b+128)>>8)+16);
// Chroma comes only from the top-left pixel of each 2x2 block, with no averaging. For pixel (2,0)
// of a 4x2 image, ci is 1, so V goes to byte 9 and U to byte 11.
if ((_y&1)==0 && (_x&1)==0) { 
int _ci = (_y/2)*(_w/2)+(_x/2);
// V is written before U, which is the YV12 order. For grey pixels the weights cancel (112-94-18 =
// 0), giving 128.
_out[_ysize+_ci] = (byte)(((112*_r-94*_g-18*_b+128)>>8)+128);
_out[_ysize+_csize+_ci] = (byte)(((-38*_r-74*_g+112*_b+128)>>8)+128);
 };
}
}
return _out;
}
public String  _startpreview() throws Exception{
// Recorded even when nothing can start yet, so surfaceCreated can start the camera preview later.
_previewwanted = true;
if (_imageframe != null) { 
_previewing = true;
// 60 frames 500 ms apart cover about 30 seconds; each new _startpreview resets the count.
_framesleft = (int) (60);
// A fresh generation makes any series still pending from an earlier start, for example after a
// stop and restart within 500 ms, end at its next check instead of running alongside the new one.
_framegeneration = (int) (_framegeneration+1);
_activegeneration = _framegeneration;
// The first frame is posted with no delay, so it still arrives after this method returns.
_postframe(0,_framegeneration);
return "";
 };
// Without a surface yet, only _previewwanted is set and surfaceCreated completes the start; with
// neither camera nor image, nothing happens.
if (_camera != null && _surfaceready) { 
_startcamerapreview();};
return "";
}
public String  _startcamerapreview() throws Exception{
// The camera's frame buffer is passed to the Preview event as it is, from within the camera's
// callback.
_camera.setPreviewCallback(new android.hardware.Camera.PreviewCallback() {
	@Override
	public void onPreviewFrame(byte[] data, android.hardware.Camera camera) {
		anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_target,_event+"_Preview",(Object)(data));
	}
});
_camera.startPreview();
_previewing = true;
return "";
}
/**
 * Delivers the next frame of the image after _delay ms; a newer _startpreview (a new
 * generation) ends the older series.
 */
public String  _postframe(int _delay,final int _generation) throws Exception{
BA.handler.postDelayed(new Runnable() {
	@Override
	public void run() {
		// Each run re-checks the state, so any of these ends the series without cancelling the
		// posted runnable: _stoppreview or _takepicture clearing _previewing, 60 frames reached,
		// or a newer generation.
		if (!_previewing || _imageframe == null || _framesleft <= 0 || _generation != _activegeneration)
			return;
		_framesleft--;
		// Each frame is a clone, so a receiver that changes the bytes does not alter later frames.
		anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_target,_event+"_Preview",(Object)(_imageframe.clone()));
		try {
			// The next frame is scheduled from inside this one, so two frames of one series never
			// overlap.
			_postframe(500, _generation);
		} catch (Exception e) {
			BA.LogInfo("cameraexclass: " + e);
		}
	}
},(long) (_delay));
return "";
}
public String  _stoppreview() throws Exception{
// Clearing _previewing also ends an image series at its next tick; the camera's callback is
// removed before the preview stops.
_previewwanted = false;
_previewing = false;
if (_camera != null) { 
_camera.setPreviewCallback(null);
_camera.stopPreview();
 };
return "";
}
/**
 * Takes a picture; <event>_PictureTaken(jpeg) follows. The preview stops, as with the camera.
 */
public String  _takepicture() throws Exception{
if (_imageframe != null) { 
// Ends the image frame series, as the camera stops its preview for a picture; _previewwanted stays
// set.
_previewing = false;
java.io.ByteArrayOutputStream _out = new java.io.ByteArrayOutputStream();
// Encodes the even-cropped pixels at _jpegquality and posts the event, so PictureTaken arrives
// after this method returns.
android.graphics.Bitmap.createBitmap(_imagepixels,_imagewidth,_imageheight,android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG,_jpegquality,_out);
final byte[] _jpeg = _out.toByteArray();
BA.handler.post(new Runnable() {
	@Override
	public void run() {
		anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_target,_event+"_PictureTaken",(Object)(_jpeg));
	}
});
return "";
 };
// The shutter and raw callbacks are null; only the JPEG callback is used.
_camera.takePicture(null,null,new android.hardware.Camera.PictureCallback() {
	@Override
	public void onPictureTaken(byte[] data, android.hardware.Camera camera) {
		_previewing = false;
		anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_target,_event+"_PictureTaken",(Object)(data));
	}
});
return "";
}
/**
 * Focuses, then takes the picture when the focus succeeded (an image's frames need no focus).
 */
public String  _focusandtakepicture() throws Exception{
// Image mode skips focusing.
if (_imageframe != null) { 
return _takepicture();};
_camera.autoFocus(new android.hardware.Camera.AutoFocusCallback() {
	@Override
	public void onAutoFocus(boolean success, android.hardware.Camera camera) {
		try {
			// When focus fails, no picture is taken and no PictureTaken event is raised; the only
			// trace is the log line.
			if (success)
				_takepicture();
			else
				BA.LogInfo("cameraexclass: focus failed");
		} catch (Exception e) {
			BA.LogInfo("cameraexclass: " + e);
		}
	}
});
return "";
}
public String  _release() throws Exception{
_previewwanted = false;
_previewing = false;
if (_camera != null) { 
// Errors while stopping are recorded and ignored, so the camera is still released.
try {
_camera.setPreviewCallback(null);
_camera.stopPreview();
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
// After release _camera is null, so the methods that check it act as if there were no camera.
_camera.release();
_camera = null;
 };
if (_surface != null) { 
// Removed from its parent view, so the panel no longer shows the preview surface.
if (_surface.getParent() != null) { 
((android.view.ViewGroup)(_surface.getParent())).removeView(_surface);};
_surface = null;
 };
return "";
}
public String  _commitparameters() throws Exception{
// The setters change only the cached _parameters; nothing reaches the camera until this call, and
// without a camera nothing is applied.
if (_camera != null && _parameters != null) { 
try {
_camera.setParameters(_parameters);
 } 
       catch (Exception e) {
			ba.setLastException(e);
BA.LogInfo("cameraexclass: parameters refused: "+e);
// On refusal the cached object is reloaded from the camera, which discards every pending change,
// not only the refused one.
_parameters = _camera.getParameters();
 };
 };
return "";
}
public com.dalvono.Stash2Go.cameraexclass._camerasize  _newsize(int _w,int _h) throws Exception{
com.dalvono.Stash2Go.cameraexclass._camerasize _cs = null;
_cs = new com.dalvono.Stash2Go.cameraexclass._camerasize();
_cs.Initialize();
_cs.Width = _w;
_cs.Height = _h;
return _cs;
}
public com.dalvono.Stash2Go.cameraexclass._camerasize  _getpreviewsize() throws Exception{
android.hardware.Camera.Size _s = null;
// In image mode or with no parameters, the image's size is returned; that is 0x0 when there is
// neither camera nor image.
if (_imageframe != null || _parameters == null) { 
return _newsize(_imagewidth,_imageheight);};
_s = _parameters.getPreviewSize();
return _newsize(_s.width,_s.height);
}
public com.dalvono.Stash2Go.cameraexclass._camerasize  _getpicturesize() throws Exception{
android.hardware.Camera.Size _s = null;
if (_imageframe != null || _parameters == null) { 
return _newsize(_imagewidth,_imageheight);};
_s = _parameters.getPictureSize();
return _newsize(_s.width,_s.height);
}
public String  _setpicturesize(int _width,int _height) throws Exception{
if (_parameters != null) { 
_parameters.setPictureSize(_width,_height);};
return "";
}
/**
 * Without parameters or a size list, a one-element array of the image's size; otherwise every size
 * the camera lists, in the camera's order.
 */
public com.dalvono.Stash2Go.cameraexclass._camerasize[]  _getsupportedpicturessizes() throws Exception{
java.util.List<android.hardware.Camera.Size> _sizes = null;
com.dalvono.Stash2Go.cameraexclass._camerasize[] _res = null;
int _i = 0;
if (_parameters == null || _parameters.getSupportedPictureSizes() == null) { 
return new com.dalvono.Stash2Go.cameraexclass._camerasize[]{_newsize(_imagewidth,_imageheight)};};
_sizes = _parameters.getSupportedPictureSizes();
_res = new com.dalvono.Stash2Go.cameraexclass._camerasize[_sizes.size()];
for (_i = 0; _i < _sizes.size(); _i++) {
_res[_i] = _newsize(_sizes.get(_i).width,_sizes.get(_i).height);
}
return _res;
}
/**
 * A B4A List of the strings, uninitialized when there are none (the feature is not supported).
 */
public anywheresoftware.b4a.objects.collections.List  _tolist(java.util.List<String> _values) throws Exception{
anywheresoftware.b4a.objects.collections.List _res = null;
_res = new anywheresoftware.b4a.objects.collections.List();
// Null and empty both give the uninitialized list, so callers test IsInitialized rather than the
// size.
if (_values == null || _values.size()==0) { 
return _res;};
_res.Initialize();
for (String _v : _values) {
_res.Add((Object)(_v));
}
return _res;
}
public anywheresoftware.b4a.objects.collections.List  _getsupportedflashmodes() throws Exception{
// Null parameters pass null on to _tolist, giving the uninitialized list.
return _tolist((_parameters == null) ? null : _parameters.getSupportedFlashModes());
}
public String  _getflashmode() throws Exception{
// An empty string when there are no parameters.
return (_parameters == null) ? "" : BA.ObjectToString(_parameters.getFlashMode());
}
public String  _setflashmode(String _mode) throws Exception{
if (_parameters != null) { 
// Only the cached parameters change; _commitparameters applies the mode.
_parameters.setFlashMode(_mode);};
return "";
}
public anywheresoftware.b4a.objects.collections.List  _getsupportedcoloreffects() throws Exception{
return _tolist((_parameters == null) ? null : _parameters.getSupportedColorEffects());
}
public String  _getcoloreffect() throws Exception{
return (_parameters == null) ? "" : BA.ObjectToString(_parameters.getColorEffect());
}
public String  _setcoloreffect(String _effect) throws Exception{
if (_parameters != null) { 
_parameters.setColorEffect(_effect);};
return "";
}
/**
 * Near, optimal and far focus distances in metres.
 */
public float[]  _getfocusdistances() throws Exception{
float[] _d = null;
_d = new float[3];
if (_parameters != null) { 
// Without parameters all three values stay 0, Java's default for a new array.
_parameters.getFocusDistances(_d);};
return _d;
}
/**
 * Continuous focus for pictures when the camera has it, else for video.
 */
public String  _setcontinuousautofocus() throws Exception{
java.util.List<String> _modes = null;
if (_parameters == null) { 
return "";};
_modes = _parameters.getSupportedFocusModes();
if (_modes == null) { 
return "";};
// Prefers the continuous picture mode. When neither continuous mode is listed, the focus mode is
// left as it is, and the change needs _commitparameters.
if (_modes.contains(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) { 
_parameters.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
 }else if (_modes.contains(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) { 
_parameters.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
 };
return "";
}
public String  _setjpegquality(int _quality) throws Exception{
// Stored even without parameters, because the image JPEG uses _jpegquality.
_jpegquality = _quality;
if (_parameters != null) { 
_parameters.setJpegQuality(_quality);};
return "";
}
public boolean  _iszoomsupported() throws Exception{
return _parameters != null && _parameters.isZoomSupported();
}
public int  _getmaxzoom() throws Exception{
return (_parameters == null) ? 0 : _parameters.getMaxZoom();
}
public String  _setzoom(int _value) throws Exception{
_zoom = _value;
if (_parameters != null) { 
// Takes effect only on _commitparameters.
_parameters.setZoom(_value);};
return "";
}
/**
 * Stores the sender for the Sender keyword and reports every sub name as not found here.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
