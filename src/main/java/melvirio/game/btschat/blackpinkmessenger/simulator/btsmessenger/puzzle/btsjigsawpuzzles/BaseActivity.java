package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

public class BaseActivity
        extends Activity
{
    public BaseActivity() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.base_activity);
        // getExtras() is null when the launching intent carried no extras, and the next line then
        // throws.
        Bundle extras = this.getIntent().getExtras();
        // The extra values are read but not kept, so this activity has no state of its own that
        // depends on them.
        extras.getString("nombre_imagen");
        extras.getInt("para_cargar");
        extras.getInt("estilo", -1);
        // No ad is shown between games here, so the game restarts on the same picture at once.
        startActivity(new Intent(this, BtsStaticGamePlayActivity.class).putExtras(extras));
        finish();
    }
}
