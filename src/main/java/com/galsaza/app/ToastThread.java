package com.galsaza.app;

import android.content.Context;
import android.os.Handler;

/**
 * Only posts a ToastRunnable to the application's main looper. This lets showMessage be called
 * from any thread.
 */
class ToastThread extends Thread {
	final WAApplication application;
	final Context context;
	final String message;

	ToastThread(WAApplication paramWAApplication, Context activity,
			String paramString) {
		this.application = paramWAApplication;
		this.context = activity;
		this.message = paramString;
	}

	@Override
	public void run() {
		new Handler(application.getMainLooper()).post(new ToastRunnable(this));
	}
}
