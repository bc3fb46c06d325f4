/*
 * Checks, under Robolectric, that contacts stored with AddContactData come back from
 * getAllContactData in insertion order with their fields intact. Each test gets a freshly opened
 * ContactsDatabase from setUp, and tearDown closes it.
 */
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

    /**
     * Only the name and the isBts flag vary between contacts, so the assertions can tell rows
     * apart by those two; every other field gets a fixed value.
     */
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
    public void addedContactsAreListedInOrder() {
        // isFav is checked on both sides of the inserts: false on the empty table and true once
        // two rows exist.
        assertFalse(db.isFav());
        db.AddContactData(contact("V", 1));
        db.AddContactData(contact("Mine", 2));
        assertTrue(db.isFav());

        ArrayList<ContactModel> all = db.getAllContactData();
        assertEquals(2, all.size());
        assertEquals("V", all.get(0).getName());
        // The second row keeps its isBts value of 2 and its video path, so columns other than the
        // name survive the round trip.
        assertEquals(2, all.get(1).getIsBts());
        assertEquals("game_v", all.get(1).getVideopath());
    }
}
