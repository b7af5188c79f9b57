/*
 * Runnable that sends one command through a dispatch thread as a framed packet on an executor
 * thread, and is skipped when no socket has been opened yet.
 */
package com.galsaza.utils.mcu;

class DispatchSendTask implements Runnable {
    final MCUDispatchThread thread;
    final String command;

    DispatchSendTask(MCUDispatchThread sample, String command) {
        this.thread = sample;
        this.command = command;
    }

    @Override
    public void run() {
        if(thread.socket != null) {
            MCUDispatchThread.logDebug("command:add:ok::" + thread.queue.size()+", run entry...");
            thread.sendCommand(thread.socket, command);
        }
    }
}
