/*
 * Stand-in for a drag-sort list library: a ListView whose rows can be lifted and dragged. Its
 * controller (DragSortController, set as float view manager and touch listener) starts a drag; the
 * list then draws the floating view the controller made at the finger, tells the drag listener
 * each time the row under it changes, and on release tells the drop listener and lets the
 * controller destroy the floating view. With switching on, the lifted row leaves a gap that moves
 * with the finger (the rows in between step aside); with it off the rows stay put under the
 * floating view. Each row the adapter makes is shown inside a frame of the list's own
 * (DragSortItemAdapter).
 */
package com.views.view.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class DragSortListView extends ListView {
	private DragSortController floatViewManager;
	private DragListener dragListener;
	private DropListener dropListener;
	private boolean dragEnabled = true;
	private boolean switchItemNow = true;
	private View floatView;
	private final Point floatLoc = new Point();
	private final Point touchLoc = new Point();
	private int floatHeight;
	private int touchOffsetX;
	private int touchOffsetY;
	private int from = -1;
	private int to = -1;

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the adapter's rows, each held in a frame: the list's children are the frames. */
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new DragSortItemAdapter(adapter));
	}

	public void setFloatViewManager(DragSortController manager) {
		floatViewManager = manager;
	}

	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
	}

	public void setSwitchItemNow(boolean switchItemNow) {
		this.switchItemNow = switchItemNow;
	}

	public void setDragListener(DragListener listener) {
		dragListener = listener;
	}

	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	public View getmFloatView() {
		return floatView;
	}

	/** Top left corner of the floating view, in this list's coordinates. */
	public Point getmFloatLoc() {
		return floatLoc;
	}

	public int getmFloatViewHeight() {
		return floatHeight;
	}

	boolean isDragging() {
		return floatView != null;
	}

	/**
	 * Lifts the row at this position (not counting headers); deltaX and deltaY are where the
	 * finger holds it, from its top left corner. Returns whether a drag began.
	 */
	boolean startDrag(int position, int deltaX, int deltaY) {
		if (!dragEnabled || floatView != null || floatViewManager == null) {
			return false;
		}
		View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
		if (row == null) {
			return false;
		}
		View view = floatViewManager.f(position);
		if (view == null) {
			return false;
		}
		int width = row.getWidth();
		int height = row.getHeight();
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null && params.width > 0) {
			width = params.width;
		}
		if (params != null && params.height > 0) {
			height = params.height;
		}
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		floatView = view;
		floatHeight = height;
		from = position;
		to = position;
		touchOffsetX = deltaX;
		touchOffsetY = deltaY;
		floatLoc.set(row.getLeft(), row.getTop());
		touchLoc.set(row.getLeft() + deltaX, row.getTop() + deltaY);
		// the list itself stops scrolling or pressing for this gesture, and so do its parents
		long now = SystemClock.uptimeMillis();
		MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
		super.onTouchEvent(cancel);
		cancel.recycle();
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		arrangeRows();
		invalidate();
		return true;
	}

	/** Moves the floating view with the finger at (x, y). */
	void moveFloat(int x, int y) {
		if (floatView == null) {
			return;
		}
		touchLoc.set(x, y);
		floatLoc.set(x - touchOffsetX, y - touchOffsetY);
		floatViewManager.a(floatView, floatLoc, touchLoc);
		floatLoc.y = Math.max(-floatHeight / 2, Math.min(getHeight() - floatHeight / 2, floatLoc.y));
		int position = positionAt(floatLoc.y + floatHeight / 2);
		if (position >= 0 && position != to) {
			to = position;
			arrangeRows();
			if (dragListener != null) {
				dragListener.a(from, to);
			}
		}
		invalidate();
	}

	/** The position (not counting headers or footers) of the row laid out across height y. */
	private int positionAt(int y) {
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		int rows = getCount() - getHeaderViewsCount() - getFooterViewsCount();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int position = first + i;
			if (y >= child.getTop() && y < child.getBottom() && position >= 0 && position < rows) {
				return position;
			}
		}
		return -1;
	}

	/** Ends the drag; on a drop the drop listener hears of it first. */
	void stopDrag(boolean drop) {
		if (floatView == null) {
			return;
		}
		if (drop && dropListener != null) {
			dropListener.a_(from, to);
		}
		View view = floatView;
		floatView = null;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setTranslationY(0);
			getChildAt(i).setAlpha(1f);
		}
		floatViewManager.a(view);
		invalidate();
	}

	/** Drops nothing: the controller is told, and a drag under way ends where it began. */
	public void cancelDrag() {
		if (floatViewManager != null) {
			floatViewManager.a();
		}
		stopDrag(false);
	}

	/** With switching on, hides the lifted row and moves the rows between it and the target. */
	private void arrangeRows() {
		if (!switchItemNow || floatView == null) {
			return;
		}
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		int shift = floatHeight + getDividerHeight();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int position = first + i;
			float translation = 0;
			if (from < to && position > from && position <= to) {
				translation = -shift;
			} else if (to < from && position >= to && position < from) {
				translation = shift;
			}
			child.setTranslationY(translation);
			child.setAlpha(position == from ? 0f : 1f);
		}
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		arrangeRows();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return floatView != null || super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (floatView != null) {
			canvas.save();
			canvas.translate(floatLoc.x, floatLoc.y);
			floatView.draw(canvas);
			canvas.restore();
		}
	}
}
