/*
 * Advances a CircleRotateImageView's angle by 4 degrees per run, wrapping to 0 once it exceeds
 * MaxDegree, then applies the angle.
 */
package com.views.view;

class CircleRotateTask implements Runnable {

    final CircleRotateImageView view;

    CircleRotateTask(CircleRotateImageView view) {
        this.view = view;
    }

    public synchronized void run() {
        // Nothing changes while the view's animation flag is off.
        if (view.mEnableAnimation) {
            view.progDegree += 4;
            if (view.progDegree > view.MaxDegree) {
                view.progDegree = 0;
            }

            if (!view.mEnableAnimation) {

            }
            view.setOrientation(view.progDegree, view.mEnableAnimation);
        }
    }
}
