/*
 * Builds a user-defined contact from a name, number, status, a cropped gallery image and a picked
 * video, and saves it with ContactsDatabase. Picking an image goes through the gallery (request 2)
 * and then the cropper, whose result is shown in ivUser and kept in myURI. Picking a video
 * (request 7) resolves the file path through MediaStore and copies the file into the app's
 * external files folder; videoURI then points at the copy. The create button validates the fields
 * in order, inserts the contact, clears the static picks and returns to
 * ChatAndVideoCallListActivity.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.ChatAndVideoCallListActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database.ContactsDatabase;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.ToolHelper;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.ContactModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.FileUtils;

public class CreateProfile extends AppCompatActivity {

    /**
     * Static, so the image and video picks survive a new instance of this activity until a contact
     * is saved or a non-OK result clears myURI.
     */
    public static Uri myURI;
    public static Uri videoURI;
    @BindView(R.id.backbtn)
    public ImageView backbtn;

    @BindView(R.id.iv_user)
    public ImageView ivUser;
    @BindView(R.id.edt_enter_name)
    public EditText edtEnterName;

    @BindView(R.id.status_radiogroup)
    public RadioGroup statusRadiogroup;
    @BindView(R.id.edt_custom_status)
    public EditText edtCustomStatus;
    @BindView(R.id.customalyout)
    public LinearLayout customalyout;
    @BindView(R.id.tv_create)
    public TextView tvCreate;
    @BindView(R.id.entervideo)
    public TextView entervideo;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.edt_enter_number)
    public EditText edtEnterNumber;
    @BindView(R.id.rlImage)
    public RelativeLayout rlImage;
    /**
     * Starts as the "online" string in onCreate, follows the checked radio button, and is replaced
     * by the custom text when the create button is pressed while the custom box shows.
     */
    public String selected_status;
    public ContactsDatabase contactsDatabase;

    /**
     * Request 2 is the gallery image pick, 4 re-crops myURI, 7 is the video pick, and the crop
     * result sets the final image. Any non-OK result other than the video pick clears myURI.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                myURI = data.getData();
                // The raw picked URI is also stored on ToolHelper before cropping.
                ToolHelper.mybit = data.getData();
                CropImage.activity(myURI)
                        .start(this);
                // Each OK branch returns early, so the clearing of myURI at the end runs only for
                // non-OK results.
                return;
            } else if (requestCode == 4) {
                Log.e("TAG", "myURIIMAGE............." + myURI);
                CropImage.activity(myURI)
                        .start(this);
                return;
            } else if (requestCode == 7) {
                Log.e("TAG", "get path " + data.getData());
                videoURI = data.getData();
                Log.e("TAG", "get path " + data.getData());
                Uri contentUri = data.getData();
                String mediaPath = null;
                if (contentUri != null) {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor;
                    // Above API 23 a document URI whose id has the form "type:number" has the
                    // number looked up in the external video store. Any other URI is queried
                    // directly.
                    if (Build.VERSION.SDK_INT > 23 && contentUri.getPathSegments().indexOf("document") == 0
                            && DocumentsContract.getDocumentId(contentUri).contains(":")) {
                        String document_id = DocumentsContract.getDocumentId(contentUri);
                        // A document id such as "video:42" keeps only the part after the colon,
                        // "42", for the _ID lookup.
                        document_id = document_id.split(":")[1];
                        String selection = MediaStore.Images.Media._ID + "=?";
                        String[] selectionArgs = {document_id};
                        cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, selection, selectionArgs, null);
                    } else {
                        cursor = getContentResolver().query(contentUri, proj, null, null, null);
                    }
                    // Only a null cursor or column is caught here. mediaPath then stays null and
                    // the picker URI is kept without a copy.
                    try {
                        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        // Reads the DATA column of the first row as the file's path on disk.
                        mediaPath = cursor.getString(column_index).toString();
                        cursor.close();
                    } catch (NullPointerException e) {
                    }
                }

                // Without a resolvable path, videoURI keeps the picker URI set above and no copy
                // is made.
                if (mediaPath == null) {
                    return;
                }
                File mfile = new File(mediaPath);

                // The copy is named VID_ followed by the current time in yyyyMMdd_HHmmss form and
                // ".mp4", so picks made in different seconds don't overwrite each other.
                String fileName = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis())) + ".mp4";
                // Copies go into a subfolder named after the app's name string, under the app's
                // external files directory.
                File getFileDir = getExternalFilesDir(getString(R.string.app_name));
                File folder = new File(getFileDir, fileName);
                try {
                    FileUtils.copyFile(mfile, folder);
                    // After a successful copy, videoURI holds the copy's absolute path rather than
                    // the picker's content URI; if the copy fails, the picker URI is kept.
                    videoURI = Uri.parse(folder.getAbsolutePath());
                    Toast.makeText(CreateProfile.this, "New Video Added..", 2000).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    uri = result.getUri();
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                }
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    ivUser.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                myURI = uri;
                return;
            } else {
                return;
            }
        }
        // Reached only when the result is not OK: a cancelled image pick or crop drops the current
        // image, while a cancelled video pick keeps both picks.
        if (requestCode != 7) {
            myURI = null;
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ChatAndVideoCallListActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_profile);
        ButterKnife.bind(this);
        contactsDatabase = new ContactsDatabase(this);


        backbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(CreateProfile.this, ChatAndVideoCallListActivity.class));
                finish();
            }
        });
        rlImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Request code 2 routes the gallery result into the crop step of onActivityResult.
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Complete action using"), 2);
            }
        });
        tvCreate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The custom text is read at click time, so edits made after choosing the Custom
                // button are included.
                if (customalyout.getVisibility() == View.VISIBLE) {
                    selected_status = edtCustomStatus.getText().toString();
                    Log.e("statusactive", "onClick: " + selected_status);
                }
                // Checks stop at the first failure, in the order number, name, status, image,
                // video, and each failure only shows a toast.
                if (edtEnterNumber.getText().toString().trim().isEmpty()) {
                    Toast.makeText(CreateProfile.this, "Number should not be empty!", Toast.LENGTH_SHORT).show();
                } else if (edtEnterName.getText().toString().trim().isEmpty()) {
                    Toast.makeText(CreateProfile.this, "Name should not be empty!", Toast.LENGTH_SHORT).show();
                } else if (selected_status.trim().isEmpty()) {
                    Toast.makeText(CreateProfile.this, "Status should not be empty!", Toast.LENGTH_SHORT).show();
                } else if (myURI == null) {
                    Toast.makeText(CreateProfile.this, " Please Upload Image click on camera button ", Toast.LENGTH_SHORT).show();
                } else if (videoURI == null) {
                    Toast.makeText(CreateProfile.this, " Please Select Video ", Toast.LENGTH_SHORT).show();
                } else {
                    ContactModel contactModel = new ContactModel();
                    contactModel.setImagepath(myURI.toString());
                    if (videoURI != null) {
                        contactModel.setVideopath(videoURI.toString());

                    } else {
                        contactModel.setVideopath("");

                    }
                    contactModel.setStatus(selected_status);
                    contactModel.setNumber(edtEnterNumber.getText().toString().trim());
                    contactModel.setName(edtEnterName.getText().toString().trim());
                    contactModel.setIsBts(2);
                    // The database is opened just for this insert and closed right after.
                    contactsDatabase.open();
                    contactsDatabase.AddContactData(contactModel);
                    contactsDatabase.close();
                    // The picks are static; cleared so the next contact does not reuse them.
                    myURI = null;
                    videoURI = null;
                    Toast.makeText(CreateProfile.this, "Contact Saved", Toast.LENGTH_SHORT).show();
                    // Returns to the contact list the same way as the back key.
                    onBackPressed();
                }
            }
        });
        // Default status until a radio button is checked.
        selected_status = getResources().getString(R.string.btsprofile_online);
        statusRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
                if (radioButton != null) {
                    // Only the Custom button reveals the text box; any other choice hides it
                    // again.
                    if (radioButton.getText().toString().equals(getResources().getString(R.string.btsprofile_Custom))) {
                        customalyout.setVisibility(View.VISIBLE);
                    } else {
                        customalyout.setVisibility(View.GONE);
                    }

                    // For Custom this stores the button's label, which the create handler replaces
                    // with the typed text.
                    selected_status = radioButton.getText().toString();
                }
            }
        });

        entervideo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                intent.setType("video/*");
                // The action set here replaces the PICK action given to the constructor, so a
                // content chooser opens for any video type.
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 7 routes the result into the video copy branch of onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "Select Video"), 7);
            }
        });
    }


}
