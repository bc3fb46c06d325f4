/*
 * Handles the video-call option of the contact dialog. It copies the chosen contact's fields and
 * the adapter's fromScreen value into an Intent for ScheduleCallScreenActivity, starts it from the
 * adapter's context cast to Activity, and closes the dialog.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.ScheduleCallScreenActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.utils.Tools;

public class VideoCallOptionListener implements View.OnClickListener {
    public final OptionDialogClickListener optionListener;
    public final Dialog dialog;

    public VideoCallOptionListener(OptionDialogClickListener optionListener, Dialog dialog) {
        this.optionListener = optionListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(optionListener.adapter.context, ScheduleCallScreenActivity.class);
        intent1.putExtra("name", optionListener.adapter.contacts.get(optionListener.position).getName());
        intent1.putExtra("status", optionListener.adapter.contacts.get(optionListener.position).getStatus());
        intent1.putExtra("imgpath", optionListener.adapter.contacts.get(optionListener.position).getImagepath());
        intent1.putExtra("videopath", optionListener.adapter.contacts.get(optionListener.position).getVideopath());
        intent1.putExtra("number", optionListener.adapter.contacts.get(optionListener.position).getNumber());
        intent1.putExtra("id", optionListener.adapter.contacts.get(optionListener.position).getId());

        // Forwards the adapter's fromScreen string under the Tools.isFrom key.
        intent1.putExtra(Tools.isFrom, optionListener.adapter.fromScreen);
        System.out.println("bgimage===" + optionListener.bgRes);
        // Unlike the auto-chat option, this sends the contact's stored getBg, which is the latest
        // bind's pick; it equals the printed bgRes unless the row has been rebound since this
        // dialog's listener was made.
        intent1.putExtra("bgImage", optionListener.adapter.contacts.get(optionListener.position).getBg());
        ((Activity) optionListener.adapter.context).startActivity(intent1);

        // Runs after the call screen has been started.
        dialog.dismiss();
    }
}
