package com.galsaza.view.pagesmsccontent;

import static com.galsaza.app.TestWAApplication.awaitActivity;
import static com.galsaza.app.TestWAApplication.awaitForeground;
import static com.galsaza.app.TestWAApplication.foreground;
import static com.galsaza.app.TestWAApplication.awaitSpeakers;
import static com.galsaza.app.TestWAApplication.launch;
import static com.galsaza.app.TestWAApplication.runUntil;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.nie.showbox.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowToast;

/** The home screen with the stand-in speaker selected, and its side menu and content page. */
class ServiceScreens {
    final MusicContentPagersActivity home;

    /** Starts the app and waits until it has selected the stand-in speaker. */
    ServiceScreens() {
        launch();
        home = awaitActivity(MusicContentPagersActivity.class);
        awaitSpeakers(1);
        until("the speaker selected", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return WAApplication.instance.getServiceListener() != null && WAApplication.instance.selectedDevice != null;
            }
        });
        // the device-add screen the start opens on top goes back to the home screen
        if (foreground() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) foreground()).returnToMusicContent();
        }
        awaitForeground(MusicContentPagersActivity.class);
    }

    /** Taps the side menu entry with the key, as the user does. */
    void openMenu(String key) {
        final LeftMenuFragment menu = (LeftMenuFragment) find(LeftMenuFragment.class);
        until("the menu entry " + key, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return menu.menuItems != null && position(menu, key) >= 0;
            }
        });
        int pos = position(menu, key);
        menu.menuListView.performItemClick(menu.menuListView.getChildAt(pos), pos, pos);
    }

    private static int position(LeftMenuFragment menu, String key) {
        for (int i = 0; i < menu.menuItems.size(); i++) {
            if (menu.menuItems.get(i).key.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    private Fragment find(Class<?> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** The screen in the content page. */
    Fragment content() {
        return home.getSupportFragmentManager().findFragmentById(R.id.vfrag);
    }

    /** Waits until the content page shows a screen of the type, and returns it. */
    <T extends Fragment> T await(final Class<T> type) {
        until(type.getSimpleName() + " in the content page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(content()) && content().isResumed() && content().getView() != null;
            }
        });
        return type.cast(content());
    }

    /** Runs the app for a while. */
    void run(long millis) {
        com.galsaza.app.TestWAApplication.run(millis);
    }

    /**
     * Lets the app finish what a play or skip starts (its 5 s playback check, the broadcasts it
     * sends) while the screen is still there.
     */
    void settle() {
        run(6000);
    }

    static void until(String what, Callable<Boolean> condition) {
        runUntil(what, 15000, condition);
    }

    /** Waits until the last message shown (a toast) reads text. */
    static void awaitMessage(final String text) {
        until("the message " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                        && text.equals(String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.vtitle)).getText()));
            }
        });
    }

    /** The texts the screen in the content page shows (its visible text views, in layout order). */
    List<String> texts() {
        List<String> out = new ArrayList<String>();
        if (content() != null && content().getView() != null) {
            collect(content().getView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the screen in the content page shows the text. */
    void awaitText(final String text) {
        until(text + " on the screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts().contains(text);
            }
        });
    }

    static void type(Fragment screen, int id, String text) {
        ((TextView) screen.getView().findViewById(id)).setText(text);
    }

    static void click(Fragment screen, int id) {
        View v = screen.getView().findViewById(id);
        v.performClick();
    }
}
