/*
 * Opens the option dialog for one contact tile. It holds the adapter, the contact index and the
 * background picked at bind time, builds a new Dialog on each tap, fills the header from the
 * contact, and hides the love-time row when isBts is 2. Each option row gets a listener that
 * receives this object, and through it the adapter, to reach the same contact.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import java.io.File;

public class OptionDialogClickListener implements View.OnClickListener {
    public final HorizontalRecyclerViewAdapter adapter;
    /**
     * This is an index into adapter.contacts that has already been corrected for the ad row, not
     * the raw adapter position.
     */
    public final int position;
    /**
     * The drawable resource chosen for this tile in configureRegularViewHolder.
     */
    public final int bgRes;

    public OptionDialogClickListener(HorizontalRecyclerViewAdapter adapter, int position, int bgRes) {
        this.adapter = adapter;
        this.position = position;
        this.bgRes = bgRes;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(adapter.context);
        // No title is requested before setContentView, which is the order Window.requestFeature
        // requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.option_dialog);
        LinearLayout lldialog = dialog.findViewById(R.id.h_linear_option_dialog);
        ImageView header_profile_image = dialog.findViewById(R.id.h_optiondialog_profile_image);
        TextView name = dialog.findViewById(R.id.h_optiondialog_profile_name);

        ImageView ivBack = dialog.findViewById(R.id.ivBack);

        RelativeLayout rlVideoCall = dialog.findViewById(R.id.rlVideoCall);
        RelativeLayout rlAutoChat = dialog.findViewById(R.id.rlAutoChat);
        RelativeLayout rlCreateChat = dialog.findViewById(R.id.rlCreateChat);

        RelativeLayout rlLoveTime = dialog.findViewById(R.id.rlLoveTime);

        System.out.println("is bts==="+adapter.contacts.get(position).getIsBts());

        // isBts equal to 2 hides love time; any other value shows it.
        if(adapter.contacts.get(position).getIsBts()==2)
        {
            rlLoveTime.setVisibility(View.GONE);
        }
        else
        {
            rlLoveTime.setVisibility(View.VISIBLE);

        }

        rlLoveTime.setOnClickListener(new LoveTimeOptionListener(this,dialog));
        rlVideoCall.setOnClickListener(new VideoCallOptionListener(this,dialog));
        rlAutoChat.setOnClickListener(new AutoChatOptionListener(this,dialog));
        // Create-chat gets no dialog reference, because its listener finishes the host activity
        // instead of dismissing the dialog.
        rlCreateChat.setOnClickListener(new CreateChatOptionListener(this));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Uses the same rule as the adapter's tile: a "/" means a file path; otherwise the value
        // is a drawable name, which resolves to 0 if unknown.
        if (adapter.contacts.get(position).getImagepath().contains("/")) {

            File file = new File(adapter.contacts.get(position).getImagepath());
            Uri myUri = Uri.parse(file.toString());
            header_profile_image.setImageURI(myUri);

        } else {
            String mDrawableName = adapter.contacts.get(position).getImagepath();
            int resID = adapter.context.getResources().getIdentifier(mDrawableName, "drawable", adapter.context.getPackageName());

            header_profile_image.setImageResource(resID);


        }

        lldialog.setBackgroundResource(bgRes);
        name.setText(adapter.contacts.get(position).getName());

        // A cancelable dialog can also be closed with the back key, not only with ivBack.
        dialog.setCancelable(true);
        dialog.show();
    }
}
