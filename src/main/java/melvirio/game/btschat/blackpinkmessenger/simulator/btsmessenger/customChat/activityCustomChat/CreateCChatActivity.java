/*
 * Screen for creating a custom chat contact. The user enters a name, picks a status from radio
 * buttons or types a custom one, and can choose an avatar from the gallery. Picking an avatar
 * first checks the storage permission through EasyPermissions, then opens a gallery picker; the
 * chosen image's file path is read from the media store and shown with Glide. Create checks that
 * name and status are filled in, inserts a ContactModel into ContactsDatabase and reloads all
 * contacts. After a short non-cancelable overlay dialog it opens MessengerCustomActivity for the
 * last contact and closes itself. selected_status and galleryImagePath are filled in by these
 * handlers and read at create time.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.activityCustomChat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.utilsCustomChat.Constants;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.utilsCustomChat.PreferenceUtils;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database.ContactsDatabase;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.ContactModel;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import unnamed.EnterNameReceiver;

public class CreateCChatActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    private static final int RC_READ_WRITE = 112;
    public LinearLayout customalyout;
    public BroadcastReceiver enterNameReceiver;
    public ImageView backButton;
    public ImageView imageUserSelect;
    public ImageView userImage;
    public EditText edtEnterName;
    public EditText customStatusInput;
    public TextView createButton;
    public String selected_status;
    public ContactsDatabase database;
    public SimpleDateFormat timeFormat;
    public String galleryImagePath;
    public ArrayList<ContactModel> contacts;
    /**
     * Only read access to external storage is requested; that is all the gallery query needs.
     */
    public static final String[] requiredPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    public RadioGroup statusRadioGroup;
    public Dialog dialog;
    /**
     * Background resource id taken from the launching intent's "bg" extra (0 if absent) and
     * forwarded unchanged to the new chat.
     */
    public int resorceId;
    /**
     * One debounce timestamp shared by the create button and the avatar picker, so a tap on one
     * also blocks the other for a second.
     */
    public long mLastClickTime = 0;


    public CreateCChatActivity() {
        this.database = new ContactsDatabase(this);
        // 12-hour format with AM/PM marker, e.g. "03:07 PM", stored as the new contact's time.
        this.timeFormat = new SimpleDateFormat("hh:mm a");
        this.contacts = new ArrayList<ContactModel>();
    }

    /**
     * The annotation makes EasyPermissions call this method again once RC_READ_WRITE is granted,
     * so the gallery opens after the grant even though onPermissionsGranted is empty.
     */
    @AfterPermissionGranted(RC_READ_WRITE)
    public void askPermissionsTask() {
        if (EasyPermissions.hasPermissions(this, requiredPermissions)) {
            this.startGalleryIntent();
        } else {
            EasyPermissions.requestPermissions(this, this.getString(R.string.rationale_read_write), RC_READ_WRITE, requiredPermissions);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 113 matches the request code in startGalleryIntent.
        if (requestCode == 113 && resultCode == RESULT_OK && data != null) {
            // "_data" is the media-store column that holds the image's file path on disk.
            String[] filePathColumn = new String[]{"_data"};
            Cursor cursor = this.getContentResolver().query(data.getData(), filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // A return inside the try still runs the finally block, so the cursor is closed;
                // galleryImagePath then keeps whatever value it had before.
                if (!cursor.moveToFirst() || columnIndex < 0 || cursor.getString(columnIndex) == null) {
                    return;
                }
                this.galleryImagePath = cursor.getString(columnIndex);
                PreferenceUtils.save("GALLERY", true, this);
            } finally {
                cursor.close();
            }
            // Reached only after a path was read, so Glide always gets a file from this pick.
            Glide.with(this).load(Uri.fromFile(new File(this.galleryImagePath))).into(this.userImage);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @SuppressLint({"ResourceType"})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                this.onBackPressed();
                return;
            case R.id.tv_create:
                // Taps less than 1000 ms apart are ignored. Example: last accepted tap at 10,000
                // ms and a new one at 10,600 gives 600 < 1000, so it is dropped; a tap at 11,200
                // passes and resets the timestamp.
                if (SystemClock.elapsedRealtime() - this.mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // While the custom field is visible its text replaces the radio label, so leaving
                // it empty fails the status check below.
                if (customalyout.getVisibility() == View.VISIBLE) {
                    selected_status = customStatusInput.getText().toString();
                    StringBuilder stringBuilder = new StringBuilder("onClick: ");
                    stringBuilder.append(this.selected_status);
                    Log.e("statusactive", stringBuilder.toString());
                }
                if (this.edtEnterName.getText().toString().equals("")) {
                    Toast.makeText(this, "Name should not be empty!", Toast.LENGTH_SHORT).show();

                } else if (this.selected_status.equals("")) {
                    Toast.makeText(this, "Status should not be empty!", Toast.LENGTH_SHORT).show();
                } else {
                    // Without a gallery pick, the default icon's resource id is stored as a
                    // decimal string instead of a file path.
                    String imagePath = this.galleryImagePath == null ? String.valueOf(R.drawable.icon_user_default) : this.galleryImagePath;
                    ContactModel newCcontact = new ContactModel(imagePath, this.edtEnterName.getText().toString(), null, this.timeFormat.format(new Date()), selected_status);
                    database.insertNote(newCcontact);
                    // The list is reloaded to get the stored record, and its last element is taken
                    // as the contact just inserted.
                    contacts = this.database.getAllItemFakeChat();
                    this.sendBroadcast(new Intent("HIDE_TEXT"));
                    Constants.flag_experience = 1;
                    Intent intent = new Intent(this, MessengerCustomActivity.class);
                    intent.putExtra("id", this.contacts.get(this.contacts.size() - 1).getId());
                    intent.putExtra("pos", this.contacts.size() - 1);
                    intent.putExtra("url", this.contacts.get(this.contacts.size() - 1).getImagepath());
                    intent.putExtra("namecontact", this.contacts.get(this.contacts.size() - 1).getName());
                    intent.putExtra("messenger_main", this.contacts.get(this.contacts.size() - 1).getMessage());
                    intent.putExtra("status", this.contacts.get(this.contacts.size() - 1).getStatus());
                    // Passes on the background id received in onCreate, not one chosen here.
                    intent.putExtra("bg", resorceId);
                    PreferenceUtils.save("ADD_SUCEESS", true, this);
                    this.dialog = new Dialog(this, android.R.style.Theme_Black);
                    View view2 = LayoutInflater.from(this).inflate(R.layout.layout_remove_border, null);
                    this.dialog.requestWindowFeature(1);
                    this.dialog.getWindow().setBackgroundDrawableResource(R.color.transparent1);
                    this.dialog.setContentView(view2);
                    this.dialog.setCancelable(false);
                    this.dialog.show();
                    // Show the dialog briefly, then open the newly created chat.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            startActivity(intent);
                            finish();

                        }
                    }, 500);

                }
                return;
            case R.id.iv_user_select:
                if (SystemClock.elapsedRealtime() - this.mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                this.askPermissionsTask();
                return;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView((int) R.layout.activity_create_cchat);
        this.customalyout = (LinearLayout) this.findViewById(R.id.customalyout);
        this.backButton = (ImageView) this.findViewById(R.id.backbtn);
        this.userImage = (ImageView) this.findViewById(R.id.iv_user);
        this.imageUserSelect = (ImageView) this.findViewById(R.id.iv_user_select);
        this.edtEnterName = (EditText) this.findViewById(R.id.edt_enter_name);
        customStatusInput = this.findViewById(R.id.edt_custom_status);
        statusRadioGroup = (RadioGroup) this.findViewById(R.id.status_radiogroup);
        RadioButton radioButtonOnline = (RadioButton) this.findViewById(R.id.status_onine);
        RadioButton radioButtonOffline = (RadioButton) this.findViewById(R.id.status_offline);
        RadioButton radioButtonTyping = (RadioButton) this.findViewById(R.id.status_typing);
        RadioButton radioButtonCustom = (RadioButton) this.findViewById(R.id.status_custom);
        this.createButton = (TextView) this.findViewById(R.id.tv_create);
        PreferenceManager.getDefaultSharedPreferences(this);
        this.enterNameReceiver = new EnterNameReceiver(this);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        this.registerReceiver(this.enterNameReceiver, new IntentFilter("DELETE_ENTER_NAME"));
        this.imageUserSelect.setOnClickListener(this);
        // Taps on the name field reach onClick, but its id matches no case there, so nothing
        // happens.
        this.edtEnterName.setOnClickListener(this);
        this.createButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.resorceId = this.getIntent().getIntExtra("bg", 0);
        // Defaults to the "online" label, so create works without touching the radio group.
        selected_status = getResources().getString(R.string.btsprofile_online);

        statusRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // A cleared group reports an id that matches no button, so the null check leaves
                // the status unchanged in that case.
                RadioButton radioButton = radioGroup.findViewById(checkedId);
                if (radioButton != null) {
                    // The custom option is recognised by comparing the button's label with the
                    // string resource, not by its view id.
                    if (radioButton.getText().toString().equals(getResources().getString(R.string.btsprofile_Custom))) {
                        customalyout.setVisibility(View.VISIBLE);
                    } else {
                        customalyout.setVisibility(View.GONE);
                    }
                    selected_status = radioButton.getText().toString();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        this.unregisterReceiver(this.enterNameReceiver);
        super.onDestroy();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanent denial opens the app settings screen; an ordinary denial does nothing, and
        // tapping the avatar again asks once more.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions fire the callbacks above and re-run the
        // annotated askPermissionsTask.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, (Object) this);
    }

    public void startGalleryIntent() {
        // Picks from external images; request code 113 is the one onActivityResult checks.
        Intent galleryIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.startActivityForResult(galleryIntent, 113);
        // The CLICK flag is saved as soon as the picker opens, whether or not an image is then
        // chosen.
        PreferenceUtils.save("CLICK", true, this);
    }
}
