package com.galsaza.view.pagesmsccontent;

import static com.galsaza.app.TestWAApplication.app;
import static com.galsaza.app.TestWAApplication.awaitActivity;
import static com.galsaza.app.TestWAApplication.awaitForeground;
import static com.galsaza.app.TestWAApplication.awaitSpeakers;
import static com.galsaza.app.TestWAApplication.foreground;
import static com.galsaza.app.TestWAApplication.launch;
import static com.galsaza.app.TestWAApplication.runUntil;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galsaza.app.TestWAApplication;
import com.galsaza.device.MenuItem;
import com.galsaza.view.handlers.PlayControlFragment;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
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
 * the device page chooses it, and the device-add screen the start opens on top goes back home.
 */
class HomeScreen {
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
        if (foreground() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) foreground()).returnToMusicContent();
        }
        activity = awaitForeground(MusicContentPagersActivity.class);
        idle();
    }

    /** Puts a queue of those titles on the speaker and plays its first track. */
    static void playing(Speaker speaker, String... titles) {
        Queue q = new Queue("Home list");
        for (int i = 0; i < titles.length; i++) {
            q.tracks.add(new Track(titles[i], "Artist " + (i + 1), "Album " + (i + 1), "http://127.0.0.1/" + i + ".mp3", 200));
        }
        speaker.playQueue(q, 0);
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

    /** The menu's row for that key, scrolled into sight. */
    View menuRow(String key) {
        ListView list = menu().menuListView;
        int position = menuKeys().indexOf(key);
        list.setSelection(position);
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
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

    /** The view with that id on the device page. */
    View view(int id) {
        return devices().getView().findViewById(id);
    }
}
