/*
 * Click handler that finishes the activity hosting a GBDetailsBasicFragment; the fragment must
 * still be attached when clicked.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang.details;

import android.view.View;

class BasicBackClickListener implements View.OnClickListener {
    final GBDetailsBasicFragment fragment;

    BasicBackClickListener(GBDetailsBasicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
