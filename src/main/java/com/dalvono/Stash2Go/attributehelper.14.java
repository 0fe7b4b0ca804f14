package com.dalvono.Stash2Go;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;

import com.maximus.id.id;
import java.util.Arrays;

/**
 * Shared helper that holds references to the app's activity and code modules. It dispatches
 * slide-menu option names to them.
 */
public class attributehelper extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public ActivityWrapper _myactivity = null;
    public File.OutputStreamWrapper _out = null;
    public preferenceactivity.PreferenceManager _manager = null;
    public Map _resourcestrings = null;
    public main _main = null;
    public messagecreate _messagecreate = null;
    public projectedit _projectedit = null;
    public addphoto _addphoto = null;
    public commentslist _commentslist = null;
    public constantsmodule _constantsmodule = null;
    public favoriteslist _favoriteslist = null;
    public fiberstashdetails _fiberstashdetails = null;
    public forumlist _forumlist = null;
    public frienddetails _frienddetails = null;
    public friendlist _friendlist = null;
    public librarylist _librarylist = null;
    public loginlogout _loginlogout = null;
    public messageslist _messageslist = null;
    public needlelist _needlelist = null;
    public patterndetails _patterndetails = null;
    public patternsearch _patternsearch = null;
    public pooling _pooling = null;
    public postcreate _postcreate = null;
    public postlist _postlist = null;
    public projectdetails _projectdetails = null;
    public projectlist _projectlist = null;
    public projectsearch _projectsearch = null;
    public queuedetails _queuedetails = null;
    public queueedit _queueedit = null;
    public queuelist _queuelist = null;
    public rowcounters _rowcounters = null;
    public shopdetails _shopdetails = null;
    public showcredits _showcredits = null;
    public showpdf _showpdf = null;
    public stashdetails _stashdetails = null;
    public stashlist _stashlist = null;
    public topiclist _topiclist = null;
    public yarndetails _yarndetails = null;
    public yarnscanner _yarnscanner = null;
    public yarnsearch _yarnsearch = null;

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
// When colour use is reported on, the "UseColorsFlagNew" preference is set before the colour is
// chosen.
if (parent._getusecolors()) { 
this.state = 239;
}if (true) break;

case 239:
this.state = 240;
parent._manager.SetBoolean("UseColorsFlagNew",parent.__c.True);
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
