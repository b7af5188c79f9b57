/*
 * Opens "SavedConfig.db" at schema version 6 through one lazily created helper and keeps its
 * writable database for all callers. A new database gets seven tables from SqlScripts. An upgrade
 * from any older version drops those tables and recreates them empty, so their rows are lost.
 */
package com.galsaza.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static SQLiteDatabase database;
	private static DatabaseHelper instance;

	private DatabaseHelper(Context context) {
		super(context, "SavedConfig.db", null, 6);
	}

	/**
	 * Only the context from the first call is used; later calls return the cached database and
	 * ignore their argument.
	 */
	public static SQLiteDatabase getDatabase(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context);
			database = instance.getWritableDatabase();
		}
		return database;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("dbhelper", "dbhelper onCreate");
		db.execSQL(SqlScripts.createAliasDeviceSql);
		db.execSQL(SqlScripts.createMusicCollectionSql);
		db.execSQL(SqlScripts.createNetRadioSql);
		db.execSQL(SqlScripts.createAlbumInfoSql);
		db.execSQL(SqlScripts.createMusicFolderSql);

		db.execSQL(SqlScripts.createSearchHistorySql);
		db.execSQL(SqlScripts.createLastPlayedSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("dbhelper", "dbhelper onUpgrade");
		// Each drop uses "if exists", so a table missing from the older schema does not stop the
		// upgrade.
		db.execSQL("drop table  if exists tb_alias_device");
		db.execSQL("drop table  if exists tb_music_collection");
		db.execSQL("drop table if exists  tb_net_radio");
		db.execSQL("drop table  if exists tb_album_info");
		db.execSQL("drop table  if exists tb_music_folder");
		db.execSQL("drop table if exists tb_search_history");
		db.execSQL("drop table if exists tb_last_played");
		db.execSQL(SqlScripts.createAliasDeviceSql);
		db.execSQL(SqlScripts.createMusicCollectionSql);
		db.execSQL(SqlScripts.createNetRadioSql);
		db.execSQL(SqlScripts.createAlbumInfoSql);
		db.execSQL(SqlScripts.createMusicFolderSql);

		db.execSQL(SqlScripts.createSearchHistorySql);
		db.execSQL(SqlScripts.createLastPlayedSql);
	}

}
