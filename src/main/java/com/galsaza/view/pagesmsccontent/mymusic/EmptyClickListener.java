/*
 * Click listener bound to the recently-played activity; its onClick does nothing, so a click has
 * no effect.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

  final TabMusicRecentlyMgtActivity activity;

  EmptyClickListener(TabMusicRecentlyMgtActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
  }
}
