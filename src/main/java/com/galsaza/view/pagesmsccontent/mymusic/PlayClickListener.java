/*
 * Marks playback as playing in the shared MenuManager, calls its notifyFragmentHide, then closes
 * the recently-played activity.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.menu2.MenuManager;

class PlayClickListener implements View.OnClickListener {

  final TabMusicRecentlyMgtActivity activity;

  PlayClickListener(TabMusicRecentlyMgtActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MenuManager.getInstance().getPlaybackState().setPlaying(true);
    MenuManager.getInstance().notifyFragmentHide();
    activity.finish();
  }
}
