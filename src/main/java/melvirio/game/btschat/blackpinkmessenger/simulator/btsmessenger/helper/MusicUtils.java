/*
 * Converts between playback times in milliseconds, a 0 to 10000 progress scale and m:ss or h:m:ss
 * text.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper;

public class MusicUtils {

    /**
     * Full scale of the progress bar used by both conversions.
     */
    public static final int MAX_PROGRESS = 10000;

    /**
     * Scales the played fraction to MAX_PROGRESS, e.g. 30000 of 120000 ms gives 2500; a zero total
     * gives 0 from NaN when current is also zero, and Integer.MAX_VALUE from infinity when current
     * is positive.
     */
    public int getProgressSeekBar(long currentDuration, long totalDuration) {
        double progress = (double)(currentDuration)/(double)(totalDuration);
        return (Double.valueOf((progress*MAX_PROGRESS)).intValue());
    }

    /**
     * Formats e.g. 3725000 ms as 1:2:05 and 125000 ms as 2:05; hours appear only above zero, and
     * only seconds are zero-padded.
     */
    public String milliSecondsToTimer(long milliSeconds) {
        String finalTimerString = "";
        String secondsString = "";
        // Convert total duration into time
        int hours = (int) (milliSeconds/(1000 * 60 * 60));
        int minutes = (int) (milliSeconds%(1000 *60*60))/(1000*60);
        int seconds = (int) (milliSeconds%(1000*60*60)%(1000*60)/1000);
        // Add hours if there
        if (hours > 0) {
            finalTimerString = hours + ":";
        }
        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        finalTimerString = finalTimerString + minutes + ":" + secondsString;
        return finalTimerString;
    }

    /**
     * Inverse of getProgressSeekBar at whole-second precision: progress 2500 of 125500 ms uses 125
     * s, gives 31.25 truncated to 31, and returns 31000 ms.
     */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        totalDuration = totalDuration/1000;
        currentDuration = (int) ((((double)progress)/MAX_PROGRESS)*totalDuration);

        return  currentDuration*1000;
    }
}
