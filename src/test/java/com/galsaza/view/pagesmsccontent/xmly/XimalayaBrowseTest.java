package com.galsaza.view.pagesmsccontent.xmly;

import static com.galsaza.app.TestWAApplication.awaitActivity;
import static com.galsaza.app.TestWAApplication.awaitSpeakers;
import static com.galsaza.app.TestWAApplication.launch;
import static com.galsaza.app.TestWAApplication.runUntil;
import static com.galsaza.app.TestWAApplication.speaker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.app.TestWAApplication;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.BaseContentFragment;
import com.galsaza.view.pagesmsccontent.LeftMenuFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.anchor.AlbumListFragment;
import com.galsaza.view.pagesmsccontent.anchor.TrackListFragment;
import com.galsaza.view.pagesmsccontent.ximalaya.AnchorDetailFragment;
import com.galsaza.view.pagesmsccontent.ximalaya.GenreAlbumFragment;
import com.nie.showbox.R;
import com.pulltorefresh.library.view.PTRListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.speaker.Speaker;
import standin.speaker.Track;

/**
 * The Ximalaya browser, from the side menu's entry down to a track that plays on the stand-in
 * speaker, against the stand-in 3rd.ximalaya.com (its catalogue: category Music with tags pop,
 * classical and 民谣, anchors DJ Mika and Old Records, six albums of 5 per page).
 */
@RunWith(RobolectricTestRunner.class)
public class XimalayaBrowseTest {
    private MusicContentPagersActivity home;

    @AfterClass
    public static void stop() {
        TestWAApplication.stopStandIns();
    }

    @Test
    public void sideMenuEntryListsTheCategoriesAndATapOpensOne() {
        XmlyMainFragment main = openXimalaya();
        assertEquals(Arrays.asList("Music", "Audiobooks", "Comedy"), rowTitles(main));
        ListView list = list(main).getRefreshableView();
        list.performItemClick(list.getChildAt(1), 1, 0); // position 1: the first row under the pull-to-refresh header
        XmlyClassifyFragment classify = await(XmlyClassifyFragment.class, 1);
        assertEquals("MUSIC", title(classify));
    }

    @Test
    public void categoryListsAllAndItsTagsThenItsHotAnchorsPagedByPull() {
        XmlyClassifyFragment classify = openMusic();
        String all = home.getString(R.string.txt_xmly_genre_all);
        assertEquals(Arrays.asList(all, "pop", "classical", "民谣"), rowTitles(classify));

        tab(classify, 1).performClick();
        awaitRows(classify, 2, "DJ Mika");
        assertEquals(Arrays.asList("DJ Mika", "Old Records"), rowTitles(classify));
        pullFromEnd(classify); // page 2 is empty: nothing added, the pull ends
        assertEquals(Arrays.asList("DJ Mika", "Old Records"), rowTitles(classify));

        tab(classify, 0).performClick(); // the genres come back from what was loaded
        assertEquals(all, rowTitles(classify).get(0));
    }

    @Test
    public void hotAlbumsOfTheCategoryPageByPullAndSortByTabAndOfATagOnly() {
        XmlyClassifyFragment classify = openMusic();
        clickRow(classify, home.getString(R.string.txt_xmly_genre_all));
        GenreAlbumFragment albums = await(GenreAlbumFragment.class, 5);
        List<String> hot = Arrays.asList("Pop Stories", "Weekend Pop Mix", "民谣小站", "Classical Mornings", "Piano at Noon");
        assertEquals(hot, rowTitles(albums));
        pullFromEnd(albums);
        awaitRows(albums, 6, "Strings Hour");
        tab(albums, 1).performClick(); // recent update
        assertEquals(Arrays.asList("Pop Stories", "Weekend Pop Mix", "民谣小站", "Classical Mornings", "Strings Hour",
                "Piano at Noon"), rowTitles(albums));
        tab(albums, 2).performClick(); // classic: most played
        assertEquals(Arrays.asList("Pop Stories", "Weekend Pop Mix", "民谣小站", "Classical Mornings", "Piano at Noon",
                "Strings Hour"), rowTitles(albums));
        pullFromEnd(albums); // past the end: the list stays
        assertEquals(6, rowTitles(albums).size());

        back();
        clickRow(classify, "民谣");
        GenreAlbumFragment tagged = await(GenreAlbumFragment.class, 1);
        assertEquals("民谣", title(tagged));
        assertEquals(Arrays.asList("民谣小站"), rowTitles(tagged));
    }

