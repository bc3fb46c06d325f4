/*
 * Builds the chat home screen: an adaptive banner ad, two tabs (Auto Chat and Custom Chat) kept in
 * step with a ViewPager, a horizontal strip of contacts and a vertical list of recent chats.
 * Contacts come from ContactsDatabase; when isFav() returns false, the table is first seeded from
 * parallel arrays in ToolHelper. The database is opened and closed around each read, then reopened
 * through a new instance for a favourites pass. That pass joins the favourites with
 * MessegesDatabase to make one ChatListModel for each contact that has messages.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.CreateProfile;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter.ChatTypeAdapter;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter.HorizontalRecyclerViewAdapter;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter.Vartical_Recycler_Adapter;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database.ContactsDatabase;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database.MessegesDatabase;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.ToolHelper;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.ChatListModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.ContactModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.MessageModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.utils.Tools;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AdHelper;

public class ChatAndVideoCallListActivity extends AppCompatActivity {
    public TabLayout tabLayout;

    public ViewPager viewPager;
    public TextView moreText;
    public ArrayList<ContactModel> contacts = new ArrayList<>();
    public RecyclerView verticalList;

    public ContactsDatabase contactsDatabase;
    public MessegesDatabase msg_db;
    public ArrayList<MessageModel> messages = new ArrayList<>();
    public ArrayList<ChatListModel> chatListBuilt = new ArrayList<>();
    public FrameLayout adFrame;
    public AdView adView;

    public ArrayList<ChatListModel> chatList = new ArrayList<ChatListModel>();
    public RecyclerView horizontalList;
    public ArrayList<ContactModel> favContacts = new ArrayList<>();
    public ImageView  ivAdd, backButton;


    @Override
    public void onBackPressed() {
        // Back always opens DrawerActivity and closes this screen; the back icon takes the same
        // path.
        startActivity(new Intent(getApplicationContext(),DrawerActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_and_video_call_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        moreText = findViewById(R.id.txtMore);
        backButton = findViewById(R.id.ivBack);
        adFrame = findViewById(R.id.fmAdaptive);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adbanner));
        AdRequest loadAd = AdHelper.prepareBanner(adFrame, adView);
        DisplayMetrics displayMetrics = AdHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int)(displayMetrics.widthPixels / displayMetrics.density));
        adView.setAdSize(adSize );
        adView.loadAd(loadAd);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The toolbar becomes the action bar only when the layout has one, and its title and home
        // icon are then hidden.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
        tabLayout.addTab(tabLayout.newTab().setText("Auto Chat"));
        tabLayout.addTab(tabLayout.newTab().setText("Custom Chat"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter receives the tab count, 2 here, which matches the two tabs just added.
        ChatTypeAdapter adapter = new ChatTypeAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Two-way sync: swiping pages updates the selected tab through this listener, and tapping
        // a tab moves the pager in onTabSelected.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        horizontalList = (RecyclerView) findViewById(R.id.horizontalRecyclerView);
        ivAdd = (ImageView) findViewById(R.id.ivAdd);
        verticalList = (RecyclerView) findViewById(R.id.varticalRecyclerView);
        contactsDatabase = new ContactsDatabase(this);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), CreateProfile.class));

            }
        });

        contactsDatabase.open();
        if (contactsDatabase.isFav()) {
            // On a new activity contacts starts empty, so the else branch runs and the list is
            // filled from the table.
            if (contacts.size() > 0) {
                contacts.clear();
            } else {
                contacts.addAll(contactsDatabase.getAllContactData());
            }
        } else {
            // Seeds one contact per member name. The other ToolHelper arrays are read at the same
            // index, so each must be at least as long as membernames, or the loop throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < ToolHelper.membernames.length; i++) {
                ContactModel model = new ContactModel();
                model.setName(ToolHelper.membernames[i]);
                model.setNumber(ToolHelper.membernumber[i]);
                model.setVideopath(ToolHelper.membervideo[i]);
                model.setImagepath(ToolHelper.memberimages[i]);

                model.setStatus(ToolHelper.memberstatus[i]);
                model.setIsBts(ToolHelper.isBts[i]);
                // Each seeded contact is stamped with the time of seeding in 12-hour form; for
                // example, 2:05 in the afternoon becomes "02:05 PM".
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
                Date currentTime = new Date();
                String dte = sdf.format(currentTime);
                model.setTime(dte);
                contactsDatabase.AddContactData(model);
            }
            if (contacts.size() > 0) {
                contacts.clear();
            } else {
                contacts.addAll(contactsDatabase.getAllContactData());
            }
        }
        // The first connection is closed here; the favourites pass below opens a new
        // ContactsDatabase instance.
        contactsDatabase.close();

        System.out.println(AdHelper.newStringBuilder("contact list data size==").append(contacts.size()).toString());

        // Tools.isFromHome is read once here and passed into the strip's adapter.
        HorizontalRecyclerViewAdapter hObjAdapter = new HorizontalRecyclerViewAdapter(contacts, ToolHelper.h_background, ChatAndVideoCallListActivity.this, Tools.isFromHome);
        LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
        horizontalList.setLayoutManager(HorizontalLayout);
        horizontalList.setAdapter(hObjAdapter);

        contactsDatabase = new ContactsDatabase(this);
        contactsDatabase.open();
        // favContacts is filled only if this second isFav() call returns true; otherwise the loop
        // below has nothing to walk and the chat list stays empty.
        if (contactsDatabase.isFav()) {
            if (favContacts.size() > 0) {
                favContacts.clear();
            } else {
                favContacts.addAll(contactsDatabase.getAllContactData());
            }
        }
        contactsDatabase.close();

        msg_db = new MessegesDatabase(this);
        msg_db.open();
        // For each favourite, 2 is passed to both the check and the fetch. The entry that
        // AdHelper.getFromEnd returns from that contact's messages supplies the preview text, time
        // and messenger type.
        for (int i = 0; i < favContacts.size(); i++) {
            if(msg_db.CheckMessegesByUserMessenger(favContacts.get(i).getId(),2)){
                messages.addAll(msg_db.getMessegesByUserMsg(favContacts.get(i).getId(),2));

                // The size check skips a contact whose fetch added nothing, even when the check
                // passed. Since messages is cleared after each built entry, it holds only the
                // current contact's messages.
                if (messages.size() > 0) {
                    ChatListModel model = new ChatListModel();
                    model.setId(favContacts.get(i).getId());
                    model.setName(favContacts.get(i).getName());
                    model.setNumber(favContacts.get(i).getNumber());
                    model.setVideopath(favContacts.get(i).getVideopath());
                    model.setStatus(favContacts.get(i).getStatus());
                    model.setImagepath(favContacts.get(i).getImagepath());
                    model.setLatsmessege(((MessageModel) AdHelper.getFromEnd(messages, -1)).getMsg_content());
                    model.setLatsmessegetime(((MessageModel) AdHelper.getFromEnd(messages, -1)).getMsg_date());
                    model.setMessengertype(((MessageModel) AdHelper.getFromEnd(messages, -1)).getMessengertype());
                    chatListBuilt.add(model);
                    messages.clear();
                }
            }
        }

        // Copies the built entries into chatList, which is the list handed to the vertical
        // adapter.
        chatList.clear();
        chatList.addAll(chatListBuilt);
        System.out.println(AdHelper.newStringBuilder("chat list size==").append(chatList.size()).toString());
        // The vertical list uses ToolHelper.background, while the strip above uses h_background,
        // and it is passed the string "auto".
        Vartical_Recycler_Adapter varticalAdapter = new Vartical_Recycler_Adapter(ToolHelper.background,
                chatList, this, "auto"
        );

        verticalList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        verticalList.setAdapter(varticalAdapter);

        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MoreContactActivity.class));
            }
        });
    }
}
