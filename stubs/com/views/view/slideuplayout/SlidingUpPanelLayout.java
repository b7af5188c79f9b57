/*
 * Stand-in for a sliding-up panel library: a frame of two children, the main content and, above
 * it, a panel (the second child) that shows only its top strip (the panel height) while collapsed
 * and slides up over the content to fill the frame when expanded. Moves are animated; the
 * listener hears every step and the state it settles in.
 */
package com.views.view.slideuplayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingUpPanelLayout extends FrameLayout {
	private static final long DURATION_MS = 300;

	private int panelHeight;
	/** 0 collapsed, 1 expanded. */
	private float slideOffset;
	private boolean expanded;
	private SimplePanelSlideListener listener;
	private ValueAnimator animator;

	public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private View panel() {
		return getChildCount() > 1 ? getChildAt(1) : null;
	}

	public void setPanelHeight(int height) {
		panelHeight = height;
		requestLayout();
	}

	public void setPanelSlideListener(SimplePanelSlideListener listener) {
		this.listener = listener;
	}

	public boolean isPanelExpanded() {
		return expanded;
	}

	public void expandPanel() {
		slideAnimated(1f);
	}

	public void collapsePanel() {
		slideAnimated(0f);
	}

	private void slideAnimated(float target) {
		if (panel() == null) {
			return;
		}
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(slideOffset, target);
		animator.setDuration(DURATION_MS);
		PanelAnimation animation = new PanelAnimation(this);
		animator.addUpdateListener(animation);
		animator.addListener(animation);
		animator.start();
	}

	void slideTo(float offset) {
		slideOffset = offset;
		expanded = false;
		requestLayout();
		if (listener != null) {
			listener.a(panel(), offset);
		}
	}

	/** Ends a move: the panel is expanded or collapsed, whichever it is nearer. */
	void settle() {
		expanded = slideOffset >= 0.5f;
		slideOffset = expanded ? 1f : 0f;
		requestLayout();
		if (listener != null) {
			if (expanded) {
				listener.b(panel());
			} else {
				listener.a(panel());
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getChildCount() > 0 && panelHeight > 0) {
			// the main content ends where the collapsed panel's strip begins
			getChildAt(0).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - panelHeight), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		View panel = panel();
		if (panel == null) {
			return;
		}
		int height = bottom - top;
		int panelTop = height - panelHeight - Math.round(slideOffset * (panel.getMeasuredHeight() - panelHeight));
		panel.layout(0, panelTop, panel.getMeasuredWidth(), panelTop + panel.getMeasuredHeight());
		panel.setVisibility(panelTop >= height ? INVISIBLE : VISIBLE);
	}
}
