/*
 * Formats a seconds count for display, picks a text size from the device's screen-size class, and
 * pauses and resumes a hidden Chronometer with id chronometer1. gameStop returns the chronometer's
 * base minus the current elapsed realtime, and gameRestart adds its offset to the current time to
 * make the new base, so passing the first result to the second carries the elapsed time across a
 * pause.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

public class GameTimer {

    /**
     * Treats time as whole seconds: 75 gives "01:15". From 3600 up, an unpadded hour field is
     * added, so 3725 gives minutes 62, hours 1, rest 2 and "1:02:05".
     */
    public String gameTimperCounter(long time) {
        int total = (int) (time);
        int minutes = (int) (((float) total) / 60.0f);
        int seconds = total % 60;
        String prefix = "";
        String minutePrefix = minutes < 10 ? "0" : prefix;
        String secondPrefix = seconds < 10 ? ":0" : ":";
        if (minutes < 60) {
            return minutePrefix + minutes + secondPrefix + seconds;
        }
        int hours = (int) (float) (minutes / 60);
        int restMinutes = minutes % 60;
        if (restMinutes >= 10) {
            prefix = minutePrefix;
        } else {
            prefix = "0";
        }
        if (seconds >= 10) {
            secondPrefix = ":";
        }
        return hours + ":" + prefix + restMinutes + secondPrefix + seconds;
    }

    /**
     * Size class 3 is SCREENLAYOUT_SIZE_LARGE and 4 is SCREENLAYOUT_SIZE_XLARGE; any other class
     * keeps 14/18. col 1 picks the larger value of the pair.
     */
    public int layScreen(Context context, int col) {
        int smallSize = 14;
        int largeSize = 18;
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 3) {
            smallSize = 18;
            largeSize = 22;
        } else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4) {
            smallSize = 30;
            largeSize = 34;
        }
        if (col == 1) {
            return largeSize;
        }
        return smallSize;
    }

    /**
     * If gameStop returned -30000, the base becomes now minus 30000 ms and the count resumes at
     * 00:30. The context must be an Activity.
     */
    public void gameRestart(Context context, long offset) {
        Chronometer chronometer = (Chronometer) ((Activity) context).findViewById(R.id.chronometer1);
        if (chronometer != null) {
            chronometer.setVisibility(View.GONE);
            chronometer.setBase(SystemClock.elapsedRealtime() + offset);
            chronometer.start();
        }
    }

    /**
     * Returns 0 when the layout has no chronometer1; otherwise the result turns negative once time
     * has passed since the base.
     */
    public long gameStop(Context context) {
        Chronometer chronometer = (Chronometer) ((Activity) context).findViewById(R.id.chronometer1);
        if (chronometer == null) {
            return 0;
        }
        chronometer.stop();
        return chronometer.getBase() - SystemClock.elapsedRealtime();
    }
}
