// Stand-in for the B4A Animation library: a translate animation raising <event>_AnimationEnd when it ends.
// The end is also raised after the duration on the main handler if the view never drew the animation.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import anywheresoftware.b4a.BA;

public class AnimationWrapper {
    private BA ba;
    private String eventName;
    private Animation animation;
    private long duration = 400;
    private int run;

    public void InitializeTranslate(BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        animation = new TranslateAnimation(fromDX, toDX, fromDY, toDY);
        animation.setDuration(duration);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        animation.setDuration(duration);
    }

    public void Start(final View view) {
        final int thisRun = ++run;
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation a) {
            }

            public void onAnimationRepeat(Animation a) {
            }

            public void onAnimationEnd(Animation a) {
                ended(thisRun);
            }
        });
        view.startAnimation(animation);
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                if (run == thisRun && view.getAnimation() == animation)
                    view.clearAnimation();
                ended(thisRun);
            }
        }, duration + 50);
    }

    private void ended(int thisRun) {
        if (run != thisRun)
            return;
        run++;
        if (eventName.length() > 0)
            ba.raiseEvent(this, eventName + "_animationend");
    }
}
