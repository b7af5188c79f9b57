/*
 * A ViewPager that mirrors its adapter, current page and scroll state in fields of its own so the
 * helper classes around it can read them. The adapter is watched through a PagerDataSetObserver,
 * and every call that can move the page copies getCurrentItem() into mCurItem afterwards. A data
 * change defers the re-layout with a posted runnable. The page travels through instance state in
 * SavedState, nested around the ViewPager's own saved state.
 */
package com.galsaza.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * ViewPager that keeps its adapter and current page in fields of its own, announces itself under
 * its own class name to accessibility services, and saves its page in its own state.
 */
public class ChildViewPager extends ViewPager {
    PagerAdapter mAdapter;
    int mCurItem;
    int mScrollState;
    /**
     * One observer for the pager's whole life, so setAdapter can unregister the very object it
     * registered before.
     */
    private final PagerDataSetObserver mObserver = new PagerDataSetObserver(this);

    public ChildViewPager(Context context) {
        super(context);
        init();
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Unregister from the old adapter first; otherwise its changes would still reach this
        // pager after it is replaced.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        // Read after super.setAdapter, because the base class may reset or clamp the page for the
        // new adapter.
        mCurItem = getCurrentItem();
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        mCurItem = getCurrentItem();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        mCurItem = getCurrentItem();
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        // Kept in step while the user drags, not only on explicit page changes.
        mCurItem = getCurrentItem();
    }

    void setScrollState(int state) {
        mScrollState = state;
    }

    /**
     * Lays the pages out again around the current one.
     */
    void populate() {
        requestLayout();
    }

    /**
     * The adapter's pages changed: the pager has already moved to a valid page, so the fields
     * follow it and the pages are laid out again.
     */
    void dataSetChanged() {
        mCurItem = getCurrentItem();
        // Posted instead of run at once, so the re-layout happens after the current pass on the UI
        // thread has finished.
        post(new PopulatePagerRunnable(this));
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children get this class's LayoutParams, so each one carries a childIndex field.
        return new LayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        // The superclass state goes in first; position is the page last copied into mCurItem.
        ss.position = mCurItem;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state not written by this class goes to ViewPager unchanged, and mCurItem keeps its
        // value.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        // The wrapped ViewPager state restores the base class's own page; mCurItem only mirrors
        // it.
        super.onRestoreInstanceState(ss.getSuperState());
        mCurItem = ss.position;
    }

    /**
     * childIndex orders the pages for drawing (ViewPositionComparator).
     */
    public static class LayoutParams extends ViewPager.LayoutParams {
        int childIndex;

        public LayoutParams() {
            super();
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    public static class SavedState extends AbsSavedState {
        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Must read in the same order writeToParcel writes: superclass state first, then the
            // int.
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreatorCallbacks());
    }
}
