/*
 * Runs a polling loop on its own thread. Every 2 seconds it asks the UPnP controller for queue
 * entries through a new BrowseTotalCallback, which cancels the loop once the account is confirmed
 * or the query fails. If 60 seconds pass first, the waiter reports a timeout failure itself.
 */
package com.galsaza.pandora;

import com.galsaza.app.WAApplication;
import com.galsaza.service.QueueCallback;
import com.galsaza.service.UpnpPlayController;

/** 
 *  Pandora 播放器回路
 * 
 *
 */
class PandoraBackupWaiter extends Thread {
	
	final PandoraManager manager;
	/**
	 * Volatile so that a cancel made from another thread is seen by the loop.
	 */
	private volatile boolean running = true;
	private long startTime = 0;
	/**
	 * 15 * 1000 * 4 = 60000 ms, measured from the start of run.
	 */
	private long timeoutMs = 15 * 1000 * 4;
	private long now = 0;
	PandoraCallback callback;
	
	public PandoraBackupWaiter(PandoraManager manager, PandoraCallback callback){
		super();
		this.manager = manager;
		this.callback = callback;
		
	}

	private void requestBrowseTotal() {
		UpnpPlayController serviceListener = WAApplication.instance.getServiceListener();
		// Without a controller it reports failure and cancels, but the loop still finishes its
		// current sleep before exiting.
		if (serviceListener == null) {
			if (callback != null) {
				callback.onFailure(new Exception("dlna service is null"));
			}
			cancel();
		} else {
            QueueCallback queueCallback = new BrowseTotalCallback(this);
			serviceListener.browseQueueEntries(queueCallback);
        }
	}
	
	/**
	 * 线程停止
	 */
	public void cancel() {
		this.running = false;
	}
	
	@Override
	public void run() {
		super.run();
		this.startTime = System.currentTimeMillis();
		// The check comes after the body, so at least one request is sent even if cancel ran
		// before start.
		do {
			now = System.currentTimeMillis();
			if ((now - startTime > timeoutMs)) {
				cancel();
				if (this.callback != null) {
					this.callback.onFailure(new Exception("time out"));
				}
				return;
			}
			// check
			requestBrowseTotal();
			try {
				sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} while (running);
	}
}
