/*
 * Binds a wallpaper cell holder to its views. The constructor looks up the image and the progress
 * bar by id in the item view and stores them on the target; the lookup throws if a view is missing
 * or has another type. unbind clears the target and both fields.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BtsCategoryList$HomeAdapter$CategoryView_ViewBinding implements Unbinder {
    public BtsCategoryList.HomeAdapter.CategoryView target;

    @UiThread
    public BtsCategoryList$HomeAdapter$CategoryView_ViewBinding(BtsCategoryList.HomeAdapter.CategoryView target, View source) {
        this.target = target;

        target.imgwall = Utils.findRequiredViewAsType(source, R.id.imgwall, "field 'imgwall'", ImageView.class);
        target.progressimg = Utils.findRequiredViewAsType(source, R.id.progressimg, "field 'progressimg'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BtsCategoryList.HomeAdapter.CategoryView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind call fail at the check above.
        this.target = null;

        target.imgwall = null;
        target.progressimg = null;
    }
}
