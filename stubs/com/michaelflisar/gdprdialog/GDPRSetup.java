// Stand-in for GDPRDialog's form settings (see GDPR).
package com.michaelflisar.gdprdialog;

public class GDPRSetup {
    final GDPRNetwork[] networks;
    String privacyPolicyUrl;
    /**
     * The stub's dialog ignores these checks, bottomSheet and publisherIds, unlike GDPRDialog.
     */
    GDPRLocationCheck[] locationChecks;
    boolean allowNoConsent;
    boolean bottomSheet;
    int customDialogTheme;
    String[] publisherIds;

    public GDPRSetup(GDPRNetwork... networks) {
        this.networks = networks;
    }

    public GDPRSetup withPrivacyPolicy(String url) {
        privacyPolicyUrl = url;
        return this;
    }

    public GDPRSetup withCheckRequestLocation(GDPRLocationCheck... checks) {
        locationChecks = checks;
        return this;
    }

    public GDPRSetup withAllowNoConsent(boolean allow) {
        allowNoConsent = allow;
        return this;
    }

    public GDPRSetup withBottomSheet(boolean enabled) {
        bottomSheet = enabled;
        return this;
    }

    public GDPRSetup withCustomDialogTheme(int theme) {
        customDialogTheme = theme;
        return this;
    }

    public GDPRSetup withPublisherIds(String... ids) {
        publisherIds = ids;
        return this;
    }
}
