/*
 * Play-control click handler for SlidingPlayerFragment: a play click does nothing, and a footer
 * click expands the sliding panel when the layout exists.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

class PanelExpandListener extends PlayControlClickListener {
    final SlidingPlayerFragment owner;

    PanelExpandListener(SlidingPlayerFragment owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void onPlayClicked(View v) {

    }

    @Override
    public void onFooterClicked(View v) {
        if (owner.slidingLayout != null) {
            owner.slidingLayout.expandPanel();
        }
    }
}
