/*
 * Handles the slave list returned after a speaker joins over WPS, searching it for the uuid stored
 * in the activity's lastWpsState. When found, it stops the timer, shows the success state and
 * records the device as a slave of the current device. A device whose ssidName equals its
 * deviceName goes to AliasSettingActivity for naming. Any other updates its cached entry or is
 * registered anew, then the page closes. Failures are logged, and both outcomes end with
 * checkTimeout.
 */
package com.galsaza.view.pagesdevcenter;

import android.content.Intent;
import android.util.Log;

import com.nie.showbox.R;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.command.ListCallback;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.WifiDeviceItem;
import com.galsaza.service.DeviceCache;
import com.galsaza.service.DlnaProviderRegistry;
import com.galsaza.service.UpnpPlayController;

import java.util.Iterator;
import java.util.List;

class SlaveSpeakerAddWPSCallback
    implements ListCallback
{

    final SlaveSpeakerAddWPSActivity activity;

    /**
     * Stores the device's alias in the activity's deviceStore and registers a new
     * UpnpPlayController for it under its uuid.
     */
    private void addSlaveDevice(DeviceItem deviceitem)
    {
    	activity.deviceStore.insertAlias(deviceitem);
        UpnpPlayController upnpplaycontroller = new UpnpPlayController(deviceitem);
        DlnaProviderRegistry.getInstance().register(deviceitem.uuid, upnpplaycontroller);
    }

    public void onFailure(Throwable throwable)
    {
    	throwable.printStackTrace();
    	Log.e("wpsadd", "failed:" + throwable.getMessage());
		activity.checkTimeout();
    }

    public void onSuccess(List list)
    {
        // Look for the device that joined via WPS
        Iterator iterator = list.iterator();
        DeviceItem deviceitem ;
        // The do-while leaves deviceitem null when no uuid matches, including for an empty list;
        // with list [A, B] and lastWpsState B, it stops at B.
        do
        {
            if(!iterator.hasNext())
            {
                deviceitem = null;
                break;
            }
            deviceitem = (DeviceItem)iterator.next();
        } while(!deviceitem.uuid.equals(activity.lastWpsState));
        if(deviceitem != null)
        {
            // The timer is cancelled and set to null, so a later matching result skips this step.
            if(activity.timer != null)
            {
            	activity.timer.cancel();
            	activity.timer = null;
            }
            activity.runOnUiThread(new SlaveSpeakerAddWPSSuccessRunnable(SlaveSpeakerAddWPSCallback.this));
            Log.e("wps", (new StringBuilder("WPS add ok ==>")).append(deviceitem.ssidName).append(",").append(deviceitem.deviceName).toString());
            // Equal ssidName and deviceName send the user to AliasSettingActivity, passing the
            // copy through its static currentDevice field, which AliasSettingUpdateListener reads.
            if(deviceitem.ssidName.equals(deviceitem.deviceName))
            {
            	deviceitem.pendSlave = "slave";
            	deviceitem.router = WAApplication.instance.currentDevice.uuid;
            	deviceitem.routerAlias = WAApplication.instance.currentDevice.deviceName;
            	
            	AliasSettingActivity.currentDevice = new WifiDeviceItem("upnp", deviceitem);
                Intent intent = new Intent(activity, AliasSettingActivity.class);
                intent.putExtra("fromWPS", "fromWPS");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
            } else
            {
            	// An existing cache entry takes the slave role, router link, play mode, status,
            	// medium, pendMask, IP address and version from the listed device instead of being
            	// replaced.
            	DeviceItem device = DeviceCache.getInstance().getDevice(activity.lastWpsState);
                if(device != null)
                {
                	device.pendSlave = "slave";
                	device.router = WAApplication.instance.currentDevice.uuid;
                	device.routerAlias = WAApplication.instance.currentDevice.deviceName;
                	Log.e("hdremove", device.deviceName);
                	
                	device.playerStatus.setPlayMode(deviceitem.playerStatus.getPlayMode());
                	device.playerStatus.setPlayStatus(deviceitem.playerStatus.getPlayStatus());
                	device.playerStatus.setPlayMedium(deviceitem.playerStatus.getPlayMedium());
                	device.pendMask = deviceitem.pendMask;
                	device.ipAddress = deviceitem.ipAddress;
                	device.version = deviceitem.version;
                } else
                {
                    addSlaveDevice(deviceitem);
                }
                // Only this branch closes the page; the naming branch leaves it open under the new
                // activity.
                ActivityStack.getInstance().finishActivity(activity);
            }
        }
        Log.e("wpsadd", "add ok");
		activity.checkTimeout();
    }

    SlaveSpeakerAddWPSCallback(SlaveSpeakerAddWPSActivity slavespeakeraddwpsactivity)
    {
    	activity = slavespeakeraddwpsactivity;
    }
}
