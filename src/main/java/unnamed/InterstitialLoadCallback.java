/*
 * Runs the schedule screen's back flow from the outcome of an interstitial load. Either outcome
 * first dismisses the activity's progress dialog, so that dialog must exist before the load is
 * requested. A loaded ad is stored in mInterstitialAd and shown at once, with a content callback
 * that clears the field and opens the home confirmation when the ad closes or cannot show. A
 * failed load clears the field and opens the confirmation directly.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.ScheduleCallScreenActivity;

/**
 * The schedule screen's back interstitial: shows the ad when one loads; when none loads, or once
 * it is dismissed or fails to show, the home dialog follows.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final ScheduleCallScreenActivity activity;

    public InterstitialLoadCallback(ScheduleCallScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.progressDialog.dismiss();
        activity.mInterstitialAd = interstitialAd;
        // Attached before show() so that the end of this ad, closed or failed, leads on to
        // showHomeConfirmDialog.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                activity.mInterstitialAd = null;
                activity.showHomeConfirmDialog();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                onAdDismissedFullScreenContent();
            }
        });
        interstitialAd.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.progressDialog.dismiss();
        activity.mInterstitialAd = null;
        activity.showHomeConfirmDialog();
    }
}
