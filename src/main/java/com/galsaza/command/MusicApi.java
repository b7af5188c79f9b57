/*
 * Starts HTTP GETs for song, album and playlist searches and for two rank lists, each paired with
 * a callback class from this package that later parses the reply's JSON and hands an AlbumInfo
 * list to a ListListener. The static parsers are shared by those callbacks: the rank callbacks use
 * parseSongs, album and playlist search use parseAlbums and parsePlaylists, and fetchUrl's
 * callback uses parseCamelCaseSongs. The parsers fill most missing fields with defaults rather
 * than failing, and each returns null, not an empty list, for an empty array.
 */
package com.galsaza.command;

import com.galsaza.http.HttpClientHelper;
import com.galsaza.device.AlbumInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.model.ModelUtil;
import org.teleal.cling.support.playlist.source.SourceIds;

/**
 * Builds search and rank requests, each with a timeout value of 15. The parsers turn JSON arrays
 * into AlbumInfo lists tagged with source type SourceIds.localSourceName.
 */
public class MusicApi {
	/**
	 * URLEncoder turns "love song" into "love+song"; the query fills q, then size, then page, so
	 * pageNo 2 and pageSize 20 give size=20&page=2.
	 */
	public static String buildSongSearchUrl(String keyword, int pageNo, int pageSize) {
		keyword = URLEncoder.encode(keyword);
		String url = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s&size=%s&page=%s", keyword, pageSize + "", pageNo + "");
		return url;
	}

	public static void fetchHotRank(ListListener callback) {
		String url = "http://api.tumourmt.itlily.com/rank/hot";
		HttpClientHelper.getWithTimeout(15, url, new HotRankCallback(callback));
	}

	public static void searchAlbums(String keyword, int pageNo, int pageSize, ListListener callback) {
		keyword = URLEncoder.encode(keyword);
		// Here page comes before size; the reply goes through AlbumSearchCallback to parseAlbums.
		String url = String.format("http://so.ard.iyyin.com/albums/search?q=%s&page=%s&size=%s", keyword, pageNo + "", pageSize + "");
		HttpClientHelper.getWithTimeout(15, url, new AlbumSearchCallback(callback));
	}
	
	public static void fetchUrl(String aUrl,ListListener callback) {
		// aUrl is sent as given, without encoding; SongListCallback expects a "data" object
		// holding a "songList" array.
		HttpClientHelper.getWithTimeout(15, aUrl, new SongListCallback(callback));
	}

	public static void fetchNewRank(ListListener callback) {
		String url = "http://api.tumourmt.itlily.com/rank/new";
		// Follows the same path as fetchHotRank: NewRankCallback parses the "data" array with
		// parseSongs.
		HttpClientHelper.getWithTimeout(15, url, new NewRankCallback(callback));
	}

	public static void searchPlaylists(String keyword, int pageNo, int pageSize, ListListener callback) {
		keyword = URLEncoder.encode(keyword);
		String url = String.format("http://so.ard.iyyin.com/s/playlist?q=%s&page=%s&size=%s", keyword, pageNo + "", pageSize + "");

		HttpClientHelper.getWithTimeout(15, url, new PlaylistSearchCallback(callback));
	}
	
	public static void fetchPlaylistUrl(String aUrl, ListListener callback) {
		// aUrl is sent as given; DataListCallback decides how the reply is parsed.
		HttpClientHelper.getWithTimeout(15, aUrl, new DataListCallback(callback));
	}

	public static void searchSongs(String keyword, int pageNo, int pageSize, ListListener callback) {
		String url = buildSongSearchUrl(keyword, pageNo, pageSize);
		// Every search prints its URL to standard output.
		System.out.println(url + "==>searchSongOrSinger");
		HttpClientHelper.getWithTimeout(15, url, new PagedListCallback(callback));
	}
	
