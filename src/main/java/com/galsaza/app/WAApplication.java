/*
 * The process-wide application object. It wires together UPnP search, device lists, the database,
 * the HTTP client and the image loader, and it holds shared state such as the selected device, the
 * Wi-Fi and offline flags and the screen metrics. onCreate installs the crash handler, publishes
 * the singleton and runs initServices. initServices starts the UPnP search and a polling timer,
 * registers NetworkReceiver and creates the local media server. restartUpnpSearch clears all
 * device state and starts a new search, and showMessage and showMessageOnUiThread give UI feedback
 * from any thread.
 */
package com.galsaza.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.views.view.images.async.AsyncImageLoader;
import com.galsaza.command.ArtCache;
import com.galsaza.crash.CrashHandler;
import com.galsaza.device.AlbumCache;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceListManager;
import com.galsaza.service.DeviceCache;
import com.galsaza.service.DlnaDeviceListener;
import com.galsaza.service.DlnaProviderRegistry;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.service.UpnpPlayController;
import com.galsaza.service.UpnpSearchManager;
import com.galsaza.storage.DatabaseHelper;
import com.galsaza.utils.ConnectivityUtils;
import com.galsaza.utils.DeviceInfo;
import com.galsaza.utils.NetworkUtils;
import com.galsaza.utils.StartupUtils;
import com.galsaza.utils.mcu.DispatchThreadPool;
import com.galsaza.view.popup.LoadingDialog;
import com.galsaza.view.popup.ToastHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Timer;

import org.taldarel.server.MediaServerController;
import org.teleal.cling.android.AndroidUpnpService;

public class WAApplication extends Application {
    /**
     * Assigned in onCreate before initServices runs, so it is null until the application has been
     * created.
     */
    public static WAApplication instance;

    public AndroidUpnpService upnpService;

    public UpnpSearchManager serviceManager;
    public DlnaDeviceListener playbackService;

    public DeviceItem currentDevice;

    private UpnpPlayController serviceListener = null;
    public String pendingMessage = "";
    public SQLiteDatabase database;

    public AsyncHttpClient httpClient;
    public AsyncImageLoader imageLoader;

    /**
     * NetworkReceiver compares the action of each incoming intent against these strings.
     */
    public static String loadAudioImagesAction = "load_audio_images";
    public static String restartUpnpAction = "restart_upnpservice";

    public DeviceItem selectedDevice = null;
    public boolean wifiReady = false;
    public boolean wifiPlugged = false;
    public boolean wifiConnected = false;

    /**
     * True when the internet check fails. It is set at startup and updated by NetworkReceiver when
     * Wi-Fi connects.
     */
    public boolean offlineMode = false;

    public int screenWidth = 0;
    public int screenHeight = 0;
    public int screenDensity = 0;

    public int getTimeoutSeconds() {
        return 60;
    }

    /**
     * Set near the end of initServices, before the media server is created, so it is true even
     * when that last step fails.
     */
    public boolean initialized = false;

    /**
     * The shared loading dialog, which DialogRunnable creates, replaces and dismisses on the UI
     * thread.
     */
    LoadingDialog progressDialog = null;

    /**
     * Uses the looper of the thread that constructs the application.
     */
    Handler mainHandler = new Handler();

    BroadcastReceiver networkReceiver = new NetworkReceiver(this);

