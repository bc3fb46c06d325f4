/*
 * Shows a birthday card image chosen by the caller and lets the user share it as a PNG. The caller
 * passes a drawable resource id under "bCard". onCreate decodes it once into cardBitmap. The share
 * handler writes that bitmap to a timestamped file in the app-specific external directory and
 * sends it through a FileProvider URI in an ACTION_SEND chooser.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewBirthDayCardActivity extends AppCompatActivity {
    public ImageView closeButton,cardImage;
    public int cardId;
    public AppCompatButton shareButton;
    public Bitmap cardBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_birth_day_card);
        // The caller must pass "bCard"; with the default 0, getDrawable finds no resource and
        // throws.
        cardId = getIntent().getIntExtra("bCard",0);

        closeButton = findViewById(R.id.imgclose);
        cardImage = findViewById(R.id.ivBCard);
        shareButton = findViewById(R.id.btnShare);
        Drawable drawable = getResources().getDrawable(cardId);
        // The cast only works when the resource is a bitmap image; a vector or shape drawable
        // would fail here.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        cardBitmap = bitmapDrawable.getBitmap();
        cardImage.setImageBitmap(cardBitmap);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap icon = cardBitmap;

                // getExternalFilesDir creates the app-named folder if needed. Files there are
                // private to the app and need no storage permission.
                File file = new File(getExternalFilesDir(getString(R.string.app_name)).getAbsolutePath());
                // A millisecond timestamp gives every share its own file, so repeated shares add
                // up in this folder.
                File saveFile = new File(file.getAbsolutePath(), System.currentTimeMillis() + ".png");

                try {
                    FileOutputStream out = new FileOutputStream(saveFile);
                    // PNG is lossless, so the quality value of 100 has no effect.
                    icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                // Installs an empty VM policy, which turns off any StrictMode VM checks set
                // earlier in the process.
                StrictMode.setVmPolicy(builder.build());

                // The authority must match a provider declared in the manifest whose paths cover
                // this directory, or getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.provider", saveFile);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Lets the receiving app read the content URI without holding a permission of its
                // own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/png");
                startActivity(Intent.createChooser(intent, "Share with"));


            }
        });
    }
}
