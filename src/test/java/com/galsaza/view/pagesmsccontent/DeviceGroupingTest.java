/*
 * Runs grouping scenarios on the device page with two speakers and the web host stopped, so the
 * app works offline. Class setup starts both speakers and stops the web host once for all tests,
 * and each test afterwards resets both speakers through DeviceRows.reset. A test builds any
 * starting group directly on the speakers, reaches the device page, acts on rows through
 * DeviceRows, then polls the speakers under Speakers.LOCK until they reflect the action. Finally
 * awaitListed waits for the app's list to show the new grouping.
 */
package com.galsaza.view.pagesmsccontent;

import static com.galsaza.app.TestWAApplication.app;
import static com.galsaza.app.TestWAApplication.runUntil;
import static com.galsaza.app.TestWAApplication.speaker;
import static com.galsaza.view.pagesmsccontent.DeviceRows.home;
import static com.galsaza.view.pagesmsccontent.DeviceRows.listed;
import static com.galsaza.view.pagesmsccontent.DeviceRows.page;
import static com.galsaza.view.pagesmsccontent.DeviceRows.position;
import static com.galsaza.view.pagesmsccontent.DeviceRows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.app.TestWAApplication;
import com.galsaza.device.DeviceItem;
import com.nie.showbox.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.speaker.Speaker;
import standin.speaker.Speakers;

/**
 * The device page with two stand-in speakers and no internet (the web host down), where the app
 * groups speakers through each other's access point: a slave's volume and channel go through its
 * master, and a drag joins a speaker to another group or makes it leave its group.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceGroupingTest {
    @BeforeClass
    public static void speakersWithoutInternet() {
        TestWAApplication.useSpeakers(2);
        // The web host is stopped before any test reaches the home screen, which the offlineMode
        // assertion in the first test depends on.
        TestWAApplication.standIns().web().stop();
    }

    @AfterClass
    public static void stop() {
        TestWAApplication.stopStandIns();
    }

    @After
    public void standAlone() {
        // Runs after every test, pass or fail, so a group joined or left by one test does not
        // carry into the next.
        DeviceRows.reset(speaker(0));
        DeviceRows.reset(speaker(1));
    }

    @Test
    public void rowVolumeAndChannelReachTheMasterAndTheSlaveThroughIt() {
        // The group is formed on the speakers before the app starts, so the app has to discover it
        // rather than create it.
        speaker(1).joinGroup(speaker(0));
        DeviceChooserFragment page = page(home(2));
        assertTrue(app().offlineMode);
        View master = row(page, speaker(0));
        View slave = row(page, speaker(1));
        // The page's list already holds speaker 1 with pendSlave "slave", showing the app read the
        // group before any control is touched.
        assertEquals("slave", listed(page, speaker(1).uuid).pendSlave);

        // Both sliders and both channel bars are used before any wait, so the requests for master
        // and slave are pending together.
        DeviceRows.slide(master.findViewById(R.id.vdevice_select_volseeker), 70);
        DeviceRows.slide(slave.findViewById(R.id.vdevice_select_volseeker), 45);
        master.findViewById(R.id.vdevice_select_channel_bar).performClick();
        slave.findViewById(R.id.vdevice_select_channel_bar).performClick();
        // Polled for up to 5 seconds under Speakers.LOCK; each channel must read 0 after a single
        // tap on its bar.
        runUntil("the volumes and channels set", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (Speakers.LOCK) {
                    return speaker(0).volume == 70 && speaker(1).volume == 45
                            && speaker(0).channel == 0 && speaker(1).channel == 0;
                }
            }
        });
        // The app's own status copy for each row is checked as well, not only the speaker's
        // fields.
        assertEquals(70, listed(page, speaker(0).uuid).playerStatus.getVolume());
        assertEquals(0, listed(page, speaker(1).uuid).playerStatus.getChannel());

        // without internet a slave's menu keeps only its presets
        slave.findViewById(R.id.vmenu_setting_device).performClick();
        // The popup's entries are addressed by index, so these checks assume its content view has
        // at least three children in this order.
        ViewGroup menu = (ViewGroup) Shadows.shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, menu.getChildAt(0).getVisibility());
        assertEquals(View.GONE, menu.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, menu.getChildAt(2).getVisibility());
    }

    @Test
    public void dragOnAnotherSpeakerJoinsItsGroupAndTheListShowsTheGroup() {
        DeviceChooserFragment page = page(home(2));
        // The adapter's order decides which speaker is listed first, so first and second follow
        // it; the row at position 1 (second) is then dragged over position 0 (first).
        final Speaker first = speaker(0).uuid.equals(page.adapter.getDevices().get(0).uuid) ? speaker(0) : speaker(1);
        final Speaker second = first == speaker(0) ? speaker(1) : speaker(0);

        // The drag is held without release so the hint can be read mid-gesture.
        DeviceRows.Drag drag = new DeviceRows.Drag(page, 1).over(0);
        // while held over the other speaker, the lifted row says what a drop does
        TextView hint = (TextView) row(page, second).findViewById(R.id.vmenu_setting);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(page.getString(R.string.drag_msg_release_to_sync_play, first.name), hint.getText().toString());
        drag.release();
        // The drop should make first the master of second; compared by reference under
        // Speakers.LOCK for up to 10 seconds.
        runUntil(second.name + " in " + first.name + "'s group", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (Speakers.LOCK) {
                    return second.master == first;
                }
            }
        });
        awaitListed(page, first, second);
        assertEquals(second.name, DeviceRows.listed(page, second.uuid).deviceName);
        assertTrue(row(page, second).findViewById(R.id.vsong_album) == null); // a slave's row
        // Browsing.toast reads the title of the most recent toast, which must be the sync success
        // message.
        assertEquals(page.getString(R.string.drag_msg_play_sync_success), Browsing.toast());
    }

    @Test
    public void dragOnTheDropZoneTakesASlaveOutOfItsGroupAndTheListShowsItAlone() {
        speaker(1).joinGroup(speaker(0));
        DeviceChooserFragment page = page(home(2));
        row(page, speaker(1));

        // Drags from speaker 1's list position onto the drop-zone row, whose position is found by
        // its key the same way a speaker's is found by uuid.
        DeviceRows.drag(page, position(page, speaker(1).uuid), position(page, "end release first uuid"));
        runUntil(speaker(1).name + " out of the group", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (Speakers.LOCK) {
                    return speaker(1).master == null;
                }
            }
        });
        // A null master makes awaitListed wait for pendSlave "master", meaning the speaker now
        // stands alone.
        awaitListed(page, null, speaker(1));
        assertTrue(row(page, speaker(1)).findViewById(R.id.vsong_album) != null); // a master's row
    }

    /** Waits until the list shows the speaker in that master's group, or on its own for null. */
    static void awaitListed(final DeviceChooserFragment page, final Speaker master, final Speaker speaker) {
        // Polls for up to 20 seconds and rejects any state where the speaker is missing or the
        // page has pendingAction set. With a master it also needs the row right after the master's
        // row: master at position 2 needs the speaker at 3.
        runUntil(speaker.name + " listed under " + (master == null ? "no one" : master.name), 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DeviceItem d = listed(page, speaker.uuid);
                if (d == null || page.pendingAction) {
                    return false;
                }
                if (master == null) {
                    return d.pendSlave.equals("master");
                }
                return d.pendSlave.equals("slave") && d.router.equals(master.uuid)
                        && position(page, speaker.uuid) == position(page, master.uuid) + 1;
            }
        });
        row(page, speaker);
    }
}
