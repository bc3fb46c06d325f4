/*
 * Plays one track from a list kept in ToolHelper's static fields (array, titlearray, positions,
 * server, direct), and hands a fresh SimpleExoPlayer to a MusicService for playback. onCreate
 * reads that list from the launching Intent. It then either resumes the current track with
 * resumePlayer or starts a new one with playerinit, depending on ToolHelper.isPlaying, the
 * "fromnoti" extra and whether the Intent's chosen name matches the track at ToolHelper.positions.
 * The skip buttons move ToolHelper.positions by repeat, shuffle or sequential rules and then
 * rebuild the player. A call-state listener pauses or restarts the service around phone calls, and
 * leaving the screen cancels notification 0 and starts MyService.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.IsNetworkConnection;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.MusicService;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.MyService;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.ToolHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlayerActivity extends AppCompatActivity {

    @BindView(R.id.parent_view)
    public RelativeLayout parentView;
    @BindView(R.id.video_view)
    public PlayerView videoView;

    @BindView(R.id.txt_song_name)
    public TextView txtSongName;

    private List<File> temp = new ArrayList<File>();
    /**
     * Replaced by a new instance on every playerinit or resumePlayer call, so it always holds the
     * most recently built player.
     */
    public static SimpleExoPlayer player;
    /**
     * Both are read by controlClick, which checks repeat before shuffle, so when both are true the
     * current track is replayed rather than shuffled.
     */
    public static boolean isshuffle = false, isrepeat = false;

    public ImageView playButton, pauseButton;
    public AdView adView;
    public Handler handler = new Handler();
    public DefaultTimeBar timeBar;
    /**
     * Created anew in each onCreate; controlClick, the call listener, onResume, playerinit and
     * resumePlayer all act through this static reference.
     */
    public static MusicService mservice;
    public ProgressDialog progressDialog;
    public ImageView btnBack;
    /**
     * Set in onCreate from the "fromnoti" extra, which defaults to false; when it is true and a
     * track is playing, onCreate resumes without comparing track names.
     */
    public static boolean fromnoti = false;

    /**
     * Handles the two skip buttons by view id and ignores any other id. Each branch first releases
     * the service's player, then picks the new ToolHelper.positions, then builds a new player
     * through playerinit.
     */
    public void controlClick(View view) {
        switch (view.getId()) {
            case R.id.exo_skipnext:
                mservice.releasePlayer();
                // Repeat leaves positions unchanged, so the same track is rebuilt from the start.
                if (isrepeat) {


                    playerinit();
                } else if (isshuffle == true) {

                    // Math.random() returns a value in [0, 1), so the cast gives an index from 0
                    // to length-1. With 5 items, 0.93 * 5 = 4.65 becomes 4. The current index can
                    // be drawn again.
                    ToolHelper.positions = (int) (Math.random() * ToolHelper.array.length);
                    playerinit();
                } else {
                    // Stops at the last index: with 5 items and positions at 4, the test 4 >= 4
                    // shows the Snackbar instead of advancing.
                    if (ToolHelper.positions >= ToolHelper.array.length - 1) {
                        Snackbar.make(parentView, "No Next Song", Snackbar.LENGTH_SHORT).show();
                    } else {
                        playButton.setVisibility(View.VISIBLE);
                        ToolHelper.positions++;
                        Log.d("TAG", "Position of song" + ToolHelper.positions);

                        playerinit();
                    }
                }
                break;
            case R.id.exo_skipprev:
                mservice.releasePlayer();
                // Unlike skip-next, the previous-track branches also switch play/pause visibility:
                // repeat shows the pause button, while shuffle and the sequential step show the
                // play button.
                if (isrepeat) {

                    playerinit();
                    playButton.setVisibility(View.GONE);
                    pauseButton.setVisibility(View.VISIBLE);

                } else if (isshuffle) {
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);

                    ToolHelper.positions = (int) (Math.random() * ToolHelper.array.length);
                    playerinit();
                } else {
                    // Index 0 is the first track, so nothing comes before it; any higher index
                    // steps down by one.
                    if (ToolHelper.positions <= 0) {
                        Snackbar.make(parentView, "No Previous Song", Snackbar.LENGTH_SHORT).show();
                    } else {
                        playButton.setVisibility(View.VISIBLE);
                        ToolHelper.positions--;
                        Log.d("TAG", "Position of song" + ToolHelper.positions);

                        playerinit();
                    }
                }
                break;

        }
    }

    /**
     * Starts RingtoneList with ToolHelper.namea as "name" and does not call super, so the back key
     * does not finish this activity by itself.
     */
    @Override
    public void onBackPressed() {
        Intent in = new Intent(PlayerActivity.this, RingtoneList.class);
        in.putExtra("name", ToolHelper.namea);
        startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player);
        // Fills parentView, videoView and txtSongName, which controlClick and playerinit rely on;
        // it has to come after setContentView so the views exist.
        ButterKnife.bind(this);
        adView = findViewById(R.id.adViewmain);

        btnBack = (ImageView) findViewById(R.id.btnback);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        timeBar = (DefaultTimeBar) findViewById(R.id.exo_progress);
        ImageButton skipprev = (ImageButton) findViewById(R.id.exo_skipprev);
        playButton = (ImageView) findViewById(R.id.exo_play);
        pauseButton = (ImageView) findViewById(R.id.exo_pause);
        ImageButton skipnext = (ImageButton) findViewById(R.id.exo_skipnext);

        ImageView playerImage = (ImageView) findViewById(R.id.image);


        // Keeps the playback controls visible when the video view is touched.
        videoView.setControllerHideOnTouch(false);
        progressDialog = new ProgressDialog(PlayerActivity.this);
        progressDialog.setMessage("please Wait.....");
        progressDialog.setCancelable(false);
        fromnoti = getIntent().getBooleanExtra("fromnoti", false);

        // The "patharray" extra overrides ToolHelper.patharray only when
        // ISAARTIISCHALISAISMANTRAISFAV equals 2 and the extra is present.
        if (ToolHelper.ISAARTIISCHALISAISMANTRAISFAV == 2) {
            if (getIntent() != null) {
                if (getIntent().getStringArrayExtra("patharray") != null) {
                    ToolHelper.patharray = getIntent().getStringArrayExtra("patharray");

                }
            }
        }


        // Replaces any earlier service object held in the static field; every later call in this
        // activity goes to this one.
        mservice = new MusicService();
        Log.e("TAG", "Is from noti.... " + fromnoti);
        Log.e("TAG", "Is Playing.... " + ToolHelper.isPlaying);
        Log.e("TAG", "Is name.... " + getIntent().getStringExtra("imagename"));
        // Three cases follow. Playing and opened from the notification resumes as is. Playing and
        // opened from the list compares names. Not playing always loads the Intent's list and
        // starts fresh.
        if (ToolHelper.isPlaying && fromnoti) {
            resumePlayer();
        }
        if (ToolHelper.isPlaying && !fromnoti) {
            Log.e("TAG", "condition 1 value 1+" + ToolHelper.array[ToolHelper.positions]);
            Log.e("TAG", "condition 1 value 2+" + getIntent().getStringArrayExtra("namearray")[getIntent().getIntExtra("position", 0)]);
            Log.e("TAG", "condition 1+" + ToolHelper.array[ToolHelper.positions].equalsIgnoreCase(getIntent().getStringArrayExtra("namearray")[getIntent().getIntExtra("position", 0)]));
            // Compares, ignoring case, the name at the shared index with the Intent's "namearray"
            // entry at "position" (0 if absent). A match means the same track was chosen again, so
            // it resumes instead of restarting. For example, "Song.mp3" and "song.mp3" match.
            if (ToolHelper.array[ToolHelper.positions].equalsIgnoreCase(getIntent().getStringArrayExtra("namearray")[getIntent().getIntExtra("position", 0)])) {
                String fromlist = getIntent().getStringExtra("imagename");
                resumePlayer();
            } else if (!ToolHelper.array[ToolHelper.positions].equalsIgnoreCase(getIntent().getStringArrayExtra("namearray")[getIntent().getIntExtra("position", 0)])) {
                // Both branches copy position, server, direct, namearray and titlearray into
                // ToolHelper; the "downname" extra only decides which branch runs.
                if (getIntent().getStringExtra("downname") != null) {
                    String pathDown = getIntent().getStringExtra("downname");
                    String downpath = getIntent().getStringExtra("downpath");
                    ToolHelper.positions = getIntent().getIntExtra("position", 0);
                    ToolHelper.server = getIntent().getStringExtra("server");
                    ToolHelper.direct = getIntent().getStringExtra("direct");
                    ToolHelper.array = getIntent().getStringArrayExtra("namearray");
                    ToolHelper.titlearray = getIntent().getStringArrayExtra("titlearray");
                } else {

                    String path = getIntent().getStringExtra("path");
                    ToolHelper.server = getIntent().getStringExtra("server");
                    ToolHelper.direct = getIntent().getStringExtra("direct");
                    ToolHelper.array = getIntent().getStringArrayExtra("namearray");
                    ToolHelper.titlearray = getIntent().getStringArrayExtra("titlearray");
                    ToolHelper.positions = getIntent().getIntExtra("position", 0);
                }
                // The running track is paused and released before playerinit builds a player from
                // the shared fields that were just updated.
                mservice.pausePlayer();
                mservice.releasePlayer();
                playerinit();
            }
        }

        if (!ToolHelper.isPlaying) {
            if (getIntent().getStringExtra("downname") != null) {
                String pathDown = getIntent().getStringExtra("downname");
                String downpath = getIntent().getStringExtra("downpath");
                ToolHelper.positions = getIntent().getIntExtra("position", 0);
                ToolHelper.server = getIntent().getStringExtra("server");
                ToolHelper.direct = getIntent().getStringExtra("direct");
                ToolHelper.array = getIntent().getStringArrayExtra("namearray");
                ToolHelper.titlearray = getIntent().getStringArrayExtra("titlearray");
            } else {

                String path = getIntent().getStringExtra("path");
                ToolHelper.server = getIntent().getStringExtra("server");
                ToolHelper.direct = getIntent().getStringExtra("direct");
                ToolHelper.array = getIntent().getStringArrayExtra("namearray");
                ToolHelper.titlearray = getIntent().getStringArrayExtra("titlearray");
                ToolHelper.positions = getIntent().getIntExtra("position", 0);
            }
            // With nothing playing, the Intent's list has already replaced the shared one, so the
            // track at the Intent's position starts.
            playerinit();
        }


        Log.e("TAG", "INTENT CONTENT============= position.... " + ToolHelper.positions + " server " + ToolHelper.server + " directory " + ToolHelper.direct);

        // On ringing it pauses only while isPlaying is true, on idle it restarts only while
        // isPlaying is true, and on off-hook it always pauses. Because mservice is static, each
        // callback acts on whichever service object is current at that moment.
        PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    if (ToolHelper.isPlaying) {
                        mservice.pausePlayer();
                    }
                    //Incoming call: Pause music
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    //Not in call: Play music

                    if (ToolHelper.isPlaying) {
                        mservice.startPlayer();

                    }


                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    mservice.pausePlayer();
                    //A call is dialing, active or on hold
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The listener is registered only when the telephony service is available.
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }


    /**
     * Cancels notification id 0 and starts MyService. onDetachedFromWindow and onStop (when
     * finishing) repeat the same two steps, so they can run more than once while the screen is
     * left.
     */
    @Override
    public void onDestroy() {
        Log.e("ACTIVITY", "On Destroy is called player");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationIdOne = 0;
        notificationManager.cancel(notificationIdOne);
        Intent serviceIntentOne = new Intent(PlayerActivity.this, MyService.class);
        startService(serviceIntentOne);
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        Log.e("ACTIVITY", "On dETACHED is called player");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationIdOne = 0;
        notificationManager.cancel(notificationIdOne);
        Intent serviceIntentOne = new Intent(PlayerActivity.this, MyService.class);
        startService(serviceIntentOne);
        super.onDetachedFromWindow();
    }

    @RequiresApi(api = 17)
    @Override
    public void onPause() {
        Log.e("ACTIVITY", "On PAUSE is called player");

        super.onPause();
        if (Util.SDK_INT <= 23 && videoView != null) {

        }
    }

    /**
     * The log line reads ToolHelper.array.length and titlearray.length, so both arrays must
     * already be set whenever the activity resumes.
     */
    @Override
    public void onResume() {

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Log.e("TAG", "Resume check const.... " + ToolHelper.name + ".. " + ToolHelper.server + " ......... " + ToolHelper.direct + " ......... " + ToolHelper.array.length + " ......... " + ToolHelper.titlearray.length + " ......... " + ToolHelper.positions + ".......... constat same playing" + ToolHelper.sameplaying);
        Log.e("TAG", "Resume check const in condition.... " + ToolHelper.isPlaying);
        // When ToolHelper.sameplaying is false, playback is rebuilt: any playing track is paused
        // and released first, then playerinit starts the track at ToolHelper.positions.
        if (!ToolHelper.sameplaying) {
            Log.e("TAG", "Resume check const in condition.... " + ToolHelper.name + " ......... " + ToolHelper.server + " ......... " + ToolHelper.direct + " ......... " + ToolHelper.array.length + " ......... " + ToolHelper.titlearray.length + " ......... " + ToolHelper.positions);
            if (ToolHelper.isPlaying) {
                mservice.pausePlayer();
                mservice.releasePlayer();
            }
            playerinit();
        }

        Log.e("TAG", "resume Called ");
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {

        }
    }

    @RequiresApi(api = 17)
    @Override
    public void onStop() {

        Log.e("ACTIVITY", "On STOP is called player");
        if (isFinishing()) {
            Log.e("ACTIVITY", "On IS FINISHING TRUE STOP is called player");
            Log.e("ACTIVITY", "On stop is called position value " + ToolHelper.positions);
            // Runs only when the activity is finishing and positions is not negative; the log
            // after this block prints in both cases.
            if (ToolHelper.positions >= 0) {
                Log.e("ACTIVITY", "On stop is called music condition true ");
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                int notificationIdOne = 0;
                notificationManager.cancel(notificationIdOne);
                Intent serviceIntentOne = new Intent(PlayerActivity.this, MyService.class);
                startService(serviceIntentOne);

            }
            Log.e("TAG", "On stop is called music condition false ");
        }
        super.onStop();

        if (Util.SDK_INT > 23) {

        }
    }

    @RequiresApi(api = 17)
    @Override
    public void onUserLeaveHint() {
        Log.e("ACTIVITY", "On USER LEAVE HINT is called player");
        if (isDestroyed()) {
            Log.e("ACTIVITY", "On USER LEAVE HINT IN DESTROY is called player");
            Log.e("TAG", "On Destroy is called position value " + ToolHelper.positions);
            if (ToolHelper.positions >= 0) {
                Log.e("TAG", "On Destroy is called music condition true ");
            }


        }
        super.onUserLeaveHint();
    }

    /**
     * Builds a new SimpleExoPlayer, attaches it to videoView and shows the title at the shared
     * index. The player goes to mservice only when a network connection is found. Offline, the
     * player is still created and attached, but only a Toast follows.
     */
    public void playerinit() {
        player = ExoPlayerFactory.newSimpleInstance(
                new DefaultRenderersFactory(this),
                new DefaultTrackSelector(), new DefaultLoadControl());
        videoView.setPlayer(player);

        Log.e("TAG", "arguents passes in valid record and get path... name" + ToolHelper.titlearray[ToolHelper.positions] + ".." + "dir.." + ToolHelper.direct);
        Log.e("TAG", "Player init name playing " + ToolHelper.titlearray[ToolHelper.positions]);
        // split takes a regular expression, so the dot in ".mp3" matches any character, and
        // parts[0] keeps the text before the first match. For example, "Intro.mp3" is shown as
        // "Intro".
        if (ToolHelper.titlearray[ToolHelper.positions].contains(".mp3")) {
            String title = ToolHelper.titlearray[ToolHelper.positions];
            String[] parts = title.split(".mp3");
            String name = parts[0];
            txtSongName.setText(name);
        } else {
            txtSongName.setText(ToolHelper.titlearray[ToolHelper.positions]);

        }

        Log.e("TAG", "Imagepath... " + "https://archive.org/services/img/" + ToolHelper.name);
        if (IsNetworkConnection.checkNetworkConnection(PlayerActivity.this)) {


            // This is where playback is handed to the service, together with this activity as its
            // context.
            mservice.initializePlayer(this, player);

        } else {

            Toast.makeText(this, getResources().getString(R.string.no_internet_connect), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does the same player setup and title display as playerinit. When online, it pauses the
     * service and then calls resumeplay with the time bar instead of initializePlayer, so the
     * current track continues.
     */
    public void resumePlayer() {
        player = ExoPlayerFactory.newSimpleInstance(
                new DefaultRenderersFactory(this),
                new DefaultTrackSelector(), new DefaultLoadControl());
        videoView.setPlayer(player);
        Log.e("TAG", "Player resume name playing " + ToolHelper.titlearray[ToolHelper.positions]);
        if (ToolHelper.titlearray[ToolHelper.positions].contains(".mp3")) {
            String title = ToolHelper.titlearray[ToolHelper.positions];
            String[] parts = title.split(".mp3");
            String name = parts[0];
            txtSongName.setText(name);
        } else {
            txtSongName.setText(ToolHelper.titlearray[ToolHelper.positions]);

        }

        Log.e("TAG", "Imagepath... " + "https://archive.org/services/img/" + ToolHelper.name);
        if (IsNetworkConnection.checkNetworkConnection(PlayerActivity.this)) {
            Log.e("PATH", "NEtwork Exist Online");
            mservice.pausePlayer();
            mservice.resumeplay(this, player, timeBar);

        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet_connect), Toast.LENGTH_LONG).show();
        }
    }
}
