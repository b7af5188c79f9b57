/*
 * Its handler does nothing when a row of LocalMusicDetailsFragment's list view is clicked; play
 * and options callbacks are set on the adapter separately.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;

class LocalDetailsItemClickListener implements AdapterView.OnItemClickListener {
    final LocalMusicDetailsFragment fragment;

    LocalDetailsItemClickListener(LocalMusicDetailsFragment lmdf) {
        super();
        fragment = lmdf;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {

    }

}
