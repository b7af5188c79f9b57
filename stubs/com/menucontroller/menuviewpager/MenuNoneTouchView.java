/*
 * Stand-in for a menu view pager library: a view laid over content that takes every touch itself,
 * so nothing under it gets touched, and tells its listener when a touch begins.
 */
package com.menucontroller.menuviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MenuNoneTouchView extends View {
	private OnNoneTouchListener listener;

	public MenuNoneTouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnNoneTouchListener(OnNoneTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
			listener.onNoneTouch(this);
		}
		return true;
	}
}
