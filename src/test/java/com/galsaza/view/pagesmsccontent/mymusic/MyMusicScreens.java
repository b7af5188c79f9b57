package com.galsaza.view.pagesmsccontent.mymusic;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.app.TestWAApplication;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumCache;
import com.galsaza.service.DlnaProviderRegistry;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.nie.showbox.R;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.speaker.Speaker;

/**
 * The phone as My Music sees it (songs on its storage and in its media store) and the steps a
 * user takes on the My Music screens.
 */
class MyMusicScreens {
    static final String FAVOURITES = "@Favorite5_@_2_@_0Default";

    final Speaker speaker = TestWAApplication.speaker(0);
    MusicContentPagersActivity home;

    /** Puts the songs (title, artist, album) on the phone, starts the app and opens My Music. */
    MyMusicScreens(String[]... songs) throws Exception {
        Robolectric.setupContentProvider(PhoneMediaStore.class, "media");
        for (String[] song : songs) {
            File file = storageFile(song[0]);
            ContentValues row = new ContentValues();
            row.put(MediaStore.Audio.Media.TITLE, song[0]);
            row.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
            row.put(MediaStore.Audio.Media.ARTIST, song[1]);
            row.put(MediaStore.Audio.Media.ALBUM, song[2]);
            row.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        }
        TestWAApplication.launch();
        TestWAApplication.awaitActivity(MusicContentPagersActivity.class);
        TestWAApplication.awaitSpeakers(1);
        // the search screen the start opens on top leaves by itself once the speaker is found
        home = TestWAApplication.awaitForeground(MusicContentPagersActivity.class);
        selectSpeaker();
        TestWAApplication.runUntil("the phone's songs loaded", 10000, new Callable<Boolean>() {
            public Boolean call() {
                return AlbumCache.getInstance().getVersion() == songs.length;
            }
        });
        openMyMusic();
    }

    /** A small audio file on the phone's storage, in Music/. */
    static File storageFile(String title) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Music");
        dir.mkdirs();
        File file = new File(dir, title + ".mp3");
        Files.write(file.toPath(), ("ID3 " + title).getBytes("UTF-8"));
        return file;
    }

    void selectSpeaker() {
        WAApplication.instance.setServiceListener(DlnaProviderRegistry.getInstance().get(speaker.uuid));
        WAApplication.instance.selectedDevice = TestWAApplication.device(speaker);
    }

    void openMyMusic() {
        com.galsaza.view.pagesmsccontent.FragmentUtils.replaceFragment(home, R.id.vfrag, new MyMusicFragment2(), false);
        idle();
    }

    static void idle() {
        TestWAApplication.run(50);
    }

    Fragment top() {
        return home.getSupportFragmentManager().findFragmentById(R.id.vfrag);
    }

    /** Taps the My Music bar showing that title. */
    void bar(String title) {
        ListView bars = (ListView) ((MyMusicFragment2) top()).getView().findViewById(R.id.vlist);
        for (int i = 0; i < bars.getAdapter().getCount(); i++) {
            View row = bars.getAdapter().getView(i, null, bars);
            if (find(row, TextView.class, title) != null) {
                row.performClick();
                idle();
                return;
            }
        }
        fail("no bar " + title);
    }

    /** Taps a row of a song list. */
    static void tap(ListView list, int position) {
        list.getAdapter().getView(position, null, list).performClick();
        idle();
    }

    /** Taps the options button of a song row, then the option with that label. */
    static void option(ListView list, int position, String label) {
        if (!offers(list, position, label, true)) {
            fail("no option " + label);
        }
    }

    /** Opens the options of a song row: whether they offer that label (tapped when tap is set). */
    static boolean offers(ListView list, int position, String label, boolean tap) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.vmore).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView options = (ListView) popup.getContentView().findViewById(R.id.vlist);
        for (int p = 0; p < options.getAdapter().getCount(); p++) {
            View row = options.getAdapter().getView(p, null, options);
            TextView text = (TextView) row.findViewById(R.id.vtitle);
            if (text != null && label.contentEquals(text.getText())) {
                if (tap) {
                    options.performItemClick(row, p, p);
                    idle();
                }
                return true;
            }
        }
        popup.dismiss();
        return false;
    }

    /** Types the name into the open name dialog and confirms it. */
    static void enterName(String name) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, android.widget.EditText.class, null).setText(name);
        find(dialog, android.widget.Button.class, RuntimeEnvironment.getApplication().getString(android.R.string.ok)).performClick();
        idle();
    }

    /** Waits for the preset slots dialog and taps slot n (1 for the first). */
    static void presetSlot(final int n) {
        TestWAApplication.runUntil("the preset slots", 10000, new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                ListView slots = d == null || !d.isShowing() ? null : find(d.getWindow().getDecorView(), ListView.class, null);
                return slots != null && slots.getAdapter().getCount() >= n;
            }
        });
        ListView slots = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
        slots.getAdapter().getView(n - 1, null, slots).performClick();
    }

    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The number of rows the query finds in the app's database. */
    static int rows(String sql, String... args) {
        Cursor c = WAApplication.instance.database.rawQuery(sql, args);
        int n = c.getCount();
        c.close();
        return n;
    }

    static void until(String what, Callable<Boolean> condition) {
        TestWAApplication.runUntil(what, 15000, condition);
    }
}
