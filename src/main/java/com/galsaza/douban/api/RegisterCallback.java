/*
 * Receives the user ID after a successful registration, or the failure.
 */
package com.galsaza.douban.api;

public interface RegisterCallback {
	void onRegistered(String uid);
	void onFailure(Throwable throwable);
}
