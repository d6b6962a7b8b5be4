/*
 * Robolectric tests of how MainActivity reacts to what is on the clipboard when the empty-state
 * button is pressed. paste sets the clipboard and clicks btn_empty; results that need a tweet
 * lookup are awaited with waitFor, while the rejections of a foreign link and an empty clipboard
 * are asserted right after the click. The tests cover the starting screen, a video tweet, a
 * quoting tweet whose video comes from the quoted one, and each kind of failure with its snackbar
 * text.
 */
package uk.co.draronia.twittervideodownloader.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.draronia.twittervideodownloader.TestSupport.snackbar;
import static uk.co.draronia.twittervideodownloader.TestSupport.waitFor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.draronia.twittervideodownloader.R;
import uk.co.draronia.twittervideodownloader.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        TestSupport.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void paste(String link) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
        activity.findViewById(R.id.btn_empty).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsEmptyStateAndPromotionInsteadOfTheAd() {
        // The starting screen shows the empty view and the app promotion, with the ad hidden and
        // the upgrade layout visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_promotion).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.upgrade_ad_layout).getVisibility());
    }

    @Test
    public void pastedVideoTweetLinkShowsTheTweet() {
        // A query string after the status id does not stop the link from loading.
        paste("https://twitter.com/standin/status/1000?s=20");
        waitFor(() -> activity.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE);
        assertEquals("Stand-in User", text(R.id.user_name));
        assertEquals("A short clip from the local stand-in server", text(R.id.tweet_description));
    }

    @Test
    public void tweetWithoutOwnVideoFallsBackToTheQuotedOne() {
        // An x.com link is accepted; tweet 1002 has no video of its own, so the author expected is
        // that of the quoted tweet.
        paste("https://x.com/quoting/status/1002");
        waitFor(() -> activity.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE);
        assertEquals("Stand-in User", text(R.id.user_name));
    }

    @Test
    public void photoNoMediaUnknownIdAndForeignLinksAreToldApart() {
        // Photo tweet, text-only tweet, unknown id and foreign host each give a different
        // snackbar; a mobile.twitter.com link is accepted as a tweet link.
        paste("https://twitter.com/standin/status/1001");
        waitFor(() -> activity.getString(R.string.photo_not_supported).equals(snackbar(activity)));
        paste("https://mobile.twitter.com/texter/status/1003");
        waitFor(() -> activity.getString(R.string.no_media).equals(snackbar(activity)));
        paste("https://twitter.com/nobody/status/9999");
        // A 404 from the lookup reaches the snackbar as the request's own failure text.
        waitFor(() -> "HTTP request failed, Status: 404".equals(snackbar(activity)));
        paste("https://example.com/standin/status/1000");
        // No wait: a non-Twitter host is rejected before any lookup starts.
        assertEquals(activity.getString(R.string.not_tweet_link), snackbar(activity));
        paste("");
        assertEquals(activity.getString(R.string.clipboard_empty), snackbar(activity));
        // None of the failed pastes showed the tweet layout.
        assertEquals(View.GONE, activity.findViewById(R.id.main_layout).getVisibility());
    }
}
