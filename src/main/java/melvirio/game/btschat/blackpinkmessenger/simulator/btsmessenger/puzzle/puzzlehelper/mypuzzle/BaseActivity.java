/*
 * Shows the base_activity layout. onCreate needs the launching Intent to carry extras, because it
 * reads nombre_imagen, para_cargar and estilo (default -1) straight from them.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.app.Activity;
import android.os.Bundle;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

@SuppressWarnings("deprecation")
public class BaseActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        Bundle extras = getIntent().getExtras();
        extras.getString("nombre_imagen");
        extras.getInt("para_cargar");
        extras.getInt("estilo",-1);
    }
}
