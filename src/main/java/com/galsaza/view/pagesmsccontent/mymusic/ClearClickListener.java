/*
 * Removes the checked rows from the recently-played activity, then refreshes its selection title
 * to reflect the change.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

  final TabMusicRecentlyMgtActivity activity;

  ClearClickListener(TabMusicRecentlyMgtActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.removeSelected();
    activity.updateSelectionTitle();
  }
}
