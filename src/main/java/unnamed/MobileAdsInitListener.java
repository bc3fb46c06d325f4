package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles.BtsHomeActivity;

/**
 * Completion of the ads set-up on the jigsaw home screen; nothing waits for it.
 */
public class MobileAdsInitListener implements OnInitializationCompleteListener {
    public final BtsHomeActivity activity;

    public MobileAdsInitListener(BtsHomeActivity activity) {
        // The activity is kept, but the empty callback never reads it, so nothing depends on when
        // initialisation finishes.
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
