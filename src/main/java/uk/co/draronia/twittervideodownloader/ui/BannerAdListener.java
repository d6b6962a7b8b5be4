/*
 * Tells the main activity when a banner ad fails to load, so that the activity shows its app
 * promotion.
 */
package uk.co.draronia.twittervideodownloader.ui;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    /**
     * Kept so that the failure callback can reach the activity.
     */
    final MainActivity activity;

    BannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // Runs after the base handler and passes null as the argument to showAppPromotion.
        activity.showAppPromotion(null);
    }
}
