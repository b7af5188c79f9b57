/*
 * Stand-in for a drag-sort list library: told while dragging when the row under the floating
 * view changes.
 */
package com.views.view.dslv;

public interface DragListener {
	/** from: the dragged row's position; to: the position now under the floating view. */
	void a(int from, int to);
}
