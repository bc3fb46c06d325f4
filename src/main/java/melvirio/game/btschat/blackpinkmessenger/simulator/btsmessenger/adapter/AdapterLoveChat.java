/*
 * Feeds a RecyclerView with chat messages, picking one of two row layouts by each message's
 * isfromme flag: 0 gives view type 100 (lovetime_item_me), anything else 200 (lovetime_item_you).
 * Items arrive through setItems or insertItem. onBindViewHolder fills the text, timestamp and read
 * marker, and for type-200 rows a sender picture looked up in the static cntdb shared by all
 * adapter instances. The last type-200 row shows its loading layout for 5 seconds before its
 * message, and insertItem re-binds the previous last row so it drops that state. Long presses go
 * to the optional OnItemClickListener.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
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

public class AdapterLoveChat extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setItems stores the caller's list itself, so later changes to that list change what the
     * adapter reports.
     */
    public List<MessageModel> messages = new ArrayList<>();
    public Context context;

    /**
     * Reassigned by every constructor; onBindViewHolder opens it before and closes it after each
     * sender-image lookup.
     */
    public static ContactsDatabase cntdb;
    

    public AdapterLoveChat(Context context) {
        cntdb = new ContactsDatabase(context);
        this.context = context;
    }

    public void setItems(List<MessageModel> messages) {
        this.messages = messages;
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Null until setOnItemClickListener is called; long presses are then ignored.
     */
    public OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: isfromme 0 gives 100, while 1 or any other value gives 200; onCreateViewHolder
        // and onBindViewHolder both branch on these two numbers.
        return messages.get(position).getIsfromme()==0?100:200;
    }

    /**
     * Appends at the end and reports the insert at the new last index; with 3 items before, index
     * 3 is inserted and index 2 is re-bound.
     */
    public void insertItem(MessageModel message) {
        messages.add(message);
        notifyItemInserted(getItemCount() - 1);

        // Re-binding the old last row lets onBindViewHolder see that it is no longer last, so its
        // read marker is hidden and any loading view is replaced by the message.
        if (getItemCount() > 1) {
            //remove loading from last item
            int lastIndex = getItemCount() - 2;
            notifyItemChanged(lastIndex);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final MessageModel Msg = messages.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Only the first spelling found among y/n, Y/N, Y/n and y/N is replaced, so "Hi y/n,
            // Y/N" becomes "Hi <name>, Y/N". The result is written back into the model, so later
            // binds find no placeholder. With no saved "name" the default "" removes the
            // placeholder.
            if (Msg.getMsg_content().contains("y/n")) {
                System.out.println("message print in if ");
                Msg.setMsg_content(Msg.getMsg_content().replace("y/n", MYSharedPreferance.readString(context, "name", "")));
            } else if (Msg.getMsg_content().contains("Y/N")) {
                Msg.setMsg_content(Msg.getMsg_content().replace("Y/N", MYSharedPreferance.readString(context, "name", "")));

            } else if (Msg.getMsg_content().contains("Y/n")) {
                Msg.setMsg_content(Msg.getMsg_content().replace("Y/n", MYSharedPreferance.readString(context, "name", "")));
            } else if (Msg.getMsg_content().contains("y/N")) {
                Msg.setMsg_content(Msg.getMsg_content().replace("y/N", MYSharedPreferance.readString(context, "name", "")));
            } else {
                System.out.println("message print in else ");
            }
            itemViewHolder.textContent.setText(Msg.getMsg_content());

            itemViewHolder.textTime.setText(Msg.getMsg_date());
            // show_time 0 shows the timestamp; any other value hides it and frees its space.
            itemViewHolder.textTime.setVisibility(Msg.getShow_time() == 0 ? View.VISIBLE : View.GONE);
            // The read marker appears only on the final row, and only when that message has
            // isfromme 0; INVISIBLE keeps its space on every other row.
            if (position == getItemCount()-1 && Msg.getIsfromme() == 0) {
                itemViewHolder.lytRead.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.lytRead.setVisibility(View.INVISIBLE);
            }
            if (getItemViewType(position) == 200) {
                // The last incoming row starts with the loading layout, and a Handler on the
                // current thread swaps in the message after 5000 ms.
                if(position == getItemCount()-1){
                    itemViewHolder.loadingLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.messageLayout.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemViewHolder.loadingLayout.setVisibility(View.GONE);
                            itemViewHolder.messageLayout.setVisibility(View.VISIBLE);
                        }
                    },5000);

                }else{
                    // Earlier incoming rows show the message at once, which also undoes a loading
                    // state left on a recycled holder.
                    itemViewHolder.messageLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.loadingLayout.setVisibility(View.GONE);
                }
                // The database stays open only for the two getSenderImage calls below.
                cntdb.open();
                // An empty path hides the avatar. A path containing "/" is loaded as a file URI;
                // otherwise it is treated as a drawable name, so "avatar_one" resolves to that
                // drawable's id, and getIdentifier returns 0 when no drawable has the name.
                if (!cntdb.getSenderImage(Msg.getSender_id()).isEmpty()) {
                    String picPath = cntdb.getSenderImage(Msg.getSender_id());

                    if (picPath.contains("/")) {
                        itemViewHolder.image.setImageURI(Uri.parse(new File(picPath).toString()));
                    } else {
                        int imageId = context.getResources().getIdentifier(picPath,
                                "drawable", context.getPackageName());
                        itemViewHolder.image.setImageResource(imageId);
                    }
                    itemViewHolder.image.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.image.setVisibility(View.GONE);
                }
                cntdb.close();


            }
            // imgme is hidden for both view types.
            itemViewHolder.imgme.setVisibility(View.GONE);

            // The listener captures the message and the position at bind time. Returning false
            // leaves the long press unconsumed.
            itemViewHolder.lytParent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, Msg, position);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType ) {
        ItemViewHolder viewHolder;
        // Type 100 inflates the "me" layout; any other type inflates the "you" layout. Both use
        // the same holder class.
        if (viewType == 100) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lovetime_item_me, viewGroup, false);
            viewHolder = new ItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lovetime_item_you, viewGroup, false);
            viewHolder = new ItemViewHolder(v);
        }
        return viewHolder;
    }

    /**
     * An out-of-range position makes remove throw; the exception is caught and printed, and no
     * removal is reported.
     */
    public void removeItem(int position) {
        try {
            messages.remove(position);
            notifyItemRemoved(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MessageModel obj, int position);
    }


    /**
     * ButterKnife.bind fills the annotated fields. loading and message_layout are looked up
     * directly and are null when the inflated layout lacks those ids, yet type-200 binding uses
     * both.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lyt_parent)
        public LinearLayout lytParent;
        @BindView(R.id.text_content)
        public TextView textContent;
        @BindView(R.id.text_time)
        public TextView textTime;

        @BindView(R.id.lyt_read)
        public RelativeLayout lytRead;

        @BindView(R.id.image)
        public CircularImageView image;
        @BindView(R.id.imgme)
        public ImageView imgme;

        public RelativeLayout loadingLayout;
        public LinearLayout messageLayout;


        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            loadingLayout = (RelativeLayout) itemView.findViewById(R.id.loading);
            messageLayout = (LinearLayout) itemView.findViewById(R.id.message_layout);
        }
    }

}
