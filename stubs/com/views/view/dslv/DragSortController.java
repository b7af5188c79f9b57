/*
 * Stand-in for a drag-sort list library: the drag controller of a DragSortListView, and the maker
 * of its floating view. As the list's touch listener it watches for a touch on a row's drag
 * handle (view id given to c) and lifts that row: at once (mode 0), on the first move (mode 1) or
 * after a long press (mode 2); while the row is lifted it moves it with the finger, scrolls the
 * list near its ends (speed given to b) and drops it on release. A tap on a drag handle, or on a
 * no-drag handle (id given to d), is told to the callback. The remove settings are kept (no
 * caller listens for removals, so nothing is removed); a touch on the click-remove view, when
 * both are on, is left to that view. Subclasses may override the hooks: a() drag cancelled,
 * a(int, int, int) start a drag, f(int) make the floating view, a(View, Point, Point) floating
 * view moved, a(View) floating view done with.
 */
package com.views.view.dslv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

public class DragSortController implements View.OnTouchListener, Runnable {
	private final DragSortListView list;
	private final int touchSlop;
	private int handleId;
	private int noDragHandleId;
	private int clickRemoveId;
	private boolean removeEnabled;
	private boolean clickRemoveEnabled;
	private int dragInitMode;
	private int scrollSpeed = 1;
	private int backgroundColor = 0xFF000000;
	private HandleListener callback;
	private Bitmap floatBitmap;
	/** Position (not counting headers) of the row whose handle is touched, or -1. */
	private int downPosition = -1;
	private boolean onHandle;
	private boolean moved;
	private int downX;
	private int downY;
	private int offsetX;
	private int offsetY;

	public DragSortController(DragSortListView list) {
		this.list = list;
		touchSlop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
	}

	/** Id of the drag handle view in the rows. */
	public void c(int id) {
		handleId = id;
	}

	/** Id of a handle view that takes taps but starts no drag. */
	public void d(int id) {
		noDragHandleId = id;
	}

	/** Id of the click-remove view in the rows. */
	public void e(int id) {
		clickRemoveId = id;
	}

	public void b(boolean enabled) {
		removeEnabled = enabled;
	}

	public void a(boolean enabled) {
		clickRemoveEnabled = enabled;
	}

	/** When a drag starts: 0 on touch, 1 on the first move, 2 after a long press. */
	public void a(int mode) {
		dragInitMode = mode;
	}

	/** How fast the list scrolls while a lifted row is held near its top or bottom. */
	public void b(int speed) {
		scrollSpeed = speed;
	}

	/** Background colour of the floating view. */
	public void g(int color) {
		backgroundColor = color;
	}

	public void a(HandleListener callback) {
		this.callback = callback;
	}

	/** Hook: the drag was cancelled. Forgets the touch under way. */
	public void a() {
		forget();
	}

	private void forget() {
		list.removeCallbacks(this);
		downPosition = -1;
	}

	/** Hook: lifts the row at position, held at (deltaX, deltaY) from its corner. */
	public boolean a(int position, int deltaX, int deltaY) {
		return list.startDrag(position, deltaX, deltaY);
	}

	/** Hook: makes the floating view, a picture of the row at position. */
	public View f(int position) {
		View row = list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
		if (row == null || row.getWidth() == 0 || row.getHeight() == 0) {
			return null;
		}
		row.setPressed(false);
		floatBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
		row.draw(new Canvas(floatBitmap));
		ImageView view = new ImageView(list.getContext());
		view.setBackgroundColor(backgroundColor);
		view.setImageBitmap(floatBitmap);
		view.setLayoutParams(new ViewGroup.LayoutParams(row.getWidth(), row.getHeight()));
		return view;
	}

	/** Hook: the floating view moved; keeps it in the list's column. */
	public void a(View floatView, Point position, Point touch) {
		position.x = list.getPaddingLeft();
	}

	/** Hook: the floating view is no longer shown. */
	public void a(View floatView) {
		if (floatView instanceof ImageView) {
			((ImageView) floatView).setImageDrawable(null);
		}
		if (floatBitmap != null) {
			floatBitmap.recycle();
			floatBitmap = null;
		}
	}

	/** Whether (x, y) in the list falls on the row's view with this id. */
	private boolean hits(View row, int id, int x, int y) {
		if (id == 0) {
			return false;
		}
		View view = row.findViewById(id);
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return false;
		}
		Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
		list.offsetDescendantRectToMyCoords(view, rect);
		return rect.contains(x, y);
	}

	private boolean startDrag() {
		int position = downPosition;
		list.removeCallbacks(this);
		boolean handled = a(position, offsetX, offsetY);
		if (list.isDragging() && callback != null) {
			callback.b(position);
		}
		return handled;
	}

	/** The long press is over: lifts the row. */
	@Override
	public void run() {
		if (downPosition >= 0 && onHandle && !moved) {
			startDrag();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		if (list.isDragging()) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				list.moveFloat(x, y);
				scrollNearEnds(x, y);
				break;
			case MotionEvent.ACTION_UP:
				downPosition = -1;
				list.stopDrag(true);
				break;
			case MotionEvent.ACTION_CANCEL:
				list.cancelDrag();
				break;
			default:
				break;
			}
			return true;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			forget();
			moved = false;
			int listPosition = list.pointToPosition(x, y);
			if (listPosition == DragSortListView.INVALID_POSITION) {
				return false;
			}
			View row = list.getChildAt(listPosition - list.getFirstVisiblePosition());
			if (removeEnabled && clickRemoveEnabled && hits(row, clickRemoveId, x, y)) {
				return false;
			}
			onHandle = hits(row, handleId, x, y);
			if (!onHandle && !hits(row, noDragHandleId, x, y)) {
				return false;
			}
			downPosition = listPosition - list.getHeaderViewsCount();
			downX = x;
			downY = y;
			offsetX = x - row.getLeft();
			offsetY = y - row.getTop();
			if (onHandle && dragInitMode == 0) {
				return startDrag();
			}
			if (onHandle && dragInitMode == 2) {
				list.postDelayed(this, ViewConfiguration.getLongPressTimeout());
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (downPosition >= 0 && !moved && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
				moved = true;
				list.removeCallbacks(this);
				if (onHandle && dragInitMode == 1) {
					return startDrag();
				}
			}
			return false;
		case MotionEvent.ACTION_UP:
			list.removeCallbacks(this);
			if (downPosition >= 0 && !moved && callback != null) {
				callback.a(downPosition);
			}
			downPosition = -1;
			return false;
		default:
			forget();
			return false;
		}
	}

	private void scrollNearEnds(int x, int y) {
		int height = list.getHeight();
		int center = list.getmFloatLoc().y + list.getmFloatViewHeight() / 2;
		int step = Math.max(1, list.getmFloatViewHeight() / 4) * scrollSpeed;
		if (center < height / 6 && list.canScrollList(-1)) {
			list.scrollListBy(-step);
			list.moveFloat(x, y);
		} else if (center > height - height / 6 && list.canScrollList(1)) {
			list.scrollListBy(step);
			list.moveFloat(x, y);
		}
	}
}
