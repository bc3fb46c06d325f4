/*
 * Shows a list of biographies, each row with a stage name and a drawable chosen by name from the
 * model's background_gradient value. Tapping a row starts BiographyDetailsActivity with that row's
 * model in the "model" extra. The NEW_TASK flag allows the start from a context that is not an
 * Activity.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.BiographyDetailsActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.BiographyModel;

import java.util.ArrayList;

public class BiographyAdapter extends RecyclerView.Adapter<BiographyAdapter.ViewHolder> {
    public Context context;

    public ArrayList<BiographyModel> biographies;

    public BiographyAdapter(ArrayList<BiographyModel> biographies, Context context) {
        this.biographies = biographies;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return biographies.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Rows read straight from the list, so the list must not shrink without notifying the
        // adapter.
        holder.idolName.setText(biographies.get(position).getStage_name());


        // String.valueOf turns the stored value into a resource name; getIdentifier returns 0 when
        // no drawable has that name.
        int imageId = context.getResources().getIdentifier(String.valueOf(biographies.get(position).getBackground_gradient()),
                "drawable", context.getPackageName());

        holder.idolImage.setImageResource(imageId);


        // The click handler uses the position captured at bind time to pick the model it sends.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, BiographyDetailsActivity.class);
                Bundle b = new Bundle();

                i.putExtra("model", biographies.get(position));
                i.putExtras(b);

                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.biography_design_file, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView idolName;
        public ImageView idolImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in biography_design_file, or findViewById returns null and
            // binding fails.
            idolName = itemView.findViewById(R.id.txtIdolName);
            idolImage = itemView.findViewById(R.id.imgBTS);
            RelativeLayout rlMainBTS = itemView.findViewById(R.id.rlMainBTS);
        }
    }

}
