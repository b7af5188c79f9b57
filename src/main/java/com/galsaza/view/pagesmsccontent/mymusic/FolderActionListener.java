/*
 * Handles delete and rename actions on the folder rows of MyMusicFragment's edit list. It keeps
 * the shown list, the adapter and the fragment's folder store in step.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.nie.showbox.R;
import com.galsaza.adapter.EditMusicAdapter;
import com.galsaza.adapter.MusicActionListener;
import com.galsaza.device.ListItem;

import java.util.List;

class FolderActionListener implements MusicActionListener {

  final MyMusicFragment owner;
  final EditMusicAdapter adapter;

  FolderActionListener(MyMusicFragment fragment, EditMusicAdapter adapter) {
    owner = fragment;
    this.adapter = adapter;
  }

  @Override
  public void onDelete(int index, final List<ListItem> items) {
    final ListItem item = items.get(index);
    // The item was captured above because, once the row is removed, the index no longer points to
    // it. The row leaves the shared list before the store is touched, so the redraw is immediate.
    items.remove(index);
    adapter.notifyDataSetChanged();
    owner.folderStore.deleteAlbumInfo(item.title);
    owner.folderStore.deleteFolder(item.title);
    // The empty-playlist label appears only once the last folder is gone.
    owner.setPlaylistLabelVisible(items.size() <= 0);
  }

  @Override
  public void onEdit(int index, final List<ListItem> items) {
    final ListItem item = items.get(index);
    final String oldName = items.get(index).title;
    owner.inputDialog.setTitle(owner.getString(R.string.my_music_updir));
    // An empty old name leaves the input blank and shows a placeholder hint instead of prefilling
    // it.
    if (oldName.length() > 0) {
      owner.inputDialog.setInputText(oldName);
    } else {
      owner.inputDialog.setHint(owner.getString(R.string.my_music_mkdir_holder));
    }
    // RenameFolderCallback does the saving and updates this same row object in place.
    owner.inputDialog.setInputListener(new RenameFolderCallback(this, oldName, item, items));
    owner.inputDialog.show();
  }
}
