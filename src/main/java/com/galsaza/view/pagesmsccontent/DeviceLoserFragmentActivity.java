/*
 * Base activity that listens for three broadcast actions while in the foreground and sets volume
 * on the selected device and its group. onCreate builds a VolumeController and wires it to a
 * DragListenerAdapter. onResume registers the receiver, and onStop unregisters it, with the
 * receiverRegistered flag keeping the two calls paired. adjustVolume takes one path while playback
 * is active and another otherwise, and each path branches on whether the selected device is a
 * master or a slave.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;

import com.nie.showbox.R;
import com.views.view.progress.VolumeController;
import com.galsaza.app.WAApplication;
import com.galsaza.command.MultiroomApi;
import com.galsaza.device.DeviceItem;
import com.galsaza.menu2.MenuManager;
import com.galsaza.service.DeviceCache;
import com.galsaza.service.DlnaProviderRegistry;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.service.UpnpPlayController;

import java.util.Iterator;
import java.util.List;

public class DeviceLoserFragmentActivity extends FragmentActivity {
  /**
   * Created with the activity, but only registered between onResume and onStop.
   */
  BroadcastReceiver deviceReceiver = new DeviceEventReceiver(this);
  
  protected VolumeController loadingDialog;
  
  /**
   * Guards both directions. A second onResume without an onStop does not register twice, and
   * unregisterReceiver, which throws for a receiver that is not registered, is only called after a
   * registration.
   */
  private boolean receiverRegistered = false;
  
  /**
   * volume is the new volume for the selected device. stepDown only matters while playback
   * is active: true steps each slave down, false steps it up.
   */
  void adjustVolume(int volume, boolean stepDown) {
    // Playback is active: each device is reached through its own UPnP controller looked up by
    // uuid.
    if (MenuManager.getInstance().getPlaybackState().isPlaying()) {
      DeviceItem deviceItem1 = WAApplication.instance.selectedDevice;
      if (deviceItem1 != null) {
        String str = deviceItem1.uuid;
        Log.v("slaveVolume", "seekvol entry:" + deviceItem1);
        int volumeDelta = volume - deviceItem1.playerStatus.getVolume();
        // For a master, nothing happens at all, slaves included, unless the master's controller is
        // found.
        if (deviceItem1.pendSlave.equals("master")) {
          UpnpPlayController upnpPlayController = DlnaProviderRegistry.getInstance().get(str);
          if (upnpPlayController != null) {
            upnpPlayController.setVolume(volume);
            deviceItem1.playerStatus.setVolume(volume);
            List<DeviceItem> list = DeviceCache.getInstance().getDevicesByParent(str);
            // each slave moves 10 steps down or up with the master
            for (int i = 0; i < list.size(); i++) {
              DeviceItem deviceItem = list.get(i);
              if (deviceItem != null) {
                int slaveVolume = deviceItem.playerStatus.getVolume();
                if (true == stepDown) {
                  // Slaves move by a fixed 10 and are clamped to 0..100, whatever the master's new
                  // value. Stepping down from 5 gives 0, stepping up from 95 gives 100, and
                  // stepping down from 40 gives 30.
                  if (slaveVolume - 10 < 0) {
                    slaveVolume = 0;
                  } else {
                    slaveVolume -= 10;
                  } 
                } else if (slaveVolume + 10 > 100) {
                  slaveVolume = 100;
                } else {
                  slaveVolume += 10;
                } 
                // In offline mode the slave is set through MultiroomApi via the master, and
                // continue skips the UPnP lookup.
                if (WAApplication.instance.offlineMode) {
                  MultiroomApi.setSlaveVolume(deviceItem1, deviceItem, slaveVolume);
                  deviceItem.playerStatus.setVolume(slaveVolume);
                  continue;
                } 
                UpnpPlayController upnpPlayController1 = DlnaProviderRegistry.getInstance().get(deviceItem.uuid);
                // Without a controller for this slave, neither the device nor its cached volume
                // changes.
                if (upnpPlayController1 != null) {
                  upnpPlayController1.setVolume(slaveVolume);
                  deviceItem.playerStatus.setVolume(slaveVolume);
                } 
              } 
            } 
          } 
        } else if (deviceItem1.pendSlave.equals("slave")) {
          // A slave online uses its own controller. Offline, the master is found in
          // SlaveDeviceRegistry by the slave's router value, and nothing is sent if it is missing.
          if (!WAApplication.instance.offlineMode) {
            UpnpPlayController upnpPlayController = DlnaProviderRegistry.getInstance().get(str);
            if (upnpPlayController != null) {
              upnpPlayController.setVolume(volume);
              deviceItem1.playerStatus.setVolume(volume);
            } 
          } else {
            DeviceItem deviceItem = SlaveDeviceRegistry.getInstance().getDevice(deviceItem1.router);
            Log.v("slaveVolume", "masterDev=" + deviceItem);
            if (deviceItem != null)
              MultiroomApi.setSlaveVolume(deviceItem, deviceItem1, volume); 
          } 
          // The DeviceCache entry is updated whenever one is found, whether or not a command was
          // sent above.
          DeviceItem deviceItem2 = DeviceCache.getInstance().getDevice(deviceItem1.uuid);
          if (deviceItem2 != null)
            deviceItem2.playerStatus.setVolume(volume); 
        } 
      } 
    } else {
      // Playback is not active: the app-wide controller from getServiceListener is used instead of
      // per-device lookups.
      DeviceItem deviceItem1 = WAApplication.instance.selectedDevice;
      if (deviceItem1 != null) {
        UpnpPlayController upnpPlayController = WAApplication.instance.getServiceListener();
        // For a master, every slave is set to the same absolute volume through MultiroomApi,
        // online or offline. The master is set afterwards.
        if (deviceItem1.pendSlave.equals("master")) {
          Iterator<DeviceItem> iterator = DeviceCache.getInstance().getDevicesByParent(deviceItem1.uuid).iterator();
          while (true) {
            if (iterator.hasNext()) {
              DeviceItem deviceItem = iterator.next();
              MultiroomApi.setSlaveVolume(deviceItem1, deviceItem, volume);
              deviceItem.playerStatus.setVolume(volume);
              continue;
            } 
            if (upnpPlayController != null)
              upnpPlayController.setVolume(volume); 
            deviceItem1.playerStatus.setVolume(volume);
            return;
          } 
        } 
        // A non-master device is set only when not in offline mode. In offline mode it is left
        // unchanged.
        if (!WAApplication.instance.offlineMode) {
          if (upnpPlayController != null)
            upnpPlayController.setVolume(volume); 
          deviceItem1.playerStatus.setVolume(volume);
          return;
        } 
        return;
      } 
    } 
  }
  
  /**
   * Builds the volume overlay used by onVolumeKey from the volume_controller layout with the
   * icon_ling image.
   */
  private void initVolumeController() {
    this.loadingDialog = new VolumeController(this);
    this.loadingDialog.setLayout(R.layout.volume_controller, R.id.volumeView);
    this.loadingDialog.getIconView().setImageResource(R.drawable.icon_ling);
    this.loadingDialog.setOnVolumeChangeListener(new DragListenerAdapter(this));
  }
  
  /**
   * Empty here. Subclasses override it.
   */
  protected void onSourceChanged() {}
  
  /**
   * Syncs the controller to the selected device's current volume before handing it the key.
   * Returns false when there is no selected device or no controller, so the key is not reported as
   * handled.
   */
  protected boolean onVolumeKey(int keyCode, KeyEvent event) {
    DeviceItem deviceItem = WAApplication.instance.selectedDevice;
    if (deviceItem != null) {
      int volume = deviceItem.playerStatus.getVolume();
      if (this.loadingDialog != null) {
        this.loadingDialog.setVolume(volume);
        return this.loadingDialog.onKeyDown(keyCode, event);
      } 
    } 
    return false;
  }
  
  /**
   * Empty here. Subclasses override it.
   */
  protected void onWifiDisconnected() {}
  
  /**
   * Empty here. Subclasses override it.
   */
  protected void onWifiConnected() {}
  
  protected void registerDeviceReceiver() {
    if (!this.receiverRegistered) {
      IntentFilter intentFilter = new IntentFilter();
      // Intent actions match character for character, spaces included, so these strings must equal
      // the ones the broadcasts are sent with.
      intentFilter.addAction("device losed");
      intentFilter.addAction("wifi disconnected");
      intentFilter.addAction("wifi  connected");
      registerReceiver(this.deviceReceiver, intentFilter);
      this.receiverRegistered = true;
    } 
  }
  
  protected void unregisterDeviceReceiver() {
    if (this.receiverRegistered) {
      unregisterReceiver(this.deviceReceiver);
      this.receiverRegistered = false;
    } 
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initVolumeController();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only delegates to the superclass, and onVolumeKey is not called from here.
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    // onResume can run again after onPause without an onStop in between, and the
    // receiverRegistered flag stops a second registration.
    registerDeviceReceiver();
  }
  
  @Override
  protected void onStop() {
    super.onStop();
    unregisterDeviceReceiver();
  }
}
