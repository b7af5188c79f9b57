/*
 * Callbacks for a firmware update flow: status responses and failures, reboot wait, upload done,
 * timeout, retry limit and retry.
 */
package com.galsaza.firmware;

public interface UpdateActions {
    void handleResponse(final UpdateStatus status, String value);
    void handleFailure(final UpdateStatus status, String error);
    void waitForReboot();
    void onUploadDone();
    void onTimeout();
    void onRetryLimit();
    void retryUpdate();
}
