/*
 * Robolectric tests of the wallpaper detail screen against a local ArchiveServer, using native
 * graphics so that decoded pixels can be compared. Before each test, the setup starts the server,
 * grants permissions and puts the chosen wallpaper into the shared Constants fields the screen
 * reads. It then waits until the screen's loading layout hides. Each test samples pixels from its
 * result and compares them with the served rm2.jpg at the same relative positions, within a small
 * tolerance per channel.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import archive.ArchiveServer;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.Constants;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallmodels.WallPaperModel;

/** One wallpaper from the archive.org stand-in: shown, downloaded, set. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BtsDetailScreenTest {

    BtsDetailScreen activity;

    @Before
    public void openWallpaper() throws Exception {
        ArchiveServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER);
        WallPaperModel model = new WallPaperModel();
        model.setWallname("rm2_thumb.jpg");
        model.setWalloriginalname("rm2.jpg");
        // The screen takes its wallpaper from these static Constants fields, not from its intent,
        // so they must be set before the activity is built.
        Constants.DetailObj = model;
        Constants.DetailLink = WallpapersTest.DIR + "rm2.jpg";
        activity = Robolectric.buildActivity(BtsDetailScreen.class).setup().get();
        // Loading is asynchronous, so await polls until the loading layout is hidden before any
        // test starts.
        WallpapersTest.await(() -> activity.layloading.getVisibility() == View.GONE);
    }

    /** The colour of the served rm2.jpg at the given fractions of its size. */
    static int servedColour(float x, float y) throws Exception {
        Bitmap served = decode(new File("stubs/archive/items/bts-rm-wallpapers/rm2.jpg"));
        // Fractions are turned into pixel coordinates by truncation; for example, 0.5 of a width
        // of 1000 is column 500.
        return served.getPixel((int) (served.getWidth() * x), (int) (served.getHeight() * y));
    }

    static Bitmap decode(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    static void assertColour(int expected, int actual) {
        // Red, green and blue must each be within 11 of the expected value; alpha is not compared.
        // The actual colour in hex is the failure message.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    @Test
    public void downloadSavesTheServedImage() throws Exception {
        activity.btndownload.performClick();
        WallpapersTest.await(() -> "Art Successfully Saved".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(activity.getExternalFilesDir("BTS Messenger"), "BTSChatApp/rm2_thumb.jpg");
        Bitmap image = decode(saved);
        // The saved file is 180 by 320, so the sample points map back by the same fractions. 90 is
        // half of 180 and 32 is a tenth of 320, matching servedColour(0.5, 0.1); 68 and 134
        // roughly match 0.38 and 0.42.
        assertEquals(180, image.getWidth());
        assertEquals(320, image.getHeight());
        assertColour(servedColour(0.5f, 0.1f), image.getPixel(90, 32));
        assertColour(servedColour(0.38f, 0.42f), image.getPixel(68, 134));
    }

    @Test
    public void setWallpaperUsesTheShownImage() throws Exception {
        activity.btnpreview.performClick();
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The wallpaper is scaled to the display width. Its pixel at half width and a tenth of the
        // height is compared with the same point in the served image.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, wallpaper.getWidth());
        assertColour(servedColour(0.5f, 0.1f), wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 10));
    }
}
