/*
 * Thread that sleeps in one-second steps while the service's running flag is true; an interrupt is
 * printed and the loop carries on.
 */
package com.galsaza.service;

class ServiceKeepAliveThread extends Thread {
    final UIService service;
    ServiceKeepAliveThread(UIService service1) {
        this.service = service1;
    }

    @Override
    public void run() {
        while (this.service.running) {
            try {
                this.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
