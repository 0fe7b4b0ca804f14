package com.dalvono.Stash2Go;

import anywheresoftware.b4a.BA;

/**
 * The app's constants. No real secrets live here: the OAuth2 client id and secret come from the
 * system properties stash2go.client_id / stash2go.client_secret, with placeholder defaults that
 * the stand-in web API accepts.
 */
public class constantsmodule {
private static constantsmodule mostCurrent = new constantsmodule();
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Compared with main._loggedinuser by _buyfull. A login never starts with a NUL character and is
 * never this random text, so the comparison is always false, also for the empty login.
 */
private static final String _overrideuser = "\u0000" + java.util.UUID.randomUUID().toString();
public static String  _checkeanurl3(anywheresoftware.b4a.BA _ba) throws Exception{
// web search page; "/search?q=<ean>" is appended, the base also goes out as Referer
return "https://www.google.com";
}
public static String  _getbundleid(anywheresoftware.b4a.BA _ba) throws Exception{
return "com.dalvono.Stash2Go";
}
public static String  _getclientid(anywheresoftware.b4a.BA _ba) throws Exception{
return System.getProperty("stash2go.client_id", "stash2go-client");
}
public static String  _getclientsecret(anywheresoftware.b4a.BA _ba) throws Exception{
return System.getProperty("stash2go.client_secret", "stash2go-secret");
}
public static String  _geteanadditionurl(anywheresoftware.b4a.BA _ba) throws Exception{
// the app's EAN server: stores a barcode and the yarn it was found as
return "https://ean.example.com/ean/add";
}
public static String  _geteansearchurl(anywheresoftware.b4a.BA _ba) throws Exception{
// the app's EAN server: "?type=android&ean=<ean>" is appended
return "https://ean.example.com/ean/search";
}
public static String  _getinappitem(anywheresoftware.b4a.BA _ba) throws Exception{
// the in-app product id, also the store key of the ownership flag
return "full_version";
}
public static String  _getoverrideuser(anywheresoftware.b4a.BA _ba) throws Exception{
return _overrideuser;
}
public static boolean  _isownershipoverridden(anywheresoftware.b4a.BA _ba) throws Exception{
return false;
}
public static String  _process_globals() throws Exception{
return "";
}
}
