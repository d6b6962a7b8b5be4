// Stand-in for the AdMob mediation adapter (see com.google.android.gms.ads.AdView): it only
// names the adapter whose extras a request carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
