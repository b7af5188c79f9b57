/*
 * Confirm handler for the new-folder dialog of the add-to-playlist activity. It checks the name,
 * stores the folder, appends a row to the shown list and closes the dialog.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Dialog;

import com.nie.showbox.R;
import com.galsaza.adapter.PlaylistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.device.ListItem;
import com.galsaza.view.popup.ConfirmCallback;

class NewFolderCallback implements ConfirmCallback {

  final TabAdd2PlayListMgtActivity activity;

  NewFolderCallback(TabAdd2PlayListMgtActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(Dialog input, String folderName) {
    // An empty name is treated like a duplicate. Both show the folder-exists message and leave the
    // dialog open.
    boolean exists = folderName.length() <= 0 || activity.playlistService.folderExists(folderName);
    if (exists) {
      WAApplication.instance.showMessage(activity, true, activity.getString(R.string.my_music_existsdir));
      return;
    }
    activity.playlistService.addFolder(folderName);
    activity.playlistItems.add(new ListItem(folderName, 0));
    // Casts the list view's adapter to PlaylistAdapter so it can be told about the added row.
    PlaylistAdapter adapter = (PlaylistAdapter) activity.listView.getAdapter();
    adapter.notifyDataSetChanged();
    input.dismiss();
  }
}
