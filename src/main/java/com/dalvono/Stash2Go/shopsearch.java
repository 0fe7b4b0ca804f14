/*
 * Runs a screen that finds shops near the device's position or near a typed place name, lists
 * them, marks them on a map and opens a details screen for the one picked. Android lifecycle, menu
 * and key callbacks are forwarded as named events through a process-wide BA, and the static event
 * subs reach the views through mostCurrent. A position comes from a location fix or from geocoding
 * and lands in the static _lat/_lng. _reload then sends an HTTP request, and _jobdone refills
 * _links from the reply and calls _builditems. Each row tag and marker title holds an index into
 * _links, which _row_click and the marker click use to store the chosen shop under
 * _keyselectedshop before starting shopdetails. Static fields outlive each activity instance,
 * while the view wrappers are rebuilt for each instance in _globals.
 */
package com.dalvono.Stash2Go;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import at.galdezo.b4a.ahashare.ahacontentchooser;

import b4a.example.dateutils;

import com.rootsoft.locationmanager.LocationManager1;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.com.google.android.gms.maps.model.LatLngBounds;
import uk.co.martinpearman.b4a.com.google.android.gms.maps.model.LatLngBoundsBuilder;
import uk.co.martinpearman.b4a.googlemapsextras.GoogleMapsExtras;
import uk.co.martinpearman.b4a.location.AddressWrapper;
import uk.co.martinpearman.b4a.location.GeocoderWrapper;

public class shopsearch extends Activity implements B4AActivity{
	/**
	 * Instance now in front. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set; every static handler below acts on whichever instance this holds.
	 */
	public static shopsearch mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true once WaitForLayout sees a measured width, so
	 * afterFirstLayout runs only once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised; passed to it as the first-time flag.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances of this activity; built only by the first onCreate, when it is still
	 * null.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes that
     * instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Looked up on the first key press and then cached; null means not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public Common __c = null;
	/**
	 * Empty means the search is centred on the device's own position; non-empty is the last place
	 * name searched. While it is non-empty, location fixes are ignored and no location is
	 * requested.
	 */
	public static String _searchtext = "";
	/**
	 * Position the camera was last animated to. _mapfragment1_ready compares it with _lat/_lng to
	 * decide whether the camera must move.
	 */
	public static float _newlat = 0f;
	public static float _newlng = 0f;
	/**
	 * Centre of the shop query. A pair of zeros counts as no position yet, and _reload then sends
	 * nothing.
	 */
	public static float _lat = 0f;
	public static float _lng = 0f;
	/**
	 * Shop maps from the last successful reply. Row tags and marker titles are indexes into this
	 * list, so it must not change between _builditems and a click.
	 */
	public static List _links = null;
	/**
	 * Set when the next position should replace the results. A location fix consumes it only while
	 * _searchtext is empty; _activity_resume consumes it only when both coordinates are non-zero.
	 */
	public static boolean _invalidate = false;
	/**
	 * Becomes true once the map is ready or a location permission result arrives. It gates map
	 * clearing and stopping location updates in _builditems, and the location request on resume.
	 */
	public static boolean _mapallowed = false;
	/**
	 * Key under which the chosen shop's map is stored for shopdetails to read.
	 */
	public static String _keyselectedshop = "";
	public static LocationManager1 _lm = null;
	public static RuntimePermissions _rp = null;
	public slidemenu _sm = null;
	public StdActionBar _bar = null;
	public modifiedcustomlistview _clv = null;
	public bottomnavigation _bnav = null;
	public LabelWrapper _label1 = null;
	public MapFragmentWrapper.GoogleMapWrapper _gmap = null;
	public attributehelper _ah = null;
	public LabelWrapper _label2 = null;
	public EditTextWrapper _edittext1 = null;
	public ImageViewWrapper _indicator = null;
	public MapFragmentWrapper _mapfragment1 = null;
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
	public hrnwidget4receiver _hrnwidget4receiver = null;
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
     * The first instance builds the process BA and loads the event subs. A later instance finishes
     * a still-living paused predecessor so that only one stays. The content is an empty BALayout,
     * and the event-level create waits in WaitForLayout until the layout has a size. WaitForLayout
     * is posted here only when startFromActivity returns true.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.dalvono.Stash2Go",
                    "com.dalvono.Stash2Go.shopsearch");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (shopsearch).");
                previous.finish();
            }
        }
        // Stays paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Cleared so that nothing reaches the views of an older instance before afterFirstLayout
        // sets the new activity BA.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, true))
            BA.handler.postDelayed(waitForLayout, 5);
    }

    /**
     * Polls every 5 ms until the layout reports a non-zero width, then pins the measured size into
     * its layout params and runs afterFirstLayout. It stops at once if the work is already done or
     * no instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the activity BA bound to the measured layout, raises globals and then activity_create
     * with isFirst, and finally unpauses and raises activity_resume. It returns early if another
     * instance has become current, and checks again after activity_create because mostCurrent may
     * change while that runs.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.dalvono.Stash2Go", "com.dalvono.Stash2Go.shopsearch");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids start again from zero for this activity's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.dalvono.Stash2Go.shopsearch", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        // _globals must run before activity_create, because _activity_create initializes the empty
        // wrappers it creates.
        initializeGlobals();

        BA.LogInfo("** Activity (shopsearch) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shopsearch) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is rebuilt on API 11 and later so that menu items added during
        // activity_create appear. It is called by reflection, and failures are only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the main class by package name and runs its initializeProcessGlobals by reflection;
     * any failure is rethrown as a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Toggles the slide menu only once it is initialized; errors are logged through the helper.
 */
