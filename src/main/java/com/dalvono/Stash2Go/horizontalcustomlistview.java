/*
 * Keeps a scrolling strip of caller-supplied panels inside a HorizontalScrollView and raises an
 * item-click event back to a callback. Each added panel is wrapped in a new clickable panel with a
 * pressed-state background. _insertat stacks wrappers top to bottom and grows the inner panel's
 * height, while _insertathorizontal lines them up left to right and grows its width; both leave
 * _dividerheight pixels between items. _items holds the caller references and _panels the wrappers
 * at the same indexes, and each wrapper's tag is kept equal to its index so that _panel_click can
 * report it. _initialize must run before any other method: it resets the globals through
 * innerInitialize, then sets up the scroll view, both lists and the text defaults that the label
 * helpers use.
 */
package com.dalvono.Stash2Go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * As a SubDelegator, the class lets the B4A runtime reach _getpanel by name through callSub.
 */
public class horizontalcustomlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of this class's subs, shared by every instance and filled by reflection on the
     * first initialization only.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this object's BA context once, then runs _class_globals, which replaces every list
     * and wrapper field with a fresh, uninitialized object.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dalvono.Stash2Go.horizontalcustomlistview");
            // Only the first instance pays for loading the sub table; later instances reuse the
            // static map passed into the BA constructor above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked directly by reflection; otherwise it is raised
        // as the "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", com.dalvono.Stash2Go.horizontalcustomlistview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    
    /**
     * Resumable form of JumpToItem: the switch on state resumes where it left off after each
     * Sleep, and state -1 ends it.
     */
    public static class ResumableSub_JumpToItem extends BA.ResumableSub {

        public ResumableSub_JumpToItem(com.dalvono.Stash2Go.horizontalcustomlistview parent, int _index) {
            this.parent = parent;
            this._index = _index;
        }
        com.dalvono.Stash2Go.horizontalcustomlistview parent;
        int _index;
        int _top = 0;
        anywheresoftware.b4a.objects.PanelWrapper _p = null;
        int _i = 0;
        /**
         * Loop step and inclusive upper bound of the height-summing loop; step4 is always 1 here.
         */
        int step4;
        int limit4;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _top = 0;
                        // The panel wrapper is reused on each pass of the loop to read the height
                        // of one wrapper.
                        _p = new anywheresoftware.b4a.objects.PanelWrapper();
                        if (true) break;

                    case 1:
                        // sum the heights of all panels before the requested item
                        this.state = 4;
                        this.step4 = 1;
                        // Item i contributes only while i is below _index and within the list; for
                        // _index 0 the limit is -1, so the loop is skipped and _top stays 0.
                        this.limit4 = (int) (parent.__c.Min(_index-1,parent._items.getSize()-1));
                        _i = (int) (0) ;
                        this.state = 5;
                        if (true) break;

                    case 3:
                        this.state = 6;
                        // Worked example with panel heights 50 and 30 and a divider of 1: jumping
                        // to index 2 gives _top = (50+1)+(30+1) = 82.
                        _p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._panels.Get(_i)));
                        _top = (int) (_top+_p.getHeight()+parent._dividerheight);
                        if (true) break;

                    case 6:
                        this.state = 5;
                        _i = _i + step4 ;
                        if (true) break;
                    case 4:
                        // the position is set once more after yielding
                        this.state = -1;
                        parent._sv.setScrollPosition(_top);
                        // Sleep(0) schedules this ResumableSub to resume on a later message, so
                        // the return that follows exits resume until state 7 runs.
                        parent.__c.Sleep(ba,this,(int) (0));
                        this.state = 7;
                        return;
                    case 7:
                        this.state = -1;
                        parent._sv.setScrollPosition(_top);
                        parent.__c.Sleep(ba,this,(int) (0));
                        this.state = 8;
                        return;
                    case 8:
                        this.state = -1;
                        if (true) break;
                    // Loop test: it goes to the body (state 3) while _i is within limit4;
                    // otherwise it falls through to state 4, which scrolls.
                    case 5:
                        this.state = 4;
                        if ((step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4)) this.state = 3;
                        if (true) break;

                    default:
                        break;
                }
            }
        }
    }
