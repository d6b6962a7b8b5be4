package app.video.downloader.common.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a snackbar whose background is a colour resource.
 */
public class SnackbarUtil {

    public static void show(View view, int messageId, int colorId, int duration) {
        Snackbar snackbar = Snackbar.make(view, messageId, duration);
        snackbar.getView().setBackgroundResource(colorId);
        snackbar.show();
    }
}
