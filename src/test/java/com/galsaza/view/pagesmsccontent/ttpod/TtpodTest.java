/*
 * Robolectric tests drive the TTPod page of the side menu through its charts, singer groups and
 * genre channels, checking row counts, titles and pictures, then checking that playing or saving a
 * preset reaches the speaker. Before each test, openTtpod opens the page and waits for its three
 * chart rows, and the tests then work on the shared fields home, page, tabList and speaker. Every
 * wait hands Browsing.await a Callable: Rows compares a list's count, Picture looks for a bitmap,
 * and awaitPlaying checks the speaker's state, queue name and size. Expected counts add the list's
 * header rows to its items, so a chart of 5 songs under two headers waits for 7 rows. The texts
 * and findAll methods walk view trees depth first, so indexes into their results follow layout
 * order.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import static com.galsaza.app.TestWAApplication.speaker;
import static com.galsaza.view.pagesmsccontent.Browsing.await;
import static com.galsaza.view.pagesmsccontent.Browsing.home;
import static com.galsaza.view.pagesmsccontent.Browsing.list;
import static com.galsaza.view.pagesmsccontent.Browsing.open;
import static com.galsaza.view.pagesmsccontent.Browsing.pickPresetSlot;
import static com.galsaza.view.pagesmsccontent.Browsing.pullUp;
import static com.galsaza.view.pagesmsccontent.Browsing.row;
import static com.galsaza.view.pagesmsccontent.Browsing.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.app.TestWAApplication;
import com.galsaza.view.pagesmsccontent.Browsing;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.loadlist.LoadListFragment;
import com.galsaza.view.pagesmsccontent.searchlisteners.SingerListFragment;
import com.galsaza.view.pagesmsccontent.searchlisteners.TtpodSingerFragment;
import com.galsaza.view.pagesmsccontent.ttpod.album.AlbumDetailFragment;
import com.galsaza.view.pagesmsccontent.ttpod.channel.ClassifyDetailFragment;
import com.nie.showbox.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.speaker.Speaker;

/** The TTPod page of the side menu: charts, singers and genres, their song lists, on the speaker. */
@RunWith(RobolectricTestRunner.class)
public class TtpodTest {
    /**
     * Holds the activity the pages live in; a test that recreates the screen must reassign it,
     * because the old instance no longer shows the pages.
     */
    MusicContentPagersActivity home;
    TabEntranceFragment page;
    ListView tabList;
    /**
     * The first speaker from speaker(0); awaitPlaying and the assertions read its transport state,
     * queue and index directly.
     */
    Speaker speaker;

    /**
     * Runs once after every test in the class, so the servers and the speaker stay up across tests
     * and are shut down only at the end.
     */
    @AfterClass
    public static void stop() {
        TestWAApplication.stopStandIns();
    }

    /**
     * Each test starts here on a fresh page. The wait for exactly 3 rows makes sure the rows the
     * tests tap already exist.
     */
    @Before
    public void openTtpod() {
        home = home();
        speaker = speaker(0);
        page = open(home, "TTPod", TabEntranceFragment.class);
        tabList = list(page);
        await("the charts", new Rows(tabList, 3));
    }

