/*
 * Tests that a StatusPollTask reports a lasting failure only once, even though several poll
 * requests can be in flight. An UpdateActions implementation counts handleFailure calls in a
 * field, the test feeds fifty IOException errors through separate StatusPollTaskCallback instances
 * for the same task, and it expects the count to be one.
 */
package com.galsaza.firmware;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The status poll of a firmware upload, which keeps several requests in flight. */
@RunWith(RobolectricTestRunner.class)
public class StatusPollTest {
    /**
     * JUnit creates a fresh instance for each test method, so this count starts at 0 for each
     * test.
     */
    private int failures = 0;

    @Test
    public void aSpeakerThatStaysUnreachableIsReportedFailedOnce() {
        StatusPollTask task = new StatusPollTask("speaker", new UpdateActions() {
            public void handleResponse(UpdateStatus status, String value) {
            }

            public void handleFailure(UpdateStatus status, String error) {
                failures++;
            }

            public void waitForReboot() {
            }

            public void onUploadDone() {
            }

            public void onTimeout() {
            }

            public void onRetryLimit() {
            }

            public void retryUpdate() {
            }
        });
        // Each error gets its own callback, as separate in-flight requests would, so only the
        // shared task can keep the count at one.
        for (int i = 0; i < 50; i++) {
            new StatusPollTaskCallback(task).onError(new IOException("unreachable"));
        }
        assertEquals(1, failures);
    }
}
