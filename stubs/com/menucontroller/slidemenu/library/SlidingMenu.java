/*
 * Stand-in for a sliding-menu library: a frame whose content slides sideways under the finger to
 * uncover what lies behind it (the frame's background), to the left, the right or both (mode
 * 0, 1, 2). An open side leaves the behind offset (left) or the secondary offset (right) of the
 * content in sight. Touch modes, for the closed content (above) and the open one (behind): 0 a
 * drag starts only at the content's edge, 1 anywhere, 2 never. While open, the content is dimmed
 * by the fade degree and casts a shadow as wide as the shadow width.
 */
package com.menucontroller.slidemenu.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	private final int touchSlop;
	private final int margin;
	private final Paint paint = new Paint();
	private View content;
	private int mode;
	private int behindOffset;
	private int secondaryOffset;
	private int touchModeAbove;
	private int touchModeBehind;
	private float fadeDegree;
	private int shadowWidth;
	private float downX;
	private float startTranslation;
	private boolean dragging;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		margin = (int) (48 * getResources().getDisplayMetrics().density);
		setWillNotDraw(false);
	}

	/** The content that slides; it replaces the one before. */
	public void setContent(View view) {
		if (content != null) {
			removeView(content);
		}
		content = view;
		addView(view);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	public void setSecondaryMenuOffset(int offset) {
		secondaryOffset = offset;
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setTouchModeBehind(int touchMode) {
		touchModeBehind = touchMode;
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setShadowWidth(int width) {
		shadowWidth = width;
	}

	private float leftOpen() {
		return mode == 1 ? 0 : getWidth() - behindOffset;
	}

	private float rightOpen() {
		return mode == 0 ? 0 : -(getWidth() - secondaryOffset);
	}

	/** Whether a drag may start at x, given the touch mode for the content's state. */
	private boolean canStart(float x) {
		float translation = content.getTranslationX();
		int touchMode = translation == 0 ? touchModeAbove : touchModeBehind;
		if (touchMode == 2) {
			return false;
		}
		if (touchMode == 1) {
			return true;
		}
		float left = translation;
		float right = translation + getWidth();
		return x >= left && x <= right && (x - left <= margin || right - x <= margin);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (content == null) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			startTranslation = content.getTranslationX();
			dragging = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop && canStart(downX)) {
				dragging = true;
			}
			return dragging;
		default:
			return dragging;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (content == null) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			startTranslation = content.getTranslationX();
			return canStart(downX);
		case MotionEvent.ACTION_MOVE:
			dragging = true;
			float translation = startTranslation + ev.getX() - downX;
			content.setTranslationX(Math.max(rightOpen(), Math.min(leftOpen(), translation)));
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			// settles on the side more than half open, else closed
			float now = content.getTranslationX();
			float target = 0;
			if (now > 0 && now > leftOpen() / 2) {
				target = leftOpen();
			} else if (now < 0 && now < rightOpen() / 2) {
				target = rightOpen();
			}
			content.setTranslationX(target);
			invalidate();
			return true;
		default:
			return true;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (content == null || content.getTranslationX() == 0) {
			return;
		}
		float translation = content.getTranslationX();
		float open = translation > 0 ? translation / leftOpen() : translation / rightOpen();
		paint.setColor(0xFF000000);
		paint.setAlpha((int) (255 * fadeDegree * open));
		canvas.drawRect(translation, 0, translation + getWidth(), getHeight(), paint);
		paint.setAlpha(0x60);
		if (translation > 0) {
			canvas.drawRect(translation - shadowWidth, 0, translation, getHeight(), paint);
		} else {
			canvas.drawRect(translation + getWidth(), 0, translation + getWidth() + shadowWidth, getHeight(), paint);
		}
	}
}
