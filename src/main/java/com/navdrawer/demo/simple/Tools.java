package com.navdrawer.demo.simple;

import android.os.Environment;

/**
 * Reports whether external storage is mounted.
 */
public class Tools {
    public static boolean hasSdcard(){
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount gives false.
        if(state.equals(Environment.MEDIA_MOUNTED)){
            return true;
        }else {
            return false;
        }
    }
}