public static String _activity_actionbarhomeclick() throws Exception{
try {
if (mostCurrent._sm.IsInitialized()) {
mostCurrent._sm._togglevisibility();
}
} catch (Exception e) {
processBA.setLastException(e);
mostCurrent._ah._logexception();
}
return "";
}
/**
 * The title is parsed as a double and cut to an int, so a title of "3" picks the fourth item of
 * _links. Returns true to report the click as handled.
 */
public static boolean _mapfragment1_markerclick(MapFragmentWrapper.MarkerWrapper _m) throws Exception{
// the marker title holds the index of the shop in links
Map _hm = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get((int) Double.parseDouble(_m.getTitle())));
mostCurrent._ah._loginfo("call Map_MarkerClick");
mostCurrent._ah._setstoremap(_keyselectedshop,_hm);
Common.StartActivity(processBA,shopdetails.getObject());
return true;
}
/**
 * Puts the static search state back to its start: no position, no links, map not allowed and a
 * fixed key for the chosen shop.
 */
public static String  _process_globals() throws Exception{
_links = new List();
_searchtext = "";
_newlat = 0f;
_newlng = 0f;
_invalidate = false;
_lm = new LocationManager1();
_rp = new RuntimePermissions();
_lat = 0f;
_keyselectedshop = "shopsearch.selectedshop";
_lng = 0f;
_mapallowed = false;
return "";
}
/**
 * Creates fresh, unbound wrappers for this instance; LoadLayout and Initialize calls in
 * _activity_create bind them.
 */
