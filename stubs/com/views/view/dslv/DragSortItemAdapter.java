/*
 * Stand-in for a drag-sort list library: the adapter a DragSortListView shows, wrapping the app's
 * own. Each row the app's adapter makes is held in a frame of its own, so the list's children are
 * those frames and each one's first child is the app's row, as in the library.
 */
package com.views.view.dslv;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

class DragSortItemAdapter implements WrapperListAdapter {
	private final ListAdapter adapter;

	DragSortItemAdapter(ListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FrameLayout item = (FrameLayout) convertView;
		View old = item == null || item.getChildCount() == 0 ? null : item.getChildAt(0);
		if (item == null) {
			item = new FrameLayout(parent.getContext());
		}
		View row = adapter.getView(position, old, item);
		if (row != old) {
			item.removeAllViews();
			if (row.getLayoutParams() == null) {
				row.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			item.addView(row);
		}
		return item;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}
}
