/*
 * Binds ContactModel entries to horizontal tiles and, on the "isFromMore" screen, puts one
 * banner-ad row among them. Each bind picks a random background, writes it back onto the contact
 * and installs an OptionDialogClickListener. That listener and the option listeners it creates
 * reach back into this adapter's public context, contacts and fromScreen fields. Contact indexes
 * handed to the listeners are already corrected for the ad row.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.ContactModel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import unnamed.AdInitListener2;
import unnamed.AdHelper;

/**
 * Shows contacts in a horizontal list; when fromScreen is "isFromMore" and there are more than
 * four contacts, one extra row holds an inline banner ad at adapter position 4.
 */
public class HorizontalRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Drawable resource IDs to pick from; it must be non-empty, because Random.nextInt(0) throws
     * IllegalArgumentException.
     */
    public int[] backgrounds;

    /**
     * Used for resources and ads, and by the option listeners, which cast it to Activity to start
     * or finish screens.
     */
    public Context context;

    /**
     * Read by index from the option listeners, so the list must not shrink while a dialog for a
     * row is open.
     */
    public ArrayList<ContactModel> contacts;

    /**
     * Compared with "isFromMore" in getItemCount and getItemViewType, so a null value throws
     * NullPointerException on the first layout pass.
     */
    public String fromScreen;

    /**
     * Replaced with a new AdView each time the ad row is bound.
     */
    public AdView adView;

    public HorizontalRecyclerViewAdapter(ArrayList<ContactModel> contacts, int[] backgrounds, Context context, String fromScreen) {
        this.backgrounds = backgrounds;
        this.context = context;
        this.contacts = contacts;
        this.fromScreen=fromScreen;
        System.out.println("is from==="+fromScreen);
    }

    /**
     * With "isFromMore" and more than four contacts the count is contacts plus one for the ad row,
     * e.g. 6 contacts give 7 rows.
     */
    @Override
    public int getItemCount() {
        if(fromScreen.equals("isFromMore") && contacts.size() > 4)
        {
            return contacts.size()+1;
        }
        else
        {
            return contacts.size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 4 exists only when getItemCount added the ad row, so the contact count needs no
        // check here; with 5 contacts there are 6 rows and row 4 is the ad.
        if(fromScreen.equals("isFromMore")&&position==4)
        {
            return 2;
        }else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts are inflated on every call and the holder that is not returned is
        // discarded; any view type other than 2 falls back to the contact tile.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View ui1 = layoutInflater.inflate(R.layout.horizontal_recyclerview_design_file, parent, false);
        ViewHolder holder1 = new ViewHolder(ui1);

        View ui2 = layoutInflater.inflate(R.layout.inlinebannerad, parent, false);
        InlineAdViewHolder holder2 = new InlineAdViewHolder(ui2);

        switch (viewType) {
            case 1:
                return holder1;
            case 2:
                return holder2;
            default:
                return holder1;
        }

    }

    /**
     * When the ad row is shown, rows past it map back to contacts by subtracting one, e.g. row 6
     * binds contacts.get(5); rows 0 to 4 bind the same index.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                System.out.println("inner pos=2=="+position);

                // items after the inline ad slot are shifted by one
                if(position>4 && getItemCount()>contacts.size())
                {
                    position=position-1;
                    configureRegularViewHolder(holder, position);
                }
                else
                {
                    configureRegularViewHolder(holder, position);
                }



                break;
            case 2:

                System.out.println("pos==="+position);
                System.out.println("pos==="+position);


                InlineAdViewHolder adHolder = (InlineAdViewHolder) holder;
                // Mobile Ads initialization runs again on every bind of the ad row, and
                // AdInitListener2 gets this adapter.
                MobileAds.initialize(context, new AdInitListener2(this));

                // A fresh AdView is built per bind; AdHelper.attachBanner is given the container
                // and the view and returns the request to load.
                adView = new AdView(context);
                adView.setAdUnitId(context.getString(R.string.adbanner));
                AdRequest adRequest = AdHelper.attachBanner(adHolder.adContainer, adView);
                // Inline adaptive size for the current orientation at a 320 dp width; the unit id
                // and size are both set before loadAd runs.
                AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, 320);
                adView.setAdSize(adSize);

                adView.loadAd(adRequest);
                break;


        }
    }

    private void configureRegularViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder contactHolder = (ViewHolder) holder;
        Random rand = new Random();
        // A new random pick happens each time the row is bound, so scrolling away and back can
        // change the tile's background.
        int bgimage = backgrounds[rand.nextInt(backgrounds.length)];
        contactHolder.rlMain.setBackgroundResource(bgimage);

        System.out.println("bgimage==="+bgimage);
        // Stored on the model so that VideoCallOptionListener, which reads getBg, sees the same
        // drawable as this tile.
        contacts.get(position).setBg(bgimage);

        System.out.println("image path==="+contacts.get(position).getImagepath());

        // A path containing "/" is treated as a file path; anything else is treated as a drawable
        // resource name.
        if (contacts.get(position).getImagepath().contains("/")) {

            File file = new File(contacts.get(position).getImagepath());
            Uri myUri = Uri.parse(file.toString());
            contactHolder.circleImageView.setImageURI(myUri);
            contactHolder.circleImageView.setVisibility(View.VISIBLE);
        } else {

            String mDrawableName = contacts.get(position).getImagepath();
            // getIdentifier returns 0 when no drawable has that name, and setImageResource(0)
            // leaves the image empty.
            int resID = context.getResources().getIdentifier(mDrawableName, "drawable", context.getPackageName());

            contactHolder.circleImageView.setImageResource(resID);
            contactHolder.circleImageView.setVisibility(View.VISIBLE);


        }

        contactHolder.textView.setText(contacts.get(position).getName());

        // The listener captures the ad-corrected contact index and this bind's background, and it
        // replaces any listener left from an earlier bind.
        contactHolder.itemView.setOnClickListener(new OptionDialogClickListener(this,position,bgimage));


    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public CircleImageView circleImageView;
        public TextView textView;

        public RelativeLayout rlMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            circleImageView = itemView.findViewById(R.id.profile_image);
            textView = itemView.findViewById(R.id.profile_name);
            rlMain = itemView.findViewById(R.id.rlMain);
            LinearLayout linearLayout = itemView.findViewById(R.id.h_linear_option_dialog);

        }

    }

    public class InlineAdViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout adContainer;

        public InlineAdViewHolder(View convertview) {
            super(convertview);
            adContainer = convertview.findViewById(R.id.fmInline);
        }

    }


}
