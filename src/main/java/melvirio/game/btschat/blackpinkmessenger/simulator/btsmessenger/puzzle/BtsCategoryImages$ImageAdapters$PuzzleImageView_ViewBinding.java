/*
 * Connects a BtsCategoryImages.ImageAdapters.PuzzleImageView holder to its row layout. The
 * constructor finds the rlMain, ivProfile and txtProfileName views inside source and stores them
 * in the holder's layimage, imgmodel and txtname fields. ButterKnife.bind(this, itemView) in the
 * holder's constructor reaches this class by the holder's binary class name plus _ViewBinding.
 * unbind clears those fields and this binding's target, so a second call throws
 * IllegalStateException.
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

public class BtsCategoryImages$ImageAdapters$PuzzleImageView_ViewBinding implements Unbinder {
  public BtsCategoryImages.ImageAdapters.PuzzleImageView target;

  @UiThread
  public BtsCategoryImages$ImageAdapters$PuzzleImageView_ViewBinding(
      BtsCategoryImages.ImageAdapters.PuzzleImageView target, View source) {
    this.target = target;

    target.layimage = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'layimage'", RelativeLayout.class);
    target.imgmodel = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'imgmodel'", ImageView.class);
    target.txtname = Utils.findRequiredViewAsType(source, R.id.txtProfileName, "field 'txtname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BtsCategoryImages.ImageAdapters.PuzzleImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layimage = null;
    target.imgmodel = null;
    target.txtname = null;
  }
}