public static String  _globals() throws Exception{
mostCurrent._sm = new slidemenu();
mostCurrent._bar = new StdActionBar();
mostCurrent._clv = new modifiedcustomlistview();
mostCurrent._bnav = new bottomnavigation();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._gmap = new MapFragmentWrapper.GoogleMapWrapper();
mostCurrent._ah = new attributehelper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._edittext1 = new EditTextWrapper();
mostCurrent._indicator = new ImageViewWrapper();
mostCurrent._mapfragment1 = new MapFragmentWrapper();
return "";
}
/**
 * In portrait (height greater than width) the "shopsearch" layout is loaded and the list fills the
 * top half at full width. Otherwise "shopsearch2" is loaded and the list fills the left half, with
 * its height reduced by the ad height and 48 dip. For example, 800 px of height, a 100 px ad and
 * density 2 give 800 - 100 - 96 = 604 px. The bottom menu is placed at the same y.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
double _editwidth = 0;
int _adheight = 0;
JavaObject _jo = null;
// Runs outside the try, so a failure here reaches the caller instead of the helper's log.
mostCurrent._clv._initialize(mostCurrent.activityBA,getObject(),"clv",mostCurrent._activity);
try {
mostCurrent._ah._initialize(mostCurrent.activityBA,"SHOPS",mostCurrent._activity,true);
mostCurrent._bnav._initialize(mostCurrent.activityBA,mostCurrent._activity,"shops");
// The answer comes back through onRequestPermissionsResult as _activity_permissionresult.
_rp.CheckAndRequest(processBA,RuntimePermissions.PERMISSION_ACCESS_FINE_LOCATION);
_links.Initialize();
mostCurrent._activity.setColor(-2500642);
_jo = new JavaObject();
_jo.InitializeContext(processBA);
_adheight = mostCurrent._ah._calculateadheight();
if (mostCurrent._activity.getHeight()>mostCurrent._activity.getWidth()) {
mostCurrent._activity.LoadLayout("shopsearch",mostCurrent.activityBA);
mostCurrent._activity.AddView(mostCurrent._clv._asview().getObject(),0,0,Common.PerXToCurrent(100f,mostCurrent.activityBA),Common.PerYToCurrent(50f,mostCurrent.activityBA));
 }else {
mostCurrent._activity.LoadLayout("shopsearch2",mostCurrent.activityBA);
mostCurrent._activity.AddView(mostCurrent._clv._asview().getObject(),0,0,Common.PerXToCurrent(50f,mostCurrent.activityBA),Common.PerYToCurrent(100f,mostCurrent.activityBA)-_adheight-Common.DipToCurrent(48));
 }
mostCurrent._bnav._updatebottommenu(Common.PerYToCurrent(100f,mostCurrent.activityBA)-_adheight-Common.DipToCurrent(48));
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setNavigationMode(StdActionBar.NAVIGATION_MODE_STANDARD);
mostCurrent._bar.setShowUpIndicator(false);
mostCurrent._edittext1.Initialize(mostCurrent.activityBA,"EditText1");
mostCurrent._bar.setIcon(mostCurrent._ah._getoriginalimage("lys.png").getObject());
mostCurrent._edittext1.setHint(mostCurrent._ah._gettranslatedstring("EnterSearchTerm"));
if (mostCurrent._ah._getforecolor()) {
mostCurrent._edittext1.setTextColor(Colors.White);
mostCurrent._edittext1.setHintColor(Colors.Yellow);
 }else {
mostCurrent._edittext1.setTextColor(Colors.Black);
mostCurrent._edittext1.setHintColor(Colors.Red);
 }
mostCurrent._edittext1.setSingleLine(true);
// show the search field as custom view of the action bar
_jo = new JavaObject();
// Takes the framework action bar out of the wrapper's "bar" field so that custom-view methods the
// wrapper does not expose can be called on it.
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._bar);
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.GetField("bar"));
_jo.RunMethod("setDisplayShowCustomEnabled",new Object[]{true});
_jo.RunMethod("setCustomView",new Object[]{mostCurrent._edittext1.getObject()});
// Starts at 250 dip and widens to the full screen width when the width read back is over 60% of
// it. For example, at density 3, 750 px on a 1080 px screen is over 648 px, so the field becomes
// 1080 px.
mostCurrent._edittext1.setWidth(Common.DipToCurrent(250));
_editwidth = mostCurrent._edittext1.getWidth();
if (_editwidth>0.6*Common.PerXToCurrent(100f,mostCurrent.activityBA)) {
mostCurrent._edittext1.setWidth(Common.PerXToCurrent(100f,mostCurrent.activityBA));
 }
// _searchtext is static, so a recreated instance shows the last search again.
if (!_searchtext.equals("")) {
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_searchtext));
 }
if (!mostCurrent._mapfragment1.IsGooglePlayServicesAvailable(mostCurrent.activityBA)) {
Common.ToastMessageShow(BA.ObjectToCharSequence("Google Play services not available."),true);
 }
// Makes the first location fix after start replace the results.
_invalidate = true;
// Location events from this manager arrive as the Location_* subs below.
_lm.Initialize(processBA,"Location");
_invalidate = true;
mostCurrent._ah._initializeslidemenu(mostCurrent._sm);
mostCurrent._ah._checktabbackground3(mostCurrent._bar,mostCurrent._clv,mostCurrent._clv);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("Shop Search")));
// Adds the "locate" item, shown in the bar, which raises _locate_click; its icon is a text glyph
// drawn in white.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("locate"),"locate",mostCurrent._ah._texttobitmapwhite("\uf124",30f).getObject(),true);
mostCurrent._ah._loginfo(BA.ObjectToString(_isactivityavailable("com.google.android.gms")));
mostCurrent._ah._loginfo("finish Activity_Create ");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 }
return "";
}
// Returns whether the package with the given name is installed.
public static boolean  _isactivityavailable(String _s) throws Exception{
Reflection _r = new Reflection();
_r.Target = _r.GetContext(processBA);
_r.Target = _r.RunMethod("getPackageManager");
try {
_r.Target = _r.RunMethod3("getPackageInfo",_s,"java.lang.String",BA.NumberToString(1),"java.lang.int");
return true;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
return false;
 }
}
public static boolean _help_overrideurl(String _url) throws Exception{
return mostCurrent._ah._handleoverrideurl(_url);
}
/**
 * Marks the map as allowed and fetches it. With the location permission, it requests a fix only
 * when searching around the device. The camera moves to _lat/_lng at the current zoom only when
 * both coordinates differ from the last animated ones, and those are then recorded, so a repeated
 * call does not animate again.
 */
