/*
 * Forwards a volume slider's drag start and end to the activity's adjustVolume, passing true at
 * the start and false at the end, and always reports the event as handled.
 */
package com.galsaza.view.pagesmsccontent;

import com.views.view.progress.ProgressListener;

/**
 * an adapter for ProgressListener
 */
class DragListenerAdapter implements ProgressListener {
	final DeviceLoserFragmentActivity activity;

	DragListenerAdapter(DeviceLoserFragmentActivity owner) {
		activity = owner;
	}

	@Override
	public boolean onDragEnded(int currProgress, int maxProgress) {
		activity.adjustVolume(currProgress, false);
		return true;
	}

	@Override
	public boolean onDragStarted(int currProgress, int maxProgress) {
		activity.adjustVolume(currProgress, true);
		return true;
	}
}
