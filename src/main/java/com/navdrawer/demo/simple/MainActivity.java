/*
 * Builds the home screen. onCreate fills the shared DataDevice application object with default
 * profile values and then overwrites them from the user table. It then records the screen size,
 * shows the stored photo as a scaled avatar and wires each menu image to start its screen. Profile
 * and record values live in static fields on globeVar and on this class, so the static helpers
 * work only after onCreate has set globeVar. Height and the peace and pulse tables are kept as
 * strings joined by strSeparator and converted with the two helpers at the end, and onDestroy
 * closes both database helpers.
 */
package com.navdrawer.demo.simple;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetix.healthmanagement.R;
import com.navdrawer.demo.simple.helper.DatabaseHelper;
import com.navdrawer.demo.simple.model.Record;
import com.navdrawer.demo.simple.model.User;

import java.io.File;
import java.util.List;

public class MainActivity extends Activity
{
   	public static final int VISIBLE		= View.VISIBLE;
   	public static final int INVISIBLE	= View.INVISIBLE;
   	
	private int currentApiVersion;
	private int mnav_flag = 0;

	/**
	 * Application object cast in onCreate; every static method here reads and writes through it,
	 * so it must be assigned before any of them runs.
	 */
	static DataDevice globeVar;
	private TextView text_sport;
	private TextView text_history;
	private TextView text_nfc;
	private TextView text_import;	
	private TextView text_view_all;
	private TextView text_main;
	private TextView text_user;	
	private TextView text_m_user;
    private ImageView avatarImage;

	private ImageView 	image_Sport;
	private ImageView 	image_History;		
	private ImageView	image_Nfc;
	private ImageView 	image_ViewAll;		

	
	/**
	 * Joins and splits multi-part values such as a height of "170,5" and the peace and pulse
	 * tables; split takes it as a regex, which for a comma matches just the comma.
	 */
	public static String strSeparator 		= ",";
	public static int peace_rec_amount;
	public static String peace_tab_str;
	/**
	 * Sized for 270 entries, but openDatabase replaces it with whatever array convertStringToArray
	 * returns for each record.
	 */
	public static String[] peace_table = new String[270];
	public static int pulse_rec_amount;
	public static String pulse_tab_str;
	public static String[] pulse_table = new String[270];
	
	/**
	 * Copied, with note, into every RecordListItem that openDatabase builds.
	 */
	public static int smile_icon 		= 0;
	public static String note			= "";
	
	public static long record_listview_id;
	public static long record_day_id;
	public static int unit_type;
	public static int	exec_type;
	public static String name;
	public static String time;
	public static String createtime;
	public static String distance;
	public static String calories;

	public static int imageFileExist= 0;
	public static Record record1;
	public static Bitmap myBitmap;
	
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
	    super.onCreate( savedInstanceState );
	    setContentView( R.layout.activity_main );


	    // Must come before setUserDefault and openUserDatabase, which write through globeVar.
	    globeVar = ( DataDevice ) getApplication();

	    // Defaults go in first so that a stored user, if there is one, overwrites them; with an
	    // empty user table the defaults stay.
	    setUserDefault();
	    
	    // The user helper has to exist before openUserDatabase reads from it; the record helper
	    // made next is closed together with it in onDestroy.
	    globeVar.user_db = new DatabaseHelper( getApplicationContext() );
	    openUserDatabase();  
	    globeVar.record_db = new DatabaseHelper( getApplicationContext() );	    
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    // The width is read below to choose the avatar size.
	    DataDevice.intScreenWidth = dm.widthPixels;
	    DataDevice.intScreenHeight = dm.heightPixels;
	    
	    avatarImage=(ImageView) findViewById(R.id.imageViewM_User);
	    
