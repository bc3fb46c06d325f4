/*
 * Closes the popup window it was given whenever the view it listens to is tapped; dismissal is its
 * only action.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.view.View;
import android.widget.PopupWindow;

public class DismissPopupClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public DismissPopupClickListener(DrawaerSetting setting, PopupWindow window) {
        this.popupWindow = window;
    }

    @Override
    public void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
