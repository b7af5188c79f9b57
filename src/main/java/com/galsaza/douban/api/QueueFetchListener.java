/*
 * Bridges the browseQueueList reply to a QueueCallback. Any failure is replaced by a
 * "getQueueOnlineExpired" exception, and a successful queue is passed on with an empty account
 * string.
 */
package com.galsaza.douban.api;

import com.galsaza.service.FeedCallback;

import org.teleal.cling.support.c.a.b.d.f;

/**
 * 获取频道列表监听
 */
class QueueFetchListener implements FeedCallback {

	final QueueFetcher fetcher;
	final QueueCallback callback;
	
	QueueFetchListener(QueueFetcher queueFetcher, QueueCallback queueCallback) {
		super();
		fetcher = queueFetcher;
		callback = queueCallback;
	}

	@Override
	public void onFailure(Throwable throwable) {
		if (callback != null) {
			callback.onFailure(new Exception("getQueueOnlineExpired"));
		}
	}

	@Override
	public void onSuccess(f queue) {
		if (callback != null) {
			callback.onQueue("", queue);
		}
	}

}
