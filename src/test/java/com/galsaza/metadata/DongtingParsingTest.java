package com.galsaza.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.galsaza.data.info.AlbumItem;
import com.galsaza.data.list.ItemList;
import com.galsaza.device.PlaylistInfo;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules by which chart, channel and song-list replies become the TTPod screens' rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DongtingParsingTest {

	@Test
	public void songsKeepTheLastStreamAndDropEntriesWithoutStreams() throws Exception {
		List<PlaylistInfo> songs = MusicApi.parseSongs(new JSONArray("["
				+ "{songId:1016,name:'Quiet Rooms',singerName:'Kenji Ota',singerId:6,albumName:'null',albumId:107,pick_count:2640,"
				+ " urlList:[{url:'http://m/1016_128.mp3',bitRate:128,duration:'00:05:12'},"
				+ " {url:'http://m/1016_320.mp3',bitRate:320,duration:'05:12',size:12480000}]},"
				+ "{songId:1017,name:'No streams'}]"));
		assertEquals(1, songs.size());
		PlaylistInfo song = songs.get(0);
		// the parser's own field names: updateTime the song id, author the title, name the singer,
		// cover the album (a literal "null" is no album)
		assertEquals(1016, song.updateTime);
		assertEquals("Quiet Rooms", song.author);
		assertEquals("Kenji Ota", song.name);
		assertEquals("", song.cover);
		assertEquals(107, song.lastPlayed);
		// the stream: artist the url, trackNumber the bit rate, id the duration in ms
		assertEquals("http://m/1016_320.mp3", song.songs.get(0).artist);
		assertEquals(320, song.songs.get(0).trackNumber);
		assertEquals(312000, song.songs.get(0).id);
		assertNull(MusicApi.parseSongs(new JSONArray()));
	}

	@Test
	public void chartsNeedTheirFirstSongsAndListsKeepTheirGroup() throws Exception {
		List<AlbumItem> charts = MusicApi.parseChannels(new JSONArray("["
				+ "{id:201,title:'Hot songs',big_pic_url:'http://m/pic/list/201_480x480.png',"
				+ " songlist:[{singerName:'Anna Berg',songName:'Paper Boats'}]},"
				+ "{id:202,title:'No songs'}]"));
		assertEquals(1, charts.size());
		assertEquals(201, charts.get(0).id);
		assertEquals("Anna Berg", charts.get(0).songs.get(0).name);
		assertEquals("Paper Boats", charts.get(0).songs.get(0).value);
		ItemList lists = MusicApi.parsePlaylists(new JSONArray("["
				+ "{songlist_id:303,songlist_name:'Jazz',parentname:'Genre',quantity:65,pic_url_240_200:'http://m/pic/list/303_240x200.png'}]"));
		assertEquals(303, lists.items.get(0).id);
		assertEquals("Genre", lists.items.get(0).parentName);
		assertEquals(65, lists.items.get(0).quantity);
		assertEquals("http://m/pic/list/303_240x200.png", lists.items.get(0).picUrl240x200);
	}
}
