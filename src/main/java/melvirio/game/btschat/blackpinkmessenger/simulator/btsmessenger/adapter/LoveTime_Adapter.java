/*
 * Lists love-time chats for a single idol in a RecyclerView. Every row shows the same idol image,
 * looked up by its drawable name, with a random background that is also written onto the row's
 * model. A tap sends the row's name, chat id, background and position, plus the idol data, to
 * LoveTimeActivity.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.LoveTimeActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.LoveTimeModel;

import java.util.ArrayList;
import java.util.Random;

public class LoveTime_Adapter extends RecyclerView.Adapter<LoveTime_Adapter.ViewHolder> {

    /**
     * Static, so each new adapter replaces the list seen by every instance, and click handlers
     * read whatever list is current when the tap happens.
     */
    public static ArrayList<LoveTimeModel> chatsListmain;

    public Context context;

    /**
     * A drawable resource name, not a file path; it is resolved with getIdentifier for every row.
     */
    public String imagePath;
    public int[] backgrounds;
    public int idolId;


    public String idolName;

    public LoveTime_Adapter(int[] backgrounds, ArrayList<LoveTimeModel> chatsList, Context context, String imagePath, int idolId, String idolName) {
        this.backgrounds = backgrounds;
        chatsListmain = chatsList;
        this.context = context;
        this.imagePath = imagePath;
        this.idolId = idolId;
        this.idolName = idolName;

    }

    @Override
    public int getItemCount() {
        return chatsListmain.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.love_time_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        Random rand = new Random();
        // Picked again on each bind; the value stored on the model is what the click later sends
        // as "bg".
        final int bgimage = backgrounds[rand.nextInt(backgrounds.length)];
        chatsListmain.get(position).setBg(bgimage);
        holder.varticalrlMain.setBackgroundResource(bgimage);

        final LoveTimeModel chatlistmodel = chatsListmain.get(position);

        holder.txtName.setText(chatlistmodel.getName());

        String mDrawableName = imagePath;
        // Returns 0 if the name matches no drawable, which leaves the image view empty.
        int resID = context.getResources().getIdentifier(mDrawableName, "drawable", context.getPackageName());

        holder.imgcontact.setImageResource(resID);

        System.out.println("chat name idd===="+chatsListmain.get(position).getChatname_id());


        // position is the final bind-time value, so the click reads that index from the static
        // list even if items have moved since the bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LoveTimeActivity.class);
                intent.putExtra("name", chatsListmain.get(position).getName());
                System.out.println("chat name idd===="+chatsListmain.get(position).getChatname_id());
                intent.putExtra("chatname_id", chatsListmain.get(position).getChatname_id());
                intent.putExtra("imgpath", imagePath);
                intent.putExtra("idolId", idolId);
                // The size of the static list when the tap happens.
                intent.putExtra("listSize", chatsListmain.size());
                intent.putExtra("bg", chatsListmain.get(position).getBg());
                intent.putExtra("idolName", idolName);


                intent.putExtra("pos", position);
                // NEW_TASK lets startActivity work even when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgcontact;
        public TextView txtName, chat_profile_name, txtlastmessege, txtlastmessegetime;
        public RelativeLayout varticalrlMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            varticalrlMain = itemView.findViewById(R.id.varticalrlMain);
            chat_profile_name = itemView.findViewById(R.id.chat_profile_name);
            imgcontact = itemView.findViewById(R.id.chat_profile_image);
            txtName = itemView.findViewById(R.id.chat_name);

        }

    }

}
