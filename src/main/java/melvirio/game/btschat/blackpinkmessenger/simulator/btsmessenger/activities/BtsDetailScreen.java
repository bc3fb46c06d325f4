/*
 * Shows one wallpaper chosen elsewhere and lets the user save it or set it as the device
 * wallpaper. The image link and its item object come from static fields in Constants, which both
 * close paths reset to null. Glide loads the link into the main image while a loading layout is
 * shown; the preview button stretches the displayed image to the screen size and hands it to
 * WallpaperManager. The download button checks permissions, then runs SaveWallpaperAsync, which
 * fetches the link again over HTTP and writes a JPEG into an app-specific external folder.
 * SaveAndShareWallpaperAsync does the same save, then opens the system crop-and-set screen on the
 * saved file.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.Constants;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class BtsDetailScreen extends AppCompatActivity {

    /**
     * Absolute path that SaveAndShareWallpaperAsync writes to; set in its onPreExecute and read in
     * its onPostExecute to build the content Uri, and shared by every instance of this screen
     * because it is static.
     */
    public static String UriFromfile;
    public ProgressDialog progressDialog;
    /**
     * cachedBitmap holds what mainimg currently draws; wallpaperBitmap is that bitmap stretched to
     * exactly screenWidth by screenHeight in SetBitmapSize.
     */
    public Bitmap wallpaperBitmap;
    public Bitmap cachedBitmap;
    public DisplayMetrics displayMetrics;
    /**
     * Filled by GetScreenWidthHeight and zero until it first runs, so SetBitmapSize has to come
     * after it.
     */
    public int screenWidth, screenHeight;
    public WallpaperManager wallpaperManager;

    /**
     * ButterKnife.bind fills these by id in onCreate; the binding class assigns them directly, so
     * they cannot be private.
     */
    @BindView(R.id.mainimg)
    public ImageView mainimg;

    @BindView(R.id.btnclose)
    public RelativeLayout btnclose;

    @BindView(R.id.btndownload)
    public Button btndownload;

    @BindView(R.id.btnpreview)
    public Button btnpreview;

    @BindView(R.id.layloading)
    public LinearLayout layloading;


    @Override
    public void onBackPressed() {
        // Clears the shared selection so stale values are not left in Constants after this screen
        // closes.
        Constants.DetailObj = null;
        Constants.DetailLink = null;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_screen);

        // Must follow setContentView so the views exist when they are looked up; every listener
        // below uses these fields.
        ButterKnife.bind(this);

        // Built once here and reused by the preview button; not cancelable, so the back key cannot
        // dismiss it.
        progressDialog = new ProgressDialog(BtsDetailScreen.this);
        progressDialog.setMessage("Setting Wallpaper.......");
        progressDialog.setCancelable(false);

        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.DetailObj = null;
                Constants.DetailLink = null;
                finish();
            }
        });

        // The loading layout stays visible until one of the callbacks below hides it; both return
        // false, so Glide still puts the placeholder, error or loaded image into mainimg itself.
        layloading.setVisibility(View.VISIBLE);
        Glide.with(this).load(Constants.DetailLink).placeholder(R.drawable.no_image_thumb).error(R.drawable.no_image_thumb).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object s, Target<Drawable> target, boolean b) {
                layloading.setVisibility(View.GONE);
                mainimg.setImageResource(R.drawable.no_image_thumb);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable glideDrawable, Object s, Target<Drawable> target, DataSource b1, boolean b) {
                layloading.setVisibility(View.GONE);
                return false;
            }
        }).into(mainimg);

        btndownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The save starts only when every permission the check decides on is granted; a
                // false result means a request dialog was launched, so the user has to tap again
                // after answering it.
                if (hasRequiredPermissions(BtsDetailScreen.this)) {
                    new SaveWallpaperAsync(BtsDetailScreen.this).execute(Constants.DetailLink);
                } else {
                    hasRequiredPermissions(BtsDetailScreen.this);
                }
            }
        });

        btnpreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasRequiredPermissions(BtsDetailScreen.this)) {
                    progressDialog.show();

                    // With the drawing cache on, getDrawingCache returns a bitmap of what mainimg
                    // shows at the view's own size, not the downloaded file; if Glide has not
                    // finished yet, that is the placeholder.
                    mainimg.setDrawingCacheEnabled(true);

                    cachedBitmap = mainimg.getDrawingCache();


                    // The screen size has to be read first because SetBitmapSize uses it as the
                    // target dimensions.
                    GetScreenWidthHeight();

                    // Example: a 720x400 view cache on a 1080x2340 screen becomes a 1080x2340
                    // bitmap; the aspect ratio is not kept, so the picture is stretched.
                    SetBitmapSize();


                    wallpaperManager = WallpaperManager.getInstance(BtsDetailScreen.this);

                    // min width and height of wallpaper image
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);

                    try {
                        progressDialog.dismiss();
                        // setBitmap may throw IOException, which is only logged, and then the
                        // success toast is skipped.
                        wallpaperManager.setBitmap(wallpaperBitmap);
                        Toast.makeText(BtsDetailScreen.this, "Wallpaper Set", Toast.LENGTH_SHORT).show();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    hasRequiredPermissions(BtsDetailScreen.this);
                }
            }
        });
    }

    /**
     * Downloads the URL given to execute on a background thread and stores it as a JPEG named
     * after Constants.DetailObj's wallname. DetailObj is read in both onPreExecute and
     * doInBackground, so the selection must stay set while the task runs.
     */
    public class SaveWallpaperAsync extends AsyncTask<String, String, String> {

        public Context context;

        public URL url;

        public ProgressDialog progressDialog;

        /**
         * Stays null when the download or decode fails; onPostExecute chooses its message from
         * that.
         */
        public Bitmap bitmap = null;

        public SaveWallpaperAsync(Context con) {
            context = con;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);

            String imgname = Constants.DetailObj.getWallname();
            // App-specific external storage with the app name string as subfolder; the message
            // shows the same path that doInBackground writes to.
            File wallPaperFolder = getExternalFilesDir(getString(R.string.app_name));

            progressDialog.setMessage("Saving Image In \n " + wallPaperFolder.getAbsolutePath() + "/BTSChatApp/" + imgname);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }



        @Override
        public String doInBackground(String... strings) {

            InputStream is = null;

            try {

                // Only the first argument is used; the download button passes
                // Constants.DetailLink.
                url = new URL(strings[0]);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                is = conn.getInputStream();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 uses 2 bytes per pixel without alpha instead of 4, e.g. a 1080x1920
                // image takes about 4 MB instead of about 8 MB.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // decodeStream returns null for data it cannot decode, leaving bitmap null without
                // an exception.
                bitmap = BitmapFactory.decodeStream(is, null, options);

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Runs even when the download failed: a null bitmap makes compress throw, the broad
            // catch logs it, and the failure shows only through onPostExecute's null check.
            try {
                String imgname = Constants.DetailObj.getWallname();
                File wallPaperFolder = getExternalFilesDir(getString(R.string.app_name));
                File path = new File(wallPaperFolder.getAbsolutePath() + "/BTSChatApp/");
                // mkdirs creates any missing parent folders and does nothing when the folder
                // already exists; its result is not checked.
                path.mkdirs();

                // An existing file with the same wallname is overwritten, since FileOutputStream
                // truncates it.
                File photo = new File(path, imgname);

                FileOutputStream out = new FileOutputStream(photo);

                // Quality 75 of 100; the bytes are JPEG whatever extension wallname carries.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);

                out.flush();
                out.close();

                // Tell the media scanner about the new file so that it is
                // immediately available to the user.
                MediaScannerConnection.scanFile(context, new String[]{photo.getPath()}, new String[]{"image/jpeg"}, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the network stream in every outcome; a failure while closing is ignored.
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
            }


            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // A null bitmap means the download or decode failed, which is reported as still
            // loading; the dialog is closed in both branches.
            if (bitmap == null) {
                Toast.makeText(context, "Image still loading...", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {

                    progressDialog.dismiss();
                }
                Toast.makeText(context, "Art Successfully Saved", Toast.LENGTH_SHORT).show();

            }
        }
    }




    /**
     * Reads four permission statuses but decides only on internet, storage-read and set-wallpaper,
     * returning true when all three are granted. Otherwise it requests just the missing ones with
     * request code 1 and returns false at once, before the user answers.
     */
    public static boolean hasRequiredPermissions(BtsDetailScreen activity) {
        String perminternet = Manifest.permission.INTERNET;
        String permstorage = Manifest.permission.READ_EXTERNAL_STORAGE;
        String permsetwallpaper = Manifest.permission.SET_WALLPAPER;
        String permsetwallpaperhint = Manifest.permission.SET_WALLPAPER_HINTS;


        int permstatusinternet = ContextCompat.checkSelfPermission(activity, perminternet);
        int permstatusstorage = ContextCompat.checkSelfPermission(activity, permstorage);
        int permstatussetwallpaper = ContextCompat.checkSelfPermission(activity, permsetwallpaper);
        int permstatussetwallpaperhint = ContextCompat.checkSelfPermission(activity, permsetwallpaperhint);

        List<String> permslist = new ArrayList<>();

        if (permstatusinternet != PackageManager.PERMISSION_GRANTED) {

            permslist.add(Manifest.permission.INTERNET);
        }

        if (permstatusstorage != PackageManager.PERMISSION_GRANTED) {

            permslist.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permstatussetwallpaper != PackageManager.PERMISSION_GRANTED) {

            permslist.add(Manifest.permission.SET_WALLPAPER);
        }

        if (!permslist.isEmpty()) {

            // Example: if only storage read is denied, the array is {READ_EXTERNAL_STORAGE};
            // internet and set-wallpaper are normal permissions granted at install when declared,
            // so usually only storage appears.
            ActivityCompat.requestPermissions(activity, permslist.toArray(new String[permslist.size()]), 1);

        } else {
            return true;
        }

        return false;
    }

    /**
     * getMetrics on the default display may leave out system bars, so the height can be less than
     * the panel's full height.
     */
    public void GetScreenWidthHeight() {
        // get screen height and width
        displayMetrics = new DisplayMetrics();
        getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public void SetBitmapSize() {
        // filter false picks nearest pixels instead of smoothing, so an enlarged cache looks
        // blocky; it throws if either screen dimension is zero or cachedBitmap is null.
        wallpaperBitmap = Bitmap.createScaledBitmap(cachedBitmap, screenWidth, screenHeight, false);
    }

    /**
     * Same download-and-save steps as SaveWallpaperAsync, but it records the path in UriFromfile
     * and, on success, launches the system crop-and-set wallpaper screen for that file.
     */
    public class SaveAndShareWallpaperAsync extends AsyncTask<String, String, String> {

        public Context context;

        public URL url;

        public ProgressDialog progressDialog;

        public Bitmap bitmap = null;

        public SaveAndShareWallpaperAsync(Context con) {
            context = con;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);

            String imgname = Constants.DetailObj.getWallname();
            File wallPaperFolder = getExternalFilesDir(getString(R.string.app_name));
            // Computed on the UI thread before the background step, with the same folder and name
            // it writes, so onPostExecute can find the saved file.
            UriFromfile = wallPaperFolder.getAbsolutePath() + "/BTSChatApp/" + imgname;

            progressDialog.setMessage("Saving Image In \n " + wallPaperFolder.getAbsolutePath() + "/BTSChatApp/" + imgname);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }


        @Override
        public String doInBackground(String... strings) {

            InputStream is = null;

            try {

                url = new URL(strings[0]);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                is = conn.getInputStream();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeStream(is, null, options);

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                String imgname = Constants.DetailObj.getWallname();
                File wallPaperFolder = getExternalFilesDir(getString(R.string.app_name));
                File path = new File(wallPaperFolder.getAbsolutePath() + "/BTSChatApp/");
                path.mkdirs();

                File photo = new File(path, imgname);

                FileOutputStream out = new FileOutputStream(photo);

                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);

                out.flush();
                out.close();

                // Tell the media scanner about the new file so that it is
                // immediately available to the user.
                MediaScannerConnection.scanFile(context, new String[]{photo.getPath()}, new String[]{"image/jpeg"}, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
            }


            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // Same null check as the plain save task; only on success does it go on to the
            // wallpaper steps.
            if (bitmap == null) {
                Toast.makeText(context, "Image still loading...", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {

                    progressDialog.dismiss();
                }

                // Read here so the size hint below matches the display.
                GetScreenWidthHeight();

                wallpaperManager = WallpaperManager.getInstance(BtsDetailScreen.this);
                // A builder with no detections set yields a policy that detects nothing, replacing
                // whatever VM policy was in place before.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);

                // getCropAndSetWallpaperIntent exists only from API 19; on older versions nothing
                // more happens once the dialog closes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Log.e("TAG", "Uri.fromFile(new File(UriFromfile))" + getImageContentUri(BtsDetailScreen.this, UriFromfile));
                    Log.e("TAG", "Uri.fromFile(new File(UriFromfile))" + Uri.fromFile(new File(UriFromfile)));
                    // The crop intent needs a content Uri, so the file path is turned into a
                    // MediaStore Uri, found or inserted by getImageContentUri.
                    Intent intent = wallpaperManager.getCropAndSetWallpaperIntent(getImageContentUri(BtsDetailScreen.this, UriFromfile));
                    startActivity(intent);
                }
            }
        }
    }

    public static Uri getImageContentUri(Context context, String imageFile) {
        Log.v("TAG", "getImageContentUri: " + imageFile);
        String filePath = imageFile;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);

        // moveToFirst is false for an empty result, so an unknown path goes to the insert branch;
        // with several matching rows only the first id is used.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {

            if (!filePath.isEmpty()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
}
