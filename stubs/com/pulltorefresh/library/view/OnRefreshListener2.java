/*
 * Stand-in for a pull-to-refresh widget library: the listener told which end a refresh was
 * pulled from.
 */
package com.pulltorefresh.library.view;

import android.view.View;

public interface OnRefreshListener2<V extends View> {
	/** A pull at the top was released past the threshold. */
	void a(PullToRefreshBase<V> refreshView);

	/** A pull at the bottom was released past the threshold. */
	void b(PullToRefreshBase<V> refreshView);
}
