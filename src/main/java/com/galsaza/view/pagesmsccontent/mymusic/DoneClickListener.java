/*
 * Click handler that calls showMenu on its QueueDetailFragment on each click, whatever view was
 * clicked.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

class DoneClickListener implements View.OnClickListener {
    final QueueDetailFragment fragment;

    DoneClickListener(QueueDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showMenu();
    }
}
