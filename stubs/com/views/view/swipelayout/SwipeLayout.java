/*
 * Stand-in for a swipe-layout library: a frame whose top child (the last one) slides left under a
 * sideways drag to uncover the child below it (the first), and settles open when dragged past
 * half of that child's width, else closed.
 */
package com.views.view.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
	private final int touchSlop;
	private float downX;
	private float downY;
	private float startTranslation;
	private boolean swiping;

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	private View surface() {
		return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
	}

	/** How far the surface slides: the width of the child it uncovers. */
	private int openDistance() {
		return getChildAt(0).getWidth();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		View surface = surface();
		if (surface == null) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			startTranslation = surface.getTranslationX();
			swiping = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			if (!swiping && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
				swiping = true;
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return swiping;
		default:
			return swiping;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View surface = surface();
		if (surface == null) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			startTranslation = surface.getTranslationX();
			return true;
		case MotionEvent.ACTION_MOVE:
			float translation = startTranslation + ev.getX() - downX;
			surface.setTranslationX(Math.max(-openDistance(), Math.min(0, translation)));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			swiping = false;
			boolean open = -surface.getTranslationX() > openDistance() / 2f;
			surface.setTranslationX(open ? -openDistance() : 0);
			return true;
		default:
			return true;
		}
	}
}
