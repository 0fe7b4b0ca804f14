/*
 * Robolectric tests of the yarn screens: each test drives the app from its Yarn Search tile
 * through taps, action bar items, dialogs and the camera permission, then checks the screen on
 * top, the texts of the shown result list or toasts. search and cells are the shared helpers that
 * submit a query and read the results. cameraSees draws an EAN-13 label into a PNG and publishes
 * its path in the stash2go.camera.image system property. It is called before the scanner is opened
 * or before its Camera button is tapped, and cameraOff clears the property after every test.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

/** Yarns: the yarn search, a yarn's details, stashing a yarn and scanning a yarn label's barcode. */
public class YarnTest extends AppTest {
    /**
     * An empty item title, as the yarn details tests pass, picks the action bar item whose title
     * is empty; entry is then tapped by its text.
     */
    private void submenu(String item, String entry) throws Exception {
        d.menu(item);
        d.tap(entry);
    }

    /** Opens the yarn search from main's tile and searches for this text. */
    private void search(String text) throws Exception {
        // The tile's label is written on two lines, so the tapped text holds a newline.
        d.tap("Yarn\nSearch");
        assertEquals(yarnsearch.class, d.top().getClass());
        // The field is found only by its type, and its own hint is handed back so that enter
        // addresses that same field.
        d.enter(d.find(EditText.class, e -> true).getHint().toString(), text);
    }

