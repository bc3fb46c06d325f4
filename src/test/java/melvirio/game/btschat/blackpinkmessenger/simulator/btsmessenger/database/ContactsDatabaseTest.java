package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.ContactModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ContactsDatabaseTest {

    private ContactsDatabase db;

    @Before
    public void setUp() {
        db = new ContactsDatabase(RuntimeEnvironment.getApplication());
        db.open();
    }

    @After
    public void tearDown() {
        db.close();
    }

    private static ContactModel contact(String name, int isBts) {
        ContactModel c = new ContactModel();
        c.setName(name);
        c.setNumber("5550100");
        c.setStatus("online");
        c.setImagepath("v_min");
        c.setVideopath("game_v");
        c.setIsBts(isBts);
        return c;
    }

    @Test
    public void addListUpdateDelete() {
        assertFalse(db.isFav());
        db.AddContactData(contact("V", 1));
        db.AddContactData(contact("Mine", 2));
        assertTrue(db.isFav());

        ArrayList<ContactModel> all = db.getAllContactData();
        assertEquals(2, all.size());
        assertEquals("V", all.get(0).getName());
        assertEquals(2, all.get(1).getIsBts());
        assertEquals("game_v", all.get(1).getVideopath());

        ContactModel changed = all.get(1);
        changed.setName("Renamed");
        db.UpdateContactData(changed);
        assertEquals("Renamed", db.getAllContactData().get(1).getName());
        // the flag is not among the updated columns
        assertEquals(2, db.getAllContactData().get(1).getIsBts());

        db.DeleteContact(all.get(0).getId());
        all = db.getAllContactData();
        assertEquals(1, all.size());
        assertEquals("Renamed", all.get(0).getName());
    }

    @Test
    public void searchesMatchIdAndName() {
        db.AddContactData(contact("Jimin", 1));
        int id = db.getAllContactData().get(0).getId();
        assertEquals(1, db.searchAllContactData("im", id).size());
        assertEquals(0, db.searchAllContactData("zz", id).size());
        assertEquals(0, db.searchAllContactData("im", id + 1).size());
        assertEquals(1, db.getTypeContactData(id, "Jimin").size());
        assertEquals(0, db.getTypeContactData(id, "jimin").size());
        assertTrue(db.validRecord(id));
        assertFalse(db.validRecord(id + 1));
    }

    @Test
    public void customChatContactsKeepTheirMessageFields() {
        db.insertNote(new ContactModel("/x/a.jpg", "Friend", "hi", "10:00", "Online"));
        ArrayList<ContactModel> chats = db.getAllItemFakeChat();
        assertEquals(1, chats.size());
        ContactModel c = chats.get(0);
        assertEquals("Friend", c.getName());
        assertEquals("hi", c.getMessage());
        assertEquals("/x/a.jpg", db.getFakeChat(c.getId()).getImagepath());

        c.setName("Friend 2");
        c.setImagepath("/x/b.jpg");
        db.updateData(c);
        db.open();
        assertEquals("/x/b.jpg", db.getSenderImage(c.getId()));
        assertEquals("Friend 2", db.getAllItemFakeChat().get(0).getName());
    }
}
