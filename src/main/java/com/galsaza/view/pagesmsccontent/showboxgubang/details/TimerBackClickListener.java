/*
 * Click handler that finishes the activity hosting a GBDetailsTimerFragment; the fragment must
 * still be attached when clicked.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang.details;

import android.view.View;

class TimerBackClickListener implements View.OnClickListener {
    final GBDetailsTimerFragment fragment;

    TimerBackClickListener(GBDetailsTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
