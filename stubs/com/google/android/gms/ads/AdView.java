// Stand-in for Google Play services' banner ad view: an empty frame in which no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a request: no ad is served here, so nothing is shown. */
    public void loadAd(AdRequest request) {
    }
}
