/*
 * Shows and edits one stored user profile (name, gender, birthday, unit system, height, weight,
 * waist, hip and avatar photo) and keeps it in step with the application object globeVar, which
 * other screens share. Fields are filled from globeVar in onCreate. Each numeric field is clamped
 * to its range for the current unit whenever it is tapped or loses focus, and the clamped text is
 * copied back into globeVar. Changing the unit spinner converts every measurement between metric
 * and imperial; in imperial, height is split into a feet field and an inches field. Register adds,
 * updates or, after Clear, deletes stored users through globeVar.user_db, and the BMI label is
 * recomputed from the field text.
 */
package com.navdrawer.demo.simple;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quatetix.healthmanagement.R;
import com.navdrawer.demo.simple.model.User;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the shared click listener for the four buttons and the birthday field; onClick tells
 * them apart by view identity and id.
 */
public class UserActivity extends Activity implements View.OnClickListener {
	private static final String IMAGE_FILE_NAME = "AvatarImage.jpg";
	private static final int IMAGE_REQUEST_CODE = 0;
	/**
	 * Request codes for startActivityForResult; onActivityResult sends both the camera and the
	 * gallery codes to Image_Selecting_Task.
	 */
	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int RESULT_REQUEST_CODE = 2;
	
	/**
	 * Set from getApplication() at the start of onCreate; nearly every method here reads or writes
	 * the profile strings and flags it holds, so it must be assigned before any of them runs.
	 */
	static DataDevice globeVar;
	private SimpleDateFormat dateFormatter;
	public static final int VISIBLE = View.VISIBLE;
	public static final int INVISIBLE = View.INVISIBLE;
	int[] flagTable;
	private RelativeLayout switchAvatar; 

    private int currentApiVersion;	
	private ImageView avatarImage;
    private Drawable buttonDrawable;

	private DatePickerDialog fromDatePickerDialog;

	private EditText fromDateEtxt;
	
	private Spinner genderspinner;
    private ArrayAdapter<String> GenderList;
	
	private Spinner unitspinner;
    private ArrayAdapter<String> UnitList;
    	
    private EditText edit_id;
    private EditText edit_name;
    /**
     * Height defaults are comma-joined pairs in the same form as UserHeightArray: "175,0" splits
     * into cm and an unused second part, and "5,9" splits into 5 ft and 9 in.
     */
    public static String m_height_default="175,0";
    public static String m_weight_default="70";
    public static String m_waist_default="77";
    public static String m_hip_default="95";
    public static String i_height_default="5,9";
    public static String i_weight_default="154";
    public static String i_waist_default="30";
    public static String i_hip_default="37";
    /**
     * Each limit pair is {min, max} as strings; the range checks parse both ends, and
     * setEditTextHint joins them into hints such as "100-250".
     */
    private String[] m_height_limit = {"100","250"};
    private String[] m_weight_limit = {"30","180"};
    private String[] m_waist_limit = {"20","150"};
    private String[] m_hip_limit = {"40","180"};
    /**
     * Imperial height uses two ranges: the _h pair bounds the feet field and the _l pair bounds
     * the inches field.
     */
    private String[] i_height_limit_h = {"3","8"};
    private String[] i_height_limit_l = {"00","11"};
    private String[] i_weight_limit = {"60","400"};
    private String[] i_waist_limit = {"8","60"};
    private String[] i_hip_limit = {"14","100"};
    private EditText edit_height;
    private EditText edit_height1;
    private EditText edit_weight;
    private EditText edit_waist;
    private EditText edit_hip;
    private EditText edit_birthday;
    /**
     * The position of each label here matches its spinner position, so index 0 or 1 can be passed
     * straight to setSelection.
     */
    private String genderstring[] = {"Male","Female"}; 
    private String unitstring[] = {"Metric","Imperial"};
    private TextView text_View;
    
	private double bmi_value;
	private String substr;
	/**
	 * Scratch values shared by all the range checks; each check overwrites them before use, so no
	 * value carries over from one call to the next.
	 */
	private int i=0;
	private int limit_min=0;
	private int limit_max=0;
	/**
	 * Set to 1 by clear(). While it is 1, bmiDisplay shows nothing, and the next update() deletes
	 * every stored user instead of saving. add() and update() set it back to 0.
	 */
	private int clearUserData=0;
	
	private Calendar newCalendar = Calendar.getInstance();
	
	private TextView result = null;
	private Button btnReg = null;
	private Button btnClr = null;
	private Button btnBmi = null;
	private Button btnImport = null;
	private String[] items = {"Choose from Library", "Take photo"};
	private String hint;
	/**
	 * Separator shared by convertArrayToString, convertStringToArray and the height string built
	 * in add(), so all three agree on the "feet,inches" form.
	 */
	public static String strSeparator = ",";
	public static String[] heightTempArray = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		
        clearUserData=0;
        flagTable = new int[] { R.drawable.h7_m_type1, R.drawable.h7_m_type2 };
        // Must come before everything below, because the avatar, spinner and field setup all read
        // from globeVar.
        globeVar = (DataDevice) getApplication();
        
