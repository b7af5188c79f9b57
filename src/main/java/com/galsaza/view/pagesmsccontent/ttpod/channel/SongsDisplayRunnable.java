/*
 * Runnable that hands the fragment's loaded items to its adapter, redraws the list, and then
 * rebuilds the option items.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

import android.view.View;

import java.util.List;

class SongsDisplayRunnable implements Runnable{
    final ClassifyDetailFragment fragment;
    SongsDisplayRunnable(ClassifyDetailFragment frag){
        fragment = frag;
    }

    @Override
    public void run() {
        List items = fragment.items;
        // A null or empty list turns on the empty label, and the adapter still receives that same
        // list.
        if (null == items || (items != null && items.size() <= 0)) {
            fragment.emptyLabel.setVisibility(View.VISIBLE);
        }
        fragment.adapter.setItems(items);
        fragment.adapter.notifyDataSetChanged();
        fragment.buildOptionItems();
    }
}
