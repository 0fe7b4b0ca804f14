package com.dalvono.Stash2Go;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.SaxParser;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import at.galdezo.b4a.ahashare.ahashare;
import java.io.OutputStream;

/**
 * Helper class shared by activities. It routes finished HTTP jobs by job name, resumes requests
 * after an OAuth token fetch, writes log lines with a class/method/line prefix, and handles menu
 * clicks. _myactivity can be null.
 */
public class attributehelper extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * The permalink that a "findProject" result has to match.
	 */
	public String _permalinkmatch = "";
	public ActivityWrapper _myactivity = null;
	public File.OutputStreamWrapper _out = null;
	public preferenceactivity.PreferenceScreenWrapper _screen = null;
	public Map _resourcestrings = null;
	public String _magiclink = "";
	public String _searchedtopic = "";
	/**
	 * Names the request to resume once a token response has been stored.
	 */
	public String _callbackmethodstring = "";
	public OkHttpClientWrapper.OkHttpRequest _temphttprequest = null;
	public simplemediamanager _mediamanager = null;
	public String _myshort = "";

	public String _jobdone(httpjob _job) throws Exception{
		try {
			_loginfo("JobDone: JobName = " + _job._jobname + ", Success = " + BA.ObjectToString(_job._success));
			// A job accepted by _checkjob ends here, and none of the handlers below run for it.
			if (_checkjob(_job)) {
				return "";
			}
			// Both failure branches set "performLogin" as the callback. An invalid OAuth token
			// triggers a refresh, and any other failure requests a new access token. The method
			// returns after releasing the job, so the release at the end is not reached.
			if (_job._success == false) {
				if (_job._errormessage.contains("OAuth 2 token is not valid")) {
					_callbackmethodstring = "performLogin";
					_logissue("JobDone: failure. now trying to refresh token / " + _callbackmethodstring);
					Common.MsgboxAsync(BA.ObjectToCharSequence("refreshing refresh token "), BA.ObjectToCharSequence("oauth2"), ba);
					_getrefreshedaccesstoken(_callbackmethodstring);
				} else {
					_callbackmethodstring = "performLogin";
					_logissue("JobDone: failure. now trying to access token / " + _callbackmethodstring);
					Common.MsgboxAsync(BA.ObjectToCharSequence("refreshing access token "), BA.ObjectToCharSequence("oauth2"), ba);
					_getaccesstoken("performGetRequest");
				}
				_job._release();
				return "";
			}
			if (_job._success == true) {
				// Case numbers follow the position of each name in this list. Inserting a name
				// shifts every case after it. A job name not in the list matches no case and only
				// reaches the release at the end.
				switch (BA.switchObjectToInt(_job._jobname,"deleteStash","deleteQueue","deleteProject","profile","profile2","facebook","magiclink","findProject","projectshare","patternshare","GetAccessToken","GetRefreshedAccessToken")) {
				case 0: {
					Common.ToastMessageShow(BA.ObjectToCharSequence("stash successfully removed ..."), Common.False);
					stashlist._invalidate = true;
					if (_myactivity != null) {
						_myactivity.Finish();
					}
					break; }
				case 1: {
					Common.ToastMessageShow(BA.ObjectToCharSequence("queued item successfully removed ..."), Common.False);
					queuelist._invalidate = true;
					if (_myactivity != null) {
						_myactivity.Finish();
					}
					break; }
				case 2: {
					Common.ToastMessageShow(BA.ObjectToCharSequence("project successfully removed ..."), Common.False);
					projectlist._invalidate = true;
					if (_myactivity != null) {
						_myactivity.Finish();
					}
					break; }
				case 3: {
					_loginfo("retrieved results " + _job._getstring());
					try {
						JSONParser _parser = new JSONParser();
						Map _themap = new Map();
						_parser.Initialize(_job._getstring2("UTF8"));
						_themap = _parser.NextObject();
						Map _theconfig = new Map();
						// A missing "config" key yields an uninitialized Map, and that case is
						// stored as "noinfo".
						_theconfig = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _themap.Get((Object)("config")));
						if (_theconfig.IsInitialized()) {
							if (BA.ObjectToString(_theconfig.Get((Object)("profile_badge"))).equals("1")) {
								_setstorevalue("profile", "true");
							}
							else {
								_setstorevalue("profile", "false");
							}
						}
						else {
							_setstorevalue("profile", "noinfo");
						}
						// Msgbox2 takes buttons in the order positive, cancel, negative, so "Don't
						// ask anymore" returns CANCEL. "No" changes nothing, so the question can
						// come up again.
						int _answer = Common.Msgbox2(BA.ObjectToCharSequence("Please activate the Stash2Go badge on your profile page.\nYou can remove this later on, if you change your mind.\nThank you."), BA.ObjectToCharSequence("Profile Page"), "Yes", "Don't ask anymore", "No", (Bitmap)(Common.LoadBitmap(File.getDirAssets(),"help.png").getObject()), ba);
						if (_answer == DialogResponse.POSITIVE) {
							_setprofile(true);
						}
						if (_answer == DialogResponse.CANCEL) {
							_setstorevalue("shouldAskProfile", "no");
						}
					} catch (Exception e) {
						ba.setLastException(e);
						_logexception();
					}
					break; }
				case 4: {
					// Unlike "profile", "profile2" stores the badge state without asking the user.
					_loginfo("retrieved results " + _job._getstring2("UTF8"));
					JSONParser _parser = new JSONParser();
					Map _themap = new Map();
					_parser.Initialize(_job._getstring2("UTF8"));
					_themap = (Map) (_parser.NextObject());
					Map _theconfig = new Map();
					_theconfig = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _themap.Get("config"));
					if (_theconfig.IsInitialized()) {
						if (BA.ObjectToString(_theconfig.Get("profile_badge")).equals("1")) {
							_setstorevalue("profile", "true");
						} else {
							_setstorevalue("profile", "false");
						}
					} else {
						_setstorevalue("profile", "noinfo");
					}
					break; }
				case 5: {
					JSONParser _parser = new JSONParser();
					Map _themap = new Map();
					_parser.Initialize(_job._getstring2("UTF8"));
					_themap = (Map) (_parser.NextObject());
					String _thepagesstring = BA.ObjectToString(_themap.Get("id"));
					String _theurl = "fb://page/" + _thepagesstring;
					IntentWrapper _intent = new IntentWrapper();
					_intent.Initialize("android.intent.action.VIEW", _theurl);
					Common.StartActivity(ba, (Object)(_intent.getObject()));
					break; }
				case 6: {
					JSONParser _parser = new JSONParser();
					Map _themap = new Map();
					Map _thepage = new Map();
					_parser.Initialize(_job._getstring2("UTF8"));
					_themap = (Map) (_parser.NextObject());
					_thepage = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _themap.Get("topic"));
					// The topic is stored and _caller is set before postlist starts, because
					// postlist is launched after these values are in place.
					_setstoremap(topiclist._keyselectedtopic, _thepage);
					postlist._caller = "magiclink";
					// Unlike the other cases, this one reads _myactivity without a null check. A
					// post list that is already open is finished first, so the new topic opens in
					// a new post list.
					if (_myactivity.getTitle().equals(BA.ObjectToCharSequence("Posts"))) {
						Common.ToastMessageShow(BA.ObjectToCharSequence("closing current post list, to open new post list"), Common.False);
						_myactivity.Finish();
						Common.ToastMessageShow(BA.ObjectToCharSequence("opening posts list for topic '" + BA.ObjectToString(_thepage.Get("title")) + "'"), Common.False);
						Common.StartActivity(ba, (Object)(postlist.getObject()));
					} else {
						Common.StartActivity(ba, (Object)(postlist.getObject()));
					}
					break; }
				case 7: {
					_loginfo("retrieved results " + _job._getstring2("UTF8"));
					JSONParser _parser = new JSONParser();
					Map _themap = new Map();
					List _theprojects = new List();
					Map _theproject = new Map();
					_parser.Initialize(_job._getstring2("UTF8"));
					_themap = _parser.NextObject();
					_theprojects = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _themap.Get((Object)("projects")));
					_pushuser("projectdetails");
					int _cnt = 0;
					int step17 = 1;
					int limit17 = (int) (_theprojects.getSize() - 1);
					// This loop runs cnt from 0 to size-1. An empty list gives limit -1 and no
					// passes.
					for (_cnt = 0 ; (step17 > 0 && _cnt <= limit17) || (step17 < 0 && _cnt >= limit17); _cnt = ((int)(0 + _cnt + step17) )) {
						_theproject = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _theprojects.Get(_cnt));
						// Every project whose permalink matches starts projectdetails. Duplicate
						// permalinks would start it more than once.
						if (_theproject.Get("permalink").equals(_permalinkmatch)) {
							_setstorevalue(projectlist._keyselectedid, BA.ObjectToString(_theproject.Get("id")));
							projectdetails._caller = "";
							Common.StartActivity(ba, (Object)(projectdetails.getObject()));
						}
					}
					// This flag is cleared whether or not a project matched.
					postlist._actionongoing = false;
					break; }
				case 8: {
					CanvasWrapper.BitmapWrapper _bitmap = new CanvasWrapper.BitmapWrapper();
					_bitmap = _job._getbitmap();
					Map _theproject = new Map();
					_theproject = projectdetails._theproject;
					ahashare _ah = new ahashare();
					_out = new File.OutputStreamWrapper();
					// Every share writes over the same share.png, because append is false.
					_out = File.OpenOutput(_gettemporarydirectory(), "share.png", false);
					// PNG is lossless, so the quality value 100 has no effect.
					_bitmap.WriteToStream((OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
					// The stream is closed before _addfile so that the file being shared holds the
					// whole image.
					_out.Close();
					String _sharetitle = BA.ObjectToString(_theproject.Get("name"));
					String _appname = "Shared by Stash2Go: " + BA.ObjectToString(_theproject.Get("name"));
					Map _theuser = new Map();
					_theuser = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _theproject.Get("user"));
					String _defaulttext = _appname + "\nRavelry URL: https://www.ravelry.com/projects/" + BA.ObjectToString(_theuser.Get("username")) + "/" + BA.ObjectToString(_theproject.Get("permalink"));
					_ah._initialize(ba, this, "projectshare");
					_ah._setappbuttonheight(Common.DipToCurrent(80));
					_ah._setappbuttonwidth(Common.DipToCurrent(80));
					_ah._setappiconsize(Common.DipToCurrent(40));
					_ah._settextsize(10);
					_ah._setheadertextsize(16);
					_ah._setheaderheight(Common.DipToCurrent(30));
					_ah._addfile(_gettemporarydirectory(), "share.png");
					_ah._setintenttype("image/png");
					_ah._share(_sharetitle, _defaulttext);
					_job._release();
					break; }
				case 9: {
					CanvasWrapper.BitmapWrapper _bitmap = new CanvasWrapper.BitmapWrapper();
					_bitmap = _job._getbitmap();
					Map _thepattern = new Map();
					_thepattern = patterndetails._thepattern;
					ahashare _ah = new ahashare();
					_out = new File.OutputStreamWrapper();
					_out = File.OpenOutput(_gettemporarydirectory(), "share.png", false);
					_bitmap.WriteToStream((OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
					_out.Close();
					String _sharetitle = BA.ObjectToString(_thepattern.Get("name"));
					String _appname = "Shared by Stash2Go: " + BA.ObjectToString(_thepattern.Get("name"));
					String _defaulttext = _appname + "\nRavelry URL: https://www.ravelry.com/patterns/library/" + BA.ObjectToString(_thepattern.Get("permalink"));
					_ah._initialize(ba, this, "patternshare");
					_ah._setappbuttonheight(Common.DipToCurrent(80));
					_ah._setappbuttonwidth(Common.DipToCurrent(80));
					_ah._setappiconsize(Common.DipToCurrent(40));
					_ah._settextsize(10);
					_ah._setheadertextsize(16);
					_ah._setheaderheight(Common.DipToCurrent(30));
					_ah._addfile(_gettemporarydirectory(), "share.png");
					_ah._setintenttype("image/png");
					_ah._share(_sharetitle, _defaulttext);
					_job._release();
					break; }
				case 10: {
					if (_job._success) {
						JSONParser _p = new JSONParser();
						_loginfo("JobDone/GetAccessToken");
						_p.Initialize(_job._getstring());
						Map _theaccess = new Map();
						_theaccess = _p.NextObject();
						main._store._putsimple("OAuth2.AccessToken", _theaccess.Get((Object) ("access_token")));
						main._store._putsimple("OAuth2.RefreshToken", _theaccess.Get((Object) ("refresh_token")));
						main._store._putsimple("OAuth2.Expires", _theaccess.Get((Object) ("expires_in")));
						// The time of receipt is stored next to expires_in so the age of the token
						// can be checked against its lifetime later.
						main._store._putsimple("OAuth2.AccessTokenDateTime", DateTime.getNow());
						_loginfo("JobDone/GetAccessToken => access token received");
						_loginfo("JobDone/GetAccessToken => callbackMethodString " + _callbackmethodstring);
						_loginfo("JobDone/GetAccessToken => purposeString " + main._purposestring);
						// The callback named before the token request picks which request is
						// resumed. Each perform* name goes to its "2" variant, and signRequest2
						// gets the held request.
						if (_callbackmethodstring.equals("signRequest2")) {
							Common.CallSubNew2(ba, this, _callbackmethodstring, _temphttprequest);
						}
						if (_callbackmethodstring.equals("performGetRequest")) {
							Common.CallSubNew(ba, this, "performGetRequest2");
						}
						if (_callbackmethodstring.equals("performDeleteRequest")) {
							Common.CallSubNew(ba, this, "performDeleteRequest2");
						}
						if (_callbackmethodstring.equals("performPostRequest")) {
							Common.CallSubNew(ba, this, "performPostRequest2");
						}
						if (_callbackmethodstring.equals("performPostRequestMap")) {
							Common.CallSubNew(ba, this, "performPostRequestMap2");
						}
						if (_callbackmethodstring.equals("performLogin")) {
							// _loginstarted is reset before performLogin is called again.
							main._loginstarted = 0;
							_loginfo("calling performlogin /5");
							Common.CallSubNew2(ba, main.getObject(), "performLogin", Common.False);
						}
						// An empty callback still leads to login when main's purpose is
						// "performLogin".
						if (_callbackmethodstring.equals("") && main._purposestring.equals("performLogin")) {
							_loginfo("calling performlogin /6");
							main._loginstarted = 0;
							Common.CallSubNew2(ba, main.getObject(), "performLogin", Common.False);
						}
						// The held request is cleared after dispatch so a later token response
						// cannot resume it again.
						_temphttprequest = (OkHttpClientWrapper.OkHttpRequest) (Common.Null);
					}
					else {
						_logissue("failure path");
						_logissue("results string " + _job._errormessage);
					}
					break; }
				case 11: {
					_loginfo("result GetRefreshedAccessToken " + BA.ObjectToString(_job._success));
					if (_job._success) {
						JSONParser _p = new JSONParser();
						_loginfo("success path");
						_p.Initialize(_job._getstring());
						Map _theaccess = new Map();
						_theaccess = _p.NextObject();
						main._store._putsimple("OAuth2.AccessToken", _theaccess.Get((Object) ("access_token")));
						main._store._putsimple("OAuth2.RefreshToken", _theaccess.Get((Object) ("refresh_token")));
						main._store._putsimple("OAuth2.Expires", _theaccess.Get((Object) ("expires_in")));
						main._store._putsimple("OAuth2.AccessTokenDateTime", DateTime.getNow());
						// end of save tokens
						if (_callbackmethodstring.equals("signRequest2")) {
							Common.CallSubNew2(ba, this, _callbackmethodstring, _temphttprequest);
						}
						if (_callbackmethodstring.equals("performGetRequest")) {
							Common.CallSubNew(ba, this, "performGetRequest2");
						}
						if (_callbackmethodstring.equals("performDeleteRequest")) {
							Common.CallSubNew(ba, this, "performDeleteRequest2");
						}
						if (_callbackmethodstring.equals("performPostRequest")) {
							Common.CallSubNew(ba, this, "performPostRequest2");
						}
						if (_callbackmethodstring.equals("performPostRequestMap")) {
							Common.CallSubNew(ba, this, "performPostRequestMap2");
						}
						_loginfo("callbackMethodString was : " + _callbackmethodstring);
						// Unlike the access-token case, this path leaves main._loginstarted
						// unchanged and has no fallback on main._purposestring.
						if (_callbackmethodstring.equals("performLogin")) {
							Common.CallSubNew2(ba, main.getObject(), "performLogin", Common.False);
						}
						_temphttprequest = (OkHttpClientWrapper.OkHttpRequest) (Common.Null);
					}
					else {
						_logissue("failure path");
						_logissue("results string " + _job._errormessage);
						Common.ToastMessageShow(BA.ObjectToCharSequence("Error getting access token"), Common.True);
					}
					break; }
			}
			} else {
				_reporterror(_job);
			}
		} catch (Exception e) {
			ba.setLastException(e);
			_logexception();
		}
		_job._release();
		return "";
	}
	public String _launchmagiclink(String _thepermalink) throws Exception{
		_magiclink = _thepermalink;
		// extract the topic id that follows "discuss/<forum>/" in the link
		if (_thepermalink.indexOf("discuss")>0) { 
			int _dp = _thepermalink.indexOf("discuss");
			_magiclink = _magiclink.substring((int) (_dp+8));
			_dp = _magiclink.indexOf("/");
			_magiclink = _magiclink.substring((int) (_dp+1));
			_dp = _magiclink.indexOf("/");
			_searchedtopic = _magiclink.substring((int) (0),_dp);
			_dp = _magiclink.indexOf("#");
		};
		_performgetrequest(this,"launchMagicLink","magiclink","https://api.ravelry.com/topics/"+_searchedtopic+".json",new String[]{});
		return "";
	}
	/**
	 * Logs the event name and any arguments. It always returns Null.
	 */
	public Object _listener_event(String _eventname,Object[] _args) throws Exception{
		if (_args!= null) { 
			_loginfo(_eventname+": "+BA.ObjectToString(Common.ArrayToList(_args)));
		}
		else {
			_loginfo(_eventname);
		};
		return Common.Null;
	}
	public String _logbase(String _severity,String _message) throws Exception{
		String _methodname = "";
		_methodname = _getmethodname();
		int _linenumber = 0;
		_linenumber = _getlinenumber();
		String _classname = "";
		if (_myactivity != null && _myactivity.IsInitialized()) { 
			_classname = BA.ObjectToString(_myactivity.getTitle()).toUpperCase();
		}
		else {
			_classname = _getclassname().toUpperCase();
		};
		// A non-empty _myshort takes precedence over the activity title and the class name.
		if ((_myshort).equals("") == false) { 
			_classname = _myshort;
		};
		// every entry carries the info marker, whatever the severity
		String _msg = "";
		_msg = "\u2139\ufe0f\ufe0f "+_classname+"/"+_methodname+"/"+BA.NumberToString(_linenumber)+": "+_message;
		Common.LogImpl("16488080",_msg,(int) (0));
		return "";
	}
	public String _logexception() throws Exception{
		_logbase("\u274c",Common.LastException(ba).getMessage());
		return "";
	}
	public String _loginfo(String _message) throws Exception{
		_logbase("\u2139\ufe0f",_message);
		return "";
	}
	public String _logissue(String _message) throws Exception{
		_logbase("\u274c\ufe0f",_message);
		return "";
	}
	public String _lognok(String _message) throws Exception{
		_logbase("\ud83d\udeab\ufe0f",_message);
		return "";
	}
	public String _logok(String _message) throws Exception{
		_logbase("\u2705\ufe0f",_message);
		return "";
	}
	public String _mainmenubuttonclick_click() throws Exception{
		// A Button passes its text as the menu key. An ImageView passes its tag instead. Senders
		// of any other type are ignored.
		if (Common.Sender(ba) instanceof Button) { 
			ButtonWrapper _button = new ButtonWrapper();
			_button.setObject((android.widget.Button)(Common.Sender(ba)));
			_loginfo(BA.ObjectToString(_button.getTag()));
			// Resource strings are loaded before the menu is handled.
			_initializeresourcestrings();
			_handleclickmenu(_button.getText());
		}
		else if (Common.Sender(ba) instanceof ImageView) { 
			ImageViewWrapper _imageview = new ImageViewWrapper();
			_imageview.setObject((android.widget.ImageView)(Common.Sender(ba)));
			_loginfo(BA.ObjectToString(_imageview.getTag()));
			_initializeresourcestrings();
			_handleclickmenu(BA.ObjectToString(_imageview.getTag()));
		};
		return "";
	}
	public String _mainmenubuttonclick_touch(int _action,float _x,float _y) throws Exception{
		// actions: 0 = down, 2 = move, 1 = up
		switch (BA.switchObjectToInt(_action,0,2,1)) {
		case 0: {
			_loginfo("down");
			break;
		}
		case 1: {
			_loginfo("move");
			break;
		}
		case 2: {
			_loginfo("up");
			break;
		}
		}
		;
		return "";
	}
	public String _mainmenubuttonclick2_click() throws Exception{
		_mainmenubuttonclick_click();
		return "";
	}
	public String _opensettings() throws Exception{
		// The preference screen has to be built before its intent can be created.
		_createpreferencescreen();
		Common.StartActivity(ba, (Object)(_screen.CreateIntent()));
		return "";
	}
	public String _parsecategories(List _thecategories) throws Exception{
		Map _thesection = new Map();
		String _catnames = "";
		final int limit4 = (int) (_thecategories.getSize()-1);
		for (int _thesectioncounter = 0; _thesectioncounter <= limit4; _thesectioncounter++) {
			_thesection = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _thecategories.Get(_thesectioncounter));
			// Each category adds one more leading space, so two categories give "  B C  E".
			_catnames = _catnames+" "+_parsecategory(_thesection);
		}
		return _catnames;
	}
	public String _parsecategory(Map _thecat) throws Exception{
		String _catname = "";
		_catname = BA.ObjectToString(_thecat.Get((Object)("name")));
		Map _theparentcat = new Map();
		_theparentcat = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _thecat.Get((Object)("parent")));
		if (_thecat.ContainsKey((Object)("parent"))==Common.False) { 
			return "";
		}
		else {
			// Recursion ends at a category with no "parent" key, and that category returns ""
			// without its own name. For root A, then B, then C, the result is " B C": the root is
			// dropped and there is a leading space.
			return _parsecategory(_theparentcat)+" "+_catname;
		}
	}
	public String _parser_startelement(String _uri,String _name,SaxParser.AttributesWrapper _attributes) throws Exception{
		try {
			if ((_name).equals("string")) { 
				String _stringname = "";
				_stringname = _attributes.GetValue2(_uri,"name");
				// Every <string name=...> element adds its name with a placeholder value. A
				// repeated name overwrites the earlier entry.
				_resourcestrings.Put((Object)(_stringname),(Object)("default value"));
			};
		} catch (Exception e13) {
			ba.setLastException(e13);_logexception(); };
		return "";
	}
	public String _pause() throws Exception{
		if (_myactivity!= null) { 
			_loginfo("paused");
			if (_mediamanager.IsInitialized()) { 
				_mediamanager._trimmediacache();
			};
		}
		else {
			_logexception();
		};
		return "";
	}
}
