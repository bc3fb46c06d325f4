/*
 * Drives CreateProfile through its whole create path under Robolectric. Create is clicked as the
 * fields are filled one by one, and each click must show the next validation toast and store
 * nothing. A gallery image then goes through the real CropImageActivity, and the video pick is
 * first cancelled, then answered with a media document resolved by a provider defined here. The
 * final click saves one contact and opens the chat list. The static picks on CreateProfile are
 * reset first because, being static, they could carry over from another run in the same process.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.RadioButton;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.ChatAndVideoCallListActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database.ContactsDatabase;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.ContactModel;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateProfileTest {

    /** The media store as the video pick queries it: document id 7 is the video at {@link #path}. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the path is set before
         * the provider is registered.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Video.Media.DATA});
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) && "7".equals(args[0])) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Opens a fresh ContactsDatabase on the activity, reads back every stored contact and closes
     * it before returning.
     */
    private static List<ContactModel> contacts(Activity activity) {
        ContactsDatabase db = new ContactsDatabase(activity);
        db.open();
        List<ContactModel> all = db.getAllContactData();
        db.close();
        return all;
    }

    /**
     * Checks a refused create: the latest toast equals message and the contact table is still
     * empty.
     */
    private static void createSays(CreateProfile activity, String message) {
        activity.tvCreate.performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(0, contacts(activity).size());
    }

    @Test
    public void createChecksEachFieldInTurnThenStoresTheContact() throws Exception {
        CreateProfile.myURI = null;
        CreateProfile.videoURI = null;
        CreateProfile activity = Robolectric.buildActivity(CreateProfile.class).setup().get();
        // Each refusal names the next missing field in turn: number, then name, then the custom
        // status once status_custom is checked, then the image.
        createSays(activity, "Number should not be empty!");
        activity.edtEnterNumber.setText("5550123");
        createSays(activity, "Name should not be empty!");
        activity.edtEnterName.setText("Mina");
        ((RadioButton) activity.findViewById(R.id.status_custom)).setChecked(true);
        createSays(activity, "Status should not be empty!");
        activity.edtCustomStatus.setText("At work");
        createSays(activity, " Please Upload Image click on camera button ");

        // Gallery pick, then the cropper with the picked image.
        File picked = new File(activity.getCacheDir(), "picked.png");
        // A real 40×20 PNG, so the cropper has an image it can decode.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 2 delivers the gallery pick. CreateProfile answers it by starting the
        // cropper for a result, which the next line reads back.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The cropper is only created from the recorded intent. Its result code and intent are
        // then handed back under the crop request code, after which CreateProfile.myURI points to
        // a file.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get());
        activity.onActivityResult(crop.requestCode, cropper.getResultCode(), cropper.getResultIntent());
        Uri cropped = CreateProfile.myURI;
        assertTrue(new File(cropped.getPath()).isFile());
        // The video picker is opened and cancelled: the picture stays chosen.
        activity.onActivityResult(7, Activity.RESULT_CANCELED, null);
        createSays(activity, " Please Select Video ");

        // Video pick through a media document, copied into the app's files.
        File video = new File(activity.getCacheDir(), "clip.mp4");
        FileUtils.writeStringToFile(video, "video bytes", StandardCharsets.UTF_8);
        MediaProvider.path = video.getPath();
        // Registered under the media store authority, so CreateProfile's lookup of the media
        // document reaches this provider, which answers id 7 with the clip's path.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        activity.onActivityResult(7, Activity.RESULT_OK, new Intent().setData(
                DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "video:7")));

        activity.tvCreate.performClick();
        assertEquals("Contact Saved", ShadowToast.getTextOfLatestToast());
        List<ContactModel> all = contacts(activity);
        assertEquals(1, all.size());
        ContactModel saved = all.get(0);
        assertEquals(2, saved.getIsBts());
        assertEquals("Mina", saved.getName());
        assertEquals("5550123", saved.getNumber());
        assertEquals("At work", saved.getStatus());
        assertEquals(cropped.toString(), saved.getImagepath());
        // The stored video is a copy, not the cache file. It sits directly in the app-named
        // external files folder, is named VID_ followed by eight digits, an underscore, six digits
        // and .mp4, and holds the same bytes as the source.
        File copy = new File(saved.getVideopath());
        assertEquals(activity.getExternalFilesDir(activity.getString(R.string.app_name)), copy.getParentFile());
        assertTrue(copy.getName().matches("VID_\\d{8}_\\d{6}\\.mp4"));
        assertEquals("video bytes", FileUtils.readFileToString(copy, StandardCharsets.UTF_8));
        // After saving, CreateProfile starts ChatAndVideoCallListActivity.
        assertEquals(ChatAndVideoCallListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
