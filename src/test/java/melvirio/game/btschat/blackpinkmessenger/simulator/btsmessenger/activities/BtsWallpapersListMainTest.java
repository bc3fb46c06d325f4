/*
 * Robolectric test of the wallpaper category home screen, fed by ArchiveServer with Conscrypt
 * turned off. It waits for the static progress dialog to close and lays the grid out so that view
 * holders exist. It then checks each category tile's name and item count, and checks that a tap
 * records the chosen category in static Constants fields before opening BtsCategoryList.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import archive.ArchiveServer;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BtsWallpapersListMainTest {

    /**
     * Returns the text of the TextView with the given id inside a tile.
     */
    static String text(View tile, int id) {
        return ((TextView) tile.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsOneTilePerCategoryAndATapOpensIt() throws Exception {
        ArchiveServer.start();
        BtsWallpapersListMain activity = Robolectric.buildActivity(BtsWallpapersListMain.class).setup().get();
        WallpapersTest.await(() -> !BtsWallpapersListMain.progressDialog.isShowing());
        RecyclerView grid = activity.findViewById(R.id.recwallist);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);

        assertEquals(2, grid.getAdapter().getItemCount());
        View rm = grid.findViewHolderForAdapterPosition(0).itemView;
        View jungkook = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("RM", text(rm, R.id.txtcatname));
        assertEquals("3", text(rm, R.id.txtcatitems));
        assertEquals("Jungkook", text(jungkook, R.id.txtcatname));
        assertEquals("2", text(jungkook, R.id.txtcatitems));

        jungkook.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BtsCategoryList.class.getName(), next.getComponent().getClassName());
        // The category's identifier and display name reach the next screen through static
        // Constants fields, not intent extras.
        assertEquals("bts-jungkook-wallpapers", Constants.catidentifier);
        assertEquals("Jungkook", Constants.catname);
    }
}
