// Stand-in for the Play services barcode detector (Play services can't be had here), reached by
// yarnscanner through JavaObject. The decoding is done by com.google.zxing:core on the frame's
// luminance plane, upright and turned by 90 degrees.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Point;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

public class BarcodeDetector {
    private static final Object[][] FORMATS = {
            { Barcode.CODE_128, BarcodeFormat.CODE_128 }, { Barcode.CODE_39, BarcodeFormat.CODE_39 },
            { Barcode.CODE_93, BarcodeFormat.CODE_93 }, { Barcode.CODABAR, BarcodeFormat.CODABAR },
            { Barcode.DATA_MATRIX, BarcodeFormat.DATA_MATRIX }, { Barcode.EAN_13, BarcodeFormat.EAN_13 },
            { Barcode.EAN_8, BarcodeFormat.EAN_8 }, { Barcode.ITF, BarcodeFormat.ITF },
            { Barcode.QR_CODE, BarcodeFormat.QR_CODE }, { Barcode.UPC_A, BarcodeFormat.UPC_A },
            { Barcode.UPC_E, BarcodeFormat.UPC_E }, { Barcode.PDF417, BarcodeFormat.PDF_417 },
            { Barcode.AZTEC, BarcodeFormat.AZTEC } };

    private final MultiFormatReader reader = new MultiFormatReader();

    private BarcodeDetector(int formats) {
        ArrayList<BarcodeFormat> possible = new ArrayList<BarcodeFormat>();
        for (Object[] f : FORMATS)
            if (formats == Barcode.ALL_FORMATS || (formats & (Integer) f[0]) != 0)
                possible.add((BarcodeFormat) f[1]);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    /**
     * This stub always returns true, while the Play services detector returns false until its
     * native dependencies are available on the device.
     */
    public boolean isOperational() {
        return true;
    }

    /** The barcodes found in the frame (none or one), keyed from 0. */
    public SparseArray<Barcode> detect(Frame frame) {
        // Returns at most one barcode, under key 0, while the Play services detector returns every
        // barcode it finds in the frame.
        SparseArray<Barcode> found = new SparseArray<Barcode>();
        int w = frame.getWidth(), h = frame.getHeight();
        byte[] y = luminance(frame.getGrayscaleImageData(), w * h);
        if (y == null || w <= 0 || h <= 0)
            return found;
        Result r = decode(y, w, h);
        boolean turned = false;
        if (r == null) {
            // turned 90 degrees clockwise: the frame's column x becomes row x, read bottom to top
            byte[] t = new byte[w * h];
            for (int row = 0; row < h; row++)
                for (int col = 0; col < w; col++)
                    t[col * h + (h - 1 - row)] = y[row * w + col];
            r = decode(t, h, w);
            turned = true;
        }
        if (r == null)
            return found;
        Barcode b = new Barcode();
        b.rawValue = r.getText();
        b.displayValue = r.getText();
        for (Object[] f : FORMATS)
            if (f[1] == r.getBarcodeFormat())
                b.format = (Integer) f[0];
        // These are an upright box around zxing's points, not the code's own corners as Play
        // services reports them, so a tilted code gets an axis-aligned rectangle here.
        b.cornerPoints = corners(r.getResultPoints(), turned, h);
        found.put(0, b);
        return found;
    }

    private Result decode(byte[] y, int w, int h) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(y, w, h, 0, 0, w, h, false))));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private static byte[] luminance(ByteBuffer data, int size) {
        if (data == null || data.capacity() < size)
            return null;
        byte[] y = new byte[size];
        ByteBuffer d = data.duplicate();
        d.position(0);
        d.get(y);
        return y;
    }

    /** The box around zxing's points, in the frame's coordinates; a 1D code (points on a line) gets a tenth of its width as height. */
    private static Point[] corners(ResultPoint[] points, boolean turned, int frameHeight) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ResultPoint p : points) {
            if (p == null)
                continue;
            float x = p.getX(), y = p.getY();
            if (turned) {
                // back from the turned image: its (x, y) is the frame's (y, frameHeight - 1 - x)
                float fx = y, fy = frameHeight - 1 - x;
                x = fx;
                y = fy;
            }
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
        if (minX > maxX)
            return new Point[] { new Point(), new Point(), new Point(), new Point() };
        float padY = (maxY - minY) < 1 ? (maxX - minX) / 20 : 0;
        float padX = (maxX - minX) < 1 ? (maxY - minY) / 20 : 0;
        int l = Math.round(minX - padX), r = Math.round(maxX + padX), t = Math.round(minY - padY), b = Math.round(maxY + padY);
        return new Point[] { new Point(l, t), new Point(r, t), new Point(r, b), new Point(l, b) };
    }

    public static class Builder {
        private int formats = Barcode.ALL_FORMATS;

        /**
         * This stub ignores the context, unlike Play services, whose builder uses it to create the
         * detector.
         */
        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