	    // Runs after openUserDatabase, so the path comes from the stored user; the default empty
	    // path skips the photo.
	    if(!globeVar.UserPhotoPath.equals("")){
    	    File imgFile = new  File(globeVar.UserPhotoPath.toString());
    	    
    	    // A missing file, or one that does not decode, keeps the layout's avatar.
    	    if(imgFile.exists() && (myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath())) != null){
		        // Set only once myBitmap holds the photo, which the list adapter then shows.
		        imageFileExist = 1;
        	    // A 720-pixel-wide screen gets a 175x185 bitmap in a 173x185 view; any other width
        	    // gets 274x274 in a 272x274 view.
        	    if(DataDevice.intScreenWidth==720){
        	    	myBitmap = Bitmap.createScaledBitmap(myBitmap, 175, 185, true);
        	    }
        	    else{
        	    	myBitmap = Bitmap.createScaledBitmap(myBitmap, 274, 274, true);
        	    }
        	    avatarImage.setImageBitmap(myBitmap);
        	    ViewGroup.LayoutParams layoutParams = avatarImage.getLayoutParams();
        	    if(DataDevice.intScreenWidth==720){
        	    	layoutParams.width = 173;
        	    	layoutParams.height = 185;
				}
				else{
					layoutParams.width = 272;
	        	    layoutParams.height = 274;
				}
        	    avatarImage.setLayoutParams(layoutParams);
    	    }
	    }	 
	    
	    text_m_user = ( TextView ) findViewById( R.id.textViewM_User );
	    text_m_user.setText(globeVar.UserName);
	    
	    // The avatar view opens UserActivity; image_Sport holds it only long enough to attach that
	    // listener and is pointed at the sport image just below.
	    image_Sport = ( ImageView ) findViewById( R.id.imageViewM_User );
	    image_Sport.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // Each menu listener starts its screen with an explicit intent and leaves this
                // activity on the back stack.
                Intent intent = new Intent();
	            intent.setClass( MainActivity.this, UserActivity.class );
                startActivity( intent );
            }
        } );		
		
	    image_Sport = ( ImageView ) findViewById( R.id.imageViewM_Sport );
	    image_Sport.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                Intent intent = new Intent();
	            intent.setClass( MainActivity.this, SportActivity.class );
                startActivity( intent );
            }
        } );				
	    image_History = ( ImageView ) findViewById( R.id.imageViewM_History );
	    image_History.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                Intent intent = new Intent();
	            intent.setClass( MainActivity.this, HistoryActivity.class );
                startActivity( intent );
            }
        } );	    
	    image_Nfc = ( ImageView ) findViewById( R.id.imageViewM_Nfc );
	    image_Nfc.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                Intent intent = new Intent();
	            intent.setClass( MainActivity.this, NfcActivity.class );
                startActivity( intent );
            }
        } );	
	    image_ViewAll = ( ImageView ) findViewById( R.id.imageViewM_ViewAll );
	    image_ViewAll.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                Intent intent = new Intent();
	            intent.setClass( MainActivity.this, ViewAllActivity.class );
                startActivity( intent );
            }
        } );
    }
       	
    /**
     * Resets every profile field on globeVar to fixed values; the unit-dependent ones come from
     * UserActivity's metric or imperial defaults. Height is split at once, so UserHeightArray
     * always matches UserHeight, as in "5,8" becoming {"5","8"}.
     */
    public static void setUserDefault(){
	    globeVar.UserId			= "1";
	    globeVar.UserName		= "User";
	    globeVar.UserGender		= "Male";
        globeVar.UserDay		= "1980/01/01";
        globeVar.UserBMI		= "0";
        globeVar.UserPhotoPath	= "";
	    
        // Uses flagUnit as it stands; from onCreate this runs before openUserDatabase sets
        // flagUnit from the stored user.
        if(globeVar.flagUnit==0){
	    	globeVar.UserUnit		= "Metric";
	    	globeVar.UserHeight 	= UserActivity.m_height_default.toString();
			globeVar.UserHeightArray = convertStringToArray(globeVar.UserHeight);
	    	globeVar.UserWeight		= UserActivity.m_weight_default.toString();
	    	globeVar.UserWaist		= UserActivity.m_waist_default.toString();
	    	globeVar.UserHip		= UserActivity.m_hip_default.toString();
	    }
	    else {
	    	globeVar.UserUnit		= "Imperial";
	    	globeVar.UserHeight 	= UserActivity.i_height_default.toString();
			globeVar.UserHeightArray = convertStringToArray(globeVar.UserHeight);
	    	globeVar.UserWeight		= UserActivity.i_weight_default.toString();
	    	globeVar.UserWaist		= UserActivity.i_waist_default.toString();
	    	globeVar.UserHip		= UserActivity.i_hip_default.toString();	    	
	    }        
    }
    	
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Closes both helpers created in onCreate.
        closeUserDatabase();
    }
    /**
     * Copies the stored user into globeVar. Each row overwrites the one before, so with several
     * rows the last one returned wins. With no rows, the defaults and flagUserData are left as
     * they were.
     */
    public static void openUserDatabase(){
    	List<User> allUsers = globeVar.user_db.getAllUsers();
    	
    	for( User user : allUsers )    		
    	{
    		// Marks that a stored profile exists; openDatabase uses it to choose the fallback
    		// name.
    		globeVar.flagUserData = 1;
    		globeVar.UserName = user.getUserName();
    		globeVar.UserGender = user.getUserGender();
    		globeVar.UserDay = user.getUserBirthday();
    		globeVar.UserUnit = user.getUserUnit();
    		// the screens read the unit as flagUnit: 0 metric, 1 imperial
    		globeVar.flagUnit = globeVar.UserUnit.equals("Imperial") ? 1 : 0;
    		globeVar.UserHeight = user.getUserHeight();
    		
    		// Height is kept as two parts joined by strSeparator; add the missing second part
    		if(globeVar.UserHeight.indexOf(strSeparator) == -1){
    			globeVar.UserHeight = globeVar.UserHeight +strSeparator+"0";
    			user.setUserHeight( globeVar.UserHeight );	
    		}	
			    		
			// For example, "170" became "170,0" above and splits to {"170","0"}, so a single
			// stored value still yields a second part.
			globeVar.UserHeightArray = convertStringToArray(globeVar.UserHeight);
    		globeVar.UserWeight = user.getUserWeight();
    		globeVar.UserWaist = user.getUserWaist();
    		globeVar.UserHip = user.getUserHip();
    		globeVar.UserPhotoPath = user.getUserPhotoPath();	    	
	    	// Keeps the User object itself, including the height patched above.
	    	globeVar.user1 = user;

    	}    	
    }
    /**
     * Rebuilds the shared DataDevice.recordListItem list from every stored record, putting a new
     * record helper on globeVar first. Each record's values pass through this class's static
     * fields, which therefore hold the last record's values afterwards.
     */
    private void openDatabase(){
    	globeVar.record_db = new DatabaseHelper( getApplicationContext() );
    	// Each record overwrites name with its own, so this fallback remains only when there are
    	// no records.
    	if(globeVar.flagUserData==1){
    		name = globeVar.UserName;
    	}
    	else{
    		name = "User";
    	}
    	List<Record> allRecords = globeVar.record_db.getAllRecords();
		// Cleared so that calling this again does not add every row a second time.
		DataDevice.recordListItem.clear();
    	for( Record rec : allRecords )    		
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
    		// The table strings are split into the static arrays, while the RecordListItem keeps
    		// the joined pulse string.
    		peace_table = convertStringToArray(peace_tab_str);
    		peace_rec_amount = rec.getPeaceAmount();
    		pulse_tab_str = rec.getPulseTable();
    		pulse_table = convertStringToArray(pulse_tab_str);
    		pulse_rec_amount = rec.getPulseAmount();
    		createtime = rec.getCreatedAt();
    		
	    	record1 = rec;
	    	// smile_icon and note come from the static fields, not from the record, so every item
	    	// gets their current values.
	    	RecordListItem recordListItem = new RecordListItem( record_listview_id, record_day_id, unit_type, exec_type, name, time, distance, calories, pulse_tab_str,  smile_icon, note, createtime);
	    	DataDevice.recordListItem.add( recordListItem );
    	}
    }
    private void closeUserDatabase(){
    	globeVar.user_db.closeDB();
    	globeVar.record_db.closeDB();
    }
    
    /**
     * Puts strSeparator between elements with none at the end: {"170","5"} gives "170,5", and an
     * empty array gives "".
     */
    public static String convertArrayToString(String[] array){
        String str = "";
    for (int i = 0;i<array.length; i++) {
        str = str+array[i];
        if(i<array.length-1){
            str = str+strSeparator;
        }
       }
    return str;
    }
    /**
     * Reverses convertArrayToString, except that String.split drops trailing empty parts: "170,5"
     * gives {"170","5"}, "170," gives {"170"}, and "" gives {""}.
     */
    public static String[] convertStringToArray(String str){
    	String[] arr = str.split(strSeparator);
    	return arr;
    }
}
