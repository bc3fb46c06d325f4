package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.utils;

import android.content.Context;

public class Tools {

    /** Extra key naming the screen a call or chat was started from. */
    public static final String isFrom = "isFrom";
    public static final String isFromHome = "isFromHome";
    public static final String isFromMore = "isFromMore";

    /**
     * Rounds to the nearest pixel: 10 dp at density 1.5 gives 15 px, and 3 dp gives 4.5, rounded
     * to 5.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
