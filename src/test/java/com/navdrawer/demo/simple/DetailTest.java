/*
 * Robolectric tests of the workout detail screen, reached the way a user reaches it: detail()
 * stores one run of this month with a calendar event through HistoryTest.seed, adds two notes,
 * opens the history from the home screen and taps the first row. The tests then read the screen's
 * texts, pull chart data out through Charts, post notes through the smile dialog and the enter
 * button, and change the stored user's birth year to move the target heart-rate zone.
 */
package com.navdrawer.demo.simple;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jjoe64.graphview.Charts;
import com.jjoe64.graphview.LineGraphView;
import com.navdrawer.demo.simple.helper.DatabaseHelper;
import com.navdrawer.demo.simple.model.Note;
import com.navdrawer.demo.simple.model.Record;
import com.navdrawer.demo.simple.model.User;
import com.quatetix.healthmanagement.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

	/**
	 * A fresh helper per call is harmless: each opens the same nfc database the screens use.
	 */
	private static DatabaseHelper db() {
		return new DatabaseHelper(RuntimeEnvironment.getApplication());
	}

	/** Stores a run of this month and opens its detail from the history list. */
	private static DetailActivity detail(String time, String distance, String pace, int paceAmount, String pulse, int pulseAmount) {
		// Calories are fixed at 300, and the day id 0 is replaced by seed with the new calendar
		// event's id; the returned id is the record's list id.
		long id = HistoryTest.seed(Calendar.getInstance(), new Record(0, 0, 0, "Runner", time, distance, "300", pace, paceAmount, pulse, pulseAmount));
		db().createNote(new Note(id, 2, "Windy"));
		// Face 0 with text: the detail list leaves this note out, as the first test's single note
		// row shows.
		db().createNote(new Note(id, 0, "no face"));
		HistoryActivity history = Screens.open(Screens.home(), R.id.imageViewM_History, HistoryActivity.class);
		ListView list = (ListView) history.findViewById(R.id.listview);
		// Position 0 is this run, the only record in the shown month; the click needs no row view.
		list.performItemClick(null, 0, 0);
		return Screens.next(history, DetailActivity.class);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The birthday is set to 1 January of this year minus age, so the whole age has passed on any
	 * day of the year.
	 */
	private static int birthYear(int age) {
		return Calendar.getInstance().get(Calendar.YEAR) - age;
	}

	@Test
	public void detailShowsTheRecordItsChartsAndNotes() throws Exception {
		// Worked numbers: 15.00 km over 1.5 hours gives 10.00 km/hr; the pulse samples sum to 540,
		// and 540 / 4 = 135; the highest is 170.
		DetailActivity detail = detail("01:30:00", "15.00", "300,360,420", 3, "100,120,150,170", 4);
		assertEquals("Runner", text(detail, R.id.name));
		assertEquals("Time: 01:30:00", text(detail, R.id.time));
		assertEquals("Distance: 15.00 km", text(detail, R.id.distance));
		assertEquals("Calories: 300", text(detail, R.id.calories));
		assertEquals("Avg Speed: 10.00 km/hr", text(detail, R.id.avg_speed));
		assertEquals("Avg Heart Rate: 135", text(detail, R.id.avg_pulse));
		assertEquals("The highest heartbeat: 170bpm", text(detail, R.id.TextViewPulseVsTime3));
		assertTrue(Charts.chart(detail.findViewById(R.id.GraphViewPeace)) instanceof LineGraphView);
		// pace line, then its average line
		List<double[]> pace = Charts.series(detail.findViewById(R.id.GraphViewPeace));
		// Each line starts by repeating its first sample, so three pace samples give four points
		// and four pulse samples five; the average line is (300 + 360 + 420) / 3 = 360 at every
		// point.
		assertArrayEquals(new double[] { 300, 300, 360, 420 }, pace.get(0), 0);
		assertArrayEquals(new double[] { 360, 360, 360, 360 }, pace.get(1), 0);
		assertArrayEquals(new double[] { 100, 100, 120, 150, 170 }, Charts.series(detail.findViewById(R.id.GraphViewPulse)).get(0), 0);

		ListView notes = (ListView) detail.findViewById(R.id.notelistview);
		// Two notes were stored but only Windy is listed; the no-face note is skipped.
		assertEquals(1, notes.getCount());
		View row = notes.getAdapter().getView(0, null, notes);
		assertEquals("Windy", ((TextView) row.findViewById(R.id.textViewNote)).getText().toString());

		// back opens a new history and leaves this screen, as the history under it is gone
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(detail.isFinishing());
		Screens.next(detail, HistoryActivity.class);
	}

	@Test
	public void aNoteIsPostedOnlyWithAFaceAndAText() {
		// One pace and one pulse sample, the smallest tables the screen is given.
		DetailActivity detail = detail("00:30:00", "5.00", "360", 1, "120", 1);
		EditText text = (EditText) detail.findViewById(R.id.note_edit_text);
		text.setText("Hills");
		// Text without a chosen face posts nothing, so the count stays at the two seeded notes.
		detail.findViewById(R.id.imageButtonEnter).performClick();
		assertEquals(2, db().getAllNotes().size());

		detail.findViewById(R.id.imageButtonSmile).performClick();
		// Face 6 is chosen but the text is emptied, and again nothing is posted.
		ShadowDialog.getLatestDialog().findViewById(R.id.imageButtonSmile6).performClick();
		text.setText("");
		detail.findViewById(R.id.imageButtonEnter).performClick();
		assertEquals(2, db().getAllNotes().size());

		text.setText("Hills");
		// With both a face and text the note is stored third, the list grows to Windy plus Hills
		// while the no-face note stays hidden, and the input is cleared.
		detail.findViewById(R.id.imageButtonEnter).performClick();
		List<Note> stored = db().getAllNotes();
		assertEquals(3, stored.size());
		assertEquals(6, stored.get(2).getSmileIcon());
		assertEquals("Hills", stored.get(2).getNote());
		assertEquals(2, ((ListView) detail.findViewById(R.id.notelistview)).getCount());
		assertEquals("", text.getText().toString());
	}

	@Test
	public void theHeartRateZoneFollowsTheBirthYear() throws Exception {
		// This profile is the one the screen reads the birth year from.
		new DatabaseHelper(RuntimeEnvironment.getApplication()).createUser(
				new User("Ann", "Female", birthYear(30) + "-01-01", "Metric", "165,0", "55", "70", "90", ""));
		// zone 114 to 152 at 30: two samples in it, one above, one below; each sample is two minutes
		DetailActivity detail = detail("00:08:00", "2.00", "240", 1, "100,120,150,160", 4);
		// The range is printed high end first.
		assertEquals("Target heart rate zone: 152 ~114", text(detail, R.id.TextViewTargetPulseRange));
		// Eight minutes over four samples makes each sample two minutes: 120 and 150 inside give
		// 4min, 160 above gives 2min, and 100 below appears in neither of these two lines.
		assertEquals("In the target heartbeat zone time (4min/8min)", text(detail, R.id.TextViewPulseVsTime4));
		assertEquals("Above the target heartbeat zone time (2min/8min)", text(detail, R.id.TextViewPulseVsTime5));
		// the zone is drawn as a band at its middle, 133
		assertArrayEquals(new double[] { 133, 133, 133, 133, 133 }, Charts.series(detail.findViewById(R.id.GraphViewPulse)).get(1), 0);
	}

	@Test
	public void aBirthYearNotBeforeThisYearGivesNoZoneAndZeroDistanceNoSpeed() {
		// Age 0 puts the birth year in this year.
		new DatabaseHelper(RuntimeEnvironment.getApplication()).createUser(
				new User("Kid", "Male", birthYear(0) + "-01-01", "Metric", "120,0", "25", "50", "60", ""));
		DetailActivity detail = detail("00:08:00", "0.00", "240", 1, "100,120", 2);
		assertEquals("", text(detail, R.id.TextViewTargetPulseRange));
		// With no zone the screen still fills the above-zone line, here with four of the eight
		// minutes.
		assertEquals("Above the target heartbeat zone time (4min/8min)", text(detail, R.id.TextViewPulseVsTime5));
		// A distance of 0.00 gives a speed of 0.00 rather than an error.
		assertEquals("Avg Speed: 0.00 km/hr", text(detail, R.id.avg_speed));
	}
}