/**
 * Shared B4A keywords object, used here for Min and Sleep inside the resumable sub.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Scroll view that owns every wrapper panel through its inner panel; the vertical and horizontal
 * insert methods resize that inner panel.
 */
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _sv = null;
/**
 * Caller references, one per item, kept in step with _panels so index i in both lists refers to
 * the same item.
 */
public anywheresoftware.b4a.objects.collections.List _items = null;
/**
 * Wrapper panels in display order; each wrapper holds the caller's panel as its child at position
 * 0.
 */
public anywheresoftware.b4a.objects.collections.List _panels = null;
/**
 * Gap in pixels between neighbouring items, also added before the first item; _initialize sets it
 * to 1, and the horizontal methods use it as a horizontal gap too.
 */
public float _dividerheight = 0f;
/**
 * Drawable shown while a wrapper is pressed; _initialize loads it, and every insert places it in a
 * StateListDrawable.
 */
public Object _presseddrawable = null;
/**
 * Prefix of the callback sub name: clicks call <_eventname>_ItemClick on _callback if that sub
 * exists.
 */
public String _eventname = "";
public Object _callback = null;
/**
 * Used to measure how tall wrapped text will be, which sets the heights of the text rows.
 */
public anywheresoftware.b4a.objects.StringUtils _su = null;
/**
 * Text defaults applied to every label built by the text and key/value helpers; the key label is
 * drawn 2 sizes smaller.
 */
public int _defaulttextsize = 0;
public int _defaulttextcolor = 0;
public int _defaulttextbackgroundcolor = 0;
public anywheresoftware.b4a.objects.ActivityWrapper _myactivity = null;
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public com.dalvono.Stash2Go.attributehelper _ah = null;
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
 * Appends at the end; the height becomes the wrapper's height in _insertat.
 */
public String  _add(anywheresoftware.b4a.objects.PanelWrapper _p,int _height,Object _reference) throws Exception{
_insertat(_items.getSize(),_p,_height,_reference);
return "";
}
/**
 * Appends at the end of the horizontal layout; here the third argument is used as the item's
 * width, not its height.
 */
public String  _addhorizontal(anywheresoftware.b4a.objects.PanelWrapper _p,int _height,Object _reference) throws Exception{
_insertathorizontal(_items.getSize(),_p,_height,_reference);
return "";
}
/**
 * Builds a key/value row sized by its text and appends _p with that height through _insertat.
 */
public String  _addkeyvaluepanel(anywheresoftware.b4a.objects.PanelWrapper _p,String _key,String _value,Object _reference) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
anywheresoftware.b4a.objects.LabelWrapper _l1 = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
int _lheight = 0;
int _lheight2 = 0;
int _keyheight = 0;
int _valueheight = 0;
int _maxheight = 0;
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn.Initialize(ba,"");
_l1 = new anywheresoftware.b4a.objects.LabelWrapper();
_l1.Initialize(ba,"");
_l1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
// The key label takes 30% and the value label 70% of the scroll view's width less 5dip; both start
// at the same left offset.
_pn.AddView((android.view.View)(_l1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) ((_sv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))*0.3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_pn.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) ((_sv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))*0.7),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_l1.setText(BA.ObjectToCharSequence(_key));
_l.setText(BA.ObjectToCharSequence(_value));
// The key is shown bold and 2 sizes smaller than the value.
_l1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(_l1.getTypeface(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_l1.setTextSize((float) (_defaulttextsize-2));
_l1.setTextColor(_defaulttextcolor);
_l.setTextSize((float) (_defaulttextsize));
_l.setTextColor(_defaulttextcolor);
_pn.setColor(_defaulttextbackgroundcolor);
_lheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(_l1.getObject()),BA.ObjectToCharSequence(_key));
_lheight2 = _su.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_value));
// the row is as high as the taller of the key and value texts
_keyheight = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_lheight)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// Each text needs at least 15dip plus 2dip of padding, and 5dip more is added below; at density 1
// a 12-pixel key and a 40-pixel value give max(17, 42) + 5 = 47.
_valueheight = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_lheight2)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
if (_valueheight>_keyheight) { 
_maxheight = _valueheight;
 }else {
_maxheight = _keyheight;
 };
