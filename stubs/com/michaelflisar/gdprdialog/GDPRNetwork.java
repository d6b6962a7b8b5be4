// Stand-in for GDPRDialog's ad network description (see GDPR).
package com.michaelflisar.gdprdialog;

public class GDPRNetwork {
    final String name;

    public GDPRNetwork(String name) {
        this.name = name;
    }
}
