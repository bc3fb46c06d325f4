/*
 * Keeps one shared helper for the birthday database. onCreate builds the table and inserts
 * BIRTHDAYS in array order, so ids 1 to 11 match array positions 0 to 10. loadAll reads every row
 * back into BirthDayModel objects by column position.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.BirthDayModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The idols' birthday cards. The table is created and filled on first use, one row for each
 * member that ToolHelper seeds as a contact; the text after the last "." of image_url names the
 * card drawable.
 */
public class DatabaseAccess extends SQLiteOpenHelper {

    public static final String DB_NAME = "birthday.db";
    public static final int DB_VERSION = 1;
    public static final String TABLE = "idolbirthday";

    /**
     * Each row is name, image_url, birth_date in that order, matching the INSERT column list; for
     * V the text after the last dot is bday_v.
     */
    public static final String[][] BIRTHDAYS = {
            {"V", "R.drawable.bday_v", "1995-12-30"},
            {"Jimin", "R.drawable.bday_jimin", "1995-10-13"},
            {"Suga", "R.drawable.bday_suga", "1993-03-09"},
            {"Jungkook", "R.drawable.bday_jungkook", "1997-09-01"},
            {"Jin", "R.drawable.bday_jin", "1992-12-04"},
            {"J-Hope", "R.drawable.bday_jhope", "1994-02-18"},
            {"RM", "R.drawable.bday_rm", "1994-09-12"},
            {"Jennie", "R.drawable.bday_jennie", "1996-01-16"},
            {"Rose", "R.drawable.bday_rose", "1997-02-11"},
            {"Lisa", "R.drawable.bday_lisa", "1997-03-27"},
            {"Jisoo", "R.drawable.bday_jisoo", "1995-01-03"}};

    private static DatabaseAccess instance;

    private DatabaseAccess(Context context) {
        // Holds the application context so the shared instance does not keep the calling activity.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    /**
     * synchronized so that two threads cannot both see null and build two helpers.
     */
    public static synchronized DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (idolbirthday_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " name TEXT, image_url TEXT, birth_date TEXT)");
        for (String[] row : BIRTHDAYS) {
            // Runs only when the database file is first created. DB_VERSION stays 1 and onUpgrade
            // is empty, so later edits to BIRTHDAYS do not reach an existing database.
            db.execSQL("INSERT INTO " + TABLE + " (name, image_url, birth_date) VALUES (?, ?, ?)", row);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every card, in id order. */
    public List<BirthDayModel> loadAll() {
        ArrayList<BirthDayModel> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT idolbirthday_id, name, image_url, birth_date FROM " + TABLE + " ORDER BY idolbirthday_id", null);
        while (cursor.moveToNext()) {
            BirthDayModel model = new BirthDayModel();
            // Indexes 0 to 3 follow the SELECT column list, not the table's column order.
            model.setIdolbirthday_id(cursor.getInt(0));
            model.setName(cursor.getString(1));
            model.setImage_url(cursor.getString(2));
            model.setBirth_date(cursor.getString(3));
            list.add(model);
        }
        cursor.close();
        return list;
    }
}
