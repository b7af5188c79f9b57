package com.galsaza.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.device.AlbumCache;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceListManager;
import com.galsaza.event.UpdateNotifier;
import com.galsaza.menu2.MenuManager;
import com.galsaza.service.DeviceCache;
import com.galsaza.service.DlnaProviderRegistry;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.storage.DatabaseHelper;
import com.galsaza.utils.mcu.DispatchThreadPool;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowWifiInfo;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import standin.StandIns;
import standin.speaker.Speaker;

/**
 * The host of every Robolectric test: Robolectric runs the app under this class wherever the
 * manifest names WAApplication (it takes Test&lt;ApplicationClass&gt; from the same package by
 * itself), so each test starts the app as a phone would, WAApplication.onCreate and all. This class
 * adds only what the phone gives and Robolectric lacks:
 * <ul>
 * <li>The stand-ins ({@link StandIns}: the web host on 127.0.0.1:80 and stand-in speakers on
 * 127.0.0.2, 127.0.0.3, ...), started before the first application of a test class and kept for
 * the class. One speaker by default; a class that wants another number calls
 * {@link #useSpeakers(int)} in its {@code @BeforeClass} (0 for none), and every class calls
 * {@link #stopStandIns()} in its {@code @AfterClass}. {@link #standIns()} adds or removes speakers
 * ({@code standIns().addSpeaker()}) and {@link #speaker(int)} reaches one.</li>
 * <li>A new process per test: the app keeps static singletons (device registries, MenuManager,
 * UpdateNotifier's observers, ActivityStack, the database), so onCreate empties them first.</li>
 * <li>Wi-Fi: the phone is on the stand-ins' network (SSID HomeNet, the phone at 127.0.0.1), and the
 * system's sticky CONNECTIVITY_CHANGE reaches the app's receiver; {@link #setWifi(boolean)} takes
 * it off or puts it back.</li>
 * <li>The bound UPnP service: Robolectric's bindService creates no service, so onCreate builds
 * AndroidUpnpServiceImpl and registers its binder for the app's bind intent; the connection arrives
 * when the looper runs. As on Android, unbinding destroys it and the next bind builds a new one.</li>
 * <li>The activity manager ({@link ActivityHost}): the activities the app starts are launched on
 * top and those it finishes are destroyed, each time the looper runs through
 * {@link #runUntil(String, long, Callable)}. {@link #launch()} starts the launcher activity as the
 * phone's launcher does; {@link #launch(Intent)} starts one screen directly.</li>
 * <li>The end of the process: CrashHandler ends the process on an uncaught exception, which here
 * would end the test JVM, so the harness records the exception instead and fails the test with it.
 * After each test the process ends as a killed one does: the activities close, the threads of
 * the app's timers end (a task running, such as the 5 s playback check after a play, or waiting,
 * such as a load timeout, never reaches the next test), what the main looper still holds
 * (broadcasts queued for receivers now gone) is dropped unhandled, and the UPnP service stops.</li>
 * </ul>
 * Helpers: {@link #runUntil(String, long, Callable)} runs the main looper (and its clock, in step
 * with real time) until a condition holds, failing with what was awaited at the deadline;
 * {@link #run(long)} runs it for a time; {@link #awaitSpeakers(int)} waits until the app holds that
 * many speakers as devices (SlaveDeviceRegistry) and {@link #device(Speaker)} is the app's
 * DeviceItem for a stand-in speaker; {@link #awaitActivity(Class)} and
 * {@link #awaitForeground(Class)} wait for a screen; {@link #foreground()}, {@link #activities()},
 * {@link #shownTexts(Activity)} (texts on the screen) and {@link #app()} look at the app.
 */
public class TestWAApplication extends WAApplication implements TestLifecycleApplication {
    private static final long STEP_MILLIS = 20;
    private static int speakerCount = 1;
    private static StandIns standIns;

    private ServiceController<AndroidUpnpServiceImpl> upnp;
    /** The threads alive before this process started: the JVM's, Robolectric's, the stand-ins'. */
    private Set<Thread> threadsBefore;
    final ActivityHost host = new ActivityHost(this);

    /** Starts n speakers for this test class instead of one; call in @BeforeClass. */
    public static void useSpeakers(int n) {
        if (standIns != null && standIns.speakers().size() != n) {
            stopStandIns();
        }
        speakerCount = n;
    }

