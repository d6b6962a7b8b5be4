/*
 * Click handler for the download button. The base class drops rapid repeat taps, and each tap that
 * gets through calls the activity's download method.
 */
package uk.co.draronia.twittervideodownloader.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadClickListener extends DebouncingOnClickListener {
    /**
     * Holds the binding that installed this listener.
     */
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    DownloadClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.download();
    }
}
