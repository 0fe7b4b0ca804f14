/*
 * Checks and requests Android runtime permissions by calling context methods through a JavaObject
 * wrapper, and reads the platform version from a Phone object. _initialize must run first. It
 * builds the BA, which raises class_globals to create _jo and _p, and only then binds _jo to the
 * context, so the check and request methods depend on that order. Batch and single requests differ
 * only in the array passed and the request code, and the rationale variants show a message before
 * sending the same request.
 */
package com.dalvono.Stash2Go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class mpermission extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance. The first instance fills it by reflection, and
     * later instances pass it to their BA instead of loading it again.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only once per instance, so a second initialize reuses it but still
        // reruns class_globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dalvono.Stash2Go.mpermission");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as an event
        // through the BA. Either way this is the step that creates _jo and _p.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", mpermission.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Supplies MsgboxAsync for the two rationale methods.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _jo = null;
public anywheresoftware.b4a.phone.Phone _p = null;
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
 * Returns true when the permission is granted. On API 23 or later it asks the context through
 * checkSelfPermission and compares the result with 0. Below 23 the else branch returns the version
 * comparison, which is true there, so every permission counts as granted on older versions; for
 * example SDK 22 gives 22<23, true, without touching _jo.
 */
public boolean  _checkpermission(String _permission) throws Exception{
if (_p.getSdkVersion()>=23) { 
 // 0 is PackageManager.PERMISSION_GRANTED
if (true) return (int) BA.ObjectToNumber(_jo.RunMethod("checkSelfPermission",new Object[]{_permission}))==0;
 }else {
 // runtime permissions only exist from API 23 on
if (true) return _p.getSdkVersion()<23;
 };
return false;
}
/**
 * Runs on each initialize through innerInitialize, replacing _jo and _p with fresh wrappers before
 * _initialize binds _jo.
 */
public String  _class_globals() throws Exception{
_jo = new anywheresoftware.b4j.object.JavaObject();
_p = new anywheresoftware.b4a.phone.Phone();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Must follow innerInitialize, because class_globals has just replaced _jo and only now is it tied
// to the context that checkSelfPermission and requestPermissions run on.
_jo.InitializeContext(ba);
return "";
}
/**
 * Passes the given object straight through as the permission array, so the caller must supply the
 * array. The outcome is not returned here; it arrives later, tagged with the request code.
 */
public String  _requestmultiplepermissions(Object _permissions) throws Exception{
 // request code 1 is used for multiple permissions
_jo.RunMethod("requestPermissions",new Object[]{_permissions,(Object)(1)});
return "";
}
public String  _requestmultiplepermissionswithrationale(Object _permissions,String _rationale) throws Exception{
// MsgboxAsync does not wait for the user, so the request below is sent right after the message is
// shown rather than after it is dismissed.
__c.MsgboxAsync(BA.ObjectToCharSequence(_rationale),BA.ObjectToCharSequence(""),ba);
_jo.RunMethod("requestPermissions",new Object[]{_permissions,(Object)(1)});
return "";
}
/**
 * Wraps the single name in a one-element array because requestPermissions takes an array, and the
 * distinct code lets the result be told apart from batch requests.
 */
public String  _requestpermission(String _permission) throws Exception{
 // request code 2 is used for a single permission
_jo.RunMethod("requestPermissions",new Object[]{new String[]{_permission},(Object)(2)});
return "";
}
public String  _requestpermissionwithrationale(String _permission,String _rationale) throws Exception{
// Same order as the batch version: the message is shown asynchronously and the one-element request
// follows at once.
__c.MsgboxAsync(BA.ObjectToCharSequence(_rationale),BA.ObjectToCharSequence(""),ba);
_jo.RunMethod("requestPermissions",new Object[]{new String[]{_permission},(Object)(2)});
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
