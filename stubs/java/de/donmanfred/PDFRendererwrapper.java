// Stand-in for a PDF page renderer library (see PdfPages): renders one page of a PDF file into a
// bitmap the size of the screen's width.
package de.donmanfred;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class PDFRendererwrapper extends AbsObjectWrapper<File> {
    private BA ba;
    private int pageCount;

    public void Initialize(BA ba, String eventName, String dir, String fileName) throws IOException {
        this.ba = ba;
        File f = new File(dir, fileName);
        pageCount = PdfPages.pageCount(f);
        setObject(f);
    }

    /** page counts from 1 (the caller's thumbnail asks for page 1, the first); a page past the end shows the last one. */
    public Bitmap renderPageforDisplay(int page) throws IOException {
        int p = Math.max(0, Math.min(page - 1, pageCount - 1));
        return PdfPages.render(getObject(), p, ba.context.getResources().getDisplayMetrics().widthPixels);
    }
}
