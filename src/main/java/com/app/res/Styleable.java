package com.app.res;

/**
 * Attribute sets read with obtainStyledAttributes. The ids must stay in ascending order.
 */
public final class Styleable {

    /**
     * TabPagerStripView: index 0 the tab titles (a text array, android:entries), index 1 the
     * selected tab (an integer, android:defaultValue).
     */
    public static final int[] TabPagerStripView = { android.R.attr.entries, android.R.attr.defaultValue };
}
