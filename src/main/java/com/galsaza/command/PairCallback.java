package com.galsaza.command;

/**
 * A callback for asynchronous requests.
 * When the processing is done, it will either perform the {@link #onResult(String, String)}
 * method or the {@link #onFailure(Throwable)} method depending if there was
 * an error or not.
 */
public interface PairCallback {
    /**
     * when success.
     * @param result the response string.
     * @param host the host address.
     */
    void onResult(final String result, final String host);

    /**
     * when failure.
     * @param error the error encountered.
     */
    void onFailure(final Throwable error);
}
