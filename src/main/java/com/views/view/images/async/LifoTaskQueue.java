/*
 * offer() puts each task at the head and the pool's workers take from the head, so the newest task
 * runs first.
 */
package com.views.view.images.async;

import java.util.concurrent.LinkedBlockingDeque;

class LifoTaskQueue<T> extends LinkedBlockingDeque<T> {
	final AsyncImageLoader loader;

	LifoTaskQueue(AsyncImageLoader imageLoader) {
		loader = imageLoader;
	}

	@Override
	public boolean offer(T e) {
		return super.offerFirst(e);
	}

	@Override
	public T remove() {
		return super.removeFirst();
	}
}
