/*
 * Checks for the remove-ads purchase when the billing client finishes connecting, and unlocks
 * premium features in the main activity if the purchase is found.
 */
package uk.co.draronia.twittervideodownloader.ui;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;

import java.util.List;

class BillingSetupListener implements BillingClientStateListener {
    final MainActivity activity;

    BillingSetupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        // A response code of zero is the billing library's OK result. Any other setup result
        // leaves premium locked.
        if (responseCode == 0) {
            Purchase.PurchasesResult purchasesResult = activity.billingClient.queryPurchases("inapp");
            List<Purchase> purchaseList = purchasesResult.getPurchasesList();
            // Only the first in-app purchase in the list is examined. An empty or null list, or a
            // different SKU in first place, leaves premium locked.
            if (purchaseList != null && purchaseList.size() > 0
                    && "videodownloader_remove_ads".equals(purchaseList.get(0).getSku())) {
                activity.unlockPremium();
            }
        }
    }
}
