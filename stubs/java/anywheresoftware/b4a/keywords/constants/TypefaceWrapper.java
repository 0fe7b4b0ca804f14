// Stand-in for the B4A core library: the Typeface keyword, over android.graphics.Typeface.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final Typeface DEFAULT = Typeface.DEFAULT;
    public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
    public static final Typeface SANS_SERIF = Typeface.SANS_SERIF;
    public static final Typeface SERIF = Typeface.SERIF;
    public static final Typeface MONOSPACE = Typeface.MONOSPACE;
    public static final int STYLE_BOLD = Typeface.BOLD;

    private static Typeface fontAwesome;

    public static Typeface CreateNew(Typeface typeface, int style) {
        return Typeface.create(typeface, style);
    }

    /** The FontAwesome icon font, loaded once from the assets. */
    public static Typeface getFONTAWESOME() {
        if (fontAwesome == null) {
            for (String name : new String[] {"fontawesome-webfont.ttf", "b4a_fontawesome.otf"}) {
                try {
                    fontAwesome = Typeface.createFromAsset(BA.applicationContext.getAssets(), name);
                    break;
                } catch (RuntimeException e) {
                    // not in the assets under this name
                }
            }
            if (fontAwesome == null) {
                BA.LogInfo("FontAwesome font not found in the assets.");
                fontAwesome = Typeface.DEFAULT;
            }
        }
        return fontAwesome;
    }
}
