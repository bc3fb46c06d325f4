/*
 * Lets the user set a display name and a profile picture, then opens the chat list for the contact
 * passed in. Tapping the profile image opens a gallery picker under request code 2. The picked URI
 * goes to profileUrl and on to the image cropper, whose result comes back through
 * onActivityResult, replaces profileUrl and is shown in profileImage. Save checks that a name and
 * an image URI are both present, writes them to shared preferences under "name" and
 * "profileImage", and starts LoveChatListActivity with the contact. An adaptive banner ad is
 * loaded when the screen is created.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.MYSharedPreferance;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.ToolHelper;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.ContactModel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import unnamed.AdHelper;

public class UserProfileActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    /**
     * Holds the latest image URI: the picked one, then the cropped one. It becomes null after any
     * result that is not RESULT_OK, and Save refuses to go on while it is null or empty.
     */
    public Uri profileUrl;
    public ContactModel contact;
    public CircleImageView profileImage;
    public MaterialButton saveButton;
    public EditText nameInput;
    /**
     * Filled only when Save is tapped, from the current text of nameInput.
     */
    public String userName;
    public FrameLayout adContainer;
    public AdView adView;

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result, from the picker or from the cropper, skips every branch
        // and reaches the last line, which clears profileUrl, so the user has to pick again before
        // Save accepts.
        if (resultCode == RESULT_OK) {
            Uri resultUri = null;
            if (requestCode == 2) {
                profileUrl = data.getData();
                ToolHelper.mybit = data.getData();
                // Cropping starts from the original picked URI, and its result returns to this
                // same method.
                CropImage.activity(this.profileUrl).start(this);
                return;
            } else if (requestCode == 4) {
                Log.e("TAG", AdHelper.text("myURIIMAGE.............").append(profileUrl).toString());
                // Reopens the cropper on the URI already held in profileUrl rather than reading
                // one from data.
                CropImage.activity(this.profileUrl).start(this);
                return;
            } else if (requestCode == 203) {
                // Handles the result of the crop screen started by the branches above;
                // CropImage.getActivityResult unpacks it from the intent.
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    resultUri = result.getUri();


                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    result.getError();

                }
                try {
                    // Decodes the full cropped bitmap for the preview. An IOException is only
                    // logged, and profileUrl is still updated below.
                    Bitmap currentBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                    profileImage.setImageBitmap(currentBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Save stores this cropped URI, not the original pick.
                this.profileUrl = resultUri;
                return;
            }
            return;
        }
        this.profileUrl = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_user_profile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        ImageView btnback = (ImageView) findViewById(R.id.btnback);
        profileImage = (CircleImageView) findViewById(R.id.ivProfile);
        CardView cvName = (CardView) findViewById(R.id.cvName);
        nameInput = (EditText) findViewById(R.id.edtName);
        saveButton = (MaterialButton) findViewById(R.id.btnSave);
        adContainer = findViewById(R.id.fmAdaptive);
        Intent intent = getIntent();
        // The caller must pass a ContactModel under "model". The next line uses it right away to
        // give the save button the contact row's background.
        contact = (ContactModel) intent.getSerializableExtra("model");
        this.saveButton.setBackgroundResource(this.contact.getBg());

        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adbanner));

        AdRequest adRequest = AdHelper.buildRequest(adContainer, adView);

        DisplayMetrics metrics = AdHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The adaptive banner width is given in dp, so the pixel width is divided by density: 1080
        // px at density 2.625 gives 411.43, which is cast to 411.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);


        this.profileImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Picks from MediaStore's internal image collection. The chosen image comes back
                // as request code 2.
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                intent.setType("image/*");
                UserProfileActivity.this.startActivityForResult(Intent.createChooser(intent, "Complete action using"), 2);
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                UserProfileActivity userProfileActivity = UserProfileActivity.this;
                userProfileActivity.userName = userProfileActivity.nameInput.getText().toString();
                // The checks run in order, name first and then image, so each tap shows at most
                // one toast.
                if (TextUtils.isEmpty(UserProfileActivity.this.userName)) {
                    Toast.makeText(UserProfileActivity.this, "Please Enter User Name.", Toast.LENGTH_LONG).show();
                } else if (UserProfileActivity.this.profileUrl == null || TextUtils.isEmpty(UserProfileActivity.this.profileUrl.toString())) {
                    Toast.makeText(UserProfileActivity.this, "Please Select Profile Image.", Toast.LENGTH_LONG).show();
                } else {
                    // Both values are written before navigation, and the image is stored as its
                    // URI string.
                    MYSharedPreferance.writeString(UserProfileActivity.this, "name", UserProfileActivity.this.userName);
                    MYSharedPreferance.writeString(UserProfileActivity.this, "profileImage", UserProfileActivity.this.profileUrl.toString());
                    Intent intent = new Intent(UserProfileActivity.this, LoveChatListActivity.class);
                    intent.putExtra("model", UserProfileActivity.this.contact);
                    // The BTS flag is passed as its own extra as well as inside the serialized
                    // model.
                    intent.putExtra("isBTS", UserProfileActivity.this.contact.getIsBts());
                    System.out.println(AdHelper.text("is bts== clicked=").append(UserProfileActivity.this.contact.getIsBts()).toString());
                    UserProfileActivity.this.startActivity(intent);
                }
            }
        });
    }
}
