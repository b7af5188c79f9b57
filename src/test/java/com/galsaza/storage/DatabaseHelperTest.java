/*
 * Tests that DatabaseHelper hands out one shared SQLiteDatabase at schema version 6 containing
 * each table in the list, and that tb_search_history stores and returns a row.
 */
package com.galsaza.storage;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

	@Test
	public void opensSavedConfigOnceWithEveryTableTheDaosUse() {
		SQLiteDatabase db = DatabaseHelper.getDatabase(RuntimeEnvironment.getApplication());
		// The second call passes null instead of a context, so it can only succeed by returning
		// the instance opened by the first call.
		assertEquals(db, DatabaseHelper.getDatabase(null));
		assertEquals(6, db.getVersion());
		String[] tables = {"tb_alias_device", "tb_net_radio", "tb_music_collection", "tb_music_folder",
				"tb_album_info", "tb_last_played", "tb_search_history"};
		for (String table : tables) {
			// sqlite_master lists each schema object; a count of 1 for type table and this name
			// means the table exists, and the table name serves as the failure message.
			Cursor c = db.rawQuery("select count(*) from sqlite_master where type='table' and name=?", new String[] {table});
			c.moveToFirst();
			assertEquals(table, 1, c.getInt(0));
			c.close();
		}
		ContentValues row = new ContentValues();
		row.put("search_key", "jazz");
		// search_date is stored as a long, here 42, and read back with getLong.
		row.put("search_date", 42L);
		db.insert("tb_search_history", null, row);
		Cursor c = db.rawQuery("select search_key, search_date from tb_search_history", null);
		c.moveToFirst();
		assertEquals("jazz", c.getString(0));
		assertEquals(42L, c.getLong(1));
		c.close();
	}
}
