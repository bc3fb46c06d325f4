/*
 * Manages contacts.db, a single contacts_table of chat contacts stored by an autoincrement id.
 * There are two access styles. AddContactData, DeleteContact, UpdateContactData, the list, search
 * and isFav queries, and getSenderImage all use the shared database field, so open() (or
 * validRecord, which assigns it) must run before them. getFakeChat, getAllItemFakeChat, insertNote
 * and updateData get their own handle from the helper and close it when done. Rows are mapped into
 * ContactModel objects, and each read method copies its own subset of columns.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model.ContactModel;

import java.util.ArrayList;

public class ContactsDatabase extends SQLiteOpenHelper {

	public static final String DB_NAME= "contacts.db";
	/**
	 * onUpgrade is empty, so raising this number makes the helper run no migration at all.
	 */
	public static final int    DB_VERSION= 1;
	/**
	 * Stays null until open() or validRecord() assigns it; every method that reads this field
	 * depends on that call having happened first.
	 */
	public SQLiteDatabase database;


	public static final String Contact_TBl = "contacts_table";
	public static final String Contact_ID = "id";
	public static final String Contact_NAME = "cntname";
	public static final String Contact_STATUS = "cntstatus";
	public static final String Contact_NUMBER = "cntnumber";
	public static final String Contact_VIDEOLINK = "cntvideo";
	public static final String Contact_IMG = "cnimg";
	public static final String Contact_MESSAGE = "cntmessage";
	public static final String Contact_ISBTS = "cntisbts";
	public static final String Contact_TIME = "cnttime";

	/**
	 * With AUTOINCREMENT, SQLite never hands a deleted row's id to a new row, so an id that a
	 * caller holds never comes to point at a different contact.
	 */
	public String CREATE_Contact = "Create table "+ Contact_TBl +"("+
			Contact_ID +
			" INTEGER PRIMARY KEY AUTOINCREMENT,"+
			Contact_NAME +" TEXT,"+
			Contact_STATUS +" TEXT,"+
			Contact_NUMBER +" TEXT,"+
			Contact_VIDEOLINK +" TEXT,"+
			Contact_IMG +" TEXT,"+
			Contact_MESSAGE +" TEXT,"+
			Contact_ISBTS +" INTEGER,"+
			Contact_TIME +" TEXT )";
	
	public ContactsDatabase(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The helper calls this only when contacts.db does not exist yet, so changing
		// CREATE_Contact later has no effect on installs that already have the table.
		db.execSQL(CREATE_Contact);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Needs open() first. The id column is left out, so SQLite assigns the next autoincrement
	 * value; all eight other columns come from the model.
	 */
	public void AddContactData(ContactModel ct) {


		ContentValues values = new ContentValues();
		values.put(Contact_NAME, ct.getName());
		values.put(Contact_STATUS, ct.getStatus());
		values.put(Contact_NUMBER, ct.getNumber());
		values.put(Contact_VIDEOLINK, ct.getVideopath());
		values.put(Contact_IMG, ct.getImagepath());
		values.put(Contact_MESSAGE, ct.getMessage());
		values.put(Contact_TIME, ct.getTime());
		values.put(Contact_ISBTS, ct.getIsBts());
		database.insert(Contact_TBl, null, values);

	}

	public void DeleteContact(int id) {

		// The int is joined straight into the clause, for example id 5 gives "id=5"; a missing id
		// deletes nothing.
		database.delete(Contact_TBl, Contact_ID + "=" + id , null);
	}

	/**
	 * Matches the row by the model's id and rewrites seven columns; cntisbts is not in the values,
	 * so it keeps its stored value.
	 */
	public void UpdateContactData(ContactModel contactModel) {

		ContentValues values = new ContentValues();
		values.put(Contact_NAME, contactModel.getName());
		values.put(Contact_STATUS, contactModel.getStatus());
		values.put(Contact_NUMBER, contactModel.getNumber());


		Log.e("TAG", "update video uri" +contactModel.getVideopath());
		values.put(Contact_VIDEOLINK, contactModel.getVideopath());
		values.put(Contact_IMG, contactModel.getImagepath());
		values.put(Contact_MESSAGE, contactModel.getMessage());
		values.put(Contact_TIME, contactModel.getTime());

		String whereClause = Contact_ID+"="+ contactModel.getId();

		database.update(Contact_TBl, values, whereClause, null);
	}

	public ArrayList<ContactModel> getAllContactData() {
		// Needs open() first. On an empty table, moveToFirst leaves the cursor after the last row,
		// so the loop is skipped and an empty list is returned.
		Cursor c = database.rawQuery("select * from " + Contact_TBl, null);
		ArrayList<ContactModel> contactList = new ArrayList<>();
		c.moveToFirst();

		while (!c.isAfterLast()) {

			ContactModel contactModel = new ContactModel();

			contactModel.setId(c.getInt(c.getColumnIndex(Contact_ID)));
			contactModel.setName(c.getString(c.getColumnIndex(Contact_NAME)));
			contactModel.setStatus(c.getString(c.getColumnIndex(Contact_STATUS)));
			contactModel.setNumber(c.getString(c.getColumnIndex(Contact_NUMBER)));
			Log.e("TAG", "get video uri" +c.getString(c.getColumnIndex(Contact_VIDEOLINK)));
			contactModel.setVideopath(c.getString(c.getColumnIndex(Contact_VIDEOLINK)));
			contactModel.setImagepath(c.getString(c.getColumnIndex(Contact_IMG)));
			// The message column is never copied here, so the returned models carry only id, name,
			// status, number, video, image, time and the isBts flag.
			contactModel.setTime(c.getString(c.getColumnIndex(Contact_TIME)));
			contactModel.setIsBts(c.getInt(c.getColumnIndex(Contact_ISBTS)));
			contactList.add(contactModel);
			c.moveToNext();
		}
		return contactList;
	}

	public ArrayList<ContactModel> searchAllContactData(String s, int id) {

		// Because id is the primary key, at most one row can match. SQLite LIKE ignores ASCII
		// case, so s = "ji" becomes "%ji%" and matches a name such as "Jimin".
		String countQuery = "select * from " + Contact_TBl + " WHERE " + Contact_ID + " = " + id + " AND " + Contact_NAME + " LIKE ?";
		Cursor c = database.rawQuery(countQuery, new String[]{"%" + s + "%"});
		ArrayList<ContactModel> contactList = new ArrayList<>();
		// Only id, name, status, number, video and image are copied into each model; time, message
		// and isBts are not read.
		if (c.getCount() > 0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {

				ContactModel contactModel = new ContactModel();

				contactModel.setId(c.getInt(c.getColumnIndex(Contact_ID)));
				contactModel.setName(c.getString(c.getColumnIndex(Contact_NAME)));
				contactModel.setStatus(c.getString(c.getColumnIndex(Contact_STATUS)));
				contactModel.setNumber(c.getString(c.getColumnIndex(Contact_NUMBER)));
				Log.e("TAG", "get video uri" +c.getString(c.getColumnIndex(Contact_VIDEOLINK)));
				contactModel.setVideopath(c.getString(c.getColumnIndex(Contact_VIDEOLINK)));
				Log.e("TAG", "get img uri" +c.getString(c.getColumnIndex(Contact_IMG)));
				contactModel.setImagepath(c.getString(c.getColumnIndex(Contact_IMG)));
				contactList.add(contactModel);
				c.moveToNext();
			}
		}
		return contactList;

	}
	public ArrayList<ContactModel> getTypeContactData(int id,String s) {

		// Requires both the id and an exact, case-sensitive name match, so the list holds zero or
		// one contact.
		String countQuery = "select * from " + Contact_TBl + " where " + Contact_ID + " = " + id + " AND " + Contact_NAME + " = ?";
		Cursor c = database.rawQuery(countQuery, new String[]{String.valueOf(s)});
		ArrayList<ContactModel> contactList = new ArrayList<>();
		if (c.getCount() > 0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {

				ContactModel contactModel = new ContactModel();

				contactModel.setId(c.getInt(c.getColumnIndex(Contact_ID)));
				contactModel.setName(c.getString(c.getColumnIndex(Contact_NAME)));
				contactModel.setStatus(c.getString(c.getColumnIndex(Contact_STATUS)));
				contactModel.setNumber(c.getString(c.getColumnIndex(Contact_NUMBER)));
				Log.e("TAG", "get video uri" +c.getString(c.getColumnIndex(Contact_VIDEOLINK)));
				contactModel.setVideopath(c.getString(c.getColumnIndex(Contact_VIDEOLINK)));
				contactModel.setImagepath(c.getString(c.getColumnIndex(Contact_IMG)));
				contactList.add(contactModel);
				c.moveToNext();
			}
		}
		return contactList;

	}
	public boolean validRecord(int number) {
		// Assigns the shared field as a side effect, so the shared-field methods work after this
		// call even if open() never ran.
		database = getReadableDatabase();
		String selectQuery = "select * from " + Contact_TBl + " where " + Contact_ID + " = " + number + "";
		Cursor c = database.rawQuery(selectQuery, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			// The query already filters by id, so a returned row always holds the same id and this
			// check passes whenever the count is above zero.
			if (c.getInt(c.getColumnIndex(Contact_ID)) == number) {
				c.close();
				return true;
			} else {
				return false;
			}
		}
		c.close();
		return false;
	}
	/**
	 * Returns true as soon as the table holds any row, whatever its contents.
	 */
	public boolean isFav() {
		Cursor cursor = database.rawQuery("select * from " + Contact_TBl, null);
		if (cursor.getCount() > 0) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}
	public void open() {
		// Must run before any method that uses the shared database field.
		database = getWritableDatabase();
	}
	/**
	 * Returns the image path of the row with this id, or null when no row matches; since id is
	 * unique, the loop reads at most one value.
	 */
	public String getSenderImage(int id) {
		String selectQuery = "select * from " + Contact_TBl + " where " + Contact_ID + " = " + id;
		Cursor cursor1 = database.rawQuery(selectQuery, null);
		String senderAvatar = null;
		if (cursor1.getCount() > 0)
		{
			cursor1.moveToFirst();
			while (!cursor1.isAfterLast()) {
				senderAvatar = cursor1.getString(cursor1.getColumnIndex(Contact_IMG));

				cursor1.moveToNext();
			}
		}

		return senderAvatar;
	}
	public ContactModel getFakeChat(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Only the id and image columns are selected, so column 0 is the id and column 1 is the
		// image path in the constructor call below.
		Cursor cursor = db.query(Contact_TBl, new String[]{Contact_ID, Contact_IMG}, Contact_ID + "=?",
				new String[]{String.valueOf(id)}, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();

		// When no row has the id, moveToFirst fails and reading column 0 throws instead of
		// returning an empty model.
		ContactModel chat = new ContactModel(Integer.parseInt(cursor.getString(0)), cursor.getString(1));

		db.close();
		return chat;
	}
	public ArrayList<ContactModel> getAllItemFakeChat() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Picks six columns by literal name. They must match the column constants above, and they
		// feed the six-argument constructor in this order: id, image, name, message, time, status.
		Cursor cursor = db.rawQuery("SELECT id,cnimg,cntname,cntmessage,cnttime,cntstatus FROM contacts_table", null);
		ArrayList<ContactModel> chatList = null;
		if (cursor == null) {
			// The helper caches its open connection, so this handle can be the same object as the
			// shared field; closing it only when it differs keeps the shared-field methods usable.
			if (db != database) db.close();
			return new ArrayList<>();
		}
		if (cursor.getCount() == 0) {
			cursor.close();
			if (db != database) db.close();
			return new ArrayList<>();
		}
		chatList = new ArrayList<>();
		cursor.moveToFirst();
		// Column positions are looked up once and reused for every row, which is valid because
		// every row in one cursor has the same layout.
		int COLUMN_ID = cursor.getColumnIndex("id");
		int COLUMN_AVATAR = cursor.getColumnIndex("cnimg");
		int COLUMN_name = cursor.getColumnIndex("cntname");
		int COLUMN_message = cursor.getColumnIndex("cntmessage");
		int COLUMN_time = cursor.getColumnIndex("cnttime");
		int COLUMN_status = cursor.getColumnIndex("cntstatus");

		// Reading the first row here is possible only because the empty case has already returned
		// above.
		Log.e("TAG", "COLUMN_ID  "+cursor.getInt(COLUMN_ID) + " COLUMN_AVATAR " + cursor.getString(COLUMN_AVATAR));

		while (!cursor.isAfterLast()) {
			chatList.add(new ContactModel(
					cursor.getInt(COLUMN_ID),
					cursor.getString(COLUMN_AVATAR),
					cursor.getString(COLUMN_name),
					cursor.getString(COLUMN_message),
					cursor.getString(COLUMN_time),
					cursor.getString(COLUMN_status)
			));
			cursor.moveToNext();
		}
		Log.e("TAG", "db get list" + chatList.size());
		if (db != database) db.close();
		return chatList;
	}
	/**
	 * Writes only image, name, message, time and status, so number, video link and isBts are
	 * stored as NULL for rows added this way. It returns true without checking the insert result.
	 */
	public boolean insertNote(ContactModel contactModel) {
		SQLiteDatabase db = this.getWritableDatabase();
		Log.e("TAG", "insertNote COLUMN_AVATAR " +contactModel.getImagepath() );
		ContentValues val = new ContentValues();
		val.put(Contact_IMG, contactModel.getImagepath());
		val.put(Contact_NAME, contactModel.getName());
		val.put(Contact_MESSAGE, contactModel.getMessage());
		val.put(Contact_TIME, contactModel.getTime());
		val.put(Contact_STATUS, contactModel.getStatus());
		db.insert(Contact_TBl, null, val);

		db.close();
		return true;
	}
	public boolean updateData(ContactModel contactModel) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues val = new ContentValues();
		val.put(Contact_IMG, contactModel.getImagepath());
		val.put(Contact_NAME, contactModel.getName());
		val.put(Contact_MESSAGE, contactModel.getMessage());
		val.put(Contact_STATUS, contactModel.getStatus());
		val.put(Contact_TIME, contactModel.getTime());

		// The id is bound as an argument rather than joined into the clause. Only the five columns
		// set above change; the other columns keep their values.
		db.update(Contact_TBl, val, Contact_ID + "=?", new String[]{String.valueOf(contactModel.getId())});
		db.close();
		return true;
	}

	
}
