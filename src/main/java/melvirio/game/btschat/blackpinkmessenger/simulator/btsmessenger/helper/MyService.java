/*
 * Runs a started, unbound service whose only work is cleanup when the app's task is removed. It
 * releases the shared player through its own MusicService instance, which reaches the static
 * player, and clears the ToolHelper selection.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class MyService extends Service {
    public MusicService musicService = new MusicService();
    public static NotificationManager NotificationManager;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ACTIVITY", "Service Destroyed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ACTIVITY", "Service Started");

        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return Service.START_NOT_STICKY;

    }

    /**
     * Returns null, so clients cannot bind to this service.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs when the app's task is removed; it releases the player only when positions is 0 or
     * more, meaning a track is selected, then resets the shared fields and stops itself.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onTaskRemoved(Intent rootIntent) {

        Log.e("ACTIVITY", "END");
        if (ToolHelper.positions >= 0)
            musicService.releasePlayer();

        ToolHelper.array = null;
        ToolHelper.direct = null;
        ToolHelper.server = null;
        ToolHelper.positions = -1;
        ToolHelper.name = null;
        ToolHelper.titlearray = null;
        ToolHelper.isSelected = false;
        ToolHelper.isPlaying = false;
        ToolHelper.sameplaying = false;
        musicService.finishAffinity();
        stopSelf();

    }


}
