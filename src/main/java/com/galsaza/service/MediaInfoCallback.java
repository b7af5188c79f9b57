/*
 * Receives the outcome of a request: an error or the result.
 */
package com.galsaza.service;

public abstract interface MediaInfoCallback {
    public abstract void onFailure(Throwable error);

    public abstract void onSuccess(org.teleal.cling.support.c.a.b.d.b result);
}
