/*
 * Stand-in for the ExtendedCalendarView library's day, which no registry serves: one day of the
 * shown month with the ids and colours of its events.
 */
package com.tyczj.extendedcalendarview;

import java.util.ArrayList;
import java.util.List;

public class Day {

	/** The days of the month that the calendar holds now; CalendarAdapter.refreshDays fills it. */
	static final List<Day> days = new ArrayList<Day>();

	final int day;
	final int julianDay;
	/** Each event as {id, color}. */
	final List<long[]> events = new ArrayList<long[]>();

	Day(int day, int julianDay) {
		this.day = day;
		this.julianDay = julianDay;
	}

	void addEvent(long id, int color) {
		events.add(new long[] { id, color });
	}

	/** Drops the event with this id from every day held. */
	public static void deleteEvent(long id) {
		for (Day d : days) {
			for (int i = d.events.size() - 1; i >= 0; i--) {
				if (d.events.get(i)[0] == id) {
					d.events.remove(i);
				}
			}
		}
	}
}
