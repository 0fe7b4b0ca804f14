// Stand-in for a B4A utility library's Locale (no registry serves it), written from its callers: the device's
// default locale over java.util.Locale.
package uk.co.martinpearman.b4a.util;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Locale extends AbsObjectWrapper<java.util.Locale> {
    public static Locale GetDefault() {
        Locale l = new Locale();
        l.setObject(java.util.Locale.getDefault());
        return l;
    }

    /** The three-letter ISO 639-2 language code, e.g. "eng", "deu". */
    public String GetISO3Language() {
        return getObject().getISO3Language();
    }
}
