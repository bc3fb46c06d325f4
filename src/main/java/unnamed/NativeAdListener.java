/*
 * Acts as both the AdListener and the native-ad loaded listener for three screens. The
 * constructors keep no reference to the adapter or activity passed in, and a loaded ad is neither
 * stored nor shown here. A load failure only writes a debug log line under the tag "TAG".
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.BiographyActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.BtsCategoryList;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.LoveChatListActivity;

/**
 * Load events of the native ads; the screens go on without one when none loads.
 */
public class NativeAdListener extends AdListener implements NativeAd.OnNativeAdLoadedListener {
    public NativeAdListener(BtsCategoryList.HomeAdapter adapter) {
    }

    public NativeAdListener(BiographyActivity activity) {
    }

    public NativeAdListener(LoveChatListActivity activity) {
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("TAG", "native ad not loaded");
    }
}
