/*
 * Timer holding the retry state shared with RetryTask: the owning fragment, the attempt limit and
 * an atomic run counter; start runs the task at once and then every 3 seconds.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 重试定时器
 */
final class RetryTimer extends Timer {
    final NetworkListFragment fragment;
    int maxAttempts = 5;
    AtomicInteger attemptCount = new AtomicInteger(0);

    public RetryTimer(NetworkListFragment fragment, int maxAttempts) {
        this.fragment = fragment;
        this.maxAttempts = maxAttempts;
    }

    public void start() {
        this.scheduleAtFixedRate(new RetryTask(this), 0L, 3000L);
    }
}
