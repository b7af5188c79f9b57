/*
 * Stores the three account values as one string in private shared preferences, joined and split on
 * the same #EXT_ASSERT# separator.
 */
package com.galsaza.pandora;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

class PandoraPrefs {
    
	final static SharedPreferences prefs = WAApplication.instance.getSharedPreferences("pandora_shared", Context.MODE_PRIVATE);
	
	public static void save(String username, String password, String proxy) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("#EXT_ASSERT#", username + "#EXT_ASSERT#" + password + "#EXT_ASSERT#" + proxy);
		editor.commit();
	}
	
	public static String[] load() {
		String str = prefs.getString("#EXT_ASSERT#", null);
		if (str == null) {
			return new String[]{"", "", ""};
		} else {
			// split drops trailing empty strings, so a save with an empty proxy loads back as only
			// two elements.
			return str.split("#EXT_ASSERT#");
		}
	}
}
