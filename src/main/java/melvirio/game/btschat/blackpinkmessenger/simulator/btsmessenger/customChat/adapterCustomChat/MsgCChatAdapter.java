/*
 * Binds a list of chat messages to RecyclerView rows, where each row is one inflated layout
 * holding four bubble variants chosen by the message's integer type: 1 incoming text, 2 outgoing
 * text, 3 incoming image, 4 outgoing image. onBindViewHolder first hides all four variants, then
 * shows the matching one and fills its text, time and images. For incoming rows it also decides
 * whether to show the sender header by looking at the neighbouring rows' types. Each newly reached
 * position gets a one-time bounce animation tracked by lastAnimatedPosition, and long-pressing a
 * bubble reports that message's id to the DeleteItem callback.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.adapterCustomChat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.databaseCustomChat.CChatSaveMSgDB;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.interfaceeeCustomChat.DeleteItem;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.modelCustomChat.CustomMessageModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MsgCChatAdapter extends RecyclerView.Adapter<MsgCChatAdapter.MyViewHolder> {
    public Context context;
    /**
     * Either a path loaded with Glide (when it contains "/") or a name whose part after the last
     * "." is looked up as a drawable resource; the same avatar is used for every incoming row.
     */
    public String avatarSource;
    public DeleteItem deleteItem;
    public ArrayList<CustomMessageModel> listChat = new ArrayList<>();
    /**
     * Highest position already animated; it starts at -1 so that position 0 counts as new, and it
     * only ever grows.
     */
    public int lastAnimatedPosition = -1;
    public String username;
    /**
     * Keeps the given list by reference, so later changes to it show after a notify call;
     * avatarSource and username are shared by all incoming rows.
     */
    public MsgCChatAdapter(ArrayList<CustomMessageModel> listMessageModels,Context context, String avatarSource,   DeleteItem deleteItem,String username) {
        new CustomMessageModel();
        this.listChat = listMessageModels;
        this.context = context;
        this.avatarSource = avatarSource;
        this.deleteItem = deleteItem;
        new CChatSaveMSgDB(context);
        this.username = username;
    }

    /**
     * Plays the bounce only the first time a position is reached while moving forward. Example:
     * after positions 0 to 5 are bound, lastAnimatedPosition is 5, so rebinding 3 on scrolling
     * back does nothing, while binding 6 animates and raises it to 6.
     */
    public final void animateItemOnce(View view, int position) {
        if (position > lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bounce));
            // Recorded only when an animation starts, so if a high position is bound first, every
            // lower position is skipped afterwards.
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return listChat.size();
    }

    /**
     * Only swaps the reference: RecyclerView redraws after the caller notifies the adapter, and
     * lastAnimatedPosition keeps its old value, so rows up to it do not bounce again.
     */
    public void setListChat(ArrayList<CustomMessageModel> listChat) {
        this.listChat = listChat;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used, so every row inflates the same layout holding all four variants.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_msg_item, parent, false));
    }

    /**
     * A recycled holder may still show the previous message's variant, so every bind branch calls
     * this before making its own layout visible.
     */
    public void setVisibilityType(MyViewHolder holder) {
        holder.outgoingLayout.setVisibility(View.GONE);
        holder.incomingLayout.setVisibility(View.GONE);
        holder.incomingImageLayout.setVisibility(View.GONE);
        holder.outgoingImageLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
         // Odd types (1 and 3) are the incoming ones, which the header checks below test with % 2;
         // uriAvatar and listSize are read once for the whole bind.
         CustomMessageModel messageModel=listChat.get(position);
         String uriAvatar=listChat.get(position).getUriAvatar();
         int type=listChat.get(position).getType();
         int listSize=listChat.size();

        if (messageModel.getType() == 1) {

            setVisibilityType(holder);
            holder.incomingLayout.setVisibility(View.VISIBLE);
            holder.incomingMessage.setText(messageModel.getBody());
            // A "/" marks a file path or URI for Glide. Otherwise the text after the last "."
            // names a drawable, e.g. "drawable.avatar1" gives "avatar1". With no dot, lastIndexOf
            // is -1, so the whole string is used, and getIdentifier returns 0 for an unknown name.
            if (avatarSource.contains("/")) {
                Glide.with(context).load(avatarSource).into(holder.incomingAvatar);
            } else {
                int drawableInt = context.getResources().getIdentifier(avatarSource.toString().substring(avatarSource.toString().lastIndexOf(".") + 1), "drawable", context.getPackageName());
                holder.incomingAvatar.setImageResource(drawableInt);
            }
            holder.incomingUsername.setText(this.username);
            holder.incomingTime.setText(messageModel.getDate());

            //list size one
            if (listSize==1)
            {
                // A lone row has no neighbours, so an incoming one shows its header.
                if (listChat.get(position).getType()%2 !=0) {
                    holder.incomingUsername.setVisibility(View.VISIBLE);
                    holder.incomingAvatar.setVisibility(View.VISIBLE);

                }

            }
            else {
                // Header rule for runs of incoming rows: the username and avatar show on a row
                // whose previous row is outgoing, or that is first, and are hidden on a row that
                // follows another incoming row. Text and image types both count as incoming, so
                // they group together, and the avatar goes INVISIBLE rather than GONE so grouped
                // bubbles keep the same indent. Example with types [2,1,1,3]: position 1 follows
                // an even type and shows the header, while positions 2 and 3 follow odd types and
                // hide it.
                if (type%2 != 0) {
                    if (position-1 >= 0 && position +1 < listSize) {
                        if (listChat.get(position - 1).getType() % 2 != 0 && listChat.get(position + 1).getType() % 2 != 0) {
                            holder.incomingUsername.setVisibility(View.GONE);
                            holder.incomingAvatar.setVisibility(View.INVISIBLE);
                        }
                        else if (listChat.get(position - 1).getType() % 2 == 0 && listChat.get(position + 1).getType() % 2 != 0) {
                            holder.incomingUsername.setVisibility(View.VISIBLE);
                            holder.incomingAvatar.setVisibility(View.VISIBLE);
                        } else if (listChat.get(position - 1).getType() % 2 != 0 && listChat.get(position + 1).getType() % 2 == 0) {
                            holder.incomingUsername.setVisibility(View.GONE);
                            holder.incomingAvatar.setVisibility(View.INVISIBLE);
                        } else {
                            holder.incomingUsername.setVisibility(View.VISIBLE);
                            holder.incomingAvatar.setVisibility(View.VISIBLE);
                        }
                    }
                    else{

                        // Last row: only the previous row decides.
                        if (position +1 == listSize) {
                            if (listChat.get(position -1).getType() % 2 != 0) {
                                holder.incomingUsername.setVisibility(View.GONE);
                                holder.incomingAvatar.setVisibility(View.INVISIBLE);
                            }
                            else{
                                holder.incomingUsername.setVisibility(View.VISIBLE);
                                holder.incomingAvatar.setVisibility(View.VISIBLE);
                            }
                        }
                        // First row: it shows the header whatever the next row is, since no
                        // earlier bubble shows it. These checks are not exclusive with the last-row
                        // check, but listSize is at least 2 here, so only one of them applies.
                        if (position==0) {
                            if (listChat.get(position +1).getType() % 2 != 0) {
                                holder.incomingUsername.setVisibility(View.VISIBLE);
                                holder.incomingAvatar.setVisibility(View.VISIBLE);
                            }
                            else{
                                holder.incomingUsername.setVisibility(View.VISIBLE);
                                holder.incomingAvatar.setVisibility(View.VISIBLE);
                            }
                        }
                    }


                } else {
                    holder.incomingUsername.setVisibility(View.VISIBLE);
                    holder.incomingAvatar.setVisibility(View.VISIBLE);

                }
            }

            //animation
            animateItemOnce(holder.incomingLayout,position);


        } else if (messageModel.getType() == 2) {
            setVisibilityType(holder);
            holder.outgoingLayout.setVisibility(View.VISIBLE);
            holder.outgoingMessage.setText(messageModel.getBody());
            // Outgoing bubbles have no avatar or username, so only the text and time are set.
            holder.outgoingTime.setText(messageModel.getDate());

            animateItemOnce(holder.outgoingLayout,position);

        } else if (messageModel.getType() == 3) {
            setVisibilityType(holder);
            holder.incomingImageLayout.setVisibility(View.VISIBLE);
            // uriAvatar here holds the sent picture, loaded into the bubble image, not the
            // sender's avatar.
            Glide.with(context).load(uriAvatar).into(holder.incomingImage);
            // Unlike type 1, this always uses the drawable-name lookup, even when avatarSource is
            // a path.
            int drawableInt = context.getResources().getIdentifier(avatarSource.toString().substring(avatarSource.toString().lastIndexOf(".") + 1), "drawable", context.getPackageName());
            holder.incomingImageAvatar.setImageResource(drawableInt);
            holder.incomingImageUsername.setText(this.username);
            holder.incomingImageTime.setText(messageModel.getDate());


            //list size one
            if (listSize==1)
            {
                if (listChat.get(position).getType()%2 !=0) {
                    holder.incomingImageUsername.setVisibility(View.VISIBLE);
                    holder.incomingImageAvatar.setVisibility(View.VISIBLE);
                }

            }
            else {
                // The same header rule as for type 1, applied to the image variant's username and
                // avatar views.
                if (type%2 != 0) {
                    if (position-1 >= 0 && position +1 < listSize) {
                        if (listChat.get(position - 1).getType() % 2 != 0 && listChat.get(position + 1).getType() % 2 != 0) {
                            holder.incomingImageUsername.setVisibility(View.GONE);
                            holder.incomingImageAvatar.setVisibility(View.INVISIBLE);
                        } else if (listChat.get(position - 1).getType() % 2 == 0 && listChat.get(position + 1).getType() % 2 != 0) {
                            holder.incomingImageUsername.setVisibility(View.VISIBLE);
                            holder.incomingImageAvatar.setVisibility(View.VISIBLE);
                        } else if (listChat.get(position - 1).getType() % 2 != 0 && listChat.get(position + 1).getType() % 2 == 0) {
                            holder.incomingImageUsername.setVisibility(View.GONE);
                            holder.incomingImageAvatar.setVisibility(View.INVISIBLE);
                        } else {
                            holder.incomingImageUsername.setVisibility(View.VISIBLE);
                            holder.incomingImageAvatar.setVisibility(View.VISIBLE);
                        }
                    }
                    else{

                        if (position +1 == listSize) {
                            if (listChat.get(position -1).getType() % 2 != 0) {
                                holder.incomingImageUsername.setVisibility(View.GONE);
                                holder.incomingImageAvatar.setVisibility(View.INVISIBLE);
                            }
                            else{
                                holder.incomingImageUsername.setVisibility(View.VISIBLE);
                                holder.incomingImageAvatar.setVisibility(View.VISIBLE);
                            }
                        }

                        if (position==0) {
                            if (listChat.get(position +1).getType() % 2 != 0) {
                                holder.incomingImageUsername.setVisibility(View.VISIBLE);
                                holder.incomingImageAvatar.setVisibility(View.VISIBLE);
                            }
                            else{
                                holder.incomingImageUsername.setVisibility(View.VISIBLE);
                                holder.incomingImageAvatar.setVisibility(View.VISIBLE);
                            }
                        }

                    }


                } else {
                    holder.incomingImageUsername.setVisibility(View.VISIBLE);
                    holder.incomingImageAvatar.setVisibility(View.VISIBLE);

                }
            }

            //animation
            animateItemOnce(holder.incomingImageLayout,position);

        } else if (messageModel.getType() == 4) {
            setVisibilityType(holder);
            holder.outgoingImageLayout.setVisibility(View.VISIBLE);
            // The same image load as type 3; the outgoing image bubble has no avatar or username.
            Glide.with(context).load(uriAvatar).into(holder.outgoingImage);
            holder.outgoingImageTime.setText(messageModel.getDate());

            animateItemOnce(holder.outgoingImageLayout,position);
        }

        //longclick for delete
        holder.incomingMessage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (deleteItem == null) return false;
                deleteItem.deleted(listChat.get(position).getId());
                return false;
            }
        });

        holder.outgoingMessage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (deleteItem == null) return false;

                deleteItem.deleted(listChat.get(position).getId());
                return false;
            }
        });

        holder.incomingImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (deleteItem == null) return false;

                deleteItem.deleted(listChat.get(position).getId());

                return false;
            }
        });

        holder.outgoingImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (deleteItem == null) return false;
                deleteItem.deleted(listChat.get(position).getId());
                return false;
            }
        });
    }


    /**
     * Looks up the views of all four variants once per inflated row; binding then only toggles
     * which layout is visible.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView outgoingImage, incomingImage, incomingAvatar, incomingImageAvatar;
        public RelativeLayout incomingLayout, outgoingLayout, outgoingImageLayout, incomingImageLayout;
        public TextView outgoingMessage, incomingMessage, incomingTime, outgoingTime, incomingUsername, incomingImageUsername, incomingImageTime, outgoingImageTime;

        public MyViewHolder(View view) {
            super(view);
            incomingMessage = view.findViewById(R.id.incoming);
            incomingImage = view.findViewById(R.id.incomingimg);
            outgoingMessage = view.findViewById(R.id.outgoing);
            outgoingImage = view.findViewById(R.id.outgoingimg);
            outgoingLayout = view.findViewById(R.id.outgoing_rl);
            outgoingImageLayout = view.findViewById(R.id.outgoing_rlimg);
            incomingLayout = view.findViewById(R.id.incoming_rl);
            incomingImageLayout = view.findViewById(R.id.incoming_rlimg);
            incomingAvatar = view.findViewById(R.id.incoming_user_img);
            incomingUsername = view.findViewById(R.id.incoming_username);
            incomingTime = view.findViewById(R.id.incoming_lastseen);
            outgoingTime = view.findViewById(R.id.outgoing_lastseen);
            incomingImageAvatar = view.findViewById(R.id.incomingimg_user_img);
            incomingImageUsername = view.findViewById(R.id.incomingimg_username);
            incomingImageTime = view.findViewById(R.id.incomingimg_lastseen);
            outgoingImageTime = view.findViewById(R.id.outgoingimg_lastseen);
        }
    }
}
