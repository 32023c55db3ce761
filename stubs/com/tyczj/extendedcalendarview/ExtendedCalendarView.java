/*
 * Stand-in for the ExtendedCalendarView library's view, which no registry serves: a month grid
 * with the day numbers, each day with events marked, and previous and next month controls.
 */
package com.tyczj.extendedcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.navdrawer.demo.simple.DataDevice;
import com.navdrawer.demo.simple.HistoryActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ExtendedCalendarView extends LinearLayout {

	/** The adapter of the calendar built last. */
	public static CalendarAdapter mAdapter;

	private final Calendar month = Calendar.getInstance();
	private final TextView title;
	private final CalendarAdapter adapter;

	public ExtendedCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);

		LinearLayout header = new LinearLayout(context);
		header.addView(monthButton(context, "<", -1));
		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.BLACK);
		header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		header.addView(monthButton(context, ">", 1));
		addView(header);

		GridView grid = new GridView(context);
		grid.setNumColumns(7);
		mAdapter = adapter = new CalendarAdapter(context, month);
		grid.setAdapter(adapter);
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		showMonth();
	}

	private Button monthButton(Context context, String label, final int step) {
		Button button = new Button(context);
		button.setText(label);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				month.add(Calendar.MONTH, step);
				showMonth();
				// the history list follows the calendar to the new month
				HistoryActivity.openRecordDatabase();
				HistoryActivity.listviewadapter.notifyDataSetChanged();
			}
		});
		return button;
	}

	private void showMonth() {
		title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
		DataDevice.displayMonth = new SimpleDateFormat("yyyy-MM", Locale.US).format(month.getTime());
		adapter.refreshDays();
		adapter.notifyDataSetChanged();
	}

	/** Loads the events again when shown, so that those stored while its screen was built are marked. */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		adapter.refreshDays();
		adapter.notifyDataSetChanged();
	}
}
