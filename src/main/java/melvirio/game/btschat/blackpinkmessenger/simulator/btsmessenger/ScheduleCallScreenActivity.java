/*
 * Shows a contact's name, number and picture taken from the launching intent, lets the user pick a
 * delay in seconds with a seek bar, and then schedules a broadcast to MyBroadcastReceiver through
 * AlarmManager that carries the same contact data. Once the alarm is scheduled, the user is sent
 * to the device home screen. An adaptive banner ad loads in onCreate. A back press loads an
 * interstitial ad, and the rewarded interstitial path falls back to scheduling the alarm when
 * loading fails. The intent fields and the static callSeconds must be set before startAlert runs,
 * because it copies them into the broadcast extras.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.ChatAndVideoCallListActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.MoreContactActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.CustomProgressDialog;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.MyBroadcastReceiver;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.utils.Tools;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.io.File;
import java.util.Calendar;

import unnamed.AdHelper;
import unnamed.AdsInitListener;
import unnamed.InterstitialLoadCallback;
import unnamed.RewardedAdCallback;

public class ScheduleCallScreenActivity extends AppCompatActivity implements OnUserEarnedRewardListener {
    public InterstitialAd mInterstitialAd;
    public ImageView profileImage;
    public static Boolean flag = true;
    public boolean call = true;
    public CustomProgressDialog progressDialog;
    public String fromScreen;
    public RewardedInterstitialAd rewardedAd;
    public String rewardedAdTag = "RewardedIntrestial";
    public AdView adView;
    public static Animation animcustom;
    public static int adscount;

    public String name, phoneNumber, imagePath, videoPath;
    public int callId;

    @BindView(R.id.ivBack)
    public ImageView back;

    @BindView(R.id.txtName)
    public TextView sname;
    @BindView(R.id.txtNumber)
    public TextView txtNumber;
    @BindView(R.id.txtsec)
    public TextView txtsec;

    @BindView(R.id.pickerhorizontal)
    public AppCompatSeekBar pickerhorizontal;
    @BindView(R.id.btnrecivevcall)
    public Button btnrecivevcall;
    @BindView(R.id.fmAdaptive)
    public FrameLayout fmAdaptive;
    /**
     * Delay shared by both scheduling methods, used both as the alarm offset and as the "seconds"
     * extra. It is set to 2 in onCreate and replaced with the seek bar value only when the button
     * is clicked.
     */
    public static int callSeconds;

    /**
     * On "Yes", opens the call list or the contact list depending on which of Tools.isFromHome or
     * Tools.isFromMore equals fromScreen, and finishes this screen. If neither matches, the dialog
     * closes and the screen stays.
     */
    public final void showHomeConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to go to home screen???");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onClick(DialogInterface dialog, int id) {
                        if (fromScreen.equals(Tools.isFromHome)) {
                            Intent intent=new Intent(ScheduleCallScreenActivity.this, ChatAndVideoCallListActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (fromScreen.equals(Tools.isFromMore)) {
                            Intent intent=new Intent(ScheduleCallScreenActivity.this, MoreContactActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder.create();
        builder.show();
    }

    /*Loads a rewarded interstitial ad and shows it; schedules the call if loading fails*/
    public void loadRewardedIntrestialAd(Dialog dialogRewardedIntrestialDialog) {
        // The progress dialog is dismissed in both callbacks, so it stays up for exactly the
        // duration of the load.
        progressDialog.show(getSupportFragmentManager(), "");
        RewardedInterstitialAd.load(this, getResources().getString(R.string.interadVideo),
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                        progressDialog.dismiss();
                        rewardedAd = rewardedInterstitialAd;
                        // The caller's dialog is closed only on a successful load; on failure it
                        // is left as it is while startAlert moves the user home.
                        dialogRewardedIntrestialDialog.dismiss();
                        if (rewardedAd != null) {
                            // The activity passes itself as the reward listener, and
                            // RewardedAdCallback is attached right after show to handle the
                            // full-screen events.
                            rewardedAd.show(ScheduleCallScreenActivity.this, ScheduleCallScreenActivity.this);
                            rewardedAd.setFullScreenContentCallback(new RewardedAdCallback(ScheduleCallScreenActivity.this));
                        } else {
                            startAlert();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("TAG", "onAdFailedToLoad");
                        progressDialog.dismiss();
                        // A failed ad load still schedules the call, so the user's request is not
                        // lost.
                        startAlert();
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // super is not called, so pressing back does not close the screen by itself; what happens
        // after the interstitial loads is decided by InterstitialLoadCallback, which receives this
        // activity.
        progressDialog.show(getSupportFragmentManager(), "");
        // Initialize the Mobile Ads SDK
        MobileAds.initialize(ScheduleCallScreenActivity.this, new AdsInitListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interad), adRequest,
                new InterstitialLoadCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_callscreen_new_avtivity);
        ButterKnife.bind(this);
        // Without extras, name, phoneNumber, imagePath, videoPath and fromScreen stay null and
        // callId stays 0. The "status" and "bgImage" values are read but discarded.
        if (getIntent().getExtras() != null) {
            name = getIntent().getStringExtra("name");
            getIntent().getStringExtra("status");
            imagePath = getIntent().getStringExtra("imgpath");
            phoneNumber = getIntent().getStringExtra("number");
            videoPath = getIntent().getStringExtra("videopath");
            getIntent().getIntExtra("bgImage", 0);
            callId = getIntent().getIntExtra("id", 0);
            fromScreen = getIntent().getStringExtra(Tools.isFrom);
        }

        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adbanner));
        // AdHelper puts adView into fmAdaptive and returns the request that is later passed to
        // loadAd.
        AdRequest adRequest = AdHelper.addBannerAndBuildRequest(fmAdaptive, adView);
        // Get a display object.
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = AdHelper.getDisplayMetrics(display);
        // The adaptive banner needs its width in dp, computed as pixels divided by density: for
        // example, 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
        float widthPixels = outMetrics.widthPixels;
        float adWidthPixels = widthPixels;
        float density = outMetrics.density;
        // Get adaptive ad size
        AdSize adSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        this, (int) (adWidthPixels / density));
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        System.out.println("is from ===home" + fromScreen);
        // Created here because onBackPressed and loadRewardedIntrestialAd show this dialog, and
        // they assume it already exists.
        progressDialog = new CustomProgressDialog();
        // The label, the seek bar and callSeconds all start at 2, so they agree before the user
        // moves the bar.
        txtsec.setText("2 Seconds");
        pickerhorizontal.setProgress(2);
        callSeconds = 2;

        btnrecivevcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delay is read only at click time; dragging the bar updates only the label. A
                // progress of 0 schedules the alarm for the current moment.
                callSeconds = pickerhorizontal.getProgress();
                startAlert();

            }
        });


        pickerhorizontal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // All three callbacks write the same label, so the text follows the thumb during a
                // drag as well as at its start and end.
                txtsec.setText(seekBar.getProgress() + " Seconds");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                txtsec.setText(seekBar.getProgress() + " Seconds");

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                txtsec.setText(seekBar.getProgress() + " Seconds");

            }

        });

        // Looked up directly by id, because the binding class finds this view but does not assign
        // it to a field.
        profileImage = findViewById(R.id.ivProfile);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A path containing "/" is loaded as a file URI. Any other non-empty value is treated as a
        // drawable resource name in this package, and an empty path hides the picture.
        if (!imagePath.isEmpty()) {
            if (imagePath.contains("/")) {
                profileImage.setImageURI(Uri.parse(new File(imagePath).toString()));
                profileImage.setVisibility(View.VISIBLE);
            } else {
                int resID = getResources().getIdentifier(imagePath, "drawable", getPackageName());
                profileImage.setImageResource(resID);
                profileImage.setVisibility(View.VISIBLE);

            }
        } else {
            profileImage.setVisibility(View.GONE);
        }

        sname.setText(name);
        txtNumber.setText(phoneNumber);
    }

    /**
     * Schedules the call broadcast with all contact extras, position 0, the call flag and the
     * origin screen.
     */
    public void startAlert() {
        Intent intent = new Intent(this, MyBroadcastReceiver.class);
        intent.putExtra("call", call);
        intent.putExtra("position", 0);
        intent.putExtra("name", name);
        intent.putExtra("number", phoneNumber);
        intent.putExtra("imgpath", imagePath);
        intent.putExtra("videopath", videoPath);
        intent.putExtra("id", callId);
        intent.putExtra("seconds", callSeconds);
        intent.putExtra(Tools.isFrom, fromScreen);
        Log.e("TAG", "video path  seconds" + videoPath);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            int i = callSeconds;
            Calendar calendar = Calendar.getInstance();
            // For example, callSeconds = 5 at 10:00:00 gives a trigger time of 10:00:05 in
            // wall-clock milliseconds; RTC_WAKEUP wakes the device if it is asleep.
            calendar.add(Calendar.SECOND, i);
            // Request code 121212 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
            // its extras. Because AlarmManager.set replaces an alarm with an equal PendingIntent,
            // scheduling again moves the single pending call rather than adding a second one.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), PendingIntent.getBroadcast(getApplicationContext(), 121212, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        Toast.makeText(this, "Call set in " + callSeconds + " seconds", Toast.LENGTH_LONG).show();

        // Launching the home activity in a new task sends the user home while this activity stays
        // unfinished in its own task.
        Intent intent10 = new Intent(Intent.ACTION_MAIN);
        intent10.addCategory(Intent.CATEGORY_HOME);
        intent10.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent10);

    }

    /**
     * Same scheduling as startAlert, but without the "id" and Tools.isFrom extras. Because it
     * shares request code 121212, it replaces any alarm that startAlert has set.
     */
    public void startMinAlert() {
        Intent intent = new Intent(getApplicationContext(), MyBroadcastReceiver.class);
        intent.putExtra("call", call);
        intent.putExtra("position", 0);
        intent.putExtra("name", name);
        intent.putExtra("number", phoneNumber);
        intent.putExtra("imgpath", imagePath);
        intent.putExtra("videopath", videoPath);
        intent.putExtra("seconds", callSeconds);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            int i = callSeconds;
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.SECOND, i);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), PendingIntent.getBroadcast(getApplicationContext(), 121212, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        Toast.makeText(this, "Call set in " + callSeconds + " seconds", Toast.LENGTH_LONG).show();

        Intent intent10 = new Intent(Intent.ACTION_MAIN);
        intent10.addCategory(Intent.CATEGORY_HOME);
        intent10.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent10);

    }

    /**
     * Earning a reward takes no action here, so the call is scheduled only through the other
     * paths.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem item) {

    }

}
