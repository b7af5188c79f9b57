/*
 * Polls WifiConnector.isConnectedTo, then reports the device to the task's listener from this
 * background thread.
 */
package com.galsaza.utils;

import com.galsaza.app.WAApplication;

class ReconnectThread extends Thread {
	final ReconnectTask task;
	
	ReconnectThread(ReconnectTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		boolean result = false;
		// Runs fifteen checks 600 ms apart, about 9 s, and only the last check's result counts.
		for(int i = 0; i < 15; i++) {
			result = task.owner.isConnectedTo(task.device);
			try {
				sleep(600);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		WAApplication.instance.showMessageOnUiThread( task.owner.activity, false, null);
		if(result)
			task.listener.onSuccess(task.device);
		else
			task.listener.onFailure(task.device);
	}
}
