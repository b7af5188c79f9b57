/*
 * Runnable that sends one command as a framed packet through an MCUCommandThreadSample on an
 * executor thread, and is skipped while no socket exists.
 */
package com.galsaza.utils.mcu;

class SampleSendTask implements Runnable {
    final MCUCommandThreadSample sample;
    final String command;

    SampleSendTask(MCUCommandThreadSample sample, String command) {
        this.sample = sample;
        this.command = command;
    }

    @Override
    public void run() {
        if(sample.socket != null) {
            sample.sendCommand(sample.socket, command);
        }
    }
}
