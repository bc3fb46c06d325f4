package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.DrawerActivity;

/**
 * The main screen loads its banner right after initialize, so completion needs no action.
 */
public class InitListener implements OnInitializationCompleteListener {
    /**
     * The activity is not kept, and completion does nothing.
     */
    public InitListener(DrawerActivity drawerActivity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
