/*
 * Binds the six view fields of AdapterChatFacebook.ItemViewHolder by looking up each id in the row
 * view, and clears them again on unbind. Utils.findRequiredViewAsType throws if a view is missing
 * or has the wrong type, and its message names the field. unbind may run only once; a second call
 * throws because target is already null.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

public class AdapterChatFacebook$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which uses the null check to reject a repeated call.
   */
  public AdapterChatFacebook.ItemViewHolder target;

  @UiThread
  public AdapterChatFacebook$ItemViewHolder_ViewBinding(AdapterChatFacebook.ItemViewHolder target,
      View source) {
    this.target = target;

    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.imgme = Utils.findRequiredViewAsType(source, R.id.imgme, "field 'imgme'", ImageView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.lytRead = Utils.findRequiredViewAsType(source, R.id.lyt_read, "field 'lytRead'", RelativeLayout.class);
    target.lytParent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'lytParent'", LinearLayout.class);
    // Both chat row layouts must contain all six ids, because sent and received rows use the same
    // holder and bind the same fields.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircularImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterChatFacebook.ItemViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textTime = null;
    target.imgme = null;
    target.textContent = null;
    target.lytRead = null;
    target.lytParent = null;
    target.image = null;
  }
}
