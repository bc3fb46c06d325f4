package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.BtsCategoryList;

/** Mobile Ads start-up listener of the category screen, which loads its ads itself. */
public class CategoryInitializationListener implements OnInitializationCompleteListener {
    /**
     * The activity is not kept, and completion does nothing, so the screen's own ad loading never
     * waits on it.
     */
    public CategoryInitializationListener(BtsCategoryList activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
