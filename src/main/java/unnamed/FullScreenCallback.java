/*
 * Each constructor sets one of the two screen fields and leaves the other null. The null checks in
 * the dismiss handler therefore pick the screen that created this callback. The birthday list then
 * calls showExitDialog, and the ringtone list calls showBackDialog.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.RingtoneList;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.BirtthDayListActivity;

/**
 * After the interstitial is closed, or fails to show, the screen that showed it asks whether to
 * leave.
 */
public class FullScreenCallback extends FullScreenContentCallback {
    public BirtthDayListActivity birthdayList;
    public RingtoneList ringtoneList;

    public FullScreenCallback(BirtthDayListActivity birthdayList) {
        this.birthdayList = birthdayList;
    }

    public FullScreenCallback(RingtoneList ringtoneList) {
        this.ringtoneList = ringtoneList;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Both checks run in turn, but only one field is ever set, so only one dialog opens.
        if (birthdayList != null) {
            birthdayList.showExitDialog();
        }
        if (ringtoneList != null) {
            ringtoneList.showBackDialog();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show goes to the same dialog, so the leave prompt appears whether or not the ad
        // was seen.
        onAdDismissedFullScreenContent();
    }
}
