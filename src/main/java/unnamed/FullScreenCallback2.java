package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles.BtsHomeActivity;

/**
 * After the jigsaw home screen's interstitial is closed or fails to show: the ad is used up, and
 * the exit dialog the back press asked for is shown.
 */
public class FullScreenCallback2 extends FullScreenContentCallback {
    public final BtsHomeActivity activity;

    public FullScreenCallback2(BtsHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before the dialog, since a shown interstitial cannot be shown again. A later
        // back then finds no ad.
        activity.mInterstitialAd = null;
        activity.showExitDialog();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show also uses up the ad and opens the exit dialog.
        onAdDismissedFullScreenContent();
    }
}