public static String  _mapfragment1_ready() throws Exception{
MapFragmentWrapper.CameraPositionWrapper _cw = null;
mostCurrent._ah._loginfo("MapFragment1_Ready called ");
try {
_mapallowed = true;
mostCurrent._gmap = mostCurrent._mapfragment1.GetMap();
if (!mostCurrent._gmap.IsInitialized()) {
Common.ToastMessageShow(BA.ObjectToCharSequence("Error initializing map."),true);
return "";
 }
if (_rp.Check(RuntimePermissions.PERMISSION_ACCESS_FINE_LOCATION)) {
if (mostCurrent._mapfragment1.IsGooglePlayServicesAvailable(mostCurrent.activityBA) && _searchtext.equals("")) {
_lm.requestMobileLocation();
 }
if (_lat!=_newlat && _lng!=_newlng) {
_cw = new MapFragmentWrapper.CameraPositionWrapper();
_cw.Initialize(_lat,_lng,mostCurrent._gmap.getCameraPosition().getZoom());
mostCurrent._gmap.AnimateCamera(_cw.getObject());
_newlat = _lat;
_newlng = _lng;
 }
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 }
return "";
}
/**
 * Java precedence groups the test as (_invalidate && _lat != 0 && _lng != 0) ||
 * !_links.IsInitialized(). For example, with _invalidate true and _lat 0, the shops are only
 * rebuilt from the cached _links. A reload clears _invalidate before it sends the request.
 */
public static String  _activity_resume() throws Exception{
try {
if (_mapallowed && !mostCurrent._gmap.IsInitialized()) {
if (mostCurrent._mapfragment1.IsGooglePlayServicesAvailable(mostCurrent.activityBA) && _searchtext.equals("")) {
_lm.requestMobileLocation();
 }
 }
if (_invalidate && _lat!=0 && _lng!=0 || !_links.IsInitialized()) {
_invalidate = false;
_reload();
 }else {
_builditems();
 }
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("ShopSearch")));
mostCurrent._ah._resume();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 }
return "";
}
/**
 * Does nothing while both coordinates are zero. Otherwise it sends a GET with lat, lng and a 25 km
 * radius, under the job name "Shops", and the reply arrives at this module's _jobdone.
 */