    /** The texts of the list the screen shows (a rebuilt list is laid over the former one). */
    private List<String> cells() {
        List<String> out = new ArrayList<>();
        // Only a ListView whose adapter class name starts with "flm." counts, which skips lists
        // without an adapter.
        collect(d.find(ListView.class, v -> v.getAdapter() != null && v.getAdapter().getClass().getName().startsWith("flm.")), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A null view (no such list found) yields an empty result, which the no-results tests rely
        // on. Hidden views are skipped with all their children.
        if (v == null || v.getVisibility() != View.VISIBLE)
            return;
        // Empty texts are left out, so blank labels do not pad the result.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Points the camera at a label: an EAN-13 barcode image in a temporary file. */
    private void cameraSees(String ean) throws Exception {
        // The 400 by 200 size comes back as the "400x200" toast in
        // cameraButtonsSayWhatTheCameraOffers, so both must change together.
        BitMatrix m = new EAN13Writer().encode(ean, BarcodeFormat.EAN_13, 400, 200);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++)
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File f = File.createTempFile("label", ".png");
        // The file is removed when the JVM exits, not when the test ends.
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        System.setProperty("stash2go.camera.image", f.getPath());
    }

    @After
    public void cameraOff() {
        // Runs after each test, failed ones too, so no later test finds a label image left behind.
        System.clearProperty("stash2go.camera.image");
    }

    @Test
    public void searchFindsYarnsByName() throws Exception {
        search("alpaca");
        assertEquals(Arrays.asList("Chunky Alpaca"), cells());
    }

    @Test
    public void searchWithoutResultsShowsHelpWhoseLinkSearchesAgain() throws Exception {
        search("zzzz");
        assertTrue(cells().isEmpty());
        // The help page is the WebView that was given HTML through loadDataWithBaseURL.
        WebView help = d.find(WebView.class, w -> shadowOf(w).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(help).getLastLoadDataWithBaseURL().data.contains("stash2go://yarnsearch/mostprojects"));
        // Calling the WebView's client with the link's URL plays a tap on that link; settle then
        // lets the new search finish.
        shadowOf(help).getWebViewClient().shouldOverrideUrlLoading(help, "stash2go://yarnsearch/mostprojects");
        d.settle();
        // This order is the order the results arrive in, unlike the alphabetical order in
        // sortByNameReordersTheResults.
        assertEquals(Arrays.asList("Merino Sock", "Highland Worsted", "Cotton Twist DK", "Chunky Alpaca"), cells());
    }

    @Test
    public void sortByNameReordersTheResults() throws Exception {
        // An empty query lists all four yarns.
        search("");
        d.menu("menu");
        // Set up before the tap that opens the sort dialog: nothing is typed (null) and the entry
        // "name" is chosen.
        d.willAnswer(null, "name");
        d.tap("Sort Yarns");
        assertEquals(Arrays.asList("Chunky Alpaca", "Cotton Twist DK", "Highland Worsted", "Merino Sock"), cells());
    }

    @Test
    public void tappingAYarnShowsItsDetails() throws Exception {
        search("alpaca");
        d.tap("Chunky Alpaca");
        assertEquals(yarndetails.class, d.top().getClass());
        assertShows("80%: Alpaca 20%: Wool");
        assertShows("brushed");
        // The full screen texts are checked, and printed on failure, because company and weight
        // are shown by their names.
        assertTrue("company and weight by their names: " + d.texts(), d.texts().containsAll(Arrays.asList("Riverbend Fibers", "Bulky")));
    }

    @Test
    public void stashYarnCreatesAStashEntryAndShowsIt() throws Exception {
        search("alpaca");
        d.tap("Chunky Alpaca");
        submenu("", "Stash Yarn");
        // The stash list held for knitwit must now hold the yarn's name as a JSON field.
        String held = d.server.get("knitwit", "/people/knitwit/stash/list.json");
        assertTrue(held, held.contains("\"name\":\"Chunky Alpaca\""));
        assertEquals(stashdetails.class, d.top().getClass());
        assertShows("Chunky Alpaca");
    }

    @Test
    public void showPatternsSearchesPatternsForTheYarn() throws Exception {
        search("merino");
        d.tap("Merino Sock");
        submenu("", "Show Patterns");
        assertEquals(patternsearch.class, d.top().getClass());
        // The static search text joins the company name and the yarn name.
        assertEquals("Hillside Mills Merino Sock", patternsearch._searchtext);
        assertEquals(Arrays.asList("Autumn Leaves Shawl", "Lace Leaf Socks"), cells());
    }

    @Test
    public void openInRavelryOpensTheYarnsPage() throws Exception {
        search("alpaca");
        d.tap("Chunky Alpaca");
        submenu("", "Open in Ravelry");
        assertEquals("https://www.ravelry.com/yarns/library/riverbend-fibers-chunky-alpaca",
                d.outsideIntents.get(d.outsideIntents.size() - 1).getDataString());
    }

    @Test
    public void scanningALabelFindsItsYarn() throws Exception {
        // This label's code is expected to lead to Merino Sock.
        cameraSees("4006040123453");
        d.tap("Yarn\nSearch");
        submenu("menu", "Scan Yarn Barcode");
        d.answerPermission(true); // the camera
        // Decoding takes real time, so the test polls up to 20 rounds of 200 ms (about 4 s) and
        // stops early once the scanner is no longer on top.
        for (int i = 0; i < 20 && d.top() instanceof yarnscanner; i++) {
            Thread.sleep(200);
            d.settle();
        }
        assertEquals(yarnsearch.class, d.top().getClass());
        assertEquals(Arrays.asList("Merino Sock"), cells());
    }
    @Test
    public void aLabelWhoseNameFindsNoYarnLetsTheNextLabelBeScanned() throws Exception {
        // A plain GET registers a code whose search text, "Zephyr", finds no yarn; the stream is
        // opened only to send the request.
        new java.net.URL(d.server.baseUrl() + "/ean/add?ean=4012345678901&searchresult=Zephyr").openStream().close();
        cameraSees("4012345678901");
        d.tap("Yarn\nSearch");
        submenu("menu", "Scan Yarn Barcode");
        d.answerPermission(true);
        // A fixed 10 rounds (about 2 s) with no exit test, because the scanner is expected to stay
        // on top after the empty search.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(200);
            d.settle();
        }
        cameraSees("4006040123453");
        // The image is swapped before Camera is tapped, so the next scan reads the known label.
        d.tap("Camera");
        for (int i = 0; i < 20 && d.top() instanceof yarnscanner; i++) {
            Thread.sleep(200);
            d.settle();
        }
        assertEquals(yarnsearch.class, d.top().getClass());
        assertEquals(Arrays.asList("Merino Sock"), cells());
    }
    @Test
    public void searchDialogFindsYarns() throws Exception {
        d.tap("Yarn\nSearch");
        d.menu("menu");
        // "worsted" is typed into the dialog's field, then its Search button is tapped.
        d.willAnswer("worsted", "Search");
        d.tap("Search Yarns");
        assertEquals(Arrays.asList("Highland Worsted"), cells());
    }

    @Test
    public void searchDialogsScanButtonOpensTheScanner() throws Exception {
        d.tap("Yarn\nSearch");
        d.menu("menu");
        // Nothing is typed; the dialog's Scan Barcode button is chosen.
        d.willAnswer(null, "Scan Barcode");
        d.tap("Search Yarns");
        assertEquals(yarnscanner.class, d.top().getClass());
    }

