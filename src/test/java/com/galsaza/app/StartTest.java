package com.galsaza.app;

import static com.galsaza.app.TestWAApplication.activities;
import static com.galsaza.app.TestWAApplication.app;
import static com.galsaza.app.TestWAApplication.awaitActivity;
import static com.galsaza.app.TestWAApplication.awaitForeground;
import static com.galsaza.app.TestWAApplication.awaitSpeakers;
import static com.galsaza.app.TestWAApplication.device;
import static com.galsaza.app.TestWAApplication.foreground;
import static com.galsaza.app.TestWAApplication.launch;
import static com.galsaza.app.TestWAApplication.runUntil;
import static com.galsaza.app.TestWAApplication.shownTexts;
import static com.galsaza.app.TestWAApplication.speaker;
import static com.galsaza.app.TestWAApplication.standIns;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.galsaza.crash.CrashHandler;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceListManager;
import com.galsaza.service.DeviceCache;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.view.handlers.PlayControlFragment;
import com.galsaza.view.pagesmsccontent.DeviceChooserFragment;
import com.galsaza.view.pagesmsccontent.LeftMenuFragment;
import com.galsaza.view.pagesmsccontent.MenuContentFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.SlidingPlayerFragment;
import com.galsaza.view.pagesmsccontent.easylink.DeviceSearchFragment;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.PasswordInputFragment;
import com.menucontroller.menuviewpager.MenuViewPager;
import com.nie.showbox.R;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.DeviceIdentity;
import org.teleal.cling.model.meta.ManufacturerDetails;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.model.types.UDN;

import standin.speaker.Speaker;

