/*
 * Replays a stored custom chat as an animated conversation and records the messenger layout into
 * an MP4 file. onCreate loads the conversation from CChatSaveMSgDB, builds the output path and
 * starts ViewRecorder on messengerLayout. initAdapter then posts typingRunnable, which drives
 * addDataOnebyone as a timed loop on handler: each step appends one stored message to
 * listChatrecord, the list the adapter shows, and type 2 bodies are first typed into the input
 * field one character at a time. Once every message is shown, stopRecord releases the recorder and
 * broadcasts SAVEVIDEO, which the receiver registered in onCreate turns into a save dialog leading
 * to VideoListCChatActivity. The recording flag is shared by the lifecycle callbacks so they touch
 * the recorder only while it runs.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.activityCustomChat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.adapterCustomChat.VideoRecordConversionAdapter;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.databaseCustomChat.CChatSaveMSgDB;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.modelCustomChat.CustomMessageModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.recordViewsCustomChat.ViewRecorder;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.utilsCustomChat.Constants;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class VideoRecordCChatActivity extends AppCompatActivity {

    public FrameLayout ln_root;
    public ImageView backButton, profileButton, sendButton;
    public TextView usernameView, activeStatusView;
    public EditText inputText;
    /**
     * Body of the type 2 message being typed; reset to "" when its typing ends.
     */
    public String typingText;
    public String contactName;
    public String contactStatus;
    public String urlPath;
    public RecyclerView recycle;
    public LinearLayout messengerLayout;
    public LinearLayoutManager layoutManager;
    public int fordate;
    /**
     * True only between a successful start and releaseRecorder or a recorder error; onPause,
     * onResume and onDestroy check it before touching mViewRecorder.
     */
    public boolean recording = false;
    public ViewRecorder mViewRecorder;
    public Dialog saveVideoDialog, prepareVideoDialog;
    public BroadcastReceiver saveVideoReceiver;
    /**
     * Full path of the MP4 file, set by createDir; it stays null if the directory could not be
     * created.
     */
    public String outputPath;
    public int pos;
    /**
     * Conversation key from the "messenger_id" extra, 0 when absent; it selects the messages to
     * load and becomes the id of every replayed message.
     */
    public int messageId;
    /**
     * Index into listChat of the next message to replay; it advances only together with an add to
     * listChatrecord.
     */
    public int msgIndex;
    /**
     * Runs typingRunnable and the typing ticks; onDestroy removes pending typingRunnable posts
     * from it.
     */
    public Handler handler = new Handler();
    public int ij = 0;
    public CChatSaveMSgDB messageDb;
    public VideoRecordConversionAdapter chatAdapter;
    /**
     * The whole stored conversation, replaced in initGetIntent by the database result.
     */
    public ArrayList<CustomMessageModel> listChat = new ArrayList<>();
    /**
     * Messages shown so far and the adapter's data; it grows by one per replayed message, so its
     * size tracks msgIndex.
     */
    public ArrayList<CustomMessageModel> listChatrecord;
    /**
     * On a recorder error the recorder is reset and released, and recording is cleared.
     */
    public final MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            Log.e("wegsg", "MediaRecorder error: type = " + what + ", code = " + extra);
            mViewRecorder.reset();
            mViewRecorder.release();
            recording = false;
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_record);
        // Keeps the display on while this screen is open, so it does not turn off in the middle of
        // a recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        messageDb = new CChatSaveMSgDB(VideoRecordCChatActivity.this);
        listChatrecord = new ArrayList<>();
        initViews();
        initGetIntent();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Must run before setOutputFile below, since it fills in outputPath.
        createDir();
        if (!recording) {
            // Sets up a 1080x1920 H.264 MPEG-4 recording at 30 frames per second and 2,000,000
            // bits per second, fed from a surface and capturing messengerLayout.
            mViewRecorder = new ViewRecorder();
            mViewRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mViewRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mViewRecorder.setVideoFrameRate(30);
            mViewRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mViewRecorder.setVideoSize(1080, 1920);
            mViewRecorder.setVideoEncodingBitRate(2000000);
            mViewRecorder.setOutputFile(outputPath);
            mViewRecorder.setOnErrorListener(errorListener);
            mViewRecorder.setRecordedView(messengerLayout);
            try {
                // If prepare or start throws IOException, recording stays false, so the lifecycle
                // methods leave the recorder alone while the replay still runs.
                mViewRecorder.prepare();
                mViewRecorder.start();
                Log.d("Afsf", "startRecord successfully!");
                recording = true;
            } catch (IOException e) {
                Log.e("Cawsv", "startRecord failed", e);
            }
        } else {
            mViewRecorder.resume();
        }
        // The replay loop starts 500 ms after this call, once the recorder has been started.
        initAdapter();
        prepareVideoDialog = new Dialog(this);
        prepareVideoDialog.setContentView(R.layout.dialog_preparevideo);
        prepareVideoDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        prepareVideoDialog.getWindow().setLayout(-1, -1);
        // A transparent background is set twice, first with a transparent ColorDrawable and then with a
        // resource. The later call is the one that takes effect.
        prepareVideoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        prepareVideoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        prepareVideoDialog.setCancelable(false);
        prepareVideoDialog.show();
        ((ImageView) prepareVideoDialog.findViewById(R.id.img_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the dialog leaves the screen, and the recorder is released in onDestroy.
                prepareVideoDialog.dismiss();
                onBackPressed();
            }
        });
        // Registered last; stopRecord's broadcast is received here, and onDestroy unregisters it.
        receiverSaveVideo();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Stops the replay loop so no step runs after the activity is gone.
            handler.removeCallbacks(typingRunnable);
        }
        if (recording) {
            // Leaving before the replay ends, for example with back, ends the recording here.
            releaseRecorder();
        }
        if (saveVideoReceiver != null) {
            unregisterReceiver(saveVideoReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (recording) {
            // Pauses capture while the activity is hidden; onResume continues the same recording.
            mViewRecorder.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recording) {
            mViewRecorder.resume();
        }
    }

    public void receiverSaveVideo() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.SAVEVIDEO");
        saveVideoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                char c = 65535;
                // Only the SAVEVIDEO action sets c to 0; any other action leaves c at 65535 and
                // nothing happens.
                if (action.equals("melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.SAVEVIDEO")) {
                    c = 0;
                }
                if (c == 0) {
                    // The prepare dialog is removed before the save dialog is shown over the
                    // screen.
                    if (prepareVideoDialog.isShowing()) {
                        prepareVideoDialog.dismiss();
                    }
                    saveVideoDialog = new Dialog(VideoRecordCChatActivity.this);
                    saveVideoDialog.setContentView(R.layout.dialog_savevideo);
                    saveVideoDialog.getWindow().setLayout(-1, -1);
                    saveVideoDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
                    saveVideoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    saveVideoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    saveVideoDialog.setCancelable(false);
                    saveVideoDialog.show();
                    ((CardView) saveVideoDialog.findViewById(R.id.dialog_ok)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sets Constants.flag_experience before opening the video list, and
                            // finish removes this screen so back does not return to it.
                            Constants.flag_experience = 1;
                            startActivity(new Intent(VideoRecordCChatActivity.this, VideoListCChatActivity.class));
                            finish();
                        }
                    });
                }
            }
        };
        registerReceiver(saveVideoReceiver, filter);
    }

    public void stopRecord() {
        // The recorder is stopped and released before the broadcast, so the file is closed by the
        // time the save dialog appears.
        releaseRecorder();
        Intent intent = new Intent();
        intent.setAction("melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.SAVEVIDEO");
        sendBroadcast(intent);
        Log.d("afaf", "stopRecord successfully!");
    }

    /** Stops, resets and releases the recorder, logging any failure, and clears recording. */
    public void releaseRecorder() {
        try {
            mViewRecorder.stop();
            mViewRecorder.reset();
            mViewRecorder.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when stop throws, so onDestroy does not try to release the recorder a
        // second time.
        recording = false;
    }

    public void pauseRecorder() {
        mViewRecorder.pause();
    }

    public void initViews() {
        this.ln_root = (FrameLayout) findViewById(R.id.ln_root);
        this.messengerLayout = (LinearLayout) findViewById(R.id.ln_messenger);
        this.backButton = (ImageView) findViewById(R.id.backbtn);
        this.usernameView = (TextView) findViewById(R.id.tv_username);
        this.activeStatusView = (TextView) findViewById(R.id.tv_activestatus);
        this.sendButton = (ImageView) findViewById(R.id.iv_send);
        this.profileButton = (ImageView) findViewById(R.id.profile_btn);
        this.inputText = (EditText) findViewById(R.id.autotypedTextView);
        this.recycle = (RecyclerView) findViewById(R.id.lv_message);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving the screen ends in onDestroy, which releases the recorder if it is still
                // recording.
                onBackPressed();
            }
        });
    }

    public void initGetIntent() {
        Intent intent = getIntent();
        // Without extras messageId stays 0 and the string fields stay null.
        if (intent.getExtras() != null) {
            messageId = intent.getIntExtra("messenger_id", 0);
            pos = intent.getIntExtra("messenger_pos", 0);
            urlPath = intent.getStringExtra("messenger_url");
            contactName = intent.getStringExtra("messenger_namecontact");
            contactStatus = intent.getStringExtra("messenger_status");
        }
        // The loaded list decides how many replay steps run before stopRecord.
        listChat = messageDb.getMessage(messageId);
        Log.d("dfxbxf", "onListchat: " + listChat.size());
        // A urlPath holding "/" is a file, as in MsgCChatAdapter. Otherwise the drawable name is the
        // part after its last '.'. For example, "x.avatar1" resolves to the drawable "avatar1".
        // urlPath must be non-null here.
        if (urlPath.contains("/")) {
            Glide.with(this).load(urlPath).into(profileButton);
        } else {
            int identifier = getResources().getIdentifier(urlPath.toString().substring(urlPath.toString().lastIndexOf(".") + 1), "drawable", getPackageName());
            profileButton.setImageResource(identifier);
        }
        usernameView.setText(contactName);
        activeStatusView.setText(contactStatus);
    }

    public void initAdapter() {
        // The adapter is bound to listChatrecord, empty at this point, so the chat starts blank
        // and fills as the replay adds messages.
        chatAdapter = new VideoRecordConversionAdapter(this, listChatrecord, contactName, urlPath);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        recycle.smoothScrollToPosition(listChatrecord.size());
        recycle.setAdapter(chatAdapter);
        chatAdapter.notifyDataSetChanged();
        // First replay step, after 500 ms.
        handler.postDelayed(typingRunnable, 500);
    }

    public Runnable typingRunnable = new Runnable() {

        @Override
        public void run() {
            addDataOnebyone();
        }

    };
    public boolean typing = false;
    public int charIndex = 0;


    /**
     * One step of the replay loop: the typing branch animates a type 2 body, the other branch
     * picks the next stored message by type. Each branch reposts typingRunnable with its own
     * delay, except the end step, which posts stopRecord on a new Handler instead.
     */
    public void addDataOnebyone() {
        if (typing) {
            Log.e("checkhandler", "if textrunning ");
            // types the current message into the input field one character at a time
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // charIndex runs from 0 to the body length, each tick showing that many
                    // characters followed by a "|" cursor; for "hi" the ticks show "|", "h|" and
                    // "hi|".
                    if (charIndex <= typingText.length()) {
                        inputText.setText(typingText.subSequence(0, charIndex) + "|");
                        Log.e("checkhandler", "if currenttext: " + inputText.getText().toString());

                    }
                    charIndex++;
                    // Posts repeat until charIndex passes length + 1, which leaves the full text
                    // on screen for one extra 100 ms tick; for "hi" the tick that raises charIndex
                    // to 3 reposts, and the one that raises it to 4 ends typing.
                    if (charIndex <= typingText.length() + 1) {
                        handler.postDelayed(typingRunnable, 100);
                        Log.e("checkhandler", "if run");

                    } else if (charIndex > typingText.length()) {
                        Log.e("checkhandler", "else if run");
                        typingText = "";
                        typing = false;
                        charIndex = 0;
                        inputText.setText("");
                        // When typing ends the typed message joins the list, msgIndex advances and
                        // the next step follows 1000 ms later.
                        if (listChat.get(msgIndex).getType() == 1 || listChat.get(msgIndex).getType() == 2) {
                            listChatrecord.add(new CustomMessageModel(messageId, listChat.get(msgIndex).getBody(), "", urlPath, Color.parseColor("#1E88E5"), listChat.get(msgIndex).getType(), listChat.get(msgIndex).getDate()));
                            recycle.smoothScrollToPosition(listChatrecord.size());
                            chatAdapter.notifyDataSetChanged();
                            msgIndex++;
                        }
                        handler.postDelayed(typingRunnable, 1000);
                    } else {
                        handler.postDelayed(typingRunnable, 300);
                        Log.e("checkhandler", "else run");
                    }
                }
            });
        } else {
            Log.e("checkhandler", "else textrunning " + msgIndex);
            if (msgIndex <= listChat.size()) {
                // Each replayed message adds exactly one entry to listChatrecord, so equal sizes
                // mean the whole conversation has been shown; an empty conversation reaches this
                // on the first step and stops with no messages shown.
                if (listChat.size() == listChatrecord.size()) {
                    Handler handler = new Handler();
                    // No typingRunnable is posted here, so the replay loop ends and only the
                    // delayed stopRecord remains.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopRecord();
                            Log.e("when last msg", "run: ");
                        }
                    }, 1000);
                } else if (listChat.get(msgIndex).getType() == 1) {
                    Log.e("checkhandler", "else textrunning--->if gettype 1 " + msgIndex);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listChatrecord.add(new CustomMessageModel(messageId, listChat.get(msgIndex).getBody(), "", urlPath, Color.parseColor("#1E88E5"), listChat.get(msgIndex).getType(), listChat.get(msgIndex).getDate()));
                            recycle.smoothScrollToPosition(listChatrecord.size());
                            chatAdapter.notifyDataSetChanged();
                            msgIndex++;
                        }
                    });
                    handler.postDelayed(typingRunnable, 1500);
                } else if (listChat.get(msgIndex).getType() == 2) {
                    Log.e("checkhandler", "else textrunning--->if gettype 2 " + msgIndex);
                    typingText = listChat.get(msgIndex).getBody();
                    typing = true;
                    charIndex = 0;
                    handler.postDelayed(typingRunnable, 10);
                } else if (listChat.get(msgIndex).getType() == 3 || listChat.get(msgIndex).getType() == 4) {
                    Log.e("checkhandler", "else textrunning--->if gettype 3 or 4 " + msgIndex);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listChatrecord.add(new CustomMessageModel(messageId, "", listChat.get(msgIndex).getUriAvatar(), Color.parseColor("#1E88E5"), listChat.get(msgIndex).getType(), listChat.get(msgIndex).getDate()));
                            recycle.smoothScrollToPosition(listChatrecord.size());
                            chatAdapter.notifyDataSetChanged();
                            msgIndex++;
                        }
                    });
                    handler.postDelayed(typingRunnable, 1500);
                }
            }
        }

    }

    public void createDir() {
        // The directory is named by the app_name string under the app's external files area.
        File file = new File(getExternalFilesDir(getString(R.string.app_name)).getAbsolutePath());
        file.mkdirs();
        // The result of mkdirs is not used; checking exists instead also lets an already existing
        // directory pass.
        if (!file.exists()) {
            Log.w("Avsdvsd", "startRecord failed: " + file + " does not exist!");
            return;
        }
        // The final path has the form directory/recording_dd_MM_yyyy_HH_mm_ss.mp4.
        outputPath = file.getAbsolutePath() + File.separator;
        Date time = Calendar.getInstance().getTime();
        // The file name has second resolution and uses a 24-hour clock.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
        outputPath += ("recording_" + simpleDateFormat.format(time)) + ".mp4";
    }


}
