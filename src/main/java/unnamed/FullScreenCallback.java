package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.BirtthDayListActivity;

/** After the interstitial is closed, the screen that showed it asks whether to leave. */
public class FullScreenCallback extends FullScreenContentCallback {
    public BirtthDayListActivity birthdayList;

    public FullScreenCallback(BirtthDayListActivity birthdayList) {
        this.birthdayList = birthdayList;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (birthdayList != null) {
            birthdayList.showExitDialog();
        }
    }
}
