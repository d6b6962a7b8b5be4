/*
 * Static string reads and writes on the app's default SharedPreferences, reached through the
 * App.getInstance() context, so App must be created before any call.
 */
package uk.co.draronia.twittervideodownloader.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import uk.co.draronia.twittervideodownloader.ui.App;

public class PreferencesUtils {

    /**
     * Returns "" for a key that is missing, so a missing key and a stored empty string look the
     * same.
     */
    public static String getPreference(String preferenceType) {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getString(preferenceType, "");
    }

    public static String getPreferenceOrDefault(String preferenceType, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getString(preferenceType, defaultValue);
    }

    /**
     * apply writes to disk in the background, but the new value can be read at once from the same
     * preferences.
     */
    public static void savePreference(String preferenceType, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(preferenceType, value);
        editor.apply();
    }
}
