/*
 * Writes the outcome of the jigsaw home screen's interstitial load into
 * BtsHomeActivity.mInterstitialAd: the ad on success, null on failure. Nothing is shown here;
 * showing is left to code that reads the field later.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles.BtsHomeActivity;

/**
 * Keeps the jigsaw home screen's interstitial once loaded, so that back shows it.
 */
public class InterstitialLoadCallback3 extends InterstitialAdLoadCallback {
    public final BtsHomeActivity activity;

    public InterstitialLoadCallback3(BtsHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.mInterstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Null tells readers of the field that no ad is ready, and drops any ad kept from an
        // earlier load.
        activity.mInterstitialAd = null;
    }
}
