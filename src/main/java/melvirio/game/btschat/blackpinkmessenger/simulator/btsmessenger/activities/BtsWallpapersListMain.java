/*
 * Sets up a banner ad and a native ad request, then binds a RecomAdapter to the shared static
 * homelist. Only when a network is available does it empty the shared lists, show a blocking
 * progress dialog and enqueue a Retrofit metadata request whose callback receives this activity.
 * The adapter reads homelist by reference, so the grid shows whatever ends up in that list.
 * Tapping a cell stores its subject and identifier in static Constants fields and opens
 * BtsCategoryList. Back goes to DrawerActivity, while the close icon only finishes.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.Constants;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.CustomProgressDialog;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.IsNetworkConnection;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.SharedPrefHelper;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.ToolHelper;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.retrofit.ApiUtils;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallmodels.WallPaperModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo.File;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo.Metadata;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo.WallFile;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.AdHelper;
import unnamed.WallpaperResponseCallback;

/**
 * Lists archive.org wallpaper categories in a four-column grid under a banner ad. The lists are static,
 * so they survive the activity and are emptied again on each networked create.
 */
public class BtsWallpapersListMain extends AppCompatActivity {

    @BindView(R.id.imgclose)
    public ImageView imgclose;
    @BindView(R.id.adcontainer)
    public LinearLayout adcontainer;
    @BindView(R.id.recwallist)
    public RecyclerView recwallist;
    public ArrayList<WallFile> filesm1 = new ArrayList<>();
    public ArrayList<WallFile> filesm2 = new ArrayList<>();
    public AdView adView;
    public FrameLayout adaptiveFrame;
    /**
     * Static, so a single copy is shared by every instance of this activity and outlives it; other
     * code can reach these lists as BtsWallpapersListMain.files and so on, without an activity
     * reference.
     */
    public static ArrayList<File> files = new ArrayList<>();
    public static ArrayList<WallPaperModel> homelist = new ArrayList<>();
    public static ArrayList<String> titles = new ArrayList<>();
    public static ArrayList<String> identifiers = new ArrayList<>();
    public static ArrayList<String> items = new ArrayList<>();
    public static ArrayList<String> itemsimg = new ArrayList<>();
    public static Metadata mMetadata;
    public static GridLayoutManager gridLayoutManager;
    /**
     * Static holders for the current adapter, layout manager and dialog; each onCreate replaces
     * them with objects tied to the newest activity.
     */
    public static RecomAdapter adpt;
    public static ProgressDialog progressDialog;

