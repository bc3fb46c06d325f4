/*
 * Writes each load result straight into the activity's mInterstitialAd field, which holds either
 * the latest loaded ad or null.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.BtsCategoryList;

/** Keeps the loaded interstitial on the category screen, or clears it when none loaded. */
public class CategoryInterstitialLoadListener extends InterstitialAdLoadCallback {
    public BtsCategoryList activity;

    public CategoryInterstitialLoadListener(BtsCategoryList activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        activity.mInterstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Cleared on failure, so an ad from an earlier load is not kept once a later load has
        // failed.
        activity.mInterstitialAd = null;
    }
}