public static String  _reload() throws Exception{
try {
mostCurrent._ah._loginfo("call reload");
if (_lat==0 && _lng==0) {
return "";
 }
mostCurrent._ah._performgetrequest(getObject(),"reload","Shops","https://api.ravelry.com/shops/search.json",new String[]{"lat",BA.NumberToString(_lat),"lng",BA.NumberToString(_lng),"radius",BA.NumberToString(25),"units","km"});
} 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 }
return "";
}
public static String  _bar_listitemselected(int _index,String _value) throws Exception{
return "";
}
/**
 * Only the "Shops" job is handled. Its JSON object's "shops" array replaces _links item by item,
 * and the rows are rebuilt from it. A failed job goes to the helper's error report. The job is
 * released after the try, so that also happens when parsing throws.
 */
public static String  _jobdone(httpjob _job) throws Exception{
JSONParser _jp = null;
Map _json = null;
List _sets = null;
Map _hm = null;
int _i = 0;
try {
mostCurrent._ah._loginfo("call JobDone");
mostCurrent._ah._loginfo("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success) {
switch (BA.switchObjectToInt(_job._jobname,"Shops")) {
case 0: {
_jp = new JSONParser();
_links.Initialize();
_jp.Initialize(_job._getstring2("UTF8"));
_json = _jp.NextObject();
_sets = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _json.Get("shops"));
// An empty array gives a limit of -1, so the loop does not run and _builditems shows the
// no-results row. Two shops give a limit of 1, and the loop runs for indexes 0 and 1.
final int limit = _sets.getSize()-1;
for (_i = 0;_i <= limit;_i++) {
_hm = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _sets.Get(_i));
_links.Add(_hm.getObject());
 }
_builditems();
 break; }
}
 }else {
mostCurrent._ah._reporterror(_job);
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 }
_job._release();
return "";
}
/**
 * Clears the list, and the map when allowed, then adds one row per item of _links. With the map
 * ready, it also adds a marker per shop and fits the camera to all of them.
 */
public static String  _builditems() throws Exception{
Map _hm = null;
Map _latlng = null;
PanelWrapper _p = null;
int _ctr = 0;
String _name = "";
String _location = "";
double _elat = 0;
double _elon = 0;
PanelWrapper _pnl = null;
MapFragmentWrapper.MarkerWrapper _marker = null;
LatLngBounds _bounds = null;
LatLngBoundsBuilder _builder = null;
try {
_hm = new Map();
mostCurrent._ah._loginfo("call BuildItems");
_hm.Initialize();
mostCurrent._clv._clear();
_latlng = new Map();
_latlng.Initialize();
if (_mapallowed && mostCurrent._gmap.IsInitialized()) {
mostCurrent._gmap.Clear();
 }
mostCurrent._ah._loginfo("links size "+BA.NumberToString(_links.getSize()));
// With no shops, a single placeholder row with tag 0 shows the translated no-results text. The
// early return also skips stopping location updates.
if (_links.getSize()==0) {
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"row");
_p.setTag(0);
mostCurrent._clv._add(_p,Common.DipToCurrent(60),"");
_p.LoadLayout("shoprow",mostCurrent.activityBA);
mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._ah._gettranslatedstring("no results for your search")));
mostCurrent._label2.setText(BA.ObjectToCharSequence(""));
mostCurrent._indicator.setVisible(false);
_p.setBackground(mostCurrent._ah._buttongradient().getObject());
mostCurrent._ah._checkpanelbackground3(_p,mostCurrent._label1,mostCurrent._label2);
return "";
 }
_builder = new LatLngBoundsBuilder();
_builder.Initialize();
// Read once, so markers and bounds are either added for every shop in this pass or for none.
final boolean _mapready = mostCurrent._gmap.IsInitialized();
mostCurrent._ah._loginfo("loop through links");
final BA.IterableList group = _links;
final int groupLen = group.getSize();
for (int index = 0; index < groupLen;index++){
_hm = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group.Get(index));
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_name = BA.ObjectToString(_hm.Get("name"));
_location = BA.ObjectToString(_hm.Get("location"));
_elat = BA.ObjectToNumber(_hm.Get("latitude"));
_elon = BA.ObjectToNumber(_hm.Get("longitude"));
mostCurrent._ah._loginfo("process name "+_name);
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"row");
_pnl.setTag(_ctr);
mostCurrent._clv._add(_pnl,Common.DipToCurrent(60),"");
// Loading "shoprow" makes label1, label2 and indicator refer to this row's views, so the text set
// below lands in the row just added.
_pnl.LoadLayout("shoprow",mostCurrent.activityBA);
// the marker title is the row index, used again on marker click
if (_mapready) {
_marker = mostCurrent._gmap.AddMarker(_elat,_elon,BA.NumberToString(_ctr));
_marker.setSnippet(_name);
 }
