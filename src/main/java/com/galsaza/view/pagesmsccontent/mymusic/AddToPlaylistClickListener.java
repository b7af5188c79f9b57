/*
 * Gathers the checked rows of the recently-played activity, unchecks them, and opens the
 * add-to-playlist activity with those rows as an intent extra.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.Intent;
import android.view.View;

import com.galsaza.device.ListItemState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class AddToPlaylistClickListener implements View.OnClickListener {

  final TabMusicRecentlyMgtActivity activity;

  AddToPlaylistClickListener(TabMusicRecentlyMgtActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    List selectedItems = new ArrayList<>();
    for (ListItemState item : activity.items) {
      if (item.isSelected()) {
        selectedItems.add(item);
        // Each row is unchecked as it is gathered, so this screen shows nothing selected when the
        // user comes back.
        item.setSelected(false);
      }
    }
    Intent intent = new Intent(activity, TabAdd2PlayListMgtActivity.class);
    // The receiving activity must read the same ADD_TO_PLAYLIST key.
    intent.putExtra("ADD_TO_PLAYLIST", (Serializable) selectedItems);
    activity.startActivity(intent);
  }
}
