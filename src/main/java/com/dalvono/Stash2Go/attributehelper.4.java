package com.dalvono.Stash2Go;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.preferenceactivity;

import com.maximus.id.id;
import java.util.Arrays;

// Preference screen setup, the delete actions for projects, queues and stash entries,
// stash editing, the search and friend-update request builders, a random string helper,
// and the layout code for main menu picture buttons. Members used here but declared
// elsewhere in the class:
//   public String _assignwhiteblackimage2(ImageViewWrapper wrapper, String s) throws Exception
//   public String _convertkey(String s) throws Exception
//   public StateListDrawable _createbuttoncolor(int i, int i1, int i2, int i3) throws Exception
//   public String _getbackcolor() throws Exception
//   public String _getbuttoncolor() throws Exception
//   public int _getcolor(String s) throws Exception
//   public double _getdarkenedcolor(String s) throws Exception
//   public boolean _getforecolor() throws Exception
//   public String _gettranslatedstring(String s) throws Exception
//   public boolean _getusecolors() throws Exception
//   public String _logexception() throws Exception
//   public String _loginfo(String s) throws Exception
//   public String _performdeleterequest(Object o, String s, String s1, String s2, String[] ss) throws Exception
//   public String _performgetrequest(Object o, String s, String s1, String s2, String[] ss) throws Exception
//   public String _setstorevalue(String s, String s1) throws Exception
public class attributehelper extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public String _permalinkmatch = "";
    public int _buttonheightmax = 0;
    public preferenceactivity.PreferenceScreenWrapper _screen = null;
    public preferenceactivity.PreferenceManager _manager = null;
    public float _lastassignedposition = 0f;

    public String _createpreferencescreen() throws Exception {
        // _screen and _manager start as null and must be assigned before this runs.
        _screen.Initialize("Application Settings", "");
        preferenceactivity.PreferenceCategoryWrapper _cat1 = new preferenceactivity.PreferenceCategoryWrapper();
        preferenceactivity.PreferenceCategoryWrapper _cat2 = new preferenceactivity.PreferenceCategoryWrapper();
        preferenceactivity.PreferenceCategoryWrapper _cat3 = new preferenceactivity.PreferenceCategoryWrapper();
        _cat1.Initialize("General Behavior");
        _cat2.Initialize("Friend Update Settings");
        _cat3.Initialize("Forum Settings");
        _cat1.AddEditText("PictureStorageFolder", "Picture Storage Folder", "Subfolder to store temporary images", "stash2go");
        _cat1.AddEditText("PictureSize", "Maximum Picture Width", "Images will be resized before upload", "1600");
        _cat1.AddCheckBox("ForceAdDisplay", "Force Display of Ads", "Display ads also if upgraded (for testing) ", false);
        _cat1.AddCheckBox("DebugMode", "Debug Mode", "Display debug messages", false);
        _cat1.AddCheckBox("ForceEnglish", "Language", "Force usage of English (no translation)", false);
        _cat1.AddCheckBox("UseColorsFlagNew", "Color Usage", "Use fancy colors", false);
        _cat1.AddEditText("BackColor", "Background Color", "Background color if fancy colors are not used", "3C8DCA");
        _cat1.AddEditText("ButtonColor", "Button Color", "Button color if fancy colors are not used", "354D87");
        _cat1.AddCheckBox("ForeColor", "Foreground Color", "Use white as foreground color", true);

        _cat2.AddCheckBox("added-project-photo", "added-project-photo", "Show added project photos", true);
        _cat2.AddCheckBox("added-stash-photo", "added-stash-photo", "Show added stash photos", true);
        _cat2.AddCheckBox("queued-pattern", "queued-pattern", "Show queued patterns", true);
        _cat2.AddCheckBox("added-favorite", "added-favorite", "Show added favorites", true);

        _cat3.AddEditText("initial-post-count", "initial post count", "load forum posts #1 to #n", "50");
        _cat3.AddEditText("last-post-count", "last post count", "load forum posts #n to last post", "50");

        _screen.AddPreferenceCategory(_cat1);
        _screen.AddPreferenceCategory(_cat2);
        _screen.AddPreferenceCategory(_cat3);
        // first start: store a default picture folder
        if (_manager.GetAll().getSize() == 0) {
            _manager.SetString("PictureStorageFolder", "stash2go");
        }
        return "";
    }

    public String _deleteproject() throws Exception {
        List _inputdata = new List();
        _inputdata.Initialize();
        // A zero-length extra-parameter array, so the fill has nothing to set.
        String[] _forreturnvalue = new String[0];
        Arrays.fill(_forreturnvalue, "");
        String[] _stringarray = {"yes", "no"};
        String[] _idarray = {"yes", "no"};
        _inputdata.AddAll(Common.ArrayToList(_stringarray));
        id _dunno = new id();
        int _index = _dunno.InputList1(_inputdata, _gettranslatedstring("Are you sure to delete the project?"), ba);
        // The list is built from _stringarray but the choice is read from _idarray, so both must
        // keep the same order and length. A negative index is never used, and only "yes" sends the
        // request.
        if (_index >= 0 && _idarray[_index].equals("yes")) {
            String _projectid = BA.ObjectToString(projectdetails._theproject.Get("id"));
            String _url = "https://api.ravelry.com/projects/" + main._loggedinuser + "/" + _projectid + ".json";
            _loginfo("call url: " + _url);
            _performdeleterequest(this, "deleteProject", "deleteProject", _url, _forreturnvalue);
            Common.ToastMessageShow(BA.ObjectToCharSequence("removing project ..."), false);
        }
        return "";
    }

    public String _deletequeue() throws Exception {
        List _inputdata = new List();
        _inputdata.Initialize();
        String[] _forreturnvalue = new String[0];
        Arrays.fill(_forreturnvalue, "");
        String[] _stringarray = {"yes", "no"};
        String[] _idarray = {"yes", "no"};
        _inputdata.AddAll(Common.ArrayToList(_stringarray));
        id _dunno = new id();
        int _index = _dunno.InputList1(_inputdata, _gettranslatedstring("Are you sure to delete the pattern from your queue?"), ba);
        if (_index >= 0) {
            String _value = _idarray[_index];
            if (_value.equals("yes")) {
                String _queueid = queuedetails._selectedid;
                String _url = "https://api.ravelry.com/people/" + main._loggedinuser + "/queue/" + _queueid + ".json";
                _performdeleterequest(this, "deleteQueue", "deleteQueue", _url, _forreturnvalue);
                Common.ToastMessageShow(BA.ObjectToCharSequence("removing queued item ..."), false);
            }
            // The "no" choice leads to no action.
            _value.equals("no");
        }
        return "";
    }

    public String _deletestash() throws Exception {
        List _inputdata = new List();
        _inputdata.Initialize();
        String[] _forreturnvalue = new String[0];
        Arrays.fill(_forreturnvalue, "");
        String[] _stringarray = {"yes", "no"};
        String[] _idarray = {"yes", "no"};
        _inputdata.AddAll(Common.ArrayToList(_stringarray));
        id _dunno = new id();
        int _index = _dunno.InputList1(_inputdata, _gettranslatedstring("Are you sure to delete the stashed yarn?"), ba);
        if (_index >= 0 && _idarray[_index].equals("yes")) {
            String _stashid = BA.ObjectToString(stashdetails._thestash.Get("id"));
            String _url = "https://api.ravelry.com/people/" + main._loggedinuser + "/stash/" + _stashid + ".json";
            _performdeleterequest(this, "deleteStash", "deleteStash", _url, _forreturnvalue);
            Common.ToastMessageShow(BA.ObjectToCharSequence("removing stash ..."), false);
        }
        return "";
    }

    public String _editstash() throws Exception {
        Common.StartActivity(ba, stashedit.getObject());
        return "";
    }

    public String _emptycache(String _key) throws Exception {
        try {
            main._cache.RemoveFromDisk(_convertkey(_key));
            // Data and its timestamp are cached under two keys. If the first removal throws, the
            // second is not attempted.
            main._cache.RemoveFromDisk(_convertkey("date" + _key));
        } catch (Exception e) {
            ba.setLastException(e);
            _logexception();
        }
        return "";
    }

    public String _findprojectid(String _created, String _permalink, String _image, String _userid, String _match) throws Exception {
        String _url = "https://api.ravelry.com/projects/" + _userid + "/list.json";
        _loginfo("call url: " + _url);
        // Stored before the request is issued.
        _permalinkmatch = _match;
        main._lastuser = _userid;
        _setstorevalue("lastuser", main._lastuser);
        _performgetrequest(this, "findProjectID", "findProject", _url, new String[0]);
        Common.ToastMessageShow(BA.ObjectToCharSequence("searching for project '" + _match + "' of user '" + _userid + "'"), true);
        return "";
    }

    /**
     * Returns flat key/value pairs, so the length is always even. For example, "lace", "best", 20,
     * no extras, page 2, "yarn-fingering" and one checked "cardigan" give query/lace, sort/best,
     * page_size/20, weight/fingering, personal_attributes/1, pc/cardigan, page/2, which is 14
     * strings.
     */
    public String[] _generatefilterarray(String _searchtext, String _sorttype, List _pclist, int _number, boolean _extras, int _pagecount, String _weight) throws Exception {
        List _list1 = new List();
        _list1.Initialize();
        _loginfo("searchtext " + _searchtext + ", sorttype " + _sorttype + ", number " + BA.NumberToString(_number) + ", extras " + BA.ObjectToString(_extras));
        try {
            // An empty search text leaves out the query pair.
            if (!_searchtext.equals("")) {
                _list1.Add("query");
                _list1.Add(_searchtext);
            }
            _list1.Add("sort");
            _list1.Add(_sorttype);
            if (_extras) {
                _list1.Add("extras");
                _list1.Add(1);
            }
            // Zero or a negative number leaves out page_size.
            if (_number > 0) {
                _list1.Add("page_size");
                _list1.Add(_number);
            }
            if (!_weight.equals("")) {
                _list1.Add("weight");
                _list1.Add(_weight.replace("yarn-", ""));
            }
            _list1.Add("personal_attributes");
            _list1.Add(1);

            int _j = _pclist.getSize();
            String _permalinks = "";
            String _ratings = "";
            String _availability = "";
            String _craft = "";
            boolean _permalinkflag = false;
            boolean _ratingflag = false;
            boolean _availabilityflag = false;
            boolean _craftflag = false;
            boolean _free = false;
            for (int _i = 0; _i < _j; _i++) {
                // Each entry must be a map with a "permalink". Entries without "checked", or with
                // it false, are ignored.
                Map _singlefilter = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _pclist.Get(_i));
                String _s = BA.ObjectToString(_singlefilter.Get("permalink"));
                if (_singlefilter.ContainsKey("checked") && BA.ObjectToBoolean(_singlefilter.Get("checked"))) {
                    if (_s.startsWith("filter")) {
                        String _filter = _s.replace("filter/", "");
                        if (_filter.equals("free")) {
                            _free = true;
                        }
                        if (_filter.equals("free") || _filter.equals("online") || _filter.equals("inprint")
                                || _filter.equals("ravelry") || _filter.equals("library")) {
                            // once "free" was selected, "online" and "inprint" are skipped
                            if (_free && (_filter.equals("online") || _filter.equals("inprint"))) {
                                _loginfo("skip " + _filter);
                            } else if (_availability.equals("")) {
                                _availability = _filter;
                            } else {
                                _availability = _availability + "|" + _filter;
                            }
                            _availabilityflag = true;
                        }
                        // This matches only when "rating" is not at position 0. For example,
                        // "filter/4-rating" becomes "4-rating", then "4".
                        if (_filter.indexOf("rating") > 0) {
                            _filter = _filter.replace("-rating", "");
                            if (_ratings.equals("")) {
                                _ratings = _filter;
                            } else {
                                _ratings = _ratings + "|" + _filter;
                            }
                            _ratingflag = true;
                        }
                        if (_filter.equals("crochet") || _filter.equals("knitting")) {
                            if (_craft.equals("")) {
                                _craft = _filter;
                            } else {
                                _craft = _craft + "|" + _filter;
                            }
                            _craftflag = true;
                        }
                    } else {
                        if (_permalinks.equals("")) {
                            _permalinks = _s;
                        } else {
                            _permalinks = _permalinks + "|" + _s;
                        }
                        _permalinkflag = true;
                    }
                }
            }
            if (_permalinkflag) {
                _list1.Add("pc");
                _list1.Add(_permalinks);
            }
            if (_ratingflag) {
                _list1.Add("ratings");
                _list1.Add(_ratings);
            }
            if (_availabilityflag) {
                _list1.Add("availability");
                _list1.Add(_availability);
            }
            if (_craftflag) {
                _list1.Add("craft");
                _list1.Add(_craft);
            }
            _list1.Add("page");
            _list1.Add(_pagecount);

            // The counter always equals _k. Values are converted to strings in list order.
            String[] _simplearr = new String[_list1.getSize()];
            Arrays.fill(_simplearr, "");
            int _size = _list1.getSize();
            int _scrollcounter = 0;
            for (int _k = 0; _k < _size; _k++) {
                _simplearr[_scrollcounter] = BA.ObjectToString(_list1.Get(_k));
                _scrollcounter++;
            }
            return _simplearr;
        } catch (Exception e) {
            ba.setLastException(e);
            _logexception();
            String[] _result = new String[0];
            Arrays.fill(_result, "");
            return _result;
        }
    }

    public String[] _generatefilterarrayfriendupdates(int _pagecount) throws Exception {
        List _list1 = new List();
        _list1.Initialize();
        _list1.Add("page_size");
        _list1.Add(50);
        String _valuesstring = "";
        // Replaces the field with a fresh manager. The keys read below must match the checkbox
        // keys in _createpreferencescreen.
        _manager = new preferenceactivity.PreferenceManager();
        if (_manager.GetBoolean("added-project-photo")) {
            _valuesstring = _valuesstring + " added-project-photo";
        }
        if (_manager.GetBoolean("added-stash-photo")) {
            _valuesstring = _valuesstring + " added-stash-photo";
        }
        if (_manager.GetBoolean("queued-pattern")) {
            _valuesstring = _valuesstring + " queued-pattern";
        }
        if (_manager.GetBoolean("added-favorite")) {
            _valuesstring = _valuesstring + " added-favorite";
        }
        // Each key is prepended with a space, so trimming drops the leading one. Project and
        // favorite selected give "added-project-photo added-favorite".
        _valuesstring = _valuesstring.trim();
        // With no type selected, activity_type_keys is left out entirely.
        if (!_valuesstring.equals("")) {
            _list1.Add("activity_type_keys");
            _list1.Add(_valuesstring);
        }
        _list1.Add("page");
        _list1.Add(_pagecount);

        String[] _simplearr = new String[_list1.getSize()];
        Arrays.fill(_simplearr, "");
        int _size = _list1.getSize();
        int _scrollcounter = 0;
        for (int _i = 0; _i < _size; _i++) {
            _simplearr[_scrollcounter] = BA.ObjectToString(_list1.Get(_i));
            _scrollcounter++;
        }
        return _simplearr;
    }

    public String _generaterandomstring(int _length) throws Exception {
        String _returnstring = "";
        while (_returnstring.length() < _length) {
            // Rnd excludes the upper bound, so values run from 48 to 122. Rejected values just
            // draw again, and a length of zero or less returns "".
            int _i = Common.Rnd(48, 123);
            // keep only digits and letters
            if (_i >= 48 && _i <= 57 || _i >= 65 && _i <= 90 || _i >= 97 && _i <= 112) {
                _returnstring = _returnstring + BA.ObjectToString(Common.Chr(_i));
            }
        }
        return _returnstring;
    }

    public Map _genmainmenupicturebutton(String _color, main._position _pos, ScrollViewWrapper _pan1, String _picture, String _eventname, String _displaystring) throws Exception {
        Map _buttapart = new Map();
        try {
            ButtonWrapper _button = new ButtonWrapper();
            ButtonWrapper _labl1 = new ButtonWrapper();
            autotextsizelabel _autotextsize = new autotextsizelabel();
            ImageViewWrapper _image = new ImageViewWrapper();
            String _buttoncolor;
            // With fancy colors off, the configured button color overrides the one passed in.
            if (Common.Not(_getusecolors())) {
                _buttoncolor = _getbuttoncolor();
            } else {
                _buttoncolor = _color;
            }
            int _margin = Common.DipToCurrent(5);
            int _padding = Common.DipToCurrent(5);
            Common.DipToCurrent(25);
            int _screenheight = Common.GetDeviceLayoutValues(ba).Height;
            int _screenwidth = Common.GetDeviceLayoutValues(ba).Width;
            int _buttonwidth;
            int _buttonheight;
            // A square screen takes the portrait branch.
            if (_screenheight >= _screenwidth) {
                // portrait: two buttons per row, three on wide screens
                _buttonwidth = (int) (_pan1.getWidth() / 2.0);
                _buttonheight = Common.DipToCurrent(60);
                int _ytemp = (int) (_pan1.getHeight() / 7.0);
                if (_ytemp > _buttonheight) {
                    _buttonheight = _ytemp;
                }
                if (_buttonheight > Common.DipToCurrent(100)) {
                    _buttonheight = Common.DipToCurrent(100);
                }
                if (_buttonwidth > Common.DipToCurrent(400)) {
                    _buttonwidth = (int) (_pan1.getWidth() / 3.0);
                }
            } else {
                // landscape: three buttons per row, four on wide screens
                _buttonwidth = (int) (_pan1.getWidth() / 3.0);
                int _minheight = Common.DipToCurrent(100);
                int _ytemp = (int) (_pan1.getHeight() / 3.0);
                if (_ytemp > _minheight) {
                    _minheight = _ytemp;
                }
                // Taking the larger of 100 dip and a third of the height and then capping at 100
                // dip always gives exactly 100 dip.
                _buttonheight = _minheight > Common.DipToCurrent(100) ? Common.DipToCurrent(100) : _minheight;
                if (_buttonwidth > Common.DipToCurrent(400)) {
                    _buttonwidth = (int) (_pan1.getWidth() / 4.0);
                }
            }
            int _iconsize = (int) (_buttonheight * 0.3);
            if (_iconsize < Common.DipToCurrent(25)) {
                _iconsize = Common.DipToCurrent(25);
            }
            // Holds the height computed on the latest call.
            _buttonheightmax = _buttonheight;
            // Wraps before placing when the button would overrun the row. _pos is changed in
            // place, so callers pass the same position for successive buttons.
            if (_pos.x + _buttonwidth > _pan1.getWidth()) {
                _pos.x = 0;
                _pos.y += _buttonheight;
            }
            // Records the row the button lands in, after any wrap.
            _lastassignedposition = _pos.y;
            int _x = _pos.x;
            int _y = _pos.y;
            _buttapart.Initialize();
            _button.Initialize(ba, _eventname);
            _labl1.Initialize(ba, _eventname);
            _image.Initialize(ba, _displaystring);
            _buttapart.Put("button", _button.getObject());
            _buttapart.Put("image", _image.getObject());
            _buttapart.Put("label", _labl1.getObject());
            // The picture name is passed without its "-white" part.
            _assignwhiteblackimage2(_image, _picture.replace("-white", ""));
            int _iconoffset = (int) (_buttonwidth / 10.0);
            _image.setGravity(Gravity.FILL);
            int _left = _x + _margin;
            int _top = _y + _padding;
            // Margin is taken off both sides horizontally and padding off top and bottom, so the
            // visible button is 10 dip smaller in each direction.
            int _width = _buttonwidth - _margin * 2;
            int _height = _buttonheight - _padding * 2;
            _pan1.getPanel().AddView(_button.getObject(), _left, _top, _width, _height);
            // The icon is centered vertically in the whole slot. With 171 and 51 it sits 60 px
            // below the row top.
            _pan1.getPanel().AddView(_image.getObject(), _left + _iconoffset, (int) (_y + (_buttonheight - _iconsize) / 2.0), _iconsize, _iconsize);
            // Depends on the image's left and width set by the AddView just above.
            _pan1.getPanel().AddView(_labl1.getObject(), _image.getLeft() + _image.getWidth(), _top, _width - _image.getWidth(), _height);
            _pos.x += _buttonwidth;
            // Wraps after placing once the row is full, so the next call starts a new row.
            if (_pos.x >= _pan1.getWidth()) {
                _pos.x = 0;
                _pos.y += _buttonheight;
            }
            // Keeps the icon above the button added before it.
            _image.BringToFront();
            _button.setColor(_getcolor(_buttoncolor));
            _button.setBackground(_createbuttoncolor((int) _getdarkenedcolor(_buttoncolor), _getcolor(_buttoncolor),
                    _getcolor(_getbackcolor()), _getcolor(_getbackcolor())).getObject());
            // one word per line, but keep "&" with the word before it
            String _display = _displaystring.replace(" & ", "#& ").replace(" ", "\n").replace(" - ", "\n").replace("#&", " &");
            _labl1.setColor(Colors.Transparent);
            _labl1.setText(BA.ObjectToCharSequence(_display));
            if (_getforecolor()) {
                _labl1.setTextColor(Colors.White);
            } else {
                _labl1.setTextColor(Colors.Black);
            }
            // Sizing runs on a fixed sample text first. The real text is restored afterwards, so
            // all buttons get the same font size whatever their captions are.
            _autotextsize._initialize(ba, _labl1.getObject(), "lbl");
            // size the text for two lines of fourteen characters
            _labl1.setText(BA.ObjectToCharSequence("ABCDEFGHIJKLMN\nABCDEFGHIJKLMN"));
            try {
                _autotextsize._designercreateview(_pan1.getPanel(), _labl1,
                        (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null),
                        _labl1.getHeight());
            } catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
            // Only the label shows text over the button.
            _button.setText(BA.ObjectToCharSequence(""));
            _labl1.setText(BA.ObjectToCharSequence(_display));
            // The label's tag holds its button.
            _labl1.setTag(_button.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            _logexception();
        }
        return _buttapart;
    }
}
