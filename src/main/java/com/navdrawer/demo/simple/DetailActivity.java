/*
 * Shows one stored exercise record, picked by the numeric "ListId" extra, with a summary, two line
 * charts and a list of notes that each carry a face icon. onCreate calls openDatabase first, which
 * copies the matching record's fields into static fields and refills the shared
 * DataDevice.noteListItem list; the views, the note list and then drawPaceChart and drawPulseChart
 * all read those static fields. drawPaceChart plots the record's peace samples with a flat mean
 * line and derives the average speed, and drawPulseChart plots up to 180 heart-rate samples
 * against an age-based target band and fills the heart-rate texts. The face and post buttons route
 * through onClick, which saves a new note to the database and appends it to the same shared list
 * the adapter shows.
 */
package com.navdrawer.demo.simple;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quatetix.healthmanagement.R;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphView.GraphViewData;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.GraphViewSeries.GraphViewSeriesStyle;
import com.jjoe64.graphview.GraphViewStyle.GridStyle;
import com.jjoe64.graphview.LineGraphView;
import com.navdrawer.demo.simple.model.Note;
import com.navdrawer.demo.simple.model.Record;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Handles clicks for two buttons itself, the face button and the post button; the twelve face
 * buttons inside the picker dialog get their own anonymous listeners.
 */
public class DetailActivity extends Activity implements View.OnClickListener {
	private ImageView avatarImage;
	private ImageView image_exec_type;
	private TextView text_name;
	private TextView text_time;
	private TextView text_distance;
	private TextView text_calories;
	private TextView text_avg_speed;
	private TextView text_avg_pulse;
	private TextView text_createtime;
	private ImageButton ibSmileType;
	private ImageButton ibEnter;
	private TextView day_id;
	private TextView list_id;
	private TextView text_target_pulse_range;
	private TextView text_pulse_vs_time1;
	private TextView text_pulse_vs_time2;
	private TextView text_pulse_vs_time3;
	private TextView text_pulse_vs_time4;
	private TextView text_pulse_vs_time5;
	private EditText edit_note;
	private int currentApiVersion;
	private Calendar cal;
	/**
	 * Kept so onClick and the anonymous listeners can build the face dialog on this activity.
	 */
	final Context context = this;
	
	private ListView listData = null;
	public NoteListViewAdapter listviewadapter = null;
	
	public static Record record1;
	public static Note note1;
	/**
	 * Set from getApplication in onCreate; its record_db supplies records and notes, and its
	 * UserPhotoPath and UserDay feed the avatar and the age used for the heart-rate band.
	 */
	static DataDevice globeVar;
	public static List<RecordListItem> recordListItem = new ArrayList<RecordListItem>();
	ScrollView myView;
	
	/**
	 * Parsed from the "ListId" extra in onCreate; openDatabase compares each record's list id with
	 * it to find the record to show.
	 */
	public static long selected_list_id;
	/**
	 * Written for every record openDatabase reads, so after a match it holds the shown record's
	 * id; onClick stores new notes under this id.
	 */
	public static long record_listview_id;
	public static long note_list_id;
	public static long record_list_id;
	public static long record_day_id;
	public static String name;
	public static String calories;
	public static String distance;
	public static String time;
	public static String createtime;
	public static String peace_tab;
	public static String pulse_tab;
	/**
	 * Comma-joined sample strings as stored; convertStringToArray splits them into peace_table and
	 * pulse_table.
	 */
	public static String peace_tab_str;
	/**
	 * Sample count from the record; the drawing methods lower the counts in place to their caps,
	 * 42 and 180.
	 */
	public static int peace_rec_amount;
	public static String pulse_tab_str;
	public static int pulse_rec_amount;
	/**
	 * 0 means no face chosen; the dialog buttons set 1 to 12, and a note is posted or listed only
	 * when this is nonzero.
	 */
	public static int smile_icon=0;
	public static String note="";
	public static int unit_type;
	public static int exec_type;
	/**
	 * Set to 1 by openDatabase when at least one note was loaded; onCreate clears it after
	 * notifying the adapter.
	 */
	public static int listViewUpdate=0;
	public static int listViewAmount=0;
	
	public static ListView listView;
	public static String strSeparator = ",";
	/**
	 * The 270-slot arrays are replaced by the split results in openDatabase, so their length then
	 * equals the number of stored samples, not 270.
	 */
	public static String[] pulse_table = new String[270];
	public static String[] peace_table = new String[270];
	public static ArrayList<String> pulse_list = new ArrayList<String>();	
	
