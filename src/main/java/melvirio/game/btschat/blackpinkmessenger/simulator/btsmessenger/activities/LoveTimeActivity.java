/*
 * Plays a Love Time script as a paced exchange. The script is loaded once from LoveTimeDBAccess.
 * The playNext runnable then adds the user's line, adds the reply a second later, and six seconds
 * after that posts itself again until the script runs out. The activity stores none of the lines,
 * so each visit starts the script over from the first one.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter.AdapterLoveChat;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.db.LoveTimeDBAccess;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.LoveChatModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.MessageModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Plays one Love Time title: each script line is the user's chat, then the idol's reply, which
 * AdapterLoveChat shows as "typing" for 5 s first.
 */
public class LoveTimeActivity extends AppCompatActivity {

    /**
     * Milliseconds. With these values the first chat shows at 1 s, its reply at 2 s, the next chat
     * at 8 s and that reply at 9 s.
     */
    public static final long REPLY_DELAY = 1000, NEXT_DELAY = 6000;
    public int idolId, next;
    public RecyclerView recyclerView;
    public AdapterLoveChat adapter;
    public ArrayList<LoveChatModel> script;
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A field rather than a local runnable, so it can post itself again and be cancelled along
     * with the handler's other callbacks.
     */
    public Runnable playNext = new Runnable() {
        @Override
        public void run() {
            // Ends the loop; an empty script shows nothing.
            if (next >= script.size()) {
                return;
            }
            final LoveChatModel line = script.get(next++);
            add(0, line.getChat());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    add(1, line.getChat_reply());
                    // The next step is posted only after the reply has been added, so chats and
                    // replies never overlap.
                    handler.postDelayed(playNext, NEXT_DELAY);
                }
            }, REPLY_DELAY);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_time);
        idolId = getIntent().getIntExtra("idolId", 0);
        int bg = getIntent().getIntExtra("bg", 0);
        if (bg != 0) {
            findViewById(R.id.llLoveRoot).setBackgroundResource(bg);
        }
        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.txtIdolName)).setText(getIntent().getStringExtra("idolName"));
        ((ImageView) findViewById(R.id.ivProfile)).setImageResource(getResources().getIdentifier(
                getIntent().getStringExtra("imgpath"), "drawable", getPackageName()));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter = new AdapterLoveChat(this);
        adapter.setItems(new ArrayList<MessageModel>());
        recyclerView = findViewById(R.id.rvLoveChat);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        LoveTimeDBAccess db = new LoveTimeDBAccess(this);
        // chatname_id picks the script, and the connection is closed as soon as its rows are read.
        script = db.loadChat(getIntent().getIntExtra("chatname_id", 0));
        db.close();
        handler.postDelayed(playNext, REPLY_DELAY);
    }

    /** Adds one line: isfromme 0 is the user's, 1 the idol's. */
    public void add(int isfromme, String text) {
        MessageModel m = new MessageModel();
        m.setIsfromme(isfromme);
        // Idol lines carry the idol's id as sender; user lines carry 0.
        m.setSender_id(isfromme == 1 ? idolId : 0);
        m.setMsg_content(text);
        m.setMsg_date(new SimpleDateFormat("hh:mm a").format(new Date()));
        m.setMsg_img("");
        adapter.insertItem(m);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onDestroy() {
        // Removes both kinds of pending step, so nothing is added after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
