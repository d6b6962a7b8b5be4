/*
 * Builds the settings list from app_preferences and wires each entry: a storage chooser for the
 * download folder, a Wi-Fi HD switch mirrored into another key, store, feedback and rating links,
 * a privacy-policy page in WebActivity, a GDPR consent entry and a rewarded-video entry. The last
 * two appear only for users without the ISPREMIUM flag, and the GDPR entry also needs the consent
 * library to place the user in the EEA or an unknown region. SettingsActivity receives the consent
 * and reward callbacks and calls refreshGdprSummary and updateRewardedVideo back here, so the
 * fragment must be hosted by that activity, as the casts require.
 */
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

import app.video.downloader.common.util.SnackbarUtil;

import com.codekidlabs.storagechooser.Content;
import com.codekidlabs.storagechooser.StorageChooser;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.material.snackbar.Snackbar;
import com.michaelflisar.gdprdialog.GDPR;
import com.michaelflisar.gdprdialog.GDPRConsent;
import com.michaelflisar.gdprdialog.GDPRConsentState;
import com.michaelflisar.gdprdialog.GDPRDefinitions;
import com.michaelflisar.gdprdialog.GDPRLocation;
import com.michaelflisar.gdprdialog.GDPRLocationCheck;
import com.michaelflisar.gdprdialog.GDPRSetup;

import uk.co.draronia.twittervideodownloader.R;
import uk.co.draronia.twittervideodownloader.ui.App;
import uk.co.draronia.twittervideodownloader.utils.IntentUtils;
import uk.co.draronia.twittervideodownloader.utils.RewardUtils;

