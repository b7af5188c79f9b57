/*
 * Robolectric tests walk the Ximalaya browser from the side menu through categories, tags,
 * anchors, albums and tracks, against the catalogue described on the class, and end with a tapped
 * track playing on the speaker. Each test begins with openXimalaya or openMusic, which store the
 * activity in home and wait for loaded rows. The helpers find rows by the text of their vtitle
 * view rather than by position, so header rows never count. Waits accept "at least" a row count,
 * optionally with a given title; pullFromEnd and back also run the app for a fixed time so that
 * posted work lands before the next assertion. assertPlays checks the speaker's queue order first
 * and then what the app reports as playing.
 */
package com.galsaza.view.pagesmsccontent.xmly;

import static com.galsaza.app.TestWAApplication.runUntil;
import static com.galsaza.app.TestWAApplication.speaker;
import static com.galsaza.view.pagesmsccontent.Browsing.home;
import static com.galsaza.view.pagesmsccontent.Browsing.list;
import static com.galsaza.view.pagesmsccontent.Browsing.open;
import static com.galsaza.view.pagesmsccontent.Browsing.pullUp;
import static com.galsaza.view.pagesmsccontent.Browsing.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.app.TestWAApplication;
import com.galsaza.view.pagesmsccontent.Browsing;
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
    /**
     * Set by openXimalaya; the instance helpers await and back read it, so every test must open
     * the browser first.
     */
    private MusicContentPagersActivity home;

    @AfterClass
    public static void stop() {
        TestWAApplication.stopStandIns();
    }

    @Test
    public void sideMenuEntryListsTheCategoriesAndATapOpensOne() {
        XmlyMainFragment main = openXimalaya();
        // rowTitles keeps only rows that have a vtitle, so the pull-to-refresh header does not
        // show up among the categories.
        assertEquals(Arrays.asList("Music", "Audiobooks", "Comedy"), rowTitles(main));
        ListView list = list(main);
        list.performItemClick(row(list, 1), 1, 0); // position 1: the first row under the pull-to-refresh header
        XmlyClassifyFragment classify = await(XmlyClassifyFragment.class, 1);
        // The page title shows the category name in capitals.
        assertEquals("MUSIC", title(classify));
    }

    @Test
    public void categoryListsAllAndItsTagsThenItsHotAnchorsPagedByPull() {
        XmlyClassifyFragment classify = openMusic();
        // The "all" label comes from the app's resources and heads the list, before the tags.
        String all = home.getString(R.string.txt_xmly_genre_all);
        assertEquals(Arrays.asList(all, "pop", "classical", "民谣"), rowTitles(classify));

        tab(classify, 1).performClick();
        // The list still shows the 4 genre rows when the anchors tab is tapped, so the wait also
        // needs "DJ Mika"; a count of 2 alone would be met at once.
        awaitRows(classify, 2, "DJ Mika");
        assertEquals(Arrays.asList("DJ Mika", "Old Records"), rowTitles(classify));
        pullFromEnd(classify); // page 2 is empty: nothing added, the pull ends
        assertEquals(Arrays.asList("DJ Mika", "Old Records"), rowTitles(classify));

        tab(classify, 0).performClick(); // the genres come back from what was loaded
        // Only the first row is checked, which is enough to tell the genre list from the anchor
        // list.
        assertEquals(all, rowTitles(classify).get(0));
    }

    @Test
    public void hotAlbumsOfTheCategoryPageByPullAndSortByTabAndOfATagOnly() {
        XmlyClassifyFragment classify = openMusic();
        // Found by its label text, not by position, so the header rows above it do not matter.
        clickRow(classify, home.getString(R.string.txt_xmly_genre_all));
        // The first page holds 5 albums, matching the catalogue's page size.
        GenreAlbumFragment albums = await(GenreAlbumFragment.class, 5);
        List<String> hot = Arrays.asList("Pop Stories", "Weekend Pop Mix", "民谣小站", "Classical Mornings", "Piano at Noon");
        assertEquals(hot, rowTitles(albums));
        pullFromEnd(albums);
        // The second page brings only the sixth album, "Strings Hour".
        awaitRows(albums, 6, "Strings Hour");
        tab(albums, 1).performClick(); // recent update
        // Compared with the next ordering, only the last two albums swap places.
        assertEquals(Arrays.asList("Pop Stories", "Weekend Pop Mix", "民谣小站", "Classical Mornings", "Strings Hour",
                "Piano at Noon"), rowTitles(albums));
        tab(albums, 2).performClick(); // classic: most played
        assertEquals(Arrays.asList("Pop Stories", "Weekend Pop Mix", "民谣小站", "Classical Mornings", "Piano at Noon",
                "Strings Hour"), rowTitles(albums));
        pullFromEnd(albums); // past the end: the list stays
        assertEquals(6, rowTitles(albums).size());

        // Returns to the category page that classify still refers to, so its rows can be tapped
        // again.
        back();
        clickRow(classify, "民谣");
        GenreAlbumFragment tagged = await(GenreAlbumFragment.class, 1);
        assertEquals("民谣", title(tagged));
        // The tag page lists only the one album tagged with that tag.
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
        // The anchor has only 4 albums, so the pull adds nothing.
        pullFromEnd(albums);
        assertEquals(4, rowTitles(albums).size());

        clickRow(albums, "Classical Mornings");
        TrackListFragment tracks = await(TrackListFragment.class, 3);
        // Tracks are listed from the highest number down.
        assertEquals(Arrays.asList("Classical Mornings 3", "Classical Mornings 2", "Classical Mornings 1"), rowTitles(tracks));
        clickRow(tracks, "Classical Mornings 2");
        // The tapped track leads the queue, followed by the tracks listed after it and then those
        // listed before it: 2, 1, 3.
        assertPlays("Classical Mornings", "Classical Mornings 2", "Classical Mornings 1", "Classical Mornings 3");
        // The anchor's name is carried as the track's artist.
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
        // The tapped track is the first in the list, so the queue keeps the list order 4, 3, 2, 1.
        assertPlays("Weekend Pop Mix", "Weekend Pop Mix 4", "Weekend Pop Mix 3", "Weekend Pop Mix 2", "Weekend Pop Mix 1");
        Track playing = speaker(0).currentTrack();
        // The uri is also the failure message, so a wrong address shows up in the report.
        assertTrue(playing.uri, playing.uri.startsWith("http://3rd.ximalaya.com/audio/"));
    }

    /** From the program's start, the side menu's Ximalaya entry, with the categories loaded. */
    private XmlyMainFragment openXimalaya() {
        home = home();
        XmlyMainFragment main = open(home, "Ximalaya", XmlyMainFragment.class);
        // Waits for 3 rows including "Comedy", the last category, so the list is fully loaded.
        awaitRows(main, 3, "Comedy");
        return main;
    }

    private XmlyClassifyFragment openMusic() {
        ListView list = list(openXimalaya());
        // Position 1 is the first row under the pull-to-refresh header, and the item id passed is
        // 0.
        list.performItemClick(row(list, 1), 1, 0); // position 1: the first row under the pull-to-refresh header
        XmlyClassifyFragment classify = Browsing.await(home, XmlyClassifyFragment.class);
        // Waits for 4 rows that include the last tag, so "all" and all three tags are present.
        awaitRows(classify, 4, "民谣");
        return classify;
    }

    /** Waits until the page on top is of the type and shows at least rows rows. */
    private <T extends Fragment> T await(Class<T> type, int rows) {
        T page = Browsing.await(home, type);
        // With no title given, any rows count towards the minimum.
        awaitRows(page, rows, null);
        return page;
    }

    private static void awaitRows(final Fragment page, final int rows, final String title) {
        // The description names the count and the title, if any, so a failed wait says what was
        // missing.
        Browsing.await(rows + " rows" + (title == null ? "" : " with " + title), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> titles = rowTitles(page);
                // An "at least" count, so rows left from earlier pages still satisfy the wait; the
                // title check is what shows new rows arrived.
                return titles.size() >= rows && (title == null || titles.contains(title));
            }
        });
    }

    private static String title(Fragment page) {
        // Looks vtitle up from the page's root view; rowTitles uses the same id inside each row.
        return ((TextView) page.getView().findViewById(R.id.vtitle)).getText().toString();
    }

    /** The tab buttons in the list's header, which scroll with the rows. */
    private static View tab(Fragment page, int i) {
        ListView list = list(page);
        // Scans the header rows in order and uses the first one holding songinfo_radiogroup; i
        // indexes that group's buttons, so 0 and 1 on the category page and 0 to 2 on the album
        // page.
        for (int h = 0; h < list.getHeaderViewsCount(); h++) {
            View group = row(list, h).findViewById(R.id.songinfo_radiogroup);
            if (group != null) {
                return ((RadioGroup) group).getChildAt(i);
            }
        }
        // A page with no tab header fails the test instead of returning null.
        throw new AssertionError("no tab header");
    }

    /** The titles the rows show, each scrolled into sight. */
    private static List<String> rowTitles(Fragment page) {
        ListView list = list(page);
        List<String> titles = new ArrayList<String>();
        // getCount includes header rows; rows without a vtitle are skipped, so the result can be
        // shorter than the count.
        for (int i = 0; i < list.getCount(); i++) {
            View title = row(list, i).findViewById(R.id.vtitle);
            if (title != null) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }

    /** Taps the row showing the title, as the finger does. */
    private static void clickRow(Fragment page, String title) {
        ListView list = list(page);
        for (int i = 0; i < list.getCount(); i++) {
            View t = row(list, i).findViewById(R.id.vtitle);
            if (t != null && title.equals(((TextView) t).getText().toString())) {
                // performClick returns true only when a click listener ran, so a row that ignores
                // taps fails here.
                assertTrue(row(list, i).performClick());
                return;
            }
        }
        // The failure lists the titles that were shown, to compare with the one that was wanted.
        throw new AssertionError("no row " + title + " in " + rowTitles(page));
    }

    /** Pulls the list up past its end, and waits until the refresh ends. */
    private static void pullFromEnd(Fragment page) {
        // The cast expects the page's vlist view to be a PTRListView.
        final PTRListView ptr = (PTRListView) page.getView().findViewById(R.id.vlist);
        pullUp(page);
        // The refresh must have started, or the wait below would pass at once without testing
        // anything.
        assertTrue("the pull started a refresh", ptr.isRefreshing());
        Browsing.await("the refresh to end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ptr.isRefreshing();
            }
        });
        // Gives the rows posted after the refresh time to reach the list before the caller reads
        // it.
        TestWAApplication.run(300);
    }

    private void back() {
        // popBackStack only schedules the pop, so the app is run for 300 to carry it out.
        home.getSupportFragmentManager().popBackStack();
        TestWAApplication.run(300);
    }

    /** Waits until the speaker plays the queue named queue from the given track, in that order. */
    private static void assertPlays(final String queue, final String... titles) {
        final Speaker sp = speaker(0);
        // Allows up to 10000 for the queue to be named and playing.
        runUntil("the speaker playing " + titles[0], 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return queue.equals(sp.queue.name) && "PLAYING".equals(sp.transportState);
            }
        });
        // The rest of the tracks may be appended after playback starts, so the size is awaited
        // separately, up to 5000.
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
        // An exact list comparison, so a missing, extra or misordered track fails.
        assertEquals(Arrays.asList(titles), queued);
        assertEquals(titles[0], sp.currentTrack().title);
        // The current track must have a playable address.
        assertFalse(sp.currentTrack().uri.isEmpty());
        runUntil("the app to show " + titles[0] + " playing", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks the app's own view of the selected device, not the speaker, so this
                // confirms the app took in the status.
                return titles[0].equals(TestWAApplication.app().selectedDevice.playerStatus.currentAlbum.title);
            }
        });
        // Lets the app settle before the next test step.
        TestWAApplication.run(500);
    }
}
