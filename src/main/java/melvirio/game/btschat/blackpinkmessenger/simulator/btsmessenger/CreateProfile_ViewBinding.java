/*
 * ButterKnife view binding for CreateProfile: the constructor looks up each view by id in the
 * layout and assigns it to the matching activity field. Views that have no field in the activity
 * are still looked up into locals, so the layout must contain them and with the right types.
 * unbind clears the target reference and nulls the same ten fields, and can run only once.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class CreateProfile_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    public CreateProfile target;

    @UiThread
    public CreateProfile_ViewBinding(CreateProfile target) {
        // Uses the window's decor view as the root to search, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateProfile_ViewBinding(CreateProfile target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or its view is not of
        // the given class, with the quoted field name in the message.
        target.backbtn = Utils.findRequiredViewAsType(source, R.id.backbtn, "field 'backbtn'", ImageView.class);
        // These lookups are kept only in locals, so they check that the views exist but leave
        // nothing on the activity.
        View animview = Utils.findRequiredViewAsType(source, R.id.animview, "field 'animview'",
                LottieAnimationView.class);
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
        View ivUserSelect = Utils.findRequiredViewAsType(source, R.id.iv_user_select, "field 'ivUserSelect'", ImageView.class);
        target.edtEnterName = Utils.findRequiredViewAsType(source, R.id.edt_enter_name, "field 'edtEnterName'", EditText.class);
        View statusOnine = Utils.findRequiredViewAsType(source, R.id.status_onine, "field 'statusOnine'", RadioButton.class);
        View statusOffline = Utils.findRequiredViewAsType(source, R.id.status_offline, "field 'statusOffline'", RadioButton.class);
        View statusTyping = Utils.findRequiredViewAsType(source, R.id.status_typing, "field 'statusTyping'", RadioButton.class);
        View statusCustom = Utils.findRequiredViewAsType(source, R.id.status_custom, "field 'statusCustom'", RadioButton.class);
        target.statusRadiogroup = Utils.findRequiredViewAsType(source, R.id.status_radiogroup, "field 'statusRadiogroup'", RadioGroup.class);
        target.edtCustomStatus = Utils.findRequiredViewAsType(source, R.id.edt_custom_status, "field 'edtCustomStatus'", EditText.class);
        target.customalyout = Utils.findRequiredViewAsType(source, R.id.customalyout, "field 'customalyout'", LinearLayout.class);
        target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
        View bannerAdView = Utils.findRequiredViewAsType(source, R.id.bannerads_placement, "field 'banneradsPlacement'", LinearLayout.class);
        target.entervideo = Utils.findRequiredViewAsType(source, R.id.entervideo, "field 'entervideo'", TextView.class);
        target.edtEnterNumber = Utils.findRequiredViewAsType(source, R.id.edt_enter_number, "field 'edtEnterNumber'", EditText.class);
        target.rlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'rlImage'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CreateProfile target = this.target;
        // A second call throws instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // The fields nulled here are exactly those assigned in the constructor, so the activity
        // keeps no reference to the views.
        target.backbtn = null;
        target.ivUser = null;
        target.edtEnterName = null;
        target.statusRadiogroup = null;
        target.edtCustomStatus = null;
        target.customalyout = null;
        target.tvCreate = null;
        target.entervideo = null;
        target.edtEnterNumber = null;
        target.rlImage = null;
    }
}
