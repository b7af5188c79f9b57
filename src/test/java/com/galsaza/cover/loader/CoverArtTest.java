/*
 * Tests cover art for the playing track under Robolectric, using the test application's speaker
 * and device helpers. One test starts playback of a single song through PlaybackHelper, waits
 * until the first speaker's player status reports it, subscribes to UpdateNotifier for
 * TYPE_UPDATE_COVER events, then asks CoverImageLoader for the current album's bitmap and waits
 * for the event to deliver it. The other calls CoverFetcher.findCoverUrl directly and checks the
 * URL chosen when the album id is known, only the singer id is known, neither is known, and
 * nothing matches.
 */
package com.galsaza.cover.loader;

import static com.galsaza.app.TestWAApplication.device;
import static com.galsaza.app.TestWAApplication.speaker;
import static com.galsaza.view.pagesmsccontent.Browsing.await;
import static com.galsaza.view.pagesmsccontent.Browsing.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.galsaza.app.TestWAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.event.UpdateEvent;
import com.galsaza.event.UpdateNotifier;
import com.galsaza.event.UpdateType;
import com.galsaza.service.PlaybackHelper;

import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.support.playlist.source.SourceIds;

/** Cover art: the picture of what plays now, looked up by album, then singer, then the song. */
@RunWith(RobolectricTestRunner.class)
public class CoverArtTest {
    /**
     * Runs once after all tests in the class, so what TestWAApplication sets up stays in place
     * between the tests.
     */
    @AfterClass
    public static void stop() {
        TestWAApplication.stopStandIns();
    }

    /**
     * Builds a minimal local-source song; albumId and singerId steer the cover lookup, and 0 for
     * both makes findCoverUrl fall back to a song search.
     */
    static AlbumInfo song(String title, String artist, long albumId, long singerId) {
        AlbumInfo song = new AlbumInfo();
        song.title = title;
        song.artist = artist;
        song.albumId = albumId;
        song.singerId = singerId;
        song.sourceType = SourceIds.localSourceName;
        return song;
    }

    @Test
    public void theTrackPlayingNowGetsItsAlbumPicture() {
        home();
        AlbumInfo boats = song("Paper Boats", "Anna Berg", 102, 1);
        boats.playUri = "http://lp.music.ttpod.com/audio/1004_320.mp3";
        // The list holds this one song and playback starts at index 0.
        PlaybackHelper.playSegment("Paper Boats", SourceIds.localSourceName, "", Arrays.asList(boats), 0);
        // Playback is asynchronous, so the test waits until the first speaker's device reports
        // this title as its current album before asking for a cover.
        await("the track playing", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Paper Boats".equals(device(speaker(0)).playerStatus.currentAlbum.title);
            }
        });
        // A one-element array lets the anonymous observer, which can only capture final locals,
        // hand the bitmap back to the test.
        final Bitmap[] cover = new Bitmap[1];
        // The observer is registered before the request, so a cover event that arrives quickly is
        // not missed.
        UpdateNotifier.getInstance().addObserver(new Observer() {
            @Override
            public void update(Observable o, Object event) {
                // Other update types pass through the same notifier and are ignored here.
                if (((UpdateEvent) event).getType() == UpdateType.TYPE_UPDATE_COVER) {
                    cover[0] = (Bitmap) ((UpdateEvent) event).getData();
                }
            }
        });
        // The request is built from the album the device reports, not the local song object, so
        // the lookup uses what the player holds.
        CoverImageLoader.getInstance().requestBitmap(new MusicRequest(device(speaker(0)).playerStatus.currentAlbum));
        await("the cover", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cover[0] != null;
            }
        });
        assertEquals(200, cover[0].getWidth()); // the stand-in's album picture
    }

    @Test
    public void theCoverIsLookedUpByAlbumThenSingerThenSong() {
        // Album id 102 resolves to the album picture; with album 999 and singer 1 the lookup falls
        // back to the singer picture.
        CoverFetcher fetcher = new CoverFetcher();
        assertEquals("http://lp.music.ttpod.com/pic/album/102.png", fetcher.findCoverUrl(song("Paper Boats", "Anna Berg", 102, 1)));
        assertEquals("http://lp.music.ttpod.com/pic/singer/1.png", fetcher.findCoverUrl(song("Paper Boats", "Anna Berg", 999, 1)));
        // neither id known: the song search of the other service, then its song's picture
        assertEquals("http://lp.music.ttpod.com/pic/album/102_500x500.png", fetcher.findCoverUrl(song("Paper Boats", "Anna Berg", 0, 0)));
        // With no ids and no search hit, the lookup yields null.
        assertNull(fetcher.findCoverUrl(song("Nothing", "Nobody", 0, 0)));
    }
}