    @Test
    public void anchorAlbumsThenTheTracksOfOneAndATappedTrackPlaysOnTheSpeaker() {
        XmlyClassifyFragment classify = openMusic();
        tab(classify, 1).performClick();
        awaitRows(classify, 2, "Old Records");
        clickRow(classify, "Old Records");
        AlbumListFragment albums = await(AlbumListFragment.class, 4);
        assertEquals("OLD RECORDS", title(albums));
        assertEquals(Arrays.asList("民谣小站", "Classical Mornings", "Strings Hour", "Piano at Noon"), rowTitles(albums));
        pullFromEnd(albums);
        assertEquals(4, rowTitles(albums).size());

        clickRow(albums, "Classical Mornings");
        TrackListFragment tracks = await(TrackListFragment.class, 3);
        assertEquals(Arrays.asList("Classical Mornings 3", "Classical Mornings 2", "Classical Mornings 1"), rowTitles(tracks));
        clickRow(tracks, "Classical Mornings 2");
        assertPlays("Classical Mornings", "Classical Mornings 2", "Classical Mornings 1", "Classical Mornings 3");
        assertEquals("Old Records", speaker(0).currentTrack().artist);
    }

    @Test
    public void tracksOfAHotAlbumPagedByPullAndATappedTrackPlaysOnTheSpeaker() {
        XmlyClassifyFragment classify = openMusic();
        clickRow(classify, "pop");
        GenreAlbumFragment albums = await(GenreAlbumFragment.class, 2);
        clickRow(albums, "Weekend Pop Mix");
        AnchorDetailFragment tracks = await(AnchorDetailFragment.class, 4);
        assertEquals("WEEKEND POP MIX", title(tracks));
        pullFromEnd(tracks);
        assertEquals(4, rowTitles(tracks).size());
        clickRow(tracks, "Weekend Pop Mix 4");
        assertPlays("Weekend Pop Mix", "Weekend Pop Mix 4", "Weekend Pop Mix 3", "Weekend Pop Mix 2", "Weekend Pop Mix 1");
        Track playing = speaker(0).currentTrack();
        assertTrue(playing.uri, playing.uri.startsWith("http://3rd.ximalaya.com/audio/"));
    }

