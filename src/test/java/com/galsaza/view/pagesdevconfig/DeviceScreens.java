package com.galsaza.view.pagesdevconfig;

import static com.galsaza.app.TestWAApplication.app;
import static com.galsaza.app.TestWAApplication.awaitForeground;
import static com.galsaza.app.TestWAApplication.device;
import static com.galsaza.app.TestWAApplication.launch;
import static com.galsaza.app.TestWAApplication.runUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.speaker.Speaker;

/** What the tests of the device screens do as the user: open a screen, tap rows and buttons. */
public final class DeviceScreens {
    private DeviceScreens() {
    }

    /**
     * Opens a device screen as the device row's menus do: the row's speaker becomes the current
     * device, then the screen starts with no extras.
     */
    public static <T extends Activity> T open(Class<T> type, Speaker speaker) {
        awaitDevice(speaker);
        app().currentDevice = device(speaker);
        launch(new Intent(app(), type));
        return awaitForeground(type);
    }

    public static void awaitDevice(final Speaker speaker) {
        runUntil(speaker.name + " found", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return device(speaker) != null;
            }
        });
    }

    /** Taps a row of the list, as the user does (its view built as the list shows it). */
    public static void tapRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
    }

    /** Taps the view showing this text in the tree. */
    public static void tap(View root, String text) {
        TextView view = withText(root, text);
        if (view == null) {
            throw new AssertionError("No view shows " + text);
        }
        view.performClick();
    }

    /** The shown view with this text in the tree, or null. */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type in the tree. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog shown last, once it shows. */
    public static Dialog awaitDialog(String what) {
        runUntil(what + " shown", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The window of the dialog shown last. */
    public static View latestDialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The text of the app's last toast, or null. */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.vtitle)).getText().toString();
    }

    public static void awaitFinished(final Activity activity, long timeoutMillis) {
        runUntil(activity.getClass().getSimpleName() + " closed", timeoutMillis, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing() || activity.isDestroyed();
            }
        });
    }

    public static void awaitText(String what, final TextView view, final String text) {
        runUntil(what + " shows " + text, 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getText().toString().equals(text);
            }
        });
    }
}
