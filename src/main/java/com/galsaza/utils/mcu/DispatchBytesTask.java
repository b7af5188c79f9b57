/*
 * Runnable that writes a command string to a dispatch thread's socket as raw bytes with no frame
 * header, and does nothing while no socket exists.
 */
package com.galsaza.utils.mcu;

class DispatchBytesTask implements Runnable {
    final MCUDispatchThread thread;
    final String command;

    DispatchBytesTask(MCUDispatchThread thread, String command) {
        this.thread = thread;
        this.command = command;
    }

    @Override
    public void run() {
        if(thread.socket != null) {
            thread.writeText(thread.socket, command);
        }
    }
}
