// Stand-in for the flm.b4a BetterImageView library: the view, an android.widget.ImageView.
package flm.b4a.betterimageview;

import android.content.Context;
import android.widget.ImageView;

public class BetterImageView extends ImageView {
    public BetterImageView(Context context) {
        super(context);
    }
}
