package com.navdrawer.demo.simple;

import android.app.Application;

import com.navdrawer.demo.simple.helper.DatabaseHelper;
import com.navdrawer.demo.simple.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The application object that every screen casts getApplication() to. It holds the profile being
 * edited, the two database helpers that MainActivity opens, and the lists that the history and
 * detail screens show.
 */
public class DataDevice extends Application
{
	public String UserId;
	public String UserName;
	public String UserGender;
	public String UserDay;
	public String UserBMI;
	public String UserPhotoPath;
	public String UserUnit;
	public String UserHeight;
	public String[] UserHeightArray;
	public String UserWeight;
	public String UserWaist;
	public String UserHip;

	public int flagUnit;
	public int flagGender;
	public int flagUserData;

	public User user1;
	public DatabaseHelper user_db;
	public DatabaseHelper record_db;

	public static int intScreenWidth;
	public static int intScreenHeight;
	public static List<RecordListItem> recordListItem = new ArrayList<RecordListItem>();
	public static List<NoteListItem> noteListItem = new ArrayList<NoteListItem>();
	/**
	 * The "yyyy-MM" month that the history calendar shows; the calendar sets it.
	 */
	public static String displayMonth;
}
