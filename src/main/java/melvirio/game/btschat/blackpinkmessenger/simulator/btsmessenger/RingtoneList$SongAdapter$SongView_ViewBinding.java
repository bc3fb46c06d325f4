/*
 * Fills the six view fields of a song row holder from its inflated layout and clears them again.
 * ButterKnife.bind in SongView's constructor reaches this class by its name. Each lookup throws if
 * the id is missing or the view has the wrong type. unbind may run only once: a second call finds
 * target null and throws IllegalStateException.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class RingtoneList$SongAdapter$SongView_ViewBinding implements Unbinder {
  public RingtoneList.SongAdapter.SongView target;

  @UiThread
  public RingtoneList$SongAdapter$SongView_ViewBinding(RingtoneList.SongAdapter.SongView target, View source) {
    this.target = target;

    // The quoted string names the field in the exception thrown when R.id.txt_songName is absent
    // or is not a TextView.
    target.txtSongName = Utils.findRequiredViewAsType(source, R.id.txt_songName, "field 'txtSongName'", TextView.class);
    target.txtDur = Utils.findRequiredViewAsType(source, R.id.txt_dur, "field 'txtDur'", TextView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", CircleImageView.class);
    target.linear_ringtone = Utils.findRequiredViewAsType(source, R.id.linear_ringtone, "field 'linear_ringtone'", LinearLayout.class);
    target.layDownload = Utils.findRequiredViewAsType(source, R.id.lay_download, "field 'layDownload'", LinearLayout.class);
    target.layDelete = Utils.findRequiredViewAsType(source, R.id.lay_delete, "field 'layDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingtoneList.SongAdapter.SongView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the null check above.
    this.target = null;

    target.txtSongName = null;
    target.txtDur = null;
    target.btnDownload = null;
    target.linear_ringtone = null;
    target.layDownload = null;
    target.layDelete = null;
  }
}
