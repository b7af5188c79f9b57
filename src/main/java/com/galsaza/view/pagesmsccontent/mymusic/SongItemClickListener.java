/*
 * Handles taps in MyMusicFragment's list, which may be backed by a MusicMenuAdapter or an
 * EditMusicAdapter. The listener first reads the tapped name from whichever adapter is present.
 * With pendingRefresh set, it files that name into selectedFolder and pops the back stack.
 * Otherwise, outside edit mode, it opens a QueueDetailFragment for the name.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.nie.showbox.R;
import com.galsaza.adapter.EditMusicAdapter;
import com.galsaza.adapter.MusicMenuAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.device.ListItem;
import com.galsaza.device.NamedCounter;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

class SongItemClickListener implements AdapterView.OnItemClickListener {

  final MyMusicFragment owner;

  SongItemClickListener(MyMusicFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
    ListAdapter adapter = owner.listView.getAdapter();
    // Stays null when the adapter is of any other type; the normal path then returns before
    // opening anything.
    String songName = null;
    if (adapter instanceof MusicMenuAdapter) {
      MusicMenuAdapter menuAdapter = (MusicMenuAdapter) adapter;
      NamedCounter namedCount = menuAdapter.getItems().get(position);
      songName = namedCount.name;
    } else if (adapter instanceof EditMusicAdapter) {
      EditMusicAdapter menuAdapter = (EditMusicAdapter) adapter;
      ListItem item = menuAdapter.getItems().get(position);
      songName = item.title;
    }
    // With pendingRefresh set, every tap ends here. Nothing happens when no selectedFolder is
    // chosen.
    if (owner.pendingRefresh) {
      if (owner.selectedFolder != null) {
        // A name already in the folder is not inserted again. Either outcome shows a message and
        // pops one entry off the back stack.
        boolean exists = owner.dataStore.existsInFolder(owner.selectedFolder, songName);
        if (!exists) {
          owner.dataStore.insertIntoFolder(owner.selectedFolder, songName);
          WAApplication.instance.showMessage(owner.getActivity(), true, owner.getString(R.string.my_music_addsong));
          owner.getActivity().getSupportFragmentManager().popBackStack();
        } else {
          WAApplication.instance.showMessage(owner.getActivity(), true, owner.getString(R.string.my_music_existssong));
          owner.getActivity().getSupportFragmentManager().popBackStack();
        }
      }
      return;
    }
    // In edit mode a tap opens nothing.
    if (!owner.editMode) {
      if (songName == null || songName.isEmpty()) {
        return;
      }
      QueueDetailFragment frag = new QueueDetailFragment();
      frag.setQueueName(songName);
      frag.setDetailTitle(songName);
      frag.setFavoriteKey(songName);
      FragmentUtils.replaceFragment(owner.getActivity(), R.id.vfrag, frag, true);
    }
  }
}
