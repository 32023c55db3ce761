package com.navdrawer.demo.simple;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;

import com.quatetix.healthmanagement.R;

import java.nio.charset.Charset;

/**
 * Asks for the sports device's tag. Android starts this screen with the tag's NDEF message; its
 * first record holds one workout as text, the fields in Record's order joined by ';':
 * unit_type;exec_type;name;time;distance;calories;pace table;pace amount;pulse table;pulse amount.
 * A workout read goes into ScanRead and HistoryActivity stores it; any other tag changes nothing.
 */
public class NfcActivity extends Activity
{
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_nfc );

		Parcelable[] messages = getIntent().getParcelableArrayExtra( NfcAdapter.EXTRA_NDEF_MESSAGES );
		if( messages != null && messages.length > 0 && readWorkout( ( NdefMessage ) messages[0] ) )
		{
			ScanRead.tagDataValid = 1;
			Intent intent = new Intent( this, HistoryActivity.class );
			startActivity( intent );
			finish();
		}
	}

	private static boolean readWorkout( NdefMessage message )
	{
		NdefRecord record = message.getRecords()[0];
		if( !"text/plain".equals( record.toMimeType() ) )
		{
			return false;
		}
		byte[] payload = record.getPayload();
		int start = 0;
		// a well-known text record begins with its status byte and language code
		if( record.getTnf() == NdefRecord.TNF_WELL_KNOWN )
		{
			start = 1 + ( payload[0] & 0x3f );
		}
		String[] fields = new String( payload, start, payload.length - start, Charset.forName( "UTF-8" ) ).split( ";", -1 );
		if( fields.length != 10 )
		{
			return false;
		}
		try
		{
			int unit_type = Integer.parseInt( fields[0] );
			int exec_type = Integer.parseInt( fields[1] );
			int pace_amount = Integer.parseInt( fields[7] );
			int pulse_amount = Integer.parseInt( fields[9] );
			ScanRead.scan_unit_type = unit_type;
			ScanRead.scan_exec_type = exec_type;
			ScanRead.scan_pace_rec_amount = pace_amount;
			ScanRead.scan_pulse_rec_amount = pulse_amount;
		}
		catch( NumberFormatException e )
		{
			return false;
		}
		ScanRead.scan_name = fields[2];
		ScanRead.scan_time = fields[3];
		ScanRead.scan_distance = fields[4];
		ScanRead.scan_calories = fields[5];
		ScanRead.scan_peace_tab_str = fields[6];
		ScanRead.scan_pulse_tab_str = fields[8];
		return true;
	}
}
