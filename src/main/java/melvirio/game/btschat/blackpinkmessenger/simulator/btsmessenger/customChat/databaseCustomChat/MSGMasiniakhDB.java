/*
 * Keeps a second, separate message store in MSG.db, table MsgTable, where every column except the
 * autoincrement id holds text. Rows go in and come out as MessageMasiniAkh objects.
 * AddContactData, DeleteContact, UpdateContactData, getMessage and isFav all run through the
 * database field, so open() or validRecord, which both assign it, must come first. insertNote
 * fetches its own handle and closes it only when it differs from that field.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.databaseCustomChat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class MSGMasiniakhDB extends SQLiteOpenHelper {


    public static final String DB_NAME = "MSG.db";
    public static final int DB_VERSION = 1;
    public static final String Contact_TBl = "MsgTable";

    /**
     * position and type are TEXT here, unlike the integer columns of tb_savemsg. AUTOINCREMENT
     * keeps ids from being reused after deletes.
     */
    public String CREATE_Contact ="Create table MsgTable(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "position TEXT," +
            "uriAvatar TEXT," +
            "body TEXT," +
            "isMe TEXT," +
            "type TEXT," +
            "date TEXT " +")";

    public SQLiteDatabase database;


    public MSGMasiniakhDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_Contact);
    }

    /**
     * Left empty, so a version bump keeps the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void open() {
        database = this.getWritableDatabase();
    }

    public void AddContactData(MessageMasiniAkh dpCategoryModel) {
        ContentValues values = new ContentValues();
        values.put("position", dpCategoryModel.getPosition());
        values.put("uriAvatar", dpCategoryModel.getImagepath());
        values.put("body", dpCategoryModel.getMessgae());
        values.put("isMe", dpCategoryModel.getIsMe());
        values.put("type", dpCategoryModel.getMsgType());
        values.put("date", dpCategoryModel.getTime());
        // Needs open() first; the new row gets the next autoincrement id.
        database.insert(Contact_TBl, null, values);
    }

    public void DeleteContact(int id) {
        database.delete(Contact_TBl, "id=" + id + "", null);
    }

    public void UpdateContactData(MessageMasiniAkh dpCategoryModel) {
        ContentValues values = new ContentValues();
        values.put("position", dpCategoryModel.getPosition());
        values.put("uriAvatar", dpCategoryModel.getImagepath());
        values.put("body", dpCategoryModel.getMessgae());
        values.put("isMe", dpCategoryModel.getIsMe());
        values.put("type", dpCategoryModel.getMsgType());
        values.put("date", dpCategoryModel.getTime());
        // Matches on the model's id, so all six data columns of that row are overwritten with the
        // model's values; an id with no row changes nothing.
        String where = "id=" + dpCategoryModel.getId();
        database.update(Contact_TBl, values, where, null);
    }

    public boolean validRecord(int id) {

        // Also assigns database, so field-based calls work after this one.
        database = this.getReadableDatabase();
        String query = "select * from MsgTable where id = " + id + "";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            if (cursor.getInt(cursor.getColumnIndex("id")) == id) {
                cursor.close();
                return true;
            } else {
                return false;
            }
        } else {
            cursor.close();
            return false;
        }
    }
    public ArrayList<MessageMasiniAkh> getMessage(int isPosition) {
        // The returned handle is unused; the query relies on database already being set by open()
        // or validRecord.
        this.getWritableDatabase();
        // position is TEXT and the number is an untyped literal, so SQLite compares them as text:
        // a stored "3" matches 3, but "03" does not.
        String selection = "SELECT * FROM MsgTable WHERE position = " + isPosition;
        Cursor cursor = database.rawQuery(selection, null);
        ArrayList<MessageMasiniAkh> arrayList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                MessageMasiniAkh msgModel = new MessageMasiniAkh();
                msgModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                msgModel.setPosition(cursor.getString(cursor.getColumnIndex("position")));
                msgModel.setImagepath(cursor.getString(cursor.getColumnIndex("uriAvatar")));
                msgModel.setMessgae(cursor.getString(cursor.getColumnIndex("body")));
                msgModel.setIsMe(cursor.getString(cursor.getColumnIndex("isMe")));
                msgModel.setMsgType(cursor.getString(cursor.getColumnIndex("type")));
                msgModel.setTime(cursor.getString(cursor.getColumnIndex("date")));
                arrayList.add(msgModel);
                cursor.moveToNext();
            }
        }
        return arrayList;
    }


    public boolean insertNote(MessageMasiniAkh dpCategoryModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        Log.e("TAG", "insertNote COLUMN_AVATAR " + dpCategoryModel.getImagepath());
        ContentValues contentValues = new ContentValues();
        contentValues.put("position", dpCategoryModel.getPosition());
        contentValues.put("uriAvatar", dpCategoryModel.getImagepath());
        contentValues.put("body", dpCategoryModel.getMessgae());
        contentValues.put("isMe", dpCategoryModel.getIsMe());
        contentValues.put("type", dpCategoryModel.getMsgType());
        contentValues.put("date", dpCategoryModel.getTime());
        db.insert(Contact_TBl, null, contentValues);
        // While database is open, the helper returns that same instance, so db == database and it
        // stays open for the field-based methods. Otherwise db is a fresh connection and gets
        // closed.
        if (db != database) {
            db.close();
        }

        return true;
    }

    public boolean isFav() {
        int count = 0;
        // True when MsgTable holds at least one row, whatever its position.
        Cursor mCursor = database.rawQuery("select * from " + Contact_TBl, null);
        count = mCursor.getCount();
        if (count > 0) {
            mCursor.close();
            return true;
        } else {
            mCursor.close();
            return false;
        }
    }

}
