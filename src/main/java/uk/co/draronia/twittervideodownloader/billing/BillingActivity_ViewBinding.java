/*
 * Points BillingActivity.mRecyclerView at the billing_recycler_view view when ButterKnife.bind
 * runs, and clears it again on unbind.
 */
package uk.co.draronia.twittervideodownloader.billing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.draronia.twittervideodownloader.R;

public class BillingActivity_ViewBinding implements Unbinder {
    private BillingActivity target;

    public BillingActivity_ViewBinding(BillingActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.billing_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BillingActivity target = this.target;
        // A second unbind throws, because target is set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
    }
}
