package uk.co.draronia.twittervideodownloader.utils;

import android.preference.PreferenceManager;

import uk.co.draronia.twittervideodownloader.ui.App;

/**
 * Time left of the rewarded video's reward.
 */
public class RewardUtils {

    /**
     * Whole hours until the REWARDED_TIME that SettingsActivity.onRewarded stores; 0 when none is
     * left.
     */
    public static int getRemainingHours() {
        long end = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getLong("REWARDED_TIME", 0);
        return (int) Math.max(0, (end - System.currentTimeMillis()) / (60 * 60 * 1000));
    }
}
