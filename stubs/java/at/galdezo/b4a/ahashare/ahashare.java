// Stand-in for the AHShare library's ahashare class (no registry serves it), written from its callers and from
// ahacontentchooser.java beside it in the tree: collects the files, intent type, texts and sizes of a share and
// starts the ahacontentchooser activity, which reads them from its process globals.
package at.galdezo.b4a.ahashare;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class ahashare extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "at.galdezo.b4a.ahashare.ahashare");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mmodule = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.collections.List _files = null;
public String _mintenttype = "";
public int _mappbuttonwidth = 0;
public int _mappbuttonheight = 0;
public int _mappiconsize = 0;
public int _mheaderheight = 0;
public int _mheadertextsize = 0;
public int _mtextsize = 0;
public String _class_globals() throws Exception{
_mmodule = new Object();
_meventname = "";
_files = new anywheresoftware.b4a.objects.collections.List();
_mintenttype = "*/*";
_mappbuttonwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
_mappbuttonheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
_mappiconsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_mheaderheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_mheadertextsize = (int) (16);
_mtextsize = (int) (10);
return "";
}
// CallbackModule gets <EventName>_Finished (if it has that sub) after a share.
public String  _initialize(BA _ba,Object _callbackmodule,String _eventname) throws Exception{
innerInitialize(_ba);
_mmodule = _callbackmodule;
_meventname = _eventname;
_files.Initialize();
return "";
}
public String  _addfile(String _dir,String _filename) throws Exception{
ahacontentchooser._filedata _fd = null;
_fd = new ahacontentchooser._filedata();
_fd.Initialize();
_fd.Dir = _dir;
_fd.FileName = _filename;
_fd.KeyName = "file";
_fd.ContentType = _mintenttype;
_files.Add((Object)(_fd));
return "";
}
public String  _setintenttype(String _intenttype) throws Exception{
_mintenttype = _intenttype;
return "";
}
public String  _setappbuttonwidth(int _width) throws Exception{
_mappbuttonwidth = _width;
return "";
}
public String  _setappbuttonheight(int _height) throws Exception{
_mappbuttonheight = _height;
return "";
}
public String  _setappiconsize(int _size) throws Exception{
_mappiconsize = _size;
return "";
}
public String  _setheaderheight(int _height) throws Exception{
_mheaderheight = _height;
return "";
}
public String  _setheadertextsize(int _size) throws Exception{
_mheadertextsize = _size;
return "";
}
public String  _settextsize(int _size) throws Exception{
_mtextsize = _size;
return "";
}
// Hands everything to the chooser's process globals and starts it. The title is the header text and
// the subject, the text goes into the shared intent.
public String  _share(String _title,String _text) throws Exception{
int _i = 0;
ahacontentchooser._meventname = _meventname;
ahacontentchooser._mmodule = _mmodule;
ahacontentchooser._mintenttype = _mintenttype;
ahacontentchooser._msubject = _title;
ahacontentchooser._mtext = _text;
ahacontentchooser._mheadertext = _title;
ahacontentchooser._mheadertextsize = _mheadertextsize;
ahacontentchooser._mheadertextcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
ahacontentchooser._mheaderbackcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (141),(int) (202));
ahacontentchooser._mheaderheight = _mheaderheight;
ahacontentchooser._mlinecolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (53),(int) (77),(int) (135));
ahacontentchooser._mtextsize = _mtextsize;
ahacontentchooser._mtextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
ahacontentchooser._mpadding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
ahacontentchooser._mbuttonnormalcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
ahacontentchooser._mbuttonpressedcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
ahacontentchooser._mshadowcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0));
ahacontentchooser._mpanelcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
ahacontentchooser._mcornerradius = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4));
ahacontentchooser._mappbuttonwidth = _mappbuttonwidth;
ahacontentchooser._mappbuttonheight = _mappbuttonheight;
ahacontentchooser._mappiconsize = _mappiconsize;
ahacontentchooser._mfacebookappid = "";
ahacontentchooser._mfacebookredirecturi = "";
ahacontentchooser._msendingtofacebook = "";
ahacontentchooser._msendingtofacebookfinished = "";
ahacontentchooser._shared = anywheresoftware.b4a.keywords.Common.False;
ahacontentchooser._filterlist = new anywheresoftware.b4a.objects.collections.List();
ahacontentchooser._filterlist.Initialize();
ahacontentchooser._filelist = new anywheresoftware.b4a.objects.collections.List();
ahacontentchooser._filelist.Initialize();
for (_i = 0; _i < _files.getSize(); _i++) {
ahacontentchooser._filelist.Add(_files.Get(_i));
}
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(ahacontentchooser.getObject()));
return "";
}
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
