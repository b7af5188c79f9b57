/*
 * Replaces a queue with the given context and passes the outcome to an ActionInvocationCallback.
 * The error overload reports a fixed "replace queue failed" exception, dropping the error message,
 * and the raw invocation goes to onSuccess; both paths are skipped when the callback is null.
 */
package com.galsaza.service;

import org.teleal.cling.model.meta.Service;

class ReplaceQueueCallback extends org.teleal.cling.support.c.a.ReplaceQueue
{
    final UpnpPlayController controller;
    final ActionInvocationCallback caller;

    ReplaceQueueCallback(UpnpPlayController player, Service service, String queueContext, ActionInvocationCallback callback)
    {
        super(service, queueContext);
        controller = player;
        caller = callback;
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, org.teleal.cling.model.message.UpnpResponse error, String message)
    {
        if (caller != null) caller.onFailure(new Exception(" replace queue failed "));
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response)
    {
        if (caller != null)
            caller.onSuccess(response);
    }
}
