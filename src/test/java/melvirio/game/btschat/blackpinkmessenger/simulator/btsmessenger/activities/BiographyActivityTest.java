/*
 * Robolectric tests of the idol biography list and its detail page, checked against the bundled
 * biography.json asset instead of hard-coded text. The first test goes from the list to a detail
 * page, opens and closes a section, follows the external link and presses the list's back arrow.
 * The second test swaps in a subclass whose loadJSONFromAsset returns a row with missing keys, and
 * checks that nothing is shown. The tall screen qualifier lets every row be laid out at once so
 * each child can be inspected.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1800dp")
public class BiographyActivityTest {

    /** A list screen whose asset lacks keys, as a damaged file would. */
    public static class DamagedFile extends BiographyActivity {
        @Override
        public String loadJSONFromAsset() {
            // Only idol_id and stage_name are present, so the other keys the list reads are
            // absent. The second test expects the screen to end with an empty list and no adapter.
            return "{\"rows\":[{\"idol_id\":1,\"stage_name\":\"V\"}]}";
        }
    }

    /**
     * Drains tasks queued on the main looper so that posted work has run before any view is
     * inspected.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsEveryRowInOrderAndOpensTheIdolPage() throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("biography.json");
        // The \A delimiter makes Scanner return the whole stream as one token, so the asset is
        // read in full.
        JSONArray rows = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("rows");
        // Eleven rows are expected, and the loop below needs all of them to be laid out as
        // children.
        assertEquals(11, rows.length());

        BiographyActivity list = Robolectric.buildActivity(BiographyActivity.class).setup().get();
        idle();
        RecyclerView rv = list.findViewById(R.id.rvBiogrphy);
        // Child count equals row count only because the tall configured screen fits every row. On
        // a shorter screen the recycler would bind fewer children.
        assertEquals(rows.length(), rv.getChildCount());
        for (int i = 0; i < rows.length(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.txtIdolName);
            assertEquals(rows.getJSONObject(i).getString("stage_name"), name.getText().toString());
            assertNotNull(((ImageView) rv.getChildAt(i).findViewById(R.id.imgBTS)).getDrawable());
        }

        // Row 7 is tapped, and the same index is used below to read the expected values from the
        // asset.
        rv.getChildAt(7).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BiographyDetailsActivity.class.getName(), open.getComponent().getClassName());

        BiographyDetailsActivity page = Robolectric.buildActivity(BiographyDetailsActivity.class, open).setup().get();
        idle();
        JSONObject jennie = rows.getJSONObject(7);
        // The image key names a drawable. getIdentifier returns 0 when no such drawable exists,
        // hence the nonzero check before comparing it with the shown drawable's resource id.
        int picture = page.getResources().getIdentifier(jennie.getString("image"), "drawable", page.getPackageName());
        assertTrue(picture != 0);
        assertEquals(picture, shadowOf(((ImageView) page.findViewById(R.id.imgIdol)).getDrawable()).getCreatedFromResId());
        String facts = ((TextView) page.findViewById(R.id.txtFacts)).getText().toString();
        assertTrue(facts, facts.contains("Birth name: " + jennie.getString("birth_name")));
        assertTrue(facts, facts.contains("MBTI: " + jennie.getString("MBTI")));
        assertTrue(facts, facts.contains("Associated acts: BLACKPINK"));
        assertEquals(jennie.getString("dialog"), ((TextView) page.findViewById(R.id.txtDialog)).getText().toString());

        // Second section (early life): its arrow opens it, a second tap closes it.
        RecyclerView sections = page.findViewById(R.id.rvDetails);
        // The detail page has eleven sections, and row 1 holds the early_life text.
        assertEquals(11, sections.getAdapter().getItemCount());
        View row = sections.getChildAt(1);
        assertEquals(jennie.getString("early_life"), ((TextView) row.findViewById(R.id.txtIdolDialogLines)).getText().toString());
        View content = row.findViewById(R.id.rlExpand);
        assertEquals(View.GONE, content.getVisibility());
        row.findViewById(R.id.imgExpand).performClick();
        // Expansion is animated, so the looper is advanced one second to let it finish before
        // visibility and height are read. A height above zero shows the content was laid out.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(content.getHeight() > 0);
        row.findViewById(R.id.imgExpand).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, content.getVisibility());

        page.findViewById(R.id.lnkInsta).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(jennie.getString("insta_link")), link.getData());

        // The list screen's back arrow starts DrawerActivity.
        list.findViewById(R.id.ivDetailsBack).performClick();
        assertEquals(DrawerActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowMissingAKeyLeavesTheListEmpty() {
        BiographyActivity list = Robolectric.buildActivity(DamagedFile.class).setup().get();
        idle();
        assertTrue(list.biographies.isEmpty());
        // A null adapter shows that the adapter is set only after a successful parse.
        assertNull(((RecyclerView) list.findViewById(R.id.rvBiogrphy)).getAdapter());
    }
}
