/*
 * Shows video files as cards with a thumbnail, a name and a minutes:seconds duration, and handles
 * playing, sharing, deleting and multi-selecting them. Playback and sharing pass a FileProvider
 * content URI to other apps through intents. Selection state lives in two places: a selected flag
 * on each VideoModel, and static fields of VideoListCChatActivity (the SelectedSize count, the che
 * and SelectPressFlag flags, and the toolbar views), which every onBindViewHolder call reads and
 * rewrites. Card taps change the flag and the count and then redraw the whole list, so every row
 * and the toolbar are brought back in step.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.adapterCustomChat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.activityCustomChat.VideoListCChatActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.interfaceeeCustomChat.OnDeleteItemClickListener;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.modelCustomChat.VideoModel;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {
    public Context context;
    public ArrayList<VideoModel> modelArrayList;
    /**
     * Filled only by SelectAll and cleared by remove_all; toggling a single card changes the model
     * flag and SelectedSize but not this list. selected_list returns this same object.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public OnDeleteItemClickListener onDeleteItemClickListener;
    public VideoAdapter(Context context, ArrayList<VideoModel> modelArrayList, OnDeleteItemClickListener onDeleteItemClickListener) {
        this.context = context;
        this.modelArrayList = modelArrayList;
        this.onDeleteItemClickListener= onDeleteItemClickListener;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView fileName, fileDuration;
        public ImageView thumbnail, moreButton;
        public LinearLayout wholeView;
        public LinearLayout multiselectLayout;
        public RelativeLayout videoCardLayout;
        public CardView cardView;
        public ImageView multiselectImage;

        public MyViewHolder(View view) {
            super(view);
            cardView = itemView.findViewById(R.id.card_view);
            fileDuration = itemView.findViewById(R.id.fileDuration);
            fileName = itemView.findViewById(R.id.fileName);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            moreButton = itemView.findViewById(R.id.iv_more);
            wholeView = (LinearLayout) itemView.findViewById(R.id.ll_wholeview);
            multiselectImage = itemView.findViewById(R.id.multiselect_img);
            multiselectLayout = itemView.findViewById(R.id.multiselect_ll);
            videoCardLayout = itemView.findViewById(R.id.videoCard);
        }
    }
    /**
     * Despite the name, the argument is in milliseconds, and the result is minutes and seconds
     * followed by a trailing space, with minutes never wrapped into hours. Example: 125000 ms
     * gives 2 minutes and 125 - 120 = 5 seconds, so "02:05 ", and 3725000 ms gives "62:05 ".
     */
    public static String convertSecondsToHMmSs(long milliSeconds) {
        return String.format("%02d:%02d ",
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));
    }

    /**
     * Marks every model selected and records every path, replacing any earlier selection;
     * SelectedSize in the activity is left unchanged.
     */
    public void SelectAll() {
        selectedPaths.clear();
        for (int i = 0; i < modelArrayList.size(); i++) {
            selectedPaths.add(modelArrayList.get(i).getVideoPath());
            modelArrayList.get(i).setSelected(true);
        }
        notifyDataSetChanged();
    }
    @Override
    public VideoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.rowlayout_videolist, parent, false);
        return new VideoAdapter.MyViewHolder(itemView);
    }
    @SuppressLint("ResourceType")
    public void deleteVideo(final int index) {
        final Dialog dialog= new Dialog(context);
        dialog.setContentView(R.layout.dialog_deletemember);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        TextView title = dialog.findViewById(R.id.dialog_headertext);
        title.setText(context.getResources().getString(R.string.dialog_delete_creation));
        TextView dialog_Text = dialog.findViewById(R.id.txt_dialog);
        dialog_Text.setText(context.getResources().getString(R.string.dialog_delete_creation_subtext));
        LinearLayout cancelButton=dialog.findViewById(R.id.dialog_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        CardView CloseButton=dialog.findViewById(R.id.dialog_ok);
        CloseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                File fdelete = new File(modelArrayList.get(index).getVideoPath());
                // The row is removed only when File.delete returns true, so a failed delete leaves
                // the list and screen unchanged; the dialog closes either way.
                if (fdelete.delete()) {
                    modelArrayList.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, modelArrayList.size());
                    notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        });
        dialog.show();

    }
    @Override
    public int getItemCount() {
        return modelArrayList.size();
    }
    /**
     * Returns the DATA column of the first row the content resolver gives for uri, or null when
     * the query yields no cursor.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String s = cursor.getString(column_index);
        cursor.close();
        return s;
    }
    public void remove_all() {
        selectedPaths.clear();
        for (int i = 0; i < modelArrayList.size(); i++) {
            modelArrayList.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    public ArrayList<String> selected_list() {
        return selectedPaths;
    }

    /**
     * The authority packageName + ".provider" must match a FileProvider declared by the app. The
     * read-grant flag lets the chosen app open the content URI, and the share sheet is wrapped in
     * a chooser titled from resources.
     */
    public void shareVideo(int index, VideoModel video) {
        Intent shareIntent = new Intent()
                .setAction(Intent.ACTION_SEND)
                .setType("video/*")
                .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", video.getFile()));

        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_intent_notification_title)));
    }

    /**
     * Pops a share/delete menu just below the tapped point: p is a screen position in pixels, and
     * the menu is drawn 80 pixels lower.
     */
    public void showStatusPopup(final Context context, Point p, final int position, VideoModel vd_model) {
        View viewGroup = LayoutInflater.from(context).inflate(R.layout.popup_menu_sharedelete, null);
        LinearLayout share_ll_popup = viewGroup.findViewById(R.id.ll1);
        LinearLayout delete_ll_popup = viewGroup.findViewById(R.id.ll2);
        PopupWindow popup = new PopupWindow(context);
        popup.setContentView(viewGroup);
        popup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popup.setElevation(5.0f); // setElevation is only available on LOLLIPOP+
        }

        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popup.setFocusable(true);
        int OFFSET_X = 0;
        int OFFSET_Y = 80;
        popup.showAtLocation(viewGroup, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);
        share_ll_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideo(position, vd_model);
                popup.dismiss();
            }
        });

        delete_ll_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is left to the listener, which receives the adapter position; the list
                // is redrawn whether or not a listener is set.
                if (onDeleteItemClickListener != null) onDeleteItemClickListener.deleteClick(position);
                notifyDataSetChanged();
                popup.dismiss();
            }
        });
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final VideoModel videoModel = modelArrayList.get(position);

        long milli = videoModel.getDuration();
        String videoDuration = convertSecondsToHMmSs(milli);
        holder.fileDuration.setText(videoDuration);

        try {
            // thumbnail(0.1f) first shows a copy at a tenth of the size while the full frame
            // loads. Any exception from starting the load is ignored, so the rest of the row is
            // still bound.
            Glide.with(context).load(videoModel.getVideoPath()).thumbnail(0.1f).into(holder.thumbnail);
        }
        catch(Exception ignored) { }

        holder.fileName.setText(videoModel.getVideoName());
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLocationOnScreen gives the button's top-left corner in screen pixels, which
                // showStatusPopup uses as its anchor.
                int[] location = new int[2];
                view.getLocationOnScreen(location);

                Point point = new Point();
                point.x = location[0];
                point.y = location[1];
                showStatusPopup(context, point, position, videoModel);
            }
        });

        holder.wholeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // Opens the file in a viewer: the MIME type comes from the content resolver for
                // the FileProvider URI, and the read-grant flag lets the viewer open it.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", videoModel.getFile());
                Log.d("SCREENRECORDER_LOG", uri.toString());
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setDataAndType(uri, context.getContentResolver().getType(uri));
                context.startActivity(intent);
            }
        });
        // Tapping the card toggles this item's selection and moves the shared SelectedSize count
        // by one. When the count reaches zero or less, che and SelectPressFlag are both cleared,
        // ending select mode. notifyDataSetChanged then rebinds every row, so each one re-applies
        // the toolbar state set below.
        holder.videoCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!modelArrayList.get(position).getSelected()) {
                    modelArrayList.get(position).setSelected(true);
                    VideoListCChatActivity.SelectedSize++;

                } else {
                    modelArrayList.get(position).setSelected(false);
                    VideoListCChatActivity.SelectedSize--;
                }
                if (VideoListCChatActivity.SelectedSize <= 0) {
                    VideoListCChatActivity.che = VideoListCChatActivity.SelectPressFlag=false;
                }
                notifyDataSetChanged();
            }
        });

        // Selected items get the highlighted card colour and the check image. Unselected ones
        // clear the colour and set image resource 0, which empties the ImageView so a recycled row
        // shows no stale check.
        if (modelArrayList.get(position).getSelected()) {
            holder.multiselectLayout.setVisibility(View.VISIBLE);
            holder.cardView.setEnabled(true);
            holder. cardView.setCardBackgroundColor(context.getResources().getColor(R.color.videolist_bg_selectedcard));
            holder.multiselectImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_multiselect));

        }
        else {
            holder.cardView.setEnabled(false);
            holder.multiselectLayout.setVisibility(View.GONE);
            holder. cardView.setCardBackgroundColor(null);
            holder.multiselectImage.setImageResource(0);

        }
        // In che mode the check layout is shown on every row, selected or not, and the toolbar
        // shows its icon instead of the Select text. Otherwise the check layout is hidden even for
        // selected items, and this overrides the visibility set just above.
        if (VideoListCChatActivity.che) {
            VideoListCChatActivity.Select_txt.setVisibility(View.GONE);
            VideoListCChatActivity.ll_select_icon.setVisibility(View.VISIBLE);
            holder.multiselectLayout.setVisibility(View.VISIBLE);
            holder.cardView.setEnabled(true);
            holder.moreButton.setVisibility(View.GONE);
        }
        else {
            VideoListCChatActivity.ll_select_icon.setVisibility(View.GONE);
            VideoListCChatActivity.Select_txt.setVisibility(View.VISIBLE);
            Log.e("selectclick","inadapter: else che ");
            holder.multiselectLayout.setVisibility(View.GONE);
            holder.cardView.setEnabled(false);
            holder.moreButton.setVisibility(View.VISIBLE);

        }

        // The toolbar label follows the count: "Unselect all" when every item is selected, "Select
        // all" when only some are, updated only while the select icon is visible. Example: with 4
        // videos, SelectedSize 4 shows "Unselect all" and SelectedSize 2 shows "Select all".
        if (VideoListCChatActivity.SelectedSize == modelArrayList.size()) {
            if (VideoListCChatActivity.ll_select_icon.getVisibility() == View.VISIBLE) {
                VideoListCChatActivity.Select_txt.setText("Unselect all");
                VideoListCChatActivity.select_icon_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_multiselect));
            }
        } else if (VideoListCChatActivity.SelectedSize > 0) {
            if (VideoListCChatActivity.ll_select_icon.getVisibility() == View.VISIBLE) {
                VideoListCChatActivity.Select_txt.setText("Select all");
                VideoListCChatActivity.select_icon_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_multi_deselect));
            }
        }
        // Any selection shows the delete control and hides each row's more button, overriding the
        // che branch above. With none selected, the label returns to "Select" and SelectPressFlag
        // is cleared.
        if (VideoListCChatActivity.SelectedSize > 0) {
            VideoListCChatActivity.delete_img_ll.setVisibility(View.VISIBLE);
            holder.moreButton.setVisibility(View.GONE);

        } else {
            if(VideoListCChatActivity.Select_txt.getVisibility() == View.VISIBLE)
            {
                VideoListCChatActivity.Select_txt.setText("Select");

            }
            VideoListCChatActivity.delete_img_ll.setVisibility(View.GONE);
             holder.moreButton.setVisibility(View.VISIBLE);
            VideoListCChatActivity.SelectPressFlag=false;
        }

    }
}
