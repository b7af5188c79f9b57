package com.galsaza.view.pagesmsccontent.easylink;

import com.galsaza.utils.NetworkUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * This thread is used to monitor network connection status.
 * It checks the Wi-Fi status once a second and reports the device
 * count to its owner while Wi-Fi is connected; once the loss of
 * connection lasts longer than the timeout, it reports a final result
 * and stops.
 * 
 */
class NetworkWatchThread extends Thread {
	final DeviceSearchFragment	owner;
	private volatile boolean 	running 		= true;
	private long 				lastConnectedTime 	= 0;
	/**
	 * With Long.MAX_VALUE no elapsed time can reach the limit, so the loop ends only through
	 * stopMonitoring().
	 */
	private long 				timeoutMillis	= Long.MAX_VALUE;
	private long 				currentTime		= 0;
	private AtomicInteger 			retryCount 		= new AtomicInteger(0);
	private AtomicInteger 			failCount 		= new AtomicInteger(0);
	
	NetworkWatchThread(DeviceSearchFragment owner) {
		this.owner = owner;
	}

	private void monitorNetwork() {
		boolean connected;
		// The outage clock starts when monitoring begins, not at 0, so the first failed check
		// measures from thread start.
		lastConnectedTime = System.currentTimeMillis();
		do {
			try {
				// An interrupt is only logged; the loop keeps polling, so stopping needs
				// stopMonitoring().
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			connected = NetworkUtils.isWifiConnected();
			if (connected) {
				lastConnectedTime = System.currentTimeMillis();
				// report progress to parent
				int count = owner.countDevices();
				owner.postSearchProgress(count, false);
			} else {
				// Elapsed time is counted from the last successful check. For example, connected
				// at 10000 ms and still down at 12000 ms gives 2000 ms.
				if ((currentTime = System.currentTimeMillis()) 
						- lastConnectedTime >= timeoutMillis) {
					int count = owner.countDevices();
					owner.postSearchProgress(count, true);
					running = false;
					return;
				}
			}
		} while (running);
	}
	
	public void stopMonitoring() {
		running = false;
	}
	
	public boolean isRetryDue() {
		// getAndAdd returns the old value, so the first two calls give false and every call from
		// the third on gives true.
		return retryCount.getAndAdd(1) >= 2;
	}
	
	public boolean isFailLimitReached() {
		// The first five calls give false and every call from the sixth on gives true.
		return failCount.getAndAdd(1) >= 5;
	}
	
	@Override
	public void run() {
		super.run();
		monitorNetwork();
	}
}
