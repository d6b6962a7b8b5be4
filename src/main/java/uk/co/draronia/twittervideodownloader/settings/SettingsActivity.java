/*
 * Hosts the settings screen. The constructor prepares an AdMob consent-dialog setup, and onCreate
 * inflates the layout, binds the toolbar and places a SettingsFragment in pref_container, or looks
 * up the restored one after recreation. The activity is also the consent callback and the
 * rewarded-video listener that the fragment registers, and both callbacks call back into that
 * fragment, so settingsFragment must already be set when they arrive. A finished reward stores an
 * expiry time one day ahead in the default SharedPreferences.
 */
package uk.co.draronia.twittervideodownloader.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.michaelflisar.gdprdialog.GDPR;
import com.michaelflisar.gdprdialog.GDPRConsentState;
import com.michaelflisar.gdprdialog.GDPRDefinitions;
import com.michaelflisar.gdprdialog.GDPRLocationCheck;
import com.michaelflisar.gdprdialog.GDPRSetup;
import com.michaelflisar.gdprdialog.helper.GDPRPreperationData;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import uk.co.draronia.twittervideodownloader.R;

public class SettingsActivity extends AppCompatActivity
        implements GDPR.IGDPRCallback, RewardedVideoAdListener {

    /**
     * Assigned by the view binding during ButterKnife.bind in onCreate, so it is null before that
     * call and again after unbind.
     */
    Toolbar toolbar;
    private GDPRSetup consentForm;
    private SettingsFragment settingsFragment;

    public SettingsActivity() {
        // The consent dialog lets the user decline, shows as a bottom sheet in the app's sheet
        // theme and uses the default location check; it is shown when the consent library asks for
        // a request.
        GDPRSetup setup = new GDPRSetup(GDPRDefinitions.ADMOB);
        setup.withPrivacyPolicy("https://policy.example/privacy");
        setup.withCheckRequestLocation(GDPRLocationCheck.DEFAULT);
        setup.withAllowNoConsent(true);
        setup.withBottomSheet(true);
        setup.withCustomDialogTheme(R.style.SheetDialogTheme);
        setup.withPublisherIds(new String[]{"pub-0000000000000000"});
        consentForm = setup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Has to follow setContentView so the toolbar view exists to bind; setSupportActionBar
        // below uses the bound field.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Only a fresh start adds the fragment; after recreation the fragment manager restores it,
        // so adding again would stack a second copy, and the existing one is looked up instead.
        if (savedInstanceState == null) {
            settingsFragment = new SettingsFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.pref_container, settingsFragment);
            fragmentTransaction.commit();
        } else {
            settingsFragment = (SettingsFragment) getSupportFragmentManager().findFragmentById(R.id.pref_container);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through the back handling so both paths get the same fade transition.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity, so the fade replaces the
        // default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onConsentNeedsToBeRequested(GDPRPreperationData preparationData) {
        // The location from the preparation data is passed on so the dialog matches the detected
        // region.
        GDPR.getInstance().showDialog(this, consentForm, preparationData.getLocation());
    }

    @Override
    public void onConsentInfoUpdate(GDPRConsentState consentStatus, boolean userPrefersAdFree) {
        // Updates the fragment's GDPR summary line to show the new consent choice.
        settingsFragment.refreshGdprSummary();
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The expiry is now plus 1000*60*60*24 = 86,400,000 ms, one day; commit writes
        // synchronously, so the value is stored before the fragment refreshes below.
        prefs.edit().putLong("REWARDED_TIME", System.currentTimeMillis() + (1000
                * 60 * 60 * 24)).commit();

        settingsFragment.updateRewardedVideo();

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

}
