/*
 * Handles drag-handle events on the chooser's list. a forwards a tap to the album view inside the
 * row at the given position. b turns off the host activity's sliding while the fragment is
 * attached.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.nie.showbox.R;
import com.views.view.dslv.HandleListener;

final class SongDragCallback implements HandleListener {

    final DeviceChooserFragment fragment;

    SongDragCallback(DeviceChooserFragment owner) {
        fragment = owner;
    }

    @Override
    public void a(int position) {
        // The child index is position minus the first visible position, and rows off screen give
        // null and are ignored.
        View v = fragment.dragSortListView
                .getChildAt(position
                        - fragment.dragSortListView
                        .getFirstVisiblePosition());
        if (v != null) {
            View albumView = v.findViewById(R.id.vsong_album);
            if (albumView != null) {
                albumView.performClick();
            }
        }
    }

    @Override
    public void b(int position) {
        if (fragment.getActivity() != null)
            ((MusicContentPagersActivity) fragment.getActivity())
                    .setSlidingEnabled(false);
    }
}
