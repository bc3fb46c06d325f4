/*
 * Exercises the download records of Database under Robolectric. A row stored with AddGameData is
 * found by isExistDown, validRecord and getPath only when both its name and its directory match,
 * and DeleteData removes it again.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.DownModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void downloadIsFoundByNameAndDirectoryOnly() {
        Database db = new Database(RuntimeEnvironment.getApplication());
        db.open();
        assertFalse(db.isExistDown());
        DownModel m = new DownModel();
        // The name holds an apostrophe, so every lookup and the delete below run with a quote
        // character inside the key.
        m.setName("Tom's Song.mp3");
        m.setDir("Rings");
        m.setPath("/files/Rings/Tom's Song.mp3");
        db.AddGameData(m);

        assertTrue(db.isExistDown());
        assertTrue(db.validRecord("Tom's Song.mp3", "Rings"));
        assertFalse(db.validRecord("Another.mp3", "Rings"));
        assertEquals("/files/Rings/Tom's Song.mp3", db.getPath("Tom's Song.mp3", "Rings"));
        // The same name under another directory yields null, so the directory is part of the
        // lookup key and the name alone does not match.
        assertNull(db.getPath("Tom's Song.mp3", "Other"));

        db.open();
        db.DeleteData("Tom's Song.mp3", "Rings");
        assertFalse(db.validRecord("Tom's Song.mp3", "Rings"));
    }
}
