package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.BtsCategoryList;

/**
 * After the interstitial is closed, or fails to show, the category screen asks whether to leave.
 */
public class CategoryFullScreenCallback extends FullScreenContentCallback {
    public BtsCategoryList activity;

    public CategoryFullScreenCallback(BtsCategoryList activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.showExitDialog();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show also leads to the exit dialog, so back still works when the ad cannot
        // show.
        onAdDismissedFullScreenContent();
    }
}
