/*
 * Toggles the shared sort mode between 0 and 1 on each tap, sets the button's right-hand drawable
 * to match, and stores the new value under "num_ordenar" through the setting.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

public class SortToggleClickListener implements View.OnClickListener {
    public final Context context;
    public final Button button;
    public final Drawable onDrawable;
    public final DrawaerSetting setting;
    public final Drawable offDrawable;

    /**
     * The on drawable is the third argument and the off drawable the fifth, after the context;
     * AdjustToggleClickListener takes its two drawables third and fourth.
     */
    public SortToggleClickListener(DrawaerSetting setting, Button button, Drawable drawable, Context context, Drawable drawable2) {
        this.setting = setting;
        this.button = button;
        this.onDrawable = drawable;
        this.context = context;
        this.offDrawable = drawable2;
    }

    @Override
    public void onClick(View v) {
        // Only 0 counts as off; 1, or the 2 that ResetGameClickListener sets, turns the mode off.
        if (this.setting.sortMode == 0) {
            // Drawables passed to setCompoundDrawables need their bounds set beforehand, or they
            // draw at zero size.
            this.button.setCompoundDrawables(null, null, this.onDrawable, null);
            this.setting.sortMode = 1;
            this.setting.sharePrefData(this.context, "num_ordenar", 1);
            return;
        }
        this.button.setCompoundDrawables(null, null, this.offDrawable, null);
        this.setting.sortMode = 0;
        this.setting.sharePrefData(this.context, "num_ordenar", 0);
    }
}
