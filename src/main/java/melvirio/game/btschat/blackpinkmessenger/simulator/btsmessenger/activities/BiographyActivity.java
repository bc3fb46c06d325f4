/*
 * Builds a scrollable list of biography entries from a bundled JSON asset and starts loading a
 * banner ad and a native ad while the screen is created. onCreate binds the views, starts both ad
 * requests, then parses the asset's "rows" array into BiographyModel objects. Those objects go
 * with this activity to a BiographyAdapter on a LinearLayoutManager. Both the system back action
 * and the back image start DrawerActivity instead of finishing this screen.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter.BiographyAdapter;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.BiographyModel;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdHelper;
import unnamed.AdLoadListener;
import unnamed.InitializationListener;
import unnamed.NativeAdListener;

public class BiographyActivity extends AppCompatActivity {
    /**
     * Used only as the starting index when walking the parsed rows.
     */
    public static final int ZERO_VALUE = 0;
    public RecyclerView recyclerView;
    /**
     * Filled in asset order by onCreate and handed by reference to the adapter.
     */
    public ArrayList<BiographyModel> biographies = new ArrayList<>();

    public ImageView backImageView;
    public AdView bannerAdView;
    public FrameLayout adaptiveAdContainer;

    /**
     * Sizes the buffer from available() and performs one read, so the text is complete only when
     * that count covers the whole asset. Returns null on any IOException, which the caller passes
     * straight to the JSONObject constructor.
     */
    public String loadJSONFromAsset() {
        try {
            InputStream is = getApplicationContext().getAssets().open("biography.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, DrawerActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biography);
        this.recyclerView = (RecyclerView) findViewById(R.id.rvBiogrphy);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.backImageView = (ImageView) findViewById(R.id.ivDetailsBack);
        adaptiveAdContainer = (FrameLayout) findViewById(R.id.fmAdaptive);


        // The ad requests below are issued right after initialize is called, without waiting for
        // the listener's callback.
        MobileAds.initialize(this, new InitializationListener(BiographyActivity.this));

        bannerAdView = new AdView(BiographyActivity.this);
        bannerAdView.setAdUnitId(getString(R.string.adbanner));
        // The request is prepared before the size is known; the size is assigned before loadAd,
        // which is the order AdView requires.
        AdRequest adRequest = AdHelper.prepareBannerRequest(adaptiveAdContainer, bannerAdView);

        // Step 1 - Determine the screen width (less decorations) to use for the ad width.
       DisplayMetrics outMetrics = AdHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units, as the adaptive size call expects. For
        // example, 1080 px at density 2.625 gives 411.43, which truncates to 411.
        int adWidth = (int) (widthPixels / density);

        // Step 2 - Determine the adaptive ad height (depends on ad width).
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        // Uses the anchored adaptive size for the current orientation, so its height is derived
        // from the width computed above.
        bannerAdView.setAdSize(adSize);

        // Step 3 - Load the ad.
        bannerAdView.loadAd(adRequest);

        // Native Ad
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.nativead));
        // The loader uses the unit ID from the nativead string resource, and each loaded native ad
        // is passed to NativeAdListener.
        builder.forNativeAd(new NativeAdListener(BiographyActivity.this));

        AdLoader adLoader = builder.withAdListener(new AdLoadListener(BiographyActivity.this)).build();

        // The native request is a fresh empty AdRequest rather than the banner's request.
        adLoader.loadAd(new AdRequest.Builder().build());

        try {
            JSONArray m_jArry = new JSONObject(loadJSONFromAsset()).getJSONArray("rows");
            // Every listed key must exist in every row. A missing key or a non-integer idol_id
            // throws JSONException, which ends the loop and skips the adapter setup below.
            for (int i = ZERO_VALUE; i < m_jArry.length(); i++) {
                this.biographies.add(new BiographyModel(m_jArry.getJSONObject(i).getInt("idol_id"), m_jArry.getJSONObject(i).getString("dialog"), m_jArry.getJSONObject(i).getString("birth_name"), m_jArry.getJSONObject(i).getString("hangul"), m_jArry.getJSONObject(i).getString("hanja"), m_jArry.getJSONObject(i).getString("stage_name"), m_jArry.getJSONObject(i).getString("nickname"), m_jArry.getJSONObject(i).getString("birth_date"), m_jArry.getJSONObject(i).getString("birth_place"), m_jArry.getJSONObject(i).getString("height"), m_jArry.getJSONObject(i).getString("weight"), m_jArry.getJSONObject(i).getString("blood_type"), m_jArry.getJSONObject(i).getString("sign"), m_jArry.getJSONObject(i).getString("image"), m_jArry.getJSONObject(i).getString("MBTI"), m_jArry.getJSONObject(i).getString("intro"), m_jArry.getJSONObject(i).getString("debut"), m_jArry.getJSONObject(i).getString("solo_activities"), m_jArry.getJSONObject(i).getString("impact_and_influence"), m_jArry.getJSONObject(i).getString("background_gradient"), m_jArry.getJSONObject(i).getString("background_image"), m_jArry.getJSONObject(i).getString("first_solo_collaborations"), m_jArry.getJSONObject(i).getString("artistry"), m_jArry.getJSONObject(i).getString("philanthropy"), m_jArry.getJSONObject(i).getString("twitter_link"), m_jArry.getJSONObject(i).getString("job"), m_jArry.getJSONObject(i).getString("instruments"), m_jArry.getJSONObject(i).getString("years_active"), m_jArry.getJSONObject(i).getString("position"), m_jArry.getJSONObject(i).getString("agency"), m_jArry.getJSONObject(i).getString("associated_acts"), m_jArry.getJSONObject(i).getString("early_life"), m_jArry.getJSONObject(i).getString("career"), m_jArry.getJSONObject(i).getString("filmography"), m_jArry.getJSONObject(i).getString("discography"), m_jArry.getJSONObject(i).getString("insta_link"), m_jArry.getJSONObject(i).getString("youtube_link"), m_jArry.getJSONObject(i).getString("twitter_link_group"), m_jArry.getJSONObject(i).getString("tiktok_link"), m_jArry.getJSONObject(i).getString("facebook_link"), m_jArry.getJSONObject(i).getString("insta_link_group")));
            }
            // Placed inside the try block so the adapter is attached only when every row has
            // parsed; otherwise the list shows nothing.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            this.recyclerView.setAdapter(new BiographyAdapter(this.biographies, this));
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // The back image reuses onBackPressed, so both exits lead to DrawerActivity the same way.
        this.backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
    }

}
