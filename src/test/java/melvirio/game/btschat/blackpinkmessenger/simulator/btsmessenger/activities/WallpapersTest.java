/*
 * Checks the wallpaper category screen with ArchiveServer started before each test. openCategory
 * puts the category identifier and name into Constants statics, builds BtsCategoryList, and waits
 * through await until its static progress dialog is hidden. Results are read from the static
 * homelist and from the activity's recycler. Tapping a thumbnail writes the chosen link and model
 * back into Constants before the detail screen starts. Because this state is static, each test
 * sets it again before building the screen.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import archive.ArchiveServer;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.Constants;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallmodels.WallPaperModel;

/** The wallpaper screens against the archive.org stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    /**
     * Every thumbnail and full image is expected under this base; the host comes from
     * ArchiveServer.D1.
     */
    static final String DIR = "https://" + ArchiveServer.D1 + "/items/bts-rm-wallpapers/";

    @Before
    public void startServer() throws Exception {
        ArchiveServer.start();
    }

    /** Runs the main looper until the condition holds (Retrofit posts its callbacks there). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about 10 seconds, idling the main looper each
        // round so posted callbacks run. The final assertTrue fails the test if the condition
        // never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static BtsCategoryList openCategory(String identifier) throws InterruptedException {
        // The screen reads its category from these statics, so they must be set before
        // buildActivity.
        Constants.catidentifier = identifier;
        Constants.catname = "RM";
        BtsCategoryList activity = Robolectric.buildActivity(BtsCategoryList.class).setup().get();
        await(() -> !BtsCategoryList.progressDialog.isShowing());
        return activity;
    }

    @Test
    public void categoryListsItsWallpapersAndOpensOne() throws Exception {
        BtsCategoryList activity = openCategory("bts-rm-wallpapers");

        List<String> thumbs = new ArrayList<>();
        for (WallPaperModel model : BtsCategoryList.homelist) {
            // Each thumbnail URL is rebuilt from server, direct path and file name. All three must
            // equal DIR plus rmN_thumb.jpg, in order.
            thumbs.add("https://" + model.getServer() + model.getDirect() + "/" + model.getWallname());
            assertEquals("RM", model.getWallsubject());
        }
        assertEquals(List.of(DIR + "rm1_thumb.jpg", DIR + "rm2_thumb.jpg", DIR + "rm3_thumb.jpg"), thumbs);
        assertEquals(3, activity.reccatwallist.getAdapter().getItemCount());

        // Idling lets the recycler bind view holders before one is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        activity.reccatwallist.findViewHolderForAdapterPosition(1).itemView.findViewById(
                melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R.id.imgwall).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BtsDetailScreen.class.getName(), started.getComponent().getClassName());
        // The detail link drops _thumb: the second row's rm2_thumb.jpg leads to rm2.jpg.
        assertEquals(DIR + "rm2.jpg", Constants.DetailLink);
        assertEquals("rm2_thumb.jpg", Constants.DetailObj.getWallname());
    }

    @Test
    public void unknownCategoryDismissesTheDialogAndSaysSo() throws Exception {
        // An identifier the server doesn't know still ends the wait. The screen shows a toast,
        // leaves homelist empty and stays open.
        BtsCategoryList activity = openCategory("no-such-item");
        assertEquals("Server problem try again", ShadowToast.getTextOfLatestToast());
        assertTrue(BtsCategoryList.homelist.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        BtsCategoryList activity = openCategory("bts-rm-wallpapers");
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The positive button confirms leaving, and the screen finishes once the looper runs.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
