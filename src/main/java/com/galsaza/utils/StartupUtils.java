package com.galsaza.utils;

import android.os.StrictMode;

/**
 * Set-up run first when the application starts.
 */
public class StartupUtils {

	/**
	 * Lets the main thread do the short network checks of start-up and of Wi-Fi changes
	 * (ConnectivityUtils), which StrictMode would otherwise refuse.
	 */
	public static void prepare() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
	}
}
