/*
 * Click handler that sends any click on its view to the owning fragment's goBack;
 * setBackClickListener installs it.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ListBaseFragment fragment;

    BackClickListener(ListBaseFragment listBaseFragment) {
        this.fragment = listBaseFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.goBack();
    }
}
