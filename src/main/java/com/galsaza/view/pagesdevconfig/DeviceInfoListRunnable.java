/*
 * Copies a DeviceProperty and the current DeviceItem into the rows of the about screen's
 * settingsAdapter, then writes the list back with setItems. settingIndexes maps twelve slots to
 * row positions, and settingNames supplies each row's key through the same index. A row's value is
 * ": " plus the source field and is overwritten only when that field is non-null, so a missing
 * field keeps the row's earlier value. Every slot's key is always reset. Any exception is
 * swallowed, and setItems is then skipped although rows already edited keep their changes.
 */
package com.galsaza.view.pagesdevconfig;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.firmware.VersionNormalizer;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceProperty;
import com.galsaza.device.DeviceRecord;

import java.util.List;

class DeviceInfoListRunnable implements Runnable
{
	/* 字段 */
	final AboutDeviceActivity activity;
	final DeviceProperty info;
	
	/* 构造方法 */
	DeviceInfoListRunnable(AboutDeviceActivity activity, DeviceProperty info)
	{
		this.activity = activity;
		this.info = info;
	}
	
	/* 实例方法 */
	@Override
	public void run()
	{
		//显示到列表
		try
		{
			List<DeviceRecord> nRecords = activity.settingsAdapter.getItems();
			
			// A null or empty list does nothing; values are written into existing rows, so the
			// adapter must already hold at least as many rows as the slots point to.
			if (nRecords != null && nRecords.size() > 0)
			{
				DeviceItem dev = WAApplication.instance.currentDevice;
				
				// A device name that is blank after trimming falls back to the ssid. For example,
				// a name of "  " shows ": " + ssid.
				if (dev.deviceName.trim().length() == 0)
                    (nRecords.get(activity.settingIndexes[0])).value = ": " + info.ssid;
                else
                	(nRecords.get(activity.settingIndexes[0])).value = ": " + dev.deviceName.trim();
				
				(nRecords.get(activity.settingIndexes[0])).key = activity.settingNames[activity.settingIndexes[0]];

                if (info.ssid != null)
                	(nRecords.get(activity.settingIndexes[1])).value = ": " + info.ssid;
                
                (nRecords.get(activity.settingIndexes[1])).key = activity.settingNames[activity.settingIndexes[1]];

				// Hardware and firmware strings are passed through
				// VersionNormalizer.normalizeVersion before they are shown.
				if (info.hardware != null)
                	(nRecords.get(activity.settingIndexes[2])).value = ": " + VersionNormalizer.normalizeVersion(info.hardware);
    			
                (nRecords.get(activity.settingIndexes[2])).key = activity.settingNames[activity.settingIndexes[2]];

                //显示固件版本
				if (info.firmware != null)
				{
                	(nRecords.get(activity.settingIndexes[3])).value = ": " + VersionNormalizer.normalizeVersion(info.firmware);

					// The firmware row gets index 2 when an update is available, the player's
					// media type is 1, or the device is in backup mode; otherwise it gets 0. The
					// index is set only when firmware is non-null.
					if (dev.devStatus.isUpdateAvailable() ||
						dev.playerStatus.getMediaType() == 1 ||
						dev.devStatus.isBackup())
					{
						(nRecords.get(activity.settingIndexes[3])).index = 2;
					}
					else
					{
						(nRecords.get(activity.settingIndexes[3])).index = 0;
					}
				}
                (nRecords.get(activity.settingIndexes[3])).key = activity.settingNames[activity.settingIndexes[3]];

                if (info.uuid != null) 
                	(nRecords.get(activity.settingIndexes[4])).value = ": " + info.uuid;
                
                (nRecords.get(activity.settingIndexes[4])).key = activity.settingNames[activity.settingIndexes[4]];

                if (dev.ipAddress != null)
                	(nRecords.get(activity.settingIndexes[5])).value = ": " + dev.ipAddress;
    			
                (nRecords.get(activity.settingIndexes[5])).key = activity.settingNames[activity.settingIndexes[5]];

				if (info.apcli0 != null)
                	(nRecords.get(activity.settingIndexes[6])).value = ": " +info.apcli0;
    			
                (nRecords.get(activity.settingIndexes[6])).key = activity.settingNames[activity.settingIndexes[6]];

				if (info.release != null)
                	(nRecords.get(activity.settingIndexes[7])).value = ": " + info.release;
    			
                (nRecords.get(activity.settingIndexes[7])).key = activity.settingNames[activity.settingIndexes[7]];

                if (dev.devStatus.essid != null)
                	(nRecords.get(activity.settingIndexes[8])).value = ": " + dev.devStatus.essid;
                
                (nRecords.get(activity.settingIndexes[8])).key = activity.settingNames[activity.settingIndexes[8]];
                
				// The language is shown upper-cased, so "en" becomes ": EN", and the row's index
				// is set to 1.
				if (info.language != null)
				{
                	(nRecords.get(activity.settingIndexes[9])).value = ": " + info.language.toUpperCase();
                	(nRecords.get(activity.settingIndexes[9])).index = 1;
				}
                
                (nRecords.get(activity.settingIndexes[9])).key = activity.settingNames[activity.settingIndexes[9]];

                if (info.securemode != null)
                {
                    // A trimmed securemode of "0" shows the off text; any other non-null value,
                    // such as "1", shows the on text.
                    if(info.securemode.trim().equals("0") ) 
                    {
                    	(nRecords.get(activity.settingIndexes[10])).value = ": " + activity.getString(R.string.dev_password_status_off);
                    }
                    else 
                    {
                    	(nRecords.get(activity.settingIndexes[10])).value = ": " + activity.getString(R.string.dev_password_status_on);
                    }
                    
                    (nRecords.get(activity.settingIndexes[10])).index = 1;
                }
                
                (nRecords.get(activity.settingIndexes[10])).key = activity.settingNames[activity.settingIndexes[10]];
                
                // Slot 11 gets an empty value whenever securemode is present; no field of its own
                // is read.
                if (info.securemode != null)
                {
                	(nRecords.get(activity.settingIndexes[11])).value = "";
                }
                
                (nRecords.get(activity.settingIndexes[11])).key = activity.settingNames[activity.settingIndexes[11]];
                
				// The same list object is handed back after its records were edited in place.
				activity.settingsAdapter.setItems(nRecords);
			}
		}
		catch (Exception e)
		{
		}
	}
}
