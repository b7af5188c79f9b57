/*
 * Checks how MusicApi turns JSON arrays of search results into AlbumInfo rows, running under
 * Robolectric with a plain Application. Each test builds a reply from a lenient JSON literal
 * (unquoted keys, single quotes), passes it to one parse method and asserts on the resulting
 * fields. Entries without a usable stream URL are dropped, and an empty array yields null rather
 * than an empty list.
 */
package com.galsaza.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.galsaza.device.AlbumInfo;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.support.playlist.source.SourceIds;

/**
 * The rules by which the TTPod search replies become rows: songs, albums and song lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TtpodSearchParsingTest {

	@Test
	public void songsTakeTheLastStreamAndDropEntriesWithoutOne() throws Exception {
		// Four entries: the first has two streams, the second none, the third a stream with no
		// url, and the fourth a url whose duration is a bare number; the expected size of 2
		// follows from the middle two being dropped.
		JSONArray reply = new JSONArray("["
				+ "{song_name:'Tidal',singer_name:'Blue Harbor',singer_id:5,song_id:1014,album_name:'Tidal',album_id:106,"
				+ " pick_count:'4870',url_list:[{url:'http://m/1014_128.mp3',bitrate:128,duration:'00:04:26'},"
				+ " {url:'http://m/1014_320.mp3',bitrate:320,format:'mp3',duration:'04:26'}]},"
				+ "{song_name:'No streams'},"
				+ "{song_name:'No url',url_list:[{bitrate:128}]},"
				+ "{song_name:'Millis',url_list:[{url:'http://m/2.mp3',duration:'266000'}]}]");
		List<AlbumInfo> songs = MusicApi.parseSongs(reply);
		assertEquals(2, songs.size());
		AlbumInfo tidal = songs.get(0);
		assertEquals("Tidal", tidal.title);
		assertEquals("Blue Harbor", tidal.artist);
		assertEquals(106, tidal.albumId);
		// pick_count arrives as the string 4870 and is expected as the int 4870 in trackNumber.
		assertEquals(4870, tidal.trackNumber);
		// The 320 stream is the second url_list entry, so the last stream wins over the first, and
		// its bitrate is expected in discNumber.
		assertEquals("http://m/1014_320.mp3", tidal.playUri);
		assertEquals(320, tidal.discNumber);
		// The chosen stream's duration 04:26 is 4*60+26 = 266 s, giving 266000 ms.
		assertEquals(266000, tidal.duration);
		// Search results are tagged with Cling's localSourceName as their source type.
		assertEquals(SourceIds.localSourceName, tidal.sourceType);
		// a plain number is taken as milliseconds already
		assertEquals(266000, songs.get(1).duration);
		// an empty page gives no list at all
		assertNull(MusicApi.parseSongs(new JSONArray()));
	}

	@Test
	public void albumsAndSongListsKeepWhereTheirSongsAre() throws Exception {
		// Album replies take their id from _id and keep the comma-separated song_ids string
		// verbatim in remark.
		AlbumInfo album = MusicApi.parseAlbums(new JSONArray("[{_id:108,name:'Etudes',singer_name:'Kenji Ota',"
				+ "song_ids:'1101,1102',publish_time:'2011-04-01',pic200:'http://m/pic/album/108.png'}]")).get(0);
		assertEquals(108, album.albumId);
		assertEquals("Etudes", album.album);
		assertEquals("1101,1102", album.remark);
		assertEquals("http://m/pic/album/108.png", album.albumArtUri);
		// For a song list, remark holds the song_list URL instead of a list of ids.
		AlbumInfo list = MusicApi.parsePlaylists(new JSONArray("[{title:'Road trip',pic_url:'http://m/pic/list/402.png',"
				+ "song_list:'http://so.ard.iyyin.com/playlist/402'}]")).get(0);
		assertEquals("Road trip", list.title);
		assertEquals("http://so.ard.iyyin.com/playlist/402", list.remark);
		assertNull(MusicApi.parseAlbums(new JSONArray()));
	}

	@Test
	public void listSongsNeedAUrlAndAStreamList() throws Exception {
		// parseCamelCaseSongs reads camelCase keys (songId, urlList, bitRate); the second entry's
		// only url is empty, so it is dropped and one row remains.
		List<AlbumInfo> album = MusicApi.parseCamelCaseSongs(new JSONArray("["
				+ "{songId:1004,name:'Paper Boats',singerName:'Anna Berg',singerId:1,albumName:'Paper Boats',albumId:102,"
				+ " urlList:[{url:'http://m/1004_128.mp3',bitRate:128},{url:'http://m/1004_320.mp3',bitRate:320,duration:'00:03:27'}]},"
				+ "{songId:1005,name:'Empty url',urlList:[{url:''}]}]"));
		assertEquals(1, album.size());
		assertEquals("http://m/1004_320.mp3", album.get(0).playUri);
		// Again the last stream is taken: 00:03:27 is 3*60+27 = 207 s, giving 207000 ms.
		assertEquals(207000, album.get(0).duration);
		// parseSnakeCaseSongs reads the snake_case keys of the first test; 00:04:16 is 256 s,
		// giving 256000 ms, and pick_count 7030 again goes to trackNumber.
		List<AlbumInfo> list = MusicApi.parseSnakeCaseSongs(new JSONArray("["
				+ "{song_id:1006,song_name:'Night Market',singer_name:'The Lanterns',pick_count:'7030',"
				+ " url_list:[{url:'http://m/1006_320.mp3',bitrate:320,duration:'00:04:16'}]}]"));
		assertEquals("Night Market", list.get(0).title);
		assertEquals(7030, list.get(0).trackNumber);
		assertEquals(256000, list.get(0).duration);
	}
}
