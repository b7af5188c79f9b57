/*
 * Saves one account and password pair in the private "douban_shared" preferences as a single
 * joined string, and reads it back.
 */
package com.galsaza.douban.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

class CredentialStore {

	static final String KEY = "douban_shared";
	
	static final SharedPreferences shared = WAApplication.instance.getSharedPreferences(KEY, Context.MODE_PRIVATE);

	public static void store(String account, String pwd) {
		SharedPreferences.Editor editor = shared.edit();
		
		editor.putString("#EXT_ASSERT#", account + "#EXT_ASSERT#" + pwd + "#EXT_ASSERT#");
		
		editor.commit();
	}

	public static String[] restore() {
		String value = shared.getString("#EXT_ASSERT#", null);

		if (value == null) {
			return new String[] { "", "" };
		}

		// Split drops trailing empty pieces, so "user1#EXT_ASSERT#pw#EXT_ASSERT#" gives {"user1",
		// "pw"}, while an empty password gives a one-element array.
		return value.split("#EXT_ASSERT#");
	}
}
