/*
 * Reads and writes string values in the private shared preferences file "wifipwd"; getValue
 * returns null for a key that was never set.
 */
package com.galsaza.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStore {

    private Context              context;
    private SharedPreferences preferences;

    public PreferencesStore(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("wifipwd", Context.MODE_PRIVATE);
    }

    public String getValue(String key) {
        return preferences.getString(key, null);
    }

    public void setValue(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is ignored here.
        editor.commit();
    }
}
