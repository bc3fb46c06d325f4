/*
 * Shows the puzzle category picker. onCreate builds one PuzzleImageModels for each entry of the
 * parallel Constants.smallImageNameList and smallImageList arrays, then hands that list to
 * ImageAdapters in a four-column grid. The adapter inserts one full-width inline banner row at
 * adapter position 4 and shifts later image positions back by one, so every category still
 * appears. Tapping a category writes its id name and display name into Constants.imagecatidname
 * and imagecatname, starts CategoryImagesSub and finishes this screen. A separate anchored banner,
 * sized to the screen width, is loaded into adViewContainer first.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.Constants;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.ToolHelper;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.PuzzleImageModels;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Random;

import unnamed.AdHelper;

public class BtsCategoryImages extends AppCompatActivity {

    @BindView(R.id.recimagecategories)
    public RecyclerView recimagecategories;
    @BindView(R.id.imgclose)
    public ImageView imgclose;
    @BindView(R.id.adViewContainer)
    public LinearLayout adViewContainer;

    /**
     * Top banner created in onCreate; this is distinct from ImageAdapters.adView, which the inline
     * ad row uses.
     */
    public AdView adView;
    /**
     * Category entries in display order; the adapter holds this same list, and the click handler
     * reads from it by image index.
     */
    public ArrayList<PuzzleImageModels> puzzleImages=new ArrayList<PuzzleImageModels>();

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_images);
        ButterKnife.bind(this);
        // The unit id comes from the adbanner string resource; the view is attached to
        // adViewContainer now and is sized and loaded a few steps later.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adbanner));
        adViewContainer.addView(adView);
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = AdHelper.getDisplayMetrics(display);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Converts the screen width from pixels to dp, which the adaptive size call expects; for
        // example, 1080 px at density 3.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
        // Set the ad size for the AdView.
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each index of smallImageNameList is paired with the same index of smallImageList, so the
        // second array must be at least as long. The size check keeps entries from being appended
        // twice to a non-empty list.
        if(puzzleImages.size()==0) {
            for (int i = 0; i < Constants.smallImageNameList.length; i++) {
                PuzzleImageModels puzzleImageModels = new PuzzleImageModels();
                puzzleImageModels.setImageidname(Constants.smallImageNameList[i]);
                puzzleImageModels.setImagename(Constants.smallImageList[i]);
                puzzleImages.add(puzzleImageModels);
            }
        }
        // Four columns: positions 0 to 3 fill the first row, so the ad at position 4 starts the
        // second row.
        final GridLayoutManager manager=new GridLayoutManager(this,4);
        final ImageAdapters adapter=new ImageAdapters(this,puzzleImages, ToolHelper.h_background);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                System.out.println("spin size==="+adapter.getItemViewType(i));
                // Tiles take 1 of the 4 spans and the ad row takes all 4, so the ad runs full
                // width between the first and second rows of tiles.
                switch (adapter.getItemViewType(i)) {
                    case 1:
                        return 1;
                    case 2:
                        return 4;
                    default:
                        return -1;
                }
            }
        });
        recimagecategories.setLayoutManager(manager);
        recimagecategories.setAdapter(adapter);
        recimagecategories.setHasFixedSize(true);

    }
    /**
     * Grid adapter with two view types: 1 for category tiles and 2 for a single inline banner row.
     * It reads entries from images and picks a random tile background from backgrounds on every
     * bind. It keeps its own adView, so the inline banner is created once and then reused.
     */
    public class ImageAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        public int[] backgrounds;
        public ArrayList<PuzzleImageModels> images;
        public AdView adView;
        public int backgroundRes;
        public ImageAdapters(Context context, ArrayList<PuzzleImageModels> imagemodels, int[] background ) {
            this.context = context;
            this.images = imagemodels;
            this.backgrounds = background;
        }

        @Override
        public int getItemCount() {
         // One extra slot for the ad row; with 12 categories there are 13 positions, 0 to 12.
         return images.size()+1;

        }
        @Override
        public int getItemViewType(int position) {
            // Only position 4 is the ad row; every other position is a tile.
            if (position == 4) {
                return 2;
            }
            else {
                return 1;
            }
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
            switch (holder.getItemViewType()) {
                case 1:
                    PuzzleImageView puzzle=(PuzzleImageView) holder;
                  int  position=pos;
                    System.out.println("inner pos=2=="+position);
                    // Positions after the inline ad slot are shifted back by one
                    if(position>4){
                        // For example, position 5 reads images index 4 and position 12 reads index
                        // 11, while positions 0 to 3 map straight through.
                        position=position-1;
                    }

                    // A fresh random pick is made on each bind, so a tile may get a different
                    // background after being rebound; backgrounds must be non-empty or nextInt
                    // throws.
                    backgroundRes = backgrounds[new Random().nextInt(backgrounds.length)];
                    puzzle.layimage.setBackgroundResource(backgroundRes);
                   // Captures the shifted image index for the click handler, so the tapped tile
                   // and the stored entry match.
                   final int imageidname=position;

                        // The thumbnail drawable is named after the entry's id name with 1
                        // appended, which is the same name CategoryImagesSub builds for the first
                        // of its ten images.
                        int resourceId = context.getResources().getIdentifier(images.get(position).getImageidname()+"1", "drawable", context.getPackageName());
                        puzzle.imgmodel.setImageResource(resourceId);
                        puzzle.txtname.setText(images.get(position).getImagename());


                    puzzle.layimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both values go into shared Constants fields before the next screen
                            // starts, because CategoryImagesSub reads them in onCreate for its
                            // title and image names.
                            Constants.imagecatidname= puzzleImages.get(imageidname).getImageidname();
                            Constants.imagecatname= puzzleImages.get(imageidname).getImagename();
                            startActivity(new Intent(BtsCategoryImages.this, CategoryImagesSub.class));
                            // This screen is finished; CategoryImagesSub's back and close actions
                            // start a new BtsCategoryImages instead of returning to this one.
                            finish();
                        }
                    });
                    break;
                case 2:

                    InlineAdHolder inlineAdHolder=(InlineAdHolder) holder;
                    System.out.println("pos==="+pos);
                    System.out.println("pos==="+pos);
                    // The first ad-row bind starts the banner view and ad request; later binds
                    // move that same banner into the bound container.
                    if (adView != null) {
                        if (adView.getParent() != inlineAdHolder.adContainer) {
                            if (adView.getParent() != null) {
                                ((ViewGroup) adView.getParent()).removeView(adView);
                            }
                            inlineAdHolder.adContainer.addView(adView);
                        }
                        break;
                    }
                    // Starts Mobile Ads initialization on this first ad bind; the completion
                    // callback is empty, and the request below does not wait for it.
                    MobileAds.initialize(context, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

                        }
                    });
                    // Create a new ad view.
                    adView = new AdView(context);
                    adView.setAdUnitId(context.getString(R.string.adbanner));
                    // The banner is added to the container once, on the first ad-row bind.
                    inlineAdHolder. adContainer.addView(adView);

                    AdRequest adRequest =new AdRequest.Builder().build();
                    // Get adaptive ad size and use it when you load the ad.
                    AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, 320);
                    adView.setAdSize(adSize);
                    adView.loadAd(adRequest);
                    break;
            }

        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Type 2 gets an InlineAdHolder over the inlinebannerad layout; every other type gets
            // a PuzzleImageView over lay_imagelist.
            View layoutview = LayoutInflater.from(context).inflate(R.layout.lay_imagelist, viewGroup, false);
            RecyclerView.ViewHolder viewHolder = new PuzzleImageView(layoutview);
            View view = LayoutInflater.from(context).inflate(R.layout.inlinebannerad, viewGroup, false);
            RecyclerView.ViewHolder ViewHolder2 = new InlineAdHolder(view);
            switch (i) {
                case 2:
                    return ViewHolder2;
                default:
                    return viewHolder;
            }
        }



        /**
         * Holder for the ad row; adContainer is the fmInline FrameLayout that the shared banner is
         * placed into.
         */
        public class InlineAdHolder extends RecyclerView.ViewHolder {

            public FrameLayout adContainer;
            public InlineAdHolder(View itemView) {
                super(itemView);
                adContainer=(FrameLayout)itemView.findViewById(R.id.fmInline);

            }
        }


        /**
         * Holder for a category tile; ButterKnife fills its three views through the matching
         * _ViewBinding class.
         */
        public class PuzzleImageView extends RecyclerView.ViewHolder {


            @BindView(R.id.rlMain)
            public RelativeLayout layimage;
            @BindView(R.id.ivProfile)
            public ImageView imgmodel;
            @BindView(R.id.txtProfileName)
            public TextView txtname;

            public PuzzleImageView(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }



    }

}
