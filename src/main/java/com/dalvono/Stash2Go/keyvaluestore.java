/*
 * A key/value store over SQLite: _initialize must run before any other sub and binds the instance
 * to a connection shared per file, with a count of the instances using it, and _close gives that
 * share back. Each put turns the value into bytes through _serialize and _writeobject and writes
 * one row keyed by the text key. Each get reads the blob back through _get and rebuilds the value
 * with _readobject. The open maps and counts are shared by all instances and are changed only
 * under a lock on openDatabases.
 */
package com.dalvono.Stash2Go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A persistent key/value store: an SQLite database file with one table (key TEXT primary key,
 * value BLOB). All instances opened on the same file share one connection, so a value put through
 * one instance (main._store) is read at once through another (filterselect, the widget receivers).
 * Values are written in a small tagged binary form: strings, numbers, booleans, byte arrays and
 * nested lists and maps (read back as B4A List / Map contents); other serializable objects through
 * Java serialization.
 */
public class keyvaluestore extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance fills it and later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is made only once per instance, and the sub table is loaded only for the first
     * instance. class_globals is run after that and resets _db and _path, which is why _initialize
     * sets them only after this call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dalvono.Stash2Go.keyvaluestore");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called directly through reflection; otherwise it is
        // raised as an event on ba.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.dalvono.Stash2Go.keyvaluestore.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Open databases by absolute file path, with the number of instances using each.
     */
    private static final java.util.HashMap<String, android.database.sqlite.SQLiteDatabase> openDatabases = new java.util.HashMap<String, android.database.sqlite.SQLiteDatabase>();
    /**
     * Holds a key exactly when openDatabases does, because both are put together in _initialize
     * and removed together in _close.
     */
    private static final java.util.HashMap<String, Integer> openCounts = new java.util.HashMap<String, Integer>();
    /**
     * Each is the first byte of an encoded value, so changing a number makes rows already stored
     * unreadable or read as the wrong type.
     */
    private static final int T_NULL = 0, T_STRING = 1, T_INT = 2, T_LONG = 3, T_DOUBLE = 4, T_FLOAT = 5, T_BOOLEAN = 6,
            T_BYTES = 7, T_LIST = 8, T_MAP = 9, T_SHORT = 10, T_BYTE = 11, T_CHAR = 12, T_SERIALIZED = 13, T_JSONNULL = 14;

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Null before _initialize and after _close; the data subs use it without a check, so they throw
 * NullPointerException then.
 */
public android.database.sqlite.SQLiteDatabase _db = null;
/**
 * The key into openDatabases and openCounts, so _close finds the same entry that _initialize made.
 */
public String _path = "";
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
_db = null;
_path = "";
return "";
}
/**
 * Opens (or creates) the store file Dir/FileName.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _dir,String _filename) throws Exception{
innerInitialize(_ba);
// The absolute path is used, so a relative directory and its absolute form name the same entry.
_path = new java.io.File(_dir,_filename).getAbsolutePath();
synchronized (openDatabases) {
_db = openDatabases.get(_path);
// A connection found in the map but already closed is replaced, and its count starts again from 0.
if (_db == null || !_db.isOpen()) { 
_db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(_path,null);
// Creating the table only when it is missing keeps the rows of an existing file.
_db.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
openDatabases.put(_path,_db);
openCounts.put(_path,0);
 };
// For example, three instances initialized on the same file give a count of 3, and the connection
// closes only on the third _close.
openCounts.put(_path,openCounts.get(_path)+1);
}
return "";
}
/**
 * Stores a simple value (text or number) as its text.
 */
public String  _putsimple(String _key,Object _value) throws Exception{
// The value is stored as text, so 5 is read back as "5", and _getobject returns a String, not a
// number.
_put(_key,_serialize((Object)(BA.ObjectToString(_value))));
return "";
}
/**
 * The text stored under the key, or "" when there is none.
 */
public String  _getsimple(String _key) throws Exception{
byte[] _b = null;
Object _o = null;
_b = _get(_key);
// A missing key and a stored null both give "".
if (_b == null) { 
return "";};
_o = _deserialize(_b);
if (_o == null) { 
return "";};
return BA.ObjectToString(_o);
}
/**
 * Stores a List / Map content (also nested), a text, a number or a byte array.
 */
public String  _putobject(String _key,Object _value) throws Exception{
_put(_key,_serialize(_value));
return "";
}
/**
 * The object stored under the key (List contents as java.util.List, Map contents as
 * java.util.Map), or Null when there is none.
 */
public Object  _getobject(String _key) throws Exception{
byte[] _b = null;
_b = _get(_key);
if (_b == null) { 
// Null here stands for a missing key; a key stored with a null value also gives null, through
// _deserialize.
return anywheresoftware.b4a.keywords.Common.Null;};
return _deserialize(_b);
}
/**
 * Stores a bitmap as PNG.
 */
