/*
 * Stand-in for a pull-to-refresh widget library: the listener told when a pull starts a refresh.
 */
package com.pulltorefresh.library.view;

import android.view.View;

public interface OnRefreshListener<V extends View> {
	/** Called once a pull at either end went past the threshold and was released. */
	void a(PullToRefreshBase<V> refreshView);
}
