/*
 * Stand-in for a swipe-back library: an activity whose content view lies in a SwipeBackLayout, so
 * a swipe from an enabled edge closes it.
 */
package com.swipebackcontroller.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

public class SwipeBackActivity extends FragmentActivity {
	private SwipeBackLayout swipeBackLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		swipeBackLayout = new SwipeBackLayout(this);
		super.setContentView(swipeBackLayout);
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackLayout;
	}

	@Override
	public void setContentView(int layoutResID) {
		swipeBackLayout.removeAllViews();
		getLayoutInflater().inflate(layoutResID, swipeBackLayout, true);
	}

	@Override
	public void setContentView(View view) {
		swipeBackLayout.removeAllViews();
		swipeBackLayout.addView(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		swipeBackLayout.removeAllViews();
		swipeBackLayout.addView(view, params);
	}
}
