/*
 * Receives touch start, each progress change together with whether a touch caused it, and touch
 * stop from a VerticalSeekBar.
 */
package com.galsaza.view;

public interface VerticalSeekBarListener {
    void onStartTracking(VerticalSeekBar seekBar);

    void onProgressChanged(VerticalSeekBar verticalProgressBar,
                           int progress, boolean fromUser);

    void onStopTracking(VerticalSeekBar seekBar);
}
