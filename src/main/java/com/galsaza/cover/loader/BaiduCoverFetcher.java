/*
 * Looks up a cover image URL on a remote music search service from an AlbumInfo's title and
 * artist. findCover first searches songs by the cleaned title. It takes the first hit whose artist
 * name contains the cleaned artist, then requests that song's play info and reads its picture
 * fields. When there is no song id, or the play info holds no picture, it falls back to an artist
 * search and the artist's picture. All steps are static, share no state and return null instead of
 * throwing when a request or a JSON parse fails.
 */
package com.galsaza.cover.loader;

import com.galsaza.device.AlbumInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduCoverFetcher{

	/**
	 * A null id goes straight to the artist lookup. Otherwise the artist lookup runs only when the
	 * play request returned text but no picture was read, so a failed request returns null with no
	 * fallback.
	 */
	private static String fetchCoverBySongId(AlbumInfo info,String songId){
		String cover = null;
		if(songId==null){
			cover = searchArtistCover(info);
			return cover;
		}
		String url = String.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.song.play&songid=%s",songId);
		
		String result = NetUtils.fetchText(url);
		if(result!=null){
			try {
				JSONObject data = new JSONObject(result);
				JSONObject songInfo = data.getJSONObject("songinfo");
				// pic_premium wins over avatar_big when both are present.
				if(songInfo.has("pic_premium")){
					cover = songInfo.getString("pic_premium");
				}else if(songInfo.has("avatar_big")){
					cover = songInfo.getString("avatar_big");
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			
			if(cover==null){
				cover = searchArtistCover(info);
			}
		}
		
		return cover;
	}
	
	
	/**
	 * Each pattern is greedy and cuts from the first opening bracket to the last closing one:
	 * "Hello (Live)" becomes "Hello ", and "A (x) B (y)" becomes "A ".
	 */
	private static String cleanTitle(String title){
		//remove different tags
		
		return title.replaceAll("\\(.*\\)", "").replaceAll("<.*>"	, "").replaceAll("\\[.*\\]"	, "");
		
	}
	
	private static String searchSongId(AlbumInfo info){
		String songId = null;
		String code = cleanTitle(info.title);

		// A title that is blank after cleaning is not searched and yields null.
		if(code.trim().length() == 0 )
			return songId;
		
		String url = null;
		try {
			// The query is UTF-8 encoded, and the trailing timestamp makes each request string
			// differ.
			url = String.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.search.catalogSug&format=json&callback=&query=%s&_=%s",
					URLEncoder.encode(code, "utf-8"), ""+System.currentTimeMillis() );
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}
		
		if(url==null){
			return songId;
		}
		
		String result = NetUtils.fetchText(url);
		if(result!=null){
			
			try {
				
				JSONObject object = new JSONObject(result);
				if(object.has("song")==false)
					return songId;
				
				JSONArray data = new JSONObject(result).getJSONArray("song");
				// Both names are cleaned and upper-cased, so the match ignores case. An artist
				// that cleans to empty matches the first song, since every string contains the
				// empty string.
				String keyName = cleanTitle(info.artist).toUpperCase();			
				
				for(int i=0;i<data.length();i++){
					
					JSONObject item = (JSONObject) data.get(i);
					String nameValue = cleanTitle(item.getString("artistname")).toUpperCase();
					
					if(nameValue!=null && nameValue.contains(keyName)){
						songId = item.getString("songid");
						break;
					}									
				}
								
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return songId;	
		
	}

	private static String searchArtistCover(AlbumInfo info){
		String cover = null;
		String code = cleanTitle(info.artist);
		if(code.trim().length() == 0 )
			return cover;
		
		String url = null;
		try {

			// Here the query is upper-cased, but the name match below compares the cleaned names
			// without changing case, so it is case-sensitive.
			url = String.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.search.catalogSug&format=json&callback=&query=%s&_=%s",
							URLEncoder.encode(code.toUpperCase(), "utf-8"), ""+System.currentTimeMillis());
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}
		
		if(url==null){
			return cover;
		}
		
		
		
		String result = NetUtils.fetchText(url);
		if(result!=null){
			
			String artistId = null;
			try {
				
				JSONObject object = new JSONObject(result);
				if(object.has("artist")==false)
					return cover;
				
				JSONArray data = new JSONObject(result).getJSONArray("artist");

				for(int i=0;i<data.length();i++){
					
					JSONObject item = (JSONObject) data.get(i);
					String nameValue = cleanTitle(item.getString("artistname"));
					if(nameValue!=null && nameValue.contains(code)){
						artistId = item.getString("artistid");
						break;
					}									
				}
								
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// A second request fetches artist info by the matched id, and its picture fields are
			// read in the same order as in the song lookup.
			url = String.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.artist.getInfo&format=json&callback=&tinguid=%s&_=%s",artistId,""+System.currentTimeMillis());
		
			String imgResult = NetUtils.fetchText(url);
			if(imgResult!=null){
				try {
					JSONObject object = new JSONObject(imgResult);
					if(object.has("pic_premium")){
						cover = object.getString("pic_premium");
					}else if(object.has("avatar_big")){
						cover = object.getString("avatar_big");
					}
					
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
				
			}
			
			
		}
		
		return cover;
		
	}

	
	public String findCover(AlbumInfo song) {
		
		if(song!=null){
			String songId = searchSongId(song);
			return fetchCoverBySongId(song,songId);
		}
		return 	null;
	}

}
