/*
 * Key listener that dismisses the given popup on the first down event of Menu or Back and returns
 * true to consume it; repeated events, up events and other keys return false so they pass on.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

public class BackKeyDismissListener implements View.OnKeyListener{

	public final PopupWindow window;

	public BackKeyDismissListener(DrawaerSetting drawsetting, PopupWindow popupwindow1)
	{
		super();
		window = popupwindow1;
	}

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
