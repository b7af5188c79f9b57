/*
 * Applies the same toggle as RecentItemCheckListener, but on a tap anywhere in a recently-played
 * row. The check image is found inside the clicked row view.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.nie.showbox.R;
import com.galsaza.device.ListItemState;

class RecentItemClickListener implements AdapterView.OnItemClickListener {

  final TabMusicRecentlyMgtActivity activity;

  RecentItemClickListener(TabMusicRecentlyMgtActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // The row layout must contain item_checkedImg. Otherwise the lookup returns null and setting
    // the image fails.
    ImageView checkImg = (ImageView) view.findViewById(R.id.item_checkedImg);
    // The position indexes activity.items directly, so the list must show items in the same order,
    // without header rows.
    ListItemState item = activity.items.get(position);
    if (item.isSelected()) {
      checkImg.setImageResource(R.drawable.icon_music_checked);
      activity.items.get(position).setSelected(false);
    } else {
      checkImg.setImageResource(R.drawable.icon_music_checked_pressed);
      activity.items.get(position).setSelected(true);
    }
    activity.updateSelectionTitle();
  }
}
