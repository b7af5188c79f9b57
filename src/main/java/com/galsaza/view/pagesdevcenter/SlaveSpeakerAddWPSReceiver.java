package com.galsaza.view.pagesdevcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.MultiroomApi;

class SlaveSpeakerAddWPSReceiver extends BroadcastReceiver
{
	final SlaveSpeakerAddWPSActivity activity;
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		// Intents without an action, with any action other than "slave_add", or without the new
		// slave's uuid as slave_dev_name (the device list's own "slave_add" carries DeviceUUID), are
		// ignored.
		if (null != action )
		{
	    	if(action.equals("slave_add") && intent.hasExtra("slave_dev_name"))
	    	{
	    		// SlaveSpeakerAddWPSCallback compares this extra with device uuids, so it must
	    		// carry the uuid.
	    		activity.lastWpsState = intent.getStringExtra("slave_dev_name");
	            WAApplication.instance.showMessage(activity, true, activity.getString(R.string.dev_wps_addok));
	            WAApplication.instance.playbackService.refreshDevice(activity.lastWpsState, "from slave wps add");
	            // Fetching the slave list lets statusListener look for the new device.
	            MultiroomApi.getSlaveList(WAApplication.instance.currentDevice, activity.statusListener);
	    	}
		}
	}

	SlaveSpeakerAddWPSReceiver(SlaveSpeakerAddWPSActivity slavespeakeraddwpsactivity)
	{
		activity = slavespeakeraddwpsactivity;
	}
}
