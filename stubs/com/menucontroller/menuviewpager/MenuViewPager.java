/*
 * Stand-in for a menu view pager library: a support ViewPager whose sliding by touch can be
 * switched off; pages still change from code when it is off.
 */
package com.menucontroller.menuviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MenuViewPager extends ViewPager {
	private boolean slidingEnabled = true;

	public MenuViewPager(Context context) {
		super(context);
	}

	public MenuViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEnableSlidingPage(boolean enabled) {
		slidingEnabled = enabled;
	}

	public void setOnPageChangeListener(com.menucontroller.menuviewpager.OnPageChangeListener listener) {
		setOnPageChangeListener(listener == null ? (OnPageChangeListener) null : new PageChangeBridge(listener));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return slidingEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return slidingEnabled && super.onTouchEvent(ev);
	}
}
