package com.galsaza.command.wait;

/**
 * Result of waiting for a device to reach the internet: true once it reported access before the
 * wait timed out.
 */
public interface WaitCallback {
	public void onResult(boolean result);
}
