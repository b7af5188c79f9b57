// Stand-in for the Cling UPnP library: sends one SUBSCRIBE.
package org.teleal.cling.controlpoint;

class SubscribeRunner implements Runnable {
    final ControlPoint controlPoint;
    final c callback;

    SubscribeRunner(ControlPoint controlPoint, c callback) {
        this.controlPoint = controlPoint;
        this.callback = callback;
    }

    @Override
    public void run() {
        controlPoint.subscribe(callback);
    }
}
