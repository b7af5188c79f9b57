/*
 * Routes taps on the about screen's list by the trimmed text of the row's vName view. That text is
 * compared against the settingNames entries for slots 3, 9, 10 and 11, which open the upgrade
 * flow, a message dialog, a confirm dialog and a factory-reset dialog respectively. A row that
 * matches none of them is ignored.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.service.SlaveDeviceRegistry;

class DeviceItemClickListener implements AdapterView.OnItemClickListener
{
	/* 字段 */
	final AboutDeviceActivity activity;
	
	/* 构造方法 */
	DeviceItemClickListener(AboutDeviceActivity activity)
	{
		this.activity = activity;
	}
	
	/* 实例方法 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long index) 
	{
		TextView name = (TextView)view.findViewById(R.id.vName);
		TextView content = (TextView)view.findViewById(R.id.vContent);
		
		// The comparison is on displayed text, so it depends on DeviceInfoListRunnable having set
		// each row's key from the same settingNames entry.
		if (name.getText().toString().trim().equals(activity.settingNames[activity.settingIndexes[3]]))
		{
			//显示新的固件版本信息
			DeviceItem devTmp = WAApplication.instance.currentDevice;
			// The current device's uuid is looked up in SlaveDeviceRegistry. The upgrade dialog
			// opens only when checkNewVersion returns false for that entry.
			DeviceItem slaveDev = SlaveDeviceRegistry.getInstance().getDevice(devTmp.uuid);

			if (!activity.checkNewVersion(slaveDev))
			{
				activity.showUpgradeDialog(devTmp);
			}
		}
		else if (name.getText().toString().trim().equals(activity.settingNames[activity.settingIndexes[9]]))
		{
			// Passes the slot index together with the row's vContent text exactly as displayed.
			activity.showMessageDialog(activity.settingIndexes[9], content.getText().toString());
		}
		else if (name.getText().toString().trim().equals(activity.settingNames[activity.settingIndexes[10]]))
		{
			activity.showConfirmDialog(activity.settingIndexes[10]);
		}
		else if (name.getText().toString().trim().equals(activity.settingNames[activity.settingIndexes[11]]))
		{
			activity.showFactoryResetDialog(activity.settingIndexes[11]);
		}
	}
}