    /**
     * Order matters here: the record must be loaded before any view reads the static fields, and
     * the charts are drawn last because they write into text views looked up earlier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 		// HistoryActivity.historyActivity must be non-null here or a NullPointerException ends the
 		// launch; finishing it removes the history screen under this one.
 		HistoryActivity.historyActivity.finish();
        setContentView(R.layout.activity_detail);
    	// The Application object must be a DataDevice; the cast throws ClassCastException
    	// otherwise.
    	globeVar = (DataDevice) getApplication();
        
    	Intent sender_intent = getIntent();
    	Bundle b = sender_intent.getExtras();
    	// The extra must be a decimal string; Long.parseLong throws NumberFormatException
    	// otherwise, and a launch without extras fails on the null Bundle.
    	String str = b.getString("ListId");
    	selected_list_id = Long.parseLong(str);
        // Loads the note list and overwrites smile_icon and note while scanning notes, which is
        // why both are reset further down after this call.
        openDatabase();
        
    	myView = (ScrollView) findViewById(R.id.sc1);
        listView = (ListView) findViewById(R.id.notelistview);
        // The adapter wraps DataDevice.noteListItem itself, the list openDatabase just refilled,
        // so rows added in onClick appear after notifyDataSetChanged.
        listviewadapter = new NoteListViewAdapter(this, R.layout.notelistview_item,
        		DataDevice.noteListItem);
        listView.setAdapter(listviewadapter);
        // The list sits inside the ScrollView, so it is given the full height of all its rows
        // instead of scrolling on its own.
        setListViewHeightBasedOnChildren(listView,listviewadapter);
        if(listViewUpdate==1){
    		listViewUpdate=0;
    		listviewadapter.notifyDataSetChanged();
    	}
  	
	    avatarImage = (ImageView) findViewById(R.id.avatar);
	    // An empty path means no user photo and keeps the bundled default picture.
	    if(globeVar.UserPhotoPath.equals("")){
	    	avatarImage.setImageResource(R.drawable.h7_m_photo);
	    }
	    else{		
		    File imgFile = new  File(globeVar.UserPhotoPath.toString());
		    Bitmap myBitmap;
		    // A file that does not decode keeps the layout's avatar.
		    if(imgFile.exists() && (myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath())) != null){
		    	// Both sides become 255 pixels whatever the photo's proportions, so a non-square
		    	// photo is stretched.
		    	myBitmap = Bitmap.createScaledBitmap(myBitmap, 255, 255, true);
		        avatarImage.setImageBitmap(myBitmap);
		    }
	    }
	    image_exec_type = (ImageView) findViewById(R.id.exec_type);
	    // exec_type 0 shows the first type icon; any other value shows the second.
	    if(exec_type==0) {
			image_exec_type.setImageResource(R.drawable.h7_m_type1);	   
	    }else{
			image_exec_type.setImageResource(R.drawable.h7_m_type2);			    	
	    }
	    text_name = (TextView) findViewById(R.id.name);	
	    text_name.setText(name);
	    text_time = (TextView) findViewById(R.id.time);
	    text_time.setText("Time: "+time);
	    text_distance = (TextView) findViewById(R.id.distance);
		// unit_type 0 means kilometres and any other value miles; drawPaceChart uses the same test
		// for the speed unit.
		if(unit_type==0){
			text_distance.setText("Distance: "+distance+" km");
		}
		else{
			text_distance.setText("Distance: "+distance+" mile");
		}
	    text_calories = (TextView) findViewById(R.id.calories);
	    text_calories.setText("Calories: "+calories);
	    text_avg_pulse = (TextView) findViewById(R.id.avg_pulse);
	    text_createtime = (TextView) findViewById(R.id.createtime);
	    text_createtime.setText(createtime);
	    text_target_pulse_range = ((TextView)findViewById(R.id.TextViewTargetPulseRange));
		text_pulse_vs_time1 = ((TextView)findViewById(R.id.TextViewPulseVsTime1));
		text_pulse_vs_time2 = ((TextView)findViewById(R.id.TextViewPulseVsTime2));
		text_pulse_vs_time3 = ((TextView)findViewById(R.id.TextViewPulseVsTime3));
		text_pulse_vs_time4 = ((TextView)findViewById(R.id.TextViewPulseVsTime4));
		text_pulse_vs_time5 = ((TextView)findViewById(R.id.TextViewPulseVsTime5));
		ibEnter=(ImageButton)findViewById(R.id.imageButtonEnter);
        ibEnter.setOnClickListener(this);
        // Reset after openDatabase so the screen opens with no face chosen and an empty note,
        // whatever the last scanned note held.
        smile_icon=0;
	    ibSmileType=(ImageButton)findViewById(R.id.imageButtonSmile);
        ibSmileType.setOnClickListener(this);
        note="";
        // An input filter limits notes to 35 characters, so longer pasted text is cut at the
        // limit.
        int maxLength=35;
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);	
	    edit_note = (EditText) findViewById(R.id.note_edit_text);
	    edit_note.setFilters(fArray);
	    edit_note.setText(note);
		edit_note.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// count is the number of characters just inserted, so a change that only deletes
				// gives 0; then, with no face chosen, the post button shows post_icon1, while
				// typing or a chosen face shows post_icon.
				if(count==0 && smile_icon==0){
					ibEnter.setBackgroundResource(R.drawable.m7_m_post_icon1);
				}else{
					ibEnter.setBackgroundResource(R.drawable.m7_m_post_icon);
				}
			}
		});
		
		drawPaceChart();
		drawPulseChart();
    }
    
    /**
     * Sets the list's height to the sum of every row's measured height plus the dividers between
     * rows, so a ListView inside a ScrollView shows all its notes at once. Each row is built fresh
     * through getView with no recycled view. Example: three rows of 50 pixels with a 2-pixel
     * divider give 150 + 2 * 2 = 154.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView,NoteListViewAdapter listviewadapter) {
        int totalHeight = 0;
        for (int i = 0; i < listviewadapter.getCount(); i++) {
            View listItem = listviewadapter.getView(i, null, listView);
            // A measure spec of 0 is UNSPECIFIED with size 0, so each row reports the height it
            // wants with no limit.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight+ (listView.getDividerHeight() * (listviewadapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
    
	/**
	 * The back key does not simply pop this screen; it starts HistoryActivity anew, finishes this
	 * one and returns true so the default back handling does not also run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean canFinish = false;
	   if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, HistoryActivity.class);
			// onCreate finished the history under this screen, so CLEAR_TOP finds none to clear to
			// and this screen finishes itself.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			canFinish = true;
	   }
	   
	   // Any other key goes to the default Activity handling.
	   if (!canFinish)
		return super.onKeyDown(keyCode, event);
	   else
		return canFinish;
	}
	
	/**
	 * Closes the record database through closeDatabase after the base teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeDatabase();
	}
	
	/**
	 * Scans all records in stored order and, for the one whose list id equals selected_list_id,
	 * loads its notes into DataDevice.noteListItem and returns. Every record read also writes the
	 * static fields before the check, so they hold the matching record's values only because the
	 * loop returns right after it.
	 */
	private void openDatabase() {		
		List<Record> record = globeVar.record_db.getAllRecords();
		
		// looping through all rows and adding to list
		for (Record rec : record){			
			record_listview_id=rec.getListId();
			record_day_id=rec.getDayId();
			unit_type=rec.getUnitType();
			exec_type=rec.getExecType();
			name=rec.getName();
			time=rec.getTime();
			distance=rec.getDistance();
			calories=rec.getCalories();
			peace_tab_str = rec.getPeaceTable();
			// Splits the comma-joined strings into one string per sample; the chart methods parse
			// each entry with Integer.parseInt later.
			peace_table = convertStringToArray(peace_tab_str);
			peace_rec_amount = rec.getPeaceAmount();
			pulse_tab_str = rec.getPulseTable();
			pulse_table = convertStringToArray(pulse_tab_str);
			pulse_rec_amount = rec.getPulseAmount();			
			createtime=rec.getCreatedAt();
			if(selected_list_id==record_listview_id){
				List<Note> allNotes = globeVar.record_db.getAllNotes();
				// Cleared first so notes of a previously shown record do not stay in the shared
				// list.
				DataDevice.noteListItem.clear();
				for (Note nte: allNotes){			
					note_list_id=nte.getNoteListId();
					record_list_id=nte.getRecordListId();
					smile_icon=nte.getSmileIcon();
					note=nte.getNote();
					// A note is listed only if it belongs to this record, has a face and has text;
					// the same face and text conditions gate posting in onClick.
					if(record_list_id==record_listview_id && smile_icon!=0 && !note.equals("")){
						listViewAmount++;
						NoteListItem notelistitem=new NoteListItem(note_list_id,record_listview_id,smile_icon,note);
						DataDevice.noteListItem.add(notelistitem);
						listViewUpdate=1;
					}
				}
				return;
			}
		}
	}
	
