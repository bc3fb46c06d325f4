/*
 * Runs a scripted chat with one contact. On start it loads the messages already stored for that
 * contact and messenger type, finds the highest pos_id among them, and queues the contact's later
 * rows from assets/auto_chat.json. playNext then shows the queued rows one at a time through show,
 * which stamps, stores and lists each message; the user's typed lines take the same path. The
 * handler and the open database are shared by these steps and released together in onDestroy.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.ChatAndVideoCallListActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.MoreContactActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter.AdapterChatFacebook;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database.MessegesDatabase;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.ToolHelper;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.MessageModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.utils.Tools;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Auto chat with one contact: the contact's lines of assets/auto_chat.json appear one after
 * another (pos_id order, each show_time seconds after the previous), the user can send their own,
 * and everything shown is stored under the contact's id with messenger type 2.
 */
public class FacebookChatActivity extends AppCompatActivity {

    /**
     * next indexes the next unplayed entry of script; a bgImage of 0 keeps the layout's own
     * background.
     */
    public int id, bgImage, next;
    public String isFrom;
    public RecyclerView recyclerView;
    public EditText edtMessage;
    public AdapterChatFacebook adapter;
    public MessegesDatabase msgDb;
    public ArrayList<MessageModel> script = new ArrayList<>();
    /**
     * Bound to the main looper, so delayed script steps run on the UI thread, where the adapter
     * and the list may be touched.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_chat);
        id = getIntent().getIntExtra("id", 0);
        bgImage = getIntent().getIntExtra("bgImage", 0);
        isFrom = getIntent().getStringExtra(Tools.isFrom);
        String imgpath = getIntent().getStringExtra("imgpath");
        if (bgImage != 0) {
            findViewById(R.id.llChatRoot).setBackgroundResource(bgImage);
        }
        ((TextView) findViewById(R.id.txtName)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.txtStatus)).setText(getIntent().getStringExtra("status"));
        ImageView profile = findViewById(R.id.ivProfile);
        if (imgpath != null && imgpath.contains("/")) {
            profile.setImageURI(Uri.parse(new File(imgpath).toString()));
        } else {
            profile.setImageResource(getResources().getIdentifier(imgpath, "drawable", getPackageName()));
        }
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.ivVideoCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies every extra of this screen's intent, so the schedule screen gets the same
                // name, id, imgpath and other values.
                startActivity(new Intent(FacebookChatActivity.this, ScheduleCallScreenActivity.class).putExtras(getIntent()));
            }
        });
        edtMessage = findViewById(R.id.edtMessage);
        findViewById(R.id.ivSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edtMessage.getText().toString().trim();
                // Input that is empty after trimming is ignored; the trimmed text is what gets
                // stored.
                if (text.isEmpty()) {
                    return;
                }
                MessageModel m = new MessageModel();
                m.setMsg_content(text);
                show(m);
                edtMessage.setText("");
            }
        });

        msgDb = new MessegesDatabase(this);
        msgDb.open();
        adapter = new AdapterChatFacebook(this);
        // Only rows for this contact id with the messenger type ToolHelper.fbid are loaded, the
        // same type that show writes.
        adapter.setItems(msgDb.getMessegesByUserMsg(id, ToolHelper.fbid));
        recyclerView = findViewById(R.id.rvChat);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The script resumes after the last of its lines already shown.
        int shownPos = 0;
        for (MessageModel m : adapter.messages) {
            // Example: stored pos_id values 1, 2 and 3 give shownPos 3, so only rows with pos_id 4
            // or more are queued; with nothing stored, shownPos stays 0 and the contact's whole
            // script plays.
            shownPos = Math.max(shownPos, m.getPos_id());
        }
        try {
            JSONArray rows = new JSONObject(IOUtils.toString(getAssets().open("auto_chat.json"), "UTF-8")).getJSONArray("rows");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // Rows are kept in file order; nothing here sorts them by pos_id.
                if (row.getInt("sender_id") == id && row.getInt("pos_id") > shownPos) {
                    MessageModel m = new MessageModel();
                    m.setSender_id(id);
                    m.setPos_id(row.getInt("pos_id"));
                    m.setShow_time(row.getInt("show_time"));
                    m.setIsfromme(row.getInt("isfromme"));
                    m.setMsg_content(row.getString("msg_content"));
                    script.add(m);
                }
            }
        } catch (Exception e) {
            // If reading or parsing fails, rows added before the failure stay in script and still
            // play.
            e.printStackTrace();
        }
        playNext();
    }

    public void playNext() {
        // Ends the chain once every queued row has been posted; an empty script posts nothing.
        if (next >= script.size()) {
            return;
        }
        final MessageModel m = script.get(next++);
        // Each row's delay starts when the previous row is shown, so show_time values 2 and 5 put
        // the rows at 2 s and 7 s after start.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show(m);
                playNext();
            }
        }, m.getShow_time() * 1000L);
    }

    /** Stores the message under the contact and adds it to the list. */
    public void show(MessageModel m) {
        // Every message gets the same messenger type that the loader in onCreate filters on, so it
        // reappears on the next visit.
        m.setMessengertype(ToolHelper.fbid);
        // 12-hour time with an AM/PM marker, for example 03:07 PM.
        m.setMsg_date(new SimpleDateFormat("hh:mm a").format(new Date()));
        m.setMsg_img("");
        msgDb.AddMessege(id, m);
        adapter.insertItem(m);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onBackPressed() {
        // Calling equals on the constant gives false for a null isFrom, which falls back to the
        // chat list.
        Class<?> back = Tools.isFromMore.equals(isFrom) ? MoreContactActivity.class : ChatAndVideoCallListActivity.class;
        startActivity(new Intent(this, back));
        finish();
    }

    @Override
    public void onDestroy() {
        // Pending script steps are dropped first, so none can call show after the database is
        // closed.
        handler.removeCallbacksAndMessages(null);
        msgDb.close();
        super.onDestroy();
    }
}
