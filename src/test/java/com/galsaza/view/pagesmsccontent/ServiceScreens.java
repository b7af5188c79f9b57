package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The home screen with the stand-in speaker selected, and its side menu and content page. */
class ServiceScreens {
    /** From the program's start, once the app has selected the stand-in speaker. */
    final MusicContentPagersActivity home = Browsing.home();

    /** Taps the side menu entry with the key, as the user does. */
    void openMenu(String key) {
        Browsing.tapMenu(home, key);
    }

    /** The screen in the content page. */
    Fragment content() {
        return Browsing.top(home);
    }

    /** Waits until the content page shows a screen of the type, and returns it. */
    <T extends Fragment> T await(Class<T> type) {
        return Browsing.await(home, type);
    }

    /** Runs the app for a while. */
    void run(long millis) {
        com.galsaza.app.TestWAApplication.run(millis);
    }

    static void until(String what, Callable<Boolean> condition) {
        Browsing.await(what, condition);
    }

    /** Waits until the last message shown (a toast) reads text. */
    static void awaitMessage(final String text) {
        until("the message " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(Browsing.toast());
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
