package com.android.billingclient.api;

/** Test code alone: makes the billing stand-in report that the user owns a product. */
public final class PaidStore {
    private PaidStore() {
    }

    public static void own(String sku) {
        BillingClient.owned.add(new Purchase("{\"productId\":\"" + sku + "\"}", "", sku));
    }

    public static void reset() {
        BillingClient.owned.clear();
    }
}
