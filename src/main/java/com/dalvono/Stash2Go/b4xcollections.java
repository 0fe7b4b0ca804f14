/*
 * Declares an empty code module: no process globals are set, and getObject throws for every call
 * instead of returning an object.
 */
package com.dalvono.Stash2Go;

import anywheresoftware.b4a.BA;

public class b4xcollections {
private static b4xcollections mostCurrent = new b4xcollections();
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
}
