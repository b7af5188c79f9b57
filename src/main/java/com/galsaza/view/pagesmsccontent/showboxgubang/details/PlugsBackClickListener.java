/*
 * Click handler that finishes the activity hosting a GBDetailsPlugsFragment; the fragment must
 * still be attached when clicked.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang.details;

import android.view.View;

class PlugsBackClickListener implements View.OnClickListener {
    final GBDetailsPlugsFragment fragment;

    PlugsBackClickListener(GBDetailsPlugsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
