/*
 * Holds the edit screen and writes to its edtEnterName field directly, so it must receive
 * broadcasts only while that activity and its field exist.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.activityCustomChat.EditCChatDetailActivity;

/**
 * On "DELETE_ENTER_NAME", clears the name field of the edit-contact screen.
 */
public class DeleteEnterNameReceiver extends BroadcastReceiver {
    public final EditCChatDetailActivity activity;

    public DeleteEnterNameReceiver(EditCChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An empty string rather than null, which leaves the field empty and shows its hint.
        activity.edtEnterName.setText("");
    }
}
