/*
 * Lists biography sections, each row showing a title, its content text and an arrow button that
 * opens or closes the rlExpand panel. On a tap, Tools.toggleArrow(view) decides the direction:
 * true expands the panel through ViewAnimation.expand, false collapses it through
 * ViewAnimation.collapse. The context passed to the constructor is not kept, and rows read their
 * text directly from the items list.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.Tools;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.ViewAnimation;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.BTSBiographyDetailsModel;

import java.util.ArrayList;

public class BiographyDetailsAdapter extends RecyclerView.Adapter<BiographyDetailsAdapter.ViewHolder> {
    /**
     * Each model supplies a title and content for one row; getItemCount reports its size.
     */
    public ArrayList<BTSBiographyDetailsModel> items;

    public BiographyDetailsAdapter(ArrayList<BTSBiographyDetailsModel> items, Context context) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every bind sets the arrow back to ic_expand_arrow, because recycled holders may still
        // show the icon from a previous row.
        holder.expandButton.setImageResource(R.drawable.ic_expand_arrow);
        // A new listener replaces the old one on each bind, so a tap always acts on this holder's
        // own rlExpand.
        holder.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The expand call passes an empty finish callback; nothing runs after the
                // animation ends.
                if (Tools.toggleArrow(view)) {
                    ViewAnimation.expand(holder.rlExpand, new ViewAnimation.AnimListener() {
                        @Override
                        public void onFinish() {

                        }

                    });
                } else {
                    ViewAnimation.collapse(holder.rlExpand);
                }
            }
        });
        // Title and content come from the model at this position.
        holder.dialogContent.setText(items.get(position).getContent());
        holder.dialogTitle.setText(items.get(position).getTitleName());


        holder.dialogContent.setText(items.get(position).getContent());
        holder.dialogTitle.setText(items.get(position).getTitleName());

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.biography_details_design_file, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    /**
     * Holds the two text views, the arrow button and the expandable panel, all found once per
     * inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dialogTitle, dialogContent;
        public ImageView expandButton;
        public RelativeLayout rlExpand;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dialogTitle = itemView.findViewById(R.id.txtIdolDialog);
            dialogContent = itemView.findViewById(R.id.txtIdolDialogLines);
            expandButton = itemView.findViewById(R.id.imgExpand);
            // rlExpand is the panel that expand and collapse animate.
            rlExpand = itemView.findViewById(R.id.rlExpand);
        }
    }

}
