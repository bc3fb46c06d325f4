/*
 * Exercises the custom chat feature under Robolectric: creating a contact, sending and deleting
 * messages, editing a contact reached from the hub's second tab, recording a chat video, and
 * managing saved video files. Contacts are checked in ContactsDatabase. Messages are checked in
 * CChatSaveMSgDB, keyed by contact id. Screens hand over through recorded intents, and the next
 * activity is built from them. Helpers lay lists out at a fixed size to reach rows, answer gallery
 * picks with a RoboCursor, write small real images, and poll until Glide fills an ImageView.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.activityCustomChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.ChatAndVideoCallListActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.ChatHubTest;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.databaseCustomChat.CChatSaveMSgDB;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.modelCustomChat.CustomMessageModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database.ContactsDatabase;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.ContactModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CustomChatTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advances the main looper clock by the given seconds and runs delayed tasks that fall due.
     * idle(0) runs only what is already due.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Running pending looper work after the click makes its effects visible to the next assertion.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(0);
    }

    /**
     * Consumes the next recorded start and returns the class it targets.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out at 1080x4000 so the requested rows get view holders.
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the gallery pick the activity just started with a picture at this path. */
    private static void pickPicture(Activity a, String path) {
        // The URI only needs to differ between paths, so its last segment is the path's length.
        // Its cursor has one row whose _data column holds the path, and the tests expect the
        // screens to store that path as the picture's location.
        Uri picked = Uri.parse("content://gallery.test/images/" + path.length());
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList("_data"));
        cursor.setResults(new Object[][]{{path}});
        shadowOf(a.getContentResolver()).setCursor(picked, cursor);
        // The result is delivered for the intent just started, which also removes it from the
        // recorded list.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
    }

    private static ContactModel last(ArrayList<ContactModel> contacts) {
        return contacts.get(contacts.size() - 1);
    }

    @Test
    public void createdContactIsStoredAndItsChatOpens() {
        // The bg extra must reach the chat screen unchanged.
        Intent start = new Intent(app, CreateCChatActivity.class).putExtra("bg", R.drawable.bg_frost);
        CreateCChatActivity a = Robolectric.buildActivity(CreateCChatActivity.class, start).setup().get();
        idle(2);
        ((EditText) a.findViewById(R.id.edt_enter_name)).setText("Mina");
        // Choosing the custom status option makes the typed status the one stored.
        click(a, R.id.status_custom);
        ((EditText) a.findViewById(R.id.edt_custom_status)).setText("At the gym");
        click(a, R.id.tv_create);
        idle(1);

        // The new contact is the last one stored. The chat intent must carry its id, name and
        // background, and the create screen finishes.
        ContactModel stored = last(new ContactsDatabase(app).getAllItemFakeChat());
        assertEquals("Mina", stored.getName());
        assertEquals("At the gym", stored.getStatus());
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(MessengerCustomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(stored.getId(), chat.getIntExtra("id", -1));
        assertEquals("Mina", chat.getStringExtra("namecontact"));
        assertEquals(R.drawable.bg_frost, chat.getIntExtra("bg", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void messagesFromBothSidesAreStoredListedAndDeleted() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Contact id 7 keys every message stored in this test.
        Intent start = new Intent(app, MessengerCustomActivity.class).putExtra("id", 7).putExtra("url", "icon_user_default")
                .putExtra("namecontact", "Mina").putExtra("status", "Online");
        MessengerCustomActivity a = Robolectric.buildActivity(MessengerCustomActivity.class, start).setup().get();
        EditText write = a.findViewById(R.id.edt_write);
        write.setText("hi");
        click(a, R.id.iv_send);
        // The picture icon starts a gallery pick, which pickPicture then answers.
        click(a, R.id.iv_pictu);
        pickPicture(a, "/sdcard/DCIM/p.jpg");
        // Tapping the name switches the sending side, so "hello" is stored with type 2 where "hi"
        // had type 1. The picture between them has type 3.
        click(a, R.id.tv_name_change_contact);
        write.setText("hello");
        click(a, R.id.iv_send);

        ArrayList<CustomMessageModel> stored = new CChatSaveMSgDB(app).getMessage(7);
        assertEquals(3, stored.size());
        assertEquals("hi", stored.get(0).getBody());
        assertEquals(1, stored.get(0).getType());
        assertEquals(3, stored.get(1).getType());
        assertEquals("/sdcard/DCIM/p.jpg", stored.get(1).getUriAvatar());
        assertEquals("hello", stored.get(2).getBody());
        assertEquals(2, stored.get(2).getType());

        RecyclerView list = a.findViewById(R.id.lv_message);
        assertEquals(3, list.getAdapter().getItemCount());
        // The incoming picture shows the contact's avatar beside it.
        assertNotNull(((ImageView) row(list, 1).findViewById(R.id.incomingimg_user_img)).getDrawable());
        // A long press on the first bubble deletes it from the database and the adapter, leaving
        // the picture first.
        row(list, 0).findViewById(R.id.incoming).performLongClick();
        stored = new CChatSaveMSgDB(app).getMessage(7);
        assertEquals(2, stored.size());
        assertEquals(3, stored.get(0).getType());
        assertEquals(2, list.getAdapter().getItemCount());
        // The first bubble, now followed by an outgoing one, still names its sender.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.incomingimg_user_img).getVisibility());
    }

    /** A real picture file, as the gallery would give. */
    private File photo(String name) throws IOException {
        // A real 40x30 PNG, so Glide has something it can decode.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Waits for Glide to put a picture into the view. */
    private static boolean shows(ImageView view) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 seconds, idling the looper so Glide's
        // main-thread delivery can set the drawable.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
        return view.getDrawable() != null;
    }

    @Test
    public void editFromTheCustomChatListChangesThatContactOnlyAndKeepsItsPictures() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatHubTest.openHub();
        ContactsDatabase contacts = new ContactsDatabase(app);
        String mina = photo("mina.png").getAbsolutePath();
        // The photo path becomes the contact's image and is also given as the text message's
        // avatar.
        contacts.insertNote(new ContactModel(mina, "Mina Park", null, "09:00 AM", "Studying"));
        ArrayList<ContactModel> before = contacts.getAllItemFakeChat();
        // The new contact is last, so its id keys the two messages inserted next.
        int id = last(before).getId();
        CChatSaveMSgDB msgs = new CChatSaveMSgDB(app);
        msgs.insertChat(new CustomMessageModel(id, "hi", "false", mina, 0, 1, "09:01 AM"));
        // This picture message's own path must survive the contact edit, as the check near the end
        // confirms.
        msgs.insertImage(new CustomMessageModel(id, "", "false", "/sdcard/DCIM/report.jpg", 0, 3, "09:02 AM"));

        ChatAndVideoCallListActivity hub = ChatHubTest.openHub();
        // Tab 1 holds the custom chat list; its first row opens a chat, and that chat's name leads
        // to the edit screen.
        hub.tabLayout.getTabAt(1).select();
        idle(0);
        row(hub.findViewById(R.id.rvCustomChat), 0).performClick();
        MessengerCustomActivity chat = Robolectric.buildActivity(MessengerCustomActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        click(chat, R.id.ln_name_contact);
        EditCChatDetailActivity a = Robolectric.buildActivity(EditCChatDetailActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // The edit screen restores the custom status choice and its text, and shows the stored
        // picture.
        assertTrue(((RadioButton) a.findViewById(R.id.status_custom)).isChecked());
        assertEquals("Studying", ((EditText) a.findViewById(R.id.edt_custom_status)).getText().toString());
        assertTrue(shows(a.findViewById(R.id.iv_user)));
        idle(2);
        ((EditText) a.findViewById(R.id.edt_enter_name)).setText("Mina P.");
        // A new pick replaces only the contact's image path.
        click(a, R.id.iv_user_select);
        pickPicture(a, "/sdcard/DCIM/mina2.jpg");
        idle(2);
        click(a, R.id.tv_create);

        ArrayList<ContactModel> after = contacts.getAllItemFakeChat();
        // Every contact but the last, the edited one, must keep its name, picture and status.
        for (int i = 0; i < before.size() - 1; i++) {
            assertEquals(before.get(i).getName(), after.get(i).getName());
            assertEquals(before.get(i).getImagepath(), after.get(i).getImagepath());
            assertEquals(before.get(i).getStatus(), after.get(i).getStatus());
        }
        assertEquals("Mina P.", last(after).getName());
        assertEquals("Studying", last(after).getStatus());
        assertEquals("/sdcard/DCIM/mina2.jpg", last(after).getImagepath());
        assertEquals("/sdcard/DCIM/report.jpg", msgs.getMessage(id).get(1).getUriAvatar());
        Intent reopened = shadowOf(a).getNextStartedActivity();
        assertEquals(MessengerCustomActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("Mina P.", reopened.getStringExtra("namecontact"));
    }

    @Test
    public void recordingEndsInTheSaveDialogAndTheVideoList() throws Exception {
        CChatSaveMSgDB msgs = new CChatSaveMSgDB(app);
        msgs.insertChat(new CustomMessageModel(9, "hi", "false", "x", 0, 1, "09:00 AM"));
        msgs.insertImage(new CustomMessageModel(9, "", "false", "/sdcard/DCIM/p.jpg", 0, 3, "09:01 AM"));
        msgs.insertChat(new CustomMessageModel(9, "ok", "true", "x", 0, 2, "09:02 AM"));
        // The extras use messenger_ keys; id 9 matches the three messages stored above.
        Intent start = new Intent(app, VideoRecordCChatActivity.class).putExtra("messenger_id", 9)
                .putExtra("messenger_url", photo("mina.png").getAbsolutePath()).putExtra("messenger_namecontact", "Mina")
                .putExtra("messenger_status", "Online");
        VideoRecordCChatActivity a = Robolectric.buildActivity(VideoRecordCChatActivity.class, start).setup().get();
        assertTrue(shows(a.findViewById(R.id.profile_btn)));
        // mViewRecorder is cast to MediaRecorder to reach its shadow. Setup has already started
        // recording to a recording_…mp4 file in the app's external files folder.
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) a.mViewRecorder);
        String dir = a.getExternalFilesDir(a.getString(R.string.app_name)).getAbsolutePath();
        assertTrue(recorder.getOutputPath().startsWith(dir + File.separator + "recording_"));
        assertTrue(recorder.getOutputPath().endsWith(".mp4"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());

        // Eight seconds of looper time let the recording run its course: the list shows the three
        // messages, the recorder is released, the prepare dialog hides and the saved dialog shows.
        idle(8);
        RecyclerView list = a.findViewById(R.id.lv_message);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(shows(row(list, 0).findViewById(R.id.incoming_user_img)));
        assertTrue(shows(row(list, 1).findViewById(R.id.incomingimg_user_img)));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertFalse(a.prepareVideoDialog.isShowing());
        Dialog saved = ShadowDialog.getLatestDialog();
        assertTrue(saved.isShowing());
        // OK in the saved dialog opens the video list and finishes the recording screen.
        saved.findViewById(R.id.dialog_ok).performClick();
        assertEquals(VideoListCChatActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void videoListShowsTheFolderAndDeletesFiles() throws IOException {
        File dir = app.getExternalFilesDir(app.getString(R.string.app_name));
        dir.mkdirs();
        // Two empty .mp4 files and one text file are written to the folder; only two entries are
        // listed, so notes.txt is left out.
        File older = new File(dir, "recording_1.mp4"), newer = new File(dir, "recording_2.mp4"), other = new File(dir, "notes.txt");
        for (File f : new File[]{older, newer, other}) {
            new FileOutputStream(f).close();
        }
        // Dating the older file far back makes recording_2 the newest, and it appears first.
        older.setLastModified(1000000000000L);
        VideoListCChatActivity a = Robolectric.buildActivity(VideoListCChatActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_videos);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("recording_2.mp4", ((android.widget.TextView) row(list, 0).findViewById(R.id.fileName)).getText().toString());

        // The row's popup entry ll2 opens a confirm dialog. Its OK deletes the file and removes
        // the row.
        row(list, 0).findViewById(R.id.iv_more).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertFalse(newer.exists());
        assertEquals(1, list.getAdapter().getItemCount());

        // select_txt turns on selection, tapping the card selects it, and delete removes only the
        // selected file, so notes.txt remains.
        click(a, R.id.select_txt);
        row(list, 0).findViewById(R.id.videoCard).performClick();
        click(a, R.id.delete_img_ll);
        assertFalse(older.exists());
        assertTrue(other.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
