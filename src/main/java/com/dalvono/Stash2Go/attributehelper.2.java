package com.dalvono.Stash2Go;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;

public class attributehelper extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public String _callbackmethodstring = "";

    // Button background: normal, pressed (darkened) and disabled (dark gray) states
    public StateListDrawable _buttongradient() throws Exception{
        GradientDrawable _grd_report = null;
        GradientDrawable _grd_report2 = null;
        GradientDrawable _grd_disabled = null;
        StateListDrawable _sld = null;

        _grd_report = new GradientDrawable();
        _grd_report.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_getcolor("EDEDED"),_getcolor("EDEDED")});
        _grd_report.setCornerRadius((float) (Common.DipToCurrent((int) (7))));
        _grd_report2 = new GradientDrawable();
        _grd_report2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{(int) _getdarkenedcolor("EDEDED"),(int) _getdarkenedcolor("EDEDED")});
        _grd_report2.setCornerRadius((float) (Common.DipToCurrent((int) (9))));
        _grd_disabled = new GradientDrawable();
        _grd_disabled.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.DarkGray,Colors.DarkGray});
        _grd_disabled.setCornerRadius((float) (Common.DipToCurrent((int) (5))));
        _sld = new StateListDrawable();
        _sld.Initialize();
        _sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_grd_report.getObject());
        _sld.AddState(android.R.attr.state_pressed,_grd_report2.getObject());
        _sld.AddState(-android.R.attr.state_enabled,_grd_disabled.getObject());
        return _sld;
    }
    public StateListDrawable  _buttongradient2() throws Exception{
        GradientDrawable _grd_report = null;
        GradientDrawable _grd_report2 = null;
        GradientDrawable _grd_disabled = null;
        StateListDrawable _sld = null;

        _grd_report = new GradientDrawable();
        _grd_report.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_getcolor("F4FFBD"),_getcolor("F4FFBD")});
        _grd_report.setCornerRadius((float) (Common.DipToCurrent((int) (7))));
        _grd_report2 = new GradientDrawable();
        _grd_report2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{(int) _getdarkenedcolor("F4FFBD"),(int) _getdarkenedcolor("F4FFBD")});
        _grd_report2.setCornerRadius((float) (Common.DipToCurrent((int) (9))));
        _grd_disabled = new GradientDrawable();
        _grd_disabled.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.DarkGray,Colors.DarkGray});
        _grd_disabled.setCornerRadius((float) (Common.DipToCurrent((int) (5))));
        _sld = new StateListDrawable();
        _sld.Initialize();
        _sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_grd_report.getObject());
        _sld.AddState(android.R.attr.state_pressed,_grd_report2.getObject());
        _sld.AddState(-android.R.attr.state_enabled,_grd_disabled.getObject());
        return _sld;
    }
    public StateListDrawable  _buttongradient2noround() throws Exception{
        GradientDrawable _grd_report = null;
        GradientDrawable _grd_report2 = null;
        GradientDrawable _grd_disabled = null;
        StateListDrawable _sld = null;

        _grd_report = new GradientDrawable();
        _grd_report.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_getcolor("F4FFBD"),_getcolor("F4FFBD")});
        _grd_report.setCornerRadius(0f);
        _grd_report2 = new GradientDrawable();
        _grd_report2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{(int) _getdarkenedcolor("F4FFBD"),(int) _getdarkenedcolor("F4FFBD")});
        _grd_report2.setCornerRadius(0f);
        _grd_disabled = new GradientDrawable();
        _grd_disabled.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.DarkGray,Colors.DarkGray});
        _grd_disabled.setCornerRadius(0f);
        _sld = new StateListDrawable();
        _sld.Initialize();
        _sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_grd_report.getObject());
        _sld.AddState(android.R.attr.state_pressed,_grd_report2.getObject());
        _sld.AddState(-android.R.attr.state_enabled,_grd_disabled.getObject());
        return _sld;
    }
    public StateListDrawable  _buttongradient2veryround() throws Exception{
        GradientDrawable _grd_report = null;
        GradientDrawable _grd_report2 = null;
        GradientDrawable _grd_disabled = null;
        StateListDrawable _sld = null;

        _grd_report = new GradientDrawable();
        _grd_report.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_getcolor("F4FFBD"),_getcolor("F4FFBD")});
        _grd_report.setCornerRadius((float) (Common.DipToCurrent((int) (25))));
        _grd_report2 = new GradientDrawable();
        _grd_report2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{(int) _getdarkenedcolor("F4FFBD"),(int) _getdarkenedcolor("F4FFBD")});
        _grd_report2.setCornerRadius((float) (Common.DipToCurrent((int) (25))));
        _grd_disabled = new GradientDrawable();
        _grd_disabled.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.DarkGray,Colors.DarkGray});
        _grd_disabled.setCornerRadius((float) (Common.DipToCurrent((int) (25))));
        _sld = new StateListDrawable();
        _sld.Initialize();
        _sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_grd_report.getObject());
        _sld.AddState(android.R.attr.state_pressed,_grd_report2.getObject());
        _sld.AddState(-android.R.attr.state_enabled,_grd_disabled.getObject());
        return _sld;
    }
    public StateListDrawable  _buttongradientnoround() throws Exception{
        GradientDrawable _grd_report = null;
        GradientDrawable _grd_report2 = null;
        GradientDrawable _grd_disabled = null;
        StateListDrawable _sld = null;

        _grd_report = new GradientDrawable();
        _grd_report.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_getcolor("EDEDED"),_getcolor("EDEDED")});
        _grd_report.setCornerRadius(0f);
        _grd_report2 = new GradientDrawable();
        _grd_report2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{(int) _getdarkenedcolor("EDEDED"),(int) _getdarkenedcolor("EDEDED")});
        _grd_report2.setCornerRadius(0f);
        _grd_disabled = new GradientDrawable();
        _grd_disabled.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.DarkGray,Colors.DarkGray});
        _grd_disabled.setCornerRadius(0f);
        _sld = new StateListDrawable();
        _sld.Initialize();
        _sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_grd_report.getObject());
        _sld.AddState(android.R.attr.state_pressed,_grd_report2.getObject());
        _sld.AddState(-android.R.attr.state_enabled,_grd_disabled.getObject());
        return _sld;
    }
    public StateListDrawable  _buttongradientveryround() throws Exception{
        int[] _colors = null;
        GradientDrawable _grd_report = null;
        GradientDrawable _grd_report2 = null;
        GradientDrawable _grd_disabled = null;
        StateListDrawable _sld = null;

        _colors = new int[]{_getcolor("EDEDED"),_getcolor("EDEDED")};
        // the darkened color is computed but not used; the pressed state keeps the normal color
        _getdarkenedcolor("EDEDED");
        _getdarkenedcolor("EDEDED");
        _grd_report = new GradientDrawable();
        _grd_report.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colors);
        _grd_report.setCornerRadius((float) (Common.DipToCurrent((int) (25))));
        _grd_report2 = new GradientDrawable();
        _grd_report2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),_colors);
        _grd_report2.setCornerRadius((float) (Common.DipToCurrent((int) (25))));
        _grd_disabled = new GradientDrawable();
        _grd_disabled.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.DarkGray,Colors.DarkGray});
        _grd_disabled.setCornerRadius((float) (Common.DipToCurrent((int) (25))));
        _sld = new StateListDrawable();
        _sld.Initialize();
        _sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_grd_report.getObject());
        _sld.AddState(android.R.attr.state_pressed,_grd_report2.getObject());
        _sld.AddState(-android.R.attr.state_enabled,_grd_disabled.getObject());
        return _sld;
    }
    public StateListDrawable  _buttongradientwithcolor(String _color) throws Exception{
        GradientDrawable _grd_report = null;
        GradientDrawable _grd_report2 = null;
        GradientDrawable _grd_disabled = null;
        StateListDrawable _sld = null;

        _grd_report = new GradientDrawable();
        _grd_report.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_getcolor(_color),_getcolor(_color)});
        _grd_report.setCornerRadius(0f);
        _grd_report2 = new GradientDrawable();
        _grd_report2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{(int) _getdarkenedcolor(_color),(int) _getdarkenedcolor(_color)});
        _grd_report2.setCornerRadius(0f);
        _grd_disabled = new GradientDrawable();
        _grd_disabled.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.DarkGray,Colors.DarkGray});
        _grd_disabled.setCornerRadius(0f);
        _sld = new StateListDrawable();
        _sld.Initialize();
        _sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_grd_report.getObject());
        _sld.AddState(android.R.attr.state_pressed,_grd_report2.getObject());
        _sld.AddState(-android.R.attr.state_enabled,_grd_disabled.getObject());
        return _sld;
    }
    public String  _buyfull() throws Exception{
        try {
            if (constantsmodule._isownershipoverridden(ba)) { 
                return "";
            }
            _loginfo("called buyfull");
            // the override user gets ownership directly; everyone else goes through the purchase flow
            if ((main._loggedinuser).equals(constantsmodule._getoverrideuser(ba))) { 
                main._ownershipflag = true;
                _setstorevalue(constantsmodule._getinappitem(ba),"true");
            }else {
                Common.CallSubDelayed(ba,main.getObject(),"removeads_click");
                main._invalidatedpurchase = true;
            }
        } 
        catch (Exception e) {
            ba.setLastException(e);
            Common.MsgboxAsync(BA.ObjectToCharSequence("An error appeared, can you actually purchase in app items with your device ? Error: "+BA.ObjectToString(Common.LastException(ba))),BA.ObjectToCharSequence("Error"),ba);
            _logexception();
        }
        return "";
    }
    public int  _calculateadheight() throws Exception{
        Map _m = null;

        if (!main._adownershipclarified) { 
            return 0;
        }
        if (!main._showad) { 
            return 0;
        }
        _m = new Map();
        _m = _getadaptiveadsize();
        return (int) (BA.ObjectToNumber(_m.Get("height")));
    }
    public String  _checkbackground(PanelWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor(_getcolor(_getbackcolor()));
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    public String  _checkbackground2(WebViewWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor(_getcolor(_getbackcolor()));
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    public String  _checkbuttonbackground(ButtonWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor((int) (_gethighlightedcolor(_getbuttoncolor())));
                if (_getforecolor()) { 
                    _b.setTextColor(Colors.White);}
                else {
                    _b.setTextColor(Colors.Black);}
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    // Asks the ConnectivityManager through reflection whether a network is connected or connecting
    public boolean  _checkconnection() throws Exception{
        Reflection _r = null;

        _r = new Reflection();
        try {
            _r.Target = _r.GetContext(ba);
            _r.Target = _r.RunMethod2("getSystemService","connectivity","java.lang.String");
            _r.Target = _r.RunMethod("getActiveNetworkInfo");
            if (_r.Target!= null) { 
                return BA.ObjectToBoolean(_r.RunMethod("isConnectedOrConnecting"));
            }
        } 
        catch (Exception e) {
            ba.setLastException(e);
            _logexception();
        }
        return false;
    }
    public String  _checkdividerbackground(ScrollViewWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor((int) (_getdarkenedcolor2(_getbackcolor())));
                _b.getPanel().setColor((int) (_getdarkenedcolor2(_getbackcolor())));
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    public String  _checkdividerbackground2(HorizontalScrollViewWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor(_getcolor(_getbackcolor()));
                _b.getPanel().setColor(_getcolor(_getbackcolor()));
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    public String  _checkeditbackground(EditTextWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor(_getcolor(_getbackcolor()));
                if (_getforecolor()) { 
                    _b.setTextColor(Colors.White);
                    _b.setHintColor(Colors.White);}
                else {
                    _b.setTextColor(Colors.Black);
                    _b.setHintColor(Colors.DarkGray);}
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    // Handles known OAuth failures of a finished job; returns true when a re-authentication was started
    public boolean  _checkjob(httpjob _job) throws Exception{
        _loginfo("job name "+_job._jobname+", success "+BA.ObjectToString(_job._success)+", callbackMethodString : "+_callbackmethodstring);
        if (!_job._errormessage.equals("")) { 
            _logissue("error message : "+_job._errormessage);
        }
        if (!_job._success) { 
            if (_job._errormessage.contains("OAuth 2 token is not valid")) { 
                _loginfo("found condition 1");
                _callbackmethodstring = "performLogin";
                _logissue("failure. now trying to refresh token / "+_callbackmethodstring);
                _getrefreshedaccesstoken(_callbackmethodstring);
                return true;
            }
            if (_job._errormessage.contains("Your OAuth token request did not include the correct")) { 
                _loginfo("found condition 4");
                _resetoauth2();
                _loginfo("calling performlogin /4");
                Common.CallSubNew2(ba,main.getObject(),"performLogin",false);
                return true;
            }
            if (_job._errormessage.contains("OAuth 2 token is not valid")) { 
                _callbackmethodstring = "performLogin";
                _loginfo("failure. now trying to refresh token / "+_callbackmethodstring);
                _getrefreshedaccesstoken(_callbackmethodstring);
                return true;
            }
            if (_job._errormessage.contains("did not contain an Authorization")) { 
                _loginfo("fix 2");
                _resetoauth2();
                _callbackmethodstring = "performLogin";
                _logissue("failure. now trying to refresh token / "+_callbackmethodstring);
                _getauthorizationcode(_callbackmethodstring,"");
            }
            if (_job._errormessage.contains("missing a required parameter")) { 
                _resetoauth2();
                return true;
            }
        }
        return false;
    }
    public String  _checklabelbackground(LabelWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor(_getcolor(_getbuttoncolor()));
                if (_getforecolor()) { 
                    _b.setTextColor(Colors.White);}
                else {
                    _b.setTextColor(Colors.Black);}
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    // Reads the logged-in user, the last user and the stored ownership flag from the settings store
    public String  _checkownership() throws Exception{
        String _s = "";

        _loginfo("invoke");
        if (!main._store.IsInitialized()) { 
            main._store._initialize(ba,File.getDirInternal(),"settings");
        }
        if (main._store._containskey("loggedinuser")) { 
            main._loggedinuser = main._store._getsimple("loggedinuser");
        }
        if (main._store._containskey("lastuser")) { 
            main._lastuser = main._store._getsimple("lastuser");
        }
        if (main._store._containskey(constantsmodule._getinappitem(ba))) { 
            _loginfo("read setting ");
            _s = main._store._getsimple(constantsmodule._getinappitem(ba));
            if ((_s).equals("true")) { 
                main._ownershipflag = true;
                _loginfo("true");
            }else if((_s).equals("false")) { 
                main._ownershipflag = false;
                _loginfo("false");
            }
        }
        return "";
    }
    public String  _checkpanelbackground(PanelWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor(_getcolor(_getbackcolor()));
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    public String  _checkpanelbackground2(PanelWrapper _b,LabelWrapper _header1,LabelWrapper _header2) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor(_getcolor(_getbackcolor()));
                if (_getforecolor()) { 
                    _header1.setTextColor(Colors.White);
                    _header2.setTextColor(Colors.White);
                }else {
                    _header1.setTextColor(Colors.Black);
                    _header2.setTextColor(Colors.Black);
                }
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    public String  _checkpanelbackground3(PanelWrapper _b,LabelWrapper _header1,LabelWrapper _header2) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor((int) (_gethighlightedcolor(_getbackcolor())));
                if (_getforecolor()) { 
                    _header1.setTextColor(Colors.White);
                    _header2.setTextColor(Colors.White);
                }else {
                    _header1.setTextColor(Colors.Black);
                    _header2.setTextColor(Colors.Black);
                }
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
    public String  _checkrowbackground(PanelWrapper _b) throws Exception{
        if (Common.Not(_getusecolors())) { 
            try {
                _b.setColor(_getcolor(_getbuttoncolor()));
            } 
            catch (Exception e) {
                ba.setLastException(e);
                _logexception();
            }
        }
        return "";
    }
}
