package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import android.view.View;

public class Tools {

    /** Turns the arrow over; returns true when it now points to an open section. */
    public static boolean toggleArrow(View view) {
        // Only exactly 0 counts as closed. Mid-turn an angle like 90 reads as open, so the arrow
        // turns back to 0.
        if (view.getRotation() == 0) {
            view.animate().setDuration(200).rotation(180);
            return true;
        } else {
            view.animate().setDuration(200).rotation(0);
            return false;
        }
    }
}
