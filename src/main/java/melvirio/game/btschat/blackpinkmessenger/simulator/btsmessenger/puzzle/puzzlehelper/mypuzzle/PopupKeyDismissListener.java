/*
 * On the initial down press of menu or back, dismisses the popup it holds and reports the event as
 * handled; any other event is returned unhandled.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

public class PopupKeyDismissListener implements View.OnKeyListener {
    public final PopupWindow popupWindow;

    public PopupKeyDismissListener(DrawaerSetting setting, PopupWindow window) {
        this.popupWindow = window;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key codes 82 and 4 are menu and back, and action 0 is a down press; a held key repeats
        // with counts above 0, and those repeats are ignored.
        if (keyCode == 82 && event.getRepeatCount() == 0 && event.getAction() == 0) {
            this.popupWindow.dismiss();
            return true;
        } else if (keyCode != 4 || event.getRepeatCount() != 0 || event.getAction() != 0) {
            return false;
        } else {
            this.popupWindow.dismiss();
            return true;
        }
    }
}
