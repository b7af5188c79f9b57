/*
 * Calls the activity's addToPlaylist with the tapped row's position, then closes the
 * add-to-playlist activity at once.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

  final TabAdd2PlayListMgtActivity activity;

  PlaylistItemClickListener(TabAdd2PlayListMgtActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    activity.addToPlaylist(position);
    activity.finish();
  }
}
