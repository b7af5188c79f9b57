/*
 * Turns a RotateImageView by 90 degrees per run and resets the angle to 0 once it exceeds
 * MaxDegree.
 */
package com.views.view;

class RotateTask implements Runnable {

    final RotateImageView view;

    RotateTask(RotateImageView view) {
        this.view=view;
    }

    public synchronized void run() {
        view.progDegree += 90;
        if (view.progDegree > view.MaxDegree) {
            view.progDegree = 0;
        }
        // The animation flag is passed through unchanged to setOrientation.
        view.setOrientation(view.progDegree, view.mEnableAnimation);
    }
}
