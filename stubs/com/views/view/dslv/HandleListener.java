/*
 * Stand-in for a drag-sort list library: told by the drag controller about a row's handle.
 */
package com.views.view.dslv;

public interface HandleListener {
	/** The handle of the row at this position was tapped. */
	void a(int position);

	/** The row at this position was lifted: a drag began. */
	void b(int position);
}
