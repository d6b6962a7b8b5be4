// Stand-in for the Mobile Ads request (see AdView).
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK, no stub ad reads these settings: every load fails alike.
 */
public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    final List<String> testDevices;
    final Bundle networkExtras;

    AdRequest(List<String> testDevices, Bundle networkExtras) {
        this.testDevices = testDevices;
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();
        private final Bundle networkExtras = new Bundle();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices, networkExtras);
        }
    }
}
