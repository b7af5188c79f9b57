/*
 * Drives the device page with two speakers and the phone online through its buttons, row menus,
 * dialogs and drags. Class setup starts both speakers once, and after each test both are reset
 * through DeviceRows.reset. Each test reaches the home screen, acts as the user, then either waits
 * for the resulting screen with awaitForeground or polls speaker state with runUntil, returning to
 * the home screen before its next step. The static helpers at the end read dialogs by walking
 * their view tree for shown text, and wait on the app's DeviceItem or on a speaker's masked flag.
 */
package com.galsaza.view.pagesmsccontent;

import static com.galsaza.app.TestWAApplication.app;
import static com.galsaza.app.TestWAApplication.awaitForeground;
import static com.galsaza.app.TestWAApplication.foreground;
import static com.galsaza.app.TestWAApplication.run;
import static com.galsaza.app.TestWAApplication.runUntil;
import static com.galsaza.app.TestWAApplication.speaker;
import static com.galsaza.view.pagesmsccontent.DeviceRows.home;
import static com.galsaza.view.pagesmsccontent.DeviceRows.page;
import static com.galsaza.view.pagesmsccontent.DeviceRows.position;
import static com.galsaza.view.pagesmsccontent.DeviceRows.row;
import static com.galsaza.view.pagesmsccontent.DeviceRows.selected;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.app.TestWAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.menu2.MenuManager;
import com.galsaza.service.DlnaProviderRegistry;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;
import com.galsaza.view.pagesdevconfig.DeviceConnectAPActivity;
import com.galsaza.view.pagesdevconfig.DeviceNewUpgradeActivity;
import com.galsaza.view.pagesdevconfig.DeviceUpgradeActivityGBShowbox;
import com.galsaza.view.pagesmsccontent.showboxgubang.GBShowboxMainActiivty;
import com.nie.showbox.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.speaker.Speaker;
import standin.speaker.Speakers;
import standin.speaker.Track;

/** The device page with two stand-in speakers, the phone online: choosing, playing, menus, masking. */
@RunWith(RobolectricTestRunner.class)
public class DevicePageTest {
    @BeforeClass
    public static void speakers() {
        // Unlike DeviceGroupingTest, the web host is left running, so the app stays online.
        TestWAApplication.useSpeakers(2);
    }

    @AfterClass
    public static void stop() {
        TestWAApplication.stopStandIns();
    }

    @After
    public void standAlone() {
        // Resets both speakers after every test, since tests here change groups, masks, firmware
        // fields and queues.
        DeviceRows.reset(speaker(0));
        DeviceRows.reset(speaker(1));
    }

