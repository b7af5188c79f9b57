/*
 * Receives a fetched queue with its account, or the failure.
 */
package com.galsaza.douban.api;

import org.teleal.cling.support.c.a.b.d.f;

public interface QueueCallback {
	void onQueue(String account, f queue);
	
	void onFailure(Throwable throwable);
}
