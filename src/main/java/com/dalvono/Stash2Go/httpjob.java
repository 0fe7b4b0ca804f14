package com.dalvono.Stash2Go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * One web request and its answer. The _download / _post / _delete subs only prepare _req; the job
 * is handed to httputils2service after the current event has ended, so headers and the content
 * type set through _getrequest right after them still go out. When the answer is in, _success,
 * _errormessage and the body (a file in the internal cache folder named after the task id) are
 * set and JobDone(job) is raised on the target given to _initialize.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance fills it and later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dalvono.Stash2Go.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.dalvono.Stash2Go.httpjob.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    /**
     * One file part of a multipart post: the file Dir/FileName sent under the form name KeyName.
     */
    public static class _multipartfiledata{
public boolean IsInitialized;
public String Dir;
public String FileName;
public String KeyName;
public String ContentType;
public void Initialize() {
IsInitialized = true;
Dir = "";
FileName = "";
KeyName = "";
ContentType = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _username = "";
public String _password = "";
public String _errormessage = "";
public Object _target = null;
public String _taskid = "";
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = null;
public Object _tag = null;
public String _invalidurl = "";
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
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_username = "";
_password = "";
_errormessage = "";
_target = new Object();
_taskid = "";
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_tag = new Object();
_invalidurl = "https://invalid-url/";
return "";
}
/**
 * Name is the job name the target sees in JobDone; Target is what JobDone is raised on: a module
 * (its getObject()) or a class instance.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _target1) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _target1;
return "";
}
/**
 * Appends the key/value pairs of _parameters, URL-encoded, to the link as a query string. Example:
 * ("http://h/p", ["q","a b","page","2"]) gives "http://h/p?q=a+b&page=2".
 */
public String  _escapelink(String _link,String[] _parameters) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append(_link);
if (_parameters.length>0) { 
if (_link.contains("?")) { 
_sb.Append("&");
 }else {
_sb.Append("?");
 };
 };
{
final int step = 2;
final int limit = (int) (_parameters.length-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
if (_i>0) { 
_sb.Append("&");};
_sb.Append(java.net.URLEncoder.encode(_parameters[_i],"UTF-8"));
_sb.Append("=");
if (_i+1<_parameters.length) { 
_sb.Append(java.net.URLEncoder.encode(_parameters[(int) (_i+1)],"UTF-8"));};
 }
};
return _sb.ToString();
}
/**
 * GET request.
 */
public String  _download(String _link) throws Exception{
try {
_req.InitializeGet(_link);
 } 
       catch (Exception e) {
			ba.setLastException(e);
_req.InitializeGet(_invalidurl);
 };
_submit();
return "";
}
/**
 * GET request with the parameters (key1, value1, key2, value2, ...) in the query string.
 */
public String  _download2(String _link,String[] _parameters) throws Exception{
_download(_escapelink(_link,_parameters));
return "";
}
/**
 * POST of a text, sent as UTF-8 and as application/x-www-form-urlencoded unless the caller sets
 * another content type afterwards.
 */
public String  _poststring(String _link,String _text) throws Exception{
_postbytes(_link,_text.getBytes("UTF-8"));
return "";
}
public String  _postbytes(String _link,byte[] _data) throws Exception{
try {
_req.InitializePost2(_link,_data);
 } 
       catch (Exception e) {
			ba.setLastException(e);
_req.InitializePost2(_invalidurl,_data);
 };
_req.SetContentType("application/x-www-form-urlencoded");
_submit();
return "";
}
/**
 * POST multipart/form-data: every entry of _namevalues is a form field and every
 * _multipartfiledata of _files a file part. Either may be an uninitialised collection.
 */
