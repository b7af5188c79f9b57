/*
 * Click handler that finishes the GBShowboxMainActiivty it was built with, so any view it is set
 * on closes that screen.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang;

import android.view.View;

class ShowboxMainFinishListener implements View.OnClickListener {
    final GBShowboxMainActiivty activity;

    ShowboxMainFinishListener(GBShowboxMainActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
