/*
 * Exercises the phone-side song lists of My Music under Robolectric. Each test builds
 * MyMusicScreens with the songs ALPHA and BETA and moves between screens with bar and openMyMusic.
 * It then acts on list rows and checks either SQL queries on the app's tables or the state of
 * s.speaker. Work that finishes later is awaited with MyMusicScreens.until, which takes a
 * description and a condition Callable, and idle is called after fragment changes before a new
 * view is read. stopStandIns runs once, after the class's last test.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.app.TestWAApplication;
import com.galsaza.view.pagesmsccontent.FavoriteFragment;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.nie.showbox.R;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.speaker.Queue;
import standin.speaker.Speaker;

/** The song lists: favourites, custom lists, recently played, their batch edit, play next, presets. */
@RunWith(RobolectricTestRunner.class)
public class SongListsTest {
    /**
     * Each array gives one phone song to MyMusicScreens, and the tests match element 0 as the
     * title; with ALPHA passed first, row 0 of the Phone tab is treated as Alpha and row 1 as
     * Beta.
     */
    static final String[] ALPHA = {"Alpha", "Ann", "First"};
    static final String[] BETA = {"Beta", "Bob", "Second"};

    @AfterClass
    public static void stopStandIns() {
        TestWAApplication.stopStandIns();
    }

    @Test
    public void aSongIsAddedToAndRemovedFromTheFavourites() throws Exception {
        MyMusicScreens s = new MyMusicScreens(ALPHA, BETA);
        s.bar("Phone");
        // Favourites are the tb_album_info rows whose folder_name is MyMusicScreens.FAVOURITES, so
        // exactly one Alpha row means the option added it once.
        MyMusicScreens.option(((MusicTabFragment) s.top()).listView, 0, "Add to favourites");
        assertEquals(1, MyMusicScreens.rows("select id from tb_album_info where folder_name=? and title=?", MyMusicScreens.FAVOURITES, "Alpha"));

        // The favourites screen is put in place directly rather than through a bar entry, and idle
        // lets the fragment transaction finish before its view is looked up.
        FragmentUtils.replaceFragment(s.home, R.id.vfrag, new FavoriteFragment(), false);
        MyMusicScreens.idle();
        ListView favourites = (ListView) s.top().getView().findViewById(R.id.vlist);
        // Using the last row finds the newly added song however many rows come before it.
        int last = favourites.getAdapter().getCount() - 1;
        assertEquals("Alpha", ((TextView) favourites.getAdapter().getView(last, null, favourites).findViewById(R.id.vsong_name)).getText().toString());
        // A song already in the favourites must not offer to be added again.
        assertFalse(MyMusicScreens.offers(favourites, last, "Add to favourites", false));
        MyMusicScreens.option(favourites, last, "Remove from favourites");
        // The query has no title filter, so it expects no favourites row at all, not just no Alpha
        // row.
        assertEquals(0, MyMusicScreens.rows("select id from tb_album_info where folder_name=?", MyMusicScreens.FAVOURITES));
    }

    @Test
    public void aCustomListIsMadeFilledOpenedSavedAsPresetAndDeleted() throws Exception {
        final MyMusicScreens s = new MyMusicScreens(ALPHA, BETA);
        s.bar("All songs");
        MyMusicFragment lists = (MyMusicFragment) s.top();
        // In this sequence, the edit click followed by the back click leads to the name entry that
        // enterName fills with Road, and one tb_music_folder row named Road is expected
        // afterwards.
        lists.editButton.performClick();
        lists.backButton.performClick();
        MyMusicScreens.idle();
        MyMusicScreens.enterName("Road");
        assertEquals(1, MyMusicScreens.rows("select id from tb_music_folder where folder_name=?", "Road"));

        s.openMyMusic();
        s.bar("Phone");
        // Row 1 is Beta; the option leads to a list picker whose item 0 is taken to be Road, the
        // only list made so far.
        MyMusicScreens.option(((MusicTabFragment) s.top()).listView, 1, "Add to a list");
        ((MyMusicFragment) s.top()).listView.performItemClick(null, 0, 0);
        MyMusicScreens.idle();
        assertEquals(1, MyMusicScreens.rows("select id from tb_album_info where folder_name=? and title=?", "Road", "Beta"));

        s.openMyMusic();
        s.bar("Road");
        QueueDetailFragment road = (QueueDetailFragment) s.top();
        road.getView().findViewById(R.id.vpreset).performClick();
        MyMusicScreens.presetSlot(2);
        // The preset is stored later, so until waits for slot 2 of the speaker's key mapping to
        // name the list and for the speaker to hold a queue under that same name.
        MyMusicScreens.until("the list stored as preset 2", new Callable<Boolean>() {
            public Boolean call() {
                return s.speaker.keyMapping.contains("<Key2><Name>WiimuCustomList_Road</Name><Source>WiimuCustomList</Source>")
                        && s.speaker.queues.containsKey("WiimuCustomList_Road");
            }
        });

        s.openMyMusic();
        s.bar("All songs");
        lists = (MyMusicFragment) s.top();
        lists.editButton.performClick();
        // Deleting the list in edit mode must also drop its songs, so both the folder table and
        // the song rows under Road are checked.
        lists.listView.getAdapter().getView(0, null, lists.listView).findViewById(R.id.vdel).performClick();
        assertEquals(0, MyMusicScreens.rows("select id from tb_music_folder"));
        assertEquals(0, MyMusicScreens.rows("select id from tb_album_info where folder_name=?", "Road"));
    }

