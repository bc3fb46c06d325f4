/*
 * Shows birthday cards as images, resolving each card's drawable from the part of its image_url
 * after the last dot and loading it with Glide, with a placeholder shown while loading and on
 * error. Tapping a card starts ViewBirthDayCardActivity and passes the resolved resource id in the
 * "bCard" extra. NEW_TASK lets the start work from a non-Activity context.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.ViewBirthDayCardActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.BirthDayModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BirthdayAdapter extends RecyclerView.Adapter<BirthdayAdapter.ViewHolder> {
    public ArrayList<BirthDayModel> cards;
    public Context context;

    public BirthdayAdapter(ArrayList<BirthDayModel> cards, Context context) {
        this.cards = cards;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Example: "R.drawable.card_one" yields "card_one". With no dot, lastIndexOf gives -1, so
        // the +1 makes the whole string the name. An unknown name resolves to 0.
        final int imageId = context.getResources().getIdentifier(cards.get(position).getImage_url().toString().substring(cards.get(position).getImage_url().toString().lastIndexOf(".") + 1),
                "drawable", context.getPackageName());

            // Any exception while starting the load is printed, and the row keeps whatever its
            // ImageView held.
            try {
                Glide.with(context)
                        .load(imageId)
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_placeholder)
                        .into(holder.ivBCard);

            } catch (Exception e) {
                e.printStackTrace();
            }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler captures imageId, so the activity receives the resource id
                // already resolved for this row, not the name.
                Intent i = new Intent(context, ViewBirthDayCardActivity.class);
                i.putExtra("bCard", imageId);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });



    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // Every row uses layout_item_bday, which must contain ivBCard.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_bday, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivBCard;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBCard = itemView.findViewById(R.id.ivBCard);
        }
    }

}
