/*
 * Implements Butterknife's Unbinder to attach views from a hierarchy to MessengerCustomActivity.
 * The one-argument constructor uses the window's decor view. The two-argument constructor looks up
 * every listed id with findRequiredViewAsType, keeping seven results in activity fields and
 * dropping the rest. unbind clears those seven fields and the activity reference, and a second
 * call throws.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.activityCustomChat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessengerCustomActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  public MessengerCustomActivity activity;

  @UiThread
  public MessengerCustomActivity_ViewBinding(MessengerCustomActivity activity) {
    // Uses the decor view, so ids are searched across the whole window content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MessengerCustomActivity_ViewBinding(MessengerCustomActivity activity, View source) {
    this.activity = activity;

    // Views without a field on the activity are still looked up, so a missing view fails here.
    ImageView ivScreenShots = Utils.findRequiredViewAsType(source, R.id.iv_screen_shots, "field 'ivScreenShots'", ImageView.class);
    // The description strings are used only in the exception Butterknife throws when a required
    // view is missing or has the wrong type.
    activity.backbtn = Utils.findRequiredViewAsType(source, R.id.backbtn, "field 'backbtn'", ImageView.class);
    ImageView profileBtn = Utils.findRequiredViewAsType(source, R.id.profile_btn, "field 'profileBtn'", ImageView.class);
    LinearLayout lnImg = Utils.findRequiredViewAsType(source, R.id.ln_img, "field 'lnImg'", LinearLayout.class);
    activity.tvNameContact = Utils.findRequiredViewAsType(source, R.id.tv_name_contact, "field 'tvNameContact'", TextView.class);
    TextView tvActivestatus = Utils.findRequiredViewAsType(source, R.id.tv_activestatus, "field 'tvActivestatus'", TextView.class);
    LinearLayout ln = Utils.findRequiredViewAsType(source, R.id.ln, "field 'ln'", LinearLayout.class);
    ImageView ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    LinearLayout llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    activity.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    activity.ivDots = Utils.findRequiredViewAsType(source, R.id.iv_dots, "field 'ivDots'", ImageView.class);
    LinearLayout lnAddADay = Utils.findRequiredViewAsType(source, R.id.ln_add_a_day, "field 'lnAddADay'", LinearLayout.class);
    RecyclerView lvMessage = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'lvMessage'", RecyclerView.class);
    ImageView ivPictu = Utils.findRequiredViewAsType(source, R.id.iv_pictu, "field 'ivPictu'", ImageView.class);
    EditText edtWrite = Utils.findRequiredViewAsType(source, R.id.edt_write, "field 'edtWrite'", EditText.class);
    ImageView ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    activity.lnAa = Utils.findRequiredViewAsType(source, R.id.ln_aa, "field 'lnAa'", LinearLayout.class);
    ImageView tvNameChangeContact = Utils.findRequiredViewAsType(source, R.id.tv_name_change_contact, "field 'tvNameChangeContact'", ImageView.class);
    activity.lnNameContact = Utils.findRequiredViewAsType(source, R.id.ln_name_contact, "field 'lnNameContact'", LinearLayout.class);
    activity.lnMessenger = Utils.findRequiredViewAsType(source, R.id.ln_messenger, "field 'lnMessenger'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessengerCustomActivity activity = this.activity;
    // Stops a second unbind.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later call fails the check above.
    this.activity = null;

    // Only the seven fields assigned in the constructor are reset; the views held in locals need
    // no clearing.
    activity.backbtn = null;
    activity.tvNameContact = null;
    activity.ivVideo = null;
    activity.ivDots = null;
    activity.lnAa = null;
    activity.lnNameContact = null;
    activity.lnMessenger = null;
  }
}
