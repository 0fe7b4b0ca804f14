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
        assertShows("Upgrade to remove ads");
    }

    @Test
    public void thePurchaseIsNeverCompletedAndAdsStay() throws Exception {
        assertShows("Upgrade to remove ads");
        d.tap("Upgrade to remove ads");
        purchaseIsNotCompleted();
        ShadowToast.reset();
        d.menu("menu");
        d.tap("Purchase");
        purchaseIsNotCompleted();
    }
}
