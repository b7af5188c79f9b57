/*
 * Stand-in for a sliding-up panel library: moves a SlidingUpPanelLayout's panel step by step and
 * settles it at the end.
 */
package com.views.view.slideuplayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

class PanelAnimation extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
	private final SlidingUpPanelLayout layout;
	private boolean cancelled;

	PanelAnimation(SlidingUpPanelLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		layout.slideTo((Float) animation.getAnimatedValue());
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		cancelled = true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (!cancelled) {
			layout.settle();
		}
	}
}
