/*
 * Click handler for the queue window's back view; each click dismisses the window.
 */
package com.galsaza.view.popup;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CurrentQueueWindow window;

    DismissClickListener(CurrentQueueWindow window) {

        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