// Raised after the marker is added, so each row tag and marker title equals the shop's index in
// _links.
_ctr = _ctr+1;
mostCurrent._label1.setText(BA.ObjectToCharSequence(_name));
mostCurrent._label2.setText(BA.ObjectToCharSequence(_location));
mostCurrent._indicator.setVisible(false);
_pnl.setBackground(mostCurrent._ah._buttongradient().getObject());
if (_mapready) {
_builder.Include(_marker.getPosition().getObject());
 }
mostCurrent._ah._checkpanelbackground2(_pnl,mostCurrent._label1,mostCurrent._label2);
 }
if (_mapready) {
mostCurrent._ah._loginfo("animate marker");
_bounds = new LatLngBounds();
_bounds = _builder.Build();
GoogleMapsExtras.AnimateToBounds(mostCurrent._gmap.getObject(),_bounds.getObject(),128);
 }
} 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 }
// This is a separate try, so listening still stops when the first block threw. The early return
// for no results skips it.
try {
if (_mapallowed) {
_lm.stopMobileListening();
 }
} 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 }
return "";
}
/**
 * Empty text only sets _invalidate, so the next location fix searches around the device again.
 * Otherwise up to 5 places are looked up for the name, and the answer arrives in _gc_geocodedone.
 */
public static String  _edittext1_enterpressed() throws Exception{
GeocoderWrapper _gc = null;
_searchtext = mostCurrent._edittext1.getText();
Phone.HideKeyboard(mostCurrent._activity);
if (_searchtext.equals("")) {
_invalidate = true;
 }else {
_gc = new GeocoderWrapper();
_gc.Initialize(processBA,"gc");
_gc.GetFromLocationName(processBA,_searchtext,5,"gc");
mostCurrent._ah._loginfo("2/searching for lat/lng for "+_searchtext);
mostCurrent._ah._loginfo("gc is present "+BA.ObjectToString(GeocoderWrapper.IsPresent()));
 }
return "";
}
/**
 * Uses the first address only, stored as float. _invalidate stays set after the reload, because
 * location fixes are ignored while _searchtext is non-empty, so the next resume with non-zero
 * coordinates reloads again.
 */
public static String  _gc_geocodedone(AddressWrapper[] _address,Object _target) throws Exception{
AddressWrapper _aw = null;
try {
mostCurrent._ah._loginfo("call gc_GeocodeDone "+BA.NumberToString(_address.length));
if (_address.length>0) {
_aw = _address[0];
_lat = (float) _aw.getLatitude();
_lng = (float) _aw.getLongitude();
_invalidate = true;
_reload();
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("no geocode results for '"+_searchtext+"'"),true);
mostCurrent._ah._logissue("address "+BA.ObjectToString(_address));
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 }
return "";
}
/**
 * Stops location updates while the screen is away; _activity_resume asks for them again when
 * needed.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
mostCurrent._ah._pause();
mostCurrent._sm._hide();
_lm.stopMobileListening();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 }
return "";
}
/**
 * Longitude comes before latitude in this event. A fix is used only when _invalidate is set and no
 * place name is searched, and it clears _invalidate, so later fixes are ignored until something
 * sets it again. The camera move and reverse geocoding need a ready map and sit in their own try,
 * so the reload still happens if they fail.
 */
