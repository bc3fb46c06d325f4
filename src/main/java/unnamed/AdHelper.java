package unnamed;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * Small helpers shared by the screens: banner set-up, string building and the jigsaw's
 * arithmetic. Several names stand for the same helper, as the callers use them.
 */
public final class AdHelper {

    /** Puts the banner into its container and returns a new request for it. */
    public static AdRequest prepareBanner(ViewGroup container, AdView adView) {
        // A view that already has a parent makes addView throw, so each banner can go through here
        // only once.
        container.addView(adView);
        return new AdRequest.Builder().build();
    }

    /**
     * This and the names below all forward to prepareBanner unchanged.
     */
    public static AdRequest prepareBannerRequest(ViewGroup container, AdView adView) {
        return prepareBanner(container, adView);
    }

    public static AdRequest createAdRequest(ViewGroup container, AdView adView) {
        return prepareBanner(container, adView);
    }

    public static AdRequest buildRequest(ViewGroup container, AdView adView) {
        return prepareBanner(container, adView);
    }

    public static AdRequest attachBanner(ViewGroup container, AdView adView) {
        return prepareBanner(container, adView);
    }

    public static AdRequest addBannerAndBuildRequest(ViewGroup container, AdView adView) {
        return prepareBanner(container, adView);
    }

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics;
    }

    /** A StringBuilder that starts with the text. */
    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder text(String text) {
        return newStringBuilder(text);
    }

    /** Counts from the end when the offset is negative: -1 is the last element. */
    public static Object getFromEnd(List<?> list, int offset) {
        // On a list of 4, offset -1 gives index 3. An offset of 0 or below -size throws
        // IndexOutOfBoundsException.
        return list.get(list.size() + offset);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static void appendAndLog(StringBuilder builder, int value, String tag) {
        Log.d(tag, builder.append(value).toString());
    }

    /** Sizes a drawable to pct/div of base on both sides, from (left, top). */
    public static void setScaledBounds(int base, int pct, int div, Drawable d, int left, int top) {
        // Multiplying before dividing keeps the integer result: base 200, pct 30, div 100 gives
        // 60, where 30 / 100 first would give 0.
        d.setBounds(left, top, base * pct / div, base * pct / div);
    }

    public static void setBoundsPercent(int base, int pct, int div, Drawable d, int left, int top) {
        setScaledBounds(base, pct, div, d, left, top);
    }

    public static void resizeDrawable(int base, int pct, int div, Drawable d, int left, int top) {
        setScaledBounds(base, pct, div, d, left, top);
    }

    /** The value at the given fraction of the way from start to end. */
    public static float lerp(float end, float start, float fraction, float base) {
        // The change is added to base, not to start: end 10, start 2, fraction 0.25, base 2 gives
        // 4.
        return base + (end - start) * fraction;
    }

    /** One step of a row of pieces: pct percent of the width, plus the piece. */
    public static int pieceSpacing(int width, int pct, int div, int pieceSize) {
        // pct 10, width 1080, div 100, piece 150 gives 108 + 150 = 258.
        return pct * width / div + pieceSize;
    }

    /** x of a piece whose right edge overlaps the left edge of its neighbour by ds. */
    public static int positionLeftOf(View piece, int neighbourLeft, int ds) {
        // Neighbour at x 300, piece 120 wide, ds 20 gives 200, so the piece spans 200 to 320.
        return neighbourLeft - piece.getWidth() + ds;
    }

    /** y of a piece whose bottom edge overlaps the top edge of its neighbour by ds. */
    public static int positionAbove(View piece, int neighbourTop, int ds) {
        // Neighbour top 500, height 80, ds 10 gives 430.
        return neighbourTop - piece.getHeight() + ds;
    }
}
