package com.galsaza.view.pagesmsccontent;

import static com.galsaza.app.TestWAApplication.speaker;
import static com.galsaza.view.pagesmsccontent.ServiceScreens.click;
import static com.galsaza.view.pagesmsccontent.ServiceScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.galsaza.adapter.StationAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.tunein.ui.BrowseAdapter;
import com.galsaza.tunein.ui.TuneBrowseHistory;
import com.galsaza.view.handlers.PlayControlFragment;
import com.galsaza.view.pagesmsccontent.e.RefreshableListFragment;
import com.galsaza.view.pagesmsccontent.e.TuneInMyStationFragment;
import com.pulltorefresh.library.view.PTRListView;
import com.nie.showbox.R;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.speaker.Speaker;

/** TuneIn: the OPML directory, playing a station, my stations and a preset from there. */
@RunWith(RobolectricTestRunner.class)
public class TuneInTest {
    @AfterClass
    public static void stop() {
        com.galsaza.app.TestWAApplication.stopStandIns();
    }

    /** A new process starts the directory at its top. */
    @Before
    public void fromTheTop() {
        // The folder URL and the history are static, so without this reset a test would open the
        // folder a previous test left.
        TuneBrowseHistory.currentUrl = "";
        // popHistory returns an empty string once the history is empty, which ends the loop.
        while (TuneBrowseHistory.popHistory().length() > 0) {
            // emptied
        }
    }

