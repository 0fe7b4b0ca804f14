/*
 * Builds a bottom navigation bar on a given activity, with buttons for home, yarns, patterns,
 * shops and forum, and starts the matching activity when one is clicked. _initialize must run
 * first: it sets up the BA and class globals, stores the activity and the area name, and prepares
 * the attribute helper. _updatebottommenu then removes any earlier bar, adds a new panel at the
 * given top coordinate and fills it through the action bar, coloring the button of the current
 * area. Each click handler does nothing when its area is the current one; otherwise it starts the
 * target activity with _skipanimation called around the start.
 */
package com.dalvono.Stash2Go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class bottomnavigation extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Map of this class's subs, shared by every instance; it is filled by reflection on the first
     * initialization and passed to each later BA so the class is scanned only once.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first call; later calls keep the existing one but still
        // rerun the class globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dalvono.Stash2Go.bottomnavigation");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection, otherwise it is raised as an
        // event; either way every field gets a fresh wrapper before _initialize assigns the
        // activity and area.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.dalvono.Stash2Go.bottomnavigation.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Activity the bar is added to; set by _initialize, replacing the empty wrapper made in
 * _class_globals.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _myactivity = null;
/**
 * Action bar that lays out the buttons; it is given this instance as its callback target, so the
 * click sub names passed to _addbutton match the click methods of this class.
 */
public com.dalvono.Stash2Go.clsactionbar _ab = null;
/**
 * Outer bar panel; every _updatebottommenu call swaps in a new wrapper, and the old one is removed
 * from the activity.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlmain = null;
/**
 * Transparent panel inset inside _pnlmain that hosts the action bar; the same wrapper is
 * initialized again on each rebuild.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlab = null;
/**
 * Helper that supplies theme colors, images and translated labels and logs caught exceptions.
 */
public com.dalvono.Stash2Go.attributehelper _ah = null;
/**
 * Set once a bar has been added to the activity; _updatebottommenu removes the previous bar only
 * when this is true.
 */
public boolean _created = false;
/**
 * Area of the hosting screen, compared case-sensitively with "home", "yarns", "patterns", "shops"
 * and "forum" to pick the highlighted button and to skip restarting the current screen; any other
 * value highlights no button and lets every click start its activity.
 */
public String _myarea = "";
public at.galdezo.b4a.ahashare.ahacontentchooser _ahacontentchooser = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Read for its _networkonline and _messagecountforum values, and its activity is the target of the
 * home button.
 */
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
 * Resets the state; _created starts false, so the first _updatebottommenu has no earlier bar to
 * remove.
 */
public String  _class_globals() throws Exception{
_myactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_ab = new com.dalvono.Stash2Go.clsactionbar();
_pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlab = new anywheresoftware.b4a.objects.PanelWrapper();
_ah = new com.dalvono.Stash2Go.attributehelper();
_created = anywheresoftware.b4a.keywords.Common.False;
_myarea = "";
return "";
}
public String  _forum_click(com.dalvono.Stash2Go.clsactionbar _b,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
// Clicking the button of the area already shown does nothing, so the current screen is not started
// again on top of itself.
if ((_myarea).equals("forum")) { 
 }else {
// _skipanimation runs on both sides of StartActivity.
_skipanimation();
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_forumlist.getObject()));
_skipanimation();
 };
return "";
}
public String  _home_click(com.dalvono.Stash2Go.clsactionbar _b,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
if ((_myarea).equals("home")) { 
 }else {
_skipanimation();
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_main.getObject()));
_skipanimation();
 };
return "";
}
/**
 * Must be called before _updatebottommenu, which reads the stored activity and area and uses the
 * helper set up here.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _acitvity_foractionbar,String _area) throws Exception{
innerInitialize(_ba);
_myactivity = _acitvity_foractionbar;
_myarea = _area;
// The helper is bound to this class's BA and to the same activity the bar is drawn on.
_ah._initialize(ba,"BN",_myactivity,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _patterns_click(com.dalvono.Stash2Go.clsactionbar _b,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
if ((_myarea).equals("patterns")) { 
 }else {
_skipanimation();
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_patternsearch.getObject()));
_skipanimation();
 };
return "";
}
public String  _shops_click(com.dalvono.Stash2Go.clsactionbar _b,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
if ((_myarea).equals("shops")) { 
 }else {
_skipanimation();
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_shopsearch.getObject()));
_skipanimation();
 };
return "";
}
/**
 * Calls overridePendingTransition(0, 0) on the current activity through reflection, where 0 for
 * both arguments asks Android for no enter or exit animation. Any failure is logged and swallowed,
 * so navigation goes on even if the call cannot be made.
 */
