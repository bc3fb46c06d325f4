/*
 * Binds the schedule screen's views by looking each one up by id under a root view and storing it
 * in the activity's fields, and clears those fields on unbind. Each lookup requires the view to
 * exist with the given type, so a layout without one of these ids fails during binding rather than
 * later.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScheduleCallScreenActivity_ViewBinding implements Unbinder {
    public ScheduleCallScreenActivity target;

    @UiThread
    public ScheduleCallScreenActivity_ViewBinding(ScheduleCallScreenActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScheduleCallScreenActivity_ViewBinding(ScheduleCallScreenActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'back'", ImageView.class);
        // The profile image and background layout are looked up, so they are still required in the
        // layout, but neither is stored.
        ImageView profileView = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'user'", ImageView.class);
        target.sname = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'sname'", TextView.class);
        target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'txtNumber'", TextView.class);
        target.txtsec = Utils.findRequiredViewAsType(source, R.id.txtsec, "field 'txtsec'", TextView.class);
        LinearLayout layout = Utils.findRequiredViewAsType(source, R.id.llBG, "field 'laycall'", LinearLayout.class);
        target.pickerhorizontal = Utils.findRequiredViewAsType(source, R.id.pickerhorizontal, "field 'pickerhorizontal'", AppCompatSeekBar.class);
        target.btnrecivevcall = Utils.findRequiredViewAsType(source, R.id.btnrecivevcall, "field 'btnrecivevcall'", Button.class);
        target.fmAdaptive = Utils.findRequiredViewAsType(source, R.id.fmAdaptive, "field 'fmAdaptive'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleCallScreenActivity target = this.target;
        // Unbinding works only once: target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields assigned in the constructor are reset, so profileImage, which is set in
        // onCreate, keeps its reference.
        target.back = null;
        target.sname = null;
        target.txtNumber = null;
        target.txtsec = null;
        target.pickerhorizontal = null;
        target.btnrecivevcall = null;
        target.fmAdaptive = null;
    }
}
