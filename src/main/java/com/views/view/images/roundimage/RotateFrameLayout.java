/*
 * Square FrameLayout holding one centred RoundImageView, and it spins with a Rotate3dAnimation.
 * Each constructor builds the child, then creates, starts and enables the animation, so the frame
 * turns from the start and the child turns with it. onMeasure squares the frame to its smaller
 * measured side and sizes the child circle from that radius. onLayout keeps the animation's pivot
 * at the centre.
 */
package com.views.view.images.roundimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

public class RotateFrameLayout extends FrameLayout {

	Rotate3dAnimation rotateAnimation;

	private int centerX = 0;
	private int centerY = 0;
	final long DEFAULT_DURATION = 25000L;// 25s
	final Interpolator sInterpolator = new RotateFrameInterpolator(this);

	/**
	 * Created in init(); callers reach it through getRoundImageView().
	 */
	RoundImageView mRoundImageView = null;
	/**
	 * Shared with the child; onMeasure changes its width and height in place.
	 */
	LayoutParams params;
	private int mWidth = 0;
	private int mRadius = 0;

	public RotateFrameLayout(Context context) {
		super(context);
		init(context);
		initializeCircleView();
	}

	public RotateFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		initializeCircleView();
	}

	private void init(Context context) {
		// Empties the frame first, so the round image is the only child.
		removeAllViews();
		mRoundImageView = new RoundImageView(context);
		mRoundImageView.setType(0);
		this.addView(mRoundImageView);
		// getWidth() and getHeight() are 0 during construction, so the child starts at 0x0 until
		// onMeasure resizes it.
		params = new LayoutParams(getWidth(), getHeight());
		params.gravity = Gravity.CENTER;
		mRoundImageView.setLayoutParams(params);
	}

	public RoundImageView getRoundImageView() {
		return mRoundImageView;
	}

	public RotateFrameLayout initializeCircleView() {
		rotateAnimation = makeD3Animation(this, DEFAULT_DURATION);
		this.clearAnimation();
		this.startAnimation(rotateAnimation);
		// Unlike the image-view variants, rotation is enabled right away.
		this.setEnableRotate(true);
		return this;
	}

	public boolean isEnableRotate() {
		return rotateAnimation != null ? rotateAnimation.isEnabled() : false;
	}

	public Rotate3dAnimation makeD3Animation(View view, long ms) {

		// Bounds are still zero when this runs from a constructor, so the pivot stays 0,0 until a
		// changed layout sets it.
		float centerX = (view.getRight() - view.getLeft()) / 2;
		float centerY = (view.getBottom() - view.getTop()) / 2;
		float fromDegree = -0.0f;
		float toDegree = -360.0f;
		float zOffset = 0.0f;
		boolean keeprotation = true;

		// Rotate param;
		Rotate3dAnimation rotateAnimation = new Rotate3dAnimation(fromDegree, toDegree, centerX, centerY,
				zOffset, keeprotation);
		rotateAnimation.setDuration(ms);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setFillAfter(true);
		return rotateAnimation;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		int circleCenterX = (right - left) / 2;
		int circleCenterY = (bottom - top) / 2;
		// Only layouts that change bounds can move the pivot, and an unchanged centre is not sent
		// again.
		if (changed) {
			if (this.centerX != circleCenterX || this.centerY != circleCenterY) {
				this.centerX = circleCenterX;
				this.centerY = circleCenterY;
				if (rotateAnimation != null) {
					rotateAnimation.setCenter(centerX, centerY);
				}
			}
			if (mRoundImageView != null) {
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Takes the smaller side so the frame is square; for example, 300x200 measures as 200x200.
		mWidth = Math.min(getMeasuredWidth(), getMeasuredHeight());
		mRadius = mWidth / 2;
		setMeasuredDimension(mWidth, mWidth);
		if (mRoundImageView != null) {
			// Child radius from the frame's radius, multiplied before the integer divide. A
			// 200-pixel frame gives radius 100 and w = 700 / 12 + 6 = 58 + 6 = 64, so the child is
			// 128x128.
			int w = mRadius * 7 / 12 + 6;
			int size = w * 2;
			// The params are reapplied only when the size changes, so not every measure pass asks
			// for a new layout.
			if (params.width != size) {
				params.width = size;
				params.height = size;
				mRoundImageView.setLayoutParams(params);
			}

		}
	}

	/**
	 * Has no effect when no animation exists; returns this for chaining.
	 */
	public RotateFrameLayout setEnableRotate(boolean enable) {
		if (rotateAnimation != null) {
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
		if (rotateAnimation != null) {
			if (rotateAnimation.isEnabled()) {
				setEnableRotate(false);
			} else {
				setEnableRotate(true);
				enabled = true;
			}
		}
		return enabled;
	}
}
