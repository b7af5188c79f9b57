/*
 * Adds the read flag and the two command forms a dispatch can send.
 */
package com.galsaza.utils.mcu.block;

public interface DispatchSource extends DispatchListener {
	public abstract boolean canRead();
	public abstract String getPacketCommand();
	public abstract String getTextCommand();
}
