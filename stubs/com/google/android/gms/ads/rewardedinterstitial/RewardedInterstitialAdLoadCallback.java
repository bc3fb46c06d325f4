/*
 * Stand-in for the Google Mobile Ads SDK (not served whole here): nothing is fetched or shown.
 * MobileAds.initialize reports completion; every ad load reports "no fill" through the
 * caller's own callback, on the main thread after the call returns.
 */
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedInterstitialAdLoadCallback {

    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
