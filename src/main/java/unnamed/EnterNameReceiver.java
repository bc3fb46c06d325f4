/*
 * Holds the create screen and clears its edtEnterName field directly, so it must only receive
 * broadcasts while that activity and its view exist.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.activityCustomChat.CreateCChatActivity;

/**
 * On "DELETE_ENTER_NAME", clears the name typed on the create-contact screen.
 */
public class EnterNameReceiver extends BroadcastReceiver {
    public final CreateCChatActivity activity;

    public EnterNameReceiver(CreateCChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Clears only the text; focus and the keyboard stay as they were.
        activity.edtEnterName.setText("");
    }
}