public static String  _location_locationchanged(double _longitude,double _latitude,double _altitude,float _speed,float _accuracy,String _provider,float _bearing,long _time) throws Exception{
MapFragmentWrapper.CameraPositionWrapper _cw = null;
GeocoderWrapper _gc = null;
mostCurrent._ah._loginfo("call locationchanged "+BA.NumberToString(_longitude)+" "+BA.NumberToString(_latitude)+" "+_searchtext);
try {
if (_invalidate && _searchtext.equals("")) {
_invalidate = false;
_lat = (float) _latitude;
_lng = (float) _longitude;
try {
if (mostCurrent._gmap.IsInitialized()) {
mostCurrent._ah._loginfo("initialize camera zoom");
_cw = new MapFragmentWrapper.CameraPositionWrapper();
_cw.Initialize(_lat,_lng,mostCurrent._gmap.getCameraPosition().getZoom());
mostCurrent._gmap.AnimateCamera(_cw.getObject());
_newlat = _lat;
_newlng = _lng;
_gc = new GeocoderWrapper();
_gc.Initialize(processBA,"gcl");
_gc.GetFromLocation(processBA,_newlat,_newlng,1,"gcl");
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 }
_reload();
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 }
return "";
}
public static String  _location_providerdisabled(String _provider) throws Exception{
return "";
}
public static String  _location_providerenabled(String _provider) throws Exception{
return "";
}
public static String  _location_statuschanged(String _provider,int _status) throws Exception{
return "";
}
/**
 * The clicked panel's tag is its index in _links. Errors here go to the helper's exception report,
 * not to the log.
 */
public static String  _row_click() throws Exception{
PanelWrapper _p = null;
Map _hm = null;
try {
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) Common.Sender(mostCurrent.activityBA));
_hm = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _links.Get((int) BA.ObjectToNumber(_p.getTag())));
mostCurrent._ah._setstoremap(_keyselectedshop,_hm);
Common.StartActivity(processBA,shopdetails.getObject());
} 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._reportexception();
 }
return "";
}
/**
 * Hides the progress dialog once the page has loaded.
 */
public static String  _mapwebview_pagefinished(String _url) throws Exception{
mostCurrent._ah._loginfo("call mapWebView_PageFinished ");
Common.ProgressDialogHide();
return "";
}
/**
 * Any answer for the fine-location permission allows the map and fetches it again. The my-location
 * layer is turned on only when the permission was granted.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
mostCurrent._ah._loginfo("Activity_PermissionResult called ");
try {
mostCurrent._ah._loginfo("permission "+_permission);
mostCurrent._ah._loginfo("Result "+BA.ObjectToString(_result));
if (_permission.equals(RuntimePermissions.PERMISSION_ACCESS_FINE_LOCATION)) {
_mapallowed = true;
mostCurrent._gmap = mostCurrent._mapfragment1.GetMap();
mostCurrent._ah._loginfo("gmap  "+BA.ObjectToString(mostCurrent._gmap.IsInitialized()));
if (!mostCurrent._gmap.IsInitialized()) {
mostCurrent._ah._logissue("Error initializing map.");
return "";
 }
if (_result) {
mostCurrent._ah._loginfo("gmap  set MyLocationEnabled ");
mostCurrent._gmap.setMyLocationEnabled(_result);
mostCurrent._ah._loginfo("gmap  set MyLocationEnabled done ");
 }
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 }
return "";
}
/**
 * Asks for the permission again if needed. With Play services present, it requests a fix, clears
 * the place name and sets _invalidate, so the coming fix reloads around the device.
 */
public static String  _locate_click() throws Exception{
mostCurrent._ah._loginfo("call locate click ");
try {
_rp.CheckAndRequest(processBA,RuntimePermissions.PERMISSION_ACCESS_FINE_LOCATION);
if (mostCurrent._mapfragment1.IsGooglePlayServicesAvailable(mostCurrent.activityBA)) {
_lm.requestMobileLocation();
_searchtext = "";
_invalidate = true;
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("gps not available."),true);
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 }
return "";
}
/**
 * Writes the first address line of each result into the search field; with one result requested,
 * that is the only one, and an empty array changes nothing.
 */
