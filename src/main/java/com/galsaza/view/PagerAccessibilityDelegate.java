/*
 * Gives ChildViewPager accessibility support: events and node info report the pager's class name,
 * and scroll actions are offered and carried out from mAdapter and mCurItem. Forward is available
 * while mCurItem is below the last index, and backward while it is above 0 and inside the count.
 * Carrying out an action moves the pager by one item with setCurrentItem.
 */
package com.galsaza.view;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
	final ChildViewPager pager;

	PagerAccessibilityDelegate(ChildViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onInitializeAccessibilityEvent(View host,
			AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(host, event);

		event.setClassName(ChildViewPager.class.getName());
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(View host,
			AccessibilityNodeInfoCompat info) {
		super.onInitializeAccessibilityNodeInfo(host, info);

		info.setClassName(ChildViewPager.class.getName());
		// A pager is marked scrollable only when it has two or more items; a null adapter or a
		// single page leaves it not scrollable.
		info.setScrollable(pager.mAdapter != null
				&& pager.mAdapter.getCount() > 1);
		if (pager.mAdapter != null && pager.mCurItem >= 0
				&& pager.mCurItem < pager.mAdapter.getCount() - 1) {
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
		}
		if (pager.mAdapter != null && pager.mCurItem > 0
				&& pager.mCurItem < pager.mAdapter.getCount()) {
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
		}
	}

	@Override
	public boolean performAccessibilityAction(View host, int action,
			Bundle args) {
		// The base delegate gets the action first, and only actions it leaves unhandled reach the
		// paging logic below.
		if (super.performAccessibilityAction(host, action, args)) {
			return true;
		}
		switch (action) {
		case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD: {
			if (pager.mAdapter != null && pager.mCurItem >= 0
					&& pager.mCurItem < pager.mAdapter.getCount() - 1) {
				pager.setCurrentItem(pager.mCurItem + 1);
				return true;
			}
		}
			// Also reached when forward scrolling is not possible, which reports the action as not
			// handled.
			return false;
		case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD: {
			if (pager.mAdapter != null && pager.mCurItem > 0
					&& pager.mCurItem < pager.mAdapter.getCount()) {
				pager.setCurrentItem(pager.mCurItem - 1);
				return true;
			}
		}
			return false;
		}
		return false;
	}
}
