// Stand-in for Google Play Billing (no store can be reached here). It always answers "not paid":
// the purchase query succeeds with nothing bought, and every purchase flow ends unpaid. No key,
// setting or path changes that.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class BillingClientWrapper extends AbsObjectWrapper<Object> {
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        setObject(this.eventName);
    }

    /** Raises later "<event>_purchasesresult"(True, empty List). */
    public void QueryPurchases(BA ba) {
        this.ba.raiseEventFromUI(this, eventName + "_purchasesresult", true, noPurchases());
    }

    /** Raises later "<event>_purchasesupdated"(False, empty List): nothing is ever paid. */
    public void LaunchBillingFlow(BA ba, String sku) {
        this.ba.raiseEventFromUI(this, eventName + "_purchasesupdated", false, noPurchases());
    }

    private static List noPurchases() {
        List purchases = new List();
        purchases.Initialize();
        return purchases;
    }
}
