/*
 * Plays a video "call" from a contact while showing the front camera preview in a small surface,
 * then returns to ScheduleCallScreenActivity. onCreate reads the contact extras, sets the profile
 * image and video source, and wires three exits (back key, video completion, end button) that each
 * forward the same extras. SurfaceCallback ties the camera to the preview surface: surfaceCreated
 * opens the front camera through cameraSelection, surfaceChanged (re)starts the preview and
 * rotates it, and surfaceDestroyed releases it. The camera, cameraId and previewing fields are
 * shared state between these callbacks.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.utils.Tools;

import java.io.File;
import java.util.List;

public class ConnectedScreenActivity extends Activity {
    /**
     * Null until surfaceCreated opens a front camera, and reset to null in surfaceDestroyed.
     */
    public Camera camera;
    /**
     * Index of the opened camera, set by cameraSelection and passed to
     * setCameraDisplayOrientation.
     */
    public int cameraId = 0;
    public String contactName, contactStatus, imagePath, videoPath, phoneNumber, isFrom;
    public static final int DEFAULT_CAMERA_INDEX = 0;
    public ImageView profileImage;
    public TextView nameText;
    public int contactId;
    public ProgressDialog progressDialog;
    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;
    public VideoView videoView;
    /**
     * True only while startPreview has succeeded; surfaceChanged stops a running preview before
     * restarting it.
     */
    public boolean previewing = false;
    public int sdkVersion;

    /**
     * Converts the display rotation (0 to 3 quarter turns) to degrees, then combines it with the
     * camera sensor's mounting orientation. A front camera mirrors the image, so the sum is
     * negated: sensor 270 at rotation 1 gives (270+90)%360 = 0, then (360-0)%360 = 0. A back
     * camera subtracts instead: sensor 90 at rotation 1 gives (90-90+360)%360 = 0.
     */
    public static void setCameraDisplayOrientation(Activity activity, int cameraIndex, Camera camera) {
        int result;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraIndex, cameraInfo);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        if (rotation != 0) {
            if (rotation != 1) {
                if (rotation != 2) {
                    if (rotation == 3) {
                        degrees = 270;
                    }
                } else {
                    degrees = 180;
                }
            } else {
                degrees = 90;
            }
        }
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            // Adding 360 before the modulo keeps the result non-negative when degrees exceeds the
            // sensor orientation.
            result = ((cameraInfo.orientation - degrees) + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * Returns false when there is no active network; otherwise true while it is connected or still
     * connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }


    /**
     * Leaves the call screen by handing the same contact extras back to
     * ScheduleCallScreenActivity, then finishing this activity.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        Intent intent = new Intent(ConnectedScreenActivity.this, ScheduleCallScreenActivity.class);
        intent.putExtra("name", contactName);
        intent.putExtra("status", contactStatus);
        intent.putExtra("imgpath", imagePath);
        intent.putExtra("videopath", videoPath);
        intent.putExtra("number", phoneNumber);
        intent.putExtra("id", contactId);
        intent.putExtra(melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.utils.Tools.isFrom, isFrom);
        startActivity(intent);
        finish();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the call screen appear over the lock screen, wake the display and keep it on while
        // the video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.connectedscreen_activity);
        sdkVersion = Build.VERSION.SDK_INT;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setCancelable(false);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceCallback());
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Draws the camera preview surface above the video view's window, so the preview stays
        // visible over the playing video.
        surfaceView.setZOrderOnTop(true);
        videoView = findViewById(R.id.videoModel);
        ImageView end = (ImageView) findViewById(R.id.end);
        profileImage = (ImageView) findViewById(R.id.ivProfile);
        nameText = (TextView) findViewById(R.id.txtName);
        // No playback controls, so the video can't be paused or seeked.
        videoView.setMediaController(null);
        // The intent must carry "imgpath" and "videopath", because both are dereferenced below
        // without a null check.
        contactName = getIntent().getStringExtra("name");
        contactStatus = getIntent().getStringExtra("status");
        imagePath = getIntent().getStringExtra("imgpath");
        phoneNumber = getIntent().getStringExtra("number");
        isFrom = getIntent().getStringExtra("isFrom");
        videoPath = getIntent().getStringExtra("videopath");
        System.out.println("is from==videocall" + isFrom);
        contactId = getIntent().getIntExtra("id", 0);
        // An empty image path leaves the layout's default image. A value containing "/" is loaded
        // as a file path; anything else is looked up as a drawable resource name in this package.
        if (!imagePath.isEmpty()) {
            if (imagePath.contains("/")) {
                File file = new File(imagePath);
                profileImage.setImageURI(Uri.parse(file.toString()));
            } else {
                int resID = getResources().getIdentifier(imagePath, "drawable", getPackageName());
                profileImage.setImageResource(resID);
            }
        }
        nameText.setText(contactName);
        try {
            if (videoPath.contains("/")) {
                Log.e("TAG", "setVideoURI" + videoPath);
                videoView.setVideoURI(Uri.parse(videoPath));
            } else {
                Log.e("TAG", "video path camera" + videoPath);
                videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/" + videoPath));
            }

        } catch (Exception e) {
            Log.e("TAG", "play error" + e.getMessage());
            e.printStackTrace();
        }

        // Playback starts only once the media is prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.requestFocus();
                videoView.start();
            }
        });

        // When the video ends, the call ends the same way as the back key and the end button, with
        // the same extras.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Intent intent = new Intent(ConnectedScreenActivity.this, ScheduleCallScreenActivity.class);
                intent.putExtra("name", contactName);
                intent.putExtra("status", contactStatus);
                intent.putExtra("imgpath", imagePath);
                intent.putExtra("videopath", videoPath);
                intent.putExtra("number", phoneNumber);
                intent.putExtra("id", contactId);
                intent.putExtra(Tools.isFrom, isFrom);
                startActivity(intent);
                finish();
            }
        });

        // The end button repeats the same handoff as onBackPressed.
        end.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(ConnectedScreenActivity.this, ScheduleCallScreenActivity.class);
                intent.putExtra("name", contactName);
                intent.putExtra("status", contactStatus);
                intent.putExtra("imgpath", imagePath);
                intent.putExtra("videopath", videoPath);
                intent.putExtra("number", phoneNumber);
                intent.putExtra("id", contactId);
                intent.putExtra(Tools.isFrom, isFrom);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies a fixed set of system UI flags each time focus changes, on KITKAT and above.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true with no items added.
        return true;
    }

    /**
     * Ties the camera's lifetime to the preview surface: opened when the surface is created,
     * previewed whenever it changes, released when it is destroyed.
     */
    public final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (previewing) {
                camera.stopPreview();
                previewing = false;
            }
            // Any exception from the preview calls is caught and ignored, including when no camera
            // was opened, and previewing then stays false.
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
                previewing = true;
                // Orientation is set after startPreview on each surface change, so a new rotation
                // takes effect.
                setCameraDisplayOrientation(ConnectedScreenActivity.this, cameraId, camera);
            } catch (Exception e) {
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // cameraSelection may return null when no front camera opens, and then the parameters
            // are not read.
            camera = cameraSelection();
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();

            List<String> focusModes = parameters.getSupportedFocusModes();
            focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
            }

            // Clearing the fields lets a later surfaceCreated open the camera again from a clean
            // state.
            camera = null;
            previewing = false;
        }
    }

    /**
     * Opens the front-facing camera if available and remembers its index.
     *
     * @return the opened camera, or null if none could be opened
     */
    private Camera cameraSelection() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        Camera camera = null;

        // The loop does not stop at the first match, so with several front cameras the last one
        // that opened is returned and cameraId ends on its index.
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            // Check if it is using the front camera.
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    camera = Camera.open(camIdx);
                    cameraId = camIdx;
                } catch (RuntimeException e) {
                    // A camera that fails to open is logged and skipped; if no front camera opens,
                    // null is returned.
                    Log.e("CAMERA ACTIVITY", "Camera failed to open: " + e.getLocalizedMessage());
                }
            }
        }
        return camera;
    }
}
