/*
 * Finds a cover URL for a song by asking a remote service for the album by its id and, failing
 * that, for the singer by its id. A lookup accepts an answer only when it echoes the requested
 * album id or exactly the song's artist name. Any exception while parsing leaves the result null.
 */
package com.galsaza.cover.loader;

import com.galsaza.device.AlbumInfo;

import org.json.JSONObject;

public class DongtingCoverFetcher {

	static String albumUrlFormat = "http://api.dongting.com/song/album/%s";
	static String singerUrlFormat = "http://api.dongting.com/song/singer/%s?detail=false";

	static String ttpodUrlFormat = "http://lp.music.ttpod.com/pic/down?artist=%s";

	/**
	 * The literal text "null" also counts as missing, not just a null reference.
	 */
	private boolean isMissing(String url){
		return  url == null || url.equals("null");
	}
	private static String fetchAlbumCover(AlbumInfo song) {

		String req = String.format(albumUrlFormat, song.albumId);
		String resp = NetUtils.fetchText(req);
		String result = null;
		try {
			JSONObject json = new JSONObject(resp);
			if (json != null && json.has("data")) {
				JSONObject obj = json.getJSONObject("data");
				if (obj.has("albumId") && obj.getLong("albumId") == song.albumId) {
					result = obj.getString("picUrl");
				}
			}
		} catch (Exception e) {
		}

		return result;
	}

	private static String fetchSingerCover(AlbumInfo song) {
		String req = String.format(singerUrlFormat, song.singerId);
		String resp = NetUtils.fetchText(req);
		String result = null;
		try {
			JSONObject json = new JSONObject(resp);
			if (json != null && json.has("data")) {
				JSONObject data = json.getJSONObject("data");
				// The name comparison is exact and case-sensitive.
				if (data.has("name") && data.getString("name").equals(song.artist)) {
					result = data.getString("picUrl");
				}
			}
		} catch (Exception e) {
		}

		return result;
	}

	public String findCover(AlbumInfo song) {

		String result = fetchAlbumCover(song);
		if(isMissing(result))
		 	result = fetchSingerCover(song);
		
		return result;
	}

}
