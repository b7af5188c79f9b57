package com.views.view.images.roundimage;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns the view about one camera axis, Z by default, around a pivot that can move after layout.
 * Starts disabled.
 */
public class Rotate3dAnimation extends Animation {

	private final float fromDegrees;
	private final float toDegrees;
	private float pivotX;
	private float pivotY;

	private final float zOffset;
	private final boolean keepRotation;
	private Camera camera;

	private boolean enabled = false;
	private float lastAngle = 0;
	ImageRotateAxis axis  = ImageRotateAxis.RotateZ;
	/**
	 * Creates a new 3D animation
	 * 
	 * @param fd
	 *            The start angle of the 3D rotation
	 * @param td
	 *            The end angle of the 3D rotation
	 *            
	 * @param cx
	 *            The X coordinate of the center of the rotation
	 * @param cy
	 *            The Y coordinate of the center of the rotation
	 * @param zOffset
	 *            Depth offset; stored but not applied
	 * @param keepRotation
	 *            Keep-rotation flag; stored but not applied
	 */
	public Rotate3dAnimation(float fd, float td, float cx, float cy, float zOffset, boolean keepRotation) {
		this.fromDegrees = fd;
		this.toDegrees = td;
		this.pivotX = cx;
		this.pivotY = cy;
		this.zOffset = zOffset;
		this.keepRotation = keepRotation;
	}

	
	private void applyRotation(Camera camera,float degree) {
		switch (axis) {
		case RotateX:
			camera.rotateX(degree);
			break;
		case RotateY:
			camera.rotateY(degree);
			break;
		case RotateZ:
			camera.rotateZ(degree);
			break;
		}
	}

	/**
	 * Update the circle center
	 * 
	 * @param centerX
	 * @param centerY
	 */
	public void setCenter(int centerX, int centerY) {
		this.pivotX = centerX;
		this.pivotY = centerY;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;

	}

	@Override
	protected synchronized void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = this.fromDegrees;
		// E.g. from 0 to -360 at interpolatedTime 0.25 gives -90.
		float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
		final float centerX = pivotX;
		final float centerY = pivotY;
		// Created in initialize, which runs before the first transformation.
		final Camera camera = this.camera;

		final Matrix matrix = t.getMatrix();

		camera.save();
		// While disabled, the last angle is held, so the view stays still instead of snapping
		// back.
		if (!enabled) {
			applyRotation(camera, lastAngle);
		} else {
			// The angle applied is the one stored on the previous frame.
			applyRotation(camera, lastAngle);
			lastAngle = degrees;
		}
		camera.getMatrix(matrix);

		camera.restore();
		// Shifting by the pivot on both sides turns the view around its center rather than its
		// top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	public void setDuration(long durationMillis) {
		super.setDuration(durationMillis);
	}

}
