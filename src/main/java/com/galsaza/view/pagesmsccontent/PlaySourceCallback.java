/*
 * Continues a sync join once the source device reports its network. On success it shows a wait
 * message, stores the ssid on the source, connects the target to the source's access point, and
 * starts the fragment's slave-connect polling. On failure it clears syncing and pendingAction,
 * refreshes the list, shows the sync timeout message and sets wifiReady back to true.
 */
package com.galsaza.view.pagesmsccontent;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.WifiConnector;
import com.galsaza.device.DeviceItem;

final class PlaySourceCallback implements com.galsaza.command.PairCallback {

    final DeviceChooserFragment fragment;
    final DeviceItem sourceDevice;
    final DeviceItem targetDevice;

    PlaySourceCallback(DeviceChooserFragment owner,
                       DeviceItem sourceDevice, DeviceItem targetdevice) {
        fragment = owner;

        this.sourceDevice = sourceDevice;
        this.targetDevice = targetdevice;
    }

    @Override
    public void onResult(String ssid, String status) {

        String tip = fragment.getString(R.string.pleasewait);
        WAApplication.instance.showMessageOnUiThread(
                fragment.getActivity(), true, tip);
        // The ssid is stored on the source before the connect and polling calls that receive the
        // source device.
        this.sourceDevice.devStatus.ssid = ssid;

        WifiConnector.connectMasterAp(targetDevice, sourceDevice);

        fragment.startSlaveConnect(targetDevice, sourceDevice);
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.syncing = false;
        fragment.refreshDeviceList();

        WAApplication.instance.showMessageOnUiThread(
                fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(fragment.getActivity(), true, fragment.getString(R.string.drag_msg_play_sync_fail_timeout));
        fragment.pendingAction = false;
        WAApplication.instance.wifiReady = true;
    }
}
