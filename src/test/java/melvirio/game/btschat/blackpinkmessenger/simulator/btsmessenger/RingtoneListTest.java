/*
 * Exercises RingtoneList against ArchiveServer. It covers the item's audio list with names and
 * durations, a second start served without waiting, and playback through PlayerActivity and
 * MusicService with its notification. It also covers download with its database record, the
 * set-ringtone question under refused and allowed write settings, a failed download and the back
 * confirmation. RingtoneList, MusicService and ToolHelper keep their state in static fields, so
 * reset clears them before each test. FileProvider's root cache is emptied both before and after
 * each test. Work that completes off the main thread is waited for with await.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import archive.ArchiveServer;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.DrawerActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database.Database;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.MusicService;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.ToolHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RingtoneListTest {
    /**
     * The item whose files are served; the list stores its folder in directc as "/items/" + ITEM.
     */
    static final String ITEM = "new-ringtone_202103";

    /** FileProvider keeps the roots it first resolved: here they lie in an earlier test's own folders. */
    @After
    public void forgetProviderRoots() throws Exception {
        // Reflection on FileProvider's private static sCache; clearing it makes the next lookup
        // resolve roots against the current test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Before
    public void reset() throws Exception {
        forgetProviderRoots();
        ArchiveServer.start();
        RingtoneList.Songs.clear();
        MusicService.player = null;
        // Host, folder, row position and playback flags live in ToolHelper statics and would
        // otherwise carry over from an earlier test.
        ToolHelper.serverc = null;
        ToolHelper.directc = null;
        ToolHelper.positions = -1;
        ToolHelper.isPlaying = false;
        ToolHelper.isSelected = false;
        ToolHelper.sameplaying = false;
    }

    /**
     * Polls up to 200 times, sleeping 50 ms and advancing the main looper 50 ms each time, so
     * about ten seconds of both. It fails if done is still false after that.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // the player's own thread waits on the clock, which moves only with the main looper here
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the list and waits for the metadata answer. */
    static RingtoneList openList() throws InterruptedException {
        RingtoneList activity = Robolectric.buildActivity(RingtoneList.class).setup().get();
        await(() -> !RingtoneList.progressDialog.isShowing());
        return activity;
    }

    /**
     * Clicks a dialog button, then runs the main looper so that work posted by the click
     * completes.
     */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The 1080×1920 layout creates view holders only for rows that fit, so row() needs its
     * position to be laid out.
     */
    static RecyclerView layout(RingtoneList activity) {
        RecyclerView list = activity.findViewById(R.id.rec_audiolist);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static View row(RingtoneList activity, int position) {
        return layout(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheItemsAudioWithDurationsAndASecondStartReadsTheCache() throws Exception {
        RingtoneList activity = openList();
        assertFalse(RingtoneList.progressDialog.isShowing());
        // The three rows show spaced names and mm:ss durations: the file short_beep.mp3 is listed
        // as "short beep", and 00:02 means two seconds.
        assertEquals(3, layout(activity).getAdapter().getItemCount());
        String[] names = new String[3];
        String[] durations = new String[3];
        for (int i = 0; i < 3; i++) {
            names[i] = text(row(activity, i), R.id.txt_songName);
            durations[i] = text(row(activity, i), R.id.txt_dur);
        }
        assertArrayEquals(new String[] {"morning chime", "short beep", "soft bell"}, names);
        assertArrayEquals(new String[] {"00:02", "00:01", "00:01"}, durations);

        // With Songs and serverc cleared, a second start has its progress dialog closed right
        // after setup, with no wait. Its rows still appear, and serverc and directc are restored
        // to D1 and "/items/" + ITEM.
        RingtoneList.Songs.clear();
        ToolHelper.serverc = null;
        RingtoneList again = Robolectric.buildActivity(RingtoneList.class).setup().get();
        assertFalse(RingtoneList.progressDialog.isShowing());
        assertEquals(3, layout(again).getAdapter().getItemCount());
        assertEquals("soft bell", text(row(again, 2), R.id.txt_songName));
        assertEquals(ArchiveServer.D1, ToolHelper.serverc);
        assertEquals("/items/" + ITEM, ToolHelper.directc);
    }

    @Test
    public void tappingARowStreamsItFromTheServedHostAndPostsTheNotification() throws Exception {
        RingtoneList list = openList();
        row(list, 1).performClick();
        // The row click starts PlayerActivity through the application context, so the intent is
        // read from the application's shadow.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        assertEquals("short_beep", ((TextView) player.findViewById(R.id.txt_song_name)).getText().toString());
        assertEquals("https://" + ArchiveServer.D1 + "//items/" + ITEM + "/short_beep.mp3", MusicService.mediaUri.toString());
        NotificationManager manager = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(manager).getNotification(0) != null);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("short_beep", shadowOf(notification).getContentText().toString());
        assertEquals(3, notification.actions.length);
        // play/pause reaches the session only through the manifest's MEDIA_BUTTON receiver
        assertNotNull(notification.actions[1].actionIntent);

        // Skip-next moves positions from 1 to 2 and switches the title and stream to soft_bell;
        // skip-previous returns to 1.
        player.findViewById(R.id.exo_skipnext).performClick();
        assertEquals(2, ToolHelper.positions);
        assertEquals("soft_bell", ((TextView) player.findViewById(R.id.txt_song_name)).getText().toString());
        assertTrue(MusicService.mediaUri.toString().endsWith("/soft_bell.mp3"));
        player.findViewById(R.id.exo_skipprev).performClick();
        assertEquals(1, ToolHelper.positions);

        player.onBackPressed();
        assertEquals(RingtoneList.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadSavesTheServedFileRecordsItAndOffersToSetIt() throws Exception {
        RingtoneList activity = openList();
        row(activity, 0).findViewById(R.id.btn_download).performClick();
        Database db = new Database(activity);
        db.open();
        // The download completes off the main thread; its Database record of file name and folder
        // marks it done.
        await(() -> db.validRecord("morning_chime.mp3", ToolHelper.directc));

        // The file lands in BTS Messenger/Rings under the "BTS Messenger" external files folder
        // and equals the served stub byte for byte.
        File saved = new File(activity.getExternalFilesDir("BTS Messenger"), "BTS Messenger/Rings/morning_chime.mp3");
        assertArrayEquals(Files.readAllBytes(new File("stubs/archive/items/" + ITEM + "/morning_chime.mp3").toPath()),
                Files.readAllBytes(saved.toPath()));
        // After download, row 0 shows lay_delete instead of the download control; a click on it
        // (below) asks again to set the ringtone.
        View downloaded = row(activity, 0);
        assertEquals(View.VISIBLE, downloaded.findViewById(R.id.lay_delete).getVisibility());
        assertEquals(View.GONE, downloaded.findViewById(R.id.lay_download).getVisibility());
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Set this song As Ringotone???", shadowOf(question).getMessage().toString());

        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // With write settings refused, Yes opens the system's manage-write-settings screen
        // instead, and RINGTONE stays unset.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        click(question, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(null, Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));

        // Once write settings are allowed, the same question reached from lay_delete sets RINGTONE
        // to a content URI of the app's ".provider" authority ending in the file name.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        downloaded.findViewById(R.id.lay_delete).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        String ringtone = Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE);
        assertTrue(ringtone, ringtone.startsWith("content://" + activity.getPackageName() + ".provider/"));
        assertTrue(ringtone, ringtone.endsWith("/morning_chime.mp3"));
    }

    @Test
    public void aFailedDownloadIsReportedAndNotRecorded() throws Exception {
        // downuri is static and is cleared so that this run starts without a value from an earlier
        // test.
        RingtoneList.downuri = null;
        RingtoneList activity = openList();
        // directc points at a folder the server does not serve, so the download fails. Its toast
        // arrives off the main thread, hence await, and no record is kept.
        ToolHelper.directc = "/items/missing";
        row(activity, 0).findViewById(R.id.btn_download).performClick();
        await(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        Database db = new Database(activity);
        db.open();
        assertFalse(db.validRecord("morning_chime.mp3", ToolHelper.directc));
    }

    @Test
    public void backAsksAndYesReturnsHome() throws Exception {
        RingtoneList activity = openList();
        // Back only asks. After Yes, the list starts DrawerActivity, finishes and clears
        // ToolHelper.serverc.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to go back to home page???", shadowOf(back).getMessage().toString());
        click(back, AlertDialog.BUTTON_POSITIVE);
        assertEquals(DrawerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(null, ToolHelper.serverc);
    }
}
