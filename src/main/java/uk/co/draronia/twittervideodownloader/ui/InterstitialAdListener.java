/*
 * Tells the main activity when an interstitial ad fails to load, so that the activity shows its
 * app promotion.
 */
package uk.co.draronia.twittervideodownloader.ui;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final MainActivity activity;

    InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // Runs after the base handler, with a null argument, the same call the banner listener
        // makes.
        activity.showAppPromotion(null);
    }
}
