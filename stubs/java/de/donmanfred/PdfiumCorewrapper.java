// Stand-in for the PDFium core (the native PDF library can't be had here); the stand-in
// PDFViewwrapper reads the pages itself (see PdfPages), so this only records its event name.
package de.donmanfred;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class PdfiumCorewrapper extends AbsObjectWrapper<String> {
    public void Initialize(BA ba, String eventName) {
        setObject(eventName.toLowerCase(BA.cul));
    }
}
