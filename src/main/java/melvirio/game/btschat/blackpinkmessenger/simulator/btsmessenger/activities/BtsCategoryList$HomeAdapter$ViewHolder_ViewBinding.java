/*
 * Connects a title row holder to its category and "more" text views by id; the lookup throws if
 * either view is missing or is not a TextView. unbind releases the holder and nulls both fields.
 * Calling it again throws IllegalStateException because target is already null.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BtsCategoryList$HomeAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BtsCategoryList.HomeAdapter.ViewHolder target;

    @UiThread
    public BtsCategoryList$HomeAdapter$ViewHolder_ViewBinding(BtsCategoryList.HomeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txtcat = Utils.findRequiredViewAsType(source, R.id.txtcat, "field 'txtcat'", TextView.class);
        target.txtmore = Utils.findRequiredViewAsType(source, R.id.txtmore, "field 'txtmore'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BtsCategoryList.HomeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtcat = null;
        target.txtmore = null;
    }
}
