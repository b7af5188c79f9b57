/*
 * Back-button handler that finishes the device content activity directly, without going through
 * ActivityStack or setting a custom transition.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;

class DeviceContentBackClickListener implements View.OnClickListener {

	final DeviceContentActivity activity;

	DeviceContentBackClickListener(DeviceContentActivity deviceContentActivity) {
		activity = deviceContentActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
