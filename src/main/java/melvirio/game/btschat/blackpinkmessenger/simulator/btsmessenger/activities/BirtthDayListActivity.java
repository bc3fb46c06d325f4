/*
 * Shows the stored birthdays in a three-column grid, with banner and interstitial ads around it.
 * onCreate binds the layout views, starts the ads SDK, requests an interstitial and sizes an
 * anchored adaptive banner to the screen width. It then loads every record from DatabaseAccess
 * into a BirthdayAdapter. The close icon and the back key share one exit path: a ready
 * interstitial is shown with a FullScreenCallback attached, otherwise a confirmation dialog
 * decides whether to finish.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter.BirthdayAdapter;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.db.DatabaseAccess;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.BirthDayModel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.FullScreenCallback;
import unnamed.InitializationListener;
import unnamed.InterstitialLoadListener;

public class BirtthDayListActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Container handed to AdHelper together with the banner view when the banner request is built.
     */
    public FrameLayout adaptiveContainer;
    public AdView adView;
    public DatabaseAccess databaseAccess;
    public ImageView imgClose;
    /**
     * Checked on every exit attempt; while it is null, leaving goes straight to the confirmation
     * dialog.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Starts as an empty list so the field is not null before onCreate, then is replaced by the
     * database result.
     */
    public ArrayList<BirthDayModel> birthdays = new ArrayList<>();
    public GridLayoutManager lLayout;
    public RecyclerView rlBirthday;

    /**
     * Yes closes the dialog and finishes this activity, and No only closes it. Because the dialog
     * is cancelable, pressing back or touching outside also dismisses it without finishing.
     */
    public final void showExitDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage((CharSequence) "Are you sure you want to go back to home page???");
        builder1.setCancelable(true);
        builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @RequiresApi(api = 16)
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                BirtthDayListActivity.this.finish();
            }
        });
        builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert11 = builder1.create();
        AlertDialog alert112 = builder1.show();
    }


    /**
     * With an interstitial ready, the ad is shown and a FullScreenCallback bound to this activity
     * is attached; otherwise showExitDialog asks first. super.onBackPressed is not called, so this
     * method does not close the activity directly.
     */
    public void onBackPressed() {
        if (this.mInterstitialAd != null) {
            this.mInterstitialAd.show(this);
            this.mInterstitialAd.setFullScreenContentCallback(new FullScreenCallback(this));
        } else {
            showExitDialog();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birtth_day_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.imgClose = (ImageView) findViewById(R.id.imgclose);
        this.rlBirthday = (RecyclerView) findViewById(R.id.rlBirthday);
        this.adaptiveContainer = (FrameLayout) findViewById(R.id.fmAdaptive);

        // SDK initialization and the interstitial load are both asynchronous; their results go to
        // the listener objects that receive this activity.
        MobileAds.initialize(this, new InitializationListener(this));
        InterstitialAd.load(this, getString(R.string.interad), new AdRequest.Builder().build(), new InterstitialLoadListener(this));


        this.adView = new AdView(this);
        this.adView.setAdUnitId(getResources().getString(R.string.adbanner));
        // AdHelper builds the request from the container and the banner; the banner size is set
        // below, before loadAd runs.
        AdRequest adRequest = AdHelper.createAdRequest(adaptiveContainer,adView);

        // Get the Ad Size with screen width.
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = AdHelper.getDisplayMetrics(display);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Convert to DP since this method accepts DP value
        int widthDp = (int) (widthPixels / density);
        // The SDK picks the banner height for the current orientation from that dp width.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(BirtthDayListActivity.this,widthDp);
        adView.setAdSize(adSize);
        // Load Ad
        adView.loadAd(adRequest);


        this.databaseAccess = DatabaseAccess.getInstance(this);
        // The cast requires loadAll to return an ArrayList at runtime, or a ClassCastException is
        // thrown here.
        this.birthdays = (ArrayList) this.databaseAccess.loadAll();
          // Sends the close icon through onBackPressed so it gets the same ad-or-dialog behaviour
          // as the back key.
          this.imgClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BirtthDayListActivity.this.onBackPressed();
            }
        });
        // Three columns, filled row by row, so seven birthdays take three rows.
        this.lLayout = new GridLayoutManager(getApplicationContext(), 3);
        BirthdayAdapter dayAdapter = new BirthdayAdapter(this.birthdays, getApplicationContext());
        this.rlBirthday.setLayoutManager(this.lLayout);
        this.rlBirthday.setAdapter(dayAdapter);
    }
}
