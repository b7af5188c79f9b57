package com.galsaza.view.pagesmsccontent;

import static com.galsaza.app.TestWAApplication.app;
import static com.galsaza.app.TestWAApplication.awaitActivity;
import static com.galsaza.app.TestWAApplication.awaitForeground;
import static com.galsaza.app.TestWAApplication.awaitSpeakers;
import static com.galsaza.app.TestWAApplication.launch;
import static com.galsaza.app.TestWAApplication.runUntil;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nie.showbox.R;
import com.pulltorefresh.library.view.PTRListView;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the browsing tests do as the user: reach the home screen with the stand-in speaker chosen,
 * open a page of the side menu, tap rows, pull a list up, read toasts and dialogs.
 */
public class Browsing {
    /** The home screen from the program's start, once the app has found the speaker and chosen it. */
    public static MusicContentPagersActivity home() {
        launch();
        MusicContentPagersActivity home = awaitActivity(MusicContentPagersActivity.class);
        awaitSpeakers(1);
        await("the speaker chosen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app().selectedDevice != null && app().getServiceListener() != null;
            }
        });
        // the search screen the start opens on top leaves by itself once the speaker is found
        return awaitForeground(MusicContentPagersActivity.class);
    }

    /** Opens a page as the user does: the side menu's entry with that key. */
    public static <T extends Fragment> T open(MusicContentPagersActivity home, String key, Class<T> page) {
        tapMenu(home, key);
        return await(home, page);
    }

    /** Taps the side menu's entry with that key, as the user does. */
    public static void tapMenu(MusicContentPagersActivity home, final String key) {
        final LeftMenuFragment menu = (LeftMenuFragment) find(home, LeftMenuFragment.class);
        await("the menu entry " + key, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return position(menu, key) >= 0;
            }
        });
        int position = position(menu, key);
        menu.menuListView.performItemClick(row(menu.menuListView, position), position, position);
    }

    static int position(LeftMenuFragment menu, String key) {
        for (int i = 0; menu.menuItems != null && i < menu.menuItems.size(); i++) {
            if (key.equals(menu.menuItems.get(i).key)) {
                return i;
            }
        }
        return -1;
    }

    static Fragment find(MusicContentPagersActivity home, Class<?> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** The page on top of the content frame. */
    public static Fragment top(MusicContentPagersActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.vfrag);
    }

    public static <T extends Fragment> T await(MusicContentPagersActivity home, Class<T> page) {
        await(page.getSimpleName() + " on top", new Shown(home, page));
        return page.cast(top(home));
    }

    public static void await(String what, Callable<Boolean> condition) {
        runUntil(what, 15000, condition);
    }

    public static ListView list(Fragment page) {
        View list = page.getView().findViewById(R.id.vlist);
        return list instanceof PTRListView ? ((PTRListView) list).getRefreshableView() : (ListView) list;
    }

    /**
     * The row at a list position (headers count), scrolled into sight. A header is the list's own
     * view wherever the list stands; the list does not scroll to an unselectable one (the
     * pull-to-refresh loading row at the top), but to the first row it can select.
     */
    public static View row(ListView list, int position) {
        list.setSelection(position);
        com.galsaza.app.TestWAApplication.run(50);
        if (position < list.getHeaderViewsCount()) {
            return list.getAdapter().getView(position, null, list);
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Scrolls to the end of the list and pulls it up past its loading row. */
    public static void pullUp(Fragment page) {
        PTRListView ptr = (PTRListView) page.getView().findViewById(R.id.vlist);
        row(ptr.getRefreshableView(), ptr.getRefreshableView().getCount() - 1);
        float x = ptr.getWidth() / 2f;
        float y = ptr.getHeight() / 2f;
        float pull = 3 * 56 * ptr.getResources().getDisplayMetrics().density;
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y - 40, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, y - 40 - pull, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x, y - 40 - pull, 0));
    }

    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null
                : ((TextView) toast.getView().findViewById(R.id.vtitle)).getText().toString();
    }

    /** The preset slots of the dialog open now, or null while none shows them. */
    public static ListView presetSlots() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), ListView.class) : null;
    }

    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the speaker's preset dialog and taps slot n (from 1). */
    public static void pickPresetSlot(int n) {
        await("the preset slots", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return presetSlots() != null && presetSlots().getCount() == 6;
            }
        });
        row(presetSlots(), n - 1).performClick();
    }

    static class Shown implements Callable<Boolean> {
        final MusicContentPagersActivity home;
        final Class<?> page;

        Shown(MusicContentPagersActivity home, Class<?> page) {
            this.home = home;
            this.page = page;
        }

        @Override
        public Boolean call() {
            Fragment f = top(home);
            return page.isInstance(f) && f.isResumed() && f.getView() != null;
        }
    }
}
