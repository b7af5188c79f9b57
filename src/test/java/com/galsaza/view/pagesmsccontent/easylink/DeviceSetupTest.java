/*
 * Robolectric tests that drive the LinkDeviceAddActivity wizard by clicking its views and polling
 * until the expected step fragment is resumed, then check what the Speaker object recorded
 * (EasyLink SSID and password, joined essid) and what the app holds for it. @BeforeClass
 * configures zero speakers. @Before adds a speaker through addUnconfiguredSpeaker and sets a scan
 * with the router and that speaker's own network; @After removes the speaker. Tests move from step
 * to step through step, current, next and click. The last test calls WifiConnector directly
 * instead of going through the screens.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import static com.galsaza.app.TestWAApplication.app;
import static com.galsaza.app.TestWAApplication.awaitForeground;
import static com.galsaza.app.TestWAApplication.device;
import static com.galsaza.app.TestWAApplication.foreground;
import static com.galsaza.app.TestWAApplication.launch;
import static com.galsaza.app.TestWAApplication.runUntil;
import static com.galsaza.app.TestWAApplication.shownTexts;
import static com.galsaza.app.TestWAApplication.standIns;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galsaza.adapter.AliasListAdapter;
import com.galsaza.app.TestWAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.storage.PreferencesStore;
import com.galsaza.utils.ConnectListener;
import com.galsaza.utils.WifiConnector;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.nie.showbox.R;

import java.io.IOException;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;

import standin.speaker.Speaker;

/**
 * Adding a speaker fresh from the box (LinkDeviceAddActivity): by EasyLink from the program's
 * start, by WPS, and through the speaker's own network after EasyLink fails; then the rules the
 * wizard's steps rest on. The phone is on the home router HomeNet (password 12345678), whose
 * scan also shows the new speaker's own network.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetupTest {
    /**
     * Matches the SSID placed in the scan, so the wizard names it as the phone's current router.
     */
    private static final String HOME = "HomeNet";
    private static final String HOME_BSSID = "a0:b1:c2:d3:e4:01";
    /**
     * Sent by EasyLink and typed into the speaker's network dialog; WifiConfiguration holds it
     * wrapped in double quotes.
     */
    private static final String HOME_PASSWORD = "12345678";

    /**
     * Replaced before each test; tests read what it heard (easyLinkSsid, essid) and set phoneOnAp
     * on it.
     */
    private Speaker speaker;
    /**
     * The app's WifiManager; its Robolectric shadow supplies the scan results and the connection
     * info the tests read.
     */
    private WifiManager wifi;

    @BeforeClass
    public static void noConfiguredSpeaker() {
        // Runs once before any test, so the only speaker in each test is the one added in @Before.
        TestWAApplication.useSpeakers(0);
    }

    @AfterClass
    public static void stopStandIns() {
        TestWAApplication.stopStandIns();
    }

    @Before
    public void newSpeakerInThePhonesScan() throws IOException {
        // A new speaker for each test, removed again in @After so no test sees another's speaker.
        speaker = standIns().addUnconfiguredSpeaker();
        wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        // The router is secured (WPA2) at -40 dBm, and the speaker's network is open ("[ESS]"
        // only) at -50 dBm; both are at 2437 MHz, Wi-Fi channel 6.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance(HOME, HOME_BSSID, "[WPA2-PSK-CCMP][ESS]", -40, 2437),
                ShadowScanResult.newInstance(speaker.ssid, speaker.apBssid, "[ESS]", -50, 2437)));
    }

    @After
    public void removeSpeaker() {
        standIns().removeSpeaker(speaker);
    }

    /**
     * Next is tapped on the WPS step without pressing WPS on the speaker, so the speaker can only
     * get the router from the EasyLink data checked below.
     */
    @Test
    public void easyLinkFromTheStartAddsTheSpeakerAndOpensItsRenaming() {
        DeviceSearchFragment search = openWizardFromStart();
        click(search.getView(), R.id.btn_dev_add);
        PasswordInputFragment password = step(PasswordInputFragment.class);
        password.passwordInput.setText(HOME_PASSWORD);
        next(password);
        next(step(LinkWpsFragment.class));
        LinkSuccessFragment success = step(LinkSuccessFragment.class);

        assertEquals(HOME, speaker.easyLinkSsid);
        assertEquals(HOME_PASSWORD, speaker.easyLinkPassword);
        assertEquals(HOME, speaker.essid);
        // The hint is built from the speaker's SSID, one space, the string resource, two spaces,
        // then the router name.
        assertEquals(speaker.ssid + " " + app().getString(R.string.de_connect_routery) + "  " + HOME,
                text(success.getView(), R.id.txt_dev_hint));
        // The app now keeps a device for the new speaker at the speaker's own address.
        assertEquals(speaker.ip, device(speaker).ipAddress);

        // Next on the success step opens the renaming screen with the new speaker as the app's
        // current device.
        next(success);
        AliasSettingActivity rename = awaitForeground(AliasSettingActivity.class);
        assertEquals(speaker.uuid, app().currentDevice.uuid);
        ListView names = (ListView) rename.findViewById(R.id.vlist);
        // The row of "Kitchen" is looked up in the adapter, because its position is not fixed; the
        // row's view for that position goes into performItemClick.
        int kitchen = ((AliasListAdapter) names.getAdapter()).getAliasList().indexOf("Kitchen");
        names.performItemClick(names.getAdapter().getView(kitchen, null, names), kitchen, kitchen);
        final MusicContentPagersActivity home = awaitForeground(MusicContentPagersActivity.class);
        assertEquals("Kitchen", speaker.name);
        // The device page may refresh after it comes to the front, so its shown texts are polled
        // for up to 10 s.
        runUntil("the renamed speaker on the device page", 10000, new Callable<Boolean>() {
            public Boolean call() {
                return shownTexts(home).contains("Kitchen");
            }
        });
    }

    /**
     * The password field is left empty; after pressWps the speaker still joins the router, and the
     * EasyLink password it heard is the empty string.
     */
    @Test
    public void wpsJoinsTheSpeakerWithoutThePassword() {
        click(openWizardFromStart().getView(), R.id.btn_dev_add);
        next(step(PasswordInputFragment.class));
        LinkWpsFragment wps = step(LinkWpsFragment.class);
        assertTrue(speaker.pressWps());
        next(wps);
        step(LinkSuccessFragment.class);

        assertEquals("", speaker.easyLinkPassword);
        assertEquals(HOME, speaker.essid);
        assertEquals(speaker.ip, app().currentDevice.ipAddress);
    }

    /**
     * A wrong password keeps the speaker off the router, so the link times out. The user then
     * joins the speaker's network, picks the router from the speaker's scan and enters its
     * password there.
     */
    @Test
    public void failedLinkShowsItsScreenThenTheSpeakersOwnNetworkSetsItUp() throws Exception {
        click(openWizardFromStart().getView(), R.id.btn_dev_add);
        PasswordInputFragment password = step(PasswordInputFragment.class);
        password.passwordInput.setText("wrong password");
        next(password);
        next(step(LinkWpsFragment.class));
        step(LinkConfigFragment.class);
        // The clock is moved on only once the speaker has heard the link, so the timeout counts
        // from a link that is really running.
        runUntil("the speaker hears the link", 10000, new Callable<Boolean>() {
            public Boolean call() {
                return speaker.easyLinkPassword != null;
            }
        });
        // the link runs two minutes, with no speaker answering
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        // The retry screen names the router, while the speaker has joined nothing and the app
        // holds no device for it.
        LinkRetryFragment failed = step(LinkRetryFragment.class);
        assertEquals(HOME, text(failed.getView(), R.id.txt_dev_wifiname));
        assertEquals("", speaker.essid);
        assertNull(device(speaker));

        next(failed);
        WifiSettingFragment setting = step(WifiSettingFragment.class);
        // The button leaves the wizard for the system Wi-Fi settings; the started intent is
        // checked by its action.
        assertTrue(setting.getView().findViewById(R.id.btn_dev_wifi_setting).performClick());
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(app()).peekNextStartedActivity().getAction());
        // in the system's Wi-Fi settings the user joins the speaker's network, then comes back
        join(speaker.ssid, speaker.apBssid);
        // Set while the phone is on the speaker's network, and cleared once the phone is back on
        // the router.
        speaker.phoneOnAp = true;
        Activity wizard = setting.getActivity();
        // A pause followed by a resume plays the user's return from the settings; Next then has up
        // to 5 s to show.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(wizard);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(wizard);
        runUntil("Next offered", 5000, visible(setting.getView(), R.id.veasy_link_next));
        next(setting);

        final NetworkListFragment networks = step(NetworkListFragment.class);
        // The list waits for the speaker's scan, which must show both the router and "Cafe Free".
        runUntil("the speaker's scan listed", 20000, new Callable<Boolean>() {
            public Boolean call() {
                return shownTexts(networks.getActivity()).containsAll(Arrays.asList(HOME, "Cafe Free"));
            }
        });
        // Row 0 is tapped with a null view; the password dialog it opens is taken as the latest
        // dialog.
        networks.apListView.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.upnp_psd_inputer)).setText(HOME_PASSWORD);
        dialog.findViewById(R.id.upnp_confirm).performClick();

        // the speaker joins the router, and the phone goes back to it
        runUntil("the phone back on " + HOME, 20000, new Callable<Boolean>() {
            public Boolean call() {
                return HOME.equals(ssid());
            }
        });
        assertEquals(HOME, speaker.essid);
        speaker.phoneOnAp = false;
        // With phoneOnAp cleared, 10 s of main-looper time pass before the renaming screen is
        // awaited for up to 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        runUntil("the renaming screen", 30000, new Callable<Boolean>() {
            public Boolean call() {
                return foreground() instanceof AliasSettingActivity;
            }
        });
        assertEquals(speaker.uuid, app().currentDevice.uuid);
    }

    /**
     * A typed password comes back when the user goes back from the WPS step. After the phone joins
     * the speaker's network, a new wizard shows an empty field.
     */
    @Test
    public void stepsKeepThePasswordPerNetworkAndGoBackAsTheyShow() {
        launch(new Intent(app(), LinkDeviceAddActivity.class));
        PasswordInputFragment password = step(PasswordInputFragment.class);
        // The hint is the string resource, two spaces, then the router name.
        assertEquals(app().getString(R.string.dev_curr_hint_router) + "  " + HOME,
                text(password.getView(), R.id.txt_hint_curr_router));
        password.passwordInput.setText("secret 1");
        next(password);
        LinkWpsFragment wps = step(LinkWpsFragment.class);
        click(wps.getView(), R.id.veasy_link_prev);
        password = step(PasswordInputFragment.class);
        assertEquals("secret 1", password.passwordInput.getText().toString());

        // The phone's connection is now the speaker's network, so the relaunched wizard sees a
        // network with no typed password.
        join(speaker.ssid, speaker.apBssid);
        launch(new Intent(app(), LinkDeviceAddActivity.class));
        password = step(PasswordInputFragment.class);
        assertEquals("", password.passwordInput.getText().toString());
        // no speaker known: back leads to the device search
        click(password.getView(), R.id.veasy_link_prev);
        step(DeviceSearchFragment.class);
    }

    @Test
    public void wifiConnectorJoinsTheNetworkOfItsScan() {
        final List<String> heard = new ArrayList<String>();
        // Each callback adds one line of text, so the final list shows which callbacks fired and
        // in what order.
        ConnectListener listener = new ConnectListener() {
            public void onSuccess(DeviceItem device) {
                heard.add("success " + device.ssidName);
            }

            public void onFailure(DeviceItem device) {
                heard.add("failure " + device.ssidName);
            }

            public void onTimeout(DeviceItem device) {
                heard.add("not found " + device.ssidName);
            }
        };
        launch(new Intent(app(), LinkDeviceAddActivity.class));
        WifiConnector connector = new WifiConnector(awaitForeground(LinkDeviceAddActivity.class));
        connector.setListener(listener);
        // With the dialog off, the connector has no way to ask for a password, so it can only use
        // one stored for the network.
        connector.setDialogEnabled(false);

        // "Elsewhere" is not in the scan. Of the four calls, only two reach the listener, as the
        // final list shows.
        connector.reconnectDevice(network("Elsewhere"));
        connector.reconnectDevice(network(HOME));
        connector.reconnectDevice(network(speaker.ssid));
        // Joining the speaker's open network leaves the phone on the speaker's access point.
        assertEquals(speaker.apBssid, wifi.getConnectionInfo().getBSSID());
        // without the dialog, the router's password as stored for it
        new PreferencesStore(app()).setValue(HOME, HOME_PASSWORD);
        connector.reconnectDevice(network(HOME));
        assertEquals(HOME, ssid());
        // The network added last holds the stored password, in double quotes as WifiConfiguration
        // keeps a passphrase.
        WifiConfiguration joined = wifi.getConfiguredNetworks().get(wifi.getConfiguredNetworks().size() - 1);
        assertEquals("\"" + HOME_PASSWORD + "\"", joined.preSharedKey);
        assertEquals(Arrays.asList("not found Elsewhere", "success " + HOME), heard);
    }

    /**
     * Both the SSID and the device name are the network's name; the listener reports ssidName.
     */
    private static DeviceItem network(String ssid) {
        DeviceItem item = new DeviceItem();
        item.ssidName = ssid;
        item.deviceName = ssid;
        return item;
    }

    private String ssid() {
        // WifiInfo.getSSID returns the name in double quotes, so the quotes are stripped before it
        // is compared with HOME.
        return wifi.getConnectionInfo().getSSID().replace("\"", "");
    }

    // ---- helpers

    /** The phone joins a network through WifiManager, as the system settings do. */
    private void join(String ssid, String bssid) {
        WifiConfiguration config = new WifiConfiguration();
        // The SSID goes in double quotes as WifiConfiguration expects; no key is set, as for an
        // open network.
        config.SSID = "\"" + ssid + "\"";
        config.BSSID = bssid;
        // The id from addNetwork is enabled with the flag that asks to connect to it, then
        // reconnect brings the connection info to this network.
        wifi.enableNetwork(wifi.addNetwork(config), true);
        wifi.reconnect();
    }

    /** From the launcher to the wizard's device search, which offers set-up once Wi-Fi is up. */
    private DeviceSearchFragment openWizardFromStart() {
        // With no configured speaker, the launch ends in LinkDeviceAddActivity, which is awaited
        // first.
        launch();
        awaitForeground(LinkDeviceAddActivity.class);
        DeviceSearchFragment search = step(DeviceSearchFragment.class);
        // The connectivity broadcast gets the search step to check Wi-Fi; the add button is then
        // awaited for up to 10 s.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        runUntil("set-up offered", 10000, visible(search.getView(), R.id.btn_dev_add));
        return search;
    }

    /**
     * Polls for up to 30 s until the fragment in the wizard's frame has that type and is resumed;
     * the resumed check keeps tests off a step that is still coming in.
     */
    private static <T extends Fragment> T step(final Class<T> type) {
        runUntil(type.getSimpleName() + " shown", 30000, new Callable<Boolean>() {
            public Boolean call() {
                return type.isInstance(current()) && current().isResumed();
            }
        });
        return type.cast(current());
    }

    /**
     * Null while another activity is in front, so step keeps waiting through activity changes.
     */
    private static Fragment current() {
        Activity top = foreground();
        return top instanceof LinkDeviceAddActivity
                ? ((LinkDeviceAddActivity) top).getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame)
                : null;
    }

    /**
     * Every step has its Next button under the same id, so one helper serves all of them.
     */
    private static void next(Fragment step) {
        click(step.getView(), R.id.veasy_link_next);
    }

    private static void click(View root, int id) {
        // performClick returns true only when a click listener handled the click, so a dead button
        // fails here.
        assertTrue(root.findViewById(id).performClick());
        TestWAApplication.run(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds a condition for runUntil that rechecks the view's visibility on each poll.
     */
    private static Callable<Boolean> visible(final View root, final int id) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return root.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }
}
