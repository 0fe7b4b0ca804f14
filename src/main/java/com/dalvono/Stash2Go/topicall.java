/*
 * A code module with no state; its process globals step does nothing and returns an empty string.
 */
package com.dalvono.Stash2Go;

import anywheresoftware.b4a.BA;

public class topicall {
private static topicall mostCurrent = new topicall();
	public static Object getObject() {
		// Always throws, so callers can never get this module as an object.
		throw new RuntimeException("Code module does not support this method.");
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
}
