/*
 * When the activity's interstitial ad is closed, calls show on that same interstitial ad.
 */
package eye.color.lawn;

class AdClosedListener extends com.google.android.gms.ads.AdListener {
    final MainActivity activity;

    AdClosedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.show();
    }
}