    /** Taps the directory row showing text. */
    private static void tapRow(RefreshableListFragment screen, String text) {
        ListView list = ((PTRListView) screen.getView().findViewById(R.id.vlist)).getRefreshableView();
        // The list wraps the BrowseAdapter in a HeaderViewListAdapter because of its header views,
        // so rows are matched on the wrapped adapter's items.
        BrowseAdapter adapter = (BrowseAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(adapter.getItems().get(i).text)) {
                // An item index becomes a list position by adding the header count, and a child
                // index by then taking off the first visible position: item 2 with one header and
                // the top visible is child 3.
                int pos = i + list.getHeaderViewsCount();
                list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, pos);
                return;
            }
        }
        // A text not found fails the test at once instead of waiting for a row that never comes.
        throw new AssertionError(text + " is not in the directory");
    }

    private static void awaitPlaying(final String title) {
        final Speaker sp = speaker(0);
        until(title + " playing", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The station must be the current track, the one at the speaker's index, in a
                // queue named "TuneIn" that is playing.
                return sp.queue.name.equals("TuneIn") && sp.transportState.equals("PLAYING")
                        && sp.queue.tracks.get(sp.index).title.equals(title);
            }
        });
    }

    /**
     * Plays a station two levels down: the folder from the top list, then the station inside it.
     * The directory screen stays open and is returned for further taps.
     */
    private static RefreshableListFragment playFromTheDirectory(ServiceScreens app, String folder, String station) {
        app.openMenu("TuneIn");
        RefreshableListFragment directory = app.await(RefreshableListFragment.class);
        app.awaitText(folder);
        tapRow(directory, folder);
        app.awaitText(station);
        tapRow(directory, station);
        awaitPlaying(station);
        return directory;
    }

    @Test
    public void browseTheDirectoryDownAndBackAndPlayAStation() {
        ServiceScreens app = new ServiceScreens();
        app.openMenu("TuneIn");
        RefreshableListFragment directory = app.await(RefreshableListFragment.class);
        app.awaitText("Local Radio");
        assertTrue(app.texts().contains("Sports"));
        tapRow(directory, "Music");
        app.awaitText("Pop");
        tapRow(directory, "Pop");
        app.awaitText("Pop Hits 24 (Pop)");
        // Back from the Pop folder returns to the Music folder, whose rows include "Eclectic Mix
        // (Music)".
        click(directory, R.id.vback);
        app.awaitText("Eclectic Mix (Music)");
        tapRow(directory, "Eclectic Mix (Music)");
        awaitPlaying("Eclectic Mix (Music)");
        assertTrue(speaker(0).queue.tracks.get(0).uri.contains("s3011"));
    }

    /** The directory reopens the folder shown last; one that fails to load shows as empty. */
    @Test
    public void aFolderThatFailsToLoadShowsAsEmpty() {
        // The directory reopens the stored folder, and the id g999 makes it fail to load, so the
        // screen shows "Nothing found".
        TuneBrowseHistory.currentUrl = TuneBrowseHistory.browseUrl + "&id=g999";
        ServiceScreens app = new ServiceScreens();
        app.openMenu("TuneIn");
        app.await(RefreshableListFragment.class);
        app.awaitText("Nothing found");
    }

    /** A saved-station row reused for a station without a cover keeps the default, even when the
     * cover of the station it showed before arrives later. */
    @Test
    public void aReusedStationRowShowsItsOwnStationsCover() {
        ServiceScreens app = new ServiceScreens();
        AlbumInfo harbor = new AlbumInfo();
        harbor.title = "Harbor Radio";
        harbor.playUri = "http://opml.radiotime.com/Tune.ashx?id=s3001";
        harbor.albumArtUri = "http://opml.radiotime.com/pic/station/s3001.png";
        AlbumInfo bare = new AlbumInfo();
        bare.title = "No Cover FM";
        bare.playUri = "http://opml.radiotime.com/Tune.ashx?id=s3002";
        bare.albumArtUri = "";
        StationAdapter adapter = new StationAdapter(app.home);
        adapter.setStations(Arrays.asList(harbor, bare));
        // The row built for position 0 is passed back as the recycled view for position 1, the
        // station without a cover.
        View row = adapter.getView(0, null, null);
        adapter.getView(1, row, null);
        // Three seconds of running lets the first station's cover load; it must still not replace
        // the default drawable on the reused row.
        app.run(3000);
        ImageView cover = (ImageView) row.findViewById(R.id.bar_cover);
        assertEquals(R.drawable.icon_mymusic_cover_default, Shadows.shadowOf(cover.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playingStationKeptInMyStationsPlaysFromThereAndBecomesAPreset() {
        final ServiceScreens app = new ServiceScreens();
        RefreshableListFragment directory = playFromTheDirectory(app, "Local Radio", "Harbor Radio (Local Radio)");
        // The play control is a fragment of the home activity, found by its container id, not a
        // screen in the content page.
        final PlayControlFragment control = (PlayControlFragment) app.home.getSupportFragmentManager().findFragmentById(R.id.vplayctrl);
        until("the station on the player", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The keep button is only tapped once the app shows the station as the current
                // album and the button is enabled.
                return "Harbor Radio (Local Radio)".equals(WAApplication.instance.selectedDevice.playerStatus.currentAlbum.title)
                        && control.getView().findViewById(R.id.vkeep).isEnabled();
            }
        });
        click(control, R.id.vkeep);

        // Another station is played next, so playing the kept one from my stations is a real
        // change on the speaker.
        tapRow(directory, "City FM 101.5 (Local Radio)");
        awaitPlaying("City FM 101.5 (Local Radio)");

        click(directory, R.id.vmore);
        final TuneInMyStationFragment mine = app.await(TuneInMyStationFragment.class);
        app.awaitText("Harbor Radio (Local Radio)");
        final ListView rows = (ListView) mine.getView().findViewById(R.id.vlist);
        until("the saved station row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The saved list holds only the kept station, one row.
                return rows.getChildCount() == 1;
            }
        });
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        awaitPlaying("Harbor Radio (Local Radio)");

        // The row's more button opens a dialog listing the preset slots; the wait also needs its
        // list to have rows.
        rows.getChildAt(0).findViewById(R.id.vmore).performClick();
        until("the preset slots", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && slots().getChildCount() > 0;
            }
        });
        slots().getChildAt(0).performClick();
        until("the station in preset 1", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String keys = speaker(0).keyMapping;
                int key1 = keys.indexOf("<Key1>");
                // The station's name must follow "<Key1>" directly: "<Key1>" is 6 characters long,
                // hence key1 + 6. The TuneIn source must appear before "</Key1>" closes the first
                // key.
                return keys.indexOf("<Name>Harbor Radio (Local Radio)</Name>", key1) == key1 + 6
                        && keys.indexOf("<Source>TuneIn</Source>", key1) < keys.indexOf("</Key1>");
            }
        });
    }

    /** The list of preset slots in the preset dialog. */
    private static ListView slots() {
        // The preset slots are the first ListView found in the latest dialog's window.
        return find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order; it returns the first ListView met, or null when the group
     * holds none.
     */
    private static ListView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof ListView) {
                return (ListView) v;
            }
            if (v instanceof ViewGroup && find((ViewGroup) v) != null) {
                return find((ViewGroup) v);
            }
        }
        return null;
    }
}
