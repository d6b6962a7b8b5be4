// Stand-in for the GDPRDialog consent library (not served by the registries here). There is no
// location service here, so the location stays IN_EAA_OR_UNKNOWN; the consent the user picks in
// the plain dialog is kept in the app's preferences and handed back to the activity.
package com.michaelflisar.gdprdialog;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.michaelflisar.gdprdialog.helper.GDPRPreperationData;

public class GDPR {
    private static final GDPR INSTANCE = new GDPR();
    private SharedPreferences prefs;

    public static GDPR getInstance() {
        return INSTANCE;
    }

    public GDPR init(Context context) {
        prefs = context.getSharedPreferences("gdpr", Context.MODE_PRIVATE);
        return this;
    }

    public GDPRConsentState getConsentState() {
        return new GDPRConsentState(GDPRConsent.valueOf(prefs.getString("consent", GDPRConsent.UNKNOWN.name())),
                GDPRLocation.IN_EAA_OR_UNKNOWN);
    }

    public void resetConsent() {
        prefs.edit().remove("consent").apply();
    }

    public void showDialog(AppCompatActivity activity, GDPRSetup setup, GDPRLocation location) {
        showDialog(activity, setup);
    }

    /** The activity must implement IGDPRCallback; it hears of the user's choice. */
    public void showDialog(AppCompatActivity activity, GDPRSetup setup) {
        GDPRConsent[] choices = setup.allowNoConsent
                ? new GDPRConsent[]{GDPRConsent.PERSONAL_CONSENT, GDPRConsent.NON_PERSONAL_CONSENT_ONLY, GDPRConsent.NO_CONSENT}
                : new GDPRConsent[]{GDPRConsent.PERSONAL_CONSENT, GDPRConsent.NON_PERSONAL_CONSENT_ONLY};
        String[] labels = new String[choices.length];
        for (int i = 0; i < choices.length; i++) {
            labels[i] = choices[i].name();
        }
        new AlertDialog.Builder(activity, setup.customDialogTheme)
                .setTitle(setup.privacyPolicyUrl)
                .setItems(labels, (dialog, which) -> {
                    prefs.edit().putString("consent", choices[which].name()).commit();
                    ((IGDPRCallback) activity).onConsentInfoUpdate(getConsentState(), true);
                })
                .show();
    }

    public interface IGDPRCallback {
        void onConsentNeedsToBeRequested(GDPRPreperationData data);

        void onConsentInfoUpdate(GDPRConsentState consentState, boolean isNewState);
    }
}
