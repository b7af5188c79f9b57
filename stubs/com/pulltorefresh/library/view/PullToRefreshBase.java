/*
 * Stand-in for a pull-to-refresh widget library: the base view. It stacks a loading row, the
 * refreshable view and a second loading row, and keeps the rows just outside its bounds. When
 * the refreshable view is at its top (or bottom) and the finger pulls on, the content follows
 * at half the finger's distance; let go past one row's height and the row stays in sight, the
 * view is refreshing and the listener is called, until onRefreshComplete hides the row again.
 * In just-scrolling mode a pull only springs back: no row, no refresh.
 */
package com.pulltorefresh.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	private static final float FRICTION = 2f;

	private final T refreshableView;
	private final LoadingLayout startRow;
	private final LoadingLayout endRow;
	private final int rowHeight;
	private final int touchSlop;
	private Mode mode = Mode.DISABLED;
	private boolean justScrolling;
	private OnRefreshListener<T> listener;
	private OnRefreshListener2<T> listener2;
	private boolean refreshing;
	/** -1 while pulled at the top, 1 while pulled at the bottom, 0 otherwise. */
	private int pulling;
	private float downX;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		rowHeight = (int) (56 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		startRow = new LoadingLayout(context);
		endRow = new LoadingLayout(context);
		refreshableView = createRefreshableView(context);
		super.addView(startRow, -1, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(endRow, -1, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
		// the rows sit just outside the view's bounds until a pull scrolls them in
		setPadding(0, -rowHeight, 0, -rowHeight);
		updateRows();
	}

	protected abstract T createRefreshableView(Context context);

	/** Whether the refreshable view shows its very top, so a pull down may start. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the refreshable view shows its very bottom, so a pull up may start. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	/** Children given in a layout go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (refreshableView instanceof ViewGroup) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("the refreshable view takes no children");
		}
	}

	public void setMode(Mode mode) {
		this.mode = mode;
		updateRows();
	}

	public void setJustScrolling(boolean justScrolling) {
		this.justScrolling = justScrolling;
		updateRows();
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener2 = listener;
	}

	public LoadingLayoutProxy getLoadingLayoutProxy() {
		return new LoadingLayoutProxy(startRow, endRow);
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void onRefreshComplete() {
		refreshing = false;
		startRow.reset();
		endRow.reset();
		scrollTo(0, 0);
	}

	private boolean pullsAtStart() {
		return mode == Mode.BOTH;
	}

	private boolean pullsAtEnd() {
		return mode == Mode.BOTH || mode == Mode.PULL_FROM_END;
	}

	private void updateRows() {
		startRow.setVisibility(pullsAtStart() && !justScrolling ? VISIBLE : INVISIBLE);
		endRow.setVisibility(pullsAtEnd() && !justScrolling ? VISIBLE : INVISIBLE);
	}

	/** Starts a pull when the finger moved far enough, mostly vertically, toward a ready end. */
	private boolean startPull(MotionEvent ev) {
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
			return false;
		}
		if (dy > 0 && pullsAtStart() && isReadyForPullStart()) {
			pulling = -1;
		} else if (dy < 0 && pullsAtEnd() && isReadyForPullEnd()) {
			pulling = 1;
		} else {
			return false;
		}
		downY = ev.getY();
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mode == Mode.DISABLED || refreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			pulling = 0;
			return false;
		case MotionEvent.ACTION_MOVE:
			return pulling != 0 || startPull(ev);
		default:
			return pulling != 0;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mode == Mode.DISABLED || refreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			pulling = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pulling == 0 && !startPull(ev)) {
				return true;
			}
			float distance = (ev.getY() - downY) / FRICTION;
			int offset = pulling < 0 ? -Math.round(Math.max(0, distance)) : Math.round(Math.max(0, -distance));
			scrollTo(0, offset);
			(pulling < 0 ? startRow : endRow).pulled(Math.abs(offset) >= rowHeight);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int side = pulling;
			pulling = 0;
			if (side != 0 && !justScrolling && ev.getActionMasked() == MotionEvent.ACTION_UP
					&& Math.abs(getScrollY()) >= rowHeight) {
				refresh(side);
			} else {
				scrollTo(0, 0);
			}
			return true;
		default:
			return true;
		}
	}

	private void refresh(int side) {
		refreshing = true;
		(side < 0 ? startRow : endRow).refreshing();
		scrollTo(0, side * rowHeight);
		if (listener != null) {
			listener.a(this);
		}
		if (listener2 != null) {
			if (side < 0) {
				listener2.a(this);
			} else {
				listener2.b(this);
			}
		}
	}
}
