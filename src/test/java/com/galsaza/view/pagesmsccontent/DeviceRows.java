package com.galsaza.view.pagesmsccontent;

import static com.galsaza.app.TestWAApplication.app;
import static com.galsaza.app.TestWAApplication.awaitActivity;
import static com.galsaza.app.TestWAApplication.awaitForeground;
import static com.galsaza.app.TestWAApplication.awaitSpeakers;
import static com.galsaza.app.TestWAApplication.launch;
import static com.galsaza.app.TestWAApplication.run;
import static com.galsaza.app.TestWAApplication.runUntil;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.galsaza.adapter.SongItemHolder;
import com.galsaza.device.DeviceItem;
import com.nie.showbox.R;
import com.views.view.dslv.DragSortListView;

import java.util.concurrent.Callable;

import standin.speaker.Speaker;
import standin.speaker.Speakers;

/**
 * What the device page tests do as the user: reach the device page from the program's start, find
 * a speaker's row, lift a row by its handle and drop it on another, slide a volume bar.
 */
class DeviceRows {
    /** The home screen from the program's start with n speakers found, the search screen gone by itself. */
    static MusicContentPagersActivity home(final int speakers) {
        launch();
        MusicContentPagersActivity home = awaitActivity(MusicContentPagersActivity.class);
        awaitSpeakers(speakers);
        final DeviceChooserFragment page = page(home);
        runUntil(speakers + " speakers listed", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.adapter.getCount() == speakers + 3;
            }
        });
        return awaitForeground(MusicContentPagersActivity.class);
    }

    static DeviceChooserFragment page(MusicContentPagersActivity home) {
        return (DeviceChooserFragment) Browsing.find(home, DeviceChooserFragment.class);
    }

    /** A stand-in speaker back on its own: no group, unmasked, as it starts. */
    static void reset(Speaker speaker) {
        speaker.leaveGroup(false);
        synchronized (Speakers.LOCK) {
            speaker.masked = false;
            speaker.build = "release";
            speaker.newVersion = "";
            speaker.essid = "HomeNet";
            speaker.volume = 30;
            speaker.channel = 2;
            speaker.transportState = "STOPPED";
            speaker.queue.tracks.clear();
        }
    }

    /** The list position of a device's row, or -1. */
    static int position(DeviceChooserFragment page, String uuid) {
        for (int i = 0; i < page.adapter.getDevices().size(); i++) {
            if (uuid.equals(page.adapter.getDevices().get(i).uuid)) {
                return i;
            }
        }
        return -1;
    }

    /** The device a row shows, as the adapter holds it. */
    static DeviceItem listed(DeviceChooserFragment page, String uuid) {
        int i = position(page, uuid);
        return i < 0 ? null : page.adapter.getDevices().get(i);
    }

    /** The row the list shows at a position (the adapter's view, inside the list's own frame). */
    static View row(DeviceChooserFragment page, int position) {
        DragSortListView list = page.dragSortListView;
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        return item == null ? null : ((ViewGroup) item).getChildAt(0);
    }

    /** The row showing the speaker, waiting for the list to show it. */
    static View row(final DeviceChooserFragment page, final Speaker speaker) {
        runUntil(speaker.name + "'s row", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int i = position(page, speaker.uuid);
                View row = i < 0 ? null : row(page, i);
                return row != null && row.getTag() instanceof SongItemHolder
                        && speaker.uuid.equals(((SongItemHolder) row.getTag()).title);
            }
        });
        return row(page, position(page, speaker.uuid));
    }

    /** Where a view inside the list lies, in the list's coordinates. */
    static Rect inList(DragSortListView list, View view) {
        Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
        list.offsetDescendantRectToMyCoords(view, r);
        return r;
    }

    /** Lifts the row at from, moves it over the row at to and lets it go there. */
    static void drag(DeviceChooserFragment page, int from, int to) {
        new Drag(page, from).over(to).release();
    }

    /**
     * A finger on the device list: it lifts a row by its handle (a long press, as the page sets the
     * list), moves it until another row lies under it, and lets it go. A row past those shown is
     * reached by holding the lifted row at the list's bottom, which scrolls the rows below up.
     */
    static class Drag {
        final DeviceChooserFragment page;
        final DragSortListView list;
        final View row;
        final int x;
        final long down = SystemClock.uptimeMillis();
        int y;

        Drag(DeviceChooserFragment page, int from) {
            this.page = page;
            list = page.dragSortListView;
            row = row(page, from);
            x = inList(list, row.findViewById(R.id.drag_handle)).centerX();
            y = inList(list, row.findViewById(R.id.drag_handle_title)).centerY();
            touch(list, down, MotionEvent.ACTION_DOWN, x, y);
            run(ViewConfiguration.getLongPressTimeout() + 200);
        }

        Drag over(int to) {
            View target = row(page, to);
            // the lifted row's middle over the target's middle
            int toY = target == null ? list.getHeight() - 1
                    : y + inList(list, target).centerY() - inList(list, row).centerY();
            for (int i = 1; i <= 10; i++) {
                touch(list, down, MotionEvent.ACTION_MOVE, x, y + (toY - y) * i / 10);
                run(50);
            }
            y = toY;
            return this;
        }

        void release() {
            touch(list, down, MotionEvent.ACTION_UP, x, y);
        }
    }

    static void touch(View view, long down, int action, int x, int y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A tap on the speaker's row, on its handle. */
    static void tap(DeviceChooserFragment page, Speaker speaker) {
        DragSortListView list = page.dragSortListView;
        View row = row(page, speaker);
        int x = inList(list, row.findViewById(R.id.drag_handle)).centerX();
        int y = inList(list, row.findViewById(R.id.drag_handle_title)).centerY();
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        run(50);
        touch(list, down, MotionEvent.ACTION_UP, x, y);
    }

    /** Slides a seek bar's thumb to value (of 100) and lets it go. */
    static void slide(View bar, int value) {
        int left = bar.getPaddingLeft();
        int width = bar.getWidth() - left - bar.getPaddingRight();
        int y = bar.getHeight() / 2;
        int x = left + width * value / 100;
        long down = SystemClock.uptimeMillis();
        touch(bar, down, MotionEvent.ACTION_DOWN, left + width / 2, y);
        touch(bar, down, MotionEvent.ACTION_MOVE, (left + width / 2 + x) / 2, y);
        touch(bar, down, MotionEvent.ACTION_MOVE, x, y);
        touch(bar, down, MotionEvent.ACTION_UP, x, y);
    }

    static boolean selected(Speaker speaker) {
        return app().selectedDevice != null && speaker.uuid.equals(app().selectedDevice.uuid);
    }
}