    /**
     * Gathers the text of every visible TextView under the view in depth-first order, so get(0) on
     * a row is its first visible text, which the tests treat as the row's title.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    static void collect(View view, List<String> out) {
        // isShown is false for a view that is hidden itself or sits under a hidden parent, so
        // hidden labels never shift the indexes the tests use.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        // Children are visited in index order, which fixes the order of the collected texts.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Goes through the list's item-click listener as a tap on the row would, passing the position
     * also as the item id; this differs from performClick on the row itself, which only reaches
     * the row's own listener.
     */
    void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    /**
     * The three conditions must hold at the same moment, so a queue that is loaded but not yet
     * playing, or that has not yet reached its full size, keeps the wait going; for example, "Band
     * chart" with 5 tracks.
     */
    void awaitPlaying(final String queue, final int tracks) {
        await(queue + " on the speaker", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "PLAYING".equals(speaker.transportState) && queue.equals(speaker.queue.name)
                        && speaker.queue.tracks.size() == tracks;
            }
        });
    }

    @Test
    public void aChartOpensWithItsPictureAndPlaysOrSavesAsAPreset() {
        assertEquals("Band chart", texts(row(tabList, 2)).get(0));
        tapRow(tabList, 2);
        final AlbumDetailFragment chart = Browsing.await(home, AlbumDetailFragment.class);
        final ListView songs = list(chart);
        // The count is 7 because the 5 songs sit below two header rows, which is also why the
        // first song is row 2.
        await("the chart's songs", new Rows(songs, 2 + 5)); // the pull-to-refresh row and the picture head it
        assertTrue(texts(chart.getView()).contains("BAND CHART"));
        assertEquals("Night Market", texts(row(songs, 2)).get(0));
        // The wait succeeds only once the header ImageView holds a BitmapDrawable; no drawable or
        // any other kind of drawable keeps it waiting.
        await("the chart's picture", new Picture(chart, R.id.vcontent_header_img));

        chart.getView().findViewById(R.id.vplay).performClick();
        awaitPlaying("Band chart", 5);
        // speaker.index points at the current track, so this checks that playback starts from the
        // first song of the chart.
        assertEquals("Night Market", speaker.queue.tracks.get(speaker.index).title);

        chart.getView().findViewById(R.id.vpreset).performClick();
        // Chooses preset slot 3, which the key mapping assertion below expects as Key3.
        pickPresetSlot(3);
        await("the preset saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Success is judged by the toast text matching the app's own preset_ok string, not
                // by reading the speaker.
                return chart.getString(R.string.preset_ok).equals(toast());
            }
        });
        // The preset is stored under the chart name plus a suffix, and the assertion below finds
        // its queue under that same name.
        assertTrue(speaker.keyMapping.contains("<Key3><Name>Band chart_#~ttdt</Name><Source>天天动听</Source>"));
        // The saved queue keeps the chart's first-page song address under SearchUrl.
        assertEquals("http://api.dongting.com/channel/ranklist/203/songs?page=1",
                speaker.queues.get("Band chart_#~ttdt").info.get("SearchUrl"));
    }

    @Test
    public void aChartReloadsItsSongsWhenTheScreenIsRecreated() {
        tapRow(tabList, 2);
        await("the chart's songs", new Rows(list(Browsing.await(home, AlbumDetailFragment.class)), 2 + 5));
        // recreate replaces the activity, so home is looked up again and the chart fragment is
        // found anew in the new activity before its rows are counted.
        home.recreate();
        home = TestWAApplication.awaitForeground(MusicContentPagersActivity.class);
        await("the chart's songs again", new Rows(list(Browsing.await(home, AlbumDetailFragment.class)), 2 + 5));
    }

    @Test
    public void aSingersSongsComeAPageAtATimeAndPlayAndTheirAlbumsOpen() {
        // The singer button refills the same tabList with singer groups, so the same list is
        // awaited again, this time for its 3 group rows.
        page.getView().findViewById(R.id.vartist).performClick();
        await("the singer groups", new Rows(tabList, 3));
        assertEquals("Male singers", texts(row(tabList, 0)).get(0));
        tapRow(tabList, 0);
        SingerListFragment singers = Browsing.await(home, SingerListFragment.class);
        ListView singerList = list(singers);
        await("the singers", new Rows(singerList, 2));
        assertEquals("Kenji Ota", texts(row(singerList, 1)).get(0));
        tapRow(singerList, 1);
        TtpodSingerFragment singer = Browsing.await(home, TtpodSingerFragment.class);
        ListView songs = list(singer);
        // The first page holds 50 songs, and pulling up appends the next page, giving 63 songs in
        // all (13 more); both counts sit on top of the 3 header rows.
        await("a page of songs", new Rows(songs, 3 + 50)); // the pull-to-refresh row, the picture and the tab row head it
        pullUp(singer);
        await("the next page", new Rows(songs, 3 + 63));
        assertEquals("Morning Tea", texts(row(songs, 3)).get(0));
        // Row 4 is the second song, so the queue holds all 63 loaded songs and playback starts at
        // that song rather than at the top.
        row(songs, 4).performClick();
        awaitPlaying("Kenji Ota", 63);
        assertEquals("Blue Hour", speaker.queue.tracks.get(speaker.index).title);

        // The album tab refills the same list: 3 headers plus 2 albums, so row 4 is the second
        // album.
        singer.getView().findViewById(R.id.radio_album).performClick();
        await("the singer's albums", new Rows(songs, 3 + 2));
        assertEquals("Etudes", texts(row(songs, 4)).get(0));
        row(songs, 4).performClick();
        LoadListFragment album = Browsing.await(home, LoadListFragment.class);
        // The album page has one header row above its 60 songs.
        await("the album's songs", new Rows(album.listView, 1 + 60));
        assertEquals("ETUDES", album.titleView.getText().toString());
    }

    @Test
    public void theSingerListStaysOpenWhenTheScreenIsRebuilt() {
        page.getView().findViewById(R.id.vartist).performClick();
        await("the singer groups", new Rows(tabList, 3));
        tapRow(tabList, 0);
        Browsing.await(home, SingerListFragment.class);
        home.recreate();
        // Runs the app for 50 before the check, so the rebuilt activity is in front; the cast
        // relies on the foreground activity still being a MusicContentPagersActivity.
        TestWAApplication.run(50);
        Browsing.await((MusicContentPagersActivity) TestWAApplication.foreground(), SingerListFragment.class);
    }

    @Test
    public void aGenreOpensItsChannelAPageAtATimeAndPlays() {
        page.getView().findViewById(R.id.vgenre).performClick();
        await("the genre groups", new Rows(tabList, 2));
        // Texts of the second group row: index 0 is the group name and the channel names follow,
        // with "Relax" at index 5.
        List<String> moods = texts(row(tabList, 1));
        assertEquals("Mood", moods.get(0));
        assertEquals("Relax", moods.get(5));
        List<View> covers = new ArrayList<View>();
        findAll(row(tabList, 1), R.id.vcover, covers);
        // The third cover in the Mood row; the title assertion on the channel page confirms which
        // channel it opened.
        covers.get(2).performClick();
        ClassifyDetailFragment channel = Browsing.await(home, ClassifyDetailFragment.class);
        ListView songs = list(channel);
        // The channel's 50 first-page songs sit below two header rows.
        await("a page of the channel", new Rows(songs, 2 + 50)); // the pull-to-refresh row and the picture head it
        assertTrue(texts(channel.getView()).contains("RELAX"));
        pullUp(channel);
        // The pull appends 16 more songs, giving 66, and the play button then queues all of them.
        await("the next page", new Rows(songs, 2 + 66));
        channel.getView().findViewById(R.id.vplay).performClick();
        awaitPlaying("Relax", 66);
        // The current track is the channel's first song, so playback starts at the top of the
        // loaded list.
        assertEquals("海风", speaker.queue.tracks.get(speaker.index).title);
    }

    /**
     * Includes the root view itself and every descendant with the id, in depth-first order, so
     * indexes into the result follow layout order.
     */
    static void findAll(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                findAll(((android.view.ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /**
     * Polled by Browsing.await until the list shows exactly n rows; any other count, higher or
     * lower, keeps it waiting.
     */
    static class Rows implements Callable<Boolean> {
        final ListView list;
        final int n;

        Rows(ListView list, int n) {
            this.list = list;
            this.n = n;
        }

        @Override
        public Boolean call() {
            // The adapter check stops a list with no adapter yet, whose count is 0, from matching
            // an expected count of 0.
            return list.getAdapter() != null && list.getCount() == n;
        }
    }

    /**
     * Polled until the ImageView with the given id in the page's view holds a BitmapDrawable.
     */
    static class Picture implements Callable<Boolean> {
        final Fragment page;
        final int id;

        Picture(Fragment page, int id) {
            this.page = page;
            this.id = id;
        }

        @Override
        public Boolean call() {
            return ((ImageView) page.getView().findViewById(id)).getDrawable() instanceof BitmapDrawable;
        }
    }
}
