/*
 * Binds the application to AndroidUpnpServiceImpl and starts UPnP discovery once the binding
 * completes. startUpnpSearch requests the bind, UpnpServiceConnection fills upnpService and bound
 * on connect and runs searchAll, and stopUpnpSearch releases the binding. setRegistryListener must
 * be called before the service connects, because the listener is registered only at that moment.
 */
package com.galsaza.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.galsaza.app.WAApplication;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.AndroidUpnpServiceImpl;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryListener;

public class UpnpSearchManager {

    private ServiceConnection serviceConnection = new UpnpServiceConnection(this);

    AndroidUpnpService upnpService;

    RegistryListener registryListener;

    Application application;

    boolean bound = false;

    private boolean bindRequested = false;

    public UpnpSearchManager(Application application) {
        this.application = application;
    }

    public void setRegistryListener(RegistryListener listener) {
        this.registryListener = listener;
    }

    /**
     * 初始化 UPNP服务 com.galsaza.app.WAApplication 是 Application的 实现
     */
    public boolean startUpnpSearch() {
        // The application must be a WAApplication; its timeout in seconds goes to
        // AndroidUpnpServiceImpl.a before the bind is requested.
        AndroidUpnpServiceImpl.a(((WAApplication) application).getTimeoutSeconds());
        Intent intent = new Intent(application, AndroidUpnpServiceImpl.class);
        boolean result = application.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // A refused bind leaves both flags false, so stopUpnpSearch then does nothing.
        if (result) bindRequested = true;
        Log.d("UpnpLog", "<<initUpnpSearch has executed." + result);

        return result;
    }

    /**
     * 搜索所有支持UPNP的设备
     */
    public void searchAll() {
        // Sends an all-targets search through the ControlPoint from b(); before the service
        // connects, upnpService is null and the call is skipped.
        if (upnpService != null) upnpService.b().a(new org.teleal.cling.model.message.header.STAllHeader());
    }

    /**
     * 获取绑定的UPNP SERVICE 的 ControlPoint
     */
    @Deprecated
    public ControlPoint getControlPoint() {
        // Both getters return null until the service connects and again after it disconnects.
        return (upnpService != null ? upnpService.b() : null);
    }

    /**
     * 获取绑定的UPNP SERVICE 的 Registry
     */
    @Deprecated
    public Registry getRegistry() {
        return (upnpService != null ? upnpService.a() : null);
    }

    /**
     * 解绑 UPNP 服务
     */
    public void stopUpnpSearch() {
        // 如果已经绑定，则解绑
        if ((bound || bindRequested) && serviceConnection != null) {
            // An accepted bind request is released even before onServiceConnected has run.
            application.unbindService(serviceConnection);
            // Clearing both flags makes a second stopUpnpSearch call skip unbindService.
            bound = false;
            bindRequested = false;
        }

        Log.d("UpnpLog", "<<stopUpnpSearch has executed.");
    }
}
