// Stand-in for GDPRDialog's ways to find the user's location (see GDPR); none works here.
package com.michaelflisar.gdprdialog;

public enum GDPRLocationCheck {
    INTERNET, TELEPHONY, TIMEZONE;

    public static final GDPRLocationCheck[] DEFAULT = {INTERNET, TELEPHONY};
}
