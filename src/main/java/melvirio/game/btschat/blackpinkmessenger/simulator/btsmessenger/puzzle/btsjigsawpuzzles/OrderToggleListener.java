/*
 * Click handler that flips setting.sortMode, swaps the button's right-hand drawable and saves the
 * mode through setting.sharePrefData under "num_ordenar".
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

public class OrderToggleListener implements View.OnClickListener
{

	public final Drawable onDrawable;
	public final Context context;
	public final Drawable offDrawable;
	public final Button button;
	public final DrawaerSetting setting;

	public OrderToggleListener(DrawaerSetting drawsetting, Button button, Drawable drawable, Context context1, Drawable drawable1)
	{
		super();
		setting = drawsetting;
		this.button = button;
		onDrawable = drawable;
		context = context1;
		offDrawable = drawable1;
	}

	public void onClick(View view)
	{
		// Only 0 moves to 1; any other value, including the 2 that ResetLevelClickListener sets,
		// moves to 0.
		if(setting.sortMode == 0)
		{
			// setCompoundDrawables keeps each drawable's current bounds, which the caller must
			// already have set.
			button.setCompoundDrawables(null, null, onDrawable, null);
			setting.sortMode = 1;
			setting.sharePrefData(context, "num_ordenar", 1);
		} else
		{
			button.setCompoundDrawables(null, null, offDrawable, null);
			setting.sortMode = 0;
			setting.sharePrefData(context, "num_ordenar", 0);
		}
	}
}
