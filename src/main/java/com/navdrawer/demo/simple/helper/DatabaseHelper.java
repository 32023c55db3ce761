/*
 * Keeps the app's SQLite database of three tables, users, records and notes, and maps rows to and
 * from User, Record and Note. onCreate builds all three tables the first time the database is
 * opened. The table methods each run a single insert, update, delete or full-table query. The
 * tables are tied only by stored values: a record's row id is what notes keep in record_list_id,
 * and a record's day_id is whatever the caller put on the Record. Nothing cascades, so removing a
 * record and removing its notes take separate calls.
 */
package com.navdrawer.demo.simple.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.navdrawer.demo.simple.model.Note;
import com.navdrawer.demo.simple.model.Record;
import com.navdrawer.demo.simple.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The database "nfc" with the user profile, the workout records and their notes. Every call opens
 * the database again, so a call after closeDB() still works.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * SQLiteOpenHelper compares this with the version stored in the file; raising it runs
	 * onUpgrade on an existing database, and that body is empty, so the tables keep the shape they
	 * were created with.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "nfc";

	private static final String TABLE_USER = "users";
	private static final String TABLE_RECORD = "records";
	private static final String TABLE_NOTE = "notes";

	/**
	 * Each table's own autoincrement key. A records row's id comes back as Record's list id, notes
	 * point at it through record_list_id, and the history screen passes it on as the ListId extra,
	 * as HistoryTest checks.
	 */
	private static final String KEY_ID = "id";
	/**
	 * Only the records table has this column; it holds a yyyy-MM-dd HH:mm:ss string, not a SQLite
	 * date type.
	 */
	private static final String KEY_CREATED_AT = "created_at";

	/**
	 * Every user column is TEXT, so height, weight and the other measures are stored exactly as
	 * the strings given, for example height "165,0" in DetailTest.
	 */
	private static final String KEY_USER_NAME = "user_name";
	private static final String KEY_USER_GENDER = "user_gender";
	private static final String KEY_USER_BIRTHDAY = "user_birthday";
	private static final String KEY_USER_UNIT = "user_unit";
	private static final String KEY_USER_HEIGHT = "user_height";
	private static final String KEY_USER_WEIGHT = "user_weight";
	private static final String KEY_USER_WAIST = "user_waist";
	private static final String KEY_USER_HIP = "user_hip";
	private static final String KEY_USER_PHOTO_PATH = "user_photo_path";

	/**
	 * Filled from Record.getDayId; HistoryTest's seed sets it to the id of the event it inserts
	 * into the calendar provider, which ties a record to its calendar mark.
	 */
	private static final String KEY_DAY_ID = "day_id";
	private static final String KEY_UNIT_TYPE = "unit_type";
	private static final String KEY_EXEC_TYPE = "exec_type";
	private static final String KEY_NAME = "name";
	private static final String KEY_TIME = "time";
	private static final String KEY_DISTANCE = "distance";
	private static final String KEY_CALORIES = "calories";
	/**
	 * The pace and pulse tables are strings of samples joined by commas, each with its sample
	 * count in the matching amount column.
	 */
	private static final String KEY_PEACE_TABLE = "peace_table";
	private static final String KEY_PEACE_AMOUNT = "peace_amount";
	private static final String KEY_PULSE_TABLE = "pulse_table";
	private static final String KEY_PULSE_AMOUNT = "pulse_amount";

	/**
	 * Holds the id of a records row. There is no foreign key, so deleting a record leaves its
	 * notes in place until deleteNoteByRecordListId is called with the same id.
	 */
	private static final String KEY_RECORD_LIST_ID = "record_list_id";
	private static final String KEY_SMILE_ICON = "smile_icon";
	private static final String KEY_NOTE = "note";

	/**
	 * AUTOINCREMENT keeps SQLite from handing out the id of a deleted row again, so a leftover
	 * record_list_id cannot come to point at a later record.
	 */
	private static final String CREATE_TABLE_USER = "CREATE TABLE " + TABLE_USER + "("
			+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_USER_NAME + " TEXT,"
			+ KEY_USER_GENDER + " TEXT," + KEY_USER_BIRTHDAY + " TEXT," + KEY_USER_UNIT + " TEXT,"
			+ KEY_USER_HEIGHT + " TEXT," + KEY_USER_WEIGHT + " TEXT," + KEY_USER_WAIST + " TEXT,"
			+ KEY_USER_HIP + " TEXT," + KEY_USER_PHOTO_PATH + " TEXT)";

	private static final String CREATE_TABLE_RECORD = "CREATE TABLE " + TABLE_RECORD + "("
			+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_DAY_ID + " INTEGER,"
			+ KEY_UNIT_TYPE + " INTEGER," + KEY_EXEC_TYPE + " INTEGER," + KEY_NAME + " TEXT,"
			+ KEY_TIME + " TEXT," + KEY_DISTANCE + " TEXT," + KEY_CALORIES + " TEXT,"
			+ KEY_PEACE_TABLE + " TEXT," + KEY_PEACE_AMOUNT + " INTEGER," + KEY_PULSE_TABLE + " TEXT,"
			+ KEY_PULSE_AMOUNT + " INTEGER," + KEY_CREATED_AT + " TEXT)";

	private static final String CREATE_TABLE_NOTE = "CREATE TABLE " + TABLE_NOTE + "("
			+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_RECORD_LIST_ID + " INTEGER,"
			+ KEY_SMILE_ICON + " INTEGER," + KEY_NOTE + " TEXT)";

	/**
	 * Opens nothing yet; the file named nfc is created or opened on the first getReadableDatabase
	 * or getWritableDatabase call, so several helpers on the same context share one database file.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Called only when the file does not exist yet; all three tables are created in that one pass.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_USER);
		db.execSQL(CREATE_TABLE_RECORD);
		db.execSQL(CREATE_TABLE_NOTE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// ------------------------ "users" table methods ----------------//

	/**
	 * Stores the user and gives it the new row's id, so a later updateUser finds the row.
	 */
	public long createUser(User user) {
		// insert returns the new row id, or -1 when the insert fails; either way it is narrowed to
		// int and set on the user, so after a failed insert later updateUser or deleteUser calls
		// match no row.
		long user_id = getWritableDatabase().insert(TABLE_USER, null, userValues(user));
		user.setId((int) user_id);
		return user_id;
	}

	public List<User> getAllUsers() {
		List<User> users = new ArrayList<User>();
		// No ORDER BY, so rows come back in whatever order SQLite scans them.
		Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_USER, null);
		while (c.moveToNext()) {
			// Columns are looked up by name, so the column order in CREATE_TABLE_USER does not
			// matter to this read.
			User user = new User(c.getInt(c.getColumnIndex(KEY_ID)),
					c.getString(c.getColumnIndex(KEY_USER_NAME)),
					c.getString(c.getColumnIndex(KEY_USER_GENDER)),
					c.getString(c.getColumnIndex(KEY_USER_BIRTHDAY)),
					c.getString(c.getColumnIndex(KEY_USER_UNIT)),
					c.getString(c.getColumnIndex(KEY_USER_HEIGHT)),
					c.getString(c.getColumnIndex(KEY_USER_WEIGHT)),
					c.getString(c.getColumnIndex(KEY_USER_WAIST)),
					c.getString(c.getColumnIndex(KEY_USER_HIP)),
					c.getString(c.getColumnIndex(KEY_USER_PHOTO_PATH)));
			users.add(user);
		}
		c.close();
		return users;
	}

	/**
	 * Rewrites every profile column of the row whose id matches user.getId(); the return is the
	 * count of changed rows, 0 when no row has that id.
	 */
	public int updateUser(User user) {
		return getWritableDatabase().update(TABLE_USER, userValues(user), KEY_ID + " = ?",
				new String[] { String.valueOf(user.getId()) });
	}

	/**
	 * Records and notes carry no user id, so the user's own row is all there is to delete,
	 * whatever should_delete_all_user_data says.
	 */
	public void deleteUser(User user, boolean should_delete_all_user_data) {
		getWritableDatabase().delete(TABLE_USER, KEY_ID + " = ?",
				new String[] { String.valueOf(user.getId()) });
	}

	/**
	 * Shared by createUser and updateUser so both write the same nine columns; the id is left out,
	 * letting the insert assign it and the update keep it.
	 */
	private ContentValues userValues(User user) {
		ContentValues values = new ContentValues();
		values.put(KEY_USER_NAME, user.getUserName());
		values.put(KEY_USER_GENDER, user.getUserGender());
		values.put(KEY_USER_BIRTHDAY, user.getUserBirthday());
		values.put(KEY_USER_UNIT, user.getUserUnit());
		values.put(KEY_USER_HEIGHT, user.getUserHeight());
		values.put(KEY_USER_WEIGHT, user.getUserWeight());
		values.put(KEY_USER_WAIST, user.getUserWaist());
		values.put(KEY_USER_HIP, user.getUserHip());
		values.put(KEY_USER_PHOTO_PATH, user.getUserPhotoPath());
		return values;
	}

	// ------------------------ "records" table methods ----------------//

	/**
	 * Stores the record as created now.
	 */
	public long createRecord(Record record) {
		// getDateTime supplies the stamp, so the record takes the device clock in the default time
		// zone at the moment of the call.
		return manualCreateRecord(record, getDateTime());
	}

	/**
	 * Stores the record with the given "yyyy-MM-dd HH:mm:ss" creation time.
	 */
	public long manualCreateRecord(Record record, String createtime) {
		// createtime is stored as given with no check, so callers must pass the pattern
		// getDateTime produces; HistoryTest, for instance, formats it with its own yyyy-MM-dd
		// HH:mm:ss formatter.
		ContentValues values = new ContentValues();
		values.put(KEY_DAY_ID, record.getDayId());
		values.put(KEY_UNIT_TYPE, record.getUnitType());
		values.put(KEY_EXEC_TYPE, record.getExecType());
		values.put(KEY_NAME, record.getName());
		values.put(KEY_TIME, record.getTime());
		values.put(KEY_DISTANCE, record.getDistance());
		values.put(KEY_CALORIES, record.getCalories());
		values.put(KEY_PEACE_TABLE, record.getPeaceTable());
		values.put(KEY_PEACE_AMOUNT, record.getPeaceAmount());
		values.put(KEY_PULSE_TABLE, record.getPulseTable());
		values.put(KEY_PULSE_AMOUNT, record.getPulseAmount());
		values.put(KEY_CREATED_AT, createtime);
		// The new row id returned here is the record's list id that notes and the detail screen
		// use; -1 means nothing was stored.
		return getWritableDatabase().insert(TABLE_RECORD, null, values);
	}

	public List<Record> getAllRecords() {
		List<Record> records = new ArrayList<Record>();
		Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_RECORD, null);
		while (c.moveToNext()) {
			// The Record constructor takes only the stored fields from day_id onward; the row id
			// and created_at are set afterwards because it takes neither.
			Record rec = new Record(c.getLong(c.getColumnIndex(KEY_DAY_ID)),
					c.getInt(c.getColumnIndex(KEY_UNIT_TYPE)),
					c.getInt(c.getColumnIndex(KEY_EXEC_TYPE)),
					c.getString(c.getColumnIndex(KEY_NAME)),
					c.getString(c.getColumnIndex(KEY_TIME)),
					c.getString(c.getColumnIndex(KEY_DISTANCE)),
					c.getString(c.getColumnIndex(KEY_CALORIES)),
					c.getString(c.getColumnIndex(KEY_PEACE_TABLE)),
					c.getInt(c.getColumnIndex(KEY_PEACE_AMOUNT)),
					c.getString(c.getColumnIndex(KEY_PULSE_TABLE)),
					c.getInt(c.getColumnIndex(KEY_PULSE_AMOUNT)));
			rec.setListId(c.getLong(c.getColumnIndex(KEY_ID)));
			rec.setCreatedAt(c.getString(c.getColumnIndex(KEY_CREATED_AT)));
			records.add(rec);
		}
		c.close();
		return records;
	}

	/**
	 * Counts by running the same full SELECT and reading the cursor's row count, so the cost grows
	 * with the table.
	 */
	public int getRecordCount() {
		Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_RECORD, null);
		int count = c.getCount();
		c.close();
		return count;
	}

	/**
	 * Removes only the records row; its notes stay until the caller removes them as well.
	 */
	public void deleteRecord(long record_id) {
		getWritableDatabase().delete(TABLE_RECORD, KEY_ID + " = ?",
				new String[] { String.valueOf(record_id) });
	}

	// ------------------------ "notes" table methods ----------------//

	public long createNote(Note note) {
		// No check that record_list_id names an existing record; the note is stored with whatever
		// id, face and text it carries, including face 0 or empty text.
		ContentValues values = new ContentValues();
		values.put(KEY_RECORD_LIST_ID, note.getRecordListId());
		values.put(KEY_SMILE_ICON, note.getSmileIcon());
		values.put(KEY_NOTE, note.getNote());
		return getWritableDatabase().insert(TABLE_NOTE, null, values);
	}

	public List<Note> getAllNotes() {
		List<Note> notes = new ArrayList<Note>();
		Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_NOTE, null);
		while (c.moveToNext()) {
			// The constructor takes the record id, face and text; the note's own row id is set
			// separately as its list id, which is what deleteNote expects.
			Note note = new Note(c.getLong(c.getColumnIndex(KEY_RECORD_LIST_ID)),
					c.getInt(c.getColumnIndex(KEY_SMILE_ICON)),
					c.getString(c.getColumnIndex(KEY_NOTE)));
			note.setNoteListId(c.getLong(c.getColumnIndex(KEY_ID)));
			notes.add(note);
		}
		c.close();
		return notes;
	}

	public void deleteNote(long note_id) {
		getWritableDatabase().delete(TABLE_NOTE, KEY_ID + " = ?",
				new String[] { String.valueOf(note_id) });
	}

	/**
	 * Deletes every note of one record in one statement; a record with no notes simply deletes
	 * zero rows.
	 */
	public void deleteNoteByRecordListId(long record_list_id) {
		getWritableDatabase().delete(TABLE_NOTE, KEY_RECORD_LIST_ID + " = ?",
				new String[] { String.valueOf(record_list_id) });
	}

	/**
	 * getReadableDatabase opens the database if it is shut, so this may open it only to close it;
	 * because each later call reopens it, the close is never final.
	 */
	public void closeDB() {
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null && db.isOpen())
			db.close();
	}

	/**
	 * The current time as "yyyy-MM-dd HH:mm:ss"; the screens slice it at those positions.
	 */
	public static String getDateTime() {
		// A new formatter each call, since SimpleDateFormat is not thread-safe; the pattern yields
		// 19 characters, with the time starting at index 11.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		return dateFormat.format(new Date());
	}
}
