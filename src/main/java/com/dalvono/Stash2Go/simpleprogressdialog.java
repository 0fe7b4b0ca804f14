/*
 * Shows a full-screen colored panel with a centered indeterminate spinner over an activity, to
 * cover the screen while work runs. Initialize must run first: it runs the class globals, which
 * create the panel and spinner wrappers, and then adds the panel to the activity hidden. Show
 * brings the panel to the front and makes it visible, and Hide only makes it invisible, so the
 * views stay attached and can be shown again. CallSub lets callers reach Show by name.
 */
package com.dalvono.Stash2Go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class simpleprogressdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Cache of this class's callable subs, shared by every instance; the first instance fills it
     * and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context once per instance, then runs the class globals: in shell mode
     * _class_globals is called by reflection, otherwise it is raised as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dalvono.Stash2Go.simpleprogressdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // The class globals run on every call, not only the first, because this step sits outside
        // the null check above.
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", com.dalvono.Stash2Go.simpleprogressdialog.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
    }

	public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _dummypanel = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _spingraph = null;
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
 * Creates fresh, uninitialized wrappers; _initialize must initialize them before any property is
 * set.
 */
public String  _class_globals() throws Exception{
_dummypanel = new anywheresoftware.b4a.objects.PanelWrapper();
_spingraph = new anywheresoftware.b4a.objects.ProgressBarWrapper();
return "";
}
/**
 * Empty handler for touch events from the panel, whose event prefix is "Dummy".
 */
public String  _dummy_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Leaves the panel attached to the activity, so Show can reveal it again without adding it a
 * second time.
 */
public String  _hide() throws Exception{
_dummypanel.setVisible(__c.False);
return "";
}
/**
 * innerInitialize has to come first, since it runs _class_globals, which assigns the panel and
 * spinner fields used on the following lines.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
innerInitialize(_ba);
com.dalvono.Stash2Go.attributehelper _bwd = null;
_dummypanel.Initialize(ba,"Dummy");
_spingraph.Initialize(ba,"");
// Covers the whole activity: origin 0,0, width 100% of the screen width and height 100% of its
// height. The spinner added below is centered in it; on a 360 by 640 dip screen its left is
// (360-60)/2 = 150 dip and its top is (640-60)/2 = 290 dip.
_activity.AddView((android.view.View)(_dummypanel.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_dummypanel.setColor(-2500642);
// The helper is created with this activity and the "SPD" name and is handed the panel after its
// color is set, so anything the helper applies comes after that color.
_bwd = new com.dalvono.Stash2Go.attributehelper();
_bwd._initialize(ba,"SPD",_activity,__c.False);
_bwd._checkbackground(_dummypanel);
// Center the 60dip spinner on the full-screen panel
_dummypanel.AddView((android.view.View)(_spingraph.getObject()),(int) ((__c.PerXToCurrent((float) (100),ba)-__c.DipToCurrent((int) (60)))/(double)2),(int) ((__c.PerYToCurrent((float) (100),ba)-__c.DipToCurrent((int) (60)))/(double)2),__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (60)));
// Starts hidden; the panel becomes visible only through Show.
_dummypanel.setVisible(__c.False);
// Indeterminate mode makes the spinner animate without any progress value being set.
_spingraph.setIndeterminate(__c.True);
return "";
}
public String  _show() throws Exception{
// BringToFront puts the panel above views added to the activity after Initialize, so it still
// covers the whole screen.
_dummypanel.BringToFront();
_dummypanel.setVisible(__c.True);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
}
