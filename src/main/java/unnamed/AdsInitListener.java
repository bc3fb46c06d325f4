package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.ScheduleCallScreenActivity;

/**
 * Ads SDK start-up listener of the schedule screen; nothing waits on it.
 */
public class AdsInitListener implements OnInitializationCompleteListener {
    /**
     * The activity is not kept, and completion does nothing, so the schedule screen never depends
     * on it.
     */
    public AdsInitListener(ScheduleCallScreenActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