_maxheight = _maxheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
if ((_key).equals("packs")) { 
 };
_insertat(_items.getSize(),_p,_maxheight,_reference);
return "";
}
/**
 * Two-line variant of the key/value row: the key is on the first line and the value below it, each
 * spanning the full width less 5dip.
 */
public String  _addkeyvaluepanel2(anywheresoftware.b4a.objects.PanelWrapper _p,String _k,String _v,Object _reference) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.LabelWrapper _l1 = null;
int _lheight = 0;
int _lheight2 = 0;
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn.Initialize(ba,"");
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_l1 = new anywheresoftware.b4a.objects.LabelWrapper();
_l1.Initialize(ba,"");
_l1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_pn.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_sv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// The value label starts 22dip down; its top is recomputed from the measured key height below.
_pn.AddView((android.view.View)(_l1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_sv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_l.setText(BA.ObjectToCharSequence(_k));
_l1.setText(BA.ObjectToCharSequence(_v));
_l.setTextSize((float) (_defaulttextsize-2));
_l.setTextColor(_defaulttextcolor);
_l1.setTextSize((float) (_defaulttextsize));
_l1.setTextColor(_defaulttextcolor);
_pn.setColor(_defaulttextbackgroundcolor);
_lheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_k));
_lheight2 = _su.MeasureMultilineTextHeight((android.widget.TextView)(_l1.getObject()),BA.ObjectToCharSequence(_v));
// value label sits directly below the key label
_l.setHeight(_lheight);
// The value label's top is the key label's new height plus 1 pixel.
_l1.setTop(_l.getHeight()+1);
_l1.setHeight(_lheight2);
if ((_k).equals("packs")) { 
 }else {
 };
// Row height is the sum of both texts, each at least 15dip, plus 10dip; at density 1 a 12-pixel
// key and a 40-pixel value give 15 + 40 + 10 = 65.
_insertat(_items.getSize(),_p,(int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_lheight)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)))+(int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_lheight2)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_reference);
return "";
}
/**
 * Appends a single-label text row at the end; the text helper does the measuring.
 */
public String  _addtextitem(String _text,Object _reference) throws Exception{
_insertattextitem(_items.getSize(),_text,_reference);
return "";
}
/**
 * Returns the scroll view as a plain view so the caller can add it to a layout.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _asview() throws Exception{
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_sv.getObject()));
}
/**
 * Runs from innerInitialize and gives each collection and helper a new object; the lists still
 * need Initialize, which _initialize does.
 */
public String  _class_globals() throws Exception{
_sv = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_items = new anywheresoftware.b4a.objects.collections.List();
_panels = new anywheresoftware.b4a.objects.collections.List();
_dividerheight = 0f;
_presseddrawable = new Object();
_eventname = "";
_callback = new Object();
_su = new anywheresoftware.b4a.objects.StringUtils();
_defaulttextsize = 0;
_defaulttextcolor = 0;
_defaulttextbackgroundcolor = 0;
_myactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_ah = new com.dalvono.Stash2Go.attributehelper();
return "";
}
/**
 * Empties both lists together and removes every wrapper, so indexes start again at 0 and the next
 * insert puts the first item one divider from the edge.
 */
public String  _clear() throws Exception{
_items.Clear();
_panels.Clear();
_sv.getPanel().RemoveAllViews();
// Only the height is reset; after horizontal inserts the inner panel's width is left as it was.
_sv.getPanel().setHeight((int) (0));
return "";
}
/**
 * Takes the wrapper at _index; an index outside 0..size-1 fails in _panels.Get.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel(int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
anywheresoftware.b4a.objects.PanelWrapper _pn2 = null;
// the item panel is the first child of its wrapping panel
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panels.Get(_index)));
_pn2 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pn.GetView((int) (0)).getObject()));
return _pn2;
}
/**
 * Item count, read from _items, which stays the same length as _panels.
 */
public int  _getsize() throws Exception{
return _items.getSize();
}
/**
 * Returns the reference stored for that item, not its panel.
 */
