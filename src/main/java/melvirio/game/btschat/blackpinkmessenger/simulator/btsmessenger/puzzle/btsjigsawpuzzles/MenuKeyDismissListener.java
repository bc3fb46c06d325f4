package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the popup on the first key-down of MENU or BACK. Repeats and key-up events are passed on.
 */
public class MenuKeyDismissListener implements View.OnKeyListener{

	public final PopupWindow window;

	public MenuKeyDismissListener(DrawaerSetting drawsetting, PopupWindow popupwindow1)
	{
		super();
		window = popupwindow1;
	}

	/**
	 * Returning true consumes the key so it does not also reach the activity.
	 */
	public boolean onKey(View view, int i, KeyEvent keyevent)
	{
		if(i == KeyEvent.KEYCODE_MENU && keyevent.getRepeatCount() == 0 && keyevent.getAction() == KeyEvent.ACTION_DOWN)
		{
			window.dismiss();
			return true;
		}
		if(i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0 && keyevent.getAction() == KeyEvent.ACTION_DOWN)
		{
			window.dismiss();
			return true;
		}
		return false;
	}
}
