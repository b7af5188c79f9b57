/*
 * Runnable run on the UI thread by GBDetailsFuncFragment.onFuncChanged; it copies the controller's
 * layout mode into the function view and the two-digit line button.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang.details;

import com.galsaza.showbox.ShowboxController;

class FuncLineUpdateRunnable implements Runnable {
    final GBDetailsFuncFragment fragment;
    final ShowboxController state;

    FuncLineUpdateRunnable(GBDetailsFuncFragment fragment, ShowboxController state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        // Skips the update until initViews has bound the views.
        if (this.fragment.funcView != null) {
            int line = this.state.getLayout().getMode();
            this.fragment.funcView.setLine(line);
            this.fragment.lineButton.setText(this.fragment.formatLine(line));
        }
    }
}
