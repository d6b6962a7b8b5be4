package uk.co.draronia.twittervideodownloader.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.draronia.twittervideodownloader.TestSupport.snackbar;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import androidx.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import uk.co.draronia.twittervideodownloader.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity activity;
    private SettingsFragment fragment;

    private void launch() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.pref_container);
    }

    private Preference pref(String key) {
        return fragment.findPreference(key);
    }

    private Intent clicked(String key) {
        pref(key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachEntryDoesItsJob() {
        launch();
        assertEquals("2.1.5", pref("Version").getSummary());

        Intent mail = clicked("feedback");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("VideoDownloader v2.1.5 feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("market://details?id=com.example.easysave", clicked("easysave").getDataString());
        assertEquals("market://details?id=com.example.cryptoportfolio", clicked("cryptocurrency").getDataString());
        assertEquals("market://details?id=uk.co.draronia.twittervideodownloader", clicked("rate").getDataString());

        Intent web = clicked("PrivacyPolicy");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("https://policy.example/privacy",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        pref("predownloadhd").performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertTrue(prefs.getBoolean("DOWNLOAD_HD_IN_WIFI", false));

        pref("Download Directory").performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        chooser.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(activity.getString(R.string.storage_choose_cancelled), snackbar(activity));
        pref("Download Directory").performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        String path = prefs.getString("storage_chooser_path", "");
        assertFalse(path.isEmpty());
        assertEquals(path, pref("Download Directory").getSummary());
        assertEquals(path, snackbar(activity));

        assertTrue(pref("GDPR").isVisible());
        assertEquals("Unknown", pref("GDPR").getSummary());
        pref("GDPR").performClick();
        androidx.appcompat.app.AlertDialog form = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        form.getListView().performItemClick(null, 0, 0);
        assertEquals("Personalized", pref("GDPR").getSummary());

        assertEquals(activity.getString(R.string.watch_rewardedvideo), pref("rewarded_video").getSummary());
        pref("rewarded_video").performClick();
        assertEquals(activity.getString(R.string.ad_load_failed), snackbar(activity));

        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardShowsHoursLeftAndPremiumHidesConsentAndReward() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putLong("REWARDED_TIME", System.currentTimeMillis() + 5 * 3600_000L + 1800_000L).commit();
        launch();
        assertEquals(activity.getString(R.string.time_remaining, 5), pref("rewarded_video").getSummary());

        prefs.edit().putLong("REWARDED_TIME", System.currentTimeMillis() - 1000).commit();
        fragment.updateRewardedVideo();
        assertEquals(activity.getString(R.string.watch_rewardedvideo), pref("rewarded_video").getSummary());

        prefs.edit().putBoolean("ISPREMIUM", true).commit();
        launch();
        assertFalse(pref("GDPR").isVisible());
        assertFalse(pref("rewarded_video").isVisible());
    }
}
