/*
 * Reports the index and the view of a newly selected tab.
 */
package com.galsaza.view;

import android.view.View;

public interface OnTabSelectedListener {

    public abstract void onTabSelected(int index, View selectedView);
}