    @Test
    public void showHelpClearsTheResults() throws Exception {
        search("alpaca");
        submenu("menu", "Show Help");
        assertTrue(cells().isEmpty());
        WebView help = d.find(WebView.class, w -> shadowOf(w).getLastLoadDataWithBaseURL() != null);
        // Show Help both empties the list and loads a help page carrying the new-yarn link.
        assertTrue(shadowOf(help).getLastLoadDataWithBaseURL().data.contains("stash2go://yarnsearch/newyarn"));
    }

    @Test
    public void newYarnsLinkShowsYarnsNewToRavelry() throws Exception {
        search("zzzz");
        WebView help = d.find(WebView.class, w -> shadowOf(w).getLastLoadDataWithBaseURL() != null);
        shadowOf(help).getWebViewClient().shouldOverrideUrlLoading(help, "stash2go://yarnsearch/newyarn");
        d.settle();
        assertEquals(Arrays.asList("Chunky Alpaca"), cells());
    }

    @Test
    public void scanningAnUnknownLabelReportsThatNothingWasFound() throws Exception {
        cameraSees("4012345678901");
        d.tap("Yarn\nSearch");
        submenu("menu", "Scan Yarn Barcode");
        d.answerPermission(true);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(200);
            d.settle();
        }
        // With no match the scanner stays on top and reports through a toast.
        assertEquals(yarnscanner.class, d.top().getClass());
        // String.valueOf turns a missing toast into "null", so the assertion fails instead of
        // throwing.
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("No EAN code description found"));
    }
    @Test
    public void aFailedSearchShowsAnError() throws Exception {
        d.tap("Yarn\nSearch");
        // Armed after the search screen opens and before the text is entered, so the search
        // request itself gets the 500.
        d.server.failNext("/yarns/search", 500);
        d.enter(d.find(EditText.class, e -> true).getHint().toString(), "alpaca");
        assertShows("An error occurred in 'Yarn Results'");
    }

    @Test
    public void aFailedStashYarnShowsAnError() throws Exception {
        search("alpaca");
        d.tap("Chunky Alpaca");
        // Armed after the details screen opened, so only the stash create request fails.
        d.server.failNext("/people/knitwit/stash/create", 500);
        submenu("", "Stash Yarn");
        assertShows("An error occurred in 'Yarn Details'");
        assertEquals(yarndetails.class, d.top().getClass());
    }
    @Test
    public void cameraButtonsSayWhatTheCameraOffers() throws Exception {
        cameraSees("4012345678901");
        d.tap("Yarn\nSearch");
        submenu("menu", "Scan Yarn Barcode");
        d.answerPermission(true);
        d.tap("Flash");
        // The label image in use has no flash, and Size reports the image's dimensions.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Flash not supported."));
        d.tap("Size");
        assertTrue("the label image's size", org.robolectric.shadows.ShadowToast.showedToast("400x200"));
    }

    @Test
    public void notesTabShowsTheYarnsNotes() throws Exception {
        search("alpaca");
        d.tap("Chunky Alpaca");
        d.tap("notes");
        WebView notes = d.find(WebView.class, w -> shadowOf(w).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(notes).getLastLoadDataWithBaseURL().data.contains("New this season"));
    }
    @Test
    public void reloadFromTheBarOrTheSubmenuSearchesAgain() throws Exception {
        search("alpaca");
        // Each failNext covers one request, so it is armed again before the second reload.
        d.server.failNext("/yarns/search", 500);
        d.menu("reload");
        assertShows("job: YarnSearch");
        // The error dialog is closed before the submenu is used.
        d.answer("OK");
        d.server.failNext("/yarns/search", 500);
        submenu("menu", "Reload");
        assertShows("job: YarnSearch");
    }
    @Test
    public void theScannersHintShowsOnlyTheFirstTime() throws Exception {
        d.tap("Yarn\nSearch");
        submenu("menu", "Scan Yarn Barcode");
        assertShows("Scanner Information");
        d.answer("OK");
        // Denying the camera and going back returns to the search screen without a scan.
        d.answerPermission(false);
        d.back();
        assertEquals(yarnsearch.class, d.top().getClass());
        submenu("menu", "Scan Yarn Barcode");
        assertEquals(yarnscanner.class, d.top().getClass());
        // On the second opening the hint dialog is no longer shown.
        assertNull(d.findText("Scanner Information"));
    }
}
