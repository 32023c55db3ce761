/*
 * Builds a screen of four bar charts (time, distance, average speed and calories) over the last 7
 * days, the last 28 days or the last 12 months, with three buttons to switch between them. On
 * creation it zeroes the static per-slot arrays. openDatabase then lays out date keys ending at
 * the given day, adds every stored record into each slot whose key matches the record's creation
 * day or month, and writes the axis labels. drawAllCharts picks four chart builders by disp_type;
 * each turns one family of arrays into a GraphView bar chart, chooses a fixed y scale from its
 * tallest bar and fills two summary text views. The today figures are stored only by the week
 * builders and read back by the month and year builders, so the week charts must be drawn before
 * the others, as onCreate does.
 */
package com.navdrawer.demo.simple;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quatetix.healthmanagement.R;
import com.jjoe64.graphview.BarGraphView;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.GraphViewStyle;
import com.navdrawer.demo.simple.helper.DatabaseHelper;
import com.navdrawer.demo.simple.model.Record;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Nearly all data lives in static fields so that the static openDatabase and its helpers can fill
 * them. Static arrays live as long as the class is loaded, not as long as one activity instance,
 * which is why onCreate resets them before each load.
 */
public class ViewAllActivity extends Activity{
    //graph
    private Button buttonWeek = null;
    /**
     * The three range buttons are looked up once in onCreate. weekButtonIconCheck changes their
     * backgrounds on every range change, so they must not be null when it runs.
     */
    private Button buttonMonth = null;
    private Button buttonYear = null;
    /**
     * One field reused for every summary TextView the chart builders fill. Each builder looks up
     * its own view by id before writing, so the field only holds whichever view was looked up last
     * and carries no meaning between calls.
     */
    private TextView text_View = null;
    private ScrollView scroll_View = null;

    /**
     * Selected range: 0 is the 7-day week, 1 the 28-day month and 2 the 12-month year.
     * weekButtonIconCheck and drawAllCharts both route any value other than 1 or 2 to the week
     * branch through their default case.
     */
    private int disp_type = 0;
    /**
     * Shared static list that openDatabase empties at the start of each pass.
     */
    public static List<RecordListItem> recordListItem = new ArrayList<RecordListItem>();
    /**
     * Created in onCreate from the application context and closed in onDestroy. openDatabase reads
     * all records through it, so openDatabase must not run before onCreate has created it.
     */
    public static DatabaseHelper record_db;

    /**
     * unit_type, time, distance, calories and createtime are scratch fields that openDatabase
     * overwrites for each record. getTotalTime reads time from here rather than from a parameter,
     * so it only gives the right result after time has been set for the record currently being
     * added.
     */
    public static int unit_type,peace_rec_amount=0,cal_rec_amount=0;
    public static String time,distance,calories,createtime;
    public static String peace_tab,peace_tab_str,avgSpeed;
    /**
     * Separator shared by convertArrayToString and convertStringToArray. String.split reads it as
     * a regular expression; a plain comma has no special meaning there, so it splits on literal
     * commas.
     */
    public static String strSeparator = ",";
    /**
     * Starts as 270 null entries, but openDatabase replaces the whole array for each record with
     * the result of convertStringToArray. Its length after that follows the stored string, not the
     * 270 used here.
     */
    public static String[] peace_table = new String[270];

    /**
     * Week arrays have one slot per day. Index 6 is the date passed to openDatabase and index 0 is
     * six days before it. AvgSpeedAmount counts how many speeds were added into AvgSpeedValues for
     * each slot, so a chart can turn the sum into a mean.
     */
    private static int[] WeekAvgSpeedAmount = new int[7];
    private static String[] WeekHorizontalLabels = new String[7];
    private static long[] WeekTimeValues = new long[7];
    private static float[] WeekDistanceValues = new float[7];
    private static float[] WeekAvgSpeedValues = new float[7];
    private static long[] WeekCaloriesValues = new long[7];
    /**
     * Month arrays cover 28 days. Index 27 is the date passed to openDatabase and index 0 is 27
     * days before it, so indices 21 to 27 are the same seven days as week indices 0 to 6.
     */
    private static int[] MonthAvgSpeedAmount = new int[28];
    private static String[] MonthHorizontalLabels = new String[28];
    private static long[] MonthTimeValues = new long[28];
    private static float[] MonthDistanceValues = new float[28];
    private static float[] MonthAvgSpeedValues = new float[28];
    private static long[] MonthCaloriesValues = new long[28];
    /**
     * Year arrays cover 12 calendar months. Index 11 is the month of the date passed to
     * openDatabase and index 0 is eleven months before it. A record is matched by its yyyy-MM
     * prefix, so a month slot takes records from the whole month, including days after the passed
     * date.
     */
    private static int[] YearAvgSpeedAmount = new int[12];
    private static String[] YearHorizontalLabels = new String[12];
    private static long[] YearTimeValues = new long[12];
    private static float[] YearDistanceValues = new float[12];
    private static float[] YearAvgSpeedValues = new float[12];
    private static long[] YearCaloriesValues = new long[12];

    /**
     * Today figures are written only by the week chart builders, each from week slot 6. The month
     * and year builders display them without recomputing, so they hold whatever the last week draw
     * left.
     */
    private static float todayTime=0,todayDist=0,todaySpeed=0;
    private static long todayCal=0;

