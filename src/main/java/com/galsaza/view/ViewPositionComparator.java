/*
 * Sorts ChildViewPager children so that views without isDecor come before decor views, with each
 * group in ascending childIndex order.
 */
package com.galsaza.view;

import android.view.View;

import java.util.Comparator;

class ViewPositionComparator implements Comparator<View> {
	@Override
	public int compare(View lhs, View rhs) {
		// Both children must carry ChildViewPager.LayoutParams, or these casts throw.
		ChildViewPager.LayoutParams llp = (ChildViewPager.LayoutParams) lhs.getLayoutParams();
		ChildViewPager.LayoutParams rlp = (ChildViewPager.LayoutParams) rhs.getLayoutParams();
		if (llp.isDecor != rlp.isDecor)
			return (llp.isDecor ? 1 : -1);
		return llp.childIndex - rlp.childIndex;
	}
}
