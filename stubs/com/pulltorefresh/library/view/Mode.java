/*
 * Stand-in for a pull-to-refresh widget library: the modes a pull-to-refresh view can be in.
 */
package com.pulltorefresh.library.view;

public enum Mode {
	/** Pulls at the top and at the bottom. */
	BOTH,
	/** Pulls at the bottom only. */
	PULL_FROM_END,
	/** No pull at all. */
	DISABLED
}
