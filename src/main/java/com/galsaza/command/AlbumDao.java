/*
 * Stores AlbumInfo rows in tb_album_info of the application's shared SQLite database, grouped by
 * folder_name. Favorites and stations are two fixed folder names handed to the generic folder
 * methods, so every save, remove and exists check goes through saveToFolder, removeFromFolder and
 * existsInFolder. getAlbumsInFolder rebuilds the objects and rewrites hosts in stored URLs for one
 * source type.
 */
package com.galsaza.command;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.utils.DeviceListUtils;
import com.galsaza.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playlist.source.QueueUtils;

public class AlbumDao {

	SQLiteDatabase database;

	public AlbumDao() {
		// WAApplication.instance and its database must be set before a DAO is built; the reference
		// is kept, so every later query uses this one connection.
		database = WAApplication.instance.database;
	}

	public List<AlbumInfo> getAlbumsInFolder(String folder) {
		// Read once per call, so all rewritten URLs in one result use the same address.
		String ip = NetworkUtils.getLocalIp(WAApplication.instance);
		List<AlbumInfo> list = new ArrayList<AlbumInfo>();
		Cursor cursor;

		// There is no ORDER BY, so row order is SQLite's; an unknown folder gives an empty list,
		// never null.
		cursor = database.rawQuery("select playuri,title,album,creator,artist ,albumarturi ,duration ,source_type ,song_id "
				+ " from tb_album_info where folder_name=?", new String[] { folder });

		while (cursor.moveToNext()) {
			AlbumInfo info = new AlbumInfo();
			info.playUri = cursor.getString(cursor.getColumnIndex("playuri"));
			info.creator = cursor.getString(cursor.getColumnIndex("creator"));
			info.artist = cursor.getString(cursor.getColumnIndex("artist"));
			info.albumArtUri = cursor.getString(cursor.getColumnIndex("albumarturi"));
			info.duration = cursor.getLong(cursor.getColumnIndex("duration"));
			info.album = cursor.getString(cursor.getColumnIndex("album"));
			info.title = cursor.getString(cursor.getColumnIndex("title"));
			info.sourceType = cursor.getString(cursor.getColumnIndex("source_type"));
			info.songId = cursor.getLong(cursor.getColumnIndex("song_id"));

			// Stored URLs of this source point at a host that must be replaced by the current local address
			if (QueueUtils.isRemoteLocalName(info.sourceType)) {
				String songUrl = info.playUri;
				String pic200 = info.albumArtUri;
				songUrl = DeviceListUtils.replaceHostInUrl(ip, songUrl);
				pic200 = DeviceListUtils.replaceHostInUrl(ip, pic200);
				info.playUri = songUrl;
				info.albumArtUri = pic200;
			}

			list.add(info);
		}

		cursor.close();
		return list;
	}

	/**
	 * Moves every row of oldName; if newName already holds rows, the two folders merge.
	 */
	public void renameFolder(String oldName, String newName) {
		database.execSQL("update tb_album_info set folder_name=? where folder_name=?", new Object[] { newName, oldName });
	}

	public boolean existsInFavorites(AlbumInfo info) {
		return existsInFolder(info, "@Favorite5_@_2_@_0Default");
	}
	
	public boolean existsInFolder(AlbumInfo info, String folderName) {

		// All four values must match, so the same title by another artist counts as absent.
		Cursor cursor = database.rawQuery("select id from tb_album_info where  title=? and creator=? and artist=?  and folder_name=? ", new String[] { info.title,
				info.creator, info.artist, folderName });

		int count = cursor.getCount();
		cursor.close();

		return (count != 0);
	}

	public int countInFolder(String folderName) {
		Cursor cursor = database.rawQuery("select id from tb_album_info where folder_name=?", new String[] { folderName });

		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	public boolean saveToFavorites(AlbumInfo info) {
		return saveToFolder(info, "@Favorite5_@_2_@_0Default");
	}
	
	public boolean saveToFolder(AlbumInfo info, String folderName) {
		// A row needs a non-empty title and a non-empty artist or creator: title "X", artist "",
		// creator "Y" is saved and returns true; an empty title returns false and writes nothing.
		boolean ok = (info.title.length() > 0 && (info.artist.length() > 0 || info.creator.length() > 0));
		if (ok) {
			// There is no duplicate check, so saving one track twice adds two rows.
			insertIntoFolder(info, folderName);
		}
		return ok;
	}

	public void removeFromFavorites(AlbumInfo info) {
		removeFromFolder(info, "@Favorite5_@_2_@_0Default");
	}
	
	public void removeFromFolder(AlbumInfo info, String folderName) {
		// Matches title, creator and folder only, so every such row goes, whatever its artist,
		// including duplicates.
		database.execSQL("delete from tb_album_info where   title=? and creator=?   and folder_name=?", new Object[] { info.title, info.creator, folderName });
	}

	public void insertIntoFolder(AlbumInfo info, String folderName) {
		database.execSQL(
						"insert into tb_album_info(playuri ,title, album  ,creator,artist,albumarturi ,duration ,folder_name,source_type, song_id) values(?,?,?,?,?,?,?,?,?,?) ",
						new Object[] { info.playUri, info.title, info.album, info.creator, info.artist, info.albumArtUri, info.duration, folderName, info.sourceType,
								info.songId });
	}
	
	public boolean existsInStations(AlbumInfo info){
		return existsInFolder(info, "@TuneInStation5_@_2_@_0Default");
	}
	
	public boolean saveToStations(AlbumInfo info){
		return saveToFolder(info, "@TuneInStation5_@_2_@_0Default");
	}
	
	public void removeFromStations(AlbumInfo info){
		removeFromFolder(info, "@TuneInStation5_@_2_@_0Default");
	}
}
