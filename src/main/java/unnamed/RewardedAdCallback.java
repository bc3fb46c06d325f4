package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.ScheduleCallScreenActivity;

/**
 * Once the rewarded interstitial is closed, or fails to show, the call is scheduled.
 */
public class RewardedAdCallback extends FullScreenContentCallback {
    public final ScheduleCallScreenActivity activity;

    public RewardedAdCallback(ScheduleCallScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The call is scheduled only after the ad is gone.
        activity.startAlert();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show schedules the call too, so no ad outcome ever blocks it.
        activity.startAlert();
    }
}
