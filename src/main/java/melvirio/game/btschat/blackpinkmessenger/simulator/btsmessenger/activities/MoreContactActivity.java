/*
 * Lists every stored contact with the same adapter as the hub's strip. The list is tagged with
 * Tools.isFromMore, so screens opened from here, such as FacebookChatActivity, return to this list
 * on back.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter.HorizontalRecyclerViewAdapter;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database.ContactsDatabase;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.ToolHelper;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.utils.Tools;

/**
 * Every stored contact, each opening the same option dialog as the hub's strip.
 */
public class MoreContactActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ContactsDatabase contactsDatabase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_contact);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        contactsDatabase = new ContactsDatabase(this);
        // The database must be open before getAllContactData runs.
        contactsDatabase.open();
        recyclerView = findViewById(R.id.rvContacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The whole contact list is fetched here, before the close on the next line, and handed to
        // the adapter with ToolHelper.h_background.
        recyclerView.setAdapter(new HorizontalRecyclerViewAdapter(contactsDatabase.getAllContactData(), ToolHelper.h_background, this, Tools.isFromMore));
        contactsDatabase.close();
    }
}
