/*
 * Looks up mainimg, btnclose, btndownload, btnpreview and layloading in a BtsDetailScreen's view
 * tree by resource id and assigns them to the activity's fields; each lookup fails if the view is
 * missing or of another type, and unbind nulls them again. With only the activity given, the
 * search root is the window's decor view, so the content view has to be set first, as onCreate
 * does before binding.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BtsDetailScreen_ViewBinding implements Unbinder {
  public BtsDetailScreen target;

  @UiThread
  public BtsDetailScreen_ViewBinding(BtsDetailScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BtsDetailScreen_ViewBinding(BtsDetailScreen target, View source) {
    this.target = target;

    target.mainimg = Utils.findRequiredViewAsType(source, R.id.mainimg, "field 'mainimg'", ImageView.class);
    target.btnclose = Utils.findRequiredViewAsType(source, R.id.btnclose, "field 'btnclose'", RelativeLayout.class);
    target.btndownload = Utils.findRequiredViewAsType(source, R.id.btndownload, "field 'btndownload'", Button.class);
    target.btnpreview = Utils.findRequiredViewAsType(source, R.id.btnpreview, "field 'btnpreview'", Button.class);
    target.layloading = Utils.findRequiredViewAsType(source, R.id.layloading, "field 'layloading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BtsDetailScreen target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainimg = null;
    target.btnclose = null;
    target.btndownload = null;
    target.btnpreview = null;
    target.layloading = null;
  }
}
