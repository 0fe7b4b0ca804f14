// Stand-in for the agraham JpegUtils library (no registry serves it), written from its callers: reads EXIF
// attributes of a JPEG file through android.media.ExifInterface.
package anywheresoftware.b4a.agraham.jpegutils;

import java.io.IOException;

import android.media.ExifInterface;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ExifUtils extends AbsObjectWrapper<ExifInterface> {
    public void Initialize(String Dir, String FileName) throws IOException {
        setObject(new ExifInterface(new java.io.File(Dir, FileName).getPath()));
    }

    /** The attribute's value (e.g. "Orientation"), or "" when the file has none. */
    public String getAttribute(String Tag) {
        String v = getObject().getAttribute(Tag);
        return v == null ? "" : v;
    }
}