public String  _putbitmap(String _key,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _value) throws Exception{
java.io.ByteArrayOutputStream _out = null;
_out = new java.io.ByteArrayOutputStream();
((android.graphics.Bitmap)(_value.getObject())).compress(android.graphics.Bitmap.CompressFormat.PNG,(int) (100),_out);
_put(_key,_serialize((Object)(_out.toByteArray())));
return "";
}
/**
 * The bitmap stored under the key; an uninitialized bitmap when there is none.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap(String _key) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
byte[] _b = null;
Object _o = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b = _get(_key);
if (_b == null) { 
return _bmp;};
_o = _deserialize(_b);
// A stored value that is not a byte array, or bytes that BitmapFactory cannot decode, give an
// uninitialized bitmap instead of an exception.
if (_o instanceof byte[]) { 
android.graphics.Bitmap _decoded = android.graphics.BitmapFactory.decodeByteArray((byte[])(_o),0,((byte[])(_o)).length);
if (_decoded != null) { 
_bmp.setObject(_decoded);};
 };
return _bmp;
}
public boolean  _containskey(String _key) throws Exception{
android.database.Cursor _c = null;
// count() always returns one row, so moveToFirst succeeds; the primary key keeps the count at 0 or
// 1.
_c = _db.rawQuery("SELECT count(key) FROM main WHERE key = ?",new String[]{_key});
try {
_c.moveToFirst();
return _c.getInt(0)>0;
} finally {
_c.close();
}
}
public String  _remove(String _key) throws Exception{
// Removing a key that is not there changes nothing.
_db.delete("main","key = ?",new String[]{_key});
return "";
}
/**
 * All keys, as a List of strings.
 */
public anywheresoftware.b4a.objects.collections.List  _listkeys() throws Exception{
anywheresoftware.b4a.objects.collections.List _res = null;
android.database.Cursor _c = null;
_res = new anywheresoftware.b4a.objects.collections.List();
_res.Initialize();
// The query has no ORDER BY, so callers cannot count on any order of the keys.
_c = _db.rawQuery("SELECT key FROM main",null);
try {
while (_c.moveToNext()) {
_res.Add((Object)(_c.getString(0)));
}
} finally {
_c.close();
}
return _res;
}
public String  _deleteall() throws Exception{
// Only the rows are deleted; the table stays, so later puts work without reopening.
_db.delete("main",null,null);
return "";
}
/**
 * Closes this instance; the file is closed when no other instance uses it.
 */
