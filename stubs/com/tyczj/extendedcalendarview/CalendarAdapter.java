/*
 * Stand-in for the ExtendedCalendarView library's month adapter, which no registry serves: the
 * cells of the month grid, each day with its number and, when it has events, the colour of its
 * first event.
 */
package com.tyczj.extendedcalendarview;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class CalendarAdapter extends BaseAdapter {

	/** Event colour 2 (a day's first event) and 1 (one more on the same day). */
	static final int COLOR_FIRST_EVENT = 0xFF64B5F6;
	static final int COLOR_MORE_EVENTS = 0xFFFFB74D;

	private final Context context;
	private final Calendar month;
	/** Blank cells before day 1, so that day 1 stands under its weekday. */
	private int leading;

	CalendarAdapter(Context context, Calendar month) {
		this.context = context;
		this.month = month;
	}

	/** Rebuilds the shown month's days and loads their events from CalendarProvider. */
	public void refreshDays() {
		Day.days.clear();
		Calendar c = (Calendar) month.clone();
		c.set(Calendar.DAY_OF_MONTH, 1);
		leading = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int d = 1; d <= last; d++) {
			c.set(Calendar.DAY_OF_MONTH, d);
			long millis = c.getTimeInMillis();
			Day.days.add(new Day(d, Time.getJulianDay(millis, TimeUnit.MILLISECONDS.toSeconds(c.getTimeZone().getOffset(millis)))));
		}
		int first = Day.days.get(0).julianDay;
		int end = Day.days.get(last - 1).julianDay;
		Cursor cursor = context.getContentResolver().query(CalendarProvider.CONTENT_URI,
				new String[] { "_id", "color", "start_day", "end_day" }, "start_day <= ? AND end_day >= ?",
				new String[] { String.valueOf(end), String.valueOf(first) }, "start");
		while (cursor.moveToNext()) {
			for (Day d : Day.days) {
				if (cursor.getInt(2) <= d.julianDay && d.julianDay <= cursor.getInt(3)) {
					d.addEvent(cursor.getLong(0), cursor.getInt(1));
				}
			}
		}
		cursor.close();
	}

	@Override
	public int getCount() {
		return leading + Day.days.size();
	}

	@Override
	public Object getItem(int position) {
		return position < leading ? null : Day.days.get(position - leading);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		cell.setGravity(Gravity.CENTER);
		cell.setMinHeight((int) (36 * context.getResources().getDisplayMetrics().density));
		cell.setTextColor(Color.BLACK);
		Day d = (Day) getItem(position);
		cell.setText(d == null ? "" : String.valueOf(d.day));
		if (d == null || d.events.isEmpty()) {
			cell.setBackgroundColor(Color.TRANSPARENT);
		} else {
			cell.setBackgroundColor(d.events.get(0)[1] == 2 ? COLOR_FIRST_EVENT : COLOR_MORE_EVENTS);
		}
		return cell;
	}
}
