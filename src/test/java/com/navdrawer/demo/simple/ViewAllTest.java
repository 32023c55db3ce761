/*
 * Seeds workout records on chosen days and checks the statistics screen. It covers today and
 * period totals for week, month and year, which period button shows its selected background,
 * distances in the stored user's unit, and the time chart's axis labels. seed builds a Runner
 * record with a unit type, duration, distance and calories and stores it through HistoryTest.seed.
 * shown joins a today view and a total view into one string, so each assertion reads as the screen
 * does.
 */
package com.navdrawer.demo.simple;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.jjoe64.graphview.Charts;
import com.navdrawer.demo.simple.helper.DatabaseHelper;
import com.navdrawer.demo.simple.model.Record;
import com.navdrawer.demo.simple.model.User;
import com.quatetix.healthmanagement.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ViewAllTest {

	private static Calendar daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -days);
		return c;
	}

	private static void seed(Calendar when, int unit_type, String time, String distance, String calories) {
		// Unit type 0 holds kilometres and 1 holds miles, as the mixed-unit tests below show.
		HistoryTest.seed(when, new Record(0, unit_type, 0, "Runner", time, distance, calories, "360", 1, "120", 1));
	}

	private static ViewAllActivity statistics() {
		return Screens.open(Screens.home(), R.id.imageViewM_ViewAll, ViewAllActivity.class);
	}

	private static String shown(Activity a, int today, int total) {
		return ((TextView) a.findViewById(today)).getText().toString() + ((TextView) a.findViewById(total)).getText().toString();
	}

	private static int background(Activity a, int id) {
		// The background's source resource tells the selected button variant from the plain one.
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void weekMonthAndYearShowTheirTotals() {
		seed(daysAgo(0), 0, "00:30:00", "5.00", "300");
		seed(daysAgo(0), 0, "01:00:00", "10.00", "600");
		// The record from ten days back falls outside the week, and the one from two months back
		// counts only for the year.
		seed(daysAgo(10), 0, "00:20:00", "3.00", "200");
		Calendar twoMonthsAgo = Calendar.getInstance();
		twoMonthsAgo.add(Calendar.MONTH, -2);
		seed(twoMonthsAgo, 0, "01:00:00", "8.00", "500");
		ViewAllActivity all = statistics();

		assertEquals(R.drawable.v7_m_button3b, background(all, R.id.btnWeek));
		// Week: 30 min + 60 min = 1.5 hr, 5 + 10 = 15 km, 300 + 600 = 900 cal, and speed 15 / 1.5
		// = 10 km/hr.
		assertEquals("1.5hr today / 1.5hr total", shown(all, R.id.TextViewTimeToday, R.id.TextViewTimeTotal));
		assertEquals("15.0km today / 15.0km total", shown(all, R.id.TextViewDistToday, R.id.TextViewDistTotal));
		assertEquals("10.0km/hr today / 10.0km/hr total", shown(all, R.id.TextViewAvgSpeedToday, R.id.TextViewAvgSpeedTotal));
		assertEquals("900cal today / 900cal total", shown(all, R.id.TextViewCaloriesToday, R.id.TextViewCaloriesTotal));

		all.findViewById(R.id.btnMonth).performClick();
		assertEquals(R.drawable.v7_m_button4b, background(all, R.id.btnMonth));
		assertEquals(R.drawable.v7_m_button3a, background(all, R.id.btnWeek));
		// Month adds the 20-minute record: 1.5 + 0.33 ≈ 1.8 hr, 18 km and 1100 cal.
		assertEquals("1.5hr today / 1.8hr total", shown(all, R.id.TextViewTimeToday, R.id.TextViewTimeTotal));
		assertEquals("15.0km today / 18.0km total", shown(all, R.id.TextViewDistToday, R.id.TextViewDistTotal));
		assertEquals("10.0km/hr today / 19.0km/hr total", shown(all, R.id.TextViewAvgSpeedToday, R.id.TextViewAvgSpeedTotal));
		assertEquals("900cal today / 1100cal total", shown(all, R.id.TextViewCaloriesToday, R.id.TextViewCaloriesTotal));

		all.findViewById(R.id.btnYear).performClick();
		assertEquals(R.drawable.v7_m_button5b, background(all, R.id.btnYear));
		// Year adds the hour from two months back: ≈ 2.8 hr, 26 km and 1600 cal.
		assertEquals("1.5hr today / 2.8hr total", shown(all, R.id.TextViewTimeToday, R.id.TextViewTimeTotal));
		assertEquals("15.0km today / 26.0km total", shown(all, R.id.TextViewDistToday, R.id.TextViewDistTotal));
		assertEquals("900cal today / 1600cal total", shown(all, R.id.TextViewCaloriesToday, R.id.TextViewCaloriesTotal));
	}

	@Test
	public void distancesAreShownInTheStoredUsersUnit() {
		new DatabaseHelper(RuntimeEnvironment.getApplication()).createUser(
				new User("Ed", "Male", "1980-01-01", "Imperial", "5,9", "154", "30", "37", ""));
		// 16.09 km ÷ 1.609 ≈ 10.0 miles, and the 2-mile record from two days back brings the total
		// to 12.0.
		seed(daysAgo(0), 0, "01:00:00", "16.09", "300");
		seed(daysAgo(2), 1, "00:30:00", "2.00", "100");
		ViewAllActivity all = statistics();
		assertEquals("10.0mile today / 12.0mile total", shown(all, R.id.TextViewDistToday, R.id.TextViewDistTotal));
		assertEquals("10.0mile/hr today / 14.0mile/hr total", shown(all, R.id.TextViewAvgSpeedToday, R.id.TextViewAvgSpeedTotal));
	}

	@Test
	public void kilometresAndMilesAddUpForAMetricUser() {
		seed(daysAgo(0), 0, "00:30:00", "5.00", "300");
		// 3.10 miles ≈ 4.99 km, so together with 5.00 km the sum rounds to 10.0 km.
		seed(daysAgo(0), 1, "00:30:00", "3.10", "300");
		assertEquals("10.0km today / 10.0km total", shown(statistics(), R.id.TextViewDistToday, R.id.TextViewDistTotal));
	}

	@Test
	public void theAxisLabelsNameTheDaysAndMonths() throws Exception {
		ViewAllActivity all = statistics();
		String[] week = new String[7];
		for (int i = 0; i < 7; i++) {
			Calendar day = daysAgo(6 - i);
			int d = day.get(Calendar.DAY_OF_MONTH);
			// Seven labels run from six days ago to today. The first label, and any that falls on
			// the first of a month, reads month/day; the rest show only the day.
			week[i] = i == 0 || d == 1 ? (day.get(Calendar.MONTH) + 1) + "/" + d : String.valueOf(d);
		}
		assertArrayEquals(week, Charts.horizontalLabels(all.findViewById(R.id.GraphViewTime)));

		all.findViewById(R.id.btnYear).performClick();
		String[] year = new String[14];
		year[0] = "";
		year[13] = "";
		for (int k = 0; k < 12; k++) {
			Calendar month = Calendar.getInstance();
			// Starting from the 1st stops month arithmetic from skipping a month, as moving a 31st
			// into a shorter month would.
			month.set(Calendar.DAY_OF_MONTH, 1);
			month.add(Calendar.MONTH, k - 11);
			int m = month.get(Calendar.MONTH) + 1;
			String yy = String.valueOf(month.get(Calendar.YEAR)).substring(2);
			// Labels 1 to 12 run from eleven months ago to this month, with blanks at both ends.
			// The first and any January read yy/month, k 4, 8 and 11 show the month alone, and the
			// rest stay blank.
			year[k + 1] = k == 0 || m == 1 ? yy + "/" + m : k == 4 || k == 8 || k == 11 ? String.valueOf(m) : "";
		}
		assertArrayEquals(year, Charts.horizontalLabels(all.findViewById(R.id.GraphViewTime)));
	}
}
