/*
 * Looks up the recycler list, close image and ad container of a BtsCategoryList screen by resource
 * id and stores them in that activity's fields, then nulls them again on unbind. With only the
 * activity given, the search root is the window's decor view, so the content view must already be
 * set when binding runs.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BtsCategoryList_ViewBinding implements Unbinder {
  public BtsCategoryList target;

  @UiThread
  public BtsCategoryList_ViewBinding(BtsCategoryList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BtsCategoryList_ViewBinding(BtsCategoryList target, View source) {
    this.target = target;

    target.reccatwallist = Utils.findRequiredViewAsType(source, R.id.reccatwallist, "field 'reccatwallist'", RecyclerView.class);
    target.imgclose = Utils.findRequiredViewAsType(source, R.id.imgclose, "field 'imgclose'", ImageView.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BtsCategoryList target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reccatwallist = null;
    target.imgclose = null;
    target.adViewContainer = null;
  }
}