/**
 * SettingsFragment manages preferences and their effects
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Taken from the application instance at construction; it is given to the storage chooser, and
     * the directory summary reads the chosen path from it under storage_chooser_path.
     */
    private final SharedPreferences prefs = PreferenceManager
            .getDefaultSharedPreferences(App
                    .getInstance());
    /**
     * Built anew from the shared builder on each click of the directory entry, so each chooser
     * gets fresh listeners.
     */
    private StorageChooser filePicker;
    private final StorageChooser.Builder filePickerBuilder = new StorageChooser.Builder();
    /**
     * Set only when the GDPR entry is clicked, just before showConsentForm uses it.
     */
    private GDPRSetup consentForm;
    /**
     * Obtained in updateRewardedVideo only when no reward time remains; the click listener that
     * shows the ad reads it.
     */
    private RewardedVideoAd rewardedAd;

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {

        addPreferencesFromResource(R.xml.app_preferences);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults to false, so with no stored value the consent and rewarded-video entries are
        // shown.
        boolean ispremium = sp.getBoolean("ISPREMIUM", false);

        filePickerBuilder.allowCustomPath(true);
        filePickerBuilder.withMemoryBar(true);
        filePickerBuilder.withPreference(prefs);
        // Directory mode with the save action on: the chooser picks folders and keeps the choice
        // through the preferences given above.
        filePickerBuilder.setType("dir");
        filePickerBuilder.actionSave(true);
        filePickerBuilder.showHidden(false);

        Content strings = new Content();
        strings.setCreateLabel("Create");
        strings.setInternalStorageText("My Storage");
        strings.setCancelLabel("Cancel");
        strings.setSelectLabel("Select");
        strings.setOverviewHeading("Choose Drive");

        StorageChooser.Theme theme = new StorageChooser.Theme(App.getInstance());
        theme.setScheme(getResources().getIntArray(R.array.paranoid_theme));

        filePickerBuilder.withActivity(getActivity());
        filePickerBuilder.withFragmentManager(getActivity().getFragmentManager());
        filePickerBuilder.setMemoryBarHeight(1.5f);
        filePickerBuilder.withContent(strings);
        filePickerBuilder.setTheme(theme);

        final Preference directoryPref = findPreference("Download Directory");
        // The summary is empty until a folder has been chosen.
        directoryPref.setSummary(prefs.getString("storage_chooser_path", ""));
        directoryPref.setOnPreferenceClickListener(pref -> {

            filePicker = filePickerBuilder.build();
            // On selection the summary changes at once and a green snackbar shows the path;
            // cancelling shows a red one.
            filePicker.setOnSelectListener(path -> {
                        pref.setSummary(path);
                        showSnackbar(path,
                                R.color.snackbar_green);
                    }
            );
            filePicker.setOnCancelListener(() -> {
                showSnackbar(
                        getResources().getString(
                                R.string.storage_choose_cancelled),
                        R.color.snackbar_red);
            });
            filePicker.show();

            return true;
        });

        SwitchPreference wifiHdToggle = (SwitchPreference) findPreference("predownloadhd");
        // Copies the new switch value into DOWNLOAD_HD_IN_WIFI; returning true lets the switch
        // also store its own key.
        wifiHdToggle.setOnPreferenceChangeListener((pref, newValue) -> {
            SharedPreferences.Editor editor = PreferenceManager
                    .getDefaultSharedPreferences(getActivity()).edit();
            editor.putBoolean("DOWNLOAD_HD_IN_WIFI", (Boolean) newValue).apply();
            return true;
        });

        final Preference versionPref = findPreference("Version");
        // Fixed text; the feedback subject below carries the same version string.
        versionPref.setSummary("2.1.5");

        final Preference feedbackPref = findPreference("feedback");
        feedbackPref.setOnPreferenceClickListener(pref -> {
            IntentUtils.sendFeedback(getActivity(), "VideoDownloader v2.1.5 feedback", "");
            return true;
        });

        final Preference cryptoportfolio = findPreference("cryptocurrency");
        cryptoportfolio.setOnPreferenceClickListener(pref -> {
            IntentUtils.openStorePage(getActivity(), "com.example.cryptoportfolio");
            return true;
        });

        final Preference easySavePref = findPreference("easysave");
        easySavePref.setOnPreferenceClickListener(pref -> {
            IntentUtils.openStorePage(getActivity(), "com.example.easysave");
            return true;
        });

        final Preference privacyPolicyPref = findPreference("PrivacyPolicy");
        privacyPolicyPref.setOnPreferenceClickListener(pref -> {
            Intent i = new Intent(getActivity(), WebActivity.class);
            String url = "https://policy.example/privacy";
            i.putExtra("URL", url);
            getActivity().startActivity(i);
            return true;
        });

        GDPRConsentState consentInfo = GDPR.getInstance().getConsentState();
        final Preference gdprPref = findPreference("GDPR");
        // Example: a user in the EEA who is not premium sees the entry with Personalized, Not
        // Personalized or Unknown, while outside the EEA, or with ISPREMIUM true, the entry is
        // hidden.
        if (consentInfo.getLocation() == GDPRLocation.IN_EAA_OR_UNKNOWN
                && !ispremium) {
            gdprPref.setVisible(true);
            gdprPref.setSummary(consentStatusText(consentInfo.getConsent()));
            gdprPref.setOnPreferenceClickListener(pref -> {
                // Same setup as the activity's constructor; consent is reset first so the dialog
                // asks again instead of keeping the earlier answer.
                GDPRSetup setup = new GDPRSetup(GDPRDefinitions.ADMOB);
                setup.withPrivacyPolicy("https://policy.example/privacy");
                setup.withCheckRequestLocation(GDPRLocationCheck.DEFAULT);
                setup.withAllowNoConsent(true);
                setup.withBottomSheet(true);
                setup.withCustomDialogTheme(R.style.SheetDialogTheme);
                setup.withPublisherIds(new String[]{"pub-0000000000000000"});
                consentForm = setup;
                GDPR.getInstance().resetConsent();
                showConsentForm();
                return true;
            });
        } else {
            gdprPref.setVisible(false);
        }

        final Preference rewardedVideoPref = findPreference("rewarded_video");
        // updateRewardedVideo both refreshes the summary and, when no reward time remains, loads
        // an ad; premium users skip both.
        if (!ispremium) {
            rewardedVideoPref.setVisible(true);
            updateRewardedVideo();
        } else {
            rewardedVideoPref.setVisible(false);
        }

        final Preference ratePref = findPreference("rate");
        ratePref.setOnPreferenceClickListener(pref -> {
            IntentUtils.rateApp(getActivity());
            return true;
        });

    }

    /**
     * Any consent value other than the two named cases maps to Unknown.
     */
    private String consentStatusText(GDPRConsent status) {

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
        super.setDivider(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setDividerHeight(int height) {
        super.setDividerHeight(0);
    }

    private void showSnackbar(String msg, int colorId) {
        // Needs the fragment's view, so it only works while the view exists; colorId is a color
        // resource used as the snackbar background.
        Snackbar snackbar = Snackbar.make(getView(), msg, Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        sbView.setBackgroundResource(colorId);
        snackbar.show();
    }

    private void showConsentForm() {
        // The cast hands over the host activity, which implements the consent callback;
        // consentForm must already have been set by the GDPR click.
        GDPR.getInstance().showDialog((SettingsActivity) getActivity(), consentForm);
    }

    public void refreshGdprSummary() {
        // Called by SettingsActivity when consent changes; re-reads the current consent for the
        // summary.
        final Preference gdprPref = findPreference("GDPR");
        gdprPref.setSummary(consentStatusText(GDPR.getInstance().getConsentState().getConsent()));
    }

    public void updateRewardedVideo() {

        final Preference rewardedVideoPref = findPreference("rewarded_video");

        //refresh the await time
        int remainingHours = RewardUtils.getRemainingHours();
        // Example: with 5 hours left the summary shows time_remaining with 5 and no ad is loaded;
        // at 0 or below the watch prompt appears and an ad is requested.
        if (remainingHours > 0) {
            rewardedVideoPref.setSummary(getString(R.string.time_remaining, remainingHours));
        } else {
            rewardedVideoPref.setSummary(getResources().getString(R.string.watch_rewardedvideo));

            // Ads are set up only when a reward can be earned; the activity is registered as
            // listener so its onRewarded stores the new expiry.
            MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");
            rewardedAd = MobileAds.getRewardedVideoAdInstance(getActivity());
            rewardedAd.setRewardedVideoAdListener((SettingsActivity) getActivity());

            GDPRConsentState consentInfo = GDPR.getInstance().getConsentState();
            // Without personal consent the request passes npa=1 through the AdMob adapter extras
            // to ask for non-personalized ads.
            if (consentInfo.getConsent().isPersonalConsent()) {
                rewardedAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder()
                        .addTestDevice("2475C3C0B8D224E0DB5FBFC41687C346").build());
            } else {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("2475C3C0B8D224E0DB5FBFC41687C346")
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                rewardedAd.loadAd("ca-app-pub-0000000000000000/0000000000", adRequest);}

            // Installed only in this branch; if the ad has not finished loading when clicked, a
            // red snackbar reports the failure instead.
            rewardedVideoPref.setOnPreferenceClickListener(pref -> {
                if (rewardedAd.isLoaded()) {
                    rewardedAd.show();
                } else {
                    SnackbarUtil.show(getView(), R.string.ad_load_failed, R.color.snackbar_red,
                            Snackbar.LENGTH_SHORT);
                }
                return true;
            });

        }

    }



}