    /**
     * Back always opens DrawerActivity and then finishes, rather than returning to whatever screen
     * came before.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(BtsWallpapersListMain.this, DrawerActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_god_wallpapers_list_main);
        ButterKnife.bind(this);
        adaptiveFrame = (FrameLayout) findViewById(R.id.fmAdaptive);
        // The initialize listener is empty, and the ad requests below are issued right away rather
        // than from inside it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adbanner));
        AdRequest loadAd = AdHelper.prepareBanner(adaptiveFrame, adView);
        DisplayMetrics displayMetrics = AdHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The adaptive banner takes its width in dp: 1080 px at density 2.625 gives 1080 / 2.625 =
        // 411.4, which the cast truncates to 411.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int)(displayMetrics.widthPixels / displayMetrics.density));
        adView.setAdSize(adSize );
        adView.loadAd(loadAd);

        AdLoader adLoader;
        adLoader = new AdLoader.Builder(this, getResources().getString(R.string.nativead))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                    }})
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }
                    @Override
                    public void onAdImpression() {

                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

        SharedPreferences favPref = getSharedPreferences("audiobook_prefs", Context.MODE_PRIVATE);
        SharedPrefHelper prefHelper = new SharedPrefHelper(this);
        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so neither back nor an outside touch closes it while the request runs.
        progressDialog.setMessage("please Wait.....");
        progressDialog.setCancelable(false);
        // Four columns per row; setHasFixedSize tells RecyclerView that the list's own size does
        // not depend on its contents, so item changes need not relayout the list itself.
        gridLayoutManager = new GridLayoutManager(this, 4);
        recwallist.setLayoutManager(gridLayoutManager);
        recwallist.setHasFixedSize(true);
        // The adapter keeps a reference to the static homelist, not a copy, so clearing that list
        // below also empties the grid's data, and anything added to it later becomes its rows.
        adpt = new RecomAdapter(this, homelist);


        recwallist.setAdapter(adpt);
        // Without a connection nothing is cleared or requested, so the grid keeps any rows still
        // in the static homelist from an earlier visit, and only a toast is shown.
        if (IsNetworkConnection.checkNetworkConnection(this)) {

            homelist.clear();
            files.clear();
            filesm1.clear();
            filesm2.clear();
            titles.clear();
            identifiers.clear();
            items.clear();
            itemsimg.clear();
            if (files != null) {
                files.clear();
                titles.clear();
                identifiers.clear();
                items.clear();
                itemsimg.clear();
                progressDialog.show();
            }
            progressDialog.show();
            // Retrofit's enqueue runs the request off the main thread and returns at once, so
            // onCreate finishes with the dialog still showing; the callback is given this
            // activity.
            ApiUtils.getService1().getData("https://archive.org/metadata/rm10_20210517")
                    .enqueue(new WallpaperResponseCallback(BtsWallpapersListMain.this));
        } else {

            Toast.makeText(this, getResources().getString(R.string.no_internet_connect), Toast.LENGTH_LONG).show();
        }
        // Unlike back, the close icon only finishes, leaving whatever activity lies below in the
        // back stack.
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BtsWallpapersListMain.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * An inner (non-static) class, so its click handler can start activities from the enclosing
     * activity; it makes one row per WallPaperModel, and every row uses the CategoryView holder.
     */
    public class RecomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public int backgroundRes;
        public Context context;
        public ArrayList<WallPaperModel> models;
        public final static int NUMBER_OF_ADS = 3;
        public RecomAdapter(Context context, ArrayList<WallPaperModel> models) {
            this.context = context;
            this.models = models;
            CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        }
        @Override
        public int getItemCount() {
            return models.size();
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
            final WallPaperModel item = models.get(i);
            final CategoryView a = (CategoryView) holder;
            Random rand = new Random();
            // A background is picked at random on every bind, so a cell scrolled away and back may
            // get a different one; nextInt(length) keeps the index within 0..length-1 and throws
            // if h_background is empty.
            backgroundRes = ToolHelper.h_background[rand.nextInt(ToolHelper.h_background.length)];
            a.rlMain.setBackgroundResource(backgroundRes);
            a.progressimg.setVisibility(View.VISIBLE);
            // Loads the wallpaper with a half-size thumbnail shown first and with all variants
            // cached on disk; the progress bar stays visible until a listener callback hides it on
            // success or failure.
            Glide.with(context)
                    .load(item.getWallimg())
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            a.progressimg.setVisibility(View.GONE);
                            // Returning false lets Glide go on and put the loaded image into
                            // imgwall itself.
                            return false;
                        }
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            a.progressimg.setVisibility(View.GONE);
                            a.imgwall.setImageResource(R.drawable.image_placeholder);
                            return false;
                        }
                    })
                    .into(a.imgwall);
            a.txtcatname.setText(models.get(i).getWallsubject());
            // Appending the count to an empty builder turns it into text, so setText shows it as
            // characters; an int passed straight to setText would be read as a string resource id.
            a.txtcatitems.setText(AdHelper.newStringBuilder("").append(models.get(i).getWallitems()).toString());
            a.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen category is passed in static Constants fields rather than Intent
                    // extras, so both must be set before startActivity. The listener uses i, the
                    // position captured when the cell was bound.
                    Constants.catname=models.get(i).getWallsubject();
                    Constants.catidentifier=models.get(i).getWallidenti();
                    startActivity(new Intent(BtsWallpapersListMain.this,BtsCategoryList.class));
                }
            });
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // With attachToRoot false, RecyclerView attaches the row itself, while parent still
            // supplies the layout params.
            View itemView = LayoutInflater.from(context).inflate(R.layout.god_main_home_items, parent,
                    false);
            return new CategoryView(itemView);
        }

        public class CategoryView extends RecyclerView.ViewHolder {
            @BindView(R.id.imgwall)
            public ImageView imgwall;
            @BindView(R.id.progressimg)
            public ProgressBar progressimg;
            @BindView(R.id.txtcatname)
            public TextView txtcatname;
            @BindView(R.id.txtcatitems)
            public TextView txtcatitems;
            @BindView(R.id.rlMain)
            public RelativeLayout rlMain;

            public CategoryView(View view) {
                super(view);
                // Fills the @BindView fields through Butter Knife's CategoryView binding; those
                // fields stay null until this runs.
                ButterKnife.bind(this, view);
            }
        }
    }

}
