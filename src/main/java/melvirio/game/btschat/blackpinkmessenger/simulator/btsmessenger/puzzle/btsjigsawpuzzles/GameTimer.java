/*
 * Controls the hosting Activity's chronometer1 view and formats times and sizes for it. gameStop
 * stops the clock and returns its base minus the current elapsed-realtime. gameRestart sets the
 * base to now plus the value it is given, so handing gameStop's result to gameRestart resumes the
 * count where it stopped. gameTimperCounter turns a count of seconds into a clock string, and
 * layScreen picks one of two sizes by screen-size class.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

public class GameTimer {
    /**
     * The Chronometer shows now minus base, so a base of now + time shows -time. A gameStop result
     * of -45000 therefore restarts the display at 00:45. The context must be an Activity or the
     * cast throws.
     */
    public void gameRestart(Context context, long time) {
        Chronometer c = ((Activity) context).findViewById(R.id.chronometer1);
        if (c == null) return;
        c.setVisibility(View.GONE);
        c.setBase(SystemClock.elapsedRealtime() + time);
        c.start();
    }

    public long gameStop(Context context) {
        Chronometer c = ((Activity) context).findViewById(R.id.chronometer1);
        // Returns 0 when the layout has no chronometer1, which gameRestart then treats as starting
        // from zero.
        if (c == null) return 0L;
        c.stop();
        return (c.getBase() - SystemClock.elapsedRealtime());
    }

    /**
     * The argument is whole seconds. For example, 125 gives 2 minutes and 5 seconds, formatted
     * "02:05". From 60 minutes on, the hour is split off unpadded, so 3725 gives 62 minutes and
     * becomes "1:02:05".
     */
    public String gameTimperCounter(long elapsedTime) {
        int elapsedSeconds = (int) elapsedTime;
        int minutes = (int) ((float) elapsedSeconds / 60), seconds = elapsedSeconds % 60;
        String textMin = "", textseg;
        if (minutes < 10) textMin = "0";
        if (seconds < 10) textseg = ":0";
        else textseg = ":";

        if (minutes < 60) {
            return new StringBuilder(textMin).append(String.valueOf(minutes)).append(textseg).append(String.valueOf(seconds)).toString();
        }

        int h = (int) ((float) minutes / 60);
        minutes = minutes % 60;
        if (minutes < 10) textMin = "0";
        else textMin = "";

        if (seconds < 10) textseg = ":0";
        else textseg = ":";
        return String.valueOf(h) + ":" + textMin + String.valueOf(minutes) + textseg + String.valueOf(seconds);
    }

    /**
     * Returns 18/14 by default, 22/18 on large screens and 34/30 on xlarge screens. opt 1 selects
     * the first value of the pair and any other opt the second.
     */
    public int layScreen(Context context, int opt) {
        int textScreen1 = 18, textScreen2 = 14;
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            textScreen1 = 22;
            textScreen2 = 18;
        } else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            textScreen1 = 34;
            textScreen2 = 30;
        }
        if (opt == 1) return textScreen1;
        else return textScreen2;
    }
}
