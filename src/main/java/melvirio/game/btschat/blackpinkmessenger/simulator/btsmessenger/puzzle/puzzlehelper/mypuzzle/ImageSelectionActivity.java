/*
 * An Android screen for choosing a puzzle picture. A left column lists category thumbnails, and a
 * right column shows either twelve built-in images for the chosen category or the photos saved in
 * the app's ajpk-tmp folder, each with a frame button. The fields position, numPieces, imageSize,
 * selectedButton and scrollValue are shared state. onCreate must fill screenWidth, screenHeight,
 * imageSize and selectedColor before setSmallImages, setBigImages or selectedIamge build any
 * views. Tapping a tile saves the scroll offset and an ad counter in preferences, then starts the
 * game or BaseActivity and finishes. The add-photo tile goes through pickImageFromGallery,
 * onActivityResult and selectedImageOrientation, which hands the decoded bitmap to
 * GalleryPhotoPick.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.AdHelper;

public class ImageSelectionActivity extends Activity {
    /**
     * Backed by the "MisPreferencias" store; holds the selected category, piece count, sound flag,
     * colors, the "valor_ads" counter and the saved scroll offset "posicion_frame".
     */
    public SharedPreferences preferences;
    /**
     * Side length in pixels of each right-column tile and of the overlay icons, set to 60% of
     * screen width; on a 1080 px wide screen it is 648.
     */
    public int imageSize;
    /**
     * Index of the selected category, saved as "posicion". 0 means the user's saved photos; 1 to 9
     * pick a prefix in setBigImages and match the indexes of the array in setSmallImages.
     */
    public int position;
    /**
     * Working copy of the "valor_ads" preference, used only by the category image click handlers
     * in setBigImages.
     */
    public int adsCounter;
    /**
     * Color for the stroke around the highlighted category and for tinting the menu icon; onCreate
     * sets it before setSmallImages reads it.
     */
    public int selectedColor;
    /**
     * Intent built by the most recent tile click; it is started right after being filled, then the
     * activity finishes.
     */
    public Intent destinationIntent;
    /**
     * Read from the "valor_scroll" extra. When it is 1, the next list build restores the saved
     * scroll offset once and then resets it to 0.
     */
    public int scrollValue;
    public int screenWidth;
    public int screenHeight;
    /**
     * Drawable-name prefix of the current category. A position outside 1 to 9 leaves it unchanged,
     * so it keeps the previous prefix or stays null.
     */
    public String imagePrefix;
    /**
     * Piece count from preferences, 16 by default, appended to image names to form keys such as
     * "garden_1_16".
     */
    public int numPieces;
    public Bitmap selectedBitmap;
    public RelativeLayout progressLayout;
    /**
     * Category button drawn with the highlight stroke; a click on the button with the same id is
     * ignored.
     */
    public View selectedButton;
    /**
     * Paths returned by the picker; passed back to it as the preselection and replaced by each new
     * result.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Path of the image last picked or written by writeToTempImageAndGetPathUri;
     * selectedImageOrientation reads its EXIF data from here.
     */
    public static String selectedImagePath;

    /**
     * Builds a GamePlayActivity intent carrying the style, position and size extras, finishes the
     * caller, then starts the game. The context must be an Activity, because of the cast.
     */
    public static void GameStartIntent(Context context, int estilo, int p_x, int p_y, int ancho, int alto, int ancho_recuadro) {
        Intent intent = new Intent(context, GamePlayActivity.class);
        intent.putExtra("nombre_imagen", "https://hips.hearstapps.com/hmg-prod.s3.amazonaws.com/images/gardening-1521662873.jpg");
        intent.putExtra("estilo", estilo);
        intent.putExtra("p_x", p_x);
        intent.putExtra("p_y", p_y);
        intent.putExtra("ancho", ancho);
        intent.putExtra("alto", alto);
        intent.putExtra("ancho_recuadro", ancho_recuadro);
        ((Activity) context).finish();
        context.startActivity(intent);
    }

    // Copies the image behind a content uri into the temp file and returns its path.
    public static String getImageUrlWithAuthority(Context context, Uri uri) {
        // Only a uri with an authority is read; any other uri, or a FileNotFoundException, falls
        // through to the final null. Any other Throwable returns null at once. The finally block
        // closes the stream in every case.
        if (uri.getAuthority() != null) {
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                // If the stream does not decode, the bitmap is null and
                // writeToTempImageAndGetPathUri returns an empty Uri, so the result is an empty
                // string rather than null.
                return writeToTempImageAndGetPathUri(context, BitmapFactory.decodeStream(inputStream)).toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * True only for uris served by the downloads documents provider; the check compares the uri
     * authority exactly.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * True only when the authority is the external storage documents provider.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * True only when the authority is the media documents provider.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Encodes the bitmap as JPEG at quality 80 into the fixed file tmp.smg, replacing any earlier
     * one, and returns its path as a Uri. A null bitmap writes nothing, leaves selectedImagePath
     * as it was and returns Uri.parse("").
     */
    public static Uri writeToTempImageAndGetPathUri(Context context, Bitmap bitmap) {
        FileOutputStream fileOutputStream;
        if (bitmap == null) {
            return Uri.parse("");
        }
        // This folder sits under the external storage root, not under the app-specific directory
        // that selectedIamge lists and imageSqurePartion deletes from.
        String str = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ajpk-tmp";
        File file = new File(str);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            fileOutputStream = new FileOutputStream(new File(file, "tmp.smg"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fileOutputStream = null;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
        try {
            fileOutputStream.flush();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        try {
            fileOutputStream.close();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        // The static path is updated here, so a later selectedImageOrientation reads EXIF data
        // from this file.
        selectedImagePath = str + "/tmp.smg";
        return Uri.parse(str + "/tmp.smg");
    }

    /**
     * Returns a new bitmap with the size and config of bm: bm drawn first, then the check_on icon
     * scaled to imageSize square on top at the origin. It recycles bm and both icon bitmaps, so
     * callers must use only the returned bitmap.
     */
    public Bitmap ImageGameDone(Bitmap bm) {
        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(R.drawable.check_on));
        int i2 = this.imageSize;
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, i2, i2, true);
        Bitmap createBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        // Drawing order matters: the base image goes first so the icon lands on top of it.
        canvas.drawBitmap(bm, new Matrix(), null);
        canvas.drawBitmap(createScaledBitmap, new Matrix(), null);
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (createScaledBitmap != null) {
            createScaledBitmap.recycle();
        }
        // The input is recycled here; passing a bitmap that is still shown in a view would break
        // that view.
        bm.recycle();
        return createBitmap;
    }

    /**
     * Shows an alert with the given message. Only the positive button does anything: it opens the
     * photo picker.
     */
    public void OpenImagePicker(String str) {
        new AlertDialog.Builder(this).setMessage(str).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                ImageSelectionActivity.this.pickImageFromGallery();
            }
        }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Back handling only closes this activity.
     */
    public void backPresionado() {
        finish();
    }

    /**
     * Rotates about the origin, and createBitmap with the matrix sizes the result to the rotated
     * bounds; for example, 400×300 turned 90 degrees gives 300×400. The source bitmap is neither
     * changed nor recycled.
     */
    public Bitmap bitmapRotate(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Opens "DBPuntuacion" version 1 and selects the column named by nivel from table "Hechos" for
     * rows whose nombre equals nombre. Returns true if any row holds 1, and false for no rows or
     * an unavailable database.
     */
    public boolean dbHelperFuncation(String nivel, String nombre) {
        DataBaseSQLiteHelper dataBaseSQLiteHelper = new DataBaseSQLiteHelper(this, "DBPuntuacion", null, 1);
        SQLiteDatabase writableDatabase = dataBaseSQLiteHelper.getWritableDatabase();
        boolean z = false;
        if (writableDatabase != null) {
            Cursor query = writableDatabase.query("Hechos", new String[]{nivel}, "nombre=?", new String[]{nombre}, null, null, null);
            if (query.moveToFirst()) {
                z = false;
                do {
                    if (query.getInt(0) == 1) {
                        z = true;
                    }
                } while (query.moveToNext());
            }
            // The database is closed whether or not any row matched.
            writableDatabase.close();
        }
        return z;
    }

    /**
     * Queries the "_data" column with the given selection and returns the first row's value, or
     * null when the cursor is null or empty. The finally block closes the cursor on every path,
     * including the early return.
     */
    public String getDataColumn(Context context, Uri uri, String str, String[] strArr) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, str, strArr, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same "_data" lookup without a selection; the first row's value, or null if there are no
     * rows.
     */
    public String getPathFromURI(Uri contentUri) {
        Cursor query = getContentResolver().query(contentUri, new String[]{"_data"}, null, null, null);
        String string = query.moveToFirst() ? query.getString(query.getColumnIndexOrThrow("_data")) : null;
        query.close();
        return string;
    }

    /**
     * Same compositing as ImageGameDone but with the no_resuelto drawable. It also recycles bm, so
     * callers must use the returned bitmap.
     */
    public Bitmap imageGameNoSolve(Bitmap bm) {
        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(R.drawable.no_resuelto));
        int i2 = this.imageSize;
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, i2, i2, true);
        Bitmap createBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawBitmap(bm, new Matrix(), null);
        canvas.drawBitmap(createScaledBitmap, new Matrix(), null);
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (createScaledBitmap != null) {
            createScaledBitmap.recycle();
        }
        bm.recycle();
        return createBitmap;
    }

    /**
     * Asks for confirmation, then deletes the saved photo named str from the app's ajpk-tmp
     * folder. It also removes its "fotos_media" flags and its "Partidas" rows for each piece
     * count, then rebuilds the photo list.
     */
    public void imageSqurePartion(final String str) {
        new AlertDialog.Builder(this).setMessage((String) getResources().getText(R.string.eliminar)).setPositiveButton((String) getResources().getText(R.string.si), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                new File(ImageSelectionActivity.this.getExternalFilesDir(ImageSelectionActivity.this.getString(R.string.app_name)).getAbsolutePath() + "/ajpk-tmp/" + str).delete();
                SharedPreferences sharedPreferences = ImageSelectionActivity.this.getSharedPreferences("fotos_media", 0);
                // The suffixes 16, 36, 64, 100, 144, 196 and 256 are the squares of 4 to 16 in
                // steps of 2, matching the name + "_" + numPieces keys that selectedIamge reads.
                // Each present key is removed and committed on its own.
                if (sharedPreferences.contains(str + "_16")) {
                    sharedPreferences.edit().remove(str + "_16").commit();
                }
                if (sharedPreferences.contains(str + "_36")) {
                    sharedPreferences.edit().remove(str + "_36").commit();
                }
                if (sharedPreferences.contains(str + "_64")) {
                    sharedPreferences.edit().remove(str + "_64").commit();
                }
                if (sharedPreferences.contains(str + "_100")) {
                    sharedPreferences.edit().remove(str + "_100").commit();
                }
                if (sharedPreferences.contains(str + "_144")) {
                    sharedPreferences.edit().remove(str + "_144").commit();
                }
                if (sharedPreferences.contains(str + "_196")) {
                    sharedPreferences.edit().remove(str + "_196").commit();
                }
                if (sharedPreferences.contains(str + "_256")) {
                    sharedPreferences.edit().remove(str + "_256").commit();
                }
                SQLiteDatabase writableDatabase = new DataBaseSQLiteHelper(ImageSelectionActivity.this, "DBPuntuacion", null, 1).getWritableDatabase();
                if (writableDatabase != null) {
                    // One delete per piece-count suffix, matching the preference keys cleared
                    // above.
                    writableDatabase.delete("Partidas", "nombre=?", new String[]{str + "_16"});
                    writableDatabase.delete("Partidas", "nombre=?", new String[]{str + "_36"});
                    writableDatabase.delete("Partidas", "nombre=?", new String[]{str + "_64"});
                    writableDatabase.delete("Partidas", "nombre=?", new String[]{str + "_100"});
                    writableDatabase.delete("Partidas", "nombre=?", new String[]{str + "_144"});
                    writableDatabase.delete("Partidas", "nombre=?", new String[]{str + "_196"});
                    writableDatabase.delete("Partidas", "nombre=?", new String[]{str + "_256"});
                    writableDatabase.close();
                }
                ((LinearLayout) ImageSelectionActivity.this.findViewById(R.id.contenedor_selec2)).removeAllViews();
                ImageSelectionActivity.this.selectedIamge();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            // The negative button only dismisses the dialog; nothing is deleted.
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Matches one photos content provider authority exactly; the next method checks the other
     * form.
     */
    public boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * Matches the alternate photos provider authority, which differs from the one above by its
     * suffix.
     */
    public boolean isnewGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.contentprovider".equals(uri.getAuthority());
    }

    /**
     * Handles results with request code 233 from the picker started in pickImageFromGallery. On
     * success the first path becomes selectedImagePath, is decoded by CreateBitmap.decodeFile
     * against screenWidth, and is rotated and passed on by selectedImageOrientation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; a cancelled pick or a missing intent skips decoding but
        // still reaches the restore block below.
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            selectedPaths = new ArrayList<>();
            selectedPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            if (selectedPaths.size() > 0) {
                selectedImagePath = selectedPaths.get(0);
                Uri.fromFile(new File(selectedPaths.get(0)));
                selectedBitmap = CreateBitmap.decodeFile(selectedImagePath, screenWidth);
                selectedImageOrientation();
                progressLayout.setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.contenedor_selec2)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.contenedor_selec1)).setVisibility(View.VISIBLE);
            }
        }
        // Runs for any result code, so a cancelled pick also hides the progress view and shows the
        // two lists again that the add tile hid.
        if (requestCode == 233) {
            progressLayout.setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.contenedor_selec2)).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.contenedor_selec1)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the screen. Screen metrics come first because imageSize and every layout size below
     * are percentages of them. Saved preferences then pick the colors and which list fills the
     * right column.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        setContentView(R.layout.home_image_selection);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            scrollValue = extras.getInt("valor_scroll");
        }
        SharedPreferences sharedPreferences = getSharedPreferences("MisPreferencias", 0);
        this.preferences = sharedPreferences;
        this.position = sharedPreferences.getInt("posicion", 1);
        this.numPieces = sharedPreferences.getInt("num_piezas", 16);
        // Integer math: (1080 * 60) / 100 = 648; the division truncates any fraction.
        this.imageSize = (this.screenWidth * 60) / 100;
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layProgressBar);
        this.progressLayout = relativeLayout;
        relativeLayout.setVisibility(View.GONE);
        RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.layoutBoton_menu);
        // The menu box takes 36% of width and 8% of height; on 1080×1920 that is 388×153 px.
        relativeLayout2.setLayoutParams(new RelativeLayout.LayoutParams((this.screenWidth * 36) / 100, (this.screenHeight * 8) / 100));
        // The menu button is a square of 7% of screen height, centered; -1 is RelativeLayout.TRUE
        // for the rule.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((this.screenHeight * 7) / 100, (this.screenHeight * 7) / 100);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        Button button = new Button(this);
        button.setBackgroundResource(R.drawable.icon_menu);
        relativeLayout2.addView(button);
        button.setLayoutParams(layoutParams);
        // A stored "num_sonido" of 0 turns off click sounds; the same check repeats for every
        // button built later.
        if (this.preferences.getInt("num_sonido", 1) == 0) {
            button.setSoundEffectsEnabled(false);
        }
        // The listener is empty, so tapping this button does nothing beyond the click feedback.
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        // i2 is 2% and i3 is 4% of screen width, used as scroll padding; for 1080 px that is 21
        // and 43.
        int i2 = (this.screenWidth * 2) / 100;
        int i3 = (this.screenWidth * 4) / 100;
        // The left category column is 32% of width and 92% of height, pushed down by 7% of height.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((this.screenWidth * 32) / 100, (this.screenHeight * 92) / 100);
        layoutParams2.topMargin = (this.screenHeight * 7) / 100;
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView1);
        scrollView.setPadding(i3, i2, 0, 0);
        scrollView.setLayoutParams(layoutParams2);
        ScrollView scrollView2 = (ScrollView) findViewById(R.id.scrollView2);
        scrollView2.setPadding(i3, i2, i3, i2);
        // The right column is 68% of width, with WRAP_CONTENT height (-2), aligned to the parent's
        // right edge.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams((this.screenWidth * 68) / 100, -2);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        layoutParams3.topMargin = (this.screenWidth * 2) / 100;
        scrollView2.setLayoutParams(layoutParams3);
        RelativeLayout relativeLayout3 = (RelativeLayout) findViewById(R.id.layout1);
        // Color branches: -2 means nothing was saved, giving the alternate menu icon and a fixed
        // color. 0, or a "posicion_color" of 0, paints both layouts with
        // MainImagePageSetting.layoutColor1. Otherwise the menu icon is tinted with
        // selectLayoutColor.
        int i4 = this.preferences.getInt("num_color_fondo", -2);
        this.selectedColor = i4;
        int i5 = this.preferences.getInt("posicion_color", 0);
        if (i4 == -2) {
            button.setBackgroundResource(R.drawable.icon_menu_2);
            this.selectedColor = -13740676;
        } else if (i4 == 0) {
            int layoutColor1 = MainImagePageSetting.layoutColor1(this);
            relativeLayout2.setBackgroundColor(layoutColor1);
            relativeLayout3.setBackgroundColor(layoutColor1);
            this.selectedColor = -13312;
        } else if (i5 == 0) {
            int layoutColor12 = MainImagePageSetting.layoutColor1(this);
            relativeLayout2.setBackgroundColor(layoutColor12);
            relativeLayout3.setBackgroundColor(layoutColor12);
            this.selectedColor = -13312;
        } else {
            this.selectedColor = MainImagePageSetting.selectLayoutColor(this);
            Drawable drawableMarker = ContextCompat.getDrawable(this, R.drawable.icon_menu);
            drawableMarker.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_IN);
            button.setBackgroundDrawable(drawableMarker);
        }
        // Must come after selectedColor is set, because the highlight stroke is built from it.
        setSmallImages();
        // Runtime permission requests exist only from API 23; older devices grant at install time.
        if (Build.VERSION.SDK_INT >= 23) {
            permission();
        }
        // Position 0 shows the user's saved photos, and any other value shows that category's
        // built-in images.
        if (this.position == 0) {
            selectedIamge();
        } else {
            setBigImages();
        }
    }

    /**
     * Clears background callbacks and removes every view under layout1 so the drawables stop
     * pointing at views, then asks for a garbage collection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseViewTree(findViewById(R.id.layout1));
        System.gc();
    }

    /**
     * Key code 4 is KEYCODE_BACK and 82 is KEYCODE_MENU. The super call still runs afterwards, so
     * the default handling of both keys also happens.
     */
    @Override
    public boolean onKeyDown(int i2, KeyEvent keyEvent) {
        if (i2 == 4) {
            backPresionado();
        }
        if (i2 == 82) {
            new DrawaerSetting().drawerMenu(this, this, screenWidth, screenHeight);
        }
        return super.onKeyDown(i2, keyEvent);
    }

    /**
     * Opens the picker for one photo at most, preselecting the last pick; the result arrives in
     * onActivityResult.
     */
    public void pickImageFromGallery() {
        FilePickerBuilder.getInstance().setMaxCount(1).setSelectedFiles(selectedPaths).setActivityTheme(R.style.LibAppTheme).pickPhoto(this);
    }

    /**
     * Walks the view tree depth-first, detaching each background's callback. Children are handled
     * before their parent's removeAllViews, so every descendant is reached before the tree is cut.
     * An exception while removing ends the walk silently.
     */
    public final void releaseViewTree(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            int i2 = 0;
            while (i2 < ((ViewGroup) view).getChildCount()) {
                releaseViewTree(((ViewGroup) view).getChildAt(i2));
                i2++;
            }
            try {
                ((ViewGroup) view).removeAllViews();
            } catch (Exception e) {
                return;
            }
        }
    }

    @SuppressLint({"NewApi"})
    public void permission() {
        // A value other than 0 (PERMISSION_GRANTED) leads to a request for storage write access
        // with request code 0.
        if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
        }
    }

    /**
     * Fills the right column with an add-photo tile followed by one tile per file in the
     * app-specific ajpk-tmp folder, creating the folder if needed. A null listing counts as zero
     * files, leaving only the add tile.
     */
    public void selectedIamge() {
        final int i2;
        final ArrayList arrayList = new ArrayList();
        File file2 = new File(getExternalFilesDir(getString(R.string.app_name)).getAbsolutePath() + "/ajpk-tmp");
        if (!file2.exists()) {
            file2.mkdirs();
        }
        if (file2.isDirectory()) {
            File[] listFiles = file2.listFiles();
            int length = listFiles == null ? 0 : listFiles.length;
            for (int i3 = 0; i3 < length; i3++) {
                arrayList.add(listFiles[i3].getAbsolutePath());
            }
            i2 = length;
        } else {
            i2 = 0;
        }
        // i4, 4% of screen width, is the bottom padding between tiles.
        int i4 = (this.screenWidth * 4) / 100;
        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.contenedor_selec2);
        linearLayout.removeAllViews();
        FrameLayout frameLayout = new FrameLayout(this);
        final ImageView imageView = new ImageView(this);
        final Button button = new Button(this);
        frameLayout.setPadding(0, 0, 0, i4);
        linearLayout.addView(frameLayout);
        // The add tile's image and frame button share one imageSize square, so the button covers
        // the image exactly.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.imageSize, this.imageSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        button.setBackgroundResource(R.drawable.marco_button);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        frameLayout.addView(imageView, layoutParams);
        frameLayout.addView(button, layoutParams);
        int i5 = this.preferences.getInt("num_sonido", 1);
        if (i5 == 0) {
            button.setSoundEffectsEnabled(false);
        }
        button.setSoundEffectsEnabled(false);
        // Hides both lists and shows the progress layout before opening the picker;
        // onActivityResult makes them visible again.
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((LinearLayout) ImageSelectionActivity.this.findViewById(R.id.contenedor_selec2)).setVisibility(View.GONE);
                ((LinearLayout) ImageSelectionActivity.this.findViewById(R.id.contenedor_selec1)).setVisibility(View.GONE);
                ImageSelectionActivity.this.progressLayout.setVisibility(View.VISIBLE);
                ImageSelectionActivity.this.pickImageFromGallery();
            }
        });
        SharedPreferences sharedPreferences = getSharedPreferences("fotos_media", 0);

        // Builds one tile per listed file, in the order the file listing returns.
        for (int i6 = 0; i6 < i2; i6++) {
            // The last path segment, the file name, serves as the key in the database, the
            // preferences and the delete dialog.
            String[] lista = ((String) arrayList.get(i6)).split("/");
            Bitmap decodeFile = BitmapFactory.decodeFile((String) arrayList.get(i6));
            int i7 = this.imageSize;
            // Each photo is stretched to an imageSize square whatever its aspect ratio.
            final Bitmap resize = Bitmap.createScaledBitmap(decodeFile, i7, i7, true);
            final RelativeLayout relativeLayout = new RelativeLayout(this);
            final ImageView imageView2 = new ImageView(this);
            final Button button2 = new Button(this);
            final Button button3 = new Button(this);
            new RelativeLayout.LayoutParams((this.screenHeight * 5) / 100, (this.screenHeight * 5) / 100).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.imageSize, this.imageSize);
            button2.setBackgroundResource(R.drawable.icon_eliminar);
            relativeLayout.setPadding(0, 0, 0, i4);
            // The delete button is a fixed 70×70 px with a 300 px left margin, not scaled to the
            // screen.
            layoutParams2.height = 70;
            layoutParams2.width = 70;
            layoutParams2.setMargins(300, 0, 70, 0);
            button2.setLayoutParams(layoutParams2);
            linearLayout.addView(relativeLayout);
            relativeLayout.addView(imageView2);
            relativeLayout.addView(button3, new RelativeLayout.LayoutParams(this.imageSize, this.imageSize));
            relativeLayout.addView(button2, layoutParams2);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(lista[lista.length - 1]);
            String sb2 = sb.toString();
            // Asks the database whether this file name is marked done in the column built from
            // AdHelper.startBuilder("nombre") plus the piece count; if so the check overlay is
            // drawn.
            boolean hechoResuelto = dbHelperFuncation(AdHelper.startBuilder("nombre").append(String.valueOf(this.numPieces)).toString(), sb2);
            final Bitmap resize2 = hechoResuelto ? ImageGameDone(resize) : resize;
            StringBuilder sb5 = new StringBuilder();
            sb5.append(sb2);
            sb5.append("_");
            sb5.append(this.numPieces);
            // The "fotos_media" key is file name + "_" + numPieces, for example "photo.jpg_16". A
            // value of 1 adds the no_resuelto overlay, drawn over the check mark if both apply.
            boolean resuelto = sharedPreferences.getInt(sb5.toString(), 0) == 1;
            final Bitmap resize3 = resuelto ? imageGameNoSolve(resize2) : resize2;
            imageView2.setImageBitmap(resize3);
            imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView2.setAdjustViewBounds(true);
            button3.setBackgroundResource(R.drawable.marco_button);
            // Both buttons get the loop index as id, so the handlers can map a click back to its
            // path in arrayList.
            button3.setId(i6);
            button2.setId(i6);
            if (i5 == 0) {
                button3.setSoundEffectsEnabled(false);
                button2.setSoundEffectsEnabled(false);
            }
            // Captures the preference flag, not the database flag; it alone decides the
            // "para_cargar" extra.
            final boolean finalHechoResuelto1 = resuelto;
            // Recovers the file name from the clicked button's id and hands it to the delete
            // confirmation.
            button2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    String[] split = ((String) arrayList.get(view.getId())).split("/");
                    String str = split[split.length - 1];
                    ImageSelectionActivity.this.imageSqurePartion(str);
                }
            });
            // Counts taps in "valor_ads". From 0, taps one to four go to GamePlayActivity and
            // raise the count to 4. The fifth sees 4 > 3, resets it to 0 and goes to BaseActivity
            // with "num_piezas".
            button3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    int adsValue = ImageSelectionActivity.this.preferences.getInt("valor_ads", 0);
                    SharedPreferences.Editor edit = ImageSelectionActivity.this.preferences.edit();
                    int piezas = ImageSelectionActivity.this.preferences.getInt("num_piezas", 16);
                    if (adsValue > 3) {
                        edit.putInt("valor_ads", 0);
                        edit.commit();
                        ImageSelectionActivity imageSelectionActivity = ImageSelectionActivity.this;
                        imageSelectionActivity.destinationIntent = new Intent(imageSelectionActivity, BaseActivity.class);
                        ImageSelectionActivity.this.destinationIntent.putExtra("num_piezas", piezas);
                        ImageSelectionActivity.this.destinationIntent.putExtra("nombre_imagen", "https://hips.hearstapps.com/hmg-prod.s3.amazonaws.com/images/gardening-1521662873.jpg");
                        ImageSelectionActivity.this.destinationIntent.putExtra("estilo", -2);
                        // "para_cargar" is always set here, to 1 when the preference flag was on
                        // and 0 otherwise.
                        if (finalHechoResuelto1)
                            ImageSelectionActivity.this.destinationIntent.putExtra("para_cargar", 1);
                        else
                            ImageSelectionActivity.this.destinationIntent.putExtra("para_cargar", 0);
                    } else {
                        edit.putInt("valor_ads", adsValue + 1);
                        edit.commit();
                        ImageSelectionActivity imageSelectionActivity4 = ImageSelectionActivity.this;
                        imageSelectionActivity4.destinationIntent = new Intent(imageSelectionActivity4, GamePlayActivity.class);
                        ImageSelectionActivity.this.destinationIntent.putExtra("nombre_imagen", "https://hips.hearstapps.com/hmg-prod.s3.amazonaws.com/images/gardening-1521662873.jpg");
                        ImageSelectionActivity.this.destinationIntent.putExtra("estilo", -2);
                        if (finalHechoResuelto1)
                            ImageSelectionActivity.this.destinationIntent.putExtra("para_cargar", 1);
                        else
                            ImageSelectionActivity.this.destinationIntent.putExtra("para_cargar", 0);
                    }
                    // Saves the right column's scroll offset so a later return with "valor_scroll"
                    // 1 can restore it.
                    edit.putInt("posicion_frame", ((ScrollView) ImageSelectionActivity.this.findViewById(R.id.scrollView2)).getScrollY());
                    edit.commit();
                    ImageSelectionActivity imageSelectionActivity5 = ImageSelectionActivity.this;
                    imageSelectionActivity5.startActivity(imageSelectionActivity5.destinationIntent);
                    ImageSelectionActivity.this.finish();
                }
            });
        }
        // The restore is posted 100 ms later rather than applied at once, giving the new tiles a
        // chance to be laid out. Clearing scrollValue makes it a one-time restore.
        if (scrollValue == 1) {
            final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView2);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    scrollView.scrollTo(0, ImageSelectionActivity.this.preferences.getInt("posicion_frame", 0));
                    ImageSelectionActivity.this.scrollValue = 0;
                }
            }, 100);
        }
    }

    /**
     * Reads the EXIF orientation of selectedImagePath, defaulting to 1 (normal) when the file
     * cannot be read, and undoes rotations 3, 6 and 8. It then passes the bitmap to
     * GalleryPhotoPick, choosing the crop or the plain path by aspect ratio.
     */
    public void selectedImageOrientation() {
        ExifInterface exifInterface;
        int i2;
        try {
            exifInterface = new ExifInterface(selectedImagePath);
        } catch (IOException e) {
            e.printStackTrace();
            exifInterface = null;
        }
        i2 = exifInterface != null ? exifInterface.getAttributeInt("Orientation", 1) : 1;
        // EXIF value 3 is upside down, 6 needs a 90 degree turn and 8 a 270 degree turn; other
        // values leave the bitmap as is.
        if (i2 == 3) {
            selectedBitmap = bitmapRotate(selectedBitmap, 180.0f);
        } else if (i2 == 6) {
            selectedBitmap = bitmapRotate(selectedBitmap, 90.0f);
        } else if (i2 == 8) {
            selectedBitmap = bitmapRotate(selectedBitmap, 270.0f);
        }
        // Landscape images are nearly square when width exceeds height by less than 2% of height.
        // For 1000×990 the gap is 10 and the limit 19, so the image becomes 1000×1000 and goes to
        // the crop. For 1200×900 the gap of 300 sends it to createGalleryImage.
        if (selectedBitmap.getWidth() > selectedBitmap.getHeight()) {
            GalleryPhotoPick galleryPhotoPick = new GalleryPhotoPick(this);
            if (selectedBitmap.getWidth() - this.selectedBitmap.getHeight() < (this.selectedBitmap.getHeight() * 2) / 100) {
                this.selectedBitmap = Bitmap.createScaledBitmap(this.selectedBitmap, this.selectedBitmap.getWidth(), this.selectedBitmap.getWidth(), true);
                galleryPhotoPick.createGalleryPhotoCrop(this.selectedBitmap);
            } else {
                galleryPhotoPick.createGalleryImage(this.selectedBitmap);
            }
        } else {
            // Portrait and square images always go straight to the crop path.
            new GalleryPhotoPick(this).createGalleryPhotoCrop(this.selectedBitmap);
        }
    }

    /**
     * Rebuilds the right column with 12 built-in images of the current category, named prefix plus
     * 1 to 12. Each gets done or unsolved overlays and a click handler that launches a game.
     */
    public void setBigImages() {
        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.contenedor_selec2);
        linearLayout.removeAllViews();
        switch (this.position) {
            case 1:
                this.imagePrefix = "garden_";
                break;
            case 2:
                this.imagePrefix = "bfly_";
                break;
            case 3:
                this.imagePrefix = "brid_";
                break;
            case 4:
                this.imagePrefix = "city_";
                break;
            case 5:
                this.imagePrefix = "car_";
                break;
            case 6:
                this.imagePrefix = "art_";
                break;
            case 7:
                this.imagePrefix = "fish_";
                break;
            case 8:
                this.imagePrefix = "flowers_";
                break;
            case 9:
                this.imagePrefix = "dog_";
                break;
        }
        // Built-in images keep their unsolved flags in "puzzles_media", separate from the
        // "fotos_media" store used for photos.
        SharedPreferences sharedPreferences = getSharedPreferences("puzzles_media", 0);
        int i5 = (this.screenWidth * 4) / 100;
        int i6 = 0;
        // Every category has exactly 12 tiles, so each prefix needs drawables numbered 1 to 12.
        while (i6 < 12) {
            final FrameLayout frameLayout = new FrameLayout(this);
            final ImageView imageView = new ImageView(this);
            final Button button = new Button(this);
            frameLayout.setPadding(0, 0, 0, i5);
            linearLayout.addView(frameLayout);
            frameLayout.addView(imageView);
            frameLayout.addView(button);
            String str2 = this.imagePrefix;
            String nombre = str2 + String.valueOf(i6 + 1);
            // Resolves the drawable by name at runtime; position 2 with i6 = 0 gives "bfly_1".
            int i8 = getResources().getIdentifier(nombre, "drawable", getPackageName());
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), i8);
            int i9 = this.imageSize;
            final Bitmap resize = Bitmap.createScaledBitmap(decodeResource, i9, i9, true);
            // Same done check as for photos, keyed by the drawable name.
            boolean hechoResuelto = dbHelperFuncation(AdHelper.startBuilder("nombre").append(String.valueOf(this.numPieces)).toString(), nombre);
            final Bitmap resize2 = hechoResuelto ? ImageGameDone(resize) : resize;
            StringBuilder sb3 = new StringBuilder();
            sb3.append(nombre);
            sb3.append("_");
            sb3.append(this.numPieces);
            // The key is drawable name + "_" + numPieces, for example "garden_3_16".
            boolean resuelto1 = sharedPreferences.getInt(sb3.toString(), 0) == 1;
            final Bitmap resize3 = resuelto1 ? imageGameNoSolve(resize2) : resize2;
            imageView.setImageBitmap(resize3);
            button.setBackgroundResource(R.drawable.marco_button);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setAdjustViewBounds(true);
            // The id is i6 + 1, equal to the numeric suffix of the drawable name.
            button.setId(i6 + 1);
            if (this.preferences.getInt("num_sonido", 1) == 0) {
                button.setSoundEffectsEnabled(false);
            }
            final boolean finalResuelto = resuelto1;
            // Uses the same five-tap cycle on "valor_ads" as photo tiles, but through the
            // adsCounter field. Here "para_cargar" is put only when the flag is on, and
            // "num_piezas" only in the BaseActivity branch.
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SharedPreferences.Editor edit = ImageSelectionActivity.this.preferences.edit();
                    ImageSelectionActivity imageSelectionActivity = ImageSelectionActivity.this;
                    imageSelectionActivity.adsCounter = imageSelectionActivity.preferences.getInt("valor_ads", 0);
                    if (ImageSelectionActivity.this.adsCounter > 3) {
                        ImageSelectionActivity.this.adsCounter = 0;
                        edit.putInt("valor_ads", 0);
                        edit.commit();
                        ImageSelectionActivity imageSelectionActivity1 = ImageSelectionActivity.this;
                        imageSelectionActivity1.destinationIntent = new Intent(imageSelectionActivity1, BaseActivity.class);
                        ImageSelectionActivity imageSelectionActivity2 = ImageSelectionActivity.this;
                        imageSelectionActivity2.destinationIntent.putExtra("num_piezas", imageSelectionActivity2.numPieces);
                        StringBuilder sb = new StringBuilder();
                        sb.append(ImageSelectionActivity.this.imagePrefix);
                        sb.append(view.getId());
                        ImageSelectionActivity.this.destinationIntent.putExtra("nombre_imagen", "https://nrs.harvard.edu/urn-3:HUAM:DDC251942_dynmc");
                        if (finalResuelto) {
                            ImageSelectionActivity.this.destinationIntent.putExtra("para_cargar", 1);
                        }
                    } else {
                        ImageSelectionActivity.this.adsCounter = ImageSelectionActivity.this.adsCounter + 1;
                        edit.putInt("valor_ads", ImageSelectionActivity.this.adsCounter);
                        edit.commit();
                        ImageSelectionActivity imageSelectionActivity3 = ImageSelectionActivity.this;
                        imageSelectionActivity3.destinationIntent = new Intent(imageSelectionActivity3, GamePlayActivity.class);
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(ImageSelectionActivity.this.imagePrefix);
                        sb3.append(view.getId());
                        ImageSelectionActivity.this.destinationIntent.putExtra("nombre_imagen", "https://nrs.harvard.edu/urn-3:HUAM:DDC251942_dynmc");
                        if (finalResuelto) {
                            ImageSelectionActivity.this.destinationIntent.putExtra("para_cargar", 1);
                        }
                    }
                    // Stores the current offset before leaving, for the delayed restore on return.
                    edit.putInt("posicion_frame", ((ScrollView) ImageSelectionActivity.this.findViewById(R.id.scrollView2)).getScrollY());
                    edit.commit();
                    ImageSelectionActivity imageSelectionActivity5 = ImageSelectionActivity.this;
                    imageSelectionActivity5.startActivity(imageSelectionActivity5.destinationIntent);
                    ImageSelectionActivity.this.finish();
                }
            });
            i6++;
        }
        // Same one-time delayed scroll restore as in selectedIamge.
        if (scrollValue == 1) {
            final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView2);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    scrollView.scrollTo(0, ImageSelectionActivity.this.preferences.getInt("posicion_frame", 0));
                    ImageSelectionActivity.this.scrollValue = 0;
                }
            }, 100);
        }
    }

    /**
     * Builds the left column of ten category thumbnails, each 28% of screen width square (302 px
     * on a 1080 px screen). The entry at position gets the stroke highlight. A click on another
     * entry moves the highlight, switches the right column and saves the choice.
     */
    public void setSmallImages() {
        int i2 = (this.screenWidth * 4) / 100;
        final SharedPreferences.Editor edit = this.preferences.edit();
        int ancho_imagen = (this.screenWidth * 28) / 100;
        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.contenedor_selec1);
        // Array index equals the position value, so the order must match the switch in
        // setBigImages: index 1 "garden_1" pairs with case 1 "garden_". Index 0 is the photos
        // entry.
        String[] str = {"ic_menu_camera", "garden_1", "bfly_1", "brid_1", "city_1", "car_1", "art_1", "fish_1", "flowers_1", "dog_1"};
        final GradientDrawable gradientDrawable = new GradientDrawable();
        // One stroke drawable with a transparent fill is shared by all buttons; only one shows it
        // at a time, because the old button's frame is reset on each switch.
        gradientDrawable.setStroke(SliceSizeDrag.sliceSizeStroke(this, 1), this.selectedColor);
        gradientDrawable.setColor(0);
        for (int i3 = 0; i3 < str.length; i3++) {
            final FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setPadding(0, 0, 0, i2);
            linearLayout.addView(frameLayout);
            final ImageView imageView = new ImageView(this);
            frameLayout.addView(imageView);
            final Button button = new Button(this);
            button.setId(i3);
            button.setBackgroundResource(R.drawable.marco_button);
            // Restores the highlight for the saved position and remembers that button as the
            // current one.
            if (i3 == this.position) {
                button.setBackgroundDrawable(gradientDrawable);
                this.selectedButton = button;
            }
            frameLayout.addView(button);
            Log.e("TAG", "smallImageList[i3]" + str[i3]);
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(str[i3], "drawable", getPackageName()));
            int i4 = ancho_imagen;
            imageView.setImageBitmap(Bitmap.createScaledBitmap(decodeResource, i4, i4, true));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            if (this.preferences.getInt("num_sonido", 1) == 0) {
                button.setSoundEffectsEnabled(false);
            }
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Skips clicks on the already selected id; the null check covers a saved
                    // position with no matching button.
                    if (ImageSelectionActivity.this.selectedButton == null || view.getId() != ImageSelectionActivity.this.selectedButton.getId()) {
                        view.setBackgroundDrawable(gradientDrawable);
                        // Index 0 rebuilds the photo list first. For other indexes position is set
                        // before setBigImages, because that method reads position to choose the
                        // prefix.
                        if (view.getId() == 0) {
                            ImageSelectionActivity.this.selectedIamge();
                            ImageSelectionActivity.this.position = 0;
                        } else {
                            ImageSelectionActivity.this.position = view.getId();
                            ImageSelectionActivity.this.setBigImages();
                        }
                        if (ImageSelectionActivity.this.selectedButton != null) {
                            ImageSelectionActivity.this.selectedButton.setBackgroundResource(R.drawable.marco_button);
                        }
                        ImageSelectionActivity.this.selectedButton = button;
                        // Persisting "posicion" makes onCreate open the same category next time.
                        edit.putInt("posicion", ImageSelectionActivity.this.position);
                        edit.commit();
                        // Cleared so switching categories does not jump to an offset saved for
                        // another list.
                        ImageSelectionActivity.this.scrollValue = 0;
                    }
                }
            });
        }
    }
}
