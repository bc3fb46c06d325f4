/*
 * Stores chat messages for the custom chat screen in one SQLite table, tb_savemsg, where the
 * position column groups rows into conversations and id identifies each row. Each insert method
 * writes a different subset of columns for text, image, sticker or color rows. The readers select
 * by position and map rows onto CustomMessageModel or MessageModel. getMessage,
 * CheckMessegesByUserMessenger and getMessegesByUserMsg query through the shared database field,
 * which only open() assigns; getMessage calls open() itself. The other methods take their own
 * handle from the helper.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.databaseCustomChat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.modelCustomChat.CustomMessageModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.MessageModel;

import java.util.ArrayList;

public class CChatSaveMSgDB extends SQLiteOpenHelper {

    /**
     * Connection assigned by open() and used by the position queries that do not fetch their own
     * handle; it is null until open() runs.
     */
    public SQLiteDatabase database;

    public CChatSaveMSgDB(Context context) {
        // Database file db_savemsg at schema version 1; raising the version runs onUpgrade, which
        // discards every saved row.
        super(context, "db_savemsg", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters because getLastPositionChat reads by index: id 0, position 1, body
        // 2, color 3, type 4, uriAvatar 5, isMe 6, sticker 7, likee 8, date 9. Inserts never set
        // id, so SQLite assigns it as the integer primary key.
        db.execSQL("CREATE TABLE tb_savemsg(id INTEGER PRIMARY KEY NOT NULL ,position INTEGER,body TEXT,color TEXT,type INTEGER,uriAvatar TEXT,isMe TEXT,sticker TEXT DEFAULT NULL,likee INTEGER DEFAULT NULL,date DATETIME)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades keep no data: the table is dropped and rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS tb_savemsg");
        onCreate(db);
    }

    public void open() {
        database = this.getWritableDatabase();
    }

    /**
     * Replaces the avatar on every row with the given position, not on a single message, so a
     * whole conversation picks up the new avatar; the result is true whether or not any row
     * matched.
     */
    public boolean updateChat(CustomMessageModel ListModel, int isPosition) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("uriAvatar", ListModel.getUriAvatar());
        db.update("tb_savemsg", contentValues, "position=" + isPosition, null);
        db.close();
        return true;
    }



    // INSERT_IMAGE
    public boolean insertImage(CustomMessageModel ListModel) {

        // Image rows store an empty string for body, sticker and likee instead of leaving them
        // NULL.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("position", ListModel.getPosition());
        contentValues.put("body", "");
        contentValues.put("isMe", ListModel.getIsMe());
        contentValues.put("color", ListModel.getColor());
        contentValues.put("type", ListModel.getType());
        contentValues.put("uriAvatar", ListModel.getUriAvatar());
        contentValues.put("sticker", "");
        contentValues.put("likee", "");
        contentValues.put("date", ListModel.getDate());
        db.insert("tb_savemsg", null, contentValues);
        return true;
    }

    // INSERT_STICKER
    public boolean insertSticker(CustomMessageModel ListModel) {

        // Only position, avatar, type, color and sticker are written, so body, isMe and date stay
        // NULL for sticker rows.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("position", ListModel.getPosition());
        contentValues.put("uriAvatar", ListModel.getUriAvatar());
        contentValues.put("type", ListModel.getType());
        contentValues.put("color", ListModel.getColor());
        contentValues.put("sticker", ListModel.getSticker());
        db.insert("tb_savemsg", null, contentValues);
        db.close();
        return true;
    }

    // INSERT_COLOR
    public boolean insertColor(CustomMessageModel ListModel) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // A color row carries only position and color; every other column is left NULL.
        contentValues.put("position", ListModel.getPosition());
        contentValues.put("color", ListModel.getColor());

        db.insert("tb_savemsg", null, contentValues);
        db.close();
        return true;
    }


    // INSERT_MSG
    public boolean insertChat(CustomMessageModel ListModel) {

        // Same columns as insertImage but with the real body text. The helper hands out one shared
        // instance, so closing db here also closes the connection held in database, and open()
        // must run again before the field-based queries.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("position", ListModel.getPosition());
        contentValues.put("body", ListModel.getBody());
        contentValues.put("isMe", ListModel.getIsMe());
        contentValues.put("color", ListModel.getColor());
        contentValues.put("type", ListModel.getType());
        contentValues.put("uriAvatar", ListModel.getUriAvatar());
        contentValues.put("sticker", "");
        contentValues.put("likee", "");
        contentValues.put("date", ListModel.getDate());
        db.insert("tb_savemsg", null, contentValues);
        db.close();
        return true;
    }

    public boolean deleteItemFake(int ItemId) {

        SQLiteDatabase db = this.getWritableDatabase();
        // The id is passed as a bound argument, so only the row with that primary key is removed;
        // an unknown id removes nothing and still returns true.
        db.delete("tb_savemsg", "id=?", new String[]{String.valueOf(ItemId)});
        db.close();
        return true;
    }

    public ArrayList<CustomMessageModel> getMessage(int isPosition) {
        // open() stores the writable connection in database, which the query below uses; the next
        // call's result is discarded.
        open();
        this.getWritableDatabase();
        String selection = "SELECT * FROM tb_savemsg WHERE position = " + isPosition;
        Cursor cursor = database.rawQuery(selection, null);

        ArrayList<CustomMessageModel> arrayList = new ArrayList<>();
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CustomMessageModel msgModel = new CustomMessageModel();
                // Only id, position, uriAvatar, body, isMe, type and date are mapped; color,
                // sticker and likee are not read back here.
                msgModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                msgModel.setPosition(cursor.getInt(cursor.getColumnIndex("position")));
                msgModel.setUriAvatar(cursor.getString(cursor.getColumnIndex("uriAvatar")));
                msgModel.setBody(cursor.getString(cursor.getColumnIndex("body")));
                msgModel.setIsMe(cursor.getString(cursor.getColumnIndex("isMe")));
                msgModel.setType(cursor.getInt(cursor.getColumnIndex("type")));
                msgModel.setDate(cursor.getString(cursor.getColumnIndex("date")));
                System.out.println("path====" + cursor.getString(cursor.getColumnIndex("uriAvatar")));
                arrayList.add(msgModel);
                cursor.moveToNext();
            }
        }
        return arrayList;
    }

    public CustomMessageModel getLastPositionChat(int isPosition) {
        SQLiteDatabase db1 = this.getReadableDatabase();
        // The highest id within the position is normally the latest insert. For example, ids 4, 9
        // and 12 for position 2 yield row 12.
        Cursor cursor = db1.rawQuery("SELECT * FROM tb_savemsg WHERE position = " + isPosition + " ORDER BY ID DESC LIMIT 1 ", null);
        // When no row exists for that position, or no cursor came back, whatever was opened is
        // released and null is returned.
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            db1.close();
            return null;
        }
        // Reads by column index: position (parsed back to an int from its text form), then body,
        // isMe, sticker and date, following the CREATE TABLE layout.
        CustomMessageModel lastModel = new CustomMessageModel(Integer.parseInt(cursor.getString(1)), cursor.getString(2), cursor.getString(6),
                cursor.getString(7), cursor.getString(9));
        db1.close();
        return lastModel;
    }


    public int getDataCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts rows across all positions by running a full select and taking its row count.
        String countQuery = "SELECT  * FROM tb_savemsg";
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }

    public void closeDataBase() {

        // Does nothing when open() never ran or the connection is already closed.
        if (database == null || !database.isOpen()) {
            return;
        }
        database.close();
    }

    public void deleteAllChat() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The null where clause removes every row of every position.
        db.delete("tb_savemsg", null, null);
        db.close();
    }

    public boolean CheckMessegesByUserMessenger(int id_user) {

        // Needs open() first, because it queries through database. id_user is matched against
        // position, and the result is true when that conversation has at least one row.
        String selectQuery = "select * from tb_savemsg where position = " + id_user;
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public void deleteAll(int id_user) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes the whole conversation whose position equals id_user.
        db.delete("tb_savemsg", "position=" + id_user, null);
        db.close();
    }

    public ArrayList<MessageModel> getMessegesByUserMsg(int id_user) {

        String selectQuery = "select * from tb_savemsg where position = " + id_user;

        // Also depends on a prior open(). Each row becomes a MessageModel: id becomes the message
        // id, and type, position, date, body (as content) and uriAvatar (as image) are copied
        // across.
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList<MessageModel> msgesList = new ArrayList<>();

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                MessageModel msgModel = new MessageModel();
                msgModel.setMsg_id(cursor.getInt(cursor.getColumnIndex("id")));
                msgModel.setMessengertype(cursor.getInt(cursor.getColumnIndex("type")));
                msgModel.setPos_id(cursor.getInt(cursor.getColumnIndex("position")));
                msgModel.setMsg_date(cursor.getString(cursor.getColumnIndex("date")));
                msgModel.setMsg_content(cursor.getString(cursor.getColumnIndex("body")));
                msgModel.setMsg_img(cursor.getString(cursor.getColumnIndex("uriAvatar")));

                msgesList.add(msgModel);
                cursor.moveToNext();
            }
        }
        return msgesList;
    }


}
