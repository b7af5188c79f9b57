/*
 * Two tests build MyMusicScreens with songs in the phone's media store, open the Phone bar and
 * check the lists of MusicTabFragment. They also check the queue that the Speaker object receives
 * when a song is tapped. Shared services stop after the last test.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import static org.junit.Assert.assertEquals;

import com.galsaza.app.TestWAApplication;
import com.nie.showbox.R;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.speaker.Track;

/** My Music, Phone: the scan button, the songs / singers / albums tabs, a song playing on the speaker. */
@RunWith(RobolectricTestRunner.class)
public class PhoneMusicTest {

    @AfterClass
    public static void stopStandIns() {
        TestWAApplication.stopStandIns();
    }

    /**
     * Only Alpha is in the media store at start. Beta is written to storage afterwards, so the
     * first list has one song, and the scan adds the file under its file name.
     */
    @Test
    public void scanAddsNewFilesAndTheTabsListSongsSingersAlbums() throws Exception {
        final MyMusicScreens s = new MyMusicScreens(new String[] {"Alpha", "Ann", "First"});
        MyMusicScreens.storageFile("Beta");
        s.bar("Phone");
        final MusicTabFragment tab = (MusicTabFragment) s.top();
        assertEquals(1, tab.adapter.getCount());

        tab.getView().findViewById(R.id.vmore).performClick();
        MyMusicScreens.until("the scan to list the new file", new Callable<Boolean>() {
            public Boolean call() {
                return tab.adapter.getCount() == 2;
            }
        });
        assertEquals("Alpha", tab.adapter.getItems().get(0).title);
        assertEquals("Beta.mp3", tab.adapter.getItems().get(1).title);

        tab.singerTab.performClick();
        MyMusicScreens.idle();
        assertEquals(2, tab.adapter.getCount());
        tab.specialTab.performClick();
        MyMusicScreens.idle();
        assertEquals(2, tab.adapter.getCount());
        tab.singerTab.performClick();
        MyMusicScreens.idle();
        // The singer rows come in no fixed order, so the one for Ann is found from the first row.
        int ann = "Ann".equals(tab.adapter.getItems().get(0).artist) ? 0 : 1;
        MyMusicScreens.tap(tab.listView, ann);
        LocalMusicDetailsFragment singer = (LocalMusicDetailsFragment) s.top();
        assertEquals(1, singer.adapter.getCount());
        MyMusicScreens.tap(singer.listView, 0);
        MyMusicScreens.until("Alpha playing", new Callable<Boolean>() {
            public Boolean call() {
                return "PLAYING".equals(s.speaker.transportState) && "Alpha".equals(s.speaker.queue.tracks.get(s.speaker.index).title);
            }
        });
    }

    /**
     * The tapped row 1 (Beta) plays while the whole list of two songs goes to the queue. With
     * index 1, (1 + 1) % 2 = 0 is the other song, Alpha. Reading the track's URI returns the bytes
     * storageFile wrote, so the speaker fetches the phone's own file over HTTP.
     */
    @Test
    public void aTappedSongPlaysFromThePhonesOwnServer() throws Exception {
        final MyMusicScreens s = new MyMusicScreens(new String[] {"Alpha", "Ann", "First"}, new String[] {"Beta", "Bob", "Second"});
        s.bar("Phone");
        MusicTabFragment tab = (MusicTabFragment) s.top();
        MyMusicScreens.tap(tab.listView, 1);
        MyMusicScreens.until("Beta playing", new Callable<Boolean>() {
            public Boolean call() {
                return "PLAYING".equals(s.speaker.transportState) && s.speaker.queue.tracks.size() == 2;
            }
        });
        Track playing = s.speaker.queue.tracks.get(s.speaker.index);
        assertEquals("Beta", playing.title);
        assertEquals("Alpha", s.speaker.queue.tracks.get((s.speaker.index + 1) % 2).title);
        InputStream in = new URL(playing.uri).openStream();
        assertEquals("ID3 Beta", new String(in.readAllBytes(), "UTF-8"));
        in.close();
    }
}
