/*
 * Click handler that finishes the activity hosting a GBDetailsPlainFragment; the fragment must
 * still be attached when clicked.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang.details;

import android.view.View;

class PlainBackClickListener implements View.OnClickListener {
    final GBDetailsPlainFragment fragment;

    PlainBackClickListener(GBDetailsPlainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
