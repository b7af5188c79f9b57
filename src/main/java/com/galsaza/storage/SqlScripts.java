/*
 * Holds the CREATE TABLE statements that DatabaseHelper runs when the database is created and
 * after each upgrade's drops. Every statement uses "if not exists", so running it against an
 * existing table leaves that table and its columns as they are. For that reason schema changes
 * rely on the drops in onUpgrade.
 */
package com.galsaza.storage;

public class SqlScripts {
	public static String createAliasDeviceSql = "create table if not exists "
			+ "tb_alias_device(" + "id int  auto_increment primary key,"
			+ " devname text," + " devuuid  text," + " devssid  text" + " );";

	public static String createNetRadioSql = "create table if not exists "
			+ "tb_net_radio("
			+ "id int auto_increment primary key,"
			+ "isKept int,"
			+ "isPlaying int ,"
			+ "soundName text,"
			+ "soundUrl text,"
			+ "invalid text,deviceName text "
			+ ")";

	public static String createMusicCollectionSql = "create table if not exists "
			+ "tb_music_collection(" + "id int  auto_increment primay key,"
			+ "playuri text" + ");";

	public static String createMusicFolderSql = "create table if not exists "
			+ "tb_music_folder(" + "id int auto_increment primary key ,"
			+ "folder_name text " + ")";

	public static String createAlbumInfoSql = "create table if not exists "
			+ "tb_album_info(" + "id int auto_increment primary key,"
			+ "playuri text," + "title  text," + "album  text,"
			+ "creator text," + "artist text," + "albumarturi text,"
			+ "duration long ," + "folder_name text ,"
			+ "source_type  text ," + "song_id long" + ")";

	/**
	 * Same columns as tb_album_info, except that song_id is replaced by first_played_time.
	 */
	public static String createLastPlayedSql = "create table if not exists "
			+ "tb_last_played(" + "id int auto_increment primary key,"
			+ "playuri text," + "title  text," + "album  text,"
			+ "creator text," + "artist text," + "albumarturi text,"
			+ "duration long ," + "folder_name text ,"
			+ "source_type  text ," + "first_played_time long" + ")";

	public static String createSearchHistorySql = "create table if not exists "
			+ "tb_search_history(" + "id int auto_increment primary key,"
			+ "search_key text," + "search_date long" + ")";

}
