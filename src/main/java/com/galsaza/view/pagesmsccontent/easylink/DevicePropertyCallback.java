/*
 * Receives the current device's status and chains into an AP list request, passing the reported
 * essid so that network can be marked as selected. An error just hides the wait message.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import com.galsaza.app.WAApplication;
import com.galsaza.command.DeviceApi;
import com.galsaza.command.DeviceStatusListener;
import com.galsaza.device.DeviceProperty;
import com.galsaza.utils.ByteUtils;

/**
 * 设备属性回调
 */
class DevicePropertyCallback implements DeviceStatusListener {
    final NetworkListFragment fragment;
    
    DevicePropertyCallback(NetworkListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onStatus(String response, DeviceProperty deviceProperty) {
        System.out.println("deviceProperty:" + deviceProperty);
        String essid = deviceProperty.essid;
        ByteUtils.hexToString(essid);
        // The request targets WAApplication.instance.currentDevice, which has to be set before
        // this status arrives.
        DeviceApi.getApList(
            WAApplication.instance.currentDevice, 
            new ApListCallback(this, essid)
        );
    }
    
    @Override
    public void onError(Throwable throwable) {
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
    }
}
