/*
 * Robolectric tests of the chat hub, the full contact list and the custom-chat tab, backed by
 * ContactsDatabase and CChatSaveMSgDB. openHub builds the hub, drains the main looper and lays out
 * both lists so view holders exist; options taps a row and returns the dialog that tap opens. The
 * tests check that the eleven built-in contacts are stored only once and that each dialog option
 * starts the right screen with the contact's extras. They also check that the more-contacts list
 * counts an extra ad row, and that the custom-chat tab lists saved chats and reacts to the
 * HIDE_TEXT broadcast.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.FacebookChatActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.ScheduleCallScreenActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.activityCustomChat.CreateCChatActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.activityCustomChat.MessengerCustomActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.databaseCustomChat.CChatSaveMSgDB;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.modelCustomChat.CustomMessageModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.utilsCustomChat.Constants;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database.ContactsDatabase;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.ToolHelper;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.ContactModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.utils.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChatHubTest {

    public static ChatAndVideoCallListActivity openHub() {
        // Idling before layout lets work posted during setup run, so the adapters hold their items
        // when the lists are measured.
        ChatAndVideoCallListActivity hub = Robolectric.buildActivity(ChatAndVideoCallListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        lay(hub.horizontalList);
        lay(hub.verticalList);
        return hub;
    }

    static void lay(RecyclerView list) {
        // EXACTLY specs fix the size at 1080 by 1920 whatever the layout params say, so a
        // predictable set of rows gets bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    static ArrayList<ContactModel> storedContacts() {
        // Opens and closes its own connection on each call, so storedContacts can be called
        // several times in one test.
        ContactsDatabase db = new ContactsDatabase(RuntimeEnvironment.getApplication());
        db.open();
        ArrayList<ContactModel> contacts = db.getAllContactData();
        db.close();
        return contacts;
    }

    /** Taps the contact at row in the list and returns its option dialog. */
    static Dialog options(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so row
        // must be among those that lay() made visible.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstOpenStoresTheElevenContactsOnce() {
        ChatAndVideoCallListActivity hub = openHub();
        // There are eleven rows after the first open. Index 10, the last built-in contact, has
        // isBts 0.
        assertEquals(11, storedContacts().size());
        assertEquals("Jisoo", storedContacts().get(10).getName());
        assertEquals(0, storedContacts().get(10).getIsBts());
        assertEquals(11, hub.horizontalList.getAdapter().getItemCount());
        // Opening the hub a second time must not insert the built-in contacts again, so the count
        // stays at eleven.
        openHub();
        assertEquals(11, storedContacts().size());
        hub.moreText.performClick();
        assertEquals(MoreContactActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactOptionsOpenTheRightScreens() {
        ChatAndVideoCallListActivity hub = openHub();
        // Row 0's video-call option goes to the scheduling screen with Tools.isFromHome and the
        // row's bg drawable passed as bgImage.
        options(hub.horizontalList, 0).findViewById(R.id.rlVideoCall).performClick();
        Intent call = shadowOf(hub).getNextStartedActivity();
        assertEquals(ScheduleCallScreenActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("V", call.getStringExtra("name"));
        assertEquals(1, call.getIntExtra("id", 0));
        assertEquals("v_min", call.getStringExtra("imgpath"));
        assertEquals(Tools.isFromHome, call.getStringExtra(Tools.isFrom));
        assertEquals(hub.contacts.get(0).getBg(), call.getIntExtra("bgImage", 0));

        // The auto-chat option on row 7 opens FacebookChatActivity. Ids here equal the row plus
        // one, so row 7 carries id 8.
        options(hub.horizontalList, 7).findViewById(R.id.rlAutoChat).performClick();
        Intent chat = shadowOf(hub).getNextStartedActivity();
        assertEquals(FacebookChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Jennie", chat.getStringExtra("name"));
        assertEquals(8, chat.getIntExtra("id", 0));
        assertEquals("game_jennie", chat.getStringExtra("videopath"));

        Dialog dialog = options(hub.horizontalList, 2);
        // The love-time option is visible for this built-in contact; the next test shows it hidden
        // for a created one.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rlLoveTime).getVisibility());
        dialog.findViewById(R.id.rlCreateChat).performClick();
        Intent custom = shadowOf(hub).getNextStartedActivity();
        assertEquals(MessengerCustomActivity.class.getName(), custom.getComponent().getClassName());
        assertEquals("Suga", custom.getStringExtra("namecontact"));
        assertEquals(3, custom.getIntExtra("id", 0));
        // Starting a custom chat also finishes the hub.
        assertTrue(hub.isFinishing());
    }

    @Test
    public void moreContactsListsEveryStoredContactAndHidesLoveTimeForCreatedOnes() {
        openHub();
        ContactsDatabase db = new ContactsDatabase(RuntimeEnvironment.getApplication());
        db.open();
        ContactModel created = new ContactModel();
        created.setName("Mina");
        created.setImagepath("image_placeholder");
        // This contact has isBts 2, and its option dialog below hides the love-time option.
        created.setIsBts(2);
        db.AddContactData(created);
        db.close();

        MoreContactActivity more = Robolectric.buildActivity(MoreContactActivity.class).setup().get();
        lay(more.recyclerView);
        // twelve contacts and the inline ad row after the fourth
        assertEquals(13, more.recyclerView.getAdapter().getItemCount());
        // Contacts take positions 0 to 3, the ad row takes 4, and the rest shift by one. So the
        // twelfth contact, added with id 12, sits at adapter position 12.
        Dialog dialog = options(more.recyclerView, 12);
        assertEquals(View.GONE, dialog.findViewById(R.id.rlLoveTime).getVisibility());
        dialog.findViewById(R.id.rlAutoChat).performClick();
        Intent chat = shadowOf(more).getNextStartedActivity();
        assertEquals(12, chat.getIntExtra("id", 0));
        // Starting a chat from this list passes Tools.isFromMore as the origin.
        assertEquals(Tools.isFromMore, chat.getStringExtra(Tools.isFrom));
    }

    @Test
    public void allContactsWithFourOrFewerShowsEachOnceWithoutAdRow() {
        ContactsDatabase db = new ContactsDatabase(RuntimeEnvironment.getApplication());
        db.open();
        // Only three contacts are added and the hub is never opened, so the eleven built-in
        // contacts are not stored in this test.
        for (int i = 0; i < 3; i++) {
            ContactModel contact = new ContactModel();
            contact.setName(ToolHelper.membernames[i]);
            contact.setImagepath(ToolHelper.memberimages[i]);
            db.AddContactData(contact);
        }
        db.close();
        MoreContactActivity more = Robolectric.buildActivity(MoreContactActivity.class).setup().get();
        lay(more.recyclerView);
        // Child count, not item count, confirms that exactly three rows are bound and that no ad
        // row is drawn.
        assertEquals(3, more.recyclerView.getChildCount());
    }

    @Test
    public void hideTextBroadcastHidesTheEmptyCustomListText() {
        ChatAndVideoCallListActivity hub = openHub();
        hub.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // With no saved custom chats, the empty-list text shows on tab 1.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.txtNoChat).getVisibility());
        // The broadcast is sent through the hub and delivered by idling; after that the empty-list
        // text must be gone.
        hub.sendBroadcast(new Intent(Constants.HIDE_TEXT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, hub.findViewById(R.id.txtNoChat).getVisibility());
    }

    @Test
    public void customChatTabListsCustomChatsAndStartsCreation() {
        CChatSaveMSgDB saved = new CChatSaveMSgDB(RuntimeEnvironment.getApplication());
        // One saved chat for contact id 4, inserted before the hub opens so the tab reads it.
        saved.insertChat(new CustomMessageModel(4, "see you soon", "", "jungkook_min", 0, 2, "10:00 AM"));
        ChatAndVideoCallListActivity hub = openHub();
        hub.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting tab 1 hides the contact list, and the custom chat list is shown.
        assertEquals(View.GONE, hub.verticalList.getVisibility());
        RecyclerView custom = hub.findViewById(R.id.rvCustomChat);
        lay(custom);
        assertEquals(1, custom.getAdapter().getItemCount());
        assertEquals(View.GONE, hub.findViewById(R.id.txtNoChat).getVisibility());

        hub.findViewById(R.id.ivCreateChat).performClick();
        Intent create = shadowOf(hub).getNextStartedActivity();
        assertEquals(CreateCChatActivity.class.getName(), create.getComponent().getClassName());
        // The create screen receives a nonzero bg drawable id.
        assertTrue(create.getIntExtra("bg", 0) != 0);

        custom.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(MessengerCustomActivity.class.getName(), open.getComponent().getClassName());
        // Opening a saved chat passes its contact id, and the name arrives as Jungkook even though
        // the saved row was inserted without that name.
        assertEquals(4, open.getIntExtra("id", 0));
        assertEquals("Jungkook", open.getStringExtra("namecontact"));
    }
}
