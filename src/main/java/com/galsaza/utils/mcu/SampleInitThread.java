package com.galsaza.utils.mcu;

/**
 * Started once the sample thread has connected: after a short pause, as StatusQueryTask does for
 * the GB box, resets the device's DAF value to "000".
 */
class SampleInitThread extends Thread {
    final MCUCommandThreadSample sample;

    SampleInitThread(MCUCommandThreadSample sample) {
        this.sample = sample;
    }

    @Override
    public void run() {
        try {
            sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        sample.resetDaf();
    }
}
