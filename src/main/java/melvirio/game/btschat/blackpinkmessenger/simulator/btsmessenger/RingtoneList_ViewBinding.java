/*
 * Binds RingtoneList's views by id from a source view. Each id is looked up with
 * Utils.findRequiredViewAsType, and mediacontroller, btnback, txtBookname and recAudiolist are
 * written to the target. The creator name, creation date and description layout are held only in
 * locals. The one-argument constructor takes the window's decor view as the source.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

public class RingtoneList_ViewBinding implements Unbinder {
  public RingtoneList target;

  @UiThread
  public RingtoneList_ViewBinding(RingtoneList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RingtoneList_ViewBinding(RingtoneList target, View source) {
    this.target = target;

    target.mediacontroller = Utils.findRequiredViewAsType(source, R.id.mediacontroller, "field 'mediacontroller'", PlayerView.class);
    target.btnback = Utils.findRequiredViewAsType(source, R.id.btnback, "field 'btnback'", ImageView.class);
    target.txtBookname = Utils.findRequiredViewAsType(source, R.id.txt_bookname, "field 'txtBookname'", TextView.class);
    // These three views must exist in the layout for binding to succeed, although the target never
    // receives them.
    TextView txtCreatername = Utils.findRequiredViewAsType(source, R.id.txt_creatername, "field 'txtCreatername'", TextView.class);
    TextView txtCreatedate = Utils.findRequiredViewAsType(source, R.id.txt_createdate, "field 'txtCreatedate'", TextView.class);
    LinearLayout desciptionLay = Utils.findRequiredViewAsType(source, R.id.desciption_lay, "field 'desciptionLay'", LinearLayout.class);
    target.recAudiolist = Utils.findRequiredViewAsType(source, R.id.rec_audiolist, "field 'recAudiolist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingtoneList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediacontroller = null;
    target.btnback = null;
    target.txtBookname = null;
    target.recAudiolist = null;
  }
}
