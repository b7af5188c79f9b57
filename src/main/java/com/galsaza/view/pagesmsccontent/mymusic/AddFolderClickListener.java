/*
 * Forwards a click to the owning add-to-playlist activity, which then shows its create dialog.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

class AddFolderClickListener implements View.OnClickListener {

  final TabAdd2PlayListMgtActivity activity;

  AddFolderClickListener(TabAdd2PlayListMgtActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.showCreateDialog();
  }
}
