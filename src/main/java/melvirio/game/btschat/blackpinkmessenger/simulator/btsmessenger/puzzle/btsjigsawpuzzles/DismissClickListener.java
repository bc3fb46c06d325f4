/*
 * Click listener that dismisses the popup passed to its constructor whenever the view it is
 * attached to is clicked.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.view.View;
import android.widget.PopupWindow;

public class DismissClickListener implements View.OnClickListener{

	public final PopupWindow window;

	public DismissClickListener(DrawaerSetting drawsetting, PopupWindow popupwindow1)
	{
		super();
		window = popupwindow1;
	}

	public void onClick(View view)
	{
		window.dismiss();
	}
}
