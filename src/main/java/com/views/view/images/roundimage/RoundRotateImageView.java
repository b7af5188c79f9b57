/*
 * RoundImageView that spins with an endlessly repeating Rotate3dAnimation, one linear turn from 0
 * to -360 degrees every 25 s, about the Z axis by default. initializeCircleView() must be called
 * to create and start it. The animation starts disabled, so it stays at its last angle until
 * setEnableRotate(true) or toggleRotate() lets it turn. onLayout keeps its pivot at the view's
 * centre.
 */
package com.views.view.images.roundimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class RoundRotateImageView extends RoundImageView {

	Rotate3dAnimation rotateAnimation;
	
	/**
	 * Last pivot sent to the animation: half the laid-out width and height.
	 */
	private int centerX = 0;
	private int centerY = 0;
	final long DEFAULT_DURATION = 25000L;// 25s
	final Interpolator sInterpolator = new RoundRotateInterpolator(this);

	public RoundRotateImageView(Context context) {
		super(context);
		
	}

	public RoundRotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any running animation. The pivot comes from the current bounds, 0,0 before the
	 * first layout, until a changed layout moves it.
	 */
	public RoundRotateImageView initializeCircleView() {
		rotateAnimation = makeD3Animation(this, DEFAULT_DURATION);
		this.clearAnimation();
		this.startAnimation(rotateAnimation);
		return this;
	}

	public boolean isEnableRotate() {
		return rotateAnimation != null ? rotateAnimation.isEnabled() : false;
	}

	/**
	 * Pivot at half the width and height, truncated: a 101-pixel width gives 50.0. Repeats forever
	 * and keeps its final transform.
	 */
	public Rotate3dAnimation makeD3Animation(View view, long ms) {
		
		float centerX = (view.getRight() - view.getLeft()) / 2;
		float centerY = ( view.getBottom() - view.getTop()) / 2;
		float fromDegree = -0.0f;
		float toDegree = -360.0f;
		float zOffset = 0.0f;
		boolean keeprotation = true;

		// Rotate param;
		Rotate3dAnimation rotateAnimation = new Rotate3dAnimation(fromDegree, toDegree, centerX, centerY, zOffset,
				keeprotation);
		rotateAnimation.setDuration(ms);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setFillAfter(true);
		return rotateAnimation;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		// Integer halves of the new size; for example, 200x150 gives 100, 75.
		int circleCenterX = (right - left) / 2;
		int circleCenterY = (bottom - top) / 2;
		// Only layouts that change bounds can update the pivot, and an unchanged centre is not
		// sent again.
		if (changed) {
			if (this.centerX != circleCenterX || this.centerY != circleCenterY) {
				this.centerX = circleCenterX;
				this.centerY = circleCenterY;
				if(rotateAnimation != null) {
					rotateAnimation.setCenter(centerX, centerY);
				}
			}
		}
	}

	/**
	 * Has no effect before initializeCircleView(); returns this for chaining.
	 */
	public RoundRotateImageView setEnableRotate(boolean enable) {
		if(rotateAnimation != null) {
			rotateAnimation.setEnabled(enable);
		}
		return this;
	}

	/**
	 * 切换旋转状态
	 * 
	 * @return 旋转状态
	 */
	public boolean toggleRotate() {
		// Returns the new state; without an animation it returns false and changes nothing.
		boolean enabled = false;
		if(rotateAnimation != null) {
			if(rotateAnimation.isEnabled()) {
				setEnableRotate(false);
			}else {
				setEnableRotate(true);
				enabled = true;
			}
		}
		return enabled;
	}
}
