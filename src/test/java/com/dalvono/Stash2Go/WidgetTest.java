/*
 * Exercises the hot-right-now home-screen widgets. Each test binds a widget id to a receiver,
 * calls that receiver's onReceive with an update intent, and reads the views the widget manager
 * holds for the id. A recursive walk gathers non-empty labels and image views in tree order, so
 * the first label is the widget title and the rest follow the pattern order in HOT. Tests compare
 * labels against a prefix of HOT, check that every picture has a drawable, and check that a saved
 * pattern filter narrows a widget. They also check that tapping a picture or the title opens a
 * pattern or fetches again.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The five "hot right now" home-screen widgets, driven as the launcher does. */
public class WidgetTest extends AppTest {
    /**
     * Patterns in the order the widgets list them. A widget that shows n patterns is expected to
     * show the first n.
     */
    private static final List<String> HOT = Arrays.asList("Cozy Cabled Cardigan", "Simple Ribbed Hat",
            "Granny Square Blanket", "Lace Leaf Socks", "Autumn Leaves Shawl", "Everyday Mittens", "Striped Market Bag");

    /**
     * Places a widget of this receiver on the home screen and sends it the launcher's update; returns the widget's
     * view once the app has settled. (The broadcast goes to this receiver alone, as on a device.)
     */
    private View placeWidget(Class<? extends BroadcastReceiver> receiver, int id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Binding first ties the id to the receiver's component, so that getViewFor can return the
        // views the receiver sets for it.
        widgets.bindAppWidgetId(id, new ComponentName(app, receiver));
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(app, receiver));
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id});
        // A new instance is made through the no-argument constructor, so every receiver class
        // passed in must have one.
        receiver.getDeclaredConstructor().newInstance().onReceive(app, update);
        // Lets work started by the receiver finish before the views are read.
        d.settle();
        View v = widgets.getViewFor(id);
        assertNotNull("the widget shows views", v);
        return v;
    }

    private static void collect(View v, List<String> labels, List<ImageView> pictures) {
        // Walks children depth-first in index order, which is the order the label assertions
        // expect. Image views are collected whether or not they hold a picture, so the drawable
        // checks see every one.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            labels.add(((TextView) v).getText().toString());
        if (v instanceof ImageView)
            pictures.add((ImageView) v);
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++)
                collect(((ViewGroup) v).getChildAt(k), labels, pictures);
    }

    @Test
    public void hotRightNowWidgetShowsThePopularPatternsAndATapOpensOne() throws Exception {
        View widget = placeWidget(hrnwidgetreceiver.class, 101);
        List<String> labels = new ArrayList<>();
        List<ImageView> pictures = new ArrayList<>();
        collect(widget, labels, pictures);
        List<String> expected = new ArrayList<>(HOT);
        // The title label comes before the patterns, and the seven pictures match the seven
        // patterns.
        expected.add(0, "'top' hot right now patterns");
        assertEquals(expected, labels);
        assertEquals(7, pictures.size());
        for (ImageView p : pictures)
            assertNotNull("each pattern shows its picture", p.getDrawable());

        // The second picture belongs to the second pattern in HOT, so tapping it opens that
        // pattern's details.
        widget.findViewById(R.id.hotrightnowwidget_pic2).performClick();
        d.settle();
        assertTrue(d.top() instanceof patterndetails);
        assertShows("Simple Ribbed Hat");
    }

    @Test
    public void theOtherWidgetsShowTheirNumberOfPopularPatterns() throws Exception {
        // Each row pairs a receiver with the number of patterns it shows. Ids start at 200 and
        // rise by one per widget, so no two widgets share an id.
        Object[][] widgets = {{hrnwidget2receiver.class, 5}, {hrnwidget3receiver.class, 3}, {hrnwidget4receiver.class, 3},
                {hrnwidget5receiver.class, 4}};
        int id = 200;
        for (Object[] w : widgets) {
            @SuppressWarnings("unchecked")
            View widget = placeWidget((Class<? extends BroadcastReceiver>) w[0], id++);
            List<String> labels = new ArrayList<>();
            List<ImageView> pictures = new ArrayList<>();
            collect(widget, labels, pictures);
            int n = (Integer) w[1];
            // Starting at the second label skips the title. For a receiver that shows 3, the
            // labels after the title must equal HOT's first three.
            assertEquals(((Class<?>) w[0]).getSimpleName(), HOT.subList(0, n), labels.subList(1, labels.size()));
            for (ImageView p : pictures)
                assertNotNull(((Class<?>) w[0]).getSimpleName() + " shows each picture", p.getDrawable());
        }
    }

    @Test
    public void aWidgetShowsOnlyTheCategoriesSavedForIt() throws Exception {
        d.tap("Pattern\nSearch");
        d.menu("menu");
        d.tap("Filter Patterns");
        // Limits pattern search to one category and saves the filter for widget 4. Placed
        // afterwards, that widget shows only the three matching patterns, in HOT's order.
        d.tap("Accessories");
        d.willAnswer(null, "save filter settings for widget 4");
        d.menu("menu");
        List<String> labels = new ArrayList<>();
        collect(placeWidget(hrnwidget4receiver.class, 104), labels, new ArrayList<>());
        assertEquals(Arrays.asList("'top' hot right now patterns", "Simple Ribbed Hat", "Lace Leaf Socks", "Autumn Leaves Shawl"), labels);
    }

    @Test
    public void aTapOnTheTitleFetchesThePatternsAgain() throws Exception {
        // The widget is placed before any filter is saved for it.
        View widget = placeWidget(hrnwidgetreceiver.class, 105);
        d.tap("Pattern\nSearch");
        d.menu("menu");
        d.tap("Filter Patterns");
        d.tap("Accessories");
        d.willAnswer(null, "save filter settings for widget 1");
        d.menu("menu");
        widget.findViewById(R.id.hotrightnowwidget_titlelabel).performClick();
        d.settle();
        List<String> labels = new ArrayList<>();
        // After the title tap the views are read again from the manager for the same id instead of
        // the earlier view, and only the first six labels are compared.
        collect(shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(105), labels, new ArrayList<>());
        assertEquals(Arrays.asList("'top' hot right now patterns", "Simple Ribbed Hat", "Lace Leaf Socks", "Autumn Leaves Shawl",
                "Everyday Mittens", "Striped Market Bag"), labels.subList(0, 6));
    }
}
