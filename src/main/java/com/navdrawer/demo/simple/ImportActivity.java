/*
 * A screen that copies the app's two database files, nfc and Calendar, between the internal data
 * directory and a HealthManagement folder on external storage, in either direction. Import asks
 * for confirmation and, on success, offers to restart the app's launcher activity; export runs at
 * once and reports its outcome in a dialog. importDB and exportDB pass their result back through
 * the import_ok and export_ok fields, which the click handler reads right after each call.
 * Meanwhile a Timer thread posts a Runnable to the UI thread every 500 ms to swap the scan image
 * between two drawables. Two static helpers join a String array into one comma-separated string
 * and split it back.
 */
package com.navdrawer.demo.simple;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatetix.healthmanagement.R;
import com.navdrawer.demo.simple.model.Record;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Timer;
import java.util.TimerTask;

public class ImportActivity extends Activity implements View.OnClickListener{
	/**
	 * Kept so the anonymous listeners can hand the activity itself to Dialog constructors; inside
	 * those listeners `this` is the listener, not the activity.
	 */
	final Context context = this;
	/**
	 * Set in onCreate by casting the Application object, so a ClassCastException is thrown there
	 * if the running application is not a DataDevice.
	 */
	static DataDevice globeVar;
	private Button btnImpt;
	private Button btnExpt;
	private ImageView imgScan;
	private Timer rollImage;
	private TextView text_View;
	/**
	 * Starts at 0, which matches neither drawable, so the first tick shows h10_i_bg1 and later
	 * ticks alternate with h10_i_bg2.
	 */
	private int drawableImageID;
	public static long record_day_id;
	public static long record_listview_id;
	public static String name;
	public static String time;
	public static String distance;
	public static int unit_type;
	public static String calories;
	public static String createtime;
	public static int exec_type;
	public static String peace_tab_str;
	public static String pulse_tab_str;
	public static int peace_rec_amount;
	public static int pulse_rec_amount;
	public static Record record1;
	public final static int VISIBLE=View.VISIBLE;
	public final static int INVISIBLE=View.INVISIBLE;
	private int currentApiVersion;
	/**
	 * Shared by the join and split helpers; split treats it as a regular expression, and a comma
	 * has no special meaning there.
	 */
	public static String strSeparator = ",";
	public static String[] pulse_table = new String[270];
	public static String[] peace_table = new String[270];
	public static String DB_PACKAGE_NAME = "com.quatetix.healthmanagement";
	public static String DB_NFC                		= "nfc";
	public static String DB_CALENDAR                	= "Calendar";
	public static String DB_FOLDER                		= "HealthManagement";
	/**
	 * Both flags are reset to 0 when their copy method starts and set to 1 only after both files
	 * are copied, so 0 covers both an exception and a storage volume that cannot be written.
	 */
	private int import_ok=0;
	private int export_ok=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_import);
		globeVar = ((DataDevice)getApplication());
	    btnImpt = (Button) findViewById(R.id.btnImport);
	    btnImpt.setOnClickListener(this);
	    
	    btnExpt = (Button) findViewById(R.id.btnExport);
	    btnExpt.setOnClickListener(this);
	    
	    imgScan = (ImageView)findViewById(R.id.imgViewScan2);	    
        //Load timer
        rollImage = new Timer();         
        //roll every 500 ms
        rollImage.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerMethod_import();
            }
        }, 0, 500);
	}
	
	/**
	 * Back returns to UserActivity. CLEAR_TOP removes any activities above an existing
	 * UserActivity in the task, and any other key falls through to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    switch (keyCode) 
	    {
	     case KeyEvent.KEYCODE_BACK:
	        	Intent i = new Intent(ImportActivity.this, UserActivity.class);		
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				// UserActivity finished itself when it opened this screen, so none is left to clear
				// to and this screen finishes itself.
				finish();
				return true;
	     default:
	      return super.onKeyDown(keyCode, event); 
	     }
	}
	
	/**
	 * Each tick flips drawableImageID between the two frames, for example bg1 to bg2 and then back
	 * to bg1 on the next tick 500 ms later.
	 */
	private Runnable Timer_Tick_import = new Runnable() {
        public void run() {
          //This method runs in the same thread as the UI.	
        	if(drawableImageID==R.drawable.h10_i_bg1)
        		drawableImageID = R.drawable.h10_i_bg2;
        	else
        		drawableImageID = R.drawable.h10_i_bg1;
        	imgScan.setImageDrawable(getResources().getDrawable(drawableImageID));
         }
    };
    
    private void TimerMethod_import()
    {
       //This method is called directly by the timer
       //and runs in the same thread as the timer.
       //We call the method that will work with the UI
       //through the runOnUiThread method.
       this.runOnUiThread(Timer_Tick_import);
    }
        
    /**
     * Overwrites both live databases with the backup copies on external storage. When the volume
     * is not writable, nothing is copied, no toast is shown and import_ok stays 0. If the Calendar
     * copy throws after the nfc copy has finished, nfc already holds the backup while import_ok
     * stays 0.
     */
    private void importDB() 
	{
		import_ok=0;
		try 
		{
			File sd = Environment.getExternalStorageDirectory();
	        File data = Environment.getDataDirectory();
	        if (sd.canWrite()) 
	        {
	        	// Resolved against getDataDirectory(), so the nfc database is found at <data
	        	// dir>/data/com.quatetix.healthmanagement/databases/nfc, and its backup at
	        	// <external storage>/HealthManagement/nfc.
	        	String currentDBPath = "/data/" + DB_PACKAGE_NAME + "/databases/" + DB_NFC;
	            String backupDBPath  = "/" + DB_FOLDER + "/" + DB_NFC;
	            File currentDB = new File(data, currentDBPath);
	            File backupDB = new File(sd, backupDBPath);
	            FileChannel src = new FileInputStream(backupDB).getChannel();
	            String currentDBPath1 = "/data/" + DB_PACKAGE_NAME + "/databases/" + DB_CALENDAR;
	            String backupDBPath1  = "/" + DB_FOLDER + "/" + DB_CALENDAR;
	            File currentDB1 = new File(data, currentDBPath1);
	            File backupDB1 = new File(sd, backupDBPath1);
	            // Both backups are opened before either database is overwritten, so a missing one
	            // leaves both as they were.
	            FileChannel src1 = new FileInputStream(backupDB1).getChannel();
	            FileChannel dst = new FileOutputStream(currentDB).getChannel();
	            // FileOutputStream truncates the target when it opens, and transferFrom copies
	            // src.size() bytes starting at position 0, so the target ends up exactly as long
	            // as the source.
	            dst.transferFrom(src, 0, src.size());
	            src.close();
	            dst.close();
	            FileChannel dst1 = new FileOutputStream(currentDB1).getChannel();
	            dst1.transferFrom(src1, 0, src1.size());
	            src1.close();
	            dst1.close();
	            import_ok=1;
	        }
		} 
		catch (Exception e) 
		{
			Toast.makeText(getBaseContext(), "Import fail!", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Reverse of importDB: copies each live database to external storage. Each pair of channels is
	 * opened, copied and closed before the next pair is opened, so a failure on Calendar leaves
	 * the nfc backup already written.
	 */
	private void exportDB() 
	{
		export_ok=0;
		try 
		{
			File sd = Environment.getExternalStorageDirectory();
	        File data = Environment.getDataDirectory();
	        if (sd.canWrite()) 
	        {
	            String currentDBPath = "/data/" + DB_PACKAGE_NAME + "/databases/" + DB_NFC;
	            String backupDBPath  = "/" + DB_FOLDER + "/" + DB_NFC;
	            File currentDB = new File(data, currentDBPath);
	            File backupDB = new File(sd, backupDBPath);
	            FileChannel src = new FileInputStream(currentDB).getChannel();
	            FileChannel dst = new FileOutputStream(backupDB).getChannel();
	            dst.transferFrom(src, 0, src.size());
	            src.close();
	            dst.close();
	            String currentDBPath1 = "/data/" + DB_PACKAGE_NAME + "/databases/" + DB_CALENDAR;
	            String backupDBPath1  = "/" + DB_FOLDER + "/" + DB_CALENDAR;
	            File currentDB1 = new File(data, currentDBPath1);
	            File backupDB1 = new File(sd, backupDBPath1);
	            FileChannel src1 = new FileInputStream(currentDB1).getChannel();
	            FileChannel dst1 = new FileOutputStream(backupDB1).getChannel();
	            dst1.transferFrom(src1, 0, src1.size());
	            src1.close();
	            dst1.close();
	            export_ok=1;
	        }
		} 
		catch (Exception e) 
		{
			Toast.makeText(getBaseContext(), "Export fail!", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Cancelling the Timer stops further ticks from being scheduled once the screen is gone.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();	
		rollImage.cancel();
		imgScan.setImageDrawable(null);
	}
 
	/**
	 * Joins the elements with strSeparator and adds none after the last one; for example
	 * {"a","b","c"} gives "a,b,c" and an empty array gives "". A null element is written as the
	 * text "null" by string concatenation.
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
	 * Inverse of convertArrayToString only when no element contains a comma. String.split also
	 * drops trailing empty strings, so "a,b," gives {"a","b"}.
	 */
	public static String[] convertStringToArray(String str){
	     String[] arr = str.split(strSeparator);
	     return arr;
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			// The import does not run here; only the Yes button inside the confirmation dialog
			// starts it.
			case R.id.btnImport :// Show custom dialog here
				 final Dialog importConfirmDialog = new Dialog(context);
				 importConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 importConfirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				 importConfirmDialog.setContentView(R.layout.import_confirm_dialog);
				 Button importConfirmYesButton = (Button) importConfirmDialog.findViewById(R.id.importConfirmDialogButtonYes);
				 importConfirmYesButton.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View v) 
				 {
					 importConfirmDialog.dismiss();
					 //Create import folder
					 File direct = new File(Environment.getExternalStorageDirectory() + "/HealthManagement");
					 if(!direct.exists()) 
		             {
		                direct.mkdir();
		             }
					 // Runs synchronously on the UI thread, so import_ok already holds this
					 // attempt's result when the next line reads it.
					 importDB();
					 if(import_ok==1)
					 {
						 final Dialog importDoneDialog = new Dialog(context);
						 importDoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						 importDoneDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						 importDoneDialog.setContentView(R.layout.import_done_dialog);
						 Button importDialogButton = (Button) importDoneDialog.findViewById(R.id.importDialogButtonOK);
						 importDialogButton.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v) 
							{
								// Starts the app's launcher activity with CLEAR_TOP. This dialog
								// is not dismissed before the restart.
								Intent i = getBaseContext().getPackageManager()
					                     .getLaunchIntentForPackage( getBaseContext().getPackageName() );
								i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(i);
							}
						});
						 importDoneDialog.show();
					 }
				 }
				 });
				 // No only closes the dialog, and the databases stay untouched.
				 Button importConfirmNoButton = (Button) importConfirmDialog.findViewById(R.id.importConfirmDialogButtonNo);
				 importConfirmNoButton.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View v) 
				 {
					 importConfirmDialog.dismiss();
				 }
				 });
				 
				 importConfirmDialog.show();
				 break;
			case R.id.btnExport :
				 //Create export folder
				 File direct = new File(Environment.getExternalStorageDirectory() + "/HealthManagement");
				 if(!direct.exists()) 
	             {
	                direct.mkdir();
	             }
				 // The done dialog below is shown whatever the result; export_ok only chooses
				 // which text it shows.
				 exportDB();
				 
			     final Dialog exportDoneDialog = new Dialog(context);
				 exportDoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 exportDoneDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				 exportDoneDialog.setContentView(R.layout.export_done_dialog);
				 TextView exportText = (TextView) exportDoneDialog.findViewById(R.id.exportText);
				 // The dialog reports the export's outcome.
				 if(export_ok==1)
					 exportText.setText("Execution is complete!");
				 else
					 exportText.setText("Export fail!");
				 Button exportDialogButton = (Button) exportDoneDialog.findViewById(R.id.exportDialogButtonOK);
				 exportDialogButton.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) 
					{
						exportDoneDialog.dismiss();
					}
				 });
				 exportDoneDialog.show();
		         break;
			default :
				break;
		}
	}
}