public Object  _getvalue(int _index) throws Exception{
return _items.Get(_index);
}
/**
 * Must be the first call on a new instance: innerInitialize resets the globals, and the rest of
 * this method initializes them.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback1,String _eventname1,anywheresoftware.b4a.objects.ActivityWrapper _ma) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _resource = 0;
// Scroll view events use the prefix "sv".
_sv.Initialize(ba,(int) (0),"sv");
_items.Initialize();
_myactivity = _ma;
_ah._initialize(ba,"HCLV",_myactivity,anywheresoftware.b4a.keywords.Common.False);
_panels.Initialize();
// Items are separated by 1 pixel, and the first item is placed 1 pixel from the edge.
_dividerheight = (float) (1);
_eventname = _eventname1;
_callback = _callback1;
// Opaque background colour of the scroll view, which shows through the 1-pixel gaps between items.
_sv.setColor((int) (0xffd9d7de));
_ah._checkdividerbackground2(_sv);
// pressed state uses the system list selector drawable
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Reads the resource id of android.R.drawable.list_selector_background, then retargets the
// Reflection object from the context to its Resources so getDrawable can be called with that id.
_resource = (int) (BA.ObjectToNumber(_r.GetStaticField("android.R$drawable","list_selector_background")));
_r.Target = (Object)(_r.GetContext(ba));
_r.Target = _r.RunMethod("getResources");
_presseddrawable = _r.RunMethod2("getDrawable",BA.NumberToString(_resource),"java.lang.int");
_defaulttextcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_defaulttextsize = (int) (16);
_defaulttextbackgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
// Timer ticks every 200 ms once enabled; the tick handler disables it again.
_timer1.Initialize(ba,"timer1",(long) (200));
return "";
}
/**
 * Inserts one item at _index, where 0 <= _index <= size; an index equal to the size appends, and
 * any other index shifts the later items down.
 */
public String  _insertat(int _index,anywheresoftware.b4a.objects.PanelWrapper _p,int _height,Object _reference) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd = null;
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _top = 0;
anywheresoftware.b4a.objects.PanelWrapper _pn1 = null;
int _i = 0;
float _top2 = 0f;
anywheresoftware.b4a.objects.PanelWrapper _pn2 = null;
int _last = 0;
_sd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sd.Initialize();
// The wrapper shows the pressed drawable while touched and otherwise the caller panel's own
// background, which is why the caller panel is then made transparent.
_sd.AddState(_sd.State_Pressed,(android.graphics.drawable.Drawable)(_presseddrawable));
_sd.AddCatchAllState(_p.getBackground());
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
// Event prefix "panel" sends every wrapper's click to _panel_click.
_pn.Initialize(ba,"panel");
_pn.setBackground(_sd.getObject());
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0));
_p.setBackground(_cd.getObject());
// The caller panel fills the wrapper at the scroll view's current width.
_pn.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_sv.getWidth(),_height);
// The tag stores the list index and is read back as the index in _panel_click.
_pn.setTag((Object)(_index));
if (_index==_items.getSize()) { 
_items.Add(_reference);
_panels.Add((Object)(_pn.getObject()));
_top = 0;
// Appending: the first item sits one divider from the top, and later items start at the inner
// panel's current height, which already includes the trailing divider.
if (_index==0) { 
_top = (int) (_dividerheight);
 }else {
_top = _sv.getPanel().getHeight();
 };
_sv.getPanel().AddView((android.view.View)(_pn.getObject()),(int) (0),_top,_sv.getWidth(),_height);
 }else {
_top2 = 0f;
if (_index==0) { 
_top2 = _dividerheight;
 }else {
_pn1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pn1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panels.Get(_index-1)));
// Inserting in the middle: the new item takes the top of the old item at _index, which is the
// previous item's bottom plus one divider.
_top2 = (float) (_pn1.getTop()+_pn1.getHeight()+_dividerheight);
 };
