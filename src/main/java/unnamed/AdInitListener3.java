package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter.Vartical_Recycler_Adapter;

/**
 * Ads initialisation callback of the chat list's inline banner row; nothing waits for it.
 */
public class AdInitListener3 implements OnInitializationCompleteListener {
    /**
     * The adapter is not kept, and completion does nothing, so this listener never touches the
     * chat list.
     */
    public AdInitListener3(Vartical_Recycler_Adapter adapter) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
