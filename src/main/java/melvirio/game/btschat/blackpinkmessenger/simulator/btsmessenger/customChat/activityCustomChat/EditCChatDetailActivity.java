/*
 * Lets the user edit a stored custom-chat contact's name, avatar and status, then saves the result
 * and hands off to MessengerCustomActivity. onCreate reads the id, pos, uriPath and bg extras,
 * finds the matching ContactModel in the ContactsDatabase fake-chat list, and fills in the avatar
 * and the status radio group from it. Tapping the avatar picker goes through a storage-permission
 * check to the gallery, and onActivityResult keeps the picked file path in galleryImagePath.
 * Tapping create checks the name and status, picks the avatar path, writes a new ContactModel with
 * updateData, then starts MessengerCustomActivity with those values and finishes.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.activityCustomChat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.databaseCustomChat.CChatSaveMSgDB;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.modelCustomChat.CustomMessageModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.utilsCustomChat.PreferenceUtils;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database.ContactsDatabase;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.ContactModel;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import unnamed.DeleteEnterNameReceiver;
import unnamed.EnterNameTouchListener;

/**
 * Screen for editing a custom chat contact's name, avatar and status; on save it stores them and
 * opens MessengerCustomActivity with the edited values and finishes itself.
 */
public class EditCChatDetailActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Background resource id from the "bg" extra; it is applied to cvDone and passed on unchanged
     * in the "bg" extra on save.
     */
    public int bgResId;
    public RadioButton radioCustom;

    /**
     * 12-hour clock with an AM/PM marker, so 3:05 in the afternoon formats as "03:05 PM"; used for
     * the time stamped on save.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
    public ArrayList<CustomMessageModel> messages = new ArrayList<CustomMessageModel>();
    public CChatSaveMSgDB baseMgr;
    public LinearLayout cvDone;
    public ImageView backButton;
    public ImageView ivUserSelect;
    public EditText edtEnterName;
    public TextView tvCreate;
    /**
     * contactId selects the contact in both databases and is passed on; pos is only carried
     * through to MessengerCustomActivity.
     */
    public int contactId, pos;
    public ImageView ivUser;
    public LinearLayout customalyout;
    /**
     * uriPath starts as the "uriPath" extra and is replaced by the stored contact's image path
     * when that contact is found; it is the avatar fallback when no gallery image was picked.
     */
    public String contactName, uriPath;
    /**
     * The stored contact matched by id in onCreate, replaced on save by the newly built model.
     */
    public ContactModel contactModel;
    /**
     * Status text sent on save: set from the stored contact, from the checked radio button's
     * label, or from the custom field while that field is visible.
     */
    public String selected_status;
    /**
     * Both storage permissions must be held before the gallery is opened.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public ContactsDatabase databaseManager;
    public ArrayList<ContactModel> listFake = new ArrayList<>();
    public RadioGroup statusRadioGroup;
    public RadioButton radioOnline, radioOffline, radioTyping;
    public EditText edtCustomStatus;
    /**
     * Shared by the avatar and create buttons, so a tap on either within 1000 ms of the last
     * accepted tap on either is ignored.
     */
    public long mLastClickTime = 0;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    public BroadcastReceiver deleteReceiver;
    /**
     * File path of the gallery pick; when non-null it takes priority over uriPath as the saved
     * avatar.
     */
    public String galleryImagePath;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_cchat_detail);

        databaseManager = new ContactsDatabase(this);
        cvDone = findViewById(R.id.cvDone);
        baseMgr = new CChatSaveMSgDB(this);

        // The ad view is built in code and added to the bannerads_placement container; its size
        // comes from getAdSize so the banner matches the screen width.
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adbanner));
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.bannerads_placement);
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);


        tvCreate = findViewById(R.id.tv_create);
        customalyout = findViewById(R.id.customalyout);
        backButton = findViewById(R.id.backbtn);
        ivUser = findViewById(R.id.iv_user);
        ivUserSelect = findViewById(R.id.iv_user_select);
        edtEnterName = findViewById(R.id.edt_enter_name);

        edtCustomStatus = findViewById(R.id.edt_custom_status);
        statusRadioGroup = findViewById(R.id.status_radiogroup);

        radioOnline = findViewById(R.id.status_onine);
        radioOffline = findViewById(R.id.status_offline);
        radioTyping = findViewById(R.id.status_typing);
        radioCustom = findViewById(R.id.status_custom);

        // The name field does not take focus from touch; touches go to EnterNameTouchListener,
        // which is given this activity.
        edtEnterName.setFocusableInTouchMode(false);
        edtEnterName.setOnTouchListener(new EnterNameTouchListener(this));
        PreferenceManager.getDefaultSharedPreferences(this);

        deleteReceiver = new DeleteEnterNameReceiver(this);
        // Listens for the "DELETE_ENTER_NAME" action; the matching unregister is in onDestroy.
        registerReceiver(deleteReceiver, new IntentFilter("DELETE_ENTER_NAME"));

        ivUserSelect.setOnClickListener(this);
        edtEnterName.setOnClickListener(this);
        tvCreate.setOnClickListener(this);
        backButton.setOnClickListener(this);
        Intent intent = getIntent();
        contactName = intent.getStringExtra("contact");
        // Missing extras fall back to 0.
        contactId = intent.getIntExtra("id", 0);

        pos = intent.getIntExtra("pos", 0);


        uriPath = intent.getStringExtra("uriPath");
        intent.getIntExtra("type", 0);
        bgResId = getIntent().getIntExtra("bg", 0);
        // When "bg" is missing the id is 0, which clears the background.
        cvDone.setBackgroundResource(bgResId);

        edtEnterName.setText(contactName);

        listFake = databaseManager.getAllItemFakeChat();
        Log.e("TAG", "id===" + contactId);
        Log.e("TAG", "id===pos" + pos);
        // Messages stored under contactId in CChatSaveMSgDB.
        messages = baseMgr.getMessage(contactId);
        System.out.println("chat list size==" + listFake.size());
        // The contact with this id, whatever list the chat was opened from.
        for (ContactModel contact : listFake) {
            if (contact.getId() == contactId) contactModel = contact;
        }
        // With no stored contact of this id the avatar and status stay unset, and selected_status
        // stays null until a radio button is picked.
        if (contactModel != null) {
            uriPath = contactModel.getImagepath();
            // A path holding "/" is a file, as in MsgCChatAdapter. Otherwise the drawable name is
            // whatever follows the last dot, so "a.b.icon" resolves to drawable "icon"; a path with
            // no dot uses the whole string.
            if (uriPath.contains("/")) {
                Glide.with(this).load(uriPath).into(ivUser);
            } else {
                int res = getResources().getIdentifier(uriPath.toString().substring(uriPath.lastIndexOf(".") + 1), "drawable", getPackageName());
                ivUser.setImageResource(res);
            }
            selected_status = contactModel.getStatus();
            // Matches are exact comparisons with the localized labels; any other stored text,
            // including an empty one, counts as custom and is shown in the edit field.
            if (selected_status.equals(getResources().getString(R.string.btsprofile_online))) {
                radioOnline.setChecked(true);
            } else if (selected_status.equals(getResources().getString(R.string.btsprofile_offline))) {
                radioOffline.setChecked(true);
            } else if (selected_status.equals(getResources().getString(R.string.btsprofile_typing))) {
                radioTyping.setChecked(true);
            } else {
                radioCustom.setChecked(true);
                customalyout.setVisibility(View.VISIBLE);
                edtCustomStatus.setText(selected_status);
            }
        }
        // The checked button's label becomes selected_status; the Custom label also reveals the
        // custom field, whose text replaces that label at save time.
        statusRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                RadioButton rb = radioGroup.findViewById(i);
                // When the group is cleared the id is -1 and no button is found; both cases leave
                // the state unchanged.
                if (rb == null || i <= -1) return;
                if (rb.getText().toString().equals(getResources().getString(R.string.btsprofile_Custom))) {
                    customalyout.setVisibility(View.VISIBLE);
                } else customalyout.setVisibility(View.GONE);
                selected_status = rb.getText().toString();
            }
        });
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(deleteReceiver);
        super.onDestroy();
    }

    /**
     * Tagged with request code 112, so EasyPermissions calls this again once both permissions are
     * granted, which then opens the gallery.
     */
    @AfterPermissionGranted(112)
    public void askPermissionsTask() {
        String[] perms = PERMISSIONS;
        if (EasyPermissions.hasPermissions(this, perms)) {
            startGalleryIntent();
            return;
        }
        // Shows the rationale and requests both permissions; the answer returns through
        // onRequestPermissionsResult.
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_read_write), 112, perms);
    }

    public void startGalleryIntent() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 113 is matched in onActivityResult.
        startActivityForResult(intent, 113);
        // Stores a "CLICK" flag as true through PreferenceUtils; onActivityResult stores it again
        // after a successful pick.
        PreferenceUtils.save("CLICK", true, this);

    }

    @SuppressLint({"WrongConstant", "ResourceType"})
    public void clickTvSaveChangeFake() {
        // The custom field overrides the radio label only while visible, so checking Custom and
        // leaving the field blank gives an empty status and the save is refused.
        if (customalyout.getVisibility() == View.VISIBLE) {
            selected_status = edtCustomStatus.getText().toString();
            Log.e("statusactive", "onClick: " + selected_status);

        }
        String p = "";
        String n = "";
        String ava = "";
        // Checks run in order: an empty name first, then a null or empty status; either one shows
        // a toast and nothing is saved.
        if (edtEnterName.getText().toString().equals("")) {
            Toast.makeText(this, "Name should not be empty!", Toast.LENGTH_SHORT).show();
        } else if (selected_status == null || selected_status.equals("")) {
            Toast.makeText(this, "Status should not be empty!", Toast.LENGTH_SHORT).show();
        } else {
            // Avatar order: the picked gallery path, then uriPath, then the literal "default".
            if (galleryImagePath != null) {
                p = galleryImagePath;
            } else {
                if (uriPath != null) {
                    p = uriPath;
                } else {
                    p = "default";
                }
            }
            n = edtEnterName.getText().toString();
            // The formatted save time (held in "avatar") is stored as the contact's time.
            ava = sdf.format(new Date());
            String status = selected_status;
            String avatar = ava;
            // Built with null in the fourth position and the save time as the fifth; updateData
            // writes it for contactId.
            contactModel = new ContactModel(contactId, p, n, null, avatar, status);
            databaseManager.updateData(contactModel);
            if (messages.size() != 0) {
                CustomMessageModel cm = new CustomMessageModel(contactId, p);
            }
            System.out.println("svchat image path==" + p);
            // Hands the saved values to MessengerCustomActivity, with "messenger_main" put as a
            // null String; finish then removes this screen from the back stack.
            Intent in = new Intent(this, MessengerCustomActivity.class);
            in.putExtra("id", contactId);
            in.putExtra("pos", pos);
            in.putExtra("url", p);
            in.putExtra("namecontact", n);
            in.putExtra("messenger_main", (String) null);
            in.putExtra("bg", bgResId);
            in.putExtra("status", status);
            startActivity(in);
            finish();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so EasyPermissions can call the granted or denied callbacks and run
        // the 112-tagged method again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Only a permanent denial opens the app-settings dialog; a plain denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    public void onRationaleAccepted(int requestCode) {
    }

    public void onRationaleDenied(int requestCode) {
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    public void onActivityResult(int i, int resultCode, Intent data) {
        super.onActivityResult(i, resultCode, data);
        // Only the gallery request 113 with RESULT_OK is handled; a cancelled pick changes
        // nothing.
        if (i == 113 && resultCode == RESULT_OK) {
            boolean selectedImage = data != null;
            if (selectedImage) {
                Uri selectedImage2 = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Reads the file path through the MediaStore DATA column; a missing cursor, row or
                // path leaves the previous avatar.
                Cursor cursor = getContentResolver().query(selectedImage2, filePathColumn, null, null, null);
                if (cursor == null) return;
                String picturePath = null;
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex >= 0) picturePath = cursor.getString(columnIndex);
                    }
                } finally {
                    cursor.close();
                }
                // galleryImagePath is set only once a path is read, so the save keeps falling back
                // to uriPath otherwise.
                if (picturePath == null) return;
                this.galleryImagePath = picturePath;
                PreferenceUtils.save("CLICK", true, this);
                Glide.with(this)
                        .load(Uri.fromFile(new File(picturePath)))
                        .into(ivUser);

            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_user_select:
                // Taps within 1000 ms of the previous accepted tap are dropped.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                }else {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    askPermissionsTask();
                }
                break;
            case R.id.tv_create:
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                }else {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    clickTvSaveChangeFake();
                }

                break;
            case R.id.backbtn:
                onBackPressed();
                break;

        }

    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp: 1080 px at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
