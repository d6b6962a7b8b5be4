package uk.co.draronia.twittervideodownloader.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The intents the settings screen sends: a feedback mail, another app's store page, and this app's
 * own store page to rate it.
 */
public class IntentUtils {

    public static void sendFeedback(Context context, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    public static void openStorePage(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public static void rateApp(Context context) {
        openStorePage(context, context.getPackageName());
    }
}
