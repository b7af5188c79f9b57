// Stand-in for the Cling UPnP library: sends one SUBSCRIBE.
package org.teleal.cling.controlpoint;

class SubscribeRunner implements Runnable {
    final ControlPoint controlPoint;
    final SubscriptionCallback callback;

    SubscribeRunner(ControlPoint controlPoint, SubscriptionCallback callback) {
        this.controlPoint = controlPoint;
        this.callback = callback;
    }

    @Override
    public void run() {
        controlPoint.subscribe(callback);
    }
}
