/*
 * Toggles the selection of one recently-played row when its check image is tapped, swaps the icon
 * to match, then refreshes the selection title.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.widget.ImageView;

import com.nie.showbox.R;
import com.galsaza.adapter.CheckListener;
import com.galsaza.device.ListItemState;

class RecentItemCheckListener implements CheckListener {

  final TabMusicRecentlyMgtActivity activity;

  RecentItemCheckListener(TabMusicRecentlyMgtActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckClick(int position, ImageView checkImg) {
    ListItemState item = activity.items.get(position);
    // The icon follows the state being left. A selected row gets icon_music_checked as it becomes
    // unselected; an unselected row gets icon_music_checked_pressed.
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
