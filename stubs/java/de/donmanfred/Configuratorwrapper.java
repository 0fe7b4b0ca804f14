// Stand-in for the PDF viewer's load configuration (the PDFium viewer can't be had here, see
// PdfPages): collects the options and the listeners asked for, then load() shows the file in the
// stand-in PDFViewwrapper. Each added listener makes the view raise its event on the BA and under
// the name given by SetEventname.
package de.donmanfred;

import java.io.File;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Configuratorwrapper extends AbsObjectWrapper<Configuratorwrapper.Configurator> {

    public static final class Configurator {
        final PDFViewwrapper view;
        final File file;
        BA ba;
        String eventName;
        boolean autoSpacing, swipe, pageSnap, swipeHorizontal;
        boolean onError, onLoadComplete, onPageChange, onPageError, onTap, onRender, onDraw;

        Configurator(PDFViewwrapper view, File file) {
            this.view = view;
            this.file = file;
        }

        /** Raises "<event>_<name>" (posted) when an event name is set. */
        void raise(String name, Object... params) {
            if (ba != null)
                ba.raiseEventFromUI(view, eventName + "_" + name, params);
        }
    }

    public void SetEventname(BA ba, String eventName) {
        getObject().ba = ba;
        getObject().eventName = eventName.toLowerCase(BA.cul);
    }

    public Configuratorwrapper autoSpacing(boolean b) {
        getObject().autoSpacing = b;
        return this;
    }

    public Configuratorwrapper enableSwipe(boolean b) {
        getObject().swipe = b;
        return this;
    }

    public Configuratorwrapper pageSnap(boolean b) {
        getObject().pageSnap = b;
        return this;
    }

    public Configuratorwrapper swipeHorizontal(boolean b) {
        getObject().swipeHorizontal = b;
        return this;
    }

    public Configuratorwrapper addOnErrorListener() {
        getObject().onError = true;
        return this;
    }

    /** "<event>_loadcomplete"(pageCount) */
    public Configuratorwrapper addOnLoadCompleteListener() {
        getObject().onLoadComplete = true;
        return this;
    }

    /** "<event>_onpagechanged"(page, pageCount), page from 0 */
    public Configuratorwrapper addOnPageChangeListener() {
        getObject().onPageChange = true;
        return this;
    }

    public Configuratorwrapper addOnPageErrorListener() {
        getObject().onPageError = true;
        return this;
    }

    public Configuratorwrapper addOnTapListener() {
        getObject().onTap = true;
        return this;
    }

    /** "<event>_oninitiallyrendered"(pageCount) */
    public Configuratorwrapper addOnRenderListener() {
        getObject().onRender = true;
        return this;
    }

    /** "<event>_onlayerdrawn"(page bitmap, width, height, page) after each page is drawn */
    public Configuratorwrapper addOnDrawListener() {
        getObject().onDraw = true;
        return this;
    }

    /** Reads the file and shows its first page; a file that is no readable PDF throws. */
    public void load() throws java.io.IOException {
        getObject().view.load(getObject());
    }

    static Configuratorwrapper of(PDFViewwrapper view, File file) {
        Configuratorwrapper c = new Configuratorwrapper();
        c.setObject(new Configurator(view, file));
        return c;
    }
}
