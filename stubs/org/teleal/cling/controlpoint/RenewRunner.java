// Stand-in for the Cling UPnP library: renews one subscription before it runs out.
package org.teleal.cling.controlpoint;

class RenewRunner implements Runnable {
    final ControlPoint controlPoint;
    final SubscriptionCallback callback;

    RenewRunner(ControlPoint controlPoint, SubscriptionCallback callback) {
        this.controlPoint = controlPoint;
        this.callback = callback;
    }

    @Override
    public void run() {
        controlPoint.renew(callback);
    }
}
