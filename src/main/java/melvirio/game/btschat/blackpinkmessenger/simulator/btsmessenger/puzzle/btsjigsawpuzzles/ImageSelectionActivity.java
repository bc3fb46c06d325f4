/*
 * Lets the player choose a puzzle image and starts the game with it. onCreate reads the screen
 * size and saved preferences, colours the backgrounds, and then fills two containers.
 * setSmallImages puts a strip of category icons in contenedor_selec1. setBigImages fills
 * contenedor_selec2 with a grid of ten built-in images for the chosen category. selectedIamge can
 * replace that grid with photos copied into a private "ajpk-tmp" folder, and its add tile goes
 * through pickImageFromGallery, onActivityResult and selectedImageOrientation. Each tile's
 * thumbnail shows a solved mark when the score database says so, and an unsolved mark when a
 * SharedPreferences flag is 1. Tapping a tile saves the scroll offset and a tap counter to
 * preferences, starts a game activity and finishes this one.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import com.bumptech.glide.Glide;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.AdHelper;

/**
 * Pantalla de selección de imágenes del puzzle.
 */
public class ImageSelectionActivity extends Activity {

	/**
	 * Prefix of the column read from table "Hechos". The piece count is appended to it, so with 16
	 * pieces the column is "nombre16".
	 */
	final static String llave0 = "nombre";

	/**
	 * Static so that the static GameStartIntent can read it. It is set by onActivityResult and by
	 * writeToTempImageAndGetPathUri.
	 */
	public static String selectedImagePath;
	/**
	 * Thumbnail edge in pixels, 60% of the screen width. Every tile bitmap and every overlay is
	 * scaled to this square, so overlays cover the whole tile.
	 */
	public int tam_tablero;
	public Bitmap selectedBitmap;
	public int scrr_res_alto;
	public RelativeLayout progressLayout;
	public Intent destinationIntent;
	public String nameImage;
	/**
	 * Piece count from "num_piezas". It is appended to database column names and preference keys,
	 * so the solved and unsolved marks are kept separately for each piece count.
	 */
	public int valor_pieza;
	public int pieceCount;
	/**
	 * Selected category index, persisted under "posicion". It picks nameImage in setBigImages and
	 * the highlighted icon in setSmallImages.
	 */
	public int posicion;
	public SharedPreferences preferences;
	public int val_contador;
	/**
	 * Highlight stroke colour. onCreate must set it before setSmallImages builds its border from
	 * it.
	 */
	public int color_layout;
	/**
	 * Equals 1 only when the launching intent carries "valor_scroll" = 1. In that case the grid
	 * builders restore the saved scroll offset once and then reset it to 0.
	 */
	public int posicion_frame;
	/**
	 * Category button that currently holds the highlight border. It stays null if posicion matched
	 * no icon.
	 */
	public View vIcon;
	public int scrr_res_ancho;
	/**
	 * Handed to the picker as the preselected files and replaced by each successful pick.
	 */
	public ArrayList<String> selectedPhotos = new ArrayList<String>();

	/**
	 * Abre la pantalla del juego con la imagen seleccionada.
	 */
	public static void GameStartIntent(Context context, int estilo, int pX, int pY, int ancho, int alto,
			int anchoRecuadro) {
		// The calling context is cast to Activity and finished before the game starts, so a
		// context that is not an Activity raises ClassCastException.
		Intent intent = new Intent(context, BtsStaticGamePlayActivity.class);
		intent.putExtra("nombre_imagen", selectedImagePath);
		intent.putExtra("estilo", estilo);
		intent.putExtra("p_x", pX);
		intent.putExtra("p_y", pY);
		intent.putExtra("ancho", ancho);
		intent.putExtra("alto", alto);
		intent.putExtra("ancho_recuadro", anchoRecuadro);
		((Activity) context).finish();
		context.startActivity(intent);
	}

