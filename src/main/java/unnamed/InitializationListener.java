package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Mobile Ads start-up listener of the screens that show banners; the screens load their ads
 * themselves, so completion needs no further step.
 */
public class InitializationListener implements OnInitializationCompleteListener {
    public Activity activity;

    /**
     * Stores the activity, though the empty callback never reads it.
     */
    public InitializationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
