/*
 * Handles the love-time option of the contact dialog. If the stored "name" preference is empty, it
 * opens UserProfileActivity for the contact and finishes the host. Otherwise it opens
 * LoveChatListActivity and keeps the host. Both screens get the ContactModel itself and its isBts
 * value, and the dialog is dismissed on either path.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.LoveChatListActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.UserProfileActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.MYSharedPreferance;

public class LoveTimeOptionListener implements View.OnClickListener {
    public final OptionDialogClickListener optionListener;
    public final Dialog dialog;

    public LoveTimeOptionListener(OptionDialogClickListener optionListener, Dialog dialog) {
        this.optionListener = optionListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The default "" means a missing key also counts as empty, since TextUtils.isEmpty is true
        // for null and "".
        if (TextUtils.isEmpty(MYSharedPreferance.readString(optionListener.adapter.context, "name", ""))) {
            Intent intent = new Intent(optionListener.adapter.context, UserProfileActivity.class);
            // The whole ContactModel object is placed in the Intent under "model", not just its
            // fields.
            intent.putExtra("model", optionListener.adapter.contacts.get(optionListener.position));
            intent.putExtra("isBTS", optionListener.adapter.contacts.get(optionListener.position).getIsBts());
            System.out.println("is bts== clicked=" + optionListener.adapter.contacts.get(optionListener.position).getIsBts());
            optionListener.adapter.context.startActivity(intent);
            ((Activity) optionListener.adapter.context).finish();

        } else {
            Intent intent1 = new Intent(optionListener.adapter.context, LoveChatListActivity.class);
            intent1.putExtra("model", optionListener.adapter.contacts.get(optionListener.position));
            intent1.putExtra("isBTS", optionListener.adapter.contacts.get(optionListener.position).getIsBts());
            System.out.println("is bts== clicked=" + optionListener.adapter.contacts.get(optionListener.position).getIsBts());
            optionListener.adapter.context.startActivity(intent1);
        }

        // Runs after either branch, so the dialog is closed whichever screen opened.
        dialog.dismiss();
    }
}
