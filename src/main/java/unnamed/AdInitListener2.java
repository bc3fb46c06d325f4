package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter.HorizontalRecyclerViewAdapter;

/**
 * Ads initialisation callback of the contact strip's inline banner row; nothing waits for it.
 */
public class AdInitListener2 implements OnInitializationCompleteListener {
    /**
     * The adapter is not kept, and completion does nothing, so this listener never touches the
     * strip.
     */
    public AdInitListener2(HorizontalRecyclerViewAdapter adapter) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
