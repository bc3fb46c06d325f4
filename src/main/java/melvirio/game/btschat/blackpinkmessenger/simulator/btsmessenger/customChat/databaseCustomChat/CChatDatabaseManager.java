/*
 * Stores fake chat entries in one SQLite table through SQLiteOpenHelper, which creates the table
 * on first open and, on a version change, drops and recreates it. Each row holds an autoincrement
 * id plus avatar, contact, messenger, date and status, mapped to and from ItemFakeChat. A uri
 * column is also created, but no method here writes or reads it. Each method gets its own handle
 * through getWritableDatabase or getReadableDatabase, so calls share no state beyond the database
 * file.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.databaseCustomChat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.modelCustomChat.ItemFakeChat;

import java.util.ArrayList;

public class CChatDatabaseManager
    extends SQLiteOpenHelper {
  // Database Version
  private static final int DATABASE_VERSION=1;
  // Database Name
  private static final String DATABASE_NAME="db_fakechat";
  // Table Names
  private static final String TABLE_FAKECHAT="tb_fakechat";
  // Column names
  private static final String COLUMN_ID="id";
  /**
   * Constant names differ from the SQL names: COLUMN_RECIEVE is the messenger column and
   * COLUMN_SND is the contact column. The raw queries below spell avatart, contact and messenger
   * literally, so renaming a column means changing both the constant and those strings.
   */
  private static final String COLUMN_AVATAR="avatart";
  private static final String COLUMN_RECIEVE="messenger";
  private static final String COLUMN_SND="contact";
  private static final String COLUMN_POST_DATE="date";
  private static final String COLUMN_POST_STATUS="status";
  // Table Create Statements
  private static final String CREATE_TABLE_FAKECHAT="CREATE TABLE "
      +TABLE_FAKECHAT+"("
      +COLUMN_ID+" INTEGER PRIMARY KEY AUTOINCREMENT ,"
      +COLUMN_AVATAR+" TEXT DEFAULT NULL,"
      +COLUMN_SND+" TEXT,"
      +COLUMN_RECIEVE+" TEXT,"
      +COLUMN_POST_DATE+" DATETIME,"
      +"uri TEXT,"
      +COLUMN_POST_STATUS+" TEXT"+")";

  public CChatDatabaseManager(Context context) {
    super(context,DATABASE_NAME,null,DATABASE_VERSION);
  }

  @Override
  public void onCreate(final SQLiteDatabase db) {
    db.execSQL(CREATE_TABLE_FAKECHAT);
  }

  /**
   * Inserts a new row and lets SQLite assign the id, since the item's own id is not written. It
   * returns true whatever insert reports, including -1 on failure.
   */
  public boolean insertNote(ItemFakeChat itemFakeChat) {
    SQLiteDatabase database=this.getWritableDatabase();
    Log.e("TAG",
        "insertNote COLUMN_AVATAR "+itemFakeChat.getAvatar());
    ContentValues values=new ContentValues();
    values.put(COLUMN_AVATAR,itemFakeChat.getAvatar());
    values.put(COLUMN_SND,itemFakeChat.getContact());
    values.put(COLUMN_RECIEVE,itemFakeChat.getMessenger());
    values.put(COLUMN_POST_DATE,itemFakeChat.getDate());
    values.put(COLUMN_POST_STATUS,itemFakeChat.getStatus());
    // Log.d throws on a null message, so the avatar is passed through String.valueOf here, as the
    // first log call and the column accept null.
    Log.d("Avatar",String.valueOf(itemFakeChat.getAvatar()));
    // inserting row
    database.insert(TABLE_FAKECHAT,null,values);
    database.close();
    return true;
  }


  public void closeDataBase() {
    throw null;
  }

  /**
   * Returns every row as a full ItemFakeChat, or an empty list when the table has none. No ORDER
   * BY is given, so rows come in whatever order SQLite returns them.
   */
  public ArrayList<ItemFakeChat> getAllItemFakeChat() {
    SQLiteDatabase database=this.getWritableDatabase();
    String selectQuery="SELECT id,avatart,contact,messenger,date,status FROM "
        +TABLE_FAKECHAT;
    Cursor cursor=database.rawQuery(selectQuery,null);
    if (cursor==null) {
      database.close();
      return new ArrayList<>();
    }
    if (cursor.getCount()==0) {
      cursor.close();
      database.close();
      return new ArrayList<>();
    }
    ArrayList<ItemFakeChat> listFakeChat=new ArrayList<>();
    cursor.moveToFirst();
    // Column indexes are looked up once by name. The local named re holds contact and snd holds
    // messenger, passed in the order id, avatar, contact, messenger, date, status.
    int id=cursor.getColumnIndex("id");
    int av=cursor.getColumnIndex("avatart");
    int re=cursor.getColumnIndex("contact");
    int snd=cursor.getColumnIndex("messenger");
    int date=cursor.getColumnIndex(COLUMN_POST_DATE);
    int status=cursor.getColumnIndex(COLUMN_POST_STATUS);

    // Reads the first row before the loop; this relies on the empty check above, since the cursor
    // now sits on that row.
    Log.e("TAG",
        "COLUMN_ID  "+cursor.getInt(id)+" COLUMN_AVATAR "+cursor.getString(av));
    while (!cursor.isAfterLast()) {
      listFakeChat.add(new ItemFakeChat(cursor.getInt(id),cursor.getString(
          av),cursor.getString(re),cursor.getString(snd),cursor.getString(
          date),cursor.getString(status)));
      cursor.moveToNext();
    }
    Log.e("TAG","db get list"+listFakeChat.size());
    database.close();
    return listFakeChat;
  }


  /**
   * Rewrites all five data columns of the row whose id matches. If no row matches, nothing changes
   * and true is still returned.
   */
  public boolean updateData(ItemFakeChat fakeChat) {
    SQLiteDatabase database=this.getWritableDatabase();
    ContentValues values=new ContentValues();
    values.put(COLUMN_AVATAR,fakeChat.getAvatar());
    values.put(COLUMN_SND,fakeChat.getContact());
    values.put(COLUMN_RECIEVE,fakeChat.getMessenger());
    values.put(COLUMN_POST_STATUS,fakeChat.getStatus());
    values.put(COLUMN_POST_DATE,fakeChat.getDate());
    // updating row
    database.update(TABLE_FAKECHAT,values,COLUMN_ID+"=?",
        new String[] {String.valueOf(fakeChat.getId())});
    database.close();
    return true;
  }

  /**
   * Counts by fetching every row and reading the cursor's count.
   */
  public int getDataCount() {
    String countQuery="SELECT  * FROM "+TABLE_FAKECHAT;
    SQLiteDatabase db=this.getReadableDatabase();
    Cursor cursor=db.rawQuery(countQuery,null);
    int count=cursor.getCount();
    cursor.close();
    return count;
  }


  /**
   * Counts only rows whose messenger column is non-null, the same filter that
   * getAllItemFakeChatWithMsgId uses.
   */
  public int getDataCountWITHMSG() {
    String countQuery="SELECT  * FROM "+TABLE_FAKECHAT
        +" WHERE "+COLUMN_RECIEVE+" IS NOT NULL";
    SQLiteDatabase db=this.getReadableDatabase();
    Cursor cursor=db.rawQuery(countQuery,null);
    int count=cursor.getCount();
    cursor.close();
    return count;
  }

  /**
   * Fetches only id and avatar and builds the two-field ItemFakeChat, parsing the id from the text
   * returned. The id must exist, because the first row is read without checking the cursor's
   * count.
   */
  public ItemFakeChat getFakeChat(int id) {
    SQLiteDatabase db=this.getReadableDatabase();
    Cursor cursor=db.query(TABLE_FAKECHAT,
        new String[] {COLUMN_ID,COLUMN_AVATAR},COLUMN_ID+"=?",
        new String[] {String.valueOf(id)},null,null,null,null);
    if (cursor!=null)
      cursor.moveToFirst();
    ItemFakeChat note=new ItemFakeChat(
        Integer.parseInt(cursor.getString(0)),cursor.getString(1));
    db.close();
    return note;
  }
  // deleting a chat
  public boolean deleteData(int id) {
    // Since the table uses AUTOINCREMENT, a deleted id is not handed out again to later inserts.
    SQLiteDatabase database=this.getWritableDatabase();
    // deleting row
    database.delete(TABLE_FAKECHAT,COLUMN_ID+"=?",
        new String[] {String.valueOf(id)});
    database.close();
    return true;
  }

  @Override
  public void onUpgrade(final SQLiteDatabase db,final int oldVersion,
      final int newVersion) {
    // Any version change discards all stored chats, because the table is dropped and then rebuilt
    // by onCreate.
    db.execSQL("DROP TABLE IF EXISTS "+TABLE_FAKECHAT);
    onCreate(db);
  }

  /**
   * Like getAllItemFakeChat, but returns only rows with a non-null messenger value, sorted by the
   * date column in descending order.
   */
  public ArrayList<ItemFakeChat> getAllItemFakeChatWithMsgId() {
    SQLiteDatabase database=this.getWritableDatabase();
    String selectQuery="SELECT id,avatart,contact,messenger,date,status FROM "
        +TABLE_FAKECHAT+" WHERE "+COLUMN_RECIEVE+" IS NOT NULL  ORDER BY "
        +COLUMN_POST_DATE+" DESC";
    Cursor cursor=database.rawQuery(selectQuery,null);
    if (cursor==null) {
      database.close();
      return new ArrayList<>();
    }
    if (cursor.getCount()==0) {
      cursor.close();
      database.close();
      return new ArrayList<>();
    }
    ArrayList<ItemFakeChat> listCategory=new ArrayList<>();
    cursor.moveToFirst();
    int id=cursor.getColumnIndex("id");
    int av=cursor.getColumnIndex("avatart");
    int re=cursor.getColumnIndex("contact");
    int snd=cursor.getColumnIndex("messenger");
    int date=cursor.getColumnIndex(COLUMN_POST_DATE);
    int status=cursor.getColumnIndex(COLUMN_POST_STATUS);
    while (!cursor.isAfterLast()) {
      listCategory.add(new ItemFakeChat(cursor.getInt(id),cursor.getString(
          av),cursor.getString(re),cursor.getString(snd),cursor.getString(
          date),cursor.getString(status)));
      cursor.moveToNext();
    }
    database.close();
    return listCategory;
  }
}
