/*
 * Binds PlayerActivity's views by id from a source view. The two-argument constructor looks up
 * each id with Utils.findRequiredViewAsType and stores txtSongName, parentView and videoView on
 * the target; the other views found are kept only in locals. The one-argument constructor uses the
 * activity window's decor view as the source. unbind clears those three fields and works once.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

public class PlayerActivity_ViewBinding implements Unbinder {
  public PlayerActivity target;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    // These lookups still fail when the id is missing from the layout, even though the results are
    // not stored on the target.
    LinearLayout buttonsLay = Utils.findRequiredViewAsType(source, R.id.buttons_lay, "field 'buttonsLay'", LinearLayout.class);
    LinearLayout playerControl = Utils.findRequiredViewAsType(source, R.id.player_control, "field 'playerControl'", LinearLayout.class);
    target.txtSongName = Utils.findRequiredViewAsType(source, R.id.txt_song_name, "field 'txtSongName'", TextView.class);
    TextView txtSongDetail = Utils.findRequiredViewAsType(source, R.id.txt_song_detail, "field 'txtSongDetail'", TextView.class);
    RelativeLayout playScreenRelay = Utils.findRequiredViewAsType(source, R.id.play_screen_relay, "field 'playScreenRelay'", RelativeLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", PlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerActivity target = this.target;
    // target is set to null right after this check, so a second unbind throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSongName = null;
    target.parentView = null;
    target.videoView = null;
  }
}
