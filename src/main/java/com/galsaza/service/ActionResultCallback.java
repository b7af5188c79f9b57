/*
 * Gets either the error or the finished invocation of a UPnP action.
 */
package com.galsaza.service;

public abstract interface ActionResultCallback {
    public abstract void onFailure(Throwable error);

    public abstract void onSuccess(org.teleal.cling.model.action.ActionInvocation response);
}