        avatarImage = (ImageView) findViewById(R.id.avatar); 
        // An empty UserPhotoPath, or a file that is missing or does not decode, keeps the layout's
        // default avatar.
        if (!globeVar.UserPhotoPath.equals("")) {
            File imgFile = new  File(globeVar.UserPhotoPath.toString());
            Bitmap myBitmap;
            if(imgFile.exists() && (myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath())) != null) {
        		// The bitmap size is chosen by screen width: exactly 720 gives 173x185, and any
        		// other width gives 274x274.
        		if (DataDevice.intScreenWidth == 720) {
        			myBitmap= Bitmap.createScaledBitmap(myBitmap, 173, 185, true);
        		} else {
        			myBitmap= Bitmap.createScaledBitmap(myBitmap, 274, 274, true);
        		}
            	avatarImage.setImageBitmap(myBitmap);
        		// The ImageView is resized to match, so the scaled bitmap is not stretched back to
        		// the layout's size.
        		ViewGroup.LayoutParams layoutParams = avatarImage.getLayoutParams();
        		if (DataDevice.intScreenWidth == 720) {
        			layoutParams.width = 173;
        			layoutParams.height = 185;
        		} else { 
        			layoutParams.width = 272;
        			layoutParams.height = 274;
        		}
        		avatarImage.setLayoutParams(layoutParams);
            }
        }
        // Tapping the avatar opens the Gallery/Camera choice dialog.
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Image_Picker_Dialog();
            }
        });

        result = (TextView) findViewById(R.id.txtResult);
        result.setVisibility(View.INVISIBLE);

        btnClr = (Button) findViewById(R.id.btnClear);
        btnClr.setOnClickListener(this);
        btnReg = (Button) findViewById(R.id.btnRegister);
        btnReg.setOnClickListener(this);
        // The background is saved here before show() replaces it with one of the two register
        // drawables.
        buttonDrawable = btnReg.getBackground();
        
        btnBmi = (Button) findViewById(R.id.btnBmiTest);
        btnBmi.setOnClickListener(this);
        
        btnImport = (Button) findViewById(R.id.btnImportExport);
        btnImport.setOnClickListener(this);
        // Must run after btnReg is looked up, because show() sets its background from
        // flagUserData.
        show();
        
        // The stored birthday is parsed so the date picker opens on it. For example, "1985-03-07"
        // sets year 1985, month 2 (Calendar months start at 0) and day 7. If parsing fails, the
        // stack trace is printed and newCalendar keeps the current date it was given when the
        // field was created.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
        	newCalendar.setTime(dateFormatter.parse(globeVar.UserDay.toString())); 
        } catch (ParseException e) {
        	e.printStackTrace(); 
        }
 		InputFilter[] filters1 = new InputFilter[1];    
 		// Ten characters is exactly the length of a yyyy-MM-dd date.
 		filters1[0] = new InputFilter.LengthFilter(10);
 		edit_birthday = (EditText) findViewById(R.id.birthday_edit_text);
 		edit_birthday.setFilters(filters1);     
 		edit_birthday.setText(globeVar.UserDay);
 		
		genderspinner = (Spinner) findViewById(R.id.mySpinner);
        GenderList = new ArrayAdapter<String>(this, R.layout.myspinner, genderstring);
        GenderList.setDropDownViewResource(R.layout.myspinner);
       	genderspinner.setAdapter(GenderList);
       	
    	// Selection and flagGender follow the stored gender string. A value that is neither "Male"
    	// nor "Female" leaves the spinner at position 0 and flagGender unchanged.
    	if (globeVar.UserGender.equals("Male")) {
       		genderspinner.setSelection(0);
       		globeVar.flagGender = 0;
        }
    	if (globeVar.UserGender.equals("Female")) {
       		genderspinner.setSelection(1);
       		globeVar.flagGender = 1;
        }
        
		// Each selection writes the chosen label back into UserGender; the two-way mapping relies
		// on genderstring holding those same two labels.
		genderspinner.setOnItemSelectedListener (new Spinner.OnItemSelectedListener() {
			public void onItemSelected(AdapterView adapterView, View view, int position, long id) { 
				globeVar.UserGender = adapterView.getSelectedItem().toString();
			}
			public void onNothingSelected(AdapterView parent) {		
			}
		});					
        
		unitspinner = (Spinner) findViewById(R.id.mySpinner1);
        UnitList = new ArrayAdapter<String>(this, R.layout.myspinner1, unitstring);
        UnitList.setDropDownViewResource(R.layout.myspinner1);
        unitspinner.setAdapter(UnitList);
        // flagUnit (0 = metric, 1 = imperial) is what the range checks, hints, BMI and conversion
        // branch on; it is first set here from the stored unit string.
        if (globeVar.UserUnit.equals("Metric")) {
        	unitspinner.setSelection(0);
       		globeVar.flagUnit = 0;       		
        }
        
    	if (globeVar.UserUnit.equals("Imperial")) {
    		unitspinner.setSelection(1);
       		globeVar.flagUnit = 1;       		
        }      
	    // Sets the unit labels next to the fields (cm/kg or ft/in/lb) to match the stored unit.
	    unitTextCheck();       	
		
		unitspinner.setOnItemSelectedListener (new Spinner.OnItemSelectedListener() {
			public void onItemSelected(AdapterView adapterView, View view, int position, long id) { 
				globeVar.UserUnit = adapterView.getSelectedItem().toString();				
			    // A conversion runs only when the selected unit differs from flagUnit, and
			    // unitConvert flips flagUnit itself. Reselecting the current unit, or a callback
			    // that repeats the existing selection, therefore leaves the values untouched.
			    if (globeVar.UserUnit.equals("Metric") && (globeVar.flagUnit == 1)) {
			    	unitConvert();		   
			    	// Metric height fits in the first field, so the inches field is hidden; the
			    	// imperial branch shows it again.
			    	edit_height1.setVisibility(View.INVISIBLE);    	
			    }			    	
			    if (globeVar.UserUnit.equals("Imperial") && (globeVar.flagUnit == 0)) {
			    	unitConvert(); 
			    	edit_height1.setVisibility(View.VISIBLE);  	
			    }
				// The hints and unit labels are refreshed after the conversion, because
				// setEditTextHint reads the flagUnit that unitConvert has just changed.
				setEditTextHint();
			    unitTextCheck();
			}
			public void onNothingSelected(AdapterView parent) {		
			}
		});	
		
		edit_id = (EditText) findViewById(R.id.editId);
		// The id is loaded even though the field and its label are hidden; updateEditText keeps
		// writing to it after a Clear.
		edit_id.setText(globeVar.UserId);
		edit_id.setVisibility(View.INVISIBLE);
		text_View = (TextView) findViewById(R.id.textId);
		text_View.setVisibility(View.INVISIBLE);
		
		InputFilter[] namefilters = new InputFilter[1];    
		// Names are capped at 30 characters.
		namefilters[0] = new InputFilter.LengthFilter(30);
		edit_name = (EditText) findViewById(R.id.name_edit_text);
		edit_name.setFilters(namefilters);     
		edit_name.setText(globeVar.UserName);		
		// Typed text reaches UserName only when the field is tapped or loses focus, so update()
		// copies UserName into the stored user rather than reading the field.
		edit_name.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				globeVar.UserName = edit_name.getText().toString();
			}
		});
		edit_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			 public void onFocusChange(View v, boolean hasFocus) {
				// Testing the view's own focus makes the copy happen only when focus leaves the
				// field, not when it arrives.
				if (edit_name.hasFocus() != true) {
					globeVar.UserName = edit_name.getText().toString();
				}
			 }
		});
		
		// The same three-character filter is shared by weight, waist and hip, which caps input at
		// 999 before the range checks apply the real limits.
		InputFilter[] _3digitfilters = new InputFilter[1];    
		_3digitfilters[0] = new InputFilter.LengthFilter(3);
		
		// Must run before the weight, waist and hip setup and before bmiDisplay and
		// setEditTextHint, because it looks up edit_height and edit_height1, which those methods
		// read.
		editHeightCheck();
		
		edit_weight = (EditText) findViewById(R.id.weight_edit_text);
		edit_weight.setFilters(_3digitfilters);     
		edit_weight.setText(globeVar.UserWeight);
		// Like height, weight is clamped and committed to UserWeight both on a tap and when focus
		// leaves the field.
		edit_weight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				editWeightRangeCheck();
			}
		});
		edit_weight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			 public void onFocusChange(View v, boolean hasFocus) {
				if (edit_weight.hasFocus() != true) {
					editWeightRangeCheck();
				}
			 }
		});
		
		edit_waist = (EditText) findViewById(R.id.waist_edit_text);
		edit_waist.setFilters(_3digitfilters);     
		edit_waist.setText(globeVar.UserWaist);
		edit_waist.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				editWaistRangeCheck();
			}
		});
		edit_waist.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			 public void onFocusChange(View v, boolean hasFocus) {
				if (edit_waist.hasFocus() != true) {
					editWaistRangeCheck();
				}
			 }
		});
	
		edit_hip = (EditText) findViewById(R.id.hip_edit_text);
		edit_hip.setFilters(_3digitfilters);     
		edit_hip.setText(globeVar.UserHip);
		edit_hip.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				editHipRangeCheck();
			}
		});
		edit_hip.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			 public void onFocusChange(View v, boolean hasFocus) {
				if (edit_hip.hasFocus() != true) {
					editHipRangeCheck();
				}
			 }
		});
	
		// Uses the height and weight text just loaded; it shows nothing unless a stored user
		// exists.
		bmiDisplay();
		setEditTextHint();
	    // findViewsById must come before setDateTimeField, because it assigns fromDateEtxt, which
	    // setDateTimeField registers for clicks and fills from the dialog.
	    findViewsById();
	    setDateTimeField();
	}
	
	/**
	 * Back starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which brings an existing MainActivity
	 * instance forward and finishes the activities above it. Returning true consumes the key, so
	 * the default Back handling does not also run. Every other key goes to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {	
	        Intent intent = new Intent(this, MainActivity.class);
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(intent);
	        
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

    
    /**
     * Offers two sources for the avatar. Gallery starts an ACTION_GET_CONTENT pick limited to
     * images, with RESULT_REQUEST_CODE. Camera starts an ACTION_IMAGE_CAPTURE with
     * CAMERA_REQUEST_CODE. The intent is kept in the static Utility.pictureActionIntent.
     */
    public void Image_Picker_Dialog() 
    {

        final AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setTitle("Pictures Option");
        myAlertDialog.setMessage("Select Picture Mode");

        myAlertDialog.setPositiveButton("Gallery", new DialogInterface.OnClickListener() 
        {

            public void onClick(DialogInterface dialog, int which) 
            {

                Utility.pictureActionIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                Utility.pictureActionIntent.setType("image/*");
                Utility.pictureActionIntent.putExtra("return-data", true);
                startActivityForResult(Utility.pictureActionIntent,RESULT_REQUEST_CODE);

            }
        });

        myAlertDialog.setNegativeButton("Camera", new DialogInterface.OnClickListener() 
        {

            public void onClick(DialogInterface dialog, int which) 
            {

                Utility.pictureActionIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(Utility.pictureActionIntent,CAMERA_REQUEST_CODE);
            }
        });
        myAlertDialog.show();

    }
    
    /**
     * resultCode is not examined. If data is null, data.getData() in Image_Selecting_Task throws,
     * its catch block absorbs the exception, and the avatar stays as it was.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {

        super.onActivityResult(requestCode, resultCode, data);

        // Gallery and camera results are handled the same way, through the returned data.
        if (requestCode == RESULT_REQUEST_CODE) {
            Image_Selecting_Task(data);
        }
        else if (requestCode == CAMERA_REQUEST_CODE){
            Image_Selecting_Task(data);
        }   

    }

    /**
     * Resolves the picked content URI to a file path through the MediaStore DATA column, copies
     * that file into the app's image directory and shows it as the avatar; a camera's photo comes
     * as a bitmap instead. The .nomedia file makes the media scanner skip that directory. Any
     * exception is swallowed and leaves the shown avatar and its stored path unchanged.
     */
    public void Image_Selecting_Task(Intent data) {

        try
        {
            Utility.uri = data.getData();
            if(Utility.uri!=null)
            {
                // Only the DATA column is requested, so getString(0) below reads that column from
                // the first row.
                String[] filePath  = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(Utility.uri,filePath,null,null,null);
                cursor.moveToFirst();
                String imageFilePath = cursor.getString(0);
                // The source file is recorded in Utility.Default_DIR, which copyFile then reads
                // from when copying into MY_IMG_DIR.
                Utility.Default_DIR = new File(imageFilePath);
                Utility.Create_MY_IMAGES_DIR();
                File resolveMeSDCard =new File(Utility.MY_IMG_DIR+"/.nomedia");
                resolveMeSDCard.createNewFile();
                // Opening the stream truncates the .nomedia file, so it ends up holding the single
                // byte written below.
                FileOutputStream fos = new FileOutputStream(resolveMeSDCard);
                fos.write(0);
                fos.close();
                Utility.copyFile(Utility.Default_DIR, Utility.MY_IMG_DIR);
                Bitmap bitmap  = Utility.decodeFile(Utility.Paste_Target_Location);
        		// Uses the same width-based scaling as onCreate, so a newly picked photo has the
        		// same size as one reloaded later.
        		if (DataDevice.intScreenWidth == 720) {
        			bitmap= Bitmap.createScaledBitmap(bitmap, 173, 185, true);
        		} else {
        			bitmap= Bitmap.createScaledBitmap(bitmap, 274, 274, true);
        		}                
                // This path is what onCreate reloads the avatar from next time; it is kept only
                // once the file has decoded.
                globeVar.UserPhotoPath = Utility.Paste_Target_Location.toString();
                avatarImage.setImageBitmap(bitmap);
                cursor.close();
            }
            else if(data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap)
            {
                // A camera hands back its photo as a small "data" bitmap and no URI; it is saved in
                // the image directory as IMAGE_FILE_NAME, which onCreate reloads and scales.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                Utility.Create_MY_IMAGES_DIR();
                Utility.Paste_Target_Location = new File(Utility.MY_IMG_DIR, IMAGE_FILE_NAME);
                FileOutputStream out = new FileOutputStream(Utility.Paste_Target_Location);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                globeVar.UserPhotoPath = Utility.Paste_Target_Location.toString();
                avatarImage.setImageBitmap(bitmap);
            }
            else
            {
                // Reached when the result has neither a content URI nor a "data" bitmap.
                Toast toast= Toast.makeText(this, "Sorry!!! You haven't selecet any image.",Toast.LENGTH_LONG);
                toast.show();
            }

        }catch(Exception e){}
    
    }

	/**
	 * Refers to the same view as edit_birthday. TYPE_NULL stops the soft keyboard from opening, so
	 * the date picker is the way the birthday is entered.
	 */
	private void findViewsById() {
 
	   fromDateEtxt = (EditText) findViewById(R.id.birthday_edit_text);

	   fromDateEtxt.setInputType(InputType.TYPE_NULL);
 
	}
    /**
     * The dialog's starting date is fixed when it is built from newCalendar, which is why Clear
     * builds it again. onDateSet receives a month that starts at 0, and Calendar.set expects the
     * same, so 1990, 0, 5 formats as "1990-01-05". That text goes both into the field and into
     * UserDay.
     */
    private void setDateTimeField() {
    		    
	   fromDateEtxt.setOnClickListener(this);
 
	   fromDatePickerDialog = new DatePickerDialog(this, new OnDateSetListener() {

	      public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {

	         Calendar newDate = Calendar.getInstance();
	         newDate.set(year, monthOfYear, dayOfMonth);
	         fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
	         globeVar.UserDay = dateFormatter.format(newDate.getTime());
	      }
 
	   },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

	}


	/**
	 * Returns true without adding any items to the menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}


	public void onClick(View view) {
	  // The birthday field's id matches none of the cases below, so a tap on it only opens the
	  // date picker.
	  if(view == fromDateEtxt) {
	   	fromDatePickerDialog.show();
	  }
	  switch(view.getId()){
      // Order matters here. clear() sets clearUserData and refills the fields from globeVar; the
      // height check recommits height; show() restyles the register button. Then the birthday
      // text, the avatar image and the date dialog are reset. Stored users are deleted only later,
      // by Register through update().
      case R.id.btnClear:
    	  clear();
    	  editHeightRangeCheck();
    	  show();
    	  edit_birthday.setText(globeVar.UserDay);  
    	  avatarImage.setImageResource(R.drawable.h_4_h_photo);
    	  setDateTimeField();
          break;
      // register() decides between add and update; show() then switches the button style to match
      // the new flagUserData.
      case R.id.btnRegister:
    	  register();
    	  show();
          break;
      // Shows a long toast with the BMI chart image, centered vertically and shifted 380 pixels
      // down.
      case R.id.btnBmiTest:
          LayoutInflater inflater = getLayoutInflater();
          View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_layout_id));
          ImageView image = (ImageView) layout.findViewById(R.id.image);
          image.setImageResource(R.drawable.h3_p_bmi);
            	 
          Toast toast = new Toast(getApplicationContext());
          toast.setGravity(Gravity.CENTER_VERTICAL, 0, 380);
          toast.setDuration(Toast.LENGTH_LONG);
          toast.setView(layout);
          toast.show();
          break;
      // Finishing this activity after starting ImportActivity means going Back from there does not
      // return to this screen.
      case R.id.btnImportExport:
    	  Intent intent = new Intent();
  		  intent.setClass(UserActivity.this, ImportActivity.class);
  		  startActivity(intent);
  		  UserActivity.this.finish();
          break;
      }
	}

	/**
	 * Hints are built as "min-max" from the limit arrays, for example "100-250" for metric height
	 * or "00-11" for inches. The metric branch leaves the hidden inches field's hint unchanged.
	 */
	private void setEditTextHint() {
		if (globeVar.flagUnit == 0) {     
			hint = m_height_limit[0] + "-" + m_height_limit[1];
			edit_height.setHint(hint.toString());
			hint = m_weight_limit[0] + "-" + m_weight_limit[1];
			edit_weight.setHint(hint.toString());
			hint = m_waist_limit[0] + "-" + m_waist_limit[1];
			edit_waist.setHint(hint.toString());
			hint = m_hip_limit[0] + "-" + m_hip_limit[1];
		    edit_hip.setHint(hint.toString());    	
		} else { 
			hint = i_height_limit_h[0] + "-" + i_height_limit_h[1];
			edit_height.setHint(hint.toString());
			hint = i_height_limit_l[0] + "-" + i_height_limit_l[1];
			edit_height1.setHint(hint.toString());  	
			hint = i_weight_limit[0] + "-" + i_weight_limit[1];
			edit_weight.setHint(hint.toString());
			hint = i_waist_limit[0] + "-" + i_waist_limit[1];
			edit_waist.setHint(hint.toString());
			hint = i_hip_limit[0] + "-" + i_hip_limit[1];
			edit_hip.setHint(hint.toString());    		
		}
	}
	/**
	 * Runs only in imperial and needs both height fields to hold digits, since Integer.parseInt
	 * throws on empty text. At the top feet value (8), inches are forced to "0", making 8 ft 0 in
	 * the highest height. Below 10 inches, a two-character entry such as "05" is shortened to "5",
	 * and 0 becomes "0". The two fields are then stored in UserHeightArray and joined into
	 * UserHeight, for example "5,9".
	 */
	private void imperialHeightCombine() {
		int height_h,height_l;
		
		if (globeVar.flagUnit != 0) {
			height_h = Integer.parseInt(edit_height.getText().toString());
			height_l = Integer.parseInt(edit_height1.getText().toString());
            if (height_h == Integer.parseInt(i_height_limit_h[1].toString())) {
            	edit_height1.setText("0");                          	
            } else
            if (height_l < 10) {
                if (height_l == 0) {
                	edit_height1.setText("0");
    		    } else
    		    if (edit_height1.getText().length() == 2 ) {
    		    	substr = edit_height1.getText().toString();
    		    	substr = substr.substring(1,2);
    		    	edit_height1.setText(substr);
    		    }
    		}
     	    globeVar.UserHeightArray[0] = edit_height.getText().toString();
    	    globeVar.UserHeightArray[1] = edit_height1.getText().toString();
    	    globeVar.UserHeight = convertArrayToString(globeVar.UserHeightArray); 
   		}  
	}    
	/**
	 * An empty field is refilled from UserHeightArray[0] before parsing. In metric the value is
	 * clamped to 100..250 (for example, 260 becomes 250), and an in-range value is copied into
	 * UserHeightArray[0]. In imperial, feet are clamped to 3..8.
	 */
	private void editHeightRangeCheck() {
       	if (globeVar.flagUnit == 0) {
		    heightTempArray = convertStringToArray(m_height_default.toString());
            if ((edit_height.getText().toString().equals(""))) {
    			edit_height.setText(globeVar.UserHeightArray[0].toString());
    		}
       		i = Integer.parseInt(edit_height.getText().toString());
       		limit_min = Integer.parseInt(m_height_limit[0].toString());
        	limit_max = Integer.parseInt(m_height_limit[1].toString());                		
       		if (i<limit_min) {
       			edit_height.setText(m_height_limit[0].toString());
        	} else if (i>limit_max) {
        		edit_height.setText(m_height_limit[1].toString());
       		} else {
   		       		 globeVar.UserHeightArray[0] = edit_height.getText().toString();
       		}                		
   		}     		
		else {
   		    heightTempArray = convertStringToArray(i_height_default.toString());
   		    if ((edit_height.getText().toString().length() == 0)) {
   	 			 edit_height.setText(globeVar.UserHeightArray[0].toString());
   			}           	          	
       		i = Integer.parseInt(edit_height.getText().toString());
       		limit_min = Integer.parseInt(i_height_limit_h[0].toString());
        	limit_max = Integer.parseInt(i_height_limit_h[1].toString());                		
       		if (i<limit_min) {
       			edit_height.setText(i_height_limit_h[0].toString());
       		}                        			
       		if (i>limit_max) {
       			edit_height.setText(i_height_limit_h[1].toString());
       		}                       			
   		}
       	// In metric this call changes nothing, because imperialHeightCombine only acts when
       	// flagUnit is not 0.
       	imperialHeightCombine();
	}
	/**
	 * Applies only in imperial. An empty inches field gets the default inches ("9" from "5,9"),
	 * and the value is clamped to 0..11, so "14" becomes "11". The combined height is then
	 * recommitted.
	 */
	private void editHeight1RangeCheck() {
		if (globeVar.flagUnit == 1) {
   		    heightTempArray = convertStringToArray(i_height_default.toString());
   		    if ((edit_height1.getText().toString().length() == 0)) {
   	 			 edit_height1.setText(heightTempArray[1].toString());
   			}           	          	
   		    i = Integer.parseInt(edit_height1.getText().toString());
       		limit_min = Integer.parseInt(i_height_limit_l[0].toString());
        	limit_max = Integer.parseInt(i_height_limit_l[1].toString());                		
       		if (i<limit_min) {
       			edit_height1.setText(i_height_limit_l[0].toString());
       		}                        			
       		if (i>limit_max) {
       			edit_height1.setText(i_height_limit_l[1].toString());
       		}                       			
       		imperialHeightCombine();
   		}
	}
	/**
	 * An empty field gets the unit's default weight (70 kg or 154 lb). The value is then clamped:
	 * metric 30..180, imperial 60..400, so an imperial "45" becomes "60". Whatever text remains is
	 * copied into UserWeight.
	 */
	private void editWeightRangeCheck() {
       	if (globeVar.flagUnit == 0) {
       		if ((edit_weight.getText().toString().length() == 0)) {
       			edit_weight.setText(m_weight_default.toString());
       		}
       		i = Integer.parseInt(edit_weight.getText().toString());
       		limit_min = Integer.parseInt(m_weight_limit[0].toString());
       		limit_max = Integer.parseInt(m_weight_limit[1].toString());                		
       		if (i<limit_min) {
       			edit_weight.setText(m_weight_limit[0].toString());
       		}                        			
       		if (i>limit_max) {
       			edit_weight.setText(m_weight_limit[1].toString());
       		}                       		               		
       	} else {
    		if ((edit_weight.getText().toString().length() == 0)) {
    			edit_weight.setText(i_weight_default.toString());
    		}
    		i = Integer.parseInt(edit_weight.getText().toString());
    		limit_min = Integer.parseInt(i_weight_limit[0].toString());
    		limit_max = Integer.parseInt(i_weight_limit[1].toString());                		
    		if (i<limit_min) {
    			edit_weight.setText(i_weight_limit[0].toString());
    		}                        			
    		if (i>limit_max) {
    			edit_weight.setText(i_weight_limit[1].toString());
    		}                       		               		
    	}	
       	globeVar.UserWeight = edit_weight.getText().toString();
	}	
	/**
	 * Works like the weight check: the defaults are 77 cm or 30 in, the ranges are 20..150 cm or
	 * 8..60 in, and the result is copied into UserWaist.
	 */
	private void editWaistRangeCheck() {
       	if (globeVar.flagUnit == 0) {
    		if ((edit_waist.getText().toString().length() == 0)) {
    			edit_waist.setText(m_waist_default.toString());
    		}
    		i = Integer.parseInt(edit_waist.getText().toString());
    		limit_min = Integer.parseInt(m_waist_limit[0].toString());
    		limit_max = Integer.parseInt(m_waist_limit[1].toString());                		
    		if (i<limit_min) {
    			edit_waist.setText(m_waist_limit[0].toString());
    		}                        			
    		if (i>limit_max) {
    			edit_waist.setText(m_waist_limit[1].toString());
    		}                       		               		
    	} else {
    		if ((edit_waist.getText().toString().length() == 0)) {
    			edit_waist.setText(i_waist_default.toString());
    		}
    		i = Integer.parseInt(edit_waist.getText().toString());
    		limit_min = Integer.parseInt(i_waist_limit[0].toString());
    		limit_max = Integer.parseInt(i_waist_limit[1].toString());                		
    		if (i<limit_min) {
    			edit_waist.setText(i_waist_limit[0].toString());
    		}                        			
    		if (i>limit_max) {
    			edit_waist.setText(i_waist_limit[1].toString());
    		}                       		               		
    	}	
    	globeVar.UserWaist = edit_waist.getText().toString();        		
	}	
	/**
	 * Works like the weight check: the defaults are 95 cm or 37 in, the ranges are 40..180 cm or
	 * 14..100 in, and the result is copied into UserHip.
	 */
	private void editHipRangeCheck() {
      	if (globeVar.flagUnit == 0) {
     		if ((edit_hip.getText().toString().length() == 0)) {
    			edit_hip.setText(m_hip_default.toString());
    		}
    		i = Integer.parseInt(edit_hip.getText().toString());
    		limit_min = Integer.parseInt(m_hip_limit[0].toString());
    		limit_max = Integer.parseInt(m_hip_limit[1].toString());                		
    		if (i<limit_min) {
    			edit_hip.setText(m_hip_limit[0].toString());
    		}                        			
    		if (i>limit_max) {
    			edit_hip.setText(m_hip_limit[1].toString());
    		}                       		               		
    	} else {
    		if ((edit_hip.getText().toString().length() == 0)) {
    			edit_hip.setText(i_hip_default.toString());
    		}
    		i = Integer.parseInt(edit_hip.getText().toString());
    		limit_min = Integer.parseInt(i_hip_limit[0].toString());
    		limit_max = Integer.parseInt(i_hip_limit[1].toString());                		
    		if (i<limit_min) {
    			edit_hip.setText(i_hip_limit[0].toString());
    		}                        			
    		if (i>limit_max) {
    			edit_hip.setText(i_hip_limit[1].toString());
    		}                       		               		
    	}	
      	globeVar.UserHip = edit_hip.getText().toString();        		
	}	
	
	/**
	 * BMI is weight in kg times 10000 divided by height in cm squared. In metric, 70 kg and 175 cm
	 * give 700000 / 30625 = 22.857…. In imperial, 5 ft 9 in is 69 × 2.54 = 175.26 cm and 154 lb ×
	 * 0.454 = 69.916 kg, giving about 22.76. The label is blank when no user is stored or after
	 * Clear.
	 */
	private void bmiDisplay() {
        // text_View is shared scratch; here it is pointed at the BMI label, so after this call it
        // no longer refers to the id label.
        text_View = (TextView) findViewById(R.id.TextBmiValue);
   		if ((globeVar.flagUserData == 0) || (clearUserData==1)){
   			text_View.setText("");
   		} else {
   			double height;
   			if (globeVar.flagUnit == 0) {
		   		height = Integer.parseInt(edit_height.getText().toString());
		   		height = height * height;
	   			bmi_value = Integer.parseInt(edit_weight.getText().toString()) * 10000;
	   		} else {
	   			height = Integer.parseInt(edit_height.getText().toString())*12 + Integer.parseInt(edit_height1.getText().toString());
		   		height = height * 2.54;
		   		height = height * height;
	   			bmi_value = Integer.parseInt(edit_weight.getText().toString()) * 0.454 * 10000;
	   		}
   			bmi_value = bmi_value / height;
   			globeVar.UserBMI=String.valueOf(bmi_value);
		   			// The full-precision value is kept in UserBMI, and the label shows its first
		   			// five characters, truncated rather than rounded. "22.857142857142858" is
		   			// shown as "BMI 22.85%", and a BMI below 10 such as "9.8765" is shown as "BMI
		   			// 9.876%".
		   			int size = globeVar.UserBMI.length();
		      		if (size > 5 ) {
		      			size = 5;		    				
		      		}	      		
   		   			substr ="BMI "+globeVar.UserBMI.substring(0, size) + '%';
		      		text_View.setText(substr.toString());                        	                        		
   		}                	

	}

    /**
     * Creates a new stored user from the fields and keeps the returned id in UserId. Setting
     * flagUserData to 1 makes the next register() update this user instead, and the new user
     * ends a Clear, so that update() keeps it.
     */
    private void add() {
	    globeVar.user1 = new User(
	    		edit_name.getText().toString(),
	    		globeVar.UserGender.toString(),
	    		globeVar.UserDay.toString(), 
	    		globeVar.UserUnit.toString(), 
	    		edit_height.getText().toString()+strSeparator+edit_height1.getText().toString(),
	    		edit_weight.getText().toString(), 
	    		edit_waist.getText().toString(), 
	    		edit_hip.getText().toString(),
	    		globeVar.UserPhotoPath.toString());
	    long user1_id = globeVar.user_db.createUser(globeVar.user1);
        globeVar.UserId = String.valueOf(user1_id);
	    globeVar.flagUserData = 1;
	    clearUserData = 0;
    }

    private void update() {
	    // Clearing focus fires the focus-loss listeners of whichever field had focus. Those
	    // listeners clamp its value and copy it into globeVar before the globals are read below.
	    edit_name.clearFocus();
	    edit_birthday.clearFocus();
	    edit_height.clearFocus();
	    edit_height1.clearFocus();
	    edit_weight.clearFocus();
	    edit_waist.clearFocus();
	    edit_hip.clearFocus();
    	// After a Clear, Register deletes every stored user and sets flagUserData to 0, so the
    	// next Register adds a new user.
    	if (clearUserData == 1) {
	    	clearUserData = 0; 
	    	globeVar.flagUserData = 0;
	    	List<User> allUsers = globeVar.user_db.getAllUsers();
	        for (User cn : allUsers) {
	     	   globeVar.user_db.deleteUser(cn, true);
	     	}
    	} else {        
    	    // Height is rebuilt from both fields; the other values come from the globals the
    	    // listeners have committed, and all of them are copied into user1 before it is saved.
    	    globeVar.UserHeightArray[0] = edit_height.getText().toString();
    	    globeVar.UserHeightArray[1] = edit_height1.getText().toString();
    	    globeVar.UserHeight = convertArrayToString(globeVar.UserHeightArray);                
	    	globeVar.user1.setUserName(globeVar.UserName.toString());
	    	globeVar.user1.setUserGender(globeVar.UserGender.toString());
	    	globeVar.user1.setUserBirthday(globeVar.UserDay.toString());
	    	globeVar.user1.setUserUnit(globeVar.UserUnit.toString());
	    	globeVar.user1.setUserHeight(globeVar.UserHeight.toString());
	    	globeVar.user1.setUserWeight(globeVar.UserWeight.toString());
	    	globeVar.user1.setUserWaist(globeVar.UserWaist.toString());
	    	globeVar.user1.setUserHip(globeVar.UserHip.toString());
	    	globeVar.user1.setUserPhotoPath(globeVar.UserPhotoPath.toString());
    	    globeVar.user_db.updateUser(globeVar.user1);
    	}
    }


    /**
     * clearUserData is set first so the bmiDisplay call at the end blanks the label. The fields
     * are refilled from the globals that setUserDefault leaves. No stored user is deleted here.
     */
    private void clear() {
    	clearUserData = 1;
	    MainActivity.setUserDefault();
	    globeVar.UserPhotoPath = "";
	    updateEditText();
	    bmiDisplay();
    }

    /**
     * flagUserData selects the path: 1 updates (or, after Clear, deletes) the stored user, and 0
     * adds a new one. The BMI is then recomputed from the fields.
     */
    private void register() {
 	    if (globeVar.flagUserData == 1) {
            update();
     	    Toast.makeText(getBaseContext(), "User data has been updated", Toast.LENGTH_LONG).show();	          
	    } else {
 	        add();
     	    Toast.makeText(getBaseContext(), "User data has been added", Toast.LENGTH_LONG).show();
   	    }    
 	    bmiDisplay();
    }

	private void show() {
	   StringBuilder resultData = new StringBuilder("RESULT: \n");
	   // user1 is read only when flagUserData is 1, so user1 must already be set whenever that
	   // flag is on.
	   if (globeVar.flagUserData == 1){
	     resultData.append(globeVar.flagUserData).append(": ");
	     resultData.append(globeVar.user1.getUserName()).append(": ");
	     resultData.append(globeVar.user1.getUserGender()).append(": ");
	     resultData.append(globeVar.user1.getUserBirthday()).append(": ");
	     resultData.append(globeVar.user1.getUserUnit()).append(": ");
	     resultData.append(globeVar.user1.getUserHeight()).append(": ");
	     resultData.append(globeVar.user1.getUserWeight()).append(": ");
	     resultData.append(globeVar.user1.getUserWaist()).append(": ");
	     resultData.append(globeVar.user1.getUserHip());
	     resultData.append("\n");
	   }
	   // The register button's drawable shows whether a user is stored: one image when
	   // flagUserData is 1 and the other otherwise.
	   if (globeVar.flagUserData== 1) {
		   btnReg.setBackgroundResource(R.drawable.h2_r2_button3a);
	   } else {
		   btnReg.setBackgroundResource(R.drawable.h2_r2_button2a);
	   }
	}
	private void updateEditText() {
		edit_id.setText(globeVar.UserId.toString());
		edit_name.setText(globeVar.UserName.toString());
        // UserHeight is expected to hold one separator, for example "5,9", which gives ["5","9"].
        // A value without a comma splits into one element, and reading index 1 below then throws.
        globeVar.UserHeightArray = convertStringToArray(globeVar.UserHeight.toString());
		edit_height.setText(globeVar.UserHeightArray[0]);
		edit_height1.setText(globeVar.UserHeightArray[1]);
		edit_weight.setText(globeVar.UserWeight.toString());
		edit_waist.setText(globeVar.UserWaist.toString());
		edit_hip.setText(globeVar.UserHip.toString());
		// These comparisons use ==, which tests object identity, so a spinner moves only when the
		// global holds the same String instance as the array entry. Otherwise it keeps its current
		// selection.
		if (globeVar.UserGender == genderstring[0]) {
			genderspinner.setSelection(0);
		}  
	    if (globeVar.UserGender == genderstring[1]) {
   			genderspinner.setSelection(1);
    	} 
	    if (globeVar.UserUnit == unitstring[0]) {
			unitspinner.setSelection(0);
		}  
	    if (globeVar.UserUnit == unitstring[1]) {
   			unitspinner.setSelection(1);
    	}		
	}
	/**
	 * Flips flagUnit first, so the imperialHeightCombine call below takes its imperial branch.
	 * Metric to imperial: 175 cm / 2.54 = 68.9, which rounds half-up to 69 in and splits into 5 ft
	 * 9 in; 70 kg becomes 154 lb, 77 cm becomes 30 in and 95 cm becomes 37 in. Imperial to metric:
	 * (5×12+9)×2.54 = 175.26, stored as "175", and 30 in becomes 76 cm. A round trip can therefore
	 * change the values.
	 */
	private void unitConvert() {
		double d_weight,d_height,d_waist,d_hip;
	    int height_h,height_l;
	    
	    BigDecimal bd2;
	    if (globeVar.flagUnit == 0) {
	  	   globeVar.flagUnit = 1;
	       d_height = Double.parseDouble(edit_height.getText().toString()) / 2.54;
	       bd2 = new BigDecimal(d_height).setScale(0, BigDecimal.ROUND_HALF_UP);
	       height_l = Integer.parseInt(bd2.toString());	    
	       height_h = 0;
	       // Takes 12 inches at a time into feet until fewer than 12 remain, so 69 gives 5 ft and
	       // 9 in.
	       do {
	           if (height_l >= 12) {
		           height_h = height_h + 1;  
		           height_l = height_l - 12;	    	   
	       	   } 
		   } while (height_l>=12);
		   edit_height.setText(Integer.toString(height_h));
           edit_height1.setText(Integer.toString(height_l));
           imperialHeightCombine();
           d_weight = Double.parseDouble(edit_weight.getText().toString()) / 0.454;
           bd2 = new BigDecimal(d_weight).setScale(0, BigDecimal.ROUND_HALF_UP);
           edit_weight.setText(bd2.toString());
           globeVar.UserWeight = bd2.toString();
           d_waist = Double.parseDouble(edit_waist.getText().toString()) / 2.54;
           bd2 = new BigDecimal(d_waist).setScale(0, BigDecimal.ROUND_HALF_UP);
           edit_waist.setText(bd2.toString());
           globeVar.UserWaist = bd2.toString();
           d_hip = Double.parseDouble(edit_hip.getText().toString()) / 2.54;
           bd2 = new BigDecimal(d_hip).setScale(0, BigDecimal.ROUND_HALF_UP);
           edit_hip.setText(bd2.toString());
           globeVar.UserHip = bd2.toString();
	    } else {
	    	globeVar.flagUnit = 0;
	    	d_height = Double.parseDouble(edit_height.getText().toString()) * 12;
	    	d_height = (d_height + Double.parseDouble(edit_height1.getText().toString())) * 2.54;
	    	bd2 = new BigDecimal(d_height).setScale(0, BigDecimal.ROUND_HALF_UP);
	        edit_height.setText(bd2.toString());
	    	// UserHeight receives only the centimetre value here, with no separator, and the
	    	// inches field's text is left as it was.
	    	globeVar.UserHeight = bd2.toString();
	    	d_weight = Double.parseDouble(edit_weight.getText().toString()) * 0.454;
	    	bd2 = new BigDecimal(d_weight).setScale(0, BigDecimal.ROUND_HALF_UP);
	        edit_weight.setText(bd2.toString());
	    	globeVar.UserWeight = bd2.toString();
	    	d_waist = Double.parseDouble(edit_waist.getText().toString()) * 2.54;
	    	bd2 = new BigDecimal(d_waist).setScale(0, BigDecimal.ROUND_HALF_UP);
	        edit_waist.setText(bd2.toString());
	    	globeVar.UserWaist = bd2.toString();
	    	d_hip = Double.parseDouble(edit_hip.getText().toString()) * 2.54;
	    	bd2 = new BigDecimal(d_hip).setScale(0, BigDecimal.ROUND_HALF_UP);
	        edit_hip.setText(bd2.toString());
	    	globeVar.UserHip = bd2.toString();
         }
	
	}	
	/**
	 * Blanks every text field, including the hidden id field.
	 */
	private void cleanEditText() {
		edit_id.setText("");
		edit_name.setText("");
		edit_height.setText("");
   		edit_height1.setText("");
		edit_weight.setText("");
		edit_waist.setText("");
		edit_hip.setText("");	
	}	
    /**
     * Height gets three characters (up to 250 cm) and inches two (up to 11). Both fields are
     * filled from UserHeightArray, so that array must hold two entries before onCreate runs. The
     * inches field is shown only when flagUnit is 1.
     */
    private void editHeightCheck(){	     
		// set the length of height //
		InputFilter[] _2digitfilters = new InputFilter[1];    
		_2digitfilters[0] = new InputFilter.LengthFilter(2);
	    
		InputFilter[] _3digitfilters = new InputFilter[1];    
		_3digitfilters[0] = new InputFilter.LengthFilter(3);
		
		edit_height = (EditText) findViewById(R.id.height_edit_text);
		edit_height.setFilters(_3digitfilters);     
		edit_height.setText(globeVar.UserHeightArray[0].toString());

		edit_height.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				editHeightRangeCheck();
			}
		});
		edit_height.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			 public void onFocusChange(View v, boolean hasFocus) {
				if (edit_height.hasFocus() != true) {
					editHeightRangeCheck();
				}
			 }
		});
		edit_height1 = (EditText) findViewById(R.id.height1_edit_text);
		edit_height1.setFilters(_2digitfilters);    
		edit_height1.setText(globeVar.UserHeightArray[1].toString());
		edit_height1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				editHeight1RangeCheck();
			}
		});
		edit_height1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			 public void onFocusChange(View v, boolean hasFocus) {
				if (edit_height1.hasFocus() != true) {
					editHeight1RangeCheck();
				}
			 }
		});
			                                                		
		edit_height1.setVisibility(View.INVISIBLE);
		if (globeVar.flagUnit == 1) {
			edit_height1.setVisibility(View.VISIBLE);
		}	
}
    /**
     * Chooses the labels from the UserUnit string rather than flagUnit. In metric, the second
     * height label is hidden because the inches field is hidden too. text_View is reused for each
     * label.
     */
    private void unitTextCheck(){
    	if (globeVar.UserUnit.equals("Metric")) {
    		text_View = (TextView) findViewById(R.id.TextViewHT_Unit1);
        	text_View.setText("cm");
    		text_View = (TextView) findViewById(R.id.TextViewHT_Unit2);
        	text_View.setVisibility(View.INVISIBLE);
    		text_View = (TextView) findViewById(R.id.TextViewWT_Unit);
        	text_View.setText("kg");
    		text_View = (TextView) findViewById(R.id.TextViewWaist_Unit);
        	text_View.setText("cm");
    		text_View = (TextView) findViewById(R.id.TextViewHip_Unit);
        	text_View.setText("cm");
    	} else {
    		text_View = (TextView) findViewById(R.id.TextViewHT_Unit1);
        	text_View.setText("ft");
    		text_View = (TextView) findViewById(R.id.TextViewHT_Unit2);
        	text_View.setVisibility(View.VISIBLE);
    		text_View.setText("in");
    		text_View = (TextView) findViewById(R.id.TextViewWT_Unit);
        	text_View.setText("lb");
    		text_View = (TextView) findViewById(R.id.TextViewWaist_Unit);
        	text_View.setText("in");
    		text_View = (TextView) findViewById(R.id.TextViewHip_Unit);
        	text_View.setText("in");

		}
	}   
	/**
	 * Joins the elements with strSeparator and adds none after the last one, so ["5","9"] gives
	 * "5,9" and an empty array gives "".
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
	 * String.split treats its argument as a regular expression, and "," matches itself. Trailing
	 * empty parts are dropped, so "5," gives ["5"] while "5,9" gives ["5","9"].
	 */
	public static String[] convertStringToArray(String str){
		String[] arr = str.split(strSeparator);
		return arr;
	}
}
