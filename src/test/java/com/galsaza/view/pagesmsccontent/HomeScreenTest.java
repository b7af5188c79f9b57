package com.galsaza.view.pagesmsccontent;

import static com.galsaza.app.TestWAApplication.activities;
import static com.galsaza.app.TestWAApplication.app;
import static com.galsaza.view.pagesmsccontent.HomeScreen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.galsaza.app.TestWAApplication;
import com.galsaza.view.pagesmsccontent.douban.DoubanLoginFragment;
import com.galsaza.view.pagesmsccontent.e.RefreshableListFragment;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicFragment2;
import com.galsaza.view.pagesmsccontent.pandora.PandoraLoginFragment;
import com.galsaza.view.pagesmsccontent.search.SearchFragment;
import com.galsaza.view.pagesmsccontent.ttpod.TabEntranceFragment;
import com.galsaza.view.pagesmsccontent.xmly.XmlyMainFragment;
import com.nie.showbox.R;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home screen's side menu, its notices and keys, from the start with a stand-in speaker. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Without this, the controllers' timers and the 5 s playback checks begun by one test would
     * keep running after its screens close.
     */
    @After
    public void quiet() {
        HomeScreen.quiet();
    }

    @AfterClass
    public static void stop() {
        TestWAApplication.stopStandIns();
    }

    @Test
    public void eachMenuKeyOpensItsScreenInTheContentFrame() {
        HomeScreen home = new HomeScreen();
        home.openMenu();
        // Eight service keys come first, then the separator and four input keys; this order is
        // what the speaker's default streams and plmSupport produce.
        assertEquals(Arrays.asList("search", "favorite", "music", "TTPod", "pandora", "TuneIn", "douban", "Ximalaya",
                "plm_sperator", "plm_line-in", "plm_bluetooth", "plm_udisk", "plm_optical"), home.menuKeys());
        // the player page's edge beside the menu takes the user to the player page
        home.playerPage().noneTouchView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Touching the edge moves the pager from the menu (item 0) to the player page (item 1).
        assertEquals(1, home.pager().getCurrentItem());
        // Only the keys that open a content screen are listed here; the separator and input keys
        // switch the speaker's mode instead and leave the menu showing.
        Object[][] screens = {{"search", SearchFragment.class}, {"favorite", FavoriteFragment.class},
            {"music", MyMusicFragment2.class}, {"TTPod", TabEntranceFragment.class},
            // the speaker is signed in to neither service, so both open their sign-in page
            {"pandora", PandoraLoginFragment.class}, {"TuneIn", RefreshableListFragment.class},
            {"douban", DoubanLoginFragment.class}, {"Ximalaya", XmlyMainFragment.class}};
        for (final Object[] screen : screens) {
            // The menu is reopened on each pass because the previous tap moved the pager to item
            // 1.
            home.openMenu();
            home.tapMenu((String) screen[0]);
            // A final copy is needed because the anonymous Callable can only capture final locals.
            final HomeScreen h = home;
            await(screen[0] + " opens its screen", new Callable<Boolean>() {
                public Boolean call() {
                    Fragment f = h.content();
                    // The check waits for the fragment to be the expected class, to have built its
                    // view, and for the pager to show the player page. Checking the class alone
                    // could pass before the screen is usable.
                    return ((Class<?>) screen[1]).isInstance(f) && f.getView() != null && h.pager().getCurrentItem() == 1;
                }
            });
            // Menu screens replace the content frame without adding back-stack entries, so Back
            // never steps through earlier menu picks.
            assertEquals(0, home.activity.getSupportFragmentManager().getBackStackEntryCount());
        }
    }

    @Test
    public void inputKeysSwitchTheSpeakersModeAndMarkTheirRow() {
        final HomeScreen home = new HomeScreen();
        home.openMenu();
        String[][] inputs = {{"plm_line-in", "LINE-IN"}, {"plm_bluetooth", "BLUETOOTH"}, {"plm_optical", "OPTICAL"},
            {"plm_udisk", "UDISK"}};
        for (final String[] input : inputs) {
            home.tapMenu(input[0]);
            await("the speaker switched to " + input[1], new Callable<Boolean>() {
                public Boolean call() {
                    return home.speaker.playMedium.equals(input[1]);
                }
            });
            // This gives the menu time to redraw its rows after the mode change before the marks
            // are read.
            HomeScreen.idle();
            for (String[] other : inputs) {
                // menuRow asks the adapter for a fresh row view, so the mark shows the menu's
                // current state rather than a cached row.
                View mark = home.menuRow(other[0]).findViewById(R.id.vswitchmode);
                // Only the active input's row shows the mark. The others are INVISIBLE, not GONE.
                assertEquals(other[0], other == input ? View.VISIBLE : View.INVISIBLE, mark.getVisibility());
            }
            assertEquals("the menu stays", 0, home.pager().getCurrentItem());
        }
        assertEquals("the USB disk plays its own songs", "Morning Walk", home.speaker.currentTrack().title);

        // The switch is made on the speaker's side, which checks that the menu follows changes it
        // did not start itself.
        home.speaker.switchMode("bluetooth"); // at the speaker
        await("the menu marks Bluetooth", new Callable<Boolean>() {
            public Boolean call() {
                return home.menuRow("plm_bluetooth").findViewById(R.id.vswitchmode).getVisibility() == View.VISIBLE
                        && home.menuRow("plm_udisk").findViewById(R.id.vswitchmode).getVisibility() == View.INVISIBLE;
            }
        });
    }

    @Test
    public void menuOffersOnlyTheServicesAndInputsTheSpeakerReports() {
        TestWAApplication.speaker(0).streams = "0x400"; // TTPod
        TestWAApplication.speaker(0).plmSupport = "0x0";
        try {
            HomeScreen home = new HomeScreen();
            home.openMenu();
            // With these values the menu has no separator and no input keys, only the four fixed
            // entries.
            assertEquals(Arrays.asList("search", "favorite", "music", "TTPod"), home.menuKeys());
        } finally {
            TestWAApplication.speaker(0).streams = "0x218c00";
            TestWAApplication.speaker(0).plmSupport = "0x1e";
        }
    }

    @Test
    public void internetNoticeFollowsTheSpeakersInternetAccess() {
        final HomeScreen home = new HomeScreen();
        home.openMenu();
        final View notice = home.menu().getView().findViewById(R.id.vmenu_internet);
        await("the notice hidden while the speaker is online", new Visibility(notice, View.GONE));
        home.speaker.internet = false;
        await("the notice shown", new Visibility(notice, View.VISIBLE));
        home.speaker.internet = true;
        await("the notice hidden again", new Visibility(notice, View.GONE));
    }

    @Test
    public void volumeKeysStepTheSpeakersVolume() {
        final HomeScreen home = new HomeScreen();
        // The test first waits until the app holds 30, so that a key step is measured from a known
        // start.
        home.speaker.setVolume(30);
        await("the app knows the volume", new Callable<Boolean>() {
            public Boolean call() {
                return app().selectedDevice.playerStatus.getVolume() == 30;
            }
        });
        // The screen consumes volume-up and the speaker goes from 30 to 35, a step of 5. The
        // volume bar must also show the new value.
        assertTrue(home.key(KeyEvent.KEYCODE_VOLUME_UP));
        await("the speaker at 35", new SpeakerVolume(home, 35));
        SeekBar bar = (SeekBar) home.activity.findViewById(R.id.volumeView);
        assertTrue(bar.isShown());
        assertEquals(35, bar.getProgress());
        home.key(KeyEvent.KEYCODE_VOLUME_DOWN);
        await("the speaker at 30", new SpeakerVolume(home, 30));
        assertEquals(30, bar.getProgress());
    }

    @Test
    public void backClosesTheOpenPlayerThenTwiceWithinTwoSecondsEndsTheApp() {
        // Playback starts before the HomeScreen is built, so the speaker is already playing when
        // the device page's Back button is pressed. That button opens the player page rather than
        // the menu.
        HomeScreen.playing(TestWAApplication.speaker(0), "One");
        final HomeScreen home = new HomeScreen();
        home.view(R.id.vback).performClick();
        await("the player open", new Callable<Boolean>() {
            public Boolean call() {
                return !home.playerPage().panelCollapsed;
            }
        });
        // Toasts are cleared so the null check below shows that closing the player raises no exit
        // warning.
        ShadowToast.reset();
        assertTrue(home.key(KeyEvent.KEYCODE_BACK));
        await("the player closed", new Callable<Boolean>() {
            public Boolean call() {
                return home.playerPage().panelCollapsed;
            }
        });
        assertEquals(null, HomeScreen.toast());

        // With the player closed, the first Back only warns about exiting.
        assertTrue(home.key(KeyEvent.KEYCODE_BACK));
        assertEquals(home.activity.getString(R.string.app_exit_twice_clicked), HomeScreen.toast());
        // Waiting 2.1 s puts the next press outside the two-second window, so it starts the count
        // again and only warns.
        TestWAApplication.run(2100);
        ShadowToast.reset();
        home.key(KeyEvent.KEYCODE_BACK);
        assertEquals("a press more than 2 s later only warns again",
                home.activity.getString(R.string.app_exit_twice_clicked), HomeScreen.toast());
        assertTrue(app().database.isOpen());
        // This press comes within two seconds of the last, so the app closes every activity and
        // its database.
        home.key(KeyEvent.KEYCODE_BACK);
        HomeScreen.idle();
        assertTrue(activities().isEmpty());
        assertFalse(app().database.isOpen());
    }

    /**
     * A reusable await condition that is true while the view has the given visibility.
     */
    static class Visibility implements Callable<Boolean> {
        final View view;
        final int visibility;

        Visibility(View view, int visibility) {
            this.view = view;
            this.visibility = visibility;
        }

        public Boolean call() {
            return view.getVisibility() == visibility;
        }
    }

    static class SpeakerVolume implements Callable<Boolean> {
        final HomeScreen home;
        final int volume;

        SpeakerVolume(HomeScreen home, int volume) {
            this.home = home;
            this.volume = volume;
        }

        public Boolean call() {
            return home.speaker.volume == volume;
        }
    }
}
