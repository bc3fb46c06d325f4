/*
 * Lets the user write both sides of a chat with one custom contact. The incoming flag picks the
 * side, sendText and sendImage store a row through CChatSaveMSgDB, and reload rereads the
 * contact's messages and hands them to MsgCChatAdapter. Deletions come back through deleted and
 * take the same reload path. Picking a picture first asks for storage read permission through
 * EasyPermissions, then opens the gallery and turns the returned content URI into a file path.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.activityCustomChat;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.ChatAndVideoCallListActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.adapterCustomChat.MsgCChatAdapter;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.databaseCustomChat.CChatSaveMSgDB;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.interfaceeeCustomChat.DeleteItem;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.modelCustomChat.CustomMessageModel;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import butterknife.ButterKnife;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The custom chat: the user writes both sides of a conversation with a custom contact. Messages
 * are kept in tb_savemsg under the contact id; the header opens the edit screen and the video
 * recording of the chat.
 */
public class MessengerCustomActivity extends AppCompatActivity implements DeleteItem {
    /**
     * Needed to read the file path of a gallery picture.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public ImageView backbtn;
    public TextView tvNameContact;
    public ImageView ivVideo;
    public ImageView ivDots;
    public LinearLayout lnAa;
    public LinearLayout lnNameContact;
    public LinearLayout lnMessenger;

    public ImageView profileBtn, ivSend, ivPictu, tvNameChangeContact;
    public TextView tvActivestatus;
    public EditText edtWrite;
    public RecyclerView lvMessage;

    /**
     * contactId keys every stored message. pos is only carried on to the edit and recording
     * screens, and a bg of 0 keeps the layout's background.
     */
    public int contactId, pos, bg;
    public String url, nameContact, status;
    /** Who says the next message: the contact (types 1/3) or the user (types 2/4). */
    public boolean incoming = true;
    public CChatSaveMSgDB db;
    public MsgCChatAdapter adapter;
    public ArrayList<CustomMessageModel> listChat = new ArrayList<>();
    /**
     * 12-hour time with an AM/PM marker, shared by both send paths.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messenger_custom);
        ButterKnife.bind(this);
        profileBtn = findViewById(R.id.profile_btn);
        tvActivestatus = findViewById(R.id.tv_activestatus);
        lvMessage = findViewById(R.id.lv_message);
        edtWrite = findViewById(R.id.edt_write);
        ivSend = findViewById(R.id.iv_send);
        ivPictu = findViewById(R.id.iv_pictu);
        tvNameChangeContact = findViewById(R.id.tv_name_change_contact);

        Intent intent = getIntent();
        contactId = intent.getIntExtra("id", 0);
        pos = intent.getIntExtra("pos", 0);
        url = intent.getStringExtra("url");
        nameContact = intent.getStringExtra("namecontact");
        status = intent.getStringExtra("status");
        bg = intent.getIntExtra("bg", 0);
        // With no picture, the default icon's resource id is stored as text. It has no "/", so
        // showAvatar takes the drawable branch; lastIndexOf(".") gives -1, so the whole text is
        // passed on.
        if (url == null) url = String.valueOf(R.drawable.icon_user_default);

        tvNameContact.setText(nameContact);
        tvActivestatus.setText(status);
        showAvatar(profileBtn);
        showAvatar(tvNameChangeContact);
        if (bg != 0) lnMessenger.setBackgroundResource(bg);

        db = new CChatSaveMSgDB(this);
        listChat = db.getMessage(contactId);
        adapter = new MsgCChatAdapter(listChat, this, url, this, nameContact);
        lvMessage.setLayoutManager(new LinearLayoutManager(this));
        lvMessage.setAdapter(adapter);
        // max keeps the position at 0 for an empty chat, where size - 1 would be -1.
        lvMessage.scrollToPosition(Math.max(listChat.size() - 1, 0));

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View.OnClickListener openEdit = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEdit();
            }
        };
        lnNameContact.setOnClickListener(openEdit);
        ivDots.setOnClickListener(openEdit);
        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRecord();
            }
        });
        tvNameChangeContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips who speaks next. The button shows the contact's avatar for the contact's
                // turn and a stock platform icon for the user's.
                incoming = !incoming;
                if (incoming) showAvatar(tvNameChangeContact);
                else tvNameChangeContact.setImageResource(android.R.drawable.ic_menu_myplaces);
            }
        });
        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        ivPictu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askPermissionsTask();
            }
        });
    }

    /** Avatar by the rules of MsgCChatAdapter: a path goes to Glide, else a drawable name or id. */
    public void showAvatar(ImageView view) {
        if (url.contains("/")) {
            Glide.with(this).load(url).into(view);
        } else {
            // Keeps the part after the last dot, so "a.b.avatar" looks up the drawable avatar;
            // text with no dot is used whole.
            view.setImageResource(getResources().getIdentifier(url.substring(url.lastIndexOf(".") + 1), "drawable", getPackageName()));
        }
    }

