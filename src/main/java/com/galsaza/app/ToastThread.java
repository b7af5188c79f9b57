/*
 * A short-lived thread that showMessage starts when it is called off the main looper. It only
 * posts a ToastRunnable to a Handler on the application's main looper, so the toast is built on
 * the main thread.
 */
package com.galsaza.app;

import android.content.Context;
import android.os.Handler;

class ToastThread extends Thread {
	final WAApplication application;
	final Context context;
	final String message;

	ToastThread(WAApplication application, Context activity,
			String message) {
		this.application = application;
		this.context = activity;
		this.message = message;
	}

	@Override
	public void run() {
		new Handler(application.getMainLooper()).post(new ToastRunnable(this));
	}
}
