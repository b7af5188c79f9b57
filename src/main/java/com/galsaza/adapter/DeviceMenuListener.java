/*
 * Turns the three device-menu choices into activity launches: alias setting, about device and
 * device content. Each launch uses the adapter's context and passes no extras. The device was
 * stored in WAApplication.instance.currentDevice before the menu opened.
 */
package com.galsaza.adapter;

import android.content.Intent;

import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;
import com.galsaza.view.popup.DeviceMenuCallback;

class DeviceMenuListener implements DeviceMenuCallback {
	final DeviceMenuClickListener parent;

	DeviceMenuListener(DeviceMenuClickListener bv1) {
		this.parent = bv1;
	}

	@Override
	public void onAliasClick() {
		Intent intent = new Intent(parent.group.context, AliasSettingActivity.class);
		parent.group.context.startActivity(intent);
	}

	@Override
	public void onAboutClick() {
		Intent intent = new Intent(parent.group.context, AboutDeviceActivity.class);
		parent.group.context.startActivity(intent);
	}

	@Override
	public void onContentClick() {
		Intent intent = new Intent(parent.group.context, DeviceContentActivity.class);
		parent.group.context.startActivity(intent);
	}
}
