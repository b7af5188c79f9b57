/*
 * Android binding callbacks for UpnpSearchManager. On connect they publish the UPnP service,
 * register the manager's registry listener and start a search; on disconnect they unregister the
 * listener and clear the manager's service and bound flag.
 */
package com.galsaza.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.galsaza.app.WAApplication;

import org.teleal.cling.android.AndroidUpnpService;

class UpnpServiceConnection implements ServiceConnection {
    final UpnpSearchManager serviceManager;

    UpnpServiceConnection(UpnpSearchManager manaer) {
        this.serviceManager = manaer;
    }

    // 停止 UPNP 服务时的处理
    @Override
    public void onServiceDisconnected(ComponentName className) {
        if (serviceManager.upnpService != null && serviceManager.registryListener != null) {
            // 取消 response 事件监听
            serviceManager.upnpService.a().b(serviceManager.registryListener);
        }

        // bindRequested stays set, so stopUpnpSearch still unbinds after a disconnect.
        serviceManager.upnpService = null;
        serviceManager.bound = false;

        Log.d("UpnpLog", "<<initUpnpSearch On Service Disconnected Success...");
    }

    // 启动 UPNP 服务正常 后进行的初始化处理
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // upnpService has to be assigned before searchAll, which does nothing while it is null.
        serviceManager.upnpService = (AndroidUpnpService) service;
        // 连接成功后, 设置 WAApplication 的 成员 以便获取绑定后的 服务
        WAApplication.instance.upnpService = serviceManager.upnpService;

        // registryListener is read only here, so a listener set after connecting is not registered
        // by this code.
        serviceManager.upnpService.a().a(serviceManager.registryListener);

        serviceManager.searchAll();
        serviceManager.bound = true;

        Log.d("UpnpLog", "<<initUpnpSearch On Service Creating  Ssuccess...");
    }
}
