/*
 * Defines the SQLite schema that DataBaseHelper uses. Partidas holds name, style, positions,
 * groups and a time; Hechos holds one flag column per piece count; GameTimer holds time and count
 * columns per piece count. onCreate builds all three tables, while onUpgrade rebuilds only
 * Partidas.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseSQLiteHelper extends SQLiteOpenHelper {

	public String sqlCreatePartidas = "CREATE TABLE Partidas"

			+ " (estilo INTEGER, ajuste INTEGER, ordenar INTEGER, nombre TEXT, posicion_x TEXT, posicion_y TEXT, grupos INTEGER, "
			+ "pos_grupos TEXT, tiempo LONG)";

	/**
	 * The suffixes 16 to 256 are the squares 4x4 through 16x16. DataBaseHelper builds a column
	 * name as "nombre" plus the piece count, so any count it passes must match one of these.
	 */
	public String sqlCreateHechos = "CREATE TABLE Hechos"
			+ " (nombre TEXT, nombre16 INTEGER, nombre36 INTEGER , nombre64 INTEGER, nombre100 INTEGER, nombre144 INTEGER, nombre196 INTEGER, nombre256 INTEGER)";

	public String sqlCreateGameTimer = "CREATE TABLE GameTimer "
			+ " (nombre TEXT, crono16 INTEGER, crono36 INTEGER , crono64 INTEGER, crono100 INTEGER, crono144 INTEGER, "
			+ "crono196 INTEGER, crono256 INTEGER, hechos16 INTEGER , hechos36 INTEGER, hechos64 INTEGER, hechos100 INTEGER, hechos144 INTEGER, hechos196 INTEGER, hechos256 INTEGER)";



	public DataBaseSQLiteHelper(Context contexto, String nombre, SQLiteDatabase.CursorFactory factory, int version)
	{
		super(contexto, nombre, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(sqlCreatePartidas);
		db.execSQL(sqlCreateHechos);
		db.execSQL(sqlCreateGameTimer);
	}

	/**
	 * The drop runs before the table is recreated, so every Partidas row is lost whenever the
	 * version number changes.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// eliminamos la versión anterior de la tabla
		db.execSQL("DROP TABLE IF EXISTS Partidas");

		// creamos la nueva versión de las tablas Partidas, Hechos y GameTimer
		db.execSQL(sqlCreatePartidas);
		// Hechos and GameTimer keep their saved rows; they are only created when missing.
		db.execSQL(sqlCreateHechos.replace("CREATE TABLE", "CREATE TABLE IF NOT EXISTS"));
		db.execSQL(sqlCreateGameTimer.replace("CREATE TABLE", "CREATE TABLE IF NOT EXISTS"));
	}
}
