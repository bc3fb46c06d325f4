/*
 * Click handler that moves the saved piece style one step, from 0 up to 4 and then back to 0. It
 * shows that style's drawable on the right of styleButton and saves the new index under
 * "estilo_pieza". The current index is read from preferences on each click rather than kept in a
 * field.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import unnamed.AdHelper;

public class PieceStyleClickListener implements View.OnClickListener
{

	public final Button styleButton;
	public final int pieceSize;
	public final SharedPreferences preferences;
	public final DrawaerSetting setting;
	public final Context context;

	public PieceStyleClickListener(DrawaerSetting drawsetting, SharedPreferences sharedpreferences, int i, Button button,
			Context context1)
	{
		super();
		setting = drawsetting;
		preferences = sharedpreferences;
		pieceSize = i;
		styleButton = button;
		context = context1;
	}

	public void onClick(View view)
	{
		int j;
		// A stored 0..3 leads to styles 1..4 with drawables estilo1..estilo4; 4 or any other value
		// leads back to 0.
		int i = preferences.getInt("estilo_pieza", 0);
		Drawable draws;
		if(i == 0)
		{
			// Drawables load through the static GameSetting.context, while saving uses the context
			// given to the constructor.
			draws = ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo1);
			AdHelper.setScaledBounds(pieceSize, 7, 100, draws, 0, 0);
			j = 1;
		} else
		if(i == 1)
		{
			draws = ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo2);
			AdHelper.setScaledBounds(pieceSize, 7, 100, draws, 0, 0);
			j = 2;
		} else
		if(i == 2)
		{
			draws = ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo3);
			AdHelper.setScaledBounds(pieceSize, 7, 100, draws, 0, 0);
			j = 3;
		} else
		if(i == 3)
		{
			draws = ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo4);
			AdHelper.setScaledBounds(pieceSize, 7, 100, draws, 0, 0);
			j = 4;
		} else
		{
			// Style 0 gets explicit bounds of 9% by 7% of pieceSize, e.g. 45 by 35 for 500,
			// because setCompoundDrawables needs bounds set on the drawable.
			draws = ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo0);
			j = 0;
			draws.setBounds(0, 0, pieceSize * 9 / 100, pieceSize * 7 / 100);
		}
		styleButton.setCompoundDrawables(null, null, draws, null);
		setting.sharePrefData(context, "estilo_pieza", j);
	}
}
