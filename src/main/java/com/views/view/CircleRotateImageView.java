package com.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round cover that turns 4 degrees every 40 ms while animation is enabled.
 */
public class CircleRotateImageView extends ImageView {

    boolean mEnableAnimation = false;
    int progDegree = 0;
    int MaxDegree = 360;
    final Runnable rotateTask = new CircleRotateTask(this);

    public CircleRotateImageView(Context context) {
        super(context);
    }

    public CircleRotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns the view to degree; while animation goes on, the next step is scheduled.
     */
    void setOrientation(int degree, boolean animation) {
        setRotation(degree);
        removeCallbacks(rotateTask);
        if (animation) {
            postDelayed(rotateTask, 40L);
        }
    }

    public void enableAnimation(boolean enable) {
        mEnableAnimation = enable;
        setOrientation(progDegree, enable);
    }
}
