/*
 * Robolectric tests that walk the video-call flow screen by screen, starting from one contact
 * intent built by contact(). The first test follows a call from scheduling, through the alarm
 * broadcast, the ringing screen and the connected screen, and back to scheduling. At each hop
 * assertContact checks that the contact extras were forwarded. The second test checks where the
 * back confirmation leads. Each screen is built from the intent the previous screen started, so
 * the steps must run in this order.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.MoreContactActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.utils.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    /**
     * Builds the launch intent that every screen in this flow receives. The from argument is
     * stored under Tools.isFrom, so the caller chooses the origin the schedule screen later
     * navigates back to.
     */
    private static Intent contact(Class<?> screen, String from) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("name", "Jimin").putExtra("status", "online").putExtra("imgpath", "jimin_min")
                .putExtra("number", "5550101").putExtra("videopath", "game_jimin").putExtra("id", 2)
                .putExtra(Tools.isFrom, from);
    }

    /**
     * Checks the target class and the contact extras each hop must forward. The origin is always
     * compared with Tools.isFromHome, so this helper fits only flows started with that origin. The
     * status extra set by contact() is not checked here.
     */
    private static void assertContact(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("Jimin", intent.getStringExtra("name"));
        assertEquals("jimin_min", intent.getStringExtra("imgpath"));
        assertEquals("5550101", intent.getStringExtra("number"));
        assertEquals("game_jimin", intent.getStringExtra("videopath"));
        assertEquals(2, intent.getIntExtra("id", 0));
        assertEquals(Tools.isFromHome, intent.getStringExtra(Tools.isFrom));
    }

    @Test
    public void scheduledCallRingsConnectsAndEndsOnTheScheduleScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScheduleCallScreenActivity schedule = Robolectric.buildActivity(ScheduleCallScreenActivity.class,
                contact(ScheduleCallScreenActivity.class, Tools.isFromHome)).setup().get();
        // A picker value of 5 should become a five-second delay, as the toast and the alarm time
        // below confirm.
        schedule.pickerhorizontal.setProgress(5);
        // before and after bracket the click because the alarm time is taken from the clock during
        // it. The trigger must fall between before+5000 and after+5000; for example, clock
        // readings of 1000 and 1003 allow 6000 to 6003.
        long before = System.currentTimeMillis();
        schedule.btnrecivevcall.performClick();
        long after = System.currentTimeMillis();
        // Scheduling sends the user to the home screen, which is recorded as the first started
        // activity.
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals("Call set in 5 seconds", ShadowToast.getTextOfLatestToast());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // RTC_WAKEUP means triggerAtTime is in wall-clock milliseconds, which is why it can be
        // compared with System.currentTimeMillis readings.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertTrue(alarm.triggerAtTime >= before + 5000 && alarm.triggerAtTime <= after + 5000);

        // The alarm goes off: its broadcast reaches MyBroadcastReceiver, which starts the ringing screen.
        alarm.operation.send();
        // Sending the PendingIntent only queues the broadcast. Idling the main looper delivers it,
        // so the receiver has run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent ringing = shadowOf(app).getNextStartedActivity();
        assertContact(ringing, CallScreenActivity.class);

        // The ringing screen is built from the captured intent, so an extra dropped by the
        // receiver would fail here or in the next check.
        CallScreenActivity call = Robolectric.buildActivity(CallScreenActivity.class, ringing).setup().get();
        call.findViewById(R.id.accept).performClick();
        Intent connected = shadowOf(call).getNextStartedActivity();
        assertContact(connected, ConnectedScreenActivity.class);

        ConnectedScreenActivity video = Robolectric.buildActivity(ConnectedScreenActivity.class, connected).setup().get();
        // The video is resolved from the videopath extra into a raw resource URI under the app's
        // package.
        assertEquals("android.resource://" + app.getPackageName() + "/raw/game_jimin",
                shadowOf(video.videoView).getVideoURIString());
        // This device has no front camera: the preview surface comes and goes without one.
        for (SurfaceHolder.Callback callback : shadowOf(video.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            // Both callbacks are called by hand on every registered listener to run the open and
            // release path. The test passes only if neither throws.
            callback.surfaceCreated(video.surfaceHolder);
            callback.surfaceDestroyed(video.surfaceHolder);
        }
        video.findViewById(R.id.end).performClick();
        // Ending the call returns to the schedule screen with the same contact, which closes the
        // loop.
        assertContact(shadowOf(video).getNextStartedActivity(), ScheduleCallScreenActivity.class);
    }

    @Test
    public void scheduleScreenBackGoesToTheScreenItCameFrom() {
        ScheduleCallScreenActivity schedule = Robolectric.buildActivity(ScheduleCallScreenActivity.class,
                contact(ScheduleCallScreenActivity.class, Tools.isFromMore)).setup().get();
        // Back does not leave at once; it shows a confirmation dialog. Idling lets the dialog
        // appear before its button is looked up.
        schedule.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, the next start should be MoreContactActivity, because the
        // intent's origin was Tools.isFromMore.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MoreContactActivity.class.getName(),
                shadowOf(schedule).getNextStartedActivity().getComponent().getClassName());
    }
}
