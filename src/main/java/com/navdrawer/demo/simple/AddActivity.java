/*
 * Lets the user enter one exercise session by hand (date, start time, distance, a duration in
 * hours, minutes and seconds, calories, run or bike, a face icon and a short note) and save it. On
 * creation it closes the history screen, opens the database helper held by the application object
 * and rebuilds the shared DataDevice.recordListItem list from the stored records. Each numeric box
 * is normalised by its range-check method when clicked or when it loses focus, and that method
 * writes the result into a current* string field; add() reads those strings, not the boxes. Saving
 * inserts a calendar event through CalendarProvider and stores a Record and a Note keyed by the
 * returned event id. When the record falls in the month DataDevice.displayMonth shows, it also
 * appends the record to the shared list and refreshes the history and calendar adapters.
 */
package com.navdrawer.demo.simple;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.quatetix.healthmanagement.R;
import com.navdrawer.demo.simple.helper.DatabaseHelper;
import com.navdrawer.demo.simple.model.Note;
import com.navdrawer.demo.simple.model.Record;
import com.tyczj.extendedcalendarview.CalendarProvider;
import com.tyczj.extendedcalendarview.ExtendedCalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the click listener for the clock, face, clear, save, run and bike buttons and for the
 * date box; onClick dispatches on the view.
 */
public class AddActivity extends Activity implements View.OnClickListener{

    /**
     * The activity itself, used as the parent context of the face-choice dialog.
     */
    final Context context = this;
	public static final int INVISIBLE = View.INVISIBLE;
	public static final int VISIBLE = View.VISIBLE;

	/**
	 * Application object, cast to DataDevice in onCreate before openDatabase runs; it holds the
	 * database helper, the user name and the unit and user-data flags.
	 */
	static DataDevice globeVar;
	/**
	 * These static record fields are filled by openDatabase, which leaves the last listed record's
	 * values in them. add() then overwrites them with the record being saved.
	 */
	public static long record_listview_id; // record row id in datatable of list view
	public static long record_day_id; 	// record row id in datatable of day
	public static Record record1;			// create object for record
	public static Note note1;				// create object for note
	private String hint;
	public static long note_list_id;		// record row id for note in datatable of day 
	public static int unit_type;			// distance unit
	public static int exec_type; 			// execise type
	public static String name;
	public static String time;
	public static String distance;
	public static String calories;
	public static String peace_tab_str;
	public static String pulse_tab_str;
	public static String createtime;
    /**
     * Last normalised text of each field. add() builds the record from these, so a value only
     * counts once its range check has run.
     */
    String currentTime;
    String currentDate;
	String currentDist;
	String currentHour;
	String currentMinute;
	String currentSecond;
	String currentCal;
	public static int peace_rec_amount;
	/**
	 * openDatabase leaves the last stored record's tables here; add() gives each new ones of 42
	 * peace and 180 pulse entries.
	 */
	public static String[] pulse_table = new String[270]; // pulse record array
	public static String[] peace_table = new String[270]; // peace record array
	/**
	 * Used by both convertArrayToString and convertStringToArray; String.split takes it as a
	 * regular expression, in which a comma has no special meaning.
	 */
	public static String strSeparator = ",";
	/**
	 * Scratch values shared by the hour, minute, second and calories checks; they are overwritten
	 * on every check.
	 */
	private int i = 0;
	private int limit_min = 0;
	private int limit_max = 0;
	/**
	 * Reset to 0 and "" in onCreate and cleanEditText. The face dialog sets smile_icon to 1–12,
	 * and add() stores both in a Note.
	 */
	public static int smile_icon = 0;
	public static String note = "";
	private double bmi_value;
	private Drawable buttonDrawable;
	/**
	 * Start time in 24-hour form, taken from the clock in onCreate and from the time picker; it
	 * seeds the picker and builds createtime in add().
	 */
	private int hour;
    private int min;

    private ImageButton ibClock;
    private ImageButton ibSmileType;
    private Calendar cal;
	public static int pulse_rec_amount;
    private EditText edit_time;
    private EditText edit_date;
    private EditText edit_dist;
    private EditText edit_hour;
    private EditText edit_minute;
    private EditText edit_second;
    private EditText edit_cal;
    private EditText edit_note;
    private TextView text_View;
	private String substr;
	private int currentApiVersion;
	/**
	 * Formats and parses "yyyy-MM-dd", ten characters, which matches the date box's length filter.
	 */
	private SimpleDateFormat dateFormatter;
	private EditText fromDateEtxt;
	/**
	 * Gives the date picker its initial day. It is set once in onCreate, before setDateTimeField
	 * reads it.
	 */
	private Calendar newCalendar = Calendar.getInstance();
	private DatePickerDialog fromDatePickerDialog;

