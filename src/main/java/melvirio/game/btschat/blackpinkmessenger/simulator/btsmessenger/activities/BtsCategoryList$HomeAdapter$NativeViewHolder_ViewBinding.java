/*
 * Attaches the ad frame and both text views of a native-ad row holder, each found by id in the row
 * view. findRequiredViewAsType throws when an id is absent or the view has another type. unbind
 * may run only once: it clears the stored target, then nulls the two text fields, and a repeat
 * call throws IllegalStateException.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BtsCategoryList$HomeAdapter$NativeViewHolder_ViewBinding implements Unbinder {
    public BtsCategoryList.HomeAdapter.NativeViewHolder target;

    @UiThread
    public BtsCategoryList$HomeAdapter$NativeViewHolder_ViewBinding(BtsCategoryList.HomeAdapter.NativeViewHolder target, View source) {
        this.target = target;

        // When a lookup fails, the quoted field name is what appears in the error message.
        target.adFrame = Utils.findRequiredViewAsType(source, R.id.ad_frame, "field 'adFrame'", FrameLayout.class);
        target.txtcat = Utils.findRequiredViewAsType(source, R.id.txtcat, "field 'txtcat'", TextView.class);
        target.txtmore = Utils.findRequiredViewAsType(source, R.id.txtmore, "field 'txtmore'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BtsCategoryList.HomeAdapter.NativeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtcat = null;
        target.txtmore = null;
    }
}
