// Part of the PDF stand-ins (the PDFium viewer and its native library can't be had here, and
// Android's PdfRenderer does not run under Robolectric): counts and renders a PDF file's pages
// with org.apache.pdfbox into Android bitmaps. Used by PDFViewwrapper and PDFRendererwrapper.
package de.donmanfred;

import android.graphics.Bitmap;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

final class PdfPages {
    /** pdfbox reports each substituted standard font; only its errors are of interest here (kept: loggers are weakly held). */
    private static final java.util.logging.Logger PDFBOX_LOG = java.util.logging.Logger.getLogger("org.apache.pdfbox");

    static {
        PDFBOX_LOG.setLevel(java.util.logging.Level.SEVERE);
    }

    private PdfPages() {
    }

    static int pageCount(File file) throws IOException {
        PDDocument doc = PDDocument.load(file);
        try {
            return doc.getNumberOfPages();
        } finally {
            doc.close();
        }
    }

    /** Renders page (0-based) scaled to targetWidth pixels (a page of 595 pt at 1.5 pt per pixel when targetWidth <= 0). */
    static Bitmap render(File file, int page, int targetWidth) throws IOException {
        PDDocument doc = PDDocument.load(file);
        try {
            PDPage p = doc.getPage(page);
            float width = p.getCropBox().getWidth();
            if (p.getRotation() % 180 != 0)
                width = p.getCropBox().getHeight();
            float scale = targetWidth > 0 ? targetWidth / width : 1.5f;
            scale = Math.max(0.25f, Math.min(4f, scale));
            BufferedImage img = new PDFRenderer(doc).renderImage(page, scale, ImageType.RGB);
            int w = img.getWidth(), h = img.getHeight();
            int[] argb = img.getRGB(0, 0, w, h, null, 0, w);
            return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
        } finally {
            doc.close();
        }
    }
}