public String  _skipanimation() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
// Suppress the activity transition animation via overridePendingTransition(0, 0)
try {
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetActivity(ba));
// Parameter types are passed explicitly so the reflection call picks the two-int overload for the
// boxed arguments.
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(0),(Object)(0)},new String[]{"java.lang.int","java.lang.int"});
 } 
       catch (Exception e) {
			// The exception is stored on the BA before the helper logs it.
			ba.setLastException(e);
_ah._logexception();
 };
return "";
}
/**
 * Rebuilds the whole bar at vertical position _note, in pixels, truncated to int. Callers may run
 * it again, for example after the network state or area changes; each call removes the previous
 * bar and adds a fresh one. Errors are logged rather than thrown, which can leave a partly built
 * bar until the next call.
 */
public String  _updatebottommenu(double _note) throws Exception{
// The old panel is captured before _pnlmain is replaced, so the bar already on screen can still be
// removed after the field points to the new one.
anywheresoftware.b4a.objects.PanelWrapper _oldpanel = _pnlmain;
_pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
try {
// Remove the previously created bar before building a new one
if (_created && _oldpanel != null && _oldpanel.IsInitialized()) { 
_oldpanel.RemoveView();
 };
// Panel events use the prefix "bottomNav".
_pnlmain.Initialize(ba,"bottomNav");
_pnlmain.setColor(_ah._getcolor(_ah._getbuttoncolor()));
// The bar spans the full activity width and is 40dip + 8dip = 48dip tall; at a density of 2.0 that
// is 96 pixels.
_myactivity.AddView((android.view.View)(_pnlmain.getObject()),(int) (0),(int) (_note),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
_created = anywheresoftware.b4a.keywords.Common.True;
_pnlab.Initialize(ba,"ab");
_pnlab.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The inner panel is inset 2dip from the left and 4dip from the top and is 4dip narrower and 8dip
// shorter than the bar. With a 48dip bar that gives 40dip of height and leaves 2dip on each side
// and 4dip above and below.
_pnlmain.AddView((android.view.View)(_pnlab.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (_pnlmain.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_pnlmain.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
// The current area is highlighted: blue/black on light themes, yellow/white on dark ones
if (_ah._getforecolor()==anywheresoftware.b4a.keywords.Common.False) { 
// Light theme branch: the action bar's fourth argument is False here and True in the dark branch;
// the other arguments match. Buttons share one width.
_ab._initialize(ba,_pnlab,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,_pnlab.getHeight(),bottomnavigation.this);
_ab._samewidthforall(anywheresoftware.b4a.keywords.Common.True);
if ((_myarea).equals("home")) { 
// Arguments are image, translated label, 2, position 1 to 5 in button order, click sub name, an
// empty string and the label color. The current area gets blue, the others black. Only the home
// button uses the white image variant.
_ab._addbutton(_ah._getwhiteimage("icon-black@3.png").getObject(),_ah._gettranslatedstring("home"),(byte) (2),(short) (1),"home_click","",anywheresoftware.b4a.keywords.Common.Colors.Blue);
 }else {
_ab._addbutton(_ah._getwhiteimage("icon-black@3.png").getObject(),_ah._gettranslatedstring("home"),(byte) (2),(short) (1),"home_click","",anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
// When offline only the home button is added, so the bar shows a single button.
if (_main._networkonline) { 
if ((_myarea).equals("yarns")) { 
_ab._addbutton(_ah._getoriginalimage("yarns.png").getObject(),_ah._gettranslatedstring("yarns"),(byte) (2),(short) (2),"yarn_click","",anywheresoftware.b4a.keywords.Common.Colors.Blue);
 }else {
_ab._addbutton(_ah._getoriginalimage("yarns.png").getObject(),_ah._gettranslatedstring("yarns"),(byte) (2),(short) (2),"yarn_click","",anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
if ((_myarea).equals("patterns")) { 
_ab._addbutton(_ah._getoriginalimage("patterns.png").getObject(),_ah._gettranslatedstring("patterns"),(byte) (2),(short) (3),"patterns_click","",anywheresoftware.b4a.keywords.Common.Colors.Blue);
 }else {
_ab._addbutton(_ah._getoriginalimage("patterns.png").getObject(),_ah._gettranslatedstring("patterns"),(byte) (2),(short) (3),"patterns_click","",anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
if ((_myarea).equals("shops")) { 
_ab._addbutton(_ah._getoriginalimage("lys.png").getObject(),_ah._gettranslatedstring("shops"),(byte) (2),(short) (4),"shops_click","",anywheresoftware.b4a.keywords.Common.Colors.Blue);
 }else {
_ab._addbutton(_ah._getoriginalimage("lys.png").getObject(),_ah._gettranslatedstring("shops"),(byte) (2),(short) (4),"shops_click","",anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
// The forum button is added with the same arguments whatever the forum message count is; only the
// current area changes its color.
if (_main._messagecountforum==0) { 
if ((_myarea).equals("forum")) { 
_ab._addbutton(_ah._getoriginalimage("forums.png").getObject(),_ah._gettranslatedstring("forum"),(byte) (2),(short) (5),"forum_click","",anywheresoftware.b4a.keywords.Common.Colors.Blue);
 }else {
_ab._addbutton(_ah._getoriginalimage("forums.png").getObject(),_ah._gettranslatedstring("forum"),(byte) (2),(short) (5),"forum_click","",anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 }else {
if ((_myarea).equals("forum")) { 
_ab._addbutton(_ah._getoriginalimage("forums.png").getObject(),_ah._gettranslatedstring("forum"),(byte) (2),(short) (5),"forum_click","",anywheresoftware.b4a.keywords.Common.Colors.Blue);
 }else {
_ab._addbutton(_ah._getoriginalimage("forums.png").getObject(),_ah._gettranslatedstring("forum"),(byte) (2),(short) (5),"forum_click","",anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 };
 };
 }else {
// Dark theme branch: the current area is yellow and the others are white, in the same button order
// as the light branch.
_ab._initialize(ba,_pnlab,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,_pnlab.getHeight(),bottomnavigation.this);
_ab._samewidthforall(anywheresoftware.b4a.keywords.Common.True);
if ((_myarea).equals("home")) { 
_ab._addbutton(_ah._getwhiteimage("icon-black@3.png").getObject(),_ah._gettranslatedstring("home"),(byte) (2),(short) (1),"home_click","",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else {
_ab._addbutton(_ah._getwhiteimage("icon-black@3.png").getObject(),_ah._gettranslatedstring("home"),(byte) (2),(short) (1),"home_click","",anywheresoftware.b4a.keywords.Common.Colors.White);
 };
if (_main._networkonline) { 
if ((_myarea).equals("yarns")) { 
_ab._addbutton(_ah._getoriginalimage("yarns.png").getObject(),_ah._gettranslatedstring("yarns"),(byte) (2),(short) (2),"yarn_click","",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else {
_ab._addbutton(_ah._getoriginalimage("yarns.png").getObject(),_ah._gettranslatedstring("yarns"),(byte) (2),(short) (2),"yarn_click","",anywheresoftware.b4a.keywords.Common.Colors.White);
 };
if ((_myarea).equals("patterns")) { 
_ab._addbutton(_ah._getoriginalimage("patterns.png").getObject(),_ah._gettranslatedstring("patterns"),(byte) (2),(short) (3),"patterns_click","",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else {
_ab._addbutton(_ah._getoriginalimage("patterns.png").getObject(),_ah._gettranslatedstring("patterns"),(byte) (2),(short) (3),"patterns_click","",anywheresoftware.b4a.keywords.Common.Colors.White);
 };
if ((_myarea).equals("shops")) { 
_ab._addbutton(_ah._getoriginalimage("lys.png").getObject(),_ah._gettranslatedstring("shops"),(byte) (2),(short) (4),"shops_click","",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else {
_ab._addbutton(_ah._getoriginalimage("lys.png").getObject(),_ah._gettranslatedstring("shops"),(byte) (2),(short) (4),"shops_click","",anywheresoftware.b4a.keywords.Common.Colors.White);
 };
if (_main._messagecountforum==0) { 
if ((_myarea).equals("forum")) { 
_ab._addbutton(_ah._getoriginalimage("forums.png").getObject(),_ah._gettranslatedstring("forum"),(byte) (2),(short) (5),"forum_click","",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else {
_ab._addbutton(_ah._getoriginalimage("forums.png").getObject(),_ah._gettranslatedstring("forum"),(byte) (2),(short) (5),"forum_click","",anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 }else {
if ((_myarea).equals("forum")) { 
_ab._addbutton(_ah._getoriginalimage("forums.png").getObject(),_ah._gettranslatedstring("forum"),(byte) (2),(short) (5),"forum_click","",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else {
_ab._addbutton(_ah._getoriginalimage("forums.png").getObject(),_ah._gettranslatedstring("forum"),(byte) (2),(short) (5),"forum_click","",anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 };
 };
 };
// Runs only after all buttons are added.
_ab._invalidate();
// Already set once the bar was added, so a partly built bar is still removed by the next call.
_created = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			// Any failure during the rebuild, including in the helper or action bar calls, ends up
			// here and is logged; no exception reaches the caller.
			ba.setLastException(e);
_ah._logexception();
 };
return "";
}
public String  _yarn_click(com.dalvono.Stash2Go.clsactionbar _b,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
if ((_myarea).equals("yarns")) { 
 }else {
_skipanimation();
// The yarn search screen's _caller is set to "main" before the activity starts, so the value is
// already in place when that screen reads it.
_yarnsearch._caller = "main";
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_yarnsearch.getObject()));
_skipanimation();
 };
return "";
}
/**
 * Records the sender and returns SubNotFound for every name, so no sub of this class is dispatched
 * through this path.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
