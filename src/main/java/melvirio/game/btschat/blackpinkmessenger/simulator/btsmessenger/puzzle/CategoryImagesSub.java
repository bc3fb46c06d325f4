/*
 * Shows the images of the category chosen in BtsCategoryImages. onCreate reads
 * Constants.imagecatidname and imagecatname, builds ten PuzzleImageModels named after the id name
 * with 1 through 10 appended, and shows them in a three-column grid through ImageAdapters. Tapping
 * an image starts BtsStaticGamePlayActivity with that drawable name and finishes this screen. Back
 * and the close button both start a new BtsCategoryImages and finish. An anchored adaptive banner
 * sized to the screen width is loaded into adViewContainer first.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles.BtsStaticGamePlayActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

import unnamed.AdHelper;

public class CategoryImagesSub extends AppCompatActivity {

    @BindView(R.id.recimagecategoriessub)
    public RecyclerView recimagecategoriessub;
    @BindView(R.id.imgclose)
    public ImageView imgclose;
    @BindView(R.id.adViewContainer)
    public LinearLayout adViewContainer;
    @BindView(R.id.txtcatname)
    public TextView txtcatname;

    public AdView adView;

    /**
     * The ten image entries; the adapter takes its count from this list, and its binds read the
     * same list through images.
     */
    public ArrayList<PuzzleImageModels> puzzleImages=new ArrayList<PuzzleImageModels>();
    public SharedPreferences prefs;
    @Override
    public void onBackPressed() {
        // A new BtsCategoryImages is started because that screen finished itself when it opened
        // this one.
        startActivity(new Intent(CategoryImagesSub.this,BtsCategoryImages.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_images_sub);
        ButterKnife.bind(this);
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
        // Screen width in dp for the anchored banner; for example, 1440 px at density 4.0 gives
        // 360 dp.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
        // Set the ad size for the AdView.
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);





        prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        // Stored puzzle settings are read here but not used
        prefs.getInt("num_sonido", 1);
        prefs.getInt("posicion", 1);
        prefs.getInt("num_piezas", 16);


        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CategoryImagesSub.this, BtsCategoryImages.class));
                finish();
            }
        });

        // The title is the category name that BtsCategoryImages stored in Constants before
        // starting this screen.
        txtcatname.setText(Constants.imagecatname);
        if(puzzleImages.size()==0) {
            // Indexes 1 through 10 give ten entries whose drawable names are imagecatidname
            // followed by the number; all of them share the category name.
            for (int i = 1; i < 11; i++) {
                PuzzleImageModels puzzleImageModels = new PuzzleImageModels();
                puzzleImageModels.setImageidname(Constants.imagecatidname + i);
                puzzleImageModels.setImagename(Constants.imagecatname);
                puzzleImages.add(puzzleImageModels);
            }
        }
        // Three columns: ten tiles fill three rows of three, plus a fourth row with one tile.
        final GridLayoutManager manager=new GridLayoutManager(this,3);

        recimagecategoriessub.setLayoutManager(manager);
        recimagecategoriessub.setAdapter(new ImageAdapters(this,puzzleImages));
        recimagecategoriessub.setHasFixedSize(true);

    }
    /**
     * Single-type adapter: each tile gets a random background, the drawable named by its entry and
     * a hidden caption, and a tap opens the puzzle for that drawable.
     */
    public class ImageAdapters extends RecyclerView.Adapter<ImageAdapters.PuzzleImageView> {

        public Context context;
        public ArrayList<PuzzleImageModels> images;
        public int backgroundRes;
        public ImageAdapters(Context context, ArrayList<PuzzleImageModels> imagemodels) {
            this.context = context;
            this.images = imagemodels;

        }

        @Override
        public int getItemCount() {
         return  puzzleImages.size();

        }

        @Override
        public void onBindViewHolder(@NonNull CategoryImagesSub.ImageAdapters.PuzzleImageView holder, final int pos) {

                    // Picked anew on every bind, so a tile's background can change when it is
                    // rebound; ToolHelper.h_background must be non-empty.
                    backgroundRes = ToolHelper.h_background[new Random().nextInt(ToolHelper.h_background.length)];
                    holder.layimage.setBackgroundResource(backgroundRes);

                        // Looks up the drawable by the full id name; for example, the tenth entry
                        // uses imagecatidname with 10 appended.
                        int resourceId = context.getResources().getIdentifier(images.get(pos).getImageidname(), "drawable", context.getPackageName());
                        holder.imgmodel.setImageResource(resourceId);
                    // The caption stays hidden, although its text is still set.
                    holder.txtname.setVisibility(View.GONE);
                        holder.txtname.setText(images.get(pos).getImagename());


                    holder.layimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the drawable name as nombre_imagen and 0 as para_cargar to
                            // the puzzle screen, then finishes this one; pos is the position
                            // captured when this tile was bound.
                            Intent intent = new Intent(context, BtsStaticGamePlayActivity.class);
                            intent.putExtra("nombre_imagen", images.get(pos).getImageidname());
                            intent.putExtra("para_cargar", 0);
                            startActivity(intent);
                            finish();
                        }
                    });

        }

        @NonNull
        @Override
        public ImageAdapters.PuzzleImageView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Every tile uses layout_image_stub, which must contain rlMain, ivProfile and
            // txtProfileName for the holder's required lookups.
            View layoutview = LayoutInflater.from(context).inflate(R.layout.layout_image_stub, viewGroup, false);
            ImageAdapters.PuzzleImageView puzzleImageView = new ImageAdapters.PuzzleImageView(layoutview);

            return puzzleImageView;
        }




        /**
         * Tile holder; ButterKnife fills its three fields through
         * CategoryImagesSub$ImageAdapters$PuzzleImageView_ViewBinding.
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
