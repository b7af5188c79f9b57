package com.galsaza.view;

class RotationThread extends Thread {
	final RotateImageView view;

	RotationThread(RotateImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// Ticks every 100 ms until the view leaves its window and interrupts the thread.
		while (true) {
			try {
				sleep(100);
			} catch (InterruptedException e) {
				return;
			}

			if (view.isRotating) {
				if (!view.isRedrawing) {
					view.isRedrawing = true;
				}
				// 改变角度
				view.changeDegrees();
			} else {
				// isRedrawing ensures changeDegreesZero runs once per stop, not on every idle
				// tick.
				if (view.isRedrawing) {
					view.isRedrawing = false;

					view.changeDegreesZero();
				}
			}
		}
	}
}
