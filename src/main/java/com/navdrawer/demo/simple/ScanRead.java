package com.navdrawer.demo.simple;

/**
 * The last workout read from a tag. NfcActivity fills it and sets tagDataValid to 1;
 * HistoryActivity stores it, clears the flag and writes the ids and times it made back here.
 */
public class ScanRead
{
	public static int tagDataValid = 0;

	public static int scan_unit_type;
	public static int scan_exec_type;
	public static String scan_name;
	public static String scan_time;
	public static String scan_distance;
	public static String scan_calories;
	public static String scan_peace_tab_str;
	public static int scan_pace_rec_amount;
	public static String scan_pulse_tab_str;
	public static int scan_pulse_rec_amount;

	public static int smile_icon = 0;
	public static String note = "";

	public static String scan_createtime;
	public static int scan_startDayYear, scan_startDayMonth, scan_startDayDay, scan_startTimeHour, scan_startTimeMin;
	public static int scan_endDayYear, scan_endDayMonth, scan_endDayDay, scan_endTimeHour, scan_endTimeMin;
	public static long scan_record_day_id;
	public static long scan_record_listview_id;
}
