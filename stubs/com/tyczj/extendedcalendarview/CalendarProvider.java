/*
 * Stand-in for the ExtendedCalendarView library's event provider, which no registry serves: the
 * calendar's events in the SQLite database "Calendar", one row an event.
 */
package com.tyczj.extendedcalendarview;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class CalendarProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.tyczj.extendedcalendarview.calendarprovider/events");

	private static final String DATABASE_NAME = "Calendar";
	private static final String EVENTS_TABLE = "events";

	/** Static so that delete1, called without a resolver, reaches the same database. */
	private static SQLiteOpenHelper dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = new EventsHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return dbHelper.getReadableDatabase().query(EVENTS_TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	/** Answers CONTENT_URI/<new id>. */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = dbHelper.getWritableDatabase().insert(EVENTS_TABLE, null, values);
		return ContentUris.withAppendedId(CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return dbHelper.getWritableDatabase().update(EVENTS_TABLE, values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return dbHelper.getWritableDatabase().delete(EVENTS_TABLE, selection, selectionArgs);
	}

	/** Deletes the events whose column equals the argument. */
	public static int delete1(Uri uri, String column, String[] args) {
		return dbHelper.getWritableDatabase().delete(EVENTS_TABLE, column + " = ?", args);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	private static class EventsHelper extends SQLiteOpenHelper {
		EventsHelper(Context context) {
			super(context, DATABASE_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + EVENTS_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, color INTEGER, "
					+ "event TEXT, location TEXT, description TEXT, start INTEGER, start_day INTEGER, "
					+ "end INTEGER, end_day INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
