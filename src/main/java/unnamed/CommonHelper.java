package unnamed;

import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The same helpers as AdHelper, under the names some screens use.
 */
public final class CommonHelper {

    public static StringBuilder newBuilder(String text) {
        return AdHelper.newStringBuilder(text);
    }

    /** A store link: the prefix followed by the package name. */
    public static String buildUrl(String prefix, String packageName) {
        // No separator is added, so the prefix must already end with whatever comes before the
        // package name.
        return prefix + packageName;
    }

    /**
     * A FrameLayout is a ViewGroup, so this is prepareBanner: the banner is added, then the
     * request is built.
     */
    public static AdRequest buildRequest(FrameLayout container, AdView adView) {
        return AdHelper.prepareBanner(container, adView);
    }

    public static DisplayMetrics getMetrics(Display display) {
        return AdHelper.getDisplayMetrics(display);
    }
}
