/*
 * Seek-bar listener for the playback position. On touch start it sets skipTickCount and turns
 * tick-time updates off. On release it seeks the device to the bar's progress, stores that as the
 * local tick time, and turns updates back on. Both ends also raise the service's seek count, call
 * requestStop and record lastSeekTime.
 */
package com.galsaza.view.handlers;

import android.widget.SeekBar;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.TimeUtil;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	final PlayControlFragment owner;

	ProgressSeekListener(PlayControlFragment owner) {
		this.owner = owner;
	}

	/**
	 * Progress during the drag is ignored, and only the position at release is sent.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		DeviceItem deviceItem = WAApplication.instance.selectedDevice;
		if (deviceItem == null) return;
		owner.skipTickCount = 12;
		PlayControlFragment.accessSetUpdateTickTime(owner, false);
		WAApplication.instance.getServiceListener().increaseSeekCount();
		WAApplication.instance.getServiceListener().requestStop();
		owner.lastSeekTime = System.currentTimeMillis();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		DeviceItem deviceItem = WAApplication.instance.selectedDevice;
		if (deviceItem == null) return;

		owner.skipTickCount = 12;
		// This one progress value is shown in the tick text, sent to seek narrowed to int, and
		// stored as the device's tick time, so all three agree.
		long value = owner.timeSeekBar.getProgress();
		owner.timeTickText.setText(TimeUtil.formatHms(value));
		WAApplication.instance.getServiceListener().seek((int)value);
		deviceItem.playerStatus.setTickTime(value);

		owner.skipTickCount = 12;
		// Tick updates come back on only after the seek command and the local tick time are set.
		PlayControlFragment.accessSetUpdateTickTime(owner, true);
		WAApplication.instance.getServiceListener().increaseSeekCount();
		WAApplication.instance.getServiceListener().requestStop();
		owner.lastSeekTime = System.currentTimeMillis();
	}
}
