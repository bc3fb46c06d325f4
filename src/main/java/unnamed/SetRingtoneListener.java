package unnamed;

import android.content.DialogInterface;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.RingtoneList;

import java.io.File;

/**
 * "Yes" of RingtoneList's set-ringtone dialog: once writing system settings is allowed, the named
 * file in the Rings download folder becomes the ringtone.
 */
public class SetRingtoneListener implements DialogInterface.OnClickListener {
    public final RingtoneList activity;
    public final String name;

    public SetRingtoneListener(RingtoneList ringtoneList, String name) {
        this.activity = ringtoneList;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without write-settings access, this tap sets nothing.
        if (RingtoneList.checkWriteSettings(activity)) {
            String appName = activity.getString(R.string.app_name);
            // The folder is appName/Rings inside the external files directory also named appName,
            // so the path holds the name twice.
            activity.ListDir(new File(activity.getExternalFilesDir(appName), appName + File.separator + "Rings"), name);
        }
    }
}