    public void sendText() {
        String body = edtWrite.getText().toString();
        // Blank input is dropped, but non-blank text is stored untrimmed.
        if (body.trim().isEmpty()) return;
        // Contact text is stored with "false" and type 1, user text with "true" and type 2. Both
        // carry the contact's avatar url and the same blue.
        db.insertChat(new CustomMessageModel(contactId, body, String.valueOf(!incoming), url, Color.parseColor("#1E88E5"), incoming ? 1 : 2, timeFormat.format(new Date())));
        edtWrite.setText("");
        reload();
    }

    public void sendImage(String path) {
        // Images follow the same pattern with types 3 and 4, an empty body, and the picture's file
        // path where text messages keep the avatar url.
        db.insertImage(new CustomMessageModel(contactId, "", String.valueOf(!incoming), path, Color.parseColor("#1E88E5"), incoming ? 3 : 4, timeFormat.format(new Date())));
        reload();
    }

    public void reload() {
        // Rereads the contact's messages instead of appending, so after a send or a delete the
        // list matches what is stored.
        listChat = db.getMessage(contactId);
        adapter.setListChat(listChat);
        adapter.notifyDataSetChanged();
        lvMessage.scrollToPosition(Math.max(listChat.size() - 1, 0));
    }

    @Override
    public void deleted(int messageId) {
        // Passes the id to deleteItemFake, then rebuilds the list from what the table now holds.
        db.deleteItemFake(messageId);
        reload();
    }

    public void openEdit() {
        // Sends every value needed to open this chat again, since this screen finishes and the
        // edit screen has to restart it.
        Intent intent = new Intent(this, EditCChatDetailActivity.class);
        intent.putExtra("contact", nameContact);
        intent.putExtra("id", contactId);
        intent.putExtra("pos", pos);
        intent.putExtra("uriPath", url);
        intent.putExtra("type", 0);
        intent.putExtra("bg", bg);
        startActivity(intent);
        // The edit screen reopens the chat with the new values when it saves.
        finish();
    }

    public void openRecord() {
        // Keys carry a messenger_ prefix. This screen does not finish, so leaving the recorder
        // comes back here.
        Intent intent = new Intent(this, VideoRecordCChatActivity.class);
        intent.putExtra("messenger_id", contactId);
        intent.putExtra("messenger_pos", pos);
        intent.putExtra("messenger_url", url);
        intent.putExtra("messenger_namecontact", nameContact);
        intent.putExtra("messenger_status", status);
        startActivity(intent);
    }

    /**
     * EasyPermissions calls this method again once request 114 is granted, so the gallery opens
     * without a second tap; 115 marks the gallery result.
     */
    @AfterPermissionGranted(114)
    public void askPermissionsTask() {
        if (EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 115);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_read_write), 114, PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call the @AfterPermissionGranted method
        // above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == 115 && resultCode == RESULT_OK && data != null) {
            // The picture is stored as a file path, which VideoRecordConversionAdapter also reads.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                cursor.close();
                // A null path sends nothing.
                if (path != null) sendImage(path);
            }
        }
    }

    /** Back to the chat list: every screen that opens this one finishes itself. */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ChatAndVideoCallListActivity.class));
        finish();
    }
}
