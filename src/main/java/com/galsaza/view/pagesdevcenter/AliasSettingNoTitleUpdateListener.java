/*
 * Reacts when an alias is chosen for the application's current device on the no-title page. It
 * applies the alias locally, then sends the new name to the device along a path chosen by its
 * pendSlave role and the offline mode. Finally it shows a wait message and schedules a task that
 * closes the page three seconds later. A clash reported by the adapter only shows an error.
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

class AliasSettingNoTitleUpdateListener implements AliasChangeListener
{
    final AliasSettingNoTitleActivity activity;

    AliasSettingNoTitleUpdateListener(AliasSettingNoTitleActivity aliassettingnotitleactivity)
    {
        activity = aliassettingnotitleactivity;
    }

    @Override
    public void onAliasSelected(int i, String s)
    {
    	DeviceItem itemDevice = WAApplication.instance.currentDevice;
    	
        activity.applyAlias(s, itemDevice);
    	                    	
    	if ( itemDevice.pendSlave.equals("slave") )
    	{ 
    		if (!WAApplication.instance.offlineMode)
                MultiroomApi.setDeviceName(itemDevice, s);
    		else
    		{
    			// Offline, the rename goes through the registry entry keyed by the router field,
    			// and only when the cache holds the device's own uuid and the registry holds that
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
    	      
    	// A role other than slave or master sends nothing but still waits and closes.
    	WAApplication.instance.showMessageOnUiThread(activity, true, activity.getString(R.string.pleasewait));
    	OneShotTimer.schedule(new AliasSettingNoTitleDelayTask(AliasSettingNoTitleUpdateListener.this), 3000L);
    }

    @Override
    public void onAliasExists(int i, String s)
    {
    	WAApplication.instance.showMessage(activity, true, activity.getString(R.string.alias_has_existed));
    }
}
