/*
 * Tests the colour-pooling planner by adding colours through the colour dialog's sliders, then
 * reading pixel colours from the fabric bitmap that is the background of the scroll view's
 * content. Native graphics mode makes the bitmap hold real pixels for getPixel to read. addColor
 * posts its slider job to the main looper before the menu tap, since the dialog exists only once
 * the tap opens it; stitch maps a row and column to the centre pixel of that stitch's square.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The colour-pooling planner: a yarn's colour sections and the fabric they make. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PoolingTest extends AppTest {
    /**
     * Colours are plain 24-bit RGB, matching stitch, which masks the alpha byte away.
     */
    private static final int RED = 0xFF0000;
    private static final int BLUE = 0x0000FF;

    private void openPooling() throws Exception {
        d.menu("menu");
        d.tap("Pooling");
        assertEquals(pooling.class, d.top().getClass());
    }

    /** Adds a colour as a user does: Add Color, the colour dialog's red, green and blue sliders, Select. */
    private void addColor(int rgb) throws Exception {
        Handler h = new Handler(Looper.getMainLooper());
        // One-element arrays let the lambda change its counter and post itself; after 50 re-posts
        // without a showing dialog the job gives up without touching the sliders.
        int[] tries = {0};
        Runnable[] slide = new Runnable[1];
        slide[0] = () -> {
            Dialog dl = ShadowDialog.getLatestDialog();
            // On an early run the dialog is not up yet, so the job re-posts itself for a later
            // turn of the looper.
            if (dl == null || !dl.isShowing()) {
                if (tries[0]++ < 50)
                    h.post(slide[0]);
                return;
            }
            List<SeekBar> bars = new ArrayList<>();
            collect(dl.getWindow().getDecorView(), bars);
            // The first three seek bars found are taken as red, green and blue; e.g. BLUE 0x0000FF
            // gives 0, 0 and 255.
            bars.get(0).setProgress(rgb >> 16 & 0xFF);
            bars.get(1).setProgress(rgb >> 8 & 0xFF);
            bars.get(2).setProgress(rgb & 0xFF);
        };
        // Posting first lets the job run once the Add Color tap has opened the dialog, ahead of
        // the Select answer closing it.
        h.post(slide[0]);
        d.willAnswer(null, "Select");
        d.menu("Add Color");
    }

    /**
     * Depth-first order collects the seek bars in the order they sit in the view tree.
     */
    private static void collect(View v, List<SeekBar> out) {
        if (v instanceof SeekBar)
            out.add((SeekBar) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The colour the drawn fabric shows at this stitch (row 0 is the first, at the bottom; column 0 is at the left). */
    private int stitch(int perRow, int row, int column) {
        ScrollView sv = d.find(ScrollView.class, v -> true);
        Bitmap b = ((BitmapDrawable) sv.getChildAt(0).getBackground()).getBitmap();
        // Each stitch is a square of size pixels, e.g. a 300-pixel-wide bitmap with 30 stitches a
        // row gives 10; the row count follows from the height.
        int size = b.getWidth() / perRow;
        int rows = b.getHeight() / size;
        // Rows count from the bottom, so row r starts at pixel row (rows - 1 - r) * size; the
        // square's centre is sampled and alpha is dropped.
        return b.getPixel(column * size + size / 2, (rows - 1 - row) * size + size / 2) & 0xFFFFFF;
    }

    @Test
    public void twoColorsAddedDrawTheirRows() throws Exception {
        openPooling();
        addColor(RED);
        addColor(BLUE);
        assertShows("Color 2");
        // 30 stitches a row, 10 of each colour in turn, worked from the right
        assertEquals(RED, stitch(30, 0, 29));
        assertEquals(BLUE, stitch(30, 0, 15));
        assertEquals(RED, stitch(30, 0, 0));
        // The colour sequence carries on into the second row, which shows blue at column 0 and red
        // at column 15.
        assertEquals(BLUE, stitch(30, 1, 0));
        assertEquals(RED, stitch(30, 1, 15));
    }

    @Test
    public void rowsWorkedFlatComeBackAndRoundsDoNot() throws Exception {
        openPooling();
        // The stitches-per-row dialog is answered with 15, so a row holds one and a half colour
        // repeats.
        d.willAnswer("15", "OK");
        d.tap("stitches per row");
        addColor(RED);
        addColor(BLUE);
        // the first row: 10 red, then 5 blue reaching the left edge; the second takes 5 blue, then red
        assertEquals(BLUE, stitch(15, 0, 0));
        assertEquals(BLUE, stitch(15, 1, 0));
        assertEquals(RED, stitch(15, 1, 14));
        // OFF switches from flat rows to rounds, so the second row no longer runs back: red now
        // sits at the left edge and blue at the right.
        d.tap("OFF");
        assertShows("15 stitches per round, worked in the round");
        assertEquals(RED, stitch(15, 1, 0));
        assertEquals(BLUE, stitch(15, 1, 14));
    }

    @Test
    public void aColorsLengthChangesWithTheBarAndTheColorCanBeRemoved() throws Exception {
        openPooling();
        addColor(RED);
        addColor(BLUE);
        d.tap("Color 1");
        assertEquals(poolingdetails.class, d.top().getClass());
        // Setting the first colour's bar to 20 makes red 20 stitches long, so from the right red
        // covers columns 29 down to 10 and blue starts at 9.
        d.find(SeekBar.class, v -> true).setProgress(20);
        assertShows("20 stitches");
        d.tap("Close");
        assertEquals(pooling.class, d.top().getClass());
        assertEquals(RED, stitch(30, 0, 10));
        assertEquals(BLUE, stitch(30, 0, 9));
        d.tap("Color 2");
        // Removing the second colour leaves red alone, so column 0 turns red too.
        d.tap("Remove");
        assertNull(d.findText("Color 2"));
        assertEquals(RED, stitch(30, 0, 0));
    }
}