	private Button btnSave = null;
	private Button btnClr = null;

	private Button btnRun = null;
	private Button btnBike = null;
	/**
	 * Filled in add() from createtime. The end fields parse the same substrings as the start
	 * fields, so they hold equal values.
	 */
	public static int startDayYear;
	public static int startDayMonth;
	public static int startDayDay;
	public static int startTimeHour;
	public static int startTimeMin;
	public static int endDayYear;
	public static int endDayMonth;
	public static int endDayDay;
	public static int endTimeHour;
	public static int endTimeMin;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters here: globeVar must be set before openDatabase, which uses
		// globeVar.record_db. The buttons must be found before runButtonIconCheck, and
		// fromDateEtxt and newCalendar must be ready before setDateTimeField.
		super.onCreate(savedInstanceState);
		// The history screen is closed while this one is open; onKeyDown starts it again on back.
		HistoryActivity.historyActivity.finish();
	    setContentView(R.layout.activity_add);

	    globeVar = (DataDevice) getApplication();
		openDatabase();

		// Reset after openDatabase, which leaves the last stored record's exercise type here.
		exec_type = 0; // set run mode (default)
		currentDist = "0.0";	// default value of distance
		currentHour = "00";		// default value of hour
		currentMinute = "00";	// default value of minute
		currentSecond = "00";	// default value of second
		currentCal = "0";		// default value of calories
		
		/* Pickup current time for edit box use */
		ibClock = (ImageButton) findViewById(R.id.imageButtonClock);
		ibClock.setOnClickListener(this);
        cal = Calendar.getInstance();
        hour = cal.get(Calendar.HOUR_OF_DAY);
        min = cal.get(Calendar.MINUTE);
        edit_time = (EditText) findViewById(R.id.time_edit_text);
        // The clock value is shown folded to 12-hour form (14:05 shows as 02:05), while hour keeps
        // 14 for saving.
        setEditTimeText(hour, min);
        currentTime = edit_time.getText().toString();
		
		/* Smile button setting */
		smile_icon = 0;
		ibSmileType = (ImageButton) findViewById(R.id.imageButtonSmile);
		ibSmileType.setOnClickListener(this);

		note = "";
		InputFilter[] FilterArray1 = new InputFilter[1];
		// Caps the note at 38 characters.
		FilterArray1[0] = new InputFilter.LengthFilter(38);
		edit_note = (EditText) findViewById(R.id.note_edit_text);
		edit_note.setFilters(FilterArray1);
		edit_note.setText(note);

		btnClr = (Button) findViewById(R.id.btnClear);
		btnClr.setOnClickListener(this);

		btnSave = (Button) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(this);

		btnRun = (Button) findViewById(R.id.btnRun);
		btnRun.setOnClickListener(this);

		btnBike = (Button) findViewById(R.id.btnBike);
		btnBike.setOnClickListener(this);
		
		runButtonIconCheck();

		InputFilter[] FilterArray2 = new InputFilter[1];
		FilterArray2[0] = new InputFilter.LengthFilter(10);
		edit_date = (EditText) findViewById(R.id.date_edit_text);
		edit_date.setFilters(FilterArray2);
		dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
	    // The date box starts on today's date, written through the same formatter that add() later
	    // relies on for its substring positions.
	    currentDate = dateFormatter.format(cal.getTime());
	    edit_date.setText(currentDate);
	    try{
	    	// Parsing the text just formatted sets newCalendar to today, so the picker opens on
	    	// today; the catch only logs.
	    	newCalendar.setTime(dateFormatter.parse(currentDate.toString()));
	    }
    	catch (ParseException e) {
			e.printStackTrace();
		}

