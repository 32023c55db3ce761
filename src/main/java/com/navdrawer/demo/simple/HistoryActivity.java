/*
 * Shows a month's exercise records in a list, builds them from the database and links each record
 * to a calendar event. onCreate sets up item clicks and multi-select deletion, adds a pending
 * scanned record if ScanRead flags one, then calls openRecordDatabase. That method clears
 * DataDevice.recordListItem and refills it with the records created in DataDevice.displayMonth,
 * each paired with a matching note. The add methods insert a zero-length event through
 * CalendarProvider and keep the returned id as the record's day id; they then store a Record and
 * append a list item. Public static fields act as shared scratch state between these steps, so
 * each call overwrites what the previous one left there.
 */
package com.navdrawer.demo.simple;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Time;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quatetix.healthmanagement.R;
import com.navdrawer.demo.simple.helper.DatabaseHelper;
import com.navdrawer.demo.simple.model.Note;
import com.navdrawer.demo.simple.model.Record;
import com.tyczj.extendedcalendarview.CalendarProvider;
import com.tyczj.extendedcalendarview.Day;
import com.tyczj.extendedcalendarview.ExtendedCalendarView;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as a click and item-click listener, but both of its own onClick and onItemClick
 * bodies are empty; the real handlers are the anonymous listeners set in onCreate.
 */
