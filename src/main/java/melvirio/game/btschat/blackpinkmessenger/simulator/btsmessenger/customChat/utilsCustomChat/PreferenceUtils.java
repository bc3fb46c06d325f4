/*
 * Reads and writes single values in the app's default SharedPreferences and returns a fixed
 * fallback when a key is absent; the save overloads are picked by the value's type.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.utilsCustomChat;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtils {
    /**
     * An absent key gives "" here, and false or 0 in the sibling getters, so a stored empty
     * string, false or 0 looks the same as a missing key.
     */
    public static String getStringFromPreference(String key, Context cxt) {
        return  PreferenceManager.getDefaultSharedPreferences(cxt)
                .getString(key, "");
    }
    public static boolean getBooleanFromPreference(String key, Context cxt) {
        return  PreferenceManager.getDefaultSharedPreferences(cxt)
                .getBoolean(key, false);
    }
    public static int getIntFromPreference(String key, Context cxt) {
        return  PreferenceManager.getDefaultSharedPreferences(cxt)
                .getInt(key, 0);
    }

    public static void save(String key, boolean value, Context cxt) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this sees the new value.
        PreferenceManager.getDefaultSharedPreferences(cxt)
                .edit().putBoolean(key, value).apply();
    }
    public static void save(String key, int value, Context cxt) {
        PreferenceManager.getDefaultSharedPreferences(cxt)
                .edit().putInt(key, value).apply();
    }
    public static void save(String key, String value, Context cxt) {
        PreferenceManager.getDefaultSharedPreferences(cxt)
                .edit().putString(key, value).apply();
    }
}
