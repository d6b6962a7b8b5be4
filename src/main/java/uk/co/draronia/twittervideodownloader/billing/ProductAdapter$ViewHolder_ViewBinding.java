/*
 * Points ProductAdapter.ViewHolder.mTextView at a row's title view when ButterKnife.bind runs in
 * the holder's constructor, and clears it on unbind.
 */
package uk.co.draronia.twittervideodownloader.billing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.draronia.twittervideodownloader.R;

public class ProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProductAdapter.ViewHolder target;

    public ProductAdapter$ViewHolder_ViewBinding(ProductAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, since target is set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTextView = null;
    }
}
