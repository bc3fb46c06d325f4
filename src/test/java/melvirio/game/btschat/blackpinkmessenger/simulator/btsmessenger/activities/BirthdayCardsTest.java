/*
 * Robolectric tests of the birthday card grid, the single-card view with its share action, and the
 * close and back paths with and without a loaded interstitial ad. The grid is checked against what
 * DatabaseAccess loads, so the expected card count follows ToolHelper.membernames. The
 * interstitial cases set mInterstitialAd directly. When it is null the exit dialog shows at once;
 * when it is set, the dialog waits for the ad's dismissal callback.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.db.DatabaseAccess;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.ToolHelper;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.BirthDayModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BirthdayCardsTest {

    private BirtthDayListActivity openList() {
        // Builds the list and drains queued main-looper work. It then measures and lays out the
        // grid at 1080 by 1920 so that findViewHolderForAdapterPosition returns holders for the
        // visible positions.
        BirtthDayListActivity activity = Robolectric.buildActivity(BirtthDayListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.rlBirthday);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        return activity;
    }

    @Test
    public void gridShowsEveryStoredCardAndTapOpensIt() {
        List<BirthDayModel> stored = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication()).loadAll();
        // There is one stored card per member name. Position 1 is expected to be Jimin so that the
        // tap below can be checked against that card's drawable.
        assertEquals(ToolHelper.membernames.length, stored.size());
        assertEquals("Jimin", stored.get(1).getName());

        BirtthDayListActivity activity = openList();
        RecyclerView grid = activity.findViewById(R.id.rlBirthday);
        assertEquals(stored.size(), grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewBirthDayCardActivity.class.getName(), next.getComponent().getClassName());
        // The card's drawable id travels in the bCard extra. 0 is the default used when the extra
        // is missing.
        assertEquals(R.drawable.bday_jimin, next.getIntExtra("bCard", 0));
    }

    @Test
    public void shareWritesTheCardAndSendsAProviderUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The view screen is given only the bCard extra.
        Intent open = new Intent(app, ViewBirthDayCardActivity.class).putExtra("bCard", R.drawable.bday_jin);
        ViewBirthDayCardActivity activity = Robolectric.buildActivity(ViewBirthDayCardActivity.class, open).setup().get();
        activity.findViewById(R.id.btnShare).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority is the package name plus .provider, so the card is shared as a content URI
        // and not as a file path.
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());

        // Exactly one file should be in the app_name folder under external files, and the URI path
        // must end with that file's name.
        File[] saved = activity.getExternalFilesDir(activity.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(uri.getPath().endsWith(saved[0].getName()));
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            assertEquals(4, in.read(head));
        }
        // Bytes 1 to 3 of a PNG file are the ASCII letters PNG, so this checks that the card was
        // encoded as PNG.
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
    }

    @Test
    public void closeWithoutInterstitialAsksThenLeaves() {
        BirtthDayListActivity activity = openList();
        // A freshly opened list has no ad here, so close takes the dialog-only path.
        assertNull(activity.mInterstitialAd);
        activity.findViewById(R.id.imgclose).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithInterstitialShowsItThenAsks() {
        BirtthDayListActivity activity = openList();
        final FullScreenContentCallback[] callback = new FullScreenContentCallback[1];
        // show does nothing, and the content callback is captured so the test can fire the
        // dismissal itself.
        activity.mInterstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity a) {
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback c) {
                callback[0] = c;
            }
        };
        activity.onBackPressed();
        // With an ad present, back shows no dialog yet; it shows the ad and registers a callback
        // instead.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(callback[0]);
        // Dismissing the ad is what brings up the exit dialog.
        callback[0].onAdDismissedFullScreenContent();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
