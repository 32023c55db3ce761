/*
 * Hands NDEF messages to the NFC screen the way Android delivers a discovered tag, then follows
 * what a workout record produces. A workout becomes a history row named after it, a marked
 * calendar day for today, and pace and pulse charts on the detail screen. A message with no text
 * workout must change nothing: the screen stays, starts nothing, and no record is stored.
 */
package com.navdrawer.demo.simple;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jjoe64.graphview.Charts;
import com.navdrawer.demo.simple.helper.DatabaseHelper;
import com.quatetix.healthmanagement.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NfcTest {

	/** The NFC screen as Android starts it when the home screen's NFC image has been opened. */
	private static NfcActivity scan(NdefRecord record) {
		MainActivity home = Screens.home();
		home.findViewById(R.id.imageViewM_Nfc).performClick();
		// The intent that home's NFC image started is reused, given the NDEF action and a
		// one-record message, so the screen reads it during setup.
		Intent tag = shadowOf(home).getNextStartedActivity()
				.setAction(NfcAdapter.ACTION_NDEF_DISCOVERED)
				.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] { new NdefMessage(record) });
		return Robolectric.buildActivity(NfcActivity.class, tag).setup().get();
	}

	@Test
	public void aScannedWorkoutIsListedWithItsDayAndCharts() throws Exception {
		NfcActivity nfc = scan(NdefRecord.createTextRecord("en",
				"0;1;Ride;00:40:00;12.00;410;200,210,190;3;110,130,150,140;4"));
		HistoryActivity history = Screens.next(nfc, HistoryActivity.class);

		ListView list = (ListView) history.findViewById(R.id.listview);
		assertEquals(1, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Ride", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("Distance: 12.00km", ((TextView) row.findViewById(R.id.distance)).getText().toString());
		// Today's cell in the history calendar must carry a colour, marking the day of the stored
		// workout.
		assertNotEquals(Color.TRANSPARENT, HistoryTest.dayColor(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));

		list.performItemClick(row, 0, 0);
		DetailActivity detail = Screens.next(history, DetailActivity.class);
		// Each series starts with its first sample twice. The 200,210,190 in the record becomes
		// 200,200,210,190, and 110,130,150,140 becomes 110,110,130,150,140.
		assertArrayEquals(new double[] { 200, 200, 210, 190 }, Charts.series(detail.findViewById(R.id.GraphViewPeace)).get(0), 0);
		assertArrayEquals(new double[] { 110, 110, 130, 150, 140 }, Charts.series(detail.findViewById(R.id.GraphViewPulse)).get(0), 0);
	}

	@Test
	public void aTagWithoutAWorkoutChangesNothing() {
		// A plain MIME record, not a text record, must leave the valid-tag flag at 0.
		NfcActivity nfc = scan(NdefRecord.createMime("text/plain", "hello".getBytes()));
		assertFalse(nfc.isFinishing());
		assertNull(shadowOf(nfc).getNextStartedActivity());
		assertEquals(0, ScanRead.tagDataValid);
		assertEquals(0, new DatabaseHelper(RuntimeEnvironment.getApplication()).getRecordCount());
	}
}