public String  _postmultipart(String _link,anywheresoftware.b4a.objects.collections.Map _namevalues,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
String _boundary = "";
java.io.ByteArrayOutputStream _stream = null;
String _eol = "";
int _i = 0;
Object _key = null;
com.dalvono.Stash2Go.httpjob._multipartfiledata _fd = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
_boundary = "---------------------------1461124740692";
_stream = new java.io.ByteArrayOutputStream();
_eol = "\r\n";
if (_namevalues != null && _namevalues.IsInitialized()) { 
{
final int limit = (int) (_namevalues.getSize()-1);
for (_i = 0; _i <= limit; _i++) {
_key = _namevalues.GetKeyAt(_i);
_stream.write(("--"+_boundary+_eol+"Content-Disposition: form-data; name=\""+BA.ObjectToString(_key)+"\""+_eol+_eol+BA.ObjectToString(_namevalues.Get(_key))+_eol).getBytes("UTF-8"));
 }
};
 };
if (_files != null && _files.IsInitialized()) { 
{
final int limit = (int) (_files.getSize()-1);
for (_i = 0; _i <= limit; _i++) {
_fd = (com.dalvono.Stash2Go.httpjob._multipartfiledata)(_files.Get(_i));
_stream.write(("--"+_boundary+_eol+"Content-Disposition: form-data; name=\""+_fd.KeyName+"\"; filename=\""+_fd.FileName+"\""+_eol+"Content-Type: "+_fd.ContentType+_eol+_eol).getBytes("UTF-8"));
_in = anywheresoftware.b4a.keywords.Common.File.OpenInput(_fd.Dir,_fd.FileName);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_in.getObject()),(java.io.OutputStream)(_stream));
_stream.write(_eol.getBytes("UTF-8"));
 }
};
 };
_stream.write(("--"+_boundary+"--"+_eol).getBytes("UTF-8"));
_postbytes(_link,_stream.toByteArray());
_req.SetContentType("multipart/form-data; boundary="+_boundary);
return "";
}
/**
 * DELETE request.
 */
public String  _delete(String _link) throws Exception{
try {
_req.InitializeDelete(_link);
 } 
       catch (Exception e) {
			ba.setLastException(e);
_req.InitializeDelete(_invalidurl);
 };
_submit();
return "";
}
/**
 * DELETE request with the parameters in the query string, as _download2.
 */
public String  _delete2(String _link,String[] _parameters) throws Exception{
_delete(_escapelink(_link,_parameters));
return "";
}
/**
 * Hands the job to the service once the current event has ended, so that callers can still change
 * the request through _getrequest.
 */
public String  _submit() throws Exception{
final com.dalvono.Stash2Go.httpjob _job = this;
BA.handler.post(new Runnable() {
	@Override
	public void run() {
		try {
			httputils2service._submitjob(_job);
		} catch (Exception e) {
			BA.LogInfo("httpjob " + _job._jobname + ": " + e);
		}
	}
});
return "";
}
/**
 * The request the job sends, to add headers or set the content type or timeout.
 */
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
/**
 * Called by the service when the answer is in: the body is the file named _taskid.
 */
public String  _complete(int _id) throws Exception{
_taskid = BA.NumberToString(_id);
return "";
}
public String  _getstring() throws Exception{
return _getstring2("UTF8");
}
/**
 * The body as text in the given charset ("UTF8", "UTF-8", "ISO-8859-1" ...).
 */
public String  _getstring2(String _encoding) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
java.io.ByteArrayOutputStream _out = null;
_in = _getinputstream();
_out = new java.io.ByteArrayOutputStream();
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_in.getObject()),(java.io.OutputStream)(_out));
return new String(_out.toByteArray(),java.nio.charset.Charset.forName(_encoding));
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(httputils2service._tempfolder,_taskid);
return _b;
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in = anywheresoftware.b4a.keywords.Common.File.OpenInput(httputils2service._tempfolder,_taskid);
return _in;
}
/**
 * Deletes the body file. Safe to call more than once.
 */
public String  _release() throws Exception{
if ((_taskid).equals("")) { 
return "";};
new java.io.File(httputils2service._tempfolder,_taskid).delete();
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