public String  _close() throws Exception{
synchronized (openDatabases) {
// The check on _db makes a second _close on the same instance do nothing, since the first one sets
// _db to null.
if (_db != null && openCounts.containsKey(_path)) { 
int _n = openCounts.get(_path)-1;
// For example, with a count of 2 the first _close stores 1 and leaves the connection open; the
// next one removes both entries and closes it.
if (_n<=0) { 
openCounts.remove(_path);
openDatabases.remove(_path);
_db.close();
 }else {
openCounts.put(_path,_n);
 };
 };
// Cleared in both branches, so this instance can no longer reach a connection that other instances
// may still use.
_db = null;
}
return "";
}
public String  _put(String _key,byte[] _value) throws Exception{
android.content.ContentValues _cv = null;
_cv = new android.content.ContentValues();
_cv.put("key",_key);
_cv.put("value",_value);
// CONFLICT_REPLACE makes a put on an existing key overwrite its row instead of failing on the
// primary key.
_db.insertWithOnConflict("main",null,_cv,android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
return "";
}
/**
 * Returns null only when the key has no row; a stored null comes back as a one-byte blob with the
 * T_NULL tag.
 */
public byte[]  _get(String _key) throws Exception{
android.database.Cursor _c = null;
_c = _db.rawQuery("SELECT value FROM main WHERE key = ?",new String[]{_key});
try {
if (_c.moveToFirst()) { 
return _c.getBlob(0);};
return null;
} finally {
_c.close();
}
}
/**
 * DataOutputStream writes numbers big-endian, and DataInputStream reads them back the same way in
 * _readobject.
 */
public byte[]  _serialize(Object _value) throws Exception{
java.io.ByteArrayOutputStream _bytes = null;
java.io.DataOutputStream _out = null;
_bytes = new java.io.ByteArrayOutputStream();
_out = new java.io.DataOutputStream(_bytes);
_writeobject(_out,_value);
_out.flush();
return _bytes.toByteArray();
}
public Object  _deserialize(byte[] _data) throws Exception{
return _readobject(new java.io.DataInputStream(new java.io.ByteArrayInputStream(_data)));
}
public String  _writeobject(java.io.DataOutputStream _out,Object _value) throws Exception{
// B4A wrappers are unwrapped first, so a wrapped List or Map is stored as its contents and an
// uninitialized wrapper is stored as null.
if (_value instanceof anywheresoftware.b4a.ObjectWrapper) { 
_value = ((anywheresoftware.b4a.ObjectWrapper<?>)(_value)).getObjectOrNull();};
if (_value == null) { 
_out.writeByte(T_NULL);
 }else if (_value == org.json.JSONObject.NULL) { 
_out.writeByte(T_JSONNULL);
 }else if (_value instanceof String) { 
// The length prefix counts UTF-8 bytes, not characters. For example, "ab" is written as the tag 1,
// then 0,0,0,2, then the two bytes: 7 bytes in all.
byte[] _b = ((String)(_value)).getBytes("UTF-8");
_out.writeByte(T_STRING);
_out.writeInt(_b.length);
_out.write(_b);
 }else if (_value instanceof Integer) { 
_out.writeByte(T_INT);
_out.writeInt((Integer)(_value));
 }else if (_value instanceof Long) { 
_out.writeByte(T_LONG);
_out.writeLong((Long)(_value));
 }else if (_value instanceof Double) { 
_out.writeByte(T_DOUBLE);
_out.writeDouble((Double)(_value));
 }else if (_value instanceof Float) { 
_out.writeByte(T_FLOAT);
_out.writeFloat((Float)(_value));
 }else if (_value instanceof Boolean) { 
_out.writeByte(T_BOOLEAN);
_out.writeBoolean((Boolean)(_value));
 }else if (_value instanceof Short) { 
_out.writeByte(T_SHORT);
_out.writeShort((Short)(_value));
 }else if (_value instanceof Byte) { 
_out.writeByte(T_BYTE);
_out.writeByte((Byte)(_value));
 }else if (_value instanceof Character) { 
_out.writeByte(T_CHAR);
_out.writeChar((Character)(_value));
 }else if (_value instanceof byte[]) { 
_out.writeByte(T_BYTES);
_out.writeInt(((byte[])(_value)).length);
_out.write((byte[])(_value));
 }else if (_value instanceof java.util.List) { 
java.util.List<?> _l = (java.util.List<?>)(_value);
_out.writeByte(T_LIST);
_out.writeInt(_l.size());
for (Object _item : _l) {
// Items are written recursively, so nested lists and maps keep their structure.
_writeobject(_out,_item);
}
 }else if (_value instanceof java.util.Map) { 
java.util.Map<?,?> _m = (java.util.Map<?,?>)(_value);
_out.writeByte(T_MAP);
_out.writeInt(_m.size());
for (java.util.Map.Entry<?,?> _e : _m.entrySet()) {
// The key is written before its value; _readobject reads them back in the same order.
_writeobject(_out,_e.getKey());
_writeobject(_out,_e.getValue());
}
 }else if (_value instanceof java.io.Serializable) { 
java.io.ByteArrayOutputStream _b = new java.io.ByteArrayOutputStream();
java.io.ObjectOutputStream _oos = new java.io.ObjectOutputStream(_b);
_oos.writeObject(_value);
_oos.close();
_out.writeByte(T_SERIALIZED);
_out.writeInt(_b.size());
_out.write(_b.toByteArray());
 }else {
// The exception leaves _serialize before _put runs, so the value already stored under the key
// stays unchanged.
throw new RuntimeException("keyvaluestore: cannot store a value of type "+_value.getClass().getName());
 };
return "";
}
public Object  _readobject(java.io.DataInputStream _in) throws Exception{
int _type = 0;
int _n = 0;
int _i = 0;
byte[] _b = null;
// readByte is signed, but every tag is below 128, so each tag reads back as written.
_type = _in.readByte();
switch (_type) {
case T_NULL:
return null;
case T_JSONNULL:
return org.json.JSONObject.NULL;
case T_STRING:
// Reading the exact byte count moves the stream to the start of the next value, which nested lists
// and maps depend on.
_b = new byte[_in.readInt()];
_in.readFully(_b);
return new String(_b,"UTF-8");
case T_INT:
return (Object)(_in.readInt());
case T_LONG:
return (Object)(_in.readLong());
case T_DOUBLE:
return (Object)(_in.readDouble());
case T_FLOAT:
return (Object)(_in.readFloat());
case T_BOOLEAN:
return (Object)(_in.readBoolean());
case T_SHORT:
return (Object)(_in.readShort());
case T_BYTE:
return (Object)(_in.readByte());
case T_CHAR:
return (Object)(_in.readChar());
case T_BYTES:
_b = new byte[_in.readInt()];
_in.readFully(_b);
return _b;
// The list is rebuilt as a B4A List and returned as its inner object, so callers get a
// java.util.List.
case T_LIST: {
anywheresoftware.b4a.objects.collections.List _l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_n = _in.readInt();
for (_i = 0; _i < _n; _i++) {
_l.Add(_readobject(_in));
}
return _l.getObject();
}
case T_MAP: {
anywheresoftware.b4a.objects.collections.Map _m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_n = _in.readInt();
for (_i = 0; _i < _n; _i++) {
// The key has to be read into its own variable before the value, to keep the same order the writer
// used.
Object _k = _readobject(_in);
_m.Put(_k,_readobject(_in));
}
return _m.getObject();
}
case T_SERIALIZED:
_b = new byte[_in.readInt()];
_in.readFully(_b);
return new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(_b)).readObject();
// A tag outside the table throws, for example when a blob was not written by _writeobject.
default:
throw new RuntimeException("keyvaluestore: unknown value type "+_type);
}
}
/**
 * Records the sender and reports SubNotFound for every sub name, since this class handles no subs
 * by name.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
