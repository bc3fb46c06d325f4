package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The user's own profile (keys "name" and "profileImage") in the default preferences.
 */
public class MYSharedPreferance {

    /**
     * defValue comes back whenever the key has never been written.
     */
    public static String readString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        // apply writes to disk in the background, but a readString right after already sees the
        // new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
