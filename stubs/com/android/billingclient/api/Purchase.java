// Stand-in for Play Billing's purchase (see BillingClient): the signed JSON, its signature and
// the product id.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final String sku;

    /**
     * Here the product id is passed in, not read from the JSON as Play Billing's getSku does.
     */
    public Purchase(String originalJson, String signature, String sku) {
        this.originalJson = originalJson;
        this.signature = signature;
        this.sku = sku;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return sku;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
