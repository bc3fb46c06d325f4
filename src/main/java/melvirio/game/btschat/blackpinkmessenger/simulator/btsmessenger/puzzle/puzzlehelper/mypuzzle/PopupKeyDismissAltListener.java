/*
 * Closes its popup on the first down press of the menu or back key and consumes that event; every
 * other key event returns false so that it passes on.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

public class PopupKeyDismissAltListener implements View.OnKeyListener {
    public final PopupWindow popupWindow;

    public PopupKeyDismissAltListener(DrawaerSetting setting, PopupWindow window) {
        this.popupWindow = window;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 82 and 4 are the platform's menu and back key codes, and action 0 is ACTION_DOWN;
        // requiring a repeat count of 0 ignores auto-repeats from a held key.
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
