/*
 * Callbacks for a dispatch's start, its received text and any failure.
 */
package com.galsaza.utils.mcu.block;

public interface DispatchListener {
	public abstract void onStart();
	public abstract void onData(String data);
	public abstract void onError(Throwable err);
}
