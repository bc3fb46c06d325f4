/*
 * Lists the .mp4 recordings in the app-named external files folder and lets the user delete them.
 * onCreate reads the files, sorts them, builds one VideoModel for each with its duration, and
 * hands the list to VideoAdapter. The Select, select-all and bin taps change the static flags and
 * SelectedSize that the adapter also reads. deleteSelected prunes disk and list together, while
 * single deletes from the row menu arrive through deleteClick.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.activityCustomChat;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.adapterCustomChat.VideoAdapter;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.interfaceeeCustomChat.OnDeleteItemClickListener;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.modelCustomChat.VideoModel;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The saved chat videos: the .mp4 files of getExternalFilesDir(app_name), newest first. A tap
 * plays one, the row menu shares or deletes one; "Select" enters multi-select, where the header
 * icon selects or unselects all and the bin deletes the selected files.
 */
public class VideoListCChatActivity extends AppCompatActivity implements OnDeleteItemClickListener {
    // Selection state and header views shared with VideoAdapter.
    public static int SelectedSize;
    /**
     * Set true together with SelectPressFlag and reset together with it in every path shown here.
     */
    public static boolean che;
    public static boolean SelectPressFlag;
    public static TextView Select_txt;
    public static LinearLayout ll_select_icon;
    public static ImageView select_icon_img;
    public static LinearLayout delete_img_ll;

    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    public ArrayList<VideoModel> videos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // Statics outlive the activity instance, so each new screen resets the selection and
        // rebinds the header views to its own layout.
        SelectedSize = 0;
        che = SelectPressFlag = false;
        Select_txt = findViewById(R.id.select_txt);
        ll_select_icon = findViewById(R.id.ll_select_icon);
        select_icon_img = findViewById(R.id.select_icon_img);
        delete_img_ll = findViewById(R.id.delete_img_ll);
        recyclerView = findViewById(R.id.rv_videos);
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        File[] files = getExternalFilesDir(getString(R.string.app_name)).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".mp4");
            }
        });
        // listFiles returns null when the folder cannot be listed; an empty array then gives an
        // empty list instead of a crash.
        if (files == null) files = new File[0];
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Arguments are swapped for newest first: with a at 1000 ms and b at 2000 ms,
                // compare(2000, 1000) = 1, so b sorts before a.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            // Durations are read here, one retriever per file, on the main thread before the list
            // appears.
            videos.add(new VideoModel(file.getAbsolutePath(), file.getName(), durationOf(file)));
        }
        adapter = new VideoAdapter(this, videos, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        Select_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                che = SelectPressFlag = true;
                adapter.notifyDataSetChanged();
            }
        });
        ll_select_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: when every video counts as selected, the tap clears the selection and
                // leaves select mode; otherwise it selects all. With an empty list 0 == 0, so the
                // tap takes the clearing branch.
                if (SelectedSize == videos.size()) {
                    adapter.remove_all();
                    SelectedSize = 0;
                    che = SelectPressFlag = false;
                } else {
                    adapter.SelectAll();
                    SelectedSize = videos.size();
                }
            }
        });
        delete_img_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
    }

    /** Length in milliseconds; 0 for a file the retriever cannot read (e.g. a cut-off recording). */
    public long durationOf(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration tag gives 0; a non-numeric value throws NumberFormatException,
            // which is a RuntimeException, so it also gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void deleteSelected() {
        // Runs backwards so that removing index i does not shift the items not yet visited.
        for (int i = videos.size() - 1; i >= 0; i--) {
            // A row leaves the list only when it was selected and File.delete succeeded; a
            // selected file that could not be deleted stays listed.
            if (videos.get(i).getSelected() && videos.get(i).getFile().delete()) {
                videos.remove(i);
            }
        }
        SelectedSize = 0;
        che = SelectPressFlag = false;
        adapter.remove_all();
    }

    @Override
    public void deleteClick(int position) {
        adapter.deleteVideo(position);
    }
}
