/*
 * Drives My Music, built with no phone songs, against the speaker's own sources: the USB disk
 * entry and the media servers entry. Each test first waits with MyMusicScreens.until for the
 * speaker's data to reach the app, then opens the entry with bar and taps rows. It ends by waiting
 * for the speaker's queue, index and transport state to match what the tap should start.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import static org.junit.Assert.assertEquals;

import com.galsaza.app.TestWAApplication;
import com.galsaza.device.DeviceListManager;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My Music on the speaker's side: its USB disk queue, and the media servers of the network. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerMusicTest {

    @AfterClass
    public static void stopStandIns() {
        TestWAApplication.stopStandIns();
    }

    @Test
    public void aUsbDiskTrackPlaysFromTheSpeakersUsbQueue() throws Exception {
        final MyMusicScreens s = new MyMusicScreens();
        MyMusicScreens.until("the USB disk's tracks counted", new Callable<Boolean>() {
            public Boolean call() {
                // barList index 1 is the USB disk entry; waiting for its count of 3 keeps the
                // adapter check below from running before the tracks are loaded.
                return ((MyMusicFragment2) s.top()).barList.get(1).count == 3;
            }
        });
        s.bar("USB disk");
        UsbDiskFragment usb = (UsbDiskFragment) s.top();
        assertEquals(3, usb.adapter.getCount());
        // Row 2 is the third track; the speaker plays it from its USB queue, so the index must
        // become 2 in that queue.
        MyMusicScreens.tap(usb.listView, 2);
        MyMusicScreens.until("the third USB track playing", new Callable<Boolean>() {
            public Boolean call() {
                return "USBDiskQueue".equals(s.speaker.queue.name) && s.speaker.index == 2 && "PLAYING".equals(s.speaker.transportState);
            }
        });
    }

    @Test
    public void aMediaServersFoldersBrowseAndATrackPlays() throws Exception {
        final MyMusicScreens s = new MyMusicScreens();
        MyMusicScreens.until("the speaker's media server found", new Callable<Boolean>() {
            public Boolean call() {
                // One master device means the speaker's media server has been found; only then
                // does the servers list hold the single entry checked below.
                return DeviceListManager.getInstance().getMasterCount() == 1;
            }
        });
        s.openMyMusic();
        s.bar("Media servers");
        FolderDetailsFragment servers = (FolderDetailsFragment) s.top();
        assertEquals(1, servers.folderAdapter.getCount());
        servers.listView.performItemClick(null, 0, 0);
        MyMusicScreens.idle();
        final MusicDetailFragment root = (MusicDetailFragment) s.top();
        MyMusicScreens.until("the server's folders", new Callable<Boolean>() {
            public Boolean call() {
                return root.adapter.getCount() == 2;
            }
        });
        // Item 0 of the server root must be a container with that name; tapping it opens the
        // folder whose two tracks are awaited next.
        assertEquals("Loopback", root.adapter.getItem(0).asContainer().c());
        root.listView.performItemClick(null, 0, 0);
        MyMusicScreens.idle();
        final MusicDetailFragment folder = (MusicDetailFragment) s.top();
        MyMusicScreens.until("the folder's tracks", new Callable<Boolean>() {
            public Boolean call() {
                return folder.adapter.getCount() == 2;
            }
        });
        // Tapping position 1 queues the folder's two tracks and plays the second, so the title and
        // a URI ending in the second file are checked at the current index.
        folder.listView.performItemClick(null, 1, 1);
        MyMusicScreens.until("the second track playing from a queue of the folder", new Callable<Boolean>() {
            public Boolean call() {
                return s.speaker.queue.tracks.size() == 2 && "Port Eighty".equals(s.speaker.queue.tracks.get(s.speaker.index).title)
                        && s.speaker.queue.tracks.get(s.speaker.index).uri.endsWith("/usb/2.mp3");
            }
        });
    }
}