    /** The running stand-ins, started if they are not. */
    public static synchronized StandIns standIns() {
        if (standIns == null) {
            try {
                standIns = StandIns.start(speakerCount);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot start the stand-ins", e);
            }
        }
        return standIns;
    }

    /** Stops the stand-ins; call in @AfterClass. The next class starts one speaker unless it asks. */
    public static synchronized void stopStandIns() {
        if (standIns != null) {
            standIns.stop();
            standIns = null;
        }
        speakerCount = 1;
    }

    public static Speaker speaker(int i) {
        return standIns().speaker(i);
    }

    public static TestWAApplication app() {
        return (TestWAApplication) WAApplication.instance;
    }

    /** Starts the manifest's launcher activity, as the phone's launcher does; run the looper next. */
    public static void launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        app().host.launch(main);
    }

    /** Starts an activity of the app as if the app had started it. */
    public static void launch(Intent intent) {
        app().host.launch(intent);
    }

    /** The activity on top, or null before the first launch. */
    public static Activity foreground() {
        return app().host.top();
    }

    /** The live activities, bottom first. */
    public static List<Activity> activities() {
        return app().host.activities();
    }

    /** Runs the looper until an activity of the type is on top (10 s at most), and returns it. */
    public static <T extends Activity> T awaitForeground(Class<T> type) {
        runUntil(type.getSimpleName() + " on top", 10000, new ActivityCondition(type, true));
        return type.cast(foreground());
    }

    /** Runs the looper until an activity of the type is alive (10 s at most), and returns it. */
    public static <T extends Activity> T awaitActivity(Class<T> type) {
        runUntil(type.getSimpleName() + " alive", 10000, new ActivityCondition(type, false));
        return type.cast(find(type));
    }

    static Activity find(Class<?> type) {
        List<Activity> all = activities();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.isInstance(all.get(i))) {
                return all.get(i);
            }
        }
        return null;
    }

    /**
     * Puts the phone on the stand-ins' Wi-Fi network (SSID HomeNet, the phone at 127.0.0.1) or
     * takes it off; the phone starts each test on it. The app hears of a change only through a
     * CONNECTIVITY_CHANGE broadcast, which this does not send.
     */
    public static void setWifi(boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? State.CONNECTED : State.DISCONNECTED);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? wifi : null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        WifiInfo info = ShadowWifiInfo.newInstance();
        if (connected) {
            shadowOf(info).setSSID("\"HomeNet\"");
            shadowOf(info).setBSSID("a0:b1:c2:d3:e4:01");
            try {
                shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
            } catch (UnknownHostException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Override
    public void onCreate() {
        standIns();
        threadsBefore = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        newProcess();
        setWifi(true);
        // The system's sticky connectivity state, delivered when the app registers its receiver.
        sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        createUpnp();
        super.onCreate();
        // CrashHandler ends the process, which here is the test JVM: record instead, and fail the test.
        Thread.setDefaultUncaughtExceptionHandler(new CrashRecorder());
    }

    private void createUpnp() {
        upnp = Robolectric.buildService(AndroidUpnpServiceImpl.class).create();
        Intent bind = new Intent(this, AndroidUpnpServiceImpl.class);
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, AndroidUpnpServiceImpl.class), upnp.get().onBind(bind));
    }

    /** As Android does: the next bind after the last unbind creates the service anew. */
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        if (upnp == null) {
            createUpnp();
        }
        return super.bindService(service, conn, flags);
    }

    /** As Android does: the last unbind (the app binds the UPnP service alone) destroys it. */
    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        upnp.destroy();
        upnp = null;
    }

    /** Empties the app's process-wide state, as a new process has it. */
    private static void newProcess() {
        DlnaProviderRegistry.getInstance().clearAll(); // stops the old controllers' timers
        SlaveDeviceRegistry.getInstance().clear(); // kept: a new one would start a second poller
        DispatchThreadPool.releaseAll();
        renew(DlnaProviderRegistry.class, "instance");
        renew(DeviceCache.class, "instance");
        renew(DeviceListManager.class, "instance");
        renew(AlbumCache.class, "instance");
        renew(MenuManager.class.getPackage().getName() + ".MenuManagerHolder", "instance");
        UpdateNotifier.getInstance().deleteObservers();
        ((Collection<?>) field(ActivityStack.getInstance(), ActivityStack.class, "activities")).clear();
        SQLiteDatabase db = (SQLiteDatabase) field(null, DatabaseHelper.class, "database");
        if (db != null) {
            db.close();
        }
        setField(DatabaseHelper.class, "database", null);
        setField(DatabaseHelper.class, "instance", null);
    }

    /** Sets a static singleton field to a new instance made by its class's no-argument constructor. */
    private static void renew(Object holder, String name) {
        try {
            Class<?> type = holder instanceof Class ? (Class<?>) holder : Class.forName((String) holder);
            Constructor<?> c = type.getDeclaredField(name).getType().getDeclaredConstructor();
            c.setAccessible(true);
            setField(type, name, c.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /** Ends the process: stops what the app and the host started for this test. */
    @Override
    public void afterTest(Method method) {
        host.closeAll();
        endTimers();
        ((ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue())).reset();
        DlnaProviderRegistry.getInstance().clearAll();
        if (upnp != null) {
            upnp.destroy();
            upnp = null;
        }
        Throwable crash = CrashRecorder.take();
        if (crash != null) {
            throw new AssertionError("Uncaught exception in a thread of the app", crash);
        }
    }

    /**
     * Ends the threads of the timers the app made in this process (java.util.Timer's own threads,
     * which the app leaves unnamed), as the end of the process would: no task of theirs runs again.
     */
    @SuppressWarnings("deprecation")
    private void endTimers() {
        List<Thread> timers = new ArrayList<Thread>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!threadsBefore.contains(t) && t.getClass().getName().equals("java.util.TimerThread")
                    && t.getName().startsWith("Timer-")) {
                t.stop();
                timers.add(t);
            }
        }
        for (Thread t : timers) {
            try {
                t.join(1000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds; fails
     * with what was awaited once timeoutMillis have passed.
     */
    public static void runUntil(String what, long timeoutMillis, Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
                while (app().host.step()) {
                    shadowOf(Looper.getMainLooper()).idle();
                }
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    Activity top = foreground();
                    throw new AssertionError("Timed out after " + timeoutMillis + " ms waiting for " + what
                            + " (on top: " + (top == null ? "nothing" : top.getClass().getSimpleName()) + ")");
                }
                Thread.sleep(STEP_MILLIS);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for the given time. */
    public static void run(long millis) {
        runUntil("time to pass", millis + 1000, new ElapsedCondition(millis));
    }

    /** Waits (10 s at most) until the app holds n speakers as devices. */
    public static void awaitSpeakers(int n) {
        runUntil(n + " speakers in SlaveDeviceRegistry", 10000, new SpeakerCountCondition(n));
    }

    /** The texts an activity shows on the screen (shown views within the screen), in layout order. */
    public static List<String> shownTexts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            String text = String.valueOf(((TextView) view).getText()).trim();
            if (text.length() > 0) {
                out.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The app's device for a stand-in speaker, or null when the app does not hold it. */
    public static DeviceItem device(Speaker speaker) {
        return SlaveDeviceRegistry.getInstance().getDevice(speaker.uuid);
    }

    private static Object field(Object owner, Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setField(Class<?> type, String name, Object value) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class CrashRecorder implements Thread.UncaughtExceptionHandler {
        private static Throwable first;

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            if (e instanceof ThreadDeath) {
                return; // a timer's thread ended with its process
            }
            e.printStackTrace();
            synchronized (CrashRecorder.class) {
                if (first == null) {
                    first = e;
                }
            }
        }

        static synchronized Throwable take() {
            Throwable t = first;
            first = null;
            return t;
        }
    }

    private static class SpeakerCountCondition implements Callable<Boolean> {
        private final int n;

        SpeakerCountCondition(int n) {
            this.n = n;
        }

        @Override
        public Boolean call() {
            return SlaveDeviceRegistry.getInstance().size() >= n;
        }
    }

    private static class ActivityCondition implements Callable<Boolean> {
        private final Class<?> type;
        private final boolean onTop;

        ActivityCondition(Class<?> type, boolean onTop) {
            this.type = type;
            this.onTop = onTop;
        }

        @Override
        public Boolean call() {
            return onTop ? type.isInstance(foreground()) : find(type) != null;
        }
    }

    private static class ElapsedCondition implements Callable<Boolean> {
        private final long end;

        ElapsedCondition(long millis) {
            end = System.currentTimeMillis() + millis;
        }

        @Override
        public Boolean call() {
            return System.currentTimeMillis() >= end;
        }
    }
}