/** The start: WAApplication, the two splash screens, the home screen, and the first speaker found. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @AfterClass
    public static void stop() {
        TestWAApplication.stopStandIns();
    }

    @Test
    public void startOpensTheHomeScreenWithItsThreePagesAndTheDeviceSearchLeavesOnceASpeakerIsFound() {
        launch();
        MusicContentPagersActivity home = awaitActivity(MusicContentPagersActivity.class);
        // The device search comes up over the home screen and must be in front before the checks
        // below.
        awaitForeground(LinkDeviceAddActivity.class);
        // Exactly home and the search are alive, so both splash activities have finished; home is
        // at the bottom.
        assertEquals(2, activities().size()); // both splash screens finished
        assertEquals(home, activities().get(0));

        MenuViewPager pager = (MenuViewPager) home.findViewById(4098);
        assertEquals(3, pager.getAdapter().getCount());
        // There are three pages, and the third one (index 2) is shown first.
        assertEquals(2, pager.getCurrentItem());
        FragmentManager fm = home.getSupportFragmentManager();
        assertTrue(has(fm, LeftMenuFragment.class) && has(fm, SlidingPlayerFragment.class) && has(fm, DeviceChooserFragment.class));
        assertTrue(fm.findFragmentById(R.id.vplayctrl) instanceof PlayControlFragment);
        assertTrue(fm.findFragmentById(R.id.vfrag) instanceof MenuContentFragment);
        // The title is shown upper-cased, so the string resource is upper-cased before comparing.
        assertTrue(shownTexts(home).contains(home.getString(R.string.title_device_chooser).toUpperCase()));

        LinkDeviceAddActivity search = (LinkDeviceAddActivity) foreground();
        assertTrue(search.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame) instanceof DeviceSearchFragment);
        // The Wi-Fi warning is a toast, so no toast at all means no warning.
        assertNull("no Wi-Fi warning on Wi-Fi", ShadowToast.getLatestToast());
        assertTrue(app().database.isOpen());
        assertTrue(app().wifiConnected);
        assertFalse("the web host answers", app().offlineMode);

        // Once speaker 0 is found the search finishes itself and home comes back in front, now
        // listing that speaker's name.
        awaitForeground(MusicContentPagersActivity.class);
        assertTrue(search.isFinishing() || search.isDestroyed());
        assertTrue(shownTexts(home).contains(speaker(0).name));
    }

    @Test
    public void withoutASpeakerTheDeviceSearchStaysAndOffersToAddOne() throws Exception {
        standIns().removeSpeaker(speaker(0));
        try {
            launch();
            LinkDeviceAddActivity search = awaitForeground(LinkDeviceAddActivity.class);
            final View add = search.findViewById(R.id.btn_dev_add);
            // The Add button starts hidden and appears only later, hence the 15-second limit.
            assertFalse(add.isShown());
            runUntil("the Add button", 15000, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return add.isShown();
                }
            });
            // The search stays in front while no speaker is found.
            assertSame(search, foreground());
            add.performClick();
            // Clicking Add puts the password input step into the same frame of the search
            // activity.
            runUntil("the add-speaker wizard", 5000, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ((LinkDeviceAddActivity) foreground()).getSupportFragmentManager()
                            .findFragmentById(R.id.vlink_add_frame) instanceof PasswordInputFragment;
                }
            });
        } finally {
            standIns().addSpeaker();
        }
    }

    @Test
    public void splashWarnsWithoutWifiAndShowsTheVersion() {
        // Wi-Fi is turned off before launch so the second splash shows its warning toast.
        TestWAApplication.setWifi(false);
        launch();
        Splash2Activity splash = awaitActivity(Splash2Activity.class);
        // The version text must read 1.0.
        assertEquals("1.0", ((TextView) splash.findViewById(R.id.vapp_version)).getText().toString());
        // The toast uses its own view, so its text is read from that view's vtitle TextView.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.vtitle);
        assertEquals(splash.getString(R.string.dev_make_wifi_connected), toast.getText().toString());
        awaitActivity(MusicContentPagersActivity.class); // the start goes on without Wi-Fi
    }

    @Test
    public void speakerFoundByTheSearchBecomesADevice() {
        launch();
        awaitActivity(MusicContentPagersActivity.class);
        // Waits until one speaker has become a device.
        awaitSpeakers(1);
        Speaker speaker = speaker(0);
        DeviceItem item = device(speaker);
        assertEquals(speaker.name, item.deviceName);
        assertEquals(speaker.ip, item.ipAddress);
        // A lone speaker is recorded as master.
        assertEquals("master", item.pendSlave);
        assertNotNull(DeviceListManager.getInstance().findByUuid(speaker.uuid));
    }

    @Test
    public void searchPollFindsASpeakerThatStartsLater() throws Exception {
        awaitSpeakers(1);
        Speaker late = standIns().addSpeaker();
        try {
            awaitSpeakers(2);
            assertEquals(late.name, device(late).deviceName);
        } finally {
            standIns().removeSpeaker(late);
        }
    }

    @Test
    public void onlyTheMakersRenderersBecomeDevices() throws Exception {
        awaitSpeakers(1);
        // Two foreign devices at speaker 0's address and with its services: a renderer and a media
        // server of another maker.
        RemoteDevice other = remoteDevice("MediaRenderer", "http://other.example");
        RemoteDevice server = remoteDevice("MediaServer", "http://other.example");
        app().playbackService.b(app().upnpService.a(), other);
        app().playbackService.b(app().upnpService.a(), server);
        // Gives the app 1.5 seconds to take both in before the checks.
        TestWAApplication.run(1500);
        assertNotNull(DeviceListManager.getInstance().findByUuid(other.a().a().toString()));
        assertTrue(DeviceListManager.getInstance().getMasterAdapter().getPosition(server) >= 0);
        // Being listed is not enough to become a device: the slave registry still holds only
        // speaker 0's device, and the device cache has no entry for the foreign renderer.
        assertEquals(Arrays.asList(device(speaker(0))), SlaveDeviceRegistry.getInstance().copyAllDevices());
        assertNull(DeviceCache.getInstance().getDevice(other.a().a().toString()));
    }

    @Test
    public void wifiBackDropsTheOldNetworksDevicesAndSearchesAgain() {
        awaitSpeakers(1);
        final DeviceItem before = device(speaker(0));
        TestWAApplication.setWifi(false);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestWAApplication.run(100);
        // With Wi-Fi off, the same device object is kept.
        assertEquals(before, device(speaker(0))); // kept while Wi-Fi is off
        TestWAApplication.setWifi(true);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // With Wi-Fi back on, the speaker must return as a different DeviceItem object, which
        // shows the old network's devices were dropped and found anew.
        runUntil("the speaker found again as a new device", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return device(speaker(0)) != null && device(speaker(0)) != before;
            }
        });
        assertTrue(app().wifiConnected);
    }

    @Test
    public void crashHandlerWritesTheCrashLogToTheCard() throws Exception {
        // Mounted storage is set first so the handler has a card to write the log to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(CrashHandler.getInstance().handleException(new IllegalStateException("boom")));
        // The error toast appears later, so the test turns the looper until it shows.
        runUntil("the crash toast", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app().getString(R.string.txt_msg_error).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        File[] logs = new File(Environment.getExternalStorageDirectory(), "crash").listFiles();
        // Exactly one crash_ file must exist in the card's crash folder, holding the version name
        // and the exception's class and message.
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("crash_"));
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("versionName=1.0"));
        assertTrue(log.contains("java.lang.IllegalStateException: boom"));
    }

    /** A device of another maker that answers like stand-in speaker 0 (same address and services). */
    private static RemoteDevice remoteDevice(String type, String manufacturerUrl) throws Exception {
        // The UDN differs from speaker 0's, but the description URL points at the same address.
        DeviceIdentity id = new DeviceIdentity(new UDN("other-" + type),
                new URL("http://" + speaker(0).ip + "/description.xml"));
        DeviceDetails details = new DeviceDetails("Other " + type, "", "",
                new ManufacturerDetails("Other", new URI(manufacturerUrl)), null);
        RemoteDevice device = new RemoteDevice(id, new DeviceType("urn:schemas-upnp-org:device:" + type + ":1"), details);
        // Borrows speaker 0's services, looked up by its uuid, so the foreign device answers the
        // same actions.
        device.getServices().addAll(DeviceListManager.getInstance().findByUuid(speaker(0).uuid).getServices());
        return device;
    }

    /**
     * True when any fragment the manager holds is of the given type, subclasses included.
     */
    private static boolean has(FragmentManager fm, Class<?> type) {
        for (Object f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return true;
            }
        }
        return false;
    }
}
