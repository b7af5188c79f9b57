/*
 * Closes the add-to-playlist activity when its view is clicked, returning to the screen beneath
 * it.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

  final TabAdd2PlayListMgtActivity activity;

  FinishClickListener(TabAdd2PlayListMgtActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
