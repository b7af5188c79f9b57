/*
 * Takes the outcome of a queue browse: an error, or the browse result.
 */
package com.galsaza.service;

public abstract interface BrowseCallback {
    public abstract void onFailure(Throwable error);

    public abstract void onSuccess(org.teleal.cling.support.c.a.b.a.c queue);
}
