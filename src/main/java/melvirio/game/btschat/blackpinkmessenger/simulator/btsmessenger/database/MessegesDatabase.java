/*
 * Stores scripted-chat messages in one SQLite table keyed by user id and messenger type.
 * AddMessege writes a MessageModel and stores the new row id back into it. query returns the
 * matching rows by msg_id; CheckMessegesByUserMessenger counts them and getMessegesByUserMsg maps
 * them back to MessageModels. All of these go through the database field that open() sets.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.MessageModel;

import java.util.ArrayList;

/**
 * The messages shown in the scripted chats, per contact (user id) and messenger type, oldest
 * first; methods use the field database, so open() must run first.
 */
public class MessegesDatabase extends SQLiteOpenHelper {

    public static final String DB_NAME = "messeges.db";
    public static final int DB_VERSION = 1;
    public static final String MSG_TBL = "messeges_table";
    public SQLiteDatabase database;

    public MessegesDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + MSG_TBL + "(msg_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER,"
                + " messengertype INTEGER, pos_id INTEGER, show_time INTEGER, isfromme INTEGER,"
                + " msg_content TEXT, msg_date TEXT, msg_img TEXT, sender_id INTEGER)");
    }

    /**
     * No upgrade steps: with DB_VERSION at 1, onCreate is the only path that builds the schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        database = getWritableDatabase();
    }

    public void AddMessege(int userId, MessageModel m) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("messengertype", m.getMessengertype());
        values.put("pos_id", m.getPos_id());
        values.put("show_time", m.getShow_time());
        values.put("isfromme", m.getIsfromme());
        values.put("msg_content", m.getMsg_content());
        values.put("msg_date", m.getMsg_date());
        values.put("msg_img", m.getMsg_img());
        values.put("sender_id", m.getSender_id());
        // insert returns the new row id, or -1 on failure, and that value becomes the model's
        // msg_id.
        m.setMsg_id((int) database.insert(MSG_TBL, null, values));
    }

    public boolean CheckMessegesByUserMessenger(int userId, int messengerType) {
        // Loads every matching row only to test whether there is at least one.
        Cursor c = query(userId, messengerType);
        boolean found = c.getCount() > 0;
        c.close();
        return found;
    }

    public ArrayList<MessageModel> getMessegesByUserMsg(int userId, int messengerType) {
        Cursor c = query(userId, messengerType);
        ArrayList<MessageModel> list = new ArrayList<>();
        while (c.moveToNext()) {
            MessageModel m = new MessageModel();
            // Columns are looked up by name, so they follow the schema in onCreate rather than the
            // column order.
            m.setMsg_id(c.getInt(c.getColumnIndex("msg_id")));
            m.setMessengertype(c.getInt(c.getColumnIndex("messengertype")));
            m.setPos_id(c.getInt(c.getColumnIndex("pos_id")));
            m.setShow_time(c.getInt(c.getColumnIndex("show_time")));
            m.setIsfromme(c.getInt(c.getColumnIndex("isfromme")));
            m.setMsg_content(c.getString(c.getColumnIndex("msg_content")));
            m.setMsg_date(c.getString(c.getColumnIndex("msg_date")));
            m.setMsg_img(c.getString(c.getColumnIndex("msg_img")));
            m.setSender_id(c.getInt(c.getColumnIndex("sender_id")));
            list.add(m);
        }
        c.close();
        return list;
    }

    public Cursor query(int userId, int messengerType) {
        // msg_id is AUTOINCREMENT, so ordering by it lists messages in insertion order. Both ids
        // are bound as parameters, and the caller must close the returned cursor.
        return database.rawQuery("SELECT * FROM " + MSG_TBL + " WHERE user_id = ? AND messengertype = ? ORDER BY msg_id",
                new String[]{String.valueOf(userId), String.valueOf(messengerType)});
    }
}
