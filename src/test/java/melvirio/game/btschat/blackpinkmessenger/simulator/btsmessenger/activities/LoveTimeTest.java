/*
 * Follows the Love Time path from the chat hub. loveTimeFromHub opens the hub through ChatHubTest,
 * taps one contact's Love Time option and returns the recorded intent. Where that intent leads
 * depends on the stored name. Without a name it goes to the profile screen, which checks name,
 * then picture, then saves both and opens the title list. With a name it goes straight to the
 * title list, whose entries start a scripted chat. The scripted chat adds messages as main-looper
 * time advances, so the tests move the clock forward in steps and read activity fields between
 * them.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter.AdapterLoveChat;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.MYSharedPreferance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoveTimeTest {

    /** Opens Love Time from the option dialog of the hub's contact at row. */
    static Intent loveTimeFromHub(int row) {
        ChatAndVideoCallListActivity hub = ChatHubTest.openHub();
        ChatHubTest.options(hub.horizontalList, row).findViewById(R.id.rlLoveTime).performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void withoutNameProfileScreenRefusesEmptyNameOrNoPhotoThenSaves() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // No name is written in this test, so the hub sends the first contact to the profile
        // screen.
        Intent profileIntent = loveTimeFromHub(0);
        assertEquals(UserProfileActivity.class.getName(), profileIntent.getComponent().getClassName());
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, profileIntent).setup().get();
        ShadowActivity shadow = shadowOf(profile);

        // The empty name is reported before the missing photo, and neither refusal starts a
        // screen.
        profile.saveButton.performClick();
        assertEquals("Please Enter User Name.", ShadowToast.getTextOfLatestToast());
        profile.nameInput.setText("Mina");
        profile.saveButton.performClick();
        assertEquals("Please Select Profile Image.", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        // A 40x30 PNG in the cache dir acts as the gallery pick.
        File picked = new File(app.getCacheDir(), "me.png");
        FileOutputStream out = new FileOutputStream(picked);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        profile.profileImage.performClick();
        // Answering the image pick with the file's URI makes the profile start a crop request
        // next.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropIntent = shadow.getNextStartedActivityForResult().intent;
        // The crop screen is only created; whatever result it holds at that point is handed back
        // to the profile as the crop outcome.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).create().get();
        shadow.receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        profile.saveButton.performClick();

        // Saving stores the name and a .jpg path for the cropped picture. It then opens the list
        // with isBTS 1; the default of 2 would reveal a missing extra.
        assertEquals("Mina", MYSharedPreferance.readString(app, "name", ""));
        assertTrue(MYSharedPreferance.readString(app, "profileImage", "").endsWith(".jpg"));
        Intent list = shadow.getNextStartedActivity();
        assertEquals(LoveChatListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("isBTS", 2));
    }

    @Test
    public void withNameListsGroupTitlesAndTitlePlaysScriptWithTheName() {
        Context app = RuntimeEnvironment.getApplication();
        MYSharedPreferance.writeString(app, "name", "Mina");
        // The stored name makes this row skip the profile screen and open the title list directly.
        Intent listIntent = loveTimeFromHub(8);
        assertEquals(LoveChatListActivity.class.getName(), listIntent.getComponent().getClassName());
        LoveChatListActivity list = Robolectric.buildActivity(LoveChatListActivity.class, listIntent).setup().get();
        // ChatHubTest.lay lays the list out so getChildAt returns rows; this contact has three
        // titles, the first being "Shopping day".
        ChatHubTest.lay(list.recyclerView);
        assertEquals(3, list.recyclerView.getAdapter().getItemCount());
        TextView title = list.recyclerView.getChildAt(0).findViewById(R.id.chat_name);
        assertEquals("Shopping day", title.getText().toString());

        list.recyclerView.getChildAt(1).performClick();
        // The start is read from the application's shadow rather than the list activity's.
        Intent playIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoveTimeActivity.class.getName(), playIntent.getComponent().getClassName());
        assertEquals(9, playIntent.getIntExtra("idolId", 0));
        LoveTimeActivity play = Robolectric.buildActivity(LoveTimeActivity.class, playIntent).setup().get();
        RecyclerView chat = play.recyclerView;
        // A one-element array lets the anonymous observer record the insert position, since a
        // captured local must be effectively final.
        final int[] inserted = {-1};
        chat.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
            }
        });

        // Two seconds of looper time show the opening line and insert the reply at position 1,
        // which the observer records. The reply carries the stored name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ChatHubTest.lay(chat);
        assertEquals(2, chat.getAdapter().getItemCount());
        assertEquals(1, inserted[0]);
        AdapterLoveChat.ItemViewHolder reply = (AdapterLoveChat.ItemViewHolder) chat.findViewHolderForAdapterPosition(1);
        assertEquals("It's raining here.", ((AdapterLoveChat.ItemViewHolder) chat.findViewHolderForAdapterPosition(0)).textContent.getText().toString());
        assertEquals("Here too. Stay warm, Mina.", reply.textContent.getText().toString());
        // The reply first shows its loading layout. Five more seconds hide it, and ten after that
        // bring the script to four messages.
        assertEquals(View.VISIBLE, reply.loadingLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, reply.loadingLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(4, chat.getAdapter().getItemCount());
    }
}
