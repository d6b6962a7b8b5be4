package uk.co.draronia.twittervideodownloader.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import c.e.a.d_2;
import c.e.a.e_2;
import c.e.a.f_2;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.material.snackbar.Snackbar;

import i.a.a.a.b.g_2;
import i.a.a.a.b.i_2;

import uk.co.draronia.twittervideodownloader.R;
import uk.co.draronia.twittervideodownloader.ui.App;

/**
 * SettingsFragment manages preferences and their effects
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Taken from the application instance at field initialisation, so it does not depend on the
     * fragment being attached.
     */
    private final SharedPreferences prefs = PreferenceManager
            .getDefaultSharedPreferences(App
                    .getInstance());
    private c.b.a.m filePicker;
    private final c.b.a.m.a_2 filePickerBuilder = new c.b.a.m.a_2();
    private c.e.a.q consentForm;
    private RewardedVideoAd rewardedAd;

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {

        c(R.xml.app_preferences);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(e());
        // Defaults to false, so the GDPR and rewarded-video entries can show unless the flag was
        // stored as true.
        boolean ispremium = sp.getBoolean("ISPREMIUM", false);

        filePickerBuilder.c(true);
        filePickerBuilder.a(true);
        filePickerBuilder.a(prefs);
        filePickerBuilder.a("dir");
        filePickerBuilder.b(true);
        filePickerBuilder.d(false);

        c.b.a.a_2 strings = new c.b.a.a_2();
        strings.b("Create");
        strings.c("My Storage");
        strings.a("Cancel");
        strings.e("Select");
        strings.d("Choose Drive");

        c.b.a.m.f_2 theme = new c.b.a.m.f_2(App.getInstance());
        theme.a(getResources().getIntArray(R.array.paranoid_theme));

        filePickerBuilder.a(e());
        filePickerBuilder.a(e().getFragmentManager());
        filePickerBuilder.a(1.5f);
        filePickerBuilder.a(strings);
        filePickerBuilder.a(theme);

        final Preference directoryPref = findPreference("Download Directory");
        // Shows the last stored path, or an empty summary when none was stored.
        directoryPref.a(prefs.getString("storage_chooser_path", ""));
        directoryPref.setOnPreferenceClickListener(pref -> {

            // A fresh picker is built on every click from the shared builder configured above.
            filePicker = filePickerBuilder.a();
            filePicker.a(path -> {
                        pref.a(path);
                        showSnackbar(path,
                                R.color.snackbar_green);
                    }
            );
            filePicker.a(() -> {
                showSnackbar(
                        getResources().getString(
                                R.string.storage_choose_cancelled),
                        R.color.snackbar_red);
            });
            filePicker.a();

            return true;
        });

        SwitchPreference wifi_hd_toggle = (SwitchPreference) findPreference("predownloadhd");
        // The switch value is also copied into the "DOWNLOAD_HD_IN_WIFI" key. Returning true lets
        // the preference save its own key as well.
        wifi_hd_toggle.setOnPreferenceChangeListener((pref, newValue) -> {
            SharedPreferences.Editor editor = PreferenceManager
                    .getDefaultSharedPreferences(e()).edit();
            editor.putBoolean("DOWNLOAD_HD_IN_WIFI", (Boolean) newValue).apply();
            return true;
        });

        final Preference v1 = findPreference("Version");
        // The same version text is repeated in the feedback subject, so change both together.
        v1.a("2.1.5");

        final Preference p2 = findPreference("feedback");
        p2.setOnPreferenceClickListener(pref -> {
            g_2.a(e(), "VideoDownloader v2.1.5 feedback", "");
            return true;
        });

        final Preference cryptoportfolio = findPreference("cryptocurrency");
        cryptoportfolio.setOnPreferenceClickListener(pref -> {
            g_2.a(e(), "com.example.cryptoportfolio");
            return true;
        });

        final Preference askrbot = findPreference("easysave");
        askrbot.setOnPreferenceClickListener(pref -> {
            g_2.a(e(), "com.example.easysave");
            return true;
        });

        final Preference p5 = findPreference("PrivacyPolicy");
        p5.setOnPreferenceClickListener(pref -> {
            Intent i = new Intent(e(), WebActivity.class);
            String msg = "https://policy.example/privacy";
            i.putExtra("URL", msg);
            e().startActivity(i);
            return true;
        });

        f_2 consentInfo = d_2.c().b();
        final Preference p6 = findPreference("GDPR");
        // The consent entry appears only when the location is IN_EAA_OR_UNKNOWN and the user is
        // not premium.
        if (consentInfo.c() == c.e.a.l.IN_EAA_OR_UNKNOWN
                && !ispremium) {
            p6.d(true);
            p6.a(consentStatusText(consentInfo.a()));
            p6.setOnPreferenceClickListener(pref -> {
                // Rebuilt on every click with the same settings as in SettingsActivity's
                // constructor; keep the two in step.
                c.e.a.q setup = new c.e.a.q(c.e.a.g_2.a);
                setup.a("https://policy.example/privacy");
                setup.a(c.e.a.m.e);
                setup.a(true);
                setup.b(true);
                setup.a(R.style.SheetDialogTheme);
                setup.a(new String[]{"pub-0000000000000000"});
                consentForm = setup;
                d_2.c().e();
                showConsentForm();
                return true;
            });
        } else {
            p6.d(false);
        }

        final Preference p7 = findPreference("rewarded_video");
        // Premium users never see this entry, and no ad is loaded for them.
        if (!ispremium) {
            p7.d(true);
            updateRewardedVideo();
        } else {
            p7.d(false);
        }

        final Preference p8 = findPreference("rate");
        p8.setOnPreferenceClickListener(pref -> {
            g_2.a(e());
            return true;
        });

    }

    /**
     * PERSONAL_CONSENT and NON_PERSONAL_CONSENT_ONLY get their own labels; every other status
     * shows "Unknown".
     */
    private String consentStatusText(e_2 status) {

        String result;

        switch (status) {
            case PERSONAL_CONSENT:
                result = "Personalized";
                break;
            case NON_PERSONAL_CONSENT_ONLY:
                result = "Not Personalized";
                break;
            default:
                result = "Unknown";
        }

        return result;

    }

    @Override
    public void setDivider(Drawable divider) {
        // The passed divider is ignored and a transparent one is always used.
        super.setDivider(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void d(int height) {
        // Whatever height is passed, 0 goes to the superclass.
        super.d(0);
    }

    private void showSnackbar(String msg, int colorId) {
        Snackbar snackbar = Snackbar.make(C(), msg, Snackbar.LENGTH_SHORT);
        View sbView = snackbar.h();
        // colorId is used as a background resource, so it must be a colour or drawable resource
        // id.
        sbView.setBackgroundResource(colorId);
        snackbar.n();
    }

    private void showConsentForm() {
        // The host must be a SettingsActivity; any other host throws ClassCastException.
        d_2.c().a((SettingsActivity) e(), consentForm);
    }

    public void refreshGdprSummary() {
        final Preference p5 = findPreference("GDPR");
        p5.a(consentStatusText(d_2.c().b().a()));
    }

    /**
     * Runs at creation for non-premium users and again from the host after a reward.
     */
    public void updateRewardedVideo() {

        final Preference p7 = findPreference("rewarded_video");

        //refresh the await time
        int remainingHours = i_2.e();
        // While hours remain, only the summary changes. No ad is loaded and no click listener is
        // set on this path.
        if (remainingHours > 0) {
            p7.a(getString(R.string.time_remaining, remainingHours));
        } else {
            p7.a(getResources().getString(R.string.watch_rewardedvideo));

            MobileAds.a(e(), "ca-app-pub-0000000000000000~0000000000");
            rewardedAd = MobileAds.getRewardedVideoAdInstance(e());
            // Ad callbacks go to the host, so reward handling lives in
            // SettingsActivity.onRewarded.
            rewardedAd.setRewardedVideoAdListener((SettingsActivity) e());

            f_2 consentInfo = d_2.c().b();
            // Otherwise the request carries the extra "npa" = "1", the AdMob flag asking for
            // non-personalized ads.
            if (consentInfo.a().l()) {
                rewardedAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder()
                        .b("24C783E126B4CB6BFEE1876EC95F216C").build());
            } else {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdRequest adRequest = new AdRequest.Builder()
                        .b("24C783E126B4CB6BFEE1876EC95F216C")
                        .a(AdMobAdapter.class, extras)
                        .build();
                rewardedAd.loadAd("ca-app-pub-0000000000000000/0000000000", adRequest);}

            p7.setOnPreferenceClickListener(pref -> {
                // A click before loading finishes shows a red snackbar and does not retry the
                // load.
                if (rewardedAd.isLoaded()) {
                    rewardedAd.k();
                } else {
                    g_2.a(C(), R.string.ad_load_failed, R.color.snackbar_red,
                            Snackbar.LENGTH_SHORT);
                }
                return true;
            });

        }

    }



}
