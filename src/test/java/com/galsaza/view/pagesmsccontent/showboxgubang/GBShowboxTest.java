/*
 * Runs the showbox menu and its detail screens with two speakers, set up once in @BeforeClass.
 * Before each test, resetBoxes returns every speaker to box off, relays off, function 1, no timer,
 * an empty command log and firmware 4.2.8020, and takes speaker 0 as sp. Tests open the menu
 * either through openMenuFromDeviceRow, which starts the whole app, or through openMenu, which
 * selects sp directly. They click menu rows, wait in awaitBox for the command string to appear in
 * sp.mcuLog, and then check the box state and the text shown. stopTimer destroys the selected
 * device's timer after each test.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.app.TestWAApplication;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.view.pagesmsccontent.DeviceChooserFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.showboxgubang.details.GBDetailsFragmentActivity;
import com.nie.showbox.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.speaker.Speaker;
import standin.speaker.Speakers;

/**
 * The GB showbox menu and its detail screens, against the stand-in speakers' micro-controllers. Two
 * speakers: the app chooses one at its start, and the other's row icon opens the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class GBShowboxTest {
    /**
     * The speaker whose command log awaitBox reads; openMenuFromDeviceRow may switch it to the
     * speaker selected once the menu is open.
     */
    Speaker sp;

    @BeforeClass
    public static void twoSpeakers() {
        TestWAApplication.useSpeakers(2);
    }

    @AfterClass
    public static void stop() {
        TestWAApplication.stopStandIns();
    }

    @Before
    public void resetBoxes() {
        // Taken as awaitBox takes it when reading mcuLog, so no reader sees the reset half done.
        synchronized (Speakers.LOCK) {
            for (Speaker s : TestWAApplication.standIns().speakers()) {
                s.boxOn = false;
                Arrays.fill(s.relays, false);
                s.function = 1;
                s.timerEnd = 0;
                s.mcuLog.clear();
                s.firmware = "4.2.8020";
            }
        }
        sp = TestWAApplication.speaker(0);
    }

    @After
    public void stopTimer() {
        DeviceItem device = WAApplication.instance.selectedDevice;
        if (device != null) {
            // Destroying the timer keeps it from running on after this test.
            device.helper.getTimer().destroy();
        }
    }

    /** From the program's start: the icon of the row of the speaker the app did not choose. */
    GBShowboxMainActiivty openMenuFromDeviceRow() {
        TestWAApplication.launch();
        MusicContentPagersActivity home = TestWAApplication.awaitActivity(MusicContentPagersActivity.class);
        TestWAApplication.awaitSpeakers(2);
        // The app picks a speaker by itself at start; this wait, up to 15000, comes first because
        // the row choice below compares against the chosen name.
        TestWAApplication.runUntil("a speaker chosen", 15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return WAApplication.instance.selectedDevice != null;
            }
        });
        TestWAApplication.awaitForeground(MusicContentPagersActivity.class); // the search screen leaves by itself
        final ListView list = (ListView) chooser(home).getView().findViewById(R.id.vdslv);
        final List<View> rows = new ArrayList<View>();
        // Only children with the vsong_album icon count as device rows; the list is rebuilt on
        // every check because the children change while the chooser fills.
        TestWAApplication.runUntil("two device rows", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                rows.clear();
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (list.getChildAt(i).findViewById(R.id.vsong_album) != null) {
                        rows.add(list.getChildAt(i));
                    }
                }
                return rows.size() == 2;
            }
        });
        String chosen = WAApplication.instance.selectedDevice.deviceName;
        // If row 0 shows the chosen speaker's name, the other speaker is row 1; otherwise it is
        // row 0.
        int other = chosen.equals(shown(rows.get(0), R.id.drag_handle_title)) ? 1 : 0;
        rows.get(other).findViewById(R.id.vsong_album).performClick();
        GBShowboxMainActiivty menu = TestWAApplication.awaitForeground(GBShowboxMainActiivty.class);
        // Once the menu is open, sp follows whichever speaker is selected then, so awaitBox
        // watches the log of the box the menu drives.
        for (Speaker s : TestWAApplication.standIns().speakers()) {
            if (s.uuid.equals(WAApplication.instance.selectedDevice.uuid)) {
                sp = s;
            }
        }
        // Waiting for the timer query the menu sends on connecting lets the first clicks come
        // after that exchange.
        awaitBox("MCU+PAS+GET+TIMER&");
        return menu;
    }

    static DeviceChooserFragment chooser(MusicContentPagersActivity home) {
        // Returns null if no DeviceChooserFragment is attached.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceChooserFragment) {
                return (DeviceChooserFragment) f;
            }
        }
        return null;
    }

    /** Selects the speaker and opens the menu, as the device row's icon does. */
    GBShowboxMainActiivty openMenu() {
        TestWAApplication.awaitSpeakers(2);
        DeviceItem device = TestWAApplication.device(sp);
        // Sets the selection directly instead of clicking a device row, then starts the menu by
        // intent.
        WAApplication.instance.selectedDevice = device;
        TestWAApplication.launch(new Intent(WAApplication.instance, GBShowboxMainActiivty.class));
        GBShowboxMainActiivty menu = TestWAApplication.awaitForeground(GBShowboxMainActiivty.class);
        // the status the menu asks for once connected (newer firmware only)
        awaitBox(device.helper.getFirmware().isLegacy() ? null : "MCU+PAS+GET+TIMER&");
        return menu;
    }

    /** Runs until the box received the command (framed, or text without FFAA/BB) and its reply is in. */
    void awaitBox(final String command) {
        // A null command, which openMenu passes for legacy firmware, skips the wait, but run(200)
        // is still done to give the reply time to arrive.
        if (command != null) {
            TestWAApplication.runUntil(command, 5000, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    synchronized (Speakers.LOCK) {
                        // The command may be anywhere in the log, so a command sent earlier in the
                        // same test also matches.
                        return sp.mcuLog.contains(command);
                    }
                }
            });
        }
        TestWAApplication.run(200);
    }

    static void click(Activity menu, int row) {
        ListView list = (ListView) menu.findViewById(R.id.vlist);
        // getChildAt counts visible children, so a row index equals its list position only while
        // the menu is not scrolled.
        list.performItemClick(list.getChildAt(row), row, 0);
    }

    static String shown(Activity menu, int row, int id) {
        ListView list = (ListView) menu.findViewById(R.id.vlist);
        return shown(list.getChildAt(row), id);
    }

    static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void onOff() {
        GBShowboxMainActiivty menu = openMenuFromDeviceRow();
        // Row 0 is the power row: each click sends START or STOP depending on the state, and its
        // title follows sp.boxOn.
        assertEquals("Off", shown(menu, 0, R.id.vtitle));
        click(menu, 0);
        awaitBox("MCU+PAS+SET+MODE+START&");
        assertTrue(sp.boxOn);
        assertEquals("On", shown(menu, 0, R.id.vtitle));
        click(menu, 0);
        awaitBox("MCU+PAS+SET+MODE+STOP&");
        assertFalse(sp.boxOn);
        assertEquals("Off", shown(menu, 0, R.id.vtitle));
    }

    @Test
    public void plugs() {
        // With the box on and relay 1 set before opening, the plug screen's query for three relays
        // must show plug 1 on; tapping plug 0 sends relay 01 ON.
        sp.boxOn = true;
        sp.relays[1] = true;
        click(openMenu(), 1);
        GBDetailsFragmentActivity details = TestWAApplication.awaitForeground(GBDetailsFragmentActivity.class);
        awaitBox("MCU+PAS+GET+RELAY+03&");
        GridView grid = (GridView) details.findViewById(R.id.vgbsb_details_plugs);
        assertEquals(3, grid.getCount());
        assertTrue(WAApplication.instance.selectedDevice.helper.getPlugs().get(1).isOn());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        awaitBox("MCU+PAS+SET+RELAY+01+ON&");
        assertTrue(sp.relays[0]);
    }

    @Test
    public void plugsWaitForTheBoxOn() {
        // With the box off, clicks on the plug row 1 and the function row 4 must open nothing, so
        // the menu stays in the foreground.
        GBShowboxMainActiivty menu = openMenu();
        click(menu, 1);
        click(menu, 4);
        TestWAApplication.run(200);
        assertEquals(menu, TestWAApplication.foreground());
    }

    @Test
    public void music() {
        GBShowboxMainActiivty menu = openMenu();
        click(menu, 2);
        // Peeking leaves the intent recorded, and the music screen is still expected to reach the
        // foreground at the end.
        Intent started = shadowOf(menu).peekNextStartedActivity();
        assertEquals(MusicContentPagersActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra("FROM_GBMAIN_MUSIC"));
        // Opening music is also expected to set the helper's play status to playing.
        assertTrue(WAApplication.instance.selectedDevice.helper.getPlayStatus().isPlaying());
        TestWAApplication.awaitForeground(MusicContentPagersActivity.class);
    }

    @Test
    public void timer() throws Exception {
        GBShowboxMainActiivty menu = openMenu();
        click(menu, 3);
        GBDetailsFragmentActivity details = TestWAApplication.awaitForeground(GBDetailsFragmentActivity.class);
        RoundSpinView spin = (RoundSpinView) details.findViewById(R.id.vgbsb_details_timer);
        // mStones is private, so reflection reads the spinner's items to touch the first one at
        // its offsets; a single ACTION_DOWN picks it.
        Field stones = RoundSpinView.class.getDeclaredField("mStones");
        stones.setAccessible(true);
        RoundSpinItem first = ((RoundSpinItem[]) stones.get(spin))[0];
        long now = SystemClock.uptimeMillis();
        spin.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, first.offsetX, first.offsetY, 0));
        // Picking the first item sends timer 02 and also turns the box on; the speaker reports
        // 0200, and after back the menu row shows 02:00.
        awaitBox("MCU+PAS+SET+TIMER+02&");
        assertTrue(sp.boxOn);
        assertEquals("0200", sp.timerText());
        details.findViewById(R.id.vback).performClick();
        TestWAApplication.awaitForeground(GBShowboxMainActiivty.class);
        assertEquals("02:00", shown(menu, 3, R.id.vtext));
        assertEquals("On", shown(menu, 0, R.id.vtitle));
    }

    @Test
    public void timerPageOnceAfterRotation() {
        click(openMenu(), 3);
        // recreate rebuilds the detail activity as a rotation would; the detail container must
        // then hold one page, not one per creation.
        TestWAApplication.awaitForeground(GBDetailsFragmentActivity.class).recreate();
        TestWAApplication.run(200);
        ViewGroup detail = (ViewGroup) TestWAApplication.foreground().findViewById(R.id.vgbsb_detail);
        assertEquals(1, detail.getChildCount());
    }

    @Test
    public void function() {
        // With function 5 on a box that is on, the button shows 05, and a click steps it to 06,
        // both in the sent command and in the speaker's state.
        sp.boxOn = true;
        sp.function = 5;
        click(openMenu(), 4);
        GBDetailsFragmentActivity details = TestWAApplication.awaitForeground(GBDetailsFragmentActivity.class);
        awaitBox("MCU+PAS+GET+FUNCTION&");
        Button line = (Button) details.findViewById(R.id.vgbsb_funcview_line);
        assertEquals("05", line.getText().toString());
        line.performClick();
        awaitBox("MCU+PAS+SET+FUNCTION+06&");
        assertEquals(6, sp.function);
        assertEquals("06", line.getText().toString());
    }

    /** Firmware 3.0 and older: port 959, the text form, no replies. */
    @Test
    public void legacyFirmware() {
        // Firmware 3.0 makes getFirmware report 959 and puts commands in the FFAA text form;
        // openMenu waits for no status query in this case.
        sp.firmware = "3.0";
        GBShowboxMainActiivty menu = openMenu();
        assertEquals(959, WAApplication.instance.selectedDevice.helper.getFirmware().getValue());
        click(menu, 0);
        awaitBox("FFAA MODE START");
        assertTrue(sp.boxOn);
        assertEquals("On", shown(menu, 0, R.id.vtitle));
    }
}
