/*
 * Connects the home activity's layout views to its fields, and clears them again on unbind. Every
 * lookup is a required one, so a missing id or wrong view type fails at bind time with a message
 * naming the field. unbind nulls the same five fields and may run once, because a second call
 * throws.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BtsHomeActivity_ViewBinding implements Unbinder {
    public BtsHomeActivity target;

    @UiThread
    public BtsHomeActivity_ViewBinding(BtsHomeActivity target) {
        // Uses the window's decor view as the root, so views anywhere in the activity's window are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BtsHomeActivity_ViewBinding(BtsHomeActivity target, View source) {
        this.target = target;

        target.laystartgame = Utils.findRequiredViewAsType(source, R.id.laystartgame,"field 'laystartgame'",LinearLayout.class);
        target.laysettings = Utils.findRequiredViewAsType(source, R.id.laysettings,"field 'laysettings'",LinearLayout.class);
        // The banner container is looked up only to require that it exists; the result is kept in
        // a local and never stored.
        LinearLayout bannerContainer = Utils.findRequiredViewAsType(source, R.id.banenneradcontainerg, "field 'banenneradcontainerg'", LinearLayout.class);
        target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
        target.llRate = Utils.findRequiredViewAsType(source, R.id.llRate, "field 'llRate'", LinearLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        BtsHomeActivity target = this.target;
        // target is nulled below, which is how a second unbind is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.laystartgame = null;
        target.laysettings = null;
        target.llShare = null;
        target.llRate = null;
        target.ivBack = null;

    }
}
