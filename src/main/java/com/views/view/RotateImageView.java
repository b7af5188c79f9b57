/*
 * Image view whose setOrientation applies a rotation at once and, when animation is requested,
 * sends an empty message 0 to its own RotateHandler. progDegree and MaxDegree hold the rotation
 * state beside the RotateTask runnable.
 */
package com.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image that turns a quarter turn every 300 ms while animation is enabled.
 */
public class RotateImageView extends ImageView {

    boolean mEnableAnimation = false;
    int progDegree = 0;
    int MaxDegree = 270;
    final Runnable updateDegreeTask = new RotateTask(this);
    final RotateHandler handler = new RotateHandler(this);

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setOrientation(int degree, boolean animation) {
        setRotation(degree);
        if (animation) {
            // The follow-up step goes through the handler; without animation no message is sent
            // and only the immediate rotation applies.
            handler.sendEmptyMessage(0);
        }
    }
}
