package com.galsaza.view.pagesmsccontent;

import static com.galsaza.app.TestWAApplication.app;
import static com.galsaza.app.TestWAApplication.awaitActivity;
import static com.galsaza.app.TestWAApplication.awaitForeground;
import static com.galsaza.app.TestWAApplication.awaitSpeakers;
import static com.galsaza.app.TestWAApplication.launch;
import static com.galsaza.app.TestWAApplication.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galsaza.app.TestWAApplication;
import com.galsaza.device.MenuItem;
import com.galsaza.service.DlnaProviderRegistry;
import com.galsaza.view.handlers.PlayControlFragment;
import com.menucontroller.menuviewpager.MenuViewPager;
import com.nie.showbox.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowToast;

import standin.speaker.Queue;
import standin.speaker.Speaker;
import standin.speaker.Track;

/**
 * The home screen as the user reaches it from the start: the app finds the stand-in speaker,
 * the device page chooses it, and the search screen the start opens on top leaves by itself.
 */
class HomeScreen {
    static final String FAVOURITES = "@Favorite5_@_2_@_0Default";

    final Speaker speaker = TestWAApplication.speaker(0);
    final MusicContentPagersActivity activity;

    HomeScreen() {
        launch();
        awaitActivity(MusicContentPagersActivity.class);
        awaitSpeakers(1);
        runUntil("the device page chooses the speaker", 10000, new Callable<Boolean>() {
            public Boolean call() {
                return app().selectedDevice != null;
            }
        });
        activity = awaitForeground(MusicContentPagersActivity.class);
        idle();
    }

    /** Puts a queue of those titles on the speaker and plays its first track, in list loop at volume 30. */
    static void playing(Speaker speaker, String... titles) {
        speaker.setLoopMode(0);
        speaker.setVolume(30);
        Queue q = new Queue("Home list");
        for (int i = 0; i < titles.length; i++) {
            Track t = new Track(titles[i], "Artist " + (i + 1), "Album " + (i + 1), "http://127.0.0.1/" + i + ".mp3", 200);
            t.albumArtUri = "http://api.dongting.com/pic/album/" + titles[i] + ".png";
            q.tracks.add(t);
        }
        speaker.playQueue(q, 0);
    }

    /**
     * Ends what the app still runs in the background before the test host closes the screens, as
     * the end of its process would: the controllers' timers and the 5 s playback checks the app
     * starts after next, previous and a queue pick; then lets the screens take what was already
     * sent to them (the host delivers broadcasts queued before a receiver went away).
     */
    static void quiet() {
        DlnaProviderRegistry.getInstance().clearAll();
        long deadline = System.currentTimeMillis() + 8000;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            while (checking(t) && System.currentTimeMillis() < deadline) {
                t.interrupt();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        TestWAApplication.run(100);
    }

    private static boolean checking(Thread t) {
        for (StackTraceElement frame : t.getStackTrace()) {
            if (frame.getClassName().endsWith(".PlaybackCheckTask")) {
                return true;
            }
        }
        return false;
    }

    static void idle() {
        TestWAApplication.run(50);
    }

    static void await(String what, Callable<Boolean> condition) {
        runUntil(what, 10000, condition);
    }

    MenuViewPager pager() {
        return (MenuViewPager) activity.findViewById(4098);
    }

    LeftMenuFragment menu() {
        return activity.rightFragment;
    }

    SlidingPlayerFragment playerPage() {
        return activity.leftFragment;
    }

    DeviceChooserFragment devices() {
        return activity.settingFragment;
    }

    PlayControlFragment player() {
        return (PlayControlFragment) activity.getSupportFragmentManager().findFragmentById(R.id.vplayctrl);
    }

    /** The page in the content frame of the player page. */
    Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
    }

    /**
     * Opens the side menu: from the device page through its Back button (a speaker that is not
     * playing), else by swiping the pager to its first page; waits for the menu's rows.
     */
    void openMenu() {
        if (pager().getCurrentItem() == 2 && !app().selectedDevice.playerStatus.isPlaying()) {
            view(R.id.vback).performClick();
        } else {
            pager().setCurrentItem(0);
        }
        await("the side menu", new Callable<Boolean>() {
            public Boolean call() {
                return pager().getCurrentItem() == 0 && menu().menuAdapter != null
                        && menu().menuListView.getChildCount() > 0 && menu().menuItems.size() > 3;
            }
        });
    }

    List<String> menuKeys() {
        List<String> keys = new ArrayList<String>();
        for (MenuItem item : menu().menuItems) {
            keys.add(item.key);
        }
        return keys;
    }

    /** The menu's row for that key, as the menu draws it now. */
    View menuRow(String key) {
        ListView list = menu().menuListView;
        return list.getAdapter().getView(menuKeys().indexOf(key), null, list);
    }

    void tapMenu(String key) {
        ListView list = menu().menuListView;
        View row = menuRow(key);
        int position = menuKeys().indexOf(key);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Presses a key on the home screen; whether the screen took it. */
    boolean key(int code) {
        boolean taken = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle();
        return taken;
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.vtitle)).getText().toString();
    }

    /** The view with that id in the sliding-up player. */
    View playerView(int id) {
        return player().getView().findViewById(id);
    }

    String playerText(int id) {
        return ((TextView) playerView(id)).getText().toString();
    }

    void awaitSong(final String title) {
        await("the player showing " + title, new Callable<Boolean>() {
            public Boolean call() {
                return title.equals(playerText(R.id.vsong_name));
            }
        });
    }

    /** The drawable resource a view's background was made from. */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The drawable resource an image view shows. */
    static int image(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** Drags a seek bar's thumb to a value, as a finger does. */
    static void drag(SeekBar bar, int value) {
        float from = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * bar.getProgress() / (float) bar.getMax();
        float to = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * value / (float) bar.getMax();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, to, y, 0));
        idle();
    }

    /** The texts of the view with that id in each row a list shows. */
    static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(((TextView) text).getText().toString());
            }
        }
        return texts;
    }

    /** Taps a row of a list with a finger (down and up in its middle). */
    static void tap(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0);
        MotionEvent up = MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0);
        down.offsetLocation(-at[0], -at[1]);
        up.offsetLocation(-at[0], -at[1]);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        idle();
    }

    /** The view with that id on the device page. */
    View view(int id) {
        return devices().getView().findViewById(id);
    }
}
