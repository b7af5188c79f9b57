package com.galsaza.view.pagesdevcenter;

import static com.galsaza.app.TestWAApplication.app;
import static com.galsaza.app.TestWAApplication.awaitActivity;
import static com.galsaza.app.TestWAApplication.awaitForeground;
import static com.galsaza.app.TestWAApplication.device;
import static com.galsaza.app.TestWAApplication.launch;
import static com.galsaza.app.TestWAApplication.runUntil;
import static com.galsaza.app.TestWAApplication.shownTexts;
import static com.galsaza.app.TestWAApplication.speaker;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.awaitDevice;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.awaitFinished;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.open;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.tapRow;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galsaza.app.TestWAApplication;
import com.galsaza.command.DeviceAliasDao;
import com.galsaza.device.DeviceItem;
import com.galsaza.service.DeviceCache;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;
import com.galsaza.view.pagesdevconfig.DeviceScreens;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.nie.showbox.R;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.speaker.Speaker;

/** The device row's menu and its screens: renaming a speaker, its presets, and adding a slave by WPS. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCenterTest {
    @BeforeClass
    public static void start() {
        // speaker(0) acts as master and speaker(1) as slave or newcomer in the tests below.
        TestWAApplication.useSpeakers(2);
    }

    @AfterClass
    public static void stop() {
        TestWAApplication.stopStandIns();
    }

    private static void pick(AliasSettingActivity screen, String name) {
        // The row is the name's position in the adapter's alias list. A name the screen does not
        // offer fails here instead of tapping a wrong row.
        int row = screen.adapter.getAliasList().indexOf(name);
        assertTrue(name + " offered", row >= 0);
        tapRow(screen.listView, row);
    }

    private static void awaitName(final Speaker sp, final String name) {
        runUntil(sp.ip + " named " + name, 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sp.name.equals(name);
            }
        });
    }

    private static String storedName(String uuid) {
        // Reads the alias table directly and returns null when the uuid has no row. The cursor is
        // closed in finally even if reading fails.
        Cursor c = app().database.rawQuery("select devname from tb_alias_device where devuuid=?", new String[] {uuid});
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** The edit button of the speaker's row on the home screen's device page. */
    private static View editButton(Activity home, String name) {
        ViewGroup list = (ViewGroup) home.findViewById(R.id.vdslv);
        // Only the list's current child views are searched, so the speaker's row must be laid out
        // on the home screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row counts only if it both shows the name and holds the edit button, which is what
            // is returned.
            if (DeviceScreens.withText(row, name) != null && row.findViewById(R.id.vmenu_setting_device) != null) {
                return row.findViewById(R.id.vmenu_setting_device);
            }
        }
        throw new AssertionError("No row for " + name);
    }

    @Test
    public void theDeviceRowsMenuOpensRenameAboutAndPresetsForItsSpeaker() {
        final Speaker sp = speaker(0);
        launch();
        MusicContentPagersActivity home = awaitActivity(MusicContentPagersActivity.class);
        awaitDevice(sp);
        // Waits until the app has chosen a device before checking which screen is in front.
        runUntil("the speaker chosen", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app().selectedDevice != null;
            }
        });
        awaitForeground(MusicContentPagersActivity.class); // the search screen leaves by itself
        // The two arrays run in parallel: the i-th menu entry must open the i-th screen.
        int[] entries = {R.string.dev_alias_edithint, R.string.dev_information, R.string.dev_recept};
        Class<?>[] screens = {AliasSettingActivity.class, AboutDeviceActivity.class, DeviceContentActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // currentDevice is cleared each round, so the check below proves the menu itself set
            // it to the row's speaker.
            app().currentDevice = null;
            editButton(home, sp.name).performClick();
            // The latest popup window is the menu just opened by the edit button.
            PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
            DeviceScreens.tap(menu.getContentView(), home.getString(entries[i]));
            Activity screen = awaitForeground(screens[i].asSubclass(Activity.class));
            assertEquals(sp.uuid, app().currentDevice.uuid);
            // The screen is finished and the home screen awaited, so the next round's click lands
            // on the home screen.
            screen.finish();
            awaitForeground(MusicContentPagersActivity.class);
        }
    }

    @Test
    public void renamingAMasterNamesTheSpeakerItsStoredRowAndItsSlaves() {
        final Speaker master = speaker(0);
        final Speaker slave = speaker(1);
        // Giving the master a known name lets the test pick that same name below and get the
        // "already exists" toast.
        master.name = "Speaker 1";
        slave.joinGroup(master);
        try {
            awaitDevice(master);
            runUntil("the slave in the group", 10000, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return DeviceCache.getInstance().getDevice(slave.uuid) != null;
                }
            });
            // The master's alias row is stored first, so the rename has a row whose name can be
            // checked afterwards.
            new DeviceAliasDao().insertAlias(device(master));
            AliasSettingActivity screen = open(AliasSettingActivity.class, master);
            assertTrue(shownTexts(screen).contains("Kitchen"));
            // Picking the name the speaker already has is answered with a toast.
            pick(screen, master.name);
            assertEquals(screen.getString(R.string.alias_has_existed), toast());

            // One pick renames the speaker and the app's device item, updates the stored row and
            // sets the slave's router alias.
            pick(screen, "Kitchen");
            awaitName(master, "Kitchen");
            assertEquals("Kitchen", device(master).deviceName);
            assertEquals("Kitchen", storedName(master.uuid));
            assertEquals("Kitchen", DeviceCache.getInstance().getDevice(slave.uuid).routerAlias);
            // The rename screen closes by itself once done.
            awaitFinished(screen, 10000);
        } finally {
            // Ungroups the speakers even if an assertion failed, since later tests share them.
            slave.leaveGroup(true);
        }
    }

    @Test
    public void offlineASlaveIsRenamedThroughItsMaster() {
        final Speaker master = speaker(0);
        final Speaker slave = speaker(1);
        slave.joinGroup(master);
        try {
            awaitDevice(master);
            runUntil("the slave in the group", 10000, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return DeviceCache.getInstance().getDevice(slave.uuid) != null;
                }
            });
            DeviceItem slaveItem = DeviceCache.getInstance().getDevice(slave.uuid);
            // In offline mode the rename screen is launched directly for the slave, with no menu.
            app().offlineMode = true;
            app().currentDevice = slaveItem;
            launch(new Intent(app(), AliasSettingActivity.class));
            AliasSettingActivity screen = awaitForeground(AliasSettingActivity.class);
            pick(screen, "Garden");
            awaitName(slave, "Garden");
            assertEquals("Garden", slaveItem.deviceName);
        } finally {
            slave.leaveGroup(true);
        }
    }

    @Test
    public void presetsListTheSpeakersKeysAndPlayTheOneTapped() {
        final Speaker sp = speaker(0);
        // Builds a key list of six keys, Key1 to Key6. Only Key2 has a name and a URL, and the
        // others are left empty.
        StringBuilder keys = new StringBuilder("<?xml version=\"1.0\"?><KeyList>");
        for (int i = 1; i <= 6; i++) {
            String name = i == 2 ? "Morning Radio" : "";
            String url = i == 2 ? "http://127.0.0.1/radio/morning.mp3" : "";
            keys.append("<Key" + i + "><Name>" + name + "</Name><Source>TuneIn</Source><PicUrl></PicUrl><Url>" + url
                    + "</Url><Metadata></Metadata></Key" + i + ">");
        }
        sp.keyMapping = keys.append("</KeyList>").toString();
        // The speaker starts stopped, so PLAYING below shows the tap started playback.
        sp.transportState = "STOPPED";
        final DeviceContentActivity screen = open(DeviceContentActivity.class, sp);
        runUntil("the six presets", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the presets load. Six rows means one per key, empty
                // keys included.
                return screen.deviceList.getAdapter() != null && screen.deviceList.getAdapter().getCount() == 6;
            }
        });
        assertTrue(shownTexts(screen).toString(), shownTexts(screen).contains("Morning Radio"));

        // Row 1 is the second row, which is preset 2, the one with the name and URL.
        tapRow(screen.deviceList, 1);
        runUntil("preset 2 playing", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sp.lastKey == 2 && sp.transportState.equals("PLAYING");
            }
        });
        // The speaker's queue takes the tapped preset's name.
        assertEquals("Morning Radio", sp.queue.name);
    }

    @Test
    public void wpsAddsTheSpeakerWhoseButtonIsPressedAndNamesIt() {
        final Speaker master = speaker(0);
        final Speaker newcomer = speaker(1);
        // The master's name is kept so the test can check that naming the newcomer leaves the
        // master's name unchanged.
        String masterName = master.name;
        newcomer.name = newcomer.ssid; // never named
        awaitDevice(newcomer);
        SlaveSpeakerAddWPSActivity wps = open(SlaveSpeakerAddWPSActivity.class, master);
        // The newcomer's button is pressed only after the master is in WPS server mode.
        runUntil("the master in WPS mode", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return master.wpsServerMode;
            }
        });
        assertEquals(View.VISIBLE, wps.progressBar.getVisibility());
        try {
            assertTrue(newcomer.pressWps());
            // The rename screen opens for the newcomer, held in the screen's static currentDevice.
            AliasSettingActivity alias = awaitForeground(AliasSettingActivity.class);
            assertEquals(newcomer.uuid, AliasSettingActivity.currentDevice.uuid);
            assertEquals(View.VISIBLE, wps.finishText.getVisibility());
            // The success message is shown in the view named failedText.
            assertEquals(wps.getString(R.string.slave_adder_ok), wps.failedText.getText().toString());

            pick(alias, "Study");
            awaitName(newcomer, "Study");
            assertEquals(masterName, master.name);
            awaitFinished(alias, 10000);
            // Both the rename screen and the WPS screen close by themselves.
            awaitFinished(wps, 10000);
        } finally {
            newcomer.leaveGroup(true);
        }
    }
}
