package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.RingtoneList;

/**
 * Ads initialisation listener of RingtoneList's inline banner row; the banner request does not
 * wait for it.
 */
public class AdInitListener implements OnInitializationCompleteListener {
    /**
     * The adapter is not kept, and completion does nothing, so this listener never touches the
     * banner row.
     */
    public AdInitListener(RingtoneList.SongAdapter songAdapter) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
