/*
 * The constructor chooses the view to hide. For LoveChatListActivity it is the activity's
 * adContainer field; for BiographyActivity it is the view fmNative in that screen's layout.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.BiographyActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.LoveChatListActivity;

/**
 * Native ad load events of a screen: the native ad's container is hidden when no ad comes.
 */
public class AdLoadListener extends AdListener {
    public View adContainer;

    public AdLoadListener(LoveChatListActivity activity) {
        // The field is read once, here, so the activity must assign adContainer before creating
        // this listener.
        this.adContainer = activity.adContainer;
    }

    public AdLoadListener(BiographyActivity activity) {
        this.adContainer = activity.findViewById(R.id.fmNative);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // GONE rather than INVISIBLE, so the empty slot gives up its layout space; a successful
        // load leaves visibility as it was.
        adContainer.setVisibility(View.GONE);
    }
}
