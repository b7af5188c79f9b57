// Stand-in for the Cling UPnP library's SubscriptionCallback: a GENA subscription to one
// service, run by ControlPoint.a(SubscriptionCallback).
package org.teleal.cling.controlpoint;

import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

public abstract class SubscriptionCallback {
    final Service service;
    final int requestedDurationSeconds;
    GENASubscription subscription;
    ControlPoint controlPoint;

    protected SubscriptionCallback(Service service) {
        this(service, 1800);
    }

    protected SubscriptionCallback(Service service, int requestedDurationSeconds) {
        this.service = service;
        this.requestedDurationSeconds = requestedDurationSeconds;
    }

    public Service getService() {
        return service;
    }

    public synchronized GENASubscription getSubscription() {
        return subscription;
    }

    /** Ends the subscription: UNSUBSCRIBE, then ended(subscription, null, response). */
    public synchronized void end() {
        if (controlPoint != null && subscription != null) controlPoint.unsubscribe(this);
    }

    /** established. */
    protected abstract void b(GENASubscription subscription);

    /** eventReceived: the subscription's current values hold the event. */
    protected abstract void a(GENASubscription subscription);

    /** eventsMissed: events were lost between two sequence numbers. */
    protected abstract void a(GENASubscription subscription, int numberOfMissedEvents);

    /** ended: reason is null when the program ended it. */
    protected abstract void a(GENASubscription subscription, CancelReason reason, UpnpResponse response);

    /** failed: the SUBSCRIBE was refused or could not be sent. */
    protected abstract void a(GENASubscription subscription, UpnpResponse response, Exception exception, String defaultMsg);

    @Override
    public String toString() {
        return "(SubscriptionCallback) " + service;
    }
}
