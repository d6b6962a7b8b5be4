// Stand-in for GDPRDialog's known ad networks (see GDPR).
package com.michaelflisar.gdprdialog;

public class GDPRDefinitions {
    public static final GDPRNetwork ADMOB = new GDPRNetwork("AdMob");
}
