package com.galsaza.view;

import java.util.Comparator;

final class EntryIndexComparator implements Comparator {

	public int compareIndex(ItemInfo paramEntry1, ItemInfo paramEntry2) {
		// Ascending position; the subtraction assumes positions far from the int limits.
		return paramEntry1.position - paramEntry2.position;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return this.compareIndex((ItemInfo) arg0, (ItemInfo) arg1);
	}

}