	/**
	 * Parses song entries with snake_case keys; the last entry of "url_list" supplies the stream.
	 * Entries without "url_list" or without a url are skipped.
	 */
	static List<AlbumInfo> parseSongs(JSONArray jsonArray) {
		int count;
		// Stays null for an empty array, so callers must accept null for no results.
		List<AlbumInfo> list = null;

		// This call sits outside any try, so a null array throws straight to the caller, which in
		// the rank callbacks ends in onFailure.
		count = jsonArray.length();

		if (count > 0) {
			list = new ArrayList<AlbumInfo>();
		}

		JSONArray urlList;
		JSONObject item, url;

		for (int i = 0; i < count; i++) {
			try {
				item = jsonArray.getJSONObject(i);
				urlList = null;
				try {
					urlList = item.getJSONArray("url_list");
				} catch (Exception e) {
				}

				// An empty "url_list" is dropped the same way as a missing one.
				if (urlList != null && urlList.length() > 0) {
					AlbumInfo info = new AlbumInfo();
					
					try {
						info.artist = item.getString("singer_name");
					} catch (Exception e) {
						info.artist = "UNKNOWN";
					}
					// creator copies artist, including its "UNKNOWN" fallback.
					info.creator = info.artist;
					
					try {
						info.singerId = item.getLong("singer_id");
					} catch (Exception e) {
						info.singerId = 0;
					}
					
					try {
						info.songId = item.getLong("song_id");
					} catch (Exception e) {
						info.songId = 0;
					}
					
					try {
						info.album = item.getString("album_name");
					} catch (Exception e) {
						info.album = "UNKNOWN";
					}
					
					try {
						info.albumId = item.getLong("album_id");
					} catch (Exception e) {
						info.albumId = 0;
					}
					
					try {
						info.title = item.getString("song_name");
					} catch (Exception e) {
						info.title = "UNKNOWN";
					}
					
					try {
						// pick_count is read as text and parsed, so 12 and "12" both give 12;
						// anything Integer.parseInt rejects, such as "1.5", gives 0.
						info.trackNumber = Integer.parseInt(item.getString("pick_count"));
					} catch (Exception e) {
						info.trackNumber = 0;
					}
					
					// Song entries never supply art, and duration starts at 0 so an entry without
					// a readable stream keeps 0.
					info.albumArtUri = "UNKNOWN";
					info.duration = 0;

					url = null;

					try {
						// With three url_list entries this reads index 2; if that element is not
						// an object, url stays null and the entry is still added, its stream
						// fields left unset.
						url = urlList.getJSONObject(urlList.length() - 1);
					} catch (Exception e) {
					}

					if (url != null) {
						try {
							info.playUri = url.getString("url");
						} catch (Exception e) {
							info.playUri = "UNKNOWN";
						}
						// The "UNKNOWN" fallback doubles as the skip signal; continue moves to the
						// next index without adding this entry.
						if (info.playUri.equals("UNKNOWN")) {
							continue;
						}

						try {
							// discNumber carries the stream's bitrate.
							info.discNumber = url.getInt("bitrate");
						} catch (Exception e) {
							info.discNumber = 0;
						}
						
						try {
							info.format = url.getString("format");
						} catch (Exception e) {
							info.format = "UNKNOWN";
						}
						
						try {
							info.typeDescription = url.getString("type_description");
						} catch (Exception e) {
							info.typeDescription = "UNKNOWN";
						}
						
						try {
							info.size = url.getString("size");
						} catch (Exception e) {
							info.size = "0";
						}
						
						try {
							info.type = url.getInt("type");
						} catch (Exception e) {
							info.type = 0;
						}
						
						try {
							String duration = url.getString("duration");
							// The colon form goes through ModelUtil.c and is multiplied by 1000. A plain
							// number is stored unscaled, so "240000" stays 240000.
							if (duration.contains(":")) {
								info.duration = ModelUtil.c(duration) * 1000L;
							} else {
								info.duration = Long.parseLong(duration);
							}
						} catch (Exception e) {
							info.duration = 0;
						}
					}
					
					// Every kept entry gets this source type, whichever fallbacks filled it.
					info.sourceType = SourceIds.localSourceName;
					
					list.add(info);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Parses album entries; "song_ids" is kept as the remark.
	 */
	static List<AlbumInfo> parseAlbums(JSONArray jsonArray) {
		List<AlbumInfo> list = null;

		// A null or empty array yields null rather than an empty list.
		if (jsonArray != null && jsonArray.length() > 0) {
			list = new ArrayList<AlbumInfo>();

			JSONObject item;

			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					item = jsonArray.getJSONObject(i);
					// There is no break inside, so each object entry is added once, with "" for
					// any missing field.
					do {
						AlbumInfo info = new AlbumInfo();
						
						try {
							// Album ids come from "_id", not "album_id" as in the song parsers.
							info.albumId = item.getLong("_id");
						} catch (Exception e) {
							info.albumId = 0;
						}
						
						try {
							info.album = item.getString("name");
						} catch (Exception e) {
							info.album = "";
						}
						
						try {
							info.artist = item.getString("singer_name");
						} catch (Exception e) {
							info.artist = "";
						}
						info.creator = info.artist;
						
						try {
							info.remark = item.getString("song_ids");
						} catch (Exception e) {
							info.remark = "";
						}
						
						try {
							info.publishTime = item.getString("publish_time");
						} catch (Exception e) {
							info.publishTime = "";
						}
						
						try {
							info.albumArtUri = item.getString("pic200");
						} catch (Exception e) {
							info.albumArtUri = "";
						}
						
						info.sourceType = SourceIds.localSourceName;
						
						list.add(info);
					} while (false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	/**
	 * Parses song entries with camelCase keys; the last entry of "urlList" supplies the stream.
	 * A malformed entry stops parsing of the remaining ones.
	 */
	static List<AlbumInfo> parseCamelCaseSongs(JSONArray jsonArray) {
		List<AlbumInfo> list = null;

		if (jsonArray != null && jsonArray.length() > 0) {
			list = new ArrayList<AlbumInfo>();

			JSONObject item, url;

			JSONArray urlList;
			try {

				for (int i = 0; i < jsonArray.length(); i++) {
					item = jsonArray.getJSONObject(i);

					do {
						// getJSONArray throws when "urlList" is absent or not an array, which ends
						// the whole parse; only an empty list reaches the break.
						urlList = item.getJSONArray("urlList");
						if (urlList == null || urlList.length() == 0) {
							break;
						}

						AlbumInfo info = new AlbumInfo();
						try {
							info.songId = item.getLong("songId");
						} catch (Exception e) {
							info.songId = 0;
						}
						
						// has() guards only absence: a present but non-numeric singerId throws and
						// ends the parse, unlike fields read inside try blocks.
						if (item.has("singerId"))
							info.singerId = item.getLong("singerId");
						else
							info.singerId = 0;

						try {
							info.title = item.getString("name");
						} catch (Exception e) {
							info.title = "";
						}

						try {
							info.artist = item.getString("singerName");
						} catch (Exception e) {
							info.artist = "";
						}
						info.creator = info.artist;
						
						try {
							info.album = item.getString("albumName");
						} catch (Exception e) {
							info.album = "";
						}
						
						try {
							info.albumId = item.getLong("albumId");
						} catch (Exception e) {
							info.albumId = 0;
						}
						
						if (urlList != null) {
							// Reads the last stream; a non-object there throws and ends the parse.
							url = urlList.getJSONObject(urlList.length() - 1);
							try {
								info.playUri = url.getString("url");
							} catch (Exception e) {
								info.playUri = "";
							}
							// break leaves the do block, so an entry without a usable url is
							// dropped and the loop goes on.
							if (info.playUri.equals("")) {
								break;
							}
							
							try {
								// The key is "bitRate" here but "bitrate" in the snake_case
								// parsers.
								info.discNumber = url.getInt("bitRate");
							} catch (Exception e) {
								info.discNumber = 0;
							}
							
							try {
								String duration = url.getString("duration");
								// Uses the same rule as parseSongs: a colon form is scaled by
								// 1000, a plain number kept as is.
								if (duration.contains(":")) {
									info.duration = ModelUtil.c(duration) * 1000L;
								} else {
									info.duration = Long.parseLong(duration);
								}
							} catch (Exception e) {
								info.duration = 0;
							}
						}
						
						info.sourceType = SourceIds.localSourceName;

						list.add(info);
					} while (false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * Parses playlist entries; "song_list" is kept as the remark.
	 */
	static List<AlbumInfo> parsePlaylists(JSONArray jsonArray) {
		List<AlbumInfo> list = null;
		if (jsonArray != null && jsonArray.length() > 0) {
			list = new ArrayList<AlbumInfo>();

			JSONObject item;

			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					item = jsonArray.getJSONObject(i);
					do {
						AlbumInfo info = new AlbumInfo();
						
						try {
							// Missing keys default to "", so an entry with no keys still yields an
							// AlbumInfo.
							info.title = item.getString("title");
						} catch (Exception e) {
							info.title = "";
						}
						
						try {
							info.albumArtUri = item.getString("pic_url");
						} catch (Exception e) {
							info.albumArtUri = "";
						}
						
						try {
							info.remark = item.getString("song_list");
						} catch (Exception e) {
							info.remark = "";
						}
						
						info.sourceType = SourceIds.localSourceName;
						
						list.add(info);
					} while (false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}
	
	/**
	 * Parses song entries with snake_case keys and a numeric "pick_count";
	 * the last entry of "url_list" supplies the stream.
	 * A malformed entry stops parsing of the remaining ones.
	 */
	static List<AlbumInfo> parseSnakeCaseSongs(JSONArray jsonArray) {
		List<AlbumInfo> list = null;

		if (jsonArray != null && jsonArray.length() > 0) {
			list = new ArrayList<AlbumInfo>();

			JSONObject item, url;

			JSONArray urlList;
			try {

				for (int i = 0; i < jsonArray.length(); i++) {
					item = jsonArray.getJSONObject(i);

					do {
						// An absent or non-array "url_list" throws and ends the parse; only an
						// empty one is skipped by the break.
						urlList = item.getJSONArray("url_list");
						if (urlList == null || urlList.length() == 0) {
							break;
						}

						AlbumInfo info = new AlbumInfo();
						
						try {
							info.songId = item.getLong("song_id");
						} catch (Exception e) {
							info.songId = 0;
						}

						try {
							info.title = item.getString("song_name");
						} catch (Exception e) {
							info.title = "";
						}

						try {
							info.artist = item.getString("singer_name");
						} catch (Exception e) {
							info.artist = "";
						}
						
						try {
							info.singerId = item.getLong("singer_id");
						} catch (Exception e) {
							info.singerId = 0;
						}
						info.creator = info.artist;
						
						try {
							info.album = item.getString("album_name");
						} catch (Exception e) {
							info.album = "";
						}
						
						try {
							// pick_count is read with getInt here, not parsed from text as in
							// parseSongs; failure gives 0.
							info.trackNumber = item.getInt("pick_count");
						} catch (Exception e) {
							info.trackNumber = 0;
						}
						
						try {
							info.albumId = item.getLong("album_id");
						} catch (Exception e) {
							info.albumId = 0;
						}
						
						if (urlList != null) {
							// As in parseCamelCaseSongs, the last stream is used and a non-object
							// there ends the parse.
							url = urlList.getJSONObject(urlList.length() - 1);
							try {
								info.playUri = url.getString("url");
							} catch (Exception e) {
								info.playUri = "";
							}
							if (info.playUri.equals("")) {
								break;
							}
							
							try {
								// discNumber again holds the bitrate.
								info.discNumber = url.getInt("bitrate");
							} catch (Exception e) {
								info.discNumber = 0;
							}
							
							try {
								String duration = url.getString("duration");
								if (duration.contains(":")) {
									info.duration = ModelUtil.c(duration) * 1000L;
								} else {
									info.duration = Long.parseLong(duration);
								}
							} catch (Exception e) {
								info.duration = 0;
							}
						}
						
						info.sourceType = SourceIds.localSourceName;

						list.add(info);
					} while (false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return list;
	}
}
