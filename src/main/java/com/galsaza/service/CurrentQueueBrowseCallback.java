/*
 * Passes browse results straight on, but replaces any failure with a fixed 'Browse Current Queue
 * Failed.' error and drops the cause; the delegate must not be null.
 */
package com.galsaza.service;

final class CurrentQueueBrowseCallback implements BrowseCallback {
	final BrowseCallback delegate;
	CurrentQueueBrowseCallback(BrowseCallback callback) {
		this.delegate = callback;
	}

	public void onFailure(Throwable error) {
		this.delegate.onFailure(new Exception("Browse Current Queue Failed."));
	}

	public void onSuccess(org.teleal.cling.support.c.a.b.a.c queue) {
		this.delegate.onSuccess(queue);
	}
}
