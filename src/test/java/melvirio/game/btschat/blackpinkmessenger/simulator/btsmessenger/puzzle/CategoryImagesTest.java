/*
 * Walks the picture-puzzle menus end to end under Robolectric. Clicking a category in
 * BtsCategoryImages sets the static Constants.imagecatidname and starts CategoryImagesSub.
 * CategoryImagesSub is then built with no intent, so the chosen category reaches it only through
 * that shared field. Clicking a picture there starts BtsStaticGamePlayActivity with the picture
 * name and a load flag.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.Constants;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles.BtsStaticGamePlayActivity;

@RunWith(RobolectricTestRunner.class)
public class CategoryImagesTest {

    @Test
    public void categoryThenPictureStartsTheGameOnThatPicture() {
        BtsCategoryImages categories = Robolectric.buildActivity(BtsCategoryImages.class).setup().get();
        // Idling the main looper runs any posted work, so the rows exist before a view holder is
        // looked up by position.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = categories.recimagecategories;
        assertEquals(Constants.smallImageNameList.length + 1, grid.getAdapter().getItemCount());
        // Here, position 5 of the grid is expected to select the category named "jisoo".
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals("jisoo", Constants.imagecatidname);
        assertEquals(CategoryImagesSub.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());

        CategoryImagesSub pictures = Robolectric.buildActivity(CategoryImagesSub.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = pictures.recimagecategoriessub;
        assertEquals(10, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent game = shadowOf(pictures).getNextStartedActivity();
        assertEquals(BtsStaticGamePlayActivity.class.getName(), game.getComponent().getClassName());
        // Position 2 yields "jisoo3": the category name followed by a number one higher than the
        // zero-based position.
        assertEquals("jisoo3", game.getStringExtra("nombre_imagen"));
        // A para_cargar of 0 starts a new game; the jigsaw tests pass 1 to resume a saved one.
        assertEquals(0, game.getIntExtra("para_cargar", -1));
    }
}
