/*
 * Rings the device's default ringtone over the lock screen while it shows a contact's name, number
 * and picture, all read from the starting intent's extras. Both buttons and the back key go
 * through open, which passes the same extras to the next screen and then finishes this one.
 * Finishing leads to onDestroy, which stops the ringtone, so leaving by any of these routes
 * silences the ring.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import android.app.Activity;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.utils.Tools;

import java.io.File;

/**
 * Incoming fake video call, started by MyBroadcastReceiver: rings with the phone's ringtone and
 * shows the contact. Accept opens ConnectedScreenActivity; decline returns to the schedule screen.
 */
public class CallScreenActivity extends Activity {
    public String name, number, imagePath, videoPath, isFrom;
    public int contactId;
    public Ringtone ringtone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the call appear over the lock screen, dismiss the keyguard, switch the
        // screen on and keep it on for as long as this window shows.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.callscreen_activity);
        name = getIntent().getStringExtra("name");
        number = getIntent().getStringExtra("number");
        imagePath = getIntent().getStringExtra("imgpath");
        videoPath = getIntent().getStringExtra("videopath");
        // A missing id becomes 0, and open passes that 0 on unchanged.
        contactId = getIntent().getIntExtra("id", 0);
        isFrom = getIntent().getStringExtra(Tools.isFrom);

        ((TextView) findViewById(R.id.txtName)).setText(name);
        ((TextView) findViewById(R.id.txtNumber)).setText(number);
        ImageView profileImage = findViewById(R.id.ivProfile);
        // As on the other call screens: a path with "/" is a file, anything else a drawable name.
        if (imagePath != null && imagePath.contains("/")) {
            profileImage.setImageURI(Uri.parse(new File(imagePath).toString()));
        } else if (imagePath != null) {
            // getIdentifier gives 0 when no drawable has that name.
            profileImage.setImageResource(getResources().getIdentifier(imagePath, "drawable", getPackageName()));
        }

        findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(ConnectedScreenActivity.class);
            }
        });
        findViewById(R.id.decline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(ScheduleCallScreenActivity.class);
            }
        });

        // getRingtone returns null when it cannot make a ringtone for the URI, so both play here
        // and stop in onDestroy are guarded.
        ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /** Hands the contact on with the extras both ConnectedScreenActivity and the schedule screen read. */
    public void open(Class<? extends Activity> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("name", name);
        intent.putExtra("imgpath", imagePath);
        intent.putExtra("number", number);
        intent.putExtra("videopath", videoPath);
        intent.putExtra("id", contactId);
        intent.putExtra(Tools.isFrom, isFrom);
        startActivity(intent);
        // Finishing drops the call screen from the back stack and, through onDestroy, stops the
        // ringing.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back acts as decline, going to the schedule screen rather than to whatever lay beneath.
        open(ScheduleCallScreenActivity.class);
    }

    @Override
    public void onDestroy() {
        if (ringtone != null) {
            ringtone.stop();
        }
        super.onDestroy();
    }
}
