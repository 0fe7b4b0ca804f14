// Stand-in for the Google Mobile Ads banner view (no ad service can be reached here): a plain
// placeholder bar with the word "Ad". It stays hidden until LoadAd, then shows and raises
// "<event>_receivead" as a loaded banner would. Written from the callers in attributehelper.
package anywheresoftware.b4a.admobwrapper;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
    private BA ba;
    private String eventName;

    /** adUnitId and adSize (a com.google.android.gms.ads.AdSize) are kept by no one: the bar takes the size it is added with. */
    public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        TextView bar = new TextView(ba.context);
        bar.setText("Ad");
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(0xFFFFFFFF);
        bar.setBackgroundColor(0xFF707070);
        bar.setVisibility(View.INVISIBLE);
        setObject(bar);
    }

    public void LoadAd() {
        final View bar = getObject();
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                bar.setVisibility(View.VISIBLE);
                ba.raiseEvent(AdViewWrapper.this, eventName + "_receivead");
            }
        });
    }
}