    /** Starts the app with the stand-in speaker and opens the side menu's Ximalaya entry. */
    private XmlyMainFragment openXimalaya() {
        launch();
        home = awaitActivity(MusicContentPagersActivity.class);
        awaitSpeakers(1);
        runUntil("a speaker selected and the Ximalaya menu entry", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return WAApplication.instance.getServiceListener() != null && menuPosition(home.getString(R.string.title_ximalaya)) >= 0;
            }
        });
        if (TestWAApplication.foreground() != home) { // the speaker search the start opens: Back
            TestWAApplication.foreground().onBackPressed();
            TestWAApplication.awaitForeground(MusicContentPagersActivity.class);
        }
        LeftMenuFragment menu = fragment(LeftMenuFragment.class);
        ListView items = (ListView) menu.getView().findViewById(R.id.vlist);
        int position = menuPosition(home.getString(R.string.title_ximalaya));
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        return await(XmlyMainFragment.class, 3);
    }

    private XmlyClassifyFragment openMusic() {
        XmlyMainFragment main = openXimalaya();
        ListView list = list(main).getRefreshableView();
        list.performItemClick(list.getChildAt(1), 1, 0);
        XmlyClassifyFragment classify = await(XmlyClassifyFragment.class, 4);
        return classify;
    }

    /** The side menu's row showing the title, or -1. */
    private int menuPosition(String title) {
        LeftMenuFragment menu = fragment(LeftMenuFragment.class);
        ListView items = menu == null || menu.getView() == null ? null : (ListView) menu.getView().findViewById(R.id.vlist);
        ListAdapter adapter = items == null ? null : items.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (shows(adapter.getView(i, null, items), title)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private <T> T fragment(Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Waits until a fragment of the type is on top of the content page and shows rows rows. */
    private <T extends BaseContentFragment> T await(final Class<T> type, final int rows) {
        runUntil(type.getSimpleName() + " with " + rows + " rows", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.vfrag);
                return type.isInstance(f) && f.getView() != null && rowTitles((BaseContentFragment) f).size() >= rows;
            }
        });
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.vfrag));
    }

    private void awaitRows(final BaseContentFragment f, final int rows, final String title) {
        runUntil(rows + " rows with " + title, 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> titles = rowTitles(f);
                return titles.size() >= rows && titles.contains(title);
            }
        });
    }

    private static PTRListView list(BaseContentFragment f) {
        return (PTRListView) f.contentView.findViewById(R.id.vlist);
    }

    private static String title(BaseContentFragment f) {
        return ((TextView) f.contentView.findViewById(R.id.vtitle)).getText().toString();
    }

    /** The tab buttons in the list's header, which scroll with the rows. */
    private static View tab(BaseContentFragment f, int i) {
        ListView list = list(f).getRefreshableView();
        for (int c = 0; c < list.getChildCount(); c++) {
            View group = list.getChildAt(c).findViewById(R.id.songinfo_radiogroup);
            if (group != null) {
                return ((RadioGroup) group).getChildAt(i);
            }
        }
        throw new AssertionError("no tab header shown");
    }

    /** The titles of the rows the list shows, after a layout pass. */
    private static List<String> rowTitles(BaseContentFragment f) {
        ListView list = list(f).getRefreshableView();
        layout(list(f));
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.vtitle);
            if (title != null) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }

    private static void layout(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
    }

    /** Taps the row showing the title, as the finger does. */
    private static void clickRow(BaseContentFragment f, String title) {
        ListView list = list(f).getRefreshableView();
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View t = list.getChildAt(i).findViewById(R.id.vtitle);
            if (t != null && title.equals(((TextView) t).getText().toString())) {
                assertTrue(list.getChildAt(i).performClick());
                return;
            }
        }
        throw new AssertionError("no row " + title + " in " + rowTitles(f));
    }

    /** Pulls the list up past its end with the finger, and waits until the refresh ends. */
    private static void pullFromEnd(BaseContentFragment f) {
        final PTRListView ptr = list(f);
        layout(ptr);
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f;
        float y = ptr.getHeight() - 10f;
        float distance = 600f * ptr.getResources().getDisplayMetrics().density;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - distance * i / 10, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - distance, 0));
        assertTrue("the pull started a refresh", ptr.isRefreshing());
        runUntil("the refresh to end", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ptr.isRefreshing();
            }
        });
        TestWAApplication.run(300);
    }

    private void back() {
        home.getSupportFragmentManager().popBackStack();
        TestWAApplication.run(300);
    }

    /** Waits until the speaker plays the queue named queue from the given track, in that order. */
    private static void assertPlays(final String queue, String... titles) {
        final Speaker sp = speaker(0);
        runUntil("the speaker playing " + titles[0], 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return queue.equals(sp.queue.name) && "PLAYING".equals(sp.transportState);
            }
        });
        runUntil("the rest appended", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sp.queue.tracks.size() >= titles.length;
            }
        });
        List<String> queued = new ArrayList<String>();
        for (Track t : sp.queue.tracks) {
            queued.add(t.title);
        }
        assertEquals(Arrays.asList(titles), queued);
        assertEquals(titles[0], sp.currentTrack().title);
        assertFalse(sp.currentTrack().uri.isEmpty());
    }
}
