/*
 * Waits 1500 ms after the connection starts, even if interrupted, then queries mode and timer only
 * for the selected device. Legacy firmware enables the ToggleState, which makes both queries send
 * nothing. Null results are accepted because the queries ignore them.
 */
package com.galsaza.utils.mcu.gbshowbox;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;

class StatusQueryTask implements Runnable
{
	final MCUThreadGBShowbox owner;

	StatusQueryTask(MCUThreadGBShowbox owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		DeviceItem selected = WAApplication.instance.selectedDevice;
		String devId = owner.getDeviceName();
		if (devId != null && selected != null && devId.equals(selected.uuid)) {
			ToggleState ts = new ToggleState(selected.helper.getFirmware().isLegacy());
			owner.queryMode(ts, null);
			owner.queryTimer(ts, null);
		}
	}
}
