/*
 * Flips the shared adjust setting between 0 and 1 when its button is tapped, swaps the button's
 * right-hand icon to match, and stores the new value under "num_ajuste" through the setting
 * object.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

public class AdjustToggleClickListener implements View.OnClickListener {
    public final Context context;
    public final Drawable onDrawable;
    public final Drawable offDrawable;
    public final Button button;
    public final DrawaerSetting setting;

    public AdjustToggleClickListener(DrawaerSetting setting, Button button, Drawable drawable, Drawable drawable2, Context context) {
        this.setting = setting;
        this.button = button;
        this.onDrawable = drawable;
        this.offDrawable = drawable2;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Only 0 counts as off, so any non-zero value, not just 1, is turned back to 0.
        if (this.setting.adjustMode == 0) {
            this.setting.adjustMode = 1;
            // setCompoundDrawables draws with the bounds already set on each drawable, so the
            // caller must size both drawables first.
            this.button.setCompoundDrawables(null, null, this.onDrawable, null);
        } else {
            this.setting.adjustMode = 0;
            this.button.setCompoundDrawables(null, null, this.offDrawable, null);
        }
        this.setting.sharePrefData(this.context, "num_ajuste", this.setting.adjustMode);
    }
}