    @Test
    public void recentlyPlayedSongsPlayAndAreBatchAddedAndDeleted() throws Exception {
        final MyMusicScreens s = new MyMusicScreens(ALPHA, BETA);
        s.bar("Phone");
        // Tapping a song plays it and is expected to leave one tb_last_played row for it.
        MyMusicScreens.tap(((MusicTabFragment) s.top()).listView, 0);
        MyMusicScreens.until("Alpha kept as recently played", new Callable<Boolean>() {
            public Boolean call() {
                return MyMusicScreens.rows("select id from tb_last_played where title=?", "Alpha") == 1;
            }
        });
        s.openMyMusic();
        s.bar("Recently played");
        RecentlyPlayedFragment recent = (RecentlyPlayedFragment) s.top();
        assertEquals(1, recent.listView.getAdapter().getCount());
        // The speaker's queue is emptied first, so the size and current title checked below can
        // only come from the replay started by this tap.
        s.speaker.queue.tracks.clear();
        MyMusicScreens.tap(recent.listView, 0);
        MyMusicScreens.until("Alpha played again", new Callable<Boolean>() {
            public Boolean call() {
                return s.speaker.queue.tracks.size() == 2 && "Alpha".equals(s.speaker.queue.tracks.get(s.speaker.index).title);
            }
        });

        recent.getView().findViewById(R.id.vmore).performClick();
        // The batch entry in the more popup is found by its string resource text; because
        // Robolectric only records started activities, the batch screen is built by hand from the
        // recorded intent.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MyMusicScreens.find(menu.getContentView(), TextView.class, s.home.getString(R.string.txt_batch_title)).performClick();
        Intent manage = shadowOf(s.home).getNextStartedActivity();
        ActivityController<TabMusicRecentlyMgtActivity> batch = Robolectric.buildActivity(TabMusicRecentlyMgtActivity.class, manage).setup();
        // Select-all and then add passes the selection to a second activity, whose item 0 is
        // expected to be the favourites; choosing it finishes that activity and adds Alpha there.
        batch.get().findViewById(R.id.vselect_mgt).performClick();
        batch.get().findViewById(R.id.vbtnadded).performClick();
        TabAdd2PlayListMgtActivity target = Robolectric.buildActivity(TabAdd2PlayListMgtActivity.class,
                shadowOf(batch.get()).getNextStartedActivity()).setup().get();
        target.listView.performItemClick(null, 0, 0);
        assertTrue(target.isFinishing());
        assertEquals(1, MyMusicScreens.rows("select id from tb_album_info where folder_name=? and title=?", MyMusicScreens.FAVOURITES, "Alpha"));

        // Pause and resume run the batch screen's lifecycle again before the second select-all,
        // after which remove is expected to leave no tb_last_played rows.
        batch.pause().resume();
        batch.get().findViewById(R.id.vselect_mgt).performClick();
        batch.get().findViewById(R.id.vbtnremove).performClick();
        assertEquals(0, MyMusicScreens.rows("select id from tb_last_played"));
    }

    @Test
    public void playNextPutsTheSongRightAfterTheCurrentTrack() throws Exception {
        final MyMusicScreens s = new MyMusicScreens(ALPHA, BETA);
        // barList index 1 is the USB disk entry; waiting for its count to read 3 means the
        // speaker's tracks are known before the entry is opened.
        MyMusicScreens.until("the USB disk's tracks counted", new Callable<Boolean>() {
            public Boolean call() {
                return ((MyMusicFragment2) s.top()).barList.get(1).count == 3;
            }
        });
        s.bar("USB disk");
        MyMusicScreens.tap(((UsbDiskFragment) s.top()).listView, 0);
        MyMusicScreens.until("the app sees the USB track playing", new Callable<Boolean>() {
            public Boolean call() {
                // The app's own player status, not only the speaker, must show the USB track
                // before the add, so the add sees a playing queue.
                return "Morning Walk".equals(TestWAApplication.device(s.speaker).playerStatus.getCurrentAlbum().title);
            }
        });
        s.openMyMusic();
        s.bar("Phone");
        // Four tracks means the three USB tracks plus Beta, and Beta must sit at the current index
        // plus one, not at the end.
        MyMusicScreens.option(((MusicTabFragment) s.top()).listView, 1, "Add to the queue");
        MyMusicScreens.until("Beta right after the current track", new Callable<Boolean>() {
            public Boolean call() {
                return s.speaker.queue.tracks.size() == 4 && "Beta".equals(s.speaker.queue.tracks.get(s.speaker.index + 1).title);
            }
        });
    }

    @Test
    public void addToTheQueuePutsTheSongInAnEmptyQueue() throws Exception {
        final MyMusicScreens s = new MyMusicScreens(ALPHA, BETA);
        // An empty queue under CURRENT_QUEUE started at index 0 sends the add through the
        // empty-queue case; the result must be a queue holding Beta alone.
        s.speaker.playQueue(new Queue(Speaker.CURRENT_QUEUE), 0);
        s.bar("Phone");
        MyMusicScreens.option(((MusicTabFragment) s.top()).listView, 1, "Add to the queue");
        MyMusicScreens.until("Beta put in the queue", new Callable<Boolean>() {
            public Boolean call() {
                return s.speaker.queue.tracks.size() == 1 && "Beta".equals(s.speaker.queue.tracks.get(0).title);
            }
        });
    }
}
