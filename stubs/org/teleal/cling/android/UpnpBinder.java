// Stand-in for the Cling UPnP library: the binder AndroidUpnpServiceImpl returns from onBind.
package org.teleal.cling.android;

import android.os.Binder;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

class UpnpBinder extends Binder implements AndroidUpnpService {
    final AndroidUpnpServiceImpl service;

    UpnpBinder(AndroidUpnpServiceImpl service) {
        this.service = service;
    }

    @Override
    public Registry a() {
        return service.registry;
    }

    @Override
    public ControlPoint b() {
        return service.controlPoint;
    }
}
