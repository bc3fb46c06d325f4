/*
 * Handles the auto-chat option in a contact's option dialog. It reads the chosen contact from the
 * adapter's list at the listener's stored position and copies its fields into an Intent for
 * FacebookChatActivity. It starts that screen and then closes the dialog.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.FacebookChatActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.utils.Tools;

public class AutoChatOptionListener implements View.OnClickListener {
    public final OptionDialogClickListener optionListener;
    public final Dialog dialog;

    public AutoChatOptionListener(OptionDialogClickListener optionListener, Dialog dialog) {
        this.optionListener = optionListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The context is cast to Activity further down, so the adapter must have been built with
        // an Activity context, or the cast throws ClassCastException.
        Intent intent1 = new Intent(optionListener.adapter.context, FacebookChatActivity.class);
        intent1.putExtra("name", optionListener.adapter.contacts.get(optionListener.position).getName());
        intent1.putExtra("status", optionListener.adapter.contacts.get(optionListener.position).getStatus());
        intent1.putExtra("imgpath", optionListener.adapter.contacts.get(optionListener.position).getImagepath());
        intent1.putExtra("videopath", optionListener.adapter.contacts.get(optionListener.position).getVideopath());
        intent1.putExtra("number", optionListener.adapter.contacts.get(optionListener.position).getNumber());
        intent1.putExtra("id", optionListener.adapter.contacts.get(optionListener.position).getId());
        // bgRes is the background the adapter picked when it bound this row, so the chat opens on
        // the same drawable as the tile and dialog.
        intent1.putExtra("bgImage", optionListener.bgRes);
        // Forwards the adapter's fromScreen string under the Tools.isFrom key.
        intent1.putExtra(Tools.isFrom, optionListener.adapter.fromScreen);

        ((Activity) optionListener.adapter.context).startActivity(intent1);
        // Dismissed only after startActivity has been called.
        dialog.dismiss();
    }
}
