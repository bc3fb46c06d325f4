/*
 * Reports whether the device's active network is connected or still connecting.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class IsNetworkConnection {

    public static boolean checkNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; a link that is still connecting
        // already counts as online.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
