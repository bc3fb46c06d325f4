/*
 * On tap, sets the shared sort mode to 2, closes both the settings popup held by the setting and
 * its own popup, and then calls MainImagePageSetting.resetGameLevel.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class ResetGameClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    public final Context context;
    public final DrawaerSetting setting;

    public ResetGameClickListener(DrawaerSetting setting, PopupWindow window, Context context) {
        this.setting = setting;
        this.popupWindow = window;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Value 2 lies outside the 0/1 toggle of SortToggleClickListener, which treats it as on,
        // so the next sort tap sets it to 0.
        this.setting.sortMode = 2;
        this.setting.settingsPopup.dismiss();
        this.popupWindow.dismiss();
        MainImagePageSetting.resetGameLevel(this.context);
    }
}
