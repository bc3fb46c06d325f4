/*
 * Builds and runs a sliding-piece picture puzzle on one screen. onCreate reads intent extras and
 * the "MisPreferencias" preferences, then sizes a square board so that a row of pieces still fits
 * below it. It can also load a saved game from the SQLite table "Partidas", and it calls
 * OnCreatePart2 only when Constants.bmp is non-null. OnCreatePart2 cuts that bitmap into
 * pieceCount pieces by cutStyle, masks each piece with a shape bitmap, lays the pieces out as
 * ImageViews and attaches touch listeners after a delay. Static arrays hold the board state that
 * helper classes read back through this activity. Many int fields double as scratch values between
 * steps, so their contents depend on call order.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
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
import android.widget.Toast;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.Constants;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.MyBroadcastReceiver;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ImageDownloadTarget;
import unnamed.ThumbTouchListenerOne;
import unnamed.ThumbTouchListenerTwo;

public class GamePlayActivity extends Activity {
	// progress bar type
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	/**
	 * Taken from the "name" and "number" intent extras in onCreate; they are logged and passed on
	 * as extras by startAlert.
	 */
	public static String Name, Number;
	/**
	 * Height of the piece placed at each board index, filled while cutting so that the next row
	 * can be positioned from the row above.
	 */
	public static int[] slotHeights;
	/**
	 * Width of each scaled shape bitmap, indexed by shape number (0 to 13) rather than by piece.
	 */
	public static int[] sliceWidths;
	public static int[] slotWidths;
	/**
	 * Top-left corner of each piece's correct place; after the layout loop in OnCreatePart2 the
	 * board margins are added, so the values become container coordinates.
	 */
	public static Point[] slicePositions;
	public static int boardTopMargin;
	public static int boardLeftMargin;
	public static Bitmap bmp;
	/**
	 * Read from the "estilo" extra with -1 as the default; congressBitmapImage sets it to -2 once
	 * the picture has been stored, and backPressEvent checks for -1.
	 */
	public static int imageSource;
	/**
	 * Chooses the cutting branch in OnCreatePart2: 0 simple, 1 blocks, 2 overlapping, 3 and 4
	 * other shape sets.
	 */
	public static int cutStyle;
	public static ImageView[] pieceViews;
	public static String imageFilePath; // Imagen seleccionada (Galeria o
										// Recuadro)
	public static File file1;
	public static String imageName;
	public static int adjustMode;
	/**
	 * When 1, pieces are arranged by imageSliceSet, get ThumbTouchListenerOne and a 500 ms delay;
	 * any other value uses gameCountDown, ThumbTouchListenerTwo and 2000 ms.
	 */
	public static int sortMode;
	public static String imagepath;
	public static int pieceCount;
	/**
	 * Indexes of pieces that sliceList restored exactly at their correct position.
	 */
	public static ArrayList<Integer> placedPieces;
	/**
	 * Shuffled piece indexes; sliceList removes the pieces it restores onto the board, by value.
	 */
	public static ArrayList<Integer> pieceOrder;
	/**
	 * From the "para_cargar" extra; 1 restores a saved game and makes imagePartitionInsertDB
	 * replace that game's row rather than add one.
	 */
	public static int loadSaved;
	public static ProgressDialog mProgressDialog;
	public static boolean settingsApplied;
	/**
	 * Screen width as a percentage of height; for example, 1080x1920 gives 56.
	 */
	public static int screenRatio;
	public static int position;
	public static int showimage;
	public static String videoPath;
	public Paint maskPaint;
	public int screenWidth;
	public int screenHeight;
	public Point currentSliceSize;
	public int gapSize;
	public Bitmap sliceBitmap;
	public Bitmap scaledSlice;
	public HorizontalScrollView piecesScroll;
	public String posXList;
	public String posYList;
	public String groupPositions;
	/**
	 * Set from gameTimer.gameStop or from the saved "tiempo" column, and stored back by
	 * imagePartitionInsertDB.
	 */
	public long elapsedTime;
	/**
	 * Board side in pixels; the blocks branch briefly divides it by gridSize to hold one block's
	 * side and then multiplies it back.
	 */
	public int boardWidth;
	/**
	 * General scratch value; at entry to OnCreatePart2 it still holds imageSource, which picks the
	 * first branch.
	 */
	public int workingValue;
	public int pieceSide;
	public int auxValue;
	public int sliceStep;
	public int scratch;
	public int tempIndex;
	public Object tempObject;
	/**
	 * Holds the SharedPreferences from onCreate until OnCreatePart2 replaces it with the config
	 * ImageView, so every cast to SharedPreferences must come before that point.
	 */
	public Object preferences;
	public int[] sliceHeights;
	public Canvas sliceCanvas;
	public RelativeLayout piecesContainer;
	public CreateImageSlices sliceCreator;
	public Intent destinationIntent;
	public Bitmap slicePiece;
	public int delayMs;
	public int sliceSpacing;
	public boolean topLeftCorner;
	public boolean topRightCorner;
	public boolean bottomLeftCorner;
	public int gridSize;
	public GameTimer gameTimer;
	public int boardHeight;
	public int sliceLoopIndex;
	/**
	 * Created in OnCreatePart2; its group list is read by imagePartitionInsertDB and filled by
	 * sliceList.
	 */
	public ImageSliceAdjust sliceAdjuster;
	public ImageView configButton;
	public ImageView bannerView;
	public int columnIndex;
	public RelativeLayout boardLayout;
	public RelativeLayout puzzleLayout;
	public int sliceSpacingStep;
	public Bitmap[] sliceImages;
	public String sliceNamePrefix;
	public Bitmap sourceBitmap;
	public int sliceImageIndex;
	public boolean bottomRightCorner = false;
	/**
	 * Sent as the "call" extra in startAlert.
	 */
	public boolean callEnabled = true; // flag for handling phone call

	/**
	 * Hands the url to Picasso with an ImageDownloadTarget built from the same url; the load runs
	 * asynchronously and this returns at once.
	 */
	public static void imageDownload(Context ctx, String url) {
		Picasso.with(ctx).load(url).into(new ImageDownloadTarget(url));
	}

	/**
	 * The url is only parsed for the log line; the result is the static bmp whatever the url, so
	 * it is null until something sets bmp.
	 */
	public Bitmap getBitmapFromURL(String url) {

		Log.e("TAG", "bmp" + stringToURL(url));
		Log.e("TAG", "bmp" + bmp);

		if (bmp != null) {
			return bmp;
		}
		return null;

	}

	/**
	 * Returns null after printing the stack trace when the string is not a valid URL.
	 */
	public URL stringToURL(String urlString) {
		try {
			URL url = new URL(urlString);
			return url;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Every branch points destinationIntent at ImageSelectionActivity; the branches differ only in
	 * whether the game is saved first. It is saved while settingsApplied is false: under imageName
	 * into "fotos_media" when imageSource is not -1, otherwise under imageFilePath into
	 * "puzzles_media". The timer is stopped before saving so that elapsedTime holds the current
	 * value when it is written.
	 */
	public void backPressEvent() {
		if (imageSource != -1 && !settingsApplied)
		{
			elapsedTime = gameTimer.gameStop(this);
			imagePartitionInsertDB(imageName, "fotos_media");
			destinationIntent = new Intent(GamePlayActivity.this, ImageSelectionActivity.class);
		} else if (imageSource != -1 && settingsApplied) {
			destinationIntent = new Intent(GamePlayActivity.this, ImageSelectionActivity.class);
		} else if (!settingsApplied) {
			elapsedTime = gameTimer.gameStop(this);
			imagePartitionInsertDB(imageFilePath, "puzzles_media");
			destinationIntent = new Intent(GamePlayActivity.this, ImageSelectionActivity.class);
		} else if (imageSource == -1) {
			destinationIntent = new Intent(GamePlayActivity.this, ImageSelectionActivity.class);
		} else {
			destinationIntent = new Intent(GamePlayActivity.this, ImageSelectionActivity.class);
		}

		// The layout is cleared only after saving, because imagePartitionInsertDB reads getLeft
		// and getTop from the piece views.
		RelativeLayout holder = (RelativeLayout) GamePlayActivity.this
				.findViewById(R.id.layout1);
		holder.setVisibility(View.GONE);
		holder.removeAllViews();
		GamePlayActivity.this.finish();

	}

	/**
	 * Rotates about the origin; createBitmap returns a bitmap sized to the rotated bounds, so 90
	 * or 270 degrees turn a 200x100 bitmap into 100x200, with filtering for smoothness.
	 */
	public Bitmap bitmapMatrix(Bitmap bmap, float angle) {
		Matrix m = new Matrix();
		m.postRotate(angle);
		Bitmap rotatedBMP = Bitmap.createBitmap(bmap, 0, 0, bmap.getWidth(),
				bmap.getHeight(), m, true);
		return rotatedBMP;
	}

	/**
	 * Needs pieceViews filled for every index below pieceCount; it is reached from the delayed
	 * runnable in OnCreatePart2, which checks for null first.
	 */
	public void thumbOnTouch() {
		for (int i = 0; i < pieceCount; i++) {
			if (sortMode == 1) {
				attachThumbTouchOne(pieceViews[i]);
			} else {
				attachThumbTouchTwo(pieceViews[i]);

			}
		}
	}

	public final void attachThumbTouchOne(View target) {
		Log.e("TAG", "onTouch1");
		target.setOnTouchListener(new ThumbTouchListenerOne(this));
	}

	public final void attachThumbTouchTwo(View target) {
		Log.e("TAG", "onTouch2");
		target.setOnTouchListener(new ThumbTouchListenerTwo(this));
	}

	/**
	 * tiempo is this run's formatted time, mejorTiempo is the stored best or null, and bestScore
	 * is 1 when this run beat it. The dialog cannot be cancelled with back, so only its buttons
	 * remain.
	 */
	public void alertDilaogWin(String tiempo, String mejorTiempo,
			int bestScore) {
		// custom dialog
		final Dialog dialog = new Dialog(GamePlayActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.windialoglayout);

		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setCancelable(false);

		WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
		lWindowParams.copyFrom(dialog.getWindow().getAttributes());
		lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lWindowParams.horizontalMargin = (float) 15.0;
		SharedPreferences settings = getSharedPreferences("MisPreferencias", 0);
		// Overwrites the static pieceCount with "num_piezas", defaulting to 25 when unset, so the
		// count shown can differ from the 16 used to build the board.
		pieceCount = settings.getInt("num_piezas", 25);

		StringBuilder pieces = new StringBuilder().append(pieceCount);
		((TextView) dialog.findViewById(R.id.tvPuzzleBox)).setText(pieces
				.append(" ").toString());

		StringBuilder timePassed = new StringBuilder().append(tiempo);
		((TextView) dialog.findViewById(R.id.tvCurrentTime)).setText(timePassed
				.append(" ").toString());
		// With no stored best (null) the current time is shown as the previous best as well.
		String previousBest = mejorTiempo == null ? tiempo : mejorTiempo;
		// A new best (bestScore 1) shows this run's time; otherwise it shows the previous best, so
		// the field always holds the better of the two.
		StringBuilder bestPlayedTime = new StringBuilder().append(bestScore == 0 ? previousBest : tiempo);
		((TextView) dialog.findViewById(R.id.tvCurrentBestTime))
				.setText(bestPlayedTime.append(" ").toString());
		StringBuilder previousBestPlayedTime = new StringBuilder()
				.append(previousBest);
		((TextView) dialog.findViewById(R.id.tvPreBestTime))
				.setText(previousBestPlayedTime.append(" ").toString());
		dialog.findViewById(R.id.btnhome)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View paramAnonymousView) {


					}
				});
		dialog.findViewById(R.id.btnviewdetail)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View paramAnonymousView) {
						Log.e("TAG","valuess Name"+Name+" Number "+Number+" imagepath "+imagepath+" position "+position+" videoPath "+videoPath);
					}
				});


		// The width and height overrides take effect only once copied back onto the window, before
		// show.
		dialog.getWindow().setAttributes(lWindowParams);
		dialog.show();

		
	}

	public void finalButton() {
		DataBaseHelper dataBase = new DataBaseHelper(GamePlayActivity.this);
		elapsedTime = gameTimer.gameStop(this);
		// Dividing by 1000 turns milliseconds into seconds, and negating makes faster times sort
		// first. For example, -95000 ms becomes 95.
		elapsedTime = ((elapsedTime / 1000) * -1); // Conversion de milisegundos a segundos y con valor negativo
													// para que se ordene de menor a mayor
		String tiempo = gameTimer.gameTimperCounter(elapsedTime);
		// The value returned for this image, cut, load flag and piece count is then treated as the
		// stored best time in seconds: it is compared, formatted and, when 0, taken to mean no
		// earlier best.
		int vecesJugada = dataBase.selectImageGalleryOrAppl(imageName,
				imageSource, cutStyle, loadSaved, String.valueOf(pieceCount),
				elapsedTime);
		int nuevaMejorPuntuacion = 0;

		// gameStop returns a negative count, so both values are positive seconds and a smaller
		// number means a faster time. With the stored best at 120 and this run at 95, this run is
		// a new best.
		if (elapsedTime < vecesJugada) {
			nuevaMejorPuntuacion = 1;
		}

		String mejorTiempo = null;
		mejorTiempo = gameTimer.gameTimperCounter(vecesJugada);

		if (vecesJugada == 0)
			mejorTiempo = null;

		// The board is cleared and the static arrays are nulled before the dialog opens; with
		// pieceViews null, a pending delayed thumbOnTouch call is skipped.
		RelativeLayout layout_principal = (RelativeLayout) findViewById(R.id.layout1);
		layout_principal.removeAllViews();
		localVariables();
		alertDilaogWin(tiempo, mejorTiempo,
				nuevaMejorPuntuacion);
	}

	/**
	 * Saves the current board under the key name + "_" + pieceCount, for example "cat.jpg_16". The
	 * left and top lists are comma-terminated, such as "12,130,", and the tops are container
	 * coordinates that sliceList compares against boardHeight.
	 */
	public void imagePartitionInsertDB(String name, String tabla) {

		List<Integer> integerGroup = new ArrayList<Integer>();
		List<List<Integer>> grupo = sliceAdjuster.getGrupo();

		StringBuilder board_left = new StringBuilder();
		StringBuilder board_top = new StringBuilder();
		StringBuilder grupo_Id = new StringBuilder();

		for (int i = 0; i < pieceCount; i++) { // Extraccion de las posiciones
												// izquierda y posteriormente
												// guardado en el insert
			board_left.append(pieceViews[i].getLeft());
			board_left.append(",");
		}
		String listaIzquierda = board_left.toString();
		board_left.delete(0, pieceCount - 1);

		for (int i = 0; i < pieceCount; i++) {// Extraccion de las posiciones top
												// y posteriormente guardado en
												// el insert
			board_top.append(pieceViews[i].getTop());
			board_top.append(",");
		}
		String listaTop = board_top.toString();

		// Each piece id of a group is written with three digits
		for (int i = 0; i < grupo.size(); i++) {

			// Example: groups [3, 12] and [7] encode as "003012,007,". Ids of 100 or more are
			// appended unpadded, which still gives three digits below 1000.
			Integer[] grupos = grupo.get(i).toArray(new Integer[grupo.get(i).size()]);

			for (int j = 0; j < grupos.length; j++) {

				if (grupos[j] < 10) {
					grupo_Id.append("00" + grupos[j]);
				} else if (grupos[j] > 9 && grupos[j] < 100) {
					grupo_Id.append("0" + grupos[j]);
				} else {
					grupo_Id.append(grupos[j]);
				}

			}
			grupo_Id.append(",");
		}

		String aglutinado = grupo_Id.toString();

		SQLiteDatabase bd = null;
		DataBaseSQLiteHelper admin = new DataBaseSQLiteHelper(this,
				"DBPuntuacion", null, 1);
		bd = admin.getWritableDatabase();

		if (bd != null) {
			// With a loaded game the old row of the same name is deleted first, so reloading and
			// saving keeps one row per name.
			if (loadSaved == 1) {
				bd.delete("Partidas", "nombre=?",
						new String[] { name + "_" + pieceCount });
			}

			String sql = "INSERT INTO Partidas (estilo, ajuste, ordenar , nombre , posicion_x , posicion_y , grupos , pos_grupos , tiempo) VALUES (?,?,?,?,?,?,?,?,?)";


			// The "grupos" column receives only the number of groups; the groups themselves are in
			// "pos_grupos".
			bd.execSQL(sql, new Object[] { cutStyle, adjustMode, sortMode,
					name + "_" + pieceCount, listaIzquierda, listaTop,
					grupo.size(), aglutinado, elapsedTime });
			bd.close();
		}

		// Flags the image as played in the chosen preferences file; commit writes synchronously.
		SharedPreferences.Editor myPreferences = getSharedPreferences(tabla, Context.MODE_PRIVATE).edit();
		myPreferences.putInt(name + "_" + pieceCount, 1);// Asigna un 1 a dicha imagen para indicar que fue
												// jugada, y por tanto permitira la opcion volver a jugar
		myPreferences.commit();

	}

	/**
	 * Called from onCreate before the shape arrays exist, using the already rounded boardWidth. It
	 * overwrites cutStyle, adjustMode and sortMode with the saved values, so these win over the
	 * defaults set in onCreate. The board sizing in onCreate has already used cutStyle 0 by then.
	 */
	public void imagePartitionDB() {

		if (imageSource == -2) {
			try {
				// On failure only the stack trace is printed and sourceBitmap keeps its earlier
				// value; the null check guards the scaling.
				sourceBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(),
						Uri.fromFile(new File(imageFilePath)));
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (sourceBitmap != null)
				sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, boardWidth, boardWidth, true);
		}

		SQLiteDatabase BaseDatos = null;
		DataBaseSQLiteHelper admin = new DataBaseSQLiteHelper(this, "DBPuntuacion", null, 1);
		BaseDatos = admin.getWritableDatabase();

		if (BaseDatos != null) { // Verificamos la creacion de la base de datos
									// anteriormente

			Cursor fila = BaseDatos.query("Partidas", new String[] { "estilo",
					"ajuste", "ordenar", "posicion_x", "posicion_y", "grupos",
					"pos_grupos", "tiempo" }, "nombre=?", new String[] { imageName
					+ "_" + pieceCount }, null, null, null);

			// When several rows match, the fields end up holding the values of the last row read.
			if (fila.moveToFirst()) {
				do {

					cutStyle = fila.getInt(0);
					
					adjustMode = fila.getInt(1);
					sortMode = fila.getInt(2);
					posXList = fila.getString(3);
					posYList = fila.getString(4);
					fila.getInt(5);
					groupPositions = fila.getString(6);
					elapsedTime = fila.getLong(7);

				} while (fila.moveToNext());
			}
			BaseDatos.close();
		}
	}

	/**
	 * Continues onCreate: prepares the source bitmap, cuts the pieces by cutStyle and adds them to
	 * the piece container. It then restores a saved layout or shuffles a new one, places the
	 * config button and schedules the touch listeners.
	 */
	public void OnCreatePart2() {
		if (workingValue == -1) {

			try {
				Bitmap mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
						Uri.fromFile(new File(imageFilePath)));
				Log.e("TAG", "mBitmap:" + mBitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}

			sourceBitmap = Constants.bmp;

		} else if (workingValue == -2 && loadSaved == 0) {
			sourceBitmap = Constants.bmp;
			tempObject = sourceBitmap;
			workingValue = boardWidth;
			sourceBitmap = Bitmap.createScaledBitmap((Bitmap) tempObject, workingValue, workingValue, true);
		}
		else if (imageSource != -2) {
			sourceBitmap = Constants.bmp;
			congressBitmapImage();

		}
		// Whatever the branch above produced, cutting starts again from Constants.bmp; each style
		// then scales it to its own board size.
		sourceBitmap = Constants.bmp;
		workingValue = cutStyle;

		/*
		 * --------------------------------------------------------------------- Pieza simple
		 * ---------------------------------------------------------------------
		 */

		if (workingValue == 0) {

			sliceImages = new Bitmap[14];
			scaledSlice = null;
			sliceCreator = new CreateImageSlices();
			// Side of one grid cell, for example 400 / 4 = 100.
			pieceSide = boardWidth / gridSize;

			// Tab length is 37 percent of the side, so a side of 100 gives 37.
			double sliceStepRounded = Math.round(pieceSide * 37.0F / 100.0F);
			sliceStep = (int) sliceStepRounded;

			if (gridSize > 8) {
				sliceNamePrefix = "pieza_0_p_";
			} else {
				sliceNamePrefix = "pieza_0_";
			}

			// Loads the 14 shape masks once; the piece loop later picks one of them per piece
			// through getImageSliceInPoration.
			for (sliceLoopIndex = 0; (workingValue = sliceLoopIndex) < 14; sliceLoopIndex++) {

				sliceImages[sliceLoopIndex] = CreateBitmap.numberOfImageSlice(this,
						sliceLoopIndex, sliceNamePrefix);
			}

			int tabbedSide = pieceSide + sliceStep;
			// The multiply and divide are integer operations, so the value is truncated before
			// Math.round; a 200x260 mask with a tabbed side of 137 gives 35620 / 200 = 178, and
			// scratch becomes 178 - 100 = 78.
			double sliceStepCalcD = Math.round(sliceImages[0].getHeight() * tabbedSide / sliceImages[0].getWidth());
			scratch = (int) (sliceStepCalcD - pieceSide);

			for (workingValue = 0; (sliceLoopIndex = workingValue) < 14; workingValue = sliceLoopIndex + 1) {

				currentSliceSize = new Point();
				currentSliceSize = SliceDivision.getSliceDivision_1(sliceLoopIndex, pieceSide, sliceStep, gridSize, scratch);

				scaledSlice = Bitmap.createScaledBitmap(sliceImages[sliceLoopIndex],
						currentSliceSize.x, currentSliceSize.y, true);
				sliceImages[sliceLoopIndex] = scaledSlice;
				sliceWidths[sliceLoopIndex] = currentSliceSize.x;
				sliceHeights[sliceLoopIndex] = currentSliceSize.y;

			}

			// Overlap between neighbouring pieces; with the example above, 78 + 37 = 115.
			sliceSpacingStep = (int) (scratch + sliceStepRounded);
			int totalSlice = SliceDivision.getTotalSlice(gridSize);
			// The board becomes the summed piece extent minus one overlap per inner seam, and the
			// source is scaled to that square so the cuts stay inside it.
			boardWidth = totalSlice - (gridSize - 1) * sliceSpacingStep;
			boardHeight = boardWidth;
			sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, boardWidth,
					boardWidth, true);

			columnIndex = 0;
			workingValue = pieceSide;
			pieceSide = scratch;

			// The loop condition also writes scratch and auxValue, which are then reused as
			// temporaries inside the body.
			for (sliceLoopIndex = 0; (scratch = sliceLoopIndex) < (auxValue = pieceCount); sliceLoopIndex++) {

				sliceImageIndex = sliceCreator.getImageSliceInPoration(0,
						pieceCount, sliceLoopIndex);
				scratch = sliceImageIndex;

				sliceBitmap = Bitmap.createBitmap(sliceWidths[sliceImageIndex],
						sliceHeights[sliceImageIndex], Bitmap.Config.ARGB_8888);

				sliceCanvas = new Canvas(sliceBitmap);

				slicePositions[sliceLoopIndex] = new Point(0, 0);

				scratch = columnIndex;
				// columnIndex counts pieces in the current row; with gridSize 4, pieces 0 to 3
				// take columns 1 to 4, and piece 4 fails the test and starts a new row at x = 0.
				// Each later column is offset from its left neighbour's stored width and x.
				if (columnIndex <= gridSize - 1 && columnIndex != 0) {
					scratch = sliceLoopIndex;
					slicePositions[sliceLoopIndex].x = sliceCreator.marginX(
							sliceSpacingStep, slotWidths[sliceLoopIndex - 1],
							slicePositions[sliceLoopIndex - 1].x);
					columnIndex++;

				} else {
					slicePositions[sliceLoopIndex].x = 0;
					columnIndex = 1;
				}

				scratch = sliceLoopIndex;
				auxValue = gridSize;
				// The first row sits at y = 0; later rows are offset from the piece one row above,
				// at index i - gridSize, using its stored height.
				if (sliceLoopIndex < gridSize) {
					slicePositions[sliceLoopIndex].y = 0;
				} else {
					slicePositions[sliceLoopIndex].y = sliceCreator.marginY(
							sliceSpacingStep,
							columnIndex,
							slotHeights[sliceLoopIndex - gridSize],
							slicePositions[sliceLoopIndex - gridSize].y);
				}

				tempObject = sourceBitmap;
				scratch = slicePositions[sliceLoopIndex].x;
				auxValue = slicePositions[sliceLoopIndex].y;
				tempIndex = sliceImageIndex;

				slicePiece = Bitmap.createBitmap(sourceBitmap, scratch, auxValue,
						sliceWidths[sliceImageIndex], sliceHeights[sliceImageIndex]);
				scratch = sliceLoopIndex;
				auxValue = sliceImageIndex;
				// Recording this piece's size by board index is what lets the next piece and the
				// next row compute their positions.
				slotHeights[sliceLoopIndex] = sliceHeights[sliceImageIndex];
				slotWidths[sliceLoopIndex] = sliceWidths[sliceImageIndex];
				// MULTIPLY keeps the product of both colours and of both alphas, so the image
				// stays visible only where the mask is opaque, and the mask's colours tint it.
				maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				maskPaint.setXfermode(new PorterDuffXfermode(
						PorterDuff.Mode.MULTIPLY));
				sliceCanvas.drawBitmap(slicePiece, 0, 0, null);
				sliceCanvas.drawBitmap(sliceImages[sliceImageIndex], 0, 0, maskPaint);

				pieceViews[sliceLoopIndex] = new ImageView(this);
				pieceViews[sliceLoopIndex].setImageBitmap(sliceBitmap);
				// The tag keeps the shape number, and the id set later keeps the board index.
				pieceViews[sliceLoopIndex].setTag(sliceImageIndex);

			}

			tempObject = scaledSlice;
			if (scaledSlice != null) {
				scaledSlice.recycle();
			}

		}
		/*
		 * --------------------------------------------------------------------- Bloques
		 * ---------------------------------------------------------------------
		 */

		else if (workingValue == 1) {

			// Blocks do not overlap, so the spacing passed on to ImageSliceAdjust is 0.
			sliceSpacingStep = 0;
			sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, boardWidth,
					boardHeight, true);
			boardWidth /= gridSize;
			workingValue = 0;
			columnIndex = 0;
			tempObject = new CreateBitmap(this);

			for (sliceLoopIndex = 0; sliceLoopIndex < pieceCount; sliceLoopIndex++) {

				// Wraps to the next row after gridSize blocks; workingValue holds the row's y, so
				// with a side of 100 piece 5 of a 4x4 grid lands at (100, 100).
				if (columnIndex > gridSize - 1) {
					columnIndex = 0;
					workingValue += boardWidth;

				}

				sliceStep = columnIndex * boardWidth;

				pieceViews[sliceLoopIndex] = new ImageView(this);
				pieceSide = sliceLoopIndex;
				pieceViews[sliceLoopIndex]
						.setImageBitmap(((CreateBitmap) tempObject)
								.getImageBitmap(sourceBitmap, sliceStep,
										workingValue, boardWidth,
										sliceLoopIndex, pieceCount));

				slicePositions[sliceLoopIndex] = new Point(sliceStep, workingValue);

				columnIndex++;

				sliceStep = sliceLoopIndex;
				pieceSide = boardWidth;
				// Blocks are square, so width and height both equal the block side.
				slotHeights[sliceLoopIndex] = boardWidth;
				slotWidths[sliceLoopIndex] = boardWidth;

			}

			// Restores the full board width, for example 100 * 4 = 400, which the layout code
			// below relies on.
			boardWidth *= gridSize;
		}
		/*
		 * --------------------------------------------------------------------- Sobre puesto
		 * ---------------------------------------------------------------------
		 */
		else if (workingValue == 2) {
			sliceImages = new Bitmap[14];
			columnIndex = 0;
			scaledSlice = null;
			// With a 400 px board and gridSize 4: cell 100, enlarged size 130, pieceSide
			// round(5.0) = 5, scratch 130 - 100 = 30.
			sliceSpacing = boardWidth / gridSize;
			workingValue = sliceSpacing;
			double sp = sliceSpacing * 130.0F / 100.0F;

			workingValue = pieceSide = Math.round(sliceSpacing * 5.0F / 100.0F);

			int tabbedSize = scratch = (int) Math.round(sp);
			sliceStep = sliceSpacing;
			scratch = tabbedSize - sliceSpacing;

			if (gridSize > 8) {
				sliceNamePrefix = "pieza_2_50_";
			} else {
				sliceNamePrefix = "pieza_2_100_";
			}

			for (sliceStep = 0; (sliceLoopIndex = sliceStep) < 14; sliceStep = sliceLoopIndex + 1) {

				sliceImages[sliceLoopIndex] = CreateBitmap.bitmapImageSliceDrawable(
						this, sliceLoopIndex, sliceNamePrefix);
				currentSliceSize = new Point();

				currentSliceSize = SliceDivision.getSliceDivision_2(sliceLoopIndex, pieceSide,
						sliceSpacing, scratch);

				scaledSlice = Bitmap.createScaledBitmap(
						sliceImages[sliceLoopIndex], currentSliceSize.x, currentSliceSize.y, true);
				sliceImages[sliceLoopIndex] = scaledSlice;
				sliceWidths[sliceLoopIndex] = currentSliceSize.x;
				sliceHeights[sliceLoopIndex] = currentSliceSize.y;

			}
			sliceCreator = new CreateImageSlices();

			// The horizontal step is 5 + 30 = 35; auxValue, the vertical step, is 30 + 5 = 35 in
			// the same example, and it is used for marginY below.
			sliceSpacingStep = pieceSide + scratch;
			auxValue = scratch + workingValue;

			sliceStep = SliceDivision.getTotalSlice(gridSize);
			tempIndex = sliceSpacingStep;
			// Width and height subtract one step for each of the gridSize - 1 inner seams.
			boardWidth = sliceStep - (gridSize - 1) * sliceSpacingStep;
			boardHeight = SliceDivision.getTotalSlice(gridSize) - (gridSize - 1) * auxValue;

			sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, boardWidth,
					boardHeight, true);

			sliceStep = scratch;
			for (sliceLoopIndex = 0; (scratch = sliceLoopIndex) < pieceCount; sliceLoopIndex++) {

				slicePositions[sliceLoopIndex] = new Point(0, 0);
				sliceImageIndex = sliceCreator.getImageSliceInPoration(2,
						pieceCount, sliceLoopIndex);
				scratch = sliceImageIndex;
				sliceBitmap = Bitmap.createBitmap(sliceWidths[sliceImageIndex],
						sliceHeights[sliceImageIndex], Bitmap.Config.ARGB_8888);

				sliceCanvas = new Canvas(sliceBitmap);

				scratch = columnIndex;

				if (columnIndex <= gridSize - 1 && columnIndex != 0) { // 0,1,...6,7
					scratch = sliceLoopIndex;

					slicePositions[sliceLoopIndex].x = sliceCreator.marginX(
							sliceSpacingStep, slotWidths[sliceLoopIndex - 1],
							slicePositions[sliceLoopIndex - 1].x);
					columnIndex++;

				} else { // 0,0

					slicePositions[sliceLoopIndex].x = 0;
					columnIndex = 1;
				}
				scratch = sliceLoopIndex;
				tempIndex = gridSize;

				if (sliceLoopIndex < gridSize) {
					slicePositions[sliceLoopIndex].y = 0;
				} else {

					slicePositions[sliceLoopIndex].y = sliceCreator.marginY(
							auxValue,
							columnIndex,
							slotHeights[sliceLoopIndex - gridSize],
							slicePositions[sliceLoopIndex - gridSize].y);
				}

				scratch = slicePositions[sliceLoopIndex].x;
				tempIndex = slicePositions[sliceLoopIndex].y;

				Log.e("TAG", "   i1====" + scratch + "\n i4=======" + tempIndex
						+ "\nlocalObjectaa3[i5]====" + sliceWidths[sliceImageIndex]
						+ "\nthis.altura[i5]======" + sliceHeights[sliceImageIndex]);
				// The piece is cut shorter when it would reach past the bottom of the image
				if (tempIndex + sliceHeights[sliceImageIndex] > sourceBitmap.getHeight()) {
					slicePiece = Bitmap.createBitmap(sourceBitmap, scratch, tempIndex,
							sliceWidths[sliceImageIndex],
							sourceBitmap.getHeight() - tempIndex);
				} else {
					slicePiece = Bitmap.createBitmap(sourceBitmap, scratch, tempIndex,
							sliceWidths[sliceImageIndex], sliceHeights[sliceImageIndex]);
				}
				scratch = sliceLoopIndex;
				tempIndex = sliceImageIndex;
				slotHeights[sliceLoopIndex] = sliceHeights[sliceImageIndex];
				slotWidths[sliceLoopIndex] = sliceWidths[sliceImageIndex];
				maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
				sliceCanvas.drawBitmap(slicePiece, 0, 0, null);
				sliceCanvas.drawBitmap(sliceImages[sliceImageIndex], 0, 0,
						maskPaint);
				pieceViews[sliceLoopIndex] = new ImageView(this);
				pieceViews[sliceLoopIndex].setImageBitmap(sliceBitmap);
				pieceViews[sliceLoopIndex].setTag(sliceImageIndex);

			}

			tempObject = scaledSlice;
			if (scaledSlice != null) {
				scaledSlice.recycle();
			}

		}

		else if (workingValue == 3) {

			sliceImages = new Bitmap[8];
			columnIndex = 0;

			scaledSlice = null;
			// Rounds the board down to a multiple of twice the grid, so 402 px with gridSize 4
			// gives 402 / 8 = 50, a board of 400 and sliceSpacing 50, half a cell.
			sliceStep = boardWidth;
			workingValue = gridSize;
			boardWidth = sliceStep / (2 * gridSize); // nuevo tamano de las
														// piezas
			boardWidth = 2 * gridSize * boardWidth;// nuevo tamano de frame
			sliceStep = boardWidth;
			sliceSpacing = boardWidth / (2 * gridSize);
			boardHeight = boardWidth;

			for (workingValue = 0; (sliceLoopIndex = workingValue) < 8; workingValue = sliceLoopIndex + 1) {

				// This style uses 8 masks instead of 14, and the x and y offsets depend on the
				// mask number through marginDivision and coordenadas_y_3.
				sliceImages[sliceLoopIndex] = CreateBitmap.imageDemoSlice(this,
						sliceLoopIndex);

				currentSliceSize = new Point();
				currentSliceSize = SliceDivision.getSliceDivision_3(sliceLoopIndex, sliceSpacing);
				scaledSlice = Bitmap.createScaledBitmap(
						sliceImages[sliceLoopIndex], currentSliceSize.x, currentSliceSize.y, true);
				sliceImages[sliceLoopIndex] = scaledSlice;
				sliceWidths[sliceLoopIndex] = currentSliceSize.x;
				sliceHeights[sliceLoopIndex] = currentSliceSize.y;
			}
			sliceCreator = new CreateImageSlices();
			sliceSpacingStep = sliceSpacing;

			sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, boardWidth,
					boardHeight, true);

			for (sliceLoopIndex = 0; (workingValue = sliceLoopIndex) < pieceCount; sliceLoopIndex++) {
				slicePositions[sliceLoopIndex] = new Point(0, 0);

				sliceImageIndex = sliceCreator.getImageSliceInPoration(3,
						pieceCount, sliceLoopIndex);
				workingValue = sliceImageIndex;
				sliceBitmap = Bitmap.createBitmap(sliceWidths[sliceImageIndex],
						sliceHeights[sliceImageIndex], Bitmap.Config.ARGB_8888);

				sliceCanvas = new Canvas(sliceBitmap);
				workingValue = columnIndex;
				// Verifica si no se encuentra en el borde izquierdo
				if (columnIndex <= gridSize - 1 && columnIndex != 0) {
					workingValue = sliceLoopIndex;
					slicePositions[sliceLoopIndex].x = sliceCreator
							.marginDivision(sliceSpacing,
									slotWidths[sliceLoopIndex - 1],
									slicePositions[sliceLoopIndex - 1].x,
									sliceImageIndex);
					columnIndex++;

				} else {
					// Borde izquierdo
					slicePositions[sliceLoopIndex].x = 0;
					columnIndex = 1;
				}

				workingValue = sliceLoopIndex;
				sliceStep = gridSize;

				if (sliceLoopIndex < gridSize) {
					slicePositions[sliceLoopIndex].y = 0;
				} else {

					slicePositions[sliceLoopIndex].y = sliceCreator
							.coordenadas_y_3(
									sliceSpacing,
									slotHeights[sliceLoopIndex - gridSize],
									slicePositions[sliceLoopIndex - gridSize].y,
									sliceImageIndex);

				}

				tempObject = sourceBitmap;
				workingValue = slicePositions[sliceLoopIndex].x;
				sliceStep = slicePositions[sliceLoopIndex].y;
				pieceSide = sliceImageIndex;

				slicePiece = Bitmap.createBitmap(sourceBitmap, workingValue,
						sliceStep, sliceWidths[sliceImageIndex],
						sliceHeights[sliceImageIndex]);

				workingValue = sliceLoopIndex;
				sliceStep = sliceImageIndex;
				slotHeights[sliceLoopIndex] = sliceHeights[sliceImageIndex];
				slotWidths[sliceLoopIndex] = sliceWidths[sliceImageIndex];

				maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
				sliceCanvas.drawBitmap(slicePiece, 0, 0, null);
				sliceCanvas.drawBitmap(sliceImages[sliceImageIndex], 0, 0, maskPaint);

				pieceViews[sliceLoopIndex] = new ImageView(this);
				pieceViews[sliceLoopIndex].setImageBitmap(sliceBitmap);
				pieceViews[sliceLoopIndex].setTag(sliceImageIndex);

			}

			tempObject = scaledSlice;
			if (scaledSlice != null) {
				scaledSlice.recycle();
			}

		} else if (workingValue == 4) {

			sliceImages = new Bitmap[14];
			scaledSlice = null;
			sliceCreator = new CreateImageSlices();

			for (workingValue = 0; (sliceLoopIndex = workingValue) < 14; workingValue = sliceLoopIndex + 1) { // Slices

				sliceImages[sliceLoopIndex] = CreateBitmap.sliceTriangle(this, sliceLoopIndex, gridSize);

			}
			/*
			 * Calculando los tamanos de las piezas
			 */
			// gridSize = tamano de cuadricula 2x2, 3x3, etc.
			workingValue = gridSize;
			// Integer division by 2 makes the formula jump in steps: gridSize 4 gives base 13 and
			// 14 divisions, while gridSize 3 gives base 7 and 5 divisions.
			int baseSize = (gridSize - 2) / 2 * 6 + 7; // Valor base
			int divisions = (gridSize - 2) / 2 * 4 + baseSize - (gridSize - 1);
			workingValue = divisions;
			// Rounds the board down to a whole number of divisions, so 400 with 14 divisions gives
			// 28 * 14 = 392 and a step of 28.
			sliceStep = boardWidth / divisions * divisions;
			sliceSpacingStep = sliceStep / divisions;
			boardWidth = sliceStep;
			boardHeight = sliceStep;

			// Convierte las imagenes
			for (workingValue = 0; (sliceLoopIndex = workingValue) < 14; workingValue = sliceLoopIndex + 1) { // Slices
				currentSliceSize = new Point();
				currentSliceSize = SliceDivision.getSliceDivision_4(sliceLoopIndex, sliceSpacingStep, gridSize);
				scaledSlice = Bitmap.createScaledBitmap(
						sliceImages[sliceLoopIndex], currentSliceSize.x, currentSliceSize.y, true);
				sliceImages[sliceLoopIndex] = scaledSlice;
				sliceWidths[sliceLoopIndex] = currentSliceSize.x;
				sliceHeights[sliceLoopIndex] = currentSliceSize.y;

			}

			sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, boardWidth,
					boardHeight, true);

			columnIndex = 0;
			for (sliceLoopIndex = 0; (workingValue = sliceLoopIndex) < (sliceStep = pieceCount); sliceLoopIndex++) {

				sliceImageIndex = sliceCreator.getImageSliceInPoration(4,
						pieceCount, sliceLoopIndex);

				workingValue = sliceImageIndex;
				sliceBitmap = Bitmap.createBitmap(sliceWidths[sliceImageIndex],
						sliceHeights[sliceImageIndex], Bitmap.Config.ARGB_8888);

				sliceCanvas = new Canvas(sliceBitmap);
				slicePositions[sliceLoopIndex] = new Point(0, 0);
				workingValue = columnIndex;

				if (columnIndex <= gridSize - 1 && columnIndex != 0) { // 0,1,...6,7
					workingValue = sliceLoopIndex;
					slicePositions[sliceLoopIndex].x = sliceCreator.marginX(
							sliceSpacingStep, slotWidths[sliceLoopIndex - 1],
							slicePositions[sliceLoopIndex - 1].x);
					columnIndex++;

				} else { // 0,0
					slicePositions[sliceLoopIndex].x = 0;
					columnIndex = 1;
				}

				workingValue = sliceLoopIndex;
				sliceStep = gridSize;

				if (sliceLoopIndex < gridSize) {
					slicePositions[sliceLoopIndex].y = 0;
				} else {
					slicePositions[sliceLoopIndex].y = sliceCreator.marginY(
							sliceSpacingStep,
							columnIndex,
							slotHeights[sliceLoopIndex - gridSize],
							slicePositions[sliceLoopIndex - gridSize].y);
				}

				tempObject = sourceBitmap;
				workingValue = slicePositions[sliceLoopIndex].x;
				sliceStep = slicePositions[sliceLoopIndex].y;
				pieceSide = sliceImageIndex;

				slicePiece = Bitmap.createBitmap(sourceBitmap, workingValue,
						sliceStep, sliceWidths[sliceImageIndex],
						sliceHeights[sliceImageIndex]);

				workingValue = sliceLoopIndex;
				sliceStep = sliceImageIndex;
				slotHeights[sliceLoopIndex] = sliceHeights[sliceImageIndex];
				slotWidths[sliceLoopIndex] = sliceWidths[sliceImageIndex];

				maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
				sliceCanvas.drawBitmap(slicePiece, 0, 0, null);

				sliceCanvas.drawBitmap(sliceImages[sliceImageIndex], 0, 0, maskPaint);

				pieceViews[sliceLoopIndex] = new ImageView(this);
				pieceViews[sliceLoopIndex].setImageBitmap(sliceBitmap);
				pieceViews[sliceLoopIndex].setTag(sliceImageIndex);

			}
			tempObject = scaledSlice;
			if (scaledSlice != null) {
				scaledSlice.recycle();
			}
		}
		// Every piece has already been drawn into its own bitmap, so the scaled source is no
		// longer needed.
		if (sourceBitmap != null) {
			sourceBitmap.recycle();
		}

		// The blocks style never fills sliceImages, so the mask release loop runs only for the
		// shaped styles.
		if (cutStyle != 1) {
			// Liberamos las piezas utilizadas
			for (workingValue = 0; (sliceLoopIndex = workingValue) < sliceImages.length; workingValue = sliceLoopIndex + 1) {
				if (sliceImages[sliceLoopIndex] != null) {
					sliceImages[sliceLoopIndex].recycle();
				}

			}
		}
		/*
		 * --------------------------------------------------------------------- Creacion del
		 * layout de piezas y partida
		 * ---------------------------------------------------------------------
		 */

		boardLeftMargin = (screenWidth - boardWidth) / 2;

		// On taller screens (ratio below 65) the top margin matches the side margin; otherwise it
		// keeps the 1 percent of width set in onCreate.
		if (screenRatio < 65) {
			boardTopMargin = boardLeftMargin;
		}

		piecesScroll = (HorizontalScrollView) findViewById(R.id.scrollPiezas);

		if (sortMode == 1) {
			// ordenar en la cama
			piecesScroll.setOnTouchListener(new View.OnTouchListener() {
				public boolean personalizedTouchedFlag = false;

				@Override
				public boolean onTouch(View paramAnonymousView,
						MotionEvent event) {
					// Only ACTION_DOWN updates the flag, so the answer given at the start of a
					// gesture also applies to its later events: touches starting over the board
					// are consumed, and touches below it reach the scroll view.
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						if ((int) event.getY() >= boardHeight)// touch below the board
							personalizedTouchedFlag = false;// touch will come down
						else {
							personalizedTouchedFlag = true;// intercept all touch
						}
						break;
					}
					return personalizedTouchedFlag;
				}
			});
		}

		piecesScroll.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);

		piecesContainer = (RelativeLayout) findViewById(R.id.contenedorPiezas);
		boardLayout = (RelativeLayout) findViewById(R.id.layoutContenedor);
		RelativeLayout.LayoutParams list = new RelativeLayout.LayoutParams(
				boardWidth, boardHeight);
		list.topMargin = boardTopMargin;
		list.leftMargin = boardLeftMargin;

		boardLayout.setLayoutParams(list);
		RelativeLayout.LayoutParams listSize = new RelativeLayout.LayoutParams(
				screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

		puzzleLayout = (RelativeLayout) findViewById(R.id.layoutPuzzle);
		puzzleLayout.setLayoutParams(listSize);

		/*
		 * --------------------------------------------------------------------- Creacion de las
		 * piezas mezcladas
		 * ---------------------------------------------------------------------
		 */

		for (sliceLoopIndex = 0; sliceLoopIndex < pieceCount; sliceLoopIndex++) {

			RelativeLayout.LayoutParams pieceLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			tempObject = slicePositions[sliceLoopIndex];
			// From here on slicePositions are container coordinates, which sliceList and later
			// comparisons rely on.
			slicePositions[sliceLoopIndex].x += boardLeftMargin;
			slicePositions[sliceLoopIndex].y += boardTopMargin;
			pieceLayout.leftMargin = slicePositions[sliceLoopIndex].x;
			pieceLayout.topMargin = slicePositions[sliceLoopIndex].y;
			piecesContainer.addView(pieceViews[sliceLoopIndex], pieceLayout);
			workingValue = sliceLoopIndex;
			// The view id equals the board index.
			pieceViews[sliceLoopIndex].setId(sliceLoopIndex);

		}

		/*
		 * --------------------------------------------------------------------- Comprobacion para
		 * cargar o no una partida
		 * ---------------------------------------------------------------------
		 */

		placedPieces = new ArrayList<Integer>();
		pieceOrder = new ArrayList<Integer>();
		sliceStep = screenHeight;
		workingValue = boardHeight;
		// Free height below the board, for example 1920 - (22 + 1036) = 862.
		sliceStep = screenHeight - (boardTopMargin + boardHeight + 0);

		Log.e("TAG", "para_cargar : " + loadSaved + " num_ordenar: " + sortMode);
		if (loadSaved == 1) {

			sliceAdjuster = new ImageSliceAdjust(this, 0, boardWidth,
					workingValue, sliceSpacingStep);

			// Shuffling after each add still leaves pieceOrder holding every index 0 to n-1
			// exactly once.
			for (workingValue = 0; (sliceLoopIndex = workingValue) < slicePositions.length; workingValue = sliceLoopIndex + 1) {

				pieceOrder.add(sliceLoopIndex);

				Collections.shuffle(pieceOrder);
			}

			// Must run after pieceOrder is filled, because it removes the pieces it restores onto
			// the board.
			sliceList();

			if (sortMode == 1) {

				GameAnimationAndSetSlice.imageSliceSet(this, gridSize,
						sliceStep, boardHeight, screenWidth);

			}
		} else {
			sliceAdjuster = new ImageSliceAdjust(this, 0, boardWidth,
					workingValue, sliceSpacingStep);
			for (workingValue = 0; (sliceLoopIndex = workingValue) < pieceCount; workingValue = sliceLoopIndex + 1) {
				// A new game starts with one group per piece.
				sliceAdjuster.createSliceGroup(sliceLoopIndex);
			}

			for (workingValue = 0; (sliceLoopIndex = workingValue) < slicePositions.length; workingValue = sliceLoopIndex + 1) {
				pieceOrder.add(sliceLoopIndex);
				Collections.shuffle(pieceOrder);
			}

			if (sortMode != 1) {
				for (workingValue = 0; (sliceLoopIndex = workingValue) < pieceCount; workingValue = sliceLoopIndex + 1) {

					// Pieces are handed over in shuffled order, each with the tray top, the free
					// height and the height of the piece it represents.
					GameAnimationAndSetSlice.gameCountDown(sliceLoopIndex, boardTopMargin + boardHeight,
							sliceStep, slotHeights[pieceOrder.get(sliceLoopIndex)], gridSize);
				}

				RelativeLayout.LayoutParams botonCopy = new RelativeLayout.LayoutParams(100, 100);

				workingValue = gridSize;

				// With gridSize 4 the left margin is 1200 plus the x of the last piece in the
				// first row; the top margin sits right under the board.
				botonCopy.leftMargin = gridSize * 100 * 3 + slicePositions[gridSize - 1].x;

				botonCopy.topMargin = boardHeight + boardTopMargin;

				ImageView botonRelleno = (ImageView) findViewById(R.id.relleno);
				botonRelleno.setLayoutParams(botonCopy);

			}
		}

		/*
		 * --------------------------------------------------------------------- Configuracion de la
		 * imagen con multimedia
		 * ---------------------------------------------------------------------
		 */

		MainImagePageSetting.setImagePage(this, showimage, boardWidth, boardHeight);

		/*
		 * --------------------------------------------------------------------- Cronometro
		 * ---------------------------------------------------------------------
		 */

		this.gameTimer = new GameTimer();
		// This cast has to stay above the next findViewById assignment, which replaces preferences
		// with an ImageView.
		workingValue = ((SharedPreferences) preferences).getInt("num_color_fondo", -2);
		sliceStep = screenWidth;

		Log.e("TAG", "values width " + screenWidth * 10 / 100 + "height" + screenWidth * 10 / 100);

		// The button is a square of 10 percent of the screen width (108 px on a 1080 px screen)
		// placed 2 percent of the width below the board.
		RelativeLayout.LayoutParams configButtonIconSize = new RelativeLayout.LayoutParams(screenWidth * 10 / 100, screenWidth * 10 / 100);

		configButtonIconSize.topMargin = screenWidth * 2 / 100 + boardHeight + boardTopMargin;

		configButtonIconSize.leftMargin = (screenWidth * 2 / 100);
		preferences = findViewById(R.id.botonConfig);
		((ImageView) preferences).setLayoutParams(configButtonIconSize);
		((ImageView) preferences).setSoundEffectsEnabled(false);
		configButton = bannerView = (ImageView) preferences;
		configButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A 22 px nudge to the right over 150 ms; the settings toggle matches the menu key
				// in onKeyDown.
				TranslateAnimation ta = new TranslateAnimation(0, 22, 0, 0);
				ta.setDuration(150);
				ta.setInterpolator(new LinearInterpolator());
				configButton.startAnimation(ta);
				GameSetting setting = new GameSetting(GamePlayActivity.this);
				if (settingsApplied) {
					setting.gameSettingReset();

				} else {
					setting.gamePlaySettings(boardWidth, boardHeight);
				}

			}
		});

		if (sortMode == 1) {
			delayMs = 500;

		} else {
			delayMs = 2000;

		}

		// The Handler is created on the UI thread, so the runnable runs there; the null check
		// covers finalButton having already cleared pieceViews.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (pieceViews != null) {
					thumbOnTouch();
				}
			}
		}, delayMs);

	}

	/**
	 * Rebuilds groups and piece positions from the strings read by imagePartitionDB, appending the
	 * groups to the adjuster's current list and handing the list back with setGrupo. Restored
	 * board pieces move from the tray into puzzleLayout, and exact matches mark pieces and corners
	 * as placed.
	 */
	public void sliceList() {

		List<Integer> integerGroup = new ArrayList<Integer>();
		List<List<Integer>> grupo = sliceAdjuster.getGrupo();

		String posiciones_modificado = groupPositions.replaceAll("\\[", "").replaceAll("\\]", "");
		// String.split drops trailing empty tokens, so the final comma written by
		// imagePartitionInsertDB adds no empty group.
		String[] pos_Validar_Grupo = posiciones_modificado.split(",");
		for (int p = 0; p < pos_Validar_Grupo.length; p++) {

			if (pos_Validar_Grupo[p].length() > 3) {

				// Every three digits are one piece id of the group
				List<Integer> group = new ArrayList<Integer>();
				int groupSize = pos_Validar_Grupo[p].length() / 3;
				for (int j = 0; j < groupSize; j++) {
					int start = j + j + j;
					String first = String.valueOf(pos_Validar_Grupo[p].charAt(start));
					String second = String.valueOf(pos_Validar_Grupo[p].charAt(start + 1));
					group.add(Integer.parseInt(first + second
							+ String.valueOf(pos_Validar_Grupo[p].charAt(start + 2))));
				}
				grupo.add(group);

			} else {
				// Tokens of three characters or fewer are one id, so "007" parses to 7.
				List<Integer> group = new ArrayList<Integer>();
				group.add(Integer.parseInt(pos_Validar_Grupo[p]));
				grupo.add(group);
			}
		}

		String coordenadasLeft = posXList.replaceAll("\\[", "").replaceAll("\\]", ""); // Quitar los caracteres "[" "]"
		String coordenadasTop = posYList.replaceAll("\\[", "").replaceAll("\\]", "");
		String[] coordenadasLeftSplit = coordenadasLeft.split(",");
		String[] coordenadasTopSplit = coordenadasTop.split(",");
		// A left or top value that fails to parse skips only that piece, through the catch below.
		for (int i = 0; i < coordenadasLeftSplit.length; i++) {
			try {
				RelativeLayout.LayoutParams margenesPiezas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

				margenesPiezas.leftMargin = Integer.parseInt(coordenadasLeftSplit[i]);

				margenesPiezas.topMargin = Integer.parseInt(coordenadasTopSplit[i]);

				pieceViews[i].setLayoutParams(margenesPiezas);

				// Pieces whose saved top lies above boardHeight are treated as on the board and
				// moved into the puzzle layout.
				if (margenesPiezas.topMargin < boardHeight) {
					piecesContainer.removeView(pieceViews[i]);

					puzzleLayout.addView(pieceViews[i]);
					// Integer.valueOf makes this remove the value i rather than the element at
					// index i.
					pieceOrder.remove(Integer.valueOf(i));
				}
				// Only an exact pixel match counts as placed; for a 4x4 grid the corner indexes
				// are 0, 3, 12 and 15.
				if (margenesPiezas.leftMargin == slicePositions[i].x && margenesPiezas.topMargin == slicePositions[i].y) {
					placedPieces.add(i);

					if (i == 0)
						topLeftCorner = true;
					if (i == gridSize - 1)
						topRightCorner = true;
					if (i == (gridSize - 1) * gridSize)
						bottomLeftCorner = true;
					if (i == gridSize * gridSize - 1)
						bottomRightCorner = true;

				}
			} catch (NumberFormatException err) {
			}
		}

		sliceAdjuster.setGrupo(grupo);
		sliceAdjuster.setEsquina(topLeftCorner, topRightCorner,
				bottomLeftCorner, bottomRightCorner);
	}

	/**
	 * Applies the EXIF rotation, then scales the whole picture (-3) or crops a square from it
	 * (-4). It saves the result under a new numbered name and marks imageSource as -2, so it runs
	 * once per picture.
	 */
	public void congressBitmapImage() {
		if (imageSource != -2) {
			ExifInterface ei = null;
			try {
				ei = new ExifInterface(imageFilePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// If the EXIF data cannot be read, the picture is treated as upright.
			int orientation = ei == null ? ExifInterface.ORIENTATION_NORMAL
					: ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {

				sourceBitmap = bitmapMatrix(sourceBitmap, 180);

			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {

				sourceBitmap = bitmapMatrix(sourceBitmap, 90);
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				sourceBitmap = bitmapMatrix(sourceBitmap, 270);
			}

			Bundle bundle = getIntent().getExtras();

			int punto_x = bundle.getInt("p_x", 0);
			int punto_y = bundle.getInt("p_y", 0);
			int alto = bundle.getInt("alto", 0);
			int ancho = bundle.getInt("ancho", 0);
			int ancho_recuadro = bundle.getInt("ancho_recuadro", 0);

			if (imageSource == -3) {

				sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap,
						boardWidth, boardWidth, true);

			} else if (imageSource == -4) {

				// Maps the on-screen selection to bitmap pixels: with a 2000 px bitmap shown 500
				// px wide, a point at 100 becomes 400 and a 250 px box becomes 1000.
				int posicion_x = (sourceBitmap.getWidth() * punto_x) / ancho;
				int posicion_y = (sourceBitmap.getHeight() * punto_y) / alto;
				int anchoAltoRecuadro = (sourceBitmap.getWidth() * ancho_recuadro)
						/ ancho;

				// Shrinks the square box so it stays inside the bitmap: x 1200 with box 1000 on
				// 2000 px loses 200 and becomes 800; the height check can shrink it further.
				if (posicion_x + anchoAltoRecuadro > sourceBitmap.getWidth()) {
					anchoAltoRecuadro -= posicion_x + anchoAltoRecuadro
							- sourceBitmap.getWidth();
				}
				if (posicion_y + anchoAltoRecuadro > sourceBitmap.getHeight()) {
					anchoAltoRecuadro -= posicion_y + anchoAltoRecuadro
							- sourceBitmap.getHeight();
				}
				sourceBitmap = Bitmap.createBitmap(sourceBitmap, posicion_x, posicion_y,
						anchoAltoRecuadro, anchoAltoRecuadro);

				sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap,
						boardWidth, boardWidth, true);

			}

			DataBaseHelper dataBase = new DataBaseHelper(this);
			SharedPreferences settings = GamePlayActivity.this.getSharedPreferences(
					"MisPreferencias", 0);

			int num_name = settings.getInt("num_nombre", 1);

			// The counter is not padded, so 7 gives "img_007.smg" and 12 gives "img_0012.smg"; the
			// incremented counter is committed before the file is written.
			imageName = "img_00" + String.valueOf(num_name) + ".smg";
			settings.edit().putInt("num_nombre", num_name + 1)
					.commit();
			dataBase.createDirectory(imageName, sourceBitmap);

			imageSource = -2;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_play_setting);
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setTitle("Download Image Tutorial");
		mProgressDialog.setMessage("Loading...");
		preferences = getSharedPreferences("MisPreferencias", 0);

		Name = getIntent().getStringExtra("name");
		Number = getIntent().getStringExtra("number");
		imagepath = getIntent().getStringExtra("imagepath");
		position = getIntent().getIntExtra("position", 0);
		videoPath = getIntent().getStringExtra("videoPath");

		Log.e("TAG","valuess Name"+Name+" Number "+Number+" imagepath "+imagepath+" position "+position+" videoPath "+videoPath);


		/*
		 * --------------------------------------------------------------------- Tamano de pantalla
		 * ---------------------------------------------------------------------
		 */

		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;

		// Fixed defaults for a new game; imagePartitionDB may later replace the cut and sort
		// settings with saved ones.
		adjustMode = 0;
		cutStyle = 0;
		pieceCount = 16;

		showimage = ((SharedPreferences) preferences).getInt("num_ayuda", 1);

		Bundle bundle = getIntent().getExtras();

		loadSaved = bundle.getInt("para_cargar");
		imageFilePath = bundle.getString("nombre_imagen");

		sortMode = ((SharedPreferences) preferences).getInt("num_ordenar", 1);
		imageSource = bundle.getInt("estilo", -1);

		Log.e("TAG", "nombre_imagen " + imageFilePath);
		Log.e("TAG", "para_cargar " + loadSaved);
		Log.e("TAG", "num_ordenar " + sortMode);

		workingValue = pieceCount;
		slicePositions = new Point[workingValue];
		settingsApplied = false;
		// 16 pieces give a 4x4 grid.
		gridSize = (int) Math.sqrt(pieceCount);
		screenRatio = (screenWidth * 100) / screenHeight;// Ratio screen_width/screen_height

		ImageView bottom_banner = (ImageView) findViewById(R.id.banerAlternativo);
		bottom_banner.setVisibility(View.GONE);
		if (pieceCount > 16) {
			bottom_banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
			MainImagePageSetting.colorAdd(GamePlayActivity.this,
					((SharedPreferences) preferences).getInt("num_color_fondo", -2));
			bannerView = bottom_banner;
		}
		Log.e("TAG", "nombre_imagen" + imageFilePath);
		// The last path segment becomes the name used in database keys, for example
		// ".../pics/cat.jpg" gives "cat.jpg".
		String[] imageFolderNamePartition = imageFilePath.split("/");

		imageName = imageFolderNamePartition[imageFolderNamePartition.length - 1];

		// For example 10 px on a 1080 px wide screen.
		boardTopMargin = screenWidth * 1 / 100;
		getResources();
		workingValue = 98;

		if (screenRatio > 65 && cutStyle == 1) { // bloques
			workingValue -= 4;
		}

		int widthPercent = workingValue;
		boardWidth = (screenWidth * widthPercent) / 100;
		int pieceSize = boardWidth / gridSize;
		// The gap is reserved below the board as a share of one cell, chosen by cut style.
		if (cutStyle == 0) {// simple slices

			gapSize = pieceSize * 60 / 100;

		} else if (cutStyle == 2) {
			gapSize = pieceSize * 33 / 100;

		} else if (cutStyle == 3) {
			gapSize = pieceSize * 50 / 100;

		} else if (cutStyle == 4) {
			gapSize = pieceSize * 50 / 100;

		} else {
			gapSize = 0;
		}

		workingValue = screenHeight - (boardWidth + 0 + boardTopMargin);

		// Shrink the board until a piece row and the gap fit below it
		while (gapSize + pieceSize + boardTopMargin >= workingValue) {

			widthPercent--;
			boardWidth = (screenWidth * widthPercent) / 100;
			workingValue = screenHeight - (boardWidth + 0 + boardTopMargin);
		}

		// Rounds the board down to a multiple of gridSize, for example 1058 / 4 * 4 = 1056.
		workingValue = boardWidth;
		boardWidth = workingValue / gridSize;
		boardWidth *= gridSize;
		boardHeight = boardWidth;
		pieceViews = new ImageView[pieceCount];

		if (loadSaved == 1) {
			imagePartitionDB();
		}

		workingValue = pieceCount;
		slotHeights = new int[workingValue];
		slotWidths = new int[workingValue];
		sliceWidths = new int[14];
		sliceHeights = new int[14];
		// Carries imageSource into OnCreatePart2, where its first branch reads this value.
		workingValue = imageSource;

		Log.e("TAG", "img" + sourceBitmap);
		try {
			sourceBitmap = MediaStore.Images.Media.getBitmap(
					getApplicationContext().getContentResolver(), Uri.fromFile(new File(imageFilePath)));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The decoded file is replaced at once; puzzle building proceeds only with a non-null
		// Constants.bmp, otherwise gameTimer stays null, which onPause and onStop check for.
		sourceBitmap = Constants.bmp;

		Log.e("TAG", "img" + sourceBitmap);
		if (sourceBitmap != null)
			OnCreatePart2();

	}

	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0

			mProgressDialog = new ProgressDialog(this);

			mProgressDialog.setMessage("Downloading file..");

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

			mProgressDialog.setCancelable(false);

			mProgressDialog.show();

			return mProgressDialog;
		default:
			return null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy on the root layout; System.gc is only a request to the
		// runtime.
		recycleViews(findViewById(R.id.layout1));
		System.gc();

	}

	/**
	 * Depth first, it clears the callback of each background drawable so the drawables no longer
	 * point at the views, then removes each group's children; exceptions from removeAllViews are
	 * swallowed.
	 */
	public final void recycleViews(View v) {

		if (v.getBackground() != null) {
			v.getBackground().setCallback(null);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				recycleViews(((ViewGroup) v).getChildAt(i));
			}
			try {
				((ViewGroup) v).removeAllViews();
			} catch (Exception e) {
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first, non-repeated press of the menu key toggles the settings panel, and that
		// event is consumed.
		if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			GameSetting setting = new GameSetting(GamePlayActivity.this);
			if (settingsApplied) {
				setting.gameSettingReset();
			} else {
				setting.gamePlaySettings(boardWidth, boardHeight);
			}
			return true;

		} else if ((keyCode == KeyEvent.KEYCODE_BACK)){
			// The back key saves and finishes here and then still falls through to the default key
			// handling.
			backPressEvent();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// gameTimer is null when OnCreatePart2 never ran.
		if (gameTimer != null)
			elapsedTime = gameTimer.gameStop(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (gameTimer != null)
			elapsedTime = gameTimer.gameStop(this);
		
	}

	/**
	 * Drops the static references to the board arrays; sliceHeights is an instance field and is
	 * left as it is.
	 */
	public void localVariables() {
		pieceViews = null;
		slotWidths = null;
		slotHeights = null;
		slicePositions = null;
		sliceWidths = null;
		placedPieces = null;
		pieceOrder = null;
	}

	@SuppressLint("WrongConstant")
	public void startAlert() {
		Intent myIntent = new Intent(this, MyBroadcastReceiver.class);
		myIntent.putExtra("name", Name);
		myIntent.putExtra("number", Number);
		try {
			Log.e("TAG", "image path" + imagepath);

			Bitmap bitmap = null;

			// For paths containing "resource", the text after the last dot is looked up as a
			// drawable name, so "x.resource.avatar" resolves the drawable "avatar".
			if (imagepath.contains("resource")) {
				Resources resources = getResources();
				int id = resources.getIdentifier(
						imagepath.substring(imagepath.lastIndexOf(".")+1), "drawable",
						getPackageName());

				BitmapDrawable bitmapDrawable = (BitmapDrawable) resources
						.getDrawable(id);
				bitmap = bitmapDrawable.getBitmap();
			} else {

				bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
						Uri.parse(imagepath));

			}


			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			Constants.imgpath = bos.toByteArray();
            Constants.path = imagepath;
		} catch (IOException e) {
			e.printStackTrace();
		}

		myIntent.putExtra("call", callEnabled);
		myIntent.putExtra("position", position);
		Log.e("TAG", "video path  seconds" + videoPath);
		Constants.videopath = videoPath;

		AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		// The fixed request code together with FLAG_UPDATE_CURRENT means a repeated call updates
		// the extras of the same pending broadcast instead of adding a second alarm.
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
			+ 2000L, PendingIntent.getBroadcast(getApplicationContext(),234324243, myIntent,
			PendingIntent.FLAG_UPDATE_CURRENT));

		Toast.makeText(this, "Call set in 2 seconds", Toast.LENGTH_LONG).show();

		// Launching the home screen in a new task sends this app to the background while the alarm
		// is pending.
		Intent setIntent = new Intent(Intent.ACTION_MAIN);
		setIntent.addCategory(Intent.CATEGORY_HOME);
		setIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(setIntent);

	}
}