	/**
	 * Creamos la actividad.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// All sizes below are percentages of these pixel dimensions, computed with integer
		// division.
		DisplayMetrics metrics = getResources().getDisplayMetrics();// obtener medidas de la pantalla
		scrr_res_ancho = metrics.widthPixels;// almacenar ancho

		scrr_res_alto = getResources().getDisplayMetrics().heightPixels;// almacenar alto
		setContentView(R.layout.home_image_selection);

		// Without extras, posicion_frame stays 0 and no scroll restore happens.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {//almacena posicion scrollbar
			posicion_frame = bundle.getInt("valor_scroll");
		}

		preferences = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		posicion = preferences.getInt("posicion", 1);// valor por defecto 1
		valor_pieza = preferences.getInt("num_piezas", 16);// valor por defecto 16

		// For example, a 1080 px wide screen gives 1080*60/100 = 648 px thumbnails.
		tam_tablero = scrr_res_ancho * 60 / 100;

		progressLayout = (RelativeLayout) findViewById(R.id.layProgressBar);

		progressLayout.setVisibility(View.GONE);

		// Cargamos el menu
		RelativeLayout layoutRecMenu = (RelativeLayout) findViewById(R.id.layoutBoton_menu);
		// Menu bar is 36% of the width and 8% of the height. On a 1080x1920 screen that is 388x153
		// px after integer truncation.
		RelativeLayout.LayoutParams rel_btn2 = new RelativeLayout.LayoutParams(scrr_res_ancho * 36 / 100,
				scrr_res_alto * 8 / 100);

		layoutRecMenu.setLayoutParams(rel_btn2);

		// Square button whose side is 7% of the screen height, for example 134 px on a 1920 px
		// tall screen.
		RelativeLayout.LayoutParams btnTamValMenu = new RelativeLayout.LayoutParams(scrr_res_alto * 7 / 100,
				scrr_res_alto * 7 / 100);

		// Alineamos la imagen internamente al centro
		btnTamValMenu.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

		Button layBoton_menu = new Button(this);

		layBoton_menu.setBackgroundResource(R.drawable.icon_menu);

		layoutRecMenu.addView(layBoton_menu);
		layBoton_menu.setLayoutParams(btnTamValMenu);

		if (preferences.getInt("num_sonido", 1) == 0) {//desabilitar sonidos.
			layBoton_menu.setSoundEffectsEnabled(false);
		}

		layBoton_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});

		RelativeLayout.LayoutParams btn3 = new RelativeLayout.LayoutParams(scrr_res_ancho * 32 / 100,
				scrr_res_alto * 92 / 100);
		// colocar margenes
		btn3.topMargin = scrr_res_alto * 7 / 100;

		ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView1);
		ScrollView scrollView2 = (ScrollView) findViewById(R.id.scrollView2);

		// colocar margenes
		RelativeLayout.LayoutParams galaxynexus2 = new RelativeLayout.LayoutParams(scrr_res_ancho * 68 / 100,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		galaxynexus2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

		galaxynexus2.topMargin = scrr_res_ancho * 2 / 100;

		RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.layout1);

		// -2 is the default used when nothing is stored. The chain checks -2 first, then 0, then
		// posicion_color 0, and only otherwise applies a custom tint.
		color_layout = preferences.getInt("num_color_fondo", -2);
		int select_color = preferences.getInt("posicion_color", 0);

		if (color_layout == -2) {

			// Default theme uses the plain drawables and a fixed ARGB highlight colour.
			layout1.setBackgroundResource(R.drawable.mainbackground);
			layBoton_menu.setBackgroundResource(R.drawable.icon_menu_2);
			color_layout = 0xFF2E557C;
		} else if (color_layout == 0) {
			int c = MainImagePageSetting.layoutColor1(ImageSelectionActivity.this);
			layoutRecMenu.setBackgroundColor(c);
			layout1.setBackgroundColor(c);
			color_layout = 0xFFFFCC00;

		} else if (select_color == 0) {

			int c = MainImagePageSetting.layoutColor1(ImageSelectionActivity.this);
			layoutRecMenu.setBackgroundColor(c);
			layout1.setBackgroundColor(c);
			color_layout = 0xFFFFCC00;

		} else {

			color_layout = MainImagePageSetting.selectLayoutColor(ImageSelectionActivity.this);
			//Cambiamos el color.

			Drawable layBg = ContextCompat.getDrawable(this, R.drawable.mainbackground);
			// SCREEN lightens the background with the tint, while SRC_IN below recolours only the
			// menu icon's opaque pixels and keeps its shape.
			layBg.setColorFilter(color_layout, PorterDuff.Mode.SCREEN);

			layout1.setBackgroundDrawable(layBg);

			Drawable menuBg = ContextCompat.getDrawable(this, R.drawable.icon_menu);
			menuBg.setColorFilter(color_layout, PorterDuff.Mode.SRC_IN);

			layBoton_menu.setBackgroundDrawable(menuBg);
		}

		// Icons are built after color_layout is final, because their border uses it.
		setSmallImages();

		// Preguntamos si el sistema es igual o mayor a API 23

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// The permission request does not block; the grid below is built whatever the user
			// answers.
			permission();

		}

		setBigImages();
	}

	/******
	 * Consulta si el puzzle está marcado como resuelto en la base de datos de puntuación
	 */
	public boolean dbHelperFuncation(String query0, String query) {
		// Opens "DBPuntuacion" and reads column query0 of "Hechos" for every row whose nombre
		// equals query. It returns true if any row holds 1, and false for no rows, other values or
		// a null database. The column name becomes the projection unbound, so it must name an
		// existing column.
		DataBaseSQLiteHelper instante_dbh = new DataBaseSQLiteHelper(
				ImageSelectionActivity.this, "DBPuntuacion", null, 1);
		boolean llave_final = false;
		SQLiteDatabase db = instante_dbh.getWritableDatabase();
		if (db != null) {
			String[] campos = new String[] {query0};
			String[] args = new String[] {query};
			Cursor cursor = db.query("Hechos", campos, "nombre=?", args, null, null, null);
			if (cursor.moveToFirst()) {

				do {
					int llaveS = cursor.getInt(0);

					if (llaveS == 1) {
						llave_final = true;
					}

				} while (cursor.moveToNext());
			}
			db.close();
			return llave_final;
		} else {
			return false;
		}

	}

