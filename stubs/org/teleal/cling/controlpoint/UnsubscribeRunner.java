// Stand-in for the Cling UPnP library: sends one UNSUBSCRIBE.
package org.teleal.cling.controlpoint;

class UnsubscribeRunner implements Runnable {
    final ControlPoint controlPoint;
    final SubscriptionCallback callback;

    UnsubscribeRunner(ControlPoint controlPoint, SubscriptionCallback callback) {
        this.controlPoint = controlPoint;
        this.callback = callback;
    }

    @Override
    public void run() {
        controlPoint.sendUnsubscribe(callback, org.teleal.cling.transport.HttpClient.timeoutMillis);
    }
}
