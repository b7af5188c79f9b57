package com.galsaza.view.pagesdevconfig;

import static com.galsaza.app.TestWAApplication.app;
import static com.galsaza.app.TestWAApplication.runUntil;
import static com.galsaza.app.TestWAApplication.shownTexts;
import static com.galsaza.app.TestWAApplication.speaker;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.awaitDialog;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.awaitFinished;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.first;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.open;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.tap;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.tapRow;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.galsaza.app.TestWAApplication;
import com.galsaza.storage.PreferencesStore;
import com.nie.showbox.R;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.speaker.Speaker;

/** The speaker's settings: the about screen (status, language, password, factory reset) and joining a router. */
@RunWith(RobolectricTestRunner.class)
public class AboutDeviceTest {
    @BeforeClass
    public static void start() {
        TestWAApplication.standIns();
        speaker(0).rebootMillis = 300;
    }

    @AfterClass
    public static void stop() {
        TestWAApplication.stopStandIns();
    }

    private static AboutDeviceActivity openAbout(final Speaker sp) {
        final AboutDeviceActivity about = open(AboutDeviceActivity.class, sp);
        // The status has loaded and been drawn only when the firmware row has a value and that
        // value is on screen.
        runUntil("the status rows shown", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value(about, 3).length() > 0 && shownTexts(about).contains(value(about, 3));
            }
        });
        return about;
    }

    private static String value(AboutDeviceActivity about, int row) {
        // settingIndexes turns a row number into an adapter position. A null value becomes "", so
        // the wait above can test its length before the status loads.
        String v = about.settingsAdapter.getItems().get(about.settingIndexes[row]).value;
        return v == null ? "" : v;
    }

    @Test
    public void aboutShowsTheSpeakersStatusAndSetsItsLanguage() {
        final Speaker sp = speaker(0);
        AboutDeviceActivity about = openAbout(sp);
        // Every shown value starts with ": ".
        assertEquals(": " + sp.name, value(about, 0));
        assertEquals(": " + sp.ssid, value(about, 1));
        assertEquals(": " + sp.firmware, value(about, 3));
        assertEquals(": " + sp.ip, value(about, 5));
        assertEquals(": " + sp.essid, value(about, 8));
        // The language is shown upper-cased.
        assertEquals(": " + sp.language.toUpperCase(), value(about, 9));
        assertEquals(": " + about.getString(R.string.dev_password_status_off), value(about, 10));
        List<String> shown = shownTexts(about);
        assertTrue(shown.toString(), shown.contains(about.getString(R.string.dev_information).toUpperCase()));
        assertTrue(shown.toString(), shown.contains(about.settingNames[3]));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(value(about, 0), value(about, 1), value(about, 5))));

        tapRow(about.settingsList, about.settingIndexes[9]);
        Dialog dialog = awaitDialog("the language dialog");
        EditText input = first(dialog.getWindow().getDecorView(), EditText.class);
        // The dialog starts with the row's value exactly as shown, colon prefix included.
        assertEquals(value(about, 9), input.getText().toString());
        input.setText("zh_cn");
        tap(dialog.getWindow().getDecorView(), about.getString(android.R.string.ok));
        runUntil("the language set", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The speaker receives the language exactly as typed, in lower case.
                return sp.language.equals("zh_cn");
            }
        });
        awaitFinished(about, 10000);
    }

    @Test
    public void passwordRowSetsTheSpeakersOwnNetworkPasswordOnlyWhenValid() {
        final Speaker sp = speaker(0);
        // An empty password makes the row show the status as off.
        sp.apPsk = "";
        AboutDeviceActivity about = openAbout(sp);
        String ssid = app().currentDevice.ssidName;

        tapRow(about.settingsList, about.settingIndexes[10]);
        Dialog dialog = awaitDialog("the password dialog");
        first(dialog.getWindow().getDecorView(), EditText.class).setText("short");
        tap(dialog.getWindow().getDecorView(), about.getString(android.R.string.ok));
        assertEquals(about.getString(R.string.msg_device_pwd_error), toast());
        // The 5-character "short" is refused with a toast and the speaker's password stays empty.
        assertEquals("", sp.apPsk);

        tapRow(about.settingsList, about.settingIndexes[10]);
        dialog = awaitDialog("the password dialog");
        first(dialog.getWindow().getDecorView(), EditText.class).setText("secret_99");
        tap(dialog.getWindow().getDecorView(), about.getString(android.R.string.ok));
        runUntil("the password set", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sp.apPsk.equals("secret_99");
            }
        });
        // An accepted password is also stored locally under the device's SSID, read before the
        // dialog opened.
        assertEquals("secret_99", new PreferencesStore(app()).getValue(ssid));
        awaitFinished(about, 10000);
    }

    @Test
    public void factoryResetRestoresTheSpeakerAndLeavesTheScreen() {
        final Speaker sp = speaker(0);
        sp.name = "Kitchen";
        sp.apPsk = "secret99";
        AboutDeviceActivity about = openAbout(sp);
        // A non-empty password turns the row's status to on.
        assertEquals(": " + about.getString(R.string.dev_password_status_on), value(about, 10));

        tapRow(about.settingsList, about.settingIndexes[11]);
        Dialog dialog = awaitDialog("the reset question");
        assertTrue(DeviceScreens.withText(dialog.getWindow().getDecorView(), about.getString(R.string.msg_refactory_label)) != null);
        tap(dialog.getWindow().getDecorView(), about.getString(android.R.string.ok));
        runUntil("the speaker reset", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reset is done when the speaker's name is back to its SSID and its password is
                // empty, undoing both values set above.
                return sp.name.equals(sp.ssid) && sp.apPsk.length() == 0;
            }
        });
        // The screen gets 15 s to close, longer than the other waits here.
        awaitFinished(about, 15000);
    }

    @Test
    public void theSpeakerJoinsTheRouterPickedFromItsScanWithThePasswordStored() {
        final Speaker sp = speaker(0);
        // An empty network name is what makes the screen show the not-connected hint checked
        // below.
        sp.essid = "";
        final DeviceConnectAPActivity screen = open(DeviceConnectAPActivity.class, sp);
        runUntil("the access points", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the scan's adapter is installed on the list.
                return screen.deviceAdapter != null && screen.deviceList.getAdapter() == screen.deviceAdapter;
            }
        });
        assertEquals("The speaker is not connected to a Wi-Fi network", screen.hintText.getText().toString());
        runUntil("the networks shown by name", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shownTexts(screen).containsAll(Arrays.asList("HomeNet", "Cafe Free"));
            }
        });

        // Row 0 is HomeNet, the network the speaker is then awaited on.
        tapRow(screen.deviceList, 0);
        Dialog dialog = awaitDialog("the password dialog");
        EditText password = (EditText) dialog.findViewById(R.id.upnp_psd_inputer);
        password.setText("12345678");
        dialog.findViewById(R.id.upnp_confirm).performClick();
        runUntil("the speaker on HomeNet", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sp.essid.equals("HomeNet");
            }
        });
        // The password entered is stored locally under the network's name.
        assertEquals("12345678", new PreferencesStore(app()).getValue("HomeNet"));
        runUntil("the join reported", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.getString(R.string.ap_config_ok).equals(toast());
            }
        });
    }
}
