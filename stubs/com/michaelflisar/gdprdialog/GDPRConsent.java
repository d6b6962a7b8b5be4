// Stand-in for GDPRDialog's consent values (see GDPR).
package com.michaelflisar.gdprdialog;

public enum GDPRConsent {
    UNKNOWN, NO_CONSENT, NON_PERSONAL_CONSENT_ONLY, PERSONAL_CONSENT;

    public boolean isPersonalConsent() {
        return this == PERSONAL_CONSENT;
    }
}
