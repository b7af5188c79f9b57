/*
 * Adapts queue list results to PandoraQueueCallback. Success passes the result with an empty name.
 * Any failure is replaced by a fixed getQueueOnlineExpired exception, so the original cause is not
 * passed on.
 */
package com.galsaza.pandora;

import com.galsaza.service.FeedCallback;

/**
 * 	播放器列表操作  回调函数
 * 
 *
 */
class QueueOnlineCallback implements FeedCallback {
    final PandoraQueueLoader outer;
	final PandoraQueueCallback callback;
	
	QueueOnlineCallback(PandoraQueueLoader outer,PandoraQueueCallback callback) {
		super();
		this.callback = callback;
		this.outer = outer;
	}
	
	@Override
	public void onFailure(Throwable arg0) {
		if (callback != null) {
			callback.onFailure(new Exception("getQueueOnlineExpired"));
		}
	}
	
	@Override
	public void onSuccess(org.teleal.cling.support.c.a.b.d.f arg0) {
		if (callback != null) {
			callback.onSuccess("", arg0);
		}
	}
}