_top = (int) (_top2);
_pn2 = new anywheresoftware.b4a.objects.PanelWrapper();
// push the following panels down and renumber them
_last = (int) (_panels.getSize()-1);
// Worked example with a divider of 1, A at top 1 with height 50 and B at top 52 with height 30:
// inserting 20 pixels at index 1 puts the new item at 52 and moves B to 73.
for (_i = _index; _i <= _last; _i++) {
_pn2 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panels.Get(_i)));
_pn2.setTop((int) (_pn2.getTop()+_height+_dividerheight));
_pn2.setTag((Object)(_i+1));
 }
// The lists are updated only after the shift loop, so that loop goes over the old items at
// _index..end.
_items.InsertAt(_index,_reference);
_panels.InsertAt(_index,(Object)(_pn.getObject()));
_sv.getPanel().AddView((android.view.View)(_pn.getObject()),(int) (0),_top,_sv.getWidth(),_height);
 };
// The inner panel grows by the item's height and one divider; the first item adds one more
// divider, for its top gap. Appending 50 and then 30 pixels gives 52 and then 83.
_sv.getPanel().setHeight((int) (_sv.getPanel().getHeight()+_height+_dividerheight));
if (_items.getSize()==1) { 
_sv.getPanel().setHeight((int) (_sv.getPanel().getHeight()+_dividerheight));
 };
return "";
}
/**
 * Horizontal counterpart of _insertat: wrappers take the full scroll view height, the third
 * argument is the width, and left positions play the role of tops.
 */
public String  _insertathorizontal(int _index,anywheresoftware.b4a.objects.PanelWrapper _p,int _width,Object _reference) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd = null;
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _left = 0;
anywheresoftware.b4a.objects.PanelWrapper _pn1 = null;
int _i = 0;
float _left2 = 0f;
anywheresoftware.b4a.objects.PanelWrapper _pn2 = null;
int _last = 0;
_sd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sd.Initialize();
_sd.AddState(_sd.State_Pressed,(android.graphics.drawable.Drawable)(_presseddrawable));
_sd.AddCatchAllState(_p.getBackground());
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn.Initialize(ba,"panel");
_pn.setBackground(_sd.getObject());
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0));
_p.setBackground(_cd.getObject());
_pn.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_width,_sv.getHeight());
_pn.setTag((Object)(_index));
if (_index==_items.getSize()) { 
_items.Add(_reference);
_panels.Add((Object)(_pn.getObject()));
_left = 0;
if (_index==0) { 
_left = (int) (_dividerheight);
 }else {
// Unlike the vertical case, a divider is added on top of the inner panel's width; the width is
// also grown by one divider per item and gets no extra gap for the first item.
_left = (int) (_sv.getPanel().getWidth()+_dividerheight);
 };
_sv.getPanel().AddView((android.view.View)(_pn.getObject()),_left,(int) (0),_width,_sv.getHeight());
 }else {
_left2 = 0f;
if (_index==0) { 
_left2 = _dividerheight;
 }else {
_pn1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pn1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panels.Get(_index-1)));
_left2 = (float) (_pn1.getLeft()+_pn1.getWidth()+_dividerheight);
 };
_left = (int) (_left2);
_pn2 = new anywheresoftware.b4a.objects.PanelWrapper();
// push the following panels to the right and renumber them
_last = (int) (_panels.getSize()-1);
for (_i = _index; _i <= _last; _i++) {
_pn2 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panels.Get(_i)));
_pn2.setLeft((int) (_pn2.getLeft()+_width+_dividerheight));
_pn2.setTag((Object)(_i+1));
 }
_items.InsertAt(_index,_reference);
_panels.InsertAt(_index,(Object)(_pn.getObject()));
_sv.getPanel().AddView((android.view.View)(_pn.getObject()),_left,(int) (0),_width,_sv.getHeight());
 };
// Each insert widens the inner panel by the item's width plus one divider.
_sv.getPanel().setWidth((int) (_sv.getPanel().getWidth()+_width+_dividerheight));
return "";
}
/**
 * Wraps _text in a label on a new panel and passes it to _insertat at _index.
 */
