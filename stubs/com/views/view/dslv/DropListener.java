/*
 * Stand-in for a drag-sort list library: told where a dragged row was dropped.
 */
package com.views.view.dslv;

public interface DropListener {
	/** from: the dragged row's position; to: the position it was dropped on. */
	void a_(int from, int to);
}
