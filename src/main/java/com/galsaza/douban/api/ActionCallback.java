/*
 * Callback that reports whether an action sent to the device succeeded or failed.
 */
package com.galsaza.douban.api;

public interface ActionCallback {
	
	void onSuccess();
	
	void onFailure(Throwable throwable);
	
}
