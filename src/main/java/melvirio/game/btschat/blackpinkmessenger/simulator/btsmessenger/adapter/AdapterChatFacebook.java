/*
 * Feeds a RecyclerView with chat messages shown in two kinds of bubble: rows with isfromme 0 use
 * the "me" layout, all others the "you" layout. Binding replaces a y/n placeholder with the name
 * saved under "name", shows the time when show_time is 0, and shows the read marker on the last
 * row when it is the user's own. For received rows it loads the sender's avatar from
 * ContactsDatabase. An image string that contains a slash is loaded as a file path, and any other
 * string is looked up as a drawable name. Long presses go to an optional OnItemClickListener.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database.ContactsDatabase;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.MYSharedPreferance;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.MessageModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdapterChatFacebook extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This field is static, so every new adapter replaces the database helper shared by all
     * instances. onBindViewHolder opens and closes it around each avatar lookup.
     */
    public static ContactsDatabase cntdb;
    public OnItemClickListener itemClickListener;
    public List<MessageModel> messages = new ArrayList();
    public Context context;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        public CircularImageView image;
        @BindView(R.id.imgme)
        public ImageView imgme;
        @BindView(R.id.lyt_parent)
        public LinearLayout lytParent;
        @BindView(R.id.lyt_read)
        public RelativeLayout lytRead;
        @BindView(R.id.text_content)
        public TextView textContent;
        @BindView(R.id.text_time)
        public TextView textTime;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MessageModel messageModel, int i);
    }

    public int getItemCount() {
        return this.messages.size();
    }

    // 100: message sent by the user, 200: message from a contact
    public int getItemViewType(int position) {
        return this.messages.get(position).getIsfromme() == 0 ? 100 : 200;
    }

    public AdapterChatFacebook(Context applicationContext) {
        cntdb = new ContactsDatabase(applicationContext);
        this.context = applicationContext;
    }

    public void insertItem(MessageModel messageModel) {
        this.messages.add(messageModel);
        // Notifies the new last row and then rebinds the row before it, because the read marker
        // only shows on the last position. With 3 items, row 2 is inserted and row 1 is rebound.
        notifyItemInserted(getItemCount() - 1);
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 2);
        }

    }
    public void setItems(List<MessageModel> messages) {
        // Swaps in the caller's list without notifying, so the caller must refresh the view. Later
        // inserts and removals change that same list.
        this.messages = messages;
    }
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == 100) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_facebook_me, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_facebook_you, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder customViewHolder, int position) {
        if (customViewHolder instanceof ItemViewHolder) {

            final MessageModel m = messages.get(position);
            ItemViewHolder view = (ItemViewHolder) customViewHolder;
            // Only one spelling is replaced per message, and lowercase wins when both occur. The
            // result is written back into the model, so the change stays in the list; an empty
            // string is used when no name is saved.
            if (m.getMsg_content().contains("y/n")) {
                System.out.println("message print in if ");
                m.setMsg_content(m.getMsg_content().replace("y/n", MYSharedPreferance.readString(context, "name", "")));
            } else if (m.getMsg_content().contains("Y/N")) {
                m.setMsg_content(m.getMsg_content().replace("Y/N", MYSharedPreferance.readString(this.context, "name", "")));
            } else {
                System.out.println("message print in else ");
            }
            view.textContent.setText(m.getMsg_content());
            view.textTime.setText(m.getMsg_date());
            view.textTime.setVisibility(m.getShow_time() == 0 ? View.VISIBLE : View.GONE);

            // Only the final row can show the marker. With 5 messages, row 4 shows it when it has
            // isfromme 0, and every other row stays INVISIBLE, which keeps its space.
            if (position == getItemCount() - 1 && m.getIsfromme() == 0) {
                view.lytRead.setVisibility(View.VISIBLE);
            } else {
                view.lytRead.setVisibility(View.INVISIBLE);
            }
            if (getItemViewType(position) == 200) {
                AdapterChatFacebook.cntdb.open();
                // getSenderImage is called twice, once to test and once to read the value. An
                // empty result hides the avatar.
                if (!AdapterChatFacebook.cntdb.getSenderImage(m.getSender_id()).isEmpty()) {
                    String con_image = AdapterChatFacebook.cntdb.getSenderImage(m.getSender_id());
                    if (con_image.contains("/")) {
                        view.image.setImageURI(Uri.parse(new File(con_image).toString()));
                    } else {
                        view.image.setImageResource(this.context.getResources().getIdentifier(con_image, "drawable", this.context.getPackageName()));
                    }


                    view.image.setVisibility(View.VISIBLE);
                } else {
                    view.image.setVisibility(View.GONE);
                }
                AdapterChatFacebook.cntdb.close();
            }
            if (!m.getMsg_img().isEmpty()) {
                if (m.getMsg_img().contains("/")) {
                    view.imgme.setImageURI(Uri.parse(new File(m.getMsg_img()).toString()));
                    view.imgme.setVisibility(View.VISIBLE);
                } else {
                    view.imgme.setImageResource(this.context.getResources().getIdentifier(m.getMsg_img(), "drawable", this.context.getPackageName()));
                    view.imgme.setVisibility(View.VISIBLE);
                }
            } else {
                view.imgme.setVisibility(View.GONE);
            }
            // The listener is set again on every bind, so it captures the current message and
            // position. Returning false leaves the long press unconsumed.
            view.lytParent.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    if (AdapterChatFacebook.this.itemClickListener == null) return false;
                    AdapterChatFacebook.this.itemClickListener.onItemClick(v, m, position);
                    return false;
                }
            });
        }
    }

    public void removeItem(int position) {

        try {
            // An out-of-range position throws before notifyItemRemoved runs; the catch only logs
            // it and leaves the list unchanged.
            messages.remove(position);
            notifyItemRemoved(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
