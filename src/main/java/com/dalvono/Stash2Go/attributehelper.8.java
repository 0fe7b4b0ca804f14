package com.dalvono.Stash2Go;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import com.rootsoft.bitmaplibrary.BitmapLibrary;
import com.rootsoft.imageprocessing.RSImageProcessing;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;
import uk.co.martinpearman.b4a.util.Locale;

/**
 * Per-activity helper that routes in-app links, menu taps and overridden URLs, and holds the
 * localized strings. It can also be built without an activity.
 */
public class attributehelper extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public ActivityWrapper _myactivity = null;
    public Map _resourcestrings = null;
    public LabelWrapper _lblfontawesome = null;
    public RSImageProcessing _rsip = null;
    public simplemediamanager _mediamanager = null;
    public boolean _adsonactivity = false;
    public String _myshort = "";

    /**
     * Crops the bitmap to a centred strip whose width is 0.64 of its height. On any failure it
     * logs and returns the input bitmap unchanged.
     */
    public CanvasWrapper.BitmapWrapper _getwidgetthumbnail(CanvasWrapper.BitmapWrapper wrapper) throws Exception {
        double screenRatio = 0.0;
        double imgRatio = 0.0;
        try {
            BitmapLibrary library = new BitmapLibrary();
            int width = wrapper.getWidth();
            int height = wrapper.getHeight();
            screenRatio = 0.64;
            library.Initialize(ba, "bx");
            // This is floating-point division. A zero height gives an infinite or NaN ratio
            // instead of throwing, and such a bitmap reaches the horizontal crop with a target
            // width of 0.
            imgRatio = (double) width / (double) height;
            if (height > width) {
                if (screenRatio < imgRatio) {
                    // crop horizontally
                    double targetWidth = width / imgRatio * screenRatio;
                    // targetWidth simplifies to height * 0.64. Example: 800x1000 gives ratio 0.8,
                    // target width 640 and offset (800 - 640) / 2 = 80. The difference is
                    // truncated to int before it is halved.
                    int offset = (int) ((int) (width - targetWidth) / 2.0);
                    return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                            library.createBitmap3(wrapper.getObject(), offset, 0, (int) targetWidth, height));
                } else {
                    // crop horizontally
                    double targetWidth = width / imgRatio * screenRatio;
                    // Same width as the branch above: height * 0.64.
                    int offset = (int) ((int) (width - targetWidth) / 2.0);
                    return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                            library.createBitmap3(wrapper.getObject(), offset, 0, (int) targetWidth, height));
                }
            } else {
                if (height > width) {
                    return wrapper;
                }
                // When width >= height the ratio is at least 1, so this horizontal crop is the
                // branch taken. Example: 1000x800 gives target width 512 and offset (1000 - 512) /
                // 2 = 244.
                if (!(screenRatio > imgRatio)) {
                    // crop horizontally
                    double targetWidth = width / imgRatio * screenRatio;
                    int offset = (int) ((int) (width - targetWidth) / 2.0);
                    return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                            library.createBitmap3(wrapper.getObject(), offset, 0, (int) targetWidth, height));
                } else {
                    // crop vertically
                    double targetHeight = height / imgRatio * screenRatio;
                    int offset = (int) ((int) (height - targetHeight) / 2.0);
                    return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                            library.createBitmap3(wrapper.getObject(), 0, offset, width, (int) targetHeight));
                }
            }
        } catch (Exception e) {
            // Logs the sizes and both ratios as they stood when the exception was thrown. A ratio
            // not yet computed shows as 0.
            ba.setLastException(e);
            _loginfo("w " + BA.NumberToString(wrapper.getWidth()));
            _loginfo("h " + BA.NumberToString(wrapper.getHeight()));
            _loginfo("screenratio " + BA.NumberToString(screenRatio));
            _loginfo("imgratio " + BA.NumberToString(imgRatio));
            _logexception();
        }
        return wrapper;
    }

    public String _handleclick(String s) throws Exception {
        _loginfo("handleClick " + s);
        _initializeresourcestrings();
        // replace removes every occurrence, not only a leading one.
        String url = s.replace("stash2go://", "");
        String action = _getitemfromurl(url, 1);
        String section = _getitemfromurl(url, 2);
        String param = _getitemfromurl(url, 3);
        String target = _getitemfromurl(url, 4);
        String extra = _getitemfromurl(url, 5);
        // the target falls back to the last non-empty path item
        if (target.equals("")) {
            target = param;
        }
        if (target.equals("")) {
            target = section;
        }
        if (action.equals("patternsearch")) {
            if (section.equals("hotrightnow")) {
                patternsearch._searchtext = "";
                patternsearch._sorttype = "recently-popular";
                Common.CallSubNew3(ba, patternsearch.getObject(), "performSearch", true, new String[0]);
            }
            if (section.equals("newpatterns")) {
                patternsearch._searchtext = "";
                patternsearch._sorttype = "created";
                Common.CallSubNew3(ba, patternsearch.getObject(), "performSearch", true, new String[0]);
            }
            if (section.equals("newcomers")) {
                patternsearch._searchtext = "";
                patternsearch._sorttype = "created";
                Common.CallSubNew3(ba, patternsearch.getObject(), "performSearch", true,
                        new String[]{"query", "", "sort", "created", "debut-pattern", "yes"});
            }
            if (section.equals("freepatterns")) {
                patternsearch._searchtext = "";
                patternsearch._sorttype = "recently-popular";
                Common.CallSubNew3(ba, patternsearch.getObject(), "performSearch", true, new String[]{"free", "true"});
            }
        }
        if (action.equals("yarnsearch")) {
            if (section.equals("mostprojects")) {
                yarnsearch._sorttype = "projects";
                yarnsearch._searchtext = "";
                Common.CallSubNew(ba, yarnsearch.getObject(), "performSearch");
            }
            if (section.equals("newyarn")) {
                yarnsearch._sorttype = "newyarn";
                yarnsearch._searchtext = "";
                Common.CallSubNew(ba, yarnsearch.getObject(), "performSearch");
            }
        }
        if (action.equals("projectsearch") && section.equals("favorites")) {
            projectsearch._sorttype = "favorites";
            projectsearch._searchtext = "";
            Common.CallSubNew2(ba, projectsearch.getObject(), "performSearch", true);
        }
        if (action.equals("openuser")) {
            main._lastuser = target;
            _setstorevalue("lastuser", main._lastuser);
            postlist._actionongoing = false;
            Common.StartActivity(ba, frienddetails.getObject());
        }
        if (action.equals("reply")) {
            // A param of "---" marks a reply to the topic itself, with post id -1 and no
            // recipient.
            if (param.equals("---")) {
                // Numeric items are parsed as doubles and truncated, so "12" and "12.0" both give
                // 12. Non-numeric text throws NumberFormatException out of this method.
                postlist._clickedtopicid = (int) Double.parseDouble(section);
                postlist._clickedpostid = -1;
                postlist._clickedrecipientuser = "N/A";
                postlist._actionongoing = false;
                Common.StartActivity(ba, postcreate.getObject());
            } else {
                postlist._clickedtopicid = (int) Double.parseDouble(section);
                postlist._clickedpostid = (int) Double.parseDouble(param);
                postlist._clickedrecipientuser = target;
                postlist._actionongoing = false;
                Common.StartActivity(ba, postcreate.getObject());
            }
        }
        if (action.equals("updatepost")) {
            // Acts only when a topic is stored under the selected-topic key; otherwise nothing
            // happens. Here section is the post id and param is an index into postlist._posts.
            Map topic = _getstoremap(topiclist._keyselectedtopic);
            if (topic.IsInitialized()) {
                postlist._clickedtopicid = (int) BA.ObjectToNumber(topic.Get("id"));
                postlist._clickedpostid = (int) Double.parseDouble(section);
                Map post = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (java.util.Map) postlist._posts.Get((int) Double.parseDouble(param)));
                postlist._clickedrecipientuser = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (java.util.Map) post.Get("user"))).Get("username"));
                postupdate._currentcontent = BA.ObjectToString(post.Get("body"));
                postlist._actionongoing = false;
                Common.StartActivity(ba, postupdate.getObject());
            }
        }
        if (action.equals("menupost")) {
            postlist._clickedpostid = (int) Double.parseDouble(section);
            postlist._actionongoing = false;
            Common.CallSubNew(ba, postlist.getObject(), "vote");
        }
        if (action.equals("fetchPage")) {
            postlist._fetchpage = (int) Double.parseDouble(section);
            postlist._actionongoing = false;
            Common.CallSubNew(ba, postlist.getObject(), "fetchPageNow");
        }
        if (action.equals("closeread")) {
            postlist._clickedtopicid = (int) Double.parseDouble(section);
            postlist._clickedpostid = (int) Double.parseDouble(param);
            postlist._actionongoing = false;
            Common.CallSubNew(ba, postlist.getObject(), "markread");
        }
        if (action.equals("openravweb")) {
            if (section.equals("projects")) {
                _pushuser("projectdetails");
                if (!extra.equals("")) {
                    // The lookup goes to _findprojectid with all five items. This branch leaves
                    // postlist._actionongoing untouched.
                    _findprojectid(action, section, param, target, extra);
                } else {
                    _setstorevalue(projectlist._keyselectedid, target);
                    postlist._actionongoing = false;
                    projectdetails._caller = "";
                    Common.StartActivity(ba, projectdetails.getObject());
                }
            }
            if (section.equals("patterns")) {
                // The target is stored first and is then replaced by extra when extra is present.
                _setstorevalue(patternsearch._keyselectedid, target);
                if (!extra.equals("")) {
                    _setstorevalue(patternsearch._keyselectedid, extra);
                }
                postlist._actionongoing = false;
                Common.StartActivity(ba, patterndetails.getObject());
            }
            if (section.equals("stash")) {
                _setstorevalue(stashlist._keyselectedid, target);
                postlist._actionongoing = false;
                Common.StartActivity(ba, stashdetails.getObject());
            }
            if (section.equals("yarns")) {
                _setstorevalue(yarnsearch._keyselectedid, target);
                // With extra present, a yarn search for that text opens instead of the yarn
                // details. The selected id is still stored.
                if (!extra.equals("")) {
                    yarnsearch._searchtext = extra;
                    yarnsearch._overridingparameters.Initialize();
                    Common.StartActivity(ba, yarnsearch.getObject());
                } else {
                    Common.StartActivity(ba, yarndetails.getObject());
                }
                postlist._actionongoing = false;
            }
        }
        if (action.equals("opendiscussion") && section.equals("posts")) {
            // target is placed into the topic URL as is.
            _performgetrequest(this, "handleClick", "magiclink", "https://api.ravelry.com/topics/" + target + ".json",
                    new String[0]);
            postlist._actionongoing = false;
        }
        return "";
    }

    /**
     * Dispatches a menu title. The fixed English titles are checked before the localized ones,
     * which need the resource strings loaded below.
     */
    public String _handleclickmenu(String s) throws Exception {
        _loginfo("handleClickMenu " + s);
        if (s.equals("Login")) {
            _loginfo("calling performlogin /7");
            main._loginstarted = 0L;
            Common.CallSubNew2(ba, main.getObject(), "performLogin", true);
            return "";
        }
        // Tapping this entry restarts the login after the toast.
        if (s.equals("please\nwait")) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("repeating log in"), false);
            _loginfo("calling performlogin /8");
            main._loginstarted = 0L;
            Common.CallSubNew2(ba, main.getObject(), "performLogin", true);
            return "";
        }
        _initializeresourcestrings();
        if (s.equals(BA.ObjectToString(_resourcestrings.Get("Main")))) {
            Common.StartActivity(ba, main.getObject());
            return "";
        }
        if (s.equals("Login/Logout")) {
            Common.StartActivity(ba, loginlogout.getObject());
            return "";
        }
        if (s.equals("showcredits")) {
            Common.StartActivity(ba, showcredits.getObject());
            return "";
        }
        // Without a logged-in username none of the remaining entries open; only the toast is
        // shown.
        if (main._loggedinuser.equals("")) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("network issues, please try again later by re-opening the app (username is empty)"),
                    false);
        } else {
            // These checks are not chained with else, so a title matching several entries starts
            // each matching activity in turn. Entries showing the user's own data first record the
            // logged-in user as lastuser and persist it.
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Projects")))) {
                main._lastuser = main._loggedinuser;
                _setstorevalue("lastuser", main._lastuser);
                projectlist._caller = "";
                Common.StartActivity(ba, projectlist.getObject());
            }
            // A title equal to the username opens that user's own frienddetails page.
            if (_comparetitles(s, main._loggedinuser)) {
                main._lastuser = main._loggedinuser;
                _setstorevalue("lastuser", main._lastuser);
                Common.StartActivity(ba, frienddetails.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("SavedSearches")))) {
                main._lastuser = main._loggedinuser;
                _setstorevalue("lastuser", main._lastuser);
                Common.StartActivity(ba, savedsearches.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Shop_Search")))) {
                main._lastuser = main._loggedinuser;
                _setstorevalue("lastuser", main._lastuser);
                Common.StartActivity(ba, shopsearch.getObject());
            }
            // Titles that begin with the Forum string match even with text appended.
            // _comparetitles is tried only when they do not.
            if (s.startsWith(BA.ObjectToString(_resourcestrings.Get("Forum")))) {
                Common.StartActivity(ba, forumlist.getObject());
            } else if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Forum")))) {
                Common.StartActivity(ba, forumlist.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Project_Search")))) {
                Common.StartActivity(ba, projectsearch.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Messages")))) {
                Common.StartActivity(ba, messageslist.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Queue")))) {
                main._lastuser = main._loggedinuser;
                _setstorevalue("lastuser", main._lastuser);
                Common.StartActivity(ba, queuelist.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Stash")))) {
                main._lastuser = main._loggedinuser;
                stashlist._caller = "menu";
                _setstorevalue("lastuser", main._lastuser);
                Common.StartActivity(ba, stashlist.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("NeedlesHooks")))) {
                main._lastuser = main._loggedinuser;
                _setstorevalue("lastuser", main._lastuser);
                Common.StartActivity(ba, needlelist.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Favorites")))) {
                main._lastuser = main._loggedinuser;
                _setstorevalue("lastuser", main._lastuser);
                Common.StartActivity(ba, favoriteslist.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Library")))) {
                main._lastuser = main._loggedinuser;
                _setstorevalue("lastuser", main._lastuser);
                librarylist._searchtext = "";
                Common.StartActivity(ba, librarylist.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Friends")))) {
                Common.StartActivity(ba, friendlist.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Friend_Updates")))) {
                Common.StartActivity(ba, friendupdates.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Pattern_Search")))) {
                patternsearch._overridingparameters.Initialize();
                patternsearch._caller = "main";
                Common.StartActivity(ba, patternsearch.getObject());
            }
            if (_comparetitles(s, BA.ObjectToString(_resourcestrings.Get("Yarn_Search")))) {
                yarnsearch._overridingparameters.Initialize();
                Common.StartActivity(ba, yarnsearch.getObject());
            }
        }
        return "";
    }

    public boolean _handleoverrideurl(String s) throws Exception {
        _loginfo("handleOverrideURL " + s);
        _initializeresourcestrings();
        if (s.startsWith("stash2go")) {
            _loginfo("call url: " + s);
            _handleclick(s);
            return true;
        }
        if (s.startsWith("mailto")) {
            Phone.Email email = new Phone.Email();
            email.To.Add(s.replace("mailto:", ""));
            email.Body = "Email body";
            Common.StartActivity(ba, email.GetIntent());
            postlist._actionongoing = false;
            return true;
        }
        // Only the http form matches here. An https Facebook URL falls through to the generic http
        // branch and opens in the browser.
        if (s.startsWith("http://www.facebook")) {
            try {
                IntentWrapper intent = new IntentWrapper();
                s = s.replace("https://www.facebook.com", "fb://profile/");
                s = s.replace("http://www.facebook.com", "fb://profile/");
                intent.Initialize("android.intent.action.VIEW", s);
                Common.StartActivity(ba, intent.getObject());
            } catch (Exception e) {
                // no app handles the profile link, fall back to the browser
                ba.setLastException(e);
                Common.StartActivity(ba, Phone.PhoneIntents.OpenBrowser(s));
                postlist._actionongoing = false;
                return true;
            }
            postlist._actionongoing = false;
            return true;
        }
        if (s.startsWith("https://www.ravelry.com/projects/")) {
            // Example: ".../projects/someuser/some-hat" gives user "someuser" and permalink
            // "some-hat". Any later segments stay in the permalink. With no slash, or a slash at
            // index 0, the permalink is empty.
            String user = s.replace("https://www.ravelry.com/projects/", "");
            int slash = user.indexOf("/");
            String permalink;
            if (slash > 0) {
                permalink = user.substring(slash + 1);
                user = user.substring(0, slash);
            } else {
                permalink = "";
            }
            _loginfo("identified project, user = " + user + ", project-permalink = " + permalink);
            _pushuser("projectdetails");
            _setstorevalue(projectlist._keyselectedid, permalink);
            main._lastuser = user;
            _setstorevalue("lastuser", main._lastuser);
            projectdetails._caller = "";
            Common.StartActivity(ba, projectdetails.getObject());
            return true;
        }
        if (s.startsWith("http")) {
            Common.StartActivity(ba, Phone.PhoneIntents.OpenBrowser(s));
            postlist._actionongoing = false;
            return true;
        }
        if (s.startsWith("file:///discuss")) {
            _launchmagiclink(s);
            return true;
        }
        // Other file: URLs have "file:/" replaced by the Ravelry host and open in the browser.
        if (s.startsWith("file:///")) {
            String webUrl = s.replace("file:/", "https://www.ravelry.com");
            Common.StartActivity(ba, Phone.PhoneIntents.OpenBrowser(webUrl));
            return true;
        }
        return false;
    }

    /**
     * Returns the colour applied to the activity, or -1 when no initialized activity was passed.
     * The activity is stored even then.
     */
    public int _initialize(BA ba, String s, ActivityWrapper wrapper, boolean z) throws Exception {
        innerInitialize(ba);
        _myshort = s;
        if (wrapper != null && wrapper.IsInitialized()) {
            _loginfo("created");
            _rsip.Initialize();
        } else {
            _loginfo("empty attribute helper created");
        }
        _myactivity = wrapper;
        _lblfontawesome.Initialize(this.ba, "font");
        _adsonactivity = z;
        if (wrapper != null && wrapper.IsInitialized()) {
            int color;
            // With use-colors off the stored back colour is used; with it on, the fixed value
            // "3f51b5".
            if (Common.Not(_getusecolors())) {
                color = _getcolor(_getbackcolor());
            } else {
                color = _getcolor("3f51b5");
            }
            _myactivity.setColor(color);
            return color;
        }
        return -1;
    }

    public String _initializemediamanager(simplemediamanager manager, int i) throws Exception {
        manager._initialize(ba);
        // 0 is a fully transparent colour int on Android.
        manager._defaulterrorrequest.Extra.Put(manager._request_background, 0);
        manager._defaultloadingrequest.Extra.Put(manager._request_background, 0);
        manager._defaultbackgroundcolor = 0;
        _mediamanager = manager;
        return "";
    }

    /**
     * Loads the localized strings once; later calls return at once.
     */
    public String _initializeresourcestrings() throws Exception {
        if (_resourcestrings.IsInitialized()) {
            return "";
        }
        // The map is initialized before parsing, so after a failure later calls also return early
        // instead of reading the asset again. The catch then replaces the map with the result of
        // AndroidResources.GetApplicationStrings.
        _resourcestrings.Initialize();
        try {
            JSONParser parser = new JSONParser();
            parser.Initialize(File.ReadString(File.getDirAssets(), "strings.json"));
            Map lang = parser.NextObject();
            List strings = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) lang.Get("strings"));
            String language = Locale.GetDefault().GetISO3Language();
            _loginfo("identified language " + language);
            // map ISO 639-2 codes to the keys used in strings.json
            if (language.equals("eng")) {
                language = "en";
            }
            if (language.equals("deu")) {
                language = "de";
            }
            if (language.equals("fra")) {
                language = "fr";
            }
            if (language.equals("nob")) {
                language = "nb";
            }
            if (language.equals("ita")) {
                language = "it";
            }
            if (language.equals("dan")) {
                language = "dk";
            }
            if (language.equals("swe")) {
                language = "sv";
            }
            if (language.equals("spa")) {
                language = "es";
            }
            // Applied after the mapping, so it wins over any device language.
            if (_getforceenglish()) {
                language = "en";
            }
            _loginfo("initialize strings for " + language);
            int size = strings.getSize();
            for (int i = 0; i < size; i++) {
                Map item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) strings.Get(i));
                String key = BA.ObjectToString(item.Get("key"));
                // Fallback text when an entry has neither the language nor en, e.g.
                // "Friend_Updates" shows as "Friend Updates".
                String text = key.replace("_", " ");
                // Map keys drop spaces, e.g. "Saved Searches" is stored as "SavedSearches". A
                // repeated key overwrites the earlier entry.
                String mapKey = key.replace(" ", "");
                if (item.ContainsKey(language)) {
                    text = BA.ObjectToString(item.Get(language));
                } else if (item.ContainsKey("en")) {
                    text = BA.ObjectToString(item.Get("en"));
                }
                _resourcestrings.Put(mapKey, text);
            }
        } catch (Exception e) {
            ba.setLastException(e);
            _reportexception();
            _resourcestrings = AndroidResources.GetApplicationStrings(_resourcestrings);
        }
        return "";
    }
}
