package com.galsaza.view.pagesmsccontent;

import static com.galsaza.app.TestWAApplication.app;
import static com.galsaza.view.pagesmsccontent.HomeScreen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.galsaza.app.TestWAApplication;
import com.galsaza.command.AlbumDao;
import com.galsaza.device.AlbumInfo;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;
import com.galsaza.view.pagesdevconfig.DeviceScreens;
import com.nie.showbox.R;
import com.views.view.images.roundimage.RotateFrameLayout;
import com.pulltorefresh.library.view.PTRListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The player page (the bottom bar and the sliding-up player) and the current queue, from the
 * start with a stand-in speaker playing a queue of three songs: each control changes the speaker,
 * and the screen shows what the speaker reports.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @After
    public void quiet() {
        HomeScreen.quiet();
    }

    @AfterClass
    public static void stop() {
        TestWAApplication.stopStandIns();
    }

    /**
     * Set by player() or by a test directly; the anonymous callables and the Transport and Channel
     * classes read it, so it must be assigned before any await that uses them.
     */
    private HomeScreen home;

    /** The home screen with the speaker playing One, Two, Three, the player open as the device page's Back opens it. */
    private HomeScreen player() {
        // The queue is set on the speaker before the HomeScreen is built, so the app finds the
        // three songs playing from the start.
        HomeScreen.playing(TestWAApplication.speaker(0), "One", "Two", "Three");
        home = new HomeScreen();
        home.view(R.id.vback).performClick();
        // Ready when the pager is on page 1, the sliding panel is expanded and the player shows
        // "One", the first track.
        await("the player open", new Callable<Boolean>() {
            public Boolean call() {
                return home.pager().getCurrentItem() == 1 && !home.playerPage().panelCollapsed
                        && "One".contentEquals(home.playerText(R.id.vsong_name));
            }
        });
        return home;
    }

    @Test
    public void playPauseTogglesTheSpeakerAndTheButtonsFollowIt() {
        player();
        // The play button's drawable mirrors the transport state: "cvtplay" while playing,
        // "cvtpaused" after the pause.
        assertEquals(R.drawable.select_icon_playtrl_cvtplay, HomeScreen.background(home.playerView(R.id.vsong_play)));
        home.playerView(R.id.vsong_play).performClick();
        await("the speaker paused", new Transport("PAUSED_PLAYBACK"));
        assertEquals(R.drawable.select_icon_playtrl_cvtpaused, HomeScreen.background(home.playerView(R.id.vsong_play)));
        // The bottom bar has its own play button; tapping it resumes the speaker, and its drawable
        // is checked separately from the player's.
        home.playerPage().playButton.performClick();
        await("the speaker playing (bottom bar)", new Transport("PLAYING"));
        assertEquals(R.drawable.select_icon_mymusic_play, HomeScreen.background(home.playerPage().playButton));

        // A pause made at the speaker, not through the app, must still reach both buttons, which
        // is why the wait checks the two drawables together.
        home.speaker.pause(); // paused at the speaker
        await("both buttons show the pause", new Callable<Boolean>() {
            public Boolean call() {
                return HomeScreen.background(home.playerView(R.id.vsong_play)) == R.drawable.select_icon_playtrl_cvtpaused
                        && HomeScreen.background(home.playerPage().playButton) == R.drawable.select_icon_mymusic_pause;
            }
        });
    }

    @Test
    public void tracksThatChangeUnderAboutAndThePresetListShowWhenTheHomeScreenReturns() {
        // Five songs, because each pass below skips two tracks: from One, the About screen ends on
        // Three and the preset list on Five.
        HomeScreen.playing(TestWAApplication.speaker(0), "One", "Two", "Three", "Four", "Five");
        home = new HomeScreen();
        int[] entries = {R.string.dev_information, R.string.dev_recept};
        Class<?>[] screens = {AboutDeviceActivity.class, DeviceContentActivity.class};
        String[] reached = {"Three", "Five"};
        for (int i = 0; i < entries.length; i++) {
            // The cover shown before the screen opens is kept so the wait can prove a new drawable
            // arrived and not merely that one exists.
            final Object before = home.playerPage().albumCover.getDrawable();
            // The settings button of the first device row opens a popup menu; the entry is picked
            // from that popup by its text.
            View settings = ((ListView) home.view(R.id.vdslv)).getChildAt(0).findViewById(R.id.vmenu_setting_device);
            settings.performClick();
            PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
            DeviceScreens.tap(menu.getContentView(), home.activity.getString(entries[i]));
            Activity screen = TestWAApplication.awaitForeground(screens[i].asSubclass(Activity.class));
            for (int step = 0; step < 2; step++) {
                home.speaker.next();
                // The 1.5 second run after each next gives the new track's cover time to load
                // while the other screen is still in front.
                TestWAApplication.run(1500); // the new track's cover arrives while the screen is open
            }
            // The track changes must not have closed the screen, so it is still the foreground
            // activity before Back is pressed.
            assertEquals(screen, TestWAApplication.foreground());
            screen.onBackPressed();
            TestWAApplication.awaitForeground(MusicContentPagersActivity.class);
            final String title = reached[i];
            await("the player and the bottom bar showing " + title + " with its cover", new Callable<Boolean>() {
                public Boolean call() {
                    return title.contentEquals(home.playerText(R.id.vsong_name))
                            && home.playerPage().singerView.getText().toString().endsWith(" - " + title)
                            && home.playerPage().albumCover.getDrawable() instanceof BitmapDrawable
                            && home.playerPage().albumCover.getDrawable() != before;
                }
            });
        }
    }

    @Test
    public void nextAndPreviousStepThroughTheQueueAndTheTrackShows() {
        player();
        assertEquals("Artist 1", home.playerText(R.id.vsinger_name));
        assertEquals("Album 1", home.playerText(R.id.vsong_album));
        assertEquals(home.speaker.name, home.playerText(R.id.vtitle));
        home.playerView(R.id.vsong_next).performClick();
        home.awaitSong("Two");
        assertEquals(1, home.speaker.index);
        assertEquals("Artist 2", home.playerText(R.id.vsinger_name));
        assertEquals("Album 2", home.playerText(R.id.vsong_album));
        // The bottom bar joins artist and title with " - ", so track 2 reads "Artist 2 - Two".
        assertEquals("Artist 2 - Two", home.playerPage().singerView.getText().toString());
        home.playerView(R.id.vsong_prev).performClick();
        home.awaitSong("One");
        assertEquals(0, home.speaker.index);
    }

    @Test
    public void seekBarMovesTheSpeakerAndFollowsItsProgress() {
        player();
        final SeekBar bar = (SeekBar) home.playerView(R.id.vseek_time);
        // The bar's maximum is the track length in seconds: 200 seconds is 3 minutes 20, shown as
        // "03:20".
        assertEquals(200, bar.getMax());
        assertEquals("03:20", home.playerText(R.id.vsong_timetotal));
        home.speaker.seek(120);
        await("the bar at the speaker's position", new Callable<Boolean>() {
            public Boolean call() {
                // The range 120 to 129 allows for the speaker to keep playing while the wait
                // polls.
                return bar.getProgress() >= 120 && bar.getProgress() < 130;
            }
        });
        assertTrue(home.playerText(R.id.vsong_timetick).startsWith("02:"));
        // Dragging the bar to 50 moves the speaker to between 50 and 54 seconds, and the elapsed
        // time then starts with "00:5".
        HomeScreen.drag(bar, 50);
        await("the speaker at 0:50", new Callable<Boolean>() {
            public Boolean call() {
                return home.speaker.elapsed() >= 50 && home.speaker.elapsed() < 55;
            }
        });
        assertTrue(home.playerText(R.id.vsong_timetick).startsWith("00:5"));
    }

    @Test
    public void volumeBarSetsTheSpeakersVolumeAndFollowsIt() {
        player();
        // The more button toggles the volume box; the second tap near the end hides it again.
        home.playerView(R.id.vsong_more).performClick();
        final SeekBar bar = (SeekBar) home.playerView(R.id.vseek_vol);
        final View box = home.playerView(R.id.vvolbox);
        final View header = home.playerView(R.id.vheader);
        await("the volume bar shown where the header was", new Callable<Boolean>() {
            public Boolean call() {
                // The box is in place when its top is at 0 and the header's bottom is at or above
                // 0, meaning the box now fills the header's place.
                return bar.isShown() && bar.getHeight() > 0 && box.getTop() == 0 && header.getBottom() <= 0;
            }
        });
        // The bar opens at the speaker's starting volume of 30.
        assertEquals(30, bar.getProgress());
        HomeScreen.drag(bar, 70);
        await("the speaker at 70", new Callable<Boolean>() {
            public Boolean call() {
                return home.speaker.volume == 70;
            }
        });
        home.speaker.setVolume(20);
        await("the bar at 20", new Callable<Boolean>() {
            public Boolean call() {
                return bar.getProgress() == 20;
            }
        });
        home.playerView(R.id.vsong_more).performClick();
        assertFalse(bar.isShown());
    }

    @Test
    public void channelBarCyclesTheSpeakersChannelAndFollowsIt() {
        player();
        // Starting from channel 0 makes the taps below predictable: each tap moves the speaker on
        // by one, 0 to 1, then 1 to 2.
        home.speaker.setChannel(0);
        await("the app knows the channel", new Callable<Boolean>() {
            public Boolean call() {
                return app().selectedDevice.playerStatus.getChannel() == 0;
            }
        });
        // the bar is hidden in the player (bindViews); the channel moves with it all the same
        home.playerView(R.id.vchannel_bar).performClick();
        await("the speaker on channel 1", new Channel(1));
        assertEquals(R.drawable.ic_sortview_channel1, HomeScreen.image(home.playerView(R.id.vchannel_bar)));
        home.playerView(R.id.vchannel_bar).performClick();
        await("the speaker on channel 2", new Channel(2));
        home.speaker.setChannel(0);
        await("the bar shows channel 0", new Callable<Boolean>() {
            public Boolean call() {
                return HomeScreen.image(home.playerView(R.id.vchannel_bar)) == R.drawable.ic_sortview_channel0;
            }
        });
    }

    @Test
    public void playModeCyclesTheSpeakersLoopModeAndFollowsIt() {
        player();
        // From loop mode 0 the three taps step the speaker through 2, 1 and back to 0, so the mode
        // cycles with a period of three.
        home.speaker.setLoopMode(0);
        int[] modes = {2, 1, 0};
        for (final int mode : modes) {
            home.playerView(R.id.vsong_mode).performClick();
            await("loop mode " + mode, new Callable<Boolean>() {
                public Boolean call() {
                    return home.speaker.loopMode == mode;
                }
            });
        }
        // Mode 2 set at the speaker shows the shuffle drawable on the mode button.
        home.speaker.setLoopMode(2);
        await("the shuffle icon", new Callable<Boolean>() {
            public Boolean call() {
                return HomeScreen.background(home.playerView(R.id.vsong_mode)) == R.drawable.select_icon_playtrl_cvtshuffle;
            }
        });
    }

    @Test
    public void favouriteKeepsThePlayingSongAndTheIconFollows() {
        player();
        View keep = home.playerView(R.id.vkeep);
        // The favourite icon is "icon_favorite_f" when the playing song is not kept and
        // "icon_favorite_p" when it is.
        assertEquals(R.drawable.icon_favorite_f, HomeScreen.image(keep));
        keep.performClick();
        assertEquals(R.drawable.icon_favorite_p, HomeScreen.image(keep));
        assertEquals("[One]", favourites().toString());
        home.playerView(R.id.vsong_next).performClick();
        home.awaitSong("Two");
        // The icon follows the playing track: Two is not a favourite, and going back to One shows
        // it kept again.
        assertEquals(R.drawable.icon_favorite_f, HomeScreen.image(keep));
        home.playerView(R.id.vsong_prev).performClick();
        home.awaitSong("One");
        assertEquals(R.drawable.icon_favorite_p, HomeScreen.image(keep));
        keep.performClick();
        assertEquals(R.drawable.icon_favorite_f, HomeScreen.image(keep));
        // A second tap on the same song removes it, leaving the favourites folder empty.
        assertEquals("[]", favourites().toString());
    }

    @Test
    public void songListDialogListsTheQueueAndPlaysTheTappedSong() {
        player();
        home.playerView(R.id.vsong_list).performClick();
        // The song list opens as a popup window, found as the last popup the application showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        final ListView list = (ListView) popup.getContentView().findViewById(R.id.vlist);
        await("the queue listed", new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 3;
            }
        });
        assertEquals("[One, Two, Three]", HomeScreen.texts(list, R.id.vsong_name).toString());
        // Tapping row 2 plays the third song, index 2 in the speaker's queue.
        HomeScreen.tap(list, 2);
        home.awaitSong("Three");
        assertEquals(2, home.speaker.index);
    }

    @Test
    public void songListDialogDeletesThePlayingLastSong() {
        player();
        // Two nexts put the speaker on Three, the last song, so the deleted row is the playing
        // one.
        home.speaker.next();
        home.speaker.next();
        home.awaitSong("Three");
        home.playerView(R.id.vsong_list).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final ListView list = (ListView) popup.getContentView().findViewById(R.id.vlist);
        await("the queue listed", new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 3;
            }
        });
        View row = list.getChildAt(2);
        // The list's screen position is added to the coordinates and then taken off again by
        // offsetLocation, so the events reach the list in its own coordinates.
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        // The swipe starts three quarters across the row, at its vertical middle.
        float x = row.getLeft() + row.getWidth() * 0.75f, y = row.getTop() + row.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) { // a swipe to the left across half the row
            // The down event is at x; move and up are half a row width to the left, 50 ms apart,
            // so for a 400 pixel row the finger goes from 300 to 100.
            MotionEvent e = MotionEvent.obtain(0, 50 * i, actions[i], at[0] + x - (i == 0 ? 0 : row.getWidth() / 2f), at[1] + y, 0);
            e.offsetLocation(-at[0], -at[1]);
            list.dispatchTouchEvent(e);
        }
        TestWAApplication.run(500); // the delete button slides out
        row.findViewById(123456).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        await("the song gone from the speaker and the list", new Callable<Boolean>() {
            public Boolean call() {
                // Both counts must drop to 2: the speaker's queue and the list's adapter.
                return home.speaker.queue.tracks.size() == 2 && list.getAdapter().getCount() == 2;
            }
        });
        assertEquals("[One, Two]", HomeScreen.texts(list, R.id.vsong_name).toString());
    }

    @Test
    public void queuePageListsTheSpeakersQueueAndPlaysTheTappedSong() {
        player();
        home.key(KeyEvent.KEYCODE_BACK); // closes the player over the queue
        final MenuContentFragment queue = (MenuContentFragment) home.content();
        final ListView list = ((PTRListView) queue.getView().findViewById(R.id.vlist)).getRefreshableView();
        await("the queue listed", new Callable<Boolean>() {
            public Boolean call() {
                // The adapter count includes the list's header views, so they are subtracted to
                // count songs only.
                return list.isShown() && list.getAdapter().getCount() - list.getHeaderViewsCount() == 3;
            }
        });
        assertEquals("[One, Two, Three]", HomeScreen.texts(list, R.id.vsong_name).toString());
        // Song 1 becomes a child index by adding the headers and taking off the first visible
        // position: with one header and the top visible, that is child 2.
        list.getChildAt(1 - list.getFirstVisiblePosition() + list.getHeaderViewsCount()).performClick();
        home.awaitSong("Two");
        assertEquals(1, home.speaker.index);
        home.playerPage().footer.performClick(); // the bottom bar opens the player again
        await("the player open", new Callable<Boolean>() {
            public Boolean call() {
                return !home.playerPage().panelCollapsed;
            }
        });
    }

    @Test
    public void coverShowsTheSongsAlbumArt() {
        player();
        // The player's cover is a round image inside a rotating frame; the bottom bar has a
        // separate album cover view.
        final RotateFrameLayout frame = (RotateFrameLayout) home.playerView(R.id.vrotate_frame);
        await("the album art on the player and the bottom bar", new Callable<Boolean>() {
            public Boolean call() {
                return frame.getRoundImageView().getDrawable() instanceof BitmapDrawable
                        && home.playerPage().albumCover.getDrawable() instanceof BitmapDrawable;
            }
        });
        final Bitmap one = ((BitmapDrawable) frame.getRoundImageView().getDrawable()).getBitmap();
        assertEquals(200, one.getWidth());
        assertTrue(frame.getRoundImageView().getWidth() > 100 && frame.getRoundImageView().getHeight() == frame.getRoundImageView().getWidth());
        home.playerView(R.id.vsong_next).performClick();
        await("the next song's art", new Callable<Boolean>() {
            public Boolean call() {
                Drawable art = frame.getRoundImageView().getDrawable();
                // The covers are told apart by the colour of their top-left pixel, so the next
                // song's cover must differ there from the first.
                return art instanceof BitmapDrawable && ((BitmapDrawable) art).getBitmap().getPixel(0, 0) != one.getPixel(0, 0);
            }
        });
    }

    /**
     * Titles of the albums stored in the HomeScreen.FAVOURITES folder, read through AlbumDao, in
     * the order it returns them.
     */
    private static List<String> favourites() {
        List<String> titles = new ArrayList<String>();
        for (AlbumInfo album : new AlbumDao().getAlbumsInFolder(HomeScreen.FAVOURITES)) {
            titles.add(album.title);
        }
        return titles;
    }

    /**
     * Condition that holds once the speaker reports the given transport state, such as "PLAYING"
     * or "PAUSED_PLAYBACK".
     */
    class Transport implements Callable<Boolean> {
        final String state;

        Transport(String state) {
            this.state = state;
        }

        public Boolean call() {
            return home.speaker.transport().equals(state);
        }
    }

    /**
     * Condition that holds once the speaker's channel equals the given number.
     */
    class Channel implements Callable<Boolean> {
        final int channel;

        Channel(int channel) {
            this.channel = channel;
        }

        public Boolean call() {
            return home.speaker.channel == channel;
        }
    }
}
