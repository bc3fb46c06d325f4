/*
 * Shows a list of ringtones requested from a remote metadata service and lets the user play them,
 * download them and set one as the phone ringtone, with banner and interstitial ads around the
 * list. onCreate restores the list from saved preferences or calls loadSongs, and SongAdapter
 * renders it with an inline banner at row 4. A row tap stores the whole name list and the chosen
 * index in ToolHelper statics and opens PlayerActivity. A download tap runs DownloadTask, which
 * writes the file under the app's external files directory, records it in Database and then offers
 * showRingtoneDialog. Much state is static and shared through ToolHelper, so showBackDialog resets
 * it before returning to DrawerActivity.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.DrawerActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database.Database;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.CustomProgressDialog;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.IsNetworkConnection;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.MusicService;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.SharedPrefHelper;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.ToolHelper;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.DownModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.retrofit.ApiUtils;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo.File;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo.Metadata;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Random;

import unnamed.AudioDataCallback;
import unnamed.FullScreenCallback;
import unnamed.SetRingtoneListener;
import unnamed.CancelClickListener;
import unnamed.AdInitListener;

public class RingtoneList extends AppCompatActivity {

    @BindView(R.id.txt_bookname)
    public TextView txtBookname;
    @BindView(R.id.btnback)
    public ImageView btnback;
    @BindView(R.id.mediacontroller)
    public PlayerView mediacontroller;
    @BindView(R.id.rec_audiolist)
    public RecyclerView recAudiolist;
    public TextView nameText;
    public InterstitialAd interstitialAd;
    public String[] songTitles;

    /**
     * Static, and onCreate, onResume and both button listeners keep exactly one of the two visible
     * at a time.
     */
    public static ImageButton btPlay, btPause;
    public static Database db;
    /**
     * Set by the download button just before DownloadTask runs. doInBackground and onPostExecute
     * read them, so they describe the most recent download only.
     */
    public static String downpath, fileName;
    /**
     * Set to the local file's URI once the output stream opens, and later stored by onPostExecute
     * as the DownModel path.
     */
    public static Uri downuri;
    public static DownModel dm;
    public static SongAdapter searchadpt;
    public CustomProgressDialog loadingDialog;
    /**
     * The id passed to showDialog, onCreateDialog and dismissDialog for the managed download
     * dialog.
     */
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    public static ProgressDialog progressDialog;
    /**
     * Created in onCreateDialog, and onProgressUpdate writes the percentage into it, so it stays
     * null until showDialog has run.
     */
    public ProgressDialog downloadDialog;
    public static int ads = 1;

    public ArrayList<File> songList;
    public SongAdapter adpt;
    public static File file1;
    /**
     * The adapter holds this static list by reference, so code that refills it must call
     * notifyDataSetChanged on adpt for the change to show.
     */
    public static ArrayList<File> Songs = new ArrayList<File>();
    public static ArrayList<File> Searchedsongs = new ArrayList<File>();
    public static Metadata m;
    public SharedPreferences prefs;
    public SharedPrefHelper prefHelper;
    public static int pos;
    public String[] songNames;
    public MusicService musicService;
    public SimpleExoPlayer exoPlayer;


    /**
     * Binds the views, wires the buttons and fills Songs from the cache or the network. It then
     * syncs the play controls with the ToolHelper state that an earlier player left behind.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_list);

        ButterKnife.bind(this);

        loadingDialog = new CustomProgressDialog();

        // A launch with the boolean extra cancel set to true opens the back dialog at once, on top
        // of the list.
        if ((getIntent().getExtras() != null) && getIntent().getExtras().getBoolean("cancel", false)) {

            showBackDialog();
        }

        musicService = new MusicService();

        mediacontroller.setControllerHideOnTouch(false);

        ImageView imgplay = (ImageView) findViewById(R.id.imgplay);
        btPlay = (ImageButton) findViewById(R.id.icexo_play);
        btPause = (ImageButton) findViewById(R.id.icexo_pause);
        nameText = (TextView) findViewById(R.id.txt_namesong);
        // A blocking dialog that loadSongs shows before it queues the list request.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please Wait.....");
        progressDialog.setCancelable(false);
        // The back arrow acts like the system back key: loadingDialog stays up until the
        // interstitial either loads or fails.
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                loadingDialog.show(getSupportFragmentManager(), "");
                showInterstitial();

            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recAudiolist.setLayoutManager(llm);
        recAudiolist.setHasFixedSize(true);
        recAudiolist.setNestedScrollingEnabled(true);

        // The adapter is created before the list is filled and keeps the Songs reference. The
        // cache restore below and any later fill therefore only need notifyDataSetChanged.
        adpt = new SongAdapter(RingtoneList.this, Songs);
        recAudiolist.setAdapter(adpt);


        prefs = getSharedPreferences("audiobook_prefs", MODE_PRIVATE);
        prefHelper = new SharedPrefHelper(this);
        ToolHelper.namea = prefHelper.getString("name");
        // A missing songsc key and an empty saved array both lead to loadSongs. Otherwise the
        // saved server, directory and song list are restored without a network call.
        if (prefs.contains("songsc")) {
            if (prefHelper.getArray("songsc").size() == 0) {
                Log.d("TAG", "Songs list size" + prefHelper.getArray("songsc").size());
                loadSongs();
            } else {
                ToolHelper.serverc = prefHelper.getString("serverc");
                ToolHelper.directc = prefHelper.getString("directc");
                // Songs is static and survives recreation, so it is cleared before addAll so that
                // each song is not listed twice.
                if (Songs.size() > 0) {
                    Songs.clear();
                }
                Songs.addAll(prefHelper.getArray("songsc"));

                if (Songs.size() > 0) {
                    adpt.notifyDataSetChanged();
                }
            }
        } else {
            loadSongs();
        }


        // Play works only while ToolHelper.isSelected is true. Otherwise a centered toast asks for
        // a selection and the buttons stay as they are.
        btPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ToolHelper.isSelected) {
                    musicService.startPlayer();
                    btPlay.setVisibility(View.GONE);
                    btPause.setVisibility(View.VISIBLE);

                } else {
                    Toast toast = Toast.makeText(RingtoneList.this, "Select Ringtone", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }

            }
        });

        // Pause always hands off to musicService and swaps the buttons back, without checking
        // isSelected.
        btPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                musicService.pausePlayer();
                btPlay.setVisibility(View.VISIBLE);
                btPause.setVisibility(View.GONE);

            }
        });

        // Prepare the player.

        exoPlayer = ExoPlayerFactory.newSimpleInstance(
                new DefaultRenderersFactory(this),
                new DefaultTrackSelector(), new DefaultLoadControl());

        // adding the above player to the playerview
        mediacontroller.setPlayer(exoPlayer);
        mediacontroller.setVisibility(View.VISIBLE);

        // Indexing titlearray with positions relies on a selected or playing song having left both
        // ToolHelper fields set. After showBackDialog resets them to null and -1, both flags are
        // false as well, so no index is read.
        if (ToolHelper.isSelected) {
            nameText.setText(ToolHelper.titlearray[ToolHelper.positions]);
        }
        if (ToolHelper.isPlaying) {
            nameText.setText(ToolHelper.titlearray[ToolHelper.positions]);
            btPlay.setVisibility(View.GONE);
            btPause.setVisibility(View.VISIBLE);
        }
        // Exactly one of btPlay and btPause ends up visible, chosen by isPlaying.
        if (!ToolHelper.isPlaying) {
            btPlay.setVisibility(View.VISIBLE);
            btPause.setVisibility(View.GONE);
        }
    }

    /**
     * An inner, non-static adapter, so its rows can call the activity's getBaseContext,
     * DownloadTask and showRingtoneDialog. Song rows come from songs, and one banner row is mixed
     * in at position 4 when there are more than four songs.
     */
    public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;

        public ArrayList<File> songs;
        public AdView adView;
        public int backgroundRes;
        /**
         * A scratch value rewritten on every bind. The click listener reads the copy
         * songDownloaded instead, because this field holds the state of whichever row was bound
         * last.
         */
        public boolean downloaded = false;

        public SongAdapter(Context context, ArrayList<File> songs) {
            this.context = context;
            this.songs = songs;
        }



        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int iteration) {
            View view1 = LayoutInflater.from(context).inflate(R.layout.songs_list, parent, false);
            RecyclerView.ViewHolder vh1 = new SongView(view1);
            View bannerad = LayoutInflater.from(context).inflate(R.layout.inlinebannerad, parent, false);
            RecyclerView.ViewHolder viewHolder = new AdViewHolder(bannerad);

            if (iteration != 2) {
                return vh1;
            }
            return viewHolder;

        }

        @Override
        public int getItemViewType(int position) {
            // the inline banner ad takes row 4
            if (position == 4) {
                // With four or fewer songs, getItemCount ends at row 3, so type 2 never occurs.
                return 2;
            } else {
                return 1;
            }

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int adpos;
            switch (holder.getItemViewType()) {
                // For a banner row, a new AdView with an inline adaptive size for a 320 dp width
                // is added to the holder's FrameLayout and a request is sent. MobileAds.initialize
                // runs on each such bind, and AdInitListener receives the result.
                case 2:
                    adpos = position;
                    System.out.println("pos===" + adpos);
                    System.out.println("pos===" + adpos);
                    AdViewHolder viewHolder = (AdViewHolder) holder;
                    MobileAds.initialize(context, new AdInitListener(this));

                    adView = new AdView(context);
                    adView.setAdUnitId(context.getString(R.string.adbanner));
                    viewHolder.frameLayout.addView(adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, 320);
                    adView.setAdSize(adSize);
                    adView.loadAd(adRequest);
                    break;

                default:
                    System.out.println("inner pos=2==" + position);
                    // rows after the ad row are shifted by one
                    if (position > 4) {
                        // Example with 10 songs: getItemCount is 11 and row 4 is the banner, so
                        // row 5 reads songs.get(4) and row 10 reads songs.get(9).
                        int pos1 = position - 1;
                        position = pos1;
                    }
                    SongView view1 = (SongView) holder;
                    // A new random background from ToolHelper.h_background is picked on every
                    // bind, so a row's color changes whenever it is rebound, for example after
                    // notifyDataSetChanged.
                    Random rnd = new Random();
                    backgroundRes = ToolHelper.h_background[rnd.nextInt(ToolHelper.h_background.length)];
                    view1.linear_ringtone.setBackgroundResource(backgroundRes);
                    final File song = songs.get(position);
                    final int songIndex = position;
                    // A row counts as downloaded only when isExistDown and validRecord both return
                    // true for this name and ToolHelper.directc. In that case the download layout
                    // is hidden and the delete layout is shown.
                    db = new Database(getBaseContext());
                    db.open();
                    if (db.isExistDown()) {
                        if (db.validRecord(song.getName(), ToolHelper.directc)) {
                            downloaded = true;
                            view1.layDownload.setVisibility(View.GONE);
                            view1.layDelete.setVisibility(View.VISIBLE);
                        } else {
                            downloaded = false;
                            view1.layDelete.setVisibility(View.GONE);
                            view1.layDownload.setVisibility(View.VISIBLE);
                        }
                    } else {
                        downloaded = false;
                        view1.layDownload.setVisibility(View.VISIBLE);
                        view1.layDelete.setVisibility(View.GONE);
                    }
                    // Captured as final so that each listener sees this row's state and not the
                    // shared field.
                    final boolean songDownloaded = downloaded;

                    // split takes a regex, so the dot matches any character. The part before the
                    // first match is the display name: Happy_Birthday.mp3 gives Happy_Birthday,
                    // which is shown below as Happy Birthday.
                    String[] separated = song.getName().split(".mp3");
                    // A length with a colon is shown as given. Any other length is read as
                    // seconds: 245.3 gives (245.3 % 3600) / 60 = 4.09 and 245.3 % 60 = 5, shown as
                    // 04:05. Only the part past whole hours counts, so 3725 shows as 02:05. Text
                    // that has no colon and is not a number throws NumberFormatException.
                    if (song.getLength().contains(":")) {
                        view1.txtDur.setText(song.getLength());
                    } else {
                        double songDuration = Double.valueOf(song.getLength());
                        double iPart = (Double.valueOf(song.getLength()) % 3600) / 60;
                        int fPart = (int) (Double.valueOf(song.getLength()) % 60);
                        String time1 = String.format("%02d:%02d", (long) iPart, fPart);
                        view1.txtDur.setText(time1);
                    }
                    String sname = "";
                    sname = separated[0];
                    String name = null;
                    if (sname.contains("_")) {
                        name = sname.replace("_", " ");
                    } else {
                        name = sname;
                    }

                    view1.txtSongName.setText(name);

                    // A row tap rebuilds the name arrays from the whole list, publishes them to
                    // ToolHelper with the tapped index, and opens PlayerActivity.
                    view1.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ads++;
                            // sameplaying records whether the tapped name matches, ignoring case,
                            // the song at the previous ToolHelper index. Once positions has been
                            // reset to -1, the check is skipped and sameplaying keeps its last
                            // value.
                            if (ToolHelper.positions >= 0) {
                                if (ToolHelper.array[ToolHelper.positions].equalsIgnoreCase(songs.get(songIndex).getName())) {
                                    ToolHelper.sameplaying = true;
                                }
                                if (!ToolHelper.array[ToolHelper.positions].equalsIgnoreCase(songs.get(songIndex).getName())) {
                                    ToolHelper.sameplaying = false;
                                }
                            }
                            // Both arrays are filled with the raw file names in list order, so
                            // their indexes match songIndex.
                            RingtoneList.this.songNames = new String[songs.size()];
                            RingtoneList.this.songTitles = new String[songs.size()];

                            for (int i = 0; i < songs.size(); i++) {

                                String songnamepath = songs.get(i).getName();
                                RingtoneList.this.songNames[i] = songnamepath;
                                if (songs.get(i).getName() == null) {
                                    RingtoneList.this.songTitles[i] = songs.get(i).getName();
                                } else {
                                    RingtoneList.this.songTitles[i] = songs.get(i).getName();
                                }

                            }


                            String[] arr = RingtoneList.this.songNames;
                            String[] arr1 = RingtoneList.this.songTitles;
                            ToolHelper.array = arr;
                            ToolHelper.titlearray = arr1;
                            ToolHelper.positions = songIndex;
                            // A downloaded song is handed over by name as downname, with playing
                            // set to false. Otherwise an https path built from serverc, directc
                            // and the name is passed as path.
                            if (songDownloaded) {
                                Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);

                                intent.putExtra("imagename", ToolHelper.namea);
                                intent.putExtra("downname", song.getName());
                                intent.putExtra("position", ToolHelper.positions);
                                intent.putExtra("server", ToolHelper.serverc);
                                intent.putExtra("direct", ToolHelper.directc);
                                intent.putExtra("namearray", songNames);
                                intent.putExtra("playing", false);
                                intent.putExtra("titlearray", songTitles);
                                intent.putExtra("fromnoti", false);
                                ToolHelper.ISAARTIISCHALISAISMANTRAISFAV = 1;
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
                                intent.putExtra("imagename", ToolHelper.namea);
                                intent.putExtra("path", "https://" + ToolHelper.serverc + ToolHelper.directc + "/" + song.getName());
                                intent.putExtra("server", ToolHelper.serverc);
                                intent.putExtra("direct", ToolHelper.directc);
                                intent.putExtra("namearray", songNames);
                                intent.putExtra("titlearray", songTitles);
                                intent.putExtra("position", ToolHelper.positions);
                                intent.putExtra("fromnoti", false);
                                ToolHelper.ISAARTIISCHALISAISMANTRAISFAV = 1;
                                context.startActivity(intent);
                            }


                        }
                    });


                    // fileName and downpath are static fields that DownloadTask reads later, so
                    // they must keep this song's values until its onPostExecute has run.
                    view1.btnDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fileName = song.getName();
                            downpath = "https://" + ToolHelper.serverc + "/" + ToolHelper.directc + "/" + song.getName();
                            new DownloadTask().execute(downpath);
                        }
                    });

                    // Tapping the delete layout of a downloaded row opens the set-ringtone prompt
                    // for that file; it does not delete anything.
                    view1.layDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String name = song.getName();
                            fileName = song.getName();
                            showRingtoneDialog(RingtoneList.this, name);
                        }
                    });
            }
        }


        @Override
        public int getItemCount() {
            System.out.println("song size===" + songs.size());
            // one extra row for the inline banner ad
            if (songs.size() > 4) {
                return songs.size() + 1;
            } else {
                return songs.size();
            }
        }

        /**
         * The holder for a song row. ButterKnife.bind fills its six views through
         * RingtoneList$SongAdapter$SongView_ViewBinding, which throws if any of the ids is missing
         * from songs_list.
         */
        public class SongView extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_songName)
            public TextView txtSongName;
            @BindView(R.id.txt_dur)
            public TextView txtDur;
            @BindView(R.id.btn_download)
            public CircleImageView btnDownload;
            @BindView(R.id.linear_ringtone)
            public LinearLayout linear_ringtone;
            @BindView(R.id.lay_download)
            public LinearLayout layDownload;
            @BindView(R.id.lay_delete)
            public LinearLayout layDelete;

            public SongView(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * The holder for the banner row. The AdView is added to its fmInline FrameLayout at bind
         * time.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            public FrameLayout frameLayout;

            public AdViewHolder(View itemView) {
                super(itemView);
                frameLayout = itemView.findViewById(R.id.fmInline);
            }
        }
    }


    /**
     * Downloads one URL into the Rings folder behind a progress dialog. doInBackground returns
     * null on success or the exception text on failure, and onPostExecute uses that to decide
     * whether to record the file.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // showDialog goes through onCreateDialog for this id, which creates downloadDialog
            // before any progress arrives.
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
        }

        @Override
        public String doInBackground(String... sUrl) {
            try {
                // This connection is opened only to read the length. The data itself is read
                // through url.openStream below, which opens a second connection.
                URL url = new URL(sUrl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lengthOfFile = connection.getContentLength();
                // input stream to read file - with 8k buffer
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lengthOfFile);
                InputStream input = new BufferedInputStream(url.openStream());
                // Files go into a Rings folder two app_name levels below the external files
                // directory, the same path that DeleteSong builds.
                java.io.File mediaStorageDir = new java.io.File(getExternalFilesDir(getString(R.string.app_name)),
                        getResources().getString(R.string.app_name) + java.io.File.separator + "Rings");
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                java.io.File output = new java.io.File(mediaStorageDir, fileName);
                // A name that resolves outside that folder, such as one containing ../, is
                // rejected before anything is written.
                if (!output.getCanonicalPath().startsWith(mediaStorageDir.getCanonicalPath() + java.io.File.separator)) {
                    throw new IOException("Invalid file name: " + fileName);
                }
                // An earlier copy with the same name is replaced.
                if (output.exists()) {
                    output.delete();
                }
                OutputStream output1 = new FileOutputStream(output);
                downuri = Uri.fromFile(output);
                Log.e("PATH", "back ground DOWN PATH...... " + downuri);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Example: 51200 of 102400 bytes gives 50. When the server sends no length,
                    // getContentLength returns -1 and the result is negative; a length of 0 causes
                    // an ArithmeticException, which the catch returns as the error.
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    output1.write(data, 0, count);
                }
                output1.flush();
                output1.close();
                input.close();
                // A response with no bytes still leaves an empty file, but it is reported as an
                // error so that it is not recorded.
                if (total == 0) {
                    throw new IOException("Empty download");
                }
            } catch (Exception e) {
                // Any exception ends here as its toString text, including the invalid-name and
                // empty-download checks.
                return e.toString();
            }
            return null;
        }


        @Override
        public void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            // Each value is a whole-number percentage string from publishProgress, parsed back for
            // the horizontal bar.
            downloadDialog.setProgress(Integer.parseInt(progress[0]));
        }


        @Override
        public void onPostExecute(String error) {
            // Runs on the UI thread. downuri is static and set only after the output stream opens,
            // so a failed download returns its error here and is not recorded.
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
            if (error != null) {
                Toast.makeText(RingtoneList.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // On success the file is recorded by name, ToolHelper.directc and local URI. These are
            // the same name and directory the rows test with validRecord, so notifyDataSetChanged
            // turns this row's download button into its delete layout.
            Log.e("PATH", "Post DOWN PATH...... " + downuri.toString());
            db = new Database(getBaseContext());
            db.open();
            dm = new DownModel();
            dm.setName(fileName);
            dm.setDir(ToolHelper.directc);
            dm.setPath(downuri.toString());
            db.AddGameData(dm);
            db.close();
            adpt.notifyDataSetChanged();
            // The user is then asked at once whether to use the new file as the ringtone.
            showRingtoneDialog(RingtoneList.this, fileName);

        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS:
                downloadDialog = new ProgressDialog(this);
                downloadDialog.setMessage("Downloading file..");
                downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                downloadDialog.setCancelable(false);
                downloadDialog.show();
                return downloadDialog;
            default:
                return null;
        }
    }


    /**
     * Asks whether to set the named file as the ringtone. The Yes and No actions are handled by
     * SetRingtoneListener and CancelClickListener.
     */
    public static void showRingtoneDialog(RingtoneList mainActivity, String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setMessage("Do you want to Set this song As Ringotone???");

        // Cancelable, so the back key or a tap outside closes the dialog without calling either
        // listener.
        builder.setCancelable(true);

        builder.setPositiveButton(
                "Yes",
                new SetRingtoneListener(mainActivity, name));

        builder.setNegativeButton(
                "No",
                new CancelClickListener(mainActivity));

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Reports whether the app may change system settings, which setting the default ringtone
     * needs. Before API 23 (M) it returns true without asking. From M on, a false result also
     * opens the system screen for this package, and the value returned is the state before the
     * user acts there.
     */
    public static boolean checkWriteSettings(RingtoneList mainActivity) {
        boolean canWrite = true;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            canWrite = Settings.System.canWrite(mainActivity);
            Log.d("TAG", "Can Write Settings: " + canWrite);
            if (canWrite) {
                Toast.makeText(mainActivity, "Write allowed :-)", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mainActivity, "Permission required to set ringtone", Toast.LENGTH_LONG).show();
                mainActivity.getFragmentManager();
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                mainActivity.startActivity(intent);
            }
            return canWrite;
        }

        return canWrite;
    }

    /**
     * Deletes the file named <saved name>-<path> in the Rings folder in up to three steps: a plain
     * delete, a delete through its canonical path, then Context.deleteFile with the bare name,
     * which works on the app's internal files directory. The Database row for path and songname is
     * removed only once the file is gone, and the list is refreshed either way. The static db must
     * already have been set by a row bind or a finished download.
     */
    public void DeleteSong(String path, String songname) {

        String file = db.getPath(path, songname);
        Uri uri = Uri.parse(file);
        java.io.File downloadDir = new java.io.File(getExternalFilesDir(getString(R.string.app_name)),
                getResources().getString(R.string.app_name) + java.io.File.separator + "Rings");
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        java.io.File fdelete = new java.io.File(downloadDir, prefHelper.getString("name") + "-" + path);
        fdelete.delete();
        if (fdelete.exists()) {
            try {
                fdelete.getCanonicalFile().delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (fdelete.exists()) {
                getApplicationContext().deleteFile(fdelete.getName());
            }
        }
        if (!fdelete.exists()) {
            db.DeleteData(path, songname);
        }
        adpt.notifyDataSetChanged();
    }

    /**
     * Sets as ringtone each file in f whose name contains namek. When several files match, each is
     * set in turn, so the last one processed wins.
     */
    public void ListDir(java.io.File f, String namek) {
        System.out.println("file===" + f);
        System.out.println("name===" + namek);
        java.io.File[] files = f.listFiles();
        for (java.io.File file : files) {
            if (file.getName().contains(namek)) {
                setAsRingtone(file.getPath());
            }
        }
    }

    public void setAsRingtone(String filename) {
        Log.e("TAG", "path " + filename);
        System.out.println("uri===" + filename);
        java.io.File file = new java.io.File(filename);
        Log.e("TAG", "k " + (file.isFile()) + " si k" + file.exists());
        System.out.println("uri===" + file.getAbsolutePath());
        Uri uri;
        // Both branches start from a title equal to the file name plus the ringtone flag.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);

        // Up to API 28 (P) the file is inserted into MediaStore and that entry is set as the
        // default ringtone. On later
        // versions the file's FileProvider URI is the ringtone (that provider takes no inserts,
        // and MediaStore takes no file path from this app). The success toast shows either way.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            // A failed insert stops here with a failure toast and leaves the current ringtone
            // unchanged.
            if (uri == null) {
                Toast.makeText(RingtoneList.this, "Could not set ringtone", Toast.LENGTH_SHORT).show();
                return;
            }
            RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, uri);
            Toast.makeText(RingtoneList.this, "Set Successfully", Toast.LENGTH_SHORT).show();
        } else {
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            uri = FileProvider.getUriForFile(getApplicationContext(), "melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.provider",
                    new java.io.File(file.getAbsolutePath()));
            RingtoneManager.setActualDefaultRingtoneUri(RingtoneList.this, RingtoneManager.TYPE_RINGTONE, uri);
            Toast.makeText(RingtoneList.this, "Set Successfully", Toast.LENGTH_SHORT).show();


        }

    }

    /**
     * Starts the list request only when IsNetworkConnection reports a connection, and
     * AudioDataCallback receives the response. Offline, a toast appears and Songs keeps its
     * current contents.
     */
    public final void loadSongs() {
        if (IsNetworkConnection.checkNetworkConnection(this)) {
            if (songList != null) {
                songList.clear();
                progressDialog.show();
            }
            progressDialog.show();
            Log.d("OkHttp", "Call API Ads DATA" + ".........null");

            ApiUtils.getService().getAudioData("https://archive.org/metadata/new-ringtone_202103")
                    .enqueue(new AudioDataCallback(RingtoneList.this));
        } else {
            Toast.makeText(RingtoneList.this, getResources().getString(R.string.no_internet_connect), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Offers three choices: Yes leaves for DrawerActivity after clearing the shared player state,
     * Cancel only closes the dialog, and Rate Us opens the app's store page by package name.
     */
    public final void showBackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RingtoneList.this);
        builder.setMessage("Are you sure you want to go back to home page???");

        builder.setCancelable(true);

        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // The release runs before positions is reset because this check reads it;
                        // -1 means no song was chosen.
                        if (ToolHelper.positions >= 0) {
                            musicService.releasePlayer();
                        }
                        // Clears every ToolHelper field this screen reads, so the next visit
                        // starts with no selection and onCreate reads no titlearray index.
                        ToolHelper.array = null;
                        ToolHelper.directc = null;
                        ToolHelper.serverc = null;
                        ToolHelper.positions = -1;
                        ToolHelper.namea = null;
                        ToolHelper.titlearray = null;
                        ToolHelper.isSelected = false;
                        ToolHelper.isPlaying = false;
                        ToolHelper.sameplaying = false;
                        Intent descIntent = new Intent(RingtoneList.this, DrawerActivity.class);
                        startActivity(descIntent);
                        finish();
                    }
                });
        builder.setNeutralButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(
                "Rate Us",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(i);
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Loads a new interstitial on every call, so the caller must already be showing loadingDialog,
     * which both outcomes dismiss. A loaded ad is shown with FullScreenCallback attached, while a
     * failed load goes straight to showBackDialog.
     */
    public final void showInterstitial() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitial) {
                interstitialAd = interstitial;

                loadingDialog.dismiss();
                if (interstitialAd != null) {
                    interstitialAd.show(RingtoneList.this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenCallback(RingtoneList.this));
                } else {
                    loadingDialog.dismiss();
                    showBackDialog();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
                loadingDialog.dismiss();
                showBackDialog();
            }
        });
    }

    @Override
    public void onResume() {

        if (ToolHelper.isSelected) {
            nameText.setText(ToolHelper.titlearray[ToolHelper.positions]);
        }
        if (ToolHelper.isPlaying) {
            nameText.setText(ToolHelper.titlearray[ToolHelper.positions]);
            btPlay.setVisibility(View.GONE);
            btPause.setVisibility(View.VISIBLE);
        }
        if (!ToolHelper.isPlaying) {
            btPlay.setVisibility(View.VISIBLE);
            btPause.setVisibility(View.GONE);
        }

        super.onResume();
    }

    @Override
    public void onBackPressed() {
        loadingDialog.show(getSupportFragmentManager(), "");
        showInterstitial();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onStop() {

        if (isDestroyed()) {
            int ponum = ToolHelper.positions;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        boolean playing = ToolHelper.isPlaying;
        super.onDestroy();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

}
