/*
 * Gives the pool non-daemon threads: a runnable that is already a Thread is used as it is, and any
 * other is wrapped in a new Thread.
 */
package com.views.view.images.async;

import java.util.concurrent.ThreadFactory;

class LoaderThreadFactory implements ThreadFactory {
	final AsyncImageLoader loader;

	LoaderThreadFactory(AsyncImageLoader imageLoader) {
		loader = imageLoader;
	}

	@Override
	public Thread newThread(Runnable r) {
		Thread t;
		if (r instanceof Thread) {
			((Thread) r).setDaemon(false);
			t = (Thread) r;
		} else {
			t = new Thread(r);
			t.setDaemon(false);
		}
		return t;
	}
}
