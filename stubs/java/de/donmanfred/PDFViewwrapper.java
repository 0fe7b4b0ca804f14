// Stand-in for the PDFium PDF view (the viewer and its native library can't be had here, see
// PdfPages): shows one page at a time, rendered by pdfbox into a bitmap in an ImageView filling the
// designer's base panel. Pages count from 0; the pages are taken as stacked one view height apart,
// so the Y offset of page n is -n * height * zoom. Events (posted) as Configuratorwrapper describes.
package de.donmanfred;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class PDFViewwrapper extends AbsObjectWrapper<PDFViewwrapper.PageView> {
    private BA ba;
    private Configuratorwrapper.Configurator config;
    private int pageCount;
    private int currentPage;
    private float zoom = 1f;

    public static final class PageView extends FrameLayout {
        final ImageView image;

        PageView(Context context) {
            super(context);
            setBackgroundColor(Color.LTGRAY);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
    }

    /** Called by the layout loader: the page view fills the designer's base panel. */
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, anywheresoftware.b4a.objects.collections.Map props) {
        ViewGroup parent = (ViewGroup) (Object) base.getObject();
        final PageView view = new PageView(parent.getContext());
        setObject(view);
        ViewGroup.LayoutParams lp = parent.getLayoutParams();
        int w = lp != null && lp.width > 0 ? lp.width : parent.getWidth();
        int h = lp != null && lp.height > 0 ? lp.height : parent.getHeight();
        parent.addView(view, new BALayout.LayoutParams(0, 0, w, h));
        // follows the base panel when a designer script resizes it
        parent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                ViewGroup.LayoutParams clp = view.getLayoutParams();
                if (clp.width != r - l || clp.height != b - t)
                    view.setLayoutParams(new BALayout.LayoutParams(0, 0, r - l, b - t));
            }
        });
    }

    /** dir and file name of the PDF; load() on the result shows it. */
    public Configuratorwrapper fromUri(String dir, String fileName) {
        return Configuratorwrapper.of(this, new File(dir, fileName));
    }

    void load(Configuratorwrapper.Configurator c) throws IOException {
        config = c;
        pageCount = PdfPages.pageCount(c.file);
        currentPage = 0;
        zoom = 1f;
        getObject().image.setScaleX(1f);
        getObject().image.setScaleY(1f);
        Bitmap page = show(0);
        if (c.onLoadComplete)
            c.raise("loadcomplete", pageCount);
        if (c.onRender)
            c.raise("oninitiallyrendered", pageCount);
        drawn(page);
    }

    private Bitmap show(int page) {
        int width = getWidth() > 0 ? getWidth() : getObject().getResources().getDisplayMetrics().widthPixels;
        Bitmap bmp;
        try {
            bmp = PdfPages.render(config.file, page, width);
        } catch (IOException e) {
            BA.LogInfo("PDF page " + page + " could not be rendered: " + e);
            bmp = Bitmap.createBitmap(Math.max(1, width), Math.max(1, Math.round(width * 1.414f)), Bitmap.Config.ARGB_8888);
            bmp.eraseColor(Color.WHITE);
        }
        getObject().image.setImageBitmap(bmp);
        return bmp;
    }

    private void drawn(Bitmap page) {
        if (config.onDraw)
            config.raise("onlayerdrawn", page, (float) page.getWidth(), (float) page.getHeight(), currentPage);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows page (from 0, kept within the document); raises "<event>_onpagechanged"(page, pageCount) when it changes. */
    public void jumpTo2(int page, boolean withAnimation) {
        if (config == null || pageCount == 0)
            return;
        int p = Math.max(0, Math.min(page, pageCount - 1));
        if (p == currentPage)
            return;
        currentPage = p;
        Bitmap bmp = show(p);
        if (config.onPageChange)
            config.raise("onpagechanged", currentPage, pageCount);
        drawn(bmp);
    }

    public float getZoom() {
        return zoom;
    }

    public void zoomTo(float zoom) {
        this.zoom = zoom;
        getObject().image.setScaleX(zoom);
        getObject().image.setScaleY(zoom);
        Object page = getObject().image.getDrawable();
        if (config != null && config.onDraw && page instanceof android.graphics.drawable.BitmapDrawable)
            drawn(((android.graphics.drawable.BitmapDrawable) page).getBitmap());
    }

    public float getCurrentXOffset() {
        return 0f;
    }

    public float getCurrentYOffset() {
        return -currentPage * getHeight() * zoom;
    }

    /** in pixels */
    public int getWidth() {
        View v = getObject();
        return v.getWidth() > 0 || v.getLayoutParams() == null ? v.getWidth() : Math.max(0, v.getLayoutParams().width);
    }

    public int getHeight() {
        View v = getObject();
        return v.getHeight() > 0 || v.getLayoutParams() == null ? v.getHeight() : Math.max(0, v.getLayoutParams().height);
    }
}
