/*
 * Seek bar listener that maps the bar position to a piece count, shows it in countLabel and keeps
 * it in setting.pieceCount. It saves the count through setting.sharePrefData under "num_piezas"
 * only when the drag ends.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

public class PieceCountSeekListener implements SeekBar.OnSeekBarChangeListener
{

	public final TextView countLabel;
	public final Context context;
	public final DrawaerSetting setting;

	public PieceCountSeekListener(DrawaerSetting drawsetting, TextView textview, Context context1)
	{
		super();
		setting = drawsetting;
		countLabel = textview;
		context = context1;
	}

	public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) 
	{
		setting.pieceCount = progress;
		// Bands of ten pick squares from 16 to 256: 0-9 gives 16, 25 gives 64, and 60 and above
		// give 256; a negative progress keeps the raw value set above.
		if(progress >=0 && progress <10)
			setting.pieceCount = 16;
		else
		if(progress >9 && progress <20)
			setting.pieceCount = 36;
		else
		if(progress >19 && progress <30)
			setting.pieceCount = 64;
		else
		if(progress >29 && progress <40)
			setting.pieceCount = 100;
		else
		if(progress >39 && progress <50)
			setting.pieceCount = 144;
		else
		if(progress >49 && progress <60)
			setting.pieceCount = 196;
		else
		if(progress >59)
			setting.pieceCount = 256;
		countLabel.setText(String.valueOf(setting.pieceCount));
	}

	public void onStartTrackingTouch(SeekBar seekbar)
	{
		
	}
	public void onStopTrackingTouch(SeekBar seekbar)
	{
		// Saving on release rather than on every change writes once per drag.
		setting.sharePrefData(context, "num_piezas", setting.pieceCount);
	}
}
