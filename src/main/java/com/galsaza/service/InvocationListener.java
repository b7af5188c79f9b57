/*
 * Gets a UPnP action's outcome: the error, or the finished invocation.
 */
package com.galsaza.service;

public abstract interface InvocationListener {
    public abstract void onFailure(Throwable error);

    public abstract void onSuccess(org.teleal.cling.model.action.ActionInvocation response);
}
