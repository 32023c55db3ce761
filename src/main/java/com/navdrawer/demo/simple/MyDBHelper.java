/*
 * Creates the LoginDB table, with an autoincrement id and text columns for connection details,
 * password, background and status, when SQLiteOpenHelper first creates the database.
 */
package com.navdrawer.demo.simple;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDBHelper extends SQLiteOpenHelper
{
    private final String LoginUser;
	
	public MyDBHelper( Context context, String name, SQLiteDatabase.CursorFactory factory, int version )
    {
    	super( context, name, factory, version );

        // IF NOT EXISTS makes the statement succeed even when the table is already there.
        LoginUser = "CREATE TABLE IF NOT EXISTS LoginDB (" +            
        		"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        		
        		"Connect TEXT, " +
        		"Connect_name TEXT, " +
        		"Password TEXT, " +
                "Background TEXT, " +
                "Status TEXT)";
        
    }

	@Override
	public void onCreate( SQLiteDatabase db )
	{
		db.execSQL( LoginUser );
	}

	/**
	 * A version change leaves the existing table as it is.
	 */
	@Override
	public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
	{
		
	}
}
