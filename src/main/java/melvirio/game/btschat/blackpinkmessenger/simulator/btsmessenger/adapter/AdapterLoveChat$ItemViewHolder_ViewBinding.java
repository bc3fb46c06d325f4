/*
 * Binds the six view fields of an AdapterLoveChat.ItemViewHolder to views found by id inside a
 * row's view, and clears them again on unbind. The constructor looks up each view and casts it to
 * the field's type, failing if a view is missing or has another type. unbind nulls every field and
 * may run only once, since a second call finds target already null and throws.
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

public class AdapterLoveChat$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which marks the bindings as cleared.
   */
  public AdapterLoveChat.ItemViewHolder target;

  @UiThread
  public AdapterLoveChat$ItemViewHolder_ViewBinding(AdapterLoveChat.ItemViewHolder target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent from source
    // or the view has the wrong type.
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.imgme = Utils.findRequiredViewAsType(source, R.id.imgme, "field 'imgme'", ImageView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.lytRead = Utils.findRequiredViewAsType(source, R.id.lyt_read, "field 'lytRead'", RelativeLayout.class);
    target.lytParent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'lytParent'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircularImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be cleared before the holder's fields are nulled.
    AdapterLoveChat.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTime = null;
    target.imgme = null;
    target.textContent = null;
    target.lytRead = null;
    target.lytParent = null;
    target.image = null;
  }
}
