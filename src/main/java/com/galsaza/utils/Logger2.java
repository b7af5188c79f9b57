/*
 * Writes each message to the verbose log under tag #logger# while enabled is set.
 */
package com.galsaza.utils;

import android.util.Log;

public class Logger2 {

    private static boolean enabled = true;
    
    public static void log( String logString ){
    	if( enabled ) Log.v("#logger#", logString);
    }
}
