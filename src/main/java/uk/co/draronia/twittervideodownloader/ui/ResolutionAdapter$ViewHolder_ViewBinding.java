/*
 * Fills in the view fields of a resolution list row from its item view and clears them again on
 * unbind. Each lookup must find a view of the expected type, or construction throws.
 */
package uk.co.draronia.twittervideodownloader.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.draronia.twittervideodownloader.R;

public class ResolutionAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ResolutionAdapter.ViewHolder target;

    public ResolutionAdapter$ViewHolder_ViewBinding(ResolutionAdapter.ViewHolder target, View source) {
        this.target = target;

        // The five lookups run in order, and the first missing or wrongly typed view throws before
        // the rest are assigned.
        target.iconView = Utils.findRequiredViewAsType(source,  R.id.icon, "field 'iconView'",  ImageView.class);
        target.resolutionView = Utils.findRequiredViewAsType(source,  R.id.resolution, "field 'resolutionView'",  TextView.class);
        target.sizeView = Utils.findRequiredViewAsType(source,  R.id.size, "field 'sizeView'",  TextView.class);
        target.sizeProgressbar = Utils.findRequiredViewAsType(source,  R.id.size_progressbar, "field 'sizeProgressbar'",  ProgressBar.class);
        target.downloadOrPlayView = Utils.findRequiredViewAsType(source,  R.id.download_or_play, "field 'downloadOrPlayView'",  ImageView.class);
    }

    @Override
    public void unbind() {
        ResolutionAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's fields are null, so bind must not run on this holder again.
        target.iconView = null;
        target.resolutionView = null;
        target.sizeView = null;
        target.sizeProgressbar = null;
        target.downloadOrPlayView = null;
    }
}
