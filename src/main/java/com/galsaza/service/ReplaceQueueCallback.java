package com.galsaza.service;

import org.teleal.cling.model.meta.Service;

/**
 * Passes the outcome only to caller. If caller is null, the result is dropped.
 */
class ReplaceQueueCallback extends org.teleal.cling.support.c.a.ReplaceQueue
{
    final UpnpPlayController controller;
    final ActionInvocationCallback caller;

    ReplaceQueueCallback(UpnpPlayController paramPlayController, Service paramService, String paramString, ActionInvocationCallback paramActionInvocat)
    {
        super(paramService, paramString);
        controller = paramPlayController;
        caller = paramActionInvocat;
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation paramActionInvocation, org.teleal.cling.model.message.UpnpResponse paramUpnpResponse, String paramString)
    {
        // Failure reports only a fixed message; the response and its error text are not passed on.
        if (caller != null) caller.onFailure(new Exception(" replace queue failed "));
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation paramActionInvocation)
    {
        if (caller != null)
            caller.onSuccess(paramActionInvocation);
    }
}
