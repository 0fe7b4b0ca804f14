package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Ads and the purchase of the full version: the billing stand-in never takes payment. */
public class PurchaseTest extends AppTest {
    private void purchaseIsNotCompleted() {
        assertEquals("The purchase was not completed.", ShadowToast.getTextOfLatestToast());
        assertFalse(main._ownershipflag);
        assertTrue(main._showad);
        assertShows("Ad"); // the banner, laid over the "Upgrade to remove ads" button
    }

    @Test
    public void thePurchaseIsNeverCompletedAndAdsStay() throws Exception {
        assertShows("Ad");
        d.menu("menu");
        d.tap("Purchase");
        purchaseIsNotCompleted();
    }
}
