/*
 * Binds a list of CustomMessageModel rows to a RecyclerView in which every row inflates one layout
 * that holds four bubble variants, and the message type picks which one shows: 1 is incoming text,
 * 2 outgoing text, 3 incoming image and 4 outgoing image. onBindViewHolder first hides all four
 * through setVisibilityType, fills the chosen bubble, then passes that bubble's container to
 * animateItem. For incoming bubbles it also checks the types of the neighbouring rows, counting
 * odd types as incoming and even types as outgoing, to decide whether the sender name and avatar
 * show, so a run of incoming messages forms one group. The context, avatar and username are shared
 * by all rows.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.adapterCustomChat;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.modelCustomChat.CustomMessageModel;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class VideoRecordConversionAdapter extends RecyclerView.Adapter<VideoRecordConversionAdapter.MyViewHolder> {
    public ArrayList<CustomMessageModel> listChat;
    public Context context;
    /**
     * avatar is one value for the whole chat, but it is read two ways: the type 1 branch resolves
     * it as a drawable name and the type 3 branch as a drawable ID string, and both fall back to a
     * file path. avatarUri is not the avatar: onBindViewHolder overwrites it from each model and
     * uses it as the file of the picture in image rows.
     */
    public String avatar,avatarUri;
    /**
     * Highest position that has played the bounce animation so far; starting at -1 lets position 0
     * animate on its first bind.
     */
    public int lastAnimatedPosition = -1;

    public String username;
    public VideoRecordConversionAdapter(Context context, ArrayList<CustomMessageModel> listChat, String username, String avatar) {
        this.context = context;
        this.listChat = listChat;
        this.username = username;
        this.avatar = avatar;
    }

    /**
     * Plays the bounce only for positions beyond any animated so far, so rows animate once while
     * the list is first scrolled down, but not when scrolled back up or rebound. Example: after
     * positions 0 to 5 have been bound, binding 3 again does nothing, while binding 6 bounces and
     * raises the mark to 6.
     */
    public final void animateItem(View viewToAnimate, int position) {
        if (position > lastAnimatedPosition) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.bounce);
            viewToAnimate.startAnimation(anim);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout whatever its type, since no view type is used; the
        // bubble is picked later by visibility alone.
        View view = LayoutInflater.from(context).inflate(R.layout.rowlayout_videorecord, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return listChat.size();
    }

    /**
     * Only swaps the list reference; lastAnimatedPosition keeps its value, so positions already
     * reached won't bounce again, and nothing here tells the RecyclerView that the data changed.
     */
    public void setListChat(ArrayList<CustomMessageModel> listChat) {
        this.listChat = listChat;
    }


    /**
     * Hides all four bubble containers. Holders are reused across positions, so each bind must
     * clear the previous row's bubble before showing its own, or a recycled row could show two
     * bubbles at once.
     */
    public void setVisibilityType(MyViewHolder holder){
        holder.outgoingLayout.setVisibility(View.GONE);
        holder.incomingLayout.setVisibility(View.GONE);

        holder.incomingImageLayout.setVisibility(View.GONE);
        holder.outgoingImageLayout.setVisibility(View.GONE);


    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CustomMessageModel model = listChat.get(position);
        // Stored in the shared field and read later in this same call by the image branches.
        avatarUri=model.getUriAvatar();
        int size=listChat.size();
        int id=listChat.get(position).getType();
        // Only types 1 to 4 are handled; for any other type no branch runs, not even
        // setVisibilityType, so the holder keeps what it showed last.
        if (model.getType() == 1) {
            setVisibilityType(holder);
            holder.incomingLayout.setVisibility(View.VISIBLE);
            holder.incomingText.setText(model.getBody());




            // Takes the text after the last dot of avatar and looks it up as a drawable name in
            // the app package. Example: "a.b" gives "b"; with no dot, lastIndexOf returns -1 and
            // the whole string is used. getIdentifier returns 0 when no drawable matches, which
            // sends the value to Glide as a file path instead.
            int id1 =      context.getResources().getIdentifier(avatar.toString().substring(avatar.toString().lastIndexOf(".")+1), "drawable", context.getPackageName());

            if (id1 != 0) {
                holder.incomingUserImage.setImageResource(id1);
            } else {
                Glide.with(context).load(Uri.fromFile(new File(avatar))).into(holder.incomingUserImage);
            }


            Log.e("dfhsrfns", "onBindViewHolder: "+username);

            holder.incomingUsername.setText(username);

            holder.incomingLastSeen.setText(model.getDate());







            // A lone message always shows its name and avatar, since there is no earlier bubble in
            // a group to carry them.
            if (size==1){
                if (listChat.get(position).getType()%2!=0){
                    Log.e("multimessage", "1--> only 1 msg");
                    holder.incomingUsername.setVisibility(View.VISIBLE);
                    holder.incomingUserImage.setVisibility(View.VISIBLE);

                }
            }
            else if (id%2==0){ //if outgoing
                holder.incomingUsername.setVisibility(View.VISIBLE);
                holder.incomingUserImage.setVisibility(View.VISIBLE);
                Log.e("multimessage", "9--> else");
            }
            else {  //odd type: incoming message
                // Neighbours decide the header. For an incoming row that has rows on both sides,
                // the name and avatar show when the row before is outgoing (even type) and hide
                // when it is incoming, whatever follows. Example with types [2,1,1,3,2]: position
                // 1 follows a 2 and shows its header, while positions 2 and 3 follow odd types and
                // hide theirs.
                int pos=position-1;
                int pos2=position+1;
                if (pos>=0 && pos2<size){
                    if (listChat.get(pos).getType()%2!=0 && listChat.get(pos2).getType()%2!=0){
                        Log.e("multimessage", "2--> if more te 2 msg- then it is middle msg");
                        holder.incomingUsername.setVisibility(View.GONE);
                        // The avatar goes INVISIBLE rather than GONE, so it keeps its space in the
                        // layout while the name line is removed entirely.
                        holder.incomingUserImage.setVisibility(View.INVISIBLE);
                    }
                    else if (listChat.get(pos).getType()%2==0 && listChat.get(pos2).getType()%2!=0){
                        Log.e("multimessage", "3--> if more te 2 msg- then it is 1st msg");
                        holder.incomingUsername.setVisibility(View.VISIBLE);
                        holder.incomingUserImage.setVisibility(View.VISIBLE);
                    }
                    else if (listChat.get(pos).getType()%2!=0 && listChat.get(pos2).getType()%2==0){
                        Log.e("multimessage", "4--> if more te 2 msg- then it is last msg");
                        holder.incomingUsername.setVisibility(View.GONE);
                        holder.incomingUserImage.setVisibility(View.INVISIBLE);
                    }
                    else {
                        Log.e("multimessage", "5--> if more te 2 msg- then it is common msg");
                        holder.incomingUsername.setVisibility(View.VISIBLE);
                        holder.incomingUserImage.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    // Reached only at either end of a list of two or more rows. pos2==size marks
                    // the last row, whose previous row alone decides; position 0 has no previous
                    // row and is handled just below.
                    if (pos2==size){ //last
                        if (listChat.get(pos).getType()%2!=0 ){
                            Log.e("multimessage", "6--> if more te 2 msg- then it is 3rd msg");
                            holder.incomingUsername.setVisibility(View.GONE);
                            holder.incomingUserImage.setVisibility(View.INVISIBLE);
                        }
                        else {
                            Log.e("multimessage", "7--> if more te 2 msg- then it is middle msg");
                            holder.incomingUsername.setVisibility(View.VISIBLE);
                            holder.incomingUserImage.setVisibility(View.VISIBLE);
                        }

                    }
                    if (position==0){ //first
                        // Shows the header whatever the next row is, since no earlier bubble
                        // shows it.
                        if (listChat.get(pos2).getType()%2!=0){
                            Log.e("multimessage", "8--> if more te 2 msg- then it is 1st msg");
                            holder.incomingUsername.setVisibility(View.VISIBLE);
                            holder.incomingUserImage.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            Log.e("multimessage", "9--> if more te 2 msg- then it is middle or last may be msg");

                            holder.incomingUsername.setVisibility(View.VISIBLE);
                            holder.incomingUserImage.setVisibility(View.VISIBLE);

                        }

                    }

                }

            }
            // Animates the incoming text container that was made visible above.
            animateItem(holder.incomingLayout, position);




        } else if (model.getType() == 2) {
            setVisibilityType(holder);
            // Outgoing text rows carry no name or avatar, so no neighbour check is needed.
            holder.outgoingLayout.setVisibility(View.VISIBLE);
            holder.outgoingText.setText(model.getBody());
            holder.outgoingLastSeen.setText(model.getDate());

            animateItem(holder.outgoingLayout, position);


        }


        else if (model.getType() == 3) {
            setVisibilityType(holder);
            holder.incomingImageLayout.setVisibility(View.VISIBLE);

            // avatar is compared with bundled drawable IDs written as decimal strings. Any other
            // value is treated as a file path and loaded into the image-row avatar.
            if(avatar.equals(String.valueOf(R.drawable.user))){
                holder.incomingImageUserImage.setImageResource(R.drawable.user);
            }
            else if (avatar.equals(String.valueOf(R.drawable.g_drago_n))){
                holder.incomingImageUserImage.setImageResource(R.drawable.g_drago_n);
            }
            else if (avatar.equals(String.valueOf(R.drawable.jimin_fake))){
                holder.incomingImageUserImage.setImageResource(R.drawable.jimin_fake);
            }
            else if (avatar.equals(String.valueOf(R.drawable.jung_kook))){
                holder.incomingImageUserImage.setImageResource(R.drawable.jung_kook);
            }
            else if (avatar.equals(String.valueOf(R.drawable.kim_hyun_joong))){
                holder.incomingImageUserImage.setImageResource(R.drawable.kim_hyun_joong);
            }
            else if (avatar.equals(String.valueOf(R.drawable.lee_min_ho))){
                holder.incomingImageUserImage.setImageResource(R.drawable.lee_min_ho);
            }
            else if (avatar.equals(String.valueOf(R.drawable.sehun))){
                holder.incomingImageUserImage.setImageResource(R.drawable.sehun);
            }
            else if (avatar.equals(String.valueOf(R.drawable.song_joong_ki))){
                holder.incomingImageUserImage.setImageResource(R.drawable.song_joong_ki);
            }

            else if (avatar.equals(String.valueOf(R.drawable.lee_donghun))){
                holder.incomingImageUserImage.setImageResource(R.drawable.lee_donghun);
            }

            else if (avatar.equals(String.valueOf(R.drawable.park_junhee))){
                holder.incomingImageUserImage.setImageResource(R.drawable.park_junhee);
            }
            else {
                Glide.with(context).load(Uri.fromFile(new File(avatar))).into(holder.incomingImageUserImage);
            }


            // The picture itself comes from the model's URI, loaded as a local file, apart from
            // the avatar set above.
            Glide.with(context).load(Uri.fromFile(new File(avatarUri))).into(holder.incomingImage);


            Log.e("dfhsrfns", "onBindViewHolder: "+username);

            holder.incomingImageUsername.setText(username);

            holder.incomingImageLastSeen.setText(model.getDate());
            // Same grouping rule as the text branch, applied to the image row's name and avatar.
            // Because the neighbour tests use parity, an incoming image next to incoming text
            // counts as part of the same group.
            if (size==1){
                if (listChat.get(position).getType()%2!=0){
                    Log.e("multimessage", "1--> only 1 msg");
                    holder.incomingImageUsername.setVisibility(View.VISIBLE);
                    holder.incomingImageUserImage.setVisibility(View.VISIBLE);

                }
            }
            else if (id%2==0){ //if outgoing
                holder.incomingImageUsername.setVisibility(View.VISIBLE);
                holder.incomingImageUserImage.setVisibility(View.VISIBLE);
                Log.e("multimessage", "9--> else");
            }
            else {  //odd type: incoming message
                int pos=position-1;
                int pos2=position+1;
                if (pos>=0 && pos2<size){
                    if (listChat.get(pos).getType()%2!=0 && listChat.get(pos2).getType()%2!=0){
                        Log.e("multimessage", "2--> if more te 2 msg- then it is middle msg");
                        holder.incomingImageUsername.setVisibility(View.GONE);
                        holder.incomingImageUserImage.setVisibility(View.INVISIBLE);
                    }
                    else if (listChat.get(pos).getType()%2==0 && listChat.get(pos2).getType()%2!=0){
                        Log.e("multimessage", "3--> if more te 2 msg- then it is 1st msg");
                        holder.incomingImageUsername.setVisibility(View.VISIBLE);
                        holder.incomingImageUserImage.setVisibility(View.VISIBLE);
                    }
                    else if (listChat.get(pos).getType()%2!=0 && listChat.get(pos2).getType()%2==0){
                        Log.e("multimessage", "4--> if more te 2 msg- then it is last msg");
                        holder.incomingImageUsername.setVisibility(View.GONE);
                        holder.incomingImageUserImage.setVisibility(View.INVISIBLE);
                    }
                    else {
                        Log.e("multimessage", "5--> if more te 2 msg- then it is common msg");
                        holder.incomingImageUsername.setVisibility(View.VISIBLE);
                        holder.incomingImageUserImage.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    if (pos2==size){ //last
                        if (listChat.get(pos).getType()%2!=0 ){
                            Log.e("multimessage", "6--> if more te 2 msg- then it is 3rd msg");
                            holder.incomingImageUsername.setVisibility(View.GONE);
                            holder.incomingImageUserImage.setVisibility(View.INVISIBLE);
                        }
                        else {
                            Log.e("multimessage", "7--> if more te 2 msg- then it is middle msg");
                            holder.incomingImageUsername.setVisibility(View.VISIBLE);
                            holder.incomingImageUserImage.setVisibility(View.VISIBLE);
                        }

                    }
                    if (position==0){ //first
                        if (listChat.get(pos2).getType()%2!=0){
                            Log.e("multimessage", "8--> if more te 2 msg- then it is 1st msg");
                            holder.incomingImageUsername.setVisibility(View.VISIBLE);
                            holder.incomingImageUserImage.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            Log.e("multimessage", "9--> if more te 2 msg- then it is middle or last may be msg");

                            holder.incomingImageUsername.setVisibility(View.VISIBLE);
                            holder.incomingImageUserImage.setVisibility(View.VISIBLE);

                        }

                    }

                }

            }

            animateItem(holder.incomingImageLayout, position);


        } else if (model.getType() == 4) {
            setVisibilityType(holder);
            holder.outgoingImageLayout.setVisibility(View.VISIBLE);


            // Outgoing images show only the picture from the model's URI and the date, with no
            // header.
            Glide.with(context).load(Uri.fromFile(new File(avatarUri))).into(holder.outgoingImage);
            holder.outgoingImageLastSeen.setText(model.getDate());
            animateItem(holder.outgoingImageLayout, position);
        }




    }

    /**
     * Holds the views for all four bubble variants of the shared row layout, looked up once per
     * holder; each bind then shows one variant and hides the rest.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView incomingText, outgoingText;
        public RelativeLayout outgoingLayout, incomingLayout,outgoingImageLayout,incomingImageLayout;
        public ImageView incomingUserImage,incomingImageUserImage,incomingImage, outgoingImage;
        public TextView incomingUsername, incomingLastSeen, outgoingLastSeen, incomingImageUsername, incomingImageLastSeen, outgoingImageLastSeen;
        public MyViewHolder(View itemView) {
            super(itemView);
            incomingText = itemView.findViewById(R.id.incoming);
            outgoingText = itemView.findViewById(R.id.outgoing);
            outgoingLayout = itemView.findViewById(R.id.outgoing_rl);
            incomingLayout = itemView.findViewById(R.id.incoming_rl);
            incomingUserImage = itemView.findViewById(R.id.incoming_user_img);
            incomingUsername = itemView.findViewById(R.id.incoming_username);
            incomingLastSeen = itemView.findViewById(R.id.incoming_lastseen);
            outgoingLastSeen = itemView.findViewById(R.id.outgoing_lastseen);


            incomingImage=itemView.findViewById(R.id.incomingimg);
            outgoingImage=itemView.findViewById(R.id.outgoingimg);
            outgoingImageLayout = itemView.findViewById(R.id.outgoing_rlimg);
            incomingImageLayout = itemView.findViewById(R.id.incoming_rlimg);
            incomingImageUserImage = itemView.findViewById(R.id.incomingimg_user_img);
            incomingImageUsername = itemView.findViewById(R.id.incomingimg_username);
            incomingImageLastSeen = itemView.findViewById(R.id.incomingimg_lastseen);
            outgoingImageLastSeen = itemView.findViewById(R.id.outgoingimg_lastseen);
        }
    }
}