    @Test
    public void firstSpeakerIsChosenATappedRowIsChosenRefreshRedrawsAddOpensTheSearch() {
        MusicContentPagersActivity home = home(2);
        final DeviceChooserFragment page = page(home);
        // The adapter's order decides which speaker is listed first; the test does not assume it
        // is speaker 0.
        Speaker first = speaker(0).uuid.equals(page.adapter.getDevices().get(0).uuid) ? speaker(0) : speaker(1);
        Speaker second = first == speaker(0) ? speaker(1) : speaker(0);
        assertTrue("the first row chosen on refresh", selected(first));

        // a tap on the second row's handle chooses it and opens its screen
        DeviceRows.tap(page, second);
        // Blocks until the speaker's screen is on top, so the choice is only checked after the tap
        // has been handled.
        awaitForeground(GBShowboxMainActiivty.class);
        assertTrue(selected(second));
        // Choosing a row must also switch the app's service listener to the provider registered
        // for that speaker's uuid.
        assertEquals(app().getServiceListener(), DlnaProviderRegistry.getInstance().get(second.uuid));
        // Back returns to the device page, which the refresh check below needs.
        foreground().onBackPressed();
        awaitForeground(MusicContentPagersActivity.class);

        // refresh: the wait message, the rows drawn again, the choice kept
        final View before = row(page, first);
        // The refresh button shows the wait toast at once, before the rows are rebuilt.
        home.findViewById(R.id.vmore).performClick();
        assertEquals(home.getString(R.string.pleasewait), Browsing.toast());
        // Compares row identity: the view captured before refresh must be replaced by a new one at
        // position 0, not merely redrawn in place.
        runUntil("the rows redrawn", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(page, 0) != null && row(page, 0) != before;
            }
        });
        // The tapped speaker, not the first, stays chosen through the refresh.
        assertTrue(selected(second));

        home.findViewById(R.id.vadd).performClick();
        awaitForeground(LinkDeviceAddActivity.class);
    }

    @Test
    public void playAllPlaysEverySpeakerAndPauseAllPausesThem() {
        // Each speaker gets one track in its queue so play all has something to play; the URL
        // points at that speaker's own ip.
        for (int i = 0; i < 2; i++) {
            speaker(i).queue.tracks.add(new Track("Song " + i, "Artist", "Album", "http://" + speaker(i).ip + "/usb/1.mp3", 120));
        }
        MusicContentPagersActivity home = home(2);
        // One TextView serves as both play-all and pause-all button, its label switching with the
        // speakers' state.
        final TextView button = (TextView) home.findViewById(R.id.vpauseall);
        assertEquals(home.getString(R.string.txt_play_all), button.getText().toString());

        button.performClick();
        // Transport state is polled on the speakers themselves for up to 5 seconds, both at once.
        runUntil("both speakers playing", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return speaker(0).transport().equals("PLAYING") && speaker(1).transport().equals("PLAYING");
            }
        });
        // Gives the app 100 ms to update the button label after the speakers have changed.
        run(100);
        assertEquals(home.getString(R.string.txt_pause_all), button.getText().toString());

        button.performClick();
        runUntil("both speakers paused", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return speaker(0).transport().equals("PAUSED_PLAYBACK") && speaker(1).transport().equals("PAUSED_PLAYBACK");
            }
        });
        run(100);
        assertEquals(home.getString(R.string.txt_play_all), button.getText().toString());
        // After pause all, the app's shared playback state must also report not playing.
        assertFalse(MenuManager.getInstance().getPlaybackState().isPlaying());
    }

    @Test
    public void deviceMenuOpensRenameAboutAndPresets() {
        MusicContentPagersActivity home = home(2);
        DeviceChooserFragment page = page(home);
        // Menu entries 0, 1 and 2 map in order to these three screens; each pass taps entry i and
        // expects screens.get(i).
        List<Class<? extends Activity>> screens = Arrays.asList(AliasSettingActivity.class, AboutDeviceActivity.class, DeviceContentActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            // The menu is opened again on each pass because tapping an entry closes it, as
            // asserted below.
            row(page, speaker(1)).findViewById(R.id.vmenu_setting_device).performClick();
            PopupWindow menu = Shadows.shadowOf(app()).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            ((ViewGroup) menu.getContentView()).getChildAt(i).performClick();
            assertFalse(menu.isShowing());
            awaitForeground(screens.get(i));
            // The opened screen must act on the speaker whose row menu was used, as seen in
            // app().currentDevice.
            assertEquals(speaker(1).uuid, app().currentDevice.uuid);
            // The screen is finished rather than backed out of, and the loop continues from the
            // device page.
            foreground().finish();
            awaitForeground(MusicContentPagersActivity.class);
        }
    }

    @Test
    public void moreMenuOpensTheUpgradeDialogAndTheAccessPointDialog() {
        // Fields are written under the same lock the other waits read them with, before the app
        // starts. Speaker 0's build value leads its update icon to the upgrade path, and speaker
        // 1's empty essid leads its icon to the access-point dialog, as the two halves below
        // check.
        synchronized (Speakers.LOCK) {
            speaker(0).build = "backup";
            speaker(1).essid = "";
            speaker(1).newVersion = "4.2.9000";
        }
        MusicContentPagersActivity home = home(2);
        DeviceChooserFragment page = page(home);

        View update = row(page, speaker(0)).findViewById(R.id.vdev_update_new);
        assertEquals(View.VISIBLE, update.getVisibility());
        update.performClick();
        // confirm checks the latest dialog shows this message, then taps its OK button.
        confirm(home.getString(R.string.hint_build_backup_internet_one));
        awaitForeground(DeviceUpgradeActivityGBShowbox.class);
        foreground().finish();
        awaitForeground(MusicContentPagersActivity.class);

        View ap = row(page, speaker(1)).findViewById(R.id.vdev_update_new);
        assertEquals(View.VISIBLE, ap.getVisibility());
        ap.performClick();
        confirm(home.getString(R.string.msg_connect_ap_hint));
        awaitForeground(DeviceConnectAPActivity.class);
        // The access-point screen must target speaker 1, whose icon was tapped.
        assertEquals(speaker(1).uuid, app().currentDevice.uuid);
        foreground().finish();
        awaitForeground(MusicContentPagersActivity.class);

        // the drop zone's row shows how to drag
        row(page, position(page, "end release first uuid")).performClick();
        // Only that a popup window is showing is checked, not its content.
        assertTrue(Shadows.shadowOf(app()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void newFirmwareIconOffersTheUpgradeAndUpgradesTheSpeaker() {
        final Speaker sp = speaker(1);
        // Download, write and reboot take 1000 ms each, about 3 seconds in all, well within the
        // 30-second wait below.
        synchronized (Speakers.LOCK) {
            sp.newVersion = "4.2.9000";
            sp.downloadMillis = 1000;
            sp.writeMillis = 1000;
            sp.rebootMillis = 1000;
        }
        MusicContentPagersActivity home = home(2);
        row(page(home), sp).findViewById(R.id.vdev_update_new).performClick();
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The offer reads the new-version label, two spaces, then the version exactly as
        // newVersion holds it.
        assertTrue(texts(offer).contains(home.getString(R.string.about_dev_has_newversion) + "  4.2.9000"));
        // The upgrade button is found by its visible text, not by id.
        find(offer, home.getString(R.string.txt_upgrade)).performClick();
        Activity screen = awaitForeground(DeviceNewUpgradeActivity.class);
        assertEquals(sp.uuid, app().currentDevice.uuid);
        final String done = screen.getString(R.string.dev_update_msg_upgrade_ok);
        // Done only when, in one poll, the speaker reports the new firmware, is online again and
        // the latest dialog shows the success message.
        runUntil("the speaker upgraded", 30000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sp.firmware.equals("4.2.9000") && !sp.isOffline() && ShadowDialog.getLatestDialog().isShowing()
                        && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), done) != null;
            }
        });
    }

    @Test
    public void dragOnTheDropZoneMasksASlaveAndTheListShowsItOnItsOwn() {
        speaker(1).joinGroup(speaker(0));
        MusicContentPagersActivity home = home(2);
        DeviceChooserFragment page = page(home);
        // Waits until the app holds speaker 1 as speaker 0's slave, so the row check below sees
        // the group.
        awaitSlaveOf(speaker(1), speaker(0));
        assertTrue(row(page, speaker(1)).findViewById(R.id.vsong_album) == null); // drawn in its group

        DeviceRows.drag(page, position(page, speaker(1).uuid), position(page, "end release first uuid"));
        // Masking is first checked on the speaker, then awaitRow waits for the list to agree.
        runUntil("the slave masked", 10000, new Masked(speaker(1), true));
        awaitRow(page, speaker(1), "mask");
        assertTrue(row(page, speaker(1)).findViewById(R.id.vsong_album) != null); // drawn on its own
        assertEquals(home.getString(R.string.drag_msg_play_async_success), Browsing.toast());
        // Masking keeps the group: speaker 1 still has speaker 0 as its master.
        assertTrue(speaker(1).master == speaker(0));
    }

    @Test
    public void dragOnItsMasterUnmasksASlaveAndTheListShowsItInTheGroup() {
        speaker(1).joinGroup(speaker(0));
        speaker(1).setMasked(true);
        MusicContentPagersActivity home = home(2);
        DeviceChooserFragment page = page(home);
        awaitSlaveOf(speaker(1), speaker(0));
        // A masked slave's row has the album view, like a master's row.
        assertTrue(row(page, speaker(1)).findViewById(R.id.vsong_album) != null);

        // Dropping on the master's own row, rather than on the drop zone, unmasks the slave.
        DeviceRows.drag(page, position(page, speaker(1).uuid), position(page, speaker(0).uuid));
        runUntil("the slave unmasked", 10000, new Masked(speaker(1), false));
        awaitRow(page, speaker(1), "unmask");
        assertTrue(row(page, speaker(1)).findViewById(R.id.vsong_album) == null);
        assertEquals(home.getString(R.string.drag_msg_play_sync_success), Browsing.toast());
    }

    /** Taps the confirm button of the dialog showing this message. */
    static void confirm(String message) {
        // Takes the most recent dialog, so the message check fails if another dialog opened after
        // the expected one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View decor = dialog.getWindow().getDecorView();
        assertTrue(texts(decor).contains(message));
        // The OK button is found by the platform's ok string in the dialog's own context.
        find(decor, dialog.getContext().getString(android.R.string.ok)).performClick();
    }

    /**
     * Collects the text of every shown TextView, depth first; hidden views are skipped, so text of
     * a gone view never matches.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Returns the first shown TextView, depth first, whose text equals the given text exactly, or
     * null when none does.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the app holds the speaker as a slave of that master. */
    static void awaitSlaveOf(final Speaker slave, final Speaker master) {
        runUntil(slave.name + " held as " + master.name + "'s slave", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads the app's own DeviceItem rather than the page's list, so this waits on the
                // app's view of the group, not on drawing.
                DeviceItem d = TestWAApplication.device(slave);
                return d != null && d.pendSlave.equals("slave") && master.uuid.equals(d.router);
            }
        });
    }

    /** Waits until the list shows the speaker's row as a slave in that mask state. */
    static void awaitRow(final DeviceChooserFragment page, final Speaker speaker, final String mask) {
        runUntil(speaker.name + " listed " + mask, 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DeviceItem d = DeviceRows.listed(page, speaker.uuid);
                // pendingAction must be clear, so a row caught mid-change is not accepted.
                return d != null && d.pendSlave.equals("slave") && d.pendMask.equals(mask) && !page.pendingAction;
            }
        });
        row(page, speaker);
    }

    /**
     * Reads a speaker's masked flag under Speakers.LOCK; one class serves both the mask and the
     * unmask waits.
     */
    static class Masked implements Callable<Boolean> {
        final Speaker speaker;
        final boolean masked;

        Masked(Speaker speaker, boolean masked) {
            this.speaker = speaker;
            this.masked = masked;
        }

        @Override
        public Boolean call() {
            synchronized (Speakers.LOCK) {
                return speaker.masked == masked;
            }
        }
    }
}
