/*
 * Handles the create-chat option of the contact dialog. It sends the chosen contact's id, list
 * position, image path, name, stored background and status to MessengerCustomActivity, then
 * finishes the hosting activity.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.activityCustomChat.MessengerCustomActivity;

public class CreateChatOptionListener implements View.OnClickListener {
    public final OptionDialogClickListener optionListener;

    public CreateChatOptionListener(OptionDialogClickListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    public void onClick(View v) {
        Intent intent3 = new Intent(optionListener.adapter.context, MessengerCustomActivity.class);
        intent3.putExtra("id", optionListener.adapter.contacts.get(optionListener.position).getId());
        intent3.putExtra("pos", optionListener.position);
        intent3.putExtra("url", optionListener.adapter.contacts.get(optionListener.position).getImagepath());
        intent3.putExtra("namecontact", optionListener.adapter.contacts.get(optionListener.position).getName());
        // The (String) cast picks the putExtra(String, String) overload; a bare null would match
        // several overloads and not compile.
        intent3.putExtra("messenger_main", (String) null);
        // getBg returns the drawable that configureRegularViewHolder last stored on this contact.
        intent3.putExtra("bg", optionListener.adapter.contacts.get(optionListener.position).getBg());

        intent3.putExtra("status", optionListener.adapter.contacts.get(optionListener.position).getStatus());

        // After starting the new screen, the host is finished, which relies on the context being
        // an Activity.
        optionListener.adapter.context.startActivity(intent3);
        ((Activity) optionListener.adapter.context).finish();
    }
}
