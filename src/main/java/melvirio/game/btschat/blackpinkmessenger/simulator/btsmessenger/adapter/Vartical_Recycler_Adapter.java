/*
 * Binds a list of chat entries to rows of a vertical RecyclerView and sends a tap on a row to one
 * of two chat screens. Each bind picks a random background from the supplied resource array,
 * stores it on the entry and paints the row with it, then fills in the name, last message, time
 * and avatar. The chatMode string given at construction picks the destination: "auto" opens
 * FacebookChatActivity with the entry's details, and any other value opens MessengerCustomActivity
 * and closes the host screen. The Context must be an Activity, because the click handlers cast it
 * to one.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.FacebookChatActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.activityCustomChat.MessengerCustomActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.ChatListModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.utils.Tools;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import unnamed.AdHelper;
import unnamed.AdInitListener3;

public class Vartical_Recycler_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller: position indexes straight into it, and each bind writes a background
     * into its entries through setBg.
     */
    public ArrayList<ChatListModel> chatList;
    public Context context;
    public AdView adView;
    /**
     * Must be non-empty, because Random.nextInt(0) throws IllegalArgumentException on the first
     * bind.
     */
    public int[] backgrounds;
    /**
     * Must be non-null, since the click handler calls chatMode.equals("auto") on it.
     */
    public String chatMode;

    public Vartical_Recycler_Adapter(int[] backgrounds, ArrayList<ChatListModel> chatList, Context context, String chatMode) {
        this.backgrounds = backgrounds;
        this.chatList = chatList;
        this.context = context;
        this.chatMode = chatMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Both layouts are inflated on every call and only the one that matches viewType is
        // returned; type 1 and any unknown type get the chat row.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View viewMessenger = inflater.inflate(R.layout.vartical_recyclerview_design_file, viewGroup, false);
        View view = inflater.inflate(R.layout.inlinebannerad, viewGroup, false);
        ViewHolder oViewHolder = new ViewHolder(viewMessenger);
        InlineAdViewHolder inlineViewHolder = new InlineAdViewHolder(view);

        switch (viewType) {
            case 1:
                return oViewHolder;
            case 2:
                return inlineViewHolder;
            default:
                return oViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, so onCreateViewHolder returns the chat-row holder and
        // onBindViewHolder takes its first case.
        return 1;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 1:
                ViewHolder viewHolder = (ViewHolder) holder;

                Random r = new Random();
                // A new background is drawn on every bind, so a row that scrolls away and back can
                // change colour; with 4 backgrounds, index falls in 0..3. Storing it on the entry
                // lets the custom-chat click pass the same value on as "bg".
                final int index = r.nextInt(backgrounds.length);
                int bgdefault = backgrounds[index];
                chatList.get(position).setBg(bgdefault);
                viewHolder.varticalrlMain.setBackgroundResource(bgdefault);

                final ChatListModel chatItem = chatList.get(position);
                viewHolder.txtName.setText(chatItem.getName());
                System.out.println("name====" + chatItem.getName());
                viewHolder.txtlastmessege.setText(chatItem.getLatsmessege());
                viewHolder.txtlastmessegetime.setText(chatItem.getLatsmessegetime());
                // Paths containing "/" are files on disk; anything else is a drawable resource name.
                if (chatItem.getImagepath().contains("/")) {
                    // A path containing "/" is wrapped as a Uri string so that setImageURI can
                    // load the file from disk.
                    Uri uri = Uri.parse(new File(chatItem.getImagepath()).toString());
                    viewHolder.imgcontact.setImageURI(uri);
                    viewHolder.imgcontact.setVisibility(View.VISIBLE);
                } else {
                    // The path is looked up by name among this package's drawables; getIdentifier
                    // returns 0 when no drawable has that name.
                    int drawableResourceId = context.getResources().getIdentifier(chatItem.getImagepath(), "drawable", context.getPackageName());
                    viewHolder.imgcontact.setImageResource(drawableResourceId);
                    viewHolder.imgcontact.setVisibility(View.VISIBLE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chatMode.equals("auto")){
                            Intent intent = new Intent(context, FacebookChatActivity.class);
                            intent.putExtra("name", chatItem.getName());
                            intent.putExtra("status", chatItem.getStatus());
                            intent.putExtra("videopath", chatItem.getVideopath());
                            intent.putExtra("number", chatItem.getNumber());
                            intent.putExtra("imgpath", chatItem.getImagepath());
                            intent.putExtra("id", chatItem.getId());
                            intent.putExtra(Tools.isFrom, Tools.isFromHome);
                            ((Activity) context).startActivity(intent);
                        }
                        else {
                            Intent intent = new Intent(context, MessengerCustomActivity.class);
                            // Both branches use the position or entry captured at bind time, so
                            // they reflect the list as it stood when the row was last bound.
                            intent.putExtra("id", chatList.get(position).getId());
                            intent.putExtra("pos", position);
                            intent.putExtra("url", chatList.get(position).getImagepath());
                            intent.putExtra("namecontact", chatList.get(position).getName());
                            intent.putExtra("messenger_main", (String) null);
                            intent.putExtra("bg", chatList.get(position).getBg());
                            intent.putExtra("status", chatList.get(position).getStatus());
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        }

                    }
                });
                break;

            case 2:
                final InlineAdViewHolder innerHolder = (InlineAdViewHolder) holder;
                // For a type-2 row, the Mobile Ads SDK is initialised and a new AdView is built on
                // every bind, replacing the adView field. The banner size is derived from a 320 dp
                // width.
                MobileAds.initialize(context, new AdInitListener3(this));
                adView = new AdView(context);
                adView.setAdUnitId(context.getString(R.string.adbanner));
                AdRequest adRequest = AdHelper.createAdRequest(innerHolder.adContainer, adView);
                AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, 320);
                adView.setAdSize(adSize);
                adView.loadAd(adRequest);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // Only chat entries are counted; ad rows take no extra slots.
        return chatList.size();
    }

    /**
     * chat_profile_name and txtName are both looked up by the same view id, so they point at the
     * same TextView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout varticalrlMain;
        public TextView chat_profile_name, txtName, txtlastmessege, txtlastmessegetime;
        public ImageView imgcontact;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            varticalrlMain = itemView.findViewById(R.id.varticalrlMain);
            chat_profile_name = itemView.findViewById(R.id.chat_profile_name);
            imgcontact = itemView.findViewById(R.id.chat_profile_image);
            txtName = itemView.findViewById(R.id.chat_profile_name);
            txtlastmessege = itemView.findViewById(R.id.txtLastMsg);
            txtlastmessegetime = itemView.findViewById(R.id.txtTime);
        }
    }

    /**
     * Holds the FrameLayout that AdHelper.createAdRequest receives together with the new AdView.
     */
    public class InlineAdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;

        public InlineAdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.fmInline);
        }
    }

}
