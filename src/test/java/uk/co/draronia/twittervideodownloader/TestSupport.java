package uk.co.draronia.twittervideodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import twitterserver.TwitterApiServer;

/** Shared by the screen tests: the stand-in Twitter API server, and waiting on the main looper. */
public final class TestSupport {
    private static TwitterApiServer server;

    private TestSupport() {
    }

    /**
     * Starts the stand-in server once and points the Twitter client at it; installs the manifest's
     * image loader provider, as Android does and Robolectric does not.
     */
    public static synchronized String server() throws IOException {
        Robolectric.setupContentProvider(PicassoProvider.class);
        if (server == null) {
            server = new TwitterApiServer(Paths.get("stubs/twitterserver").toAbsolutePath(), 0);
            System.setProperty("twitter.api.base", server.baseUrl());
        }
        return server.baseUrl();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the snackbar shown now, or null. */
    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
