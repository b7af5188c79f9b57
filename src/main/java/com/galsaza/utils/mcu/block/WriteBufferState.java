/*
 * Chooses the command form: true selects the packet command, false the text command.
 */
package com.galsaza.utils.mcu.block;

public interface WriteBufferState {
	public boolean isWritable();
}
