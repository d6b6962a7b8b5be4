// Stand-in for the Mobile Ads reward (see com.google.android.gms.ads.AdView).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