public static String  _gcl_geocodedone(AddressWrapper[] _address,Object _target) throws Exception{
AddressWrapper _aw = null;
int _i = 0;
try {
mostCurrent._ah._loginfo("call gcl_GeocodeDone");
final int limit = _address.length-1;
for (_i = 0;_i <= limit;_i++) {
_aw = _address[_i];
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(_aw.getAddressLines().Get(0)));
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 }
return "";
}
/**
 * Back with the slide menu open only hides the menu, and the menu key toggles it; both count as
 * handled. Returning false lets HandleKeyDelayed finish the activity on back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
try {
mostCurrent._ah._loginfo("Activity_KeyPress row_click");
if (_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._sm._isvisible()) {
mostCurrent._sm._hide();
return true;
 }
if (_keycode==KeyCodes.KEYCODE_MENU) {
mostCurrent._sm._togglevisibility();
return true;
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._ah._logexception();
 }
return false;
}
/**
 * A positive answer stores the text and geocodes it, and a negative answer clears the search and
 * sets _invalidate. Any other answer leaves the state as it was.
 */
public static String  _search_click() throws Exception{
InputDialog _id = null;
GeocoderWrapper _gc = null;
int _res = 0;
_id = new InputDialog();
_id.setInput(_searchtext);
_res = _id.Show("",mostCurrent._ah._gettranslatedstring("enter search term"),mostCurrent._ah._gettranslatedstring("Search"),mostCurrent._ah._gettranslatedstring("Cancel"),"Clear Search",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"708-search.png").getObject());
if (_res==Common.DialogResponse.POSITIVE) {
_searchtext = _id.getInput();
_gc = new GeocoderWrapper();
_gc.Initialize(processBA,"gc");
_gc.GetFromLocationName(processBA,_searchtext,5,"gc");
mostCurrent._ah._loginfo("1/searching for lat/lng for "+_searchtext);
 }
if (_res==Common.DialogResponse.NEGATIVE) {
_searchtext = "";
_invalidate = true;
 }
return "";
}
/**
 * Queries again around the current _lat/_lng; it does nothing while both are zero.
 */
public static String  _reload_click() throws Exception{
_reload();
return "";
}

/**
 * Posted by onResume. It raises activity_resume only if the instance it was made for is still
 * current, checked before and after unpausing processBA.
 */
private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			shopsearch parent = mostCurrent;
			if (parent == null || parent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (shopsearch) Resume **");
            if (parent != mostCurrent)
				return;
		    processBA.raiseEvent(parent._activity, "activity_resume", (Object[]) null);
		}
	}
/**
 * Gathers the items added during activity_create; onCreateOptionsMenu turns them into Android menu
 * items.
 */
public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the home button when activity_actionbarhomeclick exists, and lets the hook take over
	 * the whole menu. Each item with addToBar is shown in the bar when there is room, and its
	 * click raises the lower-cased event name plus "_click", so "locate" raises locate_click.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
		try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
					e.printStackTrace();
				}
			}
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
    /**
     * The home button raises activity_actionbarhomeclick and counts as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else
            return super.onOptionsItemSelected(item); 
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return shopsearch.class;
	}
	/**
	 * The hook goes first. On API 18 and later, back is posted and always reported as handled, and
	 * the decision to finish is made later in runDirectly. Other keys are decided at once.
	 */
	private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result means the sub handled the key. False for back finishes the
		 * activity, and false for any other key lets Android handle it.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeyDownHandler(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * The hook goes first. A null or true result from activity_keyup marks the key as handled, and
	 * without the sub Android handles it.
	 */
	private Boolean onKeyUpHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
				return true;
		}
		return false;
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpHandler(keyCode, event))
			return true;
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later reads of the intent return this newer one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing before activity_create has finished or for an instance that is no longer
     * current. The pause event gets isFinishing as its user-closed flag. Unless dontPause is set,
     * processBA is paused and mostCurrent cleared. An instance that is not finishing is kept in
     * previousOne, so the next onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (shopsearch) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (shopsearch) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
		    mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // During the first create, afterFirstLayout raises the resume event itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one permission event per permission, with granted true when the result equals
     * PackageManager.PERMISSION_GRANTED, which is 0.
     */
    @Override
	public void onRequestPermissionsResult(int requestCode,
	    String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
	}
}
