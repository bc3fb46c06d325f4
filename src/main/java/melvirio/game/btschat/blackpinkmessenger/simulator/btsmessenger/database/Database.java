/*
 * Manages rings.db, a down_table that records saved items by name, directory and file path. Before
 * a name is stored or looked up, each apostrophe becomes an underscore and each space a hyphen, so
 * "Don't Stop" is kept as "Don_t-Stop". AddGameData, getAllGameData, DeleteData and isExistDown
 * use the shared database field and need open() first. validRecord, isDown and getPath assign that
 * field themselves and then match a name plus directory against the first row returned.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.DownModel;

import java.util.ArrayList;

public class Database extends SQLiteOpenHelper {
	
	public static final String DB_NAME="rings.db";
	public static final int DB_VERSION=1;
	/**
	 * Null until open(), validRecord(), isDown() or getPath() assigns it; the other methods read
	 * it directly.
	 */
	public SQLiteDatabase database;
	

	/**
	 * The column names below are instance fields rather than static, so they exist only on a
	 * constructed Database.
	 */
	public static final String DOWN_TBl="down_table";
	public String DOWN_ID="id";
	public String DOWN_NAME="audio_name";
	public String DOWN_DIR="dir_name";
	public String DOWN_AUDIOLINK="audio_path";

	
	public String CREATE_DOWN="Create table "+DOWN_TBl+"("+
					DOWN_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
							DOWN_NAME+" TEXT,"+
							DOWN_DIR+" TEXT,"+
							DOWN_AUDIOLINK+" TEXT)";
	
	public Database(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Runs only when rings.db does not exist yet; onUpgrade below is empty, so schema changes
		// never reach existing installs.
		db.execSQL(CREATE_DOWN);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	/**
	 * Needs open() first. The name is normalized the same way as in the lookups, so a later
	 * validRecord, isDown, getPath or DeleteData call with the raw name finds this row.
	 */
	public void AddGameData(DownModel downModel) {
		String name = downModel.getName();
		if (name.contains("'")) {
			name = name.replace("'", "_");
		}
		if (name.contains(" ")) {
			name = name.replace(" ", "-");
		}

		ContentValues values = new ContentValues();
		values.put(DOWN_NAME, name);
		values.put(DOWN_DIR, downModel.getDir());
		values.put(DOWN_AUDIOLINK, downModel.getPath());
		database.insert(DOWN_TBl, null, values);


	}
	public ArrayList<DownModel> getAllGameData() {
		Cursor cursor = database.rawQuery("select * from " + DOWN_TBl, null);
		ArrayList<DownModel> downList = new ArrayList<>();
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			DownModel downModel = new DownModel();
			downModel.setId(cursor.getInt(cursor.getColumnIndex(DOWN_ID)));
			String name;
			name=cursor.getString(cursor.getColumnIndex(DOWN_NAME));
			// Stored names pass through AddGameData's replacement, so this mapping mainly affects
			// rows written some other way.
			if (name.contains("'"))
			{
				name=name.replace("'","_");
			}
			downModel.setName(name);
			downModel.setDir(cursor.getString(cursor.getColumnIndex(DOWN_DIR)));
			downModel.setPath(cursor.getString(cursor.getColumnIndex(DOWN_AUDIOLINK)));
			downList.add(downModel);
			cursor.moveToNext();
		}

		return downList;
	}

	/**
	 * Normalizes the name as AddGameData does, then deletes the rows whose directory equals s and
	 * whose name equals the normalized name, both bound as arguments.
	 */
	public void DeleteData(String name, String s) {
		if (name.contains("'")) {
			name = name.replace("'", "_");
		}
		if (name.contains(" ")) {
			name = name.replace(" ", "-");
		}
		database.delete(DOWN_TBl, DOWN_DIR + " =?" +
				" AND " +
				DOWN_NAME + "=?", new String[]{String.valueOf(s), name});
	}
	/**
	 * Returns true when the table holds at least one row of any kind.
	 */
	public boolean isExistDown() {
		Cursor cursor = database.rawQuery("select * from " + DOWN_TBl, null);
		if (cursor.getCount() > 0) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}
	
	public boolean validRecord(String name,String result) {
		database = getReadableDatabase();
		if (name.contains("'")) {
			name = name.replace("'", "_");
		}
		if (name.contains(" ")) {
			name = name.replace(" ", "-");
		}
		// The query filters by name only. If several rows share a name, only the first row's
		// directory is compared with result below.
		String selectQuery = "select * from " + DOWN_TBl + " where " + DOWN_NAME + " = '" + name + "'";
		Log.d("TAG", "is valid record arguments" + name + "...." + result);
		Cursor cursor = database.rawQuery(selectQuery, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			String DATA_NAME = cursor.getString(cursor.getColumnIndex(DOWN_NAME));
			String DATA_DIR = cursor.getString(cursor.getColumnIndex(DOWN_DIR));
			Log.d("TAG", "Database data..." + DATA_NAME + "...." + DATA_DIR + "...is valid record arguments" + name + "...." + result);
			// Directory and name are compared ignoring case. For example, a stored dir of
			// "Ringtones" matches a result of "ringtones".
			if (DATA_NAME.equalsIgnoreCase(name) && DATA_DIR.equalsIgnoreCase(result)) {
				Log.d("TAG", "DOWNNAME" + DATA_NAME + "passing name" + name);
				cursor.close();
				return true;
			} else {
				return false;
			}
		}
		cursor.close();
		return false;
	}

	/**
	 * Gives the same answer as validRecord for the same inputs, without the argument logging.
	 */
	public boolean isDown(String name,String result) {
		database = getReadableDatabase();
		if (name.contains("'")) {
			name = name.replace("'", "_");
		}
		if (name.contains(" ")) {
			name = name.replace(" ", "-");
		}
		String selectQuery = "select * from " + DOWN_TBl + " where " + DOWN_NAME + " = '" + name + "'";
		Cursor cursor = database.rawQuery(selectQuery, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			String DATA_NAME = cursor.getString(cursor.getColumnIndex(DOWN_NAME));
			String DATA_DIR = cursor.getString(cursor.getColumnIndex(DOWN_DIR));
			if (DATA_NAME.equalsIgnoreCase(name) && DATA_DIR.equalsIgnoreCase(result)) {
				Log.d("TAG", "DOWNNAME" + DATA_NAME + "passing name" + name);
				cursor.close();
				return true;
			} else {
				return false;
			}
		}
		cursor.close();
		return false;
	}
	
	public void open(){
		database = getWritableDatabase();
	}

	/**
	 * Returns the stored file path when the first row with this normalized name has the given
	 * directory (ignoring case), and null otherwise, including when no row has the name.
	 */
	public String getPath(String name, String result) {
		database = getReadableDatabase();
		if (name.contains("'"))
		{
			name=name.replace("'","_");
		}
		if (name.contains(" "))
		{
			name=	name.replace(" ","-");
		}
		String selectQuery = "select * from " + DOWN_TBl + " where " + DOWN_NAME + " = '" + name + "'";
		Cursor cursor = database.rawQuery(selectQuery, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			String DATA_NAME = cursor.getString(cursor.getColumnIndex(DOWN_NAME));
			String DATA_DIR = cursor.getString(cursor.getColumnIndex(DOWN_DIR));
			if (DATA_NAME.equalsIgnoreCase(name) && DATA_DIR.equalsIgnoreCase(result)) {
				Log.d("TAG", "DOWNNAME" + DATA_NAME + "passing name " + result);
				// The path is read before the cursor is closed, because the cursor's columns can't
				// be read after close.
				String DATA_AUDIOLINK = cursor.getString(cursor.getColumnIndex(DOWN_AUDIOLINK));
				cursor.close();
				return DATA_AUDIOLINK;
			} else {
				return null;
			}
		}
		cursor.close();
		return null;
	}

	
}
