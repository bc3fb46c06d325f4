package unnamed;

import android.view.MotionEvent;
import android.view.View;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.activityCustomChat.EditCChatDetailActivity;

/**
 * The edit screen's name field starts not focusable in touch mode, so the keyboard does not open
 * by itself; the first touch makes it focusable and lets the touch go on to focus it.
 */
public class EnterNameTouchListener implements View.OnTouchListener {
    public final EditCChatDetailActivity activity;

    public EnterNameTouchListener(EditCChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Repeated on every touch; after the first, it changes nothing.
        activity.edtEnterName.setFocusableInTouchMode(true);
        // Returning false lets the field handle this same touch, so it can take focus on the first
        // tap.
        return false;
    }
}
