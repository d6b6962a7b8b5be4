/*
 * Robolectric tests of the main screen's actions: play, share and thumbnail intents for a saved
 * video, the retweet and profile links, the help dialog, drawer navigation, the FAB's scroll
 * behaviour and premium unlocking through a paid purchase. Each test gets a fresh activity from
 * start, and showTweet loads LINK the same way a user paste would. click performs a click, drains
 * the main looper and returns the next started intent, so assertions read what the click launched.
 * clean deletes the saved video and calls PaidStore.reset(), so neither a file nor an owned
 * purchase carries into the next test.
 */
package uk.co.draronia.twittervideodownloader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.draronia.twittervideodownloader.TestSupport.snackbar;
import static uk.co.draronia.twittervideodownloader.TestSupport.waitFor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;

import com.android.billingclient.api.PaidStore;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uk.co.draronia.twittervideodownloader.R;
import uk.co.draronia.twittervideodownloader.TestSupport;
import uk.co.draronia.twittervideodownloader.billing.BillingActivity;
import uk.co.draronia.twittervideodownloader.settings.SettingsActivity;
import uk.co.draronia.twittervideodownloader.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class MainActionsTest {
    private static final String LINK = "https://twitter.com/standin/status/1000";
    /**
     * The 720p file the play, thumbnail and share actions look for; its name follows the same
     * handle, id prefix and height pattern as DownloadTest's 320p file.
     */
    private final File saved = new File(Utils.getDownloadDir(".mp4") + "standin_KlMnOpQ_720p.mp4");
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Its returned base URL is not needed here.
        TestSupport.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Drains work posted to the main looper during setup, such as the billing client's
        // connection callback, before a test runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void clean() {
        saved.delete();
        PaidStore.reset();
    }

    private void showTweet() {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", LINK));
        activity.findViewById(R.id.btn_empty).performClick();
        waitFor(() -> activity.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE);
    }

    /**
     * Returns null when the click started nothing. getNextStartedActivity also removes the intent,
     * so each call sees only its own click's intent.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void playShareAndThumbnailUseTheSavedVideo() throws Exception {
        showTweet();
        // With no saved file, play starts nothing and the snackbar reports nothing_saved instead.
        assertEquals(null, click(R.id.play));
        assertEquals(activity.getString(R.string.nothing_saved), snackbar(activity));

        // mkdirs because the download directory may not exist yet; three bytes are enough, since
        // only the file's presence under the expected name is relied on.
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), new byte[]{1, 2, 3});
        Intent play = click(R.id.play);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(saved), play.getData());
        assertEquals("video/mp4", play.getType());
        // The thumbnail opens the same file URI as the play button.
        assertEquals(Uri.fromFile(saved), click(R.id.video_thumbnail).getData());

        // Share starts a chooser, which carries the real ACTION_SEND intent in EXTRA_INTENT, as
        // Intent.createChooser packs it.
        Intent share = click(R.id.btn_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void retweetProfileAndHelp() {
        showTweet();
        assertEquals(LINK, click(R.id.btn_retweet).getDataString());
        // The profile URL is built from the handle in LINK.
        assertEquals("https://twitter.com/standin", click(R.id.avatar).getDataString());
        // Clicking the guideline view opens a help dialog rather than starting an activity.
        activity.findViewById(R.id.guideline_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void drawerItemsStartTheirScreensAndCloseUnchecksTheSelection() {
        // performIdentifierAction runs the item's selection handling as if the drawer entry were
        // tapped.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_remove_ads, 0);
        assertEquals(BillingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Choosing settings leaves selectedNavIndex at 1.
        assertEquals(1, activity.selectedNavIndex);

        MenuItem settings = activity.navigationView.getMenu().findItem(R.id.nav_settings);
        // The item is checked by hand; opening then closing the drawer without animation must
        // clear it.
        settings.setChecked(true);
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        activity.drawerLayout.closeDrawer(GravityCompat.START, false);
        assertFalse(settings.isChecked());
    }

    @Test
    public void fabHidesWhileContentScrollsDownAndReturnsOnScrollUp() {
        FloatingActionButton fab = activity.findViewById(R.id.fab);
        // The FAB's behaviour is set through its CoordinatorLayout params, and the test relies on
        // it being a ScrollBehavior.
        ScrollBehavior behavior = (ScrollBehavior) ((CoordinatorLayout.LayoutParams) fab.getLayoutParams()).getBehavior();
        CoordinatorLayout parent = activity.findViewById(R.id.main_content);
        // dyConsumed of 10 is a downward scroll; idling one second lets the hide animation push
        // the FAB down.
        behavior.onNestedScroll(parent, fab, parent, 0, 10, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(fab.getTranslationY() > 0);
        // An upward scroll of 10 brings the FAB back to translation 0.
        behavior.onNestedScroll(parent, fab, parent, 0, -10, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0f, fab.getTranslationY(), 0f);
    }

    @Test
    public void aPaidRemoveAdsPurchaseUnlocksPremium() {
        // The remove-ads product must be owned before the activity is built, because the purchase
        // check runs during setup.
        PaidStore.own("videodownloader_remove_ads");
        MainActivity paid = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, paid.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.upgrade_ad_layout).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.app_promotion).getVisibility());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(paid).getBoolean("ISPREMIUM", false));

        // With the purchase gone, a new activity still hides ads and promotion, so premium is
        // remembered through the ISPREMIUM preference.
        PaidStore.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, again.findViewById(R.id.app_promotion).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.adView).getVisibility());
    }
}
