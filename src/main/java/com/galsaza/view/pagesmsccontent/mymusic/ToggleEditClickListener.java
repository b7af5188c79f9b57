/*
 * Flips the activity's allSelected flag and applies it through selectAll. It then redraws the
 * check icons and the selection title.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

class ToggleEditClickListener implements View.OnClickListener {

  final TabMusicRecentlyMgtActivity activity;

  ToggleEditClickListener(TabMusicRecentlyMgtActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.allSelected = !activity.allSelected;
    activity.selectAll(activity.allSelected);
    activity.refreshCheckedIcons();
    activity.updateSelectionTitle();
  }
}
