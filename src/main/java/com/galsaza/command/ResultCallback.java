package com.galsaza.command;

/**
 * A callback for asynchronous requests.
 * When the processing is done, it will be passed a string (the response).
 */
public interface ResultCallback{
    /**
     * when success.
     * @param result the response string.
     */
    void onSuccess(final String result);
    /**
     * when failure.
     *
     * @param error the error encountered.
     */
    void onFailure(final Throwable error);
}
