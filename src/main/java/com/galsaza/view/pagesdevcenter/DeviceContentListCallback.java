/*
 * Receives the key slot list for the device content page. On either outcome it hides the wait
 * message and clears the handler's queued callbacks and messages. On success it also posts a
 * DeviceContentListRunnable to fill the list.
 */
package com.galsaza.view.pagesdevcenter;

import com.galsaza.app.WAApplication;
import com.galsaza.service.QueueListCallback;

import org.teleal.cling.support.c.a.c.KeySlot;

import java.util.List;

class DeviceContentListCallback implements QueueListCallback {

	final DeviceContentActivity activity;

	DeviceContentListCallback(DeviceContentActivity deviceContentActivity) {
		activity = deviceContentActivity;
	}

	@Override
	public void onFailure(Throwable throwable) {
		WAApplication.instance.showMessageOnUiThread(activity, false, null);
		activity.handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onSuccess(List<KeySlot> list) {
		WAApplication.instance.showMessageOnUiThread(activity, false, null);
		// Clearing before posting drops everything queued earlier on the handler, leaving the list
		// runnable as the next item posted here.
		activity.handler.removeCallbacksAndMessages(null);
		
		if (null != activity.handler) {
			activity.handler.post(new DeviceContentListRunnable(DeviceContentListCallback.this, list));
		}
	}
}
