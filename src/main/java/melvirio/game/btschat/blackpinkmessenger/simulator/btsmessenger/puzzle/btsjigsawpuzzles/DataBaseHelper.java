/*
 * Records a finished or cleared puzzle both in the SQLite database "DBPuntuacion", opened through
 * DataBaseSQLiteHelper, and in SharedPreferences. selectImageGalleryOrAppl drives the sequence. It
 * deletes the Partidas row keyed by name and piece count, clears a media preference, marks the
 * image in Hechos, bumps a per-piece-count counter and keeps the lowest time. Each database method
 * opens and closes its own handle. createDirectory separately saves a bitmap as a JPEG file.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Log;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import java.io.File;
import java.io.FileOutputStream;

public class DataBaseHelper {

	public Context context;

	public DataBaseHelper(Context context) {
		this.context = context;
	}


	/**
	 * Writes the bitmap as a JPEG at quality 100 into an "ajpk-tmp" folder, created with mkdirs,
	 * under the external files folder named after app_name. An existing file of the same name is
	 * deleted first, write errors are only printed, and tmp.smg in that folder is then removed if
	 * present.
	 */
	public void createDirectory (String nombre_fichero, Bitmap bitmap)
	{

		String applicationName = context.getString(R.string.app_name);
		final String libraryUrl =  context.getExternalFilesDir(applicationName).getAbsolutePath() + "/ajpk-tmp";

		File folder = new File(libraryUrl);
		folder.mkdirs();

		FileOutputStream out;
		File file = new File(folder, nombre_fichero);
		if(file.exists()) {
			file.delete();
		}
		try
		{
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		String mPath = "";
		mPath = context.getExternalFilesDir(context.getString(R.string.app_name)) + "/ajpk-tmp/tmp.smg";
		File tmpfile = new File(mPath);
		if (tmpfile.exists())
		{
			if (tmpfile.delete())
			{
				Log.e("-->", "Deleted SuccessFully:" + mPath);
			}
			else
			{

				Log.e("-->", "no Dalete File:" + mPath);
			}
		}

	}

	public void daleteImageFromGallery(String nombre)
	{

		SQLiteDatabase db = new DataBaseSQLiteHelper(context,
				"DBPuntuacion", null, 1).getWritableDatabase();

		String[] argumentos = {nombre};
		if (db != null)
		{
			db.delete("Partidas", "nombre=?", argumentos);
			db.close();
		}


	}

	public void insertImageFomeGallery(String nombre, String columna)
	{
		SQLiteDatabase db = new DataBaseSQLiteHelper(context,"DBPuntuacion", null, 1).getWritableDatabase();
		// The column is "nombre" plus the piece count, so columna "36" gives nombre36. Only the
		// counts in the Hechos schema (16, 36, 64, 100, 144, 196, 256) name a real column.
		String Columna = "nombre" + columna;

		if (db != null)
		{
			Cursor filas = db.query("Hechos", new String[]{"nombre"}, "nombre=?", new String[]{nombre}, null, null, null);

			// Exactly one matching row is updated in place; any other count, zero included,
			// inserts a new row holding the name and 1.
			if (filas.getCount() == 1)
			{
				ContentValues valores = new ContentValues();
				valores.put(Columna, "1");
				db.update("Hechos", valores, "nombre=?", new String[]{nombre});


			}
			else
			{
				String cadenaSQL = "INSERT INTO  Hechos(nombre," + Columna
						+ ") SELECT * FROM (" + "SELECT ? ,1)";
				db.execSQL(cadenaSQL, new Object[]{nombre});
			}

			db.close();
		}
	}


	public void prefMediaData(String nombre, String MediaName) {

		SharedPreferences mediaPreference = context.getSharedPreferences(MediaName, Context.MODE_PRIVATE);

		if(mediaPreference.contains(nombre))
		{
			mediaPreference.edit().remove(nombre).commit();
		}

	}

	public void prefsEdit(int puntuacion,  String nombre)
	{
		SharedPreferences misPreferencias = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);

		final String clave = "crono" + nombre;
		// A stored 0 also means no time has been saved yet, so the first time is always stored.
		// After that, only a smaller time replaces it: with 120 stored, a new 95 is saved and a
		// new 130 leaves 120.
		int mejor_puntuacion = misPreferencias.getInt(clave, 0);

		//Guarda la mejor puntuación.
		if (mejor_puntuacion == 0 || (puntuacion < mejor_puntuacion))
		{
			misPreferencias.edit().putInt(clave, puntuacion).commit();
		}
	}

	public  int selectImageGalleryOrAppl(String nombre, int seleccion, int estilo , int cargada, String piezas, long crono)
	{
		// Narrowing the long to int keeps only its low 32 bits when the value lies outside the int
		// range.
		int cronoPartida = (int)crono;

		// Both branches delete the Partidas row keyed "nombre_piezas", so nombre "a" with piezas
		// "36" gives "a_36". Seleccion -1 clears that key from puzzles_media, and any other value
		// clears it from fotos_media.
		if(seleccion == -1)
		{
			daleteImageFromGallery(nombre + "_" + piezas);
			prefMediaData(nombre + "_" + piezas, "puzzles_media");
		}


		if(seleccion != -1)
		{
			daleteImageFromGallery(nombre + "_" + piezas);
			prefMediaData(nombre + "_" + piezas, "fotos_media");
		}

		//Añado la imagen que he seleccionado.
		insertImageFomeGallery(nombre, piezas);

		// estilo is handed on as the column, which updateImageGallery does not read; the return value
		// is always 0.
		int cronoHechos = updateImageGallery(piezas, estilo, cronoPartida);

		//Guardamos la mejor puntuación.
		prefsEdit(cronoPartida, piezas);

		return cronoHechos;
	}






	public int updateImageGallery(String name, int columna, int puntuacion)
	{
        int veces = 0;

		// Asking SQLiteOpenHelper for a writable database creates or upgrades the schema when
		// needed; the handle is closed straight away.
		SQLiteDatabase db = new DataBaseSQLiteHelper(context,
				"DBPuntuacion", null, 1).getWritableDatabase();

        if(db != null) {
            db.close();
        }
/*----------------------------------------------forma de leer de los PREF. XML --*/
        SharedPreferences misPreferencias = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        // Obtenemos el numero de veces del valor de la clave piezas
        veces = misPreferencias.getInt(name, 0);
        // The pre-increment stores the new count, so a stored 3 becomes 4 and a missing key
        // becomes 1.
        misPreferencias.edit().putInt(name, ++veces).commit();

        return 0;
	}
}