public String  _insertattextitem(int _index,String _text,Object _reference) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
int _theight = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_p.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_sv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_l.setText(BA.ObjectToCharSequence(_text));
_l.setTextSize((float) (_defaulttextsize));
_l.setTextColor(_defaulttextcolor);
_p.setColor(_defaulttextbackgroundcolor);
_theight = _su.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_text));
// The label is at least 50dip tall, and the row adds 3dip; a 30-pixel text at density 1 gives a
// 50-pixel label and a 53-pixel row.
_l.setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_theight)));
_insertat(_index,_p,(int) (_l.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),_reference);
return "";
}
/**
 * Starts the resumable scroll; it runs until its first Sleep, and the rest finishes after this
 * method returns.
 */
public void  _jumptoitem(int _index) throws Exception{
ResumableSub_JumpToItem rsub = new ResumableSub_JumpToItem(this,_index);
rsub.resume(ba, null);
}
/**
 * Handles the "panel" click event of every wrapper; Sender is the wrapper that was clicked.
 */
public String  _panel_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvs = null;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callback,_eventname+"_ItemClick")) { 
_cvs = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cvs = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// Passes the wrapper's tag as the index, with the reference at that index; this relies on the
// inserts and removals keeping each tag equal to its index.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_eventname+"_ItemClick",_cvs.getTag(),_items.Get((int) (BA.ObjectToNumber(_cvs.getTag()))));
 };
return "";
}
/**
 * Removes the item at _index using vertical positions, with 0 <= _index < size; the later items
 * move up by its height plus one divider.
 */
public String  _removeat(int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
anywheresoftware.b4a.objects.PanelWrapper _pn1 = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pn10 = null;
int _last = 0;
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panels.Get(_index)));
_pn1 = new anywheresoftware.b4a.objects.PanelWrapper();
// move the following panels up and renumber them
_last = (int) (_items.getSize()-1);
for (_i = _index+1; _i <= _last; _i++) {
_pn1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panels.Get(_i)));
_pn1.setTag((Object)(_i-1));
_pn1.setTop((int) (_pn1.getTop()-_pn.getHeight()-_dividerheight));
 }
// The inner panel shrinks by the same amount that the later items moved up.
_sv.getPanel().setHeight((int) (_sv.getPanel().getHeight()-_pn.getHeight()-_dividerheight));
_items.RemoveAt(_index);
_panels.RemoveAt(_index);
// The wrapper is detached from the scroll view after both lists drop it.
_pn.RemoveView();
_pn10 = new anywheresoftware.b4a.objects.PanelWrapper();
_pn10 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pn.GetView((int) (0)).getObject()));
// The caller's panel gets the wrapper's background and is detached from the wrapper, leaving it
// without a parent view, as Android requires before it can be added to another.
_pn10.setBackground(_pn.getBackground());
_pn10.RemoveView();
return "";
}
/**
 * On an empty list the index passed is -1, which _removeat hands to _panels.Get, so call this only
 * when at least one item exists.
 */
public String  _removelast() throws Exception{
_removeat((int) (_panels.getSize()-1));
return "";
}
/**
 * Calls View.scrollTo(0, _ypos) on the scroll view by reflection; an uninitialized scroll view
 * makes this a no-op.
 */
public String  _scrollto(int _ypos) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
try {
if (_sv.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";
 };
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_sv.getObject());
_r.RunMethod3("scrollTo",BA.NumberToString(0),"java.lang.int",BA.NumberToString(_ypos),"java.lang.int");
 } 
       catch (Exception e) {
			// Errors are stored as the last exception and logged through _ah instead of reaching
			// the caller.
			ba.setLastException(e);
_ah._logexception();
 };
return "";
}
/**
 * Sets the inner panel's height directly and zeroes its width, without moving or removing any
 * item.
 */
public String  _setheight(int _d) throws Exception{
_sv.getPanel().setHeight(_d);
_sv.getPanel().setWidth((int) (0));
return "";
}
/**
 * Turns the timer off on its first tick, so each enabling gives at most one tick.
 */
public String  _timer1_tick() throws Exception{
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Sets the sender for the call, then matches the sub name in upper case; "GETPANEL" runs _getpanel
 * with the first argument as the index, and any other name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETPANEL"))
	return _getpanel(((Number)args[0]).intValue());
return BA.SubDelegator.SubNotFound;
}
}
