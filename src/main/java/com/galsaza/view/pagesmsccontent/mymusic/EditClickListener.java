/*
 * Click handler that calls togglePlayback on its QueueDetailFragment on each click, ignoring which
 * view was clicked.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final QueueDetailFragment fragment;

    EditClickListener(QueueDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.togglePlayback();
    }
}
