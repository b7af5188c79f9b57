/*
 * Pool task that performs the write for a dispatch. Writable state sends the packet command's
 * bytes unchanged; otherwise the text command goes out inside sendMessage's 20-byte header.
 */
package com.galsaza.utils.mcu.block;

class WriteTask implements Runnable {
	final MCUDispatchThreadBlock owner;
	WriteTask(MCUDispatchThreadBlock owner) {
        this.owner = owner;
    }
	@Override
	public void run() {
		WriteBufferState bufferState = owner.getBufferState();
		if(bufferState.isWritable()){
			String commandText = owner.getPacketCommand();
			owner.writeBytes(commandText.getBytes());
		} else {
			String commandText = owner.getTextCommand();
			owner.sendMessage(commandText);
		}
	}
}
