/*
 * Wires a CategoryImagesSub.ImageAdapters.PuzzleImageView holder to its tile layout. The
 * constructor looks up rlMain, ivProfile and txtProfileName under source and assigns them to
 * layimage, imgmodel and txtname. The holder reaches this class through ButterKnife.bind(this,
 * itemView), which uses the holder's binary class name plus _ViewBinding. unbind nulls the three
 * fields and the target, so a repeated call throws IllegalStateException.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CategoryImagesSub$ImageAdapters$PuzzleImageView_ViewBinding implements Unbinder {
  public CategoryImagesSub.ImageAdapters.PuzzleImageView target;

  @UiThread
  public CategoryImagesSub$ImageAdapters$PuzzleImageView_ViewBinding(
      CategoryImagesSub.ImageAdapters.PuzzleImageView target, View source) {
    this.target = target;

    target.layimage = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'layimage'", RelativeLayout.class);
    target.imgmodel = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'imgmodel'", ImageView.class);
    target.txtname = Utils.findRequiredViewAsType(source, R.id.txtProfileName, "field 'txtname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryImagesSub.ImageAdapters.PuzzleImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layimage = null;
    target.imgmodel = null;
    target.txtname = null;
  }
}
