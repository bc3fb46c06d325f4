package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.BtsCategoryImages;

@RunWith(RobolectricTestRunner.class)
public class HomeSettingsTest {

    @Test
    public void homeSettingsPopupSavesEveryChoice() {
        BtsHomeActivity home = Robolectric.buildActivity(BtsHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.laysettings.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = popup.getContentView();
        ((SeekBar) v.findViewById(R.id.seekBar1)).setProgress(25);
        v.findViewById(R.id.estilo_pieza).performClick();
        v.findViewById(R.id.ajuste).performClick();
        v.findViewById(R.id.ordenar).performClick();
        v.findViewById(R.id.sonido).performClick();
        v.findViewById(R.id.imgBack).performClick();

        SharedPreferences p = home.getSharedPreferences("MisPreferencias", 0);
        assertEquals(64, p.getInt("num_piezas", 0));
        assertEquals(1, p.getInt("estilo_pieza", 0));
        assertEquals(1, p.getInt("num_ajuste", 0));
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
}
