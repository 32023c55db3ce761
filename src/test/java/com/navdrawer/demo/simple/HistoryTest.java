/*
 * Robolectric tests of the history screen and the add screen it opens. seed stores a workout as
 * the screens do: it inserts a calendar event for the given instant, takes that event's id as the
 * record's day id, and writes the record with a created_at from the same instant. The tests then
 * check which rows the list shows for the displayed month, how the listed note and the type and
 * face images are chosen, the calendar day colours, deleting through the list's action mode, the
 * sample marathons, and the add form's checks and saving.
 */
package com.navdrawer.demo.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.format.Time;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.navdrawer.demo.simple.helper.DatabaseHelper;
import com.navdrawer.demo.simple.model.Note;
import com.navdrawer.demo.simple.model.Record;
import com.quatetix.healthmanagement.R;
import com.tyczj.extendedcalendarview.CalendarProvider;
import com.tyczj.extendedcalendarview.ExtendedCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	/**
	 * Same pattern as DatabaseHelper.getDateTime, so seeded stamps look like ones the app writes.
	 */
	private static final SimpleDateFormat STAMP = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private static DatabaseHelper db() {
		return new DatabaseHelper(app());
	}

	/** Stores a workout with its calendar event the way the screens store one; returns its id. */
	static long seed(Calendar when, int unit_type, int exec_type, String distance) {
		// A fixed 30-minute run with 300 calories, two pace and three pulse samples; only the
		// time, unit, type and distance vary.
		return seed(when, new Record(0, unit_type, exec_type, "Runner", "00:30:00", distance, "300", "360,350", 2, "120,130,140", 3));
	}

	static long seed(Calendar when, Record record) {
		long millis = when.getTimeInMillis();
		// The zone's offset at that instant, in seconds, shifts the Julian day to the local date,
		// so an event just after midnight lands on the right calendar day.
		int day = Time.getJulianDay(millis, TimeUnit.MILLISECONDS.toSeconds(TimeZone.getDefault().getOffset(millis)));
		ContentValues event = new ContentValues();
		// Colour 2 is what a day's first event gets, as the sample marathon test shows.
		event.put("color", 2);
		event.put("start", millis);
		event.put("start_day", day);
		event.put("end", millis);
		event.put("end_day", day);
		// The provider returns the new event's URI; its second path segment is the event id, which
		// becomes the record's day id.
		record.setDayId(Long.parseLong(app().getContentResolver().insert(CalendarProvider.CONTENT_URI, event).getPathSegments().get(1)));
		// Returns the records row id, the list id that notes and the detail screen refer to.
		return db().manualCreateRecord(record, STAMP.format(when.getTime()));
	}

	private static Calendar monthsAgo(int months) {
		Calendar c = Calendar.getInstance();
		// Day 10 exists in every month, so stepping back a month never clamps the date, and
		// dayColor(10) always finds the seeded day.
		c.set(Calendar.DAY_OF_MONTH, 10);
		c.add(Calendar.MONTH, -months);
		return c;
	}

	private static HistoryActivity history() {
		return Screens.open(Screens.home(), R.id.imageViewM_History, HistoryActivity.class);
	}

	private static View row(HistoryActivity history, int position) {
		ListView list = (ListView) history.findViewById(R.id.listview);
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int image(View view, int id) {
		// Robolectric's shadow reports the resource id the drawable was created from, which lets
		// tests compare images by id.
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The background colour of that day's cell in the calendar. */
	static int dayColor(int dayOfMonth) {
		// Walks the calendar's static adapter and takes the first cell whose text is the day
		// number; a day absent from the grid fails the test.
		for (int i = 0; i < ExtendedCalendarView.mAdapter.getCount(); i++) {
			TextView cell = (TextView) ExtendedCalendarView.mAdapter.getView(i, null, null);
			if (cell.getText().toString().equals(String.valueOf(dayOfMonth))) {
				return ((ColorDrawable) cell.getBackground()).getColor();
			}
		}
		throw new AssertionError("no day " + dayOfMonth);
	}

	private static View withText(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Takes the first match; with no match this throws IndexOutOfBoundsException.
		return found.get(0);
	}

	private static List<Integer> eventColors() {
		List<Integer> colors = new ArrayList<Integer>();
		// Sorted by _id, so colours come back in the order the events were inserted.
		Cursor c = app().getContentResolver().query(CalendarProvider.CONTENT_URI, new String[] { "color" }, null, null, "_id");
		while (c.moveToNext()) {
			colors.add(c.getInt(0));
		}
		c.close();
		return colors;
	}

	@Test
	public void historyListsTheShownMonthAndFollowsTheCalendar() {
		// One run this month and one last month, with different unit and type, so the month switch
		// shows a visibly different row.
		long thisMonth = seed(monthsAgo(0), 0, 0, "5.00");
		seed(monthsAgo(1), 1, 1, "3.10");
		db().createNote(new Note(thisMonth, 3, "Good"));
		HistoryActivity history = history();

		assertEquals(1, ((ListView) history.findViewById(R.id.listview)).getCount());
		View row = row(history, 0);
		assertEquals("Runner", text(row, R.id.name));
		assertEquals("Time: 00:30:00", text(row, R.id.time));
		// Unit type 0 shows km; unit type 1 shows mile, checked after the switch.
		assertEquals("Distance: 5.00km", text(row, R.id.distance));
		assertEquals("Calories: 300", text(row, R.id.calories));
		// Exec type 0 shows the type1 image, exec type 1 the type2 image.
		assertEquals(R.drawable.h7_m_type1, image(row, R.id.exec_type));
		assertEquals("Good", text(row, R.id.note));
		// The listed note's face 3 maps to face_03.
		assertEquals(R.drawable.m7_m_face_03, image(row, R.id.smile_icon));
		// Only the seeded day 10 is coloured; day 11 has no event and stays transparent.
		assertNotEquals(Color.TRANSPARENT, dayColor(10));
		assertEquals(Color.TRANSPARENT, dayColor(11));

		// The calendar's < button moves to the previous month, updates displayMonth and refills
		// the list from it.
		withText(history.findViewById(R.id.calendar), "<").performClick();
		assertEquals(new SimpleDateFormat("yyyy-MM").format(monthsAgo(1).getTime()), DataDevice.displayMonth);
		assertEquals(1, ((ListView) history.findViewById(R.id.listview)).getCount());
		row = row(history, 0);
		assertEquals("Distance: 3.10mile", text(row, R.id.distance));
		assertEquals(R.drawable.h7_m_type2, image(row, R.id.exec_type));
	}

	@Test
	public void theFirstCompleteNoteIsTheOneListed() {
		long id = seed(monthsAgo(0), 0, 0, "5.00");
		// Face 0 and empty text each rule a note out, so the third note, the first with both, is
		// listed even though a later complete one exists.
		db().createNote(new Note(id, 0, "no face"));
		db().createNote(new Note(id, 2, ""));
		db().createNote(new Note(id, 7, "First"));
		db().createNote(new Note(id, 9, "Second"));
		View row = row(history(), 0);
		assertEquals("First", text(row, R.id.note));
		assertEquals(R.drawable.m7_m_face_07, image(row, R.id.smile_icon));
	}

	@Test
	public void tappingARowOpensItsDetail() {
		seed(monthsAgo(0), 0, 0, "1.00");
		long id = seed(monthsAgo(0), 0, 0, "2.00");
		HistoryActivity history = history();
		ListView list = (ListView) history.findViewById(R.id.listview);
		// Clicking position 1 starts the detail with that record's id, as a string, in the ListId
		// extra.
		list.performItemClick(row(history, 1), 1, 1);
		Intent detail = shadowOf(history).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(String.valueOf(id), detail.getStringExtra("ListId"));
	}

	@Test
	public void deletingSelectedRowsRemovesTheirRecordsNotesAndEvents() throws Exception {
		long kept = seed(monthsAgo(0), 0, 0, "1.00");
		long gone = seed(monthsAgo(0), 0, 0, "2.00");
		db().createNote(new Note(gone, 1, "bye"));
		db().createNote(new Note(kept, 1, "stay"));
		HistoryActivity history = history();
		ListView list = (ListView) history.findViewById(R.id.listview);

		// Checking a row opens the list's multi-choice action mode; AbsListView keeps that mode in
		// a private field, read here by reflection.
		list.setItemChecked(1, true);
		Field modeField = AbsListView.class.getDeclaredField("mChoiceActionMode");
		modeField.setAccessible(true);
		ActionMode mode = (ActionMode) modeField.get(list);
		assertEquals("1 Selected", mode.getTitle().toString());
		// Delete removes the checked record, its notes and its calendar event, then refreshes the
		// list.
		mode.getMenu().performIdentifierAction(R.id.delete, 0);

		assertEquals(1, list.getCount());
		assertEquals("Distance: 1.00km", text(row(history, 0), R.id.distance));
		List<Record> records = db().getAllRecords();
		assertEquals(1, records.size());
		assertEquals(kept, records.get(0).getListId());
		List<Note> notes = db().getAllNotes();
		assertEquals(1, notes.size());
		assertEquals("stay", notes.get(0).getNote());
		// Only the kept record's event remains, and day 10 stays coloured because of it.
		assertEquals(1, eventColors().size());
		assertNotEquals(Color.TRANSPARENT, dayColor(10));
	}

	@Test
	public void sampleMarathonsAreAddedAndAllRecordsDeleted() {
		HistoryActivity history = history();
		// The first sample is added twice, so two records share a day and the fourth event gets
		// colour 1.
		history.addCalendarEvent();
		history.addCalendarEvent1();
		history.addCalendarEvent2();
		history.addCalendarEvent();
		List<Record> records = db().getAllRecords();
		assertEquals(4, records.size());
		// The samples carry fixed stamps, not the current time.
		assertEquals("2015-02-01 16:08:32", records.get(0).getCreatedAt());
		assertEquals("2015-02-03 11:04:49", records.get(2).getCreatedAt());
		assertEquals("02:14:16", records.get(1).getTime());
		assertEquals(42, records.get(0).getPeaceAmount());
		assertEquals("167", records.get(0).getPeaceTable().split(",")[0]);
		assertEquals("97", records.get(0).getPulseTable().split(",")[42]);
		assertEquals(61, records.get(0).getPulseTable().split(",").length);
		assertEquals(42, records.get(2).getPeaceTable().split(",").length);
		// a day's first event is colour 2, a second one on the same day colour 1
		assertEquals(Arrays.asList(2, 2, 2, 1), eventColors());

		// Static, so it runs without the screen; it empties both the records table and the
		// calendar provider.
		HistoryActivity.deleteAllRecord();
		assertEquals(0, db().getRecordCount());
		assertEquals(0, eventColors().size());
	}

	private static void type(Activity a, int id, String value) {
		// Focus is taken before and dropped after setText so any handling the add screen runs on
		// focus change sees the typed value.
		EditText field = (EditText) a.findViewById(id);
		field.requestFocus();
		field.setText(value);
		field.clearFocus();
	}

	@Test
	public void aWorkoutAddedByHandIsListedAndItsDayMarked() {
		// a stored workout with short tables, as a tag gives them
		seed(monthsAgo(1), 0, 0, "1.00");
		// The add screen is opened from the history's new-record button.
		AddActivity add = Screens.open(history(), R.id.btnNewRecord, AddActivity.class);
		type(add, R.id.distance_edit_text, "12");
		type(add, R.id.hour_edit_text, "1");
		type(add, R.id.minute_edit_text, "5");
		type(add, R.id.second_edit_text, "9");
		type(add, R.id.cal_edit_text, "450");
		// The bike button sets exec type 1, later shown with the type2 image.
		add.findViewById(R.id.btnBike).performClick();
		add.findViewById(R.id.imageButtonSmile).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.imageButtonSmile4).performClick();
		((EditText) add.findViewById(R.id.note_edit_text)).setText("Felt good");
		// an afternoon start shows as 03:30 and is stored as 15:30
		add.findViewById(R.id.imageButtonClock).performClick();
		TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
		clock.updateTime(15, 30);
		clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("03:30", ((EditText) add.findViewById(R.id.time_edit_text)).getText().toString());
		add.findViewById(R.id.btnSave).performClick();
		assertEquals("New record has been added", ShadowToast.getTextOfLatestToast());

		// Index 1 is the new workout, stored after the seeded one.
		Record stored = db().getAllRecords().get(1);
		assertEquals(1, stored.getExecType());
		assertEquals("01:05:09", stored.getTime());
		// The distance typed as 12 is stored as 12.0, and the three time fields are joined as
		// 01:05:09.
		assertEquals("12.0", stored.getDistance());
		assertEquals("450", stored.getCalories());
		// The date part is today's; from index 10 on, the stamp holds the chosen 15:30 with zero
		// seconds.
		assertEquals(" 15:30:00", stored.getCreatedAt().substring(10));
		// A hand-added workout gets 42 pace and 180 pulse samples, far more than the seeded
		// tables.
		assertEquals(42, stored.getPeaceTable().split(",").length);
		assertEquals(180, stored.getPulseTable().split(",").length);
		assertEquals("Felt good", db().getAllNotes().get(0).getNote());

		// Back finishes the add screen and starts a fresh history on the current month, where the
		// new workout is row 0 because the seeded one is in last month.
		add.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(add.isFinishing());
		HistoryActivity history = Screens.next(add, HistoryActivity.class);
		View row = row(history, 0);
		assertEquals("Distance: 12.0km", text(row, R.id.distance));
		assertEquals("Felt good", text(row, R.id.note));
		assertEquals(R.drawable.m7_m_face_04, image(row, R.id.smile_icon));
		assertEquals(R.drawable.h7_m_type2, image(row, R.id.exec_type));
		// Today's cell is coloured by the new workout's event.
		assertNotEquals(Color.TRANSPARENT, dayColor(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
	}

	@Test
	public void theAddFieldsKeepToTheirRangesAndClearResetsThem() {
		AddActivity add = Screens.open(history(), R.id.btnNewRecord, AddActivity.class);
		// Typed and kept are read in pairs: distance over 99.9 is capped, 007 becomes 7.0, 05.5
		// becomes 5.5 and .5 stays; an empty hour becomes 00, 75 minutes become 59, 7 seconds
		// become 07; calories 2.3 drop to 2 and 0042 to 42.
		int[] fields = { R.id.distance_edit_text, R.id.distance_edit_text, R.id.distance_edit_text, R.id.distance_edit_text, R.id.hour_edit_text,
				R.id.minute_edit_text, R.id.second_edit_text, R.id.cal_edit_text, R.id.cal_edit_text };
		String[] typed = { "120", "007", "05.5", ".5", "", "75", "7", "2.3", "0042" };
		String[] kept = { "99.9", "7.0", "5.5", ".5", "00", "59", "07", "2", "42" };
		for (int i = 0; i < fields.length; i++) {
			type(add, fields[i], typed[i]);
			// The typed value is the failure message, naming the case that broke.
			assertEquals(typed[i], kept[i], ((EditText) add.findViewById(fields[i])).getText().toString());
		}
		// Clear puts every field back to its zero form.
		add.findViewById(R.id.btnClear).performClick();
		int[] all = { R.id.distance_edit_text, R.id.hour_edit_text, R.id.minute_edit_text, R.id.second_edit_text, R.id.cal_edit_text };
		String[] cleared = { "0.0", "00", "00", "00", "0" };
		for (int i = 0; i < all.length; i++) {
			assertEquals(cleared[i], ((EditText) add.findViewById(all[i])).getText().toString());
		}
	}
}
