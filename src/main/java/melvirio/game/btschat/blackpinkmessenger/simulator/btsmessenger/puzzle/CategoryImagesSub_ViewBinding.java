/*
 * Connects CategoryImagesSub to its activity layout. The one-argument constructor searches from
 * the window's decor view. The two-argument constructor finds txtcatname, recimagecategoriessub,
 * imgclose and adViewContainer and stores them in the activity's fields, which onCreate uses right
 * after ButterKnife.bind. unbind nulls all four fields and clears the target, so a second call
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

public class CategoryImagesSub_ViewBinding implements Unbinder {
  public CategoryImagesSub target;

  @UiThread
  public CategoryImagesSub_ViewBinding(CategoryImagesSub target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryImagesSub_ViewBinding(CategoryImagesSub target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes binding fail instead
    // of leaving the field null.
    target.txtcatname = Utils.findRequiredViewAsType(source, R.id.txtcatname, "field 'txtcatname'", TextView.class);
    target.recimagecategoriessub = Utils.findRequiredViewAsType(source, R.id.recimagecategoriessub, "field 'recimagecategoriessub'", RecyclerView.class);
    target.imgclose = Utils.findRequiredViewAsType(source, R.id.imgclose, "field 'imgclose'", ImageView.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", LinearLayout.class);
  }


  @Override
  @CallSuper
  public void unbind() {
    CategoryImagesSub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtcatname = null;
    target.recimagecategoriessub = null;
    target.imgclose = null;
    target.adViewContainer = null;
  }
}
