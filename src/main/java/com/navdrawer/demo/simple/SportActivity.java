package com.navdrawer.demo.simple;

import android.app.Activity;
import android.os.Bundle;

import com.quatetix.healthmanagement.R;

/**
 * The screen that the home screen's Sport image opens.
 */
public class SportActivity extends Activity
{
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_sport );
	}
}
