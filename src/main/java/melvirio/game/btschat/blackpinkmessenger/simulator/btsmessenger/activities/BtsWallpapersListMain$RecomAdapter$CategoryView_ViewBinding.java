/*
 * Binds the five views of one wallpaper-category cell to the fields of a CategoryView holder and
 * clears them again. Butter Knife uses this class when CategoryView's constructor calls
 * ButterKnife.bind(this, view), and unbind() may run at most once.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BtsWallpapersListMain$RecomAdapter$CategoryView_ViewBinding implements Unbinder {
  public BtsWallpapersListMain.RecomAdapter.CategoryView target;

  @UiThread
  public BtsWallpapersListMain$RecomAdapter$CategoryView_ViewBinding(BtsWallpapersListMain.RecomAdapter.CategoryView target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated item layout or the view has a
    // different type; the quoted field name is used only in that error message.
    target.imgwall = Utils.findRequiredViewAsType(source, R.id.imgwall, "field 'imgwall'", ImageView.class);
    target.progressimg = Utils.findRequiredViewAsType(source, R.id.progressimg, "field 'progressimg'", ProgressBar.class);
    target.txtcatname = Utils.findRequiredViewAsType(source, R.id.txtcatname, "field 'txtcatname'", TextView.class);
    target.txtcatitems = Utils.findRequiredViewAsType(source, R.id.txtcatitems, "field 'txtcatitems'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BtsWallpapersListMain.RecomAdapter.CategoryView target = this.target;
    // A second unbind() throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgwall = null;
    target.progressimg = null;
    target.txtcatname = null;
    target.txtcatitems = null;
    target.rlMain = null;
  }
}
