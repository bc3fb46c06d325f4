/*
 * Plays FacebookChatActivity's scripted conversation on Robolectric's paused main looper, where
 * idling the clock releases the scripted messages one at a time. In the first test, a sent message
 * is appended to the adapter and stored in MessegesDatabase, and the hub later shows it as the
 * chat's last message. The second test checks that a reopened chat keeps the lines already shown
 * and continues the script. It also checks that the video call and back buttons route by the
 * Tools.isFrom origin passed in.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.ChatAndVideoCallListActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.MoreContactActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter.AdapterChatFacebook;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database.MessegesDatabase;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.MYSharedPreferance;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.MessageModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.utils.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FacebookChatActivityTest {

    /**
     * Builds and fully sets up a chat with the extras the activity reads: contact id, name, image
     * name and origin under Tools.isFrom.
     */
    static ActivityController<FacebookChatActivity> chatWith(int id, String name, String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacebookChatActivity.class)
                .putExtra("id", id).putExtra("name", name).putExtra("imgpath", "v_min").putExtra(Tools.isFrom, from);
        return Robolectric.buildActivity(FacebookChatActivity.class, intent).setup();
    }

    /**
     * Measures and lays out the list at 1080×1920 so that view holders exist, then returns the
     * message text of the given row. The row must be on screen and be an ItemViewHolder.
     */
    static String shownText(FacebookChatActivity chat, int row) {
        chat.recyclerView.measure(1080, 1920);
        chat.recyclerView.layout(0, 0, 1080, 1920);
        AdapterChatFacebook.ItemViewHolder holder = (AdapterChatFacebook.ItemViewHolder) chat.recyclerView.findViewHolderForAdapterPosition(row);
        return holder.textContent.getText().toString();
    }

    @Test
    public void scriptPlaysInOrderAndSentMessageIsStoredAndListedInTheHub() {
        Robolectric.buildActivity(ChatAndVideoCallListActivity.class).setup();
        // The greeting is built from this stored name: "Mina" gives "Hi Mina! It's V.".
        MYSharedPreferance.writeString(RuntimeEnvironment.getApplication(), "name", "Mina");
        FacebookChatActivity chat = chatWith(1, "V", Tools.isFromHome).get();
        // One second of main-looper time shows only the first scripted line; five more seconds
        // bring the count to three.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, chat.adapter.getItemCount());
        assertEquals("Hi Mina! It's V.", shownText(chat, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(3, chat.adapter.getItemCount());
        assertEquals("I just finished practice.", shownText(chat, 2));

        // A one-element array lets the anonymous observer hand the insert position back.
        final int[] inserted = {-1};
        chat.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
            }
        });
        chat.edtMessage.setText("See you at eight");
        chat.findViewById(R.id.ivSend).performClick();
        // The sent message is inserted at position 3, after the three scripted ones.
        assertEquals(3, inserted[0]);
        assertEquals("See you at eight", shownText(chat, 3));
        MessegesDatabase db = new MessegesDatabase(RuntimeEnvironment.getApplication());
        db.open();
        // Four rows are stored for contact 1, the three scripted lines plus the sent one, and the
        // fourth row has isfromme 0.
        ArrayList<MessageModel> stored = db.getMessegesByUserMsg(1, 2);
        db.close();
        assertEquals(4, stored.size());
        assertEquals(0, stored.get(3).getIsfromme());

        chat.onBackPressed();
        assertEquals(ChatAndVideoCallListActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // A fresh hub, laid out so that its first row exists, lists one chat whose last-message
        // text is the one just sent.
        ChatAndVideoCallListActivity hub = Robolectric.buildActivity(ChatAndVideoCallListActivity.class).setup().get();
        hub.verticalList.measure(1080, 1920);
        hub.verticalList.layout(0, 0, 1080, 1920);
        assertEquals(1, hub.chatList.size());
        TextView last = hub.verticalList.getChildAt(0).findViewById(R.id.txtLastMsg);
        assertEquals("See you at eight", last.getText().toString());
    }

    @Test
    public void reopenedChatResumesTheScriptAndBackReturnsToAllContacts() {
        Robolectric.buildActivity(ChatAndVideoCallListActivity.class).setup();
        ActivityController<FacebookChatActivity> first = chatWith(2, "Jimin", Tools.isFromMore);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first chat is destroyed after one line has been shown. The second instance starts
        // with that line and needs ten more seconds for the next one.
        first.destroy();
        FacebookChatActivity chat = chatWith(2, "Jimin", Tools.isFromMore).get();
        assertEquals(1, chat.adapter.getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, chat.adapter.getItemCount());
        assertEquals("Did you eat well today?", shownText(chat, 1));
        chat.findViewById(R.id.ivVideoCall).performClick();
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(ScheduleCallScreenActivity.class.getName(), call.getComponent().getClassName());
        // The call screen receives the contact id and the same origin. Back from a chat opened
        // with isFromMore goes to MoreContactActivity, not the hub.
        assertEquals(2, call.getIntExtra("id", 0));
        assertEquals(Tools.isFromMore, call.getStringExtra(Tools.isFrom));
        chat.findViewById(R.id.ivBack).performClick();
        assertEquals(MoreContactActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }
}
