/*
 * Builds two SQLite tables from a bundled JSON asset on first open and reads them back as model
 * lists. onCreate copies each object of the JSON arrays "chatname" and "idolchat" into a row of
 * the table with the same name. loadTitles filters titles by isbts, with loadAllBTS passing 1 and
 * loadAllBlackPink passing 0. loadChat returns the idolchat rows of one chatname_id.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.LoveChatModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.LoveTimeModel;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The Love Time chat titles (table chatname) and their scripts (table idolchat), filled on
 * creation from assets/lovetime.json.
 */
public class LoveTimeDBAccess extends SQLiteOpenHelper {

    /**
     * Kept for reading the asset, because onCreate runs on the first getReadableDatabase call and
     * not in the constructor.
     */
    public Context context;

    public LoveTimeDBAccess(Context context) {
        super(context, "lovetime.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chatname(chatname_id INTEGER PRIMARY KEY, isbts INTEGER, name TEXT)");
        db.execSQL("CREATE TABLE idolchat(idolchat_id INTEGER PRIMARY KEY, chatname_id INTEGER, idol_id INTEGER, chat TEXT, chat_reply TEXT)");
        try {
            JSONObject data = new JSONObject(IOUtils.toString(context.getAssets().open("lovetime.json"), "UTF-8"));
            for (String table : new String[]{"chatname", "idolchat"}) {
                JSONArray rows = data.getJSONArray(table);
                for (int i = 0; i < rows.length(); i++) {
                    ContentValues values = new ContentValues();
                    for (Iterator<String> keys = rows.getJSONObject(i).keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        // Each JSON key becomes the column of the same name, and each value is
                        // stored as a string; SQLite type affinity turns numeric strings into
                        // integers in the INTEGER columns.
                        values.put(key, rows.getJSONObject(i).getString(key));
                    }
                    // A key that matches no column makes insert return -1, and that row is not
                    // stored; no exception is thrown.
                    db.insert(table, null, values);
                }
            }
        } catch (IOException | JSONException e) {
            // Rethrown unchecked so that a missing or malformed asset aborts creation.
            // SQLiteOpenHelper runs onCreate in a transaction, so the tables roll back and
            // creation is tried again on the next open.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<LoveTimeModel> loadAllBTS() {
        return loadTitles(1);
    }

    public ArrayList<LoveTimeModel> loadAllBlackPink() {
        return loadTitles(0);
    }

    public ArrayList<LoveTimeModel> loadTitles(int isbts) {
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM chatname WHERE isbts = ? ORDER BY chatname_id",
                new String[]{String.valueOf(isbts)});
        ArrayList<LoveTimeModel> list = new ArrayList<>();
        while (c.moveToNext()) {
            LoveTimeModel m = new LoveTimeModel();
            m.setChatname_id(c.getInt(c.getColumnIndex("chatname_id")));
            m.setIsbts(c.getInt(c.getColumnIndex("isbts")));
            m.setName(c.getString(c.getColumnIndex("name")));
            list.add(m);
        }
        c.close();
        return list;
    }

    /** The script of one title, in order. */
    public ArrayList<LoveChatModel> loadChat(int chatnameId) {
        // Ordered by idolchat_id, so the script follows the id order given in the asset.
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM idolchat WHERE chatname_id = ? ORDER BY idolchat_id",
                new String[]{String.valueOf(chatnameId)});
        ArrayList<LoveChatModel> list = new ArrayList<>();
        while (c.moveToNext()) {
            LoveChatModel m = new LoveChatModel();
            m.setIdolchat_id(c.getInt(c.getColumnIndex("idolchat_id")));
            m.setChatname_id(c.getInt(c.getColumnIndex("chatname_id")));
            m.setIdol_id(c.getInt(c.getColumnIndex("idol_id")));
            m.setChat(c.getString(c.getColumnIndex("chat")));
            m.setChat_reply(c.getString(c.getColumnIndex("chat_reply")));
            list.add(m);
        }
        c.close();
        return list;
    }
}
