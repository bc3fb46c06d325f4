/*
 * Dialog click listener that cancels the dialog on any button press, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.RingtoneList;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(RingtoneList ringtoneList) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
