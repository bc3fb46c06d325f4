package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.appcompat.widget.Toolbar;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.RingtoneList;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles.BtsHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import archive.ArchiveServer;

@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private DrawerActivity start(boolean wallpaperGranted) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (wallpaperGranted) {
            shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER);
        }
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return drawer;
    }

    private String clickAndGetStarted(DrawerActivity drawer, int id) {
        drawer.findViewById(id).performClick();
        // The permission prompt is started too; it names no component.
        for (Intent started; (started = shadowOf(drawer).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null) {
                return started.getComponent().getClassName();
            }
        }
        return null;
    }

    private void opens(DrawerActivity drawer, int id, Class<? extends Activity> screen) {
        drawer.findViewById(id).performClick();
        Intent started = shadowOf(drawer).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(opened.isFinishing());
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        ArchiveServer.start();
        DrawerActivity drawer = start(true);
        opens(drawer, R.id.relative_chat_videoCall, ChatAndVideoCallListActivity.class);
        opens(drawer, R.id.rlGame, BtsHomeActivity.class);
        opens(drawer, R.id.rlWallpaper, BtsWallpapersListMain.class);
        opens(drawer, R.id.rlRingtone, RingtoneList.class);
        opens(drawer, R.id.rlBirthday, BirtthDayListActivity.class);
        opens(drawer, R.id.relative_biography, BiographyActivity.class);
    }

    @Test
    public void withAPermissionDeniedGameAndWallpapersStayAndAskAgain() {
        DrawerActivity drawer = start(false);
        assertArrayEquals(new String[] {Manifest.permission.SET_WALLPAPER},
                shadowOf(drawer).getLastRequestedPermission().requestedPermissions);
        for (int id : new int[] {R.id.rlGame, R.id.rlWallpaper, R.id.llGame, R.id.llWallpaper}) {
            drawer.requestPermissions(new String[] {Manifest.permission.CAMERA}, 1);
            assertNull(clickAndGetStarted(drawer, id));
            assertEquals("Please Allow Permissions to proceed", ShadowToast.getTextOfLatestToast());
            assertEquals(101, shadowOf(drawer).getLastRequestedPermission().requestCode);
        }
    }

    @Test
    public void navigationIconTogglesTheMenuAndMenuRowsOpenTheirScreens() {
        DrawerActivity drawer = start(true);
        Toolbar toolbar = drawer.findViewById(R.id.toolbar);
        View navButton = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                navButton = toolbar.getChildAt(i);
            }
        }
        assertTrue(drawer.menuHidden);
        navButton.performClick();
        assertFalse(drawer.menuHidden);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0.9f, drawer.contentCard.getScaleX(), 0.001f);
        navButton.performClick();
        assertTrue(drawer.menuHidden);

        assertEquals(ChatAndVideoCallListActivity.class.getName(), clickAndGetStarted(drawer, R.id.llChatAndVideo));
        assertEquals(BtsHomeActivity.class.getName(), clickAndGetStarted(drawer, R.id.llGame));
        assertEquals(BtsWallpapersListMain.class.getName(), clickAndGetStarted(drawer, R.id.llWallpaper));
        assertEquals(RingtoneList.class.getName(), clickAndGetStarted(drawer, R.id.llringTone));
        assertEquals(BirtthDayListActivity.class.getName(), clickAndGetStarted(drawer, R.id.llBirthday));

        drawer.findViewById(R.id.llShare).performClick();
        Intent chooser = shadowOf(drawer).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=" + drawer.getPackageName()));

        drawer.findViewById(R.id.llRate).performClick();
        assertEquals("market://details?id=" + drawer.getPackageName(),
                shadowOf(drawer).getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsTheRatingDialogAndExitFinishes() {
        DrawerActivity drawer = start(true);
        drawer.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.rb)).setRating(2.5f);
        ImageView emoji = dialog.findViewById(R.id.ivEmoji);
        assertEquals(R.drawable.star2, shadowOf(emoji.getDrawable()).getCreatedFromResId());

        dialog.findViewById(R.id.btnRate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + drawer.getPackageName(),
                shadowOf(drawer).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        drawer.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(drawer.isFinishing());
    }
}
