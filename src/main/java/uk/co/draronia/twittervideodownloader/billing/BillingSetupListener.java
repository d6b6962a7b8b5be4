/*
 * Starts the product query on BillingActivity once the billing connection reports OK. Any other
 * setup code, or a lost connection, leaves the screen as it is.
 */
package uk.co.draronia.twittervideodownloader.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

class BillingSetupListener implements BillingClientStateListener {
    final BillingActivity activity;

    BillingSetupListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(int billingResponseCode) {
        if (billingResponseCode == BillingClient.BillingResponse.OK) {
            this.activity.querySkuDetails();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
