/*
 * Shows a grid of wallpapers for the category whose identifier and title are held in static
 * Constants fields. onCreate binds the views, starts the ads SDK, loads an interstitial and adds
 * an adaptive banner sized to the screen width. When online, it clears the lists, shows a blocking
 * progress dialog and requests that category's metadata through the Retrofit service, handing the
 * response to WallpaperCallback with the title. HomeAdapter draws each WallPaperModel with Glide;
 * a tap stores the full-size link and the model in Constants and opens BtsDetailScreen. Both the
 * back key and the close icon show a ready interstitial, otherwise a confirmation dialog.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.Constants;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.IsNetworkConnection;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.retrofit.ApiUtils;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.retrofit.RestApi;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallmodels.WallPaperModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo.File;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo.Metadata;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo.WallFile;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.CategoryFullScreenCallback;
import unnamed.CategoryInitializationListener;
import unnamed.CategoryInterstitialLoadListener;
import unnamed.NativeAdListener;
import unnamed.NativeAdLoadListener;
import unnamed.WallpaperCallback;

public class BtsCategoryList extends AppCompatActivity {

    /**
     * Static, so its contents are shared by every instance of this activity and outlive any one of
     * them.
     */
    public static ArrayList<File> files = new ArrayList<>();

    static {
        // These lists are created once, when the class loads; onCreate clears only homelist, so
        // the other two keep their contents between visits.
        category = new ArrayList<>();
        identifiers = new ArrayList<>();
        homelist = new ArrayList<>();
    }

    /**
     * Per-instance lists, emptied at the start of each online load.
     */
    public ArrayList<WallFile> filesm1 = new ArrayList<>();
    public ArrayList<WallFile> filesm2 = new ArrayList<>();

    /**
     * Filled by ButterKnife.bind in onCreate and null until then.
     */
    @BindView(R.id.reccatwallist)
    public RecyclerView reccatwallist;
    @BindView(R.id.imgclose)
    public ImageView imgclose;
    @BindView(R.id.adViewContainer)
    public LinearLayout adViewContainer;
    /**
     * adpt, progressDialog and gridLayoutManager are static, so one value is shared by all
     * instances; progressDialog is replaced on each onCreate.
     */
    public static HomeAdapter adpt;
    public static ProgressDialog progressDialog;
    public static GridLayoutManager gridLayoutManager;
    public AdView adView;
    /**
     * Checked on every exit attempt; while it is null, leaving goes to showExitDialog instead of
     * an ad.
     */
    public InterstitialAd mInterstitialAd;
    public static ArrayList<String> category;
    public static ArrayList<String> identifiers;
    /**
     * Emptied before each category request.
     */
    public static ArrayList<WallPaperModel> homelist;
    public static Metadata mMetadata;

    /**
     * Offers three choices: Yes finishes the activity, No only dismisses, and Rate Us dismisses
     * and opens the store page. The dialog is cancelable, so back or an outside touch just
     * dismisses it.
     */
    public final void showExitDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Are you sure you want to go back to home page???");
        builder1.setCancelable(true);

        builder1.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });

        builder1.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder1.setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // The page is built from getPackageName, so it follows the package this app runs
                // under. startActivity throws ActivityNotFoundException if no app handles the
                // ACTION_VIEW intent.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(i);
            }
        });

        builder1.create();
        builder1.show();


    }

    /**
     * Shows the interstitial with a CategoryFullScreenCallback when one is ready, otherwise asks
     * for confirmation. The activity is not finished directly here.
     */
    @Override
    public void onBackPressed() {

        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new CategoryFullScreenCallback(this));
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        // Must come after setContentView, because bind looks up the @BindView ids in the content
        // just set; the fields used below stay null without it.
        ButterKnife.bind(this);
        // Not cancelable, so the user cannot dismiss it while the category request runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please Wait.....");
        progressDialog.setCancelable(false);

        MobileAds.initialize(this, new CategoryInitializationListener(this));

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interad), adRequest, new CategoryInterstitialLoadListener(this));

        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adbanner));
        // The banner is added to its container first; its size is then set before loadAd, as the
        // SDK needs a size when loading.
        adViewContainer.addView(adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = AdHelper.getDisplayMetrics(display);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Convert to DP since this method accepts DP value
        int widthDp = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(BtsCategoryList.this,widthDp);
        adView.setAdSize(adSize);
        // Load Ad
        adView.loadAd(adRequest1);

        reccatwallist.setNestedScrollingEnabled(true);
        // Without a connection, no request is made and only a toast appears.
        if(IsNetworkConnection.checkNetworkConnection(BtsCategoryList.this)){
            filesm1.clear();
            filesm2.clear();
            homelist.clear();
            // Both values are read from static Constants fields, so they reflect whatever was last
            // stored there.
            final String cat = Constants.catidentifier;
            String tittle = Constants.catname;
            Log.e("TAG", "Constants.catidentifier" + Constants.catidentifier + "Constants.catname" + Constants.catname);
            if (BtsCategoryList.this.filesm1.size() > 0) {
                BtsCategoryList.this.filesm1.clear();
                BtsCategoryList.this.filesm2.clear();
                BtsCategoryList.progressDialog.show();
            }
            // Shown before the request is queued.
            BtsCategoryList.progressDialog.show();
            RestApi mService = ApiUtils.getService1();
            Log.e("TAG", "cat" + cat + "catname" + tittle);
            Log.e("TAG", "urlhttps://archive.org/metadata/" + cat);

            // The request URL is the metadata base followed by the category identifier. enqueue
            // runs the call asynchronously and delivers the result to WallpaperCallback, together
            // with this activity and the title.
            mService.getImageByCatData("https://archive.org/metadata/" + cat).enqueue(new WallpaperCallback(this, tittle));
        }else {
            Toast.makeText(this,getResources().getString(R.string.no_internet_connect),Toast.LENGTH_LONG).show();
        }


        // Repeats onBackPressed's ad-or-dialog logic for the close icon.
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(BtsCategoryList.this);
                    mInterstitialAd.setFullScreenContentCallback(new CategoryFullScreenCallback(BtsCategoryList.this));
                } else {
                    showExitDialog();
                }

            }
        });

    }

    /**
     * An inner class, so it can start activities and read resources of the enclosing activity.
     */
    public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public ArrayList<WallPaperModel> items;

        /**
         * Keeps the list by reference, so later changes to it show up after a notify. It must be
         * non-null because getItemCount reads its size.
         */
        public HomeAdapter(Context context , ArrayList<WallPaperModel> wallwplist) {
            this.context = context;
            this.items = wallwplist;
        }

        public int getItemCount() {
            return this.items.size() + 0;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < 8) {
                return 1;
            }
            return 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == 1) {
                view = LayoutInflater.from(context).inflate(R.layout.wall_home_items, parent, false);
                viewHolder = new CategoryView(view);
                return viewHolder;

            } else if (viewType == 2) {
                view = LayoutInflater.from(context).inflate(R.layout.title_home_items, parent, false);
                viewHolder = new ViewHolder(view);
                return viewHolder;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                CategoryView categoryHolder = (CategoryView) holder;
                WallPaperModel wallpaper = items.get(position);
                Log.e("IMG", "https://" + wallpaper.getServer() + wallpaper.getDirect() + "/" + wallpaper.getWallname());
                // Made visible on every bind, because a recycled holder may still have it hidden
                // from an earlier load.
                categoryHolder.progressimg.setVisibility(View.VISIBLE);
                Glide.with(context).load("https://" + wallpaper.getServer() + wallpaper.getDirect() + "/" + wallpaper.getWallname()).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        categoryHolder.progressimg.setVisibility(View.GONE);
                        categoryHolder.imgwall.setImageResource(R.drawable.image_placeholder);
                        // Returning false lets Glide still apply its error drawable to the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        categoryHolder.progressimg.setVisibility(View.GONE);
                        // Returning false lets Glide put the loaded image into imgwall as usual.
                        return false;
                    }
                }).into(categoryHolder.imgwall);
                categoryHolder.imgwall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the original file name rather than the grid image name. The link
                        // and the model are passed in static Constants fields, so they are set
                        // before startActivity.
                        Constants.DetailLink = "https://" + wallpaper.getServer() + wallpaper.getDirect() + "/" + wallpaper.getWalloriginalname();
                        Constants.DetailObj = wallpaper;
                        startActivity(new Intent(BtsCategoryList.this, BtsDetailScreen.class));
                    }
                });
            } else if (getItemViewType(position) == 2) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.txtcat.setText(items.get(position).getWallsubject());
                viewHolder.txtmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            } else {
                NativeViewHolder nativeHolder = (NativeViewHolder) holder;
                nativeHolder.txtcat.setText(items.get(position).getWallsubject());
                nativeHolder.txtmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                // For native rows, a new AdLoader is built and loaded on each bind unless ads are
                // disabled. The listeners receive the adapter, because this here refers to
                // HomeAdapter.
                if (!Constants.isAdDisabled) {
                    AdLoader adLoader = new AdLoader.Builder(BtsCategoryList.this, getResources().getString(R.string.nativead))
                            .forNativeAd(new NativeAdLoadListener(this))
                            .withAdListener(new NativeAdListener(this))
                            .build();

                    adLoader.loadAd(new AdRequest.Builder().build());

                }
            }
        }

        /**
         * Title row holder; ButterKnife fills both text fields from the row view when it is
         * constructed.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtcat)
            public TextView txtcat;
            @BindView(R.id.txtmore)
            public TextView txtmore;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this,view);
            }
        }


        /**
         * Wallpaper cell holder; the image and progress bar are bound from the row view in the
         * constructor.
         */
        public class CategoryView extends RecyclerView.ViewHolder {
            @BindView(R.id.imgwall)
            public ImageView imgwall;
            @BindView(R.id.progressimg)
            public ProgressBar progressimg;

            public CategoryView(View view) {
                super(view);
                ButterKnife.bind(this,view);
            }
        }


        /**
         * Native-ad row holder, binding the ad frame and both text views from the row view.
         */
        public class NativeViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ad_frame)
            public FrameLayout adFrame;
            @BindView(R.id.txtcat)
            public TextView txtcat;
            @BindView(R.id.txtmore)
            public TextView txtmore;

            public NativeViewHolder(View view) {
                super(view);
                ButterKnife.bind(this,view);
            }
        }
    }

}
