/*
 * Posted by Splash2Activity with a 500 ms delay; when it runs, it calls launchHome on that
 * activity.
 */
package com.galsaza.app;

class SplashDelayRunnable implements Runnable {
	final Splash2Activity splashActivity;

	SplashDelayRunnable(Splash2Activity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void run() {
		splashActivity.launchHome();
	}
}
