/*
 * Click handler for the video thumbnail. The base class drops rapid repeat taps, and each tap that
 * gets through calls the activity's clickThumbnail.
 */
package uk.co.draronia.twittervideodownloader.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThumbnailClickListener extends DebouncingOnClickListener {
    /**
     * Holds the binding that installed this listener.
     */
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    ThumbnailClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickThumbnail();
    }
}
