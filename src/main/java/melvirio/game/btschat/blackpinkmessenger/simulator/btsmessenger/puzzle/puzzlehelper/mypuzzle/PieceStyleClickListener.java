/*
 * Moves the piece style one step on each tap through the stored values 0, 1, 2, 3 and back to 0.
 * It shows that style's drawable at the right of the button and saves the new value under
 * "estilo_pieza" through the setting. The current value is read from the preferences on every tap,
 * so the cycle resumes from whatever is stored.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import unnamed.AdHelper;

public class PieceStyleClickListener implements View.OnClickListener {
    public final Button button;
    public final Context context;
    /**
     * Base size for the drawable bounds; the estilo0 image is sized to 9% by 7% of it.
     */
    public final int size;
    public final DrawaerSetting setting;
    public final SharedPreferences preferences;

    public PieceStyleClickListener(DrawaerSetting setting, SharedPreferences sharedPreferences, int size, Button button, Context context) {
        this.setting = setting;
        this.preferences = sharedPreferences;
        this.size = size;
        this.button = button;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A missing key reads as 0, so the first tap moves to style 1.
        int num_estilo = this.preferences.getInt("estilo_pieza", 0);
        Drawable estilo_pieza;
        if (num_estilo == 0) {
            // Drawables are loaded from GameSetting.appContext, not from the listener's own
            // context.
            estilo_pieza = ContextCompat.getDrawable(GameSetting.appContext, R.drawable.estilo1);
            // Value 0 shows estilo1, 1 shows estilo3 and 2 shows estilo4; each is sized by
            // AdHelper.setDrawableBounds from size with 7 and 100.
            AdHelper.setDrawableBounds(this.size, 7, 100, estilo_pieza, 0, 0);
            num_estilo = 1;
        } else if (num_estilo == 1) {
            estilo_pieza = ContextCompat.getDrawable(GameSetting.appContext, R.drawable.estilo3);
            AdHelper.setDrawableBounds(this.size, 7, 100, estilo_pieza, 0, 0);
            num_estilo = 2;
        } else if (num_estilo == 2) {
            estilo_pieza = ContextCompat.getDrawable(GameSetting.appContext, R.drawable.estilo4);
            AdHelper.setDrawableBounds(this.size, 7, 100, estilo_pieza, 0, 0);
            num_estilo = 3;
        } else {
            // Value 3, or any other unexpected value, wraps to 0 and shows estilo0.
            num_estilo = 0;
            estilo_pieza = ContextCompat.getDrawable(GameSetting.appContext, R.drawable.estilo0);
            // Bounds are set directly here, so a size of 1000 gives 90 by 70 pixels; they must be
            // set before setCompoundDrawables, which draws the drawable as sized.
            estilo_pieza.setBounds(0, 0, (this.size * 9) / 100, (this.size * 7) / 100);
        }
        this.button.setCompoundDrawables(null, null, estilo_pieza, null);
        this.setting.sharePrefData(this.context, "estilo_pieza", num_estilo);
    }
}
