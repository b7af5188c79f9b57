/*
 * Thread type holding a RotateImageView whose run body does nothing.
 */
package com.views.view;

/**
 * 任务分离工作分配
 */
class RotateWorker extends Thread {

    final RotateImageView view;

    RotateWorker(RotateImageView view) {
        this.view = view;
    }

    @Override
    public void run() {

    }

}
