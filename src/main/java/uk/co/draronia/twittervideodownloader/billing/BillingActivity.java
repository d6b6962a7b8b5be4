/*
 * Shows the in-app product that removes ads and carries out its purchase. onCreate builds a
 * BillingClient with this activity as the purchase listener and starts the connection. Once setup
 * returns OK, BillingSetupListener calls querySkuDetails, whose callback fills the RecyclerView
 * through ProductAdapter. Tapping a row reaches onItemClick, which launches the billing flow for
 * that SkuDetails. The result returns to onPurchasesUpdated, where each purchase with an accepted
 * signature and the remove-ads SKU sets the ISPREMIUM preference and closes the screen.
 */
package uk.co.draronia.twittervideodownloader.billing;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.downloader.common.util.SnackbarUtil;

import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import uk.co.draronia.twittervideodownloader.R;
import uk.co.draronia.twittervideodownloader.ui.App;

public class BillingActivity extends AppCompatActivity implements PurchasesUpdatedListener, ProductAdapter.ItemClickListener {
    private final String tag = "billingActivity";
    RecyclerView mRecyclerView;
    /**
     * Holds the price text of the remove-ads SKU once querySkuDetails has seen it; it stays empty
     * until then.
     */
    private String price = "";
    /**
     * Created only when SKU details arrive, and onItemClick reads items from it, so clicks can
     * only come after showProducts has run.
     */
    private ProductAdapter adapter;
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        // Must run before startConnection below, because both the SKU callback and the cancel
        // snackbar use mRecyclerView, which this call assigns.
        ButterKnife.bind(this);
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(this);
        billingClient = builder.build();
        billingClient.startConnection(new BillingSetupListener(this));
    }

    /**
     * A purchase that fails the signature check is dropped with no message, and only the
     * remove-ads SKU changes any state. The flag is written with apply(), which saves in the
     * background, and then finish() closes the screen.
     */
    private void handlePurchase(Purchase purchase) {
        boolean valid = BillingSecurity.verifyPurchase(purchase.getOriginalJson(), purchase.getSignature());
        if (!valid) {
            return;
        }
        if ("videodownloader_remove_ads".equals(purchase.getSku())) {
            Toast.makeText(this, "Success" + purchase.getSku(), Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("ISPREMIUM", true);
            editor.apply();
            this.finish();
        }
    }

    /**
     * Builds a new adapter and layout manager on every call, so a repeated query replaces the list
     * rather than adding to it.
     */
    private void showProducts(List<SkuDetails> skuDetailsList) {
        adapter = new ProductAdapter(skuDetailsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.getInstance());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    /**
     * Asks for the details of the single in-app SKU. On a non-OK response or a null list nothing
     * is shown. The whole returned list goes to the adapter, not just the matching entry.
     */
    final void querySkuDetails() {
        final List<String> skuList = new ArrayList<>();
        skuList.add("videodownloader_remove_ads");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList);
        params.setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), (responseCode, skuDetailsList) -> {
            if (responseCode == BillingClient.BillingResponse.OK) {
                if (skuDetailsList != null) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        String sku = skuDetails.getSku();
                        // This local price shadows the field, so the field is set through
                        // this.price below.
                        String price = skuDetails.getPrice();
                        if ("videodownloader_remove_ads".equals(sku)) {
                            this.price = price;
                        }
                    }
                    showProducts(skuDetailsList);
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {

        // An OK response with a null purchase list does nothing, as does any response other than
        // OK or USER_CANCELED.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            SnackbarUtil.show(mRecyclerView, android.R.string.cancel, R.color.snackbar_red, Snackbar.LENGTH_SHORT);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The SkuDetails object from the query is passed on unchanged, and the outcome of the flow
        // arrives later in onPurchasesUpdated.
        SkuDetails skuDetails = adapter.getItem(position);

        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetails);
        BillingFlowParams params = builder.build();
        billingClient.launchBillingFlow(this, params);
    }

}
