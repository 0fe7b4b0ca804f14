// Stand-in for the AHLocale library's date utilities (no registry serves it), written from its callers:
// relative time texts ("2 days ago") from android.text.format.DateUtils.
package de.amberhome.locale;

import android.text.format.DateUtils;

import anywheresoftware.b4a.BA;

public class AHDateUtils {
    public String GetRelativeTimeSpanString(BA ba, long Time, long Now, long MinResolution, int Flags) {
        return String.valueOf(DateUtils.getRelativeTimeSpanString(Time, Now, MinResolution, Flags));
    }
}
