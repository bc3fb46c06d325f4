/*
 * Butter Knife binding for the wallpaper list activity. ButterKnife.bind(this) in onCreate uses it
 * to look up the close icon, ad container and grid by id into the activity's fields, and unbind()
 * nulls them.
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

public class BtsWallpapersListMain_ViewBinding implements Unbinder {
  public BtsWallpapersListMain target;

  @UiThread
  public BtsWallpapersListMain_ViewBinding(BtsWallpapersListMain target) {
    // With no source view given, lookups search the whole window from its decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BtsWallpapersListMain_ViewBinding(BtsWallpapersListMain target, View source) {
    this.target = target;

    target.imgclose = Utils.findRequiredViewAsType(source, R.id.imgclose, "field 'imgclose'", ImageView.class);
    target.adcontainer = Utils.findRequiredViewAsType(source, R.id.adcontainer, "field 'adcontainer'", LinearLayout.class);
    target.recwallist = Utils.findRequiredViewAsType(source, R.id.recwallist, "field 'recwallist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BtsWallpapersListMain target = this.target;
    // Throws on a second unbind(), since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgclose = null;
    target.adcontainer = null;
    target.recwallist = null;
  }
}
