// Stand-in for the Cling UPnP library's ActionCallback: one call of an action, run by
// ControlPoint.a(ActionCallback); exactly one of success or failure follows.
package org.teleal.cling.controlpoint;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;

public abstract class ActionCallback {
    protected final ActionInvocation invocation;

    protected ActionCallback(ActionInvocation invocation) {
        this.invocation = invocation;
    }

    /** getActionInvocation. */
    public ActionInvocation a() {
        return invocation;
    }

    /** success: the outputs are in the invocation's output map. */
    public abstract void a(ActionInvocation invocation);

    /** failure, with a message that says what went wrong. */
    public abstract void a(ActionInvocation invocation, UpnpResponse response, String defaultMsg);

    /** failure: builds the message and passes it on. */
    protected void a(ActionInvocation invocation, UpnpResponse response) {
        a(invocation, response, createDefaultFailureMessage(invocation, response));
    }

    protected String createDefaultFailureMessage(ActionInvocation invocation, UpnpResponse response) {
        String msg = "Error: " + invocation.getFailure();
        if (response != null) msg += " (HTTP response was: " + response.getStatusCode() + " " + response.getStatusMessage() + ")";
        return msg;
    }

    @Override
    public String toString() {
        return "(ActionCallback) " + invocation;
    }
}
