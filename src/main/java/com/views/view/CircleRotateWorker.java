/*
 * Thread type holding a CircleRotateImageView whose run body does nothing.
 */
package com.views.view;

class CircleRotateWorker extends Thread {

    final CircleRotateImageView view;

    CircleRotateWorker(CircleRotateImageView view) {
        this.view = view;
    }

    @Override
    public void run() {

    }

}
