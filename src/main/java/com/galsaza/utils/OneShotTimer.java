package com.galsaza.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a task once after a delay on a timer of its own, and cancels that timer once the task has
 * run, so its thread ends instead of idling until the timer is collected.
 */
public final class OneShotTimer {

    private OneShotTimer() {
    }

    public static void schedule(final TimerTask task, long delay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, delay);
    }
}
