/*
 * Reacts when an alias is chosen for the static AliasSettingActivity.currentDevice. It applies the
 * alias locally, then pushes the name to the device along a path picked by its pendSlave role and
 * the offline mode. It then shows a wait message and schedules AliasSettingDelayTask to run
 * openWpsAndFinish three seconds later. An alias clash only shows an error message.
 */
package com.galsaza.view.pagesdevcenter;

import com.nie.showbox.R;
import com.galsaza.adapter.AliasChangeListener;
import com.galsaza.app.WAApplication;
import com.galsaza.command.MultiroomApi;
import com.galsaza.device.DeviceItem;
import com.galsaza.http.HttpCallback;
import com.galsaza.service.DeviceCache;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.utils.OneShotTimer;

class AliasSettingUpdateListener
    implements AliasChangeListener
{

    final AliasSettingActivity activity;

    AliasSettingUpdateListener(AliasSettingActivity aliassettingactivity)
    {
        activity = aliassettingactivity;
    }

    @Override
    public void onAliasSelected(int i, String s)
    {
    	DeviceItem itemDevice = AliasSettingActivity.currentDevice;
    	
        // With no device set, nothing is applied, sent or scheduled, so the page stays open.
        if(itemDevice != null)
        {
        	activity.applyAlias(s, itemDevice);
        	if ( itemDevice.pendSlave.equals("slave") )
        	{
        		if (!WAApplication.instance.offlineMode)
                    MultiroomApi.setDeviceName(itemDevice, s);
        		else
        		{
        			// Offline slaves are renamed through the registry entry found by their router
        			// field, only when the cache holds their uuid and the registry holds that
        			// router.
        			DeviceItem masterDevice = DeviceCache.getInstance().getDevice(itemDevice.uuid);
        			if ( null != masterDevice )
        			{
	        			DeviceItem slaveDevice = SlaveDeviceRegistry.getInstance().getDevice(itemDevice.router);
	        			if(null != slaveDevice)
	        				MultiroomApi.setSlaveDeviceName(slaveDevice, itemDevice, s, new HttpCallback());
        			}
        		}
        	}	
        	else if ( itemDevice.pendSlave.equals("master") )
        	{
        		MultiroomApi.setDeviceName(itemDevice, s);
        	}	
        	      
        	WAApplication.instance.showMessageOnUiThread(activity, true, activity.getString(R.string.pleasewait));
        	OneShotTimer.schedule(new AliasSettingDelayTask(AliasSettingUpdateListener.this), 3000L);
        }
    }

    @Override
    public void onAliasExists(int i, String s)
    {
    	WAApplication.instance.showMessage(activity, true, activity.getString(R.string.alias_has_existed));
    }
}
