/*
 * Swaps a BaseContentFragment between its content and progress containers: exactly one becomes
 * VISIBLE, and the other becomes GONE so it takes no layout space.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

class ContentVisibilityRunnable implements Runnable {
    final BaseContentFragment fragment;
    final boolean visible;

    ContentVisibilityRunnable(BaseContentFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        // Needs both containers to be set, which happens in the fragment's onCreateView.
        if (visible) {
            fragment.contentContainer.setVisibility(View.VISIBLE);
            fragment.progressContainer.setVisibility(View.GONE);
        } else {
            fragment.progressContainer.setVisibility(View.VISIBLE);
            fragment.contentContainer.setVisibility(View.GONE);
        }
    }
}
