/*
 * Click handler that flips setting.adjustMode between 0 and 1, shows the matching right-hand
 * drawable on the button and passes the new mode to setting.sharePrefData under "num_ajuste".
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

public class AdjustToggleListener implements View.OnClickListener{

	public final Context context;
	public final Drawable onDrawable;
	public final Drawable offDrawable;
	public final Button button;
	public final DrawaerSetting setting;

	public AdjustToggleListener(DrawaerSetting drawsetting, Button button, Drawable drawable, Drawable drawable1, Context context)
	{
		super();
		setting = drawsetting;
		this.button = button;
		onDrawable = drawable;
		offDrawable = drawable1;
		this.context = context;
	}

	public void onClick(View view)
	{
		// Only 0 moves to 1; any other value moves to 0, so after a click the mode is always 0 or
		// 1.
		if(setting.adjustMode == 0){
			setting.adjustMode = 1;
			// setCompoundDrawables uses each drawable's existing bounds, so both drawables need
			// bounds before they are passed in.
			button.setCompoundDrawables(null, null, onDrawable, null);
		}else
		{
			setting.adjustMode = 0;
			button.setCompoundDrawables(null, null, offDrawable, null);
		}
		setting.sharePrefData(context, "num_ajuste", setting.adjustMode);
	}
}
