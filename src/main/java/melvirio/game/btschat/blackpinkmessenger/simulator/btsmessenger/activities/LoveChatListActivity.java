/*
 * Lists love-time entries for one contact, loaded from a local database and shown in a vertical
 * RecyclerView, with a banner ad and a native ad loaded alongside. The launching intent supplies
 * the contact under the key model and a group flag under isBTS that selects which rows to load.
 * Back navigation, from the system or the back button, opens the chat-and-video list and finishes
 * this screen.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter.LoveTime_Adapter;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.db.LoveTimeDBAccess;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.ToolHelper;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.ContactModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.LoveTimeModel;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import unnamed.AdLoadListener;
import unnamed.CommonHelper;
import unnamed.NativeAdListener;

public class LoveChatListActivity extends AppCompatActivity {

    public static final int defaultIndex = 0;

    public ArrayList<LoveTimeModel> loveTimes = new ArrayList<>();
    public LoveTimeDBAccess loveTimeDb;
    public ImageView backButton;
    public LoveTime_Adapter loveTimeAdapter;
    public RecyclerView recyclerView;
    public AdView adView;
    public LinearLayout adContainer;
    public FrameLayout adFrame;
    public ContactModel contactModel;

    /**
     * 1 selects BTS rows and 0 BlackPink rows; the default of 2, used when the extra is absent,
     * loads neither.
     */
    public int btsFlag;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_chat_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        backButton = findViewById(R.id.btnback);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.desciption_lay);
        ImageView imageView = (ImageView) findViewById(R.id.bookimg);
        TextView liketxt = (TextView) findViewById(R.id.txt_bookname);
        TextView nametxt = (TextView) findViewById(R.id.txt_creatername);
        TextView datetxt = (TextView) findViewById(R.id.txt_createdate);

        adContainer = findViewById(R.id.adcontainer);

        recyclerView = findViewById(R.id.rvLoveTime);
        adFrame = findViewById(R.id.fmAdaptive);

        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adbanner));

        // The frame and the banner are handed to CommonHelper.buildRequest, which returns the
        // request loaded below.
        AdRequest adRequest = CommonHelper.buildRequest(adFrame, adView);
        DisplayMetrics metrics = CommonHelper.getMetrics(getWindowManager().getDefaultDisplay());
        // Anchored adaptive width in dp is the pixel width divided by density; for example 1080 /
        // 2.625 = 411.43, truncated to 411 dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);


        // Must be present: the adapter below reads its image path, id and name.
        contactModel = (ContactModel) getIntent().getSerializableExtra("model");

        loveTimeDb = new LoveTimeDBAccess(getApplicationContext());

        btsFlag = getIntent().getIntExtra("isBTS", 2);

        // The native ad loads separately from the banner; its ad and ad events go to the two
        // listeners built on this activity.
        AdLoader adLoader2 = new AdLoader.Builder(this, getResources().getString(R.string.nativead))
                .forNativeAd(new NativeAdListener(LoveChatListActivity.this))
                .withAdListener(new AdLoadListener(LoveChatListActivity.this))
                .build();
        adLoader2.loadAd(new AdRequest.Builder().build());


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // With any other flag value, loveTimes keeps its initial empty list and the adapter shows
        // no rows. The casts need the database methods to return ArrayList instances.
        if(btsFlag==1) {
            loveTimes = (ArrayList<LoveTimeModel>) loveTimeDb.loadAllBTS();
        }
        else if (btsFlag==0){

            loveTimes = (ArrayList<LoveTimeModel>) loveTimeDb.loadAllBlackPink();

        }
        loveTimeAdapter = new LoveTime_Adapter(ToolHelper.background, loveTimes, getApplicationContext(), contactModel.imagepath, contactModel.getId(), contactModel.getName());
        LinearLayoutManager dayOfWeekLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(dayOfWeekLayoutManager);
        recyclerView.setAdapter(loveTimeAdapter);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: a new chat-and-video list screen is started and
        // this one finished, so back never returns to whatever launched this list.
        Intent questionListIntent = new Intent(this, ChatAndVideoCallListActivity.class);
        startActivity(questionListIntent);
        finish();

    }

}
