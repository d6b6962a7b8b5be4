package uk.co.draronia.twittervideodownloader.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static uk.co.draronia.twittervideodownloader.TestSupport.snackbar;
import static uk.co.draronia.twittervideodownloader.TestSupport.waitFor;

import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.draronia.twittervideodownloader.R;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {

    @Test
    public void listsTheProductAndAPurchaseFlowEndsUnpaidWithTheCancelSnackbar() {
        BillingActivity activity = Robolectric.buildActivity(BillingActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.billing_recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Remove ads", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        list.getChildAt(0).performClick();
        waitFor(() -> activity.getString(android.R.string.cancel).equals(snackbar(activity)));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("ISPREMIUM", false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPurchaseWhoseSignatureFailsIsDropped() {
        BillingActivity activity = Robolectric.buildActivity(BillingActivity.class).setup().get();
        String json = "{\"productId\":\"videodownloader_remove_ads\",\"purchaseState\":0}";
        activity.onPurchasesUpdated(BillingClient.BillingResponse.OK, Arrays.asList(
                new Purchase(json, "", "videodownloader_remove_ads"),
                new Purchase(json, "c2lnbmF0dXJl", "videodownloader_remove_ads"),
                new Purchase(json, "not base64 !", "videodownloader_remove_ads")));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("ISPREMIUM", false));
        assertFalse(activity.isFinishing());
    }
}