	private void closeDatabase(){
		globeVar.record_db.closeDB();
	}	
	
	/**
	 * The face button opens a picker dialog; the post button saves the typed note with the chosen
	 * face.
	 */
	@Override
	public void onClick(View v) {
	switch(v.getId()) {
		case R.id.imageButtonSmile:{
		    // A new dialog with new listeners is built on every click; its title bar is removed
		    // and its window background made transparent.
		    final Dialog choseSmileDialog = new Dialog(context);
		    choseSmileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			choseSmileDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			choseSmileDialog.setContentView(R.layout.chose_smile_dialog);
			
			ImageButton btnSmile1=(ImageButton) choseSmileDialog.findViewById(R.id.imageButtonSmile1);
			// Each of the twelve face buttons does the same steps with its own number and
			// drawable: sets smile_icon, shows that face on the face button, switches the post
			// button to its active icon, then closes the dialog.
			btnSmile1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon=1;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_01);
					ibEnter.setBackgroundResource(R.drawable.m7_m_post_icon);
					choseSmileDialog.dismiss();
				}
			});
			
			ImageButton imageButtonSmile2=(ImageButton) choseSmileDialog.findViewById(R.id.imageButtonSmile2);
			imageButtonSmile2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon=2;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_02);
					ibEnter.setBackgroundResource(R.drawable.m7_m_post_icon);
					choseSmileDialog.dismiss();
				}
			});		
			
			ImageButton imageButtonSmile3=(ImageButton) choseSmileDialog.findViewById(R.id.imageButtonSmile3);
			imageButtonSmile3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon=3;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_03);
					ibEnter.setBackgroundResource(R.drawable.m7_m_post_icon);
					choseSmileDialog.dismiss();
				}
			});		
			
			ImageButton imageButtonSmile4=(ImageButton) choseSmileDialog.findViewById(R.id.imageButtonSmile4);
			imageButtonSmile4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon=4;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_04);
					ibEnter.setBackgroundResource(R.drawable.m7_m_post_icon);
					choseSmileDialog.dismiss();
				}
			});	
			
			ImageButton imageButtonSmile5=(ImageButton) choseSmileDialog.findViewById(R.id.imageButtonSmile5);
			imageButtonSmile5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon=5;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_05);
					ibEnter.setBackgroundResource(R.drawable.m7_m_post_icon);
					choseSmileDialog.dismiss();
				}
			});			
			
			ImageButton imageButtonSmile6=(ImageButton) choseSmileDialog.findViewById(R.id.imageButtonSmile6);
			imageButtonSmile6.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon=6;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_06);
					ibEnter.setBackgroundResource(R.drawable.m7_m_post_icon);
					choseSmileDialog.dismiss();
				}
			});	
			
			ImageButton imageButtonSmile7=(ImageButton) choseSmileDialog.findViewById(R.id.imageButtonSmile7);
			imageButtonSmile7.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon=7;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_07);
					ibEnter.setBackgroundResource(R.drawable.m7_m_post_icon);
					choseSmileDialog.dismiss();
				}
			});			
			
			ImageButton imageButtonSmile8=(ImageButton) choseSmileDialog.findViewById(R.id.imageButtonSmile8);
			imageButtonSmile8.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon=8;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_08);
					ibEnter.setBackgroundResource(R.drawable.m7_m_post_icon);
					choseSmileDialog.dismiss();
				}
			});			
			
			ImageButton imageButtonSmile9=(ImageButton) choseSmileDialog.findViewById(R.id.imageButtonSmile9);
			imageButtonSmile9.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon=9;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_09);
					ibEnter.setBackgroundResource(R.drawable.m7_m_post_icon);
					choseSmileDialog.dismiss();
				}
			});				
			
			ImageButton imageButtonSmile10=(ImageButton) choseSmileDialog.findViewById(R.id.imageButtonSmile10);
			imageButtonSmile10.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon=10;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_10);
					ibEnter.setBackgroundResource(R.drawable.m7_m_post_icon);
					choseSmileDialog.dismiss();
				}
			});	
			
			ImageButton imageButtonSmile11=(ImageButton) choseSmileDialog.findViewById(R.id.imageButtonSmile11);
			imageButtonSmile11.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon=11;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_11);
					ibEnter.setBackgroundResource(R.drawable.m7_m_post_icon);
					choseSmileDialog.dismiss();
				}
			});			
			
			ImageButton imageButtonSmile12=(ImageButton) choseSmileDialog.findViewById(R.id.imageButtonSmile12);
			imageButtonSmile12.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smile_icon=12;
					ibSmileType.setBackgroundResource(R.drawable.m7_m_face_12);
					ibEnter.setBackgroundResource(R.drawable.m7_m_post_icon);
					choseSmileDialog.dismiss();
				}
			});			
			
			choseSmileDialog.show();
			break;
		}
		// Posting needs a face and non-empty text; otherwise the click does nothing and the typed
		// text stays.
		case R.id.imageButtonEnter:{
			note=edit_note.getText().toString();
			if(smile_icon!=0&&note.toString().equals("")!=true){				
				note1 = new Note(
						record_listview_id,smile_icon,note);
				// createNote inserts the note and returns its id, which the new list row carries.
				note_list_id = globeVar.record_db.createNote(note1);
				NoteListItem notelistitem=new NoteListItem(note_list_id,record_listview_id,smile_icon,note);
				DataDevice.noteListItem.add(notelistitem);
		    	listviewadapter.notifyDataSetChanged();	   
		    	// Re-measured because a row was added; without this the list keeps its old height
		    	// and the new row stays hidden inside the ScrollView.
		    	setListViewHeightBasedOnChildren(listView,listviewadapter);
		    	myView.scrollBy(0, 60);
		    	listViewAmount++;
				note="";
			    edit_note.setText(note);
				// After posting, the input, the chosen face and both button icons go back to their
				// starting state, with the face button showing the first face drawable.
				smile_icon=0;
			    ibSmileType.setBackgroundResource(R.drawable.m7_m_face_01);
				ibEnter.setBackgroundResource(R.drawable.m7_m_post_icon1);
			}			
			break;
		}
	}
	}
	
	/**
	 * Computes and shows the average speed, then draws the record's peace samples as a line, a
	 * flat line at their mean, x labels whose spacing depends on the sample count, and a y scale
	 * picked from the largest sample. At most 42 samples are plotted.
	 */
	private void drawPaceChart(){
		int barWidth=6;
		int total_amount=42;
		int maxTime=0;
		float f_avgPeace=0;
		int avg_peace_amount=0;
		float f_avgSpeed=Float.parseFloat(distance);
		int totalHour=0;
		String avgSpeed;
		// time must be "HH:MM:SS" with two-digit fields; the three parts become seconds, e.g.
		// "01:30:15" gives 3600 + 1800 + 15 = 5415.
		totalHour=Integer.parseInt(time.substring(0, 2).toString())*3600;
		totalHour=totalHour+(Integer.parseInt(time.substring(3, 5).toString())*60);
		totalHour=totalHour+Integer.parseInt(time.substring(6, 8).toString());
		// A zero distance or a zero duration shows 0.00, which also keeps the division by zero
		// out.
		if((f_avgSpeed!=0)&&(totalHour!=0)) {
			// Distance over hours, e.g. 5.0 over 1800 seconds (0.5 hours) gives 10.00; the unit
			// shown follows unit_type.
			f_avgSpeed=f_avgSpeed/(totalHour/3600.0f);
			avgSpeed=String.format("%.2f",f_avgSpeed);
		}else{
			avgSpeed="0.00";
		}
		text_avg_speed = (TextView) findViewById(R.id.avg_speed);
		if(unit_type==0){
			text_avg_speed.setText("Avg Speed: "+avgSpeed.toString()+" km/hr");
		}else{
			text_avg_speed.setText("Avg Speed: "+avgSpeed.toString()+" mile/hr");
		}
		
		GraphView graphView =  new LineGraphView(this, "");				
		
		// Caps the count at 42 by writing the static field, so every later use in this method sees
		// the capped value.
		if(peace_rec_amount>(total_amount)){
			peace_rec_amount=total_amount;
		}
		
		if(peace_rec_amount!=0){
			GraphViewData[] peace_data = new GraphViewData[peace_rec_amount+1];
			// Point 0 repeats the first sample so the line starts at the y axis; sample j sits at
			// x = j + 1. peace_table must hold at least peace_rec_amount integer strings, or the
			// index or parseInt throws.
			peace_data[0] = new GraphViewData(0, Integer.parseInt(peace_table[0]));
			for(int j=0;j<peace_rec_amount;j++){
				// The running sum feeds the mean below, and maxTime drives the choice of y scale.
				f_avgPeace=f_avgPeace+Integer.parseInt(peace_table[j]);
				peace_data[j+1] = new GraphViewData(j+1, Integer.parseInt(peace_table[j]));
				if(Integer.parseInt(peace_table[j])>maxTime) maxTime=Integer.parseInt(peace_table[j]);
			}
			
			GraphViewSeriesStyle style = new GraphViewSeriesStyle(Color.BLUE, barWidth);				
			GraphViewSeries line = new GraphViewSeries("", style,peace_data);
			graphView.addSeries(line);
		}
		
		if(peace_rec_amount!=0){
			GraphViewData[] avg_peace_data = new GraphViewData[peace_rec_amount+1];
			avg_peace_amount=peace_rec_amount;
			// Mean of the plotted samples as a float, e.g. 300, 360 and 330 give 330; the flat
			// line spans the same x range 0 to n as the data.
			f_avgPeace=f_avgPeace/avg_peace_amount;
			avg_peace_data[0] = new GraphViewData(0, f_avgPeace);
			for(int j=0;j<avg_peace_amount;j++){
				avg_peace_data[j+1] = new GraphViewData(j+1, f_avgPeace);
			}
			GraphViewSeriesStyle avg_peace_style = new GraphViewSeriesStyle(0xe00c8703, barWidth);				
			GraphViewSeries avg_peace_line = new GraphViewSeries("", avg_peace_style,avg_peace_data);
			graphView.addSeries(avg_peace_line);
		}

		// With no samples, 42 slots are used and every fifth index from 5 is labelled.
		if(peace_rec_amount==0){
			String[] PeaceHorizontalLabels = new String[total_amount];
			for (int i = 0; i < total_amount; i++) {
				 if (i % 5 == 0 && i!=0) {
					 PeaceHorizontalLabels[i]=String.valueOf(i);  
				 }else{
					 PeaceHorizontalLabels[i]="";
				 }
			}
			graphView.setHorizontalLabels(PeaceHorizontalLabels);
		}
		else{
			String[] PeaceHorizontalLabels = new String[peace_rec_amount+1];
			// Fewer than 10 samples label every x from 1, fewer than 20 every even x, otherwise
			// every fifth; e.g. 15 samples label 2, 4, ..., 14.
			if(peace_rec_amount<10){
				for (int i = 0; i < peace_rec_amount+1; i++) {
					 if (i != 0) {
						 PeaceHorizontalLabels[i]=String.valueOf(i);  
					 }else{
						 PeaceHorizontalLabels[i]="";
					 }
				}
			}
			else if(peace_rec_amount<20){
				for (int i = 0; i < peace_rec_amount+1; i++) {
					 if (i % 2 == 0 && i!=0) {
						 PeaceHorizontalLabels[i]=String.valueOf(i);  
					 }else{
						 PeaceHorizontalLabels[i]="";
					 }
				}
			}
			else{
				for (int i = 0; i < peace_rec_amount+1; i++) {
					 if (i % 5 == 0 && i!=0) {
						 PeaceHorizontalLabels[i]=String.valueOf(i);  
					 }else{
						 PeaceHorizontalLabels[i]="";
					 }
				}
			}
			graphView.setHorizontalLabels(PeaceHorizontalLabels);
		}
		
		// pick a vertical scale (seconds) large enough for the slowest pace
		if(maxTime<=300){
			// Each branch takes the smallest bound that reaches maxTime and labels it in hours and
			// minutes, e.g. a largest sample of 450 seconds picks 600, labelled 0:10 down to 0:00
			// in steps of 0:02.
			graphView.setVerticalLabels(new String[] { "0:05", "0:04", "0:03", "0:02", "0:01", "0:00" });
			graphView.getGraphViewStyle().setNumVerticalLabels( 6 );
			graphView.setManualYAxisBounds(300, 0.0);
		}else if(maxTime<=600){
			graphView.setVerticalLabels(new String[] { "0:10", "0:08", "0:06", "0:04", "0:02", "0:00" });
			graphView.getGraphViewStyle().setNumVerticalLabels( 6 );
			graphView.setManualYAxisBounds(600, 0.0);
		}else if(maxTime<=900){
			graphView.setVerticalLabels(new String[] { "0:15", "0:10", "0:05", "0:00" });
			graphView.getGraphViewStyle().setNumVerticalLabels( 4 );
			graphView.setManualYAxisBounds(900, 0.0);
		}else if(maxTime<=1200){
			graphView.setVerticalLabels(new String[] { "0:20", "0:15", "0:10", "0:05", "0:00" });
			graphView.getGraphViewStyle().setNumVerticalLabels( 5 );
			graphView.setManualYAxisBounds(1200, 0.0);
		}else if(maxTime<=1800){
			graphView.setVerticalLabels(new String[] { "0:30", "0:20", "0:10", "0:00" });
			graphView.getGraphViewStyle().setNumVerticalLabels( 4 );
			graphView.setManualYAxisBounds(1800, 0.0);
		}else if(maxTime<=3600){
			graphView.setVerticalLabels(new String[] { "1:00", "0:45", "0:30", "0:15", "0:00" });
			graphView.getGraphViewStyle().setNumVerticalLabels( 5 );
			graphView.setManualYAxisBounds(3600, 0.0);
		}else if(maxTime<=7200){
			graphView.setVerticalLabels(new String[] { "2:00", "1:30", "1:00", "0:30", "0:00"});
			graphView.getGraphViewStyle().setNumVerticalLabels( 5 );
			graphView.setManualYAxisBounds(7200, 0.0);
		}else if(maxTime<=14400){
			graphView.setVerticalLabels(new String[] { "4:00", "3:00", "2:00", "1:00", "0:00" });
			graphView.getGraphViewStyle().setNumVerticalLabels( 5 );
			graphView.setManualYAxisBounds(14400, 0.0);
		}else if(maxTime<=21600){
			graphView.setVerticalLabels(new String[] { "6:00", "4:00", "2:00", "0:00" });
			graphView.getGraphViewStyle().setNumVerticalLabels( 4 );
			graphView.setManualYAxisBounds(21600, 0.0);
		}else if(maxTime<=28800){
			graphView.setVerticalLabels(new String[] { "8:00", "6:00", "4:00", "2:00", "0:00" });
			graphView.getGraphViewStyle().setNumVerticalLabels( 5 );
			graphView.setManualYAxisBounds(28800, 0.0);
		}else if(maxTime<=36000){
			graphView.setVerticalLabels(new String[] { "10:00", "8:00", "6:00", "4:00", "2:00", "0:00" });
			graphView.getGraphViewStyle().setNumVerticalLabels( 6 );
			graphView.setManualYAxisBounds(36000, 0.0);
		}else if(maxTime<=54000){
			graphView.setVerticalLabels(new String[] { "15:00", "12:00", "9:00", "6:00", "3:00", "0:00" });
			graphView.getGraphViewStyle().setNumVerticalLabels( 6 );
			graphView.setManualYAxisBounds(54000, 0.0);
		}else if(maxTime<=72000){
			graphView.setVerticalLabels(new String[] { "20:00", "15:00", "10:00", "5:00", "0:00" });
			graphView.getGraphViewStyle().setNumVerticalLabels( 5 );
			graphView.setManualYAxisBounds(72000, 0.0);
		}else if(maxTime<=86400){
			graphView.setVerticalLabels(new String[] { "24:00", "18:00", "12:00", "6:00", "0:00" });
			graphView.getGraphViewStyle().setNumVerticalLabels( 5 );
			graphView.setManualYAxisBounds(86400, 0.0);
		}else if(maxTime<=180000){
			graphView.setVerticalLabels(new String[] { "50:00", "40:00", "30:00", "20:00", "10:00", "0:00" });
			graphView.getGraphViewStyle().setNumVerticalLabels( 6 );
			graphView.setManualYAxisBounds(180000, 0.0);
		}else if(maxTime<=216000){
			graphView.setVerticalLabels(new String[] { "60:00", "50:00", "40:00", "30:00", "20:00", "10:00", "0:00" });
			graphView.getGraphViewStyle().setNumVerticalLabels( 7 );
			graphView.setManualYAxisBounds(216000, 0.0);
		}else if(maxTime<=288000){
			graphView.setVerticalLabels(new String[] { "80:00", "60:00", "40:00", "20:00", "0:00" });
			graphView.getGraphViewStyle().setNumVerticalLabels( 5 );
			graphView.setManualYAxisBounds(288000, 0.0);
		}else{
			graphView.setVerticalLabels(new String[] { "100:00", "80:00", "60:00", "40:00", "20:00", "0:00" });
			graphView.getGraphViewStyle().setNumVerticalLabels( 6 );
			graphView.setManualYAxisBounds(360000, 0.0);
		}
		graphView.getGraphViewStyle().setVerticalLabelsAlign(Align.CENTER);
		graphView.getGraphViewStyle().setHorizontalLabelsColor(Color.BLUE);
		graphView.getGraphViewStyle().setVerticalLabelsColor(Color.BLUE);
		graphView.getGraphViewStyle().setTextSize(this.getResources().getDimension(R.dimen.big));
		graphView.getGraphViewStyle().setNumHorizontalLabels(peace_rec_amount);
		// Vertical labels get 90 pixels of width when the largest sample is 36000 seconds or more,
		// 70 below that.
		if(maxTime<(36*1000)){
			graphView.getGraphViewStyle().setVerticalLabelsWidth(70);
		}else{
			graphView.getGraphViewStyle().setVerticalLabelsWidth(90);
		}
		
		graphView.getGraphViewStyle().setGridStyle(GridStyle.HORIZONTAL);
		graphView.setManualYAxis(true);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.GraphViewPeace);		
		layout.addView(graphView);
	}
	
	/**
	 * Computes a target heart-rate band from the user's age, plots the pulse samples and, when a
	 * band exists, the band as one wide line through its midpoint, then fills the heart-rate
	 * summary texts. Each sample stands for two minutes.
	 */
	private void drawPulseChart(){
		int maxPulse=0;
		int avgPulse=0;
		int HR_Zone_Min=0;
		int HR_Zone_Max=0;
		int HR_Zone_Mid=0;
		int above_HR_Zone_Time=0;
		int in_HR_Zone_Time=0;
	    cal = Calendar.getInstance();  
	    int currentYear = cal.get(Calendar.YEAR);
	    // UserDay must start with a four-digit year; the age used below is the current year minus
	    // it.
	    int birthdayYear = Integer.parseInt(globeVar.UserDay.substring(0, 4));
	    
		// At most 180 samples are plotted, i.e. six hours at two minutes each; the zone series
		// below is sized to the capped count.
		if(pulse_rec_amount>180){
			pulse_rec_amount=180;
		}
		GraphViewData[] hr_zone_data = new GraphViewData[pulse_rec_amount+1];
	    if(currentYear>birthdayYear){
	    	// E.g. an age of 30 gives 205 - 15 = 190, so the minimum is 114, the maximum 152 and
	    	// the midpoint 133. When the current year is not after the birth year all three stay 0
	    	// and the band is not drawn.
	    	HR_Zone_Min = (int)((205-0.5*(currentYear-birthdayYear))*0.6);
	    	HR_Zone_Max = (int)((205-0.5*(currentYear-birthdayYear))*0.8);
	    	HR_Zone_Mid = (HR_Zone_Min+HR_Zone_Max)/2;
	    	for(int j=0;j<pulse_rec_amount;j++){
	    		hr_zone_data[j+1] = new GraphViewData(j+1, HR_Zone_Mid);
	    	}
			// Appends "max ~min" to the label's current text, e.g. "152 ~114".
			text_target_pulse_range.setText(text_target_pulse_range.getText()+String.valueOf(HR_Zone_Max)+" ~"+String.valueOf(HR_Zone_Min));
	    }else{
			text_target_pulse_range.setText("");
	    }
	    
		GraphView pulseGraphView =  new LineGraphView(this, "");		
		// Whole minutes from "HH:MM:SS" with seconds dropped, e.g. "01:05:30" gives 65.
		int total_HR_Zone_Time=Integer.parseInt(time.substring(0, 2).toString())*60+Integer.parseInt(time.substring(3, 5).toString());
		GraphViewData[] data = new GraphViewData[pulse_rec_amount+1];
		for(int j=0;j<pulse_rec_amount;j++){
			int pulseValue=Integer.parseInt(pulse_table[j]);
			if(pulseValue>=HR_Zone_Min&&pulseValue<=HR_Zone_Max){
				// Each sample counts two minutes, so 20 samples inside the band add 40 to the
				// in-zone time.
				in_HR_Zone_Time=in_HR_Zone_Time+2;
			}
			if(pulseValue>HR_Zone_Max){
				above_HR_Zone_Time=above_HR_Zone_Time+2;
			}
			avgPulse=avgPulse+pulseValue;
			data[j+1] = new GraphViewData(j+1, pulseValue);
			if(pulseValue>maxPulse) maxPulse=pulseValue;
		}
		if(pulse_rec_amount==0) avgPulse=0;
		else avgPulse=avgPulse/pulse_rec_amount;
		if(pulse_rec_amount!=0){
			// Point 0 repeats the first sample as in the peace chart; the band gets its point 0
			// only here, once pulse data exists.
			double firstPulse= Integer.parseInt(pulse_table[0]);
			data[0] = new GraphViewData(0, firstPulse);
			GraphViewSeriesStyle style = new GraphViewSeriesStyle(0xffffa500, 6);		
			GraphViewSeries pulseline = new GraphViewSeries("", style, data);		
			pulseGraphView.addSeries(pulseline);
		    if(currentYear>birthdayYear){
		    	hr_zone_data[0] = new GraphViewData(0, HR_Zone_Mid);
		    }
		}		
		text_avg_pulse.setText("Avg Heart Rate: "+String.valueOf(avgPulse));
		text_pulse_vs_time1.setText("Heartbeat V.S. Time");
		text_pulse_vs_time2.setText("The average heartbeat: "+String.valueOf(avgPulse)+"bpm");
		text_pulse_vs_time3.setText("The highest heartbeat: "+String.valueOf(maxPulse)+"bpm");
		text_pulse_vs_time4.setText("In the target heartbeat zone time ("+String.valueOf(in_HR_Zone_Time)+"min/"+String.valueOf(total_HR_Zone_Time)+"min)");
		text_pulse_vs_time5.setText("Above the target heartbeat zone time ("+String.valueOf(above_HR_Zone_Time)+"min/"+String.valueOf(total_HR_Zone_Time)+"min)");
		int YAxisBounds=300;
		// The axis scale follows the larger of the zone top and the highest pulse, so no sample is
		// drawn above the top label. zoneTop keeps the computed top for the zone band.
		int zoneTop=HR_Zone_Max;
		if(HR_Zone_Max==0&&maxPulse!=0) HR_Zone_Max=maxPulse;
		if(HR_Zone_Max<maxPulse) HR_Zone_Max=maxPulse;
		int pulse_range=180;
		String[] HorizontalLabels = new String[pulse_rec_amount+1];
		// With no samples the x axis gets 180 slots, labelled 1:00 to 5:00 at every thirtieth.
		if(pulse_rec_amount==0){
			String[] HorizontalLabels1 = new String[pulse_range];
			for (int i = 0; i < pulse_range; i++) {
				 if (i % 30 == 0 && i!=0) {
					 HorizontalLabels1[i]=String.valueOf(i/30)+":00";  
				 }else{
					 HorizontalLabels1[i]="";  
				 }
			}
			pulseGraphView.getGraphViewStyle().setNumHorizontalLabels(pulse_range);
			pulseGraphView.setHorizontalLabels(HorizontalLabels1);
		}else{
			// Up to 10 samples label each x in minutes at two per step, e.g. x = 3 reads 0:06.
			if(pulse_rec_amount<=10){
				for (int i = 0; i <= pulse_rec_amount; i++) {
					 if (i != 0) {
						 HorizontalLabels[i]= "0:"+pad(i*2);
					 }else{
						 HorizontalLabels[i]="";
					 }
				}
			}else if(pulse_rec_amount<=30){
				// Up to 30 samples label every fifth x except the last, e.g. x = 10 reads 0:20.
				for (int i = 0; i <= pulse_rec_amount; i++) {
					 if (i % 5 == 0 && i!=0 && i!= pulse_rec_amount) {
						 HorizontalLabels[i]="0:"+pad(i*2);
					 }else{
						 HorizontalLabels[i]="";
					 }
				}
			}else{
				// Above 30 samples, whole hours go at multiples of 30 except the last and half
				// hours at 15, 45, ..., 165, e.g. x = 60 reads 2:00 and x = 45 reads 1:30.
				for (int i = 0; i <= pulse_rec_amount; i++) {
					 if (i % 30 == 0 && i!=0 && i!= pulse_rec_amount) {
						 HorizontalLabels[i]=String.valueOf(i/30)+":00";
					 }else if(i==15){
						 HorizontalLabels[i]="0:30";  
					 }else if(i==45){
						 HorizontalLabels[i]="1:30";  
					 }else if(i==75){
						 HorizontalLabels[i]="2:30";  
					 }else if(i==105){
						 HorizontalLabels[i]="3:30";  
					 }else if(i==135){
						 HorizontalLabels[i]="4:30";  
					 }else if(i==165){
						 HorizontalLabels[i]="5:30";  
					 }else{
						 HorizontalLabels[i]="";
					 }
				}
			}
			
			// One label slot per x from 0 to the sample count.
			pulseGraphView.getGraphViewStyle().setNumHorizontalLabels( pulse_rec_amount+1);
			pulseGraphView.setHorizontalLabels(HorizontalLabels);
		}

		// The axis top is the smallest multiple of 40 up to 240 that reaches HR_Zone_Max, now at
		// least the highest pulse; above 240 it is 300 in steps of 50. E.g. a highest pulse of 165
		// over a band top of 152 picks 200.
		if(HR_Zone_Max<=40){
			YAxisBounds=40;
			pulseGraphView.setVerticalLabels(new String[] { "40", "0"});
			// YAxisBounds / 40 + 1 matches the label array length, e.g. 160 gives 5 labels.
			pulseGraphView.getGraphViewStyle().setNumVerticalLabels( YAxisBounds/40+1 );
			pulseGraphView.setManualYAxisBounds(YAxisBounds, 0.0);
		}else if(HR_Zone_Max<=80){
			YAxisBounds=80;
			pulseGraphView.setVerticalLabels(new String[] { "80", "40", "0" });
			pulseGraphView.getGraphViewStyle().setNumVerticalLabels( YAxisBounds/40+1 );
			pulseGraphView.setManualYAxisBounds(YAxisBounds, 0.0);
		}else if(HR_Zone_Max<=120){
			YAxisBounds=120;
			pulseGraphView.setVerticalLabels(new String[] { "120", "80", "40", "0" });
			pulseGraphView.getGraphViewStyle().setNumVerticalLabels( YAxisBounds/40+1 );
			pulseGraphView.setManualYAxisBounds(YAxisBounds, 0.0);
		}else if(HR_Zone_Max<=160){
			YAxisBounds=160;
			pulseGraphView.setVerticalLabels(new String[] { "160", "120", "80", "40", "0" });
			pulseGraphView.getGraphViewStyle().setNumVerticalLabels( YAxisBounds/40+1 );
			pulseGraphView.setManualYAxisBounds(YAxisBounds, 0.0);
		}else if(HR_Zone_Max<=200){
			YAxisBounds=200;
			pulseGraphView.setVerticalLabels(new String[] { "200", "160", "120", "80", "40", "0" });
			pulseGraphView.getGraphViewStyle().setNumVerticalLabels( YAxisBounds/40+1 );
			pulseGraphView.setManualYAxisBounds(YAxisBounds, 0.0);
		}else if(HR_Zone_Max<=240){
			YAxisBounds=240;
			pulseGraphView.setVerticalLabels(new String[] { "240", "200", "160", "120", "80", "40", "0" });
			pulseGraphView.getGraphViewStyle().setNumVerticalLabels( YAxisBounds/40+1 );
			pulseGraphView.setManualYAxisBounds(YAxisBounds, 0.0);
		}else{
			YAxisBounds=300;
			pulseGraphView.setVerticalLabels(new String[] { "300", "250", "200", "150", "100", "50", "0"});
			pulseGraphView.getGraphViewStyle().setNumVerticalLabels( YAxisBounds/50+1 );
			pulseGraphView.setManualYAxisBounds(YAxisBounds, 0.0);
		}
		pulseGraphView.setManualYAxis(true);
		
		// the target zone is drawn as one thick line, scaled to the zone's height on the axis
		if(pulse_rec_amount!=0&&currentYear>birthdayYear){
			// Thickness is the zone height scaled to the axis, e.g. a 114..152 zone on a 160 axis
			// gives 38*320/160 = 76. It uses the computed zone top, not HR_Zone_Max raised to
			// maxPulse above.
			float lineSize=(zoneTop-HR_Zone_Min)*320;
			lineSize=lineSize/YAxisBounds;
			GraphViewSeriesStyle style = new GraphViewSeriesStyle(0x40ff69b4, (int)lineSize);
			GraphViewSeries hr_zone_line = new GraphViewSeries("", style, hr_zone_data);		
			pulseGraphView.addSeries(hr_zone_line);
		}
		
		pulseGraphView.getGraphViewStyle().setVerticalLabelsAlign(Align.CENTER);
		pulseGraphView.getGraphViewStyle().setHorizontalLabelsColor(0xffffa500);
		pulseGraphView.getGraphViewStyle().setVerticalLabelsColor(0xffffa500);
		pulseGraphView.getGraphViewStyle().setTextSize(this.getResources().getDimension(R.dimen.big));
		pulseGraphView.getGraphViewStyle().setVerticalLabelsWidth(60);
		pulseGraphView.getGraphViewStyle().setGridStyle(GridStyle.HORIZONTAL);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.GraphViewPulse);		
		layout.addView(pulseGraphView);
	}
	
	/**
	 * Joins the entries with strSeparator and no trailing separator, e.g. {"72", "75"} gives
	 * "72,75"; an empty array gives an empty string.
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
	/**
	 * Splits on strSeparator, which String.split reads as a regular expression in which a comma
	 * matches itself. Trailing empty pieces are dropped, so "72,75," gives two entries.
	 */
	public static String[] convertStringToArray(String str){
	    String[] arr = str.split(strSeparator);
	    return arr;
	}

	/**
	 * Two-digit form for the minute labels: 6 gives "06", 12 stays "12".
	 */
	private static String pad(int c) {
		if (c >= 10)
		   return String.valueOf(c);
		else
		   return "0" + String.valueOf(c);
	}
}