    Timer pollTimer = null;
    boolean busy = false;
    /**
     * The number of poll ticks UpnpPollTask skips before it searches; 0 means it searches on every
     * tick.
     */
    int pollCountdown = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.getInstance().init(getApplicationContext());
        // instance must be set before initServices runs, because initServices writes
        // instance.offlineMode and would otherwise dereference null.
        WAApplication.instance = this;
        initServices();
        initPlaceholder();
    }

    /**
     * Removes every double quote and then trims the surrounding whitespace; for example, "\"
     * Living Room \"" becomes "Living Room". A null argument is returned unchanged.
     */
    public static String stripQuotes(String text) {
        if (text != null)
            text = text.replace("\"", "").trim();
        return text;
    }

    private void initPlaceholder() {

    }

    private void initServices() {
        StartupUtils.prepare();
        database = DatabaseHelper.getDatabase(getApplicationContext());
        httpClient = new AsyncHttpClient();
        imageLoader = new AsyncImageLoader(getApplicationContext());
        DeviceListManager.getInstance().init(this);
        serviceManager = new UpnpSearchManager(this);
        playbackService = new DlnaDeviceListener(this);
        // The listener is attached before the search starts, so devices found by the first search
        // already reach DlnaDeviceListener.
        serviceManager.setRegistryListener(playbackService);
        serviceManager.startUpnpSearch();

        startPolling();

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction(loadAudioImagesAction);
        // Registers the receiver for connectivity changes and for the load-audio-images action.
        registerReceiver(networkReceiver, filter);

        // The startup reachability check sets offlineMode until NetworkReceiver updates it.
        instance.offlineMode = !ConnectivityUtils.isInternetReachable();

        ArtCache.getInstance();
        Log.v("PhoneNameSerial",
                "PhoneNameSerial:" + DeviceInfo.deviceTag);
        initialized = true;

        initUpnp();
    }

    private void initUpnp() {

        // The media server is given the device's current local IP. If that address cannot be
        // resolved or the server fails validation, the error is printed and no server is created.
        String str = NetworkUtils
                .getLocalIp(getApplicationContext());
        try {
            new MediaServerController(InetAddress
                    .getByName(str));
        } catch (UnknownHostException e1) {
            e1.printStackTrace();
        } catch (org.teleal.cling.model.ValidationException e) {
            e.printStackTrace();
        }

    }

    /**
     * Failures to close the database or unregister the receiver are ignored, so shutdown continues
     * past them; unregisterReceiver throws if the receiver is not registered.
     */
    public void shutdown() {
        try {
            database.close();
        } catch (Exception e) {
        }
        serviceManager.stopUpnpSearch();
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Shows nothing unless show is true. Off the main thread, the toast is posted to the
     * main looper through ToastThread.
     */
    public void showMessage(Activity activity, boolean show,
            String message) {
        // Activity is a ContextWrapper, so it can be used directly as the toast context.
        ContextWrapper context = activity;
        if (show) {
            // fall back to the application context when no activity is given
            if (activity == null)
                context = instance;
            // This compares loopers, not threads, so a background thread without a looper
            // (myLooper returns null) also takes the ToastThread path.
            if (Looper.myLooper() != Looper.getMainLooper())
                new ToastThread(this, context, message).start();
            else
                ToastHelper.makeToast(context, 0, message).show();
        }
    }

    /**
     * The getter and setter synchronize on the same application object, so a listener set on one
     * thread is seen by getServiceListener on another.
     */
    public synchronized void setServiceListener(
            UpnpPlayController serviceListener) {
        this.serviceListener = serviceListener;
    }

    public void clearCache() {
        ActivityStack.getInstance().clear();
    }

    public void showMessageOnUiThread(Activity activity,
            boolean showDialog, String message) {
        // Nothing is shown or hidden when activity is null.
        if (activity != null)
            activity
                    .runOnUiThread(new DialogRunnable(this, showDialog, activity, message));
    }

    public void requestAudioImages() {
        // A cache version of 0 starts loading: the runnable broadcasts loadAudioImagesAction, and
        // NetworkReceiver receives it and starts UpnpInitThread. Any other version skips the
        // request.
        int i = AlbumCache.getInstance().getVersion();
        if (i == 0)
            new Thread(new AudioImagesRunnable(this)).start();
    }

    public void startPolling() {
        // The timer is reused across calls, but each call schedules one more UpnpPollTask on it.
        if (pollTimer == null)
            pollTimer = new Timer();
        // The first run is after 1500 ms, then one every 3000 ms.
        pollTimer.schedule(new UpnpPollTask(this), 1500, 3000);
    }

    public void restartUpnpSearch() {
        // Without a UPnP service, this returns before touching any device state.
        if (this.upnpService == null)
            return;
        Log.e("wfstate", "wifi changed :connected::devsize::"
                + this.upnpService.a().c().size());

        // All cached device state is cleared before the search restarts, so devices are found
        // again from scratch.
        DlnaProviderRegistry.getInstance().clearAll();

        DeviceListManager.getInstance().clearMasterDevices();
        DeviceListManager.getInstance().clearDevices();

        // Each slave device is removed through playbackService before the slave registry is
        // cleared, so the listener gets a removal for every uuid.
        for (DeviceItem item : SlaveDeviceRegistry.getInstance()
                .copyAllDevices()) {
            playbackService.removeDevice(item.uuid,
                    "from app restart upnp search task");
        }

        SlaveDeviceRegistry.getInstance().clear();
        DeviceCache.getInstance().clear();
        DispatchThreadPool.releaseAll();
        // Stopping and then starting gives a fresh search on the current network.
        serviceManager.stopUpnpSearch();
        serviceManager.startUpnpSearch();
        initPlaceholder();
    }

    public String getVersionName() {
        // Returned when the package lookup throws.
        String n = "No Version Name";
        try {
            n = this.getPackageManager().getPackageInfo(this.getPackageName(),
                    0).versionName;
        } catch (Exception e) {
        }
        return n;
    }

    public synchronized UpnpPlayController getServiceListener() {
        return this.serviceListener;
    }
}
