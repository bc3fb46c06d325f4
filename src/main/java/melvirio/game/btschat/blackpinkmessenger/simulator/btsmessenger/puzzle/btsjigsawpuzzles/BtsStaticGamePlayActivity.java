/*
 * Builds and runs one jigsaw game screen: it reads piece count, piece style, tray mode and colours
 * from the "MisPreferencias" preferences and the intent extras, loads the picture, fits a square
 * board to the screen, and cuts one ImageView per piece by cropping the picture and multiplying it
 * with a mask bitmap. Each piece is first added at its solved spot and then either restored from a
 * saved row in the SQLite table Partidas or shuffled into the tray below the board. Board
 * geometry, piece views and index lists sit in public static fields that other classes can reach
 * without this instance, and touch listeners are attached only after a short delay. Leaving by
 * back saves the layout, and finishing stops the timer, compares with the stored best time and
 * shows the win dialog.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.CategoryImagesSub;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BarPieceTouchListener;
import unnamed.BoardPieceTouchListener;

public class BtsStaticGamePlayActivity extends Activity
{
    /**
     * Loop counter shared by the loops in onCreate; because it is a field, each loop must reset it
     * before use.
     */
    public int currentIndex;
    public int screenHeight;
    public int screenWidth;
    public CreateImageSlices sliceFactory;
    /**
     * Piece views indexed by solved position. onCreate also uses that index as each view's id, so
     * views and sliceOrigin, pieceWidths and pieceHeights line up by index.
     */
    public static ImageView[] pieceImageViews;
    /**
     * Solved top-left of each piece. It starts relative to the board, and onCreate then shifts it
     * by leftMarginOffset and topMarginOffset so it matches the margins the views are laid out
     * with.
     */
    public static Point[] sliceOrigin;
    public ImageView settingsView;
    /**
     * Height of each piece's bitmap, which is the height of its mask slice, indexed like
     * pieceImageViews.
     */
    public static int[] pieceHeights;
    public ImageSliceAdjust sliceAdjuster;
    /**
     * Width of each piece's bitmap, indexed like pieceImageViews.
     */
    public static int[] pieceWidths;
    public static String imagePath;
    public Resources resources;
    public RelativeLayout gameContainer;
    public HorizontalScrollView pieceScrollView;
    /**
     * Set false at start. While true, the config button and MENU open the reset menu, and back
     * skips saving.
     */
    public static boolean isReset;
    /**
     * Screen width as a percentage of height, in integer steps: 1080 by 1920 gives 108000 / 1920 =
     * 56.
     */
    public static int screenRatio;
    public static int pieceCount;
    public RelativeLayout imageContainer;
    public int currentSliceIndex;
    public int sliceOffset;
    /**
     * Pieces per row and column, the truncated square root of pieceCount: 16 gives 4, and 20 also
     * gives 4.
     */
    public int gridSide;
    public static int imageStyle;
    /**
     * Vertical room set aside for the tab of a piece, as a share of one tile; used only to decide
     * whether the board fits above the tray.
     */
    public int pieceGap;
    public static int puzzleStyle;
    /**
     * Board width in pixels. The cutting branches recompute it, and style 1 briefly holds one
     * tile's side in it.
     */
    public int pieceSize;
    /**
     * Indexes of pieces found at their solved spot when a saved game is restored.
     */
    public static ArrayList<Integer> correctIndexes;
    /**
     * Piece indexes in random order; pieces that sliceList places back on the board are removed
     * from it.
     */
    public static ArrayList<Integer> shuffledIndexes;
    public Bitmap originalBitmap;
    public int delayMillis;
    public Paint piecePaint;
    public Point sliceBounds;
    public boolean isBottomEdge;
    public boolean isRightEdge;
    public boolean isTopEdge;
    public boolean isBottomRightCorner = false;
    public Bitmap pieceBitmap;
    public Canvas pieceCanvas;
    public String slicePrefix;
    /**
     * Mask shapes scaled to slice size: 14 entries for styles 0, 2 and 4 and 8 for style 3, picked
     * per piece by getImageSliceInPoration.
     */
    public Bitmap[] sliceBitmaps;
    /**
     * Left margin that centres the board horizontally.
     */
    public static int leftMarginOffset;
    /**
     * Top margin of the board: 1% of the screen width, or equal to leftMarginOffset on screens
     * with screenRatio below 65.
     */
    public static int topMarginOffset;
    public Bitmap scaledBitmap;
    public Bitmap pieceSliceBitmap;
    public static int adjustType;
    /**
     * Board height in pixels, also the y below which the piece tray starts.
     */
    public int gameBoardY;
    /**
     * Timer value taken from gameTimer.gameStop and saved with the layout.
     */
    public long elapsedTime;
    public GameTimer gameTimer;
    public static String imageName;
    /**
     * Comma-separated left margins of all pieces, read from a saved row.
     */
    public String savedXPositions;
    /**
     * Comma-separated top margins of all pieces, read from a saved row.
     */
    public String savedYPositions;
    public RelativeLayout layout2;
    public static int sortMode;
    public static int loadSaved;
    public int[] sliceHeights;
    /**
     * Width of each of the up to 14 mask slices, indexed by mask number rather than by piece.
     */
    public static int[] sliceWidths;
    public int sliceUnit , columnIndex;
    public ImageView configButton;
    /**
     * Saved piece groups: runs of three-digit piece indexes with a comma after each group.
     */
    public String savedGroups;
    public Intent destinationIntent;

    /**
     * Downloads and decodes an image over HTTP. It returns null when the connection or read throws
     * IOException, and BitmapFactory.decodeStream also gives null for data it cannot decode.
     */
    public static Bitmap getBitmapFromURL(String imageUrl) {

        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection =(HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input =connection.getInputStream();
            Bitmap bitmapImage = BitmapFactory.decodeStream(input);
            return bitmapImage;


        } catch (IOException e) {

            return null;
        }
    }



    /**
     * Walks a view tree depth first, detaching background drawables from their views, recursing
     * into each child before emptying the parent.
     */
    public final void recycleViewTree(final View root)
    {
        final Drawable bg = root.getBackground();
        if (bg != null)
        {
            // Clearing the callback stops the drawable from keeping a reference to the view.
            bg.setCallback(null);
        }
        if (root instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); ++i)
            {
                recycleViewTree(((ViewGroup) root).getChildAt(i));
            }
            try
            {
                ((ViewGroup) root).removeAllViews();
            }
            catch (Exception e)
            {
                // AdapterViews, ListViews and potentially other ViewGroups don't
                // support the removeAllViews operation
            }
        }
    }




    /**
     * Shows the win dialog. tiempo is the formatted time of this game, tiempo1 is the formatted
     * earlier best or null when there is none, and flag is 1 when this game beat it. For example,
     * tiempo "01:20", tiempo1 "01:30" and flag 1 show "01:20" as the current best and "01:30" as
     * the previous one.
     */
    public void alertDilaogWin(String tiempo,String tiempo1,int flag)
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.windialoglayout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so the dialog closes only through its two buttons, and both of them
        // leave this activity.
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is stretched to MATCH_PARENT and the background is made transparent so the
        // layout's own shape fills the screen width.
        lp.horizontalMargin=15;
        SharedPreferences highScores = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        // The piece count is read again from preferences rather than taken from the field, with
        // the default onCreate uses.
        pieceCount = highScores.getInt("num_piezas", 16);
        TextView piecesText = dialog.findViewById(R.id.tvPuzzleBox);
        piecesText.setText(new StringBuilder().append(pieceCount).append(" ").toString());
        TextView timeText = dialog.findViewById(R.id.tvCurrentTime);
        timeText.setText(new StringBuilder().append(tiempo).append(" ").toString());
        // When there is no previous best, both best-time labels show tiempo. Otherwise the
        // previous best shows tiempo1, and the current best shows the better of the two.
        String previousBest = tiempo1 == null ? tiempo : tiempo1;
        String currentBest = flag == 0 ? previousBest : tiempo;
        TextView bestTimeText = dialog.findViewById(R.id.tvCurrentBestTime);
        bestTimeText.setText(new StringBuilder().append(currentBest).append(" ").toString());
        TextView previousBestText = dialog.findViewById(R.id.tvPreBestTime);
        previousBestText.setText(new StringBuilder().append(previousBest).append(" ").toString());
        // Both buttons start CategoryImagesSub, dismiss the dialog and finish this activity, so
        // the finished board is never shown again.
        dialog.findViewById(R.id.btnhome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent1 =new Intent(getApplicationContext(), CategoryImagesSub.class);
                startActivity(intent1);
                dialog.dismiss();
                finish();
            }
        });

        dialog.findViewById(R.id.btnviewdetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent1 = new Intent(getApplicationContext(), CategoryImagesSub.class);
                startActivity(intent1);
                dialog.dismiss();
                finish();

            }
        });
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Gives a piece the touch handler for tray mode (sortMode 1).
     */
    public final void setFirstTouchListener(View targetView)
    {
        Log.e("TAG", "onTouch1");
        targetView.setOnTouchListener(new BarPieceTouchListener(this));
    }

    /**
     * Saves the game unless it was reset, then returns to CategoryImagesSub. Pictures with
     * imageStyle other than -1 are saved under imageName with the "fotos_media" flag file.
     * Drawable pictures (-1) are saved under imagePath with "puzzles_media". For a drawable name
     * with no slash, imagePath and imageName are the same string.
     */
    public void backPressEvent()
    {

        // The timer is stopped first so that the saved row stores the current elapsedTime.
        if (imageStyle != -1 && !isReset)
        {
            elapsedTime = gameTimer.gameStop(this);
            imagePartitionInsertDB(imageName, "fotos_media");
            destinationIntent = new Intent(this, CategoryImagesSub.class);
        } else if(imageStyle != -1 && isReset){


            destinationIntent = new Intent(this, CategoryImagesSub.class);
        } else if(!isReset){
            elapsedTime = gameTimer.gameStop(this);
            imagePartitionInsertDB(imagePath, "puzzles_media");
            destinationIntent = new Intent(this, CategoryImagesSub.class);
        } else if(imageStyle == -1){


            destinationIntent = new Intent(this, CategoryImagesSub.class);

        }else{
            destinationIntent = new Intent(this, CategoryImagesSub.class);
        }
        // The board layout is hidden and emptied before leaving. The extra "valor_scroll" = 1 is
        // passed to the next screen.
        RelativeLayout layout = findViewById(R.id.layout1);
        layout.setVisibility(View.GONE);
        layout.removeAllViews();
        destinationIntent.putExtra("valor_scroll", 1);

        startActivity(destinationIntent);
        finish();



    }

    /**
     * Returns a new bitmap rotated by angle degrees, with filtering. For 90 or 270 the width and
     * height swap, because createBitmap sizes the result to the rotated bounds.
     */
    public Bitmap bitmapMatrix(Bitmap mBitmap , float angle){

        Matrix mMat = new Matrix() ;
        mMat.postRotate(angle);
        Bitmap mirroredBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mMat, true);
        return mirroredBitmap;

    }


    /**
     * Gives a piece the touch handler used when pieces are not in the tray (sortMode other than
     * 1).
     */
    public final void setSecondTouchListener(View targetView) {
        Log.e("TAG", "onTouch2");
        targetView.setOnTouchListener(new BoardPieceTouchListener(this));
    }


    /**
     * Prepares a newly chosen picture (imageStyle not -2). It turns the picture upright from its
     * EXIF orientation, crops or scales it to a board-sized square, stores it under a new numbered
     * name and switches imageStyle to -2. Later saves and resumes then read that file instead of
     * the original.
     */
    public void congressBitmapImage(){

        if (imageStyle != -2) {
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(imagePath);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // With no EXIF data the orientation counts as 1, meaning no rotation. Values 3, 6 and
            // 8 map to 180, 90 and 270 degrees.
            int orientation = exif == null ? 1 : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            if (orientation == 3) {

                originalBitmap = bitmapMatrix(originalBitmap, 180);


            } else if (orientation == 6) {

                originalBitmap = bitmapMatrix(originalBitmap, 90);

            } else if (orientation == 8) {

                originalBitmap = bitmapMatrix(originalBitmap, 270);
            }


            Bundle x_y_ancho = getIntent().getExtras();
            int p_x = x_y_ancho.getInt("p_x", 0);
            int posicion_y = x_y_ancho.getInt("p_y", 0);
            int y_alto = x_y_ancho.getInt("alto", 0);
            int y_ancho = x_y_ancho.getInt("ancho", 0);
            int ancho_recuadro = x_y_ancho.getInt("ancho_recuadro", 0);
            // Style -3 uses the whole picture, squashed into a pieceSize square.
            if (imageStyle == -3) {
                originalBitmap = Bitmap.createScaledBitmap(originalBitmap, pieceSize, pieceSize, true);
            } else if (imageStyle == -4) {

                int x = originalBitmap.getWidth() * p_x / y_ancho;
                int y = originalBitmap.getHeight() * posicion_y / y_alto;

                int eje_x = originalBitmap.getWidth() * ancho_recuadro / y_ancho;
                int xco = x + eje_x;
                // Shrinks the square side so it stays inside the bitmap. For example, x 1200 and
                // side 1000 on a 2000-wide bitmap give xco 2200, so the side drops to 800; the
                // height check then uses that reduced side, keeping the crop square.
                if (xco > originalBitmap.getWidth()) {

                    eje_x = eje_x - (xco - originalBitmap.getWidth());
                }
                int yco = y + eje_x;
                if (yco > originalBitmap.getHeight()) {

                    eje_x = eje_x - (yco - originalBitmap.getHeight());
                }
                originalBitmap = Bitmap.createBitmap(originalBitmap, x, y, eje_x, eje_x);
                // pieceSize here is still the screen-fitted board side from onCreate, before any
                // cutting branch recomputes it.
                originalBitmap = Bitmap.createScaledBitmap(originalBitmap, pieceSize, pieceSize, true);
            }
            DataBaseHelper dataBaseHelper = new DataBaseHelper(this);
            SharedPreferences highScores = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
            // The counter is raised and committed before the image is written, so the next picture
            // gets the next number: counter 3 gives "img_003.smg" and stores 4.
            int numeroNombre = highScores.getInt("num_nombre", 1);
            imageName = "img_00" + String.valueOf(numeroNombre) + ".smg";

            highScores.edit().putInt("num_nombre", numeroNombre + 1).commit();
            dataBaseHelper.createDirectory(imageName, originalBitmap);

            // imagePath is pointed at <external files>/<app name>/ajpk-tmp/<imageName>, the file
            // decoded later when imageStyle is -2.
            imagePath = getExternalFilesDir(getString(R.string.app_name)).getAbsolutePath() + "/ajpk-tmp/" +imageName;

            imageStyle = -2;
        }
    }


    /**
     * Finishes a solved game. It stops the timer, turns the value into whole seconds with its sign
     * flipped, and passes it to selectImageGalleryOrAppl, which returns the stored time fav. The
     * result is formatted, the board is cleared, the static arrays are released, and the win
     * dialog is shown.
     */
    public void finalButton()
    {
        DataBaseHelper db = new DataBaseHelper(this);
        elapsedTime = gameTimer.gameStop(this);
        // The value from gameStop is divided by 1000 and negated. This negated number is what gets
        // formatted, stored and compared with fav.
        elapsedTime = (elapsedTime / 1000) * -1;
        String puntuarcion = gameTimer.gameTimperCounter(elapsedTime);
        int fav = db.selectImageGalleryOrAppl(imageName, imageStyle,puzzleStyle, loadSaved, String.valueOf(pieceCount),elapsedTime);
        int flag =  0;
        // flag 1 marks a new best. fav 0 is treated as no earlier record, and tiempo1 becomes null
        // so the dialog shows this game's time in both best fields.
        if(elapsedTime < fav)
        {
            flag = 1;
        }
        String tiempo = gameTimer.gameTimperCounter(fav);
        String tiempo1 = tiempo;
        if(fav == 0)
        {
            tiempo1 = null;
        }
        RelativeLayout layout =  findViewById(R.id.layout1);
        layout.removeAllViews();
        // Nulling the static piece arrays also stops the delayed Runnable in onCreate from
        // attaching touch listeners if it has not run yet.
        localVariables();
        alertDilaogWin(puntuarcion,tiempo1,flag);
        layout.setBackgroundColor(0);
    }

    /**
     * Loads the saved game row whose key is imageName + "_" + pieceCount. It overwrites
     * puzzleStyle, adjustType and sortMode read from preferences, so the cutting branch and tray
     * mode in onCreate follow the saved game. The saved positions, groups and time are kept for
     * sliceList.
     */
    public void  imagePartitionDB()
    {
        // For a stored picture being resumed, this is where originalBitmap is loaded. The loading
        // block in onCreate skips imageStyle -2 when loadSaved is 1.
        if (imageStyle == -2)
        {
            originalBitmap = BitmapFactory.decodeFile(imagePath);
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, pieceSize, pieceSize, true);
        }
        SQLiteDatabase db = new DataBaseSQLiteHelper(this,"DBPuntuacion",null,1).getWritableDatabase();
        if(db != null)
        {
            Cursor cursor = db.query("Partidas", new String[]{"estilo","ajuste","ordenar","posicion_x","posicion_y","grupos","pos_grupos","tiempo"},"nombre=?",new String[]{imageName + "_" + pieceCount} ,null, null, null);
            if(cursor.moveToFirst())
            {
                // If more than one row matches, the values from the last row are the ones kept.
                do {

                    puzzleStyle = cursor.getInt(0);
                    adjustType = cursor.getInt(1);
                    sortMode = cursor.getInt(2);
                    savedXPositions = cursor.getString(3);
                    savedYPositions = cursor.getString(4);
                    cursor.getInt(5);
                    savedGroups = cursor.getString(6);
                    elapsedTime =  cursor.getLong(7);



                } while (cursor.moveToNext());
            }
            db.close();
        }
    }


    /**
     * Saves the current layout as one Partidas row keyed nombre + "_" + pieceCount, then sets that
     * key to 1 in the preferences file named DB. Positions are each view's current getLeft and
     * getTop, written as comma-terminated lists such as "12,340,".
     */
    public void imagePartitionInsertDB(String nombre,String DB)
    {
        List<Integer> grupoint = new ArrayList<>();
        List<List<Integer>> grupo = sliceAdjuster.getGrupo();
        StringBuilder posx = new StringBuilder();
        StringBuilder posy = new StringBuilder();
        StringBuilder poGrou = new StringBuilder();
        // Positions are written in piece-index order, which sliceList relies on when it reads them
        // back by index.
        for (int z = 0; z < pieceCount; z++) {
            posx.append(pieceImageViews[z].getLeft());
            posx.append(",");
        }
        String posxx = posx.toString();
        posx.delete(0, pieceCount - 1);
        for (int z = 0; z < pieceCount; z++) {
            posy.append(pieceImageViews[z].getTop());
            posy.append(",");
        }
        String posyy = posy.toString();

        // each group is stored as its piece indexes, three digits each
        for (int v = 0; v < grupo.size(); v++) {

            Integer[] c = grupo.get(v).toArray(new Integer[grupo.get(v).size()]);
            for (int k = 0; k < c.length; k++) {
                if (c[k] < 10) {
                    poGrou.append("00" + c[k]);
                } else if (c[k] > 9 && c[k] < 100) {
                    poGrou.append("0" + c[k]);
                } else {
                    poGrou.append(c[k]);
                }
            }
            poGrou.append(",");
        }
        String pos_grupos = poGrou.toString();

        SQLiteDatabase db = new DataBaseSQLiteHelper(this,"DBPuntuacion",null,1).getWritableDatabase();
        if(db != null)
        {
            // When resuming, the old row is deleted first, so each key holds one row.
            if (loadSaved == 1)
            {
                db.delete("Partidas", "nombre=?",
                        new String[]{nombre + "_" + pieceCount});
            }

            db.execSQL("INSERT INTO Partidas (estilo, ajuste, ordenar , nombre , posicion_x , posicion_y , grupos , pos_grupos , tiempo) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{puzzleStyle, adjustType, sortMode, nombre + "_" + pieceCount, posxx, posyy, grupo.size(), pos_grupos, elapsedTime});
            db.close();

        }
        SharedPreferences.Editor editor = getSharedPreferences(DB, Context.MODE_PRIVATE).edit();
        editor.putInt(nombre+"_"+pieceCount, 1);
        editor.commit();
    }
    /**
     * Drops the static references to piece views, sizes, origins and index lists so they do not
     * outlive the finished game.
     */
    public void localVariables()
    {
        pieceImageViews = null;
        pieceWidths = null;
        pieceHeights = null;
        sliceOrigin = null;
        sliceWidths = null;
        correctIndexes = null;
        shuffledIndexes = null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Builds the whole game in one pass: settings, picture, board size, pieces for the chosen
        // style, layout, restore or shuffle, buttons, and delayed touch setup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_play_setting);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Preference defaults: adjust type 0, piece style 0 and 16 pieces.
        SharedPreferences settings = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        adjustType = settings.getInt("num_ajuste", 0);
        puzzleStyle= settings.getInt("estilo_pieza", 0);
        pieceCount = settings.getInt("num_piezas", 16);

        int isHelp = settings.getInt("num_ayuda", 0);

        Bundle posicion2 = getIntent().getExtras();
        // para_cargar 1 means resume a saved game. getInt gives 0 when the extra is missing.
        loadSaved = posicion2.getInt("para_cargar");
        imagePath = posicion2.getString("nombre_imagen");
        sortMode = settings.getInt("num_ordenar", 1);
        // estilo selects the picture source: -1 is a drawable named by nombre_imagen, -2 a stored
        // file, and -3 or -4 a new picture that congressBitmapImage rotates and crops. Missing
        // defaults to -1.
        imageStyle = posicion2.getInt("estilo",-1);

        Log.e("TAG", "nombre_imagen " + imagePath);
        Log.e("TAG", "para_cargar " + loadSaved);
        Log.e("TAG", "num_ordenar " + sortMode);

        sliceOrigin = new Point[pieceCount];

        isReset = false;
        gridSide = (int) Math.sqrt(pieceCount);

        screenRatio = (screenWidth * 100) / screenHeight;

        ImageView banner_alternativo = findViewById(R.id.banerAlternativo);
        banner_alternativo.setVisibility(View.GONE);
        // Above 16 pieces the alternative banner is collapsed to zero height and the chosen
        // background colour is applied. settingsView is later replaced by the config button.
        if (pieceCount > 16) {
            banner_alternativo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            int color = settings.getInt("num_color_fondo", -2);
            MainImagePageSetting.colorAdd(this, color);
            settingsView = banner_alternativo;
        }



        Log.e("TAG", "nombre_imagen" + imagePath);
        String[] separated = imagePath.split("/");
        // imageName is the last path segment. For a drawable name with no slash it equals
        // imagePath.
        imageName = separated[separated.length - 1];
        topMarginOffset = (screenWidth * 1) / 100;
        resources = this.getResources();

        // The board starts at 98% of the screen width, or 94% for style 1 on screens wider than
        // 65% of their height. For example, 1080 pixels give 1058.
        int puzzlePieceSize = 98;
        if(screenRatio > 65 && puzzleStyle == 1)
        {
            puzzlePieceSize = 94;
        }
        pieceSize = (screenWidth * puzzlePieceSize) / 100;


        // gap is one tile. 1058 / 4 = 264, so style 0 reserves pieceGap = 60% = 158 pixels.
        int gap = pieceSize / gridSide;
        if (puzzleStyle == 0) {
            pieceGap = (60 * gap) / 100;
        } else if (puzzleStyle == 2) {
            pieceGap = (33 * gap) / 100;
        } else if (puzzleStyle == 3) {
            pieceGap = (50 * gap) / 100;
        } else if (puzzleStyle == 4) {
            pieceGap = (50 * gap) / 100;
        } else {
            pieceGap = 0;
        }

        // shrink the board until a piece row fits below it on the screen
        while (pieceGap + gap + topMarginOffset >= screenHeight - (pieceSize + 0 + topMarginOffset)) {

            pieceSize = (screenWidth * --puzzlePieceSize) / 100;
        }
        // Rounds the board down to a whole multiple of gridSide so every tile has the same integer
        // size: 1058 becomes 1056 for gridSide 4.
        pieceSize = (pieceSize / gridSide) * gridSide;
        gameBoardY = pieceSize;


        pieceImageViews = new ImageView[pieceCount];
        // The saved row must be read before the picture is loaded and cut, because it can change
        // puzzleStyle and supply the picture for imageStyle -2.
        if (loadSaved == 1) {
            imagePartitionDB();
        }
        pieceHeights = new int[pieceCount];
        pieceWidths = new int[pieceCount];
        // Slice arrays hold one entry per mask shape (at most 14), not one per piece.
        sliceWidths = new int[14];
        sliceHeights = new int[14];

        if (imageStyle == -1) {
            // The drawable is looked up by name at run time, so nombre_imagen must match a
            // drawable resource name.
            int id = getResources().getIdentifier(imagePath, "drawable", getPackageName());
            originalBitmap = BitmapFactory.decodeResource(resources, id);
        } else if (imageStyle == -2 && loadSaved == 0) {
            originalBitmap = BitmapFactory.decodeFile(imagePath);
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, pieceSize, pieceSize, true);
        } else if(imageStyle != -2)
        {
            originalBitmap = CreateBitmap.decodeFile(imagePath, screenWidth);
            congressBitmapImage();
        }




        // Style 0 cuts pieces with tabs. Each mask is sideSlice plus gap1 wide, and neighbouring
        // masks overlap by sliceOffset. The board side is then rebuilt from the overlapped slices.
        if (puzzleStyle == 0) {
            sliceBitmaps = new Bitmap[14];
            scaledBitmap = null;
            sliceFactory = new CreateImageSlices();
            int sideSlice = pieceSize / gridSide;      //slice size along with gap
            double gapUnit = Math.round(sideSlice * 37.0F / 100.0F);    //gap 1 side, 37% of the slice
            int gap1 = (int) gapUnit;
            if (gridSide > 8) {
                // Grids wider than 8 use a different mask set, with prefix "pieza_0_p_" instead of
                // "pieza_0_".
                slicePrefix = "pieza_0_p_";
            } else {
                slicePrefix = "pieza_0_";
            }
            for (currentIndex = 0; currentIndex < 14; currentIndex++) {
                sliceBitmaps[currentIndex] = CreateBitmap.numberOfImageSlice(this, currentIndex, slicePrefix);
            }
            // Keeps the mask's height-to-width ratio for a slice sideSlice + gap1 wide. The
            // products are divided in int before rounding. For example, a square mask with
            // sideSlice 264 and gap1 98 gives 362, so gap11 is 98.
            double sliceHeightFactor = Math.round(this.sliceBitmaps[0].getHeight() * (sideSlice + gap1) / this.sliceBitmaps[0].getWidth());
            int gap11 = (int) (sliceHeightFactor - sideSlice);
            for (currentIndex = 0; currentIndex < sliceBitmaps.length; currentIndex++) {
                sliceBounds = new Point();
                sliceBounds = SliceDivision.getSliceDivision_1(currentIndex, sideSlice, gap1, gridSide, gap11);
                scaledBitmap = Bitmap.createScaledBitmap(this.sliceBitmaps[currentIndex], sliceBounds.x, sliceBounds.y, true);      //resize to appropriate size
                this.sliceBitmaps[currentIndex] = scaledBitmap;
                sliceWidths[currentIndex] = sliceBounds.x;
                sliceHeights[currentIndex] = sliceBounds.y;
            }
            // sliceOffset is how far each slice overlaps its neighbour, horizontally and
            // vertically, on the board.
            sliceOffset = gap1 + gap11;

            int height1 = SliceDivision.getTotalSlice(gridSide);
            // The board side is SliceDivision.getTotalSlice(gridSide) minus one sliceOffset for
            // each of the gridSide - 1 seams. The picture is then rescaled to exactly that side so
            // every crop below stays inside it.
            pieceSize = height1 - (gridSide - 1) * sliceOffset;
            gameBoardY = pieceSize;

            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, pieceSize, pieceSize, true);

            // columnIndex counts the place in the current row. With gridSide 4, pieces 0 to 3 take
            // columns 0 to 3, and piece 4 sees columnIndex 4, so x goes back to 0 and a new row
            // starts.
            columnIndex = 0;
            for (currentIndex = 0; currentIndex < pieceCount; currentIndex++) {
                // Picks which of the 14 mask shapes fits this board position, for example edge or
                // corner shapes.
                currentSliceIndex = sliceFactory.getImageSliceInPoration(0, pieceCount, currentIndex);

                pieceBitmap = Bitmap.createBitmap(sliceWidths[currentSliceIndex], sliceHeights[currentSliceIndex], Bitmap.Config.ARGB_8888);
                pieceCanvas = new Canvas(pieceBitmap);
                sliceOrigin[currentIndex] = new Point(0, 0);
                if ((columnIndex <= gridSide - 1) && columnIndex != 0) {
                    // x is derived from the previous piece's width and x minus the overlap,
                    // through marginX.
                    sliceOrigin[currentIndex].x = sliceFactory.marginX(sliceOffset, pieceWidths[currentIndex - 1], sliceOrigin[currentIndex - 1].x);
                    columnIndex = columnIndex + 1;
                } else {
                    sliceOrigin[currentIndex].x = 0;
                    columnIndex = 1;
                }
                if (currentIndex < gridSide) {
                    sliceOrigin[currentIndex].y = 0;
                } else {
                    // y is derived from the piece one row up (currentIndex - gridSide), so row 0
                    // must be placed first.
                    sliceOrigin[currentIndex].y = sliceFactory.marginY(sliceOffset, columnIndex, pieceHeights[currentIndex - gridSide], sliceOrigin[currentIndex - gridSide].y);
                }
                pieceSliceBitmap = Bitmap.createBitmap(originalBitmap, sliceOrigin[currentIndex].x, sliceOrigin[currentIndex].y, sliceWidths[currentSliceIndex], sliceHeights[currentSliceIndex]);
                pieceHeights[currentIndex] = sliceHeights[currentSliceIndex];
                pieceWidths[currentIndex] = sliceWidths[currentSliceIndex];

                piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // MULTIPLY multiplies the mask into the cropped picture, colour and alpha alike.
                // Transparent mask areas cut the tabs and blanks, and white areas leave the
                // picture unchanged.
                piecePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

                pieceCanvas.drawBitmap(pieceSliceBitmap, 0, 0, null);
                pieceCanvas.drawBitmap(sliceBitmaps[currentSliceIndex], 0, 0, piecePaint);
                pieceImageViews[currentIndex] = new ImageView(this);
                pieceImageViews[currentIndex].setImageBitmap(pieceBitmap);
                // The tag keeps the mask index of each piece.
                pieceImageViews[currentIndex].setTag(currentSliceIndex);
            }
            if (scaledBitmap != null)
                scaledBitmap.recycle();

        } else if (puzzleStyle == 1) {
            // Style 1 cuts plain square tiles with no masks and no overlap. pieceSize holds one
            // tile's side during the loop and is multiplied back to the board side afterwards.
            sliceOffset = 0;
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, pieceSize, gameBoardY, true);
            pieceSize = pieceSize / gridSide;

            columnIndex = 0;
            int yCor = 0;
            CreateBitmap createBitmap = new CreateBitmap(this);
            for (currentIndex = 0; currentIndex < pieceCount; currentIndex++) {
                // After the last column, x resets and y moves down one tile. With tile 264, piece
                // 5 of a 4 by 4 grid lands at (264, 264).
                if (columnIndex > gridSide - 1) {
                    columnIndex = 0;
                    yCor = yCor + pieceSize;
                }
                int xCor = columnIndex * pieceSize;
                pieceImageViews[currentIndex] = new ImageView(this);
                pieceImageViews[currentIndex].setImageBitmap(createBitmap.getImageBitmap(originalBitmap, xCor, yCor, pieceSize, currentIndex, pieceCount));
                sliceOrigin[currentIndex] = new Point(xCor, yCor);
                columnIndex++;
                pieceHeights[currentIndex] = pieceSize;
                pieceWidths[currentIndex] = pieceSize;
            }
            pieceSize = pieceSize * gridSide;           //board style does not contain gap
        } else if (puzzleStyle == 2) {
            // Style 2 masks are 130% of a tile wide. For example, tile 264 gives a mask of
            // round(343.2) = 343, so gapValue is 79, gap1 is round(13.2) = 13 and sliceOffset is
            // 92.
            sliceBitmaps = new Bitmap[14];
            columnIndex = 0;
            scaledBitmap = null;
            sliceUnit = pieceSize / gridSide;
            double slicePercentage = 130.0F * sliceUnit / 100.0F;       //slice edge to edge
            int gap1 = Math.round(sliceUnit * 5.0F / 100.0F);    //gap 1 side
            int gapValue = (int) Math.round(slicePercentage);       //slice to slice width
            gapValue = gapValue - sliceUnit;

            // Grids wider than 8 use the "pieza_2_50_" masks, others "pieza_2_100_".
            if (gridSide > 8) {
                slicePrefix = "pieza_2_50_";
            } else {
                slicePrefix = "pieza_2_100_";
            }
            for (currentIndex = 0; currentIndex < 14; currentIndex++) {

                sliceBitmaps[currentIndex] = CreateBitmap.bitmapImageSliceDrawable(this, currentIndex, slicePrefix);

                sliceBounds = new Point();
                sliceBounds = SliceDivision.getSliceDivision_2(currentIndex, gap1, sliceUnit, gapValue);
                scaledBitmap = Bitmap.createScaledBitmap(sliceBitmaps[currentIndex], sliceBounds.x, sliceBounds.y, true);
                sliceBitmaps[currentIndex] = scaledBitmap;
                sliceWidths[currentIndex] = sliceBounds.x;
                sliceHeights[currentIndex] = sliceBounds.y;
            }
            sliceFactory = new CreateImageSlices();
            sliceOffset = gapValue + gap1;

            // Width and height come from the same call, so the style 2 board stays square.
            int heightScale = SliceDivision.getTotalSlice(gridSide);
            int widthScale = SliceDivision.getTotalSlice(gridSide);
            pieceSize = heightScale - (gridSide - 1) * sliceOffset;
            gameBoardY = widthScale - (gridSide - 1) * sliceOffset;
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, pieceSize, gameBoardY, true);  //board style

            for (currentIndex = 0; currentIndex < pieceCount; currentIndex++) {
                sliceOrigin[currentIndex] = new Point(0, 0);
                currentSliceIndex = sliceFactory.getImageSliceInPoration(2, pieceCount, currentIndex);
                pieceBitmap = Bitmap.createBitmap(sliceWidths[currentSliceIndex], sliceHeights[currentSliceIndex], Bitmap.Config.ARGB_8888);
                pieceCanvas = new Canvas(pieceBitmap);
                if ((columnIndex <= gridSide - 1) && columnIndex != 0) {
                    sliceOrigin[currentIndex].x = sliceFactory.marginX(sliceOffset, pieceWidths[currentIndex - 1], sliceOrigin[currentIndex - 1].x);
                    columnIndex = columnIndex + 1;
                } else {
                    sliceOrigin[currentIndex].x = 0;
                    columnIndex = 1;

                }
                if (currentIndex < gridSide) {
                    sliceOrigin[currentIndex].y = 0;
                } else {
                    sliceOrigin[currentIndex].y = sliceFactory.marginY(sliceOffset, columnIndex, pieceHeights[currentIndex - gridSide], sliceOrigin[currentIndex - gridSide].y);
                }
                // A slice in the bottom row can reach past the picture, and createBitmap throws
                // when the crop runs outside it. The crop is cut to the rows left while the piece
                // keeps the full mask size, so the bottom stays transparent.
                if (sliceOrigin[currentIndex].y + sliceHeights[currentSliceIndex] > originalBitmap.getHeight()) {
                    pieceSliceBitmap = Bitmap.createBitmap(originalBitmap, sliceOrigin[currentIndex].x, sliceOrigin[currentIndex].y, sliceWidths[currentSliceIndex], originalBitmap.getHeight() - sliceOrigin[currentIndex].y);
                    pieceHeights[currentIndex] = sliceHeights[currentSliceIndex];
                    pieceWidths[currentIndex] = sliceWidths[currentSliceIndex];
                } else {
                    pieceSliceBitmap = Bitmap.createBitmap(originalBitmap, sliceOrigin[currentIndex].x, sliceOrigin[currentIndex].y, sliceWidths[currentSliceIndex], sliceHeights[currentSliceIndex]);
                    pieceHeights[currentIndex] = sliceHeights[currentSliceIndex];
                    pieceWidths[currentIndex] = sliceWidths[currentSliceIndex];
                }


                piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                piecePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

                pieceCanvas.drawBitmap(pieceSliceBitmap, 0, 0, null);
                pieceCanvas.drawBitmap(sliceBitmaps[currentSliceIndex], 0, 0, piecePaint);
                pieceImageViews[currentIndex] = new ImageView(this);
                pieceImageViews[currentIndex].setImageBitmap(pieceBitmap);
                pieceImageViews[currentIndex].setTag(currentSliceIndex);
            }

            if (scaledBitmap != null)
                scaledBitmap.recycle();

        } else if (puzzleStyle == 3) {
            // Style 3 works on half-tile units with 8 mask shapes. The board is rounded to a
            // multiple of 2 * gridSide, so 1056 with gridSide 4 stays 1056 and gives a unit of
            // 132.
            sliceBitmaps = new Bitmap[8];
            columnIndex = 0;
            scaledBitmap = null;

            pieceSize = (pieceSize / (gridSide * 2)) * (gridSide * 2);
            sliceUnit = pieceSize / (gridSide * 2);
            gameBoardY = (pieceSize / (gridSide * 2)) * (gridSide * 2);
            for (currentIndex = 0; currentIndex < 8; currentIndex++) {

                sliceBitmaps[currentIndex] = CreateBitmap.imageDemoSlice(this, currentIndex);

                sliceBounds = new Point();
                sliceBounds = SliceDivision.getSliceDivision_3(currentIndex, sliceUnit);
                scaledBitmap = Bitmap.createScaledBitmap(sliceBitmaps[currentIndex], sliceBounds.x, sliceBounds.y, true);   //resize
                sliceBitmaps[currentIndex] = scaledBitmap;
                sliceWidths[currentIndex] = sliceBounds.x;
                sliceHeights[currentIndex] = sliceBounds.y;
            }
            sliceFactory = new CreateImageSlices();

            // Neighbouring slices in style 3 overlap by one half-tile unit.
            sliceOffset = sliceUnit;
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, pieceSize, gameBoardY, true);       //board style
            for (currentIndex = 0; currentIndex < pieceCount; currentIndex++) {
                sliceOrigin[currentIndex] = new Point(0, 0);

                currentSliceIndex = sliceFactory.getImageSliceInPoration(3, pieceCount, currentIndex);

                pieceBitmap = Bitmap.createBitmap(sliceWidths[currentSliceIndex], sliceHeights[currentSliceIndex], Bitmap.Config.ARGB_8888);  //draw bitmap
                pieceCanvas = new Canvas(pieceBitmap);

                if ((columnIndex <= gridSide - 1) && columnIndex != 0) {
                    // In style 3 the x and y offsets depend on the mask index as well as on the
                    // neighbour, through marginDivision and coordenadas_y_3.
                    sliceOrigin[currentIndex].x = sliceFactory.marginDivision(sliceUnit, pieceWidths[currentIndex - 1], sliceOrigin[currentIndex - 1].x, currentSliceIndex);
                    columnIndex = columnIndex + 1;
                } else {
                    sliceOrigin[currentIndex].x = 0;
                    columnIndex = 1;
                }
                if (currentIndex < gridSide) {
                    sliceOrigin[currentIndex].y = 0;
                } else {
                    sliceOrigin[currentIndex].y = sliceFactory.coordenadas_y_3(sliceUnit, pieceHeights[currentIndex - gridSide], sliceOrigin[currentIndex - gridSide].y, currentSliceIndex);
                }
                pieceSliceBitmap = Bitmap.createBitmap(originalBitmap, sliceOrigin[currentIndex].x, sliceOrigin[currentIndex].y, sliceWidths[currentSliceIndex], sliceHeights[currentSliceIndex]);
                pieceHeights[currentIndex] = sliceHeights[currentSliceIndex];
                pieceWidths[currentIndex] = sliceWidths[currentSliceIndex];

                piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                piecePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

                pieceCanvas.drawBitmap(pieceSliceBitmap, 0, 0, null);
                pieceCanvas.drawBitmap(sliceBitmaps[currentSliceIndex], 0, 0, piecePaint);
                pieceImageViews[currentIndex] = new ImageView(this);
                pieceImageViews[currentIndex].setImageBitmap(pieceBitmap);
                pieceImageViews[currentIndex].setTag(currentSliceIndex);
            }
            if (scaledBitmap != null)
                scaledBitmap.recycle();

        } else if (puzzleStyle == 4) {
            // Style 4 uses triangle masks built for this gridSide.
            sliceBitmaps = new Bitmap[14];
            scaledBitmap = null;
            sliceFactory = new CreateImageSlices();

            for (currentIndex = 0; currentIndex < 14; currentIndex++) {
                sliceBitmaps[currentIndex] = CreateBitmap.sliceTriangle(this, currentIndex, gridSide);
            }
            // Counts the units along the board side. gridSide 4 gives sliceMulti 1, so 6 + 11 - 3
            // = 14 units; 1056 / 14 = 75, so the board becomes 1050 and the offset 75. gridSide 6
            // gives 22 units.
            int sliceMulti = (gridSide - 2) / 2;
            int sliceA = 6 * sliceMulti;
            int sliceB = 4 * sliceMulti + 7;
            int slice = sliceA + sliceB - (gridSide - 1);
            int division_2 = pieceSize / slice;
            int boardSize = (division_2 * slice);
            pieceSize = boardSize;
            sliceOffset = boardSize / slice;   //gap 1 side
            gameBoardY = boardSize;
            for (currentIndex = 0; currentIndex < 14; currentIndex++) {
                sliceBounds = new Point();
                sliceBounds = SliceDivision.getSliceDivision_4(currentIndex, sliceOffset, gridSide);
                scaledBitmap = Bitmap.createScaledBitmap(sliceBitmaps[currentIndex], sliceBounds.x, sliceBounds.y, true);
                sliceBitmaps[currentIndex] = scaledBitmap;
                sliceWidths[currentIndex] = sliceBounds.x;
                sliceHeights[currentIndex] = sliceBounds.y;
            }
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, pieceSize, gameBoardY, true);
            columnIndex = 0;
            for (currentIndex = 0; currentIndex < pieceCount; currentIndex++) {
                currentSliceIndex = sliceFactory.getImageSliceInPoration(4, pieceCount, currentIndex);

                pieceBitmap = Bitmap.createBitmap(sliceWidths[currentSliceIndex], sliceHeights[currentSliceIndex], Bitmap.Config.ARGB_8888);
                pieceCanvas = new Canvas(pieceBitmap);
                sliceOrigin[currentIndex] = new Point(0, 0);
                if ((columnIndex <= gridSide - 1) && columnIndex != 0) {
                    sliceOrigin[currentIndex].x = sliceFactory.marginX(sliceOffset, pieceWidths[currentIndex - 1], sliceOrigin[currentIndex - 1].x);
                    columnIndex = columnIndex + 1;
                } else {
                    sliceOrigin[currentIndex].x = 0;
                    columnIndex = 1;
                }
                if (currentIndex < gridSide) {
                    sliceOrigin[currentIndex].y = 0;
                } else {
                    sliceOrigin[currentIndex].y = sliceFactory.marginY(sliceOffset, columnIndex, pieceHeights[currentIndex - gridSide], sliceOrigin[currentIndex - gridSide].y);
                }
                pieceSliceBitmap = Bitmap.createBitmap(originalBitmap, sliceOrigin[currentIndex].x, sliceOrigin[currentIndex].y, sliceWidths[currentSliceIndex], sliceHeights[currentSliceIndex]);
                pieceHeights[currentIndex] = sliceHeights[currentSliceIndex];
                pieceWidths[currentIndex] = sliceWidths[currentSliceIndex];

                piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                piecePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

                pieceCanvas.drawBitmap(pieceSliceBitmap, 0, 0, null);
                pieceCanvas.drawBitmap(sliceBitmaps[currentSliceIndex], 0, 0, piecePaint);
                pieceImageViews[currentIndex] = new ImageView(this);
                pieceImageViews[currentIndex].setImageBitmap(pieceBitmap);
                pieceImageViews[currentIndex].setTag(currentSliceIndex);
            }
            if (scaledBitmap != null)
                scaledBitmap.recycle();

        }


        // The pieces have been drawn into their own bitmaps, so the full picture is no longer
        // needed.
        if (originalBitmap != null) {
            originalBitmap.recycle();
        }

        // Style 1 never fills sliceBitmaps in this method, so the mask cleanup runs only for the
        // masked styles.
        if (puzzleStyle != 1) {
            for (currentIndex = 0; currentIndex < sliceBitmaps.length; currentIndex++) {
                if (sliceBitmaps[currentIndex] != null)
                    sliceBitmaps[currentIndex].recycle();
            }
        }

        // Uses the final pieceSize from the cutting branch: (1080 - 1056) / 2 = 12 pixels each
        // side.
        leftMarginOffset = (screenWidth - pieceSize) / 2;   //image centered horizontally
        if (screenRatio < 65) {
            topMarginOffset = leftMarginOffset;
        }


        pieceScrollView = (HorizontalScrollView) findViewById(R.id.scrollPiezas);

        // In tray mode the scroll view keeps every gesture whose ACTION_DOWN falls above
        // gameBoardY, that is over the board. handled keeps that decision for the later events of
        // the same gesture, so such drags do not scroll the tray.
        if (sortMode == 1) {
            pieceScrollView.setOnTouchListener(new View.OnTouchListener() {
                public boolean handled = false;
                @Override
                public boolean onTouch(View arg0, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        int y = (int) event.getY();
                        if (y < gameBoardY) {
                            handled = true;
                        } else {
                            handled = false;
                        }
                    }
                    return handled;
                }
            });

        }
        pieceScrollView.setScrollBarStyle(HorizontalScrollView.SCROLLBARS_OUTSIDE_OVERLAY);
        gameContainer = findViewById(R.id.contenedorPiezas);
        imageContainer = findViewById(R.id.layoutContenedor);
        // The board container is given exactly the board size and the same margins as the pieces.
        RelativeLayout.LayoutParams rules = new RelativeLayout.LayoutParams(pieceSize, gameBoardY);
        rules.topMargin = topMarginOffset;
        rules.leftMargin = leftMarginOffset;
        imageContainer.setLayoutParams(rules);
        RelativeLayout.LayoutParams preMatrix11 = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout2 = findViewById(R.id.layoutPuzzle);
        layout2.setLayoutParams(preMatrix11);
        for (currentIndex = 0; currentIndex < pieceCount; currentIndex++) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // After this shift, sliceOrigin holds the solved margins of each view in container
            // coordinates. sliceList compares saved margins against them to find pieces already in
            // place.
            sliceOrigin[currentIndex].x = sliceOrigin[currentIndex].x + leftMarginOffset;
            sliceOrigin[currentIndex].y = sliceOrigin[currentIndex].y + topMarginOffset;
            layoutParams.leftMargin = sliceOrigin[currentIndex].x;
            layoutParams.topMargin = sliceOrigin[currentIndex].y;


            RelativeLayout gameRoot = (RelativeLayout) gameContainer;
            gameRoot.addView(pieceImageViews[currentIndex], layoutParams);
            pieceImageViews[currentIndex].setId(currentIndex);
        }

        //game logic
        correctIndexes = new ArrayList<>();
        shuffledIndexes = new ArrayList<>();

        // Height left below the board for the tray: 1920 - (1056 + 12) = 852 pixels in the running
        // example.
        int space_h = screenHeight - (gameBoardY + topMarginOffset + 0);
        Log.e("TAG", "para_cargar : " + loadSaved + " num_ordenar: " + sortMode);

        // Resuming builds the shuffled list, then sliceList puts saved pieces back and removes
        // those on the board from that list. Tray mode then lays the rest out in rows.
        if (loadSaved == 1) {
            sliceAdjuster = new ImageSliceAdjust(this, 0, pieceSize, gameBoardY, sliceOffset);
            for (currentIndex = 0; currentIndex < sliceOrigin.length; currentIndex++) {
                shuffledIndexes.add(currentIndex);
                // Each add reshuffles the whole list; once the loop ends it holds every index once
                // in random order.
                Collections.shuffle(shuffledIndexes);
            }
            sliceList();
            if (sortMode == 1) {
                GameAnimationAndSetSlice.imageSliceSet(this, gridSide, space_h, gameBoardY, screenWidth);
            }
        } else

        {
            sliceAdjuster = new ImageSliceAdjust(this, 0, pieceSize, gameBoardY, sliceOffset);
            for (currentIndex = 0; currentIndex < pieceCount; currentIndex++) {
                // A new game starts one group per piece, ready for joined pieces to merge.
                sliceAdjuster.createSliceGroup(currentIndex);
            }

            for (currentIndex = 0; currentIndex < sliceOrigin.length; currentIndex++) {
                shuffledIndexes.add(currentIndex);
                Collections.shuffle(shuffledIndexes);
            }
            // With sortMode 1 the pieces are dealt into the tray rows, as on resume. Otherwise each
            // shuffled piece is sent below the board, and a 100 by 100 filler view is placed far
            // to the right, past the last column, to extend the scrollable area.
            if (sortMode == 1) {
                GameAnimationAndSetSlice.imageSliceSet(this, gridSide, space_h, gameBoardY, screenWidth);
            } else {
                for (currentIndex = 0; currentIndex < pieceCount; currentIndex++) {
                    GameAnimationAndSetSlice.gameCountDown(currentIndex, gameBoardY + topMarginOffset, space_h, pieceHeights[shuffledIndexes.get(currentIndex)], gridSide);
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(100, 100);
                // With gridSide 4 the filler lies 1200 pixels right of the last top-row piece,
                // level with the tray top.
                int as = 100 * gridSide * 3;
                lp.leftMargin = sliceOrigin[gridSide - 1].x + as;
                lp.topMargin = gameBoardY + topMarginOffset;
                ImageView vi = findViewById(R.id.relleno);
                vi.setLayoutParams(lp);

            }

        }

        // Passes the help setting and final board size to MainImagePageSetting before the buttons
        // are placed.
        MainImagePageSetting.setImagePage(this, isHelp, pieceSize, gameBoardY);

        // The timer is made here, because onPause, onStop, backPressEvent and finalButton all call
        // gameStop on it.
        gameTimer = new GameTimer();
        int addColor = settings.getInt("num_color_fondo", -2);
        // The config button is 10% of the screen width square and sits 2% below the board's
        // bottom-left corner. On 1080 pixels that is 108 pixels, with its top at 1056 + 21 + 12.
        int buttonSize = (screenWidth * 10) / 100;
        Log.e("TAG", "values width " + buttonSize + "height" + buttonSize);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        int buttonMargin = (screenWidth * 2) / 100;
        lp.topMargin = gameBoardY + buttonMargin + topMarginOffset;
        lp.leftMargin = buttonMargin;
        ImageView confi = findViewById(R.id.botonConfig);
        confi.setLayoutParams(lp);
        // Colour -2 (the default) uses the light gradient, 0 the dark gradient, and any other
        // value a flat colour from MainImagePageSetting.colorSize.
        if (addColor == -2)
            confi.setBackgroundResource(R.drawable.degra_copa_final_claro);
        else {
            if (addColor == 0)
                confi.setBackgroundResource(R.drawable.degra_copa_final);
            else
                confi.setBackgroundColor(MainImagePageSetting.colorSize(this, addColor));
        }
        confi.setSoundEffectsEnabled(false);
        settingsView = confi;
        configButton = confi;
        // Nudges the button 22 pixels right for 150 ms, then opens the reset menu or the in-game
        // settings, the same choice the MENU key makes.
        confi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TranslateAnimation anim = new TranslateAnimation(0, 22, 0, 0);
                anim.setDuration(150);
                anim.setInterpolator(new LinearInterpolator());
                configButton.startAnimation(anim);

                GameSetting settings = new GameSetting(BtsStaticGamePlayActivity.this);

                if (isReset) {
                    settings.gameSettingReset();
                } else {
                    settings.gamePlaySettings(pieceSize, gameBoardY);
                }
            }

        });

        // Touch listeners are attached after 500 ms in tray mode and after 2000 ms otherwise. The
        // null check skips this when localVariables already ran.
        if (sortMode == 1) {
            delayMillis = 500;
        } else {
            delayMillis = 2000;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pieceImageViews != null) {
                    thumbOnTouch();
                }
            }
        }, delayMillis);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears drawable callbacks and empties the whole layout, then asks for a garbage
        // collection to free the piece bitmaps.
        recycleViewTree(findViewById(R.id.layout1));
        System.gc();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first press of MENU by opening the reset menu
        // after a reset, or the in-game settings otherwise. Repeated events are ignored.
        if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            GameSetting settings = new GameSetting(this);
            if (isReset) {
                settings.gameSettingReset();
            } else {
                settings.gamePlaySettings(pieceSize, gameBoardY);
            }
            return true;
        }
        // Back saves and finishes through backPressEvent, and the event is still passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressEvent();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause stores the timer value. onResume restarts nothing.
        elapsedTime = gameTimer.gameStop(this);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping again here refreshes elapsedTime with the value at stop.
        elapsedTime = gameTimer.gameStop(this);
    }
    /**
     * Restores a saved game from the strings read by imagePartitionDB. It rebuilds the piece
     * groups, moves each piece to its saved margins, and moves pieces above gameBoardY from the
     * tray container into layout2. It records which pieces sit at their solved spot and which of
     * the four corner pieces did, then hands groups and corner flags to sliceAdjuster.
     */
    public void sliceList()
    {
        List<Integer> groupItem = new ArrayList<Integer>();
        List<List<Integer>> grupo = sliceAdjuster.getGrupo();
        String s_g = savedGroups.replaceAll("\\[", "").replaceAll("\\]", "");
        // String.split drops the trailing empty entry left by the final comma, so each entry is
        // one group.
        String[] s = s_g.split(",");

        // groups are stored as runs of three-digit piece indexes
        for (int x = 0; x < s.length; x++)
        {
            // Entries longer than three characters are multi-piece groups, split into
            // three-character chunks: "000001" gives [0, 1]. Shorter entries are single pieces, so
            // "005" parses to 5.
            if(s[x].length() > 3)
            {
                List<Integer> arrayList = new ArrayList<Integer>();
                int grupos = s[x].length();
                grupos = grupos / 3;
                for (int y = 0; y < grupos; y++)
                {
                    String charCero = String.valueOf(s[x].charAt(((y + y) + y)));
                    String charUno = String.valueOf(s[x].charAt(((y + y) + y) + 1));
                    String charDos = String.valueOf(s[x].charAt(((y + y) + y) + 2));
                    int num = Integer.parseInt(charCero + charUno + charDos);
                    arrayList.add(num);

                }
                grupo.add(arrayList);
            }else
            {
                List<Integer> arrayList = new ArrayList<Integer>();
                int cgrupo = Integer.parseInt(s[x]);
                arrayList.add(cgrupo);
                grupo.add(arrayList);

            }
        }
        String[] anchoSliceAdjust1 = savedXPositions.replaceAll("\\[", "").replaceAll("\\]", "").split(",");
        String[] altoSliceAdjust1 = savedYPositions.replaceAll("\\[", "").replaceAll("\\]", "").split(",");

        // Margins are applied by array position, which is the piece index order
        // imagePartitionInsertDB wrote them in.
        for(int w = 0; w < anchoSliceAdjust1.length; w++)
        {
            try {

                RelativeLayout.LayoutParams layoutPar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutPar.leftMargin = Integer.parseInt(anchoSliceAdjust1[w]);
                layoutPar.topMargin = Integer.parseInt(altoSliceAdjust1[w]);
                pieceImageViews[w].setLayoutParams(layoutPar);
                if (layoutPar.topMargin < gameBoardY)
                {
                    RelativeLayout grameContainer = (RelativeLayout) gameContainer;
                    grameContainer.removeView(pieceImageViews[w]);
                    layout2.addView(pieceImageViews[w]);
                    // Integer.valueOf makes remove drop the value w rather than the element at
                    // position w.
                    shuffledIndexes.remove(Integer.valueOf(w));
                }
                // A piece counts as solved only when both saved margins exactly equal its shifted
                // solved origin.
                if (layoutPar.leftMargin == sliceOrigin[w].x && layoutPar.topMargin == sliceOrigin[w].y)
                {
                    correctIndexes.add(w);
                    // The flags mark the four corner indexes. For gridSide 4 those are 0, 3, 12
                    // and 15, recorded as isTopEdge, isRightEdge, isBottomEdge and
                    // isBottomRightCorner.
                    if (w == 0)
                    {
                        isTopEdge = true;
                    }
                    if (w == gridSide - 1)
                    {
                        isRightEdge = true;
                    }
                    if (w == ((gridSide - 1) * gridSide))
                    {
                        isBottomEdge = true;

                    }
                    if (w == (gridSide * gridSide) - 1)
                    {
                        isBottomRightCorner = true;
                    }
                }

            }catch (NumberFormatException e)
            {

            }
        }


        sliceAdjuster.setGrupo(grupo);
        sliceAdjuster.setEsquina(isTopEdge, isRightEdge, isBottomEdge, isBottomRightCorner);

    }
    /**
     * Attaches the tray-mode or board-mode touch handler to every piece. It needs pieceImageViews
     * to be filled, which the delayed call in onCreate checks.
     */
    public void thumbOnTouch()
    {
        for (int i = 0; i < pieceCount; i++) {
            if (sortMode == 1) {
                setFirstTouchListener(pieceImageViews[i]);
            } else {
                setSecondTouchListener(pieceImageViews[i]);
            }

        }
    }
}
