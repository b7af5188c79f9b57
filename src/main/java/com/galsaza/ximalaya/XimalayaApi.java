/*
 * Builds the 3rd.ximalaya.com request URLs for categories, tags, anchors, albums and tracks, and
 * issues each as a GET through HttpClientHelper with its own callback class. Those callbacks parse
 * the JSON arrays with the static parse methods here and pass the results to the caller's
 * listener, so each public method returns before any result arrives. The parsers share their
 * rules: an empty array yields null rather than an empty list, missing keys fall back to 0 or an
 * empty string, and an element that throws is logged and left out.
 */
package com.galsaza.ximalaya;

import com.galsaza.http.HttpClientHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class XimalayaApi {

	/**
	 * Returns the first run of four digits, a dash, one or two digits, a dash and one or two
	 * digits found anywhere in the string, dropping the text around it; without a match the input
	 * comes back unchanged.
	 */
	private static String extractDate(final String string) {
		Pattern pattern = Pattern.compile("[0-9]{4,4}-[0-9]{1,2}-[0-9]{1,2}");
		Matcher matcher = pattern.matcher(string);
		return matcher.find() ? matcher.group(0) : string;
	}

	/**
	 * Numbers are appended to "" to fill the %s slots; AlbumsCallback parses the reply.
	 */
	public static void getAnchorAlbums(long anchorId,
			int page, int pageSize, final AlbumListener albumListener) {
		String url = String.format(
				"http://3rd.ximalaya.com/zhubo/%s/albums?i_am=%s&page=%s&per_page=%s&uni=xxx",
				anchorId + "", "YOUR_APP_ID", page + "", pageSize + "");
		HttpClientHelper.get(url, new AlbumsCallback(albumListener));
	}

	/**
	 * Fetches one page of hot anchors in a category; AnchorsCallback turns the reply into
	 * CatalogItems.
	 */
	public static void getHotAnchors(long categoryId, int page, int pageSize,
			final CatalogListener catalogListener) {
		String url = String
				.format("http://3rd.ximalaya.com/zhubo_categories/%s/hot_zhubos?i_am=%s&page=%s&per_page=%s&uni=xxx",
						categoryId + "", "YOUR_APP_ID", page + "", pageSize + "");
		HttpClientHelper.get(url, new AnchorsCallback(catalogListener));
	}

	/**
	 * Takes no page parameters; TagsCallback parses the reply.
	 */
	public static void getCategoryTags(long categoryId, final CatalogListener catalogListener) {
		String url = String.format("http://3rd.ximalaya.com/categories/%s/tags?i_am=%s&uni=xxx", categoryId + "", "YOUR_APP_ID");
		HttpClientHelper.get(url, new TagsCallback(catalogListener));
	}

	/**
	 * Uses the same hot_albums endpoint as getCategoryAlbums, narrowed by a tag.
	 */
	public static void getTagAlbums(long categoryId,
			String tag, int page, int pageSize, final AlbumListener albumListener) {
		String url = "";
		try {
			// The tag is URL-encoded as UTF-8, for example a space becomes "+", so any characters
			// can go in the query. Every Java platform must support UTF-8, so the catch is not
			// expected to run.
			url = String
			.format("http://3rd.ximalaya.com/categories/%s/hot_albums?i_am=%s&tag=%s&page=%s&per_page=%s&uni=xxx",
					categoryId + "", "YOUR_APP_ID", URLEncoder.encode(tag, "UTF-8"), page + "",
							pageSize + "");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		HttpClientHelper.get(url, new TagAlbumsCallback(albumListener));
	}

	public static void getCategories(final CatalogListener catalogListener) {
		String url = String.format("http://3rd.ximalaya.com/categories?i_am=%s&uni=xxx", "YOUR_APP_ID");
		HttpClientHelper.get(url, new CategoriesCallback(catalogListener));
	}

	public static void getAlbumTracks(long albumId, int page, int pageSize,
			final AlbumListener albumListener) {
		// The query always sends is_asc=false; TracksCallback reads the tracks nested under the
		// album object.
		String url = String.format("http://3rd.ximalaya.com/albums/%s/tracks?i_am=%s&page=%s&is_asc=false&per_page=%s&uni=xxx", albumId + "", "YOUR_APP_ID", page + "", pageSize + "");
		HttpClientHelper.get(url, new TracksCallback(albumListener));
	}

	public static void getCategoryAlbums(long categoryId, int page,
			int pageSize, final AlbumListener albumListener) {
		String url = String
				.format("http://3rd.ximalaya.com/categories/%s/hot_albums?i_am=%s&page=%s&per_page=%s&uni=xxx", categoryId + "", "YOUR_APP_ID",
						page + "", pageSize + "");
		HttpClientHelper.get(url, new CategoryAlbumsCallback(albumListener));
	}

	/**
	 * Maps uid, nickname and avatar_url_large to id, title and coverUrl.
	 */
	static List<CatalogItem> parseAnchors(JSONArray jsonArray) {
		List<CatalogItem> items = null;
		int length = jsonArray.length();
		// The list is created only for a non-empty array: [] gives null, while [{}] gives one item
		// with default values.
		if (length > 0) {
			items = new ArrayList<CatalogItem>();
		}
		for (int i = 0; i < length; i++) {
			try {
				JSONObject anchorObj = jsonArray.getJSONObject(i);
				CatalogItem item = new CatalogItem();

				if (anchorObj.has("uid")) {
					item.id = anchorObj.getLong("uid");
				} else {
					item.id = 0;
				}

				if (anchorObj.has("nickname")) {
					item.title = anchorObj.getString("nickname");
				} else {
					item.title = "";
				}

				if (anchorObj.has("avatar_url_large")) {
					item.coverUrl = anchorObj.getString("avatar_url_large");
				} else {
					item.coverUrl = "";
				}

				items.add(item);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return items;
	}

	/**
	 * Maps id, title, cover_url_large and plays_count to id, title, coverUrl and duration;
	 * last_uptrack_at goes through extractDate into streamUrl.
	 */
	static List<Album> parseAlbums(JSONArray jsonArray) {
		List<Album> albums = null;
		int length = jsonArray.length();
		if (length > 0) {
			albums = new ArrayList<Album>();
		}
		for (int i = 0; i < length; i++) {
			try {
				JSONObject albumObj = jsonArray.getJSONObject(i);
				Album album = new Album();
				
				if (albumObj.has("id")) {
					album.id = albumObj.getLong("id");
				} else {
					album.id = 0;
				}

				if (albumObj.has("title")) {
					album.title = albumObj.getString("title");
				} else {
					album.title = "";
				}
				
				if (albumObj.has("cover_url_large")) {
					album.coverUrl = albumObj.getString("cover_url_large");
				} else {
					album.coverUrl = "";
				}
				
				// Without last_uptrack_at, streamUrl keeps the Album's initial value.
				if (albumObj.has("last_uptrack_at")) {
					album.streamUrl = extractDate(albumObj.getString("last_uptrack_at"));
				}
				
				if (albumObj.has("plays_count")) {
					album.duration = albumObj.getLong("plays_count");
				} else {
					album.duration = 0;
				}

				albums.add(album);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return albums;
	}

	/**
	 * Tracks reuse Album: play_url_64 fills playUri (null without it, so the track lists skip the
	 * track) and created_at feeds the date. The null-on-empty and skip-on-error rules match
	 * parseAlbums.
	 */
	static List<Album> parseTracks(JSONArray jsonArray) {
		List<Album> tracks = null;
		int length = jsonArray.length();
		if (length > 0) {
			tracks = new ArrayList<Album>();
		}
		for (int i = 0; i < length; i++) {
			try {
				JSONObject trackObj = jsonArray.getJSONObject(i);
				Album track = new Album();
				
				if (trackObj.has("id")) {
					track.id = trackObj.getLong("id");
				} else {
					track.id = 0;
				}

				if (trackObj.has("title")) {
					track.title = trackObj.getString("title");
				} else {
					track.title = "";
				}
				
				if (trackObj.has("cover_url_large")) {
					track.coverUrl = trackObj.getString("cover_url_large");
				} else {
					track.coverUrl = "";
				}
				
				if (trackObj.has("play_url_64")) {
					track.playUri = trackObj.getString("play_url_64");
				} else {
					track.playUri = null;
				}
				
				// nickname fills artist, which parseAlbums never sets.
				if (trackObj.has("nickname")) {
					track.artist = trackObj.getString("nickname");
				} else {
					track.artist = "";
				}

				if (trackObj.has("created_at")) {
					track.streamUrl = extractDate(trackObj.getString("created_at"));
				}
				
				if (trackObj.has("plays_count")) {
					track.duration = trackObj.getLong("plays_count");
				} else {
					track.duration = 0;
				}

				tracks.add(track);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tracks;
	}

	/**
	 * Unlike the other parsers, it accepts a null array and returns null for it. It reads only
	 * name and cover_url_large, so id stays 0 for every tag.
	 */
	static List<CatalogItem> parseTags(JSONArray jsonArray) {
		List<CatalogItem> items = null;
		if (jsonArray != null) {
			int length = jsonArray.length();
			if (length > 0) {
				items = new ArrayList<CatalogItem>();
			}
			for (int i = 0; i < length; i++) {
				try {
					JSONObject tagObj = jsonArray.getJSONObject(i);
					CatalogItem item = new CatalogItem();

					if (tagObj.has("name")) {
						item.title = tagObj.getString("name");
					} else {
						item.title = "";
					}

					if (tagObj.has("cover_url_large")) {
						item.coverUrl = tagObj.getString("cover_url_large");
					} else {
						item.coverUrl = "";
					}
					
					item.selected = false;
					
					items.add(item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return items;
	}

	/**
	 * Reads cover_url rather than cover_url_large, along with id and title.
	 */
	static List<CatalogItem> parseCategories(JSONArray jsonArray) {
		List<CatalogItem> items = null;
		int length = jsonArray.length();
		if (length > 0) {
			items = new ArrayList<CatalogItem>();
		}
		for (int i = 0; i < length; i++) {
			try {
				JSONObject catObj = jsonArray.getJSONObject(i);
				CatalogItem item = new CatalogItem();

				if (catObj.has("id")) {
					item.id = catObj.getLong("id");
				} else {
					item.id = 0;
				}

				if (catObj.has("title")) {
					item.title = catObj.getString("title");
				} else {
					item.title = "";
				}

				if (catObj.has("cover_url")) {
					item.coverUrl = catObj.getString("cover_url");
				} else {
					item.coverUrl = "";
				}

				items.add(item);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return items;
	}
}
