/*
 * Stand-in for a progress/volume widget library: told by a VolumeController when the user changed
 * the volume. The first method hears of a lowered volume, the second of a raised one; each gets
 * the new value and the maximum and answers whether it handled the change.
 */
package com.views.view.progress;

public interface ProgressListener {
	boolean onDragStarted(int progress, int max);

	boolean onDragEnded(int progress, int max);
}
