// Stand-in for the Cling UPnP library's AndroidUpnpServiceImpl: the bound Android service that
// owns the registry and the control point; onDestroy stops their sockets and threads.
package org.teleal.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.transport.HttpClient;

public class AndroidUpnpServiceImpl extends Service {
    Registry registry;
    ControlPoint controlPoint;
    UpnpBinder binder;

    /** Sets the timeout, in seconds, of every HTTP exchange with a device. */
    public static void a(int seconds) {
        HttpClient.timeoutMillis = seconds * 1000;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registry = new Registry();
        try {
            controlPoint = new ControlPoint(registry);
        } catch (java.io.IOException e) {
            registry.shutdown();
            throw new IllegalStateException("Cannot open the SSDP socket", e);
        }
        binder = new UpnpBinder(this);
        Log.i("AndroidUpnpService", "UPnP control point started");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (controlPoint != null) controlPoint.shutdown();
        if (registry != null) registry.shutdown();
        Log.i("AndroidUpnpService", "UPnP control point stopped");
        super.onDestroy();
    }
}