public class HistoryActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private EditText edit_id, edit_name, edit_height, edit_weight;
	private ListView listData = null;
	private Button btnNew = null;
	private TextView text_View;
	private int currentApiVersion;
	/**
	 * Set in every onCreate, so it refers to the newest instance and lets other code reach it
	 * statically.
	 */
	public static Activity historyActivity;
	public static ListView listView;
	/**
	 * Static so the multi-choice callbacks and other classes share one adapter; a new one is built
	 * on each onCreate.
	 */
	public static ListViewAdapter listviewadapter = null;
	/**
	 * Used both to join and to split the stored tables, and String.split reads it as a regular
	 * expression; a table entry containing the separator would come back as two entries.
	 */
	public static String strSeparator = ",";
	/**
	 * These hold 270 slots until openRecordDatabase replaces them with split arrays, whose length
	 * is the number of fields in the stored string. The addCalendarEvent methods give each new
	 * table its own array of the length they fill.
	 */
	public static String[] pulse_table = new String[270];
	public static String[] peace_table = new String[270];
	
	/**
	 * Scratch fields: openRecordDatabase and the add methods write each record's fields here
	 * before building a RecordListItem, so after a call they hold the values of the last record
	 * handled.
	 */
	public static int 
	unit_type,
	exec_type,
	pulse_rec_amount,
	peace_rec_amount,
	
	startDayYear, startDayMonth, startDayDay, endDayYear, endDayMonth, endDayDay;
	public static int startTimeHour,startTimeMin,endTimeHour,endTimeMin;
	public static long record_listview_id,record_day_id,record_list_id,note_list_id;
	
	public static Record record1;
	public static String
	name,
	time,
	distance,
	calories,
	createtime,
	peace_tab_str,
	pulse_tab_str;
	
	/**
	 * Each of the three tables has 42 entries, matching the loop bound of 42 in its add method; a
	 * shorter table would throw ArrayIndexOutOfBoundsException there.
	 */
	public static int[] fullmarathon_pace_table = {
		167,175,174,180,177,178,177,178,177,173,173,180,180,171,165,177,175,172,176,175,176,180,175,180,182,177,
		181,178,174,178,175,171,175,173,181,170,175,176,177,178,168,172};
	
	public static int[] fullmarathon_pace_table1 = {
		165,178,184,182,170,178,183,179,183,173,180,178,174,182,170,163,178,174,179,182,176,183,173,181,183,173,
		183,179,172,174,178,173,170,171,178,172,174,177,173,176,164,170};
	
	public static int[] fullmarathon_pace_table2 = {
		166,174,180,184,173,174,182,178,181,176,179,176,172,180,176,161,175,176,174,181,177,181,172,180,184,176,
		181,176,171,173,177,170,171,173,176,174,172,175,170,174,173,171};
	
	/**
	 * Reset for every listed record in openRecordDatabase, so a record with no matching note gets
	 * 0 and an empty note instead of the previous record's values.
	 */
	public static int smile_icon = 0;
	public static String note = "";
	
	/**
	 * Cast from getApplication in onCreate; the static methods reach record_db through it, so an
	 * instance must have been created before they are called.
	 */
	static DataDevice globeVar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		historyActivity = this;	
		setContentView(R.layout.activity_history);	 
			
		globeVar = (DataDevice) getApplication();

		btnNew = (Button) findViewById(R.id.btnNewRecord);
		btnNew.setOnClickListener(this);		
			
		// A View holds one click listener, so this replaces the one set just above; the button
		// opens AddActivity.
		btnNew.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(HistoryActivity.this, AddActivity.class);
				HistoryActivity.this.startActivity(it);
			}
 
		});
		
		// Adds a record from a completed scan before the list is built; addTagEvent clears the
		// flag, so the same scan is not added twice.
		if(ScanRead.tagDataValid==1){
			addTagEvent();
		}
		
		listView = (ListView) findViewById(R.id.listview);		
		
		// The adapter is given the shared DataDevice.recordListItem list, which openRecordDatabase
		// refills at the end of onCreate.
		listviewadapter = new ListViewAdapter(this,R.layout.listview_item,DataDevice.recordListItem);			
		listView.setAdapter(listviewadapter);
		listView.setClickable(true);
					
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
	           @Override
	           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	   	// The click position indexes DataDevice.recordListItem directly, so the
	        	   	// adapter must show items in that list's order.
	        	   	long list_id = DataDevice.recordListItem.get(position).getListId();	        	   		 
	        	   		Intent data = new Intent();
	        	   		// The id travels as a String under "ListId", so the receiver must read it
	        	   		// as a String.
	        	   		data.putExtra(
	        	   		"ListId", String.valueOf(list_id));
	        	        // setResult has an effect only if this activity was started for a result;
	        	        // the same Intent is then reused to open DetailActivity.
	        	        setResult(RESULT_OK, data);

	        	        data.setClass(HistoryActivity.this, DetailActivity.class);
	        	   		HistoryActivity.this.startActivity(data);	        	   		
	        	     
    		} });
		// In modal multiple choice a long press starts an ActionMode, and while it lasts taps
		// toggle items instead of reaching the item click listener.
		listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
		listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

			@Override
			public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
				int checkedCount = listView.getCheckedItemCount();
				// The title counts the ListView's checked items, while toggleSelection keeps the
				// adapter's separate selection set in step with the same position.
				mode.setTitle(checkedCount + " Selected");
				listviewadapter.toggleSelection(position);
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				switch (item.getItemId()) {
				case R.id.delete:
					// The keys are list positions held in ascending order.
					SparseBooleanArray selected = listviewadapter.getSelectedIds();
					// walk backwards so removals do not shift the remaining positions
					for (int i = selected.size() - 1; i >= 0; i--) {
						if (selected.valueAt(i)) {
							RecordListItem selecteditem = listviewadapter.getItem(selected.keyAt(i));
							listviewadapter.remove(selecteditem);
						}
					}
					// Finishing the mode calls onDestroyActionMode, which clears the adapter's
					// selection.
					mode.finish();
					return true;
				default:
					return false;
				}
			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				mode.getMenuInflater().inflate(R.menu.activity_history, menu);
				return true;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
				listviewadapter.removeSelection();
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				// False tells the framework the menu inflated in onCreateActionMode needs no
				// update.
				return false;
			}
		});
		
	    // Runs last: it clears DataDevice.recordListItem and rebuilds it from the database, so the
	    // item addTagEvent appended is replaced by whatever the database returns for the displayed
	    // month.
	    openRecordDatabase();
		
	}	
		
		
	  @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Back is consumed: MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP, which closes
	        // the activities above an existing MainActivity in the task, and returning true stops
	        // the default back handling.
	        if(keyCode == KeyEvent.KEYCODE_BACK)
	        {
	        	Intent it = new Intent(this, MainActivity.class);
	        	it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        	startActivity(it);
	          return true;
	        }
	            else{
	            return super.onKeyDown(keyCode, event);
	    	}
	    }
	  
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Closes the database held by the application object, the same one the static methods use
		// through globeVar.
		closeRecordDatabase();
	}
		
	
	@Override
	public void onClick(View v) {
	}


	private void showInList() {
	}
	
	private void cleanEditText() {
		edit_id.setText("");
		edit_name.setText("");
		edit_height.setText("");
		edit_weight.setText("");
	}
		
	/**
	 * Deletes every stored record and, through its day id, the calendar event made for it,
	 * refreshing the calendar adapter after each record. DataDevice.recordListItem is not touched
	 * here.
	 */
	public static void deleteAllRecord() {
		// Skips the fetch and loop when the table is empty.
		if(globeVar.record_db.getRecordCount()!=0){
			List<Record> record1 = globeVar.record_db.getAllRecords();
			for (Record rec : record1) {
				record_listview_id = rec.getListId();
				globeVar.record_db.deleteRecord(record_listview_id);	
				
				record_day_id = rec.getDayId();
				Day.deleteEvent(record_day_id);
				deleteCalendarEvent(record_day_id);
				ExtendedCalendarView.mAdapter.refreshDays();
				ExtendedCalendarView.mAdapter.notifyDataSetChanged();
				
			}		
		}
	}
	
	/**
	 * Reads every record but lists only those whose createtime starts with the displayed month,
	 * comparing the first seven characters, so createtime must begin with yyyy-MM and
	 * displayMonth.toString must give the same form.
	 */
	public static void openRecordDatabase() {
				
		// name keeps this value only when no record is read, because each record overwrites it
		// below.
		if (globeVar.flagUserData == 1) {
			name = globeVar.UserName;
		}	else {
			name = "User";			
		}
		List<Record> allRecords = globeVar.record_db.getAllRecords();
		
        // Cleared first so repeated calls, one per onCreate, do not duplicate items.
        DataDevice.recordListItem.clear();     
		for (Record rec : allRecords) {			
			record_listview_id = rec.getListId();
			record_day_id = rec.getDayId();
			unit_type = rec.getUnitType();
			exec_type = rec.getExecType();
			name = rec.getName();
			time = rec.getTime();
			distance = rec.getDistance();
			calories = rec.getCalories();
			peace_tab_str = rec.getPeaceTable();
			// Example: "167,175" splits into {"167","175"}; an empty stored string gives a
			// one-element array holding "" rather than an empty array.
			peace_table = convertStringToArray(peace_tab_str);
			peace_rec_amount = rec.getPeaceAmount();
			pulse_tab_str = rec.getPulseTable();
			pulse_table = convertStringToArray(pulse_tab_str);
			pulse_rec_amount = rec.getPulseAmount();
			createtime = rec.getCreatedAt();
			String month = createtime.substring(0,7);
			
			// only records of the displayed month are listed
			if (month.equals(DataDevice.displayMonth.toString())) {
				smile_icon = 0;
				note = "";
				int gotNote = 0;		
				// All notes are fetched again for each listed record.
				List<Note> note2 = globeVar.record_db.getAllNotes();
				for (Note note1 : note2) {
					record_list_id = note1.getRecordListId();
					// The values come from the first matching note that has both a nonzero icon
					// and non-empty text, after which gotNote blocks later matches. Without such a
					// note the last matching note's values remain, and with no match the defaults
					// 0 and "" stay.
					if (record_list_id == record_listview_id && gotNote == 0) {				
						smile_icon = note1.getSmileIcon();
						note = note1.getNote();		
						if (smile_icon != 0 && !note.equals("") ){
							gotNote = 1;
						}
					}
					
				}
				
				// After the loop this holds the last listed record.
				record1 = rec;
				
				// The item stores the pulse string; the peace table stays only in the database
				// record.
				RecordListItem recordlistitem = new RecordListItem(record_listview_id,record_day_id,unit_type,exec_type,name,
						time, distance, calories, pulse_tab_str, smile_icon, note, createtime);		
				DataDevice.recordListItem.add(recordlistitem);
			}
			
		}		
		
	}
	private void closeRecordDatabase() {
		globeVar.record_db.closeDB();
	}	
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	/**
	 * Builds a demonstration record with fixed summary values and fullmarathon_pace_table, gives
	 * it a calendar event, stores it and appends it to the list. The color is worked out before
	 * the item is appended, so the new record does not count itself.
	 */
	public void addCalendarEvent() {
		
	    ContentValues values = new ContentValues();
	    
	    TimeZone tz = TimeZone.getDefault();
	    
	    createtime = "2015-02-01 16:08:32";
	    values.put("color",eventColorCheck(createtime));
	    values.put("event", "Event name");
	    values.put("location", "Some location");
	    values.put("description", "Some Description");
	    
	    int startDay;
	    Calendar cal = Calendar.getInstance();	    
	    startDayYear = Integer.parseInt(createtime.substring(0,4));
		// Calendar months start at 0, so the two-digit month is reduced by one; the offsets 0-4,
		// 5-7, 8-10, 11-13 and 14-16 pick year, month, day, hour and minute from a yyyy-MM-dd
		// HH:mm:ss string.
		startDayMonth = Integer.parseInt(createtime.substring(5,7))-1;
		startDayDay = Integer.parseInt(createtime.substring(8,10));	
		startTimeHour = Integer.parseInt(createtime.substring(11,13));		   
		startTimeMin = Integer.parseInt(createtime.substring(14,16));	
		cal.set(startDayYear, startDayMonth, startDayDay, startTimeHour, startTimeMin);
	    // Time.getJulianDay takes the zone offset in seconds, so the milliseconds from
	    // tz.getOffset at that instant are converted, which gives the local day number including
	    // daylight saving.
	    startDay = Time.getJulianDay(cal.getTimeInMillis(), TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(cal.getTimeInMillis())));
	    
	    values.put("start", cal.getTimeInMillis());
	    values.put("start_day", startDay);
	    
	    int endDay;
	    
	    // The end fields come from the same createtime, so the event starts and ends at one
	    // instant and end_day equals start_day.
	    endDayYear = Integer.parseInt(createtime.substring(0,4));
		endDayMonth = Integer.parseInt(createtime.substring(5,7))-1;
		endDayDay = Integer.parseInt(createtime.substring(8,10));		 
		endTimeHour = Integer.parseInt(createtime.substring(11,13));		   
		endTimeMin = Integer.parseInt(createtime.substring(14,16));	
	    cal.set(endDayYear, endDayMonth, endDayDay, endTimeHour, endTimeMin);
	    endDay = Time.getJulianDay(cal.getTimeInMillis(), TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(cal.getTimeInMillis())));
	   
	    values.put("end", cal.getTimeInMillis());
	    values.put("end_day", endDay);
	    
	    Uri uri = getContentResolver().insert(CalendarProvider.CONTENT_URI, values);	
	    // The second path segment of the returned URI is parsed as the new event's id; it becomes
	    // the record's day id, which deleteAllRecord later passes to Day.deleteEvent and
	    // deleteCalendarEvent.
	    record_day_id = Long.parseLong(uri.getPathSegments().get(1));
	    
	    name = globeVar.UserName;
	    
		if (name == null){
			name = "User";
		}
		
			unit_type = 0;
			exec_type = 0;
			time = "02:02:52";
			distance = "42.00";
			calories = "2611";
		
		int i;
		int tab_len = 61; 
		// This builds 61 pulse entries from a 42-entry table. Slots 42..60 reuse table entries
		// 0..18. Each value is the table value minus 70, so 167 becomes "97" in both slot 0 and
		// slot 42.
		pulse_table = new String[tab_len];
		for(i = 0; i < tab_len ; i++){
			if(i<42){
			pulse_table[i] = String.valueOf(fullmarathon_pace_table[i]-70);
			}
			else{
			pulse_table[i] = String.valueOf(fullmarathon_pace_table[i-42]-70);
			}
		}
		
		pulse_tab_str = convertArrayToString(pulse_table);
		 
		tab_len = 42;
		peace_table = new String[tab_len];
		for(i = 0; i < tab_len ; i++){
		peace_table[i] = String.valueOf(fullmarathon_pace_table[i]);
		}
		peace_tab_str = convertArrayToString(peace_table);
		
		// The amounts 42 and 61 equal the lengths of peace_table and pulse_table built above, so
		// they must change together with the array sizes.
		record1 = new Record(
				record_day_id, unit_type, exec_type, name, time, distance, calories,
				peace_tab_str, 42, pulse_tab_str, 61);
		
		// manualCreateRecord receives createtime along with the record and returns the list id;
		// the list item uses that id so item clicks and note lookups can find the row.
		record_listview_id = globeVar.record_db.manualCreateRecord(record1, createtime);	    
		
		RecordListItem record_new_item = new RecordListItem(record_listview_id,record_day_id,unit_type,exec_type,name,
        		time, distance, calories, pulse_tab_str, 0, "", createtime);		

		DataDevice.recordListItem.add(record_new_item);
		
	}
	
	
	
	/**
	 * Same steps as addCalendarEvent with another creation time, other summary values and
	 * fullmarathon_pace_table1.
	 */
	public void addCalendarEvent1() {		
	    ContentValues values = new ContentValues();    
	    	    
	    TimeZone tz = TimeZone.getDefault();
	    
	    createtime = "2015-02-02 13:10:02";
	    values.put("color",eventColorCheck(createtime));
	    values.put("event", "Event name");
	    values.put("location", "Some location");
	    values.put("description", "Some Description");
	    
	    int startDay;
	    Calendar cal = Calendar.getInstance();	    
	    startDayYear = Integer.parseInt(createtime.substring(0,4));
		startDayMonth = Integer.parseInt(createtime.substring(5,7))-1;
		startDayDay = Integer.parseInt(createtime.substring(8,10));	
		startTimeHour = Integer.parseInt(createtime.substring(11,13));		   
		startTimeMin = Integer.parseInt(createtime.substring(14,16));	
		cal.set(startDayYear, startDayMonth, startDayDay, startTimeHour, startTimeMin);
	    startDay = Time.getJulianDay(cal.getTimeInMillis(), TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(cal.getTimeInMillis())));
	    
	    values.put("start", cal.getTimeInMillis());
	    values.put("start_day", startDay);
	    
	    int endDay;
	    
	    endDayYear = Integer.parseInt(createtime.substring(0,4));
		endDayMonth = Integer.parseInt(createtime.substring(5,7))-1;
		endDayDay = Integer.parseInt(createtime.substring(8,10));		 
		endTimeHour = Integer.parseInt(createtime.substring(11,13));		   
		endTimeMin = Integer.parseInt(createtime.substring(14,16));	
	    cal.set(endDayYear, endDayMonth, endDayDay, endTimeHour, endTimeMin);
	    endDay = Time.getJulianDay(cal.getTimeInMillis(), TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(cal.getTimeInMillis())));
	    
	    values.put("end", cal.getTimeInMillis());
	    values.put("end_day", endDay);
	    
	    Uri uri = getContentResolver().insert(CalendarProvider.CONTENT_URI, values);	
	    record_day_id = Long.parseLong(uri.getPathSegments().get(1));
	    
	    name = globeVar.UserName;
	    
		if (name == null){
			name = "User";
		}
			unit_type = 0;
			exec_type = 0;
			time = "02:14:16";
			distance = "42.00";
			calories = "2638";
		
		int i;
		int tab_len = 61; 
		pulse_table = new String[tab_len];
		for(i = 0; i < tab_len ; i++){
			if(i<42){
			pulse_table[i] = String.valueOf(fullmarathon_pace_table1[i]-70);
			}
			else{
			pulse_table[i] = String.valueOf(fullmarathon_pace_table1[i-42]-70);
			}
		}
		
		pulse_tab_str = convertArrayToString(pulse_table);
		
		tab_len = 42;
		peace_table = new String[tab_len];
		for(i = 0; i < tab_len ; i++){
		peace_table[i] = String.valueOf(fullmarathon_pace_table1[i]);
		}
		peace_tab_str = convertArrayToString(peace_table);
		
		record1 = new Record(
				record_day_id, unit_type, exec_type, name, time, distance, calories,
				peace_tab_str, 42, pulse_tab_str, 61);
		
		record_listview_id = globeVar.record_db.manualCreateRecord(record1, createtime);	    		
		
		RecordListItem record_new_item = new RecordListItem(record_listview_id,record_day_id,unit_type,exec_type,name,
        		time, distance, calories, pulse_tab_str, 0, "", createtime);		

		DataDevice.recordListItem.add(record_new_item);
	}
	
		
	/**
	 * Same steps as addCalendarEvent with another creation time, other summary values and
	 * fullmarathon_pace_table2.
	 */
	public void addCalendarEvent2() {		
	    ContentValues values = new ContentValues();	    	    
	    TimeZone tz = TimeZone.getDefault();	    
	    createtime = "2015-02-03 11:04:49";
	    values.put("color",eventColorCheck(createtime));
	    values.put("event", "Event name");
	    values.put("location", "Some location");
	    values.put("description", "Some Description");
	    
	    int startDay;
	    Calendar cal = Calendar.getInstance();	    
	    startDayYear = Integer.parseInt(createtime.substring(0,4));
		startDayMonth = Integer.parseInt(createtime.substring(5,7))-1;
		startDayDay = Integer.parseInt(createtime.substring(8,10));	
		startTimeHour = Integer.parseInt(createtime.substring(11,13));		   
		startTimeMin = Integer.parseInt(createtime.substring(14,16));	
		cal.set(startDayYear, startDayMonth, startDayDay, startTimeHour, startTimeMin);
	    startDay = Time.getJulianDay(cal.getTimeInMillis(), TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(cal.getTimeInMillis())));	    
	    values.put("start", cal.getTimeInMillis());
	    values.put("start_day", startDay);	    
	    int endDay;	    
	    endDayYear = Integer.parseInt(createtime.substring(0,4));
		endDayMonth = Integer.parseInt(createtime.substring(5,7))-1;
		endDayDay = Integer.parseInt(createtime.substring(8,10));		 
		endTimeHour = Integer.parseInt(createtime.substring(11,13));		   
		endTimeMin = Integer.parseInt(createtime.substring(14,16));	
	    cal.set(endDayYear, endDayMonth, endDayDay, endTimeHour, endTimeMin);
	    endDay = Time.getJulianDay(cal.getTimeInMillis(), TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(cal.getTimeInMillis())));	    
	    values.put("end", cal.getTimeInMillis());
	    values.put("end_day", endDay);	    
	    Uri uri = getContentResolver().insert(CalendarProvider.CONTENT_URI, values);	
	    record_day_id = Long.parseLong(uri.getPathSegments().get(1));
	    
	    name = globeVar.UserName;
		if (name == null){
			name = "User";
		}
		
			unit_type = 0;
			exec_type = 0;
			time = "02:04:16";
			distance = "42.00";
			calories = "2657";
		
		int i;
		int tab_len = 61; 
		pulse_table = new String[tab_len];
		for(i = 0; i < tab_len ; i++){
			if(i<42){
			pulse_table[i] = String.valueOf(fullmarathon_pace_table2[i]-70);
			}
			else{
			pulse_table[i] = String.valueOf(fullmarathon_pace_table2[i-42]-70);
			}
		}		
		pulse_tab_str = convertArrayToString(pulse_table);
		
		tab_len = 42;
		peace_table = new String[tab_len];
		for(i = 0; i < tab_len ; i++){
		peace_table[i] = String.valueOf(fullmarathon_pace_table2[i]);
		}
		peace_tab_str = convertArrayToString(peace_table);
		record1 = new Record(
				record_day_id, unit_type, exec_type, name, time, distance, calories,
				peace_tab_str, 42, pulse_tab_str, 61);
		record_listview_id = globeVar.record_db.manualCreateRecord(record1, createtime);
		
		RecordListItem record_new_item = new RecordListItem(record_listview_id,record_day_id,unit_type,exec_type,name,
        		time, distance, calories, pulse_tab_str, 0, "", createtime);
		DataDevice.recordListItem.add(record_new_item);		
		
	}
	
	public static void deleteCalendarEvent(long id) {
		String where = "_id";
		String[] selectionArgs = {String.valueOf(id)};
		// The id goes in as the single selection argument, with "_id" as the where text.
		CalendarProvider.delete1(CalendarProvider.CONTENT_URI, where, selectionArgs);
	}
	
	/**
	 * Turns the scan data held in ScanRead's static fields into a calendar event, a stored Record
	 * and a list item. The substring offsets below expect DatabaseHelper.getDateTime to return
	 * yyyy-MM-dd HH:mm at the start of its result.
	 */
	public void addTagEvent() {
		ScanRead.tagDataValid=0;
		ContentValues values = new ContentValues();    
	    	    
	    TimeZone tz = TimeZone.getDefault();
	    
	    ScanRead.scan_createtime = DatabaseHelper.getDateTime();
	    // The color is worked out before the new item is appended, as in the add methods.
	    values.put("color",eventColorCheck(ScanRead.scan_createtime));
	    values.put("event", "Event scan_name");
	    values.put("location", "Some\tlocation");
	    values.put("description", "Some Description");
	    
	    int startDay;
	    Calendar cal = Calendar.getInstance();	    
	    ScanRead.scan_startDayYear = Integer.parseInt(ScanRead.scan_createtime.substring(0,4));
		ScanRead.scan_startDayMonth = Integer.parseInt(ScanRead.scan_createtime.substring(5,7))-1;
		ScanRead.scan_startDayDay = Integer.parseInt(ScanRead.scan_createtime.substring(8,10));	
		ScanRead.scan_startTimeHour = Integer.parseInt(ScanRead.scan_createtime.substring(11,13));		   
		ScanRead.scan_startTimeMin = Integer.parseInt(ScanRead.scan_createtime.substring(14,16));	
		cal.set(ScanRead.scan_startDayYear, ScanRead.scan_startDayMonth, ScanRead.scan_startDayDay, ScanRead.scan_startTimeHour, ScanRead.scan_startTimeMin);
	    startDay = Time.getJulianDay(cal.getTimeInMillis(), TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(cal.getTimeInMillis())));
	    
	    values.put("start", cal.getTimeInMillis());
	    values.put("start_day", startDay);
	    
	    int endDay;
	    
	    ScanRead.scan_endDayYear = Integer.parseInt(ScanRead.scan_createtime.substring(0,4));
		ScanRead.scan_endDayMonth = Integer.parseInt(ScanRead.scan_createtime.substring(5,7))-1;
		ScanRead.scan_endDayDay = Integer.parseInt(ScanRead.scan_createtime.substring(8,10));		 
		ScanRead.scan_endTimeHour = Integer.parseInt(ScanRead.scan_createtime.substring(11,13));		   
		ScanRead.scan_endTimeMin = Integer.parseInt(ScanRead.scan_createtime.substring(14,16));	
	    cal.set(ScanRead.scan_endDayYear, ScanRead.scan_endDayMonth, ScanRead.scan_endDayDay, ScanRead.scan_endTimeHour, ScanRead.scan_endTimeMin);
	    endDay = Time.getJulianDay(cal.getTimeInMillis(), TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(cal.getTimeInMillis())));
	    
	    values.put("end", cal.getTimeInMillis());
	    values.put("end_day", endDay);	    
	    Uri uri = getContentResolver().insert(CalendarProvider.CONTENT_URI, values);	
	    ScanRead.scan_record_day_id = Long.parseLong(uri.getPathSegments().get(1));
	    
	    record1 = new Record(
        		ScanRead.scan_record_day_id, ScanRead.scan_unit_type, ScanRead.scan_exec_type, ScanRead.scan_name, ScanRead.scan_time, ScanRead.scan_distance, ScanRead.scan_calories,
        		ScanRead.scan_peace_tab_str, ScanRead.scan_pace_rec_amount, ScanRead.scan_pulse_tab_str, ScanRead.scan_pulse_rec_amount);
		
        // createRecord gets no creation time from here, unlike manualCreateRecord, while the list
        // item uses scan_createtime.
        ScanRead.scan_record_listview_id = globeVar.record_db.createRecord(record1);  
        
        RecordListItem record_new_item = new RecordListItem(ScanRead.scan_record_listview_id,ScanRead.scan_record_day_id,ScanRead.scan_unit_type,ScanRead.scan_exec_type, ScanRead.scan_name, 
        		ScanRead.scan_time, ScanRead.scan_distance, ScanRead.scan_calories, ScanRead.scan_pulse_tab_str, ScanRead.smile_icon, ScanRead.note, ScanRead.scan_createtime);
        
        DataDevice.recordListItem.add(record_new_item);
		
	}	
	
	// color 2 for the first event of a day, 1 once that day already has events
	private int eventColorCheck(String currenttime) {
		// Counts the listed items whose createtime shares the yyyy-MM-dd prefix of currenttime.
		// Example: two items on that day give 2, so the default branch returns 1. Only
		// DataDevice.recordListItem is counted, which openRecordDatabase limits to the displayed
		// month.
		int color;
		int event_color = 0;
		String s =currenttime.substring(0,10);
		int event_count = DataDevice.recordListItem.size();		
		for (int i=0;i<event_count;i++){
			String createtime = DataDevice.recordListItem.get(i).createtime;
			createtime = createtime.substring(0,10);
			if (s.equals(createtime)){
				event_color++;
			}
		}
		
		switch(event_color)
		{
		default: color = 1;    break;
		case 0: color = 2;    break;
	    }		
		return color;
	}
	  
	/**
	 * Joins the array with strSeparator: {"97","105"} gives "97,105", a one-element array gives
	 * its element and an empty array gives "". convertStringToArray reverses this, except that
	 * split drops trailing empty elements.
	 */
	public static String convertArrayToString(String[] array){
        String str = "";
        for (int i = 0;i<array.length; i++) {
       		str = str+array[i];
            // Do not append comma at the end of last element
       		if(i<array.length-1){
       			str = str+strSeparator;
       		}
       	}
	    return str;
	 }
	
	public static String[] convertStringToArray(String str){
        String[] arr = str.split(strSeparator);
        return arr;
    }
	/**
	 * Returns c with a leading zero when it is 0 to 9: 7 gives "07" and 12 gives "12".
	 */
	private static String pad(int c) {
		if (c >= 10)
		   return String.valueOf(c);
		 else
		   return "0" + String.valueOf(c);
	}
	
	
}
