/*
 * Confirm handler for the rename-folder dialog. It rejects empty or taken names, renames the
 * folder in both stores, retitles the row in place and redraws.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Dialog;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.popup.ConfirmCallback;

import java.util.List;

class RenameFolderCallback implements ConfirmCallback {

  final String oldName;
  final com.galsaza.device.ListItem item;
  final List items;
  final FolderActionListener owner;

  RenameFolderCallback(FolderActionListener listener, String oldName, com.galsaza.device.ListItem item, List items) {
    owner = listener;
    this.oldName = oldName;
    this.item = item;
    this.items = items;
  }

  @Override
  public void onConfirm(Dialog input, String newName) {
    // Empty names get the same duplicate message and leave the dialog open. Renaming to the
    // current name is also refused whenever folderExists reports that name.
    boolean exists = newName.length() <= 0 || owner.owner.folderStore.folderExists(newName);
    if (exists) {
      WAApplication.instance.showMessage(owner.owner.getActivity(), true, owner.owner.getString(R.string.my_music_existsdir));
      return;
    }
    owner.owner.folderStore.renameFolder(oldName, newName);
    // Both stores are renamed, so the folder and the songs filed under it stay under one name.
    owner.owner.dataStore.renameFolder(oldName, newName);
    item.title = newName;
    owner.adapter.notifyDataSetChanged();
    input.dismiss();
    // items is the same list FolderActionListener edits, so the empty label follows its current
    // size.
    owner.owner.setPlaylistLabelVisible(items.size() > 0 ? false : true);
  }
}
