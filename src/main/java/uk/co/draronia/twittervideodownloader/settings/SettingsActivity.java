package uk.co.draronia.twittervideodownloader.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import c.e.a.a.h_2;
import c.e.a.d_2;
import c.e.a.f_2;
import c.e.a.g_2;
import c.e.a.q;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import uk.co.draronia.twittervideodownloader.R;

/**
 * Hosts the settings fragment and receives both consent-form and rewarded-video callbacks. The
 * fragment casts its host to this class to register itself for both.
 */
public class SettingsActivity extends AppCompatActivity
        implements d_2.b_2, RewardedVideoAdListener {

    Toolbar toolbar;
    private q consentForm;
    private SettingsFragment settingsFragment;

    /**
     * The form is configured at construction, so it already exists when a form-error callback
     * hands it back.
     */
    public SettingsActivity() {
        q setup = new q(g_2.a);
        setup.a("https://policy.example/privacy");
        setup.a(c.e.a.m.e);
        setup.a(true);
        setup.b(true);
        setup.a(R.style.SheetDialogTheme);
        setup.a(new String[]{"pub-0000000000000000"});
        consentForm = setup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().a("");
        }
        getSupportActionBar().d(true);
        getSupportActionBar().e(true);

        // The fragment is added only on a fresh start. After recreation, the fragment manager
        // restores the fragment it already holds.
        if (savedInstanceState == null) {
            settingsFragment = new SettingsFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.a(R.id.pref_container, settingsFragment);
            fragmentTransaction.a();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed() so the fade applies to this finishing activity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void a(h_2 formError) {
        d_2.c().a(this, consentForm, formError.a());
    }

    @Override
    public void a(f_2 consentStatus, boolean userPrefersAdFree) {
        settingsFragment.refreshGdprSummary();
    }

    @Override
    public void L() {

    }

    @Override
    public void z() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Stores an expiry time, not the reward time: now plus 86,400,000 ms (24 hours). commit()
        // finishes writing before the fragment is refreshed below.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit().putLong("REWARDED_TIME", System.currentTimeMillis() + (1000
                * 60 * 60 * 24)).commit();

        settingsFragment.updateRewardedVideo();

    }

    @Override
    public void M() {

    }

    @Override
    public void i() {

    }

    @Override
    public void j() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void P() {

    }

}
