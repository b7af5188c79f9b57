package com.galsaza.view.pagesmsccontent.search;

import static com.galsaza.app.TestWAApplication.awaitForeground;
import static com.galsaza.app.TestWAApplication.run;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.app.TestWAApplication;
import com.galsaza.view.pagesmsccontent.Browsing;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.loaditem.LoadItemFragment;
import com.galsaza.view.pagesmsccontent.loadlist.LoadListFragment;
import com.galsaza.view.pagesmsccontent.mymusic.TabMusicRecentlyMgtActivity;
import com.nie.showbox.R;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.speaker.Speaker;

/** The search page of the side menu: songs, albums and song lists by keyword, history, more, presets. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    MusicContentPagersActivity home;
    SearchFragment page;
    ListView results;

    @AfterClass
    public static void stop() {
        TestWAApplication.stopStandIns();
    }

    @Before
    public void openSearch() {
        home = home();
        page = open(home, "search", SearchFragment.class);
        results = list(page);
    }

    /** Types the word into the search box's popup and sends it. */
    void search(String word) {
        page.getView().findViewById(R.id.vsearch_box).performClick();
        run(50);
        ((EditText) page.menu.getContentView().findViewById(R.id.vsearch_inputer)).setText(word);
        page.menu.getContentView().findViewById(R.id.vsearch).performClick();
    }

    void awaitRows(final int n) {
        await(n + " result rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.getCount() == 2 + n; // the search box and the tab row head the list
            }
        });
    }

    String title(View row) {
        return ((TextView) row.findViewById(R.id.vsong_name)).getText().toString();
    }

    void tab(int id) {
        row(results, 1).findViewById(id).performClick();
    }

    @Test
    public void songsComeAPageAtATimeOnPullUpAndPlayOnTheSpeaker() {
        search("etude");
        awaitRows(50);
        assertEquals("Etude 1", title(row(results, 2)));
        pullUp(page);
        awaitRows(60);
        assertEquals("Etude 60", title(row(results, 61)));
        pullUp(page);
        run(300);
        assertEquals(page.getString(R.string.msg_ttpod_search_no_more_results), toast());
        assertEquals(62, results.getCount());

        row(results, 4).performClick();
        final Speaker speaker = speaker(0);
        await("the songs queued from the tapped one", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "PLAYING".equals(speaker.transportState) && speaker.queue.tracks.size() == 60;
            }
        });
        assertEquals("etude", speaker.queue.name);
        assertEquals("Etude 3", speaker.queue.tracks.get(speaker.index).title);
    }

    @Test
    public void albumsAndSongListsOpenTheirSongs() {
        search("etude");
        awaitRows(50);
        tab(R.id.radio_album);
        awaitRows(1);
        final View album = row(results, 2);
        assertEquals("Etudes", title(album));
        await("the album cover", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) album.findViewById(R.id.vsong_img)).getDrawable() instanceof BitmapDrawable;
            }
        });
        album.performClick();
        final LoadListFragment albumPage = Browsing.await(home, LoadListFragment.class);
        await("the album's songs", new Rows(albumPage, 1 + 60));
        assertEquals("ETUDES", albumPage.titleView.getText().toString());
        home.getSupportFragmentManager().popBackStackImmediate();

        tab(R.id.radio_songlist);
        search("road");
        awaitRows(1);
        row(results, 2).performClick();
        LoadItemFragment listPage = Browsing.await(home, LoadItemFragment.class);
        await("the list's songs", new Rows(listPage, 1 + 5));
        assertEquals("ROAD TRIP", listPage.titleView.getText().toString());
        row(listPage.listView, 2).performClick();
        final Speaker speaker = speaker(0);
        await("the list on the speaker", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "PLAYING".equals(speaker.transportState) && "Road trip".equals(speaker.queue.name);
            }
        });
        assertEquals("Paper Boats", speaker.queue.tracks.get(speaker.index).title);
    }

    @Test
    public void historyKeepsTheWordsAndSearchesThemAgain() {
        search("tidal");
        awaitRows(2);
        search("etude");
        awaitRows(50);
        page.getView().findViewById(R.id.vsearch_box).performClick();
        run(50);
        ListView history = (ListView) page.menu.getContentView().findViewById(R.id.listhistory);
        assertEquals("etude", historyWord(row(history, 0)));
        View tidal = row(history, 1);
        assertEquals("tidal", historyWord(tidal));
        history.performItemClick(tidal, 1, 1);
        awaitRows(2);
        assertEquals("Harbor Lights", title(row(results, 2)));
    }

    String historyWord(View entry) {
        return Browsing.find(entry, TextView.class).getText().toString();
    }

    @Test
    public void moreOpensTheBatchScreenOrSavesTheSearchAsAPreset() {
        search("etude");
        awaitRows(50);
        page.getView().findViewById(R.id.vmore).performClick();
        run(50);
        ((ViewGroup) page.playlistPopup.getContentView()).getChildAt(0).performClick();
        TabMusicRecentlyMgtActivity batch = awaitForeground(TabMusicRecentlyMgtActivity.class);
        assertEquals(50, ((List<?>) batch.getIntent().getSerializableExtra("recently_list")).size());
        batch.finish();
        Browsing.await(home, SearchFragment.class);

        page.getView().findViewById(R.id.vmore).performClick();
        run(50);
        ((ViewGroup) page.playlistPopup.getContentView()).getChildAt(1).performClick();
        pickPresetSlot(2);
        final Speaker speaker = speaker(0);
        await("the preset saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.getString(R.string.preset_ok).equals(toast());
            }
        });
        assertTrue(speaker.keyMapping, speaker.keyMapping.contains("<Key2><Name>etude_#~ttpodsearch</Name>"));
        assertEquals("http://so.ard.iyyin.com/s/song_with_out?q=etude&size=50&page=1",
                speaker.queues.get("etude_#~ttpodsearch").info.get("SearchUrl"));
    }

    static class Rows implements Callable<Boolean> {
        final com.galsaza.view.pagesmsccontent.FavoriteListFragment page;
        final int n;

        Rows(com.galsaza.view.pagesmsccontent.FavoriteListFragment page, int n) {
            this.page = page;
            this.n = n;
        }

        @Override
        public Boolean call() {
            return page.listView != null && page.listView.getCount() == n;
        }
    }
}
