/*
 * When the refresh control is tapped, shows a please-wait message and then rebuilds the device
 * chooser's list.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

final class RefreshClickListener implements View.OnClickListener {

	final DeviceChooserFragment fragment;

	RefreshClickListener(DeviceChooserFragment owner) {
		fragment = owner;
	}

	@Override
	public void onClick(View view) {
		WAApplication.instance.showMessage(fragment.getActivity(), true, fragment.getString(R.string.pleasewait));
		fragment.refreshDeviceList();
	}
}
