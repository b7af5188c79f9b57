/*
 * Parcel creator callbacks for ChildViewPager.SavedState: createFromParcel builds a state from a
 * Parcel using the given class loader, and newArray allocates a typed array of the requested size.
 * Each override only delegates to a helper with the same effect.
 */
package com.galsaza.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreatorCallbacks implements
		ParcelableCompatCreatorCallbacks<ChildViewPager.SavedState> {

	public ChildViewPager.SavedState createState(Parcel in, ClassLoader loader) {
		return new ChildViewPager.SavedState(in, loader);
	}

	public ChildViewPager.SavedState[] createStateArray(int size) {
		return new ChildViewPager.SavedState[size];
	}

	@Override
	public ChildViewPager.SavedState[] newArray(int size) {
		return createStateArray(size);
	}

	@Override
	public ChildViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
		return createState(in, loader);
	}

}