		InputFilter[] FilterArray3 = new InputFilter[1];
		FilterArray3[0] = new InputFilter.LengthFilter(2);
		InputFilter[] FilterArray4 = new InputFilter[1];
		// Four characters fit the largest allowed distance "99.9" and calories "9999".
		FilterArray4[0] = new InputFilter.LengthFilter(4);
		edit_dist = (EditText) findViewById(R.id.distance_edit_text);
		edit_dist.setFilters(FilterArray4);
		edit_dist.setText(currentDist);
		edit_dist.setOnClickListener(new View.OnClickListener() {			 
			@Override //////// distance edit start ////////
			public void onClick(View v) {
				// A click while the box already has focus also normalises its current text.
				editDistanceRangeCheck();
			}});
		edit_dist.setOnFocusChangeListener(new View.OnFocusChangeListener(){ 
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// Runs the check only when focus leaves the box. add() relies on this by clearing
				// focus before reading currentDist.
				if(edit_dist.hasFocus() == false){
				editDistanceRangeCheck();
				}
		}});

		edit_hour = (EditText) findViewById(R.id.hour_edit_text);
		// FilterArray3 holds the two-character limit, shared by hour, minute and second.
		edit_hour.setFilters(FilterArray3);
		edit_hour.setText(currentHour);
		edit_hour.setOnClickListener(new View.OnClickListener() {
			@Override //////// hour edit start ////////
			public void onClick(View v) {
				editHourRangeCheck();
			}});
		edit_hour.setOnFocusChangeListener(new View.OnFocusChangeListener(){ 
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// As with distance, the check runs only when focus leaves the box.
				if(edit_hour.hasFocus() == false){
				editHourRangeCheck();
				}
		}});

		edit_minute = (EditText) findViewById(R.id.minute_edit_text);
		edit_minute.setFilters(FilterArray3);
		edit_minute.setText(currentMinute);
		edit_minute.setOnClickListener(new View.OnClickListener() {
			@Override //////// minute edit start ////////
			public void onClick(View v) {
				editMinuteRangeCheck();
			}});
		edit_minute.setOnFocusChangeListener(new View.OnFocusChangeListener(){ 
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// As with distance, the check runs only when focus leaves the box.
				if(edit_minute.hasFocus() == false){
				editMinuteRangeCheck();
				}
		}});

		edit_second = (EditText) findViewById(R.id.second_edit_text);
		edit_second.setFilters(FilterArray3);
		edit_second.setText(currentSecond);
		edit_second.setOnClickListener(new View.OnClickListener() {
			@Override //////// second edit start ////////
			public void onClick(View v) {
				editSecondRangeCheck();
			}});
		edit_second.setOnFocusChangeListener(new View.OnFocusChangeListener(){ 
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// As with distance, the check runs only when focus leaves the box.
				if(edit_second.hasFocus() == false){
				editSecondRangeCheck();
				}
		}});

		edit_cal = (EditText) findViewById(R.id.cal_edit_text);
		edit_cal.setFilters(FilterArray4);
		edit_cal.setText(currentCal);
		edit_cal.setOnClickListener(new View.OnClickListener() {
			@Override //////// calories edit start ////////
			public void onClick(View v) {
				editCaloriesRangeCheck();
			}});
		edit_cal.setOnFocusChangeListener(new View.OnFocusChangeListener(){ 
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// As with distance, the check runs only when focus leaves the box.
				if(edit_cal.hasFocus() == false){
				editCaloriesRangeCheck();
				}
		}});

		text_View = (TextView) findViewById(R.id.TextViewDistanceUnit);
		// Flag value 1 selects miles; any other value keeps the label the layout defines.
		if(globeVar.flagUnit == 1)
		text_View.setText("mile");

		// findViewsById must run before setDateTimeField, which attaches the listener to
		// fromDateEtxt.
		findViewsById();
		setDateTimeField();
		
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{ 
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			// CLEAR_TOP brings an existing history instance to the top if one is in the task;
			// otherwise a new one starts.
			Intent intent = new Intent(this, HistoryActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// No history is left under this screen to clear to, so it finishes itself.
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Releases the helper that openDatabase created.
		closeDatabase();
	}
	
	/**
	 * Creates a new DatabaseHelper on globeVar, replacing any earlier one, and rebuilds the shared
	 * list from getAllRecords. Each loop pass overwrites the static fields. If the list is empty
	 * they keep their earlier values, and name keeps the user name or "User".
	 */
	private void openDatabase() 
	{
		globeVar.record_db = new DatabaseHelper(getApplicationContext());
		
		if(globeVar.flagUserData == 1)
			name = globeVar.UserName;
		else
			name = "User";
		
    	List<Record> r = globeVar.record_db.getAllRecords();
    	// Cleared first so a second opening does not duplicate entries.
    	DataDevice.recordListItem.clear();

        for (Record rec : r)
		{
        	record_listview_id = rec.getListId();
        	record_day_id = rec.getDayId();
        	unit_type = rec.getUnitType();
        	exec_type = rec.getExecType();
        	name = rec.getName();
        	time = rec.getTime();
        	distance = rec.getDistance();
        	calories = rec.getCalories();
        	peace_tab_str = rec.getPeaceTable();
        	// Replaces the array, so its length becomes the number of comma-separated parts in the
        	// stored text.
        	peace_table = convertStringToArray(peace_tab_str);
        	peace_rec_amount = rec.getPeaceAmount();
        	pulse_tab_str = rec.getPulseTable();
        	pulse_table = convertStringToArray(pulse_tab_str);
        	pulse_rec_amount = rec.getPulseAmount();
        	createtime = rec.getCreatedAt();
        	record1 = rec;
        	// smile_icon and note here are the current static values, not values read from rec.
        	RecordListItem aRecord = new RecordListItem(record_listview_id, record_day_id, unit_type, exec_type, name, 
        			time, distance, calories, pulse_tab_str, smile_icon, note, createtime);
        	DataDevice.recordListItem.add(aRecord);
		}
	}
	
	private void closeDatabase() 
	{
		globeVar.record_db.closeDB();
	}
	
	private void findViewsById() 
	{
		// Same view as edit_date; TYPE_NULL keeps the soft keyboard away, so the date changes only
		// through the picker.
		fromDateEtxt = (EditText) findViewById(R.id.date_edit_text);
		fromDateEtxt.setInputType(InputType.TYPE_NULL);
	}

	private void setDateTimeField() 
	{
		fromDateEtxt.setOnClickListener(this);

		// The dialog is built once with newCalendar's day. The picker's zero-based month (0 is
		// January) goes straight into Calendar.set, which counts the same way. Both the box and
		// currentDate receive the formatted result.
		fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			@Override
		    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		        Calendar newDate = Calendar.getInstance();
		        newDate.set(year, monthOfYear, dayOfMonth);
		        fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
		        currentDate = dateFormatter.format(newDate.getTime());
		    }

		},newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so no items are added.
		return true;
	}

	private void runButtonIconCheck() {
		// Type 0 highlights the run button; any other value highlights bike.
		if (exec_type == 0) {
			btnRun.setBackgroundResource(R.drawable.a7_m_type1);
			btnBike.setBackgroundResource(R.drawable.a7_m_type2a);
		} else {
			btnRun.setBackgroundResource(R.drawable.a7_m_type1a);
			btnBike.setBackgroundResource(R.drawable.a7_m_type2);
		}
	}

	public void onClick(View view)
	{
        // Checked before the switch because the date box id has no case and falls to default.
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        }
        
		switch (view.getId())
		{
		case R.id.btnRun:
			exec_type = 0;
			runButtonIconCheck();
			break;
		case R.id.btnBike:
			exec_type = 1;
			runButtonIconCheck();
			break;
		case R.id.btnClear:
			cleanEditText();
			break;
		case R.id.btnSave:
			add();
			break;
			
		case R.id.imageButtonClock:
    		// This uses the managed dialog API: Android builds the dialog through onCreateDialog
    		// on the first call and reuses it on later calls.
    		showDialog(0); // time picker dialog
    		break;

	    case R.id.imageButtonSmile:
	    	// A new dialog is built on each tap. Each of its twelve buttons sets smile_icon to its
	    	// number and the matching face drawable, then dismisses it. Cancelling leaves the
	    	// previous choice.
	    	final Dialog choseSmileDialog = new Dialog(this.context);
	    	choseSmileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    	choseSmileDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			choseSmileDialog.setContentView(R.layout.chose_smile_dialog);

			ImageButton btnSmile1 = (ImageButton)choseSmileDialog.findViewById(R.id.imageButtonSmile1);
			btnSmile1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon = 1;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_01);
					choseSmileDialog.dismiss();
				}
			}); 

			ImageButton imageButtonSmile2 = (ImageButton)choseSmileDialog.findViewById(R.id.imageButtonSmile2);
			imageButtonSmile2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon = 2;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_02);
					choseSmileDialog.dismiss();
				}
			}); 

			ImageButton imageButtonSmile3 = (ImageButton)choseSmileDialog.findViewById(R.id.imageButtonSmile3);
			imageButtonSmile3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon = 3;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_03);
					choseSmileDialog.dismiss();
				}
			}); 

			ImageButton imageButtonSmile4 = (ImageButton)choseSmileDialog.findViewById(R.id.imageButtonSmile4);
			imageButtonSmile4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon = 4;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_04);
					choseSmileDialog.dismiss();
				}
			}); 

			ImageButton imageButtonSmile5 = (ImageButton)choseSmileDialog.findViewById(R.id.imageButtonSmile5);
			imageButtonSmile5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon = 5;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_05);
					choseSmileDialog.dismiss();
				}
			}); 

			ImageButton imageButtonSmile6 = (ImageButton)choseSmileDialog.findViewById(R.id.imageButtonSmile6);
			imageButtonSmile6.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon = 6;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_06);
					choseSmileDialog.dismiss();
				}
			}); 

			ImageButton imageButtonSmile7 = (ImageButton)choseSmileDialog.findViewById(R.id.imageButtonSmile7);
			imageButtonSmile7.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon = 7;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_07);
					choseSmileDialog.dismiss();
				}
			}); 

			ImageButton imageButtonSmile8 = (ImageButton)choseSmileDialog.findViewById(R.id.imageButtonSmile8);
			imageButtonSmile8.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon = 8;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_08);
					choseSmileDialog.dismiss();
				}
			}); 

			ImageButton imageButtonSmile9 = (ImageButton)choseSmileDialog.findViewById(R.id.imageButtonSmile9);
			imageButtonSmile9.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon = 9;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_09);
					choseSmileDialog.dismiss();
				}
			}); 

			ImageButton imageButtonSmile10 = (ImageButton)choseSmileDialog.findViewById(R.id.imageButtonSmile10);
			imageButtonSmile10.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon = 10;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_10);
					choseSmileDialog.dismiss();
				}
			}); 

			ImageButton imageButtonSmile11 = (ImageButton)choseSmileDialog.findViewById(R.id.imageButtonSmile11);
			imageButtonSmile11.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon = 11;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_11);
					choseSmileDialog.dismiss();
				}
			}); 

			ImageButton imageButtonSmile12 = (ImageButton)choseSmileDialog.findViewById(R.id.imageButtonSmile12);
			imageButtonSmile12.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon = 12;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_12);
					choseSmileDialog.dismiss();
				}
			}); 

			choseSmileDialog.show();
    		break;
    		
		default:
			break;
		}
	}
	
    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        // The id is ignored, so any id gives the time picker. false selects the 12-hour picker
        // layout, and it opens at the stored 24-hour hour and min.
        return new TimePickerDialog(this, timePickerListener, hour, min, false);
    }
    
    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
            // Hours 13 to 23 are shown as 1 to 11; 0 and 12 stay as they are, and no AM or PM is
            // shown. hour and min keep the 24-hour pick, which add() stores.
            hour = selectedHour;
            min = selectedMinute;
            int displayHour = selectedHour;
            if(displayHour > 12){
                displayHour = displayHour - 12;
            }
            edit_time.setText(new StringBuilder().append(pad(displayHour)).append(":").append(pad(selectedMinute)).toString());
        }
    };
    
    private void setEditTimeText(int hour,int min)
    {
        // The parameter shadows the field, so only the local copy is folded; the hour field keeps
        // the 24-hour value.
        if(hour > 12){
            hour = hour - 12;
        }
    	edit_time.setText(new StringBuilder().append(pad(hour)).append(":").append(pad(min)).toString());
    }
    
    private void editDistanceRangeCheck()
	{
		// An empty box becomes "0.0". Otherwise the text is parsed and clamped to 0.0–99.9, with
		// an out-of-range value replaced by the bound text ("150" gives "99.9").
		if (edit_dist.getText().toString().equals("")) {
			edit_dist.setText("0.0");
			currentDist = edit_dist.getText().toString();
		} else {
			float f = Float.parseFloat(edit_dist.getText().toString());
			float f_limit_min = Float.parseFloat("0.0");
			float f_limit_max = Float.parseFloat("99.9");

			if (f < f_limit_min) {
				edit_dist.setText("0.0");
				currentDist = edit_dist.getText().toString();
			} else if (f > f_limit_max) {
				edit_dist.setText("99.9");
				currentDist = edit_dist.getText().toString();
			} else {
				// delete zero
				String s = edit_dist.getText().toString();
				int position;
				// With no point, leading zeros are cut: up to three below 10 (except a lone "0")
				// and up to two from 10 on. ".0" is then appended, so "05" gives "5.0", "012"
				// gives "12.0" and "0" gives "0.0".
				if (s.contains(".") == false) {
					if (f < 10) {
						if (!s.equals("0")) {
							for (int i = 0; i < 3; i++) {
								position = s.indexOf("0");
								if (position == 0) {
									s = s.substring(1);
								}
							}
						}
					} else {
						for (int i = 0; i < 2; i++) {
							position = s.indexOf("0");
							if (position == 0) {
								s = s.substring(1);
							}
						}
					}
					s = s + ".0";
					edit_dist.setText(s);
				} else {
					// Below 10 with the point past index 1, one leading character is cut, e.g.
					// "05.5" gives "5.5"; ".5" stays.
					if (f < 10) {
						position = s.indexOf(".");
						if (position > 1) {
							s = s.substring(1);
							edit_dist.setText(s);
						}
					}
				}
				currentDist = edit_dist.getText().toString();
			}
		}
	}

	private void editHourRangeCheck()
	{
		if(edit_hour.getText().toString().equals(""))
		{
		edit_hour.setText("00");
		}

		// Hours are allowed up to 99, not 23, since the three boxes together form a duration.
		i = Integer.parseInt(edit_hour.getText().toString());
		limit_min = Integer.parseInt("00");
		limit_max = Integer.parseInt("99");
		if(i < limit_min)
		{
			edit_hour.setText("00");
		}
		if(i > limit_max)
		{
			edit_hour.setText("99");
		}
		String s = edit_hour.getText().toString();
		// A single digit is padded from the parsed value, so "7" becomes "07". A clamped value is
		// already two characters and skips this.
		if (s.length() == 1) {
		s = pad(i);
		edit_hour.setText(s);
		}
		currentHour = edit_hour.getText().toString();
	}

	private void editMinuteRangeCheck()
	{
		if(edit_minute.getText().toString().equals(""))
		{
		edit_minute.setText("00");
		}

		// Clamped to 0–59, so "75" becomes "59"; a single digit is padded ("5" gives "05").
		i = Integer.parseInt(edit_minute.getText().toString());
		limit_min = Integer.parseInt("00");
		limit_max = Integer.parseInt("59");
		if(i < limit_min)
		{
			edit_minute.setText("00");
		}
		if(i > limit_max)
		{
			edit_minute.setText("59");
		}
		String s = edit_minute.getText().toString();
		if (s.length() == 1) {
		s = pad(i);
		edit_minute.setText(s);
		}
		currentMinute = edit_minute.getText().toString();
	}

	private void editSecondRangeCheck()
	{
		if(edit_second.getText().toString().equals(""))
		{
		edit_second.setText("00");
		} 

		// Same rule as minutes: clamped to 0–59, and a single digit is padded.
		i = Integer.parseInt(edit_second.getText().toString());
		limit_min = Integer.parseInt("00");
		limit_max = Integer.parseInt("59");
		if(i < limit_min)
		{
			edit_second.setText("00");
		}
		if(i > limit_max)
		{
			edit_second.setText("59");
		}
		String s = edit_second.getText().toString();
		if (s.length() == 1) {
		s = pad(i);
		edit_second.setText(s);
		}
		currentSecond = edit_second.getText().toString();
	}

	private void editCaloriesRangeCheck()
	{
		int position;
		if(edit_cal.getText().toString().equals(""))
		{
			edit_cal.setText("0");
		}

		String s = edit_cal.getText().toString();
		// Any fraction is cut off: "12.7" becomes "12" and ".5" becomes "0".
		position = s.indexOf(".");
		if(position == -1) // have no "."
		{
			// do nothing
		}
		else if(position == 0) // ".0" -> "0"
		{
			edit_cal.setText("0");
		}
		else // "2.3" -> "2"
		{
			edit_cal.setText(s.substring(0, position));
		}

		// This local i shadows the field i; it keeps the unclamped value that the zero-cutting
		// below tests.
		int i = Integer.parseInt(edit_cal.getText().toString());
		limit_min = Integer.parseInt("0");
		limit_max = Integer.parseInt("9999");
		if(i < limit_min)
		{
			edit_cal.setText("0");
		}
		if(i > limit_max)
		{
			edit_cal.setText("9999");
		}

		// delete zero
		s = edit_cal.getText().toString();
		// i is the value before clamping; under 10 up to three zeros go but the last character
		// stays ("0007" gives "7", "000" gives "0"), under 100 up to two ("0042" gives "42"),
		// otherwise one ("0123" gives "123").
		if(i < 10)
		{
			if(!s.equals("0"))
			{
				for(int x = 0; x < 3; x++)
				{
		        	if(s.indexOf("0") == 0 && s.length() > 1)
		        	{
		        		s = s.substring(1);
		        	}
				}
			}
		}
		else if(i < 100)
		{
			for(int x = 0; x < 2; x++)
			{
	        	if(s.indexOf("0") == 0)
	        	{
	        		s = s.substring(1);
	        	}
			}
		}
		else
		{
			for(int x = 0; x < 1; x++)
			{
	        	if(s.indexOf("0") == 0)
	        	{
	        		s = s.substring(1);
	        	}
			}
		}			
		edit_cal.setText(s);
		currentCal = edit_cal.getText().toString();
	}
	
	private void add() 
	{
		// The box that currently has focus loses it, so its focus listener runs the range check
		// and updates its current* string before it is read below.
		edit_date.clearFocus();
		edit_time.clearFocus();
		edit_dist.clearFocus();
		edit_hour.clearFocus();
		edit_minute.clearFocus();
		edit_second.clearFocus();
		edit_cal.clearFocus();

		// get the user name setting /////
		name = globeVar.UserName;
		if (name == null) {
			name = "User";
		}

		// The unit is the one set when saving, not the one in effect when the screen opened.
		unit_type = globeVar.flagUnit;

		// Duration text in "hh:mm:ss" form, e.g. "01:05:30" from the three checked strings.
		time = ""+currentHour.toString()+":"+currentMinute.toString()+":"+currentSecond.toString();
		distance = currentDist.toString();
		calories = currentCal.toString();

		// create peace table
		peace_table = new String[42];
		for (int i = 0; i < 42; i++) {
			peace_table[i] = "0";
		}
		// A manual entry carries no samples: 42 zero peace slots and an amount of 0.
		peace_tab_str = convertArrayToString(peace_table);
		int peaceRecordAmount = 0;

		// create pulse table
		pulse_table = new String[180];
		for (int i = 0; i < 180; i++) {
			pulse_table[i] = "0";
		}
		// Likewise 180 zero pulse slots, with an amount of 0.
		pulse_tab_str = convertArrayToString(pulse_table);
		int pulseRecordAmount = 0;

		// These keys are the columns sent to CalendarProvider. event, location and description
		// carry fixed literal texts.
		ContentValues event = new ContentValues();
		TimeZone tz = TimeZone.getDefault();
		Calendar calDate;

		// set event time
		createtime = ""+currentDate.toString()+" "+pad(hour)+":"+pad(min)+":00";
		// The color is computed before the new record joins the shared list, so it reflects only
		// earlier records on that day.
		event.put("color", eventColorCheck(createtime));
		event.put("event", "Event name");
		event.put("location", "Some location");
		event.put("description", "Some Description");

		// Calendar.set with five fields leaves the current second and millisecond in place, so the
		// stored start carries them.
		calDate = Calendar.getInstance();

		// createtime is "yyyy-MM-dd HH:mm:00", so year is chars 0-3, month 5-6, day 8-9, hour
		// 11-12 and minute 14-15; the month is lowered by one because Calendar months count from
		// 0. The hour is the 24-hour one, so a 15:30 pick shown as 03:30 is stored as 15:30.
		startDayYear = Integer.parseInt(createtime.substring(0, 4));
		startDayMonth = Integer.parseInt(createtime.substring(5, 7)) - 1;
		startDayDay = Integer.parseInt(createtime.substring(8, 10));
		startTimeHour = Integer.parseInt(createtime.substring(11, 13));
		startTimeMin = Integer.parseInt(createtime.substring(14, 16));

		calDate.set(startDayYear, startDayMonth, startDayDay, startTimeHour, startTimeMin);
		// The zone offset at that instant, converted to seconds, makes the Julian day follow local
		// midnight rather than UTC.
		int startDay = Time.getJulianDay(calDate.getTimeInMillis(), TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(calDate.getTimeInMillis())));

		event.put("start", calDate.getTimeInMillis());
		event.put("start_day", startDay);

		// end date is the same as the start date
		endDayYear = Integer.parseInt(createtime.substring(0, 4));
		endDayMonth = Integer.parseInt(createtime.substring(5, 7)) - 1;
		endDayDay = Integer.parseInt(createtime.substring(8, 10));
		endTimeHour = Integer.parseInt(createtime.substring(11, 13));
		endTimeMin = Integer.parseInt(createtime.substring(14, 16));

		// Setting the same fields again makes end equal start to the millisecond.
		calDate.set(endDayYear, endDayMonth, endDayDay, endTimeHour, endTimeMin);
		int endDay = Time.getJulianDay(calDate.getTimeInMillis(), TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(calDate.getTimeInMillis())));

		event.put("end", calDate.getTimeInMillis());
		event.put("end_day", endDay);

		Uri uri = getContentResolver().insert(CalendarProvider.CONTENT_URI, event);

		// get the event ID from the inserted Uri
		record_day_id = Long.parseLong(uri.getPathSegments().get(1));

		record1 = new Record(record_day_id, unit_type, exec_type, name, time, distance, calories, peace_tab_str,
				peaceRecordAmount, pulse_tab_str, pulseRecordAmount);
		// The returned row id serves as the list id and links the Note to this record.
		record_listview_id = globeVar.record_db.manualCreateRecord(record1, createtime);
		note = edit_note.getText().toString();
		note1 = new Note(record_listview_id, smile_icon, note);
		note_list_id = globeVar.record_db.createNote(note1);
		
		String showtime = createtime.substring(0, 7);
		// The first seven characters, "yyyy-MM", decide visibility. A record in another month is
		// stored but not added to the list shown now.
		if(showtime.equals(DataDevice.displayMonth.toString()) == true) {
			RecordListItem aRecord = new RecordListItem(record_listview_id, record_day_id, unit_type, exec_type, name, 
					time, distance, calories, pulse_tab_str, smile_icon, note, createtime);
			DataDevice.recordListItem.add(aRecord);

			// refresh register data
			HistoryActivity.listviewadapter.notifyDataSetChanged(); 
			// Both the history list adapter and the calendar adapter are reached through static
			// fields, so they are refreshed even though the history screen was finished.
			ExtendedCalendarView.mAdapter.refreshDays();
			ExtendedCalendarView.mAdapter.notifyDataSetChanged();
		}
		// Shown after every save; the screen stays open with its values for another entry.
		Toast.makeText(getApplicationContext(), "New record has been added", Toast.LENGTH_SHORT).show();
	}
	
	private int eventColorCheck(String currenttime) {
		// Counts listed records whose createtime starts with the same "yyyy-MM-dd". No match gives
		// 2 and any match gives 1, so a day's first record gets 2 and the second gets 1.
		String s = currenttime.substring(0, 10);
		int event_count = 0;
		int event_color = 0;

		event_count = DataDevice.recordListItem.size();

		for (int i = 0; i < event_count; i++) {
			String createtime = DataDevice.recordListItem.get(i).createtime;
			createtime = createtime.substring(0, 10);
			if (s.equals(createtime)) {
				event_color++;
			}
		}

		switch (event_color) {
		case 0:
			event_color = 2;
			break;
		default:
			event_color = 1;
			break;
		}
		return event_color;
	}

	private void cleanEditText()
	{
        // Resets the numeric boxes, their strings, the face and the note. The date, start time and
        // exercise type are left as they are.
        currentDist = "0.0";
        currentHour = "00";
        currentMinute = "00";
        currentSecond = "00";
        currentCal = "0";
        edit_dist.setText(currentDist.toString());
        edit_hour.setText(currentHour.toString());
        edit_minute.setText(currentMinute.toString());
        edit_second.setText(currentSecond.toString());
        edit_cal.setText(currentCal.toString());

        smile_icon = 0;
		ibSmileType = (ImageButton) findViewById(R.id.imageButtonSmile);
 
		// The first face drawable is shown while smile_icon is 0, so the icon shown does not match
		// the stored number until a face is chosen.
		ibSmileType.setBackgroundResource(R.drawable.m7_m_face_01);

		note = "";
		edit_note.setText(note);
	}

	public static String convertArrayToString(String[] strArray) {
		// Joins with commas and no trailing separator: {"0","0","0"} gives "0,0,0", and an empty
		// array gives "". Concatenation writes a null element as "null".
		String str = "";
		for (int i = 0; i < strArray.length; i++) {
			str = str + strArray[i];
			if (i < strArray.length - 1) {
				str = str + strSeparator;
			}
		}
		return str;
	}

	public static String[] convertStringToArray(String str) {
		// String.split drops trailing empty parts, so "0,0," gives two elements, and "" gives one
		// empty element.
		String[] arr = str.split(strSeparator);
		return arr;
	}

    private static String pad(int c) {
        // Adds one leading zero below 10: 7 gives "07", and 12 stays "12".
        if (c >= 10)
           return String.valueOf(c);
        else
           return "0" + String.valueOf(c);
    }

}
