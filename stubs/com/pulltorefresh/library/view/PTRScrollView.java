/*
 * Stand-in for a pull-to-refresh widget library: a pull-to-refresh scroll view. Children given
 * in a layout go into the inner ScrollView.
 */
package com.pulltorefresh.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PTRScrollView extends PullToRefreshBase<ScrollView> {

	public PTRScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context) {
		return new ScrollView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView view = getRefreshableView();
		if (view.getChildCount() == 0) {
			return true;
		}
		return view.getScrollY() + view.getHeight() >= view.getChildAt(0).getHeight();
	}
}
