/*
 * Click handler that sets setting.sortMode to 2, closes setting.menuWindow and the popup it was
 * given, then calls MainImagePageSetting.resetGameLevel; both windows are dismissed before the
 * reset call.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class ResetLevelClickListener implements View.OnClickListener
{

	public final Context context;
	public final PopupWindow window;
	public final DrawaerSetting setting;

	public ResetLevelClickListener(DrawaerSetting drawsetting, PopupWindow popupwindow1, Context context1)
	{
		super();
		setting = drawsetting;
		window = popupwindow1;
		context = context1;
	}

	public void onClick(View view)
	{
		setting.sortMode = 2;
		setting.menuWindow.dismiss();
		window.dismiss();
		MainImagePageSetting.resetGameLevel(context);
	}
}
