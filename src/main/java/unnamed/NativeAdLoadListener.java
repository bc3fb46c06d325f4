package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.BtsCategoryList;

/** Native ad of a BtsCategoryList row; the adapter redraws its rows when one arrives. */
public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public BtsCategoryList.HomeAdapter adapter;

    public NativeAdLoadListener(BtsCategoryList.HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The ad itself is not stored here; rows are redrawn from whatever the adapter already
        // holds.
        adapter.notifyDataSetChanged();
    }
}