	/**
	 * Diálogo que abre la galería de fotos
	 */
	public void OpenImagePicker(String strDataPath) {

		// Dialog showing the given text, with only a confirm button that opens the photo picker.
		new AlertDialog.Builder(this).setMessage(strDataPath)
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface v, int arg1) {
								pickImageFromGallery();
							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	/**
	 * Copia la imagen de la Uri a un archivo temporal y devuelve su ruta
	 */
	public static String getImageUrlWithAuthority(Context context, Uri uri) {
		// Only URIs with an authority are handled; any other URI returns null. The stream is
		// decoded in full, re-encoded through writeToTempImageAndGetPathUri, and that path is
		// returned as a string. FileNotFoundException falls through to null, and any other
		// Throwable returns null at once. The finally block closes the stream in every case.
		InputStream is = null;

		if (uri.getAuthority() != null) {
			try {
				is = context.getContentResolver().openInputStream(uri);

				Bitmap bmp = BitmapFactory.decodeStream(is);

				final String value = writeToTempImageAndGetPathUri(context, bmp).toString();
				return value;
			} catch (FileNotFoundException ex) {

				ex.printStackTrace();

			} catch (Throwable t) {
				// cualquier otro error no devuelve ruta
				return null;
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return null;
	}

	/**
	 * Writes the bitmap as JPEG at quality 80 to the fixed file ajpk-tmp/tmp.smg, so each call
	 * overwrites the previous one. It also points the static selectedImagePath at that file. A
	 * null bitmap returns an empty Uri and leaves the path unchanged.
	 */
	public static Uri writeToTempImageAndGetPathUri(Context inContext, Bitmap inImage) {
		if (inImage == null) {
			return Uri.parse("");
		}

		// getExternalFilesDir uses the app name as the subfolder; mkdirs creates any missing
		// parent folders.
		final String path = inContext.getExternalFilesDir(inContext.getString(R.string.app_name)).getAbsolutePath() + "/ajpk-tmp";
		File f = new File(path);
		if (!f.exists()) {
			f.mkdirs();
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(new File(f, "tmp" + ".smg"));
			inImage.compress(Bitmap.CompressFormat.JPEG, 80, fos);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

		try {
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		selectedImagePath = path + "/tmp.smg";

		return Uri.parse(selectedImagePath);
	}

	/**
	 * Reads the "_data" column of the first matching row through the content resolver and returns
	 * null when no row matches. The finally block closes the cursor even on the early return.
	 */
	public String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		final String column = "_data";
		final String[] projection = {column};
		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(column));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * Same "_data" lookup without a selection, returning the first row's value or null.
	 */
	public String getPathFromURI(Uri contentUri) {
		String res = null;
		Cursor cursor = getContentResolver().query(contentUri, new String[] {"_data"}, null, null, null);
		if (cursor.moveToFirst()) {
			res = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
		}
		cursor.close();
		return res;
	}

	/**
	 * Reads the EXIF orientation of the file at selectedImagePath and rotates selectedBitmap
	 * upright by 90, 180 or 270 degrees. It then hands the bitmap to GalleryPhotoPick. An
	 * unreadable EXIF block counts as normal orientation. selectedBitmap must already be decoded.
	 */
	public void selectedImageOrientation() {

		// Obtenemos los metodos de rotación de la foto.

		ExifInterface ei = null;
		try {
			ei = new ExifInterface(selectedImagePath);
		} catch (IOException e) {
			e.printStackTrace();
		}

		int orientation = ei == null ? ExifInterface.ORIENTATION_NORMAL : ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

		switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				selectedBitmap = bitmapRotate(selectedBitmap, 90);

				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				selectedBitmap = bitmapRotate(selectedBitmap, 180);

				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				selectedBitmap = bitmapRotate(selectedBitmap, 270);
				break;
			default:

				break;
		}

		// Landscape images within 2% of square are stretched to a square and sent to the crop
		// path. For 1000x990 the difference is 10, which is under 990*2/100 = 19, so the bitmap is
		// scaled to 1000x1000. Wider images go to createGalleryImage. Portrait and exactly square
		// images go straight to the crop path.
		if (selectedBitmap.getWidth() > selectedBitmap.getHeight()) {

			GalleryPhotoPick photoPick = new GalleryPhotoPick(this);

			if ((selectedBitmap.getWidth() - selectedBitmap.getHeight()) < selectedBitmap.getHeight() * 2 / 100) {

				selectedBitmap = Bitmap.createScaledBitmap(selectedBitmap,
						selectedBitmap.getWidth(), selectedBitmap.getWidth(), true);
				photoPick.createGalleryPhotoCrop(
						selectedBitmap);
			} else
				photoPick.createGalleryImage(
						selectedBitmap);

		} else {

			GalleryPhotoPick photoPick = new GalleryPhotoPick(this);

			photoPick.createGalleryPhotoCrop(
					selectedBitmap);
		}
	}

	/**
	 * Cargamos la galería
	 */
	public void selectedIamge() {

		// Rebuilds contenedor_selec2 as a list: one add tile, then one row per file in ajpk-tmp
		// with a thumbnail, an open button and a delete button. Both buttons in a row get the
		// file's index as their view id, and the listeners use that id to read the path back out
		// of array.
		ArrayList<String> array = new ArrayList<String>();

		final String path = getExternalFilesDir(getString(R.string.app_name)).getAbsolutePath() + "/ajpk-tmp";

		File file = new File(path);

		if (!file.exists()) {
			file.mkdirs();
		}

		File[] matchingFiles = null;

		int Count = 0;

		if (file.isDirectory()) {

			matchingFiles = file.listFiles();

			// listFiles returns null when the folder cannot be read, which is treated as an empty
			// gallery.
			if (matchingFiles == null) {
				Count = 0;   // Ninguna imagen guardada en la Galeria.
			} else {
				Count = matchingFiles.length;
			}

			for (int i = 0; i < Count; i++) {

				array.add(matchingFiles[i].getAbsolutePath());
			}
		}

		int marginBottom = 4 * scrr_res_ancho / 100;

		LinearLayout mBoton = (LinearLayout) findViewById(R.id.contenedor_selec2);
		// Clearing first keeps repeated calls, such as the one after a delete, from stacking rows.
		mBoton.removeAllViews();

		FrameLayout vLayout2 = new FrameLayout(this);
		final ImageView dImage = new ImageView(this);
		final Button dButton = new Button(this);
		vLayout2.setPadding(0, 0, 0, marginBottom);
		mBoton.addView(vLayout2);

		// The image and the frame button share one square layout, so the frame sits exactly on top
		// of the image.
		final int bsize = this.tam_tablero;
		RelativeLayout.LayoutParams btnParams2 = new RelativeLayout.LayoutParams(
				bsize, bsize);

		btnParams2.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		dButton.setBackgroundResource(R.drawable.marco_button);

		dImage.setScaleType(ImageView.ScaleType.FIT_XY);

		dImage.setAdjustViewBounds(true);

		dImage.setImageResource(R.drawable.image_placeholder);
		vLayout2.addView(dImage, btnParams2);

		vLayout2.addView(dButton, btnParams2);

		int sonido = preferences.getInt("num_sonido", 1);
		if (sonido == 0) {//desabilitar sonidos.
			dButton.setSoundEffectsEnabled(false);
		}

		dButton.setSoundEffectsEnabled(false);

		/**
		 * Cuando se pulse el botón se abrirá el selector de Galeria para coger fotos.
		 */
		dButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				LinearLayout mBoton = (LinearLayout) findViewById(R.id.contenedor_selec2);

				mBoton.setVisibility(View.GONE);
				LinearLayout mEscenario = (LinearLayout) findViewById(R.id.contenedor_selec1);

				mEscenario.setVisibility(View.GONE);

				// Both lists are hidden while the picker runs. onActivityResult shows them again
				// for request code 233.
				progressLayout.setVisibility(View.VISIBLE);

				pickImageFromGallery();

			}
		});

		// "fotos_media" holds an unsolved flag for each photo, keyed by file name + "_" + piece
		// count.
		SharedPreferences mprefsn = getSharedPreferences("fotos_media",
				Context.MODE_PRIVATE);

		for (int i = 0; i < Count; i++) {//Añadir el icono al array para mostrar la foto en el fragmento.

			String element = array.get(i);
			// The last path segment, the file name, is the key for both the database and the
			// preferences.
			String[] pieces = element.split("/");
			int pieces_length = pieces.length;

			Bitmap myBitmapNew = BitmapFactory.decodeFile(array.get(i));

			int tam_tablero2 = tam_tablero;
			myBitmapNew = Bitmap.createScaledBitmap(myBitmapNew,
					tam_tablero2, tam_tablero2, true);

			// Creamos un nuevo RelativeLayout (objeto) por cada botón añadido.
			RelativeLayout vLayout = new RelativeLayout(this);

			ImageView dImage2 = new ImageView(this);
			Button dButton2 = new Button(this);

			int scrr_res_alto2 = scrr_res_alto * 5 / 100;

			RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
					scrr_res_alto2, // ancho
					scrr_res_alto2);// altura
			btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			int tam_tablero3 = tam_tablero;
			RelativeLayout.LayoutParams btnParamst = new RelativeLayout.LayoutParams(
					tam_tablero3, tam_tablero3);

			Button vButton = new Button(this);
			vButton.setBackgroundResource(R.drawable.icon_eliminar);

			vLayout.setPadding(0, 0, 0, marginBottom);
			// A fixed 70 px square replaces the 5%-of-height size given in the constructor. The
			// margins are also raw pixels.
			btnParams.height = 70;
			btnParams.width = 70;
			btnParams.setMargins(300, 0, 70, 0);// izq,arri,der,aba
			vButton.setLayoutParams(btnParams);

			mBoton.addView(vLayout);
			vLayout.addView(dImage2);
			vLayout.addView(dButton2, btnParamst);
			vLayout.addView(vButton, btnParams);

			String s = pieces[pieces_length - 1];

			String c_llave = String.valueOf(valor_pieza);

			// Utilizamos llave para verifcar si el archivo esta marcado como resuelto
			boolean log = dbHelperFuncation(llave0 + c_llave, s);

			if (log == true) {
				myBitmapNew = ImageGameDone(myBitmapNew);
			}

			// Declared final so the open listener below can capture each row's own flag.
			final int nombre_de_llave = mprefsn.getInt(s + "_" + c_llave, 0);

			// Si el juego está sin resolver
			if (nombre_de_llave == 1) {
				myBitmapNew = imageGameNoSolve(myBitmapNew);
			}
			dImage2.setImageBitmap(myBitmapNew);
			dImage2.setScaleType(ImageView.ScaleType.FIT_XY);
			dImage2.setAdjustViewBounds(true);
			dButton2.setBackgroundResource(R.drawable.marco_button);

			// Ids equal the loop index and therefore match positions in array. They stay valid
			// because the whole list is rebuilt after every delete.
			dButton2.setId(i);
			vButton.setId(i);
			if (sonido == 0) {
				dButton2.setSoundEffectsEnabled(false);
				vButton.setSoundEffectsEnabled(false);
			}
			// eliminar un archivo
			vButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					String element = array.get(v.getId());

					String[] pieces = element.split("/");
					int pieces_length = pieces.length;
					final String fotonames = pieces[pieces_length - 1];

					imageSqurePartion(fotonames);
				}
			});

			// Abrir el juego con la foto de la galería
			dButton2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// "valor_ads" starts at 0 and is raised by each photo tap. When it is above 3
					// it is reset and the game opens through BaseActivity, so with only photo taps
					// the fifth tap takes that path. Built-in taps in setBigImages also raise the
					// counter.
					int val_ads2 = preferences.getInt("valor_ads", 0);

					SharedPreferences.Editor editor = preferences.edit();
					int num_partes = preferences.getInt("num_piezas", 16);

					if (val_ads2 > 3) {

						editor.putInt("valor_ads", 0);

						editor.apply();

						destinationIntent = new Intent(ImageSelectionActivity.this, BaseActivity.class);

						// Only this path passes the piece count in the intent.
						destinationIntent.putExtra("num_piezas", num_partes);
						destinationIntent.putExtra("nombre_imagen", array.get(v.getId()));
						destinationIntent.putExtra("estilo", -2);

						if (nombre_de_llave == 1)
							destinationIntent.putExtra("para_cargar", 1);
						else
							destinationIntent.putExtra("para_cargar", 0);

						// Scroll offset is saved with commit, which writes synchronously, so it is
						// stored before finish().
						editor.putInt("posicion_frame",
								((ScrollView) findViewById(R.id.scrollView2)).getScrollY());//verifica si el scrollbar se ha hecho scroll
						editor.commit();
						// Abrir la activity del juego
						startActivity(destinationIntent);

						finish();
					} else {
						val_ads2 = val_ads2 + 1;

						editor.putInt("valor_ads", val_ads2);
						editor.commit();

						destinationIntent = new Intent(ImageSelectionActivity.this,
								BtsStaticGamePlayActivity.class);

						destinationIntent.putExtra("nombre_imagen", array.get(v.getId()));
						destinationIntent.putExtra("estilo", -2);

						if (nombre_de_llave == 1)
							destinationIntent.putExtra("para_cargar", 1);

						else
							destinationIntent.putExtra("para_cargar", 0);

						editor.putInt("posicion_frame",
								((ScrollView) findViewById(R.id.scrollView2)).getScrollY());
						editor.commit();

						startActivity(destinationIntent);

						finish();
					}

				}
			});

		}// for

		// Scroll Bar Position
		if (posicion_frame == 1) {

			final ScrollView scrollView2 = (ScrollView) findViewById(R.id.scrollView2);

			Handler myHandler = new Handler();

			// The 100 ms delay lets the new children be laid out first; a ScrollView clamps
			// scrollTo to its content height.
			myHandler.postDelayed(new Runnable() {
				public void run() {
					scrollView2.scrollTo(0, preferences.getInt(
							"posicion_frame", 0));
					posicion_frame = 0;
				}
			}, 100);

		}

	}//Fin de selectedIamge()

	/**
	 * Superpone la marca de puzzle pendiente (sin resolver)
	 */
	public Bitmap imageGameNoSolve(Bitmap b) {

		// Cargamos la imagen desde el drawable
		InputStream is1 = getResources().openRawResource(
				R.drawable.no_resuelto);

		Bitmap bmp = BitmapFactory.decodeStream(is1);

		// Modificamos el tamaño del bitmap
		int new_height = tam_tablero;
		int new_width = tam_tablero;
		int widthScale = new_width;
		int heightScale = new_height;

		Bitmap resizedBitmap = Bitmap.createScaledBitmap(bmp, widthScale,
				heightScale, true);
		Bitmap forgroundBitmap = resizedBitmap;
		// Creamos el bitmap
		Bitmap mutableBitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), b
				.getConfig());
		Canvas c = new Canvas(mutableBitmap);
		c.drawBitmap(b, new Matrix(), null);
		c.drawBitmap(forgroundBitmap, new Matrix(), null);

		// Reciclando las imagenes para no tener Out Of Memory
		if (bmp != null)
			bmp.recycle();
		if (resizedBitmap != null)
			resizedBitmap.recycle();

		// b is recycled here, which is why callers must not touch the argument again.
		b.recycle();

		return mutableBitmap;

	}

	/**
	 * Superpone la marca de puzzle completado
	 */
	public Bitmap ImageGameDone(Bitmap b) {

		// Cargamos la imagen desde el drawable
		InputStream is1 = getResources().openRawResource(
				R.drawable.check_on);

		Bitmap bmp = BitmapFactory.decodeStream(is1);

		// Modificamos el tamaño del bitmap
		int new_height = tam_tablero;
		int new_width = tam_tablero;
		int widthScale = new_width;
		int heightScale = new_height;

		Bitmap resizedBitmap = Bitmap.createScaledBitmap(bmp, widthScale,
				heightScale, true);

		Bitmap forgroundBitmap = resizedBitmap;
		// Creamos el bitmap
		Bitmap mutableBitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), b
				.getConfig());
		Canvas c = new Canvas(mutableBitmap);
		c.drawBitmap(b, new Matrix(), null);
		c.drawBitmap(forgroundBitmap, new Matrix(), null);

		// Reciclando las imagenes para no tener Out Of Memory
		if (bmp != null)
			bmp.recycle();
		if (resizedBitmap != null)
			resizedBitmap.recycle();

		b.recycle();

		return mutableBitmap;

	}

	/**
	 * Solicita permiso de escritura en el almacenamiento
	 */
	@SuppressLint("NewApi")
	public void permission() {
		if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {

			shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);

			requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
		}
	}

	/**
	 * Eliminar las fotos seleccionadas de la galería de fotos
	 */
	public void imageSqurePartion(final String dFotoName) {

		String makeClear1 = (String) getResources().getText(
				R.string.eliminar);

		new AlertDialog.Builder(this).setMessage(makeClear1)
				.setPositiveButton((String) getResources().getText(R.string.si),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface v, int arg1) {

								final String path = getExternalFilesDir(getString(R.string.app_name)).getAbsolutePath() + "/ajpk-tmp/" + dFotoName;

								File fileToDelete = new File(path);
								fileToDelete.delete();

								SharedPreferences mprefsn2 = getSharedPreferences("fotos_media",
										Context.MODE_PRIVATE);

								// Each suffix is one piece count, from 16 up to 256, matching the
								// key format used in selectedIamge.
								if (mprefsn2.contains(dFotoName + "_16")) {
									mprefsn2.edit().remove(dFotoName + "_16").commit();

								}

								if (mprefsn2.contains(dFotoName + "_36")) {
									mprefsn2.edit().remove(dFotoName + "_36").commit();

								}

								if (mprefsn2.contains(dFotoName + "_64")) {
									mprefsn2.edit().remove(dFotoName + "_64").commit();

								}

								if (mprefsn2.contains(dFotoName + "_100")) {
									mprefsn2.edit().remove(dFotoName + "_100").commit();

								}

								if (mprefsn2.contains(dFotoName + "_144")) {
									mprefsn2.edit().remove(dFotoName + "_144").commit();

								}

								if (mprefsn2.contains(dFotoName + "_196")) {
									mprefsn2.edit().remove(dFotoName + "_196").commit();

								}

								if (mprefsn2.contains(dFotoName + "_256")) {
									mprefsn2.edit().remove(dFotoName + "_256").commit();

								}

								DataBaseSQLiteHelper instante_dbh = new DataBaseSQLiteHelper(
										ImageSelectionActivity.this, "DBPuntuacion", null, 1);

								SQLiteDatabase db = instante_dbh.getWritableDatabase();

								if (db != null) {

									// Table "Partidas" keys rows by file name + "_" + piece count,
									// the same form as the preference keys.
									db.delete("Partidas", "nombre=?",
											new String[] {dFotoName + "_16"});

									db.delete("Partidas", "nombre=?",
											new String[] {dFotoName + "_36"});

									db.delete("Partidas", "nombre=?",
											new String[] {dFotoName + "_64"});

									db.delete("Partidas", "nombre=?",
											new String[] {dFotoName + "_100"});

									db.delete("Partidas", "nombre=?",
											new String[] {dFotoName + "_144"});

									db.delete("Partidas", "nombre=?",
											new String[] {dFotoName + "_196"});

									db.delete("Partidas", "nombre=?",
											new String[] {dFotoName + "_256"});

									db.close();

								}

								LinearLayout mBoton2 = (LinearLayout) findViewById(R.id.contenedor_selec2);
								// Old rows are cleared before selectedIamge re-reads the folder,
								// so the deleted photo's row disappears.
								mBoton2.removeAllViews();

								selectedIamge();
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface v, int arg1) {
					}
				})
				.setIcon(android.R.drawable.ic_dialog_alert).show();

	}

	/**
	 * Seleccionar una imagen de la galería de fotos
	 */
	public void pickImageFromGallery() {

		// Limits the picker to one photo and preselects the previous pick. The result arrives in
		// onActivityResult.
		FilePickerBuilder.getInstance()
				.setMaxCount(1)
				.setSelectedFiles(selectedPhotos)
				.setActivityTheme(R.style.LibAppTheme)
				.pickPhoto(this);

	}

	/**
	 * Cuando la foto se ha cogido exitosamente o cuando se ha cancelado
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 233 is the request code whose results this method handles; a cancel only shows the
		// lists again.
		if (requestCode == 233 && resultCode == Activity.RESULT_OK && data != null) {
			// A fresh list each time, so earlier picks are not carried over.
			selectedPhotos = new ArrayList<>();

			selectedPhotos.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));

			if (selectedPhotos.size() > 0) {
				selectedImagePath = selectedPhotos.get(0);
				Uri.fromFile(new File(selectedPhotos.get(0)));
				// Decoded from the picked path with the screen width as an argument; orientation
				// handling needs this bitmap.
				selectedBitmap = CreateBitmap.decodeFile(selectedImagePath, scrr_res_ancho);

				selectedImageOrientation();

			}
		}

		// Runs on success and on cancel, undoing what the add tile's listener hid.
		if (requestCode == 233) {
				progressLayout.setVisibility(View.GONE);

				LinearLayout escenario = (LinearLayout) findViewById(R.id.contenedor_selec2);
				escenario.setVisibility(View.VISIBLE);

				LinearLayout l = (LinearLayout) findViewById(R.id.contenedor_selec1);
				l.setVisibility(View.VISIBLE);
		}

	}

	public void backPresionado() {//boton back acción

		// Closes the screen without starting another activity.
		finish();
	}

	/**
	 * Método para rotar la imagen
	 */
	public Bitmap bitmapRotate(Bitmap source, float angle) {
		// Rotates about the origin; createBitmap with this matrix returns a new bitmap sized to
		// the rotated bounds.
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
				matrix, true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches background callbacks and child views so drawables no longer reference the
		// destroyed views.
		recycleViewTree(findViewById(R.id.layout1));
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and super still runs its own handling afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backPresionado();
		}
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Menu key passes the activity and the screen size to DrawaerSetting.drawerMenu.
			new DrawaerSetting().drawerMenu(this, this, scrr_res_ancho, scrr_res_alto);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Quita los callbacks de los fondos y vacía el árbol de vistas.
	 * @param v vista raiz
	 */
	public final void recycleViewTree(View v) {
		// Depth-first: children are visited before removeAllViews, because removal empties the
		// child list. Exceptions from removeAllViews are ignored; for example, AdapterView throws
		// UnsupportedOperationException for it.
		if (v.getBackground() != null)
			v.getBackground().setCallback(null);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				recycleViewTree(((ViewGroup) v).getChildAt(i));
			try {
				((ViewGroup) v).removeAllViews();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Adaptador para mostrar las fotos de la galería.
	 */
	public class GalleryAdapter extends BaseAdapter {

		/**
		 * List adapter over file paths. getItem and getItemId both return the position, not the
		 * path.
		 */
		public ArrayList<String> filePaths = new ArrayList<String>();

		public Activity context;

		public GalleryAdapter(Activity context, ArrayList<String> filePath) {
			super();
			this.context = context;

			this.filePaths = filePath;

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			new SparseBooleanArray(filePaths.size());
		}

		@Override
		public int getCount() {

			return filePaths.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Only new rows are inflated; reused rows keep their holder in the tag, which avoids
			// repeated findViewById calls.
			if (convertView == null) {

				convertView = LayoutInflater.from(context).inflate(R.layout.list_gallery, parent, false);
				holder = new ViewHolder();

				holder.icon = (ImageView) convertView
						.findViewById(R.id.imgIcon);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Glide loads the file asynchronously into the row's ImageView and replaces any load
			// still pending for that view.
			Glide.with(context)
					.load(filePaths.get(position))
					.into(holder.icon);

			System.gc();
			return convertView;
		}

		public class ViewHolder {
			public ImageView icon;
		}

	}

	/**
	 * Dibuja imágenes dentro del recuadro en tamaño grande
	 */
	public void setBigImages() {

		// Rebuilds contenedor_selec2 with the category's built-in images, named prefix + 1..10 and
		// looked up as drawables. Tapping one raises "valor_ads", saves the scroll offset and
		// starts the game with that drawable name.
		final LinearLayout mBoton = (LinearLayout) findViewById(R.id.contenedor_selec2);
		mBoton.removeAllViews();

		AdHelper.appendAndLog(new StringBuilder().append("size posicion"), posicion, "TAG");

		// The case order must match the order of the icon array in setSmallImages, so icon i and
		// prefix i belong to the same category. An index outside 0..10 keeps the previous prefix.
		switch (posicion) {
			case 0:
				nameImage = "j_hope";

				break;
			case 1:
				nameImage = "jennie";

				break;

			case 2:
				nameImage = "jimin";

				break;

			case 3:
				nameImage = "jin";

				break;

			case 4:
				nameImage = "jisoo";

				break;

			case 5:
				nameImage = "jungkook";

				break;
			case 6:
				nameImage = "lisa";

				break;
			case 7:
				nameImage = "rm";

				break;

			case 8:
				nameImage = "rose";

				break;
			case 9:
				nameImage = "suga";

				break;
			case 10:

				nameImage = "v";

				break;

		}

		SharedPreferences mprefsn = getSharedPreferences("puzzles_media", Context.MODE_PRIVATE);

		GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.setMargins(10, 10, 10, 10);

		GridLayout mGridLayout = new GridLayout(ImageSelectionActivity.this);
		mGridLayout.setLayoutParams(lp);
		mGridLayout.setColumnCount(11);
		mGridLayout.setRowCount(4);
		// s counts cells across both loops. The labeled break exits both loops once s reaches 10,
		// so at most ten cards are added.
		filas:
		for (int k = 0, well = 0, s = 0; k < 4; k++)
			for (int i = 0; i < 11; i++, s++) {

				CardView card = new CardView(ImageSelectionActivity.this);
				card.setCardElevation(2);
				card.setUseCompatPadding(true);
				final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(scrr_res_ancho / 3, scrr_res_ancho / 3);
				card.setLayoutParams(params);

				if (well == 3) {
					well = 0;
				}

				final FrameLayout bLayout1 = new FrameLayout(this);
				ViewGroup.LayoutParams tditparams = new ViewGroup.LayoutParams(scrr_res_ancho / 3, scrr_res_ancho / 3);

				bLayout1.setLayoutParams(tditparams);

				final ImageView dImage = new ImageView(this);

				final Button dButton = new Button(this);

				bLayout1.addView(dImage);
				bLayout1.addView(dButton);

				// Cada categoría tiene 10 imágenes
				if (s >= 10) {
					break filas;
				}

				int n = s + 1;

				// For s = 2 the resource name is the prefix followed by 3.
				String nombre_imagen_final = nameImage + n;
				Log.e("TAG", "nombre_imagen_final" + nombre_imagen_final);
				//Cargamos imagen desde el drawables
				int id = getResources().getIdentifier(nombre_imagen_final, "drawable", getPackageName());

				Bitmap b = BitmapFactory.decodeResource(getResources(), id);

				final int bsize2 = tam_tablero;

				Bitmap res = Bitmap.createScaledBitmap(b, bsize2, bsize2, true);

				String nombre_puzzle = nombre_imagen_final;

				// Same overlay order as the photo list, but the unsolved flags live in
				// "puzzles_media" and use the drawable name as the key.
				boolean llave = dbHelperFuncation(llave0 + String.valueOf(valor_pieza), nombre_puzzle);
				if (llave == true) {

					res = ImageGameDone(res);
				}

				final int nombre_de_llave = mprefsn.getInt(nombre_puzzle + "_" + String.valueOf(valor_pieza), 0);
				if (nombre_de_llave == 1) {

					res = imageGameNoSolve(res);
				}
				dImage.setMaxHeight(scrr_res_ancho / 3);
				dImage.setMaxWidth(scrr_res_ancho / 3);
				dImage.setImageBitmap(res);
				dButton.setBackgroundResource(R.drawable.marco_button);

				dImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
				dImage.setAdjustViewBounds(false);

				// The id equals the resource suffix, so the listener rebuilds the drawable name
				// from v.getId() and the current prefix.
				int id2 = n;
				dButton.setId(id2);

				if (preferences.getInt("num_sonido", 1) == 0) {
					dButton.setSoundEffectsEnabled(false);
				}

				dButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						SharedPreferences.Editor editor = preferences.edit();

						// Raises the shared ad counter without the reset check used for photo
						// taps.
						val_contador = preferences.getInt("valor_ads", 0);

						editor.putInt("valor_ads", ++val_contador);

						editor.commit();

						destinationIntent = new Intent(ImageSelectionActivity.this, BtsStaticGamePlayActivity.class);

						int id = v.getId();

						String name = nameImage + id;

						destinationIntent.putExtra("nombre_imagen", name);

						// "para_cargar" is sent only when the unsolved flag is 1; otherwise the
						// extra is absent.
						if (nombre_de_llave == 1)
							destinationIntent.putExtra("para_cargar", 1);

						// verifica si el scrollbar se ha hecho scroll
						editor.putInt("posicion_frame", ((ScrollView) findViewById(R.id.scrollView2))
								.getScrollY());

						editor.commit();

						startActivity(destinationIntent);

						finish();
					}
				});

				GridLayout.Spec rowSpec = null;
				GridLayout.Spec columnSpec = null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
					columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
				}
				GridLayout.LayoutParams lp3 = new GridLayout.LayoutParams(rowSpec, columnSpec);

				card.addView(bLayout1);

				// Inserting at index s keeps the cards in image order.
				mGridLayout.addView(card, s);
				well++;
			}

		mBoton.addView(mGridLayout);

		// Scroll Bar Position
		if (posicion_frame == 1) {

			final ScrollView scrollView2 = (ScrollView) findViewById(R.id.scrollView2);
			Handler myHandler = new Handler();

			myHandler.postDelayed(new Runnable() {
				public void run() {
					scrollView2.scrollTo(0, preferences.getInt(
							"posicion_frame", 0));
					posicion_frame = 0;
				}
			}, 100);

		}

	}//Fin del metodo setBigImages.

	/**
	 * Builds the category strip in contenedor_selec1. Each of the 11 icons shows its category's
	 * first image at 28% of the screen width. The icon at posicion gets the stroked border.
	 * Tapping a different icon moves the border, rebuilds the grid, persists "posicion" and clears
	 * posicion_frame so the new grid is not scrolled. Tapping the highlighted icon does nothing.
	 */
	public void setSmallImages() {

		int padd = scrr_res_ancho * 4 / 100;

		final SharedPreferences.Editor mEditor = preferences.edit();

		int scrr_res_ancho2 = scrr_res_ancho * 28 / 100; // tamaño icono

		final LinearLayout mBoton = (LinearLayout) findViewById(R.id.contenedor_selec1);

		String images_icono = "j_hope1";

		String images_woman = "jennie1";

		String images_mujer1 = "jimin1";

		String images_mujer = "jin1";

		String images_woman2 = "jisoo1";

		String images_geek = "jungkook1";

		String images_sport = "lisa1";

		String images_tamagochis = "rm1";

		String images_colores = "rose1";

		String images_music = "suga1";

		String images_avi = "v1";

		String boton[] = null;

		// Index in this array is the category index used by posicion and setBigImages.
		boton = new String[] {

				images_icono, images_woman,
				images_mujer1, images_mujer, images_woman2, images_geek, images_sport,
				images_tamagochis, images_colores, images_music, images_avi,
		}; //acceder a array

		// One border drawable is shared, and only the highlighted button holds it, because the
		// previous one is reset to the frame resource.
		final GradientDrawable gd = new GradientDrawable();
		gd.setStroke(SliceSizeDrag.sliceSizeStroke(this, 1),
				color_layout);
		gd.setColor(Color.TRANSPARENT);

		for (int i = 0; i < boton.length; i++) {

			final FrameLayout vLayout2 = new FrameLayout(this);

			vLayout2.setPadding(0, 0, 0, padd);
			mBoton.addView(vLayout2);

			ImageView dImage2 = new ImageView(this);
			vLayout2.addView(dImage2);

			final Button dButton2 = new Button(this);
			dButton2.setId(i);

			dButton2.setBackgroundResource(R.drawable.marco_button);

			// Initial highlight for the saved category; vIcon stays null if no index matches.
			if (i == posicion) {
				dButton2.setBackgroundDrawable(gd);
				vIcon = dButton2;

			}
			vLayout2.addView(dButton2);

			int id = getResources().getIdentifier(boton[i],
					"drawable", getPackageName());

			Bitmap bb = BitmapFactory.decodeResource(getResources(), id);

			bb = Bitmap.createScaledBitmap(bb, scrr_res_ancho2,
					scrr_res_ancho2, true);

			dImage2.setImageBitmap(bb);// asignamos la imagen al boton.

			dImage2.setScaleType(ImageView.ScaleType.FIT_XY);

			dImage2.setAdjustViewBounds(true);

			//sonido
			int s = preferences.getInt("num_sonido", 1);

			if (s == 0) {
				dButton2.setSoundEffectsEnabled(false);

			}
			// Evento clic en el boton foto, establecer la categoría.
			dButton2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// With no highlighted icon, any tap selects; otherwise only a tap on a
					// different icon does.
					if (vIcon != null) {
						if (v.getId() != vIcon.getId()) {
							v.setBackgroundDrawable(gd);

							posicion = v.getId();

							// setBigImages reads the updated posicion field, so posicion must be
							// assigned before this call.
							setBigImages();
							if (vIcon != null)
								vIcon.setBackgroundResource(R.drawable.marco_button);
							// dButton2 is the button this listener belongs to, the same view as v.
							vIcon = dButton2;

							mEditor.putInt("posicion", posicion);

							mEditor.commit();

							posicion_frame = 0;

						}

					} else {
						v.setBackgroundDrawable(gd);

						posicion = v.getId();

						setBigImages();
						if (vIcon != null)
							vIcon.setBackgroundResource(R.drawable.marco_button);
						vIcon = dButton2;

						mEditor.putInt("posicion", posicion);

						mEditor.commit();

						posicion_frame = 0;

					}
				}
			});

		}

	}
}
