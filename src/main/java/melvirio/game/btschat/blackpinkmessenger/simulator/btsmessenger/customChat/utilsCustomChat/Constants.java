/*
 * Holds shared string keys, one mutable static counter and two helpers that adjust an Activity's
 * system bars, each guarded by the device's API level.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.utilsCustomChat;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

public class Constants {

    public  static final String TAG = "SCREENRECORDER_LOG";
    public  static final String HIDE_TEXT = "HIDE_TEXT";
    public  static final String SETUP_ADAPTER_LAST_POS = "SETUP_ADAPTER_LAST_POS";
    public  static final String NOTIFY = "notify";
    public  static final String EDIT_NAME = "EDIT_NAME";
    public  static final String DELETE_ENTER_NAME = "DELETE_ENTER_NAME";
    public  static final String ADD_SUCEESS= "ADD_SUCEESS";

    public static final String SCREEN_RECORDING_SAVE = "melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.SAVEVIDEO";
    /**
     * Mutable and shared by every caller in the process; it starts at 0 and keeps whatever value
     * was last assigned until the process ends.
     */
    public static int flag_experience = 0;
    public static final String ADDSTICKER = "ADDSTICKER";
    /**
     * Runs only on API 21 and up: it adds and clears window flags before setting the status bar
     * color from the colorPrimary resource.
     */
    public static void setSystemBarColor(Activity act) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = act.getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(67108864);
            window.setStatusBarColor(act.getResources().getColor(R.color.colorPrimary));
        }
    }
    public static void setSystemBarLight(Activity act) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = act.findViewById(android.R.id.content);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility());
        }
    }

}