    /**
     * The application object cast to DataDevice. Only its flagUnit is read here. A flagUnit of 0
     * selects kilometre text in the charts; any other value selects mile text, and the per-record
     * distance conversion in openDatabase follows the same split.
     */
    static DataDevice globeVar;
    /**
     * Set to the current moment in onCreate. openDatabase's 28-day walk steps it back through
     * previousMonth at each month boundary it crosses, so after that call it no longer holds the
     * current date.
     */
    private static Calendar cal;
    /**
     * The yyyy-MM-dd pattern fixes the string offsets that openDatabase relies on: year at 0 to 4,
     * month at 5 to 7 and day at 8 to 10. Keys built later with pad follow the same layout.
     */
    private SimpleDateFormat dateFormatter;
    private int currentApiVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all);
        // The first draw in this method always shows the week range, whatever range was selected
        // before.
        disp_type = 0;

        // The arrays are static and openDatabase only adds into them. They must be zeroed here
        // first; otherwise a new activity instance in the same process would stack fresh sums on
        // top of the previous instance's. The labels are emptied as well, although openDatabase
        // rewrites every label slot anyway.
        for (int i = 0; i < 7; ++i) {
            WeekAvgSpeedAmount[i] = 0;
            WeekHorizontalLabels[i] = "";
            WeekTimeValues[i] = 0;
            WeekDistanceValues[i] = 0;
            WeekAvgSpeedValues[i] = 0;
            WeekCaloriesValues[i] = 0;
        }
        // Same reset for the 28 month-view day slots.
        for (int j = 0; j < 28; ++j) {
            MonthAvgSpeedAmount[j] = 0;
            MonthHorizontalLabels[j] = "";
            MonthTimeValues[j] = 0;
            MonthDistanceValues[j] = 0;
            MonthAvgSpeedValues[j] = 0;
            MonthCaloriesValues[j] = 0;
        }
        // Same reset for the 12 year-view month slots.
        for (int k = 0; k < 12; ++k) {
            YearAvgSpeedAmount[k] = 0;
            YearHorizontalLabels[k] = "";
            YearTimeValues[k] = 0;
            YearDistanceValues[k] = 0;
            YearAvgSpeedValues[k] = 0;
            YearCaloriesValues[k] = 0;
        }

        // Each of the three buttons sets disp_type, refreshes the backgrounds, rebuilds the four
        // charts and scrolls back to the top. drawAllCharts reads disp_type, so disp_type must be
        // set before it runs. No button reloads the database: all three ranges were filled
        // together by the single openDatabase call in onCreate.
        buttonWeek = (Button) findViewById(R.id.btnWeek);
        buttonWeek.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Week range. Redrawing it also refreshes the static today figures that the other
                // two ranges display.
                disp_type = 0;
                weekButtonIconCheck();
                drawAllCharts();
                f_ScrollToTop();
            }
        });

        buttonMonth = (Button) findViewById(R.id.btnMonth);
        buttonMonth.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Month range. Its builders show the today figures left by the last week draw.
                disp_type = 1;
                weekButtonIconCheck();
                drawAllCharts();
                f_ScrollToTop();
            }
        });

        buttonYear = (Button) findViewById(R.id.btnYear);
        buttonYear.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Year range. As with the month range, the today text comes from the stored week
                // values.
                disp_type = 2;
                weekButtonIconCheck();
                drawAllCharts();
                f_ScrollToTop();
            }
        });

        // globeVar and record_db must be set before openDatabase, which reads globeVar.flagUnit
        // for every record and loads the records through record_db.
        globeVar = (DataDevice)this.getApplication();
        record_db = new DatabaseHelper(getApplicationContext());
        // cal and the date string passed to openDatabase must name the same day. openDatabase
        // parses the day from the string but steps into earlier months through cal. Formatting cal
        // itself keeps the two consistent.
        cal = Calendar.getInstance();
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        openDatabase(dateFormatter.format(cal.getTime()));
        // The backgrounds are set before the first draw so the week button shows as selected from
        // the start. disp_type is still 0 here, so drawAllCharts runs the week builders, which
        // store the today figures.
        weekButtonIconCheck();
        drawAllCharts();
    }

    private void f_ScrollToTop(){
        // The ScrollView is looked up by id at each call, not held in a field.
        final ScrollView scrollview = (ScrollView) findViewById(R.id.sc1);
        // The scroll is posted to the view's message queue instead of being done at once. It then
        // runs on the UI thread after the current click handler returns, by which time the new
        // charts have replaced the old ones in their containers.
        scrollview.post(new Runnable(){
            @Override
            public void run(){
                scrollview.scrollTo(0, 0);
            }
        });
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Pairs with the DatabaseHelper created in onCreate. record_db is static, so it refers to
        // the helper of the most recently created instance.
        closeDatabase();
    }

    // 區塊-Weeks Months Year Button Icon
    private void weekButtonIconCheck(){
        // Shows which range is active. The button matching disp_type gets the drawable whose name
        // ends in b and the other two get the one ending in a. The default case covers 0 and any
        // value other than 1 or 2, matching drawAllCharts.
        switch(disp_type){
            default:
                buttonWeek.setBackgroundResource(R.drawable.v7_m_button3b);
                buttonMonth.setBackgroundResource(R.drawable.v7_m_button4a);
                buttonYear.setBackgroundResource(R.drawable.v7_m_button5a);
                break;
            case 1:
                buttonWeek.setBackgroundResource(R.drawable.v7_m_button3a);
                buttonMonth.setBackgroundResource(R.drawable.v7_m_button4b);
                buttonYear.setBackgroundResource(R.drawable.v7_m_button5a);
                break;
            case 2:
                buttonWeek.setBackgroundResource(R.drawable.v7_m_button3a);
                buttonMonth.setBackgroundResource(R.drawable.v7_m_button4a);
                buttonYear.setBackgroundResource(R.drawable.v7_m_button5b);
                break;
        }
    }

    /**
     * Moves the static cal back one month for openDatabase, which then reads only the month
     * length, year and month. When cal is in its first month (getActualMinimum, January for a
     * Gregorian calendar), it sets the last month of the previous year, day 1. Otherwise it only
     * lowers MONTH by one and leaves the year and day fields as they were.
     */
    private static void previousMonth() {
        if (cal.get(cal.MONTH) == cal.getActualMinimum(cal.MONTH)) {
            cal.set((cal.get(cal.YEAR) - 1), cal.getActualMaximum(cal.MONTH), 1);
        } else {
            cal.set(cal.MONTH, cal.get(cal.MONTH) - 1);
        }
    }

    /**
     * Converts the static time string, read as HH:MM:SS with fixed two-digit fields, into seconds.
     * Example: 01:30:15 gives 3600 + 1800 + 15 = 5415. A string shorter than 8 characters, or a
     * non-digit field, throws, and neither openDatabase nor onCreate catches it. The hour field is
     * capped at 99 by its width.
     */
    private static long getTotalTime() {
        long sec = 0;
        sec = sec + Integer.parseInt(time.substring(0, 2)) * 3600;
        sec = sec + Integer.parseInt(time.substring(3, 5)) * 60;
        sec = sec + Integer.parseInt(time.substring(6, 8));
        return sec;
    }
    // 方塊-Weeks Months Year Button Icon

    // 區塊-開啟資料庫並且填入量測資料
    public static void openDatabase(String Date) {
        // Date must be in yyyy-MM-dd form, and cal must be on that day. The method builds 28 day
        // keys and 12 month keys ending at Date, adds every record into the matching slots of all
        // three ranges, then writes the three label arrays. It only adds to the value arrays, so
        // they must be zeroed before each call.
        String currentDate = Date;
        String currentMonth;
        int currentMonthInt,currentYearInt;
        // month28day holds the 28 day keys, oldest first. month12 holds the 12 yyyy-MM keys,
        // oldest first. Both are local to this call; only the results of matching against them
        // survive, in the static arrays.
        String[] month28day = new String[28];
        String[] month12 = new String[12];
        // Label flags, one per slot. For the week, 1 means month/day and any other value the day
        // alone. For the month and year, 2 means the long form, 1 the short number and 0 no label.
        // The presets give slot 0 a long label and spread short labels roughly evenly; the loops
        // below add a 2 at each month or year start.
        int[] WeekHorizontalFlag = new int[7];
        WeekHorizontalFlag[0] = 1;
        int[] MonthHorizontalFlag = new int[28];
        MonthHorizontalFlag[0] = 2;
        MonthHorizontalFlag[7] = 1;
        MonthHorizontalFlag[14] = 1;
        MonthHorizontalFlag[21] = 1;
        MonthHorizontalFlag[27] = 1;
        int[] YearHorizontalFlag = new int[12];
        YearHorizontalFlag[0] = 2;
        YearHorizontalFlag[4] = 1;
        YearHorizontalFlag[8] = 1;
        YearHorizontalFlag[11] = 1;

        // currentDay counts down from Date's day. When it reaches 0, the slot just filled was day
        // 1 of its month, which is the cue to move into the month before.
        int currentDay = Integer.parseInt(currentDate.substring(8, 10));
        int column=0;
        // Fills month28day from slot 27, which is Date itself, backwards, one day per step.
        // Example: if Date's day is 3, slots 27, 26 and 25 get days 3, 2 and 1. At slot 25
        // currentDay reaches 0, so slot 25 is flagged 2 and slot 24 gets the last day of the
        // previous month.
        for(int j = 28; j > 0; --j) {
            month28day[j - 1] = currentDate.toString();
            --currentDay;
            ++column;
            // column counts steps from the end, so every seventh step marks a short label. Steps
            // at j = 22, 15 and 8 flag slots 21, 14 and 7, which the presets already flag. At j =
            // 1 the check is skipped, so slot 0 keeps its preset 2. A month start found in the
            // same step then overwrites the 1 with 2.
            if (column==7 && j!=1) {
                MonthHorizontalFlag[j - 1] = 1;
                column=0;
            }

            if (currentDay == 0) {
                // month28day[j - 1] lies in the last week only when j - 1 >= 28 - 7
                if(j>28-7){
                    // j - 28 + 6 equals (j - 1) - 21, the week index of the day slot just filled.
                    // Example: a month start at slot 25 flags week slot 4, so that week label
                    // shows month/day.
                    WeekHorizontalFlag[j - 28+6] = 1;
                }
                MonthHorizontalFlag[j - 1] = 2;
                // cal moves back only when a month boundary is crossed. A 28-day span touches at
                // most two earlier months, so cal moves back at most twice per call.
                previousMonth();
                // The new month's length comes from cal after the step back. The next key is
                // rebuilt from cal's year and month, so from here on the key string and cal
                // describe the same month. getActualMaximum accounts for month lengths of 28 to 31
                // days, including leap years.
                currentDay = cal.getActualMaximum(cal.DAY_OF_MONTH);
                currentDate =   pad(cal.get(Calendar.YEAR)) + "-" +
                                pad(cal.get(cal.MONTH) + 1) + "-" +
                                pad(currentDay);
            } else {
                // Within a month only the day changes. The first 8 characters (yyyy-MM-) are kept
                // and the day is zero-padded, so each key compares equal to the first 10
                // characters of a record's creation time from the same day.
                currentDate = currentDate.substring(0, 8) + pad(currentDay);
            }
        }

        // Restarts from Date for the month keys. The 12-month walk uses plain integer counters,
        // not cal, so it is unaffected by the months previousMonth stepped through above.
        currentDate = Date;
        currentMonthInt = Integer.parseInt(currentDate.substring(5, 7));
        currentYearInt = Integer.parseInt(currentDate.substring(0, 4));
        // Fills month12 from slot 11 (Date's month) backwards as yyyy-MM keys. When the counter
        // drops to 0, the slot just filled was January: it is flagged 2 and the counter wraps to
        // month 12 of the year before. Example: if Date is in month 2, slots 11 and 10 get months
        // 2 and 1, slot 10 is flagged, and slot 9 gets month 12 of the previous year.
        for(int k = 12; k > 0; --k) {
            month12[k - 1] =   pad(currentYearInt) + "-" +
                               pad(currentMonthInt);
            --currentMonthInt;
            if(currentMonthInt==0){
                YearHorizontalFlag[k - 1] = 2;
                --currentYearInt;
                currentMonthInt = 12;
            }
        }

        // Reads every stored record. Each record is unpacked into the static scratch fields and
        // then added to whichever day, week and month slots its creation time matches. An empty
        // table leaves every slot at the zero set in onCreate, and the charts draw flat.
        List <Record> allRecords = record_db.getAllRecords();
        recordListItem.clear();
        for (Record rec : allRecords) {
            // These assignments overwrite the shared scratch fields; the sums below, and
            // getTotalTime, read them from there.
            unit_type = rec.getUnitType();
            time = rec.getTime();
            distance = rec.getDistance();
            calories = rec.getCalories();
            peace_tab_str = rec.getPeaceTable();
            // Splits the stored table string on strSeparator, replacing peace_table with a new
            // array for this record.
            peace_table = convertStringToArray(peace_tab_str);
            peace_rec_amount = rec.getPeaceAmount();
            // Capped at 42: a stored amount of 50 becomes 42, while 30 stays 30.
            if(peace_rec_amount>42) peace_rec_amount=42;
            createtime = rec.getCreatedAt();
            // The first 10 characters of createtime are the day key and the first 7 the month key.
            // A stored creation time must start with yyyy-MM-dd to land in any slot, and one
            // shorter than 10 characters throws. A record outside the 28 days and 12 months
            // matches no key and adds nothing.
            currentDate = createtime.substring(0, 10);
            currentMonth = createtime.substring(0, 7);

            // The 12 month keys are distinct, so a record is added to at most one month slot. The
            // same record can still be added to one day slot and one week slot in the loop after
            // this one.
            for(int k = 0; k < 12; ++k) {
                if (month12[k].equals(currentMonth.toString())) {
                    // Time is kept in seconds as a long. GetTime holds the same value as a float
                    // for the speed division below.
                    YearTimeValues[k] = YearTimeValues[k] + getTotalTime();
                    float GetTime = getTotalTime();

                    // Calories must be a whole-number string. Integer.parseInt throws on a decimal
                    // point, a blank value or spaces, and the exception leaves openDatabase part
                    // way through the records.
                    YearCaloriesValues[k] = YearCaloriesValues[k] + Integer.parseInt(calories.toString());

                    float h_distance;
                    // Distance is converted to the display unit named by flagUnit. When the
                    // record's unit equals flagUnit it passes through unchanged. When flagUnit is
                    // 0, a record in the other unit is multiplied by 1.60934 (miles to
                    // kilometres); otherwise it is divided by it. Example: 3 miles shown in
                    // kilometres adds 4.828.
                    if(globeVar.flagUnit == unit_type){
                        YearDistanceValues[k] = YearDistanceValues[k] + Float.parseFloat(distance.toString());
                        h_distance = Float.parseFloat(distance.toString());
                    }else if(globeVar.flagUnit == 0 ){
                        YearDistanceValues[k] = (float) (YearDistanceValues[k] + (Float.parseFloat(distance.toString()) * 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) * 1.60934);
                    }else{
                        YearDistanceValues[k] = (float) (YearDistanceValues[k] + (Float.parseFloat(distance.toString()) / 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) / 1.60934);
                    }
                    // Only records with both non-zero distance and non-zero time add a speed, so
                    // there is no division by zero. Speed is distance per hour: 5 km over 1800 s
                    // gives 5 × 3600 / 1800 = 10 km/hr. The count is kept so the chart can average
                    // several records in the same slot.
                    if (h_distance != 0 && GetTime != 0) {
                        YearAvgSpeedValues[k] = YearAvgSpeedValues[k] + (h_distance * 3600 / GetTime);
                        ++YearAvgSpeedAmount[k];
                    }
                }
            }

            // Walks the 28 day keys. A matching day slot gets the same time, calories, distance
            // and speed sums as the month slot in the loop above. The seven week blocks inside
            // this loop reuse its index.
            for (int i = 0; i < 28; ++i) {
                if (month28day[i].equals(currentDate.toString())) {
                    MonthTimeValues[i] = MonthTimeValues[i] + getTotalTime();
                    float GetTime = getTotalTime();
                    MonthCaloriesValues[i] = MonthCaloriesValues[i] + Integer.parseInt(calories.toString());
                    float h_distance;
                    if(globeVar.flagUnit == unit_type){
                        MonthDistanceValues[i] = MonthDistanceValues[i] + Float.parseFloat(distance.toString());
                        h_distance = Float.parseFloat(distance.toString());
                    }else if(globeVar.flagUnit == 0 ){
                        MonthDistanceValues[i] = (float) (MonthDistanceValues[i] + (Float.parseFloat(distance.toString()) * 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) * 1.60934);
                    }else{
                        MonthDistanceValues[i] = (float) (MonthDistanceValues[i] + (Float.parseFloat(distance.toString()) / 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) / 1.60934);
                    }
                    // Same zero guard and per-hour formula as for the month slots;
                    // MonthAvgSpeedAmount counts the speeds so the month chart can average them.
                    if (h_distance != 0 && GetTime != 0) {
                        MonthAvgSpeedValues[i] = MonthAvgSpeedValues[i] + (h_distance * 3600 / GetTime);
                        ++MonthAvgSpeedAmount[i];
                    }
                }

                // The seven blocks below copy the last seven day slots into the week arrays: day
                // slot 21 feeds week slot 0, 22 feeds 1, and so on up to 27 feeding 6. Each block
                // fires only on its own i and only when that day key matches, so a record lands in
                // at most one week slot.
                if (i == 28 - 7 && month28day[28 - 7].equals(currentDate.toString())) {
                    WeekTimeValues[0] = WeekTimeValues[0] + getTotalTime();
                    float GetTime = getTotalTime();
                    WeekCaloriesValues[0] = WeekCaloriesValues[0] + Integer.parseInt(calories.toString());
                    float h_distance;
                    if(globeVar.flagUnit == unit_type){
                        WeekDistanceValues[0] = WeekDistanceValues[0] + Float.parseFloat(distance.toString());
                        h_distance = Float.parseFloat(distance.toString());
                    }else if(globeVar.flagUnit == 0 ){
                        WeekDistanceValues[0] = (float) (WeekDistanceValues[0] + (Float.parseFloat(distance.toString()) * 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) * 1.60934);
                    }else{
                        WeekDistanceValues[0] = (float) (WeekDistanceValues[0] + (Float.parseFloat(distance.toString()) / 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) / 1.60934);
                    }
                    if (h_distance != 0 && GetTime != 0) {
                        WeekAvgSpeedValues[0] = WeekAvgSpeedValues[0] + (h_distance * 3600 / GetTime);
                        ++WeekAvgSpeedAmount[0];
                    }
                }

                // Day slot 22 feeds week slot 1, with the same unit conversion and speed guard as
                // above.
                if (i == 28 - 6 && month28day[28 - 6].equals(currentDate.toString())) {
                    WeekTimeValues[1] = WeekTimeValues[1] + getTotalTime();
                    float GetTime = getTotalTime();
                    WeekCaloriesValues[1] = WeekCaloriesValues[1] + Integer.parseInt(calories.toString());
                    float h_distance;
                    if(globeVar.flagUnit == unit_type){
                        WeekDistanceValues[1] = WeekDistanceValues[1] + Float.parseFloat(distance.toString());
                        h_distance = Float.parseFloat(distance.toString());
                    }else if(globeVar.flagUnit == 0 ){
                        WeekDistanceValues[1] = (float) (WeekDistanceValues[1] + (Float.parseFloat(distance.toString()) * 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) * 1.60934);
                    }else{
                        WeekDistanceValues[1] = (float) (WeekDistanceValues[1] + (Float.parseFloat(distance.toString()) / 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) / 1.60934);
                    }
                    if (h_distance != 0 && GetTime != 0) {
                        WeekAvgSpeedValues[1] = WeekAvgSpeedValues[1] + (h_distance * 3600 / GetTime);
                        ++WeekAvgSpeedAmount[1];
                    }
                }

                // Day slot 23 feeds week slot 2.
                if (i == 28 - 5 && month28day[28 - 5].equals(currentDate.toString())) {
                    WeekTimeValues[2] = WeekTimeValues[2] + getTotalTime();
                    float GetTime = getTotalTime();
                    WeekCaloriesValues[2] = WeekCaloriesValues[2] + Integer.parseInt(calories.toString());
                    float h_distance;
                    if(globeVar.flagUnit == unit_type){
                        WeekDistanceValues[2] = WeekDistanceValues[2] + Float.parseFloat(distance.toString());
                        h_distance = Float.parseFloat(distance.toString());
                    }else if(globeVar.flagUnit == 0 ){
                        WeekDistanceValues[2] = (float) (WeekDistanceValues[2] + (Float.parseFloat(distance.toString()) * 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) * 1.60934);
                    }else{
                        WeekDistanceValues[2] = (float) (WeekDistanceValues[2] + (Float.parseFloat(distance.toString()) / 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) / 1.60934);
                    }
                    if (h_distance != 0 && GetTime != 0) {
                        WeekAvgSpeedValues[2] = WeekAvgSpeedValues[2] + (h_distance * 3600 / GetTime);
                        ++WeekAvgSpeedAmount[2];
                    }
                }

                // Day slot 24 feeds week slot 3, the middle bar of the week chart.
                if (i == 28 - 4 && month28day[28 - 4].equals(currentDate.toString())) {
                    WeekTimeValues[3] = WeekTimeValues[3] + getTotalTime();
                    float GetTime = getTotalTime();
                    WeekCaloriesValues[3] = WeekCaloriesValues[3] + Integer.parseInt(calories.toString());
                    float h_distance;
                    if(globeVar.flagUnit == unit_type){
                        WeekDistanceValues[3] = WeekDistanceValues[3] + Float.parseFloat(distance.toString());
                        h_distance = Float.parseFloat(distance.toString());
                    }else if(globeVar.flagUnit == 0 ){
                        WeekDistanceValues[3] = (float) (WeekDistanceValues[3] + (Float.parseFloat(distance.toString()) * 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) * 1.60934);
                    }else{
                        WeekDistanceValues[3] = (float) (WeekDistanceValues[3] + (Float.parseFloat(distance.toString()) / 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) / 1.60934);
                    }
                    if (h_distance != 0 && GetTime != 0) {
                        WeekAvgSpeedValues[3] = WeekAvgSpeedValues[3] + (h_distance * 3600 / GetTime);
                        ++WeekAvgSpeedAmount[3];
                    }
                }

                // Day slot 25 feeds week slot 4.
                if (i == 28 - 3 && month28day[28 - 3].equals(currentDate.toString())) {
                    WeekTimeValues[4] = WeekTimeValues[4] + getTotalTime();
                    float GetTime = getTotalTime();
                    WeekCaloriesValues[4] = WeekCaloriesValues[4] + Integer.parseInt(calories.toString());
                    float h_distance;
                    if(globeVar.flagUnit == unit_type){
                        WeekDistanceValues[4] = WeekDistanceValues[4] + Float.parseFloat(distance.toString());
                        h_distance = Float.parseFloat(distance.toString());
                    }else if(globeVar.flagUnit == 0 ){
                        WeekDistanceValues[4] = (float) (WeekDistanceValues[4] + (Float.parseFloat(distance.toString()) * 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) * 1.60934);
                    }else{
                        WeekDistanceValues[4] = (float) (WeekDistanceValues[4] + (Float.parseFloat(distance.toString()) / 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) / 1.60934);
                    }
                    if (h_distance != 0 && GetTime != 0) {
                        WeekAvgSpeedValues[4] = WeekAvgSpeedValues[4] + (h_distance * 3600 / GetTime);
                        ++WeekAvgSpeedAmount[4];
                    }
                }

                // Day slot 26 feeds week slot 5, the day before Date.
                if (i == 28 - 2 && month28day[28 - 2].equals(currentDate.toString())) {
                    WeekTimeValues[5] = WeekTimeValues[5] + getTotalTime();
                    float GetTime = getTotalTime();
                    WeekCaloriesValues[5] = WeekCaloriesValues[5] + Integer.parseInt(calories.toString());
                    float h_distance;
                    if(globeVar.flagUnit == unit_type){
                        WeekDistanceValues[5] = WeekDistanceValues[5] + Float.parseFloat(distance.toString());
                        h_distance = Float.parseFloat(distance.toString());
                        }else if(globeVar.flagUnit == 0 ){
                        WeekDistanceValues[5] = (float) (WeekDistanceValues[5] + (Float.parseFloat(distance.toString()) * 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) * 1.60934);
                    }else{
                        WeekDistanceValues[5] = (float) (WeekDistanceValues[5] + (Float.parseFloat(distance.toString()) / 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) / 1.60934);
                    }
                    if (h_distance != 0 && GetTime != 0) {
                        WeekAvgSpeedValues[5] = WeekAvgSpeedValues[5] + (h_distance * 3600 / GetTime);
                        ++WeekAvgSpeedAmount[5];
                    }
                }

                // Day slot 27 is Date itself and feeds week slot 6. The week builders read this
                // slot as the today figures that all three ranges display.
                if (i == 28 - 1 && month28day[28 - 1].equals(currentDate.toString())) {
                    WeekTimeValues[6] = WeekTimeValues[6] + getTotalTime();
                    float GetTime = getTotalTime();
                    WeekCaloriesValues[6] =  WeekCaloriesValues[6] + Integer.parseInt(calories.toString());
                    float h_distance;
                    if(globeVar.flagUnit == unit_type){
                        WeekDistanceValues[6] = WeekDistanceValues[6] + Float.parseFloat(distance.toString());
                        h_distance = Float.parseFloat(distance.toString());
                    }else if(globeVar.flagUnit == 0 ){
                        WeekDistanceValues[6] = (float) (WeekDistanceValues[6] + (Float.parseFloat(distance.toString()) * 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) * 1.60934);
                    }else{
                        WeekDistanceValues[6] = (float) (WeekDistanceValues[6] + (Float.parseFloat(distance.toString()) / 1.60934));
                        h_distance = (float) (Float.parseFloat(distance.toString()) / 1.60934);
                    }
                    if (h_distance != 0 && GetTime != 0) {
                        WeekAvgSpeedValues[6] = WeekAvgSpeedValues[6] + (h_distance * 3600 / GetTime);
                        ++WeekAvgSpeedAmount[6];
                    }
                }
            }
        }

        // Writes the week labels from the last seven day keys. Parsing through Integer.parseInt
        // drops leading zeros: month 03 and day 07 give 3/7 when flagged and 7 otherwise. Slot 0
        // is always flagged, as is any slot that falls on the first day of a month.
        for(int i=28-7; i<28; ++i) {
            currentMonthInt = Integer.parseInt(month28day[i].substring(5, 7));
            currentDay = Integer.parseInt(month28day[i].substring(8, 10));
            if(WeekHorizontalFlag[i-28+7]==1) {
                WeekHorizontalLabels[i-28+7] = (String.valueOf(currentMonthInt) + "/" + String.valueOf(currentDay));
            }else{
                WeekHorizontalLabels[i-28+7] = String.valueOf(currentDay);
            }
        }

        // Turns the month flags into labels: 2 gives month/day, 1 the day alone and 0 an empty
        // string. Flags of 2 come from slot 0 and from each first of a month found in the 28-day
        // walk. The neighbour blanking below depends on slots being visited from 0 upward.
        for(int j = 0; j < 28; ++j) {
            currentMonthInt = Integer.parseInt(month28day[j].substring(5, 7));
            currentDay = Integer.parseInt(month28day[j].substring(8, 10));
            if (MonthHorizontalFlag[j] == 2) {
                MonthHorizontalLabels[j] = (String.valueOf(currentMonthInt) + "/" + String.valueOf(currentDay));
                // When the slot after or before a month/day label would show a day number, it is
                // blanked, so the two labels never sit side by side. The slot after is blanked
                // through its flag, as its label is written in the next pass.
                if(j<28-1) {
                    if (MonthHorizontalFlag[j + 1] == 1) {
                        MonthHorizontalFlag[j + 1] = 0;
                    }
                }
                if(j>1) {
                    if (MonthHorizontalFlag[j - 1] == 1) {
                        MonthHorizontalLabels[j - 1] = "";
                    }
                }
            }else if(MonthHorizontalFlag[j] ==1) {
                // A short label shows only the day number, without a leading zero.
                MonthHorizontalLabels[j] = String.valueOf(currentDay);
            }else{
                MonthHorizontalLabels[j]="";
            }
        }

        // Year labels: 2 gives the year's last two digits (substring 2 to 4 of a four-digit year),
        // a slash and the month; 1 gives the month number alone; 0 gives nothing. Slot 0 and every
        // January slot carry 2. Example: a January slot of a year ending in 25 shows 25/1.
        for(int k = 0; k < 12; ++k) {
            currentYearInt = Integer.parseInt(month12[k].substring(0, 4));
            currentMonthInt = Integer.parseInt(month12[k].substring(5, 7));
            if(YearHorizontalFlag[k]==2){
                YearHorizontalLabels[k] = (String.valueOf(currentYearInt).substring(2,4)) + "/" + (String.valueOf(currentMonthInt));
            }else if(YearHorizontalFlag[k]==1){
                YearHorizontalLabels[k] = String.valueOf(currentMonthInt);
            }else{
                YearHorizontalLabels[k]="";
            }
        }
    }

    /**
     * Zero-pads to two digits so built keys match the yyyy-MM-dd layout: 7 gives 07, while 12
     * stays 12. A four-digit year has 10 or more as its value and is returned unchanged.
     */
    private static String pad(int c) {
        return ((c >= 10) ? String.valueOf(c) : "0" + String.valueOf(c));
    }
    // 方塊-開啟資料庫並且填入量測資料

    private void closeDatabase() {
        // Releases the helper created in onCreate; onDestroy is its only caller.
        record_db.closeDB();
    }

    // 區塊-決定要畫週/月/年的圖表
    private void drawAllCharts() {
        // Builds all four charts of the selected range. Each builder replaces the chart in its own
        // container and rewrites its own two text views, so switching range needs no other
        // cleanup. The four containers and eight text views are shared by all three ranges.
        switch(disp_type){
            default:
                drawWeekTimeChart();
                drawWeekDistChart();
                drawWeekAvgSpeedChart();
                drawWeekCaloriesChart();
                break;
            case 1:
                drawMonthTimeChart();
                drawMonthDistChart();
                drawMonthAvgSpeedChart();
                drawMonthCaloriesChart();
                break;
            case 2:
                drawYearTimeChart();
                drawYearDistChart();
                drawYearAvgSpeedChart();
                drawYearCaloriesChart();
                break;
        }
    }
    // 方塊-決定要畫週/月/年的圖表

    // 區塊-畫本週的圖表
    private void drawWeekTimeChart() {
        // Seven bars at x 0 to 6, taken from the seconds in WeekTimeValues. totalTime sums all
        // seven in seconds and is converted to hours further down. maxTime drives the choice of y
        // scale.
        final int time_rec_amount=7;
        GraphView graphView = new BarGraphView(this, "");
        GraphView.GraphViewData[] time_data = new GraphView.GraphViewData[time_rec_amount];
        long maxTime=0;
        float totalTime=0;
        for (int j = 0; j < time_rec_amount; ++j) {
            time_data[j] = new GraphView.GraphViewData(j, WeekTimeValues[j]);
            totalTime = totalTime + WeekTimeValues[j];
            if(WeekTimeValues[j]>maxTime){
                maxTime = WeekTimeValues[j];
            }
        }
        // All twelve builders use the same series style, so a colour or thickness change has to be
        // made in each of them.
        GraphViewSeries line = new GraphViewSeries("", new GraphViewSeries.GraphViewSeriesStyle(0xFFFFA500, 6), time_data);
        graphView.addSeries(line);

        // todayTime is Date's time in hours, 0 when Date has none.
        todayTime = (float) WeekTimeValues[time_rec_amount-1] / 3600;
        // Example: bars of 1800 s and 5400 s sum to 7200 s, shown as 2.0hr total. The %.01f format
        // keeps one decimal, and the today text above uses the same format.
        if(totalTime!=0) {
            totalTime = totalTime / 3600;
        }
        text_View = (TextView) findViewById(R.id.TextViewTimeToday);
        text_View.setText(String.format("%.01f",todayTime)+"hr today / ");
        text_View = (TextView) findViewById(R.id.TextViewTimeTotal);
        text_View.setText(String.format("%.01f",totalTime)+"hr total");

        // The labels are copied into a fresh array of seven. setHorizontalLabels therefore
        // receives an array separate from the static one that openDatabase writes.
        String[] HorizontalLabels = new String[time_rec_amount];
        for(int i=0; i<time_rec_amount; ++i) {
            HorizontalLabels[i] = WeekHorizontalLabels[i];
        }
        graphView.setHorizontalLabels(HorizontalLabels);

        // Picks the smallest fixed scale that holds the tallest bar. Bounds are in seconds and
        // labels in hours. Example: a maxTime of 5000 s is above 3600 but within 7200, so the axis
        // runs from 0 to 7200 s with labels 2, 1.5, 1, 0.5 and 0. The number of labels passed
        // always equals the length of the label array, so the grid lines meet them.
        if(maxTime<=60*60){
            graphView.setVerticalLabels(new String[]{"1","0.75","0.5","0.25","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(60*60,0);
        }else if(maxTime<=120*60){
            graphView.setVerticalLabels(new String[]{"2","1.5","1","0.5","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(120*60,0);
        }else if(maxTime<=240*60){
            graphView.setVerticalLabels(new String[]{"4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(240*60,0);
        }else if(maxTime<=360*60){
            graphView.setVerticalLabels(new String[]{"6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(360*60,0);
        }else if(maxTime<=480*60){
            graphView.setVerticalLabels(new String[]{"8","6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(480*60,0);
        }else if(maxTime<=600*60){
            graphView.setVerticalLabels(new String[]{"10","8","6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(600*60,0);
        }else if(maxTime<=900*60){
            graphView.setVerticalLabels(new String[]{"15","12","9","6","3","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(900*60,0);
        }else if(maxTime<=1200*60){
            graphView.setVerticalLabels(new String[]{"20","15","10","5","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(1200*60,0);
        }else if(maxTime<=1440*60){
            graphView.setVerticalLabels(new String[]{"24","18","12","6","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(1440*60,0);
        }else if(maxTime<=3000*60){
            graphView.setVerticalLabels(new String[]{"50","40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(3000*60,0);
        }else if(maxTime<=3600*60){
            graphView.setVerticalLabels(new String[]{"60","50","40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(7);
            graphView.setManualYAxisBounds(3600*60,0);
        }else if(maxTime<=4800*60){
            graphView.setVerticalLabels(new String[]{"80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(4800*60,0);
        }else {
            // Any maxTime above 4800 minutes gets the 6000-minute (100-hour) axis, whatever its
            // size.
            graphView.setVerticalLabels(new String[]{"100","80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(6000*60,0);
        }

        // The styling below is the same across all twelve builders; only the label width and the
        // target container differ.
        graphView.getGraphViewStyle().setVerticalLabelsAlign(Paint.Align.CENTER);
        graphView.getGraphViewStyle().setHorizontalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setVerticalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.big));
        graphView.getGraphViewStyle().setNumHorizontalLabels(time_rec_amount);

        // The one-hour scale, whose labels run to four characters such as 0.75, gets width 65;
        // every other scale gets 50.
        if (maxTime<=60*60){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(65);
        }else{
            graphView.getGraphViewStyle().setVerticalLabelsWidth(50);
        }
        graphView.getGraphViewStyle().setGridStyle(GraphViewStyle.GridStyle.HORIZONTAL);
        graphView.setManualYAxis(true);
        LinearLayout layout = (LinearLayout) findViewById(R.id.GraphViewTime);
        // removeAllViewsInLayout clears the chart left by an earlier draw, so each redraw leaves
        // exactly one chart in the container instead of stacking a new one under the old.
        layout.removeAllViewsInLayout();
        layout.addView(graphView);
    }

    /**
     * Distances are already in the display unit, converted record by record in openDatabase.
     * todayDist is week slot 6, the day passed to openDatabase, and totalDist is the seven-day
     * sum.
     */
    private void drawWeekDistChart() {
        final int dist_rec_amount=7;
        GraphView graphView = new BarGraphView(this, "");
        GraphView.GraphViewData[] dist_data = new GraphView.GraphViewData[dist_rec_amount];
        float maxDist=0,totalDist=0;
        for (int j = 0; j < dist_rec_amount; ++j) {
            dist_data[j] = new GraphView.GraphViewData(j , WeekDistanceValues[j]);
            totalDist = totalDist + WeekDistanceValues[j] ;
            if(WeekDistanceValues[j]>maxDist){
                maxDist = WeekDistanceValues[j];
            }
        }
        GraphViewSeries line = new GraphViewSeries("", new GraphViewSeries.GraphViewSeriesStyle(0xFFFFA500, 6), dist_data);
        graphView.addSeries(line);

        todayDist = WeekDistanceValues[dist_rec_amount-1];
        text_View = (TextView) findViewById(R.id.TextViewDistToday);
        // flagUnit 0 shows km and any other value shows mile, matching the direction of the
        // conversion in openDatabase. Both text views test the flag separately.
        if(globeVar.flagUnit == 0){
            text_View.setText(String.format("%.01f",todayDist)+"km today / ");
        }else{
            text_View.setText(String.format("%.01f",todayDist)+"mile today / ");
        }
        text_View = (TextView) findViewById(R.id.TextViewDistTotal);
        if(globeVar.flagUnit == 0){
            text_View.setText(String.format("%.01f",totalDist)+"km total");
        }else{
            text_View.setText(String.format("%.01f",totalDist)+"mile total");
        }


        String[] HorizontalLabels = new String[dist_rec_amount];
        for(int i=0; i<dist_rec_amount; ++i) {
            HorizontalLabels[i] = WeekHorizontalLabels[i];
        }
        graphView.setHorizontalLabels(HorizontalLabels);
        // Scales step from 1 up to 1000 in the display unit. Example: a tallest bar of 12.5 is
        // past 10, so it takes the 0 to 20 scale with labels 20, 16, 12, 8, 4 and 0. A bar of
        // exactly 10 stays on the 10 scale, because each test is inclusive.
        if (maxDist<=1) {
            graphView.setVerticalLabels(new String[]{"1", "0.8", "0.6", "0.4" , "0.2", "0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(1,0);
        }else if(maxDist<=2){
            graphView.setVerticalLabels(new String[]{"2", "1.5", "1", "0.5", "0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(2,0);
        }else if(maxDist<=3){
            graphView.setVerticalLabels(new String[]{"3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(3,0);
        }else if(maxDist<=4){
            graphView.setVerticalLabels(new String[]{"4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(4,0);
        }else if(maxDist<=5){
            graphView.setVerticalLabels(new String[]{"5","4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(5,0);
        }else if(maxDist<=10){
            graphView.setVerticalLabels(new String[]{"10","8","6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10,0);
        }else if(maxDist<=20){
            graphView.setVerticalLabels(new String[]{"20","16","12","8","4","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(20,0);
        }else if(maxDist<=40){
            graphView.setVerticalLabels(new String[]{"40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(40,0);
        }else if(maxDist<=50){
            graphView.setVerticalLabels(new String[]{"50","40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(50,0);
        }else if(maxDist<=60){
            graphView.setVerticalLabels(new String[]{"60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(60,0);
        }else if(maxDist<=80){
            graphView.setVerticalLabels(new String[]{"80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(80,0);
        }else if(maxDist<=100){
            graphView.setVerticalLabels(new String[]{"100","80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(100,0);
        }else if(maxDist<=150){
            graphView.setVerticalLabels(new String[]{"150","100","50","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(10*15,0);
        }else if(maxDist<=200){
            graphView.setVerticalLabels(new String[]{"200","150","100","50","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(200,0);
        }else if(maxDist<=300){
            graphView.setVerticalLabels(new String[]{"300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(300,0);
        }else if(maxDist<=400){
            graphView.setVerticalLabels(new String[]{"400","300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(400,0);
        }else if(maxDist<=500){
            graphView.setVerticalLabels(new String[]{"500","400","300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(500,0);
        }else if(maxDist<=600){
            graphView.setVerticalLabels(new String[]{"600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(600,0);
        }else if(maxDist<=800){
            graphView.setVerticalLabels(new String[]{"800","600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(800,0);
        }else {
            // Beyond 800 the axis stays at 1000 however large the tallest bar is.
            graphView.setVerticalLabels(new String[]{"1000","800","600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10*100,0);
        }

        graphView.getGraphViewStyle().setVerticalLabelsAlign(Paint.Align.CENTER);
        graphView.getGraphViewStyle().setHorizontalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setVerticalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.big));
        graphView.getGraphViewStyle().setNumHorizontalLabels(dist_rec_amount);
        // A tallest bar under 800 gets a label width of 50. From 800 upward, where the
        // four-character 1000 label can appear, it gets 70.
        if (maxDist<800){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(50);
        }else{
            graphView.getGraphViewStyle().setVerticalLabelsWidth(70);
        }
        graphView.getGraphViewStyle().setGridStyle(GraphViewStyle.GridStyle.HORIZONTAL);
        graphView.setManualYAxis(true);
        LinearLayout layout = (LinearLayout) findViewById(R.id.GraphViewDistance);
        layout.removeAllViewsInLayout();
        layout.addView(graphView);
    }

    /**
     * Each bar is the mean speed of its day: the sum from openDatabase divided by the record count
     * when there are two or more. With one record the sum already is that record's speed, and with
     * none it stays 0. Example: 10 and 12 km/hr on the same day give 22 / 2 = 11.
     */
    private void drawWeekAvgSpeedChart() {
        final int speed_rec_amount=7;
        GraphView graphView = new BarGraphView(this, "");
        GraphView.GraphViewData[] speed_data = new GraphView.GraphViewData[speed_rec_amount];
        float speed = 0,maxSpeed=0,totalSpeed=0;
        for (int j = 0; j < speed_rec_amount; ++j) {
            speed = WeekAvgSpeedValues[j];
            if(WeekAvgSpeedValues[j]!=0 && WeekAvgSpeedAmount[j]>1) {
                speed = speed / WeekAvgSpeedAmount[j];
            }
            speed_data[j] = new GraphView.GraphViewData(j, speed);
            // totalSpeed adds up the seven daily means; this sum is what the total text shows.
            totalSpeed = totalSpeed + speed;
            if(speed>maxSpeed){
                maxSpeed = speed;
            }
        }
        GraphViewSeries line = new GraphViewSeries("", new GraphViewSeries.GraphViewSeriesStyle(0xFFFFA500, 6), speed_data);
        graphView.addSeries(line);

        // After the loop, speed still holds the value for slot 6, so todaySpeed is the mean for
        // the day passed to openDatabase, or 0 when that day has no usable record.
        todaySpeed = speed;
        text_View = (TextView) findViewById(R.id.TextViewAvgSpeedToday);
        if(globeVar.flagUnit == 0){
            text_View.setText(String.format("%.01f",todaySpeed)+"km/hr today / ");
        }else{
            text_View.setText(String.format("%.01f",todaySpeed)+"mile/hr today / ");
        }
        text_View = (TextView) findViewById(R.id.TextViewAvgSpeedTotal);
        if(globeVar.flagUnit == 0){
            text_View.setText(String.format("%.01f",totalSpeed)+"km/hr total");
        }else{
            text_View.setText(String.format("%.01f",totalSpeed)+"mile/hr total");
        }

        String[] HorizontalLabels = new String[speed_rec_amount];
        for(int i=0; i<speed_rec_amount; ++i) {
            HorizontalLabels[i] = WeekHorizontalLabels[i];
        }
        graphView.setHorizontalLabels(HorizontalLabels);
        // Same step ladder as the distance chart, but it ends at 100. Example: a best daily mean
        // of 11 takes the 0 to 20 scale.
        if (maxSpeed<=1) {
            graphView.setVerticalLabels(new String[]{"1", "0.8", "0.6", "0.4" , "0.2", "0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(1,0);
        }else if(maxSpeed<=2){
            graphView.setVerticalLabels(new String[]{"2", "1.5", "1", "0.5", "0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(2,0);
        }else if(maxSpeed<=3){
            graphView.setVerticalLabels(new String[]{"3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(3,0);
        }else if(maxSpeed<=4){
            graphView.setVerticalLabels(new String[]{"4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(4,0);
        }else if(maxSpeed<=5){
            graphView.setVerticalLabels(new String[]{"5","4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(5,0);
        }else if(maxSpeed<=10){
            graphView.setVerticalLabels(new String[]{"10","8","6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10,0);
        }else if(maxSpeed<=20){
            graphView.setVerticalLabels(new String[]{"20","16","12","8","4","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(20,0);
        }else if(maxSpeed<=40){
            graphView.setVerticalLabels(new String[]{"40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(40,0);
        }else if(maxSpeed<=50){
            graphView.setVerticalLabels(new String[]{"50","40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(50,0);
        }else if(maxSpeed<=60){
            graphView.setVerticalLabels(new String[]{"60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(60,0);
        }else if(maxSpeed<=80){
            graphView.setVerticalLabels(new String[]{"80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(80,0);
        }else {
            // Any maxSpeed above 80 gets the 0 to 100 axis.
            graphView.setVerticalLabels(new String[]{"100","80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10*10,0);
        }

        graphView.getGraphViewStyle().setVerticalLabelsAlign(Paint.Align.CENTER);
        graphView.getGraphViewStyle().setHorizontalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setVerticalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.big));
        graphView.getGraphViewStyle().setNumHorizontalLabels(speed_rec_amount);
        if (maxSpeed<100){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(50);
        }else{
            graphView.getGraphViewStyle().setVerticalLabelsWidth(70);
        }
        graphView.getGraphViewStyle().setGridStyle(GraphViewStyle.GridStyle.HORIZONTAL);
        graphView.setManualYAxis(true);
        LinearLayout layout = (LinearLayout) findViewById(R.id.GraphViewAvgSpeed);
        layout.removeAllViewsInLayout();
        layout.addView(graphView);
    }

    /**
     * Calories are whole numbers, summed as longs. todayCal is week slot 6. Both texts show plain
     * integers rather than the one-decimal format used by the other figures.
     */
    private void drawWeekCaloriesChart() {
        final int cal_rec_amount = 7;
        GraphView graphView = new BarGraphView(this, "");
        GraphView.GraphViewData[] cal_data = new GraphView.GraphViewData[cal_rec_amount];
        long maxCal=0,totalCal=0;
        for (int j = 0; j < cal_rec_amount; ++j) {
            // GraphViewData takes the long sum as its y value, so each bar height is the day's
            // calorie total.
            cal_data[j] = new GraphView.GraphViewData(j, WeekCaloriesValues[j]);
            totalCal = totalCal + WeekCaloriesValues[j] ;
            if(WeekCaloriesValues[j]>maxCal){
                maxCal = WeekCaloriesValues[j];
            }
        }

        GraphViewSeries line = new GraphViewSeries("", new GraphViewSeries.GraphViewSeriesStyle(0xFFFFA500, 6), cal_data);
        graphView.addSeries(line);

        todayCal = WeekCaloriesValues[cal_rec_amount-1];
        text_View = (TextView) findViewById(R.id.TextViewCaloriesToday);
        text_View.setText(String.valueOf(todayCal)+"cal today / ");
        text_View = (TextView) findViewById(R.id.TextViewCaloriesTotal);
        text_View.setText(String.valueOf(totalCal)+"cal total");

        String[] HorizontalLabels = new String[cal_rec_amount];
        for(int i=0; i<cal_rec_amount; ++i) {
            HorizontalLabels[i] = WeekHorizontalLabels[i];
        }
        graphView.setHorizontalLabels(HorizontalLabels);

        // Scales climb from 1 up to 100000. The lowest steps use the same fractional labels as the
        // distance and speed charts. Example: a tallest bar of 2400 is past 2000, so it takes the
        // 0 to 4000 scale with labels every 1000.
        if (maxCal<=1){
            graphView.setVerticalLabels(new String[]{"1","0.8","0.6","0.4","0.2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(1,0);
        }else if(maxCal<=2){
            graphView.setVerticalLabels(new String[]{"2","1.5","1","0.5","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(2,0);
        }else if(maxCal<=3){
            graphView.setVerticalLabels(new String[]{"3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(3,0);
        }else if(maxCal<=4){
            graphView.setVerticalLabels(new String[]{"4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(4,0);
        }else if(maxCal<=5){
            graphView.setVerticalLabels(new String[]{"5","4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(5,0);
        }else if(maxCal<=10){
            graphView.setVerticalLabels(new String[]{"10","8","6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10,0);
        }else if(maxCal<=20){
            graphView.setVerticalLabels(new String[]{"20","16","12","8","4","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(20,0);
        }else if(maxCal<=40){
            graphView.setVerticalLabels(new String[]{"40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(40,0);
        }else if(maxCal<=50){
            graphView.setVerticalLabels(new String[]{"50","40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(50,0);
        }else if(maxCal<=60){
            graphView.setVerticalLabels(new String[]{"60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(60,0);
        }else if(maxCal<=80){
            graphView.setVerticalLabels(new String[]{"80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(80,0);
        }else if(maxCal<=100){
            graphView.setVerticalLabels(new String[]{"100","80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(100,0);
        }else if(maxCal<=150){
            graphView.setVerticalLabels(new String[]{"150","100","50","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(10*15,0);
        }else if(maxCal<=200){
            graphView.setVerticalLabels(new String[]{"200","150","100","50","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(200,0);
        }else if(maxCal<=300){
            graphView.setVerticalLabels(new String[]{"300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(300,0);
        }else if(maxCal<=400){
            graphView.setVerticalLabels(new String[]{"400","300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(400,0);
        }else if(maxCal<=500){
            graphView.setVerticalLabels(new String[]{"500","400","300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(500,0);
        }else if(maxCal<=600){
            graphView.setVerticalLabels(new String[]{"600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(600,0);
        }else if(maxCal<=800){
            graphView.setVerticalLabels(new String[]{"800","600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(800,0);
        }else if(maxCal<=1000){
            graphView.setVerticalLabels(new String[]{"1000","800","600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10*100,0);
        }else if(maxCal<=2000){
            graphView.setVerticalLabels(new String[]{"2000","1500","1000","500","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(10*200,0);
        }else if(maxCal<=4000){
            graphView.setVerticalLabels(new String[]{"4000","3000","2000","1000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(40*100,0);
        }else if(maxCal<=5000){
            graphView.setVerticalLabels(new String[]{"5000","4000","3000","2000","1000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(50*100,0);
        }else if(maxCal<=8000){
            graphView.setVerticalLabels(new String[]{"8000","6000","4000","2000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(80*100,0);
        }else if(maxCal<=10000){
            graphView.setVerticalLabels(new String[]{"10000","8000","6000","4000","2000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(100*100,0);
        }else if(maxCal<=20000){
            graphView.setVerticalLabels(new String[]{"20000","15000","10000","5000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(200*100,0);
        }else if(maxCal<=50000){
            graphView.setVerticalLabels(new String[]{"50000","40000","30000","20000","10000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(500*100,0);
        }else if(maxCal<=70000){
            graphView.setVerticalLabels(new String[]{"70000","50000","30000","10000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(70*1000,0);
        }else {
            // Any maxCal above 70000 gets the 100000 axis.
            graphView.setVerticalLabels(new String[]{"100000","80000","60000","40000","20000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(100*1000,0);
        }

        graphView.getGraphViewStyle().setVerticalLabelsAlign(Paint.Align.CENTER);
        graphView.getGraphViewStyle().setHorizontalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setVerticalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.big));
        graphView.getGraphViewStyle().setNumHorizontalLabels(cal_rec_amount);
        // The label column widens with the digit count: 50 below 1000, 80 for four digits, 100 for
        // five digits and 120 beyond that.
        if (maxCal<1000){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(50);
        }else if (maxCal<10000){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(80);
        }else if(maxCal<100000){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(100);
        }else{
            graphView.getGraphViewStyle().setVerticalLabelsWidth(120);
        }
        graphView.getGraphViewStyle().setGridStyle(GraphViewStyle.GridStyle.HORIZONTAL);
        graphView.setManualYAxis(true);
        LinearLayout layout = (LinearLayout) findViewById(R.id.GraphViewCalories);
        layout.removeAllViewsInLayout();
        layout.addView(graphView);
    }
    // 方塊-畫本週的圖表

    // 區塊-畫本月的圖表
    private void drawMonthTimeChart() {
        // 28 daily bars at x 1 to 28, plus a zero point at x 0 and one at x 29, so the real bars
        // have an empty slot at each end. The label array gets empty strings at the same two
        // positions, so label i - 1 of MonthHorizontalLabels sits under bar i.
        final int rec_amount=28;
        GraphView graphView = new BarGraphView(this, "");
        GraphView.GraphViewData[] time_data = new GraphView.GraphViewData[rec_amount+2];
        long maxTime=0;
        float totalTime=0;
        for (int j = 0; j < rec_amount+2; ++j) {
            if(j==0 || j==rec_amount+1) {
                time_data[j] = new GraphView.GraphViewData(j, 0);
            }else {
                // Array index j - 1 maps chart position 1 back to day slot 0; the two padding
                // points add nothing to the total or the maximum.
                time_data[j] = new GraphView.GraphViewData(j, MonthTimeValues[j - 1]);
                totalTime = totalTime + MonthTimeValues[j - 1];
                if (MonthTimeValues[j - 1] > maxTime) {
                    maxTime = MonthTimeValues[j - 1];
                }
            }
        }
        GraphViewSeries line = new GraphViewSeries("", new GraphViewSeries.GraphViewSeriesStyle(0xFFFFA500, 6), time_data);
        graphView.addSeries(line);

        String[] HorizontalLabels = new String[rec_amount+2];
        for(int i=0; i<rec_amount+2; ++i) {
            if(i==0 || i==rec_amount+1){
                HorizontalLabels[i] = "";
            }else {
                HorizontalLabels[i] = MonthHorizontalLabels[i-1];
            }
        }
        graphView.setHorizontalLabels(HorizontalLabels);

        // totalTime covers all 28 days, in hours after this division.
        if(totalTime!=0) {
            totalTime = totalTime / 3600;
        }
        // todayTime is not recomputed here. It shows the value the week time builder stored, which
        // onCreate's first draw sets before this builder can run.
        text_View = (TextView) findViewById(R.id.TextViewTimeToday);
        text_View.setText(String.format("%.01f",todayTime)+"hr today / ");
        text_View = (TextView) findViewById(R.id.TextViewTimeTotal);
        text_View.setText(String.format("%.01f",totalTime)+"hr total");

        // Same hour scales as the week chart, extended up to 1000 hours (60000 minutes). Example:
        // a slot totalling 30 hours, 108000 s, is past 1440 minutes but within 3000, so it takes
        // the 0 to 50 hour scale.
        if(maxTime<=60*60){
            graphView.setVerticalLabels(new String[]{"1","0.75","0.5","0.25","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(60*60,0);
        }else if(maxTime<=120*60){
            graphView.setVerticalLabels(new String[]{"2","1.5","1","0.5","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(120*60,0);
        }else if(maxTime<=240*60){
            graphView.setVerticalLabels(new String[]{"4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(240*60,0);
        }else if(maxTime<=360*60){
            graphView.setVerticalLabels(new String[]{"6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(360*60,0);
        }else if(maxTime<=480*60){
            graphView.setVerticalLabels(new String[]{"8","6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(480*60,0);
        }else if(maxTime<=600*60){
            graphView.setVerticalLabels(new String[]{"10","8","6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(600*60,0);
        }else if(maxTime<=900*60){
            graphView.setVerticalLabels(new String[]{"15","12","9","6","3","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(900*60,0);
        }else if(maxTime<=1200*60){
            graphView.setVerticalLabels(new String[]{"20","15","10","5","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(1200*60,0);
        }else if(maxTime<=1440*60){
            graphView.setVerticalLabels(new String[]{"24","18","12","6","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(1440*60,0);
        }else if(maxTime<=3000*60){
            graphView.setVerticalLabels(new String[]{"50","40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(3000*60,0);
        }else if(maxTime<=3600*60){
            graphView.setVerticalLabels(new String[]{"60","50","40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(7);
            graphView.setManualYAxisBounds(3600*60,0);
        }else if(maxTime<=4800*60){
            graphView.setVerticalLabels(new String[]{"80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(4800*60,0);
        }else if(maxTime<=6000*60){
            graphView.setVerticalLabels(new String[]{"100","80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(6000*60,0);
        }else if(maxTime<=18000*60){
            graphView.setVerticalLabels(new String[]{"300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(18000*60,0);
        }else if(maxTime<=30000*60){
            graphView.setVerticalLabels(new String[]{"500","400","300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(30000*60,0);
        }else if(maxTime<=48000*60){
            graphView.setVerticalLabels(new String[]{"800","600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(48000*60,0);
        }else{
            // Any maxTime beyond 48000 minutes gets the 1000-hour axis.
            graphView.setVerticalLabels(new String[]{"1000","800","600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(60000*60,0);
        }

        graphView.getGraphViewStyle().setVerticalLabelsAlign(Paint.Align.CENTER);
        graphView.getGraphViewStyle().setHorizontalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setVerticalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.big));
        graphView.getGraphViewStyle().setNumHorizontalLabels(rec_amount);

        // Width 65 for the one-hour scale, 50 below 3600000 s (1000 hours) and 70 from there on.
        if (maxTime<=60*60){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(65);
        }else if(maxTime<60*60*1000){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(50);
        }else{
            graphView.getGraphViewStyle().setVerticalLabelsWidth(70);
        }
        graphView.getGraphViewStyle().setGridStyle(GraphViewStyle.GridStyle.HORIZONTAL);
        graphView.setManualYAxis(true);
        LinearLayout layout = (LinearLayout) findViewById(R.id.GraphViewTime);
        layout.removeAllViewsInLayout();
        layout.addView(graphView);
    }

    /**
     * Same framing as the month time chart, using the distance sums. totalDist covers all 28 days,
     * while the today text uses the value the week distance builder stored.
     */
    private void drawMonthDistChart() {
        final int rec_amount=28;
        GraphView graphView = new BarGraphView(this, "");
        GraphView.GraphViewData[] dist_data = new GraphView.GraphViewData[rec_amount+2];
        float maxDist=0,totalDist=0;
        for (int j = 0; j < rec_amount+2; ++j) {
            if(j==0 || j==rec_amount+1) {
                dist_data[j] = new GraphView.GraphViewData(j, 0);
            }else {
                dist_data[j] = new GraphView.GraphViewData(j, MonthDistanceValues[j - 1]);
                totalDist = totalDist + MonthDistanceValues[j - 1];
                if (MonthDistanceValues[j - 1] > maxDist) {
                    maxDist = MonthDistanceValues[j - 1];
                }
            }
        }
        GraphViewSeries line = new GraphViewSeries("", new GraphViewSeries.GraphViewSeriesStyle(0xFFFFA500, 6), dist_data);
        graphView.addSeries(line);

        String[] HorizontalLabels = new String[rec_amount+2];
        for(int i=0; i<rec_amount+2; ++i) {
            if(i==0 || i==rec_amount+1){
                HorizontalLabels[i] = "";
            }else {
                HorizontalLabels[i] = MonthHorizontalLabels[i-1];
            }
        }
        graphView.setHorizontalLabels(HorizontalLabels);

        text_View = (TextView) findViewById(R.id.TextViewDistToday);
        if(globeVar.flagUnit == 0){
            text_View.setText(String.format("%.01f",todayDist)+"km today / ");
        }else{
            text_View.setText(String.format("%.01f",todayDist)+"mile today / ");
        }
        text_View = (TextView) findViewById(R.id.TextViewDistTotal);
        if(globeVar.flagUnit == 0){
            text_View.setText(String.format("%.01f",totalDist)+"km total");
        }else{
            text_View.setText(String.format("%.01f",totalDist)+"mile total");
        }

        // Uses the same distance scales as the week chart. Bounds written as products, such as 3*1
        // or 6*100, equal the plain values 3 and 600.
        if (maxDist<=1) {
            graphView.setVerticalLabels(new String[]{"1", "0.8", "0.6", "0.4" , "0.2", "0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(1,0);
        }else if(maxDist<=2){
            graphView.setVerticalLabels(new String[]{"2", "1.5", "1", "0.5", "0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(2,0);
        }else if(maxDist<=3){
            graphView.setVerticalLabels(new String[]{"3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(3*1,0);
        }else if(maxDist<=4){
            graphView.setVerticalLabels(new String[]{"4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(4,0);
        }else if(maxDist<=5){
            graphView.setVerticalLabels(new String[]{"5","4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(5*1,0);
        }else if(maxDist<=10){
            graphView.setVerticalLabels(new String[]{"10","8","6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10*1,0);
        }else if(maxDist<=20){
            graphView.setVerticalLabels(new String[]{"20","16","12","8","4","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(20,0);
        }else if(maxDist<=40){
            graphView.setVerticalLabels(new String[]{"40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(40,0);
        }else if(maxDist<=50){
            graphView.setVerticalLabels(new String[]{"50","40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(50,0);
        }else if(maxDist<=60){
            graphView.setVerticalLabels(new String[]{"60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(60,0);
        }else if(maxDist<=80){
            graphView.setVerticalLabels(new String[]{"80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(80,0);
        }else if(maxDist<=100){
            graphView.setVerticalLabels(new String[]{"100","80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(100,0);
        }else if(maxDist<=150){
            graphView.setVerticalLabels(new String[]{"150","100","50","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(10*15,0);
        }else if(maxDist<=200){
            graphView.setVerticalLabels(new String[]{"200","150","100","50","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(200,0);
        }else if(maxDist<=300){
            graphView.setVerticalLabels(new String[]{"300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(300,0);
        }else if(maxDist<=400){
            graphView.setVerticalLabels(new String[]{"400","300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(400,0);
        }else if(maxDist<=500){
            graphView.setVerticalLabels(new String[]{"500","400","300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(500*1,0);
        }else if(maxDist<=600){
            graphView.setVerticalLabels(new String[]{"600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(6*100,0);
        }else if(maxDist<=800){
            graphView.setVerticalLabels(new String[]{"800","600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(800,0);
        }else {
            graphView.setVerticalLabels(new String[]{"1000","800","600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10*100,0);
        }

        graphView.getGraphViewStyle().setVerticalLabelsAlign(Paint.Align.CENTER);
        graphView.getGraphViewStyle().setHorizontalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setVerticalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.big));
        graphView.getGraphViewStyle().setNumHorizontalLabels(rec_amount);
        // Same width rule as the week distance chart: 70 only from a tallest bar of 800 upward.
        if (maxDist<800){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(50);
        }else{
            graphView.getGraphViewStyle().setVerticalLabelsWidth(70);
        }
        graphView.getGraphViewStyle().setGridStyle(GraphViewStyle.GridStyle.HORIZONTAL);
        graphView.setManualYAxis(true);
        LinearLayout layout = (LinearLayout) findViewById(R.id.GraphViewDistance);
        layout.removeAllViewsInLayout();
        layout.addView(graphView);
    }

    /**
     * Averages each day's speed as the week speed chart does, over the 28 slots. totalSpeed sums
     * the 28 daily means, and the today text comes from the week builder.
     */
    private void drawMonthAvgSpeedChart() {
        final int rec_amount=28;
        GraphView graphView = new BarGraphView(this, "");
        GraphView.GraphViewData[] speed_data = new GraphView.GraphViewData[rec_amount+2];
        float speed = 0,maxSpeed=0,totalSpeed=0;
        for (int j = 0; j < rec_amount+2; ++j) {
            if(j==0 || j==rec_amount+1) {
                speed_data[j] = new GraphView.GraphViewData(j, 0);
            }else {
                speed = MonthAvgSpeedValues[j - 1];
                // A slot with no usable record keeps its sum of 0 and draws as an empty bar.
                if(MonthAvgSpeedValues[j - 1]!=0  && MonthAvgSpeedAmount[j - 1]>1) {
                    speed = speed / MonthAvgSpeedAmount[j - 1];
                }
                speed_data[j] = new GraphView.GraphViewData(j, speed);
                totalSpeed = totalSpeed + speed;
                if (speed > maxSpeed) {
                    maxSpeed = speed;
                }
            }
        }
        GraphViewSeries line = new GraphViewSeries("", new GraphViewSeries.GraphViewSeriesStyle(0xFFFFA500, 6), speed_data);
        graphView.addSeries(line);

        String[] HorizontalLabels = new String[rec_amount+2];
        for(int i=0; i<rec_amount+2; ++i) {
            if(i==0 || i==rec_amount + 1){
                HorizontalLabels[i] = "";
            }else {
                HorizontalLabels[i] = MonthHorizontalLabels[i-1];
            }
        }
        graphView.setHorizontalLabels(HorizontalLabels);

        text_View = (TextView) findViewById(R.id.TextViewAvgSpeedToday);
        if(globeVar.flagUnit == 0){
            text_View.setText(String.format("%.01f",todaySpeed)+"km/hr today / ");
        }else{
            text_View.setText(String.format("%.01f",todaySpeed)+"mile/hr today / ");
        }
        text_View = (TextView) findViewById(R.id.TextViewAvgSpeedTotal);
        if(globeVar.flagUnit == 0){
            text_View.setText(String.format("%.01f",totalSpeed)+"km/hr total");
        }else{
            text_View.setText(String.format("%.01f",totalSpeed)+"mile/hr total");
        }

        // Same speed scale ladder as the week chart, ending at 100.
        if (maxSpeed<=1) {
            graphView.setVerticalLabels(new String[]{"1", "0.8", "0.6", "0.4" , "0.2", "0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(1,0);
        }else if(maxSpeed<=2){
            graphView.setVerticalLabels(new String[]{"2", "1.5", "1", "0.5", "0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(2,0);
        }else if(maxSpeed<=3){
            graphView.setVerticalLabels(new String[]{"3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(3*1,0);
        }else if(maxSpeed<=4){
            graphView.setVerticalLabels(new String[]{"4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(4,0);
        }else if(maxSpeed<=5){
            graphView.setVerticalLabels(new String[]{"5","4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(5*1,0);
        }else if(maxSpeed<=10){
            graphView.setVerticalLabels(new String[]{"10","8","6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10*1,0);
        }else if(maxSpeed<=20){
            graphView.setVerticalLabels(new String[]{"20","16","12","8","4","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(20,0);
        }else if(maxSpeed<=40){
            graphView.setVerticalLabels(new String[]{"40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(40,0);
        }else if(maxSpeed<=50){
            graphView.setVerticalLabels(new String[]{"50","40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(50,0);
        }else if(maxSpeed<=60){
            graphView.setVerticalLabels(new String[]{"60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(60,0);
        }else if(maxSpeed<=80){
            graphView.setVerticalLabels(new String[]{"80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(80,0);
        }else {
            graphView.setVerticalLabels(new String[]{"100","80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10*10,0);
        }

        graphView.getGraphViewStyle().setVerticalLabelsAlign(Paint.Align.CENTER);
        graphView.getGraphViewStyle().setHorizontalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setVerticalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.big));
        graphView.getGraphViewStyle().setNumHorizontalLabels(rec_amount);
        if (maxSpeed<100){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(50);
        }else{
            graphView.getGraphViewStyle().setVerticalLabelsWidth(70);
        }
        graphView.getGraphViewStyle().setGridStyle(GraphViewStyle.GridStyle.HORIZONTAL);
        graphView.setManualYAxis(true);
        LinearLayout layout = (LinearLayout) findViewById(R.id.GraphViewAvgSpeed);
        layout.removeAllViewsInLayout();
        layout.addView(graphView);
    }

    /**
     * Same framing as the other month charts. totalCal sums the 28 days as a long, and today's
     * figure is the one the week calories builder stored.
     */
    private void drawMonthCaloriesChart() {
        final int rec_amount=28;
        GraphView graphView = new BarGraphView(this, "");
        GraphView.GraphViewData[] cal_data = new GraphView.GraphViewData[rec_amount+2];
        long maxCal=0,totalCal=0;
        for (int j = 0; j < rec_amount+2; ++j) {
            if(j==0 || j==rec_amount+1) {
                cal_data[j] = new GraphView.GraphViewData(j, 0);
            }else {
                cal_data[j] = new GraphView.GraphViewData(j, MonthCaloriesValues[j - 1]);
                totalCal = totalCal + MonthCaloriesValues[j - 1];
                if (MonthCaloriesValues[j - 1] > maxCal) {
                    maxCal = MonthCaloriesValues[j - 1];
                }
            }
        }

        GraphViewSeries line = new GraphViewSeries("", new GraphViewSeries.GraphViewSeriesStyle(0xFFFFA500, 6), cal_data);
        graphView.addSeries(line);

        String[] HorizontalLabels = new String[rec_amount+2];
        for(int i=0; i<rec_amount+2; ++i) {
            if(i==0 || i==rec_amount+1){
                HorizontalLabels[i] = "";
            }else {
                HorizontalLabels[i] = MonthHorizontalLabels[i - 1];
            }
        }
        graphView.setHorizontalLabels(HorizontalLabels);

        text_View = (TextView) findViewById(R.id.TextViewCaloriesToday);
        text_View.setText(String.valueOf(todayCal)+"cal today / ");
        text_View = (TextView) findViewById(R.id.TextViewCaloriesTotal);
        text_View.setText(String.valueOf(totalCal)+"cal total");

        // Same calorie ladder as the week chart. Example: a tallest day of 650 is past 600, so it
        // takes the 0 to 800 scale labelled in steps of 200.
        if (maxCal<=1){
            graphView.setVerticalLabels(new String[]{"1","0.8","0.6","0.4","0.2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(1,0);
        }else if(maxCal<=2){
            graphView.setVerticalLabels(new String[]{"2","1.5","1","0.5","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(2,0);
        }else if(maxCal<=3){
            graphView.setVerticalLabels(new String[]{"3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(3*1,0);
        }else if(maxCal<=4){
            graphView.setVerticalLabels(new String[]{"4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(4,0);
        }else if(maxCal<=5){
            graphView.setVerticalLabels(new String[]{"5","4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(5*1,0);
        }else if(maxCal<=10){
            graphView.setVerticalLabels(new String[]{"10","8","6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10*1,0);
        }else if(maxCal<=20){
            graphView.setVerticalLabels(new String[]{"20","16","12","8","4","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(20,0);
        }else if(maxCal<=40){
            graphView.setVerticalLabels(new String[]{"40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(40,0);
        }else if(maxCal<=50){
            graphView.setVerticalLabels(new String[]{"50","40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(50,0);
        }else if(maxCal<=60){
            graphView.setVerticalLabels(new String[]{"60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(60,0);
        }else if(maxCal<=80){
            graphView.setVerticalLabels(new String[]{"80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(80,0);
        }else if(maxCal<=100){
            graphView.setVerticalLabels(new String[]{"100","80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(100,0);
        }else if(maxCal<=150){
            graphView.setVerticalLabels(new String[]{"150","100","50","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(10*15,0);
        }else if(maxCal<=200){
            graphView.setVerticalLabels(new String[]{"200","150","100","50","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(200,0);
        }else if(maxCal<=300){
            graphView.setVerticalLabels(new String[]{"300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(300,0);
        }else if(maxCal<=400){
            graphView.setVerticalLabels(new String[]{"400","300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(400,0);
        }else if(maxCal<=500){
            graphView.setVerticalLabels(new String[]{"500","400","300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(500,0);
        }else if(maxCal<=600){
            graphView.setVerticalLabels(new String[]{"600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(600,0);
        }else if(maxCal<=800){
            graphView.setVerticalLabels(new String[]{"800","600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(800,0);
        }else if(maxCal<=1000){
            graphView.setVerticalLabels(new String[]{"1000","800","600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10*100,0);
        }else if(maxCal<=2000){
            graphView.setVerticalLabels(new String[]{"2000","1500","1000","500","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(10*200,0);
        }else if(maxCal<=4000){
            graphView.setVerticalLabels(new String[]{"4000","3000","2000","1000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(40*100,0);
        }else if(maxCal<=5000){
            graphView.setVerticalLabels(new String[]{"5000","4000","3000","2000","1000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(50*100,0);
        }else if(maxCal<=8000){
            graphView.setVerticalLabels(new String[]{"8000","6000","4000","2000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(80*100,0);
        }else if(maxCal<=10000){
            graphView.setVerticalLabels(new String[]{"10000","8000","6000","4000","2000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(100*100,0);
        }else if(maxCal<=20000){
            graphView.setVerticalLabels(new String[]{"20000","15000","10000","5000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(200*100,0);
        }else if(maxCal<=50000){
            graphView.setVerticalLabels(new String[]{"50000","40000","30000","20000","10000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(500*100,0);
        }else if(maxCal<=70000){
            graphView.setVerticalLabels(new String[]{"70000","50000","30000","10000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(70*1000,0);
        }else {
            graphView.setVerticalLabels(new String[]{"100000","80000","60000","40000","20000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(100*1000,0);
        }

        graphView.getGraphViewStyle().setVerticalLabelsAlign(Paint.Align.CENTER);
        graphView.getGraphViewStyle().setHorizontalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setVerticalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.big));
        graphView.getGraphViewStyle().setNumHorizontalLabels(rec_amount);
        // Widths follow the digit count of the largest label, as in the week calories chart.
        if (maxCal<1000){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(50);
        }else if (maxCal<10000){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(80);
        }else if(maxCal<100000){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(100);
        }else{
            graphView.getGraphViewStyle().setVerticalLabelsWidth(120);
        }
        graphView.getGraphViewStyle().setGridStyle(GraphViewStyle.GridStyle.HORIZONTAL);
        graphView.setManualYAxis(true);
        LinearLayout layout = (LinearLayout) findViewById(R.id.GraphViewCalories);
        layout.removeAllViewsInLayout();
        layout.addView(graphView);
    }
    // 方塊-畫本月的圖表

    // 區塊-畫本年的圖表
    private void drawYearTimeChart() {
        // Twelve monthly bars at x 1 to 12, with zero points at x 0 and x 13. Each bar is one
        // month's total in seconds, taken from the record-by-record sums in openDatabase.
        final int rec_amount=12;
        GraphView graphView = new BarGraphView(this, "");
        GraphView.GraphViewData[] time_data = new GraphView.GraphViewData[rec_amount+2];
        long maxTime=0;
        float totalTime=0;
        for (int j = 0; j < rec_amount+2; ++j) {
            if(j==0 || j==rec_amount+1) {
                time_data[j] = new GraphView.GraphViewData(j, 0);
            }else {
                time_data[j] = new GraphView.GraphViewData(j, YearTimeValues[j - 1]);
                totalTime = totalTime + YearTimeValues[j - 1];
                if (YearTimeValues[j - 1] > maxTime) {
                    maxTime = YearTimeValues[j - 1];
                }
            }
        }
        GraphViewSeries line = new GraphViewSeries("", new GraphViewSeries.GraphViewSeriesStyle(0xFFFFA500, 6), time_data);
        graphView.addSeries(line);

        // YearHorizontalLabels index k - 1 sits under bar k. The two outer positions are empty,
        // matching the zero points.
        String[] HorizontalLabels = new String[rec_amount+2];
        for(int i=0; i<rec_amount+2; ++i) {
            if(i==0 || i==rec_amount+1){
                HorizontalLabels[i] = "";
            }else {
                HorizontalLabels[i] = YearHorizontalLabels[i - 1];
            }
        }
        graphView.setHorizontalLabels(HorizontalLabels);

        if(totalTime!=0) {
            totalTime = totalTime / 3600;
        }
        // The today text again comes from the stored week value; totalTime here is the
        // twelve-month sum in hours.
        text_View = (TextView) findViewById(R.id.TextViewTimeToday);
        text_View.setText(String.format("%.01f",todayTime)+"hr today / ");
        text_View = (TextView) findViewById(R.id.TextViewTimeTotal);
        text_View.setText(String.format("%.01f",totalTime)+"hr total");

        // Month totals use the same hour ladder as the 28-day chart. Example: 40 hours in a month,
        // 144000 s, is past 1440 minutes but within 3000, so it takes the 0 to 50 hour scale.
        if(maxTime<=60*60){
            graphView.setVerticalLabels(new String[]{"1","0.75","0.5","0.25","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(60*60,0);
        }else if(maxTime<=120*60){
            graphView.setVerticalLabels(new String[]{"2","1.5","1","0.5","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(120*60,0);
        }else if(maxTime<=240*60){
            graphView.setVerticalLabels(new String[]{"4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(240*60,0);
        }else if(maxTime<=360*60){
            graphView.setVerticalLabels(new String[]{"6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(360*60,0);
        }else if(maxTime<=480*60){
            graphView.setVerticalLabels(new String[]{"8","6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(480*60,0);
        }else if(maxTime<=600*60){
            graphView.setVerticalLabels(new String[]{"10","8","6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(600*60,0);
        }else if(maxTime<=900*60){
            graphView.setVerticalLabels(new String[]{"15","12","9","6","3","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(900*60,0);
        }else if(maxTime<=1200*60){
            graphView.setVerticalLabels(new String[]{"20","15","10","5","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(1200*60,0);
        }else if(maxTime<=1440*60){
            graphView.setVerticalLabels(new String[]{"24","18","12","6","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(1440*60,0);
        }else if(maxTime<=3000*60){
            graphView.setVerticalLabels(new String[]{"50","40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(3000*60,0);
        }else if(maxTime<=3600*60){
            graphView.setVerticalLabels(new String[]{"60","50","40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(7);
            graphView.setManualYAxisBounds(3600*60,0);
        }else if(maxTime<=4800*60){
            graphView.setVerticalLabels(new String[]{"80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(4800*60,0);
        }else if(maxTime<=6000*60){
            graphView.setVerticalLabels(new String[]{"100","80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(6000*60,0);
        }else if(maxTime<=18000*60){
            graphView.setVerticalLabels(new String[]{"300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(18000*60,0);
        }else if(maxTime<=30000*60){
            graphView.setVerticalLabels(new String[]{"500","400","300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(30000*60,0);
        }else if(maxTime<=48000*60){
            graphView.setVerticalLabels(new String[]{"800","600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(48000*60,0);
        }else{
            graphView.setVerticalLabels(new String[]{"1000","800","600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(60000*60,0);
        }

        graphView.getGraphViewStyle().setVerticalLabelsAlign(Paint.Align.CENTER);
        graphView.getGraphViewStyle().setHorizontalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setVerticalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.big));
        graphView.getGraphViewStyle().setNumHorizontalLabels(rec_amount);

        // Same width rule as the month time chart: 65 for the one-hour scale, 70 from 1000 hours
        // upward and 50 between them.
        if (maxTime<=60*60){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(65);
        }else if(maxTime<60*60*1000){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(50);
        }else{
            graphView.getGraphViewStyle().setVerticalLabelsWidth(70);
        }
        graphView.getGraphViewStyle().setGridStyle(GraphViewStyle.GridStyle.HORIZONTAL);
        graphView.setManualYAxis(true);
        LinearLayout layout = (LinearLayout) findViewById(R.id.GraphViewTime);
        layout.removeAllViewsInLayout();
        layout.addView(graphView);
    }

    /**
     * Monthly distance sums in the display unit. The labels put the two-digit year before the
     * month on January and on the first slot, and a bare month number on the slots flagged 1.
     */
    private void drawYearDistChart() {
        final int rec_amount=12;
        GraphView graphView = new BarGraphView(this, "");
        GraphView.GraphViewData[] dist_data = new GraphView.GraphViewData[rec_amount+2];
        float maxDist=0,totalDist=0;
        for (int j = 0; j < rec_amount+2; ++j) {
            if(j==0 || j==rec_amount+1) {
                dist_data[j] = new GraphView.GraphViewData(j, 0);
            }else {
                dist_data[j] = new GraphView.GraphViewData(j, YearDistanceValues[j - 1]);
                totalDist = totalDist + YearDistanceValues[j - 1];
                if (YearDistanceValues[j - 1] > maxDist) {
                    maxDist = YearDistanceValues[j - 1];
                }
            }
        }
        GraphViewSeries line = new GraphViewSeries("", new GraphViewSeries.GraphViewSeriesStyle(0xFFFFA500, 6), dist_data);
        graphView.addSeries(line);

        String[] HorizontalLabels = new String[rec_amount+2];
        for(int i=0; i<rec_amount+2; ++i) {
            if(i==0 || i==rec_amount+1){
                HorizontalLabels[i] = "";
            }else {
                HorizontalLabels[i] = YearHorizontalLabels[i - 1];
            }
        }
        graphView.setHorizontalLabels(HorizontalLabels);

        text_View = (TextView) findViewById(R.id.TextViewDistToday);
        if(globeVar.flagUnit == 0){
            text_View.setText(String.format("%.01f",todayDist)+"km today / ");
        }else{
            text_View.setText(String.format("%.01f",todayDist)+"mile today / ");
        }
        text_View = (TextView) findViewById(R.id.TextViewDistTotal);
        if(globeVar.flagUnit == 0){
            text_View.setText(String.format("%.01f",totalDist)+"km total");
        }else{
            text_View.setText(String.format("%.01f",totalDist)+"mile total");
        }

        // Same distance ladder as the other distance charts, up to 1000.
        if (maxDist<=1) {
            graphView.setVerticalLabels(new String[]{"1", "0.8", "0.6", "0.4" , "0.2", "0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(1,0);
        }else if(maxDist<=2){
            graphView.setVerticalLabels(new String[]{"2", "1.5", "1", "0.5", "0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(2,0);
        }else if(maxDist<=3){
            graphView.setVerticalLabels(new String[]{"3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(3*1,0);
        }else if(maxDist<=4){
            graphView.setVerticalLabels(new String[]{"4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(4,0);
        }else if(maxDist<=5){
            graphView.setVerticalLabels(new String[]{"5","4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(5*1,0);
        }else if(maxDist<=10){
            graphView.setVerticalLabels(new String[]{"10","8","6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10*1,0);
        }else if(maxDist<=20){
            graphView.setVerticalLabels(new String[]{"20","16","12","8","4","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(20,0);
        }else if(maxDist<=40){
            graphView.setVerticalLabels(new String[]{"40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(40,0);
        }else if(maxDist<=50){
            graphView.setVerticalLabels(new String[]{"50","40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(50,0);
        }else if(maxDist<=60){
            graphView.setVerticalLabels(new String[]{"60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(60,0);
        }else if(maxDist<=80){
            graphView.setVerticalLabels(new String[]{"80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(80,0);
        }else if(maxDist<=100){
            graphView.setVerticalLabels(new String[]{"100","80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(100,0);
        }else if(maxDist<=150){
            graphView.setVerticalLabels(new String[]{"150","100","50","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(10*15,0);
        }else if(maxDist<=200){
            graphView.setVerticalLabels(new String[]{"200","150","100","50","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(200,0);
        }else if(maxDist<=300){
            graphView.setVerticalLabels(new String[]{"300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(300,0);
        }else if(maxDist<=400){
            graphView.setVerticalLabels(new String[]{"400","300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(400,0);
        }else if(maxDist<=500){
            graphView.setVerticalLabels(new String[]{"500","400","300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(500*1,0);
        }else if(maxDist<=600){
            graphView.setVerticalLabels(new String[]{"600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(6*100,0);
        }else if(maxDist<=800){
            graphView.setVerticalLabels(new String[]{"800","600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(800,0);
        }else {
            graphView.setVerticalLabels(new String[]{"1000","800","600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10*100,0);
        }

        graphView.getGraphViewStyle().setVerticalLabelsAlign(Paint.Align.CENTER);
        graphView.getGraphViewStyle().setHorizontalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setVerticalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.big));
        graphView.getGraphViewStyle().setNumHorizontalLabels(rec_amount);
        if (maxDist<800){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(50);
        }else{
            graphView.getGraphViewStyle().setVerticalLabelsWidth(70);
        }
        graphView.getGraphViewStyle().setGridStyle(GraphViewStyle.GridStyle.HORIZONTAL);
        graphView.setManualYAxis(true);
        LinearLayout layout = (LinearLayout) findViewById(R.id.GraphViewDistance);
        layout.removeAllViewsInLayout();
        layout.addView(graphView);
    }

    /**
     * Each bar is the mean speed over that month's records with non-zero distance and time.
     * totalSpeed adds up the 12 monthly means, and the today text shows the stored week value.
     */
    private void drawYearAvgSpeedChart() {
        final int rec_amount=12;
        GraphView graphView = new BarGraphView(this, "");
        GraphView.GraphViewData[] speed_data = new GraphView.GraphViewData[rec_amount+2];
        float speed = 0,maxSpeed=0,totalSpeed=0;
        for (int j = 0; j < rec_amount+2; ++j) {
            if(j==0 || j==rec_amount+1) {
                speed_data[j] = new GraphView.GraphViewData(j, 0);
            }else {
                speed = YearAvgSpeedValues[j - 1];
                // The division runs only for two or more records, the same rule as the daily
                // charts.
                if(YearAvgSpeedValues[j - 1]!=0 && YearAvgSpeedAmount[j - 1]>1) {
                    speed = speed / YearAvgSpeedAmount[j - 1];
                }
                speed_data[j] = new GraphView.GraphViewData(j, speed);
                totalSpeed = totalSpeed + speed;
                if (speed > maxSpeed) {
                    maxSpeed = speed;
                }
            }
        }
        GraphViewSeries line = new GraphViewSeries("", new GraphViewSeries.GraphViewSeriesStyle(0xFFFFA500, 6), speed_data);
        graphView.addSeries(line);

        String[] HorizontalLabels = new String[rec_amount+2];
        for(int i=0; i<rec_amount+2; ++i) {
            if(i==0 || i==rec_amount + 1){
                HorizontalLabels[i] = "";
            }else {
                HorizontalLabels[i] = YearHorizontalLabels[i - 1];
            }
        }
        graphView.setHorizontalLabels(HorizontalLabels);

        text_View = (TextView) findViewById(R.id.TextViewAvgSpeedToday);
        if(globeVar.flagUnit == 0){
            text_View.setText(String.format("%.01f",todaySpeed)+"km/hr today / ");
        }else{
            text_View.setText(String.format("%.01f",todaySpeed)+"mile/hr today / ");
        }
        text_View = (TextView) findViewById(R.id.TextViewAvgSpeedTotal);
        if(globeVar.flagUnit == 0){
            text_View.setText(String.format("%.01f",totalSpeed)+"km/hr total");
        }else{
            text_View.setText(String.format("%.01f",totalSpeed)+"mile/hr total");
        }

        // Same speed ladder, topping out at 100.
        if (maxSpeed<=1) {
            graphView.setVerticalLabels(new String[]{"1", "0.8", "0.6", "0.4" , "0.2", "0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(1,0);
        }else if(maxSpeed<=2){
            graphView.setVerticalLabels(new String[]{"2", "1.5", "1", "0.5", "0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(2,0);
        }else if(maxSpeed<=3){
            graphView.setVerticalLabels(new String[]{"3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(3*1,0);
        }else if(maxSpeed<=4){
            graphView.setVerticalLabels(new String[]{"4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(4,0);
        }else if(maxSpeed<=5){
            graphView.setVerticalLabels(new String[]{"5","4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(5*1,0);
        }else if(maxSpeed<=10){
            graphView.setVerticalLabels(new String[]{"10","8","6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10*1,0);
        }else if(maxSpeed<=20){
            graphView.setVerticalLabels(new String[]{"20","16","12","8","4","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(20,0);
        }else if(maxSpeed<=40){
            graphView.setVerticalLabels(new String[]{"40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(40,0);
        }else if(maxSpeed<=50){
            graphView.setVerticalLabels(new String[]{"50","40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(50,0);
        }else if(maxSpeed<=60){
            graphView.setVerticalLabels(new String[]{"60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(60,0);
        }else if(maxSpeed<=80){
            graphView.setVerticalLabels(new String[]{"80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(80,0);
        }else {
            graphView.setVerticalLabels(new String[]{"100","80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10*10,0);
        }

        graphView.getGraphViewStyle().setVerticalLabelsAlign(Paint.Align.CENTER);
        graphView.getGraphViewStyle().setHorizontalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setVerticalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.big));
        graphView.getGraphViewStyle().setNumHorizontalLabels(rec_amount);
        if (maxSpeed<100){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(50);
        }else{
            graphView.getGraphViewStyle().setVerticalLabelsWidth(70);
        }
        graphView.getGraphViewStyle().setGridStyle(GraphViewStyle.GridStyle.HORIZONTAL);
        graphView.setManualYAxis(true);
        LinearLayout layout = (LinearLayout) findViewById(R.id.GraphViewAvgSpeed);
        layout.removeAllViewsInLayout();
        layout.addView(graphView);
    }

    /**
     * Monthly calorie sums as longs. Example: a month of 45000 is past 20000 but within 50000, so
     * it takes the 0 to 50000 scale labelled every 10000.
     */
    private void drawYearCaloriesChart() {
        final int rec_amount=12;
        GraphView graphView = new BarGraphView(this, "");
        GraphView.GraphViewData[] cal_data = new GraphView.GraphViewData[rec_amount+2];
        long maxCal=0,totalCal=0;
        for (int j = 0; j < rec_amount+2; ++j) {
            if(j==0 || j==rec_amount+1) {
                cal_data[j] = new GraphView.GraphViewData(j, 0);
            }else {
                cal_data[j] = new GraphView.GraphViewData(j, YearCaloriesValues[j - 1]);
                totalCal = totalCal + YearCaloriesValues[j - 1];
                if (YearCaloriesValues[j - 1] > maxCal) {
                    maxCal = YearCaloriesValues[j - 1];
                }
            }
        }

        GraphViewSeries line = new GraphViewSeries("", new GraphViewSeries.GraphViewSeriesStyle(0xFFFFA500, 6), cal_data);
        graphView.addSeries(line);

        String[] HorizontalLabels = new String[rec_amount+2];
        for(int i=0; i<rec_amount+2; ++i) {
            if(i==0 || i==rec_amount+1){
                HorizontalLabels[i] = "";
            }else {
                HorizontalLabels[i] = YearHorizontalLabels[i - 1];
            }
        }
        graphView.setHorizontalLabels(HorizontalLabels);

        // todayCal was set by the week calories builder, so switching straight from the month to
        // the year range shows the same figure in both.
        text_View = (TextView) findViewById(R.id.TextViewCaloriesToday);
        text_View.setText(String.valueOf(todayCal)+"cal today / ");
        text_View = (TextView) findViewById(R.id.TextViewCaloriesTotal);
        text_View.setText(String.valueOf(totalCal)+"cal total");

        // Same calorie ladder as the week and month charts, capped at a 100000 axis.
        if (maxCal<=1){
            graphView.setVerticalLabels(new String[]{"1","0.8","0.6","0.4","0.2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(1,0);
        }else if(maxCal<=2){
            graphView.setVerticalLabels(new String[]{"2","1.5","1","0.5","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(2,0);
        }else if(maxCal<=3){
            graphView.setVerticalLabels(new String[]{"3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(3*1,0);
        }else if(maxCal<=4){
            graphView.setVerticalLabels(new String[]{"4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(4,0);
        }else if(maxCal<=5){
            graphView.setVerticalLabels(new String[]{"5","4","3","2","1","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(5*1,0);
        }else if(maxCal<=10){
            graphView.setVerticalLabels(new String[]{"10","8","6","4","2","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10*1,0);
        }else if(maxCal<=20){
            graphView.setVerticalLabels(new String[]{"20","16","12","8","4","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(20,0);
        }else if(maxCal<=40){
            graphView.setVerticalLabels(new String[]{"40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(40,0);
        }else if(maxCal<=50){
            graphView.setVerticalLabels(new String[]{"50","40","30","20","10","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(50,0);
        }else if(maxCal<=60){
            graphView.setVerticalLabels(new String[]{"60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(60,0);
        }else if(maxCal<=80){
            graphView.setVerticalLabels(new String[]{"80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(80,0);
        }else if(maxCal<=100){
            graphView.setVerticalLabels(new String[]{"100","80","60","40","20","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(100,0);
        }else if(maxCal<=150){
            graphView.setVerticalLabels(new String[]{"150","100","50","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(10*15,0);
        }else if(maxCal<=200){
            graphView.setVerticalLabels(new String[]{"200","150","100","50","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(200,0);
        }else if(maxCal<=300){
            graphView.setVerticalLabels(new String[]{"300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(300,0);
        }else if(maxCal<=400){
            graphView.setVerticalLabels(new String[]{"400","300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(400,0);
        }else if(maxCal<=500){
            graphView.setVerticalLabels(new String[]{"500","400","300","200","100","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(500,0);
        }else if(maxCal<=600){
            graphView.setVerticalLabels(new String[]{"600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(4);
            graphView.setManualYAxisBounds(600,0);
        }else if(maxCal<=800){
            graphView.setVerticalLabels(new String[]{"800","600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(800,0);
        }else if(maxCal<=1000){
            graphView.setVerticalLabels(new String[]{"1000","800","600","400","200","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(10*100,0);
        }else if(maxCal<=2000){
            graphView.setVerticalLabels(new String[]{"2000","1500","1000","500","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(10*200,0);
        }else if(maxCal<=4000){
            graphView.setVerticalLabels(new String[]{"4000","3000","2000","1000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(40*100,0);
        }else if(maxCal<=5000){
            graphView.setVerticalLabels(new String[]{"5000","4000","3000","2000","1000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(50*100,0);
        }else if(maxCal<=8000){
            graphView.setVerticalLabels(new String[]{"8000","6000","4000","2000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(80*100,0);
        }else if(maxCal<=10000){
            graphView.setVerticalLabels(new String[]{"10000","8000","6000","4000","2000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(100*100,0);
        }else if(maxCal<=20000){
            graphView.setVerticalLabels(new String[]{"20000","15000","10000","5000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(200*100,0);
        }else if(maxCal<=50000){
            graphView.setVerticalLabels(new String[]{"50000","40000","30000","20000","10000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(500*100,0);
        }else if(maxCal<=70000){
            graphView.setVerticalLabels(new String[]{"70000","50000","30000","10000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(5);
            graphView.setManualYAxisBounds(70*1000,0);
        }else {
            graphView.setVerticalLabels(new String[]{"100000","80000","60000","40000","20000","0"});
            graphView.getGraphViewStyle().setNumVerticalLabels(6);
            graphView.setManualYAxisBounds(100*1000,0);
        }

        graphView.getGraphViewStyle().setVerticalLabelsAlign(Paint.Align.CENTER);
        graphView.getGraphViewStyle().setHorizontalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setVerticalLabelsColor(Color.BLACK);
        graphView.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.big));
        graphView.getGraphViewStyle().setNumHorizontalLabels(rec_amount);
        // Width grows with the digit count: 50, 80, 100, then 120 from 100000.
        if (maxCal<1000){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(50);
        }else if (maxCal<10000){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(80);
        }else if(maxCal<100000){
            graphView.getGraphViewStyle().setVerticalLabelsWidth(100);
        }else{
            graphView.getGraphViewStyle().setVerticalLabelsWidth(120);
        }
        graphView.getGraphViewStyle().setGridStyle(GraphViewStyle.GridStyle.HORIZONTAL);
        graphView.setManualYAxis(true);
        LinearLayout layout = (LinearLayout) findViewById(R.id.GraphViewCalories);
        layout.removeAllViewsInLayout();
        layout.addView(graphView);
    }
    // 方塊-畫本年的圖表

    public static String convertArrayToString(String[] array){
        // Joins the elements with strSeparator between them and none after the last: a, b and c
        // give a,b,c. An empty array gives an empty string, and a null element is appended as the
        // text null by string concatenation.
        String str = "";
        for (int i = 0;i<array.length; i++) {
            str = str+array[i];
            // The separator is added only before elements that follow, so a one-element array
            // comes back as just that element.
            if(i<array.length-1){
                str = str+strSeparator;
            }
        }
        return str;
    }

    /**
     * Splits on strSeparator, which String.split treats as a regular expression. Trailing empty
     * fields are dropped, so a,,b, gives three elements: a, an empty string and b. An element that
     * itself contains a comma comes back from a round trip through convertArrayToString as two
     * elements.
     */
    public static String[] convertStringToArray(String str){
        String[] arr = str.split(strSeparator);
        return arr;
    }
}
