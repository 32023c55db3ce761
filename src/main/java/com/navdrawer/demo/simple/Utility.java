package com.navdrawer.demo.simple;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * The avatar picker's shared state: the picker intent and its answer, the picked file, the app's
 * own image folder on external storage and the copy made there.
 */
public class Utility
{
	public static Intent pictureActionIntent = null;
	public static Uri uri;
	public static File Default_DIR;
	public static File MY_IMG_DIR;
	public static File Paste_Target_Location;

	public static void Create_MY_IMAGES_DIR()
	{
		MY_IMG_DIR = new File( Environment.getExternalStorageDirectory(), "HealthManagement/Images" );
		if( !MY_IMG_DIR.exists() )
		{
			MY_IMG_DIR.mkdirs();
		}
	}

	/**
	 * Copies source into folder under its own name and keeps the copy as Paste_Target_Location.
	 */
	public static void copyFile( File source, File folder ) throws IOException
	{
		Paste_Target_Location = new File( folder, source.getName() );
		FileChannel src = new FileInputStream( source ).getChannel();
		FileChannel dst = new FileOutputStream( Paste_Target_Location ).getChannel();
		dst.transferFrom( src, 0, src.size() );
		src.close();
		dst.close();
	}

	public static Bitmap decodeFile( File f )
	{
		return BitmapFactory.decodeFile( f.getAbsolutePath() );
	}
}
