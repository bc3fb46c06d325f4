/*
 * Connects BtsCategoryImages to its activity layout. The one-argument constructor uses the
 * window's decor view as the search root. The two-argument constructor finds recimagecategories,
 * imgclose and adViewContainer by id and assigns them to the activity's fields, which onCreate
 * uses right after binding. unbind nulls those fields and drops the target, so calling it twice
 * throws IllegalStateException.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BtsCategoryImages_ViewBinding implements Unbinder {
  public BtsCategoryImages target;

  @UiThread
  public BtsCategoryImages_ViewBinding(BtsCategoryImages target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BtsCategoryImages_ViewBinding(BtsCategoryImages target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes binding fail
    // instead of leaving a null field; this also holds for the txtcatname lookup.
    target.recimagecategories = Utils.findRequiredViewAsType(source, R.id.recimagecategories, "field 'recimagecategories'", RecyclerView.class);
    target.imgclose = Utils.findRequiredViewAsType(source, R.id.imgclose, "field 'imgclose'", ImageView.class);
    TextView txtCatName=Utils.findRequiredViewAsType(source, R.id.txtcatname,"field 'txtcatname'",TextView.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", LinearLayout.class);
  }


  @Override
  @CallSuper
  public void unbind() {
    BtsCategoryImages target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recimagecategories = null;
    target.imgclose = null;
    target.adViewContainer = null;
  }
}
