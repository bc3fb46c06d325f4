/*
 * Robolectric tests for the home screen. One opens the settings popup, works every control and
 * checks that each choice is saved in the "MisPreferencias" preferences, then checks the back,
 * start and share actions. The other writes a best-time row into the "DBPuntuacion" database and
 * checks that the label shows its count and time. Both read drawn pixels or resource ids, so they
 * run with native graphics.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.BtsCategoryImages;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeSettingsTest {

    /** The colour at the middle of the toggle, as it is drawn. */
    private static int look(View toggle) {
        // Draws the toggle's current background off-screen and samples the centre pixel (32, 16),
        // so a state change can be detected by colour alone.
        Bitmap bitmap = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        // A drawable paints only inside its bounds, so without these the bitmap would stay blank.
        toggle.getBackground().setBounds(0, 0, 64, 32);
        toggle.getBackground().draw(new Canvas(bitmap));
        return bitmap.getPixel(32, 16);
    }

    @Test
    public void homeSettingsPopupSavesEveryChoice() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MisPreferencias", 0).edit().putInt("estilo_pieza", 3).commit();
        BtsHomeActivity home = Robolectric.buildActivity(BtsHomeActivity.class).setup().get();
        // Runs work the activity posted during setup before the popup is opened.
        shadowOf(Looper.getMainLooper()).idle();
        home.laysettings.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = popup.getContentView();
        assertEquals(R.drawable.estilo3, shadowOf(((ImageView) v.findViewById(R.id.estilo_pieza)).getDrawable()).getCreatedFromResId());
        int adjustOff = look(v.findViewById(R.id.ajuste));
        v.findViewById(R.id.ajuste).performClick();
        assertNotEquals(adjustOff, look(v.findViewById(R.id.ajuste)));
        v.findViewById(R.id.ajuste).performClick();
        ((SeekBar) v.findViewById(R.id.seekBar1)).setProgress(25);
        v.findViewById(R.id.estilo_pieza).performClick();
        // This is the third click on this toggle overall (off, on, off, on), so 1 is expected.
        v.findViewById(R.id.ajuste).performClick();
        v.findViewById(R.id.ordenar).performClick();
        v.findViewById(R.id.sonido).performClick();
        // The saved values are only checked after the popup is closed here.
        v.findViewById(R.id.imgBack).performClick();

        SharedPreferences p = home.getSharedPreferences("MisPreferencias", 0);
        assertEquals(64, p.getInt("num_piezas", 0));
        assertEquals(4, p.getInt("estilo_pieza", 0));
        assertEquals(1, p.getInt("num_ajuste", 0));
        // A default of 1 makes a missing key fail, rather than pass as 0.
        assertEquals(0, p.getInt("num_ordenar", 1));
        assertEquals(0, p.getInt("num_sonido", 1));

        // no interstitial is loaded, so back asks before leaving
        home.onBackPressed();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        home.laystartgame.performClick();
        assertEquals(BtsCategoryImages.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.llShare.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void bestTimesPopupShowsTheSavedTimeAndCount() {
        BtsHomeActivity home = Robolectric.buildActivity(BtsHomeActivity.class).setup().get();
        SQLiteDatabase db = new DataBaseSQLiteHelper(home, "DBPuntuacion", null, 1).getWritableDatabase();
        // 75 seconds should display as 01:15 (1×60 + 15), and 3 as the count.
        db.execSQL("INSERT INTO GameTimer (nombre, crono16, hechos16) VALUES (?, ?, ?)", new Object[] {"estilo_0", 75, 3});
        // Closed so the helper's later read sees the committed row.
        db.close();
        Funcations times = new Funcations();
        times.createFuncations(0, home);
        // Lets delayed label updates run before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        String label = times.sizeLabels[0].getText().toString();
        assertTrue(label, label.contains(": 3") && label.endsWith("01:15"));
    }
}
