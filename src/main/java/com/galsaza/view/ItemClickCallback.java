/*
 * Callback given the clicked view; OnClickDelegate and OnClickRelay forward clicks to it.
 */
package com.galsaza.view;

import android.view.View;

public interface ItemClickCallback {

    public abstract void onItemClicked(View view);
}
