/*
 * Orders ItemInfo entries by ascending position; the raw Comparator casts both arguments, so only
 * ItemInfo elements may be compared.
 */
package com.galsaza.view;

import java.util.Comparator;

final class EntryIndexComparator implements Comparator {

	public int compareIndex(ItemInfo first, ItemInfo second) {
		return first.position - second.position;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return this.compareIndex((ItemInfo) arg0, (ItemInfo) arg1);
	}

}
