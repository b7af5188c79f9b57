/*
 * Stand-in for a swipe-back library: the frame around a SwipeBackActivity's content. A drag that
 * starts at an enabled edge (1 left, 2 right, 4 bottom; flags may be added) moves the content with
 * the finger; let go past a third of the way and the activity finishes, else the content goes
 * back in place.
 */
package com.swipebackcontroller.app;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
	public static final int EDGE_LEFT = 1;
	public static final int EDGE_RIGHT = 2;
	public static final int EDGE_BOTTOM = 4;

	private final Activity activity;
	private final int edgeSize;
	private final int touchSlop;
	private int edgeFlags = EDGE_LEFT;
	/** The edge the current drag started at, or 0. */
	private int trackingEdge;
	private float downX;
	private float downY;

	SwipeBackLayout(Activity activity) {
		super(activity);
		this.activity = activity;
		edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
	}

	public void setEdgeTrackingEnabled(int edgeFlags) {
		this.edgeFlags = edgeFlags;
	}

	private int edgeAt(float x, float y) {
		if ((edgeFlags & EDGE_LEFT) != 0 && x <= edgeSize) {
			return EDGE_LEFT;
		}
		if ((edgeFlags & EDGE_RIGHT) != 0 && x >= getWidth() - edgeSize) {
			return EDGE_RIGHT;
		}
		if ((edgeFlags & EDGE_BOTTOM) != 0 && y >= getHeight() - edgeSize) {
			return EDGE_BOTTOM;
		}
		return 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			trackingEdge = edgeAt(downX, downY);
			return false;
		}
		// taps at the edge still reach the content; a drag from it is taken over
		float moved = trackingEdge == EDGE_BOTTOM ? ev.getY() - downY : ev.getX() - downX;
		return trackingEdge != 0 && Math.abs(moved) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			onInterceptTouchEvent(ev);
		}
		if (trackingEdge == 0 || getChildCount() == 0) {
			return false;
		}
		View content = getChildAt(0);
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (trackingEdge == EDGE_LEFT) {
				content.setTranslationX(Math.max(0, dx));
			} else if (trackingEdge == EDGE_RIGHT) {
				content.setTranslationX(Math.min(0, dx));
			} else {
				content.setTranslationY(Math.min(0, dy));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean far = trackingEdge == EDGE_BOTTOM ? -dy > getHeight() / 3f : Math.abs(dx) > getWidth() / 3f;
			trackingEdge = 0;
			if (far && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				activity.finish();
			} else {
				content.setTranslationX(0);
				content.setTranslationY(0);
			}
			return true;
		default:
			return true;
		}
	}
}
