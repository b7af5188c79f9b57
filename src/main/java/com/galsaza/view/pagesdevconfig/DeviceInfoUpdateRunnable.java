/*
 * Runnable that passes one DeviceProperty to owner.activity.showDeviceInfo, so a callback can hand
 * device info to the screen in a single posted step.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.device.DeviceProperty;

class DeviceInfoUpdateRunnable implements Runnable
{
	/* 字段 */
	final AboutDeviceCallback owner;
	final DeviceProperty deviceInfo;
	
	/* 构造方法 */
	DeviceInfoUpdateRunnable(AboutDeviceCallback owner, DeviceProperty deviceInfo)
	{
		this.owner = owner;
		this.deviceInfo = deviceInfo;
	}

	/* 实例方法 */
	@Override
	public void run()
	{
		//显示设备基础信息
		owner.activity.showDeviceInfo(deviceInfo);
	}
}
