/*
 * Item-click listener for the my-music bar list; onItemClick does nothing. Bar selection is
 * delivered separately, through the adapter's BarSelectListener.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final MyMusicFragment2 fragment;

    ListItemClickListener(MyMusicFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
